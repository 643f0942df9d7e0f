/*
 * Connects the Java side of com.kn.jni to a native engine through JNI, following the proxy and
 * director conventions of the SWIG binding library. Calls run both ways. The public static native
 * methods let Java start and query the engine, allocate and free native structs, and read or write
 * their fields through raw addresses held in long values. The static SwigDirector_ methods are
 * entered from native code; each forwards an event to a Java Callback or VendorCallback object
 * after turning raw ints into enum constants and raw addresses into wrapper objects or null. The
 * class keeps no Java fields, so all shared state lives in native memory reached through those
 * addresses.
 */
package com.kn.jni;

/**
 * The class is package-private, so code outside com.kn.jni cannot call these entry points directly
 * and has to go through the package's own types. Every member is static, so nothing here needs an
 * instance.
 */
class CdeApiJNI {
  static {
    // Runs once, when the JVM first initializes this class and before any other static method here
    // can run. swig_module_init is itself native, so the library that implements it must already
    // be loaded at that moment. If it is not, initialization fails with UnsatisfiedLinkError, and
    // every later use of the class throws NoClassDefFoundError. In SWIG's director scheme this
    // call caches the Java method handles for the SwigDirector_ upcalls, which is why it has to
    // run before native code raises any event.
    swig_module_init();
  }

  /**
   * Upcall made from native code to report the result of engine initialization. The two raw ints
   * are turned into KN_STATUS and KN_ERROR constants through swigToEnum, then the Java override of
   * KN_OnInitCompleteCB runs on the native thread that made the call. Java evaluates the arguments
   * left to right, so if the status conversion throws, the error code is never converted and the
   * override never runs. The exception stays pending for the native caller to see once this method
   * returns.
   */
  public static void SwigDirector_Callback_KN_OnInitCompleteCB(Callback self, int initStatus, int error) {
    self.KN_OnInitCompleteCB(KN_STATUS.swigToEnum(initStatus), KN_ERROR.swigToEnum(error));
  }

  /**
   * Entered from native code when the engine reports shutdown. The single raw reason code is
   * mapped to KN_SHUTDOWN_REASON and handed to self. No pointer crosses here, so nothing the
   * override receives depends on native memory staying alive after the call.
   */
  public static void SwigDirector_Callback_KN_OnShutDownCompleteCB(Callback self, int shutdownReason) {
    self.KN_OnShutDownCompleteCB(KN_SHUTDOWN_REASON.swigToEnum(shutdownReason));
  }

  /**
   * Delivers a presence change as a pointer, not a value: presIconType is the address of a native
   * KN_PRESENCE_STATUS. An address of 0 becomes null, so an override has to handle a null
   * argument. Any other value, say 0x1000, is wrapped in SWIGTYPE_p_KN_PRESENCE_STATUS with the
   * ownership flag false; under SWIG's proxy convention, that means the wrapper never frees the
   * memory. get_enum_KN_PRESENCE_STATUS, declared below, is the native reader that takes such an
   * address.
   */
  public static void SwigDirector_Callback_KN_OnSelfPresenceChangeCB(Callback self, long presIconType) {
    self.KN_OnSelfPresenceChangeCB(presIconType == 0L ? null : new SWIGTYPE_p_KN_PRESENCE_STATUS(presIconType, false));
  }

  /**
   * Maps dbChangeType to KN_DB_STATUS and passes identifier as an untyped SWIGTYPE_p_void, or null
   * when the native side sends address 0. The pointer has no type, so Java cannot read through it
   * here; it can only hold it or pass it back to native code. The wrapper only borrows the memory,
   * so keeping it after the callback returns relies on the native side not freeing it.
   */
  public static void SwigDirector_Callback_KN_OnGroupMgmtInfoChangeCB(Callback self, int dbChangeType, long identifier) {
    self.KN_OnGroupMgmtInfoChangeCB(KN_DB_STATUS.swigToEnum(dbChangeType), identifier == 0L ? null : new SWIGTYPE_p_void(identifier, false));
  }

  /**
   * Same shape as the group-management upcall but for synchronization: syncStatus becomes a
   * KN_SYNC_STATUS constant, and data becomes a borrowed untyped pointer. A call whose data is 0
   * reaches the override as (constant, null), so an override must test the payload for null before
   * using it.
   */
  public static void SwigDirector_Callback_KN_OnSyncStatusChangeCB(Callback self, int syncStatus, long data) {
    self.KN_OnSyncStatusChangeCB(KN_SYNC_STATUS.swigToEnum(syncStatus), data == 0L ? null : new SWIGTYPE_p_void(data, false));
  }

  /**
   * Signals that a server request of the given kind is about to go out. reqType is converted with
   * KN_OPERATION_TYPE.swigToEnum, the same enum that the response upcall uses for responseType. A
   * sending event and a response event therefore carry directly comparable constants.
   */
  public static void SwigDirector_Callback_KN_OnServerRequestSendingCB(Callback self, int reqType) {
    self.KN_OnServerRequestSendingCB(KN_OPERATION_TYPE.swigToEnum(reqType));
  }

  /**
   * Carries a server reply. responseType and responseCode are converted, in that order, to
   * KN_OPERATION_TYPE and KN_SERVER_RESPONSE_CODE. data is wrapped as a borrowed untyped pointer,
   * or passed as null when it is 0. If the first conversion throws, the second is never tried and
   * self is not called. The data address itself is not examined at this layer.
   */
  public static void SwigDirector_Callback_KN_OnServerResponseRecievedCB(Callback self, int responseType, int responseCode, long data) {
    self.KN_OnServerResponseRecievedCB(KN_OPERATION_TYPE.swigToEnum(responseType), KN_SERVER_RESPONSE_CODE.swigToEnum(responseCode), data == 0L ? null : new SWIGTYPE_p_void(data, false));
  }

  /**
   * Announces an incoming call. callId arrives as a long and is passed through unchanged. callInfo
   * is the address of a native KN_CallInfo, wrapped without ownership, or null when it is 0.
   * isAlreadyAccepted is passed as the raw short with no boolean mapping, so the override decides
   * which values count as set. The wrapped struct's fields are read through the KN_CallInfo_*_get
   * natives declared further down.
   */
  public static void SwigDirector_Callback_KN_OnCallIncomingCB(Callback self, long callId, long callInfo, short isAlreadyAccepted) {
    self.KN_OnCallIncomingCB(callId, callInfo == 0L ? null : new KN_CallInfo(callInfo, false), isAlreadyAccepted);
  }

  /**
   * The only upcall here that converts four enum values: callStatus, floorStatus,
   * floorStatusReason and userType are mapped in that order, while the id (spelled calllId) passes
   * through untouched. Because Java evaluates arguments left to right, a failure converting
   * floorStatus stops before floorStatusReason and userType are converted, and the override never
   * runs.
   */
  public static void SwigDirector_Callback_KN_OnCallStatusChangeCB(Callback self, long calllId, int callStatus, int floorStatus, int floorStatusReason, int userType) {
    self.KN_OnCallStatusChangeCB(calllId, KN_CALL_STATUS.swigToEnum(callStatus), KN_FLOOR_STATUS.swigToEnum(floorStatus), KN_FLOOR_STATUS_REASON.swigToEnum(floorStatusReason), KN_USER_TYPE.swigToEnum(userType));
  }

  /**
   * Reports a change in call attributes. It hands over a borrowed KN_TalkerInfo, or null for
   * address 0, with the call id unchanged. The current talker inside it comes from
   * KN_TalkerInfo_pCurrentTalker_get, which returns another address that may itself be 0, so each
   * level needs its own null check.
   */
  public static void SwigDirector_Callback_KN_OnCallInfoChangeCB(Callback self, long callId, long attribInfo) {
    self.KN_OnCallInfoChangeCB(callId, attribInfo == 0L ? null : new KN_TalkerInfo(attribInfo, false));
  }

  /**
   * Passes the received member identity as a borrowed KN_MemberIdentity, or null when the native
   * address is 0. Nothing else comes with it, so the name, phone number and uri have to be read
   * from this wrapper through the KN_MemberIdentity_*_get natives while the native memory is still
   * valid.
   */
  public static void SwigDirector_Callback_KN_OnIpaRecievedCB(Callback self, long memberIdentity) {
    self.KN_OnIpaRecievedCB(memberIdentity == 0L ? null : new KN_MemberIdentity(memberIdentity, false));
  }

  /**
   * Converts alertType with KN_ALERT_TYPE.swigToEnum before wrapping callInfo, so a failed
   * conversion means the KN_CallInfo wrapper is never built. Otherwise the call data arrives as a
   * borrowed KN_CallInfo or null. That is the same wrapper type the incoming-call upcall uses, so
   * the same field readers apply.
   */
  public static void SwigDirector_Callback_KN_OnDisplayMissedCallAlertCB(Callback self, int alertType, long callInfo) {
    self.KN_OnDisplayMissedCallAlertCB(KN_ALERT_TYPE.swigToEnum(alertType), callInfo == 0L ? null : new KN_CallInfo(callInfo, false));
  }

  /**
   * A single enum conversion to KN_DATA_SESSION_STATUS with no pointer argument, so the override
   * receives only that constant and nothing tied to native memory.
   */
  public static void SwigDirector_Callback_KN_OnDataSessionStatusChangeCB(Callback self, int sessionStatus) {
    self.KN_OnDataSessionStatusChangeCB(KN_DATA_SESSION_STATUS.swigToEnum(sessionStatus));
  }

  /**
   * Delivery result for an alert. callmealertid goes through as a long, IsDeliverySuccess as the
   * raw short with no boolean mapping, and error as a KN_ERROR constant. The error code is
   * converted last, so the id and the flag are already evaluated when a failed conversion stops
   * the call.
   */
  public static void SwigDirector_Callback_KN_onIpaDeliveryStatusCb(Callback self, long callmealertid, short IsDeliverySuccess, int error) {
    self.KN_onIpaDeliveryStatusCb(callmealertid, IsDeliverySuccess, KN_ERROR.swigToEnum(error));
  }

  /**
   * Hands over a list as a pointer to pointers, wrapped as SWIGTYPE_p_p_KN_SubscriberConfigInfo,
   * together with listCount. The two are not checked against each other. If subConfigInfoList is 0
   * and listCount is 3, the override receives null and 3, so it must test the list before trusting
   * the count.
   */
  public static void SwigDirector_Callback_KN_OnSubscriberConfigInfoChangeCB(Callback self, long subConfigInfoList, long listCount) {
    self.KN_OnSubscriberConfigInfoChangeCB(subConfigInfoList == 0L ? null : new SWIGTYPE_p_p_KN_SubscriberConfigInfo(subConfigInfoList, false), listCount);
  }

  /**
   * Wraps a native KN_CallAlertInfo without ownership, or passes null for address 0. The struct
   * has a nested member reached through KN_CallAlertInfo_u_get, which in turn exposes group or
   * participant data. Reading a full alert therefore takes several native calls on the same
   * borrowed memory, all before the native side releases it.
   */
  public static void SwigDirector_Callback_KN_OnCallAlertRecievedCB(Callback self, long alertInfo) {
    self.KN_OnCallAlertRecievedCB(alertInfo == 0L ? null : new KN_CallAlertInfo(alertInfo, false));
  }

  /**
   * Converts reconnectReason to KN_RECONNECT_REASON and passes it alone. This upcall does not call
   * KN_ReConnect itself; any reconnect the override wants must be requested through that native
   * separately.
   */
  public static void SwigDirector_Callback_KN_OnReConnectRequestCB(Callback self, int reconnectReason) {
    self.KN_OnReConnectRequestCB(KN_RECONNECT_REASON.swigToEnum(reconnectReason));
  }

  /**
   * Delivers a pager-mode message as a borrowed KN_PagerMsgInfo, or null for 0. Its messageContent
   * and pSenderId members are native text. Each matching _get call builds a new Java String from
   * that text at the moment it is called.
   */
  public static void SwigDirector_Callback_KN_onPagerModeMsgReceivedCb(Callback self, long pagerMsgInfo) {
    self.KN_onPagerModeMsgReceivedCb(pagerMsgInfo == 0L ? null : new KN_PagerMsgInfo(pagerMsgInfo, false));
  }

  /**
   * Converts eIncomingEvent to kn_kap_bt_incoming_acc_event_enum and wraps both pData and EventId
   * as borrowed untyped pointers, each mapped to null on its own. For example, pData 0 with
   * EventId 0x20 reaches the override as (constant, null, wrapper), so the two pointer arguments
   * need separate null checks.
   */
  public static void SwigDirector_Callback_KN_OnKapBtMsgReceivedCB(Callback self, int eIncomingEvent, long pData, long EventId) {
    self.KN_OnKapBtMsgReceivedCB(kn_kap_bt_incoming_acc_event_enum.swigToEnum(eIncomingEvent), pData == 0L ? null : new SWIGTYPE_p_void(pData, false), EventId == 0L ? null : new SWIGTYPE_p_void(EventId, false));
  }

  /**
   * Passes duration straight through as a long. No conversion or range check happens here, so any
   * value the native side sends, including 0 or a negative number, reaches the override as it is.
   */
  public static void SwigDirector_Callback_KN_OnEnableLoggingCB(Callback self, long duration) {
    self.KN_OnEnableLoggingCB(duration);
  }

  /**
   * Wraps pUploadLogDetails as a borrowed KN_UploadLogDetails, or null, and passes status as the
   * raw short. KN_UploadCompressedLog takes the same struct type on the outgoing side, so its
   * fileName and pFilePath readers work on the object received here.
   */
  public static void SwigDirector_Callback_KN_OnLogUploadCompletedCB(Callback self, long pUploadLogDetails, short status) {
    self.KN_OnLogUploadCompletedCB(pUploadLogDetails == 0L ? null : new KN_UploadLogDetails(pUploadLogDetails, false), status);
  }

  /**
   * Forwards its single long argument unchanged; this method neither inspects nor converts it.
   */
  public static void SwigDirector_Callback_KN_PltStartGetSubConfigCB(Callback self, long dummy) {
    self.KN_PltStartGetSubConfigCB(dummy);
  }

  /**
   * Vendor upcall that returns a result. Native code passes the addresses of a
   * kn_plt_platform_interface and a kn_plt_audio_device_interface. Each is wrapped without
   * ownership, or replaced by null when it is 0. The short returned by the Java override goes
   * straight back to the native caller. Any _set call the override makes on these wrappers writes
   * directly into the native structs the caller supplied.
   */
  public static short SwigDirector_VendorCallback_kn_plt_vendor_getFactoryImpls(VendorCallback self, long platFuncs, long audioFuncs) {
    return self.kn_plt_vendor_getFactoryImpls(platFuncs == 0L ? null : new kn_plt_platform_interface(platFuncs, false), audioFuncs == 0L ? null : new kn_plt_audio_device_interface(audioFuncs, false));
  }

  /**
   * Like the factory upcall but for one kn_plt_vendor_hook_funcs struct, whose sole member exposed
   * in this class is the getHttpClientImpl function address. The override's short result becomes
   * the native return value, with no check at this layer.
   */
  public static short SwigDirector_VendorCallback_kn_plt_vendor_getHookImpls(VendorCallback self, long hookFuncs) {
    return self.kn_plt_vendor_getHookImpls(hookFuncs == 0L ? null : new kn_plt_vendor_hook_funcs(hookFuncs, false));
  }

  /**
   * Gives the override a borrowed kn_plt_kap_bt_interface. Its five function-address members
   * (register and deregister callbacks, initiate and release connection, send message) are read or
   * written through the matching natives below. Null replaces address 0, and the short result
   * passes back untouched.
   */
  public static short SwigDirector_VendorCallback_kn_plt_vendor_getKapBtImpls(VendorCallback self, long kapBtFuncs) {
    return self.kn_plt_vendor_getKapBtImpls(kapBtFuncs == 0L ? null : new kn_plt_kap_bt_interface(kapBtFuncs, false));
  }

  /**
   * Wraps vendor_alarm_intf as a borrowed kn_vendor_alarm_interface, a struct of four function
   * addresses (init, set, cancel and deinit alarm) declared below. The override's short result
   * goes back to native code unchanged.
   */
  public static short SwigDirector_VendorCallback_kn_plt_vendor_alarm_funcs(VendorCallback self, long vendor_alarm_intf) {
    return self.kn_plt_vendor_alarm_funcs(vendor_alarm_intf == 0L ? null : new kn_vendor_alarm_interface(vendor_alarm_intf, false));
  }

  /**
   * Back on the Callback type: converts app_action to app_action_type_enum and forwards it. No
   * pointer is involved and nothing is returned.
   */
  public static void SwigDirector_Callback_KN_WatchDogActionCB(Callback self, int app_action) {
    self.KN_WatchDogActionCB(app_action_type_enum.swigToEnum(app_action));
  }

  /**
   * The only upcall here whose payload is a Java String. The native side has to build that String
   * before this method is entered. The override therefore receives an ordinary immutable object
   * that stays valid after the call, unlike the borrowed pointer wrappers in the other upcalls.
   */
  public static void SwigDirector_Callback_KN_PltPutClientFSForCC(Callback self, String clientFS) {
    self.KN_PltPutClientFSForCC(clientFS);
  }

  /**
   * Converts eUpdateAttr to KN_PLTUPDATE_VAL_T and wraps pValue as a borrowed untyped pointer, or
   * null for 0. The type pValue points to is not fixed by this signature, so reading through it
   * needs knowledge that lives outside this class.
   */
  public static void SwigDirector_Callback_KN_PltUpdateValueCB(Callback self, int eUpdateAttr, long pValue) {
    self.KN_PltUpdateValueCB(KN_PLTUPDATE_VAL_T.swigToEnum(eUpdateAttr), pValue == 0L ? null : new SWIGTYPE_p_void(pValue, false));
  }

  /**
   * The one Callback upcall that returns a value: the override receives a borrowed
   * KN_MapStatsParams, or null for 0, and its short result goes back to native code. The parameter
   * is named jself but plays the same role as self elsewhere. Writing through the wrapper with the
   * KN_MapStatsParams_*_set natives changes the native struct that the caller passed in.
   */
  public static short SwigDirector_Callback_KN_getMapStatsCB(Callback jself, long pMapStats) {
    return jself.KN_getMapStatsCB(pMapStats == 0L ? null : new KN_MapStatsParams(pMapStats, false));
  }

  /**
   * Downcalls for the Callback methods follow a fixed pattern. jarg1 is the native address of the
   * C++ Callback object and jarg1_ is its Java proxy. The proxy is passed alongside so it stays
   * reachable, and cannot be finalized and have its native object freed, while the call runs.
   * Struct arguments arrive the same way, as an address plus its wrapper, here jarg2 and jarg2_
   * for the KN_CallAlertInfo.
   */
  public final static native void Callback_KN_OnCallAlertRecievedCB(long jarg1, Callback jarg1_, long jarg2, KN_CallAlertInfo jarg2_);
  /**
   * Each method with the SwigExplicitCallback suffix calls the native base-class implementation
   * directly instead of dispatching virtually. In SWIG's director scheme, a proxy uses this form
   * when its Java class does not override the method, so the call does not travel back through the
   * director into Java and recurse.
   */
  public final static native void Callback_KN_OnCallAlertRecievedCBSwigExplicitCallback(long jarg1, Callback jarg1_, long jarg2, KN_CallAlertInfo jarg2_);
  /**
   * Arguments keep the upcall's raw widths: the call id as a long, the KN_CallInfo as an address
   * plus wrapper, and the acceptance flag as a short. Values from Java are passed in the same
   * encoding that the native callback would receive.
   */
  public final static native void Callback_KN_OnCallIncomingCB(long jarg1, Callback jarg1_, long jarg2, long jarg3, KN_CallInfo jarg3_, short jarg4);
  public final static native void Callback_KN_OnCallIncomingCBSwigExplicitCallback(long jarg1, Callback jarg1_, long jarg2, long jarg3, KN_CallInfo jarg3_, short jarg4);
  public final static native void Callback_KN_OnCallInfoChangeCB(long jarg1, Callback jarg1_, long jarg2, long jarg3, KN_TalkerInfo jarg3_);
  public final static native void Callback_KN_OnCallInfoChangeCBSwigExplicitCallback(long jarg1, Callback jarg1_, long jarg2, long jarg3, KN_TalkerInfo jarg3_);
  /**
   * The four enum arguments travel as plain ints here. A Java caller has to turn each constant
   * back into its native int before calling, which is the reverse of the swigToEnum step in the
   * matching upcall.
   */
  public final static native void Callback_KN_OnCallStatusChangeCB(long jarg1, Callback jarg1_, long jarg2, int jarg3, int jarg4, int jarg5, int jarg6);
  public final static native void Callback_KN_OnCallStatusChangeCBSwigExplicitCallback(long jarg1, Callback jarg1_, long jarg2, int jarg3, int jarg4, int jarg5, int jarg6);
  public final static native void Callback_KN_OnDataSessionStatusChangeCB(long jarg1, Callback jarg1_, int jarg2);
  public final static native void Callback_KN_OnDataSessionStatusChangeCBSwigExplicitCallback(long jarg1, Callback jarg1_, int jarg2);
  public final static native void Callback_KN_OnDisplayMissedCallAlertCB(long jarg1, Callback jarg1_, int jarg2, long jarg3, KN_CallInfo jarg3_);
  public final static native void Callback_KN_OnDisplayMissedCallAlertCBSwigExplicitCallback(long jarg1, Callback jarg1_, int jarg2, long jarg3, KN_CallInfo jarg3_);
  public final static native void Callback_KN_OnEnableLoggingCB(long jarg1, Callback jarg1_, long jarg2);
  public final static native void Callback_KN_OnEnableLoggingCBSwigExplicitCallback(long jarg1, Callback jarg1_, long jarg2);
  public final static native void Callback_KN_OnGroupMgmtInfoChangeCB(long jarg1, Callback jarg1_, int jarg2, long jarg3);
  public final static native void Callback_KN_OnGroupMgmtInfoChangeCBSwigExplicitCallback(long jarg1, Callback jarg1_, int jarg2, long jarg3);
  public final static native void Callback_KN_OnInitCompleteCB(long jarg1, Callback jarg1_, int jarg2, int jarg3);
  public final static native void Callback_KN_OnInitCompleteCBSwigExplicitCallback(long jarg1, Callback jarg1_, int jarg2, int jarg3);
  public final static native void Callback_KN_OnIpaRecievedCB(long jarg1, Callback jarg1_, long jarg2, KN_MemberIdentity jarg2_);
  public final static native void Callback_KN_OnIpaRecievedCBSwigExplicitCallback(long jarg1, Callback jarg1_, long jarg2, KN_MemberIdentity jarg2_);
  public final static native void Callback_KN_OnKapBtMsgReceivedCB(long jarg1, Callback jarg1_, int jarg2, long jarg3, long jarg4);
  public final static native void Callback_KN_OnKapBtMsgReceivedCBSwigExplicitCallback(long jarg1, Callback jarg1_, int jarg2, long jarg3, long jarg4);
  public final static native void Callback_KN_OnLogUploadCompletedCB(long jarg1, Callback jarg1_, long jarg2, KN_UploadLogDetails jarg2_, short jarg3);
  public final static native void Callback_KN_OnLogUploadCompletedCBSwigExplicitCallback(long jarg1, Callback jarg1_, long jarg2, KN_UploadLogDetails jarg2_, short jarg3);
  public final static native void Callback_KN_OnReConnectRequestCB(long jarg1, Callback jarg1_, int jarg2);
  public final static native void Callback_KN_OnReConnectRequestCBSwigExplicitCallback(long jarg1, Callback jarg1_, int jarg2);
  public final static native void Callback_KN_OnSelfPresenceChangeCB(long jarg1, Callback jarg1_, long jarg2);
  public final static native void Callback_KN_OnSelfPresenceChangeCBSwigExplicitCallback(long jarg1, Callback jarg1_, long jarg2);
  public final static native void Callback_KN_OnServerRequestSendingCB(long jarg1, Callback jarg1_, int jarg2);
  public final static native void Callback_KN_OnServerRequestSendingCBSwigExplicitCallback(long jarg1, Callback jarg1_, int jarg2);
  public final static native void Callback_KN_OnServerResponseRecievedCB(long jarg1, Callback jarg1_, int jarg2, int jarg3, long jarg4);
  public final static native void Callback_KN_OnServerResponseRecievedCBSwigExplicitCallback(long jarg1, Callback jarg1_, int jarg2, int jarg3, long jarg4);
  public final static native void Callback_KN_OnShutDownCompleteCB(long jarg1, Callback jarg1_, int jarg2);
  public final static native void Callback_KN_OnShutDownCompleteCBSwigExplicitCallback(long jarg1, Callback jarg1_, int jarg2);
  public final static native void Callback_KN_OnSubscriberConfigInfoChangeCB(long jarg1, Callback jarg1_, long jarg2, long jarg3);
  public final static native void Callback_KN_OnSubscriberConfigInfoChangeCBSwigExplicitCallback(long jarg1, Callback jarg1_, long jarg2, long jarg3);
  public final static native void Callback_KN_OnSyncStatusChangeCB(long jarg1, Callback jarg1_, int jarg2, long jarg3);
  public final static native void Callback_KN_OnSyncStatusChangeCBSwigExplicitCallback(long jarg1, Callback jarg1_, int jarg2, long jarg3);
  /**
   * Passes a Java String to the native implementation; the text is converted to native form for
   * this call.
   */
  public final static native void Callback_KN_PltPutClientFSForCC(long jarg1, Callback jarg1_, String jarg2);
  public final static native void Callback_KN_PltPutClientFSForCCSwigExplicitCallback(long jarg1, Callback jarg1_, String jarg2);
  public final static native void Callback_KN_PltStartGetSubConfigCB(long jarg1, Callback jarg1_, long jarg2);
  public final static native void Callback_KN_PltStartGetSubConfigCBSwigExplicitCallback(long jarg1, Callback jarg1_, long jarg2);
  public final static native void Callback_KN_PltUpdateValueCB(long jarg1, Callback jarg1_, int jarg2, long jarg3);
  public final static native void Callback_KN_PltUpdateValueCBSwigExplicitCallback(long jarg1, Callback jarg1_, int jarg2, long jarg3);
  public final static native void Callback_KN_WatchDogActionCB(long jarg1, Callback jarg1_, int jarg2);
  public final static native void Callback_KN_WatchDogActionCBSwigExplicitCallback(long jarg1, Callback jarg1_, int jarg2);
  /**
   * Returns the native implementation's short result, mirroring the short that the matching upcall
   * returns from Java.
   */
  public final static native short Callback_KN_getMapStatsCB(long jarg1, Callback jarg1_, long jarg2, KN_MapStatsParams jarg2_);
  public final static native short Callback_KN_getMapStatsCBSwigExplicitCallback(long jarg1, Callback jarg1_, long jarg2, KN_MapStatsParams jarg2_);
  public final static native void Callback_KN_onIpaDeliveryStatusCb(long jarg1, Callback jarg1_, long jarg2, short jarg3, int jarg4);
  public final static native void Callback_KN_onIpaDeliveryStatusCbSwigExplicitCallback(long jarg1, Callback jarg1_, long jarg2, short jarg3, int jarg4);
  public final static native void Callback_KN_onPagerModeMsgReceivedCb(long jarg1, Callback jarg1_, long jarg2, KN_PagerMsgInfo jarg2_);
  public final static native void Callback_KN_onPagerModeMsgReceivedCbSwigExplicitCallback(long jarg1, Callback jarg1_, long jarg2, KN_PagerMsgInfo jarg2_);
  /**
   * Changes who controls the lifetime of a director-backed Callback: take_or_release chooses
   * between taking and releasing ownership of the native object at cptr for the proxy obj. In
   * SWIG's director scheme, this also switches the native reference to obj between strong and
   * weak, which decides whether native code keeps the Java object alive.
   */
  public final static native void Callback_change_ownership(Callback obj, long cptr, boolean take_or_release);
  /**
   * Links the Java proxy obj to the native director at cptr, so that later virtual calls from
   * native code arrive in the SwigDirector_ methods above. mem_own records whether the proxy owns
   * the native object. weak_global picks a JNI weak global reference, which lets the Java object
   * be collected even while the native side still holds the director. A strong reference would pin
   * the object instead.
   */
  public final static native void Callback_director_connect(Callback obj, long cptr, boolean mem_own, boolean weak_global);
  /**
   * Most struct members here have a _get and _set pair, each taking the struct's address and its
   * wrapper. A nested struct member such as deny_info comes back as a raw address for the caller
   * to wrap. Its setter takes both the address and the wrapper of the value to store, and Strings
   * are converted on every call.
   */
  public final static native long ClientLCMSInfo_deny_info_get(long jarg1, ClientLCMSInfo jarg1_);
  public final static native void ClientLCMSInfo_deny_info_set(long jarg1, ClientLCMSInfo jarg1_, long jarg2, DenyStatusInfo jarg2_);
  public final static native String ClientLCMSInfo_id_get(long jarg1, ClientLCMSInfo jarg1_);
  public final static native void ClientLCMSInfo_id_set(long jarg1, ClientLCMSInfo jarg1_, String jarg2);
  /**
   * status crosses as an int. No enum conversion happens at this layer, so any limit on its range
   * has to be enforced by native code.
   */
  public final static native int ClientLCMSInfo_status_get(long jarg1, ClientLCMSInfo jarg1_);
  public final static native void ClientLCMSInfo_status_set(long jarg1, ClientLCMSInfo jarg1_, int jarg2);
  public final static native long ClientLCMSInfo_upgrade_info_get(long jarg1, ClientLCMSInfo jarg1_);
  public final static native void ClientLCMSInfo_upgrade_info_set(long jarg1, ClientLCMSInfo jarg1_, long jarg2, UpgradeStatusInfo jarg2_);
  /**
   * DenyStatusInfo has five members, all plain String or int. user_notify_mand is exposed as an
   * int, so Java sees no boolean type for it.
   */
  public final static native String DenyStatusInfo_start_date_get(long jarg1, DenyStatusInfo jarg1_);
  public final static native void DenyStatusInfo_start_date_set(long jarg1, DenyStatusInfo jarg1_, String jarg2);
  public final static native int DenyStatusInfo_status_code_get(long jarg1, DenyStatusInfo jarg1_);
  public final static native void DenyStatusInfo_status_code_set(long jarg1, DenyStatusInfo jarg1_, int jarg2);
  public final static native String DenyStatusInfo_status_txt_get(long jarg1, DenyStatusInfo jarg1_);
  public final static native void DenyStatusInfo_status_txt_set(long jarg1, DenyStatusInfo jarg1_, String jarg2);
  public final static native String DenyStatusInfo_status_url_get(long jarg1, DenyStatusInfo jarg1_);
  public final static native void DenyStatusInfo_status_url_set(long jarg1, DenyStatusInfo jarg1_, String jarg2);
  public final static native int DenyStatusInfo_user_notify_mand_get(long jarg1, DenyStatusInfo jarg1_);
  public final static native void DenyStatusInfo_user_notify_mand_set(long jarg1, DenyStatusInfo jarg1_, int jarg2);
  /**
   * Engine API calls start here. Each KN_ function takes Java primitives, Strings, byte arrays or
   * address-plus-wrapper pairs and returns a short status. This class does not interpret the
   * values of that status. A long argument stands for a native value or address, never a Java
   * object, so it has to come from another native call such as a new_ allocator.
   */
  public final static native short KN_AcquireFloor(long jarg1, long jarg2);
  public final static native short KN_ActivateService(long jarg1);
  /**
   * A String argument is converted to native text for the call, and that text is released when the
   * call returns. Native code that needs the text later has to copy it.
   */
  public final static native short KN_AddGroupsToTGScList(String jarg1, long jarg2, long jarg3, long jarg4);
  public final static native short KN_AddMembers(String jarg1, int jarg2, long jarg3, long jarg4);
  /**
   * Struct input passed as an address plus wrapper: jarg1 is the native KN_FavoriteEntry, and
   * jarg1_ keeps its proxy reachable until the call completes.
   */
  public final static native short KN_AddToFavorites(long jarg1, KN_FavoriteEntry jarg1_, long jarg2);
  /**
   * KN_CALL_HISTORY_DATA has three members: ch_operation and recordId are ints and threadId is a
   * String, all reached through the struct's address.
   */
  public final static native int KN_CALL_HISTORY_DATA_ch_operation_get(long jarg1, KN_CALL_HISTORY_DATA jarg1_);
  public final static native void KN_CALL_HISTORY_DATA_ch_operation_set(long jarg1, KN_CALL_HISTORY_DATA jarg1_, int jarg2);
  public final static native int KN_CALL_HISTORY_DATA_recordId_get(long jarg1, KN_CALL_HISTORY_DATA jarg1_);
  public final static native void KN_CALL_HISTORY_DATA_recordId_set(long jarg1, KN_CALL_HISTORY_DATA jarg1_, int jarg2);
  public final static native String KN_CALL_HISTORY_DATA_threadId_get(long jarg1, KN_CALL_HISTORY_DATA jarg1_);
  public final static native void KN_CALL_HISTORY_DATA_threadId_set(long jarg1, KN_CALL_HISTORY_DATA jarg1_, String jarg2);
  /**
   * Eight String members of KN_CBL_Config_Info, in cell and wifi variants, each with a getter and
   * a setter. Each getter returns a new Java String copied from the native text.
   */
  public final static native String KN_CBL_Config_Info_auth_cell_uri_get(long jarg1, KN_CBL_Config_Info jarg1_);
  public final static native void KN_CBL_Config_Info_auth_cell_uri_set(long jarg1, KN_CBL_Config_Info jarg1_, String jarg2);
  public final static native String KN_CBL_Config_Info_auth_wifi_uri_get(long jarg1, KN_CBL_Config_Info jarg1_);
  public final static native void KN_CBL_Config_Info_auth_wifi_uri_set(long jarg1, KN_CBL_Config_Info jarg1_, String jarg2);
  public final static native String KN_CBL_Config_Info_map_cell_uri_get(long jarg1, KN_CBL_Config_Info jarg1_);
  public final static native void KN_CBL_Config_Info_map_cell_uri_set(long jarg1, KN_CBL_Config_Info jarg1_, String jarg2);
  public final static native String KN_CBL_Config_Info_map_gcell_uri_get(long jarg1, KN_CBL_Config_Info jarg1_);
  public final static native void KN_CBL_Config_Info_map_gcell_uri_set(long jarg1, KN_CBL_Config_Info jarg1_, String jarg2);
  public final static native String KN_CBL_Config_Info_map_gwifi_uri_get(long jarg1, KN_CBL_Config_Info jarg1_);
  public final static native void KN_CBL_Config_Info_map_gwifi_uri_set(long jarg1, KN_CBL_Config_Info jarg1_, String jarg2);
  public final static native String KN_CBL_Config_Info_map_wifi_uri_get(long jarg1, KN_CBL_Config_Info jarg1_);
  public final static native void KN_CBL_Config_Info_map_wifi_uri_set(long jarg1, KN_CBL_Config_Info jarg1_, String jarg2);
  public final static native String KN_CBL_Config_Info_sgw_root_cell_uri_get(long jarg1, KN_CBL_Config_Info jarg1_);
  public final static native void KN_CBL_Config_Info_sgw_root_cell_uri_set(long jarg1, KN_CBL_Config_Info jarg1_, String jarg2);
  public final static native String KN_CBL_Config_Info_sgw_root_wifi_uri_get(long jarg1, KN_CBL_Config_Info jarg1_);
  public final static native void KN_CBL_Config_Info_sgw_root_wifi_uri_set(long jarg1, KN_CBL_Config_Info jarg1_, String jarg2);
  /**
   * KN_CB_Bucket_Info pairs a String name with an int kind. KN_PTX_Config_Info refers to this type
   * through sBucketListInfo, next to its iBucketListCount.
   */
  public final static native String KN_CB_Bucket_Info_aBucketName_get(long jarg1, KN_CB_Bucket_Info jarg1_);
  public final static native void KN_CB_Bucket_Info_aBucketName_set(long jarg1, KN_CB_Bucket_Info jarg1_, String jarg2);
  public final static native int KN_CB_Bucket_Info_eBucket_get(long jarg1, KN_CB_Bucket_Info jarg1_);
  public final static native void KN_CB_Bucket_Info_eBucket_set(long jarg1, KN_CB_Bucket_Info jarg1_, int jarg2);
  /**
   * KN_CQIReqInfo mixes an embedded originator identity, an int count and a second identity
   * member. Nothing here ties pMemCount to what pMemberIdentity refers to, so callers keep the two
   * consistent themselves.
   */
  public final static native long KN_CQIReqInfo_callOriginator_get(long jarg1, KN_CQIReqInfo jarg1_);
  public final static native void KN_CQIReqInfo_callOriginator_set(long jarg1, KN_CQIReqInfo jarg1_, long jarg2, KN_MemberIdentity jarg2_);
  public final static native int KN_CQIReqInfo_pMemCount_get(long jarg1, KN_CQIReqInfo jarg1_);
  public final static native void KN_CQIReqInfo_pMemCount_set(long jarg1, KN_CQIReqInfo jarg1_, int jarg2);
  public final static native long KN_CQIReqInfo_pMemberIdentity_get(long jarg1, KN_CQIReqInfo jarg1_);
  public final static native void KN_CQIReqInfo_pMemberIdentity_set(long jarg1, KN_CQIReqInfo jarg1_, long jarg2, KN_MemberIdentity jarg2_);
  /**
   * cqiResultParam is a raw long in both directions, with no wrapper type. Java can copy the
   * address but cannot read the data behind it through this class.
   */
  public final static native long KN_CQIResInfo_cqiResultParam_get(long jarg1, KN_CQIResInfo jarg1_);
  public final static native void KN_CQIResInfo_cqiResultParam_set(long jarg1, KN_CQIResInfo jarg1_, long jarg2);
  /**
   * remoteCount crosses as a short and has no link in code to cqiResultParam, so keeping the count
   * and the data in step is the caller's job.
   */
  public final static native short KN_CQIResInfo_remoteCount_get(long jarg1, KN_CQIResInfo jarg1_);
  public final static native void KN_CQIResInfo_remoteCount_set(long jarg1, KN_CQIResInfo jarg1_, short jarg2);
  /**
   * Both display members are shorts rather than booleans, so callers choose how to test them.
   */
  public final static native short KN_CQI_CONFIG_DISPLAY_INFO_isSelfCqiIconDisp_get(long jarg1, KN_CQI_CONFIG_DISPLAY_INFO jarg1_);
  public final static native void KN_CQI_CONFIG_DISPLAY_INFO_isSelfCqiIconDisp_set(long jarg1, KN_CQI_CONFIG_DISPLAY_INFO jarg1_, short jarg2);
  public final static native short KN_CQI_CONFIG_DISPLAY_INFO_isTargetCqiIconDisp_get(long jarg1, KN_CQI_CONFIG_DISPLAY_INFO jarg1_);
  public final static native void KN_CQI_CONFIG_DISPLAY_INFO_isTargetCqiIconDisp_set(long jarg1, KN_CQI_CONFIG_DISPLAY_INFO jarg1_, short jarg2);
  /**
   * KN_CallAlertInfo members: the type fields are ints, the originator is an embedded identity
   * reached by address, and sessionId is a String copied on each access.
   */
  public final static native int KN_CallAlertInfo_callAlertType_get(long jarg1, KN_CallAlertInfo jarg1_);
  public final static native void KN_CallAlertInfo_callAlertType_set(long jarg1, KN_CallAlertInfo jarg1_, int jarg2);
  public final static native long KN_CallAlertInfo_callOriginator_get(long jarg1, KN_CallAlertInfo jarg1_);
  public final static native void KN_CallAlertInfo_callOriginator_set(long jarg1, KN_CallAlertInfo jarg1_, long jarg2, KN_MemberIdentity jarg2_);
  public final static native int KN_CallAlertInfo_callType_get(long jarg1, KN_CallAlertInfo jarg1_);
  public final static native void KN_CallAlertInfo_callType_set(long jarg1, KN_CallAlertInfo jarg1_, int jarg2);
  /**
   * event_timeStamp, start_timeSTamp (spelled as declared) and reason are longs. No time unit or
   * conversion is applied at this layer.
   */
  public final static native long KN_CallAlertInfo_event_timeStamp_get(long jarg1, KN_CallAlertInfo jarg1_);
  public final static native void KN_CallAlertInfo_event_timeStamp_set(long jarg1, KN_CallAlertInfo jarg1_, long jarg2);
  public final static native long KN_CallAlertInfo_reason_get(long jarg1, KN_CallAlertInfo jarg1_);
  public final static native void KN_CallAlertInfo_reason_set(long jarg1, KN_CallAlertInfo jarg1_, long jarg2);
  public final static native String KN_CallAlertInfo_sessionId_get(long jarg1, KN_CallAlertInfo jarg1_);
  public final static native void KN_CallAlertInfo_sessionId_set(long jarg1, KN_CallAlertInfo jarg1_, String jarg2);
  public final static native long KN_CallAlertInfo_start_timeSTamp_get(long jarg1, KN_CallAlertInfo jarg1_);
  public final static native void KN_CallAlertInfo_start_timeSTamp_set(long jarg1, KN_CallAlertInfo jarg1_, long jarg2);
  /**
   * Returns the address of the nested member u inside the given KN_CallAlertInfo, typed by the
   * KN_CallAlertInfo_u wrapper. There is no matching setter, so Java changes u only through the
   * KN_CallAlertInfo_u_* natives, which work on the nested member inside the parent struct.
   */
  public final static native long KN_CallAlertInfo_u_get(long jarg1, KN_CallAlertInfo jarg1_);
  /**
   * groupInfo and participantsInfo are the two members of the nested u, each with its own struct
   * type. Which of them holds meaningful data for a given alert is not decided in this class.
   */
  public final static native long KN_CallAlertInfo_u_groupInfo_get(long jarg1, KN_CallAlertInfo_u jarg1_);
  public final static native void KN_CallAlertInfo_u_groupInfo_set(long jarg1, KN_CallAlertInfo_u jarg1_, long jarg2, KN_CallAlert_GroupInfo jarg2_);
  public final static native long KN_CallAlertInfo_u_participantsInfo_get(long jarg1, KN_CallAlertInfo_u jarg1_);
  public final static native void KN_CallAlertInfo_u_participantsInfo_set(long jarg1, KN_CallAlertInfo_u jarg1_, long jarg2, KN_CallAlert_ParticipantInfo jarg2_);
  public final static native String KN_CallAlert_GroupInfo_groupID_get(long jarg1, KN_CallAlert_GroupInfo jarg1_);
  public final static native void KN_CallAlert_GroupInfo_groupID_set(long jarg1, KN_CallAlert_GroupInfo jarg1_, String jarg2);
  public final static native String KN_CallAlert_GroupInfo_groupName_get(long jarg1, KN_CallAlert_GroupInfo jarg1_);
  public final static native void KN_CallAlert_GroupInfo_groupName_set(long jarg1, KN_CallAlert_GroupInfo jarg1_, String jarg2);
  /**
   * numOfParticipants is an int and participantList a raw long with no type attached. Reading the
   * list needs a separate wrapper built from that address.
   */
  public final static native int KN_CallAlert_ParticipantInfo_numOfParticipants_get(long jarg1, KN_CallAlert_ParticipantInfo jarg1_);
  public final static native void KN_CallAlert_ParticipantInfo_numOfParticipants_set(long jarg1, KN_CallAlert_ParticipantInfo jarg1_, int jarg2);
  public final static native long KN_CallAlert_ParticipantInfo_participantList_get(long jarg1, KN_CallAlert_ParticipantInfo jarg1_);
  public final static native void KN_CallAlert_ParticipantInfo_participantList_set(long jarg1, KN_CallAlert_ParticipantInfo jarg1_, long jarg2);
  public final static native String KN_CallHistCallParticipants_displayName_get(long jarg1, KN_CallHistCallParticipants jarg1_);
  public final static native void KN_CallHistCallParticipants_displayName_set(long jarg1, KN_CallHistCallParticipants jarg1_, String jarg2);
  /**
   * numOfAdhocParticipants is a long, while the id getter below takes an int argument. A value
   * above Integer.MAX_VALUE (2147483647) therefore cannot be passed on unchanged.
   */
  public final static native long KN_CallHistCallParticipants_numOfAdhocParticipants_get(long jarg1, KN_CallHistCallParticipants jarg1_);
  public final static native void KN_CallHistCallParticipants_numOfAdhocParticipants_set(long jarg1, KN_CallHistCallParticipants jarg1_, long jarg2);
  public final static native int KN_CallHistCallParticipants_type_get(long jarg1, KN_CallHistCallParticipants jarg1_);
  public final static native void KN_CallHistCallParticipants_type_set(long jarg1, KN_CallHistCallParticipants jarg1_, int jarg2);
  /**
   * Returns a String[] of adhoc participant ids. Unlike the other field getters here, the int
   * jarg2 sits between the struct address and its wrapper, so calls must pass (address, int,
   * wrapper). The setter takes only a raw long, so Java can replace the member with a native
   * address but cannot store a String[] through it.
   */
  public final static native String[] KN_CallHistCallParticipants_u_adhocCallParticipantIds_get(long jarg1, int jarg2, KN_CallHistCallParticipants_u jarg1_);
  public final static native void KN_CallHistCallParticipants_u_adhocCallParticipantIds_set(long jarg1, KN_CallHistCallParticipants_u jarg1_, long jarg2);
  /**
   * contactId and groupId are String members of the same nested u as the adhoc ids.
   * KN_CallHistCallParticipants_u_get gives the address of that nested member.
   */
  public final static native String KN_CallHistCallParticipants_u_contactId_get(long jarg1, KN_CallHistCallParticipants_u jarg1_);
  public final static native void KN_CallHistCallParticipants_u_contactId_set(long jarg1, KN_CallHistCallParticipants_u jarg1_, String jarg2);
  public final static native long KN_CallHistCallParticipants_u_get(long jarg1, KN_CallHistCallParticipants jarg1_);
  public final static native String KN_CallHistCallParticipants_u_groupId_get(long jarg1, KN_CallHistCallParticipants_u jarg1_);
  public final static native void KN_CallHistCallParticipants_u_groupId_set(long jarg1, KN_CallHistCallParticipants_u jarg1_, String jarg2);
  /**
   * Array helpers come as four natives per element type. cast returns the base address to pass
   * where a pointer to the first element is expected. frompointer goes the other way, treating an
   * existing address as an array without allocating or copying. getitem and setitem work on one
   * element by index. For new_KN_CallHistRecNew_Array(3), valid indexes are 0 to 2. Native code
   * receives only the address and the index, so the caller has to respect that range.
   */
  public final static native long KN_CallHistRecDetailsNew_Array_cast(long jarg1, KN_CallHistRecDetailsNew_Array jarg1_);
  public final static native long KN_CallHistRecDetailsNew_Array_frompointer(long jarg1);
  public final static native long KN_CallHistRecDetailsNew_Array_getitem(long jarg1, KN_CallHistRecDetailsNew_Array jarg1_, int jarg2);
  /**
   * setitem takes the new element as an address plus wrapper. The wrapper argument keeps the
   * source object reachable while native code reads it.
   */
  public final static native void KN_CallHistRecDetailsNew_Array_setitem(long jarg1, KN_CallHistRecDetailsNew_Array jarg1_, int jarg2, long jarg3, KN_CallHistRecDetails jarg3_);
  /**
   * KN_CallHistRecDetails embeds a KN_CallHistRec and a KN_CallHistCallParticipants. Both getters
   * return addresses, and both setters take an address plus wrapper.
   */
  public final static native long KN_CallHistRecDetails_callRec_get(long jarg1, KN_CallHistRecDetails jarg1_);
  public final static native void KN_CallHistRecDetails_callRec_set(long jarg1, KN_CallHistRecDetails jarg1_, long jarg2, KN_CallHistRec jarg2_);
  public final static native long KN_CallHistRecDetails_participants_get(long jarg1, KN_CallHistRecDetails jarg1_);
  public final static native void KN_CallHistRecDetails_participants_set(long jarg1, KN_CallHistRecDetails jarg1_, long jarg2, KN_CallHistCallParticipants jarg2_);
  public final static native long KN_CallHistRecNew_Array_cast(long jarg1, KN_CallHistRecNew_Array jarg1_);
  public final static native long KN_CallHistRecNew_Array_frompointer(long jarg1);
  public final static native long KN_CallHistRecNew_Array_getitem(long jarg1, KN_CallHistRecNew_Array jarg1_, int jarg2);
  public final static native void KN_CallHistRecNew_Array_setitem(long jarg1, KN_CallHistRecNew_Array jarg1_, int jarg2, long jarg3, KN_CallHistRec jarg3_);
  /**
   * KN_CallHistRec has nine members. callDir, flags and recordType are ints; callerName,
   * callingPartyId and threadId are Strings; durationInSecs, id and timeStamp are longs.
   */
  public final static native int KN_CallHistRec_callDir_get(long jarg1, KN_CallHistRec jarg1_);
  public final static native void KN_CallHistRec_callDir_set(long jarg1, KN_CallHistRec jarg1_, int jarg2);
  public final static native String KN_CallHistRec_callerName_get(long jarg1, KN_CallHistRec jarg1_);
  public final static native void KN_CallHistRec_callerName_set(long jarg1, KN_CallHistRec jarg1_, String jarg2);
  public final static native String KN_CallHistRec_callingPartyId_get(long jarg1, KN_CallHistRec jarg1_);
  public final static native void KN_CallHistRec_callingPartyId_set(long jarg1, KN_CallHistRec jarg1_, String jarg2);
  public final static native long KN_CallHistRec_durationInSecs_get(long jarg1, KN_CallHistRec jarg1_);
  public final static native void KN_CallHistRec_durationInSecs_set(long jarg1, KN_CallHistRec jarg1_, long jarg2);
  public final static native int KN_CallHistRec_flags_get(long jarg1, KN_CallHistRec jarg1_);
  public final static native void KN_CallHistRec_flags_set(long jarg1, KN_CallHistRec jarg1_, int jarg2);
  public final static native long KN_CallHistRec_id_get(long jarg1, KN_CallHistRec jarg1_);
  public final static native void KN_CallHistRec_id_set(long jarg1, KN_CallHistRec jarg1_, long jarg2);
  public final static native int KN_CallHistRec_recordType_get(long jarg1, KN_CallHistRec jarg1_);
  public final static native void KN_CallHistRec_recordType_set(long jarg1, KN_CallHistRec jarg1_, int jarg2);
  public final static native String KN_CallHistRec_threadId_get(long jarg1, KN_CallHistRec jarg1_);
  public final static native void KN_CallHistRec_threadId_set(long jarg1, KN_CallHistRec jarg1_, String jarg2);
  public final static native long KN_CallHistRec_timeStamp_get(long jarg1, KN_CallHistRec jarg1_);
  public final static native void KN_CallHistRec_timeStamp_set(long jarg1, KN_CallHistRec jarg1_, long jarg2);
  /**
   * callOriginator is an embedded KN_MemberIdentity reached by address. calltype is an int, and
   * displayName, the two called-party ids and sessionId are Strings copied on each access.
   */
  public final static native long KN_CallInfo_callOriginator_get(long jarg1, KN_CallInfo jarg1_);
  public final static native void KN_CallInfo_callOriginator_set(long jarg1, KN_CallInfo jarg1_, long jarg2, KN_MemberIdentity jarg2_);
  public final static native int KN_CallInfo_calltype_get(long jarg1, KN_CallInfo jarg1_);
  public final static native void KN_CallInfo_calltype_set(long jarg1, KN_CallInfo jarg1_, int jarg2);
  public final static native String KN_CallInfo_displayName_get(long jarg1, KN_CallInfo jarg1_);
  public final static native void KN_CallInfo_displayName_set(long jarg1, KN_CallInfo jarg1_, String jarg2);
  public final static native String KN_CallInfo_pActualCalledPartyId_get(long jarg1, KN_CallInfo jarg1_);
  public final static native void KN_CallInfo_pActualCalledPartyId_set(long jarg1, KN_CallInfo jarg1_, String jarg2);
  public final static native String KN_CallInfo_pCalledPartyId_get(long jarg1, KN_CallInfo jarg1_);
  public final static native void KN_CallInfo_pCalledPartyId_set(long jarg1, KN_CallInfo jarg1_, String jarg2);
  /**
   * KN_CallInfo is the struct the call upcalls wrap and KN_MakeCall takes. pMemCount and
   * pMemberIdentity are separate members with separate setters, so a caller building one for
   * KN_MakeCall sets both to agree.
   */
  public final static native int KN_CallInfo_pMemCount_get(long jarg1, KN_CallInfo jarg1_);
  public final static native void KN_CallInfo_pMemCount_set(long jarg1, KN_CallInfo jarg1_, int jarg2);
  public final static native long KN_CallInfo_pMemberIdentity_get(long jarg1, KN_CallInfo jarg1_);
  public final static native void KN_CallInfo_pMemberIdentity_set(long jarg1, KN_CallInfo jarg1_, long jarg2, KN_MemberIdentity jarg2_);
  public final static native String KN_CallInfo_sessionId_get(long jarg1, KN_CallInfo jarg1_);
  public final static native void KN_CallInfo_sessionId_set(long jarg1, KN_CallInfo jarg1_, String jarg2);
  /**
   * Three permission values stored as plain ints, for initiate, receive and in-call, with no enum
   * conversion applied.
   */
  public final static native int KN_CallPermissionInfo_eCallInitiatePermVal_get(long jarg1, KN_CallPermissionInfo jarg1_);
  public final static native void KN_CallPermissionInfo_eCallInitiatePermVal_set(long jarg1, KN_CallPermissionInfo jarg1_, int jarg2);
  public final static native int KN_CallPermissionInfo_eCallReceivePermVal_get(long jarg1, KN_CallPermissionInfo jarg1_);
  public final static native void KN_CallPermissionInfo_eCallReceivePermVal_set(long jarg1, KN_CallPermissionInfo jarg1_, int jarg2);
  public final static native int KN_CallPermissionInfo_eInCallPermVal_get(long jarg1, KN_CallPermissionInfo jarg1_);
  public final static native void KN_CallPermissionInfo_eInCallPermVal_set(long jarg1, KN_CallPermissionInfo jarg1_, int jarg2);
  /**
   * KN_CampGroupInfo and KN_CampInfo each carry a group id String; campState is an int and
   * modeEnabled a short.
   */
  public final static native int KN_CampGroupInfo_campState_get(long jarg1, KN_CampGroupInfo jarg1_);
  public final static native void KN_CampGroupInfo_campState_set(long jarg1, KN_CampGroupInfo jarg1_, int jarg2);
  public final static native String KN_CampGroupInfo_groupID_get(long jarg1, KN_CampGroupInfo jarg1_);
  public final static native void KN_CampGroupInfo_groupID_set(long jarg1, KN_CampGroupInfo jarg1_, String jarg2);
  public final static native String KN_CampInfo_groupId_get(long jarg1, KN_CampInfo jarg1_);
  public final static native void KN_CampInfo_groupId_set(long jarg1, KN_CampInfo jarg1_, String jarg2);
  public final static native short KN_CampInfo_modeEnabled_get(long jarg1, KN_CampInfo jarg1_);
  public final static native void KN_CampInfo_modeEnabled_set(long jarg1, KN_CampInfo jarg1_, short jarg2);
  public final static native short KN_ChangeCallState(long jarg1, int jarg2, long jarg3);
  /**
   * SizeOfDeltaStruct has a getter and no setter, so Java can read it but never change it. The
   * same holds for KN_GroupDeltaInfo_SizeOfDeltaStruct_get.
   */
  public final static native int KN_ChangeInfoList_SizeOfDeltaStruct_get(long jarg1, KN_ChangeInfoList jarg1_);
  /**
   * count and pChangeInfo describe a list. The pChangeInfo setter stores one KN_ChangeInfo
   * address, and nothing at this layer keeps count in step with the memory behind it.
   */
  public final static native int KN_ChangeInfoList_count_get(long jarg1, KN_ChangeInfoList jarg1_);
  public final static native void KN_ChangeInfoList_count_set(long jarg1, KN_ChangeInfoList jarg1_, int jarg2);
  public final static native long KN_ChangeInfoList_pChangeInfo_get(long jarg1, KN_ChangeInfoList jarg1_);
  public final static native void KN_ChangeInfoList_pChangeInfo_set(long jarg1, KN_ChangeInfoList jarg1_, long jarg2, KN_ChangeInfo jarg2_);
  public final static native int KN_ChangeInfo_changeType_get(long jarg1, KN_ChangeInfo jarg1_);
  public final static native void KN_ChangeInfo_changeType_set(long jarg1, KN_ChangeInfo jarg1_, int jarg2);
  public final static native String KN_ChangeInfo_uri_get(long jarg1, KN_ChangeInfo jarg1_);
  public final static native void KN_ChangeInfo_uri_set(long jarg1, KN_ChangeInfo jarg1_, String jarg2);
  /**
   * Channel group arrays use the shared array helpers. Each element is a KN_Channel_Group_Info,
   * with channelIndex as a short and priority as a long.
   */
  public final static native long KN_Channel_Group_Info_Array_cast(long jarg1, KN_Channel_Group_Info_Array jarg1_);
  public final static native long KN_Channel_Group_Info_Array_frompointer(long jarg1);
  public final static native long KN_Channel_Group_Info_Array_getitem(long jarg1, KN_Channel_Group_Info_Array jarg1_, int jarg2);
  public final static native void KN_Channel_Group_Info_Array_setitem(long jarg1, KN_Channel_Group_Info_Array jarg1_, int jarg2, long jarg3, KN_Channel_Group_Info jarg3_);
  public final static native String KN_Channel_Group_Info_avatarID_get(long jarg1, KN_Channel_Group_Info jarg1_);
  public final static native void KN_Channel_Group_Info_avatarID_set(long jarg1, KN_Channel_Group_Info jarg1_, String jarg2);
  public final static native short KN_Channel_Group_Info_channelIndex_get(long jarg1, KN_Channel_Group_Info jarg1_);
  public final static native void KN_Channel_Group_Info_channelIndex_set(long jarg1, KN_Channel_Group_Info jarg1_, short jarg2);
  public final static native String KN_Channel_Group_Info_groupName_get(long jarg1, KN_Channel_Group_Info jarg1_);
  public final static native void KN_Channel_Group_Info_groupName_set(long jarg1, KN_Channel_Group_Info jarg1_, String jarg2);
  public final static native String KN_Channel_Group_Info_grpID_get(long jarg1, KN_Channel_Group_Info jarg1_);
  public final static native void KN_Channel_Group_Info_grpID_set(long jarg1, KN_Channel_Group_Info jarg1_, String jarg2);
  public final static native long KN_Channel_Group_Info_priority_get(long jarg1, KN_Channel_Group_Info jarg1_);
  public final static native void KN_Channel_Group_Info_priority_set(long jarg1, KN_Channel_Group_Info jarg1_, long jarg2);
  public final static native short KN_ClearAllCallHistRecs(String jarg1, long jarg2, long jarg3);
  public final static native int KN_ClientConfigInfo_fileLen_get(long jarg1, KN_ClientConfigInfo jarg1_);
  public final static native void KN_ClientConfigInfo_fileLen_set(long jarg1, KN_ClientConfigInfo jarg1_, int jarg2);
  public final static native String KN_ClientConfigInfo_pFileContent_get(long jarg1, KN_ClientConfigInfo jarg1_);
  public final static native void KN_ClientConfigInfo_pFileContent_set(long jarg1, KN_ClientConfigInfo jarg1_, String jarg2);
  /**
   * KN_CreateGroup takes a byte[] among its arguments. JNI passes a Java array by reference, so
   * native code can read it and write into it. The caller allocates the array at a size large
   * enough for whatever the native side writes.
   */
  public final static native short KN_CreateGroup(int jarg1, String jarg2, int jarg3, long jarg4, byte[] jarg5, long jarg6, long jarg7);
  public final static native short KN_CreateNewTGScList(String jarg1, long jarg2, long jarg3, byte[] jarg4, long jarg5, short jarg6, long jarg7);
  public final static native short KN_CurrentAppState(int jarg1, long jarg2);
  public final static native short KN_DeleteGroup(String jarg1, long jarg2);
  /**
   * A String[] argument is converted element by element to native strings for this call. The int
   * before it is passed separately, so the array length and that int are not checked against each
   * other in Java.
   */
  public final static native short KN_DeleteMembers(String jarg1, int jarg2, String[] jarg3, long jarg4);
  public final static native short KN_DeleteTGScList(String jarg1, long jarg2);
  public final static native int KN_Delivery_Report_noOfFailCntMissed_get(long jarg1, KN_Delivery_Report jarg1_);
  public final static native void KN_Delivery_Report_noOfFailCntMissed_set(long jarg1, KN_Delivery_Report jarg1_, int jarg2);
  public final static native int KN_Delivery_Report_noOfFailCntOffline_get(long jarg1, KN_Delivery_Report jarg1_);
  public final static native void KN_Delivery_Report_noOfFailCntOffline_set(long jarg1, KN_Delivery_Report jarg1_, int jarg2);
  public final static native int KN_Delivery_Report_noOfFailCntRejected_get(long jarg1, KN_Delivery_Report jarg1_);
  public final static native void KN_Delivery_Report_noOfFailCntRejected_set(long jarg1, KN_Delivery_Report jarg1_, int jarg2);
  public final static native int KN_Delivery_Report_noOfFailCntUnavailable_get(long jarg1, KN_Delivery_Report jarg1_);
  public final static native void KN_Delivery_Report_noOfFailCntUnavailable_set(long jarg1, KN_Delivery_Report jarg1_, int jarg2);
  public final static native int KN_Delivery_Report_noOfSuccessfulCalls_get(long jarg1, KN_Delivery_Report jarg1_);
  public final static native void KN_Delivery_Report_noOfSuccessfulCalls_set(long jarg1, KN_Delivery_Report jarg1_, int jarg2);
  public final static native int KN_Delivery_Report_totalCount_get(long jarg1, KN_Delivery_Report jarg1_);
  public final static native void KN_Delivery_Report_totalCount_set(long jarg1, KN_Delivery_Report jarg1_, int jarg2);
  public final static native short KN_EndCall(long jarg1, short jarg2, long jarg3);
  public final static native String KN_EngineBuildInfo_buildDate_get(long jarg1, KN_EngineBuildInfo jarg1_);
  public final static native void KN_EngineBuildInfo_buildDate_set(long jarg1, KN_EngineBuildInfo jarg1_, String jarg2);
  public final static native String KN_EngineBuildInfo_majorVersion_get(long jarg1, KN_EngineBuildInfo jarg1_);
  public final static native void KN_EngineBuildInfo_majorVersion_set(long jarg1, KN_EngineBuildInfo jarg1_, String jarg2);
  public final static native String KN_EngineBuildInfo_minorVersion_get(long jarg1, KN_EngineBuildInfo jarg1_);
  public final static native void KN_EngineBuildInfo_minorVersion_set(long jarg1, KN_EngineBuildInfo jarg1_, String jarg2);
  public final static native String KN_EngineBuildInfo_patchNum_get(long jarg1, KN_EngineBuildInfo jarg1_);
  public final static native void KN_EngineBuildInfo_patchNum_set(long jarg1, KN_EngineBuildInfo jarg1_, String jarg2);
  public final static native long KN_FavoriteEntry_Array_cast(long jarg1, KN_FavoriteEntry_Array jarg1_);
  public final static native long KN_FavoriteEntry_Array_frompointer(long jarg1);
  public final static native long KN_FavoriteEntry_Array_getitem(long jarg1, KN_FavoriteEntry_Array jarg1_, int jarg2);
  public final static native void KN_FavoriteEntry_Array_setitem(long jarg1, KN_FavoriteEntry_Array jarg1_, int jarg2, long jarg3, KN_FavoriteEntry jarg3_);
  public final static native String KN_FavoriteEntry_entryId_get(long jarg1, KN_FavoriteEntry jarg1_);
  public final static native void KN_FavoriteEntry_entryId_set(long jarg1, KN_FavoriteEntry jarg1_, String jarg2);
  public final static native int KN_FavoriteEntry_entryType_get(long jarg1, KN_FavoriteEntry jarg1_);
  public final static native void KN_FavoriteEntry_entryType_set(long jarg1, KN_FavoriteEntry jarg1_, int jarg2);
  /**
   * Takes an input String, then a byte[] buffer with an int beside it. The buffer belongs to the
   * caller and must be large enough for whatever the native side writes.
   */
  public final static native short KN_Format_PhoneNumber(String jarg1, int jarg2, byte[] jarg3, int jarg4, long jarg5, long jarg6);
  /**
   * latitude and longitude are longs, not doubles, so coordinates cross in whatever integer form
   * the native struct uses. No scaling happens here.
   */
  public final static native long KN_GPS_Info_latitude_get(long jarg1, KN_GPS_Info jarg1_);
  public final static native void KN_GPS_Info_latitude_set(long jarg1, KN_GPS_Info jarg1_, long jarg2);
  public final static native long KN_GPS_Info_longitude_get(long jarg1, KN_GPS_Info jarg1_);
  public final static native void KN_GPS_Info_longitude_set(long jarg1, KN_GPS_Info jarg1_, long jarg2);
  /**
   * Query functions here return only a short status. Any other result has to come back through a
   * byte[] or long address argument that the caller supplies, or through a later upcall.
   */
  public final static native short KN_GetActiveBearerType(long jarg1, long jarg2);
  public final static native short KN_GetActiveFeatureSet(byte[] jarg1, long jarg2, long jarg3);
  public final static native short KN_GetActiveTGScListId(byte[] jarg1, long jarg2, long jarg3);
  public final static native short KN_GetAllCallHistThreads(int jarg1, long jarg2, long jarg3);
  public final static native short KN_GetAllContactsInfo(int jarg1, long jarg2, long jarg3);
  public final static native short KN_GetAllFavoritesInfo(int jarg1, int jarg2, long jarg3, long jarg4);
  public final static native short KN_GetAllGroupsInfo(int jarg1, int jarg2, long jarg3, long jarg4);
  public final static native short KN_GetAllTGScLists(long jarg1, long jarg2, long jarg3);
  public final static native short KN_GetAutoLoginState(long jarg1, long jarg2);
  /**
   * KN_GetCDEDialPlan takes three byte[] buffers, each followed by an int and a long. Each buffer
   * is supplied by the caller and can be written in place by native code.
   */
  public final static native short KN_GetCDEDialPlan(byte[] jarg1, int jarg2, long jarg3, byte[] jarg4, int jarg5, long jarg6, byte[] jarg7, int jarg8, long jarg9, long jarg10);
  /**
   * An out-struct is passed as an address plus wrapper: the caller allocates a
   * KN_CallHistRecDetails, for example with new_KN_CallHistRecDetails, and reads its fields after
   * the call.
   */
  public final static native short KN_GetCallHistRecDetails(long jarg1, long jarg2, KN_CallHistRecDetails jarg2_, long jarg3);
  public final static native short KN_GetCallHistThreadParticipants(String jarg1, long jarg2, KN_CallHistCallParticipants jarg2_, long jarg3);
  public final static native short KN_GetCallHistThreadedCallRecs(String jarg1, int jarg2, long jarg3, long jarg4);
  public final static native short KN_GetCallInfo(long jarg1, long jarg2, KN_CallInfo jarg2_, long jarg3);
  public final static native short KN_GetCampInfo(long jarg1, KN_CampInfo jarg1_, long jarg2);
  public final static native short KN_GetCampedGroupId(int jarg1, byte[] jarg2, long jarg3, long jarg4);
  public final static native short KN_GetCampingState(long jarg1, long jarg2);
  public final static native short KN_GetCarrierType(long jarg1, long jarg2);
  public final static native short KN_GetChannelGroupCount(long jarg1, long jarg2);
  public final static native short KN_GetChannelGroupList(long jarg1, long jarg2, long jarg3);
  public final static native short KN_GetClientType(long jarg1, long jarg2);
  public final static native short KN_GetConfigInfo(int jarg1, long jarg2, long jarg3);
  public final static native short KN_GetDeliveryReport(String jarg1, long jarg2, long jarg3, KN_Delivery_Report jarg3_, long jarg4);
  public final static native short KN_GetEngineActiveFeatureSet(byte[] jarg1, long jarg2);
  public final static native short KN_GetEngineBuildInfo(long jarg1, KN_EngineBuildInfo jarg1_, long jarg2);
  public final static native short KN_GetFavoritesCount(int jarg1, long jarg2, long jarg3);
  public final static native short KN_GetFloorStatus(long jarg1, long jarg2, long jarg3);
  /**
   * KN_GetGroupInfo takes a caller-supplied KN_GroupInfo by address and wrapper, between a String
   * and an int followed by two longs.
   */
  public final static native short KN_GetGroupInfo(String jarg1, long jarg2, KN_GroupInfo jarg2_, int jarg3, long jarg4, long jarg5);
  /**
   * Name getters take a short and a byte[] buffer that the caller allocates before the call, so
   * native code has room to write into it.
   */
  public final static native short KN_GetGroupName(String jarg1, short jarg2, byte[] jarg3, long jarg4, long jarg5);
  public final static native short KN_GetGroupStatus(String jarg1, long jarg2, long jarg3);
  public final static native short KN_GetGroupType(String jarg1, long jarg2, long jarg3);
  public final static native short KN_GetIdOfContactGroup(int jarg1, String jarg2, long jarg3, long jarg4);
  public final static native short KN_GetLocationPublishInterval(long jarg1, long jarg2);
  /**
   * The only KN_ function here that takes no arguments. It returns its value directly as an int
   * rather than as a short status.
   */
  public final static native int KN_GetMaxAdhocGrpSizeValue();
  public final static native short KN_GetMaxFavoriteCount(int jarg1, long jarg2, long jarg3);
  public final static native short KN_GetMaxGroupMembersLimit(int jarg1, long jarg2, long jarg3);
  public final static native short KN_GetMaxGroupsLimit(int jarg1, long jarg2, long jarg3);
  public final static native short KN_GetMaxNumOfContacts(long jarg1, long jarg2);
  public final static native short KN_GetMemberInfo(String jarg1, String jarg2, long jarg3, KN_MemberInfo jarg3_, long jarg4);
  public final static native short KN_GetMemberName(String jarg1, String jarg2, short jarg3, byte[] jarg4, long jarg5, long jarg6);
  public final static native short KN_GetMemberPresenceStatus(String jarg1, long jarg2, long jarg3);
  public final static native short KN_GetNoOfGroupsInTGScList(String jarg1, long jarg2, long jarg3);
  public final static native short KN_GetNoOfTGScLists(long jarg1, long jarg2);
  public final static native short KN_GetNumOfCallHistThreadedCallRecs(String jarg1, long jarg2, long jarg3);
  public final static native short KN_GetNumOfCallHistThreads(long jarg1, long jarg2);
  public final static native short KN_GetNumOfContactByType(long jarg1, long jarg2, long jarg3);
  public final static native short KN_GetNumOfContactMembers(long jarg1, long jarg2);
  public final static native short KN_GetNumOfGroupMembers(String jarg1, long jarg2, long jarg3);
  public final static native short KN_GetNumOfGroups(int jarg1, long jarg2, long jarg3);
  public final static native short KN_GetSelfMobileNumber(byte[] jarg1, long jarg2, long jarg3);
  public final static native short KN_GetSelfNameBlockingStatus(long jarg1);
  public final static native short KN_GetSubscriberGroupCallPermission(String jarg1, long jarg2, KN_CallPermissionInfo jarg2_, int jarg3, long jarg4);
  public final static native short KN_GetSubscriberName(byte[] jarg1, int jarg2, long jarg3, long jarg4);
  public final static native short KN_GetSubscriberPresenceStatus(long jarg1, long jarg2);
  public final static native short KN_GetSubscriptionStatus(long jarg1, long jarg2);
  public final static native short KN_GetSubscriptionType(long jarg1, long jarg2);
  /**
   * KN_GetTGScList combines a String id, a caller-supplied KN_TGSc_List_Info and three long
   * arguments.
   */
  public final static native short KN_GetTGScList(String jarg1, long jarg2, KN_TGSc_List_Info jarg2_, long jarg3, long jarg4, long jarg5);
  public final static native short KN_GetTGScMode(long jarg1);
  public final static native short KN_GetTUSMSAddress(byte[] jarg1, long jarg2, long jarg3);
  public final static native short KN_GetTalkerInfo(long jarg1, long jarg2, KN_TalkerInfo jarg2_, long jarg3);
  /**
   * Some KN_GroupDataFromServer setters take a Java char while their getters return int. A Java
   * char is an unsigned 16-bit value, so the setter can pass only 0 to 65535, and reading back
   * yields the native value widened to int. changeBit and mSupervisor follow this pattern.
   * mClientType, mContactType and mIsLocWatcher are ints in both directions.
   */
  public final static native int KN_GroupDataFromServer_changeBit_get(long jarg1, KN_GroupDataFromServer jarg1_);
  public final static native void KN_GroupDataFromServer_changeBit_set(long jarg1, KN_GroupDataFromServer jarg1_, char jarg2);
  public final static native long KN_GroupDataFromServer_mCallPermInfo_get(long jarg1, KN_GroupDataFromServer jarg1_);
  public final static native void KN_GroupDataFromServer_mCallPermInfo_set(long jarg1, KN_GroupDataFromServer jarg1_, long jarg2, KN_CallPermissionInfo jarg2_);
  public final static native int KN_GroupDataFromServer_mClientType_get(long jarg1, KN_GroupDataFromServer jarg1_);
  public final static native void KN_GroupDataFromServer_mClientType_set(long jarg1, KN_GroupDataFromServer jarg1_, int jarg2);
  public final static native int KN_GroupDataFromServer_mContactType_get(long jarg1, KN_GroupDataFromServer jarg1_);
  public final static native void KN_GroupDataFromServer_mContactType_set(long jarg1, KN_GroupDataFromServer jarg1_, int jarg2);
  public final static native int KN_GroupDataFromServer_mIsLocWatcher_get(long jarg1, KN_GroupDataFromServer jarg1_);
  public final static native void KN_GroupDataFromServer_mIsLocWatcher_set(long jarg1, KN_GroupDataFromServer jarg1_, int jarg2);
  public final static native String KN_GroupDataFromServer_mName_get(long jarg1, KN_GroupDataFromServer jarg1_);
  public final static native void KN_GroupDataFromServer_mName_set(long jarg1, KN_GroupDataFromServer jarg1_, String jarg2);
  public final static native int KN_GroupDataFromServer_mSupervisor_get(long jarg1, KN_GroupDataFromServer jarg1_);
  public final static native void KN_GroupDataFromServer_mSupervisor_set(long jarg1, KN_GroupDataFromServer jarg1_, char jarg2);
  public final static native String KN_GroupDataFromServer_mUri_get(long jarg1, KN_GroupDataFromServer jarg1_);
  public final static native void KN_GroupDataFromServer_mUri_set(long jarg1, KN_GroupDataFromServer jarg1_, String jarg2);
  /**
   * KN_GroupDeltaInfo uses the same char-in, int-out pattern for ChangeType and groupPriviledge.
   * NumberOfElemet (spelled as declared), groupMemberCount and grpAttr are ints in both
   * directions.
   */
  public final static native int KN_GroupDeltaInfo_ChangeType_get(long jarg1, KN_GroupDeltaInfo jarg1_);
  public final static native void KN_GroupDeltaInfo_ChangeType_set(long jarg1, KN_GroupDeltaInfo jarg1_, char jarg2);
  public final static native int KN_GroupDeltaInfo_NumberOfElemet_get(long jarg1, KN_GroupDeltaInfo jarg1_);
  public final static native void KN_GroupDeltaInfo_NumberOfElemet_set(long jarg1, KN_GroupDeltaInfo jarg1_, int jarg2);
  public final static native int KN_GroupDeltaInfo_SizeOfDeltaStruct_get(long jarg1, KN_GroupDeltaInfo jarg1_);
  /**
   * deltaList is a raw address in both directions. Nothing at this layer links it to
   * NumberOfElemet or SizeOfDeltaStruct, so a reader works out its extent from those members.
   */
  public final static native long KN_GroupDeltaInfo_deltaList_get(long jarg1, KN_GroupDeltaInfo jarg1_);
  public final static native void KN_GroupDeltaInfo_deltaList_set(long jarg1, KN_GroupDeltaInfo jarg1_, long jarg2);
  public final static native String KN_GroupDeltaInfo_groupId_get(long jarg1, KN_GroupDeltaInfo jarg1_);
  public final static native void KN_GroupDeltaInfo_groupId_set(long jarg1, KN_GroupDeltaInfo jarg1_, String jarg2);
  public final static native int KN_GroupDeltaInfo_groupMemberCount_get(long jarg1, KN_GroupDeltaInfo jarg1_);
  public final static native void KN_GroupDeltaInfo_groupMemberCount_set(long jarg1, KN_GroupDeltaInfo jarg1_, int jarg2);
  public final static native String KN_GroupDeltaInfo_groupName_get(long jarg1, KN_GroupDeltaInfo jarg1_);
  public final static native void KN_GroupDeltaInfo_groupName_set(long jarg1, KN_GroupDeltaInfo jarg1_, String jarg2);
  public final static native int KN_GroupDeltaInfo_groupPriviledge_get(long jarg1, KN_GroupDeltaInfo jarg1_);
  public final static native void KN_GroupDeltaInfo_groupPriviledge_set(long jarg1, KN_GroupDeltaInfo jarg1_, char jarg2);
  public final static native int KN_GroupDeltaInfo_grpAttr_get(long jarg1, KN_GroupDeltaInfo jarg1_);
  public final static native void KN_GroupDeltaInfo_grpAttr_set(long jarg1, KN_GroupDeltaInfo jarg1_, int jarg2);
  /**
   * Group arrays follow the shared helper pattern. An array of n elements comes from
   * new_KN_GroupInfo_Array(n) and is released with delete_KN_GroupInfo_Array.
   */
  public final static native long KN_GroupInfo_Array_cast(long jarg1, KN_GroupInfo_Array jarg1_);
  public final static native long KN_GroupInfo_Array_frompointer(long jarg1);
  public final static native long KN_GroupInfo_Array_getitem(long jarg1, KN_GroupInfo_Array jarg1_, int jarg2);
  public final static native void KN_GroupInfo_Array_setitem(long jarg1, KN_GroupInfo_Array jarg1_, int jarg2, long jarg3, KN_GroupInfo jarg3_);
  public final static native int KN_GroupInfo_GroupPrivilege_get(long jarg1, KN_GroupInfo jarg1_);
  public final static native void KN_GroupInfo_GroupPrivilege_set(long jarg1, KN_GroupInfo jarg1_, int jarg2);
  public final static native int KN_GroupInfo_attrType_get(long jarg1, KN_GroupInfo jarg1_);
  public final static native void KN_GroupInfo_attrType_set(long jarg1, KN_GroupInfo jarg1_, int jarg2);
  /**
   * availableMembers and totalGroupMembers are shorts, so a Java short cannot represent counts
   * above 32767.
   */
  public final static native short KN_GroupInfo_availableMembers_get(long jarg1, KN_GroupInfo jarg1_);
  public final static native void KN_GroupInfo_availableMembers_set(long jarg1, KN_GroupInfo jarg1_, short jarg2);
  public final static native short KN_GroupInfo_bIsLocWatcher_get(long jarg1, KN_GroupInfo jarg1_);
  public final static native void KN_GroupInfo_bIsLocWatcher_set(long jarg1, KN_GroupInfo jarg1_, short jarg2);
  public final static native String KN_GroupInfo_groupId_get(long jarg1, KN_GroupInfo jarg1_);
  public final static native void KN_GroupInfo_groupId_set(long jarg1, KN_GroupInfo jarg1_, String jarg2);
  public final static native String KN_GroupInfo_groupName_get(long jarg1, KN_GroupInfo jarg1_);
  public final static native void KN_GroupInfo_groupName_set(long jarg1, KN_GroupInfo jarg1_, String jarg2);
  public final static native int KN_GroupInfo_groupStatus_get(long jarg1, KN_GroupInfo jarg1_);
  public final static native void KN_GroupInfo_groupStatus_set(long jarg1, KN_GroupInfo jarg1_, int jarg2);
  public final static native int KN_GroupInfo_groupType_get(long jarg1, KN_GroupInfo jarg1_);
  public final static native void KN_GroupInfo_groupType_set(long jarg1, KN_GroupInfo jarg1_, int jarg2);
  public final static native short KN_GroupInfo_isFavorite_get(long jarg1, KN_GroupInfo jarg1_);
  public final static native void KN_GroupInfo_isFavorite_set(long jarg1, KN_GroupInfo jarg1_, short jarg2);
  /**
   * sCallPermInfo embeds a KN_CallPermissionInfo. Reading it returns its address; writing it takes
   * the address plus wrapper of the replacement.
   */
  public final static native long KN_GroupInfo_sCallPermInfo_get(long jarg1, KN_GroupInfo jarg1_);
  public final static native void KN_GroupInfo_sCallPermInfo_set(long jarg1, KN_GroupInfo jarg1_, long jarg2, KN_CallPermissionInfo jarg2_);
  public final static native short KN_GroupInfo_totalGroupMembers_get(long jarg1, KN_GroupInfo jarg1_);
  public final static native void KN_GroupInfo_totalGroupMembers_set(long jarg1, KN_GroupInfo jarg1_, short jarg2);
  /**
   * KN_IP_PREF_INFO holds two preference ints and an embedded KN_NWK_INFO, whose address-family
   * and bearer members are also ints.
   */
  public final static native int KN_IP_PREF_INFO_eConcludedIpPref_get(long jarg1, KN_IP_PREF_INFO jarg1_);
  public final static native void KN_IP_PREF_INFO_eConcludedIpPref_set(long jarg1, KN_IP_PREF_INFO jarg1_, int jarg2);
  public final static native int KN_IP_PREF_INFO_eFallbackIpPref_get(long jarg1, KN_IP_PREF_INFO jarg1_);
  public final static native void KN_IP_PREF_INFO_eFallbackIpPref_set(long jarg1, KN_IP_PREF_INFO jarg1_, int jarg2);
  public final static native long KN_IP_PREF_INFO_sAvailNwkInfo_get(long jarg1, KN_IP_PREF_INFO jarg1_);
  public final static native void KN_IP_PREF_INFO_sAvailNwkInfo_set(long jarg1, KN_IP_PREF_INFO jarg1_, long jarg2, KN_NWK_INFO jarg2_);
  public final static native short KN_InitAlarmEngine(short jarg1, long jarg2);
  /**
   * Lifecycle entry points (init, start, stop, shutdown, reconnect, login) each return a short.
   * Events reported by the engine reach Java through the upcalls at the top of the class, not
   * through these return values.
   */
  public final static native short KN_InitEngine(long jarg1);
  public final static native short KN_IsFavorite(String jarg1, long jarg2);
  public final static native short KN_KAPBtSendMsgResp(int jarg1, long jarg2);
  public final static native short KN_Login(long jarg1);
  /**
   * KN_MCC_MNC_Info stores mcc, mnc, lac and cellId as longs, while KN_NetworkInfo stores mcc, mnc
   * and lac as ints. Copying between the two is left to the caller.
   */
  public final static native long KN_MCC_MNC_Info_cellId_get(long jarg1, KN_MCC_MNC_Info jarg1_);
  public final static native void KN_MCC_MNC_Info_cellId_set(long jarg1, KN_MCC_MNC_Info jarg1_, long jarg2);
  public final static native long KN_MCC_MNC_Info_lac_get(long jarg1, KN_MCC_MNC_Info jarg1_);
  public final static native void KN_MCC_MNC_Info_lac_set(long jarg1, KN_MCC_MNC_Info jarg1_, long jarg2);
  public final static native long KN_MCC_MNC_Info_mcc_get(long jarg1, KN_MCC_MNC_Info jarg1_);
  public final static native void KN_MCC_MNC_Info_mcc_set(long jarg1, KN_MCC_MNC_Info jarg1_, long jarg2);
  public final static native long KN_MCC_MNC_Info_mnc_get(long jarg1, KN_MCC_MNC_Info jarg1_);
  public final static native void KN_MCC_MNC_Info_mnc_set(long jarg1, KN_MCC_MNC_Info jarg1_, long jarg2);
  /**
   * aAuthKey has a getter and no setter in KN_MSync_And_PTX_Config_Info, so Java can read it there
   * but not write it. KN_PTX_Config_Info exposes both directions for its own aAuthKey.
   */
  public final static native String KN_MSync_And_PTX_Config_Info_aAuthKey_get(long jarg1, KN_MSync_And_PTX_Config_Info jarg1_);
  public final static native String KN_MSync_And_PTX_Config_Info_aAuthURI_get(long jarg1, KN_MSync_And_PTX_Config_Info jarg1_);
  public final static native void KN_MSync_And_PTX_Config_Info_aAuthURI_set(long jarg1, KN_MSync_And_PTX_Config_Info jarg1_, String jarg2);
  public final static native String KN_MSync_And_PTX_Config_Info_aPTT_Data_URI_get(long jarg1, KN_MSync_And_PTX_Config_Info jarg1_);
  public final static native void KN_MSync_And_PTX_Config_Info_aPTT_Data_URI_set(long jarg1, KN_MSync_And_PTX_Config_Info jarg1_, String jarg2);
  public final static native String KN_MSync_And_PTX_Config_Info_aPTX_URI_get(long jarg1, KN_MSync_And_PTX_Config_Info jarg1_);
  public final static native void KN_MSync_And_PTX_Config_Info_aPTX_URI_set(long jarg1, KN_MSync_And_PTX_Config_Info jarg1_, String jarg2);
  public final static native String KN_MSync_And_PTX_Config_Info_aPV_get(long jarg1, KN_MSync_And_PTX_Config_Info jarg1_);
  public final static native void KN_MSync_And_PTX_Config_Info_aPV_set(long jarg1, KN_MSync_And_PTX_Config_Info jarg1_, String jarg2);
  public final static native String KN_MSync_And_PTX_Config_Info_aUserID_get(long jarg1, KN_MSync_And_PTX_Config_Info jarg1_);
  public final static native void KN_MSync_And_PTX_Config_Info_aUserID_set(long jarg1, KN_MSync_And_PTX_Config_Info jarg1_, String jarg2);
  /**
   * KN_MakeCall takes a caller-built KN_CallInfo by address and wrapper, then a long, an int and a
   * long. The struct's String and identity members are set before the call so native code sees
   * them.
   */
  public final static native short KN_MakeCall(long jarg1, KN_CallInfo jarg1_, long jarg2, int jarg3, long jarg4);
  /**
   * KN_MapStatsParams is the struct the getMapStatsCB upcall hands over and KN_SetMapStatsInfo
   * takes. mdnCount and numOfMapApiCall are longs, the view counters are ints, and pLocatedMdnList
   * is a raw address.
   */
  public final static native long KN_MapStatsParams_mdnCount_get(long jarg1, KN_MapStatsParams jarg1_);
  public final static native void KN_MapStatsParams_mdnCount_set(long jarg1, KN_MapStatsParams jarg1_, long jarg2);
  public final static native long KN_MapStatsParams_numOfMapApiCall_get(long jarg1, KN_MapStatsParams jarg1_);
  public final static native void KN_MapStatsParams_numOfMapApiCall_set(long jarg1, KN_MapStatsParams jarg1_, long jarg2);
  public final static native int KN_MapStatsParams_numOfViewsSupervisor_get(long jarg1, KN_MapStatsParams jarg1_);
  public final static native void KN_MapStatsParams_numOfViewsSupervisor_set(long jarg1, KN_MapStatsParams jarg1_, int jarg2);
  public final static native int KN_MapStatsParams_numOfViewsUser_get(long jarg1, KN_MapStatsParams jarg1_);
  public final static native void KN_MapStatsParams_numOfViewsUser_set(long jarg1, KN_MapStatsParams jarg1_, int jarg2);
  public final static native long KN_MapStatsParams_pLocatedMdnList_get(long jarg1, KN_MapStatsParams jarg1_);
  public final static native void KN_MapStatsParams_pLocatedMdnList_set(long jarg1, KN_MapStatsParams jarg1_, long jarg2);
  /**
   * Two array views exist for member identities. KN_MemberIdentity_Array's frompointer takes only
   * a raw address. KN_MemberIdentity_Struct_Array's frompointer takes an address plus a
   * KN_MemberIdentity wrapper, so it starts from an existing identity object.
   */
  public final static native long KN_MemberIdentity_Array_cast(long jarg1, KN_MemberIdentity_Array jarg1_);
  public final static native long KN_MemberIdentity_Array_frompointer(long jarg1);
  public final static native long KN_MemberIdentity_Array_getitem(long jarg1, KN_MemberIdentity_Array jarg1_, int jarg2);
  public final static native void KN_MemberIdentity_Array_setitem(long jarg1, KN_MemberIdentity_Array jarg1_, int jarg2, long jarg3, KN_MemberIdentity jarg3_);
  public final static native long KN_MemberIdentity_Struct_Array_cast(long jarg1, KN_MemberIdentity_Struct_Array jarg1_);
  public final static native long KN_MemberIdentity_Struct_Array_frompointer(long jarg1, KN_MemberIdentity jarg1_);
  public final static native long KN_MemberIdentity_Struct_Array_getitem(long jarg1, KN_MemberIdentity_Struct_Array jarg1_, int jarg2);
  public final static native void KN_MemberIdentity_Struct_Array_setitem(long jarg1, KN_MemberIdentity_Struct_Array jarg1_, int jarg2, long jarg3, KN_MemberIdentity jarg3_);
  /**
   * Three String members. Each read copies the native text into a new Java String, so later native
   * changes do not appear in a String already obtained.
   */
  public final static native String KN_MemberIdentity_name_get(long jarg1, KN_MemberIdentity jarg1_);
  public final static native void KN_MemberIdentity_name_set(long jarg1, KN_MemberIdentity jarg1_, String jarg2);
  public final static native String KN_MemberIdentity_phoneNumber_get(long jarg1, KN_MemberIdentity jarg1_);
  public final static native void KN_MemberIdentity_phoneNumber_set(long jarg1, KN_MemberIdentity jarg1_, String jarg2);
  public final static native String KN_MemberIdentity_uri_get(long jarg1, KN_MemberIdentity jarg1_);
  public final static native void KN_MemberIdentity_uri_set(long jarg1, KN_MemberIdentity jarg1_, String jarg2);
  public final static native long KN_MemberInfo_Array_cast(long jarg1, KN_MemberInfo_Array jarg1_);
  public final static native long KN_MemberInfo_Array_frompointer(long jarg1);
  public final static native long KN_MemberInfo_Array_getitem(long jarg1, KN_MemberInfo_Array jarg1_, int jarg2);
  public final static native void KN_MemberInfo_Array_setitem(long jarg1, KN_MemberInfo_Array jarg1_, int jarg2, long jarg3, KN_MemberInfo jarg3_);
  /**
   * KN_MemberInfo mixes int codes, an isFavorite short and an embedded KN_MemberIdentity reached
   * by address. None of the int codes is converted to an enum here.
   */
  public final static native int KN_MemberInfo_clientType_get(long jarg1, KN_MemberInfo jarg1_);
  public final static native void KN_MemberInfo_clientType_set(long jarg1, KN_MemberInfo jarg1_, int jarg2);
  public final static native short KN_MemberInfo_isFavorite_get(long jarg1, KN_MemberInfo jarg1_);
  public final static native void KN_MemberInfo_isFavorite_set(long jarg1, KN_MemberInfo jarg1_, short jarg2);
  public final static native int KN_MemberInfo_mPrivilege_get(long jarg1, KN_MemberInfo jarg1_);
  public final static native void KN_MemberInfo_mPrivilege_set(long jarg1, KN_MemberInfo jarg1_, int jarg2);
  public final static native int KN_MemberInfo_memberCorp_get(long jarg1, KN_MemberInfo jarg1_);
  public final static native void KN_MemberInfo_memberCorp_set(long jarg1, KN_MemberInfo jarg1_, int jarg2);
  public final static native long KN_MemberInfo_memberIdentity_get(long jarg1, KN_MemberInfo jarg1_);
  public final static native void KN_MemberInfo_memberIdentity_set(long jarg1, KN_MemberInfo jarg1_, long jarg2, KN_MemberIdentity jarg2_);
  public final static native int KN_MemberInfo_membericontype_get(long jarg1, KN_MemberInfo jarg1_);
  public final static native void KN_MemberInfo_membericontype_set(long jarg1, KN_MemberInfo jarg1_, int jarg2);
  public final static native int KN_MemberInfo_membertype_get(long jarg1, KN_MemberInfo jarg1_);
  public final static native void KN_MemberInfo_membertype_set(long jarg1, KN_MemberInfo jarg1_, int jarg2);
  public final static native int KN_NWK_INFO_eAvailIpfamily_get(long jarg1, KN_NWK_INFO jarg1_);
  public final static native void KN_NWK_INFO_eAvailIpfamily_set(long jarg1, KN_NWK_INFO jarg1_, int jarg2);
  public final static native int KN_NWK_INFO_eBearerType_get(long jarg1, KN_NWK_INFO jarg1_);
  public final static native void KN_NWK_INFO_eBearerType_set(long jarg1, KN_NWK_INFO jarg1_, int jarg2);
  public final static native int KN_NetworkInfo_lac_get(long jarg1, KN_NetworkInfo jarg1_);
  public final static native void KN_NetworkInfo_lac_set(long jarg1, KN_NetworkInfo jarg1_, int jarg2);
  public final static native int KN_NetworkInfo_mcc_get(long jarg1, KN_NetworkInfo jarg1_);
  public final static native void KN_NetworkInfo_mcc_set(long jarg1, KN_NetworkInfo jarg1_, int jarg2);
  public final static native int KN_NetworkInfo_mnc_get(long jarg1, KN_NetworkInfo jarg1_);
  public final static native void KN_NetworkInfo_mnc_set(long jarg1, KN_NetworkInfo jarg1_, int jarg2);
  /**
   * DataIpAddress reads back as a String but is written as a raw long address. Java can read the
   * text directly but has to supply native memory to change it.
   */
  public final static native String KN_PLT_IP_INFO_DataIpAddress_get(long jarg1, KN_PLT_IP_INFO jarg1_);
  public final static native void KN_PLT_IP_INFO_DataIpAddress_set(long jarg1, KN_PLT_IP_INFO jarg1_, long jarg2);
  public final static native int KN_PLT_IP_INFO_address_family_get(long jarg1, KN_PLT_IP_INFO jarg1_);
  public final static native void KN_PLT_IP_INFO_address_family_set(long jarg1, KN_PLT_IP_INFO jarg1_, int jarg2);
  /**
   * KN_POC_GRP_DATA_T has a nested data member with only a getter, returned as an address and
   * typed as KN_POC_GRP_DATA_T_data. Its memberUri and newGrpId Strings are read and written
   * through that nested wrapper.
   */
  public final static native long KN_POC_GRP_DATA_T_data_get(long jarg1, KN_POC_GRP_DATA_T jarg1_);
  public final static native String KN_POC_GRP_DATA_T_data_memberUri_get(long jarg1, KN_POC_GRP_DATA_T_data jarg1_);
  public final static native void KN_POC_GRP_DATA_T_data_memberUri_set(long jarg1, KN_POC_GRP_DATA_T_data jarg1_, String jarg2);
  public final static native String KN_POC_GRP_DATA_T_data_newGrpId_get(long jarg1, KN_POC_GRP_DATA_T_data jarg1_);
  public final static native void KN_POC_GRP_DATA_T_data_newGrpId_set(long jarg1, KN_POC_GRP_DATA_T_data jarg1_, String jarg2);
  public final static native String KN_POC_GRP_DATA_T_grpId_get(long jarg1, KN_POC_GRP_DATA_T jarg1_);
  public final static native void KN_POC_GRP_DATA_T_grpId_set(long jarg1, KN_POC_GRP_DATA_T jarg1_, String jarg2);
  /**
   * KN_PTX_Config_Info is the struct with the most members exposed here. It has Strings for keys,
   * ids and location uris, shorts for the bIs members, ints for sizes and intervals, and embedded
   * structs of types KN_PTX_Intrvl_Conf, KN_CBL_Config_Info and KN_CB_Bucket_Info.
   */
  public final static native String KN_PTX_Config_Info_aAuthKey_get(long jarg1, KN_PTX_Config_Info jarg1_);
  public final static native void KN_PTX_Config_Info_aAuthKey_set(long jarg1, KN_PTX_Config_Info jarg1_, String jarg2);
  public final static native String KN_PTX_Config_Info_aGoogleMapsAPIKey_get(long jarg1, KN_PTX_Config_Info jarg1_);
  public final static native void KN_PTX_Config_Info_aGoogleMapsAPIKey_set(long jarg1, KN_PTX_Config_Info jarg1_, String jarg2);
  public final static native String KN_PTX_Config_Info_aPV_get(long jarg1, KN_PTX_Config_Info jarg1_);
  public final static native void KN_PTX_Config_Info_aPV_set(long jarg1, KN_PTX_Config_Info jarg1_, String jarg2);
  public final static native String KN_PTX_Config_Info_aSGW_loc_cell_uri_get(long jarg1, KN_PTX_Config_Info jarg1_);
  public final static native void KN_PTX_Config_Info_aSGW_loc_cell_uri_set(long jarg1, KN_PTX_Config_Info jarg1_, String jarg2);
  public final static native String KN_PTX_Config_Info_aSGW_loc_wifi_uri_get(long jarg1, KN_PTX_Config_Info jarg1_);
  public final static native void KN_PTX_Config_Info_aSGW_loc_wifi_uri_set(long jarg1, KN_PTX_Config_Info jarg1_, String jarg2);
  public final static native String KN_PTX_Config_Info_aUserID_get(long jarg1, KN_PTX_Config_Info jarg1_);
  public final static native void KN_PTX_Config_Info_aUserID_set(long jarg1, KN_PTX_Config_Info jarg1_, String jarg2);
  public final static native short KN_PTX_Config_Info_bIsOnCallLocUpdateEnabled_get(long jarg1, KN_PTX_Config_Info jarg1_);
  public final static native void KN_PTX_Config_Info_bIsOnCallLocUpdateEnabled_set(long jarg1, KN_PTX_Config_Info jarg1_, short jarg2);
  public final static native short KN_PTX_Config_Info_bIsPTX_Msg_DRecp_Enabled_get(long jarg1, KN_PTX_Config_Info jarg1_);
  public final static native void KN_PTX_Config_Info_bIsPTX_Msg_DRecp_Enabled_set(long jarg1, KN_PTX_Config_Info jarg1_, short jarg2);
  public final static native short KN_PTX_Config_Info_bIsPTX_Msg_FMem_GTag_get(long jarg1, KN_PTX_Config_Info jarg1_);
  public final static native void KN_PTX_Config_Info_bIsPTX_Msg_FMem_GTag_set(long jarg1, KN_PTX_Config_Info jarg1_, short jarg2);
  public final static native short KN_PTX_Config_Info_bIsPTX_Msg_RRecp_Enabled_get(long jarg1, KN_PTX_Config_Info jarg1_);
  public final static native void KN_PTX_Config_Info_bIsPTX_Msg_RRecp_Enabled_set(long jarg1, KN_PTX_Config_Info jarg1_, short jarg2);
  /**
   * iBucketListCount and sBucketListInfo are independent members with their own setters, so a
   * caller sets both to agree.
   */
  public final static native int KN_PTX_Config_Info_iBucketListCount_get(long jarg1, KN_PTX_Config_Info jarg1_);
  public final static native void KN_PTX_Config_Info_iBucketListCount_set(long jarg1, KN_PTX_Config_Info jarg1_, int jarg2);
  public final static native int KN_PTX_Config_Info_iGeoFence_Dist_MUnit_get(long jarg1, KN_PTX_Config_Info jarg1_);
  public final static native void KN_PTX_Config_Info_iGeoFence_Dist_MUnit_set(long jarg1, KN_PTX_Config_Info jarg1_, int jarg2);
  public final static native int KN_PTX_Config_Info_iMapProviderId_get(long jarg1, KN_PTX_Config_Info jarg1_);
  public final static native void KN_PTX_Config_Info_iMapProviderId_set(long jarg1, KN_PTX_Config_Info jarg1_, int jarg2);
  public final static native int KN_PTX_Config_Info_iMapStatsReportIntrvl_get(long jarg1, KN_PTX_Config_Info jarg1_);
  public final static native void KN_PTX_Config_Info_iMapStatsReportIntrvl_set(long jarg1, KN_PTX_Config_Info jarg1_, int jarg2);
  public final static native int KN_PTX_Config_Info_iMax_Cell_MM_Msg_Size_get(long jarg1, KN_PTX_Config_Info jarg1_);
  public final static native void KN_PTX_Config_Info_iMax_Cell_MM_Msg_Size_set(long jarg1, KN_PTX_Config_Info jarg1_, int jarg2);
  public final static native int KN_PTX_Config_Info_iMax_TextMsg_Size_get(long jarg1, KN_PTX_Config_Info jarg1_);
  public final static native void KN_PTX_Config_Info_iMax_TextMsg_Size_set(long jarg1, KN_PTX_Config_Info jarg1_, int jarg2);
  public final static native int KN_PTX_Config_Info_iMax_User_PreDef_Msg_get(long jarg1, KN_PTX_Config_Info jarg1_);
  public final static native void KN_PTX_Config_Info_iMax_User_PreDef_Msg_set(long jarg1, KN_PTX_Config_Info jarg1_, int jarg2);
  public final static native int KN_PTX_Config_Info_iMax_Wifi_MM_Msg_Size_get(long jarg1, KN_PTX_Config_Info jarg1_);
  public final static native void KN_PTX_Config_Info_iMax_Wifi_MM_Msg_Size_set(long jarg1, KN_PTX_Config_Info jarg1_, int jarg2);
  public final static native int KN_PTX_Config_Info_iMin_VoiceMsg_FBK_Len_get(long jarg1, KN_PTX_Config_Info jarg1_);
  public final static native void KN_PTX_Config_Info_iMin_VoiceMsg_FBK_Len_set(long jarg1, KN_PTX_Config_Info jarg1_, int jarg2);
  public final static native int KN_PTX_Config_Info_iOnCallLocUpdateIntrvl_get(long jarg1, KN_PTX_Config_Info jarg1_);
  public final static native void KN_PTX_Config_Info_iOnCallLocUpdateIntrvl_set(long jarg1, KN_PTX_Config_Info jarg1_, int jarg2);
  public final static native int KN_PTX_Config_Info_iSGW_AuthMech_get(long jarg1, KN_PTX_Config_Info jarg1_);
  public final static native void KN_PTX_Config_Info_iSGW_AuthMech_set(long jarg1, KN_PTX_Config_Info jarg1_, int jarg2);
  public final static native int KN_PTX_Config_Info_iSGW_HearBeat_Intrvl_get(long jarg1, KN_PTX_Config_Info jarg1_);
  public final static native void KN_PTX_Config_Info_iSGW_HearBeat_Intrvl_set(long jarg1, KN_PTX_Config_Info jarg1_, int jarg2);
  public final static native long KN_PTX_Config_Info_sBucketListInfo_get(long jarg1, KN_PTX_Config_Info jarg1_);
  public final static native void KN_PTX_Config_Info_sBucketListInfo_set(long jarg1, KN_PTX_Config_Info jarg1_, long jarg2, KN_CB_Bucket_Info jarg2_);
  public final static native long KN_PTX_Config_Info_sCBL_URL_Info_get(long jarg1, KN_PTX_Config_Info jarg1_);
  public final static native void KN_PTX_Config_Info_sCBL_URL_Info_set(long jarg1, KN_PTX_Config_Info jarg1_, long jarg2, KN_CBL_Config_Info jarg2_);
  /**
   * Five interval members share the KN_PTX_Intrvl_Conf type, each holding default, minimum and
   * maximum ints. Reading one yields its address, and those three values are then read through the
   * KN_PTX_Intrvl_Conf natives.
   */
  public final static native long KN_PTX_Config_Info_sGFence_Distance_get(long jarg1, KN_PTX_Config_Info jarg1_);
  public final static native void KN_PTX_Config_Info_sGFence_Distance_set(long jarg1, KN_PTX_Config_Info jarg1_, long jarg2, KN_PTX_Intrvl_Conf jarg2_);
  public final static native long KN_PTX_Config_Info_sGFence_Notif_Intrvl_get(long jarg1, KN_PTX_Config_Info jarg1_);
  public final static native void KN_PTX_Config_Info_sGFence_Notif_Intrvl_set(long jarg1, KN_PTX_Config_Info jarg1_, long jarg2, KN_PTX_Intrvl_Conf jarg2_);
  public final static native long KN_PTX_Config_Info_sGFence_Notif_Threshold_get(long jarg1, KN_PTX_Config_Info jarg1_);
  public final static native void KN_PTX_Config_Info_sGFence_Notif_Threshold_set(long jarg1, KN_PTX_Config_Info jarg1_, long jarg2, KN_PTX_Intrvl_Conf jarg2_);
  public final static native long KN_PTX_Config_Info_sGFence_PLoc_Update_Intrvl_get(long jarg1, KN_PTX_Config_Info jarg1_);
  public final static native void KN_PTX_Config_Info_sGFence_PLoc_Update_Intrvl_set(long jarg1, KN_PTX_Config_Info jarg1_, long jarg2, KN_PTX_Intrvl_Conf jarg2_);
  public final static native long KN_PTX_Config_Info_sGFence_Period_Intrvl_get(long jarg1, KN_PTX_Config_Info jarg1_);
  public final static native void KN_PTX_Config_Info_sGFence_Period_Intrvl_set(long jarg1, KN_PTX_Config_Info jarg1_, long jarg2, KN_PTX_Intrvl_Conf jarg2_);
  /**
   * Three ints per range. Nothing here enforces iMin_Val <= iDefault_Val <= iMax_Val, so setters
   * can store, say, a minimum of 10 with a maximum of 5.
   */
  public final static native int KN_PTX_Intrvl_Conf_iDefault_Val_get(long jarg1, KN_PTX_Intrvl_Conf jarg1_);
  public final static native void KN_PTX_Intrvl_Conf_iDefault_Val_set(long jarg1, KN_PTX_Intrvl_Conf jarg1_, int jarg2);
  public final static native int KN_PTX_Intrvl_Conf_iMax_Val_get(long jarg1, KN_PTX_Intrvl_Conf jarg1_);
  public final static native void KN_PTX_Intrvl_Conf_iMax_Val_set(long jarg1, KN_PTX_Intrvl_Conf jarg1_, int jarg2);
  public final static native int KN_PTX_Intrvl_Conf_iMin_Val_get(long jarg1, KN_PTX_Intrvl_Conf jarg1_);
  public final static native void KN_PTX_Intrvl_Conf_iMin_Val_set(long jarg1, KN_PTX_Intrvl_Conf jarg1_, int jarg2);
  public final static native String KN_PagerMsgInfo_messageContent_get(long jarg1, KN_PagerMsgInfo jarg1_);
  public final static native void KN_PagerMsgInfo_messageContent_set(long jarg1, KN_PagerMsgInfo jarg1_, String jarg2);
  public final static native String KN_PagerMsgInfo_pSenderId_get(long jarg1, KN_PagerMsgInfo jarg1_);
  public final static native void KN_PagerMsgInfo_pSenderId_set(long jarg1, KN_PagerMsgInfo jarg1_, String jarg2);
  /**
   * Presentity arrays hold KN_Presentity_Info elements, as the setitem signature shows, even
   * though the array type is named KN_PresentityInfo_Array.
   */
  public final static native long KN_PresentityInfo_Array_cast(long jarg1, KN_PresentityInfo_Array jarg1_);
  public final static native long KN_PresentityInfo_Array_frompointer(long jarg1);
  public final static native long KN_PresentityInfo_Array_getitem(long jarg1, KN_PresentityInfo_Array jarg1_, int jarg2);
  public final static native void KN_PresentityInfo_Array_setitem(long jarg1, KN_PresentityInfo_Array jarg1_, int jarg2, long jarg3, KN_Presentity_Info jarg3_);
  /**
   * Each presentity embeds GPS and cell-info structs reached by address, plus an int status and
   * Strings for timestamp and uri. The timestamp here is text, unlike the long timestamps in call
   * history records.
   */
  public final static native long KN_Presentity_Info_gps_Info_get(long jarg1, KN_Presentity_Info jarg1_);
  public final static native void KN_Presentity_Info_gps_Info_set(long jarg1, KN_Presentity_Info jarg1_, long jarg2, KN_GPS_Info jarg2_);
  public final static native long KN_Presentity_Info_mcc_mnc_Info_get(long jarg1, KN_Presentity_Info jarg1_);
  public final static native void KN_Presentity_Info_mcc_mnc_Info_set(long jarg1, KN_Presentity_Info jarg1_, long jarg2, KN_MCC_MNC_Info jarg2_);
  public final static native int KN_Presentity_Info_presenceStatus_get(long jarg1, KN_Presentity_Info jarg1_);
  public final static native void KN_Presentity_Info_presenceStatus_set(long jarg1, KN_Presentity_Info jarg1_, int jarg2);
  public final static native String KN_Presentity_Info_timeStamp_get(long jarg1, KN_Presentity_Info jarg1_);
  public final static native void KN_Presentity_Info_timeStamp_set(long jarg1, KN_Presentity_Info jarg1_, String jarg2);
  public final static native String KN_Presentity_Info_uri_get(long jarg1, KN_Presentity_Info jarg1_);
  public final static native void KN_Presentity_Info_uri_set(long jarg1, KN_Presentity_Info jarg1_, String jarg2);
  /**
   * KN_Presentity_List pairs a long count and an int default status with a raw address for the
   * list itself.
   */
  public final static native long KN_Presentity_List_count_get(long jarg1, KN_Presentity_List jarg1_);
  public final static native void KN_Presentity_List_count_set(long jarg1, KN_Presentity_List jarg1_, long jarg2);
  public final static native int KN_Presentity_List_defaultPresenceStatus_get(long jarg1, KN_Presentity_List jarg1_);
  public final static native void KN_Presentity_List_defaultPresenceStatus_set(long jarg1, KN_Presentity_List jarg1_, int jarg2);
  public final static native long KN_Presentity_List_presentityList_get(long jarg1, KN_Presentity_List jarg1_);
  public final static native void KN_Presentity_List_presentityList_set(long jarg1, KN_Presentity_List jarg1_, long jarg2);
  /**
   * KN_ProcessPushNotificationMsg takes a KN_PushNotificationMessage by address and wrapper, plus
   * a byte[] buffer and three longs. The message struct holds its JSON text and length as separate
   * members.
   */
  public final static native short KN_ProcessPushNotificationMsg(long jarg1, KN_PushNotificationMessage jarg1_, byte[] jarg2, long jarg3, long jarg4, long jarg5);
  public final static native int KN_PushNotificationMessage_iJsonMsgLen_get(long jarg1, KN_PushNotificationMessage jarg1_);
  public final static native void KN_PushNotificationMessage_iJsonMsgLen_set(long jarg1, KN_PushNotificationMessage jarg1_, int jarg2);
  public final static native String KN_PushNotificationMessage_pJsonMsg_get(long jarg1, KN_PushNotificationMessage jarg1_);
  public final static native void KN_PushNotificationMessage_pJsonMsg_set(long jarg1, KN_PushNotificationMessage jarg1_, String jarg2);
  /**
   * KN_ReConnect takes one long, like KN_StartEngine and KN_StopEngine.
   */
  public final static native short KN_ReConnect(long jarg1);
  public final static native short KN_ReleaseFloor(long jarg1, long jarg2);
  public final static native short KN_RemoveCampedGroup(String jarg1, long jarg2);
  public final static native short KN_RemoveFromFavorites(String jarg1, long jarg2);
  public final static native short KN_RemoveGroupsFromTGScList(String jarg1, long jarg2, String[] jarg3, long jarg4);
  /**
   * KN_SendInstantPersonalAlert is overloaded with four and three arguments. JNI gives overloaded
   * native methods distinct symbol names that include the argument signature, so each overload is
   * bound to its own native implementation.
   */
  public final static native short KN_SendInstantPersonalAlert(String jarg1, long jarg2, int jarg3, long jarg4);
  public final static native short KN_SendInstantPersonalAlert(String jarg1, long jarg2, long jarg3);
  public final static native short KN_SetActivationKey(String jarg1, long jarg2);
  public final static native short KN_SetActiveTGScList(String jarg1, long jarg2);
  public final static native short KN_SetAutoLoginState(int jarg1, long jarg2);
  public final static native short KN_SetCallHistRecFlags(long jarg1, int jarg2, long jarg3);
  public final static native short KN_SetCampInfo(long jarg1, KN_CampInfo jarg1_, long jarg2);
  public final static native short KN_SetCampedGroup(String jarg1, long jarg2);
  public final static native short KN_SetCampingState(int jarg1, long jarg2);
  public final static native short KN_SetClientFeatureSet(String jarg1, long jarg2);
  public final static native short KN_SetDeltaChangeFlag(short jarg1, long jarg2);
  public final static native short KN_SetDynamicTonePlayMode(short jarg1, long jarg2);
  /**
   * KN_SetMapStatsInfo takes the stats struct by address and wrapper, a long, and a String[] that
   * is converted element by element for this call.
   */
  public final static native short KN_SetMapStatsInfo(long jarg1, KN_MapStatsParams jarg1_, long jarg2, String[] jarg3);
  public final static native short KN_SetMemberName(String jarg1, String jarg2, String jarg3, long jarg4);
  public final static native short KN_SetSettingInfo(long jarg1, long jarg2, long jarg3);
  public final static native short KN_SetSubscriberAvailabilityStatus(int jarg1, long jarg2);
  public final static native short KN_SetSubscriberName(String jarg1, long jarg2);
  public final static native short KN_SetTGScMode(short jarg1, long jarg2);
  public final static native short KN_SetTabInfo(long jarg1, long jarg2);
  public final static native short KN_SetWifiOnlyClient(long jarg1);
  /**
   * KN_SettingInfo_Array elements are KN_SettingInfo structs, each with a long count and an int
   * settingType.
   */
  public final static native long KN_SettingInfo_Array_cast(long jarg1, KN_SettingInfo_Array jarg1_);
  public final static native long KN_SettingInfo_Array_frompointer(long jarg1);
  public final static native long KN_SettingInfo_Array_getitem(long jarg1, KN_SettingInfo_Array jarg1_, int jarg2);
  public final static native void KN_SettingInfo_Array_setitem(long jarg1, KN_SettingInfo_Array jarg1_, int jarg2, long jarg3, KN_SettingInfo jarg3_);
  public final static native long KN_SettingInfo_count_get(long jarg1, KN_SettingInfo jarg1_);
  public final static native void KN_SettingInfo_count_set(long jarg1, KN_SettingInfo jarg1_, long jarg2);
  public final static native int KN_SettingInfo_settingType_get(long jarg1, KN_SettingInfo jarg1_);
  public final static native void KN_SettingInfo_settingType_set(long jarg1, KN_SettingInfo jarg1_, int jarg2);
  /**
   * KN_ShutdownEngine takes an int besides its long, unlike KN_StartEngine and KN_StopEngine,
   * which take only a long.
   */
  public final static native short KN_ShutdownEngine(long jarg1, int jarg2);
  public final static native short KN_StartEngine(long jarg1);
  public final static native short KN_StopEngine(long jarg1);
  /**
   * KN_SubscriberConfigInfo is an int type code plus a raw data address whose target has no type
   * in this class.
   */
  public final static native int KN_SubscriberConfigInfo_configInfoType_get(long jarg1, KN_SubscriberConfigInfo jarg1_);
  public final static native void KN_SubscriberConfigInfo_configInfoType_set(long jarg1, KN_SubscriberConfigInfo jarg1_, int jarg2);
  public final static native long KN_SubscriberConfigInfo_data_get(long jarg1, KN_SubscriberConfigInfo jarg1_);
  public final static native void KN_SubscriberConfigInfo_data_set(long jarg1, KN_SubscriberConfigInfo jarg1_, long jarg2);
  /**
   * The subscriber array is named KN_SubscriberInfo_Array, but its setitem takes a
   * KN_SubscriberConfigInfo, so that is the element type.
   */
  public final static native long KN_SubscriberInfo_Array_cast(long jarg1, KN_SubscriberInfo_Array jarg1_);
  public final static native long KN_SubscriberInfo_Array_frompointer(long jarg1);
  public final static native long KN_SubscriberInfo_Array_getitem(long jarg1, KN_SubscriberInfo_Array jarg1_, int jarg2);
  public final static native void KN_SubscriberInfo_Array_setitem(long jarg1, KN_SubscriberInfo_Array jarg1_, int jarg2, long jarg3, KN_SubscriberConfigInfo jarg3_);
  /**
   * KN_TGSC_Config_Info limits: counts and priorities are longs, and edit and mode-change
   * capability are shorts.
   */
  public final static native long KN_TGSC_Config_Info_groupDefaultPriority_get(long jarg1, KN_TGSC_Config_Info jarg1_);
  public final static native void KN_TGSC_Config_Info_groupDefaultPriority_set(long jarg1, KN_TGSC_Config_Info jarg1_, long jarg2);
  public final static native short KN_TGSC_Config_Info_isEditEnable_get(long jarg1, KN_TGSC_Config_Info jarg1_);
  public final static native void KN_TGSC_Config_Info_isEditEnable_set(long jarg1, KN_TGSC_Config_Info jarg1_, short jarg2);
  public final static native long KN_TGSC_Config_Info_maxNoChannels_get(long jarg1, KN_TGSC_Config_Info jarg1_);
  public final static native void KN_TGSC_Config_Info_maxNoChannels_set(long jarg1, KN_TGSC_Config_Info jarg1_, long jarg2);
  public final static native long KN_TGSC_Config_Info_maxNoGrpsInScanList_get(long jarg1, KN_TGSC_Config_Info jarg1_);
  public final static native void KN_TGSC_Config_Info_maxNoGrpsInScanList_set(long jarg1, KN_TGSC_Config_Info jarg1_, long jarg2);
  public final static native long KN_TGSC_Config_Info_maxNoScanLists_get(long jarg1, KN_TGSC_Config_Info jarg1_);
  public final static native void KN_TGSC_Config_Info_maxNoScanLists_set(long jarg1, KN_TGSC_Config_Info jarg1_, long jarg2);
  public final static native long KN_TGSC_Config_Info_maxPriority_get(long jarg1, KN_TGSC_Config_Info jarg1_);
  public final static native void KN_TGSC_Config_Info_maxPriority_set(long jarg1, KN_TGSC_Config_Info jarg1_, long jarg2);
  public final static native short KN_TGSC_Config_Info_modeChangeCapability_get(long jarg1, KN_TGSC_Config_Info jarg1_);
  public final static native void KN_TGSC_Config_Info_modeChangeCapability_set(long jarg1, KN_TGSC_Config_Info jarg1_, short jarg2);
  public final static native long KN_TGSC_LIST_Change_Info_noOfLists_get(long jarg1, KN_TGSC_LIST_Change_Info jarg1_);
  public final static native void KN_TGSC_LIST_Change_Info_noOfLists_set(long jarg1, KN_TGSC_LIST_Change_Info jarg1_, long jarg2);
  /**
   * pScanListId crosses as a String[] in both directions, the only struct member here whose setter
   * takes a Java array. noOfLists is a separate long member.
   */
  public final static native String[] KN_TGSC_LIST_Change_Info_pScanListId_get(long jarg1, KN_TGSC_LIST_Change_Info jarg1_);
  public final static native void KN_TGSC_LIST_Change_Info_pScanListId_set(long jarg1, KN_TGSC_LIST_Change_Info jarg1_, String[] jarg2);
  /**
   * TGSc group and list arrays use the shared helpers. A KN_TGSc_Group_Info holds a String id and
   * a long priority.
   */
  public final static native long KN_TGSc_Group_Info_Array_cast(long jarg1, KN_TGSc_Group_Info_Array jarg1_);
  public final static native long KN_TGSc_Group_Info_Array_frompointer(long jarg1);
  public final static native long KN_TGSc_Group_Info_Array_getitem(long jarg1, KN_TGSc_Group_Info_Array jarg1_, int jarg2);
  public final static native void KN_TGSc_Group_Info_Array_setitem(long jarg1, KN_TGSc_Group_Info_Array jarg1_, int jarg2, long jarg3, KN_TGSc_Group_Info jarg3_);
  public final static native String KN_TGSc_Group_Info_grpID_get(long jarg1, KN_TGSc_Group_Info jarg1_);
  public final static native void KN_TGSc_Group_Info_grpID_set(long jarg1, KN_TGSc_Group_Info jarg1_, String jarg2);
  public final static native long KN_TGSc_Group_Info_priority_get(long jarg1, KN_TGSc_Group_Info jarg1_);
  public final static native void KN_TGSc_Group_Info_priority_set(long jarg1, KN_TGSc_Group_Info jarg1_, long jarg2);
  public final static native long KN_TGSc_List_Info_Array_cast(long jarg1, KN_TGSc_List_Info_Array jarg1_);
  public final static native long KN_TGSc_List_Info_Array_frompointer(long jarg1);
  public final static native long KN_TGSc_List_Info_Array_getitem(long jarg1, KN_TGSc_List_Info_Array jarg1_, int jarg2);
  public final static native void KN_TGSc_List_Info_Array_setitem(long jarg1, KN_TGSc_List_Info_Array jarg1_, int jarg2, long jarg3, KN_TGSc_List_Info jarg3_);
  /**
   * isActive is a short, scanListId and scanListName are Strings, and noOfGroups is a long.
   */
  public final static native short KN_TGSc_List_Info_isActive_get(long jarg1, KN_TGSc_List_Info jarg1_);
  public final static native void KN_TGSc_List_Info_isActive_set(long jarg1, KN_TGSc_List_Info jarg1_, short jarg2);
  public final static native long KN_TGSc_List_Info_noOfGroups_get(long jarg1, KN_TGSc_List_Info jarg1_);
  public final static native void KN_TGSc_List_Info_noOfGroups_set(long jarg1, KN_TGSc_List_Info jarg1_, long jarg2);
  public final static native String KN_TGSc_List_Info_scanListId_get(long jarg1, KN_TGSc_List_Info jarg1_);
  public final static native void KN_TGSc_List_Info_scanListId_set(long jarg1, KN_TGSc_List_Info jarg1_, String jarg2);
  public final static native String KN_TGSc_List_Info_scanListName_get(long jarg1, KN_TGSc_List_Info jarg1_);
  public final static native void KN_TGSc_List_Info_scanListName_set(long jarg1, KN_TGSc_List_Info jarg1_, String jarg2);
  public final static native int KN_TalkerInfo_clientType_get(long jarg1, KN_TalkerInfo jarg1_);
  public final static native void KN_TalkerInfo_clientType_set(long jarg1, KN_TalkerInfo jarg1_, int jarg2);
  public final static native long KN_TalkerInfo_pCurrentTalker_get(long jarg1, KN_TalkerInfo jarg1_);
  public final static native void KN_TalkerInfo_pCurrentTalker_set(long jarg1, KN_TalkerInfo jarg1_, long jarg2, KN_MemberIdentity jarg2_);
  /**
   * Tracking calls take int codes and a long. The CQI variant adds a KN_CQIReqInfo by address and
   * wrapper.
   */
  public final static native short KN_TrackAppEvent(int jarg1, long jarg2);
  public final static native short KN_TrackUserAction(int jarg1, int jarg2, long jarg3);
  public final static native short KN_TrackUserAction_CQI(int jarg1, int jarg2, long jarg3, long jarg4, KN_CQIReqInfo jarg4_);
  public final static native short KN_UpdateGroup(String jarg1, String jarg2, int jarg3, long jarg4, long jarg5);
  public final static native short KN_UpdateGroupsInTGScList(String jarg1, long jarg2, long jarg3, long jarg4);
  public final static native short KN_UpdateMapStats(short jarg1, long jarg2);
  public final static native short KN_UpdateTGScList(String jarg1, long jarg2, long jarg3, String jarg4, short jarg5, long jarg6);
  /**
   * KN_UploadCompressedLog takes a KN_UploadLogDetails with fileName and pFilePath Strings. The
   * completion upcall delivers a struct of the same type.
   */
  public final static native short KN_UploadCompressedLog(long jarg1, KN_UploadLogDetails jarg1_, long jarg2);
  public final static native String KN_UploadLogDetails_fileName_get(long jarg1, KN_UploadLogDetails jarg1_);
  public final static native void KN_UploadLogDetails_fileName_set(long jarg1, KN_UploadLogDetails jarg1_, String jarg2);
  public final static native String KN_UploadLogDetails_pFilePath_get(long jarg1, KN_UploadLogDetails jarg1_);
  public final static native void KN_UploadLogDetails_pFilePath_set(long jarg1, KN_UploadLogDetails jarg1_, String jarg2);
  /**
   * UpgradeStatusInfo holds five String members. When embedded in ClientLCMSInfo, it is reached
   * through ClientLCMSInfo_upgrade_info_get.
   */
  public final static native String UpgradeStatusInfo_dwnld_url_get(long jarg1, UpgradeStatusInfo jarg1_);
  public final static native void UpgradeStatusInfo_dwnld_url_set(long jarg1, UpgradeStatusInfo jarg1_, String jarg2);
  public final static native String UpgradeStatusInfo_level_get(long jarg1, UpgradeStatusInfo jarg1_);
  public final static native void UpgradeStatusInfo_level_set(long jarg1, UpgradeStatusInfo jarg1_, String jarg2);
  public final static native String UpgradeStatusInfo_relnotes_url_get(long jarg1, UpgradeStatusInfo jarg1_);
  public final static native void UpgradeStatusInfo_relnotes_url_set(long jarg1, UpgradeStatusInfo jarg1_, String jarg2);
  public final static native String UpgradeStatusInfo_type_get(long jarg1, UpgradeStatusInfo jarg1_);
  public final static native void UpgradeStatusInfo_type_set(long jarg1, UpgradeStatusInfo jarg1_, String jarg2);
  public final static native String UpgradeStatusInfo_version_get(long jarg1, UpgradeStatusInfo jarg1_);
  public final static native void UpgradeStatusInfo_version_set(long jarg1, UpgradeStatusInfo jarg1_, String jarg2);
  /**
   * VendorCallback counterparts of the Callback ownership and connect natives, with the same
   * parameter roles.
   */
  public final static native void VendorCallback_change_ownership(VendorCallback obj, long cptr, boolean take_or_release);
  public final static native void VendorCallback_director_connect(VendorCallback obj, long cptr, boolean mem_own, boolean weak_global);
  /**
   * Downcalls to the native VendorCallback implementations. Each has a SwigExplicitVendorCallback
   * twin that calls the base implementation without virtual dispatch.
   */
  public final static native short VendorCallback_kn_plt_vendor_alarm_funcs(long jarg1, VendorCallback jarg1_, long jarg2, kn_vendor_alarm_interface jarg2_);
  public final static native short VendorCallback_kn_plt_vendor_alarm_funcsSwigExplicitVendorCallback(long jarg1, VendorCallback jarg1_, long jarg2, kn_vendor_alarm_interface jarg2_);
  public final static native short VendorCallback_kn_plt_vendor_getFactoryImpls(long jarg1, VendorCallback jarg1_, long jarg2, kn_plt_platform_interface jarg2_, long jarg3, kn_plt_audio_device_interface jarg3_);
  public final static native short VendorCallback_kn_plt_vendor_getFactoryImplsSwigExplicitVendorCallback(long jarg1, VendorCallback jarg1_, long jarg2, kn_plt_platform_interface jarg2_, long jarg3, kn_plt_audio_device_interface jarg3_);
  public final static native short VendorCallback_kn_plt_vendor_getHookImpls(long jarg1, VendorCallback jarg1_, long jarg2, kn_plt_vendor_hook_funcs jarg2_);
  public final static native short VendorCallback_kn_plt_vendor_getHookImplsSwigExplicitVendorCallback(long jarg1, VendorCallback jarg1_, long jarg2, kn_plt_vendor_hook_funcs jarg2_);
  public final static native short VendorCallback_kn_plt_vendor_getKapBtImpls(long jarg1, VendorCallback jarg1_, long jarg2, kn_plt_kap_bt_interface jarg2_);
  public final static native short VendorCallback_kn_plt_vendor_getKapBtImplsSwigExplicitVendorCallback(long jarg1, VendorCallback jarg1_, long jarg2, kn_plt_kap_bt_interface jarg2_);
  /**
   * cqiInfo entries hold an int category and a String. cqiInfo_Array uses the shared array
   * helpers.
   */
  public final static native long cqiInfo_Array_cast(long jarg1, cqiInfo_Array jarg1_);
  public final static native long cqiInfo_Array_frompointer(long jarg1);
  public final static native long cqiInfo_Array_getitem(long jarg1, cqiInfo_Array jarg1_, int jarg2);
  public final static native void cqiInfo_Array_setitem(long jarg1, cqiInfo_Array jarg1_, int jarg2, long jarg3, cqiInfo jarg3_);
  public final static native int cqiInfo_cqiCatagory_get(long jarg1, cqiInfo jarg1_);
  public final static native void cqiInfo_cqiCatagory_set(long jarg1, cqiInfo jarg1_, int jarg2);
  public final static native String cqiInfo_requestedMDN_get(long jarg1, cqiInfo jarg1_);
  public final static native void cqiInfo_requestedMDN_set(long jarg1, cqiInfo jarg1_, String jarg2);
  /**
   * delCallback and delVendorCallback take no arguments, unlike setCallback and setVendorCallback,
   * which take an address and wrapper.
   */
  public final static native void delCallback();
  public final static native void delVendorCallback();
  /**
   * Each delete_ native frees the native object at the given address. Call it at most once per
   * address, and only for memory the Java side owns. Afterwards the long still holds the old
   * number but no longer refers to a live object, so any accessor called with it would touch freed
   * memory.
   */
  public final static native void delete_Callback(long jarg1);
  public final static native void delete_ClientLCMSInfo(long jarg1);
  public final static native void delete_DenyStatusInfo(long jarg1);
  public final static native void delete_KN_CALL_HISTORY_DATA(long jarg1);
  public final static native void delete_KN_CBL_Config_Info(long jarg1);
  public final static native void delete_KN_CB_Bucket_Info(long jarg1);
  public final static native void delete_KN_CQIReqInfo(long jarg1);
  public final static native void delete_KN_CQIResInfo(long jarg1);
  public final static native void delete_KN_CQI_CONFIG_DISPLAY_INFO(long jarg1);
  public final static native void delete_KN_CallAlertInfo(long jarg1);
  public final static native void delete_KN_CallAlertInfo_u(long jarg1);
  public final static native void delete_KN_CallAlert_GroupInfo(long jarg1);
  public final static native void delete_KN_CallAlert_ParticipantInfo(long jarg1);
  public final static native void delete_KN_CallHistCallParticipants(long jarg1);
  public final static native void delete_KN_CallHistCallParticipants_u(long jarg1);
  public final static native void delete_KN_CallHistRec(long jarg1);
  public final static native void delete_KN_CallHistRecDetails(long jarg1);
  /**
   * An array delete frees the whole block made by the matching new_..._Array(n). A view from
   * frompointer carries the same address, so passing it here frees memory that was allocated
   * elsewhere.
   */
  public final static native void delete_KN_CallHistRecDetailsNew_Array(long jarg1);
  public final static native void delete_KN_CallHistRecNew_Array(long jarg1);
  public final static native void delete_KN_CallInfo(long jarg1);
  public final static native void delete_KN_CallOprPermissionInfo(long jarg1);
  public final static native void delete_KN_CallPermissionInfo(long jarg1);
  public final static native void delete_KN_CampGroupInfo(long jarg1);
  public final static native void delete_KN_CampInfo(long jarg1);
  public final static native void delete_KN_ChangeInfo(long jarg1);
  public final static native void delete_KN_ChangeInfoList(long jarg1);
  public final static native void delete_KN_Channel_Group_Info(long jarg1);
  public final static native void delete_KN_Channel_Group_Info_Array(long jarg1);
  public final static native void delete_KN_ClientConfigInfo(long jarg1);
  public final static native void delete_KN_Delivery_Report(long jarg1);
  public final static native void delete_KN_EngineBuildInfo(long jarg1);
  public final static native void delete_KN_FavoriteEntry(long jarg1);
  public final static native void delete_KN_FavoriteEntry_Array(long jarg1);
  public final static native void delete_KN_GPS_Info(long jarg1);
  public final static native void delete_KN_GroupDataFromServer(long jarg1);
  public final static native void delete_KN_GroupDeltaInfo(long jarg1);
  public final static native void delete_KN_GroupInfo(long jarg1);
  public final static native void delete_KN_GroupInfo_Array(long jarg1);
  public final static native void delete_KN_IP_PREF_INFO(long jarg1);
  public final static native void delete_KN_InCallPermissionInfo(long jarg1);
  public final static native void delete_KN_MCC_MNC_Info(long jarg1);
  public final static native void delete_KN_MSync_And_PTX_Config_Info(long jarg1);
  public final static native void delete_KN_MapStatsParams(long jarg1);
  public final static native void delete_KN_MemberIdentity(long jarg1);
  public final static native void delete_KN_MemberIdentity_Array(long jarg1);
  public final static native void delete_KN_MemberIdentity_Struct_Array(long jarg1);
  public final static native void delete_KN_MemberInfo(long jarg1);
  public final static native void delete_KN_MemberInfo_Array(long jarg1);
  public final static native void delete_KN_NWK_INFO(long jarg1);
  public final static native void delete_KN_NetworkInfo(long jarg1);
  public final static native void delete_KN_PLT_IP_INFO(long jarg1);
  public final static native void delete_KN_POC_GRP_DATA_T(long jarg1);
  public final static native void delete_KN_POC_GRP_DATA_T_data(long jarg1);
  public final static native void delete_KN_PTX_Config_Info(long jarg1);
  public final static native void delete_KN_PTX_Intrvl_Conf(long jarg1);
  public final static native void delete_KN_PagerMsgInfo(long jarg1);
  public final static native void delete_KN_PresentityInfo_Array(long jarg1);
  public final static native void delete_KN_Presentity_Info(long jarg1);
  public final static native void delete_KN_Presentity_List(long jarg1);
  public final static native void delete_KN_PushNotificationMessage(long jarg1);
  public final static native void delete_KN_SettingInfo(long jarg1);
  public final static native void delete_KN_SettingInfo_Array(long jarg1);
  public final static native void delete_KN_SubscriberConfigInfo(long jarg1);
  public final static native void delete_KN_SubscriberInfo_Array(long jarg1);
  public final static native void delete_KN_TGSC_Config_Info(long jarg1);
  public final static native void delete_KN_TGSC_LIST_Change_Info(long jarg1);
  public final static native void delete_KN_TGSc_Group_Info(long jarg1);
  public final static native void delete_KN_TGSc_Group_Info_Array(long jarg1);
  public final static native void delete_KN_TGSc_List_Info(long jarg1);
  public final static native void delete_KN_TGSc_List_Info_Array(long jarg1);
  public final static native void delete_KN_TalkerInfo(long jarg1);
  public final static native void delete_KN_UploadLogDetails(long jarg1);
  public final static native void delete_UpgradeStatusInfo(long jarg1);
  public final static native void delete_VendorCallback(long jarg1);
  public final static native void delete_cqiInfo(long jarg1);
  public final static native void delete_cqiInfo_Array(long jarg1);
  /**
   * These release the primitive helpers created by new_int_Array, new_intp, new_unsigned_intp and
   * new_unsigned_shortp.
   */
  public final static native void delete_int_Array(long jarg1);
  public final static native void delete_intp(long jarg1);
  public final static native void delete_kap_bt_accessory_info(long jarg1);
  public final static native void delete_kap_bt_call_setup_param_info(long jarg1);
  public final static native void delete_kap_bt_ipa_param_info(long jarg1);
  public final static native void delete_kap_bt_param_info(long jarg1);
  public final static native void delete_kap_bt_param_info_value(long jarg1);
  public final static native void delete_kn_plt_app_config_info(long jarg1);
  public final static native void delete_kn_plt_audio_device_interface(long jarg1);
  public final static native void delete_kn_plt_buf_info(long jarg1);
  public final static native void delete_kn_plt_kap_bt_callbacks_info(long jarg1);
  public final static native void delete_kn_plt_kap_bt_interface(long jarg1);
  public final static native void delete_kn_plt_platform_interface(long jarg1);
  public final static native void delete_kn_plt_vendor_callbacks(long jarg1);
  public final static native void delete_kn_plt_vendor_hook_funcs(long jarg1);
  public final static native void delete_kn_vendor_alarm_interface(long jarg1);
  public final static native void delete_unsigned_intp(long jarg1);
  public final static native void delete_unsigned_shortp(long jarg1);
  /**
   * free releases a raw native address with no type attached. The enum cells made by new_KN_ERROR
   * and the other enum allocators have no delete_ counterpart in this class.
   */
  public final static native void free(long jarg1);
  /**
   * Each get_enum_ native reads the int stored at a native address of the named enum type. Each
   * one has a new_ allocator below that makes such a cell. There is no setter, so Java reads what
   * native code wrote but cannot store a value there.
   */
  public final static native int get_enum_KN_AUTOLOGIN_STATE(long jarg1);
  public final static native int get_enum_KN_AVAILABILITY_STATUS(long jarg1);
  public final static native int get_enum_KN_BEARER_TYPE(long jarg1);
  public final static native int get_enum_KN_CALL_OPR_PERMISSION(long jarg1);
  public final static native int get_enum_KN_CALL_PERMISSION_TYPE(long jarg1);
  public final static native int get_enum_KN_CAMPING_STATE(long jarg1);
  public final static native int get_enum_KN_CARRIER_TYPE(long jarg1);
  public final static native int get_enum_KN_CLIENT_MODE_UPDATE(long jarg1);
  public final static native int get_enum_KN_CLIENT_TYPE(long jarg1);
  public final static native int get_enum_KN_ERROR(long jarg1);
  public final static native int get_enum_KN_GRP_STATUS(long jarg1);
  public final static native int get_enum_KN_INCALL_PERMISSION(long jarg1);
  public final static native int get_enum_KN_PNS_TYPE(long jarg1);
  public final static native int get_enum_KN_PRESENCE_STATUS(long jarg1);
  public final static native int get_enum_KN_SUBSCRIPTION_STATUS(long jarg1);
  public final static native int get_enum_KN_SUBSCRIPTION_TYPE(long jarg1);
  public final static native int get_enum_kap_bt_accessory_type_enum(long jarg1);
  /**
   * int_Array wraps a native int array. Unlike the struct arrays, getitem returns the element
   * value itself and setitem takes an int. For example, after new_int_Array(4),
   * int_Array_setitem(p, a, 3, 9) followed by int_Array_getitem(p, a, 3) yields 9, while index 4
   * falls outside the block.
   */
  public final static native long int_Array_cast(long jarg1, int_Array jarg1_);
  public final static native long int_Array_frompointer(long jarg1);
  public final static native int int_Array_getitem(long jarg1, int_Array jarg1_, int jarg2);
  public final static native void int_Array_setitem(long jarg1, int_Array jarg1_, int jarg2, int jarg3);
  /**
   * intp is a single native int cell: new_intp allocates it, intp_assign writes it, intp_value
   * reads it, cast gives the address to pass where a pointer is expected, and frompointer treats
   * an existing address as such a cell.
   */
  public final static native void intp_assign(long jarg1, intp jarg1_, int jarg2);
  public final static native long intp_cast(long jarg1, intp jarg1_);
  public final static native long intp_frompointer(long jarg1);
  public final static native int intp_value(long jarg1, intp jarg1_);
  /**
   * kap_bt_accessory_info holds a model name String, an int accessory type and a short for
   * multifunction capability.
   */
  public final static native String kap_bt_accessory_info_chModelName_get(long jarg1, kap_bt_accessory_info jarg1_);
  public final static native void kap_bt_accessory_info_chModelName_set(long jarg1, kap_bt_accessory_info jarg1_, String jarg2);
  public final static native int kap_bt_accessory_info_eAccType_get(long jarg1, kap_bt_accessory_info jarg1_);
  public final static native void kap_bt_accessory_info_eAccType_set(long jarg1, kap_bt_accessory_info jarg1_, int jarg2);
  public final static native short kap_bt_accessory_info_isMultifuncCapable_get(long jarg1, kap_bt_accessory_info jarg1_);
  public final static native void kap_bt_accessory_info_isMultifuncCapable_set(long jarg1, kap_bt_accessory_info jarg1_, short jarg2);
  public final static native int kap_bt_call_setup_param_info_eCallType_get(long jarg1, kap_bt_call_setup_param_info jarg1_);
  public final static native void kap_bt_call_setup_param_info_eCallType_set(long jarg1, kap_bt_call_setup_param_info jarg1_, int jarg2);
  /**
   * kap_bt_call_setup_param_info and kap_bt_ipa_param_info each embed a kap_bt_param_info reached
   * by address. That struct in turn has an int value type and a nested value member with only a
   * getter.
   */
  public final static native long kap_bt_call_setup_param_info_paramInfo_get(long jarg1, kap_bt_call_setup_param_info jarg1_);
  public final static native void kap_bt_call_setup_param_info_paramInfo_set(long jarg1, kap_bt_call_setup_param_info jarg1_, long jarg2, kap_bt_param_info jarg2_);
  public final static native long kap_bt_ipa_param_info_paramInfo_get(long jarg1, kap_bt_ipa_param_info jarg1_);
  public final static native void kap_bt_ipa_param_info_paramInfo_set(long jarg1, kap_bt_ipa_param_info jarg1_, long jarg2, kap_bt_param_info jarg2_);
  public final static native int kap_bt_param_info_eValueType_get(long jarg1, kap_bt_param_info jarg1_);
  public final static native void kap_bt_param_info_eValueType_set(long jarg1, kap_bt_param_info jarg1_, int jarg2);
  /**
   * Returns the address of the nested value inside a kap_bt_param_info. pContactIndex and
   * pContactURI are read and written through that nested wrapper, and eValueType sits beside it in
   * the parent.
   */
  public final static native long kap_bt_param_info_value_get(long jarg1, kap_bt_param_info jarg1_);
  public final static native String kap_bt_param_info_value_pContactIndex_get(long jarg1, kap_bt_param_info_value jarg1_);
  public final static native void kap_bt_param_info_value_pContactIndex_set(long jarg1, kap_bt_param_info_value jarg1_, String jarg2);
  public final static native String kap_bt_param_info_value_pContactURI_get(long jarg1, kap_bt_param_info_value jarg1_);
  public final static native void kap_bt_param_info_value_pContactURI_set(long jarg1, kap_bt_param_info_value jarg1_, String jarg2);
  /**
   * Directory paths in kn_plt_app_config_info cross as raw longs, not Strings. These getters
   * return addresses of native text, and the setters need addresses of native memory, so Java
   * cannot read the paths as text through them.
   */
  public final static native long kn_plt_app_config_info_dbFilesDirPath_get(long jarg1, kn_plt_app_config_info jarg1_);
  public final static native void kn_plt_app_config_info_dbFilesDirPath_set(long jarg1, kn_plt_app_config_info jarg1_, long jarg2);
  public final static native long kn_plt_app_config_info_defaultConfigFileDirPath_get(long jarg1, kn_plt_app_config_info jarg1_);
  public final static native void kn_plt_app_config_info_defaultConfigFileDirPath_set(long jarg1, kn_plt_app_config_info jarg1_, long jarg2);
  public final static native long kn_plt_app_config_info_logFilesDirPath_get(long jarg1, kn_plt_app_config_info jarg1_);
  public final static native void kn_plt_app_config_info_logFilesDirPath_set(long jarg1, kn_plt_app_config_info jarg1_, long jarg2);
  public final static native long kn_plt_app_config_info_securityCertFilesDirPath_get(long jarg1, kn_plt_app_config_info jarg1_);
  public final static native void kn_plt_app_config_info_securityCertFilesDirPath_set(long jarg1, kn_plt_app_config_info jarg1_, long jarg2);
  public final static native long kn_plt_app_config_info_toneFilesDirPath_get(long jarg1, kn_plt_app_config_info jarg1_);
  public final static native void kn_plt_app_config_info_toneFilesDirPath_set(long jarg1, kn_plt_app_config_info jarg1_, long jarg2);
  /**
   * Function-pointer members: each _get returns a native function address and each _set stores
   * one. Java cannot call through such a long; it can only copy addresses between structs or hand
   * them to native code.
   */
  public final static native long kn_plt_audio_device_interface_close_get(long jarg1, kn_plt_audio_device_interface jarg1_);
  public final static native void kn_plt_audio_device_interface_close_set(long jarg1, kn_plt_audio_device_interface jarg1_, long jarg2);
  public final static native long kn_plt_audio_device_interface_init_get(long jarg1, kn_plt_audio_device_interface jarg1_);
  public final static native void kn_plt_audio_device_interface_init_set(long jarg1, kn_plt_audio_device_interface jarg1_, long jarg2);
  public final static native long kn_plt_audio_device_interface_open_get(long jarg1, kn_plt_audio_device_interface jarg1_);
  public final static native void kn_plt_audio_device_interface_open_set(long jarg1, kn_plt_audio_device_interface jarg1_, long jarg2);
  public final static native long kn_plt_audio_device_interface_shutdown_get(long jarg1, kn_plt_audio_device_interface jarg1_);
  public final static native void kn_plt_audio_device_interface_shutdown_set(long jarg1, kn_plt_audio_device_interface jarg1_, long jarg2);
  public final static native long kn_plt_audio_device_interface_start_get(long jarg1, kn_plt_audio_device_interface jarg1_);
  public final static native void kn_plt_audio_device_interface_start_set(long jarg1, kn_plt_audio_device_interface jarg1_, long jarg2);
  public final static native long kn_plt_audio_device_interface_stop_get(long jarg1, kn_plt_audio_device_interface jarg1_);
  public final static native void kn_plt_audio_device_interface_stop_set(long jarg1, kn_plt_audio_device_interface jarg1_, long jarg2);
  /**
   * Three callback slots in kn_plt_kap_bt_callbacks_info, all raw function addresses like the
   * interface slots above.
   */
  public final static native long kn_plt_kap_bt_callbacks_info_on_kap_bt_conn_state_change_cb_get(long jarg1, kn_plt_kap_bt_callbacks_info jarg1_);
  public final static native void kn_plt_kap_bt_callbacks_info_on_kap_bt_conn_state_change_cb_set(long jarg1, kn_plt_kap_bt_callbacks_info jarg1_, long jarg2);
  public final static native long kn_plt_kap_bt_callbacks_info_on_kap_bt_msg_recv_cb_get(long jarg1, kn_plt_kap_bt_callbacks_info jarg1_);
  public final static native void kn_plt_kap_bt_callbacks_info_on_kap_bt_msg_recv_cb_set(long jarg1, kn_plt_kap_bt_callbacks_info jarg1_, long jarg2);
  public final static native long kn_plt_kap_bt_callbacks_info_on_kap_bt_state_change_cb_get(long jarg1, kn_plt_kap_bt_callbacks_info jarg1_);
  public final static native void kn_plt_kap_bt_callbacks_info_on_kap_bt_state_change_cb_set(long jarg1, kn_plt_kap_bt_callbacks_info jarg1_, long jarg2);
  public final static native long kn_plt_kap_bt_interface_plt_vendor_kap_bt_deregister_callbacks_get(long jarg1, kn_plt_kap_bt_interface jarg1_);
  public final static native void kn_plt_kap_bt_interface_plt_vendor_kap_bt_deregister_callbacks_set(long jarg1, kn_plt_kap_bt_interface jarg1_, long jarg2);
  public final static native long kn_plt_kap_bt_interface_plt_vendor_kap_bt_initiate_connection_get(long jarg1, kn_plt_kap_bt_interface jarg1_);
  public final static native void kn_plt_kap_bt_interface_plt_vendor_kap_bt_initiate_connection_set(long jarg1, kn_plt_kap_bt_interface jarg1_, long jarg2);
  public final static native long kn_plt_kap_bt_interface_plt_vendor_kap_bt_register_callbacks_get(long jarg1, kn_plt_kap_bt_interface jarg1_);
  public final static native void kn_plt_kap_bt_interface_plt_vendor_kap_bt_register_callbacks_set(long jarg1, kn_plt_kap_bt_interface jarg1_, long jarg2);
  public final static native long kn_plt_kap_bt_interface_plt_vendor_kap_bt_release_connection_get(long jarg1, kn_plt_kap_bt_interface jarg1_);
  public final static native void kn_plt_kap_bt_interface_plt_vendor_kap_bt_release_connection_set(long jarg1, kn_plt_kap_bt_interface jarg1_, long jarg2);
  public final static native long kn_plt_kap_bt_interface_plt_vendor_kap_bt_send_msg_get(long jarg1, kn_plt_kap_bt_interface jarg1_);
  public final static native void kn_plt_kap_bt_interface_plt_vendor_kap_bt_send_msg_set(long jarg1, kn_plt_kap_bt_interface jarg1_, long jarg2);
  /**
   * kn_plt_platform_interface has six function slots (action, createLogEntry, get, init,
   * registerForEvents and shutdown). It is the first struct the getFactoryImpls upcall receives.
   */
  public final static native long kn_plt_platform_interface_action_get(long jarg1, kn_plt_platform_interface jarg1_);
  public final static native void kn_plt_platform_interface_action_set(long jarg1, kn_plt_platform_interface jarg1_, long jarg2);
  public final static native long kn_plt_platform_interface_createLogEntry_get(long jarg1, kn_plt_platform_interface jarg1_);
  public final static native void kn_plt_platform_interface_createLogEntry_set(long jarg1, kn_plt_platform_interface jarg1_, long jarg2);
  public final static native long kn_plt_platform_interface_get_get(long jarg1, kn_plt_platform_interface jarg1_);
  public final static native void kn_plt_platform_interface_get_set(long jarg1, kn_plt_platform_interface jarg1_, long jarg2);
  public final static native long kn_plt_platform_interface_init_get(long jarg1, kn_plt_platform_interface jarg1_);
  public final static native void kn_plt_platform_interface_init_set(long jarg1, kn_plt_platform_interface jarg1_, long jarg2);
  public final static native long kn_plt_platform_interface_registerForEvents_get(long jarg1, kn_plt_platform_interface jarg1_);
  public final static native void kn_plt_platform_interface_registerForEvents_set(long jarg1, kn_plt_platform_interface jarg1_, long jarg2);
  public final static native long kn_plt_platform_interface_shutdown_get(long jarg1, kn_plt_platform_interface jarg1_);
  public final static native void kn_plt_platform_interface_shutdown_set(long jarg1, kn_plt_platform_interface jarg1_, long jarg2);
  /**
   * Log switches that take a single short each and return nothing, so there is no status to check
   * after calling them.
   */
  public final static native void kn_plt_set_log_to_console(short jarg1);
  public final static native void kn_plt_set_log_to_file(short jarg1);
  /**
   * Direct natives named like the VendorCallback methods. They take address-plus-wrapper arguments
   * and return a short without going through any Java override.
   */
  public final static native short kn_plt_vendor_alarm_funcs(long jarg1, kn_vendor_alarm_interface jarg1_);
  /**
   * kn_plt_vendor_callbacks stores four vendor functions as function addresses. Those names can
   * therefore be reached three ways: a VendorCallback override, the direct natives, or these
   * slots.
   */
  public final static native long kn_plt_vendor_callbacks_kn_plt_vendor_alarm_funcs_get(long jarg1, kn_plt_vendor_callbacks jarg1_);
  public final static native void kn_plt_vendor_callbacks_kn_plt_vendor_alarm_funcs_set(long jarg1, kn_plt_vendor_callbacks jarg1_, long jarg2);
  public final static native long kn_plt_vendor_callbacks_kn_plt_vendor_getFactoryImpls_get(long jarg1, kn_plt_vendor_callbacks jarg1_);
  public final static native void kn_plt_vendor_callbacks_kn_plt_vendor_getFactoryImpls_set(long jarg1, kn_plt_vendor_callbacks jarg1_, long jarg2);
  public final static native long kn_plt_vendor_callbacks_kn_plt_vendor_getHookImpls_get(long jarg1, kn_plt_vendor_callbacks jarg1_);
  public final static native void kn_plt_vendor_callbacks_kn_plt_vendor_getHookImpls_set(long jarg1, kn_plt_vendor_callbacks jarg1_, long jarg2);
  public final static native long kn_plt_vendor_callbacks_kn_plt_vendor_getKapBtImpls_get(long jarg1, kn_plt_vendor_callbacks jarg1_);
  public final static native void kn_plt_vendor_callbacks_kn_plt_vendor_getKapBtImpls_set(long jarg1, kn_plt_vendor_callbacks jarg1_, long jarg2);
  public final static native short kn_plt_vendor_getFactoryImpls(long jarg1, kn_plt_platform_interface jarg1_, long jarg2, kn_plt_audio_device_interface jarg2_);
  public final static native short kn_plt_vendor_getHookImpls(long jarg1, kn_plt_vendor_hook_funcs jarg1_);
  public final static native short kn_plt_vendor_getKapBtImpls(long jarg1, kn_plt_kap_bt_interface jarg1_);
  public final static native long kn_plt_vendor_hook_funcs_getHttpClientImpl_get(long jarg1, kn_plt_vendor_hook_funcs jarg1_);
  public final static native void kn_plt_vendor_hook_funcs_getHttpClientImpl_set(long jarg1, kn_plt_vendor_hook_funcs jarg1_, long jarg2);
  /**
   * Alarm slots cancel, deinit, init and set, each holding a function address.
   */
  public final static native long kn_vendor_alarm_interface_cancel_alarm_get(long jarg1, kn_vendor_alarm_interface jarg1_);
  public final static native void kn_vendor_alarm_interface_cancel_alarm_set(long jarg1, kn_vendor_alarm_interface jarg1_, long jarg2);
  public final static native long kn_vendor_alarm_interface_deinit_alarm_get(long jarg1, kn_vendor_alarm_interface jarg1_);
  public final static native void kn_vendor_alarm_interface_deinit_alarm_set(long jarg1, kn_vendor_alarm_interface jarg1_, long jarg2);
  public final static native long kn_vendor_alarm_interface_init_alarm_get(long jarg1, kn_vendor_alarm_interface jarg1_);
  public final static native void kn_vendor_alarm_interface_init_alarm_set(long jarg1, kn_vendor_alarm_interface jarg1_, long jarg2);
  public final static native long kn_vendor_alarm_interface_set_alarm_get(long jarg1, kn_vendor_alarm_interface jarg1_);
  public final static native void kn_vendor_alarm_interface_set_alarm_set(long jarg1, kn_vendor_alarm_interface jarg1_, long jarg2);
  /**
   * Each new_ native allocates one native object of the named type and returns its address. The
   * caller is then responsible for calling the matching delete_ once, where one exists, after it
   * stops using the object.
   */
  public final static native long new_Callback();
  public final static native long new_ClientLCMSInfo();
  public final static native long new_DenyStatusInfo();
  /**
   * new_ for an enum name allocates a cell that the matching get_enum_ reads. The value in it is
   * whatever native code writes there.
   */
  public final static native long new_KN_AUTOLOGIN_STATE();
  public final static native long new_KN_AVAILABILITY_STATUS();
  public final static native long new_KN_BEARER_TYPE();
  public final static native long new_KN_CALL_HISTORY_DATA();
  public final static native long new_KN_CALL_OPR_PERMISSION();
  public final static native long new_KN_CALL_PERMISSION_TYPE();
  public final static native long new_KN_CAMPING_STATE();
  public final static native long new_KN_CARRIER_TYPE();
  public final static native long new_KN_CBL_Config_Info();
  public final static native long new_KN_CB_Bucket_Info();
  public final static native long new_KN_CLIENT_MODE_UPDATE();
  public final static native long new_KN_CLIENT_TYPE();
  public final static native long new_KN_CQIReqInfo();
  public final static native long new_KN_CQIResInfo();
  public final static native long new_KN_CQI_CONFIG_DISPLAY_INFO();
  public final static native long new_KN_CallAlertInfo();
  public final static native long new_KN_CallAlertInfo_u();
  public final static native long new_KN_CallAlert_GroupInfo();
  public final static native long new_KN_CallAlert_ParticipantInfo();
  public final static native long new_KN_CallHistCallParticipants();
  public final static native long new_KN_CallHistCallParticipants_u();
  public final static native long new_KN_CallHistRec();
  public final static native long new_KN_CallHistRecDetails();
  /**
   * Array allocators take the element count as an int. The block holds that many elements, so
   * indexes 0 to n-1 are the valid range for its getitem and setitem.
   */
  public final static native long new_KN_CallHistRecDetailsNew_Array(int jarg1);
  public final static native long new_KN_CallHistRecNew_Array(int jarg1);
  public final static native long new_KN_CallInfo();
  public final static native long new_KN_CallOprPermissionInfo();
  public final static native long new_KN_CallPermissionInfo();
  public final static native long new_KN_CampGroupInfo();
  public final static native long new_KN_CampInfo();
  public final static native long new_KN_ChangeInfo();
  public final static native long new_KN_ChangeInfoList();
  public final static native long new_KN_Channel_Group_Info();
  public final static native long new_KN_Channel_Group_Info_Array(int jarg1);
  public final static native long new_KN_ClientConfigInfo();
  public final static native long new_KN_Delivery_Report();
  public final static native long new_KN_ERROR();
  public final static native long new_KN_EngineBuildInfo();
  public final static native long new_KN_FavoriteEntry();
  public final static native long new_KN_FavoriteEntry_Array(int jarg1);
  public final static native long new_KN_GPS_Info();
  public final static native long new_KN_GRP_STATUS();
  public final static native long new_KN_GroupDataFromServer();
  public final static native long new_KN_GroupDeltaInfo();
  public final static native long new_KN_GroupInfo();
  public final static native long new_KN_GroupInfo_Array(int jarg1);
  public final static native long new_KN_INCALL_PERMISSION();
  public final static native long new_KN_IP_PREF_INFO();
  public final static native long new_KN_InCallPermissionInfo();
  public final static native long new_KN_MCC_MNC_Info();
  public final static native long new_KN_MSync_And_PTX_Config_Info();
  public final static native long new_KN_MapStatsParams();
  public final static native long new_KN_MemberIdentity();
  public final static native long new_KN_MemberIdentity_Array(int jarg1);
  public final static native long new_KN_MemberIdentity_Struct_Array(int jarg1);
  public final static native long new_KN_MemberInfo();
  public final static native long new_KN_MemberInfo_Array(int jarg1);
  public final static native long new_KN_NWK_INFO();
  public final static native long new_KN_NetworkInfo();
  public final static native long new_KN_PLT_IP_INFO();
  public final static native long new_KN_PNS_TYPE();
  public final static native long new_KN_POC_GRP_DATA_T();
  public final static native long new_KN_POC_GRP_DATA_T_data();
  public final static native long new_KN_PRESENCE_STATUS();
  public final static native long new_KN_PTX_Config_Info();
  public final static native long new_KN_PTX_Intrvl_Conf();
  public final static native long new_KN_PagerMsgInfo();
  public final static native long new_KN_PresentityInfo_Array(int jarg1);
  public final static native long new_KN_Presentity_Info();
  public final static native long new_KN_Presentity_List();
  public final static native long new_KN_PushNotificationMessage();
  public final static native long new_KN_SUBSCRIPTION_STATUS();
  public final static native long new_KN_SUBSCRIPTION_TYPE();
  public final static native long new_KN_SettingInfo();
  public final static native long new_KN_SettingInfo_Array(int jarg1);
  public final static native long new_KN_SubscriberConfigInfo();
  public final static native long new_KN_SubscriberInfo_Array(int jarg1);
  public final static native long new_KN_TGSC_Config_Info();
  public final static native long new_KN_TGSC_LIST_Change_Info();
  public final static native long new_KN_TGSc_Group_Info();
  public final static native long new_KN_TGSc_Group_Info_Array(int jarg1);
  public final static native long new_KN_TGSc_List_Info();
  public final static native long new_KN_TGSc_List_Info_Array(int jarg1);
  public final static native long new_KN_TalkerInfo();
  public final static native long new_KN_UploadLogDetails();
  public final static native long new_UpgradeStatusInfo();
  /**
   * new_VendorCallback and new_Callback create native objects that director_connect can then link
   * to a Java proxy.
   */
  public final static native long new_VendorCallback();
  public final static native long new_cqiInfo();
  public final static native long new_cqiInfo_Array(int jarg1);
  public final static native long new_int_Array(int jarg1);
  public final static native long new_intp();
  public final static native long new_kap_bt_accessory_info();
  public final static native long new_kap_bt_accessory_type_enum();
  public final static native long new_kap_bt_call_setup_param_info();
  public final static native long new_kap_bt_ipa_param_info();
  public final static native long new_kap_bt_param_info();
  public final static native long new_kap_bt_param_info_value();
  public final static native long new_kn_plt_app_config_info();
  public final static native long new_kn_plt_audio_device_interface();
  public final static native long new_kn_plt_kap_bt_callbacks_info();
  public final static native long new_kn_plt_kap_bt_interface();
  public final static native long new_kn_plt_platform_interface();
  public final static native long new_kn_plt_vendor_callbacks();
  public final static native long new_kn_plt_vendor_hook_funcs();
  public final static native long new_kn_vendor_alarm_interface();
  public final static native long new_unsigned_intp();
  public final static native long new_unsigned_shortp();
  /**
   * setCallback and setVendorCallback hand a Callback or VendorCallback to the native engine as an
   * address plus wrapper. The wrapper keeps the proxy reachable for the duration of the call.
   */
  public final static native void setCallback(long jarg1, Callback jarg1_);
  public final static native void setVendorCallback(long jarg1, VendorCallback jarg1_);
  /**
   * Private, so only this class can call it. No code here calls it except the static initializer,
   * which runs once.
   */
  private final static native void swig_module_init();
  /**
   * unsigned_intp mirrors intp for an unsigned native int, but value and assign use long, because
   * values up to 4294967295 do not fit in a Java int.
   */
  public final static native void unsigned_intp_assign(long jarg1, unsigned_intp jarg1_, long jarg2);
  public final static native long unsigned_intp_cast(long jarg1, unsigned_intp jarg1_);
  public final static native long unsigned_intp_frompointer(long jarg1);
  public final static native long unsigned_intp_value(long jarg1, unsigned_intp jarg1_);
  /**
   * unsigned_shortp does the same for an unsigned short and uses int, because 65535 exceeds the
   * Java short maximum of 32767.
   */
  public final static native void unsigned_shortp_assign(long jarg1, unsigned_shortp jarg1_, int jarg2);
  public final static native long unsigned_shortp_cast(long jarg1, unsigned_shortp jarg1_);
  public final static native long unsigned_shortp_frompointer(long jarg1);
  public final static native int unsigned_shortp_value(long jarg1, unsigned_shortp jarg1_);
}
