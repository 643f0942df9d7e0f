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

/**
 * Singleton that turns the integer codes sent to its handler into engine lifecycle calls, most of
 * them on fresh worker threads. It also owns the timers and alert hooks tied to those steps.
 */
public class UIController implements EngineObserver {

    /**
     * Logs out from the engine in the background unless the state machine is already in state 9.
     */
    class LogoutTask extends AsyncTask<Void, Void, Void> {
        private LogoutTask() {}

        @Override
        protected Void doInBackground(Void... params) {
            Logger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "-------- Inside Logout Task ----------", new Object[0]);
            // State 9 is set before the engine call, so a later run of this task that finds 9
            // skips both the session clear and the engine call.
            if (AgentStateMachine.getInstance().getState() != 9) {
                SessionCleaner.clear(getContext());
                AgentStateMachine.getInstance().setState(9);
                CdeEngine engineManager = (CdeEngine) ServiceLocator.getInstance().getInterface(ServiceId.ENUM_CDE_INTERFACE);
                // With no engine registered, the state still becomes 9 and the session is still
                // cleared. Only the engine call is skipped.
                if (engineManager != null) {
                    engineManager.getDetailResult();
                }
            }
            return null;
        }
    }

    private static UIController instance = null;
    private static int maxAttempts = 5;
    private static String silentModeName = "Silent";
    private String[] pendingDeleteUris;
    private JSONArray storedArray = null;
    private Vector<ContactEntry> pendingContacts = null;
    final int ipaTimerValue = 0x65;
    final int instanceId = 0x66;
    private Object pendingObject = null;
    private Object pendingTelUri = null;
    private boolean ptxDocsLoaded = false;
    private Context context = null;
    private UiStateHelper uiStateHelper = null;
    private boolean logoutPending = false;
    private int requestCount = 0;
    private RequestCallback alertReceiver = null;
    private JSONArray listArray = null;
    private JSONObject dataObject = null;
    private JSONArray itemsArray = null;
    private boolean enabled = false;
    Timer timer = null;
    TimerTask timerTask = null;
    private PendingRequest pendingRequest = null;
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
    private StatusTracker statusTracker = null;
    ExecutorService executor;
    private final Handler handler;
    public final CountDownTimer bringAppToFBTimer;
    Handler mainHandler;
    private final Runnable playMcaRunnable;
    private final AlertManager.AlertObserver alertObserver;
    private Timer taskTimer = null;
    private ControllerTimerTask scheduledTask = null;
    private PendingTask pendingTask = null;
    private Timer pendingTaskTimer = null;
    private PowerManager powerManager = null;
    private PowerManager.WakeLock partialWakeLock = null;
    private PowerManager.WakeLock timerWakeLock = null;
    public final CountDownTimer dataInitTimer;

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
                Activity act = (Activity) ApiManager.getInstance().getAppContext();
                try {
                    Logger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", " handleMessage; msg.what =" + msg.what, new Object[0]);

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

                                    CdeEngine mgr = (CdeEngine) ServiceLocator.getInstance().getInterface(ServiceId.ENUM_CDE_INTERFACE);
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
                                    if (!ConnectionSettings.getInstance().isAppInitialized()) {
                                        ConnectionSettings.getInstance().setAppInitialized(true);
                                        errType = mgr.getDefaultResult();
                                    } else {
                                        Logger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "------------ Bad Call no two app init allowed revicst the code flow-----", new Object[0]);
                                    }

                                    // Success here means only that init has started. The UI is
                                    // told "progress", not "done".
                                    if (errType != ErrorType.ENUM_SUCCESS) {
                                        Logger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "--- ENUM_STATE_APP_INIT_FAILED ---- ", new Object[0]);

                                        Logger.logPluginCall(Logger.cpltTag, Logger.pluginPltTag, Logger.pltUiTag, "CALLED ENUM_STATE_APP_INIT_FAILED");

                                        String uiCB = "javascript: CdeLifeCycleCB.appInitFailureCB()";
                                        JsBridge.getInstance().callJsFunction(uiCB);
                                    } else {
                                        Logger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "--- ENUM_STATE_APP_INIT_PROGRESS ---- ", new Object[0]);

                                        Logger.logPluginCall(Logger.cpltTag, Logger.pluginPltTag, Logger.pltUiTag, "CALLED ENUM_STATE_APP_INIT_PROGRESS");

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

                                    Logger.logPluginCall(Logger.cpltTag, Logger.pluginPltTag, Logger.pltUiTag, "CALLED ENUM_STATE_ACTIVATION_IN_PROGRESS");

                                    Logger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "--- ENUM_STATE_ACTIVATION_IN_PROGRESS ---- ", new Object[0]);
                                    // The in-progress callback reaches the UI before the engine
                                    // call, so the UI shows progress even when activation fails at
                                    // once.
                                    String uiCB = "javascript: CdeLifeCycleCB.appActivationInProgressCB()";
                                    JsBridge.getInstance().callJsFunction(uiCB);

                                    CdeEngine mgr = (CdeEngine) ServiceLocator.getInstance().getInterface(ServiceId.ENUM_CDE_INTERFACE);
                                    ErrorType errType = mgr.getStatusResult();

                                    if (errType != ErrorType.ENUM_SUCCESS) {
                                        Logger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "---- Activation Failed -----", new Object[0]);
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
                            Logger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "--- Before APP_START ---", new Object[0]);
                            // State 1 is set on the handler thread before the worker starts, so it
                            // is in place before the engine call begins. The engine result is not
                            // checked.
                            AgentStateMachine.getInstance().setState(1);
                            Thread appStartThread = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    Thread.currentThread().setName("APP START");

                                    CdeEngine mgr = (CdeEngine) ServiceLocator.getInstance().getInterface(ServiceId.ENUM_CDE_INTERFACE);

                                    mgr.getAltResult();

                                    Logger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "--- After APP_START ---", new Object[0]);
                                }

                            });

                            appStartThread.start();
                            Logger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "---  APP_START thread Started---", new Object[0]);

                        }
                        break;

                        case 4: {
                            Logger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "--- Before APP_LOGIN ---", new Object[0]);
                            Thread appLoginThread = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    Thread.currentThread().setName("APP LOGIN Thread");

                                    CdeEngine mgr = (CdeEngine) ServiceLocator.getInstance().getInterface(ServiceId.ENUM_CDE_INTERFACE);

                                    ErrorType errType = mgr.getPendingResult();
                                    // errType is dereferenced here, so getPendingResult must not
                                    // return null.
                                    Logger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "---- Login Status ----- " + errType.toString(), new Object[0]);
                                    if (errType != ErrorType.ENUM_SUCCESS) {
                                        Logger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "---- Login Failed -----", new Object[0]);
                                        onOperationResult(OperationType.ENUM_OPERATION_LOGIN_FAILED, ErrorType.ENUM_FAILURE);
                                    }
                                }

                            });

                            appLoginThread.start();
                            Logger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "---  APP_LOGIN thread Started---", new Object[0]);
                        }
                        break;

                        case 17: {
                            Logger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "---  APP_LOGOUT thread Started---", new Object[0]);

                            Thread appLogOutThread = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    Thread.currentThread().setName("APP LOGOUT");
                                    CdeEngine mgr = (CdeEngine) ServiceLocator.getInstance().getInterface(ServiceId.ENUM_CDE_INTERFACE);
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
                            CdeEngine mgr = (CdeEngine) ServiceLocator.getInstance().getInterface(ServiceId.ENUM_CDE_INTERFACE);
                            // Unlike the other engine cases, this call runs directly on the
                            // handler's thread and blocks it until it returns.
                            mgr.getErrorResult();
                        }
                        break;

                        case 7: {
                            // The toast must be shown on the UI thread. It appears only when
                            // mobile data is off.
                            act.runOnUiThread(new Runnable() {
                                public void run() {
                                    Logger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "--- ENUM_STATE_ACTIVATION_FAILED ---- ", new Object[0]);
                                    Logger.logPluginCall(Logger.cpltTag, Logger.pluginPltTag, Logger.pltUiTag, "CALLED ENUM_STATE_ACTIVATION_FAILED");
                                    if (!ApiManager.getInstance().isMobileDataEnabled()) {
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

                            Logger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "--- Dropping Visual Info Table -----", new Object[0]);
                            // The table is dropped before it is recreated. Reversing the two would
                            // leave the table dropped.
                            ColorDbHelper.getInstance().dropTable();

                            ColorDbHelper.getInstance().createTable2();

                            Logger.logPluginCall(Logger.cpltTag, Logger.pluginPltTag, Logger.pltUiTag, "CALLED ENUM_STATE_ACTIVATION_PROMPT");

                            AppEngOptionMgr.getInstance().reset();
                            checkActivationMode2();

                        }
                        break;

                        // Engine Events
                        case 13: {
                            Logger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "-----SEND_APP_EVENT ENUM_EVENT_APP_DATA_INIT-----", new Object[0]);

                            Thread sendAppEvent = new Thread(new Runnable() {
                                @Override
                                public void run()
                                {
                                    Logger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "Thread got scheduled ", new Object[0]);
                                    Thread.currentThread().setName("SEND APP EVENT Thread");

                                    CdeEngine mgr = (CdeEngine) ServiceLocator.getInstance().getInterface(ServiceId.ENUM_CDE_INTERFACE);
                                    mgr.setEventListener(AppEvent.ENUM_EVENT_APP_DATA_INIT);

                                }

                            });

                            sendAppEvent.start();
                        }
                        break;

                        case 14: {
                            Logger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "-----APP_RELOGIN-----", new Object[0]);

                            Thread reLoginEvent = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    Thread.currentThread().setName("APP RELOGIN Thread");

                                    CdeEngine mgr = (CdeEngine) ServiceLocator.getInstance().getInterface(ServiceId.ENUM_CDE_INTERFACE);

                                    mgr.close();

                                }

                            });

                            reLoginEvent.start();
                        }
                        break;

                        case 15: {
                            Logger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "-----SEND_APP_EVENT ENUM_EVENT_APP_NTWK_WAIT-----", new Object[0]);

                            Thread sendAppEvent = new Thread(new Runnable() {

                                public void run()
                                {
                                    Thread.currentThread().setName("SEND NWK WAIT EVENT Thread");

                                    CdeEngine mgr = (CdeEngine) ServiceLocator.getInstance().getInterface(ServiceId.ENUM_CDE_INTERFACE);
                                    mgr.setEventListener(AppEvent.ENUM_EVENT_APP_NTWK_WAIT);

                                }

                            });

                            sendAppEvent.start();
                        }
                        break;

                        case 20: {
                            Logger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "-----SEND_APP_EVENT SEND_APP_UI_READY_EVENT-----", new Object[0]);

                            Thread sendAppUIReadyEvent = new Thread(new Runnable() {

                                public void run() {
                                    Thread.currentThread().setName("SEND APP UI READY EVENT Thread");

                                    CdeEngine mgr = (CdeEngine) ServiceLocator.getInstance().getInterface(ServiceId.ENUM_CDE_INTERFACE);
                                    mgr.setEventListener(AppEvent.ENUM_EVENT_APP_UI_READY);

                                    long currentTime = System.currentTimeMillis();

                                    // Elapsed time since the Mobile API intent. For example, an
                                    // intent at 1,000 ms and a current time of 8,500 ms give 7,500
                                    // ms, which is under 10,000, so the callback is sent. At
                                    // 11,000 ms the result is exactly 10,000 and no callback is
                                    // sent.
                                    long timeForLogin = currentTime - AppSettings.getInstance().mobileApiIntentTime;
                                    Logger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "------Time take to Login after Mobile API Intent received is ------" + timeForLogin, new Object[0]);

                                    if (ConnectionSettings.getInstance().isLaunchedByMobileApi() && (timeForLogin < 10000L)) {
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
                                            CouchBaseLiteManager couchBaseLiteManager = (CouchBaseLiteManager) ServiceLocator.getInstance().getInterface(ServiceId.ENUM_CBLITE_INTERFACE);
                                            String ptxMetaDocsString = couchBaseLiteManager.getMetaDocs(null);
                                            if (ptxMetaDocsString != null) {
                                                metaDocs = new JSONArray(ptxMetaDocsString);
                                                Logger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "---------AllMetaPTXDocs length --------:" + metaDocs.length(), new Object[0]);
                                            }


                                            // Content and delivery docs are fetched only when
                                            // there is at least one meta doc. With no history, the
                                            // UI gets none of the three callbacks.
                                            if (metaDocs != null && metaDocs.length() > 0) {
                                                String ptxContentString = couchBaseLiteManager.getContentDocs(null);
                                                String ptxDRString = couchBaseLiteManager.getDeliveryDocs(null);

                                                if (ptxContentString != null) {
                                                    contentDocs = new JSONArray(ptxContentString);
                                                    Logger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "---------AllContentPTXDocs length-------:" + contentDocs.length(), new Object[0]);
                                                }

                                                if (ptxDRString != null) {
                                                    drDocs = new JSONArray(ptxDRString);
                                                    Logger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "---------AllDRDocs length -------:" + drDocs.length() + drDocs.toString(), new Object[0]);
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
                                            Logger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "exception while parsing docs", new Object[0]);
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
                            Logger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "-----APPLICATION EXIT CALLED-----", new Object[0]);
                            // With no context the exit broadcast is silently skipped.
                            if (context != null) {
                                Intent intent = new Intent();
                                intent.setAction("nl.ixvoza.ptt.action.app_stop");
                                intent.putExtra("nl.ixvoza.ptt.extra.app_stop", true);
                                IntentDispatcher.sendBroadcast2(context, intent);
                            }

                        }
                        break;

                        case 19: {
                            Logger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "-----MOVE APPLICATION TO BACKGROUND CALLED-----", new Object[0]);
                            if (context != null) {
                                Intent intent = new Intent();
                                intent.setAction("nl.ixvoza.ptt.action.app_background");
                                IntentDispatcher.sendBroadcast2(context, intent);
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
        bringAppToFBTimer = new CountDownTimer(500L, 500L) {
            @Override
            public void onTick(long millisUntilFinished) {
                Logger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "--------- onTick --------" + millisUntilFinished, new Object[0]);
            }

            @Override
            public void onFinish() {
                Logger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "--------- onFinish bringAppToFBTimer ---------", new Object[0]);
                bringAppToForeground(0);
            }
        };

        // Always bound to the main Looper, whatever thread builds this object, unlike handler.
        mainHandler = new Handler(Looper.getMainLooper());

        playMcaRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    Logger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "---- Play MCA ------", new Object[0]);
                    playMissedAlertTone2();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        // Reacts only to personal and missed-call alerts
        alertObserver = new AlertManager.AlertObserver() {
            @Override
            public synchronized void receivedAlert(AlertType alertType) {
                try {
                    if (alertType == AlertType.ENUM_INSTANT_PERSONAL_ALERT || alertType == AlertType.ENUM_CALL_ALERT_TYPE_MISSED
                            || alertType == AlertType.ENUM_MISSED_CALL_ALERT) {
                        Logger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "---mAlertObserver ----- ", new Object[0]);
                        showUserDialog();
                    }
                } catch (Exception e) {
                    Logger.logError("nl.ixvoza.ptt.controller.UIController",
                            "mAlertObserver receivedAlert Exception thrown :: " + e.getMessage());
                    e.printStackTrace();
                }
            }
        };

        // Sends the data init event to the engine once the countdown ends
        dataInitTimer = new CountDownTimer(20000L, 10000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                Logger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "--------- onTick --------" + millisUntilFinished, new Object[0]);
            }

            @Override
            public void onFinish() {
                Logger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "--------- onFinish ---------", new Object[0]);
                Thread sendAppEvent = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Logger.logDebugFormat("nl.ixvoza.ptt.controller.UIController",
                                "-----------Thread got scheduled ENUM_EVENT_APP_DATA_INIT ", new Object[0]);
                        Thread.currentThread().setName("sendAppEvent Thread");
                        CdeEngine mgr = (CdeEngine) ServiceLocator.getInstance().getInterface(ServiceId.ENUM_CDE_INTERFACE);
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
                        Logger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "--- addContacts  Start ---", new Object[0]);
                        Thread.currentThread().setName("addContacts Thread");
                        // Assigned inside the worker thread, so it is set only once that thread
                        // runs, not when addContacts returns.
                        pendingContacts = contactList;

                        ContactApi contactsMgr = (ContactApi) ServiceLocator.getInstance().getInterface(ServiceId.ENUM_CONTACTS_INTERFACE);
                        ErrorType err = contactsMgr.addEntries(contactList);
                        if (err != ErrorType.ENUM_SUCCESS) {
                            // The error is forwarded as the engine returned it.
                            onOperationResult(OperationType.ENUM_OPERATION_ADD_CONTACTS, err);
                        }

                    } catch (Exception e) {
                        Logger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "--- addContacts  Failed ---" + e.getMessage(), new Object[0]);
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
                        Logger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "--- deleteContacts  Start ---", new Object[0]);

                        Thread.currentThread().setName("deleteContacts Thread");
                        // Assigned inside the worker thread, so it is set only once that thread
                        // runs.
                        pendingDeleteUris = telUris;

                        ContactApi contactsMgr = (ContactApi) ServiceLocator.getInstance().getInterface(ServiceId.ENUM_CONTACTS_INTERFACE);
                        ErrorType err = contactsMgr.addNames(telUris);
                        if (err != ErrorType.ENUM_SUCCESS) {
                            Logger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "--- deleteContacts  failed ---", new Object[0]);
                            // The engine's own error is forwarded under the delete-contacts
                            // operation.
                            onOperationResult(OperationType.ENUM_OPERATION_DELETE_CONTACTS, err);
                        }

                    }
                });

                deleteThread.start();
            } catch (Exception e) {
                Logger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "--- deleteContacts  Failed ---" + e.getMessage(), new Object[0]);
            }
        }
    }

}
