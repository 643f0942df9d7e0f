package obfuscated;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.os.Handler;
import android.telephony.TelephonyManager;

import com.android.internal.telephony.ITelephony;
import com.kn.jni.KN_APP_STATE;
import com.fenmezo.PocApplication;
import java.lang.reflect.Method;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;
import java.util.concurrent.ExecutorService;

import nl.ixvoza.ptt.R;
import nl.ixvoza.ptt.StartupActivity;

import org.json.JSONArray;

public class AppContext implements EngineObserver {

    /** The Constant logTag. */
    private static final String logTag = "nl.ixvoza.ptt.controller.UIController";

    private static AppContext instance = null;

    private final Runnable missedCallTask;

    private final Service.AlertObserver alertObserver;

    private Object pendingTelUri;

    /**
     * Last object handed to a contact or group operation. Each worker thread overwrites it, so
     * when operations overlap it holds whatever was written last.
     */
    private Object pendingObject;

    private final Handler handler;

    private JSONArray contactPresenceArray = null;

    final int instanceId;

    private boolean alertPending;

    private static int maxAttempts = 5;

    private boolean defaultScreenShown;

    Timer timer;
    TimerTask timerTask;
    private final int maxRepeats;

    ExecutorService executor;

    Handler handler2;

    /**
     * The Context.
     */
    private Context context;

    public final CountDownTimer callbackTimer;

    private static String SILENT_MODE = "Silent";

    /**
     * Bring app to foreground timer.
     */
    public final CountDownTimer bringToFrontTimer;

    private boolean enabled;

    private final String driftLockName;

    private Timer alertTimer;

    private final Vector<Object> deferredCallbacks;

    private WaitTask waitTask;

    /**
     * Logs out in the background. It acts only when the agent state is not already 9, and sets 9
     * before asking the engine, so a repeated run does nothing more.
     */
    private class LogoutTask extends AsyncTask<Void, Void, Void> {

        private LogoutTask() {
        }

        @Override
        protected Void doInBackground(Void... params) {
            Logger.logDebugFormat(logTag, "-------- Inside Logout Task ----------");
            if (AgentStateMachine.getInstance().getState() != 9) {
                // Clear UI notifications on logout
                PresenceHelper.clearAllNotifications(getContext());
                AgentStateMachine.getInstance().setState(9);
                CdeEngine engineManager = (CdeEngine) ServiceLocator
                        .getInstance().getInterface(
                                ServiceId.ENUM_CDE_INTERFACE);
                // Without a registered engine interface only the engine call is skipped;
                // notifications are cleared and the state is set by then.
                if (engineManager != null) {
                    engineManager.getDetailResult();
                }
            }
            return null;
        }
    }

    /**
     * Edits a contact on a worker thread. The try around it only covers creating and starting the
     * thread. An exception inside run, such as a null oldName, is not caught here and no result is
     * reported for it.
     */
    public void updateContact(final ContactEntry pocContact, final String telUri, final String oldName) {
        try {
            final Thread updateContactDetails = new Thread(new Runnable() {

                public void run() {
                    Logger.logDebugFormat(logTag, "-------- updateContactDetails  Start ---");
                    Thread.currentThread().setName("updateContactDetails Thread");
                    pendingObject = pocContact;
                    pendingTelUri = telUri;

                    SubscriptionKind subscriptionType = AppSettings.getInstance()
                            .getSubscriptionType();
                    // Corporate contacts, a corporate subscription or an unchanged number skip the
                    // contacts store and report success at once.
                    if (pocContact.getSubscriptionType() == SubscriptionType.ENUM_CORPORATE_SUBSCRIPTION
                            || subscriptionType == SubscriptionKind.ENUM_SUBCRIPTION_TYPE_CORPORATE
                            || oldName.equals(pocContact.getNumber()) ) {
                        onOperationResult(OperationType.ENUM_OPERATION_EDIT_CONTACT,
                                ErrorType.ENUM_SUCCESS); //To Update UI and return to contact list screen
                    } else {
                        ContactApi contactsMgr = (ContactApi) ServiceLocator
                                .getInstance().getInterface(
                                        ServiceId.ENUM_CONTACTS_INTERFACE);
                        //Send update to CDE
                        ErrorType err = contactsMgr.addEntry(pocContact.getNumber(), telUri);
                        // Success from addEntry is not reported here; only a failure code is
                        // passed on.
                        if (err != ErrorType.ENUM_SUCCESS) {
                            Logger.logDebugFormat(logTag, "--- updateContactDetails  failed ---");
                            onOperationResult(OperationType.ENUM_OPERATION_EDIT_CONTACT, err);
                        }
                    }
                }

            });

            updateContactDetails.start();
        } catch (Exception e) {
            Logger.logDebugFormat(logTag, "--- updateContactDetails  Failed ---" + e.getMessage());
            onOperationResult(OperationType.ENUM_OPERATION_EDIT_CONTACT, ErrorType.ENUM_FAILURE);
        }

    }

    public void createGroup(final ContactQuery pocGroup) {
        try {
            final Thread createGroup = new Thread(new Runnable() {

                @Override
                public void run() {
                    Logger.logDebugFormat(logTag, "-- createGroup ---");
                    Thread.currentThread().setName("createGroup Thread");
                    pendingObject = pocGroup;
                    ProfileStore groupsManager = (ProfileStore) ServiceLocator
                            .getInstance().getInterface(
                                    ServiceId.ENUM_GROUPS_INTERFACE);

                    String groupId = groupsManager.loadQuery(pocGroup);
                    // A null id means creation failed. The groups are then reloaded, and the
                    // result reported is that of loadAll, not of the creation. On success no
                    // result is reported here; the new id is written into the caller's group
                    // object.
                    if (groupId == null) {
                        Logger.logDebugFormat(logTag, "-- createGroup Failed---");
                        // group limit failed error already displayed. Fetch all
                        // the existing groups stored in CDE
                        ErrorType err = groupsManager.loadAll();
                        onOperationResult(
                                OperationType.ENUM_OPERATION_ADD_GROUP,
                                err);
                    } else {
                        // Update the created group id
                        pocGroup.setNumber(groupId);
                    }
                }

            });

            createGroup.start();
        } catch (Exception e) {
            Logger.logDebugFormat(logTag, "-- createGroup ---" + e.getMessage());
        }

    }

    /**
     * Updates a group on a worker thread. Pre-arranged corporate groups, and calls with
     * updateToCDE false, only refresh the UI with an immediate success. Otherwise the store is
     * updated, and a result is reported here only on failure.
     */
    public void updateGroup(final ContactQuery pocGroup, final String oldGroupName, final boolean updateToCDE) throws NullPointerException {
        try {
            final Thread updateGroup = new Thread(new Runnable() {

                @Override
                public void run() {
                    Logger.logDebugFormat(logTag, "-------- updateGroup ---");
                    Thread.currentThread().setName("updateGroup Thread");
                    pendingObject = pocGroup;
                	// This throw happens on the worker thread, not in the caller, so neither the
                	// catch below nor the method's throws clause ever sees it. By then
                	// pendingObject has already been set to null.
                	if(pocGroup == null) throw new NullPointerException("pocGroup is null");

                    if (pocGroup.getChannel() == GroupFilterType.ENUM_GROUP_FILTER_CORPORATE_PRE_ARRANGED || updateToCDE == false) {
                        Logger.logDebugFormat(logTag, "-- updateGroup Only UI change---");
                        onOperationResult(
                                OperationType.ENUM_OPERATION_UPDATE_GROUP,
                                ErrorType.ENUM_SUCCESS);
                    } else {

                        ProfileStore groupsManager = (ProfileStore) ServiceLocator
                                .getInstance().getInterface(
                                        ServiceId.ENUM_GROUPS_INTERFACE);

                        ErrorType err = groupsManager.loadQueryFor(pocGroup, oldGroupName);
                        if (err != ErrorType.ENUM_SUCCESS) {
                            Logger.logDebugFormat(logTag, "-- updateGroup Failed---");
                            // group limit failed error already displayed. Fetch
                            // all the existing groups stored in CDE
                            onOperationResult(
                                    OperationType.ENUM_OPERATION_UPDATE_GROUP,
                                    err);
                        }
                    }
                }

            });

            updateGroup.start();
        } catch (Exception e) {
            Logger.logDebugFormat(logTag, "-------- updateGroup ---" + e.getMessage());
        }
    }

    /**
     * Unlike the other group operations, the try sits inside run, so exceptions on the worker
     * thread are logged instead of escaping the thread.
     */
    public void deleteGroup(final String groupId) {

        final Thread deleteGroup = new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    Logger.logDebugFormat(logTag, "------------deleteGroup------- ");
                    Thread.currentThread().setName("deleteGroup");
                    pendingObject = groupId;
                    ProfileStore groupsManager = (ProfileStore) ServiceLocator
                            .getInstance().getInterface(
                                    ServiceId.ENUM_GROUPS_INTERFACE);
                    ErrorType errCode = groupsManager.loadByName(groupId);
                    // Only failures are reported from here.
                    if (errCode != ErrorType.ENUM_SUCCESS) {
                        onOperationResult(
                                OperationType.ENUM_OPERATION_DELETE_GROUP,
                                errCode);
                    }
                } catch (Exception e) {
                    Logger.logDebugFormat(logTag, "------------deleteGroup------- " + e.getMessage());
                }
            }

        });

        deleteGroup.start();
    }

    public void notifyGroupsChanged() {
        // Message 3 is the same one sent for engine priority 2 in onEngineStateChanged. Both
        // notify methods do nothing while the handler is null.
        if (handler != null) {
            handler.sendEmptyMessage(3);
        }
    }

    public void notifyContactsChanged() {
        if (handler != null) {
            handler.sendEmptyMessage(18);
        }
    }

    /**
     * Moves the agent to state 1 first, whatever follows. When the preset branch applies, its DRX
     * call replaces the UI message entirely.
     */
    public void onEngineStateChanged() {
        try {
            AgentStateMachine.getInstance().setState(1);
            if(AppSettings.featureFlagAm && AppSettings.presetObject != null &&
                    (AppSettings.storedIntAw == 501 ||
                    AppSettings.storedIntAw == 503)) {
                setDrxMode2(AppSettings.presetObject, AppSettings.storedIntAw);
            }
            else if (handler != null) {
                final CdeEngine pocEngineMgr = (CdeEngine) ServiceLocator
                        .getInstance().getInterface(
                                ServiceId.ENUM_CDE_INTERFACE);

                // A missing engine interface throws here and is caught below. Priorities not
                // listed send no message.
                switch (pocEngineMgr.getPriority()) {
                case 1:
                case 23:
                case 24: {
                    // With the feature flag on, priorities 1, 23 and 24 go to the life-cycle
                    // callback instead of message 1.
                    if(!AppSettings.featureFlagAm) {
                        handler.sendEmptyMessage(1);
                    }
                    else {
                        sendLifeCycleStateToUI();
                    }
                    break;
                }
                case 2: {
                    handler.sendEmptyMessage(3);
                    break;
                }
                case 3: {
                    sendLifeCycleStateToUI();
                    break;
                }
                case 4: {
                    handler.sendEmptyMessage(12);
                    break;
                }
                case 8: {
                    handler.sendEmptyMessage(7);
                    break;
                }
                case 9:
                case 14: {
                    handler.sendEmptyMessage(4);
                    break;
                }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void trackAppEvent2(AppEvent event) {
        try {
            // A null event throws while building this message; the catch below logs it.
            Logger.logDebugFormat(logTag, "-------trackAppEvent(EnumAppEvent): App event = "
                    + event.toString() + "--------- ");
            switch (event) {

            case ENUM_EVENT_APP_DATA_INIT: {
                if (handler != null) {
                    handler.sendEmptyMessage(13);
                }
                break;
            }
            case ENUM_EVENT_APP_NTWK_WAIT: {
                if (handler != null) {
                    handler.sendEmptyMessage(15);
                }
                break;
            }
            case ENUM_EVENT_APP_UI_READY: {
                if (handler != null) {
                    handler.sendEmptyMessage(20);
                }
                break;
            }
            // Other events send nothing.
            default:
                break;
            }
        } catch (Exception e) {
            Logger.logDebugFormat(logTag,"Exception in Calling trackAppEvent.ENUM_EVENT_APP_DATA_INIT: " +e.toString());
        }
    }

    /**
     * Sends the activation prompt type to the web UI, only while the agent is suspended. The
     * checks run in this order and the first match wins: off-carrier, then isFalse, then a phone
     * type of 0, then a nonzero data priority with Wi-Fi enabled and up. Every other path falls
     * back to 'auto'.
     */
    private void checkActivationMode2() {
                if (! AgentStateMachine.getInstance().isSuspended()) {
                    Logger.logDebugFormat(logTag, "------ checkActivationMode() : Ignoring Activation Prompt request as CDE init is not done ------");
                } else {
                    Logger.logDebugFormat(logTag, "------ checkActivationMode called ------");
                    String uiCB;
                    if(AppSettings.getInstance().getCarrierType() == CarrierType.ENUM_OFF_CARRIER) {
                        Logger.logDebugFormat(logTag, "--- checkActivationMode: OFF CARRIER Based Activation -----");
                        uiCB = "javascript: CdeLifeCycleCB.activationPromptCB('offcarrier')";                        

                    } else if (AppSettings.getInstance().isFalse()) {
                        Logger.logDebugFormat(logTag, "--- checkActivationMode: isSMSBasedActivationOnly Normal SMS Based Activation -----");
                        uiCB = "javascript: CdeLifeCycleCB.activationPromptCB('auto')";

                        //To differentiate between Wi-Fi Only tablet and other device (Key activation)
                    } else if (DeviceCapabilities.getDevicePhoneType() == 0) {

                        Logger.logDebugFormat(logTag, "--- checkActivationMode: WiFi-Only Key Based Activaton -----");
                        uiCB = "javascript: CdeLifeCycleCB.activationPromptCB('wifionly')";

                        //For Tablet: if Device type is Wi-Fi only and the carrier type is on carrier then
                        //send the set Wi-Fi only Client
                        if ((DeviceCapabilities.isCCForTablet()) && (AppSettings.getInstance().getCarrierType() == CarrierType.ENUM_ON_CARRIER)) {
                            Logger.logDebugFormat(logTag, "------ checkActivationMode: setWifionlyClient called ------");
                            // The result is only logged; the 'wifionly' prompt is sent whatever it
                            // is.
                            CdeEngine mgr = (CdeEngine) ServiceLocator.getInstance().getInterface(ServiceId.ENUM_CDE_INTERFACE);
                            final ErrorType errType = mgr.getLastResult();
                            Logger.logDebugFormat(logTag, "----- setWifionlyClient errType = " + errType);
                        }
                    } else if (DataConnectionControl.getInstance().getPriority() != 0) {
                        //Wi-Fi Key based activation is used when Wi-Fi use is enabled and Wi-Fi is up
                        if ( AppSettings.getInstance().isUseWifiEnabled()) {
                            if(DataConnectionControl.getInstance().isWifiUp()){
                                Logger.logDebugFormat(logTag, "--- checkActivationMode: WiFi Key Based Activaton -----");
                                uiCB = "javascript: CdeLifeCycleCB.activationPromptCB('wifi')";
                            } else {
                                Logger.logDebugFormat(logTag, "--- checkActivationMode: Normal SMS Based Activation -----");
                                uiCB = "javascript: CdeLifeCycleCB.activationPromptCB('auto')";
                            }
                        } else {
                            Logger.logDebugFormat(logTag, "--- checkActivationMode: Normal SMS Based Activation -----");
                            uiCB = "javascript: CdeLifeCycleCB.activationPromptCB('auto')";
                        }
                    } else {
                        Logger.logDebugFormat(logTag, "--- checkActivationMode: Normal SMS Based Activation -----");
                        uiCB = "javascript: CdeLifeCycleCB.activationPromptCB('auto')";
                    }

                    JsBridge.getInstance().callJsFunction(uiCB);
                }
    }

    public void activateService() {
        Logger.logDebugFormat(logTag, "---------- activateService called ----------");
        try {
            AgentStateMachine.getInstance().setState(16);
            StateTracker.getInstance().setState(39);
            if (handler != null) {
                handler.sendEmptyMessage(2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both states change before the worker thread starts, so they change even when the key is
     * empty.
     */
    public void activateWithKey(final String actValue) {
        try {
            AgentStateMachine.getInstance().setState(16);
            StateTracker.getInstance().setState(41);
            Thread t = new Thread() {
                @Override
                public void run() {
                    Thread.currentThread().setName("activationKey Thread");
                    final CdeEngine pocEngineMgr = (CdeEngine) ServiceLocator
                            .getInstance().getInterface(
                                    ServiceId.ENUM_CDE_INTERFACE);
                    // A null or empty key skips the engine call, yet message 2 is still sent
                    // below, as in activateService. The engine result is not acted on here.
                    if (actValue != null && actValue.length() > 0) {
                        final ErrorType errType = pocEngineMgr
                                .getNamedResult(actValue);
                        if (errType == ErrorType.ENUM_FAILURE) {
                            // Engine is not in Valid state
                        }
                        // Ignore the error code here the status will be shown
                        // by some other call backs
                    }
                    if (handler != null) {
                        handler.sendEmptyMessage(2);
                    }
                }
            };
            t.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sets the manual logout flag and marks a manual login.
     *
     * @param state
     *            true if the user logged out manually, false otherwise
     */

    public void setManualLogout(boolean state) {
        // Nothing is stored without a context. Since commit writes synchronously, isManualLogout
        // sees the new value at once.
        if (context != null) {
            SharedPreferences manualLogoutPreferences = context.getSharedPreferences(
                    "MANUAL_LOGOUT", Context.MODE_PRIVATE);
            manualLogoutPreferences.edit()
                    .putBoolean("MANUAL_LOGOUT", state).commit();

            SharedPreferences manualLoginPreferences = context.getSharedPreferences(
                    "MANUAL_LOGIN", Context.MODE_PRIVATE);
            // The login flag is set to true for both values of state.
            manualLoginPreferences.edit().putBoolean("MANUAL_LOGIN", true).commit();

        }
    }

    public boolean isManualLogout() {
        boolean ismanualLogedout = false;
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences(
                    "MANUAL_LOGOUT", Context.MODE_PRIVATE);
            // Reads false when there is no context or the flag was never written.
            ismanualLogedout = preferences.getBoolean("MANUAL_LOGOUT", false);
        }
        return ismanualLogedout;
    }
    /**
     * Broadcasts an app stop intent, or triggers a logout for the values 0 and 8.
     *
     * @param appStop
     *            value of the app stop request
     */
    public void sendAppStop(int appStop) {
        try {
            if (context != null) {
                // Values 0 and 8 go to the handler as message 17. If the handler is null, the
                // exception is caught below and nothing happens.
                if (appStop == 0
                        || appStop == 8) {
                    handler.sendEmptyMessage(17);
                } else {
                    Intent intent = new Intent();
                    intent.setAction("nl.ixvoza.ptt.action.app_stop");
                    // For every other value the broadcast carries false in its extra.
                    intent.putExtra("nl.ixvoza.ptt.extra.app_stop", false);
                    IntentDispatcher.sendBroadcast(context, intent);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // ********************************************************//
    // engineListener is registered with Engine Interface //
    // ********************************************************//

    @SuppressWarnings("unused")
    @Override
    public synchronized void onFullRecord(String displayName, String number, String originatorName,
    		long callId,CallType callType, String groupId) {
        // Runs under this object's lock, so incoming-call callbacks are handled one at a time. Any
        // exception is logged and dropped.
        try {
            Logger.logDebugFormat(logTag, "KN_OnCallIncomingCB callId: " + callId);
            AppSettings.storedTimestamp = System.currentTimeMillis();
            try {
                ((StartupActivity) DataConnectionControl.getInstance()
                        .getAppContext()).finishCameraAndGalleryScreens();
            } catch (Exception ex) {
                Logger.logDebugFormat(logTag, "---" + ex.getMessage());
            }
            // Report the current app state to CDE
            final Thread appStateToCDE = new Thread() {

                @Override
                public void run() {
                    Thread.currentThread().setName("appStateToCDE Thread");
                    KN_APP_STATE state = KN_APP_STATE.KN_APP_STATE_INVALID;

                    KN_APP_STATE currentAppState;
                    // The state reported to the engine follows whether mobile data is enabled, not
                    // whether the app is visible: background when data is disabled, foreground
                    // otherwise.
                    if(!DataConnectionControl.getInstance().isMobileDataEnabled()){
                        currentAppState = KN_APP_STATE.KN_APP_STATE_BACKGROUND;
                    }else{
                        currentAppState = KN_APP_STATE.KN_APP_STATE_FOREGROUND;
                    }

                    final CdeEngine pocEngineMgr = (CdeEngine) ServiceLocator
                            .getInstance().getInterface(
                                    ServiceId.ENUM_CDE_INTERFACE);
                    if (pocEngineMgr != null) {
                        pocEngineMgr.getResultForAppState(currentAppState);
                    }
                }

            };

            appStateToCDE.start();
            // Set the floor status
            MosEventsResponseHandler.getInstance().setFloorStatus(FloorStatus.ENUM_FLOOR_TAKEN);
            Logger.logDebugFormat(logTag, "displayName: " + displayName);
            Logger.logDebugFormat(logTag, "number: " + number);
            Logger.logDebugFormat(logTag, "calliType: " + callType);
            Logger.logDebugFormat(logTag, "groupId: " + groupId);

            if (originatorName != null ) {
            Logger.logDebugFormat(logTag, "---- originatorName: " + originatorName
                        + " --------");
            } else {
                Logger.logDebugFormat(logTag, "------ originatorName = null -----------");
            }
            boolean isDeviceOnCall = DataConnectionControl.getInstance().isDeviceOnCall();
            // Handle the incoming call directly only when the device is not on a call
            // and the agent is in state 2 or 5
            if (!isDeviceOnCall &&
               (AgentStateMachine.getInstance().getState() == 2 ||
                AgentStateMachine.getInstance().getState() == 5)) {
               handleIncomingCall(displayName, number, originatorName, callId, callType, groupId);
            }
            else {
                // Otherwise the build flag decides. With it set, the configured call priority
                // chooses between rejecting the call and replacing the telephony call. Without it,
                // the incoming call is always ended.
                if (BuildFlags.allowIncomingCall) {
                    handleCallPriority(displayName, number, originatorName, callId, callType, groupId);
                }
                else {
                //When gsm up end the call
                Logger.logDebugFormat(logTag, "-----INCOMING NOT OK,GSM UP or User Not Logged In----");

                // The state is only logged; the call is ended whatever its value.
                int state = AgentStateMachine.getInstance().getState();
                if (state != 2) {
                    Logger.logDebugFormat(logTag,"------ State is not logged in; state =  " + state	+ " ----");
                }


                final Thread endCallThread = new Thread() {

                    @Override
                    public void run() {
                        Thread.currentThread().setName("endCall Thread");
                        final CallsManager callsMgr = (CallsManager) ServiceLocator
                                .getInstance().getInterface(
                                        ServiceId.ENUM_CALLS_INTERFACE);
                        if (callsMgr != null) {
                            // The call id is passed as its decimal string, so 42 becomes "42".
                            callsMgr.endCall(Long.toString(callId));
                        }
                    }

                };
                endCallThread.start();
                }

            }

        } catch (Exception e) {
            Logger.logException(logTag, e);
        }
    }

    /**
     * Presents an accepted incoming call. Shared flags and the call JSON are set on the calling
     * thread, and the rest runs on the startup activity's UI thread. If no activity is available,
     * the flags stay set but nothing is shown.
     */
    private void handleIncomingCall(final String displayName,
			final String number, final String originatorName, final long callid,
            final CallType calltype,final String groupId) {
        CallIdStore.getInstance().registerGsmCallRequest();
        Logger.logDebugFormat(logTag, "Northwind Accessory Cmd Receiver: " +
               "ENUM_EVENT_INCOMING_CALL_REQ send Requst ---  ");
        EventListener transportManager = (EventListener) ServiceLocator
                .getInstance().getInterface(ServiceId.ENUM_TRANSPORT_INTERFACE);
        transportManager.onRequest(RequestEvent.ENUM_EVENT_INCOMING_CALL_REQ);
        Logger.logDebugFormat(logTag, "Northwind Accessory Cmd Receiver: EnumEventRequests " +
               RequestEvent.ENUM_EVENT_INCOMING_CALL_REQ);

        KeyguardState.getInstance().updateAppStateFromForeground();
        AppSettings.featureFlagG = true;
        AppSettings.lastTimestampP = System.currentTimeMillis();
        // populated thread data for UI notification
        AppSettings.presetArray = GroupJsonUtil.toIncomingCallJson(displayName, number,
                originatorName, callid,	calltype.getValue(), groupId);

        try {
            if (DeviceCapabilities.isSamsungVariantV()) {
                ((StartupActivity) DataConnectionControl.getInstance()
                        .getAppContext()).clearWindowFlags();
            }
        } catch(Exception ex) {
            Logger.logDebugFormat(logTag, "---" + ex.getMessage());
        }
        // The 4033 device is brought to the front here, before the UI work is posted. Every other
        // device is brought to the front inside the posted runnable, so each call does it exactly
        // once.
        if (DeviceCapabilities.isOneTouch4033Device()) {
            bringAppToForeground(20);
        }
        final StartupActivity activity = (StartupActivity) DataConnectionControl
                .getInstance().getAppContext();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {

                public void run() {
                    collapseStatusBar();


                    // The runnable reads the shared static JSON when it runs, not the value built
                    // above, so it checks for null again.
                    if (AppSettings.presetArray != null) {
                        Logger.logDebugFormat(Logger.defaultTag,
                                Logger.csk1Tag, Logger.pltUiTag, "CALLED RECEIVER_CALL_INCOMING");
                        String uiCB = "javascript:CallStatusCB.callIncoming("
                                + AppSettings.presetArray + ")";
                        JsBridge.getInstance().callJsFunction(uiCB);
                        AppSettings.featureFlagE = true;
                        ConnectionSettings.getInstance().setActiveCall(
                                true);

                        if (AppSettings2.getInstance().isVibrateCallOn()) {
                            // Vibration is set to 1000 ms when the ringer mode is anything but
                            // silent, or when the call state is 2 even in silent mode.
                            if(!ApiAgent.getInstance().getRingerModeName().equals(SILENT_MODE) ||
                                 AppSettings.getInstance().getCallState() == 2) {
                                DataConnectionControl.getInstance().setDuration(1000);
                            }
                        }
                        // Invoke second display
                        if (AppSettings.featureFlagBigC) {
                            SecondaryDisplayNotificationManager.getInstance()
                                    .setCallType(
                                            context.getString(R.string.str_ptt_call));
                            if (originatorName != null) {
                                SecondaryDisplayNotificationManager.getInstance()
                                        .setDisplayName(displayName);
                            }
                            // For an ad hoc group call, this name replaces any originator name set
                            // just above.
                            if (calltype == CallType.ENUM_ADHOC_GROUP_CALL) {
                                SecondaryDisplayNotificationManager.getInstance()
                                        .setDisplayName(
                                                PocApplication.appContext
                                                        .getString(R.string.str_quick_group_name));
                            }
                            SecondaryDisplayNotificationManager.getInstance()
                                    .showNotification(1);

                        }
                    }
                    if (!DeviceCapabilities.isOneTouch4033Device()) {
                        bringAppToForeground(0);
                        if (DeviceCapabilities.getModel().contains("E6810")
                                && KeyguardState.getInstance().isDeviceLocked() && !DataConnectionControl.getInstance().isWifiUp()) {
                            bringToFrontTimer.start();
                        }
                    }
                    if (DeviceCapabilities.isTabletContext(getContext())) {
                        activity.lockSystemOrientation();
                    }
                    if (KeyguardState.getInstance().isDeviceLocked() && DeviceCapabilities.isSamsungVariantV()) {
                        activity.lockSystemPortrait();
                    }
                    if(AppSettings2.getInstance().isBackgroundCallMode()){
                        KeyguardState.getInstance().setAppState(false);
                    }
                }
            });
        }

    }

    private void handleCallPriority(final String displayName, final String number,
            final String originatorName, final long callid,
            final CallType calltype, final String groupId) {

        String callPriority = AppSettings2.getInstance().getCallPriority();

        // The stored priority must be a decimal integer; surrounding spaces are trimmed, so " 2 "
        // reads as 2. A null or non-numeric value throws here, and the catch in onFullRecord then
        // leaves the incoming call neither ended nor shown.
        switch (Integer.parseInt(callPriority.trim())) {
            // Priorities 0 and 1 reject the incoming call by ending it on a worker thread, the
            // same as when incoming calls are not allowed at all.
            case 0:
            case 1:
                Logger.logDebugFormat(logTag, "-----INCOMING NOT OK,GSM UP or User Not Logged In----");

                int state = AgentStateMachine.getInstance().getState();
                if (state != 2) {
                    Logger.logDebugFormat(logTag,"------ State is not logged in; state =  " + state	+ " ----");
                }
                final Thread endCallThread = new Thread() {

                    @Override
                    public void run() {
                        Thread.currentThread().setName("handleCallPriorities Thread");
                        final CallsManager callsMgr = (CallsManager) ServiceLocator
                                .getInstance().getInterface(
                                        ServiceId.ENUM_CALLS_INTERFACE);
                        if (callsMgr != null) {
                            callsMgr.endCall(Long.toString(callid));
                        }
                    }

                };
                endCallThread.start();
                break;
            // Priority 2 lets the incoming call win. The flags are set to an active call with no
            // telephony call before that call is ended, and only then is the incoming call
            // handled.
            case 2:
                ConnectionSettings.getInstance().setActiveCall(true);
                ConnectionSettings.getInstance().setDeviceOnGsmCall(false);
                endCallViaTelephony();
                handleIncomingCall(displayName, number,
                        originatorName, callid, calltype, groupId);
                break;
            // Any other priority does nothing, so the incoming call is neither ended nor
            // presented.
            default:
                break;
        }

    }

    /**
     * Ends the current telephony call through the hidden getITelephony method, reached by
     * reflection. Every failure is swallowed here, including a null context, a missing method or a
     * failing endCall, so callers carry on as if the call had ended.
     */
    private void endCallViaTelephony() {
        Class<?> c;
        try {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            c = Class.forName(telephony.getClass().getName());
            Method m = c.getDeclaredMethod("getITelephony");
            m.setAccessible(true);
            ITelephony telephonyService = (ITelephony) m.invoke(telephony);
            telephonyService.endCall();
        } catch (Exception e) {

        }

    }

}
