package obfuscated;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.accessibility.AccessibilityManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Static answers about the device this runs on: its model and kind (tablet, flip phone, rugged
 * handset with a PTT key), its keys, and the audio mode, source and stream calls use. They come
 * from android.os.Build, the configuration and the Android services, through ApiAgent's context.
 */
public class DeviceSpecificConfiguration {

    private static final String TAG = "com.fenmezo.platform.DeviceSpecificConfiguration";

    // Hardware PTT key codes of the rugged handsets (see the key handling in StartupActivity).
    private static final int KEYCODE_PTT = 228;
    private static final int KEYCODE_PTT_ALT = 220;
    private static final int KEYCODE_PTT_SIDE = 181;
    private static final int KEYCODE_ONETOUCH_PTT = 142;

    // Values of the api call sequence AudioRouter switches on.
    private static final int SEQUENCE_FOCUS_FIRST = 1001;
    private static final int SEQUENCE_MODE_FIRST = 1002;

    private DeviceSpecificConfiguration() {
    }

    private static Context getContext() {
        return ApiAgent.getInstance().getContext();
    }

    private static boolean modelContains(String... parts) {
        String model = getModel();
        for (String part : parts) {
            if (model.contains(part)) {
                return true;
            }
        }
        return false;
    }

    /* ------------------------------------------------------------------ identity */

    public static String getModel() {
        return Build.MODEL != null ? Build.MODEL : "";
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER != null ? Build.MANUFACTURER : "";
    }

    /**
     * TelephonyManager phone type; 0 (PHONE_TYPE_NONE) on a Wi-Fi-only device.
     */
    public static int getDevicePhoneType() {
        Context ctx = getContext();
        if (ctx == null) {
            return TelephonyManager.PHONE_TYPE_NONE;
        }
        TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        return tm != null ? tm.getPhoneType() : TelephonyManager.PHONE_TYPE_NONE;
    }

    public static boolean isApi26OrLater() {
        return Build.VERSION.SDK_INT >= 26;
    }

    public static boolean isPreMarshmallowDevice() {
        return Build.VERSION.SDK_INT < 23;
    }

    /* ------------------------------------------------------------------ form factor */

    /**
     * Large or extra-large screen.
     */
    public static boolean isTabletContext(Context context) {
        if (context == null) {
            return false;
        }
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isTablet() {
        return isTabletContext(getContext());
    }

    public static boolean isNotTablet() {
        return !isTablet();
    }

    /**
     * The page uses its phone layout (not the tablet one).
     */
    public static boolean isPhoneLayout() {
        return !isTablet();
    }

    public static boolean isTabletOrNexus() {
        return isTablet() || modelContains("Nexus 7", "Nexus 9", "Nexus 10");
    }

    public static boolean isSamsungTablet() {
        return getManufacturer().equalsIgnoreCase("samsung") && isTablet();
    }

    /**
     * Cross-carrier activation on tablets.
     */
    public static boolean isCCForTablet() {
        return isTablet();
    }

    public static boolean isTouchScreenDevice() {
        Context ctx = getContext();
        if (ctx == null) {
            return true;
        }
        return ctx.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN);
    }

    /* ------------------------------------------------------------------ model families */

    /**
     * Kyocera E4xxx flip phones (DuraXV, DuraXE).
     */
    public static boolean isE4SeriesModel() {
        return getModel().matches(".*E4\\d{3}.*");
    }

    public static boolean isE4Family() {
        return isE4SeriesModel();
    }

    public static boolean isKyoceraEModel() {
        return getManufacturer().equalsIgnoreCase("kyocera") && getModel().startsWith("E");
    }

    /**
     * Ruggear RG handsets (RG160, RG220, RG310, RG720, RG740).
     */
    public static boolean isRgSeries() {
        return getModel().matches(".*RG\\d{3}.*");
    }

    public static boolean isOneTouchModel() {
        return getModel().toUpperCase().contains("ONE TOUCH");
    }

    public static boolean isOneTouch4033Device() {
        return modelContains("4033");
    }

    public static boolean isS50cDevice() {
        return modelContains("S50c");
    }

    public static boolean isMotoE2OrS50c() {
        return modelContains("MotoE2(4G-LTE)", "XT1505", "XT1511", "XT1527") || isS50cDevice();
    }

    public static boolean isNotTC55OrPtm() {
        return !modelContains("TC55", "PTM");
    }

    public static boolean isNotNexus6() {
        return !modelContains("Nexus 6");
    }

    public static boolean isPixel2() {
        return modelContains("Pixel 2");
    }

    /**
     * Samsung's Verizon variants (model ending in V, e.g. SM-G930V).
     */
    public static boolean isSamsungVariantV() {
        return getManufacturer().equalsIgnoreCase("samsung") && getModel().endsWith("V");
    }

    public static boolean isSm390W() {
        return modelContains("SM-G390W");
    }

    /* ------------------------------------------------------------------ keys */

    /**
     * Models with a dedicated hardware PTT key.
     */
    public static boolean isPttKeySupported(String model) {
        if (model == null) {
            return false;
        }
        return model.matches(".*RG\\d{3}.*") || model.matches(".*E4\\d{3}.*") || model.contains("E6810")
                || model.contains("E6820") || model.contains("PTM9100") || model.contains("TC55")
                || model.contains("TC75") || model.contains("KC-S701") || model.contains("DH-")
                || model.contains("LG-H700") || model.contains("A100") || model.contains("FZ-X1");
    }

    /**
     * Key codes a non-touch device forwards to the page (navigation, select, call keys and the PTT
     * keys of PTT models).
     */
    public static List<Integer> getSupportedKeyCodes(String model) {
        List<Integer> keys = new ArrayList<Integer>();
        keys.add(KeyEvent.KEYCODE_DPAD_UP);
        keys.add(KeyEvent.KEYCODE_DPAD_DOWN);
        keys.add(KeyEvent.KEYCODE_DPAD_LEFT);
        keys.add(KeyEvent.KEYCODE_DPAD_RIGHT);
        keys.add(KeyEvent.KEYCODE_DPAD_CENTER);
        keys.add(KeyEvent.KEYCODE_ENTER);
        keys.add(KeyEvent.KEYCODE_BACK);
        keys.add(KeyEvent.KEYCODE_MENU);
        keys.add(KeyEvent.KEYCODE_CALL);
        keys.add(KeyEvent.KEYCODE_ENDCALL);
        keys.add(KeyEvent.KEYCODE_SOFT_LEFT);
        keys.add(KeyEvent.KEYCODE_SOFT_RIGHT);
        for (int k = KeyEvent.KEYCODE_0; k <= KeyEvent.KEYCODE_9; k++) {
            keys.add(k);
        }
        keys.add(KeyEvent.KEYCODE_STAR);
        keys.add(KeyEvent.KEYCODE_POUND);
        if (isPttKeySupported(model)) {
            keys.add(KEYCODE_PTT);
        }
        return keys;
    }

    /**
     * The OneTouch PTT key, handled as the common PTT key code.
     */
    public static boolean isOneTouchSpecialKey(int keyCode) {
        return isOneTouchModel() && keyCode == KEYCODE_ONETOUCH_PTT;
    }

    /**
     * Devices whose PTT key reaches the app only as a broadcast, never as a key event.
     */
    public static boolean isBgPttKeyOnly() {
        return isRgSeries();
    }

    public static boolean hasExternalSpeakerKeys() {
        return isE4Family() || modelContains("KC-S701");
    }

    /**
     * Flip phones that keep alerts on the lock screen until the queue is empty.
     */
    public static boolean isLockScreenAlertDevice() {
        return isE4Family();
    }

    /**
     * A headset hook press shorter than one second toggles the floor.
     */
    public static boolean isWithinAudioDelay(long timeDelay) {
        return timeDelay >= 0 && timeDelay < 1000;
    }

    /**
     * Whether the Bluetooth device in this intent is a Bluetooth LE device.
     */
    public static boolean isBleDevice(Intent intent) {
        if (intent == null) {
            return false;
        }
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        try {
            return device != null && device.getType() == BluetoothDevice.DEVICE_TYPE_LE;
        } catch (SecurityException e) {
            return false;
        }
    }

    /* ------------------------------------------------------------------ network */

    /**
     * No cellular radio: nothing to force data on.
     */
    public static boolean isForceDataDisabled() {
        return getDevicePhoneType() == TelephonyManager.PHONE_TYPE_NONE;
    }

    /**
     * Force data is not used on Verizon builds from Android O on.
     */
    public static boolean isFdsDisabledForVzw() {
        return ApiAgent.getInstance().isPackageRequested(3) && isApi26OrLater();
    }

    /**
     * Wi-Fi-only devices never get a cellular network.
     */
    public static boolean isNeverSupported() {
        return getDevicePhoneType() == TelephonyManager.PHONE_TYPE_NONE;
    }

    /**
     * Verizon builds carry PTT over the CBS APN.
     */
    public static boolean isCbsNetworkUsed() {
        return ApiAgent.getInstance().isPackageRequested(3);
    }

    /**
     * Verizon builds carry PTT over the IMS APN.
     */
    public static boolean isDeviceFlagSet() {
        return ApiAgent.getInstance().isPackageRequested(3);
    }

    /**
     * Phones can move between carriers; the engine must learn the new network then.
     */
    public static boolean isCcIpv6Enabled() {
        return getDevicePhoneType() != TelephonyManager.PHONE_TYPE_NONE;
    }

    public static boolean isCdeStartRequired() {
        return isCcIpv6Enabled();
    }

    /**
     * Interface names of cellular data links.
     */
    public static boolean isMobileInterface(String name) {
        if (name == null) {
            return false;
        }
        return name.startsWith("rmnet") || name.startsWith("ccmni") || name.startsWith("pdp")
                || name.startsWith("ppp") || name.startsWith("uwbr") || name.startsWith("wimax")
                || name.startsWith("vsnet") || name.startsWith("usb") || name.startsWith("seth");
    }

    public static boolean isUseWifiRestricted() {
        return getDevicePhoneType() == TelephonyManager.PHONE_TYPE_NONE;
    }

    public static boolean isDataSwitchBlocked() {
        return getDevicePhoneType() == TelephonyManager.PHONE_TYPE_NONE;
    }

    public static boolean isNetworkSwitchSupported() {
        return getDevicePhoneType() != TelephonyManager.PHONE_TYPE_NONE;
    }

    /* ------------------------------------------------------------------ audio */

    private static SharedPreferences getAudioPrefs() {
        Context ctx = getContext();
        return ctx != null ? ctx.getSharedPreferences("SECRET", Context.MODE_PRIVATE) : null;
    }

    public static int getDefaultAudioMode() {
        return AudioManager.MODE_IN_COMMUNICATION;
    }

    public static int getDefaultAudioSource() {
        return Build.VERSION.SDK_INT >= 11 ? MediaRecorder.AudioSource.VOICE_COMMUNICATION : MediaRecorder.AudioSource.MIC;
    }

    public static int getDefaultAudioStream() {
        return AudioManager.STREAM_VOICE_CALL;
    }

    /**
     * Audio mode for PoC calls: the engineering setting when one is stored, else the default.
     */
    public static int getAudioMode() {
        SharedPreferences prefs = getAudioPrefs();
        return prefs != null ? prefs.getInt("audio.mode ", getDefaultAudioMode()) : getDefaultAudioMode();
    }

    /**
     * Audio source (microphone) for PoC calls.
     */
    public static int getVoiceStreamType() {
        SharedPreferences prefs = getAudioPrefs();
        return prefs != null ? prefs.getInt("audio.source", getDefaultAudioSource()) : getDefaultAudioSource();
    }

    /**
     * Audio stream for PoC calls.
     */
    public static int getVoiceAudioStream() {
        SharedPreferences prefs = getAudioPrefs();
        return prefs != null ? prefs.getInt("audio.stream", getDefaultAudioStream()) : getDefaultAudioStream();
    }

    public static int getMaxVolume(int streamType) {
        Context ctx = getContext();
        AudioManager am = ctx != null ? (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE) : null;
        return am != null ? am.getStreamMaxVolume(streamType) : 0;
    }

    /**
     * Whether in-call volume must be re-applied after routing changes (voice call stream only).
     */
    public static boolean isVolumeRefreshRequired() {
        return getVoiceAudioStream() == AudioManager.STREAM_VOICE_CALL;
    }

    /**
     * A handset with an earpiece (a phone, not a tablet).
     */
    public static boolean isHandset() {
        return getDevicePhoneType() != TelephonyManager.PHONE_TYPE_NONE && !isTablet();
    }

    /**
     * Focus before mode on Android O and later, mode before focus before.
     */
    public static int getCallApiSequence() {
        return isApi26OrLater() ? SEQUENCE_FOCUS_FIRST : SEQUENCE_MODE_FIRST;
    }

    /**
     * Zebra TC75: the speaker works in normal mode only. -2 leaves the mode unchanged.
     */
    public static int getTc75SpeakerMode(boolean speakerOn) {
        if (!modelContains("TC75")) {
            return -2;
        }
        return speakerOn ? AudioManager.MODE_NORMAL : AudioManager.MODE_IN_COMMUNICATION;
    }

    /**
     * Samsung phones keep the GSM call's audio mode unless it is reset to normal first.
     */
    public static boolean isSpecialDataModel() {
        return getManufacturer().equalsIgnoreCase("samsung");
    }

    /**
     * Kyocera DuraForce (Comanche) models manage the audio mode themselves.
     */
    public static boolean isNotExcludedModel() {
        return !modelContains("E6810", "E6820", "E6830");
    }

    /**
     * Bluetooth audio goes through the newer routing API from Android S on.
     */
    public static boolean isNewBtApiRequired() {
        return Build.VERSION.SDK_INT >= 31;
    }

    public static boolean isPrivacyModeDefaultOn() {
        return isTablet();
    }

    public static boolean hasPttKeySlots() {
        return isPttKeySupported(getModel());
    }

    /* ------------------------------------------------------------------ page */

    /**
     * Device facts the page lays itself out by.
     */
    public static String getUiConfigInfo() {
        JSONObject json = new JSONObject();
        try {
            json.put("model", getModel());
            json.put("manufacturer", getManufacturer());
            json.put("isTablet", isTablet());
            json.put("isPhoneLayout", isPhoneLayout());
            json.put("isTouch", isTouchScreenDevice());
            json.put("hasPttKey", isPttKeySupported(getModel()));
        } catch (JSONException e) {
            AppLogger.logException(TAG, e);
        }
        return json.toString();
    }

    /**
     * Accessibility services the page adapts to (TalkBack's touch exploration).
     */
    public static String getUiFeaturesAccessibility() {
        JSONObject json = new JSONObject();
        Context ctx = getContext();
        AccessibilityManager am = ctx != null ? (AccessibilityManager) ctx.getSystemService(Context.ACCESSIBILITY_SERVICE) : null;
        try {
            json.put("accessibility", am != null && am.isEnabled());
            json.put("talkback", am != null && am.isTouchExplorationEnabled());
        } catch (JSONException e) {
            AppLogger.logException(TAG, e);
        }
        return json.toString();
    }
}
