package nl.ixvoza.ptt.devices;

import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nl.ixvoza.ptt.host.PttHost;

import org.robolectric.RuntimeEnvironment;

/** What the device tests share: the system's broadcasts, the scripts the page is sent, and a KAP accessory app's side. */
final class DevicesSupport {

    private DevicesSupport() {
    }

    /** The system sends intent, and the program handles it. */
    static void send(PttHost host, Intent intent) {
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        host.settle();
    }

    /** The scripts sent into the web view since mark. */
    static List<String> scripts(PttHost host, int mark) {
        List<String> out = new ArrayList<>();
        for (String line : host.outputSince(mark)) {
            if (line.startsWith("script ")) {
                out.add(line);
            }
        }
        return out;
    }

    /** The accessory app listens for the program's answers ("kod.poc"); they arrive in the list returned. */
    static List<String> listenAsAccessory() {
        List<String> answers = Collections.synchronizedList(new ArrayList<String>());
        RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                answers.add(intent.getStringExtra("kodevent"));
            }
        }, new IntentFilter("kod.poc"));
        return answers;
    }

    /** The accessory app sends a message ("kod.accessory"). */
    static void accessory(PttHost host, String message) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("kod.accessory").putExtra("kodevent", message + "\r"));
        host.idle(300);
    }

    /** The headset profile's vendor-specific AT event, as Android broadcasts it for company id 85. */
    static void rsm(PttHost host, String command, int value) {
        Intent event = new Intent(BluetoothHeadset.ACTION_VENDOR_SPECIFIC_HEADSET_EVENT);
        event.addCategory(BluetoothHeadset.VENDOR_SPECIFIC_HEADSET_EVENT_COMPANY_ID_CATEGORY + ".85");
        event.putExtra(BluetoothHeadset.EXTRA_VENDOR_SPECIFIC_HEADSET_EVENT_CMD, command);
        event.putExtra(BluetoothHeadset.EXTRA_VENDOR_SPECIFIC_HEADSET_EVENT_ARGS, new Object[] {command, value});
        send(host, event);
    }
}
