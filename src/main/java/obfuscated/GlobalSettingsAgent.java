/*
 * Keeps client-wide settings in one lazily created singleton and in many public static flags that
 * other code reads and writes directly. Values that must survive a restart go through
 * SharedPreferences files opened from the Context passed to setContext, so that call has to come
 * first: some methods check for a null context and fall back to a default, while others
 * dereference it directly. Many getters and setters here only forward to the SettingsMgr,
 * AudioRouting, DataConnectionControl or CdeLifecycleManager singletons and keep no state of their
 * own. The class also builds the alert-tone list from assets, applies a stored log level and
 * forwards it to the native bridge, and rotates picked images according to their EXIF orientation.
 */
package obfuscated;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.AudioManager;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;

import com.fenmezo.jni.JNIBridge;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *	Holds the global settings of the client.
 */
public class GlobalSettingsAgent
{
	private static final String TAG = "nl.ixvoza.ptt.util.GlobalSettingsAgent";

	public static int globalIntSetting;

	// Feature flags
	public static boolean tabletSupportEnabled = false;
	/**
	 * These are plain static fields, so they live only as long as the process and go back to the
	 * initial values shown here on each start; unlike the preference-backed methods below, nothing
	 * in this class saves them.
	 */
	public static boolean distributedDeviceModelEnabled = false;
	public static boolean mcpttOnNetworkEnabled = false;
	public static boolean mcpttOffNetworkEnabled = false;
	public static boolean explicitUserSwitchingEnabled = false;
	public static boolean pSeriesSupportEnabled = false;
	public static boolean auxiliaryFeatureEnabled = false;
	public static boolean tutorialDefault = true;
	public static boolean debugFlag = false;
	public static boolean defaultEnabledFeature = true;
	public static boolean defaultDisabledFeature = false;
	public static boolean infoLogEnabled = true;
	public static boolean verboseLogEnabled = true;
	public static boolean errorLogEnabled = true;
	public static boolean fatalLogEnabled = true;
	public static boolean warnLogEnabled = true;

	/**
	 * applyLogLevel writes the level it applied, 1 to 5, into this field; it starts at 0 and keeps
	 * its last value when the stored level matches no case.
	 */
	public static int logLevel = 0;

	// Runtime state shared across the app (set and read by the activity, receivers, controllers)
	public static boolean IS_ALERT_POSTED, IS_APP_INITIALIZED, IS_APP_IN_BACKGROUND, IS_APP_IN_FOREGROUND, IS_APP_STOPPED, IS_FAKE_UI_ENABLED;
	public static boolean IS_FLOOR_ACQUIRED, IS_PRESENCE_UPDATE_WAIT_OVER, IS_PTT_CALL_ACTIVE, activityAlive, allowRepeatedServiceInit, appRestartAfterRecents;
	public static boolean isActivityRestarted, isContactPermissionRequested, isPttKeyDown, lockScreenFlagsSet, networkRequestedInBackground, overrideVolumeKeys;
	public static boolean pausedInInteractiveState, pendingAlertSuppressed, pocApplicationStateRestoreStatus, pushToBackgroundOnPtt, sendPttKeyIndex;
	public static boolean startupActivityCreated, suppressPttKey, userInteracted, isFlipDevice, isFlipOpened, isSubScreenSupported;
	public static boolean subLcdActive, subLcdCallActive, subLcdNotificationShown, nonTouchDevice, alertCallEnabled;
	public static boolean historyCallEnabled, pttOnGsmCallAllowed, hardKeySupportEnabled, headsetIndexEnabled, skipSelectedIndex, suppressContactSync;
	public static boolean featureFlagAa, featureFlagAd, featureFlagAj, featureFlagAm, featureFlagAu, featureFlagB, appUiReady;
	public static boolean featureFlagBigF, floorRequestedOrGranted, featureFlagBigN, featureFlagBigW, featureFlagC, featureFlagD, pocCallActive, ptxIntentTriggered;
	// callActivityLaunched: the call screen is shown ("call activity launched"); pocCallActive: a PoC call is connected
	public static boolean callActivityLaunched, webViewTouchRegistered, featureFlagZ, callConnecting, callPreemptionInProgress, callStateFlag, isOnPocCall;
	public static boolean skipCallReset, hardKeysBlocked, alertWakeupEnabled, backgroundCallFlag, btMultifuncCapable, contactSyncInProgress;
	public static boolean drxModeChangePending, isDeletingContacts, isEulaChanged, isUiDataQuery, manualLogoutTriggered, networkDialogSuppressed;
	public static boolean onDemandLoggingEnabled, pendingAlertPopupEnabled, registrationPending, restartPending, showExtraInfo, suppressAlertTone;
	// Feature bits from the engine's active feature set
	public static boolean tgscEnabled, broadcastGroupFeatureEnabled, talkGroupEnabled, cqiEnabled, cqiReportingEnabled;
	public static boolean preCallCqiEnabled, inCallCqiEnabled, presenceRobustnessEnabled, locationPublishFeatureEnabled;
	public static int retryCount, clientUpgradeStatusCode;
	public static long lastTimestampP;
	public static String uiTag, cdeTag;
	public static JSONObject talkerData = null;
	public long lastLoginTime, appLaunchedInOfflineTime;

	public static String connectedBtName = null;
	private boolean doImageColorUpgrade;
	public static boolean avatarSupportEnabled = false;
	public static boolean avatarSharingEnabled = false;
	public static boolean avatarSyncEnabled = false;
	public static boolean avatarCacheEnabled = false;
	public static boolean avatarDesignEnabled = false;
	// Screen display off (treated as locked by the key receivers)
	public static boolean IS_SCREEN_DISPLAY_OFF = false;
	public static boolean imsRestrictionOnCharger = false;
	public static boolean accessNetworkSsidEnabled = true;

	public static boolean groupCallOnBargeInEnabled = false;
	public static boolean usbOverBtEnabled = false;
	public static boolean wifiProfileActivationAllowed = false;
	public static boolean htneEnhancementEnabled = false;
	public static boolean ocMotionModeControlEnabled = false;
	public static boolean cdeDsyncChangesEnabled = true;
	public static String authEmail = "service@mail.example";
	public static String authPassword = "PASSWORD_PLACEHOLDER";
	public static boolean naFeatureEnabled = false;
	/**
	 * Holds only 1 or 0, because setMetricoSupport turns any input other than 1 into 0.
	 */
	private static int metricoSupport = 0;
	public static boolean jdsuFeatureEnabled = false;
	public static boolean userAccountMigrationEnabled = false;
	public static boolean easCallbackEnabled = false;
	public static boolean ambientVolumeEnabled = false;
	public static boolean phase3SyncEnabled = false;
	public static long lastConnectionTimestamp = 0;
	private static boolean optusComplianceEnabled = false;
	private static boolean btAccessoryKeyReleased = true;
	public static String storedMdn = "";
	public static String couchbaseSetting = "";
	private static boolean couchbaseEnabled = false;
	public static boolean certificateEnrollmentEnabled = false;
	private static boolean xcapCgpEnabledFlag = false;
	private static int sgwhbTimer = 0;
	private static int cblhaTimer = 0;
	public static String authKey = "";
	public static boolean accessModeMdmPolicyEnabled = false;
	public static int defaultVolumeLevel = 1;
	public static boolean telefonicaEnhancementEnabled = false;
	public static boolean cfmComplianceEnabled = false;
	public static boolean imsRestrictionFlag = false;
	public static boolean mapboxBackgroundEnabled = false;
	public static boolean callStoreChunkFilterEnabled = false;
	public static long fileSizeLimit = 0;
	public static boolean bmuUiControlEnabled = false;
	public static boolean bmuBroadworksInteropEnabled = false;
	public static boolean retainNetStateEnabled = false;
	public static boolean dtSsRestrictionEnabled = false;
	public static ActionType defaultActionType = ActionType.ENUM_ACTION_LANDING_PAGE;
	public static boolean offlineGroupCallEncryptionEnabled = false;
	public static boolean port443Enabled = false;
	public static boolean extraFeatureEnabled = false;
	public static boolean additionalFeatureEnabled = false;
	public static JSONArray presetArray = null;
	public static PresenceState defaultPresence = PresenceState.ENUM_PRESENCE_AVAILABLE;

	public static JSONArray storedArray = null;
	public static long storedTimestamp = 0;
	public static ArrayList<String> storedStringList = null;
	public static boolean offCarrierRemovalEnabled = false;
	public static boolean redialMessageEnabled = false;
	public static boolean ucsCrEnabled = false;
	/**
	 * The single object handed out by getInstance; because there is only one, the instance fields
	 * below act as process-wide state just as the statics do.
	 */
	private static GlobalSettingsAgent instance = null;
	private static long avatarFileSize =0L ;
	private static long secondaryAvatarFileSize =0L ;

	public static JSONObject presetObject = null;
	public static int storedIntValue = 0;
	private static String defaultZeroString = "0";
	public static JSONObject storedObject = null;
	public static boolean carrierFeatureEnabled = false;

	private int retryAttempts = 0;
	private boolean auxiliaryFlag = false;

	/**
	 * Defaults returned until a setter runs: the remote network displacement starts at 150, while
	 * the remote GPS and self displacements start at 0.
	 */
	private int timeoutSeconds = 60;
	private String gcmSenderId = "GCM_SENDER_ID_PLACEHOLDER";
	private CarrierState carrierType;
	private int remoteGpsLocDisplacement = 0;
	private int remoteNetworkLocDisplacement = 150;
	private int selfLocationDisplacement = 0; //Store the self location displacement passed from platform
	private String auxiliaryValue = "";
	private SubscriptionKind subscriptionType = SubscriptionKind.ENUM_SUBCRIPTION_TYPE_PUBLIC;
	/**
	 * Not a fixed handle: getVolumeLevel points it at the default preferences and isTutorialShown
	 * at the TUTORIAL file, each just before reading, so it holds whichever file was read last.
	 */
	private SharedPreferences sharedPrefs = null;
	/**
	 * Starts as "0" and is replaced by setPwd with the decimal text of an int.
	 */
	private String pwdString = "0";

	/**
	 * Null until setContext is called; every preference read or write below depends on it.
	 */
	private Context appContext = null;
	private int selectedIndex = -1;
	private String campGroupId = "";
	private String mccValue = "";
	private String mncValue = "";
	public long lastCheckTime = 0;
	private String avatarPath ="";
	private JSONArray alertTonesArray = null;
	public String connectedBtDeviceName = null;
	private boolean drxFeatureBit = false;
	private boolean previousGpsStatus = false;
	private boolean previousNetworkStatus = false;
	private boolean instaDrxFsUpdate=false;
	private boolean consentControlEnabled = true;

	/**
	 * Private so that getInstance is the only way to obtain the object.
	 */
	private GlobalSettingsAgent() {}

	// this is for Remote GPS Location
	public int getRemoteGpsLocDisplacement()
	{
		AppLogger.logDebugFormat(TAG,"getRemoteGpsLocDisplacement =: "+(remoteGpsLocDisplacement));
		return remoteGpsLocDisplacement;
	}

	public void  setRemoteGpsLocDisplacement(int remoteGpsLocDisplacement)
	{
		// Stored without a range check, so a negative or zero displacement is kept as given.
		AppLogger.logDebugFormat(TAG,"setRemoteGpsLocDisplacement =: "+(remoteGpsLocDisplacement));
		this.remoteGpsLocDisplacement = remoteGpsLocDisplacement ;
	}


	// This is for remote network location

	public int getRemoteNetworkLocDisplacement()
	{
		AppLogger.logDebugFormat(TAG,"getRemoteNetworkLocDisplacement =: "+(remoteNetworkLocDisplacement));
		return remoteNetworkLocDisplacement;
	}

	public void setRemoteNetworkLocDisplacement(int locationDisplacement)
	{
		AppLogger.logDebugFormat(TAG,"setLocationDisplacement =: "+(locationDisplacement));
		this.remoteNetworkLocDisplacement = locationDisplacement;
	}


	//This is for self position location
	public int getSelfLocationDisplacement()
	{
		AppLogger.logDebugFormat(TAG,"selfLocationDisplacement =: "+(selfLocationDisplacement));
		return selfLocationDisplacement;
	}

	public void setSelfLocationDisplacement(int selfLocationDisplacement)
	{
		AppLogger.logDebugFormat(TAG,"setSelfLocationDisplacement =: "+(selfLocationDisplacement));
		this.selfLocationDisplacement = selfLocationDisplacement;
	}

	public boolean isDrxFeatureBitEnabled()
	{
		return drxFeatureBit;
	}

	public void setDrxFeatureBitEnabled(boolean isDrxFeatureBitEnabled)
	{
		this.drxFeatureBit = isDrxFeatureBitEnabled;
	}

	public boolean isInstaDrxFsUpdateRequested() {
		return instaDrxFsUpdate;
	}

	public void setInstaDrxFsUpdateRequested(boolean instaDrxFSUpdateRequested) {
		this.instaDrxFsUpdate = instaDrxFSUpdateRequested;
	}

	public void initAvatarPath()
	{
		// Dereferences appContext without a null check, so setContext must run first. The result
		// ends in a slash, for example "<filesDir>/PocAvatar/", so callers can append a file name;
		// getAvatarPath returns "" until this has run.
		avatarPath = appContext.getFilesDir().getAbsolutePath() +"/PocAvatar"+"/";
	}

	public String getAvatarPath()
	{
		return avatarPath;
	}

	// Returns the singleton instance, creating it on first use
	public synchronized static GlobalSettingsAgent getInstance() {
		// The method is synchronized on the class, so two threads making the first call at the
		// same time cannot both create an instance.
		if(instance == null)	{
			instance = new GlobalSettingsAgent();		
		}
		return instance;
	}

	/*******************************************************************
	 * Method  :  setClientType
	 * Parameters : ClientType
	 * Returns : None
	 * Description : This method is used for setting the client type.
	 * The numeric client type is stored in the LAUNCHED preferences.
	 *******************************************************************/
	public void setClientType( ClientType clientTypeEnum)	{
		// Enum values without a case keep 0, which getClientType reads back as
		// ENUM_INVALID_CLIENT_TYPE. The argument must not be null, because a switch on a null enum
		// throws NullPointerException.
		int clientType = 0;
		switch(clientTypeEnum)		{	
		case ENUM_HANDSET_CLIENT:
			clientType = 3;
			break;
		case ENUM_DESKTOP_CLIENT:
			clientType = 1;
			break;
		case ENUM_DISPATCH_CLIENT : 
			clientType = 2;
			break;
		case ENUM_INTER_OP_DONOR_RADIO : 
			clientType = 4;
			break;
		default :
			break;
		}

		// Without a context the number is still computed and logged but not saved, so
		// getClientType keeps answering from whatever was stored before.
		if(appContext!=null )
		{
			SharedPreferences sharedPrefs = appContext.getSharedPreferences("LAUNCHED", Context.MODE_PRIVATE);
			// commit writes synchronously before returning; its success flag is ignored here.
			sharedPrefs.edit().putInt("application.client.type", clientType).commit();
		}
		AppLogger.logDebugFormat(TAG,"----------setClientType()---Client Type: "+ clientType);
	}
	/*
	 * Read the activation status of currently logged in user
	 */
	public boolean isActivated()
	{
		// false is returned both when no context is set and when the flag was never stored.
		if(appContext == null)
		{
			return false;
		}
		else
		{
			// The preference file and the key inside it use the same string.
			SharedPreferences sharedPrefs = appContext.getSharedPreferences("com.fenmezo.ptt.KEY_IS_SUBSCRIPTION_ENABLED", Context.MODE_PRIVATE);
			boolean isActivated =  sharedPrefs.getBoolean("com.fenmezo.ptt.KEY_IS_SUBSCRIPTION_ENABLED", false);
			AppLogger.logDebugFormat(TAG,"isActivated :" + (isActivated));
			return isActivated;
		}
	}

	/*
	 *  Setting activation status of currently loggedin user
	 */
	public void setClientActivated(boolean activated)
	{
		// The whole body is inside the try, so a null appContext ends in a caught
		// NullPointerException and neither the activation flag nor the off-carrier state gets
		// stored.
		try{
			AppLogger.logDebugFormat(TAG,"setClientActivated :" + activated);

			SharedPreferences sharedPrefs = appContext.getSharedPreferences("com.fenmezo.ptt.KEY_IS_SUBSCRIPTION_ENABLED", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedPrefs.edit();
			editor.putBoolean("com.fenmezo.ptt.KEY_IS_SUBSCRIPTION_ENABLED", activated);	                	            
			editor.commit();

			// Runs only after the activation flag is committed. Deactivation is always copied to
			// OCACTIVATED, but activation is copied only when the carrier type is
			// ENUM_OFF_CARRIER.
			setOcActivationState(activated);
		} catch (Exception e){
			e.printStackTrace();
		}    		
	}


	public void setPreviousGpsProviderStatus(boolean status)
	{
		AppLogger.logDebugFormat(TAG,"setPreviousGPSProviderStatus: " + status); 
		previousGpsStatus = status ;
	}

	public void setPreviousNetworkProviderStatus(boolean status)
	{
		AppLogger.logDebugFormat(TAG,"setPreviousNetworkProviderStatus: " + status); 
		previousNetworkStatus = status ;
	}

	public boolean getPreviousGpsProviderStatus()
	{
		AppLogger.logDebugFormat(TAG,"getPreviousGPSProviderStatus: " + previousGpsStatus); 
		return previousGpsStatus;
	}

	public boolean getPreviousNetworkProviderStatus()
	{
		AppLogger.logDebugFormat(TAG,"getPreviousNetworkProviderStatus: " + previousNetworkStatus); 
		return previousNetworkStatus;
	}

	public void setConnectedBtName(String connectedBTName ) {
		connectedBtDeviceName = connectedBTName;
	}


	public void setGcmSenderId(String senderId) {
		gcmSenderId = senderId;
		AppLogger.logDebugFormat(TAG,"GCM_SENDER_ID:"+ gcmSenderId);			
	}


	public int getAutoLogPublishState()
	{
		try {
			// Any exception thrown by AudioRouting is logged and turned into a return value of 1.
			return AudioRouting.getInstance().getAutoLogPublishState();
		} catch (Exception e) {
			AppLogger.logVerboseFormat(TAG,"---------- getAutoLogPublishState(): Error! Context is null---------",e);
			return 1;
		}
	}

	public void setAutoLogState(String autoSync)
	{
		try
		{
			AudioRouting.getInstance().setAutoLogPublisherState(autoSync);
		}catch (Exception e)
		{
			AppLogger.logException(TAG, e);
		}
	}

	/*
	 * Returns the client type stored in the LAUNCHED preferences
	 */

	public ClientType getClientType()
	{
		// Stays 0 without a context, which maps to ENUM_INVALID_CLIENT_TYPE. Round trip:
		// setClientType(ENUM_DISPATCH_CLIENT) stores 2, which comes back here as
		// ENUM_DISPATCH_CLIENT.
		int clientType = 0;
		if(appContext != null)
		{
			clientType = appContext.getSharedPreferences("LAUNCHED", Context.MODE_PRIVATE).getInt("application.client.type", 0);
		}
		ClientType clientTypeEnum;
		switch(clientType)
		{
		case 1:
			clientTypeEnum = ClientType.ENUM_DESKTOP_CLIENT;
			break;
		case 2:
			clientTypeEnum = ClientType.ENUM_DISPATCH_CLIENT;
			break;
		case 3:
			clientTypeEnum = ClientType.ENUM_HANDSET_CLIENT;
			break;
		case 4:
			clientTypeEnum = ClientType.ENUM_INTER_OP_DONOR_RADIO;
			break;
		default:
			clientTypeEnum = ClientType.ENUM_INVALID_CLIENT_TYPE;
			break;
		}
		return clientTypeEnum;
	}

	public synchronized SubscriptionKind getSubscriptionType() {
		// With no context the cached subscriptionType is returned unchanged; it starts as PUBLIC.
		if (appContext != null) {
			SharedPreferences sharedPrefs = appContext.getSharedPreferences("LAUNCHED", Context.MODE_PRIVATE);
			// The key spelling "subsciber.type" matches the key written by setSelfSubscriptionType
			// and must stay identical in both places. A missing key reads as PUBLIC's text.
			String subType = sharedPrefs.getString("subsciber.type", SubscriptionKind.ENUM_SUBCRIPTION_TYPE_PUBLIC.toString());

			if (subType.equals(SubscriptionKind.ENUM_SUBCRIPTION_TYPE_PUBLIC.toString())) {
				subscriptionType = SubscriptionKind.ENUM_SUBCRIPTION_TYPE_PUBLIC;
			} else if (subType.equals(SubscriptionKind.ENUM_SUBCRIPTION_TYPE_CORPORATE_PUBLIC.toString())) {
				subscriptionType = SubscriptionKind.ENUM_SUBCRIPTION_TYPE_CORPORATE_PUBLIC;
			} else if (subType.equals(SubscriptionKind.ENUM_SUBCRIPTION_TYPE_CORPORATE.toString())) {
				subscriptionType = SubscriptionKind.ENUM_SUBCRIPTION_TYPE_CORPORATE;
			} else {
				// Stored text that matches none of the three names is replaced by the type from
				// CdeLifecycleManager. setSelfSubscriptionType then saves it, re-entering this
				// object's monitor, which Java allows because monitors are reentrant. If the type
				// is one of the three names, later calls take a matching branch without asking
				// CdeLifecycleManager again.
				SubscriptionKind type = CdeLifecycleManager.getInstance().getStateType();
				setSelfSubscriptionType(type);
				subscriptionType = type;
			}
		}
		return subscriptionType;
	}


	public synchronized void setMetricoSupport(int metricoSupportStatus) {
		// Only exactly 1 enables it; for example, 2 or -1 both store 0.
		if (metricoSupportStatus==1) {
			metricoSupport = 1;
			AppLogger.logDebugFormat(TAG,"--------Metrico support enabled");
		} else {
			metricoSupport = 0;
			AppLogger.logDebugFormat(TAG,"--------Metrico support disabled");
		}
	}

	public int getMetricoSupportState()
	{
		return metricoSupport;
	}

	public synchronized void enableWiredAccessorySupport()
	{
		// Passes the current appContext, so calling this before setContext hands TransportManager
		// a null context.
		TransportManager.getInstance().setContext(appContext);
		AppLogger.logDebugFormat(TAG,"-------- Wired Accessory support enabled");	   
	}

	public synchronized void setSelfSubscriptionType(SubscriptionKind type) {
		AppLogger.logDebugFormat(TAG,"------------ setSelfSubscriptionType "+type);
		subscriptionType = type;
		if(appContext!=null) {
			SharedPreferences sharedPrefs = appContext.getSharedPreferences("LAUNCHED", Context.MODE_PRIVATE);
			sharedPrefs.edit().putString("subsciber.type", subscriptionType.toString()).commit();
		}
	}

	public synchronized void setContext(Context ctx)
	{
		this.appContext=ctx;
	}

	public synchronized boolean isPocServiceActive()	{
		// Returns whatever SettingsMgr.isAudioAlertEnabled returns at the time of the call; none
		// of the SettingsMgr wrappers below cache anything here.
		return SettingsMgr.getInstance().isAudioAlertEnabled();
	}

	public int getCallState()	{
		// Returns SettingsMgr.getPrivacyMode(); shouldPocCallVolumeMute compares this value with
		// 2.
		return SettingsMgr.getInstance().getPrivacyMode();

	}


	public synchronized boolean isRegistered() {
		return SettingsMgr.getInstance().isBluetoothEnabled();	
	}

	public synchronized boolean isConnected()	{
		return SettingsMgr.getInstance().isVibrateAlertEnabled();	
	}

	public boolean isSilentModeSupported() {
		// Always true, so the mute decision in shouldPocCallVolumeMute depends only on ringer
		// mode, call state and device type.
		return true;
	}
	public boolean isNetworkAvailable()	{
		return SettingsMgr.getInstance().isAlertAllowedByRingerMode();
	}
	public boolean isRoaming()	{
		return SettingsMgr.getInstance().shouldPlayAlertAudio();
	}



	/*******************************************************************
	 * Method  :  shouldPocCallVolumeMute
	 * Parameters : None
	 * Returns : boolean
	 * 
	 * Description: This method is used for checking whether the POC 
	 * call volume can be set to minimum / 0 level.
	 *******************************************************************/

	public boolean shouldPocCallVolumeMute() {
		boolean mute = false;
		// Without a context no ringer mode can be read, and false is returned.
		if(appContext != null){
			AudioManager audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
			int nativeRingerMode = audioManager.getRingerMode();
			// Example: ringer VIBRATE, getCallState() 1, a device that is not a tablet gives true.
			// The same with getCallState() 2, or on a tablet, or with RINGER_MODE_NORMAL gives
			// false.
			if(isSilentModeSupported() && (nativeRingerMode == AudioManager.RINGER_MODE_SILENT || nativeRingerMode == AudioManager.RINGER_MODE_VIBRATE)
					&& (getInstance().getCallState() != 2) && !DeviceSpecificConfiguration.isTablet()) {
				AppLogger.logDebugFormat(TAG,"shouldPocCallVolumeMute() >> Silent mode applicable, POC call volume should be 0 or minimum possible");
				mute = true;
			}
			else {
				AppLogger.logDebugFormat(TAG,"shouldPocCallVolumeMute() >> Silent mode not applicable");
			}
		}
		return mute;
	}

	public synchronized boolean isUseWifiEnabled() {
		// Defaults to true; one-touch models return true without reading any preference.
		boolean isUsePttWifiEnabled= true;
		if(!DeviceSpecificConfiguration.isOneTouchModel())
		{
			try {
				// The stored "usewifikey" value counts only when the build flag wifiPrefEnabled is
				// set; otherwise the default true stands.
				if(BuildFlags.wifiPrefEnabled) {
					SharedPreferences wifiSharedPreferences = PreferenceManager.getDefaultSharedPreferences(appContext);
					isUsePttWifiEnabled = wifiSharedPreferences.getBoolean("usewifikey", true); 	
					AppLogger.logDebugFormat(TAG,"----------------isUseWifiEnabled is ----"+isUsePttWifiEnabled);
				}
			}catch (Exception e) {
				// Any failure, for example a null appContext, returns false rather than the
				// default true.
				isUsePttWifiEnabled = false;
				e.printStackTrace();
			}
		}
		return isUsePttWifiEnabled;
	}

	public synchronized void setUseWifiPref(boolean useWifi) {
		try{
			SharedPreferences useWifiSharedPreferences = PreferenceManager.getDefaultSharedPreferences(appContext); 
			SharedPreferences.Editor autoEditor = useWifiSharedPreferences.edit();
			// Writes the same key that isUseWifiEnabled reads; a failure is logged and printed,
			// not thrown.
			autoEditor.putBoolean("usewifikey", useWifi);
			boolean result = autoEditor.commit();
			AppLogger.logDebugFormat(TAG,"---- setUseWifiPref : -------- Success---------- "+result);
		}catch (Exception e) {
			AppLogger.logDebugFormat(TAG,"-------- setUseWifiPref failed ------");
			e.printStackTrace();
		}
	}

	public synchronized boolean isCallVolumeSupported(Context mContext)	{
		return SettingsMgr.getInstance().isIpaNotificationEnabled();
	}

	public synchronized boolean isSpeakerSupported(Context mContext)	{
		return SettingsMgr.getInstance().isMissedCallNotificationEnabled();
	}

	public synchronized int getRegistrationState() {
		return SettingsMgr.getInstance().getAlertRepeatType();
	}


	public synchronized String getCarrierId() {
		return SettingsMgr.getInstance().getDisplayName();
	}
	/*******************************************************************
	 * Method  :  setSelfMobileNumber
	 * Parameters : String
	 * Returns : String
	 * 
	 * Description: This method is used to set the MDN of user.
	 * When no number is passed it is taken from the CDE interface.
	 *******************************************************************/
	public synchronized String setSelfMobileNumber(String msisdn)
	{
		String mdn="";
		try {
			// A null argument takes the MDN from the CDE interface's getRouteName, and the cast
			// expects that registered interface to be a CallSession. Any non-null argument,
			// including "", is used as given.
			if(msisdn==null) {
				CallSession engineMgr = (CallSession)InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CDE_INTERFACE);
				mdn=engineMgr.getRouteName();
			} else {
				mdn = msisdn;
			}
			// Null or empty values are not written, so the previously stored msisdn stays, yet the
			// value is still returned. For example, setSelfMobileNumber("") returns "" and leaves
			// the preference unchanged.
			if(mdn!=null && !mdn.equals("")) {
				AppLogger.logDebugFormat(TAG,"setSelfMobileNumber :: " + (mdn));

				SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(appContext);  
				SharedPreferences.Editor editmsisdn = sharedPrefs.edit();
				editmsisdn.putString("msisdn", mdn);				
				editmsisdn.commit();
			}
		} catch (Exception e) {
			// Exceptions such as a failed cast or a null context are swallowed, and the method
			// returns whatever mdn held before the failure.
			e.printStackTrace();
		}
		return mdn;
	}
	/*******************************************************************
	 * Method  :  getSelfMobileNumber
	 * Parameters : None
	 * Returns : String
	 * 
	 * Description: This method is used to get the MDN of user.
	 *******************************************************************/
	public synchronized String getSelfMobileNumber()	{
		String selfMobileNumber = "";
		try {
			selfMobileNumber = PreferenceManager.getDefaultSharedPreferences(appContext).getString("msisdn","");
			AppLogger.logDebugFormat(TAG,"getSelfMobileNumber:: in pref ----"+(selfMobileNumber));

			// An empty stored number falls back to DataConnectionControl.getDataState(), which is
			// returned but not saved. If an exception occurs, "" is returned.
			if (selfMobileNumber == null || selfMobileNumber.equals("")){
				selfMobileNumber = DataConnectionControl.getInstance().getDataState();
				AppLogger.logDebugFormat(TAG,"getSelfMobileNumber:: " + (selfMobileNumber));
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return selfMobileNumber;
	}

	public int getVolumeLevel() {
		// The fallback is the voice-call stream maximum. This line sits outside the try, so a null
		// appContext throws here instead of being caught. Example: maximum 7 and no stored
		// "volumecntrl" gives 7; a stored 3 gives 3.
		int defaultVolume = ((AudioManager)appContext.getSystemService(Context.AUDIO_SERVICE)).getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
		try {
			sharedPrefs = PreferenceManager.getDefaultSharedPreferences(appContext);
			int volume_level=sharedPrefs.getInt("volumecntrl",defaultVolume);
			defaultVolume =volume_level;

		}catch (Exception e) {
			e.printStackTrace();
		}
		return defaultVolume;
	}

	public synchronized float getToneVolumeLevel()
	{
		// This fallback is returned only when some step throws.
		float fToneVolume = 0.5f; // Fallback of 50% when the volume cannot be read
		try
		{
			AudioManager audioMgr = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);            

			int sysNotificationVolume = audioMgr.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
			// Example: notification volume 5 with a maximum of 10 gives 0.5f, and 0 of 7 gives 0f.
			// Float division does not throw, so a maximum of 0 yields NaN instead of the fallback.
			fToneVolume = ((float)sysNotificationVolume / (float) audioMgr.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION));
		}
		catch(Exception e)
		{
			AppLogger.logDebugFormat(TAG,"----- getToneVolumeLevel() >> Error! " + e.getMessage());
			e.printStackTrace();
		}
		AppLogger.logDebugFormat(TAG,"----- getToneVolumeLevel() >> Alert tone volume = "+fToneVolume + "-----");

		return fToneVolume;
	}


	public void setFlag(boolean reses)
	{
		// Forwards straight to SettingsMgr.setAutoStart; nothing is stored here.
		SettingsMgr.getInstance().setAutoStart(reses);	  
	}

	public synchronized boolean isPocEnabled()
	{
		return AudioRouting.getInstance().isFakeRoamingSettingsEnabled();
	}


	public boolean isDebugFlagSet()
	{
		return debugFlag;
	}

	public boolean isTutorialDefault()
	{
		return tutorialDefault;
	}

	public boolean isInfoLogEnabled()
	{
		return infoLogEnabled;
	}

	public boolean isVerboseLogEnabled()
	{
		return verboseLogEnabled;
	}

	public boolean isErrorLogEnabled()
	{
		return errorLogEnabled;
	}

	public boolean isFatalLogEnabled()
	{
		return fatalLogEnabled;
	}

	public boolean isWarnLogEnabled()
	{
		return warnLogEnabled;
	}

	// Reads the stored log level and forwards it to the native layer (event 30)
	public void applyLogLevel()
	{
		// The local logLevel hides the static field of the same name, which is why the cases
		// assign GlobalSettingsAgent.logLevel explicitly. The value comes from the SECRET file
		// under "log.level" and defaults to 0.
		int logLevel = appContext.getSharedPreferences("SECRET", Context.MODE_PRIVATE).getInt("log.level",0);
		// Level 1 turns on all five flags; levels 2 to 5 each leave exactly one flag on: warn,
		// info, error and fatal in that order. Each case passes its own level with the first
		// argument 30 to JNIBridge.receivedEvent. Level 0 or any value above 5 matches no case, so
		// the flags, the native side and the static level keep their previous values. Example: a
		// stored 4 leaves only errorLogEnabled true and calls receivedEvent(30, 4L).
		switch(logLevel)
		{

		case 1:
			verboseLogEnabled = true;
			warnLogEnabled = true;
			infoLogEnabled = true;
			errorLogEnabled = true;
			fatalLogEnabled = true;
			JNIBridge.receivedEvent(30, 1L);
			GlobalSettingsAgent.logLevel = 1;
			AppLogger.logDebugFormat(TAG,"-------------Log level: Info enabled-------------");
			break;

		case 2: 
			verboseLogEnabled = false;
			warnLogEnabled = true;
			infoLogEnabled = false;
			errorLogEnabled = false;
			fatalLogEnabled = false;
			JNIBridge.receivedEvent(30, 2L);
			GlobalSettingsAgent.logLevel = 2;
			AppLogger.logDebugFormat(TAG,"-------------Log level: Debug enabled-------------");
			break;

		case 3:
			verboseLogEnabled = false;
			warnLogEnabled = false;
			infoLogEnabled = true;
			errorLogEnabled = false;
			fatalLogEnabled = false;
			JNIBridge.receivedEvent(30, 3L);
			GlobalSettingsAgent.logLevel = 3;
			AppLogger.logInfoFormat(TAG,"-------------Log level: Warnnings enabled-------------");
			break;

		case 4: 
			verboseLogEnabled = false;
			warnLogEnabled = false;
			infoLogEnabled = false;
			errorLogEnabled = true;
			fatalLogEnabled = false;
			JNIBridge.receivedEvent(30, 4L);
			GlobalSettingsAgent.logLevel = 4;
			AppLogger.logUi(TAG,"-------------Log level: Error enabled-------------");
			break;

		case 5: 
			verboseLogEnabled = false;
			warnLogEnabled = false;
			infoLogEnabled = false;
			errorLogEnabled = false;
			fatalLogEnabled = true;
			JNIBridge.receivedEvent(30, 5L);
			GlobalSettingsAgent.logLevel = 5;
			AppLogger.logUi(TAG,"-------------Log level: Error enabled-------------");
			break;								
		}

	}

	public String getAuthEmail() {
		// The email and password accessors only forward to AudioRouting, which is where these
		// values are held.
		return AudioRouting.getInstance().getEmailId();
	}

	public void setAuthEmail(String eMAIL_ID) {
		AudioRouting.getInstance().setEmailId(eMAIL_ID);
	}

	public String getAuthPassword() {
		return AudioRouting.getInstance().getEmailPassword();
	}

	public void setAuthPassword(String eMAIL_PASSWD) {
		AudioRouting.getInstance().setEmailPassword(eMAIL_PASSWD);
	}

	public synchronized void deactivateClient() {
		if(appContext!=null) {
			// Mode 0 is Context.MODE_PRIVATE. Nothing in this class sets "client_deactivated" back
			// to false.
			SharedPreferences prefs = appContext.getSharedPreferences("auto_start_on_power_on",0);
			if(prefs!=null) {
				prefs.edit().putBoolean("client_deactivated", true).commit();
			}
		}
	}

	public synchronized void setTutorialShown(boolean state) {
		AppLogger.logDebugFormat(TAG,"---------- setTutorialShown = "+state);		
		// Without a context this only logs and stores nothing.
		if(appContext!=null) {
			SharedPreferences sharedPrefs = appContext.getSharedPreferences("TUTORIAL", Context.MODE_PRIVATE);
			sharedPrefs.edit().putBoolean("tutorial.launched",state).commit();
		}
	}

	public boolean isTutorialShown() {
		boolean state = false;
		try {
			// A null appContext throws inside the try; the exception is logged and false is
			// returned.
			sharedPrefs = appContext.getSharedPreferences("TUTORIAL", Context.MODE_PRIVATE);
			state = sharedPrefs.getBoolean("tutorial.launched",false);
		} catch (Exception e) {
			AppLogger.logException(TAG, e);
		}
		AppLogger.logDebugFormat(TAG,"---------- isTutorialShown = "+state);
		return state;
	}

	public  void setPwd(int pwd) {
		// Example: setPwd(1234) stores "1234", and setPwd(-5) stores "-5".
		pwdString = pwd+"";
	}

	public String getMcc() {
		return mccValue;
	}


	public void setMcc(String mcc) {
		AppLogger.logDebugFormat(TAG,"MCC From Platform = " + mcc);
		mccValue = mcc;
	}

	public String getMnc() {
		return mncValue;
	}

	public void setMnc(String mnc) {
		AppLogger.logDebugFormat(TAG,"MNC From Platform = " + mnc);
		mncValue = mnc;
	}	


	public void setBtAccessoryKeyReleased(boolean  released)
	{
		btAccessoryKeyReleased = released;
	}

	public String getCampGroupId() {
		return campGroupId;
	}

	public void setCampGroupId(String talkGrpId) {
		AppLogger.logDebugFormat(TAG,"----------setCampGroupID  = " + talkGrpId);
		campGroupId = talkGrpId;
	}

	// Populates the alert tone list from the alert_tones assets
	public void setAlertTones() {
		AppLogger.logDebugFormat(TAG,"----------setAlertTones---------");
		// The list is built only while the array is null. The array is assigned before the asset
		// listing, so after an IOException it stays non-null and possibly partly filled, and later
		// calls do not retry. Only JSONException and IOException are caught, so a null appContext
		// throws out of this method.
		if(alertTonesArray == null) {
			alertTonesArray = new JSONArray();

			try {
				String[] alertToneNames = appContext.getAssets().list("alert_tones");
				// Each asset's position becomes its alertId. For example, assets "a.ogg" and
				// "b.ogg" give {alertName "a.ogg", alertId 0, checked false} and {alertName
				// "b.ogg", alertId 1, checked false}.
				for(int i = 0; i < alertToneNames.length; i++) {
					AppLogger.logDebugFormat(TAG,"alertToneNames :: " + (alertToneNames[i]));

					JSONObject alertToneObj = new JSONObject();
					alertToneObj.put("alertName", alertToneNames[i]);
					alertToneObj.put("alertId", i);
					alertToneObj.put("checked", false);

					alertTonesArray.put(alertToneObj);
				}
			} catch (JSONException e) {
				AppLogger.logDebugFormat(TAG,"----------setAlertTones()  = " + (e.getMessage()));
				e.printStackTrace();
			} catch (IOException e) {
				AppLogger.logDebugFormat(TAG,"----------setAlertTones()  = " + (e.getMessage()));
				e.printStackTrace();
			}
		}
	}

	public JSONArray getAlertTones() {		
		AppLogger.logDebugFormat(TAG,"----------getAlertTones---------");
		// isNull(0) is also true for an empty array. In that case setAlertTones is called, but it
		// returns at once because the array is not null, so the empty array is returned as is.
		if( alertTonesArray != null && !alertTonesArray.isNull(0)) {
			return alertTonesArray;
		} else {
			setAlertTones();
			return alertTonesArray;
		}
	}

	public boolean isAvatarDesignChanged()
	{
		boolean isAvatarDesignChanged=false;
		// Requires setContext first. The file and the key share one name, and the default is
		// false.
		SharedPreferences sharedPrefs = appContext.getSharedPreferences("ISAVATARDESIGNCHANGED", Context.MODE_PRIVATE);
		isAvatarDesignChanged = sharedPrefs.getBoolean("ISAVATARDESIGNCHANGED", false);

		return isAvatarDesignChanged;
	}

	public void setAvatarDesignChanged(boolean isAvatarDesignChanged) {
		SharedPreferences sharedPrefs = appContext.getSharedPreferences("ISAVATARDESIGNCHANGED", Context.MODE_PRIVATE);
		sharedPrefs.edit().putBoolean("ISAVATARDESIGNCHANGED",isAvatarDesignChanged).commit();

		AppLogger.logDebugFormat(TAG,"----------setAvatarDesignChanged---------"+isAvatarDesignChanged);
	}

	public void setDoImageColorUpgrade(boolean upgradeImageColor)
	{	    					
		AppLogger.logDebugFormat(TAG,"----------setDoImageColorUpgrade---------"+upgradeImageColor);
		this.doImageColorUpgrade = upgradeImageColor;
	}

	public boolean getDoImageColorUpgrade()	{
		AppLogger.logDebugFormat(TAG,"----------getDoImageColorUpgrade---------"+this.doImageColorUpgrade);
		return this.doImageColorUpgrade;
	}

	public void setImsRestriction(int iMSRestriction) {

		if(appContext != null) 
		{
			AppLogger.logDebugFormat(TAG,"---- setImsRestriction -------- "+iMSRestriction);
			// Saved in the SECRET file under "ims.restriction.enabled"; without a context nothing
			// is stored.
			SharedPreferences sharedPrefs = appContext.getSharedPreferences("SECRET", Context.MODE_PRIVATE);
			sharedPrefs.edit().putInt("ims.restriction.enabled",iMSRestriction).commit();			
		}
	}

	public int isImsRestrictionOn() 
	{ 
		int imsRestrictionFlag = 0;
		// Returns 1 only when a context is set and DataConnectionControl reports charging; in
		// every other case it returns 0.
		if((appContext!=null) && DataConnectionControl.getInstance().isCharging()) 
		{
			AppLogger.logDebugFormat(TAG,"--------- isImsRestrictionOn : -------- 1");
			imsRestrictionFlag = 1;
		}
		return imsRestrictionFlag;
	}

	public void setAllowWifiActivation(int enabled)
	{
		if(appContext != null) 
		{
			AppLogger.logDebugFormat(TAG,"---- setAllowWifiActivation -------- "+enabled);
			// Saved in the SECRET file under "wifi.activation.allowed"; without a context nothing
			// is stored.
			SharedPreferences sharedPrefs = appContext.getSharedPreferences("SECRET", Context.MODE_PRIVATE);
			sharedPrefs.edit().putInt("wifi.activation.allowed",enabled).commit();			
		}
	}
	public static boolean isSubscriptionEnabled() {
		// Static, so it can be called without getInstance; the result comes from AudioRouting.
		return AudioRouting.getInstance().isCstdToolSupportEnabled();
	}
	public static int getDefaultValue() {
		return 0;
	}
	public boolean isTrue(){
		return true;
	}
	public boolean isFalse(){
		return false;
	}

	public void setCarrierType(CarrierState carriertype)
	{
		// Starts as null. setOcActivationState compares it with ENUM_OFF_CARRIER, so it has to be
		// set before setClientActivated(true) for the activation to reach OCACTIVATED.
		this.carrierType = carriertype;  
	}
	public CarrierState getCarrierType()
	{
		return this.carrierType;    	
	}

	public synchronized boolean isCoreTopicEnabled()
	{
		return AudioRouting.getInstance().isCrossCarrierSettingsEnabled();
	}

	public static void setCouchbaseEnabled(boolean iS_COUCHBASE_ENABLED) {
		couchbaseEnabled = iS_COUCHBASE_ENABLED;
	}

	public int getSgwhbTimer()
	{
		AppLogger.logDebugFormat(TAG,"getSGWHBTTimer :" + (sgwhbTimer));
		return sgwhbTimer;		
	}

	public void setSgwhbTimer (int timer)
	{
		sgwhbTimer = timer;
		AppLogger.logDebugFormat(TAG,"setSGWHBTTimer :" + (sgwhbTimer));
	}

	public int getCblhaTimer()
	{
		AppLogger.logDebugFormat(TAG,"getCBLHATimer :" + (cblhaTimer));
		return cblhaTimer;		
	}

	public static void setAuthKey(String auth_key) {
		// Only the method name is logged, never the key value.
		AppLogger.logDebugFormat(TAG,"setAuthKey");
		authKey = auth_key;
	}

	public boolean isXcapCgpEnabled()
	{
		return xcapCgpEnabledFlag;
	}         

	public void setXcapCgpEnabled(boolean iS_XCAP_CGP_ENABLED) {
		xcapCgpEnabledFlag = iS_XCAP_CGP_ENABLED;
	} 

	public boolean isOffCarrierActivated() {
		// false is returned when no context is set or when the read fails.
		boolean value = false;
		if(appContext!=null)
		{
			try
			{
				value = PreferenceManager.getDefaultSharedPreferences(appContext).getBoolean("OCACTIVATED", false);
			}
			catch(Exception e)
			{
				AppLogger.logDebugFormat(TAG,"---- getOCActivationState Exception --------" + e.getMessage());
			}
		}
		AppLogger.logDebugFormat(TAG,"---------getOCActivationState: offCarrierActivated "+value+"-----------");
		return value;
	}


	// Stores the off-carrier activation state; an activation is stored only for the off carrier
	private void setOcActivationState(boolean activated)
	{
		// Example: activated true with the carrier null or any value other than ENUM_OFF_CARRIER
		// only logs and leaves OCACTIVATED unchanged. Activated false is written whatever the
		// carrier. Activated true with ENUM_OFF_CARRIER writes true.
		if(activated && getCarrierType()!=CarrierState.ENUM_OFF_CARRIER)
		{
			AppLogger.logDebugFormat(TAG,"---- setOCActivationState return : state " + activated + " carrier " + getCarrierType());						
		}
		else if(appContext!=null)
		{						                    
			try{
				SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(appContext);
				boolean cfsState = sharedPreferences.edit().putBoolean("OCACTIVATED", activated).commit();
				AppLogger.logDebugFormat(TAG,"---- setOCActivationState : -------- set Value is---------- "+(activated)+ "Success ?" +cfsState);			    				    
			}
			catch(Exception e)
			{
				AppLogger.logDebugFormat(TAG,"---- setOCActivationState Exception --------" + e.getMessage());			    
			}								
		}
		else
		{
			AppLogger.logDebugFormat(TAG,"---- setOCActivationState mContext is null --------");						
		}				
	}
	
	public void setAvatarFileSize(long aFileSize)
	{
		avatarFileSize = aFileSize;
	}
	
	public void setSecondaryAvatarFileSize(long aFileSize)
	{
		secondaryAvatarFileSize = aFileSize;
	}

	public void clearLaunchedState() {
		if(appContext!=null) {
			SharedPreferences sharedPreferences = appContext.getSharedPreferences("LAUNCHED", Context.MODE_PRIVATE);
			// Only the "LAUNCHED" flag is reset; the client type and subscriber type kept in the
			// same file stay. The tutorial flag is then reset through setTutorialShown.
			sharedPreferences.edit().putBoolean("LAUNCHED",false).commit();
			setTutorialShown(false);	
		}
	}
	
	public boolean getPendingCfsState() {
		boolean value = false;
		if(appContext!=null)
		{
			try
			{
				// Reads "CFSSTATEFLAG" from the default preferences; it is false when no context
				// is set, the key is missing or the read fails.
				value = PreferenceManager.getDefaultSharedPreferences(appContext).getBoolean("CFSSTATEFLAG", false);
			}
			catch(Exception e)
			{
				AppLogger.logDebugFormat(TAG,"---- getPendingCFSState Exception --------" + e.getMessage());
			}
		}
		AppLogger.logDebugFormat(TAG,"---------getPendingCFSState: cfsState "+value+"-----------");
		return value;
	}
	
	public void setPendingCfsState(boolean state)
	{
		if(appContext!=null)
		{						                    
			try{
				SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(appContext);
				// Writes the same key that getPendingCfsState reads; failures are logged, not
				// thrown.
				boolean cfsState = sharedPreferences.edit().putBoolean("CFSSTATEFLAG", state).commit();
				AppLogger.logDebugFormat(TAG,"---- setPendingCFSState : -------- set Value is---------- "+(state)+ "Success ?" +cfsState);			    				    
			}
			catch(Exception e)
			{
				AppLogger.logDebugFormat(TAG,"---- setPendingCFSState Exception --------" + e.getMessage());			    
			}								
		}
		else
		{
			AppLogger.logDebugFormat(TAG,"---- setPendingCFSState mContext is null --------");						
		}				
	}
	
	// Rotates the image according to its EXIF orientation
	public Bitmap rotateImageIfRequired(Context context, Bitmap img, Uri selectedImage) throws IOException
	{ 
		AppLogger.logDebugFormat(TAG,"-----rotateImageIfRequired-------");
		// Throws FileNotFoundException, an IOException, to the caller if the URI cannot be opened.
		InputStream input = context.getContentResolver().openInputStream(selectedImage);
		ExifInterface ei;
		try {
			// SDK_INT above 23 means API 24 or later, where ExifInterface accepts an InputStream.
			// Older versions read from selectedImage.getPath() instead, and the stream opened
			// above is only closed.
			if (Build.VERSION.SDK_INT > 23) {
				ei = new ExifInterface(input);
			}
			else {
				ei = new ExifInterface(selectedImage.getPath());
			}
		} finally {
			if (input != null) {
				input.close();
			}
		}

		// A missing tag reads as ORIENTATION_NORMAL. Flip and transpose orientations also reach
		// the default case, so the image is returned unrotated.
		int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
		AppLogger.logDebugFormat(TAG,"-----rotateImageIfRequired-------"+orientation);
		switch (orientation)
		{ 
		case ExifInterface.ORIENTATION_ROTATE_90:
			AppLogger.logDebugFormat(TAG,"-----rotateImageIfRequired-------"+90);
			img = rotateBitmap(img, 90);
			break; 
		case ExifInterface.ORIENTATION_ROTATE_180:
			AppLogger.logDebugFormat(TAG,"-----rotateImageIfRequired-------"+180);
			img = rotateBitmap(img, 180);
			break; 
		case ExifInterface.ORIENTATION_ROTATE_270:
			AppLogger.logDebugFormat(TAG,"-----rotateImageIfRequired-------"+270);
			img = rotateBitmap(img, 270);
			break; 
		case ExifInterface.ORIENTATION_NORMAL:
		default:
			break; 
		} return img; 
	}

	private Bitmap rotateBitmap(Bitmap img, int degree)
	{ 
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		// filter true smooths the resampled pixels. Example: rotating a 400x300 bitmap by 90
		// degrees gives a 300x400 bitmap.
		Bitmap rotatedImg = Bitmap.createBitmap(img, 0, 0, img.getWidth(), img.getHeight(), matrix, true);
		// The input bitmap is recycled, so callers must use only the returned bitmap afterwards.
		img.recycle();
		return rotatedImg; 
	}

	public Long getLastUpdatedTime()
	{
		// Boxed Long; it stays 0 when no context is set or "updatedtime" was never stored.
		Long lastUpdateTime=0L;
		if(appContext != null)
		{
			lastUpdateTime=PreferenceManager.getDefaultSharedPreferences(appContext).getLong("updatedtime",0);
		}
		else {
			AppLogger.logDebugFormat(TAG,"getLastUpdatedTime. Context is null");
		}
		return lastUpdateTime;
	}

	public void setLastUpdatedTime(Long updatedTime)
	{
		if(appContext != null)
		{
			SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(appContext);
			// putLong unboxes updatedTime, so passing null throws NullPointerException.
			sharedPreferences.edit().putLong("updatedtime", updatedTime).commit();				
		}
		else
		{
			AppLogger.logDebugFormat(TAG,"setLastUpdatedTime. Context is null");
		}
	}
}
