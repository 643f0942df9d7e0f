package nl.ixvoza.ptt.devices;

import static nl.ixvoza.ptt.devices.DevicesSupport.scripts;
import static nl.ixvoza.ptt.devices.DevicesSupport.listenAsAccessory;
import static nl.ixvoza.ptt.devices.DevicesSupport.accessory;
import static nl.ixvoza.ptt.devices.DevicesSupport.rsm;
import static org.junit.Assert.assertEquals;

import java.util.List;

import nl.ixvoza.ptt.host.PttHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J15: a KAP accessory app talking to the program over IPC (its "kod.accessory" broadcasts,
 * answered with "kod.poc"), and a Bluetooth RSM's vendor AT events.
 */
@RunWith(RobolectricTestRunner.class)
public class AccessoryTest {

    private PttHost host;

    @After
    public void close() {
        if (host != null) {
            host.close();
        }
    }

    @Test
    public void accessoryIsAnsweredAndRsmKeysReachThePage() {
        host = new PttHost().boot();
        List<String> answers = listenAsAccessory();

        accessory(host, "ET=100;SI=4;VI=1;TI=7;AT=1;MN=KAP-RSM;FC=3;FR=4095;");
        // Not logged in yet: the PTT event is refused back to the accessory, and still handed to the page.
        int mark = host.output().size();
        accessory(host, "ET=102;SI=4;VI=1;TI=8;");
        assertEquals(List.of("EA=100;CV=1.0.0;SI=4;VI=1;TI=7;SC=0;\r", "EA=102;SI=4;VI=1;TI=8;SC=1;\r"), answers);
        assertEquals(List.of("script javascript: PlatformSpec.pttKeyPressed([{\"accessoryType\":2,\"isPhoneScreenLocked\":false}])"), scripts(host, mark));

        mark = host.output().size();
        rsm(host, "TALK", 1);
        rsm(host, "TALK", 0);
        assertEquals(List.of(
                "script javascript: PlatformSpec.pttKeyPressed([{\"isPhoneScreenLocked\":false,\"accessoryType\":2}])",
                "script javascript: PlatformSpec.pttKeyReleased([{\"isPhoneScreenLocked\":false,\"accessoryType\":2}])"), host.outputSince(mark));
    }
}
