package nl.ixvoza.ptt;
import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager.LayoutParams;

import com.kn.jni.KN_APP_STATE;
import com.fenmezo.PTTApplicationService;
import com.fenmezo.PocApplication;
import com.fenmezo.kap.accessory.AccessoryEventsReceiver;
import com.telralor.bluetooth.MOSEventHandler;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.StringReader;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;
import nl.ixvoza.ptt.receivers.BTRSMKeyReceiver;
import nl.ixvoza.ptt.receivers.BluetoothHeadsetStateReceiver;
import nl.ixvoza.ptt.receivers.MobileAPIReceiver;
import obfuscated.PresenceState;
import obfuscated.FeatureFlags;
import obfuscated.CallSession;
import obfuscated.ToneManager;
import obfuscated.CdeLifecycleManager;
import obfuscated.APIAgent;
import obfuscated.DeviceSpecificConfiguration;
import obfuscated.ApiManager;
import obfuscated.BluetoothServer;
import obfuscated.ToastController;
import obfuscated.UIController;
import obfuscated.CallLogEntry;
import obfuscated.BuildFlags;
import obfuscated.AppNotifications;
import obfuscated.XmlConfigHandler;
import obfuscated.GlobalSettingsAgent;
import obfuscated.JsonConverter;
import obfuscated.KeyguardState;
import obfuscated.AppLogger;
import obfuscated.PocMisc;
import obfuscated.PocAlertQueue;
import obfuscated.PocBroadcastUtils;
import obfuscated.SecondaryDisplayNotificationManager;
import obfuscated.UiEventStateMachine;
import obfuscated.OnDemandLoggingHandler;
import obfuscated.JsBridge;
import obfuscated.InterfaceRegistry;
import obfuscated.InterfaceType2;

import org.apache.cordova.CordovaActivity;
import org.json.JSONObject;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

@SuppressLint("NewApi")
public class StartupActivity extends CordovaActivity implements ComponentCallbacks, View.OnTouchListener {
    private Context appContext = null;
    private boolean contentViewSet = false;
    private boolean pocAlertShown = false;
    private long appOnResumeTimeStamp = 0;
    private boolean cameFromBackground = false;
    public SharedPreferences preferences;
    private boolean accessoryActive;
    private long keyUpTime;
    private boolean isAppVisible;
    private final String instanceId;
    String statusMessage;
    boolean isStarted;
    public MobileAPIReceiver mobileApiReceiver;
    public BluetoothHeadsetStateReceiver bluetoothHeadsetReceiver;
    BroadcastReceiver dozeModeReceiver;
    private BroadcastReceiver appUiReadyReceiver;
    private final BroadcastReceiver pttPlusStateReceiver;
    private final BroadcastReceiver screenStateReceiver;
    private final MOSEventHandler mosEventHandler;
    private final AccessoryEventsReceiver accessoryEventsReceiver;
    private final BTRSMKeyReceiver btRsmKeyReceiver;
    private final BroadcastReceiver batteryReceiver;
    private final BroadcastReceiver audioReceiver;
    private BroadcastReceiver appStopReceiver;
    private final BroadcastReceiver pocPagerReceiver;
    private final ServiceConnection serviceConnection;
    private final BroadcastReceiver alarmReceiver;
    private final BroadcastReceiver externalSpeakerKeyReceiver;
    private final BroadcastReceiver externalFuncKeyReceiver;
    private final BroadcastReceiver endKeyReceiver;
    private final BroadcastReceiver selectedIndexReceiver;

    /**
     * This field is static, so the KeyguardManager fetched once is shared by every instance of the
     * activity.
     */
    private static KeyguardManager keyguardManager = null;
    private boolean appInitialized;
    /**
     * This is static, so it survives across activity instances until onDestroy resets it.
     */
    private static boolean firstRun = true;

    /**
     * From LOLLIPOP (21) the key code is looked up by name. Below that the fixed value is used.
     */
    public static final int headsetHookPttKeyCode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
            ? KeyEvent.keyCodeFromString("KEYCODE_HEADSETHOOK_PTT") : 286;
    private boolean isInitialized;
    public JsBridge appController;

    private Handler handler;
    private HandlerThread handlerThread;
    private boolean reqRespReady;

    private void updateInteractiveState() {
        PowerManager pMg = (PowerManager) getSystemService(POWER_SERVICE);
        if (pMg != null) {
            // isInteractive exists from API 20, which is SDK_INT > KITKAT (19). Older releases use
            // isScreenOn.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                GlobalSettingsAgent.pausedInInteractiveState = pMg.isInteractive();
            } else {
                GlobalSettingsAgent.pausedInInteractiveState = pMg.isScreenOn();
            }
        }
        AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "--------- APP_PAUSED_IN_INTERACTIVE_STATE " + GlobalSettingsAgent.pausedInInteractiveState);
    }

    /**
     * The state sent is read from ApiManager when the thread runs. It is sent on a new thread so
     * the CDE call does not block the caller.
     */
    private void updateAppStateToCde(final boolean isAppInBackground) {
        Thread appStateToCDE = new Thread() {
            public void run() {
                Thread.currentThread().setName("updateAPPStateToCDE Thread");

                KN_APP_STATE state = KN_APP_STATE.KN_APP_STATE_INVALID;
                KN_APP_STATE currentAppState;
                if (!ApiManager.getInstance().isAppInForeground()) {
                    currentAppState = KN_APP_STATE.KN_APP_NON_CALL_STATE_BACKGROUND;
                } else {
                    currentAppState = KN_APP_STATE.KN_APP_NON_CALL_STATE_FOREGROUND;
                }

                CallSession pocEngineMgr = (CallSession) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CDE_INTERFACE);
                // Without a registered CDE interface, nothing is sent.
                if (pocEngineMgr != null) {
                    pocEngineMgr.getResultForAppState(currentAppState);
                }

            }
        };
        appStateToCDE.start();
    }

    /**
     * Setting isInitialized here sends later initOrResume calls to checkNetworkAndInit instead.
     */
    private void doInit2() {
        AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "--- doInit() start ---");

        // Mode 0 is MODE_PRIVATE.
        preferences = getSharedPreferences("imsi", 0);

        if (null != pocPagerReceiver) {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "----- Registering poc Pager Listener ----");
            IntentFilter filter = new IntentFilter();
            filter.addAction("nl.ixvoza.ptt.action.poc_pager_message_received");
            PocBroadcastUtils.registerReceiver2(getApplicationContext(), pocPagerReceiver, filter);

        }

        ToastController.getInstance().setContext(appContext);
        PocAlertQueue alertQ = PocAlertQueue.getInstance();
        // The alert queue observes UIController until killAppService clears the observer.
        UIController.getInstance().setObserver(alertQ);

        AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "-------------Data connection state - Wifi isUp = " + ApiManager.getInstance().isWifiUp()
                + "\nCellular isUp = " + ApiManager.getInstance().isCellularUp());

        appInitialized = true;
        AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "-----------mIsFenmezoWiredAccessorySupportEnabled enabled");

        isInitialized = true;
        AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "--- doInit() end ---");

    }

    public void loadCustomConfig() {
        try {
            InputStream inputStream = null;
            AssetManager am = PocApplication.appContext.getAssets();
            // While suspended, the config comes from the string held by CdeLifecycleManager
            // instead of the bundled asset. If that string is null, the stream stays null and
            // parsing is skipped.
            if (UiEventStateMachine.getInstance().isSuspended()) {
                String configInfo = CdeLifecycleManager.getInstance().getClientConfigInfo();
                if (null != configInfo) {
                    inputStream = new ByteArrayInputStream(configInfo.getBytes("UTF-8"));

                }
            } else {
                inputStream = am.open("kn_up_custom_fenmezo.xml");

            }

            SAXParserFactory spf = SAXParserFactory.newInstance();
            SAXParser saxParser = spf.newSAXParser();
            XMLReader xmlReader = saxParser.getXMLReader();
            // External entities are never resolved
            xmlReader.setEntityResolver(new EntityResolver() {
                @Override
                public InputSource resolveEntity(String publicId, String systemId) {
                    // An empty InputSource is returned rather than null. A null return would let
                    // the parser fall back to its default resolution and fetch the entity.
                    return new InputSource(new StringReader(""));
                }
            });
            XmlConfigHandler xmlHandler = new XmlConfigHandler();
            xmlReader.setContentHandler(xmlHandler);
            // A null stream means the handler receives no content. Open and parse errors are
            // caught below and only logged.
            if (null != inputStream) {
                InputSource input = new InputSource(inputStream);
                xmlReader.parse(input);
                inputStream.close();
            }
        } catch (Exception e) {
            AppLogger.logVerboseFormat("nl.ixvoza.ptt.StartupActivity", "Error!", e);
        }
    }

    public void initOrResume() {
        if (!isInitialized) {
            doInit2();
        } else {
            checkNetworkAndInit();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "onStop()");
    }

    /**
     * Any exception in this block ends the cleanup and the remaining steps are skipped, so the
     * order of the steps below matters.
     */
    @Override
    public void onDestroy() {
        try {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", " ---- onDestroy() -----");
            super.onDestroy();
            GlobalSettingsAgent.activityAlive = false;
            AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", " ---- onDestroy() >> Not a Duplicate Activity -----");

            // The field is nulled after unregistering so a second pass does not unregister it
            // again. unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered.
            if (appUiReadyReceiver != null) {
                AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "----- UnRegistering mAppUIReadyListener ----");
                PocBroadcastUtils.unregisterReceiver2(this, appUiReadyReceiver);
                appUiReadyReceiver = null;
            }

            // The doze receiver is only unregistered on M (23) and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && dozeModeReceiver != null) {
                unregisterReceiver(dozeModeReceiver);
            }

            OnDemandLoggingHandler.cancelTimer();

            // This receiver was registered through PocBroadcastUtils on the application context in
            // doInit2, and the unregister must use the same path.
            if (pocPagerReceiver != null) {
                PocBroadcastUtils.unregisterReceiver2(getApplicationContext(), pocPagerReceiver);
            }

            // firstRun is static, so it is reset here for the next activity instance.
            firstRun = true;
            UIController.getInstance().clearReceiver();

            // This has its own try so that a Bluetooth failure does not end the rest of the
            // onDestroy cleanup. BluetoothManager exists from API 18.
            if (GlobalSettingsAgent.getInstance().getMosBluetoothMode() == 1) {
                try {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "----- onDestroy() >> Stop MOS BT server -----");
                    BluetoothAdapter btAdapter;
                    if (Build.VERSION.SDK_INT >= 18) {
                        BluetoothManager mBluetoothMgr = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
                        btAdapter = mBluetoothMgr.getAdapter();
                    } else {
                        btAdapter = BluetoothAdapter.getDefaultAdapter();
                    }
                    if (btAdapter.isEnabled()) {
                        BluetoothServer.getInstance(getApplicationContext()).stopServer();
                    } else {
                        AppLogger.writeUiLog("nl.ixvoza.ptt.StartupActivity", "----- onDestroy() >> Bluetooth is disabled! -----");
                    }

                } catch (Exception e) {
                    AppLogger.logException("nl.ixvoza.ptt.StartupActivity", e);
                }
            }

            if (appStopReceiver != null) {
                PocBroadcastUtils.unregisterReceiver2(getApplicationContext(), appStopReceiver);
                appStopReceiver = null;
            }
            if (screenStateReceiver != null) {
                AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "----- UnRegistering mScreenStateListner ----");
                unregisterReceiver(screenStateReceiver);
            }

            // The guard must match the condition under which these receivers were registered,
            // otherwise unregisterReceiver throws.
            if (DeviceSpecificConfiguration.hasExternalSpeakerKeys()) {
                if (externalSpeakerKeyReceiver != null) {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "----- UnRegistering externalSpeakerKeyIntentReceiver ----");
                    unregisterReceiver(externalSpeakerKeyReceiver);
                }
                if (externalFuncKeyReceiver != null) {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "----- UnRegistering externalKeysIntentReceiver ----");
                    unregisterReceiver(externalFuncKeyReceiver);
                }
            }

            if (GlobalSettingsAgent.secondaryDisplaySupported) {
                if (alarmReceiver != null) {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "----- UnRegistering externalKeysIntentReceiver ----");
                    unregisterReceiver(alarmReceiver);
                }
                if (endKeyReceiver != null) {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "----- UnRegistering endKeyIntentReceiver ----");
                    unregisterReceiver(endKeyReceiver);
                }
                if (selectedIndexReceiver != null) {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "----- UnRegistering mgetSelectedIndexReceiver ----");
                    unregisterReceiver(selectedIndexReceiver);
                }
            }

            if (batteryReceiver != null) {
                PocBroadcastUtils.unregisterReceiver2(getApplicationContext(), batteryReceiver);
            }
            if (null != audioReceiver) {
                PocBroadcastUtils.unregisterReceiver2(getApplicationContext(), audioReceiver);
            }

            // Each receiver must be unregistered on the same context and helper used at
            // registration: here the application context through PocBroadcastUtils, then the
            // activity directly.
            PocBroadcastUtils.unregisterReceiver2(getApplicationContext(), mosEventHandler);
            unregisterReceiver(accessoryEventsReceiver);

            if (mobileApiReceiver != null) {
                AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", " Unregistering MobileApiReceiver.");
                // These two receivers are unregistered on appContext, not on the activity.
                appContext.unregisterReceiver(mobileApiReceiver);
            }

            if (bluetoothHeadsetReceiver != null) {
                AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", " Unregistering BluetoothHeadsetStateReceiver.");
                appContext.unregisterReceiver(bluetoothHeadsetReceiver);
            }

            unregisterReceiver(btRsmKeyReceiver);

            if (GlobalSettingsAgent.secondaryDisplaySupported) {
                SecondaryDisplayNotificationManager.getInstance().release();
            }

            if (BuildFlags.geoLocationEnabled) {

            }

            appController.detach();

            if (appView != null) {
                appView.handleDestroy();
            }
            accessoryActive = false;
        } catch (Exception e) {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", " ---- Exception   onDestroy() -----" + e.getMessage());
        }
        AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", " ----Normal exit  onDestroy() -----");
        AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", " ----Exiting  onDestroy() -----");
    }

    /**
     * The receiver runs on its own "ReqRespThread" looper, so its onReceive is kept off the main
     * thread. It registers only in PTT plus mode 1 with both application checks true.
     */
    private void registerHardKeyReceiver() {
        if (GlobalSettingsAgent.getInstance().getPttPlusMode() == 1) {
            PocApplication app = (PocApplication) getApplicationContext();
            if (app.isDrxBroken() && app.isPackageSupported()) {
                handlerThread = new HandlerThread("ReqRespThread");
                handlerThread.start();
                Looper looper = handlerThread.getLooper();
                handler = new Handler(looper);
                IntentFilter filter = new IntentFilter();
                // register these intents with the reqrespthread
                filter.addAction("com.fenmezo.vzw.GET_PTT_PLUS_STATE");
                registerReceiver(pttPlusStateReceiver, filter, null, handler);
            }
        }
    }

    /**
     * This mirrors the condition in registerHardKeyReceiver so teardown happens only when setup
     * did. It also returns DRX mode to 0, removes routes and quits the looper thread.
     */
    private void unregisterReqRespReceiver() {
        if (GlobalSettingsAgent.getInstance().getPttPlusMode() == 1) {
            PocApplication app = (PocApplication) getApplicationContext();
            if (app.isDrxBroken() && app.isPackageSupported()) {

                if (pttPlusStateReceiver != null) {
                    unregisterReceiver(pttPlusStateReceiver);
                }
                app.changeDrxMode(0);
                app.removeRoutes2();
                if (handlerThread != null) {
                    handlerThread.quit();
                }
            }
        }
    }

    public void killAppService() {
        try {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "---- killAppService START----");
            // On API 18 and above, or on the listed model, an offline presence notification
            // replaces all others when presence notifications are on.
            if (Build.VERSION.SDK_INT >= 18 || DeviceSpecificConfiguration.getModel().contains("FZ-X1")) {
                AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity",
                        "--------------- killAppService 4.3 so calling fake notification icon------------");
                if (GlobalSettingsAgent.getInstance().isPresenceNotificationEnabled()) {
                    AppNotifications.clearAllNotifications(getApplicationContext());
                    AppNotifications.showPresenceNotificationApi18(getApplicationContext(), PresenceState.ENUM_PRESENCE_OFFLINE, true);
                }

                UIController.getInstance().clearObserver();

                AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity",
                        "--------------close all BTLE resources Before stopig services ------------");

            }

            stopService(new Intent(PocApplication.appContext, PTTApplicationService.class));
            // Unbinding happens only when the application records a bound service, and the record
            // is then cleared, so a second call does not unbind twice.
            if (serviceConnection != null && ((PocApplication) getApplication()).isServiceBound()) {
                unbindService(serviceConnection);
                ((PocApplication) getApplication()).setServiceBound(false);
            }

            ApiManager.getInstance().startScan();
            ApiManager.getInstance().send3GDown();
            ApiManager.getInstance().shutdown();

            PocMisc.getInstance().setLocationPublishedEnabled(false);

            if (BuildFlags.geoLocationEnabled) {

                FeatureFlags knGeoLocation = (FeatureFlags) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_GEOLOCATION_INTERFACE);

                knGeoLocation.stopLocating();
            }

            unregisterReqRespReceiver();

            ToneManager.getInstance().releaseSoundResources();

            getApplicationContext();

            AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "---- killAppService END----");

        } catch (Exception e) {
            // The service stop is retried here so that it is still attempted when any earlier step
            // in this method threw.
            boolean value = stopService(new Intent(getApplicationContext(), PTTApplicationService.class));
            AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "The stopservice value recieved in catch block of KillAppService: " + value);
            AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "Exception in KillAppService" + e);
        }
    }

    /**
     * Window flags must be changed on the UI thread. The catch only covers posting the Runnable,
     * not failures inside run.
     */
    public void keepScreenOn() {
        try {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    getWindow().addFlags(LayoutParams.FLAG_KEEP_SCREEN_ON);
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "------------Success in keepScreenOn-----");
                }
            });
        } catch (Exception e) {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "------------Error in keepScreenOn-----");
            e.printStackTrace();
        }
    }

    public void addWindowFlags() {
        try {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    getWindow().addFlags(
                            LayoutParams.FLAG_TURN_SCREEN_ON | LayoutParams.FLAG_SHOW_WHEN_LOCKED | LayoutParams.FLAG_KEEP_SCREEN_ON);
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "------------Success in addWindowFlags-----");
                }
            });
        } catch (Exception e) {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "------------Error in addWindowFlags-----");
            e.printStackTrace();
        }
    }

    public void clearScreenOn() {
        try {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    getWindow().clearFlags(LayoutParams.FLAG_KEEP_SCREEN_ON);
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "------------Success in clearScreenOn-----");
                }
            });
        } catch (Exception e) {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "------------Error in clearScreenOn-----" + e.getMessage());
        }
    }

    /**
     * On lock-screen-alert devices, the alert-on-lock-screen state is kept while alerts remain
     * queued. Other devices always clear it.
     */
    public void clearWindowFlags() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (DeviceSpecificConfiguration.isLockScreenAlertDevice()) {
                    if (PocAlertQueue.getInstance().getAlertCount() == 0) {
                        KeyguardState.getInstance().setAlertOnLockScreen(false);
                    }
                } else {
                    KeyguardState.getInstance().setAlertOnLockScreen(false);
                }
                getWindow().clearFlags(LayoutParams.FLAG_SHOW_WHEN_LOCKED | LayoutParams.FLAG_DISMISS_KEYGUARD | LayoutParams.FLAG_TURN_SCREEN_ON
                        | LayoutParams.FLAG_KEEP_SCREEN_ON);
                AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "In clearWindowFlags");
            }
        });

    }

    /**
     * lockState is forced true while alert-on-lock-screen is set. Otherwise it is the real
     * keyguard state.
     */
    private void showPocAlert() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                AppLogger.writeTagHeader(AppLogger.cuiTag, AppLogger.pluginUiTag, AppLogger.pltUiTag, "CALLED RECEIVER_IPA_OR_MISSED_CALL_ALERT");

                CallLogEntry alert = PocAlertQueue.getInstance().peekLastAlert();

                KeyguardState gaurdManager = KeyguardState.getInstance();
                final boolean lockState;
                if (!KeyguardState.getInstance().getAlertOnLockScreen()) {
                    lockState = gaurdManager.isDeviceLocked();
                } else {
                    lockState = true;
                }
                AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "---------Lock state is lockState ---" + lockState);

                JSONObject data = JsonConverter.callAlertToJson(alert, lockState);
                // The JSON object is placed into the script through its toString form.
                JsBridge.getInstance().callJsFunction("javascript:PocAlert.displayPocAlert(" + data + ")");

                // The pending alert goes to the secondary display only when it is supported and
                // not suppressed.
                if (GlobalSettingsAgent.secondaryDisplaySupported && !GlobalSettingsAgent.pendingAlertSuppressed) {
                    APIAgent.getInstance().showPendingAlert();
                }

            }
        });

    }

    /**
     * Show Poc alert
     */
    public void showPoCAlertDialog() {
        // This only marks the alert as shown. It displays nothing by itself.
        AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "showPoCAlertDialog start mIsPocAlertShown : " + pocAlertShown);
        pocAlertShown = true;
        AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "showPoCAlertDialog End mIsPocAlertShown : " + pocAlertShown);
    }

    public void onAlertDialogRemoved(boolean isCall, boolean isDismiss) {
        AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity",
                "-----------onAlertDialogRemoved isActivityCameFromBackground----------" + KeyguardState.getInstance().isActivityCameFromBackground("onAlertDialogRemoved") + "--isCall --"
                        + isCall);
        AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "------------- PoCAlertQueue.getSingletonObject().size() Before : " + PocAlertQueue.getInstance().getAlertCount());
        // Tone and audio focus are released in every case except dual alert mode with a dismiss
        // that is not a call.
        if (BuildFlags.dualAlertMode == false || (BuildFlags.dualAlertMode == true && (isDismiss == false || isCall == true))) {
            APIAgent.resetTonePlay();
            ((AudioManager) appContext.getSystemService(AUDIO_SERVICE)).abandonAudioFocus(null);
        }

        // The last queued alert is kept on a dismiss. With a count of 1 and isDismiss true,
        // nothing is removed and the count stays 1, so the branch below shows that same alert
        // again.
        if (!(isDismiss && PocAlertQueue.getInstance().getAlertCount() == 1)) {
            PocAlertQueue.getInstance().removeAlert();
        }

        AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "------------- onAlertDialogRemoved mIsPocAlertShown : " + pocAlertShown);
        AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "------------- PoCAlertQueue.getSingletonObject().size() After: " + PocAlertQueue.getInstance().getAlertCount());
        if (PocAlertQueue.getInstance().getAlertCount() > 0) {
            PocAlertQueue.getInstance().showLastAlert();

            // In dual alert mode only showLastAlert runs. Otherwise the repeat alarm is also
            // cancelled and the next alert is pushed to the web UI.
            if (!BuildFlags.dualAlertMode) {
                UIController.getInstance().cancelRepeatAlarm();
                AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "------------- onAlertDialogRemoved Size : "
                        + PocAlertQueue.getInstance().getAlertCount() + " --- mIsPocAlertShown --- " + pocAlertShown);

                showPocAlert();
            }

        } else {
            // With the queue empty, the call alert notification is cleared, except on a dismiss in
            // dual alert mode.
            if (BuildFlags.dualAlertMode) {
                if (!isDismiss) {
                    AppNotifications.clearCallAlertNotification(getApplicationContext());
                }
            } else if (!BuildFlags.dualAlertMode) {
                AppNotifications.clearCallAlertNotification(getApplicationContext());
            }
            UIController.getInstance().cancelRepeatAlarm();
            if (GlobalSettingsAgent.secondaryDisplaySupported) {
                SecondaryDisplayNotificationManager.getInstance().cancelNotification(2);
            }

            // Window flag cleanup, the move to background and the reset of pocAlertShown are
            // skipped only in dual alert mode when the device is locked and the alert was
            // dismissed.
            if (!(BuildFlags.dualAlertMode) || (!(KeyguardState.getInstance().isDeviceLocked()) || !(isDismiss))) {

                if (!isCall) {
                    clearWindowFlags();
                }

                // The app goes back to the background only if it was brought forward from the
                // background, and never for a call, which leaves the UI in front.
                if (KeyguardState.getInstance().isActivityCameFromBackground("onAlertDialogRemoved")) {
                    if (!isCall) {

                        pushToBackground();
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "-----------Pushed app to background----------");
                    }

                }

                pocAlertShown = false;
            }
        }

    }

    /**
     * While the keyguard restricts input, the lock screen window flags are dropped and the task
     * moves back.
     */
    public void checkKeyguard() {
        if (keyguardManager == null) {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "----------------ManageKeyguard initialize---------------");
            keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
        }
        if (keyguardManager.inKeyguardRestrictedInputMode()) {
            clearWindowFlags();
            pushToBackground();
        }
    }

    public void pushToBackground()
    {
        // true moves the whole task even when this activity is not its root.
        moveTaskToBack(true);
        // This records that the app is no longer in front, for KeyguardState.
        KeyguardState.getInstance().setAppState(false);
    }
}
