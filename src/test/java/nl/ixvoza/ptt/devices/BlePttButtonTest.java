/*
 * Tests that a BLE PTT button's key notifications reach the page as press and release scripts, and
 * that the page gets PTT key type 0 once the button's link is gone and a wired headset has come
 * and gone. connectButton turns the adapter on, makes a paired LE device and broadcasts its link
 * coming up, so the program opens one GATT client. It then gives that client a service holding the
 * key characteristic and raises the connection, checking that the page is told key type 2. It
 * stores the device and characteristic in fields, which notifyKey and the second test use
 * afterwards.
 */
package nl.ixvoza.ptt.devices;

import static nl.ixvoza.ptt.devices.DevicesSupport.send;
import static nl.ixvoza.ptt.devices.DevicesSupport.scripts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;

import java.util.List;
import java.util.UUID;

import nl.ixvoza.ptt.host.PttHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothGatt;

/**
 * J14: a BLE PTT button. The button is played by Robolectric's Bluetooth shadows: a paired LE
 * device whose GATT server offers the PTT service and characteristic; its notification is
 * delivered to the program's GATT callback as the Bluetooth stack delivers it.
 */
@RunWith(RobolectricTestRunner.class)
public class BlePttButtonTest {

    private static final UUID PTT_SERVICE = UUID.fromString("89A8591D-BB19-485B-9F59-58492BC33E24");
    private static final UUID PTT_KEY = UUID.fromString("894C8042-E841-461C-A5C9-5A73D25DB08E");
    private static final UUID CCC = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private PttHost host;
    private BluetoothDevice button;
    private BluetoothGattCharacteristic key;

    @After
    public void close() {
        if (host != null) {
            host.close();
        }
    }

    @Test
    public void buttonPressAndReleaseReachThePage() {
        host = new PttHost().boot();
        BluetoothGatt gatt = connectButton();

        int mark = host.output().size();
        // Each notifyKey settles the host, so the press script is in the output before the release
        // is sent.
        notifyKey(gatt, 1);
        notifyKey(gatt, 0);
        assertEquals(List.of(
                "script javascript: PlatformSpec.pttKeyPressed([{\"isPhoneScreenLocked\":false,\"accessoryType\":4}])",
                "script javascript: PlatformSpec.pttKeyReleased([{\"isPhoneScreenLocked\":false,\"accessoryType\":4}])"), scripts(host, mark));
    }

    /** Once the button's link drops, a wired headset in and out leaves the page with no PTT key type. */
    @Test
    public void buttonGoneLeavesNoKeyType() {
        host = new PttHost().boot().login();
        connectButton();
        // The GATT link drops first, then the system's link-down broadcast follows, as Android
        // reports both.
        shadowOf(button).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
        send(host, new Intent(BluetoothDevice.ACTION_ACL_DISCONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, button));
        send(host, new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1).putExtra("name", "Headset").putExtra("microphone", 1));
        int mark = host.output().size();
        // The headset goes in with a microphone and then out; only the unplug is measured, and the
        // expected script's double space must match exactly.
        send(host, new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        assertTrue(host.outputSince(mark).toString(), scripts(host, mark).contains("script javascript:  PlatformSpec.pttKeySupportType(0)"));
    }

    /** The paired LE button's link comes up; the program binds its GATT service, connects and subscribes. */
    private BluetoothGatt connectButton() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        button = adapter.getRemoteDevice("C4:7C:8D:6A:1B:20");
        // Type and name are set before the link-up broadcast, so they are already in place when
        // the program handles it.
        shadowOf(button).setType(BluetoothDevice.DEVICE_TYPE_LE);
        shadowOf(button).setName("B-DEVICE");
        send(host, new Intent(BluetoothDevice.ACTION_ACL_CONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, button));
        host.settle();
        // One GATT client shows that the program called connectGatt once for this device on the
        // broadcast.
        assertEquals(1, shadowOf(button).getBluetoothGatts().size());
        BluetoothGatt gatt = shadowOf(button).getBluetoothGatts().get(0);

        BluetoothGattService service = new BluetoothGattService(PTT_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        key = new BluetoothGattCharacteristic(PTT_KEY, BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ);
        key.addDescriptor(new BluetoothGattDescriptor(CCC, BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        // The key starts at 0, which notifyKey uses for the key being up.
        key.setValue(new byte[] {0});
        service.addCharacteristic(key);
        ShadowBluetoothGatt server = shadowOf(gatt);
        // The service is registered before the connection comes up, so the program's service
        // discovery can find it.
        server.addDiscoverableService(service);
        server.allowCharacteristicNotification(key);

        int mark = host.output().size();
        shadowOf(button).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        // Settling lets the program's connection, discovery and subscription run before the page's
        // scripts are read.
        host.settle();
        assertTrue(host.outputSince(mark).toString(), scripts(host, mark).contains("script javascript:  PlatformSpec.pttKeySupportType(2)"));
        return gatt;
    }

    /** The button's notification of its PTT key characteristic (1 down, 0 up). */
    private void notifyKey(BluetoothGatt gatt, int value) {
        byte[] data = {(byte) value};
        key.setValue(data);
        // The same byte is in the characteristic and in the argument, so the program reads one
        // value whichever of the two it takes.
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, key, data);
        host.settle();
    }
}
