/*
 * Reacts to the system ringer-mode change broadcast by giving the application context to two
 * singletons, sending an app-specific ringer-mode-change broadcast and restoring the speaker audio
 * route. When a build flag allows it and no GSM call is active, it also pushes volume levels to
 * the UI shortly afterwards. Any exception in the handler is caught and its stack trace printed.
 */
package nl.ixvoza.ptt.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;

import obfuscated.AppLogger;
import obfuscated.DataConnectionControl;
import obfuscated.BuildFlags;
import obfuscated.GlobalSettingsAgent;
import obfuscated.PocBroadcastUtils;
import obfuscated.PocMisc;
import obfuscated.SpeakerController;
import obfuscated.VolumeController;

public class RingerModeReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				if(intent.getAction() != null) {
					String action = intent.getAction();
					// The mode defaults to normal when the extra is missing; it is only logged and
					// never used to choose a branch.
					int ringerMode = intent.getIntExtra(AudioManager.EXTRA_RINGER_MODE, AudioManager.RINGER_MODE_NORMAL);
					
					AppLogger.logUi(" nl.ixvoza.ptt.receivers.RingerModeReceiver", "---------- action recieved :" + action + " ----- ringerMode :"+ringerMode);
				
					if(action == null)
						return;
					
					if(action.equalsIgnoreCase(AudioManager.RINGER_MODE_CHANGED_ACTION))
					{
						GlobalSettingsAgent.getInstance().setContext(context.getApplicationContext());
						
						// The delayed volume task below reads this context back from
						// DataConnectionControl, so it has to be set before that task runs.
						DataConnectionControl.getInstance().setContext(context.getApplicationContext());
		
						PocBroadcastUtils.sendBroadcast(context, new Intent("nl.ixvoza.ptt.action.ringer.mode.change"));
					
						SpeakerController.getInstance().onAudioRouteRestored();
								
						if(BuildFlags.syncVolumeOnRingerChange && !PocMisc.getInstance().isDeviceOnGsmCall())
						{
							// This Handler binds to the looper of the thread running onReceive and
							// runs the volume push there 100 ms later.
							Handler mhandle = new Handler();
							mhandle.postDelayed(new Runnable() {
								
								@Override
								public void run() {
									
									VolumeController.getInstance(DataConnectionControl.getInstance().getContext()).sendVolumeLevelsToUi();
								}
							}, 100);
						}
					}
				}
			}catch(Exception e) {
				e.printStackTrace();
			}
		}
}
