package nl.ixvoza.ptt.devices;

import static nl.ixvoza.ptt.devices.DevicesSupport.scripts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;

import java.util.List;

import nl.ixvoza.ptt.host.PttHost;
import nl.ixvoza.ptt.host.RfcommPeer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J15: a KAP accessory (RSM) over Bluetooth RFCOMM. Its link comes up; the engine has the program
 * open its RFCOMM server (KapBluetoothServer); the accessory (RfcommPeer, over Robolectric's
 * Bluetooth shadows) connects and sends KAP messages, which the program reads and hands to the
 * engine; the engine tells the program of each (KN_OnKapBtMsgReceivedCB) and acknowledges it back
 * over the program's socket.
 */
@RunWith(RobolectricTestRunner.class)
public class KapBluetoothTest {

    private PttHost host;

    @After
    public void close() {
        if (host != null) {
            host.close();
        }
    }

    @Test
    public void accessoryPttOverRfcommReachesThePageAndIsAcknowledged() {
        host = new PttHost().boot().login();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice rsm = adapter.getRemoteDevice("00:0B:2E:41:7C:02");
        shadowOf(rsm).setType(BluetoothDevice.DEVICE_TYPE_CLASSIC);
        RfcommPeer peer = new RfcommPeer(rsm);

        send(new Intent(BluetoothDevice.ACTION_ACL_CONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, rsm));
        assertTrue("the program does not listen for the accessory", peer.programListens());
        assertTrue(peer.connect());
        host.idle(300);

        int mark = host.output().size();
        peer.send("ET=100;SI=4;VI=1;TI=7;AT=1;MN=KAP-RSM;FC=3;FR=4095;");
        host.idle(500);
        assertEquals(List.of("EA=100;SI=4;VI=1;TI=7;SC=0;\r"), peer.received());
        assertEquals(List.of("script javascript:  PlatformSpec.pttKeySupportType(2)"), scripts(host, mark));

        mark = host.output().size();
        peer.send("ET=102;SI=4;VI=1;TI=8;");
        host.idle(500);
        peer.send("ET=103;SI=4;VI=1;TI=9;");
        host.idle(500);
        assertEquals(List.of("EA=102;SI=4;VI=1;TI=8;SC=0;\r", "EA=103;SI=4;VI=1;TI=9;SC=0;\r"), peer.received());
        assertEquals(List.of(
                "script javascript: PlatformSpec.pttKeyPressed([{\"accessoryType\":2,\"isPhoneScreenLocked\":false}])",
                "script javascript: PlatformSpec.pttKeyReleased([{\"accessoryType\":2,\"isPhoneScreenLocked\":false}])"), scripts(host, mark));

        // The link goes down: the program closes its server, and the page loses the RSM's PTT key.
        mark = host.output().size();
        send(new Intent(BluetoothDevice.ACTION_ACL_DISCONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, rsm));
        host.idle(500);
        assertFalse(peer.programListens());
        assertEquals(List.of("script javascript:  PlatformSpec.pttKeySupportType(0)"), scripts(host, mark));
    }

    private void send(Intent intent) {
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        host.idle(500);
    }
}
