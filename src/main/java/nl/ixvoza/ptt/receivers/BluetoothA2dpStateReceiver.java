/*
 * Keeps DataConnectionControl's Bluetooth-audio flag in step with A2DP broadcasts, from both the
 * connection-state action and the sink-state action. A connected state sets the flag true;
 * connecting and disconnected set it false. Disconnecting and any other state leave it unchanged.
 * Broadcasts with no device extra are ignored, and actions are compared ignoring case.
 */
package nl.ixvoza.ptt.receivers;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import obfuscated.DataConnectionControl;
import obfuscated.AppLogger;

public class BluetoothA2dpStateReceiver extends BroadcastReceiver {

	
	@Override
	public void onReceive(Context context, Intent intent) {

		String action = intent.getAction();
		BluetoothDevice sinkedDevice;
		
		// A null action returns here, before either branch compares it.
		if(intent.getAction() != null)
			AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.BluetoothStateReceiver", "-------------- Bluetooth A2DP ACTION_RECEIVED :"+action);
		else
			return;
			
		
			if (action.equalsIgnoreCase("android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED")) {
				 
				// A missing state extra defaults to 0, which the platform defines as disconnected,
				// so the flag is cleared.
				int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, 0);
				
				BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
				// Without a device extra the state is not applied at all.
				if (device != null) {
					AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.BluetoothStateReceiver", "--------- Bluetooth A2DP device :" + device.getName() + " address :" + device.getAddress());
			 
					switch (state) {
					
					case BluetoothA2dp.STATE_CONNECTED:
						AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.BluetoothStateReceiver", "------- Bluetooth A2DP state Connected");
					 	DataConnectionControl.getInstance().setBluetoothAudio(true);
					 	
						break;
					// A link that is still connecting counts as no Bluetooth audio until it
					// reports connected.
					case BluetoothA2dp.STATE_CONNECTING:
						AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.BluetoothStateReceiver", "------- Bluetooth A2DP state Connecting");
						DataConnectionControl.getInstance().setBluetoothAudio(false);

						break;
					case BluetoothA2dp.STATE_DISCONNECTED:
						AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.BluetoothStateReceiver", "------- Bluetooth A2DP state Disconnected");
						DataConnectionControl.getInstance().setBluetoothAudio(false);

						break;
					// Disconnecting changes nothing; the flag is cleared when the disconnected
					// state arrives.
					case BluetoothA2dp.STATE_DISCONNECTING:
						AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.BluetoothStateReceiver", "------- Bluetooth A2DP state Disconnecting");
						break;
					
					default:
						AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.BluetoothStateReceiver", "------- default case 1");
						break;
					}
				}
			}
			else if(action.equalsIgnoreCase("android.bluetooth.a2dp.action.SINK_STATE_CHANGED")) {
					
				    AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.BluetoothStateReceiver", "-------------- Bluetooth A2DP ACTION_RECEIVED :"+action);

					// Reused only in this branch; null means the broadcast is ignored.
					sinkedDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
					
					if (sinkedDevice != null) {
					           AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.BluetoothStateReceiver", "--------Bluetooth A2DP device sinked : " + sinkedDevice.getName() + " address :"+sinkedDevice.getAddress());
					           
					           // Extras exist here because the device extra was found; a missing
					           // sink state reads as 0, treated as disconnected.
					           int state = intent.getExtras().getInt("android.bluetooth.a2dp.extra.SINK_STATE");
							   AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.BluetoothStateReceiver", "------- Bluetooth A2DP  sink_state :" + state);
								
								// Sink states other than connected and disconnected leave the flag
								// as it was.
								if(state == BluetoothA2dp.STATE_CONNECTED) {
								AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.BluetoothStateReceiver", "------- Bluetooth A2DP state Connected");
								DataConnectionControl.getInstance().setBluetoothAudio(true);
							} else if (state == BluetoothA2dp.STATE_DISCONNECTED) {
								AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.BluetoothStateReceiver", "------- Bluetooth A2DP state Disconnected");
								DataConnectionControl.getInstance().setBluetoothAudio(false);
							}
					}
			}
			
			
	}
}
