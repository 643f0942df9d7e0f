/*
 * Receives a timer broadcast, reads its long "timer_id" extra and reports that value to the
 * ApiAgent singleton as an elapsed alarm timer. A null intent is only logged.
 */
package nl.ixvoza.ptt.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import obfuscated.ApiAgent;
import obfuscated.AppLogger;

public class AlarmReceiver extends BroadcastReceiver {

    private final String tag = "[AlarmReceiver]";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            AppLogger.logDebugFormat(tag, "Null Intent ");
        }
        else
        {
            String action = intent.getAction();
            // A missing extra yields 0, and that 0 is still passed on to ApiAgent.
            long endTime = intent.getLongExtra("timer_id", 0);
            AppLogger.logDebugFormat(tag, "Timer ID = "+endTime+"action = "+action);
            ApiAgent.getInstance().notifyOnAlarmTimerElapse(endTime);
            AppLogger.logDebugFormat(tag, "Exiting onReceive");
        }
    }
}
