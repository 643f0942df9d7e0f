package obfuscated;

import com.kn.jni.Callback;
import com.kn.jni.CdeApi;
import com.kn.jni.KN_ERROR;
import com.kn.jni.KN_MAP_API_TYPE;
import com.kn.jni.KN_MapStatsParams;
import com.kn.jni.KN_PRESENCE_STATUS;
import com.kn.jni.KN_SYNC_STATUS;
import com.kn.jni.SWIGTYPE_p_KN_PRESENCE_STATUS;
import com.kn.jni.SWIGTYPE_p__KN_ERROR;
import com.kn.jni.SWIGTYPE_p_int;
import com.kn.jni.SWIGTYPE_p_void;
import com.kn.jni.VendorCallback;
import com.kn.jni.int_Array;
import com.kn.jni.kn_plt_audio_device_interface;
import com.kn.jni.kn_plt_kap_bt_interface;
import com.kn.jni.kn_plt_platform_interface;
import com.kn.jni.kn_plt_vendor_hook_funcs;
import com.kn.jni.kn_vendor_alarm_interface;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import org.json.JSONObject;

public class CdeLifecycleManager implements CallSession {

	private static String logTag = "com.fenmezo.cde.CdeLifecycleManager";

	private CallEventListener engineObserver = null;

	final int primaryValue;

	final int secondaryValue;

	final Lock lock;

	final Condition condition;

	private boolean awaitingSignal;

	JSONObject configJson;

	class VendorCallbackHandler extends VendorCallback {

		private VendorCallbackHandler()
		{

		}

		@Override
		public short kn_plt_vendor_getFactoryImpls(
				kn_plt_platform_interface platFuncs,
				kn_plt_audio_device_interface audioFuncs) {

			AppLogger.logDebugFormat(logTag,
					"---------kn_plt_vendor_getFactoryImpls ----- ");

			// A null interface yields 0 without calling into CdeApi.
			if (platFuncs == null || audioFuncs == null)
				return (short) 0;
			// Stays 0 if the native call throws, so an exception also returns 0.
			int retValue = 0;
			try {
				retValue = CdeApi.kn_plt_vendor_getFactoryImpls(platFuncs,
						audioFuncs);
				AppLogger
						.logDebugFormat(
								logTag,
								"---------CdeApi.kn_plt_vendor_getFactoryImpls return value  ----- "
										+ retValue);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// The int result is narrowed to short, keeping only its low 16 bits.
			return (short) retValue;
		}

		@Override
		public short kn_plt_vendor_alarm_funcs(
				kn_vendor_alarm_interface vendor_alarm_intf) {

			AppLogger.logDebugFormat(logTag,
					"---------kn_plt_vendor_alarm_funcs ----- ");
			if (vendor_alarm_intf == null)
				return (short) 0;

			int retValue = CdeApi
					.kn_plt_vendor_alarm_funcs(vendor_alarm_intf);
			AppLogger.logDebugFormat(logTag,
					"---------CdeApi.kn_plt_vendor_alarm_funcs return value  ----- "
							+ retValue);

			return (short) retValue;
		}

		@Override
		public short kn_plt_vendor_getHookImpls(
				kn_plt_vendor_hook_funcs hookFuncs) {
			AppLogger.logDebugFormat(logTag,
					"---------kn_plt_vendor_getHookImpls ----- ");

			if (hookFuncs == null)
				return (short) 0;
			int retValue = 0;
			try {
				retValue = CdeApi.kn_plt_vendor_getHookImpls(hookFuncs);
				AppLogger
						.logDebugFormat(
								logTag,
								"---------CdeApi.kn_plt_vendor_getHookImpls return value  ----- "
										+ retValue);
			} catch (Exception e) {
				e.printStackTrace();
			}

			return (short) retValue;
		}

		@Override
		public short kn_plt_vendor_getKapBtImpls(
				kn_plt_kap_bt_interface kapBtFuncs) {

			AppLogger.logDebugFormat(logTag,
					"---------kn_plt_vendor_getKapBtImpls ----- ");
			if (kapBtFuncs == null)
				return (short) 0;

			int retValue = 0;
			try {
				retValue = CdeApi.kn_plt_vendor_getKapBtImpls(kapBtFuncs);
				AppLogger
						.logDebugFormat(
								logTag,
								"---------CdeApi.kn_plt_vendor_getKapBtImpls return value  ----- "
										+ retValue);
			} catch (Exception e) {
				e.printStackTrace();
			}

			return (short) retValue;
		}

	}

	class CdeCallbackHandler extends Callback {
	
		@Override
		public void KN_OnSyncStatusChangeCB(KN_SYNC_STATUS syncStatus, SWIGTYPE_p_void data) {
			
			AppLogger.logDebugFormat(logTag, "KN_OnSyncStatusChangeCB "
					+ syncStatus);
			if (engineObserver != null) {
				
				SWIGTYPE_p__KN_ERROR kn_ERROR;
				switch (syncStatus) {
	
				case KN_SYNC_BEGUN:
					kn_ERROR = CdeApi.new_KN_ERROR();
					CdeApi.KN_SetDeltaChangeFlag((short)0,kn_ERROR);
					// The flag result is only logged; the observer is notified whether or not the
					// call succeeded.
					int errorCode= CdeApi.get_enum_KN_ERROR(kn_ERROR);
					if(KN_ERROR.swigToEnum(errorCode)==KN_ERROR.KN_SUCCESS){
					   	AppLogger.logDebugFormat(logTag, "-----KN_SetDeltaChangeFlag is Successs---- ");
					} 	
					engineObserver.onOperationResult(
							OperationType.ENUM_OPERATION_FORCE_SYNC_BEGUN,
							ResultCode.ENUM_SUCCESS);
					break;
				case KN_SYNC_ENDED:
	
					kn_ERROR = CdeApi.new_KN_ERROR();
					// The flag is 0 only while a sync is running; end, failure and abort all set
					// it back to 1.
					CdeApi.KN_SetDeltaChangeFlag((short)1,kn_ERROR);
					int errorId = CdeApi.get_enum_KN_ERROR(kn_ERROR);
					if(KN_ERROR.swigToEnum(errorId)==KN_ERROR.KN_SUCCESS){
					   	AppLogger.logDebugFormat(logTag, "-----KN_SetDeltaChangeFlag is Successs---- ");
					} 
					engineObserver.onOperationResult(
							OperationType.ENUM_OPERATION_FORCE_SYNC_END,
							ResultCode.ENUM_SUCCESS);
					break;
				// Failure and abort both report END first and then FAILURE, so the observer sees
				// every sync close with END.
				case KN_SYNC_FAILURE:
					kn_ERROR = CdeApi.new_KN_ERROR();
					CdeApi.KN_SetDeltaChangeFlag((short)1,kn_ERROR);
					int errorCode1= CdeApi.get_enum_KN_ERROR(kn_ERROR);
					if(KN_ERROR.swigToEnum(errorCode1)==KN_ERROR.KN_SUCCESS){
					   	AppLogger.logDebugFormat(logTag, "-----KN_SetDeltaChangeFlag is Successs---- ");
					} 
					engineObserver.onOperationResult(
							OperationType.ENUM_OPERATION_FORCE_SYNC_END,
							ResultCode.ENUM_SUCCESS);
					engineObserver.onOperationResult(
							OperationType.ENUM_OPERATION_FORCE_SYNC_FAILURE,
							ResultCode.ENUM_SUCCESS);
					break;
				case KN_SYNC_ABORTED:
					kn_ERROR = CdeApi.new_KN_ERROR();
					CdeApi.KN_SetDeltaChangeFlag((short)1,kn_ERROR);
					int errorCode2= CdeApi.get_enum_KN_ERROR(kn_ERROR);
					if(KN_ERROR.swigToEnum(errorCode2)==KN_ERROR.KN_SUCCESS){
					   	AppLogger.logDebugFormat(logTag, "-----KN_SetDeltaChangeFlag is Successs---- ");
					} 
					engineObserver.onOperationResult(
							OperationType.ENUM_OPERATION_FORCE_SYNC_END,
							ResultCode.ENUM_SUCCESS);
					engineObserver.onOperationResult(
							OperationType.ENUM_OPERATION_FORCE_SYNC_FAILURE,
							ResultCode.ENUM_SUCCESS);
				default:
					break;
				}
			}
	
		}

		@Override
		public void KN_OnSelfPresenceChangeCB(SWIGTYPE_p_KN_PRESENCE_STATUS presIconType) {
			try {
				// Any status other than DND or OFFLINE is reported as available.
				PresenceState presenceValue = PresenceState.ENUM_PRESENCE_AVAILABLE;
				int presenceVale = CdeApi.get_enum_KN_PRESENCE_STATUS(presIconType);
				AppLogger.logDebugFormat(logTag, "KN_OnSelfPresenceChangeCB; presenceValue =  "+ presenceVale);
				
				if (KN_PRESENCE_STATUS.swigToEnum(presenceVale) == KN_PRESENCE_STATUS.KN_ICON_DND) {
					presenceValue = PresenceState.ENUM_PRESENCE_DND;
				}
				else if (KN_PRESENCE_STATUS.swigToEnum(presenceVale) == KN_PRESENCE_STATUS.KN_ICON_OFFLINE) {
					presenceValue = PresenceState.ENUM_PRESENCE_OFFLINE;
				}
				
				if (engineObserver != null)
					engineObserver.onPresence(presenceValue, UIController.getInstance().isManualLoginRequired());
			}catch (Exception exp) {
				AppLogger.logException(logTag,exp);
			}
	
		}
		
		@Override
		public short KN_getMapStatsCB(KN_MapStatsParams pMapStats) {
			
			// Returns 1 only after the counters are copied into pMapStats; 0 on a null argument or
			// any exception.
			short isDataAvailable = 0;
			AppLogger.logDebugFormat(logTag, "KN_getMapStatsCB Entering");
			// Held across the whole callback, including the wait, so configJson is never read
			// while it is being replaced.
			lock.lock();
			try {
				if (pMapStats != null) {
					if (configJson != null) {
						AppLogger.logDebugFormat(logTag, "KN_getMapStatsCB mapStatsData not null");
						// Five slots, one per map API type, indexed by enum ordinal, so the
						// ordinals must stay within 0 to 4.
						int_Array mapAPICallArray = new int_Array(5);
						// A missing key throws JSONException; it is logged below and the method
						// returns 0.
						mapAPICallArray.setitem(KN_MAP_API_TYPE.KN_MAP_WEB_SERVICE_API.ordinal(),configJson.getInt("Place-Counter"));
						mapAPICallArray.setitem(KN_MAP_API_TYPE.KN_MAP_ANDROID_API.ordinal(), configJson.getInt("Android-API-Counter"));
						mapAPICallArray.setitem(KN_MAP_API_TYPE.KN_MAP_JAVA_SCRIPT_API.ordinal(), configJson.getInt("Javascript-API-Counter"));
						mapAPICallArray.setitem(KN_MAP_API_TYPE.KN_MAP_DIRECTION_API.ordinal(), configJson.getInt("GEO_DIRECTION_COUNTER"));
						mapAPICallArray.setitem(KN_MAP_API_TYPE.KN_MAP_GEO_CODING_API.ordinal(), configJson.getInt("Reverse-Geocode-Counter"));
						SWIGTYPE_p_int cast = mapAPICallArray.cast();
						pMapStats.setNumOfMapApiCall(cast);
						isDataAvailable = 1;
						// Consumed on use, so each config payload is reported to the native side
						// once and a later call waits for fresh data.
						configJson = null;
					} else {
						// Ask the observer for map statistics and wait until they are delivered
						engineObserver.onDone();
						// Set before waiting so the signalling side can tell a stats request is
						// blocked on the condition; cleared once the stats are copied.
						awaitingSignal = true;
						// Await releases the lock until another thread signals this condition, so
						// the thread supplying configJson must set it and signal while holding the
						// same lock; the JSON is read only after the wakeup.
						condition.await();
						AppLogger.logDebugFormat(logTag, "KN_getMapStatsCB got signal from Condition");
						if (pMapStats != null) {
							int_Array mapAPICallArray = new int_Array(5);
							mapAPICallArray.setitem(KN_MAP_API_TYPE.KN_MAP_WEB_SERVICE_API.ordinal(),configJson.getInt("Place-Counter"));
							mapAPICallArray.setitem(KN_MAP_API_TYPE.KN_MAP_ANDROID_API.ordinal(), configJson.getInt("Android-API-Counter"));
							mapAPICallArray.setitem(KN_MAP_API_TYPE.KN_MAP_JAVA_SCRIPT_API.ordinal(), configJson.getInt("Javascript-API-Counter"));
							mapAPICallArray.setitem(KN_MAP_API_TYPE.KN_MAP_DIRECTION_API.ordinal(), configJson.getInt("GEO_DIRECTION_COUNTER"));
							mapAPICallArray.setitem(KN_MAP_API_TYPE.KN_MAP_GEO_CODING_API.ordinal(), configJson.getInt("Reverse-Geocode-Counter"));
							SWIGTYPE_p_int cast = mapAPICallArray.cast();
							pMapStats.setNumOfMapApiCall(cast);
						}
						awaitingSignal = false;
						configJson = null;
						isDataAvailable =  1;
					}
				} 
			} catch (Exception e) {
				AppLogger.logException(logTag,e);
				AppLogger.logDebugFormat(logTag,
						"Exception in KN_getMapStatsCB" + e.getMessage());
			} finally {
				lock.unlock();
			}
			return isDataAvailable;
		}
		
	}

}
