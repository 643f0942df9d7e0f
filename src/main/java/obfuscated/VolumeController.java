package obfuscated;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton that mutes, unmutes and sets the level of the voice audio stream named by
 * TowerSystemSettings. When BuildFlags.inAppVolumeUi is set, it also pushes the levels to the
 * in-app UI.
 */
public class VolumeController {
    private static final String TAG = "com.fenmezo.audio.VolumeController";

    private static VolumeController instance = null;
    private Context context = null;
    private AudioManager audioManager = null;
    /**
     * Mute state this class last applied. setStreamMute compares against it to skip repeated
     * requests.
     */
    private boolean muted = false;

    /**
     * Static, so it is shared by all instances. It is the level restored on unmute, and it is 0
     * until first saved.
     */
    private static int savedVolume;

    /**
     * With a null context, audioManager stays null and every method that uses it throws
     * NullPointerException.
     */
    private VolumeController(Context applicationContext) {
        context = applicationContext;

        if (context != null) {
            audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        }
    }

    /**
     * Used to create an instance of singleton class
     *
     * @param context
     *            - context of the application or activity
     */
    public static VolumeController getInstance(Context context) {
        // Not synchronized. The context from the first call is kept, and contexts passed later are
        // ignored.
        if (instance == null) {
            instance = new VolumeController(context);
        }

        return instance;
    }

    /**
     * Returns the stream type for in-call audio
     *
     * @return - stream type
     */
    private int getStreamType() {
        int streamType = DeviceSpecificConfiguration.getVoiceAudioStream();

        AppLogger.logDebugFormat(TAG, "getStreamType() >> Stream Type = " + streamType);

        return streamType;
    }

    /**
     * Obtain and save the current volume level on the audio stream
     */
    public void saveCurrentVolume() {

        savedVolume = audioManager.getStreamVolume(DeviceSpecificConfiguration.getVoiceAudioStream());

        AppLogger.logDebugFormat(TAG, "setStreamNativeVolumelevel() >> Audio stream volume set to " + savedVolume);
    }

    /**
     * Used to get the Bluetooth headset enable flag
     *
     * @return - flag value
     */
    private boolean isBluetoothHeadsetActive() {
        // True only when a Bluetooth headset is connected and GlobalSettingsAgent reports being
        // registered.
        return (DataConnectionControl.getInstance().getBluetoothHeadsetState().equals(BluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_CONNECTED) && (GlobalSettingsAgent.getInstance().isRegistered()) ? true : false);
    }

    /**
     * Checks whether headset is connected
     *
     * @return - true if connected else false
     */
    private boolean isWiredHeadsetConnected() {

        return (DataConnectionControl.getInstance().getWiredHeadsetState().equals(WiredHeadsetState.ENUM_WIRED_HEADSET_CONNECTED) ? true : false);
    }

    /**
     * Used to control audio stream to make it mute and unmute and setting the proper volume level.
     *
     * @param lStreamType
     *            - stream type of the call
     * @param lbSetMuteState
     *            - mute or unmute
     */
    private void setStreamMute(int lStreamType, boolean lbSetMuteState) {
        // Stream 0 is AudioManager.STREAM_VOICE_CALL. It is muted by setting its level rather than
        // by muting the stream, after saving the level it had.
        if (lStreamType == 0) {
            if (lbSetMuteState) {
                // Place-holder to set the VOICE stream volume to minimum possible

                AppLogger.logDebugFormat(TAG, "setStreamMute() >> Set Voice stream volume level to Minimum possible");

                // Speakerphone is forced off before the level drops to zero. The speaker state is
                // written only after the audio manager confirms it is off.
                if (audioManager.isSpeakerphoneOn()) {
                    audioManager.setSpeakerphoneOn(false);
                }
                if (!audioManager.isSpeakerphoneOn()) {
                    SpeakerController.getInstance().writeSpeakerState(false);
                }

                if (!muted) {
                    saveCurrentVolume();
                    muted = true;
                }
                audioManager.setStreamVolume(lStreamType, 0, 0);

                if (BuildFlags.inAppVolumeUi) {
                    scheduleVolumeUiUpdate();
                }

            }
            else {
                if (BuildFlags.inAppVolumeUi) {
                    // Only the end of a mute restores a level; otherwise the user's level stays.
                    if (muted) {
                        audioManager.setStreamVolume(lStreamType, savedVolume, 0);
                    }
                    scheduleVolumeUiUpdate();
                }
                else {

                    AppLogger.logDebugFormat(TAG, "setStreamMute() >> Set Voice stream volume level to original level = " + getVolumeLevel(lStreamType));

                    audioManager.setStreamVolume(lStreamType, getVolumeLevel(lStreamType), 0);
                }
                muted = false;
            }

        }
        else {

            // XOR is true only when the requested state differs from the recorded one, so a
            // duplicate mute or unmute does nothing.
            if (muted ^ lbSetMuteState) {

                AppLogger.logDebugFormat(TAG, "setStreamMute() >> setStreamMute set to " + lbSetMuteState);

                // From API 23, muting uses adjustStreamVolume with ADJUST_MUTE (-100) and
                // ADJUST_UNMUTE (100). Older releases use setStreamMute.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (lbSetMuteState) {
                        audioManager.adjustStreamVolume(lStreamType, -100, 0);
                    }
                    else {
                        audioManager.adjustStreamVolume(lStreamType, 100, 0);
                    }

                }
                else {
                    audioManager.setStreamMute(lStreamType, lbSetMuteState);
                }
                muted = lbSetMuteState;

                if (BuildFlags.inAppVolumeUi) {
                    scheduleVolumeUiUpdate();
                }
            }
            else {
                AppLogger.logDebugFormat(TAG, "setStreamMute() >> Ignoring setStreamMute request as privious state is same.");
            }
        }
    }

    /**
     * Returns the volume level
     *
     * @param lStreamType
     *            - stream type
     * @return - volume level
     */
    private int getVolumeLevel(int lStreamType) {
        int volumeInt = 0;

        // With support state 1 and a wired headset connected, the stream maximum is used instead
        // of the saved level.
        if ((GlobalSettingsAgent.getInstance().getMetricoSupportState() == 1) && (isWiredHeadsetConnected())) {
            volumeInt = DeviceSpecificConfiguration.getMaxVolume(lStreamType);
        }
        else {
            // Refreshes savedVolume from the stream first when required and the stream is not at
            // 0. Otherwise the last saved value is returned.
            if (DeviceSpecificConfiguration.isVolumeRefreshRequired() && (audioManager.getStreamVolume(lStreamType) != 0)) {
                saveCurrentVolume();
            }

            AppLogger.logDebugFormat(TAG, "getVolumeLevel." + savedVolume);
            volumeInt = savedVolume;
        }

        return volumeInt;
    }

    /**
     * Mutes or unmutes the voice stream according to the ringer mode, the call state and the connected headsets.
     */

    public void updateVolumeStream() {
        AppLogger.logDebugFormat(TAG, "updateVolumeStream()");

        int ringerMode = audioManager.getRingerMode();

        int lStreamType = DeviceSpecificConfiguration.getVoiceAudioStream();

        // Normal ringer mode always unmutes. In silent, vibrate and mode 3, the stream is muted
        // only when call state is 0, no wired or active Bluetooth headset is present, and the
        // device is a handset. Any other ringer mode leaves the stream unchanged.
        switch (ringerMode) {
            case AudioManager.RINGER_MODE_NORMAL:

                setStreamMute(lStreamType, false);

                break;

            case AudioManager.RINGER_MODE_SILENT:
            case AudioManager.RINGER_MODE_VIBRATE:
            case 3:

                if (((GlobalSettingsAgent.getInstance().getCallState() == 2) || (GlobalSettingsAgent.getInstance().getCallState() == 1))
                    || (isWiredHeadsetConnected()) || ! (DeviceSpecificConfiguration.isHandset()) || isBluetoothHeadsetActive()) {

                    setStreamMute(lStreamType, false);
                }
                else {
                    if (GlobalSettingsAgent.getInstance().getCallState() == 0) {

                        setStreamMute(lStreamType, true);
                    }
                    else {

                        setStreamMute(lStreamType, false);
                    }

                }

                break;

            default:
                break;
        }

    }

    public void unmuteStream() {
        if (!BuildFlags.inAppVolumeUi) {
            int lStreamType = DeviceSpecificConfiguration.getVoiceAudioStream();

            setStreamMute(lStreamType, false);
        }
    }

    /**
     * This method handle's the audio up and down events.
     *
     * @param upDownEvent
     *            volume up/volume down event
     */
    public void handleVolumeKeyEvent(int upDownEvent) {

        // Any volume key clears a mute first. That unmute targets STREAM_MUSIC, whatever stream
        // getStreamType reports.
        if (muted) {
            AppLogger.logDebugFormat(TAG, "handleVolumeKeyEvent() >> Setting POC call to unmute");

            if (Build.VERSION.SDK_INT >= 23) {
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, 0);
            }
            else {
                audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
            }
            muted = false;
        }

        // 1 is AudioManager.FLAG_SHOW_UI. 0 keeps the system volume panel hidden while the in-app
        // UI shows levels.
        int showToUI = 1;
        if (BuildFlags.inAppVolumeUi) {
            showToUI = 0;
        }

        // Any value other than 1000 or 1001 changes no level, but levels are still sent to the UI
        // below.
        switch (upDownEvent) {
            // volume up
            case 1000:
                if ((GlobalSettingsAgent.getInstance().getMetricoSupportState() == 1) && (isWiredHeadsetConnected())) {
                    AppLogger.logDebugFormat(TAG, "handleVolumeKeyEvent() >> Retaining  same volume level");
                    audioManager.adjustStreamVolume(getStreamType(), AudioManager.ADJUST_SAME, showToUI);
                }
                else {
                    AppLogger.logDebugFormat(TAG, "handleVolumeKeyEvent() >> Increasing volume level");
                    audioManager.adjustStreamVolume(getStreamType(), AudioManager.ADJUST_RAISE, showToUI);
                    // savedVolume follows each key press, so a later unmute restores the level
                    // chosen here.
                    savedVolume = audioManager.getStreamVolume(getStreamType());
                }
                break;

            // volume down
            case 1001:
                if ((GlobalSettingsAgent.getInstance().getMetricoSupportState() == 1) && (isWiredHeadsetConnected())) {
                    AppLogger.logDebugFormat(TAG, "handleVolumeKeyEvent() >> Retaining  same volume level");
                    audioManager.adjustStreamVolume(getStreamType(), AudioManager.ADJUST_SAME, showToUI);
                }
                else {
                    AppLogger.logDebugFormat(TAG, "handleVolumeKeyEvent() >> Decreasing volume level");
                    audioManager.adjustStreamVolume(getStreamType(), AudioManager.ADJUST_LOWER, showToUI);
                    savedVolume = audioManager.getStreamVolume(getStreamType());

                    // On models containing "RG310", when the speaker is on and the level reaches
                    // 0, speakerphone is switched off and then on again.
                    if (DeviceSpecificConfiguration.getModel().contains("RG310")) {
                        if (SpeakerController.getInstance().isSpeakerOn() && (savedVolume == 0)) {
                            AppLogger.logDebugFormat(TAG, "mOriginalVoiceStreamVolume is 0");
                            audioManager.setSpeakerphoneOn(false);
                            audioManager.setSpeakerphoneOn(true);
                        }
                    }
                }
                break;

            default:
                break;
        }

        sendVolumeLevelsToUi();

    }

    /**
     * Updates the mute state and the in-call volume level when a PoC call is active.
     */
    public void updateInCallVolume() {
        if (PocMisc.getInstance().getActiveCall()) {
            AppLogger.logDebugFormat(TAG, "updateInCallVolume() >> Updating MUTE state and in call volume level");
            updateVolumeStream();
        }
        else {
            AppLogger.logDebugFormat(TAG, "updateInCallVolume() >> Ignoring! as there's no current outgoing POC call...");
        }
    }

    /**
     * Used to inform about volume change to UI
     */
    public void sendVolumeLevelsToUi() {
        if (BuildFlags.inAppVolumeUi) {
            try {
                JSONArray jarr = new JSONArray();
                JSONObject json = new JSONObject();

                updateSpeakerphone();

                // When the default stream is 0 and the level is 0, the level is raised to 1 before
                // reporting, so that case never reports zero.
                if ((DeviceSpecificConfiguration.getDefaultAudioStream() == 0) && (audioManager.getStreamVolume(getStreamType()) == 0)) {
                    setSliderVolume(1);
                }

                json.put("minVolume", 0);
                json.put("maxVolume", audioManager.getStreamMaxVolume(getStreamType()));
                json.put("currentVolume", audioManager.getStreamVolume(getStreamType()));

                jarr.put(json);

                // Example: with max 7 and current 5, the array holds one object with minVolume 0,
                // maxVolume 7 and currentVolume 5.
                String uiCB = "javascript: PlatformSpec.nativeVolumeLevels(" + jarr + ")";
                JsBridge.getInstance().callJsFunction(uiCB);

                // Writes the reported level back to the stream. This also reapplies the
                // speakerphone state.
                setSliderVolume(audioManager.getStreamVolume(getStreamType()));

            }
            catch (JSONException e) {
                AppLogger.logDebugFormat(TAG, "Exception in nativeVolumeleveltoUI " + e.toString());
            }

        }
    }

    /**
     * Sets the volume on stream
     *
     * @param volumeLevel
     *            - volume level
     */

    public void setSliderVolume(int volumeLevel) {

        // Does nothing unless the in-app volume UI is enabled. The level is passed through without
        // clamping.
        if (BuildFlags.inAppVolumeUi) {
            updateSpeakerphone();
            AppLogger.logDebugFormat(TAG, "Slider Volume " + volumeLevel);
            audioManager.setStreamVolume(getStreamType(), volumeLevel, 0);
        }

    }

    /**
     * Schedules a refresh of the UI volume levels after 500 ms
     */
    private void scheduleVolumeUiUpdate() {
        // Posted to the main looper, so the UI refresh runs on the main thread 500 ms after the
        // level change.
        Handler mhandle = new Handler(Looper.getMainLooper());
        mhandle.postDelayed(new Runnable() {

            @Override
            public void run() {
                sendVolumeLevelsToUi();

            }
        }, 500);
    }

    /**
     * Used to update speakerphone state
     */
    private void updateSpeakerphone() {

        // The listed models skip speakerphone changes only while a Bluetooth headset is connected.
        // In every other case, speakerphone follows SpeakerController.
        if (!((DeviceSpecificConfiguration.getModel().contains("SGH-I547")) || (DeviceSpecificConfiguration.getModel().contains("C811")) || (DeviceSpecificConfiguration.getModel().contains("SGH-I547C")) || (DeviceSpecificConfiguration.getModel().contains("ONE TOUCH 4033X")) || (DeviceSpecificConfiguration.getModel().contains("cp200_row")) || (DeviceSpecificConfiguration.getModel().contains("5050A")))
                || DataConnectionControl.getInstance().getBluetoothHeadsetState() != BluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_CONNECTED) {
            if (SpeakerController.getInstance().isSpeakerOn()) {

                AppLogger.logDebugFormat(TAG, " speaker status in call ready screen " + audioManager.isSpeakerphoneOn());

                // Speakerphone is never turned on here during a GSM call.
                if (!audioManager.isSpeakerphoneOn() && (PocMisc.getInstance().isDeviceOnGsmCall() == false)) {
                    AppLogger.logDebugFormat(TAG, "--------updateSpeakerStatus Not in GSM call so updating --------");
                    audioManager.setSpeakerphoneOn(true);
                }

            }
            else {
                audioManager.setSpeakerphoneOn(false);
            }
        }

    }
}
