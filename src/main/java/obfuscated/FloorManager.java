/*
 * Turns call and floor events into acknowledgements and requests sent over the Bluetooth server,
 * but only while the metrico support state equals 1; otherwise each handler does nothing. Each
 * handler gets the server from getInstance, which returns null until a context has been set, and
 * gives up in that case. The static talkPermitActive flag is shared by all handlers. Floor
 * granted, floor taken, call connected and markTalkActive set it. Floor idle, clearTalkActive and
 * a successful outgoing call clear it. So a talk burst end request goes out on idle only after a
 * talk phase was recorded.
 */
package obfuscated;

/**
 * This class contains the MOS events response handlers.
 */
public class FloorManager {
    /**
	 * The single instance of this class.
	 */
	private static final FloorManager instance = new FloorManager();
	
	/**
	 * Read and written by handlers on any calling thread and by no lock; it is read only on the
	 * floor idle path of handleFloorStatusEvent.
	 */
	private static boolean talkPermitActive = false;

	/**
	 * Instantiates a new mOS event response handler.
	 */
	private FloorManager() {
	}
	
	/**
	 * Gets the single instance of MOSEventsResponseHandler.
	 * 
	 * @return single instance of MOSEventsResponseHandler
	 */
	public static FloorManager getInstance(){
		return instance;
	}

	/**
     * This method will be invoked for any outgoing call Event.
     * 
	 * @param callType
     *            private/group call
	 * @param statusCode
     *            code indicating that an error happened during GroupCall or PrivateCall I/P validation logic
     */
    public void handleOutgoingCallEvent(final CallType2 callType, final MosEventStatus statusCode) {
		
		if(GlobalSettingsAgent.getInstance().getMetricoSupportState() == 1) {
			
			final BluetoothServer mosServer = BluetoothServer.getInstance();

			if (mosServer == null) {
				AppLogger.logDebugFormat("com.telralor.bluetooth.MOSEventsResponseHandler", "----- handleMosOutgoingCallEvent() >> mosServer is null; Aborting!");
				return;
			}

			// A failed validation is acknowledged at once with the caller's status code; call
			// types other than these two send nothing.
			if (statusCode != MosEventStatus.MOS_EVENT_SUCCESS) {
				if (callType == CallType2.ENUM_PRE_ARRANGED_GROUP_CALL) {
					mosServer.sendAck(CallAckType.GROUP_CALL_ACK, statusCode);
				} else if (callType == CallType2.ENUM_ONE_TO_ONE_PRIVATE_CALL) {
					mosServer.sendAck(CallAckType.PRIVATE_CALL_ACK, statusCode);
				}
			} else {

				// Reset so that a later floor idle event sends no talk burst end request unless a
				// grant, a taken floor or a call connect sets the flag again.
				talkPermitActive = false;

				// The work runs on its own thread because it sleeps pwDelayMs (4300 ms unless
				// changed) before acknowledging, so this method returns at once.
				Thread thread = new Thread() {
					public void run() {
						Thread.currentThread().setName("handleMosOutgoingCallEvent Thread");
						// The registry lookup may return null; then the two screen requests are
						// skipped, but the acknowledgement is still sent after the delay.
						CallSession pocEngineMgr = (CallSession) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CDE_INTERFACE);
						if (null != pocEngineMgr) {
							pocEngineMgr.setRequest(ScreenId.ENUM_CALLABLE_SCREEN_TRAVERSAL);
							pocEngineMgr.setRequest(ScreenId.ENUM_TAB_TRAVERSAL);
						}
						AppLogger.logDebugFormat("com.telralor.bluetooth.MOSEventsResponseHandler","Adding PW delay of" + BluetoothServer.pwDelayMs+ " msec before sending Source Acknowledgement ");
						// An interrupt only cuts the delay short: the stack trace is printed and
						// the success acknowledgement still follows.
						try {
							// Add the PW delay before sending the acknowledgement
							sleep(BluetoothServer.pwDelayMs);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						
						// sendAck checks the connection state at send time, so if the link dropped
						// during the delay, nothing is written.
						if (callType == CallType2.ENUM_PRE_ARRANGED_GROUP_CALL) {
							mosServer.sendAck(CallAckType.GROUP_CALL_ACK,MosEventStatus.MOS_EVENT_SUCCESS);
						} else if (callType == CallType2.ENUM_ONE_TO_ONE_PRIVATE_CALL) {
							mosServer.sendAck(CallAckType.PRIVATE_CALL_ACK,MosEventStatus.MOS_EVENT_SUCCESS);
						}
					}
				};
				thread.start();
			}
		}
	}
	
	public void markTalkActive() {
		if(GlobalSettingsAgent.getInstance().getMetricoSupportState() == 1) {
			talkPermitActive = true;
		}
	}

	public void handleFloorStatusEvent(FloorStatus floorStatus) {
		if(GlobalSettingsAgent.getInstance().getMetricoSupportState() == 1) {
			BluetoothServer mosServer = BluetoothServer.getInstance();
			if (mosServer == null) {
				AppLogger.logDebugFormat("com.telralor.bluetooth.MOSEventsResponseHandler", "----- handleMosFloorStatusEvent() >> mosServer is null; Aborting!");
				return;
			}
			// Granted sends the talk permit request (ET=8) and records a talk phase; taken records
			// a talk phase without sending anything.
			if (floorStatus == FloorStatus.ENUM_FLOOR_GRANTED) {
				talkPermitActive = true;
				mosServer.sendRequest(TalkRequestType.TALK_PERMIT_REQ);
			} else if (floorStatus == FloorStatus.ENUM_FLOOR_TAKEN) {
				talkPermitActive = true;
			} else if (floorStatus == FloorStatus.ENUM_FLOOR_IDLE) {
				// Idle sends the burst end request (ET=10) only if a phase was recorded, then
				// clears the flag. For example, granted then idle sends ET=8 then ET=10, while two
				// idles in a row send ET=10 at most once.
				if(talkPermitActive){
					mosServer.sendRequest(TalkRequestType.TALK_BUSRT_END_REQ);
				}
				talkPermitActive = false;
				
			}
		}
	}
	
	public void clearTalkActive() {
		if(GlobalSettingsAgent.getInstance().getMetricoSupportState() == 1) {
			talkPermitActive = false;
		}
	}
    
    /**
	 * Handle MoS call connected event.
	 */
    public void handleCallConnectedEvent() {
		if(GlobalSettingsAgent.getInstance().getMetricoSupportState() == 1) {
			BluetoothServer mosServer = BluetoothServer.getInstance();
			if (mosServer == null) {
				AppLogger.logDebugFormat("com.telralor.bluetooth.MOSEventsResponseHandler", "----- handleMosCallConnectedEvent() >> mosServer is null; Aborting!");
			} else {
				// When the calls service reports enabled, the permit request goes out now.
				// Otherwise markTalkActive only records the talk phase, so the later floor idle
				// event still sends the burst end request.
				ContactService callsMgr = (ContactService) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CALLS_INTERFACE);
                if (callsMgr.isEnabled()) {
					talkPermitActive = true;
					mosServer.sendRequest(TalkRequestType.TALK_PERMIT_REQ);
                } else {
                	// mark that the talk burst end request is to be sent with the idle floor event
					markTalkActive();
                }
			}
		}
	}
	
	/**
	 * Handle MoS call ended event.
	 */
    public void handleCallEndedEvent() {
		if(GlobalSettingsAgent.getInstance().getMetricoSupportState() == 1) {
			BluetoothServer mosServer = BluetoothServer.getInstance();
			if (mosServer == null) {
				AppLogger.logDebugFormat("com.telralor.bluetooth.MOSEventsResponseHandler", "----- handleMosCallEndedEvent() >> mosServer is null; Aborting!");
			} else {
				// Call end, floor acquire and floor release each send a fixed success
				// acknowledgement; sendAck drops it if the link is not connected.
				mosServer.sendAck(CallAckType.END_CALL_ACK,MosEventStatus.MOS_EVENT_SUCCESS);
			}
		}
	}
	
	/**
	 * Handle acquire floor event.
	 */
    public void handleAcquireFloorEvent() {
		if(GlobalSettingsAgent.getInstance().getMetricoSupportState() == 1) {
			BluetoothServer mosServer = BluetoothServer.getInstance();
			if (mosServer == null) {
				AppLogger.logDebugFormat("com.telralor.bluetooth.MOSEventsResponseHandler", "----- handleMosAcquireFloorEvent() >> mosServer is null; Aborting!");
			} else {
				mosServer.sendAck(CallAckType.FLOOR_REQUESTED_ACK,MosEventStatus.MOS_EVENT_SUCCESS);
			}
		}
	}
	
	/**
	 * Handle release floor event.
	 */
    public void handleReleaseFloorEvent() {
		if(GlobalSettingsAgent.getInstance().getMetricoSupportState() == 1) {
			BluetoothServer mosServer = BluetoothServer.getInstance();
			if (mosServer == null) {
				AppLogger.logDebugFormat("com.telralor.bluetooth.MOSEventsResponseHandler", "----- handleMosReleaseFloorEvent() >> mosServer is null; Aborting!");
			} else {
				mosServer.sendAck(CallAckType.FLOOR_RELEASE_ACK,MosEventStatus.MOS_EVENT_SUCCESS);
			}
		}
	}

	/**
	 * Handle First Packet Received event.
	 */
    public void handleFirstPacketReceived() {
		if(GlobalSettingsAgent.getInstance().getMetricoSupportState() == 1) {
			BluetoothServer mosServer = BluetoothServer.getInstance();
			if (mosServer == null) {
				AppLogger.logDebugFormat("com.telralor.bluetooth.MOSEventsResponseHandler", "----- handleMosFirstPacketReceived() >> mosServer is null; Aborting!");
			} else {
				// Sends request ET=9 with the session and version ids held by the message handler.
				mosServer.sendRequest(TalkRequestType.FIRST_PACKET_RECEIVED_REQ);
			}
		}
	}
}
