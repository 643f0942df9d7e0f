package obfuscated;

/**
 * Communication Interface used by the Framework to callback UI for <br>
 * Request and Acknowledgement <br>
 * 
 */
public interface EventListener 
{
	/**
	 * Acknowledgements from Framework to UI
	 * 
	 * @param ackEvent
	 * @param resultCode
	 */
	public void onAckResult(AckEvent ackEvent, ResultCode2 resultCode);

	/**
	 * Request from Framework to UI
	 * 
	 * @param requestEvent
	 */
	public void onRequest(RequestEvent requestEvent);
}
