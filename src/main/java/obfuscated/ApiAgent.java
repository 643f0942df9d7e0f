/*
 * Singleton reached through getInstance. setContext or setActivity has to run first, because
 * nearly every query returns an empty string, 0, false or nothing while the context is null.
 * Network watching begins with startAgent: its default-network callback re-reads Wi-Fi and
 * cellular connectivity on each change, reports only flips against the last seen state, and then
 * sends the first-network broadcasts that the firstNetUp and waitingForNetwork flags ask for.
 * Tones share one static ToneGenerator under the class lock. Engine alarms pass through
 * AlarmScheduler. Location work uses two lazily made LocationPlugin instances, one for the engine
 * and one for the page.
 */
package obfuscated;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Debug;
import android.os.Environment;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.telephony.CellLocation;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.util.DisplayMetrics;
import android.view.accessibility.AccessibilityManager;

import com.fenmezo.PocApplication;
import com.fenmezo.jni.JNIBridge;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import nl.ixvoza.ptt.R;
import nl.ixvoza.ptt.receivers.LocationUpdateAlarmReceiver;
import nl.ixvoza.ptt.receivers.TimerExpiryReceiver;

/**
 * Platform agent behind DataConnectionControl: holds the context and activity, watches the network
 * and Wi-Fi, answers device, SIM and app questions from the Android services, plays tones, keeps the
 * engine's alarms and sends the local broadcasts the activity waits for. Events go to the
 * AgentListener that DataConnectionControl registers (34/35 Wi-Fi up/down, 6/7 data up/down; any
 * other type is forwarded to the engine as is).
 */
public class ApiAgent {

    private static final String TAG = "com.fenmezo.platform.APIAgent";

    /**
     * Actions of the broadcasts that sendLocalBroadcast sends. Receivers match on these exact
     * strings, so renaming one stops delivery.
     */
    private static final String ACTION_FIRST_TIME_NETWORK_UP = "nl.ixvoza.ptt.action.first_time_network_up";
    private static final String ACTION_FIRST_TIME_NETWORK_UP_INITIAL = "nl.ixvoza.ptt.action.first_time_network_up_initial";
    private static final String ACTION_POC_PAGER_MESSAGE_RECEIVED = "nl.ixvoza.ptt.action.poc_pager_message_received";
    private static final String ACTION_DEVICE_PTT_DOWN_KEYPRESSED = "nl.ixvoza.ptt.action.device_ptt_down_keypressed";
    /**
     * Actions of the alarm intents aimed at LocationUpdateAlarmReceiver. cancelLocationAlarm
     * rebuilds the same intent to find an alarm, so a set and its cancel must use the same action.
     */
    private static final String ACTION_LOCATION_UPDATE = "location.update.alarm.receive";
    private static final String ACTION_LOCATION_THRESHOLD = "location.update.alarm.threshold";
    private static final String ACTION_UI_LOCATION_UPDATE = "ui.location.update.alarm.receive";

    // ConnectivityManager's hidden network types for the IMS and CBS APNs.
    private static final int TYPE_MOBILE_IMS = 11;
    private static final int TYPE_MOBILE_CBS = 12;

    // Agent events sent through the listener (see DataConnectionControl's listener).
    private static final int EVENT_DATA_CONNECTED = 6;
    private static final int EVENT_DATA_DISCONNECTED = 7;
    private static final int EVENT_WIFI_UP = 34;
    private static final int EVENT_WIFI_DOWN = 35;
    // Engine events forwarded as is (guess: screen on/off and battery status codes of
    // JNIBridge.receivedEvent that nothing else sends).
    private static final int EVENT_SCREEN_ON = 17;
    private static final int EVENT_SCREEN_OFF = 18;
    private static final int EVENT_BATTERY_STATUS = 31;
    // Engine string event carrying a location report (the same code AudioRouting sends the cell
    // location with).
    private static final int EVENT_LOCATION = 12;

    /**
     * Default-preferences key holding the version code written by storeAppVersion.
     */
    private static final String PREF_APP_VERSION = "stored_app_version_code";
    /**
     * Names returned by getRingerModeName.
     */
    private static final String SILENT_MODE = "Silent";
    private static final String VIBRATE_MODE = "Vibrate";
    private static final String NORMAL_MODE = "Normal";

    // Customer packages by the ids callers ask for (isPackageRequested), matched against the
    // customer name resource.
    private static final String[] PACKAGE_NAMES = { "", "sprint", "att", "verizon", "wifionly" };

    /**
     * Created lazily by getInstance. It is static so that isDeviceOnCall and the static audio
     * helpers can reach the agent without a reference.
     */
    private static ApiAgent instance = null;

    private static boolean audioInCall = false;
    /**
     * Shared by playTone, playInCallTones and resetTonePlay, and changed only under the
     * ApiAgent.class lock. playingToneId is -1 when no tone plays.
     */
    private static ToneGenerator toneGenerator = null;
    private static long playingToneId = -1;

    private Context context = null;
    private Activity activity = null;
    private AgentListener eventListener = null;
    private HandlerThread agentThread = null;

    /**
     * Keeps startAgent from registering a second network callback.
     */
    private boolean agentStarted = false;
    /**
     * firstNetUp asks for one first_time_network_up broadcast and is cleared when that broadcast
     * goes out. waitingForNetwork stays set until setWaitingForNetwork(false) or
     * removeNetworkDownDialog clears it. While it is set, PTT is blocked and each call to
     * notifyFirstNetworkUp re-sends the initial broadcast.
     */
    private boolean firstNetUp = false;
    private boolean waitingForNetwork = false;
    private android.app.AlertDialog networkDownDialog = null;
    /**
     * Set through setForce3gConnected while the requested cellular network is bound. It makes
     * isMobileDataConnected report true whatever ConnectivityManager says.
     */
    private boolean force3gConnected = false;
    /**
     * Last reported states. onNetworkChanged sends an event only when a new reading differs from
     * them.
     */
    private boolean lastWifiUp = false;
    private boolean lastMobileUp = false;

    /**
     * Set through the setters below. Each flag is OR-ed with the AudioManager's own report, so
     * either source can mark the device connected.
     */
    private boolean bluetoothHeadsetConnected = false;
    private boolean bluetoothA2dpConnected = false;
    private boolean wiredHeadsetConnected = false;

    /**
     * Created on first acquire and not reference-counted, so one release frees it however many
     * times it was acquired.
     */
    private WifiManager.WifiLock wifiLock = null;
    private PowerManager.WakeLock screenDimWakeLock = null;
    private ConnectivityManager.NetworkCallback highPriorityCallback = null;
    private ConnectivityManager.NetworkCallback defaultNetworkCallback = null;
    private AccessibilityManager.TouchExplorationStateChangeListener touchExplorationListener = null;
    private android.telephony.PhoneStateListener signalListener = null;
    /**
     * Last level from the signal listener, 0 until the first callback arrives.
     */
    private int signalLevel = 0;

    /**
     * Created on first use: locationPlugin serves the engine's location reports and
     * uiLocationPlugin serves the page's.
     */
    private LocationPlugin locationPlugin = null;
    private LocationPlugin uiLocationPlugin = null;

    private ApiAgent() {
    }

    /**
     * Synchronized so that two threads racing on first use still get one instance.
     */
    public static synchronized ApiAgent getInstance() {
        if (instance == null) {
            instance = new ApiAgent();
        }
        return instance;
    }

    /* ------------------------------------------------------------------ context */

    public void setContext(Context ctx) {
        if (ctx != null) {
            // Keeps the application context when the given one has it, so the singleton does not
            // hold on to the caller. A null ctx leaves the earlier context in place.
            context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        }
    }

    public Context getContext() {
        return context;
    }

    public void setActivity(Activity act) {
        activity = act;
        // An activity given before any context also becomes the context source.
        if (context == null && act != null) {
            setContext(act);
        }
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * Holds one listener only: a later call replaces the earlier one, and null makes sendEvent log
     * and drop each event.
     */
    public void setEventListener(AgentListener listener) {
        eventListener = listener;
    }

    /**
     * Looper of the agent's own thread, on which location updates are delivered.
     */
    public synchronized Looper getLooper() {
        // The thread is started once and never quit here, so the looper stays valid for every
        // later caller.
        if (agentThread == null) {
            agentThread = new HandlerThread("APIAgent Thread");
            agentThread.start();
        }
        return agentThread.getLooper();
    }

    /**
     * Delivers on the calling thread; for onNetworkChanged that is the ConnectivityManager
     * callback thread.
     */
    private void sendEvent(int type, long id) {
        AppLogger.logDebugFormat(TAG, "sendEvent type = " + type + " id = " + id);
        if (eventListener != null) {
            eventListener.onReceiveEvent(type, id);
        } else {
            AppLogger.logDebugFormat(TAG, "sendEvent >> no listener, event dropped " + type);
        }
    }

    private void sendLocalBroadcast(Intent intent) {
        // Without a context the broadcast is dropped silently.
        if (context != null) {
            PocBroadcastUtils.sendBroadcast(context, intent);
        }
    }

    private ConnectivityManager getConnectivityManager() {
        return context != null ? (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE) : null;
    }

    private TelephonyManager getTelephonyManager() {
        return context != null ? (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE) : null;
    }

    private AudioManager getAudioManager() {
        return context != null ? (AudioManager) context.getSystemService(Context.AUDIO_SERVICE) : null;
    }

    /* ------------------------------------------------------------------ network */

    /**
     * Starts watching the default network. Each change of the Wi-Fi or cellular state is passed to
     * the listener, and the first network that comes up while the app waits for one is announced
     * with the first_time_network_up broadcasts.
     */
    public synchronized void startAgent() {
        // A second call does nothing. A call before setContext also does nothing, and the watch
        // does not start until startAgent is called again.
        if (agentStarted || context == null) {
            return;
        }
        ConnectivityManager cm = getConnectivityManager();
        if (cm == null) {
            return;
        }
        // Seeding the last states with the present readings keeps the first callback from
        // reporting them as a change.
        lastWifiUp = isWifiUp();
        lastMobileUp = isMobileDataConnected();
        // All three callbacks go to onNetworkChanged, which re-reads the state itself, so the
        // Network argument does not matter.
        defaultNetworkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                onNetworkChanged();
            }

            @Override
            public void onCapabilitiesChanged(Network network, NetworkCapabilities caps) {
                onNetworkChanged();
            }

            @Override
            public void onLost(Network network) {
                onNetworkChanged();
            }
        };
        try {
            cm.registerDefaultNetworkCallback(defaultNetworkCallback);
            // Set only after registration succeeds, so a failed attempt can be repeated by calling
            // startAgent again.
            agentStarted = true;
            AppLogger.logDebugFormat(TAG, "startAgent >> network watch started, wifi = " + lastWifiUp + " mobile = " + lastMobileUp);
        } catch (Exception e) {
            AppLogger.logException(TAG, e);
        }
    }

    /**
     * Same as startAgent, then reports the present state once.
     */
    public void connect() {
        // startAgent returns early once running, so connect can be called again only to
        // re-announce the present state.
        startAgent();
        sendNetworkUpdate();
    }

    /**
     * Synchronized on the agent, like startAgent, so two callbacks cannot both see the same flip
     * and report it twice.
     */
    private synchronized void onNetworkChanged() {
        updateNetworkInfo();
        boolean wifiUp = isWifiUp();
        // The cellular side counts as up when mobile data, IMS or CBS is connected. Example: Wi-Fi
        // drops while data stays up, which gives one event 35 and no data event.
        boolean mobileUp = isMobileDataConnected() || isMobileImsConnected() || isCbsConnected();
        if (wifiUp != lastWifiUp) {
            lastWifiUp = wifiUp;
            sendEvent(wifiUp ? EVENT_WIFI_UP : EVENT_WIFI_DOWN, -1);
        }
        if (mobileUp != lastMobileUp) {
            lastMobileUp = mobileUp;
            sendEvent(mobileUp ? EVENT_DATA_CONNECTED : EVENT_DATA_DISCONNECTED, -1);
        }
        // Reached on each change that leaves a usable network, not only on flips;
        // notifyFirstNetworkUp decides whether anything is sent.
        if (hasValidNetwork()) {
            notifyFirstNetworkUp();
        }
    }

    /**
     * Records the Wi-Fi and cell details the engine reads (JNIBridge keys 39/40) before a bearer
     * change reaches it.
     */
    private void updateNetworkInfo() {
        NetworkInfoHolder holder = NetworkInfoHolder.getInstance();
        WifiManager wm = context != null ? (WifiManager) context.getSystemService(Context.WIFI_SERVICE) : null;
        WifiInfo info = wm != null ? wm.getConnectionInfo() : null;
        if (info != null) {
            holder.setWifiSsid(getWifiSsid());
            // calculateSignalLevel maps the RSSI into levels 0 to 4, stored as text.
            holder.setWifiStrength(Integer.toString(WifiManager.calculateSignalLevel(info.getRssi(), 5)));
            holder.setWifiLinkSpeed(Integer.toString(info.getLinkSpeed()));
        }
        // Cell id and LAC are refreshed even without Wi-Fi info. Each is an empty string when the
        // cell location is unavailable or of the wrong kind.
        holder.setCellId(getCellId());
        holder.setLac(getLac());
    }

    private void notifyFirstNetworkUp() {
        // firstNetUp is cleared before sending, so each setFirstNetUp(true) yields at most one
        // such broadcast.
        if (firstNetUp) {
            firstNetUp = false;
            AppLogger.logDebugFormat(TAG, "---- first network up, sending broadcast ----");
            sendLocalBroadcast(new Intent(ACTION_FIRST_TIME_NETWORK_UP));
        }
        // This broadcast has no latch and repeats on every call while waitingForNetwork holds.
        if (waitingForNetwork) {
            sendLocalBroadcast(new Intent(ACTION_FIRST_TIME_NETWORK_UP_INITIAL));
        }
    }

    /**
     * Set while the app waits for its first network: the next network up sends the
     * first_time_network_up broadcast.
     */
    public void setFirstNetUp(boolean isFirstNetUp) {
        firstNetUp = isFirstNetUp;
        // Passing false clears only the one-shot request and leaves waitingForNetwork as it was.
        if (isFirstNetUp) {
            waitingForNetwork = true;
        }
        // When a network is already usable, the broadcast goes out now rather than waiting for a
        // change that may not come.
        if (isFirstNetUp && hasValidNetwork()) {
            notifyFirstNetworkUp();
        }
    }

    /**
     * Set while start-up waits for a network; PTT keys are ignored meanwhile.
     */
    public void setWaitingForNetwork(boolean waiting) {
        waitingForNetwork = waiting;
    }

    public boolean isPttBlocked() {
        // True while waitingForNetwork is set or the dialog is on screen. Closing the dialog with
        // OK alone leaves PTT blocked, because showNetworkDownDialog set waitingForNetwork.
        return waitingForNetwork || (networkDownDialog != null && networkDownDialog.isShowing());
    }

    /**
     * Tells the user, over the activity, that start-up waits for a network.
     */
    public void showNetworkDownDialog() {
        // Copied to a local so that a concurrent setActivity cannot swap the activity between the
        // check and the posted runnable.
        final Activity act = activity;
        if (act == null || act.isFinishing()) {
            return;
        }
        // Set before the dialog is posted, so PTT is blocked at once even while the UI thread is
        // busy.
        waitingForNetwork = true;
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Checked on the UI thread, so repeated calls show at most one dialog.
                if (networkDownDialog != null && networkDownDialog.isShowing()) {
                    return;
                }
                // Not cancelable: back presses and outside touches leave it up, and only OK or
                // removeNetworkDownDialog closes it.
                networkDownDialog = new android.app.AlertDialog.Builder(act)
                        .setTitle(R.string.str_information)
                        .setMessage("No network connection. The application starts when a network is available.")
                        .setCancelable(false)
                        .setPositiveButton(R.string.str_ok, null)
                        .create();
                networkDownDialog.show();
            }
        });
    }

    public void removeNetworkDownDialog() {
        // Cleared even without an activity, so PTT unblocks whether or not a dialog can be
        // dismissed.
        waitingForNetwork = false;
        final Activity act = activity;
        if (act == null) {
            return;
        }
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (networkDownDialog != null && networkDownDialog.isShowing()) {
                    networkDownDialog.dismiss();
                }
                // Dropped after dismiss so that isPttBlocked no longer sees a dialog.
                networkDownDialog = null;
            }
        });
    }

    /**
     * Re-sends the present Wi-Fi and data state to the listener.
     */
    public void sendNetworkUpdate() {
        // Sends only the up events, whatever the last states say, so a listener that missed them
        // catches up. Down states are not re-sent, and lastWifiUp and lastMobileUp are left
        // unchanged.
        updateNetworkInfo();
        if (isWifiUp()) {
            sendEvent(EVENT_WIFI_UP, -1);
        }
        if (isMobileDataConnected() || isMobileImsConnected() || isCbsConnected()) {
            callNetworkUp();
        }
    }

    /**
     * The cellular (high-priority) network is up: data connected goes to the listener, and a
     * pending first-network wait is ended.
     */
    public void callNetworkUp() {
        // Calls notifyFirstNetworkUp without asking hasValidNetwork, since a cellular bearer is
        // valid on its own.
        sendEvent(EVENT_DATA_CONNECTED, -1);
        notifyFirstNetworkUp();
    }

    /**
     * A usable network: Wi-Fi when Wi-Fi use is enabled, or any of the cellular bearers.
     */
    public boolean hasValidNetwork() {
        // Example: Wi-Fi up with Wi-Fi use disabled and no cellular bearer gives false.
        boolean wifi = isWifiUp() && GlobalSettingsAgent.getInstance().isUseWifiEnabled();
        return wifi || isMobileDataConnected() || isMobileImsConnected() || isCbsConnected();
    }

    public boolean isNetworkUp() {
        ConnectivityManager cm = getConnectivityManager();
        if (cm == null) {
            return false;
        }
        // No default network gives a null NetworkInfo, and so false.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private boolean isTypeConnected(int type) {
        ConnectivityManager cm = getConnectivityManager();
        if (cm == null) {
            return false;
        }
        // Any exception from the lookup counts as not connected, as does a null NetworkInfo for a
        // type the device does not report.
        try {
            NetworkInfo info = cm.getNetworkInfo(type);
            return info != null && info.isConnected();
        } catch (Exception e) {
            return false;
        }
    }

    public boolean isWifiUp() {
        return isTypeConnected(ConnectivityManager.TYPE_WIFI);
    }

    public boolean isMobileDataConnected() {
        // force3gConnected short-circuits the lookup, so a bound cellular network counts as data
        // even when the legacy type says otherwise.
        return force3gConnected || isTypeConnected(ConnectivityManager.TYPE_MOBILE);
    }

    public boolean isMobileImsConnected() {
        return isTypeConnected(TYPE_MOBILE_IMS);
    }

    public boolean isCbsConnected() {
        return isTypeConnected(TYPE_MOBILE_CBS);
    }

    public NetworkInfo.State getMobileNetworkState() {
        ConnectivityManager cm = getConnectivityManager();
        if (cm != null) {
            NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (info != null) {
                return info.getState();
            }
        }
        // UNKNOWN also stands for no context or no mobile NetworkInfo.
        return NetworkInfo.State.UNKNOWN;
    }

    /**
     * Set by NetworkStateCallback when the process is bound to the requested cellular network.
     */
    public void setForce3gConnected(boolean connected) {
        force3gConnected = connected;
    }

    /**
     * Type of the active network (ConnectivityManager.TYPE_MOBILE = 0, TYPE_WIFI = 1, ...), -1 when
     * there is none.
     */
    public int getNetworkType2() {
        ConnectivityManager cm = getConnectivityManager();
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info != null && info.isConnected() ? info.getType() : -1;
    }

    /**
     * Subtype of the active network (TelephonyManager.NETWORK_TYPE_*, 13 = LTE), 0 when none.
     */
    public int getCurrentNetworkType() {
        ConnectivityManager cm = getConnectivityManager();
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        // Unlike getNetworkType2, this gives the subtype of an active network even when it is not
        // connected.
        return info != null ? info.getSubtype() : 0;
    }

    public String getWifiSsid() {
        if (context == null) {
            return "";
        }
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wm != null ? wm.getConnectionInfo() : null;
        String ssid = info != null ? info.getSSID() : null;
        // Android reports "<unknown ssid>" when the SSID is not available to the app. Both that
        // value and null become an empty string.
        if (ssid == null || ssid.equals("<unknown ssid>")) {
            return "";
        }
        // The quotes around a UTF-8 SSID are stripped, so "\"Office\"" becomes Office. The length
        // check keeps a lone quote character as it is.
        if (ssid.startsWith("\"") && ssid.endsWith("\"") && ssid.length() > 1) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /**
     * Requests the cellular network with internet next to Wi-Fi; NetworkStateCallback binds the
     * process to it.
     */
    public synchronized void registerHighPriorityNetwork() {
        ConnectivityManager cm = getConnectivityManager();
        // A non-null callback means a request is already open, so repeated calls do not stack
        // requests.
        if (cm == null || highPriorityCallback != null) {
            return;
        }
        NetworkRequest request = new NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build();
        highPriorityCallback = new NetworkStateCallback();
        try {
            cm.requestNetwork(request, highPriorityCallback);
            AppLogger.logDebugFormat(TAG, "registerHighPriorityNetwork >> requested");
        } catch (Exception e) {
            // Reset on failure so that a later call can try again.
            highPriorityCallback = null;
            AppLogger.logException(TAG, e);
        }
    }

    public synchronized void unregisterHighPriorityNetwork() {
        ConnectivityManager cm = getConnectivityManager();
        if (cm == null || highPriorityCallback == null) {
            return;
        }
        try {
            cm.unregisterNetworkCallback(highPriorityCallback);
            AppLogger.logDebugFormat(TAG, "unregisterHighPriorityNetwork >> released");
        } catch (Exception e) {
            AppLogger.logException(TAG, e);
        }
        // Cleared even if unregistering threw, and force3gConnected drops with it, so data is no
        // longer forced up.
        highPriorityCallback = null;
        force3gConnected = false;
    }

    /**
     * Asks for routes to the given addresses over the cellular network (PocApplication's IMS API).
     */
    public void enable3GRoutes(String[] addrs) {
        // Works only when the stored context is the PocApplication; with any other context the
        // call does nothing.
        if (context instanceof PocApplication) {
            ((PocApplication) context).requestRoutes(addrs);
        }
    }

    /**
     * The PTX server is reached over the cellular network: request it.
     */
    public void enable3GForPtxUrl() {
        registerHighPriorityNetwork();
    }

    /**
     * The page's speaker toggle (CallHandlerPlugin toggleSpeaker through
     * DataConnectionControl.setSpeakerphoneEnabled): speakerphone on or off; returns the state in force.
     */
    public boolean setSpeakerphoneEnabled(boolean enabled) {
        if (context == null) {
            return false;
        }
        return AudioRouter.getInstance(context).setSpeakerphoneEnabled(enabled);
    }

    public synchronized void acquireWifiLock() {
        if (context == null) {
            return;
        }
        if (wifiLock == null) {
            WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wm == null) {
                return;
            }
            // High-performance mode keeps Wi-Fi at full power while the lock is held.
            wifiLock = wm.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, TAG);
            wifiLock.setReferenceCounted(false);
        }
        // The isHeld check together with the non-counted lock makes repeated acquires have no
        // further effect.
        if (!wifiLock.isHeld()) {
            wifiLock.acquire();
        }
    }

    public synchronized void releaseWifiLock() {
        // Does nothing when the lock was never created or is not held.
        if (wifiLock != null && wifiLock.isHeld()) {
            wifiLock.release();
        }
    }

    /* ------------------------------------------------------------------ SIM and device */

    public String getImei() {
        TelephonyManager tm = getTelephonyManager();
        try {
            // getImei exists from API 26, and older releases use getDeviceId. A SecurityException,
            // thrown without the phone permission, gives an empty string, as does a missing
            // manager or value.
            String imei = tm != null ? (Build.VERSION.SDK_INT >= 26 ? tm.getImei() : tm.getDeviceId()) : null;
            return imei != null ? imei : "";
        } catch (SecurityException e) {
            AppLogger.logDebugFormat(TAG, "getImei >> " + e.getMessage());
            return "";
        }
    }

    public String getImsi() {
        TelephonyManager tm = getTelephonyManager();
        try {
            String imsi = tm != null ? tm.getSubscriberId() : null;
            return imsi != null ? imsi : "";
        } catch (SecurityException e) {
            AppLogger.logDebugFormat(TAG, "getImsi >> " + e.getMessage());
            return "";
        }
    }

    public String getMsisdn() {
        TelephonyManager tm = getTelephonyManager();
        try {
            String mdn = tm != null ? tm.getLine1Number() : null;
            return mdn != null ? mdn : "";
        } catch (SecurityException e) {
            AppLogger.logDebugFormat(TAG, "getMsisdn >> " + e.getMessage());
            return "";
        }
    }

    /**
     * The operator string is the 3-digit MCC followed by a 2- or 3-digit MNC. Example: "310260"
     * gives MCC "310" and MNC "260", and "20408" gives "204" and "08".
     */
    private String mccOf(String operator) {
        return operator != null && operator.length() >= 3 ? operator.substring(0, 3) : "";
    }

    private String mncOf(String operator) {
        // The strict > means an operator of exactly 3 characters, or an empty one, gives an empty
        // MNC.
        return operator != null && operator.length() > 3 ? operator.substring(3) : "";
    }

    public String getHomeMcc() {
        TelephonyManager tm = getTelephonyManager();
        // Home values come from the SIM and current values from the registered network, so the two
        // differ while roaming.
        return tm != null ? mccOf(tm.getSimOperator()) : "";
    }

    public String getHomeMnc() {
        TelephonyManager tm = getTelephonyManager();
        return tm != null ? mncOf(tm.getSimOperator()) : "";
    }

    public String getCurrentMcc() {
        TelephonyManager tm = getTelephonyManager();
        return tm != null ? mccOf(tm.getNetworkOperator()) : "";
    }

    public String getCurrentMnc() {
        TelephonyManager tm = getTelephonyManager();
        return tm != null ? mncOf(tm.getNetworkOperator()) : "";
    }

    private CellLocation getCellLocation() {
        TelephonyManager tm = getTelephonyManager();
        try {
            return tm != null ? tm.getCellLocation() : null;
        } catch (SecurityException e) {
            return null;
        }
    }

    public String getLac() {
        CellLocation loc = getCellLocation();
        // Only GSM locations carry a LAC; a CDMA location or none gives an empty string.
        return loc instanceof GsmCellLocation ? Integer.toString(((GsmCellLocation) loc).getLac()) : "";
    }

    public String getCellId() {
        CellLocation loc = getCellLocation();
        if (loc instanceof GsmCellLocation) {
            return Integer.toString(((GsmCellLocation) loc).getCid());
        }
        // For CDMA the base station id is returned in place of a cell id.
        if (loc instanceof CdmaCellLocation) {
            return Integer.toString(((CdmaCellLocation) loc).getBaseStationId());
        }
        return "";
    }

    public String getHomeSid() {
        CellLocation loc = getCellLocation();
        return loc instanceof CdmaCellLocation ? Integer.toString(((CdmaCellLocation) loc).getSystemId()) : "";
    }

    public String getHomeNid() {
        CellLocation loc = getCellLocation();
        return loc instanceof CdmaCellLocation ? Integer.toString(((CdmaCellLocation) loc).getNetworkId()) : "";
    }

    /**
     * TelephonyManager.NETWORK_TYPE_* of the cellular network.
     */
    public int getNetworkType() {
        TelephonyManager tm = getTelephonyManager();
        try {
            return tm != null ? tm.getNetworkType() : 0;
        } catch (SecurityException e) {
            // A SecurityException falls back to the active network's subtype from
            // ConnectivityManager.
            return getCurrentNetworkType();
        }
    }

    /**
     * TelephonyManager.NETWORK_TYPE_* of the data connection.
     */
    public int getCarrierNetworkType() {
        TelephonyManager tm = getTelephonyManager();
        try {
            return tm != null ? tm.getDataNetworkType() : 0;
        } catch (SecurityException e) {
            return getCurrentNetworkType();
        }
    }

    /**
     * 1 while the phone is roaming, else 0.
     */
    public int getRoamingStatus() {
        TelephonyManager tm = getTelephonyManager();
        return tm != null && tm.isNetworkRoaming() ? 1 : 0;
    }

    /**
     * GSM, CDMA, SIP or NONE.
     */
    public String getDeviceType() {
        TelephonyManager tm = getTelephonyManager();
        int type = tm != null ? tm.getPhoneType() : TelephonyManager.PHONE_TYPE_NONE;
        switch (type) {
            case TelephonyManager.PHONE_TYPE_GSM:
                return "GSM";
            case TelephonyManager.PHONE_TYPE_CDMA:
                return "CDMA";
            case TelephonyManager.PHONE_TYPE_SIP:
                return "SIP";
            default:
                return "NONE";
        }
    }

    /**
     * "1" on a Wi-Fi-only device (no telephony), else "0".
     */
    public String getWifiFlag() {
        // Decided by DeviceSpecificConfiguration's phone type, not by TelephonyManager.
        return DeviceSpecificConfiguration.getDevicePhoneType() == 0 ? "1" : "0";
    }

    /**
     * TelephonyManager call state (0 = idle).
     */
    public int getCallState() {
        TelephonyManager tm = getTelephonyManager();
        try {
            return tm != null ? tm.getCallState() : TelephonyManager.CALL_STATE_IDLE;
        } catch (SecurityException e) {
            return TelephonyManager.CALL_STATE_IDLE;
        }
    }

    public String getModel() {
        return DeviceSpecificConfiguration.getModel();
    }

    public String getBuildNumber() {
        return Build.DISPLAY;
    }

    public String getBasebandVersion() {
        String radio = Build.getRadioVersion();
        return radio != null ? radio : "";
    }

    public int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public DensityLevel getScreenDensity() {
        if (context == null) {
            return DensityLevel.ENUM_DENSITY_UNKOWN;
        }
        int dpi = context.getResources().getDisplayMetrics().densityDpi;
        // Buckets by the DisplayMetrics thresholds 120, 160 and 240. Example: 200 dpi gives HIGH,
        // and anything above 240, such as 480, gives XHIGH.
        if (dpi <= DisplayMetrics.DENSITY_LOW) {
            return DensityLevel.ENUM_DENSITY_LOW;
        } else if (dpi <= DisplayMetrics.DENSITY_MEDIUM) {
            return DensityLevel.ENUM_DENSITY_MEDIUM;
        } else if (dpi <= DisplayMetrics.DENSITY_HIGH) {
            return DensityLevel.ENUM_DENSITY_HIGH;
        }
        return DensityLevel.ENUM_DENSITY_XHIGH;
    }

    /**
     * Whether this build is for the customer package with the given id (1 Sprint, 2 AT&T, 3 Verizon,
     * 4 Wi-Fi only), read from the customer name resource.
     */
    public boolean isPackageRequested(int id) {
        // Id 0 and out-of-range ids are rejected before PACKAGE_NAMES is indexed, so its first
        // entry is never compared.
        if (context == null || id <= 0 || id >= PACKAGE_NAMES.length) {
            return false;
        }
        String customer = ResourceReader.getInstance().getStringResource(5, context);
        // The comparison is trimmed and case-insensitive, so a resource " ATT " matches id 2.
        return customer != null && customer.trim().equalsIgnoreCase(PACKAGE_NAMES[id]);
    }

    /**
     * Whether this is the lite client (no internet APN of its own).
     */
    public boolean isLiteClient() {
        return BuildFlags.isLiteBuild;
    }

    /* ------------------------------------------------------------------ app version */

    private PackageInfo getPackageInfo() {
        try {
            // Dereferences context, so callers check it first, as getAppVersion and
            // getRoamingStatus2 do. Any lookup failure is logged and gives null.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            AppLogger.logException(TAG, e);
            return null;
        }
    }

    public String getAppVersion() {
        PackageInfo info = context != null ? getPackageInfo() : null;
        return info != null && info.versionName != null ? info.versionName : "";
    }

    public String getVersionCode() {
        // The version code as decimal text, so 42 becomes "42"; 0 when the package info cannot be
        // read.
        return Integer.toString(getRoamingStatus2());
    }

    /**
     * Version code of the installed app.
     */
    public int getRoamingStatus2() {
        PackageInfo info = context != null ? getPackageInfo() : null;
        return info != null ? info.versionCode : 0;
    }

    /**
     * Version code stored by storeAppVersion, 0 before the first store.
     */
    public int getStoredAppVersion() {
        if (context == null) {
            return 0;
        }
        // Also 0 without a context, the same value as before any store.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(PREF_APP_VERSION, 0);
    }

    public void storeAppVersion() {
        if (context == null) {
            return;
        }
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putInt(PREF_APP_VERSION, getRoamingStatus2());
        // commit writes synchronously, so the stored code is on disk when the method returns.
        editor.commit();
    }

    public String getPlatformVersionTag() {
        return context != null ? context.getString(R.string.app_platform_version_tag) : "";
    }

    public String getAndroidCblTag() {
        return context != null ? context.getString(R.string.app_android_cbl_tag) : "";
    }

    public String getCdeInterfaceString() {
        return context != null ? context.getString(R.string.app_cde_interface_tag) : "";
    }

    /* ------------------------------------------------------------------ paths */

    public String getBasePath() {
        // PocApplication decides the storage path. Any other context falls back to the files
        // folder with a trailing slash, and no context gives an empty string.
        if (context instanceof PocApplication) {
            return ((PocApplication) context).getStoragePath();
        }
        return context != null ? context.getFilesDir().getAbsolutePath() + "/" : "";
    }

    private String getSubPath(String name) {
        // Example: base ".../files/" gives ".../files/logs/". Without a context the base is empty,
        // so the result is the bare name with a slash.
        String path = getBasePath() + name + "/";
        // The boolean result of mkdirs is ignored, so the path is returned whether the folder
        // existed, was made or could not be made.
        new java.io.File(path).mkdirs();
        return path;
    }

    public String getDataPath() {
        // The internal files folder even when getBasePath points elsewhere.
        return context != null ? context.getFilesDir().getAbsolutePath() + "/" : "";
    }

    public String getLogPath() {
        return getSubPath("logs");
    }

    public String getCrashPath() {
        return getSubPath("crash");
    }

    public String getRecordPath() {
        return getSubPath("record");
    }

    /**
     * The app's files folder: the engine's configuration and certificate files, and the logs the
     * engineering menu turns on (AudioRouting, XmlConfigHandler, ConfigFilesCopier); the same
     * folder AudioRouting edits and copies through getFilesDir() and the log mailers collect from.
     */
    public String getTracePath() {
        return getBasePath();
    }

    public String getCellInfoCacheName() {
        return getBasePath() + "cellinfo.cache";
    }

    public String getSdcardPath() {
        // Does not use the context, so it works before setContext.
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /* ------------------------------------------------------------------ audio and tones */

    public String getRingerModeName() {
        AudioManager am = getAudioManager();
        // Without an AudioManager the mode defaults to normal, which gives "Normal".
        int mode = am != null ? am.getRingerMode() : AudioManager.RINGER_MODE_NORMAL;
        switch (mode) {
            case AudioManager.RINGER_MODE_SILENT:
                return SILENT_MODE;
            case AudioManager.RINGER_MODE_VIBRATE:
                return VIBRATE_MODE;
            default:
                return NORMAL_MODE;
        }
    }

    public int getMaxStreamVolume() {
        AudioManager am = getAudioManager();
        // Reports the maximum of the device-specific voice stream, not the music stream.
        return am != null ? am.getStreamMaxVolume(DeviceSpecificConfiguration.getVoiceAudioStream()) : 0;
    }

    /**
     * Static, so it can be asked before the agent has a context: a cellular call is ringing or
     * active.
     */
    public static boolean isDeviceOnCall() {
        ApiAgent agent = getInstance();
        // getInstance creates the agent if needed. With no context getCallState returns idle, so
        // the result is false.
        return agent.getCallState() != TelephonyManager.CALL_STATE_IDLE;
    }

    /**
     * The engine's audio is in a call: put the audio system in the device's call mode.
     */
    public static void setAudioInCall() {
        // The flag is set even when no AudioManager can be reached.
        audioInCall = true;
        AudioManager am = getInstance().getAudioManager();
        if (am != null) {
            // The mode value comes from DeviceSpecificConfiguration, so it can differ between
            // devices.
            am.setMode(DeviceSpecificConfiguration.getAudioMode());
        }
    }

    public static void unsetAudioInCall() {
        audioInCall = false;
        AudioManager am = getInstance().getAudioManager();
        if (am != null) {
            am.setMode(AudioManager.MODE_NORMAL);
        }
    }

    /**
     * Stops whatever tone is playing.
     */
    public static synchronized void resetTonePlay() {
        // release frees the generator's native resources, after which the object cannot be used
        // again, so the field is cleared.
        if (toneGenerator != null) {
            toneGenerator.stopTone();
            toneGenerator.release();
            toneGenerator = null;
        }
        playingToneId = -1;
    }

    private static int toneTypeFor(long id) {
        int selected = 0;
        try {
            // Id 18 reads the message alert setting, and every other id reads the general alert
            // tone. Any exception from the settings falls back to 0.
            selected = id == 18 ? SettingsMgr.getInstance().getAlertTone(SettingsAlertType.ENUM_SETTINGS_MESSAGE_ALERT)
                    : SettingsMgr.getInstance().getAlertTone();
        } catch (Exception e) {
            selected = 0;
        }
        // Example: setting 2 plays TONE_CDMA_ALERT_NETWORK_LITE, while 0 or any unlisted value
        // plays TONE_PROP_ACK.
        switch (selected) {
            case 1:
                return ToneGenerator.TONE_PROP_BEEP2;
            case 2:
                return ToneGenerator.TONE_CDMA_ALERT_NETWORK_LITE;
            case 3:
                return ToneGenerator.TONE_SUP_RINGTONE;
            default:
                return ToneGenerator.TONE_PROP_ACK;
        }
    }

    /**
     * Starts (start = true) or stops the alert tone with the given id.
     */
    public void playTone(long id, boolean start) {
        // The same class lock that resetTonePlay takes, so a stop-and-start cannot interleave with
        // another thread's tone.
        synchronized (ApiAgent.class) {
            if (!start) {
                // A stop for an id that is not playing is ignored, so a late stop cannot cut off a
                // newer tone.
                if (playingToneId == id) {
                    resetTonePlay();
                }
                return;
            }
            // Any playing tone is stopped first, since only one generator exists.
            resetTonePlay();
            try {
                // startTone without a duration plays until stopped; it uses the notification
                // stream at maximum volume.
                toneGenerator = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, ToneGenerator.MAX_VOLUME);
                toneGenerator.startTone(toneTypeFor(id));
                // Set only after a successful start. If construction throws, the id stays at the
                // -1 left by resetTonePlay.
                playingToneId = id;
            } catch (RuntimeException e) {
                AppLogger.logException(TAG, e);
            }
        }
    }

    /**
     * Whether the tone with this id is playing.
     */
    public boolean isFloorTone(long id) {
        synchronized (ApiAgent.class) {
            // The generator must exist as well, so a failed start never reports as playing.
            return playingToneId == id && toneGenerator != null;
        }
    }

    /**
     * Plays a short in-call tone on the voice stream; a negative id stops the tone.
     */
    public void playInCallTones(int id) {
        // Stops whatever tone is playing, not only an in-call one.
        if (id < 0) {
            resetTonePlay();
            return;
        }
        int type;
        // Example: id 9 plays TONE_SUP_ERROR for 500 ms, and an id without a case, such as 1,
        // plays TONE_PROP_BEEP.
        switch (id) {
            case 4:
                type = ToneGenerator.TONE_SUP_BUSY;
                break;
            case 5:
                type = ToneGenerator.TONE_PROP_PROMPT;
                break;
            case 9:
                type = ToneGenerator.TONE_SUP_ERROR;
                break;
            case 16:
                type = ToneGenerator.TONE_PROP_NACK;
                break;
            case 25:
                type = ToneGenerator.TONE_SUP_CALL_WAITING;
                break;
            default:
                type = ToneGenerator.TONE_PROP_BEEP;
                break;
        }
        synchronized (ApiAgent.class) {
            resetTonePlay();
            try {
                toneGenerator = new ToneGenerator(DeviceSpecificConfiguration.getVoiceAudioStream(), ToneGenerator.MAX_VOLUME);
                toneGenerator.startTone(type, 500);
                // Shares playingToneId with playTone's ids. The generator is kept after the 500
                // ms, so isFloorTone keeps reporting this id until another tone or a reset.
                playingToneId = id;
            } catch (RuntimeException e) {
                AppLogger.logException(TAG, e);
            }
        }
    }

    /**
     * The alert tone chosen for this id changed: stop the old one and, if asked, play the new one.
     */
    public void reloadResource(long id, boolean play) {
        // The stop takes effect only when this id is the one playing. With play true, playTone
        // starts it again and re-reads the chosen tone from the settings.
        playTone(id, false);
        if (play) {
            playTone(id, true);
        }
    }

    public void vibrateDevice(long durationMs) {
        if (context == null) {
            return;
        }
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Does nothing on devices without a vibrator or before a context is set.
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(durationMs);
        }
    }

    public boolean isBluetoothHeadsetConnected() {
        AudioManager am = getAudioManager();
        // isBluetoothScoOn reports an active SCO audio link, so the result is true during a
        // Bluetooth call even if the flag was never set.
        return bluetoothHeadsetConnected || (am != null && am.isBluetoothScoOn());
    }

    public void setBluetoothHeadsetConnected(boolean connected) {
        bluetoothHeadsetConnected = connected;
    }

    public boolean isBluetoothA2dpConnected() {
        AudioManager am = getAudioManager();
        return bluetoothA2dpConnected || (am != null && am.isBluetoothA2dpOn());
    }

    public void setBluetoothA2dpConnected(boolean connected) {
        bluetoothA2dpConnected = connected;
    }

    /**
     * Wired headset plugged in.
     */
    public boolean isConnected() {
        AudioManager am = getAudioManager();
        return wiredHeadsetConnected || (am != null && am.isWiredHeadsetOn());
    }

    public void setConnected(boolean connected) {
        wiredHeadsetConnected = connected;
    }

    public WiredHeadsetState getWiredHeadsetState() {
        return isConnected() ? WiredHeadsetState.ENUM_WIRED_HEADSET_CONNECTED : WiredHeadsetState.ENUM_WIRED_HEADSET_DISCONNECTED;
    }

    /* ------------------------------------------------------------------ power, screen, battery */

    /**
     * Keeps the screen on (dimmed) for the donor radio client.
     */
    public synchronized void acquireScreenDimWakeLock() {
        if (context == null) {
            return;
        }
        if (screenDimWakeLock == null) {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is taken. The lock is not
            // counted, so one release in startSensorListener undoes any number of acquires.
            screenDimWakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, TAG);
            screenDimWakeLock.setReferenceCounted(false);
        }
        if (!screenDimWakeLock.isHeld()) {
            screenDimWakeLock.acquire();
        }
    }

    /**
     * Called at login response and at exit: gives up the screen lock taken by
     * acquireScreenDimWakeLock.
     */
    public synchronized void startSensorListener() {
        if (screenDimWakeLock != null && screenDimWakeLock.isHeld()) {
            screenDimWakeLock.release();
        }
    }

    /**
     * Number of wake locks the agent holds.
     */
    public synchronized int getCdeFlagValue() {
        // Ranges 0 to 2: each lock adds one only while it is held.
        int count = 0;
        if (wifiLock != null && wifiLock.isHeld()) {
            count++;
        }
        if (screenDimWakeLock != null && screenDimWakeLock.isHeld()) {
            count++;
        }
        return count;
    }

    public synchronized void printWakeLockStatus() {
        AppLogger.logDebugFormat(TAG, "Wake lock status: wifiLock held = " + (wifiLock != null && wifiLock.isHeld())
                + " screenDimWakeLock held = " + (screenDimWakeLock != null && screenDimWakeLock.isHeld()));
    }

    /**
     * Battery level in percent, also written to the log.
     */
    public int getBatteryStatus() {
        int level = -1;
        if (context != null) {
            // A null receiver returns the sticky battery intent without registering anything.
            Intent battery = context.registerReceiver(null, new android.content.IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            if (battery != null) {
                int raw = battery.getIntExtra(android.os.BatteryManager.EXTRA_LEVEL, -1);
                int scale = battery.getIntExtra(android.os.BatteryManager.EXTRA_SCALE, 100);
                // Scaled to percent, so level 45 of scale 50 gives 90. A missing level or a
                // non-positive scale gives -1.
                level = raw >= 0 && scale > 0 ? raw * 100 / scale : -1;
            }
        }
        AppLogger.logDebugFormat(TAG, "Battery level = " + level);
        return level;
    }

    /**
     * Battery status to the engine: 0 low, 1 okay.
     */
    public void sendBatteryStatusEvent(long status) {
        // The status travels as the event id.
        sendEvent(EVENT_BATTERY_STATUS, status);
    }

    public void sendScreenState(boolean screenOn) {
        // Screen events carry id -1.
        sendEvent(screenOn ? EVENT_SCREEN_ON : EVENT_SCREEN_OFF, -1);
    }

    public void setDrxCycle(int value, int duration) {
        if (context instanceof PocApplication) {
            ((PocApplication) context).setDrxMode(value, duration);
        }
    }

    public void logMemoryUsage() {
        Runtime rt = Runtime.getRuntime();
        // Figures are in KB by integer division.
        String line = "Memory: java used = " + (rt.totalMemory() - rt.freeMemory()) / 1024 + " KB, java max = "
                + rt.maxMemory() / 1024 + " KB, native = " + Debug.getNativeHeapAllocatedSize() / 1024 + " KB";
        if (context != null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null) {
                ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
                am.getMemoryInfo(info);
                line += ", system avail = " + info.availMem / 1024 + " KB, low = " + info.lowMemory;
            }
        }
        AppLogger.logDebugFormat(TAG, line);
    }

    /**
     * The engine rolled its log over: start the new file with the version banner.
     */
    public void logRollOver() {
        AppLogger.writeTagHeader(false);
    }

    /* ------------------------------------------------------------------ app state, UI */

    public boolean isPocAppInForeground() {
        if (context == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Without an ActivityManager or a process list the app counts as not in the foreground.
        if (am == null || am.getRunningAppProcesses() == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.processName.equals(context.getPackageName())) {
                // Only the process named like the package counts. Any importance other than
                // foreground, visible included, gives false.
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    /**
     * Shows the newest queued alert, if any is left.
     */
    public void showPendingAlert() {
        // The count is checked first, so an empty queue is never asked to show an alert.
        if (PocAlertQueue.getInstance().getAlertCount() > 0) {
            PocAlertQueue.getInstance().showLastAlert();
        }
    }

    public void copyToClipboard(String text) {
        if (context == null) {
            return;
        }
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    /**
     * Sends the accessibility features, TalkBack state included, to the page.
     */
    public void checkTalkBackState() {
        // Builds a javascript: URL with the device-specific accessibility value spliced in as it
        // is, so that value must form a valid JavaScript argument.
        String uiCB = "javascript: CdeLifeCycleCB.setFeaturesAccessibility(" + DeviceSpecificConfiguration.getUiFeaturesAccessibility() + ")";
        JsBridge.getInstance().callJsFunction(uiCB);
    }

    /**
     * Re-sends the TalkBack state whenever touch exploration is switched on or off.
     */
    public void registerAccessibilityListener() {
        // A listener already in the field makes later calls return early, so at most one is added.
        if (context == null || touchExplorationListener != null) {
            return;
        }
        AccessibilityManager am = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (am != null) {
            touchExplorationListener = new AccessibilityManager.TouchExplorationStateChangeListener() {
                @Override
                public void onTouchExplorationStateChanged(boolean enabled) {
                    AppLogger.logDebugFormat(TAG, "TalkBack touch exploration = " + enabled);
                    checkTalkBackState();
                }
            };
            am.addTouchExplorationStateChangeListener(touchExplorationListener);
        }
    }

    /**
     * A PoC pager message from the engine: the activity shows it and stores it in the SMS inbox.
     */
    public void notifyPagerMessageReceived(String senderId, String message) {
        Intent intent = new Intent(ACTION_POC_PAGER_MESSAGE_RECEIVED);
        // The message text travels under the poc_pager_msg_id extra, so receivers must read it by
        // that key.
        intent.putExtra("nl.ixvoza.ptt.extra.poc_pager_sender_id", senderId);
        intent.putExtra("nl.ixvoza.ptt.extra.poc_pager_msg_id", message);
        sendLocalBroadcast(intent);
    }

    /**
     * The device PTT key went down while the activity is in the background.
     */
    public void notifyDevicePttKeyDown() {
        sendLocalBroadcast(new Intent(ACTION_DEVICE_PTT_DOWN_KEYPRESSED));
    }

    public void sendTextMessage(long msgId, String destinationAddr, String message) {
        try {
            SmsManager smsManager = SmsManager.getDefault();
            // divideMessage splits text longer than one SMS, and the parts go out as one multipart
            // message. No sent or delivery intents are passed, so the outcome is not tracked.
            ArrayList<String> parts = smsManager.divideMessage(message);
            smsManager.sendMultipartTextMessage(destinationAddr, null, parts, null, null);
            AppLogger.logDebugFormat(TAG, "sendTextMessage >> sent message " + msgId);
        } catch (Exception e) {
            // Failures are only logged, and the caller gets no result.
            AppLogger.logException(TAG, e);
        }
    }

    /* ------------------------------------------------------------------ signal */

    public synchronized void startSignalPoll() {
        final TelephonyManager tm = getTelephonyManager();
        // Registers at most once; later calls return until stopSignalPoll clears the listener.
        if (tm == null || signalListener != null) {
            return;
        }
        signalListener = new android.telephony.PhoneStateListener() {
            @Override
            public void onSignalStrengthsChanged(android.telephony.SignalStrength strength) {
                // getLevel gives a level from 0 to 4.
                signalLevel = strength.getLevel();
            }
        };
        tm.listen(signalListener, android.telephony.PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
    }

    public synchronized void stopSignalPoll() {
        TelephonyManager tm = getTelephonyManager();
        if (tm != null && signalListener != null) {
            tm.listen(signalListener, android.telephony.PhoneStateListener.LISTEN_NONE);
        }
        // Cleared even without a TelephonyManager, so startSignalPoll can register again.
        signalListener = null;
    }

    /* ------------------------------------------------------------------ alarms */

    /**
     * An alarm the engine asked for (timeInMs from now, under timerId).
     */
    public void setAlarmForCDE(long timeInMs, long timerId) {
        if (context == null) {
            return;
        }
        // The scheduler receives the context on every call, so it has one whichever of these
        // methods is reached first.
        AlarmScheduler.getInstance().setContext(context);
        AlarmScheduler.getInstance().setAlarmOrTimer(context, timeInMs, timerId);
    }

    public void cancelCdeAlarm(long timerId) {
        if (context == null) {
            return;
        }
        AlarmScheduler.getInstance().setContext(context);
        AlarmScheduler.getInstance().onCancelCDEAlarm(timerId);
    }

    public void clearCdeAlarmTimersOnLogout() {
        AlarmScheduler.getInstance().cancelAllAlarms();
    }

    /**
     * Shutdown: no engine alarm (heartbeat included) may outlive it.
     */
    public void resetCdeHeartBeatAlarm() {
        AlarmScheduler.getInstance().cancelAllAlarms();
    }

    /**
     * An alarm fired (AlarmReceiver or a doze timer): drop its record; the alert repeat timer
     * (679910, UIController.setRepeatingAlarm) goes to UIController, the on-demand logging timer
     * (12345, OnDemandLoggingHandler.startLoggingTimer) goes to TimerExpiryReceiver, every other goes
     * to the engine.
     */
    public void notifyOnAlarmTimerElapse(long timerId) {
        // The record is dropped before dispatch, so a handler can set the same id again without
        // losing the new record.
        AlarmScheduler.getInstance().clearHashmapEntry(timerId);
        if (timerId == 679910L) {
            UIController.getInstance().handleRepeatAlert();
            return;
        }
        if (timerId == 12345L) {
            context.sendBroadcast(new Intent(context, TimerExpiryReceiver.class).setAction("action.timer.expired").putExtra("extra.timer.expired", "data.ondemand"));
            return;
        }
        // Every id other than the two above goes to the engine.
        JNIBridge.receivedAlarmEvent(timerId);
    }

    /* ------------------------------------------------------------------ location */

    private synchronized LocationPlugin getLocationPlugin() {
        if (locationPlugin == null) {
            locationPlugin = new LocationPlugin(LocationPlugin.LocationSource.INSTANCE_APIAGENT);
        }
        return locationPlugin;
    }

    private synchronized LocationPlugin getUiLocationPlugin() {
        if (uiLocationPlugin == null) {
            uiLocationPlugin = new LocationPlugin(LocationPlugin.LocationSource.INSTANCE_GEOLOCATION);
        }
        return uiLocationPlugin;
    }

    /**
     * Request code 0 with FLAG_UPDATE_CURRENT makes each action map to the same PendingIntent,
     * which is how cancel finds the alarm set by sendTimeout. Newer Android releases require a
     * mutability flag, hence FLAG_IMMUTABLE.
     */
    private PendingIntent locationIntent(String action) {
        Intent intent = new Intent(context, LocationUpdateAlarmReceiver.class);
        intent.setAction(action);
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private void cancelLocationAlarm(String action) {
        if (context == null) {
            return;
        }
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (am != null) {
            am.cancel(locationIntent(action));
        }
    }

    /**
     * Starts listening for location fixes (the location publish feature was switched on).
     */
    public void startCall() {
        // Listens with interval 0, creating the plugin on first call.
        getLocationPlugin().startLocationUpdates(0);
    }

    /**
     * Location reports every secs seconds from now on.
     */
    public void sendTimeout(long secs) {
        // A non-positive interval changes nothing, so an alarm already set keeps running.
        if (context == null || secs <= 0) {
            return;
        }
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (am != null) {
            // Seconds to milliseconds: 30 gives 30000, so the first alarm comes 30 s from now and
            // then every 30 s. A repeat call replaces the earlier alarm, since its PendingIntent
            // matches.
            long interval = secs * 1000;
            // The elapsed-realtime clock counts from boot, including sleep, and the WAKEUP type
            // wakes the device when the alarm is due.
            am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + interval, interval,
                    locationIntent(ACTION_LOCATION_UPDATE));
        }
        getLocationPlugin().startLocationUpdates(secs * 1000);
    }

    public void stopLocationUpdateTimer() {
        cancelLocationAlarm(ACTION_LOCATION_UPDATE);
    }

    public void stopLocationListening() {
        // Both alarms are cancelled before the listeners are removed, so no alarm restarts the
        // listeners afterwards.
        stopLocationUpdateTimer();
        cancelLocationThresholdAlarm();
        getLocationPlugin().unregisterListeners();
    }

    public void cancelLocationThresholdAlarm() {
        cancelLocationAlarm(ACTION_LOCATION_THRESHOLD);
    }

    /**
     * Periodic location alarm: the newest fix goes to the engine, and the listeners, which
     * getLocationInfo removes, listen again for the next period's fix.
     */
    public void notifyLocationChanged() {
        // Read before the listeners restart, because getLocationInfo removes them.
        String info = getLocationPlugin().getLocationInfo();
        getLocationPlugin().startLocationUpdates(0);
        // A null or empty report is not sent, but the listeners restart either way.
        if (info != null && info.length() > 0) {
            JNIBridge.receivedEventString(EVENT_LOCATION, info, "");
        }
    }

    /**
     * The wait for a better fix is over: report what there is and stop listening.
     */
    public void notifyLocationThresholdAlarmElapsed() {
        // notifyLocationChanged restarts the listeners, so they are removed again right after.
        notifyLocationChanged();
        getLocationPlugin().unregisterListeners();
    }

    public void notifyUILocationTimerElapsed() {
        getUiLocationPlugin().reportUiLocation(false);
    }

    /**
     * After login: the page gets a first location fix when one can be asked for.
     */
    public void checkLocationRequester() {
        // Without fine location permission nothing is requested, and the page gets no first
        // location.
        if (context != null && context.checkCallingOrSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION)
                == android.content.pm.PackageManager.PERMISSION_GRANTED) {
            getUiLocationPlugin().requestInitialLocation();
        }
    }

    /**
     * Force-data alarm: ask again for the cellular network.
     */
    public void notifyForceDataAlarmElapsed() {
        // Does nothing unless the build supports forced data, and registerHighPriorityNetwork also
        // returns early while a request is open.
        if (BuildFlags.forceDataSupported) {
            registerHighPriorityNetwork();
        }
    }

    public String formatTimeStamp(long timeInMillis) {
        // A new formatter on each call, since SimpleDateFormat instances must not be shared
        // between threads. The literal Z holds because the zone is set to UTC next.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(timeInMillis));
    }
}
