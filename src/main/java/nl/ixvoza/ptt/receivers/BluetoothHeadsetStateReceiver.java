/*
 * Tracks whether a Bluetooth headset is connected and passes each change on. Every change sets
 * DataConnectionControl's connected flag, then calls SpeakerController.onHeadsetStateChanged, then
 * notifies the static listener if one is set. Connect reaches the listener only while
 * GlobalSettingsAgent reports registered; disconnect reaches it whenever a listener is set. Which
 * broadcasts count depends on the device model. Models outside a fixed list use only the standard
 * headset connection-state action. Listed models go through a chain of BLE check, ACL link events,
 * the same headset action and, for some models, the adapter turning off.
 */
package nl.ixvoza.ptt.receivers;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import obfuscated.SpeakerController;
import obfuscated.DeviceSpecificConfiguration;
import obfuscated.DataConnectionControl;
import obfuscated.BluetoothHeadsetState;
import obfuscated.BluetoothHeadsetListener;
import obfuscated.GlobalSettingsAgent;
import obfuscated.AppLogger;

public class BluetoothHeadsetStateReceiver extends BroadcastReceiver  {

	/**
	 * One listener shared by every receiver instance; null means changes are tracked but nobody is
	 * notified.
	 */
	private static BluetoothHeadsetListener bluetoothObserver = null;

	public static void clearBluetoothObserver() {
		if (bluetoothObserver != null) {
			bluetoothObserver = null;
		}
	}
	
	/**
	 * Replaces any previous listener; only one is held at a time.
	 */
	public static void setBluetoothObserver(
			BluetoothHeadsetListener mBluetoothObserver) {
		bluetoothObserver = mBluetoothObserver;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		try{
			String intentAction = intent.getAction();
			
			AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.BluetoothHeadsetStateReceiver","----- onReceive() >> action: "+intentAction+"-----", new Object[0]);
			 
			// A null action returns before any model check.
			if(intentAction == null ) return; 
	
			// The branch is taken when the model contains none of these seven strings; listed
			// models skip the standard handling and fall to the else-if chain below.
			if(!DeviceSpecificConfiguration.getModel().contains("E6820") && !DeviceSpecificConfiguration.getModel().contains("E6810")
					&& !DeviceSpecificConfiguration.getModel().contains("Nexus 6") && !DeviceSpecificConfiguration.getModel().contains("XT1585")
					&& !DeviceSpecificConfiguration.getModel().contains("K88") && !DeviceSpecificConfiguration.getModel().contains("RG720")
					&& !DeviceSpecificConfiguration.getModel().contains("MotoE2(4G-LTE)")) {

				if(intentAction.equals(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)) {
					// A missing state extra defaults to disconnected, so such a broadcast is
					// handled as a disconnect.
					int lExtra = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE,BluetoothHeadset.STATE_DISCONNECTED);
				
				   // Connecting and disconnecting are only logged; the flag changes only on the
				   // final connected or disconnected state.
				   if(lExtra == BluetoothHeadset.STATE_CONNECTING) {
						AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.BluetoothHeadsetStateReceiver","----- onReceive() >> BT STATE CONNECTING-----", new Object[0]);
				   }
				   else if(lExtra == BluetoothHeadset.STATE_CONNECTED) { 
						AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.BluetoothHeadsetStateReceiver","----- onReceive() >> BT STATE CONNECTED-----", new Object[0]);
						DataConnectionControl.getInstance().setBluetoothConnected(true);
						SpeakerController.getInstance().onHeadsetStateChanged();
						// A connect while not registered still updates the flag and the speaker
						// but is not passed to the listener.
						if(GlobalSettingsAgent.getInstance().isRegistered() && bluetoothObserver != null )
						  bluetoothObserver.onBluetoothHeadsetChanged(BluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_CONNECTED);
				   }
				   else if(lExtra == BluetoothHeadset.STATE_DISCONNECTING) {
						AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.BluetoothHeadsetStateReceiver","----- onReceive() >> BT STATE DISCONNECTING-----", new Object[0]);
				   }
				   else if(lExtra == BluetoothHeadset.STATE_DISCONNECTED) {
						AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.BluetoothHeadsetStateReceiver","----- onReceive() >> BT STATE DISCONNECTED-----", new Object[0]);
						DataConnectionControl.getInstance().setBluetoothConnected(false);
						SpeakerController.getInstance().onHeadsetStateChanged();
						// Disconnect has no registration check, so the listener hears it even when
						// not registered.
						if(bluetoothObserver != null )
						  bluetoothObserver.onBluetoothHeadsetChanged(BluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_DISCONNECTED);
				   }
				}
			}
			//BLE-handling
			else if(DeviceSpecificConfiguration.isBleDevice(intent) ) {
				// For listed models, intents that isBleDevice accepts stop here, before the ACL
				// and state checks, and change nothing.
				AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.BluetoothHeadsetStateReceiver","----- onReceive() BLE Type of device",new Object[0]);
			}
			else if(intentAction.equalsIgnoreCase("android.bluetooth.device.action.ACL_CONNECTED")) {
		
				// For listed models an ACL link coming up counts as a headset connect, handled
				// like the standard connected state.
				AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.BluetoothHeadsetStateReceiver","----- onReceive() ACTION_ACL_CONNECTED>> BT STATE CONNECTED-----", new Object[0]);
		           
				DataConnectionControl.getInstance().setBluetoothConnected(true);
				SpeakerController.getInstance().onHeadsetStateChanged();
				if(GlobalSettingsAgent.getInstance().isRegistered() && bluetoothObserver != null )
				   bluetoothObserver.onBluetoothHeadsetChanged(BluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_CONNECTED);
			   
			} else if(intentAction.equalsIgnoreCase("android.bluetooth.device.action.ACL_DISCONNECTED")) {
		
				AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.BluetoothHeadsetStateReceiver","----- onReceive() ACTION_ACL_DISCONNECTED >> BT STATE DISCONNECTED-----", new Object[0]);
				
				// An ACL link going down counts as a disconnect, notified without a registration
				// check.
				DataConnectionControl.getInstance().setBluetoothConnected(false);
				SpeakerController.getInstance().onHeadsetStateChanged();
				
				if(bluetoothObserver != null )
				   bluetoothObserver.onBluetoothHeadsetChanged(BluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_DISCONNECTED);
			}
			else if(intentAction.equalsIgnoreCase(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)) {
				// The standard action for listed models, compared ignoring case; a connecting
				// state matches no branch here and is dropped silently.
				int lExtra = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE,BluetoothHeadset.STATE_DISCONNECTED);
				AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.BluetoothHeadsetStateReceiver","----- onReceive() >> BT STATE -----"+lExtra, new Object[0]);
			
			   if(lExtra == BluetoothHeadset.STATE_DISCONNECTED) {
					AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.BluetoothHeadsetStateReceiver","----- onReceive() >> BT STATE DISCONNECTED-----", new Object[0]);
					DataConnectionControl.getInstance().setBluetoothConnected(false);
					SpeakerController.getInstance().onHeadsetStateChanged();
					if(bluetoothObserver != null )
					  bluetoothObserver.onBluetoothHeadsetChanged(BluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_DISCONNECTED);
			   }
			   else if(lExtra == BluetoothHeadset.STATE_CONNECTED) { 
					AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.BluetoothHeadsetStateReceiver","----- ACTION_CONNECTION_STATE_CHANGED  BT STATE CONNECTED-----", new Object[0]);
					DataConnectionControl.getInstance().setBluetoothConnected(true);
					SpeakerController.getInstance().onHeadsetStateChanged();
					if(GlobalSettingsAgent.getInstance().isRegistered() && bluetoothObserver != null )
					  bluetoothObserver.onBluetoothHeadsetChanged(BluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_CONNECTED);
			   }
			   else if(lExtra == BluetoothHeadset.STATE_DISCONNECTING) {
					AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.BluetoothHeadsetStateReceiver","----- onReceive() >> BT STATE DISCONNECTING-----", new Object[0]);
			   }
					
			   }
			else if (intentAction.equalsIgnoreCase(BluetoothAdapter.ACTION_STATE_CHANGED) && (DeviceSpecificConfiguration.getModel().contains("Nexus 6") 
							||DeviceSpecificConfiguration.getModel().contains("Nexus 5X") || DeviceSpecificConfiguration.getModel().contains("RG720") 
							|| DeviceSpecificConfiguration.getModel().contains("MotoE2(4G-LTE)"))) {
                        // Reached only when the model also matches this condition's strings; a
                        // missing extra defaults to STATE_OFF, and every state other than off is
                        // ignored.
                        int extraState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
                        if (extraState == BluetoothAdapter.STATE_OFF) {

		           			AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.BluetoothHeadsetStateReceiver","----- onReceive() >> BT STATE DISCONNECTED-----", new Object[0]);

        					// The adapter turning off is reported as a headset disconnect, in the
        					// same order as the other disconnects.
        					DataConnectionControl.getInstance().setBluetoothConnected(false);
        					SpeakerController.getInstance().onHeadsetStateChanged();
        					if(bluetoothObserver != null )
        					  bluetoothObserver.onBluetoothHeadsetChanged(BluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_DISCONNECTED);
        					  
                        }
				
			}
			
		}
		catch(Exception e){
			// Every exception is logged and swallowed, so onReceive always returns normally.
			AppLogger.logException( "nl.ixvoza.ptt.receivers.BluetoothHeadsetStateReceiver", e);
		}
	}
	
}
