/*
 * Turns vendor-specific Bluetooth headset events into push-to-talk and SOS actions. onReceive
 * reads a command string and an integer value from the event arguments. A "TALK" press starts
 * StartupActivity through launchAppInBackground when no call is active, the app is in the
 * background and the screen is unlocked. Otherwise the press, and every release, goes to the web
 * UI through handleCallFloor with the keyguard state from isDeviceLocked. An "SOS" command sends a
 * "poc.kap.action.ptt_end_call" broadcast through sendEventActionBroadcast when hard-key support
 * is on.
 */
package nl.ixvoza.ptt.receivers;

import android.app.KeyguardManager;
import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import nl.ixvoza.ptt.StartupActivity;

import obfuscated.DataConnectionControl;
import obfuscated.GlobalSettingsAgent;
import obfuscated.AppLogger;
import obfuscated.PocMisc;
import obfuscated.PocBroadcastUtils;
import obfuscated.SettingsMgr;
import obfuscated.UiEventStateMachine;
import obfuscated.JsBridge;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BTRSMKeyReceiver  extends BroadcastReceiver {

	/**
	 * Stays -1 unless something outside this file sets it; handleCallFloor sends -1 as an empty
	 * "index" string.
	 */
	int headsetIndex =-1;
 

	@Override
	public void onReceive(Context context, Intent intent) {
 
		
		String action = intent.getAction(); 

		// Any other broadcast action matches nothing below, so the receiver returns without
		// acting.
		boolean isPTTRSMKey = "android.bluetooth.headset.action.VENDOR_SPECIFIC_HEADSET_EVENT".equals(action);

		try {	 
			if (isPTTRSMKey) {
					Bundle bundle = intent.getExtras();
					// Element 0 must be the command String and element 1 an Integer; a missing
					// bundle, a shorter array or other types throw and end in the catch below.
					Object[] args = (Object[]) bundle.get(BluetoothHeadset.EXTRA_VENDOR_SPECIFIC_HEADSET_EVENT_ARGS);
					
					String command = (String)args[0];
					Integer value  = (Integer)args[1];
				
					AppLogger.logDebugFormat("BluetoothDKPTTReceiver", "-----------------BT RSM Event Name-------------" + command,new Object[0]);
					AppLogger.logDebugFormat("BluetoothDKPTTReceiver", "-----------------BT RSM Event Value-------------" + value,new Object[0]);

					if (command.equals("TALK")) {
				 
					// The lock state is read for both press and release, so both UI payloads carry
					// it.
					boolean isLock = isDeviceLocked(context);
					
					// Only 1 counts as a press; any other value, for example 0, goes to
					// handleCallFloor(false, isLock) as a release.
					if (value.intValue() == 1) { 

						boolean isForeGnd = DataConnectionControl.getInstance().isPocAppInForeground();
				
						// All three conditions must hold to launch the app; a locked screen with
						// the app in the background still gives handleCallFloor(true, true).
						if (!(PocMisc.getInstance().getActiveCall()) && !isForeGnd && !isLock) {
							launchAppInBackground(context);
							// The pressed flag is set even when launchAppInBackground starts no
							// activity because background-call mode and hard-key support are both
							// on.
							PocMisc.getInstance().setPttKeyPressed(true);
						} else {
							handleCallFloor(true, isLock);
						}
					}
					else {
						handleCallFloor(false, isLock); 
					}
				}
				else if (command.equals("SOS")) {
	
					// The SOS value is ignored; only the hard-key setting decides whether the
					// broadcast goes out.
					if(GlobalSettingsAgent.hardKeySupportEnabled) {
						   Intent sosIntent = new Intent();
						   sosIntent.setAction("poc.kap.action.ptt_end_call");
						   sendEventActionBroadcast(sosIntent);
					}
				}
			}
		
		} catch (Exception e) {
			// Exceptions are printed and swallowed, so a malformed event never escapes onReceive.
			e.printStackTrace();
		}
	}
	
	/**
	 * Sends the intent only when the app context is non-null, the intent is non-null, the network
	 * is up and the UI state machine reports state 2; a null context or intent is logged, and the
	 * other failures drop the intent silently.
	 */
	private void sendEventActionBroadcast(Intent intent) {
		try {
			// getAppContext() is cast to StartupActivity; a null or a different type throws and is
			// logged by message in the catch.
			if(((StartupActivity)DataConnectionControl.getInstance().getAppContext()).getApplicationContext() == null){
				AppLogger.logDebugFormat("BluetoothDKPTTReceiver", "-----sendEventActionBroadcast() >> Context is Null; Aborting! -----", new Object[0]);
				return;
			} else{						
				if(intent != null) {
					if((DataConnectionControl.getInstance().isNetworkUp()) && (UiEventStateMachine.getInstance().getState() == 2)) {
					    PocBroadcastUtils.sendBroadcast(((StartupActivity)DataConnectionControl.getInstance().getAppContext()).getApplicationContext(), intent);		
					}
				} else{
					AppLogger.logDebugFormat("BluetoothDKPTTReceiver", "----- sendEventActionBroadcast() >> Warning! intent = NULL -----", new Object[0]);
					return;
				}
				
			}
		} catch (Exception e) {			
			AppLogger.logDebugFormat("BluetoothDKPTTReceiver", "---"+e.getMessage(), new Object[0]);
		}
	}

	private void launchAppInBackground(Context cxt) {
	 	
		AppLogger.logDebugFormat("BluetoothDKPTTReceiver", "-----------------Application in Backgroud Launching the app-------------",new Object[0]);
 		
		// The launch is skipped only when both settings are on; background-call mode on with
		// hard-key support off still launches.
		if(!SettingsMgr.getInstance().isBackgroundCallMode() || !GlobalSettingsAgent.hardKeySupportEnabled) {
			Intent launch = new Intent(cxt, StartupActivity.class);
			launch.setAction("android.intent.action.MAIN");
			launch.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// setFlags replaces earlier flags, so NEW_TASK | CLEAR_TOP is what applies; NEW_TASK
			// is required because the start comes from the application context, not an activity.
			launch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					
			// Only models matching this string get the "flag_activity" extra, 1 when locked and 21
			// when unlocked; other models get no extra.
			if(Build.MODEL.contains("RG500")){
				boolean isLock = isDeviceLocked(cxt);

				if(isLock){
					launch.putExtra("flag_activity",1 );
				}
				else{
					launch.putExtra("flag_activity", 21);
				}
			}
			cxt.getApplicationContext().startActivity(launch);
		}
	}
	
	/**
	 * Returns true exactly when the keyguard reports locked, and logs the result.
	 */
	private boolean isDeviceLocked(Context cxt) {
		boolean isPhoneScreenLocked=false;

        KeyguardManager keyguardManager = (KeyguardManager) cxt.getSystemService(Context.KEYGUARD_SERVICE);  
       
        if(keyguardManager.isKeyguardLocked()){

        		isPhoneScreenLocked = true;
        }
        
		AppLogger.logDebugFormat("BluetoothDKPTTReceiver", "----------------isDeviceLock ::---------------"+isPhoneScreenLocked,new Object[0]);
        return isPhoneScreenLocked;

	   }

	// Notifies the web UI that the PTT key was pressed or released.
	private void handleCallFloor(boolean gotPermission, boolean isLock) {
	 	
		// Builds a one-element array such as [{"isPhoneScreenLocked":false,"accessoryType":2}],
		// adding "index" only when the headset-index setting is on.
		try { 

			AppLogger.logDebugFormat("BluetoothDKPTTReceiver", "----------Inside handleCallFloor()------" , new Object[0] );
			JSONObject dataPtt = null;
	 
			int accessoryType = 2; 
			JSONArray jsonArray = null;


			try {
				jsonArray = new JSONArray();

				dataPtt = new JSONObject();
				dataPtt.put("isPhoneScreenLocked", isLock);
				dataPtt.put("accessoryType", accessoryType);
				
				if(GlobalSettingsAgent.headsetIndexEnabled){
					
					// The -1 sentinel becomes an empty string, so the "index" key is present but
					// blank.
					if(headsetIndex==-1){
						dataPtt.put("index", "");
					}
					else{
						dataPtt.put("index", headsetIndex);
					}
				}
				
				jsonArray.put(dataPtt);
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			String uiCB = null;
			
			// true selects the pressed callback, false the released callback.
			if (gotPermission) {
				
				AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltUiTag, "CALLED acquireFloor");
				// Concatenation uses the array's toString, so the script gets a literal JSON array
				// as its argument.
				uiCB = "javascript: PlatformSpec.pttKeyPressed(" + jsonArray + ")"; 
			} else {
			
				AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltUiTag, "CALLED releaseFloor");
				uiCB = "javascript: PlatformSpec.pttKeyReleased(" + jsonArray + ")";
			}
			
			JsBridge.getInstance().callJsFunction(uiCB);

		} catch (Exception e) {
			// Any failure, including in the JavaScript bridge, is logged and not rethrown.
			AppLogger.logException("BluetoothDKPTTReceiver", e);
		}
	}
}
