/*
 * Thin wrappers around the support library's LocalBroadcastManager, so intents sent here reach
 * only receivers registered here in the same process, never system-wide ones. Each call logs and
 * then delegates to the manager instance for the given context.
 */
package obfuscated;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

public class PocBroadcastUtils {

	
	/**
	 * The receiver's class name is read for the log before registering, so a null receiver throws
	 * here.
	 */
	public static void registerReceiver(Context context, BroadcastReceiver receiver,IntentFilter intentFilter) {
		
		AppLogger.logDebugFormat("nl.ixvoza.ptt.util.PocBroadcastManagerUtils", "registerLocalBroadcastReceiver() >> Registering Receiver " + receiver.getClass().getName());
		LocalBroadcastManager.getInstance(context).registerReceiver(receiver, intentFilter);

	}
	
	public static void unregisterReceiver(Context context, BroadcastReceiver receiver) {

		AppLogger.logDebugFormat("nl.ixvoza.ptt.util.PocBroadcastManagerUtils", "unRegisterLocalBroadcastReceiver() >> Unregistering Receiver ");
		LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
	}
	
	public static void sendBroadcast(Context context, Intent intent) {

		AppLogger.logDebugFormat("nl.ixvoza.ptt.util.PocBroadcastManagerUtils", "sendLocalBroadcast() >> Sending local Broadcast");
		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

	}


	
}
