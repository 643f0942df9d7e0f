package obfuscated;
import android.content.Context;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.PowerManager;
import com.kn.jni.KN_APP_STATE;
import com.fenmezo.jni.JNIBridge;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;
import java.util.concurrent.ExecutorService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The <code>UIController</code> passes requests from the UI layer to the
 * service layer and hands the results back to the UI as JavaScript callbacks
 * through the {@link JsBridge}.
 */
public class UIController implements CallEventListener {

    private static final String LOG_TAG = "nl.ixvoza.ptt.controller.UIController";

    private Context context;

    Timer timer;
    public final CountDownTimer bringToFrontTimer;
    public final CountDownTimer callbackTimer;
    final int instanceId;

    private Timer syncEndTimer;

    private CdeStateMachine agentStateMachine;

    private final Vector<Object> pendingCallbacks;

    private final Vector<Object> deferredCallbacks;

    private boolean active;

    private Callback alertState;

    private PowerManager.WakeLock partialWakeLock;
    private PowerManager.WakeLock androidMWakeLock;
    private PowerManager powerManager;

    private boolean defaultScreenShown;

    private JSONArray contactPresenceArray = null;

    private ActionCallback contactsJson;

    private Timer alertTimer;

    private WaitTask waitTask;

    ExecutorService executor;

    private int observerNullRetryCount;

    Handler handler2;

    TimerTask timerTask;

    /**
     * Logout runs off the UI thread. It clears presence notifications, moves the agent state
     * machine to 9 and asks the engine for its detail result.
     */
    class LogoutTask extends AsyncTask<Void, Void, Void> {

        private LogoutTask() {}

        @Override
        protected Void doInBackground(Void... params) {
            Logger.logDebugFormat(LOG_TAG, "-------- Inside Logout Task ----------", new Object[0]);
            // The work runs only while the state is not 9. Once it sets 9, later runs return at
            // once for as long as the state stays 9.
            if (AgentStateMachine.getInstance().getState() != 9) {

                // Notifications are cleared before the state changes to 9.
                PresenceHelper.clearAllNotifications(getContext());

                AgentStateMachine.getInstance().setState(9);

                // getDetailResult is called only when the engine interface is registered. A null
                // lookup skips it, but the state has already been set to 9.
                final CdeEngine engineManager = (CdeEngine) ServiceLocator
                        .getInstance().getInterface(
                                ServiceId.ENUM_CDE_INTERFACE);

                if (engineManager != null) {
                    engineManager.getDetailResult();
                }
            }
            return null;
        }

    }

    /**
     * Fakes a successful registration after an app restart, so that the UI is
     * brought to the logged in state and gets the default screen, settings,
     * lists and history pushed to it.
     */

    private void fakeAllRegSuccessToUI() {
        Logger.logDebugFormat(LOG_TAG, "---------------------- fakeAllRegSuccessToUI() --------------");

        try {
            // active is set first, before anything in the try can throw.
            active = true;

            final JSONObject obj = new JSONObject();
            // The tutorial flag is stored as shown right away. isFirstTimeActivation is therefore
            // true only on the first call that finds it unset.
            if (!AppSettings.getInstance().isTutorialShown()) {
                obj.put("isFirstTimeActivation", true);
                AppSettings.getInstance().setTutorialShown(true);
            } else {
                obj.put("isFirstTimeActivation", false);
            }
            // The talk group is updated only when presetObject is non-null and presetValue is
            // nonzero.
            if (AppSettings.presetObject != null && AppSettings.presetValue != 0)
                updateTalkGroup(AppSettings.presetObject,
                        AppSettings.presetValue);

            // States 6, 7 and 18 report isNetworkDown as true; every other state reports false.
            if (StateTracker.getInstance().getState() != 6
                    && StateTracker.getInstance().getState() != 7
                    && StateTracker.getInstance().getState() != 18) {
                Logger.logDebugFormat(LOG_TAG, "---------------------- (isNetworkDown, false) --------------");
                obj.put("isNetworkDown", false);
            } else {
                Logger.logDebugFormat(LOG_TAG, "---------------------- (isNetworkDown, true) --------------");
                obj.put("isNetworkDown", true);
            }


            // The default screen callback goes out before the settings, presence and call status
            // callbacks.
            String uiCB = "javascript: CdeLifeCycleCB.callToDefaultScreen("
                    + obj + ")";
            JsBridge.getInstance().callJsFunction(uiCB);

            final JSONArray settingsData = AppSettings2.getInstance()
                    .getSettingsData();

            uiCB = "javascript:AppSettingsCB.setSettingsData(" + settingsData
                    + ")";
            JsBridge.getInstance().callJsFunction(uiCB);

            if (AppSettings.getInstance().isXcapCgpEnabled()) {
                AppSettings2.getInstance().setXcapActivationStatus(true);
            }

            Logger.logDebugFormat(LOG_TAG, "fakeAllRegSuccessToUI(); presenceValue =  "
                    + AppSettings.defaultPresence);
            uiCB = "javascript:CdeLifeCycleCB.selfPresenceChangeCB("
                    + AppSettings.defaultPresence.getValue() + ")";
            JsBridge.getInstance().callJsFunction(uiCB);

            Logger.logDebugFormat(LOG_TAG,
                    "App restart after recents :-" + AppSettings.appRestartAfterRecents);

            callStatusToUI2();

            if (BuildFlags.couchbaseEnabled && AppSettings.getInstance().isXcapCgpEnabled())
            {
                CouchBaseLiteManager couchBaseLiteManager = (CouchBaseLiteManager) ServiceLocator
                        .getInstance().getInterface(
                                ServiceId.ENUM_CBLITE_INTERFACE);

                couchBaseLiteManager.startLocalSync();

                GeoLocation geoLocation = (GeoLocation) ServiceLocator
                        .getInstance().getInterface(
                                ServiceId.ENUM_GEOLOCATION_INTERFACE);

                ApiAgent.getInstance().checkLocationRequester();

                final DataConnectionControl dataConnectionControl = DataConnectionControl
                        .getInstance();
                dataConnectionControl.startCall();

            }

        } catch (final JSONException e) {
            Logger.logError(LOG_TAG, "JSONException", e);
        }

        // These lines run after the try. The state therefore becomes 2 and defaultScreenShown is
        // set even when a JSONException stopped the callbacks above partway.
        AppSettings.restartPending = false;
        AgentStateMachine.getInstance().setState(2);
        defaultScreenShown = true;

        if (DeviceCapabilities.isTabletOrNexus()) {
            if (!ConnectionSettings.getInstance().isNwkFlag()) {
                // The native event is raised on its own thread, so this method does not wait for
                // it. It is sent only on tablets, and only when nwkFlag is false.
                Thread callJNIThread = new Thread(new Runnable() {

                    public void run() {
                        Thread.currentThread()
                                .setName("EVENT OUTGOING CALL Thread");
                        JNIBridge.receivedEvent(0x01, -1L);
                    }
                });
                callJNIThread.start();
            }
        }

        final
        Runnable r = new Runnable() {

            public void run() {
                try {
                    Thread.currentThread().setName("UICTRLR Thread");

                    final DataConnectionControl dataConnectionControl = DataConnectionControl
                            .getInstance();
                    dataConnectionControl.stopCallMonitor();

                    if (BuildFlags.streamTypeEnabled) {
                        final int streamType = DeviceCapabilities
                                .getDefaultAudioStream2();
                        final String uiCB = "javascript: PlatformSpec.setStreamType("
                                + streamType + ")";
                        JsBridge.getInstance().callJsFunction(uiCB);

                        final VolumeController volctrlr = VolumeController.getInstance(context);
                        volctrlr.sendVolumeLevelsToUi();
                    }

                    final GroupsManager groupsManager = (GroupsManager) ServiceLocator
                            .getInstance().getInterface(
                                    ServiceId.ENUM_GROUPS_INTERFACE);
                    // result[0] holds the stored groups. result[1] holds the history, filled only
                    // when speed dial is off. TgscArray[0] is filled only when tgscEnabled is set.
                    // Each slot is read back only under the same flag that filled it.
                    final JSONArray[] result = new JSONArray[2];
                    final JSONArray[] TgscArray = new JSONArray[1];
                    result[0] = groupsManager.getStoredGroups2();

                    if (BuildFlags.couchbaseEnabled) {
                        // The result is read but does not change what follows
                        AppSettings.getInstance().isXcapCgpEnabled();
                    }
                    if (!BuildFlags.speedDialEnabled) {
                        result[1] = JsonConverter.initialHistoryToJson();
                    }
                    if (AppSettings.tgscEnabled) {
                        if (BuildFlags.couchbaseEnabled) {
                            AppSettings.getInstance().isXcapCgpEnabled();
                        }
                        TgscArray[0] = ((CdeEngine) ServiceLocator
                                .getInstance().getInterface(
                                        ServiceId.ENUM_CDE_INTERFACE))
                                .getJsonArray();
                    }

                    JSONArray AllMetaPTXDocs = null;
                    JSONArray AllContentPTXDocs = null;
                    JSONArray AllDRDocs = null;

                    AppSettings.getInstance().setSelfMobileNumber(null);

                    if (BuildFlags.couchbaseEnabled) {
                        final CouchBaseLiteManager couchBaseLiteManager = (CouchBaseLiteManager) ServiceLocator
                                .getInstance().getInterface(
                                        ServiceId.ENUM_CBLITE_INTERFACE);

                        AppSettings.getInstance().isXcapCgpEnabled();

                        couchBaseLiteManager.refreshViews();

                        couchBaseLiteManager.startReplication();

                        final String ptxMetaDocsString = couchBaseLiteManager
                                .fetchMetaDocs(null);
                        final String ptxContentString = couchBaseLiteManager
                                .fetchContentDocs(null);
                        final String ptxDRString = couchBaseLiteManager
                                .fetchDrDocs(null);

                        // A null string from a fetch leaves its array null. The PushToX callbacks
                        // near the end skip arrays that are null or empty.
                        if (ptxMetaDocsString != null) {
                            // new JSONArray throws JSONException when the text is not a JSON
                            // array. The outer catch then skips everything after this point,
                            // including setSyncState(3), the country code, group, history and
                            // alert timer steps.
                            AllMetaPTXDocs = new JSONArray(ptxMetaDocsString);
                            Logger.logDebugFormat(
                                    LOG_TAG,
                                    "---------AllMetaPTXDocs length --------:"
                                            + AllMetaPTXDocs.length());
                        }
                        if (ptxContentString != null) {
                            AllContentPTXDocs = new JSONArray(ptxContentString);
                            Logger.logDebugFormat(
                                    LOG_TAG,
                                    "---------AllContentPTXDocs length-------:"
                                            + AllContentPTXDocs.length());
                        }
                        if (ptxDRString != null) {
                            AllDRDocs = new JSONArray(ptxDRString);
                            Logger.logDebugFormat(
                                    LOG_TAG,
                                    "---------AllDRDocs length -------:"
                                            + AllDRDocs.length());
                        }

                        // The sync state is set only after all three fetches have been parsed
                        // without an exception.
                        couchBaseLiteManager.setSyncState(3);
                    }

                    final JsBridge jsIntf = JsBridge.getInstance();

                    RadioMode clientType = ((CdeEngine) ServiceLocator
                            .getInstance().getInterface(
                                    ServiceId.ENUM_CDE_INTERFACE))
                            .getConnectionInfo();

                    AppSettings.getInstance().setClientType2(clientType);

                    // The sensor listener starts only for ENUM_INTER_OP_DONOR_RADIO. The client
                    // type is stored in settings before this check.
                    if (clientType == RadioMode.ENUM_INTER_OP_DONOR_RADIO) {
                        dataConnectionControl.startSensorListener();
                    }


                    // A JSONException here is ignored. setCountryCode is still sent with whatever
                    // keys were put before the failure.
                    final JSONObject countryMDNPrefix = new JSONObject();
                    try {
                        countryMDNPrefix.put("countryCode",
                                DialPlan.getInstance().getCountryCode());
                        countryMDNPrefix.put("countryIDD",
                                DialPlan.getInstance().getLocalPrefix());
                        countryMDNPrefix.put("countryNDD",
                                DialPlan.getInstance().getDialPlanPrefix());
                    } catch (final JSONException e) {
                        /* Ignore */
                    }
                    String uiCB = "javascript: PlatformSpec.setCountryCode("
                            + countryMDNPrefix + ")";
                    jsIntf.callJsFunction(uiCB);

                    setSelfNameBlockingStatus();

                    final JSONArray alertTones = AppSettings.getInstance()
                            .getAlertTones();
                    uiCB = "javascript: AppSettingsCB.setAlertToneData("
                            + alertTones + ")";
                    jsIntf.callJsFunction(uiCB);

                    if (BuildFlags.couchbaseEnabled) {
                        final JSONArray gcmAlertTones = AppSettings.getInstance()
                                .getAlertTones();
                        uiCB = "javascript: AppSettingsCB.setMessageAlertToneData("
                                + gcmAlertTones + ")";
                        jsIntf.callJsFunction(uiCB);

                        uiCB = "javascript: AppSettingsCB.setGeoFenceAlertToneData("
                                + gcmAlertTones + ")";
                        jsIntf.callJsFunction(uiCB);
                    }


                    if (BuildFlags.speedDialEnabled) {
                        final JSONArray speeDialData = AppSettings2.getInstance()
                                .getSpeedDialData();
                        Logger.logDebugFormat(LOG_TAG, "---------speeDialData --------"+speeDialData);
                        final String uiCB1 = "javascript:AppSettingsCB.setSpeedDialDataCB("
                                + speeDialData + ")";
                        JsBridge.getInstance().callJsFunction(uiCB1);
                    }

                    final String selfMDN = AppSettings.getInstance()
                            .getSelfMobileNumber();

                    uiCB = "javascript: ContactMgrCB.selfMdn(" + selfMDN + ")";
                    jsIntf.callJsFunction(uiCB);


                    String groupCB = "javascript: CdeLifeCycleCB.groupCollectionCB("
                            + result[0] + ")";
                    // The groups array is dropped as soon as its text is in groupCB. Nothing after
                    // this reads result[0].
                    result[0] = null;

                    if (BuildFlags.couchbaseEnabled) {
                        AppSettings.getInstance().isXcapCgpEnabled();
                    }
                    jsIntf.callJsFunction(groupCB);


                    if (BuildFlags.couchbaseEnabled) {
                        AppSettings.getInstance().isXcapCgpEnabled();
                    }
                    if (!BuildFlags.speedDialEnabled) {

                        uiCB = "javascript:HistoryMgrCB.updateHistoryThreadRecordsCB("
                                + result[1] + ")";
                        result[1] = null;
                        jsIntf.callJsFunction(uiCB);

                    }

                    if (AppSettings.tgscEnabled) {
                        final String tgscGroupsCB = "javascript: CdeLifeCycleCB.tgscCollectionCB("
                                + TgscArray[0] + ")";
                        jsIntf.callJsFunction(tgscGroupsCB);


                    }

                    Logger.writePltLog(LOG_TAG, "TGSc Lists Synced");

                    // With speed dial on, the engine's alert timer value goes to onCode before the
                    // engine config and channel group list are sent. onFlag(true) then pushes the
                    // recent groups through the success callback. If tgscEnabled is also set,
                    // sendEngineConfig runs a second time further down.
                    if (BuildFlags.speedDialEnabled) {
                        final CdeEngine engine = (CdeEngine) ServiceLocator.getInstance().getInterface(ServiceId.ENUM_CDE_INTERFACE);
                        final int value = engine.findByRouteMode(ConfigInfoType.ENUM_IPA_ALERT_TIMER_CONFIG_INFO);
                        onCode(value);
                        sendEngineConfig();
                        onEvent();
                        onFlag(true);

                    }

                    final JSONArray usageInfo = AppSettings2.getInstance()
                            .getUsageInfo2();
                    uiCB = "javascript:AppSetting.onSuccessUsageInfo("
                            + usageInfo + ")";
                    jsIntf.callJsFunction(uiCB);

                    PttDeviceSupport.getInstance().configurePttKey(
                            dataConnectionControl.getPhoneType());

                    if (AppSettings.talkGroupEnabled) {
                        final JSONArray talkGroupData = JsonConverter.campingStateToJson();
                        uiCB = "javascript: AppSettingsCB.updateTalkGroupCB(" + talkGroupData + ")";
                        jsIntf.callJsFunction(uiCB);
                    }


                    if (BuildFlags.couchbaseEnabled) {
                        if (AllMetaPTXDocs != null && AllMetaPTXDocs.length() > 0) {
                            uiCB = "javascript:PushToXCBInterface.updateHistory("
                                    + AllMetaPTXDocs + ")";
                            JsBridge.getInstance().callJsFunction(uiCB);
                        }
                        if (AllContentPTXDocs != null && AllContentPTXDocs.length() > 0) {

                            uiCB = "javascript:PushToXCBInterface.onAttachmentDownloadSuccess("
                                    + AllContentPTXDocs + ")";
                            JsBridge.getInstance().callJsFunction(uiCB);
                        }
                        if (AllDRDocs != null && AllDRDocs.length() > 0) {

                            uiCB = "javascript:PushToXCBInterface.deliveryReportCB("
                                    + AllDRDocs + ")";
                            JsBridge.getInstance().callJsFunction(uiCB);
                        }
                    }

                    // As with the country code, a JSONException is ignored and setAppVersion gets
                    // the keys put before it.
                    final JSONObject appVersion = new JSONObject();
                    try {
                        appVersion.put("platform", ApiAgent.getInstance()
                                .getPlatformVersionTag());
                        appVersion.put("cblversion", ApiAgent.getInstance()
                                .getAndroidCblTag());
                        appVersion.put("engine", ApiAgent.getInstance()
                                .getCdeInterfaceString());
                        appVersion.put("version", ApiAgent.getInstance()
                                .getAppVersion());
                    } catch (final JSONException e) {
                        /* Ignore */
                    }

                    uiCB = "javascript:AppSettingsCB.setAppVersion("
                            + appVersion + ")";
                    jsIntf.callJsFunction(uiCB);

                    final SubscriptionKind type = CdeLifecycleManager
                            .getInstance().getStateType();
                    uiCB = "javascript:CdeLifeCycleCB.subscriptionTypeCB("
                            + type.getValue() + ")";
                    jsIntf.callJsFunction(uiCB);

                    result[0] = null;
                    result[1] = null;

                    // On Wi-Fi-only devices the UI is sent setDeviceOnGsmCall(true).
                    if(DataConnectionControl.getInstance().isWifiOnly()){
                        uiCB = "javascript:PocAlert.setDeviceOnGsmCall(" + true + ")";
                        JsBridge.getInstance().callJsFunction(uiCB);
                    }

                    // The TGSC mode status is sent only when Couchbase is off. The engine config
                    // is sent whenever TGSC is on.
                    if (AppSettings.tgscEnabled) {
                        // Send Status of TGSC
                        if (!BuildFlags.couchbaseEnabled) {
                            sendTgscModeStatus();
                        }

                        sendEngineConfig();
                    }


                    if (AppSettings.cqiEnabled || AppSettings.cqiReportingEnabled)
                        sendCqiConfigInfo();

                    int cntContact = AddressBookCache.getInstance()
                            .getContactCount();

                    handleWakeLockEvent(1, 0L);

                    // A timer and task left by an earlier run are cancelled and cleared first. A
                    // repeated registration therefore leaves only one pending WaitTask.
                    if (alertTimer != null) {
                        alertTimer.cancel();
                        alertTimer = null;
                    }
                    if (waitTask != null) {
                        waitTask.cancel();
                        waitTask = null;

                    }

                    // Integer division turns the contact count into whole seconds per full ten
                    // contacts. For example, 25 contacts give (25 / 10) * 1000 = 2000 ms. Fewer
                    // than 10 contacts give 0, so the WaitTask runs at once.
                    alertTimer = new Timer();
                    waitTask = new WaitTask();

                    // Wait one second for every ten contacts
                    alertTimer.schedule(waitTask,
                            ((cntContact / 10) * 1000));

                    Logger.logDebugFormat(LOG_TAG,
                            "ENUM_OPERATION_ALL_REG_SUCCESS Wait Task expire time in Sec= "
                                    + ((cntContact / 10)));

                } catch (final Exception e) {

                    e.printStackTrace();

                    Logger.logDebugFormat(LOG_TAG,
                            "---------- Exception ENUM_OPERATION_ALL_REG_SUCCESS----");

                }

            }
        };

        // The UI push and the app state report each run on their own thread. They start back to
        // back with no ordering between them, and this method returns without waiting for either.
        final Thread initialJsLoadThread = new Thread(r);
        initialJsLoadThread.start();

        // The engine receives the BACKGROUND app state when mobile data is disabled and FOREGROUND
        // otherwise. INVALID never reaches it. The call is skipped when the engine interface is
        // not registered.
        final Thread appStateToCDE = new Thread() {

            public void run() {
                Thread.currentThread().setName("PocStateCDE Thread");
                KN_APP_STATE currentAppState = KN_APP_STATE.KN_APP_STATE_INVALID;
                if (!DataConnectionControl.getInstance()
                        .isMobileDataEnabled()) {
                    currentAppState = KN_APP_STATE.KN_APP_NON_CALL_STATE_BACKGROUND;
                } else {
                    currentAppState = KN_APP_STATE.KN_APP_NON_CALL_STATE_FOREGROUND;
                }

                final CdeEngine pocEngineMgr = (CdeEngine) ServiceLocator
                        .getInstance().getInterface(
                                ServiceId.ENUM_CDE_INTERFACE);

                if (pocEngineMgr != null) {

                    pocEngineMgr.getResultForAppState(currentAppState);
                }
            }
        };

        appStateToCDE.start();

    }

    /**
     * After a restart, this sends the UI the callback that matches the current StateTracker state,
     * then the default presence. An exception is printed and swallowed. If it is thrown before the
     * last lines, appRestartAfterRecents stays true and states 20 and 21 are left as they are.
     */
    private void handleAppRestartEvent() {
        try {
            Logger.logDebugFormat(LOG_TAG, "AppRestartEventStateMachine current State :-" + StateTracker.getInstance().getState());

            // States without a case here, such as 4 or 10 to 16, fall to default. They get only
            // the presence callback and notification below.
            switch (StateTracker.getInstance().getState()) {

                case 1:
                    {
                        Logger.logPluginCall(Logger.cpltTag, Logger.pluginPltTag,
                                Logger.pltUiTag,
                                "Called retryLoginCB()");
                        String uiCB = "javascript: CdeLifeCycleCB.retryLoginCB()";
                        JsBridge.getInstance().callJsFunction(uiCB);
                        break;
                    }

                case 2:
                    {
                        Logger.logPluginCall(Logger.cpltTag, Logger.pluginPltTag,
                                Logger.pltUiTag,
                                "CALLED ENUM_STATE_FALLBACK_TO_CONTACTING_SERVER");
                        String uiCB;
                        uiCB = "javascript: CdeLifeCycleCB.retryLoginCB()";
                        JsBridge.getInstance().callJsFunction(uiCB);
                        break;
                    }

                case 3:
                    {
                        Logger.logPluginCall(Logger.cpltTag, Logger.pluginPltTag,
                                Logger.pltUiTag,
                                "CALLED ENUM_LOGIN_RETRY_PROGRESS");
                        Logger.logDebugFormat(LOG_TAG, "----- ENUM_LOGIN_RETRY_PROGRESS -----");
                        String uiCallback = "javascript: CdeLifeCycleCB.loginRetryProgressCB()";
                        JsBridge.getInstance().callJsFunction(uiCallback);
                        break;
                    }

                case 5:
                    {
                        Logger.logPluginCall(Logger.cpltTag, Logger.pluginPltTag,
                                Logger.pltUiTag,
                                "CALLED retryLoginCB");
                        Logger.logDebugFormat(LOG_TAG, "----- STATE_LOGIN_PROGRESS_ROAMING_ENABLED -----");
                        String uiCalback = "javascript: CdeLifeCycleCB.retryLoginCB()";
                        JsBridge.getInstance().callJsFunction(uiCalback);
                        break;
                    }

                case 6:
                    {
                        Logger.logPluginCall(Logger.cpltTag, Logger.pluginPltTag,
                                Logger.pltUiTag,
                                "CALLED networkDownDialogCB");
                        Logger.logDebugFormat(LOG_TAG, "----- STATE_LOGIN_PROGRESS_NETWORK_DOWN -----");

                        if (AppSettings.getInstance().isImsRestrictionOn() == 1) {
                            // The result does not change the dialog shown
                        }
                        String uiCB = "javascript: PocAlertCB.networkDownDialogCB()";
                        JsBridge.getInstance().callJsFunction(uiCB);

                        if (BuildFlags.couchbaseEnabled) {
                            uiCB = "javascript:CdeLifeCycleCB.selfPresenceChangeCB(0)";
                            JsBridge.getInstance().callJsFunction(uiCB);
                        }
                        break;
                    }

                case 7:
                    {
                        Logger.logPluginCall(Logger.cpltTag, Logger.pluginPltTag,
                                Logger.pltUiTag,
                                "CALLED networkDownDialogCB");
                        Logger.logDebugFormat(LOG_TAG, "----- STATE_LOGIN_PROGRESS_DATA_SESSION_WAIT_TIMER_EXPIRY -----");

                        if (AppSettings.getInstance().isImsRestrictionOn() == 1) {
                            // The result does not change the dialog shown
                        }
                        String uiCB = "javascript: PocAlertCB.networkDownDialogCB()";
                        JsBridge.getInstance().callJsFunction(uiCB);
                        break;
                    }

                case 8:
                    {
                        Logger.logPluginCall(Logger.cpltTag, Logger.pluginPltTag,
                                Logger.pltUiTag,
                                "CALLED transportInProgressCB");
                        Logger.logDebugFormat(LOG_TAG, "----- STATE_LOGIN_PROGRESS_TRANSPORT_INPROGRESS -----");
                        if (AppSettings.getInstance().isImsRestrictionOn() == 1) {
                            // The result does not change the callback sent
                        }
                        String uiCB = "javascript:PocAlertCB.transportInProgressCB()";
                        JsBridge.getInstance().callJsFunction(uiCB);
                        break;
                    }

                // State 9 shows the available presence notification. After the switch, the
                // notification is shown again with the default presence.
                case 9:
                    PresenceHelper.showPresenceNotification(getContext(),
                                PresenceState.ENUM_PRESENCE_AVAILABLE, true);
                    break;

                case 17:
                    {
                        Logger.logPluginCall(Logger.cpltTag, Logger.pluginPltTag,
                                Logger.pltUiTag,
                                "CALLED transportSuccessCB");
                        Logger.logDebugFormat(LOG_TAG, "----- STATE_LOGGED_IN_TRANSPORT_SUCCESS -----");
                        String uiCB1 = "javascript:PocAlertCB.transportSuccessCB()";
                        JsBridge.getInstance().callJsFunction(uiCB1);
                        break;
                    }

                case 18:
                    {
                        Logger.logPluginCall(Logger.cpltTag, Logger.pluginPltTag,
                                Logger.pltUiTag,
                                "CALLED networkDownDialogCB");
                        Logger.logDebugFormat(LOG_TAG, "----- STATE_NETWORK_DOWN_APP_INIT -----");

                        if (AppSettings.getInstance().isImsRestrictionOn() == 1) {
                            // The result does not change the dialog shown
                        }
                        String uiCB = "javascript: PocAlertCB.networkDownDialogCB()";
                        JsBridge.getInstance().callJsFunction(uiCB);

                        if (BuildFlags.couchbaseEnabled) {
                            uiCB = "javascript:CdeLifeCycleCB.selfPresenceChangeCB(0)";
                            JsBridge.getInstance().callJsFunction(uiCB);
                        }
                        break;
                    }

                default:
                    break;

            }

            // This runs for every state, after the switch. For states 6 and 18 with Couchbase on,
            // the presence 0 sent inside the switch is followed at once by the default presence.
            String uiCB = "javascript:CdeLifeCycleCB.selfPresenceChangeCB("
                    + AppSettings.defaultPresence.getValue() + ")";
            JsBridge.getInstance().callJsFunction(uiCB);

            PresenceHelper.showPresenceNotification(context,
                    AppSettings.defaultPresence, true);

            AppSettings.appRestartAfterRecents = false;

            // Only states 20 and 21 are moved to 9. This happens after the switch and the
            // callbacks above have already read the state.
            if (StateTracker.getInstance().getState() == 21
                        || StateTracker.getInstance().getState() == 20) {
                        StateTracker.getInstance().setState(9);
                    }

        } catch (final Exception ex) {

            ex.printStackTrace();

        }
    }

    /**
     * Reads "mode" and "defaultgrpId". A missing key or a wrong type throws JSONException, which
     * is logged, and nothing is sent to the UI. Only a false result from loadFlag is reported, as
     * the failure callback; a true result sends nothing from here.
     */
    public void setCampInfo(final JSONObject setCampObject) {
        Logger.logDebugFormat(LOG_TAG, "------------- Entering setCampInfo ------------");
        try {
            final boolean mode = setCampObject.getBoolean("mode");
            final String id = setCampObject.getString("defaultgrpId");

            final ProfileStore groupsManager = (ProfileStore) ServiceLocator
                    .getInstance().getInterface(
                            ServiceId.ENUM_GROUPS_INTERFACE);
            final boolean status = groupsManager.loadFlag(id, mode);
            if (status == false) {
                onFlag(status);
            }

        } catch (final JSONException e) {
            Logger.logDebugFormat(LOG_TAG, "-------------setCampInfo------------" + e.getMessage());
        }
        Logger.logDebugFormat(LOG_TAG, "------------Exiting setCampInfo------------");
    }

    @Override
    public void onFlag(final boolean isCampFlag) {

        Logger.logDebugFormat(LOG_TAG, "------------- Entering onSetCampInfo ------------");
        JSONArray channelGrpSeqJsonArray = null;
        String camVal;
        if (isCampFlag) {
            final ProfileStore groupsManager = (ProfileStore) ServiceLocator
                    .getInstance().getInterface(
                            ServiceId.ENUM_GROUPS_INTERFACE);
            channelGrpSeqJsonArray = groupsManager.listRecent();
            camVal = "javascript: GroupMgrCB.onSuccessCampModeCB(" + channelGrpSeqJsonArray + ")";
        } else {
            camVal = "javascript: GroupMgrCB.onFailureCampModeCB(" + channelGrpSeqJsonArray + ")";
        }
        JsBridge.getInstance().callJsFunction(camVal);
        Logger.logDebugFormat(LOG_TAG, "------------Exiting onSetCampInfo------------");
    }

    @Override
    public void onEvent() {
        Logger.logDebugFormat(LOG_TAG, "------------- Entering onGroupChannelUpdate ------------");
        final ProfileStore groupsManager = (ProfileStore) ServiceLocator
                .getInstance().getInterface(
                        ServiceId.ENUM_GROUPS_INTERFACE);
        final JSONArray channelGrpSeqJsonArray = groupsManager.listAll();
        final String camVal = "javascript: CdeLifeCycleCB.channelGroupListCB(" + channelGrpSeqJsonArray + ")";
        JsBridge.getInstance().callJsFunction(camVal);
        Logger.logDebugFormat(LOG_TAG, "------------Exiting onGroupChannelUpdate------------");
    }


}
