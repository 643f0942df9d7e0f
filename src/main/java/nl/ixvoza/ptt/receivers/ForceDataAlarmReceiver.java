/*
 * Passes each broadcast it gets to ApiAgent.notifyForceDataAlarmElapsed without checking the
 * action. A failure is printed, its message is sent to the UI log, and it does not leave
 * onReceive.
 */
package nl.ixvoza.ptt.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import obfuscated.ApiAgent;
import obfuscated.AppLogger;

public class ForceDataAlarmReceiver extends BroadcastReceiver {

	String logTag = "nl.ixvoza.ptt.receivers.ForceDataAlarmReceiver";

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			AppLogger.logDebugFormat(logTag, "---- CdeHeartBeatAlarmReceiver onReceive entry ---", new Object[0]);
			ApiAgent.getInstance().notifyForceDataAlarmElapsed();
			AppLogger.logDebugFormat(logTag, "---- CdeHeartBeatAlarmReceiver onReceive exit ---", new Object[0]);
		} catch (Exception ex) {
			ex.printStackTrace();
			AppLogger.logUi(logTag, ex.getMessage());
		}
	}

}
