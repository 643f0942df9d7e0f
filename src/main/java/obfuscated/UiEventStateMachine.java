/*
 * Keeps UI-wide flags in one shared instance: a current state number starting at -1, a launch
 * request flag and a suspended flag. setState, getState, setLaunchRequest and isLaunchRequest log
 * each access.
 */
package obfuscated;

public class UiEventStateMachine 
{
	private static UiEventStateMachine instance = null;
	private int currentState = -1;
	private boolean launchRequest = false;
	public static int STATE_1 = 1;
	public static int STATE_2 = 2;
	public static int STATE_3 = 3;
	public static int STATE_4 = 4;
	
	private boolean ready = false;
	
	private boolean suspended = false;

	private boolean pendingLaunch = false;
	
	private UiEventStateMachine()
	{

	}

	/**
	 * Synchronized, so concurrent first calls still create only one instance.
	 */
	public static synchronized UiEventStateMachine getInstance()
	{
		if (instance == null) 
			instance = new UiEventStateMachine();	
		return instance;
	}
	
	/**
	 * Accepts any int; nothing checks it against the STATE_ constants.
	 */
	public void setState(int state)
	{
			AppLogger.logDebugFormat("nl.ixvoza.ptt.util.UIEventStateMachine", "-------- Current State = " + currentState + " Changing to = " +state);
			currentState = state;
	}

	public int getState()
	{
		AppLogger.logDebugFormat("nl.ixvoza.ptt.util.UIEventStateMachine", "-------- UI  getState ----------" +currentState);
		return currentState;
	}	
	
	public void setLaunchRequest(boolean launchRequest)
	{	
		AppLogger.logDebugFormat("nl.ixvoza.ptt.util.UIEventStateMachine", "--------setLaunchRequest ----" +launchRequest);
		this.launchRequest = launchRequest;
	}
	
	public boolean isLaunchRequest()
	{	
		AppLogger.logDebugFormat("nl.ixvoza.ptt.util.UIEventStateMachine", "--------getLaunchRequest ----" +launchRequest);
		return launchRequest;
	}	
	
	public boolean isReady()
	{
		return ready;
	}
	
	public boolean isSuspended()
	{
		return suspended;
	}

	public void setSuspended(boolean flag) {
		suspended = flag;
	}

}
