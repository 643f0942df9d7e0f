package obfuscated;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;

import nl.ixvoza.ptt.StartupActivity;
import nl.ixvoza.ptt.receivers.AlertRepeateReceiver;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Turns alert and presence events into tones, repeat alarms, queue entries, notifications and
 * JavaScript callbacks through JsBridge. Event handlers and tone methods synchronize on this
 * instance.
 */
public class UIController implements CallEventListener {
    private static int maxAttempts = 5;
    private Context mContext;
    private AlertReceiver alertReceiver;
    private boolean alertPending;
    private PttController pttController;
    private ControllerState state;
    private int counter;
    private CallbackHolder callback;
    private final Runnable missedCallTask;
    final int instanceId;
    private final Handler handler;
    private JSONArray realPresenceArray;
    ExecutorService executor;
    Timer timer;
    TimerTask timerTask;
    Handler handler2;
    public final CountDownTimer callbackTimer;
    public final CountDownTimer bringToFrontTimer;

    public void setRepeatingAlarm() {
        try {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "setRepeatingAlarm () Start", new Object[0]);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController",
                        "---Calling setAlarmorTimer() for timer id ---679910",
                        new Object[0]);
                // The id 679910 must stay equal to the one passed to cancelCDEAlarm and
                // DozeTimer.cancelTimers in cancelRepeatTimer2. If they differ, the repeat can
                // never be stopped.
                AlarmScheduler.getInstance().setAlarmOrTimer(mContext, 20000L, 679910L);
            } else {
                Intent intent = new Intent(mContext, AlertRepeateReceiver.class);
                AlarmManager mAlarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
                // Request code 0 and flags 0 must match cancelRepeatAlarm exactly. PendingIntent
                // equality depends on the same component and request code, otherwise the cancel
                // would not find this alarm.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, 0,
                        intent, 0);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "setRepeatingAlarm () KITKAT or higher", new Object[0]);
                    // setExact fires once, 20000 ms (20 s) of elapsed realtime from now. Any
                    // further repeat needs another call to this method. Elapsed realtime is
                    // unaffected by wall-clock changes.
                    mAlarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 20000L, pendingIntent);
                } else {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "setRepeatingAlarm () lower than KITKAT", new Object[0]);
                    // Below API 19 this is a true repeat every 20000 ms on the wall clock (RTC),
                    // so changing the device time shifts the next alert.
                    mAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 20000L, 20000L, pendingIntent);

                }
            }

        } catch (Exception e) {
            // Any failure is only logged, so the caller gets no signal that no repeat was
            // scheduled.
            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "setRepeatingAlarm () Error!", e.toString());
        }
    }

    public void cancelRepeatAlarm() {
        try {
            // The branch mirrors setRepeatingAlarm: API 23 and up cancel by scheduler id, older
            // releases cancel through AlarmManager.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                cancelRepeatTimer2();
            } else {
                Intent intent = new Intent(mContext, AlertRepeateReceiver.class);
                AlarmManager mAlarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
                PendingIntent pendingIntent = PendingIntent
                        .getBroadcast(mContext, 0, intent, 0);
                mAlarmManager.cancel(pendingIntent);
            }

        } catch (Exception e) {
            AppLogger.logVerboseFormat("nl.ixvoza.ptt.controller.UIController", "Error!", e);
        }
    }

    public void cancelRepeatTimer2() {
        AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "-------------called cancelRepeatTimer() -----------", new Object[0]);
        AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "-------------called cancelCDEAlarm() for timer id -----------679910", new Object[0]);
        // Both the scheduler alarm and any DozeTimer under the same id are cancelled, so neither
        // path can fire again.
        AlarmScheduler.getInstance().cancelCDEAlarm(679910L);
        DozeTimer.cancelTimers(679910L);
    }

    public synchronized void playIPAAlertTone2() {
        // Modes 2 and 3 never arm the repeat alarm. Only mode 2 with network and no GSM call
        // vibrates for 1000 ms; mode 3 does nothing.
        if ((SettingsMgr.getInstance().getIpaTonePlayMode() == 2) || (SettingsMgr.getInstance().getIpaTonePlayMode() == 3)) {
            if ((SettingsMgr.getInstance().getIpaTonePlayMode() == 2) && GlobalSettingsAgent.getInstance().isNetworkAvailable()) {
                if (!(PocMisc.getInstance().isDeviceOnGsmCall())) {
                    try{
                        APIAgent.getInstance().vibrateDevice(1000);
                        PocMisc.getInstance().setAlertTonePlayed(true);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        } else if (GlobalSettingsAgent.getInstance().isCallVolumeSupported(mContext)) {
            // The played flag makes this run once per alert; onMemberRecord clears it for each new
            // one.
            if (!PocMisc.getInstance().isAlertTonePlayed()) {
                AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "-------------playIPAAlertTone():Playing Tone ------------", new Object[0]);
                PocMisc.getInstance().setAlertTonePlayed(true);
                // repeatCount is reset, then incremented to 1 just before the first repeat alarm
                // is armed.
                AlertRepeateReceiver.repeatCount = 0;
                ApiManager.getInstance().enableDataForId(1L);
                // A repeat is armed only while registration state is non-zero, and not when the
                // app is in the foreground with mode 1.
                if (GlobalSettingsAgent.getInstance().getRegistrationState() != 0
                        && (!APIAgent.getInstance().isPocAppInForeground()
                        || SettingsMgr.getInstance().getIpaTonePlayMode() != 1)) {
                    // With checkVolumeForRepeat set and defaultVolumeLevel at or below 1, no
                    // repeat is armed. The played flag stays set, so later calls do nothing until
                    // the next alert.
                    if (!(BuildFlags.checkVolumeForRepeat && GlobalSettingsAgent.defaultVolumeLevel <= 1)) {
                        AlertRepeateReceiver.repeatCount++;
                        setRepeatingAlarm();
                    }
                }
            } else {
                AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "----------playIPAAlertTone(): tone not played----------", new Object[0]);
            }
        } else {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "----------playIPAAlertTone(): tone not played----------", new Object[0]);
        }
    }

    /**
     * This follows the same rules as playIPAAlertTone2, using the missed-call tone mode and
     * speaker support, and without the volume check for repeats.
     */
    public synchronized void playMissedAlertTone2() {
        if ((SettingsMgr.getInstance().getMcaTonePlayMode() == 2) || (SettingsMgr.getInstance().getMcaTonePlayMode() == 3)) {
            if ((SettingsMgr.getInstance().getMcaTonePlayMode() == 2) && GlobalSettingsAgent.getInstance().isNetworkAvailable()) {
                if (!(PocMisc.getInstance().isDeviceOnGsmCall()) ) {
                    try {
                        APIAgent.getInstance().vibrateDevice(1000);
                        PocMisc.getInstance().setAlertTonePlayed(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (GlobalSettingsAgent.getInstance().isSpeakerSupported(mContext)) {
            if (!PocMisc.getInstance().isAlertTonePlayed()) {
                AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "-------------playMissedAlertTone(): Playing Tone ------------", new Object[0]);
                PocMisc.getInstance().setAlertTonePlayed(true);
                AlertRepeateReceiver.repeatCount = 0;
                ApiManager.getInstance().enableDataForId(1L);
                if (GlobalSettingsAgent.getInstance().getRegistrationState() != 0
                        && (!APIAgent.getInstance().isPocAppInForeground()
                        || SettingsMgr.getInstance().getMcaTonePlayMode() != 1)) {
                    AlertRepeateReceiver.repeatCount++;
                    setRepeatingAlarm();
                }
            } else {
                AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "----------playMissedAlertTone(): tone not played----------", new Object[0]);
            }
        } else {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "----------playMissedAlertTone(): tone not played----------", new Object[0]);
        }

    }

    /**
     * Returns false when the context is null, when the key is absent, or when reading the
     * preferences throws.
     */
    public boolean isManualLoginRequired() {
        boolean isManualLoginReqd = false;
        try {
            if (mContext != null) {
                SharedPreferences preference = mContext
                        .getSharedPreferences("MANUAL_LOGIN", Context.MODE_PRIVATE);
                isManualLoginReqd = preference.getBoolean("MANUAL_LOGIN",
                        false);
                AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "-------- Is Manual Login Required: " + isManualLoginReqd + " ------------", new Object[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return  isManualLoginReqd;
    }

    /**
     * This replays the current PTT call to the web UI, only while IS_PTT_CALL_ACTIVE. Any
     * exception stops the remaining steps of the replay.
     */
    private void callStatusToUI2() {
        try {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "callStatusToUI():App restart after recents GlobalSettingsAgent.IS_PTT_CALL_ACTIVE :-" + GlobalSettingsAgent.IS_PTT_CALL_ACTIVE, new Object[0]);

            if (GlobalSettingsAgent.IS_PTT_CALL_ACTIVE) {

                // presetArray takes precedence over storedArray. Both are reported to the UI
                // through the same callIncoming callback.
                if (GlobalSettingsAgent.presetArray != null) {
                    AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.csk1Tag, AppLogger.pltUiTag, "CALLED RECEIVER_CALL_INCOMING");
                    JSONArray arr = new JSONArray();
                    // Only element 0 is used. getJSONObject returns the stored object itself, so
                    // elapsedcallTime is written into the global array as well. An empty array
                    // throws, and the outer catch then skips the talker and floor replay.
                    JSONObject obj = GlobalSettingsAgent.presetArray.getJSONObject(0);
                    obj.put("elapsedcallTime", GlobalSettingsAgent.storedTimestamp);
                    arr.put(obj);
                    final String uiCB1 = "javascript:CallStatusCB.callIncoming(" + arr + ")";
                    JsBridge.getInstance().callJsFunction(uiCB1);
                } else if (GlobalSettingsAgent.storedArray != null) {
                    JSONArray arr = new JSONArray();
                    JSONObject obj = GlobalSettingsAgent.storedArray.getJSONObject(0);
                    obj.put("elapsedcallTime", GlobalSettingsAgent.storedTimestamp);
                    arr.put(obj);
                    AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.csk1Tag, AppLogger.pltUiTag, "CALLED outgoingCallData");
                    final String uiCB1 = "javascript:CallStatusCB.callIncoming(" + arr + ")";
                    JsBridge.getInstance().callJsFunction(uiCB1);
                }
                if (GlobalSettingsAgent.talkerData != null) {
                    final String uiCB = "javascript:CallStatusCB.talkerChangedCB(" + GlobalSettingsAgent.talkerData + ")";
                    JsBridge.getInstance().callJsFunction(uiCB);
                }

                AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.csk2Tag, AppLogger.pltUiTag, "CALLED updateFloorStatus : " + PocMisc.getInstance().getFloorStatus().getValue());
                final String uiCB1 = "javascript:CallStatusCB.updateFloorStatus(" + PocMisc.getInstance().getFloorStatus().getValue() + "," + PocMisc.getInstance().getUserType().getValue() + ")";
                JsBridge.getInstance().callJsFunction(uiCB1);
                // The previous floor status is sent to the UI first and is only then overwritten
                // with ENUM_FLOOR_TAKEN. Swapping these two steps would report the new value
                // instead.
                PocMisc.getInstance().setFloorStatus(FloorState.ENUM_FLOOR_TAKEN);
                if (PocMisc.getInstance().getGlobalCallStatus().getValue() != CallState.ENUM_UNKNOWN.getValue()) {
                    if (PocMisc.getInstance().getGlobalCallStatus().getValue() == CallState.ENUM_RECONNECTING_CALL_PARTICIPANT.getValue()) {
                        final String uiCB = "javascript:PocAlertCB.reconnectingParticipantCB()";
                        JsBridge.getInstance().callJsFunction(uiCB);
                    } else if (PocMisc.getInstance().getGlobalCallStatus().getValue() == CallState.ENUM_RECONNECTING_CALL.getValue()) {
                        final String uiCB = "javascript:PocAlertCB.reconnectingCallCB()";
                        JsBridge.getInstance().callJsFunction(uiCB);
                    } else if (PocMisc.getInstance().getGlobalCallStatus().getValue() == CallState.ENUM_FLOOR_CHANGE.getValue()) {
                        final String uiCB = "javascript:PocAlertCB.reconnectingCompleteCB()";
                        JsBridge.getInstance().callJsFunction(uiCB);
                    }
                    // The pending call status is consumed here, so a second replay will not fire
                    // the reconnecting callbacks again. The speaker state is only pushed when a
                    // status was pending.
                    PocMisc.getInstance().setGlobalCallStatus(CallState.ENUM_UNKNOWN);
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "updateSpeakerOptionIcon() >> speakerState = " + SettingsMgr.getInstance().isSpeakerEnabled2(), new Object[0]);
                    try {
                        final String uiCB = "javascript:CallStatusCB.onSuccessToggleSpeakerCB(" + SettingsMgr.getInstance().isSpeakerEnabled2() + ")";
                        JsBridge.getInstance().callJsFunction(uiCB);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    class LogoutTask extends AsyncTask<Void, Void, Void> {
        private LogoutTask() {}

        @Override
        protected Void doInBackground(Void... params) {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "-------- Inside Logout Task ----------", new Object[0]);
            // A second run while the state machine is already at 9 does nothing. The state is set
            // before the engine call, so overlapping runs do not repeat it.
            if (!(UiEventStateMachine.getInstance().getState() == 9)) {
                AppNotifications.clearAllNotifications(getContext());
                UiEventStateMachine.getInstance().setState(9);
                CallSession engineManager = (CallSession) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CDE_INTERFACE);
                // The engine call is skipped when no interface is registered for
                // ENUM_CDE_INTERFACE.
                if (engineManager != null) {
                    engineManager.getDetailResult();
                }
            }
            return null;
        }
    }

    public void showUserDialog() {
        // This expects at least one queued alert; displayPendingAlerts2 checks the count before
        // calling.
        final CallLogEntry alert = PocAlertQueue.getInstance().peekLastAlert();
        AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "---------alert.getType().getInt() ---" + alert.getAlertType().getValue(), new Object[0]);
        if ((alert.getAlertType().getValue() == AlertType.ENUM_CALL_ALERT_TYPE_MISSED.getValue() && (SettingsMgr.getInstance().getMcaTonePlayMode() == 1 ||
                SettingsMgr.getInstance().getMcaTonePlayMode() == 3)) ||
                (alert.getAlertType().getValue() == AlertType.ENUM_INSTANT_PERSONAL_ALERT.getValue() && (SettingsMgr.getInstance().getIpaTonePlayMode() == 1 ||
                        SettingsMgr.getInstance().getIpaTonePlayMode() == 3))) {
            // No alert dialog is shown for these tone modes
        } else {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "---------KeyGaurdManager.getInstance().inKeyguardRestrictedInputMode() ---" + KeyguardState.getInstance().isDeviceLocked(), new Object[0]);

            try {
                if ((DeviceSpecificConfiguration.isSamsungVariantV()) && (!(GlobalSettingsAgent.IS_PTT_CALL_ACTIVE)) && GlobalSettingsAgent.xcapCgpEnabled) {
                    ((StartupActivity) ApiManager.getInstance().getAppContext()).resetState();
                }
            } catch (Exception ex) {
                AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "---" + ex.getMessage(), new Object[0]);
            }

            // The argument is 1000 while the presence update wait is not over, otherwise 1.
            if (DeviceSpecificConfiguration.isE4Family() && (!PocMisc.getInstance().isDeviceOnGsmCall()) && KeyguardState.getInstance().isDeviceLocked()) {
                if (!GlobalSettingsAgent.IS_PRESENCE_UPDATE_WAIT_OVER) {

                    bringAppToForeground(1000);
                } else {
                    bringAppToForeground(1);
                }

            }
            if (((StartupActivity) ApiManager.getInstance().getAppContext()) != null) {
                (((StartupActivity) ApiManager.getInstance().getAppContext())).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginUiTag, AppLogger.pltUiTag, "CALLED RECEIVER_IPA_OR_MISSED_CALL_ALERT");
                        // The alert is read again when the runnable executes, so it shows whatever
                        // is last in the queue at that time.
                        CallLogEntry alert = PocAlertQueue.getInstance().peekLastAlert();
                        KeyguardState gaurdManager = KeyguardState.getInstance();
                        boolean lockState = false;
                        // Once alert-on-lock-screen has been set (see below), every later alert is
                        // treated as locked until that flag is cleared.
                        if (!KeyguardState.getInstance().getAlertOnLockScreen()) {
                            lockState = gaurdManager.isDeviceLocked();
                        } else {
                            lockState = true;
                        }

                        // When volume-key-as-PTT is enabled, the alert is always shown as unlocked
                        // and the app state is cleared.
                        if (SettingsMgr.getInstance().isVolKeyAsPttKeyEnabled()) {
                            KeyguardState.getInstance().setAppState(false);
                            lockState = false;
                        }

                        AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "---------Lock state is lockState ---" + lockState, new Object[0]);
                        JSONObject data = JsonConverter.callAlertToJson(alert, lockState);
                        final String uiCB = "javascript:PocAlert.displayPocAlert(" + data + ")";

                        JsBridge.getInstance().callJsFunction(uiCB);

                        try {
                            StartupActivity activity = (StartupActivity) ApiManager.getInstance().getAppContext();
                            activity.showPoCAlertDialog();
                        } catch (Exception ex) {
                            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "---" + ex.getMessage(), new Object[0]);
                        }
                        if (!PocMisc.getInstance().isDeviceOnGsmCall()) {
                            if (lockState) {
                                collapseStatusBar();
                                // The E4 family was already brought to the front before posting
                                // this runnable, so it is skipped here to avoid a second call.
                                if (!DeviceSpecificConfiguration.isE4Family()) {
                                    if (!GlobalSettingsAgent.IS_PRESENCE_UPDATE_WAIT_OVER) {
                                        bringAppToForeground(1000);
                                        AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "---------IS_PRESENCE_UPDATE_WAIT_OVER FALSE ---", new Object[0]);
                                    } else {
                                        bringAppToForeground(1);
                                        AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "---------IS_PRESENCE_UPDATE_WAIT_OVER TRUE---", new Object[0]);
                                    }
                                }
                                KeyguardState.getInstance().setAlertOnLockScreen(true);
                            }
                        } else {
                            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", " ---- Device on GSM call so no flag setting for display over lock screem -----", new Object[0]);
                        }
                    }
                });
            }

        }
    }

    @Override
    public synchronized void onMemberRecord(String groupDisplayName, String requestorUri, String requestorName,
                                            AlertType alertType, CallType2 callType) {
        try {
            // Cleared first for every incoming record, so the play methods below treat this as a
            // fresh alert and may arm the repeat alarm again.
            PocMisc.getInstance().setAlertTonePlayed(false);

            // When the state machine is at 5, or a tablet runs without the network flag, the alert
            // is only queued and notified. No tone is played and no dialog is requested.
            if ((UiEventStateMachine.getInstance().getState() != 2 && UiEventStateMachine.getInstance().getState() == 5)
                    || (DeviceSpecificConfiguration.isTabletOrNexus() && !(PocMisc.getInstance().isNwkFlag()))
                    ) {
                if (alertType == AlertType.ENUM_INSTANT_PERSONAL_ALERT) {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "Northwind Accessory Cmd Receiver:ENUM_INSTANT_PERSONAL_ALERT --- ENUM_EVENT_IPA_RECEIVED_REQ ", new Object[0]);
                    EventListener transportManager =
                            (EventListener) InterfaceRegistry.getInstance().getInterface(
                                    InterfaceType2.ENUM_TRANSPORT_INTERFACE);
                    transportManager.onRequest(RequestEvent.ENUM_EVENT_IPA_RECEIVED_REQ);
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "Northwind Accessory Cmd Receiver: EnumEventRequests " + RequestEvent.ENUM_EVENT_IPA_RECEIVED_REQ, new Object[0]);
                }
                AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "---- In Force SYNC Add to Queue Only -----", new Object[0]);
                // In that case the alert is queued only when the matching capability check passes;
                // otherwise it is dropped silently.
                if ((alertType == AlertType.ENUM_INSTANT_PERSONAL_ALERT
                        && GlobalSettingsAgent.getInstance().isCallVolumeSupported(mContext))
                        || (alertType == AlertType.ENUM_CALL_ALERT_TYPE_MISSED &&
                        GlobalSettingsAgent.getInstance().isSpeakerSupported(mContext))) {
                    PocAlertQueue.getInstance().addAlertWithoutNotify(groupDisplayName,
                            requestorUri, requestorName, alertType,callType);
                    AppNotifications.showCallAlertNotification(mContext, requestorUri, requestorName,
                            alertType, true,callType);
                }
            } else if (UiEventStateMachine.getInstance().getState() == 2) {
                switch (alertType) {
                    case ENUM_CALL_ALERT_TYPE_MISSED:
                        // Tone mode 3 ignores missed calls entirely here: no tone, no queue entry,
                        // no notification.
                        if (SettingsMgr.getInstance().getMcaTonePlayMode() == 3) {
                        } else {
                            // This sleep runs while holding this object's monitor, so
                            // playMissedAlertTone2, playIPAAlertTone2, onPresence and other
                            // synchronized calls on this controller wait at least 500 ms behind
                            // it.
                            Thread.sleep(500);
                            // On custom builds with retryCount 2, the alert is marked as played
                            // and handling ends without queueing or notifying.
                            if (BuildFlags.isCustomBuild && GlobalSettingsAgent.retryCount == 2 && alertType == AlertType.ENUM_CALL_ALERT_TYPE_MISSED) {
                                PocMisc.getInstance().setAlertTonePlayed(true);
                                break;
                            }
                            if (KeyguardState.getInstance().isDeviceLocked()) {
                                KeyguardState.getInstance().updateAppStateFromForeground();
                            }
                            // The group name falls back to the requestor name when it is null. The
                            // fallback only reaches the receiver and pre-arranged group call
                            // notifications.
                            String alertDisplayName = groupDisplayName;
                            if (alertDisplayName == null) {
                                alertDisplayName = requestorName;
                                AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "----------Display Name is " + requestorName + "----------", new Object[0]);
                            }
                            if (GlobalSettingsAgent.getInstance().isSpeakerSupported(mContext)) {
                                AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "-- Recvd Missed Call --- URI = " + requestorUri + " Name = " + requestorName + " DisplayName = " + alertDisplayName, new Object[0]);
                                if (!PocMisc.getInstance().isActiveCall() && !PocMisc.getInstance().isDeviceOnGsmCall()) {
                                    if (!(BuildFlags.isCustomBuild)) {
                                        BluetoothHeadsetState bluetoothHeadsetState =  ApiManager.getInstance().getBluetoothHeadsetState2();
                                        if (mContext.getPackageName().equals("com.blink.ptt") && bluetoothHeadsetState.equals(BluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_CONNECTED) && GlobalSettingsAgent.getInstance().isRegistered()) {
                                            // removeCallbacks before postDelayed leaves at most
                                            // one pending missedCallTask, so a burst of missed
                                            // calls yields one tone 2000 ms after the last one.
                                            handler2.removeCallbacks(missedCallTask);
                                            handler2.postDelayed(missedCallTask, 2000);
                                        } else {
                                            playMissedAlertTone2();
                                        }
                                    } else if (BuildFlags.isCustomBuild && GlobalSettingsAgent.getInstance().isXcapCgpEnabled()) {
                                        playMissedAlertTone2();
                                    }
                                    // In mode 1, an alert that reached the tone path stops here:
                                    // no receiver callback and no notification.
                                    if (SettingsMgr.getInstance().getMcaTonePlayMode() == 1) {
                                        break;
                                    }
                                    AppLogger.logException("UI should play the missed call tone", (Throwable) null);
                                } else {
                                    // During an active PTT or GSM call no tone is played. Instead
                                    // the alert type is recorded and the alert still goes to the
                                    // receiver or queue.
                                    PocMisc.getInstance().setAlertType(AlertType.ENUM_CALL_ALERT_TYPE_MISSED.getValue());
                                }

                                if (alertReceiver != null) {
                                    // The missed path passes the resolved display name, while the
                                    // IPA path below passes groupDisplayName as received.
                                    alertReceiver.onRequestComplete(alertDisplayName, requestorUri, requestorName, alertType, callType);
                                } else {
                                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "---- mAlertReceiver NULL Add to Queue Only -----", new Object[0]);
                                    PocAlertQueue.getInstance().addAlertWithoutNotify(groupDisplayName, requestorUri, requestorName, alertType, callType);
                                }
                                if (SettingsMgr.getInstance().getMcaTonePlayMode() != 1) {
                                    if(callType == CallType2.ENUM_PRE_ARRANGED_GROUP_CALL) {
                                        AppNotifications.showCallAlertNotification(mContext, requestorUri, alertDisplayName, alertType, true, callType);
                                    }else{
                                        AppNotifications.showCallAlertNotification(mContext, requestorUri, requestorName, alertType, true, callType);
                                    }

                                    // The pending alert popup is shown only when enabled and no
                                    // PTT call is active.
                                    if (GlobalSettingsAgent.pendingAlertPopupEnabled && !(GlobalSettingsAgent.IS_PTT_CALL_ACTIVE)) {
                                        APIAgent.getInstance().showPendingAlert();
                                    }
                                }
                            } else {
                                // Without speaker support the alert is marked as played so no
                                // later tone fires. It is neither queued nor notified.
                                PocMisc.getInstance().setAlertTonePlayed(true);
                                AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "---- Missed call Rcvd; Notification Disabled -----", new Object[0]);
                            }
                        }
                        break;
                    case ENUM_INSTANT_PERSONAL_ALERT:
                        // Tone mode 3 ignores IPA alerts here entirely.
                        if (SettingsMgr.getInstance().getIpaTonePlayMode() == 3) {
                        } else {
                            if (KeyguardState.getInstance().isDeviceLocked()) {
                                KeyguardState.getInstance().updateAppStateFromForeground();
                            }
                            if (GlobalSettingsAgent.getInstance().isCallVolumeSupported(mContext)) {
                                AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "-- Recvd IPA --- URI = " + requestorUri + " Name = " + requestorName, new Object[0]);
                                if (alertType == AlertType.ENUM_INSTANT_PERSONAL_ALERT) {
                                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "Northwind Accessory Cmd Receiver: ENUM_INSTANT_PERSONAL_ALERT --- ENUM_EVENT_IPA_RECEIVED_REQ ", new Object[0]);
                                    EventListener transportManager =
                                            (EventListener) InterfaceRegistry.getInstance().getInterface(
                                                    InterfaceType2.ENUM_TRANSPORT_INTERFACE);
                                    transportManager.onRequest(RequestEvent.ENUM_EVENT_IPA_RECEIVED_REQ);
                                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "Northwind Accessory Cmd Receiver: EnumEventRequests " + RequestEvent.ENUM_EVENT_IPA_RECEIVED_REQ, new Object[0]);
                                }
                                // The tone is skipped while a call, audio recording, audio preview
                                // or tone suppression is active. The alert type is recorded
                                // instead.
                                if (!PocMisc.getInstance().isActiveCall() && !PocMisc.getInstance().isDeviceOnGsmCall() && (!PocMisc.getInstance().isPtxAudioRecordingStarted()) && (!GlobalSettingsAgent.suppressAlertTone) && (!PocMisc.getInstance().isPtxAudioPreviewStarted())) {
                                    playIPAAlertTone2();
                                    if (SettingsMgr.getInstance().getIpaTonePlayMode() == 1) {
                                        break;
                                    }
                                } else {
                                    PocMisc.getInstance().setAlertType(AlertType.ENUM_INSTANT_PERSONAL_ALERT.getValue());
                                }
                                if (alertReceiver != null) {
                                    alertReceiver.onRequestComplete(groupDisplayName, requestorUri, requestorName, alertType, callType);
                                } else {
                                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "---- mAlertReceiver NULL Add to Queue Only -----", new Object[0]);
                                    PocAlertQueue.getInstance().addAlertWithoutNotify(groupDisplayName, requestorUri, requestorName, alertType, callType);
                                }
                                if (SettingsMgr.getInstance().getIpaTonePlayMode() != 1) {
                                    AppNotifications.showCallAlertNotification(mContext, requestorUri, requestorName, alertType, true, callType);
                                    if (GlobalSettingsAgent.pendingAlertPopupEnabled && !(GlobalSettingsAgent.IS_PTT_CALL_ACTIVE)) {
                                        APIAgent.getInstance().showPendingAlert();
                                    }
                                }
                            } else {
                                PocMisc.getInstance().setAlertTonePlayed(true);
                                AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "---- IPA Rcvd; Notification Disabled -----", new Object[0]);
                            }
                        }
                        break;
                    default:
                        break;

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public synchronized void onPresence(PresenceState state, boolean isUserInitited) {
        if (BuildFlags.isCustomBuild) {
            if (!BuildFlags.isCustomBuild) {
                return;
            }
            if (!GlobalSettingsAgent.getInstance().isXcapCgpEnabled()) {
            }
        }
        // The presence is stored before the UI callback and the notification, so both see the same
        // default.
        GlobalSettingsAgent.defaultPresence = state;
        final String uiCB = "javascript:CdeLifeCycleCB.selfPresenceChangeCB(" + state.getValue() + ")";
        JsBridge.getInstance().callJsFunction(uiCB);
        AppNotifications.showPresenceNotification(mContext, state, isUserInitited);
    }

    public void displayPendingAlerts2(boolean showDialog) {

        // The dialog is requested only when showDialog is true and the queue is non-empty, which
        // satisfies showUserDialog's need for a queued alert.
        if (PocAlertQueue.getInstance().getAlertCount() > 0 && showDialog) {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "---displayPendingAlerts():Called ShowUserDialog ----- ", new Object[0]);
            showUserDialog();
        }
    }
}
