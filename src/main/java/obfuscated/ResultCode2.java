package obfuscated;

/**
 * Enum ResultCode2 describe List of results to UI
 * 
 */
public enum ResultCode2 
{	
	/**
	 * This specifies that the previous operation was successful
	 */
	ENUM_EVENT_SUCCESS,
		
	/**
	 * This specifies that the previous operation failed
	 */
	ENUM_EVENT_FAILURE,

	/**
	 * This specifies that user need to enter the necessary parameters manually
	 */
	ENUM_MANUAL_INPUT,

	/**
	 * This specifies that the UI is not ready
	 */
	ENUM_UI_NOT_READY,
	
	/**
	 * This indicates the event is not applicable 
	 */
	ENUM_NOT_APPLICABLE,	
}
