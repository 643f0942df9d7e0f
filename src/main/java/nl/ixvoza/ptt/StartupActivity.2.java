package nl.ixvoza.ptt;
import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.ComponentCallbacks;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import com.fenmezo.PocApplication;
import com.fenmezo.kap.accessory.AccessoryEventsReceiver;
import com.telralor.bluetooth.MOSEventHandler;
import java.util.List;
import nl.ixvoza.ptt.receivers.BTRSMKeyReceiver;
import nl.ixvoza.ptt.receivers.BluetoothHeadsetStateReceiver;
import nl.ixvoza.ptt.receivers.MobileAPIReceiver;

import obfuscated.ActionType;
import obfuscated.PresenceState;
import obfuscated.ContactService;
import obfuscated.CallSession;
import obfuscated.ApiManager;
import obfuscated.WiredHeadsetState;
import obfuscated.AlarmScheduler;
import obfuscated.UIController;
import obfuscated.BuildFlags;
import obfuscated.AppNotifications;
import obfuscated.GlobalSettingsAgent;
import obfuscated.KeyguardState;
import obfuscated.AppLogger;
import obfuscated.PocMisc;
import obfuscated.PocAlertQueue;
import obfuscated.PocBroadcastUtils;
import obfuscated.SecondaryDisplayNotificationManager;
import obfuscated.UiEventStateMachine;
import obfuscated.JsBridge;
import obfuscated.InterfaceRegistry;
import obfuscated.InterfaceType2;
import obfuscated.NetworkBearer;
import obfuscated.ClientType;

import org.apache.cordova.CordovaActivity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cordova host activity whose receivers turn platform, accessory and key broadcasts into UI
 * callbacks through JsBridge, and into floor requests and releases.
 */
@SuppressLint("NewApi")
public class StartupActivity extends CordovaActivity implements ComponentCallbacks, View.OnTouchListener {
    //custom Device key code
    public static final int b = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? (KeyEvent.keyCodeFromString("KEYCODE_HEADSETHOOK_PTT")) : 286;

    private static KeyguardManager keyguardManager = null;
    /**
     * Static, so it outlives a recreated activity within the process. serviceStateListener always
     * clears it on its first callback. serviceConnection, unless allowRepeatedServiceInit is set,
     * clears it too and returns once it is false. With that setting off, only whichever of the two
     * runs first can reach doInit.
     */
    private static boolean firstRun = true;
    private final int keyCodeCallStart = 220;
    private final int keyCodeCallEnd = 228;
    private final int keyCodePttDown = 223;
    private final int keyCodeWakeUp = 224;
    private final int callKeyCode = 230;
    private final int endCallKeyCode = 223;
    private final int cameraKeyCode = 211;
    private final int keyCodeCustom = 303;
    private final int keyCodeNavigateNext = 260;
    private final int keyCodeBack = 191;
    private final int firstStartupFlag = 165;
    private final int keyCodeCamera = 231;
    private final String callerTag = "TEMP_AVATAR_IMAGE.jpg";

    private Context appContext = null;
    private boolean contentViewSet = false;
    private String cropSourceUri = "";

    private boolean isBackgrounded = false;
    public SharedPreferences preferences = null;
    private boolean accessoryActive = false;
    private boolean appInitialized = false;

    private long keyDownTime = 0;
    private long keyUpTime = 0;

    private boolean isAppVisible = false;
    private boolean readyFlag = true;

    private final String instanceId = null;
    private final Handler handler2 = new Handler();
    String deniedPermissionsText = null;
    private List<Integer> grantedResults = null;
    private boolean callStateIdle = false;
    private final int accessoryTypeHeadset = 1;
    private final int accessoryTypeBluetooth = 2;
    private final int accessoryTypeDevice = 3;
    private final int accessoryTypeSource = 4;
    private final int accessoryTypeCall = 6;
    private final int accessoryTypeFlip = 7;
    private final int accessoryTypeEnd = 8;
    boolean allPermissionsGranted = true;
    int androidApiLevel = Build.VERSION.SDK_INT;
    boolean autoLoginEnabled = true;
    boolean bootCompleted = false;
    private Uri mediaStoreImageUri = null;
    private boolean isActionPending = false;
    private boolean cameraPermissionAsked = false;

    public MobileAPIReceiver mobileApiReceiver = null;
    public BluetoothHeadsetStateReceiver bluetoothHeadsetReceiver = null;
    /**
     * Reacts to device idle changes. On entering idle without a battery-optimisation exemption, an
     * initialised app is logged out through the UI. With the exemption, the app enters its own
     * doze handling instead.
     */
    BroadcastReceiver dozeModeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            AppLogger.logDebugFormat(getClass().getSimpleName(), "-----DozemodeReceiver : OnReceive() --------" + intent.getAction());
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            boolean isDeviceIdle = pm.isDeviceIdleMode();
            AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "-----isDeviceIdle :  --------" + isDeviceIdle);

            boolean isIgnoringBatteryOptimizations = pm.isIgnoringBatteryOptimizations(getPackageName());
            AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "-----isIgnoringBatteryOptimizations for  " + getPackageName() + " :  --------" + isIgnoringBatteryOptimizations);

            boolean isDeviceInteractive = pm.isInteractive();
            AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "-----isDeviceInteractive??---" + isDeviceInteractive);

            if (isDeviceIdle) {
                if (!isIgnoringBatteryOptimizations) {
                    if (PocMisc.getInstance().isAppInitialized()) {
                        AppLogger.logDebugFormat(getClass().getSimpleName(), "-----Called Logout as app not whitelisted -----");
                        final String uiCB = "javascript: CdeLifeCycleCB.forceLogoutReqCB()";
                        JsBridge.getInstance().callJsFunction(uiCB);
                    }
                } else {
                    // The dozeMode flag makes repeated idle broadcasts take the M wake lock and
                    // recheck alarms only once. The branch below releases the lock when the device
                    // leaves idle.
                    if (!AlarmScheduler.dozeMode) {
                        AlarmScheduler.dozeMode = true;
                        UIController.getInstance().acquireAndroidMWakeLock();
                        AlarmScheduler.getInstance().checkRunningAlarms();
                    }
                }

            } else {
                // Doze handling ends only when the device is both not idle and interactive. A
                // non-idle broadcast with the screen off leaves dozeMode and the wake lock as they
                // are.
                if (isDeviceInteractive) {
                    AlarmScheduler.dozeMode = false;
                    UIController.getInstance().releaseAndroidMWakeLock();
                    AlarmScheduler.getInstance().checkRunningAlarms();
                }
            }
        }
    };

    /**
     * Runs only for the started-in-background action. It marks state restoration and reports
     * background and lock state to the UI. It then either asks for manual login, if the user
     * logged out manually, or starts the app.
     */
    private BroadcastReceiver appUiReadyReceiver = new BroadcastReceiver() {

        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltUiTag, "CALLED mAppUIReadyListener");
            AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "--------------- mAppUIReadyListener called, action = " + action);
            if (action.equals("nl.ixvoza.ptt.action.app_staarted_in_background")) {
                GlobalSettingsAgent.pocApplicationStateRestoreStatus = true;
                AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "mAppUIReadyListener is Locked" + KeyguardState.getInstance().isDeviceLocked());
                AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "mAppUIReadyListener isPocAppOnForeground() " + ApiManager.getInstance().isPocAppOnForeground());
                // The first argument is the inverse of isPocAppOnForeground, so true means the app
                // is in the background. The second is the current lock state.
                String uiCB = "javascript: CdeLifeCycleCB.applicationBackgroundStateChangeCB(" + (ApiManager.getInstance().isPocAppOnForeground() ? false : true) + "," + KeyguardState.getInstance().isDeviceLocked() + ")";
                JsBridge.getInstance().callJsFunction(uiCB);
                boolean ismanualLogedout = UIController.getInstance().isManualLogout();
                if (ismanualLogedout) {
                    uiCB = "javascript: CdeLifeCycleCB.manualLoginReqCB()";
                    JsBridge.getInstance().callJsFunction(uiCB);
                } else {
                    startApp();
                }
            }
        }
    };

    /**
     * Answers the PTT-plus state query with a ptt_state broadcast. When the DRX library is
     * supported and its feature bit is on, no reply is sent at all.
     */
    private final BroadcastReceiver pttPlusStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {


            String action = intent.getAction();
            AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "action =  " + action);


            if (action.equals("com.fenmezo.vzw.GET_PTT_PLUS_STATE")) {


                if (((PocApplication) getApplicationContext()).isDrxSupported() && GlobalSettingsAgent.getInstance().isDrxFeatureBitEnabled()) {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "--------- Not required to send response to Lite client as InstaDRX library exist");
                } else {
                    int st = UiEventStateMachine.getInstance().getState();
                    NetworkBearer bearerType = null;
                    CallSession pocEngineManager = (CallSession) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CDE_INTERFACE);
                    if (pocEngineManager != null) {
                        bearerType = pocEngineManager.getMediaState();
                    }
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "------bearerType is -----" + bearerType);
                    Intent resp = new Intent("com.fenmezo.vzw.ptt_plus_state");


                    // The reply is true only when all three tests pass: the state machine is in 2
                    // or 5, the network count is 13, and the media bearer is 3G. If the CDE
                    // interface is absent, bearerType stays null and the reply is false.
                    if ((st == 2 || st == 5) && ApiManager.getInstance().getNetworkCount() == 13 && (bearerType == NetworkBearer.ENUM_NETWORK_BEARER_3G)) {

                        resp.putExtra("com.fenmezo.vzw.ptt_state", true);
                    } else {
                        resp.putExtra("com.fenmezo.vzw.ptt_state", false);
                    }


                    sendBroadcast(resp);

                    AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "sendBroadcasted");
                }
            }

        }

    };

    /**
     * Any exception is swallowed without logging. A null action or a failing call simply ends
     * handling for that broadcast.
     */
    private final BroadcastReceiver screenStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (intent != null) {
                    final String actionReceived = intent.getAction();
                    if (actionReceived.equals("android.intent.action.SCREEN_OFF")) {
                        hideKeyboard();
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "--------- Intent.ACTION_SCREEN_OFF -----------");
                        GlobalSettingsAgent.IS_SCREEN_DISPLAY_OFF = true;
                        if (!GlobalSettingsAgent.isFlipDevice) {
                            // Window flags are cleared only when all of these hold: the device is
                            // not a flip device, the flags are set, no alert is queued, and the
                            // keyguard is locked. While any alert is queued the flags stay set
                            // across screen off.
                            if (GlobalSettingsAgent.lockScreenFlagsSet && PocAlertQueue.getInstance().getAlertCount() == 0) {
                                if (KeyguardState.getInstance().isDeviceLocked()) {
                                    clearWindowFlags();
                                    GlobalSettingsAgent.lockScreenFlagsSet = false;
                                }
                            }
                            // On sub-screen devices with the flip closed, screen off resets
                            // IS_ALERT_POSTED. This is the same reset the SUB_SCREEN_OFF branch
                            // performs.
                            if (GlobalSettingsAgent.isSubScreenSupported && !GlobalSettingsAgent.isFlipOpened)
                                GlobalSettingsAgent.IS_ALERT_POSTED = false;
                        }
                        // The screen-off state is passed to ApiManager for both flip and non-flip
                        // devices.
                        ApiManager.getInstance().setScreenOn(false);
                    } else if (actionReceived.equals("android.intent.action.SCREEN_ON")) {
                        GlobalSettingsAgent.IS_SCREEN_DISPLAY_OFF = false;
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "--------- Intent.ACTION_SCREEN_ON -----------");
                        ApiManager.getInstance().setScreenOn(true);
                    } else if (actionReceived.equals("com.kyocera.android.intent.action.SUB_SCREEN_OFF")) {
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "--------- ACTION_SUB_SCREEN_OFF received-----------");
                        if (GlobalSettingsAgent.isSubScreenSupported && !GlobalSettingsAgent.isFlipOpened) {
                            GlobalSettingsAgent.IS_ALERT_POSTED = false;
                            AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "GlobalSettingsAgent.IS_ALERT_POSTED is reset to false");
                        }
                    } else if (actionReceived.equals("com.kyocera.android.intent.action.SUB_SCREEN_ON")) {
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "--------- ACTION_SUB_SCREEN_ON received -----------");
                    }
                }
            } catch (final Exception e) {
            }
        }
    };

    private final MOSEventHandler mosEventHandler = new MOSEventHandler();
    private final AccessoryEventsReceiver accessoryEventsReceiver = new AccessoryEventsReceiver();
    private final BTRSMKeyReceiver btRsmKeyReceiver = new BTRSMKeyReceiver();

    /**
     * Acts only when input is keyguard-restricted or the current action is not NORMAL; otherwise
     * headset key broadcasts are ignored. The key manager is created lazily on the first broadcast
     * and kept in the static field.
     */
    private final BroadcastReceiver headsetPttPressedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean isLock = false;
            String action = intent.getAction();
            if (keyguardManager == null) {
                AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "----------------ManageKeyguard initialize---------------");
                keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            }
            if (action != null) {
                AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "---------mHeadSetPTTPressedReceiver -----------" + action);
                AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "--------- GlobalSettingsAgent.IS_SCREEN_DISPLAY_OFF -----------" + GlobalSettingsAgent.IS_SCREEN_DISPLAY_OFF);
                ContactService mgr = (ContactService) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CALLS_INTERFACE);
                // Call state is refreshed on every broadcast, before the floor decision reads it.
                mgr.updateCallState();
                if (keyguardManager.inKeyguardRestrictedInputMode() || GlobalSettingsAgent.currentAction != ActionType.ENUM_ACTION_NORMAL) {
                    if (!PocMisc.getInstance().isKeyguardLockCheckEnabled()) {
                    }
                    if (action.equals("nl.ixvoza.ptt.action.headset_down_key_pressed")) {
                        // A down press is ignored in four cases: PTT is blocked, the client is an
                        // interop donor radio, the app is not initialised, or a PTT key is already
                        // down.
                        if (!ApiManager.getInstance().isPttBlocked() && GlobalSettingsAgent.getInstance().getClientType() != ClientType.ENUM_INTER_OP_DONOR_RADIO
                                && appInitialized && !GlobalSettingsAgent.isPttKeyDown) {
                            AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "-------mHeadSetPTTPressedReceiver acquireFloor ------");
                            // Floor requests made while the device is locked or the screen is off
                            // are marked as lock-state requests.
                            if (KeyguardState.getInstance().isDeviceLocked() || GlobalSettingsAgent.IS_SCREEN_DISPLAY_OFF) {
                                isLock = true;
                            }
                            // Source 1 is the same value passed to releaseFloor on headset up and
                            // on wired accessory disconnect.
                            acquireFloor(isLock, 1);
                        }
                    } else if (action.equals("nl.ixvoza.ptt.action.headset_up_key_pressed")
                            && GlobalSettingsAgent.getInstance().getClientType() != ClientType.ENUM_INTER_OP_DONOR_RADIO && appInitialized) {
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "-------mHeadSetPTTPressedReceiver acquireFloor ------");
                        releaseFloor(1);
                    }
                }
            }
        }
    };

    /**
     * Only the down action is handled, and it toggles. If isPttKeyDown is false the floor is
     * requested; otherwise the same down action releases it. The lock argument is the keyguard
     * state when the lock check is enabled, and the screen-off flag otherwise.
     */
    private final BroadcastReceiver devicePttKeyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context cxt, Intent intent) {
            try {
                if (intent.getAction().equalsIgnoreCase("nl.ixvoza.ptt.action.device_ptt_down_keypressed")) {
                    if (!GlobalSettingsAgent.isPttKeyDown) {
                        if (PocMisc.getInstance().isKeyguardLockCheckEnabled()) {
                            acquireFloor(KeyguardState.getInstance().isDeviceLocked(), 3);
                        } else {
                            acquireFloor(GlobalSettingsAgent.IS_SCREEN_DISPLAY_OFF, 3);
                        }
                    } else {
                        releaseFloor(3);
                    }
                }
            } catch (Exception e) {
                AppLogger.logVerboseFormat("nl.ixvoza.ptt.StartupActivity", "Error!", e);
            }
        }
    };

    /**
     * One-shot: it unregisters itself before reporting init success, so a repeated network-up
     * broadcast does not resend the callback. Clearing the waiting-for-network flag comes first.
     */
    private final BroadcastReceiver firstTimeNetworkUpReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String action = intent.getAction();
                if (action != null) {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "---- action = " + action);
                    if (action.equals("nl.ixvoza.ptt.action.first_time_network_up")) {
                        ApiManager.getInstance().setWaitingForNetwork(false);
                        PocBroadcastUtils.unregisterReceiver(getApplicationContext(), StartupActivity.this.firstTimeNetworkUpReceiver);
                        int density = ApiManager.getInstance().getDisplayInfo().getDensity();
                        boolean isActivated = GlobalSettingsAgent.getInstance().isActivated();
                        boolean isUseWifiEnabled = GlobalSettingsAgent.getInstance().isUseWifiEnabled();
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", " Density = " + density + " ; isActivated = " + isActivated + " isUseWifiEnabled " + isUseWifiEnabled);
                        JSONArray jsonArray = null;
                        try {
                            jsonArray = new JSONArray();
                            JSONObject json = new JSONObject();
                            json.put("density", density);
                            json.put("isActivated", isActivated);
                            json.put("usewifienabled", isUseWifiEnabled);
                            jsonArray.put(json);
                            AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", " JSON array data = " + jsonArray);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltUiTag, "CALLED onAppInitSuccessCB");
                        // jsonArray always holds one object, e.g.
                        // [{"density":320,"isActivated":true,"usewifienabled":false}]. If building
                        // it throws, the callback still runs and gets whatever the array holds by
                        // then.
                        final String uiCB = "javascript: CdeLifeCycleCB.onAppInitSuccessCB(" + jsonArray + ")";
                        JsBridge.getInstance().callJsFunction(uiCB);
                    }
                }
            } catch (Exception e) {
                AppLogger.logException("nl.ixvoza.ptt.StartupActivity", e);
            }
        }
    };

    /**
     * Only a disconnect while a PTT key is held matters. isPttKeyDown is cleared before
     * releaseFloor(1), so the device-key toggle and the headset-down check then see the key as up.
     */
    private final BroadcastReceiver wiredAccessoryStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equalsIgnoreCase("nl.ixvoza.ptt.action.wired_accessary_state_changed")) {
                String state = intent.getExtras().getString("nl.ixvoza.ptt.extra.wired_accessary_state_key");
                if (state.equalsIgnoreCase(WiredHeadsetState.ENUM_WIRED_HEADSET_DISCONNECTED.toString()) && GlobalSettingsAgent.isPttKeyDown) {
                    GlobalSettingsAgent.isPttKeyDown = false;
                    releaseFloor(1);
                }
            }
        }
    };

    /**
     * A held floor is released with source 2 when the Bluetooth link drops or the adapter turns
     * off. Other adapter states are ignored.
     */
    private final BroadcastReceiver btAccessoryStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equalsIgnoreCase("nl.ixvoza.ptt.action.bt_accessory_state_change")) {
                String state = intent.getExtras().getString("nl.ixvoza.ptt.extra.bt_accessary_state_key");
                if (state.equalsIgnoreCase("android.bluetooth.device.action.ACL_DISCONNECTED")) {
                    if (GlobalSettingsAgent.isPttKeyDown) {
                        GlobalSettingsAgent.isPttKeyDown = false;
                        releaseFloor(2);
                    }
                } else if (state.equalsIgnoreCase("android.bluetooth.adapter.action.STATE_CHANGED")) {
                    // If the STATE extra is missing, the default of 10 makes the event count as
                    // adapter off. A held PTT key is then released.
                    int btState = intent.getIntExtra("android.bluetooth.adapter.extra.STATE", 10);
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "-----------onReceive()--ACTION_STATE_CHANGED----------" + btState);
                    // 10 is BluetoothAdapter.STATE_OFF
                    if (btState == 10 && GlobalSettingsAgent.isPttKeyDown) {
                        GlobalSettingsAgent.isPttKeyDown = false;
                        releaseFloor(2);
                    }
                }
            }
        }
    };

    /**
     * Only the first service-state callback is handled, and the switch just logs it. Out of
     * service with no network shows the network-down dialog and waits for the initial network-up
     * broadcast. Any other state initialises at once.
     */
    private final PhoneStateListener serviceStateListener = new PhoneStateListener() {
        @Override
        public void onServiceStateChanged(ServiceState serviceState) {
            try {
                if (firstRun) {
                    int state = serviceState.getState();
                    switch (state) {
                        case ServiceState.STATE_IN_SERVICE:
                            AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "------------ STATE_IN_SERVICE -----------");
                            break;
                        case ServiceState.STATE_OUT_OF_SERVICE:
                            AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "------------ STATE_OUT_OF_SERVICE -----------");
                            break;
                        case ServiceState.STATE_EMERGENCY_ONLY:
                            AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "------------ STATE_EMERGENCY_ONLY -----------");
                            break;
                        case ServiceState.STATE_POWER_OFF:
                            AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "------------ STATE_POWER_OFF -----------");
                            break;
                        default:
                            break;
                    }
                    // firstRun is cleared and the listener removed before any init work starts.
                    // Later service-state callbacks are therefore ignored, and serviceConnection
                    // is held back as described for firstRun.
                    firstRun = false;
                    TelephonyManager telMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                    if (telMgr != null) {
                        telMgr.listen(this, PhoneStateListener.LISTEN_NONE);
                    }
                    if (state != ServiceState.STATE_IN_SERVICE && !ApiManager.getInstance().isNetworkAvailable()) {
                        ApiManager.getInstance().showNetworkDownDialog();
                        IntentFilter intentFilter = new IntentFilter();
                        intentFilter.addAction("nl.ixvoza.ptt.action.first_time_network_up_initial");
                        PocBroadcastUtils.registerReceiver(getApplicationContext(), StartupActivity.this.firstTimeNetworkUpInitialReceiver, intentFilter);
                        // The state machine is set to 3 while init waits for the network. An
                        // app-stop listener is registered so the app can still be exited from this
                        // state.
                        UiEventStateMachine.getInstance().setState(3);
                        if (StartupActivity.this.appStopReceiver != null) {
                            AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "----- Registering App Stop Listener ----");
                            IntentFilter filter = new IntentFilter();
                            filter.addAction("nl.ixvoza.ptt.action.app_stop");
                            PocBroadcastUtils.registerReceiver(getApplicationContext(), StartupActivity.this.appStopReceiver, filter);
                        }
                    } else {
                        doInit();
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "MainActivity doInit STATE_IN_SERVICE");
                    }
                }
            } catch (Exception e) {
                AppLogger.logException("nl.ixvoza.ptt.StartupActivity", e);
            }
        }
    };

    /**
     * One-shot: it unregisters itself, removes the network-down dialog, then runs doInit. Both
     * serviceStateListener and serviceConnection register it.
     */
    private final BroadcastReceiver firstTimeNetworkUpInitialReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String action = intent.getAction();
                if (action != null) {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "---- action = " + action);
                    if (action.equals("nl.ixvoza.ptt.action.first_time_network_up_initial")) {
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "---- mFirstTimeNetworkUpEventListenerInitial Removed Network Down Dialog ----- ");
                        PocBroadcastUtils.unregisterReceiver(getApplicationContext(), StartupActivity.this.firstTimeNetworkUpInitialReceiver);
                        ApiManager.getInstance().removeNetworkDownDialog();
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "MainActivity doInit called mFirstTimeNetworkUpEventListenerInitial");
                        doInit();
                    }
                }
            } catch (Exception e) {
                AppLogger.logException("nl.ixvoza.ptt.StartupActivity", e);
            }
        }
    };

    /**
     * The app_stop extra defaults to true. The offline presence notification is shown only when
     * requested and the client is activated. The call alert is always cleared, and the PTT
     * notification only when the build flag says so. killAppService runs last, after all
     * notification work.
     */
    private BroadcastReceiver appStopReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String action = intent.getAction();
                boolean isNotificationRfrshReq = intent.getBooleanExtra("nl.ixvoza.ptt.extra.app_stop", true);

                if (action != null) {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", " --- mAppStopReceiver --- " + action);
                    if (action.equals("nl.ixvoza.ptt.action.app_stop")) {
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", " --- APP EXIT --- " );

                        if (isNotificationRfrshReq && GlobalSettingsAgent.getInstance().isActivated()) {
                            AppNotifications.showPresenceNotification(getApplicationContext(), PresenceState.ENUM_PRESENCE_OFFLINE, true);
                        }

                        AppNotifications.clearCallAlertNotification(getApplicationContext());

                        if (BuildFlags.clearPttNotificationOnExit) {
                            AppNotifications.clearPttNotification(getApplicationContext());
                        }
                        killAppService();
                    }
                }
            } catch (Exception e) {
                AppLogger.logException("nl.ixvoza.ptt.StartupActivity", e);
            }

        }
    };
   
    /**
     * A pager message is shown as a notification and also written into the platform SMS inbox. The
     * sender is used as the recipient when looking up the existing thread.
     */
    private final BroadcastReceiver pocPagerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "------ mPocPagerMsgListener->onReceive() -------");
            String action = intent.getAction();
            Bundle bundle = intent.getExtras();
            String sender = bundle.getString("nl.ixvoza.ptt.extra.poc_pager_sender_id");
            String msg = bundle.getString("nl.ixvoza.ptt.extra.poc_pager_msg_id");
            boolean flag = action.equals("nl.ixvoza.ptt.action.poc_pager_message_received");
            try {
                if (flag) {
                    AppNotifications.showSmsNotification2(appContext, sender, msg);

                    // --- Insert message to the SMS INBOX ---
                    Uri uri = Uri.parse("content://mms-sms/threadID?recipient=" + sender);
                    Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                    // threadId stays 0 when the thread lookup returns no cursor or no row. The
                    // message is still inserted, with thread_id 0.
                    long threadId = 0;
                    if (cursor != null) {
                        try {
                            if (cursor.moveToFirst()) {
                                threadId = cursor.getLong(0);
                            }
                        } finally {
                            cursor.close();
                        }
                    }

                    ContentValues values = new ContentValues();
                    values.put("date", System.currentTimeMillis());
                    values.put("address", sender);
                    values.put("body", msg);
                    values.put("thread_id", threadId);

                    getContentResolver().insert(Uri.parse("content://sms/inbox"), values);
                }
            } catch (Exception e) {
                AppLogger.writeUiLog("nl.ixvoza.ptt.StartupActivity", "Error in mPocPagerMsgListener->onReceive()");
            }
            return;
        }
    };

    private boolean isServiceBound = false;
    private boolean isLocalReceiversRegistered = false;
    private boolean isGlobalReceiversRegistered = false;

    /**
     * The network is checked first. Without it, SIM state decides the path: unknown, absent, PIN,
     * PUK or network-locked shows the dialog and waits for network-up; ready initialises at once.
     * Any other SIM state is only logged and nothing further runs here.
     */
    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "---- omServiceDisconnected ----");
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // With allowRepeatedServiceInit off, only the first bind after a fresh process, or one
            // made before serviceStateListener has fired, goes on to initialise. With it on, every
            // connect goes on and firstRun is left untouched.
            if (!GlobalSettingsAgent.allowRepeatedServiceInit) {
                if (!firstRun) {
                    return;
                }
                firstRun = false;
            }
            if (ApiManager.getInstance().isNetworkAvailable()) {
                doInit();
            } else {
                TelephonyManager telMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                int simState = telMgr.getSimState();
                AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "---- getSimState() ----" + simState);
                switch (simState) {
                    case TelephonyManager.SIM_STATE_UNKNOWN:
                    case TelephonyManager.SIM_STATE_ABSENT:
                    case TelephonyManager.SIM_STATE_PIN_REQUIRED:
                    case TelephonyManager.SIM_STATE_PUK_REQUIRED:
                    case TelephonyManager.SIM_STATE_NETWORK_LOCKED: {
                        ApiManager.getInstance().showNetworkDownDialog();
                        IntentFilter intentFilter = new IntentFilter();
                        intentFilter.addAction("nl.ixvoza.ptt.action.first_time_network_up_initial");
                        PocBroadcastUtils.registerReceiver(getApplicationContext(), StartupActivity.this.firstTimeNetworkUpInitialReceiver, intentFilter);
                        break;
                    }
                    case TelephonyManager.SIM_STATE_READY:
                        doInit();
                        break;
                    default:
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "---- Default OnServiceConnected ----");
                        break;
                }
            }
        }
    };

    private final BroadcastReceiver emptyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };

    /**
     * Handles configuration changes and reads hardKeyboardHidden as the flip state: NO means
     * opened, YES means closed. After either case, and for any other value, the current flip flag
     * is sent to the UI with an empty selectedIndex.
     */
    private final BroadcastReceiver alarmReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context cxt, Intent intent) {
            try {
                final JSONObject json = new JSONObject();
                if (intent.getAction().equalsIgnoreCase("android.intent.action.CONFIGURATION_CHANGED")) {
                    Configuration config = getResources().getConfiguration();
                    switch (config.hardKeyboardHidden) {
                        case Configuration.HARDKEYBOARDHIDDEN_NO:
                            AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "..... Flip state Opened...");
                            GlobalSettingsAgent.isFlipOpened = true;
                            GlobalSettingsAgent.IS_ALERT_POSTED = false;
                            // An opened flip brings the app forward only on flip devices with no
                            // GSM call active. Otherwise the sub-LCD history notification is
                            // cancelled.
                            if (GlobalSettingsAgent.isFlipDevice && !PocMisc.getInstance().isDeviceOnGsmCall()) {
                                bringAppToForeground();
                            } else {
                                AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "..... Calling cancelHistoryNotification() on Flip close...");
                                SecondaryDisplayNotificationManager.getInstance().cancelHistoryNotification(SecondaryDisplayNotificationManager.getInstance().getSubLcdStatus());
                            }
                            break;
                        case Configuration.HARDKEYBOARDHIDDEN_YES:
                            AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "..... Flip state Closed....");
                            GlobalSettingsAgent.isFlipOpened = false;
                            // A closed flip always sends the task to the back. The sub-display
                            // notification is shown only on flip devices.
                            moveTaskToBack(true);
                            if (GlobalSettingsAgent.isFlipDevice) {
                                SecondaryDisplayNotificationManager.getInstance().showNotification(1);
                            }
                            break;
                        default:
                            break;
                    }
                    json.put("flipState", GlobalSettingsAgent.isFlipOpened);
                    json.put("selectedIndex", "");
                    final String uiCB = "javascript: PlatformSpec.setFlipState(" + json + ")";
                    JsBridge.getInstance().callJsFunction(uiCB);
                }
            } catch (Exception e) {
                AppLogger.logVerboseFormat("nl.ixvoza.ptt.StartupActivity", "Error!", e);
            }
        }

    };
    /**
     * A speaker key event reaches the UI only when all of these hold: it is the first key-down
     * with no repeat, the platform resolves KEYCODE_SPEAKER to a non-zero code, a PoC call is
     * active, and no GSM call is active.
     */
    private final BroadcastReceiver externalSpeakerKeyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context cxt, Intent intent) {
            if (intent.getAction().equals("com.kyocera.android.intent.action.PHONE_SPEAKER_KEY")) {
                AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "------- externalSpeakerKeyIntentReceiver action = " + intent.getAction());
                KeyEvent keyEvent = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
                int speakerKey = KeyEvent.keyCodeFromString("KEYCODE_SPEAKER");
                ApiManager.getInstance().isPocAppOnForeground();
                boolean isGSMCallAct = PocMisc.getInstance().isDeviceOnGsmCall();
                if (null != keyEvent && !isGSMCallAct) {
                    boolean isPCActive = PocMisc.getInstance().isActiveCall();
                    if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && speakerKey != 0 && keyEvent.getRepeatCount() == 0 && isPCActive) {
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "..External Speker Key Pressed..");
                        final String uiCB = "javascript: PlatformSpec.speakerKeyPressed()";
                        JsBridge.getInstance().callJsFunction(uiCB);
                    }
                }
            }
        }
    };

    /**
     * Forwards the current sub-LCD notification status to the UI dismiss handler. Nothing is sent
     * during a GSM call.
     */
    private final BroadcastReceiver externalFuncKeyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context cxt, Intent intent) {
            final String action = intent.getAction();
            boolean isGSMCallAct = PocMisc.getInstance().isDeviceOnGsmCall();
            if (action.equalsIgnoreCase("com.fenmezo.intent.action.EXTERNAL_FUNC1_KEY_BUTTON")) {
                AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "....Received External Key Intent Receiver...");
                int subLcdNotificationStatus = SecondaryDisplayNotificationManager.getInstance().getSubLcdStatus();
                AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "....Current sub-lcd posted notification..." + subLcdNotificationStatus);
                if (!isGSMCallAct) {
                    final String uiCB = "javascript: HardKeyEvents.externalDismissKey(" + subLcdNotificationStatus + ")";
                    JsBridge.getInstance().callJsFunction(uiCB);
                }
            }
        }
    };

    /**
     * An end-key short press is always forwarded to the UI, with no call or lock check.
     */
    private final BroadcastReceiver endKeyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context cxt, Intent intent) {
            if (intent.getAction().equalsIgnoreCase("com.kyocera.android.intent.action.POWER_END_SHORT_PRESS")) {
                AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "....Received End Key Intent Receiver...");
                final String uiCB = "javascript: EndKey.endKey()";
                JsBridge.getInstance().callJsFunction(uiCB);
            }
        }
    };

    /**
     * Sends the current flip state together with the selected index, then brings the app forward.
     * getInt yields 0 when the index extra is missing.
     */
    private final BroadcastReceiver selectedIndexReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context cxt, Intent intent) {
            try {
                if (intent.getAction().equalsIgnoreCase("com.kyocera.intent.action.PTT_SELECTED_INDEX")) {
                    Bundle bundle = intent.getExtras();
                    final JSONObject json = new JSONObject();
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "Selcted Index Received from Intent " + bundle.getInt("EXTRA_PTT_SELECTED_INDEX"));
                    json.put("flipState", GlobalSettingsAgent.isFlipOpened);
                    json.put("selectedIndex", bundle.getInt("EXTRA_PTT_SELECTED_INDEX"));
                    final String uiCB = "javascript: PlatformSpec.setFlipState(" + json + ")";
                    JsBridge.getInstance().callJsFunction(uiCB);
                    bringAppToForeground();
                }
            } catch (Exception e) {
                AppLogger.logVerboseFormat("nl.ixvoza.ptt.StartupActivity", "Error!", e);
            }
        }
    };

}
