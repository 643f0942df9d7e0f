/*
 * Handles the single "playTone" action sent from the web UI. It reads an integer toneType from the
 * first object of the first nested argument array and turns it into one enable or disable call on
 * the DataConnectionControl singleton; type 1 may also show a toast. Success is reported as an OK
 * plugin result and true. Any other action, or any exception while parsing or dispatching, ends in
 * an ERROR result and false.
 */
package com.fenmezo.jsplugin;

import android.content.Context;

import nl.ixvoza.ptt.R;

import obfuscated.DataConnectionControl;
import obfuscated.ToastController;
import obfuscated.UIController;
import obfuscated.AppLogger;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.apache.cordova.PluginResult.Status;
import org.json.JSONArray;

public class MediaPlugin extends CordovaPlugin {

	private static final String TAG = "com.fenmezo.jsplugin.MediaPlugin";

	private static final String PLAY_TONE = "playTone";

	@Override     
	public boolean execute(String action, JSONArray data, CallbackContext callbackContext) {
		AppLogger.logDebugFormat(TAG, "----- MediaPlugin UI -> Platform -----");

		try {
			if (action.equals(PLAY_TONE)) { 

				if(data != null)
				{
					AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag,
							"CALLED PLAY_TONE Plugin");
					AppLogger.logDebugFormat(TAG, "PLAY_TONE Plugin called ");

					// Expects arguments shaped like [[{"toneType": n}]]. A missing array, object
					// or key throws a JSONException, which the catch below turns into an ERROR
					// result for the UI.
					int toneType = data.getJSONArray(0).getJSONObject(0).getInt("toneType");

					AppLogger.logDebugFormat(TAG, "PLAY_TONE toneType ::  "+toneType);

					// Types 0 and 2 make the same call. A value that matches no branch, such as 8,
					// changes nothing but still reaches the OK result below.
					if(toneType == 0)
					{
						DataConnectionControl.getInstance().enableDataForId(3L);
					}
					else if(toneType == 1)
					{
						// enable Data if not already loaded
						if(DataConnectionControl.getInstance().getActiveCount() == 0)
						{
							DataConnectionControl.getInstance().enableDataForId(2L);
						}

						// Foreground state is read only after the optional enable, and it only
						// decides whether the toast appears.
						boolean isForeground = DataConnectionControl.getInstance().isPocAppInForeground();


						// The toast shows only when the app is in the background.
						if(!isForeground)
						{
							// The success string is resolved through the context held by the UI
							// controller singleton.
							Context ctx = UIController.getInstance().getContext();
							String toastMsg = ctx.getString(R.string.str_activation_success);
							ToastController.getInstance().showToast(toastMsg);				
						}
					}
					else if(toneType == 2)
					{
						DataConnectionControl.getInstance().enableDataForId(3L);
					}
					else if(toneType == 3)
					{
						DataConnectionControl.getInstance().enableDataForId(6L);
					}
					else if(toneType == 4)
					{
						DataConnectionControl.getInstance().enableDataForId(7L);
					}
					else if(toneType == 5)
					{
						DataConnectionControl.getInstance().enableDataForId(8L);
					}
					else if(toneType == 6)
					{
						DataConnectionControl.getInstance().disableDataForType(20);
					}
					else if(toneType == 7)
					{
						DataConnectionControl.getInstance().disableDataForId(17L);
					}
					else if(toneType == 9017) 
					{
						DataConnectionControl.getInstance().enableDataForId(21L);
					}
				}

				AppLogger.logDebugFormat(TAG, "--------- PLAY_TONE toneType done returing control to UI --------");	
				
				// Also sent when data is null, because the null check only skips the dispatch.
				callbackContext.sendPluginResult(new PluginResult(Status.OK));
				return true;
			}

		}
		catch(Exception e){

			AppLogger.logDebugFormat(TAG, "Exception in MediaPlugin execute() : "+e);
		}

		// Reached for any action name other than "playTone" and after any exception caught above.
		callbackContext.sendPluginResult(new PluginResult(Status.ERROR));
		return false;		
	}

}
