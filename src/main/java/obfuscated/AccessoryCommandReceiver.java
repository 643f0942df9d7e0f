/*
 * Turns accessory intents (PTT key, jog dial, presence, logout, end call) into JavaScript calls on
 * the web UI through JsBridge, or into presence changes in the call engine on a worker thread. A
 * single lazily created instance handles each intent. It first drops the event when the app is
 * idle in the background. Otherwise it works out whether the phone counts as locked, builds a
 * one-element JSON array describing the accessory, and dispatches on the action string. The
 * keyguard manager is cached in a static field, and the shared screen-off flag in
 * GlobalSettingsAgent is read and updated along the way.
 */
package obfuscated;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;

import nl.ixvoza.ptt.StartupActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles accessory intent events and forwards them to the UI or the presence engine.
 */

public class AccessoryCommandReceiver  {
	/**
	 * Static cache filled from the first Context passed to handleAccessoryIntent and reused for
	 * every later intent.
	 */
	private static KeyguardManager keyguardManager = null;
	private static AccessoryCommandReceiver instance = null;
    /**
     * Recomputed on each intent that passes the idle check; only its latest value goes into the
     * JSON payload.
     */
    private boolean isScreenLocked = false;
	private AccessoryCommandReceiver() {
	}
	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static AccessoryCommandReceiver getInstance(){
		if (instance == null){
			instance = new AccessoryCommandReceiver();
		}
		return instance;
	}

	/**
	 * A null action returns at once, before the keyguard cache or lock state is touched. Every
	 * exception is caught and logged here, so the caller never sees a failure and the intent is
	 * simply dropped.
	 */
	public void handleAccessoryIntent(Context context, Intent intent) {
		String action = null;
		JSONObject jsonObj = null;
		JSONArray jsonArray = null;
		
		try {
			action = intent.getAction();

			if (null == action) {
				AppLogger.logDebugFormat("com.fenmezo.kap.accessory.KapAccessoryCommandReceiver", "----- onReceive() >> Warning! action string is NULL; ABORTING!! ");
				return;
			}
			if(keyguardManager == null){
				AppLogger.logDebugFormat("com.fenmezo.kap.accessory.KapAccessoryCommandReceiver", "----------------ManageKeyguard initialize---------------");
				keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
			}
            // The app context is cast to StartupActivity; if it is anything else, the
            // ClassCastException falls to the generic catch and the intent is dropped.
            StartupActivity startupActivity = (StartupActivity)DataConnectionControl.getInstance().getAppContext();
            AppLogger.logDebugFormat("com.fenmezo.kap.accessory.KapAccessoryCommandReceiver", "--------- GlobalSettingsAgent.IS_SCREEN_DISPLAY_OFF 1-----------"+GlobalSettingsAgent.IS_SCREEN_DISPLAY_OFF);

		// When all four conditions hold (normal action type, no active call, app in the background, UI
		// state not -1), every accessory action is dropped, including logout and presence changes.
		if(GlobalSettingsAgent.defaultActionType == ActionType.ENUM_ACTION_NORMAL
                && PocMisc.getInstance().getActiveCall() == false
                && (DataConnectionControl.getInstance().isPocAppInForeground() == false)
                        && UiEventStateMachine.getInstance().getState()!=-1){
            AppLogger.logDebugFormat("com.fenmezo.kap.accessory.KapAccessoryCommandReceiver", "---Ignoring key pressed : Handling None button action----");
        }

		else{
                // The shared flag is only refreshed while false. Once it is true, this method
                // never sets it back to false.
                if(GlobalSettingsAgent.IS_SCREEN_DISPLAY_OFF == false){
                    GlobalSettingsAgent.IS_SCREEN_DISPLAY_OFF = !startupActivity.isScreenOn();
                }
                // The phone counts as locked if either the keyguard restricts input or the screen
                // is off. For example, with the screen on and the lock screen showing,
                // isScreenLocked becomes true.
                if ((keyguardManager.inKeyguardRestrictedInputMode()) || GlobalSettingsAgent.IS_SCREEN_DISPLAY_OFF) {
                    isScreenLocked = true;
                } else {
                    isScreenLocked = false;
                }
                // Payload example: [{"accessoryType":2,"isPhoneScreenLocked":true}], or with
                // "index":3 added on a flip device whose secondary display has index 3 selected.
                jsonArray = new JSONArray();
                jsonObj = new JSONObject();
                jsonObj.put("accessoryType", 2);
                jsonObj.put("isPhoneScreenLocked", isScreenLocked);
                // The selected index from the secondary display is added only for flip devices,
                // and only while skipSelectedIndex is false.
                if(GlobalSettingsAgent.isFlipDevice && !GlobalSettingsAgent.skipSelectedIndex){
                    int selectedIndex = SecondaryDisplayNotificationManager.getInstance().getSelectedIndex();
                    AppLogger.logDebugFormat("com.fenmezo.kap.accessory.KapAccessoryCommandReceiver", "Selected Index Value is "+selectedIndex);
                    jsonObj.put("index", selectedIndex);
                }
                jsonArray.put(jsonObj);

                AppLogger.logDebugFormat("com.fenmezo.kap.accessory.KapAccessoryCommandReceiver", "-----JSONArray------  "+jsonArray);

                AppLogger.logDebugFormat("com.fenmezo.kap.accessory.KapAccessoryCommandReceiver", "----- handleBTEvents() >> Action = " + action);

                // Actions are matched by exact string equality in order. Presence actions return
                // immediately because the engine call runs on its own thread, and send_ipa is
                // accepted without any effect.
                if (action.equals("poc.kap.action.presence_dnd")) {
                    setPresence(AvailabilityStatus.ENUM_DND);

                } else if (action.equals("poc.kap.action.presence_available")) {

                    setPresence(AvailabilityStatus.ENUM_AVAILABLE);

                } else if (action.equals("poc.kap.action.send_ipa")) {
                    // nothing to do for this action

                } else if (action.equals("poc.kap.action.ptt_jog_dial_up")) {
                    AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltUiTag, "CALLED ACCESSORY_ACTION_PTT_JOG_DIAL_UP");
                    String url = "javascript: PlatformSpec.joggerUp()";
                    JsBridge.getInstance().callJsFunction(url);

                } else if (action.equals("poc.kap.action.ptt_jog_dial_down")) {
                    AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltUiTag, "CALLED ACCESSORY_ACTION_PTT_JOG_DIAL_DOWN");
                    String url = "javascript: PlatformSpec.joggerDown()";
                    JsBridge.getInstance().callJsFunction(url);

                } else if (action.equals("poc.kap.action.ptt_key_up")) { // END of PTT CALL
                    AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltUiTag, "CALLED ACCESSORY_ACTION_PTT_KEY_UP");
                    // The array is concatenated into the script source, so its JSON text becomes a
                    // literal argument, e.g.
                    // pttKeyReleased([{"accessoryType":2,"isPhoneScreenLocked":false}]).
                    String url = "javascript: PlatformSpec.pttKeyReleased(" + jsonArray + ")";
                    JsBridge.getInstance().callJsFunction(url);

                } else if (action.equals("poc.kap.action.ptt_key_down")) {
                    AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltUiTag, "CALLED ACCESSORY_ACTION_PTT_KEY_DOWN");
                    // With the app in the background, the home-screen call is issued before the key-press
                    // call, so the UI moves home first.
                    if(DataConnectionControl.getInstance().isPocAppInForeground() == false) {
                        String urlHome = "javascript: PlatformSpec.moveToHomeScreen()";
                        JsBridge.getInstance().callJsFunction(urlHome);
                    }

                    // Key press gets the same payload as key release, so the UI sees the lock
                    // state and any selected index.
                    String url = "javascript: PlatformSpec.pttKeyPressed(" + jsonArray + ")";
                    JsBridge.getInstance().callJsFunction(url);

                } else if (action.equals("poc.kap.action.multifunction.key_pressed")) {
                    AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltUiTag, "CALLED ACCESSORY_ACTION_PTT_MULTI_FUNCTION_KEY_PRESS");
                    // Unlike the PTT keys, the multifunction key passes a fixed 0 rather than the
                    // payload.
                    String url = "javascript: PlatformSpec.multiFunctionKeyPress(" + 0 + ")";
                    JsBridge.getInstance().callJsFunction(url);

                } else if (action.equals("poc.kap.action.ptt_end_call")) {
                    AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltUiTag, "CALLED ACCESSORY_ACTION_PTT_END_CALL");
                    String url = "javascript: AppCallHandler.endCall()";
                    JsBridge.getInstance().callJsFunction(url);
                } else if (action.equals("poc.kap.action.logout")) {
                    // Logout goes to the UI controller as an app stop with argument 0 instead of
                    // through JsBridge.
                    UIController.getInstance().sendAppStop(0);
                } else if(action.equals("poc.kap.action.ptt_call_setup"))
                {
                    if (false == GlobalSettingsAgent.isOnPocCall) {
                        int mCallType = intent.getIntExtra("accessory_key_call_type", 0);

                        switch (mCallType) {
                            default:
                                break;
                        }
                    } else {
                        // A call setup request that arrives during an ongoing call is refused and
                        // only logged.
                        AppLogger.logDebugFormat("com.fenmezo.kap.accessory.KapAccessoryCommandReceiver", "----- handleBTEvents() >> Warning! Already on poc call; Aborting!! ---");
                    }
                }
                else {
                    // Unknown actions are only logged; nothing is sent to the UI.
                    AppLogger.logDebugFormat("com.fenmezo.kap.accessory.KapAccessoryCommandReceiver", "----- handleBTEvents() >> Warning! Invalid accessory action---");
                }
            }

		} catch (JSONException e) {
			// Only JSONObject.put can raise this; the trace is printed and no UI call is made for
			// the intent.
			e.printStackTrace();
		} catch (Exception e) {
			AppLogger.logDebugFormat("com.fenmezo.kap.accessory.KapAccessoryCommandReceiver", "----- handleBTEvents() >> Error!! ---" + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Hands the presence change to a new thread so the intent handler does not wait on the engine.
	 * Nothing is reported back: failures and a missing engine are only logged.
	 */
	private void setPresence(final AvailabilityStatus presence){
		try {
			Thread t = new Thread(new Runnable() {
				@Override
				public void run() {
					Thread.currentThread().setName("setPresence Thread");
					try {
						// The engine interface is looked up on each call, so a registry that is
						// not yet populated gives a null engine and a logged warning rather than
						// an exception.
						CallSession pocEngineMgr = (CallSession) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CDE_INTERFACE);
						if (null != pocEngineMgr) {
							// Any result other than ENUM_SUCCESS is logged as a failed presence
							// change; it is not retried.
							ErrorType opResult = pocEngineMgr.getResultForParams(presence);
							if (opResult != ErrorType.ENUM_SUCCESS)
								AppLogger.logDebugFormat("com.fenmezo.kap.accessory.KapAccessoryCommandReceiver", "----- setPresence() >> Warning! Failed set self presence to "+String.valueOf(presence)+"-----");

						} else {
							AppLogger.logDebugFormat("com.fenmezo.kap.accessory.KapAccessoryCommandReceiver", "----- setPresence() >> Warning! pocEngineMgr is NULL; while setting self presence to "+String.valueOf(presence)+"-----");
						}
					} catch (Exception e) {
						AppLogger.logDebugFormat("com.fenmezo.kap.accessory.KapAccessoryCommandReceiver", "----- setPresence() >> Error! while setting self presence to "+String.valueOf(presence)+"-----" + e.getMessage());
						e.printStackTrace();
					}
				}
			});

			// This name holds only until run starts, which renames the thread to "setPresence
			// Thread".
			t.setName("kap_cmd_rcvr_set_presence");
			t.start();
		} catch (Exception exec) {
			// Covers failure to create or start the thread; the presence change is then lost and
			// only logged.
			AppLogger.logDebugFormat("com.fenmezo.kap.accessory.KapAccessoryCommandReceiver", "----- setPresence() >> Error! while executing thread to set self presence to "+String.valueOf(presence)+"-----" + exec.getMessage());
			exec.printStackTrace();
		}
	}
}
