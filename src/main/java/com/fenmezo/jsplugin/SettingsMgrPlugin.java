/*
 * Receives named settings requests from the Cordova web layer through execute and maps each action
 * string onto a call into the SettingsMgr singleton or other shared singletons such as
 * GlobalSettingsAgent, DataConnectionControl, UIController, PocMisc and the interface registry.
 * Arguments arrive in the JSONArray, mostly as one boolean or string at index 0. Most setters
 * answer with a bare OK or echo that value, and getters answer OK with the stored value. A branch
 * that does not return falls through to a single ERROR reply at the end, and any exception thrown
 * while parsing or calling is caught and also answered with ERROR. The restore-settings path is
 * the only one that starts a worker thread, and the speed-dial read answers by invoking a
 * JavaScript function instead of the callback.
 */
package com.fenmezo.jsplugin;

import android.view.KeyCharacterMap;
import android.view.KeyEvent;

import nl.ixvoza.ptt.StartupActivity;

import obfuscated.ActionType;
import obfuscated.UIController;
import obfuscated.GlobalSettingsAgent;
import obfuscated.SettingsMgr;
import obfuscated.ApiAgent;
import obfuscated.CouchbaseLiteManager;
import obfuscated.CampingState;
import obfuscated.ContactsReader;
import obfuscated.DataConnectionControl;
import obfuscated.DeviceSpecificConfiguration;
import obfuscated.Environment;
import obfuscated.ErrorType;
import obfuscated.JsBridge;
import obfuscated.AppLogger;
import obfuscated.PocMisc;
import obfuscated.ProfileStore;
import obfuscated.InterfaceType2;
import obfuscated.InterfaceRegistry;
import obfuscated.SettingsAlertType;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This class creates the SettingsMgr Plugin and contains all the APIs related to settings.
 */
public class SettingsMgrPlugin extends CordovaPlugin {

	/**
	 * Log tag passed to the logDebugFormat and logUi calls in this class; logPluginCall uses the
	 * AppLogger tags instead.
	 */
	private static final String TAG = "com.fenmezo.jsplugin.SettingsMgrPlugin";
	/**
	 * Action names the page passes to execute. Each constant is compared with equals against the
	 * incoming action string, so any spelling change here must also be made on the JavaScript
	 * side. Strings such as setAcessoryCompatibility or setCallpriorityType must stay exactly as
	 * written.
	 */
	private static final String SET_CURRENT_LANGUAGE="setCurrentLanguage";
	private static final String SET_GRPCNT_COLOR ="setGrpCntColor";
	private static final String SET_BLUETOOTH = "setBluetooth";
	private static final String SET_VIBRATEALERT = "setVibrateAlert";
	private static final String SET_AUDIBLEALERT = "setAudibleAlert";
	private static final String SET_IPAALERT = "setIpaAlert";
	private static final String SET_MISSCALLALERT = "setMissCallAlert";
	private static final String SET_AVATAR = "setAvatar";
	private static final String SET_SELECTED_TONE = "setSelectedAlertTone";
	private static final String SET_DISPLAYNAME = "setDisplayName";
	private static final String SET_AUTOSTART = "setAutoStart";
	private static final String SET_AUTODOWNLOAD = "setAutoDownload";
	private static final String SET_ALERTREPEAT = "setAlertRepeat";
	private static final String SET_RESTORESETTINGS ="restoreSettings";
	private static final String SET_VOLUMEGAIN ="volumeBoostConfig";
	private static final String SET_MESSAGE_AUDIBLE_ALERT = "setMessageAudibleAlert";
	private static final String SET_SELECTED_MESSAGE_TONE = "setSelectedMessageAlertTone";
	private static final String SET_GEOFENCE_AUDIBLE_ALERT = "setGeoFenceAudibleAlert";
	private static final String SET_SELECTED_GEOFENCE_TONE = "setSelectedGeoFenceAlertTone";
	private static final String SET_SPEAKER_ENABLE = "setSpeakerEnable";
	private static final String SET_VOL_KEY_AS_PTT_KEY = "setVolKeyAsPttKey";
	private static final String IS_BLUETOOTH_ENABLED = "isBluetoothEnabled";
	private static final String IS_VIBRATEALERT_ENABLED = "isVibrateAlertEnabled";
	private static final String IS_AUDIBLEALERT_ENABLED = "isAudibleAlertEnabled";
	private static final String GET_ALERTREPEAT_MODE = "getAlertRepeatMode";
	private static final String IS_IPAALERT_ENABLED = "isIpaAlertEnabled";
	private static final String IS_MISSCALLALERT_ENABLED = "isMissCallAlertEnabled";
	private static final String IS_AVATAR_ENABLED = "isAvatarEnabled";
	private static final String IS_GRPCNT_COLOR_ENABLED = "isGrpCntColorEnabled";
	private static final String GET_DISPLAYNAME = "getDisplayName";
	private static final String IS_AUTOSTART_ENABLED = "isAutoStartEnabled";
	private static final String IS_SPEAKER_ENABLED = "isSpeakerEnabled";
	private static final String IS_Vol_KEY_AS_PTT_KEY_ENABLED = "isVolKeyAsPttKeyEnabled";
	private static final String GET_SETTINGS_DATA = "getSettingsData";
	private static final String GET_USAGE_INFO = "getUsageInfo";
	private static final String SET_CONTACT_SORT_TYPE = "setContactSortType";
	private static final String GET_CONTACT_SORT_TYPE = "getContactSortType";
	private static final String IS_HIDE_OFFLINE_CONTACT_ENABLED = "isHideOfflineContactEnabled";
	private static final String SET_HIDE_OFFLINE_CONTACT = "setHideOfflineContact";
	private static final String GET_NETWORK_TIME_STAMP = "getNetworkTimeStamp";	
	private static final String SET_USE_WIFI =  "setUseWiFi";
	private static final String IS_USE_WIFI_ENABLED = "isUseWiFiEnabled";
	private static final String SET_USE_WIFI_FROM_DIALOG = "setUseWiFiFromDialog";	
	private static final String UPDATE_TALK_GROUP = "updateTalkGroup";
	private static final String SELECT_AVATAR_IMAGE_VIA = "selectAvatarImageVia";
	private static final String CLEAR_TEMP_AVATAR = "clearTempAvatar";
	private static final String GET_NATIVE_CONTACT_AVATAR = "getNativeContactAvatar";
	private static final String SET_VIBRATE_CALL_ENABLED = "setIncomingCallVibrate";

	private static final String SET_HISTORY_SORT_TYPE = "setHistorySortType";
	private static final String LOCK_SCREEN_STATE = "setLockScreenAction";
    private static final String SET_CALL_RECONNECT_TONE_ENABLED = "setCallReconnectEnable";
    private static final String SHOW_TUTORIAL = "showTutorial";
	private static final String SELF_MDN_TO_PLT = "selfMDNToPLT";
	private static final String SET_PRIVACYMODE ="setPrivacyMode";
	private static final String GET_PRIVACY_MODE ="getPrivacyMode";

	/**
	 * Many of the key, accessory, priority and speed-dial actions below read their argument
	 * without a null check on data, so a missing array ends in the catch block and an ERROR reply.
	 */
	private static final String RSM_KEY_ACTION = "setRSMKeyAction";
	private static final String GSM_CALL_PRIORITY = "setCallpriorityType";
	private static final String PLAY_BLE_DISCONNECT_TONE ="setBleDisconnectTone";
	private static final String OPEN_UPGRADE_URL = "openUpgradeURL";
	private static final String SET_PTT_KEY_CURRENT_ACTION="setCurrentslotAction";
	private static final String ACCESSORY_COMPATIBILITY_MODE= "setAcessoryCompatibility";
	private static final String GET_SPEED_DIAL_DATA  = "getSpeedDialData";
	private static final String SET_DEFAULT_SPEED_DIAL  = "setDefaultSpeedDial";
	private static final String SET_SEARCH_BY = "setSearchBy";
	private static final String SEND_SETTING_UI_STAT  = "sendSettingUIStat";
	private static final String SET_AUDIO_PROFILE = "setAudioProfile";
	private static final String SET_PTT_KEY = "setPttKeyCompatibility";
	private static final String SET_IPA_TONEPLAY_MODE  = "setIpaTonePlayMode";
	private static final String GET_IPA_TONEPLAY_MODE  = "getIpaTonePlayMode";
	private static final String SET_MCA_TONEPLAY_MODE  = "setMcaTonePlayMode";
	private static final String GET_MCA_TONEPLAY_MODE  = "getMcaTonePlayMode";
    private static final String GET_GCM_INFO  = "getGCMInfo";
    private static final String RESET_CLIENT_SPECIFIC_SETTING = "resetClientSpecificSettings";
    private static final String SET_SCAN_TALKBACK  = "setScanTalkback";
	private static final String SET_BACKGROUND_CALL_MODE="setBackgroundCallMode";
	private static final String SET_BATTERY_SAVER_ENABLED = "setDrxMode";
	/**
	 * Dispatches one call from the page. The action is matched by a chain of equals tests, so only
	 * the first matching branch runs. Most branches reply through callbackContext and return true
	 * on success, and a false return is paired with an ERROR reply. For example, setBluetooth with
	 * data [true] stores true and replies OK. setBluetooth with null data skips its block and
	 * reaches the final ERROR, and an action name not in the chain also gets ERROR.
	 */
	@Override
	public boolean execute(String action, JSONArray data,CallbackContext callbackContext) 
	{
		try{
			// The raw arguments are logged only when present, so a null array does not throw here.
			// Later branches that index data without this test rely on the catch below to turn the
			// NullPointerException into ERROR.
			if(data != null)
			    AppLogger.logDebugFormat(TAG, "SettingsMgrPlugin UI -> Platform JSON = " + data.toString());
			
			if (action.equals(GET_NETWORK_TIME_STAMP)) 
			{
				if(data != null){
					AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED GET_NETWORK_TIME_STAMP Plugin");	
					AppLogger.logDebugFormat(TAG, "GET_NETWORK_TIME_STAMP Plugin");	

					// The CouchbaseLite manager is fetched from the interface registry on each
					// call rather than held in a field. The cast expects the registry to map
					// ENUM_CBLITE_INTERFACE to that type, and a ClassCastException would be caught
					// and answered with ERROR.
					CouchbaseLiteManager cblManager = (CouchbaseLiteManager)InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CBLITE_INTERFACE);
					cblManager.requestNetworkTime();

					// Success is reported as soon as the request is issued. This reply does not
					// carry the network time.
					callbackContext.success();               

				}
				// This return sits outside the null check, so with null data the method returns
				// true without sending any reply.
				return true;
			}else if (action.equals(SET_BLUETOOTH)) 
			{
				if(data != null){
					AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED SET_BLUETOOTH Plugin");

					AppLogger.logDebugFormat(TAG, "SET_BLUETOOTH Plugin");   	  

					// getBoolean(0) accepts a boolean or a string such as "true" or "false". An
					// empty array or any other value throws JSONException, which the catch answers
					// with ERROR, and the setting stays unchanged.
					SettingsMgr.getInstance().setBluetoothEnabled(data.getBoolean(0));
					callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));                
					return true;
				}

			}else if (action.equals(SET_VIBRATEALERT)) 
			{
				if(data != null){
					AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED SET_VIBRATEALERT Plugin");
					AppLogger.logDebugFormat(TAG, "SET_VIBRATEALERT Plugin");   	  

					SettingsMgr.getInstance().setVibrateAlertEnabled(data.getBoolean(0));
					callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));                
					return true;
				}
			}
			else if (action.equals(SET_AUDIBLEALERT)) 
			{
				if(data != null){
					AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED SET_AUDIBLEALERT Plugin");
					AppLogger.logDebugFormat(TAG, "SET_AUDIBLEALERT Plugin");   	  

					SettingsMgr.getInstance().setAudioAlertEnabled(data.getBoolean(0));
					callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));                
					return true;
				}
			}
			else if (action.equals(SET_ALERTREPEAT)) 
			{
				if(data != null){
					AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED SET_ALERTREPEAT Plugin");
					AppLogger.logDebugFormat(TAG, "SET_ALERTREPEAT Plugin");   	  

					// The alert repeat type is passed as a string and echoed back unchanged in the
					// OK reply, while GET_ALERTREPEAT_MODE below reads it back as an int.
					SettingsMgr.getInstance().setAlertRepeatType(data.getString(0));
					callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, data.getString(0)));                
					return true;
				}
			}
			else if (action.equals(SET_SELECTED_TONE)) 
			{
				if(data != null){
					AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED SET_SELECTED_TONE Plugin");
					AppLogger.logDebugFormat(TAG, "SET_SELECTED_TONE Plugin");   	  

					// The tone is stored before releaseDataForId runs with id 1. If the store
					// throws, the release is skipped and the reply is ERROR.
					SettingsMgr.getInstance().setAlertTone(data.getString(0));	
					DataConnectionControl.getInstance().releaseDataForId(1L);
					callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));                
					return true;
				}
			}
			else if (action.equals(SET_MESSAGE_AUDIBLE_ALERT))
			{
				if(data != null)
				{
					AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED SET_GCM_AUDIBLEALERT Plugin");
					AppLogger.logDebugFormat(TAG, "SET_MESSAGE_AUDIBLEALERT Plugin");   	  

					// Message and geofence alert audio share one SettingsMgr setter and are told
					// apart only by the SettingsAlertType argument.
					SettingsMgr.getInstance().setAlertAudioEnabled(SettingsAlertType.ENUM_SETTINGS_MESSAGE_ALERT, data.getBoolean(0));
					callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));                
					return true;
				}

			}
			else if (action.equals(SET_GEOFENCE_AUDIBLE_ALERT))
			{
				if(data != null)
				{
					AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED SET_GCM_AUDIBLEALERT Plugin");
					AppLogger.logDebugFormat(TAG, "SET_GEOFENCE_AUDIBLEALERT Plugin");   	  

					SettingsMgr.getInstance().setAlertAudioEnabled(SettingsAlertType.ENUM_SETTINGS_GEOFENCE_ALERT, data.getBoolean(0));
					callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));                
					return true;
				}

			}
			else if (action.equals(SET_SELECTED_MESSAGE_TONE))
			{
				if(data != null)
				{
					AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED SET_SELECTED_GCM_TONE Plugin");
					AppLogger.logDebugFormat(TAG, "SET_SELECTED_GCM_TONE Plugin");   	  

					// After storing the message tone, this branch calls ApiAgent.reloadResource
					// with id 18 and false. The geofence branch below instead calls
					// DataConnectionControl.releaseDataForId with id 19. The follow-up call
					// differs per alert type, so a branch copied from another one needs its own
					// matching call.
					SettingsMgr.getInstance().setAlertTone(SettingsAlertType.ENUM_SETTINGS_MESSAGE_ALERT,data.getString(0));	
					ApiAgent.getInstance().reloadResource(18L, false);
					callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));                
					return true;
				}

			}
			else if (action.equals(SET_SELECTED_GEOFENCE_TONE))
			{
				if(data != null)
				{
					AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED SET_SELECTED_GCM_TONE Plugin");
					AppLogger.logDebugFormat(TAG, "SET_SELECTED_GEOFENCE_TONE Plugin");   	  

					SettingsMgr.getInstance().setAlertTone(SettingsAlertType.ENUM_SETTINGS_GEOFENCE_ALERT, data.getString(0));	
					DataConnectionControl.getInstance().releaseDataForId(19L);
					callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));                
					return true;
				}

			}
			else if (action.equals(SET_IPAALERT)) 
			{
				if(data != null){
					AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED SET_IPAALERT Plugin");
					AppLogger.logDebugFormat(TAG, "SET_IPAALERT Plugin");   	  

					// Stored through setIpaEnabled but read back through isIpaNotificationEnabled.
					// These two SettingsMgr methods form the pair behind setIpaAlert and
					// isIpaAlertEnabled.
					SettingsMgr.getInstance().setIpaEnabled(data.getBoolean(0));
					callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));                
					return true;
				}
			}
			else if (action.equals(SET_MISSCALLALERT)) 
			{
				if(data != null){
					AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED SET_MISSCALLALERT Plugin");
					AppLogger.logDebugFormat(TAG, "SET_MISSCALLALERT Plugin");   	  

					// As with the IPA alert, the setter and the getter use different SettingsMgr
					// method names: setMissCallAlertEnabled here and
					// isMissedCallNotificationEnabled in the getter branch.
					SettingsMgr.getInstance().setMissCallAlertEnabled(data.getBoolean(0));
					callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));                
					return true;
				}
			}
			else if (action.equals(SET_AVATAR)) 
			{		  
				if(data != null){
					AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED SET_AVATAR Plugin");
					AppLogger.logDebugFormat(TAG, "SET_AVATAR Plugin");   	  

					SettingsMgr.getInstance().setAvatarEnabled(data.getBoolean(0));
					callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));                
					return true;
				}		  
			}
			else if (action.equals(SET_GRPCNT_COLOR))
			{
				if(data != null){
					AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED SET_GRPCNT_COLOR Plugin");
					AppLogger.logDebugFormat(TAG, "SET_GRPCNT_COLOR Plugin");   	  

					SettingsMgr.getInstance().setGroupColorEnabled(data.getBoolean(0));
					callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));                
					return true;
				}
			}
			else if (action.equals(SET_DISPLAYNAME)) 
			{
				if(data != null){
					AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED SET_DISPLAYNAME Plugin");
					AppLogger.logDebugFormat(TAG, "SET_DISPLAYNAME Plugin");   	  

					// The display name is passed on as given, with no trimming or length check in
					// this class. Only a missing element makes getString throw.
					SettingsMgr.getInstance().setDisplayName(data.getString(0));
					callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));                
					return true;
				}   		  
			}
			else if (action.equals(SET_AUTOSTART)) 
			{
				if(data != null){
					AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED SET_AUTOSTART Plugin");
					AppLogger.logDebugFormat(TAG, "SET_AUTOSTART Plugin");   	  

					SettingsMgr.getInstance().setAutoStart(data.getBoolean(0));
					callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));                
					return true;
				}
			}
			else if (action.equals(SET_VOLUMEGAIN)) 
			{
				// not handled; answered with an error below
			}
			else if (action.equals(SET_AUTODOWNLOAD)) {
				if(data != null){
					AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED SET_AUTODOWNLOAD Plugin");
					AppLogger.logDebugFormat(TAG, "SET_AUTODOWNLOAD Plugin");   	  

					SettingsMgr.getInstance().setPttAutoDownloadEnabled(data.getBoolean(0));
					callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));                
					return true;
				}
			}
			
			else if (action.equals(SET_RESTORESETTINGS)) {
				
				// Restore does not read data, so it runs with a null or empty array. When
				// imsRestrictionFlag is set, camping-state handling runs on a worker thread before
				// defaults are written. Otherwise a fallback decision is made inline.
				AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED SET_RESTORESETTINGS Plugin");
				AppLogger.logDebugFormat(TAG, "SET_RESTORESETTINGS Plugin"); 


				if(GlobalSettingsAgent.imsRestrictionFlag)
				{

					// The worker reads the current camping state from the groups interface and,
					// when it is ON, asks loadRecord to switch it OFF. Its outcomes reach the page
					// only through a JavaScript call, never through callbackContext.
					new Thread(new Runnable() 
					{
						public void run() 
						{
							// The thread is named so it can be identified in thread dumps and
							// logs.
							Thread.currentThread().setName("CAMP GROUP FEATURE ENABLED Thread");  
							ProfileStore groupsMgr = (ProfileStore) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_GROUPS_INTERFACE);   
							CampingState currentState = groupsMgr.getRecord();

							if(currentState ==CampingState.ENUM_CAMPING_STATE_ON)  
							{
								// Any result other than ENUM_SUCCESS counts as failure. Data
								// fallback is enabled when Wi-Fi use is off, and
								// AppSetting.onFailureRestoreSettingsCB is invoked in the page.
								// The main reply is still decided later by setDefaultSettings, so
								// the page can receive both an OK and this failure callback.
								ErrorType error =  groupsMgr.loadRecord(CampingState.ENUM_CAMPING_STATE_OFF);
								if(error != ErrorType.ENUM_SUCCESS)  
								{
									if(!GlobalSettingsAgent.getInstance().isUseWifiEnabled())
										DataConnectionControl.getInstance().setFallbackEnabled(true);

									String cbMethod =  "javascript: AppSetting.onFailureRestoreSettingsCB()"; 
	    							JsBridge.getInstance().callJsFunction(cbMethod);
								}else
								{
									if(currentState ==CampingState.ENUM_CAMPING_STATE_ON)  
									{
										// On success the ready flag in PocMisc is set only when
										// Wi-Fi use is off. With Wi-Fi use on, the worker does
										// nothing further.
										if(!GlobalSettingsAgent.getInstance().isUseWifiEnabled())
										  PocMisc.getInstance().setReadyFlag(true);
					  
									}
								}
							}
							else
							{
								// When camping was not ON, fallback is enabled only if
								// Environment.fallbackEnabled is set and Wi-Fi use is off. No
								// JavaScript callback is made on this path.
								if(Environment.fallbackEnabled)
								{	
									if(!GlobalSettingsAgent.getInstance().isUseWifiEnabled())
										DataConnectionControl.getInstance().setFallbackEnabled(true);	
								 }
							}
						}
					}).start();
					// The sleep gives the worker 300 ms to run before setDefaultSettings. It is
					// not a join, so the worker may still be reading or changing the camping state
					// when defaults are written. An interrupt here throws InterruptedException,
					// which the outer catch answers with ERROR.
					Thread.sleep(300);
				}
				else
				{
					// Without the restriction flag there is no camping step. Fallback is enabled
					// only when Environment.fallbackEnabled is set, the device is not a one-touch
					// model and Wi-Fi use is off. The one-touch test appears only on this path.
					if(Environment.fallbackEnabled)
					{
						if(!DeviceSpecificConfiguration.isOneTouchModel() && !GlobalSettingsAgent.getInstance().isUseWifiEnabled())
							DataConnectionControl.getInstance().setFallbackEnabled(true);	

					}
				}

				// The result of setDefaultSettings decides the reply. True gives OK carrying true.
				// False gives ERROR carrying false and a false return, even though the camping
				// work above may already have run.
				boolean cbMethod = SettingsMgr.getInstance().setDefaultSettings();
				if(cbMethod == true)
				{    				
					callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, cbMethod));        
					return true;
				}else
				{    				
					callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.ERROR, cbMethod));        
					return false;
				}	  
			}
			else if (action.equals(SET_SPEAKER_ENABLE)) 
			{
				if(data != null){
					AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED SET_SPEAKER_ENABLE Plugin");
					AppLogger.logDebugFormat(TAG, "SET_SPEAKER Plugin");   	  

					SettingsMgr.getInstance().setSpeakerEnabled(data.getBoolean(0));
					callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
					return true;
				}

			}
			else if (action.equals(SET_VOL_KEY_AS_PTT_KEY)) 
			{
				if(data != null){
					AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED SET_VOL_KEY_AS_PTT_KEY Plugin");
					AppLogger.logDebugFormat(TAG, "SET_VOL_KEY_AS_PTT_KEY Plugin");   	  

					SettingsMgr.getInstance().setVolKeyAsPttKeyEnabled(data.getBoolean(0));
					callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));                
					return true;
				}

			}  
			else if (action.equals(IS_BLUETOOTH_ENABLED)) 
	        {
	     	  AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED IS_BLUETOOTH_ENABLED Plugin");
	     	  AppLogger.logDebugFormat(TAG, "IS_BLUETOOTH_ENABLED Plugin");   	  
	     	
	     	  // Getters such as this one do not read data, so they work with a null or empty
	     	  // argument array and send the stored value directly as the OK payload.
	     	  boolean cbMethod = SettingsMgr.getInstance().isBluetoothEnabled();
	     	  
	     	  callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, cbMethod));        
	     	  return true;
	        }
			else if (action.equals(IS_VIBRATEALERT_ENABLED)) 
			{
				AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED IS_VIBRATEALERT_ENABLED Plugin");
				AppLogger.logDebugFormat(TAG, "IS_VIBRATEALERT_ENABLED Plugin");   	  

				boolean cbMethod = SettingsMgr.getInstance().isVibrateAlertEnabled();

				callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, cbMethod));        
				return true;
			} 
			else if (action.equals(IS_AUDIBLEALERT_ENABLED)) 
			{
				AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED IS_AUDIBLEALERT_ENABLED Plugin");
				AppLogger.logDebugFormat(TAG, "IS_AUDIBLEALERT_ENABLED Plugin");   	  

				boolean cbMethod = SettingsMgr.getInstance().isAudioAlertEnabled();

				callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, cbMethod));        
				return true;
			}
			else if (action.equals(GET_ALERTREPEAT_MODE)) 
			{
				AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED GET_ALERTREPEAT_MODE Plugin");
				AppLogger.logDebugFormat(TAG, "GET_ALERTREPEAT_MODE Plugin");   	  

				// The repeat type comes back as an int although setAlertRepeat passes a string.
				// This plugin forwards the string unchanged, so only SettingsMgr relates the two
				// forms.
				int getAlertRepMode =  SettingsMgr.getInstance().getAlertRepeatType();
				callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, getAlertRepMode));        
				return true;
			} 
			else if (action.equals(IS_IPAALERT_ENABLED)) 
			{
				AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED IS_IPAALERT_ENABLED Plugin");
				AppLogger.logDebugFormat(TAG, "IS_IPAALERT_ENABLED Plugin");   	  

				boolean cbMethod = SettingsMgr.getInstance().isIpaNotificationEnabled();

					callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, cbMethod));        
					return true;
			} 
			else if (action.equals(IS_MISSCALLALERT_ENABLED)) 
			{
				AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED IS_MISSCALLALERT_ENABLED Plugin");
				AppLogger.logDebugFormat(TAG, "IS_MISSCALLALERT_ENABLED Plugin");   	  

				boolean cbMethod = SettingsMgr.getInstance().isMissedCallNotificationEnabled();

					callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, cbMethod));        
					return true;
			} 
			else if (action.equals(IS_AVATAR_ENABLED)) 
			{
				AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED IS_AVATAR_ENABLED Plugin");
				AppLogger.logDebugFormat(TAG, "IS_AVATAR_ENABLED Plugin");   	  

				boolean cbMethod = SettingsMgr.getInstance().isAvatarEnabled();

					callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, cbMethod));        
					return true;
			}
			else if (action.equals(IS_GRPCNT_COLOR_ENABLED))
			{
				AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED IS_GRPCNT_COLOR_ENABLED Plugin");
				AppLogger.logDebugFormat(TAG, "IS_GRPCNT_COLOR_ENABLED Plugin");   	  

				boolean cbMethod = SettingsMgr.getInstance().isGroupColorEnabled();

					callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, cbMethod));        
					return true;
			}
			else if (action.equals(GET_DISPLAYNAME)) 
			{
				AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED GET_DISPLAYNAME Plugin");
				AppLogger.logDebugFormat(TAG, "GET_DISPLAYNAME Plugin");   	  

				// The name goes out as a string payload, and the plugin adds no default when the
				// stored name is empty.
				String cbMethod = SettingsMgr.getInstance().getDisplayName();

					callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, cbMethod ));        
					return true;

			}
			else if (action.equals(IS_AUTOSTART_ENABLED)) 
			{
				AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED IS_AUTOSTART_ENABLED Plugin");
				AppLogger.logDebugFormat(TAG, "IS_AUTOSTART_ENABLED Plugin");   	  

				boolean cbMethod = SettingsMgr.getInstance().isAutostartEnabled();

					callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, cbMethod));        
					return true;
			} 
			else if (action.equals(IS_SPEAKER_ENABLED)) 
			{
				AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED IS_SPEAKER_ENABLED Plugin");
				AppLogger.logDebugFormat(TAG, "IS_SPEAKER_ENABLED Plugin");   	  

				boolean cbMethod = SettingsMgr.getInstance().isSpeakerEnabled();

					callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, cbMethod));        
					return true;
			}
			else if (action.equals(IS_Vol_KEY_AS_PTT_KEY_ENABLED)) 
			{
				AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED IS_Vol_KEY_AS_PTT_KEY_ENABLED Plugin");
				AppLogger.logDebugFormat(TAG, "IS_Vol_KEY_AS_PTT_KEY_ENABLED Plugin");   	  

				boolean cbMethod = SettingsMgr.getInstance().isVolKeyAsPttKeyEnabled();

				callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, cbMethod));        
				return true;
			}  
			else if (action.equals(GET_SETTINGS_DATA)) 
			{
				AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED GET_SETTINGS_DATA Plugin");
				AppLogger.logDebugFormat(TAG, "GET_SETTINGS_DATA Plugin");   	  

				// A null array from getSettingsData is the only failure signal here. It produces
				// ERROR with an empty message and a false return, while an empty array still
				// counts as success.
				JSONArray getsettingsarray =  SettingsMgr.getInstance().getSettingsData();

				AppLogger.logDebugFormat(TAG, "array : " + getsettingsarray);
				if (getsettingsarray != null ){
					callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, getsettingsarray ));        
					return true;
				}else 
				{
					callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.ERROR, "" ));        
					return false;
				}
			} 
			else if (action.equals(GET_USAGE_INFO)) 
			{
				AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED GET_USAGE_INFO Plugin");
				AppLogger.logDebugFormat(TAG, "GET_USAGE_INFO Plugin");   
				
				// Same rule as getSettingsData: null means ERROR with an empty message, and any
				// non-null array, even an empty one, is sent as OK.
				JSONArray usageinfo =  SettingsMgr.getInstance().getUsageInfo();

				AppLogger.logDebugFormat(TAG, "array : " + usageinfo);
				if (usageinfo != null ){
					AppLogger.logDebugFormat(TAG, "getUsageInfo data NOT NULL.");

					callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, usageinfo ));        
					return true;
				}
				else 
				{
					AppLogger.logDebugFormat(TAG, "getUsageInfo data is NULL, sending error.");

					callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.ERROR, "" ));        
					return false;
				}
			} 
			else if (action.equals(SET_CONTACT_SORT_TYPE)) 
			{
				if(data != null){
					AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED SET_CONTACT_SORT_TYPE Plugin");
					AppLogger.logDebugFormat(TAG, "SET_CONTACT_SORT_TYPE Plugin");   	  

					// The sort type is stored from a string and echoed, but GET_CONTACT_SORT_TYPE
					// below returns it as an int. The alert repeat, privacy mode and tone play
					// mode actions follow the same pattern.
					SettingsMgr.getInstance().setContactSortType(data.getString(0));
					callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, data.getString(0)));                
					return true;
				}
			}
			else if (action.equals(SET_HISTORY_SORT_TYPE)) 
			{
				if(data != null)
				{
					AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED SET_HISTORY_SORT_TYPE Plugin");
					AppLogger.logDebugFormat(TAG, "SET_HISTORY_SORT_TYPE Plugin");   	  

					// History sort type has a setter action here but no matching getter action in
					// this class. The value is echoed back as a string.
					SettingsMgr.getInstance().setHistorySortType(data.getString(0));
					callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, data.getString(0)));                
					return true;
				}
			} 
			else if (action.equals(SET_HIDE_OFFLINE_CONTACT)) 
			{			 
				if(data != null){
					AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED SET_HIDE_OFFLINE_CONTACT Plugin");
					AppLogger.logDebugFormat(TAG, "SET_HIDE_OFFLINE_CONTACT Plugin");   	  

					SettingsMgr.getInstance().setHideOfflineContactEnabled(data.getBoolean(0));
					callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));                
					return true;
				}
			}
			else if (action.equals(GET_CONTACT_SORT_TYPE)) 
			{ 
				AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED GET_CONTACT_SORT_TYPE Plugin");
				AppLogger.logDebugFormat(TAG, "GET_CONTACT_SORT_TYPE Plugin");   	

				int getSortType =  SettingsMgr.getInstance().getContactSortType();
				callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK,  getSortType));        
				return true;
		   }
		     	  
		     else if (action.equals(IS_HIDE_OFFLINE_CONTACT_ENABLED)) 
		     {
		   	  AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED IS_HIDE_OFFLINE_CONTACT_ENABLED Plugin");
		   	  AppLogger.logDebugFormat(TAG, "IS_HIDE_OFFLINE_CONTACT_ENABLED Plugin");   	  
		   	
		   	  
		   	  boolean cbMethod = SettingsMgr.getInstance().isHideOfflineContactEnabled();
		   	  
		   	  callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, cbMethod));        
		   	  return true;
		     }

		     else if(action.equals(SHOW_TUTORIAL)) 
		     {	    	  
		    	    AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED SHOW_TUTORIAL Plugin");
		    	    AppLogger.logDebugFormat(TAG, "SHOW_TUTORIAL Plugin");   	  
		      	  
		    	    // The null check sits after the logging here. The link is expected one level
		    	    // deeper than most arguments: data[0] must be an array whose first element is
		    	    // an object, as in [[{"tutorialLink": <string>}]]. Any other shape throws
		    	    // JSONException and becomes ERROR.
		    	    if(data != null){

		    	    	JSONArray namevaluearray = data.getJSONArray(0);
	    				JSONObject namevalueobj = namevaluearray.getJSONObject(0);

	    				String link = namevalueobj.getString("tutorialLink");

	    				UIController.getInstance().showTutorialScreen(link);

	    				callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));        
	    				return true;
		    	    }
		     }

		     else if (action.equals(SET_PRIVACYMODE)) {
		    	 
		    	 if(data != null)
		    	 {
		    		 AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED SET_PRIVACYMODE Plugin");
		    		 AppLogger.logDebugFormat(TAG, "SET_PRIVACYMODE Plugin");  
		  
		    		 // Privacy mode is sent as a string and echoed back, while GET_PRIVACY_MODE
		    		 // returns an int.
		    		 SettingsMgr.getInstance().setPrivacyMode(data.getString(0));
		    		 callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK,data.getString(0)));        
		    		 return true;
		    	 }

		     }


		     else if(action.equals(GET_PRIVACY_MODE))
		     {  		   		     	 
		    	 AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED GET_PRIVACY_MODE Plugin");
		    	 AppLogger.logDebugFormat(TAG, "GET_PRIVACY_MODE Plugin");   	  

		    	 int getPrivacyMode =  SettingsMgr.getInstance().getPrivacyMode();

		    	 callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, getPrivacyMode));        
		    	 return true;		    	 

		     }

		    else if (action.equals(SET_USE_WIFI)) 
		    {   		       		        		
		     	  // The preference is saved in GlobalSettingsAgent before SettingsMgr applies it.
		     	  // If the second call throws, the preference is already changed and the reply is
		     	  // ERROR.
		     	  if(data != null)
				     	 {
		     		  AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED SET_USE_WIFI Plugin");
		     		  boolean value = data.getBoolean(0);     		  
			     	  AppLogger.logDebugFormat(TAG, "-----SET_USEWIFI Plugin"+value);   
			     	  
			     	  GlobalSettingsAgent.getInstance().setUseWifiPref(value);
		  		  	 SettingsMgr.getInstance().setDataConnectionEnabled(value);
		  		  	 callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));        
				     return true;
				     	 }
		           }
		    	  else if(action.equals(IS_USE_WIFI_ENABLED))   		    
		    	    {
		      	   boolean cbMethod;
		    		  AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED IS_USE_WIFI_ENABLED Plugin");
		     	  
		     	  AppLogger.logDebugFormat(TAG, "-------------IS_USE_WIFI_ENABLED Plugin");  
		    
		     	  // This getter asks SettingsMgr.isUseWifiEnabled, whereas the restore branch
		     	  // consults GlobalSettingsAgent.isUseWifiEnabled.
		     	  cbMethod = SettingsMgr.getInstance().isUseWifiEnabled();		    
		    	  callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, cbMethod));        
		    	  return true; 
					    	 }
		   else if (action.equals(SET_USE_WIFI_FROM_DIALOG))
		   {	
		    	// Writes the same preference as setUseWiFi, but applies the change through
		    	// updateDataConnection instead of setDataConnectionEnabled. The dialog and the
		    	// settings screen each need their own action because the SettingsMgr calls differ.
		    	if(data != null)
				{
		    		AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED SET_USE_WIFI_FROM_DIALOG Plugin");
		    		boolean curr_value = data.getBoolean(0);     		  
		    	 	AppLogger.logDebugFormat(TAG, "----------SET_USE_WIFI_FROM_DIALOG Plugin ="+curr_value);   

		    	 	GlobalSettingsAgent.getInstance().setUseWifiPref(curr_value);
		    	 	
		    	    SettingsMgr.getInstance().updateDataConnection(curr_value);
		    	    callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));        
		     		return true; 

				}

		   }
		   else if (action.equals(SET_CALL_RECONNECT_TONE_ENABLED)) 
		    {
		    	if(data != null)
				{
		    		AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED SET_CALL_RECONNECT_TONE_ENABLED Plugin");
		    		AppLogger.logDebugFormat(TAG,"-----------SET_CALL_RECONNECT_TONE_ENABLED----------");
		    		// OK is sent only when setCallReconnectToneEnabled returns true. A false
		    		// result skips this block and reaches the final ERROR reply with a false
		    		// return.
		    		if(SettingsMgr.getInstance().setCallReconnectToneEnabled(data.getBoolean(0)))
		    		{
		    			callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));        
		    			return true;
		    		}
		    	}

		    }
		    else if (action.equals(UPDATE_TALK_GROUP)) 
		    {		    	
		    	// The whole action depends on imsRestrictionFlag. With the flag off it only logs
		    	// and falls through to ERROR, and with null data it also ends in ERROR.
		    	if(GlobalSettingsAgent.imsRestrictionFlag)
		    	{
		    		if(data != null)
		    		{
		    			AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED UPDATE_TALK_GROUP Plugin");
		    			AppLogger.logDebugFormat(TAG,"-----------UPDATE_TALK_GROUP----------"+ data.toString());

		    			// The payload shape is [[{"talk_group_id": <string>, "action": <int>,
		    			// "tgs_enabled": <bool>}]]. All three keys are required, and because every
		    			// read comes before any call, a missing or mistyped key throws before any
		    			// state changes.
		    			JSONArray namevaluearray = data.getJSONArray(0);
		    			JSONObject namevalueobj = namevaluearray.getJSONObject(0);

		    			String talk_group_id = namevalueobj.getString("talk_group_id");
		    			int action_value = namevalueobj.getInt("action");
		    			boolean TGS = namevalueobj.getBoolean("tgs_enabled");
		    			// The session flag is set first, so it is already in place when
		    			// updateTalkGroup runs. If updateTalkGroup throws, the flag stays changed
		    			// and the reply is ERROR.
		    			PocMisc.getInstance().setSessionFlag(TGS);
		    			UIController.getInstance().updateTalkGroup(talk_group_id, action_value);

		    			callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));        
		    			return true;
		    		}
		    	}
		    	else
		    	{
		    		AppLogger.logDebugFormat(TAG,"-----------UPDATE_TALK_GROUP : Feature Disabled ---------");
		    	}


		    }
		    else if (action.equals(SELECT_AVATAR_IMAGE_VIA)) 
		    {

		    	if(data != null)
		    	{

		    		AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED SELECT_AVATAR_IMAGE_VIA Plugin");


			    	int ImageFrom= data.getInt(0);//1 opens the camera, 2 the gallery
		    		// Any other value, such as 0 or 3, opens nothing but still gets OK below.
		    		if(ImageFrom == 1)
		    		{
		    			// The app context is cast to StartupActivity. A failed cast or a failure
		    			// while opening is only logged here, so the page still receives OK even
		    			// though no picker is shown.
		    			try
		    			{
		    				((StartupActivity) DataConnectionControl.getInstance().getAppContext()).openDeviceCamera();
		    			}
		    			catch(Exception e)
		    			{
		    				AppLogger.logDebugFormat(TAG,"---"+e.getMessage());
		    			}
		    		}
		    		else if (ImageFrom == 2)
		    		{
		    			try
		    			{
		    				((StartupActivity) DataConnectionControl.getInstance().getAppContext()).openDeviceGallery();
		    			}
		    			catch(Exception e)
		    			{
		    				AppLogger.logDebugFormat(TAG,"---"+e.getMessage());
		    			}
		    		}

		    		callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));        
		    		return true;
		    	}
		    }		    

	        else if (action.equals(CLEAR_TEMP_AVATAR)) 
	        {		    	
	        	// OK is sent even when data is null. A failure in clearTempImage, including the
	        	// cast, is printed rather than turned into ERROR.
	        	if(data != null)
	        	{
	        		AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED CLEAR_TEMP_AVATAR Plugin");
	
	        		try {
	        			((StartupActivity) DataConnectionControl.getInstance().getAppContext()).clearTempImage(data.getString(0));
	        		} catch (Exception e) {
	        			   e.printStackTrace();
	        		}
	        	}	        	
	        	callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
				return true;
		     }
		    else if (action.equals(GET_NATIVE_CONTACT_AVATAR)) 
		    {	
	          	if(data != null)
	           	{
	           		// Looks up an image path for the string at data[0]. Only a non-null path is
	           		// passed to notifyAvatarSelected, and OK is sent whenever nothing throws,
	           		// including for null data and a lookup that finds no path.
	           		String img_name =  ContactsReader.getInstance().getImagePath(data.getString(0));
	        		AppLogger.logDebugFormat(TAG, "img_name : " + img_name);
	        		if(img_name != null)
	        		{
	        			PocMisc.getInstance().notifyAvatarSelected(img_name);
	        		}
	        		
	        	}	        	
	           	callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
				return true;
		     }	
		     else if (action.equals(SET_BATTERY_SAVER_ENABLED)) 
		     {
				// not handled; answered with an error below
		     }
		     else if (action.equals(SET_VIBRATE_CALL_ENABLED)) 
		     {
				// This branch has no null check, so a null data array throws inside the try and is
				// answered with ERROR.
				AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED VIBRATE_CALL Plugin");				

				SettingsMgr.getInstance().setVibrateCallOn(data.getBoolean(0));	
				callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));        
				return true;
			 }
			 else if (action.equals(LOCK_SCREEN_STATE)) 
		     {
				AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED LOCK_SCREEN_STATE Plugin");
				// The flag is read once into a local, so the logged value is the same one passed
				// to setLockScreenState.
				boolean islockScreenEnabled = data.getBoolean(0);
				AppLogger.logDebugFormat(TAG, "----------LOCK_SCREEN_STATE =" + islockScreenEnabled);

				SettingsMgr.getInstance().setLockScreenState(islockScreenEnabled);
				callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));        
				return true;
			 }
			 else if (action.equals(RSM_KEY_ACTION)) 
			 {
				AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED RSM_KEY_ACTION Plugin");
				AppLogger.logDebugFormat(TAG, "---------RSM_KEY_ACTION ="+data);

				// The whole argument array goes to setPttKeyData, not just its first element, so
				// its layout is set by what the page sends and SettingsMgr reads.
				SettingsMgr.getInstance().setPttKeyData(data);
				callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));        
				return true;
			 }
			 else if (action.equals(SEND_SETTING_UI_STAT)) 
			 {
				 AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED SEND_SETTING_UI_STAT Plugin");
				 // Expects an array at data[0] and forwards it unchanged to
				 // UIController.sendSettingsInfo.
				 JSONArray userSelectedData =  data.getJSONArray(0);
				 UIController.getInstance().sendSettingsInfo(userSelectedData);
				 callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));        
				 return true;
			 }
			 else if (action.equals(SET_PTT_KEY_CURRENT_ACTION)) 
			 {
				 // Only devices with PTT key slots handle this action. On other devices the branch
				 // is skipped and the caller gets ERROR.
				 if(DeviceSpecificConfiguration.hasPttKeySlots())
				 {	
					 AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED SET_PTT_KEY_CURRENT_ACTION Plugin");
					 String currAction = data.getString(0);
					 if(currAction !=null)
					 {
						 // The string is parsed as a base-10 int. "0" selects ENUM_ACTION_NORMAL,
						 // "1" selects ENUM_ACTION_OPEN_PTT, and any other number, such as "2" or
						 // "-1", selects ENUM_ACTION_CALL_CONTACT. A non-numeric string throws
						 // NumberFormatException, which leaves defaultActionType unchanged and
						 // gives ERROR. The result goes into a static field on GlobalSettingsAgent
						 // and is shared by every reader of that field.
						 int ivalue = Integer.parseInt(currAction); 
						 if(ivalue == 0)
							 GlobalSettingsAgent.defaultActionType  = ActionType.ENUM_ACTION_NORMAL;
						 else if(ivalue == 1)
							 GlobalSettingsAgent.defaultActionType  = ActionType.ENUM_ACTION_OPEN_PTT; 
						 else
							 GlobalSettingsAgent.defaultActionType  = ActionType.ENUM_ACTION_CALL_CONTACT;
					 }
					 callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));        
					 return true;
				 }
			 }
			 else if (action.equals(ACCESSORY_COMPATIBILITY_MODE)){
				 AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED ACCESSORY_COMPATIBILITY_MODE Plugin");
				 // The mode string is stored and echoed back unchanged. The call priority and
				 // audio profile branches below follow the same pattern.
				 String accessoryMode = data.getString(0) ;
				 AppLogger.logDebugFormat(TAG, "----------ACCESSORY_COMPATIBILITY_MODE ="+accessoryMode);
				 
				 SettingsMgr.getInstance().setAccessoryCompatibilityMode(accessoryMode);
				 callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, data.getString(0)));
				 return true;

			 }
			 
			 else if (action.equals(GSM_CALL_PRIORITY)){
				 AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED GSM_CALL_PRIORITY Plugin");
				 String gsmCallPriority = data.getString(0) ;
				 AppLogger.logDebugFormat(TAG, "----------GSM_CALL_PRIORITY ="+gsmCallPriority);
				 
				 SettingsMgr.getInstance().setCallPriority(gsmCallPriority);
				 callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, data.getString(0)));
				 return true;

			 }
			 else if (action.equals(SET_PTT_KEY)) {

				 // The key string is read before the camera-key check and the log, so a missing
				 // argument fails first and nothing is assigned.
				 String pttKey=null;

				 pttKey = data.getString(0) ;
				 checkForCameraKeyAvailabilityInDevice(data);

				 AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED SET_PTT_KEY Plugin");
				 AppLogger.logDebugFormat(TAG, "----------SET_PTT_KEY ="+pttKey);

				 SettingsMgr.getInstance().setPttKeyUserAssign(pttKey);
				 callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, data.getString(0)));       
				 return true;

			 }
			 else if (action.equals(SET_AUDIO_PROFILE)) 
			 {
				 AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED SET_AUDIO_PROFILE Plugin");
				 String audioProfile = data.getString(0) ;
				 AppLogger.logDebugFormat(TAG, "----------SET_AUDIO_PROFILE ="+audioProfile);
				 
				 SettingsMgr.getInstance().setAudioProfile(audioProfile);
				 callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, data.getString(0)));
				 return true;

			 }
			 else if (action.equals(PLAY_BLE_DISCONNECT_TONE)) 
			 {
				 // Answers OK without changing any state.
				 AppLogger.logDebugFormat(TAG, "...Blink Deal Not Supported......");
				 callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));        
				 return true;
			 }
			 else if (action.equals(GET_SPEED_DIAL_DATA)) 
			 {
				 // The array is concatenated into a JavaScript call, and its JSON text becomes the
				 // argument. An array ["a"] gives AppSettingsCB.setSpeedDialDataCB(["a"]), and a
				 // null array gives setSpeedDialDataCB(null). No callbackContext reply is sent on
				 // this path.
				 JSONArray speeDialData =   SettingsMgr.getInstance().getSpeedDialData();
				 AppLogger.logDebugFormat(TAG, "---------speeDialData --------" + speeDialData);

				 String cbMethod="javascript:AppSettingsCB.setSpeedDialDataCB("+speeDialData+")" ; 
				 JsBridge.getInstance().callJsFunction(cbMethod);
				 return true;
			 }
             else if (action.equals(SET_DEFAULT_SPEED_DIAL)) 
			 {
				  String speedDialKey = data.getString(0) ;
				  // Stored as a generic preference under the fixed key defaultSpeedDial rather
				  // than through a dedicated setter. The reply does not echo the value.
				  SettingsMgr.getInstance().setPreferenceValue("defaultSpeedDial", speedDialKey);
				  callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
				  return true;
			 }
		    
			else if (action.equals(OPEN_UPGRADE_URL)) 
			{

				AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED OPEN_UPGRADE_URL Plugin");
				AppLogger.logDebugFormat(TAG, "OPEN_UPGRADE_URL Plugin");   	  

				// The payload has the same nested shape as showTutorial: [[{"downloadUrl":
				// <string>}]]. With null data the branch falls through to ERROR.
				if(data != null){

					JSONArray namevaluearray = data.getJSONArray(0);
					JSONObject namevalueobj = namevaluearray.getJSONObject(0);

					String link = namevalueobj.getString("downloadUrl");

					UIController.getInstance().upgradeRequest(link);
					callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));        
					return true;
				}
			}
			else if (action.equals(SELF_MDN_TO_PLT)) 
			{

				AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED SELF_MDN_TO_PLT Plugin");
				AppLogger.logDebugFormat(TAG, "GET_SELF_MDN Plugin");   	  

				if(data != null){

					// Unlike the tutorial and upgrade branches, the payload here is an object at
					// index 0, not an array. A missing selfmdn key throws JSONException, and the
					// reply becomes ERROR. With null data no reply is sent, but true is still
					// returned.
					JSONObject namevalueobj = data.getJSONObject(0);

					namevalueobj.getString("selfmdn");
					callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));        
				}
				return true;
			}
			
			else if (action.equals(SET_IPA_TONEPLAY_MODE)){
				if(data != null){
					AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED IPA_TONEPLAY_MODE Plugin");	        			    				
					AppLogger.logDebugFormat(TAG, "IPA_TONEPLAY_MODE Plugin");   	  
					// The IPA tone play mode goes in as a string and comes back as an int from
					// GET_IPA_TONEPLAY_MODE. The MCA pair below has the same form.
					SettingsMgr.getInstance().setIpaTonePlayMode(data.getString(0));

					callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, data.getString(0)));        
					return true;
				}
			}
			else if (action.equals(GET_IPA_TONEPLAY_MODE)){

				AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED GET_IPA_TONEPLAY_MODE Plugin");
				AppLogger.logDebugFormat(TAG, "GET_IPA_TONEPLAY_MODE Plugin");   	  

				int getIpaTonePlayMode =  SettingsMgr.getInstance().getIpaTonePlayMode();
				callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, getIpaTonePlayMode));        
				return true;
			}
			else if (action.equals(SET_MCA_TONEPLAY_MODE)){
				if(data != null){
					AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED SET_MCA_TONEPLAY_MODE Plugin");	        			    				
					AppLogger.logDebugFormat(TAG, "SET_MCA_TONEPLAY_MODE Plugin");   	  
					SettingsMgr.getInstance().setMcaTonePlayMode(data.getString(0));

					callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, data.getString(0)));        
					return true;
				}
			}
			else if (action.equals(GET_MCA_TONEPLAY_MODE)){

				AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED GET_MCA_TONEPLAY_MODE Plugin");
				AppLogger.logDebugFormat(TAG, "GET_MCA_TONEPLAY_MODE Plugin");   	  

				int getMcaTonePlayMode =  SettingsMgr.getInstance().getMcaTonePlayMode();
				callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, getMcaTonePlayMode));        
				return true;
			}
			else if (action.equals(SET_SEARCH_BY)){

				AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED SET_SEARCH_BY Plugin");
				AppLogger.logDebugFormat(TAG, "SET_SEARCH_BY Plugin");   	  

				String searchBY = data.getString(0) ;
				// The boolean from setSearchBy serves as both the status switch and the payload:
				// true gives OK with true, and false gives ERROR with false.
				boolean isCalled = SettingsMgr.getInstance().setSearchBy(searchBY);
				if(isCalled)
				{
					callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, isCalled));     
					return true;
				}else
				{
					callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.ERROR, isCalled));
					return false;
				}
			}else if (action.equals(SET_CURRENT_LANGUAGE))
			{
				if(data != null){
					AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED SET_CURRENT_LANGUAGE Plugin");	        			    				
					AppLogger.logDebugFormat(TAG, "SET_CURRENT_LANGUAGE Plugin");   	  
					SettingsMgr.getInstance().setCurrentLanguage(data.getString(0));
					// The OK reply is sent before the presence notification is redrawn in the new
					// language, so the page is answered without waiting for it.
					callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, data.getString(0)));
					UIController.getInstance().updatePresenceNotification();
					return true;
				}
			}else if(action.equals(SET_BACKGROUND_CALL_MODE)){
				AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED SET_BACKGROUND_CALL_MODE Plugin");	        			    				
				// OK is sent whether or not data is present, so a null array is accepted without a
				// reply error. Only a bad first element causes ERROR.
				if(data != null)
				{
					AppLogger.logDebugFormat(TAG, "SET_BACKGROUND_CALL_MODE Plugin"); 
					SettingsMgr.getInstance().setBackgroundCallMode(data.getBoolean(0));
				}
				callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
				return true;

			}else if(action.equals(GET_GCM_INFO)){


				AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED GET_GCM_INFO Plugin");
				// Both Environment.couchbaseSupported and isXcapCgpEnabled must hold. Otherwise
				// only a log line is written and the caller gets ERROR. When both hold, the
				// manager is asked with the literal 3 and OK is sent at once, before any result
				// exists.
				if(Environment.couchbaseSupported && GlobalSettingsAgent.getInstance().isXcapCgpEnabled()){
					CouchbaseLiteManager cblManager = (CouchbaseLiteManager)InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CBLITE_INTERFACE);
					cblManager.requestGcmInfo(3);
					callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));        
					return true;
				} else{
					AppLogger.logDebugFormat(TAG, "Couchbase is not supported");
				}
			}else if (action.equals(RESET_CLIENT_SPECIFIC_SETTING)) 
			{
				AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED RESET_CLIENT_SPECIFIC_SETTING Plugin");
				AppLogger.logDebugFormat(TAG, "RESET_CLIENT_SPECIFIC_SETTING Plugin");   	  
				// Uses the same true-to-OK, false-to-ERROR mapping as setSearchBy, and data is not
				// read.
				boolean isCalled = SettingsMgr.getInstance().resetClientSpecificSettings();
				if(isCalled)
				{
					callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, isCalled));     
					return true;
				}else
				{
					callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.ERROR, isCalled));
					return false;
				}
			}else if(action.equals(SET_SCAN_TALKBACK)){
				AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED SET_SCAN_TALKBACK Plugin");	        			    				
				// As with background call mode, OK is sent even for null data, and the setter runs
				// only when data is present.
				if(data != null)
				{
					AppLogger.logDebugFormat(TAG, "SET_SCAN_TALKBACK Plugin"); 
					SettingsMgr.getInstance().setScanTalkBackMode(data.getBoolean(0));
				}
				callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
				return true;
			}

			// Reached by any unknown action and by every branch that did not return: failed data
			// checks, disabled features, false results and the two actions left unhandled above.
			callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.ERROR));
			return false;
		} catch(Exception e){
			// The catch covers JSON parse errors, null data in branches without a check, failed
			// casts and failures thrown by the singletons alike. The exception is logged through
			// logUi, and the reply is a bare ERROR with no message.
			AppLogger.logUi(TAG, "Exception in SettingsMgrPlugin execute() : " + e);	       
			callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.ERROR));
			return false;
		}
	}   



	private void checkForCameraKeyAvailabilityInDevice(JSONArray data) {

		/*check the availability of the camera key.
		 * The result is currently not used.
		 * */
		if(KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_CAMERA))
		{
		}
	}

}
