package obfuscated;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.PowerManager;
import com.kn.jni.CdeApi;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;

import nl.ixvoza.ptt.StartupActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridges the native engine and the web UI. Results go to the page as "javascript:" strings
 * through JsBridge, scan list operations run on their own threads, and two separate partial wake
 * locks are kept.
 */
public class UIController implements CallEventListener {
    final int instanceId;
    private Context context;
    Timer timer;
    TimerTask timerTask;
    private boolean alertPending;
    private boolean isDriftLocked;
    private boolean isCdeReady;
    private boolean forceSyncPending;
    private Callback alertState;
    ExecutorService executor;
    public final CountDownTimer bringToFrontTimer;
    Handler handler2;
    private android.os.PowerManager powerManager;
    private android.os.PowerManager.WakeLock partialWakeLock;
    private android.os.PowerManager.WakeLock androidMWakeLock;
    public final CountDownTimer callbackTimer;

    /**
     * AsyncTask work for logout. doInBackground only forwards to performLogout, and the result is
     * always null.
     */
    class LogoutTask extends AsyncTask {
        protected Void performLogout(Void... params) {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "-------- Inside Logout Task ----------", new Object[0]);
                // Logout runs only while the state machine is not at 9. A repeated logout
                // therefore does not clear notifications or call the engine a second time.
                if (UiEventStateMachine.getInstance().getState() != 9) {
                    AppNotifications.clearAllNotifications(UIController.this.getContext());
                    UiEventStateMachine.getInstance().setState(9);
                    CallSession engineManager = (CallSession) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CDE_INTERFACE);
                    if (engineManager != null) {
                        engineManager.getDetailResult();
                    }
                }
                return null;
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return performLogout((Void[]) params);
        }

        private LogoutTask() {
        }
    }
    /**
     * Acquires or releases the partial wake lock used against CDE and Java timer drift.
     * Event 0 acquires it for the given timeout; event 1 releases it, acquires it again
     * without a timeout and, on a Wi-Fi bearer, starts the data monitor.
     */
    public void handleWakeLockEvent(int whichWakeLock, long timeout) {
        switch (whichWakeLock) {
            case 0:
                try {
                    AppLogger.logPluginCall(AppLogger.cpltTag,
                            AppLogger.pluginPltTag,
                            AppLogger.pltSystemTag,
                            "Called aquirePartialWakeLock()");
                    powerManager = (android.os.PowerManager) context.getSystemService(Context.POWER_SERVICE);

                     if (partialWakeLock == null)
                        partialWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "CDE_AND_JAVA_TIMER_DRIFT_LOCK");

                    // Wake locks are reference counted by default, so a second acquire would need
                    // a second release. Releasing first keeps the count at one and lets the new
                    // timeout replace any earlier one.
                    if (partialWakeLock.isHeld()) {
                        partialWakeLock.release();
                    }
                    AppLogger.logPluginCall(AppLogger.cpltTag,
                            AppLogger.pluginPltTag,
                            AppLogger.systemPltTag,
                            "Wake Lock Status Before acquiring = "+ partialWakeLock.isHeld());
                    // The lock lapses by itself after the timeout, even if no release call ever
                    // comes.
                    partialWakeLock.acquire(timeout);
                    AppLogger.logPluginCall(AppLogger.cpltTag,
                            AppLogger.pluginPltTag,
                            AppLogger.systemPltTag,
                            "returned aquirePartialWakeLock() with status = " + partialWakeLock.isHeld());

                } catch (Exception ex) {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "Exception in acquiring wake lock" + ex.toString(), new Object[0]);
                }
                break;
            case 1:
                // This drops any timed hold from event 0 first, so the plain acquire below leaves
                // exactly one hold and no timeout.
                releasePartialWakeLock2();

                CallSession pocEngineManager = (CallSession) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CDE_INTERFACE);

                // Without the engine interface the lock stays released and the data monitor is not
                // started.
                if (pocEngineManager != null) {
                    // The bearer is read before the lock is taken. An exception while acquiring is
                    // logged and does not stop the Wi-Fi check below.
                    NetworkBearer bearerType = pocEngineManager.getMediaState();
                    try {
                        AppLogger.logPluginCall(AppLogger.cpltTag,
                                AppLogger.pluginPltTag,
                                AppLogger.pltSystemTag,
                                "Called aquirePartialWakeLock()");
                        powerManager = (android.os.PowerManager) context.getSystemService(Context.POWER_SERVICE);

                         if (partialWakeLock == null)
                            partialWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "CDE_AND_JAVA_TIMER_DRIFT_LOCK");

                        AppLogger.logPluginCall(AppLogger.cpltTag,
                                AppLogger.pluginPltTag,
                                AppLogger.systemPltTag,
                                "Wake Lock Status Before acquiring = "+ partialWakeLock.isHeld());
                        // No isHeld guard is needed here, because the release above has just run.
                        // From now on only event 0 or releasePartialWakeLock2 frees this lock.
                        partialWakeLock.acquire();
                        AppLogger.logPluginCall(AppLogger.cpltTag,
                                AppLogger.pluginPltTag,
                                AppLogger.systemPltTag,
                                "returned aquirePartialWakeLock() with status = " + partialWakeLock.isHeld());

                    } catch (Exception ex) {
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "Exception in acquiring wake lock" + ex.toString(), new Object[0]);
                    }

                    // The data monitor is started only on a Wi-Fi bearer. Other bearers just keep
                    // the lock.
                    if (bearerType == NetworkBearer.ENUM_NETWORK_BEARER_WIFI) {
                        ApiManager.getInstance().startDataMonitor();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Releasing a lock that is not held throws, so the isHeld check guards the release. Any
     * exception is logged and never reaches the caller.
     */
    private void releasePartialWakeLock2() {
        try {
            if (partialWakeLock != null) {
                AppLogger.logPluginCall(AppLogger.cpltTag,
                        AppLogger.pluginPltTag,
                        AppLogger.systemPltTag,
                        "Wake Lock Status before releasing = "+ partialWakeLock.isHeld());
                // A lock that was never created, or has already timed out, is left alone.
                if (partialWakeLock.isHeld()) {
                    AppLogger.logPluginCall(AppLogger.cpltTag,
                            AppLogger.pluginPltTag,
                            AppLogger.pltSystemTag,
                            "Called releasePartialWakeLock()");
                    partialWakeLock.release();
                    AppLogger.logPluginCall(AppLogger.cpltTag,
                            AppLogger.pluginPltTag,
                            AppLogger.systemPltTag,
                            "returned releasePartialWakeLock() with status = " + partialWakeLock.isHeld());
                }
            }
        } catch (Exception ex) {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "Exception in releasing wake lock" + ex.toString(), new Object[0]);
        }
    }


    public void setObserver(Callback observer) {
        this.alertState = observer;
    }

    public void clearObserver() {
        if (this.alertState != null)
            this.alertState = null;
    }

    /**
     * Each scan list operation runs on a new thread so the caller is never blocked by the groups
     * manager. Only failures are reported to the UI, through onText with an operation tag.
     */
    public void createTGScList(final JSONArray tgscListArray) {
        try {
            Thread createTGScList = new Thread(new Runnable() {
                @Override
                public void run() {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "-- createNewTGScList ---", new Object[0]);
                    Thread.currentThread().setName("createNewTGScList");
                    try {
                        GroupsManager groupsManager =
                                (GroupsManager) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_GROUPS_INTERFACE);
                        String scanListID = groupsManager.createTgscList(tgscListArray);
                        // A null list ID is how creation failure shows up here. The UI gets opType
                        // "CREATE".
                        if (scanListID == null) {
                            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "-- createNewTGScList Failed---", new Object[0]);
                            onText("CREATE");
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
            createTGScList.start();
        } catch (Exception ex) {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "-- createNewTGScList ---" + ex.getMessage(), new Object[0]);
        }
    }

    public void deleteTGScList(final String scanListID) {
        try {
            Thread deleteTGScList = new Thread(new Runnable() {
                @Override
                public void run() {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "-- deleteTGScList ---", new Object[0]);
                    Thread.currentThread().setName("deleteTGScList");
                    try {
                        GroupsManager groupsManager =
                                (GroupsManager) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_GROUPS_INTERFACE);
                        ResultCode errCode = groupsManager.deleteTgscList(scanListID);
                        // Any result other than ENUM_SUCCESS counts as failure.
                        if (errCode != ResultCode.ENUM_SUCCESS) {
							onText("DELETE");
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
            deleteTGScList.start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void addTGScGroup(final JSONObject objTGScList) {
        try {
            Thread addTGScGroup = new Thread(new Runnable() {
                @Override
                public void run() {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "-- addTGScGroup ---", new Object[0]);
                    Thread.currentThread().setName("addTGScGroup Thread");
                    try {
                        GroupsManager groupsManager =
                                (GroupsManager) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_GROUPS_INTERFACE);
                        ResultCode errCode = groupsManager.addGroupsToTgscList(objTGScList);
                        if (errCode != ResultCode.ENUM_SUCCESS) {
                            onText("ADD");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            addTGScGroup.start();
        } catch (Exception e) {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "------------addTGScGroup------- " + e.getMessage(), new Object[0]);
        }
    }

    public void removeTGScGroup(final JSONObject objTGScList) {
        try {
            Thread removeTGScGroup = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "------------removeTGScGroup------- ", new Object[0]);
                        Thread.currentThread().setName("removeTGScGroup Thread");
                        ProfileStore groupsManager =
                                (ProfileStore) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_GROUPS_INTERFACE);
                        ResultCode errCode = groupsManager.deleteObject(objTGScList);
                        if (errCode != ResultCode.ENUM_SUCCESS) {
                            onText("REMOVE");
                        }
                    } catch (Exception e) {
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "------------removeTGScGroup------- " + e.getMessage(), new Object[0]);
                    }
                }
            });
            removeTGScGroup.start();
        } catch (Exception e) {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "-------- removeTGScGroup ---" + e.getMessage(), new Object[0]);
        }
    }

    /**
     * This run method has no try/catch. An exception thrown by the groups manager ends the worker
     * thread without a UI callback.
     */
    public void updateTGScGroup(final JSONObject updateGroupsData) {
        try {
            Thread updateTGScGroup = new Thread(new Runnable() {
                @Override
                public void run() {
                    Thread.currentThread().setName("updateTGScGroup");
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "-------- updateTGScGroup ---", new Object[0]);
                    ProfileStore groupsManager = (ProfileStore) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_GROUPS_INTERFACE);
                    ResultCode err = groupsManager.loadObject(updateGroupsData);
                    if (err != ResultCode.ENUM_SUCCESS) {
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "-- updateTGScGroup Failed---", new Object[0]);
                        // updateTGScList uses the same "UPDATE" tag, so the UI cannot tell these
                        // two failures apart by opType.
                        onText("UPDATE");
                    }
                }
            });
            updateTGScGroup.start();
        } catch (Exception e) {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "-------- updateTGScGroup ---" + e.getMessage(), new Object[0]);
        }
    }

    /**
     * Like updateTGScGroup, this run method catches nothing itself.
     */
    public void updateTGScList(final JSONArray updateListData) {
        try {
            Thread updateTGScList = new Thread(new Runnable() {
                @Override
                public void run() {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "-------- updateTGScList ---", new Object[0]);
                    Thread.currentThread().setName("updateTGScList Thread");
                    ProfileStore groupsManager =
                            (ProfileStore) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_GROUPS_INTERFACE);
                    ResultCode err = groupsManager.loadList(updateListData);
                    if (err != ResultCode.ENUM_SUCCESS) {
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "-- updateTGScList Failed---", new Object[0]);
                        onText("UPDATE");
                    }
                }
            });
            updateTGScList.start();
        } catch (Exception e) {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "-------- updateTGScList ---" + e.getMessage(), new Object[0]);
        }
    }

    public void setTGScMode(final boolean isEnabled) {
        try {
            Thread setTGScMode = new Thread(new Runnable() {
                @Override
                public void run() {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "-- setTGScMode ---", new Object[0]);
                    Thread.currentThread().setName("setTGScMode Thread");
                    try {
                        GroupsManager groupsManager = (GroupsManager) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_GROUPS_INTERFACE);
                        ResultCode enumErrorType = groupsManager.setTgscMode(isEnabled);
                        if (enumErrorType != ResultCode.ENUM_SUCCESS) {
                            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "-- setTGScMode Failed---", new Object[0]);
                            onText("TGSC_MODE");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            setTGScMode.start();
        } catch (Exception e) {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "-------- setTGScMode ---" + e.getMessage(), new Object[0]);
        }
    }

    @Override
    public void onObject(JSONObject jsonResultObj) {
        try {
            AppLogger.logPluginCall(AppLogger.cuiTag,
                    AppLogger.pluginUiTag,
                    AppLogger.pltUiTag,
                    "TGSc Success Callback");
            // The JSON object's text is spliced directly into the script as an object literal. A
            // null argument would appear as "null".
            final String uiCB = "javascript: GroupMgrCB.onTGScListOperationCB(" + jsonResultObj + ")";
            JsBridge.getInstance().callJsFunction(uiCB);
        } catch (Exception e) {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "-------- OnTGSListOperationSuccess ---" + e.getMessage(), new Object[0]);
        }
    }

    /**
     * Builds {"opStatus":"FAILURE","opType":opType} for the same UI callback that onObject uses
     * for success.
     */
    @Override
    public void onText(final String opType) {
        try {
            JSONObject tgscMode = new JSONObject();
            try {
                tgscMode.put("opStatus", "FAILURE");
                tgscMode.put("opType", opType);
            } catch (JSONException e) {
				e.printStackTrace();
            }
            AppLogger.logPluginCall(AppLogger.cuiTag,
                    AppLogger.pluginUiTag,
                    AppLogger.pltUiTag,
                    "TGSc Operation Failure Callback");
            final String uiCB = "javascript: GroupMgrCB.onTGScListOperationCB("+tgscMode+")";
            JsBridge.getInstance().callJsFunction(uiCB);
        } catch (Exception e) {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "------------onTGSCListOperationFailure------- " + e.getMessage(), new Object[0]);
        }
    }

    /**
     * StatusBarManager is not public API, so it is reached by reflection. API 16 (JELLY_BEAN) and
     * below expose collapse(); later versions expose collapsePanels(). Each reflection failure is
     * logged, and the panel is left as is.
     */
    private void collapseStatusBar() {
        try {
            final Object statusBarManager = context
                    .getSystemService("statusbar");
            Method collapse = null;
            final Class<?> cls = Class
                    .forName("android.app.StatusBarManager");
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                collapse = cls.getMethod("collapse");
            } else {
                collapse = cls.getMethod("collapsePanels");
            }
            collapse.invoke(statusBarManager);
        } catch (final ClassNotFoundException cnfe) {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "Could not able to get StatusBarManager class : " + cnfe.toString(), new Object[0]);
        } catch (final NoSuchMethodException nsme) {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "Could not able to get Method class : " + nsme.toString(), new Object[0]);
        } catch (final IllegalAccessException iae) {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "IllegalAccessException : " + iae.toString(), new Object[0]);
        } catch (final IllegalArgumentException ia) {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "IllegalArgumentException : " + ia.toString(), new Object[0]);
        } catch (final InvocationTargetException ite) {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "InvocationTargetException : " + ite.toString(), new Object[0]);
        }
    }

    public void bringAppToForeground(int requestType) {
        // In background call mode with the flag set, no activity is started. The screen is only
        // kept on, and only when the app is already in the foreground.
        if (SettingsMgr.getInstance().isBackgroundCallMode() && GlobalSettingsAgent.backgroundCallFlag) {
            if (APIAgent.getInstance().isPocAppInForeground()) {
                ((StartupActivity) ApiManager.getInstance().getAppContext()).keepScreenOn();
            }
        } else {
            // The context check covers only this branch. The branch above uses the app context
            // from ApiManager.
            if (context == null) {
                AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "Application Context Not Set; Returning from here", new Object[0]);
                return;
            }
            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "bringAppToForeground", new Object[0]);
            Intent start = new Intent(context, StartupActivity.class);
            // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP
            start.setFlags(335544320);
            start.setAction("android.intent.action.MAIN");
            // The request type travels to StartupActivity under the "flag_activity" extra.
            start.putExtra("flag_activity", requestType);
            start.addCategory("android.intent.category.LAUNCHER");
            context.startActivity(start);
        }
    }

    public void refreshStartupActivity() {
        try {
            ((StartupActivity) ApiManager.getInstance().getAppContext()).restartApp(true);
        } catch (Exception ex) {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "----" + ex.getMessage(), new Object[0]);
        }
    }

    public void onDrxChangeCallback(boolean result) {
        try {
            AppLogger.logPluginCall(AppLogger.cuiTag,
                    AppLogger.pluginUiTag,
                    AppLogger.pltUiTag,
                    "ChangeDRX Callback ");
            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "....drxChangeCallBack():received API call back....." + result, new Object[0]);
            // The UI is told the result before any settings change, whether the change succeeded
            // or not.
            final String uiCB = "javascript:AppSettingsCB.drxChangeModeCB(" + result + ")";
            JsBridge.getInstance().callJsFunction(uiCB);
            // On failure, the opposite of the current battery saver setting is stored as the
            // revert value.
            if (!result) {
                boolean previousValue = SettingsMgr.getInstance().isBatterySaverMode();
                SettingsMgr.getInstance().setBatterySaverRevertValue(!previousValue);
            }
        } catch (Exception e) {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "--------drxChangeCallBack---" + e.getMessage(), new Object[0]);
        }
    }

    public void traverseTabScreen(int tabInfo) {
        try {
            // A missing engine interface gives a NullPointerException here. It is caught and
            // logged, so the priority is not set.
            CallSession mgr = (CallSession) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CDE_INTERFACE);
            mgr.setPriority(tabInfo);
        } catch (Exception e) {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "--------tabScreenTraversal---" + e.getMessage(), new Object[0]);
        }
    }

    public void sendSettingsInfo(JSONArray jsonArray) {
        try {
            // Same as traverseTabScreen: without the engine interface, the settings are dropped
            // after a logged exception.
            CallSession mgr = (CallSession) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CDE_INTERFACE);
            mgr.setJsonArray(jsonArray);
        } catch (Exception e) {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "--------sendSettingsInfo---" + e.getMessage(), new Object[0]);
        }
    }

    /**
     * Decides whether the upgrade dialog should show and passes that to the UI inside the result
     * object.
     */
    @Override
    public void onObjectCode(JSONObject jsonResult, int statusCode) {
        try {
            final SharedPreferences activatePrefs = context.getSharedPreferences("client.upgrade.data", Context.MODE_PRIVATE);
            // The stored status defaults to 0, and this method reads it but never writes it. With
            // nothing stored, a status of 0 keeps the saved dialog choice, and any other status
            // forces the dialog back on each time.
            int statuscode = activatePrefs.getInt("client.upgrade.status", 0);
            boolean showDialog = activatePrefs.getBoolean("client.upgrade.dialog.value", true);
            // When the status differs, the dialog is re-enabled and saved with commit(), which
            // writes synchronously before the UI is called.
            if (statusCode != statuscode) {
                final SharedPreferences sharedPrefs = context.getSharedPreferences("client.upgrade.data", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPrefs.edit();
                showDialog = true;
                editor.putBoolean("client.upgrade.dialog.value", showDialog);
                editor.commit();
            }
            // This changes the caller's object in place. The same object is then kept in
            // GlobalSettingsAgent.presetObject.
            jsonResult.put("showDialog", showDialog);
            AppLogger.logPluginCall(AppLogger.cuiTag,
                    AppLogger.pluginUiTag,
                    AppLogger.pltUiTag,
                    " onClientUpgradNotificationReceived Callback");
            final String uiCB = "javascript: CdeLifeCycleCB.onClientUpgradeNotificationCB(" + jsonResult + ")";
            JsBridge.getInstance().callJsFunction(uiCB);
            // If jsonResult is null, the put above throws and lands in the catch. In that case
            // neither global is updated and the UI gets nothing.
            GlobalSettingsAgent.presetObject = jsonResult;
            GlobalSettingsAgent.clientUpgradeStatusCode = statusCode;
        } catch (Exception e) {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "-------- onClientUpgradNotificationReceived ---" + e.getMessage(), new Object[0]);
        }
    }

    public void acquireAndroidMWakeLock() {
        try {
            AppLogger.logPluginCall(AppLogger.cpltTag,
                    AppLogger.pluginPltTag,
                    AppLogger.pltSystemTag,
                    "Called Android M acquireAndoidMwakelock()");
            powerManager = (android.os.PowerManager) context.getSystemService(Context.POWER_SERVICE);

            if (androidMWakeLock == null)
                androidMWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "Andoid M wakelock");

            AppLogger.logPluginCall(AppLogger.cpltTag,
                    AppLogger.pluginPltTag,
                    AppLogger.systemPltTag,
                    "Wake Lock Status Before acquiring = " + androidMWakeLock.isHeld());
            // The lock is acquired only when not held. That keeps the reference count at one, so a
            // single releaseAndroidMWakeLock frees it.
            if (!androidMWakeLock.isHeld()) {
                androidMWakeLock.acquire();
            }
            AppLogger.logPluginCall(AppLogger.cpltTag,
                    AppLogger.pluginPltTag,
                    AppLogger.systemPltTag,
                    "returned acquireAndoidMwakelock() with status = " + androidMWakeLock.isHeld());
        } catch (Exception ex) {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "Exception in Android M acquiring wake lock" + ex.toString(), new Object[0]);
        }
    }

    public void releaseAndroidMWakeLock() {
        try {
            if (androidMWakeLock != null) {
                AppLogger.logPluginCall(AppLogger.cpltTag,
                        AppLogger.pluginPltTag,
                        AppLogger.systemPltTag,
                        "Wake Lock Status before releasing = "+ androidMWakeLock.isHeld());
                // The same isHeld guard as the partial lock, because releasing an unheld lock
                // throws.
                if (androidMWakeLock.isHeld()) {
                    AppLogger.logPluginCall(AppLogger.cpltTag,
                            AppLogger.pluginPltTag,
                            AppLogger.pltSystemTag,
                            "Called releaseAndroidMWakelock()");
                    androidMWakeLock.release();
                    AppLogger.logPluginCall(AppLogger.cpltTag,
                            AppLogger.pluginPltTag,
                            AppLogger.systemPltTag,
                            "returned releaseAndroidMWakelock() with status = " + androidMWakeLock.isHeld());
                }
            }
        } catch (Exception ex) {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "Exception in releasing wake lock" + ex.toString(), new Object[0]);
        }
    }
	
    @Override
    public void onListDone(JSONArray cqiArray) {
        AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "-------- onCQIResponseReceived Start---", new Object[0]);
        // A null array is dropped without a UI callback and without the end log line.
        if (cqiArray != null) {
            AppLogger.logPluginCall(AppLogger.cuiTag,
                    AppLogger.pluginUiTag,
                    AppLogger.pltUiTag,
                    " onCQIResponseReceived Callback");
            final String uiCB = "javascript:PocAlertCB.reconnectingCqiCB(" + cqiArray + ")";
            JsBridge.getInstance().callJsFunction(uiCB);
            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "-------- onCQIResponseReceived End---", new Object[0]);
        }
    }
	
    public void upgradeRequest2(String url) {
        try {
            // Nothing happens without a context. A null URL is only logged.
            if (context != null) {
                AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "upgradeRequest() Download URL is " + url, new Object[0]);
                if (url != null) {
                    // The tutorial screen is shown before the upgrade failure notice is sent.
                    showTutorialScreen2(url);
                    AppDownloadManager.getInstance().notifyClientUpgradeFailure();
                } else {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "Download URL is NULL", new Object[0]);
                }
            }
        } catch (Exception ex) {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "upgradeRequest() exception", new Object[0]);
        }
    }

    public void setLogToConsole(boolean isEnabled) {
        // The native call takes a short flag: 1 means enabled and 0 means disabled.
        short actValue = (short) (isEnabled ? 1 : 0);
        try {
            AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginUiTag, AppLogger.uiCdeTag, "CALLED " + "kn_plt_set_log_to_console" + " " + actValue);
            CdeApi.kn_plt_set_log_to_console(actValue);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void setLogToFile(boolean isEnabled) {
        // Same 1/0 mapping as setLogToConsole.
        short actValue = (short) (isEnabled ? 1 : 0);
        try {
            AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginUiTag, AppLogger.uiCdeTag, "CALLED " + "kn_plt_set_log_to_file" + " " + actValue);
            CdeApi.kn_plt_set_log_to_file(actValue);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Syncs the contact for a number unless it matches the user's own number.
     */
    public void callNumber(String number, String contactId) {
        try {
            String selfMdn = GlobalSettingsAgent.getInstance().getSelfMobileNumber();
            // Any number that is a substring of the own number is skipped. For example, with own
            // number "31612345678", "612345678" is skipped, and so is an empty string. A null
            // number or a null own number throws, and the exception is printed.
            if (!selfMdn.contains(number) && !selfMdn.equalsIgnoreCase(number)) {
                // The in-progress flag wraps the sync. If syncContact throws, the line that resets
                // it is not reached, so it stays true.
                GlobalSettingsAgent.contactSyncInProgress = true;
                String localNumber = number;
                ContactSyncManager.SingletonHolder.getInstance().syncContact(localNumber, contactId);
                GlobalSettingsAgent.contactSyncInProgress = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
