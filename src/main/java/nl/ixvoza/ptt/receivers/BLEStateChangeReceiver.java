/*
 * Responds to Bluetooth adapter state changes for intents that DeviceSpecificConfiguration accepts
 * as BLE, on Android 4.3 (JELLY_BEAN_MR2) and later. When the adapter turns off, it releases a
 * held PTT floor through the JavaScript bridge, passing whether the screen counts as locked, and
 * then disconnects the BLE manager. When it turns on and the manager is not connected, an LE
 * device found in the intent is stored, its receiver registered and a discovery broadcast sent.
 * Other states are ignored.
 */
package nl.ixvoza.ptt.receivers;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import obfuscated.GlobalSettingsAgent;
import obfuscated.BLEServiceManager;
import obfuscated.PocMisc;
import obfuscated.DeviceSpecificConfiguration;
import obfuscated.JsBridge;
import obfuscated.KeyguardState;
import obfuscated.AppLogger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BLEStateChangeReceiver extends BroadcastReceiver {

    @Override
	public void onReceive(Context aContext, Intent intent) {
		// BLE APIs exist only from API 18; on older versions the broadcast is ignored.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
		AppLogger.logDebugFormat( "nl.ixvoza.ptt.receivers.BLEStateChangeReceiver","onReceive()");
		String action = intent.getAction();
		if (action == null) {
			AppLogger.logDebugFormat( "nl.ixvoza.ptt.receivers.BLEStateChangeReceiver", "action is null...returned" );
			return;
		} else {
			AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.BLEStateChangeReceiver","onReceive() Action =" + action);

			// Any action other than ACTION_STATE_CHANGED passes through with no effect.
			if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
				if (!DeviceSpecificConfiguration.isBleDevice(intent)) {
					AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.BLEStateChangeReceiver", "intent is not from BLE device...returned");
					return;
				} else {
					// The value is -1 when the extra is missing, which matches neither case below.
					final int lStates = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
					KeyguardState.getInstance().setContext(aContext);
                	boolean mDeviceLockState = KeyguardState.getInstance().isDeviceLocked();
                	boolean mLockScreenState;
                    // The screen is treated as locked whenever IS_SCREEN_DISPLAY_OFF (screen off) is set,
                    // whatever the keyguard says.
                    if (mDeviceLockState || GlobalSettingsAgent.IS_SCREEN_DISPLAY_OFF) {
                		mLockScreenState = true;
					}
					else{
						mLockScreenState = false;
                	}
                	// The lock state computed above is used only for the floor release in
                	// STATE_OFF.
                	AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.BLEStateChangeReceiver", "onReceive() LOCKSCreenState ="+mLockScreenState+ " State ="+lStates);                	switch (lStates) {
                	
                	case BluetoothAdapter.STATE_OFF:
                		AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.BLEStateChangeReceiver", "onReceive() in state off");
                		// The floor release is sent only during an active call with the floor
                		// held, and the floor flag is then cleared.
                		if(PocMisc.getInstance().getActiveCall()&& BLEServiceManager.getInstance().isFloorAcquired())
                		{ 
                			sendPttKeyReleased(mLockScreenState);
                			AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.BLEStateChangeReceiver","onReceive() Called Js to release the floor");
                			BLEServiceManager.getInstance().setFloorAcquired(false);
                		}
                		// Disconnect runs on every STATE_OFF, whether or not the floor was held;
                		// an exception is logged and printed, not rethrown.
                		try{
                			BLEServiceManager.getInstance().disconnect();
                			AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.BLEStateChangeReceiver","onReceive() All BLE resources are closed");
                		}
                		catch (Exception e) {
                			AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.BLEStateChangeReceiver","onReceive() Exception trown while closing resources Ex="+e.toString());
                			e.printStackTrace();
                		}
                		break;

                	case BluetoothAdapter.STATE_ON:
                		BluetoothDevice pairedDevice;
                		AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.BLEStateChangeReceiver", "onReceive() in state on");
                		// Skipped when already connected, so an existing connection is not
                		// replaced.
                		if(!BLEServiceManager.getInstance().isConnected())
                		{
                    		pairedDevice = (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    		AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.BLEStateChangeReceiver","onReceive() pairedDevice ="+pairedDevice);
                    		// Only a non-null device of type DEVICE_TYPE_LE is taken; classic and
                    		// dual-mode devices are ignored.
                    		if(pairedDevice != null && pairedDevice.getType() == BluetoothDevice.DEVICE_TYPE_LE)
                    		{
        						AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.BLEStateChangeReceiver","onReceive() paired LE Device name ="+pairedDevice.getName()+" Address ="+pairedDevice.getAddress());
        						BLEServiceManager.getInstance().setDeviceAddress(pairedDevice.getAddress());
        						BLEServiceManager.getInstance().registerBleReceiver();
        						BLEServiceManager.getInstance().broadcastIntent("nl.ixvoza.ptt.action.ble_device_discovered");
        						AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.BLEStateChangeReceiver","onReceive() BLE dev ice discovered and broadcasted...");
                    		}
                		}
                		break;
                	}
				}
			}
		}
		}
	}
	/*
		 * send message to call the js method with parameter to pttkeyRelease
		 */
	private void sendPttKeyReleased(boolean aLockstate) {		
			// Builds a one-element array such as [{"accessoryType":4,"isPhoneScreenLocked":true}].
			// Its string form is concatenated into "javascript: PlatformSpec.pttKeyReleased(...)"
			// and handed to JsBridge.
			JSONArray jsonArray = null;
			try {
				jsonArray = new JSONArray();
				JSONObject json = new JSONObject();
				json.put("accessoryType", 4);
				json.put("isPhoneScreenLocked",aLockstate);
				jsonArray.put(json);
				AppLogger.logDebugFormat( "nl.ixvoza.ptt.receivers.BLEStateChangeReceiver"," JSON array data = "+jsonArray);

			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			JsBridge.getInstance().callJsFunction(
					"javascript: PlatformSpec.pttKeyReleased" +"("+ jsonArray
							+ ")");
		}
	}
