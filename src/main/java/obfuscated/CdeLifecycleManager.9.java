package obfuscated;
import com.kn.jni.KN_ALERT_TYPE;
import com.kn.jni.KN_CALL_ALERT_TYPE;
import com.kn.jni.KN_CALL_TYPE;
import com.kn.jni.KN_CallAlertInfo;
import com.kn.jni.KN_CallAlertInfo_u;
import com.kn.jni.KN_CallAlert_GroupInfo;
import com.kn.jni.KN_CallInfo;
import com.kn.jni.KN_DATA_SESSION_STATUS;
import com.kn.jni.KN_MemberIdentity;
import com.kn.jni.KN_PagerMsgInfo;
import com.fenmezo.PocApplication;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import org.json.JSONObject;

/**
 * CdeLifecycleManager handles the callbacks of the CDE and forwards them
 * to the registered observer.
 */
public class CdeLifecycleManager implements CallSession
{
	/**
	 * Initialize the tag for logging
	 */
	private static String logTag = "com.fenmezo.cde.CdeLifecycleManager";

	// the observer (of events) for the CallSession API to send results to
	private CallEventListener engineObserver;



	/**
	 * Engine listener class is used to relay engine events to the observer
	 */
	class CdeCallbackHandler extends com.kn.jni.Callback
	{
		@Override
		public void KN_onPagerModeMsgReceivedCb(KN_PagerMsgInfo pagerMsgInfo)
		{	
			AppLogger.logDebugFormat(logTag, "------ KN_onPagerModeMsgReceivedCb -------", new Object[0]);
		}

		@Override
		public void KN_OnIpaRecievedCB(KN_MemberIdentity memberInfo)
		{
			try 
			{
				String userId = memberInfo.getUri();
				String fullName = memberInfo.getName();

				AppLogger.logDebugFormat(logTag, "IPA Recvd: "+userId, new Object[0]);
				if (engineObserver != null)
				{
					// An instant personal alert carries no group name and is always reported as a
					// private call.
					engineObserver.onMemberRecord(null,userId, fullName, AlertType.ENUM_INSTANT_PERSONAL_ALERT, CallType2.ENUM_ONE_TO_ONE_PRIVATE_CALL);
				}

			}
			catch (Exception ex)
			{
				AppLogger.logException(logTag, ex);
			}
		}

		@Override
		public void KN_OnDisplayMissedCallAlertCB(KN_ALERT_TYPE alert_Type, KN_CallInfo callInfo)
		{
			try 
			{
				AppLogger.logDebugFormat(logTag, "----------- KN_OnDisplayMissedCallAlertCB ------- ", new Object[0]);

				if (callInfo != null)
				{
					if (alert_Type == KN_ALERT_TYPE.KN_ALERT_TYPE_MISSED_CALL)
					{
						KN_MemberIdentity memberInfo = callInfo.getCallOriginator();
						KN_CALL_TYPE cType = callInfo.getCalltype();
						String groupName = callInfo.getDisplayName();

						// A missed call whose type matches none of the three below is reported as
						// a private call.
						CallType2 seCallType = CallType2.ENUM_ONE_TO_ONE_PRIVATE_CALL;
						String userId = null;
						String fullname = null;
						// Without an originator nothing is reported, not even for group calls.
						if (memberInfo != null)
						{
							userId = memberInfo.getUri();
							fullname = memberInfo.getName();

							if (cType == KN_CALL_TYPE.KN_ONE_TO_ONE_PRIVATE_CALL)
								seCallType = CallType2.ENUM_ONE_TO_ONE_PRIVATE_CALL;
							else if (cType == KN_CALL_TYPE.KN_PRE_ARRANGED_GROUP_CALL)
								seCallType = CallType2.ENUM_PRE_ARRANGED_GROUP_CALL;
							else if (cType == KN_CALL_TYPE.KN_ADHOC_GROUP_CALL)
								seCallType = CallType2.ENUM_ADHOC_GROUP_CALL;

							AppLogger.logDebugFormat(logTag, "Missed Call Alert:-  TelURI: "+userId+"Call Type: "+seCallType+"Name: "+fullname, new Object[0]);

							if (engineObserver != null)
							{
								if (cType == KN_CALL_TYPE.KN_PRE_ARRANGED_GROUP_CALL)
								{
									String groupId = callInfo.getPCalledPartyId();
									if (groupId != null)
										AppLogger.logDebugFormat(logTag, "----------- Pre Arranged Group Call; Uri: "+groupId+groupName+fullname, new Object[0]);
									else
										AppLogger.logDebugFormat(logTag, "----------- Pre Arranged Group Call; Uri: NULL", new Object[0]);
									// For pre-arranged groups the called party id replaces the
									// originator URI, and it is passed on even when null.
									engineObserver.onMemberRecord(groupName, groupId, fullname, AlertType.ENUM_MISSED_CALL_ALERT, seCallType);
								}
								else
									engineObserver.onMemberRecord(groupName, userId, fullname, AlertType.ENUM_MISSED_CALL_ALERT, seCallType);
							}
						}
					}
				}

			}
			catch (Exception ex)
			{
				AppLogger.logException(logTag, ex);
			}

		}

		@Override
		public void KN_OnCallAlertRecievedCB(KN_CallAlertInfo callAlertInfo) 
		{



			try 
			{
				AppLogger.logDebugFormat(logTag, "----------- KN_OnCallAlertRecievedCB ------- ", new Object[0]);
				if (callAlertInfo != null) 
				{
					KN_CALL_ALERT_TYPE callAlertType = callAlertInfo
							.getCallAlertType();
					AppLogger.logDebugFormat(logTag, "----------- callAlertType ------- " + callAlertType, new Object[0]);
					switch (callAlertType) 
					{

					case KN_CALL_ALERT_TYPE_MISSED:
					{
						KN_CALL_TYPE callType = callAlertInfo.getCallType();

						KN_MemberIdentity memberInfo = callAlertInfo.getCallOriginator();

						if (memberInfo != null)
						{
							if (engineObserver == null)
							{
								AppLogger.logDebugFormat(logTag, "----------- mEngineObserver is NULL----------------- ", new Object[0]);
							}
							String userId = memberInfo.getUri();
							String fullName = memberInfo.getName();

							AppLogger.logDebugFormat(logTag, "---callType : - "+callType+"--- telUri : -"+userId+"---- name : -"+fullName, new Object[0]);
							switch (callType) 
							{
							case KN_ONE_TO_ONE_PRIVATE_CALL:
								if (engineObserver != null)
								{
									// The member name is passed as both the display name and the
									// full name for private and ad hoc alerts.
									engineObserver.onMemberRecord(fullName,userId, fullName, AlertType.ENUM_CALL_ALERT_TYPE_MISSED, CallType2.ENUM_ONE_TO_ONE_PRIVATE_CALL);
								}
								break;
							case KN_PRE_ARRANGED_GROUP_CALL:
							case KN_BROADCAST_GROUP_CALL:
								KN_CallAlertInfo_u callAlertUnion = callAlertInfo.getU();
								if (callAlertUnion == null)
								{
									AppLogger.logDebugFormat(logTag, "----------- callAlertUnion is null: ", new Object[0]);
									// This return leaves the whole callback, so a group missed
									// alert without union data reaches the observer as nothing but
									// a log line.
									return;
								}
								KN_CallAlert_GroupInfo grpInfo = callAlertUnion
										.getGroupInfo();
								String groupId = grpInfo.getGroupID();
								String groupName = grpInfo.getGroupName();
								if (groupId != null)
									AppLogger.logDebugFormat(logTag, "----------- Pre Arranged Group Call; Uri: "+groupId+" -- Group Name --- "+groupName, new Object[0]);
								else
									AppLogger.logDebugFormat(logTag, "----------- Pre Arranged Group Call; Uri: NULL", new Object[0]);
								if (engineObserver != null)
								{
									// Broadcast groups are reported with the pre-arranged group
									// call type too, and the group name fills both name arguments.
									engineObserver.onMemberRecord(groupName,groupId, groupName, AlertType.ENUM_CALL_ALERT_TYPE_MISSED, CallType2.ENUM_PRE_ARRANGED_GROUP_CALL);
								}
								break;

							case KN_ADHOC_GROUP_CALL:
								if (engineObserver != null)
								{
									engineObserver.onMemberRecord(fullName,userId, fullName, AlertType.ENUM_CALL_ALERT_TYPE_MISSED, CallType2.ENUM_ADHOC_GROUP_CALL);
								}
								break;
							}
						}

					}

					break;

					// End alerts are only logged and never forwarded.
					case KN_CALL_ALERT_TYPE_END:
					{
						AppLogger.logDebugFormat(logTag, "----------- KN_CALL_ALERT_TYPE_END UI is Not HAndling this: ", new Object[0]);
					}
					break;	

					default:
					{

					}
					break;
					}
				}
			}
			catch (Exception ex)
			{
				AppLogger.logException(logTag, ex);
			}



		}

		@Override
		public void KN_OnDataSessionStatusChangeCB(KN_DATA_SESSION_STATUS status)
		{
			try 
			{
				AppLogger.logDebugFormat(logTag,"KN_OnDataSessionStatusChangeCB status = " + status +
						"mEngineObserver is " +engineObserver,new Object[0]);

				if (engineObserver == null)
				{
					AppLogger.logDebugFormat(logTag, "Observer is NULL", new Object[0]);
				}									
				else
				{	
					// Memory usage is logged only when an observer is registered.
					APIAgent.getInstance().logMemoryUsage();
					if (status == KN_DATA_SESSION_STATUS.KN_DATA_SESSION_DOWN)
					{
						AppLogger.logDebugFormat(logTag, "------- Received KN_DATA_SESSION_DOWN from CDE -----", new Object[0]);
						engineObserver.onOperationResult(OperationType.ENUM_CALLBACK_NETWORK_DOWN, ResultCode.ENUM_SUCCESS);
					}
					else if (status == KN_DATA_SESSION_STATUS.KN_DATA_SESSION_RESET)
					{
						AppLogger.logDebugFormat(logTag, "------- Received KN_DATA_SESSION_RESET from CDE -----", new Object[0]);
						// A reset is reported as network up, while a plain session up is reported
						// as up without an IP change, so the two must not be swapped.
						engineObserver.onOperationResult(OperationType.ENUM_CALLBACK_NETWORK_UP, ResultCode.ENUM_SUCCESS);
					}
					else if (status == KN_DATA_SESSION_STATUS.KN_DATA_SESSION_UP)
					{
						AppLogger.logDebugFormat(logTag, "------- Received KN_DATA_SESSION_UP from CDE -----", new Object[0]);
						engineObserver.onOperationResult(OperationType.ENUM_CALLBACK_NETWORK_UP_NO_IP_CHANGE, ResultCode.ENUM_SUCCESS);
					}
					else if (status == KN_DATA_SESSION_STATUS.KN_DATA_SESSION_WAIT_TIMER_EXPIRY)
					{
						AppLogger.logDebugFormat(logTag, "------- Received KN_DATA_SESSION_WAIT_TIMER_EXPIRY from CDE -----", new Object[0]);
						engineObserver.onOperationResult(OperationType.ENUM_OPERATION_DATA_SESSION_WAIT_TIMER_EXPIRY, ResultCode.ENUM_SUCCESS);
					}
				}

			}
			catch (Exception ex)
			{
				AppLogger.logException(logTag, ex);
			}
		}
		@Override
		public void KN_OnCallIncomingCB(long callNumber, KN_CallInfo callInfo,
				short isAlreadyAccepted) 
		{
			try 
			{
				// The flag and the call stage reset run before the observer check, so they change
				// even when no observer is registered.
				GlobalSettingsAgent.featureFlagE = true;
				AppLogger.logDebugFormat(logTag, "------- CallHandler.isIncomingTonePlayInProgress -----"+CallsHandler.callStage, new Object[0]);
				CallsHandler.callStage = 0;
				// Data for this type is disabled only when the feature is enabled, the package
				// name differs from the excluded one, and the call is not a broadcast group call.
				if (!BuildFlags.featureDisabled && !PocApplication.appContext.getPackageName().equals("com.blink.ptt")
						&& callInfo.getCalltype() != KN_CALL_TYPE.KN_BROADCAST_GROUP_CALL)
				{
					ApiManager.getInstance().disableDataForType(17);
				}
				AppLogger.logPluginCall(AppLogger.ccdeTag, AppLogger.csk2Tag, AppLogger.cdePltTag, "RETURNED KN_OnCallIncomingCB : " + callNumber);

				if (engineObserver != null)
				{
					// Call types not matched below stay invalid, and groupId stays null for
					// everything but pre-arranged and broadcast group calls.
					CallType2 callType = CallType2.ENUM_INVALID_CALL_TYPE;
					String groupId = null;
					if (callInfo.getCalltype() == KN_CALL_TYPE.KN_ADHOC_GROUP_CALL )
						callType = CallType2.ENUM_ADHOC_GROUP_CALL;
					else if (callInfo.getCalltype() == KN_CALL_TYPE.KN_ONE_TO_ONE_PRIVATE_CALL)
						callType = CallType2.ENUM_ONE_TO_ONE_PRIVATE_CALL;
					else if (callInfo.getCalltype() == KN_CALL_TYPE.KN_PRE_ARRANGED_GROUP_CALL)
					{
						callType = CallType2.ENUM_PRE_ARRANGED_GROUP_CALL;
						groupId = callInfo.getPCalledPartyId();
					}
					else if (callInfo.getCalltype() == KN_CALL_TYPE.KN_BROADCAST_GROUP_CALL)
					{
						callType = CallType2.ENUM_BROADCAST_GROUP_CALL;
						groupId = callInfo.getPCalledPartyId();
					}

					KN_MemberIdentity callOriginatorInfo = callInfo.getCallOriginator();
					String groupName = callInfo.getDisplayName();
					KN_MemberIdentity calledPartyinfo = callInfo.getCallOriginator();
					String fullName = null;
					if (calledPartyinfo != null)
						fullName = calledPartyinfo.getName();

					AppLogger.logDebugFormat(logTag, "Incoming call number = "+(callOriginatorInfo != null ? callOriginatorInfo.getPhoneNumber() : null), new Object[0]);

					// An incoming call reaches the observer only when both the originator and the
					// display name are present; otherwise it is only logged.
					if (callOriginatorInfo != null && groupName != null)
					{
						if (callType == CallType2.ENUM_ADHOC_GROUP_CALL)
						{
							String phoneNum = callOriginatorInfo.getUri();
							// If the URI has no '+', indexOf returns -1 and substring(0) keeps the
							// whole URI; for "tel:+15550100" the contact id becomes "15550100".
							int plusSymIndex = phoneNum.indexOf('+');

							String contactId = phoneNum.substring(plusSymIndex+1);
							engineObserver.onFullRecord(groupName, contactId, fullName, callNumber, callType, groupId);																						
						}
						else
						{
							engineObserver.onFullRecord(groupName, callOriginatorInfo.getPhoneNumber(), fullName, callNumber, callType, groupId);
						}
					}
					else
					{
						AppLogger.logDebugFormat(logTag, "--- callOriginator = null ----------", new Object[0]);	
					}

				}
			}
			catch (Exception ex)
			{
				AppLogger.logException(logTag, ex);	
			}
		}

		
		
	}

	final int MSG_RESERVED_102;
	final int retryCount;
	final int MSG_ADDRESSBOOK_ADD;
	final Lock lock;
	final Condition condition; 	

	JSONObject configJson;
	

	
}
