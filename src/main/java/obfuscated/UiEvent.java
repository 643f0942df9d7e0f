package obfuscated;

/**
 * Enum UiEvent describe List of events from UI to Framework
 * 
 */
public enum UiEvent 
{
	/**
	 * Invalid Event
	 */
	EVENT_INVALID,
	
	/**
	 * This event is used for application initialization <br>
	 */	
	EVENT_INIT, 
	
	/**
	 * This event is used to Start/Accept the call (PTT) <br>
	 */
	EVENT_PTT_CALL_SETUP,
	
	/**
	 * This event is used to Talk a burst  <br>
	 */
	EVENT_PTT_KEY_DOWN,
	
	/**
	 * This event is used to stop talking a burst <br>
	 */
	EVENT_PTT_KEY_UP,
	
	/**
	 * This event is used to end / reject the call (PTT) <br>
	 */
	EVENT_PTT_END_CALL,
	
	/**
	 * This event is to send IPA
	 */
	EVENT_SEND_IPA,
	
	/**
	 * This event is to move jog-dial UP
	 */
	EVENT_JOG_DIAL_UP,
	
	/**
	 * This event is to move jog-dial DOWN
	 */
	EVENT_JOG_DIAL_DOWN,
	
	/**
	 * This event is to send Emergency
	 */
	EVENT_EMERGENCY,
	
	/**
	 * Turn on Speaker
	 */
	EVENT_SPEAKER_ON,
	
	/**
	 * Turn off Speaker
	 */
	EVENT_SPEAKER_OFF,
	
	/**
	 * This event is to set the presence to do-not-disturb
	 */
	EVENT_PRESENCE_DND,
	
	/**
	 * This event is to set the presence to available
	 */
	EVENT_PRESENCE_AVAILABLE,
	
	/**
	 * This event is used to sign-out <br>
	 */
	EVENT_LOGOUT,
	
	/**
	 * This event is to inform KAP connected event
	 */
	EVENT_KAP_CONNECTED,
	
	/**
	 * This event is to inform KAP disconnected event
	 */
	EVENT_KAP_DISCONNECTED,
	
	/**
	 * This indicates event from Jog Dial right for KAP feature. 
	 */	
	EVENT_KAP_JOG_DIAL_RIGHT,
	
	/**
	 * This indicates event from Jog Dial left for KAP feature. 
	 */	
	EVENT_KAP_JOG_DIAL_LEFT,
	
	/**
	 * This indicates the PTT key assigned to the previous function for KAP feature.
	  */
	EVENT_KAP_PTT_KEY_FUN_ASSGN_PREV_KEY,
	
	/**
	 * This indicates the PTT key assigned to the next function for KAP feature.
	  */
	EVENT_KAP_PTT_KEY_FUN_ASSGN_NEXT_KEY,
	
	/**
	 * This indicates hot key event for KAP feature.
	 */
	EVENT_KAP_PTT_KEY_HOT_FUN_ASSGN_KEY,
}
