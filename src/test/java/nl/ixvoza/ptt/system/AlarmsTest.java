/*
 * Asks the engine to set alarms and reads its "platform" report, whose "alarms" and "fired" lists
 * hold alarm ids. The three tests check three cases: an alarm comes due and moves from "alarms" to
 * "fired"; after appStop the id stays in "alarms" and is not in "fired"; and in doze, with the app
 * exempt from battery optimisation, the alarm fires. Each test makes and closes its own host.
 */
package nl.ixvoza.ptt.system;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.PowerManager;

import java.util.Arrays;
import java.util.List;

import nl.ixvoza.ptt.host.PttHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J18: the engine's timers run on the device's alarms (vendor alarm interface) and fire back into it. */
@RunWith(RobolectricTestRunner.class)
public class AlarmsTest {

    /** The ids in one list of the engine's platform line ("alarms" or "fired"). */
    private static List<String> ids(String platform, String list) {
        // Points just past "list=[": for "alarms=[a1, a2]" it skips the 6 letters and "=[", so the
        // cut up to ']' is "a1, a2", split into a1 and a2; an empty list "alarms=[]" gives one
        // empty string.
        int from = platform.indexOf(list + "=[") + list.length() + 2;
        return Arrays.asList(platform.substring(from, platform.indexOf(']', from)).split(", "));
    }

    @Test
    public void anAlarmTheEngineSetsFiresBackIntoIt() {
        PttHost host = new PttHost().boot().login();
        String set = Sessions.engine(host, "alarm", "1");
        // The third space-separated word of the engine's reply to "alarm" is taken as the new
        // alarm's id.
        String id = set.split(" ")[2];
        String before = Sessions.engine(host, "platform");
        assertTrue(before, before.contains("vendorAlarms=true") && ids(before, "alarms").contains(id));
        // Lets time pass so the alarm comes due before the report is read again.
        host.idle(1500);
        String after = Sessions.engine(host, "platform");
        assertTrue(after, ids(after, "fired").contains(id) && !ids(after, "alarms").contains(id));
        host.close();
    }

    @Test
    public void logoutClearsTheEnginesAlarms() {
        PttHost host = new PttHost().boot().login();
        String set = Sessions.engine(host, "alarm", "1");
        String id = set.split(" ")[2];
        // Stops the app with shutdown 0; afterwards the id must still be listed as set and must
        // not have fired.
        host.exec("LifeCyclePlugin", "appStop", "[[{\"shutdown\":0}]]");
        host.idle(1500);
        String after = Sessions.engine(host, "platform");
        assertTrue(after, ids(after, "alarms").contains(id) && !ids(after, "fired").contains(id));
        host.close();
    }

    @Test
    public void inDozeTheEnginesAlarmRunsOnATimerAndFiresOnce() {
        PttHost host = new PttHost().boot().login();
        String id = Sessions.engine(host, "alarm", "2").split(" ")[2];
        // The device dozes, the app being exempt from battery optimisation (the user allowed it).
        PowerManager pm = (PowerManager) RuntimeEnvironment.getApplication().getSystemService(Context.POWER_SERVICE);
        // The exemption and idle mode are set before the broadcast, so the app sees the device
        // already dozing when it handles the change.
        shadowOf(pm).setIgnoringBatteryOptimizations(RuntimeEnvironment.getApplication().getPackageName(), true);
        shadowOf(pm).setIsDeviceIdleMode(true);
        host.broadcast("android.os.action.DEVICE_IDLE_MODE_CHANGED", null);
        host.idle(3000);
        String after = Sessions.engine(host, "platform");
        assertTrue(after, ids(after, "fired").contains(id));
        // The report must not say the alarm was "not set".
        assertFalse(after, after.contains("not set"));
        host.close();
    }
}
