package nl.ixvoza.ptt.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import java.util.List;

import nl.ixvoza.ptt.host.PttHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J19/J20 before the subscriber has logged in (a process of its own): a tel: intent of another
 * app gets the direct-dial dialog and no call; a battery change is recorded but not told to the
 * engine, which only hears the battery while the client runs (after its start-up completed).
 */
@RunWith(RobolectricTestRunner.class)
public class BeforeLoginTest {

    @Test
    public void otherAppsCallAndBatteryChangeBeforeLogin() {
        PttHost host = new PttHost().boot();
        List<String> out = host.start(OtherAppsTest.CALLER, "tel:5550100002", null);
        assertTrue(out.toString(), Sessions.has(out, "Please log in to PTT before making a PTT call from another application."));
        assertFalse(out.toString(), Sessions.has(out, "callFromNativeDialPad"));

        host.broadcast("android.intent.action.BATTERY_LOW", null);
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getInt("battery_status", -1));
        String platform = Sessions.engine(host, "platform");
        assertTrue(platform, platform.contains("battery=-"));
        host.close();
    }
}
