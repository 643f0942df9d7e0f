/*
 * Plays three short tones from app assets through SoundPool, chosen by id 0, 1 or 2. When
 * isPreMarshmallowDevice is true, loadSounds builds one pool and preloads all three, and playTone
 * plays them straight away by id. Otherwise loadSounds only opens the asset descriptors, and each
 * playTone rebuilds the pool, loads the one tone and plays it once loading completes. setContext
 * must run before loadSounds, because the assets are opened through that context. The volume for
 * both channels comes from GlobalSettingsAgent.
 */
package obfuscated;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import java.io.IOException;

public class ToneManager {
	private static ToneManager instance = null;
	private Context context = null;
	private SoundPool soundPool = null;
	/**
	 * Sample ids in the preloaded pool; -1 until loadSounds loads them.
	 */
	private int callSuspendId = -1;
	private int busyId = -1;
	private int lastId = -1;
	/**
	 * Opened by openSoundAssets and used in both modes.
	 */
	AssetFileDescriptor callSuspendFd = null;
	AssetFileDescriptor busyFd = null;
	AssetFileDescriptor lastFd = null;

	/**
	 * Fixed in the constructor and read by loadSounds and playTone to choose the mode.
	 */
	boolean useSoundPool = false;
	/**
	 * Sample id loaded by the latest loadAndPlayTone, read by its completion listener.
	 */
	int reconnectSoundId = -1;

	/**
	 * Private constructor to avoid direct instantiation from outside as this class is singleton
	 */
	private ToneManager(){
		// Set once, since only one instance is ever made.
		if(DeviceSpecificConfiguration.isPreMarshmallowDevice()){
			useSoundPool = true;
		}
	}

	/**
	 * This method returns a singleton instance of this class
	 *
	 * @return Singleton instance of this class
	 */
	public static ToneManager getInstance() {
		if (instance == null) {
			instance = new ToneManager();
		}
		return instance;
	}

	public void setContext(Context ctx) {
		context = ctx;
	}

	/**
	 * Load sounds
	 */
	public void loadSounds() {
		AppLogger.logDebugFormat ("[PlayToneManager]", "Entering loadSound");
		// Without the preloaded pool, only the descriptors are opened here; loadAndPlayTone builds
		// a pool for each tone.
		if(!useSoundPool){
			openSoundAssets();
		} else {
			// API 21 and later use the builder with voice-signalling attributes. Older releases
			// use the constructor with one stream on the music stream.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
				SoundPool.Builder sb = new SoundPool.Builder();
				sb.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION_SIGNALLING).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build());
				soundPool = sb.build();
				AppLogger.logDebugFormat ("[PlayToneManager]", "mSoundPool created using builder for API 21 and above");
			} else {
				soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
			}
			openSoundAssets();
			// Loading starts only after the descriptors are opened. If an asset failed to open,
			// its descriptor may still be null here.
			callSuspendId = soundPool.load(callSuspendFd, 1);
			busyId = soundPool.load(busyFd, 1);
			lastId = soundPool.load(lastFd, 1);
			// This listener only logs; nothing makes playTone wait for loading to finish.
			soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
				@Override
				public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
					AppLogger.logDebugFormat ("[PlayToneManager]", "onLoadComplete sampleId :: " + sampleId + " status :" + status);
				}
			});
			AppLogger.logDebugFormat ("[PlayToneManager]", "Exiting loadSound");
		}
	}

	public void playTone(int id) {
		// With the tone setting flag off, tones always play; with it on, they play only when the
		// settings allow.
		if (!BuildFlags.toneSettingEnabled || SettingsMgr.getInstance().isTonePlayEnabled()) {
			if (!useSoundPool) {
				loadAndPlayTone(id);
			} else if (soundPool != null) {
				AppLogger.logDebugFormat("[PlayToneManager]", "Entering playSound with id = " + id);
				int mVol = GlobalSettingsAgent.getInstance().getVolumeLevel();
				// Each play uses priority 1, no loop and normal rate. Ids other than 0, 1 and 2
				// play nothing.
				switch (id) {
					case 0:
						soundPool.play(callSuspendId, mVol, mVol, 1, 0, 1f);
						break;
					case 1:
						soundPool.play(busyId, mVol, mVol, 1, 0, 1f);
						break;
					case 2:
						soundPool.play(lastId, mVol, mVol, 1, 0, 1f);
						break;
				}
				AppLogger.logDebugFormat("[PlayToneManager]", "Exiting playSound");
			}
		}
	}

	public  void releaseSoundResources(){
		AppLogger.logDebugFormat ("[PlayToneManager]", "Entering releaseSoundResources");
		// Does nothing when no pool exists, and nulls the field so playTone skips a released pool.
		if (null != soundPool)
		{
			soundPool.release();
			soundPool = null;
			AppLogger.logDebugFormat ("[PlayToneManager]", "Exiting releaseSoundResources");
		}
	}

	/**
	 * Load tone from asset and play
	 */
	public void loadAndPlayTone(int Id) {
		AppLogger.logDebugFormat ("[PlayToneManager]", "Entering loadAndPlaySound");
		// Cleared first, so it only ever holds an id from the new pool.
		reconnectSoundId = -1;
		// The earlier pool is released, so at most one pool exists at a time.
		releaseSoundResources();
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
			SoundPool.Builder sb = new SoundPool.Builder();
			sb.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION_SIGNALLING).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build());
			soundPool = sb.build();
			AppLogger.logDebugFormat ("[PlayToneManager]", "mSoundPool created using builder for API 21 and above");
		} else {
			soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		}
		try {
			// An id other than 0, 1 or 2 loads nothing, so no completion callback fires and
			// nothing plays.
			if(Id == 0) {
				reconnectSoundId = soundPool.load(callSuspendFd, 1);
			} else if(Id == 1) {
				reconnectSoundId = soundPool.load(busyFd, 1);
			} else if (Id == 2) {
				reconnectSoundId = soundPool.load(lastFd, 1);
			}
		} catch (Exception ioe) {
			AppLogger.logDebugFormat ("[PlayToneManager]", "Exception in loading Sound from Assets fd" + ioe.toString());
		}
		soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
			@Override
			public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
				AppLogger.logDebugFormat("[PlayToneManager]", "onLoadComplete sampleId :: " + sampleId + " status :" + status);
				int mVol = GlobalSettingsAgent.getInstance().getVolumeLevel();
				// Plays whatever pool the field holds when the callback runs, whatever the load
				// status.
				ToneManager.this.soundPool.play(reconnectSoundId, mVol, mVol, 1, 0, 1f);
			}
		});
		AppLogger.logDebugFormat ("[PlayToneManager]", "Exiting loadReconnectSound");
	}

	/**
	 * Opens the three descriptors in order. An IOException stops the sequence and leaves the later
	 * fields as they were. A null context throws, since only IOException is caught.
	 */
	public void openSoundAssets() {
		try {
			callSuspendFd = context.getAssets().openFd("CallSuspend.wav");
			busyFd = context.getAssets().openFd("floorbusy.wav");
			lastFd = context.getAssets().openFd("last.wav");
		} catch (IOException ioe) {
			AppLogger.logDebugFormat ("[PlayToneManager]", "Exception in loading Sound from Assets" + ioe.toString());
		}
	}
}
