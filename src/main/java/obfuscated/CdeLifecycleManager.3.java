package obfuscated;

import com.kn.jni.CdeApi;
import com.kn.jni.KN_BEARER_TYPE;
import com.kn.jni.KN_CARRIER_TYPE;
import com.kn.jni.KN_CONFIG_INFO_TYPE;
import com.kn.jni.KN_ERROR;
import com.kn.jni.KN_EngineBuildInfo;
import com.kn.jni.KN_TGSC_Config_Info;
import com.kn.jni.KN_TGSc_Group_Info;
import com.kn.jni.KN_TGSc_Group_Info_Array;
import com.kn.jni.KN_TGSc_List_Info;
import com.kn.jni.KN_TGSc_List_Info_Array;
import com.kn.jni.SWIGTYPE_p_KN_BEARER_TYPE;
import com.kn.jni.SWIGTYPE_p_KN_CARRIER_TYPE;
import com.kn.jni.SWIGTYPE_p__KN_ERROR;
import com.kn.jni.SWIGTYPE_p_void;
import com.kn.jni.intp;
import com.kn.jni.unsigned_intp;
import java.util.concurrent.locks.Lock;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Wraps the CdeApi native calls. Each getter reads its result from a native out-parameter and
 * turns any failure into a fallback value instead of throwing.
 */
public class CdeLifecycleManager implements CdeEngine
{
    /**
     * Returns {country code, international dial code, national dial code} in that order. Returns
     * null if the native call fails or throws.
     */
    @Override
    public String[] getStringArray()
    {
        try
        {
            SWIGTYPE_p__KN_ERROR                    error                   = CdeApi.new_KN_ERROR();

            // Each buffer's capacity (10) is passed next to it, so the native side can write at
            // most 10 bytes. Any new size must change both the array and the argument.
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
                // Only the byte count the native side reported is decoded, with the platform
                // default charset. Bytes past that count are ignored.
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
     * Returns the native integer for the three mapped config types. Any other value makes no
     * native call. The result is 0 when nothing is read, or when the engine reports an error or
     * KN_SUBSCRIBER_INFO_UNAVAILABLE.
     */
    @Override
    public int findByRouteMode(ConfigInfoType val)
    {
        int configNumValue = 0;

        try
        {
            SWIGTYPE_p__KN_ERROR error = CdeApi.new_KN_ERROR();

            intp intConfigData = new intp();
            // The void pointer only borrows the address of intConfigData (memory-own false), so
            // the native call writes straight into that int. Releasing stays with
            // intConfigData.delete().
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

            // The native int is read above before it is released here. Reading intConfigData after
            // delete() would touch freed memory.
            intConfigData.delete();
        }
        catch (Exception e)
        {
            AppLogger.logException(logTag, e);
        }

        return configNumValue;
    }

    /**
     * Formats the engine build as "major.minor.patch", for example 3, 2 and 1 give "3.2.1". The
     * error code is only logged and does not change the result.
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
     * Every native bearer value other than 3G, WIFI, OTHERS and INVALID maps to
     * ENUM_NETWORK_BEARER_3G, so this never returns null for a known enum.
     */
    @Override
    public BearerType getMediaState()
    {
        SWIGTYPE_p__KN_ERROR error = CdeApi.new_KN_ERROR();
        SWIGTYPE_p_KN_BEARER_TYPE bearerType = CdeApi.new_KN_BEARER_TYPE();
        CdeApi.KN_GetActiveBearerType(bearerType, error);

        AppLogger.logDebugFormat(logTag, "KN_GetActiveBearerType:" + CdeApi.get_enum_KN_ERROR(error));
        AppLogger.logDebugFormat(logTag, "KN_GetActiveBearerType:" + CdeApi.get_enum_KN_BEARER_TYPE(bearerType));

        KN_BEARER_TYPE bType = KN_BEARER_TYPE.swigToEnum(CdeApi.get_enum_KN_BEARER_TYPE(bearerType));

        return bType == KN_BEARER_TYPE.KN_NETWORK_BEARER_3G ? BearerType.ENUM_NETWORK_BEARER_3G : (bType == KN_BEARER_TYPE.KN_NETWORK_BEARER_WIFI ? BearerType.ENUM_NETWORK_BEARER_WIFI
                        : (bType == KN_BEARER_TYPE.KN_NETWORK_BEARER_OTHERS ? BearerType.ENUM_NETWORK_BEARER_OTHERS : (bType == KN_BEARER_TYPE.KN_NETWORK_BEARER_INVALID ? BearerType.ENUM_NETWORK_BEARER_INVALID
                                        : BearerType.ENUM_NETWORK_BEARER_3G)));
    }

    /**
     * Starts as ENUM_INVALID_CARRIER, so a failed call or an unmapped native value both report an
     * invalid carrier.
     */
    public CarrierType getCarrierType()
    {
        CarrierType enumCarrierType = CarrierType.ENUM_INVALID_CARRIER;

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
                        enumCarrierType = CarrierType.ENUM_OFF_CARRIER;
                        break;
                    }
                    case KN_ON_CARRIER:
                    {
                        enumCarrierType = CarrierType.ENUM_ON_CARRIER;
                        break;
                    }
                    default:
                    {
                        enumCarrierType = CarrierType.ENUM_INVALID_CARRIER;
                        break;
                    }
                }
            }

            // Re-wraps the carrier pointer as a non-owning void pointer so CdeApi.free can release
            // the native allocation. This runs whether or not the query succeeded.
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
     * Reads the self number into a 25-byte buffer. Unlike getStringArray, failure returns an empty
     * string, not null.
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

    /**
     * Any native status of 1 or more counts as blocked. Zero, negative values and exceptions all
     * give false.
     */
    @Override
    public boolean isActive()
    {

        boolean status = false;

        try
        {
            SWIGTYPE_p__KN_ERROR error = CdeApi.new_KN_ERROR();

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
     * Returns an empty array when there are no lists or the native fetch fails. fillTGScListsData
     * catches its own exceptions, so a part-filled array can be returned.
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
     * Returns 0 on failure, which callers cannot tell apart from "no lists". The unsigned native
     * count is cast to int, so a count above Integer.MAX_VALUE would turn negative.
     */
    private int getNoOfTGScLists()
    {
        int noOfTGScLists = 0;
        try
        {
            SWIGTYPE_p__KN_ERROR error = CdeApi.new_KN_ERROR();
            unsigned_intp noOfLists = new unsigned_intp();

            CdeApi.KN_GetNoOfTGScLists(noOfLists.cast(), error);
            AppLogger.writePluginLog(AppLogger.cuiTag, AppLogger.pluginUiTag, AppLogger.uiCdeTag, "CALLED KN_GetNoOfTGScLists");

            int errorCode = CdeApi.get_enum_KN_ERROR(error);

            AppLogger.logDebugFormat(logTag, "--- KN_GetNoOfTGScLists error code:" + errorCode);
            AppLogger.writePluginLog(AppLogger.ccdeTag, AppLogger.pluginCdeTag, AppLogger.cdeUiTag, "RETURNED -> KN_GetNoOfTGScLists " + errorCode);

            if (KN_ERROR.swigToEnum(errorCode) == KN_ERROR.KN_SUCCESS)
            {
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
     * Builds one JSON object per list. A list whose group fetch fails is left out entirely, so the
     * output can hold fewer entries than listCount.
     */
    private void fillTGScListsData(JSONArray tgsclistsArray)
    {
        try
        {
            SWIGTYPE_p__KN_ERROR error = CdeApi.new_KN_ERROR();
            int listCount = getNoOfTGScLists();

            if (listCount == 0)
            {
                AppLogger.logDebugFormat(logTag, "fillTGscListsData:No lists Present...");
            }
            else
            {
                // KN_GetAllTGScLists fills a caller-supplied array, so all listCount slots must be
                // filled with structs before the call.
                KN_TGSc_List_Info_Array listInfoArray = new KN_TGSc_List_Info_Array(listCount);

                for (int index = 0; index < listCount; index++)
                {
                    KN_TGSc_List_Info listInfoObj = new KN_TGSc_List_Info();
                    listInfoArray.setitem(index, listInfoObj);
                }

                AppLogger.writePluginLog(AppLogger.cuiTag, AppLogger.pluginUiTag, AppLogger.uiCdeTag, "CALLED KN_GetAllTGScLists");
                CdeApi.KN_GetAllTGScLists(listCount, listInfoArray.cast(), error);

                int errorCode = CdeApi.get_enum_KN_ERROR(error);
                AppLogger.logDebugFormat(logTag, "KN_GetAllTGScLists: " + errorCode);
                AppLogger.writePluginLog(AppLogger.ccdeTag, AppLogger.pluginCdeTag, AppLogger.cdeUiTag, "RETURNED -> KN_GetAllTGScLists " + errorCode);

                if (KN_ERROR.swigToEnum(errorCode) != KN_ERROR.KN_SUCCESS)
                {
                    AppLogger.logDebugFormat(logTag, "Error in fetching TGSc lists " + KN_ERROR.swigToEnum(errorCode));
                } 
                else
                {
                    for (int i = 0; i < listCount; i++)
                    {
                        KN_TGSc_List_Info listInfoObject = listInfoArray.getitem(i);
                        // The group count from the summary sizes the group array and is passed as
                        // its capacity to KN_GetTGScList. The two must match.
                        int grpCount = (int) listInfoObject.getNoOfGroups();
                        String scListID = listInfoObject.getScanListId();
                        String scListName = listInfoObject.getScanListName();

                        AppLogger.logDebugFormat(logTag, "Fetching TGSc lists details:-" + "grpCount :- "
                                        + grpCount + "scListID :- " + scListID + "scListName :-" + scListName);

                        JSONObject scanListData = new JSONObject();
                        scanListData.put("scanListID", scListID);
                        scanListData.put("scanListName", scListName);

                        boolean isActiveScanList = (listInfoObject.getIsActive() != 0) ? true : false;
                        scanListData.put("isActive", isActiveScanList);

                        KN_TGSc_Group_Info_Array grpInfoArray = new KN_TGSc_Group_Info_Array(grpCount);
                        for (int index = 0; index < grpCount; index++)
                        {
                            KN_TGSc_Group_Info objGrp = new KN_TGSc_Group_Info();
                            grpInfoArray.setitem(index, objGrp);
                        }

                        // listObj receives the detailed list record but is not read. The ID, name
                        // and active flag written to JSON come from the summary entry.
                        KN_TGSc_List_Info listObj = new KN_TGSc_List_Info();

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
     * Fills jsonConfigData only on success. On failure it stays empty, with no opStatus key.
     */
    private void fillConfigTGScData(JSONObject jsonConfigData)
    {
        try
        {
            SWIGTYPE_p__KN_ERROR error = CdeApi.new_KN_ERROR();
            KN_TGSC_Config_Info info = new KN_TGSC_Config_Info();
            // Borrows the address of info without owning it. The native call fills info in place.
            SWIGTYPE_p_void pConfigData = new SWIGTYPE_p_void(KN_TGSC_Config_Info.getCPtr(info), false);

            AppLogger.writePluginLog(AppLogger.cuiTag, AppLogger.pluginUiTag, AppLogger.uiCdeTag, "CALLED KN_GetConfigInfo");
            CdeApi.KN_GetConfigInfo(KN_CONFIG_INFO_TYPE.KN_TGSC_CONFIG_INFO, pConfigData, error);

            int errorCode = CdeApi.get_enum_KN_ERROR(error);

            AppLogger.logDebugFormat(logTag, "--- KN_GetConfigInfo error code:" + errorCode);
            AppLogger.writePluginLog(AppLogger.ccdeTag, AppLogger.pluginCdeTag, AppLogger.cdeUiTag, "RETURNED KN_GetConfigInfo -->" + errorCode);

            if (KN_ERROR.swigToEnum(errorCode) != KN_ERROR.KN_SUCCESS)
            {
                AppLogger.logDebugFormat(logTag, "Error in Config data " + KN_ERROR.swigToEnum(errorCode));
            }
            else
            {
                long cPtr = SWIGTYPE_p_void.getCPtr(pConfigData);
                // Wraps the same address as info, so configData reads the struct just filled.
                // false keeps this wrapper from freeing memory that info owns.
                KN_TGSC_Config_Info configData = new KN_TGSC_Config_Info(cPtr, false);

                jsonConfigData.put("opStatus", "SUCCESS");
                jsonConfigData.put("opType", "TGSC_INFO");
                jsonConfigData.put("maxtgscgroups", configData.getMaxNoGrpsInScanList());
                jsonConfigData.put("maxtgscpriority", configData.getMaxPriority());
                jsonConfigData.put("tgscmaxscanlistcount", configData.getMaxNoScanLists());
                jsonConfigData.put("tgscgroupdefaultpriority", configData.getGroupDefaultPriority());

                // The channel count and mode-change keys are present only when the build flag is
                // set, so consumers must treat them as optional.
                if (BuildFlags.channelGroupsSupported)
                {
                    jsonConfigData.put("channelgrpcount", configData.getMaxNoChannels());
                    jsonConfigData.put("modechangecapability", configData.getModeChangeCapability());
                }

                AppLogger.logDebugFormat(logTag, "--- KN_GetConfigInfo maxtgscgroups : -" + configData.getMaxNoGrpsInScanList() + "maxtgscpriority :- " + configData.getMaxPriority() + " tgscmaxscanlistcount :- " + configData.getMaxNoScanLists() + " editMode From CDE :" + configData.getIsEditEnable());

                short editMode = configData.getIsEditEnable();
                // Any non-zero native value means editing is enabled.
                jsonConfigData.put("tgsceditmode", editMode != 0 ? true : false);
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 on failure, which callers treat the same as an empty list.
     */
    private int getNoOfGroupsInTGScList(String scanlistid)
    {
        int numOfGrps = 0;
        try
        {
            SWIGTYPE_p__KN_ERROR error = CdeApi.new_KN_ERROR();
            unsigned_intp noOfGroups = new unsigned_intp();

            AppLogger.writePluginLog(AppLogger.cuiTag, AppLogger.pluginUiTag, AppLogger.uiCdeTag, "CALLED KN_GetNoOfGroupsInTGScList");
            CdeApi.KN_GetNoOfGroupsInTGScList(scanlistid, noOfGroups.cast(), error);

            int errorCode = CdeApi.get_enum_KN_ERROR(error);

            AppLogger.logDebugFormat(logTag, "--- KN_GetNoOfGroupsInTGScList error code:" + errorCode);
            AppLogger.writePluginLog(AppLogger.ccdeTag, AppLogger.pluginCdeTag, AppLogger.cdeUiTag, "RETURNED KN_GetNoOfGroupsInTGScList -->" + errorCode);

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
     * Returns null when noOfTGScLists is 0, when scanlistIds is null, or when any exception
     * occurs. Otherwise opStatus is "SUCCESS" even if every per-list fetch failed.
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

                    // scanlistIds must hold at least noOfTGScLists entries. A shorter array
                    // throws, is caught below, and the whole result becomes null.
                    for (int scanlistCount = 0; scanlistCount < noOfTGScLists; scanlistCount++)
                    {
                        String scanListID = scanlistIds[scanlistCount].toString();

                        // The group count is queried separately for each list so the group array
                        // is sized exactly for that list.
                        int noOfGroups = getNoOfGroupsInTGScList(scanListID);
                        KN_TGSc_Group_Info_Array grpsArray = new KN_TGSc_Group_Info_Array(noOfGroups);
                        for (int grpsCount = 0; grpsCount < noOfGroups; grpsCount++)
                        {
                            KN_TGSc_Group_Info objGrps = new KN_TGSc_Group_Info();
                            grpsArray.setitem(grpsCount, objGrps);
                        }

                        KN_TGSc_List_Info listObj = new KN_TGSc_List_Info();

                        AppLogger.writePluginLog(AppLogger.cuiTag, AppLogger.pluginUiTag, AppLogger.uiCdeTag, "CALLED KN_GetTGScList");
                        CdeApi.KN_GetTGScList(scanListID, listObj, grpsArray.cast(), noOfGroups, error);
                        int errorCode = CdeApi.get_enum_KN_ERROR(error);

                        AppLogger.writePluginLog(AppLogger.ccdeTag, AppLogger.pluginCdeTag, AppLogger.cdeUiTag, "RETURNED KN_GetTGScList -->" + errorCode);

                        if (KN_ERROR.swigToEnum(errorCode) == KN_ERROR.KN_SUCCESS)
                        {
                            JSONObject scanListData = new JSONObject();
                            // Here the ID, name and active flag come from the record
                            // KN_GetTGScList returned, not from the passed-in ID.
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

    private static String logTag = "com.fenmezo.cde.CdeLifecycleManager";
    private static CdeLifecycleManager instance = null;
    final int MSG_RESERVED_102;
    final int retryCount;
    final int MSG_ADDRESSBOOK_ADD;
    final Lock lock;
}
