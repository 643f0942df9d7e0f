/*
 * Logs the action of each broadcast it receives under this receiver's class-name tag and does
 * nothing else.
 */
package nl.ixvoza.ptt.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import obfuscated.AppLogger;

public class SpeedDialKeyBCReceiver extends BroadcastReceiver {
	 private final String ACTION_SPEED_DIAL_BC = "com.fenmezo.intent.action.speed_dial";
	 /**
	  * Tag under which AppLogger records this receiver's log line.
	  */
	 private final String BC_RECEIVER_NAME = "nl.ixvoza.ptt.receivers.SpeedDialKeyBCReceiver";
	 private final String ANDROID_SOS_ACTION = "android.intent.action.SOS_BUTTON";
	@Override
	public void onReceive(Context context, Intent intent) {
		AppLogger.logDebugFormat(BC_RECEIVER_NAME, "-------SpeedDialKeyBCReceiver onReceive---------"+intent.getAction());
	}
 
}
