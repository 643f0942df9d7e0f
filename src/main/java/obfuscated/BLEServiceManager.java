/*
 * Keeps one process-wide manager that binds BluetoothLeService and connects it to a bonded
 * Bluetooth LE device. connectBondedDevices stores the device address, registers bleReceiver and
 * broadcasts a discovery action. bleReceiver responds by binding the service. serviceConnection
 * then initializes it, registers pttReceiver for the three ble_ptt actions and connects to the
 * stored address. disconnect undoes these steps, and setContext must come first because binding,
 * unbinding and registration all use the stored context.
 */
package obfuscated;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.fenmezo.ble.BLEPTTEventReceiver;
import com.fenmezo.ble.BluetoothLeService;

import java.util.Set;

public class BLEServiceManager {
    /**
     * Created on the first getInstance call. Nothing in this class resets it.
     */
    private static BLEServiceManager instance = null;

    /**
     * Set in onServiceConnected. It is cleared to null by onServiceDisconnected and by
     * closeBleConnection, and null means no service is held.
     */
    private BluetoothLeService bleService;

    /**
     * One receiver object for the manager's lifetime. It is registered on each service connection
     * and unregistered both on service disconnect and in disconnect, each time inside a try/catch.
     */
    private final BLEPTTEventReceiver pttReceiver = new BLEPTTEventReceiver();

    private static final String TAG = "com.fenmezo.ble.BLEServiceManager";

    /**
     * Only stored and returned here; no code in this class reads it.
     */
    private boolean floorAcquired = false;

    /**
     * Takes bleService.connect's result in onServiceConnected and is reset by disconnect.
     * onServiceDisconnected leaves it unchanged.
     */
    private boolean connected = false;

    /**
     * When this is null, onServiceConnected skips the connect step. connectBondedDevices
     * overwrites it for each LE-only bonded device.
     */
    private String deviceAddress = null;

    /**
     * Becomes true once any bindService call returns true and is cleared only by disconnect.
     * disconnect clears it before calling unbindService, so a failing unbind is not attempted
     * again.
     */
    private boolean serviceBound = false;

    /**
     * bindBleService and disconnect call methods on this directly, so it must be set before either
     * runs.
     */
    private Context context = null;

    private BLEServiceManager() {
    }

    public static BLEServiceManager getInstance() {
        if (instance == null) {
            instance = new BLEServiceManager();
        }

        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public void setDeviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    /**
     * Sends the bare action, with no extras, through PocBroadcastUtils. connectBondedDevices
     * relies on it to reach bleReceiver, which must already be registered.
     */
    public void broadcastIntent(String intentAction) {
        AppLogger.logDebugFormat(TAG, "Broadcasting intent after device discovered ");
        final Intent intent = new Intent(intentAction);

        PocBroadcastUtils.sendBroadcast(context, intent);
        AppLogger.logDebugFormat(TAG, "Broadcasted intent after device discovered ");
    }
    
    /**
     * On a discovery broadcast, bindBleService runs once, and again if the first call returned
     * false. The log in the else branch calls it once more. A call sleeps one second only when
     * the receiving thread is not the main thread.
     */
    private final BroadcastReceiver bleReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // Any other action is ignored.
            if("nl.ixvoza.ptt.action.ble_device_discovered".equals(action)){

                if(!bindBleService()) {
                    AppLogger.logDebugFormat(TAG, "BLE service binding  ");
                    boolean  lBEServiceBind = bindBleService();
                    AppLogger.logDebugFormat(TAG, "BLE service binded = " + lBEServiceBind);
                }else{
                    AppLogger.logDebugFormat(TAG, "BLE service binded = " + bindBleService());
                }

            }
        }
    };
    
    public final ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {

            // The cast expects the binder that BluetoothLeService hands back. bindBleService's
            // explicit intent targets that service.
            bleService = ((BluetoothLeService.LocalBinder) service).getService();
            // A failed initialize is only logged. Receiver registration and the connect attempt
            // still run.
            if (!bleService.initialize()) {
                Log.e(TAG, "Unable to initialize Bluetooth");
            }

            // Registered every time the service connects, with the filter from getPttIntentFilter.
            PocBroadcastUtils.registerReceiver(context, pttReceiver, getPttIntentFilter());

            if (getDeviceAddress() != null) {
                AppLogger.logDebugFormat(TAG, "..onServiceConnected Called...");
                // isConnected reports this request's result.
                boolean result = bleService.connect(getDeviceAddress());
                connected = result;
                AppLogger.logDebugFormat(TAG, "Connect request result=" + result);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // The reference is cleared before unregistering, so it is gone even if unregistering
            // throws.
            bleService = null;
            try {
                AppLogger.logDebugFormat(TAG, "Service Disonnected...");
                PocBroadcastUtils.unregisterReceiver(context, pttReceiver);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    /**
     * Returns bindService's result. Calls off the main thread block the caller for 1 s after the
     * bind request.
     * If interrupted, the status already obtained is returned.
     */
    private boolean bindBleService() {
        boolean lStatus = false;
        try {
            final Intent gattServiceIntent = new Intent(context, BluetoothLeService.class);
            lStatus = context.bindService(gattServiceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
            // OR-ing keeps the flag true once any bind has succeeded, even if a later call fails.
            serviceBound = serviceBound || lStatus;
            if (Looper.myLooper() != Looper.getMainLooper()) {
                Thread.sleep(1000);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return lStatus;
    }

    /**
     * connected is cleared first. Each teardown step has its own try/catch or swallows its own
     * errors, so a failure in one step does not skip the steps after it.
     */
    public void disconnect() throws Exception {
        connected = false;
        try {
            closeBleConnection();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        unregisterBleReceiver();

        try {
            // sendBroadcastSync runs local receivers before returning, so they have handled the
            // disconnect action before pttReceiver is unregistered.
            LocalBroadcastManager.getInstance(context).sendBroadcastSync(new Intent("nl.ixvoza.ptt.action.ble_ptt_disconnected"));
            PocBroadcastUtils.unregisterReceiver(context, pttReceiver);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        
        try {
            context.stopService(new Intent(context, BluetoothLeService.class));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            // unbindService is called only when an earlier bind reported true.
            if (serviceBound) {
                serviceBound = false;
                context.unbindService(serviceConnection);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void connectBondedDevices() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            final BluetoothAdapter lBTAdapter = BluetoothAdapter.getDefaultAdapter();

            // Runs only on API 18 or later. Every bonded LE-only device is handled; with several,
            // the last one's name and address are kept. The discovery receiver is registered once,
            // after the loop, when such a device was found.
            Set<BluetoothDevice> lDevices = lBTAdapter.getBondedDevices();
            boolean lFound = false;
            for (BluetoothDevice lDevice : lDevices) {
                if (lDevice != null && lDevice.getType() == BluetoothDevice.DEVICE_TYPE_LE) {

                    AppLogger.logDebugFormat(TAG, "After Login Success connected BLE device name = " + lDevice.getName());
                    GlobalSettingsAgent.connectedBtName = lDevice.getName();
                    setDeviceAddress(lDevice.getAddress());
                    lFound = true;
                }
            }
            if (lFound) {
                registerBleReceiver();
                // Sent only after registerBleReceiver, so bleReceiver is in place to start binding
                // when the action arrives.
                broadcastIntent("nl.ixvoza.ptt.action.ble_device_discovered");
            }
        }
    }

    /**
     * Any exception from unregistering is logged and swallowed, so disconnect goes on with its
     * remaining steps.
     */
    public void unregisterBleReceiver() {
        try {
            PocBroadcastUtils.unregisterReceiver(context, bleReceiver);
        } catch (Exception ex) {
            AppLogger.logDebugFormat(TAG, "Exception thrown while unregistering GATT receiver ex= " + ex.toString());
        }
    }

    /**
     * Does nothing when no service is held. Otherwise errors from close are printed, and the
     * reference is dropped either way.
     */
    public void closeBleConnection() {
        if (bleService != null) {
            try {
                bleService.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            bleService = null;
        }

    }
    
    /**
     * These are the actions pttReceiver is registered for once the service connects.
     */
    private static IntentFilter getPttIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("nl.ixvoza.ptt.action.ble_ptt_connected");
        intentFilter.addAction("nl.ixvoza.ptt.action.ble_ptt_disconnected");
        intentFilter.addAction("nl.ixvoza.ptt.action.ble_ptt_button");
        return intentFilter;
    }

    /**
     * The single action bleReceiver reacts to; connectBondedDevices broadcasts it.
     */
    private static IntentFilter getDiscoveryIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("nl.ixvoza.ptt.action.ble_device_discovered");
        return intentFilter;
    }

    public void registerBleReceiver() {
        PocBroadcastUtils.registerReceiver(context, bleReceiver, getDiscoveryIntentFilter());
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isFloorAcquired() {
        return floorAcquired;
    }

    public void setFloorAcquired(boolean floorAcquired) {
        this.floorAcquired = floorAcquired;
    }

}
