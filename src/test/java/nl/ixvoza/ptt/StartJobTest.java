package nl.ixvoza.ptt;

import static nl.ixvoza.ptt.LifeCycleJobTest.assertHas;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.List;

import com.fenmezo.PocApplication;
import com.kn.jni.standin.EngineEvents;

import nl.ixvoza.ptt.host.PttHost;

import obfuscated.DataConnectionControl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J1, the start: the process (PocApplication), the launcher activity through its permission gate
 * to the page, and the service it starts and binds (the refusing user: StartRefusedTest).
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

    @Test
    public void startsToPageAndBoundService() {
        EngineEvents.reset();
        PttHost host = new PttHost().boot();
        List<String> out = host.output();
        assertHas(out, "app com.fenmezo.PocApplication");
        assertHas(out, "activity StartupActivity resumed");
        assertHas(out, "user allows permissions (request 1): RECORD_AUDIO,ACCESS_FINE_LOCATION,READ_PHONE_STATE");
        assertHas(out, "user allows battery-optimisation exemption (request 4)");
        assertHas(out, "page file:///android_asset/www/index.html?istouch=true");
        assertHas(out, "service PTTApplicationService created");
        assertHas(out, "service PTTApplicationService started");
        assertHas(out, "service PTTApplicationService bound");
        assertFalse(out.toString(), out.toString().contains("error"));
        assertTrue(((PocApplication) host.activity().getApplication()).isServiceBound());
        // taskOnCreate copied the configuration assets where the engine reads them.
        assertTrue(new File(DataConnectionControl.getInstance().getImsi(), "kn_up_custom_fenmezo.xml").isFile());
        // The engine's callbacks are registered; the engine waits for the page's start-up call.
        assertTrue(host.engine("state").get(0).contains("phase=NOT_INITIALISED"));
        host.close();
    }
}
