/*
 * Maps Bluetooth system broadcasts to connection events on the BtRfcommManager singleton and
 * announces lost connections to the app. Intents that DeviceSpecificConfiguration reports as BLE
 * are ignored. With subscription enabled, only adapter on/off changes count. Otherwise ACL connect
 * and disconnect also count. Off or disconnect calls receiveEvent(2, "", 0) and broadcasts the
 * accessory state change with the triggering action name, while on or connect calls
 * receiveEvent(2, "", 1).
 */
package com.fenmezo.kap.accessory;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import obfuscated.BtRfcommManager;
import obfuscated.KapBluetoothServer;
import obfuscated.DeviceSpecificConfiguration;
import obfuscated.GlobalSettingsAgent;
import obfuscated.AppLogger;
import obfuscated.PocBroadcastUtils;

public class BtDeviceConnectionStateReceiver extends BroadcastReceiver {
	private static final String PTT_ACTION_ACCESSORY_STATE_CHANGE = "nl.ixvoza.ptt.action.bt_accessory_state_change";
	private static final String PTT_EXTRA_KEY_ACCESSORY_STATE = "nl.ixvoza.ptt.extra.bt_accessary_state_key";
	private static final String tag = "com.fenmezo.kap.accessory.BtDeviceConnectionStateReceiver";

	public BtDeviceConnectionStateReceiver() {
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Runs before every check, so it is called for every broadcast, including null and BLE
		// ones. Its return value is not kept.
		KapBluetoothServer.getInstance(context.getApplicationContext());

		final String action = intent.getAction();
		if (action == null) {
			AppLogger.logDebugFormat(tag, "--------------BT action received: NULL-----------");
		} else if (DeviceSpecificConfiguration.isBleDevice(intent)) {
			AppLogger.logDebugFormat(tag, "--------------BTLE action received: returned-----------");
		} else {
			AppLogger.logDebugFormat(tag, "--------------BT action received: " + action + "-----------");
			if (GlobalSettingsAgent.isSubscriptionEnabled()) {
				if (action.equalsIgnoreCase(BluetoothAdapter.ACTION_STATE_CHANGED)) {
					// A missing EXTRA_STATE defaults to STATE_OFF, so it is treated as the adapter
					// turning off. Transitional states match neither test below and do nothing.
					final int BTState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
					if (BTState == BluetoothAdapter.STATE_OFF ) {
						BtRfcommManager.getInstance().receiveEvent(2, "", 0);
						Intent accessoryIntent = new Intent(PTT_ACTION_ACCESSORY_STATE_CHANGE);
						accessoryIntent.putExtra(PTT_EXTRA_KEY_ACCESSORY_STATE, action.toString());
						PocBroadcastUtils.sendBroadcast(context,accessoryIntent);
					}
					if (BTState == BluetoothAdapter.STATE_ON) {
						BtRfcommManager.getInstance().receiveEvent(2, "", 1);
					}
				}
			} else {
				// ACL events are matched only in this branch, so with subscription enabled they
				// are ignored.
				if (action.equalsIgnoreCase(BluetoothDevice.ACTION_ACL_DISCONNECTED)) {
					BtRfcommManager.getInstance().receiveEvent(2, "", 0);
					Intent accessoryIntent = new Intent(PTT_ACTION_ACCESSORY_STATE_CHANGE);
					accessoryIntent.putExtra(PTT_EXTRA_KEY_ACCESSORY_STATE, action.toString());
					PocBroadcastUtils.sendBroadcast(context, accessoryIntent);
				} else if (action.equalsIgnoreCase(BluetoothDevice.ACTION_ACL_CONNECTED)) {
					BtRfcommManager.getInstance().receiveEvent(2, "", 1);
				} else if (action.equalsIgnoreCase(BluetoothAdapter.ACTION_STATE_CHANGED)) {
					final int BTState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
					if (BTState == BluetoothAdapter.STATE_OFF) {
						BtRfcommManager.getInstance().receiveEvent(2, "", 0);
						Intent accessoryIntent = new Intent(PTT_ACTION_ACCESSORY_STATE_CHANGE);
						accessoryIntent.putExtra(PTT_EXTRA_KEY_ACCESSORY_STATE, action.toString());
						// Only this path adds EXTRA_STATE to the outgoing intent. The other two
						// state-change broadcasts carry just the action name.
						accessoryIntent.putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
						PocBroadcastUtils.sendBroadcast(context, accessoryIntent);
					}
				}
			}
		}
	}
}
