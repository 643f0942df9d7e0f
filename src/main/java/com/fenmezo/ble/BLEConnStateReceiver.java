/*
 * Reacts to system Bluetooth broadcasts about bonding, adapter connection state and ACL link
 * changes, and keeps only those with no device or an LE device that also pass a device-specific
 * check. When a device bonds, connects or gets an ACL link, its address and the application
 * context are handed to the shared BLE service manager singleton, which then registers its own
 * receiver and broadcasts a device-discovered action. Address and context are set before
 * registerBleReceiver and the broadcast in every one of these paths. On a disconnect the manager
 * is told to disconnect. On an ACL disconnect during an active call with the floor held, the web
 * layer is first told the PTT key was released and the manager's floor flag is cleared.
 */
package com.fenmezo.ble;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import obfuscated.BLEServiceManager;
import obfuscated.DeviceSpecificConfiguration;
import obfuscated.GlobalSettingsAgent;
import obfuscated.KeyguardState;
import obfuscated.AppLogger;
import obfuscated.PocMisc;
import obfuscated.JsBridge;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * BroadcastReceiver for changes in Bluetooth LE connection state.
 */
public class BLEConnStateReceiver extends BroadcastReceiver {

    /**
     * The fully qualified class name is used as the tag for every log call in this receiver.
     */
    private final String logTag = BLEConnStateReceiver.class.getName();

    /**
     * Lint is suppressed because getType and DEVICE_TYPE_LE need API 18; the SDK_INT check below
     * guards them at runtime.
     */
    @SuppressLint("NewApi")
    @Override
    public void onReceive(Context context, Intent intent) {
        // The outer catch prints and swallows any exception, including ones thrown by the
        // singletons, so a failure ends handling of this one broadcast only.
        try {
            // On platforms below API 18, or for an intent with no action, the broadcast is ignored
            // completely.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2 && intent.getAction() != null) {
                String action = intent.getAction();

                // The device extra is absent on adapter-level broadcasts, so null is expected here
                // and passes the LE filter below.
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

                // Only intents without a device or with a Bluetooth LE device are handled
                if (device != null && device.getType() != BluetoothDevice.DEVICE_TYPE_LE) {
                    return;
                }
                // The second filter hands the whole intent to the device-specific configuration; a
                // rejected intent is only logged.
                if(! DeviceSpecificConfiguration.isBleDevice(intent)){
                    //does not support BLE
                    AppLogger.logDebugFormat(logTag, "Not a BLE device intent ");
                    return;
                }

                if (action.equalsIgnoreCase(BluetoothDevice.ACTION_BOND_STATE_CHANGED)) {


                    // When the extra is missing, the fallback value matches none of the three bond
                    // constants, so control reaches only the logging default branch.
                    int bond_state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, 345);
                    AppLogger.logDebugFormat(logTag, ">>>>>EXTRA_BOND_STATE = " + bond_state);

                    switch (bond_state) {
                        case BluetoothDevice.BOND_NONE:
                            AppLogger.logDebugFormat(logTag, "bond NONE---  BluetoothDevice.BOND_None");
                            break;

                        case BluetoothDevice.BOND_BONDING:
                            AppLogger.logDebugFormat(logTag, "bond bonding  BluetoothDevice.BOND_BONDING");
                            break;

                        case BluetoothDevice.BOND_BONDED:
                            AppLogger.logDebugFormat(logTag, "bond bonded BluetoothDevice.BOND_BONDED");

                            // The device is read again here; it can still be null, because an
                            // intent without a device passed the filter above, and that case is
                            // skipped.
                            BluetoothDevice bonded_device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                            AppLogger.logDebugFormat(logTag, "BONDED  device " + bonded_device);

                            if (bonded_device != null) {
                                AppLogger.logDebugFormat(logTag, "Bonded device name = " + bonded_device.getName() + " Bonded Device address =" + bonded_device.getAddress());
                                // The shared connected-device name is set on bonding and on ACL
                                // connect, but not in the STATE_CONNECTED branch.
                                GlobalSettingsAgent.connectedBtName =bonded_device.getName();
                                BLEServiceManager.getInstance().setDeviceAddress(bonded_device.getAddress());
                                // The application context is stored rather than the receiver's
                                // context, which is only valid for the duration of onReceive.
                                BLEServiceManager.getInstance().setContext(context.getApplicationContext());
                                BLEServiceManager.getInstance().registerBleReceiver();
                                BLEServiceManager.getInstance().broadcastIntent("nl.ixvoza.ptt.action.ble_device_discovered");
                                AppLogger.logDebugFormat(logTag, "Device discovered broadcasted");
                            }
                            break;

                        default:
                            AppLogger.logDebugFormat(logTag, "bond Default--- ");
                            break;
                    }
                } else if (action.equalsIgnoreCase(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED)) {

                    // The fallback 0 equals BluetoothAdapter.STATE_DISCONNECTED, so an intent
                    // lacking this extra takes the disconnect branch and closes the manager's
                    // resources.
                    int bluetoothState = intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, 0);
                    AppLogger.logDebugFormat(logTag, "BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED extra data =" + bluetoothState);

                    switch (bluetoothState) {
                        case BluetoothAdapter.STATE_DISCONNECTING:
                            AppLogger.logDebugFormat(logTag, "------- Bluetooth LE state Disconnecting");
                            break;

                        case BluetoothAdapter.STATE_DISCONNECTED:
                            AppLogger.logDebugFormat(logTag, "------- Bluetooth LE state Disconnected");
                            // The inner try keeps a failed disconnect to a log line, so it never
                            // reaches the outer handler.
                            try {
                                BLEServiceManager.getInstance().setContext(context.getApplicationContext());
                                BLEServiceManager.getInstance().disconnect();
                                AppLogger.logDebugFormat(logTag, "------- All resources are closed");
                            } catch (Exception excep) {
                                AppLogger.logDebugFormat(logTag, "exception on attempting to close resources excep:" + excep.toString());
                            }
                            break;

                        // This runs the same hand-off sequence as the bonded case (address,
                        // context, register, discovered broadcast), leaving the stored device name
                        // unchanged.
                        case BluetoothAdapter.STATE_CONNECTED:
                            AppLogger.logDebugFormat(logTag, "------- Bluetooth LE state Connected");

                            BluetoothDevice paired_device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                            AppLogger.logDebugFormat(logTag, "------- Bluetooth LE connected paired device is " + paired_device);

                            if (paired_device != null) {
                                AppLogger.logDebugFormat(logTag, "--------- Bluetooth LE Paired device :" + paired_device.getName() + " address :" + paired_device.getAddress());
                                BLEServiceManager.getInstance().setDeviceAddress(paired_device.getAddress());
                                BLEServiceManager.getInstance().setContext(context.getApplicationContext());
                                BLEServiceManager.getInstance().registerBleReceiver();
                                BLEServiceManager.getInstance().broadcastIntent("nl.ixvoza.ptt.action.ble_device_discovered");
                                AppLogger.logDebugFormat(logTag, "Device discovered broadcasted on BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED");
                            }
                            break;

                        case BluetoothAdapter.STATE_CONNECTING:
                            AppLogger.logDebugFormat(logTag, "------- Bluetooth LE state Connecting");
                            break;

                        default:
                            AppLogger.logDebugFormat(logTag, "------- default case  BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED");
                            break;
                    }
                } else if (action.equalsIgnoreCase(BluetoothDevice.ACTION_ACL_CONNECTED)) {
                    AppLogger.logDebugFormat(logTag, "------BluetoothDevice.ACTION_ACL_CONNECTED");
                    BluetoothDevice paired_device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    // The ACL connect path also requires the device-specific check to pass; when
                    // it fails, only the bond or connection-state broadcasts start the manager.
                    if (paired_device != null && DeviceSpecificConfiguration.isNotNexus6()) {
                        AppLogger.logDebugFormat(logTag, "--------- Bluetooth LE Paired device :" + paired_device.getName() + " address :" + paired_device.getAddress());
                        GlobalSettingsAgent.connectedBtName= paired_device.getName();
                        BLEServiceManager.getInstance().setDeviceAddress(paired_device.getAddress());
                        BLEServiceManager.getInstance().setContext(context.getApplicationContext());
                        BLEServiceManager.getInstance().registerBleReceiver();
                        BLEServiceManager.getInstance().broadcastIntent("nl.ixvoza.ptt.action.ble_device_discovered");
                        AppLogger.logDebugFormat(logTag, "Device discovered broadcasted on BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED");
                    }
                } else if (action.equalsIgnoreCase(BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED)) {
                    // A disconnect request is only logged; resources are released only once the
                    // ACL link is actually gone.
                    AppLogger.logDebugFormat(logTag, "------- BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED");
                } else if (action.equalsIgnoreCase(BluetoothDevice.ACTION_ACL_DISCONNECTED)) {
                    try {
                        // The release is sent only when both a call is active and the manager
                        // records the floor as acquired. The flag is cleared after notifying, so a
                        // later disconnect event does not send a second release.
                        if(PocMisc.getInstance().getActiveCall() && BLEServiceManager.getInstance().isFloorAcquired()){
                            notifyPttKeyReleased();
                            AppLogger.logDebugFormat(logTag, "ACTION_ACL_DISCONNECTED Called Js to release the floor");
                            BLEServiceManager.getInstance().setFloorAcquired(false);
                        }
                        AppLogger.logDebugFormat(logTag, "------- BluetoothDevice.ACTION_ACL_DISCONNECTED trying to close all resources if any.");
                        // Disconnect runs whether or not a floor release was sent, and it does not
                        // set the context first.
                        BLEServiceManager.getInstance().disconnect();
                        AppLogger.logDebugFormat(logTag, "------- All resources for BLE closed");
                    } catch (Exception excep) {
                        AppLogger.logDebugFormat(logTag, "exception on attempting to close resources excep:" + excep.toString());
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds a one-element JSON array holding the accessory type and the current keyguard lock
     * state, and passes it through the JS bridge as the argument of the web layer's key-released
     * function. The array is assigned before any put, so if building the object throws, the script
     * still receives an array (empty) rather than null.
     */
    private void notifyPttKeyReleased() {
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("accessoryType", 4);
            jsonObject.put("isPhoneScreenLocked", KeyguardState.getInstance().isDeviceLocked());
            jsonArray.put(jsonObject);
            AppLogger.logDebugFormat(logTag, " JSON array data = " + jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // String concatenation uses the array's JSON text, producing a call such as
        // PlatformSpec.pttKeyReleased([{"accessoryType":4,"isPhoneScreenLocked":false}]).
        JsBridge.getInstance().callJsFunction("javascript: PlatformSpec.pttKeyReleased(" + jsonArray + ")");
    }

}
