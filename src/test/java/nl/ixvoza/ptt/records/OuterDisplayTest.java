package nl.ixvoza.ptt.records;

import android.content.Intent;
import android.view.KeyEvent;

import com.fenmezo.PocApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import nl.ixvoza.ptt.host.ModelPhone;
import nl.ixvoza.ptt.host.PttHost;
import obfuscated.GlobalSettingsAgent;

import static org.junit.Assert.assertTrue;

/** J24: on a flip phone (E4 series) the page's messages show on the outer display, and its PTT key answers there. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ModelPhone.class) // the program on a flip phone: the device is an E4710 (ModelPhone.FLIP) from the start
public class OuterDisplayTest {

    @After
    public void anotherPhoneNext() {
        // Static state of the process; the next test's program runs on another phone.
        GlobalSettingsAgent.isFlipDevice = false;
        GlobalSettingsAgent.nonTouchDevice = false;
        GlobalSettingsAgent.isFlipOpened = false;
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

        // The phone has no touchscreen: with the flip closed its PTT key answers on the outer display
        // (busy, as the user is not logged in).
        int mark = host.output().size();
        host.exec("LifeCyclePlugin", "domInitialized", "[]");
        host.exec("LifeCyclePlugin", "initializeApp", "[]");
        host.await(mark, "CdeLifeCycleCB.activationPromptCB(", 5000);
        host.broadcast("com.fenmezo.intent.action.PTT_BUTTON", Collections.singletonMap(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, 228)));
        host.await(mark, "notification 5 sublcd: sub display |  / PTT is busy / ", 3000);
    }

    /** With the flip open and the app in the background, a PTT key carrying a number dials that very number. */
    @Test
    public void pttKeyWithANumberDialsThatNumber() {
        PttHost host = new PttHost().boot();
        GlobalSettingsAgent.isFlipOpened = true;
        host.home();
        int mark = host.output().size();
        host.broadcast("com.fenmezo.intent.action.PTT_BUTTON",
                Map.of(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, 228), Intent.EXTRA_PHONE_NUMBER, "0612345678"));
        host.await(mark, "script javascript: PlatformSpec.callFromNativeDialPad(\"0612345678\")", 3000);
    }
}
