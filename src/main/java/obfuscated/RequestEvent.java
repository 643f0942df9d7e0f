package obfuscated;

/**
 * Enum RequestEvent describe List of request events from Framework to UI
 * 
 */
public enum RequestEvent 
{
	
	/**
	 * This event corresponds to successful registration of user <br>
	 *
	 */	
	ENUM_EVENT_REGISTER_SUCCESS_REQ,

	/**
	 * This event corresponds to a failed registration. 
	 */
	ENUM_EVENT_REGISTER_FAILED_REQ,

	/**
	 * Invoked on an incoming call <br>
	 *
	 */
	ENUM_EVENT_INCOMING_CALL_REQ ,	

	/**
	 * Invoked when an IPA is received <br>
	 */
	ENUM_EVENT_IPA_RECEIVED_REQ ,		

	/**
	 * Invoked when a Talk Permitted is received <br>
	 */
	ENUM_EVENT_TALK_PERMITTED_REQ ,

	/**
	 * Invoked when a First Audio Packet is received <br>
	 */
	ENUM_EVENT_FIRST_AUDIO_PACKET_REQ , 

	/**
	 * Invoked when a Talk Burst has ended <br>
	 */
	ENUM_EVENT_TALK_BURST_ENDED_REQ ,	

	/**
	 * Invoked when a call has ended <br>
	 *
	 */
	ENUM_EVENT_CALL_ENDED_REQ ,
	
	/**
	 * Invoked upon volume up <br>
	 *
	 */
	ENUM_EVENT_VOLUME_UP_REQ ,

	/**
	 * Invoked upon volume down <br>
	 *
	 */
	ENUM_EVENT_VOLUME_DOWN_REQ,
	
	/**
	 * Invoked on wake up <br>
	 *
	 */
	ENUM_EVENT_WAKEUP_REQ,

	/**
	 * Invoked on sleep <br>
	 *
	 */
	ENUM_EVENT_SLEEP_REQ,
	
	/**
	 * Invoked to query about available accessories <br>
	 *
	 */
	ENUM_EVENT_ACCESSORY_QUERY_REQ,
}
