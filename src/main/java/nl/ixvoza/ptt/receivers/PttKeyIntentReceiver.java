/*
 * Turns PTT hardware-key broadcasts from several device families into floor press or release calls
 * to the web UI, or into starting the start activity. onReceive filters the action and drops the
 * key in one idle background case. It then picks a branch by device model and configuration flags,
 * and most branches end in handleCallFloor or launchApp; handleCallFloor builds a one-element JSON
 * array and passes a PlatformSpec script call to JsBridge. Flip-closed non-touch devices go to
 * handleNonTouchDevice, which runs on a shared worker thread, picks a sub-LCD status and stores
 * the selected index that later handleCallFloor calls put into the JSON.
 */
package nl.ixvoza.ptt.receivers;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import nl.ixvoza.ptt.StartupActivity;

import obfuscated.ActionType;
import obfuscated.CallsManager;
import obfuscated.ApiAgent;
import obfuscated.DeviceSpecificConfiguration;
import obfuscated.DataConnectionControl;
import obfuscated.WiredHeadsetState;
import obfuscated.CallLogEntry;
import obfuscated.GlobalSettingsAgent;
import obfuscated.AppLogger;
import obfuscated.PocMisc;
import obfuscated.PocAlertQueue;
import obfuscated.SecondaryDisplayNotificationManager;
import obfuscated.SettingsMgr;
import obfuscated.UiEventStateMachine;
import obfuscated.JsBridge;
import obfuscated.InterfaceRegistry;
import obfuscated.InterfaceType2;
import obfuscated.ClientType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PttKeyIntentReceiver extends BroadcastReceiver {

	/**
	 * Set by the worker in handleNonTouchDevice from the EXTRA_PTT_SELECTED_INDEX extra and read
	 * by handleCallFloor; -1 means no selection and is sent as an empty string. Nothing resets it,
	 * so a later broadcast without the extra keeps the last value on this instance.
	 */
	int selectedIndex = -1;

	/**
	 * Static, so all instances of this receiver share the one worker thread; nothing in this class
	 * shuts it down.
	 */
	private static final ExecutorService nonTouchExecutor = Executors.newSingleThreadExecutor();
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.content.BroadcastReceiver#onReceive(android.content.Context,
	 * android.content.Intent)
	 */
	@Override
	public void onReceive(Context cxt, Intent intent) {
		// Any exception from the branches below is caught at the end and only logged at verbose
		// level, so nothing is rethrown to the broadcast framework.
		try {
			if(intent.getAction()!=null){
				String action = intent.getAction();
				// Actions are compared ignoring case; an action outside this list leaves the
				// method with no effect.
				if(action.equalsIgnoreCase("com.fenmezo.intent.action.PTT_BUTTON") || action.equalsIgnoreCase("com.motorolasolutions.intent.action.ACTION_PTT_BUTTON_DOWN")
						|| action.equalsIgnoreCase("com.motorolasolutions.intent.action.ACTION_PTT_BUTTON_UP")
						|| action.equalsIgnoreCase("com.android.phone.kptt_key")  || action.equalsIgnoreCase("android.intent.action.PTT.down") || action.equalsIgnoreCase("android.intent.action.PTT.up")
						|| action.equalsIgnoreCase("com.fenmezo.intent.action.EXTERNAL_FUNC1_KEY_BUTTON") || action.equalsIgnoreCase("cn.ruggear.customkey.MyAction")){
					AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.PttKeyIntentReceiver","------------PTT Key Action ---------------"+"action"+action, new Object[0]);
					// k is null when the broadcast has no EXTRA_KEY_EVENT; the generic key-code
					// checks near the end run only when k is non-null.
					KeyEvent k = (KeyEvent)intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);

					// The key is dropped only when all four hold: isPocAppInForeground() is false,
					// there is no active call, the default action type is normal and the agent
					// state is not -1.
					if (!DataConnectionControl.getInstance().isPocAppInForeground() && !PocMisc.getInstance().getActiveCall() && GlobalSettingsAgent.defaultActionType == ActionType.ENUM_ACTION_NORMAL &&
							(UiEventStateMachine.getInstance().getState() != -1)){
						AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.PttKeyIntentReceiver", "---Ignoring key pressed : Handling None button action----" , new Object[0]);
					}else{
						// Holds down (true) or up (false) for the custom-key action; it is read
						// from the extra on one model only and stays false on all others.
						boolean CustomKeyEvent = false;
						if (android.os.Build.MODEL.contains("RG310")) {
							CustomKeyEvent = intent.getBooleanExtra("CUSTOMKEYE_KEYCODE_IS_Down",false);
							AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.PttKeyIntentReceiver","------------CUSTOMKEYE_KEYCODE_IS_Down ---------------"+CustomKeyEvent, new Object[0]);
						}
						// This is read once and used as the foreground flag below. Later checks
						// call isPocAppInForeground() again and may see a newer value.
						boolean isForeGnd = DataConnectionControl.getInstance().isPocAppInForeground();
						boolean isGSMCallAct = PocMisc.getInstance().isDeviceOnGsmCall();
						// A donor-radio client type (isPDRC true) keeps the generic key branch
						// below from running.
						boolean isPDRC = (GlobalSettingsAgent.getInstance().getClientType() == ClientType.ENUM_INTER_OP_DONOR_RADIO) ;
						// If Device is in background
						// Btw : Written for RGXX0 devices
						if ((android.os.Build.MODEL.contains("RG220") || android.os.Build.MODEL.contains("RG160")) && action.equalsIgnoreCase("android.intent.action.PTT.down") && !isForeGnd) {
							launchApp(cxt);
							PocMisc.getInstance().setPttKeyPressed(true);

						} else{
							// A second read of the active-call flag, taken after the drop check;
							// when true, keys go straight to the floor in the branches below.
							boolean isPCActive = PocMisc.getInstance().getActiveCall();
							boolean isLock = false;
							// A screen-off flag (IS_SCREEN_DISPLAY_OFF) counts as locked even when the
							// keyguard is off.
							if (isDeviceLocked(cxt) || GlobalSettingsAgent.IS_SCREEN_DISPLAY_OFF) {
								isLock = true;
							}
							//Handle LEX devices
							if(android.os.Build.MODEL.contains("LEX L10ig")){
								// A background down with no call marks the key as pressed. In PKA
								// mode it follows the launch-or-acquire rule below; otherwise it
								// only launches the app.
								if (action.equalsIgnoreCase("com.motorolasolutions.intent.action.ACTION_PTT_BUTTON_DOWN") && !isForeGnd && !isPCActive) {
									AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.PttKeyIntentReceiver","--------------  LEX devices -------- 1", new Object[0]);
									PocMisc.getInstance().setPttKeyPressed(true);
									//check for pka mode
									if(PocMisc.getInstance().isPkaModeSet()){
										boolean locked = false;
										if (isDeviceLocked(cxt) || GlobalSettingsAgent.IS_SCREEN_DISPLAY_OFF) {
											locked = true;
										}
										// PKA rule: an unlocked screen with UI state -1 launches
										// the app, and any other state or a locked screen requests
										// the floor with the freshly read lock flag.
										if ((UiEventStateMachine.getInstance().getState() == -1) && !locked) {
											launchApp(cxt);
										}
										else {
											handleCallFloor(true,locked);
										}
									}else{
										launchApp(cxt);
									}
								}else if (action.equalsIgnoreCase("com.motorolasolutions.intent.action.ACTION_PTT_BUTTON_DOWN") || action.equalsIgnoreCase("com.motorolasolutions.intent.action.ACTION_PTT_BUTTON_UP")) {
									AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.PttKeyIntentReceiver","-------------- LEX devices -------- 2", new Object[0]);
									//handles for phone/background call active
									if (isPCActive) {
										PocMisc.getInstance().setPttKeyPressed(true);
										if(action.equalsIgnoreCase("com.motorolasolutions.intent.action.ACTION_PTT_BUTTON_DOWN")){
											handleCallFloor(true,isLock);
										}
										else if(action.equalsIgnoreCase("com.motorolasolutions.intent.action.ACTION_PTT_BUTTON_UP")){
											handleCallFloor(false, isLock);
										}

									}else if(action.equalsIgnoreCase("com.motorolasolutions.intent.action.ACTION_PTT_BUTTON_DOWN")) {
										AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.PttKeyIntentReceiver","-------------- LEX devices -------- 3", new Object[0]);
										PocMisc.getInstance().setPttKeyPressed(true);
										//check for pka mode
										if(PocMisc.getInstance().isPkaModeSet()){
											boolean locked = false;
											if (isDeviceLocked(cxt) || GlobalSettingsAgent.IS_SCREEN_DISPLAY_OFF) {
												locked = true;
											}
											if ((UiEventStateMachine.getInstance().getState() == -1) && !locked) {
												launchApp(cxt);
											}
											else {
												handleCallFloor(true,locked);
											}
										}else if(isForeGnd){
											AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.PttKeyIntentReceiver","-------------- LEX devices -------- 4", new Object[0]);
											handleCallFloor(true,isLock);
										} else if(!isLock){
											launchApp(cxt);
										}else if(isLock && DataConnectionControl.getInstance().getWiredHeadsetState().equals(WiredHeadsetState.ENUM_WIRED_HEADSET_CONNECTED)){
											handleCallFloor(true,isLock);
										}
									}else if(action.equalsIgnoreCase("com.motorolasolutions.intent.action.ACTION_PTT_BUTTON_UP")){
										AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.PttKeyIntentReceiver","-------------- LEX devices -------- 5", new Object[0]);
										// With no active call, a key up sends a release only in
										// PKA mode; in every other case nothing is sent.
										if(PocMisc.getInstance().isPkaModeSet()){
											handleCallFloor(false,isLock);
										}

									}
								}
							}
							else if (GlobalSettingsAgent.nonTouchDevice && !GlobalSettingsAgent.isFlipOpened && !isGSMCallAct ) {
								handleNonTouchDevice(cxt, intent);
							} else if ((DeviceSpecificConfiguration.isRgSeries() || k != null) && (DeviceSpecificConfiguration.isBgPttKeyOnly() || !isForeGnd) && (DeviceSpecificConfiguration.isBgPttKeyOnly() || !isGSMCallAct || GlobalSettingsAgent.pttOnGsmCallAllowed) && !isPDRC )
							{
								// On E4-family devices, a key event that carries a phone number
								// can start a call from the native dial pad instead of a PTT
								// press.
								if (DeviceSpecificConfiguration.isE4Family()) {
									String tel = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
									AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.PttKeyIntentReceiver", ".....Tel uri from ptt key intent...." + tel, new Object[0]);
									AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.PttKeyIntentReceiver","------------keyEvent.getKeyCode() 1----" + k.getKeyCode(), new Object[0]);
									int keyAct = k.getAction();
									int count = k.getRepeatCount();
									// Only plain numbers are passed on into the script call
									if (tel != null && tel.matches("\\+?[0-9]+") && !GlobalSettingsAgent.pocCallActive) {
										// Only the first down (repeat count 0) dials, and the
										// return ends the broadcast; repeated downs fall through
										// to the checks below.
										if (keyAct == KeyEvent.ACTION_DOWN && count == 0 ) {
											String uiCB = "javascript: PlatformSpec.callFromNativeDialPad(\"" + tel + "\")";
											JsBridge.getInstance().callJsFunction(uiCB);
											return;
										}
									}
									// With no PoC call active, the first key up sends a release
									// with the lock flag false, and handling then continues with
									// the checks below.
									if (!GlobalSettingsAgent.pocCallActive) {
										if (keyAct == KeyEvent.ACTION_UP && count == 0) {
											handleCallFloor(false,false);
										}
									}
								}
								// For the custom-key action on these models, the press state comes
								// from CustomKeyEvent rather than from the key event.
								if ((android.os.Build.MODEL.contains("RG310") || android.os.Build.MODEL.contains("RG160") || android.os.Build.MODEL.contains("RG740") || android.os.Build.MODEL.contains("RG500") || android.os.Build.MODEL.contains("DH-B310K") )&& action.equalsIgnoreCase("cn.ruggear.customkey.MyAction")) {
									PocMisc.getInstance().setPttKeyPressed(true);
									// With an active call, CustomKeyEvent chooses press or
									// release; on models where it is not read it stays false, so
									// every broadcast sends a release.
									if(isPCActive){

										if (CustomKeyEvent) {
											handleCallFloor(true,isLock);
										}else{
											handleCallFloor(false, isLock);
										}

									} else if((isLock || GlobalSettingsAgent.IS_SCREEN_DISPLAY_OFF) && DataConnectionControl.getInstance().getWiredHeadsetState().equals(WiredHeadsetState.ENUM_WIRED_HEADSET_CONNECTED)) {
										CallsManager mgr = (CallsManager) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CALLS_INTERFACE);
										int size = mgr.getCount();
										if (size == 0) {
											AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.PttKeyIntentReceiver", "---------mHeadSetPTTPressedReceiver -----------History is NULL", new Object[0]);
											return;
										}
										AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.PttKeyIntentReceiver", "----------Inside acquireFloor()------", new Object[0]);
										JSONArray jsonArray = null;
										try {
											jsonArray = new JSONArray();
											JSONObject json = new JSONObject();
											json.put("isPhoneScreenLocked", true);
											json.put("accessoryType", 1);
											if(GlobalSettingsAgent.nonTouchDevice){
												json.put("index", "");
											}
											jsonArray.put(json);
											AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.PttKeyIntentReceiver"," JSON array data = "+jsonArray, new Object[0]);
										} catch (JSONException e) {
											e.printStackTrace();
										}
										// Models that do not read CustomKeyEvent always send the
										// press here; the one that does sends press or release by
										// CustomKeyEvent.
										if (CustomKeyEvent || !android.os.Build.MODEL.contains("RG310")) {
											AppLogger.logPluginCall(AppLogger.cpltTag,AppLogger.pluginPltTag,AppLogger.pltUiTag,"CALLED acquireFloor");
											String uiCB = "javascript: PlatformSpec.pttKeyPressed(" + jsonArray + ")";
											JsBridge.getInstance().callJsFunction(uiCB);
										} else {
											handleCallFloor(false, isLock);
										}
										launchApp(cxt);
									}else{
										launchApp(cxt);
									}
								}else if (android.os.Build.MODEL.contains("RG730") ) {
									PocMisc.getInstance().setPttKeyPressed(true);
									int keyAct = k.getAction();
									int count = k.getRepeatCount();
									if (isPCActive) {
										if (keyAct == KeyEvent.ACTION_DOWN && count == 0) {
											handleCallFloor(true,isLock);
										} else if (keyAct == KeyEvent.ACTION_UP && count == 0) {
											handleCallFloor(false, isLock);
										}
									} else  if((isLock || GlobalSettingsAgent.IS_SCREEN_DISPLAY_OFF) && DataConnectionControl.getInstance().getWiredHeadsetState().equals(WiredHeadsetState.ENUM_WIRED_HEADSET_CONNECTED)) {
										CallsManager mgr = (CallsManager) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CALLS_INTERFACE);
										int size = mgr.getCount();
										if (size == 0) {
											AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.PttKeyIntentReceiver", "---------mHeadSetPTTPressedReceiver -----------History is NULL", new Object[0]);
											return;
										}
										AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.PttKeyIntentReceiver", "----------Inside acquireFloor()------", new Object[0]);
										JSONArray jsonArray = null;
										try {
											jsonArray = new JSONArray();
											JSONObject json = new JSONObject();
											json.put("isPhoneScreenLocked", true);
											json.put("accessoryType", 1);
											if(GlobalSettingsAgent.nonTouchDevice){
												json.put("index", "");
											}
											jsonArray.put(json);
											AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.PttKeyIntentReceiver"," JSON array data = "+jsonArray, new Object[0]);
										} catch (JSONException e) {
											e.printStackTrace();
										}
										// Only the first down sends the press, but the app is
										// launched on down and on up alike.
										if (keyAct == KeyEvent.ACTION_DOWN && count == 0) {
											AppLogger.logPluginCall(AppLogger.cpltTag,AppLogger.pluginPltTag,AppLogger.pltUiTag,"CALLED acquireFloor");
											String uiCB = "javascript: PlatformSpec.pttKeyPressed(" + jsonArray + ")";
											JsBridge.getInstance().callJsFunction(uiCB);
										}
										launchApp(cxt);
									}else{
										launchApp(cxt);
									}
									return;
								}

								// From API 21 on, when the platform knows the name KEYCODE_PTT
								// (keyCodeFromString returns non-zero), kCode is set to 228
								// whatever key was pressed, so the check below passes for any key
								// event. On older APIs the event's own code is used. Example: a
								// key code of 24 on API 28 still reaches the press and release
								// logic.
								if (k != null ) {
									int kCode = k.getKeyCode();
									if (android.os.Build.VERSION.SDK_INT >= 21){
										if(KeyEvent.keyCodeFromString("KEYCODE_PTT")!=0){
											kCode = 228;
										}
									}
									if ( kCode == 228 ||  kCode == KeyEvent.KEYCODE_CAMERA || kCode == 231  || kCode == 181) {
														/*
														 * 27 : KEYCODE_CAMERA
														 * 228 : KEYCODE_PTT
														 * 231 : Another ptt key code
														 * 181 : Another ptt key code
														 */
										AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.PttKeyIntentReceiver","------------PTT Key Action 2---------------", new Object[0]);
										int keyAct = k.getAction();
										int count = k.getRepeatCount();
										// With an active call, every model but the one excluded
										// here sends a press on the first down and a release on
										// the first up, and ignores repeats; the excluded model
										// goes on to the branches below.
										if (isPCActive && !(android.os.Build.MODEL.contains("RG500"))) {

											PocMisc.getInstance().setPttKeyPressed(true);
											if (keyAct == KeyEvent.ACTION_DOWN && count == 0) {
												handleCallFloor(true, isLock);
											} else if (keyAct == KeyEvent.ACTION_UP && count == 0) {
												handleCallFloor(false, isLock);
											}
										}
										else if ( keyAct == KeyEvent.ACTION_DOWN && count == 0){
											AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.PttKeyIntentReceiver","------------PTT Key Action 3---------------", new Object[0]);
											PocMisc.getInstance().setPttKeyPressed(true);
											//check for pka mode
											if(PocMisc.getInstance().isPkaModeSet()){
												boolean locked = false;
												if (isDeviceLocked(cxt) || GlobalSettingsAgent.IS_SCREEN_DISPLAY_OFF) {
													locked = true;
												}
												if ((UiEventStateMachine.getInstance().getState() == -1) && !locked) {
													launchApp(cxt);
												}
												else {
													handleCallFloor(true,locked);
												}
											}else if(DeviceSpecificConfiguration.isBgPttKeyOnly() && DataConnectionControl.getInstance().isPocAppInForeground()){
												AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.PttKeyIntentReceiver", "---------Iniate call for isPTTKeyIntentHandlingOnlyDevice()----------", new Object[0]);
												handleCallFloor(true,isLock );
											} else  if(!isLock){
												launchApp(cxt);
											}else if(isLock && DataConnectionControl.getInstance().getWiredHeadsetState().equals(WiredHeadsetState.ENUM_WIRED_HEADSET_CONNECTED)){
												handleCallFloor(true,isLock );
											}
										}
										else if ( keyAct == KeyEvent.ACTION_UP && count == 0){
											AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.PttKeyIntentReceiver","------------PTT Key Action 4---------------", new Object[0]);
											if(PocMisc.getInstance().isPkaModeSet()){
												handleCallFloor(false,isLock);
											}

										}
									}
								}
							}
						}
					}
				}
			}
		} catch (Exception ex) {
			AppLogger.logVerboseFormat("nl.ixvoza.ptt.receivers.PttKeyIntentReceiver", "Error!", ex);
		}
	}

	private void launchApp(Context cxt) {
		AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.PttKeyIntentReceiver",
				"-----------------Application in Backgroud Launching the app-------------", new Object[0]);
		// The start activity is skipped only when background-call mode is on and a PoC call is
		// active at the same time.
		if (!SettingsMgr.getInstance().isBackgroundCallMode() || !GlobalSettingsAgent.pocCallActive) {
			Intent launchIntent = new Intent(cxt, StartupActivity.class);
			launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			launchIntent.setAction(Intent.ACTION_MAIN);
			// This setFlags replaces the flag set above, leaving NEW_TASK plus CLEAR_TOP. NEW_TASK
			// is required because the activity is started from the application context, not from
			// an activity.
			launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// The listed models get a flag_activity extra of 1 when the keyguard is locked and 21
			// otherwise; all other models get no extra.
			if (android.os.Build.MODEL.contains("RG500") || (android.os.Build.MODEL.contains("RG310")) || (android.os.Build.MODEL.contains("RG160"))
					|| (android.os.Build.MODEL.contains("DH-B310K"))
					|| (android.os.Build.MODEL.contains("XP7700"))) {
				boolean isLock = isDeviceLocked(cxt);
				if (isLock) {
					launchIntent.putExtra("flag_activity", 1);
				} else {
					launchIntent.putExtra("flag_activity", 21);
				}
			}
			cxt.getApplicationContext().startActivity(launchIntent);
		}
	}

	// Sends the PTT key press or release to the UI
	private void handleCallFloor(boolean isAcquire, boolean isLock) {
		try {
			AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.PttKeyIntentReceiver", "----------Inside handleCallFloor()------", new Object[0]);
			// Always 3 in this method; the headset branches in onReceive build their own payload
			// with 1 instead.
			int accessoryType = 3;
			JSONArray jsonArray = null;
			try {
				jsonArray = new JSONArray();
				JSONObject json = new JSONObject();
				json.put("isPhoneScreenLocked", isLock);
				json.put("accessoryType", accessoryType);
				// The index key is added only on non-touch devices, with -1 sent as an empty
				// string. Example: isAcquire true, isLock false on a touch device gives
				// javascript:
				// PlatformSpec.pttKeyPressed([{"isPhoneScreenLocked":false,"accessoryType":3}]).
				if(GlobalSettingsAgent.nonTouchDevice) {
					if (selectedIndex == -1) {
						json.put("index", "");
					} else {
						json.put("index", selectedIndex);
					}
				}
				jsonArray.put(json);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			String uiCB = null;
			if(isAcquire){
				AppLogger.logPluginCall(AppLogger.cpltTag,AppLogger.pluginPltTag,AppLogger.pltUiTag,"CALLED acquireFloor");
				uiCB = "javascript: PlatformSpec.pttKeyPressed(" + jsonArray + ")";
			}else{
				AppLogger.logPluginCall(AppLogger.cpltTag,AppLogger.pluginPltTag,AppLogger.pltUiTag,"CALLED releaseFloor");
				uiCB = "javascript: PlatformSpec.pttKeyReleased(" + jsonArray + ")";
			}
			// The script call is the only output. Any exception in this method is logged and
			// swallowed, so callers cannot tell whether the press or release reached the UI.
			JsBridge.getInstance().callJsFunction(uiCB);

		} catch (Exception ex) {
			AppLogger.logException("nl.ixvoza.ptt.receivers.PttKeyIntentReceiver",ex);
		}
	}

	/**
	 * Reports only the keyguard state; callers that also treat a screen-off flag as locked check
	 * it themselves.
	 */
	private boolean isDeviceLocked(Context cxt) {
		boolean isLock;
		KeyguardManager kgm = (KeyguardManager) cxt
				.getSystemService(Context.KEYGUARD_SERVICE);
		isLock = kgm.isKeyguardLocked();
		AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.PttKeyIntentReceiver", "----------------isDeviceLock ::---------------"+ isLock, new Object[0]);
		return isLock;
	}

	// Handles the PTT key while the flip is closed and updates the sub-LCD status
   private void handleNonTouchDevice(final Context cxt, final Intent inte) {

		// Each broadcast is queued in order on a single worker thread, so onReceive returns at once.
		nonTouchExecutor.execute(new Runnable() {

			@Override
			public void run() {
				final Intent intent = inte;
				final Context context = cxt;
				Thread.currentThread().setName("handleKyoceraNonTouchDevice Thread");
				try {
					KeyEvent keyEvent = (KeyEvent) intent
							.getParcelableExtra(Intent.EXTRA_KEY_EVENT);

					// A broadcast with no extras bundle or no key event throws here and ends in
					// the catch below, which only logs and leaves the sub-LCD status unchanged.
					Bundle bundle = intent.getExtras();
					if(bundle.containsKey("EXTRA_PTT_SELECTED_INDEX")){
						selectedIndex = bundle.getInt("EXTRA_PTT_SELECTED_INDEX");
					}
					boolean isLock = isDeviceLocked(context);
					int count = keyEvent.getRepeatCount();
					int keyAct = keyEvent.getAction();

					CallLogEntry alert = PocAlertQueue.getInstance().peekLastAlert();
					int currentState = UiEventStateMachine.getInstance().getState();
					String text = SecondaryDisplayNotificationManager.getInstance().getErrorMessage();
					// Priority order: an active PoC call gives 1, or 4 when an error message shows
					// and the network is not valid. With no call, UI state 2 gives 4 for an error
					// on an unlocked screen, then 2 for a pending alert. After that a locked
					// screen returns, state 2 with history calls gives 3, an initialised app gives
					// 5, else 0. Example: no call, state 2, no error, an alert queued gives 2.
					int subLcdStatus = 0;
					if(GlobalSettingsAgent.pocCallActive){
						if ((text != null && text.length() > 0) && !(ApiAgent.getInstance().hasValidNetwork())) {
							subLcdStatus = 4;
						} else {
							subLcdStatus = 1;
						}
					}
					else if (text != null && text.length() > 0 && currentState == 2 && !isLock) {
						subLcdStatus = 4;
					} else if (alert != null && currentState == 2) {
						subLcdStatus = 2;
					} else {
						if(isLock){
							return;	//Our app is locked. No need to consider making calls.
						}
						if(currentState == 2 && currentState != 5 && GlobalSettingsAgent.historyCallEnabled){
							subLcdStatus = 3;
						} else if (PocMisc.getInstance().isAppInit()) {

							subLcdStatus = 5;
						}
					}
					String uiCB;

					switch (subLcdStatus) {
						case 1:
							//On Call
							AppLogger.logDebugFormat("[SUB-LCD]nl.ixvoza.ptt.receivers.PttKeyIntentReceiver","...POC Call Active....", new Object[0]);
							// Repeats (count above 0) are ignored, so holding the key sends one
							// press and one release.
							if (keyAct == KeyEvent.ACTION_DOWN && count == 0) {
								handleCallFloor(true,isLock);
							}
							else if (keyAct == KeyEvent.ACTION_UP && count == 0) {
								handleCallFloor(false, isLock);
							}
							break;
						case 2:
							// With alert calls disabled, any key event shows the pending alert and
							// returns, which skips the release check and the status update at the
							// end.
							if(!GlobalSettingsAgent.alertCallEnabled) {

								ApiAgent.getInstance().showPendingAlert();
								return;
							} else if(keyAct == KeyEvent.ACTION_DOWN && count == 0) {
								AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.PttKeyIntentReceiver", ".....Intiating PTT call to  Posted Alert....", new Object[0]);
								handleCallFloor(true,isLock);
								// This marks a call started from the sub-LCD, so the check after
								// the switch sends the release on key up.
								GlobalSettingsAgent.subLcdCallActive = true;
							}
							break;
						case 3:
							// With no selected index, the first down shows the history, launches
							// the app if it is in the background and moves the UI to its home
							// screen. With an index, the first down requests the floor, and
							// handleCallFloor puts that index into the JSON.
							if(selectedIndex == -1) {
								if (keyAct == KeyEvent.ACTION_DOWN && count == 0) {
									SecondaryDisplayNotificationManager.getInstance().showHistory();
									if (!DataConnectionControl.getInstance().isPocAppInForeground()) {
										launchApp(context);
									}
									uiCB = "javascript: PlatformSpec.moveToHomeScreen()";
									JsBridge.getInstance().callJsFunction(uiCB);
								}
							} else if(selectedIndex >= 0){
								if (keyAct == KeyEvent.ACTION_DOWN && count == 0) {
									AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.PttKeyIntentReceiver", ".....Intiate PTT call to selected index ...." + selectedIndex, new Object[0]);
									if (keyAct == KeyEvent.ACTION_DOWN && count == 0) {
										handleCallFloor(true, isLock);
										GlobalSettingsAgent.subLcdCallActive = true;
									}
								}
							}
							break;
						case 4:
							if (keyAct == KeyEvent.ACTION_DOWN && count == 0) {
								SecondaryDisplayNotificationManager.getInstance().showNotification(4);
							}
							break;
						case 5 :
							// Status 5 shows busy on every event, key down or key up.
							SecondaryDisplayNotificationManager.getInstance().showBusy();
							break;
						default:
							break;
					}
					// Runs after the switch for any status, so an up ends a call started from
					// status 2 or 3 even if the status has changed since the down, unless an
					// earlier return skipped this.
					if (GlobalSettingsAgent.subLcdCallActive ) {
						if (keyAct == KeyEvent.ACTION_UP && count == 0) {
							GlobalSettingsAgent.subLcdCallActive = false;
							handleCallFloor(false, isLock);
						}
					} 
					// The computed status, 0 included, is stored after every event that reaches
					// this point.
					SecondaryDisplayNotificationManager.getInstance().setSubLcdStatus(subLcdStatus);
				}catch(Exception ex){
					AppLogger.logVerboseFormat("nl.ixvoza.ptt.receivers.PttKeyIntentReceiver", "...Exception in handling PTT key in flip closed state...."+ex.toString());
				}
			}
		});
	}
}
