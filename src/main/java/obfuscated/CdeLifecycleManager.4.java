package obfuscated;

import com.kn.jni.CdeApi;
import com.kn.jni.KN_APP_STATE;
import com.kn.jni.KN_BEARER_TYPE;
import com.kn.jni.KN_CONFIG_INFO_TYPE;
import com.kn.jni.KN_CQIReqInfo;
import com.kn.jni.KN_ERROR;
import com.kn.jni.KN_GRP_ATTR_TYPE;
import com.kn.jni.KN_IP_FAMLY_E;
import com.kn.jni.KN_IP_PREFERENCE_E;
import com.kn.jni.KN_IP_PREF_INFO;
import com.kn.jni.KN_MSync_And_PTX_Config_Info;
import com.kn.jni.KN_MemberIdentity;
import com.kn.jni.KN_MemberIdentity_Struct_Array;
import com.kn.jni.KN_SETTING_TYPE;
import com.kn.jni.KN_SettingInfo;
import com.kn.jni.KN_SettingInfo_Array;
import com.kn.jni.KN_TAB_INFO;
import com.kn.jni.KN_UI_COMPONENT;
import com.kn.jni.KN_UI_EVENT;
import com.kn.jni.SWIGTYPE_p__KN_ERROR;
import com.kn.jni.SWIGTYPE_p_void;
import com.kn.jni.intp;
import java.util.concurrent.locks.Lock;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Java-side bridge to the native CDE library: each method wraps one native call, reads its error
 * out-parameter and turns the result into an ErrorType, a JSONObject or null.
 */
public class CdeLifecycleManager implements CdeEngine {

    private static CdeLifecycleManager instance = null;
    final   int             firstSetting;
    final   int             secondSetting;
    final   int             thirdSetting;
    final   Lock            lock;
    private static String logTag = "com.fenmezo.cde.CdeLifecycleManager";

    /**
     * Only the NORMAL and BROADCAST group types map to a code; every other value, null included,
     * yields ENUM_GRP_ATTR_INVALID.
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
     * Returns ENUM_SUCCESS only when the native call reports KN_SUCCESS; a native error and a
     * thrown exception both give ENUM_FAILURE.
     */
    @Override
    public ErrorType getResultForAppState(KN_APP_STATE currentAppState)
    {
        try {
            com.kn.jni.SWIGTYPE_p__KN_ERROR errCode = CdeApi.new_KN_ERROR();
            Logger.logDebugFormat(logTag, "KN_CurrentAppState: calling with App state ->  " + currentAppState);
            Logger.logPluginCall(Logger.cuiTag, Logger.pluginUiTag, Logger.uiCdeTag, "CALLED KN_CurrentAppState");

            CdeApi.KN_CurrentAppState(currentAppState, errCode);
            int errcode = CdeApi.get_enum_KN_ERROR(errCode);
            Logger.logPluginCall(Logger.ccdeTag, Logger.pluginCdeTag, Logger.cdeUiTag, "RETURNED ->KN_CurrentAppState");
            Logger.logDebugFormat(logTag, "KN_CurrentAppState: " + errcode);

            if (KN_ERROR.swigToEnum(errcode) == KN_ERROR.KN_SUCCESS) {
                return ErrorType.ENUM_SUCCESS;
            }

        }catch (Exception ex){
            Logger.logException(logTag, ex);
        }
        return ErrorType.ENUM_FAILURE;
    }
    /**
     * Runs on a new thread and returns at once, so the caller never learns the outcome; the native
     * error code is only logged.
     */
    @Override
    public void setJsonArray(final JSONArray jsonArray) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    int arrayLen = jsonArray.length();
                    com.kn.jni.SWIGTYPE_p__KN_ERROR errCode = CdeApi.new_KN_ERROR();
                    Logger.logPluginCall(Logger.cuiTag, Logger.pluginUiTag, Logger.uiCdeTag, "CALLED KN_SetSettingInfo");

                    KN_SettingInfo_Array configInfoArray = new KN_SettingInfo_Array(arrayLen);

                    // Each element needs integer "SettingsType" and "SettingsValue". A missing key
                    // throws before the native call, so one bad element drops the whole batch.
                    for (int count = 0; count < arrayLen; count++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(count);

                        int settingType = jsonObject.getInt("SettingsType");
                        int settingValue = jsonObject.getInt("SettingsValue");
                        KN_SettingInfo settingInfo = new KN_SettingInfo();
                        // swigToEnum throws for a number that matches no KN_SETTING_TYPE, which
                        // aborts the batch in the same way.
                        settingInfo.setSettingType(KN_SETTING_TYPE.swigToEnum(settingType));
                        settingInfo.setCount(settingValue);
                        configInfoArray.setitem(count, settingInfo);

                    }
                    // An empty array still reaches the native call, with a length of 0.
                    CdeApi.KN_SetSettingInfo(configInfoArray.cast(), arrayLen, errCode);

                    int nativeErrorCode = CdeApi.get_enum_KN_ERROR(errCode);
                    Logger.logPluginCall(Logger.ccdeTag, Logger.pluginCdeTag, Logger.cdeUiTag, "RETURNED ->KN_SetSettingInfo");
                    Logger.logDebugFormat(logTag, "KN_SetSettingInfoerror :-" + nativeErrorCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    @Override
    public void setPriority(int level) {

        try {
            com.kn.jni.SWIGTYPE_p__KN_ERROR errCode = CdeApi.new_KN_ERROR();
            Logger.logDebugFormat(logTag, "KN_SetTabInfo: calling with Tab Info ->  " + level);
            Logger.logPluginCall(Logger.cuiTag, Logger.pluginUiTag, Logger.uiCdeTag, "CALLED KN_SetTabInfo");

            // A level that matches no KN_TAB_INFO value throws here and is only printed. The
            // native error code is logged, never returned.
            CdeApi.KN_SetTabInfo(KN_TAB_INFO.swigToEnum(level), errCode);
            int errcode = CdeApi.get_enum_KN_ERROR(errCode);
            Logger.logPluginCall(Logger.ccdeTag, Logger.pluginCdeTag, Logger.cdeUiTag, "RETURNED ->KN_SetTabInfo");
            Logger.logDebugFormat(logTag, "KN_SetTabInfoerror :-" + errcode);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null unless the native call succeeds. Exceptions are not caught here and reach the
     * caller.
     */
    @Override
    public String getTokenValue() {
        com.kn.jni.SWIGTYPE_p__KN_ERROR errCode = CdeApi.new_KN_ERROR();
        String pActiveFeatureBytes = null;
        // Fixed 100-byte buffer. The reported length must lie in 0..100, or the String constructor
        // throws IndexOutOfBoundsException.
        byte featureSet[] = new byte[100];
        com.kn.jni.intp featuresetlength = new com.kn.jni.intp();

        Logger.logDebugFormat(logTag, "getActiveFeatureSetBinary:");
        CdeApi.KN_GetActiveFeatureSet(featureSet, featuresetlength.cast(), errCode);
        int errcode = CdeApi.get_enum_KN_ERROR(errCode);
        if (KN_ERROR.swigToEnum(errcode) == KN_ERROR.KN_SUCCESS) {
            // Decodes with the platform default charset.
            pActiveFeatureBytes=new String(featureSet, 0, featuresetlength.value());
            Logger.logDebugFormat(logTag, "getActiveFeatureSetBinary: value"+pActiveFeatureBytes);
        }
        // The length holder is freed only after its value has been read above.
        featuresetlength.delete();

        return pActiveFeatureBytes;
    }

    /**
     * Does nothing unless the screen is ENUM_CALLABLE_CONTACT_SELECTED, the BigW flag is on and
     * the array is non-null. The native error code is never read.
     */
    @Override
    public void setRequestWithArgs(ScreenId screenId, JSONArray jsonArray) {
        try {
            com.kn.jni.SWIGTYPE_p__KN_ERROR errCode = CdeApi.new_KN_ERROR();

            // for BigW Track Log--for contact screen
            if (screenId == ScreenId.ENUM_CALLABLE_CONTACT_SELECTED && AppSettings.featureFlagBigW &&jsonArray!=null) {

                JSONArray jsonArrayContact = jsonArray;
                Logger.logDebugFormat(logTag,"------array length"+jsonArrayContact.length());
                // Only the first element is used; an empty array throws here and nothing is sent.
                JSONObject jsonObj = jsonArrayContact.getJSONObject(0);
                KN_CQIReqInfo pCQIReqInfo = new KN_CQIReqInfo();
                // The count is taken as given and is not derived from the length of "requestors".
                int memberCount = jsonObj.getInt("requestorCount");
                pCQIReqInfo.setPMemCount(memberCount);

                 JSONObject selfObj = jsonObj.getJSONObject("self");
                 String selfMdn = selfObj.getString("selfMdn");
                 String selfName = selfObj.getString("selfName");
                 String selfuri = selfObj.getString("telUri");

                 // The call originator is passed as a one-element array holding only the self
                 // entry.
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

                     // Every requestor needs "requestorMdn", "requestorName" and "telUri"; a
                     // missing key throws and skips the tracking call.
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
            Logger.logDebugFormat(logTag, "-----------------------error in recordActivityTraversal_CQI");
        }
    }

    @Override
    public JSONObject getAddressInfo(KN_BEARER_TYPE bearerType, KN_IP_FAMLY_E ipFamly)
    {
        JSONObject ipPrefJsonvalue;
        try {
            Logger.logDebugFormat(logTag, "getIpPrefFromCde");
            ipPrefJsonvalue = new JSONObject();

            com.kn.jni.SWIGTYPE_p__KN_ERROR errCode = CdeApi.new_KN_ERROR();
            KN_IP_PREF_INFO ipPrefereanceInfoObject = new KN_IP_PREF_INFO();
            // Bearer type and IP family are inputs. They must be set before KN_GetConfigInfo,
            // which reads and fills this same struct.
            ipPrefereanceInfoObject.getSAvailNwkInfo().setEBearerType(bearerType);
            ipPrefereanceInfoObject.getSAvailNwkInfo().setEAvailIpfamily(ipFamly);

            // Wraps the struct's native address as a void pointer, so the native call writes into
            // ipPrefereanceInfoObject's memory.
            SWIGTYPE_p_void pConfig= new SWIGTYPE_p_void(KN_IP_PREF_INFO.getCPtr(ipPrefereanceInfoObject),false);

            Logger.logPluginCall(Logger.cuiTag,Logger.pluginUiTag,Logger.uiCdeTag,"KN_IP_PREF_INFO");

            CdeApi.KN_GetConfigInfo(KN_CONFIG_INFO_TYPE.KN_IP_CAP_PREF_CONFIG_INFO, pConfig, errCode);
            int errcode = CdeApi.get_enum_KN_ERROR(errCode);

            Logger.logDebugFormat(logTag, "--- KN_IP_PREF_INFO error code:"+errcode);
            Logger.logPluginCall(Logger.ccdeTag,Logger.pluginCdeTag,Logger.cdeUiTag,"RETURNED KN_IP_PREF_INFO -->"+errcode);

            if (KN_ERROR.swigToEnum(errcode) != KN_ERROR.KN_SUCCESS) {
                Logger.logDebugFormat(logTag, "Error in KN_IP_PREF_INFO data " + KN_ERROR.swigToEnum(errcode));
                return null;
            } else {
                long cPtr = SWIGTYPE_p_void.getCPtr(pConfig);
                // A non-owning view of the same address that KN_GetConfigInfo filled.
                ipPrefereanceInfoObject = new KN_IP_PREF_INFO(cPtr, false);

                KN_BEARER_TYPE pbearType = ipPrefereanceInfoObject.getSAvailNwkInfo().getEBearerType();
                KN_IP_PREFERENCE_E IpPrefConcluded = ipPrefereanceInfoObject.getEConcludedIpPref();
                KN_IP_PREFERENCE_E ipPrefFallBack = ipPrefereanceInfoObject.getEFallbackIpPref();

                Logger.logDebugFormat(logTag, "KN_IP_PREF_INFO bearType: "+pbearType+" ipPrefConcluded: "+IpPrefConcluded+" ipPrefFallback: "+ipPrefFallBack);

                // Java enum ordinals (declaration positions) are stored, not SWIG values, so
                // readers must decode them by the same declaration order.
                ipPrefJsonvalue.put("bearType", pbearType.ordinal());
                ipPrefJsonvalue.put("ipPrefConcluded", IpPrefConcluded.ordinal());
                ipPrefJsonvalue.put("ipPrefFallback", ipPrefFallBack.ordinal());
                Logger.logDebugFormat(logTag, "getIpPrefFromCde end");
            }
        } catch (Exception e) {
            Logger.logDebugFormat(logTag, "getIpPrefFromCde Exception: "+e.getMessage());
            return null;
        }
        return ipPrefJsonvalue;
    }

    /**
     * Returns null on a native error or any exception; otherwise holds the six config strings
     * under fixed keys.
     */
    @Override
    public JSONObject getJsonState() {
        JSONObject configJsonvalue;
        try {
            configJsonvalue = new JSONObject();

            com.kn.jni.SWIGTYPE_p__KN_ERROR errCode = CdeApi.new_KN_ERROR();
            KN_MSync_And_PTX_Config_Info mobileSyncinfo = new KN_MSync_And_PTX_Config_Info();

            // Same pattern as getAddressInfo: the native call fills mobileSyncinfo in place
            // through this pointer.
            SWIGTYPE_p_void pConfig= new SWIGTYPE_p_void(KN_MSync_And_PTX_Config_Info.getCPtr(mobileSyncinfo),false);

            Logger.logPluginCall(Logger.cuiTag,Logger.pluginUiTag,Logger.uiCdeTag,"CALLED KN_MSync_And_PTX_Config_Info");

            CdeApi.KN_GetConfigInfo(KN_CONFIG_INFO_TYPE.KN_MSYNC_AND_PTX_CONFIG_INFO, pConfig, errCode);
            int errcode = CdeApi.get_enum_KN_ERROR(errCode);

            Logger.logDebugFormat(logTag, "--- KN_MSync_And_PTX_Config_Info error code:"+errcode);
            Logger.logPluginCall(Logger.ccdeTag,Logger.pluginCdeTag,Logger.cdeUiTag,"RETURNED KN_MSync_And_PTX_Config_Info -->"+errcode);

            if (KN_ERROR.swigToEnum(errcode) != KN_ERROR.KN_SUCCESS) {
                Logger.logDebugFormat(logTag, "Error in Config data " + KN_ERROR.swigToEnum(errcode));
                return null;
            } else {
                long cPtr = SWIGTYPE_p_void.getCPtr(pConfig);
                // Re-wraps the filled struct without taking ownership of its memory.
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

}
