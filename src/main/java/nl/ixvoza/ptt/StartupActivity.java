package nl.ixvoza.ptt;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.telephony.PhoneStateListener;
import android.view.KeyEvent;
import android.view.View;
import com.fenmezo.kap.accessory.AccessoryEventsReceiver;
import com.telralor.bluetooth.MOSEventHandler;
import java.util.List;
import nl.ixvoza.ptt.receivers.BTRSMKeyReceiver;
import nl.ixvoza.ptt.receivers.BluetoothHeadsetStateReceiver;
import nl.ixvoza.ptt.receivers.MobileAPIReceiver;
import obfuscated.JsBridge;

import org.apache.cordova.CordovaActivity;

/**
 * Lint's new-API check is switched off for this class, so each newer platform call must be guarded
 * by an SDK_INT check like those on the key code fields.
 */
@SuppressLint("NewApi")
public class StartupActivity extends CordovaActivity implements ComponentCallbacks, View.OnTouchListener {

	/**
	 * These statics are shared by every instance and reset only when the process starts, not when
	 * the activity is recreated.
	 */
	private static String pendingAction;
	private static KeyguardManager keyguardManager = null;
	private static boolean firstRun = true;

	// Key codes are looked up by name where the platform knows them, otherwise fixed values are used
	public static final int HEADSET_HOOK_PTT_KEYCODE = Build.VERSION.SDK_INT >= 21 ? KeyEvent.keyCodeFromString("KEYCODE_HEADSETHOOK_PTT")
			: 286;

	private Handler handler;
	private HandlerThread handlerThread;

	public JsBridge appController;

	private Context appContext = null;

	private boolean contentViewSet = false;
	private boolean pocAlertShown = false;
	private boolean isPaused = false;
	private long appOnResumeTimeStamp = 0L;
	private boolean pttPressed = false;
	private boolean cameFromBackground = false;

	/**
	 * Below API 21, pttKeyCode and userKeyCode both fall back to 228, so a check against one also
	 * matches the other.
	 */
	private final int userKeyCode = Build.VERSION.SDK_INT >= 12 ? KeyEvent.keyCodeFromString("KEYCODE_USER") : 228;
	/**
	 * The fallback depends only on the API level. A key name the platform does not know returns
	 * KEYCODE_UNKNOWN rather than the fixed value.
	 */
	private final int pttKeyCode = Build.VERSION.SDK_INT >= 21 ? KeyEvent.keyCodeFromString("KEYCODE_PTT") : 228;
	private final int speakerKeyCode = Build.VERSION.SDK_INT >= 21 ? KeyEvent.keyCodeFromString("KEYCODE_SPEAKER") : 223;
	/**
	 * These final fields have no initializer, so every constructor must assign each of them
	 * exactly once.
	 */
	private final int sosKeyCode;
	private final int emergencyKeyCode;
	private final int channelUpKeyCode;
	private final int channelDownKeyCode;
	private final int volumeUpKeyCode;
	private final int volumeDownKeyCode;
	private final int sideKeyCode;
	private final int topKeyCode;
	private final int programmableKeyCode;
	private final int headsetKeyCode;
	private final int pttDownKeyCode;
	private final int pttUpKeyCode;

	private final String logTag;
	private String lastIntentAction;
	private boolean appInitialized;

	public SharedPreferences preferences;

	private boolean accessoryActive;
	private boolean isAppVisible;
	private long keyUpTime;
	private long keyDownTime;
	private boolean resumed;
	private boolean isActionPending;
	private final String appIdentifier;
	private final Handler handler2;

	String lastInvokeTracer;

	private List<Integer> grantedResults;
	private boolean autoLoginEnabled;

	private final int cameraRequestCode;
	private final int galleryRequestCode;
	private final int permissionsRequestCode;
	private final int locationRequestCode;
	private final int storageRequestCode;
	private final int microphoneRequestCode;
	private final int overlayRequestCode;

	boolean bootCompleted;
	int androidApiLevel;
	boolean allPermissionsGranted;
	boolean appWasInvokedByPttKey;

	private Uri mediaStoreImageUri;
	private boolean cameraPermissionAsked;
	private boolean accessoryOn;

	public MobileAPIReceiver mobileApiReceiver;
	public BluetoothHeadsetStateReceiver bluetoothHeadsetStateReceiver;

	BroadcastReceiver dozeModeReceiver;

	private BroadcastReceiver endKeyReceiver;
	/**
	 * Receivers declared final are created once per instance, so registering and unregistering
	 * them always uses the same object.
	 */
	private final BroadcastReceiver devicePttDownReceiver;
	private final BroadcastReceiver externalFuncKeyReceiver;
	private final MOSEventHandler mosEventHandler;
	private final AccessoryEventsReceiver accessoryEventsReceiver;
	private final BTRSMKeyReceiver btRsmKeyReceiver;
	private final BroadcastReceiver externalSpeakerKeyReceiver;
	private final BroadcastReceiver pocPagerReceiver;
	private final BroadcastReceiver connectivityReceiver;
	private final BroadcastReceiver screenStateReceiver;
	private final BroadcastReceiver audioReceiver;
	private final PhoneStateListener phoneStateListener;
	private final BroadcastReceiver batteryReceiver;
	private BroadcastReceiver emptyReceiver;
	private final BroadcastReceiver bluetoothAccessoryReceiver;

	private boolean callStateIdle;
	private boolean screenOn;
	private boolean serviceBound;

	private final ServiceConnection serviceConnection;

	private final BroadcastReceiver wiredAccessoryReceiver;
	private final BroadcastReceiver pttPlusStateReceiver;
	private final BroadcastReceiver headsetPlugReceiver;
	private final BroadcastReceiver keyguardReceiver;
	private final BroadcastReceiver shutdownReceiver;
	private final BroadcastReceiver notificationActionReceiver;

}
