/*
 * Dispatches string-named actions sent from the Cordova web UI to native app services, with one
 * branch per action inside execute. Each branch logs the call and reads its arguments from the
 * JSONArray. It then calls a singleton such as UIController, GlobalSettingsAgent or an interface
 * fetched from InterfaceRegistry, and answers through the CallbackContext. The domInitialized
 * branch is the largest: it compares a stored IMSI and saved activation flags with the value read
 * from DataConnectionControl to decide whether the client counts as activated, and returns that
 * together with screen and device facts. Two actions reply OK at once and do their work on a new
 * thread. Exceptions caught at the outer level, and actions with no returning branch, end in an
 * ERROR result and false.
 */
package com.fenmezo.jsplugin;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.fenmezo.PocApplication;
import com.fenmezo.jni.JNIBridge;

import nl.ixvoza.ptt.StartupActivity;

import obfuscated.ApiAgent;
import obfuscated.DataConnectionControl;
import obfuscated.AppLogger;
import obfuscated.AppNotifications;
import obfuscated.AvailabilityStatus;
import obfuscated.CallSession;
import obfuscated.CdeLifecycleManager;
import obfuscated.CouchbaseLiteManager;
import obfuscated.DeviceSpecificConfiguration;
import obfuscated.GlobalSettingsAgent;
import obfuscated.InterfaceRegistry;
import obfuscated.InterfaceType2;
import obfuscated.JsBridge;
import obfuscated.PhoneNumberValidator;
import obfuscated.PocBroadcastUtils;
import obfuscated.PresenceState;
import obfuscated.ErrorType;
import obfuscated.SettingsMgr;
import obfuscated.UIController;
import obfuscated.UiEventStateMachine;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cordova calls execute for each exec made from JavaScript to this plugin. The class holds no
 * instance state, so every call works only through static singletons and shared preferences.
 */
public class LifeCyclePlugin extends CordovaPlugin {

	private static final String TAG = "[LifeCyclePlugin]";

	
	/**
	 * Each action string must match, character for character, the name the JavaScript side passes
	 * to exec. An action that matches none of them falls through to the ERROR result at the end of
	 * execute.
	 */
	private static final String DOM_INITIALIZED = "domInitialized";
	private static final String INITIALIZE_APP = "initializeApp";
	private static final String ACTIVATE_APP = "activateService";
	private static final String STOP_APP = "appStop";
	private static final String RELOGIN_APP = "appRelogin";
	private static final String LOGIN_APP = "appLogin";
	private static final String REMOVE_SPLASH_SCREEN = "removeSplashScreen";
	private static final String SET_SELF_PRESENCE = "setSelfPresence";
	private static final String GET_SELF_PRESENCE = "getSelfPresence";
	private static final String GET_SELF_NAME = "getSelfName";
	private static final String GET_MAX_CONTACT_COUNT = "getMaxContactCount";
	private static final String GET_MAX_GROUP_COUNT = "getMaxGroupCount";
	private static final String GET_MAX_FAVORITE_COUNT = "getMaxFavoriteCount";
	private static final String GET_FORMATTED_NUMBER = "getFormattedNumber";
	private static final String EXIT_APP = "appExit";
	private static final String GET_SELF_SUBSCRIPTION_TYPE = "getSelfSubscription";
	private static final String CLIENT_UPGRADE_SHOW_DAILOG = "clientUpgradeShowDialog";
	private static final String EULA_DECLINE = "eulaDecline";
	private static final String GET_UI_TAG = "getUITag";
	private static final String IS_MDN_VALID = "isMDNValid";
	private static final String WIFI_ACTIVATION_KEY_CODE = "validateActivationCode";
	private static final String UPDATE_PRESENCE_NOTIFICATION = "updatePresenceNotification";
	private static final String HANDLE_STOP_START_SYNC = "handleStopStartSync";
	private static final String UPDATE_SUB_CONFIG = "updateSubConfig";
	private static final String CLIENT_EULA_VERSION = "currentEulaVersion";

	/**
	 * Codes sent as the payload of an ERROR result by isMDNValid: 1 when
	 * PhoneNumberValidator.isValidMdn fails, 2 when that passes but isDialable fails. The
	 * isValidMdn check runs first, so an input failing both checks reports 1.
	 */
	private static final int INVALID_NUMBER_LENGTH = 1;
	private static final int INVALID_NUMBER_SPECIAL_CHARS = 2;

	/**
	 * The boolean return value tells Cordova whether the action was handled. Several branches send
	 * ERROR themselves and then return false.
	 */
	@Override
	public boolean execute(String action, JSONArray data,
			CallbackContext callbackContext) throws JSONException {
		
		// The outer try turns any exception from any branch into a logged message followed by the
		// ERROR result at the bottom. For example, data.getInt(0) on a missing element ends up
		// there.
		try{
			// The null check here only guards the log line. Each branch does its own null check
			// where it has one.
			if (data != null)
				AppLogger
						.logDebugFormat(
								TAG,
								"LifeCyclePlugin UI -> Platform JSON = "
										+ data.toString() + " action = "
										+ action);

			if (action.equals(DOM_INITIALIZED)) {
				AppLogger.logPluginCall(AppLogger.cuiTag,
						AppLogger.pluginPltTag, AppLogger.uiPltTag,
						"CALLED DOM_INITIALIZED Plugin");
				AppLogger.logDebugFormat(TAG, "DOM_INITIALIZED Plugin");
				// These pushes to the UI are all issued before the callback that carries the
				// launch state is sent.
				UIController.getInstance().sendTouchSupport();
				UIController.getInstance().sendDeviceInfo();
				UIController.getInstance().sendAppVersion();
				UIController.getInstance().sendSecretOptionData();
				ApiAgent.getInstance().checkTalkBackState();
				UIController.getInstance().sendGsmCallStatus();

				int density = DataConnectionControl.getInstance().getScreenDensity().getValue();
				boolean isActivated = false;
				Activity activity = ApiAgent.getInstance().getActivity();
				// This method only reads the LAUNCHED flag. With no stored value it defaults to
				// false, and the first-launch branch further down runs.
				SharedPreferences appLaunchFlagPreference = activity
						.getSharedPreferences("LAUNCHED", 0);
				boolean isAppLaunchedBefore = appLaunchFlagPreference
						.getBoolean("LAUNCHED", false);
				AppLogger.logDebugFormat(TAG, "isAppLaunchedBefore = "
						+ isAppLaunchedBefore);

				SharedPreferences imsiPreference = activity
						.getSharedPreferences("imsi", 0);
				// An empty string is the default when no IMSI has been stored yet. The activation
				// checks below treat the empty stored value as a special case.
				String imsiNumber = imsiPreference.getString("imsi", "");
				AppLogger.logDebugFormat(TAG, "IMSI from Local Prefs = "
						+ imsiNumber);

				String imsi = "";

				// A SecurityException while reading the platform value is only printed, which
				// leaves imsi as the empty string so the flow carries on.
				try {
					imsi = DataConnectionControl.getInstance().getOperatorName();
				} catch (SecurityException e) {
					e.printStackTrace();
				}

				AppLogger.logDebugFormat(TAG, "IMSI from Platform = " + imsi);

				if (isAppLaunchedBefore) {
					// Whenever the preferences object below is non-null, the saved subscription
					// flag (default false) replaces this value.
					isActivated = GlobalSettingsAgent.getInstance()
							.isActivated();

					SharedPreferences activateKeyPreference = activity
							.getSharedPreferences("com.fenmezo.ptt.KEY_IS_SUBSCRIPTION_ENABLED",
									0);
					if (activateKeyPreference != null) {
						isActivated = activateKeyPreference.getBoolean(
								"com.fenmezo.ptt.KEY_IS_SUBSCRIPTION_ENABLED", false);
						AppLogger.logDebugFormat(TAG,
								"Activation Status Of Client [OverSMS] "
										+ isActivated);
					}

					// The checks run in order and the first match wins. An activated client stays
					// activated if feature 4 is enabled or off-carrier activation is set. Failing
					// those, a stored IMSI equal to the current value with priority 0 counts as
					// activated even when the saved flag was false.
					if (DataConnectionControl.getInstance().isFeatureEnabled(4)
							&& isActivated) {
						isActivated = true;
					} else if (isActivated
							&& GlobalSettingsAgent.getInstance()
									.isOffCarrierActivated()) {
						isActivated = true;
					} else
					// Case where the IMSI stored previously is equal to what
					// we get from our platform
					if (imsiNumber.equals(imsi)
							&& DataConnectionControl.getInstance().getPriority() == 0) {
						isActivated = true;
					} else if (imsi != null
							&& !imsi.equals("")
							&& !imsiNumber.equals(imsi)
							|| DataConnectionControl.getInstance().getPriority() == 0
							|| !isActivated) {
						// Because && binds tighter than ||, the enclosing condition reads:
						// (current value non-empty and different from the stored one) or priority
						// is 0 or not activated. Example: stored "B", current "A", activated,
						// priority 1 gets here; the stored value is not empty, so the reset path
						// runs. Activation survives only when nothing was stored and the flag says
						// activated.
						if (imsiNumber.equals("") && isActivated) {
							isActivated = true;
						} else {
							// SIM card change: reset the stored activation
							// state and settings
							AppLogger.logDebugFormat(TAG,
									"IMSI Change Detected ");
							// Reset path. The tutorial and manual-logout flags are cleared and the
							// new IMSI is saved so the next launch compares against it. Settings
							// then return to defaults and activation is forced to false.
							GlobalSettingsAgent.getInstance()
									.setTutorialShown(false);
							UIController.getInstance().setManualLogout(
									false);

							if (imsiPreference != null) {
								imsiPreference.edit()
										.putString("imsi", imsi).commit();
							}

							SettingsMgr.getInstance().setDefaultSettings();

							isActivated = false;
							// By precedence, this is true when Wi-Fi use is disabled, or when it
							// is enabled but Wi-Fi is not up. In other words, the idle check
							// starts unless both hold.
							if (!GlobalSettingsAgent.getInstance()
									.isUseWifiEnabled()
									|| GlobalSettingsAgent.getInstance()
											.isUseWifiEnabled()
									&& !DataConnectionControl.getInstance()
											.isWifiUp()) {
								DataConnectionControl.getInstance().startIdleCheck();
							}
						}
					} else {
						// Reached when the client is activated, priority is not 0, and the
						// platform value is null, empty, or equal to the stored one.
						isActivated = true;
					}
				} else {
					// First launch: only the tutorial flag is reset and the current value is
					// recorded as the baseline IMSI. isActivated stays false.
					GlobalSettingsAgent.getInstance().setTutorialShown(false);

					// store the imsi for the first time
					imsiPreference.edit().putString("imsi", imsi).commit();

				}

				boolean useWifi = GlobalSettingsAgent.getInstance()
						.isUseWifiEnabled();

				SharedPreferences prefs = PreferenceManager
						.getDefaultSharedPreferences(activity);
				// Read from the default preferences; it is empty when no version was ever saved,
				// and is passed back to the UI as is.
				String eulaVersion = prefs.getString("EULA_VERSION", "");

				// The array exists before any put runs. If filling the object throws a
				// JSONException, the exception is only printed and an empty array is sent.
				JSONArray result = null;
				try {
					result = new JSONArray();
					JSONObject tempJSONObject = new JSONObject();
					// The reply is a one-element array holding an object with keys density,
					// isActivated, usewifienabled, touchSupport, isTablet and eulaVersion. These
					// key names form the reply contract with the JavaScript caller.
					tempJSONObject.put("density", density);
					tempJSONObject.put("isActivated", isActivated);
					tempJSONObject.put("usewifienabled", useWifi);
					tempJSONObject.put("touchSupport",
							DeviceSpecificConfiguration.isTouchScreenDevice());
					tempJSONObject.put("isTablet",
							DeviceSpecificConfiguration.isTablet());
					tempJSONObject.put("eulaVersion", eulaVersion);
					result.put(tempJSONObject);
					AppLogger.logDebugFormat(TAG,
							"DOM init CB to UI. JSON array data = " + result);
				} catch (JSONException e) {

					e.printStackTrace();
				}
				callbackContext.sendPluginResult(new PluginResult(
						PluginResult.Status.OK, result));
				return true;
			} else if (action.equals(INITIALIZE_APP)) {
				AppLogger.logPluginCall(AppLogger.cuiTag,
						AppLogger.pluginPltTag, AppLogger.uiPltTag,
						"CALLED INITIALIZE_APP Plugin");
				AppLogger.logDebugFormat(TAG, "INITIALIZE_APP Plugin");
				Intent lStartIntent = new Intent(
						"nl.ixvoza.ptt.action.app_staarted_in_background");
				// The broadcast goes out through PocBroadcastUtils with this exact action string.
				// OK is sent straight after, without waiting for any receiver.
				PocBroadcastUtils.sendBroadcast(ApiAgent.getInstance()
						.getContext(), lStartIntent);
				callbackContext.sendPluginResult(new PluginResult(
						PluginResult.Status.OK));
				return true;
			} else if (action.equals(ACTIVATE_APP)) {
				AppLogger.logPluginCall(AppLogger.cuiTag,
						AppLogger.pluginPltTag, AppLogger.uiPltTag,
						"CALLED ACTIVATE_APP Plugin");
				AppLogger.logDebugFormat(TAG, "-------ACTIVATE_APP Plugin");
				// OK is sent only after activateService returns.
				UIController.getInstance().activateService();
				callbackContext.sendPluginResult(new PluginResult(
						PluginResult.Status.OK));
				return true;
			} else if (action.equals(STOP_APP)) {
				AppLogger.logPluginCall(AppLogger.cuiTag,
						AppLogger.pluginPltTag, AppLogger.uiPltTag,
						"CALLED STOP_APP Plugin");
				AppLogger.logDebugFormat(TAG, "--------STOP_APP Plugin");
				// The expected argument shape is a nested array, [[{"shutdown": n}]]. A missing
				// level or a missing key throws and ends in the outer ERROR result.
				if (data == null) {
					callbackContext.sendPluginResult(new PluginResult(
							PluginResult.Status.ERROR));
					return false;
				}
				JSONArray shutdownCodeJSONArray = data.getJSONArray(0);
				JSONObject shutDownCodeJSON = shutdownCodeJSONArray
						.getJSONObject(0);
				int shutDownCode = shutDownCodeJSON.getInt("shutdown");

				// Code 0 marks the logout as manual before anything else happens.
				if (shutDownCode == 0) {
					UIController.getInstance().setManualLogout(true);
				}

				AppLogger
						.logDebugFormat(TAG,
								"----------STOP_APP Plugin shutdownCode :: "
										+ shutDownCode);

				// Code 7 refreshes the startup activity and returns true straight away. It skips
				// the state change and sendAppStop below.
				if (shutDownCode == 7) {
					UIController.getInstance().refreshStartupActivity();
					return true;
				}

				// For codes 0, 1, 2, 3 and 8, the UI event state machine is set to 9 before
				// sendAppStop; any other code, such as 5, goes straight to sendAppStop. Example
				// with 0: manual logout is set, the state becomes 9, sendAppStop(0) runs, and OK
				// is sent.
				if (shutDownCode == 0 || shutDownCode == 1 || shutDownCode == 2
						|| shutDownCode == 3 || shutDownCode == 8) {
					UiEventStateMachine.getInstance().setState(9);
				}
				UIController.getInstance().sendAppStop(shutDownCode);
				callbackContext.sendPluginResult(new PluginResult(
						PluginResult.Status.OK));
				return true;
			} else if (action.equals(RELOGIN_APP)) {
				AppLogger.logPluginCall(AppLogger.cuiTag,
						AppLogger.pluginPltTag, AppLogger.uiPltTag,
						"CALLED RELOGIN_APP Plugin");
				AppLogger.logDebugFormat(TAG, "------------RELOGIN_APP Plugin");
				UIController.getInstance().reLogin();
				// The stamp is taken after reLogin returns and is in wall-clock milliseconds.
				GlobalSettingsAgent.getInstance().lastLoginTime = System
						.currentTimeMillis();
				callbackContext.sendPluginResult(new PluginResult(
						PluginResult.Status.OK));
				return true;
			} else if (action.equals(LOGIN_APP)) {
				AppLogger.logPluginCall(AppLogger.cuiTag,
						AppLogger.pluginPltTag, AppLogger.uiPltTag,
						"CALLED LOGIN_APP Plugin");
				AppLogger.logDebugFormat(TAG, "--------------LOGIN_APP Plugin");
				UIController.getInstance().setManualLogout(false);
				// Unlike relogin, login stamps lastLoginTime before starting the app.
				GlobalSettingsAgent.getInstance().lastLoginTime = System
						.currentTimeMillis();
				// The app context is cast to StartupActivity. If it is another type, the
				// ClassCastException is caught and logged here, and the UI still receives OK.
				try{
					((StartupActivity) (DataConnectionControl.getInstance().getAppContext()))
							.startApp();
				}catch(Exception ex){
					AppLogger.logDebugFormat(TAG, "---"+ex.getMessage());
				}
				callbackContext.sendPluginResult(new PluginResult(
						PluginResult.Status.OK));
				return true;
			} else if (action.equals(SET_SELF_PRESENCE)) {
				AppLogger.logPluginCall(AppLogger.cuiTag,
						AppLogger.pluginPltTag, AppLogger.uiPltTag,
						"CALLED SET_SELF_PRESENCE Plugin");
				AppLogger.logDebugFormat(TAG,
						"-------------SET_SELF_PRESENCE Plugin");

				// The presence state is the first array element, read as an int. OK goes out
				// before any work, so the UI hears of a failure only through the
				// selfPresenceFailedCB JavaScript call. When data is null, control falls to the
				// ERROR result at the end.
				if (data != null) {
					final int state = data.getInt(0);
					callbackContext.sendPluginResult(new PluginResult(
							PluginResult.Status.OK));
					AppLogger
							.logDebugFormat(TAG,
									"-------Plugin --- Setting self presence state = "
											+ state);
					// The work runs on a new named thread, so execute returns without waiting for
					// getResultForParams.
					new Thread() {
						public void run() {
							Thread.currentThread().setName(
									"SET SELF PRESENCE Thread");
							CallSession cdeMgr = ((CdeLifecycleManager) InterfaceRegistry
									.getInstance().getInterface(
											InterfaceType2.ENUM_CDE_INTERFACE));
							ErrorType result_from_ccs = null;
							// Any value other than AVAILABLE or DND maps to
							// ENUM_INVALID_AVAIL_STS, which is still passed to getResultForParams.
							if (state == AvailabilityStatus.ENUM_AVAILABLE.getValue()) {
								result_from_ccs = cdeMgr
										.getResultForParams(AvailabilityStatus.ENUM_AVAILABLE);
							} else if (state == AvailabilityStatus.ENUM_DND
									.getValue()) {
								result_from_ccs = cdeMgr
										.getResultForParams(AvailabilityStatus.ENUM_DND);
							} else {
								result_from_ccs = cdeMgr
										.getResultForParams(AvailabilityStatus.ENUM_INVALID_AVAIL_STS);
							}
							// Only ENUM_FAILURE triggers the JavaScript callback; any other result
							// is ignored.
							if (result_from_ccs == ErrorType.ENUM_FAILURE) {
								String jsStrtoCallback = "javascript:CdeLifeCycleCB.selfPresenceFailedCB()";
								JsBridge.getInstance().callJsFunction(
										jsStrtoCallback);
							}
						}
					}.start();
					return true;
				}
			} else if (action.equals(GET_SELF_PRESENCE)) {
				AppLogger.logPluginCall(AppLogger.cuiTag,
						AppLogger.pluginPltTag, AppLogger.uiPltTag,
						"CALLED GET_SELF_PRESENCE Plugin");
				AppLogger.logDebugFormat(TAG,
						"------------GET_SELF_PRESENCE Plugin");
				CallSession cdeMgr = ((CdeLifecycleManager) InterfaceRegistry
						.getInstance().getInterface(
								InterfaceType2.ENUM_CDE_INTERFACE));
				// The reply carries the int value of the current state, not its name.
				callbackContext.sendPluginResult(new PluginResult(
						PluginResult.Status.OK, cdeMgr.getStateInfo()
								.getValue()));
				return true;
			} else if (action.equals(GET_SELF_NAME)) {
				AppLogger.logPluginCall(AppLogger.cuiTag,
						AppLogger.pluginPltTag, AppLogger.uiPltTag,
						"CALLED GET_SELF_NAME Plugin");
				AppLogger.logDebugFormat(TAG, "------------GET_SELF_NAME Plugin");
				CallSession cdeMgr = ((CdeLifecycleManager) InterfaceRegistry
						.getInstance().getInterface(
								InterfaceType2.ENUM_CDE_INTERFACE));
				callbackContext.sendPluginResult(new PluginResult(
						PluginResult.Status.OK, cdeMgr.getSessionName()));
				return true;
			} else if (action.equals(GET_MAX_CONTACT_COUNT)) {
				AppLogger.logPluginCall(AppLogger.cuiTag,
						AppLogger.pluginPltTag, AppLogger.uiPltTag,
						"CALLED GET_MAX_CONTACT_COUNT Plugin");
				AppLogger.logDebugFormat(TAG,
						"--------------GET_MAX_CONTACT_COUNT Plugin");

				// The count is the sum of the first two entries of getIntArray(). For example,
				// [50, 25] gives 75. An array with fewer than two entries throws and ends in
				// ERROR.
				int buddyArray[] = ((CdeLifecycleManager) InterfaceRegistry
						.getInstance().getInterface(
								InterfaceType2.ENUM_CDE_INTERFACE)).getIntArray();
				int count = buddyArray[0] + buddyArray[1];
				callbackContext.sendPluginResult(new PluginResult(
						PluginResult.Status.OK, count));
				return true;
			} else if (action.equals(GET_MAX_GROUP_COUNT)) {
				AppLogger.logPluginCall(AppLogger.cuiTag,
						AppLogger.pluginPltTag, AppLogger.uiPltTag,
						"CALLED GET_MAX_GROUP_COUNT Plugin");
				AppLogger.logDebugFormat(TAG,
						"-------------GET_MAX_GROUP_COUNT Plugin");
			} else if (action.equals(GET_MAX_FAVORITE_COUNT)) {
				AppLogger.logPluginCall(AppLogger.cuiTag,
						AppLogger.pluginPltTag, AppLogger.uiPltTag,
						"CALLED GET_MAX_FAVORITE_COUNT Plugin");
				AppLogger.logDebugFormat(TAG,
						"-------------GET_MAX_FAVORITE_COUNT Plugin");
			} else if (action.equals(GET_FORMATTED_NUMBER)) {
				AppLogger.logPluginCall(AppLogger.cuiTag,
						AppLogger.pluginPltTag, AppLogger.uiPltTag,
						"CALLED GET_FORMATTED_NUMBER Plugin");
				AppLogger.logDebugFormat(TAG, "GET_FORMATTED_NUMBER Plugin");
				if (data != null) {
					CallSession cdeMgr = ((CdeLifecycleManager) InterfaceRegistry
							.getInstance().getInterface(
									InterfaceType2.ENUM_CDE_INTERFACE));
					String number = data.getString(0);
					// An empty string yields ERROR and false. Any other string is passed through
					// convertName and the result is returned with OK.
					if (number == null || number.equals("")) {
						callbackContext.sendPluginResult(new PluginResult(
								PluginResult.Status.ERROR));
						return false;
					}
					callbackContext.sendPluginResult(new PluginResult(
							PluginResult.Status.OK, cdeMgr
									.convertName(number)));
					return true;
				}
			} else if (action.equals(GET_SELF_SUBSCRIPTION_TYPE)) {
				AppLogger.logPluginCall(AppLogger.cuiTag,
						AppLogger.pluginPltTag, AppLogger.uiPltTag,
						"CALLED GET_SELF_SUBSCRIPTION_TYPE Plugin");
				AppLogger.logDebugFormat(TAG,
						"---------------GET_SELF_SUBSCRIPTION_TYPE Plugin");
				// The subscription type reaches the UI through UIController; this reply carries no
				// value.
				UIController.getInstance().sendSubscriptionType();
				callbackContext.sendPluginResult(new PluginResult(
						PluginResult.Status.OK));
				return true;
			} else if (action.equals(EXIT_APP)) {
				// The page's bridge thread may already have a Looper (a second prepare throws).
				if (Looper.myLooper() == null)
					Looper.prepare();
				AppLogger.logPluginCall(AppLogger.cuiTag,
						AppLogger.pluginPltTag, AppLogger.uiPltTag,
						"CALLED EXIT_APP Plugin");
				AppLogger.logDebugFormat(TAG, "----------EXIT_APP Plugin");
				// OK is sent only after notifyAppExit returns.
				UIController.getInstance().notifyAppExit();
				callbackContext.sendPluginResult(new PluginResult(
						PluginResult.Status.OK));
				return true;
			} else if (action.equals(EULA_DECLINE)) {
				AppLogger.logPluginCall(AppLogger.cuiTag,
						AppLogger.pluginPltTag, AppLogger.uiPltTag,
						"CALLED EULA_DECLINE Plugin");
				AppLogger.logDebugFormat(TAG, "--------------EULA_DECLINE Plugin");
				try{
						// A declined EULA maps to sendAppStop(-1). Since -1 is not among the
						// STOP_APP codes, the state machine is left alone. Any failure is logged
						// and OK is still sent.
						UIController.getInstance().sendAppStop(-1);
				}catch(Exception e){
					AppLogger.logDebugFormat(TAG, "Error in EULA_DECLINE plugin");
				}
				callbackContext.sendPluginResult(new PluginResult(
						PluginResult.Status.OK));
				return true;
			} else if (action.equals(IS_MDN_VALID)) {
				AppLogger.logPluginCall(AppLogger.cuiTag,
						AppLogger.pluginPltTag, AppLogger.uiPltTag,
						"CALLED IS_MDN_VALID Plugin");
				AppLogger
						.logDebugFormat(TAG, "---------------IS_MDN_VALID Plugin");
				if (data == null) {
					callbackContext.sendPluginResult(new PluginResult(
							PluginResult.Status.ERROR));
					return false;
				}
				String mdn = data.getString(0);
				if (!PhoneNumberValidator.isValidMdn(mdn)) {
					callbackContext.sendPluginResult(new PluginResult(
							PluginResult.Status.ERROR, INVALID_NUMBER_LENGTH));
					return false;
				} else if (!PhoneNumberValidator.isDialable(mdn)) {
					callbackContext.sendPluginResult(new PluginResult(
							PluginResult.Status.ERROR,
							INVALID_NUMBER_SPECIAL_CHARS));
					return false;
				} else {
					// On success the same mdn string is echoed back unchanged.
					callbackContext.sendPluginResult(new PluginResult(
							PluginResult.Status.OK, mdn));
					return true;
				}
			} else if (action.equals(WIFI_ACTIVATION_KEY_CODE)) {
				AppLogger.logPluginCall(AppLogger.cuiTag,
						AppLogger.pluginPltTag, AppLogger.uiPltTag,
						"CALLED WIFI_ACTIVATION_KEY_CODE Plugin");
				AppLogger.logDebugFormat(TAG,
						"---------------WIFI_ACTIVATION_KEY_CODE Plugin");
				if (data == null) {
					callbackContext.sendPluginResult(new PluginResult(
							PluginResult.Status.ERROR));
					return false;
				}

				String key = data.getString(0);
				// The key is passed on unchanged, and OK only means it was handed to
				// activateWithKey.
				UIController.getInstance().activateWithKey(key);
				callbackContext.sendPluginResult(new PluginResult(
						PluginResult.Status.OK));
				return true;
			} else if (action.equals(GET_UI_TAG)) {
				// Unlike the other branches, this one does not call logPluginCall.
				AppLogger.logDebugFormat(TAG, "---------------GET_UI_TAG Plugin");
				if (data == null) {
					callbackContext.sendPluginResult(new PluginResult(
							PluginResult.Status.ERROR));
					return false;
				}
				// The static uiTag is overwritten on every call, so the last value sent wins.
				GlobalSettingsAgent.uiTag = data.getString(0);
				callbackContext.sendPluginResult(new PluginResult(
						PluginResult.Status.OK));
				return true;
			} 
			else if(action.equals(REMOVE_SPLASH_SCREEN)){
				AppLogger.logPluginCall(AppLogger.cuiTag,
						AppLogger.pluginPltTag, AppLogger.uiPltTag,
						"CALLED REMOVE_SPLASH_SCREEN Plugin");
				AppLogger.logDebugFormat(TAG, "REMOVE_SPLASH_SCREEN Plugin");
				return true;
			}
			else if (action.equals(CLIENT_UPGRADE_SHOW_DAILOG)) {
				AppLogger.logPluginCall(AppLogger.cuiTag,
						AppLogger.pluginPltTag, AppLogger.uiPltTag,
						"CALLED CLIENT_UPGRADE_SHOW_DAILOG Plugin");
				AppLogger.logDebugFormat(TAG,
						"CLIENT_UPGRADE_SHOW_DAILOG Plugin");

				// The first element must be an object with an int statusCode and a boolean
				// donotshow. The flag is inverted before storing:
				// {"statusCode":3,"donotshow":true} becomes setClientUpgradeShowDialog(3, false).
				JSONObject json = data.getJSONObject(0);
				int statuscode = json.getInt("statusCode");
				boolean doNotShow = json.getBoolean("donotshow");
				SettingsMgr.getInstance().setClientUpgradeShowDialog(
						statuscode, !doNotShow);
				return true;
			} else if (action.equals(UPDATE_PRESENCE_NOTIFICATION)) {
				AppLogger.logPluginCall(AppLogger.cuiTag,
						AppLogger.pluginPltTag, AppLogger.uiPltTag,
						"CALLED UPDATE_PRESENCE_NOTIFICATION Plugin");
				AppLogger.logDebugFormat(TAG,
						"UPDATE_PRESENCE_NOTIFICATION Plugin");

				int presenceValue = data.getInt(0);

				// The same int is stored in GlobalSettingsAgent.retryCount and then used as an
				// ordinal into PresenceState.values(). A value outside 0 to length-1 throws, and
				// the outer catch turns that into ERROR.
				GlobalSettingsAgent.retryCount = presenceValue;

				// Updating the notification with the presence value.
				AppNotifications.showPresenceNotification(
						PocApplication.appContext, PresenceState.values()[presenceValue], true);
				callbackContext.sendPluginResult(new PluginResult(
						PluginResult.Status.OK));
				return true;
			} else if (action.equals(HANDLE_STOP_START_SYNC)) {
				AppLogger.logPluginCall(AppLogger.cuiTag,
						AppLogger.pluginPltTag, AppLogger.uiPltTag,
						"CALLED HANDLE_STOP_START_SYNC Plugin");
				AppLogger.logDebugFormat(TAG, "HANDLE_STOP_START_SYNC Plugin");
				// true starts sync. false stops it only when the UI event state machine is in
				// state 2; otherwise nothing happens.
				boolean syncEvent = data.getBoolean(0);
				AppLogger.logDebugFormat(TAG,
						"HANDLE_STOP_START_SYNC Plugin syncEvent" + syncEvent);
				CouchbaseLiteManager cLiteMgr = ((CouchbaseLiteManager) InterfaceRegistry
						.getInstance().getInterface(
								InterfaceType2.ENUM_CBLITE_INTERFACE));
				if (syncEvent)
					cLiteMgr.startSync();
				else {
					if (UiEventStateMachine.getInstance().getState() == 2)
						cLiteMgr.stopSync();
				}
				callbackContext.sendPluginResult(new PluginResult(
						PluginResult.Status.OK));
				return true;
			} else if (action.equals(UPDATE_SUB_CONFIG)) {
				AppLogger.logPluginCall(AppLogger.cuiTag,
						AppLogger.pluginPltTag, AppLogger.uiPltTag,
						"CALLED UPDATE_SUB_CONFIG Plugin");
				AppLogger.logDebugFormat(TAG, "UPDATE_SUB_CONFIG Plugin");
				// The worker reads data after execute has returned and OK has been sent. Any parse
				// or native-call failure is only printed.
				new Thread(new Runnable() {
					// This class keeps a strong reference to outer class
					public void run() {
						Thread.currentThread().setName(
								"UPDATE SUB CONFIG Thread");
						try {
							JSONObject json = data.getJSONObject(0);
							// org.json's get throws on a missing xmlData key, which lands in the
							// catch below, so nothing is forwarded. Otherwise the string goes to
							// JNIBridge with event code 40 and an empty second argument.
							String xmlData = (String) json.get("xmlData");
							if (xmlData == null)
								xmlData = "";
							JNIBridge.receivedEventString(40, xmlData, "");
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				}).start();
				callbackContext.sendPluginResult(new PluginResult(
						PluginResult.Status.OK));
				return true;
			} else if (action.equals(CLIENT_EULA_VERSION)) {
				AppLogger
						.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag,
								AppLogger.uiPltTag, "CALLED CLIENT_EULA_VERSION");
				try {
					// Any failure reading or saving the version is only printed, and OK is sent
					// regardless.
					String eulaVersion = data.getString(0);
					AppLogger.logDebugFormat(TAG, "Current Eula Version "
							+ eulaVersion);
					UIController.getInstance().saveEulaVersion(eulaVersion);
				} catch (Exception e) {
					e.printStackTrace();
				}
				callbackContext.sendPluginResult(new PluginResult(
						PluginResult.Status.OK));
				return true;
			}
		}catch(Exception e){
			// After logging, control falls through to the shared ERROR result.
			AppLogger.logUi(TAG,"Exception in LifeCyclePlugin execute() : "+e);
		}
		// Reached by action names not listed above, by the setSelfPresence and getFormattedNumber
		// branches when data is null, and after any exception caught at the outer level.
		callbackContext.sendPluginResult(new PluginResult(
				PluginResult.Status.ERROR));
		return false;
	}
}
