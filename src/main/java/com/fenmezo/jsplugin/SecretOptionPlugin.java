/*
 * Bridges action calls from the Cordova web UI to native debug and settings switches. Cordova
 * calls execute with an action name and a JSON argument array; a chain of string comparisons picks
 * one branch. Each branch reads the first argument, passes it to a singleton, mostly AudioRouting
 * and sometimes GlobalSettingsAgent, and sends a PluginResult. A branch that completes returns
 * true. Unknown actions, a null argument array where a branch needs one, and any thrown exception
 * all fall through to a shared ERROR reply with false. Two branches hand their work to a new
 * thread and reply OK before that work finishes.
 */
package com.fenmezo.jsplugin;

import com.fenmezo.PocApplication;

import obfuscated.AppLogger;
import obfuscated.AudioRouting;
import obfuscated.CouchbaseLiteManager;
import obfuscated.DeviceSpecificConfiguration;
import obfuscated.GlobalSettingsAgent;
import obfuscated.InterfaceRegistry;
import obfuscated.InterfaceType2;
import obfuscated.XmlConfigHandler;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONObject;

public class SecretOptionPlugin extends CordovaPlugin {
	/**
	 * Used as the tag on every AppLogger call below, so log filtering by this string catches all
	 * plugin output.
	 */
	private static final String TAG = "com.fenmezo.jsplugin.SecretOptionPlugin";
	/**
	 * Each constant's value, not its name, is the action string the JavaScript side must send;
	 * changing a value breaks the matching call in the UI.
	 */
	private static final String LOG_LEVEL="logLevel";
	private static final String LOG_ENABLE="logEnable";
	private static final String LOG_PRINT_CONSOLE="logPrintConsole";
	private static final String LOG_PRINT_LOGFILE="logPrintLogfile";
	private static final String FAKE_MENU_SETTINGS ="fakeMenuSettings";
	private static final String LAUNCHER_ENABLE = "enablePttLauncher";
	private static final String COPY_PTT_FILES_TO_SDCARD = "copyLogs";
	private static final String COPY_CONFIG_FILES_FROM_SDCARD = "copyConfigfromsdcard";
	private static final String SET_MCC_MNC = "mccmnc";
	private static final String CHANGE_CONFIGURATION = "configuration";
	private static final String AUTO_PUBLISH_LOG = "autopublish";
	private static final String WIFI_ACTIVATION_SETTINGS = "allowWifiActivation";
	private static final String SAVE_MAIL_CONFIG = "savemailconfig";
	private static final String SEND_MAIL = "sendmail";
	private static final String FAKE_LTE = "fakelte";
	private static final String IMS_RESTRICTION = "imsRestriction";
	private static final String CSTD_TOOL_SUPPORT = "cstdToolSetting";
	private static final String GET_SECRET_DEFAULT_DATA = "getSecretDefaultData";
	private static final String AUDIO_DEBUG = "audiodebug";
	private static final String AUDIO_MODE = "audiomode";
	private static final String AUDIO_SOURCE = "audiosource";
	private static final String AUDIO_STREAM = "audiostream";
	private static final String FAKE_CROSS_CARRIER_SETTINGS = "fakeCrossCarrierSettings";
	private static final String DUMP_PLT_CB = "dumpPltCB";
	private static final String SET_CROSS_CARRIER_INFO = "setCrossCarrierInfo";

	/**
	 * Sends exactly one PluginResult per call: either a branch's own reply or the shared ERROR at
	 * the end. Returning false tells Cordova the action was not handled.
	 */
	@Override
	public boolean execute(String action, JSONArray data,
			CallbackContext callbackContext) {


		// Argument reads throw if the index or key is missing or the type doesn't convert.
		// Examples are getInt, getBoolean, getJSONArray and getString, and every such failure
		// lands in the catch below.
		try
		{
			//Log the JSON payload unless it carries mail credentials
			if(data != null && !action.equals(SAVE_MAIL_CONFIG) )
				AppLogger.logDebugFormat(TAG, "SecretOptionPlugin UI -> Platform JSON = " + data.toString());

			if( action.equals(LOG_LEVEL)){
				AppLogger.logDebugFormat(TAG,"LOG_LEVEL Plugin");
				if(data != null){
					// The same first argument is read again for the reply. A call with [3] sets
					// level 3 and echoes 3 back to the UI.
					int level = data.getInt(0);
					AudioRouting.getInstance().setLogLevel(level);
					
					callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK,data.getInt(0)));
					return true;
				}
			}else if(action.equals(LOG_ENABLE)){
				AppLogger.logDebugFormat(TAG,"LOG_ENABLE Plugin");
				if(data != null){
					boolean status = data.getBoolean(0);
					AudioRouting.getInstance().setLoggerEnabled(status);
					callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
					return true;
				}
			}else if(action.equals(LOG_PRINT_CONSOLE)){
				AppLogger.logDebugFormat(TAG,"LOG_PRINT_CONSOLE Plugin");
				if(data != null){
					boolean status = data.getBoolean(0);
					AudioRouting.getInstance().setPrintLogToConsoleEnabled(status);
					callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
					return true;
				}
			}else if(action.equals(LOG_PRINT_LOGFILE)){
				AppLogger.logDebugFormat(TAG,"LOG_PRINT_LOGFILE Plugin");
				if(data != null){
					boolean status = data.getBoolean(0);
					AudioRouting.getInstance().setLoggerEnabledFlag(status);
					callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
					return true;
				}
			}else if(action.equals(FAKE_MENU_SETTINGS)){
				AppLogger.logDebugFormat(TAG,"FAKE_MENU_SETTINGS Plugin");
				if(data != null){
					boolean status = data.getBoolean(0);
					AudioRouting.getInstance().setRoamingEnabled(status);
					callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
					return true;
				}
			}else if(action.equals(LAUNCHER_ENABLE)){
				AppLogger.logDebugFormat(TAG,"LAUNCHER_ENABLE Plugin");

				if(data != null){
					boolean status = data.getBoolean(0);
					// The context is checked before the launcher is touched. On null the reply is
					// ERROR, but the method still returns true, so Cordova treats the action as
					// handled.
					if(PocApplication.appContext == null){
						AppLogger.logDebugFormat(TAG,"PocApplication.applicationContext is null");
						callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.ERROR));
						return true;
					}
					AudioRouting.getInstance().setLauncherEnabled(status);
					callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
					return true;
				}
			}else if(action.equals(WIFI_ACTIVATION_SETTINGS)){
				AppLogger.logDebugFormat(TAG,"WIFI_ACTIVATION_SETTINGS Plugin");
				if(data != null){
					boolean status = data.getBoolean(0);

					// The boolean is stored as an integer flag: true becomes 1, false becomes 0.
					if(status)
						GlobalSettingsAgent.getInstance().setAllowWifiActivation(1);
					else
						GlobalSettingsAgent.getInstance().setAllowWifiActivation(0);
					callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
					return true;
				}//if
			}else if(action.equals(COPY_PTT_FILES_TO_SDCARD)){
				AppLogger.logDebugFormat(TAG,"COPY_PTT_FILES_TO_SDCARD Plugin");
				if(data != null){
					// Only the permission request is made here, and the argument's content is
					// ignored. The array still has to be non-null to reach this call.
					AudioRouting.getInstance().requestStoragePermission();
					callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
					return true;
				}
			}else if(action.equals(COPY_CONFIG_FILES_FROM_SDCARD)){
				AppLogger.logDebugFormat(TAG,"COPY_CONFIG_FILES_FROM_SDCARD Plugin");
				if(data != null){
					AudioRouting.getInstance().copyCfgFileFromSdCard();
					callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
					return true;
				}
			}
			else if(action.equals(SET_MCC_MNC)){
				AppLogger.logDebugFormat(TAG,"----- execute() >> SET_MCC_MNC Plugin -----");
				if(data != null){
					//GET JSON OBJECT
					JSONObject jsonObj = data.getJSONArray(0).getJSONObject(0);
					// Replies ERROR and returns false directly, skipping the shared fallback.
					if(jsonObj == null){
						AppLogger.logDebugFormat(TAG,"----- execute() >> SET_MCC_MNC Plugin; json object is null-----");
						callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.ERROR));
						return false;
					}
					String mcc = jsonObj.getString("mcc");
					String mnc = jsonObj.getString("mnc");
					String lac = jsonObj.getString("lac");
					String cellid = jsonObj.getString("cellid");

					AudioRouting.getInstance().setMccMnc(mcc, mnc, lac, cellid);
					callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
					return true;
				}
			}
			else if(action.equals(CHANGE_CONFIGURATION)){
				AppLogger.logDebugFormat(TAG,"CHANGE_CONFIGURATION Plugin");
				if(data != null){
					//GET JSON OBJECT
					JSONObject jsonObj = data.getJSONArray(0).getJSONObject(0);
					final String smsAddr = jsonObj.getString("smsAdd");
					final String imsURL = jsonObj.getString("url");
					final String wifiURL = jsonObj.getString("wifi");		
					// Each value is trimmed before the length check. If any is blank, for example
					// smsAdd of "  " trimming to length 0, only a warning is logged and no change
					// is made. OK is still sent below.
					if(smsAddr.toString().trim().length() == 0 || imsURL.toString().trim().length() == 0 || wifiURL.toString().trim().length() == 0)
					{
						AppLogger.logDebugFormat(TAG,"-----CHANGE_CONFIGURATION >> Warning!! Some of IP addresses missing -----");
					}//if
					else
					{
						// The change runs on a new named thread so execute returns at once. The OK
						// reply means the request was accepted, not that the configuration was
						// applied.
						new Thread(){

							@Override
							public void run(){
								Thread.currentThread().setName("changeConfiguration Thread");
								AudioRouting.getInstance().changeConfiguration(smsAddr, imsURL,wifiURL);
							}
						}.start();						
					}//else
					callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
					return true;
				}
			}
			else if(action.equals(AUTO_PUBLISH_LOG)){

				AppLogger.logDebugFormat(TAG,"AUTO_PUBLISH_LOG Plugin");
				if(data != null){
					// The state goes on as a string, but the reply reads the same element as an
					// int. A numeric value such as 1 or "1" works for both. A non-numeric string
					// throws after the state was already set, so the UI gets ERROR.
					String state = data.getString(0);
					AppLogger.logDebugFormat(TAG,"auto publish data send from ui"+state);
					AudioRouting.getInstance().setAutoLogPublisherState(state);
					callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK,data.getInt(0)));
					return true;
				}
			}
			else if(action.equals(SEND_MAIL)){
				AppLogger.logDebugFormat(TAG,"SEND_MAIL Plugin");				
				if(data != null){
					String msgBody = data.getString(0);
					AudioRouting.getInstance().sendMail(msgBody);
					callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
					return true;
				}				
			}
			else if(action.equals(SAVE_MAIL_CONFIG)){
				AppLogger.logDebugFormat(TAG,"SAVE_MAIL_CONFIG Plugin");
				// Unlike the other branches, this one also requires at least one argument, so an
				// empty array falls through to ERROR.
				if(data != null && data.length() > 0){
					JSONArray jsonArray = data.getJSONArray(0);					
					JSONObject jsonObject = jsonArray.getJSONObject(0);
					String emailID = jsonObject.getString("emailId");
					String password = jsonObject.getString("psswrd");

					AudioRouting.getInstance().saveMailConfig(emailID, password);
					// The values are read back from AudioRouting after saving, not taken from the
					// input. The XML write and the reply therefore both reflect what AudioRouting
					// actually stored.
					final String newEmailID = AudioRouting.getInstance().getEmailId();
					final String newPasswrd = AudioRouting.getInstance().getEmailPassword(); 
					//Persist the stored credentials to the config XML in the background
					new Thread(new Runnable(){
						@Override
						public void run(){
							Thread.currentThread().setName("SAVE MAIL CONFIG Thread");
							XmlConfigHandler.updateXmlTag("kn_up_custom_fenmezo.xml", "auto_log_publish_email_id", newEmailID);
							XmlConfigHandler.updateXmlTag("kn_up_custom_fenmezo.xml", "auto_log_publish_email_passwd", newPasswrd);
						}
					}).start();	
					// Reply shape is a one-element array holding an object with newEmailID and
					// newPasswrd.
					JSONArray jsonmailArray = new JSONArray();
					JSONObject jObj = new JSONObject();
					jObj.put("newEmailID", newEmailID);
					jObj.put("newPasswrd", newPasswrd);
					jsonmailArray.put(jObj);
					callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK,jsonmailArray));
					return true;
				}	
			}else if(action.equals(GET_SECRET_DEFAULT_DATA)){
				AppLogger.logDebugFormat(TAG,"GET_SECRET_DEFAULT_DATA Plugin");
				if(data != null){
					// The array built by AudioRouting is forwarded to the UI unchanged; the
					// argument array only has to be non-null.
					JSONArray jArray = AudioRouting.getInstance().getSecretSettingsData();
					callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, jArray));
					return true;
				}
			}
			else if(action.equals(FAKE_LTE))
			{
				if (data != null) {
					AppLogger.logDebugFormat(TAG,"FAKE_LTE Plugin");
					boolean status = data.getBoolean(0); 
					AudioRouting.getInstance().setFakeLte(status);
					callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
					return true;
				}
			}
			else if(action.equals(IMS_RESTRICTION))
			{
				if (data != null) {

					AppLogger.logDebugFormat(TAG,"IMS_RESTRICTION Plugin");
					int imsFail = data.getInt(0); 
					AudioRouting.getInstance().editCustomFile(imsFail);
					callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
					return true;
				}
			}
			else if(action.equals(CSTD_TOOL_SUPPORT))
			{
				if (data != null) {
					// Both outcomes are sent with OK status, so the UI must inspect the number.
					// 101 means the preference was stored; 100 means the support state read below
					// was 1 and nothing was changed.
					final int SUCCESS = 101;			
					final int FAILURE_MOS_ENABLED = 100;
					boolean isCstdToolSupported = data.getBoolean(0);

					// When the support state equals 1, the requested preference is ignored
					// entirely.
					if(GlobalSettingsAgent.getInstance().getMetricoSupportState() == 1)
					{
						callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, FAILURE_MOS_ENABLED));		
						AppLogger.logDebugFormat(TAG, "----- CSTD_TOOL_SUPPORT >> MOS build : CSDT not enabled  -----");					
					}
					else						
					{
						AudioRouting.getInstance().setCstdToolSupportPreference(isCstdToolSupported);
						callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, SUCCESS));
					}
					return true;
				}
			}
			else if(action.equals(AUDIO_DEBUG))
			{
				AppLogger.logDebugFormat(TAG,"AUDIO_DEBUG Plugin");
				if(data != null){
					boolean status = data.getBoolean(0);
					AudioRouting.getInstance().setIsAudioDebugging(status);
					// Besides toggling debugging, the reply reports the device's default audio
					// mode, source and stream in one object, inside a one-element array.
					JSONArray jsonArray = new JSONArray();
					JSONObject jsonObj = new JSONObject();
					jsonObj.put("audioMode", DeviceSpecificConfiguration.getDefaultAudioMode());
					jsonObj.put("audioSource", DeviceSpecificConfiguration.getDefaultAudioSource());
					jsonObj.put("audioStream", DeviceSpecificConfiguration.getDefaultAudioStream());

					jsonArray.put(jsonObj);
					callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, jsonArray));
					return true;
				}
			}else if(action.equals(AUDIO_MODE))
			{
				AppLogger.logDebugFormat(TAG,"AUDIO_MODE Plugin");
				if(data != null){
					// The integer is passed through as is; no range check happens here.
					int mode = data.getInt(0);
					AudioRouting.getInstance().setAudioModePref(mode);
					callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
					return true;
				}
			}
			else if(action.equals(AUDIO_STREAM))
			{
				AppLogger.logDebugFormat(TAG,"AUDIO_STREAM Plugin");
				if(data != null){
					int stream = data.getInt(0);	
					AudioRouting.getInstance().setAudioStreamPref(stream);
					callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
					return true;
				}
			}else if(action.equals(AUDIO_SOURCE))
			{
				AppLogger.logDebugFormat(TAG,"AUDIO_SOURCE Plugin");
				if(data != null){
					int source = data.getInt(0);
					AudioRouting.getInstance().setAudioSourcePref(source);
					callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
					return true;
				}
			}
			else if (action.equals(FAKE_CROSS_CARRIER_SETTINGS))
			{
				AppLogger.logDebugFormat(TAG,"FAKE_CROSS_CARRIER_SETTINGS Plugin");
				if(data != null)
				{
					boolean status = data.getBoolean(0);
					AudioRouting.getInstance().setCrossCarrierSettingsEnabled(status);
					callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
					return true;
				}
			}
			else if (action.equals(DUMP_PLT_CB))
			{
				// The manager is fetched from the registry by interface type and cast. A null or
				// differently typed entry throws into the catch. No argument is read, so this
				// branch runs even when the argument array is null.
				CouchbaseLiteManager couchBaseLiteManager = (CouchbaseLiteManager)InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CBLITE_INTERFACE);

				// The platform database is dumped before the user database. If the first dump
				// throws, the second is skipped and ERROR is sent.
				couchBaseLiteManager.dumpPlatformDb();				
				couchBaseLiteManager.dumpUserDb();
				callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
				return true;
			}
			else if (action.equals("setCrossCarrierInfo"))
			{
				AppLogger.logDebugFormat(TAG,"SET_CROSS_CARRIER_INFO Plugin");
				if (data != null)
				{
					//GET JSON OBJECT
					JSONObject jsonObj = data.getJSONArray(0).getJSONObject(0);
					if (jsonObj == null){
						AppLogger.logDebugFormat(TAG,"----- execute() >> SET_CROSS_CARRIER_INFO Plugin; json object is null-----");
						callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.ERROR));
						return false;
					}
					String mcc = jsonObj.getString("homemcc");
					String mnc = jsonObj.getString("homemnc");
					String sid = jsonObj.getString("homesid");
					String nid = jsonObj.getString("homenid");
					String deviceType = jsonObj.getString("deviceType");

					AudioRouting.getInstance().setCrossCarrierInfo(mcc, mnc, sid, nid,deviceType);
					callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
					return true;
				}
			}
		}catch(Exception e){			
			// The exception is only logged; control then reaches the shared ERROR reply below.
			AppLogger.logUi(TAG,"Exception in SecretOptionPlugin execute : "+e);
		}
		// Shared fallback for unmatched actions, for branches skipped because the argument array
		// was null or empty, and for caught exceptions.
		callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.ERROR));
		return false;
	}
}
