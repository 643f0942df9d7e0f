// The host's part (a stand-in for Android and the page), not the product.
// PttHost: one session of the program inside Robolectric (the host, shared/GUIDE.md "The host, the
// stand-ins, the start"). It boots the program as Android would, answers the user's questions as a
// user who allows (or refuses, by flag), runs the services the program starts and binds, and plays
// the page's part: plugin calls through Cordova's bridge, page loads, system broadcasts, starts,
// and the engine stand-in's server-side events. Every plugin result and every script that Java
// sends into the web view becomes one printed line (see output()).
// Must run inside a Robolectric sandbox (StartSession, or a @RunWith(RobolectricTestRunner) test).
package nl.ixvoza.ptt.host;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.telephony.TelephonyManager;
import android.webkit.WebView;

import com.kn.jni.standin.EngineEvents;

import java.io.PrintStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaBridge;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewEngine;
import org.apache.cordova.engine.SystemWebViewEngine;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowService;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.ShadowWifiInfo;

import static org.robolectric.Shadows.shadowOf;

/**
 * The lines a session prints (output(), and the runner's standard output):
 * <pre>
 * app &lt;Application class&gt;                     the Application Robolectric made from the manifest
 * activity &lt;Name&gt; resumed | finished | new intent &lt;intent uri&gt;
 * activity &lt;intent uri&gt; (another app; not answered), activity-for-result &lt;code&gt; &lt;intent uri&gt; (not answered)
 * activity-for-result &lt;code&gt; &lt;intent uri&gt; (user picks &lt;file&gt;) | (crop app writes &lt;w&gt;x&lt;h&gt; to &lt;uri&gt;)   the gallery and crop app answer
 * activity-for-result &lt;code&gt; &lt;intent uri&gt; (camera writes 320x240 to &lt;uri&gt;) | (camera answers a 160x120 thumbnail)   the camera answers
 * user removes the app from the recent apps, user starts the app from the launcher   (restart())
 * user allows|refuses permissions (request &lt;code&gt;): RECORD_AUDIO,...
 * user allows|refuses battery-optimisation exemption (request &lt;code&gt;)
 * service &lt;Name&gt; created | started [(foreground)] | bound | unbound | destroyed
 * service &lt;Name&gt; in the foreground, notification &lt;id&gt;: &lt;title&gt; | &lt;text&gt;
 * page &lt;url&gt;                                   a page the web view loads (the host opens the bridge)
 * exec &lt;callbackId&gt; &lt;Service&gt;.&lt;action&gt; &lt;json args&gt;   a plugin call the host makes for the page
 * result &lt;callbackId&gt; &lt;STATUS&gt;[+keep] &lt;payload&gt;   a plugin result (PluginResult.Status name)
 * script &lt;script&gt;                              script Java sends into the web view
 * engine &lt;line&gt;                                what the engine stand-in says of an event
 * network wifi|mobile|none                     the device's network changed (network())
 * job &lt;id&gt; &lt;Name&gt; started                       the system runs a job the program scheduled
 * notification &lt;id&gt;[ &lt;tag&gt;]: &lt;title&gt; | &lt;text&gt;, notification &lt;id&gt; cancelled
 * toast &lt;text&gt;, dialog [&lt;title&gt;: ]&lt;message&gt; [positive: &lt;button&gt;] ...
 * location &lt;provider&gt; &lt;lat&gt; &lt;lon&gt;             the phone's location provider reports a fix (location())
 * crash &lt;exception&gt; on thread &lt;name&gt;, to &lt;handler&gt;   the main thread fails (crash())
 * mail &lt;subject&gt; | attachments &lt;names&gt;|none     a message the local mail server received (mailServer())
 * addressbook &lt;raw id&gt; contact &lt;id&gt; &lt;account type&gt; &lt;account name&gt;: &lt;kind&gt;=&lt;data&gt; ..., addressbook &lt;raw id&gt; removed
 *                                              a raw contact of the phone's address book (addressBook())
 * error &lt;what&gt;: &lt;exception&gt;                  something the program threw (stack trace on stderr)
 * </pre>
 * Newlines inside a line are written as \n.
 */
public class PttHost {

    /** The launcher activity of the manifest. */
    public static final String LAUNCHER = "nl.ixvoza.ptt.StartupActivity";

    /** What the program asked of one of its own services (HostContextImpl reports these). */
    public enum ServiceCall { START, START_FOREGROUND, STOP, BIND, UNBIND }

    private static volatile PttHost current;

    /** The running host of this test's application, or null (a host a former test left open is dropped). */
    private static PttHost running() {
        PttHost host = current;
        if (host == null || host.app == null) {
            return null;
        }
        if (host.app != RuntimeEnvironment.getApplication()) {
            current = null;
            return null;
        }
        return host;
    }

    // --- options ---
    private boolean refusePermissions;
    private boolean refuseBatteryOptimization;
    private PrintStream echo;

    // --- what the session printed ---
    private final List<String> output = Collections.synchronizedList(new ArrayList<String>());

    // --- Android's part ---
    private Application app;
    private final Map<Activity, ActivityController<? extends Activity>> activities = new LinkedHashMap<>();
    /** The BLE PTT buttons by address. */
    private final Map<String, BleButton> bleButtons = new LinkedHashMap<>();
    /** Activities the user left (home), stopped until the app is brought to the front again. */
    private final Set<Activity> leftByUser = Collections.newSetFromMap(new IdentityHashMap<Activity, Boolean>());
    private final Map<String, HostedService> services = new LinkedHashMap<>();
    private final ConcurrentLinkedQueue<Object[]> serviceCalls = new ConcurrentLinkedQueue<>();
    private final Set<Object> answeredPermissionRequests = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
    private final Map<String, String> notifications = new LinkedHashMap<>();
    private final Set<JobInfo> jobsRun = Collections.newSetFromMap(new IdentityHashMap<JobInfo, Boolean>());
    private int toastsSeen;
    private MailServer mailServer;
    private Map<Long, String> addressBook;
    private int dialogsSeen;
    private int picturesPicked;
    private String launcher = LAUNCHER;

    // --- the page's part ---
    private final ConcurrentLinkedQueue<Object[]> pageLoads = new ConcurrentLinkedQueue<>();
    private CordovaBridge bridge;
    private int secret = -1;
    private int callbackCounter;
    private HandlerThread javaBridge;

    /** A service of the program, run as Android runs it. */
    private static final class HostedService {
        ServiceController<? extends Service> controller;
        Service service;
        ComponentName name;
        boolean started;
        int startId;
        IBinder binder;
        Intent bindIntent;
        int foregroundId;
        boolean stoppedSelf;
        final List<ServiceConnection> connections = new ArrayList<>();
    }

    // ------------------------------------------------------------------ options

    /** A user who refuses the runtime permissions the code asks for (the code's refusal path). */
    public PttHost refusePermissions(boolean refuse) {
        this.refusePermissions = refuse;
        return this;
    }

    /** A user who refuses to exempt the app from battery optimisation. */
    public PttHost refuseBatteryOptimization(boolean refuse) {
        this.refuseBatteryOptimization = refuse;
        return this;
    }

    /** Also print each line to this stream (the runner passes System.out). */
    public PttHost echo(PrintStream out) {
        this.echo = out;
        return this;
    }

    /** Every line printed so far. */
    public List<String> output() {
        synchronized (output) {
            return new ArrayList<>(output);
        }
    }

    /** The lines printed from index {@code from} on (use output().size() as a mark). */
    public List<String> outputSince(int from) {
        synchronized (output) {
            return new ArrayList<>(output.subList(Math.min(from, output.size()), output.size()));
        }
    }

    // ------------------------------------------------------------------ boot

    /** Boots the program: the Application Robolectric made from the manifest, then the launcher activity. */
    public PttHost boot() {
        return boot(LAUNCHER);
    }

    public PttHost boot(String launcherActivity) {
        startProcess();
        launcher = launcherActivity;
        launchActivity(launcherIntent());
        settle();
        return this;
    }

    /** The intent the phone's launcher starts the app with (its icon tapped). */
    private Intent launcherIntent() {
        Intent launch = new Intent(Intent.ACTION_MAIN);
        launch.addCategory(Intent.CATEGORY_LAUNCHER);
        launch.setComponent(new ComponentName(app, launcher));
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return launch;
    }

    /**
     * The user restarts the app: removes it from the recent apps and taps its icon again. As
     * Android does, the task's activities are destroyed and the program's running services hear
     * onTaskRemoved, where the code ends them as it ends them; then the launcher activity starts
     * anew. The process survives (one process here, as Android keeps one that still runs), so
     * what the program keeps in memory stays; what it stored (preferences, files) is read again
     * by the new activity.
     */
    public List<String> restart() {
        int mark = output.size();
        settle();
        Intent task = launcherIntent();
        emit("user removes the app from the recent apps");
        for (Activity a : new ArrayList<>(activities.keySet())) {
            a.finish();
        }
        settle();
        for (HostedService hs : new ArrayList<>(services.values())) {
            guard("task removed", () -> hs.service.onTaskRemoved(task));
        }
        settle();
        emit("user starts the app from the launcher");
        launchActivity(launcherIntent());
        settle();
        return outputSince(mark);
    }

    /**
     * Starts the program's process only, as the system does for a broadcast after the device
     * booted: the Application from the manifest, no activity. The app ran before, so the runtime
     * permissions it asks for hold the user's earlier answer (allowed, unless refusePermissions).
     */
    public PttHost bootProcess() {
        startProcess();
        if (!refusePermissions) {
            try {
                String[] asked = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
                shadowOf(app).grantPermissions(asked == null ? new String[0] : asked);
                emit("user allowed permissions before");
            } catch (PackageManager.NameNotFoundException e) {
                emit("error host: " + e);
            }
        }
        return this;
    }

    /**
     * The Application from the manifest, on a device with what every device has: a sticky
     * battery state, alarms that fire when their time comes (idle), a network, location on (its
     * GPS and network providers).
     */
    private void startProcess() {
        current = this;
        app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager.setAutoSchedule(true);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_PLUGGED, 0));
        // A KAP accessory's app on the phone hears the program's answers (broadcast "kod.poc").
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                emit("accessory app heard " + String.valueOf(intent.getStringExtra("kodevent")).trim());
            }
        }, new IntentFilter("kod.poc"));
        // The phone's gallery has a crop activity (answered in answerPicture), as the program's query finds it.
        ResolveInfo crop = new ResolveInfo();
        crop.activityInfo = new ActivityInfo();
        crop.activityInfo.packageName = "com.android.gallery3d";
        crop.activityInfo.name = "com.android.gallery3d.filtershow.crop.CropActivity";
        crop.activityInfo.applicationInfo = new android.content.pm.ApplicationInfo();
        crop.activityInfo.applicationInfo.packageName = crop.activityInfo.packageName;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent("com.android.camera.action.CROP").setType("image/*"), crop);
        MediaPictures.install(); // the phone's media store, where its camera writes (answerPicture)
        emit("app " + app.getClass().getName());
        settle();
    }

    /** The activity at the front (the last one launched and not finished), or null. */
    public Activity activity() {
        Activity front = null;
        for (Activity a : activities.keySet()) {
            front = a;
        }
        return front;
    }

    /** The running instance of one of the program's services, or null. */
    public Service service(String className) {
        HostedService hs = services.get(className);
        return hs == null ? null : hs.service;
    }

    // ------------------------------------------------------------------ the page's and system's part

    /**
     * Calls a plugin as the page's script does (cordova.exec → the bridge's jsExec, on the web
     * view's JavaBridge thread, which has a Looper). Returns the lines this call printed.
     */
    public List<String> exec(String service, String action, String jsonArgs) {
        int mark = output.size();
        settle();
        CordovaBridge b = bridge();
        if (b == null) {
            emit("error exec: no page is open (no Cordova activity with a loaded page)");
            return outputSince(mark);
        }
        final int s = secret;
        final String callbackId = service + (++callbackCounter);
        final String args = jsonArgs == null || jsonArgs.trim().isEmpty() ? "[]" : jsonArgs;
        emit("exec " + callbackId + " " + service + "." + action + " " + args);
        String encoded = onJavaBridge(() -> b.jsExec(s, service, action, callbackId, args));
        emitMessages(encoded);
        settle();
        return outputSince(mark);
    }

    /** Sends an intent as the system would (sendBroadcast), then lets the main looper run. */
    public List<String> broadcast(String action, Map<String, ?> extras) {
        int mark = output.size();
        Intent intent = new Intent(action);
        putExtras(intent, extras);
        app.sendBroadcast(intent);
        settle();
        return outputSince(mark);
    }

    /**
     * Starts a component of the program as another app or the system would: an activity (a new
     * instance, or onNewIntent for a running single-task/single-top one), a service, or a receiver.
     * {@code component} is a class name, or one starting with '.' relative to the package.
     */
    public List<String> start(String component, String uri, Map<String, ?> extras) {
        int mark = output.size();
        String className = component.startsWith(".") ? app.getPackageName() + component : component;
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(app.getPackageName(), className));
        if (uri != null && !uri.isEmpty()) {
            intent.setData(Uri.parse(uri));
            intent.setAction(Intent.ACTION_VIEW);
        }
        if (extras != null && extras.containsKey("@action")) {
            intent.setAction(String.valueOf(extras.get("@action")));
            extras = new LinkedHashMap<String, Object>(extras);
            extras.remove("@action");
        }
        putExtras(intent, extras);
        Class<?> cls;
        try {
            cls = Class.forName(className, false, app.getClassLoader());
        } catch (ClassNotFoundException e) {
            emit("error start: no class " + className);
            return outputSince(mark);
        }
        if (Activity.class.isAssignableFrom(cls)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            launchActivity(intent);
        } else if (Service.class.isAssignableFrom(cls)) {
            app.startService(intent);
        } else if (BroadcastReceiver.class.isAssignableFrom(cls)) {
            app.sendBroadcast(intent);
        } else {
            emit("error start: " + className + " is no activity, service or receiver");
        }
        settle();
        return outputSince(mark);
    }

    /**
     * Changes the device's network as the system does: {@code wifi}, {@code mobile} or
     * {@code none} becomes the connected (active) network, the program's network callbacks hear
     * it (onAvailable/onCapabilitiesChanged, or onLost) and CONNECTIVITY_ACTION is sent.
     */
    public List<String> network(String kind) {
        int mark = output.size();
        boolean wifi = "wifi".equals(kind);
        boolean mobile = "mobile".equals(kind);
        if (!wifi && !mobile && !"none".equals(kind)) {
            emit("error usage: network <wifi|mobile|none>");
            return outputSince(mark);
        }
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager scm = shadowOf(cm);
        Network lost = cm.getActiveNetwork();
        NetworkInfo wifiInfo = ShadowNetworkInfo.newInstance(wifi ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, wifi ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        NetworkInfo mobileInfo = ShadowNetworkInfo.newInstance(mobile ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, mobile ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        scm.setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifiInfo);
        scm.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobileInfo);
        NetworkInfo active = wifi ? wifiInfo : mobile ? mobileInfo : null;
        scm.setActiveNetworkInfo(active);
        if (wifi) {
            WifiInfo connection = ShadowWifiInfo.newInstance();
            shadowOf(connection).setSSID("ptt-office");
            shadowOf(connection).setRssi(-55);
            shadowOf(connection).setLinkSpeed(72);
            shadowOf(connection).setInetAddress(interfaceAddress());
            shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(connection);
        }
        if (mobile) {
            TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
            shadowOf(tm).setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
            shadowOf(tm).setDataNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
        }
        Network network = cm.getActiveNetwork();
        NetworkCapabilities caps = null;
        if (active != null && network != null) {
            caps = ShadowNetworkCapabilities.newInstance();
            shadowOf(caps).addTransportType(wifi ? NetworkCapabilities.TRANSPORT_WIFI : NetworkCapabilities.TRANSPORT_CELLULAR);
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            scm.setNetworkCapabilities(network, caps);
        }
        emit("network " + kind);
        for (ConnectivityManager.NetworkCallback cb : new ArrayList<>(scm.getNetworkCallbacks())) {
            final NetworkCapabilities c = caps;
            if (active == null || network == null) {
                guard("network callback", () -> cb.onLost(lost != null ? lost : ShadowNetwork.newInstance(0)));
            } else {
                guard("network callback", () -> {
                    cb.onAvailable(network);
                    cb.onCapabilitiesChanged(network, c);
                });
            }
        }
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        change.putExtra(ConnectivityManager.EXTRA_NETWORK_TYPE, wifi ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE);
        change.putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, active == null);
        app.sendBroadcast(change);
        settle();
        return outputSince(mark);
    }

    /** The Wi-Fi interface's address: this machine's first IPv4 address that is not loopback. */
    private static InetAddress interfaceAddress() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress a : Collections.list(nif.getInetAddresses())) {
                    if (a instanceof Inet4Address && !a.isLoopbackAddress()) {
                        return a;
                    }
                }
            }
        } catch (java.net.SocketException e) {
            // no interface: the Wi-Fi has no address
        }
        return null;
    }

    /** Has the engine stand-in raise a server-side event (EngineEvents.raise). */
    public List<String> engine(String event, String... args) {
        int mark = output.size();
        String said = EngineEvents.raise(event, args);
        if (said != null && !said.isEmpty()) {
            emit("engine " + said);
        }
        settle();
        return outputSince(mark);
    }

    /** Lets ms of (looper) time pass: the main looper runs, the engine and other threads get time. */
    public List<String> idle(long ms) {
        int mark = output.size();
        long left = Math.max(0, ms);
        do {
            long step = Math.min(left, 100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
            sleep(step);
            settle();
            left -= step;
        } while (left > 0);
        return outputSince(mark);
    }

    /**
     * The page's start-up calls (domInitialized, initializeApp, activateService when the
     * activation prompt comes: not once activated) until the default screen is shown: the
     * subscriber is logged in. Fails with the output when it does not come within 10 s.
     */
    public PttHost login() {
        int mark = output.size();
        exec("LifeCyclePlugin", "domInitialized", "[]");
        exec("LifeCyclePlugin", "initializeApp", "[]");
        long end = System.currentTimeMillis() + 10000;
        String said = String.join("\n", outputSince(mark));
        while (!said.contains("CdeLifeCycleCB.activationPromptCB(") && !said.contains("CdeLifeCycleCB.callToDefaultScreen(")
                && System.currentTimeMillis() < end) {
            idle(100);
            said = String.join("\n", outputSince(mark));
        }
        if (said.contains("CdeLifeCycleCB.activationPromptCB(")) {
            exec("LifeCyclePlugin", "activateService", "[]");
        }
        await(mark, "CdeLifeCycleCB.callToDefaultScreen(", 10000);
        return this;
    }

    /** Lets the program run (at most ms) until a line holding text is printed after mark; that line. */
    public String await(int mark, String text, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (true) {
            for (String line : outputSince(mark)) {
                if (line.contains(text)) {
                    return line;
                }
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no line with " + text + " in:\n" + String.join("\n", outputSince(mark)));
            }
            idle(100);
        }
    }

    /**
     * A BLE PTT button (BleButton, over Robolectric's Bluetooth shadows): {@code connect} brings
     * its link up and answers the GATT client the program opens; {@code press}/{@code release} are
     * its key's notifications; {@code disconnect} drops its link.
     */
    public List<String> ble(String what, String address) {
        int mark = output.size();
        BleButton button = bleButtons.computeIfAbsent(address, BleButton::new);
        if (what.equals("connect")) {
            button.linkUp(app);
            settle();
            if (!button.accept()) {
                emit("error ble: the program opened no GATT connection to " + address);
            }
        } else if (what.equals("press") || what.equals("release")) {
            button.key(what.equals("press"));
        } else if (what.equals("disconnect")) {
            button.linkDown(app);
        } else {
            emit("error usage: ble <connect|press|release|disconnect> [address]");
        }
        settle();
        return outputSince(mark);
    }

    /**
     * A Bluetooth headset connects or disconnects: the phone's headset profile (Robolectric's
     * BluetoothHeadset shadow) has it connected or not, and the system broadcasts the headset
     * profile's connection state.
     */
    public List<String> btHeadset(boolean connected, String address) {
        int mark = output.size();
        android.bluetooth.BluetoothAdapter adapter = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
        android.bluetooth.BluetoothDevice device = adapter.getRemoteDevice(address);
        android.bluetooth.BluetoothHeadset profile = org.robolectric.shadow.api.Shadow.newInstanceOf(android.bluetooth.BluetoothHeadset.class);
        if (connected) {
            shadowOf(profile).addConnectedDevice(device);
        }
        shadowOf(adapter).setProfileProxy(android.bluetooth.BluetoothProfile.HEADSET, profile);
        app.sendBroadcast(new Intent(android.bluetooth.BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
                .putExtra(android.bluetooth.BluetoothProfile.EXTRA_STATE,
                        connected ? android.bluetooth.BluetoothProfile.STATE_CONNECTED : android.bluetooth.BluetoothProfile.STATE_DISCONNECTED)
                .putExtra(android.bluetooth.BluetoothDevice.EXTRA_DEVICE, device));
        settle();
        return outputSince(mark);
    }

    /**
     * The user leaves the app (the Home key): the front activity is paused and stopped, and
     * Android reports the app's process out of the foreground (at service importance, kept by its
     * foreground service). The app coming to the front again (an activity start) resumes it.
     */
    public List<String> home() {
        int mark = output.size();
        Activity front = activity();
        if (front != null && leftByUser.add(front)) {
            activities.get(front).pause().stop();
            emit("activity " + shortName(front.getClass().getName()) + " stopped (home)");
        }
        processImportance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE);
        settle();
        return outputSince(mark);
    }

    private void processImportance(int importance) {
        ActivityManager.RunningAppProcessInfo p = new ActivityManager.RunningAppProcessInfo(app.getPackageName(),
                android.os.Process.myPid(), new String[] {app.getPackageName()});
        p.importance = importance;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(p));
    }

    /** Clicks a button (DialogInterface.BUTTON_POSITIVE/NEGATIVE/NEUTRAL) of the latest dialog. */
    public List<String> pressDialogButton(int which) {
        int mark = output.size();
        Dialog d = ShadowDialog.getLatestDialog();
        if (d instanceof AlertDialog && d.isShowing()) {
            emit("user presses dialog button " + which);
            ((AlertDialog) d).getButton(which).performClick();
        } else if (d instanceof androidx.appcompat.app.AlertDialog && d.isShowing()) {
            emit("user presses dialog button " + which);
            ((androidx.appcompat.app.AlertDialog) d).getButton(which).performClick();
        } else {
            emit("error no dialog is showing");
        }
        settle();
        return outputSince(mark);
    }

    /**
     * The phone's location provider ({@code gps}, {@code network}, {@code fused}) is on and reports
     * a fix (accuracy 5 m, now) to the program's listeners, as the system does.
     */
    public List<String> location(String provider, double lat, double lon) {
        int mark = output.size();
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(provider, true);
        Location fix = new Location(provider);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        emit("location " + provider + " " + lat + " " + lon);
        shadowOf(lm).simulateLocation(fix);
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            // Listeners on the program's own looper threads have the fix before the next line, as
            // they would a moment after it on the phone (a thread busy for 1 s has it later).
            FutureTask<Void> delivered = new FutureTask<>(() -> { }, null);
            if (looper != Looper.getMainLooper() && new Handler(looper).post(delivered)) {
                try {
                    delivered.get(1, TimeUnit.SECONDS);
                } catch (Exception busy) {
                    // taken when the thread gets to it
                }
            }
        }
        settle();
        return outputSince(mark);
    }

    /**
     * The main thread crashes: a message of its looper throws and nothing catches it, so the thread
     * hands the exception to its uncaught-exception handler, as the VM does (the program's handler:
     * ACRA's reporter, which reports and ends the process). The main thread is gone then: the caller
     * runs nothing more on it.
     */
    public void crash(String message) {
        settle();
        new Handler(Looper.getMainLooper()).post(() -> {
            throw new IllegalStateException(message);
        });
        Throwable uncaught = null;
        try {
            shadowOf(Looper.getMainLooper()).idle();
        } catch (Throwable t) {
            uncaught = t;
        }
        if (uncaught == null) {
            emit("error crash: the main looper ran the failing message without failing");
            return;
        }
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = main.getUncaughtExceptionHandler();
        Thread.UncaughtExceptionHandler program = Thread.getDefaultUncaughtExceptionHandler();
        emit("crash " + uncaught + " on thread " + main.getName() + ", to " + (program == null ? handler : program).getClass().getName());
        handler.uncaughtException(main, uncaught);
    }

    /**
     * Starts the mail server the code names, on this machine (MailServer); each message it receives
     * prints a "mail" line. It stops with the session (close()).
     */
    public MailServer mailServer() throws java.io.IOException {
        if (mailServer == null) {
            mailServer = new MailServer(this::emit);
        }
        return mailServer;
    }

    /** The phone has an address book (AddressBook on the contacts authority); its changes are printed. */
    public PttHost addressBook() {
        AddressBook.install();
        addressBook = new LinkedHashMap<>();
        return this;
    }

    /** The user saves a contact (name, number) in the phone's address book. */
    public List<String> phoneContact(String name, String number) {
        int mark = output.size();
        AddressBook.addPhoneContact(name, number);
        settle();
        return outputSince(mark);
    }

    /** Ends the session (the activities and services stay as they are; Robolectric resets them). */
    public void close() {
        if (current == this) {
            current = null;
        }
        if (mailServer != null) {
            try {
                mailServer.close();
            } catch (java.io.IOException e) {
                emit("error mail server: " + e);
            }
            mailServer = null;
        }
        if (javaBridge != null) {
            javaBridge.quitSafely();
            javaBridge = null;
        }
    }

    // ------------------------------------------------------------------ settling

    /**
     * Does what the program asked until nothing more is asked: the page loads, the services it
     * starts and binds, the user's answers, the activities it finishes; lets the main looper and
     * the engine thread run; prints the messages the bridge holds for the page.
     */
    public void settle() {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (int round = 0; round < 200; round++) {
            boolean did = false;
            guard("main looper", main::idle);
            boolean engineIdle = EngineEvents.awaitIdle(50);
            did |= loadPages();
            did |= runServiceCalls();
            did |= runJobs();
            did |= answerUser();
            did |= finishActivities();
            did |= drainBridge();
            report();
            if (!did && engineIdle && main.isIdle() && serviceCalls.isEmpty() && pageLoads.isEmpty()) {
                return;
            }
        }
        emit("error host: the program did not settle after 200 rounds");
    }

    // ------------------------------------------------------------------ activities

    private void launchActivity(Intent intent) {
        ComponentName cn = intent.getComponent();
        PackageManager pm = app.getPackageManager();
        if (cn == null) {
            ResolveInfo ri = pm.resolveActivity(intent, 0);
            if (ri == null || ri.activityInfo == null) {
                emit("activity " + intent.toUri(0) + " (nothing here answers it)");
                return;
            }
            cn = new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name);
        }
        if (!cn.getPackageName().equals(app.getPackageName())) {
            emit("activity " + intent.toUri(0) + " (another app; not answered)");
            return;
        }
        ActivityInfo info = null;
        try {
            info = pm.getActivityInfo(cn, 0);
        } catch (PackageManager.NameNotFoundException e) {
            emit("error activity " + cn.getClassName() + " is not in the manifest");
            return;
        }
        boolean reuse = info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK
                || info.launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE
                || (intent.getFlags() & (Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP)) != 0;
        if (reuse) {
            for (Map.Entry<Activity, ActivityController<? extends Activity>> e : activities.entrySet()) {
                if (e.getKey().getClass().getName().equals(cn.getClassName()) && !e.getKey().isFinishing()) {
                    Activity a = e.getKey();
                    ActivityController<? extends Activity> c = e.getValue();
                    activities.remove(a);
                    activities.put(a, c); // back at the front
                    emit("activity " + shortName(cn.getClassName()) + " new intent " + intent.toUri(0));
                    boolean left = leftByUser.remove(a);
                    if (left) {
                        c.restart();
                    }
                    c.newIntent(intent);
                    if (left) {
                        c.resume();
                        processImportance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
                    }
                    return;
                }
            }
        }
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(cn.getClassName(), true, app.getClassLoader()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            emit("error activity class " + cn.getClassName() + " not found");
            return;
        }
        intent.setComponent(cn);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        activities.put(controller.get(), controller);
        controller.setup();
        emit("activity " + shortName(cn.getClassName()) + " resumed");
    }

    /** Activities the program finished are destroyed, as Android does. */
    private boolean finishActivities() {
        boolean did = false;
        for (Map.Entry<Activity, ActivityController<? extends Activity>> e : new ArrayList<>(activities.entrySet())) {
            if (e.getKey().isFinishing() && !e.getKey().isDestroyed()) {
                activities.remove(e.getKey());
                if (bridge != null && e.getKey() instanceof CordovaActivity
                        && bridgeOfActivity((CordovaActivity) e.getKey()) == bridge) {
                    bridge = null; // the page closes with its activity
                    secret = -1;
                }
                ActivityController<? extends Activity> c = e.getValue();
                c.pause().stop().destroy();
                emit("activity " + shortName(e.getKey().getClass().getName()) + " finished");
                did = true;
            }
        }
        return did;
    }

    /**
     * The user's part: the permission requests (answered through onRequestPermissionsResult),
     * the activities started (the battery-optimisation screen answered through the activity's
     * result path; the program's own activities launched; others shown).
     */
    private boolean answerUser() {
        boolean did = false;
        for (Activity a : new ArrayList<>(activities.keySet())) {
            ShadowActivity sa = shadowOf(a);
            ShadowActivity.PermissionsRequest req = sa.getLastRequestedPermission();
            if (req != null && answeredPermissionRequests.add(req)) {
                did = true;
                guard("permissions", () -> answerPermissions(a, req.requestCode, req.requestedPermissions));
            }
        }
        Activity front = activity();
        Set<Intent> forResult = Collections.newSetFromMap(new IdentityHashMap<Intent, Boolean>());
        List<ShadowActivity.IntentForResult> results = new ArrayList<>();
        ShadowActivity.IntentForResult r;
        while (front != null && (r = shadowOf(front).getNextStartedActivityForResult()) != null) {
            forResult.add(r.intent);
            results.add(r);
        }
        List<Intent> starts = new ArrayList<>();
        Intent i;
        while ((i = shadowOf(app).getNextStartedActivity()) != null) {
            if (!forResult.contains(i)) {
                starts.add(i);
            }
        }
        for (ShadowActivity.IntentForResult fr : results) {
            did = true;
            guard("activity result", () -> answerForResult(front, fr.intent, fr.requestCode));
        }
        for (Intent s : starts) {
            did = true;
            guard("activity start", () -> launchActivity(s));
        }
        return did;
    }

    private void answerPermissions(Activity a, int requestCode, String[] permissions) {
        int[] grants = new int[permissions.length];
        StringBuilder names = new StringBuilder();
        for (int k = 0; k < permissions.length; k++) {
            grants[k] = refusePermissions ? PackageManager.PERMISSION_DENIED : PackageManager.PERMISSION_GRANTED;
            names.append(k == 0 ? "" : ",").append(permissions[k].replace("android.permission.", ""));
        }
        if (!refusePermissions) {
            shadowOf(app).grantPermissions(permissions);
        }
        emit("user " + (refusePermissions ? "refuses" : "allows") + " permissions (request " + requestCode + "): " + names);
        a.onRequestPermissionsResult(requestCode, permissions, grants);
    }

    private void answerForResult(Activity from, Intent request, int requestCode) {
        String action = request.getAction();
        if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(action)) {
            return; // the permission screen: answered through the activity's permission request
        }
        if (Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS.equals(action) && from != null) {
            String pkg = request.getData() != null ? request.getData().getSchemeSpecificPart() : app.getPackageName();
            if (!refuseBatteryOptimization) {
                PowerManager pm = (PowerManager) app.getSystemService(Context.POWER_SERVICE);
                shadowOf(pm).setIgnoringBatteryOptimizations(pkg, true);
            }
            emit("user " + (refuseBatteryOptimization ? "refuses" : "allows") + " battery-optimisation exemption (request " + requestCode + ")");
            shadowOf(from).receiveResult(request,
                    refuseBatteryOptimization ? Activity.RESULT_CANCELED : Activity.RESULT_OK, null);
            return;
        }
        ComponentName cn = request.getComponent();
        if (cn != null && cn.getPackageName().equals(app.getPackageName())) {
            launchActivity(request);
            return;
        }
        if (from != null && answerPicture(from, request, requestCode)) {
            return;
        }
        emit("activity-for-result " + requestCode + " " + request.toUri(0) + " (not answered)");
    }

    /**
     * The phone's gallery and crop app, used as a user who picks: the gallery (ACTION_PICK or
     * ACTION_GET_CONTENT of images, also through a chooser) answers with a picture the host makes
     * (200x150 PNG in the app's cache folder); the crop app (com.android.camera.action.CROP, found
     * by the program's query: startProcess) crops the centre square of the picture it is given,
     * scales it to outputX x outputY, writes it as JPEG into the EXTRA_OUTPUT file and answers OK;
     * the camera (ACTION_IMAGE_CAPTURE) takes a 320x240 picture, writes it as JPEG where EXTRA_OUTPUT
     * asks and answers OK with that uri as the result's data (as many camera apps do), or without
     * EXTRA_OUTPUT answers OK with a thumbnail bitmap in the "data" extra. False for any other request.
     */
    private boolean answerPicture(Activity from, Intent request, int requestCode) {
        Intent asked = request;
        if (Intent.ACTION_CHOOSER.equals(asked.getAction()) && asked.getParcelableExtra(Intent.EXTRA_INTENT) != null) {
            asked = asked.getParcelableExtra(Intent.EXTRA_INTENT);
        }
        String action = asked.getAction();
        String type = asked.getType();
        try {
            if ((Intent.ACTION_PICK.equals(action) || Intent.ACTION_GET_CONTENT.equals(action)) && type != null && type.startsWith("image/")) {
                java.io.File picked = new java.io.File(app.getCacheDir(), "picked-" + (++picturesPicked) + ".png");
                android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(200, 150, android.graphics.Bitmap.Config.ARGB_8888);
                picture.eraseColor(android.graphics.Color.rgb(40, 120, 200));
                try (java.io.OutputStream out = new java.io.FileOutputStream(picked)) {
                    picture.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
                }
                emit("activity-for-result " + requestCode + " " + request.toUri(0) + " (user picks " + picked + ")");
                shadowOf(from).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
                return true;
            }
            if (android.provider.MediaStore.ACTION_IMAGE_CAPTURE.equals(action)) {
                Uri output = asked.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
                android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(output == null ? 160 : 320, output == null ? 120 : 240, android.graphics.Bitmap.Config.ARGB_8888);
                picture.eraseColor(android.graphics.Color.rgb(200, 120, 40));
                if (output == null) {
                    emit("activity-for-result " + requestCode + " " + request.toUri(0) + " (camera answers a 160x120 thumbnail)");
                    shadowOf(from).receiveResult(request, Activity.RESULT_OK, new Intent("inline-data").putExtra("data", picture));
                    return true;
                }
                try (java.io.OutputStream out = app.getContentResolver().openOutputStream(output)) {
                    picture.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
                }
                emit("activity-for-result " + requestCode + " " + request.toUri(0) + " (camera writes 320x240 to " + output + ")");
                shadowOf(from).receiveResult(request, Activity.RESULT_OK, new Intent().setData(output));
                return true;
            }
            if ("com.android.camera.action.CROP".equals(action) && asked.getData() != null) {
                Uri output = asked.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
                android.graphics.Bitmap source;
                try (java.io.InputStream in = "file".equals(asked.getData().getScheme())
                        ? new java.io.FileInputStream(asked.getData().getPath()) : app.getContentResolver().openInputStream(asked.getData())) {
                    source = android.graphics.BitmapFactory.decodeStream(in);
                }
                if (source == null || output == null) {
                    emit("activity-for-result " + requestCode + " " + request.toUri(0) + " (crop app: no picture or no output; cancelled)");
                    shadowOf(from).receiveResult(request, Activity.RESULT_CANCELED, null);
                    return true;
                }
                int side = Math.min(source.getWidth(), source.getHeight());
                android.graphics.Bitmap square = android.graphics.Bitmap.createBitmap(source, (source.getWidth() - side) / 2, (source.getHeight() - side) / 2, side, side);
                int w = asked.getIntExtra("outputX", side);
                int h = asked.getIntExtra("outputY", side);
                try (java.io.OutputStream out = "file".equals(output.getScheme())
                        ? new java.io.FileOutputStream(output.getPath()) : app.getContentResolver().openOutputStream(output)) {
                    android.graphics.Bitmap.createScaledBitmap(square, w, h, true).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
                }
                emit("activity-for-result " + requestCode + " " + request.toUri(0) + " (crop app writes " + w + "x" + h + " to " + output + ")");
                shadowOf(from).receiveResult(request, Activity.RESULT_OK, new Intent());
                return true;
            }
        } catch (java.io.IOException e) {
            emit("error activity-for-result " + requestCode + ": " + e);
            return true;
        }
        return false;
    }

    // ------------------------------------------------------------------ services

    /** Called by HostContextImpl on the program's thread; true if the host takes the call. */
    static boolean serviceRequest(ServiceCall call, Intent intent, ServiceConnection conn, Executor executor) {
        PttHost host = running();
        if (host == null) {
            return false;
        }
        ComponentName cn = null;
        if (intent != null) {
            cn = intent.getComponent();
            if (cn == null) {
                ResolveInfo ri = host.app.getPackageManager().resolveService(intent, 0);
                if (ri != null && ri.serviceInfo != null) {
                    cn = new ComponentName(ri.serviceInfo.packageName, ri.serviceInfo.name);
                }
            }
            if (cn == null || !cn.getPackageName().equals(host.app.getPackageName())) {
                return false;
            }
        } else if (!host.holdsConnection(conn)) {
            return false;
        }
        host.serviceCalls.add(new Object[] {call, intent == null ? null : new Intent(intent).setComponent(cn), conn, executor});
        return true;
    }

    private boolean holdsConnection(ServiceConnection conn) {
        synchronized (services) {
            for (HostedService hs : services.values()) {
                if (hs.connections.contains(conn)) {
                    return true;
                }
            }
            for (Object[] c : serviceCalls) {
                if (c[0] == ServiceCall.BIND && c[2] == conn) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Runs each job the program scheduled, once, as the system does when its network constraint
     * is met (a job waits while there is no network): the JobService is created and onStartJob is called.
     */
    private boolean runJobs() {
        JobScheduler js = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo net = cm.getActiveNetworkInfo();
        boolean did = false;
        for (JobInfo job : js.getAllPendingJobs()) {
            if ((job.getNetworkType() != JobInfo.NETWORK_TYPE_NONE && (net == null || !net.isConnected())) || !jobsRun.add(job)) {
                continue;
            }
            did = true;
            guard("job", () -> {
                try {
                    Class<? extends JobService> cls = Class.forName(job.getService().getClassName(), true, app.getClassLoader())
                            .asSubclass(JobService.class);
                    emit("job " + job.getId() + " " + shortName(job.getService().getClassName()) + " started");
                    JobService service = Robolectric.buildService(cls).create().get();
                    service.onStartJob(jobParameters(job.getId()));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            });
        }
        return did;
    }

    /** JobParameters as the system hands them to onStartJob (its constructor is hidden). */
    private static JobParameters jobParameters(int jobId) throws ReflectiveOperationException {
        Constructor<?> widest = null;
        for (Constructor<?> c : JobParameters.class.getDeclaredConstructors()) {
            if (c.getParameterTypes().length > 1 && (widest == null || c.getParameterTypes().length > widest.getParameterTypes().length)) {
                widest = c;
            }
        }
        Class<?>[] types = widest.getParameterTypes();
        Object[] args = new Object[types.length];
        boolean idGiven = false;
        for (int i = 0; i < types.length; i++) {
            if (types[i] == int.class) {
                args[i] = idGiven ? 0 : jobId;
                idGiven = true;
            } else if (types[i] == boolean.class) {
                args[i] = false;
            } else if (types[i] == long.class) {
                args[i] = 0L;
            }
        }
        widest.setAccessible(true);
        return (JobParameters) widest.newInstance(args);
    }

    private boolean runServiceCalls() {
        boolean did = false;
        Object[] c;
        while ((c = serviceCalls.poll()) != null) {
            did = true;
            final Object[] call = c;
            guard("service", () -> runServiceCall(call));
        }
        return checkServices() | did;
    }

    private void runServiceCall(Object[] c) {
        ServiceCall call = (ServiceCall) c[0];
        Intent intent = (Intent) c[1];
        ServiceConnection conn = (ServiceConnection) c[2];
        Executor executor = (Executor) c[3];
        switch (call) {
            case START:
            case START_FOREGROUND: {
                HostedService hs = created(intent);
                if (hs == null) {
                    break;
                }
                hs.started = true;
                hs.startId++;
                emit("service " + shortName(hs.name.getClassName()) + " started" + (call == ServiceCall.START_FOREGROUND ? " (foreground)" : ""));
                hs.service.onStartCommand(intent, 0, hs.startId);
                break;
            }
            case BIND: {
                HostedService hs = created(intent);
                if (hs == null) {
                    break;
                }
                if (hs.bindIntent == null) {
                    hs.bindIntent = intent;
                    hs.binder = hs.service.onBind(intent);
                    emit("service " + shortName(hs.name.getClassName()) + " bound");
                }
                synchronized (services) {
                    if (hs.connections.contains(conn)) {
                        break; // already connected: Android hands the same binder again, which the connection ignores
                    }
                    hs.connections.add(conn);
                }
                final IBinder binder = hs.binder;
                final ComponentName name = hs.name;
                Runnable connect = () -> {
                    if (binder != null) {
                        conn.onServiceConnected(name, binder);
                    } else {
                        conn.onNullBinding(name);
                    }
                };
                if (executor != null) {
                    executor.execute(connect);
                } else {
                    new Handler(Looper.getMainLooper()).post(connect);
                }
                break;
            }
            case UNBIND: {
                for (HostedService hs : new ArrayList<>(services.values())) {
                    boolean had;
                    synchronized (services) {
                        had = hs.connections.remove(conn);
                    }
                    if (had && hs.connections.isEmpty()) {
                        emit("service " + shortName(hs.name.getClassName()) + " unbound");
                        hs.service.onUnbind(hs.bindIntent);
                        hs.bindIntent = null;
                        hs.binder = null;
                        if (!hs.started) {
                            destroy(hs);
                        }
                    }
                }
                break;
            }
            case STOP: {
                HostedService hs = services.get(intent.getComponent().getClassName());
                if (hs != null) {
                    hs.started = false;
                    if (hs.connections.isEmpty()) {
                        destroy(hs);
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    private boolean checkServices() {
        boolean did = false;
        for (HostedService hs : new ArrayList<>(services.values())) {
            ShadowService ss = shadowOf(hs.service);
            if (hs.started && ss.isStoppedBySelf() && !hs.stoppedSelf) {
                did = true;
                hs.stoppedSelf = true;
                hs.started = false;
                if (hs.connections.isEmpty()) {
                    destroy(hs);
                }
            }
            int fg = ss.getLastForegroundNotificationId();
            if (fg != hs.foregroundId) {
                hs.foregroundId = fg;
                emit("service " + shortName(hs.name.getClassName()) + (fg == 0 ? " left the foreground" : " in the foreground, notification " + fg + notificationText(ss.getLastForegroundNotification())));
            }
        }
        return did;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private HostedService created(Intent intent) {
        String className = intent.getComponent().getClassName();
        HostedService hs = services.get(className);
        if (hs != null) {
            return hs;
        }
        Class<? extends Service> cls;
        try {
            cls = Class.forName(className, true, app.getClassLoader()).asSubclass(Service.class);
        } catch (ClassNotFoundException e) {
            emit("error service class " + className + " not found");
            return null;
        }
        hs = new HostedService();
        hs.name = intent.getComponent();
        hs.controller = Robolectric.buildService((Class) cls, intent);
        hs.service = hs.controller.get();
        synchronized (services) {
            services.put(className, hs);
        }
        hs.controller.create();
        emit("service " + shortName(className) + " created");
        return hs;
    }

    private void destroy(HostedService hs) {
        synchronized (services) {
            services.remove(hs.name.getClassName());
        }
        hs.controller.destroy();
        emit("service " + shortName(hs.name.getClassName()) + " destroyed");
    }

    // ------------------------------------------------------------------ the web view and the bridge

    /** Called by HostWebView on the program's thread. */
    static void webViewLoadUrl(WebView view, String url) {
        PttHost host = running();
        if (host == null || url == null) {
            return;
        }
        if (url.startsWith("javascript:")) {
            host.emit("script " + url);
        } else {
            host.pageLoads.add(new Object[] {view, url});
        }
    }

    /** Called by HostWebView on the program's thread. */
    static void webViewScript(WebView view, String script) {
        PttHost host = running();
        if (host != null) {
            host.emit("script " + script);
        }
    }

    /**
     * The page loads as a web view would load it: the client hears the page start, the page's
     * cordova.js opens the bridge (gap_init), the client hears the page finish.
     */
    private boolean loadPages() {
        boolean did = false;
        Object[] p;
        while ((p = pageLoads.poll()) != null) {
            did = true;
            WebView view = (WebView) p[0];
            String url = (String) p[1];
            emit("page " + url);
            ShadowWebView sw = Shadow.extract(view);
            android.webkit.WebViewClient client = sw.getWebViewClient();
            if (client != null) {
                client.onPageStarted(view, url, null);
            }
            CordovaBridge b = bridgeOf(view);
            if (b != null) {
                String s = b.promptOnJsPrompt(url, "", "gap_init:0");
                try {
                    secret = Integer.parseInt(s);
                    bridge = b;
                } catch (NumberFormatException | NullPointerException e) {
                    emit("error gap_init refused for " + url + ": '" + s + "'");
                }
            }
            if (client != null) {
                client.onPageFinished(view, url);
            }
        }
        return did;
    }

    /** The bridge of the front activity's web view (opened at page load). */
    private CordovaBridge bridge() {
        if (bridge != null && secret >= 0) {
            return bridge;
        }
        CordovaActivity a = null;
        for (Activity each : activities.keySet()) {
            if (each instanceof CordovaActivity) {
                a = (CordovaActivity) each; // the front-most one
            }
        }
        if (a != null) {
            CordovaWebView appView = (CordovaWebView) field(CordovaActivity.class, a, "appView");
            if (appView != null && appView.getEngine() != null) {
                CordovaBridge b = bridgeOf((WebView) appView.getEngine().getView());
                if (b != null) {
                    String s = b.promptOnJsPrompt(appView.getUrl() == null ? "file:///android_asset/www/index.html" : appView.getUrl(), "", "gap_init:0");
                    try {
                        secret = Integer.parseInt(s);
                        bridge = b;
                    } catch (NumberFormatException | NullPointerException e) {
                        emit("error gap_init refused: '" + s + "'");
                    }
                }
            }
        }
        return secret >= 0 ? bridge : null;
    }

    private static CordovaBridge bridgeOfActivity(CordovaActivity a) {
        CordovaWebView appView = (CordovaWebView) field(CordovaActivity.class, a, "appView");
        CordovaWebViewEngine engine = appView == null ? null : appView.getEngine();
        return engine instanceof SystemWebViewEngine ? (CordovaBridge) field(SystemWebViewEngine.class, engine, "bridge") : null;
    }

    private CordovaBridge bridgeOf(WebView view) {
        for (Activity a : activities.keySet()) {
            if (!(a instanceof CordovaActivity)) {
                continue;
            }
            CordovaWebView appView = (CordovaWebView) field(CordovaActivity.class, a, "appView");
            if (appView == null) {
                continue;
            }
            CordovaWebViewEngine engine = appView.getEngine();
            if (engine instanceof SystemWebViewEngine && engine.getView() == view) {
                return (CordovaBridge) field(SystemWebViewEngine.class, engine, "bridge");
            }
        }
        return null;
    }

    /** Prints what the bridge's queue holds for the page (as cordova.js fetches it). */
    private boolean drainBridge() {
        if (bridge == null || secret < 0) {
            return false;
        }
        boolean did = false;
        for (int k = 0; k < 100; k++) {
            String encoded;
            try {
                encoded = bridge.jsRetrieveJsMessages(secret, false);
            } catch (IllegalAccessException e) {
                secret = -1; // the page was reset; the next load opens the bridge again
                return did;
            }
            if (encoded == null || encoded.isEmpty()) {
                return did;
            }
            did = true;
            emitMessages(encoded);
            if (!BridgeMessages.hasMore(encoded)) {
                return did;
            }
        }
        return did;
    }

    private void emitMessages(String encoded) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        if (!Character.isDigit(encoded.charAt(0)) && encoded.charAt(0) != '*') {
            emit("bridge " + encoded); // e.g. "@Null arguments."
            return;
        }
        for (String line : BridgeMessages.decode(encoded)) {
            emit(line);
        }
        if (BridgeMessages.hasMore(encoded)) {
            drainBridge();
        }
    }

    /** Runs a bridge call on the "JavaBridge" thread, as the web view does, while the main looper runs. */
    private String onJavaBridge(java.util.concurrent.Callable<String> call) {
        FutureTask<String> task = new FutureTask<>(call);
        if (javaBridge == null) {
            // The web view calls @JavascriptInterface methods on its "JavaBridge" thread, a thread
            // with a Looper (Chromium's JavaHandlerThread): plugins may make Handlers on it.
            javaBridge = new HandlerThread("JavaBridge");
            javaBridge.start();
        }
        new Handler(javaBridge.getLooper()).post(task);
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long deadline = System.currentTimeMillis() + 30000;
        while (true) {
            try {
                return task.get(5, TimeUnit.MILLISECONDS);
            } catch (TimeoutException e) {
                main.idle();
                if (System.currentTimeMillis() > deadline) {
                    emit("error exec: the plugin has not returned after 30 s");
                    return null;
                }
            } catch (java.util.concurrent.ExecutionException e) {
                Throwable cause = e.getCause();
                emit("error exec: " + cause);
                return null;
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return null;
            }
        }
    }

    // ------------------------------------------------------------------ what else the user sees

    private void report() {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Map<String, String> now = new LinkedHashMap<>();
        for (StatusBarNotification sbn : nm.getActiveNotifications()) {
            String key = sbn.getId() + (sbn.getTag() == null ? "" : " " + sbn.getTag());
            now.put(key, notificationText(sbn.getNotification()));
        }
        for (Map.Entry<String, String> e : now.entrySet()) {
            if (!e.getValue().equals(notifications.get(e.getKey()))) {
                emit("notification " + e.getKey() + e.getValue());
            }
        }
        for (String key : notifications.keySet()) {
            if (!now.containsKey(key)) {
                emit("notification " + key + " cancelled");
            }
        }
        notifications.clear();
        notifications.putAll(now);

        int toasts = ShadowToast.shownToastCount();
        if (toasts > toastsSeen) {
            toastsSeen = toasts;
            emit("toast " + ShadowToast.getTextOfLatestToast());
        }
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int k = dialogsSeen; k < dialogs.size(); k++) {
            Dialog d = dialogs.get(k);
            String text;
            if (d instanceof AlertDialog) {
                ShadowAlertDialog sd = shadowOf((AlertDialog) d);
                text = (sd.getTitle() == null || sd.getTitle().length() == 0 ? "" : sd.getTitle() + ": ")
                        + String.valueOf(sd.getMessage()).trim().replace("\n", " / ")
                        + buttons((AlertDialog) d);
            } else {
                text = d.getClass().getName();
            }
            emit("dialog " + text);
        }
        dialogsSeen = dialogs.size();

        if (mailServer != null) {
            mailServer.tellNew();
        }
        if (addressBook != null) {
            Map<Long, String> book = AddressBook.rawContacts();
            for (Map.Entry<Long, String> e : book.entrySet()) {
                if (!e.getValue().equals(addressBook.get(e.getKey()))) {
                    emit("addressbook " + e.getKey() + " " + e.getValue());
                }
            }
            for (Long id : addressBook.keySet()) {
                if (!book.containsKey(id)) {
                    emit("addressbook " + id + " removed");
                }
            }
            addressBook = book;
        }
    }

    private static String buttons(AlertDialog d) {
        StringBuilder b = new StringBuilder();
        int[] which = {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL};
        String[] names = {"positive", "negative", "neutral"};
        for (int k = 0; k < which.length; k++) {
            android.widget.Button button = d.getButton(which[k]);
            if (button != null && button.getVisibility() == android.view.View.VISIBLE && button.getText().length() > 0) {
                b.append(" [").append(names[k]).append(": ").append(button.getText()).append("]");
            }
        }
        return b.toString();
    }

    private static String notificationText(Notification n) {
        if (n == null) {
            return "";
        }
        Bundle x = n.extras;
        CharSequence title = x == null ? null : x.getCharSequence(Notification.EXTRA_TITLE);
        CharSequence text = x == null ? null : x.getCharSequence(Notification.EXTRA_TEXT);
        return ": " + title + " | " + text;
    }

    // ------------------------------------------------------------------ helpers

    private void emit(String text) {
        String line = text.replace("\r", "").replace("\n", "\\n"); // one event, one line
        output.add(line);
        PrintStream out = echo;
        if (out != null) {
            synchronized (out) {
                out.println(line);
                out.flush();
            }
        }
    }

    /** Runs one step of Android's part; what the program throws is printed, and the session goes on. */
    private void guard(String what, Runnable step) {
        try {
            step.run();
        } catch (RuntimeException | Error e) {
            emit("error " + what + ": " + e);
            e.printStackTrace();
        }
    }

    private static void putExtras(Intent intent, Map<String, ?> extras) {
        if (extras == null) {
            return;
        }
        for (Map.Entry<String, ?> e : extras.entrySet()) {
            Object v = e.getValue();
            if (v instanceof Integer) {
                intent.putExtra(e.getKey(), (Integer) v);
            } else if (v instanceof Long) {
                intent.putExtra(e.getKey(), (Long) v);
            } else if (v instanceof Boolean) {
                intent.putExtra(e.getKey(), (Boolean) v);
            } else if (v instanceof Float) {
                intent.putExtra(e.getKey(), (Float) v);
            } else if (v instanceof Double) {
                intent.putExtra(e.getKey(), (Double) v);
            } else if (v instanceof Short) {
                intent.putExtra(e.getKey(), (Short) v);
            } else if (v instanceof android.os.Parcelable) {
                intent.putExtra(e.getKey(), (android.os.Parcelable) v);
            } else if (v == null) {
                intent.putExtra(e.getKey(), (String) null);
            } else {
                intent.putExtra(e.getKey(), v.toString());
            }
        }
    }

    private static Object field(Class<?> owner, Object target, String name) {
        try {
            Field f = owner.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("host: no field " + owner.getName() + "." + name, e);
        }
    }

    private static String shortName(String className) {
        return className.substring(className.lastIndexOf('.') + 1);
    }

    private static void sleep(long ms) {
        if (ms <= 0) {
            return;
        }
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
