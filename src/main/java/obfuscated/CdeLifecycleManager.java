package obfuscated;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.kn.jni.CdeApi;
import com.kn.jni.KN_AUTOLOGIN_STATE;
import com.kn.jni.KN_AVAILABILITY_STATUS;
import com.kn.jni.KN_ERROR;
import com.kn.jni.KN_FEATURE_SET_BITS;
import com.kn.jni.KN_SUBSCRIPTION_STATUS;
import com.kn.jni.SWIGTYPE_p_KN_AUTOLOGIN_STATE;
import com.kn.jni.SWIGTYPE_p_KN_SUBSCRIPTION_STATUS;
import com.kn.jni.SWIGTYPE_p__KN_ERROR;
import com.fenmezo.PocApplication;
import com.fenmezo.jni.JNIBridge;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This class implements the interface to {@link com.kn.jni.CdeApi}. The engine
 * events are received by this object as callback notifications, which are
 * propagated to the registered observer.
 * 
 * <br/>
 * This follows the singleton pattern. The intent is to have a single instance
 * of the controller class, which needs to be accessible across the application.
 */
public class CdeLifecycleManager implements CallSession
{
    private static String       logTag = "com.fenmezo.cde.CdeLifecycleManager";
    private static CdeLifecycleManager     instance               = null;

    private CallEventListener   engineObserver = null;
    private final CdeCallbackHandler  engineCallback = new CdeCallbackHandler();
    private final CdeVendorCallback vendorCallback = new CdeVendorCallback();
 
    /**
     * Sets the observer notified of engine results.
     */
    public void setAudioListener(CallEventListener engineObv) {
        this.engineObserver = engineObv;
    }
    
    /**
     * Message codes for the handler below. msg.obj must be a ConcurrentHashMap<String, String> for
     * the address-book codes and a group ID String for MSG_GROUP_UPDATE, or the cast throws on the
     * handler thread. MSG_RESERVED_102 has no case and falls to default.
     */
    final int MSG_GROUP_UPDATE = 101;
	final int MSG_RESERVED_102 = 102;
	final int MSG_ADDRESSBOOK_DELETE = 103;
	final int MSG_ADDRESSBOOK_ADD = 104;
	private HandlerThread handlerThread = null;
	private Handler handler;
	private final long timeoutMillis = 3000;
    final Lock lock    = new ReentrantLock();
    final Condition condition = lock.newCondition();
    private boolean awaitingSignal = false;
    // engine state code, reported by getPriority()
    private int engineState = 1;
        JSONObject configJson = null;
        
    /**
     * Builds the handler on the looper of handlerThread, so messages run one at a time in posting
     * order, off the thread that posted them. The thread must already be started, because
     * getLooper() returns null for a thread that is not alive.
     */
    private void initHandler(){
		Looper looper = handlerThread.getLooper();
		handler = new Handler(looper){
			@Override
            public void handleMessage(Message msg) {
				AppLogger.logDebugFormat(logTag, " --- mHandler --- msg.what :-" + msg.what);
				
				switch (msg.what) {
					case MSG_ADDRESSBOOK_ADD:{
                                            // Add
                                            AppLogger.logDebugFormat(logTag, "-----Entering ADDRESSBOOK_ADD-----");
                                            @SuppressWarnings("unchecked")
                                            ConcurrentHashMap<String, String> contactAddList = ((ConcurrentHashMap<String, String>)msg.obj);
                                            ContactSync.ContactSyncManager.getInstance().addOrDeleteContacts(contactAddList,false);
                                            AppLogger.logDebugFormat(logTag, "-----Exiting ADDRESSBOOK_ADD-----");
                                            break;
                                        }
					case MSG_ADDRESSBOOK_DELETE:{
                                            // Remove
                                            AppLogger.logDebugFormat(logTag, "-----Entering ADDRESSBOOK_DELETE-----");
                                            // The flag stays raised for the whole loop and is
                                            // lowered only after every key is handled. Only the
                                            // map keys are used and the values are ignored. An
                                            // empty map just toggles the flag.
                                            GlobalSettingsAgent.isDeletingContacts = true;
                                            @SuppressWarnings("unchecked")
                                            ConcurrentHashMap<String, String> contactDeleteList = ((ConcurrentHashMap<String, String>)msg.obj);
                                            for(String key : contactDeleteList.keySet()){
                                                ContactsManager.getInstance().removeFromCache(key);
                                                ContactSync.ContactSyncManager.getInstance().removeContact(key);
                                            }
                                            GlobalSettingsAgent.isDeletingContacts = false;
                                            AppLogger.logDebugFormat(logTag, "-----Exiting ADDRESSBOOK_DELETE-----");
                                            break;
					}
					case MSG_GROUP_UPDATE:{
                                            if (null != msg) {
                                                String groupID = (String)msg.obj;
                                                AppLogger.logDebugFormat(logTag, "-----KN_OnGroupMgmtInfoChangeCB() grpFetchthread Start-----"+groupID);
                                                // getGroupFromCde runs on the handler thread, so a
                                                // slow fetch delays any contact messages queued
                                                // behind it.
                                                GroupsManager newGroupMgr = (GroupsManager)InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_GROUPS_INTERFACE);
                                                Group group=newGroupMgr.getGroupFromCde(groupID);
                                                JSONArray grpDetails = JsonConverter.groupToJson(group);
                                                // engineObserver is used here without a null check,
                                                // so setAudioListener must have been called before a
                                                // group update is posted.
                                                engineObserver.onCodeWithList(101, grpDetails);
                                                AppLogger.logDebugFormat(logTag, "----- KN_OnGroupMgmtInfoChangeCB() grpFetchthread  End-----");
	                    }
	                    break;
					}
					default :
						break;
				}
			}
		};
	}
    /**
     * Constructor.
     */
    private CdeLifecycleManager()
    {
		// The thread is started before initHandler() reads its looper. The handler exists before
		// the engine callbacks are registered.
		handlerThread = new HandlerThread("group_update_thread");
		handlerThread.start();
		initHandler();
        CdeApi.setCallback(engineCallback);
        CdeApi.setVendorCallback(vendorCallback);
    }
    
    /**
     * Returns the singleton instance of the controller object.
     * 
     * @return the singleton instance of the controller object.
     */
    public static synchronized CdeLifecycleManager getInstance()
    {
        // Because the method is synchronized, the first call creates exactly one instance,
        // together with its handler thread and callback registration.
        if (instance == null) {
            instance = new CdeLifecycleManager();
        }
        return instance;
    }
    
    /**
     * Clears the pending feature-set flag, pushes the feature set, then activates the service. The
     * activation status code is only logged. The result is failure only when an exception is
     * thrown, which also sets engineState to 8.
     */
    @Override
    public ResultCode getStatusResult() {
        
        ResultCode errorCode = ResultCode.ENUM_SUCCESS;
        try {
        	GlobalSettingsAgent.getInstance().setPendingCfsState(false);
        	setClientFeatureSet();
            
            engineState = 17;
            SWIGTYPE_p__KN_ERROR error = CdeApi.new_KN_ERROR();
            CdeApi.KN_ActivateService(error);
            int statusCode = CdeApi.get_enum_KN_ERROR(error);
            AppLogger.logDebugFormat(logTag,"KN_ActivateService: " + statusCode);
            errorCode = ResultCode.ENUM_SUCCESS;
        }
        catch (Exception ex) {
            AppLogger.logException(logTag, ex);
            engineState = 8;
            errorCode = ResultCode.ENUM_FAILURE;
        }
        return errorCode;
    }
    
    /**
     * Builds the client feature bit mask and sends it as a binary string. Returns true only when
     * the engine reports KN_SUCCESS. Any exception is logged and yields false.
     */
    public boolean setClientFeatureSet()
    {
    	boolean result=false;
    	try {
    		Long ClientFeatureSetBit = (long) 0;
    		AppLogger.logDebugFormat(logTag, "--------KN_FEATURE_SET_BITS.FEATURE_PTX_TEXT.ordinal():"+KN_FEATURE_SET_BITS.FEATURE_PTX_TEXT.ordinal()+"----KN_FEATURE_SET_BITS.valueOf FEATURE_PTX_TEXT:"+KN_FEATURE_SET_BITS.FEATURE_SCAN_LIST_SUPPORT.swigValue());
    		// Shift binds tighter than |, so each term adds a single bit at position swigValue().
    		// Using 1L keeps positions 31 and up valid in the 64-bit mask.
    		ClientFeatureSetBit=ClientFeatureSetBit|1L<<KN_FEATURE_SET_BITS.FEATURE_PREDICTIVE_WAKEUP.swigValue()
    				|1L<<KN_FEATURE_SET_BITS.FEATURE_SUPERVISORY_OVERRIDE.swigValue()
    				|1L<<KN_FEATURE_SET_BITS.FEATURE_MISSED_CALL_ALERT.swigValue()
    				|1L<<KN_FEATURE_SET_BITS.FEATURE_XCAP_DIFF.swigValue()
    				|1L<<KN_FEATURE_SET_BITS.FEATURE_DECOUPLE_PRES_SUPPORT.swigValue() 
    				|1L<<KN_FEATURE_SET_BITS.FEATURE_SCAN_LIST_SUPPORT.swigValue() 
    				|1L<<KN_FEATURE_SET_BITS.FEATURE_BROADCAST_GROUP.swigValue()
    				|1L<<KN_FEATURE_SET_BITS.FEATURE_LOCATION_SUBSCRIPTION.swigValue()
    				|1L<<KN_FEATURE_SET_BITS.FEATURE_IN_CALL_CQI_SUPPORT.swigValue() 
    				|1L<<KN_FEATURE_SET_BITS.FEATURE_PRE_CALL_CQI_SUPPORT.swigValue()
    				|1L<<KN_FEATURE_SET_BITS.FEATURE_RADIO_CLIENT.swigValue()
    				|1L<<KN_FEATURE_SET_BITS.FEATURE_LOCATION_PUBLISH.swigValue();
    				
    		// Presence robustness is added for any phone type other than 0. InstaDRX is added only
    		// when the application reports DRX support.
    		if(DeviceSpecificConfiguration.getDevicePhoneType() != 0){
    			ClientFeatureSetBit=ClientFeatureSetBit|1L<<KN_FEATURE_SET_BITS.FEATURE_PRESENCE_ROBUSTNESS.swigValue();
    		}  

    		PocApplication ctx = (PocApplication) UIController.getInstance().getContext();    	
    		if(ctx.isDrxSupported())
    		{
    			ClientFeatureSetBit =  ClientFeatureSetBit|1L<<KN_FEATURE_SET_BITS.FEATURE_INSTADRX_SUPPORT.swigValue();
            }
            else
            {
            	AppLogger.logDebugFormat(logTag, "----- setClientBit : DRX library does not exist");
            }                
    		String fsbits=PocMisc.decimalToBinary(ClientFeatureSetBit);
    		int fsbitsize = fsbits.length();
    		int lMaxFsLen = KN_FEATURE_SET_BITS.KN_MAX_CLIENT_FS_LEN.swigValue();
    		// Left-pad with zeros to KN_MAX_CLIENT_FS_LEN. For example, "1011" with a maximum of 8
    		// becomes "00001011". A string already at or over the maximum is sent unchanged.
    		if(fsbitsize<lMaxFsLen){
    			for(int i=fsbitsize; i<lMaxFsLen; i++)
    			{
    				fsbits="0"+fsbits;
    			}
    		}                                                                 
    		SWIGTYPE_p__KN_ERROR error = CdeApi.new_KN_ERROR();
    		AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltCdeTag, "CALLED setClientFeatureSet");
    		AppLogger.logDebugFormat(logTag, "--Feature Bits : " + fsbits);
    		CdeApi.KN_SetClientFeatureSet(fsbits, error);
    		int statusCode = CdeApi.get_enum_KN_ERROR(error);
    		if( KN_ERROR.swigToEnum(statusCode) == KN_ERROR.KN_SUCCESS )
    		{
    			result=true;
    		}
    		AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginCdeTag, AppLogger.cdePltTag, "RETURNED setClientFeatureSet--> errorCode:" + statusCode);
    		AppLogger.logDebugFormat(logTag,"--KN_SetClientFeatureSet: " + statusCode);
    	} catch (Exception ex) {
    		AppLogger.logException(logTag, ex);
    	}
		
		return result;
	}

	/**
	 * Each call either resends the feature set or logs in, never both. A successful resend returns
	 * success without calling KN_Login. Every failure path ends with engineState 9 and
	 * ENUM_FAILURE.
	 */
	@Override
    public ResultCode getPendingResult() {

        ResultCode errorCode = ResultCode.ENUM_SUCCESS;
        try {
            engineState = 18;

            ApiManager droidApiManager = ApiManager.getInstance();
            boolean isInstaDrxActiveFS = PocMisc.getInstance().isDrxFeatureEnabled();
      		AppLogger.logDebugFormat(logTag,"appLogin isInstaDrxActiveFS=" + isInstaDrxActiveFS);
            AppLogger.logDebugFormat(logTag, "------------ appLogin() Current Version is "   +droidApiManager.getSignalLevel() + "and Stored Version is " + droidApiManager.getNetworkType());
            
            // Resend when getNetworkType() is below getSignalLevel(), or when a previous login
            // left the feature set pending.
            if(droidApiManager.getNetworkType() < droidApiManager.getSignalLevel() || GlobalSettingsAgent.getInstance().getPendingCfsState()) {	
            	AppLogger.logDebugFormat(logTag, "------------ appLogin() the New Version is Detected ------- Version is "   + droidApiManager.getSignalLevel());
            	if(setClientFeatureSet()) {
            		return ResultCode.ENUM_SUCCESS;
            	}
            }
            else if(((PocApplication) UIController.getInstance().getContext()).isDrxSupported() && !isInstaDrxActiveFS || !((PocApplication) UIController.getInstance().getContext()).isDrxSupported() && isInstaDrxActiveFS ) {
                // Reached when DRX support and the InstaDRX feature flag disagree. Because &&
                // binds tighter than ||, the test is an exclusive or. The request flag is cleared
                // again only if the resend fails.
                AppLogger.logDebugFormat(logTag,"appLogin setClientFeatureSet to update InstaDRX featurebit");
            	GlobalSettingsAgent.getInstance().setInstaDrxFsUpdateRequested(true);
            	if(setClientFeatureSet()) {
            		return ResultCode.ENUM_SUCCESS;
            	}
            	GlobalSettingsAgent.getInstance().setInstaDrxFsUpdateRequested(false);
            }else {
            	SWIGTYPE_p__KN_ERROR error = CdeApi.new_KN_ERROR();
            	AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltCdeTag, "CALLED appLogin");
            	CdeApi.KN_Login(error);
            	int statusCode = CdeApi.get_enum_KN_ERROR(error);
            	AppLogger.logDebugFormat(logTag,"KN_Login: " + statusCode);
            	AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginCdeTag, AppLogger.cdePltTag, "RETURNED appLogin--> errorCode:" + statusCode);
            	if(KN_ERROR.swigToEnum(statusCode) == KN_ERROR.KN_SUCCESS)
            	{
            		return ResultCode.ENUM_SUCCESS;
            	}else if(KN_ERROR.swigToEnum(statusCode) == KN_ERROR.KN_PUT_CLIENT_FS_PENDING) {
            		GlobalSettingsAgent.getInstance().setPendingCfsState(true);
            		engineState = 9;
	        		return ResultCode.ENUM_UPDATE_CLIENT_FS_PENDING;
            	}
            }
        }
        catch (Exception ex) {
            AppLogger.logException(logTag, ex);
        }
        engineState = 9;
        errorCode = ResultCode.ENUM_FAILURE;
        return errorCode;
    }

    @Override
    public ResultCode getErrorResult() {
        ResultCode errorCode = ResultCode.ENUM_SUCCESS;
        try {
            SWIGTYPE_p__KN_ERROR error = CdeApi.new_KN_ERROR();
            AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltCdeTag, "CALLED appShutdown");
            // The second argument is passed as null. Any non-success code maps to ENUM_FAILURE.
            CdeApi.KN_ShutdownEngine(error,null);
            int statusCode = CdeApi.get_enum_KN_ERROR(error);
            AppLogger.logDebugFormat(logTag, "KN_AppShutdown error Codr: " + statusCode);
            AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginCdeTag, AppLogger.cdePltTag, "RETURNED appShutdown--> errorCode:" + statusCode);
            if(KN_ERROR.swigToEnum(statusCode) == KN_ERROR.KN_SUCCESS)
            {
                errorCode = ResultCode.ENUM_SUCCESS;
            }
            else
            {
                errorCode = ResultCode.ENUM_FAILURE;

            }
        } 
        catch (Exception ex) {
            AppLogger.logException(logTag, ex);
            errorCode = ResultCode.ENUM_FAILURE;
        }
        return errorCode;
    }
   
    /**
     * Reports the auto-login state to the observer. With no observer set, it returns ENUM_FAILURE
     * in both states. engineState changes to 14 only when auto-login is not enabled.
     */
    @Override
    public ResultCode getAltResult() {
        ResultCode errorCode = ResultCode.ENUM_FAILURE;
        try {
            if(getAutologinState() == KN_AUTOLOGIN_STATE.KN_AUTOLOGIN_STATE_ENABLED)
            {
                if(engineObserver!= null)
                {
                    engineObserver.onOperationResult(OperationType.ENUM_OPERATION_APP_LOGIN, ResultCode.ENUM_SUCCESS);
                    return ResultCode.ENUM_SUCCESS;
                }
            }
            else
            {
                if(engineObserver!= null)
                {
                    engineState = 14;
                    engineObserver.onOperationResult(OperationType.ENUM_OPERATION_APP_AUTO_LOGIN_DISABLED, ResultCode.ENUM_SUCCESS);
                    return ResultCode.ENUM_SUCCESS;
                }
            }
        } catch (Exception ex) {
            AppLogger.logException(logTag, ex);
            errorCode = ResultCode.ENUM_FAILURE;
        }

        return errorCode;
    }
    
    /**
     * The error code from KN_GetAutoLoginState is only logged. The state is read from res whatever
     * the code.
     */
    private KN_AUTOLOGIN_STATE getAutologinState()
    {
        SWIGTYPE_p__KN_ERROR error = CdeApi.new_KN_ERROR();
        AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltCdeTag, "CALLED getAutologinState");

        SWIGTYPE_p_KN_AUTOLOGIN_STATE res = CdeApi.new_KN_AUTOLOGIN_STATE();
        CdeApi.KN_GetAutoLoginState(res, error);
        int statusCode = CdeApi.get_enum_KN_ERROR(error);
        AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginCdeTag, AppLogger.cdePltTag, "RETURNED getAutologinState--> errorCode: " + statusCode);
        AppLogger.logDebugFormat(logTag,"KN_GetAutoLoginState: " + statusCode);
        AppLogger.logDebugFormat(logTag,"autoLoginState:"+CdeApi.get_enum_KN_AUTOLOGIN_STATE(res));
        return KN_AUTOLOGIN_STATE.swigToEnum(CdeApi.get_enum_KN_AUTOLOGIN_STATE(res));
    }
    
    @Override
    public ResultCode getDetailResult() {
        ResultCode errorCode = ResultCode.ENUM_SUCCESS;
        try {        
            // States 14 and 8 move on to 2 and 4 without calling the engine. Any other state stops
            // the engine, and engineState becomes 2 only when the stop succeeds.
            if(engineState == 14)
            {
                engineState = 2;
                errorCode = ResultCode.ENUM_SUCCESS;
            }
            else if(engineState == 8)
            {
                engineState = 4;
                errorCode = ResultCode.ENUM_SUCCESS;
            }
            else
            {
                //Cde Application Stop
                SWIGTYPE_p__KN_ERROR error = CdeApi.new_KN_ERROR();
                AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltCdeTag, "CALLED appStop");
                CdeApi.KN_StopEngine(error);
                int statusCode = CdeApi.get_enum_KN_ERROR(error);
                AppLogger.logDebugFormat(logTag,"appStop error Code: " + statusCode);
                AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginCdeTag, AppLogger.cdePltTag, "RETURNED appStop--> errorCode: " + statusCode);
                if(KN_ERROR.swigToEnum(statusCode) == KN_ERROR.KN_SUCCESS)
                {
                    engineState = 2;
                    errorCode = ResultCode.ENUM_SUCCESS;
                }
                else
                {
                    errorCode = ResultCode.ENUM_FAILURE;
                }
            }
        } catch (Exception ex) { 
            AppLogger.logException(logTag,ex);
            errorCode = ResultCode.ENUM_FAILURE;
        }
        return errorCode;
    }

    @Override
    public ResultCode getDefaultResult() {
		ResultCode errorCode = ResultCode.ENUM_SUCCESS;
		try {
		    // With Wi-Fi up, init is delayed by 3000 ms. An interrupt only cuts the wait short,
		    // and init still runs.
		    boolean isWifiUp = ApiManager.getInstance().isWifiUp();
		    if(isWifiUp)
		    {
	            try {
	                AppLogger.logDebugFormat(logTag, "---- isWifiUp = " + isWifiUp);
	                Thread.sleep(3000);
	                AppLogger.logDebugFormat(logTag, "---After Sleep---- " );
	            } catch (InterruptedException e) {
	                e.printStackTrace();
	            }
		    }
			// engineState stays 15 after a successful init. A failed or throwing init resets it to
			// 1.
			engineState = 15;
			//Cde Application Init
			SWIGTYPE_p__KN_ERROR error = CdeApi.new_KN_ERROR();
			AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltCdeTag, "CALLED appInit");
			CdeApi.KN_InitEngine(error);
			int statusCode = CdeApi.get_enum_KN_ERROR(error);
			AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginCdeTag, AppLogger.cdePltTag, "RETURNED appInit--> errorCode: " + statusCode);
			AppLogger.logDebugFormat(logTag,"KN_AppInit: " + statusCode);
			if(KN_ERROR.swigToEnum(statusCode) == KN_ERROR.KN_SUCCESS)
			{
				return ResultCode.ENUM_SUCCESS;
			}
			else
			{
				errorCode = ResultCode.ENUM_FAILURE;
				
			}
		} catch (Exception ex) {
			AppLogger.logException(logTag,ex);
			errorCode = ResultCode.ENUM_FAILURE;
		}
		engineState = 1;
		return errorCode; 
	}

	@Override
	public int getPriority() {
		AppLogger.logDebugFormat(logTag, "---------getEngineState------ "+engineState);
		return engineState;
	}

	@Override
	public ResultCode getResultForParams(AvailabilityStatus InputParams) {
		ResultCode errorCode = ResultCode.ENUM_SUCCESS;
		try {
			SWIGTYPE_p__KN_ERROR error = CdeApi.new_KN_ERROR();
			KN_AVAILABILITY_STATUS newStatus =  KN_AVAILABILITY_STATUS.KN_AVAILABLE;
			// Every value other than ENUM_DND, including null, is sent as KN_AVAILABLE.
			if(InputParams == AvailabilityStatus.ENUM_DND)
			{
				newStatus = KN_AVAILABILITY_STATUS.KN_DND;
			}
			AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltCdeTag, "CALLED setSelfPresence");
			CdeApi.KN_SetSubscriberAvailabilityStatus(newStatus, error);
			int statusCode = CdeApi.get_enum_KN_ERROR(error);			
			AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginCdeTag, AppLogger.cdePltTag, "RETURNED setSelfPresence--> errorCode: "+statusCode);
			AppLogger.logDebugFormat(logTag,"KN_UpdateSubscriberPresenceStatus:" + statusCode);
			if(KN_ERROR.swigToEnum(statusCode) == KN_ERROR.KN_SUCCESS)
			{
				errorCode = ResultCode.ENUM_SUCCESS;
			}
			else
			{
				errorCode = ResultCode.ENUM_FAILURE;				
			}

		} 
		catch (Exception ex) {
			AppLogger.logException(logTag, ex);
			errorCode = ResultCode.ENUM_FAILURE;
		}
		return errorCode;
	}

	@Override
	public SubscriptionState getAudioSettings() {
		SWIGTYPE_p_KN_SUBSCRIPTION_STATUS res = CdeApi.new_KN_SUBSCRIPTION_STATUS() ;
		SWIGTYPE_p__KN_ERROR error = CdeApi.new_KN_ERROR();
		AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltCdeTag, "CALLED checkSubscriptionStatus");
		CdeApi.KN_GetSubscriptionStatus(res, error);
		int statusCode = CdeApi.get_enum_KN_ERROR(error);
		AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginCdeTag, AppLogger.cdePltTag, "RETURNED checkSubscriptionStatus--> errorCode: "+statusCode);
		// NOT_CONFIGURED is also the result when the status matches no case below. Error codes
		// other than 1046 still go on to read res.
		SubscriptionState ret = SubscriptionState.ENUM_SUBSCRIPTION_NOT_CONFIGURED;
		
		// 1046: network error reported by the engine
		if(statusCode == 1046)
		{
			ret = SubscriptionState.ENUM_NETWORK_ERROR;
		}
		else
		{
			AppLogger.logDebugFormat(logTag,"KN_GetSubscriptionStatus: " + statusCode);
			KN_SUBSCRIPTION_STATUS subscriptionStatus = KN_SUBSCRIPTION_STATUS.swigToEnum(CdeApi.get_enum_KN_SUBSCRIPTION_STATUS(res));
			AppLogger.logDebugFormat(logTag,"--- Subcription Status : "  + subscriptionStatus);
			switch (subscriptionStatus) {
			case KN_SUBSCRIPTION_NOT_CONFIGURED:
				ret = SubscriptionState.ENUM_SUBSCRIPTION_NOT_CONFIGURED;
				break;
			case KN_SUBSCRIPTION_SIM_SWAP:
				ret = SubscriptionState.ENUM_SUBSCRIPTION_SIM_SWAP;
				break;
			case KN_SUBSCRIPTION_CANCELLED:
				ret = SubscriptionState.ENUM_SUBSCRIPTION_CANCELLED;
				break;
			case KN_SUBSCRIPTION_DELETED:
				ret = SubscriptionState.ENUM_SUBSCRIPTION_DELETED;
				break;
			case KN_SUBSCRIPTION_DATA_RESET:
				ret = SubscriptionState.ENUM_SUBSCRIPTION_DATA_RESET;
				break;
			case KN_SUBSCRIPTION_ENABLED:
				ret = SubscriptionState.ENUM_SUBSCRIPTION_ENABLED ; 
				break;
			case KN_INVALID_SUBSCRIPTION_STATE:
				ret = SubscriptionState.ENUM_INVALID_SUBSCRIPTION_STATE;
				break;
			}
		}
		
		return ret;
	}

	/**
	 * Stores the current carrier type in GlobalSettingsAgent. checkActivationStatus compares
	 * against this stored value to detect a carrier change.
	 */
	@Override
	public void start2() {
		
		SWIGTYPE_p__KN_ERROR error = CdeApi.new_KN_ERROR();
		AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltCdeTag, "CALLED crossCarrierSupport enabled");
		CarrierState carrierType = getCarrierType();
        GlobalSettingsAgent.getInstance().setCarrierType(carrierType);
        int statusCode = CdeApi.get_enum_KN_ERROR(error);
        AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginCdeTag, AppLogger.cdePltTag, "RETURNED crossCarrierSupport enabled--> errorCode: "+statusCode);
	} 

	/**
	 * Maps the subscription status to an observer notification. Only NOT_CONFIGURED and SIM_SWAP
	 * set engineState to 4.
	 */
	public void checkActivationStatus() {
		
		SubscriptionState ret = getAudioSettings();
		/*
         * Notify the engine of the current network when the carrier type changes
         */
		if(DeviceSpecificConfiguration.isCcIpv6Enabled()){
			// The previous carrier type must be read before start2() overwrites it, or a change
			// would never be detected.
			CarrierState carrierType = GlobalSettingsAgent.getInstance().getCarrierType();
			start2();
			AppLogger.logDebugFormat(logTag,"checkActivationStatus - Previous CarrierType ="+carrierType+" Current CarrierType ="+GlobalSettingsAgent.getInstance().getCarrierType() );
			if(carrierType != GlobalSettingsAgent.getInstance().getCarrierType() ){
				// The event is sent from a new thread, so this method does not wait for it. Code
				// 29 is sent when Wi-Fi use is disabled or Wi-Fi is down, and 34 otherwise.
				Thread signalStateUpdateCarrierProfileChg = new Thread(new Runnable()

				{

					@Override
					public void run()
					{
						Thread.currentThread().setName("checkActivationStatusThread");
						if(!GlobalSettingsAgent.getInstance().isUseWifiEnabled() || !ApiManager.getInstance().isWifiUp())
						{
							JNIBridge.receivedEventString(29, "", "");
						}
						else
						{
							JNIBridge.receivedEventString(34, "", "");
						}
					}

				});
				signalStateUpdateCarrierProfileChg.start();
			}
		}else{
			start2();
		}
		if(ret == SubscriptionState.ENUM_SUBSCRIPTION_NOT_CONFIGURED)
		{
			AppLogger.logDebugFormat(logTag,"KN_OnInitCompleteCB: " + "Confirm Activation "+ret);
			engineState = 4;
            if(engineObserver!= null)
            {
                engineObserver.onOperationResult(OperationType.ENUM_OPERATION_APP_SERVICE_ACTIVATE, ResultCode.ENUM_SUCCESS);
            }
		}
		else if(ret == SubscriptionState.ENUM_SUBSCRIPTION_SIM_SWAP)
		{
			AppLogger.logDebugFormat(logTag,"KN_OnInitCompleteCB: " + "Confirm Activation SIM SWAP "+ret);
			engineState = 4;
			if(engineObserver!= null)
			{
				engineObserver.onOperationResult(OperationType.ENUM_OPERATION_SIM_SWAP, ResultCode.ENUM_SUCCESS);
			}
		}
		else if(ret == SubscriptionState.ENUM_SUBSCRIPTION_DATA_RESET)
		{
			AppLogger.logDebugFormat(logTag,"--------- Data Got Reset since it got Corrupted -------");
			if(engineObserver!= null)
			{
				engineObserver.onOperationResult(OperationType.ENUM_OPERATION_DATA_RESET, ResultCode.ENUM_SUCCESS);
			}
		}
		else if(ret == SubscriptionState.ENUM_NETWORK_ERROR)
		{
			AppLogger.logDebugFormat(logTag,"------- CDE Returned N/W Error ----------");
			ApiManager droidMgr = ApiManager.getInstance();

			// Re-announce the current bearer, wait 4000 ms, then check the network again. With no
			// valid network, nothing is reported. On this path engineObserver is called without a
			// null check, so it must be set.
			if(droidMgr.isWifiUp()) {
				droidMgr.sendWifiUp();				
			} else {
				droidMgr.send3GUp();
			}	
			try {				
				Thread.sleep(4000);			
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			if(ApiManager.getInstance().hasValidNetwork())
			{
				if(GlobalSettingsAgent.getInstance().isActivated())
				{
					engineObserver.onOperationResult(OperationType.ENUM_OPERATION_APP_START, ResultCode.ENUM_SUCCESS);
				}
				else
				{
					engineObserver.onOperationResult(OperationType.ENUM_OPERATION_APP_SERVICE_ACTIVATE, ResultCode.ENUM_SUCCESS);
				}
			}
		}
		else 
		{
			if(engineObserver!= null)
			{
				engineObserver.onOperationResult(OperationType.ENUM_OPERATION_APP_START, ResultCode.ENUM_SUCCESS);
			}
		}
		
	}
	

}
