// The host's part (a stand-in for Android and the page), not the product.
// StartRunner: the start command (stubs/start). Boots the program inside Robolectric (StartSession,
// run through JUnit), prints what start-up produced, then reads lines from standard input and
// plays the page's and the system's part:
//   exec <Service> <action> <json args>     a plugin call as the page's script makes it
//   broadcast <action> [key=value ...]      an intent sent as the system would
//   start <component> [uri] [key=value ...] starts an activity, service (or receiver) of the program
//   engine <event> [args ...]               the engine stand-in reports a server-side event
//   network <wifi|mobile|none>              the device's connected network changes
//   location <lat> <lon> [gps|network|fused] the phone's location provider (gps if not named) reports a fix
//   addressbook <number> <name ...>         the user saves a contact in the phone's address book
//   crash [message]                         the main thread crashes (an uncaught exception): the program's
//                                           handler (ACRA) reports it and ends the process, as on a device
//   home                                    the user leaves the app (Home key): it goes to the background
//   btheadset <connect|disconnect> [address] a Bluetooth headset connects or disconnects (headset profile)
//   ble <connect|press|release|disconnect> [address]   a BLE PTT button (BleButton): its link comes up and
//                                           it answers the program's GATT client; its key goes down or up; its link drops
//   restart                                 the user removes the app from the recent apps and starts it again
//                                           from the launcher (the process survives; PttHost.restart)
//   idle <ms>                               lets loopers and threads run
//   quit                                    (or end of input) ends the run
// start's extra @action=<name> sets the intent's action. Extras are strings; key:int=5, key:long=5, key:bool=true, key:float=1.5, key:double=1.5 type them,
// key:key=down/228 (or up/228) makes a KeyEvent, e.g. broadcast com.fenmezo.intent.action.PTT_BUTTON android.intent.extra.KEY_EVENT:key=down/228,
// and key:device=00:1A:7D:DA:71:13 a BluetoothDevice.
// Lines starting with '#' and empty lines are skipped. Every plugin result and every script Java
// sends into the web view is printed (see PttHost for the line forms).
// System properties: ptt.refusePermissions=true, ptt.refuseBatteryOptimization=true (a refusing user),
// ptt.launcher=<activity class> (another launcher activity), ptt.model=<Build.MODEL> (a phone of that
// model from the start, e.g. E4710, a flip phone: ModelPhone), ptt.smtp=true (the mail server the code
// names runs on this machine, MailServer: mailbox ops@ptt.test, password secret). The phone has an
// address book (AddressBook). Standard output carries only the runner's lines; what the program,
// Robolectric and Maven print goes to standard error.
package nl.ixvoza.ptt.host;

import java.io.FileOutputStream;
import java.io.FileDescriptor;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

public final class StartRunner {

    /** The runner's own output: standard output as it was at start (the program may print too). */
    static final PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);

    private StartRunner() {
    }

    public static void main(String[] args) {
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        System.setOut(System.err); // what the program itself prints goes to standard error
        Result result = new JUnitCore().run(System.getProperty("ptt.model") == null ? StartSession.class : StartSession.OnModel.class);
        for (Failure f : result.getFailures()) {
            out.println("error " + f.getMessage());
            System.err.println(f.getTrace());
        }
        out.flush();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Plays one input line on the host; false at quit. */
    static boolean play(PttHost host, String line) {
        String l = line.trim();
        if (l.isEmpty() || l.startsWith("#")) {
            return true;
        }
        String[] w = l.split("\\s+");
        try {
            switch (w[0]) {
                case "quit":
                case "exit":
                    return false;
                case "exec": {
                    if (w.length < 3) {
                        out.println("error usage: exec <Service> <action> <json args>");
                        break;
                    }
                    String[] three = l.split("\\s+", 4);
                    host.exec(three[1], three[2], three.length > 3 ? three[3] : "[]");
                    break;
                }
                case "broadcast":
                    if (w.length < 2) {
                        out.println("error usage: broadcast <action> [key=value ...]");
                        break;
                    }
                    host.broadcast(w[1], extras(w, 2));
                    break;
                case "start": {
                    if (w.length < 2) {
                        out.println("error usage: start <component> [uri] [key=value ...]");
                        break;
                    }
                    String uri = null;
                    int from = 2;
                    if (w.length > 2 && !w[2].contains("=")) {
                        uri = w[2];
                        from = 3;
                    }
                    host.start(w[1], uri, extras(w, from));
                    break;
                }
                case "engine":
                    if (w.length < 2) {
                        out.println("error usage: engine <event> [args ...]; events: " + com.kn.jni.standin.EngineEvents.names());
                        break;
                    }
                    host.engine(w[1], Arrays.copyOfRange(w, 2, w.length));
                    break;
                case "network":
                    if (w.length < 2) {
                        out.println("error usage: network <wifi|mobile|none>");
                        break;
                    }
                    host.network(w[1]);
                    break;
                case "ble":
                    if (w.length < 2) {
                        out.println("error usage: ble <connect|press|release|disconnect> [address]");
                        break;
                    }
                    host.ble(w[1], w.length > 2 ? w[2] : "C4:7C:8D:6A:1B:20");
                    break;
                case "btheadset":
                    if (w.length < 2) {
                        out.println("error usage: btheadset <connect|disconnect> [address]");
                        break;
                    }
                    host.btHeadset(w[1].equals("connect"), w.length > 2 ? w[2] : "00:1A:7D:DA:71:13");
                    break;
                case "home":
                    host.home();
                    break;
                case "restart":
                    host.restart();
                    break;
                case "idle":
                    host.idle(w.length > 1 ? Long.parseLong(w[1]) : 0);
                    break;
                case "location":
                    if (w.length < 3) {
                        out.println("error usage: location <lat> <lon> [gps|network|fused]");
                        break;
                    }
                    host.location(w.length > 3 ? w[3] : "gps", Double.parseDouble(w[1]), Double.parseDouble(w[2]));
                    break;
                case "addressbook":
                    if (w.length < 3) {
                        out.println("error usage: addressbook <number> <name ...>");
                        break;
                    }
                    host.phoneContact(l.split("\\s+", 3)[2], w[1]);
                    break;
                case "crash": {
                    host.crash(w.length > 1 ? l.split("\\s+", 2)[1] : "forced crash");
                    // The main thread is gone: it plays no more lines; the handler ends the process.
                    long end = System.currentTimeMillis() + 120000;
                    while (System.currentTimeMillis() < end) {
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            break;
                        }
                    }
                    out.println("error the process did not end within 120 s of the crash");
                    return false;
                }
                default:
                    out.println("error unknown command '" + w[0] + "' (exec, broadcast, start, engine, network, idle, location, addressbook, crash, home, btheadset, ble, restart, quit)");
            }
        } catch (Throwable t) {
            error(w[0], t);
        }
        return true;
    }

    static Map<String, Object> extras(String[] w, int from) {
        Map<String, Object> x = new LinkedHashMap<>();
        for (int k = from; k < w.length; k++) {
            int eq = w[k].indexOf('=');
            if (eq < 0) {
                out.println("error extra without '=': " + w[k]);
                continue;
            }
            String key = w[k].substring(0, eq);
            String value = w[k].substring(eq + 1);
            String type = "string";
            int colon = key.lastIndexOf(':');
            if (colon > 0) {
                type = key.substring(colon + 1);
                key = key.substring(0, colon);
            }
            switch (type) {
                case "int":
                    x.put(key, Integer.parseInt(value));
                    break;
                case "long":
                    x.put(key, Long.parseLong(value));
                    break;
                case "bool":
                case "boolean":
                    x.put(key, Boolean.parseBoolean(value));
                    break;
                case "float":
                    x.put(key, Float.parseFloat(value));
                    break;
                case "double":
                    x.put(key, Double.parseDouble(value));
                    break;
                case "device": // a Bluetooth device by address, as the system puts in EXTRA_DEVICE
                    x.put(key, android.bluetooth.BluetoothAdapter.getDefaultAdapter().getRemoteDevice(value));
                    break;
                case "key": // down/228: a KeyEvent (ACTION_DOWN or ACTION_UP, key code), as the system puts in EXTRA_KEY_EVENT
                    String[] ke = value.split("/");
                    x.put(key, new android.view.KeyEvent(ke[0].equals("up") ? android.view.KeyEvent.ACTION_UP : android.view.KeyEvent.ACTION_DOWN, Integer.parseInt(ke[1])));
                    break;
                default:
                    x.put(key, value);
            }
        }
        return x;
    }

    static void error(String what, Throwable t) {
        out.println("error " + what + ": " + t);
        t.printStackTrace();
    }
}
