package obfuscated;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import org.json.JSONArray;
import org.json.JSONObject;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.SystemClock;
import nl.ixvoza.ptt.StartupActivity;
import nl.ixvoza.ptt.receivers.AlertRepeateReceiver;
import com.kn.jni.KN_APP_STATE;
import com.fenmezo.PocApplication;
import com.fenmezo.ble.BluetoothLeService;
import com.fenmezo.jni.JNIBridge;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import nl.ixvoza.ptt.receivers.AppRestartAlarmReceivcer;
import org.json.JSONException;
import android.Manifest;
import android.net.Uri;
import com.kn.jni.CdeApi;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import android.preference.PreferenceManager;
import com.kn.jni.KN_CLIENT_MODE_UPDATE;
import android.telephony.TelephonyManager;
import nl.ixvoza.ptt.R;

/**
 * Singleton that turns the integer codes sent to its handler into engine lifecycle calls, most of
 * them on fresh worker threads. It also owns the timers and alert hooks tied to those steps.
 */
public class UIController implements EngineObserver {

    private static UIController instance = null;
    private static int maxAttempts = 5;
    private static String silentModeName = "Silent";
    private String[] pendingDeleteUris;
    private JSONArray storedArray = null;
    /**
     * Holds the contacts of the pending add request. It is cleared only by a successful
     * ADD_CONTACTS result.
     */
    private Vector<ContactEntry> pendingContacts = null;
    final int ipaTimerValue = 0x65;
    final int instanceId = 0x66;
    /**
     * Holds the object of the last group or contact request, until the matching operation result
     * consumes it.
     */
    private Object pendingObject = null;
    private Object pendingTelUri = null;
    private boolean ptxDocsLoaded = false;
    private Context context = null;
    private boolean logoutPending = false;
    private int requestCount = 0;
    private RequestCallback alertReceiver = null;
    private JSONArray listArray = null;
    private JSONObject dataObject = null;
    private JSONArray itemsArray = null;
    /**
     * flag used to lock the updation of presenceJsonArray
     */
    private boolean enabled = false;
    Timer timer = null;
    TimerTask timerTask = null;
    private final Vector<Object> pendingItems = new Vector<>();
    private final Vector<Object> queuedItems = new Vector<>();
    private boolean isDriftLocked = false;
    private boolean pendingRefresh = false;
    private boolean pendingSync = false;
    private boolean allowAlerts = true;
    private boolean alertActive = false;
    private boolean stopRequested = false;
    private final String driftLockTag = "CDE_AND_JAVA_TIMER_DRIFT_LOCK";
    private final int driftSourceCde = 0;
    private final int driftSourceJava = 1;
    ExecutorService executor;
    private final Object deleteSyncLock = new Object();
    private int deleteSyncCount = 0;
    private final Handler handler;
    /**
     * Bring app to foreground timer.
     */
    public final CountDownTimer bringToFrontTimer;
    Handler handler2;
    private final Runnable missedCallTask;
    private final PocAlertQueue.AlertObserver alertObserver;
    private Timer taskTimer = null;
    private Timer pendingTaskTimer = null;
    private PowerManager powerManager = null;
    private PowerManager.WakeLock partialWakeLock = null;
    private PowerManager.WakeLock timerWakeLock = null;
    public final CountDownTimer callbackTimer;

    /** The Constant logTag. */
    private static final String logTag = "nl.ixvoza.ptt.controller.UIController";

    private static final String LOG_TAG = "nl.ixvoza.ptt.controller.UIController";

    private static final String TAG = "nl.ixvoza.ptt.controller.UIController";

    private static final String CALL_STATUS_NULL_MESSAGE = "-------- Call Status Observer = null; Call Activity Launched ------";

    private boolean alertPending;
    private int counter;

    private JSONArray contactPresenceArray = null;

    /**
     * Separates first-time setup, before the default screen is shown, from refreshes after it.
     * Many cases branch on this flag.
     */
    private boolean defaultScreenShown;

    private boolean ignoreSyncEnd;

    private boolean appStartRequired;

    private boolean active;

    private boolean hasSyncEndCome;

    private Callback alertState;

    private ActionCallback down;

    private WaitTask waitTask;

    /**
     * TimerTask object to handle sync task
     */
    private SyncEndTimerTask callback;

    private Timer alertTimer;

    private PowerManager.WakeLock androidMWakeLock;

    /**
     * Timer object that triggers sync task
     */
    private Timer syncEndTimer;

    private int observerNullRetryCount;

    private EventListener3 mCallStatusObserver;

    /**
     * JsonArray used to hold the calculated bit data to send to UI
     */
    private JSONArray presenceJsonArray;
    /**
     * JsonObject used to add the JSONArray to top level JSONObject to send to UI
     */
    private JSONObject presenceBitObject;
    /**
     * JsonArray used to add the Real Presence data to top level JSONObject to
     * send to UI
     */
    private JSONArray realPresenceArray;

    private boolean isRequestPending;
    private PowerManager.WakeLock wakeLock;
    private PowerManager.WakeLock screenWakeLock;

    private boolean isCdeReady;
    /**
     * true while a forced sync end is pending
     */
    private boolean forceSyncPending;
    /**
     * pending alerts are shown when the sync timer task finishes
     */
    private boolean showAlertsAfterSync;

    /**
     * Constructor
     */
    private UIController() {

        // Daemon threads so the pool never keeps the process alive
        executor = Executors.newFixedThreadPool(5, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = Executors.defaultThreadFactory().newThread(r);
                t.setDaemon(true);
                return t;
            }
        });

        // The no-argument Handler binds to the Looper of the thread that builds this object. That
        // is the first caller of getInstance, and that thread must have a Looper.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // This cast runs before the try block, so the app context must be an Activity for
                // every message, not only for case 7, which is the only one that uses it.
                Activity act = (Activity) DataConnectionControl.getInstance().getAppContext();
                try {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", " handleMessage; msg.what =" + msg.what, new Object[0]);

                    // The long engine calls run on their own new threads so this handler's Looper
                    // is never blocked. Exceptions thrown inside those threads are not caught by
                    // the try around this switch.
                    switch (msg.what) {

                        case 1: {
                            // Start Engine on a Thread.
                            Thread appInitThread = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    Thread.currentThread().setName("APP INIT Thread");

                                    CallSession mgr = (CallSession) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CDE_INTERFACE);
                                    // instance is the singleton. It is set once the constructor
                                    // returns, which happens before any message can reach this
                                    // handler.
                                    mgr.setAudioListener(instance);
                                    ToneManager pMgr = ToneManager.getInstance();
                                    pMgr.setContext(context);
                                    pMgr.loadSounds();
                                    // Set a default error result
                                    ErrorType errType = ErrorType.ENUM_FAILURE;

                                    // The flag is set before the engine call, so even a failed
                                    // init is never retried through this path. A second attempt
                                    // keeps ENUM_FAILURE and reports appInitFailureCB.
                                    if (!PocMisc.getInstance().isAppInit()) {
                                        PocMisc.getInstance().setAppInit(true);
                                        errType = mgr.getDefaultResult();
                                    } else {
                                        AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "------------ Bad Call no two app init allowed revicst the code flow-----", new Object[0]);
                                    }

                                    // Success here means only that init has started. The UI is
                                    // told "progress", not "done".
                                    if (errType != ErrorType.ENUM_SUCCESS) {
                                        AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "--- ENUM_STATE_APP_INIT_FAILED ---- ", new Object[0]);

                                        AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltUiTag, "CALLED ENUM_STATE_APP_INIT_FAILED");

                                        String uiCB = "javascript: CdeLifeCycleCB.appInitFailureCB()";
                                        JsBridge.getInstance().callJsFunction(uiCB);
                                    } else {
                                        AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "--- ENUM_STATE_APP_INIT_PROGRESS ---- ", new Object[0]);

                                        AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltUiTag, "CALLED ENUM_STATE_APP_INIT_PROGRESS");

                                        String uiCB = "javascript: CdeLifeCycleCB.appInitProgressCB()";
                                        JsBridge.getInstance().callJsFunction(uiCB);
                                    }
                                }
                            });

                            appInitThread.start();
                        }
                        break;

                        case 2: {
                            Thread activateThread = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    Thread.currentThread().setName("APP ACTIVATE Thread");

                                    AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltUiTag, "CALLED ENUM_STATE_ACTIVATION_IN_PROGRESS");

                                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "--- ENUM_STATE_ACTIVATION_IN_PROGRESS ---- ", new Object[0]);
                                    // The in-progress callback reaches the UI before the engine
                                    // call, so the UI shows progress even when activation fails at
                                    // once.
                                    String uiCB = "javascript: CdeLifeCycleCB.appActivationInProgressCB()";
                                    JsBridge.getInstance().callJsFunction(uiCB);

                                    CallSession mgr = (CallSession) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CDE_INTERFACE);
                                    ErrorType errType = mgr.getStatusResult();

                                    if (errType != ErrorType.ENUM_SUCCESS) {
                                        AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "---- Activation Failed -----", new Object[0]);
                                        // Any error from the engine is reported as a plain
                                        // ENUM_FAILURE for the activate operation. The specific
                                        // error type is dropped.
                                        onOperationResult(OperationType.ENUM_OPERATION_APP_SERVICE_ACTIVATE, ErrorType.ENUM_FAILURE);
                                    }
                                }

                            });

                            activateThread.start();
                        }
                        break;

                        case 3: {
                            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "--- Before APP_START ---", new Object[0]);
                            // State 1 is set on the handler thread before the worker starts, so it
                            // is in place before the engine call begins. The engine result is not
                            // checked.
                            UiEventStateMachine.getInstance().setState(1);
                            Thread appStartThread = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    Thread.currentThread().setName("APP START");

                                    CallSession mgr = (CallSession) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CDE_INTERFACE);

                                    mgr.getAltResult();

                                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "--- After APP_START ---", new Object[0]);
                                }

                            });

                            appStartThread.start();
                            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "---  APP_START thread Started---", new Object[0]);

                        }
                        break;

                        case 4: {
                            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "--- Before APP_LOGIN ---", new Object[0]);
                            Thread appLoginThread = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    Thread.currentThread().setName("APP LOGIN Thread");

                                    CallSession mgr = (CallSession) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CDE_INTERFACE);

                                    ErrorType errType = mgr.getPendingResult();
                                    // errType is dereferenced here, so getPendingResult must not
                                    // return null.
                                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "---- Login Status ----- " + errType.toString(), new Object[0]);
                                    if (errType != ErrorType.ENUM_SUCCESS) {
                                        AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "---- Login Failed -----", new Object[0]);
                                        onOperationResult(OperationType.ENUM_OPERATION_LOGIN_FAILED, ErrorType.ENUM_FAILURE);
                                    }
                                }

                            });

                            appLoginThread.start();
                            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "---  APP_LOGIN thread Started---", new Object[0]);
                        }
                        break;

                        case 17: {
                            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "---  APP_LOGOUT thread Started---", new Object[0]);

                            Thread appLogOutThread = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    Thread.currentThread().setName("APP LOGOUT");
                                    CallSession mgr = (CallSession) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CDE_INTERFACE);
                                    ErrorType errType = mgr.getDetailResult();
                                    // Handle result
                                    if (errType != ErrorType.ENUM_SUCCESS) {
                                        // logoutPending is cleared only when logout fails. On
                                        // success it keeps its value.
                                        if (logoutPending) {
                                            logoutPending = false;
                                        }
                                        onOperationResult(OperationType.ENUM_OPERATION_APP_STOP, ErrorType.ENUM_FAILURE);
                                    }

                                }

                            });
                            appLogOutThread.start();
                        }
                        break;

                        case 6: {
                            CallSession mgr = (CallSession) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CDE_INTERFACE);
                            // Unlike the other engine cases, this call runs directly on the
                            // handler's thread and blocks it until it returns.
                            mgr.getErrorResult();
                        }
                        break;

                        case 7: {
                            // The toast must be shown on the UI thread. It appears only when
                            // the app is in the background.
                            act.runOnUiThread(new Runnable() {
                                public void run() {
                                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "--- ENUM_STATE_ACTIVATION_FAILED ---- ", new Object[0]);
                                    AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltUiTag, "CALLED ENUM_STATE_ACTIVATION_FAILED");
                                    if (!DataConnectionControl.getInstance().isPocAppInForeground()) {
                                        final String text = getContext().getString(nl.ixvoza.ptt.R.string.str_activation_failed);
                                        ToastController.getInstance().showToast(text);
                                    }
                                }
                            });

                            // This callback is sent from the handler thread right away, without
                            // waiting for the toast runnable to run.
                            String uiCB = "javascript: CdeLifeCycleCB.activationFailureCB()";
                            JsBridge.getInstance().callJsFunction(uiCB);
                        }
                        break;

                        case 12: {

                            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "--- Dropping Visual Info Table -----", new Object[0]);
                            // The table is dropped before it is recreated. Reversing the two would
                            // leave the table dropped.
                            ImageColorDBHelper.getInstance().dropTable();

                            ImageColorDBHelper.getInstance().createTable();

                            AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltUiTag, "CALLED ENUM_STATE_ACTIVATION_PROMPT");

                            AudioRouting.getInstance().setDefaultSecretValues();
                            checkActivationMode();

                        }
                        break;

                        // Engine Events
                        case 13: {
                            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "-----SEND_APP_EVENT ENUM_EVENT_APP_DATA_INIT-----", new Object[0]);

                            Thread sendAppEvent = new Thread(new Runnable() {
                                @Override
                                public void run()
                                {
                                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "Thread got scheduled ", new Object[0]);
                                    Thread.currentThread().setName("SEND APP EVENT Thread");

                                    CallSession mgr = (CallSession) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CDE_INTERFACE);
                                    mgr.setEventListener(AppEvent.ENUM_EVENT_APP_DATA_INIT);

                                }

                            });

                            sendAppEvent.start();
                        }
                        break;

                        case 14: {
                            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "-----APP_RELOGIN-----", new Object[0]);

                            Thread reLoginEvent = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    Thread.currentThread().setName("APP RELOGIN Thread");

                                    CallSession mgr = (CallSession) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CDE_INTERFACE);

                                    mgr.close();

                                }

                            });

                            reLoginEvent.start();
                        }
                        break;

                        case 15: {
                            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "-----SEND_APP_EVENT ENUM_EVENT_APP_NTWK_WAIT-----", new Object[0]);

                            Thread sendAppEvent = new Thread(new Runnable() {

                                public void run()
                                {
                                    Thread.currentThread().setName("SEND NWK WAIT EVENT Thread");

                                    CallSession mgr = (CallSession) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CDE_INTERFACE);
                                    mgr.setEventListener(AppEvent.ENUM_EVENT_APP_NTWK_WAIT);

                                }

                            });

                            sendAppEvent.start();
                        }
                        break;

                        case 20: {
                            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "-----SEND_APP_EVENT SEND_APP_UI_READY_EVENT-----", new Object[0]);

                            Thread sendAppUIReadyEvent = new Thread(new Runnable() {

                                public void run() {
                                    Thread.currentThread().setName("SEND APP UI READY EVENT Thread");

                                    CallSession mgr = (CallSession) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CDE_INTERFACE);
                                    mgr.setEventListener(AppEvent.ENUM_EVENT_APP_UI_READY);

                                    long currentTime = System.currentTimeMillis();

                                    // Elapsed time since the Mobile API intent. For example, an
                                    // intent at 1,000 ms and a current time of 8,500 ms give 7,500
                                    // ms, which is under 10,000, so the callback is sent. At
                                    // 11,000 ms the result is exactly 10,000 and no callback is
                                    // sent.
                                    long timeForLogin = currentTime - GlobalSettingsAgent.getInstance().appLaunchedInOfflineTime;
                                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "------Time take to Login after Mobile API Intent received is ------" + timeForLogin, new Object[0]);

                                    if (PocMisc.getInstance().isLaunchedByMobileApi() && (timeForLogin < 10000L)) {
                                        sendMobileApiCallback();
                                    }
                                }
                            });

                            sendAppUIReadyEvent.start();


                            // The history callbacks to the UI are sent only when this build flag
                            // is on.
                            if (BuildFlags.ptxEnabled) {
                                Thread ptxDocsThread = new Thread(new Runnable() {

                                    public void run() {
                                        Thread.currentThread().setName("parsing docs Thread");


                                        try {
                                            JSONArray metaDocs = null, contentDocs = null, drDocs = null;
                                            CouchbaseLiteManager couchBaseLiteManager = (CouchbaseLiteManager) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CBLITE_INTERFACE);
                                            String ptxMetaDocsString = couchBaseLiteManager.getMetaDocs(null);
                                            if (ptxMetaDocsString != null) {
                                                metaDocs = new JSONArray(ptxMetaDocsString);
                                                AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "---------AllMetaPTXDocs length --------:" + metaDocs.length(), new Object[0]);
                                            }


                                            // Content and delivery docs are fetched only when
                                            // there is at least one meta doc. With no history, the
                                            // UI gets none of the three callbacks.
                                            if (metaDocs != null && metaDocs.length() > 0) {
                                                String ptxContentString = couchBaseLiteManager.getContentDocs(null);
                                                String ptxDRString = couchBaseLiteManager.getDeliveryDocs(null);

                                                if (ptxContentString != null) {
                                                    contentDocs = new JSONArray(ptxContentString);
                                                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "---------AllContentPTXDocs length-------:" + contentDocs.length(), new Object[0]);
                                                }

                                                if (ptxDRString != null) {
                                                    drDocs = new JSONArray(ptxDRString);
                                                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "---------AllDRDocs length -------:" + drDocs.length() + drDocs.toString(), new Object[0]);
                                                }

                                            }


                                            if (metaDocs != null && metaDocs.length() > 0) {
                                                // The JSONArray is concatenated as its JSON text, so
                                                // the array becomes the literal argument of the
                                                // JavaScript call.
                                                String uiCB = "javascript:PushToXCBInterface.updateHistory(" + metaDocs + ")";
                                                JsBridge.getInstance().callJsFunction(uiCB);
                                            }

                                            if (contentDocs != null && contentDocs.length() > 0) {
                                                String uiCB = "javascript:PushToXCBInterface.onAttachmentDownloadSuccess(" + contentDocs + ")";
                                                JsBridge.getInstance().callJsFunction(uiCB);
                                            }


                                            if (drDocs != null && drDocs.length() > 0) {
                                                String uiCB = "javascript:PushToXCBInterface.deliveryReportCB(" + drDocs + ")";
                                                JsBridge.getInstance().callJsFunction(uiCB);
                                            }
                                        } catch (Exception e) {
                                            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "exception while parsing docs", new Object[0]);
                                        }

                                    }
                                });

                                ptxDocsThread.start();
                                // Set on the handler thread right after start, before the parsing
                                // has finished or even begun.
                                ptxDocsLoaded = true;
                            }
                        }
                        break;

                        case 18: {
                            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "-----APPLICATION EXIT CALLED-----", new Object[0]);
                            // With no context the exit broadcast is silently skipped.
                            if (context != null) {
                                Intent intent = new Intent();
                                intent.setAction("nl.ixvoza.ptt.action.app_stop");
                                intent.putExtra("nl.ixvoza.ptt.extra.app_stop", true);
                                PocBroadcastUtils.sendBroadcast(context, intent);
                            }
                            // The exit also shuts the engine down (message 6).
                            sendEmptyMessage(6);
                        }
                        break;

                        case 19: {
                            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "-----MOVE APPLICATION TO BACKGROUND CALLED-----", new Object[0]);
                            if (context != null) {
                                Intent intent = new Intent();
                                intent.setAction("nl.ixvoza.ptt.action.app_background");
                                PocBroadcastUtils.sendBroadcast(context, intent);
                            }
                        }
                        break;

                        default:
                            break;

                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };

        // One-shot half-second delay that brings the app to the foreground when it ends. It is not
        // started here, so a caller must call start().
        bringToFrontTimer = new CountDownTimer(500L, 500L) {
            @Override
            public void onTick(long millisUntilFinished) {
                AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "--------- onTick --------" + millisUntilFinished, new Object[0]);
            }

            @Override
            public void onFinish() {
                AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "--------- onFinish bringAppToFBTimer ---------", new Object[0]);
                bringAppToForeground(0);
            }
        };

        // Always bound to the main Looper, whatever thread builds this object, unlike handler.
        handler2 = new Handler(Looper.getMainLooper());

        missedCallTask = new Runnable() {
            @Override
            public void run() {
                try {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "---- Play MCA ------", new Object[0]);
                    playMissedAlertTone();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        // Reacts only to personal and missed-call alerts
        alertObserver = new PocAlertQueue.AlertObserver() {
            @Override
            public synchronized void notifyAlert(AlertType alertType) {
                try {
                    if (alertType == AlertType.ENUM_INSTANT_PERSONAL_ALERT || alertType == AlertType.ENUM_CALL_ALERT_TYPE_MISSED
                            || alertType == AlertType.ENUM_MISSED_CALL_ALERT) {
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "---mAlertObserver ----- ", new Object[0]);
                        showUserDialog();
                    }
                } catch (Exception e) {
                    AppLogger.logErrorFormat("nl.ixvoza.ptt.controller.UIController",
                            "mAlertObserver receivedAlert Exception thrown :: " + e.getMessage());
                    e.printStackTrace();
                }
            }
        };

        // Sends the data init event to the engine once the countdown ends
        callbackTimer = new CountDownTimer(20000L, 10000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "--------- onTick --------" + millisUntilFinished, new Object[0]);
            }

            @Override
            public void onFinish() {
                AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "--------- onFinish ---------", new Object[0]);
                Thread sendAppEvent = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController",
                                "-----------Thread got scheduled ENUM_EVENT_APP_DATA_INIT ", new Object[0]);
                        Thread.currentThread().setName("sendAppEvent Thread");
                        CallSession mgr = (CallSession) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CDE_INTERFACE);
                        mgr.setEventListener(AppEvent.ENUM_EVENT_APP_DATA_INIT);
                    }
                });
                sendAppEvent.start();
            }
        };
    }

    /**
     * API to get the instance of UIController.
     *
     * @return UIController instance.
     */
    public static UIController getInstance() {
        // Lazy creation with no locking. The thread of the first call decides which Looper handler
        // uses.
        if (instance == null) {
            instance = new UIController();
        }
        return instance;
    }

    /**
     * API to update context.
     *
     * @param cxt the context to use.
     */
    public void setContext(Context cxt) {
        context = cxt;
    }

    public Context getContext() {
        return context;
    }

    public void reLogin() {
        try {
            if (handler != null) {
                handler.sendEmptyMessage(14);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setReceiver(RequestCallback receiver) {
        alertReceiver = receiver;
    }

    public void clearReceiver() {
        alertReceiver = null;
    }

    public void addContacts(final Vector<ContactEntry> contactList) {
        {

            Thread addContactThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "--- addContacts  Start ---", new Object[0]);
                        Thread.currentThread().setName("addContacts Thread");
                        // Assigned inside the worker thread, so it is set only once that thread
                        // runs, not when addContacts returns.
                        pendingContacts = contactList;

                        ContactApi contactsMgr = (ContactApi) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CONTACTS_INTERFACE);
                        ErrorType err = contactsMgr.addEntries(contactList);
                        if (err != ErrorType.ENUM_SUCCESS) {
                            // The error is forwarded as the engine returned it.
                            onOperationResult(OperationType.ENUM_OPERATION_ADD_CONTACTS, err);
                        }

                    } catch (Exception e) {
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "--- addContacts  Failed ---" + e.getMessage(), new Object[0]);
                    }

                }
            });

            addContactThread.start();
        }
    }

    public void deleteContacts(final String[] telUris) {
        {
            try {
                Thread deleteThread = new Thread(new Runnable() {
                    public void run() {
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "--- deleteContacts  Start ---", new Object[0]);

                        Thread.currentThread().setName("deleteContacts Thread");
                        // Assigned inside the worker thread, so it is set only once that thread
                        // runs.
                        pendingDeleteUris = telUris;

                        ContactApi contactsMgr = (ContactApi) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CONTACTS_INTERFACE);
                        ErrorType err = contactsMgr.addNames(telUris);
                        if (err != ErrorType.ENUM_SUCCESS) {
                            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "--- deleteContacts  failed ---", new Object[0]);
                            // The engine's own error is forwarded under the delete-contacts
                            // operation.
                            onOperationResult(OperationType.ENUM_OPERATION_DELETE_CONTACTS, err);
                        }

                    }
                });

                deleteThread.start();
            } catch (Exception e) {
                AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "--- deleteContacts  Failed ---" + e.getMessage(), new Object[0]);
            }
        }
    }


    /*
     * Turns alert and presence events into tones, repeat alarms, queue entries, notifications and
     * JavaScript callbacks through JsBridge. Event handlers and tone methods synchronize on this
     * instance.
     */
    public void setRepeatingAlarm() {
        try {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "setRepeatingAlarm () Start", new Object[0]);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController",
                        "---Calling setAlarmorTimer() for timer id ---679910",
                        new Object[0]);
                // The id 679910 must stay equal to the one passed to cancelCDEAlarm and
                // DozeTimer.cancelTimers in cancelRepeatTimer. If they differ, the repeat can
                // never be stopped.
                AlarmScheduler.getInstance().setAlarmOrTimer(context, 20000L, 679910L);
            } else {
                Intent intent = new Intent(context, AlertRepeateReceiver.class);
                AlarmManager mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                // Request code 0 and flags 0 must match cancelRepeatAlarm exactly. PendingIntent
                // equality depends on the same component and request code, otherwise the cancel
                // would not find this alarm.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
                        intent, 0);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "setRepeatingAlarm () KITKAT or higher", new Object[0]);
                    // setExact fires once, 20000 ms (20 s) of elapsed realtime from now. Any
                    // further repeat needs another call to this method. Elapsed realtime is
                    // unaffected by wall-clock changes.
                    mAlarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 20000L, pendingIntent);
                } else {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "setRepeatingAlarm () lower than KITKAT", new Object[0]);
                    // Below API 19 this is a true repeat every 20000 ms on the wall clock (RTC),
                    // so changing the device time shifts the next alert.
                    mAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 20000L, 20000L, pendingIntent);

                }
            }

        } catch (Exception e) {
            // Any failure is only logged, so the caller gets no signal that no repeat was
            // scheduled.
            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "setRepeatingAlarm () Error!", e.toString());
        }
    }

    public void cancelRepeatAlarm() {
        try {
            // The branch mirrors setRepeatingAlarm: API 23 and up cancel by scheduler id, older
            // releases cancel through AlarmManager.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                cancelRepeatTimer();
            } else {
                Intent intent = new Intent(context, AlertRepeateReceiver.class);
                AlarmManager mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                PendingIntent pendingIntent = PendingIntent
                        .getBroadcast(context, 0, intent, 0);
                mAlarmManager.cancel(pendingIntent);
            }

        } catch (Exception e) {
            AppLogger.logVerboseFormat("nl.ixvoza.ptt.controller.UIController", "Error!", e);
        }
    }

    public void cancelRepeatTimer() {
        AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "-------------called cancelRepeatTimer() -----------", new Object[0]);
        AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "-------------called cancelCDEAlarm() for timer id -----------679910", new Object[0]);
        // Both the scheduler alarm and any DozeTimer under the same id are cancelled, so neither
        // path can fire again.
        AlarmScheduler.getInstance().cancelCDEAlarm(679910L);
        DozeTimer.cancelTimers(679910L);
    }

    public synchronized void playIPAAlertTone() {
        // Modes 2 and 3 never arm the repeat alarm. Only mode 2 with network and no GSM call
        // vibrates for 1000 ms; mode 3 does nothing.
        if ((SettingsMgr.getInstance().getIpaTonePlayMode() == 2) || (SettingsMgr.getInstance().getIpaTonePlayMode() == 3)) {
            if ((SettingsMgr.getInstance().getIpaTonePlayMode() == 2) && GlobalSettingsAgent.getInstance().isNetworkAvailable()) {
                if (!(PocMisc.getInstance().isDeviceOnGsmCall())) {
                    try{
                        ApiAgent.getInstance().vibrateDevice(1000);
                        PocMisc.getInstance().setAlertTonePlayed(true);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        } else if (GlobalSettingsAgent.getInstance().isCallVolumeSupported(context)) {
            // The played flag makes this run once per alert; onMemberRecord clears it for each new
            // one.
            if (!PocMisc.getInstance().isAlertTonePlayed()) {
                AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "-------------playIPAAlertTone():Playing Tone ------------", new Object[0]);
                PocMisc.getInstance().setAlertTonePlayed(true);
                // repeatCount is reset, then incremented to 1 just before the first repeat alarm
                // is armed.
                AlertRepeateReceiver.repeatCount = 0;
                DataConnectionControl.getInstance().enableDataForId(1L);
                // A repeat is armed only while registration state is non-zero, and not when the
                // app is in the foreground with mode 1.
                if (GlobalSettingsAgent.getInstance().getRegistrationState() != 0
                        && (!ApiAgent.getInstance().isPocAppInForeground()
                        || SettingsMgr.getInstance().getIpaTonePlayMode() != 1)) {
                    // With checkVolumeForRepeat set and defaultVolumeLevel at or below 1, no
                    // repeat is armed. The played flag stays set, so later calls do nothing until
                    // the next alert.
                    if (!(BuildFlags.checkVolumeForRepeat && GlobalSettingsAgent.defaultVolumeLevel <= 1)) {
                        AlertRepeateReceiver.repeatCount++;
                        setRepeatingAlarm();
                    }
                }
            } else {
                AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "----------playIPAAlertTone(): tone not played----------", new Object[0]);
            }
        } else {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "----------playIPAAlertTone(): tone not played----------", new Object[0]);
        }
    }

    /**
     * This follows the same rules as playIPAAlertTone, using the missed-call tone mode and
     * speaker support, and without the volume check for repeats.
     */
    public synchronized void playMissedAlertTone() {
        if ((SettingsMgr.getInstance().getMcaTonePlayMode() == 2) || (SettingsMgr.getInstance().getMcaTonePlayMode() == 3)) {
            if ((SettingsMgr.getInstance().getMcaTonePlayMode() == 2) && GlobalSettingsAgent.getInstance().isNetworkAvailable()) {
                if (!(PocMisc.getInstance().isDeviceOnGsmCall()) ) {
                    try {
                        ApiAgent.getInstance().vibrateDevice(1000);
                        PocMisc.getInstance().setAlertTonePlayed(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (GlobalSettingsAgent.getInstance().isSpeakerSupported(context)) {
            if (!PocMisc.getInstance().isAlertTonePlayed()) {
                AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "-------------playMissedAlertTone(): Playing Tone ------------", new Object[0]);
                PocMisc.getInstance().setAlertTonePlayed(true);
                AlertRepeateReceiver.repeatCount = 0;
                DataConnectionControl.getInstance().enableDataForId(1L);
                if (GlobalSettingsAgent.getInstance().getRegistrationState() != 0
                        && (!ApiAgent.getInstance().isPocAppInForeground()
                        || SettingsMgr.getInstance().getMcaTonePlayMode() != 1)) {
                    AlertRepeateReceiver.repeatCount++;
                    setRepeatingAlarm();
                }
            } else {
                AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "----------playMissedAlertTone(): tone not played----------", new Object[0]);
            }
        } else {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "----------playMissedAlertTone(): tone not played----------", new Object[0]);
        }

    }

    /**
     * Returns false when the context is null, when the key is absent, or when reading the
     * preferences throws.
     */
    public boolean isManualLoginRequired() {
        boolean isManualLoginReqd = false;
        try {
            if (context != null) {
                SharedPreferences preference = context
                        .getSharedPreferences("MANUAL_LOGIN", Context.MODE_PRIVATE);
                isManualLoginReqd = preference.getBoolean("MANUAL_LOGIN",
                        false);
                AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "-------- Is Manual Login Required: " + isManualLoginReqd + " ------------", new Object[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return  isManualLoginReqd;
    }

    /**
     * This replays the current PTT call to the web UI, only while IS_PTT_CALL_ACTIVE. Any
     * exception stops the remaining steps of the replay.
     */
    private void callStatusToUI() {
        try {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "callStatusToUI():App restart after recents GlobalSettingsAgent.IS_PTT_CALL_ACTIVE :-" + GlobalSettingsAgent.IS_PTT_CALL_ACTIVE, new Object[0]);

            if (GlobalSettingsAgent.IS_PTT_CALL_ACTIVE) {

                // presetArray takes precedence over storedArray. Both are reported to the UI
                // through the same callIncoming callback.
                if (GlobalSettingsAgent.presetArray != null) {
                    AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.csk1Tag, AppLogger.pltUiTag, "CALLED RECEIVER_CALL_INCOMING");
                    JSONArray arr = new JSONArray();
                    // Only element 0 is used. getJSONObject returns the stored object itself, so
                    // elapsedcallTime is written into the global array as well. An empty array
                    // throws, and the outer catch then skips the talker and floor replay.
                    JSONObject obj = GlobalSettingsAgent.presetArray.getJSONObject(0);
                    obj.put("elapsedcallTime", GlobalSettingsAgent.storedTimestamp);
                    arr.put(obj);
                    final String uiCB1 = "javascript:CallStatusCB.callIncoming(" + arr + ")";
                    JsBridge.getInstance().callJsFunction(uiCB1);
                } else if (GlobalSettingsAgent.storedArray != null) {
                    JSONArray arr = new JSONArray();
                    JSONObject obj = GlobalSettingsAgent.storedArray.getJSONObject(0);
                    obj.put("elapsedcallTime", GlobalSettingsAgent.storedTimestamp);
                    arr.put(obj);
                    AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.csk1Tag, AppLogger.pltUiTag, "CALLED outgoingCallData");
                    final String uiCB1 = "javascript:CallStatusCB.callIncoming(" + arr + ")";
                    JsBridge.getInstance().callJsFunction(uiCB1);
                }
                if (GlobalSettingsAgent.talkerData != null) {
                    final String uiCB = "javascript:CallStatusCB.talkerChangedCB(" + GlobalSettingsAgent.talkerData + ")";
                    JsBridge.getInstance().callJsFunction(uiCB);
                }

                AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.csk2Tag, AppLogger.pltUiTag, "CALLED updateFloorStatus : " + PocMisc.getInstance().getFloorStatus().getValue());
                final String uiCB1 = "javascript:CallStatusCB.updateFloorStatus(" + PocMisc.getInstance().getFloorStatus().getValue() + "," + PocMisc.getInstance().getUserType().getValue() + ")";
                JsBridge.getInstance().callJsFunction(uiCB1);
                // The previous floor status is sent to the UI first and is only then overwritten
                // with ENUM_FLOOR_TAKEN. Swapping these two steps would report the new value
                // instead.
                PocMisc.getInstance().setFloorStatus(FloorStatus.ENUM_FLOOR_TAKEN);
                if (PocMisc.getInstance().getGlobalCallStatus().getValue() != CallState.ENUM_UNKNOWN.getValue()) {
                    if (PocMisc.getInstance().getGlobalCallStatus().getValue() == CallState.ENUM_RECONNECTING_CALL_PARTICIPANT.getValue()) {
                        final String uiCB = "javascript:PocAlertCB.reconnectingParticipantCB()";
                        JsBridge.getInstance().callJsFunction(uiCB);
                    } else if (PocMisc.getInstance().getGlobalCallStatus().getValue() == CallState.ENUM_RECONNECTING_CALL.getValue()) {
                        final String uiCB = "javascript:PocAlertCB.reconnectingCallCB()";
                        JsBridge.getInstance().callJsFunction(uiCB);
                    } else if (PocMisc.getInstance().getGlobalCallStatus().getValue() == CallState.ENUM_FLOOR_CHANGE.getValue()) {
                        final String uiCB = "javascript:PocAlertCB.reconnectingCompleteCB()";
                        JsBridge.getInstance().callJsFunction(uiCB);
                    }
                    // The pending call status is consumed here, so a second replay will not fire
                    // the reconnecting callbacks again. The speaker state is only pushed when a
                    // status was pending.
                    PocMisc.getInstance().setGlobalCallStatus(CallState.ENUM_UNKNOWN);
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "updateSpeakerOptionIcon() >> speakerState = " + SettingsMgr.getInstance().isSpeakerEnabled(), new Object[0]);
                    try {
                        final String uiCB = "javascript:CallStatusCB.onSuccessToggleSpeakerCB(" + SettingsMgr.getInstance().isSpeakerEnabled() + ")";
                        JsBridge.getInstance().callJsFunction(uiCB);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    class LogoutTask extends AsyncTask<Void, Void, Void> {
        private LogoutTask() {}

        @Override
        protected Void doInBackground(Void... params) {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "-------- Inside Logout Task ----------", new Object[0]);
            // A second run while the state machine is already at 9 does nothing. The state is set
            // before the engine call, so overlapping runs do not repeat it.
            if (!(UiEventStateMachine.getInstance().getState() == 9)) {
                AppNotifications.clearAllNotifications(getContext());
                UiEventStateMachine.getInstance().setState(9);
                CallSession engineManager = (CallSession) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CDE_INTERFACE);
                // The engine call is skipped when no interface is registered for
                // ENUM_CDE_INTERFACE.
                if (engineManager != null) {
                    engineManager.getDetailResult();
                }
            }
            return null;
        }
    }

    public void showUserDialog() {
        // This expects at least one queued alert; displayPendingAlerts checks the count before
        // calling.
        final CallLogEntry alert = PocAlertQueue.getInstance().peekLastAlert();
        AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "---------alert.getType().getInt() ---" + alert.getAlertType().getValue(), new Object[0]);
        if ((alert.getAlertType().getValue() == AlertType.ENUM_CALL_ALERT_TYPE_MISSED.getValue() && (SettingsMgr.getInstance().getMcaTonePlayMode() == 1 ||
                SettingsMgr.getInstance().getMcaTonePlayMode() == 3)) ||
                (alert.getAlertType().getValue() == AlertType.ENUM_INSTANT_PERSONAL_ALERT.getValue() && (SettingsMgr.getInstance().getIpaTonePlayMode() == 1 ||
                        SettingsMgr.getInstance().getIpaTonePlayMode() == 3))) {
            // No alert dialog is shown for these tone modes
        } else {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "---------KeyGaurdManager.getInstance().inKeyguardRestrictedInputMode() ---" + KeyguardState.getInstance().isDeviceLocked(), new Object[0]);

            try {
                if ((DeviceSpecificConfiguration.isSamsungVariantV()) && (!(GlobalSettingsAgent.IS_PTT_CALL_ACTIVE)) && GlobalSettingsAgent.IS_SCREEN_DISPLAY_OFF) {
                    ((StartupActivity) DataConnectionControl.getInstance().getAppContext()).resetState();
                }
            } catch (Exception ex) {
                AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "---" + ex.getMessage(), new Object[0]);
            }

            // The argument is 1000 while the presence update wait is not over, otherwise 1.
            if (DeviceSpecificConfiguration.isE4Family() && (!PocMisc.getInstance().isDeviceOnGsmCall()) && KeyguardState.getInstance().isDeviceLocked()) {
                if (!GlobalSettingsAgent.IS_PRESENCE_UPDATE_WAIT_OVER) {

                    bringAppToForeground(1000);
                } else {
                    bringAppToForeground(1);
                }

            }
            if (((StartupActivity) DataConnectionControl.getInstance().getAppContext()) != null) {
                (((StartupActivity) DataConnectionControl.getInstance().getAppContext())).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginUiTag, AppLogger.pltUiTag, "CALLED RECEIVER_IPA_OR_MISSED_CALL_ALERT");
                        // The alert is read again when the runnable executes, so it shows whatever
                        // is last in the queue at that time.
                        CallLogEntry alert = PocAlertQueue.getInstance().peekLastAlert();
                        KeyguardState gaurdManager = KeyguardState.getInstance();
                        boolean lockState = false;
                        // Once alert-on-lock-screen has been set (see below), every later alert is
                        // treated as locked until that flag is cleared.
                        if (!KeyguardState.getInstance().getAlertOnLockScreen()) {
                            lockState = gaurdManager.isDeviceLocked();
                        } else {
                            lockState = true;
                        }

                        // When volume-key-as-PTT is enabled, the alert is always shown as unlocked
                        // and the app state is cleared.
                        if (SettingsMgr.getInstance().isVolKeyAsPttKeyEnabled()) {
                            KeyguardState.getInstance().setAppState(false);
                            lockState = false;
                        }

                        AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "---------Lock state is lockState ---" + lockState, new Object[0]);
                        JSONObject data = JsonConverter.callAlertToJson(alert, lockState);
                        final String uiCB = "javascript:PocAlert.displayPocAlert(" + data + ")";

                        JsBridge.getInstance().callJsFunction(uiCB);

                        try {
                            StartupActivity activity = (StartupActivity) DataConnectionControl.getInstance().getAppContext();
                            activity.showPoCAlertDialog();
                        } catch (Exception ex) {
                            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "---" + ex.getMessage(), new Object[0]);
                        }
                        if (!PocMisc.getInstance().isDeviceOnGsmCall()) {
                            if (lockState) {
                                collapseStatusBar();
                                // The E4 family was already brought to the front before posting
                                // this runnable, so it is skipped here to avoid a second call.
                                if (!DeviceSpecificConfiguration.isE4Family()) {
                                    if (!GlobalSettingsAgent.IS_PRESENCE_UPDATE_WAIT_OVER) {
                                        bringAppToForeground(1000);
                                        AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "---------IS_PRESENCE_UPDATE_WAIT_OVER FALSE ---", new Object[0]);
                                    } else {
                                        bringAppToForeground(1);
                                        AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "---------IS_PRESENCE_UPDATE_WAIT_OVER TRUE---", new Object[0]);
                                    }
                                }
                                KeyguardState.getInstance().setAlertOnLockScreen(true);
                            }
                        } else {
                            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", " ---- Device on GSM call so no flag setting for display over lock screem -----", new Object[0]);
                        }
                    }
                });
            }

        }
    }

    @Override
    public synchronized void onMemberRecord(String groupDisplayName, String requestorUri, String requestorName,
                                            AlertType alertType, CallType2 callType) {
        try {
            // Cleared first for every incoming record, so the play methods below treat this as a
            // fresh alert and may arm the repeat alarm again.
            PocMisc.getInstance().setAlertTonePlayed(false);

            // When the state machine is at 5, or a tablet runs without the network flag, the alert
            // is only queued and notified. No tone is played and no dialog is requested.
            if ((UiEventStateMachine.getInstance().getState() != 2 && UiEventStateMachine.getInstance().getState() == 5)
                    || (DeviceSpecificConfiguration.isTabletOrNexus() && !(PocMisc.getInstance().isNwkFlag()))
                    ) {
                if (alertType == AlertType.ENUM_INSTANT_PERSONAL_ALERT) {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "Northwind Accessory Cmd Receiver:ENUM_INSTANT_PERSONAL_ALERT --- ENUM_EVENT_IPA_RECEIVED_REQ ", new Object[0]);
                    EventListener transportManager =
                            (EventListener) InterfaceRegistry.getInstance().getInterface(
                                    InterfaceType2.ENUM_TRANSPORT_INTERFACE);
                    transportManager.onRequest(RequestEvent.ENUM_EVENT_IPA_RECEIVED_REQ);
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "Northwind Accessory Cmd Receiver: EnumEventRequests " + RequestEvent.ENUM_EVENT_IPA_RECEIVED_REQ, new Object[0]);
                }
                AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "---- In Force SYNC Add to Queue Only -----", new Object[0]);
                // In that case the alert is queued only when the matching capability check passes;
                // otherwise it is dropped silently.
                if ((alertType == AlertType.ENUM_INSTANT_PERSONAL_ALERT
                        && GlobalSettingsAgent.getInstance().isCallVolumeSupported(context))
                        || (alertType == AlertType.ENUM_CALL_ALERT_TYPE_MISSED &&
                        GlobalSettingsAgent.getInstance().isSpeakerSupported(context))) {
                    PocAlertQueue.getInstance().addAlertWithoutNotify(groupDisplayName,
                            requestorUri, requestorName, alertType,callType);
                    AppNotifications.showCallAlertNotification(context, requestorUri, requestorName,
                            alertType, true,callType);
                }
            } else if (UiEventStateMachine.getInstance().getState() == 2) {
                switch (alertType) {
                    case ENUM_CALL_ALERT_TYPE_MISSED:
                        // Tone mode 3 ignores missed calls entirely here: no tone, no queue entry,
                        // no notification.
                        if (SettingsMgr.getInstance().getMcaTonePlayMode() == 3) {
                        } else {
                            // This sleep runs while holding this object's monitor, so
                            // playMissedAlertTone, playIPAAlertTone, onPresence and other
                            // synchronized calls on this controller wait at least 500 ms behind
                            // it.
                            Thread.sleep(500);
                            // On custom builds with retryCount 2, the alert is marked as played
                            // and handling ends without queueing or notifying.
                            if (BuildFlags.isCustomBuild && GlobalSettingsAgent.retryCount == 2 && alertType == AlertType.ENUM_CALL_ALERT_TYPE_MISSED) {
                                PocMisc.getInstance().setAlertTonePlayed(true);
                                break;
                            }
                            if (KeyguardState.getInstance().isDeviceLocked()) {
                                KeyguardState.getInstance().updateAppStateFromForeground();
                            }
                            // The group name falls back to the requestor name when it is null. The
                            // fallback only reaches the receiver and pre-arranged group call
                            // notifications.
                            String alertDisplayName = groupDisplayName;
                            if (alertDisplayName == null) {
                                alertDisplayName = requestorName;
                                AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "----------Display Name is " + requestorName + "----------", new Object[0]);
                            }
                            if (GlobalSettingsAgent.getInstance().isSpeakerSupported(context)) {
                                AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "-- Recvd Missed Call --- URI = " + requestorUri + " Name = " + requestorName + " DisplayName = " + alertDisplayName, new Object[0]);
                                if (!PocMisc.getInstance().getActiveCall() && !PocMisc.getInstance().isDeviceOnGsmCall()) {
                                    if (!(BuildFlags.isCustomBuild)) {
                                        BluetoothHeadsetState bluetoothHeadsetState =  DataConnectionControl.getInstance().getBluetoothHeadsetState();
                                        if (context.getPackageName().equals("com.blink.ptt") && bluetoothHeadsetState.equals(BluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_CONNECTED) && GlobalSettingsAgent.getInstance().isRegistered()) {
                                            // removeCallbacks before postDelayed leaves at most
                                            // one pending missedCallTask, so a burst of missed
                                            // calls yields one tone 2000 ms after the last one.
                                            handler2.removeCallbacks(missedCallTask);
                                            handler2.postDelayed(missedCallTask, 2000);
                                        } else {
                                            playMissedAlertTone();
                                        }
                                    } else if (BuildFlags.isCustomBuild && GlobalSettingsAgent.getInstance().isXcapCgpEnabled()) {
                                        playMissedAlertTone();
                                    }
                                    // In mode 1, an alert that reached the tone path stops here:
                                    // no receiver callback and no notification.
                                    if (SettingsMgr.getInstance().getMcaTonePlayMode() == 1) {
                                        break;
                                    }
                                    AppLogger.logException("UI should play the missed call tone", (Throwable) null);
                                } else {
                                    // During an active PTT or GSM call no tone is played. Instead
                                    // the alert type is recorded and the alert still goes to the
                                    // receiver or queue.
                                    PocMisc.getInstance().setAlertType(AlertType.ENUM_CALL_ALERT_TYPE_MISSED.getValue());
                                }

                                if (alertReceiver != null) {
                                    // The missed path passes the resolved display name, while the
                                    // IPA path below passes groupDisplayName as received.
                                    alertReceiver.onRequestComplete(alertDisplayName, requestorUri, requestorName, alertType, callType);
                                } else {
                                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "---- mAlertReceiver NULL Add to Queue Only -----", new Object[0]);
                                    PocAlertQueue.getInstance().addAlertWithoutNotify(groupDisplayName, requestorUri, requestorName, alertType, callType);
                                }
                                if (SettingsMgr.getInstance().getMcaTonePlayMode() != 1) {
                                    if(callType == CallType2.ENUM_PRE_ARRANGED_GROUP_CALL) {
                                        AppNotifications.showCallAlertNotification(context, requestorUri, alertDisplayName, alertType, true, callType);
                                    }else{
                                        AppNotifications.showCallAlertNotification(context, requestorUri, requestorName, alertType, true, callType);
                                    }

                                    // The pending alert popup is shown only when enabled and no
                                    // PTT call is active.
                                    if (GlobalSettingsAgent.pendingAlertPopupEnabled && !(GlobalSettingsAgent.IS_PTT_CALL_ACTIVE)) {
                                        ApiAgent.getInstance().showPendingAlert();
                                    }
                                }
                            } else {
                                // Without speaker support the alert is marked as played so no
                                // later tone fires. It is neither queued nor notified.
                                PocMisc.getInstance().setAlertTonePlayed(true);
                                AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "---- Missed call Rcvd; Notification Disabled -----", new Object[0]);
                            }
                        }
                        break;
                    case ENUM_INSTANT_PERSONAL_ALERT:
                        // Tone mode 3 ignores IPA alerts here entirely.
                        if (SettingsMgr.getInstance().getIpaTonePlayMode() == 3) {
                        } else {
                            if (KeyguardState.getInstance().isDeviceLocked()) {
                                KeyguardState.getInstance().updateAppStateFromForeground();
                            }
                            if (GlobalSettingsAgent.getInstance().isCallVolumeSupported(context)) {
                                AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "-- Recvd IPA --- URI = " + requestorUri + " Name = " + requestorName, new Object[0]);
                                if (alertType == AlertType.ENUM_INSTANT_PERSONAL_ALERT) {
                                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "Northwind Accessory Cmd Receiver: ENUM_INSTANT_PERSONAL_ALERT --- ENUM_EVENT_IPA_RECEIVED_REQ ", new Object[0]);
                                    EventListener transportManager =
                                            (EventListener) InterfaceRegistry.getInstance().getInterface(
                                                    InterfaceType2.ENUM_TRANSPORT_INTERFACE);
                                    transportManager.onRequest(RequestEvent.ENUM_EVENT_IPA_RECEIVED_REQ);
                                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "Northwind Accessory Cmd Receiver: EnumEventRequests " + RequestEvent.ENUM_EVENT_IPA_RECEIVED_REQ, new Object[0]);
                                }
                                // The tone is skipped while a call, audio recording, audio preview
                                // or tone suppression is active. The alert type is recorded
                                // instead.
                                if (!PocMisc.getInstance().getActiveCall() && !PocMisc.getInstance().isDeviceOnGsmCall() && (!PocMisc.getInstance().isPtxAudioRecordingStarted()) && (!GlobalSettingsAgent.suppressAlertTone) && (!PocMisc.getInstance().isPtxAudioPreviewStarted())) {
                                    playIPAAlertTone();
                                    if (SettingsMgr.getInstance().getIpaTonePlayMode() == 1) {
                                        break;
                                    }
                                } else {
                                    PocMisc.getInstance().setAlertType(AlertType.ENUM_INSTANT_PERSONAL_ALERT.getValue());
                                }
                                if (alertReceiver != null) {
                                    alertReceiver.onRequestComplete(groupDisplayName, requestorUri, requestorName, alertType, callType);
                                } else {
                                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "---- mAlertReceiver NULL Add to Queue Only -----", new Object[0]);
                                    PocAlertQueue.getInstance().addAlertWithoutNotify(groupDisplayName, requestorUri, requestorName, alertType, callType);
                                }
                                if (SettingsMgr.getInstance().getIpaTonePlayMode() != 1) {
                                    AppNotifications.showCallAlertNotification(context, requestorUri, requestorName, alertType, true, callType);
                                    if (GlobalSettingsAgent.pendingAlertPopupEnabled && !(GlobalSettingsAgent.IS_PTT_CALL_ACTIVE)) {
                                        ApiAgent.getInstance().showPendingAlert();
                                    }
                                }
                            } else {
                                PocMisc.getInstance().setAlertTonePlayed(true);
                                AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "---- IPA Rcvd; Notification Disabled -----", new Object[0]);
                            }
                        }
                        break;
                    default:
                        break;

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public synchronized void onPresence(PresenceState state, boolean isUserInitited) {
        if (BuildFlags.isCustomBuild) {
            if (!BuildFlags.isCustomBuild) {
                return;
            }
            if (!GlobalSettingsAgent.getInstance().isXcapCgpEnabled()) {
            }
        }
        // The presence is stored before the UI callback and the notification, so both see the same
        // default.
        GlobalSettingsAgent.defaultPresence = state;
        final String uiCB = "javascript:CdeLifeCycleCB.selfPresenceChangeCB(" + state.getValue() + ")";
        JsBridge.getInstance().callJsFunction(uiCB);
        AppNotifications.showPresenceNotification(context, state, isUserInitited);
    }

    public void displayPendingAlerts(boolean showDialog) {

        // The dialog is requested only when showDialog is true and the queue is non-empty, which
        // satisfies showUserDialog's need for a queued alert.
        if (PocAlertQueue.getInstance().getAlertCount() > 0 && showDialog) {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "---displayPendingAlerts():Called ShowUserDialog ----- ", new Object[0]);
            showUserDialog();
        }
    }

    /*
     * Receives engine operation results as a CallEventListener. For each result it moves
     * UiEventStateMachine and AppRestartStateMachine, manages the sync-end and wait timers, and
     * notifies the web UI by sending JavaScript strings through JsBridge.
     */

    @Override
    public synchronized void onOperationResult(OperationType opType, ErrorType errType) {
        try {
            // The cast runs before the switch. If the app context is not a StartupActivity, no
            // case runs at all and the ClassCastException is only printed.
            StartupActivity activity = (StartupActivity) DataConnectionControl.getInstance().getAppContext();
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
                    AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltUiTag, "CALLED ENUM_STATE_FALLBACK_TO_CONTACTING_SERVER");
                    String uiCB = "javascript: CdeLifeCycleCB.retryLoginCB()";
                    JsBridge.getInstance().callJsFunction(uiCB);
                    break;
                }

                case ENUM_OPERATION_APP_SERVICE_ACTIVATE: {
                    System.out.println("operationStatus ENUM_OPERATION_APP_SERVICE_ACTIVATE ...");
                    if (errType == ErrorType.ENUM_SUCCESS) {
                        System.out.println("operationStatus ENUM_OPERATION_APP_SERVICE_ACTIVATE ... 1 ");
                        UiEventStateMachine.getInstance().setState(16);
                        AppRestartStateMachine.getInstance().setState(48);
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "--- Dropping Visual Info Table -----");
                        ImageColorDBHelper.getInstance().dropTable();
                        ImageColorDBHelper.getInstance().createTable();
                        AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltUiTag, "CALLED ENUM_STATE_ACTIVATION_PROMPT");
                        AudioRouting.getInstance().setDefaultSecretValues();
                        checkActivationMode();

                    } else if (errType == ErrorType.ENUM_ACTIVATION_SMS_DELIVERY_FAILED) {
                        System.out.println("operationStatus ENUM_OPERATION_APP_SERVICE_ACTIVATE ... 2 ");
                        UiEventStateMachine.getInstance().setState(8);
                        AppRestartStateMachine.getInstance().setState(32);
                        GlobalSettingsAgent.getInstance().setClientActivated(false);
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "---------- ENUM_STATE_ACTIVATION_SMS_FAILED --------");
                        AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltUiTag, "CALLED ENUM_STATE_ACTIVATION_SMS_FAILED");
                        DataConnectionControl.getInstance().enableDataForId(3L);
                        // The failure callback is posted to the activity's UI thread. The state
                        // changes above have already been applied on the calling thread.
                        activity.runOnUiThread(new Runnable() {
                            public void run() {
                                AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "--- Normal SMS failed -----");
                                String uiCB = "javascript: CdeLifeCycleCB.activationFailureCB()";
                                JsBridge.getInstance().callJsFunction(uiCB);
                            }
                        });
                    } else if (errType == ErrorType.ENUM_INVALID_PTT_SUBSCRIBER) {
                        System.out.println("operationStatus ENUM_OPERATION_APP_SERVICE_ACTIVATE ... 3 ");
                        UiEventStateMachine.getInstance().setState(8);
                        AppRestartStateMachine.getInstance().setState(33);
                        GlobalSettingsAgent.getInstance().setClientActivated(false);
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "---------- ENUM_STATE_INVALID_PTT_SUBSCRIBER --------");
                        GlobalSettingsAgent.getInstance().clearLaunchedState();
                        AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltUiTag, "CALLED ENUM_STATE_INVALID_PTT_SUBSCRIBER");
                        String uiCB = "javascript: CdeLifeCycleCB.activationInvalidSubscriberCB()";
                        JsBridge.getInstance().callJsFunction(uiCB);
                    } else if (errType == ErrorType.ENUM_DEVICE_NOT_SUPPORTED) {
                        System.out.println("operationStatus ENUM_OPERATION_APP_SERVICE_ACTIVATE ... 4 ");
                        UiEventStateMachine.getInstance().setState(8);
                        AppRestartStateMachine.getInstance().setState(34);
                        GlobalSettingsAgent.getInstance().setClientActivated(false);
                        AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltUiTag, "CALLED ENUM_STATE_DEVICE_NOT_SUPPORTED");
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "---------- ENUM_STATE_DEVICE_NOT_SUPPORTED --------");
                        String uiCB = "javascript: CdeLifeCycleCB.activationDeviceNotSupportedCB()";
                        JsBridge.getInstance().callJsFunction(uiCB);
                    } else if (errType == ErrorType.ENUM_VERSION_NOT_SUPPORTED) {
                        System.out.println("operationStatus ENUM_OPERATION_APP_SERVICE_ACTIVATE ...");

                        UiEventStateMachine.getInstance().setState(8);
                        AppRestartStateMachine.getInstance().setState(35);
                        GlobalSettingsAgent.getInstance().setClientActivated(false);
                        AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltUiTag, "CALLED ENUM_VERSION_NOT_SUPPORTED");
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "---------- ENUM_VERSION_NOT_SUPPORTED --------");
                        String uiCB = "javascript: CdeLifeCycleCB.versionNotSupportedCB()";
                        JsBridge.getInstance().callJsFunction(uiCB);
                    } else {
                        System.out.println("operationStatus ENUM_OPERATION_APP_SERVICE_ACTIVATE ... 5 ");
                        GlobalSettingsAgent.getInstance().setClientActivated(false);
                        UiEventStateMachine.getInstance().setState(8);
                        AppRestartStateMachine.getInstance().setState(36);
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "--- ENUM_STATE_ACTIVATION_FAILED ---- ");
                        AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltUiTag, "CALLED ENUM_STATE_ACTIVATION_FAILED");
                        // The toast is shown only when the app is in the background. The
                        // activationFailureCB callback below is sent in both cases.
                        if (!DataConnectionControl.getInstance().isPocAppInForeground()) {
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
                    if (errType == ErrorType.ENUM_CELLULAR_NETWORK_DISABLED) {
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "-------- ENUM_CELLULAR_NETWORK_DISABLED ------------");

                        UiEventStateMachine.getInstance().setState(7);
                        AppRestartStateMachine.getInstance().setState(22);
                        // This records that the app must be started once the network returns. The
                        // flag is consumed in the NETWORK_UP case.
                        appStartRequired = true;
                        DataConnectionControl.getInstance().sendNetworkDown();

                        AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltUiTag, "CALLED ENUM_CELLULAR_NETWORK_DISABLED");
                        String uiCB = "javascript: CdeLifeCycleCB.cellularNetworkDownCB()";
                        JsBridge.getInstance().callJsFunction(uiCB);
                    } else if (errType == ErrorType.ENUM_NETWORK_ERROR) {
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "-------- ENUM_NETWORK_ERROR ------------");
                        UiEventStateMachine.getInstance().setState(7);
                        AppRestartStateMachine.getInstance().setState(23);
                        AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltUiTag, "CALLED ENUM_NETWORK_DOWN");
                        String uiCB = "javascript: CdeLifeCycleCB.cellularNetworkDownCB()";
                        JsBridge.getInstance().callJsFunction(uiCB);
                    } else if (errType == ErrorType.ENUM_FAILURE) {
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "--- ENUM_STATE_APP_INIT_FAILED ---- ");
                        UiEventStateMachine.getInstance().setState(7);
                        AppRestartStateMachine.getInstance().setState(24);
                        AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltUiTag, "CALLED ENUM_STATE_APP_INIT_FAILED");
                        String uiCB = "javascript: CdeLifeCycleCB.appInitFailureCB()";
                        JsBridge.getInstance().callJsFunction(uiCB);
                    }
                    break;
                }
                case ENUM_OPERATION_LOGIN_FAILED: {
                    UiEventStateMachine.getInstance().setState(7);
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "---------- ENUM_STATE_LOGIN_FAILED --------");
                    AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltUiTag, "CALLED ENUM_STATE_LOGIN_FAILED");

                    // The UI state is set to 7 for every login failure. The restart state depends
                    // on the error: 35 for an unsupported version, 25 otherwise.
                    if (errType == ErrorType.ENUM_VERSION_NOT_SUPPORTED) {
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
                    TransportManager transportManager = (TransportManager) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_TRANSPORT_INTERFACE);
                    transportManager.onRequest(RequestEvent.ENUM_EVENT_REGISTER_FAILED_REQ);
                    break;
                }

                case ENUM_OPERATION_APP_STOP: {

                    int appState = UiEventStateMachine.getInstance().getState();
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "------------ Logout Callback : appState = " + appState + " ---------");
                    // The offline presence notification is shown only for an activated client.
                    if (GlobalSettingsAgent.getInstance().isActivated()) {
                        AppNotifications.showPresenceNotification(getContext(), PresenceState.ENUM_PRESENCE_OFFLINE, isManualLoginRequired());
                    }
                    ApiAgent.getInstance().clearCdeAlarmTimersOnLogout();
                    ApiAgent.getInstance().cancelLocationThresholdAlarm();
                    AppNotifications.clearCallAlertNotification(getContext());
                    if (BuildFlags.isCouchbaseBuild) {
                        AppNotifications.clearPttNotification(getContext());
                    }
                    OnDemandLoggingHandler.cancelTimer();
                    // The app service is killed before the activity finishes. This happens whether
                    // the logout succeeded or failed; the result only changes the log line.
                    activity.killAppService();
                    if (errType == ErrorType.ENUM_SUCCESS) {
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "--- Logout success !!! ---");
                    } else {
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "--- Logout Failed !!! ---");
                    }
                    activity.finish();

                    break;
                }

                case ENUM_OPERATION_APP_LOGIN:
                    if (errType == ErrorType.ENUM_SUCCESS) {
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
                        AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltUiTag, "CALLED ENUM_STATE_LOGIN_FAILED");
                        JsBridge.getInstance().callJsFunction(uiCB);
                    }
                    break;

                case ENUM_OPERATION_APP_START:
                    if (errType == ErrorType.ENUM_SUCCESS) {
                        if (handler != null) {
                            handler.sendEmptyMessage(3);
                        }
                    } else {
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "operationStatus: ENUM_OPERATION_LOGIN_FAILED");
                        UiEventStateMachine.getInstance().setState(7);
                        AppRestartStateMachine.getInstance().setState(25);
                        AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltUiTag, "CALLED ENUM_STATE_LOGIN_FAILED");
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
                        TransportManager transportManager = (TransportManager) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_TRANSPORT_INTERFACE);
                        transportManager.onRequest(RequestEvent.ENUM_EVENT_REGISTER_SUCCESS_REQ);
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "Acme Accessory Cmd Receiver: EnumEventRequests " + RequestEvent.ENUM_EVENT_INCOMING_CALL_REQ);
                        BtRfcommManager.getInstance().notifyLoginConnected();
                        BLEServiceManager.getInstance().connectBondedDevices();
                        BluetoothLeService.dumpUuids();

                        NetworkBearer bearerType = null;
                        CallSession pocEngineManager = (CallSession) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CDE_INTERFACE);
                        if (pocEngineManager != null) {
                            bearerType = pocEngineManager.getMediaState();
                        }

                        AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "------bearerType is -----" + bearerType);

                        // Wi-Fi starts the data monitor and binds to Wi-Fi. 3G stops the monitor
                        // and binds to mobile. A null bearer, which happens when there is no
                        // engine interface, does neither.
                        if (bearerType == NetworkBearer.ENUM_NETWORK_BEARER_WIFI) {
                            DataConnectionControl.getInstance().startDataMonitor();
                            DataConnectionControl.getInstance().bindToWifiNetwork();
                        } else if (bearerType == NetworkBearer.ENUM_NETWORK_BEARER_3G) {
                            DataConnectionControl.getInstance().stopDataMonitor();
                            DataConnectionControl.getInstance().bindToMobileNetwork();
                        }

                        PocMisc.getInstance().updateFeatureFlags();

                        // The configuration and sync steps below run only on Couchbase builds. Any
                        // exception aborts them together, after logging, and LOGIN_SUCCESS
                        // handling continues with the login tasks.
                        if (BuildFlags.isCouchbaseBuild) {
                            if (DeviceSpecificConfiguration.isDeviceFlagSet()) {
                            }
                            final CouchbaseLiteManager couchBaseLiteManager = (CouchbaseLiteManager) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CBLITE_INTERFACE);
                            if (couchBaseLiteManager != null) {
                                try {
                                    ((StartupActivity) DataConnectionControl.getInstance().getAppContext()).runOnUiThread(new Runnable() {

                                        @Override
                                        public void run() {
                                            couchBaseLiteManager.isPlayServicesAvailable();
                                        }
                                    });

                                    GlobalSettingsAgent.getInstance().setSgwhbTimer(couchBaseLiteManager.getCurrentSequence());
                                    // 3600000 ms is one hour.
                                    ApiAgent.getInstance().setAlarmForCDE(3600000, 999L);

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

                                    ((StartupActivity) DataConnectionControl.getInstance().getAppContext()).runOnUiThread(new Runnable() {

                                        @Override
                                        public void run() {
                                            boolean isPlayServiceEnabled = couchBaseLiteManager.isPlayServicesAvailable();
                                            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "isPlayServiceEnabled: " + isPlayServiceEnabled);

                                            if (isPlayServiceEnabled) {
                                                FeatureFlags knGeoLocation = (FeatureFlags) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_GEOLOCATION_INTERFACE);
                                                knGeoLocation.start();
                                            }
                                        }
                                    });

                                    Checkable couchbaseAuthSSL = (Checkable) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CBAUTH_INTERFACE);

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
                                    AppLogger.logExceptionWithMessage("nl.ixvoza.ptt.controller.UIController", "Error!", ex);
                                }
                            }
                        }
                    }

                    // The login tasks run on every LOGIN_SUCCESS, including when context is null
                    // and the whole block above is skipped.
                    LoginTasks.getInstance().run();
                    ApiAgent.getInstance().logMemoryUsage();

                    break;
                }


                case ENUM_OPERATION_LOGIN_IN_PROGRESS: {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "---------------------- ENUM_OPERATION_LOGIN_IN_PROGRESS --------------");
                    UiEventStateMachine.getInstance().setState(1);
                    AppRestartStateMachine.getInstance().setState(3);
                    AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltUiTag, "CALLED ENUM_LOGIN_RETRY_PROGRESS");
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "----- ENUM_LOGIN_RETRY_PROGRESS -----");
                    String uiCB = "javascript: CdeLifeCycleCB.loginRetryProgressCB()";
                    JsBridge.getInstance().callJsFunction(uiCB);
                    break;
                }
                case ENUM_OPERATION_SYSTEM_DATE_CHANGED: {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "operationStatus: ENUM_OPERATION_SYSTEM_DATE_CHANGED");
                    if (BuildFlags.isCouchbaseBuild) {

                        final CouchbaseLiteManager couchBaseLiteManager = (CouchbaseLiteManager) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CBLITE_INTERFACE);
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
                    ApiAgent.getInstance().logMemoryUsage();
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
                        trackAppEvent(AppEvent.ENUM_EVENT_APP_DATA_INIT);
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "After Calling Handler ENUM_EVENT_APP_DATA_INIT: ");

                    }
                    ApiAgent.getInstance().logMemoryUsage();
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
                    if (GlobalSettingsAgent.imsRestrictionFlag) {
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "---------ENUM_OPERATION_CAMPED_GROUP_UPDATE Start---------");

                        ProfileStore groupsManager = (ProfileStore) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_GROUPS_INTERFACE);
                        CampingState campingState = groupsManager.getRecord();

                        String campGroupId = groupsManager.getKey();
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

                        if (errType == ErrorType.ENUM_SUCCESS) {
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
                                DataConnectionControl.getInstance().onUseWifiDisable(true);
                                PocMisc.getInstance().setPendingFlag(false);
                            }
                            if (PocMisc.getInstance().isReadyFlag() == true) {
                                DataConnectionControl.getInstance().onUseWifiEnable(true);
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
                    AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltUiTag, "CALLED ENUM_STATE_ACTIVATION_PROMPT");
                    AudioRouting.getInstance().setDefaultSecretValues();
                    GlobalSettingsAgent.getInstance().setClientActivated(false);
                    if (BuildFlags.isCouchbaseBuild) {
                        PocMisc.getInstance().setSimSwapDetected(true);
                    }
                    checkActivationMode();
                    break;
                }

                case ENUM_OPERATION_CONFIG_URI_UPDATED: {
                    if (errType == ErrorType.ENUM_SUCCESS) {
                        ToastController.getInstance().showToast(getContext().getString(nl.ixvoza.ptt.R.string.str_side_data_reactivate));
                        UiEventStateMachine.getInstance().setState(16);
                        ImageColorDBHelper.getInstance().dropTable();
                        ImageColorDBHelper.getInstance().createTable();
                        AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltUiTag, "CALLED ENUM_STATE_ACTIVATION_PROMPT");
                        AudioRouting.getInstance().setDefaultSecretValues();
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
                                DataConnectionControl.getInstance().changeDrxMode();

                                if (BuildFlags.isLoggingBuild) {
                                    int streamType = DeviceSpecificConfiguration.getDefaultAudioStream();
                                    String uiCB = "javascript: PlatformSpec.setStreamType(" + streamType + ")";
                                    JsBridge.getInstance().callJsFunction(uiCB);
                                    VolumeController.getInstance(context).sendVolumeLevelsToUi();
                                }

                                JSONArray data = ((GroupsManager) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_GROUPS_INTERFACE)).getStoredGroups();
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
                                            tgscArray = ((CallSession) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CDE_INTERFACE)).getJsonArray();
                                        }
                                    } else {
                                        tgscArray = ((CallSession) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CDE_INTERFACE)).getJsonArray();
                                    }
                                }

                                GlobalSettingsAgent.getInstance().setSelfMobileNumber(null);

                                String uiCB;

                                // The database is reset and its views rebuilt only before the
                                // default screen has been shown. Later re-registrations keep the
                                // existing data.
                                if (BuildFlags.isCouchbaseBuild && !defaultScreenShown) {
                                    CouchbaseLiteManager couchBaseLiteManager = (CouchbaseLiteManager) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CBLITE_INTERFACE);
                                    if (!GlobalSettingsAgent.getInstance().isXcapCgpEnabled()) {
                                    }
                                    couchBaseLiteManager.resetDatabase();
                                    couchBaseLiteManager.createViews();
                                }

                                if (BuildFlags.isCouchbaseBuild) {
                                    CouchbaseLiteManager couchBaseLiteManager = (CouchbaseLiteManager) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CBLITE_INTERFACE);
                                    couchBaseLiteManager.setSyncMode(3);
                                }
                                JsBridge jsIntf = JsBridge.getInstance();
                                CallSession mgr = (CallSession) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CDE_INTERFACE);
                                ClientType clientType = mgr.getConnectionInfo();
                                GlobalSettingsAgent.getInstance().setClientType(clientType);
                                if (clientType == ClientType.ENUM_INTER_OP_DONOR_RADIO) {
                                    DataConnectionControl.getInstance().startSensorListener();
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

                                AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "TGSc Lists Synced");

                                if (BuildFlags.isLegacyBuild) {
                                    CallSession engine = (CallSession) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CDE_INTERFACE);
                                    int value = engine.findByRouteMode(ConfigInfoType.ENUM_IPA_ALERT_TIMER_CONFIG_INFO);
                                    onCode(value);
                                    // The legacy-only engine config push, the clearing of pending
                                    // actions and setSyncComplete(true) happen only on the first
                                    // registration, before the default screen.
                                    if (!defaultScreenShown) {
                                        sendEngineConfig();
                                        onEvent();
                                        onFlag(true);
                                    }
                                }

                                JSONArray usageInfo = SettingsMgr.getInstance().getUsageInfo();
                                uiCB = "javascript:AppSetting.onSuccessUsageInfo(" + usageInfo + ")";
                                jsIntf.callJsFunction(uiCB);
                                PttDeviceSupport.getInstance().configurePttKey(DataConnectionControl.getInstance().getPhoneType());

                                if (GlobalSettingsAgent.imsRestrictionFlag) {
                                    JSONArray talkGroupData = JsonConverter.campingStateToJson();
                                    uiCB = "javascript: AppSettingsCB.updateTalkGroupCB(" + talkGroupData + ")";
                                    jsIntf.callJsFunction(uiCB);
                                }

                                // A JSONException here is ignored, and the version object is sent
                                // with only the fields added before it.
                                JSONObject appVersion = new JSONObject();
                                try {

                                    appVersion.put("platform", ApiAgent.getInstance().getPlatformVersionTag());
                                    appVersion.put("cblversion", ApiAgent.getInstance().getAndroidCblTag());
                                    appVersion.put("engine", ApiAgent.getInstance().getCdeInterfaceString());
                                    appVersion.put("version", ApiAgent.getInstance().getAppVersion());

                                } catch (JSONException e) {

                                }
                                uiCB = "javascript:AppSettingsCB.setAppVersion(" + appVersion + ")";
                                jsIntf.callJsFunction(uiCB);

                                SubscriptionKind type = CdeLifecycleManager.getInstance().getStateType();
                                uiCB = "javascript:CdeLifeCycleCB.subscriptionTypeCB(" + type.getValue() + ")";
                                jsIntf.callJsFunction(uiCB);
                                data = null;
                                data2 = null;

                                if (DataConnectionControl.getInstance().isWifiOnly()) {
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
                                if (GlobalSettingsAgent.preCallCqiEnabled || GlobalSettingsAgent.inCallCqiEnabled) {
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
                                enabled = true;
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

                            if (DataConnectionControl.getInstance().isPocAppInForeground() == false) {
                                currentAppState = KN_APP_STATE.KN_APP_NON_CALL_STATE_BACKGROUND;
                            } else {
                                currentAppState = KN_APP_STATE.KN_APP_NON_CALL_STATE_FOREGROUND;
                            }
                            CallSession pocEngineMgr = (CallSession) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CDE_INTERFACE);
                            if (pocEngineMgr != null) {
                                pocEngineMgr.getResultForAppState(currentAppState);
                            }
                        }
                    }.start();

                    ApiAgent.getInstance().logMemoryUsage();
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

                            CouchbaseLiteManager couchBaseLiteManager = (CouchbaseLiteManager) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CBLITE_INTERFACE);
                            Checkable couchbaseAuthSSL = (Checkable) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CBAUTH_INTERFACE);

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
                            AppLogger.logExceptionWithMessage("nl.ixvoza.ptt.controller.UIController", "---------------Error----------!", e);
                        }
                    }
                    break;
                }

                case ENUM_OPERATION_CONFIG_CHANGE: {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "--- ENUM_OPERATION_CONFIG_CHANGE ---");
                    AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltUiTag, "CALLED ENUM_STATE_CONFIG_CHANGE");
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
                    DataConnectionControl.getInstance().stopServices();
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
                        if (errType == ErrorType.ENUM_SUCCESS) {
                            // This case assumes pendingContacts holds at least one entry. The
                            // image and colour entry is keyed by the first contact's URI only, and
                            // it uses the cache helper's current image and colour indexes.
                            ContactEntry poCContact = pendingContacts.elementAt(0);
                            AvatarState cacheHelper = AvatarState.getInstance();
                            ImageColorDBHelper helper = ImageColorDBHelper.getInstance();
                            helper.insertImageColor(poCContact.getStatusText(), cacheHelper.getAvatarId(), cacheHelper.getColor());
                            for (int index = 0; index < pendingContacts.size(); index++) {
                                ContactEntry pocContact = pendingContacts.get(index);
                                if (pocContact.isActive()) {
                                    FavoritesManager favoritesMgr = (FavoritesManager) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_FAVORITES_INTERFACE);
                                    if (favoritesMgr != null) {
                                        favoritesMgr.addFavorite(pocContact.getStatusText(), FavoriteKind.FavoriteType.EnumFavIsContact);
                                    }
                                }
                            }
                        }
                        try {
                            String uiCB;
                            if (errType == ErrorType.ENUM_SUCCESS) {
                                ContactEntry contact = pendingContacts.elementAt(0);
                                // pendingContacts is cleared only on success, after its first
                                // entry has been read. A later ADD_CONTACTS result with no new
                                // request then fails the null check at the top of this case and is
                                // ignored.
                                pendingContacts = null;
                                JSONArray contactJson = JsonConverter.contactToJson(contact);
                                AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginUiTag, AppLogger.pltUiTag, "Contact Success Callback");
                                uiCB = "javascript: ContactMgrCB.addContactSuccessCB(" + contactJson + ")";
                                JsBridge.getInstance().callJsFunction(uiCB);
                                // The map holds the new number as both key and value.
                                ConcurrentHashMap<String, String> mapToAdd = new ConcurrentHashMap<>();
                                // This keeps the text after the first ':'. For example,
                                // "tel:12345" becomes "12345". If the URI has no ':', indexOf
                                // returns -1 and the whole URI is kept.
                                String number = contact.getStatusText().substring(contact.getStatusText().indexOf(":") + 1);
                                mapToAdd.put(number, number);
                                ContactsManager.getInstance().addToCache(number);
                                // The contact sync runs on the executor, after this synchronized
                                // method has returned. contactSyncInProgress is a single static
                                // flag that is set and cleared around each sync task.
                                executor.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        Thread.currentThread().setName("Thread addContactSuccess");
                                        AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "------executorService.execute called from addContactSuccessCB------");
                                        GlobalSettingsAgent.contactSyncInProgress = true;
                                        ContactSyncManager.SingletonHolder.getInstance().addOrDeleteContacts(mapToAdd, false);
                                        GlobalSettingsAgent.contactSyncInProgress = false;
                                    }
                                });
                                // This break leaves the whole switch, not only the try block. The
                                // failure callback below is therefore reached only when errType is
                                // not ENUM_SUCCESS.
                                break;
                            }
                            AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginUiTag, AppLogger.pltUiTag, "Contact Failure Callback" + errType);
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
                    if (errType == ErrorType.ENUM_SUCCESS) {
                        ImageColorDBHelper colorDBHelper = ImageColorDBHelper.getInstance();
                        // The visual info is removed using the id looked up before the DB entry is
                        // deleted. A failure in removeVisualInfo is logged, and the entry is
                        // deleted anyway.
                        long value = colorDBHelper.getAvatar(pendingDeleteUris[0]);
                        try {
                            ((StartupActivity) DataConnectionControl.getInstance().getAppContext()).clearTempImage(value + "");
                        } catch (Exception ex) {
                            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "----" + ex.getMessage());
                        }
                        colorDBHelper.deleteImageColor(pendingDeleteUris[0]);
                    }
                    String uiCB;
                    if (errType == ErrorType.ENUM_SUCCESS) {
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
                                    synchronized (deleteSyncLock) {
                                        deleteSyncCount++;
                                        GlobalSettingsAgent.contactSyncInProgress = true;
                                    }
                                    ContactsManager.getInstance().removeFromCache(number);
                                    ContactSyncManager.SingletonHolder.getInstance().removeContact(number);
                                    synchronized (deleteSyncLock) {
                                        if (--deleteSyncCount == 0) {
                                            GlobalSettingsAgent.contactSyncInProgress = false;
                                        }
                                    }
                                }
                            });
                        }
                        AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginUiTag, AppLogger.pltUiTag, "Delete Contact Success Callback");
                        uiCB = "javascript: ContactMgrCB.deleteContactSuccessCB(" + jsonArray + ")";
                        JsBridge.getInstance().callJsFunction(uiCB);
                        // This break leaves the switch after the success callback. The failure
                        // callback below runs only when the result was not a success.
                        break;
                    }
                    AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginUiTag, AppLogger.pltUiTag, "Delete Contact Failure Callback" + errType);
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
                        if (errType == ErrorType.ENUM_SUCCESS) {
                            FavoritesManager favoritesMgr = (FavoritesManager) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_FAVORITES_INTERFACE);
                            if (updatedPocContact.isActive()) {
                                favoritesMgr.addFavorite(updatedPocContact.getStatusText(), FavoriteKind.FavoriteType.EnumFavIsContact);
                            } else {
                                // This case expects pendingObject to hold a ContactEntry and
                                // pendingTelUri to hold a String. Each of the five pending-object
                                // cases casts pendingObject to its own type, so the request side
                                // must store the matching type: Group for add, update and
                                // member-name results, a String group id for delete, and a
                                // ContactEntry for edit.
                                favoritesMgr.removeFavorite(updatedPocContact.getStatusText(), FavoriteKind.FavoriteType.EnumFavIsContact);
                            }
                            // Deleting and then re-adding replaces the stored image and colour
                            // entry with the cache helper's current indexes.
                            ImageColorDBHelper.getInstance().deleteImageColor((String) pendingTelUri);
                            AvatarState imageColorCacheHelper = AvatarState.getInstance();
                            ImageColorDBHelper.getInstance().insertImageColor((String) pendingTelUri, imageColorCacheHelper.getAvatarId(), imageColorCacheHelper.getColor());
                        }
                        if (errType == ErrorType.ENUM_SUCCESS) {
                            JSONArray contactJson = JsonConverter.contactToJson(updatedPocContact);
                            if (contactJson != null) {
                                AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginUiTag, AppLogger.pltUiTag, "Edit Contact Success Callback");
                                String uiCB = "javascript: ContactMgrCB.updateContactSuccessCB(" + contactJson + ")";
                                JsBridge.getInstance().callJsFunction(uiCB);
                            } else {
                                AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "ENUM_OPERATION_EDIT_CONTACT: CONTACT UPDATE JSON IS NULL");
                            }
                        } else {
                            AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginUiTag, AppLogger.pltUiTag, "Edit Contact Success Callback" + errType);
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
                        if (errType == ErrorType.ENUM_SUCCESS) {
                            Group pocGroup = (Group) pendingObject;
                            if (pocGroup != null) {
                                if (pocGroup.isActive()) {
                                    FavoritesManager favoritesMgr = (FavoritesManager) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_FAVORITES_INTERFACE);
                                    if (favoritesMgr != null) {
                                        favoritesMgr.addFavorite(pocGroup.getName(), FavoriteKind.FavoriteType.EnumFavIsGroup);
                                    }
                                }
                                ImageColorDBHelper helper = ImageColorDBHelper.getInstance();
                                AvatarState cacheHelper = AvatarState.getInstance();
                                helper.insertImageColor(pocGroup.getName(), cacheHelper.getAvatarId(), cacheHelper.getColor());
                            } else {
                                AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "---------------------ENUM_OPERATION_ADD_GROUP pocGroup or pocGroup.getId() is NULL");
                            }
                        }
                        if (errType == ErrorType.ENUM_SUCCESS) {
                            AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginUiTag, AppLogger.pltUiTag, "Add Group Success Callback");
                            JSONArray groupJson = JsonConverter.groupToJson((Group) pendingObject);
                            String uiCB = "javascript: GroupMgrCB.addGroupSuccessCB(" + groupJson + ")";
                            JsBridge.getInstance().callJsFunction(uiCB);
                        } else {
                            AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginUiTag, AppLogger.pltUiTag, "Add Group Failure Callback" + errType);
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
                        if (errType == ErrorType.ENUM_SUCCESS) {
                            // For delete, pendingObject holds the group id as a String, and that
                            // id is also what the success JSON carries.
                            sendColorValue((String) pendingObject);
                        }
                        String uiCB;
                        if (errType == ErrorType.ENUM_SUCCESS) {
                            JSONObject jsonGroup = new JSONObject();
                            try {
                                jsonGroup.put("groupId", pendingObject);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginUiTag, AppLogger.pltUiTag, "Delete Group Success Callback");
                            uiCB = "javascript: GroupMgrCB.deleteGroupSuccessCB(" + jsonGroup + ")";
                            JsBridge.getInstance().callJsFunction(uiCB);
                        } else {
                            AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginUiTag, AppLogger.pltUiTag, "Delete Group Failure Callback" + errType);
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
                        if (errType == ErrorType.ENUM_SUCCESS) {
                            String grpId = updatePocgroup.getName();
                            String groupId = ((Group) pendingObject).getName();
                            boolean isFav = ((Group) pendingObject).isActive();
                            FavoritesManager favMgr = (FavoritesManager) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_FAVORITES_INTERFACE);
                            if (isFav) {
                                favMgr.addFavorite(groupId, FavoriteKind.FavoriteType.EnumFavIsGroup);
                            } else {
                                favMgr.removeFavorite(groupId, FavoriteKind.FavoriteType.EnumFavIsGroup);
                            }
                            // Deleting and then re-adding replaces the group's image and colour
                            // entry with the current cache indexes.
                            ImageColorDBHelper.getInstance().deleteImageColor(grpId);
                            AvatarState imageColorCacheHelper = AvatarState.getInstance();
                            ImageColorDBHelper.getInstance().insertImageColor(grpId, imageColorCacheHelper.getAvatarId(), imageColorCacheHelper.getColor());
                        }
                        if (errType == ErrorType.ENUM_SUCCESS) {
                            AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginUiTag, AppLogger.pltUiTag, "Update Group Success Callback");
                            JSONArray groupJson = JsonConverter.groupToJson((Group) pendingObject);
                            String uiCB = "javascript: GroupMgrCB.updateGroupSuccessCB(" + groupJson + ")";
                            JsBridge.getInstance().callJsFunction(uiCB);
                        } else {
                            AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginUiTag, AppLogger.pltUiTag, "Update Group Failure Callback" + errType);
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
                        if (errType == ErrorType.ENUM_SUCCESS) {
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
                    AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltUiTag, "CALLED ENUM_STATE_ROAMING_DISABLED");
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
                        DataConnectionControl.getInstance().resetAgent();
                        // JELLY_BEAN_MR2 is API 18. alertState runs only on API 18 and above, and
                        // only when it is set.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                            if (alertState != null)
                                alertState.perform();
                        }
                        StartupActivity mPOCMainActivity = (StartupActivity) DataConnectionControl.getInstance().getAppContext();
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
                    if (errType == ErrorType.ENUM_SUCCESS) {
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
                    DataConnectionControl.getInstance().send3GDown();
                    activity.checkKeyguard();
                    AppNotifications.clearCallAlertNotification(getContext());
                    if (BuildFlags.isCouchbaseBuild) {
                        AppNotifications.clearPttNotification(getContext());
                    }
                    DataConnectionControl.getInstance().stopServices();
                    GlobalSettingsAgent.getInstance().setFlag(false);
                    GlobalSettingsAgent.getInstance().deactivateClient();

                    try {

                        // The engine interface is cast to CdeLifeCycleManager. If the cast or the
                        // JSON put fails, the exception is logged and the deactivation callback is
                        // not sent, but the cleanup above has already run.
                        CallSession manager = (CdeLifecycleManager) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CDE_INTERFACE);
                        JSONObject jsonObj = new JSONObject();
                        jsonObj.put("subscriptiontype", manager.getStateType().getValue());

                        AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltUiTag, "CALLED ENUM_STATE_DEACTIVATED");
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
                    DataConnectionControl.getInstance().send3GDown();
                    activity.checkKeyguard();
                    AppNotifications.clearCallAlertNotification(getContext());
                    if (BuildFlags.isCouchbaseBuild) {
                        AppNotifications.clearPttNotification(getContext());
                    }
                    DataConnectionControl.getInstance().stopServices();
                    GlobalSettingsAgent.getInstance().clearLaunchedState();
                    SettingsMgr.getInstance().setDefaultSettings();
                    GlobalSettingsAgent.getInstance().setFlag(false);
                    GlobalSettingsAgent.getInstance().deactivateClient();
                    if (BuildFlags.isCouchbaseBuild) {
                        CouchbaseLiteManager couchBaseLiteManager = (CouchbaseLiteManager) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CBLITE_INTERFACE);
                        couchBaseLiteManager.deleteDatabase();
                    }
                    AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltUiTag, "CALLED ENUM_STATE_DEPROVISIONED");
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
                    AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltUiTag, "CALLED ENUM_STATE_CLIENT_TYPE_TRANSITION");
                    String uiCB = "javascript: CdeLifeCycleCB.clientTypeChangeCB()";
                    JsBridge.getInstance().callJsFunction(uiCB);
                    GlobalSettingsAgent.getInstance().clearLaunchedState();
                    break;
                }

                case ENUM_OPERATION_SELF_NAME_UPDATED: {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "operationStatus: --- ENUM_OPERATION_SELF_NAME_UPDATED ---");
                    if (errType == ErrorType.ENUM_FAILURE) {
                        String uiCB = "javascript:AppSettingsCB.displayNameFailureCB()";
                        JsBridge.getInstance().callJsFunction(uiCB);
                    } else if (errType == ErrorType.ENUM_SUCCESS) {
                        String nickName = SettingsMgr.getInstance().getDisplayName();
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
                    DataConnectionControl.getInstance().send3GDown();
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

                    DataConnectionControl.getInstance().stopIdleCheck();
                    NetworkBearer bearerType = null;
                    CallSession pocEngineManager = (CallSession) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CDE_INTERFACE);
                    if (pocEngineManager != null) {
                        bearerType = pocEngineManager.getMediaState();
                    }

                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "------bearerType is -----" + bearerType);

                    if (bearerType == NetworkBearer.ENUM_NETWORK_BEARER_WIFI) {
                        DataConnectionControl.getInstance().startDataMonitor();
                    } else if (bearerType == NetworkBearer.ENUM_NETWORK_BEARER_3G) {
                        DataConnectionControl.getInstance().stopDataMonitor();
                    }

                    // defaultScreenShown is read when the thread runs. The pending DRX flag is
                    // cleared and the mode changed only if the screen is shown by then.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Thread.currentThread().setName("changeDrxMode Thread");
                            if (defaultScreenShown) {
                                GlobalSettingsAgent.drxModeChangePending = false;
                                DataConnectionControl.getInstance().changeDrxMode();
                            }
                        }
                    }).start();

                    if (BuildFlags.isCouchbaseBuild) {
                        CouchbaseLiteManager couchBaseLiteManager = (CouchbaseLiteManager) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CBLITE_INTERFACE);
                        couchBaseLiteManager.pullUpdates();
                        couchBaseLiteManager.startSync();
                        couchBaseLiteManager.startReplications();

                        // The timer is restarted only when it is configured with a positive value.
                        if (GlobalSettingsAgent.getInstance().getCblhaTimer() > 0) {
                            CdeLifecycleManager pocLifeCycleMgr = (CdeLifecycleManager) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CDE_INTERFACE);
                            pocLifeCycleMgr.stop();
                        }

                    }
                    AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltUiTag, "CALLED ENUM_TRANSITION_SUCCESS");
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
                    CallSession pocEngineManager1 = (CallSession) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CDE_INTERFACE);
                    if (pocEngineManager1 != null) {
                        PresenceState presence = pocEngineManager1.getStateInfo();
                        // This goes through the singleton, not through this instance.
                        getInstance().onPresence(presence, false);
                    }
                    displayPendingAlerts(true);
                    // The repeating alarm is set only when alerts are queued and the registration
                    // state is 2, or the state is 1 with a nonzero repeat count.
                    if (PocAlertQueue.getInstance().getAlertCount() > 0 && (GlobalSettingsAgent.getInstance()
                            .getRegistrationState() == 2 || (GlobalSettingsAgent.getInstance()
                            .getRegistrationState() == 1 && AlertRepeateReceiver.repeatCount != 0))) {
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "-----Set repeatAlarm after ENUM_TRANSITION_SUCCESS");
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
                        enabled = true;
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
                    AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltUiTag, "Called retryLoginCB()");
                    String uiCB = "javascript: CdeLifeCycleCB.retryLoginCB()";
                    JsBridge.getInstance().callJsFunction(uiCB);
                    break;
                }

                case ENUM_OPERATION_TRANSPORT_INPROGRESS: {
                    handleWakeLockEvent(1, 0L);
                    UiEventStateMachine.getInstance().setState(1);
                    AppRestartStateMachine.getInstance().setState(8);
                    AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltUiTag, "CALLED ENUM_TRANSITION_IN_PROGRESS");
                    NetworkBearer bearerTypeHere = null;
                    CallSession pocEngineManagerHere = (CallSession) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CDE_INTERFACE);
                    // Network binding and marking Couchbase offline happen only when the
                    // subscription type is 1, or on a radio build that is not a one-touch model.
                    // Every other configuration just logs.
                    if (GlobalSettingsAgent.getInstance().getSubscriptionType().getValue() != 1 && (!BuildFlags.isRadioBuild || DeviceSpecificConfiguration.isOneTouchModel())) {
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "------7.8 INTERNET APN ----------");
                    } else {
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "------IMS or 7.7 so do startusingNetworkFeature stuff -----");
                        if (pocEngineManagerHere != null) {
                            bearerTypeHere = pocEngineManagerHere.getMediaState();
                        }
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "------bearerType is -----" + bearerTypeHere);
                        // The test reduces to: bearer is Wi-Fi and (Wi-Fi use is disabled or Wi-Fi
                        // is down). In that case the process binds to mobile. The reverse case, a
                        // 3G bearer with Wi-Fi enabled and up, binds to Wi-Fi. Any other
                        // combination leaves the binding as it is.
                        if (bearerTypeHere == NetworkBearer.ENUM_NETWORK_BEARER_WIFI && (!GlobalSettingsAgent.getInstance().isUseWifiEnabled() || (GlobalSettingsAgent.getInstance().isUseWifiEnabled() && !DataConnectionControl.getInstance().isWifiUp()))) {
                            DataConnectionControl.getInstance().bindToMobileNetwork();
                        } else if (bearerTypeHere == NetworkBearer.ENUM_NETWORK_BEARER_3G && GlobalSettingsAgent.getInstance().isUseWifiEnabled() && DataConnectionControl.getInstance().isWifiUp()) {
                            DataConnectionControl.getInstance().bindToWifiNetwork();
                        }

                        if (BuildFlags.isCouchbaseBuild) {
                            CouchbaseLiteManager couchBaseLiteManager = (CouchbaseLiteManager) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CBLITE_INTERFACE);
                            couchBaseLiteManager.markOffline();
                        }
                    }

                    if (GlobalSettingsAgent.getInstance().getSubscriptionType().getValue() == 1) {
                    }

                    String uiCB = "javascript:PocAlertCB.transportInProgressCB()";
                    JsBridge.getInstance().callJsFunction(uiCB);
                    break;
                }

                case ENUM_OPERATION_DATA_SESSION_WAIT_TIMER_EXPIRY: {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "--------- ENUM_OPERATION_DATA_SESSION_WAIT_TIMER_EXPIRY -------");
                    UiEventStateMachine.getInstance().setState(1);
                    AppRestartStateMachine.getInstance().setState(7);

                    if (GlobalSettingsAgent.getInstance().getSubscriptionType().getValue() == 1) {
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

                    DataConnectionControl.getInstance().stopDataMonitor();
                    DataConnectionControl.getInstance().stopIdleCheck();

                    AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltUiTag, "CALLED ENUM_DATA_DISCONNECTED");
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
                        if (GlobalSettingsAgent.getInstance().getSubscriptionType().getValue() == 1) {
                        }

                        String uiCB = "javascript: PocAlertCB.networkDownDialogCB()";
                        JsBridge.getInstance().callJsFunction(uiCB);

                        if (BuildFlags.isCouchbaseBuild) {
                            uiCB = "javascript:CdeLifeCycleCB.selfPresenceChangeCB(0)";
                            CouchbaseLiteManager couchBaseLiteManager = (CouchbaseLiteManager) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CBLITE_INTERFACE);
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
                    AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltUiTag, "CALLED removeNetworkDialogCB()");
                    String uiCB = "javascript: PocAlertCB.removeNetworkDialogCB()";
                    JsBridge.getInstance().callJsFunction(uiCB);

                    CallSession mgr = (CallSession) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CDE_INTERFACE);
                    SubscriptionState subscriptionStatus = mgr.getAudioSettings();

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
                                getInstance().notifyGroupsChanged();

                            }
                            AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltUiTag, "CALLED ENUM_STATE_FALLBACK_TO_CONTACTING_SERVER");
                            String uiCB1 = "javascript: CdeLifeCycleCB.retryLoginCB()";
                            JsBridge.getInstance().callJsFunction(uiCB1);
                        }
                    } else {
                        checkActivationMode();
                    }
                    if (PocAlertQueue.getInstance().getAlertCount() > 0 && (GlobalSettingsAgent.getInstance()
                            .getRegistrationState() == 2 || (GlobalSettingsAgent.getInstance()
                            .getRegistrationState() == 1 && AlertRepeateReceiver.repeatCount != 0))) {
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "-----Set repeatAlarm after Newtork re-connect");
                        getInstance().setRepeatingAlarm();
                    }

                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "------------Removed ID_DLG_NETWORK_DOWN Dialog--------------");
                    break;
                }

                case ENUM_OPERATION_TYPE_P_TO_C_SUBSCRIPTION_TRANSITION: {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "--- ENUM_OPERATION_TYPE_P_TO_C_SUBSCRIPTION_TRANSITION---");
                    if (context != null) {
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "ENUM_STATE_CORPORATE_SUBSCRIPTION_TRANSITION");
                        AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltUiTag, "CALLED ENUM_STATE_P_TO_C_SUBSCRIPTION_TRANSITION");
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
                    AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltUiTag, "CALLED ENUM_STATE_CP_TO_C_SUBSCRIPTION_TRANSITION");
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
                    AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltUiTag, "CALLED ENUM_STATE_P_TO_CP_SUBSCRIPTION_TRANSITION");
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
                    AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltUiTag, "CALLED ENUM_STATE_C_TO_CP_SUBSCRIPTION_TRANSITION");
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
                    AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltUiTag, "CALLED ENUM_STATE_CP_TO_P_SUBSCRIPTION_TRANSITION");
                    String uiCB = "javascript: CdeLifeCycleCB.PublicSubsTransitionCB()";
                    JsBridge.getInstance().callJsFunction(uiCB);
                    JSONArray usageInfo = SettingsMgr.getInstance().getUsageInfo();
                    uiCB = "javascript:AppSetting.onSuccessUsageInfo(" + usageInfo + ")";
                    JsBridge.getInstance().callJsFunction(uiCB);

                    break;
                }
                case ENUM_OPERATION_TYPE_C_TO_P_SUBSCRIPTION_TRANSITION: {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "ENUM_STATE_C_TO_P_SUBSCRIPTION_TRANSITION");
                    AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltUiTag, "CALLED ENUM_STATE_C_TO_P_SUBSCRIPTION_TRANSITION");
                    String uiCB = "javascript: CdeLifeCycleCB.PublicSubsTransitionCB()";
                    JsBridge.getInstance().callJsFunction(uiCB);
                    JSONArray usageInfo = SettingsMgr.getInstance().getUsageInfo();
                    uiCB = "javascript:AppSetting.onSuccessUsageInfo(" + usageInfo + ")";
                    JsBridge.getInstance().callJsFunction(uiCB);

                    break;
                }

                case ENUM_OPERATION_DATA_RESET: {
                    AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltUiTag, "CALLED ENUM_STATE_DATA_RESET");
                    String uiCB = "javascript: CdeLifeCycleCB.dataResetCB()";
                    JsBridge.getInstance().callJsFunction(uiCB);

                    break;
                }

                case ENUM_OPERATION_IPA_SENT_STATUS: {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "---------------------- operationStatus:ENUM_OPERATION_IPA_SENT_STATUS --------------");
                    try {
                        if (errType == ErrorType.ENUM_SUCCESS) {
                            String uiCB = "javascript: CallStatusCB.sendIpaSuccessCB()";
                            JsBridge.getInstance().callJsFunction(uiCB);
                        } else {
                            // The failure callback receives the numeric value of errType.
                            String uiCB = "javascript: CallStatusCB.sendIpaFailureCB(" + errType.getValue() + ")";
                            JsBridge.getInstance().callJsFunction(uiCB);
                        }
                    } catch (Exception e) {
                        AppLogger.logUi("nl.ixvoza.ptt.controller.UIController", "Error in ENUM_OPERATION_IPA_SENT_STATUS: " + e.getMessage());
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


    // Pushes call, contact, group, presence and settings updates to the web layer.


    private void sendEngineConfig() {
        CallSession mgr = (CallSession) InterfaceRegistry
                .getInstance().getInterface(InterfaceType2.ENUM_CDE_INTERFACE);
        JSONObject cfgObj = mgr.getStatusJson();
        onObject(cfgObj);
    }

    private void sendCqiConfigInfo() {
        try {
            AppLogger.logDebugFormat(TAG, "-----Entering getCQIConfigInfo()-----",
                    new Object[0]);
            CallSession mgr = (CallSession) InterfaceRegistry
                    .getInstance().getInterface(
                            InterfaceType2.ENUM_CDE_INTERFACE);
            JSONObject sessionJson = mgr.getSessionJson();
            // A null session JSON sends nothing; exceptions are only logged.
            if (sessionJson != null) {
                onObjectDone(sessionJson);
            }
            AppLogger.logDebugFormat(TAG, "-----Exiting getCQIConfigInfo()-----",
                    new Object[0]);
        } catch (Exception ex) {
            AppLogger.logDebugFormat(TAG,
                    "-----Exception in getCQIConfigInfo()-----"
                            + ex.getMessage(), new Object[0]);

        }
    }

    private void sendTgscModeStatus() {
        GroupsManager groupsManager = (GroupsManager) InterfaceRegistry
                .getInstance().getInterface(InterfaceType2.ENUM_GROUPS_INTERFACE);
        boolean isTGScModeEnabled = groupsManager.isTgscEnabled();
        JsBridge jsIntf = JsBridge.getInstance();
        JSONObject objTGScEnbled = new JSONObject();
        // If a put fails, the partly filled object is still sent.
        try {
            objTGScEnbled.put("opStatus", "SUCCESS");
            objTGScEnbled.put("opType", "TGSC_MODE");
            objTGScEnbled.put("scanModeStatus", isTGScModeEnabled);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final String uiCB = "javascript: GroupMgrCB.onTGScListOperationCB("
                + objTGScEnbled + ")";
        jsIntf.callJsFunction(uiCB);
    }

   public void sendMobileApiCallback() {
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.currentThread().setName("sendMobileAPICB Thread");
                        JSONObject objMobileAPI = new JSONObject();
                        String commandString = PocMisc.getInstance().getMobileApiString();
                        // The string is rewritten only when it lacks "CT=1" and contains "UR=";
                        // otherwise it is passed to the UI as stored.
                        if (!commandString.contains("CT=1") && commandString.contains("UR=")) {
                            StringBuilder updatedStringToUI = new StringBuilder();
                            StringBuffer uriString = new StringBuffer();
                            // Copies everything after the first "UR=" (+3 skips the marker). For
                            // "A=1;UR=tel:1,tel:2;" this gives "tel:1,tel:2;".
                            uriString = uriString.append(commandString, (commandString.indexOf("UR=") + 3), commandString.length());
                            // A string ending in "UR=" leaves an empty tail and is sent unchanged.
                            if (!uriString.toString().equals("")) {
                                // The tail is swapped for a placeholder so the converted names can
                                // be put back at the same place. String.replace replaces every
                                // occurrence.
                                commandString = commandString.replace(uriString, "tempString");
                                // Spaces at the ends and all semicolons are removed before
                                // splitting, so "tel:1,tel:2;" becomes ["tel:1", "tel:2"].
                                uriString = new StringBuffer(uriString.toString().trim().replaceAll(";",""));
                                String[] uris = uriString.toString().split(",");
                                // At most 10 URIs are converted. With more, the stored string is
                                // re-read, which also removes the placeholder.
                                if(uris.length<=10){
                                    for (int i = 0; i < uris.length; i++) {
                                        // The registry entry must be a CdeLifecycleManager; any
                                        // other type throws ClassCastException, and then nothing
                                        // is sent.
                                        CallSession manager = (CdeLifecycleManager) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CDE_INTERFACE);
                                        String value = manager.convertName(uris[i]).replace("tel:","");
                                        if(i==0){
                                            updatedStringToUI.append(value);
                                        }else{
                                            updatedStringToUI.append(",").append(value);
                                        }
                                    }
                                    // One ";" is always appended, even when the original tail had
                                    // none.
                                    updatedStringToUI = updatedStringToUI.append(";");
                                    commandString = commandString.replace("tempString",updatedStringToUI);
                                }else{
                                    commandString = PocMisc.getInstance().getMobileApiString();
                                }
                            }
                        }
                        objMobileAPI.put("kAccessCommand", commandString);
                        final String uiCB = "javascript:PlatformSpec.kAccessCommandCB("+ objMobileAPI + ")";
                        JsBridge.getInstance().callJsFunction(uiCB);
                        // The pending flag and stored string are cleared only after the callback
                        // is sent; any exception above leaves both set.
                        PocMisc.getInstance().setMobileApiRequested(false);
                        PocMisc.getInstance().setMobileApiString("");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Implementation of Call Event Listener

    @Override
    public synchronized void onStateChange(long callId, CallState callStatus, FloorStatus floorStatus, DisconnectReason disconnectReason, UserRole userType) {
        // Holds the monitor for the whole wait, so onArrays and other synchronized calls block for
        // up to 5 × 100 ms = 500 ms while the observer is awaited.
        try {

            if (GlobalSettingsAgent.callActivityLaunched) {
                if (mCallStatusObserver == null) {
                    AppLogger.logDebugFormat(TAG, CALL_STATUS_NULL_MESSAGE, new Object[0]);

                    // Waits only while the call activity is flagged as launched, polling every 100
                    // ms for at most mObserverNullRetryCountMax tries (5 tries, 500 ms) for
                    // setCallStatusObserver to run.
                    while (observerNullRetryCount < maxAttempts
                            && mCallStatusObserver == null) {

                        observerNullRetryCount++;
                        AppLogger.logDebugFormat(TAG,
                                "-------- sleeping 100 ms: mObserverNullCheckRetryCount = "
                                        + observerNullRetryCount, new Object[0]);
                        Thread.sleep(100);
                    }
                    // The counter is reset so that every event gets the full retry budget again.
                    observerNullRetryCount = 0;
                }
            }

            if (mCallStatusObserver != null) {
                mCallStatusObserver.onDataReceived(callId, callStatus, floorStatus, disconnectReason, userType);
            } else {
                AppLogger.logDebugFormat(TAG, "onCallStatusChange; mCallStatusObserver = null ", new Object[0]);
            }
        } catch (Exception e) {
            AppLogger.logException(TAG, e);
        }
    }

    @Override
    public void onRecord(long callId, String name, String talkerMDN, int clientType) {

        // Unlike onStateChange, this does not wait for an observer; the record is dropped if none
        // is set.
        if (mCallStatusObserver != null) {

            mCallStatusObserver.onEventReceived(callId, name, talkerMDN, clientType);
        }
    }

    public void setCallStatusObserver(EventListener3 callStatusObserver) {
        mCallStatusObserver = callStatusObserver;
        AppLogger.logDebugFormat(TAG, "-----HS----- setCallStatusObserver ----- (SET)", new Object[0]);
    }

    public void removeCallStatusObserver() {

        if (mCallStatusObserver != null) {
            mCallStatusObserver = null;
        }
        AppLogger.logDebugFormat(TAG, "-----HS----- removeCallStatusObserver ----- (REMOVED)", new Object[0]);
    }

    /**
     * Sends the subscription type to the UI and also returns it to the caller.
     */
    public SubscriptionKind sendSubscriptionType() {
        SubscriptionKind type = CdeLifecycleManager.getInstance().getStateType();
        final String uiCB = "javascript:CdeLifeCycleCB.subscriptionTypeCB("
                + type.getValue() + ")";
        JsBridge.getInstance().callJsFunction(uiCB);
        return type;

    }

    @Override
    public synchronized void onArrays(String[] uri, int[] pres, int defaultPres) {
        AppLogger.logDebugFormat(TAG, "GlobalSettingsAgent.IS_PRESENCE_UPDATE_WAIT_OVER = " + GlobalSettingsAgent.IS_PRESENCE_UPDATE_WAIT_OVER, new Object[0]);
        AppLogger.logDebugFormat(TAG, "isWaitTaskInProgress = " + enabled, new Object[0]);
        if (!GlobalSettingsAgent.IS_PRESENCE_UPDATE_WAIT_OVER) {

            // Before the wait is over, updates are buffered only while a wait task runs; otherwise
            // they are dropped.
            if (enabled) {
                if(presenceJsonArray == null){
                    presenceJsonArray = new JSONArray();
                }

                // presenceBit is taken from the first buffered call only; defaultPres from later
                // calls is ignored until presenceBitObject is cleared.
                if(presenceBitObject == null){
                    presenceBitObject = new JSONObject();
                    try {
                        presenceBitObject.put("presenceBit",defaultPres);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if(realPresenceArray == null){
                    realPresenceArray = new JSONArray();
                }

                AppLogger.logDebugFormat(TAG, "Wait Task is in progress", new Object[0]);
                try {

                    for (int j = 0; j < uri.length; j++) {
                        final JSONObject newObj = new JSONObject();
                        newObj.put("teluri", uri[j]);
                        newObj.put("presence", pres[j]);
                        // Entries are appended across calls, so the same teluri can appear more
                        // than once in the buffer.
                        realPresenceArray.put(newObj);
                    }
                    AppLogger.logDebugFormat(TAG, "realPresenceArray.length() = " + realPresenceArray.length(), new Object[0]);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {

            contactPresenceArray = new JSONArray();
            JSONObject contactPresObj = new JSONObject();
            try {
                AppLogger.logDebugFormat(TAG, "----In onContactPresenceChange()-----", new Object[0]);
                contactPresObj.put("presenceBit", defaultPres);
                // This local shadows the realPresenceArray field, so a direct push never touches or flushes
                // the buffered entries.
                JSONArray realPresenceArray = new JSONArray();
                for (int j = 0; j < uri.length; j++) {
                    final JSONObject newObj = new JSONObject();
                    newObj.put("teluri", uri[j]);
                    newObj.put("presence", pres[j]);
                    realPresenceArray.put(newObj);
                }
                contactPresObj.put("realPresence", realPresenceArray);
                contactPresenceArray.put(contactPresObj);

            } catch (JSONException js) {
                js.printStackTrace();
            }
            AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginUiTag, AppLogger.pltUiTag, "CALLED CONTACT_UPDATE_PRESENCE_RES");
            final String uiCB = "javascript: ContactMgrCB.updateContactPresence("+ contactPresenceArray + ")";
            AppLogger.logDebugFormat(TAG, "onContactPresenceChange() contactPresArray length= " + contactPresenceArray.length(), new Object[0]);
            AppLogger.logDebugFormat(TAG, "onContactPresenceChange() contactPresArray ToString()= " + contactPresenceArray.toString(), new Object[0]);
            JsBridge.getInstance().callJsFunction(uiCB);
            // The array is rebuilt on every direct push and cleared once it has been sent.
            contactPresenceArray = null;
        }
    }

    public void showTutorialScreen(String tutorialURL) {
        try {
            // With no context, nothing is opened and nothing is reported.
            if (context != null) {
                AppLogger.logDebugFormat(TAG, "Tutorial URL is " + tutorialURL,
                        new Object[0]);
                if (tutorialURL != null) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    // NEW_TASK is required when starting an activity from a non-activity Context.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.setData(Uri.parse(tutorialURL));
                    context.startActivity(i);
                } else {
                    AppLogger.logDebugFormat(TAG, "Tutorial URL is NULL", new Object[0]);
                }
            }
        } catch (Exception e) {
            // A failed start, such as no activity able to view the URL, is reported to the UI as
            // browserNotFound on the UI thread.
            AppLogger.logUi(TAG, "Error in showTutorialScreen(): "
                    + e.getMessage());
            ((StartupActivity) DataConnectionControl.getInstance().getAppContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltUiTag, "CALLED acquireFloor");
                    final String uiCB = "javascript: AppSettingsCB.browserNotFound()";
                    JsBridge jsIntf = JsBridge.getInstance();
                    jsIntf.callJsFunction(uiCB);
                }
            });

        }
    }

    @Override
    public void onChangeRecord(String threadId, long recId, ChangeRecordType historyOperationType) {

        switch (historyOperationType) {
            case Enum_CH_REC_ADD:
            case Enum_CH_THREAD_UPDATE:
                // History callbacks are pushed only while isHistoryEnabled is false; other record
                // types are ignored.
                if (!BuildFlags.isHistoryEnabled) {
                    JSONArray histArr = JsonConverter.historyToJson();
                    final String uiCB = "javascript:HistoryMgrCB.updateSingleHistoryThreadRecordsIOSCB("
                            + histArr + ")";
                    JsBridge jsIntf = JsBridge.getInstance();
                    jsIntf.callJsFunction(uiCB);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCodeWithList(int requestType, JSONArray data) {
        try {
            AppLogger.logDebugFormat(TAG,"------ OnGroupDbUpdate()--------", new Object[0]);
            // A null data or context aborts without notifying the UI.
            if (data == null) {
                AppLogger.logDebugFormat(TAG,"------ OnGroupDbUpdate() >> Warning! DATA is NULL; Aborting!--------",new Object[0]);
                return;
            }
            if (context == null) {
                AppLogger.logDebugFormat(TAG,"------ OnGroupDbUpdate() >> Warning! Context is NULL; Aborting!--------",new Object[0]);
                return;
            }
            if (BuildFlags.isLiteBuild) {
                if (!BuildFlags.isLiteBuild) {
                    return;
                } else if (!GlobalSettingsAgent.getInstance().isXcapCgpEnabled()) {
                }
            }
            try {
                // Code 101 forwards the whole array and 102 only its first element; other codes
                // are ignored. An empty array with 102 throws JSONException, and nothing is sent.
                if (requestType == 101) {
                    final String uiCB = "javascript: GroupMgrCB.updateSingleGroupSuccessCB(" + data + ")";
                    JsBridge.getInstance().callJsFunction(uiCB);
                } else if (requestType == 102) {

                    final JSONObject deltaData = data.getJSONObject(0);
                    final String uiCB = "javascript: GroupMgrCB.updateGroupDeltaSuccessCB("+ deltaData + ")";
                    JsBridge.getInstance().callJsFunction(uiCB);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            AppLogger.logDebugFormat(TAG, "----- OnGroupDbUpdate() >> Error!! ----" + e.getMessage(), new Object[0]);
            e.printStackTrace();
        }
    }

    @Override
    public void onCallRequest(final UiEvent event, final CallType cmd, final int[] params, final String uri) {
        try{
            // Runs on a new thread so the listener's caller is not blocked by the KAP handler.
            new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Thread.currentThread().setName("OnKapBtMsgReceivedCB Thread");
                        KapCdeEventHandler.getInstance(context).onKapBtMsgReceived(event, cmd, params, uri);
                    }
                }).start();
        } catch (Exception e) {
            AppLogger.logDebugFormat(TAG, "----- OnKapBtMsgReceivedCB() >> Error!! -----" + e.getMessage(), new Object[0]);
            e.printStackTrace();
        }

}

    public void logout() {
        new LogoutTask().execute();
    }

    public void checkContactsPermission() {
        try {
                // From API 23 (M), READ_CONTACTS must be requested at runtime; request code 2 is
                // returned with the result. Older versions grant it at install, so loading starts
                // at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    StartupActivity activity = (StartupActivity) DataConnectionControl.getInstance().getAppContext();
                    activity.requestPermission(Manifest.permission.READ_CONTACTS,
                            2);
                } else {
                    startContactLoad();
                }


        } catch (Exception ex) {
            AppLogger.logDebugFormat(TAG, "---" + ex.getMessage(), new Object[0]);
        }
    }

    public void startContactLoad() {
        new ContactsSyncTask().execute();
    }

    public void sendColorValue(String id) {
        try {
            ImageColorDBHelper imageColorDBHelper = ImageColorDBHelper.getInstance();
            // The avatar is read before deleteImageColor removes the row that holds it.
            long tempAvathar = imageColorDBHelper.getAvatar(id);
            StartupActivity activity = (StartupActivity) DataConnectionControl.getInstance().getAppContext();
            activity.clearTempImage("" + tempAvathar);
            imageColorDBHelper.deleteImageColor(id);
        } catch (Exception ex) {
            AppLogger.logDebugFormat(TAG, "---" + ex.getMessage(), new Object[0]);
        }
    }

    @Override
    public void onResult(String mGroupId, ErrorType enumSuccess) {

        try {
            // Deletes the colour row before the UI callback; sendColorValue below deletes it again
            // after reading the avatar.
            ImageColorDBHelper.getInstance().deleteImageColor(mGroupId);
            if (GlobalSettingsAgent.imsRestrictionFlag) {
                handleTalkGroupDeselected(mGroupId);
            }
            if(enumSuccess == (ErrorType.ENUM_SUCCESS)){
                JSONObject jsonGroup = new JSONObject();
                try {
                    jsonGroup.put("groupId",mGroupId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                final String uiCB = "javascript: GroupMgrCB.deleteGroupSuccessCB(" + jsonGroup + ")";
                JsBridge.getInstance().callJsFunction(uiCB);
            }else {
                final String uiCB = "javascript: GroupMgrCB.deleteGroupFailureCB(" +
                        enumSuccess.getValue() + ")";
                JsBridge.getInstance().callJsFunction(uiCB);
            }
            sendColorValue(mGroupId);
        } catch (Exception ignored) {
        }
    }

    private void handleTalkGroupDeselected(String mGroupId) {

        // Only acts when the deleted group is the camped one. It clears the camp id and session
        // flag, then sends status 0 to the UI. A null id throws here, and onResult swallows it.
        if (mGroupId.equals(GlobalSettingsAgent.getInstance().getCampGroupId())) {
            AppLogger.logDebugFormat(TAG,"-------takeActionTGSGroup callled----",new Object[0]);
            GlobalSettingsAgent.getInstance().setCampGroupId("");
            PocMisc.getInstance().setSessionFlag(false);
            JSONArray talkGroup = JsonConverter.talkGroupStatusToJson(0);
            final String uiCB = "javascript: AppSettingsCB.updateTalkGroupSuccessCB(" + talkGroup + ")";
            JsBridge.getInstance().callJsFunction(uiCB);
        }
    }

    public void updateTalkGroup(final String grpId, final int  groupOperation){
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Thread.currentThread().setName("updateTalkGroup Thread");
                int isUpdateSuccess = 1;
                // A null grpId, or an operation other than 0 to 4, leaves isUpdateSuccess at 1, so
                // nothing is sent.
                if(grpId != null){
                    ProfileStore groupsManager = (ProfileStore) InterfaceRegistry
                            .getInstance().getInterface(InterfaceType2.ENUM_GROUPS_INTERFACE);
                String localStoredCampedId = GlobalSettingsAgent.getInstance().getCampGroupId();
                    // Operations 1 and 2 only check that the stored camped group still exists; an
                    // empty stored id skips the check.
                    if(groupOperation ==2 || groupOperation == 1){
                            if(!localStoredCampedId.equals("")){
                        ErrorType enumErrorType = groupsManager.findRecord(localStoredCampedId);
                               if(enumErrorType != ErrorType.ENUM_SUCCESS){
                                   isUpdateSuccess = 0;
                               }
                            }
                        }else if(groupOperation ==0 || groupOperation == 3){
                            // Operations 0 and 3 delete by grpId, not by the stored camped group.
                            ErrorType enumErrorType = groupsManager.deleteByName(grpId);
                            if(enumErrorType != ErrorType.ENUM_SUCCESS){
                                isUpdateSuccess = 0;
                            }
                        }else if(groupOperation == 4){ //camping state
                            ErrorType enumErrorType;
                            // The camping state loaded follows the session flag, which
                            // handleTalkGroupDeselected clears.
                            if(PocMisc.getInstance().isSessionFlag()){
                                enumErrorType = groupsManager.loadRecord(CampingState.ENUM_CAMPING_STATE_ON);
                            }else{
                                enumErrorType = groupsManager.loadRecord(CampingState.ENUM_CAMPING_STATE_OFF);
                            }
                            if(enumErrorType != ErrorType.ENUM_SUCCESS){
                                isUpdateSuccess = 0;
                            }
                        }
                }
                int isUpdateOk = isUpdateSuccess;
                // Only failures are reported to the UI, with status 1; success sends no callback.
                if(isUpdateOk == 0){
                    JSONArray talkGroup = JsonConverter.talkGroupStatusToJson(1);
                    final String uiCB = "javascript: AppSettingsCB.updateTalkGroupFailuerCB("+ talkGroup + ")";
                    JsBridge.getInstance().callJsFunction(uiCB);
                }
            }
        });
        thread.start();
    }


    public void sendDeviceInfo() {
        String modelName = DeviceSpecificConfiguration.getModel();
        AppLogger.logDebugFormat(TAG, "------modelName-----" + modelName, new Object[0]);
        String uiCB = "javascript: CdeLifeCycleCB.getDeviceInfoCB('" + modelName + "')";
        JsBridge.getInstance().callJsFunction(uiCB);

        // The four callbacks go out in a fixed order after the device model.
        uiCB = "javascript: CdeLifeCycleCB.getUIConfigInfoCB(" + DeviceSpecificConfiguration.getUiConfigInfo() + ")";
        JsBridge.getInstance().callJsFunction(uiCB);
        uiCB = "javascript: CdeLifeCycleCB.setFeaturesAccessibility(" + DeviceSpecificConfiguration.getUiFeaturesAccessibility() + ")";
        JsBridge.getInstance().callJsFunction(uiCB);
        uiCB = "javascript: PlatformSpec.getUITagsVersion()";
        JsBridge.getInstance().callJsFunction(uiCB);
    }

    private void setSelfNameBlockingStatus() {
        // isActive is queried off the calling thread; the result is sent from the new thread.
        Thread selfNameThr = new Thread(new Runnable() {
            @Override
            public void run() {
                Thread.currentThread().setName("setSelfNameBlockingStatus Thread");
                CallSession engineMgr = (CallSession) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CDE_INTERFACE);
                boolean status = engineMgr.isActive();
                AppLogger.logDebugFormat(TAG, "------block status-----"+ status,new Object[0]);
                String uiCB = "javascript:AppSettingsCB.selfNameBlockingStatusCB(" + status + ")";
                JsBridge.getInstance().callJsFunction(uiCB);
            }
        });
        selfNameThr.start();
    }

    public void sendAppVersion() {
        JSONObject appVersion = new JSONObject();
        try {
            appVersion.put("platform", ApiAgent.getInstance()
                    .getPlatformVersionTag());
            appVersion.put("cblversion", ApiAgent.getInstance()
                    .getAndroidCblTag());
            appVersion.put("engine", ApiAgent.getInstance()
                    .getCdeInterfaceString());
            appVersion.put("version", ApiAgent.getInstance().getAppVersion());
        } catch (JSONException e) {
            AppLogger.logDebugFormat(TAG,
                    "JSON Exception " + e.toString(), new Object[0]);
            e.printStackTrace();
        }
        String uiCB = "javascript:AppSettingsCB.setAppVersion(" + appVersion
                + ")";
        JsBridge.getInstance().callJsFunction(uiCB);
    }

    public void sendTouchSupport() {
        boolean isTouchSupport = DeviceSpecificConfiguration.isTouchScreenDevice();
        String uiCB = "javascript: PlatformSpec.setTouchSupport("
                + isTouchSupport + ")";
        JsBridge.getInstance().callJsFunction(uiCB);
    }

    public void sendSecretOptionData() {
        JSONArray obj = AudioRouting.getInstance().getSecretSettingsData();
        AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltUiTag, "CALLED mAppUIReadyListener");
        String uiCB = "javascript:SecretMenuCB.setSecretOptionData(" + obj + ")";
        JsBridge.getInstance().callJsFunction(uiCB);
    }

    public void sendGsmCallStatus() {
        boolean isGSMCallActive = PocMisc.getInstance().isDeviceOnGsmCall();
        String uiCB = "javascript:PocAlert.setDeviceOnGsmCall("+ isGSMCallActive + ")";
        JsBridge.getInstance().callJsFunction(uiCB);
    }


    public void showUnableToDisableSpeakerMsg() {
        String uiCB = "javascript: CallStatusCB.showUnableToDisableSpeakerMsg()";
        JsBridge.getInstance().callJsFunction(uiCB);

    }

    @Override
    public void onList(JSONArray data) {
        AppLogger.logDebugFormat(TAG, "------------Entering OnContactDbUpdate----------", new Object[0]);

        if (BuildFlags.isLiteBuild) {
            if (!BuildFlags.isLiteBuild) {
                AppLogger.logDebugFormat(TAG, "------------Exiting OnContactDbUpdate----------", new Object[0]);
                return;
            } else if (!GlobalSettingsAgent.getInstance().isXcapCgpEnabled()) {
            }
        }

        final String uiCB = "javascript: ContactMgrCB.updateContactDeltaSuccessCB("+ data + ")";
        JsBridge.getInstance().callJsFunction(uiCB);
        AppLogger.logDebugFormat(TAG, "------------Exiting OnContactDbUpdate----------", new Object[0]);
    }



    /*
     * Bridges the native engine and the web UI. Results go to the page as "javascript:" strings
     * through JsBridge, scan list operations run on their own threads, and two separate partial wake
     * locks are kept.
     */
    /**
     * Acquires or releases the partial wake lock used against CDE and Java timer drift.
     * Event 0 acquires it for the given timeout; event 1 releases it, acquires it again
     * without a timeout and, on a Wi-Fi bearer, starts the data monitor.
     */
    public void handleWakeLockEvent(int whichWakeLock, long timeout) {
        switch (whichWakeLock) {
            case 0:
                try {
                    AppLogger.logPluginCall(AppLogger.cpltTag,
                            AppLogger.pluginPltTag,
                            AppLogger.pltSystemTag,
                            "Called aquirePartialWakeLock()");
                    powerManager = (android.os.PowerManager) context.getSystemService(Context.POWER_SERVICE);

                     if (partialWakeLock == null)
                        partialWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "CDE_AND_JAVA_TIMER_DRIFT_LOCK");

                    // Wake locks are reference counted by default, so a second acquire would need
                    // a second release. Releasing first keeps the count at one and lets the new
                    // timeout replace any earlier one.
                    if (partialWakeLock.isHeld()) {
                        partialWakeLock.release();
                    }
                    AppLogger.logPluginCall(AppLogger.cpltTag,
                            AppLogger.pluginPltTag,
                            AppLogger.systemPltTag,
                            "Wake Lock Status Before acquiring = "+ partialWakeLock.isHeld());
                    // The lock lapses by itself after the timeout, even if no release call ever
                    // comes.
                    partialWakeLock.acquire(timeout);
                    AppLogger.logPluginCall(AppLogger.cpltTag,
                            AppLogger.pluginPltTag,
                            AppLogger.systemPltTag,
                            "returned aquirePartialWakeLock() with status = " + partialWakeLock.isHeld());

                } catch (Exception ex) {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "Exception in acquiring wake lock" + ex.toString(), new Object[0]);
                }
                break;
            case 1:
                // This drops any timed hold from event 0 first, so the plain acquire below leaves
                // exactly one hold and no timeout.
                releasePartialWakeLock();

                CallSession pocEngineManager = (CallSession) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CDE_INTERFACE);

                // Without the engine interface the lock stays released and the data monitor is not
                // started.
                if (pocEngineManager != null) {
                    // The bearer is read before the lock is taken. An exception while acquiring is
                    // logged and does not stop the Wi-Fi check below.
                    NetworkBearer bearerType = pocEngineManager.getMediaState();
                    try {
                        AppLogger.logPluginCall(AppLogger.cpltTag,
                                AppLogger.pluginPltTag,
                                AppLogger.pltSystemTag,
                                "Called aquirePartialWakeLock()");
                        powerManager = (android.os.PowerManager) context.getSystemService(Context.POWER_SERVICE);

                         if (partialWakeLock == null)
                            partialWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "CDE_AND_JAVA_TIMER_DRIFT_LOCK");

                        AppLogger.logPluginCall(AppLogger.cpltTag,
                                AppLogger.pluginPltTag,
                                AppLogger.systemPltTag,
                                "Wake Lock Status Before acquiring = "+ partialWakeLock.isHeld());
                        // No isHeld guard is needed here, because the release above has just run.
                        // From now on only event 0 or releasePartialWakeLock frees this lock.
                        partialWakeLock.acquire();
                        AppLogger.logPluginCall(AppLogger.cpltTag,
                                AppLogger.pluginPltTag,
                                AppLogger.systemPltTag,
                                "returned aquirePartialWakeLock() with status = " + partialWakeLock.isHeld());

                    } catch (Exception ex) {
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "Exception in acquiring wake lock" + ex.toString(), new Object[0]);
                    }

                    // The data monitor is started only on a Wi-Fi bearer. Other bearers just keep
                    // the lock.
                    if (bearerType == NetworkBearer.ENUM_NETWORK_BEARER_WIFI) {
                        DataConnectionControl.getInstance().startDataMonitor();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Releasing a lock that is not held throws, so the isHeld check guards the release. Any
     * exception is logged and never reaches the caller.
     */
    private void releasePartialWakeLock() {
        try {
            if (partialWakeLock != null) {
                AppLogger.logPluginCall(AppLogger.cpltTag,
                        AppLogger.pluginPltTag,
                        AppLogger.systemPltTag,
                        "Wake Lock Status before releasing = "+ partialWakeLock.isHeld());
                // A lock that was never created, or has already timed out, is left alone.
                if (partialWakeLock.isHeld()) {
                    AppLogger.logPluginCall(AppLogger.cpltTag,
                            AppLogger.pluginPltTag,
                            AppLogger.pltSystemTag,
                            "Called releasePartialWakeLock()");
                    partialWakeLock.release();
                    AppLogger.logPluginCall(AppLogger.cpltTag,
                            AppLogger.pluginPltTag,
                            AppLogger.systemPltTag,
                            "returned releasePartialWakeLock() with status = " + partialWakeLock.isHeld());
                }
            }
        } catch (Exception ex) {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "Exception in releasing wake lock" + ex.toString(), new Object[0]);
        }
    }


    public void setObserver(Callback observer) {
        this.alertState = observer;
    }

    public void clearObserver() {
        if (this.alertState != null)
            this.alertState = null;
    }

    /**
     * Each scan list operation runs on a new thread so the caller is never blocked by the groups
     * manager. Only failures are reported to the UI, through onText with an operation tag.
     */
    public void createTGScList(final JSONArray tgscListArray) {
        try {
            Thread createTGScList = new Thread(new Runnable() {
                @Override
                public void run() {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "-- createNewTGScList ---", new Object[0]);
                    Thread.currentThread().setName("createNewTGScList");
                    try {
                        GroupsManager groupsManager =
                                (GroupsManager) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_GROUPS_INTERFACE);
                        String scanListID = groupsManager.createTgscList(tgscListArray);
                        // A null list ID is how creation failure shows up here. The UI gets opType
                        // "CREATE".
                        if (scanListID == null) {
                            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "-- createNewTGScList Failed---", new Object[0]);
                            onText("CREATE");
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
            createTGScList.start();
        } catch (Exception ex) {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "-- createNewTGScList ---" + ex.getMessage(), new Object[0]);
        }
    }

    public void deleteTGScList(final String scanListID) {
        try {
            Thread deleteTGScList = new Thread(new Runnable() {
                @Override
                public void run() {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "-- deleteTGScList ---", new Object[0]);
                    Thread.currentThread().setName("deleteTGScList");
                    try {
                        GroupsManager groupsManager =
                                (GroupsManager) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_GROUPS_INTERFACE);
                        ErrorType errCode = groupsManager.deleteTgscList(scanListID);
                        // Any result other than ENUM_SUCCESS counts as failure.
                        if (errCode != ErrorType.ENUM_SUCCESS) {
							onText("DELETE");
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
            deleteTGScList.start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void addTGScGroup(final JSONObject objTGScList) {
        try {
            Thread addTGScGroup = new Thread(new Runnable() {
                @Override
                public void run() {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "-- addTGScGroup ---", new Object[0]);
                    Thread.currentThread().setName("addTGScGroup Thread");
                    try {
                        GroupsManager groupsManager =
                                (GroupsManager) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_GROUPS_INTERFACE);
                        ErrorType errCode = groupsManager.addGroupsToTgscList(objTGScList);
                        if (errCode != ErrorType.ENUM_SUCCESS) {
                            onText("ADD");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            addTGScGroup.start();
        } catch (Exception e) {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "------------addTGScGroup------- " + e.getMessage(), new Object[0]);
        }
    }

    public void removeTGScGroup(final JSONObject objTGScList) {
        try {
            Thread removeTGScGroup = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "------------removeTGScGroup------- ", new Object[0]);
                        Thread.currentThread().setName("removeTGScGroup Thread");
                        ProfileStore groupsManager =
                                (ProfileStore) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_GROUPS_INTERFACE);
                        ErrorType errCode = groupsManager.deleteObject(objTGScList);
                        if (errCode != ErrorType.ENUM_SUCCESS) {
                            onText("REMOVE");
                        }
                    } catch (Exception e) {
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "------------removeTGScGroup------- " + e.getMessage(), new Object[0]);
                    }
                }
            });
            removeTGScGroup.start();
        } catch (Exception e) {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "-------- removeTGScGroup ---" + e.getMessage(), new Object[0]);
        }
    }

    /**
     * This run method has no try/catch. An exception thrown by the groups manager ends the worker
     * thread without a UI callback.
     */
    public void updateTGScGroup(final JSONObject updateGroupsData) {
        try {
            Thread updateTGScGroup = new Thread(new Runnable() {
                @Override
                public void run() {
                    Thread.currentThread().setName("updateTGScGroup");
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "-------- updateTGScGroup ---", new Object[0]);
                    ProfileStore groupsManager = (ProfileStore) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_GROUPS_INTERFACE);
                    ErrorType err = groupsManager.loadObject(updateGroupsData);
                    if (err != ErrorType.ENUM_SUCCESS) {
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "-- updateTGScGroup Failed---", new Object[0]);
                        // updateTGScList uses the same "UPDATE" tag, so the UI cannot tell these
                        // two failures apart by opType.
                        onText("UPDATE");
                    }
                }
            });
            updateTGScGroup.start();
        } catch (Exception e) {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "-------- updateTGScGroup ---" + e.getMessage(), new Object[0]);
        }
    }

    /**
     * Like updateTGScGroup, this run method catches nothing itself.
     */
    public void updateTGScList(final JSONArray updateListData) {
        try {
            Thread updateTGScList = new Thread(new Runnable() {
                @Override
                public void run() {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "-------- updateTGScList ---", new Object[0]);
                    Thread.currentThread().setName("updateTGScList Thread");
                    ProfileStore groupsManager =
                            (ProfileStore) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_GROUPS_INTERFACE);
                    ErrorType err = groupsManager.loadList(updateListData);
                    if (err != ErrorType.ENUM_SUCCESS) {
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "-- updateTGScList Failed---", new Object[0]);
                        onText("UPDATE");
                    }
                }
            });
            updateTGScList.start();
        } catch (Exception e) {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "-------- updateTGScList ---" + e.getMessage(), new Object[0]);
        }
    }

    public void setTGScMode(final boolean isEnabled) {
        try {
            Thread setTGScMode = new Thread(new Runnable() {
                @Override
                public void run() {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "-- setTGScMode ---", new Object[0]);
                    Thread.currentThread().setName("setTGScMode Thread");
                    try {
                        GroupsManager groupsManager = (GroupsManager) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_GROUPS_INTERFACE);
                        ErrorType enumErrorType = groupsManager.setTgscMode(isEnabled);
                        if (enumErrorType != ErrorType.ENUM_SUCCESS) {
                            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "-- setTGScMode Failed---", new Object[0]);
                            onText("TGSC_MODE");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            setTGScMode.start();
        } catch (Exception e) {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "-------- setTGScMode ---" + e.getMessage(), new Object[0]);
        }
    }

    @Override
    public void onObject(JSONObject jsonResultObj) {
        try {
            AppLogger.logPluginCall(AppLogger.cuiTag,
                    AppLogger.pluginUiTag,
                    AppLogger.pltUiTag,
                    "TGSc Success Callback");
            // The JSON object's text is spliced directly into the script as an object literal. A
            // null argument would appear as "null".
            final String uiCB = "javascript: GroupMgrCB.onTGScListOperationCB(" + jsonResultObj + ")";
            JsBridge.getInstance().callJsFunction(uiCB);
        } catch (Exception e) {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "-------- OnTGSListOperationSuccess ---" + e.getMessage(), new Object[0]);
        }
    }

    /**
     * Builds {"opStatus":"FAILURE","opType":opType} for the same UI callback that onObject uses
     * for success.
     */
    @Override
    public void onText(final String opType) {
        try {
            JSONObject tgscMode = new JSONObject();
            try {
                tgscMode.put("opStatus", "FAILURE");
                tgscMode.put("opType", opType);
            } catch (JSONException e) {
				e.printStackTrace();
            }
            AppLogger.logPluginCall(AppLogger.cuiTag,
                    AppLogger.pluginUiTag,
                    AppLogger.pltUiTag,
                    "TGSc Operation Failure Callback");
            final String uiCB = "javascript: GroupMgrCB.onTGScListOperationCB("+tgscMode+")";
            JsBridge.getInstance().callJsFunction(uiCB);
        } catch (Exception e) {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "------------onTGSCListOperationFailure------- " + e.getMessage(), new Object[0]);
        }
    }

    /**
     * StatusBarManager is not public API, so it is reached by reflection. API 16 (JELLY_BEAN) and
     * below expose collapse(); later versions expose collapsePanels(). Each reflection failure is
     * logged, and the panel is left as is.
     */
    private void collapseStatusBar() {
        try {
            final Object statusBarManager = context
                    .getSystemService("statusbar");
            Method collapse = null;
            final Class<?> cls = Class
                    .forName("android.app.StatusBarManager");
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                collapse = cls.getMethod("collapse");
            } else {
                collapse = cls.getMethod("collapsePanels");
            }
            collapse.invoke(statusBarManager);
        } catch (final ClassNotFoundException cnfe) {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "Could not able to get StatusBarManager class : " + cnfe.toString(), new Object[0]);
        } catch (final NoSuchMethodException nsme) {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "Could not able to get Method class : " + nsme.toString(), new Object[0]);
        } catch (final IllegalAccessException iae) {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "IllegalAccessException : " + iae.toString(), new Object[0]);
        } catch (final IllegalArgumentException ia) {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "IllegalArgumentException : " + ia.toString(), new Object[0]);
        } catch (final InvocationTargetException ite) {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "InvocationTargetException : " + ite.toString(), new Object[0]);
        }
    }

    public void bringAppToForeground(int requestType) {
        // In background call mode with the flag set, no activity is started. The screen is only
        // kept on, and only when the app is already in the foreground.
        if (SettingsMgr.getInstance().isBackgroundCallMode() && GlobalSettingsAgent.backgroundCallFlag) {
            if (ApiAgent.getInstance().isPocAppInForeground()) {
                ((StartupActivity) DataConnectionControl.getInstance().getAppContext()).keepScreenOn();
            }
        } else {
            // The context check covers only this branch. The branch above uses the app context
            // from ApiManager.
            if (context == null) {
                AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "Application Context Not Set; Returning from here", new Object[0]);
                return;
            }
            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "bringAppToForeground", new Object[0]);
            Intent start = new Intent(context, StartupActivity.class);
            // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP
            start.setFlags(335544320);
            start.setAction("android.intent.action.MAIN");
            // The request type travels to StartupActivity under the "flag_activity" extra.
            start.putExtra("flag_activity", requestType);
            start.addCategory("android.intent.category.LAUNCHER");
            context.startActivity(start);
        }
    }

    public void refreshStartupActivity() {
        try {
            ((StartupActivity) DataConnectionControl.getInstance().getAppContext()).restartApp(true);
        } catch (Exception ex) {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "----" + ex.getMessage(), new Object[0]);
        }
    }

    public void onDrxChangeCallback(boolean result) {
        try {
            AppLogger.logPluginCall(AppLogger.cuiTag,
                    AppLogger.pluginUiTag,
                    AppLogger.pltUiTag,
                    "ChangeDRX Callback ");
            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "....drxChangeCallBack():received API call back....." + result, new Object[0]);
            // The UI is told the result before any settings change, whether the change succeeded
            // or not.
            final String uiCB = "javascript:AppSettingsCB.drxChangeModeCB(" + result + ")";
            JsBridge.getInstance().callJsFunction(uiCB);
            // On failure, the opposite of the current battery saver setting is stored as the
            // revert value.
            if (!result) {
                boolean previousValue = SettingsMgr.getInstance().isBatterySaverMode();
                SettingsMgr.getInstance().setBatterySaverRevertValue(!previousValue);
            }
        } catch (Exception e) {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "--------drxChangeCallBack---" + e.getMessage(), new Object[0]);
        }
    }

    public void traverseTabScreen(int tabInfo) {
        try {
            // A missing engine interface gives a NullPointerException here. It is caught and
            // logged, so the priority is not set.
            CallSession mgr = (CallSession) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CDE_INTERFACE);
            mgr.setPriority(tabInfo);
        } catch (Exception e) {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "--------tabScreenTraversal---" + e.getMessage(), new Object[0]);
        }
    }

    public void sendSettingsInfo(JSONArray jsonArray) {
        try {
            // Same as traverseTabScreen: without the engine interface, the settings are dropped
            // after a logged exception.
            CallSession mgr = (CallSession) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CDE_INTERFACE);
            mgr.setJsonArray(jsonArray);
        } catch (Exception e) {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "--------sendSettingsInfo---" + e.getMessage(), new Object[0]);
        }
    }

    /**
     * Decides whether the upgrade dialog should show and passes that to the UI inside the result
     * object.
     */
    @Override
    public void onObjectCode(JSONObject jsonResult, int statusCode) {
        try {
            final SharedPreferences activatePrefs = context.getSharedPreferences("client.upgrade.data", Context.MODE_PRIVATE);
            // The stored status defaults to 0, and this method reads it but never writes it. With
            // nothing stored, a status of 0 keeps the saved dialog choice, and any other status
            // forces the dialog back on each time.
            int statuscode = activatePrefs.getInt("client.upgrade.status", 0);
            boolean showDialog = activatePrefs.getBoolean("client.upgrade.dialog.value", true);
            // When the status differs, the dialog is re-enabled and saved with commit(), which
            // writes synchronously before the UI is called.
            if (statusCode != statuscode) {
                final SharedPreferences sharedPrefs = context.getSharedPreferences("client.upgrade.data", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPrefs.edit();
                showDialog = true;
                editor.putBoolean("client.upgrade.dialog.value", showDialog);
                editor.commit();
            }
            // This changes the caller's object in place. The same object is then kept in
            // GlobalSettingsAgent.presetObject.
            jsonResult.put("showDialog", showDialog);
            AppLogger.logPluginCall(AppLogger.cuiTag,
                    AppLogger.pluginUiTag,
                    AppLogger.pltUiTag,
                    " onClientUpgradNotificationReceived Callback");
            final String uiCB = "javascript: CdeLifeCycleCB.onClientUpgradeNotificationCB(" + jsonResult + ")";
            JsBridge.getInstance().callJsFunction(uiCB);
            // If jsonResult is null, the put above throws and lands in the catch. In that case
            // neither global is updated and the UI gets nothing.
            GlobalSettingsAgent.presetObject = jsonResult;
            GlobalSettingsAgent.clientUpgradeStatusCode = statusCode;
        } catch (Exception e) {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "-------- onClientUpgradNotificationReceived ---" + e.getMessage(), new Object[0]);
        }
    }

    public void acquireAndroidMWakeLock() {
        try {
            AppLogger.logPluginCall(AppLogger.cpltTag,
                    AppLogger.pluginPltTag,
                    AppLogger.pltSystemTag,
                    "Called Android M acquireAndoidMwakelock()");
            powerManager = (android.os.PowerManager) context.getSystemService(Context.POWER_SERVICE);

            if (androidMWakeLock == null)
                androidMWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "Andoid M wakelock");

            AppLogger.logPluginCall(AppLogger.cpltTag,
                    AppLogger.pluginPltTag,
                    AppLogger.systemPltTag,
                    "Wake Lock Status Before acquiring = " + androidMWakeLock.isHeld());
            // The lock is acquired only when not held. That keeps the reference count at one, so a
            // single releaseAndroidMWakeLock frees it.
            if (!androidMWakeLock.isHeld()) {
                androidMWakeLock.acquire();
            }
            AppLogger.logPluginCall(AppLogger.cpltTag,
                    AppLogger.pluginPltTag,
                    AppLogger.systemPltTag,
                    "returned acquireAndoidMwakelock() with status = " + androidMWakeLock.isHeld());
        } catch (Exception ex) {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "Exception in Android M acquiring wake lock" + ex.toString(), new Object[0]);
        }
    }

    public void releaseAndroidMWakeLock() {
        try {
            if (androidMWakeLock != null) {
                AppLogger.logPluginCall(AppLogger.cpltTag,
                        AppLogger.pluginPltTag,
                        AppLogger.systemPltTag,
                        "Wake Lock Status before releasing = "+ androidMWakeLock.isHeld());
                // The same isHeld guard as the partial lock, because releasing an unheld lock
                // throws.
                if (androidMWakeLock.isHeld()) {
                    AppLogger.logPluginCall(AppLogger.cpltTag,
                            AppLogger.pluginPltTag,
                            AppLogger.pltSystemTag,
                            "Called releaseAndroidMWakelock()");
                    androidMWakeLock.release();
                    AppLogger.logPluginCall(AppLogger.cpltTag,
                            AppLogger.pluginPltTag,
                            AppLogger.systemPltTag,
                            "returned releaseAndroidMWakelock() with status = " + androidMWakeLock.isHeld());
                }
            }
        } catch (Exception ex) {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "Exception in releasing wake lock" + ex.toString(), new Object[0]);
        }
    }
	
    @Override
    public void onListDone(JSONArray cqiArray) {
        AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "-------- onCQIResponseReceived Start---", new Object[0]);
        // A null array is dropped without a UI callback and without the end log line.
        if (cqiArray != null) {
            AppLogger.logPluginCall(AppLogger.cuiTag,
                    AppLogger.pluginUiTag,
                    AppLogger.pltUiTag,
                    " onCQIResponseReceived Callback");
            final String uiCB = "javascript:PocAlertCB.reconnectingCqiCB(" + cqiArray + ")";
            JsBridge.getInstance().callJsFunction(uiCB);
            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "-------- onCQIResponseReceived End---", new Object[0]);
        }
    }
	
    public void upgradeRequest(String url) {
        try {
            // Nothing happens without a context. A null URL is only logged.
            if (context != null) {
                AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "upgradeRequest() Download URL is " + url, new Object[0]);
                if (url != null) {
                    // The tutorial screen is shown before the upgrade failure notice is sent.
                    showTutorialScreen(url);
                    AppDownloadManager.getInstance().notifyClientUpgradeFailure();
                } else {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "Download URL is NULL", new Object[0]);
                }
            }
        } catch (Exception ex) {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "upgradeRequest() exception", new Object[0]);
        }
    }

    public void setPrintLogToConsoleEnabled(boolean isEnabled) {
        // The native call takes a short flag: 1 means enabled and 0 means disabled.
        short actValue = (short) (isEnabled ? 1 : 0);
        try {
            AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginUiTag, AppLogger.uiCdeTag, "CALLED " + "kn_plt_set_log_to_console" + " " + actValue);
            CdeApi.kn_plt_set_log_to_console(actValue);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void setLoggerEnabled(boolean isEnabled) {
        // Same 1/0 mapping as setPrintLogToConsoleEnabled.
        short actValue = (short) (isEnabled ? 1 : 0);
        try {
            AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginUiTag, AppLogger.uiCdeTag, "CALLED " + "kn_plt_set_log_to_file" + " " + actValue);
            CdeApi.kn_plt_set_log_to_file(actValue);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Syncs the contact for a number unless it matches the user's own number.
     */
    public void callNumber(String number, String contactId) {
        try {
            String selfMdn = GlobalSettingsAgent.getInstance().getSelfMobileNumber();
            // Any number that is a substring of the own number is skipped. For example, with own
            // number "31612345678", "612345678" is skipped, and so is an empty string. A null
            // number or a null own number throws, and the exception is printed.
            if (!selfMdn.contains(number) && !selfMdn.equalsIgnoreCase(number)) {
                // The in-progress flag wraps the sync. If syncContact throws, the line that resets
                // it is not reached, so it stays true.
                GlobalSettingsAgent.contactSyncInProgress = true;
                String localNumber = number;
                ContactSyncManager.SingletonHolder.getInstance().syncContact(localNumber, contactId);
                GlobalSettingsAgent.contactSyncInProgress = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /*
     * Bridges engine lifecycle and alert events to the JavaScript UI and the native account setup. The
     * observer in down is run once the sync account has been created.
     */

    /**
     * Normalises the number before storing it: a leading "+" is dropped, then the country code if
     * the number starts with it. For example, "+447700900123" with country code "44" becomes
     * "7700900123". Any exception, including a null name or a context that is not a
     * StartupActivity, is only printed.
     */
    public void createSyncAccount(String accountName) {
        try {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "--------Entering createSyncAccount() for -------" + accountName, new Object[0]);
            if (accountName.indexOf("+") == 0) {
                accountName = accountName.substring(1);
            }
            String CC = DialPlan.getInstance().getCountryCode();
            if (accountName.indexOf(CC) == 0) {
                accountName = accountName.substring(CC.toString().length());
            }
            // The stripped number is stored globally even when no activity is available to create
            // the account.
            AccountConfig.accountName = accountName;
            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "-------Removed CC from accountName--- " + AccountConfig.accountName, new Object[0]);
            StartupActivity mPOCMainActivity = (StartupActivity) DataConnectionControl.getInstance().getAppContext();
            if (mPOCMainActivity != null) {
                mPOCMainActivity.createSyncAccount(accountName);
                // The observer runs only after createSyncAccount has returned, and only when an
                // activity was found.
                if (this.down != null) {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "---- Registring for native DB change callback--- ", new Object[0]);
                    this.down.execute();
                }
            }
            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "--------Exiting createSyncAccount()-------", new Object[0]);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void setObserver(ActionCallback observer) {
        this.down = observer;
    }

    public void clearObserver2() {
        if (this.down != null) {
            this.down = null;
        }
    }

    /**
     * Called on each repeat-alert tick. The counter only advances while the network is up and the
     * UI state is 2. The run stops after one tick in mode 0, or after maxCount ticks in mode 1.
     */
    public void handleRepeatAlert() {
        try {
            int mode = GlobalSettingsAgent.getInstance().getRegistrationState();
            int maxCount;
            // Without the custom flag, the repeat limit is a fixed 31 ticks.
            if (BuildFlags.customRepeatEnabled) {
                maxCount = GlobalSettingsAgent.defaultVolumeLevel;
            } else {
                maxCount = 31;
            }
            if (DataConnectionControl.getInstance().isNetworkUp() && UiEventStateMachine.getInstance().getState() == 2) {
                AlertRepeateReceiver.repeatCount++;
                // A tablet plays the tone only when the network flag is set, Wi-Fi is not the only
                // link and no call is active. Other devices skip it when Wi-Fi only or in a call.
                if (DeviceSpecificConfiguration.isTabletOrNexus() && PocMisc.getInstance().isNwkFlag() && !DataConnectionControl.getInstance().isWifiOnly() && !PocMisc.getInstance().getActiveCall()) {
                    DataConnectionControl.getInstance().enableDataForId(1L);
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "-------------Tone played >> mRepeatCounter:" + AlertRepeateReceiver.repeatCount + " ------------", new Object[0]);
                } else if (DeviceSpecificConfiguration.isTabletOrNexus() || DataConnectionControl.getInstance().isWifiOnly() || PocMisc.getInstance().getActiveCall()) {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "----------OnReceive: tone not played >> mRepeatCounter:" + AlertRepeateReceiver.repeatCount + "----------", new Object[0]);
                } else {
                    DataConnectionControl.getInstance().enableDataForId(1L);
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "-------------Tone played >> mRepeatCounter:" + AlertRepeateReceiver.repeatCount + " ------------", new Object[0]);
                }
                // The mode checks run whether or not the tone was played, so a skipped tone still
                // counts toward the limit.
                if (mode == 0) {
                    cancelRepeatTimer();
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "-------------MODE_ONCE: Cancel repeat alert ------------", new Object[0]);
                    AlertRepeateReceiver.repeatCount = 0;
                } else if (mode == 1 && AlertRepeateReceiver.repeatCount >= maxCount) {
                    cancelRepeatTimer();
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "-------------MODE_REPEAT: Cancel repeat alert  mRepeatCounter:" + AlertRepeateReceiver.repeatCount + "------------", new Object[0]);
                    AlertRepeateReceiver.repeatCount = 0;
                } else if (Build.VERSION.SDK_INT >= 19) {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "-------------KITKAT or higher: reSheduleAlarm()  ------------", new Object[0]);
                    setRepeatingAlarm();
                }
            } else {
                // When offline or not in state 2, the alert stops but the counter is incremented
                // and kept, not reset.
                cancelRepeatTimer();
                AlertRepeateReceiver.repeatCount++;
                DataConnectionControl.getInstance().enableDataForId(1L);
                AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "-------------Cancel repeat alert: n/w down or Device is in airplane mode or not logged in ;Count :" + AlertRepeateReceiver.repeatCount + "------------", new Object[0]);
            }
        } catch (Exception e) {
            AppLogger.logVerboseFormat("nl.ixvoza.ptt.controller.UIController", "Error!", e);
        }
    }

    /**
     * Maps the restart state machine's state to one JavaScript lifecycle callback. States 22 and
     * 23 share a callback, as do 32 and 36, and 39 and 41. Any state not listed falls through to
     * fakeLoginToUI.
     */
    public void sendLifeCycleStateToUI() {
        switch (AppRestartStateMachine.getInstance().getState()) {
            case 22:
            case 23: {
                AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltUiTag, "CALLED ENUM_CELLULAR_NETWORK_DISABLED");
                String uiCB = "javascript: CdeLifeCycleCB.cellularNetworkDownCB()";
                JsBridge.getInstance().callJsFunction(uiCB);
                break;
            }
            case 24: {
                AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltUiTag, "CALLED appInitFailureCB");
                AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "----- STATE_LOGIN_FAILED_API_FAILURE -----", new Object[0]);
                String uiCB = "javascript: CdeLifeCycleCB.appInitFailureCB()";
                JsBridge.getInstance().callJsFunction(uiCB);
                break;
            }
            case 25: {
                AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltUiTag, "CALLED loginFailedCB");
                AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "----- STATE_LOGIN_FAILED_SERVER_FAILURE -----", new Object[0]);
                String uiCB = "javascript: CdeLifeCycleCB.loginFailedCB()";
                AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltUiTag, "CALLED ENUM_STATE_LOGIN_FAILED");
                JsBridge.getInstance().callJsFunction(uiCB);
                break;
            }
            case 32: {
                AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltUiTag, "CALLED activationFailureCB");
                AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "----- STATE_ACTIVATION_FAILED_SMS_DELIVERY_FAILED -----", new Object[0]);
                String uiCB = "javascript: CdeLifeCycleCB.activationFailureCB()";
                JsBridge.getInstance().callJsFunction(uiCB);
                break;
            }
            case 33: {
                AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "---------- STATE_ACTIVATION_FAILED_INVALID_PTT_SUBSCRIBER --------", new Object[0]);
                AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltUiTag, "CALLED activationInvalidSubscriberCB");
                String uiCB = "javascript: CdeLifeCycleCB.activationInvalidSubscriberCB()";
                JsBridge.getInstance().callJsFunction(uiCB);
                break;
            }
            case 34: {
                AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltUiTag, "CALLED activationDeviceNotSupportedCB");
                AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "---------- STATE_ACTIVATION_FAILED_DEVICE_NOT_SUPPORTED --------", new Object[0]);
                String uiCB = "javascript: CdeLifeCycleCB.activationDeviceNotSupportedCB()";
                JsBridge.getInstance().callJsFunction(uiCB);
                break;
            }
            case 35: {
                AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltUiTag, "CALLED versionNotSupportedCB");
                AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "---------- STATE_ACTIVATION_FAILED_VERSION_NOT_SUPPORTED --------", new Object[0]);
                String uiCB = "javascript: CdeLifeCycleCB.versionNotSupportedCB()";
                JsBridge.getInstance().callJsFunction(uiCB);
                break;
            }
            case 36: {
                AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "--- ENUM_STATE_ACTIVATION_FAILED ---- ", new Object[0]);
                AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltUiTag, "CALLED ENUM_STATE_ACTIVATION_FAILED");
                String uiCB = "javascript: CdeLifeCycleCB.activationFailureCB()";
                JsBridge.getInstance().callJsFunction(uiCB);
                break;
            }
            // If the engine is missing or the JSON cannot be built, the exception is logged and
            // the UI gets no callback for this state.
            case 37:
                try {
                    CallSession manager = (CdeLifecycleManager) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CDE_INTERFACE);
                    JSONObject jsonObj = new JSONObject();
                    jsonObj.put("subscriptiontype", manager.getStateType().getValue());
                    AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltUiTag, "CALLED ENUM_STATE_DEACTIVATED");
                    // The JSONObject's string form is placed inline, so the callback receives an
                    // object literal such as {"subscriptiontype":...}.
                    String uiCB = "javascript: CdeLifeCycleCB.activationSubscriberDeactivedCB(" + jsonObj + ")";
                    JsBridge.getInstance().callJsFunction(uiCB);
                } catch (Exception e) {
                    AppLogger.logException("nl.ixvoza.ptt.controller.UIController", e);
                }
                break;
            case 38: {
                AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltUiTag, "CALLED ENUM_STATE_DEPROVISIONED");
                String uiCB = "javascript: CdeLifeCycleCB.activationSubscriberDeprovisionedCB()";
                JsBridge.getInstance().callJsFunction(uiCB);
                break;
            }
            case 39: {
                AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltUiTag, "CALLED STATE_ACTIVATION_INPROGRESS");
                String uiCB = "javascript: CdeLifeCycleCB.appActivationInProgressCB()";
                JsBridge.getInstance().callJsFunction(uiCB);
                break;
            }
            case 40:
                AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "--- STATE_ACTIVATION_INPROGRESS_SIM_SWAP Called checkActivationMode()---- ", new Object[0]);
                // This state asks no UI callback directly. checkActivationMode decides what the
                // UI gets.
                checkActivationMode();
                break;
            case 41: {
                AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "--- STATE_ACTIVATION_INPROGRESS_ACTIVATION_KEY ---- ", new Object[0]);
                AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltUiTag, "CALLED appActivationInProgressCB");
                String uiCB = "javascript: CdeLifeCycleCB.appActivationInProgressCB()";
                JsBridge.getInstance().callJsFunction(uiCB);
                break;
            }
            default:
                AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "----------------------Entering fakeLoginToUI() --------------" + GlobalSettingsAgent.featureFlagAm, new Object[0]);
                fakeAllRegSuccessToUI();
                AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "----------------------Exiting fakeLoginToUI() --------------", new Object[0]);
                break;
        }
    }

    /*
     * The <code>UIController</code> passes requests from the UI layer to the
     * service layer and hands the results back to the UI as JavaScript callbacks
     * through the {@link JsBridge}.
     */

    /**
     * Fakes a successful registration after an app restart, so that the UI is
     * brought to the logged in state and gets the default screen, settings,
     * lists and history pushed to it.
     */

    private void fakeAllRegSuccessToUI() {
        AppLogger.logDebugFormat(LOG_TAG, "---------------------- fakeAllRegSuccessToUI() --------------");

        try {
            // active is set first, before anything in the try can throw.
            active = true;

            final JSONObject obj = new JSONObject();
            // The tutorial flag is stored as shown right away. isFirstTimeActivation is therefore
            // true only on the first call that finds it unset.
            if (!GlobalSettingsAgent.getInstance().isTutorialShown()) {
                obj.put("isFirstTimeActivation", true);
                GlobalSettingsAgent.getInstance().setTutorialShown(true);
            } else {
                obj.put("isFirstTimeActivation", false);
            }
            // The stored client-upgrade notification is replayed only when presetObject is non-null
            // and its status code is nonzero.
            if (GlobalSettingsAgent.presetObject != null && GlobalSettingsAgent.clientUpgradeStatusCode != 0)
                onObjectCode(GlobalSettingsAgent.presetObject,
                        GlobalSettingsAgent.clientUpgradeStatusCode);

            // States 6, 7 and 18 report isNetworkDown as true; every other state reports false.
            if (AppRestartStateMachine.getInstance().getState() != 6
                    && AppRestartStateMachine.getInstance().getState() != 7
                    && AppRestartStateMachine.getInstance().getState() != 18) {
                AppLogger.logDebugFormat(LOG_TAG, "---------------------- (isNetworkDown, false) --------------");
                obj.put("isNetworkDown", false);
            } else {
                AppLogger.logDebugFormat(LOG_TAG, "---------------------- (isNetworkDown, true) --------------");
                obj.put("isNetworkDown", true);
            }


            // The default screen callback goes out before the settings, presence and call status
            // callbacks.
            String uiCB = "javascript: CdeLifeCycleCB.callToDefaultScreen("
                    + obj + ")";
            JsBridge.getInstance().callJsFunction(uiCB);

            final JSONArray settingsData = SettingsMgr.getInstance()
                    .getSettingsData();

            uiCB = "javascript:AppSettingsCB.setSettingsData(" + settingsData
                    + ")";
            JsBridge.getInstance().callJsFunction(uiCB);

            if (GlobalSettingsAgent.getInstance().isXcapCgpEnabled()) {
                SettingsMgr.getInstance().setXcapActivationStatus(true);
            }

            AppLogger.logDebugFormat(LOG_TAG, "fakeAllRegSuccessToUI(); presenceValue =  "
                    + GlobalSettingsAgent.defaultPresence);
            uiCB = "javascript:CdeLifeCycleCB.selfPresenceChangeCB("
                    + GlobalSettingsAgent.defaultPresence.getValue() + ")";
            JsBridge.getInstance().callJsFunction(uiCB);

            AppLogger.logDebugFormat(LOG_TAG,
                    "App restart after recents :-" + GlobalSettingsAgent.appRestartAfterRecents);

            callStatusToUI();

            if (BuildFlags.couchbaseEnabled && GlobalSettingsAgent.getInstance().isXcapCgpEnabled())
            {
                CouchbaseLiteManager couchBaseLiteManager = (CouchbaseLiteManager) InterfaceRegistry
                        .getInstance().getInterface(
                                InterfaceType2.ENUM_CBLITE_INTERFACE);

                couchBaseLiteManager.startLocalSync();

                FeatureFlags geoLocation = (FeatureFlags) InterfaceRegistry
                        .getInstance().getInterface(
                                InterfaceType2.ENUM_GEOLOCATION_INTERFACE);

                ApiAgent.getInstance().checkLocationRequester();

                final DataConnectionControl dataConnectionControl = DataConnectionControl
                        .getInstance();
                dataConnectionControl.startCall();

            }

        } catch (final JSONException e) {
            AppLogger.logErrorFormat(LOG_TAG, "JSONException", e);
        }

        // These lines run after the try. The state therefore becomes 2 and defaultScreenShown is
        // set even when a JSONException stopped the callbacks above partway.
        GlobalSettingsAgent.restartPending = false;
        UiEventStateMachine.getInstance().setState(2);
        defaultScreenShown = true;

        if (DeviceSpecificConfiguration.isTabletOrNexus()) {
            if (!PocMisc.getInstance().isNwkFlag()) {
                // The native event is raised on its own thread, so this method does not wait for
                // it. It is sent only on tablets, and only when nwkFlag is false.
                Thread callJNIThread = new Thread(new Runnable() {

                    public void run() {
                        Thread.currentThread()
                                .setName("EVENT OUTGOING CALL Thread");
                        JNIBridge.receivedEvent(0x01, -1L);
                    }
                });
                callJNIThread.start();
            }
        }

        final
        Runnable r = new Runnable() {

            public void run() {
                try {
                    Thread.currentThread().setName("UICTRLR Thread");

                    final DataConnectionControl dataConnectionControl = DataConnectionControl
                            .getInstance();
                    dataConnectionControl.stopCallMonitor();

                    if (BuildFlags.streamTypeEnabled) {
                        final int streamType = DeviceSpecificConfiguration
                                .getDefaultAudioStream();
                        final String uiCB = "javascript: PlatformSpec.setStreamType("
                                + streamType + ")";
                        JsBridge.getInstance().callJsFunction(uiCB);

                        final VolumeController volctrlr = VolumeController.getInstance(context);
                        volctrlr.sendVolumeLevelsToUi();
                    }

                    final GroupsManager groupsManager = (GroupsManager) InterfaceRegistry
                            .getInstance().getInterface(
                                    InterfaceType2.ENUM_GROUPS_INTERFACE);
                    // result[0] holds the stored groups. result[1] holds the history, filled only
                    // when speed dial is off. TgscArray[0] is filled only when tgscEnabled is set.
                    // Each slot is read back only under the same flag that filled it.
                    final JSONArray[] result = new JSONArray[2];
                    final JSONArray[] TgscArray = new JSONArray[1];
                    result[0] = groupsManager.getStoredGroups();

                    if (BuildFlags.couchbaseEnabled) {
                        // The result is read but does not change what follows
                        GlobalSettingsAgent.getInstance().isXcapCgpEnabled();
                    }
                    if (!BuildFlags.speedDialEnabled) {
                        result[1] = JsonConverter.initialHistoryToJson();
                    }
                    if (GlobalSettingsAgent.tgscEnabled) {
                        if (BuildFlags.couchbaseEnabled) {
                            GlobalSettingsAgent.getInstance().isXcapCgpEnabled();
                        }
                        TgscArray[0] = ((CallSession) InterfaceRegistry
                                .getInstance().getInterface(
                                        InterfaceType2.ENUM_CDE_INTERFACE))
                                .getJsonArray();
                    }

                    JSONArray AllMetaPTXDocs = null;
                    JSONArray AllContentPTXDocs = null;
                    JSONArray AllDRDocs = null;

                    GlobalSettingsAgent.getInstance().setSelfMobileNumber(null);

                    if (BuildFlags.couchbaseEnabled) {
                        final CouchbaseLiteManager couchBaseLiteManager = (CouchbaseLiteManager) InterfaceRegistry
                                .getInstance().getInterface(
                                        InterfaceType2.ENUM_CBLITE_INTERFACE);

                        GlobalSettingsAgent.getInstance().isXcapCgpEnabled();

                        couchBaseLiteManager.refreshViews();

                        couchBaseLiteManager.startReplication();

                        final String ptxMetaDocsString = couchBaseLiteManager
                                .getMetaDocs(null);
                        final String ptxContentString = couchBaseLiteManager
                                .getContentDocs(null);
                        final String ptxDRString = couchBaseLiteManager
                                .getDeliveryDocs(null);

                        // A null string from a fetch leaves its array null. The PushToX callbacks
                        // near the end skip arrays that are null or empty.
                        if (ptxMetaDocsString != null) {
                            // new JSONArray throws JSONException when the text is not a JSON
                            // array. The outer catch then skips everything after this point,
                            // including setSyncState(3), the country code, group, history and
                            // alert timer steps.
                            AllMetaPTXDocs = new JSONArray(ptxMetaDocsString);
                            AppLogger.logDebugFormat(
                                    LOG_TAG,
                                    "---------AllMetaPTXDocs length --------:"
                                            + AllMetaPTXDocs.length());
                        }
                        if (ptxContentString != null) {
                            AllContentPTXDocs = new JSONArray(ptxContentString);
                            AppLogger.logDebugFormat(
                                    LOG_TAG,
                                    "---------AllContentPTXDocs length-------:"
                                            + AllContentPTXDocs.length());
                        }
                        if (ptxDRString != null) {
                            AllDRDocs = new JSONArray(ptxDRString);
                            AppLogger.logDebugFormat(
                                    LOG_TAG,
                                    "---------AllDRDocs length -------:"
                                            + AllDRDocs.length());
                        }

                        // The sync state is set only after all three fetches have been parsed
                        // without an exception.
                        couchBaseLiteManager.setSyncState(3);
                    }

                    final JsBridge jsIntf = JsBridge.getInstance();

                    ClientType clientType = ((CallSession) InterfaceRegistry
                            .getInstance().getInterface(
                                    InterfaceType2.ENUM_CDE_INTERFACE))
                            .getConnectionInfo();

                    GlobalSettingsAgent.getInstance().setClientType(clientType);

                    // The sensor listener starts only for ENUM_INTER_OP_DONOR_RADIO. The client
                    // type is stored in settings before this check.
                    if (clientType == ClientType.ENUM_INTER_OP_DONOR_RADIO) {
                        dataConnectionControl.startSensorListener();
                    }


                    // A JSONException here is ignored. setCountryCode is still sent with whatever
                    // keys were put before the failure.
                    final JSONObject countryMDNPrefix = new JSONObject();
                    try {
                        countryMDNPrefix.put("countryCode",
                                DialPlan.getInstance().getCountryCode());
                        countryMDNPrefix.put("countryIDD",
                                DialPlan.getInstance().getLocalPrefix());
                        countryMDNPrefix.put("countryNDD",
                                DialPlan.getInstance().getDialPlanPrefix());
                    } catch (final JSONException e) {
                        /* Ignore */
                    }
                    String uiCB = "javascript: PlatformSpec.setCountryCode("
                            + countryMDNPrefix + ")";
                    jsIntf.callJsFunction(uiCB);

                    setSelfNameBlockingStatus();

                    final JSONArray alertTones = GlobalSettingsAgent.getInstance()
                            .getAlertTones();
                    uiCB = "javascript: AppSettingsCB.setAlertToneData("
                            + alertTones + ")";
                    jsIntf.callJsFunction(uiCB);

                    if (BuildFlags.couchbaseEnabled) {
                        final JSONArray gcmAlertTones = GlobalSettingsAgent.getInstance()
                                .getAlertTones();
                        uiCB = "javascript: AppSettingsCB.setMessageAlertToneData("
                                + gcmAlertTones + ")";
                        jsIntf.callJsFunction(uiCB);

                        uiCB = "javascript: AppSettingsCB.setGeoFenceAlertToneData("
                                + gcmAlertTones + ")";
                        jsIntf.callJsFunction(uiCB);
                    }


                    if (BuildFlags.speedDialEnabled) {
                        final JSONArray speeDialData = SettingsMgr.getInstance()
                                .getSpeedDialData();
                        AppLogger.logDebugFormat(LOG_TAG, "---------speeDialData --------"+speeDialData);
                        final String uiCB1 = "javascript:AppSettingsCB.setSpeedDialDataCB("
                                + speeDialData + ")";
                        JsBridge.getInstance().callJsFunction(uiCB1);
                    }

                    final String selfMDN = GlobalSettingsAgent.getInstance()
                            .getSelfMobileNumber();

                    uiCB = "javascript: ContactMgrCB.selfMdn(" + selfMDN + ")";
                    jsIntf.callJsFunction(uiCB);


                    String groupCB = "javascript: CdeLifeCycleCB.groupCollectionCB("
                            + result[0] + ")";
                    // The groups array is dropped as soon as its text is in groupCB. Nothing after
                    // this reads result[0].
                    result[0] = null;

                    if (BuildFlags.couchbaseEnabled) {
                        GlobalSettingsAgent.getInstance().isXcapCgpEnabled();
                    }
                    jsIntf.callJsFunction(groupCB);


                    if (BuildFlags.couchbaseEnabled) {
                        GlobalSettingsAgent.getInstance().isXcapCgpEnabled();
                    }
                    if (!BuildFlags.speedDialEnabled) {

                        uiCB = "javascript:HistoryMgrCB.updateHistoryThreadRecordsCB("
                                + result[1] + ")";
                        result[1] = null;
                        jsIntf.callJsFunction(uiCB);

                    }

                    if (GlobalSettingsAgent.tgscEnabled) {
                        final String tgscGroupsCB = "javascript: CdeLifeCycleCB.tgscCollectionCB("
                                + TgscArray[0] + ")";
                        jsIntf.callJsFunction(tgscGroupsCB);


                    }

                    AppLogger.logDebugFormat(LOG_TAG, "TGSc Lists Synced");

                    // With speed dial on, the engine's alert timer value goes to onCode before the
                    // engine config and channel group list are sent. onFlag(true) then pushes the
                    // recent groups through the success callback. If tgscEnabled is also set,
                    // sendEngineConfig runs a second time further down.
                    if (BuildFlags.speedDialEnabled) {
                        final CallSession engine = (CallSession) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CDE_INTERFACE);
                        final int value = engine.findByRouteMode(ConfigInfoType.ENUM_IPA_ALERT_TIMER_CONFIG_INFO);
                        onCode(value);
                        sendEngineConfig();
                        onEvent();
                        onFlag(true);

                    }

                    final JSONArray usageInfo = SettingsMgr.getInstance()
                            .getUsageInfo();
                    uiCB = "javascript:AppSetting.onSuccessUsageInfo("
                            + usageInfo + ")";
                    jsIntf.callJsFunction(uiCB);

                    PttDeviceSupport.getInstance().configurePttKey(
                            dataConnectionControl.getPhoneType());

                    if (GlobalSettingsAgent.imsRestrictionFlag) {
                        final JSONArray talkGroupData = JsonConverter.campingStateToJson();
                        uiCB = "javascript: AppSettingsCB.updateTalkGroupCB(" + talkGroupData + ")";
                        jsIntf.callJsFunction(uiCB);
                    }


                    if (BuildFlags.couchbaseEnabled) {
                        if (AllMetaPTXDocs != null && AllMetaPTXDocs.length() > 0) {
                            uiCB = "javascript:PushToXCBInterface.updateHistory("
                                    + AllMetaPTXDocs + ")";
                            JsBridge.getInstance().callJsFunction(uiCB);
                        }
                        if (AllContentPTXDocs != null && AllContentPTXDocs.length() > 0) {

                            uiCB = "javascript:PushToXCBInterface.onAttachmentDownloadSuccess("
                                    + AllContentPTXDocs + ")";
                            JsBridge.getInstance().callJsFunction(uiCB);
                        }
                        if (AllDRDocs != null && AllDRDocs.length() > 0) {

                            uiCB = "javascript:PushToXCBInterface.deliveryReportCB("
                                    + AllDRDocs + ")";
                            JsBridge.getInstance().callJsFunction(uiCB);
                        }
                    }

                    // As with the country code, a JSONException is ignored and setAppVersion gets
                    // the keys put before it.
                    final JSONObject appVersion = new JSONObject();
                    try {
                        appVersion.put("platform", ApiAgent.getInstance()
                                .getPlatformVersionTag());
                        appVersion.put("cblversion", ApiAgent.getInstance()
                                .getAndroidCblTag());
                        appVersion.put("engine", ApiAgent.getInstance()
                                .getCdeInterfaceString());
                        appVersion.put("version", ApiAgent.getInstance()
                                .getAppVersion());
                    } catch (final JSONException e) {
                        /* Ignore */
                    }

                    uiCB = "javascript:AppSettingsCB.setAppVersion("
                            + appVersion + ")";
                    jsIntf.callJsFunction(uiCB);

                    final SubscriptionKind type = CdeLifecycleManager
                            .getInstance().getStateType();
                    uiCB = "javascript:CdeLifeCycleCB.subscriptionTypeCB("
                            + type.getValue() + ")";
                    jsIntf.callJsFunction(uiCB);

                    result[0] = null;
                    result[1] = null;

                    // On Wi-Fi-only devices the UI is sent setDeviceOnGsmCall(true).
                    if(DataConnectionControl.getInstance().isWifiOnly()){
                        uiCB = "javascript:PocAlert.setDeviceOnGsmCall(" + true + ")";
                        JsBridge.getInstance().callJsFunction(uiCB);
                    }

                    // The TGSC mode status is sent only when Couchbase is off. The engine config
                    // is sent whenever TGSC is on.
                    if (GlobalSettingsAgent.tgscEnabled) {
                        // Send Status of TGSC
                        if (!BuildFlags.couchbaseEnabled) {
                            sendTgscModeStatus();
                        }

                        sendEngineConfig();
                    }


                    if (GlobalSettingsAgent.preCallCqiEnabled || GlobalSettingsAgent.inCallCqiEnabled)
                        sendCqiConfigInfo();

                    int cntContact = ContactsManager.getInstance()
                            .getContactCount();

                    handleWakeLockEvent(1, 0L);

                    // A timer and task left by an earlier run are cancelled and cleared first. A
                    // repeated registration therefore leaves only one pending WaitTask.
                    if (alertTimer != null) {
                        alertTimer.cancel();
                        alertTimer = null;
                    }
                    if (waitTask != null) {
                        waitTask.cancel();
                        waitTask = null;

                    }

                    // Integer division turns the contact count into whole seconds per full ten
                    // contacts. For example, 25 contacts give (25 / 10) * 1000 = 2000 ms. Fewer
                    // than 10 contacts give 0, so the WaitTask runs at once.
                    alertTimer = new Timer();
                    waitTask = new WaitTask();
                    enabled = true;

                    // Wait one second for every ten contacts
                    alertTimer.schedule(waitTask,
                            ((cntContact / 10) * 1000));

                    AppLogger.logDebugFormat(LOG_TAG,
                            "ENUM_OPERATION_ALL_REG_SUCCESS Wait Task expire time in Sec= "
                                    + ((cntContact / 10)));

                } catch (final Exception e) {

                    e.printStackTrace();

                    AppLogger.logDebugFormat(LOG_TAG,
                            "---------- Exception ENUM_OPERATION_ALL_REG_SUCCESS----");

                }

            }
        };

        // The UI push and the app state report each run on their own thread. They start back to
        // back with no ordering between them, and this method returns without waiting for either.
        final Thread initialJsLoadThread = new Thread(r);
        initialJsLoadThread.start();

        // The engine receives the BACKGROUND app state when the app is in the background and FOREGROUND
        // otherwise. INVALID never reaches it. The call is skipped when the engine interface is
        // not registered.
        final Thread appStateToCDE = new Thread() {

            public void run() {
                Thread.currentThread().setName("PocStateCDE Thread");
                KN_APP_STATE currentAppState = KN_APP_STATE.KN_APP_STATE_INVALID;
                if (!DataConnectionControl.getInstance()
                        .isPocAppInForeground()) {
                    currentAppState = KN_APP_STATE.KN_APP_NON_CALL_STATE_BACKGROUND;
                } else {
                    currentAppState = KN_APP_STATE.KN_APP_NON_CALL_STATE_FOREGROUND;
                }

                final CallSession pocEngineMgr = (CallSession) InterfaceRegistry
                        .getInstance().getInterface(
                                InterfaceType2.ENUM_CDE_INTERFACE);

                if (pocEngineMgr != null) {

                    pocEngineMgr.getResultForAppState(currentAppState);
                }
            }
        };

        appStateToCDE.start();

    }

    /**
     * After a restart, this sends the UI the callback that matches the current StateTracker state,
     * then the default presence. An exception is printed and swallowed. If it is thrown before the
     * last lines, appRestartAfterRecents stays true and states 20 and 21 are left as they are.
     */
    private void handleAppRestartEvent() {
        try {
            AppLogger.logDebugFormat(LOG_TAG, "AppRestartEventStateMachine current State :-" + AppRestartStateMachine.getInstance().getState());

            // States without a case here, such as 4 or 10 to 16, fall to default. They get only
            // the presence callback and notification below.
            switch (AppRestartStateMachine.getInstance().getState()) {

                case 1:
                    {
                        AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag,
                                AppLogger.pltUiTag,
                                "Called retryLoginCB()");
                        String uiCB = "javascript: CdeLifeCycleCB.retryLoginCB()";
                        JsBridge.getInstance().callJsFunction(uiCB);
                        break;
                    }

                case 2:
                    {
                        AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag,
                                AppLogger.pltUiTag,
                                "CALLED ENUM_STATE_FALLBACK_TO_CONTACTING_SERVER");
                        String uiCB;
                        uiCB = "javascript: CdeLifeCycleCB.retryLoginCB()";
                        JsBridge.getInstance().callJsFunction(uiCB);
                        break;
                    }

                case 3:
                    {
                        AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag,
                                AppLogger.pltUiTag,
                                "CALLED ENUM_LOGIN_RETRY_PROGRESS");
                        AppLogger.logDebugFormat(LOG_TAG, "----- ENUM_LOGIN_RETRY_PROGRESS -----");
                        String uiCallback = "javascript: CdeLifeCycleCB.loginRetryProgressCB()";
                        JsBridge.getInstance().callJsFunction(uiCallback);
                        break;
                    }

                case 5:
                    {
                        AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag,
                                AppLogger.pltUiTag,
                                "CALLED retryLoginCB");
                        AppLogger.logDebugFormat(LOG_TAG, "----- STATE_LOGIN_PROGRESS_ROAMING_ENABLED -----");
                        String uiCalback = "javascript: CdeLifeCycleCB.retryLoginCB()";
                        JsBridge.getInstance().callJsFunction(uiCalback);
                        break;
                    }

                case 6:
                    {
                        AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag,
                                AppLogger.pltUiTag,
                                "CALLED networkDownDialogCB");
                        AppLogger.logDebugFormat(LOG_TAG, "----- STATE_LOGIN_PROGRESS_NETWORK_DOWN -----");

                        if (GlobalSettingsAgent.getInstance().isImsRestrictionOn() == 1) {
                            // The result does not change the dialog shown
                        }
                        String uiCB = "javascript: PocAlertCB.networkDownDialogCB()";
                        JsBridge.getInstance().callJsFunction(uiCB);

                        if (BuildFlags.couchbaseEnabled) {
                            uiCB = "javascript:CdeLifeCycleCB.selfPresenceChangeCB(0)";
                            JsBridge.getInstance().callJsFunction(uiCB);
                        }
                        break;
                    }

                case 7:
                    {
                        AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag,
                                AppLogger.pltUiTag,
                                "CALLED networkDownDialogCB");
                        AppLogger.logDebugFormat(LOG_TAG, "----- STATE_LOGIN_PROGRESS_DATA_SESSION_WAIT_TIMER_EXPIRY -----");

                        if (GlobalSettingsAgent.getInstance().isImsRestrictionOn() == 1) {
                            // The result does not change the dialog shown
                        }
                        String uiCB = "javascript: PocAlertCB.networkDownDialogCB()";
                        JsBridge.getInstance().callJsFunction(uiCB);
                        break;
                    }

                case 8:
                    {
                        AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag,
                                AppLogger.pltUiTag,
                                "CALLED transportInProgressCB");
                        AppLogger.logDebugFormat(LOG_TAG, "----- STATE_LOGIN_PROGRESS_TRANSPORT_INPROGRESS -----");
                        if (GlobalSettingsAgent.getInstance().isImsRestrictionOn() == 1) {
                            // The result does not change the callback sent
                        }
                        String uiCB = "javascript:PocAlertCB.transportInProgressCB()";
                        JsBridge.getInstance().callJsFunction(uiCB);
                        break;
                    }

                // State 9 shows the available presence notification. After the switch, the
                // notification is shown again with the default presence.
                case 9:
                    AppNotifications.showPresenceNotification(getContext(),
                                PresenceState.ENUM_PRESENCE_AVAILABLE, true);
                    break;

                case 17:
                    {
                        AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag,
                                AppLogger.pltUiTag,
                                "CALLED transportSuccessCB");
                        AppLogger.logDebugFormat(LOG_TAG, "----- STATE_LOGGED_IN_TRANSPORT_SUCCESS -----");
                        String uiCB1 = "javascript:PocAlertCB.transportSuccessCB()";
                        JsBridge.getInstance().callJsFunction(uiCB1);
                        break;
                    }

                case 18:
                    {
                        AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag,
                                AppLogger.pltUiTag,
                                "CALLED networkDownDialogCB");
                        AppLogger.logDebugFormat(LOG_TAG, "----- STATE_NETWORK_DOWN_APP_INIT -----");

                        if (GlobalSettingsAgent.getInstance().isImsRestrictionOn() == 1) {
                            // The result does not change the dialog shown
                        }
                        String uiCB = "javascript: PocAlertCB.networkDownDialogCB()";
                        JsBridge.getInstance().callJsFunction(uiCB);

                        if (BuildFlags.couchbaseEnabled) {
                            uiCB = "javascript:CdeLifeCycleCB.selfPresenceChangeCB(0)";
                            JsBridge.getInstance().callJsFunction(uiCB);
                        }
                        break;
                    }

                default:
                    break;

            }

            // This runs for every state, after the switch. For states 6 and 18 with Couchbase on,
            // the presence 0 sent inside the switch is followed at once by the default presence.
            String uiCB = "javascript:CdeLifeCycleCB.selfPresenceChangeCB("
                    + GlobalSettingsAgent.defaultPresence.getValue() + ")";
            JsBridge.getInstance().callJsFunction(uiCB);

            AppNotifications.showPresenceNotification(context,
                    GlobalSettingsAgent.defaultPresence, true);

            GlobalSettingsAgent.appRestartAfterRecents = false;

            // Only states 20 and 21 are moved to 9. This happens after the switch and the
            // callbacks above have already read the state.
            if (AppRestartStateMachine.getInstance().getState() == 21
                        || AppRestartStateMachine.getInstance().getState() == 20) {
                        AppRestartStateMachine.getInstance().setState(9);
                    }

        } catch (final Exception ex) {

            ex.printStackTrace();

        }
    }

    /**
     * Reads "mode" and "defaultgrpId". A missing key or a wrong type throws JSONException, which
     * is logged, and nothing is sent to the UI. Only a false result from loadFlag is reported, as
     * the failure callback; a true result sends nothing from here.
     */
    public void setCampInfo(final JSONObject setCampObject) {
        AppLogger.logDebugFormat(LOG_TAG, "------------- Entering setCampInfo ------------");
        try {
            final boolean mode = setCampObject.getBoolean("mode");
            final String id = setCampObject.getString("defaultgrpId");

            final ProfileStore groupsManager = (ProfileStore) InterfaceRegistry
                    .getInstance().getInterface(
                            InterfaceType2.ENUM_GROUPS_INTERFACE);
            final boolean status = groupsManager.loadFlag(id, mode);
            if (status == false) {
                onFlag(status);
            }

        } catch (final JSONException e) {
            AppLogger.logDebugFormat(LOG_TAG, "-------------setCampInfo------------" + e.getMessage());
        }
        AppLogger.logDebugFormat(LOG_TAG, "------------Exiting setCampInfo------------");
    }

    @Override
    public void onFlag(final boolean isCampFlag) {

        AppLogger.logDebugFormat(LOG_TAG, "------------- Entering onSetCampInfo ------------");
        JSONArray channelGrpSeqJsonArray = null;
        String camVal;
        if (isCampFlag) {
            final ProfileStore groupsManager = (ProfileStore) InterfaceRegistry
                    .getInstance().getInterface(
                            InterfaceType2.ENUM_GROUPS_INTERFACE);
            channelGrpSeqJsonArray = groupsManager.listRecent();
            camVal = "javascript: GroupMgrCB.onSuccessCampModeCB(" + channelGrpSeqJsonArray + ")";
        } else {
            camVal = "javascript: GroupMgrCB.onFailureCampModeCB(" + channelGrpSeqJsonArray + ")";
        }
        JsBridge.getInstance().callJsFunction(camVal);
        AppLogger.logDebugFormat(LOG_TAG, "------------Exiting onSetCampInfo------------");
    }

    @Override
    public void onEvent() {
        AppLogger.logDebugFormat(LOG_TAG, "------------- Entering onGroupChannelUpdate ------------");
        final ProfileStore groupsManager = (ProfileStore) InterfaceRegistry
                .getInstance().getInterface(
                        InterfaceType2.ENUM_GROUPS_INTERFACE);
        final JSONArray channelGrpSeqJsonArray = groupsManager.listAll();
        final String camVal = "javascript: CdeLifeCycleCB.channelGroupListCB(" + channelGrpSeqJsonArray + ")";
        JsBridge.getInstance().callJsFunction(camVal);
        AppLogger.logDebugFormat(LOG_TAG, "------------Exiting onGroupChannelUpdate------------");
    }



    /*
     * Bridges engine call events to the web UI. Most results are delivered as JavaScript strings
     * through JsBridge.
     */

    public void saveEulaVersion(final String eulaVersion) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor prefEditor = sharedPreferences.edit();
        // commit() writes to disk before returning. Its success result is ignored.
        prefEditor.putString("EULA_VERSION", eulaVersion).commit();
    }

    @Override
    public void onCode(final int timervalue) {
        AppLogger.logDebugFormat(TAG,
                "------------- Entering onSetConfigIPATimer ------------");
        String settingsTimer = "javascript: AppSettingsCB.setIPADismissalTimerCB(" + timervalue + ")";
        // The value depends on integer division and only holds for 1 to 60 seconds: 1–19 gives 1,
        // 20–39 gives 2, 40–59 gives 3 and 60 gives 4 (for example 45 → 65 / 20 = 3). Zero,
        // negative values and values above 60 all give 1.
        GlobalSettingsAgent.defaultVolumeLevel = (timervalue > 0
                && timervalue <= 60) ? ((timervalue + 20) / 20) : 1;
        JsBridge.getInstance().callJsFunction(settingsTimer);
        AppLogger.logDebugFormat(
                TAG,
                "------------Exiting onSetConfigIPATimer------------"
                        + timervalue + " "
                        + GlobalSettingsAgent.defaultVolumeLevel);
    }

    public void setDynamicTonePlayMode(final boolean isTonePlayEnabled) {
        try {
            // The engine call is made off the caller's thread. Any failure, including a missing
            // interface, is only logged.
            Thread setDynamicTonePlayMode = new Thread(new Runnable() {
                @Override
                public void run() {
                    AppLogger.logDebugFormat(TAG, "-- setDynamicTonePlayMode ---");
                    Thread.currentThread().setName("setDynamicTonePlayMode Thread");
                    try {
                        CallSession pocManager = (CallSession) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CDE_INTERFACE);
                        ErrorType enumErrorType = pocManager.getResultForFlag(isTonePlayEnabled);
                        if (enumErrorType != ErrorType.ENUM_SUCCESS) {
                            AppLogger.logDebugFormat(TAG, "-- setDynamicTonePlayMode Failed---");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            setDynamicTonePlayMode.start();
        } catch (Exception ex) {
            AppLogger.logDebugFormat(TAG, "-------- setDynamicTonePlayMode ---" + ex.getMessage());
        }
    }

    public void stopAudioRecorderAndSendDataToUI() {
        try {
            AppLogger.logDebugFormat(TAG, "stopAudioRecorderAndSendDataToUI() >>  Entered");
            CouchbaseLiteManager lCouchBaseLiteManager =
                    (CouchbaseLiteManager) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CBLITE_INTERFACE);
            lCouchBaseLiteManager.stopAudioRecorder();
        } catch (Exception e) {
            // Failures, including a missing CBLite interface, are printed and swallowed, so the
            // exit log always runs.
            e.printStackTrace();
        }
        AppLogger.logDebugFormat(TAG, "stopAudioRecorderAndSendDataToUI() >>  Exited");
    }

    /**
     * With the extra-info switch on, the default screen is followed by a log line with the app
     * version, the own number and the client type.
     */
    private void showExtraDefaultInfo() {
        AppLogger.logDebugFormat(TAG, "Default screen info: version=" + ApiAgent.getInstance().getAppVersion()
                + " mdn=" + GlobalSettingsAgent.getInstance().getSelfMobileNumber()
                + " clientType=" + GlobalSettingsAgent.getInstance().getClientType());
    }

    public void updatePresenceNotification() {
        PresenceState presence = PresenceState.ENUM_PRESENCE_OFFLINE;
        // Presence falls back to offline when no CDE interface is registered.
        CallSession mgr = (CallSession) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CDE_INTERFACE);
        if (mgr != null) {
            presence = mgr.getStateInfo();
        }
        AppNotifications.showPresenceNotification(context, presence, false);
    }

    @Override
    public void onModeUpdate(final KN_CLIENT_MODE_UPDATE clientTypeEnum) {
        try {
            // The work runs on its own thread. The outer catch covers only creating and starting
            // that thread.
            new Thread(new Runnable() {
                public void run() {
                    AppLogger.logDebugFormat(TAG, "--- ENUM_OPERATION_CONFIG_SUB_CLIENT_TYPE_CHANGE  ---");
                    PocAlertQueue.getInstance().clearAlerts();
                    ((StartupActivity) DataConnectionControl.getInstance().getAppContext()).checkKeyguard();
                    AppNotifications.clearCallAlertNotification(getContext());
                    if (BuildFlags.cdeEnabled) {
                        CouchbaseLiteManager couchBaseLiteManager =
                                (CouchbaseLiteManager) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CBLITE_INTERFACE);
                        couchBaseLiteManager.reinitialize();
                    }

                    // The ordinal of the mode enum is what the UI receives.
                    String uCB = "javascript: CdeLifeCycleCB.subConfClientTypeChgCB("
                            + clientTypeEnum.ordinal() + ")";
                    JsBridge.getInstance().callJsFunction(uCB);

                    GlobalSettingsAgent.getInstance().setPendingCfsState(true);

                    // Message 4 is sent only when a handler exists.
                    if (handler != null) {
                        handler.sendEmptyMessage(4);
                    }

                }
            }, "ClientTypeChange").start();
        } catch (Exception ex) {
            AppLogger.logDebugFormat(TAG, "--------Exception in onClientTypeChanged()---" + ex.getMessage());
        }
    }

    @Override
    public void onObjectDone(final JSONObject cqiDisplayConfig) {
        try {
            AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginUiTag,
                    AppLogger.pltUiTag, "onCQIDisplayConfigCB");

            // The object's string form is placed straight into the script as a literal.
            String uiCB = "javascript:CdeLifeCycleCB.onCQIDisplayConfigCB("
                    + cqiDisplayConfig + ")";
            JsBridge.getInstance().callJsFunction(uiCB);

        } catch (Exception ex) {
            AppLogger.logDebugFormat(TAG, "--------Exception in onCQIDisplayConfigReceived()---" + ex.getMessage());
        }
    }

    @Override
    public void onDone() {
        String uiCB = "javascript:PushToXCBInterface.mapStatsQueryByPLT()";
        JsBridge.getInstance().callJsFunction(uiCB);
    }

    public void clearCqiConfig() {
        if (BuildFlags.cdeEnabled) {
            // This does nothing unless CDE is enabled. The engine receives null as its JSON.
            CallSession pocManager = (CallSession) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CDE_INTERFACE);
            pocManager.applyJson(null);
        }
    }

    /**
     * Reads the phone book off the main thread and reports the result to the UI on the main
     * thread.
     */
    class ContactsSyncTask extends AsyncTask<Void, Void, JSONArray> {
        private ContactsSyncTask() {
        }

        @Override
        protected JSONArray doInBackground(final Void... param) {
            JSONArray newContactsList = fetchContacts(param);
            return newContactsList;
        }

        @Override
        protected void onPostExecute(final JSONArray result) {
            onPhoneBookResult(result);
        }

        protected JSONArray fetchContacts(final Void... param) {
            JSONArray jsonArray = null;
            try {
                DataCursor dataCursor = ContactsReader.getInstance()
                        .loadAllContacts();
                jsonArray = JsonConverter.nativeContactsToJson(dataCursor);
                // The reader's contacts are cleared only after a successful conversion.
                ContactsReader.getInstance().clearContacts();
            } catch (Exception ex) {
                AppLogger.logDebugFormat(TAG, "PimContactsTask Exception = " + ex.getMessage());
                // Any failure while reading or converting yields null, which leads to the phone
                // book failure callback.
                jsonArray = null;
            }
            return jsonArray;
        }

        protected void onPhoneBookResult(final JSONArray jsonArray) {
            super.onPostExecute(jsonArray);

            // A null result means the contacts could not be read, and the UI is sent the failure
            // callback.
            if (jsonArray != null) {
                String uiCB = "javascript: ContactMgrCB.onPhoneBookSuccessCB("
                        + jsonArray + ")";
                JsBridge.getInstance().callJsFunction(uiCB);

            } else {
                AppLogger.logDebugFormat(TAG, "contact Sync JSONArray is NULL");

                String uiCB = "javascript: ContactMgrCB.onPhoneBookFailureCB()";
                JsBridge.getInstance().callJsFunction(uiCB);
            }
        }
    }



    /**
     * TimerTask class that handles the sync process.
     */
    class SyncEndTimerTask extends TimerTask {

        /**
         * array contains contacts and groups
         */
        private JSONArray contactsAndGroups[] = null;
        /**
         * This is filled only when TGSC is enabled, and read only under the same flag.
         */
        JSONArray[] tgscLists = new JSONArray[1];

        /**
         * constructor
         */
        public SyncEndTimerTask() {
            // Slot 0 holds contacts and slot 1 holds groups.
            contactsAndGroups = new JSONArray[2];
        }

        /**
         * Gets executed when scheduled timer timeout occurs.
         *
         * @see java.util.TimerTask#run()
         */
        @Override
        public void run() {
            AppLogger.logDebugFormat(TAG, "operationStatus: ENUM_OPERATION_FORCE_SYNC_END");

            // Nothing is sent to the UI when the state machine is in state 8, which the log
            // reports as activation failed.
            if (UiEventStateMachine.getInstance().getState() == 8) {
                AppLogger.logDebugFormat(TAG, "SyncTimerTask: UI state is STATE_ACTIVATION_FAILED so returning!");
                releasePartialWakeLock();
                return;
            }

            // The pending flag is cleared and state 5 is set before the begin callback, so the UI
            // sees the sync begin exactly once per pending request.
            if (forceSyncPending) {
                forceSyncPending = false;
                UiEventStateMachine.getInstance().setState(5);

                // the XCAP check does not change the outcome, the callback is sent either way
                if (BuildFlags.cdeEnabled) {
                    GlobalSettingsAgent.getInstance().isXcapCgpEnabled();
                }
                JsBridge.getInstance().callJsFunction("javascript: CdeLifeCycleCB.forceSyncBeginCB()");
            }

            if (BuildFlags.cdeEnabled) {
                GlobalSettingsAgent.getInstance().isXcapCgpEnabled();
            }
            ContactsManager contactsMgr = (ContactsManager) InterfaceRegistry
                    .getInstance().getInterface(
                            InterfaceType2.ENUM_CONTACTS_INTERFACE);
            GroupsManager groupsManager = (GroupsManager) InterfaceRegistry
                    .getInstance().getInterface(
                            InterfaceType2.ENUM_GROUPS_INTERFACE);
            // The stored contacts and groups are read fresh on each run.
            contactsAndGroups[0] = contactsMgr.getStoredContacts();
            contactsAndGroups[1] = groupsManager.getStoredGroups();

            if (GlobalSettingsAgent.tgscEnabled) {
                if (BuildFlags.cdeEnabled) {
                    GlobalSettingsAgent.getInstance().isXcapCgpEnabled();
                }
                CallSession mgr = (CallSession) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CDE_INTERFACE);
                tgscLists[0] = mgr.getJsonArray();
            }

            JsBridge jsIntf = JsBridge.getInstance();
            String uiCB = "javascript: CdeLifeCycleCB.contactCollectionCB("
                    + contactsAndGroups[0] + ")";
            // Each slot is cleared as soon as its script string is built, so the stored array is
            // no longer referenced from here.
            contactsAndGroups[0] = null;
            jsIntf.callJsFunction(uiCB);
            AppLogger.logDebugFormat(TAG, "Contact Synced");

            uiCB = "javascript: CdeLifeCycleCB.groupCollectionCB("
                    + contactsAndGroups[1] + ")";
            contactsAndGroups[1] = null;
            jsIntf.callJsFunction(uiCB);

            // The sync-ended callback goes after contacts and groups but before the TGSC lists.
            uiCB = "javascript: CdeLifeCycleCB.forceSyncEndedCB()";
            jsIntf.callJsFunction(uiCB);
            AppLogger.logDebugFormat(TAG, "Groups Synced");

            if (GlobalSettingsAgent.tgscEnabled) {
                uiCB = "javascript: CdeLifeCycleCB.tgscCollectionCB("
                        + tgscLists[0] + ")";
                jsIntf.callJsFunction(uiCB);
                AppLogger.logDebugFormat(TAG, "TGSc Lists Synced");
            }

            // Engine config, the sync-finished notice and the complete flag are sent only when
            // post-sync config is enabled.
            if (BuildFlags.postSyncConfigEnabled) {
                sendEngineConfig();
                onEvent();
                onFlag(true);
            }

            trackAppEvent(AppEvent.ENUM_EVENT_APP_DATA_INIT);


            contactsAndGroups = null;
            // The state moves to 2 only if it is still 5. A state changed by another path is left
            // alone.
            if (UiEventStateMachine.getInstance().getState() == 5) {

                UiEventStateMachine.getInstance().setState(2);
                AppRestartStateMachine.getInstance().setState(9);
            }

            // The flag is cleared before the alerts are shown, so they are shown once per sync.
            if (showAlertsAfterSync) {
                showAlertsAfterSync = false;
                displayPendingAlerts(true);
                // The repeat alarm is set only while alerts are still queued and registration
                // state is 2, or is 1 with the automatic register repeat flag nonzero.
                if (PocAlertQueue.getInstance().getAlertCount() > 0
                        && (GlobalSettingsAgent.getInstance().getRegistrationState() == 2
                        || (GlobalSettingsAgent.getInstance().getRegistrationState() == 1
                        && AlertRepeateReceiver.repeatCount != 0))) {
                    AppLogger.logDebugFormat(TAG, "-----Set repeatAlarm after ENUM_OPERATION_FORCE_SYNC_END");
                    UIController.getInstance().setRepeatingAlarm();
                }
            }

            // This runs off the timer thread. isUiDataQuery is true only while addOrDeleteContacts
            // runs.
            new Thread(new Runnable() {
                public void run() {

                    GlobalSettingsAgent.isUiDataQuery = true;

                    AppLogger.logDebugFormat(TAG, "Calling addOrDeleteContact of Poc Account");
                    AppLogger.logDebugFormat("PTTApplicationService", "Calling addOrDeleteContact of Poc Account");
                    ContactSyncManager.SingletonHolder.getInstance().addOrDeleteContacts(ContactsManager.getInstance().getTelUriCache(), true);

                    AppLogger.logDebugFormat("PTTApplicationService", "IS_UI_DATA_QUERY = false");
                    GlobalSettingsAgent.isUiDataQuery = false;

                }
            }).start();

            // The partial wake lock taken for the sync is released last, after all callbacks and
            // the background thread start.
            releasePartialWakeLock();

        }
    }

    /**
     * TimerTask class that handles the response miss from platform.
     */
    class WaitTask extends TimerTask {

        /**
         * JSONArray holds the list of contacts.
         */
        private JSONArray contactsList = null;

        /**
         * Runs once when the platform response wait expires.
         */
        private WaitTask() {
        }

        /**
         * Override method of TimerTask, gets called when timer is expired.
         *
         * @see java.util.TimerTask#run()
         */
        @Override
        public void run() {
            AppLogger.logDebugFormat(TAG, "-----WaitTask expired ---------");
            // Contacts, presence and the default screen are sent only in state 2.
            if (UiEventStateMachine.getInstance().getState() == 2) {
                enabled = true;
                GlobalSettingsAgent.IS_PRESENCE_UPDATE_WAIT_OVER = true;
                String uiCB;
                if (BuildFlags.cdeEnabled) {
                    GlobalSettingsAgent.getInstance().isXcapCgpEnabled();
                }
                ContactsManager contactMgr = (ContactsManager) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CONTACTS_INTERFACE);
                contactsList = contactMgr.getStoredContacts();
                uiCB = "javascript: CdeLifeCycleCB.contactCollectionCB(" + contactsList + ")";
                JsBridge.getInstance().callJsFunction(uiCB);
                contactsList = null;
                // The real presence data is attached to the bit object before that object is
                // appended to the array sent to the UI.
                if (null != presenceBitObject) {
                    try {
                        presenceBitObject.put("realPresence", realPresenceArray);
                        presenceJsonArray.put(presenceBitObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // After the presence update is sent, all three presence holders are dropped and
                // the lock flag is cleared.
                if (null != presenceJsonArray) {
                    AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginUiTag, AppLogger.pltUiTag, "CALLED CONTACT_UPDATE_PRESENCE_RES");
                    uiCB = "javascript: ContactMgrCB.updateContactPresence("
                            + String.valueOf(presenceJsonArray) + ")";
                    AppLogger.logDebugFormat(TAG, "AFTER CONTACT_UPDATE_PRESENCE_RES presenceJsonArray length= " + presenceJsonArray.length());
                    AppLogger.logDebugFormat(TAG, "AFTER CONTACT_UPDATE_PRESENCE_RES presenceJsonArray ToString()= " + presenceJsonArray.toString());
                    JsBridge.getInstance().callJsFunction(uiCB);
                    presenceJsonArray = null;
                    presenceBitObject = null;
                    realPresenceArray = null;
                    enabled = false;
                }

                // The first-time setup below runs only until the default screen has been requested
                // once.
                if (!defaultScreenShown) {
                    AppLogger.logDebugFormat(TAG, "If there is a Pending Sync End, Start the sync timer " + forceSyncPending);
                    if (forceSyncPending) {
                        // The wake lock is requested before the sync is scheduled.
                        // SyncEndTimerTask releases it as its last step.
                        handleWakeLockEvent(1, 0L);
                        // Any earlier sync timer and its task are cancelled and dropped first, so
                        // at most one sync end is pending. It fires 2000 ms after this point.
                        if (syncEndTimer != null) {
                            syncEndTimer.cancel();
                            syncEndTimer = null;
                        }

                        if (callback != null) {
                            callback.cancel();
                            callback = null;
                        }

                        syncEndTimer = new Timer();
                        callback = new SyncEndTimerTask();
                        syncEndTimer.schedule(callback, 2000L);
                    } else {
                        // No sync end will send the data init: the 20 s timer sends it.
                        callbackTimer.start();
                    }
                    KeyguardState.getInstance().setAppState(false);
                    if (!GlobalSettingsAgent.getInstance().isAvatarDesignChanged()) {
                        GlobalSettingsAgent.getInstance().setAvatarDesignChanged(true);
                        GlobalSettingsAgent.getInstance().setDoImageColorUpgrade(false);
                    }
                }
                // The drift lock is cleared on every expiry in state 2.
                isDriftLocked = false;

                // When a sync end is pending, the wake lock stays held for SyncEndTimerTask to
                // release. Otherwise it is released here.
                if (!forceSyncPending) {
                    releasePartialWakeLock();
                }

                // Make sure we're logged in before updating the UI
                if (UiEventStateMachine.getInstance().getState() != 2) {
                    AppLogger.logDebugFormat(TAG, "Platform State is not logged-in, so not calling ShowDefaultScreen");
                    return;
                }

                try {
                    // This is set before the config is built, so a later expiry skips the
                    // first-time block even if building the JSON fails.
                    defaultScreenShown = true;
                    JSONObject defScreenConfig = new JSONObject();
                    // The tutorial flag is saved as soon as it is read, so "isFirstTimeActivation"
                    // is true on one activation only.
                    if (!GlobalSettingsAgent.getInstance().isTutorialShown()) {
                        defScreenConfig.put("isFirstTimeActivation", true);
                        GlobalSettingsAgent.getInstance().setTutorialShown(true);
                    } else {
                        defScreenConfig.put("isFirstTimeActivation", false);
                    }
                    // Restart states 6, 7 and 18 are reported to the UI as the network being down.
                    if ((AppRestartStateMachine.getInstance().getState() == 6)
                            || (AppRestartStateMachine.getInstance().getState() == 7)
                            || (AppRestartStateMachine.getInstance().getState() == 18)) {
                        AppLogger.logDebugFormat(TAG, "---------------------- (isNetworkDown, true) --------------");
                        defScreenConfig.put("isNetworkDown", true);
                    } else {
                        AppLogger.logDebugFormat(TAG, "---------------------- (isNetworkDown, false) --------------");
                        defScreenConfig.put("isNetworkDown", false);
                    }
                    uiCB = "javascript: CdeLifeCycleCB.callToDefaultScreen("
                            + defScreenConfig + ")";
                    JsBridge.getInstance().callJsFunction(uiCB);
                    GlobalSettingsAgent.getInstance().setClientActivated(true);

                    if (GlobalSettingsAgent.showExtraInfo) {
                        showExtraDefaultInfo();
                    }
                    if (BuildFlags.cdeEnabled && GlobalSettingsAgent
                            .getInstance().isXcapCgpEnabled()) {
                        FeatureFlags featureFlags = (FeatureFlags) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_GEOLOCATION_INTERFACE);
                        ApiAgent.getInstance().checkLocationRequester();
                        DataConnectionControl.getInstance().startCall();
                    }
                } catch (JSONException jex) {
                    AppLogger.logExceptionWithMessage(TAG, "JSONException", jex);
                }
                // The queue gets its context and observer before pending alerts are displayed from
                // it.
                PocAlertQueue mIPAQueue = PocAlertQueue.getInstance();
                mIPAQueue.setContext(context);
                mIPAQueue.setObserver(alertObserver);
                UIController.getInstance().setReceiver(mIPAQueue);
                displayPendingAlerts(true);
                if (BuildFlags.cdeEnabled) {
                    AppNotifications.showPttNotification(PocApplication.appContext, "", "Example PTT", AlertType.ENUM_PTX_MSG, false, "");
                }
                if (PocAlertQueue.getInstance().getAlertCount() > 0) {
                    PocAlertQueue.getInstance().showLastAlert();
                    // The repeat alarm follows the same rule as after a forced sync end. Alerts
                    // must still be queued, and registration state must be 2, or 1 with the
                    // automatic register repeat flag nonzero.
                    if (PocAlertQueue.getInstance().getAlertCount() > 0) {
                        if (GlobalSettingsAgent.getInstance().getRegistrationState() == 2
                                || (GlobalSettingsAgent.getInstance().getRegistrationState() == 1
                                && AlertRepeateReceiver.repeatCount != 0)) {
                            UIController.getInstance().setRepeatingAlarm();
                        }
                    }
                }
                AudioRouting.getInstance().setIsAudioDebugging(false);
            } else {
                AppLogger.logDebugFormat(TAG, "PLT State is not logged-in, so not calling ShowDefaultScreen");
            }

            // This runs after every expiry, whatever the UI state was.
            new Thread(new Runnable() {
                public void run() {

                    GlobalSettingsAgent.isUiDataQuery = true;

                    AppLogger.logDebugFormat(TAG, "Calling addOrDeleteContact of Poc Account");
                    AppLogger.logDebugFormat("PTTApplicationService", "Calling addOrDeleteContact of Poc Account");
                    ContactSyncManager.SingletonHolder.getInstance().addOrDeleteContacts(ContactsManager.getInstance().getTelUriCache(), true);

                    AppLogger.logDebugFormat("PTTApplicationService", "IS_UI_DATA_QUERY = false");
                    GlobalSettingsAgent.isUiDataQuery = false;

                }
            }).start();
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
                    AppLogger.logDebugFormat(logTag, "-------- updateContactDetails  Start ---");
                    Thread.currentThread().setName("updateContactDetails Thread");
                    pendingObject = pocContact;
                    pendingTelUri = telUri;

                    SubscriptionKind subscriptionType = GlobalSettingsAgent.getInstance()
                            .getSubscriptionType();
                    // Corporate contacts, a corporate subscription or an unchanged number skip the
                    // contacts store and report success at once.
                    if (pocContact.getSubscriptionType() == SubscriptionType.ENUM_CORPORATE_SUBSCRIPTION
                            || subscriptionType == SubscriptionKind.ENUM_SUBCRIPTION_TYPE_CORPORATE
                            || oldName.equals(pocContact.getNumber()) ) {
                        onOperationResult(OperationType.ENUM_OPERATION_EDIT_CONTACT,
                                ErrorType.ENUM_SUCCESS); //To Update UI and return to contact list screen
                    } else {
                        ContactApi contactsMgr = (ContactApi) InterfaceRegistry
                                .getInstance().getInterface(
                                        InterfaceType2.ENUM_CONTACTS_INTERFACE);
                        //Send update to CDE
                        ErrorType err = contactsMgr.addEntry(pocContact.getNumber(), telUri);
                        // Success from addEntry is not reported here; only a failure code is
                        // passed on.
                        if (err != ErrorType.ENUM_SUCCESS) {
                            AppLogger.logDebugFormat(logTag, "--- updateContactDetails  failed ---");
                            onOperationResult(OperationType.ENUM_OPERATION_EDIT_CONTACT, err);
                        }
                    }
                }

            });

            updateContactDetails.start();
        } catch (Exception e) {
            AppLogger.logDebugFormat(logTag, "--- updateContactDetails  Failed ---" + e.getMessage());
            onOperationResult(OperationType.ENUM_OPERATION_EDIT_CONTACT, ErrorType.ENUM_FAILURE);
        }

    }

    public void createGroup(final Group pocGroup) {
        try {
            final Thread createGroup = new Thread(new Runnable() {

                @Override
                public void run() {
                    AppLogger.logDebugFormat(logTag, "-- createGroup ---");
                    Thread.currentThread().setName("createGroup Thread");
                    pendingObject = pocGroup;
                    ProfileStore groupsManager = (ProfileStore) InterfaceRegistry
                            .getInstance().getInterface(
                                    InterfaceType2.ENUM_GROUPS_INTERFACE);

                    String groupId = groupsManager.loadQuery(pocGroup);
                    // A null id means creation failed. The groups are then reloaded, and the
                    // result reported is that of loadAll, not of the creation. On success no
                    // result is reported here; the new id is written into the caller's group
                    // object.
                    if (groupId == null) {
                        AppLogger.logDebugFormat(logTag, "-- createGroup Failed---");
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
            AppLogger.logDebugFormat(logTag, "-- createGroup ---" + e.getMessage());
        }

    }

    /**
     * Updates a group on a worker thread. Pre-arranged corporate groups, and calls with
     * updateToCDE false, only refresh the UI with an immediate success. Otherwise the store is
     * updated, and a result is reported here only on failure.
     */
    public void updateGroup(final Group pocGroup, final String oldGroupName, final boolean updateToCDE) throws NullPointerException {
        try {
            final Thread updateGroup = new Thread(new Runnable() {

                @Override
                public void run() {
                    AppLogger.logDebugFormat(logTag, "-------- updateGroup ---");
                    Thread.currentThread().setName("updateGroup Thread");
                    pendingObject = pocGroup;
                	// This throw happens on the worker thread, not in the caller, so neither the
                	// catch below nor the method's throws clause ever sees it. By then
                	// pendingObject has already been set to null.
                	if(pocGroup == null) throw new NullPointerException("pocGroup is null");

                    if (pocGroup.getChannel() == GroupFilterType.ENUM_GROUP_FILTER_CORPORATE_PRE_ARRANGED || updateToCDE == false) {
                        AppLogger.logDebugFormat(logTag, "-- updateGroup Only UI change---");
                        onOperationResult(
                                OperationType.ENUM_OPERATION_UPDATE_GROUP,
                                ErrorType.ENUM_SUCCESS);
                    } else {

                        ProfileStore groupsManager = (ProfileStore) InterfaceRegistry
                                .getInstance().getInterface(
                                        InterfaceType2.ENUM_GROUPS_INTERFACE);

                        ErrorType err = groupsManager.loadQueryFor(pocGroup, oldGroupName);
                        if (err != ErrorType.ENUM_SUCCESS) {
                            AppLogger.logDebugFormat(logTag, "-- updateGroup Failed---");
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
            AppLogger.logDebugFormat(logTag, "-------- updateGroup ---" + e.getMessage());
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
                    AppLogger.logDebugFormat(logTag, "------------deleteGroup------- ");
                    Thread.currentThread().setName("deleteGroup");
                    pendingObject = groupId;
                    ProfileStore groupsManager = (ProfileStore) InterfaceRegistry
                            .getInstance().getInterface(
                                    InterfaceType2.ENUM_GROUPS_INTERFACE);
                    ErrorType errCode = groupsManager.loadByName(groupId);
                    // Only failures are reported from here.
                    if (errCode != ErrorType.ENUM_SUCCESS) {
                        onOperationResult(
                                OperationType.ENUM_OPERATION_DELETE_GROUP,
                                errCode);
                    }
                } catch (Exception e) {
                    AppLogger.logDebugFormat(logTag, "------------deleteGroup------- " + e.getMessage());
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

    public void notifyAppExit() {
        if (handler != null) {
            handler.sendEmptyMessage(18);
        }
    }

    /**
     * Moves the agent to state 1 first, whatever follows. When the preset branch applies, its replay
     * of the client-upgrade notification replaces the UI message entirely.
     */
    public void onEngineStateChanged() {
        try {
            UiEventStateMachine.getInstance().setState(1);
            if(GlobalSettingsAgent.featureFlagAm && GlobalSettingsAgent.presetObject != null &&
                    (GlobalSettingsAgent.clientUpgradeStatusCode == 501 ||
                    GlobalSettingsAgent.clientUpgradeStatusCode == 503)) {
                onObjectCode(GlobalSettingsAgent.presetObject, GlobalSettingsAgent.clientUpgradeStatusCode);
            }
            else if (handler != null) {
                final CallSession pocEngineMgr = (CallSession) InterfaceRegistry
                        .getInstance().getInterface(
                                InterfaceType2.ENUM_CDE_INTERFACE);

                // A missing engine interface throws here and is caught below. Priorities not
                // listed send no message.
                switch (pocEngineMgr.getPriority()) {
                case 1:
                case 23:
                case 24: {
                    // With the feature flag on, priorities 1, 23 and 24 go to the life-cycle
                    // callback instead of message 1.
                    if(!GlobalSettingsAgent.featureFlagAm) {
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

    public void trackAppEvent(AppEvent event) {
        try {
            // A null event throws while building this message; the catch below logs it.
            AppLogger.logDebugFormat(logTag, "-------trackAppEvent(EnumAppEvent): App event = "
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
            AppLogger.logDebugFormat(logTag,"Exception in Calling trackAppEvent.ENUM_EVENT_APP_DATA_INIT: " +e.toString());
        }
    }

    /**
     * Sends the activation prompt type to the web UI, only while the agent is suspended. The
     * checks run in this order and the first match wins: off-carrier, then isFalse, then a phone
     * type of 0, then a nonzero data priority with Wi-Fi enabled and up. Every other path falls
     * back to 'auto'.
     */
    private void checkActivationMode() {
                if (! UiEventStateMachine.getInstance().isSuspended()) {
                    AppLogger.logDebugFormat(logTag, "------ checkActivationMode() : Ignoring Activation Prompt request as CDE init is not done ------");
                } else {
                    AppLogger.logDebugFormat(logTag, "------ checkActivationMode called ------");
                    String uiCB;
                    if(GlobalSettingsAgent.getInstance().getCarrierType() == CarrierState.ENUM_OFF_CARRIER) {
                        AppLogger.logDebugFormat(logTag, "--- checkActivationMode: OFF CARRIER Based Activation -----");
                        uiCB = "javascript: CdeLifeCycleCB.activationPromptCB('offcarrier')";                        

                    } else if (GlobalSettingsAgent.getInstance().isFalse()) {
                        AppLogger.logDebugFormat(logTag, "--- checkActivationMode: isSMSBasedActivationOnly Normal SMS Based Activation -----");
                        uiCB = "javascript: CdeLifeCycleCB.activationPromptCB('auto')";

                        //To differentiate between Wi-Fi Only tablet and other device (Key activation)
                    } else if (DeviceSpecificConfiguration.getDevicePhoneType() == 0) {

                        AppLogger.logDebugFormat(logTag, "--- checkActivationMode: WiFi-Only Key Based Activaton -----");
                        uiCB = "javascript: CdeLifeCycleCB.activationPromptCB('wifionly')";

                        //For Tablet: if Device type is Wi-Fi only and the carrier type is on carrier then
                        //send the set Wi-Fi only Client
                        if ((DeviceSpecificConfiguration.isCCForTablet()) && (GlobalSettingsAgent.getInstance().getCarrierType() == CarrierState.ENUM_ON_CARRIER)) {
                            AppLogger.logDebugFormat(logTag, "------ checkActivationMode: setWifionlyClient called ------");
                            // The result is only logged; the 'wifionly' prompt is sent whatever it
                            // is.
                            CallSession mgr = (CallSession) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CDE_INTERFACE);
                            final ErrorType errType = mgr.getLastResult();
                            AppLogger.logDebugFormat(logTag, "----- setWifionlyClient errType = " + errType);
                        }
                    } else if (DataConnectionControl.getInstance().getPriority() != 0) {
                        //Wi-Fi Key based activation is used when Wi-Fi use is enabled and Wi-Fi is up
                        if ( GlobalSettingsAgent.getInstance().isUseWifiEnabled()) {
                            if(DataConnectionControl.getInstance().isWifiUp()){
                                AppLogger.logDebugFormat(logTag, "--- checkActivationMode: WiFi Key Based Activaton -----");
                                uiCB = "javascript: CdeLifeCycleCB.activationPromptCB('wifi')";
                            } else {
                                AppLogger.logDebugFormat(logTag, "--- checkActivationMode: Normal SMS Based Activation -----");
                                uiCB = "javascript: CdeLifeCycleCB.activationPromptCB('auto')";
                            }
                        } else {
                            AppLogger.logDebugFormat(logTag, "--- checkActivationMode: Normal SMS Based Activation -----");
                            uiCB = "javascript: CdeLifeCycleCB.activationPromptCB('auto')";
                        }
                    } else {
                        AppLogger.logDebugFormat(logTag, "--- checkActivationMode: Normal SMS Based Activation -----");
                        uiCB = "javascript: CdeLifeCycleCB.activationPromptCB('auto')";
                    }

                    JsBridge.getInstance().callJsFunction(uiCB);
                }
    }

    public void activateService() {
        AppLogger.logDebugFormat(logTag, "---------- activateService called ----------");
        try {
            UiEventStateMachine.getInstance().setState(16);
            AppRestartStateMachine.getInstance().setState(39);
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
            UiEventStateMachine.getInstance().setState(16);
            AppRestartStateMachine.getInstance().setState(41);
            Thread t = new Thread() {
                @Override
                public void run() {
                    Thread.currentThread().setName("activationKey Thread");
                    final CallSession pocEngineMgr = (CallSession) InterfaceRegistry
                            .getInstance().getInterface(
                                    InterfaceType2.ENUM_CDE_INTERFACE);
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
                    PocBroadcastUtils.sendBroadcast(context, intent);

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
    		long callId,CallType2 callType, String groupId) {
        // Runs under this object's lock, so incoming-call callbacks are handled one at a time. Any
        // exception is logged and dropped.
        try {
            AppLogger.logDebugFormat(logTag, "KN_OnCallIncomingCB callId: " + callId);
            GlobalSettingsAgent.storedTimestamp = System.currentTimeMillis();
            try {
                ((StartupActivity) DataConnectionControl.getInstance()
                        .getAppContext()).finishCameraAndGalleryScreens();
            } catch (Exception ex) {
                AppLogger.logDebugFormat(logTag, "---" + ex.getMessage());
            }
            // Report the current app state to CDE
            final Thread appStateToCDE = new Thread() {

                @Override
                public void run() {
                    Thread.currentThread().setName("appStateToCDE Thread");
                    KN_APP_STATE state = KN_APP_STATE.KN_APP_STATE_INVALID;

                    KN_APP_STATE currentAppState;
                    // The state reported to the engine follows whether the app is in the foreground:
                    // background when it is not, foreground otherwise.
                    if(!DataConnectionControl.getInstance().isPocAppInForeground()){
                        currentAppState = KN_APP_STATE.KN_APP_STATE_BACKGROUND;
                    }else{
                        currentAppState = KN_APP_STATE.KN_APP_STATE_FOREGROUND;
                    }

                    final CallSession pocEngineMgr = (CallSession) InterfaceRegistry
                            .getInstance().getInterface(
                                    InterfaceType2.ENUM_CDE_INTERFACE);
                    if (pocEngineMgr != null) {
                        pocEngineMgr.getResultForAppState(currentAppState);
                    }
                }

            };

            appStateToCDE.start();
            // Set the floor status
            FloorManager.getInstance().handleFloorStatusEvent(FloorStatus.ENUM_FLOOR_TAKEN);
            AppLogger.logDebugFormat(logTag, "displayName: " + displayName);
            AppLogger.logDebugFormat(logTag, "number: " + number);
            AppLogger.logDebugFormat(logTag, "calliType: " + callType);
            AppLogger.logDebugFormat(logTag, "groupId: " + groupId);

            if (originatorName != null ) {
            AppLogger.logDebugFormat(logTag, "---- originatorName: " + originatorName
                        + " --------");
            } else {
                AppLogger.logDebugFormat(logTag, "------ originatorName = null -----------");
            }
            boolean isDeviceOnCall = DataConnectionControl.getInstance().isWifiOnly();
            // Handle the incoming call directly only when the device is not on a call
            // and the agent is in state 2 or 5
            if (!isDeviceOnCall &&
               (UiEventStateMachine.getInstance().getState() == 2 ||
                UiEventStateMachine.getInstance().getState() == 5)) {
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
                AppLogger.logDebugFormat(logTag, "-----INCOMING NOT OK,GSM UP or User Not Logged In----");

                // The state is only logged; the call is ended whatever its value.
                int state = UiEventStateMachine.getInstance().getState();
                if (state != 2) {
                    AppLogger.logDebugFormat(logTag,"------ State is not logged in; state =  " + state	+ " ----");
                }


                final Thread endCallThread = new Thread() {

                    @Override
                    public void run() {
                        Thread.currentThread().setName("endCall Thread");
                        final CallsManager callsMgr = (CallsManager) InterfaceRegistry
                                .getInstance().getInterface(
                                        InterfaceType2.ENUM_CALLS_INTERFACE);
                        if (callsMgr != null) {
                            // The call id is passed as its decimal string, so 42 becomes "42".
                            callsMgr.addContact(Long.toString(callId));
                        }
                    }

                };
                endCallThread.start();
                }

            }

        } catch (Exception e) {
            AppLogger.logException(logTag, e);
        }
    }

    /**
     * Presents an accepted incoming call. Shared flags and the call JSON are set on the calling
     * thread, and the rest runs on the startup activity's UI thread. If no activity is available,
     * the flags stay set but nothing is shown.
     */
    private void handleIncomingCall(final String displayName,
			final String number, final String originatorName, final long callid,
            final CallType2 calltype,final String groupId) {
        CallsHandler.getInstance().registerGsmCallListener();
        AppLogger.logDebugFormat(logTag, "Northwind Accessory Cmd Receiver: " +
               "ENUM_EVENT_INCOMING_CALL_REQ send Requst ---  ");
        EventListener transportManager = (EventListener) InterfaceRegistry
                .getInstance().getInterface(InterfaceType2.ENUM_TRANSPORT_INTERFACE);
        transportManager.onRequest(RequestEvent.ENUM_EVENT_INCOMING_CALL_REQ);
        AppLogger.logDebugFormat(logTag, "Northwind Accessory Cmd Receiver: EnumEventRequests " +
               RequestEvent.ENUM_EVENT_INCOMING_CALL_REQ);

        KeyguardState.getInstance().updateAppStateFromForeground();
        GlobalSettingsAgent.callActivityLaunched = true;
        GlobalSettingsAgent.lastTimestampP = System.currentTimeMillis();
        // populated thread data for UI notification
        GlobalSettingsAgent.presetArray = JsonConverter.toIncomingCallJson(displayName, number,
                originatorName, callid,	calltype.getValue(), groupId);

        try {
            if (DeviceSpecificConfiguration.isSamsungVariantV()) {
                ((StartupActivity) DataConnectionControl.getInstance()
                        .getAppContext()).clearWindowFlags();
            }
        } catch(Exception ex) {
            AppLogger.logDebugFormat(logTag, "---" + ex.getMessage());
        }
        // The 4033 device is brought to the front here, before the UI work is posted. Every other
        // device is brought to the front inside the posted runnable, so each call does it exactly
        // once.
        if (DeviceSpecificConfiguration.isOneTouch4033Device()) {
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
                    if (GlobalSettingsAgent.presetArray != null) {
                        AppLogger.logPluginCall(AppLogger.cuiTag,
                                AppLogger.csk1Tag, AppLogger.pltUiTag, "CALLED RECEIVER_CALL_INCOMING");
                        String uiCB = "javascript:CallStatusCB.callIncoming("
                                + GlobalSettingsAgent.presetArray + ")";
                        JsBridge.getInstance().callJsFunction(uiCB);
                        GlobalSettingsAgent.pocCallActive = true;
                        PocMisc.getInstance().setActiveCall(
                                true);

                        if (SettingsMgr.getInstance().isVibrateCallOn()) {
                            // Vibration is set to 1000 ms when the ringer mode is anything but
                            // silent, or when the call state is 2 even in silent mode.
                            if(!ApiAgent.getInstance().getRingerModeName().equals(silentModeName) ||
                                 GlobalSettingsAgent.getInstance().getCallState() == 2) {
                                DataConnectionControl.getInstance().setDuration(1000);
                            }
                        }
                        // Invoke second display
                        if (GlobalSettingsAgent.isFlipDevice) {
                            SecondaryDisplayNotificationManager.getInstance()
                                    .setCallType(
                                            context.getString(R.string.str_ptt_call));
                            if (originatorName != null) {
                                SecondaryDisplayNotificationManager.getInstance()
                                        .setDisplayName(displayName);
                            }
                            // For an ad hoc group call, this name replaces any originator name set
                            // just above.
                            if (calltype == CallType2.ENUM_ADHOC_GROUP_CALL) {
                                SecondaryDisplayNotificationManager.getInstance()
                                        .setDisplayName(
                                                PocApplication.appContext
                                                        .getString(R.string.str_quick_group_name));
                            }
                            SecondaryDisplayNotificationManager.getInstance()
                                    .showNotification(1);

                        }
                    }
                    if (!DeviceSpecificConfiguration.isOneTouch4033Device()) {
                        bringAppToForeground(0);
                        if (DeviceSpecificConfiguration.getModel().contains("E6810")
                                && KeyguardState.getInstance().isDeviceLocked() && !DataConnectionControl.getInstance().isWifiUp()) {
                            bringToFrontTimer.start();
                        }
                    }
                    if (DeviceSpecificConfiguration.isTabletContext(getContext())) {
                        activity.lockSystemOrientation();
                    }
                    if (KeyguardState.getInstance().isDeviceLocked() && DeviceSpecificConfiguration.isSamsungVariantV()) {
                        activity.lockSystemPortrait();
                    }
                    if(SettingsMgr.getInstance().isBackgroundCallMode()){
                        KeyguardState.getInstance().setAppState(false);
                    }
                }
            });
        }

    }

    private void handleCallPriority(final String displayName, final String number,
            final String originatorName, final long callid,
            final CallType2 calltype, final String groupId) {

        String callPriority = SettingsMgr.getInstance().getCallPriority();

        // The stored priority must be a decimal integer; surrounding spaces are trimmed, so " 2 "
        // reads as 2. A null or non-numeric value throws here, and the catch in onFullRecord then
        // leaves the incoming call neither ended nor shown.
        switch (Integer.parseInt(callPriority.trim())) {
            // Priorities 0 and 1 reject the incoming call by ending it on a worker thread, the
            // same as when incoming calls are not allowed at all.
            case 0:
            case 1:
                AppLogger.logDebugFormat(logTag, "-----INCOMING NOT OK,GSM UP or User Not Logged In----");

                int state = UiEventStateMachine.getInstance().getState();
                if (state != 2) {
                    AppLogger.logDebugFormat(logTag,"------ State is not logged in; state =  " + state	+ " ----");
                }
                final Thread endCallThread = new Thread() {

                    @Override
                    public void run() {
                        Thread.currentThread().setName("handleCallPriorities Thread");
                        final CallsManager callsMgr = (CallsManager) InterfaceRegistry
                                .getInstance().getInterface(
                                        InterfaceType2.ENUM_CALLS_INTERFACE);
                        if (callsMgr != null) {
                            callsMgr.addContact(Long.toString(callid));
                        }
                    }

                };
                endCallThread.start();
                break;
            // Priority 2 lets the incoming call win. The flags are set to an active call with no
            // telephony call before that call is ended, and only then is the incoming call
            // handled.
            case 2:
                PocMisc.getInstance().setActiveCall(true);
                PocMisc.getInstance().setDeviceOnGsmCall(false);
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
            Object telephonyService = m.invoke(telephony);
            telephonyService.getClass().getMethod("endCall").invoke(telephonyService);
        } catch (Exception e) {

        }

    }

}
