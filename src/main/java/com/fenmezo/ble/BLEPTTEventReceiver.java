/*
 * Handles the app's own BLE PTT broadcasts. Connect and disconnect add or remove BLE from the PTT
 * key support types, and button events carry a key value where 1 means down and 0 means up. Each
 * button event is turned into a floor acquire or release call into the web layer through the JS
 * bridge. Which action is taken depends on foreground state, a GSM call, client type, an active
 * PoC call, the default action type and the UI state machine, and a press may also launch the
 * startup activity. handleCallFloor records the floor flag in the shared BLE service manager,
 * which the connection receiver reads on an ACL disconnect.
 */
package com.fenmezo.ble;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import nl.ixvoza.ptt.StartupActivity;

import obfuscated.ActionType;
import obfuscated.PttKeyMode;
import obfuscated.BLEServiceManager;
import obfuscated.DataConnectionControl;
import obfuscated.GlobalSettingsAgent;
import obfuscated.AppLogger;
import obfuscated.PocMisc;
import obfuscated.PttKeyFeatureUtils;
import obfuscated.SecondaryDisplayNotificationManager;
import obfuscated.SettingsMgr;
import obfuscated.UiEventStateMachine;
import obfuscated.JsBridge;
import obfuscated.ClientType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * BroadcastReceiver to notify about PTT key press.
 */
public class BLEPTTEventReceiver extends BroadcastReceiver {
    /**
     * The tag is static, so every instance logs under the fully qualified class name.
     */
    private static final String logTag = BLEPTTEventReceiver.class.getName();

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any exception is only logged, including the one thrown at the first comparison when the
        // intent has no action.
        try {
            String action = intent.getAction();

            if (action.equalsIgnoreCase("nl.ixvoza.ptt.action.ble_ptt_connected")) {
                AppLogger.logDebugFormat(logTag, "------------ACTION_BLE_PTT_CONNECTED---------------");
                PttKeyFeatureUtils.getInstance().addSupportType(PttKeyMode.ENUM_PTT_KEY_BLE);
            } else if (action.equalsIgnoreCase("nl.ixvoza.ptt.action.ble_ptt_disconnected")) {
                AppLogger.logDebugFormat(logTag, "------------ACTION_BLE_PTT_DISCONNECTED ---------------");
                PttKeyFeatureUtils.getInstance().removeSupportType(PttKeyMode.ENUM_PTT_KEY_BLE);
                // The floor is released only if the global flag says it was requested or granted;
                // lock state is read fresh from the keyguard.
                if(GlobalSettingsAgent.floorRequestedOrGranted){
                //The below code is to release the floor of any active call when the BLE ptt key is disconnected
                    handleCallFloor(false, isDeviceLocked(context));
                }
            } else if (action.equalsIgnoreCase("nl.ixvoza.ptt.action.ble_ptt_button")) {
                AppLogger.logDebugFormat(logTag, "------------BLE PTT  Key Action ---------------");

                // A missing extra gives -1, which matches neither 1 nor 0, so it triggers no floor
                // call in either branch below.
                int keyAct = intent.getIntExtra("nl.ixvoza.ptt.extra.ble_ptt_data", -1);

                AppLogger.logDebugFormat(logTag, "Key Received ====" + keyAct);

                boolean isForeground = DataConnectionControl.getInstance().isPocAppInForeground();
                boolean isGSMCallActive = PocMisc.getInstance().isDeviceOnGsmCall();
                boolean isPDRCClientType = (GlobalSettingsAgent.getInstance().getClientType() == ClientType.ENUM_INTER_OP_DONOR_RADIO) ? true : false;
                AppLogger.logDebugFormat(logTag, "is in Foreground=" + isForeground + " is GSM Call active " + isGSMCallActive + " Is PDR client " + isPDRCClientType);

                // The stored app context must be a StartupActivity or null; any other type throws
                // here and handling ends in the outer catch.
                StartupActivity startupActivity = (StartupActivity)DataConnectionControl.getInstance().getAppContext();
                AppLogger.logDebugFormat(logTag, "--------- GlobalSettingsAgent.IS_SCREEN_DISPLAY_OFF 1-----------" + GlobalSettingsAgent.IS_SCREEN_DISPLAY_OFF);
                // The screen-off flag is sticky here: once true it is not recomputed, and a null
                // activity leaves a false flag false.
                if (!GlobalSettingsAgent.IS_SCREEN_DISPLAY_OFF)
                    GlobalSettingsAgent.IS_SCREEN_DISPLAY_OFF = startupActivity != null && !startupActivity.isScreenOn();



                // The lock screen counts as displayed if the keyguard is locked or the screen-off
                // flag is set; this value goes into every floor payload below.
                boolean isLockScreenDisplayed = ((isDeviceLocked(context)||GlobalSettingsAgent.IS_SCREEN_DISPLAY_OFF) ? true : false);
                AppLogger.logDebugFormat(logTag, "is LockScreen state=" + isLockScreenDisplayed);

                // In the foreground only the client type is checked; GSM and PoC call state are
                // ignored, and a key value other than 0 or 1 does nothing.
                if (isForeground == true) {
                    AppLogger.logDebugFormat(logTag, "App is in Foreground");
                    if (isPDRCClientType == false) {
                        AppLogger.logDebugFormat(logTag, "----- key code is: " + keyAct);
                        if (keyAct == 1) {
                            AppLogger.logDebugFormat(logTag, "Key DOWN Code: " + keyAct);
                            handleCallFloor(true, isLockScreenDisplayed);
                        } else if (keyAct == 0) {
                            AppLogger.logDebugFormat(logTag, "Key UP Code: " + keyAct);
                            handleCallFloor(false, isLockScreenDisplayed);
                        }
                    }
                } else {
                    AppLogger.logDebugFormat(logTag, "App is in Background");
                    // In the background, handling needs a valid key value, no GSM call and a
                    // non-PDR client; otherwise the event is dropped.
                    if ((keyAct != -1) && (isGSMCallActive != true) && (isPDRCClientType != true)) {

                        // With a PoC call active, the key maps directly to acquire on 1 and
                        // release on 0, with no app launch.
                        boolean isActiveCall = PocMisc.getInstance().getActiveCall();
                        if (isActiveCall == true) {
                            AppLogger.logDebugFormat(logTag, "POC call is active Key action is " + keyAct);
                            if (keyAct == 1) {
                                handleCallFloor(true, isLockScreenDisplayed);
                                AppLogger.logDebugFormat(logTag, "Floor acquired from BLE");
                            } else if (keyAct == 0) {
                                handleCallFloor(false, isLockScreenDisplayed);
                                AppLogger.logDebugFormat(logTag, "Floor released from BLE");
                            }

                        } else if (keyAct == 1) {
                            AppLogger.logDebugFormat(logTag, "POC call is not active  and PTT key down Key action is " + keyAct);
                            
                            // This branch is taken whenever the default action type is anything
                            // other than normal, whatever the PKA mode.
                            if ((PocMisc.getInstance().isPkaModeSet() == true && GlobalSettingsAgent.defaultActionType != ActionType.ENUM_ACTION_NORMAL) || GlobalSettingsAgent.defaultActionType != ActionType.ENUM_ACTION_NORMAL) {
                                AppLogger.logDebugFormat(logTag, "----- pttKeyAssignmentSupported ---");
                              // UI state -1 is logged as the logged-out state; the app is then
                              // launched only when the lock screen is not displayed, otherwise
                              // nothing happens.
                              if(UiEventStateMachine.getInstance().getState() == -1){
                                    //bring app to foreground
                                    AppLogger.logDebugFormat(logTag, "----- BLE Logged out state bring app to foreground ---");
                                    if ((isLockScreenDisplayed != true)) {
                                        launchAppFromBackground(DataConnectionControl.getInstance().getContext());
                                    }
                                } else {
                                    handleCallFloor(true, isLockScreenDisplayed);
                                }

                            } 
                            
                            else if (GlobalSettingsAgent.defaultActionType == ActionType.ENUM_ACTION_NORMAL && (UiEventStateMachine.getInstance().getState() != -1)) {
                                AppLogger.logDebugFormat(logTag, "---Ignoring key pressed : Handling None button action----");
                            }
                        else {

                                // The only case left here is a normal default action while the UI
                                // state is -1.
                                AppLogger.logDebugFormat(logTag, "--------- GlobalSettingsAgent.IS_SCREEN_DISPLAY_OFF 2-----------" + GlobalSettingsAgent.IS_SCREEN_DISPLAY_OFF);

                                // The second test is already part of isLockScreenDisplayed, so the
                                // floor is acquired here only when locked or with the screen off.
                                if(isLockScreenDisplayed == true || GlobalSettingsAgent.IS_SCREEN_DISPLAY_OFF == true){
                                    //Now acquire the floor
                                    handleCallFloor(true, isLockScreenDisplayed);

                                }

                                // The pressed flag is set before any launch, so it is recorded
                                // even when the launch below is skipped.
                                PocMisc.getInstance().setPttKeyPressed(true);
                                // The launch is skipped only when background call mode is on and
                                // the global PoC call flag is set.
                                if (SettingsMgr.getInstance().isBackgroundCallMode() == true && GlobalSettingsAgent.pocCallActive==true) {
                                    //don't launch the app
                                } else {
                                    launchAppFromBackground(DataConnectionControl.getInstance().getContext());
                                    AppLogger.logDebugFormat(logTag, "App brings to foreground ");
                                }
                            }
                        } else if (keyAct == 0) {
                            AppLogger.logDebugFormat(logTag, "POC call is not active  and PTT key up Key action is " + keyAct);
                            if (PocMisc.getInstance().isPkaModeSet() == true) {

                            }
                            AppLogger.logDebugFormat(logTag, "----- pttKeyAssignmentSupported ---");
                            //no launching of the app is required for this
                            handleCallFloor(false, isLockScreenDisplayed);

                        }
                    }
                }
            }
        } catch (Exception ex) {
            AppLogger.logDebugFormat(logTag, "Exception on BLEPTTEventReceiver ex=" + ex.toString());
        }
    }

    /**
     * Starts StartupActivity as a launcher entry. NEW_TASK is required to start an activity from a
     * non-activity context, and CLEAR_TOP removes activities above an existing StartupActivity
     * instance.
     */
    private void launchAppFromBackground(Context context) {
        AppLogger.logDebugFormat(logTag, "-----------------Application in Backgroud Launching the app-------------");
        Intent intent = new Intent(context, StartupActivity.class);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.getApplicationContext().startActivity(intent);
    }

    /**
     * Sets the manager's floor flag first, so it reflects the request even if building JSON or the
     * JS call fails. It then sends the key-pressed or key-released script with a one-element array
     * holding lock state and accessory type, plus the secondary-display index on flip devices. A
     * JSON failure still sends the array (possibly empty), and any other exception is only logged.
     */
    private void handleCallFloor(boolean isCallFloor, boolean isLockedScreenUp) {
        try {
            AppLogger.logDebugFormat(logTag, "----------Inside handleCallFloor()------");
            BLEServiceManager.getInstance().setFloorAcquired(isCallFloor);
            String callScript = null;
            JSONArray jsonArray = null;
            int accessoryType= 4;
            try {
                jsonArray = new JSONArray();
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("isPhoneScreenLocked", isLockedScreenUp);
                jsonObject.put("accessoryType", accessoryType);
                // Include the index selected on the secondary display
                if(GlobalSettingsAgent.isFlipDevice){
                    int selectedIndex = SecondaryDisplayNotificationManager.getInstance().getSelectedIndex();
                    AppLogger.logDebugFormat(logTag, "Selected Index Value is " + selectedIndex);
                    jsonObject.put("index", selectedIndex);
                }
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                AppLogger.logDebugFormat(logTag, "handleCallFloor" + "-> PTT_KEY_PRESSED_PHONE " + "Exception while making Json data to send it to UI ex=" + e.toString());
            }
            if (isCallFloor == true) {
                AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltUiTag, "CALLED acquireFloor");

                callScript = "javascript: PlatformSpec.pttKeyPressed(" + jsonArray + ")";
            } else {
                AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltUiTag, "CALLED releaseFloor");

                callScript = "javascript: PlatformSpec.pttKeyReleased(" + jsonArray + ")";
            }
            JsBridge.getInstance().callJsFunction(callScript);
        } catch (Exception e) {
            AppLogger.logDebugFormat(logTag, "handleCallFloor() -> " + e.toString());
        }
    }

    /**
     * Reports KeyguardManager.isKeyguardLocked, which is true while the keyguard is showing or
     * locked, and logs the result.
     */
    private boolean isDeviceLocked(Context context)
    {
        KeyguardManager myKM = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        boolean  isLocked = myKM.isKeyguardLocked();
        AppLogger.logDebugFormat(logTag, "----------------isDeviceLock ::---------------" + isLocked);
        return  isLocked;
    }
}
