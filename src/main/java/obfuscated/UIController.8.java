package obfuscated;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import com.kn.jni.KN_CLIENT_MODE_UPDATE;
import com.fenmezo.PocApplication;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;

import nl.ixvoza.ptt.StartupActivity;
import nl.ixvoza.ptt.receivers.AlertRepeateReceiver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridges engine call events to the web UI. Most results are delivered as JavaScript strings
 * through JsBridge.
 */
public class UIController implements CallEventListener {
    private static final String TAG = "nl.ixvoza.ptt.controller.UIController";
    private static UIController instance = null;
    private JSONArray contactPresenceArray = null;
    final int ipaTimerValue;
    final int syncTimeoutValue;
    private Context context;
    private int observerNullRetryCount;
    /**
     * JsonArray used to hold the calculated bit data to send to UI
     */
    private JSONArray presenceJsonArray;
    /**
     * JsonObject used to add the JSONArray to top level JSONObject to send to UI
     */
    private JSONObject presenceBitObject;
    /**
     * JsonArray used to add the Real Presence data to top level JSONObject to
     * send to UI
     */
    private JSONArray realPresenceArray;
    /**
     * flag used to lock the updation of presenceJsonArray
     */
    private boolean enabled;
    Timer waitTimer;
    TimerTask waitTimerTask;
    private SessionHandler sessionHandler;
    /**
     * true once the default screen has been requested
     */
    private boolean defaultScreenShown;
    /**
     * pending alerts are shown when the sync timer task finishes
     */
    private boolean showAlertsAfterSync;
    /**
     * true while a forced sync end is pending
     */
    private boolean forceSyncPending;
    private boolean isDriftLocked;
    private final int timeoutValue;
    private StatusTracker statusTracker;
    ExecutorService executor;
    private final Handler handler;
    public final CountDownTimer bringToFrontTimer;
    Handler handler2;
    private final PocAlertQueue.AlertObserver alertObserver;
    private Timer alertTimer;
    /**
     * TimerTask object to handle sync task
     */
    private SyncEndTimerTask callback;
    /**
     * Timer object that triggers sync task
     */
    private Timer syncEndTimer;
    /**
     * WakeLock to hold the device alive
     */
    private PowerManager powerManager;
    private PowerManager.WakeLock androidMWakeLock;
    public final CountDownTimer callbackTimer;

    public void saveEulaVersion(final String eulaVersion) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor prefEditor = sharedPreferences.edit();
        // commit() writes to disk before returning. Its success result is ignored.
        prefEditor.putString("EULA_VERSION", eulaVersion).commit();
    }

    @Override
    public void onCode(final int timervalue) {
        AppLogger.logDebugFormat(TAG,
                "------------- Entering onSetConfigIPATimer ------------");
        String settingsTimer = "javascript: AppSettingsCB.setIPADismissalTimerCB(" + timervalue + ")";
        // The value depends on integer division and only holds for 1 to 60 seconds: 1–19 gives 1,
        // 20–39 gives 2, 40–59 gives 3 and 60 gives 4 (for example 45 → 65 / 20 = 3). Zero,
        // negative values and values above 60 all give 1.
        GlobalSettingsAgent.defaultVolumeLevel = (timervalue > 0
                && timervalue <= 60) ? ((timervalue + 20) / 20) : 1;
        JsBridge.getInstance().callJsFunction(settingsTimer);
        AppLogger.logDebugFormat(
                TAG,
                "------------Exiting onSetConfigIPATimer------------"
                        + timervalue + " "
                        + GlobalSettingsAgent.defaultVolumeLevel);
    }

    public void setDynamicTonePlayMode(final boolean isTonePlayEnabled) {
        try {
            // The engine call is made off the caller's thread. Any failure, including a missing
            // interface, is only logged.
            Thread setDynamicTonePlayMode = new Thread(new Runnable() {
                @Override
                public void run() {
                    AppLogger.logDebugFormat(TAG, "-- setDynamicTonePlayMode ---");
                    Thread.currentThread().setName("setDynamicTonePlayMode Thread");
                    try {
                        CallSession pocManager = (CallSession) InterfaceRegistry.getInstance().getInterface(InterfaceType.ENUM_CDE_INTERFACE);
                        ErrorType enumErrorType = pocManager.setDynamicTonePlayMode(isTonePlayEnabled);
                        if (enumErrorType != ErrorType.ENUM_SUCCESS) {
                            AppLogger.logDebugFormat(TAG, "-- setDynamicTonePlayMode Failed---");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            setDynamicTonePlayMode.start();
        } catch (Exception ex) {
            AppLogger.logDebugFormat(TAG, "-------- setDynamicTonePlayMode ---" + ex.getMessage());
        }
    }

    public void stopAudioRecorderAndSendDataToUI() {
        try {
            AppLogger.logDebugFormat(TAG, "stopAudioRecorderAndSendDataToUI() >>  Entered");
            CouchbaseLiteManager lCouchBaseLiteManager =
                    (CouchbaseLiteManager) InterfaceRegistry.getInstance().getInterface(InterfaceType.ENUM_CBLITE_INTERFACE);
            lCouchBaseLiteManager.stopAudioRecorder();
        } catch (Exception e) {
            // Failures, including a missing CBLite interface, are printed and swallowed, so the
            // exit log always runs.
            e.printStackTrace();
        }
        AppLogger.logDebugFormat(TAG, "stopAudioRecorderAndSendDataToUI() >>  Exited");
    }

    public void updatePresenceNotification() {
        PresenceState presence = PresenceState.ENUM_PRESENCE_OFFLINE;
        // Presence falls back to offline when no CDE interface is registered.
        CallSession mgr = (CallSession) InterfaceRegistry.getInstance().getInterface(InterfaceType.ENUM_CDE_INTERFACE);
        if (mgr != null) {
            presence = mgr.getPresence();
        }
        AppNotifications.showPresenceNotification(context, presence, false);
    }

    @Override
    public void onModeUpdate(final KN_CLIENT_MODE_UPDATE clientTypeEnum) {
        try {
            // The work runs on its own thread. The outer catch covers only creating and starting
            // that thread.
            new Thread(new Runnable() {
                public void run() {
                    AppLogger.logDebugFormat(TAG, "--- ENUM_OPERATION_CONFIG_SUB_CLIENT_TYPE_CHANGE  ---");
                    PocAlertQueue.getInstance().clearAlerts();
                    ((StartupActivity) ApiManager.getInstance().getAppContext()).checkKeyguard();
                    AppNotifications.clearCallAlertNotification(getContext());
                    if (BuildFlags.cdeEnabled) {
                        CouchbaseLiteManager couchBaseLiteManager =
                                (CouchbaseLiteManager) InterfaceRegistry.getInstance().getInterface(InterfaceType.ENUM_CBLITE_INTERFACE);
                        couchBaseLiteManager.reinitialize();
                    }

                    // The ordinal of the mode enum is what the UI receives.
                    String uCB = "javascript: CdeLifeCycleCB.subConfClientTypeChgCB("
                            + clientTypeEnum.ordinal() + ")";
                    JsBridge.getInstance().callJsFunction(uCB);

                    GlobalSettingsAgent.getInstance().setPendingCfsState(true);

                    // Message 4 is sent only when a handler exists.
                    if (handler != null) {
                        handler.sendEmptyMessage(4);
                    }

                }
            }, "ClientTypeChange").start();
        } catch (Exception ex) {
            AppLogger.logDebugFormat(TAG, "--------Exception in onClientTypeChanged()---" + ex.getMessage());
        }
    }

    @Override
    public void onObjectDone(final JSONObject cqiDisplayConfig) {
        try {
            AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginUiTag,
                    AppLogger.pltUiTag, "onCQIDisplayConfigCB");

            // The object's string form is placed straight into the script as a literal.
            String uiCB = "javascript:CdeLifeCycleCB.onCQIDisplayConfigCB("
                    + cqiDisplayConfig + ")";
            JsBridge.getInstance().callJsFunction(uiCB);

        } catch (Exception ex) {
            AppLogger.logDebugFormat(TAG, "--------Exception in onCQIDisplayConfigReceived()---" + ex.getMessage());
        }
    }

    @Override
    public void onDone() {
        String uiCB = "javascript:PushToXCBInterface.mapStatsQueryByPLT()";
        JsBridge.getInstance().callJsFunction(uiCB);
    }

    public void clearCqiConfig() {
        if (BuildFlags.cdeEnabled) {
            // This does nothing unless CDE is enabled. The engine receives null as its JSON.
            CallSession pocManager = (CallSession) InterfaceRegistry.getInstance().getInterface(InterfaceType.ENUM_CDE_INTERFACE);
            pocManager.applyJson(null);
        }
    }

    /**
     * Reads the phone book off the main thread and reports the result to the UI on the main
     * thread.
     */
    class ContactsSyncTask extends AsyncTask<Void, Void, JSONArray> {
        private ContactsSyncTask() {
        }

        @Override
        protected JSONArray doInBackground(final Void... param) {
            JSONArray newContactsList = fetchContacts(param);
            return newContactsList;
        }

        @Override
        protected void onPostExecute(final JSONArray result) {
            onPhoneBookResult(result);
        }

        protected JSONArray fetchContacts(final Void... param) {
            JSONArray jsonArray = null;
            try {
                DataCursor dataCursor = ContactsReader.getInstance()
                        .loadAllContacts();
                jsonArray = JsonConverter.nativeContactsToJson(dataCursor);
                // The reader's contacts are cleared only after a successful conversion.
                ContactsReader.getInstance().clearContacts();
            } catch (Exception ex) {
                AppLogger.logDebugFormat(TAG, "PimContactsTask Exception = " + ex.getMessage());
                // Any failure while reading or converting yields null, which leads to the phone
                // book failure callback.
                jsonArray = null;
            }
            return jsonArray;
        }

        protected void onPhoneBookResult(final JSONArray jsonArray) {
            super.onPostExecute(jsonArray);

            // A null result means the contacts could not be read, and the UI is sent the failure
            // callback.
            if (jsonArray != null) {
                String uiCB = "javascript: ContactMgrCB.onPhoneBookSuccessCB("
                        + jsonArray + ")";
                JsBridge.getInstance().callJsFunction(uiCB);

            } else {
                AppLogger.logDebugFormat(TAG, "contact Sync JSONArray is NULL");

                String uiCB = "javascript: ContactMgrCB.onPhoneBookFailureCB()";
                JsBridge.getInstance().callJsFunction(uiCB);
            }
        }
    }

    /**
     * Task started on Logout PLT event;
     */
    class LogoutTask extends AsyncTask<Void, Void, Void> {
        /**
         * Clears notifications and moves the UI state machine to 9 on a background thread.
         */
        private LogoutTask() {
        }

        @Override
        protected Void doInBackground(final Void... params) {
            return performLogout(params);
        }

        protected Void performLogout(Void... params) {
            AppLogger.logDebugFormat(TAG, "-------- Inside Logout Task ----------");
            // The state guard makes a repeated logout skip clearing notifications and the engine
            // call. The state is set to 9 before the engine call.
            if (UiEventStateMachine.getInstance().getState() != 9) {
                AppNotifications.clearAllNotifications(getContext());
                UiEventStateMachine.getInstance().setState(9);
                CallSession engineManager = (CallSession) InterfaceRegistry.getInstance().getInterface(InterfaceType.ENUM_CDE_INTERFACE);
                if (engineManager != null) {
                    engineManager.getDetailResult();
                }
            }
            return null;
        }

    }


    /**
     * TimerTask class that handles the sync process.
     */
    class SyncEndTimerTask extends TimerTask {

        /**
         * array contains contacts and groups
         */
        private JSONArray contactsAndGroups[] = null;
        /**
         * This is filled only when TGSC is enabled, and read only under the same flag.
         */
        JSONArray[] tgscLists = new JSONArray[1];

        /**
         * constructor
         */
        public SyncEndTimerTask() {
            // Slot 0 holds contacts and slot 1 holds groups.
            contactsAndGroups = new JSONArray[2];
        }

        /**
         * Gets executed when scheduled timer timeout occurs.
         *
         * @see java.util.TimerTask#run()
         */
        @Override
        public void run() {
            AppLogger.logDebugFormat(TAG, "operationStatus: ENUM_OPERATION_FORCE_SYNC_END");

            // Nothing is sent to the UI when the state machine is in state 8, which the log
            // reports as activation failed.
            if (UiEventStateMachine.getInstance().getState() == 8) {
                AppLogger.logDebugFormat(TAG, "SyncTimerTask: UI state is STATE_ACTIVATION_FAILED so returning!");
                return;
            }

            // The pending flag is cleared and state 5 is set before the begin callback, so the UI
            // sees the sync begin exactly once per pending request.
            if (forceSyncPending) {
                forceSyncPending = false;
                UiEventStateMachine.getInstance().setState(5);

                // the XCAP check does not change the outcome, the callback is sent either way
                if (BuildFlags.cdeEnabled) {
                    GlobalSettingsAgent.getInstance().isXcapCgpEnabled();
                }
                JsBridge.getInstance().callJsFunction("javascript: CdeLifeCycleCB.forceSyncBeginCB()");
            }

            if (BuildFlags.cdeEnabled) {
                GlobalSettingsAgent.getInstance().isXcapCgpEnabled();
            }
            ContactsManager contactsMgr = (ContactsManager) InterfaceRegistry
                    .getInstance().getInterface(
                            InterfaceType.ENUM_CONTACTS_INTERFACE);
            GroupsManager groupsManager = (GroupsManager) InterfaceRegistry
                    .getInstance().getInterface(
                            InterfaceType.ENUM_GROUPS_INTERFACE);
            // The stored contacts and groups are read fresh on each run.
            contactsAndGroups[0] = contactsMgr.getStoredContacts();
            contactsAndGroups[1] = groupsManager.getStoredGroups();

            if (GlobalSettingsAgent.tgscEnabled) {
                if (BuildFlags.cdeEnabled) {
                    GlobalSettingsAgent.getInstance().isXcapCgpEnabled();
                }
                CallSession mgr = (CallSession) InterfaceRegistry.getInstance().getInterface(InterfaceType.ENUM_CDE_INTERFACE);
                tgscLists[0] = mgr.getJsonArray();
            }

            JsBridge jsIntf = JsBridge.getInstance();
            String uiCB = "javascript: CdeLifeCycleCB.contactCollectionCB("
                    + contactsAndGroups[0] + ")";
            // Each slot is cleared as soon as its script string is built, so the stored array is
            // no longer referenced from here.
            contactsAndGroups[0] = null;
            jsIntf.callJsFunction(uiCB);
            AppLogger.writePltLog(TAG, "Contact Synced");

            uiCB = "javascript: CdeLifeCycleCB.groupCollectionCB("
                    + contactsAndGroups[1] + ")";
            contactsAndGroups[1] = null;
            jsIntf.callJsFunction(uiCB);

            // The sync-ended callback goes after contacts and groups but before the TGSC lists.
            uiCB = "javascript: CdeLifeCycleCB.forceSyncEndedCB()";
            jsIntf.callJsFunction(uiCB);
            AppLogger.writePltLog(TAG, "Groups Synced");

            if (GlobalSettingsAgent.tgscEnabled) {
                uiCB = "javascript: CdeLifeCycleCB.tgscCollectionCB("
                        + tgscLists[0] + ")";
                jsIntf.callJsFunction(uiCB);
                AppLogger.writePltLog(TAG, "TGSc Lists Synced");
            }

            // Engine config, the sync-finished notice and the complete flag are sent only when
            // post-sync config is enabled.
            if (BuildFlags.postSyncConfigEnabled) {
                sendEngineConfig();
                notifySyncFinished();
                setSyncComplete(true);
            }

            trackAppEvent(AppEvent.ENUM_EVENT_APP_DATA_INIT);


            contactsAndGroups = null;
            // The state moves to 2 only if it is still 5. A state changed by another path is left
            // alone.
            if (UiEventStateMachine.getInstance().getState() == 5) {

                UiEventStateMachine.getInstance().setState(2);
                AppRestartStateMachine.getInstance().setState(9);
            }

            // The flag is cleared before the alerts are shown, so they are shown once per sync.
            if (showAlertsAfterSync) {
                showAlertsAfterSync = false;
                displayPendingAlerts(true);
                // The repeat alarm is set only while alerts are still queued and registration
                // state is 2, or is 1 with the automatic register repeat flag nonzero.
                if (PocAlertQueue.getInstance().getAlertCount() > 0
                        && (GlobalSettingsAgent.getInstance().getRegistrationState() == 2
                        || (GlobalSettingsAgent.getInstance().getRegistrationState() == 1
                        && AlertRepeateReceiver.isRepeatAutomaticRegisterAlive != 0))) {
                    AppLogger.writePltLog(TAG, "-----Set repeatAlarm after ENUM_OPERATION_FORCE_SYNC_END");
                    UIController.getInstance().setRepeatingAlarm();
                }
            }

            // This runs off the timer thread. isUiDataQuery is true only while addOrDeleteContacts
            // runs.
            new Thread(new Runnable() {
                public void run() {

                    GlobalSettingsAgent.isUiDataQuery = true;

                    AppLogger.logDebugFormat(TAG, "Calling addOrDeleteContact of Poc Account");
                    AppLogger.logDebugFormat("PTTApplicationService", "Calling addOrDeleteContact of Poc Account");
                    ContactSyncManager.SingletonHolder.getInstance().addOrDeleteContacts(ContactsManager.getInstance().getTelUriCache(), true);

                    AppLogger.logDebugFormat("PTTApplicationService", "IS_UI_DATA_QUERY = false");
                    GlobalSettingsAgent.isUiDataQuery = false;

                }
            }).start();

            // The partial wake lock taken for the sync is released last, after all callbacks and
            // the background thread start.
            releasePartialWakeLock();

        }
    }

    /**
     * TimerTask class that handles the response miss from platform.
     */
    class WaitTask extends TimerTask {

        /**
         * JSONArray holds the list of contacts.
         */
        private JSONArray contactsList = null;

        /**
         * Runs once when the platform response wait expires.
         */
        private WaitTask() {
        }

        /**
         * Override method of TimerTask, gets called when timer is expired.
         *
         * @see java.util.TimerTask#run()
         */
        @Override
        public void run() {
            AppLogger.logDebugFormat(TAG, "-----WaitTask expired ---------");
            // Contacts, presence and the default screen are sent only in state 2.
            if (UiEventStateMachine.getInstance().getState() == 2) {
                enabled = true;
                GlobalSettingsAgent.waitTaskElapsed = true;
                String uiCB;
                if (BuildFlags.cdeEnabled) {
                    GlobalSettingsAgent.getInstance().isXcapCgpEnabled();
                }
                ContactsManager contactMgr = (ContactsManager) InterfaceRegistry.getInstance().getInterface(InterfaceType.ENUM_CONTACTS_INTERFACE);
                contactsList = contactMgr.getStoredContacts();
                uiCB = "javascript: CdeLifeCycleCB.contactCollectionCB(" + contactsList + ")";
                JsBridge.getInstance().callJsFunction(uiCB);
                contactsList = null;
                // The real presence data is attached to the bit object before that object is
                // appended to the array sent to the UI.
                if (null != presenceBitObject) {
                    try {
                        presenceBitObject.put("realPresence", realPresenceArray);
                        presenceJsonArray.put(presenceBitObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // After the presence update is sent, all three presence holders are dropped and
                // the lock flag is cleared.
                if (null != presenceJsonArray) {
                    AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginUiTag, AppLogger.pltUiTag, "CALLED CONTACT_UPDATE_PRESENCE_RES");
                    uiCB = "javascript: ContactMgrCB.updateContactPresence("
                            + String.valueOf(presenceJsonArray) + ")";
                    AppLogger.logDebugFormat(TAG, "AFTER CONTACT_UPDATE_PRESENCE_RES presenceJsonArray length= " + presenceJsonArray.length());
                    AppLogger.logDebugFormat(TAG, "AFTER CONTACT_UPDATE_PRESENCE_RES presenceJsonArray ToString()= " + presenceJsonArray.toString());
                    JsBridge.getInstance().callJsFunction(uiCB);
                    presenceJsonArray = null;
                    presenceBitObject = null;
                    realPresenceArray = null;
                    enabled = false;
                }

                // The first-time setup below runs only until the default screen has been requested
                // once.
                if (!defaultScreenShown) {
                    AppLogger.logDebugFormat(TAG, "If there is a Pending Sync End, Start the sync timer " + forceSyncPending);
                    if (forceSyncPending) {
                        // The wake lock is requested before the sync is scheduled.
                        // SyncEndTimerTask releases it as its last step.
                        handleWakeLockEvent(1, 0L);
                        // Any earlier sync timer and its task are cancelled and dropped first, so
                        // at most one sync end is pending. It fires 2000 ms after this point.
                        if (syncEndTimer != null) {
                            syncEndTimer.cancel();
                            syncEndTimer = null;
                        }

                        if (callback != null) {
                            callback.cancel();
                            callback = null;
                        }

                        syncEndTimer = new Timer();
                        callback = new SyncEndTimerTask();
                        syncEndTimer.schedule(callback, 2000L);
                    }
                    KeyguardState.getInstance().setAppState(false);
                    if (!GlobalSettingsAgent.getInstance().isAvatarDesignChanged()) {
                        GlobalSettingsAgent.getInstance().setAvatarDesignChanged(true);
                        GlobalSettingsAgent.getInstance().setDoImageColorUpgrade(false);
                    }
                }
                // The drift lock is cleared on every expiry in state 2.
                isDriftLocked = false;

                // When a sync end is pending, the wake lock stays held for SyncEndTimerTask to
                // release. Otherwise it is released here.
                if (!forceSyncPending) {
                    releasePartialWakeLock();
                }

                // Make sure we're logged in before updating the UI
                if (UiEventStateMachine.getInstance().getState() != 2) {
                    AppLogger.logDebugFormat(TAG, "Platform State is not logged-in, so not calling ShowDefaultScreen");
                    return;
                }

                try {
                    // This is set before the config is built, so a later expiry skips the
                    // first-time block even if building the JSON fails.
                    defaultScreenShown = true;
                    JSONObject defScreenConfig = new JSONObject();
                    // The tutorial flag is saved as soon as it is read, so "isFirstTimeActivation"
                    // is true on one activation only.
                    if (!GlobalSettingsAgent.getInstance().isTutorialShown()) {
                        defScreenConfig.put("isFirstTimeActivation", true);
                        GlobalSettingsAgent.getInstance().setTutorialShown(true);
                    } else {
                        defScreenConfig.put("isFirstTimeActivation", false);
                    }
                    // Restart states 6, 7 and 18 are reported to the UI as the network being down.
                    if ((AppRestartStateMachine.getInstance().getState() == 6)
                            || (AppRestartStateMachine.getInstance().getState() == 7)
                            || (AppRestartStateMachine.getInstance().getState() == 18)) {
                        AppLogger.logDebugFormat(TAG, "---------------------- (isNetworkDown, true) --------------");
                        defScreenConfig.put("isNetworkDown", true);
                    } else {
                        AppLogger.logDebugFormat(TAG, "---------------------- (isNetworkDown, false) --------------");
                        defScreenConfig.put("isNetworkDown", false);
                    }
                    uiCB = "javascript: CdeLifeCycleCB.callToDefaultScreen("
                            + defScreenConfig + ")";
                    JsBridge.getInstance().callJsFunction(uiCB);
                    GlobalSettingsAgent.getInstance().setClientActivated(true);

                    if (GlobalSettingsAgent.showExtraInfo) {
                        showExtraDefaultInfo();
                    }
                    if (BuildFlags.cdeEnabled && GlobalSettingsAgent
                            .getInstance().isXcapCgpEnabled()) {
                        FeatureFlags featureFlags = (FeatureFlags) InterfaceRegistry.getInstance().getInterface(InterfaceType.ENUM_GEOLOCATION_INTERFACE);
                        APIAgent.getInstance().checkLocationRequester();
                        ApiManager.getInstance().startCall();
                    }
                } catch (JSONException jex) {
                    AppLogger.logVerbose(TAG, "JSONException", jex);
                }
                // The queue gets its context and observer before pending alerts are displayed from
                // it.
                PocAlertQueue mIPAQueue = PocAlertQueue.getInstance();
                mIPAQueue.setContext(context);
                mIPAQueue.setObserver(alertObserver);
                UIController.getInstance().setAlertQueue(mIPAQueue);
                displayPendingAlerts(true);
                if (BuildFlags.cdeEnabled) {
                    AppNotifications.showPttNotification(PocApplication.appContext, "", "Example PTT", AlertType.ENUM_PTX_MSG, false, "");
                }
                if (PocAlertQueue.getInstance().getAlertCount() > 0) {
                    PocAlertQueue.getInstance().showLastAlert();
                    // The repeat alarm follows the same rule as after a forced sync end. Alerts
                    // must still be queued, and registration state must be 2, or 1 with the
                    // automatic register repeat flag nonzero.
                    if (PocAlertQueue.getInstance().getAlertCount() > 0) {
                        if (GlobalSettingsAgent.getInstance().getRegistrationState() == 2
                                || (GlobalSettingsAgent.getInstance().getRegistrationState() == 1
                                && AlertRepeateReceiver.isRepeatAutomaticRegisterAlive != 0)) {
                            UIController.getInstance().setRepeatingAlarm();
                        }
                    }
                }
                AudioRouting.getInstance().setAudioEnabled(false);
            } else {
                AppLogger.logDebugFormat(TAG, "PLT State is not logged-in, so not calling ShowDefaultScreen");
            }

            // This runs after every expiry, whatever the UI state was.
            new Thread(new Runnable() {
                public void run() {

                    GlobalSettingsAgent.isUiDataQuery = true;

                    AppLogger.logDebugFormat(TAG, "Calling addOrDeleteContact of Poc Account");
                    AppLogger.logDebugFormat("PTTApplicationService", "Calling addOrDeleteContact of Poc Account");
                    ContactSyncManager.SingletonHolder.getInstance().addOrDeleteContacts(ContactsManager.getInstance().getTelUriCache(), true);

                    AppLogger.logDebugFormat("PTTApplicationService", "IS_UI_DATA_QUERY = false");
                    GlobalSettingsAgent.isUiDataQuery = false;

                }
            }).start();
        }
    }
}
