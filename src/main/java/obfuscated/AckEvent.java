package obfuscated;

/**
 * Enum AckEvent describe List of ack events from Framework to UI
 * 
 */
public enum AckEvent 
{
	/**
	 * Invalid Event
	 */
	ENUM_EVENT_INVALID,
	
	/**
	 * Acknowledgement of application initialization <br>
	 *
	 */	
	ENUM_EVENT_INIT_ACK, 			
	
	/**
	 * This event is used to Start/Accept the call (PTT) <br>
	 */
	ENUM_EVENT_PTT_CALL_SETUP_ACK,
	
	/**
	 * This event is used to Talk a burst  <br>
	 */
	ENUM_EVENT_PTT_KEY_DOWN_ACK,
	
	/**
	 * This event is used to stop talking a burst <br>
	 */
	ENUM_EVENT_PTT_KEY_UP_ACK,	
	
	/**
	 * This event is used to end / reject the call (PTT) <br>
	 */
	ENUM_EVENT_PTT_END_CALL_ACK, 	
	
	/**
	 * This event is to send IPA
	 */
	ENUM_EVENT_SEND_IPA_ACK,
	
	/**
	 * This event is to move jog-dial UP
	 */
	ENUM_EVENT_JOG_DIAL_UP_ACK,
	
	/**
	 * This event is to move jog-dial DOWN
	 */
	ENUM_EVENT_JOG_DIAL_DOWN_ACK,
	
	/**
	 * This event is to send Emergency
	 */
	ENUM_EVENT_EMERGENCY_ACK,
	
	/**
	 * Turn on Speaker
	 */
	ENUM_EVENT_SPEAKER_ON_ACK,
	
	/**
	 * Turn off Speaker
	 */
	ENUM_EVENT_SPEAKER_OFF_ACK,
	
	/**
	 * This event is to set the presence to do-not-disturb
	 */
	ENUM_EVENT_PRESENCE_DND_ACK,
	
	/**
	 * This event is to set the presence to available
	 */
	ENUM_EVENT_PRESENCE_AVAILABLE_ACK,
	
	/**
	 * This event is used to sign-out <br>
	 */
	ENUM_EVENT_LOGOUT_ACK,
}
