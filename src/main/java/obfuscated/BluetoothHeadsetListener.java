/*
 * Single-method callback that receives a BluetoothHeadsetState value.
 */
package obfuscated;

public interface BluetoothHeadsetListener {
    void onBluetoothHeadsetChanged(BluetoothHeadsetState bluetoothHeadsetState);
}
