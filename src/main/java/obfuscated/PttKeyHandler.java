/*
 * Turns a push-to-talk key press into one of three outcomes: launching StartupActivity, sending a
 * pttKeyPressed call into the JavaScript layer through JsBridge, or only logging. The choice rests
 * on global state read from singletons: client type in GlobalSettingsAgent, connectivity and
 * foreground status in DataConnectionControl, lock state in KeyguardState, the UiEventStateMachine
 * state and the entry count of the calls interface. handlePttKeyEvent on the lazily created
 * instance is the only entry point.
 */
package obfuscated;

import android.content.Context;
import android.content.Intent;

import nl.ixvoza.ptt.StartupActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class handles PTT key event from a physical, headset button
 */
public final class PttKeyHandler {

	private static PttKeyHandler instance = null;
	private final String handlerClassName = "nl.ixvoza.ptt.pttkeyhandler.PTTKeyAppEventHandler";

	private PttKeyHandler() {

	}

	public static PttKeyHandler getInstance() {
		if (instance == null) {
			instance = new PttKeyHandler();
		}

		return instance;
	}

	public void handlePttKeyEvent(Context aContext, int accessoryType) {

		// When the state machine reports -1, the connection and keyguard singletons receive the
		// application context first, since later branches query them for foreground, network and
		// lock status.
		if (UiEventStateMachine.getInstance().getState() == -1) {
			DataConnectionControl.getInstance().setContext(aContext.getApplicationContext());
			KeyguardState.getInstance().setContext(aContext.getApplicationContext());
		}
		// Donor-radio clients skip all lock and call checks: the app is launched only when the
		// connection is not Wi-Fi-only and the app is not in the foreground; otherwise the press
		// is just logged.
		if (GlobalSettingsAgent.getInstance().getClientType() == ClientType.ENUM_INTER_OP_DONOR_RADIO) {
			AppLogger.logDebugFormat(handlerClassName, "-----------------PDR Client-------------");
			if (!(DataConnectionControl.getInstance().isWifiOnly()) && !(DataConnectionControl.getInstance().isPocAppInForeground())) {

				Intent launchApp = new Intent(aContext, StartupActivity.class);

				launchApp.setAction(Intent.ACTION_MAIN);

				// NEW_TASK is required because the activity is started from the application
				// context rather than from an activity; CLEAR_TOP removes any activities above an
				// existing StartupActivity instance.
				launchApp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

				aContext.getApplicationContext().startActivity(launchApp);
			}

		} else {
			AppLogger.logDebugFormat(handlerClassName, "-----------------knHandlePTTKeyEvent & Not a ENUM_INTER_OP_DONOR_RADIO-------------");

			// All four conditions must hold together for the press to be dropped; if any one is
			// false the lock and screen checks below run instead.
			if (DataConnectionControl.getInstance().isWifiOnly() && PocMisc.getInstance().isPtxEnabled() 
					&& UiEventStateMachine.getInstance().getState() == 5 
					&& GlobalSettingsAgent.callActivityLaunched) {
				  AppLogger.logDebugFormat(handlerClassName,"Ignoring key pressed. Either device is on call or Sync is in progress or Call activity is already launched");
			 
			} else if (!KeyguardState.getInstance().isDeviceLocked() && !GlobalSettingsAgent.IS_SCREEN_DISPLAY_OFF) {
				// Device is unlocked
				if(DataConnectionControl.getInstance().isPocAppInForeground())
				{
					AppLogger.logDebugFormat(handlerClassName, "Keyguard is OFF. App is in Foreground");
					
					if (GlobalSettingsAgent.IS_SCREEN_DISPLAY_OFF) {
						final ContactService mgr = (ContactService) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CALLS_INTERFACE);

						int size = mgr.getCount();
						if (size != 0) {
							
							AppLogger.logDebugFormat(handlerClassName, "Keyguard is ON. App is in Foreground and Screen display is OFF");
							
							AppLogger.logDebugFormat(handlerClassName, "----------Inside acquireFloor()------");

							JSONArray jsonArray = null;
							try {
								jsonArray = new JSONArray();
								JSONObject obj = new JSONObject();
								obj.put("isPhoneScreenLocked", true);
								obj.put("accessoryType", 1);
								if (GlobalSettingsAgent.isFlipDevice) {
									obj.put("index","");
								}
								jsonArray.put(obj);
								AppLogger.logDebugFormat(handlerClassName, " JSON array data = " + jsonArray);

							} catch (JSONException e) {
								e.printStackTrace();
							}

							AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltUiTag, "CALLED acquireFloor");

							String uiCB = "javascript: PlatformSpec.pttKeyPressed(" + jsonArray + ")";

							JsBridge.getInstance().callJsFunction(uiCB);
							
						} else {
							AppLogger.logDebugFormat(handlerClassName, "---------mHeadSetPTTPressedReceiver -----------History is NULL");
						}
					}

				} else if (accessoryType == 1) {
					AppLogger.logDebugFormat(handlerClassName, "Keyguard is OFF. App is in Background");

					PocMisc.getInstance().setPttKeyPressed(true);

					Intent launchApp = new Intent(aContext, StartupActivity.class);

					launchApp.setAction(Intent.ACTION_MAIN);
					launchApp.putExtra("flag_activity", 1);

					launchApp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

					aContext.getApplicationContext().startActivity(launchApp);
				}
			}  else {// device is locked
				
				final ContactService mgr = (ContactService) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CALLS_INTERFACE);
				
				int size = mgr.getCount();
				
				// On a locked device the press is acted on only when the calls interface holds at
				// least one entry or pocCallActive is set; otherwise it is logged and dropped.
				if ( size != 0 || GlobalSettingsAgent.pocCallActive) {
					
					
					if (!DataConnectionControl.getInstance().isPocAppInForeground()) {

						AppLogger.logDebugFormat(handlerClassName, "Keyguard is ON. App is in Background");
						
						PocMisc.getInstance().setPttKeyPressed(true);

						// Even for accessoryType 1 the app is brought forward here only while
						// pocCallActive is set; the press flag above is set whatever the accessory
						// type.
						if (accessoryType == 1) {

							AppLogger.logDebugFormat(handlerClassName, "Bring app to foreground always in case of Wired accessory");
							
							//Bring app to foreground in case of keyguard is ON when screen is locked.
							if (GlobalSettingsAgent.pocCallActive) {
								Intent launchApp = new Intent(aContext, StartupActivity.class);

								launchApp.setAction(Intent.ACTION_MAIN);
								launchApp.addCategory(Intent.CATEGORY_LAUNCHER);
								launchApp.putExtra("flag_activity", 1);

								launchApp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

								aContext.getApplicationContext().startActivity(launchApp);
							}
						}
					} else {
						AppLogger.logDebugFormat(handlerClassName, "----------Inside acquireFloor()------");

						JSONArray jsonArray = null;
						try {
							// The JavaScript call receives a one-element array such as
							// [{"isPhoneScreenLocked":true,"accessoryType":1}], with an empty
							// "index" added on flip devices; accessoryType is sent as 1 whatever
							// the argument. If a put fails, the array stays empty and the call
							// becomes pttKeyPressed([]).
							jsonArray = new JSONArray();
							JSONObject obj = new JSONObject();
							obj.put("isPhoneScreenLocked", true);
							obj.put("accessoryType", 1);
							if (GlobalSettingsAgent.isFlipDevice) {
								obj.put("index","");
							}
							jsonArray.put(obj);
							AppLogger.logDebugFormat(handlerClassName, " JSON array data = " + jsonArray);

						} catch (JSONException e) {
							e.printStackTrace();
						}

						AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltUiTag, "CALLED acquireFloor");

						String uiCB = "javascript: PlatformSpec.pttKeyPressed(" + jsonArray + ")";

						JsBridge.getInstance().callJsFunction(uiCB);
					}

					Intent launchApp = new Intent(aContext, StartupActivity.class);

					// On the device variant this checks, the connection context is cast to
					// StartupActivity to clear its window flags; any exception, such as a failed
					// cast, is logged and the launch logic continues.
					try {
						if (DeviceSpecificConfiguration.isSamsungVariantV()) {
							((StartupActivity) DataConnectionControl.getInstance().getAppContext()).clearWindowFlags();
							launchApp.putExtra("flag_activity", 0);
						}
					} catch (Exception e) {
						AppLogger.logDebugFormat(handlerClassName, "----" + e.getMessage());
					}

					// Launch needs a state other than 2 and -1 plus a network that is up; when it
					// goes ahead, flag_activity becomes 1, replacing any 0 set above.
					if (UiEventStateMachine.getInstance().getState() != 2 && DataConnectionControl.getInstance().isNetworkUp() && UiEventStateMachine.getInstance().getState() != -1) {
						launchApp.setAction(Intent.ACTION_MAIN);
						launchApp.putExtra("flag_activity", 1);

						launchApp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

						aContext.getApplicationContext().startActivity(launchApp);
					}
				} else {
					AppLogger.logDebugFormat(handlerClassName, "---------mHeadSetPTTPressedReceiver -----------History is NULL");
				}
			}

		}

	}
}
