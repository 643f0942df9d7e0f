/*
 * Connects alert-related actions from the web UI to native code. Each action name routes to one
 * branch, which parses the JSON arguments and calls ApiAgent, PocMisc, UIController,
 * ToastController or the StartupActivity obtained from DataConnectionControl. Query actions answer
 * with a boolean inside an OK result, and command actions answer with a plain OK. The missed-call
 * tone either plays at once, waits for a 50 ms CountDownTimer, or waits 900 ms on a new thread,
 * depending on the device model and a build flag. Unknown actions and exceptions that escape a
 * branch fall through to one ERROR result and false.
 */
package com.fenmezo.jsplugin;

import android.os.Build;
import android.os.CountDownTimer;

import nl.ixvoza.ptt.StartupActivity;

import obfuscated.ApiAgent;
import obfuscated.DataConnectionControl;
import obfuscated.ToastController;
import obfuscated.UIController;
import obfuscated.BuildFlags;
import obfuscated.AppLogger;
import obfuscated.PocMisc;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.apache.cordova.PluginResult.Status;
import org.json.JSONArray;
import org.json.JSONObject;

public class PoCAlertPlugin extends CordovaPlugin {
	private static final String TAG = "com.fenmezo.jsplugin.PoCAlertPlugin";
	
	private static final String PLAY_ALERT_TONE = "PlayAlertTone";
	private static final String SET_ALERT_TONE_PLAYED = "SetAlertTonePlayed";
	private static final String IS_ALERT_TONE_PLAYED = "isAlertTonePlayed";
	private static final String IS_GSM_CALL_ACTIVE = "isGsmCallActive";
	private static final String RESET_TONE_PLAY = "resetTonePlay";
	private static final String ALERT_DISMISSED = "alertDismissed";
    private static final String DISPLAY_TOAST_MSG = "displayToastMsg";
    //PTX Alert
    private static final String PTX_ALERT_DISMISSED = "PTXAlertDismissed";
	
	/**
	 * Integer codes the UI passes as the first argument of PlayAlertTone. Only these two values
	 * are recognised.
	 */
	private static final int ALERT_TYPE_IPA = 1;	
	private static final int ALERT_TYPE_MISSCALL = 3;	
	
    /**
     * One-shot timer whose interval equals its 50 ms duration, so onTick has nothing to do. The
     * missed alert tone is played from onFinish. The timer is created with the plugin instance and
     * reused on every start.
     */
    private final CountDownTimer mPlayTone = new CountDownTimer(50,50) {
        @Override
        public void onTick(long millisUntilFinished) {
        }
        @Override
        public void onFinish() {
			AppLogger.logDebugFormat(TAG, "mPlayTone --------- onFinish ---------");
			UIController.getInstance().playMissedAlertTone();
		}
   };

	@Override     
	public boolean execute(String action, JSONArray data, CallbackContext callbackContext) {
		try {
			// This only logs the raw argument array. A null array still passes on to the action
			// branches, and each branch deals with it in its own way.
			if(data != null){	
				AppLogger.logDebugFormat(TAG, "PoCAlertPlugin UI -> Platform JSON = "+data.toString());
			}	    		

			if (action.equals(RESET_TONE_PLAY))
			{	
				AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag,
						"CALLED RESET_TONE_PLAY Plugin");
				AppLogger.logDebugFormat(TAG, "RESET_TONE_PLAY Plugin");
				ApiAgent.resetTonePlay();
				return true;
			}
			else if (action.equals(PTX_ALERT_DISMISSED))
			{
				// Both flags arrive as strings. Boolean.parseBoolean gives true only for "true",
				// ignoring case, so values such as "yes" or "1" become false.
				String tone = null, lock = null;
				if(data!=null)
				{
					JSONArray params = null;
					// If the first element is missing or is not an array, params stays null,
					// parsing is skipped and the action still answers OK.
					try
					{
						params = data.getJSONArray(0);
					}
					catch (Exception e)
					{
					}

					if(params != null)
					{
						// getString throws if "tone" or "lock" is missing. That exception escapes
						// to the outer catch, and the UI gets ERROR instead of OK.
						JSONObject object = params.getJSONObject(0);
						tone = object.getString("tone");
						lock = object.getString("lock");
						boolean isTone = Boolean.parseBoolean(tone);
						boolean isLock = Boolean.parseBoolean(lock);
						// The cast requires the app context from DataConnectionControl to be the
						// StartupActivity. A ClassCastException or a failure inside the handler is
						// only logged, so the UI still gets OK.
						try
						{
							((StartupActivity)DataConnectionControl.getInstance().getAppContext()).handleAlertClosed(isTone, isLock);
						}
						catch(Exception e)
						{
							AppLogger.logDebugFormat(TAG, "---"+e.getMessage());
						}
						AppLogger.logDebugFormat(TAG, "----------PTX_ALERT_DISMISSED isTone---" + isTone + "isLock:" + isLock);
					}
				}
				callbackContext.sendPluginResult(new PluginResult(Status.OK));
				return true;
			}
			else if (action.equals(ALERT_DISMISSED)) 
			{	
				// Both flags default to false, so the activity is still notified with (false,
				// false) when data or params are missing.
				boolean isCall = false, isDismiss=false;
				AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag,
						"CALLED ALERT_DISMISSED Plugin");
				AppLogger.logDebugFormat(TAG, "ALERT_DISMISSED Plugin");
				if(data != null){

					JSONArray params = null;
					try
					{
						params = data.getJSONArray(0);
					}
					catch (Exception e)
					{
					}

					if(params != null)
					{
						JSONObject object = params.getJSONObject(0);
						String call = object.getString("call");
						isCall = Boolean.parseBoolean(call);	
						if(BuildFlags.dismissDetailEnabled)
						{
							// When the alert led to a call, dismiss is forced to "false" and the
							// "dismiss" key is never read, so it may be absent in that case. With
							// the build flag off, isDismiss stays false.
							String dismiss = isCall ? "false" : object.getString("dismiss");
							AppLogger.logDebugFormat(TAG, "----------ALERT_DISMISSED isDismiss---" + isDismiss);
							isDismiss = Boolean.parseBoolean(dismiss);
						}
						AppLogger.logDebugFormat(TAG, "----------ALERT_DISMISSED isCall---"+isCall);	
					}
				}	
				// notify the activity that the alert was dismissed
				try
				{
					((StartupActivity)DataConnectionControl.getInstance().getAppContext()).onAlertDialogRemoved(isCall, isDismiss);
				}
				catch(Exception e)
				{
					AppLogger.logDebugFormat(TAG, "---"+e.getMessage());
				}				
				callbackContext.sendPluginResult(new PluginResult(Status.OK));
				return true; 	
			}
			else if (action.equals(SET_ALERT_TONE_PLAYED))
			{
				AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag,
						"CALLED SET_ALERT_TONE_PLAYED Plugin");
				AppLogger.logDebugFormat(TAG, "SET_ALERT_TONE_PLAYED Plugin");
				if(data != null){			
					// Expects a bare boolean as the first element, e.g. [true]. A missing or
					// non-boolean value throws and ends in ERROR.
					PocMisc.getInstance().setAlertTonePlayed(data.getBoolean(0));
				}
				else
				{
					callbackContext.sendPluginResult(new PluginResult(Status.ERROR));
					return false;
				}	
				callbackContext.sendPluginResult(new PluginResult(Status.OK));
				return true;
			}
			else if (action.equals(PLAY_ALERT_TONE))
			{
				AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag,
						"CALLED PLAY_ALERT_TONE Plugin");
				AppLogger.logDebugFormat(TAG, "PLAY_ALERT_TONE Plugin data.getInt(0) :: "+data.getInt(0));
				if(data != null){	
					// The tone is suppressed while an app call is active, the device is on a GSM
					// call, or PTX audio recording has started. The UI still receives OK in that
					// case.
					boolean isOnCall = PocMisc.getInstance().getActiveCall() ||
						PocMisc.getInstance().isDeviceOnGsmCall() ||
						PocMisc.getInstance().isPtxAudioRecordingStarted();
					if (!isOnCall)
					{
						// The first argument is a plain integer. For example, [3] plays the
						// missed-call tone, while [2] is only logged as no match and still answers
						// OK.
						int type = data.getInt(0);
						if(type == ALERT_TYPE_IPA)
						{
							AppLogger.logDebugFormat(TAG, "PLAY_ALERT_TONE Type :: "+ALERT_TYPE_IPA);
							UIController.getInstance().playIPAAlertTone();
						}
						else if(type == ALERT_TYPE_MISSCALL)
						{
							AppLogger.logDebugFormat(TAG, "PLAY_ALERT_TONE Type :: "+ALERT_TYPE_MISSCALL);
                            // Model checks use substring matching, so model names with extra
                            // prefixes or suffixes also match.
                            if(Build.MODEL.contains("XP7700"))
                            {
                                mPlayTone.start();
                            } 
							else if (BuildFlags.samsungToneDelayEnabled &&
                              (Build.MODEL.contains("SM-G900V") || Build.MODEL.contains("SM-G900A")))
                            {
                                // The 900 ms sleep runs on its own thread so the plugin call
                                // returns OK at once. If the sleep is interrupted, the stack trace
                                // is printed and the tone plays immediately.
                                new Thread(new Runnable() {
                                    public void run() {
                                        Thread.currentThread().setName("Play Tone Thread");
                                        try {
                                            Thread.sleep(900);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                        UIController.getInstance().playMissedAlertTone();
                                    }
                                }).start();
                            }
							else
                            {
                                UIController.getInstance().playMissedAlertTone();
                            }
                        }
						else
						{
							AppLogger.logDebugFormat(TAG, "PLAY_ALERT_TONE NO Match found");
						}
					}
				}
				else
				{
					AppLogger.logDebugFormat(TAG, "PLAY_ALERT_TONE Data is NULL");
					callbackContext.sendPluginResult(new PluginResult(Status.ERROR));
					return false;
				}
				callbackContext.sendPluginResult(new PluginResult(Status.OK));
				return true;
			}
			else if (action.equals(IS_ALERT_TONE_PLAYED))
			{
				AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag,
						"CALLED IS_ALERT_TONE_PLAYED Plugin");
				AppLogger.logDebugFormat(TAG, "IS_ALERT_TONE_PLAYED Plugin");
				// Returns the flag last stored through SetAlertTonePlayed as the boolean payload
				// of the OK result.
				boolean isTonePlayed = PocMisc.getInstance().isAlertTonePlayed();
				callbackContext.sendPluginResult(new PluginResult(Status.OK,isTonePlayed));
				return true;
			}
			else if (action.equals(IS_GSM_CALL_ACTIVE))
			{
				AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag,
						"CALLED IS_GSM_CALL_ACTIVE Plugin");
				AppLogger.logDebugFormat(TAG, "IS_GSM_CALL_ACTIVE Plugin");
				// Same GSM call check used to suppress alert tones, returned to the UI as the
				// boolean payload.
				boolean isGsmCallActive = PocMisc.getInstance().isDeviceOnGsmCall();
				callbackContext.sendPluginResult(new PluginResult(Status.OK,isGsmCallActive));
				return true;
			}
			else if (action.equals(DISPLAY_TOAST_MSG)) 
            {	
                AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag,
                        "CALLED DISPLAY_TOAST_MSG Plugin");
                AppLogger.logDebugFormat(TAG, "DISPLAY_TOAST_MSG");
                String toastMsgStr = null;                    
                
                // Expects [[{"toastMsgStr": "..."}]]. A null or malformed argument throws here and
                // is caught below, so the UI gets ERROR and no toast is shown.
                JSONArray params = data.getJSONArray(0);
                JSONObject object = params.getJSONObject(0);
                toastMsgStr = object.getString("toastMsgStr");
                ToastController.getInstance().showToast(toastMsgStr);
                callbackContext.sendPluginResult(new PluginResult(Status.OK));
                return true;    
            }
				
		}
		catch(Exception e){

			AppLogger.logDebugFormat(TAG, "Exception in PoCAlertPlugin execute():"+e);		
		}

		// Reached for unknown actions and for any exception above.
		callbackContext.sendPluginResult(new PluginResult(Status.ERROR));
		return false;
	}
}
