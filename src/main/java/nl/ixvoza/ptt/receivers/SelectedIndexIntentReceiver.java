/*
 * Handles a PTT selected-index broadcast on one device model. It reads the selected index from the
 * intent extras and passes it, with the current flip state, to the web UI as a JSON argument to a
 * JavaScript call. It then brings StartupActivity to the front. The context of the latest
 * onReceive is kept in a field for launchStartupActivity, which falls back to the application
 * context when the field is null.
 */
package nl.ixvoza.ptt.receivers;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fenmezo.PocApplication;

import nl.ixvoza.ptt.StartupActivity;

import obfuscated.AppLogger;
import obfuscated.DeviceSpecificConfiguration;
import obfuscated.GlobalSettingsAgent;
import obfuscated.JsBridge;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectedIndexIntentReceiver extends BroadcastReceiver {
		Context context;
		@Override
		public void onReceive(Context context, Intent intent) {
			this.context = context;
			if(intent.getAction()!=null)
			{
				String action = intent.getAction();
				AppLogger.logDebugFormat("KyoceraSelectedIndexIntent", "..Action Received..." + action);
				// Both the action (case-insensitive) and a substring of the model name must match;
				// every other broadcast is ignored.
				if(action.equalsIgnoreCase("com.kyocera.intent.action.PTT_SELECTED_INDEX")
						&& DeviceSpecificConfiguration.getModel().contains("E4710"))
				{
					Bundle bundle = intent.getExtras();
					JSONObject obj = new JSONObject();
					try
					{
						// Bundle.getInt returns 0 when the extra is absent, so a missing index is
						// sent to the UI as 0.
						AppLogger.logDebugFormat("SelectedIndexIntent", "Selcted Index Received from Intent " + bundle.getInt("EXTRA_PTT_SELECTED_INDEX"));
						obj.put("flipState", GlobalSettingsAgent.isFlipOpened);
						obj.put("selectedIndex", bundle.getInt("EXTRA_PTT_SELECTED_INDEX"));
						// Example: with the flip open and index 3, the script passes a JSON object
						// holding flipState true and selectedIndex 3 to PlatformSpec.setFlipState.
						String uiCB = "javascript: PlatformSpec.setFlipState(" + obj + ")";
						
						JsBridge.getInstance().callJsFunction(uiCB);
						launchStartupActivity();
					}
					catch (JSONException e)
					{
						e.printStackTrace();
					}
				}
			}		
		}
		
		private void launchStartupActivity()
		{
			if(context == null)
			{
				context = PocApplication.appContext;
			}
			Intent startupActivityIntent = new Intent(context, StartupActivity.class);
			startupActivityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startupActivityIntent.setAction(Intent.ACTION_MAIN);
			// This setFlags replaces the flags set above, so the final flags are NEW_TASK plus
			// CLEAR_TOP. NEW_TASK is required to start an activity from a receiver context.
			startupActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			KeyguardManager kgMgr = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
			boolean showing = kgMgr.isKeyguardLocked();
			// flag_activity is passed to StartupActivity as 1 while the keyguard is locked and 21
			// otherwise.
			if(showing){
				startupActivityIntent.putExtra("flag_activity",1);
			}else{
				startupActivityIntent.putExtra("flag_activity",21);
			}
			context.startActivity(startupActivityIntent);
		}
}
