package obfuscated;
import com.kn.jni.KN_CAMPING_STATE;
import com.kn.jni.KN_CLIENT_MODE_UPDATE;
import com.kn.jni.KN_CQI_CONFIG_DISPLAY_INFO;
import com.kn.jni.KN_CampGroupInfo;
import com.kn.jni.KN_SUBSCRIPTION_STATUS;
import com.kn.jni.KN_SUBSCRIPTION_TYPE;
import com.kn.jni.KN_SUB_CONFIG_INFO_TYPE;
import com.kn.jni.KN_SubscriberConfigInfo;
import com.kn.jni.KN_SubscriberInfo_Array;
import com.kn.jni.KN_TGSC_Config_Info;
import com.kn.jni.SWIGTYPE_p_p_KN_SubscriberConfigInfo;
import com.kn.jni.SWIGTYPE_p_void;
import com.kn.jni.intp;
import com.fenmezo.jni.JNIBridge;
import java.util.concurrent.locks.Lock;
import org.json.JSONObject;

/**
 * Tracks the engine state and forwards native subscriber events to the registered
 * CallEventListener. Most notifications are skipped while no listener is set.
 */
public class CdeLifecycleManager implements CallSession
{
    /**
     * Every log line from this class and its callback handler uses this tag.
     */
    private static String logTag = "com.fenmezo.cde.CdeLifecycleManager";
    private int engineState;
    private CallEventListener engineObserver = null;
    final  int MSG_RESERVED_102;
    final  int MSG_ADDRESSBOOK_ADD;
    private static CdeLifecycleManager instance = null;
    final Lock lock;
    JSONObject configJson;

    /**
     * Receives native engine callbacks and turns them into engineState updates, settings changes
     * and observer notifications.
     */
    class CdeCallbackHandler extends com.kn.jni.Callback
    {
        /**
         * Handles a batch of subscriber config changes from the native engine. A null list is
         * ignored, and a null entry is skipped. Each entry is dispatched on its config info type.
         */
        @Override
        public void KN_OnSubscriberConfigInfoChangeCB(SWIGTYPE_p_p_KN_SubscriberConfigInfo subConfigInfoList, long listCount)
        {
            // The count is logged before the null check, so an empty or null batch still leaves a
            // log line.
            AppLogger.logDebugFormat(logTag, "----KN_OnSubscriberConfigInfoChangeCB " + listCount, new Object []{});
            if(subConfigInfoList != null)
            {
                try
                {
                    // The native list is viewed as an array of listCount entries. getitem does no
                    // bounds check, so listCount must match the real length of the native array.
                    KN_SubscriberInfo_Array subscriberInfo = KN_SubscriberInfo_Array.frompointer(subConfigInfoList);
                    if(subscriberInfo != null)
                    {
                        // The cast keeps only the low 32 bits of listCount. A count of 2^32
                        // becomes 0, and one of 2^31 becomes negative, so in both cases the loop
                        // body never runs.
                        for(int i = 0 ; i < (int) listCount ; i++)
                        {
                            KN_SubscriberConfigInfo subscriberConfigInfo = subscriberInfo.getitem(i);
                            if(subscriberConfigInfo != null)
                            {
                                KN_SUB_CONFIG_INFO_TYPE configInfoType = subscriberConfigInfo.getConfigInfoType();
                                AppLogger.logDebugFormat(logTag, "----KN_OnSubscriberConfigInfoChangeCB  configInfoType " + configInfoType, new Object []{});
                                switch(configInfoType)
                                {
                                    case KN_CONFIG_LOC_PUBLISH_TIMER:
                                    {
                                        SWIGTYPE_p_void nState = subscriberConfigInfo.getData();
                                        long cPtr = SWIGTYPE_p_void.getCPtr(nState);
                                        // value is final so the anonymous thread below can capture
                                        // it. It is copied out of native memory before the pointer
                                        // wrapper is released.
                                        final int value;
                                        {
                                            // The wrapper is built with ownership false, so
                                            // delete() drops only the Java-side handle. The native
                                            // int stays owned by the engine and is not freed here.
                                            intp iPtr = new intp(cPtr,false);
                                            value = iPtr.value();
                                            iPtr.delete();
                                        }
                                        AppLogger.logDebugFormat(logTag, "----KN_CONFIG_LOC_PUBLISH_TIMER " + value, new Object []{});
                                        {
                                            // The flag is set on the callback thread before
                                            // start(), so the worker thread sees it. Inside the
                                            // worker, send3GDown() always runs before the new
                                            // interval is applied.
                                            PocMisc.getInstance().setLocationPublishedEnabled(true);
                                            new Thread()
                                            {
                                                @Override
                                                public void run()
                                                {
                                                    Thread.currentThread().setName("KN_CONFIG_LOC_PUBLISH_TIMER Thread");

                                                    {
                                                        ApiManager.getInstance().send3GDown();
                                                    }

                                                    ApiManager.getInstance().setIntervalSecs(value);
                                                }
                                            }.start();
                                        }
                                        break;
                                    }

                                    case KN_CONFIG_INFO_TYPE_SUB_STATUS:
                                    {
                                        SWIGTYPE_p_void sState = subscriberConfigInfo.getData();
                                        long cPtr = SWIGTYPE_p_void.getCPtr(sState);
                                        // This wrapper also has ownership false, so the native int
                                        // belongs to the engine.
                                        intp vPtr = new intp(cPtr,false);
                                        int value = vPtr.value();
                                        AppLogger.logDebugFormat(logTag, "----KN_CONFIG_INFO_TYPE_SUB_STATUS " + value, new Object []{});
                                        // swigToEnum throws IllegalArgumentException for a value
                                        // with no matching constant. That exception reaches the
                                        // outer catch and abandons the remaining entries.
                                        KN_SUBSCRIPTION_STATUS aStatus = KN_SUBSCRIPTION_STATUS.swigToEnum(value);
                                        AppLogger.logDebugFormat(logTag, "----KN_OnSubscriberConfigInfoChangeCB " + aStatus, new Object []{});
                                        // Statuses without a case here are ignored, and
                                        // engineState keeps its previous value.
                                        switch(aStatus)
                                        {
                                            case KN_SUBSCRIPTION_NOT_CONFIGURED:
                                            {
                                                // KN_SUBSCRIPTION_NOT_CONFIGURED and
                                                // KN_INVALID_SUBSCRIPTION_STATE both set engineState
                                                // 8. They differ only in the result code passed to
                                                // the observer.
                                                engineState = 8;
                                                if(engineObserver != null)
                                                {
                                                    engineObserver.onOperationResult(OperationType.ENUM_OPERATION_APP_SERVICE_ACTIVATE, ResultCode.ENUM_INVALID_PTT_SUBSCRIBER);
                                                }
                                                break;
                                            }
                                            case KN_SUBSCRIPTION_ENABLED:
                                            {
                                                AppLogger.logDebugFormat(logTag, "KN_OnServerResponseRecievedCB: KN_ACTIVATION_RESPONSE", new Object []{});
                                                if(DeviceSpecificConfiguration.isCcIpv6Enabled())
                                                {
                                                    // The carrier type is captured before start2() runs,
                                                    // so a change made by start2() shows up in the
                                                    // comparison below. The follow-up event is sent only
                                                    // when the type actually changed.
                                                    final CarrierState previousCarrierType = GlobalSettingsAgent.getInstance().getCarrierType();
                                                    CdeLifecycleManager.this.start2();
                                                    AppLogger.logDebugFormat(logTag, "KN_SUBSCRIPTION_ENABLED - Previous CarrierType =" + previousCarrierType + " Current CarrierType =" + GlobalSettingsAgent.getInstance().getCarrierType(), new Object []{});
                                                    if(previousCarrierType != GlobalSettingsAgent.getInstance().getCarrierType())
                                                    {
                                                        // The event is sent from a new thread so this native
                                                        // callback does not wait on it. Event 34 is sent
                                                        // when Wi-Fi use is enabled and Wi-Fi is up, and
                                                        // event 29 otherwise.
                                                        new Thread(new Runnable()
                                                        {

                                                            @Override
                                                            public void run()
                                                            {
                                                                Thread.currentThread().setName("KN_SUBSCRIPTION_ENABLEDThread");
                                                                if(GlobalSettingsAgent.getInstance().isUseWifiEnabled() && ApiManager.getInstance().isWifiUp())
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

                                                // The flag, engineState 18 and the self subscription
                                                // type are all set before the observer is told, so
                                                // the observer sees the updated state.
                                                GlobalSettingsAgent.featureFlagD = true;
                                                engineState = 18;
                                                GlobalSettingsAgent.getInstance().setSelfSubscriptionType(getStateType());
                                                if(engineObserver != null)
                                                {
                                                    engineObserver.onOperationResult(OperationType.ENUM_CALLBACK_SUBSCRIBER_ACTIVATED, ResultCode.ENUM_SUCCESS);
                                                }
                                                break;
                                            }
                                            case KN_INVALID_SUBSCRIPTION_STATE:
                                            {
                                                engineState = 8;
                                                if(engineObserver != null)
                                                {
                                                    engineObserver.onOperationResult(OperationType.ENUM_OPERATION_APP_SERVICE_ACTIVATE, ResultCode.ENUM_FAILURE);
                                                }
                                                break;
                                            }

                                            case KN_SUBSCRIPTION_CANCELLED:
                                            {
                                                engineState = 23;
                                                if(engineObserver != null)
                                                {
                                                    engineObserver.onOperationResult(OperationType.ENUM_OPERATION_APP_SERVICE_DEACTIVATED, ResultCode.ENUM_SUCCESS);
                                                }
                                                break;
                                            }

                                            case KN_SUBSCRIPTION_DELETED:
                                            {
                                                engineState = 24;
                                                if(engineObserver != null)
                                                {
                                                    engineObserver.onOperationResult(OperationType.ENUM_OPERATION_APP_SERVICE_DEPROVISIONED, ResultCode.ENUM_SUCCESS);
                                                }
                                                break;
                                            }

                                            // MSISDN, credential and name changes only forward a
                                            // result to the observer. engineState is not touched.
                                            case KN_SUBSCRIPTION_MSISDN_CHANGED:
                                            {
                                                if(engineObserver != null)
                                                {
                                                    engineObserver.onOperationResult(OperationType.ENUM_OPERATION_SUBSCRIPTION_MSISDN_CHANGED, ResultCode.ENUM_SUCCESS);
                                                }
                                                break;
                                            }

                                            case KN_SUBSCRIPTION_CRED_CHANGED:
                                            {
                                                if(engineObserver != null)
                                                {
                                                    engineObserver.onOperationResult(OperationType.ENUM_OPERATION_SUBSCRIPTION_CRED_CHANGED, ResultCode.ENUM_SUCCESS);
                                                }
                                                break;
                                            }

                                            case KN_SUBSCRIPTION_CLIENT_TYPE_CHANGED:
                                            {
                                                if(DeviceSpecificConfiguration.isCcIpv6Enabled())
                                                {
                                                    // This matches the handling in the
                                                    // KN_SUBSCRIPTION_ENABLED branch, except that
                                                    // engineState and the feature flag are left
                                                    // unchanged.
                                                    final CarrierState previousCarrierType = GlobalSettingsAgent.getInstance().getCarrierType();
                                                    CdeLifecycleManager.this.start2();
                                                    AppLogger.logDebugFormat(logTag, "KN_SUBSCRIPTION_CLIENT_TYPE_CHANGED - Previous CarrierType =" + previousCarrierType + " Current CarrierType =" + GlobalSettingsAgent.getInstance().getCarrierType(), new Object []{});
                                                    if(previousCarrierType != GlobalSettingsAgent.getInstance().getCarrierType())
                                                    {
                                                        new Thread(new Runnable()
                                                        {

                                                            @Override
                                                            public void run()
                                                            {
                                                                Thread.currentThread().setName("KN_SUBSCRIPTION_CLIENT_TYPE_CHANGEDThread");
                                                                if(GlobalSettingsAgent.getInstance().isUseWifiEnabled() && ApiManager.getInstance().isWifiUp())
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
                                                    engineObserver.onOperationResult(OperationType.ENUM_OPERATION_SUBSCRIPTION_CLIENT_TYPE_CHANGED, ResultCode.ENUM_SUCCESS);
                                                }
                                                break;
                                            }
                                        }
                                        break;
                                    }

                                    case KN_CONFIG_INFO_TYPE_SUB_TYPE:
                                    {
                                        SWIGTYPE_p_void sState = subscriberConfigInfo.getData();
                                        long cPtr = SWIGTYPE_p_void.getCPtr(sState);
                                        intp vPtr = new intp(cPtr,false);
                                        int value = vPtr.value();
                                        AppLogger.logDebugFormat(logTag, "----KN_CONFIG_INFO_TYPE_SUB_TYPE " + value , new Object []{});
                                        KN_SUBSCRIPTION_TYPE aSubsciptionType = KN_SUBSCRIPTION_TYPE.swigToEnum(value);
                                        // The old type is read before any setter below overwrites
                                        // it, so the transition can be worked out. If the old type
                                        // equals the new one, or is none of the listed kinds, the
                                        // type is stored but no transition is reported.
                                        final SubscriptionKind oldSubscriptionType = GlobalSettingsAgent.getInstance().getSubscriptionType();
                                        AppLogger.logDebugFormat(logTag, "----KN_SUBSCRIPTION_TYPE  " + aSubsciptionType + ", oldSubscriptionType = " + oldSubscriptionType, new Object []{});
                                        // The whole switch, including the setSelfSubscriptionType
                                        // calls, runs only when an observer is registered. With no
                                        // observer, a subscription type change is neither stored
                                        // nor reported.
                                        if(engineObserver != null)
                                        {
                                            switch(aSubsciptionType)
                                            {
                                                case KN_SUB_TYPE_CORPORATE:
                                                {
                                                    GlobalSettingsAgent.getInstance().setSelfSubscriptionType(SubscriptionKind.ENUM_SUBCRIPTION_TYPE_CORPORATE);
                                                    if (oldSubscriptionType == SubscriptionKind.ENUM_SUBCRIPTION_TYPE_PUBLIC)   /*publicToCorporate*/
                                                    {
                                                        engineObserver.onOperationResult(OperationType.ENUM_OPERATION_TYPE_P_TO_C_SUBSCRIPTION_TRANSITION, ResultCode.ENUM_SUCCESS);
                                                    }
                                                    else if (oldSubscriptionType == SubscriptionKind.ENUM_SUBCRIPTION_TYPE_CORPORATE_PUBLIC)   /*corporatePublicToCorporate */
                                                    {
                                                        engineObserver.onOperationResult(OperationType.ENUM_OPERATION_TYPE_CP_TO_C_SUBSCRIPTION_TRANSITION, ResultCode.ENUM_SUCCESS);
                                                    }
                                                    break;
                                                }

                                                case KN_SUB_TYPE_CORPORATE_PUBLIC:
                                                {
                                                    GlobalSettingsAgent.getInstance().setSelfSubscriptionType(SubscriptionKind.ENUM_SUBCRIPTION_TYPE_CORPORATE_PUBLIC);
                                                    if (oldSubscriptionType == SubscriptionKind.ENUM_SUBCRIPTION_TYPE_PUBLIC)  /*   publicToCorporatePublic   */
                                                    {
                                                        engineObserver.onOperationResult(OperationType.ENUM_OPERATION_TYPE_P_TO_CP_SUBSCRIPTION_TRANSITION, ResultCode.ENUM_SUCCESS);
                                                    }
                                                    else if (oldSubscriptionType == SubscriptionKind.ENUM_SUBCRIPTION_TYPE_CORPORATE)   /*        corporateToCorporatePublic   */
                                                    {
                                                        engineObserver.onOperationResult(OperationType.ENUM_OPERATION_TYPE_C_TO_CP_SUBSCRIPTION_TRANSITION, ResultCode.ENUM_SUCCESS);
                                                    }
                                                    break;
                                                }

                                                case KN_SUB_TYPE_PUBLIC:
                                                {
                                                    GlobalSettingsAgent.getInstance().setSelfSubscriptionType(SubscriptionKind.ENUM_SUBCRIPTION_TYPE_PUBLIC);
                                                    if (oldSubscriptionType == SubscriptionKind.ENUM_SUBCRIPTION_TYPE_CORPORATE_PUBLIC) /* corporatePublicToPublic   */
                                                    {
                                                        engineObserver.onOperationResult(OperationType.ENUM_OPERATION_TYPE_CP_TO_P_SUBSCRIPTION_TRANSITION, ResultCode.ENUM_SUCCESS);
                                                    }
                                                    // This is a separate if rather than else-if, but the
                                                    // two old-type tests are mutually exclusive, so at
                                                    // most one transition is reported.
                                                    if (oldSubscriptionType == SubscriptionKind.ENUM_SUBCRIPTION_TYPE_CORPORATE) /* corporateToPublic */
                                                    {
                                                        engineObserver.onOperationResult(OperationType.ENUM_OPERATION_TYPE_C_TO_P_SUBSCRIPTION_TRANSITION, ResultCode.ENUM_SUCCESS);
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
                                            engineObserver.onOperationResult(OperationType.ENUM_OPERATION_SET_SELF_NAME_BLOCK_STATUS, ResultCode.ENUM_SUCCESS);
                                        }
                                        break;
                                    }
                                    case KN_CONFIG_INFO_TYPE_SUB_NAME:
                                    {
                                        if(engineObserver != null)
                                        {
                                            engineObserver.onOperationResult(OperationType.ENUM_OPERATION_SELF_NAME_UPDATED, ResultCode.ENUM_SUCCESS);
                                        }
                                        break;
                                    }
                                    case KN_CONFIG_INFO_TYPE_TGSC_INFO:
                                    {
                                        AppLogger.logDebugFormat(logTag, "----------- KN_CONFIG_INFO_TYPE_TGSC_INFO----------- ", new Object []{});
                                        SWIGTYPE_p_void configDataInfo = subscriberConfigInfo.getData();
                                        long cPtr = SWIGTYPE_p_void.getCPtr(configDataInfo);
                                        // The wrapper does not own the native struct. Every field
                                        // is copied into the JSON object during the callback,
                                        // before control goes back to the engine.
                                        KN_TGSC_Config_Info configData = new KN_TGSC_Config_Info(cPtr,false);
                                        JSONObject jsonConfigData = new JSONObject();
                                        jsonConfigData.put("opStatus", "SUCCESS");
                                        jsonConfigData.put("opType", "TGSC_INFO");
                                        jsonConfigData.put("maxtgscgroups", configData.getMaxNoGrpsInScanList());
                                        jsonConfigData.put("maxtgscpriority", configData.getMaxPriority());
                                        jsonConfigData.put("tgscmaxscanlistcount", configData.getMaxNoScanLists());
                                        jsonConfigData.put("tgscgroupdefaultpriority", configData.getGroupDefaultPriority());
                                        // The channel count and mode-change capability are added
                                        // only in builds with channel groups enabled. Other builds
                                        // send the JSON without these keys.
                                        if(BuildFlags.channelGroupEnabled){
                                            jsonConfigData.put("channelgrpcount", configData.getMaxNoChannels());
                                            jsonConfigData.put("modechangecapability", configData.getModeChangeCapability());
                                        }
                                        // The native flag is numeric; any nonzero value is
                                        // reported as true.
                                        jsonConfigData.put("tgsceditmode", configData.getIsEditEnable()!=0);
                                        if(engineObserver != null)
                                        {
                                            // TGSC data is delivered through onObject. CQI data
                                            // further down uses onObjectDone.
                                            engineObserver.onObject(jsonConfigData);
                                        }
                                        break;
                                    }
                                    case KN_CONFIG_INFO_TYPE_CAMP_GROUP:
                                    {
                                        // Camp group updates are read only while
                                        // imsRestrictionFlag is set. Otherwise the entry is only
                                        // logged.
                                        if (GlobalSettingsAgent.imsRestrictionFlag)
                                        {
                                            AppLogger.logDebugFormat(logTag, "----------- KN_CONFIG_INFO_TYPE_CAMP_GROUP----------- ", new Object[]{});
                                            SWIGTYPE_p_void configDataInfo = subscriberConfigInfo.getData();
                                            long cPtr = SWIGTYPE_p_void.getCPtr(configDataInfo);
                                            KN_CampGroupInfo camptGroupsInfo = new KN_CampGroupInfo(cPtr, false);
                                            KN_CAMPING_STATE camptingState = camptGroupsInfo.getCampState();
                                            // Only the ON and NOT_ALLOWED camping states notify
                                            // the observer. Any other state is dropped without a
                                            // log line.
                                            if (camptingState == KN_CAMPING_STATE.KN_CAMPING_STATE_ON ||
                                                    camptingState == KN_CAMPING_STATE.KN_CAMPING_STATE_NOT_ALLOWED)
                                            {
                                                if (engineObserver != null)
                                                {
                                                    engineObserver.onOperationResult(OperationType.ENUM_OPERATION_CAMPED_GROUP_UPDATE, ResultCode.ENUM_SUCCESS);
                                                }
                                            }
                                        }
                                        else
                                        {
                                            AppLogger.logDebugFormat(logTag, "KN_CONFIG_INFO_TYPE_CAMP_GROUP : Talk Group Feature is disabled ... ", new Object[]{});
                                        }
                                        break;
                                    }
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
                                            // The alert timer value is passed through unchanged as
                                            // the code argument.
                                            engineObserver.onCode(value);
                                        }
                                        break;
                                    }
                                    case KN_CONFIG_INFO_TYPE_CQI_INFO:
                                        AppLogger.logDebugFormat(logTag, "----------- KN_CONFIG_INFO_TYPE_CQI_INFO----------- ", new Object []{});
                                        // This branch has its own try, so a failure while building
                                        // the CQI JSON is only logged. Later entries in the list
                                        // are still processed, unlike failures in the other
                                        // branches.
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
                                    case KN_CONFIG_INFO_CLIENT_MODE_CHANGE:
                                    {
                                        // The mode is read from native memory only when an
                                        // observer exists. With no observer the entry is skipped
                                        // entirely.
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
                    // The catch sits outside the loop, so an exception from any entry (an unknown
                    // enum value, a JSON error, a null observer result) stops processing of every
                    // entry after it in the same callback. Entries already handled keep their
                    // effects.
                    e.printStackTrace();
                }
            }
        }
    }

};
