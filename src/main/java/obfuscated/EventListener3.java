package obfuscated;

/**
* Event Listener3
*
* Receives call event and call data callbacks.
*/
public interface EventListener3
{

/**
* Provides basic call information with the call's current state.
*
* @param timestamp the timestamp
* @param callid the call id
* @param displayName the display name
* @param callState the current state of the call
*/
void onEventReceived(long timestamp, String callid, String displayName, int callState);


/**
* Provides the current state data of the call.
*
* @param timestamp the timestamp
* @param connectionState the connection state
* @param floorState the floor state
* @param networkSwitchStatus the network switch status
* @param userRole the user role
*/
void onDataReceived(long timestamp, CallState connectionState,
		FloorStatus floorState,
		DisconnectReason networkSwitchStatus,
		UserRole userRole);

}
