package obfuscated;

import android.os.AsyncTask;
import android.os.Build;
import android.os.CountDownTimer;
import java.util.Timer;
import java.util.concurrent.ExecutorService;

import nl.ixvoza.ptt.StartupActivity;
import nl.ixvoza.ptt.receivers.AlertRepeateReceiver;
import org.json.JSONObject;

/**
 * Bridges engine lifecycle and alert events to the JavaScript UI and the native account setup. The
 * observer in down is run once the sync account has been created.
 */
public class UIController implements CallEventListener {
    private ActionCallback down;
    private boolean active;
    private final String driftLockName;
    private final int fixedLimit;
    ExecutorService executor;
    private Timer timer;
    public final CountDownTimer callbackTimer;

    class LogoutTask extends AsyncTask {
        private LogoutTask() {
        }

        @Override
        protected Object doInBackground(Object[] os) {
            // The array is cast to Void[], so the task must be started with a Void[] argument
            // array.
            return performLogout((Void[]) os);
        }

        protected Void performLogout(Void... voidArr) {
            AppLogger.logDebugFormat(
                    "nl.ixvoza.ptt.controller.UIController",
                    "-------- Inside Logout Task ----------",
                    new Object[0]);
            // State 9 is the logged-out state this task sets below. A second run returns here
            // without clearing notifications again.
            if (UiEventStateMachine.getInstance().getState() == 9) {
                return null;
            }
            AppNotifications.clearAllNotifications(UIController.this.getContext());
            // The state is set before the engine lookup, so it stays 9 even when no engine
            // interface is registered and the detail call is skipped.
            UiEventStateMachine.getInstance().setState(9);
            CallSession engineManager = (CallSession) InterfaceRegistry.getInstance()
                    .getInterface(ServiceId.ENUM_CDE_INTERFACE);
            if (engineManager == null) {
                return null;
            }
            engineManager.getDetailResult();
            return null;
        }
    }

    /**
     * Normalises the number before storing it: a leading "+" is dropped, then the country code if
     * the number starts with it. For example, "+447700900123" with country code "44" becomes
     * "7700900123". Any exception, including a null name or a context that is not a
     * StartupActivity, is only printed.
     */
    public void createSyncAccount3(String accountName) {
        try {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "--------Entering createSyncAccount() for -------" + accountName, new Object[0]);
            if (accountName.indexOf("+") == 0) {
                accountName = accountName.substring(1);
            }
            String CC = DialPlan.getInstance().getCountryCode();
            if (accountName.indexOf(CC) == 0) {
                accountName = accountName.substring(CC.toString().length());
            }
            // The stripped number is stored globally even when no activity is available to create
            // the account.
            AccountConfig.accountName = accountName;
            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "-------Removed CC from accountName--- " + AccountConfig.accountName, new Object[0]);
            StartupActivity mPOCMainActivity = (StartupActivity) ApiManager.getInstance().getAppContext();
            if (mPOCMainActivity != null) {
                mPOCMainActivity.createSyncAccount2(accountName);
                // The observer runs only after createSyncAccount2 has returned, and only when an
                // activity was found.
                if (this.down != null) {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "---- Registring for native DB change callback--- ", new Object[0]);
                    this.down.execute();
                }
            }
            AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "--------Exiting createSyncAccount()-------", new Object[0]);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void setObserver(ActionCallback observer) {
        this.down = observer;
    }

    public void clearObserver2() {
        if (this.down != null) {
            this.down = null;
        }
    }

    /**
     * Called on each repeat-alert tick. The counter only advances while the network is up and the
     * UI state is 2. The run stops after one tick in mode 0, or after maxCount ticks in mode 1.
     */
    public void handleRepeatAlert() {
        try {
            int mode = GlobalSettingsAgent.getInstance().getRegistrationState();
            int maxCount;
            // Without the custom flag, the repeat limit is a fixed 31 ticks.
            if (BuildFlags.customRepeatEnabled) {
                maxCount = GlobalSettingsAgent.defaultVolumeLevel;
            } else {
                maxCount = 31;
            }
            if (ApiManager.getInstance().isNetworkUp() && UiEventStateMachine.getInstance().getState() == 2) {
                AlertRepeateReceiver.repeatCount++;
                // A tablet plays the tone only when the network flag is set, Wi-Fi is not the only
                // link and no call is active. Other devices skip it when Wi-Fi only or in a call.
                if (DeviceSpecificConfiguration.isTabletOrNexus() && PocMisc.getInstance().isNwkFlag() && !ApiManager.getInstance().isWifiOnly() && !PocMisc.getInstance().isActiveCall()) {
                    ApiManager.getInstance().enableDataForId(1L);
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "-------------Tone played >> mRepeatCounter:" + AlertRepeateReceiver.repeatCount + " ------------", new Object[0]);
                } else if (DeviceSpecificConfiguration.isTabletOrNexus() || ApiManager.getInstance().isWifiOnly() || PocMisc.getInstance().isActiveCall()) {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "----------OnReceive: tone not played >> mRepeatCounter:" + AlertRepeateReceiver.repeatCount + "----------", new Object[0]);
                } else {
                    ApiManager.getInstance().enableDataForId(1L);
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "-------------Tone played >> mRepeatCounter:" + AlertRepeateReceiver.repeatCount + " ------------", new Object[0]);
                }
                // The mode checks run whether or not the tone was played, so a skipped tone still
                // counts toward the limit.
                if (mode == 0) {
                    cancelRepeatTimer2();
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "-------------MODE_ONCE: Cancel repeat alert ------------", new Object[0]);
                    AlertRepeateReceiver.repeatCount = 0;
                } else if (mode == 1 && AlertRepeateReceiver.repeatCount >= maxCount) {
                    cancelRepeatTimer2();
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "-------------MODE_REPEAT: Cancel repeat alert  mRepeatCounter:" + AlertRepeateReceiver.repeatCount + "------------", new Object[0]);
                    AlertRepeateReceiver.repeatCount = 0;
                } else if (Build.VERSION.SDK_INT >= 19) {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "-------------KITKAT or higher: reSheduleAlarm()  ------------", new Object[0]);
                    setRepeatingAlarm();
                }
            } else {
                // When offline or not in state 2, the alert stops but the counter is incremented
                // and kept, not reset.
                cancelRepeatTimer2();
                AlertRepeateReceiver.repeatCount++;
                ApiManager.getInstance().enableDataForId(1L);
                AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "-------------Cancel repeat alert: n/w down or Device is in airplane mode or not logged in ;Count :" + AlertRepeateReceiver.repeatCount + "------------", new Object[0]);
            }
        } catch (Exception e) {
            AppLogger.logVerboseFormat("nl.ixvoza.ptt.controller.UIController", "Error!", e);
        }
    }

    /**
     * Maps the restart state machine's state to one JavaScript lifecycle callback. States 22 and
     * 23 share a callback, as do 32 and 36, and 39 and 41. Any state not listed falls through to
     * fakeLoginToUI.
     */
    public void sendLifeCycleStateToUI() {
        switch (AppRestartStateMachine.getInstance().getState()) {
            case 22:
            case 23: {
                AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltUiTag, "CALLED ENUM_CELLULAR_NETWORK_DISABLED");
                String uiCB = "javascript: CdeLifeCycleCB.cellularNetworkDownCB()";
                JsBridge.getInstance().callJsFunction(uiCB);
                break;
            }
            case 24: {
                AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltUiTag, "CALLED appInitFailureCB");
                AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "----- STATE_LOGIN_FAILED_API_FAILURE -----", new Object[0]);
                String uiCB = "javascript: CdeLifeCycleCB.appInitFailureCB()";
                JsBridge.getInstance().callJsFunction(uiCB);
                break;
            }
            case 25: {
                AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltUiTag, "CALLED loginFailedCB");
                AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "----- STATE_LOGIN_FAILED_SERVER_FAILURE -----", new Object[0]);
                String uiCB = "javascript: CdeLifeCycleCB.loginFailedCB()";
                AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltUiTag, "CALLED ENUM_STATE_LOGIN_FAILED");
                JsBridge.getInstance().callJsFunction(uiCB);
                break;
            }
            case 32: {
                AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltUiTag, "CALLED activationFailureCB");
                AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "----- STATE_ACTIVATION_FAILED_SMS_DELIVERY_FAILED -----", new Object[0]);
                String uiCB = "javascript: CdeLifeCycleCB.activationFailureCB()";
                JsBridge.getInstance().callJsFunction(uiCB);
                break;
            }
            case 33: {
                AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "---------- STATE_ACTIVATION_FAILED_INVALID_PTT_SUBSCRIBER --------", new Object[0]);
                AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltUiTag, "CALLED activationInvalidSubscriberCB");
                String uiCB = "javascript: CdeLifeCycleCB.activationInvalidSubscriberCB()";
                JsBridge.getInstance().callJsFunction(uiCB);
                break;
            }
            case 34: {
                AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltUiTag, "CALLED activationDeviceNotSupportedCB");
                AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "---------- STATE_ACTIVATION_FAILED_DEVICE_NOT_SUPPORTED --------", new Object[0]);
                String uiCB = "javascript: CdeLifeCycleCB.activationDeviceNotSupportedCB()";
                JsBridge.getInstance().callJsFunction(uiCB);
                break;
            }
            case 35: {
                AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltUiTag, "CALLED versionNotSupportedCB");
                AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "---------- STATE_ACTIVATION_FAILED_VERSION_NOT_SUPPORTED --------", new Object[0]);
                String uiCB = "javascript: CdeLifeCycleCB.versionNotSupportedCB()";
                JsBridge.getInstance().callJsFunction(uiCB);
                break;
            }
            case 36: {
                AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "--- ENUM_STATE_ACTIVATION_FAILED ---- ", new Object[0]);
                AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltUiTag, "CALLED ENUM_STATE_ACTIVATION_FAILED");
                String uiCB = "javascript: CdeLifeCycleCB.activationFailureCB()";
                JsBridge.getInstance().callJsFunction(uiCB);
                break;
            }
            // If the engine is missing or the JSON cannot be built, the exception is logged and
            // the UI gets no callback for this state.
            case 37:
                try {
                    CallSession manager = (CdeLifecycleManager) InterfaceRegistry.getInstance().getInterface(ServiceId.ENUM_CDE_INTERFACE);
                    JSONObject jsonObj = new JSONObject();
                    jsonObj.put("subscriptiontype", manager.getStateType().getValue());
                    AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltUiTag, "CALLED ENUM_STATE_DEACTIVATED");
                    // The JSONObject's string form is placed inline, so the callback receives an
                    // object literal such as {"subscriptiontype":...}.
                    String uiCB = "javascript: CdeLifeCycleCB.activationSubscriberDeactivedCB(" + jsonObj + ")";
                    JsBridge.getInstance().callJsFunction(uiCB);
                } catch (Exception e) {
                    AppLogger.logException("nl.ixvoza.ptt.controller.UIController", e);
                }
                break;
            case 38: {
                AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltUiTag, "CALLED ENUM_STATE_DEPROVISIONED");
                String uiCB = "javascript: CdeLifeCycleCB.activationSubscriberDeprovisionedCB()";
                JsBridge.getInstance().callJsFunction(uiCB);
                break;
            }
            case 39: {
                AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltUiTag, "CALLED STATE_ACTIVATION_INPROGRESS");
                String uiCB = "javascript: CdeLifeCycleCB.appActivationInProgressCB()";
                JsBridge.getInstance().callJsFunction(uiCB);
                break;
            }
            case 40:
                AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "--- STATE_ACTIVATION_INPROGRESS_SIM_SWAP Called checkActivationMode()---- ", new Object[0]);
                // This state asks no UI callback directly. checkActivationMode2 decides what the
                // UI gets.
                checkActivationMode2();
                break;
            case 41: {
                AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "--- STATE_ACTIVATION_INPROGRESS_ACTIVATION_KEY ---- ", new Object[0]);
                AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltUiTag, "CALLED appActivationInProgressCB");
                String uiCB = "javascript: CdeLifeCycleCB.appActivationInProgressCB()";
                JsBridge.getInstance().callJsFunction(uiCB);
                break;
            }
            default:
                AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "----------------------Entering fakeLoginToUI() --------------" + GlobalSettingsAgent.featureFlagAm, new Object[0]);
                fakeLoginToUI();
                AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.UIController", "----------------------Exiting fakeLoginToUI() --------------", new Object[0]);
                break;
        }
    }
}
