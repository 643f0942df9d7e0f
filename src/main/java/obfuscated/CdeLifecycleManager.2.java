package obfuscated;

import com.kn.jni.CdeApi;
import com.kn.jni.KN_APP_EVENT;
import com.kn.jni.KN_CLIENT_TYPE;
import com.kn.jni.KN_ERROR;
import com.kn.jni.KN_FAVORITE_TYPE;
import com.kn.jni.KN_GRP_TYPE;
import com.kn.jni.KN_PRESENCE_STATUS;
import com.kn.jni.KN_SUBSCRIPTION_TYPE;
import com.kn.jni.KN_UI_COMPONENT;
import com.kn.jni.KN_UI_EVENT;
import com.kn.jni.SWIGTYPE_p_KN_CLIENT_TYPE;
import com.kn.jni.SWIGTYPE_p_KN_PRESENCE_STATUS;
import com.kn.jni.SWIGTYPE_p_KN_SUBSCRIPTION_TYPE;
import com.kn.jni.SWIGTYPE_p__KN_ERROR;
import com.kn.jni.SWIGTYPE_p_void;
import com.kn.jni.intp;
import java.util.ArrayList;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapts CdeEngine calls to the CdeApi native layer. Each call passes a fresh KN_ERROR
 * out-parameter, compares it with KN_SUCCESS and maps native enums to app enums. Exceptions are
 * logged and never rethrown, so every getter returns its default value when a call fails.
 */
public class CdeLifecycleManager implements CdeEngine {
    private static CdeLifecycleManager instance = null;
    private EngineObserver engineObserver = null;
    private static String logTag = "com.fenmezo.cde.CdeLifecycleManager";
    final int reservedMessageId;
    final int retryCount;
    /**
     * lock and condition guard configJson and awaitingSignal, which are shared between
     * getSessionToken and applyJson on different threads.
     */
    final Lock lock;
    final Condition condition;
    /**
     * True only while getSessionToken is blocked in condition.await(). It tells applyJson to hand
     * the JSON over instead of pushing an update to CDE.
     */
    private boolean awaitingSignal;
    JSONObject configJson;

    /**
     * Defaults to PUBLIC on failure and for any native type other than the two corporate ones.
     */
    @Override
    public SubscriptionKind getStateType() {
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
     * Sets the Couchbase Lite heartbeat from the bearer and sends it to the UI. On Wi-Fi it uses
     * the CDE HA timer if that is below the stored SGW heartbeat, otherwise 75% of the stored one.
     * On 3G it always uses 75%. With SGW 60 and CDE 40 the result is 40. With CDE 60 it is 45.
     * With SGW 50 it is 37, because the cast truncates 37.5.
     */
    @Override
    public void stop() {
        try {
            int heartbeatTimer  = 0;
            CouchbaseLiteManager couchBaseLiteManager = (CouchbaseLiteManager)ServiceLocator.getInstance().getService(ServiceId.ENUM_CBLITE_INTERFACE);
            BearerType bearerType = getMediaState();
            int cblHATimerFromCDE = AppSettings.getInstance().getCblhaTimer();
            int storedSWGHBTTimer = AppSettings.getInstance().getSgwhbTimer();
            if (bearerType == BearerType.ENUM_NETWORK_BEARER_WIFI) {
                if (cblHATimerFromCDE < storedSWGHBTTimer) {
                    heartbeatTimer = cblHATimerFromCDE;
                    couchBaseLiteManager.setHeartbeatTimer(heartbeatTimer);
                } else {
                    heartbeatTimer = (int) (storedSWGHBTTimer * 0.75);
                    couchBaseLiteManager.setHeartbeatTimer(heartbeatTimer);
                }
            } else if (bearerType == BearerType.ENUM_NETWORK_BEARER_3G) {
                heartbeatTimer = (int) (storedSWGHBTTimer * 0.75);
                couchBaseLiteManager.setHeartbeatTimer(heartbeatTimer);
            }
            // Any other bearer leaves heartbeatTimer at 0 and never calls setHeartbeatTimer, yet 0
            // is still sent to the UI as [{"value":0}].
            JSONArray jsonArray = new JSONArray();
            JSONObject obj = new JSONObject();
            obj.put("value", heartbeatTimer);
            jsonArray.put(obj);
            AppLogger.logDebugFormat(logTag,"heartbeatTimer: " + heartbeatTimer);
            AppLogger.logPluginCall(AppLogger.cpltTag,AppLogger.pluginPltTag,AppLogger.pltUiTag,"CALLED onSGWHATimerChanged");
            String uiCB = "javascript: CblPlatformCB.sgwHATimerChangedCB(" + jsonArray + ")";
            JsBridge.getInstance().callJsFunction(uiCB);
        } catch (JSONException e) {
            AppLogger.logDebugFormat(logTag, e.getMessage());
        }
    }

    /**
     * Receives map stats JSON. If a reader is waiting, this wakes it. Otherwise a non-null JSON is
     * stored and CDE is told via KN_UpdateMapStats that fresh stats exist. Either way configJson
     * is kept until getSessionToken consumes it.
     */
    @Override
    public void applyJson(JSONObject jsonObject) {
        AppLogger.logDebugFormat(logTag,"setMapstatsData Entering");
        lock.lock();
        try {
            this.configJson = jsonObject;
            // The flag is cleared here, before signal(), so a second applyJson before the reader
            // wakes updates CDE instead of signalling again.
            if (awaitingSignal) {
                awaitingSignal = false;
                condition.signal();
            } else {
                if (configJson != null) {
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
     * Builds "place:android:js:geo:reverse;count;mdn1:mdn2:" from configJson, then clears it so
     * the next call needs new data. For example, counters 3,1,0,2,5 and MDN_LIST ["a","b","a"]
     * give "3:1:0:2:5;2;a:b:". Duplicates are skipped and the trailing ':' is kept. If a key is
     * missing or not an int, the exception is logged and the partly built string is returned.
     */
    @Override
    public String getSessionToken() {
        String peerId;
        AppLogger.logDebugFormat(logTag,"KN_getMapStatsCB Entering");
        StringBuffer mapStatsString = new StringBuffer();
        this.lock.lock();
        try {
            // No data yet, so the observer is asked for it and this thread blocks. await()
            // releases the lock, which lets applyJson take it, set configJson and signal.
            if (this.configJson == null) {
                // Request the map stats and wait until applyJson hands them over
                this.engineObserver.onDone();
                this.awaitingSignal = true;
                condition.await();
                AppLogger.logDebugFormat(logTag,"KN_getMapStatsCB got signal from Condition");
                // configJson was set by applyJson while this thread waited.
                mapStatsString.append(this.configJson.getInt("Place-Counter")).append(":");
                mapStatsString.append(this.configJson.getInt("Android-API-Counter")).append(":");
                mapStatsString.append(this.configJson.getInt("Javascript-API-Counter")).append(":");
                mapStatsString.append(this.configJson.getInt("GEO_DIRECTION_COUNTER")).append(":");
                mapStatsString.append(this.configJson.getInt("Reverse-Geocode-Counter")).append(";");
                JSONArray mdnArray = this.configJson.getJSONArray("MDN_LIST");
                StringBuffer mdnBuffer = new StringBuffer();
                ArrayList<String> mdnArrayList = new ArrayList();
                for (int i = 0; i < mdnArray.length(); i++) {
                    peerId = mdnArray.getString(i);
                    // The contains() check keeps the first occurrence of each MDN. The count
                    // written after ';' counts distinct MDNs, not the array length.
                    if (!mdnArrayList.contains(peerId)) {
                        mdnArrayList.add(peerId);
                        mdnBuffer.append(peerId).append(":");
                    }
                }
                mapStatsString.append(mdnArrayList.size()).append(";").append(mdnBuffer);
                awaitingSignal = false;
                // Cleared so the next call blocks again and fetches fresh stats rather than
                // resending these.
                this.configJson = null;
            } else {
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
            return mapStatsString.toString();
        } catch (Exception e) {
            AppLogger.logException(logTag, e);
            AppLogger.logDebugFormat(logTag,"Exception in KN_getMapStatsCB" + e.getMessage());
        }finally {
            lock.unlock();
        }
        return mapStatsString.toString();
    }

    /**
     * The error code is only logged. The status is mapped even when the call failed, and anything
     * other than available or DND reports offline.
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
     * Only the callable-screen traversal is reported as that screen. Every other ScreenId is
     * reported as the app gaining focus.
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
     * Returns the summed group limit for the subscription kind. CORPORATE_PUBLIC adds the
     * self-created and corporate limits. Any other kind, or a failed call, returns 0.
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
                // maxGroupsLimit is reused by each call, so its value must be read right after
                // each call, before the next call writes to it.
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
            // error is read once, after all calls, not after each one.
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
     * Returns {public, corporate} contact counts, or null on failure or exception.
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
     * The native name is copied into a 60-byte buffer and decoded with the platform default
     * charset. If the length it reports is over 60, new String throws, and the caught exception
     * leaves the result as "".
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
     * Returns the input unchanged when it is null or formatting fails.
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
                    // Only out_len bytes are decoded. The rest of the 100-byte buffer is ignored.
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
     * Events not listed send nothing to CDE, but the untouched error is still read and logged. A
     * null event throws in the switch and is caught.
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
                // Any client type not listed here maps to ENUM_INVALID_CLIENT_TYPE.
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
            // The void wrapper is built with ownership false, so only CdeApi.free releases the
            // native KN_CLIENT_TYPE and the Java wrapper never frees it a second time. The free
            // runs whether or not the lookup succeeded, but an exception thrown earlier skips it.
            SWIGTYPE_p_void void_client = new SWIGTYPE_p_void(SWIGTYPE_p_KN_CLIENT_TYPE.getCPtr(clientTypePtr), false);
            CdeApi.free(void_client);
        } catch (Exception e) {
            AppLogger.logException(logTag, e);
        }
        return clientType;
    }

    /**
     * Asks CDE to reconnect. The result is only logged.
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
     * Maps the activation key result to ENUM_SUCCESS only on KN_SUCCESS.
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
     * Returns 0 on failure. A null type throws in the switch and is caught, which also returns 0.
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

}
