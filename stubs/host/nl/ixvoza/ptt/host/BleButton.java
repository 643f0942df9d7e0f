// Stand-in for a device, not part of the product: a BLE PTT button, played over Robolectric's
// Bluetooth shadows.
package nl.ixvoza.ptt.host;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;

import java.util.List;
import java.util.UUID;

import org.robolectric.shadows.ShadowBluetoothGatt;

/**
 * A paired LE button named B-DEVICE whose GATT server offers the PTT service and its key
 * characteristic (notify; 1 down, 0 up). Its link comes up (ACTION_ACL_CONNECTED, as the system
 * broadcasts it); once the program has opened a GATT client on it, the button's server answers
 * that client (services, notifications) and accepts the connection; a press or release is the
 * characteristic's notification, delivered to the program's GATT callback as the stack delivers it.
 * When its link drops, the stack tells the program's GATT client and the system broadcasts
 * ACTION_ACL_DISCONNECTED.
 */
public final class BleButton {

    private static final UUID PTT_SERVICE = UUID.fromString("89A8591D-BB19-485B-9F59-58492BC33E24");
    private static final UUID PTT_KEY = UUID.fromString("894C8042-E841-461C-A5C9-5A73D25DB08E");
    private static final UUID CCC = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final BluetoothDevice device;
    private final BluetoothGattCharacteristic key;
    private BluetoothGatt gatt;

    public BleButton(String address) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        device = adapter.getRemoteDevice(address);
        shadowOf(device).setType(BluetoothDevice.DEVICE_TYPE_LE);
        shadowOf(device).setName("B-DEVICE");
        key = new BluetoothGattCharacteristic(PTT_KEY, BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ);
        key.addDescriptor(new BluetoothGattDescriptor(CCC, BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        key.setValue(new byte[] {0});
    }

    /** The button's link comes up: the system's broadcast. */
    public void linkUp(Context app) {
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_CONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
    }

    /** Answers the program's GATT client and connects it; false while the program has opened none. */
    public boolean accept() {
        List<BluetoothGatt> clients = shadowOf(device).getBluetoothGatts();
        if (clients.isEmpty()) {
            return false;
        }
        gatt = clients.get(clients.size() - 1);
        BluetoothGattService service = new BluetoothGattService(PTT_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(key);
        ShadowBluetoothGatt server = shadowOf(gatt);
        server.addDiscoverableService(service);
        server.allowCharacteristicNotification(key);
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        return true;
    }

    /** The button's link drops: the GATT client hears it disconnected, then the system's broadcast. */
    public void linkDown(Context app) {
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
        gatt = null;
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_DISCONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
    }

    /** The PTT key goes down (true) or up (false): the key characteristic's notification. */
    public void key(boolean down) {
        if (gatt == null) {
            throw new IllegalStateException("ble button: not connected (no GATT client accepted)");
        }
        byte[] data = {(byte) (down ? 1 : 0)};
        key.setValue(data);
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, key, data);
    }
}
