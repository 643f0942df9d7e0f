/*
 * Routes JavaScript calls from a Cordova web view to native app services by comparing the action
 * string with the constants below and running one branch of execute(). Each branch reads its
 * arguments from the JSONArray. It then calls a shared singleton (call session, UI controller,
 * settings, display manager, logger) or writes a static flag in GlobalSettingsAgent, and answers
 * the callback. The branches that send call-session requests run on Cordova's thread pool and
 * answer from there. Every other branch answers on the calling thread before returning true. An
 * unknown action, or an exception thrown on the calling thread, ends in an ERROR result and a
 * false return.
 */
package com.fenmezo.jsplugin;

import android.content.Intent;
import android.net.Uri;

import nl.ixvoza.ptt.StartupActivity;

import obfuscated.ActionType;
import obfuscated.ApiAgent;
import obfuscated.DataConnectionControl;
import obfuscated.AppEvent;
import obfuscated.AppLogger;
import obfuscated.CallSession;
import obfuscated.GlobalSettingsAgent;
import obfuscated.InterfaceRegistry;
import obfuscated.KeyguardState;
import obfuscated.PocAlertQueue;
import obfuscated.SettingsMgr;
import obfuscated.SecondaryDisplayNotificationManager;
import obfuscated.InterfaceType2;
import obfuscated.ScreenId;
import obfuscated.UIController;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class hosts multiple stand alone services, each selected by its action name.
 */
public class GenericPlugin extends CordovaPlugin {

    private static final String TAG = "com.fenmezo.jsplugin.GenericPlugin";
    /**
     * Action names sent by the web layer; execute() compares each one with String.equals, so the
     * match is exact and case-sensitive.
     */
    private static final String TAB_TRAVERSAL = "tabTraversal";

    private static final String TAB_SCREEN_TRAVERSAL = "tabScreenTraversal";
    private static final String IS_TAB_SCREEN_SHOWN = "isTabScreen";
    private static final String DISMISS_SOFT_KEYBOARD = "dismissSoftKeyboard";

    private static final String CALL_SCREEN_TRAVERSAL = "callScreenTraversal";
    private static final String CALL_SCREEN_CONTACT_SELECTED = "callableContactSelected";
    private static final String POST_CALL_KEEP_ALIVE = "sendKeepAlive";

    private static final String SUB_LCD_ERROR_MSG = "setPttBusy";

    private static final String GET_APP_VERSION = "getAppVersion";

    private static final String HOME_MCC = "homeMCC";
    private static final String HOME_MNC = "homeMNC";

    private static final String TRACK_APP_EVENT = "trackAppEvent";

    /**
     * The register and de-register actions only set or clear
     * GlobalSettingsAgent.webViewTouchRegistered; nothing else in this class reads that flag.
     */
    private static final String REGISTER_FOR_WEBVIEWTOUCH = "registerforWebViewTouch";
    private static final String DE_REGISTER_FOR_WEBVIEWTOUCH = "deRegisterforWebViewTouch";

    private static final String WEBUI_LOGS = "webUILogs";
    private static final String AUDITUI_LOGS = "auditUILogs";

    private static final String OPEN_PTT_APP = "openPttApp";

    private static final String CLEAR_IPA_QUEUE = "dismissAllAlert";

    private static final String GET_NETWORK_STATE = "getNetworkState";

    private static final String OPEN_THIRD_PARTY_MAP = "openThirdpartyMapApp";

    private static final String SEND_CONTACTS_GROUPS_DATA = "sendContactsGroupsData";

    private static final String EULA_CHANGE = "eulaChangeDetected";

    private static final String SET_CLIPBOARD_TEXT = "setClipboardText";

    /**
     * A branch returns true only after it has sent its result or scheduled a runnable that will
     * send it. Arguments are read by index from data, so a missing index or a value of the wrong
     * type throws JSONException. That exception is caught below and turned into ERROR and false.
     */
    @Override
    public boolean execute(String action, JSONArray data, final CallbackContext callbackContext) {

        try {
            // The final copy lets the anonymous runnables answer the callback after execute() has
            // already returned.
            final CallbackContext runnableContext = callbackContext;
            if (data != null) {
                // The two log-forwarding actions skip this debug line, so log text from the web
                // layer is not written a second time with the payload dump.
                if (!action.equals(WEBUI_LOGS) && (!action.equals(AUDITUI_LOGS))) {
                    AppLogger.logDebugFormat(TAG, "GenericPlugin UI -> Platform JSON = " + data.toString() + "------action" + action);
                }
            }
            if (action.equals(TAB_TRAVERSAL)) {
                AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED TAB_TRAVERSAL Plugin");
                AppLogger.logDebugFormat(TAG, "TAB_TRAVERSAL Plugin");

                // The work runs on Cordova's thread pool, so execute() returns true at once and
                // the callback fires only after both requests have been issued.
                cordova.getThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        CallSession pocEngineMgr = (CallSession) (InterfaceRegistry.getInstance()).getInterface(InterfaceType2.ENUM_CDE_INTERFACE);
                        // If no CallSession is registered, both requests are skipped, but the web
                        // layer still gets OK.
                        if (pocEngineMgr != null) { // handle null condition for pocengine mgr
                            // The order is fixed: the callable-screen traversal request is set
                            // before the tab traversal request.
                            pocEngineMgr.setRequest(ScreenId.ENUM_CALLABLE_SCREEN_TRAVERSAL);
                            pocEngineMgr.setRequest(ScreenId.ENUM_TAB_TRAVERSAL);
                        }
                        runnableContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                    }
                });
                return true;
            } else if (action.equals(TAB_SCREEN_TRAVERSAL)) {
                AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED TAB_SCREEN_TRAVERSAL Plugin");
                AppLogger.logDebugFormat(TAG, "TAB_SCREEN_TRAVERSAL Plugin");
                // Expects data shaped like [{"tabScreen": n}]; a missing key or a non-integer
                // value throws and ends in ERROR.
                JSONObject jsonObject1 = data.getJSONObject(0);
                int tabInfo = jsonObject1.getInt("tabScreen"); // extract integer value that switches tab screens
                UIController.getInstance().traverseTabScreen(tabInfo);
                runnableContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                return true;
            } else if (action.equals(CALL_SCREEN_TRAVERSAL)) {
                AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED CALL_SCREEN_TRAVERSAL Plugin");
                // The floor flag is cleared synchronously, before the runnable is scheduled, so it
                // is already false when execute() returns.
                GlobalSettingsAgent.floorRequestedOrGranted = false;
                AppLogger.logDebugFormat(TAG, "CALL_SCREEN_TRAVERSAL Plugin");
                // Unlike TAB_TRAVERSAL, this branch issues only the callable-screen traversal
                // request.
                cordova.getThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        CallSession pocEngineMgr = (CallSession) (InterfaceRegistry.getInstance()).getInterface(InterfaceType2.ENUM_CDE_INTERFACE);
                        if (pocEngineMgr != null) {
                            pocEngineMgr.setRequest(ScreenId.ENUM_CALLABLE_SCREEN_TRAVERSAL);
                        }
                        // send plugin result only inside runnable
                        runnableContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                    }
                });
                return true;
            } else if (action.equals(CALL_SCREEN_CONTACT_SELECTED)) {
                AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED CALL_SCREEN_CONTACT_SELECTED Plugin");
                AppLogger.logDebugFormat(TAG, "CALL_SCREEN_CONTACT_SELECTED Plugin");
                cordova.getThreadPool().execute(new Runnable() {
                    @Override
                    public void run()
                    {
                        CallSession pocEngineMgr = (CallSession) (InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CDE_INTERFACE));
                        if (pocEngineMgr != null) {
                            JSONArray callableContactDetails = null;

                            try
                            {
                                // JSONArray.isNull returns true for an out-of-range index as well
                                // as for JSON null, so an empty data array leaves
                                // callableContactDetails null.
                                if (!data.isNull(0))
                                {
                                    callableContactDetails = data.getJSONArray(0);
                                }
                            } catch (JSONException e)
                            {
                                // If element 0 exists but is not an array, the exception is
                                // swallowed here and null is still passed on. The callback then
                                // still receives OK.
                                e.printStackTrace();
                            }
                            // The contact details are forwarded as the raw JSONArray, or as null
                            // when none were given.
                            pocEngineMgr.setRequestWithArgs(ScreenId.ENUM_CALLABLE_CONTACT_SELECTED,callableContactDetails);
                        }
                        runnableContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                    }
                });
                return true;
            } else if (action.equals(POST_CALL_KEEP_ALIVE)) {
                // Even the logging runs inside the runnable. Only the tab traversal request is
                // issued, with the same null guard and OK reply as the other call-session
                // branches.
                cordova.getThreadPool().execute(new Runnable() {
                    @Override
                    public void run()
                    {
                        AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED POST_CALL_KEEP_ALIVE Plugin");
                        AppLogger.logDebugFormat(TAG, "POST_CALL_KEEP_ALIVE Plugin");
                        CallSession pocEngineMgr = (CallSession) (InterfaceRegistry.getInstance()).getInterface(InterfaceType2.ENUM_CDE_INTERFACE);
                        if (pocEngineMgr != null) { // handle null condition for pocengine mgr
                            pocEngineMgr.setRequest(ScreenId.ENUM_TAB_TRAVERSAL);
                        }
                        runnableContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                    }
                });
                return true;
            } else if (action.equals(GET_APP_VERSION)) {
                AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag , AppLogger.uiPltTag, "CALLED GET_APP_VERSION Plugin");
                AppLogger.logDebugFormat(TAG, "GET_APP_VERSION Plugin");
                AppLogger.logDebugFormat(TAG, "platform :: " + ApiAgent.getInstance().getPlatformVersionTag());
                AppLogger.logDebugFormat(TAG, "engine :: " + ApiAgent.getInstance().getCdeInterfaceString());
                AppLogger.logDebugFormat(TAG, "version :: " + ApiAgent.getInstance().getAppVersion());
                AppLogger.logDebugFormat(TAG, "cblversion :: " + ApiAgent.getInstance().getAndroidCblTag());

                // The four values logged above are fetched again here and returned as one JSON
                // object with the keys platform, engine, version and cblversion.
                JSONObject obj = new JSONObject();
                obj.put("platform", ApiAgent.getInstance().getPlatformVersionTag());
                obj.put("engine", ApiAgent.getInstance().getCdeInterfaceString());
                obj.put("version", ApiAgent.getInstance().getAppVersion());
                obj.put("cblversion", ApiAgent.getInstance().getAndroidCblTag());

                PluginResult mPlugin = new PluginResult(PluginResult.Status.OK, obj);
                callbackContext.sendPluginResult(mPlugin);
                return true;
            } else if (action.equals(IS_TAB_SCREEN_SHOWN)) {
                AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED IS_TAB_SCREEN_SHOWN Plugin");
                AppLogger.logDebugFormat(TAG, "IS_TAB_SCREEN_SHOWN Plugin");
                // org.json's getBoolean also accepts the strings "true" and "false". Any other
                // value throws and ends in ERROR.
                boolean isTabScreen = data.getBoolean(0);
                // Only true triggers a move to the background; false changes nothing and still
                // returns OK.
                if (isTabScreen) {
                    try {
                        ((StartupActivity) DataConnectionControl.getInstance().getAppContext()).moveToBackground();
                    } catch (Exception ex) {
                        AppLogger.logDebugFormat(TAG, "---" + ex.getMessage());
                    }
                }
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                return true;
            } else if (action.equals(DISMISS_SOFT_KEYBOARD)) {
                AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag, "CALLED DISMISS_SOFT_KEYBOARD Plugin");
                AppLogger.logDebugFormat(TAG, "DISMISS_SOFT_KEYBOARD Plugin");
                try {
                    ((StartupActivity) DataConnectionControl.getInstance().getAppContext()).hideKeyboard();
                } catch (Exception ex) {
                    AppLogger.logDebugFormat(TAG, "---" + ex.getMessage());
                }
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                return true;
            } else if (action.equals(HOME_MCC)) {
                AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag,"CALLED HOME_MCC Plugin");
                AppLogger.logDebugFormat(TAG, "HOME_MCC Plugin");
                // The value returned under this action comes from getNetworkName(), and it is
                // passed back as a plain string payload.
                String homeMcc = DataConnectionControl.getInstance().getNetworkName();
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, homeMcc));
                return true;
            } else if (action.equals(HOME_MNC)) {
                AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.csk2Tag, AppLogger.uiPltTag,"CALLED HOME_MNC Plugin");
                AppLogger.logDebugFormat(TAG, "HOME_MNC Plugin");
                // The value returned under this action comes from getCarrierName().
                String homeMnc  = DataConnectionControl.getInstance().getCarrierName();
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, homeMnc));
                return true;
            } else if (action.equals(TRACK_APP_EVENT)) {
                AppLogger.logPluginCall(AppLogger.cuiTag, AppLogger.pluginPltTag, AppLogger.uiPltTag,"CALLED TRACK_APP_EVENT Plugin");
                AppLogger.logDebugFormat(TAG, "TRACK_APP_EVENT plugin");
                // Any integer other than the ordinal of ENUM_EVENT_APP_UI_READY, including
                // out-of-range values, is tracked as ENUM_EVENT_APP_NTWK_WAIT.
                AppEvent appEventType = AppEvent.ENUM_EVENT_APP_NTWK_WAIT;
                int eventType = data.getInt(0);
                AppLogger.logDebugFormat(TAG, "TRACK_APP_EVENT Call with Value " + eventType);

                if (eventType == AppEvent.ENUM_EVENT_APP_UI_READY.ordinal()) {
                    appEventType = AppEvent.ENUM_EVENT_APP_UI_READY;
                    // Setting the static appUiReady flag happens only on the UI_READY path, before
                    // the event is tracked.
                    GlobalSettingsAgent.appUiReady = true;
                }
                UIController.getInstance().trackAppEvent(appEventType);
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                return true;
            } else if (action.equals(WEBUI_LOGS)) {
                // Expects a nested payload such as [[{"logStr": "..."}]]. Only the first object of
                // the inner array is logged.
                JSONArray webData = data.getJSONArray(0);
                JSONObject jobj = webData.getJSONObject(0);
                String str = jobj.getString("logStr");
                AppLogger.logUi("[HTML5LOG]",str);
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                return true;

            } else if (action.equals(AUDITUI_LOGS)) {
                // Same nested shape as WEBUI_LOGS, but the key is auditLogStr and the text is
                // logged with an empty tag.
                JSONArray auditData = data.getJSONArray(0);
                JSONObject obj = auditData.getJSONObject(0);
                String str = obj.getString("auditLogStr");
                AppLogger.logUi("",str);
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                return true;

            } else if (action.equals(OPEN_PTT_APP)) {
                AppLogger.logDebugFormat("TAG", "Call to PLT : open PTT Application");
                // The first case needs screen lock enabled, the device locked and a default action
                // other than ENUM_ACTION_OPEN_PTT. The second case needs the app not in the
                // foreground and the device unlocked. With the device locked but screen lock
                // disabled, neither case holds and nothing is launched, yet OK is still returned.
                if(SettingsMgr.getInstance().isScreenLockEnabled() && KeyguardState.getInstance().isDeviceLocked() && (GlobalSettingsAgent.defaultActionType != ActionType.ENUM_ACTION_OPEN_PTT))
                {
                    UIController.getInstance().bringAppToForeground(1);
                }
                else if (!ApiAgent.getInstance().isPocAppInForeground() && !KeyguardState.getInstance().isDeviceLocked()) {
                    AppLogger.logDebugFormat(TAG, "-----------------Application in Backgroud and Not Locked Launching the app -------------");
                    UIController.getInstance().bringAppToForeground(21);
                }
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                return true;
            } else if (action.equals(CLEAR_IPA_QUEUE)) {
                AppLogger.logDebugFormat(TAG, "-----------------called clear IPA Queue -------------");
                // The alert queue is emptied first; the activity is notified afterwards.
                PocAlertQueue.getInstance().clearAlerts();
                try {
                    ((StartupActivity) DataConnectionControl.getInstance().getAppContext()).onAlertDialogRemoved(false, false);
                } catch (Exception ex) {
                    AppLogger.logDebugFormat(TAG, "---" + ex.getMessage());
                }
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                return true;
            } else if (action.equals(SUB_LCD_ERROR_MSG)) {
                AppLogger.logDebugFormat(TAG, "-----------------called sub LCD error msg -------------");
                // The message is stored on the display manager before any of the checks below, so
                // it is stored even when featureFlagZ is set.
                JSONObject jobj = data.getJSONObject(0);
                String errorMessage = jobj.getString("msg");
                SecondaryDisplayNotificationManager.getInstance().setErrorMessage(errorMessage);
                /*
                 * The sub LCD error is updated always, except when the Z flag is on or when the error is empty
                 */
                if (!GlobalSettingsAgent.featureFlagZ && !errorMessage.isEmpty() && errorMessage.length() > 0) {
                    // Example: with featureFlagZ false and msg "x", notification 4 is shown. With
                    // featureFlagZ true, neither branch runs and the display is left as it was.
                    SecondaryDisplayNotificationManager.getInstance().showNotification(4);
                } else if (!GlobalSettingsAgent.featureFlagZ && (errorMessage.length() == 0)) {
                    SecondaryDisplayNotificationManager.getInstance().cancelNotificationApi(4);
                    // check whether the queue still holds alerts
                    ApiAgent.getInstance().showPendingAlert();
                }
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                return true;
            } else if (action.equals(GET_NETWORK_STATE)) {
                AppLogger.logDebugFormat(TAG, "-----------------called GET_NETWORK_STATE-------------");
                // The network state is reported only through the result status: OK when the
                // network is valid, ERROR otherwise, with no payload either way.
                boolean isNetworkUp = DataConnectionControl.getInstance().hasValidNetwork();
                if (isNetworkUp) {
                    callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                } else {
                    callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.ERROR));

                }
                return true;
            } else if (action.equals(OPEN_THIRD_PARTY_MAP)) {
                AppLogger.logDebugFormat(TAG, "-----------------called OPEN_THIRD_PARTY_MAP-------------");
                JSONObject jobj = data.getJSONObject(0);
                String mapAddr = jobj.getString("mapAddr");
                // A null or unusable address does not fail this action; launchThirdpartyMapApp
                // handles it and OK is still returned.
                launchThirdpartyMapApp(mapAddr);
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                return true;
            } else if (action.equals(REGISTER_FOR_WEBVIEWTOUCH)) {
                AppLogger.logDebugFormat(TAG, "-----------------called REGISTER_FOR_WEBVIEWTOUCH-------------");
                GlobalSettingsAgent.webViewTouchRegistered = true;
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                return true;

            } else if (action.equals(DE_REGISTER_FOR_WEBVIEWTOUCH)) {
                AppLogger.logDebugFormat(TAG, "-----------------called DE_REGISTER_FOR_WEBVIEWTOUCH-------------");
                GlobalSettingsAgent.webViewTouchRegistered = false;
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                return true;
            } else if (action.equals(SEND_CONTACTS_GROUPS_DATA)) {

                AppLogger.logDebugFormat(TAG, "-----------------called SEND_CONTACTS_GROUPS_DATA-------------");

                // contact and group data is not processed here
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                return true;
            }else if (action.equals(EULA_CHANGE)) {

                AppLogger.logDebugFormat(TAG, "-----------------called EULA_CHANGE-------------");
                // The flag is stored before updatePresenceNotification() is called, so that call
                // runs with the new value already set.
                GlobalSettingsAgent.isEulaChanged = data.getBoolean(0);
                UIController.getInstance().updatePresenceNotification();
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                return true;
            }else if(action.equals(SET_CLIPBOARD_TEXT)){
                AppLogger.logDebugFormat(TAG, "-----------------called SET_CLIPBOARD_TEXT-------------");
                // Expects [{"str": "..."}]; the text is handed to ApiAgent to copy.
                JSONObject jobj = data.getJSONObject(0);
                String strToCopy = jobj.getString("str");
                ApiAgent.getInstance().copyToClipboard(strToCopy);
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                return true;
            }
        } catch (Exception e) {
            // Only exceptions thrown on this thread reach this handler. A failure inside a
            // thread-pool runnable is not caught here.
            AppLogger.logUi(TAG, "Exception in GenericPlugin execute() : " + e);
        }
        // Reached for an unknown action or after an exception. The callback gets ERROR and Cordova
        // also receives false from execute().
        callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.ERROR));
        return false;
    }

    // This will launch possible thirdparty map applications in the device where the geo
    // address URI scheme is registered.
    private void launchThirdpartyMapApp(String geoAddrInfoStr) {

        AppLogger.logDebugFormat(TAG, "GenericPlugin.launchThirdpartyMapApp() >> Launching thirdparty Map application.");

        // getString never returns null for a present key, so this guard matters only for direct
        // callers passing null.
        if (geoAddrInfoStr == null) {
            AppLogger.logDebugFormat(TAG, "GenericPlugin.launchThirdpartyMapApp() >> Aborting! Geo address URI is null");
        } else {
            try {
                Uri lGeoAddressUri = Uri.parse(geoAddrInfoStr);
                // An ACTION_VIEW intent lets Android pick any installed app that handles the URI's
                // scheme. When no app can handle it, startActivity throws, and the exception is
                // logged below.
                Intent lMapIntent = new Intent(Intent.ACTION_VIEW, lGeoAddressUri);
                DataConnectionControl.getInstance().getAppContext().startActivity(lMapIntent);
            } catch (Exception e) {
                AppLogger.logUi(TAG, "GenericPlugin.launchThirdpartyMapApp() >> Exception" + e);
                e.printStackTrace();
            }
        }
    }
}
