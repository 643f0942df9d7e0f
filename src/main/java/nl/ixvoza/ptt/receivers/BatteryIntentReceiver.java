/*
 * Handles low and okay battery broadcasts once per transition, using the "battery_status" integer
 * in default shared preferences as the last-seen state (0 low, 1 okay, default 1). A broadcast
 * that repeats the stored state returns early. A new state is stored, ApiAgent is asked for the
 * battery status and, only while the UI state machine is suspended, an event with the matching
 * code 0 or 1 is sent. The receiver also gives ApiAgent this context when it has none yet.
 */
package nl.ixvoza.ptt.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import obfuscated.ApiAgent;
import obfuscated.AppLogger;
import obfuscated.UiEventStateMachine;

public class BatteryIntentReceiver extends BroadcastReceiver {

	
		@Override
		public void onReceive(Context context, Intent intent) {
			AppLogger.logDebugFormat("BatteryIntentReceiver","Intent: "+intent.getAction(), new Object[0]);
			
			//Set the context if it is not available yet.
			if(ApiAgent.getInstance().getContext() == null)
				ApiAgent.getInstance().setContext(context);
			
			if(intent.getAction() != null){
				if(intent.getAction().equals(Intent.ACTION_BATTERY_LOW)){
					AppLogger.logDebugFormat("BatteryIntentReceiver","ACTION_BATTERY_LOW received.", new Object[0]);
					if(context == null) return;
					
					try {
					    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
					    // The default of 1 treats a fresh install as okay: the first LOW is
					    // handled, the first OKAY is skipped.
					    int index = prefs.getInt("battery_status", 1);
					    if (index == 0) {
					    	AppLogger.logDebugFormat("BatteryIntentReceiver","BATTERY_STATUS_LOW already received. So not handling again", new Object[0]);
					    	return;
					    }
					    
					    SharedPreferences.Editor editor = prefs.edit();
					    editor.putInt("battery_status", 0);
					    // commit writes synchronously and returns whether it succeeded; the result
					    // is only logged, and processing continues either way.
					    boolean issuccess = editor.commit();
						AppLogger.logDebugFormat("BatteryIntentReceiver","------------- set battery_low preference() : -----------"+issuccess, new Object[0]);

					}catch (Exception e) {
						AppLogger.logDebugFormat("BatteryIntentReceiver","-------------Exception while setting battery_low preference : -----------", new Object[0]);
						e.printStackTrace();
					}
					
					ApiAgent.getInstance().getBatteryStatus();
					AppLogger.logDebugFormat("BatteryIntentReceiver","------- ACTION_BATTERY_LOW Event Received ", new Object[0]);
					if (UiEventStateMachine.getInstance().isSuspended()) {
						// 0L matches the stored low value and is sent only while suspended.
						ApiAgent.getInstance().sendBatteryStatusEvent(0L);
					}
				} else if(intent.getAction().equals(Intent.ACTION_BATTERY_OKAY)) {
					AppLogger.logDebugFormat("BatteryIntentReceiver","ACTION_BATTERY_OKAY received.", new Object[0]);
					if(context == null) return;
					
					try {
					    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
					    // Mirror of the low branch: a stored 1 means okay was already handled.
					    int index = prefs.getInt("battery_status", 1);
					    if (index == 1) {
					    	AppLogger.logDebugFormat("BatteryIntentReceiver","BATTERY_STATUS_OKAY already received. So not handling again", new Object[0]);
					    	return;
					    }
					    
					    SharedPreferences.Editor editor = prefs.edit();
					    editor.putInt("battery_status", 1);
					    boolean issuccess = editor.commit();
						AppLogger.logDebugFormat("BatteryIntentReceiver","------------- set battery_okay preference : -----------"+issuccess, new Object[0]);

					} catch (Exception e) {
						AppLogger.logDebugFormat("BatteryIntentReceiver","-------------Exception while setting battery_okay preference : -----------", new Object[0]);
						e.printStackTrace();
					}
					
					ApiAgent.getInstance().getBatteryStatus();
					AppLogger.logDebugFormat("BatteryIntentReceiver", "------- ACTION_BATTERY_OKAY Event Received",new Object[0]);
					if (UiEventStateMachine.getInstance().isSuspended()) {
						// 1L matches the stored okay value.
						ApiAgent.getInstance().sendBatteryStatusEvent(1L);
					}
				}
			}
		}
}
