/*
 * Bridges the JavaScript UI's call controls to the native call stack through Cordova: execute
 * compares the action string with the constants below and runs one branch, which reads JSON
 * arguments from data, calls shared singletons such as CallsHandler, DataConnectionControl,
 * KeyguardState and UIController, and answers through the CallbackContext. Branches that start a
 * call or take the floor first make the activity visible, either by bringing the app forward on a
 * locked device or by setting window flags or screen-on. The end-call and reset branches undo
 * those flags on a Cordova pool thread. State passes between branches only through those
 * singletons and the static GlobalSettingsAgent flags. A thrown exception, an unmatched action or
 * a rejected argument ends in an ERROR result and a false return.
 */
package com.fenmezo.jsplugin;

import android.os.Handler;

import nl.ixvoza.ptt.StartupActivity;

import obfuscated.DataConnectionControl;
import obfuscated.AppLogger;
import obfuscated.BluetoothHeadsetState;
import obfuscated.BuildFlags;
import obfuscated.CallType2;
import obfuscated.CallsHandler;
import obfuscated.CellularCallUtil;
import obfuscated.DeviceSpecificConfiguration;
import obfuscated.DisconnectReason;
import obfuscated.GlobalSettingsAgent;
import obfuscated.JsBridge;
import obfuscated.KeyguardState;
import obfuscated.PocAlertQueue;
import obfuscated.PocMisc;
import obfuscated.ErrorType;
import obfuscated.SettingsMgr;
import obfuscated.UIController;
import obfuscated.VolumeController;
import obfuscated.WiredHeadsetState;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Plugin for defining Call Handler Operations.
 */

public class CallHandlerPlugin extends CordovaPlugin {

    /**
     * Log tag passed to every logDebugFormat and logUi call in this class.
     */
    private static final String TAG = "com.fenmezo.jsplugin.CallHandlerPlugin";

    /**
     * Action names sent from the JavaScript side; execute matches them with equals, so they are
     * case-sensitive and each selects exactly one branch of the if-else chain.
     */
    private static final String CALL_TYPE_PRIVATE = "makePrivateCall";

    private static final String CALL_TYPE_GROUP = "groupCall";

    private static final String CALL_TYPE_BROADCAST_GROUP = "makeBroadCastGroupCall";

    private static final String CALL_TYPE_ADHOC = "adhocCall";

    private static final String CALL_TYPE_HISTORY = "historyCall";

    private static final String ACQUIRE_FLOOR = "acquireFloor";

    private static final String RELEASE_FLOOR = "releaseFloor";

    private static final String END_CALL = "endCall";

    private static final String RESET_CALL_INSTANCE = "resetCallInstance";

    private static final String CALL_TYPE_CELLULAR = "cellularCall";

    private static final String SEND_IPA = "sendIpa";

    private static final String TOGGLE_SPEAKER = "toggleSpeaker";

    private static final String HISTORY_DATA_EMPTY = "noDataInHistoryAndScreenLocked";

    private static final String CALL_READY_SCREEN_LAUNCH = "callReadyScreenLaunch";

    private static final String MOVING_TO_CALL_SCREEN = "movingToCallScr";

    private static final String ASSIGN_CONTACT = "assignContact";

    private static final String CALL_VOLUME_CHANGE = "setVolumeChange";

    private static final String SET_SUI_TONEPLAY = "setSUITonePlay";

    private static final String SET_SUI_LOCKSCREEN = "setSUILockScreen";

    /*
     * (non-Javadoc)
     * @see
     * org.apache.cordova.CordovaPlugin#execute(java.lang.String,
     * org.json.JSONArray, org.apache.cordova.CallbackContext)
     */
    @Override
    public boolean execute(final String action, final JSONArray data,
                           final CallbackContext callbackContext) {
        // Every branch runs inside this try, so a JSONException from a missing key or a
        // NullPointerException from null data in branches that do not check for it lands in the
        // catch below and ends with the shared ERROR result. The Runnables of END_CALL and
        // RESET_CALL_INSTANCE run later on another thread, so their exceptions are not caught
        // here.
        try {
            // The log is skipped for null data so toString is never called on null; the null
            // checks in individual branches still decide the result.
            if (null != data) {
                AppLogger.logDebugFormat(TAG, "CallHandlerPlugin UI -> Platform JSON = "
                        + data.toString());
            }
            // The four call branches below share one shape. Null data gets ERROR. An empty id or
            // URI falls through to the final ERROR. Otherwise OK is sent before makeCall, so the
            // JS callback fires before the call is started.
            if (action.equals(CALL_TYPE_PRIVATE)) {
                AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.csk2Tag, AppLogger.uiPltTag, "CALLED CALL_TYPE_PRIVATE Plugin");
                if (data == null) {
                    callbackContext.sendPluginResult(new PluginResult(
                            PluginResult.Status.ERROR));
                    return false;
                }
                String telUri;
                String contactName;
                // The arguments arrive as an array whose first element is itself an array of
                // objects; only the first object is read, and teluri, subsName and callScreen are
                // all required because the org.json getters throw on a missing key.
                JSONArray jsonArray = data.getJSONArray(0);
                JSONObject jsonObject = jsonArray.getJSONObject(0);
                telUri = jsonObject.getString("teluri");
                contactName = jsonObject.getString("subsName");
                final int uiScreen = jsonObject.getInt("callScreen");

                // If the first activity-handling branch's condition holds (app in the background and
                // device locked), the app is brought to the foreground instead of only adding
                // window flags to the current activity.
                if (telUri != null && !telUri.equals("")) {
                    if (!(DataConnectionControl.getInstance().isPocAppInForeground()) && (KeyguardState.getInstance().isDeviceLocked())) {
                        UIController.getInstance().bringAppToForeground(1);
                    } else {
                        // Any failure here, such as the application context not being a
                        // StartupActivity or being null, is only logged, so the call below is
                        // still placed without the window flags.
                        try {
                            StartupActivity mPOCMainActivity = (StartupActivity) DataConnectionControl.getInstance().getAppContext();
                            mPOCMainActivity.addWindowFlags();
                        } catch (Exception ex) {
                            AppLogger.logDebugFormat(TAG, "---" + ex.getMessage());
                        }
                    }
                    callbackContext.sendPluginResult(new PluginResult(
                            PluginResult.Status.OK));
                    // The single-target call branches differ only in the first argument (1, 2 or
                    // 4); the URI array is null and the target goes in the third position,
                    // followed by its display name and the callScreen value.
                    CallsHandler.getInstance().makeCall(1, null, telUri, contactName, uiScreen);
                    return true;
                }
            } else if (action.equals(CALL_TYPE_GROUP)) {
                AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.csk2Tag, AppLogger.uiPltTag, "CALLED CALL_TYPE_PRE_ARRANGED_GROUP Plugin");
                if (data == null) {
                    callbackContext.sendPluginResult(new PluginResult(
                            PluginResult.Status.ERROR));
                    return false;
                }
                String id = null;
                String groupName;
                JSONArray jsonArray = data.getJSONArray(0);
                JSONObject jsonObject = jsonArray.getJSONObject(0);
                id = jsonObject.getString("id");
                groupName = jsonObject.getString("groupName");
                final int uiScreen = jsonObject.getInt("callScreen");
                // The activity is adjusted only after the id is known to be non-empty, so a
                // rejected request leaves the window state unchanged.
                if (id != null && !id.equals("")) {

                    if (!(DataConnectionControl.getInstance().isPocAppInForeground()) && (KeyguardState.getInstance().isDeviceLocked())) {
                        UIController.getInstance().bringAppToForeground(1);
                    } else {
                        try {
                            StartupActivity mPOCMainActivity = (StartupActivity) DataConnectionControl.getInstance().getAppContext();
                            mPOCMainActivity.addWindowFlags();
                        } catch (Exception ex) {
                            AppLogger.logDebugFormat(TAG, "---" + ex.getMessage());
                        }
                    }
                    callbackContext.sendPluginResult(new PluginResult(
                            PluginResult.Status.OK));
                    CallsHandler.getInstance().makeCall(2, null, id, groupName, uiScreen);
                    return true;
                }
            } else if (action.equals(CALL_TYPE_BROADCAST_GROUP)) {
                AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.csk2Tag, AppLogger.uiPltTag, "CALLED CALL_TYPE_BROADCAST_GROUP Plugin");
                if (data == null) {
                    callbackContext.sendPluginResult(new PluginResult(
                            PluginResult.Status.ERROR));
                    return false;
                }
                String id2;
                String groupName;
                JSONArray jsonArray = data.getJSONArray(0);
                JSONObject jsonObject = jsonArray.getJSONObject(0);
                id2 = jsonObject.getString("id");
                groupName = jsonObject.getString("groupName");
                final int uiScreen = jsonObject.getInt("callScreen");
                if (id2 != null && !id2.equals("")) {
                    if (!(DataConnectionControl.getInstance().isPocAppInForeground()) && (KeyguardState.getInstance().isDeviceLocked())) {
                        UIController.getInstance().bringAppToForeground(1);
                    } else {
                        try {
                            StartupActivity mPOCMainActivity = (StartupActivity) DataConnectionControl.getInstance().getAppContext();
                            mPOCMainActivity.addWindowFlags();
                        } catch (Exception ex) {
                            AppLogger.logDebugFormat(TAG, "---" + ex.getMessage());
                        }
                    }
                    callbackContext.sendPluginResult(new PluginResult(
                            PluginResult.Status.OK));
                    // Differs from the group branch only in the first argument passed to makeCall,
                    // 4 instead of 2.
                    CallsHandler.getInstance().makeCall(4, null, id2, groupName, uiScreen);
                    return true;
                }
            } else if (action.equals(CALL_TYPE_ADHOC)) {
                AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.csk2Tag, AppLogger.uiPltTag, "CALLED CALL_TYPE_ADHOC Plugin");
                if (data == null) {
                    callbackContext.sendPluginResult(new PluginResult(
                            PluginResult.Status.ERROR));
                    return false;
                }
                String telUri[];
                String displayName = null;
                // Unlike the other call branches, every object of the inner array is read, not
                // just the first.
                JSONArray jsonArray = data.getJSONArray(0);
                int length = jsonArray.length();
                telUri = new String[length];
                int uiScreen = 0;

                // Each pass stores that entry's teluri, while uiScreen and displayName are
                // overwritten, so the last entry's values win; for three entries, telUri holds
                // three URIs and displayName comes from index 2.
                for (int i = 0; i < length; i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    telUri[i] = (jsonObject.getString("teluri"));
                    uiScreen = jsonObject.getInt("callScreen");
                    displayName = jsonObject.getString("displayName");
                }
                // An empty inner array gives a zero-length telUri and skips the call, ending in
                // ERROR; the uiScreen default of 0 is then never used.
                if (telUri.length > 0) {

                    if (!(DataConnectionControl.getInstance().isPocAppInForeground()) && (KeyguardState.getInstance().isDeviceLocked())) {
                        UIController.getInstance().bringAppToForeground(1);
                    } else {
                        try {
                            StartupActivity mPOCMainActivity = (StartupActivity) DataConnectionControl.getInstance().getAppContext();
                            mPOCMainActivity.addWindowFlags();
                        } catch (Exception ex) {
                            AppLogger.logDebugFormat(TAG, "---" + ex.getMessage());
                        }
                    }
                    callbackContext.sendPluginResult(new PluginResult(
                            PluginResult.Status.OK));
                    // Here the URI array is passed and the single-target argument is null, the
                    // reverse of the other call branches.
                    CallsHandler.getInstance().makeCall(3, telUri, null, displayName, uiScreen);
                    return true;
                }
            } else if (action.equals(CALL_TYPE_HISTORY)) {
                AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.csk2Tag, AppLogger.uiPltTag, "CALLED CALL_TYPE_ADHOC Plugin");
                // Takes no arguments and starts nothing; it only acknowledges with OK.
                callbackContext.sendPluginResult(new PluginResult(
                        PluginResult.Status.OK));
                return true;
            } else if (action.equals(ACQUIRE_FLOOR)) {
                AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.csk2Tag, AppLogger.uiPltTag, "CALLED ACQUIRE_FLOOR Plugin");
                AppLogger.logDebugFormat(TAG, "ACQUIRE_FLOOR Plugin");
                // The floor is requested before the OK result and before any screen handling,
                // unlike the call branches, which adjust the activity first.
                CallsHandler.getInstance().requestFloor();
                callbackContext.sendPluginResult(new PluginResult(
                        PluginResult.Status.OK));

                // keepScreenOn is used here instead of addWindowFlags; a failure is only logged
                // and the floor request already made stands.
                if (!(DataConnectionControl.getInstance().isPocAppInForeground()) && KeyguardState.getInstance().isDeviceLocked()) {
                    UIController.getInstance().bringAppToForeground(1);
                } else {
                    try {
                        StartupActivity mPOCMainActivity = (StartupActivity) DataConnectionControl.getInstance().getAppContext();
                        mPOCMainActivity.keepScreenOn();
                    } catch (Exception ex) {
                        AppLogger.logDebugFormat(TAG, "---" + ex.getMessage());
                    }
                }
                return true;
            } else if (action.equals(RELEASE_FLOOR)) {
                AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.csk2Tag, AppLogger.uiPltTag, "CALLED RELEASE_FLOOR Plugin");
                AppLogger.logDebugFormat(TAG, "RELEASE_FLOOR Plugin");

                // -1L is the value used here to mean there is no active call. In that case
                // makeCallOrReleaseFloor is called with placeholder arguments instead of
                // releaseFloor.
                if (CallsHandler.getInstance().getActiveCallId() != -1L) {
                    AppLogger.logDebugFormat(TAG, "call releaseFloor() as callId is valid");
                    CallsHandler.getInstance().releaseFloor();
                } else {
                    AppLogger.logDebugFormat(TAG, "call makeCallOrReleaseFloor() as callId is invalid");
                    CallsHandler.getInstance().makeCallOrReleaseFloor(false, -1, null, null, null, -1);
                }
                // OK is sent on both paths, whichever release method ran.
                callbackContext.sendPluginResult(new PluginResult(
                        PluginResult.Status.OK));
                return true;

            } else if (action.equals(END_CALL)) {
                // The end-call work runs on Cordova's thread pool, so execute returns true at once
                // and the result is sent later from the pool thread.
                cordova.getThreadPool().execute(new Runnable() {
                    public void run() {
                        AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.csk2Tag, AppLogger.uiPltTag, "CALLED END_CALL Plugin");
                        AppLogger.logDebugFormat(TAG, "END_CALL Plugin");

                        // While a call preemption is in progress the whole request is skipped and
                        // only logged, so no result reaches the callback on that path.
                        if (!GlobalSettingsAgent.callPreemptionInProgress) {
                            StartupActivity actvty = (StartupActivity) DataConnectionControl.getInstance().getAppContext();
                            // Together the two conditions push the app to the background whenever
                            // it came from the background, except when alerts show on the lock
                            // screen and the alert queue is non-empty. Example: came from
                            // background, alert-on-lock-screen true, 2 queued alerts: neither
                            // branch runs and the app stays in front.
                            if ((KeyguardState.getInstance().isActivityCameFromBackground("Plugin")) && (KeyguardState.getInstance().getAlertOnLockScreen()) && (PocAlertQueue.getInstance().getAlertCount() == 0)) {
                                if (actvty != null) {
                                    actvty.pushToBackground();
                                }
                                AppLogger.logDebugFormat(TAG, "------Last IPA/MCA on end call we are moving to background -----");
                            } else if (KeyguardState.getInstance().isActivityCameFromBackground("Plugin") && KeyguardState.getInstance().getAlertOnLockScreen() != true)
                            {
                                if (actvty != null) {
                                    actvty.pushToBackground();
                                }
                                AppLogger.logDebugFormat(TAG, "----------- App move to background as its come from background-------");
                            }

                            // Window flags are kept only when alerts show on the lock screen and
                            // at least one alert is still queued; with alert-on-lock-screen false
                            // or a queue count of 0 they are cleared.
                            if (KeyguardState.getInstance().getAlertOnLockScreen() != true || PocAlertQueue.getInstance().getAlertCount() == 0) {
                                AppLogger.logDebugFormat(TAG, "-----------Clear the Window Flags-------");
                                if (actvty != null) {
                                    actvty.clearWindowFlags();
                                }
                            }
                            // pocCallActive and the alert flag are reset before endCall, so they
                            // change even when endCall reports an error.
                            GlobalSettingsAgent.pocCallActive = false;
                            KeyguardState.getInstance().setAlertFlag(true);
                            // The returned ErrorType is both checked below and sent to JavaScript
                            // as the result payload.
                            ErrorType error = CallsHandler.getInstance().endCall();

                            if (actvty != null) {
                                actvty.clearScreenOn();
                            }
                            // When endCall finds no valid call id, the UI is sent a
                            // callDisconnected script directly with the normal reason and the
                            // one-to-one private call type, so the JS side still gets a disconnect
                            // callback. The preemption flag is read again here, after endCall,
                            // rather than relying on the first check.
                            if (error == ErrorType.ENUM_INVALID_CALL_ID && !GlobalSettingsAgent.callPreemptionInProgress) {
                                String uiCB = "javascript:CallStatusCB.callDisconnected("
                                        + DisconnectReason.DISCONNECT_REASON_NORMAL.getValue() + ","
                                        + CallType2.ENUM_ONE_TO_ONE_PRIVATE_CALL.getValue() + ")";
                                JsBridge.getInstance().callJsFunction(uiCB);
                            }
                            // The status is OK even when endCall returns an error; the JavaScript
                            // side reads the ErrorType value in the message to tell outcomes
                            // apart.
                            callbackContext.sendPluginResult(new PluginResult(
                                    PluginResult.Status.OK, error.getValue()));
                        } else {
                            AppLogger.logDebugFormat(TAG, "END_CALL Ignored as Call Premption is in Progress... " + GlobalSettingsAgent.callPreemptionInProgress);
                        }
                    }
                });
                return true;
            } else if (action.equals(RESET_CALL_INSTANCE)) {
                // With skipCallReset set nothing is reset, and execute still returns true without
                // sending any result.
                if (!GlobalSettingsAgent.skipCallReset) {
                    cordova.getThreadPool().execute(new Runnable() {

                        @Override
                        public void run() {
                            AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.csk2Tag, AppLogger.uiPltTag, "CALLED RESET_CALL_INSTANCE Plugin");
                            AppLogger.logDebugFormat(TAG, "RESET_CALL_INSTANCE Plugin");
                            // mainActivity may be null; each use below is guarded, so a missing
                            // activity skips only that step.
                            StartupActivity mainActivity = (StartupActivity) DataConnectionControl.getInstance().getAppContext();

                            // Same background rule as END_CALL: the app goes back when it came
                            // from the background, unless alerts show on the lock screen and the
                            // queue is non-empty.
                            if ((KeyguardState.getInstance().isActivityCameFromBackground("Plugin")) && (KeyguardState.getInstance().getAlertOnLockScreen()) && (PocAlertQueue.getInstance().getAlertCount() == 0)) {
                                if (mainActivity != null) {
                                    mainActivity.pushToBackground();
                                }
                                AppLogger.logDebugFormat(TAG, "------Last IPA/MCA on end call we are moving to background -----");
                            } else if (KeyguardState.getInstance().isActivityCameFromBackground("Plugin") && KeyguardState.getInstance().getAlertOnLockScreen() != true)
                            {
                                if (mainActivity != null) {
                                    mainActivity.pushToBackground();
                                }
                                AppLogger.logDebugFormat(TAG, "----------- App move to background as its come from background-------");
                            }

                            if (KeyguardState.getInstance().getAlertOnLockScreen() != true || PocAlertQueue.getInstance().getAlertCount() == 0) {
                                AppLogger.logDebugFormat(TAG, "-----------Clear the Window Flags-------");
                                if (mainActivity != null) {
                                    mainActivity.clearWindowFlags();
                                }
                            }

                            if (mainActivity != null) {
                                mainActivity.clearScreenOn();
                            }
                            // Tablets get their orientation unlocked here, undoing the lock taken
                            // in MOVING_TO_CALL_SCREEN.
                            if (DeviceSpecificConfiguration.isTabletContext(DataConnectionControl.getInstance().getContext())) {
                                if (mainActivity != null) {
                                    mainActivity.unlockSystemOrientation();
                                }
                            }
                            // Unlike END_CALL, this branch never calls CallsHandler.endCall; it
                            // only resets flags and screen state.
                            GlobalSettingsAgent.pocCallActive = false;
                            KeyguardState.getInstance().setAlertFlag(true);

                            // On a locked device hard keys are unblocked and the hard-key receiver
                            // is registered again.
                            if (KeyguardState.getInstance().isDeviceLocked()) {
                                GlobalSettingsAgent.hardKeysBlocked = false;

                                if (mainActivity != null) {
                                    mainActivity.registerHardKeyReceiver();
                                }
                            }
                        }
                    });
                }
                // true is returned whether or not the reset was scheduled; the pool runs it later
                // and no plugin result is sent.
                return true;
            } else if (action.equals(CALL_TYPE_CELLULAR)) {
                AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.csk2Tag, AppLogger.uiPltTag, "CALLED CALL_TYPE_CELLULAR Plugin");
                AppLogger.logDebugFormat(TAG, "CALL_TYPE_CELLULAR Plugin");
                // There is no null check here: null data throws, is caught and ends in ERROR.
                JSONArray jsonArray = data.getJSONArray(0);
                JSONObject jsonObject = jsonArray.getJSONObject(0);
                final String teluri = (jsonObject.getString("teluri"));
                if (teluri != null && !teluri.equals("")) {
                    // placeCall runs on a new named thread rather than the pool, so execute does
                    // not wait for it.
                    Thread thread = new Thread() {
                        public void run() {
                            Thread.currentThread().setName(
                                    "CALL TYPE CELLULAR Thread");
                            CellularCallUtil.placeCall(teluri);
                        }
                    };
                    thread.start();
                } else {
                    AppLogger.logDebugFormat(TAG, "------ tel:uri is null  --------");
                }
                // OK is sent whether or not a URI was given; an empty teluri is only logged.
                callbackContext.sendPluginResult(new PluginResult(
                        PluginResult.Status.OK));
                return true;

            } else if (action.equals(SEND_IPA)) {
                AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.csk2Tag, AppLogger.uiPltTag, "CALLED SEND_IPA Plugin");
                AppLogger.logDebugFormat(TAG, "SEND_IPA Plugin");
                if (data == null) {
                    callbackContext.sendPluginResult(new PluginResult(
                            PluginResult.Status.ERROR));
                    return false;
                }
                String uriName = null;
                JSONArray jsonArray = data.getJSONArray(0);
                JSONObject jsonObject = jsonArray.getJSONObject(0);
                uriName = jsonObject.getString("teluri");
                // The screen id comes from alertScreen, not callScreen as in the call branches.
                int uiScreen = jsonObject.getInt("alertScreen");

                if (uriName != null && !uriName.equals("")) {
                    // Here the alert is sent before the OK result; an empty URI skips both and
                    // ends in ERROR.
                    CallsHandler.getInstance().sendPersonalAlert(uriName, uiScreen);
                    callbackContext.sendPluginResult(new PluginResult(
                            PluginResult.Status.OK));
                    return true;
                }

            } else if (action.equals(TOGGLE_SPEAKER)) {
                AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.csk2Tag, AppLogger.uiPltTag, "CALLED TOGGLE_SPEAKER Plugin");
                AppLogger.logDebugFormat(TAG, "TOGGLE_SPEAKER plugin");

                // Null data skips the whole branch and ends in ERROR.
                if (data != null) {
                    // Without a usable wired or bluetooth headset the speaker cannot be switched off
                    if (!DeviceSpecificConfiguration.isPhoneLayout() &&

                            (!((DataConnectionControl.getInstance().getWiredHeadsetState() == WiredHeadsetState.ENUM_WIRED_HEADSET_CONNECTED) || (DataConnectionControl.getInstance().getBluetoothHeadsetState() == BluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_CONNECTED)) ||
                                    ((DataConnectionControl.getInstance().getBluetoothHeadsetState() == BluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_CONNECTED) && (!SettingsMgr.getInstance().isBluetoothEnabled())))) {
                        // On a phone layout this check never blocks. Otherwise it blocks when
                        // neither a wired nor a bluetooth headset is connected, or when a
                        // bluetooth headset is connected but bluetooth is disabled in settings.
                        // Example: a tablet layout with only a bluetooth headset and bluetooth
                        // disabled shows the message and leaves the speaker as it was.
                        UIController.getInstance().showUnableToDisableSpeakerMsg();
                        return true;
                    } else {
                        // The first element of data is the requested speakerphone state, true to
                        // enable.
                        DataConnectionControl.getInstance().setSpeakerphoneEnabled(data.getBoolean(0));
                    }

                    if (BuildFlags.volumeSliderSupported) {

                        if (!PocMisc.getInstance().isDeviceOnGsmCall()) {
                            // The Handler is bound to the calling thread's Looper and, after 100
                            // ms, re-sends the volume levels to the UI for the new audio route;
                            // this is skipped during a GSM call.
                            Handler mhandle = new Handler();
                            mhandle.postDelayed(new Runnable() {
                                public void run() {
                                    VolumeController volumecontroller = VolumeController.getInstance(DataConnectionControl.getInstance().getContext());
                                    volumecontroller.sendVolumeLevelsToUi();
                                }
                            }, 100);
                        }
                    }
                    // Both exits of this branch return true without sending a plugin result.
                    return true;
                }

            } else if (action.equals(HISTORY_DATA_EMPTY)) {
                AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.csk2Tag, AppLogger.uiPltTag, "CALLED HISTORY_DATA_EMPTY Plugin");
                AppLogger.logDebugFormat(TAG, "HISTORY_DATA_EMPTY plugin");

                if (data != null) {
                    // Only a true first argument triggers screen handling; false just acknowledges
                    // with OK.
                    boolean isHistoryDataAval = data.getBoolean(0);
                    if (isHistoryDataAval) {
                        // Unlike the other branches, an enabled xcapCgp also leads to the
                        // foreground path when the app is in the background, whether or not the device is
                        // locked.
                        if (!(DataConnectionControl.getInstance().isPocAppInForeground()) && (KeyguardState.getInstance().isDeviceLocked() || GlobalSettingsAgent.IS_SCREEN_DISPLAY_OFF)) {
                            UIController.getInstance().bringAppToForeground(0);
                        } else {
                            try {
                                StartupActivity mPOCMainActivity = (StartupActivity) DataConnectionControl.getInstance().getAppContext();
                                mPOCMainActivity.keepScreenOn();
                            } catch (Exception ex) {
                                AppLogger.logDebugFormat(TAG, "---" + ex.getMessage());
                            }
                        }
                    }
                    // OK is sent whichever screen path ran, including when the first argument was
                    // false.
                    callbackContext.sendPluginResult(new PluginResult(
                            PluginResult.Status.OK));
                    return true;
                }
            } else if (action.equals(CALL_READY_SCREEN_LAUNCH)) {
                AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.csk2Tag, AppLogger.uiPltTag, "CALLED CALL_READY_SCREEN_LAUNCH Plugin");

                // Same foreground rule as the call branches, but it passes 0 and uses
                // keepScreenOn; OK is sent in every case.
                if (!(DataConnectionControl.getInstance().isPocAppInForeground()) && (KeyguardState.getInstance().isDeviceLocked())) {
                    AppLogger.logDebugFormat(TAG, "CALL_READY_SCREEN_LAUNCH plugin");
                    UIController.getInstance().bringAppToForeground(0);

                } else {
                    try {
                        StartupActivity mPOCMainActivity = (StartupActivity) DataConnectionControl.getInstance().getAppContext();
                        mPOCMainActivity.keepScreenOn();
                    } catch (Exception ex) {
                        AppLogger.logDebugFormat(TAG, "---" + ex.getMessage());
                    }

                }
                callbackContext.sendPluginResult(new PluginResult(
                        PluginResult.Status.OK));
                return true;
            } else if (action.equals(MOVING_TO_CALL_SCREEN)) {
                AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.csk2Tag, AppLogger.uiPltTag, "CALLED MOVING_TO_CALL_SCREEN Plugin");
                AppLogger.logDebugFormat(TAG, "-----MOVING_TO_CALL_SCREEN plugin");

                // Here the foreground path runs for an unlocked device whose screen is off, the
                // opposite lock condition from the other branches, and it runs before data is
                // checked.
                if (!(KeyguardState.getInstance().isDeviceLocked()) && GlobalSettingsAgent.IS_SCREEN_DISPLAY_OFF == true) {
                    AppLogger.logDebugFormat(TAG, "-----MOVING_TO_CALL_SCREEN plugin--FLAG_ACTIVITY_WAKE_UP_WITH_SCREEN_ON ");
                    UIController.getInstance().bringAppToForeground(0);

                }

                // With null data the app may already have been brought forward, but the branch
                // then ends in ERROR; with data it returns true without a plugin result. Tablets
                // lock the system orientation here, and RESET_CALL_INSTANCE releases it.
                if (data != null) {
                    if (DeviceSpecificConfiguration.isTabletContext(DataConnectionControl.getInstance().getContext())) {
                        try {
                            StartupActivity mPOCMainActivity = (StartupActivity) DataConnectionControl.getInstance().getAppContext();
                            mPOCMainActivity.lockSystemOrientation();
                        } catch (Exception ex) {
                            AppLogger.logDebugFormat(TAG, "---" + ex.getMessage());
                        }
                    }
                    return true;
                }
            } else if (action.equals(ASSIGN_CONTACT)) {
                // Unlike the call branches, the object is the first element of data itself, not
                // nested in an inner array; teluri, channelIndex and showToast are all required.
                JSONObject jsonObject = data.getJSONObject(0);
                String uriName = jsonObject.getString("teluri");
                String channelIndex = jsonObject.getString("channelIndex");
                boolean showToast = jsonObject.getBoolean("showToast");
                SettingsMgr.getInstance().setSpeedDial(uriName, channelIndex, showToast);
                callbackContext.sendPluginResult(new PluginResult(
                        PluginResult.Status.OK));
                return true;
            } else if (action.equals(CALL_VOLUME_CHANGE)) {
                // Without volume slider support the request is ignored but still acknowledged with
                // OK.
                if (BuildFlags.volumeSliderSupported) {
                    JSONObject jsonObject = data.getJSONObject(0);
                    int volToSet = jsonObject.getInt("volume");
                    VolumeController volumecontroller = VolumeController.getInstance(DataConnectionControl.getInstance().getContext());
                    volumecontroller.setSliderVolume(volToSet);
                }

                callbackContext.sendPluginResult(new PluginResult(
                        PluginResult.Status.OK));
                return true;
            } else if (action.equals(SET_SUI_TONEPLAY)) {
                {
                    // The same first boolean drives both the live tone play mode and the stored
                    // setting.
                    UIController.getInstance().setDynamicTonePlayMode(data
                            .getBoolean(0));
                    SettingsMgr.getInstance().setTonePlayEnabled(data.getBoolean(0));
                }
                callbackContext.sendPluginResult(new PluginResult(
                        PluginResult.Status.OK));
                return true;
            } else if (action.equals(SET_SUI_LOCKSCREEN)) {
                // The boolean goes straight to the stored lock-screen setting; null data ends in
                // ERROR through the catch.
                SettingsMgr.getInstance().setLockScreenEnabled(data.getBoolean(0));
                callbackContext.sendPluginResult(new PluginResult(
                        PluginResult.Status.OK));
                return true;
            }

        } catch (Exception e) {
            // Exceptions are only logged; control continues to the shared ERROR result below.
            AppLogger.logUi(TAG,
                    "Exception in CallHandlerPlugin execute() : " + e);
        }
        // Reached by unmatched actions, rejected arguments and caught exceptions; Cordova treats a
        // false return from execute as an unrecognized action.
        callbackContext.sendPluginResult(new PluginResult(
                PluginResult.Status.ERROR));
        return false;
    }

}
