/*
 * Holds the address of a native Callback object and routes each KN_ handler method to a native
 * function. The no-argument constructor allocates that native peer and registers this Java
 * instance with it, and subclasses override the handlers. Each handler turns enum arguments into
 * integer codes and object arguments into native addresses. It then calls one of two native entry
 * points, chosen by whether the runtime class is exactly Callback. The fields swigCPtr and
 * swigCMemOwn are shared by delete, finalize and the ownership methods, and together they decide
 * whether the native peer is ever freed.
 */
package com.kn.jni;

public class Callback {
	/**
	 * True while this Java object is responsible for freeing the native peer. delete frees only
	 * when it is set, and the ownership methods flip it.
	 */
	protected boolean swigCMemOwn;
	/**
	 * Native address of the peer. 0 means none or already released, which turns delete into a
	 * no-op.
	 */
	private long swigCPtr;

	/**
	 * Adopts an existing native address, and cMemoryOwn decides whether delete will later free it.
	 */
	protected Callback(long cPtr, boolean cMemoryOwn) {
		this.swigCMemOwn = cMemoryOwn;
		this.swigCPtr = cPtr;
	}

	/**
	 * Returns 0 for a null wrapper, so a null Callback reaches native code as a zero address.
	 */
	protected static long getCPtr(Callback obj) {
		return obj == null ? 0L : obj.swigCPtr;
	}

	/**
	 * Frees the native peer when the garbage collector finalizes this object, unless delete has
	 * already run.
	 */
	protected void finalize() {
		delete();
	}

	/**
	 * Can be called repeatedly. The first call frees the peer only if owned and then zeroes the
	 * address, so later calls do nothing. The owned flag is cleared before the native delete so
	 * the same peer is not freed twice.
	 */
	public synchronized void delete() {
		if (this.swigCPtr != 0L) {
			if (this.swigCMemOwn) {
				this.swigCMemOwn = false;
				CdeApiJNI.delete_Callback(this.swigCPtr);
			}

			// Zeroed whether or not the peer was owned, so later calls skip both branches.
			this.swigCPtr = 0L;
		}
	}

	/**
	 * Clears ownership first, so the following delete only drops the address and leaves the native
	 * object alive.
	 */
	protected void swigDirectorDisconnect() {
		this.swigCMemOwn = false;
		delete();
	}

	/**
	 * Hands responsibility for freeing to native code. delete will no longer free the peer, and
	 * the native side is told through change_ownership with false.
	 */
	public void swigReleaseOwnership() {
		this.swigCMemOwn = false;
		CdeApiJNI.Callback_change_ownership(this, this.swigCPtr, false);
	}

	/**
	 * Reverse of swigReleaseOwnership: delete will free the peer again, and the native side is
	 * told with true.
	 */
	public void swigTakeOwnership() {
		this.swigCMemOwn = true;
		CdeApiJNI.Callback_change_ownership(this, this.swigCPtr, true);
	}

	/**
	 * Passes initStatus and error to native code as their integer swigValue() codes. Both must be
	 * non-null, because swigValue() is called on them.
	 */
	public void KN_OnInitCompleteCB(KN_STATUS initStatus, KN_ERROR error)
  {
    // The exact-class test picks the entry point. A plain Callback uses the ordinary native
    // function, while any subclass takes the ExplicitCallback variant, including a subclass whose
    // override calls super.
    if (getClass() == Callback.class)
      CdeApiJNI.Callback_KN_OnInitCompleteCB(this.swigCPtr, this, initStatus.swigValue(), error.swigValue());
    else
      CdeApiJNI.Callback_KN_OnInitCompleteCBSwigExplicitCallback(this.swigCPtr, this, initStatus.swigValue(), error.swigValue());
  }
  
	public void KN_OnShutDownCompleteCB(KN_SHUTDOWN_REASON shutdownReason)
	{
		if (getClass() == Callback.class)
			CdeApiJNI.Callback_KN_OnShutDownCompleteCB(this.swigCPtr, this, shutdownReason.swigValue());
		else
			CdeApiJNI.Callback_KN_OnShutDownCompleteCBSwigExplicitCallback(this.swigCPtr, this, shutdownReason.swigValue());
	}
	
	/**
	 * The presence status travels as a raw native address taken from its wrapper, not as an enum
	 * code.
	 */
	public void KN_OnSelfPresenceChangeCB(SWIGTYPE_p_KN_PRESENCE_STATUS presIconType)
	{
		if (getClass() == Callback.class)
			CdeApiJNI.Callback_KN_OnSelfPresenceChangeCB(this.swigCPtr, this, SWIGTYPE_p_KN_PRESENCE_STATUS.getCPtr(presIconType));
		else
			CdeApiJNI.Callback_KN_OnSelfPresenceChangeCBSwigExplicitCallback(this.swigCPtr, this, SWIGTYPE_p_KN_PRESENCE_STATUS.getCPtr(presIconType));
	}
	
	/**
	 * dbChangeType becomes its integer code, and identifier is an untyped native address passed
	 * through unchanged.
	 */
	public void KN_OnGroupMgmtInfoChangeCB(KN_DB_STATUS dbChangeType, SWIGTYPE_p_void identifier)
	{
		if (getClass() == Callback.class)
			CdeApiJNI.Callback_KN_OnGroupMgmtInfoChangeCB(this.swigCPtr, this, dbChangeType.swigValue(), SWIGTYPE_p_void.getCPtr(identifier));
		else
			CdeApiJNI.Callback_KN_OnGroupMgmtInfoChangeCBSwigExplicitCallback(this.swigCPtr, this, dbChangeType.swigValue(), SWIGTYPE_p_void.getCPtr(identifier));
	}
	
	public void KN_OnSyncStatusChangeCB(KN_SYNC_STATUS syncStatus, SWIGTYPE_p_void data)
	{
		if (getClass() == Callback.class)
			CdeApiJNI.Callback_KN_OnSyncStatusChangeCB(this.swigCPtr, this, syncStatus.swigValue(), SWIGTYPE_p_void.getCPtr(data));
		else
			CdeApiJNI.Callback_KN_OnSyncStatusChangeCBSwigExplicitCallback(this.swigCPtr, this, syncStatus.swigValue(), SWIGTYPE_p_void.getCPtr(data));
	}
	
	public void KN_OnServerRequestSendingCB(KN_OPERATION_TYPE reqType)
	{
		if (getClass() == Callback.class)
			CdeApiJNI.Callback_KN_OnServerRequestSendingCB(this.swigCPtr, this, reqType.swigValue());
		else
			CdeApiJNI.Callback_KN_OnServerRequestSendingCBSwigExplicitCallback(this.swigCPtr, this, reqType.swigValue());
	}
	
	public void KN_OnServerResponseRecievedCB(KN_OPERATION_TYPE responseType, KN_SERVER_RESPONSE_CODE responseCode, SWIGTYPE_p_void data)
	{
		if (getClass() == Callback.class)
			CdeApiJNI.Callback_KN_OnServerResponseRecievedCB(this.swigCPtr, this, responseType.swigValue(), responseCode.swigValue(), SWIGTYPE_p_void.getCPtr(data));
		else
			CdeApiJNI.Callback_KN_OnServerResponseRecievedCBSwigExplicitCallback(this.swigCPtr, this, responseType.swigValue(), responseCode.swigValue(), SWIGTYPE_p_void.getCPtr(data));
	}
	
	/**
	 * callInfo is sent both as a native address and as the Java object itself, so the wrapper
	 * stays reachable while the native call runs. callId and isAlreadyAccepted pass through as
	 * primitives.
	 */
	public void KN_OnCallIncomingCB(long callId, KN_CallInfo callInfo, short isAlreadyAccepted)
	{
		if (getClass() == Callback.class)
			CdeApiJNI.Callback_KN_OnCallIncomingCB(this.swigCPtr, this, callId, KN_CallInfo.getCPtr(callInfo), callInfo, isAlreadyAccepted);
		else
			CdeApiJNI.Callback_KN_OnCallIncomingCBSwigExplicitCallback(this.swigCPtr, this, callId, KN_CallInfo.getCPtr(callInfo), callInfo, isAlreadyAccepted);
	}
	
	/**
	 * Each of the four enum arguments becomes its integer code, in the order given, after the call
	 * id.
	 */
	public void KN_OnCallStatusChangeCB(long calllId, KN_CALL_STATUS callStatus, KN_FLOOR_STATUS floorStatus, KN_FLOOR_STATUS_REASON floorStatusReason, KN_USER_TYPE userType)
	{
		if (getClass() == Callback.class)
			CdeApiJNI.Callback_KN_OnCallStatusChangeCB(this.swigCPtr, this, calllId, callStatus.swigValue(), floorStatus.swigValue(), floorStatusReason.swigValue(), userType.swigValue());
		else
			CdeApiJNI.Callback_KN_OnCallStatusChangeCBSwigExplicitCallback(this.swigCPtr, this, calllId, callStatus.swigValue(), floorStatus.swigValue(), floorStatusReason.swigValue(), userType.swigValue());
	}
	
	/**
	 * Like the incoming-call handler, it passes attribInfo as both its address and the Java
	 * object.
	 */
	public void KN_OnCallInfoChangeCB(long callId, KN_TalkerInfo attribInfo)
	{
		if (getClass() == Callback.class)
			CdeApiJNI.Callback_KN_OnCallInfoChangeCB(this.swigCPtr, this, callId, KN_TalkerInfo.getCPtr(attribInfo), attribInfo);
		else
			CdeApiJNI.Callback_KN_OnCallInfoChangeCBSwigExplicitCallback(this.swigCPtr, this, callId, KN_TalkerInfo.getCPtr(attribInfo), attribInfo);
	}
	
	public void KN_OnIpaRecievedCB(KN_MemberIdentity memberIdentity)
	{
		if (getClass() == Callback.class)
			CdeApiJNI.Callback_KN_OnIpaRecievedCB(this.swigCPtr, this, KN_MemberIdentity.getCPtr(memberIdentity), memberIdentity);
		else
			CdeApiJNI.Callback_KN_OnIpaRecievedCBSwigExplicitCallback(this.swigCPtr, this, KN_MemberIdentity.getCPtr(memberIdentity), memberIdentity);
	}
	
	public void KN_OnDisplayMissedCallAlertCB(KN_ALERT_TYPE alertType, KN_CallInfo callInfo) {
		if (getClass() == Callback.class)
			CdeApiJNI.Callback_KN_OnDisplayMissedCallAlertCB(this.swigCPtr, this, alertType.swigValue(), KN_CallInfo.getCPtr(callInfo), callInfo);
		else
			CdeApiJNI.Callback_KN_OnDisplayMissedCallAlertCBSwigExplicitCallback(this.swigCPtr, this, alertType.swigValue(), KN_CallInfo.getCPtr(callInfo), callInfo);
	}
	
	public void KN_OnDataSessionStatusChangeCB(KN_DATA_SESSION_STATUS sessionStatus) {
		if (getClass() == Callback.class)
			CdeApiJNI.Callback_KN_OnDataSessionStatusChangeCB(this.swigCPtr, this, sessionStatus.swigValue());
		else
			CdeApiJNI.Callback_KN_OnDataSessionStatusChangeCBSwigExplicitCallback(this.swigCPtr, this, sessionStatus.swigValue());
	}
	
	/**
	 * callmealertid and IsDeliverySuccess are forwarded as primitives, and error as its integer
	 * code.
	 */
	public void KN_onIpaDeliveryStatusCb(long callmealertid, short IsDeliverySuccess, KN_ERROR error) {
		if (getClass() == Callback.class)
			CdeApiJNI.Callback_KN_onIpaDeliveryStatusCb(this.swigCPtr, this, callmealertid, IsDeliverySuccess, error.swigValue());
		else
			CdeApiJNI.Callback_KN_onIpaDeliveryStatusCbSwigExplicitCallback(this.swigCPtr, this, callmealertid, IsDeliverySuccess, error.swigValue());
	}
	
	/**
	 * The list is passed as a pointer-to-pointer address together with listCount. Java never reads
	 * the list itself.
	 */
	public void KN_OnSubscriberConfigInfoChangeCB(SWIGTYPE_p_p_KN_SubscriberConfigInfo subConfigInfoList, long listCount)
	{
		if (getClass() == Callback.class)
			CdeApiJNI.Callback_KN_OnSubscriberConfigInfoChangeCB(this.swigCPtr, this, SWIGTYPE_p_p_KN_SubscriberConfigInfo.getCPtr(subConfigInfoList), listCount);
		else
			CdeApiJNI.Callback_KN_OnSubscriberConfigInfoChangeCBSwigExplicitCallback(this.swigCPtr, this, SWIGTYPE_p_p_KN_SubscriberConfigInfo.getCPtr(subConfigInfoList), listCount);
	}
	
  public void KN_OnCallAlertRecievedCB(KN_CallAlertInfo alertInfo) {
    if (getClass() == Callback.class)
      CdeApiJNI.Callback_KN_OnCallAlertRecievedCB(this.swigCPtr, this, KN_CallAlertInfo.getCPtr(alertInfo), alertInfo);
    else
      CdeApiJNI.Callback_KN_OnCallAlertRecievedCBSwigExplicitCallback(this.swigCPtr, this, KN_CallAlertInfo.getCPtr(alertInfo), alertInfo);
  }
  
  public void KN_OnReConnectRequestCB(KN_RECONNECT_REASON reconnectReason) {
    if (getClass() == Callback.class)
      CdeApiJNI.Callback_KN_OnReConnectRequestCB(this.swigCPtr, this, reconnectReason.swigValue());
    else
      CdeApiJNI.Callback_KN_OnReConnectRequestCBSwigExplicitCallback(this.swigCPtr, this, reconnectReason.swigValue());
  }
  
	public void KN_onPagerModeMsgReceivedCb(KN_PagerMsgInfo pagerMsgInfo) {
		if (getClass() == Callback.class)
			CdeApiJNI.Callback_KN_onPagerModeMsgReceivedCb(this.swigCPtr, this, KN_PagerMsgInfo.getCPtr(pagerMsgInfo), pagerMsgInfo);
		else
			CdeApiJNI.Callback_KN_onPagerModeMsgReceivedCbSwigExplicitCallback(this.swigCPtr, this, KN_PagerMsgInfo.getCPtr(pagerMsgInfo), pagerMsgInfo);
	}
	
	/**
	 * Two untyped native addresses follow the event code, and both are forwarded without
	 * inspection.
	 */
	public void KN_OnKapBtMsgReceivedCB(kn_kap_bt_incoming_acc_event_enum eIncomingEvent, SWIGTYPE_p_void pData, SWIGTYPE_p_void EventId) {
		if (getClass() == Callback.class)
			CdeApiJNI.Callback_KN_OnKapBtMsgReceivedCB(this.swigCPtr, this, eIncomingEvent.swigValue(), SWIGTYPE_p_void.getCPtr(pData), SWIGTYPE_p_void.getCPtr(EventId));
		else
			CdeApiJNI.Callback_KN_OnKapBtMsgReceivedCBSwigExplicitCallback(this.swigCPtr, this, eIncomingEvent.swigValue(), SWIGTYPE_p_void.getCPtr(pData), SWIGTYPE_p_void.getCPtr(EventId));
	}
	
	public void KN_OnEnableLoggingCB(long duration) {
		if (getClass() == Callback.class)
			CdeApiJNI.Callback_KN_OnEnableLoggingCB(this.swigCPtr, this, duration);
		else
			CdeApiJNI.Callback_KN_OnEnableLoggingCBSwigExplicitCallback(this.swigCPtr, this, duration);
	}
	
	public void KN_OnLogUploadCompletedCB(KN_UploadLogDetails pUploadLogDetails, short status) {
		if (getClass() == Callback.class)
			CdeApiJNI.Callback_KN_OnLogUploadCompletedCB(this.swigCPtr, this, KN_UploadLogDetails.getCPtr(pUploadLogDetails), pUploadLogDetails, status);
		else
			CdeApiJNI.Callback_KN_OnLogUploadCompletedCBSwigExplicitCallback(this.swigCPtr, this, KN_UploadLogDetails.getCPtr(pUploadLogDetails), pUploadLogDetails, status);
	}
	
	public void KN_WatchDogActionCB(app_action_type_enum app_action) {
		if (getClass() == Callback.class)
			CdeApiJNI.Callback_KN_WatchDogActionCB(this.swigCPtr, this, app_action.swigValue());
		else
			CdeApiJNI.Callback_KN_WatchDogActionCBSwigExplicitCallback(this.swigCPtr, this, app_action.swigValue());
	}
	
	public void KN_PltStartGetSubConfigCB(long dummy) {
		if (getClass() == Callback.class)
			CdeApiJNI.Callback_KN_PltStartGetSubConfigCB(this.swigCPtr, this, dummy);
		else
			CdeApiJNI.Callback_KN_PltStartGetSubConfigCBSwigExplicitCallback(this.swigCPtr, this, dummy);
	}
	
	/**
	 * clientFS is handed to native code as a Java String, with no conversion here.
	 */
	public void KN_PltPutClientFSForCC(String clientFS) {
		if (getClass() == Callback.class)
			CdeApiJNI.Callback_KN_PltPutClientFSForCC(this.swigCPtr, this, clientFS);
		else
			CdeApiJNI.Callback_KN_PltPutClientFSForCCSwigExplicitCallback(this.swigCPtr, this, clientFS);
	}
	
	public void KN_PltUpdateValueCB(KN_PLTUPDATE_VAL_T eUpdateAttr, SWIGTYPE_p_void pValue) {
		if (getClass() == Callback.class)
			CdeApiJNI.Callback_KN_PltUpdateValueCB(this.swigCPtr, this, eUpdateAttr.swigValue(), SWIGTYPE_p_void.getCPtr(pValue));
		else
			CdeApiJNI.Callback_KN_PltUpdateValueCBSwigExplicitCallback(this.swigCPtr, this, eUpdateAttr.swigValue(), SWIGTYPE_p_void.getCPtr(pValue));
	}
	
	/**
	 * The only handler in this class that returns a value: the short produced by whichever native
	 * entry point the exact-class test selects.
	 */
	public short KN_getMapStatsCB(KN_MapStatsParams pMapStats) {
		return (getClass() == Callback.class) ? CdeApiJNI.Callback_KN_getMapStatsCB(this.swigCPtr, this, KN_MapStatsParams.getCPtr(pMapStats), pMapStats) : CdeApiJNI.Callback_KN_getMapStatsCBSwigExplicitCallback(this.swigCPtr, this, KN_MapStatsParams.getCPtr(pMapStats), pMapStats);
	}
	
	/**
	 * Allocates a new native peer owned by this object. It then registers this Java instance with
	 * that peer through director_connect, passing the address and ownership flag just set. The
	 * connect call must come after this(...) because it reads those fields.
	 */
	public Callback() {
		this(CdeApiJNI.new_Callback(), true);
		CdeApiJNI.Callback_director_connect(this, this.swigCPtr, this.swigCMemOwn, true);
	}
}
