/*
 * Sends three location alarm actions to ApiAgent: the update alarm to notifyLocationChanged, the
 * threshold alarm to notifyLocationThresholdAlarmElapsed, and the UI timer to
 * notifyUILocationTimerElapsed. Actions are compared ignoring case, and any other action does
 * nothing.
 */
package nl.ixvoza.ptt.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import obfuscated.ApiAgent;
import obfuscated.AppLogger;

public class LocationUpdateAlarmReceiver extends BroadcastReceiver  {

	@Override
	public void onReceive(Context context, Intent intent) {

		String action = intent.getAction();
		
		// The checks run in order and only the first match fires, so each broadcast triggers at
		// most one ApiAgent call.
		if(action.equalsIgnoreCase("location.update.alarm.receive")) {
			AppLogger.logDebugFormat("LocationUpdateAlarmReceiver", "---- LocationUpdateAlarmReceiver onReceive entry ---", new Object[0]);
			ApiAgent.getInstance().notifyLocationChanged();
			AppLogger.logDebugFormat("LocationUpdateAlarmReceiver", "---- LocationUpdateAlarmReceiver onReceive exit ---", new Object[0]);
		} else if (action.equalsIgnoreCase("location.update.alarm.threshold")) {
			AppLogger.logDebugFormat("LocationUpdateAlarmReceiver", "---- LocationUpdateAlarmReceiver ACTION_THRESHOLD_LOCATION_ALARM onReceive entry ---", new Object[0]);
			ApiAgent.getInstance().notifyLocationThresholdAlarmElapsed();
			AppLogger.logDebugFormat("LocationUpdateAlarmReceiver", "---- LocationUpdateAlarmReceiver ACTION_THRESHOLD_LOCATION_ALARM onReceive exit ---", new Object[0]);
		} else if (action.equalsIgnoreCase("ui.location.update.alarm.receive")) {
			AppLogger.logDebugFormat("LocationUpdateAlarmReceiver", "---- UI LocationUpdateAlarmReceiver onReceive entry ---", new Object[0]);
			ApiAgent.getInstance().notifyUILocationTimerElapsed();
			AppLogger.logDebugFormat("LocationUpdateAlarmReceiver", "---- UI LocationUpdateAlarmReceiver onReceive exit ---", new Object[0]);
		}
	}

}
