package obfuscated;

/**
 * This enumeration is used to provide call states of a call
 * 
 */
public enum CallState {

	/**
	 * To set state of a call as unknown
	 */
    ENUM_UNKNOWN(0),
    
	/**
	 * To set state of a call as connected
	 */
    ENUM_CONNECTED(1),
    
	/**
	 * To set state of a call as disconnected
	 */
    ENUM_DISCONNECTED(2),
    
	/**
	 * To set state of a call as Ringing
	 */
    ENUM_RINGING(3),
    
	/**
	 * To set state of a call as Answering
	 */
    ENUM_ANSWERING(4),
    
	/**
	 * To set state of a call as Dialing
	 */
    ENUM_DIALING(5),
    
	/**
	 * To set state of a call as Hanging Up
	 */
    ENUM_HANGINGUP(6),
    
	/**
	 * To set state of a call as floor changed
	 */
    ENUM_FLOOR_CHANGE(7),
    
	/**
	 * To set state of a call as Reconnecting
	 */
    ENUM_RECONNECTING_CALL(8),
    
    /**
	 * To set state of a call participant as Reconnecting
	 */
    ENUM_RECONNECTING_CALL_PARTICIPANT(9);
    
    /**
     * Variable to store the value representing the call state
     */
     private int value;
     
     
     /**
      * The codes 0 to 9 equal the ordinals here. A constant inserted mid-list must keep its own
      * code, or later codes would no longer match.
      */
     CallState(int value) { 
         this.value = value;
     }
     
     public int getValue() {
         return value;
     }
}
