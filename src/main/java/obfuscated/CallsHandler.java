/*
 * Runs one push-to-talk call at a time and mirrors its state into the rest of the app. makeCall
 * starts a worker thread, which goes through the synchronized makeCallOrReleaseFloor to a start
 * method for the call type; that method asks CallsManager for a call id. Engine events then arrive
 * through onDataReceived and onEventReceived, which update GlobalSettingsAgent flags, audio
 * routing, data control and FloorManager, and push JavaScript callbacks through JsBridge. The
 * object is a lazy singleton that registers itself as the UIController call-status observer. On a
 * full disconnect, reset unregisters it and drops the instance, so the next getInstance builds a
 * fresh one.
 */
package obfuscated;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.kn.jni.KN_ERROR;

import nl.ixvoza.ptt.R;
import nl.ixvoza.ptt.StartupActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class which handles call related actions.
 */
public class CallsHandler implements EventListener3 {

    private static final String TAG = "CallsHandler";

    /**
     * The object of this class
     */
    private static CallsHandler instance = null;
    /**
     * Shared stage marker: set to 3 when makeCallOrReleaseFloor starts a call, and back to 0 on
     * every disconnect event, including the preemption case.
     */
    public static int callStage=0;
    /**
     * Set by a reconnecting-call event and cleared by the next floor change or full disconnect;
     * each of those clearings also runs acquireOrReleaseLock. While it is true, the floor-idle
     * branch of updateFloorStatus skips disableDataForType(16).
     */
    public static boolean reconnecting = false;
    /**
     * The ID of call .
     */
    private long activeCallId = -1;
    /**
     * Variable which have information about floor status
     */
    private FloorStatus floorStatus = FloorStatus.ENUM_FLOOR_IDLE;
    //To track the previous state of the floor status
    private FloorStatus previousFloorStatus = FloorStatus.ENUM_FLOOR_IDLE;
    /**
     * Variable which have information about call status
     */
    private boolean callConnected = false;
    /**
     * Call type- one to one/pre arranged group/adhoc group/broadcast call/quick group call.
     */
    private CallType2 callType = CallType2.ENUM_INVALID_CALL_TYPE;
    /**
     * Application context
     */
    private Context context = null;
    /**
     * Set when the floor is revoked, then read and cleared by the next idle status, so a revoke
     * followed by idle skips the type-16 data disable in the generic branch.
     */
    private boolean floorRevoked = false;
    /**
     * True from the start of a group, ad-hoc or broadcast call (not one-to-one) until the floor is
     * granted or a qualifying taken status arrives; while true, a taken status triggers
     * disableDataForType(5).
     */
    private boolean floorRequestPending = false;
    /**
     * Result of the most recent endCall; it starts as failure until endCall has run once.
     */
    private ErrorType lastError = ErrorType.ENUM_FAILURE;
    /**
     * Marks that a reconnect happened, so that the first floor change after it sends
     * reconnectingCompleteCB exactly once; a full disconnect also clears it.
     */
    public boolean reconnectHappened = false;
    /**
     * Main-looper handler used only to post informUiRunnable with a delay.
     */
    Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Sends the disconnect callback to the web UI; it is posted only on the package-specific
     * disconnect path, after 1700 ms with a connected Bluetooth headset or 400 ms otherwise.
     */
    private final Runnable informUiRunnable = new Runnable() {
        public void run() {
            try {
                AppLogger.logDebugFormat(TAG, "---- InformUI ------");
                // disconnectReason is read when the runnable runs; the call type is the one
                // captured just before the runnable was posted.
                String uiCB = "javascript:CallStatusCB.callDisconnected(" + disconnectReason.getValue() + "," + disconnectCallType.getValue() + ")";
                JsBridge.getInstance().callJsFunction(uiCB);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Main-looper handler for interruptRunnable, which disconnect posts after 2000 ms
     * (package-specific path) or 600 ms (floor held at normal disconnect).
     */
    Handler delayedHandler = new Handler(Looper.getMainLooper());
    private final Runnable interruptRunnable = new Runnable() {
        public void run() {
            try {
                AppLogger.logDebugFormat(TAG, "---- Interruptthread ------");
                // pocCallActive is set on CONNECTED and cleared on disconnect. If a new call
                // connects during the 600 ms or 2000 ms delay, this step is skipped.
                if (!GlobalSettingsAgent.pocCallActive)
                    DataConnectionControl.getInstance().disableDataForType(-1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Main-looper handler for endCallRunnable, posted 500 ms after a normal disconnect when a
     * Bluetooth headset is connected and the client is registered.
     */
    Handler endCallHandler = new Handler(Looper.getMainLooper());
    private final Runnable endCallRunnable = new Runnable() {
        public void run() {
            try {
                AppLogger.logDebugFormat(TAG, "---- EndCallThread ------");
                DataConnectionControl.getInstance().disableDataForType(25);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Updated by every onDataReceived before anything else. It stays null until the first engine
     * event, and informUiRunnable reads it through this field.
     */
    private DisconnectReason disconnectReason = null;
    /**
     * Copy of callType taken before reset sets callType to invalid, so the delayed UI callback
     * still reports the type of the call that ended.
     */
    private CallType2 disconnectCallType = CallType2.ENUM_INVALID_CALL_TYPE;

    /**
     * Each new instance registers itself as the UIController call-status observer and takes the
     * context from ApiAgent.
     */
    private CallsHandler() {

        UIController.getInstance().setCallStatusObserver(this);
        // The context is taken once at construction; it is used for the package-name checks,
        // string resources, audio routing and receiver registration.
        context = ApiAgent.getInstance().getContext();
    }

    /**
     * Method to get instance of {@link CallsHandler} class
     *
     * @return Object of {@link CallsHandler} class
     */
    public static CallsHandler getInstance() {

        // Builds on the first call and again after reset has cleared instance; each new object
        // re-registers as the observer in its constructor.
        if (instance == null) {
            instance = new CallsHandler();
        }
        return instance;
    }

    /**
     * Sets {@link CallsHandler#instance} as null.
     */
    public void reset() {
        // The observer is removed first so no further status events reach this object. Then the
        // call type and the global active-call flags are cleared, and finally instance is nulled;
        // fields such as activeCallId and the receiver stay on this discarded object.
        UIController.getInstance().removeCallStatusObserver();
        callType = CallType2.ENUM_INVALID_CALL_TYPE;
        GlobalSettingsAgent.pocCallActive = false;
        PocMisc.getInstance().setActiveCall(false);
        SpeakerController.getInstance().resetSpeakerPref();
        instance = null;
    }

    /**
     * Method which maps out error codes to error on failure of a call
     *
     * @param error Error code
     */
    private void handleCallError(KN_ERROR error) {
    	
        // Any error not matched below reports the unknown reason; for example a failure code
        // outside these cases still produces callDisconnected(unknown, type).
        int errorCode = DisconnectReason.DISCONNECT_REASON_UNKNOWN.getValue();

        // KN_INVALID_MEMBER and KN_INVALID_SIZE fall through to the same reason.
        switch (error) {
            case KN_MEMBER_DND:
                errorCode = DisconnectReason.DISCONNECT_REASON_CALL_TO_A_DND_USER.getValue();
                break;
            case KN_MEMBER_OFFLINE:
                errorCode = DisconnectReason.DISCONNECT_REASON_CALL_TO_AN_OFFLINE_USER.getValue();
                break;
            case KN_CANNOT_CALL_TO_SELF_MDN:
                errorCode = DisconnectReason.DISCONNECT_REASON_CANNOT_CALL_TO_SELF.getValue();
                break;
            case KN_NETWORK_ERROR:
                errorCode = DisconnectReason.DISCONNECT_REASON_TEMPORARY_FAILURE.getValue();
                break;
            case KN_INVALID_MEMBER:
            case KN_INVALID_SIZE:
                errorCode = DisconnectReason.DISCONNECT_REASON_CALL_TO_A_NON_FENMEZO_USER.getValue();
                break;
            case KN_HIGHER_PRIORITY_CALL_PENDING:
                errorCode = DisconnectReason.DISCONNECT_REASON_HIGH_PRIORITY_CALL_INCOMING.getValue();
                break;
        }

        // callType was set by the start method just before the attempt, so the UI gets the type of
        // the call that failed.
        String uiCB = "javascript:CallStatusCB.callDisconnected(" + errorCode + "," + callType.getValue() + ")";
        JsBridge.getInstance().callJsFunction(uiCB);
        // When the alert flag is set, the end was already handled elsewhere; the else branch only
        // logs and consumes the flag, so the next failure goes through the full path.
        if (!KeyguardState.getInstance().getAlertFlag()) {
            // The activity is sent to the background when it was brought forward by the plugin and
            // either alerts show on the lock screen with none queued, or (next branch) lock-screen
            // alerts are off.
            if (KeyguardState.getInstance().isActivityCameFromBackground("Plugin") && (KeyguardState.getInstance().getAlertOnLockScreen() && PocAlertQueue.getInstance().getAlertCount() == 0)) {
                try {
                    ((StartupActivity) DataConnectionControl.getInstance().getAppContext()).pushToBackground();
                    AppLogger.logDebugFormat(TAG, "------Last IPA/MCA on end call we are moving to background -----");
                }
                catch(Exception ex) {
                	AppLogger.logDebugFormat(TAG,"---" + ex.getMessage());
                }

            } else if (KeyguardState.getInstance().isActivityCameFromBackground("Plugin")&& !KeyguardState.getInstance().getAlertOnLockScreen()) {
                try {
                    ((StartupActivity) DataConnectionControl.getInstance().getAppContext()).pushToBackground();
                }
                catch(Exception ex) {
                	AppLogger.logDebugFormat(TAG,"---" + ex.getMessage());
                }
                AppLogger.logDebugFormat(TAG, "----------- App move to background as its come from background-------");
            }
            // Window flags are cleared unless lock-screen alerts are on and alerts are still
            // queued.
            if (!KeyguardState.getInstance().getAlertOnLockScreen() || PocAlertQueue.getInstance().getAlertCount() == 0) {
                AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginUiTag, AppLogger.pltUiTag, "CALLED RECEIVER_CALL_DISCONNECTED_CB");
                AppLogger.logDebugFormat(TAG, "-----------Clear the Window Flags-------");
                try {
                    ((StartupActivity) DataConnectionControl.getInstance().getAppContext()).clearWindowFlags();
                }
                catch(Exception ex) {
                        AppLogger.logDebugFormat(TAG,"---" + ex.getMessage());
                }
            }
            // The call-activity flag is cleared on every failure outside the alert-flag case,
            // whether or not the activity moved.
            GlobalSettingsAgent.callActivityLaunched = false;
            try {
                ((StartupActivity) DataConnectionControl.getInstance().getAppContext()).clearScreenOn();
            }
            catch(Exception ex) {
                 AppLogger.logDebugFormat(TAG,"---" + ex.getMessage());
            }
        } else {
            AppLogger.logDebugFormat(TAG, "-------------We have acted in END CALL, Server end Call/CDE DISCONNECTED_CB ignored --------");
            // The flag is reset here so a later failure is handled normally.
            KeyguardState.getInstance().setAlertFlag(false);
        }
    }

    /**
     * Method which initiates the one to one(1:1) call to the given MDN.
     *
     * @param telUri MDN to which the call has to be made
     */
    private void startOneToOneCall(String telUri, String cntName,int uiScreen) {

        // The foreground state is recorded before the call attempt, as in the other start methods.
        KeyguardState.getInstance().updateAppStateFromForeground();
        try {
            // The MDN is the text after the first '+'. For example "sip:+1234" gives index 4 and
            // mdn "1234"; a string without '+' is stored whole.
            int index = telUri.indexOf('+');
            // storedArray is replaced with a single entry describing the outgoing call;
            // clearCallData nulls it on disconnect.
            GlobalSettingsAgent.storedArray = new JSONArray();
            JSONObject obj = new JSONObject();
            obj.put("displayName", cntName);
            if (index != -1)
                obj.put("mdn", telUri.substring(index+1));
            else
                obj.put("mdn", telUri);
            obj.put("originatorName", "");
            obj.put("callType", CallType2.ENUM_ONE_TO_ONE_PRIVATE_CALL.getValue());
            obj.put("groupId", "");
            GlobalSettingsAgent.storedArray.put(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        callType = CallType2.ENUM_ONE_TO_ONE_PRIVATE_CALL;
        CallsManager callsMgr = (CallsManager) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CALLS_INTERFACE);
        // A null id means origination failed, and the manager's last error code is then mapped for
        // the UI.
        String callId = callsMgr.makePrivateCall(telUri,uiScreen);
    	
        if (callId != null) {
            // Long.decode accepts decimal, "0x"/"#" hex and leading-zero octal, so "0x1A" becomes
            // 26; releaseFloor and endCall later send it back as decimal text.
            activeCallId = Long.decode(callId);
            AppLogger.logDebugFormat(TAG, "Call Connected. activeCallId = " + activeCallId);
            // The cellular-call receiver is registered only after a call id exists; full
            // disconnect unregisters it.
            registerGsmCallListener();
        } else {
            // The failure is reported through handleCallError, which sends callDisconnected with
            // the mapped reason.
            handleCallError(callsMgr.getLastErrorCode());
        }
    }

    /**
     * Method which initiates the pre arranged group call.
     *
     * @param groupId Group id
     */
    private void startPreArrangedGroupCall(String groupId, String grpName,int uiScreen) {

        try {
            // Unlike the one-to-one path, the stored entry is built before the foreground state is
            // updated; its mdn is empty and groupId carries the group.
            GlobalSettingsAgent.storedArray = new JSONArray();
            JSONObject obj = new JSONObject();
            obj.put("displayName", grpName);
            obj.put("mdn", "");
            obj.put("originatorName", "");
            obj.put("callType", CallType2.ENUM_PRE_ARRANGED_GROUP_CALL.getValue());
            obj.put("groupId", groupId);
            GlobalSettingsAgent.storedArray.put(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        KeyguardState.getInstance().updateAppStateFromForeground();
        callType = CallType2.ENUM_PRE_ARRANGED_GROUP_CALL;
        CallsManager callsMgr = (CallsManager) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CALLS_INTERFACE);

        // The group name and UI screen are passed with the id; success and failure are handled as
        // in the one-to-one path.
        String callId = callsMgr.makePreArrangedGroupCall(groupId, grpName, uiScreen);
    	
        if (callId != null) {
            activeCallId = Long.decode(callId);
            AppLogger.logDebugFormat(TAG, "Call Connected");
            registerGsmCallListener();
        } else {
            handleCallError(callsMgr.getLastErrorCode());
            AppLogger.logDebugFormat(TAG, "Unable to originate call");
        }
    }

    /**
     * Method which initiates the broadcast call.
     *
     * @param groupId Group id
     */
    private void startBroadcastGroupCall(String groupId, String grpName,int uiScreen) {
        try {
            GlobalSettingsAgent.storedArray = new JSONArray();
            JSONObject obj = new JSONObject();
            obj.put("displayName", grpName);
            obj.put("mdn", "");
            // Broadcast is the only type whose stored originatorName is the literal "You"; the
            // others leave it empty.
            obj.put("originatorName", "You");
            obj.put("callType", CallType2.ENUM_BROADCAST_GROUP_CALL.getValue());
            obj.put("groupId", groupId);
            GlobalSettingsAgent.storedArray.put(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        KeyguardState.getInstance().updateAppStateFromForeground();
        callType = CallType2.ENUM_BROADCAST_GROUP_CALL;
        CallsManager callsMgr = (CallsManager) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CALLS_INTERFACE);
        // A broadcast call with no id is reported through handleCallError and logged as failed to
        // originate.
        String callId = callsMgr.makeBroadcastGroupCall(groupId, grpName, uiScreen);
    	
        if (callId != null) {
            activeCallId = Long.decode(callId);
            AppLogger.logDebugFormat(TAG, "Call Connected");
            registerGsmCallListener();
        } else {
            handleCallError(callsMgr.getLastErrorCode());
            AppLogger.logDebugFormat(TAG, "Unable to originate call");
        }
    }

    /**
     * Method which initiates the ad-hoc group call.
     *
     * @param telUris Array of MDNs
     */
    private void startAdhocGroupCall(String[] telUris, int uiScreen, String name) {

        try {
            // The ad-hoc entry has no groupId key, unlike the other call types; the display name
            // is the caller-supplied name.
            GlobalSettingsAgent.storedArray = new JSONArray();
            JSONObject obj = new JSONObject();
            obj.put("displayName", name);
            obj.put("mdn", "");
            obj.put("originatorName", "");
            obj.put("callType", CallType2.ENUM_ADHOC_GROUP_CALL.getValue());
            GlobalSettingsAgent.storedArray.put(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        KeyguardState.getInstance().updateAppStateFromForeground();
        callType = CallType2.ENUM_ADHOC_GROUP_CALL;
        CallsManager callsMgr = (CallsManager) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CALLS_INTERFACE);
    	
        // All member URIs go to the manager in one request; one returned id covers the whole
        // ad-hoc call.
        String callId = callsMgr.makeAdhocGroupCall(telUris,uiScreen);
        if (callId != null) {
            activeCallId = Long.decode(callId);
            AppLogger.logDebugFormat(TAG, "Call Connected");
            registerGsmCallListener();
        } else {
            handleCallError(callsMgr.getLastErrorCode());
        }
    }

    /**
     * Method which releases the floor of the call.
     */
    public synchronized void releaseFloor() {

        // The flag is cleared before the manager call, so floor-dependent checks elsewhere see no
        // floor even if the call below throws.
        GlobalSettingsAgent.floorRequestedOrGranted = false;
        ContactService callsMgr;
        callsMgr = (ContactService) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CALLS_INTERFACE);
       
        // The release goes to the calls interface as removeContact with the call id in decimal;
        // with no call the id is "-1".
        callsMgr.removeContact(Long.toString(activeCallId));
       
    }

    /**
     * Method which requests for the floor of the call.
     */
    public synchronized void requestFloor() {

        // The flag is set before asking, so a normal disconnect during the request still counts as
        // holding the floor.
        GlobalSettingsAgent.floorRequestedOrGranted = true;
        
        ContactService callsMgr;
        callsMgr = (ContactService) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CALLS_INTERFACE);
        // Only the too-many-requests result is acted on; any other result, success included, is
        // left to later floor status events.
        ErrorType ret = callsMgr.findContact(Long.toString(activeCallId));
       
        if (ret == ErrorType.ENUM_TOO_MANY_FLOOR_REQUESTS) {
            // disableDataForType(5) runs for that rejection only when the volume level is above
            // zero.
            if (GlobalSettingsAgent.getInstance().getVolumeLevel() > 0) {
                DataConnectionControl.getInstance().disableDataForType(5);
            }
        }
    }

    /**
     * Method which ends the active call after a short pause.
     */
    public ErrorType endCall() {

        AppLogger.logDebugFormat(TAG, "---- endCall: Before Sleep");
        try {
            // Blocks the calling thread for 300 ms before the end request; an interrupt cuts the
            // wait short and the end still proceeds.
            Thread.sleep(300);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        AppLogger.logDebugFormat(TAG, "---- endCall: After Sleep");
        ContactService callsMgr;
        callsMgr = (ContactService) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CALLS_INTERFACE);
    	
        // The end request goes through addContact with the call id; the id is cleared to -1
        // afterwards whatever the result.
        lastError = callsMgr.addContact(Long.toString(activeCallId));
        
        activeCallId = -1;
        if (lastError == ErrorType.ENUM_SUCCESS) {
            AppLogger.logDebugFormat(TAG, "End call error code is SUCCESS.");
        } else {
            AppLogger.logDebugFormat(TAG, "End call error code is FAILURE.");
        }
        return lastError;
    }

    /**
     * Method which gives details of the ongoing call.
     *
     * @param callId       Call id
     * @param callStatus   Call status
     * @param floorStatus  Floor Status
     * @param disconnectReason Call disconnection reason
     * @param userType     User type
     */
    @Override
    public void onDataReceived(long callId, CallState callStatus, FloorStatus floorStatus, DisconnectReason disconnectReason, UserRole userType) {

        // The reason, floor status and call id from every event are stored before branching; the
        // old floor status is kept for the idle check in updateFloorStatus.
        this.disconnectReason = disconnectReason;
        previousFloorStatus = this.floorStatus;
        this.floorStatus = floorStatus;
        this.activeCallId = callId;
        // Cleared on each event; only a disconnect with the high-priority reason sets it again
        // below.
        GlobalSettingsAgent.callPreemptionInProgress = false;
        // Floor status is forwarded only for states other than ringing, connected and
        // disconnected, such as floor change and the reconnecting states.
        if ((callStatus != CallState.ENUM_RINGING) && (callStatus != CallState.ENUM_CONNECTED) && (callStatus != CallState.ENUM_DISCONNECTED))
            updateFloorStatus(floorStatus, userType, disconnectReason);

        AppLogger.logDebugFormat(TAG, "---- onCallStatusChange: " + callId + " ----");
        AppLogger.logDebugFormat(TAG, "--- callStatus: " + callStatus + "\tfloorStatus: " + floorStatus + " ----");

        switch (callStatus) {
            case ENUM_DISCONNECTED:

                // Resetting the previous status makes the first idle of the next call look like
                // idle-to-idle, which skips the type-16 disable.
                this.previousFloorStatus=FloorStatus.ENUM_FLOOR_IDLE;
                boolean isDelayRequired = false;
                BluetoothHeadsetState mBlueToothState = DataConnectionControl.getInstance().getBluetoothHeadsetState();
                // For one specific package, a normal or high-priority disconnect triggers
                // disableDataForType(25): delayed 500 ms with a registered Bluetooth headset, at
                // once otherwise.
                if (context.getPackageName().equals("com.blink.ptt") && (disconnectReason.equals(DisconnectReason.DISCONNECT_REASON_NORMAL) || disconnectReason.equals(DisconnectReason.DISCONNECT_CALL_WITH_HIGH_PRIORITY_TGSC_CALL))) {

                	if (mBlueToothState.equals(BluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_CONNECTED)&& GlobalSettingsAgent.getInstance().isRegistered()) {
                        // Removing before posting keeps only one pending run if disconnects arrive
                        // close together.
                        endCallHandler.removeCallbacks(endCallRunnable);
                        endCallHandler.postDelayed(endCallRunnable, 500);
                    }
                    else {
                        DataConnectionControl.getInstance().disableDataForType(25);
                    }

                } else  {
                	// floorRequestedOrGranted is true while the floor is requested or granted. It is
                	// checked here before the teardown below clears it.
                	if (disconnectReason.equals(DisconnectReason.DISCONNECT_REASON_NORMAL) && GlobalSettingsAgent.floorRequestedOrGranted) {
                		// Call disconnected while holding the floor: delay so the floor tone stays recognizable
                    	isDelayRequired = true;
                    	// The type-5 call runs at once, and isDelayRequired turns the later type
                    	// -1 disable into a 600 ms delayed run.
                    	DataConnectionControl.getInstance().disableDataForType(5);
                    }
                }
           
                // Talker, preset and stored-call data are cleared for every disconnect reason,
                // preemption included.
                this.clearCallData();
                AppLogger.logDebugFormat(TAG, "---- EnumCallDisconnectReason: " + disconnectReason.toString() + " ----");

                    callStage=0;
                    // A high-priority disconnect means the call is being preempted, so the
                    // teardown below is skipped and only the UI is told.
                    if (!disconnectReason.equals(DisconnectReason.DISCONNECT_CALL_WITH_HIGH_PRIORITY_TGSC_CALL)) {
                    callConnected = false;
                    activeCallId = -1;
                    GlobalSettingsAgent.pocCallActive = false;
                    GlobalSettingsAgent.floorRequestedOrGranted = false;
                    PocMisc.getInstance().setActiveCall(false);
                    
                    FloorManager.getInstance().clearTalkActive();
                    AudioRouter.getInstance(context).stopVoiceCallAudioRouting();
                    AppLogger.logDebugFormat(TAG, "POCMisc.getInstance().isTonePlayed() ="+PocMisc.getInstance().isAlertTonePlayed());
                    // A disconnect during a reconnect still runs the bearer-based monitor update
                    // that a floor change would have run.
                    if (reconnecting) {
                        acquireOrReleaseLock();
                        reconnecting = false;
                    }
                    reconnectHappened = false;
                    // A toast is shown when the app is not in the foreground, or when it came
                    // forward through a toast on an unlocked device.
                    if (!ApiAgent.getInstance().isPocAppInForeground() || (KeyguardState.getInstance().isActivityCameFromBackground("Toast") && !KeyguardState.getInstance().isDeviceLocked())|| (KeyguardState.getInstance().isDeviceLocked() && !(ApiAgent.getInstance().isPocAppInForeground()))) {
                        // A temporary failure gets its own message; every other reason uses the
                        // generic disconnected text.
                        if (disconnectReason == DisconnectReason.DISCONNECT_REASON_TEMPORARY_FAILURE) {
                            ToastController.getInstance().showToast(context.getString(R.string.str_dis_reason_temporary_failure));
                        }
                        else {
                            ToastController.getInstance().showToast(context.getString(R.string.str_call_disconnected));
                        }
                    }
                   if (context.getPackageName().equals("com.blink.ptt")){
                       // The type is captured here because reset below sets callType to invalid
                       // before the delayed runnable fires.
                       disconnectCallType = callType;
                       delayedHandler.removeCallbacks(interruptRunnable);
                       // The type -1 disable waits 2000 ms and is skipped if a new call has
                       // connected by then.
                       delayedHandler.postDelayed(interruptRunnable, 2000);
                            if (mBlueToothState.equals(BluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_CONNECTED) && GlobalSettingsAgent.getInstance().isRegistered()) {
                                uiHandler.removeCallbacks(informUiRunnable);
                                uiHandler.postDelayed(informUiRunnable, 1700);
                            }
                            else {
                                // Without a played alert tone the UI callback waits 400 ms; with
                                // the tone already played it is sent at once.
                                if (!(PocMisc.getInstance().isAlertTonePlayed())) {
                                    uiHandler.removeCallbacks(informUiRunnable);
                                    uiHandler.postDelayed(informUiRunnable, 400);
                                } else {
                                    String uiCB = "javascript:CallStatusCB.callDisconnected(" + disconnectReason.getValue() + "," + callType.getValue() + ")";
                                    JsBridge.getInstance().callJsFunction(uiCB);
                                }
                            }
                    }
                    else {
                    if (isDelayRequired) {
                    	// Posted after 600 ms without removing earlier posts, when the floor was
                    	// held at a normal disconnect.
                    	delayedHandler.postDelayed(interruptRunnable, 600);
                    }
                    else {
                    
                    // With no floor held, the type -1 disable runs at once on this thread.
                    DataConnectionControl.getInstance().disableDataForType(-1);
                    }
                    // For other packages the UI callback is sent at once, after the data disable
                    // has been started or scheduled.
                    String uiCB = "javascript:CallStatusCB.callDisconnected(" + disconnectReason.getValue() + "," + callType.getValue() + ")";
                    JsBridge.getInstance().callJsFunction(uiCB);
                    }
                    try {
                        // Sleeps 1 ms on the event thread; an interrupt is only printed.
                        Thread.sleep(1);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Flip devices drop the secondary-display notification and show any pending
                    // alert once the call has ended.
                    if (GlobalSettingsAgent.isFlipDevice) {
                        SecondaryDisplayNotificationManager.getInstance().cancelNotification(1);
                        ApiAgent.getInstance().showPendingAlert();
                    }
                    try {
                        ((StartupActivity) DataConnectionControl.getInstance().getAppContext()).clearScreenOn();
                    }
                    catch(Exception ex) {
                         AppLogger.logDebugFormat(TAG,"---" + ex.getMessage());
                    }

                    ContactService callsMgr = (ContactService)InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CALLS_INTERFACE);
                    // The calls interface flag is cleared before reset discards this handler.
                    callsMgr.setFlag(false);
                    // After reset the singleton field is null, but this object keeps running the
                    // remaining steps with its own receiver and context.
                    reset();
                    // Unregistering uses this object's receiver, the same one registered when the
                    // call started.
                    unregisterGsmCallListener();
                    FloorManager.getInstance().handleCallEndedEvent();

                } else {
                        // Preemption path: the UI gets the disconnect with the high-priority
                        // reason, but call state, audio and observers stay in place for the
                        // incoming call.
                        AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.csk2Tag, AppLogger.pltUiTag, "CALLED CALL_DISCONNECTED With Reason ->" + disconnectReason);
                        String uiCB = "javascript:CallStatusCB.callDisconnected(" + disconnectReason.getValue() + "," + callType.getValue() + ")";
                        JsBridge.getInstance().callJsFunction(uiCB);
                        GlobalSettingsAgent.callPreemptionInProgress = true;
                        AppLogger.logDebugFormat(TAG, "---- onCallStatusChange: Preemition is in Progress .. No need to reset call related objects..." + GlobalSettingsAgent.callPreemptionInProgress + " ----");

                    }

                
                // On API 23 and up, with this feature flag set, the contacts permission is
                // requested with request code 2 after every disconnect, preemption included.
                if (Build.VERSION.SDK_INT >= 23 && GlobalSettingsAgent.featureFlagAj) {
                    try {
                        ((StartupActivity) DataConnectionControl.getInstance().getAppContext()).requestPermission("android.permission.READ_CONTACTS", 2);
                    }
                    catch (Exception ex) {
                        AppLogger.logDebugFormat(TAG,"---" + ex.getMessage());
                    }
                }

                ApiAgent.getInstance().logMemoryUsage();
                break;

            case ENUM_CONNECTED:
                // FloorManager is told first; then the active-call flags, audio routing and the
                // connect time are set before the UI callback.
                FloorManager.getInstance().handleCallConnectedEvent();
                GlobalSettingsAgent.callActivityLaunched = true;
                GlobalSettingsAgent.pocCallActive = true;
                GlobalSettingsAgent.featureFlagBigF = true;
                PocMisc.getInstance().setActiveCall(true);
                AudioRouter.getInstance(context).startVoiceCallAudioRouting(false);
                callConnected = true;
                // Wall-clock time of the connect, kept in shared settings.
                GlobalSettingsAgent.storedTimestamp = System.currentTimeMillis();
                AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.csk2Tag, AppLogger.pltUiTag, "CALLED CALL_CONNECTED " + callType);
                // The UI receives the call type set when the call was started; for an unstarted
                // incoming call this is the invalid type.
                String uiCB = "javascript:CallStatusCB.callConnected(" + callType.getValue() + ")";
                JsBridge.getInstance().callJsFunction(uiCB);
                if (GlobalSettingsAgent.isFlipDevice) {
                    SecondaryDisplayNotificationManager.getInstance().setTalkerName(context.getString(R.string.str_connecting_talker_name));
                    SecondaryDisplayNotificationManager.getInstance().showNotification(1);
                }
                break;

            case ENUM_RECONNECTING_CALL:
            	AppLogger.logDebugFormat(TAG, "ENUM_RECONNECTING_CALL  reconnectHappened: "+reconnectHappened);                
            	// The global status is marked reconnecting; a later floor change clears
            	// reconnecting and sets the status to floor change.
            	PocMisc.getInstance().setGlobalCallStatus(CallState.ENUM_RECONNECTING_CALL);
                ApiAgent.getInstance().logMemoryUsage();
                reconnecting = true;
                reconnectHappened = true;
                NetworkBearer bearerTypeHere = null;
                CallSession pocEngineManagerHere = (CallSession) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CDE_INTERFACE);

                // Idle checks are adjusted only on the carrier, or with legacy APN support on
                // models outside the one-touch check; otherwise this only logs.
                if ((GlobalSettingsAgent.getInstance().getCarrierType() == CarrierState.ENUM_ON_CARRIER) || (BuildFlags.legacyApnSupported && !(DeviceSpecificConfiguration.isOneTouchModel()))) {
                        AppLogger.logDebugFormat(TAG, "------IMS or 7.7 so do startusingNetworkFeature stuff -----");

                        if (pocEngineManagerHere != null)
                            bearerTypeHere = pocEngineManagerHere.getMediaState();
                        AppLogger.logDebugFormat(TAG, "------bearerType is -----" + bearerTypeHere);
                        // Media on Wi-Fi while Wi-Fi is not both enabled in settings and up starts
                        // the idle check; media on 3G while Wi-Fi is usable stops it.
                        if (bearerTypeHere == NetworkBearer.ENUM_NETWORK_BEARER_WIFI && !(GlobalSettingsAgent.getInstance().isUseWifiEnabled()&&DataConnectionControl.getInstance().isWifiUp())) {
                            DataConnectionControl.getInstance().startIdleCheck();
                        } else if (bearerTypeHere == NetworkBearer.ENUM_NETWORK_BEARER_3G && (GlobalSettingsAgent.getInstance().isUseWifiEnabled() && DataConnectionControl.getInstance().isWifiUp())) {
                            DataConnectionControl.getInstance().stopIdleCheck();
                        }
                } else {
                    AppLogger.logDebugFormat(TAG, "------7.8 INTERNET APN ----------");
                }
                if (SettingsMgr.getInstance().isCallReconnectToneEnabled()) {
                    // With the reconnect tone enabled, type 4 is disabled and the flag set for
                    // tablet or Nexus devices with the network flag, or for other devices that are
                    // not Wi-Fi-only.
                    if (((DeviceSpecificConfiguration.isTabletOrNexus() && PocMisc.getInstance().isNwkFlag()) || (!DeviceSpecificConfiguration.isTabletOrNexus() && !(DataConnectionControl.getInstance().isWifiOnly())))) {
                    	if (DeviceSpecificConfiguration.getModel().contains("AX1030") || DeviceSpecificConfiguration.getModel().contains("AX570") || DeviceSpecificConfiguration.getModel().contains("Y360-U23") || DeviceSpecificConfiguration.getModel().contains("RG220")) {
                        } 
                            DataConnectionControl.getInstance().disableDataForType(4);
                            GlobalSettingsAgent.featureFlagAu = true;
                    }
                }
                // The reconnecting callback is sent for every reconnecting event, whatever the
                // tone setting.
                uiCB = "javascript:PocAlertCB.reconnectingCallCB()";
                JsBridge.getInstance().callJsFunction(uiCB);
                break;
                
            case ENUM_FLOOR_CHANGE:
            	AppLogger.logDebugFormat(TAG, "ENUM_FLOOR_CHANGE  Start reconnectHappened: "+reconnectHappened);
            	// Only the first floor change after a reconnect reports completion, because the
            	// flag is cleared at once.
            	if(reconnectHappened) {
            		 reconnectHappened = false;
                    try {
                        // With the build flag, the bearer is passed as a JSON object literal such
                        // as reconnectingCompleteCB({"bearerType":"x"}); otherwise no argument is
                        // sent.
                        if (BuildFlags.bearerTypeInCallback) {
                            String bType;
                            bType = PocMisc.getInstance().getActiveBearer();
                            JSONObject joBearer = new JSONObject();
                            joBearer.put("bearerType", bType);
                            uiCB = "javascript:PocAlertCB.reconnectingCompleteCB(" + joBearer + ")";
                        } else {
                            uiCB = "javascript:PocAlertCB.reconnectingCompleteCB()";
                        }
                        JsBridge.getInstance().callJsFunction(uiCB);
                    } catch (Exception e) {
                         AppLogger.logDebugFormat(TAG,"Exception in reconnectingCompleteCB "+e.getMessage());
                    }
                    AppLogger.logDebugFormat(TAG, "ENUM_RECONNECTING_CALL end  reconnectHappened: " + reconnectHappened);   
            	}
            	// Ends the reconnect state and updates the data monitor for the current media
            	// bearer.
            	if(reconnecting){
            		PocMisc.getInstance().setGlobalCallStatus(CallState.ENUM_FLOOR_CHANGE);
         	       AppLogger.logDebugFormat(TAG,
         	       		" ----ENUM_FLOOR_CHANGE Removing Dialog ----");
         	       reconnecting = false;
         	       acquireOrReleaseLock();
            	}
                break;
            case ENUM_RECONNECTING_CALL_PARTICIPANT:
                // Only the status, UI callback, memory log and optional tone change here; floor
                // status was already forwarded above.
                PocMisc.getInstance().setGlobalCallStatus(CallState.ENUM_RECONNECTING_CALL_PARTICIPANT);
                uiCB = "javascript:PocAlertCB.reconnectingParticipantCB()";
                JsBridge.getInstance().callJsFunction(uiCB);
                ApiAgent.getInstance().logMemoryUsage();
                if (SettingsMgr.getInstance().isCallReconnectToneEnabled()) {
                    ToneManager.getInstance().playTone(0);
                }
                break;

        }
    }

    /**
     * Nulls the shared talker, preset and stored-call data so the next call starts empty.
     */
    private void clearCallData() {
        GlobalSettingsAgent.talkerData = null;
        GlobalSettingsAgent.presetArray = null;
        GlobalSettingsAgent.storedArray = null;
    }

    /**
     * Method which gives details of the current talker of the call.
     *
     * @param callId      Call id
     * @param name        Name of the talker
     * @param mdn         Mdn of the talker
     * @param eventType   Client type of the talker
     */
    @Override
    public void onEventReceived(long callId, String name, String mdn, int eventType) {

        // A new talker object replaces the old one on each event and stays available until
        // disconnect clears it.
        GlobalSettingsAgent.talkerData = new JSONObject();
        try {
        	GlobalSettingsAgent.talkerData.put("talkerName", name);
            GlobalSettingsAgent.talkerData.put("talkerMDN", mdn);
            GlobalSettingsAgent.talkerData.put("clientType", eventType);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON object is inlined as a JavaScript object literal, for example
        // talkerChangedCB({"talkerName":"A","talkerMDN":"1","clientType":2}).
        String uiCB = "javascript:CallStatusCB.talkerChangedCB("+GlobalSettingsAgent.talkerData+")";
        JsBridge.getInstance().callJsFunction(uiCB);
        if (GlobalSettingsAgent.isFlipDevice) {
            // Flip devices show the talker's name on the secondary display.
            SecondaryDisplayNotificationManager.getInstance().setTalkerName(name);
            SecondaryDisplayNotificationManager.getInstance().showNotification(1);
        }
    }

    /**
     * Method which updates floor status.
     *
     * @param floorStatus Floor status
     * @param userType    Type of user- normal user/local user/supervisor
     */
    private synchronized void updateFloorStatus(FloorStatus floorStatus, UserRole userType, DisconnectReason disconnectReason) {

        AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.csk2Tag, AppLogger.pltUiTag, "CALLED updateFloorStatus : " + floorStatus + "----userType---" + userType + "---reason---" +disconnectReason);

        // The UI is told the new floor status, user role and reason before any local reaction.
        String uiCB = "javascript:CallStatusCB.updateFloorStatus(" + floorStatus.getValue() + "," + userType.getValue() + "," + disconnectReason.getValue() + ")";
        JsBridge.getInstance().callJsFunction(uiCB);
        PocMisc.getInstance().setFloorStatus(floorStatus);
        // Granting the floor ends a pending request, marks the floor as held and clears
        // featureFlagBigN before FloorManager is notified.
        if (floorStatus == FloorStatus.ENUM_FLOOR_GRANTED) {
            floorRequestPending = false;
            DataConnectionControl.getInstance().disableDataForType(9);
            GlobalSettingsAgent.floorRequestedOrGranted = true;
            GlobalSettingsAgent.featureFlagBigN = false;
            AppLogger.logDebugFormat(TAG, "------ ENUM_FLOOR_GRANTED if condition in -----");
            FloorManager.getInstance().handleFloorStatusEvent(FloorStatus.ENUM_FLOOR_GRANTED);
            if (GlobalSettingsAgent.isFlipDevice) {
                SecondaryDisplayNotificationManager.getInstance().setTalkerName(context.getString(R.string.str_floor_taken_talker_name));
                SecondaryDisplayNotificationManager.getInstance().showNotification(1);
            }
            AppLogger.logDebugFormat(TAG, "------ Lock acquired  ENUM_FLOOR_GRANTED -----");
        } else if (floorStatus == FloorStatus.ENUM_FLOOR_REVOKED) {
            // No action beyond the mark; the following idle uses it to skip the data disable.
            floorRevoked = true;
        } else if (floorStatus == FloorStatus.ENUM_FLOOR_DENIED) {
           DataConnectionControl.getInstance().disableDataForType(5);
        } else if (floorStatus == FloorStatus.ENUM_FLOOR_IDLE) {
            AppLogger.logDebugFormat(TAG, "------ mNeworkDisconnect -----"+reconnecting);
            if(context.getPackageName().equals("com.blink.ptt") && !(reconnecting)){
            	if(DataConnectionControl.getInstance().isNetworkUp()){
            		 DataConnectionControl.getInstance().disableDataForType(16);
            	}
            	
            }
            else if (!(floorRevoked) && reconnecting!= true  && previousFloorStatus != FloorStatus.ENUM_FLOOR_IDLE) {
            	DataConnectionControl.getInstance().disableDataForType(16);
               
            }
            // The revoke mark lasts for a single idle transition only.
            floorRevoked = false;
            FloorManager.getInstance().handleFloorStatusEvent(FloorStatus.ENUM_FLOOR_IDLE);
            if (GlobalSettingsAgent.isFlipDevice) {
                SecondaryDisplayNotificationManager.getInstance().setTalkerName(context.getString(R.string.str_idl_talker_name));
                SecondaryDisplayNotificationManager.getInstance().showNotification(1);
            }
            AppLogger.logDebugFormat(TAG, "------ Lock acquired  ENUM_FLOOR_IDLE -----");
        } else if (floorStatus == FloorStatus.ENUM_FLOOR_RELEASED) {
                // Every release disables type 16, with no further checks.
                DataConnectionControl.getInstance().disableDataForType(16);
            AppLogger.logDebugFormat(TAG, "------ ENUM_FLOOR_RELEASED if condition in -----");
        } 
       	else if (floorStatus == FloorStatus.ENUM_FLOOR_TAKEN && ((userType == UserRole.ENUM_USER_SUPERVISOR && GlobalSettingsAgent.floorRequestedOrGranted) || floorRequestPending)) {
            AppLogger.logDebugFormat(TAG, "------  UpdateFloorStatus ENUM_FLOOR_TAKEN-----");
        	floorRequestPending = false;
            DataConnectionControl.getInstance().disableDataForType(5);
        }
        AppLogger.logDebugFormat(TAG, "------ Exiting UpdateFloorStatus -----");
    }

    /**
     * Method which initiate personal alert to the alert recipient.
     *
     * @param telUri   Mdn of alert recipient
     * @param uiScreen UI screen the alert is sent from
     */
    public void sendPersonalAlert(final String telUri, final int uiScreen) {

        // The alert is sent on its own thread; a missing manager, a null recipient or any
        // non-success result is reported as a failed send.
        new Thread() {
            public void run() {
                Thread.currentThread().setName("sendPersonalAlertThread");
                try {
                    ErrorType errType = ErrorType.ENUM_FAILURE;
                    final CallsManager callsMgr = (CallsManager) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CALLS_INTERFACE);
                    if (callsMgr != null && telUri != null)
                        errType = callsMgr.sendInstantPersonalAlert(telUri,uiScreen);
                    if (errType != ErrorType.ENUM_SUCCESS) {
                        UIController.getInstance().onOperationResult(OperationType.ENUM_OPERATION_IPA_SENT_STATUS, ErrorType.ENUM_FAILURE);
                    }
                } catch (Exception e) {
                    AppLogger.logException(TAG, e);
                }
            }
        }.start();
    }

    /**
     * Register listener to recieve call status intents from other call components
     * (such as Phone, Audio)
     */
    public void registerGsmCallListener() {
        AppLogger.logDebugFormat(TAG, "registerGsmCallListener()");
        try {
            IntentFilter incomingCallIntentFilter = new IntentFilter();
            // Both actions are registered, but the receiver acts only on the incoming one.
            incomingCallIntentFilter.addAction("nl.ixvoza.ptt.action.incoming_cellular_call");
            incomingCallIntentFilter.addAction("nl.ixvoza.ptt.action.cellular_call_ended");
            PocBroadcastUtils.registerReceiver(context, gsmCallReceiver, incomingCallIntentFilter);
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.logDebugFormat(TAG, "unRegisterGsmCallListener() >> Error! " + e.getMessage());
        }
    }

    /**
     * Unregister the GSM call listener
     */
    private void unregisterGsmCallListener() {
        AppLogger.logDebugFormat(TAG, "unRegisterGsmCallListener()");
        try {
            // Only IllegalArgumentException is caught, for example when the receiver was never
            // registered because the call failed to start.
            PocBroadcastUtils.unregisterReceiver(context, gsmCallReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            AppLogger.logDebugFormat(TAG, "registerGsmCallListener() >> Error! " + e.getMessage());
        }
    }

    // Starts or stops data monitoring for the current media bearer on a background thread
    private void acquireOrReleaseLock() {

        // The engine is queried on a background thread; Wi-Fi media starts the data monitor, 3G
        // media stops it, and any other or null bearer changes nothing.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Thread.currentThread().setName("aquireOrReleaseLockThread");
                NetworkBearer bearerType = null;
                CallSession pocEngineManager = (CallSession) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CDE_INTERFACE);
                if (pocEngineManager != null)
                    bearerType = pocEngineManager.getMediaState();
                AppLogger.logDebugFormat(TAG, "------bearerType is -----"+bearerType);
                if (bearerType == NetworkBearer.ENUM_NETWORK_BEARER_WIFI) {
                	DataConnectionControl.getInstance().startDataMonitor();
                } else if (bearerType == NetworkBearer.ENUM_NETWORK_BEARER_3G) {
                	DataConnectionControl.getInstance().stopDataMonitor();
                }
            }
        });
        thread.start();
    }
    /**
     * Public entry for starting a call: codes 1 to 4 select one-to-one, pre-arranged, ad-hoc and
     * broadcast calls, and the work runs on a new thread so the caller is not blocked.
     */
    public void makeCall(final int callType, final String[] telUris, final String id, final String name, final int uiScreen) {
    	Thread thr=new Thread(new Runnable()  {
    		@Override
    		public void run() {
    			Thread.currentThread().setName("makeCallThread");
    	        if (GlobalSettingsAgent.getInstance().isTrue()) {
                }
    	        if (GlobalSettingsAgent.isFlipDevice) {
    	            // Flip devices get the call type and name on the secondary display before the
    	            // call is placed.
    	            SecondaryDisplayNotificationManager.getInstance().setCallType(context.getString(R.string.str_ptt_call));
    	            SecondaryDisplayNotificationManager.getInstance().setDisplayName(name);
    	        }
    	        switch (callType) {
    	            case 1://One to One call
    	                // For one-to-one, id carries the tel URI that startOneToOneCall strips at
    	                // '+'.
    	                makeCallOrReleaseFloor(true, 1, null, id, name, uiScreen);
    	                break;
    	            case 2://Prearranged group call
    	                makeCallOrReleaseFloor(true, 2, null, id, name, uiScreen);
    	                break;
    	            case 3://Adhoc group call
    	                makeCallOrReleaseFloor(true, 3, telUris, null, name, uiScreen);
    	                // Ad-hoc calls replace the secondary display name with the quick-group
    	                // label after the call attempt.
    	                if (GlobalSettingsAgent.isFlipDevice) {
    	                    SecondaryDisplayNotificationManager.getInstance().setDisplayName(context.getString(R.string.str_quick_group_name));
    	                }
    	                break;
    	            case 4://Broadcast group call
    	                makeCallOrReleaseFloor(true, 4, null, id, name, uiScreen);
    	                break;
    	            default:
    	               // Unknown codes only log; no call is made and no UI callback is sent.
    	               AppLogger.logDebugFormat(TAG, "makeCall() >> Invalid call type value!");
    	        }
    		}
    	});
    	thr.start();
       
    }

    /**
     * Makes a call if isMakeCall is equal to true or releases floor if it is false.
     *
     * @param isMakeCall True if the first call, false for releasing floor during succeeding calls
     * @param callType   Call type enum
     * @param telUris    Array of MDN
     * @param id         Group id
     * @param name       Group name/mdn of calling party
     */
    
    public synchronized void makeCallOrReleaseFloor(boolean isMakeCall, final int callType, final String[] telUris, final String id, final String name, final int uiScreen) {
    	AppLogger.logDebugFormat(TAG, "------- makeCallOrReleaseFloor: isMakeCall = " + isMakeCall);
        if (isMakeCall) {
        	// The stage is set before the type check, so an invalid type also leaves it at 3.
        	callStage=3;
            switch (callType) {
                case 1://One to One call
                    startOneToOneCall(id, name, uiScreen);
                    break;
                case 2://Prearranged group call
                	// Group, ad-hoc and broadcast starts mark a floor request as pending, so a
                	// taken status before the grant triggers the type-5 disable.
                	floorRequestPending = true;
                    startPreArrangedGroupCall(id, name, uiScreen);
                    break;
                case 3://Adhoc group call
                	floorRequestPending = true;
                    startAdhocGroupCall(telUris, uiScreen, name);
                    break;
                case 4://Broadcast group call
                	floorRequestPending = true;
                    startBroadcastGroupCall(id, name, uiScreen);
                    break;
                default://Invalid call type
                   AppLogger.logDebugFormat(TAG, "makeCallOrReleaseFloor() >> Invalid call type value!");
            }
        } else {
            // With isMakeCall false all other arguments are ignored, as in the receiver's call
            // with -1 and nulls.
            releaseFloor();
        }
    }

	
	/**
	 * Returns -1 when no call is active or after endCall or a full disconnect.
	 */
	public long getActiveCallId() {
		return activeCallId;
	}

	/**
     * Broadcast receiver which listens to the Call intent actions
     */
    private final BroadcastReceiver gsmCallReceiver =
            new BroadcastReceiver() {
                // Reads the outer floorStatus and activeCallId fields; the context parameter
                // shadows the outer field inside this method.
                public void onReceive(Context context, Intent intent) {
                    try {
                        String action = intent.getAction();
                        // Intents without an action are ignored; any exception in handling is
                        // logged and not rethrown.
                        if (action != null) {
                        	AppLogger.logDebugFormat(TAG, "--- mGsmIncomingCallListener GSM Action ----"+action+floorStatus.toString());

                            if (action.equals("nl.ixvoza.ptt.action.incoming_cellular_call")) {
                                // An incoming cellular call releases the floor only while it is
                                // granted. Both branches end in releaseFloor, the second with id
                                // -1. The call-ended action has no effect here.
                                if (floorStatus == FloorStatus.ENUM_FLOOR_GRANTED) {
                                	AppLogger.logDebugFormat(TAG, "--- mGsmIncomingCallListener Releasing Floor ----");
                                    if (activeCallId != -1) {
                                    	AppLogger.logDebugFormat(TAG, "call releaseFloor() api as CallId is valid");
                                        releaseFloor();
                                    } else {
                                    	
                                    	AppLogger.logDebugFormat(TAG, "call makeCallOrReleaseFloor() api as CallId is invalid");
                                        makeCallOrReleaseFloor(false, -1, null, null, null, -1);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        AppLogger.logException(TAG, e);
                    }
                }
            };
}
