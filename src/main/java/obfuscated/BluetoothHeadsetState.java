package obfuscated;

/**
 * Bluetooth headset connection state; getBluetoothHeadsetState returns null when there is no
 * agent.
 */
public enum BluetoothHeadsetState {
    ENUM_BLUETOOTH_HEADSET_CONNECTED,
    ENUM_BLUETOOTH_HEADSET_DISCONNECTED
};
