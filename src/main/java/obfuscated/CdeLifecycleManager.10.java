package obfuscated;
import com.kn.jni.KN_CALL_STATUS;
import com.kn.jni.KN_CLIENT_TYPE;
import com.kn.jni.KN_FLOOR_STATUS;
import com.kn.jni.KN_FLOOR_STATUS_REASON;
import com.kn.jni.KN_MemberIdentity;
import com.kn.jni.KN_SHUTDOWN_REASON;
import com.kn.jni.KN_TalkerInfo;
import com.kn.jni.KN_USER_TYPE;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;

/**
 * This class is the engine side that receives native library callbacks, translates the native
 * enums into the app's enums and forwards them to the registered EngineObserver.
 */
public class CdeLifecycleManager implements CdeEngine
{
	private static String logTag = "com.fenmezo.cde.CdeLifecycleManager";
	private EngineObserver engineObserver = null;

	final int  	MSG_RESERVED_102;
	final int retryCount;
	final int  	MSG_ADDRESSBOOK_ADD;

	final Lock lock;
	final Condition condition;


	//--------------------------------------------------------
	// Callback implementation for the native engine library
	class CdeCallbackHandler extends com.kn.jni.Callback
	{
		
		@Override
		public void KN_OnCallStatusChangeCB(long callId, KN_CALL_STATUS code,  KN_FLOOR_STATUS status,  KN_FLOOR_STATUS_REASON floorStatusReason,  KN_USER_TYPE userType)
		{
			// Every failure is logged and swallowed so no exception leaves this native callback. A
			// null code, status, reason or user type makes its switch throw, and the observer then
			// gets no update for this call.
			try
			{
				AppLogger.logPluginCall(AppLogger.ccdeTag,AppLogger.csk2Tag, AppLogger.cdePltTag,"RETURNED callId = "+callId+" callStatus "+code+ " Floor Status = " +status+" User Type = "+userType+"---floorStatusReason---"+floorStatusReason);

				// The side effects in the switches below run only when an observer is set. With no
				// observer, the reconnecting flag, the floor manager update and the data disable
				// are all skipped, not just the notification.
				if(engineObserver != null)
				{
					// These defaults are what the observer receives for any native value not
					// matched below. Each of the four values is translated independently of the
					// others.
					CallState enumCallStatus 				= CallState.ENUM_UNKNOWN;
					FloorState enumFloorStatus 				= FloorState.ENUM_UNKNOWN;
					DisconnectReason enumCallDisconnectReason   = DisconnectReason.DISCONNECT_REASON_UNKNOWN;
					UserRole enumUserType          			= UserRole.ENUM_USER_INVALID;
					
					// call status
					switch(code)
					{
					case KN_ANSWERING:
					enumCallStatus = CallState.ENUM_ANSWERING;
					break;
					case KN_CONNECTED:
					enumCallStatus = CallState.ENUM_CONNECTED;
					break;
					case KN_DISCONNECTED:
					enumCallStatus = CallState.ENUM_DISCONNECTED;
					break;
					case KN_DIALING:
					enumCallStatus = CallState.ENUM_DIALING;
					break;
					case KN_HANGINGUP:
					enumCallStatus = CallState.ENUM_HANGINGUP;
					break;
					case KN_RINGING:
					enumCallStatus = CallState.ENUM_RINGING;
					break;
					case KN_FLOOR_CHANGE:
					enumCallStatus = CallState.ENUM_FLOOR_CHANGE;
					break;
					case KN_RECONNECTING_CALL:
					// This flag is set before onStateChange, so code run from the observer sees it
					// already true.
					CallsHandler.reconnecting = true;	
					enumCallStatus = CallState.ENUM_RECONNECTING_CALL;
					break;
					case KN_RECONNECTING_CALL_PARTICIPANT:
					enumCallStatus = CallState.ENUM_RECONNECTING_CALL_PARTICIPANT;
					break;
					default:
					break;
					}
					

					// floor state reason
					switch(floorStatusReason) {
					case KN_DISCONNECT_REASON_NORMAL:
						enumCallDisconnectReason = DisconnectReason.DISCONNECT_REASON_NORMAL;
						break;
					case KN_DISCONNECT_REASON_CALL_TO_A_NON_FENMEZO_USER:
						enumCallDisconnectReason = DisconnectReason.DISCONNECT_REASON_CALL_TO_A_NON_FENMEZO_USER;
						break;
					case KN_DISCONNECT_CALL_TO_A_DELETED_GROUP:
						enumCallDisconnectReason = DisconnectReason.DISCONNECT_REASON_CALL_TO_A_DELETED_GROUP;
						break;
					case KN_DISCONNECT_REASON_CALL_TO_A_DND_USER:
						enumCallDisconnectReason = DisconnectReason.DISCONNECT_REASON_CALL_TO_A_DND_USER;
						break;
					case KN_DISCONNECT_REASON_USER_TEMPORARY_UNAVAILABLE:
						enumCallDisconnectReason = DisconnectReason.DISCONNECT_USER_TEMPORARY_UNAVAILABLE;
						break;
					// The caller and user out-of-coverage reasons are merged, so observers cannot
					// tell them apart.
					case KN_DISCONNECT_CALLER_OUT_OF_COVERAGE_AREA:
					case KN_DISCONNECT_REASON_USER_OUT_OF_COVERAGE_AREA:
						enumCallDisconnectReason = DisconnectReason.DISCONNECT_REASON_USER_OUT_OF_COVERAGE_AREA;
						break;
					case KN_DISCONNECT_REASON_ALL_GROUP_MEMEBERS_ARE_UNAVAILABLE:
						enumCallDisconnectReason = DisconnectReason.DISCONNECT_REASON_ALL_GROUP_MEMEBERS_ARE_UNAVAILABLE;
						break;
					case KN_DISCONNECT_REASON_USER_BUSY:
						enumCallDisconnectReason = DisconnectReason.DISCONNECT_REASON_USER_BUSY;
						break;
					case KN_DISCONNECT_REASON_CALL_TO_A_ZERO_MEMBER_GROUP:
						enumCallDisconnectReason = DisconnectReason.DISCONNECT_REASON_CALL_TO_A_ZERO_MEMBER_GROUP;
						break;
					case KN_DISCONNECT_CALL_FROM_CORPORATE_TO_A_PUBLIC_SUBSCRIBER_TYPE_ONE_TO_ONE:
						enumCallDisconnectReason = DisconnectReason.DISCONNECT_CALL_FROM_CORPORATE_TO_A_PUBLIC_SUBSCRIBER_TYPE_ONE_TO_ONE;
						break;
					case KN_DISCONNECT_CALL_FROM_PUBLIC_TO_A_CORPORATE_SUBSCRIBER_TYPE_ONE_TO_ONE:
						enumCallDisconnectReason = DisconnectReason.DISCONNECT_CALL_FROM_PUBLIC_TO_A_CORPORATE_SUBSCRIBER_TYPE_ONE_TO_ONE;
						break;
					case KN_DISCONNECT_CALL_FROM_CORPORATE_TO_A_PUBLIC_SUBSCRIBER_TYPE_PRE_ARRANGED:
						enumCallDisconnectReason = DisconnectReason.DISCONNECT_CALL_FROM_CORPORATE_TO_A_PUBLIC_SUBSCRIBER_TYPE_PRE_ARRANGED;
						break;
					case KN_DISCONNECT_CALL_FROM_PUBLIC_TO_A_CORPORATE_SUBSCRIBER_TYPE_PRE_ARRANGED:
						enumCallDisconnectReason = DisconnectReason.DISCONNECT_CALL_FROM_PUBLIC_TO_A_CORPORATE_SUBSCRIBER_TYPE_PRE_ARRANGED;
						break;
					case KN_DISCONNECT_CALL_FROM_CORPORATE_TO_A_PUBLIC_SUBSCRIBER_TYPE_ADHOC:
						enumCallDisconnectReason = DisconnectReason.DISCONNECT_CALL_FROM_CORPORATE_TO_A_PUBLIC_SUBSCRIBER_TYPE_ADHOC;
						break;
					case KN_DISCONNECT_CALL_FROM_PUBLIC_TO_A_CORPORATE_SUBSCRIBER_TYPE_ADHOC:
						enumCallDisconnectReason = DisconnectReason.DISCONNECT_CALL_FROM_PUBLIC_TO_A_CORPORATE_SUBSCRIBER_TYPE_ADHOC;
						break;
					case KN_DISCONNECT_REASON_CALL_TO_AN_OFFLINE_USER:
						enumCallDisconnectReason = DisconnectReason.DISCONNECT_REASON_CALL_TO_AN_OFFLINE_USER;
						break;
					case KN_DISCONNECT_REASON_CALL_TO_A_DEACTIVATED_USER:
						enumCallDisconnectReason = DisconnectReason.DISCONNECT_REASON_CALL_TO_A_DEACTIVATED_USER;
						break;
					case KN_DISCONNECT_FLEET_MEMBER_MADE_1_1_CALL_TO_DISPATCHER:
						enumCallDisconnectReason = DisconnectReason.DISCONNECT_REASON_FLEET_MEMBER_MADE_1_1_CALL_TO_DISPATCHER;
					break;
					case KN_DISCONNECT_REASON_TEMPORARY_FAILURE:
						enumCallDisconnectReason = DisconnectReason.DISCONNECT_REASON_TEMPORARY_FAILURE;
						break;
					case KN_REASON_INVALID:
						enumCallDisconnectReason = DisconnectReason.DISCONNECT_REASON_INVALID;
						break;
					case KN_REVOKE_REASON_CODE_0:
						enumCallDisconnectReason = DisconnectReason.REVOKE_REASON_CODE_0;
						// This runs on the callback thread before the observer hears of the
						// revoke, so observers already see data disabled for this type.
						ApiManager.getInstance().disableDataForType(5);
						break;
					case KN_REVOKE_REASON_CODE_1:
						enumCallDisconnectReason = DisconnectReason.REVOKE_REASON_CODE_1;
						break;
					case KN_REVOKE_REASON_CODE_2:
						enumCallDisconnectReason = DisconnectReason.REVOKE_REASON_CODE_2;
						break;
					case KN_REVOKE_REASON_CODE_3:
						enumCallDisconnectReason = DisconnectReason.REVOKE_REASON_CODE_3;
						break;
					case KN_REVOKE_REASON_CODE_4:
						enumCallDisconnectReason = DisconnectReason.REVOKE_REASON_CODE_4;
						break;
					case KN_DISCONNECT_CALL_FROM_PUB_OR_CP_TO_OTH_CORP:
						enumCallDisconnectReason = DisconnectReason.DISCONNECT_CALL_FROM_PUB_OR_CP_TO_OTH_CORP;
						break;
					case KN_DISCONNECT_CALL_FROM_CORP_TO_OTH_PUB_OR_CP:
						enumCallDisconnectReason = DisconnectReason.DISCONNECT_CALL_FROM_CORP_TO_OTH_PUB_OR_CP;
						break;
					// Both preemption kinds are reported as the TGSC reason.
					case KN_PREEMPT_CALL_WITH_HIGH_PRIORITY_BGC_CALL:
					case KN_PREEMPT_CALL_WITH_HIGH_PRIORITY_TGSC_CALL:
						enumCallDisconnectReason = DisconnectReason.DISCONNECT_CALL_WITH_HIGH_PRIORITY_TGSC_CALL;
						break;
					case KN_DISCONNECT_REASON_HIGH_PRIORITY_CALL_INCOMING:
						enumCallDisconnectReason = DisconnectReason.DISCONNECT_REASON_HIGH_PRIORITY_CALL_INCOMING;
						break;
					case KN_DISCONNECT_REASON_RECEIVE_ONLY_TALKGROUP:
						enumCallDisconnectReason = DisconnectReason.DISCONNECT_REASON_RECEIVE_ONLY_TALKGROUP;
						break;
					case KN_DISCONNECT_REASON_LISTEN_ONLY_TALKGROUP:
						enumCallDisconnectReason = DisconnectReason.DISCONNECT_REASON_LISTEN_ONLY_TALKGROUP;
						break;						
					default:
						break;
					
				}

					// floor status
					switch(status)
					{
					case KN_FLOOR_DENIED:
					enumFloorStatus = FloorState.ENUM_FLOOR_DENIED;				
					break;
					case KN_FLOOR_GRANTED:
						enumFloorStatus = FloorState.ENUM_FLOOR_GRANTED; 
						break;
					case KN_FLOOR_IDLE:
						enumFloorStatus = FloorState.ENUM_FLOOR_IDLE;
						break;
					case KN_FLOOR_RELEASED:
						enumFloorStatus = FloorState.ENUM_FLOOR_RELEASED;
						break;
					case KN_FLOOR_REQUESTED:
						enumFloorStatus = FloorState.ENUM_FLOOR_REQUESTED;
						break;
					case KN_FLOOR_REVOKED:
						enumFloorStatus = FloorState.ENUM_FLOOR_REVOKED;
						break;
					case KN_FLOOR_TAKEN:
						enumFloorStatus = FloorState.ENUM_FLOOR_TAKEN;
						// Only the TAKEN state is pushed to the floor manager here. It is pushed
						// before the observer is notified.
						FloorManager.getInstance().updateFloorState(FloorState.ENUM_FLOOR_TAKEN);
						break;
					default:
						break;
					}

					// user type
					switch(userType)
					{
					case KN_USER_NORMAL:
						enumUserType = UserRole.ENUM_USER_NORMAL;
						break;
					case KN_USER_DISPATCHER:
						enumUserType = UserRole.ENUM_USER_DISPATCHER;
						break;
					case KN_USER_SUPERVISOR:
						enumUserType = UserRole.ENUM_USER_SUPERVISOR;
						break;
					case KN_USER_PDR:
						enumUserType = UserRole.ENUM_USER_PDR;
						break;
					// This maps to the same value as the default, so observers cannot tell UNUSED
					// from an unknown user type.
					case KN_USER_UNUSED:
						enumUserType = UserRole.ENUM_USER_INVALID;
						break;
					default:
						break;
					}

					// send results to the engine observer
					engineObserver.onStateChange(callId,enumCallStatus ,enumFloorStatus ,enumCallDisconnectReason ,enumUserType);
				}
				else
				{
					AppLogger.logDebugFormat(logTag, "-----  mEngineObserver = null --------");
				}
				// This is logged whether or not an observer was set, but not when an exception was
				// thrown.
				AppLogger.logDebugFormat(logTag, "------ Exiting KN_OnCallStatusChangeCB--------------");
				}
				catch (Exception e)
		        {
					AppLogger.logException(logTag, e);
		        }
			

		}

		@Override
		public void KN_OnShutDownCompleteCB(KN_SHUTDOWN_REASON shutdownReason) {
			
		}

		@Override
		public void KN_OnCallInfoChangeCB(long callId,KN_TalkerInfo attribInfo)
		{
			try{
				AppLogger.logDebugFormat(logTag, "KN_OnCallInfoChangeCB");
				// If this or getClientType returns null, the dereference throws and is caught
				// below, so onRecord is skipped for this update.
				KN_MemberIdentity currentTalker = attribInfo.getPCurrentTalker();
				String talker = currentTalker.getName();
				String talkerMDN = currentTalker.getPhoneNumber();
				// This default is always replaced on the next step. It stays only if getClientType
				// itself returns it.
				KN_CLIENT_TYPE talkerType = KN_CLIENT_TYPE.KN_INVALID_CLIENT_TYPE;
				
				talkerType = attribInfo.getClientType();
				
				// Only the name is checked. A null phone number is still forwarded to onRecord.
				if (talker!=null)	// current talker
				{
					AppLogger.logDebugFormat(logTag, "Current Talker: " + talker);
					if(engineObserver != null)
					{
						// The ordinal is passed, not the enum. Reordering or inserting
						// KN_CLIENT_TYPE constants changes the number observers receive.
						engineObserver.onRecord(callId, talker, talkerMDN, talkerType.ordinal());
					}
				}
			}
			catch (Exception e) {
				AppLogger.logException(logTag, e);
			}
		}
	}// end of inner class
	
}
