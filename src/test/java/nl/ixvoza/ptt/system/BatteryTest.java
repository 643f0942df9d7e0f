package nl.ixvoza.ptt.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import nl.ixvoza.ptt.host.PttHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J20: the system's battery low/okay broadcasts are recorded and told to the engine once per change. */
@RunWith(RobolectricTestRunner.class)
public class BatteryTest {

    private static int stored() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getInt("battery_status", -1);
    }

    /** The system's broadcast; the engine hears it on a thread of the app's, so give it a moment. */
    private static String send(PttHost host, String action) {
        host.broadcast(action, null);
        host.idle(200);
        return Sessions.engine(host, "platform");
    }

    @Test
    public void batteryLowAndOkayAreRecordedAndToldToTheEngineOncePerChange() {
        PttHost host = new PttHost().boot().login();
        String low = send(host, "android.intent.action.BATTERY_LOW");
        assertEquals(0, stored());
        // The engine is told the status and reads the level (the device's 80 %).
        assertTrue(low, low.contains("battery=low 80%"));

        // A repeated low is not handled again: the engine hears nothing more.
        String again = send(host, "android.intent.action.BATTERY_LOW");
        assertEquals(low.substring(low.indexOf("events=")), again.substring(again.indexOf("events=")));

        String okay = send(host, "android.intent.action.BATTERY_OKAY");
        assertEquals(1, stored());
        assertTrue(okay, okay.contains("battery=okay 80%"));
        host.close();
    }
}
