package nl.ixvoza.ptt.devices;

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
 * J15 rules: what the program refuses from a KAP accessory over IPC, and the Bluetooth RSM
 * vendor events that are no PTT key.
 */
@RunWith(RobolectricTestRunner.class)
public class AccessoryRefusalTest {

    private PttHost host;

    @After
    public void close() {
        if (host != null) {
            host.close();
        }
    }

    /** An accessory that reports no feature capabilities (-1) is refused at Init; an RSM event that is no TALK key sends nothing. */
    @Test
    public void initWithoutCapabilitiesIsRefusedAndOtherRsmEventsAreIgnored() {
        host = new PttHost().boot();
        List<String> answers = listenAsAccessory();
        accessory(host, "ET=100;SI=5;VI=1;TI=1;AT=1;MN=KAP-RSM;FC=-1;FR=4095;");
        assertEquals(List.of("EA=100;CV=1.0.0;SI=5;VI=1;TI=1;SC=1;\r"), answers);

        int mark = host.output().size();
        rsm(host, "SOS", 1);
        rsm(host, "BATTERY", 3);
        assertEquals(List.of(), host.outputSince(mark));
    }
}
