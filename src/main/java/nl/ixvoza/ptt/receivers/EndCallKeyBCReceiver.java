package nl.ixvoza.ptt.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import obfuscated.DataConnectionControl;
import obfuscated.GlobalSettingsAgent;
import obfuscated.AppLogger;
import obfuscated.JsBridge;

/**
 * Captures the End Call key
 * and forwards it to the web UI.
 *
 */
public class EndCallKeyBCReceiver extends BroadcastReceiver{
	
	private final String logTag = "[EndCallKeyBCReceiver]";
	String pendingJsCommand = null;

	@Override
	public void onReceive(Context context, Intent intent) {
		
		AppLogger.logDebugFormat(logTag, "-------EndCallKeyBCReceiver onReceive 1---------"+intent.getAction(), new Object[0]);
				
		//Callback to UI for ending current call for the endcall Key pressed
		if(GlobalSettingsAgent.hardKeySupportEnabled
			&& intent.getAction() != null && 
			intent.getAction().equals("com.intent.action.RED_KEY_DOWN")){
			
			// Forwards the key in every case except wifi-only mode with the app in the background.
			if( ( !(DataConnectionControl.getInstance().isWifiOnly()) ) || (DataConnectionControl.getInstance().isWifiOnly() && DataConnectionControl.getInstance().isPocAppInForeground() )  ) {
					
					AppLogger.logDebugFormat(logTag, "-------EndCallKeyBCReceiver onReceive 2---------",new Object[0]);
					
					pendingJsCommand = "javascript: HardKeyEvents.onEndCall()";
					JsBridge.getInstance().callJsFunction(pendingJsCommand);
					
					// pendingJsCommand is non-null only while the call above runs.
					pendingJsCommand = null;
			}
		}
	}
}
