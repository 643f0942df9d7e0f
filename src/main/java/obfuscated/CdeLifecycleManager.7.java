package obfuscated;
import com.kn.jni.Callback;
import com.kn.jni.ClientLCMSInfo;
import com.kn.jni.DenyStatusInfo;
import com.kn.jni.KN_CQIResInfo;
import com.kn.jni.KN_CQI_Catagory_e;
import com.kn.jni.KN_OPERATION_TYPE;
import com.kn.jni.KN_SERVER_RESPONSE_CODE;
import com.kn.jni.SWIGTYPE_p_void;
import com.kn.jni.UpgradeStatusInfo;
import com.kn.jni.cqiInfo;
import com.kn.jni.cqiInfo_Array;
import com.kn.jni.kn_json_status_value;
import java.util.concurrent.locks.Lock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the engine state code and forwards native engine callbacks, through the inner handler, to
 * one registered observer. Every observer call below is guarded because engineObserver may be
 * null.
 */
public class CdeLifecycleManager implements CdeEngine {

    //===========================================================================
    // Class Variables
    //===========================================================================
    private static CdeLifecycleManager instance = null;

    private static String logTag = "com.fenmezo.cde.CdeLifecycleManager";

    //===========================================================================
    // Instance Variables
    //===========================================================================
    // engineObserver (Event Listener for received Engine Call backs)
    private CallEventListener engineObserver = null;

    final int MSG_RESERVED_102;

    final int MSG_ADDRESSBOOK_ADD;

    final Lock lock;

    // current engine state code
    private int engineState;

    JSONObject configJson;

    // Internal Call backs handler
    class CdeCallbackHandler extends Callback {
        // In case of errors the engine state is changed and the app is told
        // about the result of the operation.
        @Override
        public void KN_OnServerResponseRecievedCB(KN_OPERATION_TYPE presencemsgtype, KN_SERVER_RESPONSE_CODE respcode, SWIGTYPE_p_void setraw) {
            // Handles the result of every engine operation. It maps each operation type and
            // response code to a new engineState and to an observer callback. Operation types
            // without a case fall to default and are ignored.
            AppLogger.logDebugFormat(logTag, "KN_OnServerResponseRecievedCB: errorcode" + presencemsgtype + " : " + respcode + "mEngineObserver is " + engineObserver
            );
            switch (presencemsgtype) {
                case KN_OPTYPE_LOGIN:
                    AppLogger.logDebugFormat(logTag, "--- KN_OnServerResponseRecievedCB: KN_LOGIN_RESPONSE ---");
                    // State 3, startScan and send3GDown run before the response code is looked at,
                    // so every login response triggers them, failures included. The branches below
                    // overwrite the state, except success and version-not-supported, which leave
                    // it at 3.
                    engineState = 3;
                    ApiManager.getInstance().startScan();
                    ApiManager.getInstance().send3GDown();
                    if (respcode == KN_SERVER_RESPONSE_CODE.KN_SERV_STATUS_SUCCESS) {
                        if (engineObserver != null) {
                            engineObserver.onOperationResult(OperationType.ENUM_OPERATION_LOGIN_SUCCESS, ResultCode.ENUM_SUCCESS);
                        }
                    } else if (respcode == KN_SERVER_RESPONSE_CODE.KN_SERV_ROAMING_DISABLED) {
                        AppLogger.logDebugFormat(logTag, "-------------- KN_SERV_ROAMING_DISABLED ----------");
                        // The logout case checks for 25, so a later logout success keeps this
                        // state and sends no APP_STOP.
                        engineState = 25;
                        if (engineObserver != null) {
                            engineObserver.onOperationResult(OperationType.ENUM_CALLBACK_ROAMING_DISABLED, ResultCode.ENUM_SUCCESS);
                        }
                    } else if (respcode == KN_SERVER_RESPONSE_CODE.KN_SERV_LOGIN_IN_PROGRESS) {
                        AppLogger.logDebugFormat(logTag, "---------------------- KN_SERV_LOGIN_IN_PROGRESS --------------");
                        engineState = 18;
                        if (engineObserver != null) {
                            engineObserver.onOperationResult(OperationType.ENUM_OPERATION_FALLBACK_TO_CONTACTING_SERVER, ResultCode.ENUM_SUCCESS);
                        }
                    } else if (respcode == KN_SERVER_RESPONSE_CODE.KN_SERV_LOGIN_AUTH_FAILED) {
                        AppLogger.logDebugFormat(logTag, "---------------------- KN_SERV_LOGIN_AUTH_FAILED --------------");
                        engineState = 4;
                        if (engineObserver != null) {
                            // An auth failure on login is reported as a call for service
                            // activation with a success result, not as a login failure.
                            engineObserver.onOperationResult(OperationType.ENUM_OPERATION_APP_SERVICE_ACTIVATE, ResultCode.ENUM_SUCCESS);
                        }
                    } else if (respcode == KN_SERVER_RESPONSE_CODE.KN_SERV_CONFIG_URI_UPDATED) {
                        AppLogger.logDebugFormat(logTag, "---------------------- KN_SERV_CONFIG_URI_UPDATED --------------");
                        engineState = 4;
                        if (engineObserver != null) {
                            engineObserver.onOperationResult(OperationType.ENUM_OPERATION_CONFIG_URI_UPDATED, ResultCode.ENUM_SUCCESS);
                        }
                    } else if (respcode == KN_SERVER_RESPONSE_CODE.KN_SERV_SERVER_FORCED_LOGOUT) {
                        AppLogger.logDebugFormat(logTag, "---------------------- KN_SERV_SERVER_FORCED_LOGOUT --------------");
                        engineState = 19;
                        if (engineObserver != null) {
                            engineObserver.onOperationResult(OperationType.ENUM_OPERATION_SERVER_FORCED_LOGOUT, ResultCode.ENUM_SUCCESS);
                        }
                    } else if (respcode == KN_SERVER_RESPONSE_CODE.KN_SERV_PARTIAL_SVC_OCCURED) {
                        AppLogger.logDebugFormat(logTag, "---------------------- KN_SERV_PARTIAL_SVC_OCCURED --------------");
                        engineState = 18;
                        if (engineObserver != null) {
                            engineObserver.onOperationResult(OperationType.ENUM_OPERATION_PARTIAL_SERVICE_OCCURED, ResultCode.ENUM_SUCCESS);
                        }
                    } else if (respcode == KN_SERVER_RESPONSE_CODE.KN_SERV_VERSION_NOT_SUPPORTED) {
                        // No state change here, so engineState stays at the 3 set above.
                        if (engineObserver != null) {
                            engineObserver.onOperationResult(OperationType.ENUM_OPERATION_LOGIN_FAILED, ResultCode.ENUM_VERSION_NOT_SUPPORTED);
                        }
                    } else {
                        // Catch-all for any other login response code. The failure callback is
                        // skipped when the subscription state is cancelled or deleted, so in those
                        // two states the observer hears nothing about this login.
                        engineState = 9;
                        SubscriptionState activationStatus = CdeLifecycleManager.this.getAudioSettings();
                        if (activationStatus != SubscriptionState.ENUM_SUBSCRIPTION_CANCELLED && activationStatus != SubscriptionState.ENUM_SUBSCRIPTION_DELETED) {
                            if (engineObserver != null) {
                                engineObserver.onOperationResult(OperationType.ENUM_OPERATION_LOGIN_FAILED, ResultCode.ENUM_FAILURE);
                            }
                        }
                    }
                    break;

                case KN_OPTYPE_UPDATE_FEATURE_SET:
                    AppLogger.logDebugFormat(logTag, "---------------------- KN_OPTYPE_UPDATE_FEATURE_SET --------------");
                    if (respcode == KN_SERVER_RESPONSE_CODE.KN_SERV_STATUS_SUCCESS) {
                        if (engineObserver != null) {
                            // Only the first matching branch of these three runs, so one response
                            // produces at most one APP_LOGIN callback. Reaching this branch also
                            // clears the pending CFS flag and resets the agent.
                            if (ApiManager.getInstance().getNetworkType() < ApiManager.getInstance().getSignalLevel()) {
                                AppLogger.logDebugFormat(logTag, "------------ In KN_OPTYPE_UPDATE_FEATURE_SET------ ");
                                // Reset the Pending CFS state
                                GlobalSettingsAgent.getInstance().setPendingCfsState(false);
                                ApiManager.getInstance().resetAgent();
                                if (!GlobalSettingsAgent.getInstance().isAvatarDesignChanged()) {
                                    GlobalSettingsAgent.getInstance().setDoImageColorUpgrade(true);
                                }
                                engineObserver.onOperationResult(OperationType.ENUM_OPERATION_APP_LOGIN, ResultCode.ENUM_SUCCESS);

                            } else if (GlobalSettingsAgent.getInstance().getPendingCfsState() == true) {
                                AppLogger.logDebugFormat(logTag, "------------ In KN_OPTYPE_UPDATE_FEATURE_SET------ ");
                                // Reset the Pending CFS state
                                GlobalSettingsAgent.getInstance().setPendingCfsState(false);
                                engineObserver.onOperationResult(OperationType.ENUM_OPERATION_APP_LOGIN, ResultCode.ENUM_SUCCESS);
                                // checking for instaDrx Feature set update request
                            } else if (GlobalSettingsAgent.getInstance().isInstaDrxFsUpdateRequested()) {
                                AppLogger.logDebugFormat(logTag, "------------ In KN_OPTYPE_UPDATE_FEATURE_SET  for InstaDrx featureBit update------ ");
                                // Reset the instaDRx Feature set update request flag
                                GlobalSettingsAgent.getInstance().setInstaDrxFsUpdateRequested(false);
                                engineObserver.onOperationResult(OperationType.ENUM_OPERATION_APP_LOGIN, ResultCode.ENUM_SUCCESS);
                            }
                            // Clears the InstaDrx request whichever branch ran above. These resets
                            // sit inside the observer check, so with no observer set, neither flag
                            // is cleared on a successful response.
                            if (GlobalSettingsAgent.getInstance().isInstaDrxFsUpdateRequested()) {
                                // Reset the instaDRx Feature set update request flag
                                GlobalSettingsAgent.getInstance().setInstaDrxFsUpdateRequested(false);
                            }
                        }
                    } else if (respcode == KN_SERVER_RESPONSE_CODE.KN_SERV_AUTH_FAILED) {
                        AppLogger.logDebugFormat(logTag, "---------------------- KN_SERV_AUTH_FAILED going for reactivation--------------");
                        engineState = 4;
                        // Both pending flags are cleared before the app is told to reactivate, so
                        // no stale CFS or InstaDrx request survives the failed update.
                        GlobalSettingsAgent.getInstance().setPendingCfsState(false);
                        if (GlobalSettingsAgent.getInstance().isInstaDrxFsUpdateRequested()) {
                            // Reset the instaDRx Feature set update request flag
                            GlobalSettingsAgent.getInstance().setInstaDrxFsUpdateRequested(false);
                        }
                        if (engineObserver != null) {
                            engineObserver.onOperationResult(OperationType.ENUM_OPERATION_APP_SERVICE_ACTIVATE, ResultCode.ENUM_SUCCESS);
                        }
                    } else {
                        AppLogger.logDebugFormat(logTag, "---------------------- ENUM_STATE_LOGIN_FAILED --------------");
                        // Any other response code counts as a login failure, state 9. It is still
                        // reported with a success result code.
                        engineState = 9;
                        if (GlobalSettingsAgent.getInstance().isInstaDrxFsUpdateRequested()) {
                            // Reset the instaDRx Feature set update request flag
                            GlobalSettingsAgent.getInstance().setInstaDrxFsUpdateRequested(false);
                        }
                        if (engineObserver != null) {
                            engineObserver.onOperationResult(OperationType.ENUM_OPERATION_LOGIN_FAILED, ResultCode.ENUM_SUCCESS);
                        }
                    }
                    break;
                case KN_OPTYPE_LOGOUT:
                    if (respcode == KN_SERVER_RESPONSE_CODE.KN_SERV_LOGOUT_SUCCESS) {
                        // State 25 comes only from the roaming-disabled login response. In that
                        // state a logout success keeps the state and sends no APP_STOP.
                        if (engineState == 25) {
                            AppLogger.logDebugFormat(logTag, "----------- Roaming Disabled ---------");
                        } else {
                            engineState = 2;
                            if (engineObserver != null) {
                                engineObserver.onOperationResult(OperationType.ENUM_OPERATION_APP_STOP, ResultCode.ENUM_SUCCESS);
                            }
                        }
                    }
                    break;
                case KN_OPTYPE_ALL_REG_SUCCESS:
                    // Only a success code moves the state to 3. Other codes are ignored with no
                    // callback.
                    if (respcode == KN_SERVER_RESPONSE_CODE.KN_SERV_STATUS_SUCCESS) {
                        engineState = 3;
                        if (engineObserver != null) {
                            engineObserver.onOperationResult(OperationType.ENUM_OPERATION_ALL_REG_SUCCESS, ResultCode.ENUM_SUCCESS);
                        }
                    }
                    break;
                case KN_OPTYPE_ADD_CONTACT:
                    AppLogger.logDebugFormat(logTag, "KN_OnServerResponseRecievedCB: KN_ADD_CONTACT_RESPONSE");
                    // The contact, group and name cases below report only failures. A success code
                    // produces no callback from this handler.
                    if (respcode != KN_SERVER_RESPONSE_CODE.KN_SERV_STATUS_SUCCESS) {
                        if (BuildFlags.cblLite) {
                            if (!BuildFlags.cblLite) break;
                            if (!GlobalSettingsAgent.getInstance().isXcapCgpEnabled()) {}
                        }
                        if (engineObserver != null)
                            engineObserver.onOperationResult(OperationType.ENUM_OPERATION_ADD_CONTACTS, ResultCode.ENUM_FAILURE);
                    }
                    break;
                case KN_OPTYPE_DELETE_CONTACT:
                    AppLogger.logDebugFormat(logTag, "KN_OnServerResponseRecievedCB: KN_DELETE_CONTACT_RESPONSE");
                    if (respcode != KN_SERVER_RESPONSE_CODE.KN_SERV_STATUS_SUCCESS) {
                        if (engineObserver != null)
                            engineObserver.onOperationResult(OperationType.ENUM_OPERATION_DELETE_CONTACTS, ResultCode.ENUM_FAILURE);
                    }
                    break;
                case KN_OPTYPE_RENAME_CONTACT:
                    if (respcode != KN_SERVER_RESPONSE_CODE.KN_SERV_STATUS_SUCCESS) {
                        if (engineObserver != null)
                            engineObserver.onOperationResult(OperationType.ENUM_OPERATION_EDIT_CONTACT, ResultCode.ENUM_FAILURE);
                    }
                    break;
                case KN_OPTYPE_UPDATE_SUBSCRIBER_NAME:
                    if (respcode != KN_SERVER_RESPONSE_CODE.KN_SERV_STATUS_SUCCESS) {
                        if (engineObserver != null)
                            engineObserver.onOperationResult(OperationType.ENUM_OPERATION_SELF_NAME_UPDATED, ResultCode.ENUM_FAILURE);
                    }
                    break;
                case KN_OPTYPE_CREATE_GROUP:
                    if (respcode != KN_SERVER_RESPONSE_CODE.KN_SERV_STATUS_SUCCESS) {
                        if (engineObserver != null)
                            engineObserver.onOperationResult(OperationType.ENUM_OPERATION_ADD_GROUP, ResultCode.ENUM_FAILURE);
                    }
                    break;
                case KN_OPTYPE_CAMPED_GROUP_UPDATE:
                    // Both outcomes are reported only while imsRestrictionFlag is set. Otherwise
                    // the response is only logged and dropped.
                    if (GlobalSettingsAgent.imsRestrictionFlag) {
                        if (respcode != KN_SERVER_RESPONSE_CODE.KN_SERV_STATUS_SUCCESS) {
                            if (engineObserver != null)
                                engineObserver.onOperationResult(OperationType.ENUM_OPERATION_CAMPED_GROUP_UPDATE, ResultCode.ENUM_FAILURE);
                        } else {
                            if (engineObserver != null)
                                engineObserver.onOperationResult(OperationType.ENUM_OPERATION_CAMPED_GROUP_UPDATE, ResultCode.ENUM_SUCCESS);
                        }
                    } else {
                        AppLogger.logDebugFormat(logTag, "----------- KN_OPTYPE_CAMPED_GROUP_UPDATE : Feature disabled ---------");
                    }
                    break;
                case KN_OPTYPE_DELETE_GROUP:
                    if (respcode != KN_SERVER_RESPONSE_CODE.KN_SERV_STATUS_SUCCESS) {
                        if (engineObserver != null)
                            engineObserver.onOperationResult(OperationType.ENUM_OPERATION_DELETE_GROUP, ResultCode.ENUM_FAILURE);
                    }
                    break;
                case KN_OPTYPE_UPDATE_GROUP:
                    if (respcode != KN_SERVER_RESPONSE_CODE.KN_SERV_STATUS_SUCCESS) {
                        if (engineObserver != null)
                            engineObserver.onOperationResult(OperationType.ENUM_OPERATION_UPDATE_GROUP, ResultCode.ENUM_FAILURE);
                    }
                    break;
                case KN_OPTYPE_ACTIVATION:
                    // Response codes not listed here leave the state unchanged and send nothing.
                    // Version-not-supported also leaves the state unchanged and only notifies.
                    if (respcode == KN_SERVER_RESPONSE_CODE.KN_SERV_ACT_HTTP_FAILED) {
                        engineState = 8;
                        if (engineObserver != null) {
                            engineObserver.onOperationResult(OperationType.ENUM_OPERATION_APP_SERVICE_ACTIVATE, ResultCode.ENUM_FAILURE);
                        }
                    } else if (respcode == KN_SERVER_RESPONSE_CODE.KN_SERV_ACT_SMS_FAILED) {
                        engineState = 8;
                        if (engineObserver != null) {
                            engineObserver.onOperationResult(OperationType.ENUM_OPERATION_APP_SERVICE_ACTIVATE, ResultCode.ENUM_ACTIVATION_SMS_DELIVERY_FAILED);
                        }
                    } else if (respcode == KN_SERVER_RESPONSE_CODE.KN_SERV_DEVICE_NOT_SUPPORTED) {
                        engineState = 8;
                        if (engineObserver != null) {
                            engineObserver.onOperationResult(OperationType.ENUM_OPERATION_APP_SERVICE_ACTIVATE, ResultCode.ENUM_DEVICE_NOT_SUPPORTED);
                        }
                    } else if (respcode == KN_SERVER_RESPONSE_CODE.KN_SERV_VERSION_NOT_SUPPORTED) {
                        if (engineObserver != null) {
                            engineObserver.onOperationResult(OperationType.ENUM_OPERATION_APP_SERVICE_ACTIVATE, ResultCode.ENUM_VERSION_NOT_SUPPORTED);
                        }
                    }
                    break;
                case KN_OPTYPE_UPDATE_SELF_PRESENCE:
                    if (respcode == KN_SERVER_RESPONSE_CODE.KN_SERV_PUBLISH_FAILED) {
                        AppLogger.logDebugFormat(logTag, "---------------------- KN_SERV_PUBLISH_FAILED --------------");
                        if (engineObserver != null) {
                            engineObserver.onOperationResult(OperationType.ENUM_OPERATION_PUBLISH_FAILURE, ResultCode.ENUM_FAILURE);
                        }
                    }
                    break;
                case KN_OPTYPE_UPDATE_MEMBER_NAME:
                    if (respcode != KN_SERVER_RESPONSE_CODE.KN_SERV_STATUS_SUCCESS) {
                        if (engineObserver != null) {
                            engineObserver.onOperationResult(OperationType.ENUM_OPERATION_GROUP_MEMBER_NAME_UPDATE, ResultCode.ENUM_FAILURE);
                        }
                    }
                    break;
                case KN_OPTYPE_TRANSPORT:

                    AppLogger.logDebugFormat(
                            logTag,
                            "Operation type = KN_OPTYPE_TRANSPORT, ResponseCode = "
                                    + respcode);

                    // Runs for every transport response, even when no observer is registered.
                    ApiAgent.getInstance().logMemoryUsage();

                    if (engineObserver != null) {

                        switch (respcode) {
                            // In-progress is delivered on a new thread and the rest on the
                            // callback thread. Nothing orders the two, so the observer may receive
                            // SUCCESS or FAILED before the INPROGRESS of the same transfer.
                            case KN_SERV_TRANSPORT_INPROGRESS:
                                // notify from a separate thread so the CDE thread is released
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        AppLogger.logDebugFormat(logTag, "------Thread Spwan---Rls the CDE thread??");

                                        // The thread name makes this short-lived notifier easy to
                                        // spot in thread dumps.
                                        Thread.currentThread().setName("KN_SERV_TRANSPORT_INPROGRESSThread");

                                        engineObserver.onOperationResult(
                                                OperationType.ENUM_OPERATION_TRANSPORT_INPROGRESS, ResultCode.ENUM_SUCCESS);

                                    }
                                }).start();


                                break;
                            case KN_SERV_TRANSPORT_SUCCESS:
                                engineObserver.onOperationResult(
                                        OperationType.ENUM_OPERATION_TRANSPORT_SUCCESS, ResultCode.ENUM_SUCCESS);
                                break;
                            case KN_SERV_TRANSPORT_FAILED:
                                engineObserver.onOperationResult(
                                        OperationType.ENUM_OPERATION_TRANSPORT_FAILURE, ResultCode.ENUM_SUCCESS);
                                break;

                            default:
                                break;
                        }
                    }

                    break;

                // All TGSC list operations share one path. On failure the observer gets a short
                // text naming the kind of operation, and on success it gets nothing.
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
                        // UPDATE_TGSC_LIST and UPDATE_GRP_TGSC_LIST both map to "UPDATE".
                        // UPDATE_TGSC_LIST_NAME matches no branch, so its failure is reported as
                        // an empty string.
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
                case KN_OPTYPE_CLIENT_UPGRADE_QUERY:
                    AppLogger.logDebugFormat(
                            logTag,
                            "Operation type " + presencemsgtype,
                            " ResponseCode = " + respcode);
                    // With false, the SWIG wrapper does not own the native struct, so Java never
                    // frees it. The native side keeps ownership of the memory behind setraw.
                    long cPtr = SWIGTYPE_p_void.getCPtr(setraw);
                    ClientLCMSInfo upgradStatus = new ClientLCMSInfo(cPtr, false);
                    UpgradeStatusInfo upgrdeInfo = null;
                    DenyStatusInfo denyInfo = null;
                    int ObjectCode;
                    JSONObject upgradeData = new JSONObject();
                    AppLogger.logDebugFormat(logTag, "Upgrade Status" + upgradStatus.getStatus());
                    // Only these three statuses produce a notification. Any other status ends the
                    // case with no callback.
                    if (upgradStatus.getStatus() == kn_json_status_value.kn_json_status_notify_upgrd || upgradStatus.getStatus() == kn_json_status_value.kn_json_status_notify_deny || upgradStatus.getStatus() == kn_json_status_value.kn_json_status_ok) {
                        // The upgrade info and the deny info are both read for each of the three
                        // statuses. The code passed to the observer always comes from the deny
                        // info, even for an upgrade notification.
                        upgrdeInfo = upgradStatus.getUpgrade_info();
                        denyInfo = upgradStatus.getDeny_info();
                        try {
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
                    if (respcode == KN_SERVER_RESPONSE_CODE.KN_SERV_CQI_RESULT) {
                        try {
                            KN_CQIResInfo cqiResInfo = null;
                            // The same non-owning wrap as in the upgrade query. The native result
                            // struct is never freed from Java.
                            long cPtrHere = SWIGTYPE_p_void.getCPtr(setraw);
                            cqiResInfo = new KN_CQIResInfo(cPtrHere, false);
                            cqiInfo_Array cqiInfo_Array1 = cqiInfo_Array.frompointer(cqiResInfo.getCqiResultParam());
                            // cqiInfo_Array.getitem does no bounds check. The loop relies on
                            // getRemoteCount not exceeding the number of entries the native array
                            // holds.
                            int count = cqiResInfo.getRemoteCount();
                            AppLogger.logDebugFormat(logTag, "-------cqiResInfo count" + count);
                            String mdn = "";
                            KN_CQI_Catagory_e catagory_e;
                            JSONArray MDNList = new JSONArray();
                            // A count of zero or less still calls onListDone, with an empty array.
                            for (int count_item = 0; count_item < count; count_item++) {
                                cqiInfo item = cqiInfo_Array1.getitem(count_item);
                                mdn = item.getRequestedMDN();
                                catagory_e = item.getCqiCatagory();
                                AppLogger.logDebugFormat(logTag, "-------MDN:" + mdn + "catagory_e:" + catagory_e);
                                JSONObject MDNObj = new JSONObject();
                                MDNObj.put("mdn", mdn);
                                // The category is sent as its enum ordinal in string form. For
                                // example, the third constant is sent as "2", so reordering
                                // KN_CQI_Catagory_e changes what the observer receives.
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
                        // Any code other than success is reported as false. With no observer
                        // registered, the response is dropped.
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
    }
}
