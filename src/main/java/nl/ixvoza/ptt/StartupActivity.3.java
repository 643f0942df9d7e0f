package nl.ixvoza.ptt;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import com.fenmezo.PTTApplicationService;
import com.fenmezo.PocApplication;
import com.fenmezo.kap.accessory.AccessoryEventsReceiver;
import com.telralor.bluetooth.MOSEventHandler;
import java.io.File;
import java.util.List;
import nl.ixvoza.ptt.receivers.BTRSMKeyReceiver;
import nl.ixvoza.ptt.receivers.BluetoothHeadsetStateReceiver;
import nl.ixvoza.ptt.receivers.MobileAPIReceiver;
import nl.ixvoza.ptt.receivers.UserSwitchReceiver;

import obfuscated.ICDE;
import obfuscated.BLEServiceManager;
import obfuscated.BtRfcommManager;
import obfuscated.ContactSyncManager;
import obfuscated.APIAgent;
import obfuscated.AppDownloadManager;
import obfuscated.DeviceSpecificConfiguration;
import obfuscated.ApiManager;
import obfuscated.AlarmScheduler;
import obfuscated.CrashHandler;
import obfuscated.UIController;
import obfuscated.ImageColorDBHelper;
import obfuscated.BuildFlags;
import obfuscated.AudioRouting;
import obfuscated.ConfigFilesCopier;
import obfuscated.GlobalSettingsAgent;
import obfuscated.KeyguardState;
import obfuscated.AppLogger;
import obfuscated.PocMisc;
import obfuscated.PocBroadcastUtils;
import obfuscated.SettingsMgr;
import obfuscated.UiEventStateMachine;
import obfuscated.JsBridge;
import obfuscated.InterfaceRegistry;
import obfuscated.InterfaceType2;

import org.apache.cordova.CordovaActivity;

@SuppressLint("NewApi")
public class StartupActivity extends CordovaActivity implements ComponentCallbacks, View.OnTouchListener {

    private static String pendingAction;
    public JsBridge appController;
    private Context appContext = null;
    private boolean isContentViewSet = false;
    private final int keyCodeCamera;
    private final int keyCodeBack;
    private final int firstStartupFlag;
    private final String logTag;
    private String lastIntentAction;
    private boolean accessoryActive;
    private boolean resumeFlag;
    String stringLocale;
    private List<Integer> grantedResults;
    private boolean isTouch;
    private final int permissionRequestCode;
    boolean allPermissionsGranted;
    int androidApiLevel;
    boolean autoLoginEnabled;
    boolean bootCompleted;
    private boolean useIoRoleOnTop;
    public MobileAPIReceiver mobileApiReceiver;
    public BluetoothHeadsetStateReceiver bluetoothHeadsetReceiver;
    BroadcastReceiver mDozeModeListner;
    private BroadcastReceiver mAppStartedInBackgroundReceiver;
    private final BroadcastReceiver mScreenStateListner;
    private final MOSEventHandler mosEventHandler;
    private final AccessoryEventsReceiver mAccessoryReceiver;
    private final BTRSMKeyReceiver btRsmKeyReceiver;
    private final BroadcastReceiver mEarPieceStatusChangeListener;
    private final BroadcastReceiver mBluetoothAccessaryStatusChangeListener;
    private BroadcastReceiver mAppStopReceiver;
    private final ServiceConnection serviceConnection;
    private final BroadcastReceiver mFlipEventIntentReceiver;
    private final BroadcastReceiver externalSpeakerKeyReceiver;
    private final BroadcastReceiver externalFuncKeyReceiver;
    private final BroadcastReceiver endKeyReceiver;
    private final BroadcastReceiver mgetSelectedIndexReceiver;

    private boolean startAndBindService() {

        AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "------- starting service ----");

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O
                && GlobalSettingsAgent.getInstance().isActivated()) {
            this.startForegroundService(new Intent(PocApplication.appContext, PTTApplicationService.class));
        } else {
            this.startService(new Intent(PocApplication.appContext, PTTApplicationService.class));
        }

        AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "------- Binding service ----");
        boolean value = this.bindService(new Intent(PocApplication.appContext, PTTApplicationService.class),
                serviceConnection, Context.BIND_AUTO_CREATE);
        return value;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        try {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "-------Entering onCreate()------");
            AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity",
                    "-------Entering onCreate() within isAppRestartFeatureSupported : -true");

            ICDE CDEEngineMgr = (ICDE) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CDE_INTERFACE);

            if (((CDEEngineMgr != null && CDEEngineMgr.getPriority() != 1))
                    || (((PocApplication) getApplication()).isServiceBound()))
            {

                if(PocMisc.getInstance().isAppInitialized()) {
                    GlobalSettingsAgent.isActivityRestarted = true;
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity",
                            "-------Entering onCreate() isActivityRestarted : -" + GlobalSettingsAgent.isActivityRestarted);
                }
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                setTheme(R.style.PTTCustomTheme2);
            } else {
                setTheme(R.style.PTTCustomTheme);
            }
            super.onCreate(savedInstanceState);
            APIAgent.getInstance().logMemoryUsage();

            if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                super.init();
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setContentView(R.layout.main);

            }

            appContext = PocApplication.appContext;

            if (DeviceSpecificConfiguration.isNotTC55OrPtm()) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }

            GlobalSettingsAgent.startupActivityCreated = true;
            boolean isTablet = DeviceSpecificConfiguration.isTabletContext(getApplicationContext());
            if (!isTablet) {
                AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "----orientation set to portrait-----");
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

            SettingsMgr.getInstance().setContext(appContext);
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestMissingPermissions();
            } else {
                taskOnCreate2();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (getApplicationContext().getPackageName().equals("com.telefonica.ptt")) {

            // Install the app's own uncaught exception handler for this package
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(StartupActivity.this));
        }

    }

    private void taskOnCreate2() {

        try {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "-------Entering taskOnCreate()------" + bootCompleted);
            if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT && !useIoRoleOnTop) {
                AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity",
                        "-------XWalk is not loaded. Returning taskOnCreate()------" + bootCompleted);
                initWithoutXWalk();
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!arePermissionsGranted()) {
                    requestMissingPermissions();
                    return;
                } else if (bootCompleted == true) {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity",
                            "------- Returning as isTaskOnCreateCalled ----" + bootCompleted);
                    return;
                }
                bootCompleted = true;
            }

            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                super.init();
            }

            Configuration config = new Configuration(getResources().getConfiguration());
            String lang = config.locale.getLanguage();
            stringLocale = lang;

            /* clean up web view local storage */
            File file_o = new File("/data/data/" + getApplicationContext().getPackageName()
                    + "/app_database/localstorage");
            if (file_o.exists()) {
                deleteRecursively(file_o);
            }
            File file_KitKat = new File("/data/data/" + getApplicationContext().getPackageName()
                    + "/app_webview/Local Storage");
            if (file_KitKat.exists()) {
                deleteRecursively(file_KitKat);
            }

            AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "-------PoCMacro.oneTouchPttKeyAction------true");

            if (!GlobalSettingsAgent.isActivityRestarted) {

                ApiManager.getInstance().setContext(appContext);
                AlarmScheduler.getInstance().setContext(getApplicationContext());
                BLEServiceManager.getInstance().setContext(appContext);
                BtRfcommManager.getInstance().setContext(appContext);
                KeyguardState.getInstance().setContext(appContext);
                KeyguardState.getInstance().initKeyguardManager();
                GlobalSettingsAgent.getInstance().setContext(appContext);
                GlobalSettingsAgent.getInstance().enableWiredAccessorySupport();
                GlobalSettingsAgent.getInstance().initAvatarPath();
                GlobalSettingsAgent.getInstance().applyLogLevel();
                UIController.getInstance().setContext(appContext);
                AudioRouting.getInstance().setContext(appContext);
                AppDownloadManager.getInstance().setContext(appContext);

                ApiManager.getInstance().startAgent();

                APIAgent.getInstance().registerAccessibilityListener();

                ContactSyncManager.Companion.getInstance().setContext(getApplicationContext());
            }

            ApiManager.getInstance().setActivity(this);
            this.isTouch = DeviceSpecificConfiguration.isTouchScreenDevice();

            if (!this.isTouch) {
                grantedResults = DeviceSpecificConfiguration.getSupportedKeyCodes(DeviceSpecificConfiguration
                        .getModel());

                BuildFlags.supportedKeysEnabled = false;
            }

            WebView wv = null;
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                wv = (WebView) appView.getEngine().getView();
            }
            if (wv != null) {
                wv.setOnTouchListener(this);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                    if (Build.MODEL.contains("AX1030")) {
                        wv.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    } else {
                        wv.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                    }
                }

                if (Build.VERSION.SDK_INT < 14) {
                    wv.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
                } else {

                    wv.getSettings().setTextZoom(100);

                }
                if (DeviceSpecificConfiguration.isMotoE2OrS50c()) {
                    wv.setTransitionGroup(true);
                }
            }

            if (GlobalSettingsAgent.isActivityRestarted) {
                if (DeviceSpecificConfiguration.getModel().contains("RG310")) {
                    super.loadUrl("file:///android_asset/www/main.html?istouch=" + isTouch);
                } else {
                    super.loadUrl("file:///android_asset/www/index.html?istouch=" + isTouch);
                }
                isContentViewSet = true;
            } else {
                if (((PocApplication) getApplication()).isServiceBound() || UiEventStateMachine.getInstance().isLaunchRequest()) {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "Duplicate Activity, Do not load UI");
                } else {
                    if (DeviceSpecificConfiguration.getModel().contains("RG310")) {
                        super.loadUrl("file:///android_asset/www/main.html?istouch=" + isTouch);
                    } else {
                        super.loadUrl("file:///android_asset/www/index.html?istouch=" + isTouch);
                    }
                    isContentViewSet = true;
                }
            }



            setVolumeControlStream(AudioManager.STREAM_RING);


            AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity",
                    "----------- Is App Launched is " + UiEventStateMachine.getInstance().isLaunchRequest()
                            + "--Service Bound Status is "
                            + ((PocApplication) getApplication()).isServiceBound());
            appController = JsBridge.getInstance();

            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                appController = JsBridge.getInstance();
                appController.attach(appView);
            }
            logWebViewInfo();

            if ((wv != null) && (Build.VERSION.SDK_INT < 18)) {
                wv.getSettings().setPluginState(WebSettings.PluginState.OFF);
            }
            ImageColorDBHelper.setContext(appContext);
            ImageColorDBHelper.getInstance();

            AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "------------ First time app launched");

            if (((PocApplication) getApplication()).isServiceBound()) {
            }
            if (UiEventStateMachine.getInstance().isLaunchRequest()) {
            }


            ApiManager.getInstance().startAgent();

            if (androidApiLevel >= 14) {
                try {
                    BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
                    int headsetConnectionState = btAdapter.getProfileConnectionState(BluetoothProfile.HEADSET);
                    int a2dpConnectionState = btAdapter.getProfileConnectionState(BluetoothProfile.A2DP);

                    if ((headsetConnectionState != BluetoothHeadset.STATE_CONNECTED)
                            && (a2dpConnectionState != BluetoothProfile.STATE_CONNECTED)) {

                        AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "----------BT CONNECTION STATE : Not connected---------");
                        ApiManager.getInstance().setBluetoothConnected(false);
                    } else {
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "----------BT CONNECTION STATE : Connected---------");
                        ApiManager.getInstance().setBluetoothConnected(true);
                    }
                } catch (Exception ex) {
                    AppLogger.logVerboseFormat("nl.ixvoza.ptt.StartupActivity", "----------Error! While fetching BT connection state---------", ex);
                    ex.printStackTrace();
                }
            }

            UiEventStateMachine.getInstance().setLaunchRequest(true);

            this.registerReceiver(mAccessoryReceiver, new IntentFilter("kod.accessory"));

            PocBroadcastUtils.registerReceiver2(getApplicationContext(), mosEventHandler, new IntentFilter(
                    "com.fenmezo.mos.event.actions"));

            IntentFilter mIntentFilter = new IntentFilter();

            mIntentFilter.addAction("nl.ixvoza.ptt.action.app_staarted_in_background");
            PocBroadcastUtils.registerReceiver2(getApplicationContext(), mAppStartedInBackgroundReceiver, mIntentFilter);

            IntentFilter mBTRSMKeyReceiverFilter = new IntentFilter();
            mBTRSMKeyReceiverFilter.addAction("android.bluetooth.headset.action.VENDOR_SPECIFIC_HEADSET_EVENT");
            mBTRSMKeyReceiverFilter.addCategory("android.bluetooth.headset.intent.category.companyid.85");
            this.registerReceiver(btRsmKeyReceiver, mBTRSMKeyReceiverFilter);

            updateFlipState();

            IntentFilter mSpecialkeyFilter = new IntentFilter();
            mSpecialkeyFilter.addAction("com.fenmezo.intent.action.EXTERNAL_FUNC1_KEY_BUTTON");
            this.registerReceiver(externalFuncKeyReceiver, mSpecialkeyFilter);
            AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "------- externalKeysIntentReceiver is registered.");

            IntentFilter mEndKeyfilter = new IntentFilter();
            mEndKeyfilter.addAction("com.kyocera.android.intent.action.POWER_END_SHORT_PRESS");
            this.registerReceiver(endKeyReceiver, mEndKeyfilter);
            AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "------- endKeyIntentReceiver is registered.");

            if (DeviceSpecificConfiguration.isKyoceraEModel()) {
                IntentFilter mDevicePTTPressedfilter = new IntentFilter();
                mDevicePTTPressedfilter.addAction("com.kyocera.android.intent.action.PHONE_SPEAKER_KEY");
                this.registerReceiver(externalSpeakerKeyReceiver, mDevicePTTPressedfilter);
                AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "------- Broadcast Receiver for externalSpeakerKeyIntentReceiver " +
                        " is registered.");
            }

            // if the UI is ready by any chance, don't copy the files.
            if (!UiEventStateMachine.getInstance().isReady()) {
                if (!GlobalSettingsAgent.isActivityRestarted) {
                    ConfigFilesCopier.getInstance().copyConfigFiles2(appContext);
                }
            }

            if (!GlobalSettingsAgent.isActivityRestarted) {
                AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "----------parsing custom config xml---------");
                loadFenmezoConfig();
                AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "---------------onCreate Library Service------------------ ");
            }
            AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "---------------onCreate Library Service------------------ ");

            if (DeviceSpecificConfiguration.isForceDataDisabled()) {
                BuildFlags.forceDataSupported = false;
                AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "------- forceDataSupported value set to " + BuildFlags
                        .forceDataSupported);
            } else if (DeviceSpecificConfiguration.isFdsDisabledForVzw()) {
                BuildFlags.forceDataSupported = false;
                AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "------- forceDataSupported value set to " + BuildFlags
                        .forceDataSupported);
            }

            if (mScreenStateListner != null) {
                AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "----- Device Registering mScreenStateListner ----");
                IntentFilter mScreenStateFilter = new IntentFilter();
                mScreenStateFilter.addAction(Intent.ACTION_SCREEN_OFF);
                mScreenStateFilter.addAction(Intent.ACTION_SCREEN_ON);

                if (GlobalSettingsAgent.isFlipPhone) {
                    mScreenStateFilter.addAction("com.kyocera.android.intent.action.SUB_SCREEN_OFF");
                    mScreenStateFilter.addAction("com.kyocera.android.intent.action.SUB_SCREEN_ON");
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity",
                            "registerReceiver mScreenStateListner for ACTION_SUB_SCREEN_OFF/ACTION_SUB_SCREEN_ON");
                }

                this.registerReceiver(mScreenStateListner, mScreenStateFilter);
            }

            if (mAppStopReceiver != null) {
                AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "----- Registering App Stop Listener ----");
                IntentFilter filter = new IntentFilter();
                filter.addAction("nl.ixvoza.ptt.action.app_stop");
                PocBroadcastUtils.registerReceiver2(getApplicationContext(), mAppStopReceiver, filter);
            }

            if (DeviceSpecificConfiguration.isTabletOrNexus()) {
                UserSwitchReceiver mListenerProvider = new UserSwitchReceiver(getApplicationContext());
                IntentFilter filter = new IntentFilter();
                filter.addAction(Intent.ACTION_USER_BACKGROUND);
                filter.addAction(Intent.ACTION_USER_FOREGROUND);
                this.registerReceiver(mListenerProvider, filter);
            }

            if (GlobalSettingsAgent.isFlipPhone) {
                IntentFilter mDevicePTTPressedfilter = new IntentFilter();
                mDevicePTTPressedfilter.addAction("android.intent.action.CONFIGURATION_CHANGED");
                this.registerReceiver(mFlipEventIntentReceiver, mDevicePTTPressedfilter);
                AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "------- Broadcast Receiver for mFlipEventIntentReceiver " +
                        "is registered.");
                IntentFilter mgetSelectIndexfilter = new IntentFilter();
                mgetSelectIndexfilter.addAction("com.kyocera.intent.action.PTT_SELECTED_INDEX");
                this.registerReceiver(mgetSelectedIndexReceiver, mgetSelectIndexfilter);
                AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "------- mgetSelectedIndexReceiver is registered....");

            }

            mobileApiReceiver = new MobileAPIReceiver();
            appContext.registerReceiver(mobileApiReceiver, new IntentFilter("com.fenmezo.intent.action.mobileapi"));

            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Register for bluetooth connected or disconnected
                AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "Registering BluetoothHeadsetStateReceiver for Android O " +
                        "devices");
                bluetoothHeadsetReceiver = new BluetoothHeadsetStateReceiver();
                IntentFilter btIntent = new IntentFilter();
                btIntent.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
                btIntent.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
                btIntent.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
                btIntent.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
                appContext.registerReceiver(bluetoothHeadsetReceiver, btIntent);
            }
            resetState();

            restoreStateOnResume();

            if (!GlobalSettingsAgent.isActivityRestarted) {

                if (GlobalSettingsAgent.getInstance().isUseWifiEnabled() &&
                        (GlobalSettingsAgent.getInstance().isUseWifiEnabled() && ApiManager.getInstance().isWifiUp())) {

                } else {
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        if (GlobalSettingsAgent.networkRequestedInBackground) {
                            AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity",
                                    "----registerForKeeingMobileHighPriorUp" +
                                            ":Reset falg considering requested n/w in background----");
                            ApiManager.getInstance().stopIdleCheck();
                        }
                    }
                    ApiManager.getInstance().startIdleCheck();
                }
            } else {
                AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity",
                        "------ App restarted from RecentList No registerForKeeingMobileHighPriorUp------");
            }

            if (mEarPieceStatusChangeListener != null) {
                IntentFilter mExtWrdAccStatuschngLtner = new IntentFilter(
                        "nl.ixvoza.ptt.action.wired_accessary_state_changed");
                PocBroadcastUtils.registerReceiver2(getApplicationContext(), mEarPieceStatusChangeListener,
                        mExtWrdAccStatuschngLtner);
                AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity",
                        "------- Broadcast Receiver for mEarPieceStatusChangeListener is registered.");
            }

            if (mBluetoothAccessaryStatusChangeListener != null) {
                IntentFilter mBTAccStatuschngLtner = new IntentFilter("nl.ixvoza.ptt.action.bt_accessory_state_change");
                PocBroadcastUtils.registerReceiver2(getApplicationContext(), mBluetoothAccessaryStatusChangeListener,
                        mBTAccStatuschngLtner);
                AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity",
                        "------- Broadcast Receiver for mBluetoothAccessaryStatusChangeListene is registered.");
            }


            if (PocMisc.getInstance().isAppInitialized() && UiEventStateMachine.getInstance().getState() != -1) {
            }
            boolean value = startAndBindService();

            ((PocApplication) getApplication()).setServiceBound(true);

            AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity",
                    "---------Bind to service  for the very first time --------" + value);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                registerReceiver(mDozeModeListner, new IntentFilter("android.os.action.DEVICE_IDLE_MODE_CHANGED"));
                AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "---------Registred for Doze mode --------");

                autoLoginEnabled = false;

                PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
                boolean isIgnoringBatteryOptimizations = pm.isIgnoringBatteryOptimizations(getPackageName());
                AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity",
                        "-------isIgnoringBatteryOptimizations ? --------" + isIgnoringBatteryOptimizations +
                                getPackageName());
                boolean isDeviceIdle = pm.isDeviceIdleMode();
                AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "-----isDeviceIdle :  --------" + isDeviceIdle);
                if (isDeviceIdle) {
                    AlarmScheduler.dozeMode = true;
                }
            }
            AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "-------Exiting taskOnCreate()------");

            //set Call priority in settingsMgr
            if (BuildFlags.callPriorityEnabled) {
                String callprority = SettingsMgr.getInstance().getCallPriority();
                // store call priority in settings mgr
                SettingsMgr.getInstance().setCallPriority(callprority);
            }

            //set PttKey assignment in settingsMgr
            if (BuildFlags.pttKeyUserAssignEnabled) {
                pendingAction = SettingsMgr.getInstance().getPttKeyUserAssign();
                if (pendingAction == null) {
                    pendingAction = "2";
                    // store the default assignment in settings mgr
                    SettingsMgr.getInstance().setPttKeyUserAssign(pendingAction);
                }
            }

            //set Audioprofile in settingsmgr
            if (BuildFlags.audioProfileEnabled) {
                String audioprofile = SettingsMgr.getInstance().getAudioProfile();
                int audioMode = DeviceSpecificConfiguration.getDefaultAudioMode();
                int audioSource = DeviceSpecificConfiguration.getDefaultStreamType();
                int audioStream = DeviceSpecificConfiguration.getDefaultAudioStream2();
                // no profile stored yet
                if(audioprofile == null){
                    if (audioMode == 3 && audioSource == 1
                            && audioStream == AudioManager.STREAM_VOICE_CALL) {
                        SettingsMgr.getInstance().setAudioProfile("0");
                    }
                    else if (audioMode == 3 && audioSource == 7
                                && audioStream == AudioManager.STREAM_VOICE_CALL) {
                        SettingsMgr.getInstance().setAudioProfile("1");
                    }
                    else if (audioMode == 2 && audioSource == 1
                                && audioStream == AudioManager.STREAM_VOICE_CALL) {
                        SettingsMgr.getInstance().setAudioProfile("2");
                    }
                    else if (audioMode == 2 && audioSource == 1
                                && audioStream == AudioManager.STREAM_MUSIC) {
                        SettingsMgr.getInstance().setAudioProfile("3");
                    }
                    else if (audioMode == 3 && audioSource == 1
                                && audioStream == AudioManager.STREAM_MUSIC) {
                        SettingsMgr.getInstance().setAudioProfile("4");
                    }
                    else{
                        SettingsMgr.getInstance().setAudioProfile("0");
                    }
                }

            }

        } catch (Exception e) {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "-------Exception:taskOnCreate()------" + e.getMessage());
        }
    }

}
