/*
 * Forwards "kod.accessory" broadcasts to AccessoryIntentService, copying only the "kodevent"
 * string. Every other action is logged and dropped.
 */
package com.fenmezo.kap.accessory;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import obfuscated.AppLogger;

public class AccessoryEventsReceiver extends BroadcastReceiver {

	private final String tag = "com.fenmezo.kap.accessory.AccessoryEventsReceiver";

	public AccessoryEventsReceiver() {
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		if (intent != null) {

			String action = intent.getAction();
			if (action != null) {

				AppLogger.logDebugFormat(tag, "------action------" + action);

				if (action.equals("kod.accessory")) {
					Intent mIntent = new Intent(context, AccessoryIntentService.class);
					// The action must be set because AccessoryIntentService ignores any intent
					// whose action is not "kod.accessory".
					mIntent.setAction("kod.accessory");
					mIntent.putExtra("kodevent", intent.getStringExtra("kodevent"));
					context.startService(mIntent);
				}
			}
		}
	}
}
