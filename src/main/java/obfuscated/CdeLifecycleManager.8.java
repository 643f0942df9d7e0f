package obfuscated;
import android.os.Handler;
import android.os.Message;
import com.kn.jni.Callback;
import com.kn.jni.KN_CALL_HISTORY_DATA;
import com.kn.jni.KN_CDE_CHANGE_TYPE_E;
import com.kn.jni.KN_CH_Operation;
import com.kn.jni.KN_ChangeInfo;
import com.kn.jni.KN_ChangeInfoList;
import com.kn.jni.KN_DB_STATUS;
import com.kn.jni.KN_GRP_ATTR_TYPE;
import com.kn.jni.KN_GroupDataFromServer;
import com.kn.jni.KN_GroupDeltaInfo;
import com.kn.jni.KN_POC_GRP_DATA_T;
import com.kn.jni.KN_PRESENCE_STATUS;
import com.kn.jni.KN_PresentityInfo_Array;
import com.kn.jni.KN_Presentity_Info;
import com.kn.jni.KN_Presentity_List;
import com.kn.jni.KN_TGSC_LIST_Change_Info;
import com.kn.jni.SWIGTYPE_p_void;
import com.kn.jni.intp;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;

import nl.ixvoza.ptt.StartupActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Manages the CDE lifecycle and forwards group, contact, call-history and TGSC list
// changes to the engine observer.
public class CdeLifecycleManager implements CdeEngine {
    private static CdeLifecycleManager instance = null;
    private static String logTag = "com.fenmezo.cde.CdeLifecycleManager";
    private Handler handler;
    private EngineObserver engineObserver = null;
    final int primaryCode;
    final int secondaryCode;
    final int tertiaryCode;
    final Lock lock;
    final Condition condition;
    JSONObject configJson;

    /**
     * Receives native change callbacks and turns each DB change type into an observer call, a JSON
     * object or a handler message.
     */
    class CdeCallbackHandler extends Callback {
        @Override
        public void KN_OnGroupMgmtInfoChangeCB(KN_DB_STATUS dbChangeType,
                                               SWIGTYPE_p_void identifier) {
            Logger.logDebugFormat(logTag,
                    "--- KN_OnGroupMgmtInfoChangeCB: --- " + dbChangeType.toString());
            // Events that arrive while no observer is set are dropped, with nothing queued for
            // later.
            if (null != engineObserver) {
                // This label lets the member loop in KN_DB_GROUP_UPDATED leave the whole switch,
                // not just the loop.
                changeSwitch:
                switch (dbChangeType) {
                    case KN_DB_TGSC_LIST_CREATED:
                    case KN_DB_TGSC_LIST_UPDATED:
                    case KN_DB_TGSC_LIST_GROUP_ADDED:
                    case KN_DB_TGSC_LIST_ACTIVE_STATUS_UPDATED:
                    case KN_DB_TGSC_LIST_GROUP_UPDATED:
                    case KN_DB_TGSC_LIST_GROUP_DELETED: {
                        if (Build.isCblClient) {
                            if (!Build.isCblClient) {
                                Logger.logDebugFormat(logTag, "KN_OnGroupMgmtInfoChangeCB() >> Ignore! Client is CBL lite client.");
                                break;
                            }
                            if (!AppSettings.getInstance().isXcapCgpEnabled()) {
                            }
                        }

                        // The false flag means this Java wrapper does not own the native struct.
                        // The struct stays valid only for the duration of this callback.
                        KN_TGSC_LIST_Change_Info listData = new KN_TGSC_LIST_Change_Info(SWIGTYPE_p_void.getCPtr(identifier), false);
                        int noOfLists = (int) listData.getNoOfLists();
                        String[] scanListIds = listData.getPScanListId();

                        // KN_DB_TGSC_LIST_ACTIVE_STATUS_UPDATED matches none of the branches
                        // below. It reaches buildTGScListsStatus with optype still at its initial
                        // value.
                        String optype = "";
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
                        // The JSON built from the operation type and list IDs is forwarded as is.
                        engineObserver.onObject(opstatusObj);
                        break;
                    }
                    case KN_DB_TGSC_LIST_DELETED: {
                        if (Build.isCblClient) {
                            if (!Build.isCblClient) {
                                Logger.logDebugFormat(logTag, "KN_OnGroupMgmtInfoChangeCB():KN_DB_TGSC_LIST_DELETED>> Ignore! Client is CBL lite client.");
                                break;
                            }
                            if (!AppSettings.getInstance().isXcapCgpEnabled()) {
                            }
                        }

                        KN_TGSC_LIST_Change_Info listData = new KN_TGSC_LIST_Change_Info(SWIGTYPE_p_void.getCPtr(identifier), false);
                        String[] ptrScanListId = listData.getPScanListId();

                        JSONObject objScanIdData = new JSONObject();
                        JSONArray scanListIDs = new JSONArray();
                        try {
                            // Expects the native side to return a non-null ID array. Only
                            // JSONException is caught here. Each ID is wrapped as {"scanListID":
                            // id}, and the event always reports SUCCESS with opType DELETE.
                            for (int i = 0; i < ptrScanListId.length; i++) {
                                JSONObject objScanId = new JSONObject();
                                objScanId.put("scanListID", ptrScanListId[i]);
                                scanListIDs.put(objScanId);
                            }
                            objScanIdData.put("scanListData", scanListIDs);
                            // This payload has the same opStatus/opType keys that the TGSC mode
                            // event uses.
                            objScanIdData.put("opStatus", "SUCCESS");
                            objScanIdData.put("opType", "DELETE");
                            engineObserver.onObject(objScanIdData);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                    case KN_DB_TGSC_LIST_MODE_UPDATED: {
                        if (Build.isCblClient) {
                            if (!Build.isCblClient) {
                                break;
                            }
                            if (!AppSettings.getInstance().isXcapCgpEnabled()) {
                            }
                        }

                        long cListPtr = SWIGTYPE_p_void.getCPtr(identifier);
                        // This reads a native int through a non-owning intp view. The value is
                        // read before delete(), which clears the wrapper's pointer. Any value of 1
                        // or more turns the mode on: 0 gives false, 2 gives true.
                        intp iPtr = new intp(cListPtr, false);

                        int value = iPtr.value();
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
                    case KN_DB_CONTACT_DELETED:
                        if (Build.isCblClient) {
                            if (!Build.isCblClient) {
                                break;
                            }
                            if (!AppSettings.getInstance().isXcapCgpEnabled()) {
                            }
                        }
                        engineObserver.onOperationResult(OperationType.ENUM_OPERATION_DELETE_CONTACTS, ErrorType.ENUM_SUCCESS);
                        break;
                    case KN_DB_CONTACT_RENAMED:
                        if (Build.isCblClient) {
                            if (!Build.isCblClient) {
                                break;
                            }
                            if (!AppSettings.getInstance().isXcapCgpEnabled()) {
                            }
                        }
                        engineObserver.onOperationResult(OperationType.ENUM_OPERATION_EDIT_CONTACT, ErrorType.ENUM_SUCCESS);
                        break;
                    case KN_DB_GROUP_CREATED:
                        if (Build.isCblClient) {
                            if (!Build.isCblClient) {
                                break;
                            }
                            if (!AppSettings.getInstance().isXcapCgpEnabled()) {
                            }
                        }
                        engineObserver.onOperationResult(OperationType.ENUM_OPERATION_ADD_GROUP, ErrorType.ENUM_SUCCESS);
                        break;
                    case KN_DB_MEMBER_NAME_CHANGED:
                        if (Build.isCblClient) {
                            if (!Build.isCblClient) {
                                break;
                            }
                            if (!AppSettings.getInstance().isXcapCgpEnabled()) {
                            }
                        }
                        engineObserver.onOperationResult(OperationType.ENUM_OPERATION_GROUP_MEMBER_NAME_UPDATE, ErrorType.ENUM_SUCCESS);
                        break;
                    case KN_DB_GROUP_MODIFIED:
                        if (Build.isCblClient) {
                            if (!Build.isCblClient) {
                                break;
                            }
                            if (!AppSettings.getInstance().isXcapCgpEnabled()) {
                            }
                        }
                        engineObserver.onOperationResult(OperationType.ENUM_OPERATION_UPDATE_GROUP, ErrorType.ENUM_SUCCESS);
                        break;
                    case KN_DB_CALL_HISTORY_UPDATED: {
                        // Unlike most cases here, call history has no CBL or XCAP check.
                        KN_CALL_HISTORY_DATA call_HISTORY_DATA = new KN_CALL_HISTORY_DATA(SWIGTYPE_p_void.getCPtr(identifier), false);
                        final KN_CH_Operation kn_CH_Operation = call_HISTORY_DATA.getCh_operation();
                        final String threadId = call_HISTORY_DATA.getThreadId();
                        final int recId = call_HISTORY_DATA.getRecordId();
                        Logger.logDebugFormat(logTag, "------------KN_DB_CALL_HISTORY_UPDATED ----" +
                                "kn_CH_Operation" + kn_CH_Operation + "--threadId--" + threadId + "---recId --" + recId);
                        // The history update runs on its own thread so the native callback can
                        // return at once. Only the captured finals are fixed. engineObserver is
                        // read when the thread runs, not when it is started.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Thread.currentThread().setName("KN_DB_CALL_HISTORY_UPDATEDThread");
                                // Adds and both kinds of update are all reported to the observer
                                // as Enum_CH_REC_ADD. Any other operation is ignored.
                                switch (kn_CH_Operation) {
                                    case KN_CH_REC_ADD:
                                    case KN_CH_THREAD_UPDATE:
                                    case KN_CH_REC_UPDATE:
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
                        if (Build.isCblClient) {
                            if (!Build.isCblClient) {
                                break;
                            }
                            if (!AppSettings.getInstance().isXcapCgpEnabled()) {
                            }
                        }
                        engineObserver.onOperationResult(OperationType.ENUM_OPERATION_ADD_CONTACTS, ErrorType.ENUM_SUCCESS);
                        break;
                    case KN_DB_GROUP_LIST_UPDATED:
                        if (Build.isCblClient) {
                            if (!Build.isCblClient) {
                                break;
                            }
                            if (!AppSettings.getInstance().isXcapCgpEnabled()) {
                            }
                        }
                        engineObserver.onOperationResult(OperationType.ENUM_GROUP_LIST_UPDATED, ErrorType.ENUM_SUCCESS);
                        break;
                    case KN_DB_CONTACT_LIST_UPDATED:
                        if (Build.isCblClient) {
                            if (!Build.isCblClient) {
                                break;
                            }
                            if (!AppSettings.getInstance().isXcapCgpEnabled()) {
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
                            engineObserver.onFlag(true);
                        }
                        break;
                    // Like call history, this case has no CBL or XCAP check.
                    case KN_DB_SUBSCRIBER_NAME_UPDATED: {
                        engineObserver.onOperationResult(OperationType.ENUM_OPERATION_SELF_NAME_UPDATED, ErrorType.ENUM_SUCCESS);
                    }
                    break;
                    case KN_DB_GROUP_CALL_PERMISSION_UPDATED: {
                        KN_POC_GRP_DATA_T data = new KN_POC_GRP_DATA_T(SWIGTYPE_p_void.getCPtr(identifier), false);
                        if (null != data) {
                            String id = data.getGrpId();
                            Logger.logDebugFormat(logTag, "---------Group id = " + id);
                            Message m = new Message();
                            // Message 101 carries a group ID. The same code is sent for non-add
                            // member changes in KN_DB_GROUP_UPDATED. handler must be set before
                            // this event arrives.
                            m.what = 101;
                            m.obj = id;
                            handler.sendMessage(m);
                        }
                    }
                    break;

                    case KN_DB_GROUP_DELETED: {
                        KN_POC_GRP_DATA_T data = new KN_POC_GRP_DATA_T(SWIGTYPE_p_void.getCPtr(identifier), false);
                        String id = data.getGrpId();
                        Logger.logDebugFormat(logTag, "---------Group id = " + id);
                        // Deletion is reported through onResult with the group ID, not through
                        // onOperationResult.
                        engineObserver.onResult(id, ErrorType.ENUM_SUCCESS);
                    }
                    break;
                    case KN_DB_CONTACT_UPDATED: {
                        if (Build.isCblClient) {
                            if (!Build.isCblClient) {
                                break;
                            }
                            if (!AppSettings.getInstance().isXcapCgpEnabled()) {
                            }
                        }
                        JSONObject changeObj;
                        JSONArray changeArray = new JSONArray();
                        long pChangeInfoList = SWIGTYPE_p_void.getCPtr(identifier);
                        Logger.logDebugFormat(logTag, "KN_DB_CONTACT_UPDATED : Pointer Value" + pChangeInfoList);
                        // A zero pointer means there is no change list. In that case the observer
                        // gets no onList call at all for this event.
                        if (pChangeInfoList != 0) {
                            KN_ChangeInfoList changeInfoList = new KN_ChangeInfoList(pChangeInfoList, false);
                            int iCount = changeInfoList.getCount();
                            int iSizeOfDeltaInfoStruct = changeInfoList.getSizeOfDeltaInfoStruct();
                            Logger.logDebugFormat(logTag, "------------KN_DB_CONTACT_UPDATED----------Count:" + iCount);
                            // Both maps stay null until an entry of their kind appears, so a
                            // handler message goes out only for a kind that occurred. Key and
                            // value are the same string, so each map works as a set. The map is
                            // passed to the handler's thread as the message object.
                            ConcurrentHashMap<String, String> addHashMap = null;
                            ConcurrentHashMap<String, String> deleteHashMap = null;
                            for (int ctr = 0; ctr < iCount; ctr++) {
                                long pChangeInfo = changeInfoList.getPChangeInfo();
                                // Each change entry sits at base + ctr * iSizeOfDeltaInfoStruct.
                                // With a size of 40, ctr 2 is read at base + 80.
                                KN_ChangeInfo kChangeInfo = new KN_ChangeInfo(pChangeInfo + (ctr * iSizeOfDeltaInfoStruct), false);
                                // For anything other than a delete, the cached contact JSON is
                                // sent. A delete has no cache entry to read, so a minimal object
                                // with just the URI and change type is built instead.
                                if (kChangeInfo.getChangeType() != KN_CDE_CHANGE_TYPE_E.KN_CDE_EVENT_DELETE) {
                                    changeObj = AddressBookCache.getInstance().getContactInfo(kChangeInfo.getUri(), kChangeInfo.getChangeType().ordinal());
                                    if (null == addHashMap) {
                                        addHashMap = new ConcurrentHashMap<>();
                                    }
                                    // The map key is the part of the URI after the first colon.
                                    // "tel:+3161234" gives "+3161234". A URI with no colon is used
                                    // whole, because indexOf returns -1 and substring starts at 0.
                                    String contact = kChangeInfo.getUri().substring(kChangeInfo.getUri().indexOf(":") + 1);
                                    addHashMap.put(contact, contact);
                                    AddressBookCache.getInstance().addToCache(contact);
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
                                        ColorDbHelper helper = ColorDbHelper.getInstance();
                                        long id = helper.getAvatar(kChangeInfo.getUri());
                                        // Clearing the temp avatar image needs the app context to
                                        // be a StartupActivity. Any failure here, including a
                                        // wrong context type, is logged, and the colour entry is
                                        // still deleted below.
                                        try {
                                            ((StartupActivity) DataConnectionControl.getInstance().getAppContext()).clearTempImage(id + "");
                                        } catch (Exception ex) {
                                            Logger.logDebugFormat(logTag, "---" + ex.getMessage());
                                        }
                                        helper.deleteImageColor(kChangeInfo.getUri());
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                changeArray.put(changeObj);
                            }
                            // The add message (104) is queued before the delete message (103).
                            // Both are queued before the observer gets the change list.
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
                            engineObserver.onList(changeArray);
                        }
                    }
                    break;
                    case KN_DB_GROUP_UPDATED: {
                        if (Build.isCblClient) {
                            if (!Build.isCblClient) {
                                break;
                            }
                            if (!AppSettings.getInstance().isXcapCgpEnabled()) {
                            }
                        }
                        // This tag is passed with every onDeltaInfo call from this case.
                        int UPDATE_GROUP_DELTA_INFO_CB = 102;
                        try {
                            Logger.logDebugFormat(logTag, "------ KN_OnGroupMgmtInfoChangeCB():KN_DB_GROUP_UPDATED --------");
                            JSONArray groupDeltaInfo = new JSONArray();
                            JSONArray membersDeltaInfo = new JSONArray();
                            JSONObject groupJsonObject = new JSONObject();
                            KN_GroupDeltaInfo knGroupDeltaInfo = new KN_GroupDeltaInfo(SWIGTYPE_p_void.getCPtr(identifier), false);
                            int changeType = knGroupDeltaInfo.getChangeType();
                            int grpPriviledge = knGroupDeltaInfo.getGroupPriviledge();
                            int numberOfElement = knGroupDeltaInfo.getNumberOfElemet();
                            String groupId = knGroupDeltaInfo.getGroupId();
                            String groupName = knGroupDeltaInfo.getGroupName();
                            Logger.logDebugFormat(logTag, "----- KN_OnGroupMgmtInfoChangeCB():KN_DB_GROUP_UPDATED >> ChangeType=" + changeType
                                    + "; Group priviledge=" + grpPriviledge + "; Number of element=" + numberOfElement
                                    + "; group Id=" + groupId + "; group Name=" + groupName + "; grpAttrType");
                            groupJsonObject.put("groupPriviledge", grpPriviledge);
                            groupJsonObject.put("NumberOfElemet", numberOfElement);
                            groupJsonObject.put("groupId", groupId);
                            groupJsonObject.put("groupName", groupName);
                            // The attribute type and member count are read from the native struct
                            // only when group attributes are enabled.
                            if (AppSettings.groupAttributesEnabled) {
                                KN_GRP_ATTR_TYPE grpAttrType = knGroupDeltaInfo.getGrpAttr();
                                int memberCount = knGroupDeltaInfo.getGroupMemberCount();
                                groupJsonObject.put("grpAttrType", toGroupAttrCode(grpAttrType));
                                groupJsonObject.put("memb", memberCount);
                                Logger.logDebugFormat(logTag, "----- KN_OnGroupMgmtInfoChangeCB():KN_DB_GROUP_UPDATED >> ChangeType=" + changeType
                                        + "; Group priviledge=" + grpPriviledge + "; Number of element=" + numberOfElement
                                        + "; group Id=" + groupId + "; group Name=" + groupName + "; grpAttrType" + grpAttrType
                                        + "memberCount" + memberCount);
                            } else {
                                // Without group attribute support the member count change bit is not reported
                                changeType &= ~XcapDiffChange.ENUM_XCAP_DIFF_GROUP_COUNT_CHANGE.getValue();
                            }
                            groupJsonObject.put("ChangeType", changeType);
                            SWIGTYPE_p_void reference = knGroupDeltaInfo.getDeltaList();
                            // With no delta list, only the group-level fields are sent, with no
                            // deltaList key. The break leaves the switch.
                            if (reference == null) {
                                Logger.logDebugFormat(logTag, "----- KN_OnGroupMgmtInfoChangeCB():KN_DB_GROUP_UPDATED >> Delta list is NULL -----");
                                groupDeltaInfo.put(groupJsonObject);
                                engineObserver.onDeltaInfo(UPDATE_GROUP_DELTA_INFO_CB, groupDeltaInfo);
                                break;
                            }
                            int sizeOfDeltaStructure = knGroupDeltaInfo.getSizeOfDeltaInfoStruct();
                            long deltaListPtr = SWIGTYPE_p_void.getCPtr(reference);
                            // Members are read only while numberOfElement is below 249. At 249 or
                            // more no member is read, and the group is reported with an empty
                            // deltaList. For example, 250 elements give "deltaList": [].
                            for (int i = 0; numberOfElement < 249 && i < numberOfElement; i++) {
                                JSONObject memberJsonObject = new JSONObject();
                                // The delta entries sit back to back in native memory. With a
                                // struct size of 48, entry 3 is read at deltaListPtr + 144.
                                KN_GroupDataFromServer knGroupdataFromServer = new KN_GroupDataFromServer(i * sizeOfDeltaStructure + deltaListPtr, false);
                                int changeBit = knGroupdataFromServer.getChangeBit();
                                if (changeBit != XcapDiffChange.ENUM_XCAP_DIFF_MEMBER_ADD.getValue()) {
                                    // Anything other than a member addition is handled by a full group refresh
                                    Logger.logDebugFormat(logTag, "----- KN_OnGroupMgmtInfoChangeCB():KN_DB_GROUP_UPDATED >> Change bit is other than add member; i.e. changeBit="
                                            + changeBit + "-----groupId--" + groupId);
                                    Message m = new Message();
                                    m.what = 101;
                                    m.obj = groupId;
                                    handler.sendMessage(m);
                                    Logger.logDebugFormat(logTag, "-------------KN_OnGroupMgmtInfoChangeCB Control back to CDE thread---------- ");
                                    // Leaves the whole switch through the changeSwitch label, not
                                    // just the loop. onDeltaInfo is then never called for this
                                    // event, and members gathered for earlier entries are dropped.
                                    break changeSwitch;
                                }
                                memberJsonObject.put("mUri", knGroupdataFromServer.getMUri());
                                memberJsonObject.put("mName", knGroupdataFromServer.getMName());
                                memberJsonObject.put("mSupervisorStr", knGroupdataFromServer.getMSupervisor());
                                memberJsonObject.put("changeBit", changeBit);
                                memberJsonObject.put("clientType", knGroupdataFromServer.getMClientType().ordinal());
                                membersDeltaInfo.put(memberJsonObject);
                            }
                            groupJsonObject.put("deltaList", membersDeltaInfo);
                            groupDeltaInfo.put(groupJsonObject);
                            engineObserver.onDeltaInfo(UPDATE_GROUP_DELTA_INFO_CB, groupDeltaInfo);
                            break;
                        } catch (Exception e) {
                            Logger.logDebugFormat(logTag, "----- KN_OnGroupMgmtInfoChangeCB():KN_DB_GROUP_UPDATED >> Error" + e.getMessage());
                            e.printStackTrace();
                            break;
                        }
                    }
                    case KN_DB_CONTACT_PRESENCE_CHANGE:
                        if (Build.isCblClient) {
                            if (!Build.isCblClient) {
                                break;
                            }
                            if (!AppSettings.getInstance().isXcapCgpEnabled()) {
                            }
                        }
                        // A null identifier skips the presence update without notifying the
                        // observer.
                        if (null != identifier) {
                            try {
                                long ptr = SWIGTYPE_p_void.getCPtr(identifier);
                                KN_Presentity_List presentity_List = new KN_Presentity_List(ptr, false);
                                KN_PresentityInfo_Array presentityInfo_Array = KN_PresentityInfo_Array.frompointer(presentity_List.getPresentityList());
                                KN_PresentityInfo_Array presenceArrayInfo = presentityInfo_Array;
                                long presenceListCount = presentity_List.getCount();
                                Logger.logDebugFormat(logTag, "presenceListCount : " + presenceListCount + " Default Pres Bit : " + presentity_List.getDefaultPresenceStatus().ordinal());
                                // The native count is narrowed to int. uris and presences are
                                // parallel arrays, so index i in both describes the same
                                // presentity. The status is sent as its enum ordinal, and the
                                // list's default status is passed separately.
                                String[] uris = new String[(int) presenceListCount];
                                int[] presences = new int[(int) presenceListCount];
                                for (int i = 0; i < (int) presenceListCount; i++) {
                                    KN_Presentity_Info presenceInfo = presenceArrayInfo.getitem(i);
                                    KN_PRESENCE_STATUS presenceStatus = presenceInfo.getPresenceStatus();
                                    uris[i] = presenceInfo.getUri();
                                    presences[i] = presenceStatus.ordinal();
                                }
                                engineObserver.onArrays(uris, presences, presentity_List.getDefaultPresenceStatus().ordinal());
                                Logger.logDebugFormat(logTag, "----Successfully Updated PrresenceChange-----");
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
    }
}
