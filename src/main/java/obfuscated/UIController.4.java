package obfuscated;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.PowerManager;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;
import java.util.concurrent.ExecutorService;

import nl.ixvoza.ptt.StartupActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Pushes call, contact, group, presence and settings updates to the web layer.
public class UIController implements CallEventListener {

    private static final String TAG = "nl.ixvoza.ptt.controller.UIController";

    private static final String CALL_STATUS_NULL_MESSAGE = "-------- Call Status Observer = null; Call Activity Launched ------";

    private int                           mObserverNullCheckRetryCount;

    private static UIController           mInstance                      = null;

    private static int                    mObserverNullRetryCountMax    = 5;

    final int                             instanceID;

    private JSONArray contactPresenceArray = null;

    private Context                        mContext;
    private CallStatusObserver             mCallStatusObserver;

    private JSONArray presenceArray;
    private JSONObject presObj;
    private JSONArray realPres;
    private boolean isWaitTaskInProgress;

    ExecutorService executor;
    TimerTask timerTask;

    private StateDelegate stateDelegate;
    private final Vector<Object> pendingRequests;
    private final Vector<Object> pendingResponses;
    private boolean isRequestPending;
    private Timer timer;
    private PowerManager powerManager;
    private PowerManager.WakeLock wakeLock;
    private PowerManager.WakeLock screenWakeLock;

    class LogoutTask extends AsyncTask<Void, Void, Void> {

        private LogoutTask() {
        }

        @Override
        protected Void doInBackground(Void... params) {
            AppLogger.logDebugFormat(TAG, "-------- Inside Logout Task ----------", new Object[0]);
            // State 9 is both the guard and the value set, so notifications are cleared and
            // shutdown runs at most once until the state changes again.
            if (UiEventStateMachine.getInstance().getState() != 9) {
                //clearing notification before shutdown the app
                AppNotifications.clearAllNotifications(getContext());
                // The state is set before shutdown, so a later LogoutTask sees 9 and skips the
                // body.
                UiEventStateMachine.getInstance().setState(9);
                CdeInterface mgr = (CdeInterface) InterfaceRegistry
                        .getInstance().getInterface(
                                InterfaceType.ENUM_CDE_INTERFACE);
                if (mgr != null) {
                    mgr.shutdown();
                }

            }

            return null;
        }

    }

    private void sendEngineConfig() {
        CdeInterface mgr = (CdeInterface) InterfaceRegistry
                .getInstance().getInterface(InterfaceType.ENUM_CDE_INTERFACE);
        JSONObject cfgObj = mgr.getStatusJson();
        onObject(cfgObj);
    }

    private void sendCqiConfigInfo() {
        try {
            AppLogger.logDebugFormat(TAG, "-----Entering getCQIConfigInfo()-----",
                    new Object[0]);
            CdeInterface mgr = (CdeInterface) InterfaceRegistry
                    .getInstance().getInterface(
                            InterfaceType.ENUM_CDE_INTERFACE);
            JSONObject sessionJson = mgr.getSessionJson();
            // A null session JSON sends nothing; exceptions are only logged.
            if (sessionJson != null) {
                onObjectDone(sessionJson);
            }
            AppLogger.logDebugFormat(TAG, "-----Exiting getCQIConfigInfo()-----",
                    new Object[0]);
        } catch (Exception ex) {
            AppLogger.logDebugFormat(TAG,
                    "-----Exception in getCQIConfigInfo()-----"
                            + ex.getMessage(), new Object[0]);

        }
    }

    private void sendTgscModeStatus() {
        GroupsManager groupsManager = (GroupsManager) InterfaceRegistry
                .getInstance().getInterface(InterfaceType.ENUM_GROUPS_INTERFACE);
        boolean isTGScModeEnabled = groupsManager.isTgscEnabled();
        JsBridge jsIntf = JsBridge.getInstance();
        JSONObject objTGScEnbled = new JSONObject();
        // If a put fails, the partly filled object is still sent.
        try {
            objTGScEnbled.put("opStatus", "SUCCESS");
            objTGScEnbled.put("opType", "TGSC_MODE");
            objTGScEnbled.put("scanModeStatus", isTGScModeEnabled);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final String uiCB = "javascript: GroupMgrCB.onTGScListOperationCB("
                + objTGScEnbled + ")";
        jsIntf.callJsFunction(uiCB);
    }

   public void sendMobileApiCallback() {
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.currentThread().setName("sendMobileAPICB Thread");
                        JSONObject objMobileAPI = new JSONObject();
                        String commandString = PocMisc.getInstance().getMobileApiString();
                        // The string is rewritten only when it lacks "CT=1" and contains "UR=";
                        // otherwise it is passed to the UI as stored.
                        if (!commandString.contains("CT=1") && commandString.contains("UR=")) {
                            StringBuilder updatedStringToUI = new StringBuilder();
                            StringBuffer uriString = new StringBuffer();
                            // Copies everything after the first "UR=" (+3 skips the marker). For
                            // "A=1;UR=tel:1,tel:2;" this gives "tel:1,tel:2;".
                            uriString = uriString.append(commandString, (commandString.indexOf("UR=") + 3), commandString.length());
                            // A string ending in "UR=" leaves an empty tail and is sent unchanged.
                            if (!uriString.toString().equals("")) {
                                // The tail is swapped for a placeholder so the converted names can
                                // be put back at the same place. String.replace replaces every
                                // occurrence.
                                commandString = commandString.replace(uriString, "tempString");
                                // Spaces at the ends and all semicolons are removed before
                                // splitting, so "tel:1,tel:2;" becomes ["tel:1", "tel:2"].
                                uriString = new StringBuffer(uriString.toString().trim().replaceAll(";",""));
                                String[] uris = uriString.toString().split(",");
                                // At most 10 URIs are converted. With more, the stored string is
                                // re-read, which also removes the placeholder.
                                if(uris.length<=10){
                                    for (int i = 0; i < uris.length; i++) {
                                        // The registry entry must be a CdeLifecycleManager; any
                                        // other type throws ClassCastException, and then nothing
                                        // is sent.
                                        CdeInterface manager = (CdeLifecycleManager) InterfaceRegistry.getInstance().getInterface(InterfaceType.ENUM_CDE_INTERFACE);
                                        String value = manager.convertName(uris[i]).replace("tel:","");
                                        if(i==0){
                                            updatedStringToUI.append(value);
                                        }else{
                                            updatedStringToUI.append(",").append(value);
                                        }
                                    }
                                    // One ";" is always appended, even when the original tail had
                                    // none.
                                    updatedStringToUI = updatedStringToUI.append(";");
                                    commandString = commandString.replace("tempString",updatedStringToUI);
                                }else{
                                    commandString = PocMisc.getInstance().getMobileApiString();
                                }
                            }
                        }
                        objMobileAPI.put("kAccessCommand", commandString);
                        final String uiCB = "javascript:PlatformSpec.kAccessCommandCB("+ objMobileAPI + ")";
                        JsBridge.getInstance().callJsFunction(uiCB);
                        // The pending flag and stored string are cleared only after the callback
                        // is sent; any exception above leaves both set.
                        PocMisc.getInstance().setMobileApiPending(false);
                        PocMisc.getInstance().setMobileApiString("");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Implementation of Call Event Listener

    @Override
    public synchronized void onStateChange(long callId, CallState callStatus, FloorState floorStatus, DisconnectReason disconnectReason, UserRole userType) {
        // Holds the monitor for the whole wait, so onArrays and other synchronized calls block for
        // up to 5 × 100 ms = 500 ms while the observer is awaited.
        try {

            if (GlobalSettingsAgent.IS_CALL_ACTIVITY_LAUNCHED) {
                if (mCallStatusObserver == null) {
                    AppLogger.logDebugFormat(TAG, CALL_STATUS_NULL_MESSAGE, new Object[0]);

                    // Waits only while the call activity is flagged as launched, polling every 100
                    // ms for at most mObserverNullRetryCountMax tries (5 tries, 500 ms) for
                    // setCallStatusObserver to run.
                    while (mObserverNullCheckRetryCount < mObserverNullRetryCountMax
                            && mCallStatusObserver == null) {

                        mObserverNullCheckRetryCount++;
                        AppLogger.logDebugFormat(TAG,
                                "-------- sleeping 100 ms: mObserverNullCheckRetryCount = "
                                        + mObserverNullCheckRetryCount, new Object[0]);
                        Thread.sleep(100);
                    }
                    // The counter is reset so that every event gets the full retry budget again.
                    mObserverNullCheckRetryCount = 0;
                }
            }

            if (mCallStatusObserver != null) {
                mCallStatusObserver.onDataReceived(callId, callStatus, floorStatus, disconnectReason, userType);
            } else {
                AppLogger.logDebugFormat(TAG, "onCallStatusChange; mCallStatusObserver = null ", new Object[0]);
            }
        } catch (Exception e) {
            AppLogger.logException(TAG, e);
        }
    }

    @Override
    public void onRecord(long callId, String name, String talkerMDN, int clientType) {

        // Unlike onStateChange, this does not wait for an observer; the record is dropped if none
        // is set.
        if (mCallStatusObserver != null) {

            mCallStatusObserver.onEventReceived(callId, name, talkerMDN, clientType);
        }
    }

    public void setCallStatusObserver(CallStatusObserver callStatusObserver) {
        mCallStatusObserver = callStatusObserver;
        AppLogger.logDebugFormat(TAG, "-----HS----- setCallStatusObserver ----- (SET)", new Object[0]);
    }

    public void removeCallStatusObserver() {

        if (mCallStatusObserver != null) {
            mCallStatusObserver = null;
        }
        AppLogger.logDebugFormat(TAG, "-----HS----- removeCallStatusObserver ----- (REMOVED)", new Object[0]);
    }

    /**
     * Sends the subscription type to the UI and also returns it to the caller.
     */
    public SubscriptionKind sendSubscriptionType() {
        SubscriptionKind type = CdeLifecycleManager.getInstance().getStateType();
        final String uiCB = "javascript:CdeLifeCycleCB.subscriptionTypeCB("
                + type.getValue() + ")";
        JsBridge.getInstance().callJsFunction(uiCB);
        return type;

    }

    @Override
    public synchronized void onArrays(String[] uri, int[] pres, int defaultPres) {
        AppLogger.logDebugFormat(TAG, "GlobalSettingsAgent.IS_PRESENCE_UPDATE_WAIT_OVER = " + GlobalSettingsAgent.IS_PRESENCE_UPDATE_WAIT_OVER, new Object[0]);
        AppLogger.logDebugFormat(TAG, "isWaitTaskInProgress = " + isWaitTaskInProgress, new Object[0]);
        if (!GlobalSettingsAgent.IS_PRESENCE_UPDATE_WAIT_OVER) {

            // Before the wait is over, updates are buffered only while a wait task runs; otherwise
            // they are dropped.
            if (isWaitTaskInProgress) {
                if(presenceArray == null){
                    presenceArray = new JSONArray();
                }

                // presenceBit is taken from the first buffered call only; defaultPres from later
                // calls is ignored until presObj is cleared.
                if(presObj == null){
                    presObj = new JSONObject();
                    try {
                        presObj.put("presenceBit",defaultPres);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if(realPres == null){
                    realPres = new JSONArray();
                }

                AppLogger.logDebugFormat(TAG, "Wait Task is in progress", new Object[0]);
                try {

                    for (int j = 0; j < uri.length; j++) {
                        final JSONObject newObj = new JSONObject();
                        newObj.put("teluri", uri[j]);
                        newObj.put("presence", pres[j]);
                        // Entries are appended across calls, so the same teluri can appear more
                        // than once in the buffer.
                        realPres.put(newObj);
                    }
                    AppLogger.logDebugFormat(TAG, "realPres.length() = " + realPres.length(), new Object[0]);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {

            contactPresenceArray = new JSONArray();
            JSONObject contactPresObj = new JSONObject();
            try {
                AppLogger.logDebugFormat(TAG, "----In onContactPresenceChange()-----", new Object[0]);
                contactPresObj.put("presenceBit", defaultPres);
                // This local shadows the realPres field, so a direct push never touches or flushes
                // the buffered entries.
                JSONArray realPres = new JSONArray();
                for (int j = 0; j < uri.length; j++) {
                    final JSONObject newObj = new JSONObject();
                    newObj.put("teluri", uri[j]);
                    newObj.put("presence", pres[j]);
                    realPres.put(newObj);
                }
                contactPresObj.put("realPresence", realPres);
                contactPresenceArray.put(contactPresObj);

            } catch (JSONException js) {
                js.printStackTrace();
            }
            AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginUiTag, AppLogger.pltUiTag, "CALLED CONTACT_UPDATE_PRESENCE_RES");
            final String uiCB = "javascript: ContactMgrCB.updateContactPresence("+ contactPresenceArray + ")";
            AppLogger.logDebugFormat(TAG, "onContactPresenceChange() contactPresArray length= " + contactPresenceArray.length(), new Object[0]);
            AppLogger.logDebugFormat(TAG, "onContactPresenceChange() contactPresArray ToString()= " + contactPresenceArray.toString(), new Object[0]);
            JsBridge.getInstance().callJsFunction(uiCB);
            // The array is rebuilt on every direct push and cleared once it has been sent.
            contactPresenceArray = null;
        }
    }

    public void showTutorialScreen(String tutorialURL) {
        try {
            // With no context, nothing is opened and nothing is reported.
            if (mContext != null) {
                AppLogger.logDebugFormat(TAG, "Tutorial URL is " + tutorialURL,
                        new Object[0]);
                if (tutorialURL != null) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    // NEW_TASK is required when starting an activity from a non-activity Context.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.setData(Uri.parse(tutorialURL));
                    mContext.startActivity(i);
                } else {
                    AppLogger.logDebugFormat(TAG, "Tutorial URL is NULL", new Object[0]);
                }
            }
        } catch (Exception e) {
            // A failed start, such as no activity able to view the URL, is reported to the UI as
            // browserNotFound on the UI thread.
            AppLogger.writeUiLog(TAG, "Error in showTutorialScreen(): "
                    + e.getMessage());
            ((StartupActivity) ApiManager.getInstance().getAppContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltUiTag, "CALLED acquireFloor");
                    final String uiCB = "javascript: AppSettingsCB.browserNotFound()";
                    JsBridge jsIntf = JsBridge.getInstance();
                    jsIntf.callJsFunction(uiCB);
                }
            });

        }
    }

    @Override
    public void onChangeRecord(String threadId, long recId, ChangeRecordType historyOperationType) {

        switch (historyOperationType) {
            case Enum_CH_REC_ADD:
            case Enum_CH_THREAD_UPDATE:
                // History callbacks are pushed only while isHistoryEnabled is false; other record
                // types are ignored.
                if (!BuildFlags.isHistoryEnabled) {
                    JSONArray histArr = JsonConverter.historyToJson();
                    final String uiCB = "javascript:HistoryMgrCB.updateSingleHistoryThreadRecordsIOSCB("
                            + histArr + ")";
                    JsBridge jsIntf = JsBridge.getInstance();
                    jsIntf.callJsFunction(uiCB);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCodeWithList(int requestType, JSONArray data) {
        try {
            AppLogger.logDebugFormat(TAG,"------ OnGroupDbUpdate()--------", new Object[0]);
            // A null data or context aborts without notifying the UI.
            if (data == null) {
                AppLogger.logDebugFormat(TAG,"------ OnGroupDbUpdate() >> Warning! DATA is NULL; Aborting!--------",new Object[0]);
                return;
            }
            if (mContext == null) {
                AppLogger.logDebugFormat(TAG,"------ OnGroupDbUpdate() >> Warning! Context is NULL; Aborting!--------",new Object[0]);
                return;
            }
            if (BuildFlags.isLiteBuild) {
                if (!BuildFlags.isLiteBuild) {
                    return;
                } else if (!GlobalSettingsAgent.getInstance().isXcapCgpEnabled()) {
                }
            }
            try {
                // Code 101 forwards the whole array and 102 only its first element; other codes
                // are ignored. An empty array with 102 throws JSONException, and nothing is sent.
                if (requestType == 101) {
                    final String uiCB = "javascript: GroupMgrCB.updateSingleGroupSuccessCB(" + data + ")";
                    JsBridge.getInstance().callJsFunction(uiCB);
                } else if (requestType == 102) {

                    final JSONObject deltaData = data.getJSONObject(0);
                    final String uiCB = "javascript: GroupMgrCB.updateGroupDeltaSuccessCB("+ deltaData + ")";
                    JsBridge.getInstance().callJsFunction(uiCB);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            AppLogger.logDebugFormat(TAG, "----- OnGroupDbUpdate() >> Error!! ----" + e.getMessage(), new Object[0]);
            e.printStackTrace();
        }
    }

    @Override
    public void onCallRequest(final UiEvent event, final CallType cmd, final int[] params, final String uri) {
        try{
            // Runs on a new thread so the listener's caller is not blocked by the KAP handler.
            new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Thread.currentThread().setName("OnKapBtMsgReceivedCB Thread");
                        KapCdeEventHandler.getInstance(mContext).onKapBtMsgReceived(event, cmd, params, uri);
                    }
                }).start();
        } catch (Exception e) {
            AppLogger.logDebugFormat(TAG, "----- OnKapBtMsgReceivedCB() >> Error!! -----" + e.getMessage(), new Object[0]);
            e.printStackTrace();
        }

}

    public void logout() {
        new LogoutTask().execute();
    }

    public void checkContactsPermission() {
        try {
                // From API 23 (M), READ_CONTACTS must be requested at runtime; request code 2 is
                // returned with the result. Older versions grant it at install, so loading starts
                // at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    StartupActivity activity = (StartupActivity) ApiManager.getInstance().getAppContext();
                    activity.requestPermission(Manifest.permission.READ_CONTACTS,
                            2);
                } else {
                    startContactLoad();
                }


        } catch (Exception ex) {
            AppLogger.logDebugFormat(TAG, "---" + ex.getMessage(), new Object[0]);
        }
    }

    public void startContactLoad() {
        new ContactsSyncTask().execute();
    }

    public void sendColorValue(String id) {
        try {
            ImageColorDBHelper imageColorDBHelper = ImageColorDBHelper.getInstance();
            // The avatar is read before deleteImageColor removes the row that holds it.
            long tempAvathar = imageColorDBHelper.getAvatar(id);
            StartupActivity activity = (StartupActivity) ApiManager.getInstance().getAppContext();
            activity.clearTempImage("" + tempAvathar);
            imageColorDBHelper.deleteImageColor(id);
        } catch (Exception ex) {
            AppLogger.logDebugFormat(TAG, "---" + ex.getMessage(), new Object[0]);
        }
    }

    @Override
    public void onResult(String mGroupId, ResultCode enumSuccess) {

        try {
            // Deletes the colour row before the UI callback; sendColorValue below deletes it again
            // after reading the avatar.
            ImageColorDBHelper.getInstance().deleteImageColor(mGroupId);
            if (GlobalSettingsAgent.imsRestrictionFlag) {
                handleTalkGroupDeselected(mGroupId);
            }
            if(enumSuccess == (ResultCode.ENUM_SUCCESS)){
                JSONObject jsonGroup = new JSONObject();
                try {
                    jsonGroup.put("groupId",mGroupId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                final String uiCB = "javascript: GroupMgrCB.deleteGroupSuccessCB(" + jsonGroup + ")";
                JsBridge.getInstance().callJsFunction(uiCB);
            }else {
                final String uiCB = "javascript: GroupMgrCB.deleteGroupFailureCB(" +
                        enumSuccess.getValue() + ")";
                JsBridge.getInstance().callJsFunction(uiCB);
            }
            sendColorValue(mGroupId);
        } catch (Exception ignored) {
        }
    }

    private void handleTalkGroupDeselected(String mGroupId) {

        // Only acts when the deleted group is the camped one. It clears the camp id and session
        // flag, then sends status 0 to the UI. A null id throws here, and onResult swallows it.
        if (mGroupId.equals(GlobalSettingsAgent.getInstance().getCampGroupId())) {
            AppLogger.logDebugFormat(TAG,"-------takeActionTGSGroup callled----",new Object[0]);
            GlobalSettingsAgent.getInstance().setCampGroupId("");
            PocMisc.getInstance().setSessionFlag(false);
            JSONArray talkGroup = JsonConverter.talkGroupStatusToJson(0);
            final String uiCB = "javascript: AppSettingsCB.updateTalkGroupSuccessCB(" + talkGroup + ")";
            JsBridge.getInstance().callJsFunction(uiCB);
        }
    }

    public void updateTalkGroup(final String grpId, final int  groupOperation){
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Thread.currentThread().setName("updateTalkGroup Thread");
                int isUpdateSuccess = 1;
                // A null grpId, or an operation other than 0 to 4, leaves isUpdateSuccess at 1, so
                // nothing is sent.
                if(grpId != null){
                    ProfileStore groupsManager = (ProfileStore) InterfaceRegistry
                            .getInstance().getInterface(InterfaceType.ENUM_GROUPS_INTERFACE);
                String localStoredCampedId = GlobalSettingsAgent.getInstance().getCampGroupId();
                    // Operations 1 and 2 only check that the stored camped group still exists; an
                    // empty stored id skips the check.
                    if(groupOperation ==2 || groupOperation == 1){
                            if(!localStoredCampedId.equals("")){
                        ResultCode enumErrorType = groupsManager.findRecord(localStoredCampedId);
                               if(enumErrorType != ResultCode.ENUM_SUCCESS){
                                   isUpdateSuccess = 0;
                               }
                            }
                        }else if(groupOperation ==0 || groupOperation == 3){
                            // Operations 0 and 3 delete by grpId, not by the stored camped group.
                            ResultCode enumErrorType = groupsManager.deleteByName(grpId);
                            if(enumErrorType != ResultCode.ENUM_SUCCESS){
                                isUpdateSuccess = 0;
                            }
                        }else if(groupOperation == 4){ //camping state
                            ResultCode enumErrorType;
                            // The camping state loaded follows the session flag, which
                            // handleTalkGroupDeselected clears.
                            if(PocMisc.getInstance().isSessionFlag()){
                                enumErrorType = groupsManager.loadRecord(CampingState.ENUM_CAMPING_STATE_ON);
                            }else{
                                enumErrorType = groupsManager.loadRecord(CampingState.ENUM_CAMPING_STATE_OFF);
                            }
                            if(enumErrorType != ResultCode.ENUM_SUCCESS){
                                isUpdateSuccess = 0;
                            }
                        }
                }
                int isUpdateOk = isUpdateSuccess;
                // Only failures are reported to the UI, with status 1; success sends no callback.
                if(isUpdateOk == 0){
                    JSONArray talkGroup = JsonConverter.talkGroupStatusToJson(1);
                    final String uiCB = "javascript: AppSettingsCB.updateTalkGroupFailuerCB("+ talkGroup + ")";
                    JsBridge.getInstance().callJsFunction(uiCB);
                }
            }
        });
        thread.start();
    }


    public void sendDeviceInfo() {
        String modelName = DeviceSpecificConfiguration.getModel();
        AppLogger.logDebugFormat(TAG, "------modelName-----" + modelName, new Object[0]);
        String uiCB = "javascript: CdeLifeCycleCB.getDeviceInfoCB('" + modelName + "')";
        JsBridge.getInstance().callJsFunction(uiCB);

        // The four callbacks go out in a fixed order after the device model.
        uiCB = "javascript: CdeLifeCycleCB.getUIConfigInfoCB(" + DeviceSpecificConfiguration.getUiConfigInfo() + ")";
        JsBridge.getInstance().callJsFunction(uiCB);
        uiCB = "javascript: CdeLifeCycleCB.setFeaturesAccessibility(" + DeviceSpecificConfiguration.getUiFeaturesAccessibility() + ")";
        JsBridge.getInstance().callJsFunction(uiCB);
        uiCB = "javascript: PlatformSpec.getUITagsVersion()";
        JsBridge.getInstance().callJsFunction(uiCB);
    }

    private void setSelfNameBlockingStatus() {
        // isActive is queried off the calling thread; the result is sent from the new thread.
        Thread selfNameThr = new Thread(new Runnable() {
            @Override
            public void run() {
                Thread.currentThread().setName("setSelfNameBlockingStatus Thread");
                CdeInterface engineMgr = (CdeInterface) InterfaceRegistry.getInstance().getInterface(InterfaceType.ENUM_CDE_INTERFACE);
                boolean status = engineMgr.isActive();
                AppLogger.logDebugFormat(TAG, "------block status-----"+ status,new Object[0]);
                String uiCB = "javascript:AppSettingsCB.selfNameBlockingStatusCB(" + status + ")";
                JsBridge.getInstance().callJsFunction(uiCB);
            }
        });
        selfNameThr.start();
    }

    public void sendAppVersion() {
        JSONObject appVersion = new JSONObject();
        try {
            appVersion.put("platform", APIAgent.getInstance()
                    .getPlatformVersionTag());
            appVersion.put("cblversion", APIAgent.getInstance()
                    .getAndroidCblTag());
            appVersion.put("engine", APIAgent.getInstance()
                    .getCdeInterfaceString());
            appVersion.put("version", APIAgent.getInstance().getAppVersion());
        } catch (JSONException e) {
            AppLogger.logDebugFormat(TAG,
                    "JSON Exception " + e.toString(), new Object[0]);
            e.printStackTrace();
        }
        String uiCB = "javascript:AppSettingsCB.setAppVersion(" + appVersion
                + ")";
        JsBridge.getInstance().callJsFunction(uiCB);
    }

    public void sendTouchSupport() {
        boolean isTouchSupport = DeviceSpecificConfiguration.isTouchScreenDevice();
        String uiCB = "javascript: PlatformSpec.setTouchSupport("
                + isTouchSupport + ")";
        JsBridge.getInstance().callJsFunction(uiCB);
    }

    public void sendSecretOptionData() {
        JSONArray obj = AudioRouting.getInstance().getSecretOptionData();
        AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltUiTag, "CALLED mAppUIReadyListener");
        String uiCB = "javascript:SecretMenuCB.setSecretOptionData(" + obj + ")";
        JsBridge.getInstance().callJsFunction(uiCB);
    }

    public void sendGsmCallStatus() {
        boolean isGSMCallActive = PocMisc.getInstance().isDeviceOnGsmCall();
        String uiCB = "javascript:PocAlert.setDeviceOnGsmCall("+ isGSMCallActive + ")";
        JsBridge.getInstance().callJsFunction(uiCB);
    }


    public void showUnableToDisableSpeakerMsg() {
        String uiCB = "javascript: CallStatusCB.showUnableToDisableSpeakerMsg()";
        JsBridge.getInstance().callJsFunction(uiCB);

    }

    @Override
    public void onList(JSONArray data) {
        AppLogger.logDebugFormat(TAG, "------------Entering OnContactDbUpdate----------", new Object[0]);

        if (BuildFlags.isLiteBuild) {
            if (!BuildFlags.isLiteBuild) {
                AppLogger.logDebugFormat(TAG, "------------Exiting OnContactDbUpdate----------", new Object[0]);
                return;
            } else if (!GlobalSettingsAgent.getInstance().isXcapCgpEnabled()) {
            }
        }

        final String uiCB = "javascript: ContactMgrCB.updateContactDeltaSuccessCB("+ data + ")";
        JsBridge.getInstance().callJsFunction(uiCB);
        AppLogger.logDebugFormat(TAG, "------------Exiting OnContactDbUpdate----------", new Object[0]);
    }


}
