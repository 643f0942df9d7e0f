/*
 * Gives each alert kind a fixed integer code from one to six, returned by getValue; no constant
 * uses zero.
 */
package obfuscated;

public enum AlertType {

	ENUM_INSTANT_PERSONAL_ALERT(1),
	ENUM_MISSED_CALL_ALERT(2),
	ENUM_CALL_ALERT_TYPE_MISSED(3),
	ENUM_PAGER_MSG_ALERT(4),		
	ENUM_CALL_ALERT_TYPE_END(5),
	ENUM_PTX_MSG(6);
	

	private int value;
	 
	AlertType(int value) { 
		this.value = value;
	}
	 
	public int getValue() {
		return value;
	}
	
}
