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
 * J15: a KAP accessory app talking to the program over IPC (its "kod.accessory" broadcasts,
 * answered with "kod.poc"), and a Bluetooth RSM's vendor AT events.
 */
@RunWith(RobolectricTestRunner.class)
public class AccessoryTest {

    private PttHost host;
    /** What the accessory app receives: the program's answers. */
    private final List<String> answers = Collections.synchronizedList(new ArrayList<String>());

    @After
    public void close() {
        if (host != null) {
            host.close();
        }
    }

    @Test
    public void accessoryIsAnsweredAndRsmKeysReachThePage() {
        host = new PttHost().boot();
        listenAsAccessory();

        accessory("ET=100;SI=4;VI=1;TI=7;AT=1;MN=KAP-RSM;FC=3;FR=4095;");
        // Not logged in yet: the PTT event is refused back to the accessory, and still handed to the page.
        int mark = host.output().size();
        accessory("ET=102;SI=4;VI=1;TI=8;");
        assertEquals(List.of("EA=100;CV=1.0.0;SI=4;VI=1;TI=7;SC=0;\r", "EA=102;SI=4;VI=1;TI=8;SC=1;\r"), answers);
        assertEquals(List.of("script javascript: PlatformSpec.pttKeyPressed([{\"accessoryType\":2,\"isPhoneScreenLocked\":false}])"), scripts(mark));

        mark = host.output().size();
        rsm("TALK", 1);
        rsm("TALK", 0);
        assertEquals(List.of(
                "script javascript: PlatformSpec.pttKeyPressed([{\"isPhoneScreenLocked\":false,\"accessoryType\":2}])",
                "script javascript: PlatformSpec.pttKeyReleased([{\"isPhoneScreenLocked\":false,\"accessoryType\":2}])"), host.outputSince(mark));
    }

    private List<String> scripts(int mark) {
        List<String> out = new ArrayList<>();
        for (String line : host.outputSince(mark)) {
            if (line.startsWith("script ")) {
                out.add(line);
            }
        }
        return out;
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
