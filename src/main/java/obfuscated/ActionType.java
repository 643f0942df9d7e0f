package obfuscated;

/**
 * Enum specifying actions on notification click.
 *
 */
public enum ActionType {

	/** Normal mode 
	*  application as it is.
	*/
	ENUM_ACTION_NORMAL(0x0),
    ENUM_ACTION_OPEN_PTT(0x1),
    ENUM_ACTION_CALL_HISTORY(0x2),
    ENUM_ACTION_CALL_CONTACT(0x3),
    ENUM_ACTION_CALL_GROUP(0x4),
    ENUM_ACTION_LANDING_PAGE(0x5);
	
	/**
	 * Codes 0 to 5 match declaration order; this enum offers no getter for them.
	 */
	private int value;
	
	private ActionType(int value) {
		this.value = value;
	}
}
