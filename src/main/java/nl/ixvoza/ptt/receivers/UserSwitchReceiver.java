/*
 * Reacts to user-switch broadcasts only on devices that DeviceSpecificConfiguration classes as
 * tablet or Nexus. When the device user moves to the background, it clears the network flag in
 * PocMisc. Depending on the UI state machine's state, it then resets tone playback and sends
 * native event 1 on a new thread. When the user returns to the foreground, it sets the flag and,
 * in state 2, sends native event 23 on a new thread and asks UIController to show pending alerts.
 */
package nl.ixvoza.ptt.receivers;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;

import com.fenmezo.jni.JNIBridge;

import obfuscated.ApiAgent;
import obfuscated.DeviceSpecificConfiguration;
import obfuscated.UIController;
import obfuscated.AppLogger;
import obfuscated.PocMisc;
import obfuscated.UiEventStateMachine;

public class UserSwitchReceiver extends BroadcastReceiver {

	Handler handler = null;

	Context context;

	/**
	 * Stores the given context; onReceive works with the context passed to it instead.
	 */
	public UserSwitchReceiver(Context context) {
		this.context = context;
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	@Override
	public void onReceive(Context context, Intent intent) {
		if(DeviceSpecificConfiguration.isTabletOrNexus()) {
			AppLogger.logDebugFormat("UserSwitchReceiver", "------------------onReceive() Event-------------");
			boolean bUserBackground = false;
			boolean bUserForeground = false;

			// At most one of these is true; any other action leaves both false, so only the log
			// lines run.
			bUserBackground = intent.getAction().equals(Intent.ACTION_USER_BACKGROUND);			
			bUserForeground = intent.getAction().equals(Intent.ACTION_USER_FOREGROUND);

			AppLogger.logDebugFormat("UserSwitchReceiver", "------------------onReceive() Event---> User sent to foreground: " + bUserForeground);
			AppLogger.logDebugFormat("UserSwitchReceiver", "------------------onReceive() Event---> User sent to background: " + bUserBackground);


			if(bUserBackground) {
				PocMisc.getInstance().setNwkFlag(false);
				// State 2 already passes the second test, so this branch runs for every state
				// except 5.
				if( (UiEventStateMachine.getInstance().getState() == 2) ||
						(UiEventStateMachine.getInstance().getState() != 5)) {
					ApiAgent.resetTonePlay();

					// The native call runs on its own named thread, so onReceive returns without
					// waiting for it.
					Thread thread = new Thread(new Runnable() {
						@Override
						public void run() {
							Thread.currentThread().setName("JNI EVENT OUTGOING CALL Thread");
							JNIBridge.receivedEvent(1, -1L);
						}
					});
					
					thread.start();
				}
			}
			else if (bUserForeground) {
				PocMisc.getInstance().setNwkFlag(true);
				// A state equal to 2 is never 5, so this holds only in state 2; the same test
				// gates the alert display below.
				if( (UiEventStateMachine.getInstance().getState() == 2) &&
						(UiEventStateMachine.getInstance().getState() != 5)) {
					Thread thread = new Thread(new Runnable() {
						@Override
						public void run() {
							Thread.currentThread().setName("JNI EVENT GSM CALL DISCONNECTED Thread");
							JNIBridge.receivedEvent(23, -1L);
						}
					});
					
					thread.start();
				}
				
				if( (UiEventStateMachine.getInstance().getState() == 2) &&
						(UiEventStateMachine.getInstance().getState() != 5)) {
					UIController.getInstance().displayPendingAlerts(true);
				}
			}
		}
	}
}
