/*
 * Starts the client with a SIM operator set on the Robolectric telephony service, logs in, and
 * drives GenericPlugin and MediaPlugin calls through host.exec. Each call's output lines go
 * through result(), which picks the answer out of the "result " line. Screen, tab and app events
 * are checked in the engine's "settings" report, while version, home MCC/MNC, network state and
 * clipboard answers are checked against the Robolectric device.
 */
package nl.ixvoza.ptt.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import java.util.List;

import com.kn.jni.standin.EngineEvents;

import nl.ixvoza.ptt.host.PttHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J11: the page's support calls (GenericPlugin, MediaPlugin) from the program's start. */
@RunWith(RobolectricTestRunner.class)
public class PageSupportTest {

    private PttHost host;

    @After
    public void close() {
        // host stays null if boot() or login() threw before the field was set, so close() is then
        // skipped.
        if (host != null) {
            host.close();
        }
    }

    /** Screens, tab and app events reach the engine; version, home MCC/MNC, network and clipboard are this machine's. */
    @Test
    public void pageSupportCallsReachTheEngineAndTheDevice() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The operator set here, 20408, is what homeMCC and homeMNC must later give back, as 204
        // and 08.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator("20408");
        host = new PttHost().boot().login();

        host.exec("GenericPlugin", "tabTraversal", "[]");
        host.exec("GenericPlugin", "tabScreenTraversal", "[{\"tabScreen\":1}]");
        host.exec("GenericPlugin", "trackAppEvent", "[2]");
        // The three events reach the engine after the exec calls return, so the test lets the host
        // run before reading the report.
        host.idle(200);
        String engine = EngineEvents.raise("settings");
        // Both user actions must appear, in this order, in one list; host output is added to the
        // message so a failure shows what the page saw.
        assertTrue(host.output() + "\n" + engine, engine.contains("userActions=[KN_UI_CALLABLE_SCREEN KN_UI_IN_FOCUS, KN_UI_APP KN_UI_IN_FOCUS]"));
        assertTrue(engine, engine.contains("appEvents=[KN_EVT_APP_UI_READY]"));
        assertTrue(engine, engine.contains("tab=KN_"));

        // The expected version comes from the package manager, so the check follows whatever
        // versionName the build carries.
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        assertTrue(result(host.exec("GenericPlugin", "getAppVersion", "[]")).contains("\"version\":\"" + info.versionName + "\""));
        assertEquals("OK \"204\"", result(host.exec("GenericPlugin", "homeMCC", "[]")));
        assertEquals("OK \"08\"", result(host.exec("GenericPlugin", "homeMNC", "[]")));
        assertEquals("OK \"OK\"", result(host.exec("GenericPlugin", "getNetworkState", "[]")));

        assertEquals("OK \"OK\"", result(host.exec("GenericPlugin", "setClipboardText", "[{\"str\":\"tel:+15550002\"}]")));
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("tel:+15550002", cm.getPrimaryClip().getItemAt(0).getText().toString());

        assertEquals("OK \"OK\"", result(host.exec("MediaPlugin", "playTone", "[[{\"toneType\":3}]]")));
    }

    private static String result(List<String> lines) {
        for (String l : lines) {
            if (l.startsWith("result ")) {
                // Skips "result " (7 characters) and the next word: for a line "result 4 OK
                // \"204\"" it returns "OK \"204\"".
                return l.substring(l.indexOf(' ', 7) + 1);
            }
        }
        // With no result line the text holds every line, so a failed assertEquals shows the whole
        // output instead of a null.
        return "no result in " + lines;
    }
}
