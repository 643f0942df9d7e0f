/*
 * Bridges the app and the native engine reached through CdeApi. Outgoing methods each create a
 * fresh KN_ERROR out-parameter, make the native call, read the code back and map native enums to
 * app enums. The inner CdeCallbackHandler and VendorCallbackHandler are registered in the
 * constructor, receive engine callbacks and forward them to the one EngineObserver set through
 * setAudioListener. Both sides write the int engineState, which getPriority reads. Map statistics
 * pass from applyJson to getSessionToken or KN_getMapStatsCB under one lock and condition. Group
 * refreshes and address book changes go to a private HandlerThread so callbacks return without
 * doing that work.
 */
package obfuscated;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;

import com.kn.jni.Callback;
import com.kn.jni.CdeApi;
import com.kn.jni.ClientLCMSInfo;
import com.kn.jni.DenyStatusInfo;
import com.kn.jni.IP_family_e;
import com.kn.jni.KN_ALERT_TYPE;
import com.kn.jni.KN_APP_EVENT;
import com.kn.jni.KN_APP_STATE;
import com.kn.jni.KN_AUTOLOGIN_STATE;
import com.kn.jni.KN_AVAILABILITY_STATUS;
import com.kn.jni.KN_BEARER_TYPE;
import com.kn.jni.KN_CALL_ALERT_TYPE;
import com.kn.jni.KN_CALL_HISTORY_DATA;
import com.kn.jni.KN_CALL_STATUS;
import com.kn.jni.KN_CALL_TYPE;
import com.kn.jni.KN_CAMPING_STATE;
import com.kn.jni.KN_CARRIER_TYPE;
import com.kn.jni.KN_CBL_Config_Info;
import com.kn.jni.KN_CB_Bucket_Info;
import com.kn.jni.KN_CDE_CHANGE_TYPE_E;
import com.kn.jni.KN_CH_Operation;
import com.kn.jni.KN_CLIENT_MODE_UPDATE;
import com.kn.jni.KN_CLIENT_TYPE;
import com.kn.jni.KN_CONFIG_INFO_TYPE;
import com.kn.jni.KN_CQIReqInfo;
import com.kn.jni.KN_CQIResInfo;
import com.kn.jni.KN_CQI_CONFIG_DISPLAY_INFO;
import com.kn.jni.KN_CQI_Catagory_e;
import com.kn.jni.KN_CallAlertInfo;
import com.kn.jni.KN_CallAlertInfo_u;
import com.kn.jni.KN_CallAlert_GroupInfo;
import com.kn.jni.KN_CallInfo;
import com.kn.jni.KN_CampGroupInfo;
import com.kn.jni.KN_ChangeInfo;
import com.kn.jni.KN_ChangeInfoList;
import com.kn.jni.KN_ClientConfigInfo;
import com.kn.jni.KN_DATA_SESSION_STATUS;
import com.kn.jni.KN_DB_STATUS;
import com.kn.jni.KN_ERROR;
import com.kn.jni.KN_EngineBuildInfo;
import com.kn.jni.KN_FAVORITE_TYPE;
import com.kn.jni.KN_FEATURE_SET_BITS;
import com.kn.jni.KN_FLOOR_STATUS;
import com.kn.jni.KN_FLOOR_STATUS_REASON;
import com.kn.jni.KN_GRP_ATTR_TYPE;
import com.kn.jni.KN_GRP_TYPE;
import com.kn.jni.KN_GroupDataFromServer;
import com.kn.jni.KN_GroupDeltaInfo;
import com.kn.jni.KN_IP_FAMLY_E;
import com.kn.jni.KN_IP_PREFERENCE_E;
import com.kn.jni.KN_IP_PREF_INFO;
import com.kn.jni.KN_MAP_API_TYPE;
import com.kn.jni.KN_MSync_And_PTX_Config_Info;
import com.kn.jni.KN_MapStatsParams;
import com.kn.jni.KN_MemberIdentity;
import com.kn.jni.KN_MemberIdentity_Struct_Array;
import com.kn.jni.KN_OPERATION_TYPE;
import com.kn.jni.KN_PLTUPDATE_VAL_T;
import com.kn.jni.KN_PLT_IP_INFO;
import com.kn.jni.KN_POC_GRP_DATA_T;
import com.kn.jni.KN_PRESENCE_STATUS;
import com.kn.jni.KN_PTX_Config_Info;
import com.kn.jni.KN_PTX_Intrvl_Conf;
import com.kn.jni.KN_PagerMsgInfo;
import com.kn.jni.KN_PresentityInfo_Array;
import com.kn.jni.KN_Presentity_Info;
import com.kn.jni.KN_Presentity_List;
import com.kn.jni.KN_RECONNECT_REASON;
import com.kn.jni.KN_SERVER_RESPONSE_CODE;
import com.kn.jni.KN_SETTING_TYPE;
import com.kn.jni.KN_SHUTDOWN_REASON;
import com.kn.jni.KN_STATUS;
import com.kn.jni.KN_SUBSCRIPTION_STATUS;
import com.kn.jni.KN_SUBSCRIPTION_TYPE;
import com.kn.jni.KN_SUB_CONFIG_INFO_TYPE;
import com.kn.jni.KN_SYNC_STATUS;
import com.kn.jni.KN_SettingInfo;
import com.kn.jni.KN_SettingInfo_Array;
import com.kn.jni.KN_SubscriberConfigInfo;
import com.kn.jni.KN_SubscriberInfo_Array;
import com.kn.jni.KN_TAB_INFO;
import com.kn.jni.KN_TGSC_Config_Info;
import com.kn.jni.KN_TGSC_LIST_Change_Info;
import com.kn.jni.KN_TGSc_Group_Info;
import com.kn.jni.KN_TGSc_Group_Info_Array;
import com.kn.jni.KN_TGSc_List_Info;
import com.kn.jni.KN_TGSc_List_Info_Array;
import com.kn.jni.KN_TalkerInfo;
import com.kn.jni.KN_UI_COMPONENT;
import com.kn.jni.KN_UI_EVENT;
import com.kn.jni.KN_USER_TYPE;
import com.kn.jni.KN_UploadLogDetails;
import com.kn.jni.SWIGTYPE_p_KN_AUTOLOGIN_STATE;
import com.kn.jni.SWIGTYPE_p_KN_BEARER_TYPE;
import com.kn.jni.SWIGTYPE_p_KN_CARRIER_TYPE;
import com.kn.jni.SWIGTYPE_p_KN_CLIENT_TYPE;
import com.kn.jni.SWIGTYPE_p_KN_PRESENCE_STATUS;
import com.kn.jni.SWIGTYPE_p_KN_SUBSCRIPTION_STATUS;
import com.kn.jni.SWIGTYPE_p_KN_SUBSCRIPTION_TYPE;
import com.kn.jni.SWIGTYPE_p__KN_ERROR;
import com.kn.jni.SWIGTYPE_p_int;
import com.kn.jni.SWIGTYPE_p_p_KN_SubscriberConfigInfo;
import com.kn.jni.SWIGTYPE_p_void;
import com.kn.jni.UpgradeStatusInfo;
import com.kn.jni.VendorCallback;
import com.kn.jni.app_action_type_enum;
import com.kn.jni.cqiInfo;
import com.kn.jni.cqiInfo_Array;
import com.kn.jni.int_Array;
import com.kn.jni.intp;
import com.kn.jni.kap_bt_accessory_info;
import com.kn.jni.kap_bt_accessory_type_enum;
import com.kn.jni.kap_bt_call_setup_param_info;
import com.kn.jni.kap_bt_call_type_enum;
import com.kn.jni.kap_bt_ipa_param_info;
import com.kn.jni.kap_bt_param_info;
import com.kn.jni.kap_bt_param_info_enum;
import com.kn.jni.kap_bt_param_info_value;
import com.kn.jni.kn_json_status_value;
import com.kn.jni.kn_kap_bt_incoming_acc_event_enum;
import com.kn.jni.kn_plt_audio_device_interface;
import com.kn.jni.kn_plt_kap_bt_interface;
import com.kn.jni.kn_plt_platform_interface;
import com.kn.jni.kn_plt_vendor_hook_funcs;
import com.kn.jni.kn_vendor_alarm_interface;
import com.kn.jni.unsigned_intp;

import com.fenmezo.PocApplication;
import com.fenmezo.jni.JNIBridge;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import nl.ixvoza.ptt.StartupActivity;

import org.json.JSONArray;
import org.json.JSONException;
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
    /**
     * Tag passed to every AppLogger call in this class and its inner handlers, so all engine
     * traffic logged here can be filtered under one name.
     */
    private static String       logTag = "com.fenmezo.cde.CdeLifecycleManager";
    /**
     * Created lazily by getInstance. The constructor also registers the engine callbacks, so
     * creating this instance is what connects the native engine to this class.
     */
    private static CdeLifecycleManager     instance               = null;

    /**
     * The one receiver of forwarded engine events; it is null until setAudioListener runs. Guarded
     * callbacks skip their notification while it is null. The handler thread,
     * KN_PltStartGetSubConfigCB, the network-error path of checkActivationStatus and the two map
     * statistics readers call it directly, so it must be set before those paths run.
     */
    private EngineObserver   engineObserver = null;
    /**
     * Receives every engine callback. It is handed to CdeApi.setCallback in the constructor and
     * kept for the life of the singleton.
     */
    private final CdeCallbackHandler  engineCallback = new CdeCallbackHandler();
    /**
     * Answers the engine's requests for platform, alarm, hook and Bluetooth accessory function
     * tables. It is registered with CdeApi.setVendorCallback in the constructor.
     */
    private final VendorCallbackHandler vendorCallback = new VendorCallbackHandler();
 
    /**
     * Sets the observer notified of engine results.
     */
    public void setAudioListener(EngineObserver engineObv) {
        // Plain assignment with no locking. A later call replaces the previous observer, and
        // passing null makes every guarded callback drop its notification.
        this.engineObserver = engineObv;
    }
    
    /**
     * Message code for a full refresh of one group. The callbacks post the literal 101, which
     * equals this value, with the group id string as msg.obj.
     */
    final int MSG_GROUP_UPDATE = 101;
	/**
	 * No case in handleMessage matches 102, so a message with this code reaches default and is
	 * dropped. The 102 passed to onCodeWithList for group deltas is a separate local literal, not
	 * a message code.
	 */
	final int MSG_RESERVED_102 = 102;
	/**
	 * Message code for removing contacts. KN_DB_CONTACT_UPDATED posts 103 with a map whose keys
	 * are the numbers to remove.
	 */
	final int MSG_ADDRESSBOOK_DELETE = 103;
	/**
	 * Message code for adding contacts. KN_DB_CONTACT_UPDATED posts 104 with a map of added
	 * numbers, each stored as both key and value.
	 */
	final int MSG_ADDRESSBOOK_ADD = 104;
	/**
	 * Started in the constructor before initHandler runs, because HandlerThread.getLooper returns
	 * null for a thread that has not been started. No method here quits it, so it lives as long as
	 * the singleton.
	 */
	private HandlerThread handlerThread = null;
	/**
	 * Runs handleMessage on handlerThread one message at a time, in posting order. An add batch
	 * and a delete batch posted by one callback are therefore applied in the order they were
	 * posted.
	 */
	private Handler handler;
	private final long timeoutMillis = 3000;
    /**
     * Guards configJson and awaitingSignal. applyJson takes it to store data, and getSessionToken
     * and KN_getMapStatsCB take it to read. While a reader waits on condition the lock is
     * released, so applyJson can enter and signal.
     */
    final Lock lock    = new ReentrantLock();
    /**
     * Signalled by applyJson only when a reader has set awaitingSignal. Each reader waits on it at
     * most once per call.
     */
    final Condition condition = lock.newCondition();
    /**
     * True only while a reader is blocked in condition.await. applyJson uses it to choose between
     * waking that reader and pushing the new data to the engine with KN_UpdateMapStats.
     */
    private boolean awaitingSignal = false;
    // engine state code, reported by getPriority()
    private int engineState = 1;
        /**
         * Latest map statistics JSON stored by applyJson. Each reader sets it back to null after
         * building its output, so each delivery is consumed by one successful read.
         */
        JSONObject configJson = null;
        
    /**
     * Must run after handlerThread.start(). It binds the handler to that thread's looper, so
     * handleMessage never runs on the thread that delivered the engine callback.
     */
    private void initHandler(){
		Looper looper = handlerThread.getLooper();
		handler = new Handler(looper){
			@Override
            public void handleMessage(Message msg) {
				AppLogger.logDebugFormat(logTag, " --- mHandler --- msg.what :-" + msg.what);
				
				// Dispatches on the code set by the posting callback. The type of msg.obj depends
				// on the code: a ConcurrentHashMap of numbers for 103 and 104, a group id String
				// for 101.
				switch (msg.what) {
					case MSG_ADDRESSBOOK_ADD:{
                                            // Add
                                            AppLogger.logDebugFormat(logTag, "-----Entering ADDRESSBOOK_ADD-----");
                                            // The unchecked cast relies on KN_DB_CONTACT_UPDATED,
                                            // the only place that posts code 104, always attaching
                                            // a ConcurrentHashMap; any other object would throw
                                            // ClassCastException on this thread.
                                            @SuppressWarnings("unchecked")
                                            ConcurrentHashMap<String, String> contactAddList = ((ConcurrentHashMap<String, String>)msg.obj);
                                            // The whole map goes to ContactSyncManager in one call
                                            // with false as the second argument. The delete case
                                            // below instead walks the keys and removes each
                                            // contact separately.
                                            ContactSyncManager.SingletonHolder.getInstance().addOrDeleteContacts(contactAddList,false);
                                            AppLogger.logDebugFormat(logTag, "-----Exiting ADDRESSBOOK_ADD-----");
                                            break;
                                        }
					case MSG_ADDRESSBOOK_DELETE:{
                                            // Remove
                                            AppLogger.logDebugFormat(logTag, "-----Entering ADDRESSBOOK_DELETE-----");
                                            // Raised before the loop and lowered after it, so any
                                            // code that reads this static flag sees true for the
                                            // whole batch of removals.
                                            GlobalSettingsAgent.isDeletingContacts = true;
                                            @SuppressWarnings("unchecked")
                                            ConcurrentHashMap<String, String> contactDeleteList = ((ConcurrentHashMap<String, String>)msg.obj);
                                            // For each removed number, the ContactsManager cache
                                            // entry is removed first and then the
                                            // ContactSyncManager record. This is the reverse of
                                            // the addToCache done when KN_DB_CONTACT_UPDATED
                                            // reported the contact as added.
                                            for(String key : contactDeleteList.keySet()){
                                                ContactsManager.getInstance().removeFromCache(key);
                                                ContactSyncManager.SingletonHolder.getInstance().removeContact(key);
                                            }
                                            GlobalSettingsAgent.isDeletingContacts = false;
                                            AppLogger.logDebugFormat(logTag, "-----Exiting ADDRESSBOOK_DELETE-----");
                                            break;
					}
					case MSG_GROUP_UPDATE:{
                                            if (null != msg) {
                                                // The group id comes from
                                                // KN_DB_GROUP_CALL_PERMISSION_UPDATED, or from the
                                                // group-delta path when a change other than a member
                                                // addition arrives.
                                                String groupID = (String)msg.obj;
                                                AppLogger.logDebugFormat(logTag, "-----KN_OnGroupMgmtInfoChangeCB() grpFetchthread Start-----"+groupID);
                                                GroupsManager newGroupMgr = (GroupsManager)InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_GROUPS_INTERFACE);
                                                // Re-reads the whole group from the engine on this
                                                // handler thread, so the engine callback that posted
                                                // the id does not wait for the fetch or the JSON
                                                // conversion.
                                                Group group=newGroupMgr.getGroupFromCde(groupID);
                                                JSONArray grpDetails = JsonConverter.groupToJson(group);
                                                // Sends the refreshed group as a JSON array under
                                                // code 101. engineObserver is dereferenced without a
                                                // check, so it must be set before any group refresh
                                                // is posted.
                                                engineObserver.onCodeWithList(101, grpDetails);
                                                AppLogger.logDebugFormat(logTag, "----- KN_OnGroupMgmtInfoChangeCB() grpFetchthread  End-----");
	                    }
	                    break;
					}
					// Any other code, including 102, is ignored.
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
		// The order matters. The thread is started and the handler built before the callbacks are
		// registered, so a callback that posts to handler right after registration finds it ready.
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
        // The method is synchronized on the class, so two first callers cannot both see null and
        // build two instances. Two instances would register the engine callbacks twice.
        if (instance == null) {
            instance = new CdeLifecycleManager();
        }
        return instance;
    }
    
    /**
     * Activation sequence: clear the pending client feature set flag, push the feature set, set
     * engineState to 17, then call KN_ActivateService. The engine's code is only logged, so the
     * method returns ENUM_SUCCESS whatever the engine answers. Only an exception yields
     * ENUM_FAILURE and state 8. KN_OnServerResponseRecievedCB reports activation failures later
     * under KN_OPTYPE_ACTIVATION.
     */
    @Override
    public ErrorType getStatusResult() {
        
        ErrorType errorCode = ErrorType.ENUM_SUCCESS;
        try {
        	// Cleared first so that a pending flag left by an earlier KN_PUT_CLIENT_FS_PENDING
        	// login does not send getPendingResult down its feature-set branch after activation.
        	GlobalSettingsAgent.getInstance().setPendingCfsState(false);
        	// The boolean result is not checked. Activation continues even when the feature set
        	// push fails.
        	setClientFeatureSet();
            
            // Written before the native call, so the catch below can replace it with 8 if
            // KN_ActivateService throws.
            engineState = 17;
            SWIGTYPE_p__KN_ERROR error = CdeApi.new_KN_ERROR();
            CdeApi.KN_ActivateService(error);
            int statusCode = CdeApi.get_enum_KN_ERROR(error);
            AppLogger.logDebugFormat(logTag,"KN_ActivateService: " + statusCode);
            errorCode = ErrorType.ENUM_SUCCESS;
        }
        catch (Exception ex) {
            AppLogger.logException(logTag, ex);
            engineState = 8;
            errorCode = ErrorType.ENUM_FAILURE;
        }
        return errorCode;
    }
    
    /**
     * Builds the client feature mask, renders it as a fixed-width string of binary digits and
     * sends it with KN_SetClientFeatureSet. It returns true only when the engine answers
     * KN_SUCCESS. Any exception, for example a context that is not a PocApplication, is logged and
     * gives false. getStatusResult and getPendingResult both call it, and the server answer
     * arrives as KN_OPTYPE_UPDATE_FEATURE_SET in KN_OnServerResponseRecievedCB.
     */
    public boolean setClientFeatureSet()
    {
    	boolean result=false;
    	try {
    		// Starts from zero, so only the bits OR-ed in below are set.
    		Long ClientFeatureSetBit = (long) 0;
    		AppLogger.logDebugFormat(logTag, "--------KN_FEATURE_SET_BITS.FEATURE_PTX_TEXT.ordinal():"+KN_FEATURE_SET_BITS.FEATURE_PTX_TEXT.ordinal()+"----KN_FEATURE_SET_BITS.valueOf FEATURE_PTX_TEXT:"+KN_FEATURE_SET_BITS.FEATURE_SCAN_LIST_SUPPORT.swigValue());
    		// Each term is 1L shifted left by the feature's engine value. Because << binds tighter
    		// than |, every shift happens before the ORs. For example, a feature value of 3
    		// contributes 1L<<3 = 8. The long literal keeps bit positions 32 to 63 usable; an int
    		// shift would take its distance modulo 32 and wrap.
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
    				
    		// Adds the presence robustness bit for any nonzero device phone type.
    		if(DeviceSpecificConfiguration.getDevicePhoneType() != 0){
    			ClientFeatureSetBit=ClientFeatureSetBit|1L<<KN_FEATURE_SET_BITS.FEATURE_PRESENCE_ROBUSTNESS.swigValue();
    		}  

    		// The application context must be a PocApplication. Otherwise the cast throws, and the
    		// method returns false without sending anything.
    		PocApplication ctx = (PocApplication) UIController.getInstance().getContext();    	
    		// The InstaDRX bit is set only when the DRX library is present. getPendingResult
    		// compares the same check with the active InstaDRX feature bit to decide whether to
    		// send the set again.
    		if(ctx.isDrxSupported())
    		{
    			ClientFeatureSetBit =  ClientFeatureSetBit|1L<<KN_FEATURE_SET_BITS.FEATURE_INSTADRX_SUPPORT.swigValue();
            }
            else
            {
            	AppLogger.logDebugFormat(logTag, "----- setClientBit : DRX library does not exist");
            }                
    		// The mask becomes a string of binary digits without leading zeros, so the padding
    		// below restores the fixed width.
    		String fsbits=PocMisc.getBinaryFromDecimal(ClientFeatureSetBit);
    		int fsbitsize = fsbits.length();
    		// The target width is the engine's KN_MAX_CLIENT_FS_LEN value.
    		int lMaxFsLen = KN_FEATURE_SET_BITS.KN_MAX_CLIENT_FS_LEN.swigValue();
    		// Left-pads with '0', one character per iteration. A mask string 1011 of length 4 with
    		// a width of 8 becomes 00001011. A string already at or over the width is sent
    		// unchanged, not trimmed.
    		if(fsbitsize<lMaxFsLen){
    			for(int i=fsbitsize; i<lMaxFsLen; i++)
    			{
    				fsbits="0"+fsbits;
    			}
    		}                                                                 
    		SWIGTYPE_p__KN_ERROR error = CdeApi.new_KN_ERROR();
    		AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltCdeTag, "CALLED setClientFeatureSet");
    		AppLogger.logDebugFormat(logTag, "--Feature Bits : " + fsbits);
    		// The padded string is sent as it is. The engine's immediate answer comes back in
    		// error; the server outcome arrives later as a feature set update response.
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
	 * Login entry point with three exclusive paths. If getNetworkType is below getSignalLevel or a
	 * client feature set is still pending, only the feature set is pushed. Otherwise, if DRX
	 * support and the active InstaDRX bit disagree, the set is pushed with the InstaDRX request
	 * flag raised. Otherwise KN_Login runs. Success returns ENUM_SUCCESS with state 18, a pending
	 * answer returns ENUM_UPDATE_CLIENT_FS_PENDING, and everything else ends at state 9 with
	 * ENUM_FAILURE.
	 */
	@Override
    public ErrorType getPendingResult() {

        ErrorType errorCode = ErrorType.ENUM_SUCCESS;
        try {
            // Set before any branch, so every successful path leaves engineState at 18.
            engineState = 18;

            DataConnectionControl droidApiManager = DataConnectionControl.getInstance();
            boolean isInstaDrxActiveFS = PocMisc.getInstance().isInstaDrxActiveFSEnabled();
      		AppLogger.logDebugFormat(logTag,"appLogin isInstaDrxActiveFS=" + isInstaDrxActiveFS);
            // The log text calls getSignalLevel the current version and getNetworkType the stored
            // one. The comparison below uses the same pair, and KN_OPTYPE_UPDATE_FEATURE_SET
            // repeats it when the response comes back.
            AppLogger.logDebugFormat(logTag, "------------ appLogin() Current Version is "   +droidApiManager.getSignalLevel() + "and Stored Version is " + droidApiManager.getNetworkType());
            
            // Either a larger getSignalLevel value or a pending flag from an earlier
            // KN_PUT_CLIENT_FS_PENDING answer sends the feature set instead of logging in. The
            // feature set response handler then reports ENUM_OPERATION_APP_LOGIN to the observer.
            if(droidApiManager.getNetworkType() < droidApiManager.getSignalLevel() || GlobalSettingsAgent.getInstance().getPendingCfsState()) {	
            	AppLogger.logDebugFormat(logTag, "------------ appLogin() the New Version is Detected ------- Version is "   + droidApiManager.getSignalLevel());
            	// If the push fails, no login is attempted and control falls to the failure exit
            	// at the end of the method.
            	if(setClientFeatureSet()) {
            		return ErrorType.ENUM_SUCCESS;
            	}
            }
            else if(((PocApplication) UIController.getInstance().getContext()).isDrxSupported() && !isInstaDrxActiveFS || !((PocApplication) UIController.getInstance().getContext()).isDrxSupported() && isInstaDrxActiveFS ) {
                AppLogger.logDebugFormat(logTag,"appLogin setClientFeatureSet to update InstaDRX featurebit");
            	// Raised before the push so the feature set response handler can tell that this
            	// request came from an InstaDRX mismatch. It is lowered again below if the push is
            	// rejected.
            	GlobalSettingsAgent.getInstance().setInstaDrxFsUpdateRequested(true);
            	if(setClientFeatureSet()) {
            		return ErrorType.ENUM_SUCCESS;
            	}
            	GlobalSettingsAgent.getInstance().setInstaDrxFsUpdateRequested(false);
            }else {
            	SWIGTYPE_p__KN_ERROR error = CdeApi.new_KN_ERROR();
            	AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltCdeTag, "CALLED appLogin");
            	// Plain login, reached only when no feature set work is due.
            	CdeApi.KN_Login(error);
            	int statusCode = CdeApi.get_enum_KN_ERROR(error);
            	AppLogger.logDebugFormat(logTag,"KN_Login: " + statusCode);
            	AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginCdeTag, AppLogger.cdePltTag, "RETURNED appLogin--> errorCode:" + statusCode);
            	if(KN_ERROR.swigToEnum(statusCode) == KN_ERROR.KN_SUCCESS)
            	{
            		return ErrorType.ENUM_SUCCESS;
            	}else if(KN_ERROR.swigToEnum(statusCode) == KN_ERROR.KN_PUT_CLIENT_FS_PENDING) {
            		GlobalSettingsAgent.getInstance().setPendingCfsState(true);
            		engineState = 9;
	        		return ErrorType.ENUM_UPDATE_CLIENT_FS_PENDING;
            	}
            }
        }
        catch (Exception ex) {
            AppLogger.logException(logTag, ex);
        }
        // Shared failure exit for exceptions, failed pushes and login codes other than the two
        // handled above.
        engineState = 9;
        errorCode = ErrorType.ENUM_FAILURE;
        return errorCode;
    }

    /**
     * engineState is left unchanged here. An exception from the native layer is logged and
     * returned as ENUM_FAILURE.
     */
    @Override
    public ErrorType getErrorResult() {
        ErrorType errorCode = ErrorType.ENUM_SUCCESS;
        try {
            SWIGTYPE_p__KN_ERROR error = CdeApi.new_KN_ERROR();
            AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltCdeTag, "CALLED appShutdown");
            // The shutdown is the user's exit. Any non-success code maps to ENUM_FAILURE.
            CdeApi.KN_ShutdownEngine(error,KN_SHUTDOWN_REASON.KN_SHUTDOWN_USER_INITIATED);
            int statusCode = CdeApi.get_enum_KN_ERROR(error);
            AppLogger.logDebugFormat(logTag, "KN_AppShutdown error Codr: " + statusCode);
            AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginCdeTag, AppLogger.cdePltTag, "RETURNED appShutdown--> errorCode:" + statusCode);
            if(KN_ERROR.swigToEnum(statusCode) == KN_ERROR.KN_SUCCESS)
            {
                errorCode = ErrorType.ENUM_SUCCESS;
            }
            else
            {
                errorCode = ErrorType.ENUM_FAILURE;

            }
        } 
        catch (Exception ex) {
            AppLogger.logException(logTag, ex);
            errorCode = ErrorType.ENUM_FAILURE;
        }
        return errorCode;
    }
   
    /**
     * Chooses between automatic login and the manual path using the engine's auto-login setting,
     * and tells the observer which one applies. ENUM_SUCCESS is returned only when an observer is
     * set. With none, the result is ENUM_FAILURE, and in the disabled case engineState is not
     * changed.
     */
    @Override
    public ErrorType getAltResult() {
        ErrorType errorCode = ErrorType.ENUM_FAILURE;
        try {
            // getAutologinState does not check its error code, so a failed query is judged by
            // whatever state value the out-parameter holds.
            if(getAutologinState() == KN_AUTOLOGIN_STATE.KN_AUTOLOGIN_STATE_ENABLED)
            {
                if(engineObserver!= null)
                {
                    engineObserver.onOperationResult(OperationType.ENUM_OPERATION_APP_LOGIN, ErrorType.ENUM_SUCCESS);
                    return ErrorType.ENUM_SUCCESS;
                }
            }
            else
            {
                if(engineObserver!= null)
                {
                    // State 14 is consumed by getDetailResult, which turns it into 2 without
                    // calling KN_StopEngine.
                    engineState = 14;
                    engineObserver.onOperationResult(OperationType.ENUM_OPERATION_APP_AUTO_LOGIN_DISABLED, ErrorType.ENUM_SUCCESS);
                    return ErrorType.ENUM_SUCCESS;
                }
            }
        } catch (Exception ex) {
            AppLogger.logException(logTag, ex);
            errorCode = ErrorType.ENUM_FAILURE;
        }

        return errorCode;
    }
    
    /**
     * Reads the auto-login setting through a native out-parameter. There is no try block and the
     * error code is only logged, so exceptions reach the caller; getAltResult catches them.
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
    
    /**
     * Stop sequence keyed on engineState. State 14 becomes 2 and state 8 becomes 4 without any
     * engine call. Any other state calls KN_StopEngine and moves to 2 only on KN_SUCCESS; on
     * failure the state is left as it was.
     */
    @Override
    public ErrorType getDetailResult() {
        ErrorType errorCode = ErrorType.ENUM_SUCCESS;
        try {        
            // 14 is written only by getAltResult when auto-login is disabled and an observer is
            // set.
            if(engineState == 14)
            {
                engineState = 2;
                errorCode = ErrorType.ENUM_SUCCESS;
            }
            else if(engineState == 8)
            {
                // 8 is written by getStatusResult's exception path, by failed activation
                // responses, and by the not-configured and invalid subscription statuses. From 8
                // the engine is not stopped; state 4 is set instead.
                engineState = 4;
                errorCode = ErrorType.ENUM_SUCCESS;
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
                    errorCode = ErrorType.ENUM_SUCCESS;
                }
                else
                {
                    errorCode = ErrorType.ENUM_FAILURE;
                }
            }
        } catch (Exception ex) { 
            AppLogger.logException(logTag,ex);
            errorCode = ErrorType.ENUM_FAILURE;
        }
        return errorCode;
    }

    /**
     * Engine init. It waits three seconds first when Wi-Fi is up, sets engineState to 15 and calls
     * KN_InitEngine. Success returns at once with state 15 still set. A failing code or an
     * exception restores state 1 and returns ENUM_FAILURE.
     */
    @Override
    public ErrorType getDefaultResult() {
		ErrorType errorCode = ErrorType.ENUM_SUCCESS;
		try {
		    boolean isWifiUp = DataConnectionControl.getInstance().isWifiUp();
		    if(isWifiUp)
		    {
	            try {
	                AppLogger.logDebugFormat(logTag, "---- isWifiUp = " + isWifiUp);
	                // Blocks the calling thread for 3000 ms. An interrupt cuts the wait short;
	                // catching InterruptedException clears the thread's interrupt status, and init
	                // continues anyway.
	                Thread.sleep(3000);
	                AppLogger.logDebugFormat(logTag, "---After Sleep---- " );
	            } catch (InterruptedException e) {
	                e.printStackTrace();
	            }
		    }
			// Set just before KN_InitEngine and kept on success.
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
				return ErrorType.ENUM_SUCCESS;
			}
			else
			{
				errorCode = ErrorType.ENUM_FAILURE;
				
			}
		} catch (Exception ex) {
			AppLogger.logException(logTag,ex);
			errorCode = ErrorType.ENUM_FAILURE;
		}
		// Reached only on failure, because success returns inside the try.
		engineState = 1;
		return errorCode; 
	}

	/**
	 * Returns the last code written by any method or callback. Each read is logged, so the log
	 * shows the sequence of states the app observed.
	 */
	@Override
	public int getPriority() {
		AppLogger.logDebugFormat(logTag, "---------getEngineState------ "+engineState);
		return engineState;
	}

	/**
	 * ENUM_DND maps to KN_DND. Every other value, including null, maps to KN_AVAILABLE, because
	 * the only test is an equality with ENUM_DND.
	 */
	@Override
	public ErrorType getResultForParams(AvailabilityStatus InputParams) {
		ErrorType errorCode = ErrorType.ENUM_SUCCESS;
		try {
			SWIGTYPE_p__KN_ERROR error = CdeApi.new_KN_ERROR();
			KN_AVAILABILITY_STATUS newStatus =  KN_AVAILABILITY_STATUS.KN_AVAILABLE;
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
				errorCode = ErrorType.ENUM_SUCCESS;
			}
			else
			{
				errorCode = ErrorType.ENUM_FAILURE;				
			}

		} 
		catch (Exception ex) {
			AppLogger.logException(logTag, ex);
			errorCode = ErrorType.ENUM_FAILURE;
		}
		return errorCode;
	}

	/**
	 * Queries the subscription status. Engine code 1046 short-circuits to ENUM_NETWORK_ERROR
	 * without reading the out-parameter; any other code, even a failure, still reads and maps it.
	 * Statuses without a case, such as KN_SUBSCRIPTION_MSISDN_CHANGED, keep the
	 * ENUM_SUBSCRIPTION_NOT_CONFIGURED default. There is no try block, so native exceptions reach
	 * checkActivationStatus and KN_OnServerResponseRecievedCB.
	 */
	@Override
	public SubscriptionState getAudioSettings() {
		SWIGTYPE_p_KN_SUBSCRIPTION_STATUS res = CdeApi.new_KN_SUBSCRIPTION_STATUS() ;
		SWIGTYPE_p__KN_ERROR error = CdeApi.new_KN_ERROR();
		AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltCdeTag, "CALLED checkSubscriptionStatus");
		CdeApi.KN_GetSubscriptionStatus(res, error);
		int statusCode = CdeApi.get_enum_KN_ERROR(error);
		AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginCdeTag, AppLogger.cdePltTag, "RETURNED checkSubscriptionStatus--> errorCode: "+statusCode);
		SubscriptionState ret = SubscriptionState.ENUM_SUBSCRIPTION_NOT_CONFIGURED;
		
		// 1046: network error reported by the engine
		if(statusCode == 1046)
		{
			ret = SubscriptionState.ENUM_NETWORK_ERROR;
		}
		else
		{
			AppLogger.logDebugFormat(logTag,"KN_GetSubscriptionStatus: " + statusCode);
			// Read for every code except 1046, so a failed query is still mapped from whatever the
			// out-parameter holds.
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
	 * Refreshes the stored carrier type from the engine. A caller that needs to detect a change
	 * must read GlobalSettingsAgent's carrier type before calling this, because the store below
	 * overwrites it.
	 */
	@Override
	public void start() {
		
		SWIGTYPE_p__KN_ERROR error = CdeApi.new_KN_ERROR();
		AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltCdeTag, "CALLED crossCarrierSupport enabled");
		// getCarrierType makes its own engine call and returns ENUM_INVALID_CARRIER on any
		// failure, so an engine error also replaces the stored type.
		CarrierState carrierType = getCarrierType();
        GlobalSettingsAgent.getInstance().setCarrierType(carrierType);
        int statusCode = CdeApi.get_enum_KN_ERROR(error);
        AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginCdeTag, AppLogger.cdePltTag, "RETURNED crossCarrierSupport enabled--> errorCode: "+statusCode);
	} 

	/**
	 * Runs after init and routes the app by subscription status. It reads the status, refreshes
	 * the carrier type and then notifies the observer. Not configured and SIM swap set state 4 and
	 * go to activation or SIM swap. Data reset is reported without a state change. A network error
	 * re-announces the bearer and waits before deciding. Enabled, cancelled, deleted and invalid
	 * all report ENUM_OPERATION_APP_START.
	 */
	public void checkActivationStatus() {
		
		// Not guarded: an exception from getAudioSettings leaves this method before start() runs.
		SubscriptionState ret = getAudioSettings();
		/*
         * Notify the engine of the current network when the carrier type changes
         */
		if(DeviceSpecificConfiguration.isCcIpv6Enabled()){
			// The previous carrier type must be read before start() overwrites it, or a change
			// would never be detected.
			CarrierState carrierType = GlobalSettingsAgent.getInstance().getCarrierType();
			start();
			AppLogger.logDebugFormat(logTag,"checkActivationStatus - Previous CarrierState ="+carrierType+" Current CarrierState ="+GlobalSettingsAgent.getInstance().getCarrierType() );
			// Enum identity comparison. Any difference, including a change to or from
			// ENUM_INVALID_CARRIER, starts the worker thread.
			if(carrierType != GlobalSettingsAgent.getInstance().getCarrierType() ){
				// Runs off the calling thread. It sends JNIBridge event 29 when Wi-Fi use is off
				// or Wi-Fi is down, and 34 otherwise. The subscriber callbacks make the same
				// choice with the positive test written first; by De Morgan's law the two
				// conditions are equivalent.
				Thread signalStateUpdateCarrierProfileChg = new Thread(new Runnable()

				{

					@Override
					public void run()
					{
						Thread.currentThread().setName("checkActivationStatusThread");
						if(!GlobalSettingsAgent.getInstance().isUseWifiEnabled() || !DataConnectionControl.getInstance().isWifiUp())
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
			// Without the IPv6 configuration the carrier type is still refreshed, but no change
			// event is sent.
			start();
		}
		if(ret == SubscriptionState.ENUM_SUBSCRIPTION_NOT_CONFIGURED)
		{
			AppLogger.logDebugFormat(logTag,"KN_OnInitCompleteCB: " + "Confirm Activation "+ret);
			// State 4 is also what getDetailResult produces from 8 and what a failed login
			// authentication sets.
			engineState = 4;
            if(engineObserver!= null)
            {
                engineObserver.onOperationResult(OperationType.ENUM_OPERATION_APP_SERVICE_ACTIVATE, ErrorType.ENUM_SUCCESS);
            }
		}
		else if(ret == SubscriptionState.ENUM_SUBSCRIPTION_SIM_SWAP)
		{
			AppLogger.logDebugFormat(logTag,"KN_OnInitCompleteCB: " + "Confirm Activation SIM SWAP "+ret);
			engineState = 4;
			if(engineObserver!= null)
			{
				engineObserver.onOperationResult(OperationType.ENUM_OPERATION_SIM_SWAP, ErrorType.ENUM_SUCCESS);
			}
		}
		else if(ret == SubscriptionState.ENUM_SUBSCRIPTION_DATA_RESET)
		{
			// A data reset is reported to the observer with engineState left as it was.
			AppLogger.logDebugFormat(logTag,"--------- Data Got Reset since it got Corrupted -------");
			if(engineObserver!= null)
			{
				engineObserver.onOperationResult(OperationType.ENUM_OPERATION_DATA_RESET, ErrorType.ENUM_SUCCESS);
			}
		}
		else if(ret == SubscriptionState.ENUM_NETWORK_ERROR)
		{
			AppLogger.logDebugFormat(logTag,"------- CDE Returned N/W Error ----------");
			// The bearer that is currently up is announced to DataConnectionControl again: Wi-Fi
			// up when Wi-Fi is up, otherwise 3G up.
			DataConnectionControl droidMgr = DataConnectionControl.getInstance();

			if(droidMgr.isWifiUp()) {
				droidMgr.sendWifiUp();				
			} else {
				droidMgr.send3GUp();
			}	
			try {				
				// Blocks the calling thread for 4000 ms between the re-announcement and the
				// hasValidNetwork check. An interrupt shortens the wait and is not raised again.
				Thread.sleep(4000);			
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// With no valid network after the wait nothing is sent, so the observer gets no result
			// for this check.
			if(DataConnectionControl.getInstance().hasValidNetwork())
			{
				// An already activated device goes on to start; any other device goes to
				// activation. engineObserver is used on this path without a null check.
				if(GlobalSettingsAgent.getInstance().isActivated())
				{
					engineObserver.onOperationResult(OperationType.ENUM_OPERATION_APP_START, ErrorType.ENUM_SUCCESS);
				}
				else
				{
					engineObserver.onOperationResult(OperationType.ENUM_OPERATION_APP_SERVICE_ACTIVATE, ErrorType.ENUM_SUCCESS);
				}
			}
		}
		else 
		{
			if(engineObserver!= null)
			{
				engineObserver.onOperationResult(OperationType.ENUM_OPERATION_APP_START, ErrorType.ENUM_SUCCESS);
			}
		}
		
	}
	


    /*
     * Adapts CallSession calls to the CdeApi native layer. Each call passes a fresh KN_ERROR
     * out-parameter, compares it with KN_SUCCESS and maps native enums to app enums. Exceptions are
     * logged and never rethrown, so every getter returns its default value when a call fails.
     */
    @Override
    public SubscriptionKind getStateType() {
        // PUBLIC is both the default and the fallback. A failed query, a KN_SUB_TYPE_PUBLIC answer
        // and any unlisted type all return it.
        SubscriptionKind subType = SubscriptionKind.ENUM_SUBCRIPTION_TYPE_PUBLIC;
        try {
            SWIGTYPE_p__KN_ERROR error = CdeApi.new_KN_ERROR();
            SWIGTYPE_p_KN_SUBSCRIPTION_TYPE subType1 = CdeApi.new_KN_SUBSCRIPTION_TYPE();
            AppLogger.logPluginCall(AppLogger.cpltTag,AppLogger.pluginPltTag,AppLogger.pltCdeTag,"CALLED getSelfSubscription");
            CdeApi.KN_GetSubscriptionType(subType1, error);
            int errorCode = CdeApi.get_enum_KN_ERROR(error);
            AppLogger.logPluginCall(AppLogger.cpltTag,AppLogger.pluginCdeTag,AppLogger.cdePltTag,"RETURNED getSelfSubscription--> errorCode: "+errorCode);
            AppLogger.logDebugFormat(logTag,"KN_GetSubscriptionType: " + errorCode);
            if (KN_ERROR.swigToEnum(errorCode) == KN_ERROR.KN_SUCCESS) {
                KN_SUBSCRIPTION_TYPE subscriptionType =
                        KN_SUBSCRIPTION_TYPE.swigToEnum(CdeApi.get_enum_KN_SUBSCRIPTION_TYPE(subType1));
                AppLogger.logDebugFormat(logTag,"KN_SUBSCRIPTION_TYPE: " + subscriptionType);
                if (subscriptionType == KN_SUBSCRIPTION_TYPE.KN_SUB_TYPE_CORPORATE) {
                    subType = SubscriptionKind.ENUM_SUBCRIPTION_TYPE_CORPORATE;
                } else if (subscriptionType == KN_SUBSCRIPTION_TYPE.KN_SUB_TYPE_CORPORATE_PUBLIC) {
                    subType = SubscriptionKind.ENUM_SUBCRIPTION_TYPE_CORPORATE_PUBLIC;
                }
            }
        } catch (Exception e) {
            AppLogger.logException(logTag, e);
        }
        return subType ;
    }

    /**
     * Recomputes the heartbeat for CouchbaseLiteManager from the active bearer and tells the web
     * UI. On Wi-Fi, the engine's CBL HA timer is used when it is below the stored SGW heartbeat,
     * otherwise 75% of the heartbeat. On 3G it is always 75% of the heartbeat. A heartbeat of 60
     * gives 45, and on Wi-Fi a CBL HA timer of 30 takes priority. Other bearers leave the timer at
     * 0 and the manager untouched, yet 0 is still sent to the UI.
     */
    @Override
    public void stop() {
        try {
            int heartbeatTimer  = 0;
            // Only JSONException is caught below. A null manager or a native failure in
            // getMediaState therefore propagates to the caller; setJsonObject, which calls this,
            // has a catch for any Exception.
            CouchbaseLiteManager couchBaseLiteManager = (CouchbaseLiteManager)InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CBLITE_INTERFACE);
            NetworkBearer bearerType = getMediaState();
            int cblHATimerFromCDE = GlobalSettingsAgent.getInstance().getCblhaTimer();
            int storedSWGHBTTimer = GlobalSettingsAgent.getInstance().getSgwhbTimer();
            if (bearerType == NetworkBearer.ENUM_NETWORK_BEARER_WIFI) {
                if (cblHATimerFromCDE < storedSWGHBTTimer) {
                    heartbeatTimer = cblHATimerFromCDE;
                    couchBaseLiteManager.setHeartbeatTimer(heartbeatTimer);
                } else {
                    // The cast truncates toward zero: 50 * 0.75 = 37.5 becomes 37.
                    heartbeatTimer = (int) (storedSWGHBTTimer * 0.75);
                    couchBaseLiteManager.setHeartbeatTimer(heartbeatTimer);
                }
            } else if (bearerType == NetworkBearer.ENUM_NETWORK_BEARER_3G) {
                heartbeatTimer = (int) (storedSWGHBTTimer * 0.75);
                couchBaseLiteManager.setHeartbeatTimer(heartbeatTimer);
            }
            JSONArray jsonArray = new JSONArray();
            JSONObject obj = new JSONObject();
            obj.put("value", heartbeatTimer);
            jsonArray.put(obj);
            AppLogger.logDebugFormat(logTag,"heartbeatTimer: " + heartbeatTimer);
            AppLogger.logPluginCall(AppLogger.cpltTag,AppLogger.pluginPltTag,AppLogger.pltUiTag,"CALLED onSGWHATimerChanged");
            // The array is concatenated through its toString, so a timer of 45 produces the script
            // text CblPlatformCB.sgwHATimerChangedCB([{"value":45}]).
            String uiCB = "javascript: CblPlatformCB.sgwHATimerChangedCB(" + jsonArray + ")";
            JsBridge.getInstance().callJsFunction(uiCB);
        } catch (JSONException e) {
            AppLogger.logDebugFormat(logTag, e.getMessage());
        }
    }

    /**
     * Delivers map statistics. Under the lock it stores the JSON. If a reader is blocked in
     * getSessionToken or KN_getMapStatsCB, it clears awaitingSignal and signals, and that reader
     * consumes the data once this method releases the lock. With no waiter and non-null data, it
     * calls KN_UpdateMapStats with 0 and leaves the data in configJson for the next read.
     */
    @Override
    public void applyJson(JSONObject jsonObject) {
        AppLogger.logDebugFormat(logTag,"setMapstatsData Entering");
        lock.lock();
        try {
            this.configJson = jsonObject;
            if (awaitingSignal) {
                // Cleared here as well as by the reader. A second applyJson that gets the lock
                // before the woken reader therefore takes the engine-update path and overwrites
                // the data the reader will see, instead of signalling again.
                awaitingSignal = false;
                // signal wakes one waiter. It resumes only when it can re-acquire the lock, which
                // happens after the finally block below unlocks.
                condition.signal();
            } else {
                if (configJson != null) {
                    // A null delivery with no waiter is stored but not announced to the engine.
                    SWIGTYPE_p__KN_ERROR error = CdeApi.new_KN_ERROR();
                    CdeApi.KN_UpdateMapStats((short) 0, error);
                    AppLogger.logDebugFormat(logTag,"KN_UpdateMapStats:" + CdeApi.get_enum_KN_ERROR(error));
                    if (KN_ERROR.swigToEnum(CdeApi.get_enum_KN_ERROR(error)) != KN_ERROR.KN_SUCCESS) {
                        AppLogger.logDebugFormat(logTag,"Failed to update mapstats");
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Returns map statistics as text, waiting for applyJson if none are stored. The five counters
     * (place, Android API, JavaScript API, direction, reverse geocode) are joined by ':' and ended
     * by ';'. Then come the count of distinct MDNs, ';', and each distinct MDN followed by ':'.
     * Counters 3,1,0,2,5 with MDN_LIST ["111","222","111"] give 3:1:0:2:5;2;111:222: and the
     * stored data is then cleared.
     */
    @Override
    public String getSessionToken() {
        String peerId;
        AppLogger.logDebugFormat(logTag,"KN_getMapStatsCB Entering");
        // Built up step by step. If a later read throws, the catch path returns whatever was
        // appended before the failure, possibly the empty string.
        StringBuffer mapStatsString = new StringBuffer();
        this.lock.lock();
        try {
            if (this.configJson == null) {
                // Request the map stats and wait until applyJson hands them over
                this.engineObserver.onDone();
                this.awaitingSignal = true;
                // await releases the lock while blocked, which is what lets applyJson enter and
                // signal. The lock is held again when await returns.
                condition.await();
                AppLogger.logDebugFormat(logTag,"KN_getMapStatsCB got signal from Condition");
                mapStatsString.append(this.configJson.getInt("Place-Counter")).append(":");
                mapStatsString.append(this.configJson.getInt("Android-API-Counter")).append(":");
                mapStatsString.append(this.configJson.getInt("Javascript-API-Counter")).append(":");
                mapStatsString.append(this.configJson.getInt("GEO_DIRECTION_COUNTER")).append(":");
                mapStatsString.append(this.configJson.getInt("Reverse-Geocode-Counter")).append(";");
                JSONArray mdnArray = this.configJson.getJSONArray("MDN_LIST");
                StringBuffer mdnBuffer = new StringBuffer();
                ArrayList<String> mdnArrayList = new ArrayList();
                // Keeps first occurrences in input order. contains on the ArrayList is a linear
                // scan, so the work grows with the square of the list length.
                for (int i = 0; i < mdnArray.length(); i++) {
                    peerId = mdnArray.getString(i);
                    if (!mdnArrayList.contains(peerId)) {
                        mdnArrayList.add(peerId);
                        mdnBuffer.append(peerId).append(":");
                    }
                }
                mapStatsString.append(mdnArrayList.size()).append(";").append(mdnBuffer);
                awaitingSignal = false;
                // Consumes the delivery so the next call waits for fresh data.
                this.configJson = null;
            } else {
                // Data already delivered by applyJson is used immediately, without asking the
                // observer.
                AppLogger.logDebugFormat(logTag,"KN_getMapStatsCB mapStatsData not null");
                mapStatsString.append(this.configJson.getInt("Place-Counter")).append(":");
                mapStatsString.append(this.configJson.getInt("Android-API-Counter")).append(":");
                mapStatsString.append(this.configJson.getInt("Javascript-API-Counter")).append(":");
                mapStatsString.append(this.configJson.getInt("GEO_DIRECTION_COUNTER")).append(":");
                mapStatsString.append(this.configJson.getInt("Reverse-Geocode-Counter")).append(";");
                JSONArray mdnArray = this.configJson.getJSONArray("MDN_LIST");
                StringBuffer mdnBuffer = new StringBuffer();
                ArrayList<String> mdnArrayList = new ArrayList();
                for (int j = 0; j < mdnArray.length(); j++) {
                    peerId = mdnArray.getString(j);
                    if (!mdnArrayList.contains(peerId)) {
                        mdnArrayList.add(peerId);
                        mdnBuffer.append(peerId).append(":");
                    }
                }
                mapStatsString.append(mdnArrayList.size()).append(";").append(mdnBuffer);
                this.configJson = null;
            }
            // Returning inside try still runs the finally block, so the lock is released on every
            // path.
            return mapStatsString.toString();
        } catch (Exception e) {
            AppLogger.logException(logTag, e);
            AppLogger.logDebugFormat(logTag,"Exception in KN_getMapStatsCB" + e.getMessage());
        }finally {
            lock.unlock();
        }
        // Reached only after an exception.
        return mapStatsString.toString();
    }

    /**
     * The OFFLINE default covers KN_ICON_OFFLINE, any other icon value and any failure. The engine
     * error code is only logged.
     */
    @Override
    public PresenceState getStateInfo() {
        PresenceState presenceState = PresenceState.ENUM_PRESENCE_OFFLINE;
        try {
            SWIGTYPE_p__KN_ERROR error = CdeApi.new_KN_ERROR();
            SWIGTYPE_p_KN_PRESENCE_STATUS presenceStatus = CdeApi.new_KN_PRESENCE_STATUS();
            CdeApi.KN_GetSubscriberPresenceStatus(presenceStatus, error);
            AppLogger.logDebugFormat(logTag,"KN_GetSubscriberPresenceStatus:" + CdeApi.get_enum_KN_ERROR(error));
            AppLogger.logDebugFormat(logTag,"KN_GetSubscriberPresenceStatus:" + CdeApi.get_enum_KN_PRESENCE_STATUS(presenceStatus));
            KN_PRESENCE_STATUS kn_presence_status = KN_PRESENCE_STATUS.swigToEnum(CdeApi
                    .get_enum_KN_PRESENCE_STATUS(presenceStatus));

            if (kn_presence_status == KN_PRESENCE_STATUS.KN_ICON_AVAILABLE) {
                presenceState = PresenceState.ENUM_PRESENCE_AVAILABLE;
            } else if (kn_presence_status == KN_PRESENCE_STATUS.KN_ICON_DND) {
                presenceState = PresenceState.ENUM_PRESENCE_DND;
            }
        } catch (Exception e) {
            AppLogger.logException(logTag, e);
        }
        return presenceState;
    }

    /**
     * Reports a UI focus event: the callable screen for ENUM_CALLABLE_SCREEN_TRAVERSAL, and the
     * app as a whole for any other screen or null. The result is only logged.
     */
    @Override
    public void setRequest(ScreenId screenId) {
        try {
            SWIGTYPE_p__KN_ERROR error = CdeApi.new_KN_ERROR();
            if (screenId == ScreenId.ENUM_CALLABLE_SCREEN_TRAVERSAL) {
                CdeApi.KN_TrackUserAction(KN_UI_COMPONENT.KN_UI_CALLABLE_SCREEN, KN_UI_EVENT.KN_UI_IN_FOCUS, error);
            } else {
                CdeApi.KN_TrackUserAction(KN_UI_COMPONENT.KN_UI_APP, KN_UI_EVENT.KN_UI_IN_FOCUS, error);
            }
            AppLogger.logDebugFormat(logTag,"-------- recordActivityTraversal Error code:" + CdeApi.get_enum_KN_ERROR(error));
        } catch (Exception e) {
            AppLogger.logException(logTag, e);
        }
    }

    /**
     * Pushes the subscriber display name and returns ENUM_SUCCESS only on KN_SUCCESS. A later
     * server-side failure is reported under KN_OPTYPE_UPDATE_SUBSCRIBER_NAME in the response
     * callback.
     */
    @Override
    public ErrorType getResultForName(String subName) {
        ErrorType errorType = ErrorType.ENUM_FAILURE;
        try {
            SWIGTYPE_p__KN_ERROR error = CdeApi.new_KN_ERROR();
            CdeApi.KN_SetSubscriberName(subName, error);
            int errorCode = CdeApi.get_enum_KN_ERROR(error);
            AppLogger.logDebugFormat(logTag ,"KN_SetSubscriberName: " + errorCode);
            if (KN_ERROR.swigToEnum(errorCode) == KN_ERROR.KN_SUCCESS) {
                errorType = ErrorType.ENUM_SUCCESS;
            }
        } catch (Exception e) {
            AppLogger.logException(logTag, e);
        }
        return errorType;
    }

    /**
     * Sums the group limits that apply to a subscription kind. Public uses the self-created limit,
     * corporate uses the corporate limit, and corporate-public uses both; limits of 10 and 20 give
     * 30. The same intp and error object are reused, so only the error left by the last call is
     * checked. Any failure or an unlisted kind returns 0.
     */
    @Override
    public int findByState(SubscriptionKind type) {
        int maxLimit = 0;
        try {
            SWIGTYPE_p__KN_ERROR error = CdeApi.new_KN_ERROR();
            intp maxGroupsLimit = new intp();
            int publicCount = 0;
            int corpCount = 0;
            if (type == SubscriptionKind.ENUM_SUBCRIPTION_TYPE_PUBLIC) {
                CdeApi.KN_GetMaxGroupsLimit(KN_GRP_TYPE.KN_SELF_CREATED_PRE_ARRANGED_GROUP, maxGroupsLimit.cast(), error);
                publicCount = maxGroupsLimit.value();
            } else if (type == SubscriptionKind.ENUM_SUBCRIPTION_TYPE_CORPORATE) {
                CdeApi.KN_GetMaxGroupsLimit(KN_GRP_TYPE.KN_CORPORATE_PRE_ARRANGED_GROUP, maxGroupsLimit.cast(), error);
                corpCount = maxGroupsLimit.value();
            } else if (type == SubscriptionKind.ENUM_SUBCRIPTION_TYPE_CORPORATE_PUBLIC) {
                CdeApi.KN_GetMaxGroupsLimit(KN_GRP_TYPE.KN_SELF_CREATED_PRE_ARRANGED_GROUP, maxGroupsLimit.cast(), error);
                publicCount = maxGroupsLimit.value();
                CdeApi.KN_GetMaxGroupsLimit(KN_GRP_TYPE.KN_CORPORATE_PRE_ARRANGED_GROUP, maxGroupsLimit.cast(), error);
                corpCount = maxGroupsLimit.value();
            }
            int errorCode = CdeApi.get_enum_KN_ERROR(error);
            if (KN_ERROR.swigToEnum(errorCode) == KN_ERROR.KN_SUCCESS) {
                maxLimit = publicCount + corpCount;
            }
        } catch (Exception e) {
            AppLogger.logException(logTag, e);
        }
        return maxLimit;
    }

    /**
     * Returns a two-element array [public count, corporate count] from one native call, or null on
     * failure. Callers must check for null before indexing.
     */
    @Override
    public int[] getIntArray() {
        int[] contactCount = null;
        try {
            SWIGTYPE_p__KN_ERROR error = CdeApi.new_KN_ERROR();
            contactCount = new int[2];
            intp maxPublicContactsLimit = new intp();
            intp maxCorpContactsLimit = new intp();
            CdeApi.KN_GetNumOfContactByType(maxPublicContactsLimit.cast(), maxCorpContactsLimit.cast(), error);
            int errorCode = CdeApi.get_enum_KN_ERROR(error);
            if (KN_ERROR.swigToEnum(errorCode) == KN_ERROR.KN_SUCCESS) {
                contactCount[0] = maxPublicContactsLimit.value();
                contactCount[1] = maxCorpContactsLimit.value();
                AppLogger.logDebugFormat(logTag, "---------CDE Returned getMaxContactsCount public contacts = " + contactCount[0] + "corp contacts = " + contactCount[1]);
                return contactCount;
            } else {
                maxPublicContactsLimit.delete();
                maxCorpContactsLimit.delete();
            }
        } catch (Exception e) {
            AppLogger.logException(logTag, e);
        }
        return null;
    }

    /**
     * Copies the subscriber name out of a 60-byte buffer, cut to the returned length, and decodes
     * the bytes with the platform default charset. Returns the empty string on failure.
     */
    @Override
    public String getSessionName() {
        String subName = "";
        try {
            SWIGTYPE_p__KN_ERROR error = CdeApi.new_KN_ERROR();
            byte[] name = new byte[60];
            intp length = new intp();
            CdeApi.KN_GetSubscriberName(name, 60, length.cast(), error);
            int errorCode = CdeApi.get_enum_KN_ERROR(error);
            AppLogger.logDebugFormat(logTag ,"KN_GetSubscriberName: " + errorCode);
            if (KN_ERROR.swigToEnum(errorCode) == KN_ERROR.KN_SUCCESS) {
                subName = new String(name, 0, length.value());
                AppLogger.logDebugFormat(logTag ,"Fetched Subscriber Name from CDE is : " + subName);
            }
        } catch (Exception e) {
            AppLogger.logException(logTag, e);
        }
        return subName;
    }

    /**
     * Formats a phone number through the engine into a 100-byte buffer, passing 94 as the short
     * length argument. A null number is returned as null without an engine call; on failure the
     * input comes back unchanged.
     */
    @Override
    public String convertName(String subNumber) {
        String result1 = subNumber;
        try {
            if (subNumber != null) {
                SWIGTYPE_p__KN_ERROR error = CdeApi.new_KN_ERROR();
                byte[] formattedPhoneNum = new byte[100];
                int phoneNumLen = 94;
                intp out_len = new intp();
                CdeApi.KN_Format_PhoneNumber(subNumber, (short) phoneNumLen, formattedPhoneNum, 100, out_len.cast(),
                        error);
                int errorCode = CdeApi.get_enum_KN_ERROR(error);
                if (KN_ERROR.swigToEnum(errorCode) == KN_ERROR.KN_SUCCESS) {
                    result1 = new String(formattedPhoneNum, 0, out_len.value());
                    AppLogger.logDebugFormat(logTag, "--KN_Formatted_PhoneNumber: " + result1);
                }
            }
        } catch (Exception e) {
            AppLogger.logException(logTag, e);
        }
        return result1;
    }

    /**
     * Reports one of three app lifecycle events to the engine; any other event makes no engine
     * call. A null event throws in the enum switch and is logged by the catch.
     */
    @Override
    public void setEventListener(AppEvent event) {
        try {
            SWIGTYPE_p__KN_ERROR error = CdeApi.new_KN_ERROR();
            switch (event) {
                case ENUM_EVENT_APP_DATA_INIT:
                    CdeApi.KN_TrackAppEvent(KN_APP_EVENT.KN_EVT_APP_DATA_INIT, error);
                    break;
                case ENUM_EVENT_APP_NTWK_WAIT:
                    CdeApi.KN_TrackAppEvent(KN_APP_EVENT.KN_EVT_APP_NTWK_WAIT, error);
                    break;
                case ENUM_EVENT_APP_UI_READY:
                    CdeApi.KN_TrackAppEvent(KN_APP_EVENT.KN_EVT_APP_UI_READY, error);
                    break;
            }
            int errorCode = CdeApi.get_enum_KN_ERROR(error);
            AppLogger.logDebugFormat(logTag, "KN_TrackAppEvent: " + errorCode);
            if (KN_ERROR.swigToEnum(errorCode) == KN_ERROR.KN_SUCCESS) {
            }
        } catch (Exception e) {
            AppLogger.logException(logTag, e);
        }
    }

    /**
     * Maps the engine's client type. Unlisted types, including KN_INVALID_CLIENT_TYPE, and any
     * failure give ENUM_INVALID_CLIENT_TYPE.
     */
    @Override
    public ClientType getConnectionInfo() {
        ClientType clientType = ClientType.ENUM_INVALID_CLIENT_TYPE;
        try {
            SWIGTYPE_p__KN_ERROR error = CdeApi.new_KN_ERROR();
            SWIGTYPE_p_KN_CLIENT_TYPE clientTypePtr = CdeApi.new_KN_CLIENT_TYPE();
            CdeApi.KN_GetClientType(clientTypePtr, error);
            int errorCode = CdeApi.get_enum_KN_ERROR(error);
            AppLogger.logDebugFormat(logTag,"-----------KN_GetClientType---------------: " + errorCode);
            if (KN_ERROR.swigToEnum(errorCode) == KN_ERROR.KN_SUCCESS) {
                KN_CLIENT_TYPE cdeclientType = KN_CLIENT_TYPE.swigToEnum(CdeApi.get_enum_KN_CLIENT_TYPE(clientTypePtr));
                AppLogger.logDebugFormat(logTag,"-----------KN_CLIENT_TYPE-------------: " + cdeclientType);
                switch (cdeclientType) {
                    case KN_DESKTOP_CLIENT:
                        clientType = ClientType.ENUM_DESKTOP_CLIENT;
                        break;
                    case KN_HANDSET_CLIENT:
                        clientType = ClientType.ENUM_HANDSET_CLIENT;
                        break;
                    case KN_DISPATCH_CLIENT:
                        clientType = ClientType.ENUM_DISPATCH_CLIENT;
                        break;
                    case KN_PDR_CLIENT:
                        clientType = ClientType.ENUM_INTER_OP_DONOR_RADIO;
                        break;
                    default:
                        clientType = ClientType.ENUM_INVALID_CLIENT_TYPE;
                        break;
                }
            }
            // Wraps the same native address in a non-owning void pointer so CdeApi.free releases
            // the out-parameter. This runs whether or not the query succeeded.
            SWIGTYPE_p_void void_client = new SWIGTYPE_p_void(SWIGTYPE_p_KN_CLIENT_TYPE.getCPtr(clientTypePtr), false);
            CdeApi.free(void_client);
        } catch (Exception e) {
            AppLogger.logException(logTag, e);
        }
        return clientType;
    }

    /**
     * Asks the engine to reconnect. The result is only logged, so callers get no indication of
     * failure.
     */
    @Override
    public void close() {
        try {
            SWIGTYPE_p__KN_ERROR error = CdeApi.new_KN_ERROR();
            CdeApi.KN_ReConnect(error);
            int errorCode =  CdeApi.get_enum_KN_ERROR(error);
            AppLogger.logDebugFormat(logTag , "---KN_ReConnect: "+errorCode);
        } catch (Exception e) {
            AppLogger.logException(logTag, e);
        }
    }

    /**
     * Hands an activation key to the engine; ENUM_SUCCESS only on KN_SUCCESS.
     */
    @Override
    public ErrorType getNamedResult(String activationKey) {
        ErrorType errorType = ErrorType.ENUM_FAILURE;
        try {
            SWIGTYPE_p__KN_ERROR error = CdeApi.new_KN_ERROR();
            CdeApi.KN_SetActivationKey(activationKey, error);
            int errorCode = CdeApi.get_enum_KN_ERROR(error);
            AppLogger.logDebugFormat(logTag , "WiFi Client KN_SetActivationKey : " + errorCode);
            if (KN_ERROR.swigToEnum(errorCode) == KN_ERROR.KN_SUCCESS) {
                errorType = ErrorType.ENUM_SUCCESS;
            }
        } catch (Exception e) {
            AppLogger.logException(logTag, e);
        }
        return errorType;
    }

    /**
     * Maximum favourites for groups or for contacts; an unlisted type makes no native call.
     * Returns 0 on failure.
     */
    @Override
    public int findByEvent(FavouriteType eType) {
        int max_favorite_count = 0;
        try {
            SWIGTYPE_p__KN_ERROR error = CdeApi.new_KN_ERROR();
            intp max_fav_count = new intp();
            switch (eType) {
                case ENUM_FAVOURITE_GROUP:
                    CdeApi.KN_GetMaxFavoriteCount(KN_FAVORITE_TYPE.KN_FAVORITE_TYPE_GROUP, max_fav_count.cast(),
                            error);
                    break;
                case ENUM_FAVOURITE_CONTACT:
                    CdeApi.KN_GetMaxFavoriteCount(KN_FAVORITE_TYPE.KN_FAVORITE_TYPE_CONTACT, max_fav_count.cast(),
                            error);
                    break;
            }
            int errorCode = CdeApi.get_enum_KN_ERROR(error);
            if (KN_ERROR.swigToEnum(errorCode) == KN_ERROR.KN_SUCCESS) {
                max_favorite_count = max_fav_count.value();
                max_fav_count.delete();
            }
        } catch (Exception e) {
            AppLogger.logException(logTag, e);
        }
        return max_favorite_count;
    }

    /**
     * Reads the dial plan into three 10-byte buffers and returns [country code, international dial
     * code, national dial code], each cut to its returned length. Returns null on failure, so
     * callers must check before indexing.
     */
    @Override
    public String[] getStringArray()
    {
        try
        {
            SWIGTYPE_p__KN_ERROR                    error                   = CdeApi.new_KN_ERROR();

            byte[]                                  countryCode             = new byte[10];
            intp                                    noOfCountryCodeBytes    = new intp();

            byte[]                                  intDialCode             = new byte[10];
            intp                                    noOfIntDialCodeBytes    = new intp();

            byte[]                                  nationalDialCode        = new byte[10];
            intp                                    noOfNatDialCodeBytes    = new intp();

            CdeApi.KN_GetCDEDialPlan(countryCode, 10, noOfCountryCodeBytes.cast(), intDialCode, 10, noOfIntDialCodeBytes.cast(), nationalDialCode, 10, noOfNatDialCodeBytes.cast(), error);

            int errorCode = CdeApi.get_enum_KN_ERROR(error);

            String[] dialCodesArray = new String[3];
            if (KN_ERROR.swigToEnum(errorCode) == KN_ERROR.KN_SUCCESS)
            {
                dialCodesArray[0] = new String(countryCode, 0, noOfCountryCodeBytes.value());
                dialCodesArray[1] = new String(intDialCode, 0, noOfIntDialCodeBytes.value());
                dialCodesArray[2] = new String(nationalDialCode, 0, noOfNatDialCodeBytes.value());

                AppLogger.logDebugFormat(logTag, "--KN_GetCDEDialPlan: CC = " + dialCodesArray[0] + "IDC = " + dialCodesArray[1] + "NDC = " + dialCodesArray[2]);
                return dialCodesArray;
            }
        }
        catch (Exception e)
        {
            AppLogger.logException(logTag, e);
        }

        return null;
    }

    /**
     * Reads one integer config value for the three listed types; any other type makes no native
     * call. Returns 0 on any failure, including KN_SUBSCRIBER_INFO_UNAVAILABLE, which is only
     * logged.
     */
    @Override
    public int findByRouteMode(ConfigInfoType val)
    {
        int configNumValue = 0;

        try
        {
            SWIGTYPE_p__KN_ERROR error = CdeApi.new_KN_ERROR();

            intp intConfigData = new intp();
            // A non-owning void view of the intp's memory. The engine writes the value through it,
            // while intConfigData still owns that memory and frees it below.
            SWIGTYPE_p_void pConfigData = new SWIGTYPE_p_void(intp.getCPtr(intConfigData), false);

            switch (val)
            {
                case ENUM_DISPATCH_SW_UPGRADE_INFO:
                {
                    CdeApi.KN_GetConfigInfo(KN_CONFIG_INFO_TYPE.KN_DISPATCH_SW_UPGRADE_INFO, pConfigData, error);
                    break;
                }
                case ENUM_NETWORK_DOWN_WAIT_TIMER_INFO:
                {
                    CdeApi.KN_GetConfigInfo(KN_CONFIG_INFO_TYPE.KN_NETWORK_DOWN_WAIT_TIMER_INFO, pConfigData, error);
                    break;
                }
                case ENUM_IPA_ALERT_TIMER_CONFIG_INFO:
                {
                    CdeApi.KN_GetConfigInfo(KN_CONFIG_INFO_TYPE.KN_IPA_ALERT_TIMER_CONFIG_INFO, pConfigData, error);
                    break;
                }
                default:
                    break;
            }

            int errorCode = CdeApi.get_enum_KN_ERROR(error);
            if (KN_ERROR.swigToEnum(errorCode) == KN_ERROR.KN_SUCCESS)
            {
                configNumValue = intConfigData.value();
                AppLogger.logDebugFormat(logTag, "----KN_GetConfigInfo: " + configNumValue);
            }
            else if (KN_ERROR.swigToEnum(errorCode) == KN_ERROR.KN_SUBSCRIBER_INFO_UNAVAILABLE)
            {
                AppLogger.logDebugFormat(logTag, "----KN_GetConfigInfo: KN_ERROR.KN_SUBSCRIBER_INFO_UNAVAILABLE");
            }

            // Frees the native int after its value has been copied into configNumValue.
            intConfigData.delete();
        }
        catch (Exception e)
        {
            AppLogger.logException(logTag, e);
        }

        return configNumValue;
    }

    /**
     * Returns the engine build as major.minor.patch; for example, 5, 2 and 13 give 5.2.13. The
     * error code is only logged and there is no try block. getCdeInfo reaches this through
     * InterfaceRegistry and catches exceptions.
     */
    @Override
    public String getParams()
    {
        SWIGTYPE_p__KN_ERROR error = CdeApi.new_KN_ERROR();
        KN_EngineBuildInfo buildInfo = new KN_EngineBuildInfo();

        CdeApi.KN_GetEngineBuildInfo(buildInfo, error);

        AppLogger.logDebugFormat(logTag, "--- KN_GetEngineBuildInfo: ---" + CdeApi.get_enum_KN_ERROR(error));

        String buildVersion = buildInfo.getMajorVersion() + "." + buildInfo.getMinorVersion() + "." + buildInfo.getPatchNum();

        return buildVersion;
    }

    /**
     * Maps the active bearer. Any value outside the four listed ones falls back to
     * ENUM_NETWORK_BEARER_3G. stop() uses the result to pick its heartbeat rule.
     */
    @Override
    public NetworkBearer getMediaState()
    {
        SWIGTYPE_p__KN_ERROR error = CdeApi.new_KN_ERROR();
        SWIGTYPE_p_KN_BEARER_TYPE bearerType = CdeApi.new_KN_BEARER_TYPE();
        CdeApi.KN_GetActiveBearerType(bearerType, error);

        AppLogger.logDebugFormat(logTag, "KN_GetActiveBearerType:" + CdeApi.get_enum_KN_ERROR(error));
        AppLogger.logDebugFormat(logTag, "KN_GetActiveBearerType:" + CdeApi.get_enum_KN_BEARER_TYPE(bearerType));

        KN_BEARER_TYPE bType = KN_BEARER_TYPE.swigToEnum(CdeApi.get_enum_KN_BEARER_TYPE(bearerType));

        return bType == KN_BEARER_TYPE.KN_NETWORK_BEARER_3G ? NetworkBearer.ENUM_NETWORK_BEARER_3G : (bType == KN_BEARER_TYPE.KN_NETWORK_BEARER_WIFI ? NetworkBearer.ENUM_NETWORK_BEARER_WIFI
                        : (bType == KN_BEARER_TYPE.KN_NETWORK_BEARER_OTHERS ? NetworkBearer.ENUM_NETWORK_BEARER_OTHERS : (bType == KN_BEARER_TYPE.KN_NETWORK_BEARER_INVALID ? NetworkBearer.ENUM_NETWORK_BEARER_INVALID
                                        : NetworkBearer.ENUM_NETWORK_BEARER_3G)));
    }

    /**
     * Queries on-carrier or off-carrier; anything else, or a failure, gives ENUM_INVALID_CARRIER.
     * start() stores the result, and the change checks compare it with the value stored before.
     */
    public CarrierState getCarrierType()
    {
        CarrierState enumCarrierType = CarrierState.ENUM_INVALID_CARRIER;

        try
        {
            SWIGTYPE_p__KN_ERROR error = CdeApi.new_KN_ERROR();
            SWIGTYPE_p_KN_CARRIER_TYPE carrierTypeptr = CdeApi.new_KN_CARRIER_TYPE();
            CdeApi.KN_GetCarrierType(carrierTypeptr, error);

            int errorCode = CdeApi.get_enum_KN_ERROR(error);

            AppLogger.logDebugFormat(logTag, "-----------KN_GetCarrierType---------------: " + errorCode);

            if (KN_ERROR.swigToEnum(errorCode) == KN_ERROR.KN_SUCCESS)
            {
                KN_CARRIER_TYPE carrierType = KN_CARRIER_TYPE.swigToEnum(CdeApi.get_enum_KN_CARRIER_TYPE(carrierTypeptr));

                AppLogger.logDebugFormat(logTag, "-----------KN_CARRIER_TYPE-------------: " + carrierType);

                switch (carrierType)
                {
                    case KN_OFF_CARRIER:
                    {
                        enumCarrierType = CarrierState.ENUM_OFF_CARRIER;
                        break;
                    }
                    case KN_ON_CARRIER:
                    {
                        enumCarrierType = CarrierState.ENUM_ON_CARRIER;
                        break;
                    }
                    default:
                    {
                        enumCarrierType = CarrierState.ENUM_INVALID_CARRIER;
                        break;
                    }
                }
            }

            // Same non-owning wrapper as in getConnectionInfo, so CdeApi.free releases the
            // out-parameter once, on success and failure alike.
            SWIGTYPE_p_void tempptr = new SWIGTYPE_p_void(SWIGTYPE_p_KN_CARRIER_TYPE.getCPtr(carrierTypeptr), false);

            CdeApi.free(tempptr);
        }
        catch (Exception e)
        {
            AppLogger.logException(logTag, e);
        }

        return enumCarrierType;
    }

    /**
     * Returns the subscriber's own number from a 25-byte buffer cut to the returned length, or the
     * empty string on failure.
     */
    @Override
    public String getRouteName()
    {
        try
        {
            SWIGTYPE_p__KN_ERROR error = CdeApi.new_KN_ERROR();

            byte[] pttNumBytePointer = new byte[25];
            intp pttNumByteSize = new intp();

            CdeApi.KN_GetSelfMobileNumber(pttNumBytePointer, pttNumByteSize.cast(), error);

            int errorCode = CdeApi.get_enum_KN_ERROR(error);

            AppLogger.logDebugFormat(logTag, "KN_GetSelfMobileNumber: " + errorCode);

            if (KN_ERROR.swigToEnum(errorCode) == KN_ERROR.KN_SUCCESS)
            {
                String pttNumber = new String(pttNumBytePointer, 0, pttNumByteSize.value());

                AppLogger.logDebugFormat(logTag, "Self pttNumber: " + pttNumber);

                return pttNumber;
            }
        }
        catch (Exception e)
        {
            AppLogger.logException(logTag, e);
        }

        return "";
    }

    @Override
    public boolean isActive()
    {

        boolean status = false;

        try
        {
            SWIGTYPE_p__KN_ERROR error = CdeApi.new_KN_ERROR();

            // True when the engine returns 1 or more. An exception gives false.
            if (CdeApi.KN_GetSelfNameBlockingStatus(error) >= 1)
            {
                status = true;
            }
            else
            {
                status = false;
            }

        }
        catch (Exception e)
        {
            status = false;
            AppLogger.logDebugFormat(logTag, "Exception in getSelfNameBlockingStatus");
        }

        AppLogger.logDebugFormat(logTag, "getSelfNameBlockingStatus: " + status);

        return status;
    }

    /**
     * Returns a JSON array of all scan lists with their groups. The array is empty when there are
     * no lists or the fetch fails, because fillTGScListsData logs errors instead of throwing.
     */
    @Override
    public JSONArray getJsonArray()
    {
        JSONArray tgsclistsArray = null;
        try
        {
            AppLogger.logDebugFormat(logTag, "------ getAllTGScLists() ------");

            tgsclistsArray = new JSONArray();

            fillTGScListsData(tgsclistsArray);

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return tgsclistsArray;
    }

    /**
     * Number of scan lists from the engine, or 0 on failure.
     */
    private int getNoOfTGScLists()
    {
        int noOfTGScLists = 0;
        try
        {
            SWIGTYPE_p__KN_ERROR error = CdeApi.new_KN_ERROR();
            unsigned_intp noOfLists = new unsigned_intp();

            CdeApi.KN_GetNoOfTGScLists(noOfLists.cast(), error);
            AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginUiTag, AppLogger.uiCdeTag, "CALLED KN_GetNoOfTGScLists");

            int errorCode = CdeApi.get_enum_KN_ERROR(error);

            AppLogger.logDebugFormat(logTag, "--- KN_GetNoOfTGScLists error code:" + errorCode);
            AppLogger.logPluginCall(AppLogger.ccdeTag, AppLogger.pluginCdeTag, AppLogger.cdeUiTag, "RETURNED -> KN_GetNoOfTGScLists " + errorCode);

            if (KN_ERROR.swigToEnum(errorCode) == KN_ERROR.KN_SUCCESS)
            {
                // The unsigned value is cast to int, which keeps its low 32 bits; a count above
                // Integer.MAX_VALUE would become negative.
                noOfTGScLists = (int) noOfLists.value();

                AppLogger.logDebugFormat(logTag, "--- KN_GetNoOfTGScLists error code:" + errorCode + "No Of TGSc Lists" + noOfTGScLists);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return noOfTGScLists;
    }

    /**
     * Two-phase fetch. First an array of listCount summary structs is filled by
     * KN_GetAllTGScLists. Then, for each summary, a group array sized by its group count is filled
     * by KN_GetTGScList. Each entry becomes {scanListID, scanListName, isActive,
     * scanListGroups:[{groupID, priority}]}. Lists whose detail call fails are left out, so the
     * array can be shorter than listCount.
     */
    private void fillTGScListsData(JSONArray tgsclistsArray)
    {
        try
        {
            SWIGTYPE_p__KN_ERROR error = CdeApi.new_KN_ERROR();
            int listCount = getNoOfTGScLists();

            // With no lists, the caller's array stays empty.
            if (listCount == 0)
            {
                AppLogger.logDebugFormat(logTag, "fillTGscListsData:No lists Present...");
            }
            else
            {
                KN_TGSc_List_Info_Array listInfoArray = new KN_TGSc_List_Info_Array(listCount);

                // Every slot gets a new struct before the native call, so the engine writes into
                // allocated entries.
                for (int index = 0; index < listCount; index++)
                {
                    KN_TGSc_List_Info listInfoObj = new KN_TGSc_List_Info();
                    listInfoArray.setitem(index, listInfoObj);
                }

                AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginUiTag, AppLogger.uiCdeTag, "CALLED KN_GetAllTGScLists");
                CdeApi.KN_GetAllTGScLists(listCount, listInfoArray.cast(), error);

                int errorCode = CdeApi.get_enum_KN_ERROR(error);
                AppLogger.logDebugFormat(logTag, "KN_GetAllTGScLists: " + errorCode);
                AppLogger.logPluginCall(AppLogger.ccdeTag, AppLogger.pluginCdeTag, AppLogger.cdeUiTag, "RETURNED -> KN_GetAllTGScLists " + errorCode);

                if (KN_ERROR.swigToEnum(errorCode) != KN_ERROR.KN_SUCCESS)
                {
                    AppLogger.logDebugFormat(logTag, "Error in fetching TGSc lists " + KN_ERROR.swigToEnum(errorCode));
                } 
                else
                {
                    for (int i = 0; i < listCount; i++)
                    {
                        KN_TGSc_List_Info listInfoObject = listInfoArray.getitem(i);
                        // The group count comes from the summary and sizes the detail array below,
                        // which bounds how many groups the detail call returns.
                        int grpCount = (int) listInfoObject.getNoOfGroups();
                        String scListID = listInfoObject.getScanListId();
                        String scListName = listInfoObject.getScanListName();

                        AppLogger.logDebugFormat(logTag, "Fetching TGSc lists details:-" + "grpCount :- "
                                        + grpCount + "scListID :- " + scListID + "scListName :-" + scListName);

                        JSONObject scanListData = new JSONObject();
                        scanListData.put("scanListID", scListID);
                        scanListData.put("scanListName", scListName);

                        // Any nonzero value means active.
                        boolean isActiveScanList = (listInfoObject.getIsActive() != 0) ? true : false;
                        scanListData.put("isActive", isActiveScanList);

                        KN_TGSc_Group_Info_Array grpInfoArray = new KN_TGSc_Group_Info_Array(grpCount);
                        for (int index = 0; index < grpCount; index++)
                        {
                            KN_TGSc_Group_Info objGrp = new KN_TGSc_Group_Info();
                            grpInfoArray.setitem(index, objGrp);
                        }

                        KN_TGSc_List_Info listObj = new KN_TGSc_List_Info();

                        // The same error object is reused for every list, so each check reads the
                        // result of this call only.
                        CdeApi.KN_GetTGScList(scListID, listObj, grpInfoArray.cast(), grpCount, error);

                        if (KN_ERROR.swigToEnum(CdeApi.get_enum_KN_ERROR(error)) == KN_ERROR.KN_SUCCESS)
                        {
                            JSONArray groupsArray = new JSONArray();
                            for (int index = 0; index < grpCount; index++)
                            {
                                KN_TGSc_Group_Info grpsDataInfo = grpInfoArray.getitem(index);
                                JSONObject grpsObj = new JSONObject();
                                grpsObj.put("groupID", grpsDataInfo.getGrpID());
                                grpsObj.put("priority", grpsDataInfo.getPriority());
                                groupsArray.put(grpsObj);
                            }
                            scanListData.put("scanListGroups", groupsArray);
                            tgsclistsArray.put(scanListData);
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Returns the scan list configuration object. It stays empty when the engine call fails.
     */
    @Override
    public JSONObject getStatusJson()
    {
        JSONObject mConfigJsonObj = null;
        try
        {
            AppLogger.logDebugFormat(logTag, "------ getConfigTGScInfo() ------");
            mConfigJsonObj = new JSONObject();
            fillConfigTGScData(mConfigJsonObj);

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return mConfigJsonObj;
    }

    /**
     * Reads KN_TGSC_CONFIG_INFO into a struct through a void pointer and copies its limits into
     * the object: maxtgscgroups, maxtgscpriority, tgscmaxscanlistcount, tgscgroupdefaultpriority
     * and tgsceditmode, plus channelgrpcount and modechangecapability when channel groups are
     * supported. The KN_CONFIG_INFO_TYPE_TGSC_INFO callback builds the same keys, so the two
     * places must change together.
     */
    private void fillConfigTGScData(JSONObject jsonConfigData)
    {
        try
        {
            SWIGTYPE_p__KN_ERROR error = CdeApi.new_KN_ERROR();
            KN_TGSC_Config_Info info = new KN_TGSC_Config_Info();
            // A non-owning void view of info's memory, passed to the engine as the output buffer.
            SWIGTYPE_p_void pConfigData = new SWIGTYPE_p_void(KN_TGSC_Config_Info.getCPtr(info), false);

            AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginUiTag, AppLogger.uiCdeTag, "CALLED KN_GetConfigInfo");
            CdeApi.KN_GetConfigInfo(KN_CONFIG_INFO_TYPE.KN_TGSC_CONFIG_INFO, pConfigData, error);

            int errorCode = CdeApi.get_enum_KN_ERROR(error);

            AppLogger.logDebugFormat(logTag, "--- KN_GetConfigInfo error code:" + errorCode);
            AppLogger.logPluginCall(AppLogger.ccdeTag, AppLogger.pluginCdeTag, AppLogger.cdeUiTag, "RETURNED KN_GetConfigInfo -->" + errorCode);

            if (KN_ERROR.swigToEnum(errorCode) != KN_ERROR.KN_SUCCESS)
            {
                AppLogger.logDebugFormat(logTag, "Error in Config data " + KN_ERROR.swigToEnum(errorCode));
            }
            else
            {
                long cPtr = SWIGTYPE_p_void.getCPtr(pConfigData);
                // Re-wraps the same address without ownership, so configData reads the values the
                // engine just wrote while info remains the owner.
                KN_TGSC_Config_Info configData = new KN_TGSC_Config_Info(cPtr, false);

                jsonConfigData.put("opStatus", "SUCCESS");
                jsonConfigData.put("opType", "TGSC_INFO");
                jsonConfigData.put("maxtgscgroups", configData.getMaxNoGrpsInScanList());
                jsonConfigData.put("maxtgscpriority", configData.getMaxPriority());
                jsonConfigData.put("tgscmaxscanlistcount", configData.getMaxNoScanLists());
                jsonConfigData.put("tgscgroupdefaultpriority", configData.getGroupDefaultPriority());

                if (BuildFlags.channelGroupsSupported)
                {
                    jsonConfigData.put("channelgrpcount", configData.getMaxNoChannels());
                    jsonConfigData.put("modechangecapability", configData.getModeChangeCapability());
                }

                AppLogger.logDebugFormat(logTag, "--- KN_GetConfigInfo maxtgscgroups : -" + configData.getMaxNoGrpsInScanList() + "maxtgscpriority :- " + configData.getMaxPriority() + " tgscmaxscanlistcount :- " + configData.getMaxNoScanLists() + " editMode From CDE :" + configData.getIsEditEnable());

                short editMode = configData.getIsEditEnable();
                // A nonzero edit flag becomes true.
                jsonConfigData.put("tgsceditmode", editMode != 0 ? true : false);
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Group count of one scan list, or 0 on failure. buildTGScListsStatus uses it to size the
     * group array.
     */
    private int getNoOfGroupsInTGScList(String scanlistid)
    {
        int numOfGrps = 0;
        try
        {
            SWIGTYPE_p__KN_ERROR error = CdeApi.new_KN_ERROR();
            unsigned_intp noOfGroups = new unsigned_intp();

            AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginUiTag, AppLogger.uiCdeTag, "CALLED KN_GetNoOfGroupsInTGScList");
            CdeApi.KN_GetNoOfGroupsInTGScList(scanlistid, noOfGroups.cast(), error);

            int errorCode = CdeApi.get_enum_KN_ERROR(error);

            AppLogger.logDebugFormat(logTag, "--- KN_GetNoOfGroupsInTGScList error code:" + errorCode);
            AppLogger.logPluginCall(AppLogger.ccdeTag, AppLogger.pluginCdeTag, AppLogger.cdeUiTag, "RETURNED KN_GetNoOfGroupsInTGScList -->" + errorCode);

            if (KN_ERROR.swigToEnum(errorCode) == KN_ERROR.KN_SUCCESS)
            {
                numOfGrps = (int) noOfGroups.value();

                AppLogger.logDebugFormat(logTag, "--- KN_GetNoOfGroupsInTGScList error code:" + errorCode + "numOfGrps" + numOfGrps);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return numOfGrps;
    }

    /**
     * Builds {opStatus: SUCCESS, opType, scanListData:[...]} for changed lists by re-reading each
     * id from the engine. Returns null when the count is 0, when the id array is null, or when any
     * step throws, for example with an id array shorter than noOfTGScLists. Lists whose fetch
     * fails are skipped.
     */
    private JSONObject buildTGScListsStatus(String opType, int noOfTGScLists, String[] scanlistIds)
    {
        try
        {
            SWIGTYPE_p__KN_ERROR error = CdeApi.new_KN_ERROR();

            JSONObject opstatusObj = null;

            if (noOfTGScLists == 0)
            {
                AppLogger.logDebugFormat(logTag, "getTGScLists: No lists Present...");

            }
            else
            {
                if (null == scanlistIds)
                {
                    AppLogger.logDebugFormat(logTag, "getTGScLists: scanlistIds array = null...");
                }
                else
                {
                    opstatusObj = new JSONObject();
                    JSONArray scanListdataArray = new JSONArray();
                    opstatusObj.put("opStatus", "SUCCESS");
                    opstatusObj.put("opType", opType);

                    for (int scanlistCount = 0; scanlistCount < noOfTGScLists; scanlistCount++)
                    {
                        // Indexes scanlistIds by the count from the callback. A null entry throws
                        // here, and the whole result becomes null.
                        String scanListID = scanlistIds[scanlistCount].toString();

                        int noOfGroups = getNoOfGroupsInTGScList(scanListID);
                        KN_TGSc_Group_Info_Array grpsArray = new KN_TGSc_Group_Info_Array(noOfGroups);
                        for (int grpsCount = 0; grpsCount < noOfGroups; grpsCount++)
                        {
                            KN_TGSc_Group_Info objGrps = new KN_TGSc_Group_Info();
                            grpsArray.setitem(grpsCount, objGrps);
                        }

                        KN_TGSc_List_Info listObj = new KN_TGSc_List_Info();

                        AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginUiTag, AppLogger.uiCdeTag, "CALLED KN_GetTGScList");
                        CdeApi.KN_GetTGScList(scanListID, listObj, grpsArray.cast(), noOfGroups, error);
                        int errorCode = CdeApi.get_enum_KN_ERROR(error);

                        AppLogger.logPluginCall(AppLogger.ccdeTag, AppLogger.pluginCdeTag, AppLogger.cdeUiTag, "RETURNED KN_GetTGScList -->" + errorCode);

                        if (KN_ERROR.swigToEnum(errorCode) == KN_ERROR.KN_SUCCESS)
                        {
                            JSONObject scanListData = new JSONObject();
                            // Unlike fillTGScListsData, the id, name and active flag here come
                            // from listObj, the struct that KN_GetTGScList fills.
                            scanListData.put("scanListID", listObj.getScanListId());
                            scanListData.put("scanListName", listObj.getScanListName());

                            short isActive = listObj.getIsActive();
                            boolean isActiveScanList = (isActive != 0) ? true : false;
                            scanListData.put("isActive", isActiveScanList);

                            JSONArray groupsArray = new JSONArray();
                            for (int index = 0; index < noOfGroups; index++)
                            {
                                KN_TGSc_Group_Info grpsDataInfo = grpsArray.getitem(index);
                                JSONObject grpsObj = new JSONObject();
                                grpsObj.put("groupID", grpsDataInfo.getGrpID());
                                grpsObj.put("priority", grpsDataInfo.getPriority());
                                groupsArray.put(grpsObj);
                            }
                            scanListData.put("scanListGroups", groupsArray);
                            scanListdataArray.put(scanListData);
                        }
                    }
                    // The list array is attached even when every fetch failed, so an empty
                    // scanListData still goes out with opStatus SUCCESS.
                    opstatusObj.put("scanListData", scanListdataArray);
                }
            }
            return opstatusObj;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Converts the native group attribute to the app's integer code. Anything other than normal or
     * broadcast, including null, gives the invalid code.
     */
    private int toGroupAttrCode(KN_GRP_ATTR_TYPE grpType) {
        int ret = GroupAttrCode.ENUM_GRP_ATTR_INVALID.getValue();

        if (grpType == KN_GRP_ATTR_TYPE.KN_GRP_ATTR_NORMAL) {
            ret = GroupAttrCode.ENUM_GRP_ATTR_NORMAL.getValue();
        }
        else if (grpType == KN_GRP_ATTR_TYPE.KN_GRP_ATTR_BROADCAST) {
            ret = GroupAttrCode.ENUM_GRP_ATTR_BROADCAST.getValue();
        }
        return ret;
    }

    /**
     * Tells the engine the current app state. Returns ENUM_SUCCESS only on KN_SUCCESS; any other
     * code or an exception gives ENUM_FAILURE.
     */
    @Override
    public ErrorType getResultForAppState(KN_APP_STATE currentAppState)
    {
        try {
            com.kn.jni.SWIGTYPE_p__KN_ERROR errCode = CdeApi.new_KN_ERROR();
            AppLogger.logDebugFormat(logTag, "KN_CurrentAppState: calling with App state ->  " + currentAppState);
            AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginUiTag, AppLogger.uiCdeTag, "CALLED KN_CurrentAppState");

            CdeApi.KN_CurrentAppState(currentAppState, errCode);
            int errcode = CdeApi.get_enum_KN_ERROR(errCode);
            AppLogger.logPluginCall(AppLogger.ccdeTag, AppLogger.pluginCdeTag, AppLogger.cdeUiTag, "RETURNED ->KN_CurrentAppState");
            AppLogger.logDebugFormat(logTag, "KN_CurrentAppState: " + errcode);

            if (KN_ERROR.swigToEnum(errcode) == KN_ERROR.KN_SUCCESS) {
                return ErrorType.ENUM_SUCCESS;
            }

        }catch (Exception ex){
            AppLogger.logException(logTag, ex);
        }
        return ErrorType.ENUM_FAILURE;
    }
    /**
     * Sends setting counts to the engine on a new thread and returns at once, so callers get no
     * result. Each element must hold integer SettingsType and SettingsValue; a missing key throws
     * and the whole batch is dropped. The array is read later on the worker thread, so the caller
     * should not change it after this call.
     */
    @Override
    public void setJsonArray(final JSONArray jsonArray) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    int arrayLen = jsonArray.length();
                    com.kn.jni.SWIGTYPE_p__KN_ERROR errCode = CdeApi.new_KN_ERROR();
                    AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginUiTag, AppLogger.uiCdeTag, "CALLED KN_SetSettingInfo");

                    KN_SettingInfo_Array configInfoArray = new KN_SettingInfo_Array(arrayLen);

                    for (int count = 0; count < arrayLen; count++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(count);

                        int settingType = jsonObject.getInt("SettingsType");
                        int settingValue = jsonObject.getInt("SettingsValue");
                        KN_SettingInfo settingInfo = new KN_SettingInfo();
                        // The raw int is converted with swigToEnum, so it must be a
                        // KN_SETTING_TYPE value known to the bindings.
                        settingInfo.setSettingType(KN_SETTING_TYPE.swigToEnum(settingType));
                        settingInfo.setCount(settingValue);
                        configInfoArray.setitem(count, settingInfo);

                    }
                    // All entries go to the engine in one native call, with arrayLen as the count.
                    CdeApi.KN_SetSettingInfo(configInfoArray.cast(), arrayLen, errCode);

                    int nativeErrorCode = CdeApi.get_enum_KN_ERROR(errCode);
                    AppLogger.logPluginCall(AppLogger.ccdeTag, AppLogger.pluginCdeTag, AppLogger.cdeUiTag, "RETURNED ->KN_SetSettingInfo");
                    AppLogger.logDebugFormat(logTag, "KN_SetSettingInfoerror :-" + nativeErrorCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    /**
     * Reports the selected tab. level must be a KN_TAB_INFO value, since it is converted with
     * swigToEnum. The result is only logged.
     */
    @Override
    public void setPriority(int level) {

        try {
            com.kn.jni.SWIGTYPE_p__KN_ERROR errCode = CdeApi.new_KN_ERROR();
            AppLogger.logDebugFormat(logTag, "KN_SetTabInfo: calling with Tab Info ->  " + level);
            AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginUiTag, AppLogger.uiCdeTag, "CALLED KN_SetTabInfo");

            CdeApi.KN_SetTabInfo(KN_TAB_INFO.swigToEnum(level), errCode);
            int errcode = CdeApi.get_enum_KN_ERROR(errCode);
            AppLogger.logPluginCall(AppLogger.ccdeTag, AppLogger.pluginCdeTag, AppLogger.cdeUiTag, "RETURNED ->KN_SetTabInfo");
            AppLogger.logDebugFormat(logTag, "KN_SetTabInfoerror :-" + errcode);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the active feature set text from a 100-byte buffer cut to the returned length, or
     * null on failure. There is no try block, so native exceptions reach the caller.
     */
    @Override
    public String getTokenValue() {
        com.kn.jni.SWIGTYPE_p__KN_ERROR errCode = CdeApi.new_KN_ERROR();
        String pActiveFeatureBytes = null;
        byte featureSet[] = new byte[100];
        com.kn.jni.intp featuresetlength = new com.kn.jni.intp();

        AppLogger.logDebugFormat(logTag, "getActiveFeatureSetBinary:");
        CdeApi.KN_GetActiveFeatureSet(featureSet, featuresetlength.cast(), errCode);
        int errcode = CdeApi.get_enum_KN_ERROR(errCode);
        if (KN_ERROR.swigToEnum(errcode) == KN_ERROR.KN_SUCCESS) {
            pActiveFeatureBytes=new String(featureSet, 0, featuresetlength.value());
            AppLogger.logDebugFormat(logTag, "getActiveFeatureSetBinary: value"+pActiveFeatureBytes);
        }
        featuresetlength.delete();

        return pActiveFeatureBytes;
    }

    /**
     * Sends something only for ENUM_CALLABLE_CONTACT_SELECTED, with featureFlagBigW set and a
     * non-null array; every other call does nothing. The first array element must hold
     * requestorCount, self {selfMdn, selfName, telUri} and requestors [{requestorMdn,
     * requestorName, telUri}]. These become a CQI request passed to KN_TrackUserAction_CQI.
     */
    @Override
    public void setRequestWithArgs(ScreenId screenId, JSONArray jsonArray) {
        try {
            com.kn.jni.SWIGTYPE_p__KN_ERROR errCode = CdeApi.new_KN_ERROR();

            // for BigW Track Log--for contact screen
            if (screenId == ScreenId.ENUM_CALLABLE_CONTACT_SELECTED && GlobalSettingsAgent.featureFlagBigW &&jsonArray!=null) {

                JSONArray jsonArrayContact = jsonArray;
                AppLogger.logDebugFormat(logTag,"------array length"+jsonArrayContact.length());
                JSONObject jsonObj = jsonArrayContact.getJSONObject(0);
                KN_CQIReqInfo pCQIReqInfo = new KN_CQIReqInfo();
                // The member count given to the engine is requestorCount from the JSON, while the
                // member array below is sized by the length of the requestors array; the two are
                // not compared.
                int memberCount = jsonObj.getInt("requestorCount");
                pCQIReqInfo.setPMemCount(memberCount);

                 JSONObject selfObj = jsonObj.getJSONObject("self");
                 String selfMdn = selfObj.getString("selfMdn");
                 String selfName = selfObj.getString("selfName");
                 String selfuri = selfObj.getString("telUri");

                 // The originator goes into a one-element identity array, whose pointer the
                 // request struct stores.
                 KN_MemberIdentity_Struct_Array selfarray = new KN_MemberIdentity_Struct_Array(1);
                 KN_MemberIdentity selfMemObj = new KN_MemberIdentity();
                 selfMemObj.setUri(selfuri);
                 selfMemObj.setPhoneNumber(selfMdn);
                 selfMemObj.setName(selfName);
                 selfarray.setitem(0, selfMemObj);
                 pCQIReqInfo.setCallOriginator(selfarray.cast());

                JSONArray memberArray = jsonObj.getJSONArray("requestors");
                int arrayLen = memberArray.length();

                KN_MemberIdentity_Struct_Array pMember = new KN_MemberIdentity_Struct_Array(arrayLen);

                for (int count = 0; count < arrayLen; count++) {
                    JSONObject memObj = memberArray.getJSONObject(count);

                     String mdn = memObj.getString("requestorMdn");
                     String name = memObj.getString("requestorName");
                     String uri = memObj.getString("telUri");
                    KN_MemberIdentity memberObj = new KN_MemberIdentity();
                    memberObj.setUri(uri);
                    memberObj.setPhoneNumber(mdn);
                    memberObj.setName(name);
                    pMember.setitem(count, memberObj);
                }

                pCQIReqInfo.setPMemberIdentity(pMember.cast());

                CdeApi.KN_TrackUserAction_CQI(KN_UI_COMPONENT.KN_UI_CONTACT_SELECTED, KN_UI_EVENT.KN_UI_IN_FOCUS, errCode, pCQIReqInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.logDebugFormat(logTag, "-----------------------error in recordActivityTraversal_CQI");
        }
    }

    /**
     * Asks the engine which IP family to prefer for a bearer and an available family. The inputs
     * are written into the struct the engine fills, and the result is {bearType, ipPrefConcluded,
     * ipPrefFallback} as Java enum ordinals. Returns null on an engine error or any exception.
     */
    @Override
    public JSONObject getAddressInfo(KN_BEARER_TYPE bearerType, KN_IP_FAMLY_E ipFamly)
    {
        JSONObject ipPrefJsonvalue;
        try {
            AppLogger.logDebugFormat(logTag, "getIpPrefFromCde");
            ipPrefJsonvalue = new JSONObject();

            com.kn.jni.SWIGTYPE_p__KN_ERROR errCode = CdeApi.new_KN_ERROR();
            KN_IP_PREF_INFO ipPrefereanceInfoObject = new KN_IP_PREF_INFO();
            // The inputs go into the nested available-network struct. The engine reads them there
            // and writes the concluded and fallback preferences into the same struct.
            ipPrefereanceInfoObject.getSAvailNwkInfo().setEBearerType(bearerType);
            ipPrefereanceInfoObject.getSAvailNwkInfo().setEAvailIpfamily(ipFamly);

            SWIGTYPE_p_void pConfig= new SWIGTYPE_p_void(KN_IP_PREF_INFO.getCPtr(ipPrefereanceInfoObject),false);

            AppLogger.logPluginCall(AppLogger.cuiTag,AppLogger.pluginUiTag,AppLogger.uiCdeTag,"KN_IP_PREF_INFO");

            CdeApi.KN_GetConfigInfo(KN_CONFIG_INFO_TYPE.KN_IP_CAP_PREF_CONFIG_INFO, pConfig, errCode);
            int errcode = CdeApi.get_enum_KN_ERROR(errCode);

            AppLogger.logDebugFormat(logTag, "--- KN_IP_PREF_INFO error code:"+errcode);
            AppLogger.logPluginCall(AppLogger.ccdeTag,AppLogger.pluginCdeTag,AppLogger.cdeUiTag,"RETURNED KN_IP_PREF_INFO -->"+errcode);

            if (KN_ERROR.swigToEnum(errcode) != KN_ERROR.KN_SUCCESS) {
                AppLogger.logDebugFormat(logTag, "Error in KN_IP_PREF_INFO data " + KN_ERROR.swigToEnum(errcode));
                return null;
            } else {
                long cPtr = SWIGTYPE_p_void.getCPtr(pConfig);
                ipPrefereanceInfoObject = new KN_IP_PREF_INFO(cPtr, false);

                KN_BEARER_TYPE pbearType = ipPrefereanceInfoObject.getSAvailNwkInfo().getEBearerType();
                KN_IP_PREFERENCE_E IpPrefConcluded = ipPrefereanceInfoObject.getEConcludedIpPref();
                KN_IP_PREFERENCE_E ipPrefFallBack = ipPrefereanceInfoObject.getEFallbackIpPref();

                AppLogger.logDebugFormat(logTag, "KN_IP_PREF_INFO bearType: "+pbearType+" ipPrefConcluded: "+IpPrefConcluded+" ipPrefFallback: "+ipPrefFallBack);

                // ordinal() is the Java declaration position, not the swigValue, so receivers must
                // decode these numbers by the enum order in the bindings.
                ipPrefJsonvalue.put("bearType", pbearType.ordinal());
                ipPrefJsonvalue.put("ipPrefConcluded", IpPrefConcluded.ordinal());
                ipPrefJsonvalue.put("ipPrefFallback", ipPrefFallBack.ordinal());
                AppLogger.logDebugFormat(logTag, "getIpPrefFromCde end");
            }
        } catch (Exception e) {
            AppLogger.logDebugFormat(logTag, "getIpPrefFromCde Exception: "+e.getMessage());
            return null;
        }
        return ipPrefJsonvalue;
    }

    /**
     * Returns the message sync configuration as {mdn, authURL, pttURL, ptxURL, pv, authKey}, or
     * null when the engine call fails or anything throws.
     */
    @Override
    public JSONObject getJsonState() {
        JSONObject configJsonvalue;
        try {
            configJsonvalue = new JSONObject();

            com.kn.jni.SWIGTYPE_p__KN_ERROR errCode = CdeApi.new_KN_ERROR();
            KN_MSync_And_PTX_Config_Info mobileSyncinfo = new KN_MSync_And_PTX_Config_Info();

            SWIGTYPE_p_void pConfig= new SWIGTYPE_p_void(KN_MSync_And_PTX_Config_Info.getCPtr(mobileSyncinfo),false);

            AppLogger.logPluginCall(AppLogger.cuiTag,AppLogger.pluginUiTag,AppLogger.uiCdeTag,"CALLED KN_MSync_And_PTX_Config_Info");

            CdeApi.KN_GetConfigInfo(KN_CONFIG_INFO_TYPE.KN_MSYNC_AND_PTX_CONFIG_INFO, pConfig, errCode);
            int errcode = CdeApi.get_enum_KN_ERROR(errCode);

            AppLogger.logDebugFormat(logTag, "--- KN_MSync_And_PTX_Config_Info error code:"+errcode);
            AppLogger.logPluginCall(AppLogger.ccdeTag,AppLogger.pluginCdeTag,AppLogger.cdeUiTag,"RETURNED KN_MSync_And_PTX_Config_Info -->"+errcode);

            if (KN_ERROR.swigToEnum(errcode) != KN_ERROR.KN_SUCCESS) {
                AppLogger.logDebugFormat(logTag, "Error in Config data " + KN_ERROR.swigToEnum(errcode));
                return null;
            } else {
                long cPtr = SWIGTYPE_p_void.getCPtr(pConfig);
                mobileSyncinfo = new KN_MSync_And_PTX_Config_Info(cPtr, false);

                configJsonvalue.put("mdn", mobileSyncinfo.getAUserID());
                configJsonvalue.put("authURL", mobileSyncinfo.getAAuthURI());
                configJsonvalue.put("pttURL", mobileSyncinfo.getAPTT_Data_URI());
                configJsonvalue.put("ptxURL", mobileSyncinfo.getAPTX_URI());
                configJsonvalue.put("pv", mobileSyncinfo.getAPV());
                configJsonvalue.put("authKey", mobileSyncinfo.getAAuthKey());
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return configJsonvalue;
    }

	/**
	 * Fills the caller's jsonObject with the PTX configuration and applies part of it to app
	 * state. It sets the avatar size limits, stores the SGW heartbeat and auth key, recomputes the
	 * CBL heartbeat through stop() when a CBL HA timer is stored, sets the PTX server URL and
	 * requests the network. When the engine call fails, neither the object nor any state changes.
	 */
	@Override
	public void setJsonObject(JSONObject jsonObject) {
		try{
		            new JSONObject();
		            SWIGTYPE_p__KN_ERROR errorInt = CdeApi.new_KN_ERROR();
		            KN_PTX_Config_Info config1 = new KN_PTX_Config_Info();
		            // Non-owning void view of config1, used as the engine's output buffer.
		            SWIGTYPE_p_void voidInstance = new SWIGTYPE_p_void(config1.getCPtr(config1), false);
		            SWIGTYPE_p_void vI = voidInstance;
		            AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginUiTag, AppLogger.uiCdeTag, "CALLED getPTXConfigInfoData");
		            CdeApi.KN_GetConfigInfo(KN_CONFIG_INFO_TYPE.KN_PTX_CONFIG_INFO, vI, errorInt);
		            int errCode = CdeApi.get_enum_KN_ERROR(errorInt);
		            AppLogger.logDebugFormat(logTag, new StringBuilder().append("--- KN_PTX_Config_Info error code:").append(errCode).toString(), new Object[0]);
		            AppLogger.logPluginCall(AppLogger.ccdeTag, AppLogger.pluginCdeTag, AppLogger.cdeUiTag, new StringBuilder().append("RETURNED KN_PTX_Config_Info -->").append(errCode).toString());
		            if (KN_ERROR.swigToEnum(errCode) != KN_ERROR.KN_SUCCESS) {
		                AppLogger.logDebugFormat(logTag, new StringBuilder().append("Error in Config data ").append(KN_ERROR.swigToEnum(errCode)).toString(), new Object[0]);
		            } else {
		                long ptr = SWIGTYPE_p_void.getCPtr(vI);
		                // Re-wraps the filled memory without ownership; the getters below read
		                // what the engine wrote.
		                config1 = new KN_PTX_Config_Info(ptr, false);
		                String userId = config1.getAUserID();
		                String imsi = config1.getAPV();
		                String outAuthKey = config1.getAAuthKey();
		                short bOnCallLocUpdateEnabled = config1.getBIsOnCallLocUpdateEnabled();
		                int iOnCallLocUpdateIntrvl = config1.getIOnCallLocUpdateIntrvl();
		                short bIsPTX_Msg_DRecp_Enabled = config1.getBIsPTX_Msg_DRecp_Enabled();
		                short bIsPTX_Msg_FMem_GTag = config1.getBIsPTX_Msg_FMem_GTag();
		                config1.getIBucketListCount();
		                int i_Geo_Fence_Dist_Unit = config1.getIGeoFence_Dist_MUnit();
		                short bIsPTX_Msg_RRecp_Enabled = config1.getBIsPTX_Msg_RRecp_Enabled();
		                int iMax_Cell_MM_Msg_Size = config1.getIMax_Cell_MM_Msg_Size();
		                int iMax_TextMsg_Size = config1.getIMax_TextMsg_Size();
		                int iMax_User_PreDef_Msg = config1.getIMax_User_PreDef_Msg();
		                int i_Wifi_MM_Msg_Size = config1.getIMax_Wifi_MM_Msg_Size();
		                config1.getIOnCallLocUpdateIntrvl();
		                int sgw_authentication = config1.getISGW_AuthMech();
		                int mapStatsReportIntervalCell = config1.getIMapStatsReportIntrvl();
		                int mapProviderId = config1.getIMapProviderId();
		                String mapApiKey = config1.getAGoogleMapsAPIKey();
		                int sgwHeartBeatInterval = config1.getISGW_HearBeat_Intrvl();
		                int minVoiceMsgFBKLen = config1.getIMin_VoiceMsg_FBK_Len();
		                String sgw_asgw_uri_cell = config1.getASGW_loc_cell_uri();
		                String sgw_asgw_uri_wifi = config1.getASGW_loc_wifi_uri();
		                KN_CB_Bucket_Info bucketConfig = config1.getSBucketListInfo();
		                String aBucketName = bucketConfig.getABucketName();
		                bucketConfig.getEBucket();
		                KN_CBL_Config_Info kn_cbl_info = config1.getSCBL_URL_Info();
		                String sgw_cell = kn_cbl_info.getSgw_root_cell_uri();
		                String sgw_wifi = kn_cbl_info.getSgw_root_wifi_uri();
		                String mapCell_uri = kn_cbl_info.getMap_cell_uri();
		                kn_cbl_info.getMap_gwifi_uri();
		                kn_cbl_info.getMap_gcell_uri();
		                String mapWifiUri = kn_cbl_info.getMap_wifi_uri();
		                String authCellUri = kn_cbl_info.getAuth_cell_uri();
		                String authWifiUri = kn_cbl_info.getAuth_wifi_uri();
		                KN_PTX_Intrvl_Conf fenceNotifInterval = config1.getSGFence_Notif_Intrvl();
		                KN_PTX_Intrvl_Conf fenceNotifThreshold = config1.getSGFence_Notif_Threshold();
		                KN_PTX_Intrvl_Conf fenceDistance = config1.getSGFence_Distance();
		                KN_PTX_Intrvl_Conf fenecePeriodTrackInterval = config1.getSGFence_Period_Intrvl();
		                KN_PTX_Intrvl_Conf fenceLocationUpdateInterval = config1.getSGFence_PLoc_Update_Intrvl();
						// Values are copied without conversion, so short flags such as msgDREnable
						// stay the numbers 0 or 1 rather than booleans.
						jsonObject.put("cbMdn", userId);
						jsonObject.put("cbPV", imsi);
		                jsonObject.put("mmMsgSizeCell", iMax_Cell_MM_Msg_Size);
		                jsonObject.put("mmMsgSizeWiFi", i_Wifi_MM_Msg_Size);
		                jsonObject.put("maxTextMsgSize", iMax_TextMsg_Size);
		                jsonObject.put("msgDREnable", bIsPTX_Msg_DRecp_Enabled);
		                jsonObject.put("fenceUnit", i_Geo_Fence_Dist_Unit);
		                jsonObject.put("msgRREnable", bIsPTX_Msg_RRecp_Enabled);
		                jsonObject.put("fleetMemGeoTag", bIsPTX_Msg_FMem_GTag);
		                jsonObject.put("maxUsrDefinedMsg", iMax_User_PreDef_Msg);
		                jsonObject.put("sgUriCell", sgw_cell);
		                jsonObject.put("sgUriWiFi", sgw_wifi);
		                jsonObject.put("authUriCell", authCellUri);
		                jsonObject.put("authUriWiFi", authWifiUri);
		                jsonObject.put("sgAuthType", sgw_authentication);
		                jsonObject.put("mapUriCell", mapCell_uri);
		                jsonObject.put("mapUriWiFi", mapWifiUri);
		                jsonObject.put("cbPtxDb", aBucketName);
		                // Each geofence setting arrives as a default, maximum and minimum triple
		                // and becomes three keys.
		                jsonObject.put("fenceDefaultLocIntvl", fenceLocationUpdateInterval.getIDefault_Val());
		                jsonObject.put("fenceMaxLocIntvl", fenceLocationUpdateInterval.getIMax_Val());
		                jsonObject.put("fenceMinLocIntvl", fenceLocationUpdateInterval.getIMin_Val());
		                jsonObject.put("fenceDefaultDistance", fenceDistance.getIDefault_Val());
		                jsonObject.put("fenceMaxDistance", fenceDistance.getIMax_Val());
		                jsonObject.put("fenceMinDistance", fenceDistance.getIMin_Val());
		                jsonObject.put("fenceDefaultPeriod", fenecePeriodTrackInterval.getIDefault_Val());
		                jsonObject.put("fenceMaxPeriod", fenecePeriodTrackInterval.getIMax_Val());
		                jsonObject.put("fenceMinPeriod", fenecePeriodTrackInterval.getIMin_Val());
		                jsonObject.put("fenceDefaultNotifIntval", fenceNotifInterval.getIDefault_Val());
		                jsonObject.put("fenceMaxNotifIntval", fenceNotifInterval.getIMax_Val());
		                jsonObject.put("fenceMinNotifIntval", fenceNotifInterval.getIMin_Val());
		                jsonObject.put("fenceDefaultNotifCount", fenceNotifThreshold.getIDefault_Val());
		                jsonObject.put("fenceMaxNotifCount", fenceNotifThreshold.getIMax_Val());
		                jsonObject.put("fenceMinNotifCount", fenceNotifThreshold.getIMin_Val());

		                // The bearer comes from PocMisc, not from this engine configuration.
		                String bType = PocMisc.getInstance().getActiveBearer();
		                jsonObject.put("bearerType", bType);
		                jsonObject.put("onCallLocEnabled", bOnCallLocUpdateEnabled);
		                jsonObject.put("onCallLocInterval", iOnCallLocUpdateIntrvl);
		                jsonObject.put("iMapStatsreportInterval", mapStatsReportIntervalCell);
		                jsonObject.put("iMapProviderId", mapProviderId);
		                jsonObject.put("sgwHeartBeatInterval", sgwHeartBeatInterval);
		                jsonObject.put("minVoiceMsgFBKLen", minVoiceMsgFBKLen);
		                jsonObject.put("asgwCellLocationUri", sgw_asgw_uri_cell);
		                jsonObject.put("asgwWifiLocationUri", sgw_asgw_uri_wifi);
		                jsonObject.put("cbPassword", outAuthKey);
		                jsonObject.put("mapsApiKey", mapApiKey);

		                // Both sizes are multiplied by 1024L, so the product is computed in long:
		                // a cell limit of 500 becomes 512000, and large values cannot overflow
		                // int. The cell limit feeds the secondary avatar size and the Wi-Fi limit
		                // the primary one.
		                GlobalSettingsAgent.getInstance().setSecondaryAvatarFileSize(iMax_Cell_MM_Msg_Size * 1024L);
		                GlobalSettingsAgent.getInstance().setAvatarFileSize(i_Wifi_MM_Msg_Size  * 1024L);

		                // Stored before stop() runs, so the heartbeat recomputation below uses the
		                // new interval.
		                GlobalSettingsAgent.getInstance().setSgwhbTimer(sgwHeartBeatInterval);

		                GlobalSettingsAgent.setAuthKey(outAuthKey);

		                // stop() runs only when a positive CBL HA timer is already stored.
		                if (GlobalSettingsAgent.getInstance().getCblhaTimer() > 0) {
		                    stop();
		                }

		                // The cell SGW root URI becomes the PTX server URL.
		                ServerConfig sc = ServerConfig.getInstance();
		                sc.setPtxServerUrl(sgw_cell);

		                if (GlobalSettingsAgent.getInstance().isImsRestrictionOn() == 1) {

		                }

		                // The network is requested last, after every setting above has been
		                // stored.
		                DataConnectionControl.getInstance().requestNetwork();
		            }
		        } catch (Exception e) {
		            AppLogger.logDebugFormat(logTag, new StringBuilder().append("Exception in getPTXConfigInfoData").toString(), new Object[0]);
		            e.printStackTrace();
		        }
		    }

	/**
	 * Marks this client as Wi-Fi only in the engine; KN_OnInitCompleteCB calls it for qualifying
	 * non-tablet devices. ENUM_SUCCESS only on KN_SUCCESS.
	 */
	@Override
	public ErrorType getLastResult() {
		SWIGTYPE_p__KN_ERROR err = null;
		try {
			err = CdeApi.new_KN_ERROR();
			CdeApi.KN_SetWifiOnlyClient(err);
			int ack = CdeApi.get_enum_KN_ERROR(err);	     
			AppLogger.logDebugFormat(logTag, "KN_SetWifiOnlyClient: "+ack, new Object[0]);
			if (KN_ERROR.swigToEnum(ack) == KN_ERROR.KN_SUCCESS) return ErrorType.ENUM_SUCCESS;		

		}
		catch(Exception e) {
			AppLogger.logException(logTag, e);
		}
		return ErrorType.ENUM_FAILURE;
	}

	/**
	 * Turns dynamic tone play on (1) or off (0) in the engine. ENUM_SUCCESS only on KN_SUCCESS.
	 */
	@Override
	public ErrorType getResultForFlag(boolean flag) {
		SWIGTYPE_p__KN_ERROR err = null;
		int ack = 0;
		try {
			err = CdeApi.new_KN_ERROR();
			short dynaTonePlay = (short) (flag?1:0);
			AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginUiTag, AppLogger.uiCdeTag, "CALLED SetDynamicTonePlayMode"+dynaTonePlay);
			CdeApi.KN_SetDynamicTonePlayMode(dynaTonePlay,err);
			ack = CdeApi.get_enum_KN_ERROR(err);	
			AppLogger.logDebugFormat(logTag, new StringBuilder().append("--- SetDynamicTonePlayMode").append(" error code:").append(ack).toString(), new Object[0]);
			AppLogger.logPluginCall(AppLogger.ccdeTag, AppLogger.pluginCdeTag, AppLogger.cdeUiTag, "RETURNED SetDynamicTonePlayMode"+ack);		
			if (KN_ERROR.swigToEnum(ack) == KN_ERROR.KN_SUCCESS) return ErrorType.ENUM_SUCCESS;	

		}
		catch(Exception e) {
			AppLogger.logDebugFormat(logTag, new StringBuilder().append("--- SetDynamicTonePlayMode").append(" Exception occurs!!!" + e.getMessage()).toString(), new Object[0]);
			e.printStackTrace();
		}
		return ErrorType.ENUM_FAILURE;
	}
	
	/*
	 This function will return Client Config File Content from the CDE.
	 */	
	public String getClientConfigInfo() {
		String pcontent = null;
		try{
		SWIGTYPE_p__KN_ERROR err = null;			
			err = CdeApi.new_KN_ERROR();
			KN_ClientConfigInfo ClientConfigInfo = new KN_ClientConfigInfo();
			int MAX_FILE_SIZE_IN_BYTES = 8192;
			char[] pFileCntBuff = new char[MAX_FILE_SIZE_IN_BYTES];
			String FileCnt = new String(pFileCntBuff);
			ClientConfigInfo.setPFileContent(FileCnt);
			SWIGTYPE_p_void voidInstance = new SWIGTYPE_p_void(ClientConfigInfo.getCPtr(ClientConfigInfo), false);

			CdeApi.KN_GetConfigInfo(KN_CONFIG_INFO_TYPE.KN_CLIENT_CONFIG_INFO, voidInstance, err);
			int ack = CdeApi.get_enum_KN_ERROR(err);	
			if (KN_ERROR.swigToEnum(ack) == KN_ERROR.KN_SUCCESS) {
			ClientConfigInfo.getFileLen(); 
			pcontent = ClientConfigInfo.getPFileContent();
			} else if (KN_ERROR.swigToEnum(ack) == KN_ERROR.KN_SUBSCRIBER_INFO_UNAVAILABLE) {
				AppLogger.logDebugFormat(logTag, "----KN_GetConfigInfo: KN_ERROR.KN_SUBSCRIBER_INFO_UNAVAILABLE", new Object[0]);
			}			



		}catch(Exception e){
			
			AppLogger.logDebugFormat(logTag, new StringBuilder().append("--- getClientConfigInfo").append(" Exception occurs!!!" + e.getMessage()).toString(), new Object[0]);
			e.printStackTrace();
			
		}
		return pcontent;
	}
	
	/**
	 * Returns {selfCQIdisplay, targetCQIdisplay} booleans, each true for a nonzero engine flag, or
	 * null on failure. The KN_CONFIG_INFO_TYPE_CQI_INFO callback pushes the same keys to the
	 * observer.
	 */
	@Override
	public JSONObject getSessionJson() {
		JSONObject jsonObject = null;
		
		try{
	
		SWIGTYPE_p__KN_ERROR err = null;
			err = CdeApi.new_KN_ERROR();
			KN_CQI_CONFIG_DISPLAY_INFO cqiDisplayInfo = new KN_CQI_CONFIG_DISPLAY_INFO();
			SWIGTYPE_p_void voidInstance = new SWIGTYPE_p_void(cqiDisplayInfo.getCPtr(cqiDisplayInfo), false);
			AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginUiTag, AppLogger.uiCdeTag, "CALLED KN_GetConfigInfo");
			CdeApi.KN_GetConfigInfo(KN_CONFIG_INFO_TYPE.KN_CQI_CONFIG_INFO, voidInstance, err);
			int ack = CdeApi.get_enum_KN_ERROR(err);	
			AppLogger.logDebugFormat(logTag, new StringBuilder().append("--- KN_GetConfigInfo KN_CQI_CONFIG_INFO").append(" error code:").append(ack).toString(), new Object[0]);
			AppLogger.logPluginCall(AppLogger.ccdeTag, AppLogger.pluginCdeTag, AppLogger.cdeUiTag, "RETURNED KN_GetConfigInfo -->"+ack);
		    if (KN_ERROR.swigToEnum(ack) != KN_ERROR.KN_SUCCESS) {
		        AppLogger.logDebugFormat(logTag, new StringBuilder().append("Error in KN_CQI_CONFIG_INFO Config data ").append(KN_ERROR.swigToEnum(ack)).toString(), new Object[0]);
		    } else {
		        long ptr = SWIGTYPE_p_void.getCPtr(voidInstance);
		        // Non-owning re-wrap of the memory the engine filled.
		        cqiDisplayInfo  = new KN_CQI_CONFIG_DISPLAY_INFO(ptr, false);
		        short selfCqiDisp = cqiDisplayInfo.getIsSelfCqiIconDisp();
		        short targetCqiDisp = cqiDisplayInfo.getIsTargetCqiIconDisp();
		        boolean bvalSelf;
		        if(selfCqiDisp != 0)
		        	bvalSelf = true;
		        else
		        	bvalSelf = false;
		        boolean bvalTarget;
		        if(targetCqiDisp != 0)
		        	bvalTarget = true;
		        else
		        	bvalTarget = false;
		        jsonObject = new JSONObject();
		        jsonObject.put("selfCQIdisplay", bvalSelf);
				jsonObject.put("targetCQIdisplay", bvalTarget);
				AppLogger.logDebugFormat(logTag, new StringBuilder().append("-----selfCQIdisplay ?-----").append(bvalSelf).toString(), new Object[0]);
				AppLogger.logDebugFormat(logTag, new StringBuilder().append("-----targetCQIdisplay ?-----").append(bvalTarget).toString(), new Object[0]);		
		    }




		}catch(Exception e){
			AppLogger.logDebugFormat(logTag, new StringBuilder().append("--- getCQIConfigInfo").append(" Exception occurs!!!" + e.getMessage()).toString(), new Object[0]);
		}
		return jsonObject;
	}

	/**
	 * Serves the engine's requests for vendor function tables. Each method returns 0 for a null
	 * argument without calling the engine. Otherwise it forwards to the matching CdeApi function
	 * and narrows the int result to short.
	 */
	class VendorCallbackHandler extends VendorCallback {

		private VendorCallbackHandler()
		{

		}

		@Override
		public short kn_plt_vendor_getFactoryImpls(
				kn_plt_platform_interface platFuncs,
				kn_plt_audio_device_interface audioFuncs) {

			AppLogger.logDebugFormat(logTag,
					"---------kn_plt_vendor_getFactoryImpls ----- ");

			if (platFuncs == null || audioFuncs == null)
				return (short) 0;
			int retValue = 0;
			try {
				retValue = CdeApi.kn_plt_vendor_getFactoryImpls(platFuncs,
						audioFuncs);
				AppLogger
						.logDebugFormat(
								logTag,
								"---------CdeApi.kn_plt_vendor_getFactoryImpls return value  ----- "
										+ retValue);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// The cast keeps the low 16 bits of the engine's int.
			return (short) retValue;
		}

		@Override
		public short kn_plt_vendor_alarm_funcs(
				kn_vendor_alarm_interface vendor_alarm_intf) {

			AppLogger.logDebugFormat(logTag,
					"---------kn_plt_vendor_alarm_funcs ----- ");
			if (vendor_alarm_intf == null)
				return (short) 0;

			// This call has no try block, unlike the other three, so a native exception reaches
			// the engine's caller.
			int retValue = CdeApi
					.kn_plt_vendor_alarm_funcs(vendor_alarm_intf);
			AppLogger.logDebugFormat(logTag,
					"---------CdeApi.kn_plt_vendor_alarm_funcs return value  ----- "
							+ retValue);

			return (short) retValue;
		}

		@Override
		public short kn_plt_vendor_getHookImpls(
				kn_plt_vendor_hook_funcs hookFuncs) {
			AppLogger.logDebugFormat(logTag,
					"---------kn_plt_vendor_getHookImpls ----- ");

			if (hookFuncs == null)
				return (short) 0;
			int retValue = 0;
			try {
				retValue = CdeApi.kn_plt_vendor_getHookImpls(hookFuncs);
				AppLogger
						.logDebugFormat(
								logTag,
								"---------CdeApi.kn_plt_vendor_getHookImpls return value  ----- "
										+ retValue);
			} catch (Exception e) {
				e.printStackTrace();
			}

			return (short) retValue;
		}

		@Override
		public short kn_plt_vendor_getKapBtImpls(
				kn_plt_kap_bt_interface kapBtFuncs) {

			AppLogger.logDebugFormat(logTag,
					"---------kn_plt_vendor_getKapBtImpls ----- ");
			if (kapBtFuncs == null)
				return (short) 0;

			int retValue = 0;
			try {
				retValue = CdeApi.kn_plt_vendor_getKapBtImpls(kapBtFuncs);
				AppLogger
						.logDebugFormat(
								logTag,
								"---------CdeApi.kn_plt_vendor_getKapBtImpls return value  ----- "
										+ retValue);
			} catch (Exception e) {
				e.printStackTrace();
			}

			return (short) retValue;
		}

	}

	// Callbacks from the native CDE engine.
	class CdeCallbackHandler extends Callback {

		private CdeCallbackHandler() {
		}

		@Override
		public void KN_PltStartGetSubConfigCB(long bGetCBMobileNumber_Api) {
			AppLogger.logDebugFormat(logTag, new StringBuilder().append("--------KN_PltStartGetSubConfigCB Send UI the get Sub config request").append("-----------").toString(), new Object[0]);
			// Asks the observer to fetch the subscriber configuration. engineObserver is called
			// without a null check here.
			engineObserver.onOperationResult(OperationType.ENUM_OPERATION_GET_CONFIG, ErrorType.ENUM_SUCCESS);
		}

		/*
		 * Passes the new client FS to the web UI through setActiveFSCB.
		 */
		@Override
		public void KN_PltPutClientFSForCC(String sFD) {
			try{
	            AppLogger.logDebugFormat(logTag, new StringBuilder().append("-----KN_PltPutClientFSForCC Send to UI the get new cleintFS -----------").append(sFD).toString(), new Object[0]);	            		   
	            // JSONObject.quote adds surrounding double quotes and escapes quotes and
	            // backslashes inside, so any value forms one valid JavaScript string argument.
	            String uiCB = "javascript: CdeLifeCycleCB.setActiveFSCB(" + JSONObject.quote(sFD) + ")";			
				JsBridge.getInstance().callJsFunction(uiCB);									 		
				}catch(Exception e){
					 e.printStackTrace();
		}			          
			
		}

		/**
		 * Handles values the engine pushes one at a time. KN_UPDATE_HA_VALUE is read and logged
		 * only. KN_UPDATE_PREF_IP passes the preferred address family and IP address to
		 * CouchbaseLiteManager. Other attributes are ignored.
		 */
		@Override
		public void KN_PltUpdateValueCB(KN_PLTUPDATE_VAL_T eUpdateAttr, SWIGTYPE_p_void pValue) {
			AppLogger.logDebugFormat(logTag, new StringBuilder().append("Entering KN_PltUpdateValueCB KN_PLTUPDATE_VAL_T:").append(eUpdateAttr.toString()).toString(), new Object[0]);				
			switch (eUpdateAttr) {
			case KN_UPDATE_HA_VALUE:
				try {

					long ptr = SWIGTYPE_p_void.getCPtr(pValue);
					// A non-owning view of the engine's int; nothing is freed here.
					intp ip = new intp(ptr, false);
					int value = ip.value();
					AppLogger.logDebugFormat(logTag, new StringBuilder().append("Entering KN_PltUpdateValueCB KN_UPDATE_HA_VALUE :").append(value).toString(), new Object[0]);

					AppLogger.logDebugFormat(logTag, "-------NO HA LOGIC FOR CBL", new Object[0]);
				} catch (Exception e) {
					e.printStackTrace();
					AppLogger.logDebugFormat(logTag, "Exception: " + e.getMessage(), new Object[0]);
				}
				break;
			case KN_UPDATE_PREF_IP:
				try {
					long ptr = SWIGTYPE_p_void.getCPtr(pValue);
					KN_PLT_IP_INFO ipInfo = new KN_PLT_IP_INFO(ptr, false);
					IP_family_e family = ipInfo.getAddress_family();
					String ipAddress = ipInfo.getDataIpAddress();
					AppLogger.logDebugFormat(logTag, "KN_PltUpdateValueCB active ipAddress from CDE := "+ipAddress, new Object[0]);
					
                    // A null manager from the registry throws when it is used below, and the catch
                    // logs this without updating the address.
                    CouchbaseLiteManager couchBaseLiteManager = (CouchbaseLiteManager) InterfaceRegistry.getInstance()
                            .getInterface(InterfaceType2.ENUM_CBLITE_INTERFACE);
					
					AppLogger.logDebugFormat(logTag, "KN_PltUpdateValueCB IMS: " + GlobalSettingsAgent.getInstance().isImsRestrictionOn(), new Object[0]);
					
					if(GlobalSettingsAgent.getInstance().isImsRestrictionOn() == 1) {

					}
					
					AppLogger.logDebugFormat(logTag, "KN_PltUpdateValueCB NOT IMS ", new Object[0]);
                     
					couchBaseLiteManager.setAddressFamily(family);
					couchBaseLiteManager.setIpAddress(ipAddress);
											
					AppLogger.logDebugFormat
					(logTag, "KN_PltUpdateValueCB KN_UPDATE_PREF_IP ipAddress:"+ipAddress+" address_family.ordinal():"+family.ordinal(), new Object[0]);
					
				} catch (Exception e) {
					e.printStackTrace();
					AppLogger.logDebugFormat(logTag, "Exception:KN_UPDATE_PREF_IP " + e.getMessage(), new Object[0]);

				}
				break;
			default:
				break;
			}
		}
				

		/**
		 * Turns on on-demand logging for the duration the engine gives. If the logger is off, it
		 * sets the on-demand flag, tells the web UI through
		 * SecretMenuCB.updateLoggerStateCB([{"loggerenable":true}]) and marks the logger enabled.
		 * startLoggingTimer is called whether or not the logger was already on.
		 */
		@Override
		public void KN_OnEnableLoggingCB(long duration) {
			
			
			AppLogger.logDebugFormat(logTag, "----- CdeObserver:KN_OnEnableLoggingCB() >> Duration = "+duration, new Object[0]);
			if(!AudioRouting.getInstance().isLoggerEnabled())
			{
		        

				GlobalSettingsAgent.onDemandLoggingEnabled = true;
				// Stays null if building the JSON fails; the script then receives the text null.
				JSONArray jArr = null;
			 		try
			 		{
			 			jArr = new JSONArray();
			 			JSONObject jObj = new JSONObject();
			 			jObj.put("loggerenable", true);
						jArr.put(jObj);
			 			
			 		} catch (JSONException e) {
						e.printStackTrace();
					}
			 		AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltUiTag, "CALLED updateLoggerStateCB");
			 		String uiCB = "javascript: SecretMenuCB.updateLoggerStateCB(" + jArr + ")";
			 		JsBridge.getInstance().callJsFunction(uiCB);	 
				
				AudioRouting.getInstance().setLoggerEnabled(true);
				
			}
			// The duration is multiplied by 1000 in long arithmetic, so 300 becomes 300000.
			OnDemandLoggingHandler.startLoggingTimer(duration*1000);
		}
		
		/**
		 * Reports a finished log upload. A result of 1 counts as success and any other value as
		 * failure. A null details struct is logged and ignored.
		 */
		@Override
		public void KN_OnLogUploadCompletedCB(KN_UploadLogDetails pUploadLogDetails, short result) {
			try
			{
				if(pUploadLogDetails==null)
				{
					AppLogger.logDebugFormat(logTag, "----- CdeObserver:KN_OnLogUploadCompletedCB() >> pUploadLogDetails is NULL; Aborting!", new Object[0]);
				}
				else
				{
					String fileName = pUploadLogDetails.getFileName();
					String filePath = pUploadLogDetails.getPFilePath();
					boolean bIsSuccess = (result == 1 ? true : false);
					
					AppLogger.logDebugFormat(logTag, "----- CdeObserver:KN_OnLogUploadCompletedCB() >> FilePath="+filePath+" FileName ="+fileName+" >> IsSuccess="+bIsSuccess, new Object[0]);
					
					OnDemandLoggingHandler.onLogUploadCompleted(filePath, fileName, bIsSuccess);
				}
			}
			catch (Exception e) {
					AppLogger.logDebugFormat(logTag, "----- CdeObserver:KN_OnLogUploadCompletedCB() >> Error! "+e.getMessage(), new Object[0]);
					e.printStackTrace();
			}
		}

		@Override
	    public void KN_WatchDogActionCB(app_action_type_enum app_action) {
	        AppLogger.logPluginCall(AppLogger.ccdeTag, AppLogger.pluginPltTag, AppLogger.cdePltTag, "RETURNED KN_WatchDogActionCB : "+app_action.toString());
			// A restart request that arrives with no observer is logged and lost.
			if(engineObserver == null) {
				AppLogger.logDebugFormat(logTag, "KN_WatchDogActionCB() >> mEngineObserver is NULL; Aborting!", new Object[0]);
			}
			else {
				// Both restart actions ask the observer to restart the application. Any other
				// action is logged with no effect.
				switch(app_action) {
				case APP_ACTION_RESTART:
				case APP_ACTION_RESTART_ON_BAD_STATE:
					AppLogger.logDebugFormat(logTag, "KN_WatchDogActionCB() >> APP_ACTION_RESTART", new Object[0]);
					engineObserver.onOperationResult(OperationType.ENUM_OPERATION_RESTART_APPLICATION, ErrorType.ENUM_SUCCESS);
					break;
					
				default:
					AppLogger.logDebugFormat(logTag, "KN_WatchDogActionCB() >> Invalid event received, No action taken!", new Object[0]);
					break;
				}
			}
		}

	/*
	 * Bridges native engine callbacks to the EngineObserver in engineObserver. Most callbacks only
	 * log and return while no observer is set.
	 */
		@Override
		public void KN_OnKapBtMsgReceivedCB(
				kn_kap_bt_incoming_acc_event_enum eIncomingEvent,
				SWIGTYPE_p_void pData, SWIGTYPE_p_void pTransID) {
			// Translates accessory events into onCallRequest calls that carry a UiEvent, a
			// CallType, optional contact indexes and an optional URI. With no observer it returns
			// at once. Events with payloads read them through non-owning wrappers over pData, and
			// any unlisted event becomes EVENT_INVALID.
			try {
				AppLogger
						.logDebugFormat(
								logTag,
								"-----KN_OnKapBtMsgReceivedCB() >> IncomingEvent = "
										+ eIncomingEvent.toString()
										+ "-------");
				if (engineObserver == null) {
					AppLogger
							.logDebugFormat(
									logTag,
									"-----KN_OnKapBtMsgReceivedCB() >> mEngineObserver; Aborting!!-------");
					return;
				}
				switch (eIncomingEvent) {
				case KN_KAP_BT_INCOMING_ACC_EVENT_CONNECTED:
					AppLogger.logDebugFormat(logTag,
							"....Bluetooth Connected to Device...");
					break;
				case KN_KAP_BT_INCOMING_ACC_EVENT_DISCONNECTED:
					AppLogger.logDebugFormat(logTag,
							"....Bluetooth disconnected from Device...");
					// A disconnect is forwarded with no payload.
					engineObserver.onCallRequest(UiEvent.EVENT_KAP_DISCONNECTED, CallType.CALL_TYPE_INVALID, null, null);
					break;
				case KN_KAP_BT_INCOMING_ACC_EVENT_INIT:
					try {
						// Initialisation needs a payload and Bluetooth enabled in SettingsMgr;
						// otherwise the event is dropped without a log entry.
						if(pData!=null)
						{
							if(SettingsMgr.getInstance().isBluetoothEnabled())
							{
								long data = pData.getCPtr(pData);
								kap_bt_accessory_info kapbtinfo = new kap_bt_accessory_info(data,
										false);
								kap_bt_accessory_type_enum acc_type = kapbtinfo.getEAccType();
								String acc_model_name = kapbtinfo.getChModelName();
								AppLogger.logDebugFormat(
										logTag,
										"Connected Blutooth Accessory Name : " + acc_model_name);
								// The model name and the multifunction flag are stored before the
								// observer is told, so its handler can read them.
								GlobalSettingsAgent.getInstance().setConnectedBtName(acc_model_name);

								GlobalSettingsAgent.btMultifuncCapable = (kapbtinfo.getIsMultifuncCapable() == 1)? true: false; //IsMultifuncCapable-- 1 means true and 0 means false.
								AppLogger.logDebugFormat(
										logTag,
										"----------KN_OnKapBtMsgReceivedCB() >>  KN_KAP_BT_INCOMING_ACC_EVENT_INIT data----- "
												+ acc_type+acc_model_name+GlobalSettingsAgent.btMultifuncCapable);

								engineObserver.onCallRequest(UiEvent.EVENT_INIT, CallType.CALL_TYPE_INVALID, null, null);
							}
						}
					} catch (Exception e) {
						AppLogger
								.logDebugFormat(
										logTag,
										"----------KN_OnKapBtMsgReceivedCB() >>  CALL SET UP >> Error! ----- "
												+ e.getMessage());
						e.printStackTrace();
					}

					break;
				case KN_KAP_BT_INCOMING_ACC_EVENT_PTT_CALL_SETUP:
					// A call setup with no payload is dropped.
					if (pData == null)
						return;
					try {
						long data = pData.getCPtr(pData);

						kap_bt_call_setup_param_info callSetupInfo = new kap_bt_call_setup_param_info(
								data, false);
						kap_bt_param_info paramInfo = callSetupInfo
								.getParamInfo();
						kap_bt_param_info_enum paramEnum = paramInfo
								.getEValueType();
						kap_bt_param_info_value value = paramInfo.getValue();
						kap_bt_call_type_enum callType = callSetupInfo
								.getECallType();
						// Index payloads carry a comma-separated list; URI payloads carry one
						// contact URI.
						if (paramEnum == kap_bt_param_info_enum.KAP_BT_PARAM_INDEX) {
							String indexesStr = value.getPContactIndex();
							if (indexesStr != null)
								indexesStr = indexesStr.trim();
							else
								return;
							// Spaces around the commas and empty entries are skipped, so "3, ,1"
							// gives the entries "3" and "1". An index string with no entry, or an
							// entry that is not a plain integer, makes parseInt throw. The catch
							// below then drops the whole request, so no event is sent.
							String[] msgs = indexesStr.replaceAll("^[\\s,]+", "").split("\\s*,[\\s,]*");
							int indexes[] = new int[msgs.length];
							for (int i = 0; i < msgs.length; i++) {
								if (msgs[i] != null) {
									indexes[i] = Integer.parseInt(msgs[i]);
									// Positive values are decremented, turning a 1-based position
									// into a 0-based one. 0 and negative values are kept, so both
									// 0 and 1 end up as 0. The string 3,1 gives [2, 0].
									if(indexes[i] > 0){
										indexes[i] --;
									}
								}
							}
							// Call types other than the three URI call types send no event.
							if (callType == kap_bt_call_type_enum.KAP_BT_CALL_TYPE_URI_ONE2ONE)
								engineObserver.onCallRequest(UiEvent.EVENT_PTT_CALL_SETUP, CallType.CALL_TYPE_URI_ONE2ONE, indexes, null);
							else if (callType == kap_bt_call_type_enum.KAP_BT_CALL_TYPE_URI_ONE2MANY)
								engineObserver.onCallRequest(UiEvent.EVENT_PTT_CALL_SETUP, CallType.CALL_TYPE_URI_ONE2MANY, indexes, null);
							else if (callType == kap_bt_call_type_enum.KAP_BT_CALL_TYPE_URI_GROUPCALL)
								engineObserver.onCallRequest(UiEvent.EVENT_PTT_CALL_SETUP, CallType.CALL_TYPE_URI_GROUPCALL, indexes, null);
						} else if (paramEnum == kap_bt_param_info_enum.KAP_BT_PARAM_URI) {
							String uriString = value.getPContactURI();
							// A null URI drops the request.
							if (uriString == null)
								return;
							if (callType == kap_bt_call_type_enum.KAP_BT_CALL_TYPE_URI_ONE2ONE)
								engineObserver.onCallRequest(UiEvent.EVENT_PTT_CALL_SETUP, CallType.CALL_TYPE_URI_ONE2ONE, null, uriString);
							else if (callType == kap_bt_call_type_enum.KAP_BT_CALL_TYPE_URI_ONE2MANY)
								engineObserver.onCallRequest(UiEvent.EVENT_PTT_CALL_SETUP, CallType.CALL_TYPE_URI_ONE2MANY, null, uriString);
							else if (callType == kap_bt_call_type_enum.KAP_BT_CALL_TYPE_URI_GROUPCALL)
								engineObserver.onCallRequest(UiEvent.EVENT_PTT_CALL_SETUP, CallType.CALL_TYPE_URI_GROUPCALL, null, uriString);

						}
					} catch (Exception e) {
						AppLogger
								.logDebugFormat(
										logTag,
										"----------KN_OnKapBtMsgReceivedCB() >>  CALL SET UP >> Error! ----- "
												+ e.getMessage());
						e.printStackTrace();
					}
					break;

				case KN_KAP_BT_INCOMING_ACC_EVENT_PTT_KEY_FUN_ASSGN_NEXT_KEY:
					engineObserver.onCallRequest(UiEvent.EVENT_KAP_PTT_KEY_FUN_ASSGN_NEXT_KEY, CallType.CALL_TYPE_INVALID, null, null);
					break;
				case KN_KAP_BT_INCOMING_ACC_EVENT_PTT_KEY_FUN_ASSGN_PREV_KEY:
					engineObserver.onCallRequest(UiEvent.EVENT_KAP_PTT_KEY_FUN_ASSGN_PREV_KEY, CallType.CALL_TYPE_INVALID, null, null);
					break;
				case KN_KAP_BT_INCOMING_ACC_EVENT_PTT_KEY_HOT_FUN_ASSGN_KEY:
					engineObserver.onCallRequest(UiEvent.EVENT_KAP_PTT_KEY_HOT_FUN_ASSGN_KEY, CallType.CALL_TYPE_INVALID, null, null);
					break;
				case KN_KAP_BT_INCOMING_ACC_EVENT_PTT_KEY_DOWN:
					engineObserver.onCallRequest(UiEvent.EVENT_PTT_KEY_DOWN, CallType.CALL_TYPE_INVALID, null, null);
					break;
				case KN_KAP_BT_INCOMING_ACC_EVENT_PTT_KEY_UP:
					engineObserver.onCallRequest(UiEvent.EVENT_PTT_KEY_UP, CallType.CALL_TYPE_INVALID, null, null);
					break;
				case KN_KAP_BT_INCOMING_ACC_EVENT_PTT_END_CALL:
					engineObserver.onCallRequest(UiEvent.EVENT_PTT_END_CALL, CallType.CALL_TYPE_INVALID, null, null);
					break;
				// Same payload handling as call setup, except that the call type is not used and a
				// null URI in the URI branch is passed on rather than dropped.
				case KN_KAP_BT_INCOMING_ACC_EVENT_SEND_IPA:
					if (pData == null)
						return;
					try {
						long data = pData.getCPtr(pData);

						kap_bt_ipa_param_info paramInfo = new kap_bt_ipa_param_info(
								data, false);
						kap_bt_param_info info = paramInfo.getParamInfo();
						kap_bt_param_info_enum paramEnum = info.getEValueType();
						kap_bt_param_info_value value = info.getValue();
						if (paramEnum == kap_bt_param_info_enum.KAP_BT_PARAM_INDEX) {
							String indexesStr = value.getPContactIndex();
							if (indexesStr != null)
								indexesStr = indexesStr.trim();
							else
								return;
							// Same parsing and index conversion as the call setup branch above.
							String[] msgs = indexesStr.replaceAll("^[\\s,]+", "").split("\\s*,[\\s,]*");
							int indexes[] = new int[msgs.length];
							for (int i = 0; i < msgs.length; i++) {
								if (msgs[i] != null) {
									indexes[i] = Integer.parseInt(msgs[i]);
									if(indexes[i] > 0){
										indexes[i] --;
									}
								}
							}
							engineObserver.onCallRequest(UiEvent.EVENT_SEND_IPA, CallType.CALL_TYPE_INVALID, indexes, null);
						} else if (paramEnum == kap_bt_param_info_enum.KAP_BT_PARAM_URI) {
							String uriString = value.getPContactURI();
							engineObserver.onCallRequest(UiEvent.EVENT_SEND_IPA, CallType.CALL_TYPE_INVALID, null, uriString);
						}
					} catch (Exception e) {
						AppLogger
								.logDebugFormat(
										logTag,
										"----------KN_OnKapBtMsgReceivedCB() >> SEND IPA >> Error! ----- "
												+ e.getMessage());
						e.printStackTrace();
					}
					break;

				case KN_KAP_BT_INCOMING_ACC_EVENT_JOG_DIAL_UP:
					engineObserver.onCallRequest(UiEvent.EVENT_JOG_DIAL_UP, CallType.CALL_TYPE_INVALID, null, null);
					break;
				case KN_KAP_BT_INCOMING_ACC_EVENT_JOG_DIAL_DOWN:
					engineObserver.onCallRequest(UiEvent.EVENT_JOG_DIAL_DOWN, CallType.CALL_TYPE_INVALID, null, null);
					break;
				case KN_KAP_BT_INCOMING_ACC_EVENT_EMERGENCY:
					engineObserver.onCallRequest(UiEvent.EVENT_EMERGENCY, CallType.CALL_TYPE_INVALID, null, null);
					break;
				case KN_KAP_BT_INCOMING_ACC_EVENT_SPEAKER_ON:
					engineObserver.onCallRequest(UiEvent.EVENT_SPEAKER_ON, CallType.CALL_TYPE_INVALID, null, null);
					break;
				case KN_KAP_BT_INCOMING_ACC_EVENT_SPEAKER_OFF:
					engineObserver.onCallRequest(UiEvent.EVENT_SPEAKER_OFF, CallType.CALL_TYPE_INVALID, null, null);
					break;
				case KN_KAP_BT_INCOMING_ACC_EVENT_PRESENCE_DND:
					if (engineObserver != null) {
						engineObserver.onCallRequest(UiEvent.EVENT_PRESENCE_DND, CallType.CALL_TYPE_INVALID, null, null);
					}
					break;
				case KN_KAP_BT_INCOMING_ACC_EVENT_PRESENCE_AVAILABLE:
					if (engineObserver != null) {
						engineObserver.onCallRequest(UiEvent.EVENT_PRESENCE_AVAILABLE, CallType.CALL_TYPE_INVALID, null, null);
					}
					break;
					
				case KN_KAP_BT_INCOMING_ACC_EVENT_LOGOUT:
					
					engineObserver.onCallRequest(UiEvent.EVENT_LOGOUT, CallType.CALL_TYPE_INVALID, null, null);
					break;
				
				default:
					engineObserver.onCallRequest(UiEvent.EVENT_INVALID, CallType.CALL_TYPE_INVALID, null, null);
					break;
				}
			} catch (Exception e) {
				// Any exception from the outer switch is logged without a stack trace, and the
				// event is lost.
				AppLogger.logDebugFormat(logTag,
						"----------KN_OnKapBtMsgReceivedCB() >>  Error! ----- "
								+ e.getMessage());
			}

		}
		
		/**
		 * Callback holding the deliver status of  outgoing IPA messages
		 */
		@Override
		public void KN_onIpaDeliveryStatusCb(long IPA_Id,
				short isDeliverySuccess, KN_ERROR error) {
			AppLogger.logDebugFormat(logTag,"---------KN_OnIpaDeliveryStatusCB -----ID "+IPA_Id+"isDeliverySuccess  "+isDeliverySuccess+"ERROR  "+error);
			if(engineObserver!=null)
			{
				if(isDeliverySuccess==1)
				{
					engineObserver.onOperationResult(OperationType.ENUM_OPERATION_IPA_SENT_STATUS, ErrorType.ENUM_SUCCESS);
				}
				else
				{
					switch(error){
					case KN_USER_NON_POC_SUBSCRIBER:
						engineObserver.onOperationResult(OperationType.ENUM_OPERATION_IPA_SENT_STATUS, ErrorType.ENUM_USER_NON_POC_SUBSCRIBER);
						break;
					case KN_MEMBER_OFFLINE:
						engineObserver.onOperationResult(OperationType.ENUM_OPERATION_IPA_SENT_STATUS, ErrorType.ENUM_MEMBER_OFFLINE);
						break;
					case KN_MEMBER_NOT_EXISTS:
						engineObserver.onOperationResult(OperationType.ENUM_OPERATION_IPA_SENT_STATUS, ErrorType.ENUM_MEMBER_NOT_EXISTS);
						break;
					case KN_CDF_SUBSCRIBER_DEACTIVATED:
						engineObserver.onOperationResult(OperationType.ENUM_OPERATION_IPA_SENT_STATUS, ErrorType.ENUM_CDF_SUBSCRIBER_DEACTIVATED);
						break;
					case KN_USER_TEMPORARY_UNAVAILABLE:
						engineObserver.onOperationResult(OperationType.ENUM_OPERATION_IPA_SENT_STATUS, ErrorType.ENUM_USER_TEMPORARY_UNAVAILABLE);
						break;
					default:
						engineObserver.onOperationResult(OperationType.ENUM_OPERATION_IPA_SENT_STATUS, ErrorType.ENUM_FAILURE);
						break;
					}
					
				}
				
			}
		}
		
		
		/**
		 * After a successful engine init, it runs post-init setup in order. It marks custom files
		 * encrypted, suspends the UI event state machine, updates and broadcasts the battery
		 * status, loads custom config and writes the engine version into the log headers. It then
		 * sets Wi-Fi-only mode on qualifying devices, starts the alarm engine and the network
		 * check timer, and announces Wi-Fi down. Success sends no observer call; failure sends
		 * ENUM_OPERATION_APP_INIT with ENUM_FAILURE.
		 */
		@Override
		public void KN_OnInitCompleteCB(KN_STATUS eStatus, KN_ERROR error) {
			if (error == KN_ERROR.KN_SUCCESS) {
				// Skipped when DataConnectionControl has no context yet.
				Context context = DataConnectionControl.getInstance().getContext();
				if (context != null) {
					// Mode 0 is Context.MODE_PRIVATE. The file and the key share one name, and
					// commit writes synchronously.
					SharedPreferences.Editor setPrefs = context
							.getSharedPreferences(
									"IS_CUSTOM_FILE_ENCRYPTED", 0).edit();
					setPrefs.putBoolean("IS_CUSTOM_FILE_ENCRYPTED",
							true);
					setPrefs.commit();
				}

				UiEventStateMachine.getInstance().setSuspended(true);

				try {
					SharedPreferences pref = PreferenceManager
							.getDefaultSharedPreferences(ApiAgent.getInstance()
									.getContext());
					// The battery level comes from ApiAgent, while the stored status lives in
					// default shared preferences.
					int battery_status = pref.getInt("battery_status", 1);
					int battery_level = ApiAgent.getInstance()
							.getBatteryStatus();
					boolean success;
					// A level of 20 or more means status 1, lower means 0, and the preference is
					// written only when the stored value differs. With level 15 and a stored 1, 0
					// is written; with level 20, a stored 0 becomes 1. A missing preference reads
					// as 1.
					if (battery_level >= 20) {
						if (battery_status != 1) {
							SharedPreferences.Editor editor = pref.edit();
							editor.putInt("battery_status", 1);
							success = editor.commit();
							AppLogger.logDebugFormat(logTag,
									"-------------appInitComplete set battery_okay preference : -----------"
											+ success);
						}
					} else if (battery_status != 0) {
						SharedPreferences.Editor editor = pref.edit();
						editor.putInt("battery_status", 0);
						success = editor.commit();
						AppLogger.logDebugFormat(logTag,
								"-------------appInitComplete set battery_low preference : -----------"
										+ success);
					}
					// Re-read after the possible write, so the event carries the stored value.
					battery_status = pref.getInt("battery_status", 1);
					ApiAgent.getInstance().sendBatteryStatusEvent(
							battery_status);
				} catch (Exception e) {
					AppLogger
							.logDebugFormat(
									logTag,
									"------------- appInitComplete Exception while setting battery_status preference : -----------");
					e.printStackTrace();
				}
				((StartupActivity) DataConnectionControl.getInstance().getAppContext())
						.loadCustomConfig();

				// Set to the engine build string, or null when no CDE interface is registered,
				// before the tag headers are written.
				GlobalSettingsAgent.cdeTag = getCdeInfo();
				// The header is written with false and then with true, both after cdeTag has been
				// updated.
				AppLogger.writeTagHeader(false);
				AppLogger.writeTagHeader(true);

				AppLogger
						.logDebugFormat(logTag,
								"----------------------- KN_OnInitCompleteCB Starting mActivationStatusCheckTimer ----------- ");
				AppLogger
						.logDebugFormat(
								logTag,
								"---------DeviceSpecificConfiguration.getPhoneType():"
										+ DeviceSpecificConfiguration
												.getDevicePhoneType());
				// phone type 0 is a non-tablet device
				if (!GlobalSettingsAgent.getInstance().isFalse()
						&& !DeviceSpecificConfiguration.isCCForTablet()
						&& DeviceSpecificConfiguration.getDevicePhoneType() == 0) {
					AppLogger
							.logDebugFormat(logTag,
									"------- KN_OnInitCompleteCB Non Tablet device: setting WifiOnlyClient ------");
					// The Wi-Fi-only result is logged inside getLastResult and not checked here.
					CdeLifecycleManager.this.getLastResult();
				}

				// This condition is true at every SDK level. Above 22 the test >= 23 holds, and
				// otherwise the else branch yields true, so initAlarmEngine runs on every device.
				if ((Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 ? (Build.VERSION.SDK_INT >= 23) : true)) {
					initAlarmEngine();
				}
				// The network check timer starts before the Wi-Fi-down announcement.
				DataConnectionControl.getInstance().networkCheckTimer.start();
				DataConnectionControl.getInstance().sendWifiDown();
				if (BuildFlags.debugEnabled) {

				}
			} else {
				AppLogger
						.logDebugFormat(logTag,
								"----------------------- KN_OnInitCompleteCB :- ENUM_FAILURE with error ----------- "
								+ error);
				// Only the failure path informs the observer from this callback.
				if (engineObserver != null) {
					engineObserver.onOperationResult(OperationType.ENUM_OPERATION_APP_INIT, ErrorType.ENUM_FAILURE);
				}
			}
		}

		/**
		 * Looks up the registered CDE interface and returns its getParams build string. Returns
		 * null when nothing is registered or the call throws.
		 */
		private String getCdeInfo() {
			try {
				CallSession mgr = (CallSession) InterfaceRegistry
						.getInstance().getInterface(
								InterfaceType2.ENUM_CDE_INTERFACE);
				if (mgr != null)
					return mgr.getParams();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;

		}
		

		
		/**
		 * Starts the engine's alarm support with state 1. The result is only logged.
		 */
		public void initAlarmEngine() {
			
			try {

				SWIGTYPE_p__KN_ERROR retError = CdeApi.new_KN_ERROR();

				short state = 1;
				AppLogger.logPluginCall(AppLogger.cpltTag,
						AppLogger.pluginPltTag, AppLogger.pltCdeTag,
						"CALLED KN_InitAlarmEngine with value" + state);

				CdeApi.KN_InitAlarmEngine(state, retError);
				int errorCode = CdeApi.get_enum_KN_ERROR(retError);
				AppLogger.logDebugFormat(logTag, "KN_InitAlarmEngine: " + errorCode);
				AppLogger.logPluginCall(AppLogger.cpltTag,
						AppLogger.pluginCdeTag, AppLogger.cdePltTag,
						"RETURNED KN_InitAlarmEngine--> errorCode:" + errorCode);

			} catch (Exception e) {
				AppLogger.logException(logTag, e);
			}
			
		}

		/**
		 * Called as the engine sends a request. For a login, it sets state 18 and reports either
		 * roaming re-enabled, when the previous state was 25, or contacting the server. For an
		 * MSISDN-change activation, it resets the CouchbaseLiteManager database when
		 * couchbaseEnabled is set, calls the UI's activationSubscriberMDNChangeCB, sets 18 and
		 * reports contacting the server. Other operations are ignored.
		 */
		@Override
		public void KN_OnServerRequestSendingCB(KN_OPERATION_TYPE eOpType) {

			AppLogger.logDebugFormat(logTag, "------------- KN_OnServerRequestSendingCB: "
					+ eOpType);
			if (engineObserver == null) {
				AppLogger.logDebugFormat(logTag, "------------- mEngineObserver is null: ");
				return;
			}
			switch (eOpType) {
			case KN_OPTYPE_LOGIN:
				// 25 is written only by the roaming-disabled login response below; the logout case
				// also checks it.
				if (engineState == 25) {
					AppLogger
							.logDebugFormat(logTag, "------------- Roaming Retry --------------------");
					engineState = 18;
					engineObserver.onOperationResult(OperationType.ENUM_CALLBACK_ROAMING_ENABLED, ErrorType.ENUM_SUCCESS);

				} else {
					engineState = 18;
					engineObserver.onOperationResult(OperationType.ENUM_OPERATION_FALLBACK_TO_CONTACTING_SERVER, ErrorType.ENUM_SUCCESS);
				}
				break;
			case KN_OPTYPE_MSISDN_CHANGE_ACTIVATION:
				if (engineObserver != null) {
					String uiCB = "javascript: CdeLifeCycleCB.activationSubscriberMDNChangeCB()";
					if (BuildFlags.couchbaseEnabled) {
						CouchbaseLiteManager couchBaseLiteManager = (CouchbaseLiteManager) InterfaceRegistry
								.getInstance().getInterface(
										InterfaceType2.ENUM_CBLITE_INTERFACE);
						couchBaseLiteManager.resetDatabase();
					}
					JsBridge.getInstance().callJsFunction(uiCB);
					engineState = 18;
					engineObserver.onOperationResult(OperationType.ENUM_OPERATION_FALLBACK_TO_CONTACTING_SERVER, ErrorType.ENUM_SUCCESS);
				}
				break;
			default:
				break;
			}

		}

		/**
		 * Only a config-info change is acted on, with state 19 and ENUM_OPERATION_CONFIG_CHANGE.
		 * Other reasons, and any reason with no observer, are ignored.
		 */
		@Override
		public void KN_OnReConnectRequestCB(KN_RECONNECT_REASON eReason) {
			AppLogger.logDebugFormat(logTag, "------------- KN_OnReConnectRequestCB: " + eReason);
			if (engineObserver == null)
				return;
			switch (eReason) {
			case KN_REASON_CONFIG_INFO_CHANGE:
				engineState = 19;
				engineObserver.onOperationResult(OperationType.ENUM_OPERATION_CONFIG_CHANGE, ErrorType.ENUM_SUCCESS);
				break;
			default:
				break;
			}

		}

	/*
	 * Holds the engine state code and forwards native engine callbacks, through the inner handler, to
	 * one registered observer. Every observer call below is guarded because engineObserver may be
	 * null.
	 */
    // Internal Call backs handler
        // In case of errors the engine state is changed and the app is told
        // about the result of the operation.
        @Override
        public void KN_OnServerResponseRecievedCB(KN_OPERATION_TYPE presencemsgtype, KN_SERVER_RESPONSE_CODE respcode, SWIGTYPE_p_void setraw) {
            // Dispatches server responses by operation type. Login, feature set, logout,
            // registration and activation responses update engineState. Contact, group and name
            // operations report only failures here; their successes arrive as database change
            // events in KN_OnGroupMgmtInfoChangeCB.
            AppLogger.logDebugFormat(logTag, "KN_OnServerResponseRecievedCB: errorcode" + presencemsgtype + " : " + respcode + "mEngineObserver is " + engineObserver
            );
            switch (presencemsgtype) {
                case KN_OPTYPE_LOGIN:
                    AppLogger.logDebugFormat(logTag, "--- KN_OnServerResponseRecievedCB: KN_LOGIN_RESPONSE ---");
                    // State 3, the bearer scan and the 3G-down signal apply to every login
                    // response. The branches below overwrite the state only for the codes they
                    // list, so success and version-not-supported keep 3.
                    engineState = 3;
                    DataConnectionControl.getInstance().startScan();
                    DataConnectionControl.getInstance().send3GDown();
                    if (respcode == KN_SERVER_RESPONSE_CODE.KN_SERV_STATUS_SUCCESS) {
                        if (engineObserver != null) {
                            engineObserver.onOperationResult(OperationType.ENUM_OPERATION_LOGIN_SUCCESS, ErrorType.ENUM_SUCCESS);
                        }
                    } else if (respcode == KN_SERVER_RESPONSE_CODE.KN_SERV_ROAMING_DISABLED) {
                        AppLogger.logDebugFormat(logTag, "-------------- KN_SERV_ROAMING_DISABLED ----------");
                        // The only place state 25 is written. KN_OnServerRequestSendingCB and the
                        // logout case look for it.
                        engineState = 25;
                        if (engineObserver != null) {
                            engineObserver.onOperationResult(OperationType.ENUM_CALLBACK_ROAMING_DISABLED, ErrorType.ENUM_SUCCESS);
                        }
                    } else if (respcode == KN_SERVER_RESPONSE_CODE.KN_SERV_LOGIN_IN_PROGRESS) {
                        AppLogger.logDebugFormat(logTag, "---------------------- KN_SERV_LOGIN_IN_PROGRESS --------------");
                        engineState = 18;
                        if (engineObserver != null) {
                            engineObserver.onOperationResult(OperationType.ENUM_OPERATION_FALLBACK_TO_CONTACTING_SERVER, ErrorType.ENUM_SUCCESS);
                        }
                    } else if (respcode == KN_SERVER_RESPONSE_CODE.KN_SERV_LOGIN_AUTH_FAILED) {
                        AppLogger.logDebugFormat(logTag, "---------------------- KN_SERV_LOGIN_AUTH_FAILED --------------");
                        // An authentication failure sends the user back to activation with state
                        // 4.
                        engineState = 4;
                        if (engineObserver != null) {
                            engineObserver.onOperationResult(OperationType.ENUM_OPERATION_APP_SERVICE_ACTIVATE, ErrorType.ENUM_SUCCESS);
                        }
                    } else if (respcode == KN_SERVER_RESPONSE_CODE.KN_SERV_CONFIG_URI_UPDATED) {
                        AppLogger.logDebugFormat(logTag, "---------------------- KN_SERV_CONFIG_URI_UPDATED --------------");
                        engineState = 4;
                        if (engineObserver != null) {
                            engineObserver.onOperationResult(OperationType.ENUM_OPERATION_CONFIG_URI_UPDATED, ErrorType.ENUM_SUCCESS);
                        }
                    } else if (respcode == KN_SERVER_RESPONSE_CODE.KN_SERV_SERVER_FORCED_LOGOUT) {
                        AppLogger.logDebugFormat(logTag, "---------------------- KN_SERV_SERVER_FORCED_LOGOUT --------------");
                        engineState = 19;
                        if (engineObserver != null) {
                            engineObserver.onOperationResult(OperationType.ENUM_OPERATION_SERVER_FORCED_LOGOUT, ErrorType.ENUM_SUCCESS);
                        }
                    } else if (respcode == KN_SERVER_RESPONSE_CODE.KN_SERV_PARTIAL_SVC_OCCURED) {
                        AppLogger.logDebugFormat(logTag, "---------------------- KN_SERV_PARTIAL_SVC_OCCURED --------------");
                        engineState = 18;
                        if (engineObserver != null) {
                            engineObserver.onOperationResult(OperationType.ENUM_OPERATION_PARTIAL_SERVICE_OCCURED, ErrorType.ENUM_SUCCESS);
                        }
                    } else if (respcode == KN_SERVER_RESPONSE_CODE.KN_SERV_VERSION_NOT_SUPPORTED) {
                        if (engineObserver != null) {
                            engineObserver.onOperationResult(OperationType.ENUM_OPERATION_LOGIN_FAILED, ErrorType.ENUM_VERSION_NOT_SUPPORTED);
                        }
                    } else {
                        // Any other login code sets state 9 and re-reads the subscription
                        // synchronously through getAudioSettings. No failure is reported when the
                        // subscription is cancelled or deleted.
                        engineState = 9;
                        SubscriptionState activationStatus = CdeLifecycleManager.this.getAudioSettings();
                        if (activationStatus != SubscriptionState.ENUM_SUBSCRIPTION_CANCELLED && activationStatus != SubscriptionState.ENUM_SUBSCRIPTION_DELETED) {
                            if (engineObserver != null) {
                                engineObserver.onOperationResult(OperationType.ENUM_OPERATION_LOGIN_FAILED, ErrorType.ENUM_FAILURE);
                            }
                        }
                    }
                    break;

                case KN_OPTYPE_UPDATE_FEATURE_SET:
                    AppLogger.logDebugFormat(logTag, "---------------------- KN_OPTYPE_UPDATE_FEATURE_SET --------------");
                    if (respcode == KN_SERVER_RESPONSE_CODE.KN_SERV_STATUS_SUCCESS) {
                        if (engineObserver != null) {
                            // The same comparison getPendingResult makes. When it still holds, the
                            // pending flag is cleared, resetAgent runs, and the image colour
                            // upgrade is requested unless the avatar design has changed.
                            if (DataConnectionControl.getInstance().getNetworkType() < DataConnectionControl.getInstance().getSignalLevel()) {
                                AppLogger.logDebugFormat(logTag, "------------ In KN_OPTYPE_UPDATE_FEATURE_SET------ ");
                                // Reset the Pending CFS state
                                GlobalSettingsAgent.getInstance().setPendingCfsState(false);
                                DataConnectionControl.getInstance().resetAgent();
                                if (!GlobalSettingsAgent.getInstance().isAvatarDesignChanged()) {
                                    GlobalSettingsAgent.getInstance().setDoImageColorUpgrade(true);
                                }
                                engineObserver.onOperationResult(OperationType.ENUM_OPERATION_APP_LOGIN, ErrorType.ENUM_SUCCESS);

                            } else if (GlobalSettingsAgent.getInstance().getPendingCfsState() == true) {
                                AppLogger.logDebugFormat(logTag, "------------ In KN_OPTYPE_UPDATE_FEATURE_SET------ ");
                                // Reset the Pending CFS state
                                GlobalSettingsAgent.getInstance().setPendingCfsState(false);
                                engineObserver.onOperationResult(OperationType.ENUM_OPERATION_APP_LOGIN, ErrorType.ENUM_SUCCESS);
                                // checking for instaDrx Feature set update request
                            } else if (GlobalSettingsAgent.getInstance().isInstaDrxFsUpdateRequested()) {
                                AppLogger.logDebugFormat(logTag, "------------ In KN_OPTYPE_UPDATE_FEATURE_SET  for InstaDrx featureBit update------ ");
                                // Reset the instaDRx Feature set update request flag
                                GlobalSettingsAgent.getInstance().setInstaDrxFsUpdateRequested(false);
                                engineObserver.onOperationResult(OperationType.ENUM_OPERATION_APP_LOGIN, ErrorType.ENUM_SUCCESS);
                            }
                            // Runs after the branch chain above, so the InstaDRX flag is cleared
                            // even when the first or second branch handled the response.
                            if (GlobalSettingsAgent.getInstance().isInstaDrxFsUpdateRequested()) {
                                // Reset the instaDRx Feature set update request flag
                                GlobalSettingsAgent.getInstance().setInstaDrxFsUpdateRequested(false);
                            }
                        }
                    } else if (respcode == KN_SERVER_RESPONSE_CODE.KN_SERV_AUTH_FAILED) {
                        // An authentication failure during a feature set update returns to
                        // activation with state 4 and clears both pending flags.
                        AppLogger.logDebugFormat(logTag, "---------------------- KN_SERV_AUTH_FAILED going for reactivation--------------");
                        engineState = 4;
                        GlobalSettingsAgent.getInstance().setPendingCfsState(false);
                        if (GlobalSettingsAgent.getInstance().isInstaDrxFsUpdateRequested()) {
                            // Reset the instaDRx Feature set update request flag
                            GlobalSettingsAgent.getInstance().setInstaDrxFsUpdateRequested(false);
                        }
                        if (engineObserver != null) {
                            engineObserver.onOperationResult(OperationType.ENUM_OPERATION_APP_SERVICE_ACTIVATE, ErrorType.ENUM_SUCCESS);
                        }
                    } else {
                        AppLogger.logDebugFormat(logTag, "---------------------- ENUM_STATE_LOGIN_FAILED --------------");
                        engineState = 9;
                        if (GlobalSettingsAgent.getInstance().isInstaDrxFsUpdateRequested()) {
                            // Reset the instaDRx Feature set update request flag
                            GlobalSettingsAgent.getInstance().setInstaDrxFsUpdateRequested(false);
                        }
                        if (engineObserver != null) {
                            // A failed feature set update is reported as
                            // ENUM_OPERATION_LOGIN_FAILED with ENUM_SUCCESS as the error type; the
                            // operation type carries the failure.
                            engineObserver.onOperationResult(OperationType.ENUM_OPERATION_LOGIN_FAILED, ErrorType.ENUM_SUCCESS);
                        }
                    }
                    break;
                case KN_OPTYPE_LOGOUT:
                    // Only a successful logout is handled. In state 25 nothing is reported;
                    // otherwise the state becomes 2 and ENUM_OPERATION_APP_STOP is sent.
                    if (respcode == KN_SERVER_RESPONSE_CODE.KN_SERV_LOGOUT_SUCCESS) {
                        if (engineState == 25) {
                            AppLogger.logDebugFormat(logTag, "----------- Roaming Disabled ---------");
                        } else {
                            engineState = 2;
                            if (engineObserver != null) {
                                engineObserver.onOperationResult(OperationType.ENUM_OPERATION_APP_STOP, ErrorType.ENUM_SUCCESS);
                            }
                        }
                    }
                    break;
                case KN_OPTYPE_ALL_REG_SUCCESS:
                    if (respcode == KN_SERVER_RESPONSE_CODE.KN_SERV_STATUS_SUCCESS) {
                        engineState = 3;
                        if (engineObserver != null) {
                            engineObserver.onOperationResult(OperationType.ENUM_OPERATION_ALL_REG_SUCCESS, ErrorType.ENUM_SUCCESS);
                        }
                    }
                    break;
                case KN_OPTYPE_ADD_CONTACT:
                    AppLogger.logDebugFormat(logTag, "KN_OnServerResponseRecievedCB: KN_ADD_CONTACT_RESPONSE");
                    // Only failures are reported here; a successful add arrives as
                    // KN_DB_CONTACT_ADDED.
                    if (respcode != KN_SERVER_RESPONSE_CODE.KN_SERV_STATUS_SUCCESS) {
                        if (BuildFlags.cblLite) {
                            if (!BuildFlags.cblLite) break;
                            if (!GlobalSettingsAgent.getInstance().isXcapCgpEnabled()) {}
                        }
                        if (engineObserver != null)
                            engineObserver.onOperationResult(OperationType.ENUM_OPERATION_ADD_CONTACTS, ErrorType.ENUM_FAILURE);
                    }
                    break;
                case KN_OPTYPE_DELETE_CONTACT:
                    AppLogger.logDebugFormat(logTag, "KN_OnServerResponseRecievedCB: KN_DELETE_CONTACT_RESPONSE");
                    // Failure only; a successful delete arrives as KN_DB_CONTACT_DELETED.
                    if (respcode != KN_SERVER_RESPONSE_CODE.KN_SERV_STATUS_SUCCESS) {
                        if (engineObserver != null)
                            engineObserver.onOperationResult(OperationType.ENUM_OPERATION_DELETE_CONTACTS, ErrorType.ENUM_FAILURE);
                    }
                    break;
                case KN_OPTYPE_RENAME_CONTACT:
                    // Failure only; a successful rename arrives as KN_DB_CONTACT_RENAMED.
                    if (respcode != KN_SERVER_RESPONSE_CODE.KN_SERV_STATUS_SUCCESS) {
                        if (engineObserver != null)
                            engineObserver.onOperationResult(OperationType.ENUM_OPERATION_EDIT_CONTACT, ErrorType.ENUM_FAILURE);
                    }
                    break;
                case KN_OPTYPE_UPDATE_SUBSCRIBER_NAME:
                    // Failure only; success arrives as KN_DB_SUBSCRIBER_NAME_UPDATED or as the
                    // subscriber-name config change.
                    if (respcode != KN_SERVER_RESPONSE_CODE.KN_SERV_STATUS_SUCCESS) {
                        if (engineObserver != null)
                            engineObserver.onOperationResult(OperationType.ENUM_OPERATION_SELF_NAME_UPDATED, ErrorType.ENUM_FAILURE);
                    }
                    break;
                case KN_OPTYPE_CREATE_GROUP:
                    // Failure only; success arrives as KN_DB_GROUP_CREATED.
                    if (respcode != KN_SERVER_RESPONSE_CODE.KN_SERV_STATUS_SUCCESS) {
                        if (engineObserver != null)
                            engineObserver.onOperationResult(OperationType.ENUM_OPERATION_ADD_GROUP, ErrorType.ENUM_FAILURE);
                    }
                    break;
                case KN_OPTYPE_CAMPED_GROUP_UPDATE:
                    // Both outcomes are reported, but only while imsRestrictionFlag is set.
                    if (GlobalSettingsAgent.imsRestrictionFlag) {
                        if (respcode != KN_SERVER_RESPONSE_CODE.KN_SERV_STATUS_SUCCESS) {
                            if (engineObserver != null)
                                engineObserver.onOperationResult(OperationType.ENUM_OPERATION_CAMPED_GROUP_UPDATE, ErrorType.ENUM_FAILURE);
                        } else {
                            if (engineObserver != null)
                                engineObserver.onOperationResult(OperationType.ENUM_OPERATION_CAMPED_GROUP_UPDATE, ErrorType.ENUM_SUCCESS);
                        }
                    } else {
                        AppLogger.logDebugFormat(logTag, "----------- KN_OPTYPE_CAMPED_GROUP_UPDATE : Feature disabled ---------");
                    }
                    break;
                case KN_OPTYPE_DELETE_GROUP:
                    // Failure only; a successful delete arrives as KN_DB_GROUP_DELETED.
                    if (respcode != KN_SERVER_RESPONSE_CODE.KN_SERV_STATUS_SUCCESS) {
                        if (engineObserver != null)
                            engineObserver.onOperationResult(OperationType.ENUM_OPERATION_DELETE_GROUP, ErrorType.ENUM_FAILURE);
                    }
                    break;
                case KN_OPTYPE_UPDATE_GROUP:
                    // Failure only; success arrives as KN_DB_GROUP_MODIFIED.
                    if (respcode != KN_SERVER_RESPONSE_CODE.KN_SERV_STATUS_SUCCESS) {
                        if (engineObserver != null)
                            engineObserver.onOperationResult(OperationType.ENUM_OPERATION_UPDATE_GROUP, ErrorType.ENUM_FAILURE);
                    }
                    break;
                case KN_OPTYPE_ACTIVATION:
                    // HTTP failure, SMS failure and unsupported device each set state 8 and report
                    // activation failure with their own error type. Version-not-supported reports
                    // without a state change, and other codes are ignored.
                    if (respcode == KN_SERVER_RESPONSE_CODE.KN_SERV_ACT_HTTP_FAILED) {
                        engineState = 8;
                        if (engineObserver != null) {
                            engineObserver.onOperationResult(OperationType.ENUM_OPERATION_APP_SERVICE_ACTIVATE, ErrorType.ENUM_FAILURE);
                        }
                    } else if (respcode == KN_SERVER_RESPONSE_CODE.KN_SERV_ACT_SMS_FAILED) {
                        engineState = 8;
                        if (engineObserver != null) {
                            engineObserver.onOperationResult(OperationType.ENUM_OPERATION_APP_SERVICE_ACTIVATE, ErrorType.ENUM_ACTIVATION_SMS_DELIVERY_FAILED);
                        }
                    } else if (respcode == KN_SERVER_RESPONSE_CODE.KN_SERV_DEVICE_NOT_SUPPORTED) {
                        engineState = 8;
                        if (engineObserver != null) {
                            engineObserver.onOperationResult(OperationType.ENUM_OPERATION_APP_SERVICE_ACTIVATE, ErrorType.ENUM_DEVICE_NOT_SUPPORTED);
                        }
                    } else if (respcode == KN_SERVER_RESPONSE_CODE.KN_SERV_VERSION_NOT_SUPPORTED) {
                        if (engineObserver != null) {
                            engineObserver.onOperationResult(OperationType.ENUM_OPERATION_APP_SERVICE_ACTIVATE, ErrorType.ENUM_VERSION_NOT_SUPPORTED);
                        }
                    }
                    break;
                case KN_OPTYPE_UPDATE_SELF_PRESENCE:
                    // Only a failed presence publish is reported.
                    if (respcode == KN_SERVER_RESPONSE_CODE.KN_SERV_PUBLISH_FAILED) {
                        AppLogger.logDebugFormat(logTag, "---------------------- KN_SERV_PUBLISH_FAILED --------------");
                        if (engineObserver != null) {
                            engineObserver.onOperationResult(OperationType.ENUM_OPERATION_PUBLISH_FAILURE, ErrorType.ENUM_FAILURE);
                        }
                    }
                    break;
                case KN_OPTYPE_UPDATE_MEMBER_NAME:
                    // Failure only; success arrives as KN_DB_MEMBER_NAME_CHANGED.
                    if (respcode != KN_SERVER_RESPONSE_CODE.KN_SERV_STATUS_SUCCESS) {
                        if (engineObserver != null) {
                            engineObserver.onOperationResult(OperationType.ENUM_OPERATION_GROUP_MEMBER_NAME_UPDATE, ErrorType.ENUM_FAILURE);
                        }
                    }
                    break;
                case KN_OPTYPE_TRANSPORT:

                    AppLogger.logDebugFormat(
                            logTag,
                            "Operation type = KN_OPTYPE_TRANSPORT, ResponseCode = "
                                    + respcode);

                    // Memory usage is logged for every transport response, even when no observer
                    // is set.
                    ApiAgent.getInstance().logMemoryUsage();

                    if (engineObserver != null) {

                        switch (respcode) {
                            case KN_SERV_TRANSPORT_INPROGRESS:
                                // notify from a separate thread so the CDE thread is released
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        AppLogger.logDebugFormat(logTag, "------Thread Spwan---Rls the CDE thread??");

                                        Thread.currentThread().setName("KN_SERV_TRANSPORT_INPROGRESSThread");

                                        // engineObserver is read when the worker runs, after this
                                        // callback has returned.
                                        engineObserver.onOperationResult(
                                                OperationType.ENUM_OPERATION_TRANSPORT_INPROGRESS, ErrorType.ENUM_SUCCESS);

                                    }
                                }).start();


                                break;
                            case KN_SERV_TRANSPORT_SUCCESS:
                                // Success and failure both carry ENUM_SUCCESS as the error type;
                                // the operation type says which one happened.
                                engineObserver.onOperationResult(
                                        OperationType.ENUM_OPERATION_TRANSPORT_SUCCESS, ErrorType.ENUM_SUCCESS);
                                break;
                            case KN_SERV_TRANSPORT_FAILED:
                                engineObserver.onOperationResult(
                                        OperationType.ENUM_OPERATION_TRANSPORT_FAILURE, ErrorType.ENUM_SUCCESS);
                                break;

                            default:
                                break;
                        }
                    }

                    break;

                // Scan list operations report only failures, through onText with a short operation
                // name: CREATE, ADD, UPDATE for both list updates and group-in-list updates,
                // REMOVE, DELETE or TGSC_MODE. A failed name update matches none of the tests and
                // sends the empty string. Successes arrive as KN_DB_TGSC_LIST events.
                case KN_OPTYPE_CREATE_TGSC_LIST:
                case KN_OPTYPE_DELETE_TGSC_LIST:
                case KN_OPTYPE_UPDATE_TGSC_LIST:
                case KN_OPTYPE_ADD_GRP_TGSC_LIST:
                case KN_OPTYPE_DEL_GRP_TGSC_LIST:
                case KN_OPTYPE_UPDATE_GRP_TGSC_LIST:
                case KN_OPTYPE_UPDATE_TGSC_MODE:
                case KN_OPTYPE_UPDATE_TGSC_LIST_NAME:
                    AppLogger.logDebugFormat(
                            logTag,
                            "Operation type " + presencemsgtype,
                            " ResponseCode = " + respcode);
                    if (BuildFlags.cblLite) {
                        if (!BuildFlags.cblLite) {
                            AppLogger.logDebugFormat(logTag, "KN_OnServerResponseRecievedCB():KN_OPTYPE_UPDATE_TGSC_LIST_NAME >> Ignore! Client is CBL lite client.");
                            break;
                        }
                        if (!GlobalSettingsAgent.getInstance().isXcapCgpEnabled()) {}
                    }
                    if (respcode != KN_SERVER_RESPONSE_CODE.KN_SERV_STATUS_SUCCESS) {

                        String optype = "";
                        if (presencemsgtype.equals(KN_OPERATION_TYPE.KN_OPTYPE_CREATE_TGSC_LIST)) {
                            optype = "CREATE";
                        } else if (presencemsgtype.equals(KN_OPERATION_TYPE.KN_OPTYPE_ADD_GRP_TGSC_LIST)) {
                            optype = "ADD";
                        } else if (presencemsgtype.equals(KN_OPERATION_TYPE.KN_OPTYPE_UPDATE_TGSC_LIST)) {
                            optype = "UPDATE";
                        } else if (presencemsgtype.equals(KN_OPERATION_TYPE.KN_OPTYPE_DEL_GRP_TGSC_LIST)) {
                            optype = "REMOVE";
                        } else if (presencemsgtype.equals(KN_OPERATION_TYPE.KN_OPTYPE_UPDATE_GRP_TGSC_LIST)) {
                            optype = "UPDATE";
                        } else if (presencemsgtype.equals(KN_OPERATION_TYPE.KN_OPTYPE_DELETE_TGSC_LIST)) {
                            optype = "DELETE";
                        } else if (presencemsgtype.equals(KN_OPERATION_TYPE.KN_OPTYPE_UPDATE_TGSC_MODE)) {
                            optype = "TGSC_MODE";
                        }
                        if (engineObserver != null) {
                            engineObserver.onText(optype);
                        }

                    }
                    break;
                // setraw points at a ClientLCMSInfo. For the notify-upgrade, notify-deny and ok
                // statuses, fields from the deny and upgrade parts are copied into one JSON object
                // and passed to onObjectCode. Other statuses send nothing.
                case KN_OPTYPE_CLIENT_UPGRADE_QUERY:
                    AppLogger.logDebugFormat(
                            logTag,
                            "Operation type " + presencemsgtype,
                            " ResponseCode = " + respcode);
                    // Non-owning wrapper over the engine's struct; the engine keeps ownership.
                    long cPtr = SWIGTYPE_p_void.getCPtr(setraw);
                    ClientLCMSInfo upgradStatus = new ClientLCMSInfo(cPtr, false);
                    UpgradeStatusInfo upgrdeInfo = null;
                    DenyStatusInfo denyInfo = null;
                    int ObjectCode;
                    JSONObject upgradeData = new JSONObject();
                    AppLogger.logDebugFormat(logTag, "Upgrade Status" + upgradStatus.getStatus());
                    if (upgradStatus.getStatus() == kn_json_status_value.kn_json_status_notify_upgrd || upgradStatus.getStatus() == kn_json_status_value.kn_json_status_notify_deny || upgradStatus.getStatus() == kn_json_status_value.kn_json_status_ok) {
                        upgrdeInfo = upgradStatus.getUpgrade_info();
                        denyInfo = upgradStatus.getDeny_info();
                        try {
                            // The deny status code also serves as the code argument to
                            // onObjectCode. A JSONException from any put means nothing is sent.
                            ObjectCode = denyInfo.getStatus_code();
                            upgradeData.put("statusCode", denyInfo.getStatus_code());
                            upgradeData.put("statusText", denyInfo.getStatus_txt());
                            upgradeData.put("statusUserNotifyMand", denyInfo.getUser_notify_mand());
                            upgradeData.put("statusStartDate", denyInfo.getStart_date());
                            upgradeData.put("statusUrl", denyInfo.getStatus_url());
                            upgradeData.put("downloadUrl", upgrdeInfo.getDwnld_url());
                            upgradeData.put("relNotesUrl", upgrdeInfo.getRelnotes_url());
                            upgradeData.put("level", upgrdeInfo.getLevel());
                            upgradeData.put("type", upgrdeInfo.getType());
                            upgradeData.put("version", upgrdeInfo.getVersion());
                            AppLogger.logDebugFormat(logTag, "Upgrade Status" + upgradStatus.getStatus() + "Data recved from CDE :-" + "Status Code" + denyInfo.getStatus_code() + "Stauts text" + denyInfo.getStatus_txt() + "downloadUrl" + upgrdeInfo.getDwnld_url() + "Rel Note url" + upgrdeInfo.getRelnotes_url() + "Level" + upgrdeInfo.getLevel() + "type" + upgrdeInfo.getType() + "version" + upgrdeInfo.getVersion() + "User Notify Mand" + denyInfo.getUser_notify_mand());
                            if (engineObserver != null) {
                                engineObserver.onObjectCode(upgradeData, ObjectCode);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case KN_OPTYPE_CQI_RESPONSE:
                    // Only KN_SERV_CQI_RESULT carries results; other codes are ignored.
                    if (respcode == KN_SERVER_RESPONSE_CODE.KN_SERV_CQI_RESULT) {
                        try {
                            KN_CQIResInfo cqiResInfo = null;
                            long cPtrHere = SWIGTYPE_p_void.getCPtr(setraw);
                            cqiResInfo = new KN_CQIResInfo(cPtrHere, false);
                            // frompointer views the engine's array without copying it, and
                            // getRemoteCount bounds the loop.
                            cqiInfo_Array cqiInfo_Array1 = cqiInfo_Array.frompointer(cqiResInfo.getCqiResultParam());
                            int count = cqiResInfo.getRemoteCount();
                            AppLogger.logDebugFormat(logTag, "-------cqiResInfo count" + count);
                            String mdn = "";
                            KN_CQI_Catagory_e catagory_e;
                            JSONArray MDNList = new JSONArray();
                            for (int count_item = 0; count_item < count; count_item++) {
                                cqiInfo item = cqiInfo_Array1.getitem(count_item);
                                mdn = item.getRequestedMDN();
                                catagory_e = item.getCqiCatagory();
                                AppLogger.logDebugFormat(logTag, "-------MDN:" + mdn + "catagory_e:" + catagory_e);
                                JSONObject MDNObj = new JSONObject();
                                MDNObj.put("mdn", mdn);
                                // The category is sent as the string form of its ordinal, so the
                                // third category becomes "2".
                                MDNObj.put("catagory", "" + catagory_e.ordinal());
                                MDNList.put(MDNObj);
                            }
                            if (engineObserver != null) {
                                engineObserver.onListDone(MDNList);
                            }
                        }
                        catch (Exception exp) {
                            exp.printStackTrace();
                        }
                    }
                    break;
                case KN_OPTYPE_UPDATE_CAMP_SETTINGS:
                    if( engineObserver != null ){
                        // The observer gets true for success and false for any other code.
                        if( respcode == KN_SERVER_RESPONSE_CODE.KN_SERV_STATUS_SUCCESS){
                            engineObserver.onFlag(true);
                        }else {
                            engineObserver.onFlag(false);
                        }
                    }
                    break;
                default:
                    break;
            }
        }

	// Manages the CDE lifecycle and forwards group, contact, call-history and TGSC list
	// changes to the engine observer.
        @Override
        public void KN_OnGroupMgmtInfoChangeCB(KN_DB_STATUS dbChangeType,
                                               SWIGTYPE_p_void identifier) {
            // Routes database change events by type. The identifier's real type depends on the
            // event: a scan list change struct, a group data struct, a change list, a group delta,
            // an int or a presence list. All work is skipped without an observer.
            AppLogger.logDebugFormat(logTag,
                    "--- KN_OnGroupMgmtInfoChangeCB: --- " + dbChangeType.toString());
            if (null != engineObserver) {
                // The label lets the member loop in KN_DB_GROUP_UPDATED leave the whole switch.
                changeSwitch:
                switch (dbChangeType) {
                    // Scan list changes re-read every affected list through buildTGScListsStatus
                    // and send the result with onObject. The result may be null, for example when
                    // the list count is 0.
                    case KN_DB_TGSC_LIST_CREATED:
                    case KN_DB_TGSC_LIST_UPDATED:
                    case KN_DB_TGSC_LIST_GROUP_ADDED:
                    case KN_DB_TGSC_LIST_ACTIVE_STATUS_UPDATED:
                    case KN_DB_TGSC_LIST_GROUP_UPDATED:
                    case KN_DB_TGSC_LIST_GROUP_DELETED: {
                        if (BuildFlags.cblLite) {
                            if (!BuildFlags.cblLite) {
                                AppLogger.logDebugFormat(logTag, "KN_OnGroupMgmtInfoChangeCB() >> Ignore! Client is CBL lite client.");
                                break;
                            }
                            if (!GlobalSettingsAgent.getInstance().isXcapCgpEnabled()) {
                            }
                        }

                        KN_TGSC_LIST_Change_Info listData = new KN_TGSC_LIST_Change_Info(SWIGTYPE_p_void.getCPtr(identifier), false);
                        int noOfLists = (int) listData.getNoOfLists();
                        String[] scanListIds = listData.getPScanListId();

                        String optype = "";
                        // KN_DB_TGSC_LIST_ACTIVE_STATUS_UPDATED matches none of these tests, so it
                        // is sent with an empty opType.
                        if (dbChangeType.equals(KN_DB_STATUS.KN_DB_TGSC_LIST_CREATED)) {
                            optype = "CREATE";
                        } else if (dbChangeType.equals(KN_DB_STATUS.KN_DB_TGSC_LIST_GROUP_ADDED)) {
                            optype = "ADD";
                        } else if (dbChangeType.equals(KN_DB_STATUS.KN_DB_TGSC_LIST_GROUP_UPDATED)
                                || dbChangeType.equals(KN_DB_STATUS.KN_DB_TGSC_LIST_UPDATED)) {
                            optype = "UPDATE";
                        } else if (dbChangeType.equals(KN_DB_STATUS.KN_DB_TGSC_LIST_GROUP_DELETED)) {
                            optype = "REMOVE";
                        }

                        JSONObject opstatusObj = buildTGScListsStatus(optype, noOfLists, scanListIds);
                        engineObserver.onObject(opstatusObj);
                        break;
                    }
                    // Deleted lists cannot be re-read, so only their ids are sent, as
                    // {scanListData:[{scanListID}], opStatus: SUCCESS, opType: DELETE}.
                    case KN_DB_TGSC_LIST_DELETED: {
                        if (BuildFlags.cblLite) {
                            if (!BuildFlags.cblLite) {
                                AppLogger.logDebugFormat(logTag, "KN_OnGroupMgmtInfoChangeCB():KN_DB_TGSC_LIST_DELETED>> Ignore! Client is CBL lite client.");
                                break;
                            }
                            if (!GlobalSettingsAgent.getInstance().isXcapCgpEnabled()) {
                            }
                        }

                        KN_TGSC_LIST_Change_Info listData = new KN_TGSC_LIST_Change_Info(SWIGTYPE_p_void.getCPtr(identifier), false);
                        String[] ptrScanListId = listData.getPScanListId();

                        JSONObject objScanIdData = new JSONObject();
                        JSONArray scanListIDs = new JSONArray();
                        try {
                            for (int i = 0; i < ptrScanListId.length; i++) {
                                JSONObject objScanId = new JSONObject();
                                objScanId.put("scanListID", ptrScanListId[i]);
                                scanListIDs.put(objScanId);
                            }
                            objScanIdData.put("scanListData", scanListIDs);
                            objScanIdData.put("opStatus", "SUCCESS");
                            objScanIdData.put("opType", "DELETE");
                            engineObserver.onObject(objScanIdData);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                    // The identifier points at an int, and 1 or more means scan mode is on. The
                    // observer gets {opStatus: SUCCESS, opType: TGSC_MODE, scanModeStatus}.
                    case KN_DB_TGSC_LIST_MODE_UPDATED: {
                        if (BuildFlags.cblLite) {
                            if (!BuildFlags.cblLite) {
                                break;
                            }
                            if (!GlobalSettingsAgent.getInstance().isXcapCgpEnabled()) {
                            }
                        }

                        long cListPtr = SWIGTYPE_p_void.getCPtr(identifier);
                        intp iPtr = new intp(cListPtr, false);

                        int value = iPtr.value();
                        // delete on a wrapper built with ownership false only detaches it; the
                        // engine's int is not freed.
                        iPtr.delete();
                        boolean toogleStatus = false;
                        if (value >= 1) {
                            toogleStatus = true;
                        }
                        JSONObject opStsListmode = new JSONObject();
                        try {
                            opStsListmode.put("opStatus", "SUCCESS");
                            opStsListmode.put("opType", "TGSC_MODE");
                            opStsListmode.put("scanModeStatus", toogleStatus);
                            engineObserver.onObject(opStsListmode);
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }
                        break;
                    }
                    // The contact and group events from here on are the success counterparts of
                    // the failures reported in KN_OnServerResponseRecievedCB.
                    case KN_DB_CONTACT_DELETED:
                        if (BuildFlags.cblLite) {
                            if (!BuildFlags.cblLite) {
                                break;
                            }
                            if (!GlobalSettingsAgent.getInstance().isXcapCgpEnabled()) {
                            }
                        }
                        engineObserver.onOperationResult(OperationType.ENUM_OPERATION_DELETE_CONTACTS, ErrorType.ENUM_SUCCESS);
                        break;
                    case KN_DB_CONTACT_RENAMED:
                        if (BuildFlags.cblLite) {
                            if (!BuildFlags.cblLite) {
                                break;
                            }
                            if (!GlobalSettingsAgent.getInstance().isXcapCgpEnabled()) {
                            }
                        }
                        engineObserver.onOperationResult(OperationType.ENUM_OPERATION_EDIT_CONTACT, ErrorType.ENUM_SUCCESS);
                        break;
                    case KN_DB_GROUP_CREATED:
                        if (BuildFlags.cblLite) {
                            if (!BuildFlags.cblLite) {
                                break;
                            }
                            if (!GlobalSettingsAgent.getInstance().isXcapCgpEnabled()) {
                            }
                        }
                        engineObserver.onOperationResult(OperationType.ENUM_OPERATION_ADD_GROUP, ErrorType.ENUM_SUCCESS);
                        break;
                    case KN_DB_MEMBER_NAME_CHANGED:
                        if (BuildFlags.cblLite) {
                            if (!BuildFlags.cblLite) {
                                break;
                            }
                            if (!GlobalSettingsAgent.getInstance().isXcapCgpEnabled()) {
                            }
                        }
                        engineObserver.onOperationResult(OperationType.ENUM_OPERATION_GROUP_MEMBER_NAME_UPDATE, ErrorType.ENUM_SUCCESS);
                        break;
                    case KN_DB_GROUP_MODIFIED:
                        if (BuildFlags.cblLite) {
                            if (!BuildFlags.cblLite) {
                                break;
                            }
                            if (!GlobalSettingsAgent.getInstance().isXcapCgpEnabled()) {
                            }
                        }
                        engineObserver.onOperationResult(OperationType.ENUM_OPERATION_UPDATE_GROUP, ErrorType.ENUM_SUCCESS);
                        break;
                    case KN_DB_CALL_HISTORY_UPDATED: {
                        // The operation, thread id and record id are copied out of the engine
                        // struct on the callback thread; the worker captures only these Java
                        // values.
                        KN_CALL_HISTORY_DATA call_HISTORY_DATA = new KN_CALL_HISTORY_DATA(SWIGTYPE_p_void.getCPtr(identifier), false);
                        final KN_CH_Operation kn_CH_Operation = call_HISTORY_DATA.getCh_operation();
                        final String threadId = call_HISTORY_DATA.getThreadId();
                        final int recId = call_HISTORY_DATA.getRecordId();
                        AppLogger.logDebugFormat(logTag, "------------KN_DB_CALL_HISTORY_UPDATED ----" +
                                "kn_CH_Operation" + kn_CH_Operation + "--threadId--" + threadId + "---recId --" + recId);
                        // A worker thread runs the CallsManager update and the observer call, so
                        // the engine callback returns without waiting for them.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Thread.currentThread().setName("KN_DB_CALL_HISTORY_UPDATEDThread");
                                switch (kn_CH_Operation) {
                                    case KN_CH_REC_ADD:
                                    case KN_CH_THREAD_UPDATE:
                                    case KN_CH_REC_UPDATE:
                                        // Add, thread update and record update are handled alike.
                                        // The record is refreshed first, then the observer is told
                                        // with Enum_CH_REC_ADD. Other operations are ignored.
                                        CallsManager.getInstance().updateRecordDetails(recId);
                                        engineObserver.onChangeRecord(threadId, recId, ChangeRecordType.Enum_CH_REC_ADD);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }).start();
                        break;
                    }

                    case KN_DB_CONTACT_ADDED:
                        if (BuildFlags.cblLite) {
                            if (!BuildFlags.cblLite) {
                                break;
                            }
                            if (!GlobalSettingsAgent.getInstance().isXcapCgpEnabled()) {
                            }
                        }
                        engineObserver.onOperationResult(OperationType.ENUM_OPERATION_ADD_CONTACTS, ErrorType.ENUM_SUCCESS);
                        break;
                    case KN_DB_GROUP_LIST_UPDATED:
                        if (BuildFlags.cblLite) {
                            if (!BuildFlags.cblLite) {
                                break;
                            }
                            if (!GlobalSettingsAgent.getInstance().isXcapCgpEnabled()) {
                            }
                        }
                        engineObserver.onOperationResult(OperationType.ENUM_GROUP_LIST_UPDATED, ErrorType.ENUM_SUCCESS);
                        break;
                    case KN_DB_CONTACT_LIST_UPDATED:
                        if (BuildFlags.cblLite) {
                            if (!BuildFlags.cblLite) {
                                break;
                            }
                            if (!GlobalSettingsAgent.getInstance().isXcapCgpEnabled()) {
                            }
                        }
                        engineObserver.onOperationResult(OperationType.ENUM_CONTACT_LIST_UPDATED, ErrorType.ENUM_SUCCESS);
                        break;
                    case KN_DB_CHANNEL_LIST_UPDATED:
                        if (null != engineObserver) {
                            engineObserver.onEvent();
                        }
                        break;
                    case KN_DB_CAMP_SETTING_UPDATED:
                        if (null != engineObserver) {
                            // A camp setting change reports true through onFlag, the same call the
                            // camp settings response uses.
                            engineObserver.onFlag(true);
                        }
                        break;
                    case KN_DB_SUBSCRIBER_NAME_UPDATED: {
                        engineObserver.onOperationResult(OperationType.ENUM_OPERATION_SELF_NAME_UPDATED, ErrorType.ENUM_SUCCESS);
                    }
                    break;
                    case KN_DB_GROUP_CALL_PERMISSION_UPDATED: {
                        // The group id goes to the handler thread as message 101, where the group
                        // is re-read and sent with onCodeWithList(101, ...).
                        KN_POC_GRP_DATA_T data = new KN_POC_GRP_DATA_T(SWIGTYPE_p_void.getCPtr(identifier), false);
                        if (null != data) {
                            String id = data.getGrpId();
                            AppLogger.logDebugFormat(logTag, "---------Group id = " + id);
                            Message m = new Message();
                            m.what = 101;
                            m.obj = id;
                            handler.sendMessage(m);
                        }
                    }
                    break;

                    case KN_DB_GROUP_DELETED: {
                        KN_POC_GRP_DATA_T data = new KN_POC_GRP_DATA_T(SWIGTYPE_p_void.getCPtr(identifier), false);
                        String id = data.getGrpId();
                        AppLogger.logDebugFormat(logTag, "---------Group id = " + id);
                        // A deleted group is reported through onResult with its id.
                        engineObserver.onResult(id, ErrorType.ENUM_SUCCESS);
                    }
                    break;
                    // Contact updates come as a list of change entries. Non-delete entries are
                    // looked up in ContactsManager, collected for a bulk add and cached. Delete
                    // entries become {teluri, ChangeType}, and their avatar image and colour
                    // record are removed. The add and delete batches go to the handler thread, and
                    // the observer then gets every entry through onList. A zero pointer sends
                    // nothing.
                    case KN_DB_CONTACT_UPDATED: {
                        if (BuildFlags.cblLite) {
                            if (!BuildFlags.cblLite) {
                                break;
                            }
                            if (!GlobalSettingsAgent.getInstance().isXcapCgpEnabled()) {
                            }
                        }
                        JSONObject changeObj;
                        JSONArray changeArray = new JSONArray();
                        long pChangeInfoList = SWIGTYPE_p_void.getCPtr(identifier);
                        AppLogger.logDebugFormat(logTag, "KN_DB_CONTACT_UPDATED : Pointer Value" + pChangeInfoList);
                        if (pChangeInfoList != 0) {
                            KN_ChangeInfoList changeInfoList = new KN_ChangeInfoList(pChangeInfoList, false);
                            int iCount = changeInfoList.getCount();
                            int iSizeOfDeltaInfoStruct = changeInfoList.getSizeOfDeltaInfoStruct();
                            AppLogger.logDebugFormat(logTag, "------------KN_DB_CONTACT_UPDATED----------Count:" + iCount);
                            ConcurrentHashMap<String, String> addHashMap = null;
                            ConcurrentHashMap<String, String> deleteHashMap = null;
                            for (int ctr = 0; ctr < iCount; ctr++) {
                                long pChangeInfo = changeInfoList.getPChangeInfo();
                                // Entries lie back to back: entry ctr starts at the base plus ctr
                                // times the struct size. With a size of 40, the entry at ctr 3
                                // starts 120 bytes in.
                                KN_ChangeInfo kChangeInfo = new KN_ChangeInfo(pChangeInfo + (ctr * iSizeOfDeltaInfoStruct), false);
                                if (kChangeInfo.getChangeType() != KN_CDE_CHANGE_TYPE_E.KN_CDE_EVENT_DELETE) {
                                    changeObj = ContactsManager.getInstance().getContactInfo(kChangeInfo.getUri(), kChangeInfo.getChangeType().ordinal());
                                    if (null == addHashMap) {
                                        addHashMap = new ConcurrentHashMap<>();
                                    }
                                    // Keeps the text after the first colon, so tel:12345 gives
                                    // 12345. Without a colon, indexOf returns -1 and the whole URI
                                    // is kept.
                                    String contact = kChangeInfo.getUri().substring(kChangeInfo.getUri().indexOf(":") + 1);
                                    addHashMap.put(contact, contact);
                                    ContactsManager.getInstance().addToCache(contact);
                                } else {
                                    changeObj = new JSONObject();
                                    try {
                                        changeObj.put("teluri", kChangeInfo.getUri());
                                        changeObj.put("ChangeType", kChangeInfo.getChangeType().ordinal());
                                        String contact = kChangeInfo.getUri().substring(kChangeInfo.getUri().indexOf(":") + 1);
                                        if (null == deleteHashMap) {
                                            deleteHashMap = new ConcurrentHashMap<>();
                                        }
                                        deleteHashMap.put(contact, contact);
                                        ImageColorDBHelper helper = ImageColorDBHelper.getInstance();
                                        // The avatar id is looked up before the image colour
                                        // record is deleted, because clearTempImage needs that id.
                                        long id = helper.getAvatar(kChangeInfo.getUri());
                                        try {
                                            ((StartupActivity) DataConnectionControl.getInstance().getAppContext()).clearTempImage(id + "");
                                        } catch (Exception ex) {
                                            AppLogger.logDebugFormat(logTag, "---" + ex.getMessage());
                                        }
                                        helper.deleteImageColor(kChangeInfo.getUri());
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                changeArray.put(changeObj);
                            }
                            // The add batch is posted before the delete batch, and the single
                            // handler thread processes them in that order.
                            if (null != addHashMap) {
                                Message m = new Message();
                                m.what = 104;
                                m.obj = addHashMap;
                                handler.sendMessage(m);
                            }
                            if (null != deleteHashMap) {
                                Message m = new Message();
                                m.what = 103;
                                m.obj = deleteHashMap;
                                handler.sendMessage(m);
                            }
                            // onList receives every entry in input order, after both batches have
                            // been posted to the handler thread.
                            engineObserver.onList(changeArray);
                        }
                    }
                    break;
                    // Group delta. It builds one group object with privilege, element count, id,
                    // name and change type, plus attribute type and member count when the
                    // broadcast group feature is on. Member additions are listed in deltaList; any
                    // other member change switches to a full group refresh on the handler thread.
                    case KN_DB_GROUP_UPDATED: {
                        if (BuildFlags.cblLite) {
                            if (!BuildFlags.cblLite) {
                                break;
                            }
                            if (!GlobalSettingsAgent.getInstance().isXcapCgpEnabled()) {
                            }
                        }
                        // This tag is passed with every onCodeWithList call from this case.
                        int UPDATE_GROUP_DELTA_INFO_CB = 102;
                        try {
                            AppLogger.logDebugFormat(logTag, "------ KN_OnGroupMgmtInfoChangeCB():KN_DB_GROUP_UPDATED --------");
                            JSONArray groupDeltaInfo = new JSONArray();
                            JSONArray membersDeltaInfo = new JSONArray();
                            JSONObject groupJsonObject = new JSONObject();
                            KN_GroupDeltaInfo knGroupDeltaInfo = new KN_GroupDeltaInfo(SWIGTYPE_p_void.getCPtr(identifier), false);
                            int changeType = knGroupDeltaInfo.getChangeType();
                            int grpPriviledge = knGroupDeltaInfo.getGroupPriviledge();
                            int numberOfElement = knGroupDeltaInfo.getNumberOfElemet();
                            String groupId = knGroupDeltaInfo.getGroupId();
                            String groupName = knGroupDeltaInfo.getGroupName();
                            AppLogger.logDebugFormat(logTag, "----- KN_OnGroupMgmtInfoChangeCB():KN_DB_GROUP_UPDATED >> ChangeType=" + changeType
                                    + "; Group priviledge=" + grpPriviledge + "; Number of element=" + numberOfElement
                                    + "; group Id=" + groupId + "; group Name=" + groupName + "; grpAttrType");
                            groupJsonObject.put("groupPriviledge", grpPriviledge);
                            groupJsonObject.put("NumberOfElemet", numberOfElement);
                            groupJsonObject.put("groupId", groupId);
                            groupJsonObject.put("groupName", groupName);
                            // The attribute type and member count are read from the native struct
                            // only when the broadcast-group feature bit is set.
                            if (GlobalSettingsAgent.broadcastGroupFeatureEnabled) {
                                KN_GRP_ATTR_TYPE grpAttrType = knGroupDeltaInfo.getGrpAttr();
                                int memberCount = knGroupDeltaInfo.getGroupMemberCount();
                                groupJsonObject.put("grpAttrType", toGroupAttrCode(grpAttrType));
                                groupJsonObject.put("memb", memberCount);
                                AppLogger.logDebugFormat(logTag, "----- KN_OnGroupMgmtInfoChangeCB():KN_DB_GROUP_UPDATED >> ChangeType=" + changeType
                                        + "; Group priviledge=" + grpPriviledge + "; Number of element=" + numberOfElement
                                        + "; group Id=" + groupId + "; group Name=" + groupName + "; grpAttrType" + grpAttrType
                                        + "memberCount" + memberCount);
                            } else {
                                // Without group attribute support the member count change bit is not reported
                                changeType &= ~XcapDiffType.ENUM_XCAP_DIFF_GROUP_COUNT_CHANGE.getValue();
                            }
                            // If the count-change value were 4, a changeType of 6 would be sent as
                            // 6 & ~4 = 2 while the feature is off.
                            groupJsonObject.put("ChangeType", changeType);
                            SWIGTYPE_p_void reference = knGroupDeltaInfo.getDeltaList();
                            // With no delta list, only the group header is sent.
                            if (reference == null) {
                                AppLogger.logDebugFormat(logTag, "----- KN_OnGroupMgmtInfoChangeCB():KN_DB_GROUP_UPDATED >> Delta list is NULL -----");
                                groupDeltaInfo.put(groupJsonObject);
                                engineObserver.onCodeWithList(UPDATE_GROUP_DELTA_INFO_CB, groupDeltaInfo);
                                break;
                            }
                            int sizeOfDeltaStructure = knGroupDeltaInfo.getSizeOfDeltaInfoStruct();
                            long deltaListPtr = SWIGTYPE_p_void.getCPtr(reference);
                            // Members are read only when numberOfElement is below 249. With 249 or
                            // more the loop does not run and an empty deltaList is sent; 10
                            // elements give 10 iterations.
                            for (int i = 0; numberOfElement < 249 && i < numberOfElement; i++) {
                                JSONObject memberJsonObject = new JSONObject();
                                // Each member struct sits at the base plus i times the struct
                                // size. With a size of 64, the entry at i = 2 starts at offset
                                // 128.
                                KN_GroupDataFromServer knGroupdataFromServer = new KN_GroupDataFromServer(i * sizeOfDeltaStructure + deltaListPtr, false);
                                int changeBit = knGroupdataFromServer.getChangeBit();
                                if (changeBit != XcapDiffType.ENUM_XCAP_DIFF_MEMBER_ADD.getValue()) {
                                    // Anything other than a member addition is handled by a full group refresh
                                    AppLogger.logDebugFormat(logTag, "----- KN_OnGroupMgmtInfoChangeCB():KN_DB_GROUP_UPDATED >> Change bit is other than add member; i.e. changeBit="
                                            + changeBit + "-----groupId--" + groupId);
                                    Message m = new Message();
                                    m.what = 101;
                                    m.obj = groupId;
                                    handler.sendMessage(m);
                                    AppLogger.logDebugFormat(logTag, "-------------KN_OnGroupMgmtInfoChangeCB Control back to CDE thread---------- ");
                                    // Leaves the whole switch through the changeSwitch label, not
                                    // just the loop. onCodeWithList is then never called for this
                                    // event, and members gathered for earlier entries are dropped.
                                    break changeSwitch;
                                }
                                memberJsonObject.put("mUri", knGroupdataFromServer.getMUri());
                                memberJsonObject.put("mName", knGroupdataFromServer.getMName());
                                memberJsonObject.put("mSupervisorStr", knGroupdataFromServer.getMSupervisor());
                                memberJsonObject.put("changeBit", changeBit);
                                // clientType is sent as the Java ordinal of the native enum.
                                memberJsonObject.put("clientType", knGroupdataFromServer.getMClientType().ordinal());
                                membersDeltaInfo.put(memberJsonObject);
                            }
                            groupJsonObject.put("deltaList", membersDeltaInfo);
                            groupDeltaInfo.put(groupJsonObject);
                            engineObserver.onCodeWithList(UPDATE_GROUP_DELTA_INFO_CB, groupDeltaInfo);
                            break;
                        } catch (Exception e) {
                            // Any failure while reading the delta is logged, and nothing is sent
                            // for this event.
                            AppLogger.logDebugFormat(logTag, "----- KN_OnGroupMgmtInfoChangeCB():KN_DB_GROUP_UPDATED >> Error" + e.getMessage());
                            e.printStackTrace();
                            break;
                        }
                    }
                    case KN_DB_CONTACT_PRESENCE_CHANGE:
                        if (BuildFlags.cblLite) {
                            if (!BuildFlags.cblLite) {
                                break;
                            }
                            if (!GlobalSettingsAgent.getInstance().isXcapCgpEnabled()) {
                            }
                        }
                        // Presence updates become two parallel arrays, URIs and presence ordinals,
                        // sent together with the list's default presence ordinal.
                        if (null != identifier) {
                            try {
                                long ptr = SWIGTYPE_p_void.getCPtr(identifier);
                                KN_Presentity_List presentity_List = new KN_Presentity_List(ptr, false);
                                KN_PresentityInfo_Array presentityInfo_Array = KN_PresentityInfo_Array.frompointer(presentity_List.getPresentityList());
                                KN_PresentityInfo_Array presenceArrayInfo = presentityInfo_Array;
                                long presenceListCount = presentity_List.getCount();
                                AppLogger.logDebugFormat(logTag, "presenceListCount : " + presenceListCount + " Default Pres Bit : " + presentity_List.getDefaultPresenceStatus().ordinal());
                                // The long count is cast to int to size both arrays.
                                String[] uris = new String[(int) presenceListCount];
                                int[] presences = new int[(int) presenceListCount];
                                for (int i = 0; i < (int) presenceListCount; i++) {
                                    KN_Presentity_Info presenceInfo = presenceArrayInfo.getitem(i);
                                    KN_PRESENCE_STATUS presenceStatus = presenceInfo.getPresenceStatus();
                                    uris[i] = presenceInfo.getUri();
                                    presences[i] = presenceStatus.ordinal();
                                }
                                engineObserver.onArrays(uris, presences, presentity_List.getDefaultPresenceStatus().ordinal());
                                AppLogger.logDebugFormat(logTag, "----Successfully Updated PrresenceChange-----");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }

	/*
	 * CdeLifecycleManager handles the callbacks of the CDE and forwards them
	 * to the registered observer.
	 */
	/*
	 * Engine listener class is used to relay engine events to the observer
	 */
		@Override
		public void KN_onPagerModeMsgReceivedCb(KN_PagerMsgInfo pagerMsgInfo)
		{	
			AppLogger.logDebugFormat(logTag, "------ KN_onPagerModeMsgReceivedCb -------", new Object[0]);
			// Pager messages go to ApiAgent, not to the observer, so they are passed on even when
			// no observer is set.
			ApiAgent.getInstance().notifyPagerMessageReceived(pagerMsgInfo.getPSenderId(), pagerMsgInfo.getMessageContent());
		}

		@Override
		public void KN_OnIpaRecievedCB(KN_MemberIdentity memberInfo)
		{
			try 
			{
				// An incoming IPA is reported as a one-to-one alert with no group name. A null
				// memberInfo throws and is logged.
				String userId = memberInfo.getUri();
				String fullName = memberInfo.getName();

				AppLogger.logDebugFormat(logTag, "IPA Recvd: "+userId, new Object[0]);
				if (engineObserver != null)
				{
					engineObserver.onMemberRecord(null,userId, fullName, AlertType.ENUM_INSTANT_PERSONAL_ALERT, CallType2.ENUM_ONE_TO_ONE_PRIVATE_CALL);
				}

			}
			catch (Exception ex)
			{
				AppLogger.logException(logTag, ex);
			}
		}

		@Override
		public void KN_OnDisplayMissedCallAlertCB(KN_ALERT_TYPE alert_Type, KN_CallInfo callInfo)
		{
			// Only missed-call alerts that have call info and an originator are reported. Private,
			// pre-arranged and ad hoc calls map to their app types; any other type stays
			// one-to-one. For a pre-arranged group call the id sent is the called group id;
			// otherwise it is the originator's URI.
			try 
			{
				AppLogger.logDebugFormat(logTag, "----------- KN_OnDisplayMissedCallAlertCB ------- ", new Object[0]);

				if (callInfo != null)
				{
					if (alert_Type == KN_ALERT_TYPE.KN_ALERT_TYPE_MISSED_CALL)
					{
						KN_MemberIdentity memberInfo = callInfo.getCallOriginator();
						KN_CALL_TYPE cType = callInfo.getCalltype();
						String groupName = callInfo.getDisplayName();

						CallType2 seCallType = CallType2.ENUM_ONE_TO_ONE_PRIVATE_CALL;
						String userId = null;
						String fullname = null;
						if (memberInfo != null)
						{
							userId = memberInfo.getUri();
							fullname = memberInfo.getName();

							if (cType == KN_CALL_TYPE.KN_ONE_TO_ONE_PRIVATE_CALL)
								seCallType = CallType2.ENUM_ONE_TO_ONE_PRIVATE_CALL;
							else if (cType == KN_CALL_TYPE.KN_PRE_ARRANGED_GROUP_CALL)
								seCallType = CallType2.ENUM_PRE_ARRANGED_GROUP_CALL;
							else if (cType == KN_CALL_TYPE.KN_ADHOC_GROUP_CALL)
								seCallType = CallType2.ENUM_ADHOC_GROUP_CALL;

							AppLogger.logDebugFormat(logTag, "Missed Call Alert:-  TelURI: "+userId+"Call Type: "+seCallType+"Name: "+fullname, new Object[0]);

							if (engineObserver != null)
							{
								if (cType == KN_CALL_TYPE.KN_PRE_ARRANGED_GROUP_CALL)
								{
									String groupId = callInfo.getPCalledPartyId();
									if (groupId != null)
										AppLogger.logDebugFormat(logTag, "----------- Pre Arranged Group Call; Uri: "+groupId+groupName+fullname, new Object[0]);
									else
										AppLogger.logDebugFormat(logTag, "----------- Pre Arranged Group Call; Uri: NULL", new Object[0]);
									engineObserver.onMemberRecord(groupName, groupId, fullname, AlertType.ENUM_MISSED_CALL_ALERT, seCallType);
								}
								else
									engineObserver.onMemberRecord(groupName, userId, fullname, AlertType.ENUM_MISSED_CALL_ALERT, seCallType);
							}
						}
					}
				}

			}
			catch (Exception ex)
			{
				AppLogger.logException(logTag, ex);
			}

		}

		@Override
		public void KN_OnCallAlertRecievedCB(KN_CallAlertInfo callAlertInfo) 
		{



			// Only missed call alerts are acted on. One-to-one and ad hoc calls pass the caller's
			// name as both title and full name. Pre-arranged and broadcast group calls are both
			// reported as pre-arranged, with the group name. An end alert is logged and ignored.
			try 
			{
				AppLogger.logDebugFormat(logTag, "----------- KN_OnCallAlertRecievedCB ------- ", new Object[0]);
				if (callAlertInfo != null) 
				{
					KN_CALL_ALERT_TYPE callAlertType = callAlertInfo
							.getCallAlertType();
					AppLogger.logDebugFormat(logTag, "----------- callAlertType ------- " + callAlertType, new Object[0]);
					switch (callAlertType) 
					{

					case KN_CALL_ALERT_TYPE_MISSED:
					{
						KN_CALL_TYPE callType = callAlertInfo.getCallType();

						KN_MemberIdentity memberInfo = callAlertInfo.getCallOriginator();

						if (memberInfo != null)
						{
							// A missing observer is logged here, but processing continues; each
							// notification below has its own check.
							if (engineObserver == null)
							{
								AppLogger.logDebugFormat(logTag, "----------- mEngineObserver is NULL----------------- ", new Object[0]);
							}
							String userId = memberInfo.getUri();
							String fullName = memberInfo.getName();

							AppLogger.logDebugFormat(logTag, "---callType : - "+callType+"--- telUri : -"+userId+"---- name : -"+fullName, new Object[0]);
							switch (callType) 
							{
							case KN_ONE_TO_ONE_PRIVATE_CALL:
								if (engineObserver != null)
								{
									engineObserver.onMemberRecord(fullName,userId, fullName, AlertType.ENUM_CALL_ALERT_TYPE_MISSED, CallType2.ENUM_ONE_TO_ONE_PRIVATE_CALL);
								}
								break;
							case KN_PRE_ARRANGED_GROUP_CALL:
							case KN_BROADCAST_GROUP_CALL:
								KN_CallAlertInfo_u callAlertUnion = callAlertInfo.getU();
								// A group alert without its union data ends the callback.
								if (callAlertUnion == null)
								{
									AppLogger.logDebugFormat(logTag, "----------- callAlertUnion is null: ", new Object[0]);
									return;
								}
								KN_CallAlert_GroupInfo grpInfo = callAlertUnion
										.getGroupInfo();
								String groupId = grpInfo.getGroupID();
								String groupName = grpInfo.getGroupName();
								if (groupId != null)
									AppLogger.logDebugFormat(logTag, "----------- Pre Arranged Group Call; Uri: "+groupId+" -- Group Name --- "+groupName, new Object[0]);
								else
									AppLogger.logDebugFormat(logTag, "----------- Pre Arranged Group Call; Uri: NULL", new Object[0]);
								if (engineObserver != null)
								{
									engineObserver.onMemberRecord(groupName,groupId, groupName, AlertType.ENUM_CALL_ALERT_TYPE_MISSED, CallType2.ENUM_PRE_ARRANGED_GROUP_CALL);
								}
								break;

							case KN_ADHOC_GROUP_CALL:
								if (engineObserver != null)
								{
									engineObserver.onMemberRecord(fullName,userId, fullName, AlertType.ENUM_CALL_ALERT_TYPE_MISSED, CallType2.ENUM_ADHOC_GROUP_CALL);
								}
								break;
							}
						}

					}

					break;

					case KN_CALL_ALERT_TYPE_END:
					{
						AppLogger.logDebugFormat(logTag, "----------- KN_CALL_ALERT_TYPE_END UI is Not HAndling this: ", new Object[0]);
					}
					break;	

					default:
					{

					}
					break;
					}
				}
			}
			catch (Exception ex)
			{
				AppLogger.logException(logTag, ex);
			}



		}

		@Override
		public void KN_OnDataSessionStatusChangeCB(KN_DATA_SESSION_STATUS status)
		{
			// Maps data session changes: down to NETWORK_DOWN, reset to NETWORK_UP, up to
			// NETWORK_UP_NO_IP_CHANGE, and wait timer expiry to its own operation. Other statuses,
			// and any status with no observer, send nothing.
			try 
			{
				AppLogger.logDebugFormat(logTag,"KN_OnDataSessionStatusChangeCB status = " + status +
						"mEngineObserver is " +engineObserver,new Object[0]);

				if (engineObserver == null)
				{
					AppLogger.logDebugFormat(logTag, "Observer is NULL", new Object[0]);
				}									
				else
				{	
					ApiAgent.getInstance().logMemoryUsage();
					if (status == KN_DATA_SESSION_STATUS.KN_DATA_SESSION_DOWN)
					{
						AppLogger.logDebugFormat(logTag, "------- Received KN_DATA_SESSION_DOWN from CDE -----", new Object[0]);
						engineObserver.onOperationResult(OperationType.ENUM_CALLBACK_NETWORK_DOWN, ErrorType.ENUM_SUCCESS);
					}
					else if (status == KN_DATA_SESSION_STATUS.KN_DATA_SESSION_RESET)
					{
						AppLogger.logDebugFormat(logTag, "------- Received KN_DATA_SESSION_RESET from CDE -----", new Object[0]);
						engineObserver.onOperationResult(OperationType.ENUM_CALLBACK_NETWORK_UP, ErrorType.ENUM_SUCCESS);
					}
					else if (status == KN_DATA_SESSION_STATUS.KN_DATA_SESSION_UP)
					{
						AppLogger.logDebugFormat(logTag, "------- Received KN_DATA_SESSION_UP from CDE -----", new Object[0]);
						engineObserver.onOperationResult(OperationType.ENUM_CALLBACK_NETWORK_UP_NO_IP_CHANGE, ErrorType.ENUM_SUCCESS);
					}
					else if (status == KN_DATA_SESSION_STATUS.KN_DATA_SESSION_WAIT_TIMER_EXPIRY)
					{
						AppLogger.logDebugFormat(logTag, "------- Received KN_DATA_SESSION_WAIT_TIMER_EXPIRY from CDE -----", new Object[0]);
						engineObserver.onOperationResult(OperationType.ENUM_OPERATION_DATA_SESSION_WAIT_TIMER_EXPIRY, ErrorType.ENUM_SUCCESS);
					}
				}

			}
			catch (Exception ex)
			{
				AppLogger.logException(logTag, ex);
			}
		}
		@Override
		public void KN_OnCallIncomingCB(long callNumber, KN_CallInfo callInfo,
				short isAlreadyAccepted) 
		{
			try 
			{
				// The call is marked active and CallsHandler.callStage is reset before anything
				// else, even when no observer is set.
				GlobalSettingsAgent.pocCallActive = true;
				AppLogger.logDebugFormat(logTag, "------- CallHandler.isIncomingTonePlayInProgress -----"+CallsHandler.callStage, new Object[0]);
				CallsHandler.callStage = 0;
				// Data for type 17 is disabled unless featureDisabled is set, the package name
				// equals the one checked, or the call is a broadcast group call.
				if (!BuildFlags.featureDisabled && !PocApplication.appContext.getPackageName().equals("com.blink.ptt")
						&& callInfo.getCalltype() != KN_CALL_TYPE.KN_BROADCAST_GROUP_CALL)
				{
					DataConnectionControl.getInstance().disableDataForType(17);
				}
				AppLogger.logPluginCall(AppLogger.ccdeTag, AppLogger.csk2Tag, AppLogger.cdePltTag, "RETURNED KN_OnCallIncomingCB : " + callNumber);

				if (engineObserver != null)
				{
					CallType2 callType = CallType2.ENUM_INVALID_CALL_TYPE;
					String groupId = null;
					// A group id is taken only for pre-arranged and broadcast calls; other types
					// keep null.
					if (callInfo.getCalltype() == KN_CALL_TYPE.KN_ADHOC_GROUP_CALL )
						callType = CallType2.ENUM_ADHOC_GROUP_CALL;
					else if (callInfo.getCalltype() == KN_CALL_TYPE.KN_ONE_TO_ONE_PRIVATE_CALL)
						callType = CallType2.ENUM_ONE_TO_ONE_PRIVATE_CALL;
					else if (callInfo.getCalltype() == KN_CALL_TYPE.KN_PRE_ARRANGED_GROUP_CALL)
					{
						callType = CallType2.ENUM_PRE_ARRANGED_GROUP_CALL;
						groupId = callInfo.getPCalledPartyId();
					}
					else if (callInfo.getCalltype() == KN_CALL_TYPE.KN_BROADCAST_GROUP_CALL)
					{
						callType = CallType2.ENUM_BROADCAST_GROUP_CALL;
						groupId = callInfo.getPCalledPartyId();
					}

					KN_MemberIdentity callOriginatorInfo = callInfo.getCallOriginator();
					String groupName = callInfo.getDisplayName();
					// fullName also comes from getCallOriginator, so it is the caller's name.
					KN_MemberIdentity calledPartyinfo = callInfo.getCallOriginator();
					String fullName = null;
					if (calledPartyinfo != null)
						fullName = calledPartyinfo.getName();

					AppLogger.logDebugFormat(logTag, "Incoming call number = "+(callOriginatorInfo != null ? callOriginatorInfo.getPhoneNumber() : null), new Object[0]);

					// Nothing is reported unless both the originator and the display name are
					// present.
					if (callOriginatorInfo != null && groupName != null)
					{
						if (callType == CallType2.ENUM_ADHOC_GROUP_CALL)
						{
							String phoneNum = callOriginatorInfo.getUri();
							// For ad hoc calls the contact id is the URI text after the first '+',
							// so tel:+12345 gives 12345. A URI without '+' is kept whole, because
							// indexOf returns -1.
							int plusSymIndex = phoneNum.indexOf('+');

							String contactId = phoneNum.substring(plusSymIndex+1);
							engineObserver.onFullRecord(groupName, contactId, fullName, callNumber, callType, groupId);																						
						}
						else
						{
							engineObserver.onFullRecord(groupName, callOriginatorInfo.getPhoneNumber(), fullName, callNumber, callType, groupId);
						}
					}
					else
					{
						AppLogger.logDebugFormat(logTag, "--- callOriginator = null ----------", new Object[0]);	
					}

				}
			}
			catch (Exception ex)
			{
				AppLogger.logException(logTag, ex);	
			}
		}

		
		

	/*
	 * This class is the engine side that receives native library callbacks, translates the native
	 * enums into the app's enums and forwards them to the registered EngineObserver.
	 */
	//--------------------------------------------------------
	// Callback implementation for the native engine library
		
		@Override
		public void KN_OnCallStatusChangeCB(long callId, KN_CALL_STATUS code,  KN_FLOOR_STATUS status,  KN_FLOOR_STATUS_REASON floorStatusReason,  KN_USER_TYPE userType)
		{
			// Translates call status, floor status, floor reason and user type to app enums, each
			// defaulting to an unknown or invalid value, and sends them with onStateChange. Three
			// cases have side effects: reconnecting sets CallsHandler.reconnecting, revoke reason
			// 0 disables data type 5, and floor taken notifies FloorManager. All of this, side
			// effects included, happens only when an observer is set.
			try
			{
				AppLogger.logPluginCall(AppLogger.ccdeTag,AppLogger.csk2Tag, AppLogger.cdePltTag,"RETURNED callId = "+callId+" callStatus "+code+ " Floor Status = " +status+" User Type = "+userType+"---floorStatusReason---"+floorStatusReason);

				if(engineObserver != null)
				{
					CallState enumCallStatus 				= CallState.ENUM_UNKNOWN;
					FloorStatus enumFloorStatus 				= FloorStatus.ENUM_UNKNOWN;
					DisconnectReason enumCallDisconnectReason   = DisconnectReason.DISCONNECT_REASON_UNKNOWN;
					UserRole enumUserType          			= UserRole.ENUM_USER_INVALID;
					
					// call status
					switch(code)
					{
					case KN_ANSWERING:
					enumCallStatus = CallState.ENUM_ANSWERING;
					break;
					case KN_CONNECTED:
					enumCallStatus = CallState.ENUM_CONNECTED;
					break;
					case KN_DISCONNECTED:
					enumCallStatus = CallState.ENUM_DISCONNECTED;
					break;
					case KN_DIALING:
					enumCallStatus = CallState.ENUM_DIALING;
					break;
					case KN_HANGINGUP:
					enumCallStatus = CallState.ENUM_HANGINGUP;
					break;
					case KN_RINGING:
					enumCallStatus = CallState.ENUM_RINGING;
					break;
					case KN_FLOOR_CHANGE:
					enumCallStatus = CallState.ENUM_FLOOR_CHANGE;
					break;
					case KN_RECONNECTING_CALL:
					// Set here and not cleared anywhere in this class.
					CallsHandler.reconnecting = true;	
					enumCallStatus = CallState.ENUM_RECONNECTING_CALL;
					break;
					case KN_RECONNECTING_CALL_PARTICIPANT:
					enumCallStatus = CallState.ENUM_RECONNECTING_CALL_PARTICIPANT;
					break;
					default:
					break;
					}
					

					// floor state reason
					switch(floorStatusReason) {
					case KN_DISCONNECT_REASON_NORMAL:
						enumCallDisconnectReason = DisconnectReason.DISCONNECT_REASON_NORMAL;
						break;
					case KN_DISCONNECT_REASON_CALL_TO_A_NON_FENMEZO_USER:
						enumCallDisconnectReason = DisconnectReason.DISCONNECT_REASON_CALL_TO_A_NON_FENMEZO_USER;
						break;
					case KN_DISCONNECT_CALL_TO_A_DELETED_GROUP:
						enumCallDisconnectReason = DisconnectReason.DISCONNECT_REASON_CALL_TO_A_DELETED_GROUP;
						break;
					case KN_DISCONNECT_REASON_CALL_TO_A_DND_USER:
						enumCallDisconnectReason = DisconnectReason.DISCONNECT_REASON_CALL_TO_A_DND_USER;
						break;
					case KN_DISCONNECT_REASON_USER_TEMPORARY_UNAVAILABLE:
						enumCallDisconnectReason = DisconnectReason.DISCONNECT_USER_TEMPORARY_UNAVAILABLE;
						break;
					case KN_DISCONNECT_CALLER_OUT_OF_COVERAGE_AREA:
					// Caller out-of-coverage and user out-of-coverage both map to the single user
					// out-of-coverage reason.
					case KN_DISCONNECT_REASON_USER_OUT_OF_COVERAGE_AREA:
						enumCallDisconnectReason = DisconnectReason.DISCONNECT_REASON_USER_OUT_OF_COVERAGE_AREA;
						break;
					case KN_DISCONNECT_REASON_ALL_GROUP_MEMEBERS_ARE_UNAVAILABLE:
						enumCallDisconnectReason = DisconnectReason.DISCONNECT_REASON_ALL_GROUP_MEMEBERS_ARE_UNAVAILABLE;
						break;
					case KN_DISCONNECT_REASON_USER_BUSY:
						enumCallDisconnectReason = DisconnectReason.DISCONNECT_REASON_USER_BUSY;
						break;
					case KN_DISCONNECT_REASON_CALL_TO_A_ZERO_MEMBER_GROUP:
						enumCallDisconnectReason = DisconnectReason.DISCONNECT_REASON_CALL_TO_A_ZERO_MEMBER_GROUP;
						break;
					case KN_DISCONNECT_CALL_FROM_CORPORATE_TO_A_PUBLIC_SUBSCRIBER_TYPE_ONE_TO_ONE:
						enumCallDisconnectReason = DisconnectReason.DISCONNECT_CALL_FROM_CORPORATE_TO_A_PUBLIC_SUBSCRIBER_TYPE_ONE_TO_ONE;
						break;
					case KN_DISCONNECT_CALL_FROM_PUBLIC_TO_A_CORPORATE_SUBSCRIBER_TYPE_ONE_TO_ONE:
						enumCallDisconnectReason = DisconnectReason.DISCONNECT_CALL_FROM_PUBLIC_TO_A_CORPORATE_SUBSCRIBER_TYPE_ONE_TO_ONE;
						break;
					case KN_DISCONNECT_CALL_FROM_CORPORATE_TO_A_PUBLIC_SUBSCRIBER_TYPE_PRE_ARRANGED:
						enumCallDisconnectReason = DisconnectReason.DISCONNECT_CALL_FROM_CORPORATE_TO_A_PUBLIC_SUBSCRIBER_TYPE_PRE_ARRANGED;
						break;
					case KN_DISCONNECT_CALL_FROM_PUBLIC_TO_A_CORPORATE_SUBSCRIBER_TYPE_PRE_ARRANGED:
						enumCallDisconnectReason = DisconnectReason.DISCONNECT_CALL_FROM_PUBLIC_TO_A_CORPORATE_SUBSCRIBER_TYPE_PRE_ARRANGED;
						break;
					case KN_DISCONNECT_CALL_FROM_CORPORATE_TO_A_PUBLIC_SUBSCRIBER_TYPE_ADHOC:
						enumCallDisconnectReason = DisconnectReason.DISCONNECT_CALL_FROM_CORPORATE_TO_A_PUBLIC_SUBSCRIBER_TYPE_ADHOC;
						break;
					case KN_DISCONNECT_CALL_FROM_PUBLIC_TO_A_CORPORATE_SUBSCRIBER_TYPE_ADHOC:
						enumCallDisconnectReason = DisconnectReason.DISCONNECT_CALL_FROM_PUBLIC_TO_A_CORPORATE_SUBSCRIBER_TYPE_ADHOC;
						break;
					case KN_DISCONNECT_REASON_CALL_TO_AN_OFFLINE_USER:
						enumCallDisconnectReason = DisconnectReason.DISCONNECT_REASON_CALL_TO_AN_OFFLINE_USER;
						break;
					case KN_DISCONNECT_REASON_CALL_TO_A_DEACTIVATED_USER:
						enumCallDisconnectReason = DisconnectReason.DISCONNECT_REASON_CALL_TO_A_DEACTIVATED_USER;
						break;
					case KN_DISCONNECT_FLEET_MEMBER_MADE_1_1_CALL_TO_DISPATCHER:
						enumCallDisconnectReason = DisconnectReason.DISCONNECT_REASON_FLEET_MEMBER_MADE_1_1_CALL_TO_DISPATCHER;
					break;
					case KN_DISCONNECT_REASON_TEMPORARY_FAILURE:
						enumCallDisconnectReason = DisconnectReason.DISCONNECT_REASON_TEMPORARY_FAILURE;
						break;
					case KN_REASON_INVALID:
						enumCallDisconnectReason = DisconnectReason.DISCONNECT_REASON_INVALID;
						break;
					case KN_REVOKE_REASON_CODE_0:
						enumCallDisconnectReason = DisconnectReason.REVOKE_REASON_CODE_0;
						// Revoke code 0 is the only reason with a side effect: it disables data
						// for type 5 before the observer is told.
						DataConnectionControl.getInstance().disableDataForType(5);
						break;
					case KN_REVOKE_REASON_CODE_1:
						enumCallDisconnectReason = DisconnectReason.REVOKE_REASON_CODE_1;
						break;
					case KN_REVOKE_REASON_CODE_2:
						enumCallDisconnectReason = DisconnectReason.REVOKE_REASON_CODE_2;
						break;
					case KN_REVOKE_REASON_CODE_3:
						enumCallDisconnectReason = DisconnectReason.REVOKE_REASON_CODE_3;
						break;
					case KN_REVOKE_REASON_CODE_4:
						enumCallDisconnectReason = DisconnectReason.REVOKE_REASON_CODE_4;
						break;
					case KN_DISCONNECT_CALL_FROM_PUB_OR_CP_TO_OTH_CORP:
						enumCallDisconnectReason = DisconnectReason.DISCONNECT_CALL_FROM_PUB_OR_CP_TO_OTH_CORP;
						break;
					case KN_DISCONNECT_CALL_FROM_CORP_TO_OTH_PUB_OR_CP:
						enumCallDisconnectReason = DisconnectReason.DISCONNECT_CALL_FROM_CORP_TO_OTH_PUB_OR_CP;
						break;
					case KN_PREEMPT_CALL_WITH_HIGH_PRIORITY_BGC_CALL:
					// Both preemption reasons, broadcast and scan list, map to the TGSC reason.
					case KN_PREEMPT_CALL_WITH_HIGH_PRIORITY_TGSC_CALL:
						enumCallDisconnectReason = DisconnectReason.DISCONNECT_CALL_WITH_HIGH_PRIORITY_TGSC_CALL;
						break;
					case KN_DISCONNECT_REASON_HIGH_PRIORITY_CALL_INCOMING:
						enumCallDisconnectReason = DisconnectReason.DISCONNECT_REASON_HIGH_PRIORITY_CALL_INCOMING;
						break;
					case KN_DISCONNECT_REASON_RECEIVE_ONLY_TALKGROUP:
						enumCallDisconnectReason = DisconnectReason.DISCONNECT_REASON_RECEIVE_ONLY_TALKGROUP;
						break;
					case KN_DISCONNECT_REASON_LISTEN_ONLY_TALKGROUP:
						enumCallDisconnectReason = DisconnectReason.DISCONNECT_REASON_LISTEN_ONLY_TALKGROUP;
						break;						
					default:
						break;
					
				}

					// floor status
					switch(status)
					{
					case KN_FLOOR_DENIED:
					enumFloorStatus = FloorStatus.ENUM_FLOOR_DENIED;				
					break;
					case KN_FLOOR_GRANTED:
						enumFloorStatus = FloorStatus.ENUM_FLOOR_GRANTED; 
						break;
					case KN_FLOOR_IDLE:
						enumFloorStatus = FloorStatus.ENUM_FLOOR_IDLE;
						break;
					case KN_FLOOR_RELEASED:
						enumFloorStatus = FloorStatus.ENUM_FLOOR_RELEASED;
						break;
					case KN_FLOOR_REQUESTED:
						enumFloorStatus = FloorStatus.ENUM_FLOOR_REQUESTED;
						break;
					case KN_FLOOR_REVOKED:
						enumFloorStatus = FloorStatus.ENUM_FLOOR_REVOKED;
						break;
					case KN_FLOOR_TAKEN:
						enumFloorStatus = FloorStatus.ENUM_FLOOR_TAKEN;
						// FloorManager hears about a taken floor before the observer does.
						FloorManager.getInstance().handleFloorStatusEvent(FloorStatus.ENUM_FLOOR_TAKEN);
						break;
					default:
						break;
					}

					// user type
					switch(userType)
					{
					case KN_USER_NORMAL:
						enumUserType = UserRole.ENUM_USER_NORMAL;
						break;
					case KN_USER_DISPATCHER:
						enumUserType = UserRole.ENUM_USER_DISPATCHER;
						break;
					case KN_USER_SUPERVISOR:
						enumUserType = UserRole.ENUM_USER_SUPERVISOR;
						break;
					case KN_USER_PDR:
						enumUserType = UserRole.ENUM_USER_PDR;
						break;
					case KN_USER_UNUSED:
						// KN_USER_UNUSED maps to the same invalid value as the default.
						enumUserType = UserRole.ENUM_USER_INVALID;
						break;
					default:
						break;
					}

					// send results to the engine observer
					engineObserver.onStateChange(callId,enumCallStatus ,enumFloorStatus ,enumCallDisconnectReason ,enumUserType);
				}
				else
				{
					AppLogger.logDebugFormat(logTag, "-----  mEngineObserver = null --------");
				}
				AppLogger.logDebugFormat(logTag, "------ Exiting KN_OnCallStatusChangeCB--------------");
				}
				catch (Exception e)
		        {
					AppLogger.logException(logTag, e);
		        }
			

		}

		/**
		 * Shutdown completion needs no action here.
		 */
		@Override
		public void KN_OnShutDownCompleteCB(KN_SHUTDOWN_REASON shutdownReason) {
			
		}

		@Override
		public void KN_OnCallInfoChangeCB(long callId,KN_TalkerInfo attribInfo)
		{
			// Reports the current talker's name, number and client type ordinal. Nothing is sent
			// when the name is null, and a missing talker struct throws and is logged.
			try{
				AppLogger.logDebugFormat(logTag, "KN_OnCallInfoChangeCB");
				KN_MemberIdentity currentTalker = attribInfo.getPCurrentTalker();
				String talker = currentTalker.getName();
				String talkerMDN = currentTalker.getPhoneNumber();
				KN_CLIENT_TYPE talkerType = KN_CLIENT_TYPE.KN_INVALID_CLIENT_TYPE;
				
				talkerType = attribInfo.getClientType();
				
				if (talker!=null)	// current talker
				{
					AppLogger.logDebugFormat(logTag, "Current Talker: " + talker);
					if(engineObserver != null)
					{
						engineObserver.onRecord(callId, talker, talkerMDN, talkerType.ordinal());
					}
				}
			}
			catch (Exception e) {
				AppLogger.logException(logTag, e);
			}
		}

	/*
	 * Tracks the engine state and forwards native subscriber events to the registered
	 * EngineObserver. Most notifications are skipped while no listener is set.
	 */
        @Override
        public void KN_OnSubscriberConfigInfoChangeCB(SWIGTYPE_p_p_KN_SubscriberConfigInfo subConfigInfoList, long listCount)
        {
            // Walks listCount config entries; each entry's data pointer type depends on its
            // configInfoType. One try covers the whole loop, so an exception in one entry skips
            // the rest of the list.
            AppLogger.logDebugFormat(logTag, "----KN_OnSubscriberConfigInfoChangeCB " + listCount, new Object []{});
            if(subConfigInfoList != null)
            {
                try
                {
                    KN_SubscriberInfo_Array subscriberInfo = KN_SubscriberInfo_Array.frompointer(subConfigInfoList);
                    if(subscriberInfo != null)
                    {
                        for(int i = 0 ; i < (int) listCount ; i++)
                        {
                            KN_SubscriberConfigInfo subscriberConfigInfo = subscriberInfo.getitem(i);
                            if(subscriberConfigInfo != null)
                            {
                                KN_SUB_CONFIG_INFO_TYPE configInfoType = subscriberConfigInfo.getConfigInfoType();
                                AppLogger.logDebugFormat(logTag, "----KN_OnSubscriberConfigInfoChangeCB  configInfoType " + configInfoType, new Object []{});
                                switch(configInfoType)
                                {
                                    // Location publish timer. It enables location publishing, then
                                    // on a worker thread signals 3G down and passes the value to
                                    // setIntervalSecs.
                                    case KN_CONFIG_LOC_PUBLISH_TIMER:
                                    {
                                        SWIGTYPE_p_void nState = subscriberConfigInfo.getData();
                                        long cPtr = SWIGTYPE_p_void.getCPtr(nState);
                                        final int value;
                                        {
                                            intp iPtr = new intp(cPtr,false);
                                            value = iPtr.value();
                                            // The value is copied before delete detaches the
                                            // non-owning wrapper.
                                            iPtr.delete();
                                        }
                                        AppLogger.logDebugFormat(logTag, "----KN_CONFIG_LOC_PUBLISH_TIMER " + value, new Object []{});
                                        {
                                            PocMisc.getInstance().setLocationPublishedEnabled(true);
                                            new Thread()
                                            {
                                                @Override
                                                public void run()
                                                {
                                                    Thread.currentThread().setName("KN_CONFIG_LOC_PUBLISH_TIMER Thread");

                                                    {
                                                        DataConnectionControl.getInstance().send3GDown();
                                                    }

                                                    DataConnectionControl.getInstance().setIntervalSecs(value);
                                                }
                                            }.start();
                                        }
                                        break;
                                    }

                                    // Subscription status changes set engineState: 8 for not
                                    // configured and invalid, 18 for enabled, 23 for cancelled, 24
                                    // for deleted. MSISDN, credential and client type changes only
                                    // notify. SIM swap, data reset and any other status are
                                    // ignored here.
                                    case KN_CONFIG_INFO_TYPE_SUB_STATUS:
                                    {
                                        SWIGTYPE_p_void sState = subscriberConfigInfo.getData();
                                        long cPtr = SWIGTYPE_p_void.getCPtr(sState);
                                        intp vPtr = new intp(cPtr,false);
                                        int value = vPtr.value();
                                        AppLogger.logDebugFormat(logTag, "----KN_CONFIG_INFO_TYPE_SUB_STATUS " + value, new Object []{});
                                        KN_SUBSCRIPTION_STATUS aStatus = KN_SUBSCRIPTION_STATUS.swigToEnum(value);
                                        AppLogger.logDebugFormat(logTag, "----KN_OnSubscriberConfigInfoChangeCB " + aStatus, new Object []{});
                                        switch(aStatus)
                                        {
                                            case KN_SUBSCRIPTION_NOT_CONFIGURED:
                                            {
                                                engineState = 8;
                                                if(engineObserver != null)
                                                {
                                                    engineObserver.onOperationResult(OperationType.ENUM_OPERATION_APP_SERVICE_ACTIVATE, ErrorType.ENUM_INVALID_PTT_SUBSCRIBER);
                                                }
                                                break;
                                            }
                                            case KN_SUBSCRIPTION_ENABLED:
                                            {
                                                AppLogger.logDebugFormat(logTag, "KN_OnServerResponseRecievedCB: KN_ACTIVATION_RESPONSE", new Object []{});
                                                if(DeviceSpecificConfiguration.isCcIpv6Enabled())
                                                {
                                                    // The carrier type is captured before start() runs,
                                                    // so a change made by start() shows up in the
                                                    // comparison below. The follow-up event is sent only
                                                    // when the type actually changed.
                                                    final CarrierState previousCarrierType = GlobalSettingsAgent.getInstance().getCarrierType();
                                                    CdeLifecycleManager.this.start();
                                                    AppLogger.logDebugFormat(logTag, "KN_SUBSCRIPTION_ENABLED - Previous CarrierState =" + previousCarrierType + " Current CarrierState =" + GlobalSettingsAgent.getInstance().getCarrierType(), new Object []{});
                                                    if(previousCarrierType != GlobalSettingsAgent.getInstance().getCarrierType())
                                                    {
                                                        new Thread(new Runnable()
                                                        {

                                                            @Override
                                                            public void run()
                                                            {
                                                                Thread.currentThread().setName("KN_SUBSCRIPTION_ENABLEDThread");
                                                                if(GlobalSettingsAgent.getInstance().isUseWifiEnabled() && DataConnectionControl.getInstance().isWifiUp())
                                                                {
                                                                    // Event 34 when Wi-Fi use is on and Wi-Fi is up,
                                                                    // otherwise 29, matching the choice in
                                                                    // checkActivationStatus.
                                                                    JNIBridge.receivedEventString(34, "", "");
                                                                }
                                                                else
                                                                {
                                                                    JNIBridge.receivedEventString(29, "", "");
                                                                }
                                                            }
                                                        }).start();
                                                    }
                                                }

                                                GlobalSettingsAgent.featureFlagD = true;
                                                engineState = 18;
                                                // getStateType makes a synchronous engine call from
                                                // inside this callback to store the new subscription
                                                // type.
                                                GlobalSettingsAgent.getInstance().setSelfSubscriptionType(getStateType());
                                                if(engineObserver != null)
                                                {
                                                    engineObserver.onOperationResult(OperationType.ENUM_CALLBACK_SUBSCRIBER_ACTIVATED, ErrorType.ENUM_SUCCESS);
                                                }
                                                break;
                                            }
                                            case KN_INVALID_SUBSCRIPTION_STATE:
                                            {
                                                engineState = 8;
                                                if(engineObserver != null)
                                                {
                                                    engineObserver.onOperationResult(OperationType.ENUM_OPERATION_APP_SERVICE_ACTIVATE, ErrorType.ENUM_FAILURE);
                                                }
                                                break;
                                            }

                                            case KN_SUBSCRIPTION_CANCELLED:
                                            {
                                                engineState = 23;
                                                if(engineObserver != null)
                                                {
                                                    engineObserver.onOperationResult(OperationType.ENUM_OPERATION_APP_SERVICE_DEACTIVATED, ErrorType.ENUM_SUCCESS);
                                                }
                                                break;
                                            }

                                            case KN_SUBSCRIPTION_DELETED:
                                            {
                                                engineState = 24;
                                                if(engineObserver != null)
                                                {
                                                    engineObserver.onOperationResult(OperationType.ENUM_OPERATION_APP_SERVICE_DEPROVISIONED, ErrorType.ENUM_SUCCESS);
                                                }
                                                break;
                                            }

                                            case KN_SUBSCRIPTION_MSISDN_CHANGED:
                                            {
                                                if(engineObserver != null)
                                                {
                                                    engineObserver.onOperationResult(OperationType.ENUM_OPERATION_SUBSCRIPTION_MSISDN_CHANGED, ErrorType.ENUM_SUCCESS);
                                                }
                                                break;
                                            }

                                            case KN_SUBSCRIPTION_CRED_CHANGED:
                                            {
                                                if(engineObserver != null)
                                                {
                                                    engineObserver.onOperationResult(OperationType.ENUM_OPERATION_SUBSCRIPTION_CRED_CHANGED, ErrorType.ENUM_SUCCESS);
                                                }
                                                break;
                                            }

                                            case KN_SUBSCRIPTION_CLIENT_TYPE_CHANGED:
                                            {
                                                if(DeviceSpecificConfiguration.isCcIpv6Enabled())
                                                {
                                                    // Same carrier change check as the enabled case.
                                                    final CarrierState previousCarrierType = GlobalSettingsAgent.getInstance().getCarrierType();
                                                    CdeLifecycleManager.this.start();
                                                    AppLogger.logDebugFormat(logTag, "KN_SUBSCRIPTION_CLIENT_TYPE_CHANGED - Previous CarrierState =" + previousCarrierType + " Current CarrierState =" + GlobalSettingsAgent.getInstance().getCarrierType(), new Object []{});
                                                    if(previousCarrierType != GlobalSettingsAgent.getInstance().getCarrierType())
                                                    {
                                                        new Thread(new Runnable()
                                                        {

                                                            @Override
                                                            public void run()
                                                            {
                                                                Thread.currentThread().setName("KN_SUBSCRIPTION_CLIENT_TYPE_CHANGEDThread");
                                                                if(GlobalSettingsAgent.getInstance().isUseWifiEnabled() && DataConnectionControl.getInstance().isWifiUp())
                                                                {
                                                                    JNIBridge.receivedEventString(34, "", "");
                                                                }
                                                                else
                                                                {
                                                                    JNIBridge.receivedEventString(29, "", "");
                                                                }
                                                            }
                                                        }).start();
                                                    }
                                                }

                                                if(engineObserver != null)
                                                {
                                                    engineObserver.onOperationResult(OperationType.ENUM_OPERATION_SUBSCRIPTION_CLIENT_TYPE_CHANGED, ErrorType.ENUM_SUCCESS);
                                                }
                                                break;
                                            }
                                        }
                                        break;
                                    }

                                    // Subscription type change. The old type is read with
                                    // getSubscriptionType, the new one is stored with
                                    // setSelfSubscriptionType, and a transition is reported for
                                    // each old and new pair that differ. An unchanged type is
                                    // stored without a report. With no observer nothing is stored
                                    // either, because the whole switch sits inside the observer
                                    // check.
                                    case KN_CONFIG_INFO_TYPE_SUB_TYPE:
                                    {
                                        SWIGTYPE_p_void sState = subscriberConfigInfo.getData();
                                        long cPtr = SWIGTYPE_p_void.getCPtr(sState);
                                        intp vPtr = new intp(cPtr,false);
                                        int value = vPtr.value();
                                        AppLogger.logDebugFormat(logTag, "----KN_CONFIG_INFO_TYPE_SUB_TYPE " + value , new Object []{});
                                        KN_SUBSCRIPTION_TYPE aSubsciptionType = KN_SUBSCRIPTION_TYPE.swigToEnum(value);
                                        final SubscriptionKind oldSubscriptionType = GlobalSettingsAgent.getInstance().getSubscriptionType();
                                        AppLogger.logDebugFormat(logTag, "----KN_SUBSCRIPTION_TYPE  " + aSubsciptionType + ", oldSubscriptionType = " + oldSubscriptionType, new Object []{});
                                        if(engineObserver != null)
                                        {
                                            switch(aSubsciptionType)
                                            {
                                                case KN_SUB_TYPE_CORPORATE:
                                                {
                                                    GlobalSettingsAgent.getInstance().setSelfSubscriptionType(SubscriptionKind.ENUM_SUBCRIPTION_TYPE_CORPORATE);
                                                    if (oldSubscriptionType == SubscriptionKind.ENUM_SUBCRIPTION_TYPE_PUBLIC)   /*publicToCorporate*/
                                                    {
                                                        engineObserver.onOperationResult(OperationType.ENUM_OPERATION_TYPE_P_TO_C_SUBSCRIPTION_TRANSITION, ErrorType.ENUM_SUCCESS);
                                                    }
                                                    else if (oldSubscriptionType == SubscriptionKind.ENUM_SUBCRIPTION_TYPE_CORPORATE_PUBLIC)   /*corporatePublicToCorporate */
                                                    {
                                                        engineObserver.onOperationResult(OperationType.ENUM_OPERATION_TYPE_CP_TO_C_SUBSCRIPTION_TRANSITION, ErrorType.ENUM_SUCCESS);
                                                    }
                                                    break;
                                                }

                                                case KN_SUB_TYPE_CORPORATE_PUBLIC:
                                                {
                                                    GlobalSettingsAgent.getInstance().setSelfSubscriptionType(SubscriptionKind.ENUM_SUBCRIPTION_TYPE_CORPORATE_PUBLIC);
                                                    if (oldSubscriptionType == SubscriptionKind.ENUM_SUBCRIPTION_TYPE_PUBLIC)  /*   publicToCorporatePublic   */
                                                    {
                                                        engineObserver.onOperationResult(OperationType.ENUM_OPERATION_TYPE_P_TO_CP_SUBSCRIPTION_TRANSITION, ErrorType.ENUM_SUCCESS);
                                                    }
                                                    else if (oldSubscriptionType == SubscriptionKind.ENUM_SUBCRIPTION_TYPE_CORPORATE)   /*        corporateToCorporatePublic   */
                                                    {
                                                        engineObserver.onOperationResult(OperationType.ENUM_OPERATION_TYPE_C_TO_CP_SUBSCRIPTION_TRANSITION, ErrorType.ENUM_SUCCESS);
                                                    }
                                                    break;
                                                }

                                                case KN_SUB_TYPE_PUBLIC:
                                                {
                                                    GlobalSettingsAgent.getInstance().setSelfSubscriptionType(SubscriptionKind.ENUM_SUBCRIPTION_TYPE_PUBLIC);
                                                    if (oldSubscriptionType == SubscriptionKind.ENUM_SUBCRIPTION_TYPE_CORPORATE_PUBLIC) /* corporatePublicToPublic   */
                                                    {
                                                        engineObserver.onOperationResult(OperationType.ENUM_OPERATION_TYPE_CP_TO_P_SUBSCRIPTION_TRANSITION, ErrorType.ENUM_SUCCESS);
                                                    }
                                                    // Two independent ifs. The old type can match at
                                                    // most one of them, so at most one transition is
                                                    // sent.
                                                    if (oldSubscriptionType == SubscriptionKind.ENUM_SUBCRIPTION_TYPE_CORPORATE) /* corporateToPublic */
                                                    {
                                                        engineObserver.onOperationResult(OperationType.ENUM_OPERATION_TYPE_C_TO_P_SUBSCRIPTION_TRANSITION, ErrorType.ENUM_SUCCESS);
                                                    }
                                                    break;
                                                }
                                            }
                                        }
                                        break;
                                    }

                                    case KN_CONFIG_INFO_TYPE_SUB_NAME_BLOCKING_STATUS:
                                    {
                                        if(engineObserver != null)
                                        {
                                            engineObserver.onOperationResult(OperationType.ENUM_OPERATION_SET_SELF_NAME_BLOCK_STATUS, ErrorType.ENUM_SUCCESS);
                                        }
                                        break;
                                    }
                                    case KN_CONFIG_INFO_TYPE_SUB_NAME:
                                    {
                                        if(engineObserver != null)
                                        {
                                            engineObserver.onOperationResult(OperationType.ENUM_OPERATION_SELF_NAME_UPDATED, ErrorType.ENUM_SUCCESS);
                                        }
                                        break;
                                    }
                                    // Builds the same scan list config keys as fillConfigTGScData
                                    // from the pushed struct and sends them with onObject.
                                    case KN_CONFIG_INFO_TYPE_TGSC_INFO:
                                    {
                                        AppLogger.logDebugFormat(logTag, "----------- KN_CONFIG_INFO_TYPE_TGSC_INFO----------- ", new Object []{});
                                        SWIGTYPE_p_void configDataInfo = subscriberConfigInfo.getData();
                                        long cPtr = SWIGTYPE_p_void.getCPtr(configDataInfo);
                                        KN_TGSC_Config_Info configData = new KN_TGSC_Config_Info(cPtr,false);
                                        JSONObject jsonConfigData = new JSONObject();
                                        jsonConfigData.put("opStatus", "SUCCESS");
                                        jsonConfigData.put("opType", "TGSC_INFO");
                                        jsonConfigData.put("maxtgscgroups", configData.getMaxNoGrpsInScanList());
                                        jsonConfigData.put("maxtgscpriority", configData.getMaxPriority());
                                        jsonConfigData.put("tgscmaxscanlistcount", configData.getMaxNoScanLists());
                                        jsonConfigData.put("tgscgroupdefaultpriority", configData.getGroupDefaultPriority());
                                        if(BuildFlags.channelGroupsSupported){
                                            jsonConfigData.put("channelgrpcount", configData.getMaxNoChannels());
                                            jsonConfigData.put("modechangecapability", configData.getModeChangeCapability());
                                        }
                                        jsonConfigData.put("tgsceditmode", configData.getIsEditEnable()!=0);
                                        if(engineObserver != null)
                                        {
                                            engineObserver.onObject(jsonConfigData);
                                        }
                                        break;
                                    }
                                    // Camp group changes are acted on only while
                                    // imsRestrictionFlag is set, and reported only when camping is
                                    // on or not allowed.
                                    case KN_CONFIG_INFO_TYPE_CAMP_GROUP:
                                    {
                                        if (GlobalSettingsAgent.imsRestrictionFlag)
                                        {
                                            AppLogger.logDebugFormat(logTag, "----------- KN_CONFIG_INFO_TYPE_CAMP_GROUP----------- ", new Object[]{});
                                            SWIGTYPE_p_void configDataInfo = subscriberConfigInfo.getData();
                                            long cPtr = SWIGTYPE_p_void.getCPtr(configDataInfo);
                                            KN_CampGroupInfo camptGroupsInfo = new KN_CampGroupInfo(cPtr, false);
                                            KN_CAMPING_STATE camptingState = camptGroupsInfo.getCampState();
                                            if (camptingState == KN_CAMPING_STATE.KN_CAMPING_STATE_ON ||
                                                    camptingState == KN_CAMPING_STATE.KN_CAMPING_STATE_NOT_ALLOWED)
                                            {
                                                if (engineObserver != null)
                                                {
                                                    engineObserver.onOperationResult(OperationType.ENUM_OPERATION_CAMPED_GROUP_UPDATE, ErrorType.ENUM_SUCCESS);
                                                }
                                            }
                                        }
                                        else
                                        {
                                            AppLogger.logDebugFormat(logTag, "KN_CONFIG_INFO_TYPE_CAMP_GROUP : Talk Group Feature is disabled ... ", new Object[]{});
                                        }
                                        break;
                                    }
                                    // The IPA alert timer value is forwarded as a plain int
                                    // through onCode.
                                    case KN_CONFIG_INFO_IPA_ALERT_TIMER:
                                    {
                                        SWIGTYPE_p_void nState = subscriberConfigInfo.getData();
                                        long cPtr = SWIGTYPE_p_void.getCPtr(nState);
                                        final int value;
                                        {
                                            intp iPtr = new intp(cPtr,false);
                                            value = iPtr.value();
                                            iPtr.delete();
                                        }
                                        AppLogger.logDebugFormat(logTag, "----KN_CONFIG_INFO_IPA_ALERT_TIMER " + value, new Object []{});

                                        if (engineObserver != null)
                                        {
                                            engineObserver.onCode(value);
                                        }
                                        break;
                                    }
                                    // CQI display flags are sent through onObjectDone with the
                                    // same keys getSessionJson returns.
                                    case KN_CONFIG_INFO_TYPE_CQI_INFO:
                                        AppLogger.logDebugFormat(logTag, "----------- KN_CONFIG_INFO_TYPE_CQI_INFO----------- ", new Object []{});
                                        try {
                                            JSONObject jsonConfigData = new JSONObject();
                                            SWIGTYPE_p_void configDataInfo = subscriberConfigInfo.getData();
                                            long cPtr = SWIGTYPE_p_void.getCPtr(configDataInfo);
                                            KN_CQI_CONFIG_DISPLAY_INFO configData = new KN_CQI_CONFIG_DISPLAY_INFO(cPtr,false);
                                            short selfCQIdisplay = configData.getIsSelfCqiIconDisp();
                                            short targetCQIdisplay = configData.getIsTargetCqiIconDisp();
                                            boolean selfVisible = (selfCQIdisplay!=0);
                                            boolean targetVisible = (targetCQIdisplay!=0);
                                            jsonConfigData.put("selfCQIdisplay", selfVisible);
                                            jsonConfigData.put("targetCQIdisplay", targetVisible);
                                            AppLogger.logDebugFormat(logTag, "-----selfCQIdisplay ?-----"+selfVisible, new Object []{});
                                            AppLogger.logDebugFormat(logTag, "-----targetCQIdisplay ?-----"+targetVisible, new Object []{});

                                            if(engineObserver != null)
                                            {
                                                engineObserver.onObjectDone(jsonConfigData);
                                            }
                                        } catch(Exception ex) {
                                            AppLogger.logDebugFormat(logTag, "----------- KN_CONFIG_INFO_TYPE_CQI_INFO----------- " + ex.getMessage(), new Object []{});
                                        }
                                        break;
                                    // The client mode is converted with swigToEnum and passed
                                    // through onModeUpdate.
                                    case KN_CONFIG_INFO_CLIENT_MODE_CHANGE:
                                    {
                                        if(engineObserver != null)
                                        {
                                            SWIGTYPE_p_void nMode = subscriberConfigInfo.getData();
                                            long cPtr = SWIGTYPE_p_void.getCPtr(nMode);
                                            intp configDataInfo = new intp(cPtr,false);

                                            int mode = configDataInfo.value();
                                            AppLogger.logDebugFormat(logTag, "----KN_CONFIG_INFO_CLIENT_MODE_CHANGE " + mode, new Object[]{});
                                            KN_CLIENT_MODE_UPDATE aMode = KN_CLIENT_MODE_UPDATE.swigToEnum(mode);
                                            AppLogger.logDebugFormat(logTag, "----KN_CONFIG_INFO_CLIENT_MODE_CHANGE mode is " + aMode, new Object[]{});

                                            if(engineObserver != null)
                                            {
                                                engineObserver.onModeUpdate(aMode);
                                            }
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
            }
        }

	
		/**
		 * Sync status drives the engine's delta change flag: 0 when a sync begins, and 1 when it
		 * ends, fails or is aborted. The observer gets BEGUN or END, and on failure or abort END
		 * followed by FAILURE. Nothing happens without an observer.
		 */
		@Override
		public void KN_OnSyncStatusChangeCB(KN_SYNC_STATUS syncStatus, SWIGTYPE_p_void data) {
			
			AppLogger.logDebugFormat(logTag, "KN_OnSyncStatusChangeCB "
					+ syncStatus);
			if (engineObserver != null) {
				
				SWIGTYPE_p__KN_ERROR kn_ERROR;
				switch (syncStatus) {
	
				case KN_SYNC_BEGUN:
					kn_ERROR = CdeApi.new_KN_ERROR();
					CdeApi.KN_SetDeltaChangeFlag((short)0,kn_ERROR);
					int errorCode= CdeApi.get_enum_KN_ERROR(kn_ERROR);
					if(KN_ERROR.swigToEnum(errorCode)==KN_ERROR.KN_SUCCESS){
					   	AppLogger.logDebugFormat(logTag, "-----KN_SetDeltaChangeFlag is Successs---- ");
					} 	
					engineObserver.onOperationResult(
							OperationType.ENUM_OPERATION_FORCE_SYNC_BEGUN,
							ErrorType.ENUM_SUCCESS);
					break;
				case KN_SYNC_ENDED:
	
					kn_ERROR = CdeApi.new_KN_ERROR();
					CdeApi.KN_SetDeltaChangeFlag((short)1,kn_ERROR);
					int errorId = CdeApi.get_enum_KN_ERROR(kn_ERROR);
					if(KN_ERROR.swigToEnum(errorId)==KN_ERROR.KN_SUCCESS){
					   	AppLogger.logDebugFormat(logTag, "-----KN_SetDeltaChangeFlag is Successs---- ");
					} 
					engineObserver.onOperationResult(
							OperationType.ENUM_OPERATION_FORCE_SYNC_END,
							ErrorType.ENUM_SUCCESS);
					break;
				case KN_SYNC_FAILURE:
					kn_ERROR = CdeApi.new_KN_ERROR();
					CdeApi.KN_SetDeltaChangeFlag((short)1,kn_ERROR);
					int errorCode1= CdeApi.get_enum_KN_ERROR(kn_ERROR);
					if(KN_ERROR.swigToEnum(errorCode1)==KN_ERROR.KN_SUCCESS){
					   	AppLogger.logDebugFormat(logTag, "-----KN_SetDeltaChangeFlag is Successs---- ");
					} 
					engineObserver.onOperationResult(
							OperationType.ENUM_OPERATION_FORCE_SYNC_END,
							ErrorType.ENUM_SUCCESS);
					engineObserver.onOperationResult(
							OperationType.ENUM_OPERATION_FORCE_SYNC_FAILURE,
							ErrorType.ENUM_SUCCESS);
					break;
				case KN_SYNC_ABORTED:
					kn_ERROR = CdeApi.new_KN_ERROR();
					CdeApi.KN_SetDeltaChangeFlag((short)1,kn_ERROR);
					int errorCode2= CdeApi.get_enum_KN_ERROR(kn_ERROR);
					if(KN_ERROR.swigToEnum(errorCode2)==KN_ERROR.KN_SUCCESS){
					   	AppLogger.logDebugFormat(logTag, "-----KN_SetDeltaChangeFlag is Successs---- ");
					} 
					engineObserver.onOperationResult(
							OperationType.ENUM_OPERATION_FORCE_SYNC_END,
							ErrorType.ENUM_SUCCESS);
					engineObserver.onOperationResult(
							OperationType.ENUM_OPERATION_FORCE_SYNC_FAILURE,
							ErrorType.ENUM_SUCCESS);
				// KN_SYNC_ABORTED has no break of its own and continues into default, which only
				// breaks.
				default:
					break;
				}
			}
	
		}

		/**
		 * Maps the self presence icon: DND and offline to their states, anything else to
		 * available. isManualLoginRequired is passed along with it.
		 */
		@Override
		public void KN_OnSelfPresenceChangeCB(SWIGTYPE_p_KN_PRESENCE_STATUS presIconType) {
			try {
				PresenceState presenceValue = PresenceState.ENUM_PRESENCE_AVAILABLE;
				int presenceVale = CdeApi.get_enum_KN_PRESENCE_STATUS(presIconType);
				AppLogger.logDebugFormat(logTag, "KN_OnSelfPresenceChangeCB; presenceValue =  "+ presenceVale);
				
				if (KN_PRESENCE_STATUS.swigToEnum(presenceVale) == KN_PRESENCE_STATUS.KN_ICON_DND) {
					presenceValue = PresenceState.ENUM_PRESENCE_DND;
				}
				else if (KN_PRESENCE_STATUS.swigToEnum(presenceVale) == KN_PRESENCE_STATUS.KN_ICON_OFFLINE) {
					presenceValue = PresenceState.ENUM_PRESENCE_OFFLINE;
				}
				
				if (engineObserver != null)
					engineObserver.onPresence(presenceValue, UIController.getInstance().isManualLoginRequired());
			}catch (Exception exp) {
				AppLogger.logException(logTag,exp);
			}
	
		}
		
		/**
		 * The engine's pull side of map statistics, mirroring getSessionToken. With stored data it
		 * fills a five-entry int array indexed by KN_MAP_API_TYPE ordinal, attaches it to
		 * pMapStats, consumes the data and returns 1. Without data it asks the observer, waits for
		 * applyJson to signal, then does the same. Returns 0 for a null pMapStats or after an
		 * exception.
		 */
		@Override
		public short KN_getMapStatsCB(KN_MapStatsParams pMapStats) {
			
			short isDataAvailable = 0;
			AppLogger.logDebugFormat(logTag, "KN_getMapStatsCB Entering");
			lock.lock();
			try {
				if (pMapStats != null) {
					if (configJson != null) {
						AppLogger.logDebugFormat(logTag, "KN_getMapStatsCB mapStatsData not null");
						// Sized 5 for the five map API types, so each ordinal used below must lie
						// in 0 to 4.
						int_Array mapAPICallArray = new int_Array(5);
						mapAPICallArray.setitem(KN_MAP_API_TYPE.KN_MAP_WEB_SERVICE_API.ordinal(),configJson.getInt("Place-Counter"));
						mapAPICallArray.setitem(KN_MAP_API_TYPE.KN_MAP_ANDROID_API.ordinal(), configJson.getInt("Android-API-Counter"));
						mapAPICallArray.setitem(KN_MAP_API_TYPE.KN_MAP_JAVA_SCRIPT_API.ordinal(), configJson.getInt("Javascript-API-Counter"));
						mapAPICallArray.setitem(KN_MAP_API_TYPE.KN_MAP_DIRECTION_API.ordinal(), configJson.getInt("GEO_DIRECTION_COUNTER"));
						mapAPICallArray.setitem(KN_MAP_API_TYPE.KN_MAP_GEO_CODING_API.ordinal(), configJson.getInt("Reverse-Geocode-Counter"));
						SWIGTYPE_p_int cast = mapAPICallArray.cast();
						pMapStats.setNumOfMapApiCall(cast);
						isDataAvailable = 1;
						// Consumes the delivery so the next request asks the observer again.
						configJson = null;
					} else {
						// Ask the observer for map statistics and wait until they are delivered
						engineObserver.onDone();
						awaitingSignal = true;
						// Releases the lock while waiting, so applyJson can store the data and
						// signal.
						condition.await();
						AppLogger.logDebugFormat(logTag, "KN_getMapStatsCB got signal from Condition");
						if (pMapStats != null) {
							int_Array mapAPICallArray = new int_Array(5);
							mapAPICallArray.setitem(KN_MAP_API_TYPE.KN_MAP_WEB_SERVICE_API.ordinal(),configJson.getInt("Place-Counter"));
							mapAPICallArray.setitem(KN_MAP_API_TYPE.KN_MAP_ANDROID_API.ordinal(), configJson.getInt("Android-API-Counter"));
							mapAPICallArray.setitem(KN_MAP_API_TYPE.KN_MAP_JAVA_SCRIPT_API.ordinal(), configJson.getInt("Javascript-API-Counter"));
							mapAPICallArray.setitem(KN_MAP_API_TYPE.KN_MAP_DIRECTION_API.ordinal(), configJson.getInt("GEO_DIRECTION_COUNTER"));
							mapAPICallArray.setitem(KN_MAP_API_TYPE.KN_MAP_GEO_CODING_API.ordinal(), configJson.getInt("Reverse-Geocode-Counter"));
							SWIGTYPE_p_int cast = mapAPICallArray.cast();
							pMapStats.setNumOfMapApiCall(cast);
						}
						awaitingSignal = false;
						configJson = null;
						isDataAvailable =  1;
					}
				} 
			} catch (Exception e) {
				AppLogger.logException(logTag,e);
				AppLogger.logDebugFormat(logTag,
						"Exception in KN_getMapStatsCB" + e.getMessage());
			} finally {
				lock.unlock();
			}
			// 1 tells the engine that data was attached, 0 that it was not.
			return isDataAvailable;
		}
		
	}

}
