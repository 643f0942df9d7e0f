package nl.ixvoza.ptt.records;

import com.fenmezo.PocApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import nl.ixvoza.ptt.host.ModelPhone;
import nl.ixvoza.ptt.host.PttHost;
import obfuscated.GlobalSettingsAgent;

import static org.junit.Assert.assertTrue;

/** J24: on a flip phone (E4 series) the page's messages show on the outer display. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ModelPhone.class) // the program on a flip phone: the device is an E4710 (ModelPhone.FLIP) from the start
public class OuterDisplayTest {

    @After
    public void anotherPhoneNext() {
        // Static state of the process; the next test's program runs on another phone.
        GlobalSettingsAgent.isFlipDevice = false;
        PocApplication.subLcdClass = null;
        PocApplication.subLcdManager = null;
    }

    @Test
    public void pageErrorShowsOnTheOuterDisplayAndClears() {
        PttHost host = new PttHost().boot();
        assertTrue(GlobalSettingsAgent.isFlipDevice);

        List<String> out = host.exec("GenericPlugin", "setPttBusy", "[{\"msg\":\"No network\"}]");
        assertTrue(out.toString(), out.contains("notification 4 sublcd: sub display | No network"));

        out = host.exec("GenericPlugin", "setPttBusy", "[{\"msg\":\"\"}]");
        assertTrue(out.toString(), out.contains("notification 4 sublcd cancelled"));
    }
}
