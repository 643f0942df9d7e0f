/*
 * Drives the startup and lifecycle of a push-to-talk client whose UI is a Cordova web page, and
 * passes platform events to that page as JavaScript calls. onCreate runs the permission,
 * battery-optimization and write-settings checks, and their callbacks all lead to taskOnCreate.
 * taskOnCreate sets up the app-wide singletons, loads the page, registers most receivers and
 * starts and binds PTTApplicationService. After that, the service connection or a one-shot
 * service-state listener, normally whichever runs first, leads to doInit. Keys and headset,
 * Bluetooth and accessory broadcasts end in PlatformSpec.pttKeyPressed or pttKeyReleased with an
 * accessory type number, while onPause, onResume and onDestroy mirror state into static
 * GlobalSettingsAgent flags and undo registrations.
 */
package nl.ixvoza.ptt;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentCallbacks;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.fenmezo.PTTApplicationService;
import com.fenmezo.PocApplication;
import com.fenmezo.kap.accessory.AccessoryEventsReceiver;
import com.kn.jni.KN_APP_STATE;
import com.telralor.bluetooth.MOSEventHandler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import nl.ixvoza.ptt.receivers.AlertRepeateReceiver;
import nl.ixvoza.ptt.receivers.AppRestartAlarmReceivcer;
import nl.ixvoza.ptt.receivers.BTRSMKeyReceiver;
import nl.ixvoza.ptt.receivers.BluetoothHeadsetStateReceiver;
import nl.ixvoza.ptt.receivers.MobileAPIReceiver;
import nl.ixvoza.ptt.receivers.UserSwitchReceiver;

import obfuscated.AccountConfig;
import obfuscated.AccessoryCommandReceiver;
import obfuscated.ActionType;
import obfuscated.AlarmScheduler;
import obfuscated.ApiAgent;
import obfuscated.AppDownloadManager;
import obfuscated.AppLogger;
import obfuscated.AppNotifications;
import obfuscated.AppRestartStateMachine;
import obfuscated.AudioRouting;
import obfuscated.BLEServiceManager;
import obfuscated.BluetoothServer;
import obfuscated.BtRfcommManager;
import obfuscated.BuildFlags;
import obfuscated.CallLogEntry;
import obfuscated.CallSession;
import obfuscated.CdeLifecycleManager;
import obfuscated.ClientType;
import obfuscated.ConfigFilesCopier;
import obfuscated.ContactService;
import obfuscated.ContactSyncManager;
import obfuscated.CouchbaseLiteManager;
import obfuscated.CrashHandler;
import obfuscated.CropOptionAdapter;
import obfuscated.DataConnectionControl;
import obfuscated.DeviceSpecificConfiguration;
import obfuscated.FeatureFlags;
import obfuscated.GlobalSettingsAgent;
import obfuscated.ImageColorDBHelper;
import obfuscated.ImageUtils;
import obfuscated.InterfaceRegistry;
import obfuscated.InterfaceType2;
import obfuscated.JsBridge;
import obfuscated.JsonConverter;
import obfuscated.KeyguardState;
import obfuscated.LauncherItem;
import obfuscated.NetworkBearer;
import obfuscated.OnDemandLoggingHandler;
import obfuscated.PocAlertQueue;
import obfuscated.PocBroadcastUtils;
import obfuscated.PocMisc;
import obfuscated.PresenceState;
import obfuscated.SecondaryDisplayNotificationManager;
import obfuscated.SettingsMgr;
import obfuscated.TimeUtils;
import obfuscated.ToastController;
import obfuscated.ToneManager;
import obfuscated.UIController;
import obfuscated.UiEventStateMachine;
import obfuscated.VolumeController;
import obfuscated.WiredHeadsetState;
import obfuscated.XWalkBridge;
import obfuscated.XmlConfigHandler;

import org.apache.cordova.CordovaActivity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * Cordova host activity. Its receivers turn platform, accessory and key broadcasts into UI
 * callbacks through JsBridge and into floor requests and releases, and it mirrors its lifecycle
 * into the static flags of GlobalSettingsAgent.
 * <p>
 * Lint's new-API check is switched off for this class, so each newer platform call must be guarded
 * by an SDK_INT check like those on the key code fields.
 */
@SuppressLint("NewApi")
public class StartupActivity extends CordovaActivity implements ComponentCallbacks, View.OnTouchListener {
	/**
	 * Holds the PTT key assignment read from SettingsMgr; taskOnCreate stores "2" when none is
	 * saved. dispatchKeyEvent reloads it on every key event and parses it with Integer.parseInt
	 * outside any try, so it must stay an integer string. The value 0 turns the volume keys into
	 * PTT keys, and 1 turns the camera key and code 223 into PTT keys. The value 3, or any other
	 * value, leaves keys unmapped.
	 */
	private static String pendingAction;

	// Key codes are looked up by name where the platform knows them, otherwise fixed values are used
	public static final int HEADSET_HOOK_PTT_KEYCODE = Build.VERSION.SDK_INT >= 21 ? KeyEvent.keyCodeFromString("KEYCODE_HEADSETHOOK_PTT")
			: 286;

	/**
	 * Set only by registerReqRespReceiver. The HandlerThread gives pttPlusStateReceiver its own
	 * looper, so GET_PTT_PLUS_STATE requests are answered off the main thread.
	 * unregisterReqRespReceiver quits the thread under the same conditions that created it.
	 */
	private Handler handler;
	private HandlerThread handlerThread;

	/**
	 * Bridge to the web UI, assigned in taskOnCreate and attached to the Cordova view only on
	 * KitKat and later. It is null until taskOnCreate's body has run, and onDestroy calls detach
	 * on it.
	 */
	public JsBridge appController;

	/**
	 * Set by showPoCAlertDialog and cleared once the alert queue is empty in onAlertDialogRemoved
	 * or handleAlertClosed. restoreStateOnResume reads it to redisplay an alert after the keyguard
	 * stops restricting input.
	 */
	private boolean pocAlertShown = false;
	private boolean isPaused = false;
	/**
	 * Wall-clock time of the last onResume. handlePttKeyEvent sends one extra pttKeyPressed when a
	 * PTT key event comes within 500 ms of it. For example, a resume at t=10000 and a key at
	 * t=10300 give a gap of 300, which qualifies.
	 */
	private long appOnResumeTimeStamp = 0L;
	private boolean pttPressed = false;
	/**
	 * True while devicePttKeyReceiver is registered. registerHardKeyReceiver (from onPause) sets
	 * it, and onResume unregisters the receiver and clears it, so each registration is matched by
	 * one unregistration.
	 */
	private boolean cameFromBackground = false;

	/**
	 * On newer platforms these names are resolved with KeyEvent.keyCodeFromString, which gives 0
	 * for a name the platform lacks. dispatchKeyEvent compares these fields only with nonzero key
	 * codes, so an unresolved name matches no key.
	 */
	private final int userKeyCode = Build.VERSION.SDK_INT >= 12 ? KeyEvent.keyCodeFromString("KEYCODE_USER") : 228;
	private final int pttKeyCode = Build.VERSION.SDK_INT >= 21 ? KeyEvent.keyCodeFromString("KEYCODE_PTT") : 228;
	private final int speakerKeyCode = Build.VERSION.SDK_INT >= 21 ? KeyEvent.keyCodeFromString("KEYCODE_SPEAKER") : 223;
	/**
	 * These fields have no initializer and nothing assigns them, so they keep their default values.
	 */
	private int sosKeyCode;
	private int emergencyKeyCode;
	private int channelUpKeyCode;
	private int channelDownKeyCode;
	private int volumeUpKeyCode;
	private int volumeDownKeyCode;
	private int sideKeyCode;
	private int topKeyCode;
	private int programmableKeyCode;
	private int headsetKeyCode;
	private int pttDownKeyCode;
	private int pttUpKeyCode;

	private String logTag;
	private String lastIntentAction;

	private boolean resumed;
	private String appIdentifier;

	String lastInvokeTracer;

	private int cameraRequestCode;
	private int galleryRequestCode;
	private int permissionsRequestCode;
	private int locationRequestCode;
	private int storageRequestCode;
	private int microphoneRequestCode;
	private int overlayRequestCode;

	boolean appWasInvokedByPttKey;

	private boolean accessoryOn;

	private boolean screenOn;
	private boolean serviceBound;

	private BroadcastReceiver headsetPlugReceiver;
	private BroadcastReceiver keyguardReceiver;
	private BroadcastReceiver shutdownReceiver;
	private BroadcastReceiver notificationActionReceiver;

    //custom Device key code
    public static final int b = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? (KeyEvent.keyCodeFromString("KEYCODE_HEADSETHOOK_PTT")) : 286;

    /**
     * Shared by all instances and created lazily by whichever path needs it first: the headset
     * receiver, handleMediaButton, restoreStateOnResume, onPause or checkKeyguard. Each of these
     * null-checks it before use, so any new use must do the same.
     */
    private static KeyguardManager keyguardManager = null;
    /**
     * Decides which of two racing callbacks performs the first initialization.
     * serviceStateListener and serviceConnection.onServiceConnected each test and clear it, so the
     * first to run does the network check and doInit. The second returns, or for the connection
     * only when allowRepeatedServiceInit is false. onDestroy sets it back to true so the next
     * activity instance starts the race again.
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

    /**
     * Application context taken from PocApplication in onCreate. mobileApiReceiver and
     * bluetoothHeadsetReceiver are registered on it, so onDestroy must unregister them through
     * this same context.
     */
    private Context appContext = null;
    /**
     * Becomes true when taskOnCreate loads the web page. onConfigurationChanged calls
     * setContentView only while it is false, so a loaded page is not replaced on rotation.
     */
    private boolean contentViewSet = false;
    /**
     * Uri string of the temporary file handed to the crop app as EXTRA_OUTPUT, set by
     * getTempAvatarImgUri. onActivityResult case 5 reads the image from it when the crop result
     * carries no data string. clearTempAvatarImage resets it after deleting that file.
     */
    private String cropSourceUri = "";

    /**
     * Cleared by onResume and set by handlePttKeyEvent after it sends the post-resume PTT press,
     * so that extra press goes out at most once per resume.
     */
    private boolean isBackgrounded = false;
    /**
     * Shared preferences file "imsi" opened in private mode in doInit; it is null until doInit
     * runs.
     */
    public SharedPreferences preferences = null;
    private boolean accessoryActive = false;
    /**
     * Set by doInit. Headset broadcasts, handleMediaButton and the headset hook keys in onKeyDown
     * and onKeyUp do nothing until it is true.
     */
    private boolean appInitialized = false;

    /**
     * Times a headset hook press: onKeyDown records keyDownTime, then onKeyUp measures keyUpTime
     * minus keyDownTime and zeroes both. A press from 5000 to 5400 gives 400 ms, which
     * DeviceSpecificConfiguration.isWithinAudioDelay then judges.
     */
    private long keyDownTime = 0;
    private long keyUpTime = 0;

    /**
     * Holds the isWithinAudioDelay result for the last headset hook release. True makes onKeyUp
     * acquire the floor; false makes it release.
     */
    private boolean isAppVisible = false;
    private boolean readyFlag = true;

    private final String instanceId = null;
    /**
     * Created during construction on the main thread, so its posts run there; onResume uses it to
     * run restoreStateOnResume 100 ms later.
     */
    private final Handler handler2 = new Handler();
    String deniedPermissionsText = null;
    /**
     * On non-touch devices, holds the key codes this model supports, taken from
     * DeviceSpecificConfiguration. handleNonTouchDeviceEvents forwards a key-up to the web UI only
     * if its code is in this list. On touch devices it stays null, which turns that forwarding
     * off.
     */
    private List<Integer> grantedResults = null;
    private boolean callStateIdle = false;
    private final int accessoryTypeHeadset = 1;
    private final int accessoryTypeBluetooth = 2;
    private final int accessoryTypeDevice = 3;
    private final int accessoryTypeSource = 4;
    private final int accessoryTypeCall = 6;
    private final int accessoryTypeFlip = 7;
    private final int accessoryTypeEnd = 8;
    /**
     * Starts true and is cleared by any denial in the request-code-1 permission result. Nothing
     * sets it back to true, so after one denial a later result on the same instance also takes the
     * denied branch.
     */
    boolean allPermissionsGranted = true;
    int androidApiLevel = Build.VERSION.SDK_INT;
    /**
     * Starts true; on API 23 and later taskOnCreate clears it once the doze receiver is
     * registered. Until then, onResume on those versions skips everything after its first steps,
     * so resume work waits for startup to finish.
     */
    boolean autoLoginEnabled = true;
    /**
     * On API 23 and later, set when taskOnCreate first gets past the permission check.
     * taskOnCreate can be reached from several places: onCreate, the permission result, the
     * battery and write-settings results, and markTasksReady. This flag makes every call after the
     * first return early.
     */
    boolean bootCompleted = false;
    /**
     * On API 26 and later, startCameraIntent inserts a MediaStore image row and asks the camera to
     * write there. onActivityResult case 1 reads the bitmap back from this Uri when the result
     * carries no data Uri.
     */
    private Uri mediaStoreImageUri = null;
    /**
     * Set by markTasksReady before it calls taskOnCreate; once it is true, initWithoutXWalk does
     * nothing.
     */
    private boolean isActionPending = false;
    /**
     * initWithoutXWalk sets it true once the XWalk interface has received the engine view. When
     * that interface is missing it stays false, so the attach happens once and a failed attempt is
     * retried on the next call.
     */
    private boolean cameraPermissionAsked = false;

    public MobileAPIReceiver mobileApiReceiver = null;
    public BluetoothHeadsetStateReceiver bluetoothHeadsetReceiver = null;
    private UserSwitchReceiver userSwitchReceiver = null;
    /**
     * Registered in taskOnCreate on API 23 and later for device idle-mode changes. On entering
     * idle, a non-exempt initialized app asks the web UI to force a logout, while an app exempt
     * from battery optimizations starts doze handling. Leaving idle counts only while the device
     * is interactive. Otherwise dozeMode stays set and any wake lock taken stays held until a
     * later broadcast.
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
                    if (PocMisc.getInstance().isAppInit()) {
                        AppLogger.logDebugFormat(getClass().getSimpleName(), "-----Called Logout as app not whitelisted -----");
                        final String uiCB = "javascript: CdeLifeCycleCB.forceLogoutReqCB()";
                        JsBridge.getInstance().callJsFunction(uiCB);
                    }
                } else {
                    // AlarmScheduler.dozeMode makes this block run once per idle period, so a
                    // repeated idle broadcast does not take the wake lock again. taskOnCreate also
                    // sets the flag, without a wake lock, when the device is already idle at
                    // startup; in that case this block is skipped.
                    if (!AlarmScheduler.dozeMode) {
                        AlarmScheduler.dozeMode = true;
                        UIController.getInstance().acquireAndroidMWakeLock();
                        AlarmScheduler.getInstance().checkRunningAlarms();
                    }
                }

            } else {
                if (isDeviceInteractive) {
                    AlarmScheduler.dozeMode = false;
                    UIController.getInstance().releaseAndroidMWakeLock();
                    AlarmScheduler.getInstance().checkRunningAlarms();
                }
            }
        }
    };

    /**
     * Handles the started-in-background action registered in taskOnCreate. It marks the state
     * restore and tells the web UI whether the app is in the background and whether the device is
     * locked. It then asks for a manual login if the user had logged out manually, and otherwise
     * starts the network wait in startApp.
     */
    private BroadcastReceiver appUiReadyReceiver = new BroadcastReceiver() {

        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltUiTag, "CALLED mAppUIReadyListener");
            AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "--------------- mAppUIReadyListener called, action = " + action);
            if (action.equals("nl.ixvoza.ptt.action.app_staarted_in_background")) {
                GlobalSettingsAgent.pocApplicationStateRestoreStatus = true;
                AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "mAppUIReadyListener is Locked" + KeyguardState.getInstance().isDeviceLocked());
                AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "mAppUIReadyListener isPocAppOnForeground() " + DataConnectionControl.getInstance().isPocAppInForeground());
                // The first argument is the negation of isPocAppInForeground, so it means "is in
                // background". With the app not in front and the device locked, the call reads
                // applicationBackgroundStateChangeCB(true,true).
                String uiCB = "javascript: CdeLifeCycleCB.applicationBackgroundStateChangeCB(" + (DataConnectionControl.getInstance().isPocAppInForeground() ? false : true) + "," + KeyguardState.getInstance().isDeviceLocked() + ")";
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
     * Runs on the ReqResp HandlerThread, because registerReqRespReceiver passes that thread's
     * handler. For GET_PTT_PLUS_STATE it answers with a ptt_plus_state broadcast. No reply is sent
     * when the application supports DRX and the DRX feature bit is on.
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


                    // The reply is true only if three things hold: the UI state is 2 or 5, the
                    // network count is 13, and the engine reports a 3G bearer. For example, state
                    // 2 with count 13 and 3G gives true, while state 2 with count 12 gives false.
                    // With no CDE interface, bearerType stays null and the reply is false.
                    if ((st == 2 || st == 5) && DataConnectionControl.getInstance().getNetworkCount() == 13 && (bearerType == NetworkBearer.ENUM_NETWORK_BEARER_3G)) {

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
     * Registered on the activity in taskOnCreate, with the sub-screen actions added only on flip
     * devices. Any exception inside is caught and dropped without logging.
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
                            // On a non-flip device the lock-screen window flags are dropped only
                            // when they were set, no alert is queued and the device is locked. A
                            // queued alert therefore keeps its flags when the screen turns off.
                            if (GlobalSettingsAgent.lockScreenFlagsSet && PocAlertQueue.getInstance().getAlertCount() == 0) {
                                if (KeyguardState.getInstance().isDeviceLocked()) {
                                    clearWindowFlags();
                                    GlobalSettingsAgent.lockScreenFlagsSet = false;
                                }
                            }
                            // IS_ALERT_POSTED is reset whenever a supported sub-screen exists and
                            // the flip is closed; the SUB_SCREEN_OFF branch below applies the same
                            // rule.
                            if (GlobalSettingsAgent.isSubScreenSupported && !GlobalSettingsAgent.isFlipOpened)
                                GlobalSettingsAgent.IS_ALERT_POSTED = false;
                        }
                        DataConnectionControl.getInstance().setScreenOn(false);
                    } else if (actionReceived.equals("android.intent.action.SCREEN_ON")) {
                        GlobalSettingsAgent.IS_SCREEN_DISPLAY_OFF = false;
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "--------- Intent.ACTION_SCREEN_ON -----------");
                        DataConnectionControl.getInstance().setScreenOn(true);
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

    /**
     * mosEventHandler and accessoryCommandReceiver are registered through PocBroadcastUtils on the
     * application context. accessoryEventsReceiver and btRsmKeyReceiver use the activity's
     * registerReceiver instead. onDestroy unregisters each through the same path, so a change on
     * one side must be mirrored on the other.
     */
    private final MOSEventHandler mosEventHandler = new MOSEventHandler();
    private final AccessoryEventsReceiver accessoryEventsReceiver = new AccessoryEventsReceiver();
    /** The accessory's events (poc.kap.action.*, sent locally by AccessoryIntentService and BTRSMKeyReceiver) to the command handler. */
    private final BroadcastReceiver accessoryCommandReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            AccessoryCommandReceiver.getInstance().handleAccessoryIntent(context, intent);
        }
    };
    private final BTRSMKeyReceiver btRsmKeyReceiver = new BTRSMKeyReceiver();

    /**
     * Registered through PocBroadcastUtils for the headset down and up actions. It acts only while
     * the keyguard restricts input or the default action type is not normal; otherwise both
     * actions are ignored here. A press sends acquireFloor with accessory type 1, with a lock flag
     * that is true when the device is locked or the display is off. A release sends
     * releaseFloor(1).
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
                // The calls interface is queried on every broadcast, as handleMediaButton does.
                mgr.getCount();
                if (keyguardManager.inKeyguardRestrictedInputMode() || GlobalSettingsAgent.defaultActionType != ActionType.ENUM_ACTION_NORMAL) {
                    if (!PocMisc.getInstance().isKeyguardLockCheckEnabled()) {
                    }
                    // The down action requests the floor only when all of these hold: PTT is not
                    // blocked, the client is not the donor radio, doInit has run and the PTT key
                    // is not already down. The up action checks only the client type and doInit.
                    if (action.equals("nl.ixvoza.ptt.action.headset_down_key_pressed")) {
                        if (!DataConnectionControl.getInstance().isPttBlocked() && GlobalSettingsAgent.getInstance().getClientType() != ClientType.ENUM_INTER_OP_DONOR_RADIO
                                && appInitialized && !GlobalSettingsAgent.isPttKeyDown) {
                            AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "-------mHeadSetPTTPressedReceiver acquireFloor ------");
                            if (KeyguardState.getInstance().isDeviceLocked() || GlobalSettingsAgent.IS_SCREEN_DISPLAY_OFF) {
                                isLock = true;
                            }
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
     * registerHardKeyReceiver registers it from onPause, and onResume removes it. One device PTT
     * action toggles the floor. When GlobalSettingsAgent.isPttKeyDown is false it acquires with
     * accessory type 3; otherwise it releases. The receiver itself never changes that flag.
     */
    private final BroadcastReceiver devicePttKeyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context cxt, Intent intent) {
            try {
                if (intent.getAction().equalsIgnoreCase("nl.ixvoza.ptt.action.device_ptt_down_keypressed")) {
                    if (!GlobalSettingsAgent.isPttKeyDown) {
                        // The lock flag comes from the keyguard state when the keyguard lock check
                        // is enabled, and from the display-off flag otherwise. With the check
                        // disabled, a locked phone with the screen on therefore reports false.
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
     * One-shot receiver registered by checkNetworkAndInit while there is no valid network. On the
     * first network-up it unregisters itself, clears the waiting flag and sends onAppInitSuccessCB
     * with a one-element array. An example is
     * [{"density":2,"isActivated":true,"usewifienabled":false}], where density is whatever
     * getScreenDensity().getValue() returns.
     */
    private final BroadcastReceiver firstTimeNetworkUpReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String action = intent.getAction();
                if (action != null) {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "---- action = " + action);
                    if (action.equals("nl.ixvoza.ptt.action.first_time_network_up")) {
                        DataConnectionControl.getInstance().setWaitingForNetwork(false);
                        PocBroadcastUtils.unregisterReceiver(getApplicationContext(), StartupActivity.this.firstTimeNetworkUpReceiver);
                        int density = DataConnectionControl.getInstance().getScreenDensity().getValue();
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
     * A wired headset disconnect while the PTT key is held clears the key-down flag and releases
     * the floor as accessory type 1, so unplugging mid-press still sends pttKeyReleased. Other
     * states, or a disconnect with the key up, are ignored.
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
     * Applies the wired receiver's rule to Bluetooth, with accessory type 2. An ACL disconnect, or
     * an adapter state change to off, while the PTT key is held clears the flag and releases the
     * floor.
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
                    // Because the default equals the off state, a state-change event without the
                    // state extra is treated as the adapter turning off.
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
     * Registered in taskOnCreate for service-state changes, and acts only while firstRun is set.
     * On the first callback it clears firstRun and stops listening, so later state changes are not
     * seen. Any state other than in-service, with no valid network, leads to four steps: the
     * network-down dialog, a wait for the initial network-up broadcast, UI state 3, and listening
     * for app stop. Otherwise doInit runs.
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
                    // Clearing firstRun here stops serviceConnection from also taking its
                    // first-init path when repeated init is not allowed.
                    firstRun = false;
                    TelephonyManager telMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                    if (telMgr != null) {
                        telMgr.listen(this, PhoneStateListener.LISTEN_NONE);
                    }
                    if (state != ServiceState.STATE_IN_SERVICE && !DataConnectionControl.getInstance().hasValidNetwork()) {
                        DataConnectionControl.getInstance().showNetworkDownDialog();
                        IntentFilter intentFilter = new IntentFilter();
                        intentFilter.addAction("nl.ixvoza.ptt.action.first_time_network_up_initial");
                        PocBroadcastUtils.registerReceiver(getApplicationContext(), StartupActivity.this.firstTimeNetworkUpInitialReceiver, intentFilter);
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
     * One-shot receiver: it unregisters itself before removing the network-down dialog and running
     * doInit, so a repeated broadcast does not reach doInit a second time.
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
                        DataConnectionControl.getInstance().removeNetworkDownDialog();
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
     * Registered through PocBroadcastUtils in taskOnCreate. On app_stop, an activated app shows an
     * offline presence notification unless the sender passed false in the app_stop extra; a
     * missing extra counts as true. It then clears the call alert and, if configured, the PTT
     * notification, and tears everything down in killAppService.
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
     * Registered in doInit. For a pager message it shows an SMS notification, then writes the
     * message into the SMS inbox provider under the sender's conversation thread. Exceptions from
     * these steps are logged and otherwise ignored.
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
                    AppNotifications.showSmsNotification(appContext, sender, msg);

                    // --- Insert message to the SMS INBOX ---
                    Uri uri = Uri.parse("content://mms-sms/threadID?recipient=" + sender);
                    // Looks up the conversation thread for the sender through the mms-sms threadID
                    // Uri and uses the first column of the first row. threadId stays 0 when the
                    // query returns null or no rows.
                    Cursor cursor = getContentResolver().query(uri, null, null, null, null);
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
                AppLogger.logUi("nl.ixvoza.ptt.StartupActivity", "Error in mPocPagerMsgListener->onReceive()");
            }
            return;
        }
    };

    private boolean isServiceBound = false;
    private boolean isLocalReceiversRegistered = false;
    private boolean isGlobalReceiversRegistered = false;

    /**
     * Callback for the bindService in startAndBindService. Unless repeated service init is
     * allowed, only the first connection per firstRun goes on, and the service-state listener may
     * already have taken that turn.
     */
    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "---- omServiceDisconnected ----");
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            if (!GlobalSettingsAgent.allowRepeatedServiceInit) {
                if (!firstRun) {
                    return;
                }
                firstRun = false;
            }
            // With a valid network doInit runs at once; otherwise the SIM state decides. Unknown,
            // absent, PIN, PUK or network-locked shows the network-down dialog and waits for the
            // initial network-up broadcast. Ready runs doInit even without a network. Any other
            // state only logs, so this callback starts no init.
            if (DataConnectionControl.getInstance().hasValidNetwork()) {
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
                        DataConnectionControl.getInstance().showNetworkDownDialog();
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
     * Registered only on flip devices for configuration changes. It reads the flip position from
     * hardKeyboardHidden: NO means open, YES means closed, and any other value keeps the last
     * state. Opening resets the alert-posted marker and, on a flip device with no GSM call active,
     * brings the app forward. Closing sends the task back and shows sub-display notification 1.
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
                            if (GlobalSettingsAgent.isFlipDevice && !PocMisc.getInstance().isDeviceOnGsmCall()) {
                                bringAppToForeground();
                            } else {
                                AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "..... Calling cancelHistoryNotification() on Flip close...");
                                SecondaryDisplayNotificationManager.getInstance().cancelNotification(SecondaryDisplayNotificationManager.getInstance().getSubLcdStatus());
                            }
                            break;
                        case Configuration.HARDKEYBOARDHIDDEN_YES:
                            AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "..... Flip state Closed....");
                            GlobalSettingsAgent.isFlipOpened = false;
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
                    // The web UI gets an object even without a selection, for example
                    // {"flipState":false,"selectedIndex":""} after closing. selectedIndexReceiver
                    // sends the same shape with a number.
                    final String uiCB = "javascript: PlatformSpec.setFlipState(" + json + ")";
                    JsBridge.getInstance().callJsFunction(uiCB);
                }
            } catch (Exception e) {
                AppLogger.logVerboseFormat("nl.ixvoza.ptt.StartupActivity", "Error!", e);
            }
        }

    };
    /**
     * Registered only on the models DeviceSpecificConfiguration selects. It forwards a speaker key
     * press only for the first ACTION_DOWN (repeat count 0), and only when KEYCODE_SPEAKER
     * resolves to a nonzero code, no GSM call is active and PocMisc reports an active call.
     * Key-ups and repeats are dropped.
     */
    private final BroadcastReceiver externalSpeakerKeyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context cxt, Intent intent) {
            if (intent.getAction().equals("com.kyocera.android.intent.action.PHONE_SPEAKER_KEY")) {
                AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "------- externalSpeakerKeyIntentReceiver action = " + intent.getAction());
                KeyEvent keyEvent = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
                int speakerKey = KeyEvent.keyCodeFromString("KEYCODE_SPEAKER");
                DataConnectionControl.getInstance().isPocAppInForeground();
                boolean isGSMCallAct = PocMisc.getInstance().isDeviceOnGsmCall();
                if (null != keyEvent && !isGSMCallAct) {
                    boolean isPCActive = PocMisc.getInstance().getActiveCall();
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
     * Passes the current sub-LCD notification status to the web UI, for example
     * externalDismissKey(2) while status 2 is posted, unless a GSM call is active.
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
     * Registered on every device in taskOnCreate; onDestroy unregisters it once, in either its
     * flip or its non-flip branch.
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
     * Registered on flip devices. The index comes from an int extra, which Bundle.getInt returns
     * as 0 when absent. Index 2 sends {"flipState":true,"selectedIndex":2}, and the app is then
     * brought forward.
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


    private boolean resumeFlag;
    /**
     * Language code captured by taskOnCreate; onConfigurationChanged compares the new language
     * with it. It stays null until taskOnCreate gets past its early returns.
     */
    String stringLocale;
    /**
     * Set in taskOnCreate from DeviceSpecificConfiguration. When false, dispatchKeyEvent first
     * routes every key through handleNonTouchDeviceEvents.
     */
    private boolean isTouch;
    /**
     * Nothing assigns it, so it stays false, and taskOnCreate below KitKat always takes the
     * initWithoutXWalk branch.
     */
    private boolean useIoRoleOnTop;

    /**
     * Starts the PTT service, then binds to it so serviceConnection receives onServiceConnected.
     * On Android O and later an activated account starts it as a foreground service; otherwise
     * startService is used. The boolean returned is bindService's result, and taskOnCreate records
     * the service as bound whatever it is.
     */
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

    /**
     * Sets the theme before super.onCreate. On API 23 and later it then enters the
     * runtime-permission flow, which reaches taskOnCreate once permissions and battery settings
     * are settled; earlier versions call taskOnCreate directly. Exceptions in this part are
     * printed and swallowed.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        try {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "-------Entering onCreate()------");
            AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity",
                    "-------Entering onCreate() within isAppRestartFeatureSupported : -true");

            CallSession CDEEngineMgr = (CallSession) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CDE_INTERFACE);

            // An existing engine whose priority is not 1, or a service already recorded as bound,
            // marks this as a restarted activity, provided the app is initialized. taskOnCreate
            // then skips the one-time singleton setup, the config copy and the XML parsing, and
            // always reloads the page.
            if (((CDEEngineMgr != null && CDEEngineMgr.getPriority() != 1))
                    || (((PocApplication) getApplication()).isServiceBound()))
            {

                if(PocMisc.getInstance().isAppInit()) {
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
            ApiAgent.getInstance().logMemoryUsage();

            // Below KitKat, Cordova's init runs here; from KitKat on it runs inside taskOnCreate
            // after the permission checks.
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
                taskOnCreate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The uncaught-exception handler is installed only when the package name equals one
        // specific value. It sits after the try block, so it is installed even if the setup above
        // threw.
        if (getApplicationContext().getPackageName().equals("com.telefonica.ptt")) {

            // Install the app's own uncaught exception handler for this package
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(StartupActivity.this));
        }

    }

    /**
     * Main startup, run once permissions are settled. It clears the web view's local storage and
     * sets up the app-wide singletons, which a restarted activity skips. It loads the page unless
     * another instance already owns the UI, registers the receivers onDestroy later removes, and
     * starts and binds the service. Finally it stores defaults for call priority, key assignment
     * and audio profile. Any exception ends it with only a log line, and later registrations are
     * then not made.
     */
    private void taskOnCreate() {

        try {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "-------Entering taskOnCreate()------" + bootCompleted);
            // useIoRoleOnTop is never set, so below KitKat this branch is always taken and the
            // rest of the method does not run there.
            if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT && !useIoRoleOnTop) {
                AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity",
                        "-------XWalk is not loaded. Returning taskOnCreate()------" + bootCompleted);
                initWithoutXWalk();
                return;
            }
            // From API 23 on, a missing permission restarts the request instead of continuing, and
            // bootCompleted makes every call after the first successful one return.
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

            // Cordova's init runs here from KitKat on, only after the permission gate above has
            // passed.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                super.init();
            }

            Configuration config = new Configuration(getResources().getConfiguration());
            String lang = config.locale.getLanguage();
            stringLocale = lang;

            /* clean up web view local storage */
            File file_o = new File("/data/data/" + getApplicationContext().getPackageName()
                    + "/app_database/localstorage");
            // Both possible locations of the web view's localStorage under the app's data
            // directory are deleted on each start, so the page begins with empty local storage.
            if (file_o.exists()) {
                deleteRecursively(file_o);
            }
            File file_KitKat = new File("/data/data/" + getApplicationContext().getPackageName()
                    + "/app_webview/Local Storage");
            if (file_KitKat.exists()) {
                deleteRecursively(file_KitKat);
            }

            AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "-------PoCMacro.oneTouchPttKeyAction------true");

            // A restarted activity keeps the contexts and agents that the first instance set up;
            // only a fresh start sets them here.
            if (!GlobalSettingsAgent.isActivityRestarted) {

                DataConnectionControl.getInstance().setContext(appContext);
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

                DataConnectionControl.getInstance().startAgent();

                ApiAgent.getInstance().registerAccessibilityListener();

                ContactSyncManager.SingletonHolder.getInstance().setContext(getApplicationContext());
            }

            // From here on, both fresh and restarted starts run. The new activity is handed to
            // DataConnectionControl, and the touch flag decides key handling in dispatchKeyEvent.
            DataConnectionControl.getInstance().setActivity(this);
            this.isTouch = DeviceSpecificConfiguration.isTouchScreenDevice();
            GlobalSettingsAgent.nonTouchDevice = !this.isTouch;

            // Non-touch models load their supported key codes for handleNonTouchDeviceEvents and
            // force BuildFlags.supportedKeysEnabled off.
            if (!this.isTouch) {
                grantedResults = DeviceSpecificConfiguration.getSupportedKeyCodes(DeviceSpecificConfiguration
                        .getModel());

                BuildFlags.supportedKeysEnabled = false;
            }

            WebView wv = null;
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                wv = (WebView) appView.getEngine().getView();
            }
            // On Lollipop and later, one model gets a software layer and all others a hardware
            // layer. Text zoom is fixed at 100, so the system font-size setting does not scale the
            // page.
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
                contentViewSet = true;
            } else {
                if (((PocApplication) getApplication()).isServiceBound() || UiEventStateMachine.getInstance().isLaunchRequest()) {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "Duplicate Activity, Do not load UI");
                } else {
                    if (DeviceSpecificConfiguration.getModel().contains("RG310")) {
                        super.loadUrl("file:///android_asset/www/main.html?istouch=" + isTouch);
                    } else {
                        super.loadUrl("file:///android_asset/www/index.html?istouch=" + isTouch);
                    }
                    contentViewSet = true;
                }
            }


            // Volume keys that reach the system adjust the ring stream while this activity is in
            // front; dispatchKeyEvent may consume them first.
            setVolumeControlStream(AudioManager.STREAM_RING);


            AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity",
                    "----------- Is App Launched is " + UiEventStateMachine.getInstance().isLaunchRequest()
                            + "--Service Bound Status is "
                            + ((PocApplication) getApplication()).isServiceBound());
            appController = JsBridge.getInstance();

            // The bridge is fetched on every version but attached to the Cordova view only from
            // KitKat on.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                appController = JsBridge.getInstance();
                appController.attach(appView);
            }
            logWebViewInfo();

            if ((wv != null) && (Build.VERSION.SDK_INT < 18)) {
                wv.getSettings().setPluginState(WebSettings.PluginState.OFF);
            }
            // ImageColorDBHelper gets the application context before its singleton is created by
            // getInstance.
            ImageColorDBHelper.setContext(appContext);
            ImageColorDBHelper.getInstance();

            AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "------------ First time app launched");

            if (((PocApplication) getApplication()).isServiceBound()) {
            }
            if (UiEventStateMachine.getInstance().isLaunchRequest()) {
            }


            // startAgent runs here on both fresh and restarted starts, besides the fresh-start
            // call above.
            DataConnectionControl.getInstance().startAgent();

            // Records Bluetooth as connected when either the headset or the A2DP profile is
            // connected. With no adapter, getDefaultAdapter gives null and the call throws; this
            // is logged and leaves the stored state unchanged.
            if (androidApiLevel >= 14) {
                try {
                    BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
                    int headsetConnectionState = btAdapter.getProfileConnectionState(BluetoothProfile.HEADSET);
                    int a2dpConnectionState = btAdapter.getProfileConnectionState(BluetoothProfile.A2DP);

                    if ((headsetConnectionState != BluetoothHeadset.STATE_CONNECTED)
                            && (a2dpConnectionState != BluetoothProfile.STATE_CONNECTED)) {

                        AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "----------BT CONNECTION STATE : Not connected---------");
                        DataConnectionControl.getInstance().setBluetoothConnected(false);
                    } else {
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "----------BT CONNECTION STATE : Connected---------");
                        DataConnectionControl.getInstance().setBluetoothConnected(true);
                    }
                } catch (Exception ex) {
                    AppLogger.logVerboseFormat("nl.ixvoza.ptt.StartupActivity", "----------Error! While fetching BT connection state---------", ex);
                    ex.printStackTrace();
                }
            }

            // Recording the launch request here makes any later instance that is not marked as
            // restarted skip loading the page.
            UiEventStateMachine.getInstance().setLaunchRequest(true);

            // accessoryEventsReceiver is registered on the activity for the kod.accessory action.
            // accessoryCommandReceiver goes through PocBroadcastUtils for the ten poc.kap actions
            // listed. onDestroy removes each through the matching path.
            this.registerReceiver(accessoryEventsReceiver, new IntentFilter("kod.accessory"));
            IntentFilter accessoryCommandFilter = new IntentFilter();
            for (String accessoryAction : new String[] {"poc.kap.action.ptt_call_setup", "poc.kap.action.ptt_key_down", "poc.kap.action.ptt_key_up",
                    "poc.kap.action.ptt_end_call", "poc.kap.action.send_ipa", "poc.kap.action.ptt_jog_dial_up", "poc.kap.action.ptt_jog_dial_down",
                    "poc.kap.action.presence_dnd", "poc.kap.action.presence_available", "poc.kap.action.logout"}) {
                accessoryCommandFilter.addAction(accessoryAction);
            }
            PocBroadcastUtils.registerReceiver(getApplicationContext(), accessoryCommandReceiver, accessoryCommandFilter);

            PocBroadcastUtils.registerReceiver(getApplicationContext(), mosEventHandler, new IntentFilter(
                    "com.fenmezo.mos.event.actions"));

            IntentFilter mIntentFilter = new IntentFilter();

            mIntentFilter.addAction("nl.ixvoza.ptt.action.app_staarted_in_background");
            PocBroadcastUtils.registerReceiver(getApplicationContext(), appUiReadyReceiver, mIntentFilter);

            IntentFilter mBTRSMKeyReceiverFilter = new IntentFilter();
            // Vendor-specific headset events with this company-id category go to btRsmKeyReceiver,
            // which is registered on the activity.
            mBTRSMKeyReceiverFilter.addAction("android.bluetooth.headset.action.VENDOR_SPECIFIC_HEADSET_EVENT");
            mBTRSMKeyReceiverFilter.addCategory("android.bluetooth.headset.intent.category.companyid.85");
            this.registerReceiver(btRsmKeyReceiver, mBTRSMKeyReceiverFilter);

            // Must run before the screen-state and flip receivers below, because they test
            // GlobalSettingsAgent.isFlipDevice, which this call may set.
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
                    ConfigFilesCopier.getInstance().copyConfigFiles(appContext);
                }
            }

            // Parsed only on a fresh start; a restarted activity keeps the configuration the first
            // instance loaded.
            if (!GlobalSettingsAgent.isActivityRestarted) {
                AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "----------parsing custom config xml---------");
                loadCustomConfig();
                AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "---------------onCreate Library Service------------------ ");
            }
            AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "---------------onCreate Library Service------------------ ");

            // Either device rule turns forced data support off; when neither matches, the flag
            // keeps its build value.
            if (DeviceSpecificConfiguration.isForceDataDisabled()) {
                BuildFlags.forceDataSupported = false;
                AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "------- forceDataSupported value set to " + BuildFlags
                        .forceDataSupported);
            } else if (DeviceSpecificConfiguration.isFdsDisabledForVzw()) {
                BuildFlags.forceDataSupported = false;
                AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "------- forceDataSupported value set to " + BuildFlags
                        .forceDataSupported);
            }

            if (screenStateReceiver != null) {
                AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "----- Device Registering mScreenStateListner ----");
                IntentFilter mScreenStateFilter = new IntentFilter();
                mScreenStateFilter.addAction(Intent.ACTION_SCREEN_OFF);
                mScreenStateFilter.addAction(Intent.ACTION_SCREEN_ON);

                // Sub-screen actions are added only on flip devices, which updateFlipState has
                // already identified.
                if (GlobalSettingsAgent.isFlipDevice) {
                    mScreenStateFilter.addAction("com.kyocera.android.intent.action.SUB_SCREEN_OFF");
                    mScreenStateFilter.addAction("com.kyocera.android.intent.action.SUB_SCREEN_ON");
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity",
                            "registerReceiver mScreenStateListner for ACTION_SUB_SCREEN_OFF/ACTION_SUB_SCREEN_ON");
                }

                this.registerReceiver(screenStateReceiver, mScreenStateFilter);
            }

            if (appStopReceiver != null) {
                AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "----- Registering App Stop Listener ----");
                IntentFilter filter = new IntentFilter();
                filter.addAction("nl.ixvoza.ptt.action.app_stop");
                PocBroadcastUtils.registerReceiver(getApplicationContext(), appStopReceiver, filter);
            }

            // On tablets a UserSwitchReceiver follows user background and foreground switches. The
            // field keeps it so onDestroy can unregister it.
            if (DeviceSpecificConfiguration.isTabletOrNexus()) {
                UserSwitchReceiver mListenerProvider = new UserSwitchReceiver(getApplicationContext());
                userSwitchReceiver = mListenerProvider;
                IntentFilter filter = new IntentFilter();
                filter.addAction(Intent.ACTION_USER_BACKGROUND);
                filter.addAction(Intent.ACTION_USER_FOREGROUND);
                this.registerReceiver(mListenerProvider, filter);
            }

            // Flip devices also receive configuration changes through alarmReceiver, to track the
            // flip, and the selected-index broadcast.
            if (GlobalSettingsAgent.isFlipDevice) {
                IntentFilter mDevicePTTPressedfilter = new IntentFilter();
                mDevicePTTPressedfilter.addAction("android.intent.action.CONFIGURATION_CHANGED");
                this.registerReceiver(alarmReceiver, mDevicePTTPressedfilter);
                AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "------- Broadcast Receiver for mFlipEventIntentReceiver " +
                        "is registered.");
                IntentFilter mgetSelectIndexfilter = new IntentFilter();
                mgetSelectIndexfilter.addAction("com.kyocera.intent.action.PTT_SELECTED_INDEX");
                this.registerReceiver(selectedIndexReceiver, mgetSelectIndexfilter);
                AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "------- mgetSelectedIndexReceiver is registered....");

            }

            // Both receivers below go on the application context, not the activity, and onDestroy
            // unregisters them through appContext.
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
            // Clears the lock-screen window flags and their marker, then runs the resume work once
            // immediately. onResume runs it again 100 ms after each resume.
            resetState();

            restoreStateOnResume();

            if (!GlobalSettingsAgent.isActivityRestarted) {

                // On a fresh start the idle check is skipped while Wi-Fi use is enabled and Wi-Fi
                // is up. Otherwise, on Lollipop and later, an idle check begun by a background
                // network request is stopped first, and then startIdleCheck begins a new one.
                if (GlobalSettingsAgent.getInstance().isUseWifiEnabled() &&
                        (GlobalSettingsAgent.getInstance().isUseWifiEnabled() && DataConnectionControl.getInstance().isWifiUp())) {

                } else {
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        if (GlobalSettingsAgent.networkRequestedInBackground) {
                            AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity",
                                    "----registerForKeeingMobileHighPriorUp" +
                                            ":Reset falg considering requested n/w in background----");
                            DataConnectionControl.getInstance().stopIdleCheck();
                        }
                    }
                    DataConnectionControl.getInstance().startIdleCheck();
                }
            } else {
                AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity",
                        "------ App restarted from RecentList No registerForKeeingMobileHighPriorUp------");
            }

            // The three local receivers below (wired accessory state, Bluetooth accessory state
            // and headset PTT keys) are registered through PocBroadcastUtils and removed the same
            // way in onDestroy.
            if (wiredAccessoryStateReceiver != null) {
                IntentFilter mExtWrdAccStatuschngLtner = new IntentFilter(
                        "nl.ixvoza.ptt.action.wired_accessary_state_changed");
                PocBroadcastUtils.registerReceiver(getApplicationContext(), wiredAccessoryStateReceiver,
                        mExtWrdAccStatuschngLtner);
                AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity",
                        "------- Broadcast Receiver for mEarPieceStatusChangeListener is registered.");
            }

            if (btAccessoryStateReceiver != null) {
                IntentFilter mBTAccStatuschngLtner = new IntentFilter("nl.ixvoza.ptt.action.bt_accessory_state_change");
                PocBroadcastUtils.registerReceiver(getApplicationContext(), btAccessoryStateReceiver,
                        mBTAccStatuschngLtner);
                AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity",
                        "------- Broadcast Receiver for mBluetoothAccessaryStatusChangeListene is registered.");
            }

            if (headsetPttPressedReceiver != null) {
                IntentFilter headsetPttFilter = new IntentFilter("nl.ixvoza.ptt.action.headset_down_key_pressed");
                headsetPttFilter.addAction("nl.ixvoza.ptt.action.headset_up_key_pressed");
                PocBroadcastUtils.registerReceiver(getApplicationContext(), headsetPttPressedReceiver, headsetPttFilter);
            }


            if (PocMisc.getInstance().isAppInit() && UiEventStateMachine.getInstance().getState() != -1) {
            }
            // Races serviceConnection for the first init, as firstRun describes.
            ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(serviceStateListener,
                    PhoneStateListener.LISTEN_SERVICE_STATE);
            // The application is marked as service-bound whatever bindService returns. Later
            // instances read this mark to treat themselves as duplicates, and killAppService
            // unbinds only while it is set.
            boolean value = startAndBindService();

            ((PocApplication) getApplication()).setServiceBound(true);

            AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity",
                    "---------Bind to service  for the very first time --------" + value);

            // On API 23 and later, registering the doze receiver and clearing autoLoginEnabled
            // lets onResume do its full work from now on. If the device is already idle, dozeMode
            // is set here without the wake lock the doze receiver would take.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                registerReceiver(dozeModeReceiver, new IntentFilter("android.os.action.DEVICE_IDLE_MODE_CHANGED"));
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
            if (BuildFlags.callPrioritySupported) {
                // The saved call priority is read and written back through SettingsMgr unchanged.
                String callprority = SettingsMgr.getInstance().getCallPriority();
                // store call priority in settings mgr
                SettingsMgr.getInstance().setCallPriority(callprority);
            }

            //set PttKey assignment in settingsMgr
            if (BuildFlags.pttKeyUserAssignSupported) {
                // When no assignment is saved, "2" is stored; dispatchKeyEvent maps no key for
                // that value.
                pendingAction = SettingsMgr.getInstance().getPttKeyUserAssign();
                if (pendingAction == null) {
                    pendingAction = "2";
                    // store the default assignment in settings mgr
                    SettingsMgr.getInstance().setPttKeyUserAssign(pendingAction);
                }
            }

            //set Audioprofile in settingsmgr
            if (BuildFlags.audioProfileSupported) {
                // Only when no audio profile is stored, the device's default mode, source and
                // stream pick one of five profiles. For example, mode 2, source 1 and the music
                // stream store "3", and any combination not listed stores "0".
                String audioprofile = SettingsMgr.getInstance().getAudioProfile();
                int audioMode = DeviceSpecificConfiguration.getDefaultAudioMode();
                int audioSource = DeviceSpecificConfiguration.getDefaultAudioSource();
                int audioStream = DeviceSpecificConfiguration.getDefaultAudioStream();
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


    private boolean isStarted = false;
    private int primaryCode;
    private int secondaryCode;
    private String instanceName;
    private String pendingText;
    private boolean isWaiting;
    private boolean isResumedState;
    private boolean isStateSaved;

    /**
     * Used by onKeyDown and onKeyUp for the headset-hook PTT key. Below API 21 it falls back to
     * 0x11e, the same number as the literal 286 used by HEADSET_HOOK_PTT_KEYCODE.
     */
    public static final int headsetHookPttKeyCode;
    static {
        if (Build.VERSION.SDK_INT >= 21) {
            headsetHookPttKeyCode = KeyEvent.keyCodeFromString("KEYCODE_HEADSETHOOK_PTT");
        } else {
            headsetHookPttKeyCode = 0x11e;
        }
    }

    // XWalk Extension API
    private void initWithoutXWalk() {
        // Runs only below API 19, before markTasksReady, and until an attach succeeds. It hands
        // the Cordova engine view to the XWalk interface from InterfaceRegistry; if that interface
        // is missing, the flag stays false so the next call tries again.
        if (Build.VERSION.SDK_INT < 19 && !isActionPending && !cameraPermissionAsked) {
            final View engine = appView.getEngine().getView();
            XWalkBridge xwalkInterface = (XWalkBridge) InterfaceRegistry.getInstance().getInterface(
                    InterfaceType2.ENUM_XWALK_INTERFACE);
            if (xwalkInterface != null) {
                xwalkInterface.setXwalkInstance(engine);
                cameraPermissionAsked = true;
            } else {
                AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "IXwalkInterface instance is null",
                        new Object[] {});
                cameraPermissionAsked = false;
            }
        }
    }


    /**
     * Mark tasks ready and run the startup task
     */
    public void markTasksReady() {
        // Set before taskOnCreate, so from here on initWithoutXWalk does nothing.
        isActionPending = true;
        taskOnCreate();
    }

    /**
     * Acts only on the model series DeviceSpecificConfiguration names, and only when
     * PocApplication.subLcdClass is set. It marks the device as a flip device and reads the flip
     * position from hardKeyboardHidden, keeping the old value when that is undefined. The web UI
     * gets a bare boolean here, e.g. setFlipState(true), unlike the object the flip receivers
     * send.
     */
    private void updateFlipState() {
        boolean isRuby = DeviceSpecificConfiguration.isE4SeriesModel();

        if (isRuby && PocApplication.subLcdClass != null) {
            GlobalSettingsAgent.isFlipDevice = true;

            Configuration cf = getApplicationContext().getResources().getConfiguration();
            int keyboardHidden = cf.hardKeyboardHidden;

            AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity",
                    "Current state of the flip state.." + keyboardHidden, new Object[] {});

            switch (keyboardHidden) {
            case Configuration.HARDKEYBOARDHIDDEN_NO:
                GlobalSettingsAgent.isFlipOpened = true;
                break;
            case Configuration.HARDKEYBOARDHIDDEN_YES:
                GlobalSettingsAgent.isFlipOpened = false;
                break;
            default:
                break;
            }
            String uiCB = "javascript: PlatformSpec.setFlipState(" + GlobalSettingsAgent.isFlipOpened + ")";
            JsBridge.getInstance().callJsFunction(uiCB);
        }

    }

    /**
     * Moves the app to the background on a pending PTT key press, otherwise wakes and shows the screen
     * according to the "flag_activity" extra.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        // The new intent replaces the stored one first, so getIntent below reads the extras of
        // this delivery.
        super.onNewIntent(intent);
        // Lets first update the intent
        this.setIntent(intent);
        if (getIntent() == null) {
        } else if (PocMisc.getInstance().isPttKeyPressed()
                && GlobalSettingsAgent.pushToBackgroundOnPtt && Build.MODEL.contains("Smart-Ex 01")) {

            // On one model, a pending PTT key press with push-to-background enabled sends the task
            // back and consumes the press; flag_activity is not handled in that case.
            AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "onNewIntent:  getIntExtra = Moving app to BG",
                    new Object[] {});
            this.pushToBackground();
            PocMisc.getInstance().setPttKeyPressed(false);
        } else {
            int intValue = getIntent().getIntExtra("flag_activity", -1);
            AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "onNewIntent:  getIntExtra = " + intValue,
                    new Object[] {});

            // A flag_activity value wakes the screen with a wake lock that releases itself after
            // 1000 ms, then adds window flags. 0 turns the screen on, shows over the lock screen
            // and keeps it on; 1 does the first two; 20 adds all three plus 0x00200000; 21 adds
            // only 0x00200000; other values add none. bringAppToForeground sends 1 when locked and
            // 21 otherwise.
            if (intValue != -1) {
                // Wake the screen for a second
                PowerManager powerMgr = (PowerManager) getSystemService(Context.POWER_SERVICE);
                final int SCREEN_BRIGHT_WAKE_LOCK = 0x0000000a; /* screen bright */
                final int FULL_WAKE_LOCK = 0x0000001a; /* CPU on, screen on, */

                PowerManager.WakeLock wakeLock =
                        powerMgr.newWakeLock(FULL_WAKE_LOCK | SCREEN_BRIGHT_WAKE_LOCK
                                | PowerManager.ACQUIRE_CAUSES_WAKEUP, "nl.ixvoza.ptt.StartupActivity");
                if (wakeLock != null && !wakeLock.isHeld()) {
                    wakeLock.acquire(1000);
                }

                GlobalSettingsAgent.userInteracted = true;

                switch (intValue) {
                case 0:
                    getWindow().addFlags(
                            WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                                    | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                                    | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    break;
                case 1:
                    getWindow().addFlags(
                            WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                                    | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
                    break;
                case 20:
                    getWindow().addFlags(
                            WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                                    | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    getWindow().addFlags(0x00200000);
                    break;
                case 21:
                    getWindow().addFlags(0x00200000);
                    break;
                default:
                    break;
                }
            }
        }
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "onRestart", new Object[] {});
        // Same pending-PTT rule as onNewIntent, applied to a different single model.
        if (PocMisc.getInstance().isPttKeyPressed()
                && GlobalSettingsAgent.pushToBackgroundOnPtt && Build.MODEL.contains("RG310")) {
            this.pushToBackground();
            PocMisc.getInstance().setPttKeyPressed(false);
        }
    }

    /**
     * Deletes children before their directory, because File.delete removes only empty directories.
     */
    private void deleteRecursively(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            for (File child : fileOrDirectory.listFiles()) {
                deleteRecursively(child);
            }
        }

        fileOrDirectory.delete();
    }

    /**
     * Collects the runtime permissions not yet granted and requests them with code 1, answered in
     * onRequestPermissionsResult. With none missing, it goes on to the battery-optimization
     * request, or straight to taskOnCreate on one model. The list must match
     * arePermissionsGranted. taskOnCreate calls this method again whenever that check fails, so a
     * permission checked there but not requested here would bounce between the two.
     */
    private void requestMissingPermissions() {

        try {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "---Entering checkPermissionGranted()----",
                    new Object[] {});

            List<String> permList = new ArrayList<String>();
            // MICROPHONE
            if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                permList.add(Manifest.permission.RECORD_AUDIO);
            }
            // LOCATION
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permList.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            // PHONE
            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                permList.add(Manifest.permission.READ_PHONE_STATE);

            }
            // SD CARD
            if (BuildFlags.storagePermissionRequired && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

            }
            // CONTACTS
            if (checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                permList.add(Manifest.permission.READ_CONTACTS);

            }

            // Writing contacts, placing phone calls and coarse location are added only from API
            // 26.
            if (Build.VERSION.SDK_INT >= 26) {
                if (checkSelfPermission(Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                    permList.add(Manifest.permission.WRITE_CONTACTS);

                }
            }

            if (Build.VERSION.SDK_INT >= 26) {
                if (checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    permList.add(Manifest.permission.CALL_PHONE);

                }
            }

            if (Build.VERSION.SDK_INT >= 26) {
                if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    permList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                }
            }

            String[] permArr = new String[permList.size()];
            permArr = permList.toArray(permArr);

            if (permArr.length != 0) {
                AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity",
                        "---checkPermissionGranted():requestPermissions called----", new Object[] {});
                requestPermissions(permArr, 1);
            } else {
                AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity",
                        "---checkPermissionGranted():requestforIgnoreOptimization()----", new Object[] {});

                String model = DeviceSpecificConfiguration.getModel();
                if (!model.contains("E4610")) {
                    requestIgnoreBatteryOptimization();
                } else {
                    taskOnCreate();
                }

            }

            AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "---Exiting checkPermissionGranted()----",
                    new Object[] {});
        } catch (Exception e) {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", e.getMessage(), new Object[] {});
        }
    }

    /**
     * Removes the first account of the app's account type, on the UI thread. API 22 and later use
     * removeAccountExplicitly; older versions use removeAccount without a callback. With no such
     * account nothing happens.
     */
    public void deletePocAccount() {
        AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "---Entering deletePOCAccount", new Object[] {});

        this.runOnUiThread(new Runnable() {
            @SuppressWarnings("deprecation")
            public void run() {

                try {
                    AccountManager mAccountManager = AccountManager.get(getApplicationContext());
                    Account[] accountsToDelete = mAccountManager.getAccountsByType("com.fenmezo.ptt.auth_example");
                    if (0 < accountsToDelete.length) {
                        Account acc = accountsToDelete[0];
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                            boolean isDeleted = mAccountManager.removeAccountExplicitly(acc);
                            AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity",
                                    "---Exiting deletePOCAccount() deleted ? ---" + isDeleted
                                    + accountsToDelete.toString() + " called for api > 22", new Object[] {});
                        } else {
                            mAccountManager.removeAccount(acc, null, null);
                            AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity",
                                    "---mAccountManager.removeAccount called for api < 22", new Object[] {});
                        }
                    }

                } catch (Exception ex) {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity",
                            "---Exception in deletePOCAccount" + ex.getMessage(), new Object[] {});
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Reports interactivity: PowerManager.isInteractive from API 20, isScreenOn below that, and
     * false when the power service is missing.
     */
    public boolean isScreenOn() {

        PowerManager pMg = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
        boolean result = false;
        if (pMg != null) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {

                AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "---pMg.isInteractive()--" + pMg.isInteractive(),
                        new Object[] {});
                result = pMg.isInteractive();

            } else {
                AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "---pMg.isScreenOn()--" + pMg.isScreenOn(),
                        new Object[] {});
                result = pMg.isScreenOn();
            }

        }
        return result;
    }

    /**
     * Check permission
     */
    public boolean arePermissionsGranted() {
        // True only when nothing in the same list as requestMissingPermissions is missing. An
        // exception during the checks also yields true, so startup goes on.
        boolean result = false;
        List<String> permList = new ArrayList<String>();
        try {
            // MICROPHONE
            if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                permList.add(Manifest.permission.RECORD_AUDIO);
                AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "RECORD_AUDIO PERMISSION not GRANTED",
                        new Object[] {});
            }
            // LOCATION
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permList.add(Manifest.permission.ACCESS_FINE_LOCATION);
                AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "ACCESS_FINE_LOCATION PERMISSION not GRANTED",
                        new Object[] {});
            }
            // PHONE
            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                permList.add(Manifest.permission.READ_PHONE_STATE);
                AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "READ_PHONE_STATE  PERMISSION not GRANTED",
                        new Object[] {});
            }
            // SD CARD
            if (BuildFlags.storagePermissionRequired && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity",
                        "WRITE_EXTERNAL_STORAGE PERMISSION not GRANTED", new Object[] {});
            }
            // CONTACTS
            if (checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                permList.add(Manifest.permission.READ_CONTACTS);
            }
            if (Build.VERSION.SDK_INT >= 26) {
                if (checkSelfPermission(Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                    permList.add(Manifest.permission.WRITE_CONTACTS);
                }
            }

            if (Build.VERSION.SDK_INT >= 26) {
                if (checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    permList.add(Manifest.permission.CALL_PHONE);
                }
            }

            if (Build.VERSION.SDK_INT >= 26) {
                if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    permList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                }
            }
            String[] permArr = new String[permList.size()];
            permArr = permList.toArray(permArr);

            if (permArr.length == 0) {
                result = true;
            }
        } catch (Exception e) {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", e.getMessage(), new Object[] {});
            result = true;
        }

        return result;
    }

    /**
     * Each branch ends in one of three ways: a system screen with request code 4 or 6, a direct
     * call to taskOnCreate, or a logged exception.
     */
    private void requestIgnoreBatteryOptimization() {
        int count;
        try {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "---Entering requestforIgnoreOptimization()----",
                    new Object[] {});
            String packageName = getPackageName();
            PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
            boolean isIgnoringOptimization = pm.isIgnoringBatteryOptimizations(packageName);
            AppLogger
            .logDebugFormat(
                    "nl.ixvoza.ptt.StartupActivity",
                    "-------requestforIgnoreOptimization():isIgnoringBatteryOptimizations?--------"
                    + isIgnoringOptimization + packageName, new Object[] {});
            if (!isIgnoringOptimization) {
                SettingsMgr sp = SettingsMgr.getInstance();
                count = sp.getCount();
                AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "----setcount :" + count, new Object[] {});

                // On one model a stored count of 1, set when the user accepts the battery dialog
                // in onActivityResult case 4, skips the system request and continues startup.
                if (DeviceSpecificConfiguration.getModel().contains("XT1585") && count == 1) {
                    taskOnCreate();
                    return;
                } else {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                    intent.setData(Uri.parse("package:" + packageName));
                    startActivityForResult(intent, 4);
                }

            } else {
                // Once the app is exempt, a release string of exactly "6.0" also needs the
                // write-settings screen, opened with code 6. Other releases go straight to
                // taskOnCreate.
                if (Build.VERSION.RELEASE.equals("6.0")) {
                    boolean canWriteSettings = Settings.System.canWrite(getApplicationContext());
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity",
                            "---requestforIgnoreOptimization():canWriteSettings?----" + canWriteSettings, new Object[] {});
                    if (!canWriteSettings) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                        intent.setData(Uri.parse("package:" + packageName));
                        startActivityForResult(intent, 6);
                    } else {
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity",
                                "---requestforIgnoreOptimization():Calling taskOnCreate()----", new Object[] {});
                        taskOnCreate();
                    }
                } else {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity",
                            "---requestforIgnoreOptimization():Calling taskOnCreate() 6.0.1 device----", new Object[] {});
                    taskOnCreate();
                }
            }

            AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "---Exiting requestforIgnoreOptimization()----",
                    new Object[] {});
        } catch (Exception e) {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", e.getMessage(), new Object[] {});
        }
    }

    /**
     * Request code 1 is the startup batch from requestMissingPermissions. Codes 2, 3, 7 and 8 are
     * the single requests from requestPermission, and each runs its action again when granted. A
     * result with no permissions, as happens when the request is interrupted, is ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "---------onRequestPermissionsResult()---------- "
                + "requestCode" + requestCode + "permissions:" + permissions + "grantResults:" + grantResults,
                new Object[] {});
        if (permissions != null && grantResults != null) {
            AppLogger.logDebugFormat(
                    "nl.ixvoza.ptt.StartupActivity",
                    "---------onRequestPermissionsResult()---------- " + "requestCode" + requestCode
                    + "permissions.length" + permissions.length + "grantResults.length" + grantResults.length,
                    new Object[] {});
        }

        if (permissions.length != 0) {
            switch (requestCode) {

            case 1:
                int countOfDeniedPermissions = 0;
                String strDeniedPermissions = "";
                Map<String, Integer> perms = new HashMap<String, Integer>();
                // Each denial adds a line to the message, but only for microphone, fine location,
                // phone, storage and read contacts; other denied permissions are counted without a
                // line. Denying RECORD_AUDIO and READ_CONTACTS gives a count of 2, the plural
                // string and two <br /> lines.
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        allPermissionsGranted = false;
                        if (permissions[i].equals(Manifest.permission.RECORD_AUDIO)) {
                            strDeniedPermissions += "<br />" + appContext.getString(R.string.str_microphone);
                        } else if (permissions[i].equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                            strDeniedPermissions += "<br />" + appContext.getString(R.string.str_location);
                        } else if (permissions[i].equals(Manifest.permission.READ_PHONE_STATE)) {
                            strDeniedPermissions += "<br />" + appContext.getString(R.string.str_phone);
                        } else if (permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            strDeniedPermissions += "<br />" + appContext.getString(R.string.str_storage);
                        } else if (permissions[i].equals(Manifest.permission.READ_CONTACTS)) {
                            strDeniedPermissions += "<br />" + appContext.getString(R.string.str_contacts);
                        }

                        countOfDeniedPermissions++;
                    }
                    perms.put(permissions[i], grantResults[i]);
                }

                // With everything granted, this continues exactly as requestMissingPermissions
                // does when nothing is missing.
                if (allPermissionsGranted) {
                    AppLogger
                    .logDebugFormat(
                            "nl.ixvoza.ptt.StartupActivity",
                            "---onRequestPermissionsResult():isAllPermissionsGranted--Calling requestforIgnoreOptimization()----",
                            new Object[] {});
                    String model = DeviceSpecificConfiguration.getModel();
                    if (!model.contains("E4610")) {
                        requestIgnoreBatteryOptimization();
                    } else {

                        taskOnCreate();

                    }

                } else {
                    // Gather and show all permission on which user has denied
                    // to grant
                    String strPermissions = "";
                    // One denial uses the singular string, and any other count the plural.
                    if (countOfDeniedPermissions == 1) {
                        strPermissions = getString(R.string.str_permission);
                    } else {
                        strPermissions = getString(R.string.str_permissions);
                    }

                    String msg = "";
                    String packageName = getPackageName();
                    // One package name gets a message without the "permission required" phrase.
                    // The dialog's only button finishes the activity.
                    if (packageName.equals("com.verizon.pushtotalkplus")) {
                        msg = getString(R.string.str_following) + " " + strPermissions + " " + strDeniedPermissions;

                    } else {
                        msg =
                                getString(R.string.str_following) + " " + strPermissions + " "
                                        + getString(R.string.str_permission_reqired) + strDeniedPermissions;

                    }

                    AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "Denied Permissions are : "
                            + strDeniedPermissions, new Object[] {});

                    showSingleButtonDialog(msg, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            if (whichButton == DialogInterface.BUTTON_POSITIVE) {
                                finish();
                            }
                        }
                    }, getString(R.string.str_exit));

                    return;
                }
                break;

            case 2:
                // For contacts, a grant starts the contact load and a denial tells the web UI.
                // Either way, the pending-request flag set in requestPermission is cleared.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Read contacts
                    UIController.getInstance().startContactLoad();
                } else {
                    String uiCB = "javascript: ContactMgrCB.onPhoneBookFailureCB()";
                    JsBridge.getInstance().callJsFunction(uiCB);
                }
                GlobalSettingsAgent.isContactPermissionRequested = false;
                break;

            case 3:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    AudioRouting.getInstance().copyPttFilesToSdCard();
                } else {
                    String uiCB = "javascript:AppSettingsCB.onFailureCopyLogFilesCB()";
                    JsBridge.getInstance().callJsFunction(uiCB);
                }
                break;

            case 7:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startGalleryIntent();
                } else {
                    String uiCB = "javascript:AppSettingsCB.onStoragePermissionDeniedCB()";
                    JsBridge.getInstance().callJsFunction(uiCB);
                }
                break;

            // For storage
            case 8:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startCameraIntent();
                } else {
                    String uiCB = "javascript:AppSettingsCB.onStoragePermissionDeniedCB()";
                    JsBridge.getInstance().callJsFunction(uiCB);
                }
                break;

            }
        }
    }

    /**
     * Non-cancelable dialog whose negative button always finishes the activity; the caller's
     * listener handles only the positive button. Button texts are bolded through Html and colored
     * once shown.
     */
    private void showTwoButtonDialog(String message, DialogInterface.OnClickListener listener,
            String PositveButtonText, String negBtnText) {
        ContextThemeWrapper context = new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light_Dialog);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);

        builder.setCancelable(false);
        builder.setPositiveButton(Html.fromHtml("<b>" + PositveButtonText + "</b>"), listener);
        builder.setNegativeButton(Html.fromHtml("<b>" + negBtnText + "</b>"), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#088B7D"));
                ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(15);
                ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#088B7D"));
                ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEGATIVE).setTextSize(15);
            }
        });
        dialog.show();
    }

    /**
     * Non-cancelable single-button dialog. msg may hold HTML, as the denied-permission list with
     * <br /> does, and it is wrapped in a font tag before Html.fromHtml.
     */
    private void showSingleButtonDialog(String msg, DialogInterface.OnClickListener btnclickListner, String strBtn) {
        ContextThemeWrapper context = new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light_Dialog);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(Html.fromHtml("<font color='#4F4E4E'>" + msg + "</font>"));

        builder.setCancelable(false);
        builder.setPositiveButton(Html.fromHtml("<b>" + strBtn + "</b>"), btnclickListner);

        AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#088B7D"));
                ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(18);
            }
        });
        dialog.show();
    }


	/**
	 * Starts false and is set by onKeyUp for the headset hook. onKeyDown records keyDownTime only
	 * when it is true and then clears it, so repeated downs of one press keep the first time.
	 */
	private boolean keyReleased;


	private BroadcastReceiver broadcastReceiver;

	/**
	 * Runs the action for the code at once when the permission is already held. Otherwise it
	 * requests the permission with the same code, and onRequestPermissionsResult runs the action
	 * on grant. Code 2 loads contacts, 3 copies PTT files to storage, 7 opens the gallery and 8
	 * the camera; other codes do nothing.
	 */
	public void requestPermission(String permission, int requestcode) {
		try {
			switch (requestcode) {
			case 2:
				if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
					requestPermissions(new String[] { permission }, requestcode);
					// Marks the contacts request as pending until its result arrives.
					GlobalSettingsAgent.isContactPermissionRequested = true;
				} else {
					UIController.getInstance().startContactLoad();
				}
				break;
			case 3:
				if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
					requestPermissions(new String[] { permission }, requestcode);
				} else {
					AudioRouting.getInstance().copyPttFilesToSdCard();
				}
				break;

			case 7:
				if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
					requestPermissions(new String[] { permission }, requestcode);
				} else {
					startGalleryIntent();
				}
				break;

			case 8:
				if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
					requestPermissions(new String[] { permission }, requestcode);
				} else {
					startCameraIntent();
				}
				break;
				
			default:
				break;
			}
		} catch (Exception e) {
			AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", e.getMessage(), new Object[0]);
		}
	}

	private void noOp() {
	}

	/**
	 * Alternative entry for headset key intents. It has the same keyguard and action-type gate as
	 * headsetPttPressedReceiver but different guards. A press is ignored when the device is Wi-Fi
	 * only, the client is the donor radio, the app is not initialized, or the floor is already
	 * acquired; a release is ignored for the donor radio or before init.
	 */
	public void handleMediaButton(Intent intent ) {
		String action = intent
				.getAction();
        
		if (keyguardManager == null) {
			AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity","----------------ManageKeyguard initialize---------------",new Object[0]);
			keyguardManager = (KeyguardManager) getApplicationContext().getSystemService("keyguard");
		}
		if (action != null) {
			AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity","---------handleMediaButtonEvents -----------" + action,new Object[0]);
			AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity","--------- GlobalSettingsAgent.IS_SCREEN_DISPLAY_OFF -----------" + GlobalSettingsAgent.IS_SCREEN_DISPLAY_OFF,new Object[0]);
			ContactService mgr = (ContactService) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CALLS_INTERFACE);
			mgr.getCount();
			if ((keyguardManager.inKeyguardRestrictedInputMode() || (GlobalSettingsAgent.defaultActionType != ActionType.ENUM_ACTION_NORMAL))){
				if(PocMisc.getInstance().isPkaModeSet()){
				}	
				if(action.equals("nl.ixvoza.ptt.action.headset_down_key_pressed")){
					if(DataConnectionControl.getInstance().isWifiOnly() || GlobalSettingsAgent.getInstance().getClientType() == ClientType.ENUM_INTER_OP_DONOR_RADIO || appInitialized == false
                            || GlobalSettingsAgent.IS_FLOOR_ACQUIRED == true){ return; }
					AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity","-------handleMediaButtonEvents acquireFloor ------",new Object[0]);
					acquireFloor(KeyguardState.getInstance().isDeviceLocked() || GlobalSettingsAgent.IS_SCREEN_DISPLAY_OFF ? true: false,1); 
				}else if(action.equals("nl.ixvoza.ptt.action.headset_up_key_pressed")){
					if(GlobalSettingsAgent.getInstance().getClientType() == ClientType.ENUM_INTER_OP_DONOR_RADIO || appInitialized == false) {return;}
					AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity","-------handleMediaButtonEvents releaseFloor ------",new Object[0]);
					releaseFloor(1);
				}
			}
	 	}
	}

	/**
	 * The headset-hook PTT key acquires the floor at once as accessory type 1, passing the real
	 * lock state only in PKA mode and false otherwise. Back is handed to the web UI. Play-pause
	 * and headset hook only record press timing here, and onKeyUp makes the floor decision. Other
	 * keys return false without calling super.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean shouldHandled = false;
		if (keyCode == headsetHookPttKeyCode) {
			AppLogger.logDebugFormat(
					"nl.ixvoza.ptt.StartupActivity",
					"-----------onKeyDown------GENERIC_5POLE_WA_PTT_KEY----Is Floor Acquired ?"
							+ GlobalSettingsAgent.IS_FLOOR_ACQUIRED,
					new Object[0]);
			if(PocMisc.getInstance().isPkaModeSet()){
				acquireFloor(KeyguardState.getInstance().isDeviceLocked(),1);
			}else{
				acquireFloor(false,1);
			}
			shouldHandled = true;
		} else {
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK: {
				AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity",
						"KEYCODE_BACK is pressed!!!", new Object[0]);
				// let the web UI handle the back button
				String uiCB = "javascript: PlatformSpec.backKeyPressed()";
				JsBridge.getInstance().callJsFunction(uiCB);
				break;
			  }
			case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
			case KeyEvent.KEYCODE_HEADSETHOOK:{
					AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity","------- onKeyDown KEYCODE_HEADSETHOOK ------",new Object[0]);
	                 if(appInitialized){
		                  if(keyReleased){
		                         keyDownTime = TimeUtils.getCurrentTimeMillis() ;
		                         keyReleased = false;
		                         AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity","------- onKeyDown KdownTime ------" + keyDownTime,new Object[0]);
		                  }
		                  shouldHandled = true;
	                  }
				} 
			}
		}
		return shouldHandled;
	}

	/**
	 * The headset-hook PTT key releases the floor. For play-pause and hook, the press length
	 * decides: within the device's audio delay the floor is acquired, otherwise it is released.
	 * For example, a down at 5000 and an up at 5300 give 300 ms, and if isWithinAudioDelay(300) is
	 * true the floor is acquired.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean shouldHandled = false;

		if (keyCode == headsetHookPttKeyCode) {
			AppLogger.logDebugFormat(
					"nl.ixvoza.ptt.StartupActivity",
					"-----------onKeyUp------GENERIC_5POLE_WA_PTT_KEY----Is Floor Acquired ?"
							+ GlobalSettingsAgent.IS_FLOOR_ACQUIRED,
					new Object[0]);
			releaseFloor(1);
		}
				
		switch (keyCode) {
		case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
		case KeyEvent.KEYCODE_HEADSETHOOK:{
                AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity","-------onKeyUp :KeyEvent.KEYCODE_HEADSETHOOK ------",new Object[0]);
                if(appInitialized){
                    keyUpTime = TimeUtils.getCurrentTimeMillis() ;
                    long timeDelay = keyUpTime - keyDownTime;
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity","timeDelay is" + timeDelay ,new Object[0]);
                    isAppVisible = DeviceSpecificConfiguration.isWithinAudioDelay(timeDelay);
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity","shouldAcquireOrReleaseFloorOnHeadsetHookPressed(timeDelay)" + isAppVisible ,new Object[0]);
                    keyUpTime = 0;
                    keyReleased = true;
                    keyDownTime = 0;
                    if (isAppVisible){
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity","-----------------Press so Dail A Call----Is Floor Acquired ?"+ GlobalSettingsAgent.IS_FLOOR_ACQUIRED,new Object[0]);
                        if(PocMisc.getInstance().isPkaModeSet()){
                        	acquireFloor(KeyguardState.getInstance().isDeviceLocked(),1);
						}else{  
							acquireFloor(false,1);
						}
                    }else{
                    	releaseFloor(1);
                    }
                    shouldHandled = true;
                }
			}
		}
		return shouldHandled;
	}
	
	/**
	 * Sends PlatformSpec.pttKeyPressed with a one-element array; acquireFloor(true, 1) builds
	 * [{"isPhoneScreenLocked":true,"accessoryType":1}]. In this file, type 1 is used for headset
	 * keys and broadcasts, 2 for Bluetooth accessories and 3 for device PTT keys. It does not set
	 * IS_FLOOR_ACQUIRED, while releaseFloor clears it.
	 */
	private void  acquireFloor(boolean pIsPhoneScreenLocked,int pAccessoryType)
	{
		try
		{
			AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "----------Inside acquireFloor()------", new Object[0]);
			JSONObject obj;
			JSONArray jArray = null;
			try {
				 jArray = new JSONArray();
				 obj = new JSONObject();
				 obj.put("isPhoneScreenLocked", pIsPhoneScreenLocked);
				 obj.put("accessoryType",pAccessoryType);
				 jArray.put(obj);
				 AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", " JSON array data = "+jArray,new Object[0]);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltUiTag, "CALLED acquireFloor");
			String uiCB = "javascript: PlatformSpec.pttKeyPressed("+jArray+")";
			JsBridge.getInstance().callJsFunction(uiCB);
		}
		catch(Exception e)
		{
			AppLogger.logException("nl.ixvoza.ptt.StartupActivity", e);
		}
	}
	
	/**
	 * Clears IS_FLOOR_ACQUIRED before telling the web UI, so handleMediaButton accepts the next
	 * press even if the UI call fails. releaseFloor(2) sends
	 * pttKeyReleased([{"accessoryType":2}]), with no lock flag.
	 */
	private void  releaseFloor(int pAccessoryType)
	{
		try
		{
			AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "-----------Inside releaseFloor()-----------", new Object[0]);
			GlobalSettingsAgent.IS_FLOOR_ACQUIRED = false;
			JSONObject obj;
			JSONArray jArray = null;
			try {
				 jArray = new JSONArray();
				 obj = new JSONObject();
				 obj.put("accessoryType",pAccessoryType);
				 jArray.put(obj);
				 AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "JSON array data = "+jArray,new Object[0]);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltUiTag, "CALLED releaseFloor");
			String uiCB = "javascript: PlatformSpec.pttKeyReleased("+jArray+")";
			JsBridge.getInstance().callJsFunction(uiCB);
		}
		catch(Exception e)
		{
			AppLogger.logException("nl.ixvoza.ptt.StartupActivity", e);
		}
	}
	
	/**
	 * Without a valid network, it registers the one-shot network-up receiver and sets the two
	 * state machines to 3 and 18. It then tells the web UI the app is not initialized with code
	 * 1053, or has UIController send the lifecycle state when the fake UI is on. With a network,
	 * it clears the first-network flag and lets UIController react to the engine state.
	 */
	private void checkNetworkAndInit()
    {
        if (DataConnectionControl.getInstance().hasValidNetwork() == false)
        {
            // The receiver held in firstTimeNetworkUpReceiver is the one registered for the network-up
            // action.
            if (firstTimeNetworkUpReceiver != null)
            {
                IntentFilter mIntentFilter = new IntentFilter();
                mIntentFilter.addAction("nl.ixvoza.ptt.action.first_time_network_up");
                PocBroadcastUtils.registerReceiver(getApplicationContext(),firstTimeNetworkUpReceiver, mIntentFilter);
            }
            DataConnectionControl.getInstance().setFirstNetUp(true);
            AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity","---------- Network is Down, so listen to Broadcast for Network Up --------",new Object[0]);
            UiEventStateMachine.getInstance().setState(3);
            AppRestartStateMachine.getInstance().setState(18);
            AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity","---------- App Launch: Network is Down --------",new Object[0]);
            AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltUiTag, "CALLED onAppNotInitializedCB");
            if(GlobalSettingsAgent.IS_FAKE_UI_ENABLED == false)
            {
                String uiCB = "javascript: CdeLifeCycleCB.onAppNotInitializedCB(1053)";
                JsBridge.getInstance().callJsFunction(uiCB);
            }
            else
            {
                AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity","-------Network down Loading fake UI--------",new Object[0]);
                UIController.getInstance().sendLifeCycleStateToUI();
            }
        }
        else
        {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity","-------callAppinit called in MainActivity---------------",new Object[0]);
            DataConnectionControl.getInstance().setFirstNetUp(false);
            UIController.getInstance().onEngineStateChanged();
        }
    }
 
	/**
	 * Starts a 10-second Force3GUpTimer that ticks every 2 seconds. The first tick that finds a
	 * valid network cancels the timer and calls checkNetworkAndInit; if no tick does, onFinish
	 * calls it once anyway.
	 */
	public void startApp() {
		try {
			AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity","------------- appStart() ---------------------",new Object[0]);
			Force3GUpTimer mForce3GUpTimer = new Force3GUpTimer(10000, 2000);
			mForce3GUpTimer.start();
		} 
		catch (Exception e) {
			AppLogger.logException("nl.ixvoza.ptt.StartupActivity", e);
		}
		AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity","-------exited appStart of MainActivity---------------",new Object[0]);
		
	}

	public void moveToBackground() {
		moveTaskToBack(true);
	}

	/**
	 * Runs on the UI thread. With no focused view, getCurrentFocus is null; the resulting
	 * exception is caught and logged, and the keyboard stays as it is.
	 */
	public void hideKeyboard() {
		runOnUiThread(new Runnable() {
			public void run() {
				try {
					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
					AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity","------------Success in hideSoftInputFromWindow-----",new Object[0]);
				} catch (Exception e) {
					AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity","Exception in dismiss softkeyboard ="+ e.getMessage(),new Object[0]);

				}
			}
		});

	}
	
	/**
	 * Marks the app as in the foreground and consumes any pending PTT key press, sending the UI
	 * home for the normal action type. It stamps the resume time for handlePttKeyEvent and removes
	 * the device PTT receiver added in onPause. On API 23 and later, the rest waits until
	 * taskOnCreate has cleared autoLoginEnabled.
	 */
	@Override
	public void onResume() {
		super.onResume();
		AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity","--------------- onResume() ------------"+ PocApplication.appContext+"---GlobalSettingsAgent.IS_CALL_ACTIVITY_LAUNCHED:"+GlobalSettingsAgent.callActivityLaunched,new Object[0]);
		GlobalSettingsAgent.IS_APP_STOPPED = false;
		GlobalSettingsAgent.IS_APP_IN_FOREGROUND = true;
		if(PocMisc.getInstance().isPttKeyPressed())
		{
			if(GlobalSettingsAgent.defaultActionType == ActionType.ENUM_ACTION_NORMAL)
			{
				String uiCB = "javascript: PlatformSpec.moveToHomeScreen()";
				JsBridge.getInstance().callJsFunction(uiCB);
			}
			PocMisc.getInstance().setPttKeyPressed(false);
		}
		appOnResumeTimeStamp = System.currentTimeMillis();
		isBackgrounded = false;
		if(cameFromBackground){
			AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity","-----------unRegisterPTTHardKeyReceiver() ---mIsDeviceHardkeyReceiverRegisterd--"+ cameFromBackground,new Object[0]);
			cameFromBackground = false;
			PocBroadcastUtils.unregisterReceiver(getApplicationContext(), devicePttKeyReceiver);
		}
    
		if ((android.os.Build.VERSION.SDK_INT >= 23 && autoLoginEnabled == true)) 
		{
			AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity","--- Ignore onResume() till taskOnCreate() finish ---",new Object[0]);
		}
		else
		{
        // With Couchbase and XCAP CGP enabled, the manager is started only when it is initialized,
        // the UI state is 2 and no call activity is shown. activate and reconnect run whenever the
        // manager exists.
        if (BuildFlags.couchbaseEnabled && GlobalSettingsAgent.getInstance().isXcapCgpEnabled())
        {
            CouchbaseLiteManager couchBaseLiteManager = (CouchbaseLiteManager) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CBLITE_INTERFACE);
			if (couchBaseLiteManager!=null) 
			{
				if (couchBaseLiteManager.getState() == CouchbaseLiteManager.DbState.STATE_INITIALIZED 
						&& UiEventStateMachine.getInstance().getState() == 2 && !GlobalSettingsAgent.callActivityLaunched)
				{
					couchBaseLiteManager.start();
				}
				couchBaseLiteManager.activate();
				couchBaseLiteManager.reconnect();
			}
        }
		// With no Cordova view, a wake-up alarm 1500 ms ahead broadcasts the restart action to
		// AppRestartAlarmReceivcer, and the service is torn down now. API 23 and later use
		// setExactAndAllowWhileIdle, 19 and later setExact, and older versions set.
		if(appView == null){
			AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity","Cordova activity instance null restartng application",new Object[0]);
			// the Cordova view is gone: schedule a restart of the application
			Intent intent = new Intent(PocApplication.appContext,AppRestartAlarmReceivcer.class);
			intent.setAction("nl.ixvoza.ptt.action.restart_app");

			AlarmManager mAlarmManager = (AlarmManager)PocApplication.appContext.getSystemService(Context.ALARM_SERVICE);
			PendingIntent pendingIntent = PendingIntent.getBroadcast(PocApplication.appContext, 0, intent, 0);
			int lResurrectionAlarm = 1500;
			if(Build.VERSION.SDK_INT >= 23)
			{
				AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity","restarting app calling setExactAndAllowWhileIdle",new Object[0]);
				mAlarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP,SystemClock.elapsedRealtime() + lResurrectionAlarm,pendingIntent);
			}
			else if(Build.VERSION.SDK_INT >= 19)
          {
              mAlarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime()+lResurrectionAlarm, pendingIntent);
          }
          else
          {
              mAlarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime()+lResurrectionAlarm, pendingIntent);
          }
          killAppService();
		}
		// A repeating alert tone is stopped on resume, together with its repeat alarm, when the
		// IPA or MCA tone play mode is 1.
		if ((AlertRepeateReceiver.repeatCount != 0 && (SettingsMgr.getInstance().getIpaTonePlayMode() == 1 || SettingsMgr.getInstance().getMcaTonePlayMode() == 1)))
		{
			ApiAgent.resetTonePlay();
			UIController.getInstance().cancelRepeatAlarm();
		}

		// restoreStateOnResume runs 100 ms later on the main thread through handler2.
		handler2.postDelayed(new Runnable() {
			@Override
			public void run() {
				restoreStateOnResume();
			}
		}, 100);
	}
	}

	/**
	 * Avoid blocking up the main thread -> Move some stuff to handler code
	 */
	private void restoreStateOnResume()
	{
		try
		{
			if (keyguardManager == null)
			{
				AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity","----------------ManageKeyguard initialize---------------",new Object[0]);
				keyguardManager = (KeyguardManager) getSystemService("keyguard");
			}
			// The foreground report always carries the current keyguard lock state, e.g.
			// applicationBackgroundStateChangeCB(false,true) when resumed over a locked keyguard.
			boolean lockstate=keyguardManager.isKeyguardLocked();
			AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity","lockstate:taskOnResume "+lockstate,new Object[0]);
			String uiCB = "javascript: CdeLifeCycleCB.applicationBackgroundStateChangeCB(false," + lockstate + ")";
			JsBridge.getInstance().callJsFunction(uiCB);

			boolean isKeyguardLocked = false,isKeyguardSecure = false;
			boolean inKeyguardRestrictedInputMode = keyguardManager.inKeyguardRestrictedInputMode();
			boolean getAlertOnLockScreen = KeyguardState.getInstance().getAlertOnLockScreen();
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
				isKeyguardLocked = keyguardManager.isKeyguardLocked();
				isKeyguardSecure = keyguardManager.isKeyguardSecure();
			}
			AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity","------mIsPocAlertShown--" + pocAlertShown +"-----inKeyguardRestrictedInputMode--" + inKeyguardRestrictedInputMode
					+"--Call Active--" + GlobalSettingsAgent.callActivityLaunched + "--getAlertOnLockScreen--" + getAlertOnLockScreen
					+"--isKeyguardLocked" + isKeyguardLocked + "--isKeyguardSecure--" + isKeyguardSecure,new Object[0]);

			// An alert that was shown is displayed again, without lock-screen flags, under three
			// conditions: the keyguard no longer restricts input, no call activity is shown, and
			// the alert was on the lock screen.
			if (pocAlertShown && (!inKeyguardRestrictedInputMode) && (GlobalSettingsAgent.callActivityLaunched == false) && getAlertOnLockScreen)
			{
				clearWindowFlags();
				KeyguardState.getInstance().setAppState(false);
				showPocAlert();
				AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity","------------- onResume Size lock is off------",new Object[0]);
			}

			GlobalSettingsAgent.IS_APP_IN_BACKGROUND = false;
			isPaused=false;

			// When getMetricoSupportState is 1, the MOS Bluetooth server is started if the adapter
			// is on and the server's state is 0. The ack delay is read from resources first.
			if ((GlobalSettingsAgent.getInstance().getMetricoSupportState() == 1))
			{
				try
				{
					AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity","----- onResume() >> Starting MOS BT server -----",new Object[0]);

					BluetoothAdapter btAdapter = null;
					if (android.os.Build.VERSION.SDK_INT >= 18) {
						BluetoothManager btManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
						btAdapter = btManager.getAdapter();
					} else {
						btAdapter = BluetoothAdapter.getDefaultAdapter();
					}
					BluetoothServer.pwDelayMs = getResources().getInteger(R.integer.bt_source_ack_delay);
					if (btAdapter.isEnabled()) {
						if (BluetoothServer.setContext(this.getApplicationContext()).getState() == 0) {
							BluetoothServer.setContext(this.getApplicationContext()).startServer();
						}
					} else {
						AppLogger.logUi("nl.ixvoza.ptt.StartupActivity","----- onResume() >> Bluetooth is disabled! -----");
					}

				} catch (Exception e)
				{
					AppLogger.logException("nl.ixvoza.ptt.StartupActivity", e);
				}
			}

			updateAppStateToCde(false);

			// Volume levels go to the web UI only after app init and outside a GSM call.
			if ((BuildFlags.volumeSupportEnabled == true) && (GlobalSettingsAgent.IS_APP_INITIALIZED == true) 
					&& !PocMisc.getInstance().isDeviceOnGsmCall())
			{
				// send the recently updated volume level to UI
				VolumeController.getInstance(appContext).sendVolumeLevelsToUi();
			}
			// A move-to-background requested earlier is carried out now, except for the
			// donor-radio client, and the request is cleared in both cases.
			if(PocMisc.getInstance().isMoveToBackgroundPending())
			{
				if(!(GlobalSettingsAgent.getInstance().getClientType() == ClientType.ENUM_INTER_OP_DONOR_RADIO)) {
					moveTaskToBack(true);
				}
				PocMisc.getInstance().setMoveToBackgroundPending(false);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * While not finishing, it stops Couchbase sync and reports background and lock state to the
	 * web UI. It also registers the device PTT receiver, so device PTT broadcasts still act while
	 * paused. The background flag is set only after app init; the interactive state and the
	 * engine's app state are updated in every case.
	 */
	@Override
	public void onPause() {
		super.onPause();
		AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity","--------------- onPause() called ---------------",new Object[0]);
		GlobalSettingsAgent.IS_APP_IN_FOREGROUND = false;
		if(!this.isFinishing()){
			if(BuildFlags.couchbaseEnabled)
			{
				CouchbaseLiteManager couchBaseLiteManager = (CouchbaseLiteManager) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CBLITE_INTERFACE);
				if (couchBaseLiteManager!=null) {
					if (couchBaseLiteManager.getState() == CouchbaseLiteManager.DbState.STATE_INITIALIZED) {
						couchBaseLiteManager.stop(1);
					}
				}
			}
			if (keyguardManager == null) {
				AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity","----------------ManageKeyguard initialize---------------",new Object[0]);
				keyguardManager = (KeyguardManager) getSystemService("keyguard");
			}

			boolean lockstate = keyguardManager.isKeyguardLocked();
			AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity","lockstate:onPause "+lockstate,new Object[0]);
			String uiCB = "javascript: CdeLifeCycleCB.applicationBackgroundStateChangeCB(true," + lockstate + ")";
			JsBridge.getInstance().callJsFunction(uiCB);
			registerHardKeyReceiver();
		}
		if(GlobalSettingsAgent.IS_APP_INITIALIZED)
		{
			GlobalSettingsAgent.IS_APP_IN_BACKGROUND = true;
		}
		isPaused=true;
		updateInteractiveState();
		updateAppStateToCde(true);
	}

	/**
	 * Guarded by cameFromBackground, so a second call before onResume does not register the
	 * receiver twice.
	 */
	public void registerHardKeyReceiver()
	{
		if(!cameFromBackground)
		{
			AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity","----------mIsDeviceHardkeyReceiverRegisterd----------"+ cameFromBackground,new Object[0]);
            IntentFilter mDevicePTTPressedfilter = new IntentFilter();
            mDevicePTTPressedfilter.addAction("nl.ixvoza.ptt.action.device_ptt_down_keypressed");
            PocBroadcastUtils.registerReceiver(getApplicationContext(), devicePttKeyReceiver, mDevicePTTPressedfilter);
            cameFromBackground = true;
		}
	}

    String statusMessage;

    /**
     * Set by doInit; initOrResume uses it to choose between doInit and checkNetworkAndInit.
     */
    private boolean isInitialized;

    private boolean reqRespReady;

    /**
     * Records whether the device was interactive when paused: isInteractive from API 20,
     * isScreenOn below that.
     */
    private void updateInteractiveState() {
        PowerManager pMg = (PowerManager) getSystemService(POWER_SERVICE);
        if (pMg != null) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                GlobalSettingsAgent.pausedInInteractiveState = pMg.isInteractive();
            } else {
                GlobalSettingsAgent.pausedInInteractiveState = pMg.isScreenOn();
            }
        }
        AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "--------- APP_PAUSED_IN_INTERACTIVE_STATE " + GlobalSettingsAgent.pausedInInteractiveState);
    }

    /**
     * Runs on a new thread for each call. The state sent to the engine comes from
     * DataConnectionControl.isPocAppInForeground when the thread runs, as background or foreground
     * non-call. Nothing is sent if the CDE interface is missing.
     */
    private void updateAppStateToCde(final boolean isAppInBackground) {
        Thread appStateToCDE = new Thread() {
            public void run() {
                Thread.currentThread().setName("updateAPPStateToCDE Thread");

                KN_APP_STATE state = KN_APP_STATE.KN_APP_STATE_INVALID;
                KN_APP_STATE currentAppState;
                if (!DataConnectionControl.getInstance().isPocAppInForeground()) {
                    currentAppState = KN_APP_STATE.KN_APP_NON_CALL_STATE_BACKGROUND;
                } else {
                    currentAppState = KN_APP_STATE.KN_APP_NON_CALL_STATE_FOREGROUND;
                }

                CallSession pocEngineMgr = (CallSession) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CDE_INTERFACE);
                if (pocEngineMgr != null) {
                    pocEngineMgr.getResultForAppState(currentAppState);
                }

            }
        };
        appStateToCDE.start();
    }

    /**
     * Final init step, reached from serviceConnection, serviceStateListener, the initial
     * network-up receiver and initOrResume. It registers the pager and request-response receivers
     * and hands the alert queue to UIController. It sets appInitialized, which enables headset key
     * handling, and isInitialized, which switches initOrResume to the network path. It does not
     * itself check whether it has already run.
     */
    private void doInit() {
        AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "--- doInit() start ---");

        preferences = getSharedPreferences("imsi", 0);

        if (null != pocPagerReceiver) {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "----- Registering poc Pager Listener ----");
            IntentFilter filter = new IntentFilter();
            filter.addAction("nl.ixvoza.ptt.action.poc_pager_message_received");
            PocBroadcastUtils.registerReceiver(getApplicationContext(), pocPagerReceiver, filter);

        }
        registerReqRespReceiver();

        ToastController.getInstance().setContext(appContext);
        PocAlertQueue alertQ = PocAlertQueue.getInstance();
        // The alert queue receives UIController's alerts until onDestroy clears the receiver.
        UIController.getInstance().setReceiver(alertQ);

        AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "-------------Data connection state - Wifi isUp = " + DataConnectionControl.getInstance().isWifiUp()
                + "\nCellular isUp = " + DataConnectionControl.getInstance().isRoaming());

        appInitialized = true;
        AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "-----------mIsFenmezoWiredAccessorySupportEnabled enabled");

        isInitialized = true;
        AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "--- doInit() end ---");

    }

    /**
     * While the state machine is suspended, the client config XML comes from CdeLifecycleManager;
     * otherwise it comes from the bundled asset. The parsed values go to XmlConfigHandler. A null
     * config string leaves the stream null, so nothing is parsed, and any failure is only logged.
     */
    public void loadCustomConfig() {
        try {
            InputStream inputStream = null;
            AssetManager am = PocApplication.appContext.getAssets();
            if (UiEventStateMachine.getInstance().isSuspended()) {
                String configInfo = CdeLifecycleManager.getInstance().getClientConfigInfo();
                if (null != configInfo) {
                    inputStream = new ByteArrayInputStream(configInfo.getBytes("UTF-8"));

                }
            } else {
                inputStream = am.open("kn_up_custom_fenmezo.xml");

            }

            SAXParserFactory spf = SAXParserFactory.newInstance();
            spf.setNamespaceAware(true);
            SAXParser saxParser = spf.newSAXParser();
            XMLReader xmlReader = saxParser.getXMLReader();
            // External entities are never resolved
            xmlReader.setEntityResolver(new EntityResolver() {
                @Override
                public InputSource resolveEntity(String publicId, String systemId) {
                    return new InputSource(new StringReader(""));
                }
            });
            XmlConfigHandler xmlHandler = new XmlConfigHandler();
            xmlReader.setContentHandler(xmlHandler);
            if (null != inputStream) {
                InputSource input = new InputSource(inputStream);
                xmlReader.parse(input);
                inputStream.close();
            }
        } catch (Exception e) {
            AppLogger.logVerboseFormat("nl.ixvoza.ptt.StartupActivity", "Error!", e);
        }
    }

    /**
     * The first call runs doInit; later calls only check the network and continue init.
     */
    public void initOrResume() {
        if (!isInitialized) {
            doInit();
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
     * Tears down what taskOnCreate and doInit set up, removing each receiver through the same path
     * it was registered with. Every step shares one try block, so an exception in any step ends
     * teardown there. A step placed late runs only if all earlier ones succeed.
     */
    @Override
    public void onDestroy() {
        try {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", " ---- onDestroy() -----");
            super.onDestroy();
            GlobalSettingsAgent.activityAlive = false;
            AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", " ---- onDestroy() >> Not a Duplicate Activity -----");

            if (appUiReadyReceiver != null) {
                AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "----- UnRegistering mAppUIReadyListener ----");
                PocBroadcastUtils.unregisterReceiver(this, appUiReadyReceiver);
                appUiReadyReceiver = null;
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && dozeModeReceiver != null) {
                unregisterReceiver(dozeModeReceiver);
            }

            OnDemandLoggingHandler.cancelTimer();

            // This receiver was registered through PocBroadcastUtils on the application context in
            // doInit, and the unregister must use the same path.
            if (pocPagerReceiver != null) {
                PocBroadcastUtils.unregisterReceiver(getApplicationContext(), pocPagerReceiver);
            }

            // Resets firstRun so the next instance's service-state listener or connection performs
            // the first init again.
            firstRun = true;
            UIController.getInstance().clearReceiver();

            if (GlobalSettingsAgent.getInstance().getMetricoSupportState() == 1) {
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
                        BluetoothServer.setContext(getApplicationContext()).stop();
                    } else {
                        AppLogger.logUi("nl.ixvoza.ptt.StartupActivity", "----- onDestroy() >> Bluetooth is disabled! -----");
                    }

                } catch (Exception e) {
                    AppLogger.logException("nl.ixvoza.ptt.StartupActivity", e);
                }
            }

            if (appStopReceiver != null) {
                PocBroadcastUtils.unregisterReceiver(getApplicationContext(), appStopReceiver);
                appStopReceiver = null;
            }
            if (userSwitchReceiver != null) {
                unregisterReceiver(userSwitchReceiver);
                userSwitchReceiver = null;
            }
            if (screenStateReceiver != null) {
                AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "----- UnRegistering mScreenStateListner ----");
                unregisterReceiver(screenStateReceiver);
            }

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

            // On flip devices the flip receivers and endKeyReceiver are removed here; on other
            // devices endKeyReceiver is removed in the next block. Either way it is unregistered
            // once.
            if (GlobalSettingsAgent.isFlipDevice) {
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

            if (!GlobalSettingsAgent.isFlipDevice && endKeyReceiver != null) {
                AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "----- UnRegistering endKeyIntentReceiver ----");
                unregisterReceiver(endKeyReceiver);
            }

            if (firstTimeNetworkUpReceiver != null) {
                PocBroadcastUtils.unregisterReceiver(getApplicationContext(), firstTimeNetworkUpReceiver);
            }
            if (null != wiredAccessoryStateReceiver) {
                PocBroadcastUtils.unregisterReceiver(getApplicationContext(), wiredAccessoryStateReceiver);
            }
            if (null != btAccessoryStateReceiver) {
                PocBroadcastUtils.unregisterReceiver(getApplicationContext(), btAccessoryStateReceiver);
            }
            PocBroadcastUtils.unregisterReceiver(getApplicationContext(), headsetPttPressedReceiver);

            PocBroadcastUtils.unregisterReceiver(getApplicationContext(), mosEventHandler);
            unregisterReceiver(accessoryEventsReceiver);
            PocBroadcastUtils.unregisterReceiver(getApplicationContext(), accessoryCommandReceiver);

            if (mobileApiReceiver != null) {
                AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", " Unregistering MobileApiReceiver.");
                appContext.unregisterReceiver(mobileApiReceiver);
            }

            if (bluetoothHeadsetReceiver != null) {
                AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", " Unregistering BluetoothHeadsetStateReceiver.");
                appContext.unregisterReceiver(bluetoothHeadsetReceiver);
            }

            unregisterReceiver(btRsmKeyReceiver);

            if (GlobalSettingsAgent.isFlipDevice) {
                SecondaryDisplayNotificationManager.getInstance().cancelAllAndReset();
            }

            if (BuildFlags.geoLocationEnabled) {

            }

            // appController is detached before the Cordova view is destroyed.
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
     * Acts only when the IMS restriction is on (value 1) and both application checks are true. It
     * then starts the ReqResp HandlerThread and registers pttPlusStateReceiver with that thread's
     * handler, so the receiver runs off the main thread. unregisterReqRespReceiver tests the same
     * conditions.
     */
    private void registerReqRespReceiver() {
        if (GlobalSettingsAgent.getInstance().isImsRestrictionOn() == 1) {
            PocApplication app = (PocApplication) getApplicationContext();
            if (app.isVerizonDrxBroken() && app.isPackageSupported()) {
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
     * This mirrors the condition in registerReqRespReceiver so teardown happens only when setup
     * did. It also returns DRX mode to 0, removes routes and quits the looper thread.
     */
    private void unregisterReqRespReceiver() {
        if (GlobalSettingsAgent.getInstance().isImsRestrictionOn() == 1) {
            PocApplication app = (PocApplication) getApplicationContext();
            if (app.isVerizonDrxBroken() && app.isPackageSupported()) {

                if (pttPlusStateReceiver != null) {
                    unregisterReceiver(pttPlusStateReceiver);
                }
                app.changeDrxMode(0);
                app.removeRoutes();
                if (handlerThread != null) {
                    handlerThread.quit();
                }
            }
        }
    }

    /**
     * Stops the app's background work in order. First, on API 18 and later or on one model, an
     * activated app shows offline presence. Then it stops and unbinds the service and shuts down
     * DataConnectionControl, location publishing and geolocation. Last come the request-response
     * thread and the tone resources. On an exception the remaining steps are skipped and only
     * stopService is retried.
     */
    public void killAppService() {
        try {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "---- killAppService START----");
            if (Build.VERSION.SDK_INT >= 18 || DeviceSpecificConfiguration.getModel().contains("FZ-X1")) {
                AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity",
                        "--------------- killAppService 4.3 so calling fake notification icon------------");
                if (GlobalSettingsAgent.getInstance().isActivated()) {
                    AppNotifications.clearAllNotifications(getApplicationContext());
                    AppNotifications.showPresenceNotificationApi18(getApplicationContext(), PresenceState.ENUM_PRESENCE_OFFLINE, true);
                }

                UIController.getInstance().clearObserver();

                AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity",
                        "--------------close all BTLE resources Before stopig services ------------");

            }

            stopService(new Intent(PocApplication.appContext, PTTApplicationService.class));
            // Unbinds only while the application records the service as bound, and clears that
            // record, so a second call does not unbind again.
            if (serviceConnection != null && ((PocApplication) getApplication()).isServiceBound()) {
                unbindService(serviceConnection);
                ((PocApplication) getApplication()).setServiceBound(false);
            }

            DataConnectionControl.getInstance().startScan();
            DataConnectionControl.getInstance().send3GDown();
            DataConnectionControl.getInstance().shutdown();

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
            boolean value = stopService(new Intent(getApplicationContext(), PTTApplicationService.class));
            AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "The stopservice value recieved in catch block of KillAppService: " + value);
            AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "Exception in KillAppService" + e);
        }
    }

    /**
     * This and the next three window-flag helpers post their change to the UI thread, so they can
     * be called from any thread. The try catches only errors from posting.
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
     * On devices that keep alerts on the lock screen, the alert-on-lock-screen flag is kept while
     * alerts are queued; on other devices it is cleared. The four lock-screen window flags are
     * removed in every case.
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
     * Drops the lock screen window flags and their marker, so the next alert or start sets them
     * afresh.
     */
    public void resetState() {
        clearWindowFlags();
        GlobalSettingsAgent.lockScreenFlagsSet = false;
    }

    /**
     * Sends the newest queued alert to the web UI. While the alert is on the lock screen, the lock
     * state is forced to true; otherwise the device lock state is used. Flip devices also show the
     * pending alert unless it is suppressed.
     */
    private void showPocAlert() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginUiTag, AppLogger.pltUiTag, "CALLED RECEIVER_IPA_OR_MISSED_CALL_ALERT");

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
                JsBridge.getInstance().callJsFunction("javascript:PocAlert.displayPocAlert(" + data + ")");

                if (GlobalSettingsAgent.isFlipDevice && !GlobalSettingsAgent.pendingAlertSuppressed) {
                    ApiAgent.getInstance().showPendingAlert();
                }

            }
        });

    }

    /**
     * Show Poc alert
     */
    public void showPoCAlertDialog() {
        AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "showPoCAlertDialog start mIsPocAlertShown : " + pocAlertShown);
        pocAlertShown = true;
        AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "showPoCAlertDialog End mIsPocAlertShown : " + pocAlertShown);
    }

    /**
     * Called when an alert dialog closes. The tone stops and audio focus is abandoned, unless dual
     * alert mode is on and this is a plain dismiss of a non-call alert. The alert is removed from
     * the queue, except when the last one is dismissed, which stays queued.
     */
    public void onAlertDialogRemoved(boolean isCall, boolean isDismiss) {
        AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity",
                "-----------onAlertDialogRemoved isActivityCameFromBackground----------" + KeyguardState.getInstance().isActivityCameFromBackground("onAlertDialogRemoved") + "--isCall --"
                        + isCall);
        AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "------------- PoCAlertQueue.getSingletonObject().size() Before : " + PocAlertQueue.getInstance().getAlertCount());
        if (BuildFlags.dualAlertMode == false || (BuildFlags.dualAlertMode == true && (isDismiss == false || isCall == true))) {
            ApiAgent.resetTonePlay();
            ((AudioManager) appContext.getSystemService(AUDIO_SERVICE)).abandonAudioFocus(null);
        }

        // For example, dismissing with three alerts queued removes one and shows the last of the
        // two left. Dismissing with one queued removes nothing, so the count stays 1 and that
        // alert is shown again.
        if (!(isDismiss && PocAlertQueue.getInstance().getAlertCount() == 1)) {
            PocAlertQueue.getInstance().removeAlert();
        }

        AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "------------- onAlertDialogRemoved mIsPocAlertShown : " + pocAlertShown);
        AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "------------- PoCAlertQueue.getSingletonObject().size() After: " + PocAlertQueue.getInstance().getAlertCount());
        if (PocAlertQueue.getInstance().getAlertCount() > 0) {
            PocAlertQueue.getInstance().showLastAlert();

            if (!BuildFlags.dualAlertMode) {
                UIController.getInstance().cancelRepeatAlarm();
                AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "------------- onAlertDialogRemoved Size : "
                        + PocAlertQueue.getInstance().getAlertCount() + " --- mIsPocAlertShown --- " + pocAlertShown);

                showPocAlert();
            }

        } else {
            // With the queue empty, call alert notifications are cleared (in dual mode only when
            // not a dismiss), and the repeat alarm and sub-display alert are cancelled. Except for
            // a dual-mode dismiss on a locked device, window flags are cleared, and the app
            // returns to the background for non-call alerts that brought it forward.
            if (BuildFlags.dualAlertMode) {
                if (!isDismiss) {
                    AppNotifications.clearCallAlertNotification(getApplicationContext());
                }
            } else if (!BuildFlags.dualAlertMode) {
                AppNotifications.clearCallAlertNotification(getApplicationContext());
            }
            UIController.getInstance().cancelRepeatAlarm();
            if (GlobalSettingsAgent.isFlipDevice) {
                SecondaryDisplayNotificationManager.getInstance().cancelNotification(2);
            }

            if (!(BuildFlags.dualAlertMode) || (!(KeyguardState.getInstance().isDeviceLocked()) || !(isDismiss))) {

                if (!isCall) {
                    clearWindowFlags();
                }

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
     * Drops the lock-screen flags and sends the app back while the keyguard restricts input;
     * otherwise it does nothing.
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

    /**
     * moveTaskToBack(true) moves the whole task, and KeyguardState is told the app is no longer
     * shown.
     */
    public void pushToBackground()
    {
        moveTaskToBack(true);
        KeyguardState.getInstance().setAppState(false);
    }


	private int deviceKeyCode;


	/**
	 * Key entry point for the whole activity. It first applies the user PTT key assignment, then
	 * forwards keys to the hard-key handler on non-touch devices. Next it maps device-specific
	 * codes to 228, which the switch sends to handlePttKeyEvent, and the speaker key to 223. It
	 * finally switches on the mapped code, and keys not handled here go to super.
	 */
	@Override
    public boolean dispatchKeyEvent(KeyEvent event) {
		int keyCode = event.getKeyCode();

		AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "----- key code is: " + keyCode, new Object[0]);
		// Fetch device lock state at the beginning for each event
		boolean mLockScreenState = KeyguardState.getInstance().isDeviceLocked();
		if (event.isLongPress()) {
			AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "----- event.isLongPress() is: " + keyCode, new Object[0]);

		}
		// With assignment 0, the volume keys become PTT keys unless a PTX audio preview is
		// running, in which case the key is neither handled nor passed to super. With assignment
		// 1, the camera key and code 223 become PTT keys. Both cases return before the model
		// mapping below.
		if (BuildFlags.pttKeyUserAssignSupported)
		{
			pendingAction = SettingsMgr.getInstance().getPttKeyUserAssign();
			if (pendingAction != null && Integer.parseInt(pendingAction.trim())!= 3) {
				if (((event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN) || (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP))
						&& (Integer.parseInt(pendingAction.trim())== 0)) {
					if (PocMisc.getInstance().isPtxAudioPreviewStarted()) {
						return false;
					} else {
						handlePttKeyEvent(event, mLockScreenState);
						return true;
					}
				}
				else if (((event.getKeyCode() == KeyEvent.KEYCODE_CAMERA) || (event.getKeyCode() == 223))
						&& (Integer.parseInt(pendingAction.trim())== 1))
				{
					handlePttKeyEvent(event, mLockScreenState);
					return true;
				}
			}

		}
		if (!isTouch) {
			handleNonTouchDeviceEvents(event);
			// By operator precedence, the model list applies only to DPAD_LEFT and DPAD_RIGHT.
			// DPAD_UP and DPAD_DOWN return false on every non-touch device, after
			// handleNonTouchDeviceEvents has seen them.
			if ((keyCode == KeyEvent.KEYCODE_DPAD_UP) || (keyCode == KeyEvent.KEYCODE_DPAD_DOWN)|| (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)
					&& (DeviceSpecificConfiguration.getModel().contains("RG310") || DeviceSpecificConfiguration.getModel().contains("RG160")
							|| DeviceSpecificConfiguration.getModel().contains("DH-B310K"))) {
				return false;
			}
		}

		// Map device specific PTT keys to the common PTT key code 228
		if ((keyCode != 0 && keyCode == userKeyCode) || (keyCode != 0 && keyCode == pttKeyCode) || (keyCode == 211 && DeviceSpecificConfiguration.getModel().contains("PTM9100"))) {
			keyCode = 228;
		} else if (keyCode == 220 || keyCode == 228 || keyCode == 181) {
			keyCode = 228;
		} else if (DeviceSpecificConfiguration.isOneTouchSpecialKey(keyCode)) {
			keyCode = 228;
		}
		else if (Build.MODEL.contains("KC-S701") && keyCode == 223) {
			keyCode = 228;
		} else if ((Build.MODEL.contains("DH-A101B-SA") || Build.MODEL.contains("DH-B210B-SA") || Build.MODEL.contains("DH-B201B-SA")) && keyCode == 224) {
			keyCode = 228;
		} else if ((keyCode == 230 || keyCode == 87) && android.os.Build.MODEL.contains("RG220")) {// for rg220
			keyCode = 228;
		  }
		else if(ApiAgent.getInstance().getWiredHeadsetState().equals(WiredHeadsetState.ENUM_WIRED_HEADSET_CONNECTED) && keyCode == 0 && Build.MODEL.contains("RG310")){
			 keyCode = 228;
		}
		else if(DeviceSpecificConfiguration.getModel().contains("RG740") && (keyCode == 260 || keyCode == 191)){
			 keyCode = 228;
		}else if (Build.MODEL.contains("LG-H700") && keyCode == 165){
			keyCode = 228;
		}else if (DeviceSpecificConfiguration.getModel().contains("A100") && keyCode == 231) {
			keyCode = 228;
		}
		// In the mapping chain above, the first matching rule wins; for example, a model rule for
		// 224 is reached only when no earlier rule matched. After that chain, a code equal to the
		// resolved speaker key becomes 223, which most models send to the speaker callback below.
		if (keyCode != 0 && keyCode == speakerKeyCode) {
			keyCode = 223;
		}

		switch (keyCode) {

		// With overrideVolumeKeys, the volume keys are consumed on both down and up, and only the
		// down goes to VolumeController, as 1000 for up or 1001 for down. Without it they return
		// false.
		case KeyEvent.KEYCODE_VOLUME_UP: {
			if(GlobalSettingsAgent.overrideVolumeKeys) {
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "---------Volume increased: sending broadcast----", new Object[0]);
					VolumeController.getInstance(getApplicationContext()).handleVolumeKeyEvent(1000);
				}
				return true;
			}
			return false;
		}
		case KeyEvent.KEYCODE_VOLUME_DOWN: {
			if(GlobalSettingsAgent.overrideVolumeKeys) {
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "---------Volume decreased: sending broadcast----", new Object[0]);
					VolumeController.getInstance(getApplicationContext()).handleVolumeKeyEvent(1001);
				}
				return true;
			}
			return false;
		}
		// Code 85 is sent to onKeyDown or onKeyUp and consumed only on the devices
		// DeviceSpecificConfiguration selects for it; elsewhere it returns false.
		case 85: {
			if (DeviceSpecificConfiguration.isPixel2()) {
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					onKeyDown(keyCode, event);
				} else {
					onKeyUp(keyCode, event);
				}
				return true;
			}
			return false;
		}
		case 214:
			break;
		// On three models 223 is consumed with no action. Elsewhere it breaks out, like 214, to
		// the speaker callback after the switch.
		case 223: {
			if (!DeviceSpecificConfiguration.getModel().contains("XT1030") && !DeviceSpecificConfiguration.getModel().contains("XT1080") && !DeviceSpecificConfiguration.getModel().contains("RG310")) {
				break;
			}
			return true;
		}
		case 228: {
			return handlePttKeyEvent(event, mLockScreenState);
		}
		default:
			return super.dispatchKeyEvent(event);
		}

		// Speaker key
		AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "----- key code is: " + keyCode, new Object[0]);
		// Only 214 and 223 reach this point. The speaker callback fires on key down, and both down
		// and up are consumed.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			final String uiCB = "javascript: PlatformSpec.speakerKeyPressed()";
			JsBridge.getInstance().callJsFunction(uiCB);
		}
		return true;
	}

	/**
	 * Turns a PTT key event into PlatformSpec.pttKeyPressed on the first down and pttKeyReleased
	 * on up, with accessory type 3 and the lock state. It returns false, leaving the key
	 * unhandled, when the device takes PTT only in the background and volume override or PTT
	 * suppression is on. For the donor-radio client it returns true without any UI call. Repeated
	 * downs return false.
	 */
	private boolean handlePttKeyEvent(KeyEvent event, boolean mLockScreenState) {
		boolean isKeyDispatched = false;
		if (DeviceSpecificConfiguration.isBgPttKeyOnly() && (GlobalSettingsAgent.overrideVolumeKeys || GlobalSettingsAgent.suppressPttKey)) {
			AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "----- handlePTTKeyEvent returned " + event.getKeyCode(), new Object[0]);
			isKeyDispatched = false;
		} else {
			if(GlobalSettingsAgent.getInstance().getClientType() == ClientType.ENUM_INTER_OP_DONOR_RADIO)
			{
				isKeyDispatched = true;
			}
			else
			{
				AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "----- event.getRepeatCount() is: " + event.getRepeatCount(), new Object[0]);

				if (DeviceSpecificConfiguration.isPttKeySupported(DeviceSpecificConfiguration.getModel())) {
					long mCurrentTimeStamp = System.currentTimeMillis();

					AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "mAppOnResumeTimeStamp = " + appOnResumeTimeStamp, new Object[0]);
					AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "(mCurrentTimeStamp - mAppOnResumeTimeStamp)= " + (mCurrentTimeStamp - appOnResumeTimeStamp), new Object[0]);

					// On models with a dedicated PTT key, an event within 500 ms of onResume also
					// sends one press with the lock state. This comes before and in addition to
					// the regular down/up handling below, and isBackgrounded limits it to once per
					// resume.
					if ((mCurrentTimeStamp - appOnResumeTimeStamp) <= 500) {
						try {
							if (!isBackgrounded) {
								AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "--- Called PTT key press for one touch on PTT key only device -----", new Object[0]);
								// sending PTT Key event with status to JS
								JSONArray providedPttKeySupportedData = new JSONArray();

								JSONObject providedPttKeySupportedJsonData;

								providedPttKeySupportedJsonData = new JSONObject();

								// Typecast this parameter to the correct accessory type as enum is crt to js
								providedPttKeySupportedJsonData.put("accessoryType", 3);
								providedPttKeySupportedJsonData.put("isPhoneScreenLocked", mLockScreenState);

								providedPttKeySupportedData.put(providedPttKeySupportedJsonData);

								// passing Accessory information to JS
								JsBridge.getInstance().callJsFunction("javascript: PlatformSpec.pttKeyPressed(" + providedPttKeySupportedData + ")");
								isBackgrounded = true;
							}
						} catch (Exception e) {
							AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "---Exception while handling PTT key---- " + e.getMessage(), new Object[0]);
						}
					}

				}

				if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {

					AppLogger.logDebugFormat("KeyCode", "DOWN Code: " + event.getKeyCode(), new Object[0]);

					final String uiCB = "javascript: PlatformSpec.pttKeyPressed(";

					JSONArray pttKeyData = new JSONArray();

					JSONObject pttJsonData = null;

					try {

						pttJsonData = new JSONObject();

						// Typecast this parameter to the correct accessory type as enum is crt to js
						pttJsonData.put("accessoryType", 3);
						pttJsonData.put("isPhoneScreenLocked", mLockScreenState);
						// sendPttKeyIndex adds an empty index field, giving e.g.
						// [{"accessoryType":3,"isPhoneScreenLocked":false,"index":""}].
						if(GlobalSettingsAgent.sendPttKeyIndex)
						{
							pttJsonData.put("index", "");
						}

						pttKeyData.put(pttJsonData);
						AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", " JSON array data = " + pttKeyData, new Object[0]);
					} catch (JSONException e) {

						e.printStackTrace();
					}

					// passing Accessory information to JS
					JsBridge.getInstance().callJsFunction(uiCB + pttKeyData + ")");
					isKeyDispatched = true;
				} else if (event.getAction() == KeyEvent.ACTION_UP) {

					AppLogger.logDebugFormat("KeyCode", "UP Code: " + event.getKeyCode(), new Object[0]);

					final String uiCB = "javascript: PlatformSpec.pttKeyReleased(";

					JSONArray pttKeyData = new JSONArray();

					JSONObject pttJsonData = null;

					try {

						pttJsonData = new JSONObject();

						// Typecast this parameter to the correct accessory type as enum is crt to js
						pttJsonData.put("accessoryType", 3);
						pttJsonData.put("isPhoneScreenLocked", mLockScreenState);
						if(GlobalSettingsAgent.sendPttKeyIndex)
						{
							pttJsonData.put("index", "");
						}

						pttKeyData.put(pttJsonData);
						AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", " JSON array data = " + pttKeyData, new Object[0]);
					} catch (JSONException e) {

						e.printStackTrace();
					}

					// passing Accessory information to JS
					JsBridge.getInstance().callJsFunction(uiCB + pttKeyData + ")");
					isKeyDispatched = true;
				}
			}
		}
		return isKeyDispatched;
	}

	/**
	 * Stores LAUNCHED=false and resets the tutorial-shown setting; commit writes synchronously.
	 */
	public void resetLaunchedFlag() {
		SharedPreferences settings = getSharedPreferences("LAUNCHED", 0);
		settings.edit().putBoolean("LAUNCHED", false).commit();
		GlobalSettingsAgent.getInstance().setTutorialShown(false);
	}

	/**
	 * Only writes a log line.
	 */
	public static void unregisterBtCmdAckObserver()
	{
		AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "----- unRegisterBtCmdAckObserver() -----", new Object[0]);
		
	}

	/**
	 * Below API 12 the size is row bytes times height, since getByteCount is not available there.
	 * A 96×96 ARGB_8888 bitmap has 384 row bytes and gives 36864 bytes either way.
	 */
	protected int getBitmapByteSize(Bitmap bitmap) {
	    if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR1)
	        return bitmap.getRowBytes() * bitmap.getHeight();
	    else
	        return bitmap.getByteCount();
	}

	/**
	 * Returns null if initCurveImage returns null. On any exception it returns the last bitmap
	 * reached, without the PNG round trip.
	 */
	public Bitmap getCompressedImage(Bitmap yourSelectedImage) {
		Bitmap bitmap = yourSelectedImage;
		try {
			try {
				bitmap  = ImageUtils.initCurveImage(bitmap,this);

				if (bitmap != null) {

					// The buffer is sized for 4 bytes per pixel, e.g. 36864 for 96×96. PNG ignores
					// the quality argument, so this is a lossless round trip that yields a freshly
					// decoded bitmap.
					final int avatarSizeBytes = bitmap.getWidth() * bitmap.getHeight() * 4;

					final ByteArrayOutputStream images_out = new ByteArrayOutputStream(avatarSizeBytes);
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, images_out);
					images_out.flush();
					images_out.close();
					final byte[] img = images_out.toByteArray();
					bitmap = BitmapFactory.decodeByteArray(img, 0, img.length);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "---------- getCompressedImage() Ok---", new Object[0]);
		} catch (Exception e) {
			AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "---------- Error in getCompressedImage()---", new Object[0]);

		}
		return bitmap;

	}

	/**
	 * Starts cropping an image picked from the camera or the gallery. With no crop app it shows a
	 * toast, and on one model uses the image uncropped. Otherwise it asks for a 1:1 crop to 96×96,
	 * written to the temp avatar file rather than returned inline. With one crop app it starts
	 * that app directly; with several it offers a chooser. The result returns with
	 * REQUEST_CODE_CROP_IMAGE to onActivityResult case 5.
	 */
	private void doCrop(Uri mImageCaptureUri, boolean isFromCamera) {

		try {
			final ArrayList<LauncherItem> cropOptions = new ArrayList<LauncherItem>();
			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setType("image/*");
			final List<ResolveInfo> list = getPackageManager().queryIntentActivities(intent, 0);
			int size = list.size();
			if (size == 0) {
				Toast.makeText(this, "Can not find image crop app", Toast.LENGTH_SHORT).show();
				if (DeviceSpecificConfiguration.getModel().contains("AX1030")) {
					Bitmap img = MediaStore.Images.Media.getBitmap(getContentResolver(), mImageCaptureUri);
					setImageSelection(img);
				}
				return;
			} else {
				intent.setData(mImageCaptureUri);
				intent.putExtra("crop", "true");
				intent.putExtra("aspectX", 1);
				intent.putExtra("aspectY", 1);
				intent.putExtra("outputX", 96);
				intent.putExtra("outputY", 96);
				intent.putExtra("return-data", false);
				Uri imgUri = getTempAvatarImgUri();
				// getTempAvatarImgUri returns null when the temp file could not be made, so the
				// crop is abandoned here.
				if (imgUri == null) {
					Toast.makeText(this, "Image adding failed", Toast.LENGTH_SHORT).show();
					return;
				}

				intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
				if (size == 1) {
					// For camera images on one model, the output Uri goes through FileProvider
					// with read and write grants instead of the plain file Uri.
					if (isFromCamera && Build.MODEL.equals("BBB100-1")) {
						File imgFile = getTempAvatarFile();
						imgUri = FileProvider.getUriForFile(ApiAgent.getInstance().getContext(), "nl.ixvoza.ptt.fileprovider1", imgFile);
						AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", " image from camera for BB-100 ", new Object[0]);
						intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
						intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
						intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
					} else {
						AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", " image for other than BB-100 or From Gallery", new Object[0]);
					}
					final Intent i = new Intent(intent);
					ResolveInfo res = list.get(0);
					i.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
					startActivityForResult(i, REQUEST_CODE_CROP_IMAGE);
				} else {
					for (ResolveInfo res : list) {
						final LauncherItem co = new LauncherItem();
						co.label = getPackageManager().getApplicationLabel(res.activityInfo.applicationInfo);
						co.icon = getPackageManager().getApplicationIcon(res.activityInfo.applicationInfo);
						co.intent = new Intent(intent);
						co.intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
						cropOptions.add(co);
					}
					final CropOptionAdapter adapter = new CropOptionAdapter(getApplicationContext(), cropOptions);
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setTitle("Choose Crop App");
					builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int item) {
							Intent cropIntent = cropOptions.get(item).intent;
							if (cropIntent != null) {
								AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "--------" + cropIntent, new Object[0]);
								startActivityForResult(Intent.createChooser(cropIntent, "Complete action using"), REQUEST_CODE_CROP_IMAGE);

							}
						}
					});

					// Cancelling the chooser deletes the file at the source Uri's path, if such a
					// file exists.
					builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							File fdelete = new File(mImageCaptureUri.getPath());
							if (fdelete.exists()) {
								if (fdelete.delete()) {
									System.out.println("file Deleted :" + fdelete);

								}
							}

						}
					});

					final AlertDialog alert = builder.create();
					alert.show();

				}
			}
		} catch (Exception e1) {
			AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "--------Error in doCrop ()----", new Object[0]);
		}
	}

	/**
	 * The value 5 matches case 5 in onActivityResult and the finishActivity(5) call in
	 * finishCameraAndGalleryScreens.
	 */
	private static final int REQUEST_CODE_CROP_IMAGE = 0x5;

	/**
	 * Temp file in getTempStorageDir. When that directory is unavailable, toString on null throws;
	 * the exception is logged and null is returned.
	 */
	public File getTempAvatarFile() {
		File file = null;
		try {

			file = new File(getTempStorageDir().toString(), "TEMP_AVATAR_IMAGE.jpg");
		} catch (Exception e) {
			AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "Failed to get image file for BB-100 " + e.getMessage(), new Object[0]);
			e.printStackTrace();
		}

		return file;

	}

	/**
	 * Returns Pictures/<app name>_temp on external storage, creating it when needed; a directory
	 * that already exists counts as success. It returns null when storage is not mounted or the
	 * directory cannot be created.
	 */
	public File getTempStorageDir() {
		File file = null;
		try {
			if (android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState())) {
				String appName = PocApplication.appContext.getString(R.string.str_app_name);
				file = new File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES), appName + "_temp");
				if (file != null) {
					if (!file.mkdirs()) {
						if (file.exists())
							return file;

						AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "failed to create directory", new Object[0]);
						file = null;
					}
				}
			} else {
				AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "External storage is not mounted READ/WRITE.", new Object[0]);

			}
		} catch (Exception e) {
			AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "Exception in clearAndroidNImgFile()" + e.getMessage(), new Object[0]);
			e.printStackTrace();
		}
		return file;

	}

	/**
	 * Deletes the temp file in getTempStorageDir. This method and getTempAvatarFile use that
	 * directory, while createTempAvatarFile and clearTempAvatarImage use the external storage root
	 * with the same file name.
	 */
	public void clearTempAvatarFile() {

		try {

			final File f = new File(getTempStorageDir().toString(), "TEMP_AVATAR_IMAGE.jpg");

			if (f.exists()) {
				f.delete();
			}
		} catch (Exception e) {
			AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "Exception in clearAndroidNImgFile()" + e.getMessage(), new Object[0]);
			e.printStackTrace();
		}

	}

	public void clearTempImage(String sUri) {

		try {
			// Builds the file name as the avatar path plus sUri plus ".png"; for example, sUri
			// 12345 gives <avatarPath>12345.png.
			final String uriLoc = GlobalSettingsAgent.getInstance().getAvatarPath() + sUri + ".png";
			final File filename = new File(uriLoc);
			if (filename.exists()) {
				filename.delete();
				AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "---------clearTempImage ---" + sUri + "------Deleted", new Object[0]);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Deletes the temp avatar at the external storage root, and resets cropSourceUri only when
	 * that file existed.
	 */
	public void clearTempAvatarImage() {
		try {
			final File f = new File(android.os.Environment.getExternalStorageDirectory().toString(), "TEMP_AVATAR_IMAGE.jpg");

			if (f.exists()) {
				AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "---------clearTempAvatarImage >>---" + f.getName() + "------Deleting..", new Object[0]);
				f.delete();
				cropSourceUri = "";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private Uri getTempAvatarImgUri() {
		Uri imgUri = null;
		try {
			final File tempImg = createTempAvatarFile();
			if (tempImg != null)
				imgUri = Uri.fromFile(tempImg);
			// cropSourceUri is updated before the Uri is returned, so onActivityResult case 5 can
			// fall back to it.
			cropSourceUri = imgUri.toString();
			AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "-------------getTempAvatarImgUri() >> ----------" + imgUri, new Object[0]);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return imgUri;
	}

	/**
	 * createNewFile returns false without error when the file exists, so an old file is reused.
	 * The File object is returned even after an IOException.
	 */
	private File createTempAvatarFile() {
		File tempImg = null;
		try {
			tempImg = new File(android.os.Environment.getExternalStorageDirectory().toString(), "TEMP_AVATAR_IMAGE.jpg");
			tempImg.createNewFile();

		} catch (IOException e) {
			AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "-------------getTempAvatarImg() >> IOException----------", new Object[0]);
			e.printStackTrace();
		}
		return tempImg;
	}


    private boolean restartRequested;
    private final static String LOG_TAG = "nl.ixvoza.ptt.StartupActivity";
    boolean activityStarted;
    boolean activityPaused;
    boolean activityStopped;
    private int keyCodeA;

    /**
     * On tablets it sets the layout if no page has been loaded, then sends the orientation with
     * the screen size, e.g. {"orientation":2,"height":800,"width":1280} in landscape. On every
     * device it then compares languages. It calls onLocaleChange when the new language does not
     * contain the old one and is in the supported list.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppLogger.logDebugFormat(LOG_TAG, "-------------onConfigurationChanged() >> Orientation = --------");
        if (DeviceSpecificConfiguration.isTabletContext(getApplicationContext())) {
            DisplayMetrics displaymetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay()
                    .getMetrics(displaymetrics);
            int height = displaymetrics.heightPixels;
            int width = displaymetrics.widthPixels;
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (contentViewSet == false) {
                    setContentView(R.layout.main);
                }
                AppLogger.logDebugFormat(LOG_TAG, "onConfigurationChanged() >> Orientation = LANDSCAPE");
                try {
                    JSONObject json = new JSONObject();
                    json.put("orientation", Configuration.ORIENTATION_LANDSCAPE);
                    json.put("height", height);
                    json.put("width", width);
                    String uiCB = "javascript:CdeLifeCycleCB.onOrientationChange(" + json + ")";
                    JsBridge.getInstance().callJsFunction(uiCB);
                } catch (Exception e) {
                    AppLogger.logUi(LOG_TAG, "Error in orienation change () :: " +
                            e.getMessage());
                }
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (contentViewSet == false) {
                    setContentView(R.layout.main);
                }
                AppLogger.logDebugFormat(LOG_TAG, "onConfigurationChanged() >> Orientation = PORTRAIT");
                try {
                    JSONObject json = new JSONObject();
                    json.put("orientation", Configuration.ORIENTATION_PORTRAIT);
                    json.put("height", height);
                    json.put("width", width);
                    String uiCB = "javascript:CdeLifeCycleCB.onOrientationChange(" + json + ")";
                    JsBridge.getInstance().callJsFunction(uiCB);
                } catch (Exception e) {
                    AppLogger.logUi(LOG_TAG, "Error in orienation change () :: " +
                            e.getMessage());
                }
            }
        }

        String new_locale = newConfig.locale.getLanguage();
        AppLogger.logDebugFormat(LOG_TAG, "------ OldConfig.locale = " + stringLocale);
        AppLogger.logDebugFormat(LOG_TAG, "------ newConfig.locale = " + new_locale);
        boolean isNewLocaleSupported = isChangedLocaleSupported(new_locale);
        AppLogger.logDebugFormat(LOG_TAG, "---------- isNewLocaleSupported ----------" + isNewLocaleSupported);
        try {
            // If stringLocale is null, contains throws a NullPointerException. The catch
            // below logs it and no locale callback is sent.
            if (!new_locale.contains(stringLocale) && isNewLocaleSupported) {
                AppLogger.logDebugFormat(LOG_TAG, "------ Locale config is changed -----");
                String uiCB = "javascript:CdeLifeCycleCB.onLocaleChange()";
                JsBridge.getInstance().callJsFunction(uiCB);
            } else {
                AppLogger.logDebugFormat(LOG_TAG, "------ Locale not changed or changed lang is not supported -----");
            }
        } catch (Exception e) {
            AppLogger.logDebugFormat(LOG_TAG, "Error in locale: " + e.toString());
        }
    }

    /**
     * Locks the current orientation with SCREEN_ORIENTATION_LOCKED on the UI thread, whether
     * portrait or landscape. Radio clients are left unchanged, and an undefined orientation is not
     * locked.
     */
    public void lockSystemOrientation() {
        try {
            if (BuildFlags.isRadioClient) {
                AppLogger.logDebugFormat(LOG_TAG, "--------- orientation lock ignored for Radio client ----");
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
                            AppLogger.logDebugFormat(LOG_TAG, "---------System Orientation is ORIENTATION_LANDSCAPE ");
                        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
                            AppLogger.logDebugFormat(LOG_TAG, "---------System Orientation is ORIENTATION_PORTRAIT ");
                        }
                    }
                });
            }
        } catch (Exception e) {
            AppLogger.logDebugFormat(LOG_TAG, "Error in moveSystemOrientation() : " + e);
        }
    }

    /**
     * Forces portrait only when currently in landscape; an app already in portrait is left as it
     * is.
     */
    public void lockSystemPortrait() {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        AppLogger.logDebugFormat(LOG_TAG, "---------System Orientation is SCREEN_ORIENTATION_PORTRAIT ");
                    }

                }
            });
        } catch (Exception e) {
            AppLogger.logDebugFormat(LOG_TAG, "Error in moveSystemOrientation() : " + e);
        }
    }

    /**
     * Hands the orientation back to the system's choice, except for radio clients.
     */
    public void unlockSystemOrientation() {
        try {
            if (BuildFlags.isRadioClient) {
                AppLogger.logDebugFormat(LOG_TAG, "--------- orientation change ignored for Radio client ----");
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                        AppLogger.logDebugFormat(LOG_TAG, "---------System Orientation to  SCREEN_ORIENTATION_UNSPECIFIED ");
                    }
                });
            }
        } catch (Exception e) {
            AppLogger.logDebugFormat(LOG_TAG, "Error in moveSystemOrientation() : " + e);
        }
    }

    /**
     * From API 23 the camera opens through requestPermission with storage code 8, which opens it
     * at once if the permission is already held. Earlier versions open it directly.
     */
    public void openDeviceCamera() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermission("android.permission.WRITE_EXTERNAL_STORAGE", 8);
            } else {
                startCameraIntent();
            }
        } catch (Exception e) {
            AppLogger.logDebugFormat(LOG_TAG, "Error in openDeviceCamera: " + e.toString());
        }
    }

    /**
     * Starts the camera with request code 1. On one model the output goes to a FileProvider Uri.
     * From API 26 a new MediaStore row is the output, and because it is put last it replaces the
     * FileProvider Uri when both apply.
     */
    private void startCameraIntent() {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (Build.MODEL
                    .equals("BBB100-1")) {

                File imgFile = getTempAvatarFile();
                Uri imageUri = FileProvider.getUriForFile(ApiAgent
                        .getInstance().getContext(), "nl.ixvoza.ptt.fileprovider1", imgFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            if (DeviceSpecificConfiguration.isApi26OrLater()) {
                String fileName = "Camera_Example.jpg";
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.TITLE, fileName);
                values.put(MediaStore.Images.Media.DESCRIPTION, "Image capture by camera");
                mediaStoreImageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, mediaStoreImageUri);
            }
            startActivityForResult(intent, 1);
        } catch (ActivityNotFoundException ex) {
            AppLogger.logDebugFormat(LOG_TAG, "Error in openCameraApp: " + ex.toString());
        }
    }

    public void openDeviceGallery() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermission("android.permission.WRITE_EXTERNAL_STORAGE", 7);
            } else {
                startGalleryIntent();
            }
        } catch (Exception e) {
            AppLogger.logDebugFormat(LOG_TAG, "Error in openDeviceGallery: " + e.toString());
        }
    }

    /**
     * Opens the gallery picker through a chooser with request code 2.
     */
    private void startGalleryIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Complete action using"),
                2);
    }

    /**
     * Routes results by request code: 13 app install, 1 camera, 2 gallery, 5 crop, 6 write
     * settings, 4 battery optimization, 1000 a resolution request, and 101 and 102 the native
     * players.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLogger.logDebugFormat(LOG_TAG, "onActivityResult " + "requestCode =" + requestCode +
                " " +
                "resultCode =" + resultCode);
        switch (requestCode) {
            case 13: {
                try {
                    if (resultCode == Activity.RESULT_OK) {
                        AppLogger.logDebugFormat(LOG_TAG, "onActivityResult : APP_INSTALL_RESULT_OK");
                    } else if (resultCode == Activity.RESULT_FIRST_USER) {
                        AppLogger.logDebugFormat(LOG_TAG, "onActivityResult : APP_INSTALL_RESULT_FIRST_USER");
                    } else if (resultCode == Activity.RESULT_CANCELED) {
                        AppLogger.logDebugFormat(LOG_TAG, "onActivityResult : APP_INSTALL_RESULT_CANCELED");
                    } else {
                        AppLogger.logDebugFormat(LOG_TAG, "onActivityResult : APP_INSTALL_RESULT and request code : " +
                                resultCode + " ; " + requestCode);
                    }
                    // Every install result, RESULT_OK included, ends with the failure notice and
                    // deletion of the downloaded package. The branches above differ only in their
                    // log line.
                    AppDownloadManager.getInstance().notifyClientUpgradeFailure();
                    AppDownloadManager.getInstance().deleteDownloadedApp();
                } catch (Exception e) {
                    AppLogger.logDebugFormat(LOG_TAG, "Error in onActivityResult: " + e.toString());
                }
                break;
            }
            case 1: {
                try {
                    AppLogger.logDebugFormat(LOG_TAG, "------- IConstants.PICK_FROM_CAMERA -----");
                    // With a data Uri, the image goes to doCrop, except on one model, where it is
                    // used uncropped. Without one, API 26 and later read the MediaStore image and
                    // rotate it if required; earlier versions use the inline data extra.
                    if (resultCode == RESULT_OK && data != null) {
                        if (data.getData() != null) {
                            AppLogger.logDebugFormat(LOG_TAG, "------- crop from camera -----");
                            if (!Build.MODEL.contains("E6790")) {
                                doCrop(data.getData(), true);
                            } else {
                                Bitmap img = android.provider.MediaStore.Images.Media.getBitmap(
                                        getContentResolver(), data.getData());
                                setImageSelection(img);
                            }
                        } else {
                            AppLogger.logDebugFormat(LOG_TAG, "-------uri null so set selected image from camera -----");
                            Bitmap img;
                            if (DeviceSpecificConfiguration.isApi26OrLater()) {
                                img = MediaStore.Images.Media.getBitmap(getContentResolver(), mediaStoreImageUri);
                                img = GlobalSettingsAgent.getInstance().rotateImageIfRequired(getApplicationContext(),
                                        img, mediaStoreImageUri);
                            } else {
                                img = (Bitmap) data.getParcelableExtra("data");
                            }
                            setImageSelection(img);
                        }
                    }
                } catch (Exception e) {
                    AppLogger.logDebugFormat(LOG_TAG, "Error in onActivityResult: " + e.toString());
                }
                break;
            }
            case 2: {
                try {
                    AppLogger.logDebugFormat(LOG_TAG, "------- IConstants.PICK_FROM_GALLERY -----");
                    if (resultCode == RESULT_OK && data != null) {
                        if (data.getData() != null) {
                            AppLogger.logDebugFormat(LOG_TAG, "------- crop from gallery -----");
                            if (!Build.MODEL.contains("E6790")) {
                                doCrop(data.getData(), false);
                            } else {
                                Bitmap img = android.provider.MediaStore.Images.Media.getBitmap(
                                        getContentResolver(), data.getData());
                                setImageSelection(img);
                            }
                        } else {
                            AppLogger.logDebugFormat(LOG_TAG, "-------uri null so set selected image from gallery -----");
                            Bitmap img = (Bitmap) data.getParcelableExtra("data");
                            setImageSelection(img);
                        }
                    }
                } catch (Exception e) {
                    AppLogger.logDebugFormat(LOG_TAG, "Error in onActivityResult: " + e.toString());
                }
                break;
            }
            case 5:
                try {
                    AppLogger.logDebugFormat(LOG_TAG, "------- IConstants.CROP_FROM_CAMERA -----");
                    if (resultCode == RESULT_OK && data != null) {
                        // The crop app may return no data string, so the temp file Uri kept in
                        // cropSourceUri is used instead. Once the avatar is set, the temp files
                        // are removed.
                        String uri = data.getDataString();
                        if (uri == null) {
                            uri = cropSourceUri;
                        }
                        Bitmap img = android.provider.MediaStore.Images.Media.getBitmap(
                                getContentResolver(), Uri.parse(uri));
                        AppLogger.logDebugFormat(LOG_TAG, "-----Bitmap Img-------" + img + "Of URI" + uri);
                        setImageSelection(img);
                        clearTempAvatarImage();
                        if (Build.MODEL.equals("BBB100-1")) {
                            clearTempAvatarFile();
                        }
                    }
                } catch (Exception e) {
                    AppLogger.logDebugFormat(LOG_TAG, "Error in onActivityResult: " + e.toString());
                }
                break;
            // This re-opens the write-settings screen with the same request code until the
            // permission is granted, so the user returns to it after each refusal. Once granted,
            // startup continues with taskOnCreate.
            case 6: {
                try {
                    boolean canWriteSettings = Settings.System.canWrite(getApplicationContext());
                    AppLogger.logDebugFormat(LOG_TAG, "------MY_WRITE_TO_SETTINGS_REQUEST:canWriteSettings?----" +
                            canWriteSettings);
                    if (!canWriteSettings) {
                        Intent intent = new Intent(android.provider.Settings
                                .ACTION_MANAGE_WRITE_SETTINGS);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        try {
                            startActivityForResult(intent, 6);
                        } catch (Exception e) {
                            AppLogger.logDebugFormat(LOG_TAG, "error starting permission intent", e);
                        }

                    } else {
                        AppLogger.logDebugFormat(LOG_TAG, "--------------- MY_WRITE_TO_SETTINGS_REQUEST:calling taskOnCreate()------------");
                        taskOnCreate();
                    }
                } catch (Exception e) {
                    AppLogger.logDebugFormat(LOG_TAG, "Error in onActivityResult: " + e.toString());
                }
                break;
            }
            case 4: {
                try {
                    AppLogger.logDebugFormat(LOG_TAG, "------- MY_IGNORE_OPTIMIZATION_REQUEST :isIgnoringBatteryOptimizations activity callback -----");
                    PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
                    boolean isIgnoringBatteryOptimizations = pm.isIgnoringBatteryOptimizations
                            (getPackageName());
                    if (isIgnoringBatteryOptimizations) {
                        AppLogger.logDebugFormat(LOG_TAG, "--------------MY_IGNORE_OPTIMIZATION_REQUEST:isIgnoringBatteryOptimizations -----" +
                                isIgnoringBatteryOptimizations);
                        // Only a release string of exactly "6.0" also requires write-settings
                        // permission. Every other release, 6.0.1 included, goes straight to
                        // taskOnCreate.
                        if (Build.VERSION.RELEASE.equals("6.0")) {
                            boolean canWriteSettings = Settings.System.canWrite
                                    (getApplicationContext());
                            AppLogger.logDebugFormat(LOG_TAG, "---MY_IGNORE_OPTIMIZATION_REQUEST:canWriteSettings?----" +
                                    canWriteSettings);
                            if (!canWriteSettings) {
                                Intent intent = new Intent(android.provider.Settings
                                        .ACTION_MANAGE_WRITE_SETTINGS);
                                intent.setData(Uri.parse("package:" + getPackageName()));
                                try {
                                    startActivityForResult(intent, 6);
                                } catch (Exception e) {
                                    AppLogger.logDebugFormat(LOG_TAG, "error starting permission intent", e);
                                }
                            } else {
                                AppLogger.logDebugFormat(LOG_TAG, "-------------- MY_IGNORE_OPTIMIZATION_REQUEST : calling taskOnCreate() -----" +
                                        isIgnoringBatteryOptimizations);
                                taskOnCreate();
                            }
                        } else {
                            AppLogger.logDebugFormat(LOG_TAG, "-------------- MY_IGNORE_OPTIMIZATION_REQUEST : calling taskOnCreate() for 6.0.1 device-----");
                            taskOnCreate();
                        }
                    } else {
                        // Without the exemption a two-button dialog is shown, and Exit finishes
                        // the activity. On one model, OK stores count 1 and continues startup, so
                        // requestIgnoreBatteryOptimization skips the request there later. On other
                        // models OK requests the exemption again with code 4, which repeats until
                        // it is granted or the user exits.
                        showTwoButtonDialog(getString(R.string.str_battery_optmization_popup),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        switch (which) {
                                            case DialogInterface.BUTTON_POSITIVE:
                                                if (DeviceSpecificConfiguration.getModel().contains("XT1585")) {
                                                    SettingsMgr.getInstance().setCount(1);
                                                    taskOnCreate();
                                                } else {
                                                    Intent intent = new Intent();
                                                    String packageName = getPackageName();
                                                    PowerManager pm = (PowerManager) StartupActivity.this.getSystemService(Context.POWER_SERVICE);
                                                    PowerManager pw = null;
                                                    pw = (PowerManager) getSystemService(Context.POWER_SERVICE);
                                                    boolean isIgnoringBatteryOptimizations = pw.isIgnoringBatteryOptimizations(packageName);
                                                    if (!isIgnoringBatteryOptimizations) {
                                                        AppLogger.logDebugFormat(LOG_TAG, "--------------- showMessageOKCancel:BUTTON_POSITIVE()------------");
                                                        intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                                                        intent.setData(Uri.parse("package:" + packageName));
                                                        startActivityForResult(intent, 4);

                                                    }
                                                }
                                                break;
                                        }
                                    }
                                },
                                getString(R.string.str_ok), getString(R.string.str_exit));
                    }
                } catch (Exception e) {
                    AppLogger.logDebugFormat(LOG_TAG, "Error in onActivityResult: " + e.toString());
                }
                break;
            }

            case 1000: {
                try {
                    AppLogger.logDebugFormat(LOG_TAG, "------- PLAY_SERVICES_RESOLUTION_REQUEST -----");
                    // A cancelled resolution while Couchbase is not ready shows a toast and tears
                    // the service down; RESULT_OK only logs.
                    if (resultCode == Activity.RESULT_CANCELED) {
                        AppLogger.logDebugFormat(LOG_TAG, "------- Google Play Services must be installed. -----");
                        CouchbaseLiteManager couchBaseLiteManager = (CouchbaseLiteManager)
                                InterfaceRegistry.getInstance().getInterface(InterfaceType2
                                        .ENUM_CBLITE_INTERFACE);
                        if (!couchBaseLiteManager.isReady()) {
                            Toast.makeText(this, "Google Play Services must be installed.",
                                    Toast.LENGTH_SHORT).show();
                            killAppService();
                        }

                    } else if (resultCode == Activity.RESULT_OK) {
                        AppLogger.logDebugFormat(LOG_TAG, "------- Google Play Services installed and updated " +
                                "one -----");
                    }
                } catch (Exception e) {
                    AppLogger.logDebugFormat(LOG_TAG, "Error in onActivityResult: " + e.toString());
                }
                break;
            }
            case 101: {
                try {
                    // When the native audio player closes, ptxIntentTriggered is cleared and the
                    // web UI is told playback stopped. The video case below only clears the flag.
                    if (BuildFlags.isNativePlayerEnabled) {
                        AppLogger.logDebugFormat(LOG_TAG, "onActivityResult : START_NATIVE_AUDIO_PLAYER");
                        GlobalSettingsAgent.ptxIntentTriggered = false;
                        String uiCB = "javascript:PtxMediaCb.OnStopPlayingAudioSuccess()";
                        JsBridge.getInstance().callJsFunction(uiCB);
                    }
                } catch (Exception e) {
                    AppLogger.logDebugFormat(LOG_TAG, "Error in onActivityResult: " + e.toString());
                }
                break;
            }
            case 102: {
                try {
                    if (BuildFlags.isNativePlayerEnabled) {
                        AppLogger.logDebugFormat(LOG_TAG, "onActivityResult : START_NATIVE_VIDEO_PLAYER");
                        GlobalSettingsAgent.ptxIntentTriggered = false;
                    }
                } catch (Exception e) {
                    AppLogger.logDebugFormat(LOG_TAG, "Error in onActivityResult: " + e.toString());
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Compresses the bitmap and saves it to internal storage, named after the current time in
     * milliseconds. The name is passed to the web UI unquoted, so JavaScript receives a number,
     * e.g. cameraGalleryAvatarSelectionSuccessCB(12345). A null bitmap or a failed save only shows
     * a toast.
     */
    private void setImageSelection(Bitmap img) {
        try {
            Bitmap bitmap = getCompressedImage(img);
            if (bitmap == null) {
                Toast.makeText(this, "Image Add from Gallery/Photos failed", Toast.LENGTH_SHORT).show();
            } else {
                AppLogger.logDebugFormat(LOG_TAG, "----------Size of the image--" + getBitmapByteSize(bitmap));
                String name = "" + System.currentTimeMillis();
                String internalPath = null;
                if (bitmap != null) {
                    internalPath = ImageUtils.saveBitmapToInternalStorage(bitmap, name);
                }
                if (internalPath == null) {
                    Toast.makeText(this, "Save image failed", Toast.LENGTH_SHORT).show();
                } else {
                    String uiCB = "javascript: AppSettingsCB.cameraGalleryAvatarSelectionSuccessCB(" + name +
                            ")";
                    JsBridge.getInstance().callJsFunction(uiCB);
                }
            }
        } catch (Exception e) {
            AppLogger.logDebugFormat(LOG_TAG, "Error in setImageSelection: " + e.toString());
        }
    }

    public void finishCameraAndGalleryScreens() {
        try {
            AppLogger.logDebugFormat(LOG_TAG, "Entering finishCameraAndGalleryScreens: " +
                    "PTX_INTENT_TRIGGERED" + GlobalSettingsAgent
                    .ptxIntentTriggered);
            // featureFlagB is set only when ptxIntentTriggered was set, and ptxIntentTriggered is cleared at
            // the same time.
            if (GlobalSettingsAgent.ptxIntentTriggered) {
                GlobalSettingsAgent.featureFlagB = true;
                GlobalSettingsAgent.ptxIntentTriggered = false;
            }
            // Closes any camera, gallery or crop activity still open, using their request codes 1,
            // 2 and 5.
            finishActivity(1);
            finishActivity(2);
            finishActivity(5);
        } catch (Exception e) {
            AppLogger.logDebugFormat(LOG_TAG, "Error in finishCameraAndGalleryScreens: " + e
                    .toString());
        }
    }


    public SharedPreferences sharedPreferences;


    @Override
    protected void onSaveInstanceState(Bundle arg0) {
        super.onSaveInstanceState(arg0);
        AppLogger.logDebugFormat( "nl.ixvoza.ptt.StartupActivity","onSaveInstanceState");
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        AppLogger.logDebugFormat( "nl.ixvoza.ptt.StartupActivity","onRestoreInstanceState");
    }


    /**
     * Clears notifications, shows offline presence, cancels on-demand logging and clears the CQI
     * config. It then schedules the restart broadcast 3 seconds ahead, with the
     * bring-to-foreground extra, before tearing the service down. The alarm uses elapsed real time
     * and wakes the device, and from API 23 it may fire during doze.
     */
    public  void restartApp(boolean isAppBackGound) {
        AppLogger.logDebugFormat( "nl.ixvoza.ptt.StartupActivity","---------- restartApp called ---------");

        AppNotifications.clearCallAlertNotification(getApplicationContext());

        if (BuildFlags.pttNotificationsEnabled)
            AppNotifications.clearPttNotification(getApplicationContext());

        AppNotifications.showPresenceNotification(getApplicationContext(), PresenceState.ENUM_PRESENCE_OFFLINE, false);

        OnDemandLoggingHandler.cancelTimer();
        UIController.getInstance().clearCqiConfig();
        android.content.Intent resurrectionAlarm = new Intent(appContext, AppRestartAlarmReceivcer.class);
        resurrectionAlarm.setAction("nl.ixvoza.ptt.action.restart_app");
        resurrectionAlarm.putExtra("bringapptoforgound", isAppBackGound);

        AlarmManager mAlarmManager = (AlarmManager) appContext.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(appContext, 0 , resurrectionAlarm,  0);
        int lResurrectionAlarm = 3 * 1000;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Doze-compatible schedule the alarm.
            AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "setExactAndAllowWhileIdle for ACTION_RESTART_APP");
            mAlarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + lResurrectionAlarm, pendingIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mAlarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() +  lResurrectionAlarm, pendingIntent);

        } else {
            mAlarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() +  lResurrectionAlarm, pendingIntent);
        }
        killAppService();
    }

    /**
     * Splits the str_locale resource on ':' and matches when the language contains any entry; e.g.
     * "en:es" with "es" gives true. A list with only one entry gives false, because matching is
     * attempted only with at least two.
     */
    private boolean isChangedLocaleSupported(String language) {

        String[] supportedLangArray = getString(R.string.str_locale).split(":");
        if (supportedLangArray.length > 1) {
            for (int i = 0; i < supportedLangArray.length; i++) {
                String languageText = supportedLangArray[i];
                AppLogger.logDebugFormat( "nl.ixvoza.ptt.StartupActivity", "isChangedLocaleSupported()-> Supported languages are " + languageText);
                if (language.contains(languageText))
                    return true;
            }
        }
        return false;
    }


    /**
     * Logs the default user agent from a throwaway WebView, and the version of the system WebView
     * package when it is installed.
     */
    private void logWebViewInfo() {
        PackageManager pm = getPackageManager();

        AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "..... Web view information ...... "+ new WebView(getApplicationContext()).getSettings().getUserAgentString());
        try {
            PackageInfo pi = pm.getPackageInfo("com.google.android.webview" , 0 );
            AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "... Chrome version ...: "+ pi.versionName);

        } catch (PackageManager.NameNotFoundException e) {
            AppLogger.logUi("nl.ixvoza.ptt.StartupActivity", "Android System WebView is not found");
        }
    }

    /**
     * On key down, D-pad up and down, and code 223 on one model, go to HardKeyEvents.onKeyDown. On
     * key up, only first events whose code is in the model's supported list go to onKeyUp; a
     * key-up of 131 is forwarded only if the list holds 131.
     */
    private void handleNonTouchDeviceEvents(KeyEvent keyEvent) {
        AppLogger.logDebugFormat( "nl.ixvoza.ptt.StartupActivity","nonTouchDeviceEventsHandling()--" + keyEvent.getAction() + "---Count--" + keyEvent.getRepeatCount());

        if (keyEvent != null) {
            int keyCode = keyEvent.getKeyCode();
            int action = keyEvent.getAction();
            int count = keyEvent.getRepeatCount();
            String uiCB;

            switch (action) {

                case KeyEvent.ACTION_DOWN:
                    AppLogger.logDebugFormat( "nl.ixvoza.ptt.StartupActivity","nonTouchDeviceEventsHandling( KeyEvent.ACTION_DOWN)--");
                    if((keyCode == KeyEvent.KEYCODE_DPAD_UP) || (keyCode == KeyEvent.KEYCODE_DPAD_DOWN)) {
                        uiCB = "javascript: HardKeyEvents.onKeyDown(" + keyCode + ")";
                        JsBridge.getInstance().callJsFunction(uiCB);
                    } else if(Build.MODEL.contains("DH-B210B-SA") && (keyCode == 223)) {
                        keyCode = 223;
                        uiCB = "javascript: HardKeyEvents.onKeyDown(" + keyCode + ")";
                        JsBridge.getInstance().callJsFunction(uiCB);
                    }
                    break;
                case KeyEvent.ACTION_UP:
                    if(count == 0 && grantedResults != null && grantedResults.contains((Integer)keyCode)) {
                        uiCB = "javascript: HardKeyEvents.onKeyUp(" + keyCode + ")";
                        JsBridge.getInstance().callJsFunction(uiCB);
                    }
                    break;
            }
        }
    }

    /*
     * Brings the app to the foreground.
     */
    private void bringAppToForeground() {
        Intent launchIntent = new Intent(getApplicationContext(), StartupActivity.class);
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        launchIntent.setAction(Intent.ACTION_MAIN);
        // This setFlags replaces the flags set two lines above, so the intent carries NEW_TASK and
        // CLEAR_TOP. onNewIntent then applies flag_activity: 1 when locked shows the app over the
        // lock screen, and 21 otherwise.
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        KeyguardManager myKM = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        boolean isLock = myKM.isKeyguardLocked();
        if (isLock) {
            launchIntent.putExtra("flag_activity", 1);
        } else {
            launchIntent.putExtra("flag_activity", 21);
        }
        getApplicationContext().startActivity(launchIntent);
    }

    /**
     * For tone alerts it removes the current alert, then shows the next. With none left, it clears
     * the notification, repeat alarm, sub-display alert and shown flag. For lock handling it sends
     * the app back if the app came from the background and either the last lock-screen alert is
     * gone or the alert was not on the lock screen. Without an active call it also clears the
     * lock-screen flags when nothing is left to show, and drops keep-screen-on.
     */
    public void handleAlertClosed(boolean isTone, boolean isLock){
        AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "-----------onPTXAlterClicked isActivityCameFromBackground----------" + KeyguardState.getInstance().isActivityCameFromBackground("onAlertDialogRemoved")
                + "--isTone --" + isTone + "----isLock:" + isLock );
        if(isTone) {
            ApiAgent.resetTonePlay();
            PocAlertQueue.getInstance().removeAlert();
            //Show next pending alert
            AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "------------- onAlertDialogRemoved mIsPocAlertShown : " + pocAlertShown);

            if (PocAlertQueue.getInstance().getAlertCount() > 0) {
                PocAlertQueue.getInstance().showLastAlert();
                AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "------------- onAlertDialogRemoved Size : " + PocAlertQueue.getInstance().getAlertCount() + " --- mIsPocAlertShown --- " + pocAlertShown);
                showPocAlert();

            } else {
                AppNotifications.clearCallAlertNotification(getApplicationContext());
                UIController.getInstance().cancelRepeatAlarm();

                if(GlobalSettingsAgent.isFlipDevice) {
                    SecondaryDisplayNotificationManager.getInstance().cancelNotification(2);
                }
                pocAlertShown = false;
            }
        }
        if(isLock) {
            if (KeyguardState.getInstance().isActivityCameFromBackground("Plugin") && KeyguardState.getInstance().getAlertOnLockScreen() && PocAlertQueue.getInstance().getAlertCount() == 0) {
                //Moving the app to background
                 pushToBackground();
                AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "------Last IPA/MCA on end call we are moving to background -----");
            } else if (KeyguardState.getInstance().isActivityCameFromBackground("Plugin") && !KeyguardState.getInstance().getAlertOnLockScreen()) {
                 pushToBackground();
                AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "----------- App move to background as its come from background-------");
            }
            if(!PocMisc.getInstance().getActiveCall() && (!KeyguardState.getInstance().getAlertOnLockScreen() || PocAlertQueue.getInstance().getAlertCount() == 0)) {
                AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginUiTag, AppLogger.pltUiTag, "CALLED RECEIVER_CALL_DISCONNECTED_CB");
                AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "-----------Clear the Window Flags-------");
                clearWindowFlags();
            }
            if(!PocMisc.getInstance().getActiveCall()) {
                clearScreenOn();
            }
        }
    }
    public void startIntentForResult(final Intent install, final int whichInstallerClass){
        startActivityForResult(install,whichInstallerClass);
    }
    /**
     * Returns false so the WebView still receives the touch. Each touch-down is reported to the
     * web UI only when the UI has registered for it.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(event.getAction()== MotionEvent.ACTION_DOWN)
        {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "WEbview onTouch");
            if(GlobalSettingsAgent.webViewTouchRegistered) {
                String uiCB = "javascript: PlatformSpec.onWebViewTouchedCB()";
                JsBridge.getInstance().callJsFunction(uiCB);
            }
        }
        return false;
    }


    /**
     * Stores the name in AccountConfig, adds an account of the app's type with a fixed password
     * literal, and sets an auth token for "Full access". Any failure is only logged.
     * deletePocAccount removes the first account of this type.
     */
    public void createSyncAccount(String name) {
        // account authentication
        try {
            AccountConfig.accountName = name;
            AppLogger.logDebugFormat( "nl.ixvoza.ptt.StartupActivity","--------Entering createSyncAccount() for -------"+name);
            Account account = new Account(AccountConfig.accountName, "com.fenmezo.ptt.auth_example");
            AccountManager mAccountManager =AccountManager.get(getBaseContext());
            boolean isAccountAddedSuccess= mAccountManager.addAccountExplicitly(account, "abc", null);
            AppLogger.logDebugFormat( "nl.ixvoza.ptt.StartupActivity","--------Added account Success?-------" +isAccountAddedSuccess);
            mAccountManager.setAuthToken(account, "Full access", "");

        } catch (Exception ex) {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "---Exception createSyncAccount()---"+ex.getMessage());
        }
        AppLogger.logDebugFormat( "nl.ixvoza.ptt.StartupActivity","--------Exiting createSyncAccount()-------");
    }

    /**
     * Checks for a valid network once per tick. stopped makes later ticks do nothing once init has
     * been triggered, and onFinish calls checkNetworkAndInit only if no tick did.
     */
    class Force3GUpTimer extends CountDownTimer {
        private boolean stopped = false;

        private Force3GUpTimer(long millisInFuture, long countDownInterval ) {
            super(millisInFuture, countDownInterval);
            AppLogger.logDebugFormat( "nl.ixvoza.ptt.StartupActivity","----- Force3GUpTimer constructor called -----");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if(stopped) {
                AppLogger.logDebugFormat( "nl.ixvoza.ptt.StartupActivity","mForce3GUpTimer --------- Timer is Stopped --------");
                return;
            }

            DataConnectionControl droidMgr = DataConnectionControl.getInstance();
            if (!droidMgr.hasValidNetwork()) {
                AppLogger.logDebugFormat( "nl.ixvoza.ptt.StartupActivity","mForce3GUpTimer ------- POC does not have valid network ----------");
            } else {
                stopped = true;
                cancel();
                AppLogger.logDebugFormat( "nl.ixvoza.ptt.StartupActivity","mForce3GUpTimer --------- POC has valid network ---------");
                StartupActivity.this.checkNetworkAndInit();
            }
        }

        @Override
        public void onFinish() {
            AppLogger.logDebugFormat( "nl.ixvoza.ptt.StartupActivity","mForce3GUpTimer --------- onFinish ---------");
            if (stopped == false) {
                /* If timer did not find any valid network in the ticks,
                 * simply call appinit
                 */
                AppLogger.logDebugFormat( "nl.ixvoza.ptt.StartupActivity","mForce3GUpTimer --------- Call callAppinit() ---------");
                StartupActivity.this.checkNetworkAndInit();
            } else {
                stopped = false;
            }
        }
    }
}
