package obfuscated;

/**
 * This Class used to provide information to application about the call
 * 
 */
public class CallInfo
{
	/**
	 * The fields are assigned directly. Until set, direction is unknown and callType is one-to-one
	 * private.
	 */
	public CallInfo()
	{
	}
	
	/**
	 * call start time
	 */
	public long startTime;
	
	/**
	 * call end time
	 */
	public long endTime;
	
	/**
	 * call duration
	 */
	public long duration;
	
	/**
	 * call direction
	 */
	protected CallDirection direction = CallDirection.ENUM_DIR_UNKNOWN;
	
	/**
	 * call type
	 */
	protected CallType2 callType = CallType2.ENUM_ONE_TO_ONE_PRIVATE_CALL;
	
	/**
	 * label of the call
	 */
	protected String label = null;
}
