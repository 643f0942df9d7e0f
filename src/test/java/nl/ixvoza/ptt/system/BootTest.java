/*
 * Sends system and app broadcasts to a started host and checks, in the returned output lines,
 * which job, service or activity came up. Autostart is on unless the page turns it off. The
 * restart alarm waits for a network before the application service starts.
 */
package nl.ixvoza.ptt.system;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.List;

import nl.ixvoza.ptt.host.PttHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J17: start on boot, the restart alarm and the app update bring the client up by themselves. */
@RunWith(RobolectricTestRunner.class)
public class BootTest {

    @Test
    public void bootCompletedStartsTheServiceWithAutostartOn() {
        PttHost host = new PttHost().bootProcess();
        List<String> out = host.broadcast("android.intent.action.BOOT_COMPLETED", null);
        // With autostart on, boot completion both schedules job 1 and starts the application
        // service.
        assertTrue(out.toString(), out.contains("job 1 NetworkJobScheduler started"));
        assertTrue(out.toString(), out.contains("service PTTApplicationService started"));
        host.close();
    }

    @Test
    public void autostartSwitchedOffOnThePageLeavesBootAlone() {
        PttHost host = new PttHost().boot();
        // Autostart turned off through the settings plugin, the same broadcast schedules no job.
        host.exec("SettingsMgrPlugin", "setAutoStart", "[false]");
        List<String> out = host.broadcast("android.intent.action.BOOT_COMPLETED", null);
        assertFalse(out.toString(), Sessions.has(out, "job 1"));
        host.close();
    }

    @Test
    public void restartAlarmWaitsForTheNetworkAndAppUpdateRelaunches() {
        PttHost host = new PttHost().bootProcess();
        // The network is dropped first so the restart alarm finds none and must wait.
        host.network("none");
        // The restart alarm (background restart): the network service waits for a network.
        List<String> out = host.broadcast("nl.ixvoza.ptt.action.restart_app", null);
        assertTrue(out.toString(), out.contains("service NetworkListenerService started"));
        assertFalse(out.toString(), Sessions.has(out, "service PTTApplicationService"));
        // network() returns the lines caused by the change, which now include the waiting
        // service's start.
        out = host.network("mobile");
        assertTrue(out.toString(), out.contains("service PTTApplicationService started"));

        // With the extra bringapptoforgound (spelt as the code reads it) set, the restart also
        // resumes StartupActivity.
        out = host.broadcast("nl.ixvoza.ptt.action.restart_app", Collections.singletonMap("bringapptoforgound", true));
        assertTrue(out.toString(), out.contains("activity StartupActivity resumed"));

        // An app update alone is enough to bring StartupActivity up.
        out = host.broadcast("android.intent.action.PACKAGE_REPLACED", null);
        assertTrue(out.toString(), Sessions.has(out, "activity StartupActivity"));
        host.close();
    }
}
