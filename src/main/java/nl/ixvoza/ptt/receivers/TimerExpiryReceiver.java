/*
 * Ends on-demand logging when a timer-expiry broadcast arrives with the on-demand logging marker.
 * onReceive checks the action and then the string extra, returning with a debug log at each
 * mismatch. On a match it stops the logging timer. If logging was still enabled, it also clears
 * the global flag, tells the web UI through a JavaScript callback and disables the logger in
 * AudioRouting.
 */
package nl.ixvoza.ptt.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import obfuscated.AudioRouting;
import obfuscated.AppLogger;
import obfuscated.GlobalSettingsAgent;
import obfuscated.JsBridge;
import obfuscated.OnDemandLoggingHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TimerExpiryReceiver extends BroadcastReceiver{

	/**
	 * BroadcastReceiver action constant.
	 */
	private final static String ACTION_TIMER_EXPIRED = "action.timer.expired";

	/**
	 * Extra data key: to get the value of the key in intent's "extras" field.
	 */
	private final static String EXTRA_TIMER_EXPIRED = "extra.timer.expired";

	/**
	 * Extra data value.
	 */
	private final static String EXTRA_DATA_ONDEMAND_LOGGING = "data.ondemand";

	/**
	 * Constructor.
	 */
	public TimerExpiryReceiver () {
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		try {
			String action = intent.getAction();
			if (action == null) {
				AppLogger.logDebugFormat(TimerExpiryReceiver.class.getName(), "----- onReceive() >> action is NULL; Aborting! -----");
				return;
			}

			// The action is compared exactly and case-sensitively against ACTION_TIMER_EXPIRED.
			if (action.equals(ACTION_TIMER_EXPIRED) == false) {
				AppLogger.logDebugFormat(TimerExpiryReceiver.class.getName(), "----- onReceive() >> action is not equal to ACTION_TIMER_EXPIRED; Aborting! -----");
				return;
			}

			String actionData = intent.getStringExtra(EXTRA_TIMER_EXPIRED);
			if (actionData == null) {
				AppLogger.logDebugFormat(TimerExpiryReceiver.class.getName(), "----- onReceive() >> action is NULL; Aborting! -----");
				return;
			}

			if (actionData.equals(EXTRA_DATA_ONDEMAND_LOGGING)) {

				AppLogger.logDebugFormat(TimerExpiryReceiver.class.getName(), "----- onReceive() >> Extra data = EXTRA_DATA_ONDEMAND_LOGGING; Timer expired! -----");

				// The timer is stopped whatever the flag holds, so an expiry that arrives after
				// logging was already turned off still clears the timer.
				OnDemandLoggingHandler.stopLoggingTimer();

				// Testing and clearing the flag first means a repeated expiry neither resends the
				// UI callback nor touches AudioRouting again.
				if (GlobalSettingsAgent.onDemandLoggingEnabled){
					GlobalSettingsAgent.onDemandLoggingEnabled = false;
					JSONArray data = null;
					try {
						// data is created before the object is added, so if the put throws, an
						// empty array is sent instead of null.
						data = new JSONArray();
						JSONObject dataObj = new JSONObject();
						dataObj.put("loggerenable", false);
						data.put(dataObj);
						
					} catch (JSONException e) {
						e.printStackTrace();
					}
					AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltUiTag, "CALLED updateLoggerStateCB");
					// Normally the script passes the one-element array with loggerenable false to
					// SecretMenuCB.updateLoggerStateCB; after a failed put it passes an empty
					// array.
					String uiCB = "javascript: SecretMenuCB.updateLoggerStateCB(" + data + ")";
					JsBridge.getInstance().callJsFunction(uiCB);
					AudioRouting.getInstance().setLoggerEnabled(false);
				}
			}
		} catch (Exception e) {
			// Catches any failure in the steps above, prints it and logs its message, so no
			// exception escapes onReceive.
			e.printStackTrace();
			AppLogger.logDebugFormat(TimerExpiryReceiver.class.getName(), "----- onReceive() >> Error! " + e.getMessage());
		}

	}
}
