/*
 * Pairs each call direction with a fixed integer code from zero to four, returned by getValue.
 */
package obfuscated;

public enum CallDirection {
	
	ENUM_DIR_UNKNOWN(0),
	ENUM_RECEIVED(1),
	ENUM_DIALLED(2),
	ENUM_MISSED(3),
	ENUM_ALERT_NEW(4);
	
	
	private int value;
	 
	CallDirection(int value) { 
		this.value = value;
	}
	 
	public int getValue() {
		return value;
	}

}
