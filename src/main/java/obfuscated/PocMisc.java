/*
 * Holds the app's shared runtime flags (call, tone, floor, SIM-swap, network and launch state) in
 * one lazily created instance and reads feature bits from the engine's token string. Most members
 * are plain getters and setters. setAlertTonePlayed, setDeviceOnGsmCall and notifyAvatarSelected
 * also push state to the web UI through JsBridge. setDeviceOnGsmCall is where the stored alertType
 * is used: when a GSM call ends with a tone still pending, it plays the matching tone and resets
 * alertType to 0. updateFeatureFlags copies selected token bits into GlobalSettingsAgent and
 * BuildFlags, and getActiveBearer maps the engine's media bearer to a text label.
 */
package obfuscated;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.kn.jni.IP_family_e;

public class PocMisc {

    private boolean deviceOnGsmCall;
    private boolean pttKeyPressed;       
    /**
     * Starts true, meaning no tone is waiting; false marks a tone that setDeviceOnGsmCall still
     * has to play once the GSM call ends.
     */
    private boolean alertTonePlayed;
    private static PocMisc instance;
    private boolean ackFlag;		
    private boolean activeCall;		
    private boolean debugMode;		
    public static boolean enabled = false;		
    public boolean ptxEnabled;                
    /**
     * Holds an AlertType getValue() for the pending tone. The constructor sets it to 0, and
     * setDeviceOnGsmCall sets it back to 0 after handling it.
     */
    public int alertType;                  
    private boolean appInitialized;                  
    public boolean stateFlag;                  
    private boolean sessionFlag;                  
    private boolean nwkFlag;
    private boolean hotSimSwapDetected;

    private boolean simSwapDetected;

    private boolean pendingFlag;                  
    private boolean readyFlag;                  
    private boolean alternateStateFlag;                  
    private boolean keyguardLockCheckEnabled;
    private boolean dataConnectSuppressed;


    private FloorStatus floorStatus;



    private UserRole userType;
    private boolean ptxAudioRecording;
    private boolean ptxAudioPreview;
    private CallState globalCallStatus;

    private boolean locationPublishedEnabled;
    private boolean lastFlag;			
    private boolean nwkRoamingStateEnabled;
    private String mobileApiString ;
    private boolean mobileApiRequested;
    private boolean moveToBackgroundPending;
    
    public void setLocationPublishedEnabled(boolean locationPublishedEnbled) {
    	AppLogger.logDebugFormat(TAG, "--------- setLocationPublishedEnbled : "+ locationPublishedEnbled);
    	this.locationPublishedEnabled = locationPublishedEnbled;
	}
    
    
    public boolean isPtxAudioRecordingStarted() {
    	AppLogger.logDebugFormat(TAG, "--------- isPtxAudioRecordingStarted : "+ ptxAudioRecording);
		return ptxAudioRecording;
	}

	public boolean isPtxAudioPreviewStarted() {
		AppLogger.logDebugFormat(TAG, "--------- isPtxAudioPreviewStarted : "+ ptxAudioPreview);
		return ptxAudioPreview;
	}

	public boolean isNwkFlag() {
    	return nwkFlag;
    }
    public void setNwkFlag(boolean value) {
    	nwkFlag = value;
    }
    
    
	public CallState getGlobalCallStatus(){
        return globalCallStatus;
    }
    
	public void setGlobalCallStatus(CallState mGlobalCallStatus){
        this.globalCallStatus = mGlobalCallStatus;
    }
	
	 public UserRole getUserType(){
	        return userType;
	    }
	 
    public void setSessionFlag(boolean value) {
    	
    	sessionFlag = value;	
    }
    
    public boolean isSessionFlag() {
    	return sessionFlag;
    }
    
    private static final String TAG = "nl.ixvoza.ptt.util.POCMisc";        

    /**
     * nwkFlag and lastFlag start true and the floor starts as taken. Fields not set here keep Java
     * defaults, so pttKeyPressed, activeCall, pendingFlag, readyFlag, the keyguard and suppression
     * flags, mobileApiRequested and moveToBackgroundPending start false.
     */
    private PocMisc() {
        deviceOnGsmCall = false;
        alertTonePlayed = true;
        ackFlag = false;

        debugMode = false;

        ptxEnabled = false;
        alertType = 0;
        appInitialized = false;
        stateFlag = false;
        sessionFlag = false;
        nwkFlag = true;
        floorStatus = FloorStatus.ENUM_FLOOR_TAKEN;

        userType = UserRole.ENUM_USER_NORMAL;
        ptxAudioRecording = false;
        ptxAudioPreview = false;
        globalCallStatus = CallState.ENUM_UNKNOWN;
        locationPublishedEnabled = false;
        lastFlag = true;
        nwkRoamingStateEnabled = false;
        hotSimSwapDetected = false;
        simSwapDetected = false;

        alternateStateFlag = false;
        mobileApiString = "";
        
    }
    
    /**
     * Long.toBinaryString gives the unsigned form with no leading zeros: 5 gives 101, and a
     * negative value gives all 64 bits, so -1 gives sixty-four ones.
     */
    public static String getBinaryFromDecimal(long value) {
        AppLogger.logDebugFormat(TAG, "------getBinaryFromDecimal----value:"+value);
    	String binaryString = Long.toBinaryString(value);
        AppLogger.logDebugFormat(TAG, "------getBinaryFromDecimal----binaryString:"+binaryString);
        return binaryString;
    }
    
    /**
     * The whole method is synchronized, so only one instance is ever built, on the first call.
     */
    public static synchronized PocMisc getInstance() {
        if (instance == null) {
            synchronized (PocMisc.class) {
                if (instance == null) {
                    instance = new PocMisc();
                }
            }
        }
        return instance;
    }
	    
    public void setHotSimSwapDetected(boolean b) {
    	AppLogger.logDebugFormat(TAG, "----------setHotSIMSwapDetected state is "+b);
    	hotSimSwapDetected = b;
 	}
        
    public boolean getHotSimSwapDetected() {
    	AppLogger.logDebugFormat(TAG, "----------getHotSIMSwapDetected  is "+hotSimSwapDetected);
        return hotSimSwapDetected;
    }
    public void setSimSwapDetected(boolean value) {
    	AppLogger.logDebugFormat(TAG, "setSIMSwapDetected :"+value);
    	simSwapDetected = value;
 	}
    public void setActiveCall(boolean call) {
    	activeCall = call;
    	// Each change of the PTT call state also clears GlobalSettingsAgent.callStateFlag,
    	// whatever the new value.
    	GlobalSettingsAgent.callStateFlag = false;
    	AppLogger.logDebugFormat(TAG, "-------- setActiveCall ------"+call);
	}
	public boolean getActiveCall() {
		AppLogger.logDebugFormat(TAG, "-------- getActiveCall ------"+activeCall);
		return activeCall;
	}
	
    public boolean isAlertTonePlayed() {
        return alertTonePlayed;
    }    
    public void setAlertTonePlayed(boolean isTonePlayed) {
        alertTonePlayed = isTonePlayed;
        // The web UI receives the same value, for example
        // javascript:PocAlert.setAlertTonePlayed(false).
        String uiCB = "javascript:PocAlert.setAlertTonePlayed(" + alertTonePlayed + ")";
        JsBridge.getInstance().callJsFunction(uiCB);
	}	    
    public boolean isDeviceOnGsmCall() {
    	return deviceOnGsmCall;
	}
    public void setDeviceOnGsmCall(boolean isCallActive) {

        deviceOnGsmCall = isCallActive;

        // Play the pending alert tone once the GSM call has ended
        if (deviceOnGsmCall == false && getInstance().getActiveCall() == false
                && isAlertTonePlayed() == false) {
            	AppLogger.logDebugFormat(TAG, "Play tone after GSM CALL start !!!");
            	try {
            		// The 700 ms pause blocks the calling thread before the tone starts.
            		Thread.sleep(700);
            	} catch (InterruptedException e) {
            		e.printStackTrace();
            	}
                // An instant personal alert plays the IPA tone and either missed-call type plays
                // the missed tone; any other stored value plays nothing, and alertType is reset to
                // 0 in every case.
                if(getInstance().getAlertType() == AlertType.ENUM_INSTANT_PERSONAL_ALERT.getValue())
                {
                    UIController.getInstance().playIPAAlertTone();
                }
                else if(getInstance().getAlertType() == AlertType.ENUM_CALL_ALERT_TYPE_MISSED.getValue() || getInstance().getAlertType() == AlertType.ENUM_MISSED_CALL_ALERT.getValue())
                {
                    UIController.getInstance().playMissedAlertTone();
                }
                
                
            	AppLogger.logDebugFormat(TAG, "Play tone after GSM CALL  END !!!");
                PocMisc.getInstance().setAlertType(0);
        }

        // The UI is told the new GSM state on every call, whether or not a tone was played.
        String uiCB = "javascript:PocAlert.setDeviceOnGsmCall(" + deviceOnGsmCall + ")";
        JsBridge.getInstance().callJsFunction(uiCB);
	}
	
    public boolean isPtxEnabled() {
    	return ptxEnabled;
	}
    public boolean isPttKeyPressed() {
		return pttKeyPressed;
	}
    public void setPttKeyPressed(boolean isPTTKeyPress) {
        pttKeyPressed = isPTTKeyPress;
	}
	public int getAlertType() {
	    return alertType;
	}    
	public void setAlertType(int alertType) {
	    this.alertType = alertType;
	}
	    
    public void setAppInit(boolean b) {
    	AppLogger.logDebugFormat(TAG, "----------setAppInit state is "+b);
    	appInitialized = b;
 	}
    
    public boolean isAppInit() {
    	AppLogger.logDebugFormat(TAG, "----------appInit state is "+appInitialized);
        return appInitialized;
    }
    public void setStateFlag(boolean state) {	    	
    	stateFlag = state;		
	}

	public boolean getStateFlag() {	    	
		return stateFlag;
	}

	/** Read by the PTT key receivers; nothing in this build turns the keyguard check on. */
	public boolean isKeyguardLockCheckEnabled() {
		return keyguardLockCheckEnabled;
	}

	/** Read by the data-connected event; nothing in this build suppresses it. */
	public boolean isDataConnectSuppressed() {
		return dataConnectSuppressed;
	}
	
	public void setPendingFlag(boolean value) {
	    pendingFlag = value;
	}
	
	public boolean isPendingFlag() {
	    return pendingFlag;
	}	
	public void setReadyFlag(boolean value) {
	    readyFlag = value;
	}
	
	public boolean isReadyFlag() {
	    return readyFlag;
	}
	
	
	/**
	 * Returns null for null input; BitmapFactory also returns null when the bytes cannot be
	 * decoded.
	 */
	public synchronized Bitmap decodeBitmap(byte[] data) {
	    if(data == null) {
	        return null;
	    } else {
	        return BitmapFactory.decodeByteArray(data, 0, data.length);
	    }
	}	
	public void notifyAvatarSelected(String key) {
	    // Escape the key so it cannot break out of the JavaScript string literal
	    String safeKey = key == null ? null : key.replace("\\", "\\\\").replace("'", "\\'");
	    String uiCB = "javascript: AppSettingsCB.cameraGalleryAvatarSelectionSuccessCB('"+safeKey + "')";
	    JsBridge.getInstance().callJsFunction(uiCB);

	}
	    
    public void setAlternateStateFlag(boolean state) {	    	
    	alternateStateFlag = state;		
	}
    
	public boolean getAlternateStateFlag() {	    	
		return alternateStateFlag;
	}
	public void setMobileApiString(String mobileAPIString) {		
		mobileApiString = mobileAPIString;
	}
	public String getMobileApiString() {
	    return mobileApiString;
	}    
	public void setMobileApiRequested(boolean requested) {
		mobileApiRequested = requested;
	}
	public boolean isLaunchedByMobileApi() {
	    return mobileApiRequested;
	}
	public void setMoveToBackgroundPending(boolean pending) {
		moveToBackgroundPending = pending;
	}
	public boolean isMoveToBackgroundPending() {
	    return moveToBackgroundPending;
	}
	
	
    /**
     * Reads the same bit as the DRX check in updateFeatureFlags, but only returns it and stores
     * nothing. The token needs at least 51 characters, because charAt(50) otherwise throws
     * StringIndexOutOfBoundsException and nothing here catches it.
     */
    public boolean isInstaDrxActiveFSEnabled() {
        CallSession pocEngineManager = (CallSession)InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CDE_INTERFACE);
        String featureBitFromCDE = pocEngineManager.getTokenValue();

		AppLogger.logDebugFormat(TAG, "------isInstaDrxActiveFSEnabled: getActiveFeatureSet-----"+featureBitFromCDE);
		
        // Feature bits are indexed from the right, so the string is reversed first
        String featureBitFromCDE1 = new StringBuilder(featureBitFromCDE).reverse().toString();

		AppLogger.logDebugFormat(TAG, "------isInstaDrxActiveFSEnabled: getActiveFeatureSet-----After reverse"+featureBitFromCDE1);

        boolean isDrxFeatureBitEnabled = false;
        if (featureBitFromCDE1 != null) {

            // After reversal, index i is the character i places from the right end of the token:
            // token 100 reverses to 001, so index 2 is its leading 1. Index 50 is therefore the
            // 51st character from the right.
            if (Character.toString(featureBitFromCDE1.charAt(50)).equals("1")) {
                AppLogger.logDebugFormat(TAG, "------isInstaDrxActiveFSEnabled: DRX Feature bit enabled ? ----- True");
                isDrxFeatureBitEnabled = true;
            } else {
            	AppLogger.logDebugFormat(TAG, "------isInstaDrxActiveFSEnabled: DRX Feature bit enabled ? ----- false");
            }        
        }
    	return isDrxFeatureBitEnabled;
    }

    
    
	/**
	 * Every flag is rewritten on each call and set false whenever its character is not 1, so
	 * values from an earlier token are always overwritten. Any character other than 1 counts as
	 * off. The token needs at least 51 characters because index 50 is read.
	 */
	public void updateFeatureFlags() {		
		CallSession pocEngineManager = (CallSession)InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CDE_INTERFACE);
		String featureBitFromCDE = pocEngineManager.getTokenValue();
		AppLogger.logDebugFormat(TAG, "------getActiveFeatureSet-----"+featureBitFromCDE);
		// Feature bits are indexed from the right, so the string is reversed first
		String featureBitFromCDE1 = new StringBuilder(featureBitFromCDE).reverse().toString();
		AppLogger.logDebugFormat(TAG, "------getActiveFeatureSet-----After reverse"+featureBitFromCDE1);
		if (featureBitFromCDE1 != null) {		    
			if (Character.toString(featureBitFromCDE1.charAt(28)).equals("1")) {
			    AppLogger.logDebugFormat(TAG, "------TGSc Feature bit is ----- True");
			    GlobalSettingsAgent.tgscEnabled = true; // TGSc Feature Bit	
			} else {
			    AppLogger.logDebugFormat(TAG, "------TGSc Feature bit is ----- False");
			    GlobalSettingsAgent.tgscEnabled = false;
			}
			if (Character.toString(featureBitFromCDE1.charAt(31)).equals("1")) {
			    AppLogger.logDebugFormat(TAG, "------Camp Group Feature bit is ----- True");
			    GlobalSettingsAgent.imsRestrictionFlag = true; // Camp Group Feature Bit

			} else {
			    AppLogger.logDebugFormat(TAG, "------Camp Group Feature bit is ----- false");
			    GlobalSettingsAgent.imsRestrictionFlag = false;
			}
			// The indexes are read out of numeric order, and each controls only its own flag,
			// except for the ordering between the blocks for indexes 28, 44 and 45.
			if (Character.toString(featureBitFromCDE1.charAt(5)).equals("1")) {
			    AppLogger.logDebugFormat(TAG, "------BGC Feature bit enabled ? ----- True");
			    GlobalSettingsAgent.broadcastGroupFeatureEnabled = true; // BGC Feature Bit
			} else {
			    AppLogger.logDebugFormat(TAG, "------BGC Feature bit enabled ? ----- false");
			    GlobalSettingsAgent.broadcastGroupFeatureEnabled = false;
			}
			if (Character.toString(featureBitFromCDE1.charAt(32)).equals("1")) {
			    AppLogger.logDebugFormat(TAG, "------Pre call CQI Feature bit enabled ? ----- True");
			    GlobalSettingsAgent.preCallCqiEnabled = true; // PRE CALL CQI Feature Bit
			} else {
			    AppLogger.logDebugFormat(TAG, "------Pre call CQI Feature bit enabled ? ----- false");
			    GlobalSettingsAgent.preCallCqiEnabled = false;
			}
            if (Character.toString(featureBitFromCDE1.charAt(14)).equals("1")) {
                AppLogger.logDebugFormat(TAG, "------PRESENCE_ROBUSTNESS_FEATURE Feature bit enabled ? ----- True");
                GlobalSettingsAgent.presenceRobustnessEnabled = true; // PRESENCE_ROBUSTNESS_FEATURE Feature Bit
            } else {
                AppLogger.logDebugFormat(TAG, "------PRESENCE_ROBUSTNESS_FEATURE Feature bit enabled ? ----- false");
                GlobalSettingsAgent.presenceRobustnessEnabled = false;
            }
            if (Character.toString(featureBitFromCDE1.charAt(37)).equals("1")) {
                AppLogger.logDebugFormat(TAG, "------PRESENCE_ROBUSTNESS_FEATURE Feature bit enabled ? ----- True");
                GlobalSettingsAgent.setCouchbaseEnabled(true);
            } else {
                AppLogger.logDebugFormat(TAG, "------PRESENCE_ROBUSTNESS_FEATURE Feature bit enabled ? ----- false");
                GlobalSettingsAgent.setCouchbaseEnabled(false);
            } 
            if(Character.toString(featureBitFromCDE1.charAt(27)).equals("1")) {
                AppLogger.logDebugFormat(TAG, "------FEATURE_LOCATION_PUBLISH Feature bit enabled ? ----- True");
                GlobalSettingsAgent.locationPublishFeatureEnabled = true; //FEATURE_LOCATION_PUBLISH Feature Bit
            } else {
                AppLogger.logDebugFormat(TAG, "------FEATURE_LOCATION_PUBLISH Feature bit enabled ? ----- false");
                GlobalSettingsAgent.locationPublishFeatureEnabled = false;
            }

            if (Character.toString(featureBitFromCDE1.charAt(45)).equals("1")) {
				AppLogger.logDebugFormat(TAG, "------XCAP COUCH Feature bit enabled ? ----- True");
				GlobalSettingsAgent.getInstance().setXcapCgpEnabled(true);
			} else {
				AppLogger.logDebugFormat(TAG, "------XCAP COUCH Feature bit enabled ? ----- false");
				GlobalSettingsAgent.getInstance().setXcapCgpEnabled(false);
			}

			// The XCAP flag from index 45 is stored before this block because the branch without
			// the radio client reads it back to set xcapCgpFallback.
			if (Character.toString(featureBitFromCDE1.charAt(44)).equals("1")) {
                AppLogger.logDebugFormat(TAG, "------Radio Client Feature bit enabled ? ----- True");
                BuildFlags.radioClientEnabled = true;
                // The radio client forces tgscEnabled on and overrides the value index 28 set
                // earlier, so this block has to stay after that one.
                GlobalSettingsAgent.tgscEnabled = true; // TGSc Feature Bit
                BuildFlags.xcapCgpFallback = false;
            } else {
                AppLogger.logDebugFormat(TAG, "------Radio Client Feature bit enabled ? ----- false");
                BuildFlags.radioClientEnabled = false;
                // Without the radio client, the fallback follows the XCAP flag just applied from
                // index 45.
                if (GlobalSettingsAgent.getInstance().isXcapCgpEnabled()) {
					BuildFlags.xcapCgpFallback = true;
				} else {
					BuildFlags.xcapCgpFallback = false;
				}
            }
            if (Character.toString(featureBitFromCDE1.charAt(50)).equals("1")) {
                AppLogger.logDebugFormat(TAG, "------DRX Feature bit enabled ? ----- True");
                GlobalSettingsAgent.getInstance().setDrxFeatureBitEnabled(true);
            } else {
                AppLogger.logDebugFormat(TAG, "------DRX Feature bit enabled ? ----- false");
                GlobalSettingsAgent.getInstance().setDrxFeatureBitEnabled(false);
            }
            if (Character.toString(featureBitFromCDE1.charAt(41)).equals("1")) {
                AppLogger.logDebugFormat(TAG, "------In call CQI feature bit enabled ? ----- True");
                GlobalSettingsAgent.inCallCqiEnabled = true;
            } else {
                AppLogger.logDebugFormat(TAG, "------In call CQI feature bit enabled ? ----- false");
                GlobalSettingsAgent.inCallCqiEnabled = false;
            }

		}
	}
    
    
	public void setFloorStatus(FloorStatus mGlobalFloorStatus){
        AppLogger.logDebugFormat(TAG, "-------- setFloorStatus ------"+mGlobalFloorStatus);  
	
		this.floorStatus = mGlobalFloorStatus;
    }
	public FloorStatus getFloorStatus() {
        AppLogger.logDebugFormat(TAG, "-------- getFloorStatus ------"+floorStatus);
		return floorStatus;
	}
	/**
	 * True for any default action other than ENUM_ACTION_OPEN_PTT; PttKeyFeatureUtils sends key
	 * updates to the UI only in that case.
	 */
	public boolean isPkaModeSet() {
		AppLogger.logDebugFormat(TAG, "isPKAModeSet() "+GlobalSettingsAgent.defaultActionType);
		return (GlobalSettingsAgent.defaultActionType != ActionType.ENUM_ACTION_OPEN_PTT); 
	}

	
	
	/**
	 * Returns wifi, cellular, others or invalid from the engine's media bearer. It returns null
	 * when the bearer matches none of these or when any step throws, since the exception is only
	 * logged and bType stays unset. Each call also invokes start() on the engine interface.
	 */
	public String getActiveBearer() {
		AppLogger.logDebugFormat(TAG, "getActiveBearer");
    	String bType = null;
    	try{
	    	CallSession manager = (CallSession)InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CDE_INTERFACE);
			NetworkBearer bearerType = manager.getMediaState();
			AppLogger.logDebugFormat(TAG, "getActiveBearer bearerType :"+bearerType);

			CouchbaseLiteManager couchBaseLiteManager = (CouchbaseLiteManager) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CBLITE_INTERFACE);

			IP_family_e ip_family_e = couchBaseLiteManager.getIpFamily();

			AppLogger.logDebugFormat(TAG, "getActiveBearer getIpFamily :"+ip_family_e);

			boolean ipV4FallbackSupported =  false;

			AppLogger.logDebugFormat(TAG, "getActiveBearer ipV4FallbackSupported :"+ipV4FallbackSupported);
			
			
			CallSession mgr = (CallSession)InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CDE_INTERFACE);
			mgr.start();

			AppLogger.logDebugFormat(TAG, "getActiveBearer getCarrier :"+GlobalSettingsAgent.getInstance().getCarrierType());

			
			int vvmStatus = GlobalSettingsAgent.getInstance().isImsRestrictionOn();
			
			
			if(vvmStatus == 1) {
			}
			
			
			// An off-carrier 3G bearer on the IPv4 family is reported as wifi; this test comes
			// first because a plain 3G bearer would otherwise give cellular.
			if(GlobalSettingsAgent.getInstance().getCarrierType() == CarrierState.ENUM_OFF_CARRIER && bearerType == NetworkBearer.ENUM_NETWORK_BEARER_3G && ip_family_e == IP_family_e.IPV4_CLASS) {
			    
				bType = "wifi";
			} else if(bearerType == NetworkBearer.ENUM_NETWORK_BEARER_3G) {
			    bType = "cellular";
			} else if(bearerType == NetworkBearer.ENUM_NETWORK_BEARER_WIFI) {
			    bType = "wifi";
			} else if(bearerType == NetworkBearer.ENUM_NETWORK_BEARER_OTHERS) {
			    bType = "others";
			}else if(bearerType == NetworkBearer.ENUM_NETWORK_BEARER_INVALID){
				bType = "invalid";
			}
    	}catch(Exception e){
    		AppLogger.logDebugFormat(TAG, "getActiveBearer Exception"+e.getMessage());
    	}
		AppLogger.logDebugFormat(TAG, "getActiveBearer bType :"+bType);
		return bType;
    }
    
    


	public boolean isNwkRoamingStateEnabled() {
		AppLogger.logDebugFormat(TAG, "isNwkRoamingStateEnabled="+nwkRoamingStateEnabled);
		return nwkRoamingStateEnabled;
	}
	public void setNwkRoamingState(boolean nwkRoamingStateEnabled) {
		AppLogger.logDebugFormat(TAG, "setNwkRoamingState :"+nwkRoamingStateEnabled);
		this.nwkRoamingStateEnabled = nwkRoamingStateEnabled;
		
	}

}
