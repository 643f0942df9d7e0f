/*
 * Keeps the speaker on/off state in default shared preferences under two keys: "speakerstate", the
 * live value, and "extraspeakerstate", the choice saved from the user's toggle. Headset, Bluetooth
 * and route handlers call resetSpeakerPref, which picks a value from headset, call and device
 * state and writes it. A user toggle goes through applySpeakerState instead. Each change to the
 * live value is committed, then sent to the web UI through a JavaScript callback and, when the
 * build flag allows, to the volume UI. Both keys read as true when missing or unreadable.
 */
package obfuscated;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SpeakerController {

	private static SpeakerController instance = null;
	private static Context appContext = null;

	private SharedPreferences prefs = null;

	private SpeakerController() {}

	/**
	 * While appContext is null, each call fetches it again from DataConnectionControl.
	 */
	public static SpeakerController getInstance() {
		if (instance == null) {
			instance = new SpeakerController();
		}
		if (appContext == null) {
			appContext = DataConnectionControl.getInstance().getContext();
		}
		return instance;
	}

	/**
	 * Branches are checked in order and the first match wins. Example: a phone with no headset,
	 * the mute flag on and call state 2 skips both mute branches and the tablet branch, so the
	 * saved extraspeakerstate is restored.
	 */
	synchronized public void resetSpeakerPref() {

		AppLogger.logDebugFormat ("com.fenmezo.audio.AudioChannelModeController", "resetSpeakerPref()");
		// A connected headset turns the speaker off; otherwise the call mode and device type decide
		if (GlobalSettingsAgent.getInstance().isRegistered() && DataConnectionControl.getInstance().getBluetoothHeadsetState().equals(BluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_CONNECTED)) {
			writeSpeakerState(false);
		} else if (DataConnectionControl.getInstance().getWiredHeadsetState().equals(WiredHeadsetState.ENUM_WIRED_HEADSET_CONNECTED)) {
			writeSpeakerState(false);
		} else if(GlobalSettingsAgent.getInstance().shouldPocCallVolumeMute() && GlobalSettingsAgent.getInstance().getCallState() == 1 && DeviceSpecificConfiguration.isNotTablet()) {
			writeSpeakerState(false);
		} else if(GlobalSettingsAgent.getInstance().shouldPocCallVolumeMute() && GlobalSettingsAgent.getInstance().getCallState() == 0){
			writeSpeakerState(true);
		} else if (!DeviceSpecificConfiguration.isNotTablet()) {
			writeSpeakerState(true);
		} else {
			// Restores the saved choice, which is true when nothing has been saved.
			boolean spkrState = readExtraSpeakerState();
			writeSpeakerState(spkrState);
		}
	}

	/**
	 * The user's choice is kept as "extraspeakerstate" only when the mute flag is off, so
	 * resetSpeakerPref can restore it later. The live state is always applied.
	 */
	private synchronized void applySpeakerState(boolean speakerState) {

		if (!GlobalSettingsAgent.getInstance().shouldPocCallVolumeMute()) {
			// The commit is skipped when the saved choice already matches.
			if (!(readExtraSpeakerState() == speakerState)) {
				writeExtraSpeakerState(speakerState);
			} else {
				AppLogger.logDebugFormat ("com.fenmezo.audio.AudioChannelModeController", "setSpeakerState() >> ExtraSpeakerStatePref is already set to " + speakerState);
			}
		}

		// A change here also refreshes the UI through writeSpeakerState.
		if (!(readSpeakerState() == speakerState)) {
			writeSpeakerState(speakerState);
		} else {
			AppLogger.logDebugFormat ("com.fenmezo.audio.AudioChannelModeController", "setSpeakerState() >> No change in speaker state; Not updating UI; speakerState = " + speakerState);
		}
	}

	/**
	 * Reports the stored value, not the current audio route, and is true when nothing is stored.
	 */
	public boolean isSpeakerOn() {
		return readSpeakerState();

	}



	/**
	 * The preferences are obtained on first use. Any exception is logged and read as true.
	 */
	private boolean readSpeakerState() {
		boolean speakerPref = true;
		try {
			if (prefs == null) {
				prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
			}
			speakerPref = prefs.getBoolean("speakerstate", true);
			AppLogger.logDebugFormat ("com.fenmezo.audio.AudioChannelModeController", "get speaker state " + speakerPref);
		} catch (Exception e) {
			AppLogger.logException ("com.fenmezo.audio.AudioChannelModeController", e);
			speakerPref = true;
		}
		return speakerPref;
	}

	/**
	 * Does nothing when the stored value already matches. commit writes at once. The JS callback
	 * runs only after a successful commit, while the volume UI update runs either way. Exceptions
	 * are logged and dropped.
	 */
	public void writeSpeakerState(final boolean speakerState) {
		try {
			if (!(readSpeakerState() == speakerState)) {
				SharedPreferences.Editor prefEditor = null;
				if (prefs == null) {
					prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
				}
				prefEditor = prefs.edit();
				prefEditor.putBoolean("speakerstate", speakerState);
				if (prefEditor.commit()) {
					AppLogger.logDebugFormat ("com.fenmezo.audio.AudioChannelModeController", "setSpeakerSettingPref() >> Speaker state " + speakerState + " successfully added to Shared preference");
					updateSpeakerIcon (speakerState);
				} else {
					AppLogger.logDebugFormat ("com.fenmezo.audio.AudioChannelModeController", "setSpeakerSettingPref() >> Shared preference failed to add Speaker state");
				}
				if(BuildFlags.volumeUiEnabled){
					VolumeController.getInstance(appContext).sendVolumeLevelsToUi();
				}
			}
		} catch (Exception e) {
			AppLogger.logException ("com.fenmezo.audio.AudioChannelModeController", e);
		}
	}

	/**
	 * Defaults to true when the key is missing or reading throws.
	 */
	private boolean readExtraSpeakerState() {
		boolean extraSpeakerPref = true;
		try {
			if (prefs == null) {
				prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
			}
			extraSpeakerPref = prefs.getBoolean("extraspeakerstate", true);
			AppLogger.logDebugFormat ("com.fenmezo.audio.AudioChannelModeController", "getExtraSpeakerPref() >> extra speakerstate : " + extraSpeakerPref);
		} catch (Exception e) {
			AppLogger.logException ("com.fenmezo.audio.AudioChannelModeController", e);
			extraSpeakerPref = true;
		}
		return extraSpeakerPref;
	}

	/**
	 * Writes without comparing first, since applySpeakerState compares before calling. A failed
	 * commit is only logged.
	 */
	private void writeExtraSpeakerState(boolean extraSpeakerState) {
		try {
			SharedPreferences.Editor prefEditor = null;
			if (prefs == null) {
				prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
			}
			prefEditor = prefs.edit();
			prefEditor.putBoolean("extraspeakerstate", extraSpeakerState);
			if (prefEditor.commit()) {
				AppLogger.logDebugFormat ("com.fenmezo.audio.AudioChannelModeController", "setExtraSpeakerStatePref() >> Extra Speaker state :" + extraSpeakerState + " successfully added to Shared preference");
			} else {
				AppLogger.logDebugFormat ("com.fenmezo.audio.AudioChannelModeController", "setExtraSpeakerStatePref() >> Shared preference failed to add Extra Speaker state");
			}
		} catch (Exception e) {
			AppLogger.logException ("com.fenmezo.audio.AudioChannelModeController", e);
		}
	}

	synchronized private void updateSpeakerIcon(boolean speakerState) {
		AppLogger.logDebugFormat ("com.fenmezo.audio.AudioChannelModeController", "updateSpeakerOptionIcon() >> speakerState = " + speakerState);
		try {
			// A boolean joins the string as true or false, for example
			// javascript:CallStatusCB.onSuccessToggleSpeakerCB(false).
			String uiCB = "javascript:CallStatusCB.onSuccessToggleSpeakerCB(" + speakerState + ")";
			JsBridge.getInstance().callJsFunction (uiCB);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Entry point for a user toggle. Unlike the reset handlers, it records the choice as well as
	 * the live state.
	 */
	public void onSpeakerSettingChanged(boolean isEnabled) {
		AppLogger.logDebugFormat ("com.fenmezo.audio.AudioChannelModeController", "onSpeakerSettingChanged() >> Is enabled = " + isEnabled + "----");
		applySpeakerState(isEnabled);
	}

	public void onBtSettingChanged() {
		AppLogger.logDebugFormat ("com.fenmezo.audio.AudioChannelModeController", "onBtSettingChanged()");
		// Only a connected headset triggers a reset; any other headset state leaves the speaker
		// unchanged.
		if (DataConnectionControl.getInstance().getBluetoothHeadsetState().equals(BluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_CONNECTED)) {
			resetSpeakerPref();
		}
	}

	public void onHeadsetStateChanged() {
		// Ignored until registration is done.
		if (GlobalSettingsAgent.getInstance().isRegistered())
			resetSpeakerPref();
	}

	/**
	 * Route changes and restores always rerun the full decision.
	 */
	public void onAudioRouteChanged() {
		resetSpeakerPref();
	}

	public void onAudioRouteRestored() {
		resetSpeakerPref();
	}
}
