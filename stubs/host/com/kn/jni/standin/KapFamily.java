// Stand-in for the native engine library (libcdeAndroidPort), which cannot be had.
// KapFamily: the engine's side of a KAP accessory over Bluetooth RFCOMM: it hears the app's
// Bluetooth events (JNIBridge.onReceiveBtEvent 35/36/37), opens and releases the app's RFCOMM
// server through JNIBridge, reads the accessory's KAP messages, tells the app of each one
// (Callback.KN_OnKapBtMsgReceivedCB) and acknowledges it to the accessory (JNIBridge.sendKapBtMsg).
package com.kn.jni.standin;

import com.fenmezo.jni.JNIBridge;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The KAP-over-Bluetooth family. Events from the app: 35 the Bluetooth link (argInt 1 up: the
 * engine asks the app to listen for the accessory, JNIBridge.initiateBtConnection(1), and keeps the
 * handle; 0 down: JNIBridge.releaseBtConnection), 36 the RFCOMM socket (1 connected, 3 connected
 * again: KN_KAP_BT_INCOMING_ACC_EVENT_CONNECTED; 2 dropped, 0 closed: _DISCONNECTED), 37 bytes read
 * from the socket (argString, argInt of them). The bytes are KAP messages "ET=<event>;SI=..;VI=..;
 * TI=..;<params>;\r" (the same text the app itself parses for an accessory over IPC); the event
 * code is the incoming event enum's value (100 init ... 113 logout, 122-124 key assignments). An
 * init carries a kap_bt_accessory_info (AT accessory type, MN model name, FC bit 0 multifunction).
 * Each message is acknowledged "EA=<event>;SI=;VI=;TI=;SC=0;\r" (the IPC acks' form), an unknown
 * event with SC=1. The handshake through which the library gets the app's KAP Bluetooth functions
 * (kn_plt_vendor_getKapBtImpls) is not played: the family calls the JNIBridge statics directly.
 */
final class KapFamily {

    /** What the engine knows of the accessory link (guarded by the class lock). */
    static final class State {
        String handle;
        boolean connected;
        final StringBuilder pending = new StringBuilder();
        final List<String> events = new ArrayList<>();
    }

    static State state = new State();

    private KapFamily() {
    }

    static void install() {
        EngineEvents.on("kap", "kap: the engine's KAP Bluetooth link: RFCOMM handle, socket, messages heard and acknowledged",
                a -> describe());
        EngineEvents.onReset(() -> {
            synchronized (KapFamily.class) {
                state = new State();
            }
        });
    }

    /** JNIBridge.onReceiveBtEvent(code, arg, argInt), from the app's thread. */
    static void onBtEvent(int code, String arg, int argInt) {
        switch (code) {
            case 35:
                Engine.post(() -> link(argInt == 1));
                break;
            case 36:
                Engine.post(() -> socket(argInt));
                break;
            case 37:
                String data = arg == null ? "" : arg.substring(0, Math.max(0, Math.min(argInt, arg.length())));
                Engine.post(() -> received(data));
                break;
            default:
                break;
        }
    }

    private static void link(boolean up) {
        String handle;
        synchronized (KapFamily.class) {
            handle = state.handle;
            state.events.add("link " + (up ? "up" : "down"));
        }
        if (up && handle == null) {
            handle = JNIBridge.initiateBtConnection(1);
            synchronized (KapFamily.class) {
                state.handle = handle;
            }
        } else if (!up && handle != null) {
            JNIBridge.releaseBtConnection(handle);
            synchronized (KapFamily.class) {
                state.handle = null;
            }
        }
    }

    private static void socket(int status) {
        boolean connected = status == 1 || status == 3;
        synchronized (KapFamily.class) {
            state.connected = connected;
            state.pending.setLength(0);
            state.events.add("socket " + status);
        }
        Engine.upcall("KN_OnKapBtMsgReceivedCB", connected ? 1 : 0, 0L, 0L);
    }

    /** Bytes from the accessory: every complete message (ending in \r) is told to the app and acknowledged. */
    private static void received(String data) {
        List<String> messages = new ArrayList<>();
        synchronized (KapFamily.class) {
            state.pending.append(data);
            int end;
            while ((end = state.pending.indexOf("\r")) >= 0) {
                messages.add(state.pending.substring(0, end));
                state.pending.delete(0, end + 1);
            }
        }
        for (String message : messages) {
            handle(message);
        }
    }

    private static void handle(String message) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : message.split(";")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                fields.put(kv[0].trim(), kv[1].trim());
            }
        }
        int event;
        try {
            event = Integer.parseInt(fields.getOrDefault("ET", "-1"));
        } catch (NumberFormatException e) {
            event = -1;
        }
        boolean known = (event >= 100 && event <= 115) || (event >= 122 && event <= 124);
        long data = 0;
        if (event == 100) {
            data = Engine.memory.alloc("kap_bt_accessory_info", Memory.Kind.STRUCTS, 1);
            Engine.memory.put(data, "eAccType", Integer.parseInt(fields.getOrDefault("AT", "-1")));
            Engine.memory.put(data, "chModelName", fields.getOrDefault("MN", ""));
            Engine.memory.put(data, "isMultifuncCapable", (short) (Long.parseLong(fields.getOrDefault("FC", "0")) & 1));
        }
        String handle;
        synchronized (KapFamily.class) {
            handle = state.handle;
            state.events.add("heard " + message);
        }
        if (known) {
            Engine.upcall("KN_OnKapBtMsgReceivedCB", event, data, 0L);
        }
        String ack = "EA=" + fields.getOrDefault("ET", "") + ";SI=" + fields.getOrDefault("SI", "") + ";VI=" + fields.getOrDefault("VI", "")
                + ";TI=" + fields.getOrDefault("TI", "") + ";SC=" + (known ? 0 : 1) + ";\r";
        synchronized (KapFamily.class) {
            state.events.add("ack " + ack.trim());
        }
        JNIBridge.sendKapBtMsg(handle, ack, ack.length());
    }

    static synchronized String describe() {
        return "handle=" + state.handle + " socket=" + (state.connected ? "connected" : "none") + " events=" + state.events;
    }
}
