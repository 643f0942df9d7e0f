package obfuscated;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import com.kn.jni.CdeApi;
import com.kn.jni.KN_ERROR;
import com.kn.jni.KN_OPERATION_TYPE;
import com.kn.jni.KN_RECONNECT_REASON;
import com.kn.jni.KN_STATUS;
import com.kn.jni.SWIGTYPE_p__KN_ERROR;
import com.kn.jni.SWIGTYPE_p_void;
import com.kn.jni.kap_bt_accessory_info;
import com.kn.jni.kap_bt_accessory_type_enum;
import com.kn.jni.kap_bt_call_setup_param_info;
import com.kn.jni.kap_bt_call_type_enum;
import com.kn.jni.kap_bt_ipa_param_info;
import com.kn.jni.kap_bt_param_info;
import com.kn.jni.kap_bt_param_info_enum;
import com.kn.jni.kap_bt_param_info_value;
import com.kn.jni.kn_kap_bt_incoming_acc_event_enum;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;

import nl.ixvoza.ptt.StartupActivity;
import org.json.JSONObject;

/**
 * Bridges native engine callbacks to the CallEventListener in engineObserver. Most callbacks only
 * log and return while no observer is set.
 */
public class CdeLifecycleManager implements CallSession {

	private static CdeLifecycleManager instance = null;

	private static String logTag = "com.fenmezo.cde.CdeLifecycleManager";

	private CallEventListener engineObserver = null;

	final int waitTimeout;
	final int retryCount;
	final Lock lock;
	final Condition condition;
	/**
	 * Written only by the callbacks below, which set it to 18 or 19; it is read here only to
	 * compare against 25.
	 */
	private int engineState;
	JSONObject configJson = null;

	/**
	 * Non-static so callbacks can read and update the outer engineObserver and engineState.
	 */
	class CdeCallbackHandler extends com.kn.jni.Callback {
		@Override
		public void KN_OnKapBtMsgReceivedCB(
				kn_kap_bt_incoming_acc_event_enum eIncomingEvent,
				SWIGTYPE_p_void pData, SWIGTYPE_p_void pTransID) {
			// Any exception from parsing or from the observer itself is caught here and only its
			// message is logged.
			try {
				AppLogger
						.logDebugFormat(
								logTag,
								"-----KN_OnKapBtMsgReceivedCB() >> IncomingEvent = "
										+ eIncomingEvent.toString()
										+ "-------");
				if (engineObserver == null) {
					AppLogger
							.logDebugFormat(
									logTag,
									"-----KN_OnKapBtMsgReceivedCB() >> mEngineObserver; Aborting!!-------");
					return;
				}
				switch (eIncomingEvent) {
				case KN_KAP_BT_INCOMING_ACC_EVENT_CONNECTED:
					AppLogger.logDebugFormat(logTag,
							"....Bluetooth Connected to Device...");
					break;
				case KN_KAP_BT_INCOMING_ACC_EVENT_DISCONNECTED:
					AppLogger.logDebugFormat(logTag,
							"....Bluetooth disconnected from Device...");
					engineObserver.onCallRequest(UiEvent.EVENT_KAP_DISCONNECTED, CallType.CALL_TYPE_INVALID, null, null);
					break;
				case KN_KAP_BT_INCOMING_ACC_EVENT_INIT:
					try {
						if(pData!=null)
						{
							// The INIT event is ignored, with no observer event, when the KAP BT
							// feature is off or there is no payload.
							if(PocMisc.getInstance().isKapBtEnabled())
							{
								long data = pData.getCPtr(pData);
								// Passing false tells the SWIG wrapper not to own the native
								// struct, so the struct is never freed from Java. The object is
								// only valid while pData is live, which means for the duration of
								// this callback.
								kap_bt_accessory_info kapbtinfo = new kap_bt_accessory_info(data,
										false);
								kap_bt_accessory_type_enum acc_type = kapbtinfo.getEAccType();
								String acc_model_name = kapbtinfo.getChModelName();
								AppLogger.logDebugFormat(
										logTag,
										"Connected Blutooth Accessory Name : " + acc_model_name);
								GlobalSettingsAgent.getInstance().setConnectedBtName(acc_model_name);

								// Any value other than 1, not just 0, is treated as not
								// multifunction-capable.
								GlobalSettingsAgent.btMultifuncCapable = (kapbtinfo.getIsMultifuncCapable() == 1)? true: false; //IsMultifuncCapable-- 1 means true and 0 means false.
								AppLogger.logDebugFormat(
										logTag,
										"----------KN_OnKapBtMsgReceivedCB() >>  KN_KAP_BT_INCOMING_ACC_EVENT_INIT data----- "
												+ acc_type+acc_model_name+GlobalSettingsAgent.btMultifuncCapable);

								engineObserver.onCallRequest(UiEvent.EVENT_INIT, CallType.CALL_TYPE_INVALID, null, null);
							}
						}
					} catch (Exception e) {
						AppLogger
								.logDebugFormat(
										logTag,
										"----------KN_OnKapBtMsgReceivedCB() >>  CALL SET UP >> Error! ----- "
												+ e.getMessage());
						e.printStackTrace();
					}

					break;
				case KN_KAP_BT_INCOMING_ACC_EVENT_PTT_CALL_SETUP:
					// With no payload the callback returns at once and the observer gets no event
					// at all, not even EVENT_INVALID.
					if (pData == null)
						return;
					try {
						long data = pData.getCPtr(pData);

						kap_bt_call_setup_param_info callSetupInfo = new kap_bt_call_setup_param_info(
								data, false);
						kap_bt_param_info paramInfo = callSetupInfo
								.getParamInfo();
						kap_bt_param_info_enum paramEnum = paramInfo
								.getEValueType();
						kap_bt_param_info_value value = paramInfo.getValue();
						kap_bt_call_type_enum callType = callSetupInfo
								.getECallType();
						if (paramEnum == kap_bt_param_info_enum.KAP_BT_PARAM_INDEX) {
							String indexesStr = value.getPContactIndex();
							if (indexesStr != null)
								indexesStr = indexesStr.trim();
							else
								return;
							// Every entry must be a plain integer: an empty index string splits to
							// one empty entry, and an entry with inner spaces such as " 2" makes
							// parseInt throw. The catch below then drops the whole request, so no
							// event is sent.
							String[] msgs = indexesStr.split(",");
							int indexes[] = new int[msgs.length];
							for (int i = 0; i < msgs.length; i++) {
								if (msgs[i] != null || msgs[i] != " ") {
									indexes[i] = Integer.parseInt(msgs[i]);
									// Positive indexes are shifted down by one before they reach
									// the observer, so "3,1" becomes {2, 0}. Zero and negative
									// values pass through unchanged.
									if(indexes[i] > 0){
										indexes[i] --;
									}
								}
							}
							// A call type outside these three produces no event, and the parsed
							// indexes are discarded.
							if (callType == kap_bt_call_type_enum.KAP_BT_CALL_TYPE_URI_ONE2ONE)
								engineObserver.onCallRequest(UiEvent.EVENT_PTT_CALL_SETUP, CallType.CALL_TYPE_URI_ONE2ONE, indexes, null);
							else if (callType == kap_bt_call_type_enum.KAP_BT_CALL_TYPE_URI_ONE2MANY)
								engineObserver.onCallRequest(UiEvent.EVENT_PTT_CALL_SETUP, CallType.CALL_TYPE_URI_ONE2MANY, indexes, null);
							else if (callType == kap_bt_call_type_enum.KAP_BT_CALL_TYPE_URI_GROUPCALL)
								engineObserver.onCallRequest(UiEvent.EVENT_PTT_CALL_SETUP, CallType.CALL_TYPE_URI_GROUPCALL, indexes, null);
						} else if (paramEnum == kap_bt_param_info_enum.KAP_BT_PARAM_URI) {
							String uriString = value.getPContactURI();
							if (uriString == null)
								return;
							if (callType == kap_bt_call_type_enum.KAP_BT_CALL_TYPE_URI_ONE2ONE)
								engineObserver.onCallRequest(UiEvent.EVENT_PTT_CALL_SETUP, CallType.CALL_TYPE_URI_ONE2ONE, null, uriString);
							else if (callType == kap_bt_call_type_enum.KAP_BT_CALL_TYPE_URI_ONE2MANY)
								engineObserver.onCallRequest(UiEvent.EVENT_PTT_CALL_SETUP, CallType.CALL_TYPE_URI_ONE2MANY, null, uriString);
							else if (callType == kap_bt_call_type_enum.KAP_BT_CALL_TYPE_URI_GROUPCALL)
								engineObserver.onCallRequest(UiEvent.EVENT_PTT_CALL_SETUP, CallType.CALL_TYPE_URI_GROUPCALL, null, uriString);

						}
					} catch (Exception e) {
						AppLogger
								.logDebugFormat(
										logTag,
										"----------KN_OnKapBtMsgReceivedCB() >>  CALL SET UP >> Error! ----- "
												+ e.getMessage());
						e.printStackTrace();
					}
					break;

				case KN_KAP_BT_INCOMING_ACC_EVENT_PTT_KEY_FUN_ASSGN_NEXT_KEY:
					engineObserver.onCallRequest(UiEvent.EVENT_KAP_PTT_KEY_FUN_ASSGN_NEXT_KEY, CallType.CALL_TYPE_INVALID, null, null);
					break;
				case KN_KAP_BT_INCOMING_ACC_EVENT_PTT_KEY_FUN_ASSGN_PREV_KEY:
					engineObserver.onCallRequest(UiEvent.EVENT_KAP_PTT_KEY_FUN_ASSGN_PREV_KEY, CallType.CALL_TYPE_INVALID, null, null);
					break;
				case KN_KAP_BT_INCOMING_ACC_EVENT_PTT_KEY_HOT_FUN_ASSGN_KEY:
					engineObserver.onCallRequest(UiEvent.EVENT_KAP_PTT_KEY_HOT_FUN_ASSGN_KEY, CallType.CALL_TYPE_INVALID, null, null);
					break;
				case KN_KAP_BT_INCOMING_ACC_EVENT_PTT_KEY_DOWN:
					engineObserver.onCallRequest(UiEvent.EVENT_PTT_KEY_DOWN, CallType.CALL_TYPE_INVALID, null, null);
					break;
				case KN_KAP_BT_INCOMING_ACC_EVENT_PTT_KEY_UP:
					engineObserver.onCallRequest(UiEvent.EVENT_PTT_KEY_UP, CallType.CALL_TYPE_INVALID, null, null);
					break;
				case KN_KAP_BT_INCOMING_ACC_EVENT_PTT_END_CALL:
					engineObserver.onCallRequest(UiEvent.EVENT_PTT_END_CALL, CallType.CALL_TYPE_INVALID, null, null);
					break;
				case KN_KAP_BT_INCOMING_ACC_EVENT_SEND_IPA:
					if (pData == null)
						return;
					try {
						long data = pData.getCPtr(pData);

						kap_bt_ipa_param_info paramInfo = new kap_bt_ipa_param_info(
								data, false);
						kap_bt_param_info info = paramInfo.getParamInfo();
						kap_bt_param_info_enum paramEnum = info.getEValueType();
						kap_bt_param_info_value value = info.getValue();
						if (paramEnum == kap_bt_param_info_enum.KAP_BT_PARAM_INDEX) {
							String indexesStr = value.getPContactIndex();
							if (indexesStr != null)
								indexesStr = indexesStr.trim();
							else
								return;
							String[] msgs = indexesStr.split(",");
							int indexes[] = new int[msgs.length];
							for (int i = 0; i < msgs.length; i++) {
								if (msgs[i] != null || msgs[i] != " ") {
									indexes[i] = Integer.parseInt(msgs[i]);
									// Same shift as in call setup: "5,2" is sent as {4, 1}, while
									// 0 stays 0.
									if(indexes[i] > 0){
										indexes[i] --;
									}
								}
							}
							engineObserver.onCallRequest(UiEvent.EVENT_SEND_IPA, CallType.CALL_TYPE_INVALID, indexes, null);
						} else if (paramEnum == kap_bt_param_info_enum.KAP_BT_PARAM_URI) {
							String uriString = value.getPContactURI();
							engineObserver.onCallRequest(UiEvent.EVENT_SEND_IPA, CallType.CALL_TYPE_INVALID, null, uriString);
						}
					} catch (Exception e) {
						AppLogger
								.logDebugFormat(
										logTag,
										"----------KN_OnKapBtMsgReceivedCB() >> SEND IPA >> Error! ----- "
												+ e.getMessage());
						e.printStackTrace();
					}
					break;

				case KN_KAP_BT_INCOMING_ACC_EVENT_JOG_DIAL_UP:
					engineObserver.onCallRequest(UiEvent.EVENT_JOG_DIAL_UP, CallType.CALL_TYPE_INVALID, null, null);
					break;
				case KN_KAP_BT_INCOMING_ACC_EVENT_JOG_DIAL_DOWN:
					engineObserver.onCallRequest(UiEvent.EVENT_JOG_DIAL_DOWN, CallType.CALL_TYPE_INVALID, null, null);
					break;
				case KN_KAP_BT_INCOMING_ACC_EVENT_EMERGENCY:
					engineObserver.onCallRequest(UiEvent.EVENT_EMERGENCY, CallType.CALL_TYPE_INVALID, null, null);
					break;
				case KN_KAP_BT_INCOMING_ACC_EVENT_SPEAKER_ON:
					engineObserver.onCallRequest(UiEvent.EVENT_SPEAKER_ON, CallType.CALL_TYPE_INVALID, null, null);
					break;
				case KN_KAP_BT_INCOMING_ACC_EVENT_SPEAKER_OFF:
					engineObserver.onCallRequest(UiEvent.EVENT_SPEAKER_OFF, CallType.CALL_TYPE_INVALID, null, null);
					break;
				case KN_KAP_BT_INCOMING_ACC_EVENT_PRESENCE_DND:
					if (engineObserver != null) {
						engineObserver.onCallRequest(UiEvent.EVENT_PRESENCE_DND, CallType.CALL_TYPE_INVALID, null, null);
					}
					break;
				case KN_KAP_BT_INCOMING_ACC_EVENT_PRESENCE_AVAILABLE:
					if (engineObserver != null) {
						engineObserver.onCallRequest(UiEvent.EVENT_PRESENCE_AVAILABLE, CallType.CALL_TYPE_INVALID, null, null);
					}
					break;
					
				case KN_KAP_BT_INCOMING_ACC_EVENT_LOGOUT:
					
					engineObserver.onCallRequest(UiEvent.EVENT_LOGOUT, CallType.CALL_TYPE_INVALID, null, null);
					break;
				
				default:
					engineObserver.onCallRequest(UiEvent.EVENT_INVALID, CallType.CALL_TYPE_INVALID, null, null);
					break;
				}
			} catch (Exception e) {
				AppLogger.logDebugFormat(logTag,
						"----------KN_OnKapBtMsgReceivedCB() >>  Error! ----- "
								+ e.getMessage());
			}

		}
		
		/**
		 * Callback holding the deliver status of  outgoing IPA messages
		 */
		@Override
		public void KN_onIpaDeliveryStatusCb(long IPA_Id,
				short isDeliverySuccess, KN_ERROR error) {
			AppLogger.logDebugFormat(logTag,"---------KN_OnIpaDeliveryStatusCB -----ID "+IPA_Id+"isDeliverySuccess  "+isDeliverySuccess+"ERROR  "+error);
			// IPA_Id is only logged; the observer receives the outcome without knowing which
			// message it belongs to.
			if(engineObserver!=null)
			{
				// Only exactly 1 counts as delivered. On any other value the error is mapped, and
				// errors not listed below fall back to ENUM_FAILURE.
				if(isDeliverySuccess==1)
				{
					engineObserver.onOperationResult(OperationType.ENUM_OPERATION_IPA_SENT_STATUS, ResultCode.ENUM_SUCCESS);
				}
				else
				{
					switch(error){
					case KN_USER_NON_POC_SUBSCRIBER:
						engineObserver.onOperationResult(OperationType.ENUM_OPERATION_IPA_SENT_STATUS, ResultCode.ENUM_USER_NON_POC_SUBSCRIBER);
						break;
					case KN_MEMBER_OFFLINE:
						engineObserver.onOperationResult(OperationType.ENUM_OPERATION_IPA_SENT_STATUS, ResultCode.ENUM_MEMBER_OFFLINE);
						break;
					case KN_MEMBER_NOT_EXISTS:
						engineObserver.onOperationResult(OperationType.ENUM_OPERATION_IPA_SENT_STATUS, ResultCode.ENUM_MEMBER_NOT_EXISTS);
						break;
					case KN_CDF_SUBSCRIBER_DEACTIVATED:
						engineObserver.onOperationResult(OperationType.ENUM_OPERATION_IPA_SENT_STATUS, ResultCode.ENUM_CDF_SUBSCRIBER_DEACTIVATED);
						break;
					case KN_USER_TEMPORARY_UNAVAILABLE:
						engineObserver.onOperationResult(OperationType.ENUM_OPERATION_IPA_SENT_STATUS, ResultCode.ENUM_USER_TEMPORARY_UNAVAILABLE);
						break;
					default:
						engineObserver.onOperationResult(OperationType.ENUM_OPERATION_IPA_SENT_STATUS, ResultCode.ENUM_FAILURE);
						break;
					}
					
				}
				
			}
		}
		
		
		@Override
		public void KN_OnInitCompleteCB(KN_STATUS eStatus, KN_ERROR error) {
			// Only KN_SUCCESS runs the startup steps. eStatus is not consulted, and on failure the
			// observer hears ENUM_FAILURE only if one is set.
			if (error == KN_ERROR.KN_SUCCESS) {
				Context context = ApiManager.getInstance().getContext();
				if (context != null) {
					// Mode 0 is Context.MODE_PRIVATE. The file and the key share one name.
					SharedPreferences.Editor setPrefs = context
							.getSharedPreferences(
									"IS_CUSTOM_FILE_ENCRYPTED", 0).edit();
					setPrefs.putBoolean("IS_CUSTOM_FILE_ENCRYPTED",
							true);
					setPrefs.commit();
				}

				UiEventStateMachine.getInstance().setSuspended(true);

				try {
					SharedPreferences pref = PreferenceManager
							.getDefaultSharedPreferences(APIAgent.getInstance()
									.getContext());
					// The battery level comes from APIAgent, while the stored status lives in
					// default shared preferences.
					int battery_status = pref.getInt("battery_status", 1);
					int battery_level = APIAgent.getInstance()
							.getBatteryStatus2();
					boolean success;
					// Battery status is stored as 1 at 20 percent or more and 0 below. The
					// preference is written only when the stored value differs. For example, level
					// 15 with stored 1 writes 0, while level 25 with stored 1 writes nothing. A
					// missing preference reads as 1.
					if (battery_level >= 20) {
						if (battery_status != 1) {
							SharedPreferences.Editor editor = pref.edit();
							editor.putInt("battery_status", 1);
							success = editor.commit();
							AppLogger.logDebugFormat(logTag,
									"-------------appInitComplete set battery_okay preference : -----------"
											+ success);
						}
					} else if (battery_status != 0) {
						SharedPreferences.Editor editor = pref.edit();
						editor.putInt("battery_status", 0);
						success = editor.commit();
						AppLogger.logDebugFormat(logTag,
								"-------------appInitComplete set battery_low preference : -----------"
										+ success);
					}
					// The value is read back instead of reusing the computed one, so the event
					// always reports what the preference holds after any commit.
					battery_status = pref.getInt("battery_status", 1);
					APIAgent.getInstance().sendBatteryStatusEvent(
							battery_status);
				} catch (Exception e) {
					AppLogger
							.logDebugFormat(
									logTag,
									"------------- appInitComplete Exception while setting battery_status preference : -----------");
					e.printStackTrace();
				}
				((StartupActivity) ApiManager.getInstance().getAppContext())
						.loadConfig();

				GlobalSettingsAgent.cdeInfo = getCdeInfo();
				AppLogger.writeTagHeader(false);
				AppLogger.writeTagHeader(true);

				AppLogger
						.logDebugFormat(logTag,
								"----------------------- KN_OnInitCompleteCB Starting mActivationStatusCheckTimer ----------- ");
				AppLogger
						.logDebugFormat(
								logTag,
								"---------DeviceSpecificConfiguration.getPhoneType():"
										+ DeviceSpecificConfiguration
												.getDevicePhoneType());
				// phone type 0 is a non-tablet device
				if (!GlobalSettingsAgent.getInstance().isFalse()
						&& !DeviceSpecificConfiguration.isCCForTablet()
						&& DeviceSpecificConfiguration.getDevicePhoneType() == 0) {
					AppLogger
							.logDebugFormat(logTag,
									"------- KN_OnInitCompleteCB Non Tablet device: setting WifiOnlyClient ------");
					CdeLifecycleManager.this.getLastResult();
				}

				if ((Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 ? (Build.VERSION.SDK_INT >= 23) : true)) {
					initAlarmEngine();
				}
				ApiManager.getInstance().networkCheckTimer.start();
				ApiManager.getInstance().sendWifiDown();
				if (BuildFlags.debugEnabled) {

				}
			} else {
				AppLogger
						.logDebugFormat(logTag,
								"----------------------- KN_OnInitCompleteCB :- ENUM_FAILURE with error ----------- "
								+ error);
				if (engineObserver != null) {
					engineObserver.onOperationResult(OperationType.ENUM_OPERATION_APP_INIT, ResultCode.ENUM_FAILURE);
				}
			}
		}

		/**
		 * Returns the parameters of the registered CDE interface, or null when none is registered
		 * or the lookup throws.
		 */
		private String getCdeInfo() {
			try {
				CallSession mgr = (CallSession) InterfaceRegistry
						.getInstance().getInterface(
								InterfaceType2.ENUM_CDE_INTERFACE);
				if (mgr != null)
					return mgr.getParams();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;

		}
		

		
		public void initAlarmEngine() {
			
			try {

				// Out-parameter that the native call fills with its error code, read back through
				// get_enum_KN_ERROR.
				SWIGTYPE_p__KN_ERROR retError = CdeApi.new_KN_ERROR();

				// The return code is only logged, so a failing native init does not stop the
				// startup sequence.
				short state = 1;
				AppLogger.logPluginCall(AppLogger.cpltTag,
						AppLogger.pluginPltTag, AppLogger.pltCdeTag,
						"CALLED KN_InitAlarmEngine with value" + state);

				CdeApi.KN_InitAlarmEngine(state, retError);
				int errorCode = CdeApi.get_enum_KN_ERROR(retError);
				AppLogger.logDebugFormat(logTag, "KN_InitAlarmEngine: " + errorCode);
				AppLogger.logPluginCall(AppLogger.cpltTag,
						AppLogger.pluginCdeTag, AppLogger.cdePltTag,
						"RETURNED KN_InitAlarmEngine--> errorCode:" + errorCode);

			} catch (Exception e) {
				AppLogger.logException(logTag, e);
			}
			
		}

		@Override
		public void KN_OnServerRequestSendingCB(KN_OPERATION_TYPE eOpType) {

			AppLogger.logDebugFormat(logTag, "------------- KN_OnServerRequestSendingCB: "
					+ eOpType);
			if (engineObserver == null) {
				AppLogger.logDebugFormat(logTag, "------------- mEngineObserver is null: ");
				return;
			}
			switch (eOpType) {
			case KN_OPTYPE_LOGIN:
				// Only a prior engineState of 25 reports roaming instead of the contacting-server
				// fallback. Both paths leave engineState at 18.
				if (engineState == 25) {
					AppLogger
							.logDebugFormat(logTag, "------------- Roaming Retry --------------------");
					engineState = 18;
					engineObserver.onOperationResult(OperationType.ENUM_CALLBACK_ROAMING_ENABLED, ResultCode.ENUM_SUCCESS);

				} else {
					engineState = 18;
					engineObserver.onOperationResult(OperationType.ENUM_OPERATION_FALLBACK_TO_CONTACTING_SERVER, ResultCode.ENUM_SUCCESS);
				}
				break;
			case KN_OPTYPE_MSISDN_CHANGE_ACTIVATION:
				if (engineObserver != null) {
					String uiCB = "javascript: CdeLifeCycleCB.activationSubscriberMDNChangeCB()";
					if (BuildFlags.couchbaseEnabled) {
						CouchbaseLiteManager couchBaseLiteManager = (CouchbaseLiteManager) InterfaceRegistry
								.getInstance().getInterface(
										InterfaceType2.ENUM_CBLITE_INTERFACE);
						// The database is reset before the UI callback and the observer
						// notification, so both see the cleared store.
						couchBaseLiteManager.resetDatabase();
					}
					JsBridge.getInstance().callJsFunction(uiCB);
					engineState = 18;
					engineObserver.onOperationResult(OperationType.ENUM_OPERATION_FALLBACK_TO_CONTACTING_SERVER, ResultCode.ENUM_SUCCESS);
				}
				break;
			default:
				break;
			}

		}

		@Override
		public void KN_OnReConnectRequestCB(KN_RECONNECT_REASON eReason) {
			AppLogger.logDebugFormat(logTag, "------------- KN_OnReConnectRequestCB: " + eReason);
			if (engineObserver == null)
				return;
			switch (eReason) {
			// Only a configuration change triggers a reconnect notification; other reasons are
			// logged and ignored.
			case KN_REASON_CONFIG_INFO_CHANGE:
				// Set before notifying the observer so that it sees the updated engineState.
				engineState = 19;
				engineObserver.onOperationResult(OperationType.ENUM_OPERATION_CONFIG_CHANGE, ResultCode.ENUM_SUCCESS);
				break;
			default:
				break;
			}

		}
	}		

}
