package obfuscated;

import com.kn.jni.Callback;
import com.kn.jni.CdeApi;
import com.kn.jni.IP_family_e;
import com.kn.jni.KN_CBL_Config_Info;
import com.kn.jni.KN_CB_Bucket_Info;
import com.kn.jni.KN_CONFIG_INFO_TYPE;
import com.kn.jni.KN_CQI_CONFIG_DISPLAY_INFO;
import com.kn.jni.KN_ClientConfigInfo;
import com.kn.jni.KN_ERROR;
import com.kn.jni.KN_PLTUPDATE_VAL_T;
import com.kn.jni.KN_PLT_IP_INFO;
import com.kn.jni.KN_PTX_Config_Info;
import com.kn.jni.KN_PTX_Intrvl_Conf;
import com.kn.jni.KN_UploadLogDetails;
import com.kn.jni.SWIGTYPE_p__KN_ERROR;
import com.kn.jni.SWIGTYPE_p_void;
import com.kn.jni.app_action_type_enum;
import com.kn.jni.intp;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements CallSession on top of the native CDE API. Each native call reports its outcome
 * through a KN_ERROR out-parameter that is read back with get_enum_KN_ERROR.
 */
public class CdeLifecycleManager implements CallSession{

	private static       CdeLifecycleManager instance = null;
	private static String logTag = "com.fenmezo.cde.CdeLifecycleManager";
	private        CallEventListener engineObserver = null;
	final int MSG_RESERVED_102;
	final int retryCount;
    final int MSG_ADDRESSBOOK_ADD;
	final Lock lock;
    final Condition condition;
    JSONObject configJson;

	@Override
	public void setJsonObject(JSONObject jsonObject) {
		try{
		            new JSONObject();
		            // A fresh error holder per call, so a stale code from an earlier call is never
		            // read.
		            SWIGTYPE_p__KN_ERROR errorInt = CdeApi.new_KN_ERROR();
		            KN_PTX_Config_Info config1 = new KN_PTX_Config_Info();
		            // The void wrapper passes false, so it does not own the struct; the native
		            // call fills the struct that config1 allocated, in place.
		            SWIGTYPE_p_void voidInstance = new SWIGTYPE_p_void(config1.getCPtr(config1), false);
		            SWIGTYPE_p_void vI = voidInstance;
		            AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginUiTag, AppLogger.uiCdeTag, "CALLED getPTXConfigInfoData");
		            CdeApi.KN_GetConfigInfo(KN_CONFIG_INFO_TYPE.KN_PTX_CONFIG_INFO, vI, errorInt);
		            int errCode = CdeApi.get_enum_KN_ERROR(errorInt);
		            AppLogger.logDebugFormat(logTag, new StringBuilder().append("--- KN_PTX_Config_Info error code:").append(errCode).toString(), new Object[0]);
		            AppLogger.logPluginCall(AppLogger.ccdeTag, AppLogger.pluginCdeTag, AppLogger.cdeUiTag, new StringBuilder().append("RETURNED KN_PTX_Config_Info -->").append(errCode).toString());
		            // On failure nothing is written to jsonObject, and no global settings or
		            // network request are touched.
		            if (KN_ERROR.swigToEnum(errCode) != KN_ERROR.KN_SUCCESS) {
		                AppLogger.logDebugFormat(logTag, new StringBuilder().append("Error in Config data ").append(KN_ERROR.swigToEnum(errCode)).toString(), new Object[0]);
		            } else {
		                // The filled struct is re-wrapped from the same native pointer as a typed
		                // view, again with false, so the new wrapper does not free it.
		                long ptr = SWIGTYPE_p_void.getCPtr(vI);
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
		                config1.getSGFence_Notif_Threshold();
		                KN_PTX_Intrvl_Conf fenceDistance = config1.getSGFence_Distance();
		                KN_PTX_Intrvl_Conf fenecePeriodTrackInterval = config1.getSGFence_Period_Intrvl();
		                KN_PTX_Intrvl_Conf fenceLocationUpdateInterval = config1.getSGFence_PLoc_Update_Intrvl();
						// A null jsonObject throws here and is caught below. An exception part-way
						// through leaves the keys already written in place.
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
		                jsonObject.put("fenceDefaultNotifCount", fenceNotifInterval.getIDefault_Val());
		                jsonObject.put("fenceMaxNotifCount", fenceNotifInterval.getIMax_Val());
		                jsonObject.put("fenceMinNotifCount", fenceNotifInterval.getIMin_Val());

		                // The bearer is read at call time, so the value reflects the bearer active
		                // at this moment.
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

		                // Sizes are multiplied by 1024 as long, so large values cannot overflow
		                // int; 2048 becomes 2,097,152.
		                GlobalSettingsAgent.getInstance().setMaxCellMediaSize(iMax_Cell_MM_Msg_Size * 1024L);
		                // The avatar limit is taken from the Wi-Fi multimedia size, with the same
		                // scaling.
		                GlobalSettingsAgent.getInstance().setAvatarFileSize(i_Wifi_MM_Msg_Size  * 1024L);

		                GlobalSettingsAgent.getInstance().setSgwhbTimer(sgwHeartBeatInterval);

		                GlobalSettingsAgent.setAuthKey(outAuthKey);

		                // stop() runs only when the timer value is positive; zero or a negative
		                // value skips it.
		                if (GlobalSettingsAgent.getInstance().getCblhaTimer() > 0) {
		                    stop();
		                }

		                ServerConfig sc = ServerConfig.getInstance();
		                sc.setPtxServerUrl(sgw_cell);

		                if (GlobalSettingsAgent.getInstance().isImsRestrictionOn() == 1) {

		                }

		                // The network is requested only after the server URL and auth key above
		                // have been stored.
		                ApiManager.getInstance().requestNetwork();
		            }
		        } catch (Exception e) {
		            AppLogger.logDebugFormat(logTag, new StringBuilder().append("Exception in getPTXConfigInfoData").toString(), new Object[0]);
		            e.printStackTrace();
		        }
		    }

	/**
	 * Asks the engine to act as a Wi-Fi-only client. Only KN_SUCCESS gives ENUM_SUCCESS; any other
	 * code or an exception gives ENUM_FAILURE.
	 */
	@Override
	public ResultCode getLastResult() {
		SWIGTYPE_p__KN_ERROR err = null;
		try {
			err = CdeApi.new_KN_ERROR();
			CdeApi.KN_SetWifiOnlyClient(err);
			int ack = CdeApi.get_enum_KN_ERROR(err);	     
			AppLogger.logDebugFormat(logTag, "KN_SetWifiOnlyClient: "+ack, new Object[0]);
			if (KN_ERROR.swigToEnum(ack) == KN_ERROR.KN_SUCCESS) return ResultCode.ENUM_SUCCESS;		

		}
		catch(Exception e) {
			AppLogger.logException(logTag, e);
		}
		return ResultCode.ENUM_FAILURE;
	}

	@Override
	public ResultCode getResultForFlag(boolean flag) {
		SWIGTYPE_p__KN_ERROR err = null;
		int ack = 0;
		try {
			err = CdeApi.new_KN_ERROR();
			// The native API takes a short, so true is sent as 1 and false as 0.
			short dynaTonePlay = (short) (flag?1:0);
			AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginUiTag, AppLogger.uiCdeTag, "CALLED SetDynamicTonePlayMode"+dynaTonePlay);
			CdeApi.KN_SetDynamicTonePlayMode(dynaTonePlay,err);
			ack = CdeApi.get_enum_KN_ERROR(err);	
			AppLogger.logDebugFormat(logTag, new StringBuilder().append("--- SetDynamicTonePlayMode").append(" error code:").append(ack).toString(), new Object[0]);
			AppLogger.logPluginCall(AppLogger.ccdeTag, AppLogger.pluginCdeTag, AppLogger.cdeUiTag, "RETURNED SetDynamicTonePlayMode"+ack);		
			if (KN_ERROR.swigToEnum(ack) == KN_ERROR.KN_SUCCESS) return ResultCode.ENUM_SUCCESS;	

		}
		catch(Exception e) {
			AppLogger.logDebugFormat(logTag, new StringBuilder().append("--- SetDynamicTonePlayMode").append(" Exception occurs!!!" + e.getMessage()).toString(), new Object[0]);
			e.printStackTrace();
		}
		return ResultCode.ENUM_FAILURE;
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
			// The content field is preset to 8192 NUL characters before the native call fills it.
			int MAX_FILE_SIZE_IN_BYTES = 8192;
			char[] pFileCntBuff = new char[MAX_FILE_SIZE_IN_BYTES];
			String FileCnt = new String(pFileCntBuff);
			ClientConfigInfo.setPFileContent(FileCnt);
			SWIGTYPE_p_void voidInstance = new SWIGTYPE_p_void(ClientConfigInfo.getCPtr(ClientConfigInfo), false);

			CdeApi.KN_GetConfigInfo(KN_CONFIG_INFO_TYPE.KN_CLIENT_CONFIG_INFO, voidInstance, err);
			int ack = CdeApi.get_enum_KN_ERROR(err);	
			// Content is returned only on KN_SUCCESS. KN_SUBSCRIBER_INFO_UNAVAILABLE is only
			// logged, and any other error or an exception also yields null.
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
	 * Returns null when the native call fails or throws; otherwise an object with exactly the two
	 * CQI display flags.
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
		        cqiDisplayInfo  = new KN_CQI_CONFIG_DISPLAY_INFO(ptr, false);
		        short selfCqiDisp = cqiDisplayInfo.getIsSelfCqiIconDisp();
		        short targetCqiDisp = cqiDisplayInfo.getIsTargetCqiIconDisp();
		        boolean bvalSelf;
		        // Any nonzero native value counts as true.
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

	// Callbacks from the native CDE engine.
	class CdeCallbackHandler extends Callback {

		private CdeCallbackHandler() {
		}

		@Override
		public void KN_PltStartGetSubConfigCB(long bGetCBMobileNumber_Api) {
			AppLogger.logDebugFormat(logTag, new StringBuilder().append("--------KN_PltStartGetSubConfigCB Send UI the get Sub config request").append("-----------").toString(), new Object[0]);
			engineObserver.onOperationResult(OperationType.ENUM_OPERATION_GET_CONFIG, ResultCode.ENUM_SUCCESS);
		}

		/*
		 * Passes the new client FS to the web UI through setActiveFSCB.
		 */
		@Override
		public void KN_PltPutClientFSForCC(String sFD) {
			try{
	            AppLogger.logDebugFormat(logTag, new StringBuilder().append("-----KN_PltPutClientFSForCC Send to UI the get new cleintFS -----------").append(sFD).toString(), new Object[0]);	            		   
	            // JSONObject.quote turns sFD into a quoted, escaped JavaScript string literal, so
	            // quotes or backslashes in it cannot break the injected call.
	            String uiCB = "javascript: CdeLifeCycleCB.setActiveFSCB(" + JSONObject.quote(sFD) + ")";			
				JsBridge.getInstance().callJsFunction(uiCB);									 		
				}catch(Exception e){
					 e.printStackTrace();
		}			          
			
		}

		@Override
		public void KN_PltUpdateValueCB(KN_PLTUPDATE_VAL_T eUpdateAttr, SWIGTYPE_p_void pValue) {
			AppLogger.logDebugFormat(logTag, new StringBuilder().append("Entering KN_PltUpdateValueCB KN_PLTUPDATE_VAL_T:").append(eUpdateAttr.toString()).toString(), new Object[0]);				
			switch (eUpdateAttr) {
			case KN_UPDATE_HA_VALUE:
				try {

					long ptr = SWIGTYPE_p_void.getCPtr(pValue);
					// A non-owning view over the native int that pValue points to.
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
					// Family and address are stored together so the manager holds a matching pair.
					IP_family_e family = ipInfo.getAddress_family();
					String ipAddress = ipInfo.getDataIpAddress();
					AppLogger.logDebugFormat(logTag, "KN_PltUpdateValueCB active ipAddress from CDE := "+ipAddress, new Object[0]);
					
                    // If the registry returns another type, the cast throws, and a null result
                    // fails at setAddressFamily; both are caught below and the IP is not stored.
                    CouchbaseLiteManager couchBaseLiteManager = (CouchbaseLiteManager) InterfaceRegistry.getInstance()
                            .getInterface(ModuleInterfaceType.ENUM_CBLITE_INTERFACE);
					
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
				

		@Override
		public void KN_OnEnableLoggingCB(long duration) {
			
			
			AppLogger.logDebugFormat(logTag, "----- CdeObserver:KN_OnEnableLoggingCB() >> Duration = "+duration, new Object[0]);
			// Only the first enable sets the flags and notifies the UI; later calls skip this
			// block and only restart the timer.
			if(!AudioRouting.getInstance().isLoggingEnabled())
			{
		        

				GlobalSettingsAgent.loggingEnabled = true;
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
			 		// If building the entry throws, jArr is still the empty array created above,
			 		// so the UI receives [].
			 		String uiCB = "javascript: SecretMenuCB.updateLoggerStateCB(" + jArr + ")";
			 		JsBridge.getInstance().callJsFunction(uiCB);	 
				
				AudioRouting.getInstance().setLoggingEnabled(true);
				
			}
			// The timer is restarted on every callback, even when logging was already on; duration
			// is scaled by 1000, so 30 becomes 30000.
			OnDemandLoggingHandler.startLoggingTimer(duration*1000);
		}
		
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
					// Only a result of 1 counts as success; every other value is reported as
					// failure.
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
			// With no observer set, the watchdog action is logged and dropped.
			if(engineObserver == null) {
				AppLogger.logDebugFormat(logTag, "KN_WatchDogActionCB() >> mEngineObserver is NULL; Aborting!", new Object[0]);
			}
			else {
				switch(app_action) {
				// Both restart actions lead to the same restart request to the observer.
				case APP_ACTION_RESTART:
				case APP_ACTION_RESTART_ON_BAD_STATE:
					AppLogger.logDebugFormat(logTag, "KN_WatchDogActionCB() >> APP_ACTION_RESTART", new Object[0]);
					engineObserver.onOperationResult(OperationType.ENUM_OPERATION_RESTART_APPLICATION, ResultCode.ENUM_SUCCESS);
					break;
					
				default:
					AppLogger.logDebugFormat(logTag, "KN_WatchDogActionCB() >> Invalid event received, No action taken!", new Object[0]);
					break;
				}
			}
		}
	}
	
}
