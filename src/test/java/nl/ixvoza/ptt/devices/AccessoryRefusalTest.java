package nl.ixvoza.ptt.devices;

import static org.junit.Assert.assertEquals;

import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nl.ixvoza.ptt.host.PttHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J15 rules: what the program refuses from a KAP accessory over IPC, and the Bluetooth RSM
 * vendor events that are no PTT key.
 */
@RunWith(RobolectricTestRunner.class)
public class AccessoryRefusalTest {

    private PttHost host;
    /** What the accessory app receives: the program's answers. */
    private final List<String> answers = Collections.synchronizedList(new ArrayList<String>());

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
        listenAsAccessory();
        accessory("ET=100;SI=5;VI=1;TI=1;AT=1;MN=KAP-RSM;FC=-1;FR=4095;");
        assertEquals(List.of("EA=100;CV=1.0.0;SI=5;VI=1;TI=1;SC=1;\r"), answers);

        int mark = host.output().size();
        rsm("SOS", 1);
        rsm("BATTERY", 3);
        assertEquals(List.of(), host.outputSince(mark));
    }

    private void listenAsAccessory() {
        RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                answers.add(intent.getStringExtra("kodevent"));
            }
        }, new IntentFilter("kod.poc"));
    }

    private void accessory(String message) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("kod.accessory").putExtra("kodevent", message + "\r"));
        host.idle(300);
    }

    /** The headset profile's vendor-specific AT event, as Android broadcasts it for company id 85. */
    private void rsm(String command, int value) {
        Intent event = new Intent(BluetoothHeadset.ACTION_VENDOR_SPECIFIC_HEADSET_EVENT);
        event.addCategory(BluetoothHeadset.VENDOR_SPECIFIC_HEADSET_EVENT_COMPANY_ID_CATEGORY + ".85");
        event.putExtra(BluetoothHeadset.EXTRA_VENDOR_SPECIFIC_HEADSET_EVENT_CMD, command);
        event.putExtra(BluetoothHeadset.EXTRA_VENDOR_SPECIFIC_HEADSET_EVENT_ARGS, new Object[] {command, value});
        RuntimeEnvironment.getApplication().sendBroadcast(event);
        host.settle();
    }
}
