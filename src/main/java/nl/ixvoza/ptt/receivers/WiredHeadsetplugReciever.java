/*
 * Tracks wired headset plug and unplug broadcasts and keeps the app's media-button receiver
 * registered while a headset is attached. The single instance is reached through getInstance.
 * onReceive updates the connection flag in DataConnectionControl, refreshes the speaker route,
 * notifies the optional WiredHeadsetListener and adds or removes the wired-headset PTT key mode.
 * Plugging in starts a Handler loop that registers HeadsetControlEventReceiver with AudioManager
 * every second, and unplugging cancels it. The handler, the registered flag and the static context
 * are shared among these calls.
 */
package nl.ixvoza.ptt.receivers;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;

import nl.ixvoza.ptt.HeadsetControlEventReceiver;

import obfuscated.PttKeyMode;
import obfuscated.SpeakerController;
import obfuscated.DataConnectionControl;
import obfuscated.WiredHeadsetState;
import obfuscated.WiredHeadsetListener;
import obfuscated.AppLogger;
import obfuscated.PttKeyFeatureUtils;

public class WiredHeadsetplugReciever extends BroadcastReceiver{
	
	
	/**
	 * Static and reset on each plug-in so the runnable can still reach it after onReceive returns;
	 * it holds the application context rather than the receiver's context.
	 */
	private static Context appContext = null;
	
	
	// Re-registers the media button receiver every second while a wired headset is plugged in
	private final Runnable mediaButtonRunnable = new Runnable() {

		@Override
		public void run() {
			if (appContext == null) {
				AppLogger.logDebugFormat(WiredHeadsetplugReciever.class.getName(),"------------mediaRunnable: Context is null ----------");
				return;
			}
			AudioManager mAudioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
			ComponentName mComponentName = new ComponentName(appContext.getPackageName(), HeadsetControlEventReceiver.class.getName());
			mAudioManager.registerMediaButtonEventReceiver(mComponentName);
			// Reposts itself every 1000 ms on the same handler until unregisterForMediaButton
			// removes it. handler is non-null here because registerForMediaButton creates it
			// before the first post.
			handler.postDelayed(this, 1000);	
		}
	};
	
	/**
	 * Created eagerly when the class loads; getInstance always returns this same object, so
	 * observer and loop state are shared by all callers.
	 */
	private static final WiredHeadsetplugReciever INSTANCE = new WiredHeadsetplugReciever ();
	
	private WiredHeadsetplugReciever() {
		
	}
	
	public static WiredHeadsetplugReciever getInstance(){
		return INSTANCE;
	}
	
	private WiredHeadsetListener observer = null;
	
	/**
	 * Stops registerForMediaButton from starting a second loop on repeated plug-in broadcasts
	 * until an unplug clears it.
	 */
	private boolean  mediaButtonRegistered = false;
	
	private Handler handler = null;
	
	public void  setObserver(WiredHeadsetListener wiredObserver){
		this.observer = wiredObserver;
	}
	
	public void clearObserver(){
		if(observer != null){
			observer = null;
		}
	}

	private void registerForMediaButton(Context context){
		appContext = context.getApplicationContext();
		if(!mediaButtonRegistered){
			// A fresh Handler bound to the calling thread's looper is made per registration.
			// removeCallbacks on it cannot reach runnables pending on an earlier handler, which is
			// why the flag above prevents duplicates.
			handler = new Handler();
			handler.removeCallbacks(mediaButtonRunnable);
			// A delay of 0 runs the first registration on the looper's next pass rather than
			// inline.
			boolean success = handler.postDelayed(mediaButtonRunnable, 0);
			mediaButtonRegistered = true;
			AppLogger.logDebugFormat(WiredHeadsetplugReciever.class.getName(),"------------registerForMediaButton this will run every Sec?----------" + success);

		}
	}
	
	private void  unregisterForMediaButton(){
		AppLogger.logDebugFormat(WiredHeadsetplugReciever.class.getName(),"------------unRegisterForMediaButton ----------");

		// If registration never happened, the flag is already false and nothing is pending, so
		// skipping is harmless.
		if(handler != null){
			handler.removeCallbacks(mediaButtonRunnable); 
			mediaButtonRegistered = false;
		}
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		
		 try {
	         String action = intent.getAction();

	        if(action == null || intent == null){
	        	AppLogger.logDebugFormat(WiredHeadsetplugReciever.class.getName(), "----- onReceive() >> ACTION or intent is NULL -----");
	        	return;
	        }

	         AppLogger.logDebugFormat(WiredHeadsetplugReciever.class.getName(), "----- onReceive() >> ACTION = " + action + "-----");

	         if (action.equals(Intent.ACTION_HEADSET_PLUG)) {
	             // A missing state extra reads as 0 and is handled as an unplug; any non-zero
	             // value counts as plugged in.
	             int state = intent.getIntExtra("state", 0);
	             
	             if(state == 0) {
	            	 AppLogger.logDebugFormat(WiredHeadsetplugReciever.class.getName(), "----- onReceive() >> HEADSET unplugged----");
	            	 DataConnectionControl.getInstance().setWiredHeadsetConnected(false);
	            	 // Audio route needs to be updated once the wired headset is disconnected.
	            	 SpeakerController.getInstance().onAudioRouteChanged();
	            	 if (observer != null)
	            		 observer.onWiredHeadsetChanged(WiredHeadsetState.ENUM_WIRED_HEADSET_DISCONNECTED);
	            	 // The media-button loop stops only after listeners and the audio route have
	            	 // been updated for the disconnect.
	            	 unregisterForMediaButton();
	            	 PttKeyFeatureUtils.getInstance().removeSupportType(PttKeyMode.ENUM_PTT_KEY_WIRED_HEADSET);
	             }
	             else {            	 
	            	 AppLogger.logDebugFormat(WiredHeadsetplugReciever.class.getName(), "----- onReceive() >> HEADSET plugged----");
	            	 DataConnectionControl.getInstance().setWiredHeadsetConnected(true);
	            	 // Audio route needs to be updated once the wired headset is connected
	            	 SpeakerController.getInstance().onAudioRouteChanged();            	
	            	 if (observer != null)
	            		 observer.onWiredHeadsetChanged(WiredHeadsetState.ENUM_WIRED_HEADSET_CONNECTED);
	            	 // Registration uses this broadcast's context to set the static application
	            	 // context the runnable depends on.
	            	 registerForMediaButton(context);
	            	 PttKeyFeatureUtils.getInstance().addSupportType(PttKeyMode.ENUM_PTT_KEY_WIRED_HEADSET);
	             }
	        }
		 } 
		 catch (Exception e) {
			 // Exceptions are logged through AppLogger, so a failing call skips the remaining
			 // steps of that branch without crashing the receiver.
			 AppLogger.logException(WiredHeadsetplugReciever.class.getName(), e);
		 }
		
	}
}
