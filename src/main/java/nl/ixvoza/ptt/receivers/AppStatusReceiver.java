/*
 * Relaunches StartupActivity after the package is replaced by an update; every other action is
 * logged and ignored.
 */
package nl.ixvoza.ptt.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import nl.ixvoza.ptt.StartupActivity;

import obfuscated.AppLogger;

public class AppStatusReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {		
			AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.AppStatusReceiver", "Intent: " + intent.getAction());

			String action = intent.getAction();
			if (action.equals(Intent.ACTION_PACKAGE_REPLACED)) {
				Intent startActIntent = new Intent(context, StartupActivity.class);
				startActIntent.setAction(Intent.ACTION_MAIN);
				// NEW_TASK is required because the receiver's context is not an activity.
				startActIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
	            context.getApplicationContext().startActivity(startActIntent);
			}
		}
}
