// Stand-in for the native engine library (libcdeAndroidPort), which cannot be had.
// PlatformFamily: the engine's side of the platform layer: the JNIBridge the library makes
// (its natives are answered through ShadowJNIBridge), the bearers and IP addresses the app
// reports, the data session they make, the engine's alarms through the vendor alarm interface,
// the battery and other device events, and phone-number formatting.
package com.kn.jni.standin;

import com.fenmezo.jni.JNIBridge;
import com.kn.jni.KN_BEARER_TYPE;
import com.kn.jni.KN_ERROR;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The platform family. The library makes the app's JNIBridge when it is loaded (here: when the
 * families install) and hears the app through its natives: onReceiveEventString carries the
 * bearers (27 Wi-Fi up "ip4;ip6;2" with the SSID, 29 network up "ip4;ip6;bearer", 26 Wi-Fi down or
 * Wi-Fi up without address, 28 network down), onReceiveEvent the device events (31 battery status
 * 0 low / 1 okay, 17/18 screen, 22/20 user background/foreground, ...), onReceiveAlarmEvent an
 * alarm that fired. A bearer that comes up is asked for its details through JNIBridge.getValueOf
 * (39 Wi-Fi, 40 cell), as the library does; the data session is up while a bearer is (until the app
 * reports its first bearer the engine keeps the session it started with). KN_InitAlarmEngine(1)
 * hands the vendor alarm interface to the app (VendorCallback.kn_plt_vendor_alarm_funcs, which
 * calls kn_plt_vendor_alarm_funcs back to fill it); from then on the engine sets its timers
 * through JNIBridge.setAlarm and hears them fire through onReceiveAlarmEvent.
 */
final class PlatformFamily {

    /** What the engine knows of the platform (guarded by the class lock). */
    static final class State {
        Boolean wifiUp;
        Boolean cellUp;
        String wifiAddress = "";
        String wifiSsid = "";
        String cellAddress = "";
        String wifiInfo = "";
        String cellInfo = "";
        String bearer = "";
        Integer battery;
        String batteryLevel;
        boolean vendorAlarms;
        long nextAlarmId = 1;
        final Map<Long, Integer> alarms = new LinkedHashMap<>();
        final List<Long> fired = new ArrayList<>();
        final List<String> events = new ArrayList<>();
    }

    static State state = new State();

    /** Function pointers the library puts into the vendor alarm interface. */
    private static final long INIT_ALARM = 0x7a1a0001L;
    private static final long DEINIT_ALARM = 0x7a1a0002L;

    private static volatile JNIBridge bridge;

    private PlatformFamily() {
    }

    static void install() {
        Natives.register("kn_plt_vendor_alarm_funcs", a -> alarmFuncs(Natives.ptr(a, 0)));
        Natives.register("KN_Format_PhoneNumber", a -> formatNumber((String) a[0], Natives.toInt(a[1]),
                (byte[]) a[2], Natives.ptr(a, 4), Natives.ptr(a, 5)));
        Natives.register("KN_GetActiveBearerType", a -> activeBearer(Natives.ptr(a, 0), Natives.ptr(a, 1)));

        EngineEvents.on("alarm", "alarm <secs>: the engine sets a timer of secs seconds (through JNIBridge.setAlarm)",
                a -> setAlarm(Integer.parseInt(a[0])));
        EngineEvents.on("platform", "platform: what the engine knows of bearers, addresses, battery, alarms and device events",
                a -> describe());
        EngineEvents.onReset(() -> {
            synchronized (PlatformFamily.class) {
                state = new State();
            }
        });
        makeBridge();
    }

    /** The library makes the app's JNIBridge once it is loaded, the app's one way in to it. */
    private static void makeBridge() {
        if (bridge == null) {
            bridge = new JNIBridge();
        }
    }

    // ---- natives ---------------------------------------------------------------------------

    private static synchronized short alarmFuncs(long intf) {
        if (intf == 0) {
            return 0;
        }
        Engine.memory.put(intf, "init_alarm", INIT_ALARM);
        Engine.memory.put(intf, "deinit_alarm", DEINIT_ALARM);
        state.vendorAlarms = true;
        return 1;
    }

    /** KN_InitAlarmEngine(use_vendor_alarm): with 1 the engine asks the app for its alarm interface. */
    static void initAlarms(int useVendorAlarm) {
        if (useVendorAlarm == 1) {
            long intf = Engine.memory.alloc("kn_vendor_alarm_interface", Memory.Kind.STRUCTS, 1);
            Engine.vendorUpcall("kn_plt_vendor_alarm_funcs", intf);
        }
    }

    /** Formats a dialled number as the engine's URI "tel:+<country code><number>" (country 1 for 10 digits). */
    private static short formatNumber(String number, int max, byte[] out, long lengthCell, long error) {
        String digits = number == null ? "" : number.startsWith("+") ? number.substring(1) : number;
        if (digits.length() < 10 || digits.length() > 15 || !digits.chars().allMatch(Character::isDigit)) {
            return Engine.answer(error, KN_ERROR.KN_INVALID_NUMBER_SIZE);
        }
        String formatted = "tel:+" + (digits.length() == 10 ? "1" : "") + digits;
        if (formatted.length() > max) {
            return Engine.answer(error, KN_ERROR.KN_INVALID_NUMBER_SIZE);
        }
        Engine.writeBytes(out, lengthCell, formatted);
        return Engine.ok(error);
    }

    /** The bearer of the data session: Wi-Fi while the Wi-Fi the app reported last is up, else cellular. */
    private static synchronized short activeBearer(long cell, long error) {
        KN_BEARER_TYPE bearer = !sessionUp() ? KN_BEARER_TYPE.KN_NETWORK_BEARER_INVALID
                : "2".equals(state.bearer) && Boolean.TRUE.equals(state.wifiUp) ? KN_BEARER_TYPE.KN_NETWORK_BEARER_WIFI
                : KN_BEARER_TYPE.KN_NETWORK_BEARER_3G;
        Engine.memory.setCell(cell, bearer.swigValue());
        return Engine.ok(error);
    }

    // ---- JNIBridge natives (ShadowJNIBridge) -------------------------------------------------

    static void onReceiveEventString(int code, String data, String ssid) {
        String[] f = (data == null ? "" : data).split(";");
        String details = null;
        switch (code) {
            case 27:
                details = JNIBridge.getValueOf(39);
                break;
            case 29:
                details = JNIBridge.getValueOf(40);
                break;
            default:
                break;
        }
        Boolean change = null;
        synchronized (PlatformFamily.class) {
            boolean wasUp = sessionUp();
            switch (code) {
                case 27:
                    state.wifiUp = true;
                    state.wifiAddress = f[0];
                    state.wifiSsid = ssid == null ? "" : ssid;
                    state.wifiInfo = details == null ? "" : details;
                    state.bearer = f.length > 2 ? f[2] : "";
                    break;
                case 29:
                    state.cellUp = true;
                    state.cellAddress = f[0];
                    state.cellInfo = details == null ? "" : details;
                    state.bearer = f.length > 2 ? f[2] : "";
                    break;
                case 26:
                    state.wifiUp = false;
                    state.wifiAddress = "";
                    break;
                case 28:
                    state.cellUp = false;
                    state.cellAddress = "";
                    break;
                default:
                    state.events.add("string " + code + " " + data);
                    return;
            }
            if (sessionUp() != wasUp) {
                change = sessionUp();
            }
        }
        if (change != null) {
            StartupFamily.dataSession(change);
        }
    }

    /** Up while a bearer is; until the app reports its first bearer the engine keeps the session it started with. */
    private static boolean sessionUp() {
        return Boolean.TRUE.equals(state.wifiUp) || Boolean.TRUE.equals(state.cellUp)
                || (state.wifiUp == null && state.cellUp == null);
    }

    static void onReceiveEvent(int code, long id) {
        // With a battery status the engine also reads the level (KEY 10), as the library does.
        String level = code == 31 ? JNIBridge.getValueOf(10) : null;
        synchronized (PlatformFamily.class) {
            if (code == 31) {
                state.battery = (int) id;
                state.batteryLevel = level;
            }
            state.events.add(code + " " + id);
        }
    }

    static synchronized void onReceiveAlarmEvent(long id) {
        if (state.alarms.remove(id) == null) {
            state.events.add("alarm " + id + " (not set)");
            return;
        }
        state.fired.add(id);
    }

    static void onReceiveBtEvent(int code, String arg, int argInt) {
        synchronized (PlatformFamily.class) {
            state.events.add("bt " + code + " " + (code == 37 ? argInt + " bytes" : arg + " " + argInt));
        }
        KapFamily.onBtEvent(code, arg, argInt);
    }

    static synchronized void cleanAllocs() {
        state.events.add("clean");
    }

    // ---- server-side events ------------------------------------------------------------------

    private static String setAlarm(int secs) {
        final long id;
        synchronized (PlatformFamily.class) {
            if (!state.vendorAlarms) {
                throw new IllegalStateException("alarm: the app has not given the engine its alarm interface (KN_InitAlarmEngine)");
            }
            id = state.nextAlarmId++;
            state.alarms.put(id, secs);
        }
        Engine.post(() -> JNIBridge.setAlarm(secs, id));
        return "alarm " + id + " set for " + secs + " s";
    }

    static synchronized String describe() {
        return "bearer=" + state.bearer + " wifi=" + state.wifiUp + " " + state.wifiAddress + " ssid=" + state.wifiSsid
                + " wifiInfo=" + state.wifiInfo + " cell=" + state.cellUp + " " + state.cellAddress
                + " cellInfo=" + state.cellInfo + " session=" + (sessionUp() ? "up" : "down")
                + " battery=" + (state.battery == null ? "-" : (state.battery == 0 ? "low " : "okay ") + state.batteryLevel + "%")
                + " vendorAlarms=" + state.vendorAlarms + " alarms=" + state.alarms.keySet() + " fired=" + state.fired
                + " events=" + state.events;
    }
}
