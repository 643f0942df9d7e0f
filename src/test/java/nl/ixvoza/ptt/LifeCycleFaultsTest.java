package nl.ixvoza.ptt;

import static nl.ixvoza.ptt.LifeCycleJobTest.activate;
import static nl.ixvoza.ptt.LifeCycleJobTest.assertHas;
import static nl.ixvoza.ptt.LifeCycleJobTest.startUp;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import com.kn.jni.standin.EngineEvents;

import nl.ixvoza.ptt.host.PttHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J2's error paths and rules, in one session (one boot per test class): activation while the data
 * session is down, own presence, the data session dropping and returning, a re-login while it is
 * down, and the exit with its engine shutdown.
 */
@RunWith(RobolectricTestRunner.class)
public class LifeCycleFaultsTest {

    private PttHost host;

    @Before
    public void boot() {
        EngineEvents.reset();
        host = new PttHost().boot();
    }

    @After
    public void close() {
        host.close();
    }

    /**
     * Activation refused while the data session is down, then done; own presence DND and
     * available (a change refused while the data is down); the data session dropping and
     * returning; a re-login while the data is down that completes when it returns; exit, which
     * shuts the engine down.
     */
    @Test
    public void refusedActivationPresenceReconnectAndExit() {
        startUp(host);
        host.engine("data-down");
        List<String> refused = activate(host);
        assertHas(refused, "script javascript: CdeLifeCycleCB.activationFailureCB()");
        assertTrue(engine().contains("subscription=KN_SUBSCRIPTION_NOT_CONFIGURED"));
        host.engine("data-up");
        assertHas(activate(host), "CdeLifeCycleCB.callToDefaultScreen(");

        List<String> dnd = setSelfPresence(1);
        assertHas(dnd, "script javascript:CdeLifeCycleCB.selfPresenceChangeCB(2)");
        assertHas(dnd, "notification 34: PTT Presence | Do not disturb");
        assertHas(host.exec("LifeCyclePlugin", "getSelfPresence", "[]"), "OK 2");
        assertHas(setSelfPresence(0), "notification 34: PTT Presence | Available");

        List<String> down = host.engine("data-down");
        assertHas(down, "notification 34: PTT Presence | Offline");
        assertHas(down, "script javascript: PocAlertCB.networkDownDialogCB()");
        assertHas(setSelfPresence(1), "script javascript:CdeLifeCycleCB.selfPresenceFailedCB()");
        List<String> up = host.engine("data-up");
        up.addAll(host.idle(1500));
        assertHas(up, "script javascript:PocAlertCB.transportSuccessCB()");
        assertHas(up, "notification 34: PTT Presence | Available");

        host.engine("data-down");
        List<String> relogin = host.exec("LifeCyclePlugin", "appRelogin", "[]");
        relogin.addAll(host.idle(500));
        assertHas(relogin, "script javascript: CdeLifeCycleCB.retryLoginCB()");
        assertTrue(engine().contains("phase=LOGGING_IN"));
        List<String> back = host.engine("data-up");
        back.addAll(host.idle(1500));
        assertHas(back, "CdeLifeCycleCB.callToDefaultScreen(");
        assertHas(back, "notification 34: PTT Presence | Available");

        List<String> exit = host.exec("LifeCyclePlugin", "appExit", "[]");
        exit.addAll(host.idle(2000));
        assertHas(exit, "OK");
        assertFalse(exit.toString(), exit.toString().contains("ERROR"));
        assertHas(exit, "service PTTApplicationService destroyed");
        assertTrue(engine().contains("phase=SHUT_DOWN"));
    }

    /** The plugin answers at once; the change is made on a thread of its own. */
    private List<String> setSelfPresence(int presence) {
        List<String> out = host.exec("LifeCyclePlugin", "setSelfPresence", "[" + presence + "]");
        out.addAll(host.idle(500));
        return out;
    }

    private String engine() {
        return host.engine("state").get(0);
    }
}
