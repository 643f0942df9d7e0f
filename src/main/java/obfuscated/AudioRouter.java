/*
 * Decides where call audio plays and keeps that choice current while a routing session is active.
 * startVoiceCallAudioRouting snapshots both headset states from DataConnectionControl and attaches
 * the router and an inner listener as headset observers. It then requests focus and sets the mode
 * through establishAudioChannel, and calls routeAudio, which applies one of the route methods
 * through AudioManager and BluetoothHeadsetHandler. Later headset, ringer-mode and speaker-setting
 * events call routeAudio again, until a stop method clears routingRequired, detaches the
 * observers, stops Bluetooth audio and releases focus. getInstance must run first because it sets
 * the static context and AudioManager that the other methods use. The cached states and flags are
 * read from several background threads.
 */
package obfuscated;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;

import nl.ixvoza.ptt.receivers.BluetoothHeadsetStateReceiver;
import nl.ixvoza.ptt.receivers.WiredHeadsetplugReciever;

/**
 * Singleton that routes call audio between speaker, earpiece, wired headset and Bluetooth SCO.
 * Routing only acts between startVoiceCallAudioRouting and a stop call. Headset states are cached
 * here and updated by the registered observers.
 */
public class AudioRouter implements BluetoothHeadsetListener {

    /**
     * Log tag passed to every AppLogger call in this class.
     */
    private static final String NL_VODAFONE_PTT_UTIL_POCCALLAUDIOROUTINGUTILS = "nl.ixvoza.ptt.util.PocCallAudioRoutingUtils";
    /** A reference to current instance of the audio routing manager.*/
    private static AudioRouter instance = null;
    /** A reference to application wide audio manager instance.*/
    private static AudioManager audioManager = null;
    /** A reference to application context.*/
    private static Context appContext = null;
    /** Holds the state of Bluetooth headset.*/
    private BluetoothHeadsetState bluetoothState = BluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_DISCONNECTED;
    /** Holds the state of wired headset.*/
    private WiredHeadsetState wiredState = WiredHeadsetState.ENUM_WIRED_HEADSET_DISCONNECTED;
    /** Flag indicating whether the audio routing is activated or not. */
    private volatile boolean routingRequired = false;
    /** Current application audio routing mode.*/
    int routeMode = 0;
    /** Boolean indicating whether ringer mode change receiver is registered or not.*/
    private boolean receiverRegistered = false;

    /**
     * Private constructor.
     */
    private AudioRouter() {
        // Do nothing.
    }

    /**
     * Creates the router on first use. Each static is filled only while it is null, so the first
     * call must pass a non-null context. Only that first context's application context and
     * AudioManager are kept; contexts passed later are ignored. startVoiceCallAudioRouting returns
     * early when appContext is still null.
     */
    public static AudioRouter getInstance(Context context) {

        if (instance == null) {
            instance = new AudioRouter();
        }

        if (appContext == null) {
            appContext = context.getApplicationContext();
        }

        if (audioManager == null) {
            audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
        }

        return instance;
    }

    /**
     * Public entry to re-run the routing decision. It does nothing unless
     * startVoiceCallAudioRouting has set routingRequired and no stop method has cleared it since.
     */
    public void refreshRouting() {
        routeAudio();
    }
    /**
     * Starts the audio routing based on state of different audio
     * accessories(Speaker,BT,Wired Headset).
     *
     * @see AudioRouter#stopVoiceCallAudioRouting()
     */
    private synchronized void routeAudio() {
        // Synchronized on the router, so reroutes from observer callbacks, the delayed threads and
        // the receivers never interleave. The synchronized block in stopVoiceCallAudioRouting
        // waits for a running reroute before it clears the flag.
        AppLogger.logDebugFormat(NL_VODAFONE_PTT_UTIL_POCCALLAUDIOROUTINGUTILS, "----- setRouteAudio() -----" + "mIsRoutingRequired---" + routingRequired);
        // Every reroute is a no-op unless routingRequired is true. Only
        // startVoiceCallAudioRouting sets it, and both stop methods clear it, so observer
        // callbacks that arrive after a stop change nothing.
        if (routingRequired) {
            BluetoothHeadsetState bths_connected = BluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_CONNECTED;
            WiredHeadsetState wh_connected = WiredHeadsetState.ENUM_WIRED_HEADSET_CONNECTED;
            // The speaker choice comes from the SpeakerController preference, not from
            // AudioManager, so the stored setting outranks any connected headset.
            boolean isSpeakerEnabled = SpeakerController.getInstance().isSpeakerOn();
            AppLogger.logDebugFormat(NL_VODAFONE_PTT_UTIL_POCCALLAUDIOROUTINGUTILS, "-----setRouteAudio() >> Bluetooth headset state : " + bluetoothState);
            AppLogger.logDebugFormat(NL_VODAFONE_PTT_UTIL_POCCALLAUDIOROUTINGUTILS, "-----setRouteAudio() >> Wired Headset state : " + wiredState);
            AppLogger.logDebugFormat(NL_VODAFONE_PTT_UTIL_POCCALLAUDIOROUTINGUTILS, "-----setRouteAudio() >> mIsSpeakerEnabled = " + isSpeakerEnabled);
            // The order of checks is the priority rule. The speaker setting wins, then a wired
            // headset, then a Bluetooth headset (only while registered). With none of these,
            // routeAudioToSpeaker(false) turns the speaker off, so audio goes to the earpiece.
            if (isSpeakerEnabled) {
                routeAudioToSpeaker(isSpeakerEnabled);
            } else // speaker is DISABLED.
            {
                // Example: speaker preference off, wired headset disconnected, Bluetooth connected
                // and GlobalSettingsAgent registered goes to routeAudioToBluetoothHeadset. The
                // same case without registration falls through to routeAudioToSpeaker(false).
                if (wiredState.equals(wh_connected)) {
                    // Wired headset connected.
                    routeAudioToWiredHeadset();
                } else if (bluetoothState.equals(bths_connected) && GlobalSettingsAgent.getInstance()
                        .isRegistered()) {
                    // Bluetooth headset connected.
                    routeAudioToBluetoothHeadset();
                } else {
                    // No accessory connected.
                    routeAudioToSpeaker(isSpeakerEnabled);
                }
            }
        }
    }
    /**
     * Resets the SCO routing and disables the speakerphone on particular devices
     * that need it.
     *
     * @see BluetoothHeadsetHandler#stopScoAudio()
     * @see BluetoothHeadsetHandler#stopRoutingAudioToBt()
     */
    public void resetAudioRouting() {
        // Does nothing while a call is active or connecting, so SCO and the speaker are never torn
        // down during a call. Outside a call it acts only on the listed models.
        AppLogger.logDebugFormat(NL_VODAFONE_PTT_UTIL_POCCALLAUDIOROUTINGUTILS, "-----resetAudioRouting() -----");
        if (!GlobalSettingsAgent.pocCallActive && !GlobalSettingsAgent.callConnecting) {
            // Reset SCO routing on E4750
            if (DeviceSpecificConfiguration.getModel().contains("E4750")) {
                // Uses the same API selection as every other SCO stop in this class.
                setScoRouting(false);
            }

            // Disable the speakerphone on these models from Lollipop on
            if ((Build.MODEL.contains("SCH-I545") || DeviceSpecificConfiguration.getModel().contains("SM-G870A"))
                    && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)) {
                // Both conditions must hold: one of the two models, and an API level of Lollipop
                // or higher.
                disableSpeakerPhone();
            }
        }
    }

    /**
     * Applies a speaker request only when ApiAgent reports no device call. The preference is
     * stored in SpeakerController first, so routeAudio reads the new value; outside a routing
     * session the value is stored but nothing is rerouted. During a device call the request is
     * dropped and the current preference is returned, so the caller learns the state in force.
     * Example: asking for true during a call while the speaker is off returns false.
     */
    public boolean setSpeakerphoneEnabled(boolean isEnabled) {
        AppLogger.logDebugFormat(NL_VODAFONE_PTT_UTIL_POCCALLAUDIOROUTINGUTILS, "-----setSpeakerphoneEnabled() >>" +
            " isEnabled " + isEnabled + "-----");
        if (!ApiAgent.isDeviceOnCall()) {
            SpeakerController.getInstance().onSpeakerSettingChanged(isEnabled);
            routeAudio();
        } else {
            isEnabled = SpeakerController.getInstance().isSpeakerOn();
        }

        return isEnabled;
    }

    /**
     * Called at the start of the three call route methods but not by the alert ones. It writes
     * only when the mic is muted.
     */
    private void unMuteMicrophone() {
        if (audioManager.isMicrophoneMute()) {
            audioManager.setMicrophoneMute(false);
            AppLogger.logDebugFormat(NL_VODAFONE_PTT_UTIL_POCCALLAUDIOROUTINGUTILS, "----- unMuteMicrophone() " +
                ">> Microphone unmuted -----");
        }
    }
    /**
     * Enables Speakerphone.
     */
    private void enableSpeakerPhone() {
        // Writes the speakerphone unconditionally, unlike disableSpeakerPhone, and does not notify
        // the UI. routeAudioToSpeaker calls informSpeakerStateToUI after it.
        AppLogger.logDebugFormat(NL_VODAFONE_PTT_UTIL_POCCALLAUDIOROUTINGUTILS, "----- enableSpeakerPhone() " +
                ">> Enabling speakerphone...");

        audioManager.setSpeakerphoneOn(true);

        AppLogger.logDebugFormat(NL_VODAFONE_PTT_UTIL_POCCALLAUDIOROUTINGUTILS, "----- enableSpeakerPhone() " +
                ">>  Speakerphone Enabled...");
    }
    /**
     * Disable Speakerphone.
     */
    private void disableSpeakerPhone() {
        // Idempotent: AudioManager is written only when the speaker is on; otherwise the call is
        // just logged.
        if (audioManager.isSpeakerphoneOn()) {
            AppLogger.logDebugFormat(NL_VODAFONE_PTT_UTIL_POCCALLAUDIOROUTINGUTILS, "----- disableSpeakerPhone() " +
                    ">> Disabling speakerphone ");
            audioManager.setSpeakerphoneOn(false);
        } else {
            AppLogger.logDebugFormat(NL_VODAFONE_PTT_UTIL_POCCALLAUDIOROUTINGUTILS, "----- disableSpeakerPhone() " +
                    ">> Speaker is already disabled ");
        }
    }

    /**
     * Starts or stops Bluetooth audio with one of two BluetoothHeadsetHandler API pairs:
     * startRoutingAudioToBt/stopRoutingAudioToBt or startScoAudio/stopScoAudio. When ApiAgent
     * reports package 1 requested, isSm390W picks the pair; otherwise isNewBtApiRequired does. The
     * stop half repeats the same selection, so as long as those checks give the same answers, a
     * session is stopped with the pair that started it.
     */
    private void setScoRouting(boolean isScoOn) {
        if (isScoOn) {
            if (ApiAgent.getInstance().isPackageRequested(1)) {

                if (DeviceSpecificConfiguration.isSm390W()) {
                    BluetoothHeadsetHandler.getInstance(appContext).startRoutingAudioToBt();
                } else {
                    BluetoothHeadsetHandler.getInstance(appContext).startScoAudio();
                }

            } else if (DeviceSpecificConfiguration.isNewBtApiRequired()) {
                BluetoothHeadsetHandler.getInstance(appContext).startRoutingAudioToBt();
            } else {
                BluetoothHeadsetHandler.getInstance(appContext).startScoAudio();
            }
        } else {
            if (ApiAgent.getInstance().isPackageRequested(1)) {

                if (DeviceSpecificConfiguration.isSm390W()) {
                    BluetoothHeadsetHandler.getInstance(appContext).stopRoutingAudioToBt();
                } else {
                    BluetoothHeadsetHandler.getInstance(appContext).stopScoAudio();
                }

            } else if (DeviceSpecificConfiguration.isNewBtApiRequired()) {
                BluetoothHeadsetHandler.getInstance(appContext).stopRoutingAudioToBt();
            } else {
                BluetoothHeadsetHandler.getInstance(appContext).stopScoAudio();
            }
        }

    }
    /**
     * Starts the speaker phone audio routing
     *
     * @param isSpeakerEnabled indicates whether speaker needs to be enabled or disabled
     */
    public void routeAudioToSpeaker(final boolean isSpeakerEnabled) {

        // Any exception from these steps is caught and logged here, so it never propagates to
        // routeAudio or other callers.
        try {
            AppLogger.logDebugFormat(NL_VODAFONE_PTT_UTIL_POCCALLAUDIOROUTINGUTILS, "----- routeAudioToSpeaker() >> Is speaker enabled = " + isSpeakerEnabled);
            unMuteMicrophone();

            // In the disable case the speaker goes off before SCO is stopped, and the UI is told
            // at once from the AudioManager state.
            if (!isSpeakerEnabled) // Disable the speaker.
            {
                disableSpeakerPhone();
                setScoRouting(false);
                informSpeakerStateToUI();

            } else // Enable the speaker.
            {
                // Stop any ongoing BT session.
                setScoRouting(false);

                // SCO was just stopped above. When DataConnectionControl reports a connected
                // Bluetooth headset, enabling moves to a new thread. That thread waits 700 ms only
                // while GlobalSettingsAgent is registered, then turns the speaker on and informs
                // the UI. The caller continues at once, so the audio-mode lookup below may still
                // read the speaker as off in this case.
                if (DataConnectionControl.getInstance().getBluetoothHeadsetState() == BluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_CONNECTED) {
                    Thread th = new Thread(new Runnable() {
                        public void run() {
                            AppLogger.logDebugFormat(NL_VODAFONE_PTT_UTIL_POCCALLAUDIOROUTINGUTILS, "----- routeAudioToSpeaker() >> " +
                                    "Waitting for 2 sec before enabling speaker ----");

                            Thread.currentThread().setName("BTHeadsetThread");
                            if (GlobalSettingsAgent.getInstance().isRegistered()) {
                                try {
                                    Thread.sleep(700);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }

                            enableSpeakerPhone();
                            // Inform UI.
                            informSpeakerStateToUI();
                        }
                    });
                    th.start();
                } else {
                    // ENABLE_SPEAKER_PHONE.
                    enableSpeakerPhone();
                    // Inform UI.
                    informSpeakerStateToUI();
                }

            }

            // SET AUDIO_MODE.
            int setMode = DeviceSpecificConfiguration.getTc75SpeakerMode(audioManager.isSpeakerphoneOn());
            // The model helper maps the current speaker state to a mode. A result of -2 leaves the
            // mode untouched; any other value goes to setAudioMode, which ignores values outside
            // the three it handles.
            if (setMode != -2) {
                setAudioMode(setMode);
            }
        } catch (Exception ex) {
            AppLogger.logDebugFormat(NL_VODAFONE_PTT_UTIL_POCCALLAUDIOROUTINGUTILS, ex.toString());
            ex.printStackTrace();
        }

    }
    /**
     * Starts the Bluetooth headset audio routing.
     * This method first disables the speakerphone and then engages the
     * Bluetooth SCO.
     *
     * @see #disableSpeakerPhone()
     */
    public void routeAudioToBluetoothHeadset() {

        // Order of steps: unmute the mic and turn the speaker off, reset Bluetooth audio when
        // BuildFlags.handsetFixEnabled is set, wait 1 s on three models, then start SCO and inform
        // the UI. The wait runs on the calling thread, which under routeAudio holds the router's
        // monitor for that second.
        try {
            AppLogger.logDebugFormat(NL_VODAFONE_PTT_UTIL_POCCALLAUDIOROUTINGUTILS, "----- routeAudioToBluetoothHeadset() -----");

            unMuteMicrophone();
            disableSpeakerPhone();
            if (BuildFlags.handsetFixEnabled) {
                resetBluetoothAudio();
            }

            // Wait a second on these headset models before engaging SCO.
            if (Build.MODEL.contains("RG500") || Build.MODEL.contains("RG310") || Build.MODEL
                    .contains("RG160")) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    // The interrupt flag is restored so the thread can still see it, and SCO is
                    // started afterward anyway.
                    Thread.currentThread().interrupt();
                }

            }
            setScoRouting(true);
            informSpeakerStateToUI();

            // The SCO result is only logged; no other route is tried when SCO is not on.
            if (audioManager.isBluetoothScoOn()) {

                AppLogger.logDebugFormat(NL_VODAFONE_PTT_UTIL_POCCALLAUDIOROUTINGUTILS, "----- routeAudioToBluetoothHeadset() " +
                        ">> True ");
            } else {
                AppLogger.logDebugFormat(NL_VODAFONE_PTT_UTIL_POCCALLAUDIOROUTINGUTILS, "----- routeAudioToBluetoothHeadset() " +
                        ">>  False ");
            }
        } catch (Exception ex) {
            AppLogger.logException(NL_VODAFONE_PTT_UTIL_POCCALLAUDIOROUTINGUTILS, ex);
        }

    }

    /**
     * Unlike the stop half of setScoRouting, the choice here depends only on Build.MODEL, not on
     * ApiAgent or isNewBtApiRequired. routeAudioToBluetoothHeadset calls it before starting SCO
     * when the handset flag is set.
     */
    public void resetBluetoothAudio() {
        // These models stop plain SCO audio; all others stop Bluetooth audio routing.
        if (Build.MODEL.contains("SM-T217A") || Build.MODEL.contains("LG-V930") || Build.MODEL.contains(
                "AX1030") || Build.MODEL.contains("RG310") || Build.MODEL.contains(
                "RG160")) {
            BluetoothHeadsetHandler.getInstance(appContext).stopScoAudio();
        } else {
            AppLogger.logDebugFormat(NL_VODAFONE_PTT_UTIL_POCCALLAUDIOROUTINGUTILS, "-----restAudioToBluetoothBt() ");
            BluetoothHeadsetHandler.getInstance(appContext).stopRoutingAudioToBt();
        }
    }
    /**
     * Starts the wired headset audio routing.
     */
    private void routeAudioToWiredHeadset() {
        // No call here selects the wired output itself. The route consists of stopping Bluetooth
        // audio, turning the speaker off and reporting the resulting speaker state.
        AppLogger.logDebugFormat(NL_VODAFONE_PTT_UTIL_POCCALLAUDIOROUTINGUTILS, "----- routeAudioToWiredHeadset() -----");
        unMuteMicrophone();

        setScoRouting(false);

        disableSpeakerPhone();
        informSpeakerStateToUI();
    }
    /**
     * Starts the wired headset route alert audio.
     */
    public void routeAlertAudioToWiredHeadset() {
        // The alert routes skip the routingRequired check, the mic unmute and the UI update, so
        // they act even when no routing session is active.
        AppLogger.logDebugFormat(NL_VODAFONE_PTT_UTIL_POCCALLAUDIOROUTINGUTILS, "----- routeAlertAudioToWiredHeadset() -----");

        disableSpeakerPhone();
        setScoRouting(false);
    }

    /**
     * Turns the speaker off and starts Bluetooth audio at once, without the model delay or reset
     * used by routeAudioToBluetoothHeadset.
     */
    public void routeAlertAudioToBtHeadset() {
        AppLogger.logDebugFormat(NL_VODAFONE_PTT_UTIL_POCCALLAUDIOROUTINGUTILS, "----- routeAlertAudioToBtHeadset() -----");

        disableSpeakerPhone();
        setScoRouting(true);
    }
    /**
     * Starts the speaker route alert audio.
     *
     * @param isSpeakerEnabled indicating whether the speaker is enabled or not.
     */
    public void routeAlertAudioToSpeaker(boolean isSpeakerEnabled) {
        // Bluetooth audio is stopped first, then the speaker is set exactly as the argument says,
        // whatever the stored preference.
        AppLogger.logDebugFormat(NL_VODAFONE_PTT_UTIL_POCCALLAUDIOROUTINGUTILS, "----- routeAlertAudioToSpeaker() -----");

        setScoRouting(false);
        if (isSpeakerEnabled) {
            enableSpeakerPhone();
        } else {
            disableSpeakerPhone();
        }
    }

    /**
     * Releases the focus that establishAudioChannel requested for audioFocusListener. Returns true
     * when the manager's result is 1, the value of AudioManager.AUDIOFOCUS_REQUEST_GRANTED.
     */
    private boolean abandonFocus() {
        AppLogger.logDebugFormat(NL_VODAFONE_PTT_UTIL_POCCALLAUDIOROUTINGUTILS, "----- abandonFocus() -----");
        return 1 == audioManager.abandonAudioFocus(audioFocusListener);
    }
    /**
     * Audio focus change listener.
     */
    private final AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {

        // Focus changes are only logged; no case pauses, reroutes or stops audio.
        @Override
        public void onAudioFocusChange(int focusChange) {

            AppLogger.logDebugFormat(NL_VODAFONE_PTT_UTIL_POCCALLAUDIOROUTINGUTILS,
                    "----- OnAudioFocusChangeListener:onAudioFocusChange() >> Audio Focus change: " + focusChange);
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    AppLogger.logDebugFormat(NL_VODAFONE_PTT_UTIL_POCCALLAUDIOROUTINGUTILS,
                            "----- OnAudioFocusChangeListener:onAudioFocusChange() >> AUDIOFOCUS_GAIN");
                    break;
                case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                    AppLogger.logDebugFormat(NL_VODAFONE_PTT_UTIL_POCCALLAUDIOROUTINGUTILS,
                            "----- OnAudioFocusChangeListener:onAudioFocusChange() >> AUDIOFOCUS_GAIN_TRANSIENT");
                    break;
                case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
                    AppLogger.logDebugFormat(NL_VODAFONE_PTT_UTIL_POCCALLAUDIOROUTINGUTILS,
                            "----- OnAudioFocusChangeListener:onAudioFocusChange() >> AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK");
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    AppLogger.logDebugFormat(NL_VODAFONE_PTT_UTIL_POCCALLAUDIOROUTINGUTILS,
                            "----- OnAudioFocusChangeListener:onAudioFocusChange() >> AUDIOFOCUS_LOSS");
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    AppLogger.logDebugFormat(NL_VODAFONE_PTT_UTIL_POCCALLAUDIOROUTINGUTILS,
                            "----- OnAudioFocusChangeListener:onAudioFocusChange() >> AUDIOFOCUS_LOSS_TRANSIENT");
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    AppLogger.logDebugFormat(NL_VODAFONE_PTT_UTIL_POCCALLAUDIOROUTINGUTILS,
                            "----- OnAudioFocusChangeListener:onAudioFocusChange() >> AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                    break;
                case AudioManager.AUDIOFOCUS_REQUEST_FAILED:
                    AppLogger.logDebugFormat(NL_VODAFONE_PTT_UTIL_POCCALLAUDIOROUTINGUTILS,
                            "----- OnAudioFocusChangeListener:onAudioFocusChange() >> AUDIOFOCUS_REQUEST_FAILED");
                    break;

                default:
                    break;
            }
        }
    };
    /**
     * Starts the voice call route.
     *
     * @param isCalledAfterGSMCall if set to true, calling this method will make the application wait for 2 sec(s) before setting the audio mode.
     * @see AudioManager#requestAudioFocus(android.media.AudioManager.OnAudioFocusChangeListener, int, int)
     */
    @SuppressWarnings("deprecation")
    public void startVoiceCallAudioRouting(final boolean isCalledAfterGSMCall) {
        // Begins a routing session. Steps in order: mute the system stream on non-touch devices,
        // set routingRequired, snapshot both headset states, attach the observers, then set mode
        // and focus and route along one of three paths. After a GSM call that work runs on a
        // background thread. Otherwise it runs on the calling thread, which may sleep 700 ms on
        // the Bluetooth path or 200 ms on one model before returning.
        AppLogger.logDebugFormat(NL_VODAFONE_PTT_UTIL_POCCALLAUDIOROUTINGUTILS,
                "----- startVoiceCallAudioRouting() -----");

        if (appContext == null) {
            return;
        }
        try {
            // The system stream stays muted for the session; both stop methods unmute it. API 23
            // and up use adjustStreamVolume with ADJUST_MUTE, older levels use setStreamMute. A
            // SecurityException is logged and the session still starts.
            if (!DeviceSpecificConfiguration.isTouchScreenDevice()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    audioManager.adjustStreamVolume(AudioManager.STREAM_SYSTEM, AudioManager.ADJUST_MUTE, 0);
                } else {
                    audioManager.setStreamMute(AudioManager.STREAM_SYSTEM, true);
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        // Must be set before any routeAudio call below; otherwise routeAudio would return without
        // routing.
        routingRequired = true;

        // Snapshot taken before the observers attach; from then on the observers keep these fields
        // current.
        bluetoothState = DataConnectionControl.getInstance().getBluetoothHeadsetState();
        wiredState = DataConnectionControl.getInstance().getWiredHeadsetState();

        // The router itself observes Bluetooth changes and wiredStateObserver handles plug events.
        // Both stop methods clear both observers.
        BluetoothHeadsetStateReceiver.setBluetoothObserver(AudioRouter.instance);
        WiredHeadsetplugReciever.getInstance().setObserver(wiredStateObserver);

        try {
            // After a cellular call, mode, focus and routing are applied on a new thread after a
            // delay, so the caller returns immediately.
            if (isCalledAfterGSMCall) {
                Thread th = new Thread(new Runnable() {
                    public void run() {
                        try {
                            // On special data models the mode is reset to normal before the wait.
                            if (DeviceSpecificConfiguration.isSpecialDataModel()) {
                                setAudioMode(AudioManager.MODE_NORMAL);
                            }
                            AppLogger.logDebugFormat(NL_VODAFONE_PTT_UTIL_POCCALLAUDIOROUTINGUTILS, "----- " +
                                    "startVoiceCallAudioRouting() " +
                                    ">> Waiting for 2 sec before setting MODE... ");
                            Thread.currentThread().setName("startVoiceCallAudioRoutingThread");
                            // The 2 s sleep is skipped only when the model matches and
                            // BuildFlags.handsetFixEnabled is set. Either condition alone keeps
                            // the sleep.
                            if (!Build.MODEL.contains("SGH-I337") || !BuildFlags.handsetFixEnabled) {
                                Thread.sleep(2000);
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        // Re-checked after the delay: when pocCallActive is false or isWifiOnly
                        // returns true, no focus, mode or route is set up.
                        if (GlobalSettingsAgent.pocCallActive && !DataConnectionControl.getInstance().isWifiOnly()
                            ) {

                            establishAudioChannel(audioManager);

                            // The speaker is forced on, except on one model, before routeAudio.
                            // routeAudio then applies the preference-driven choice and may turn
                            // the speaker off again.
                            if (!Build.MODEL.contains("XP7700")) {
                                enableSpeakerPhone();
                            }
                            routeAudio();

                            // When that build flag is on, volume levels reach the UI 500 ms after
                            // routing.
                            if (BuildFlags.volumeUiUpdateEnabled) {
                                try {
                                    Thread.sleep(500);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                VolumeController.getInstance(appContext).sendVolumeLevelsToUi();
                            }
                        }
                    }
                });
                th.start();
            } else if (wiredState.equals(WiredHeadsetState.ENUM_WIRED_HEADSET_DISCONNECTED) && bluetoothState.equals(BluetoothHeadsetState
                    .ENUM_BLUETOOTH_HEADSET_CONNECTED) && GlobalSettingsAgent.getInstance().isRegistered()) {

                // This branch covers no wired headset, Bluetooth connected and registered. Routing
                // is applied at once, then the calling thread sleeps 700 ms before continuing.
                establishAudioChannel(audioManager);
                routeAudio();
                try {
                    AppLogger.logDebugFormat(NL_VODAFONE_PTT_UTIL_POCCALLAUDIOROUTINGUTILS,
                            "----- startVoiceCallAudioRouting()" +
                                    " >> Waiting for 700 msec before setting MODE... ");
                    Thread.sleep(700);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            } else {
                // All remaining cases take this branch, such as a wired headset plugged in, no
                // Bluetooth headset, or no registration. They route directly; one model has its
                // speaker turned off first.
                if (DeviceSpecificConfiguration.getModel().contains("FZ-X1")) {
                    disableSpeakerPhone();
                }
                establishAudioChannel(audioManager);
                routeAudio();
            }

            // The ringer receiver is registered only on the direct path and only while
            // receiverRegistered is false. stopVoiceCallAudioRouting resets that flag when it
            // unregisters.
            if (!isCalledAfterGSMCall && !receiverRegistered) {
                AppLogger.logDebugFormat(NL_VODAFONE_PTT_UTIL_POCCALLAUDIOROUTINGUTILS, "----- startVoiceCallAudioRouting() " +
                        ">> Registering mRingerModeReceiver ");

                if (Build.MODEL.contains("SM-T707")) {
                    try {
                        Thread.sleep(200);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The filter action matches the one ringerModeReceiver checks, so each such
                // broadcast updates in-call volume and reroutes.
                PocBroadcastUtils.registerReceiver(appContext, ringerModeReceiver, new IntentFilter("nl.ixvoza.ptt.action.ringer.mode.change"));
                receiverRegistered = true;
            }
        } catch (Exception ex) {
            // routingRequired and the observers were set before this try, so they stay set when a
            // later step throws.
            AppLogger.logException(NL_VODAFONE_PTT_UTIL_POCCALLAUDIOROUTINGUTILS, ex);
        }

    }

    /**
     * Goes through setAudioMode, so excluded models and a mode that is already normal are left
     * untouched.
     */
    public void setNormalMode() {
        setAudioMode(AudioManager.MODE_NORMAL);
    }
    /**
     * This method is used to stop the voice call audio routing and unregister ringer mode
     * receiver.
     *
     * @see AudioManager#abandonAudioFocus(AudioManager.OnAudioFocusChangeListener)
     */
    @SuppressWarnings("deprecation")
    public void stopVoiceCallAudioRouting() {
        // Undoes startVoiceCallAudioRouting: clears the flag, unmutes the system stream, removes
        // the observers and ringer receiver, and stops Bluetooth audio. It then restores the
        // normal mode unless a GSM call is active, releases focus and resets the speaker
        // preference.
        AppLogger.logDebugFormat(NL_VODAFONE_PTT_UTIL_POCCALLAUDIOROUTINGUTILS,
                "----- stopVoiceCallAudioRouting() -----");

        // Cleared under the router's monitor. routeAudio holds the same monitor, so a reroute
        // already running finishes first, and every later callback sees false and does nothing.
        synchronized (this) {
            routingRequired = false;
        }
        try {
            if (!DeviceSpecificConfiguration.isTouchScreenDevice()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    audioManager.adjustStreamVolume(AudioManager.STREAM_SYSTEM, AudioManager.ADJUST_UNMUTE, 0);
                } else {
                    audioManager.setStreamMute(AudioManager.STREAM_SYSTEM, false);
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }

        try {
            BluetoothHeadsetStateReceiver.clearBluetoothObserver();
            WiredHeadsetplugReciever.getInstance().clearObserver();

            try {
                if (receiverRegistered) {
                    AppLogger.logDebugFormat(NL_VODAFONE_PTT_UTIL_POCCALLAUDIOROUTINGUTILS, "----- stopVoiceCallAudioRouting() " +
                            ">> Unregistering mRingerModeReceiver ");
                    PocBroadcastUtils.unregisterReceiver(appContext, ringerModeReceiver);
                    receiverRegistered = false;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            setScoRouting(false);
            boolean isGSMCallActive = PocMisc.getInstance().isDeviceOnGsmCall();
            // While PocMisc reports a cellular call, the mode is left as it is.
            if (!isGSMCallActive) {
                setAudioMode(AudioManager.MODE_NORMAL);
            }
            if (Build.MODEL.contains("SCH-I545")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    AppLogger.logDebugFormat(NL_VODAFONE_PTT_UTIL_POCCALLAUDIOROUTINGUTILS,
                            "----- calling disableSpeakerPhone()  ");
                    disableSpeakerPhone();
                }
            }
            if (BuildFlags.handsetFixEnabled) {
                AppLogger.logDebugFormat(NL_VODAFONE_PTT_UTIL_POCCALLAUDIOROUTINGUTILS, "----- disableSpeakerPhone() ....1");
            }

            abandonFocus();
            audioManager.abandonAudioFocus(null);
            SpeakerController.getInstance().resetSpeakerPref();
        } catch (Exception ex) {
            AppLogger.logException(NL_VODAFONE_PTT_UTIL_POCCALLAUDIOROUTINGUTILS, ex);
        }
    }
    /**
     * This method is used to stop the voice call audio routing for GSM.
     *
     * @param isGSMCallActive boolean indicating whether GSM call is active or not.
     * @see AudioManager#abandonAudioFocus(AudioManager.OnAudioFocusChangeListener)
     */
    @SuppressWarnings("deprecation")
    public void stopVoiceCallAudioRoutingForGsm(boolean isGSMCallActive) {
        // A shorter stop used for GSM calls. It clears the flag without taking the monitor,
        // unmutes the system stream, detaches the observers, stops Bluetooth audio and abandons
        // focus. It leaves the ringer receiver registered, the audio mode unchanged and the
        // speaker preference as is.
        AppLogger.logDebugFormat(NL_VODAFONE_PTT_UTIL_POCCALLAUDIOROUTINGUTILS,
                "----- stopVoiceCallAudioRouting(isGSMCallActive) ------");

        routingRequired = false;
        try {
            if (!DeviceSpecificConfiguration.isTouchScreenDevice()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    audioManager.adjustStreamVolume(AudioManager.STREAM_SYSTEM, AudioManager.ADJUST_UNMUTE, 0);
                } else {
                    audioManager.setStreamMute(AudioManager.STREAM_SYSTEM, false);
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        try {
            BluetoothHeadsetStateReceiver.clearBluetoothObserver();
            WiredHeadsetplugReciever.getInstance().clearObserver();
            setScoRouting(false);
            abandonFocus();
        } catch (Exception ex) {
            AppLogger.logException(NL_VODAFONE_PTT_UTIL_POCCALLAUDIOROUTINGUTILS, ex);
        }
    }
    /**
     * Called when the Bluetooth headset state changes.
     */
    @Override
    public void onBluetoothHeadsetChanged(BluetoothHeadsetState btHeadsetState) {
        // Every non-null state is stored, even when not registered, so the next routeAudio uses
        // it. Rerouting happens only while GlobalSettingsAgent is registered and only for the
        // connected and disconnected states. Each goes through a new thread that waits 1 s before
        // calling routeAudio, which still does nothing once a stop has cleared the flag.
        AppLogger.logDebugFormat(NL_VODAFONE_PTT_UTIL_POCCALLAUDIOROUTINGUTILS,
                "----- IBluetoothHeadsetStateObserver:onReceive() >> " +
                        " BT state = " + btHeadsetState);

        if ((btHeadsetState != null)) {
            bluetoothState = btHeadsetState;
            if (!GlobalSettingsAgent.getInstance().isRegistered()) {
                AppLogger.logDebugFormat(NL_VODAFONE_PTT_UTIL_POCCALLAUDIOROUTINGUTILS, "----- onReceive() >> Bluetooth not enabled: Ignoring audio routing -----");
                return;
            }
            if (btHeadsetState.equals(BluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_CONNECTED)) {

                Thread th = new Thread(new Runnable() {
                    public void run() {
                        Thread.currentThread().setName("BTHeadsetConnectedThread");
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // On connect only three models refresh in-call volume; on disconnect the
                        // volume is always refreshed.
                        if (Build.MODEL.contains("SM-N910A") || Build.MODEL.contains("SGH-I337") || Build
                                .MODEL.contains("SM-G900A")) {
                            VolumeController.getInstance(appContext).updateInCallVolume();
                        }
                        routeAudio();
                    }
                });
                th.start();

            } else if (btHeadsetState.equals(BluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_DISCONNECTED)) {
                Thread th = new Thread(new Runnable() {
                    public void run() {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException ex) {
                            AppLogger.logException(NL_VODAFONE_PTT_UTIL_POCCALLAUDIOROUTINGUTILS, ex);
                        }
                        Thread.currentThread().setName("BTHeadSetDisconnectedThread");
                        VolumeController.getInstance(appContext).updateInCallVolume();
                        routeAudio();
                    }
                });
                th.start();
            }
        }
    }
    /**
     * Ringer Mode Change broadcast receiver.
     */
    private final BroadcastReceiver ringerModeReceiver = new BroadcastReceiver() {

        // Registered by startVoiceCallAudioRouting. Null actions are skipped and the action is
        // compared ignoring case.
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (((action != null) && (action.equalsIgnoreCase("nl.ixvoza.ptt.action.ringer.mode.change")))) {
                AppLogger.logDebugFormat(NL_VODAFONE_PTT_UTIL_POCCALLAUDIOROUTINGUTILS,
                        "----- mRingerModeReceiver:onReceive() >>  " +
                                "Ringer mode changed");
                // Update in call volume value.
                VolumeController.getInstance(appContext).updateInCallVolume();

                routeAudio();
            }
        }
    };
    /**
     * Wired headset state observer.
     */
    private final WiredHeadsetListener wiredStateObserver = new WiredHeadsetListener() {

        // The reroute runs on the callback's thread, and the new state is broadcast as its
        // toString value only afterward. The broadcast is sent even when no routing session is
        // active. A null state is ignored and changes nothing.
        @Override
        public void onWiredHeadsetChanged(WiredHeadsetState state) {
            AppLogger.logDebugFormat(NL_VODAFONE_PTT_UTIL_POCCALLAUDIOROUTINGUTILS,
                    "----- IEarPieceSateObserver:onReceive() >>  " +
                            "state: " + state);

            if (state != null) {
                wiredState = state;
                VolumeController.getInstance(appContext).updateInCallVolume();
                routeAudio();

                // Broadcast the new state.
                Intent accessoryState = new Intent("nl.ixvoza.ptt.action.wired_accessary_state_changed");
                accessoryState.putExtra("nl.ixvoza.ptt.extra.wired_accessary_state_key", state.toString());
                PocBroadcastUtils.sendBroadcast(appContext, accessoryState);
            }
        }
    };

    /**
     * Reports the actual AudioManager speakerphone state, not the stored preference, to two
     * JavaScript callbacks through JsBridge, both with the same boolean. Any exception is logged
     * and not rethrown.
     */
    private void informSpeakerStateToUI() {
        try {

            // Inform UI.
            boolean isSpeakerPhoneOn = audioManager.isSpeakerphoneOn();
            String uiCB = "";

            if (isSpeakerPhoneOn) {
                AppLogger.logDebugFormat(NL_VODAFONE_PTT_UTIL_POCCALLAUDIOROUTINGUTILS, "----- informSpeakerStateToUI() " +
                        ">> Speakerphone ON ");
                uiCB = "javascript:" + "CallStatusCB." + "onSuccessToggleSpeakerCB(" + true + ")";
                JsBridge.getInstance().callJsFunction(uiCB);
                // Inform UI.
                uiCB = "javascript:" + "AppSettingsCB." + "onSuccessIsSpeakerEnabled(" + true + ")";
                JsBridge.getInstance().callJsFunction(uiCB);
            } else {
                AppLogger.logDebugFormat(NL_VODAFONE_PTT_UTIL_POCCALLAUDIOROUTINGUTILS, "----- informSpeakerStateToUI() " +
                        ">> Speakerphone OFF ");
                uiCB = "javascript:" + "CallStatusCB." + "onSuccessToggleSpeakerCB(" + false + ")";
                JsBridge.getInstance().callJsFunction(uiCB);
                // Inform UI.
                uiCB = "javascript:" + "AppSettingsCB." + "onSuccessIsSpeakerEnabled(" + false + ")";
                JsBridge.getInstance().callJsFunction(uiCB);
            }

        } catch (Exception ex) {
            AppLogger.logDebugFormat(NL_VODAFONE_PTT_UTIL_POCCALLAUDIOROUTINGUTILS, ex.toString());
            ex.printStackTrace();
        }

    }
    /**
     * Set audio mode with the given argument.
     *
     * @param mode The audio mode to be set.
     * @see AudioManager#setMode(int)
     */
    private void setAudioMode(int mode) {
        // Models for which isNotExcludedModel is false never get a mode change from this class,
        // including the MODE_NORMAL reset on stop.
        if (!DeviceSpecificConfiguration.isNotExcludedModel()) {
            AppLogger.logDebugFormat(NL_VODAFONE_PTT_UTIL_POCCALLAUDIOROUTINGUTILS, "Comanche no set mode");
            return;
        }

        // Only normal, in-call and in-communication are accepted, and each is written only when it
        // differs from the current mode. Any other value, such as MODE_RINGTONE, is logged and
        // ignored.
        switch (mode) {
        case AudioManager.MODE_NORMAL:
            AppLogger.logDebugFormat(NL_VODAFONE_PTT_UTIL_POCCALLAUDIOROUTINGUTILS, "----- setMode() >> Setting mode to MODE_NORMAL");
            if (audioManager.getMode() != AudioManager.MODE_NORMAL) {
                audioManager.setMode(AudioManager.MODE_NORMAL);
            }
            break;
        case AudioManager.MODE_IN_CALL:
            AppLogger.logDebugFormat(NL_VODAFONE_PTT_UTIL_POCCALLAUDIOROUTINGUTILS, "----- setMode() >> Setting mode to " +
                    "MODE_IN_CALL");
            if (audioManager.getMode() != AudioManager.MODE_IN_CALL) {
                audioManager.setMode(AudioManager.MODE_IN_CALL);
            }
            break;
        case AudioManager.MODE_IN_COMMUNICATION:
            AppLogger.logDebugFormat(NL_VODAFONE_PTT_UTIL_POCCALLAUDIOROUTINGUTILS, "----- setMode() >> Setting mode to " +
                    "MODE_IN_COMMUNICATION");
            if (audioManager.getMode() != AudioManager.MODE_IN_COMMUNICATION) {
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            }
            break;
        default:
            AppLogger.logDebugFormat(NL_VODAFONE_PTT_UTIL_POCCALLAUDIOROUTINGUTILS, "----- setMode() >> Invalid Argument!");
            break;
        }
    }
    /**
     * Establishes the audio communication channel on current device.
     *
     * @param audioManager instance of the AudioManager
     */
    private void establishAudioChannel(final AudioManager audioManager) {

        // With a null manager nothing is requested or set; the method only logs.
        if (audioManager == null) {
            AppLogger.logDebugFormat(NL_VODAFONE_PTT_UTIL_POCCALLAUDIOROUTINGUTILS,
                    "establishedAudioChannel() >> Aborting! Audio manager instance is null.");
        } else {
            int lAudioFocusResult;
            int lApiCallSequence = DeviceSpecificConfiguration.getCallApiSequence();

            // The device decides whether focus is requested before or after the mode is set.
            switch (lApiCallSequence) {
            // Sequence 1001 requests focus before setting the mode; 1002 and any other value set
            // the mode first. Focus is a transient gain on the stream that
            // DeviceSpecificConfiguration names, and the request result is only logged.
            case 1001:
                lAudioFocusResult = audioManager.requestAudioFocus(audioFocusListener, DeviceSpecificConfiguration.getVoiceAudioStream(),
                        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                setAudioMode(DeviceSpecificConfiguration.getAudioMode());
                break;
            case 1002:
                setAudioMode(DeviceSpecificConfiguration.getAudioMode());
                lAudioFocusResult = audioManager.requestAudioFocus(audioFocusListener, DeviceSpecificConfiguration.getVoiceAudioStream(),
                        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                break;

            default:
                setAudioMode(DeviceSpecificConfiguration.getAudioMode());
                lAudioFocusResult = audioManager.requestAudioFocus(audioFocusListener, DeviceSpecificConfiguration.getVoiceAudioStream(),
                        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                break;
            }
            AppLogger.logDebugFormat(NL_VODAFONE_PTT_UTIL_POCCALLAUDIOROUTINGUTILS,
                    "establishedAudioChannel() >> Audio Focus request result = " + lAudioFocusResult);
        }
    }
}
