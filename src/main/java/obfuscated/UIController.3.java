package obfuscated;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.PowerManager;
import android.os.SystemClock;
import com.kn.jni.KN_APP_STATE;
import com.fenmezo.PocApplication;
import com.fenmezo.ble.BluetoothLeService;
import com.fenmezo.jni.JNIBridge;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

import nl.ixvoza.ptt.StartupActivity;
import nl.ixvoza.ptt.receivers.AlertRepeateReceiver;
import nl.ixvoza.ptt.receivers.AppRestartAlarmReceivcer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives engine operation results as a CallEventListener. For each result it moves
 * UiEventStateMachine and AppRestartStateMachine, manages the sync-end and wait timers, and
 * notifies the web UI by sending JavaScript strings through JsBridge.
 */
public class UIController implements CallEventListener {
    private static UIController instance = null;

    private final String driftLockName;

    private static int maxAttempts = 5;

    private Context context;

    /**
     * Holds the object of the last group or contact request, until the matching operation result
     * consumes it.
     */
    private Object pendingObject;

    private Object pendingTelUri;

    /**
     * Holds the contacts of the pending add request. It is cleared only by a successful
     * ADD_CONTACTS result.
     */
    private Vector<ContactEntry> pendingContacts = null;

    private String[] pendingDeleteUris;

    private JSONArray contactPresenceArray = null;

    /**
     * Separates first-time setup, before the default screen is shown, from refreshes after it.
     * Many cases branch on this flag.
     */
    private boolean defaultScreenShown;

    private boolean ptxDocsLoaded;

    private boolean ignoreSyncEnd;

    private boolean isDriftLocked;

    private boolean appStartRequired;

    private boolean active;

    private ActionCallback contactsJson;

    private boolean hasSyncEndCome;

    private Callback alertState;

    private final Vector<Object> pendingCallbacks;

    private final Vector<Object> deferredCallbacks;

    private WaitTask waitTask;

    private SyncEndTimerTask callback;

    private Timer alertTimer;

    private PowerManager.WakeLock androidMWakeLock;

    private PowerManager.WakeLock partialWakeLock;

    private PowerManager powerManager;

    private Timer syncEndTimer;

    private int observerNullRetryCount;

    Timer timer;
    TimerTask timerTask;
    private final PocAlertQueue.AlertObserver alertObserver;
    private boolean enabled;

    private final Handler handler;
    Handler handler2;
    ExecutorService executor;
    final int instanceId;

    public final CountDownTimer bringToFrontTimer;
    public final CountDownTimer callbackTimer;

    /**
     * Logs out once. The state is set to 9 before engine logout, so any later run sees state 9 and
     * does nothing.
     */
    class LogoutTask extends AsyncTask {
        private LogoutTask() {}

        @Override
        protected Object doInBackground(Object[] os) {
            return runLogout((Void[]) os);
        }

        protected Void runLogout(Void... params) {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "-------- Inside Logout Task ----------");
            if (UiEventStateMachine.getInstance().getState() != 9) {
                AppNotifications.clearAllNotifications(UIController.this.getContext());
                UiEventStateMachine.getInstance().setState(9);
                CallSession engineManager = (CallSession) InterfaceRegistry.getInstance().getInterface(InterfaceType.ENUM_CDE_INTERFACE);
                if (engineManager != null) {
                    engineManager.logout();
                }
            }
            return null;
        }
    }

    @Override
    public synchronized void onOperationResult(OperationType opType, ResultCode errType) {
        try {
            // The cast runs before the switch. If the app context is not a StartupActivity, no
            // case runs at all and the ClassCastException is only printed.
            StartupActivity activity = (StartupActivity) ApiManager.getInstance().getAppContext();
            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "---------------------- Operation Type --------------" + opType + " " +
                    "EnumErrorType " + errType);

            switch (opType) {

                case ENUM_OPERATION_FALLBACK_TO_CONTACTING_SERVER: {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "---------------------- ENUM_OPERATION_FALLBACK_TO_CONTACTING_SERVER --------------");
                    UiEventStateMachine.getInstance().setState(1);
                    AppRestartStateMachine.getInstance().setState(2);
                    // The four timers are cancelled and dropped so that no sync-end or wait task
                    // fires after the fallback. Timer.cancel also stops each timer's background
                    // thread. The same teardown appears in the roaming, deactivation,
                    // deprovisioning, partial-service and network-down cases.
                    if (syncEndTimer != null) {
                        syncEndTimer.cancel();
                        syncEndTimer = null;
                    }

                    if (callback != null) {
                        callback.cancel();
                        callback = null;
                    }

                    if (alertTimer != null) {
                        alertTimer.cancel();
                        alertTimer = null;
                    }

                    if (waitTask != null) {
                        waitTask.cancel();
                        waitTask = null;
                    }

                    handleWakeLockEvent(1, 0L);
                    AppLogger.logPluginCall(AppLogger.JAVASCRIPT_TAG, AppLogger.JAVA_TAG, AppLogger.NATIVE_TAG, "CALLED ENUM_STATE_FALLBACK_TO_CONTACTING_SERVER");
                    String uiCB = "javascript: CdeLifeCycleCB.retryLoginCB()";
                    JsBridge.getInstance().callJsFunction(uiCB);
                    break;
                }

                case ENUM_OPERATION_APP_SERVICE_ACTIVATE: {
                    System.out.println("operationStatus ENUM_OPERATION_APP_SERVICE_ACTIVATE ...");
                    if (errType == ResultCode.ENUM_SUCCESS) {
                        System.out.println("operationStatus ENUM_OPERATION_APP_SERVICE_ACTIVATE ... 1 ");
                        UiEventStateMachine.getInstance().setState(16);
                        AppRestartStateMachine.getInstance().setState(48);
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "--- Dropping Visual Info Table -----");
                        ImageColorDBHelper.getInstance().dropTable();
                        ImageColorDBHelper.getInstance().createTable();
                        AppLogger.logPluginCall(AppLogger.JAVASCRIPT_TAG, AppLogger.JAVA_TAG, AppLogger.NATIVE_TAG, "CALLED ENUM_STATE_ACTIVATION_PROMPT");
                        AudioRouting.getInstance().resetRouting();
                        checkActivationMode();

                    } else if (errType == ResultCode.ENUM_ACTIVATION_SMS_DELIVERY_FAILED) {
                        System.out.println("operationStatus ENUM_OPERATION_APP_SERVICE_ACTIVATE ... 2 ");
                        UiEventStateMachine.getInstance().setState(8);
                        AppRestartStateMachine.getInstance().setState(32);
                        GlobalSettingsAgent.getInstance().setClientActivated(false);
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "---------- ENUM_STATE_ACTIVATION_SMS_FAILED --------");
                        AppLogger.logPluginCall(AppLogger.JAVASCRIPT_TAG, AppLogger.JAVA_TAG, AppLogger.NATIVE_TAG, "CALLED ENUM_STATE_ACTIVATION_SMS_FAILED");
                        ApiManager.getInstance().enableDataForId(3L);
                        // The failure callback is posted to the activity's UI thread. The state
                        // changes above have already been applied on the calling thread.
                        activity.runOnUiThread(new Runnable() {
                            public void run() {
                                AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "--- Normal SMS failed -----");
                                String uiCB = "javascript: CdeLifeCycleCB.activationFailureCB()";
                                JsBridge.getInstance().callJsFunction(uiCB);
                            }
                        });
                    } else if (errType == ResultCode.ENUM_INVALID_PTT_SUBSCRIBER) {
                        System.out.println("operationStatus ENUM_OPERATION_APP_SERVICE_ACTIVATE ... 3 ");
                        UiEventStateMachine.getInstance().setState(8);
                        AppRestartStateMachine.getInstance().setState(33);
                        GlobalSettingsAgent.getInstance().setClientActivated(false);
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "---------- ENUM_STATE_INVALID_PTT_SUBSCRIBER --------");
                        GlobalSettingsAgent.getInstance().clearLaunchedState();
                        AppLogger.logPluginCall(AppLogger.JAVASCRIPT_TAG, AppLogger.JAVA_TAG, AppLogger.NATIVE_TAG, "CALLED ENUM_STATE_INVALID_PTT_SUBSCRIBER");
                        String uiCB = "javascript: CdeLifeCycleCB.activationInvalidSubscriberCB()";
                        JsBridge.getInstance().callJsFunction(uiCB);
                    } else if (errType == ResultCode.ENUM_DEVICE_NOT_SUPPORTED) {
                        System.out.println("operationStatus ENUM_OPERATION_APP_SERVICE_ACTIVATE ... 4 ");
                        UiEventStateMachine.getInstance().setState(8);
                        AppRestartStateMachine.getInstance().setState(34);
                        GlobalSettingsAgent.getInstance().setClientActivated(false);
                        AppLogger.logPluginCall(AppLogger.JAVASCRIPT_TAG, AppLogger.JAVA_TAG, AppLogger.NATIVE_TAG, "CALLED ENUM_STATE_DEVICE_NOT_SUPPORTED");
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "---------- ENUM_STATE_DEVICE_NOT_SUPPORTED --------");
                        String uiCB = "javascript: CdeLifeCycleCB.activationDeviceNotSupportedCB()";
                        JsBridge.getInstance().callJsFunction(uiCB);
                    } else if (errType == ResultCode.ENUM_VERSION_NOT_SUPPORTED) {
                        System.out.println("operationStatus ENUM_OPERATION_APP_SERVICE_ACTIVATE ...");

                        UiEventStateMachine.getInstance().setState(8);
                        AppRestartStateMachine.getInstance().setState(35);
                        GlobalSettingsAgent.getInstance().setClientActivated(false);
                        AppLogger.logPluginCall(AppLogger.JAVASCRIPT_TAG, AppLogger.JAVA_TAG, AppLogger.NATIVE_TAG, "CALLED ENUM_VERSION_NOT_SUPPORTED");
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "---------- ENUM_VERSION_NOT_SUPPORTED --------");
                        String uiCB = "javascript: CdeLifeCycleCB.versionNotSupportedCB()";
                        JsBridge.getInstance().callJsFunction(uiCB);
                    } else {
                        System.out.println("operationStatus ENUM_OPERATION_APP_SERVICE_ACTIVATE ... 5 ");
                        GlobalSettingsAgent.getInstance().setClientActivated(false);
                        UiEventStateMachine.getInstance().setState(8);
                        AppRestartStateMachine.getInstance().setState(36);
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "--- ENUM_STATE_ACTIVATION_FAILED ---- ");
                        AppLogger.logPluginCall(AppLogger.JAVASCRIPT_TAG, AppLogger.JAVA_TAG, AppLogger.NATIVE_TAG, "CALLED ENUM_STATE_ACTIVATION_FAILED");
                        // The toast is shown only when the app is in the background. The
                        // activationFailureCB callback below is sent in both cases.
                        if (!ApiManager.getInstance().isAppInForeground()) {
                            ToastController.getInstance().showToast(getContext().getString(nl.ixvoza.ptt.R.string.str_activation_failed));
                        }

                        String uiCB = "javascript: CdeLifeCycleCB.activationFailureCB()";
                        JsBridge.getInstance().callJsFunction(uiCB);
                    }
                    break;
                }
                case ENUM_OPERATION_APP_INIT: {

                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "-------- CALL JAVASCRIPT ------------");

                    // Only these three APP_INIT results are handled. Any other result only logs.
                    if (errType == ResultCode.ENUM_CELLULAR_NETWORK_DISABLED) {
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "-------- ENUM_CELLULAR_NETWORK_DISABLED ------------");

                        UiEventStateMachine.getInstance().setState(7);
                        AppRestartStateMachine.getInstance().setState(22);
                        // This records that the app must be started once the network returns. The
                        // flag is consumed in the NETWORK_UP case.
                        appStartRequired = true;
                        ApiManager.getInstance().sendNetworkDown();

                        AppLogger.logPluginCall(AppLogger.JAVASCRIPT_TAG, AppLogger.JAVA_TAG, AppLogger.NATIVE_TAG, "CALLED ENUM_CELLULAR_NETWORK_DISABLED");
                        String uiCB = "javascript: CdeLifeCycleCB.cellularNetworkDownCB()";
                        JsBridge.getInstance().callJsFunction(uiCB);
                    } else if (errType == ResultCode.ENUM_NETWORK_ERROR) {
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "-------- ENUM_NETWORK_ERROR ------------");
                        UiEventStateMachine.getInstance().setState(7);
                        AppRestartStateMachine.getInstance().setState(23);
                        AppLogger.logPluginCall(AppLogger.JAVASCRIPT_TAG, AppLogger.JAVA_TAG, AppLogger.NATIVE_TAG, "CALLED ENUM_NETWORK_DOWN");
                        String uiCB = "javascript: CdeLifeCycleCB.cellularNetworkDownCB()";
                        JsBridge.getInstance().callJsFunction(uiCB);
                    } else if (errType == ResultCode.ENUM_FAILURE) {
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "--- ENUM_STATE_APP_INIT_FAILED ---- ");
                        UiEventStateMachine.getInstance().setState(7);
                        AppRestartStateMachine.getInstance().setState(24);
                        AppLogger.logPluginCall(AppLogger.JAVASCRIPT_TAG, AppLogger.JAVA_TAG, AppLogger.NATIVE_TAG, "CALLED ENUM_STATE_APP_INIT_FAILED");
                        String uiCB = "javascript: CdeLifeCycleCB.appInitFailureCB()";
                        JsBridge.getInstance().callJsFunction(uiCB);
                    }
                    break;
                }
                case ENUM_OPERATION_LOGIN_FAILED: {
                    UiEventStateMachine.getInstance().setState(7);
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "---------- ENUM_STATE_LOGIN_FAILED --------");
                    AppLogger.logPluginCall(AppLogger.JAVASCRIPT_TAG, AppLogger.JAVA_TAG, AppLogger.NATIVE_TAG, "CALLED ENUM_STATE_LOGIN_FAILED");

                    // The UI state is set to 7 for every login failure. The restart state depends
                    // on the error: 35 for an unsupported version, 25 otherwise.
                    if (errType == ResultCode.ENUM_VERSION_NOT_SUPPORTED) {
                        AppRestartStateMachine.getInstance().setState(35);
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "---------- ENUM_VERSION_NOT_SUPPORTED --------");
                        String uiCB = "javascript: CdeLifeCycleCB.versionNotSupportedCB()";
                        JsBridge.getInstance().callJsFunction(uiCB);
                    } else {
                        String uiCB = "javascript: CdeLifeCycleCB.loginFailedCB()";
                        JsBridge.getInstance().callJsFunction(uiCB);
                        AppRestartStateMachine.getInstance().setState(25);
                    }

                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "---- onSendRequest: ENUM_EVENT_REGISTER_FAILED_REQ --------");
                    TransportManager transportManager = (TransportManager) InterfaceRegistry.getInstance().getInterface(InterfaceType.ENUM_TRANSPORT_INTERFACE);
                    transportManager.sendRequest(RequestEvent.ENUM_EVENT_REGISTER_FAILED_REQ);
                    break;
                }

                case ENUM_OPERATION_APP_STOP: {

                    int appState = UiEventStateMachine.getInstance().getState();
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "------------ Logout Callback : appState = " + appState + " ---------");
                    // The offline presence notification is shown only for an activated client.
                    if (GlobalSettingsAgent.getInstance().isActivated()) {
                        AppNotifications.showPresenceNotification(getContext(), PresenceState.ENUM_PRESENCE_OFFLINE, isManualLoginRequired());
                    }
                    APIAgent.getInstance().clearCdeAlarmTimersOnLogout();
                    APIAgent.getInstance().cancelLocationThresholdAlarm();
                    AppNotifications.clearCallAlertNotification(getContext());
                    if (BuildFlags.isCouchbaseBuild) {
                        AppNotifications.clearPttNotification(getContext());
                    }
                    OnDemandLoggingHandler.cancelTimer();
                    // The app service is killed before the activity finishes. This happens whether
                    // the logout succeeded or failed; the result only changes the log line.
                    activity.killAppService();
                    if (errType == ResultCode.ENUM_SUCCESS) {
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "--- Logout success !!! ---");
                    } else {
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "--- Logout Failed !!! ---");
                    }
                    activity.finish();

                    break;
                }

                case ENUM_OPERATION_APP_LOGIN:
                    if (errType == ResultCode.ENUM_SUCCESS) {
                        // Success is only forwarded to the handler. Failure updates the state
                        // machines and calls loginFailedCB directly.
                        if (handler != null) {
                            handler.sendEmptyMessage(4);
                        }
                    } else {
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "operationStatus: ENUM_OPERATION_LOGIN_FAILED");
                        UiEventStateMachine.getInstance().setState(7);
                        AppRestartStateMachine.getInstance().setState(25);
                        String uiCB = "javascript: CdeLifeCycleCB.loginFailedCB()";
                        AppLogger.logPluginCall(AppLogger.JAVASCRIPT_TAG, AppLogger.JAVA_TAG, AppLogger.NATIVE_TAG, "CALLED ENUM_STATE_LOGIN_FAILED");
                        JsBridge.getInstance().callJsFunction(uiCB);
                    }
                    break;

                case ENUM_OPERATION_APP_START:
                    if (errType == ResultCode.ENUM_SUCCESS) {
                        if (handler != null) {
                            handler.sendEmptyMessage(3);
                        }
                    } else {
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "operationStatus: ENUM_OPERATION_LOGIN_FAILED");
                        UiEventStateMachine.getInstance().setState(7);
                        AppRestartStateMachine.getInstance().setState(25);
                        AppLogger.logPluginCall(AppLogger.JAVASCRIPT_TAG, AppLogger.JAVA_TAG, AppLogger.NATIVE_TAG, "CALLED ENUM_STATE_LOGIN_FAILED");
                        String uiCB = "javascript: CdeLifeCycleCB.loginFailedCB()";
                        JsBridge.getInstance().callJsFunction(uiCB);
                    }
                    break;
                case ENUM_OPERATION_LOGIN_SUCCESS: {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "---- operationStatus: ENUM_OPERATION_LOGIN_SUCCESS --------");
                    GlobalSettingsAgent.getInstance().setSelfMobileNumber(null);
                    String selfMobileNumber = GlobalSettingsAgent.getInstance().getSelfMobileNumber();
                    if (selfMobileNumber != null && !selfMobileNumber.isEmpty()) {

                        AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "---- createSyncAccount with Account Name : --------" + GlobalSettingsAgent.getInstance().getSelfMobileNumber());
                        createSyncAccount(selfMobileNumber);
                    }

                    if (context != null) {

                        // Mode 0 is Context.MODE_PRIVATE.
                        SharedPreferences prefs = context.getSharedPreferences("auto_start_on_power_on", 0);
                        if (prefs != null && prefs.getBoolean("client_deactivated", false)) {
                            GlobalSettingsAgent.getInstance().setFlag(true);
                            // The client_deactivated preference acts as a one-shot. When it is
                            // set, it raises the agent flag once and is then reset, so later
                            // logins skip this step.
                            prefs.edit().putBoolean("client_deactivated", false).commit();
                        }
                        // commit() is synchronous, so LAUNCHED is stored before the
                        // register-success request is sent.
                        context.getSharedPreferences("LAUNCHED", 0).edit().putBoolean("LAUNCHED", true).commit();
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "Acme Accessory Cmd Receiver:---- onSendRequest: ENUM_EVENT_REGISTER_SUCCESS_REQ --------");
                        TransportManager transportManager = (TransportManager) InterfaceRegistry.getInstance().getInterface(InterfaceType.ENUM_TRANSPORT_INTERFACE);
                        transportManager.sendRequest(RequestEvent.ENUM_EVENT_REGISTER_SUCCESS_REQ);
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "Acme Accessory Cmd Receiver: EnumEventRequests " + RequestEvent.ENUM_EVENT_INCOMING_CALL_REQ);
                        BtRfcommManager.getInstance().notifyLoginConnected();
                        BLEServiceManager.getInstance().connectBondedDevices();
                        BluetoothLeService.reconnect();

                        NetworkBearer bearerType = null;
                        CallSession pocEngineManager = (CallSession) InterfaceRegistry.getInstance().getInterface(InterfaceType.ENUM_CDE_INTERFACE);
                        if (pocEngineManager != null) {
                            bearerType = pocEngineManager.getBearerType();
                        }

                        AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "------bearerType is -----" + bearerType);

                        // Wi-Fi starts the data monitor and binds to Wi-Fi. 3G stops the monitor
                        // and binds to mobile. A null bearer, which happens when there is no
                        // engine interface, does neither.
                        if (bearerType == NetworkBearer.ENUM_NETWORK_BEARER_WIFI) {
                            ApiManager.getInstance().startDataMonitor();
                            ApiManager.getInstance().bindToWifiNetwork();
                        } else if (bearerType == NetworkBearer.ENUM_NETWORK_BEARER_3G) {
                            ApiManager.getInstance().stopDataMonitor();
                            ApiManager.getInstance().bindToMobileNetwork();
                        }

                        PocMisc.getInstance().updateFeatureFlags();

                        // The configuration and sync steps below run only on Couchbase builds. Any
                        // exception aborts them together, after logging, and LOGIN_SUCCESS
                        // handling continues with the login tasks.
                        if (BuildFlags.isCouchbaseBuild) {
                            if (DeviceSpecificConfiguration.isDeviceFlagSet()) {
                            }
                            final CouchbaseLiteManager couchBaseLiteManager = (CouchbaseLiteManager) InterfaceRegistry.getInstance().getInterface(InterfaceType.ENUM_CBLITE_INTERFACE);
                            if (couchBaseLiteManager != null) {
                                try {
                                    ((StartupActivity) ApiManager.getInstance().getAppContext()).runOnUiThread(new Runnable() {

                                        @Override
                                        public void run() {
                                            couchBaseLiteManager.isPlayServicesAvailable();
                                        }
                                    });

                                    GlobalSettingsAgent.getInstance().setSgwhbTimer(couchBaseLiteManager.getCurrentSequence());
                                    // 3600000 ms is one hour.
                                    APIAgent.getInstance().setAlarmForCDE(3600000, 999L);

                                    String selfMobileNumber1 = GlobalSettingsAgent.getInstance().getSelfMobileNumber();
                                    ServerConfig configParser = ServerConfig.getInstance();
                                    configParser.setSubscriberMdn(selfMobileNumber1);

                                    // The config is parsed here only when XCAP CGP is disabled.
                                    // Otherwise the subscriber MDN just set on the parser is read
                                    // back unchanged.
                                    if (!GlobalSettingsAgent.getInstance().isXcapCgpEnabled()) {
                                        configParser = ServerConfig.getInstance();
                                        configParser.parseConfig();
                                    }

                                    ((StartupActivity) ApiManager.getInstance().getAppContext()).runOnUiThread(new Runnable() {

                                        @Override
                                        public void run() {
                                            boolean isPlayServiceEnabled = couchBaseLiteManager.isPlayServicesAvailable();
                                            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "isPlayServiceEnabled: " + isPlayServiceEnabled);

                                            if (isPlayServiceEnabled) {
                                                GeoLocationManager knGeoLocation = (GeoLocationManager) InterfaceRegistry.getInstance().getInterface(InterfaceType.ENUM_GEOLOCATION_INTERFACE);
                                                knGeoLocation.start();
                                            }
                                        }
                                    });

                                    CouchbaseAuth couchbaseAuthSSL = (CouchbaseAuth) InterfaceRegistry.getInstance().getInterface(InterfaceType.ENUM_CBAUTH_INTERFACE);

                                    // Both init calls return before the self MDN is published and
                                    // before pullUpdates, startSync and startReplications run.
                                    couchBaseLiteManager.init();
                                    couchbaseAuthSSL.init();

                                    String selfMDN = configParser.getSubscriberMdn();
                                    GlobalSettingsAgent.getInstance().setSelfMobileNumber(selfMDN);

                                    String uiCB = "javascript: ContactMgrCB.selfMdn(" + selfMDN + ")";
                                    JsBridge.getInstance().callJsFunction(uiCB);
                                    JSONArray settingsData = SettingsMgr.getInstance().getSettingsData();
                                    uiCB = "javascript:AppSettingsCB.setSettingsData(" + settingsData + ")";
                                    JsBridge.getInstance().callJsFunction(uiCB);
                                    if (GlobalSettingsAgent.getInstance().isXcapCgpEnabled()) {
                                        SettingsMgr.getInstance().setXcapActivationStatus(true);
                                    }

                                    // Updates are pulled first, then sync is started, then
                                    // replications.
                                    couchBaseLiteManager.pullUpdates();
                                    couchBaseLiteManager.startSync();
                                    couchBaseLiteManager.startReplications();
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    AppLogger.writeUiLog("nl.ixvoza.ptt.controller.UIController", "Error!", ex);
                                }
                            }
                        }
                    }

                    // The login tasks run on every LOGIN_SUCCESS, including when context is null
                    // and the whole block above is skipped.
                    LoginTasks.getInstance().run();
                    APIAgent.getInstance().logMemoryUsage();

                    break;
                }


                case ENUM_OPERATION_LOGIN_IN_PROGRESS: {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "---------------------- ENUM_OPERATION_LOGIN_IN_PROGRESS --------------");
                    UiEventStateMachine.getInstance().setState(1);
                    AppRestartStateMachine.getInstance().setState(3);
                    AppLogger.logPluginCall(AppLogger.JAVASCRIPT_TAG, AppLogger.JAVA_TAG, AppLogger.NATIVE_TAG, "CALLED ENUM_LOGIN_RETRY_PROGRESS");
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "----- ENUM_LOGIN_RETRY_PROGRESS -----");
                    String uiCB = "javascript: CdeLifeCycleCB.loginRetryProgressCB()";
                    JsBridge.getInstance().callJsFunction(uiCB);
                    break;
                }
                case ENUM_OPERATION_SYSTEM_DATE_CHANGED: {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "operationStatus: ENUM_OPERATION_SYSTEM_DATE_CHANGED");
                    if (BuildFlags.isCouchbaseBuild) {

                        final CouchbaseLiteManager couchBaseLiteManager = (CouchbaseLiteManager) InterfaceRegistry.getInstance().getInterface(InterfaceType.ENUM_CBLITE_INTERFACE);
                        couchBaseLiteManager.handleClockChange();
                        String uiCB = "javascript:AppSettingsCB.clientTimestampChangeCB()";
                        JsBridge.getInstance().callJsFunction(uiCB);
                    }
                    // The history refresh is sent only after the default screen is shown, and
                    // never in legacy builds.
                    if (defaultScreenShown) {
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "operationStatus: ENUM_OPERATION_SYSTEM_DATE_CHANGED");
                        if (BuildFlags.isCouchbaseBuild && (!BuildFlags.isCouchbaseBuild || GlobalSettingsAgent.getInstance().isXcapCgpEnabled())) {
                        }
                        if (!BuildFlags.isLegacyBuild) {
                            JSONArray data = JsonConverter.initialHistoryToJson();
                            String uiCB = "javascript:HistoryMgrCB.updateHistoryThreadRecordsCB(" + data + ")";
                            JsBridge.getInstance().callJsFunction(uiCB);
                        }
                    }
                    break;
                }

                case ENUM_OPERATION_PUBLISH_FAILURE: {
                    try {
                        String uiCB = "javascript:CdeLifeCycleCB.selfPresenceFailedCB()";
                        JsBridge.getInstance().callJsFunction(uiCB);
                    } catch (Exception e) {
                        AppLogger.logException("nl.ixvoza.ptt.controller.UIController", e);
                    }
                    break;
                }

                case ENUM_OPERATION_FORCE_SYNC_BEGUN: {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "---- operationStatus: ENUM_OPERATION_FORCE_SYNC_BEGUN -----");
                    // isDriftLocked ends up true only if the UI state machine is in state 2 when
                    // the force sync begins. Every other state clears it.
                    isDriftLocked = false;
                    if (UiEventStateMachine.getInstance().getState() == 2) {
                        isDriftLocked = true;
                    }
                    String uiCB;
                    // If the default screen has not been shown yet, this is treated as the first
                    // sync and only syncBeginCB is sent. If it has been shown, the UI state moves
                    // to 5 and forceSyncBeginCB is sent.
                    if (!defaultScreenShown) {
                        uiCB = "javascript: CdeLifeCycleCB.syncBeginCB()";
                        JsBridge.getInstance().callJsFunction(uiCB);
                        AppRestartStateMachine.getInstance().setState(21);
                    } else {
                        UiEventStateMachine.getInstance().setState(5);
                        AppRestartStateMachine.getInstance().setState(20);
                        uiCB = "javascript: CdeLifeCycleCB.forceSyncBeginCB()";

                        if (BuildFlags.isCouchbaseBuild) {
                            if (BuildFlags.isCouchbaseBuild) {
                                if (!GlobalSettingsAgent.getInstance().isXcapCgpEnabled()) {
                                }
                                JsBridge.getInstance().callJsFunction(uiCB);
                            }
                        } else {
                            JsBridge.getInstance().callJsFunction(uiCB);
                        }
                    }

                    // Starting a new sync cancels any sync-end countdown still pending from the
                    // previous one.
                    if (callback != null) {
                        callback.cancel();
                        syncEndTimer.cancel();
                        callback = null;
                        syncEndTimer = null;
                    }
                    APIAgent.getInstance().logMemoryUsage();
                    break;
                }

                case ENUM_OPERATION_FORCE_SYNC_END: {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "operationStatus: ENUM_OPERATION_FORCE_SYNC_END");
                    if (defaultScreenShown) {
                        handleWakeLockEvent(1, 0L);
                        if (syncEndTimer != null) {
                            syncEndTimer.cancel();
                            syncEndTimer = null;
                        }

                        if (callback != null) {
                            callback.cancel();
                            callback = null;
                        }

                        // A cancelled java.util.Timer cannot be reused, and a cancelled TimerTask
                        // cannot be scheduled again. Every reschedule in this class therefore
                        // cancels both objects, drops them, and creates a fresh Timer and task.
                        syncEndTimer = new Timer();
                        callback = new SyncEndTimerTask();
                        // Each FORCE_SYNC_END seen while the default screen is shown restarts a
                        // 5000 ms (5 s) countdown. A burst of sync-end results leads to a single
                        // SyncEndTimerTask run, 5 s after the last one.
                        syncEndTimer.schedule(callback, 5000L);
                    } else {
                        isDriftLocked = false;
                        // ignoreSyncEnd works as a one-shot skip. When it is set, this sync end
                        // leaves hasSyncEndCome unchanged and clears the flag. When it is clear,
                        // hasSyncEndCome becomes true. In both cases APP_DATA_INIT is raised
                        // below.
                        if (ignoreSyncEnd == false) {
                            if (hasSyncEndCome == false) {
                                hasSyncEndCome = true;
                            }
                        } if (ignoreSyncEnd == true) {
                            ignoreSyncEnd = false;
                        }
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "mIgnoreSyncEnd : " + ignoreSyncEnd + " mHasSyncEndCome : " + hasSyncEndCome);
                        handleAppEvent(AppEvent.ENUM_EVENT_APP_DATA_INIT);
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "After Calling Handler ENUM_EVENT_APP_DATA_INIT: ");

                    }
                    APIAgent.getInstance().logMemoryUsage();
                    break;
                }

                case ENUM_OPERATION_FORCE_SYNC_FAILURE: {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "--- operationStatus: ENUM_OPERATION_FORCE_SYNC_FAILURE ---");
                    break;
                }

                case ENUM_OPERATION_FORCE_SYNC_FAILED_NW_DOWN: {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "--- operationStatus: ENUM_OPERATION_FORCE_SYNC_FAILED_NW_DOWN ---");
                    isDriftLocked = false;
                    UiEventStateMachine.getInstance().setState(3);
                    AppRestartStateMachine.getInstance().setState(18);
                    AppRestartStateMachine.getInstance().setState(19);
                    break;
                }

                case ENUM_OPERATION_CAMPED_GROUP_UPDATE: {
                    if (GlobalSettingsAgent.talkGroupEnabled) {
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "---------ENUM_OPERATION_CAMPED_GROUP_UPDATE Start---------");

                        GroupsInterface groupsManager = (GroupsInterface) InterfaceRegistry.getInstance().getInterface(InterfaceType.ENUM_GROUPS_INTERFACE);
                        CampingState campingState = groupsManager.getCampingState();

                        String campGroupId = groupsManager.getCampedGroupId();
                        GlobalSettingsAgent.getInstance().setCampGroupId(campGroupId);
                        // The session flag mirrors whether camping is ON. Every other camping
                        // state clears it.
                        if (campingState == CampingState.ENUM_CAMPING_STATE_ON) {
                            PocMisc.getInstance().setSessionFlag(true);
                        } else {
                            PocMisc.getInstance().setSessionFlag(false);
                        }

                        // The talk-group JSON is built once and passed to both the success and the
                        // failure callback.
                        JSONArray talkGroup = JsonConverter.talkGroupStatusToJson(0);

                        if (errType == ResultCode.ENUM_SUCCESS) {
                            String uiCB = "javascript: AppSettingsCB.updateTalkGroupSuccessCB(" + talkGroup + ")";
                            JsBridge.getInstance().callJsFunction(uiCB);
                        } else {
                            String uiCB = "javascript: AppSettingsCB.updateTalkGroupFailuerCB(" + talkGroup + ")";
                            JsBridge.getInstance().callJsFunction(uiCB);
                        }

                        if (BuildFlags.isRadioBuild && !DeviceSpecificConfiguration.isOneTouchModel()) {
                            // The pending and ready flags are each applied once and then cleared.
                            // If both are set, the disable runs before the enable, so Wi-Fi use
                            // ends up enabled.
                            if (PocMisc.getInstance().isPendingFlag() == true) {
                                ApiManager.getInstance().onUseWifiDisable(true);
                                PocMisc.getInstance().setPendingFlag(false);
                            }
                            if (PocMisc.getInstance().isReadyFlag() == true) {
                                ApiManager.getInstance().onUseWifiEnable(true);
                                PocMisc.getInstance().setReadyFlag(false);
                            }
                        }
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "---------ENUM_OPERATION_CAMPED_GROUP_UPDATE End---------");

                    } else {
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "---------ENUM_OPERATION_CAMPED_GROUP_UPDATE : Feature Disabled ---------");
                    }

                    break;
                }

                case ENUM_OPERATION_SIM_SWAP: {
                    UiEventStateMachine.getInstance().setState(16);
                    AppRestartStateMachine.getInstance().setState(40);
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "--- ENUM_STATE_ACTIVATION_PROMPT ---- ");
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "--- Dropping Visual Info Table -----");
                    ImageColorDBHelper.getInstance().dropTable();
                    ImageColorDBHelper.getInstance().createTable();
                    AppLogger.logPluginCall(AppLogger.JAVASCRIPT_TAG, AppLogger.JAVA_TAG, AppLogger.NATIVE_TAG, "CALLED ENUM_STATE_ACTIVATION_PROMPT");
                    AudioRouting.getInstance().resetRouting();
                    GlobalSettingsAgent.getInstance().setClientActivated(false);
                    if (BuildFlags.isCouchbaseBuild) {
                        PocMisc.getInstance().setSimSwapDetected(true);
                    }
                    checkActivationMode();
                    break;
                }

                case ENUM_OPERATION_CONFIG_URI_UPDATED: {
                    if (errType == ResultCode.ENUM_SUCCESS) {
                        ToastController.getInstance().showToast(getContext().getString(nl.ixvoza.ptt.R.string.str_side_data_reactivate));
                        UiEventStateMachine.getInstance().setState(16);
                        ImageColorDBHelper.getInstance().dropTable();
                        ImageColorDBHelper.getInstance().createTable();
                        AppLogger.logPluginCall(AppLogger.JAVASCRIPT_TAG, AppLogger.JAVA_TAG, AppLogger.NATIVE_TAG, "CALLED ENUM_STATE_ACTIVATION_PROMPT");
                        AudioRouting.getInstance().resetRouting();
                        checkActivationMode();
                    }
                    break;
                }

                case ENUM_OPERATION_SET_SELF_NAME_BLOCK_STATUS: {
                    setSelfNameBlockingStatus();
                    break;
                }

                case ENUM_OPERATION_ALL_REG_SUCCESS: {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "---------------------- ENUM_OPERATION_ALL_REG_SUCCESS --------------");
                    // Registration is no longer pending, and active becomes true. active is what
                    // lets TRANSPORT_SUCCESS reschedule the wait task.
                    GlobalSettingsAgent.registrationPending = false;
                    UiEventStateMachine.getInstance().setState(2);
                    AppRestartStateMachine.getInstance().setState(9);
                    active = true;

                    if (DeviceSpecificConfiguration.isNotTablet()) {
                        if (PocMisc.getInstance().isNwkFlag() == false) {
                            // The JNI event is sent from a new thread, so it does not run while
                            // this synchronized method holds the lock. It is sent only on
                            // non-tablets whose network flag is false.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    Thread.currentThread().setName("EVENT OUTGOING CALL Thread");
                                    JNIBridge.receivedEvent(1, -1L);
                                }
                            }).start();
                        }
                    }
                    // This work runs on its own thread, outside the lock. defaultScreenShown is
                    // read when the thread runs, not when the result arrived. Exceptions here are
                    // caught inside the thread, not by the method's catch.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.currentThread().setName("UIC Thread");
                                ApiManager.getInstance().changeDrxMode();

                                if (BuildFlags.isLoggingBuild) {
                                    int streamType = DeviceSpecificConfiguration.getDefaultAudioStream();
                                    String uiCB = "javascript: PlatformSpec.setStreamType(" + streamType + ")";
                                    JsBridge.getInstance().callJsFunction(uiCB);
                                    VolumeController.getInstance(context).sendVolumeLevelsToUi();
                                }

                                JSONArray data = ((GroupsManager) InterfaceRegistry.getInstance().getInterface(InterfaceType.ENUM_GROUPS_INTERFACE)).getStoredGroups();
                                JSONArray data2 = null;
                                JSONArray tgscArray = null;

                                if (BuildFlags.isCouchbaseBuild && (!BuildFlags.isCouchbaseBuild || GlobalSettingsAgent.getInstance().isXcapCgpEnabled())) {
                                }
                                if (!BuildFlags.isLegacyBuild) {
                                    data2 = JsonConverter.initialHistoryToJson();
                                }

                                if (GlobalSettingsAgent.tgscEnabled) {
                                    if (BuildFlags.isCouchbaseBuild) {
                                        if (BuildFlags.isCouchbaseBuild) {
                                            if (!GlobalSettingsAgent.getInstance().isXcapCgpEnabled()) {
                                            }
                                            tgscArray = ((CallSession) InterfaceRegistry.getInstance().getInterface(InterfaceType.ENUM_CDE_INTERFACE)).getTgscGroups();
                                        }
                                    } else {
                                        tgscArray = ((CallSession) InterfaceRegistry.getInstance().getInterface(InterfaceType.ENUM_CDE_INTERFACE)).getTgscGroups();
                                    }
                                }

                                GlobalSettingsAgent.getInstance().setSelfMobileNumber(null);

                                String uiCB;

                                // The database is reset and its views rebuilt only before the
                                // default screen has been shown. Later re-registrations keep the
                                // existing data.
                                if (BuildFlags.isCouchbaseBuild && !defaultScreenShown) {
                                    CouchbaseLiteManager couchBaseLiteManager = (CouchbaseLiteManager) InterfaceRegistry.getInstance().getInterface(InterfaceType.ENUM_CBLITE_INTERFACE);
                                    if (!GlobalSettingsAgent.getInstance().isXcapCgpEnabled()) {
                                    }
                                    couchBaseLiteManager.resetDatabase();
                                    couchBaseLiteManager.createViews();
                                }

                                if (BuildFlags.isCouchbaseBuild) {
                                    CouchbaseLiteManager couchBaseLiteManager = (CouchbaseLiteManager) InterfaceRegistry.getInstance().getInterface(InterfaceType.ENUM_CBLITE_INTERFACE);
                                    couchBaseLiteManager.setSyncMode(3);
                                }
                                JsBridge jsIntf = JsBridge.getInstance();
                                CallSession mgr = (CallSession) InterfaceRegistry.getInstance().getInterface(InterfaceType.ENUM_CDE_INTERFACE);
                                ClientType clientType = mgr.getClientType();
                                GlobalSettingsAgent.getInstance().setClientType(clientType);
                                if (clientType == ClientType.ENUM_INTER_OP_DONOR_RADIO) {
                                    ApiManager.getInstance().startSensorListener();
                                }

                                // A JSONException while filling the country fields is ignored. The
                                // object is sent with whatever fields were added before the
                                // failure.
                                JSONObject countryMDNPrefix = new JSONObject();
                                try {
                                    countryMDNPrefix.put("countryCode", DialPlan.getInstance().getCountryCode());
                                    countryMDNPrefix.put("countryIDD", DialPlan.getInstance().getLocalPrefix());
                                    countryMDNPrefix.put("countryNDD", DialPlan.getInstance().getDialPlanPrefix());
                                } catch (JSONException e) {
                                }
                                uiCB = "javascript: PlatformSpec.setCountryCode(" + countryMDNPrefix + ")";
                                jsIntf.callJsFunction(uiCB);
                                setSelfNameBlockingStatus();
                                JSONArray alertTones = GlobalSettingsAgent.getInstance().getAlertTones();
                                uiCB = "javascript: AppSettingsCB.setAlertToneData(" + alertTones + ")";
                                jsIntf.callJsFunction(uiCB);
                                if (BuildFlags.isCouchbaseBuild) {
                                    JSONArray gcmAlertTones = GlobalSettingsAgent.getInstance().getAlertTones();
                                    uiCB = "javascript: AppSettingsCB.setMessageAlertToneData(" + gcmAlertTones + ")";
                                    jsIntf.callJsFunction(uiCB);
                                    uiCB = "javascript: AppSettingsCB.setGeoFenceAlertToneData(" + gcmAlertTones + ")";
                                    jsIntf.callJsFunction(uiCB);
                                }
                                if (!BuildFlags.isCouchbaseBuild) {
                                    JSONArray settingsData = SettingsMgr.getInstance().getSettingsData();
                                    uiCB = "javascript:AppSettingsCB.setSettingsData(" + settingsData + ")";
                                    jsIntf.callJsFunction(uiCB);
                                    if (GlobalSettingsAgent.getInstance().isXcapCgpEnabled()) {
                                        SettingsMgr.getInstance().setXcapActivationStatus(true);
                                    }
                                }
                                String selfMDN = GlobalSettingsAgent.getInstance().getSelfMobileNumber();
                                uiCB = "javascript: ContactMgrCB.selfMdn(" + selfMDN + ")";
                                jsIntf.callJsFunction(uiCB);

                                if (BuildFlags.isCouchbaseBuild && (!BuildFlags.isCouchbaseBuild || GlobalSettingsAgent.getInstance().isXcapCgpEnabled())) {
                                }
                                // The group collection is pushed only before the default screen is
                                // shown. data is nulled once it has been turned into the callback
                                // string, to drop the reference early.
                                if (!defaultScreenShown) {
                                    String groupCB = "javascript: CdeLifeCycleCB.groupCollectionCB(" + data + ")";
                                    data = null;
                                    jsIntf.callJsFunction(groupCB);

                                }
                                if (!BuildFlags.isLegacyBuild) {
                                    uiCB = "javascript:HistoryMgrCB.updateHistoryThreadRecordsCB(" + data2 + ")";
                                    data2 = null;
                                    jsIntf.callJsFunction(uiCB);
                                }
                                if (GlobalSettingsAgent.tgscEnabled && !defaultScreenShown) {
                                    String tgscGroupsCB = "javascript: CdeLifeCycleCB.tgscCollectionCB(" + tgscArray + ")";
                                    jsIntf.callJsFunction(tgscGroupsCB);
                                }

                                AppLogger.writePltLog("nl.ixvoza.ptt.controller.UIController", "TGSc Lists Synced");

                                if (BuildFlags.isLegacyBuild) {
                                    CallSession engine = (CallSession) InterfaceRegistry.getInstance().getInterface(InterfaceType.ENUM_CDE_INTERFACE);
                                    int value = engine.getConfigInfo(ConfigInfoType.ENUM_IPA_ALERT_TIMER_CONFIG_INFO);
                                    setIpaAlertTimer(value);
                                    // The legacy-only engine config push, the clearing of pending
                                    // actions and setSyncComplete(true) happen only on the first
                                    // registration, before the default screen.
                                    if (!defaultScreenShown) {
                                        sendEngineConfig();
                                        clearPendingActions();
                                        setSyncComplete(true);
                                    }
                                }

                                JSONArray usageInfo = SettingsMgr.getInstance().getUsageInfo();
                                uiCB = "javascript:AppSetting.onSuccessUsageInfo(" + usageInfo + ")";
                                jsIntf.callJsFunction(uiCB);
                                PttDeviceSupport.getInstance().configurePttKey(ApiManager.getInstance().getPhoneType());

                                if (GlobalSettingsAgent.talkGroupEnabled) {
                                    JSONArray talkGroupData = JsonConverter.campingStateToJson();
                                    uiCB = "javascript: AppSettingsCB.updateTalkGroupCB(" + talkGroupData + ")";
                                    jsIntf.callJsFunction(uiCB);
                                }

                                // A JSONException here is ignored, and the version object is sent
                                // with only the fields added before it.
                                JSONObject appVersion = new JSONObject();
                                try {

                                    appVersion.put("platform", APIAgent.getInstance().getPlatformVersionTag());
                                    appVersion.put("cblversion", APIAgent.getInstance().getAndroidCblTag());
                                    appVersion.put("engine", APIAgent.getInstance().getCdeInterfaceString());
                                    appVersion.put("version", APIAgent.getInstance().getAppVersion());

                                } catch (JSONException e) {

                                }
                                uiCB = "javascript:AppSettingsCB.setAppVersion(" + appVersion + ")";
                                jsIntf.callJsFunction(uiCB);

                                SubscriptionKind type = CdeLifeCycleManager.getInstance().getSubscriptionType();
                                uiCB = "javascript:CdeLifeCycleCB.subscriptionTypeCB(" + type.getValue() + ")";
                                jsIntf.callJsFunction(uiCB);
                                data = null;
                                data2 = null;

                                if (ApiManager.getInstance().isOnGsmCall()) {
                                    uiCB = "javascript:PocAlert.setDeviceOnGsmCall(true)";
                                    JsBridge.getInstance().callJsFunction(uiCB);
                                }

                                if (GlobalSettingsAgent.tgscEnabled) {

                                    if (BuildFlags.isCouchbaseBuild) {
                                        if (BuildFlags.isCouchbaseBuild) {
                                            if (!GlobalSettingsAgent.getInstance().isXcapCgpEnabled()) {
                                            }
                                            sendTgscModeStatus();
                                        }
                                    } else {
                                        sendTgscModeStatus();
                                    }
                                    sendEngineConfig();
                                }
                                if (GlobalSettingsAgent.cqiEnabled || GlobalSettingsAgent.cqiReportingEnabled) {
                                    sendCqiConfigInfo();
                                }

                                // The wake-lock event and the wait-task reschedule come last. An
                                // exception in any earlier step of this thread skips them.
                                int cntContact = ContactsManager.getInstance().getContactCount();
                                handleWakeLockEvent(1, 0L);
                                if (alertTimer != null) {
                                    alertTimer.cancel();
                                    alertTimer = null;
                                }
                                if (waitTask != null) {
                                    waitTask.cancel();
                                    waitTask = null;
                                }
                                alertTimer = new Timer();
                                waitTask = new WaitTask();
                                // The delay grows with the contact count and uses integer
                                // division. For example, 250 contacts give 25, so 25000 ms. Any
                                // count from 0 to 9 gives 0, so the task runs at once.
                                alertTimer.schedule(waitTask, (cntContact / 10) * 1000);
                                AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "ENUM_OPERATION_ALL_REG_SUCCESS Wait Task expire time in Sec= " + (cntContact / 10));


                            } catch (Exception ex) {
                                ex.printStackTrace();
                                AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "---------- Exception ENUM_OPERATION_ALL_REG_SUCCESS----");
                            }
                        }
                    }).start();

                    new Thread() {
                        @Override
                        public void run() {
                            Thread.currentThread().setName("PocStateToCDE Thread");

                            // The foreground check runs on this thread when it starts, so it
                            // reflects the app state at that moment.
                            KN_APP_STATE state = KN_APP_STATE.KN_APP_STATE_INVALID;
                            KN_APP_STATE currentAppState;

                            if (ApiManager.getInstance().isAppInForeground() == false) {
                                currentAppState = KN_APP_STATE.KN_APP_NON_CALL_STATE_BACKGROUND;
                            } else {
                                currentAppState = KN_APP_STATE.KN_APP_NON_CALL_STATE_FOREGROUND;
                            }
                            CallSession pocEngineMgr = (CallSession) InterfaceRegistry.getInstance().getInterface(InterfaceType.ENUM_CDE_INTERFACE);
                            if (pocEngineMgr != null) {
                                pocEngineMgr.setAppState(currentAppState);
                            }
                        }
                    }.start();

                    APIAgent.getInstance().logMemoryUsage();
                    break;
                }

                // This runs only on Couchbase builds. Any failure, including a JSONException from
                // building the config object, is logged, and the remaining steps of the case are
                // skipped.
                case ENUM_OPERATION_GET_CONFIG: {
                    if (BuildFlags.isCouchbaseBuild) {
                        try {
                            ServerConfig configParser = ServerConfig.getInstance();
                            configParser.parseConfig();

                            String selfMDN = configParser.getSubscriberMdn();
                            GlobalSettingsAgent.getInstance().setSelfMobileNumber(selfMDN);

                            CouchbaseLiteManager couchBaseLiteManager = (CouchbaseLiteManager) InterfaceRegistry.getInstance().getInterface(InterfaceType.ENUM_CBLITE_INTERFACE);
                            CouchbaseAuth couchbaseAuthSSL = (CouchbaseAuth) InterfaceRegistry.getInstance().getInterface(InterfaceType.ENUM_CBAUTH_INTERFACE);

                            couchBaseLiteManager.init();
                            couchbaseAuthSSL.init();

                            String uiCB = "javascript: ContactMgrCB.selfMdn(" + selfMDN + ")";

                            JsBridge.getInstance().callJsFunction(uiCB);
                            couchBaseLiteManager.startSync();
                            couchBaseLiteManager.startReplications();
                            JSONObject obj = new JSONObject();
                            JSONArray array = new JSONArray();
                            obj.put("cbMdn", configParser.getSubscriberMdn());
                            obj.put("cbPV", configParser.getPvVersion());
                            obj.put("cbPttDb", "pttdata");
                            obj.put("cbPttUrl", configParser.getPttServerUrl());
                            obj.put("cbPassword", "<CBL_PASSWORD>");
                            array.put(obj);
                            uiCB = "javascript: CdeLifeCycleCB.subConfigInfoCB(" + array + ")";
                            JsBridge.getInstance().callJsFunction(uiCB);
                        } catch (Exception e) {
                            AppLogger.writeUiLog("nl.ixvoza.ptt.controller.UIController", "---------------Error----------!", e);
                        }
                    }
                    break;
                }

                case ENUM_OPERATION_CONFIG_CHANGE: {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "--- ENUM_OPERATION_CONFIG_CHANGE ---");
                    AppLogger.logPluginCall(AppLogger.JAVASCRIPT_TAG, AppLogger.JAVA_TAG, AppLogger.NATIVE_TAG, "CALLED ENUM_STATE_CONFIG_CHANGE");
                    String uiCB = "javascript: CdeLifeCycleCB.configChangeCB()";
                    JsBridge.getInstance().callJsFunction(uiCB);
                    break;
                }

                case ENUM_CONTACT_LIST_UPDATED: {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "---- operationStatus: --- ENUM_CONTACT_LIST_UPDATED ---");
                    int state = UiEventStateMachine.getInstance().getState();
                    // For contact and group list updates, the only action is logging when the UI
                    // state is not 2.
                    if (state != 2) {
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "----- State is not logged in;State = " + state + " -------");
                    }
                    break;
                }

                case ENUM_GROUP_LIST_UPDATED: {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "---- operationStatus: --- ENUM_GROUP_LIST_UPDATED ---");
                    int state = UiEventStateMachine.getInstance().getState();
                    if (state != 2) {
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "----- State is not logged in;State = " + state + " -------");
                    }
                    break;
                }

                case ENUM_OPERATION_SERVER_FORCED_LOGOUT: {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "-- ENUM_OPERATION_SERVER_FORCED_LOGOUT --");
                    ApiManager.getInstance().stopServices();
                    // State -1 is set right after the services are stopped, before notifications
                    // and alerts are cleared and the app service is killed.
                    UiEventStateMachine.getInstance().setState(-1);
                    AppNotifications.clearCallAlertNotification(getContext());
                    if (BuildFlags.isCouchbaseBuild) {
                        AppNotifications.clearPttNotification(getContext());
                    }
                    PocAlertQueue.getInstance().clearAlerts();
                    AppNotifications.showPresenceNotification(activity, PresenceState.ENUM_PRESENCE_OFFLINE, false);
                    OnDemandLoggingHandler.cancelTimer();
                    activity.killAppService();
                    break;
                }

                case ENUM_OPERATION_RESTART_APPLICATION: {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "operationStatus() >> ENUM_OPERATION_RESTART_APPLICATION");
                    AppNotifications.clearCallAlertNotification(getContext());
                    if (BuildFlags.isCouchbaseBuild) {
                        AppNotifications.clearPttNotification(getContext());
                    }
                    AppNotifications.showPresenceNotification(activity, PresenceState.ENUM_PRESENCE_OFFLINE, false);
                    OnDemandLoggingHandler.cancelTimer();
                    // The explicit intent carries the restart action, and AppRestartAlarmReceivcer
                    // receives it when the alarm fires.
                    Intent intent = new Intent(context, AppRestartAlarmReceivcer.class);
                    intent.setAction("nl.ixvoza.ptt.action.restart_app");
                    AlarmManager mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
                    // 3 * 1000 = 3000 ms. The alarm uses ELAPSED_REALTIME_WAKEUP, so it counts
                    // from boot time, is not moved by wall-clock changes, and wakes the device.
                    int lResurrectionAlarm = 3 * 1000;
                    // setExactAndAllowWhileIdle (API 23+) still fires in Doze. From API 19, plain
                    // set() may be batched and delivered late, so setExact is used there. Below
                    // API 19, set() is already exact.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "operationStatus() >> ENUM_OPERATION_RESTART_APPLICATION calling setExactAndAllowWhileIdle--");
                        mAlarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + lResurrectionAlarm, pendingIntent);
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        mAlarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + lResurrectionAlarm, pendingIntent);
                    } else {
                        mAlarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + lResurrectionAlarm, pendingIntent);
                    }
                    // The restart alarm is registered before the app service is killed, so the
                    // broadcast to AppRestartAlarmReceivcer still arrives about 3 s later.
                    activity.killAppService();
                    break;
                }

                case ENUM_OPERATION_ADD_CONTACTS: {
                    // With no pending contacts, the result is dropped without any JS callback.
                    if (pendingContacts != null) {
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "------operationStatus:ENUM_OPERATION_ADD_CONTACTS------");
                        if (errType == ResultCode.ENUM_SUCCESS) {
                            // This case assumes pendingContacts holds at least one entry. The
                            // image and colour entry is keyed by the first contact's URI only, and
                            // it uses the cache helper's current image and colour indexes.
                            ContactEntry poCContact = pendingContacts.elementAt(0);
                            ImageColorCacheHelper cacheHelper = ImageColorCacheHelper.getInstance();
                            ImageColorDBHelper helper = ImageColorDBHelper.getInstance();
                            helper.addEntry(poCContact.getUri(), cacheHelper.getImageIndex(), cacheHelper.getColorIndex());
                            for (int index = 0; index < pendingContacts.size(); index++) {
                                ContactEntry pocContact = pendingContacts.get(index);
                                if (pocContact.isFavorite()) {
                                    FavoritesManager favoritesMgr = (FavoritesManager) InterfaceRegistry.getInstance().getInterface(InterfaceType.ENUM_FAVORITES_INTERFACE);
                                    if (favoritesMgr != null) {
                                        favoritesMgr.addFavorite(pocContact.getUri(), FavoriteDefs.FavoriteType.EnumFavIsContact);
                                    }
                                }
                            }
                        }
                        try {
                            String uiCB;
                            if (errType == ResultCode.ENUM_SUCCESS) {
                                ContactEntry contact = pendingContacts.elementAt(0);
                                // pendingContacts is cleared only on success, after its first
                                // entry has been read. A later ADD_CONTACTS result with no new
                                // request then fails the null check at the top of this case and is
                                // ignored.
                                pendingContacts = null;
                                JSONArray contactJson = JsonConverter.contactToJson(contact);
                                AppLogger.logPluginCall(AppLogger.UI_TAG, AppLogger.DATA_TAG, AppLogger.NATIVE_TAG, "Contact Success Callback");
                                uiCB = "javascript: ContactMgrCB.addContactSuccessCB(" + contactJson + ")";
                                JsBridge.getInstance().callJsFunction(uiCB);
                                // The map holds the new number as both key and value.
                                ConcurrentHashMap<String, String> mapToAdd = new ConcurrentHashMap<>();
                                // This keeps the text after the first ':'. For example,
                                // "tel:12345" becomes "12345". If the URI has no ':', indexOf
                                // returns -1 and the whole URI is kept.
                                String number = contact.getUri().substring(contact.getUri().indexOf(":") + 1);
                                mapToAdd.put(number, number);
                                ContactsManager.getInstance().addContactNumber(number);
                                // The contact sync runs on the executor, after this synchronized
                                // method has returned. contactSyncInProgress is a single static
                                // flag that is set and cleared around each sync task.
                                executor.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        Thread.currentThread().setName("Thread addContactSuccess");
                                        AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "------executorService.execute called from addContactSuccessCB------");
                                        GlobalSettingsAgent.contactSyncInProgress = true;
                                        ContactSync.Worker.getInstance().syncContacts(mapToAdd, false);
                                        GlobalSettingsAgent.contactSyncInProgress = false;
                                    }
                                });
                                // This break leaves the whole switch, not only the try block. The
                                // failure callback below is therefore reached only when errType is
                                // not ENUM_SUCCESS.
                                break;
                            }
                            AppLogger.logPluginCall(AppLogger.UI_TAG, AppLogger.DATA_TAG, AppLogger.NATIVE_TAG, "Contact Failure Callback" + errType);
                            uiCB = "javascript: ContactMgrCB.addContactFailureCB(" + errType.getValue() + ")";
                            JsBridge.getInstance().callJsFunction(uiCB);
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                }

                case ENUM_OPERATION_DELETE_CONTACTS: {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "---------operationStatus:ENUM_OPERATION_DELETE_CONTACTS---------");
                    if (errType == ResultCode.ENUM_SUCCESS) {
                        ImageColorDBHelper colorDBHelper = ImageColorDBHelper.getInstance();
                        // The visual info is removed using the id looked up before the DB entry is
                        // deleted. A failure in removeVisualInfo is logged, and the entry is
                        // deleted anyway.
                        long value = colorDBHelper.getEntryId(pendingDeleteUris[0]);
                        try {
                            ((StartupActivity) ApiManager.getInstance().getAppContext()).removeVisualInfo(value + "");
                        } catch (Exception ex) {
                            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "----" + ex.getMessage());
                        }
                        colorDBHelper.deleteEntry(pendingDeleteUris[0]);
                    }
                    String uiCB;
                    if (errType == ResultCode.ENUM_SUCCESS) {
                        JSONArray jsonArray = new JSONArray();
                        // Every deleted URI is added to the success JSON and gets its own
                        // background removal task.
                        for (int count = 0; count < pendingDeleteUris.length; count++) {
                            String telUri = pendingDeleteUris[count];
                            JSONObject json = new JSONObject();
                            try {
                                json.put("teluri", telUri);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            jsonArray.put(json);
                            // number is a new local on each pass of the loop, so each queued
                            // runnable removes its own URI's number rather than the last one.
                            String number = telUri.substring(telUri.indexOf(":") + 1);
                            executor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    Thread.currentThread().setName("Thread deleteContactSuccess");
                                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "------executorService.execute called from deleteContactSuccessCB------");
                                    GlobalSettingsAgent.contactSyncInProgress = true;
                                    ContactsManager.getInstance().removeContactNumber(number);
                                    ContactSync.Worker.getInstance().removeContact(number);
                                    GlobalSettingsAgent.contactSyncInProgress = false;
                                }
                            });
                        }
                        AppLogger.logPluginCall(AppLogger.UI_TAG, AppLogger.DATA_TAG, AppLogger.NATIVE_TAG, "Delete Contact Success Callback");
                        uiCB = "javascript: ContactMgrCB.deleteContactSuccessCB(" + jsonArray + ")";
                        JsBridge.getInstance().callJsFunction(uiCB);
                        // This break leaves the switch after the success callback. The failure
                        // callback below runs only when the result was not a success.
                        break;
                    }
                    AppLogger.logPluginCall(AppLogger.UI_TAG, AppLogger.DATA_TAG, AppLogger.NATIVE_TAG, "Delete Contact Failure Callback" + errType);
                    uiCB = "javascript: ContactMgrCB.deleteContactFailureCB(" + errType.getValue() + ")";
                    JsBridge.getInstance().callJsFunction(uiCB);
                    break;
                }

                case ENUM_OPERATION_EDIT_CONTACT: {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "---------operationStatus:ENUM_OPERATION_EDIT_CONTACT---------");
                    // With no pending object, the result is dropped without any JS callback.
                    // pendingObject is cleared after both success and failure, so each request is
                    // answered once.
                    if (pendingObject != null) {
                        ContactEntry updatedPocContact = (ContactEntry) pendingObject;
                        if (errType == ResultCode.ENUM_SUCCESS) {
                            FavoritesManager favoritesMgr = (FavoritesManager) InterfaceRegistry.getInstance().getInterface(InterfaceType.ENUM_FAVORITES_INTERFACE);
                            if (updatedPocContact.isFavorite()) {
                                favoritesMgr.addFavorite(updatedPocContact.getUri(), FavoriteDefs.FavoriteType.EnumFavIsContact);
                            } else {
                                // This case expects pendingObject to hold a ContactEntry and
                                // pendingTelUri to hold a String. Each of the five pending-object
                                // cases casts pendingObject to its own type, so the request side
                                // must store the matching type: Group for add, update and
                                // member-name results, a String group id for delete, and a
                                // ContactEntry for edit.
                                favoritesMgr.removeFavorite(updatedPocContact.getUri(), FavoriteDefs.FavoriteType.EnumFavIsContact);
                            }
                            // Deleting and then re-adding replaces the stored image and colour
                            // entry with the cache helper's current indexes.
                            ImageColorDBHelper.getInstance().deleteEntry((String) pendingTelUri);
                            ImageColorCacheHelper imageColorCacheHelper = ImageColorCacheHelper.getInstance();
                            ImageColorDBHelper.getInstance().addEntry((String) pendingTelUri, imageColorCacheHelper.getImageIndex(), imageColorCacheHelper.getColorIndex());
                        }
                        if (errType == ResultCode.ENUM_SUCCESS) {
                            JSONArray contactJson = JsonConverter.contactToJson(updatedPocContact);
                            if (contactJson != null) {
                                AppLogger.logPluginCall(AppLogger.UI_TAG, AppLogger.DATA_TAG, AppLogger.NATIVE_TAG, "Edit Contact Success Callback");
                                String uiCB = "javascript: ContactMgrCB.updateContactSuccessCB(" + contactJson + ")";
                                JsBridge.getInstance().callJsFunction(uiCB);
                            } else {
                                AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "ENUM_OPERATION_EDIT_CONTACT: CONTACT UPDATE JSON IS NULL");
                            }
                        } else {
                            AppLogger.logPluginCall(AppLogger.UI_TAG, AppLogger.DATA_TAG, AppLogger.NATIVE_TAG, "Edit Contact Success Callback" + errType);
                            String uiCB = "javascript: ContactMgrCB.updateContactFailureCB(" + errType.getValue() + ")";
                            JsBridge.getInstance().callJsFunction(uiCB);
                        }
                        pendingObject = null;
                    }
                    break;
                }

                case ENUM_OPERATION_ADD_GROUP: {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "---------operationStatus:ENUM_OPERATION_ADD_GROUP---------");
                    if (pendingObject != null) {
                        if (errType == ResultCode.ENUM_SUCCESS) {
                            Group pocGroup = (Group) pendingObject;
                            if (pocGroup != null) {
                                if (pocGroup.isFavorite()) {
                                    FavoritesManager favoritesMgr = (FavoritesManager) InterfaceRegistry.getInstance().getInterface(InterfaceType.ENUM_FAVORITES_INTERFACE);
                                    if (favoritesMgr != null) {
                                        favoritesMgr.addFavorite(pocGroup.getId(), FavoriteDefs.FavoriteType.EnumFavIsGroup);
                                    }
                                }
                                ImageColorDBHelper helper = ImageColorDBHelper.getInstance();
                                ImageColorCacheHelper cacheHelper = ImageColorCacheHelper.getInstance();
                                helper.addEntry(pocGroup.getId(), cacheHelper.getImageIndex(), cacheHelper.getColorIndex());
                            } else {
                                AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "---------------------ENUM_OPERATION_ADD_GROUP pocGroup or pocGroup.getId() is NULL");
                            }
                        }
                        if (errType == ResultCode.ENUM_SUCCESS) {
                            AppLogger.logPluginCall(AppLogger.UI_TAG, AppLogger.DATA_TAG, AppLogger.NATIVE_TAG, "Add Group Success Callback");
                            JSONArray groupJson = JsonConverter.groupToJson((Group) pendingObject);
                            String uiCB = "javascript: GroupMgrCB.addGroupSuccessCB(" + groupJson + ")";
                            JsBridge.getInstance().callJsFunction(uiCB);
                        } else {
                            AppLogger.logPluginCall(AppLogger.UI_TAG, AppLogger.DATA_TAG, AppLogger.NATIVE_TAG, "Add Group Failure Callback" + errType);
                            String uiCB = "javascript: GroupMgrCB.addGroupFailureCB(" + errType.getValue() + ")";
                            JsBridge.getInstance().callJsFunction(uiCB);
                        }
                        pendingObject = null;
                    }
                    break;
                }

                case ENUM_OPERATION_DELETE_GROUP: {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "---------operationStatus:ENUM_OPERATION_DELETE_GROUP---------");
                    if (pendingObject != null) {
                        if (errType == ResultCode.ENUM_SUCCESS) {
                            // For delete, pendingObject holds the group id as a String, and that
                            // id is also what the success JSON carries.
                            onGroupDeleted((String) pendingObject);
                        }
                        String uiCB;
                        if (errType == ResultCode.ENUM_SUCCESS) {
                            JSONObject jsonGroup = new JSONObject();
                            try {
                                jsonGroup.put("groupId", pendingObject);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            AppLogger.logPluginCall(AppLogger.UI_TAG, AppLogger.DATA_TAG, AppLogger.NATIVE_TAG, "Delete Group Success Callback");
                            uiCB = "javascript: GroupMgrCB.deleteGroupSuccessCB(" + jsonGroup + ")";
                            JsBridge.getInstance().callJsFunction(uiCB);
                        } else {
                            AppLogger.logPluginCall(AppLogger.UI_TAG, AppLogger.DATA_TAG, AppLogger.NATIVE_TAG, "Delete Group Failure Callback" + errType);
                            uiCB = "javascript: GroupMgrCB.deleteGroupFailureCB(" + errType.getValue() + ")";
                            JsBridge.getInstance().callJsFunction(uiCB);
                        }
                        pendingObject = null;
                    }
                    break;
                }

                case ENUM_OPERATION_UPDATE_GROUP: {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "---------operationStatus:ENUM_OPERATION_UPDATE_GROUP---------");
                    if (pendingObject != null) {
                        Group updatePocgroup = (Group) pendingObject;
                        if (errType == ResultCode.ENUM_SUCCESS) {
                            String grpId = updatePocgroup.getId();
                            String groupId = ((Group) pendingObject).getId();
                            boolean isFav = ((Group) pendingObject).isFavorite();
                            FavoritesManager favMgr = (FavoritesManager) InterfaceRegistry.getInstance().getInterface(InterfaceType.ENUM_FAVORITES_INTERFACE);
                            if (isFav) {
                                favMgr.addFavorite(groupId, FavoriteDefs.FavoriteType.EnumFavIsGroup);
                            } else {
                                favMgr.removeFavorite(groupId, FavoriteDefs.FavoriteType.EnumFavIsGroup);
                            }
                            // Deleting and then re-adding replaces the group's image and colour
                            // entry with the current cache indexes.
                            ImageColorDBHelper.getInstance().deleteEntry(grpId);
                            ImageColorCacheHelper imageColorCacheHelper = ImageColorCacheHelper.getInstance();
                            ImageColorDBHelper.getInstance().addEntry(grpId, imageColorCacheHelper.getImageIndex(), imageColorCacheHelper.getColorIndex());
                        }
                        if (errType == ResultCode.ENUM_SUCCESS) {
                            AppLogger.logPluginCall(AppLogger.UI_TAG, AppLogger.DATA_TAG, AppLogger.NATIVE_TAG, "Update Group Success Callback");
                            JSONArray groupJson = JsonConverter.groupToJson((Group) pendingObject);
                            String uiCB = "javascript: GroupMgrCB.updateGroupSuccessCB(" + groupJson + ")";
                            JsBridge.getInstance().callJsFunction(uiCB);
                        } else {
                            AppLogger.logPluginCall(AppLogger.UI_TAG, AppLogger.DATA_TAG, AppLogger.NATIVE_TAG, "Update Group Failure Callback" + errType);
                            String uiCB = "javascript: GroupMgrCB.updateGroupFailureCB(" + errType.getValue() + ")";
                            JsBridge.getInstance().callJsFunction(uiCB);
                        }
                        pendingObject = null;
                    }
                    break;
                }

                case ENUM_OPERATION_GROUP_MEMBER_NAME_UPDATE: {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "---------operationStatus:ENUM_OPERATION_GROUP_MEMBER_NAME_UPDATE---------");
                    if (pendingObject != null) {
                        if (errType == ResultCode.ENUM_SUCCESS) {
                            JSONArray groupJson = JsonConverter.groupToJson((Group) pendingObject);
                            String uiCB = "javascript: GroupMgrCB.updateGroupMemberNameSuccessCB(" + groupJson + ")";
                            JsBridge.getInstance().callJsFunction(uiCB);
                        } else {
                            String uiCB = "javascript: GroupMgrCB.updateGroupMemberNameFailureCB(" + errType.getValue() + ")";
                            JsBridge.getInstance().callJsFunction(uiCB);
                        }
                        pendingObject = null;
                    }
                    break;
                }

                case ENUM_CALLBACK_ROAMING_ENABLED: {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "--- ENUM_CALLBACK_ROAMING_ENABLED ---");
                    // This has the same timer teardown as the fallback case, but without the
                    // wake-lock event.
                    UiEventStateMachine.getInstance().setState(1);
                    AppRestartStateMachine.getInstance().setState(5);
                    if (syncEndTimer != null) {
                        syncEndTimer.cancel();
                        syncEndTimer = null;
                    }

                    if (callback != null) {
                        callback.cancel();
                        callback = null;
                    }

                    if (alertTimer != null) {
                        alertTimer.cancel();
                        alertTimer = null;
                    }

                    if (waitTask != null) {
                        waitTask.cancel();
                        waitTask = null;
                    }

                    String uiCB = "javascript: CdeLifeCycleCB.retryLoginCB()";
                    JsBridge.getInstance().callJsFunction(uiCB);
                    break;
                }

                case ENUM_CALLBACK_ROAMING_DISABLED: {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "--- ENUM_CALLBACK_ROAMING_DISABLED ---");
                    AppLogger.logPluginCall(AppLogger.JAVASCRIPT_TAG, AppLogger.JAVA_TAG, AppLogger.NATIVE_TAG, "CALLED ENUM_STATE_ROAMING_DISABLED");
                    if (BuildFlags.isCouchbaseBuild) {
                        AppNotifications.clearCallAlertNotification(getContext());
                        AppNotifications.showPresenceNotification(getContext(), PresenceState.ENUM_PRESENCE_OFFLINE, false);
                    }
                    activity.checkKeyguard();
                    String uiCB = "javascript: CdeLifeCycleCB.roamingCB()";
                    JsBridge.getInstance().callJsFunction(uiCB);
                    break;
                }

                case ENUM_CALLBACK_SUBSCRIBER_ACTIVATED: {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "---------- ENUM_CALLBACK_SUBSCRIBER_ACTIVATED -----------");
                    // Any failure in these steps is logged and stops the rest of the case. For
                    // example, if the LAUNCHED write throws, the agent is not reset.
                    try {
                        GlobalSettingsAgent.getInstance().setClientActivated(true);
                        context.getSharedPreferences("LAUNCHED", 0).edit().putBoolean("LAUNCHED", true).commit();
                        ApiManager.getInstance().resetAgent();
                        // JELLY_BEAN_MR2 is API 18. alertState runs only on API 18 and above, and
                        // only when it is set.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                            if (alertState != null)
                                alertState.perform();
                        }
                        StartupActivity mPOCMainActivity = (StartupActivity) ApiManager.getInstance().getAppContext();
                        if (mPOCMainActivity != null) {
                            mPOCMainActivity.deletePocAccount();
                        }
                    } catch (Exception e) {
                        AppLogger.logException("nl.ixvoza.ptt.controller.UIController", e);
                    }
                    break;
                }

                // The state changes only on success. A failed auto-login-disabled result does
                // nothing.
                case ENUM_OPERATION_APP_AUTO_LOGIN_DISABLED: {
                    if (errType == ResultCode.ENUM_SUCCESS) {
                        UiEventStateMachine.getInstance().setState(1);
                        AppRestartStateMachine.getInstance().setState(4);
                    }
                    break;
                }

                case ENUM_OPERATION_APP_SERVICE_DEACTIVATED: {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "operationStatus: --- ENUM_OPERATION_APP_SERVICE_DEACTIVATED ---");
                    UiEventStateMachine.getInstance().setState(8);
                    AppRestartStateMachine.getInstance().setState(37);

                    if (syncEndTimer != null) {
                        syncEndTimer.cancel();
                        syncEndTimer = null;
                    }

                    if (callback != null) {
                        callback.cancel();
                        callback = null;
                    }

                    if (alertTimer != null) {
                        alertTimer.cancel();
                        alertTimer = null;
                    }

                    if (waitTask != null) {
                        waitTask.cancel();
                        waitTask = null;
                    }

                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "--- ENUM_STATE_DEACTIVATED ---- ");
                    // The shared integer set is emptied and left holding only 24.
                    Set<Integer> sequence = ((PocApplication) getContext()).getIntegerSet();
                    sequence.clear();
                    sequence.add(24);
                    PocAlertQueue.getInstance().clearAlerts();
                    ApiManager.getInstance().send3GDown();
                    activity.checkKeyguard();
                    AppNotifications.clearCallAlertNotification(getContext());
                    if (BuildFlags.isCouchbaseBuild) {
                        AppNotifications.clearPttNotification(getContext());
                    }
                    ApiManager.getInstance().stopServices();
                    GlobalSettingsAgent.getInstance().setFlag(false);
                    GlobalSettingsAgent.getInstance().deactivateClient();

                    try {

                        // The engine interface is cast to CdeLifeCycleManager. If the cast or the
                        // JSON put fails, the exception is logged and the deactivation callback is
                        // not sent, but the cleanup above has already run.
                        CallSession manager = (CdeLifeCycleManager) InterfaceRegistry.getInstance().getInterface(InterfaceType.ENUM_CDE_INTERFACE);
                        JSONObject jsonObj = new JSONObject();
                        jsonObj.put("subscriptiontype", manager.getSubscriptionType().getValue());

                        AppLogger.logPluginCall(AppLogger.JAVASCRIPT_TAG, AppLogger.JAVA_TAG, AppLogger.NATIVE_TAG, "CALLED ENUM_STATE_DEACTIVATED");
                        String uiCB = "javascript: CdeLifeCycleCB.activationSubscriberDeactivedCB(" + jsonObj + ")";
                        JsBridge.getInstance().callJsFunction(uiCB);
                    }
                    catch (Exception e)
                    {
                        AppLogger.logException("nl.ixvoza.ptt.controller.UIController", e);
                    }
                    break;
                }

                // Deprovisioning does everything deactivation does, and also clears the launched
                // state and the settings. On Couchbase builds it also deletes the local database.
                // Deactivation keeps all three.
                case ENUM_OPERATION_APP_SERVICE_DEPROVISIONED: {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "operationStatus: --- ENUM_OPERATION_APP_SERVICE_DEPROVISIONED ---");
                    GlobalSettingsAgent.getInstance().setClientActivated(false);

                    SharedPreferences sharedPrefs = context.getSharedPreferences("imsi", 0);
                    SharedPreferences.Editor editImsi = sharedPrefs.edit();
                    editImsi.putString("imsi", "");
                    // commit() writes synchronously, so the cleared "imsi" value is on disk before
                    // the state changes that follow.
                    editImsi.commit();

                    UiEventStateMachine.getInstance().setState(8);
                    AppRestartStateMachine.getInstance().setState(38);
                    if (syncEndTimer != null) {
                        syncEndTimer.cancel();
                        syncEndTimer = null;
                    }

                    if (callback != null) {
                        callback.cancel();
                        callback = null;
                    }

                    if (alertTimer != null) {
                        alertTimer.cancel();
                        alertTimer = null;
                    }

                    if (waitTask != null) {
                        waitTask.cancel();
                        waitTask = null;
                    }

                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "--- ENUM_STATE_DEPROVISIONED ---- ");
                    Set<Integer> sequence = ((PocApplication) getContext()).getIntegerSet();
                    sequence.clear();
                    sequence.add(24);
                    PocAlertQueue.getInstance().clearAlerts();
                    ApiManager.getInstance().send3GDown();
                    activity.checkKeyguard();
                    AppNotifications.clearCallAlertNotification(getContext());
                    if (BuildFlags.isCouchbaseBuild) {
                        AppNotifications.clearPttNotification(getContext());
                    }
                    ApiManager.getInstance().stopServices();
                    GlobalSettingsAgent.getInstance().clearLaunchedState();
                    SettingsMgr.getInstance().clearSettings();
                    GlobalSettingsAgent.getInstance().setFlag(false);
                    GlobalSettingsAgent.getInstance().deactivateClient();
                    if (BuildFlags.isCouchbaseBuild) {
                        CouchbaseLiteManager couchBaseLiteManager = (CouchbaseLiteManager) InterfaceRegistry.getInstance().getInterface(InterfaceType.ENUM_CBLITE_INTERFACE);
                        couchBaseLiteManager.deleteDatabase();
                    }
                    AppLogger.logPluginCall(AppLogger.JAVASCRIPT_TAG, AppLogger.JAVA_TAG, AppLogger.NATIVE_TAG, "CALLED ENUM_STATE_DEPROVISIONED");
                    String uiCB = "javascript: CdeLifeCycleCB.activationSubscriberDeprovisionedCB()";
                    JsBridge.getInstance().callJsFunction(uiCB);

                    break;
                }

                case ENUM_OPERATION_SUBSCRIPTION_CLIENT_TYPE_CHANGED: {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "--- ENUM_OPERATION_SUBSCRIPTION_CLIENT_TYPE_CHANGED ---");
                    PocAlertQueue.getInstance().clearAlerts();
                    activity.checkKeyguard();
                    AppNotifications.clearCallAlertNotification(getContext());
                    if (BuildFlags.isCouchbaseBuild) {
                        AppNotifications.clearPttNotification(getContext());
                    }
                    AppLogger.logPluginCall(AppLogger.JAVASCRIPT_TAG, AppLogger.JAVA_TAG, AppLogger.NATIVE_TAG, "CALLED ENUM_STATE_CLIENT_TYPE_TRANSITION");
                    String uiCB = "javascript: CdeLifeCycleCB.clientTypeChangeCB()";
                    JsBridge.getInstance().callJsFunction(uiCB);
                    GlobalSettingsAgent.getInstance().clearLaunchedState();
                    break;
                }

                case ENUM_OPERATION_SELF_NAME_UPDATED: {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "operationStatus: --- ENUM_OPERATION_SELF_NAME_UPDATED ---");
                    if (errType == ResultCode.ENUM_FAILURE) {
                        String uiCB = "javascript:AppSettingsCB.displayNameFailureCB()";
                        JsBridge.getInstance().callJsFunction(uiCB);
                    } else if (errType == ResultCode.ENUM_SUCCESS) {
                        String nickName = GlobalSettingsAgent.getInstance().getDisplayName();
                        JSONObject json = new JSONObject();
                        try {
                            json.put("displayName", nickName);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        String uiCB = "javascript:AppSettingsCB.displayNameSuccessCB(" + json + ")";
                        JsBridge.getInstance().callJsFunction(uiCB);
                    }
                    break;
                }

                case ENUM_OPERATION_SUBSCRIPTION_CRED_CHANGED: {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "--- ENUM_OPERATION_SUBSCRIPTION_CRED_CHANGED ---");
                    PocAlertQueue.getInstance().clearAlerts();
                    ApiManager.getInstance().send3GDown();
                    activity.checkKeyguard();
                    AppNotifications.clearCallAlertNotification(getContext());
                    String uiCB = "javascript: CdeLifeCycleCB.credentialChangedCB()";
                    JsBridge.getInstance().callJsFunction(uiCB);
                    break;
                }

                case ENUM_OPERATION_SUBSCRIPTION_MSISDN_CHANGED: {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "--- ENUM_OPERATION_SUBSCRIPTION_MSISDN_CHANGED ---");

                    break;
                }

                case ENUM_OPERATION_TRANSPORT_SUCCESS: {

                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "--- ENUM_OPERATION_TRANSPORT_SUCCESS ---");
                    // Unlike LOGIN_SUCCESS, transport success only starts or stops the data
                    // monitor. It does not rebind the network.
                    UiEventStateMachine.getInstance().setState(2);
                    AppRestartStateMachine.getInstance().setState(17);

                    stopIdleCheck();
                    NetworkBearer bearerType = null;
                    CallSession pocEngineManager = (CallSession) InterfaceRegistry.getInstance().getInterface(InterfaceType.ENUM_CDE_INTERFACE);
                    if (pocEngineManager != null) {
                        bearerType = pocEngineManager.getBearerType();
                    }

                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "------bearerType is -----" + bearerType);

                    if (bearerType == NetworkBearer.ENUM_NETWORK_BEARER_WIFI) {
                        ApiManager.getInstance().startDataMonitor();
                    } else if (bearerType == NetworkBearer.ENUM_NETWORK_BEARER_3G) {
                        ApiManager.getInstance().stopDataMonitor();
                    }

                    // defaultScreenShown is read when the thread runs. The pending DRX flag is
                    // cleared and the mode changed only if the screen is shown by then.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Thread.currentThread().setName("changeDrxMode Thread");
                            if (defaultScreenShown) {
                                GlobalSettingsAgent.drxModeChangePending = false;
                                ApiManager.getInstance().changeDrxMode();
                            }
                        }
                    }).start();

                    if (BuildFlags.isCouchbaseBuild) {
                        CouchbaseLiteManager couchBaseLiteManager = (CouchbaseLiteManager) InterfaceRegistry.getInstance().getInterface(InterfaceType.ENUM_CBLITE_INTERFACE);
                        couchBaseLiteManager.pullUpdates();
                        couchBaseLiteManager.startSync();
                        couchBaseLiteManager.startReplications();

                        // The timer is restarted only when it is configured with a positive value.
                        if (GlobalSettingsAgent.getInstance().getCblhaTimer() > 0) {
                            CdeLifeCycleManager pocLifeCycleMgr = (CdeLifeCycleManager) InterfaceRegistry.getInstance().getInterface(InterfaceType.ENUM_CDE_INTERFACE);
                            pocLifeCycleMgr.restartCblhaTimer();
                        }

                    }
                    AppLogger.logPluginCall(AppLogger.JAVASCRIPT_TAG, AppLogger.JAVA_TAG, AppLogger.NATIVE_TAG, "CALLED ENUM_TRANSITION_SUCCESS");
                    String uiCB;
                    if (BuildFlags.isCouchbaseBuild) {
                        String bType = PocMisc.getInstance().getActiveBearer();
                        JSONObject jsonObject = new JSONObject();
                        // A JSONException from this put is caught by the method's catch, and the
                        // callback and every later step of this case are skipped.
                        jsonObject.put("bearerType", bType);
                        uiCB = "javascript:PocAlertCB.transportSuccessCB(" + jsonObject + ")";
                    } else {
                        uiCB = "javascript:PocAlertCB.transportSuccessCB()";
                    }
                    JsBridge.getInstance().callJsFunction(uiCB);
                    CallSession pocEngineManager1 = (CallSession) InterfaceRegistry.getInstance().getInterface(InterfaceType.ENUM_CDE_INTERFACE);
                    if (pocEngineManager1 != null) {
                        PresenceState presence = pocEngineManager1.getPresence();
                        // This goes through the singleton, not through this instance.
                        getInstance().onPresence(presence, false);
                    }
                    displayPendingAlerts(true);
                    // The repeating alarm is set only when alerts are queued and the registration
                    // state is 2, or the state is 1 with a nonzero repeat count.
                    if (PocAlertQueue.getInstance().getAlertCount() > 0 && (GlobalSettingsAgent.getInstance()
                            .getRegistrationState() == 2 || (GlobalSettingsAgent.getInstance()
                            .getRegistrationState() == 1 && AlertRepeateReceiver.repeatCount != 0))) {
                        AppLogger.writePltLog("nl.ixvoza.ptt.controller.UIController", "-----Set repeatAlarm after ENUM_TRANSITION_SUCCESS");
                        getInstance().setRepeatingAlarm();
                    }
                    // active is set by ALL_REG_SUCCESS. Once it is set, each transport success
                    // reschedules the wait task 1000 ms ahead.
                    if (active) {
                        handleWakeLockEvent(1, 0L);
                        if (alertTimer != null) {
                            alertTimer.cancel();
                            alertTimer = null;
                        }
                        if (waitTask != null) {
                            waitTask.cancel();
                            waitTask = null;
                        }
                        alertTimer = new Timer();
                        waitTask = new WaitTask();
                        alertTimer.schedule(waitTask, 1000);
                    }
                    break;
                }

                case ENUM_OPERATION_TRANSPORT_FAILURE: {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "--- ENUM_OPERATION_TRANSPORT_FAILURE ---");
                    break;
                }

                case ENUM_OPERATION_PARTIAL_SERVICE: {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "Transport - Network change occured ENUM_OPERATION_PARTIAL_SERVICE, Notifying UI");
                    String uiCB11 = "javascript:PocAlertCB.transportPartialServiceCB()";
                    JsBridge.getInstance().callJsFunction(uiCB11);
                    break;
                }

                case ENUM_OPERATION_DB_CONTACT_UPDATED: {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "--- KN_DB_CONTACTS_UPDATED ---");
                    break;
                }

                case ENUM_OPERATION_PARTIAL_SERVICE_OCCURED: {
                    UiEventStateMachine.getInstance().setState(1);
                    AppRestartStateMachine.getInstance().setState(1);
                    if (syncEndTimer != null) {
                        syncEndTimer.cancel();
                        syncEndTimer = null;
                    }

                    if (callback != null) {
                        callback.cancel();
                        callback = null;
                    }

                    if (alertTimer != null) {
                        alertTimer.cancel();
                        alertTimer = null;
                    }

                    if (waitTask != null) {
                        waitTask.cancel();
                        waitTask = null;
                    }

                    handleWakeLockEvent(1, 0L);
                    AppLogger.logPluginCall(AppLogger.JAVASCRIPT_TAG, AppLogger.JAVA_TAG, AppLogger.NATIVE_TAG, "Called retryLoginCB()");
                    String uiCB = "javascript: CdeLifeCycleCB.retryLoginCB()";
                    JsBridge.getInstance().callJsFunction(uiCB);
                    break;
                }

                case ENUM_OPERATION_TRANSPORT_INPROGRESS: {
                    handleWakeLockEvent(1, 0L);
                    UiEventStateMachine.getInstance().setState(1);
                    AppRestartStateMachine.getInstance().setState(8);
                    AppLogger.logPluginCall(AppLogger.JAVASCRIPT_TAG, AppLogger.JAVA_TAG, AppLogger.NATIVE_TAG, "CALLED ENUM_TRANSITION_IN_PROGRESS");
                    NetworkBearer bearerTypeHere = null;
                    CallSession pocEngineManagerHere = (CallSession) InterfaceRegistry.getInstance().getInterface(InterfaceType.ENUM_CDE_INTERFACE);
                    // Network binding and marking Couchbase offline happen only when the
                    // subscription type is 1, or on a radio build that is not a one-touch model.
                    // Every other configuration just logs.
                    if (GlobalSettingsAgent.getInstance().getSubscriptionType() != 1 && (!BuildFlags.isRadioBuild || DeviceSpecificConfiguration.isOneTouchModel())) {
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "------7.8 INTERNET APN ----------");
                    } else {
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "------IMS or 7.7 so do startusingNetworkFeature stuff -----");
                        if (pocEngineManagerHere != null) {
                            bearerTypeHere = pocEngineManagerHere.getBearerType();
                        }
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "------bearerType is -----" + bearerTypeHere);
                        // The test reduces to: bearer is Wi-Fi and (Wi-Fi use is disabled or Wi-Fi
                        // is down). In that case the process binds to mobile. The reverse case, a
                        // 3G bearer with Wi-Fi enabled and up, binds to Wi-Fi. Any other
                        // combination leaves the binding as it is.
                        if (bearerTypeHere == NetworkBearer.ENUM_NETWORK_BEARER_WIFI && (!GlobalSettingsAgent.getInstance().isUseWifiEnabled() || (GlobalSettingsAgent.getInstance().isUseWifiEnabled() && !ApiManager.getInstance().isWifiUp()))) {
                            ApiManager.getInstance().bindToMobileNetwork();
                        } else if (bearerTypeHere == NetworkBearer.ENUM_NETWORK_BEARER_3G && GlobalSettingsAgent.getInstance().isUseWifiEnabled() && ApiManager.getInstance().isWifiUp()) {
                            ApiManager.getInstance().bindToWifiNetwork();
                        }

                        if (BuildFlags.isCouchbaseBuild) {
                            CouchbaseLiteManager couchBaseLiteManager = (CouchbaseLiteManager) InterfaceRegistry.getInstance().getInterface(InterfaceType.ENUM_CBLITE_INTERFACE);
                            couchBaseLiteManager.markOffline();
                        }
                    }

                    if (GlobalSettingsAgent.getInstance().getSubscriptionType() == 1) {
                    }

                    String uiCB = "javascript:PocAlertCB.transportInProgressCB()";
                    JsBridge.getInstance().callJsFunction(uiCB);
                    break;
                }

                case ENUM_OPERATION_DATA_SESSION_WAIT_TIMER_EXPIRY: {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "--------- ENUM_OPERATION_DATA_SESSION_WAIT_TIMER_EXPIRY -------");
                    UiEventStateMachine.getInstance().setState(1);
                    AppRestartStateMachine.getInstance().setState(7);

                    if (GlobalSettingsAgent.getInstance().getSubscriptionType() == 1) {
                    }

                    String uiCB = "javascript: PocAlertCB.networkDownDialogCB()";
                    JsBridge.getInstance().callJsFunction(uiCB);
                    break;
                }

                case ENUM_CALLBACK_NETWORK_DOWN: {
                    UiEventStateMachine.getInstance().setState(1);
                    AppRestartStateMachine.getInstance().setState(6);
                    if (syncEndTimer != null) {
                        syncEndTimer.cancel();
                        syncEndTimer = null;
                    }

                    if (callback != null) {
                        callback.cancel();
                        callback = null;
                    }

                    if (alertTimer != null) {
                        alertTimer.cancel();
                        alertTimer = null;
                    }
                    if (waitTask != null) {
                        waitTask.cancel();
                        waitTask = null;
                    }

                    ApiManager.getInstance().stopDataMonitor();
                    stopIdleCheck();

                    AppLogger.logPluginCall(AppLogger.JAVASCRIPT_TAG, AppLogger.JAVA_TAG, AppLogger.NATIVE_TAG, "CALLED ENUM_DATA_DISCONNECTED");
                    if (GlobalSettingsAgent.manualLogoutTriggered) {
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "---- Manual Log out was Triggered; Exit from App ------");
                        final Intent intent = new Intent();
                        intent.setAction("nl.ixvoza.ptt.action.app_stop");
                        intent.putExtra("nl.ixvoza.ptt.extra.app_stop", true);
                        PocBroadcastUtils.sendBroadcast(context, intent);
                        // After a manual logout the case ends here with an app_stop broadcast. The
                        // offline notification, the network-down dialog, the keyguard check and
                        // the ptxDocsLoaded reset are all skipped.
                        break;
                    }
                    AppNotifications.clearCallAlertNotification(getContext());
                    AppNotifications.showPresenceNotification(getContext(), PresenceState.ENUM_PRESENCE_OFFLINE, false);
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "ENUM_CALLBACK_NETWORK_DOWN");
                    // When the dialog is suppressed, Couchbase builds also skip markOffline and
                    // the presence change to 0.
                    if (!GlobalSettingsAgent.networkDialogSuppressed) {
                        if (GlobalSettingsAgent.getInstance().getSubscriptionType() == 1) {
                        }

                        String uiCB = "javascript: PocAlertCB.networkDownDialogCB()";
                        JsBridge.getInstance().callJsFunction(uiCB);

                        if (BuildFlags.isCouchbaseBuild) {
                            uiCB = "javascript:CdeLifeCycleCB.selfPresenceChangeCB(0)";
                            CouchbaseLiteManager couchBaseLiteManager = (CouchbaseLiteManager) InterfaceRegistry.getInstance().getInterface(InterfaceType.ENUM_CBLITE_INTERFACE);
                            couchBaseLiteManager.markOffline();
                            JsBridge.getInstance().callJsFunction(uiCB);
                        }
                    }

                    activity.checkKeyguard();
                    // ptxDocsLoaded is cleared on every network down that is not a manual logout.
                    ptxDocsLoaded = false;
                    break;
                }

                case ENUM_CALLBACK_NETWORK_UP: {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "--- ENUM_CALLBACK_NETWORK_UP ---");
                    AppLogger.logPluginCall(AppLogger.JAVASCRIPT_TAG, AppLogger.JAVA_TAG, AppLogger.NATIVE_TAG, "CALLED removeNetworkDialogCB()");
                    String uiCB = "javascript: PocAlertCB.removeNetworkDialogCB()";
                    JsBridge.getInstance().callJsFunction(uiCB);

                    CallSession mgr = (CallSession) InterfaceRegistry.getInstance().getInterface(InterfaceType.ENUM_CDE_INTERFACE);
                    SubscriptionState subscriptionStatus = mgr.getSubscriptionStatus();

                    // Login is retried only when the subscription is ENABLED and the client is
                    // activated. Not-configured, SIM-swap or inactive clients go to the activation
                    // mode check instead. Any other status does neither.
                    if (((subscriptionStatus != SubscriptionState.ENUM_SUBSCRIPTION_NOT_CONFIGURED) && (subscriptionStatus != SubscriptionState.ENUM_SUBSCRIPTION_SIM_SWAP) && GlobalSettingsAgent.getInstance()
                            .isActivated())) {
                        if (subscriptionStatus == SubscriptionState.ENUM_SUBSCRIPTION_ENABLED) {
                            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "--- Is App Start Trigger Requrd---" + appStartRequired);
                            // appStartRequired is set only when APP_INIT fails with the cellular
                            // network disabled. It is cleared here before the app start is
                            // triggered, so a second NETWORK_UP does not start the app again.
                            if (appStartRequired) {
                                appStartRequired = false;
                                getInstance().triggerAppStart();

                            }
                            AppLogger.logPluginCall(AppLogger.JAVASCRIPT_TAG, AppLogger.JAVA_TAG, AppLogger.NATIVE_TAG, "CALLED ENUM_STATE_FALLBACK_TO_CONTACTING_SERVER");
                            String uiCB1 = "javascript: CdeLifeCycleCB.retryLoginCB()";
                            JsBridge.getInstance().callJsFunction(uiCB1);
                        }
                    } else {
                        checkActivationMode();
                    }
                    if (PocAlertQueue.getInstance().getAlertCount() > 0 && (GlobalSettingsAgent.getInstance()
                            .getRegistrationState() == 2 || (GlobalSettingsAgent.getInstance()
                            .getRegistrationState() == 1 && AlertRepeateReceiver.repeatCount != 0))) {
                        AppLogger.writePltLog("nl.ixvoza.ptt.controller.UIController", "-----Set repeatAlarm after Newtork re-connect");
                        getInstance().setRepeatingAlarm();
                    }

                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "------------Removed ID_DLG_NETWORK_DOWN Dialog--------------");
                    break;
                }

                case ENUM_OPERATION_TYPE_P_TO_C_SUBSCRIPTION_TRANSITION: {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "--- ENUM_OPERATION_TYPE_P_TO_C_SUBSCRIPTION_TRANSITION---");
                    if (context != null) {
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "ENUM_STATE_CORPORATE_SUBSCRIPTION_TRANSITION");
                        AppLogger.logPluginCall(AppLogger.JAVASCRIPT_TAG, AppLogger.JAVA_TAG, AppLogger.NATIVE_TAG, "CALLED ENUM_STATE_P_TO_C_SUBSCRIPTION_TRANSITION");
                        String uiCB = "javascript: CdeLifeCycleCB.CorporateSubsTransitionCB()";
                        JsBridge.getInstance().callJsFunction(uiCB);
                        JSONArray usageInfo = SettingsMgr.getInstance().getUsageInfo();
                        uiCB = "javascript:AppSetting.onSuccessUsageInfo(" + usageInfo + ")";
                        JsBridge.getInstance().callJsFunction(uiCB);
                    }
                    break;
                }

                case ENUM_OPERATION_TYPE_CP_TO_C_SUBSCRIPTION_TRANSITION: {

                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "--- ENUM_OPERATION_TYPE_CP_TO_C_SUBSCRIPTION_TRANSITION---");
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "ENUM_STATE_CP_TO_C_SUBSCRIPTION_TRANSITION");
                    AppLogger.logPluginCall(AppLogger.JAVASCRIPT_TAG, AppLogger.JAVA_TAG, AppLogger.NATIVE_TAG, "CALLED ENUM_STATE_CP_TO_C_SUBSCRIPTION_TRANSITION");
                    String uiCB = "javascript: CdeLifeCycleCB.CorporateSubsTransitionCB()";
                    JsBridge.getInstance().callJsFunction(uiCB);
                    JSONArray usageInfo = SettingsMgr.getInstance().getUsageInfo();
                    uiCB = "javascript:AppSetting.onSuccessUsageInfo(" + usageInfo + ")";
                    JsBridge.getInstance().callJsFunction(uiCB);

                    break;
                }

                case ENUM_OPERATION_TYPE_P_TO_CP_SUBSCRIPTION_TRANSITION: {

                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "--- ENUM_OPERATION_TYPE_P_TO_CP_SUBSCRIPTION_TRANSITION ---");
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "ENUM_STATE_P_TO_CP_SUBSCRIPTION_TRANSITION");
                    AppLogger.logPluginCall(AppLogger.JAVASCRIPT_TAG, AppLogger.JAVA_TAG, AppLogger.NATIVE_TAG, "CALLED ENUM_STATE_P_TO_CP_SUBSCRIPTION_TRANSITION");
                    String uiCB = "javascript: CdeLifeCycleCB.CorporatePublicSubsTransitionCB()";
                    JsBridge.getInstance().callJsFunction(uiCB);
                    JSONArray usageInfo = SettingsMgr.getInstance().getUsageInfo();
                    uiCB = "javascript:AppSetting.onSuccessUsageInfo(" + usageInfo + ")";
                    JsBridge.getInstance().callJsFunction(uiCB);

                    break;
                }
                // This goes straight back to state 2, with no login retry and no UI callback.
                case ENUM_CALLBACK_NETWORK_UP_NO_IP_CHANGE: {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "--------- ENUM_CALLBACK_NETWORK_UP_NO_IP_CHANGE -------");
                    UiEventStateMachine.getInstance().setState(2);
                    AppRestartStateMachine.getInstance().setState(16);
                    break;
                }

                case ENUM_OPERATION_TYPE_C_TO_CP_SUBSCRIPTION_TRANSITION: {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "--- ENUM_OPERATION_TYPE_C_TO_CP_SUBSCRIPTION_TRANSITION ---");
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "ENUM_STATE_C_TO_CP_SUBSCRIPTION_TRANSITION");
                    AppLogger.logPluginCall(AppLogger.JAVASCRIPT_TAG, AppLogger.JAVA_TAG, AppLogger.NATIVE_TAG, "CALLED ENUM_STATE_C_TO_CP_SUBSCRIPTION_TRANSITION");
                    String uiCB = "javascript: CdeLifeCycleCB.CorporatePublicSubsTransitionCB()";
                    JsBridge.getInstance().callJsFunction(uiCB);
                    JSONArray usageInfo = SettingsMgr.getInstance().getUsageInfo();
                    uiCB = "javascript:AppSetting.onSuccessUsageInfo(" + usageInfo + ")";
                    JsBridge.getInstance().callJsFunction(uiCB);

                    break;
                }
                case ENUM_OPERATION_TYPE_CP_TO_P_SUBSCRIPTION_TRANSITION: {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "--- ENUM_OPERATION_TYPE_CP_TO_P_SUBSCRIPTION_TRANSITION ---");
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "ENUM_STATE_CP_TO_P_SUBSCRIPTION_TRANSITION");
                    AppLogger.logPluginCall(AppLogger.JAVASCRIPT_TAG, AppLogger.JAVA_TAG, AppLogger.NATIVE_TAG, "CALLED ENUM_STATE_CP_TO_P_SUBSCRIPTION_TRANSITION");
                    String uiCB = "javascript: CdeLifeCycleCB.PublicSubsTransitionCB()";
                    JsBridge.getInstance().callJsFunction(uiCB);
                    JSONArray usageInfo = SettingsMgr.getInstance().getUsageInfo();
                    uiCB = "javascript:AppSetting.onSuccessUsageInfo(" + usageInfo + ")";
                    JsBridge.getInstance().callJsFunction(uiCB);

                    break;
                }
                case ENUM_OPERATION_TYPE_C_TO_P_SUBSCRIPTION_TRANSITION: {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "ENUM_STATE_C_TO_P_SUBSCRIPTION_TRANSITION");
                    AppLogger.logPluginCall(AppLogger.JAVASCRIPT_TAG, AppLogger.JAVA_TAG, AppLogger.NATIVE_TAG, "CALLED ENUM_STATE_C_TO_P_SUBSCRIPTION_TRANSITION");
                    String uiCB = "javascript: CdeLifeCycleCB.PublicSubsTransitionCB()";
                    JsBridge.getInstance().callJsFunction(uiCB);
                    JSONArray usageInfo = SettingsMgr.getInstance().getUsageInfo();
                    uiCB = "javascript:AppSetting.onSuccessUsageInfo(" + usageInfo + ")";
                    JsBridge.getInstance().callJsFunction(uiCB);

                    break;
                }

                case ENUM_OPERATION_DATA_RESET: {
                    AppLogger.logPluginCall(AppLogger.JAVASCRIPT_TAG, AppLogger.JAVA_TAG, AppLogger.NATIVE_TAG, "CALLED ENUM_STATE_DATA_RESET");
                    String uiCB = "javascript: CdeLifeCycleCB.dataResetCB()";
                    JsBridge.getInstance().callJsFunction(uiCB);

                    break;
                }

                case ENUM_OPERATION_IPA_SENT_STATUS: {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "---------------------- operationStatus:ENUM_OPERATION_IPA_SENT_STATUS --------------");
                    try {
                        if (errType == ResultCode.ENUM_SUCCESS) {
                            String uiCB = "javascript: CallStatusCB.sendIpaSuccessCB()";
                            JsBridge.getInstance().callJsFunction(uiCB);
                        } else {
                            // The failure callback receives the numeric value of errType.
                            String uiCB = "javascript: CallStatusCB.sendIpaFailureCB(" + errType.getValue() + ")";
                            JsBridge.getInstance().callJsFunction(uiCB);
                        }
                    } catch (Exception e) {
                        AppLogger.writeUiLog("nl.ixvoza.ptt.controller.UIController", "Error in ENUM_OPERATION_IPA_SENT_STATUS: " + e.getMessage());
                    }

                    break;
                }

                default:
                    break;

            }

        } catch (Exception ex) {
            // Exceptions from any case end up here. They are printed and not passed back to the
            // caller.
            ex.printStackTrace();
        }

    }

}
