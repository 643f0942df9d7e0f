package nl.ixvoza.ptt;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.TimeUnit;

import com.kn.jni.standin.EngineEvents;

import nl.ixvoza.ptt.host.PttHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * J2, the engine life cycle, as the page drives it through LifeCyclePlugin on a new install:
 * start-up, activation, login to registered, logout (the error paths: LifeCycleFaultsTest).
 */
@RunWith(RobolectricTestRunner.class)
public class LifeCycleJobTest {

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

    /** The page's start-up calls: init ends in the activation prompt (the subscriber is not configured yet). */
    static void startUp(PttHost host) {
        host.exec("LifeCyclePlugin", "domInitialized", "[]");
        List<String> init = host.exec("LifeCyclePlugin", "initializeApp", "[]");
        init.addAll(host.idle(5000));
        assertHas(init, "script javascript: CdeLifeCycleCB.appInitProgressCB()");
        assertHas(init, "script javascript: CdeLifeCycleCB.activationPromptCB('auto')");
    }

    /** The user accepts activation; the engine activates, logs in and registers; the page shows its default screen. */
    static List<String> activate(PttHost host) {
        List<String> act = host.exec("LifeCyclePlugin", "activateService", "[]");
        act.addAll(host.idle(3000));
        assertHas(act, "script javascript: CdeLifeCycleCB.appActivationInProgressCB()");
        return act;
    }

    @Test
    public void startActivateLoginThenLogout() {
        startUp(host);
        List<String> act = activate(host);
        assertHas(act, "service PTTApplicationService in the foreground, notification 34");
        assertHas(act, "script javascript: CdeLifeCycleCB.callToDefaultScreen({\"isFirstTimeActivation\":true,\"isNetworkDown\":false})");
        assertHas(act, "notification 34: PTT Presence | Available");
        assertTrue(engine().contains("phase=REGISTERED"));
        // With no sync end to send it, the data init reaches the engine 20 s after the default screen.
        ShadowLooper.idleMainLooper(21, TimeUnit.SECONDS);
        host.idle(300);
        assertTrue(host.engine("settings").get(0).contains("KN_EVT_APP_DATA_INIT"));

        List<String> out = host.exec("LifeCyclePlugin", "appStop", "[[{\"shutdown\":0}]]");
        out.addAll(host.idle(2000));
        assertHas(out, "activity StartupActivity finished");
        assertHas(out, "service PTTApplicationService destroyed");
        assertHas(out, "PTT Presence | Offline");
        assertTrue(engine().contains("phase=STOPPED"));

        // Started again after the logout, the page asks for a manual login; one login registers.
        host.restart();
        host.exec("LifeCyclePlugin", "domInitialized", "[]");
        List<String> again = host.exec("LifeCyclePlugin", "initializeApp", "[]");
        again.addAll(host.idle(5000));
        assertHas(again, "script javascript: CdeLifeCycleCB.manualLoginReqCB()");
        assertFalse(again.toString(), again.toString().contains("callToDefaultScreen"));
        List<String> login = host.exec("LifeCyclePlugin", "appLogin", "[]");
        login.addAll(host.idle(3000));
        assertHas(login, "script javascript: CdeLifeCycleCB.callToDefaultScreen({\"isFirstTimeActivation\":false");
    }

    private String engine() {
        return host.engine("state").get(0);
    }

    static void assertHas(List<String> lines, String part) {
        for (String l : lines) {
            if (l.contains(part)) {
                return;
            }
        }
        throw new AssertionError("no line with <" + part + "> in:\n" + String.join("\n", lines));
    }
}
