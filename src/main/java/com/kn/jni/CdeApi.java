/*
 * Exposes a native engine to Java as static methods, each forwarding its arguments to the matching
 * native method in CdeApiJNI and returning that result unchanged. Before each call, proxy
 * arguments are reduced to raw addresses with getCPtr, and enum arguments to integer codes with
 * swigValue. Values a caller wants back travel through pointer wrappers. A new_ factory makes a
 * cell, a KN_ method receives it, and the matching get_enum_ method reads the integer out. Most
 * KN_ methods return a short status and take a KN_ERROR cell, so callers typically make one error
 * cell with new_KN_ERROR and reuse it.
 */
package com.kn.jni;

/**
 * Implementing CdeApiConstants brings those constants into scope here without qualification. The
 * class declares no fields and every method is static, so it keeps no state of its own between
 * calls.
 */
public class CdeApi implements CdeApiConstants {
  /**
   * Asks native code for a fresh KN_CLIENT_MODE_UPDATE cell and wraps its address. A zero address
   * becomes null instead of a wrapper around nothing, so callers must check for null before
   * handing the result to a getter. Every new_ factory in this class has this same shape.
   */
  public static SWIGTYPE_p_KN_CLIENT_MODE_UPDATE new_KN_CLIENT_MODE_UPDATE() {
    long cPtr = CdeApiJNI.new_KN_CLIENT_MODE_UPDATE();
    return (cPtr == 0) ? null : new SWIGTYPE_p_KN_CLIENT_MODE_UPDATE(cPtr, false);
  }

  /**
   * Reads the integer held in a cell made by new_KN_CLIENT_MODE_UPDATE. The result is the raw
   * native code as an int, not a Java enum object. Each get_enum_ method here mirrors its new_
   * factory the same way.
   */
  public static int get_enum_KN_CLIENT_MODE_UPDATE(SWIGTYPE_p_KN_CLIENT_MODE_UPDATE ip) {
    return CdeApiJNI.get_enum_KN_CLIENT_MODE_UPDATE(SWIGTYPE_p_KN_CLIENT_MODE_UPDATE.getCPtr(ip));
  }

  public static SWIGTYPE_p_KN_BEARER_TYPE new_KN_BEARER_TYPE() {
    long cPtr = CdeApiJNI.new_KN_BEARER_TYPE();
    return (cPtr == 0) ? null : new SWIGTYPE_p_KN_BEARER_TYPE(cPtr, false);
  }

  public static int get_enum_KN_BEARER_TYPE(SWIGTYPE_p_KN_BEARER_TYPE ip) {
    return CdeApiJNI.get_enum_KN_BEARER_TYPE(SWIGTYPE_p_KN_BEARER_TYPE.getCPtr(ip));
  }

  public static SWIGTYPE_p_KN_PNS_TYPE new_KN_PNS_TYPE() {
    long cPtr = CdeApiJNI.new_KN_PNS_TYPE();
    return (cPtr == 0) ? null : new SWIGTYPE_p_KN_PNS_TYPE(cPtr, false);
  }

  public static int get_enum_KN_PNS_TYPE(SWIGTYPE_p_KN_PNS_TYPE ip) {
    return CdeApiJNI.get_enum_KN_PNS_TYPE(SWIGTYPE_p_KN_PNS_TYPE.getCPtr(ip));
  }

  /**
   * The cell made here is the type that most KN_ methods take as their error argument. After a
   * call returns, get_enum_KN_ERROR reads whatever integer the native side left in it.
   */
  public static SWIGTYPE_p__KN_ERROR new_KN_ERROR() {
    long cPtr = CdeApiJNI.new_KN_ERROR();
    return (cPtr == 0) ? null : new SWIGTYPE_p__KN_ERROR(cPtr, false);
  }

  public static int get_enum_KN_ERROR(SWIGTYPE_p__KN_ERROR ip) {
    return CdeApiJNI.get_enum_KN_ERROR(SWIGTYPE_p__KN_ERROR.getCPtr(ip));
  }

  public static SWIGTYPE_p__kap_bt_accessory_type_enum new_kap_bt_accessory_type_enum() {
    long cPtr = CdeApiJNI.new_kap_bt_accessory_type_enum();
    return (cPtr == 0) ? null : new SWIGTYPE_p__kap_bt_accessory_type_enum(cPtr, false);
  }

  public static int get_enum_kap_bt_accessory_type_enum(SWIGTYPE_p__kap_bt_accessory_type_enum ip) {
    return CdeApiJNI.get_enum_kap_bt_accessory_type_enum(SWIGTYPE_p__kap_bt_accessory_type_enum.getCPtr(ip));
  }

  public static SWIGTYPE_p_KN_GRP_STATUS new_KN_GRP_STATUS() {
    long cPtr = CdeApiJNI.new_KN_GRP_STATUS();
    return (cPtr == 0) ? null : new SWIGTYPE_p_KN_GRP_STATUS(cPtr, false);
  }

  public static int get_enum_KN_GRP_STATUS(SWIGTYPE_p_KN_GRP_STATUS ip) {
    return CdeApiJNI.get_enum_KN_GRP_STATUS(SWIGTYPE_p_KN_GRP_STATUS.getCPtr(ip));
  }

  public static SWIGTYPE_p_KN_AUTOLOGIN_STATE new_KN_AUTOLOGIN_STATE() {
    long cPtr = CdeApiJNI.new_KN_AUTOLOGIN_STATE();
    return (cPtr == 0) ? null : new SWIGTYPE_p_KN_AUTOLOGIN_STATE(cPtr, false);
  }

  public static int get_enum_KN_AUTOLOGIN_STATE(SWIGTYPE_p_KN_AUTOLOGIN_STATE ip) {
    return CdeApiJNI.get_enum_KN_AUTOLOGIN_STATE(SWIGTYPE_p_KN_AUTOLOGIN_STATE.getCPtr(ip));
  }

  public static SWIGTYPE_p_KN_SUBSCRIPTION_STATUS new_KN_SUBSCRIPTION_STATUS() {
    long cPtr = CdeApiJNI.new_KN_SUBSCRIPTION_STATUS();
    return (cPtr == 0) ? null : new SWIGTYPE_p_KN_SUBSCRIPTION_STATUS(cPtr, false);
  }

  public static int get_enum_KN_SUBSCRIPTION_STATUS(SWIGTYPE_p_KN_SUBSCRIPTION_STATUS ip) {
    return CdeApiJNI.get_enum_KN_SUBSCRIPTION_STATUS(SWIGTYPE_p_KN_SUBSCRIPTION_STATUS.getCPtr(ip));
  }

  public static SWIGTYPE_p_KN_SUBSCRIPTION_TYPE new_KN_SUBSCRIPTION_TYPE() {
    long cPtr = CdeApiJNI.new_KN_SUBSCRIPTION_TYPE();
    return (cPtr == 0) ? null : new SWIGTYPE_p_KN_SUBSCRIPTION_TYPE(cPtr, false);
  }

  public static int get_enum_KN_SUBSCRIPTION_TYPE(SWIGTYPE_p_KN_SUBSCRIPTION_TYPE ip) {
    return CdeApiJNI.get_enum_KN_SUBSCRIPTION_TYPE(SWIGTYPE_p_KN_SUBSCRIPTION_TYPE.getCPtr(ip));
  }

  public static SWIGTYPE_p_KN_AVAILABILITY_STATUS new_KN_AVAILABILITY_STATUS() {
    long cPtr = CdeApiJNI.new_KN_AVAILABILITY_STATUS();
    return (cPtr == 0) ? null : new SWIGTYPE_p_KN_AVAILABILITY_STATUS(cPtr, false);
  }

  public static int get_enum_KN_AVAILABILITY_STATUS(SWIGTYPE_p_KN_AVAILABILITY_STATUS ip) {
    return CdeApiJNI.get_enum_KN_AVAILABILITY_STATUS(SWIGTYPE_p_KN_AVAILABILITY_STATUS.getCPtr(ip));
  }

  public static SWIGTYPE_p_KN_PRESENCE_STATUS new_KN_PRESENCE_STATUS() {
    long cPtr = CdeApiJNI.new_KN_PRESENCE_STATUS();
    return (cPtr == 0) ? null : new SWIGTYPE_p_KN_PRESENCE_STATUS(cPtr, false);
  }

  public static int get_enum_KN_PRESENCE_STATUS(SWIGTYPE_p_KN_PRESENCE_STATUS ip) {
    return CdeApiJNI.get_enum_KN_PRESENCE_STATUS(SWIGTYPE_p_KN_PRESENCE_STATUS.getCPtr(ip));
  }

  public static SWIGTYPE_p_KN_CLIENT_TYPE new_KN_CLIENT_TYPE() {
    long cPtr = CdeApiJNI.new_KN_CLIENT_TYPE();
    return (cPtr == 0) ? null : new SWIGTYPE_p_KN_CLIENT_TYPE(cPtr, false);
  }

  public static int get_enum_KN_CLIENT_TYPE(SWIGTYPE_p_KN_CLIENT_TYPE ip) {
    return CdeApiJNI.get_enum_KN_CLIENT_TYPE(SWIGTYPE_p_KN_CLIENT_TYPE.getCPtr(ip));
  }

  public static SWIGTYPE_p_KN_CARRIER_TYPE new_KN_CARRIER_TYPE() {
    long cPtr = CdeApiJNI.new_KN_CARRIER_TYPE();
    return (cPtr == 0) ? null : new SWIGTYPE_p_KN_CARRIER_TYPE(cPtr, false);
  }

  public static int get_enum_KN_CARRIER_TYPE(SWIGTYPE_p_KN_CARRIER_TYPE ip) {
    return CdeApiJNI.get_enum_KN_CARRIER_TYPE(SWIGTYPE_p_KN_CARRIER_TYPE.getCPtr(ip));
  }

  public static SWIGTYPE_p__KN_CALL_OPR_PERMISSION new_KN_CALL_OPR_PERMISSION() {
    long cPtr = CdeApiJNI.new_KN_CALL_OPR_PERMISSION();
    return (cPtr == 0) ? null : new SWIGTYPE_p__KN_CALL_OPR_PERMISSION(cPtr, false);
  }

  public static int get_enum_KN_CALL_OPR_PERMISSION(SWIGTYPE_p__KN_CALL_OPR_PERMISSION ip) {
    return CdeApiJNI.get_enum_KN_CALL_OPR_PERMISSION(SWIGTYPE_p__KN_CALL_OPR_PERMISSION.getCPtr(ip));
  }

  public static SWIGTYPE_p__KN_INCALL_PERMISSION new_KN_INCALL_PERMISSION() {
    long cPtr = CdeApiJNI.new_KN_INCALL_PERMISSION();
    return (cPtr == 0) ? null : new SWIGTYPE_p__KN_INCALL_PERMISSION(cPtr, false);
  }

  public static int get_enum_KN_INCALL_PERMISSION(SWIGTYPE_p__KN_INCALL_PERMISSION ip) {
    return CdeApiJNI.get_enum_KN_INCALL_PERMISSION(SWIGTYPE_p__KN_INCALL_PERMISSION.getCPtr(ip));
  }

  public static SWIGTYPE_p__KN_CALL_PERMISSION_TYPE new_KN_CALL_PERMISSION_TYPE() {
    long cPtr = CdeApiJNI.new_KN_CALL_PERMISSION_TYPE();
    return (cPtr == 0) ? null : new SWIGTYPE_p__KN_CALL_PERMISSION_TYPE(cPtr, false);
  }

  public static int get_enum_KN_CALL_PERMISSION_TYPE(SWIGTYPE_p__KN_CALL_PERMISSION_TYPE ip) {
    return CdeApiJNI.get_enum_KN_CALL_PERMISSION_TYPE(SWIGTYPE_p__KN_CALL_PERMISSION_TYPE.getCPtr(ip));
  }

  /**
   * Hands the address behind memblock to the native free. Nothing here resets the wrapper, so it
   * still holds that address afterwards and must not be passed on again. The enum cells from the
   * new_ factories are different wrapper types, so they cannot be given to this method directly.
   */
  public static void free(SWIGTYPE_p_void memblock) {
    CdeApiJNI.free(SWIGTYPE_p_void.getCPtr(memblock));
  }

  /**
   * Engine lifecycle calls each take only an error cell and return the native short status. This
   * class does not enforce any order among InitEngine, StartEngine, StopEngine and ShutdownEngine,
   * so sequencing is left to the caller.
   */
  public static short KN_InitEngine(SWIGTYPE_p__KN_ERROR error) {
    return CdeApiJNI.KN_InitEngine(SWIGTYPE_p__KN_ERROR.getCPtr(error));
  }

  public static short KN_StartEngine(SWIGTYPE_p__KN_ERROR error) {
    return CdeApiJNI.KN_StartEngine(SWIGTYPE_p__KN_ERROR.getCPtr(error));
  }

  public static short KN_StopEngine(SWIGTYPE_p__KN_ERROR error) {
    return CdeApiJNI.KN_StopEngine(SWIGTYPE_p__KN_ERROR.getCPtr(error));
  }

  /**
   * areason is turned into its integer code with swigValue before the native call. A null reason
   * therefore throws NullPointerException in Java, and the engine is never reached. The same holds
   * for every enum parameter in this class.
   */
  public static short KN_ShutdownEngine(SWIGTYPE_p__KN_ERROR error, KN_SHUTDOWN_REASON areason) {
    return CdeApiJNI.KN_ShutdownEngine(SWIGTYPE_p__KN_ERROR.getCPtr(error), areason.swigValue());
  }

  public static short KN_Login(SWIGTYPE_p__KN_ERROR error) {
    return CdeApiJNI.KN_Login(SWIGTYPE_p__KN_ERROR.getCPtr(error));
  }

  public static short KN_ActivateService(SWIGTYPE_p__KN_ERROR error) {
    return CdeApiJNI.KN_ActivateService(SWIGTYPE_p__KN_ERROR.getCPtr(error));
  }

  /**
   * Both interface proxies are passed twice, once as a raw address and once as the object. The
   * object argument keeps each Java proxy reachable for the length of the native call, so it
   * cannot be reclaimed mid-call. Every struct or interface proxy argument in this class is passed
   * with this pairing, while SWIGTYPE_p_ wrappers go as addresses only.
   */
  public static short kn_plt_vendor_getFactoryImpls(kn_plt_platform_interface platFuncs, kn_plt_audio_device_interface audioFuncs) {
    return CdeApiJNI.kn_plt_vendor_getFactoryImpls(kn_plt_platform_interface.getCPtr(platFuncs), platFuncs, kn_plt_audio_device_interface.getCPtr(audioFuncs), audioFuncs);
  }

  public static short kn_plt_vendor_getHookImpls(kn_plt_vendor_hook_funcs hookFuncs) {
    return CdeApiJNI.kn_plt_vendor_getHookImpls(kn_plt_vendor_hook_funcs.getCPtr(hookFuncs), hookFuncs);
  }

  public static short kn_plt_vendor_getKapBtImpls(kn_plt_kap_bt_interface kapBtFuncs) {
    return CdeApiJNI.kn_plt_vendor_getKapBtImpls(kn_plt_kap_bt_interface.getCPtr(kapBtFuncs), kapBtFuncs);
  }

  public static short kn_plt_vendor_alarm_funcs(kn_vendor_alarm_interface vendor_alarm_intf) {
    return CdeApiJNI.kn_plt_vendor_alarm_funcs(kn_vendor_alarm_interface.getCPtr(vendor_alarm_intf), vendor_alarm_intf);
  }

  public static short KN_TrackAppEvent(KN_APP_EVENT event, SWIGTYPE_p__KN_ERROR pError) {
    return CdeApiJNI.KN_TrackAppEvent(event.swigValue(), SWIGTYPE_p__KN_ERROR.getCPtr(pError));
  }

  public static short KN_DeleteGroup(String groupId, SWIGTYPE_p__KN_ERROR error) {
    return CdeApiJNI.KN_DeleteGroup(groupId, SWIGTYPE_p__KN_ERROR.getCPtr(error));
  }

  /**
   * The native call receives only the address of groupCount's cell, because a Java int would be
   * passed by value. The count therefore comes back through that cell, while the short return
   * value stays the status.
   */
  public static short KN_GetNumOfGroups(KN_GRP_FILTER_TYPE grpFilterType, SWIGTYPE_p_int groupCount, SWIGTYPE_p__KN_ERROR error) {
    return CdeApiJNI.KN_GetNumOfGroups(grpFilterType.swigValue(), SWIGTYPE_p_int.getCPtr(groupCount), SWIGTYPE_p__KN_ERROR.getCPtr(error));
  }

  /**
   * groupCount is forwarded as given, and grpInfo is an opaque pointer-to-pointer. Nothing here
   * checks that the array behind grpInfo has room for groupCount entries, so the caller must keep
   * the two consistent. One way is to size both from the count KN_GetNumOfGroups reported for the
   * same filter.
   */
  public static short KN_GetAllGroupsInfo(KN_GRP_FILTER_TYPE grpFilterType, int groupCount, SWIGTYPE_p_p__KN_GroupInfo grpInfo, SWIGTYPE_p__KN_ERROR error) {
    return CdeApiJNI.KN_GetAllGroupsInfo(grpFilterType.swigValue(), groupCount, SWIGTYPE_p_p__KN_GroupInfo.getCPtr(grpInfo), SWIGTYPE_p__KN_ERROR.getCPtr(error));
  }

  public static short KN_GetNumOfContactMembers(SWIGTYPE_p_int numofcontacts, SWIGTYPE_p__KN_ERROR error) {
    return CdeApiJNI.KN_GetNumOfContactMembers(SWIGTYPE_p_int.getCPtr(numofcontacts), SWIGTYPE_p__KN_ERROR.getCPtr(error));
  }

  /**
   * This has the same count-and-array contract as KN_GetAllGroupsInfo: contactCount travels alone,
   * and the array behind contactInfo is not measured here.
   */
  public static short KN_GetAllContactsInfo(int contactCount, SWIGTYPE_p_p__KN_MemberInfo contactInfo, SWIGTYPE_p__KN_ERROR error) {
    return CdeApiJNI.KN_GetAllContactsInfo(contactCount, SWIGTYPE_p_p__KN_MemberInfo.getCPtr(contactInfo), SWIGTYPE_p__KN_ERROR.getCPtr(error));
  }

  public static short KN_GetIdOfContactGroup(int aIdSize, String aContactGroupId, SWIGTYPE_p_int contactGroupIdLength, SWIGTYPE_p__KN_ERROR aError) {
    return CdeApiJNI.KN_GetIdOfContactGroup(aIdSize, aContactGroupId, SWIGTYPE_p_int.getCPtr(contactGroupIdLength), SWIGTYPE_p__KN_ERROR.getCPtr(aError));
  }

  public static short KN_AddMembers(String groupId, int memcount, SWIGTYPE_p_p__KN_MemberIdentity memberIdentityList, SWIGTYPE_p__KN_ERROR error) {
    return CdeApiJNI.KN_AddMembers(groupId, memcount, SWIGTYPE_p_p__KN_MemberIdentity.getCPtr(memberIdentityList), SWIGTYPE_p__KN_ERROR.getCPtr(error));
  }

  /**
   * memcount is sent separately from memberUriList, and the array's own length is not substituted
   * for it. A list of 3 URIs with memcount 2 sends the count 2 unchanged, so the two must be kept
   * in step by the caller.
   */
  public static short KN_DeleteMembers(String groupId, int memcount, String[] memberUriList, SWIGTYPE_p__KN_ERROR error) {
    return CdeApiJNI.KN_DeleteMembers(groupId, memcount, memberUriList, SWIGTYPE_p__KN_ERROR.getCPtr(error));
  }

  /**
   * Combines a group struct proxy, passed with its object, with a count and an opaque member
   * array. memberCount must agree with that array's capacity, just as in the list getters.
   */
  public static short KN_GetGroupInfo(String groupId, KN_GroupInfo groupInfo, int memberCount, SWIGTYPE_p_p__KN_MemberInfo memberInfo, SWIGTYPE_p__KN_ERROR error) {
    return CdeApiJNI.KN_GetGroupInfo(groupId, KN_GroupInfo.getCPtr(groupInfo), groupInfo, memberCount, SWIGTYPE_p_p__KN_MemberInfo.getCPtr(memberInfo), SWIGTYPE_p__KN_ERROR.getCPtr(error));
  }

  public static short KN_GetNumOfGroupMembers(String groupId, SWIGTYPE_p_int numOfGrpMembers, SWIGTYPE_p__KN_ERROR error) {
    return CdeApiJNI.KN_GetNumOfGroupMembers(groupId, SWIGTYPE_p_int.getCPtr(numOfGrpMembers), SWIGTYPE_p__KN_ERROR.getCPtr(error));
  }

  public static short KN_GetGroupStatus(String groupId, SWIGTYPE_p_KN_GRP_STATUS grpStatus, SWIGTYPE_p__KN_ERROR error) {
    return CdeApiJNI.KN_GetGroupStatus(groupId, SWIGTYPE_p_KN_GRP_STATUS.getCPtr(grpStatus), SWIGTYPE_p__KN_ERROR.getCPtr(error));
  }

  /**
   * groupType, grpName, memCount and the member list go in. groupId is a Java byte array handed to
   * the native side, and groupIdLength is the cell for its resulting length. Unlike
   * KN_GetGroupName, no separate size argument goes with the groupId buffer.
   */
  public static short KN_CreateGroup(KN_GRP_TYPE groupType, String grpName, int memCount, SWIGTYPE_p_p__KN_MemberIdentity memberIdentityList, byte[] groupId, SWIGTYPE_p_int groupIdLength, SWIGTYPE_p__KN_ERROR error) {
    return CdeApiJNI.KN_CreateGroup(groupType.swigValue(), grpName, memCount, SWIGTYPE_p_p__KN_MemberIdentity.getCPtr(memberIdentityList), groupId, SWIGTYPE_p_int.getCPtr(groupIdLength), SWIGTYPE_p__KN_ERROR.getCPtr(error));
  }

  public static short KN_GetMaxGroupsLimit(KN_GRP_TYPE grp_Type, SWIGTYPE_p_int maxGrpLimit, SWIGTYPE_p__KN_ERROR error) {
    return CdeApiJNI.KN_GetMaxGroupsLimit(grp_Type.swigValue(), SWIGTYPE_p_int.getCPtr(maxGrpLimit), SWIGTYPE_p__KN_ERROR.getCPtr(error));
  }

  public static short KN_GetGroupType(String groupId, SWIGTYPE_p__KN_GRP_TYPE grpType, SWIGTYPE_p__KN_ERROR error) {
    return CdeApiJNI.KN_GetGroupType(groupId, SWIGTYPE_p__KN_GRP_TYPE.getCPtr(grpType), SWIGTYPE_p__KN_ERROR.getCPtr(error));
  }

  public static short KN_GetMaxGroupMembersLimit(KN_GRP_TYPE grp_Type, SWIGTYPE_p_int maxGrpMembersLimit, SWIGTYPE_p__KN_ERROR error) {
    return CdeApiJNI.KN_GetMaxGroupMembersLimit(grp_Type.swigValue(), SWIGTYPE_p_int.getCPtr(maxGrpMembersLimit), SWIGTYPE_p__KN_ERROR.getCPtr(error));
  }

  /**
   * nameSize is a short, so it can express capacities only up to 32767. Nothing here compares it
   * with groupName.length, so keeping nameSize within the buffer's real length is the caller's
   * rule. groupNameLength is the cell for the resulting length.
   */
  public static short KN_GetGroupName(String groupId, short nameSize, byte[] groupName, SWIGTYPE_p_int groupNameLength, SWIGTYPE_p__KN_ERROR error) {
    return CdeApiJNI.KN_GetGroupName(groupId, nameSize, groupName, SWIGTYPE_p_int.getCPtr(groupNameLength), SWIGTYPE_p__KN_ERROR.getCPtr(error));
  }

  public static short KN_GetMaxNumOfContacts(SWIGTYPE_p_int maxnumofcontacts, SWIGTYPE_p__KN_ERROR error) {
    return CdeApiJNI.KN_GetMaxNumOfContacts(SWIGTYPE_p_int.getCPtr(maxnumofcontacts), SWIGTYPE_p__KN_ERROR.getCPtr(error));
  }

  public static short KN_GetMemberInfo(String groupID, String memberUri, KN_MemberInfo memberinfo, SWIGTYPE_p__KN_ERROR error) {
    return CdeApiJNI.KN_GetMemberInfo(groupID, memberUri, KN_MemberInfo.getCPtr(memberinfo), memberinfo, SWIGTYPE_p__KN_ERROR.getCPtr(error));
  }

  public static short KN_GetMemberName(String groupId, String memberUri, short nameSize, byte[] membername, SWIGTYPE_p_int membernameLength, SWIGTYPE_p__KN_ERROR error) {
    return CdeApiJNI.KN_GetMemberName(groupId, memberUri, nameSize, membername, SWIGTYPE_p_int.getCPtr(membernameLength), SWIGTYPE_p__KN_ERROR.getCPtr(error));
  }

  public static short KN_SetSubscriberName(String subscriberName, SWIGTYPE_p__KN_ERROR error) {
    return CdeApiJNI.KN_SetSubscriberName(subscriberName, SWIGTYPE_p__KN_ERROR.getCPtr(error));
  }

  public static short KN_SetSubscriberAvailabilityStatus(KN_AVAILABILITY_STATUS AvailStatus, SWIGTYPE_p__KN_ERROR error) {
    return CdeApiJNI.KN_SetSubscriberAvailabilityStatus(AvailStatus.swigValue(), SWIGTYPE_p__KN_ERROR.getCPtr(error));
  }

  /**
   * Argument order here differs from the group and member name getters: the buffer comes before
   * its size, and the size is an int rather than a short.
   */
  public static short KN_GetSubscriberName(byte[] subscriberName, int nameSize, SWIGTYPE_p_int subscriberNameLength, SWIGTYPE_p__KN_ERROR error) {
    return CdeApiJNI.KN_GetSubscriberName(subscriberName, nameSize, SWIGTYPE_p_int.getCPtr(subscriberNameLength), SWIGTYPE_p__KN_ERROR.getCPtr(error));
  }

  public static short KN_GetSubscriberPresenceStatus(SWIGTYPE_p_KN_PRESENCE_STATUS presenceStatus, SWIGTYPE_p__KN_ERROR error) {
    return CdeApiJNI.KN_GetSubscriberPresenceStatus(SWIGTYPE_p_KN_PRESENCE_STATUS.getCPtr(presenceStatus), SWIGTYPE_p__KN_ERROR.getCPtr(error));
  }

  public static short KN_GetClientType(SWIGTYPE_p_KN_CLIENT_TYPE clientType, SWIGTYPE_p__KN_ERROR error) {
    return CdeApiJNI.KN_GetClientType(SWIGTYPE_p_KN_CLIENT_TYPE.getCPtr(clientType), SWIGTYPE_p__KN_ERROR.getCPtr(error));
  }

  public static short KN_GetSubscriptionStatus(SWIGTYPE_p_KN_SUBSCRIPTION_STATUS subscriptionstatus, SWIGTYPE_p__KN_ERROR error) {
    return CdeApiJNI.KN_GetSubscriptionStatus(SWIGTYPE_p_KN_SUBSCRIPTION_STATUS.getCPtr(subscriptionstatus), SWIGTYPE_p__KN_ERROR.getCPtr(error));
  }

  public static short KN_SetAutoLoginState(KN_AUTOLOGIN_STATE autologinState, SWIGTYPE_p__KN_ERROR error) {
    return CdeApiJNI.KN_SetAutoLoginState(autologinState.swigValue(), SWIGTYPE_p__KN_ERROR.getCPtr(error));
  }

  /**
   * The setter above takes the Java enum, but this getter takes a cell. Reading the state back
   * therefore means new_KN_AUTOLOGIN_STATE, then this call, then get_enum_KN_AUTOLOGIN_STATE,
   * which yields an int rather than the enum.
   */
  public static short KN_GetAutoLoginState(SWIGTYPE_p_KN_AUTOLOGIN_STATE autologinState, SWIGTYPE_p__KN_ERROR error) {
    return CdeApiJNI.KN_GetAutoLoginState(SWIGTYPE_p_KN_AUTOLOGIN_STATE.getCPtr(autologinState), SWIGTYPE_p__KN_ERROR.getCPtr(error));
  }

  /**
   * Two overloads share this name. This one has no uiScreen and sends three arguments to its
   * native counterpart, while the overload further down adds a KN_UI_CALL_SCREEN. The alert id
   * comes back through an unsigned int cell.
   */
  public static short KN_SendInstantPersonalAlert(String memberUri, SWIGTYPE_p_unsigned_int ipaAlert_id, SWIGTYPE_p__KN_ERROR pError) {
    return CdeApiJNI.KN_SendInstantPersonalAlert(memberUri, SWIGTYPE_p_unsigned_int.getCPtr(ipaAlert_id), SWIGTYPE_p__KN_ERROR.getCPtr(pError));
  }

  public static short KN_GetEngineBuildInfo(KN_EngineBuildInfo buildInfo, SWIGTYPE_p__KN_ERROR error) {
    return CdeApiJNI.KN_GetEngineBuildInfo(KN_EngineBuildInfo.getCPtr(buildInfo), buildInfo, SWIGTYPE_p__KN_ERROR.getCPtr(error));
  }

  public static short KN_GetAllFavoritesInfo(KN_FAVORITE_FILTER pEntryType, int pEntryCount, SWIGTYPE_p_p_KN_FavoriteEntry pEntry, SWIGTYPE_p__KN_ERROR pError) {
    return CdeApiJNI.KN_GetAllFavoritesInfo(pEntryType.swigValue(), pEntryCount, SWIGTYPE_p_p_KN_FavoriteEntry.getCPtr(pEntry), SWIGTYPE_p__KN_ERROR.getCPtr(pError));
  }

  public static short KN_RemoveFromFavorites(String pEntryId, SWIGTYPE_p__KN_ERROR pError) {
    return CdeApiJNI.KN_RemoveFromFavorites(pEntryId, SWIGTYPE_p__KN_ERROR.getCPtr(pError));
  }

  public static short KN_AddToFavorites(KN_FavoriteEntry pEntry, SWIGTYPE_p__KN_ERROR pError) {
    return CdeApiJNI.KN_AddToFavorites(KN_FavoriteEntry.getCPtr(pEntry), pEntry, SWIGTYPE_p__KN_ERROR.getCPtr(pError));
  }

  public static short KN_GetFavoritesCount(KN_FAVORITE_FILTER pEntryType, SWIGTYPE_p_int pEntryCount, SWIGTYPE_p__KN_ERROR pError) {
    return CdeApiJNI.KN_GetFavoritesCount(pEntryType.swigValue(), SWIGTYPE_p_int.getCPtr(pEntryCount), SWIGTYPE_p__KN_ERROR.getCPtr(pError));
  }

  /**
   * callInfo goes in as a struct proxy, and the new call's id comes back through an unsigned int
   * cell. Later call methods take that id as a Java long, which can hold values past the int
   * range. For example, an id of 3000000000 is above Integer.MAX_VALUE (2147483647) but fits a
   * long.
   */
  public static short KN_MakeCall(KN_CallInfo callInfo, SWIGTYPE_p_unsigned_int call_id, KN_UI_CALL_SCREEN uiScreen, SWIGTYPE_p__KN_ERROR pError) {
    return CdeApiJNI.KN_MakeCall(KN_CallInfo.getCPtr(callInfo), callInfo, SWIGTYPE_p_unsigned_int.getCPtr(call_id), uiScreen.swigValue(), SWIGTYPE_p__KN_ERROR.getCPtr(pError));
  }

  public static short KN_SetClientFeatureSet(String clientFeatureSet, SWIGTYPE_p__KN_ERROR error) {
    return CdeApiJNI.KN_SetClientFeatureSet(clientFeatureSet, SWIGTYPE_p__KN_ERROR.getCPtr(error));
  }

  public static short KN_GetActiveFeatureSet(byte[] activeFeatureSet, SWIGTYPE_p_int activeFeatureSetLength, SWIGTYPE_p__KN_ERROR error) {
    return CdeApiJNI.KN_GetActiveFeatureSet(activeFeatureSet, SWIGTYPE_p_int.getCPtr(activeFeatureSetLength), SWIGTYPE_p__KN_ERROR.getCPtr(error));
  }

  public static short KN_GetEngineActiveFeatureSet(byte[] engActiveFeatureSet, SWIGTYPE_p__KN_ERROR error) {
    return CdeApiJNI.KN_GetEngineActiveFeatureSet(engActiveFeatureSet, SWIGTYPE_p__KN_ERROR.getCPtr(error));
  }

  /**
   * numberSize goes with the input string, and formattedNumberSize with the caller's output
   * buffer. formattedNumberLength is the cell for the resulting length. Both sizes are forwarded
   * unchanged, with no check against formattedPhoneNumber.length.
   */
  public static short KN_Format_PhoneNumber(String phoneNumer, int numberSize, byte[] formattedPhoneNumber, int formattedNumberSize, SWIGTYPE_p_int formattedNumberLength, SWIGTYPE_p__KN_ERROR error) {
    return CdeApiJNI.KN_Format_PhoneNumber(phoneNumer, numberSize, formattedPhoneNumber, formattedNumberSize, SWIGTYPE_p_int.getCPtr(formattedNumberLength), SWIGTYPE_p__KN_ERROR.getCPtr(error));
  }

  /**
   * Three outputs share one call. Each is given as a buffer, its capacity and a length cell in
   * that order, followed by a single error cell. The three buffers have identical types, so only
   * keeping each triple together lines the arguments up correctly.
   */
  public static short KN_GetCDEDialPlan(byte[] pCountryCode, int pCountryCodeSize, SWIGTYPE_p_int pCountryCodeLength, byte[] pIntDialCode, int pIntDialCodeSize, SWIGTYPE_p_int pIntDialCodeLength, byte[] pNatDialCode, int pNatDialCodeSize, SWIGTYPE_p_int pNatDialCodeLength, SWIGTYPE_p__KN_ERROR pError) {
    return CdeApiJNI.KN_GetCDEDialPlan(pCountryCode, pCountryCodeSize, SWIGTYPE_p_int.getCPtr(pCountryCodeLength), pIntDialCode, pIntDialCodeSize, SWIGTYPE_p_int.getCPtr(pIntDialCodeLength), pNatDialCode, pNatDialCodeSize, SWIGTYPE_p_int.getCPtr(pNatDialCodeLength), SWIGTYPE_p__KN_ERROR.getCPtr(pError));
  }

  public static short KN_GetTUSMSAddress(byte[] tuSMSAddr, SWIGTYPE_p_int tuSMSAddrLength, SWIGTYPE_p__KN_ERROR error) {
    return CdeApiJNI.KN_GetTUSMSAddress(tuSMSAddr, SWIGTYPE_p_int.getCPtr(tuSMSAddrLength), SWIGTYPE_p__KN_ERROR.getCPtr(error));
  }

  public static short KN_GetLocationPublishInterval(SWIGTYPE_p_int loc_int, SWIGTYPE_p__KN_ERROR pError) {
    return CdeApiJNI.KN_GetLocationPublishInterval(SWIGTYPE_p_int.getCPtr(loc_int), SWIGTYPE_p__KN_ERROR.getCPtr(pError));
  }

  public static short KN_ReConnect(SWIGTYPE_p__KN_ERROR error) {
    return CdeApiJNI.KN_ReConnect(SWIGTYPE_p__KN_ERROR.getCPtr(error));
  }

  public static short KN_GetMaxFavoriteCount(KN_FAVORITE_TYPE favType, SWIGTYPE_p_int favCount, SWIGTYPE_p__KN_ERROR error) {
    return CdeApiJNI.KN_GetMaxFavoriteCount(favType.swigValue(), SWIGTYPE_p_int.getCPtr(favCount), SWIGTYPE_p__KN_ERROR.getCPtr(error));
  }

  /**
   * call_id is a long so it can carry the unsigned id that KN_MakeCall returns through its cell.
   * It is forwarded with no range check.
   */
  public static short KN_GetCallInfo(long call_id, KN_CallInfo callInfo, SWIGTYPE_p__KN_ERROR pError) {
    return CdeApiJNI.KN_GetCallInfo(call_id, KN_CallInfo.getCPtr(callInfo), callInfo, SWIGTYPE_p__KN_ERROR.getCPtr(pError));
  }

  /**
   * releaseCall is forwarded as a short, with no interpretation on the Java side.
   */
  public static short KN_EndCall(long call_id, short releaseCall, SWIGTYPE_p__KN_ERROR pError) {
    return CdeApiJNI.KN_EndCall(call_id, releaseCall, SWIGTYPE_p__KN_ERROR.getCPtr(pError));
  }

  public static short KN_GetFloorStatus(long call_id, SWIGTYPE_p__KN_FLOOR_STATUS floorStatus, SWIGTYPE_p__KN_ERROR pError) {
    return CdeApiJNI.KN_GetFloorStatus(call_id, SWIGTYPE_p__KN_FLOOR_STATUS.getCPtr(floorStatus), SWIGTYPE_p__KN_ERROR.getCPtr(pError));
  }

  public static short KN_ChangeCallState(long call_id, KN_CALL_STATE state, SWIGTYPE_p__KN_ERROR pError) {
    return CdeApiJNI.KN_ChangeCallState(call_id, state.swigValue(), SWIGTYPE_p__KN_ERROR.getCPtr(pError));
  }

  public static short KN_AcquireFloor(long callId, SWIGTYPE_p__KN_ERROR error) {
    return CdeApiJNI.KN_AcquireFloor(callId, SWIGTYPE_p__KN_ERROR.getCPtr(error));
  }

  public static short KN_ReleaseFloor(long callId, SWIGTYPE_p__KN_ERROR error) {
    return CdeApiJNI.KN_ReleaseFloor(callId, SWIGTYPE_p__KN_ERROR.getCPtr(error));
  }

  public static short KN_GetMemberPresenceStatus(String memberUri, SWIGTYPE_p_KN_PRESENCE_STATUS presenceStatus, SWIGTYPE_p__KN_ERROR error) {
    return CdeApiJNI.KN_GetMemberPresenceStatus(memberUri, SWIGTYPE_p_KN_PRESENCE_STATUS.getCPtr(presenceStatus), SWIGTYPE_p__KN_ERROR.getCPtr(error));
  }

  /**
   * Unlike most methods here, the error cell is not last: the CQI data proxy follows it, and the
   * native call gets pError's address before data's address and object. Java evaluates arguments
   * left to right, so a null component fails before event is converted and before anything is
   * sent.
   */
  public static short KN_TrackUserAction_CQI(KN_UI_COMPONENT component, KN_UI_EVENT event, SWIGTYPE_p__KN_ERROR pError, KN_CQIReqInfo data) {
    return CdeApiJNI.KN_TrackUserAction_CQI(component.swigValue(), event.swigValue(), SWIGTYPE_p__KN_ERROR.getCPtr(pError), KN_CQIReqInfo.getCPtr(data), data);
  }

  public static short KN_TrackUserAction(KN_UI_COMPONENT component, KN_UI_EVENT event, SWIGTYPE_p__KN_ERROR pError) {
    return CdeApiJNI.KN_TrackUserAction(component.swigValue(), event.swigValue(), SWIGTYPE_p__KN_ERROR.getCPtr(pError));
  }

  /**
   * Takes no error cell and returns an int straight from native code. There is no status to check
   * and no failure detail to read.
   */
  public static int KN_GetMaxAdhocGrpSizeValue() {
    return CdeApiJNI.KN_GetMaxAdhocGrpSizeValue();
  }

  public static short KN_GetSubscriptionType(SWIGTYPE_p_KN_SUBSCRIPTION_TYPE subscriptionType, SWIGTYPE_p__KN_ERROR error) {
    return CdeApiJNI.KN_GetSubscriptionType(SWIGTYPE_p_KN_SUBSCRIPTION_TYPE.getCPtr(subscriptionType), SWIGTYPE_p__KN_ERROR.getCPtr(error));
  }

  public static short KN_IsFavorite(String pEntryId, SWIGTYPE_p__KN_ERROR pError) {
    return CdeApiJNI.KN_IsFavorite(pEntryId, SWIGTYPE_p__KN_ERROR.getCPtr(pError));
  }

  public static short KN_UpdateGroup(String groupId, String grpName, int memCount, SWIGTYPE_p_p__KN_MemberIdentity memberIdentityList, SWIGTYPE_p__KN_ERROR error) {
    return CdeApiJNI.KN_UpdateGroup(groupId, grpName, memCount, SWIGTYPE_p_p__KN_MemberIdentity.getCPtr(memberIdentityList), SWIGTYPE_p__KN_ERROR.getCPtr(error));
  }

  public static short KN_SetMemberName(String aGrpId, String memberUri, String aNewMemberName, SWIGTYPE_p__KN_ERROR aError) {
    return CdeApiJNI.KN_SetMemberName(aGrpId, memberUri, aNewMemberName, SWIGTYPE_p__KN_ERROR.getCPtr(aError));
  }

  public static short KN_GetTalkerInfo(long call_id, KN_TalkerInfo talkerInfo, SWIGTYPE_p__KN_ERROR pError) {
    return CdeApiJNI.KN_GetTalkerInfo(call_id, KN_TalkerInfo.getCPtr(talkerInfo), talkerInfo, SWIGTYPE_p__KN_ERROR.getCPtr(pError));
  }

  public static short KN_GetNumOfCallHistThreads(SWIGTYPE_p_int threadCount, SWIGTYPE_p__KN_ERROR error) {
    return CdeApiJNI.KN_GetNumOfCallHistThreads(SWIGTYPE_p_int.getCPtr(threadCount), SWIGTYPE_p__KN_ERROR.getCPtr(error));
  }

  public static short KN_GetNumOfCallHistThreadedCallRecs(String threadId, SWIGTYPE_p_int callRecCount, SWIGTYPE_p__KN_ERROR error) {
    return CdeApiJNI.KN_GetNumOfCallHistThreadedCallRecs(threadId, SWIGTYPE_p_int.getCPtr(callRecCount), SWIGTYPE_p__KN_ERROR.getCPtr(error));
  }

  public static short KN_GetCallHistThreadParticipants(String threadId, KN_CallHistCallParticipants participants, SWIGTYPE_p__KN_ERROR error) {
    return CdeApiJNI.KN_GetCallHistThreadParticipants(threadId, KN_CallHistCallParticipants.getCPtr(participants), participants, SWIGTYPE_p__KN_ERROR.getCPtr(error));
  }

  /**
   * The record id is a long, in line with the other unsigned ids here. flags travels as the single
   * swigValue code of one KN_CALL_HIST_REC_FLAGS value.
   */
  public static short KN_SetCallHistRecFlags(long id, KN_CALL_HIST_REC_FLAGS flags, SWIGTYPE_p__KN_ERROR error) {
    return CdeApiJNI.KN_SetCallHistRecFlags(id, flags.swigValue(), SWIGTYPE_p__KN_ERROR.getCPtr(error));
  }

  public static short KN_ClearAllCallHistRecs(String threadIdFilter, SWIGTYPE_p_unsigned_int id, SWIGTYPE_p__KN_ERROR error) {
    return CdeApiJNI.KN_ClearAllCallHistRecs(threadIdFilter, SWIGTYPE_p_unsigned_int.getCPtr(id), SWIGTYPE_p__KN_ERROR.getCPtr(error));
  }

  public static short KN_GetCallHistThreadedCallRecs(String threadId, int callRecCount, SWIGTYPE_p_p__KN_CallHistRec callRecs, SWIGTYPE_p__KN_ERROR error) {
    return CdeApiJNI.KN_GetCallHistThreadedCallRecs(threadId, callRecCount, SWIGTYPE_p_p__KN_CallHistRec.getCPtr(callRecs), SWIGTYPE_p__KN_ERROR.getCPtr(error));
  }

  public static short KN_GetCallHistRecDetails(long id, KN_CallHistRecDetails callRec, SWIGTYPE_p__KN_ERROR error) {
    return CdeApiJNI.KN_GetCallHistRecDetails(id, KN_CallHistRecDetails.getCPtr(callRec), callRec, SWIGTYPE_p__KN_ERROR.getCPtr(error));
  }

  public static short KN_GetAllCallHistThreads(int threadCount, SWIGTYPE_p_p__KN_CallHistRecDetails callRecs, SWIGTYPE_p__KN_ERROR error) {
    return CdeApiJNI.KN_GetAllCallHistThreads(threadCount, SWIGTYPE_p_p__KN_CallHistRecDetails.getCPtr(callRecs), SWIGTYPE_p__KN_ERROR.getCPtr(error));
  }

  /**
   * info is an untyped void pointer, so the Java side cannot check that the memory behind it fits
   * what info_type calls for. Pairing the right block with the right type is left to the caller.
   */
  public static short KN_GetConfigInfo(KN_CONFIG_INFO_TYPE info_type, SWIGTYPE_p_void info, SWIGTYPE_p__KN_ERROR error) {
    return CdeApiJNI.KN_GetConfigInfo(info_type.swigValue(), SWIGTYPE_p_void.getCPtr(info), SWIGTYPE_p__KN_ERROR.getCPtr(error));
  }

  /**
   * This overload adds uiScreen and sends four arguments to the native method of the same name,
   * against three for the earlier overload. A null uiScreen throws before the call.
   */
  public static short KN_SendInstantPersonalAlert(String memberUri, SWIGTYPE_p_unsigned_int ipaAlert_id, KN_UI_CALL_SCREEN uiScreen, SWIGTYPE_p__KN_ERROR pError) {
    return CdeApiJNI.KN_SendInstantPersonalAlert(memberUri, SWIGTYPE_p_unsigned_int.getCPtr(ipaAlert_id), uiScreen.swigValue(), SWIGTYPE_p__KN_ERROR.getCPtr(pError));
  }

  public static short KN_GetNumOfContactByType(SWIGTYPE_p_int pubContact, SWIGTYPE_p_int corpContact, SWIGTYPE_p__KN_ERROR error) {
    return CdeApiJNI.KN_GetNumOfContactByType(SWIGTYPE_p_int.getCPtr(pubContact), SWIGTYPE_p_int.getCPtr(corpContact), SWIGTYPE_p__KN_ERROR.getCPtr(error));
  }

  public static short KN_SetDeltaChangeFlag(short isDeltaChangeRequired, SWIGTYPE_p__KN_ERROR error) {
    return CdeApiJNI.KN_SetDeltaChangeFlag(isDeltaChangeRequired, SWIGTYPE_p__KN_ERROR.getCPtr(error));
  }

  public static short KN_SetActivationKey(String pActivationKey, SWIGTYPE_p__KN_ERROR error) {
    return CdeApiJNI.KN_SetActivationKey(pActivationKey, SWIGTYPE_p__KN_ERROR.getCPtr(error));
  }

  public static short KN_GetActiveBearerType(SWIGTYPE_p_KN_BEARER_TYPE pbearertype, SWIGTYPE_p__KN_ERROR error) {
    return CdeApiJNI.KN_GetActiveBearerType(SWIGTYPE_p_KN_BEARER_TYPE.getCPtr(pbearertype), SWIGTYPE_p__KN_ERROR.getCPtr(error));
  }

  public static short KN_SetCampedGroup(String pGroupId, SWIGTYPE_p__KN_ERROR pError) {
    return CdeApiJNI.KN_SetCampedGroup(pGroupId, SWIGTYPE_p__KN_ERROR.getCPtr(pError));
  }

  public static short KN_RemoveCampedGroup(String pGroupId, SWIGTYPE_p__KN_ERROR pError) {
    return CdeApiJNI.KN_RemoveCampedGroup(pGroupId, SWIGTYPE_p__KN_ERROR.getCPtr(pError));
  }

  public static short KN_SetCampingState(KN_CAMPING_STATE campingState, SWIGTYPE_p__KN_ERROR error) {
    return CdeApiJNI.KN_SetCampingState(campingState.swigValue(), SWIGTYPE_p__KN_ERROR.getCPtr(error));
  }

  public static short KN_GetCampingState(SWIGTYPE_p_KN_CAMPING_STATE campingState, SWIGTYPE_p__KN_ERROR aError) {
    return CdeApiJNI.KN_GetCampingState(SWIGTYPE_p_KN_CAMPING_STATE.getCPtr(campingState), SWIGTYPE_p__KN_ERROR.getCPtr(aError));
  }

  /**
   * Takes no error cell, so the short return value is the only result. hMsg is an opaque handle
   * passed by address.
   */
  public static short KN_KAPBtSendMsgResp(kap_bt_event_resp_enum eEventResp, SWIGTYPE_p_void hMsg) {
    return CdeApiJNI.KN_KAPBtSendMsgResp(eEventResp.swigValue(), SWIGTYPE_p_void.getCPtr(hMsg));
  }

  public static short KN_GetCampedGroupId(int gidSize, byte[] pGroupId, SWIGTYPE_p_int pGroupIdLength, SWIGTYPE_p__KN_ERROR pError) {
    return CdeApiJNI.KN_GetCampedGroupId(gidSize, pGroupId, SWIGTYPE_p_int.getCPtr(pGroupIdLength), SWIGTYPE_p__KN_ERROR.getCPtr(pError));
  }

  /**
   * This factory sits apart from the others but works the same way. It makes the cell type that
   * KN_GetCampingState takes, read back with the getter below.
   */
  public static SWIGTYPE_p_KN_CAMPING_STATE new_KN_CAMPING_STATE() {
    long cPtr = CdeApiJNI.new_KN_CAMPING_STATE();
    return (cPtr == 0) ? null : new SWIGTYPE_p_KN_CAMPING_STATE(cPtr, false);
  }

  public static int get_enum_KN_CAMPING_STATE(SWIGTYPE_p_KN_CAMPING_STATE ip) {
    return CdeApiJNI.get_enum_KN_CAMPING_STATE(SWIGTYPE_p_KN_CAMPING_STATE.getCPtr(ip));
  }

  public static short KN_UploadCompressedLog(KN_UploadLogDetails pUploadLogDetatils, SWIGTYPE_p__KN_ERROR pError) {
    return CdeApiJNI.KN_UploadCompressedLog(KN_UploadLogDetails.getCPtr(pUploadLogDetatils), pUploadLogDetatils, SWIGTYPE_p__KN_ERROR.getCPtr(pError));
  }

  public static short KN_UpdateMapStats(short postStats, SWIGTYPE_p__KN_ERROR pError) {
    return CdeApiJNI.KN_UpdateMapStats(postStats, SWIGTYPE_p__KN_ERROR.getCPtr(pError));
  }

  /**
   * The MDN list is a String[] passed last, after the error cell. No count argument accompanies
   * it.
   */
  public static short KN_SetMapStatsInfo(KN_MapStatsParams pMapStatsParams, SWIGTYPE_p__KN_ERROR pError, String[] mdnList) {
    return CdeApiJNI.KN_SetMapStatsInfo(KN_MapStatsParams.getCPtr(pMapStatsParams), pMapStatsParams, SWIGTYPE_p__KN_ERROR.getCPtr(pError), mdnList);
  }

  /**
   * The push message proxy goes in, and pDecPayload is a caller byte buffer with pDecPayloadLen as
   * its length cell. pNotifyType is a KN_PNS_TYPE cell whose value can be read with
   * get_enum_KN_PNS_TYPE after the call.
   */
  public static short KN_ProcessPushNotificationMsg(KN_PushNotificationMessage pEncMessage, byte[] pDecPayload, SWIGTYPE_p_int pDecPayloadLen, SWIGTYPE_p_KN_PNS_TYPE pNotifyType, SWIGTYPE_p__KN_ERROR pError) {
    return CdeApiJNI.KN_ProcessPushNotificationMsg(KN_PushNotificationMessage.getCPtr(pEncMessage), pEncMessage, pDecPayload, SWIGTYPE_p_int.getCPtr(pDecPayloadLen), SWIGTYPE_p_KN_PNS_TYPE.getCPtr(pNotifyType), SWIGTYPE_p__KN_ERROR.getCPtr(pError));
  }

  /**
   * Only an error cell goes in, so whatever this reports comes back through the short return value
   * alone. KN_GetTGScMode has the same shape.
   */
  public static short KN_GetSelfNameBlockingStatus(SWIGTYPE_p__KN_ERROR error) {
    return CdeApiJNI.KN_GetSelfNameBlockingStatus(SWIGTYPE_p__KN_ERROR.getCPtr(error));
  }

  public static short KN_SetDynamicTonePlayMode(short isDynamicTonePlayModeEnabled, SWIGTYPE_p__KN_ERROR pError) {
    return CdeApiJNI.KN_SetDynamicTonePlayMode(isDynamicTonePlayModeEnabled, SWIGTYPE_p__KN_ERROR.getCPtr(pError));
  }

  /**
   * noOfGroups and the other TGSc counts are Java longs, unlike the int counts of the group and
   * contact getters, and they are forwarded without narrowing. The new list's id goes into the
   * pScanListId byte array, with its length in groupIdLength.
   */
  public static short KN_CreateNewTGScList(String pListName, long noOfGroups, SWIGTYPE_p_p_KN_TGSc_Group_Info pGroupInfo, byte[] pScanListId, SWIGTYPE_p_int groupIdLength, short isActive, SWIGTYPE_p__KN_ERROR pError) {
    return CdeApiJNI.KN_CreateNewTGScList(pListName, noOfGroups, SWIGTYPE_p_p_KN_TGSc_Group_Info.getCPtr(pGroupInfo), pScanListId, SWIGTYPE_p_int.getCPtr(groupIdLength), isActive, SWIGTYPE_p__KN_ERROR.getCPtr(pError));
  }

  public static short KN_DeleteTGScList(String pScanListId, SWIGTYPE_p__KN_ERROR pError) {
    return CdeApiJNI.KN_DeleteTGScList(pScanListId, SWIGTYPE_p__KN_ERROR.getCPtr(pError));
  }

  public static short KN_AddGroupsToTGScList(String pScanListId, long grpCount, SWIGTYPE_p_p_KN_TGSc_Group_Info pGroupInfo, SWIGTYPE_p__KN_ERROR pError) {
    return CdeApiJNI.KN_AddGroupsToTGScList(pScanListId, grpCount, SWIGTYPE_p_p_KN_TGSc_Group_Info.getCPtr(pGroupInfo), SWIGTYPE_p__KN_ERROR.getCPtr(pError));
  }

  public static short KN_UpdateGroupsInTGScList(String pScanListId, long grpCount, SWIGTYPE_p_p_KN_TGSc_Group_Info pGroupInfo, SWIGTYPE_p__KN_ERROR pError) {
    return CdeApiJNI.KN_UpdateGroupsInTGScList(pScanListId, grpCount, SWIGTYPE_p_p_KN_TGSc_Group_Info.getCPtr(pGroupInfo), SWIGTYPE_p__KN_ERROR.getCPtr(pError));
  }

  /**
   * The length of pGroupId is not sent, only grpCount, so grpCount must not exceed
   * pGroupId.length.
   */
  public static short KN_RemoveGroupsFromTGScList(String pScanListId, long grpCount, String[] pGroupId, SWIGTYPE_p__KN_ERROR pError) {
    return CdeApiJNI.KN_RemoveGroupsFromTGScList(pScanListId, grpCount, pGroupId, SWIGTYPE_p__KN_ERROR.getCPtr(pError));
  }

  public static short KN_SetTGScMode(short isTGScEnabled, SWIGTYPE_p__KN_ERROR pError) {
    return CdeApiJNI.KN_SetTGScMode(isTGScEnabled, SWIGTYPE_p__KN_ERROR.getCPtr(pError));
  }

  public static short KN_GetTGScMode(SWIGTYPE_p__KN_ERROR pError) {
    return CdeApiJNI.KN_GetTGScMode(SWIGTYPE_p__KN_ERROR.getCPtr(pError));
  }

  public static short KN_GetNoOfTGScLists(SWIGTYPE_p_unsigned_int pListCount, SWIGTYPE_p__KN_ERROR pError) {
    return CdeApiJNI.KN_GetNoOfTGScLists(SWIGTYPE_p_unsigned_int.getCPtr(pListCount), SWIGTYPE_p__KN_ERROR.getCPtr(pError));
  }

  public static short KN_GetNoOfGroupsInTGScList(String pScanListId, SWIGTYPE_p_unsigned_int pNumOfGroups, SWIGTYPE_p__KN_ERROR pError) {
    return CdeApiJNI.KN_GetNoOfGroupsInTGScList(pScanListId, SWIGTYPE_p_unsigned_int.getCPtr(pNumOfGroups), SWIGTYPE_p__KN_ERROR.getCPtr(pError));
  }

  /**
   * pGroupCount is forwarded unchanged and must fit the array behind pGroupInfo. The list's own
   * details go into the pListInfo proxy.
   */
  public static short KN_GetTGScList(String pScanListId, KN_TGSc_List_Info pListInfo, SWIGTYPE_p_p_KN_TGSc_Group_Info pGroupInfo, long pGroupCount, SWIGTYPE_p__KN_ERROR pError) {
    return CdeApiJNI.KN_GetTGScList(pScanListId, KN_TGSc_List_Info.getCPtr(pListInfo), pListInfo, SWIGTYPE_p_p_KN_TGSc_Group_Info.getCPtr(pGroupInfo), pGroupCount, SWIGTYPE_p__KN_ERROR.getCPtr(pError));
  }

  public static short KN_GetAllTGScLists(long ListCount, SWIGTYPE_p_p_KN_TGSc_List_Info pListInfo, SWIGTYPE_p__KN_ERROR pError) {
    return CdeApiJNI.KN_GetAllTGScLists(ListCount, SWIGTYPE_p_p_KN_TGSc_List_Info.getCPtr(pListInfo), SWIGTYPE_p__KN_ERROR.getCPtr(pError));
  }

  /**
   * Argument order is reversed compared with the TGSc list calls: here the array pointer comes
   * before its count.
   */
  public static short KN_SetSettingInfo(SWIGTYPE_p_p_KN_SettingInfo pSettingInfo, long count, SWIGTYPE_p__KN_ERROR error) {
    return CdeApiJNI.KN_SetSettingInfo(SWIGTYPE_p_p_KN_SettingInfo.getCPtr(pSettingInfo), count, SWIGTYPE_p__KN_ERROR.getCPtr(error));
  }

  public static short KN_SetTabInfo(KN_TAB_INFO tabInfo, SWIGTYPE_p__KN_ERROR error) {
    return CdeApiJNI.KN_SetTabInfo(tabInfo.swigValue(), SWIGTYPE_p__KN_ERROR.getCPtr(error));
  }

  /**
   * Only a length cell goes with this buffer. KN_GetCampedGroupId, by contrast, also passes the
   * buffer's size as gidSize.
   */
  public static short KN_GetActiveTGScListId(byte[] pScanListId, SWIGTYPE_p_int scanIdLength, SWIGTYPE_p__KN_ERROR pError) {
    return CdeApiJNI.KN_GetActiveTGScListId(pScanListId, SWIGTYPE_p_int.getCPtr(scanIdLength), SWIGTYPE_p__KN_ERROR.getCPtr(pError));
  }

  public static short KN_SetActiveTGScList(String pScanListId, SWIGTYPE_p__KN_ERROR pError) {
    return CdeApiJNI.KN_SetActiveTGScList(pScanListId, SWIGTYPE_p__KN_ERROR.getCPtr(pError));
  }

  public static short KN_UpdateTGScList(String pListName, long noOfGroups, SWIGTYPE_p_p_KN_TGSc_Group_Info pGroupInfo, String pScanListId, short isActive, SWIGTYPE_p__KN_ERROR pError) {
    return CdeApiJNI.KN_UpdateTGScList(pListName, noOfGroups, SWIGTYPE_p_p_KN_TGSc_Group_Info.getCPtr(pGroupInfo), pScanListId, isActive, SWIGTYPE_p__KN_ERROR.getCPtr(pError));
  }

  public static short KN_GetDeliveryReport(String threadId, long recid, KN_Delivery_Report pDeliveryReport, SWIGTYPE_p__KN_ERROR pError) {
    return CdeApiJNI.KN_GetDeliveryReport(threadId, recid, KN_Delivery_Report.getCPtr(pDeliveryReport), pDeliveryReport, SWIGTYPE_p__KN_ERROR.getCPtr(pError));
  }

  public static short KN_CurrentAppState(KN_APP_STATE state, SWIGTYPE_p__KN_ERROR error) {
    return CdeApiJNI.KN_CurrentAppState(state.swigValue(), SWIGTYPE_p__KN_ERROR.getCPtr(error));
  }

  public static short KN_GetCarrierType(SWIGTYPE_p_KN_CARRIER_TYPE carrierType, SWIGTYPE_p__KN_ERROR error) {
    return CdeApiJNI.KN_GetCarrierType(SWIGTYPE_p_KN_CARRIER_TYPE.getCPtr(carrierType), SWIGTYPE_p__KN_ERROR.getCPtr(error));
  }

  public static short KN_InitAlarmEngine(short use_vendor_alarm, SWIGTYPE_p__KN_ERROR error) {
    return CdeApiJNI.KN_InitAlarmEngine(use_vendor_alarm, SWIGTYPE_p__KN_ERROR.getCPtr(error));
  }

  /**
   * pCallPermInfoList is a single struct proxy, yet listCount travels with it. The native side
   * therefore receives a start address and a count, and the Java proxy itself is not indexed here.
   */
  public static short KN_GetSubscriberGroupCallPermission(String pGroupId, KN_CallPermissionInfo pCallPermInfoList, int listCount, SWIGTYPE_p__KN_ERROR error) {
    return CdeApiJNI.KN_GetSubscriberGroupCallPermission(pGroupId, KN_CallPermissionInfo.getCPtr(pCallPermInfoList), pCallPermInfoList, listCount, SWIGTYPE_p__KN_ERROR.getCPtr(error));
  }

  public static short KN_GetChannelGroupCount(SWIGTYPE_p_unsigned_int pNumOfGroups, SWIGTYPE_p__KN_ERROR pError) {
    return CdeApiJNI.KN_GetChannelGroupCount(SWIGTYPE_p_unsigned_int.getCPtr(pNumOfGroups), SWIGTYPE_p__KN_ERROR.getCPtr(pError));
  }

  public static short KN_GetChannelGroupList(SWIGTYPE_p_p_KN_Channel_Group_Info pChannelGroupInfo, long pGroupCount, SWIGTYPE_p__KN_ERROR pError) {
    return CdeApiJNI.KN_GetChannelGroupList(SWIGTYPE_p_p_KN_Channel_Group_Info.getCPtr(pChannelGroupInfo), pGroupCount, SWIGTYPE_p__KN_ERROR.getCPtr(pError));
  }

  public static short KN_SetCampInfo(KN_CampInfo campInfo, SWIGTYPE_p__KN_ERROR pError) {
    return CdeApiJNI.KN_SetCampInfo(KN_CampInfo.getCPtr(campInfo), campInfo, SWIGTYPE_p__KN_ERROR.getCPtr(pError));
  }

  public static short KN_GetCampInfo(KN_CampInfo campInfo, SWIGTYPE_p__KN_ERROR pError) {
    return CdeApiJNI.KN_GetCampInfo(KN_CampInfo.getCPtr(campInfo), campInfo, SWIGTYPE_p__KN_ERROR.getCPtr(pError));
  }

  /**
   * Takes no argument, so it cannot pick out one callback among several. This class keeps no
   * record of what was registered.
   */
  public static void delCallback() {
    CdeApiJNI.delCallback();
  }

  /**
   * Passing cb alongside its address keeps the Java object reachable during this call. Because
   * this class stores no reference, keeping the callback alive afterwards is up to the caller.
   */
  public static void setCallback(Callback cb) {
    CdeApiJNI.setCallback(Callback.getCPtr(cb), cb);
  }

  public static void delVendorCallback() {
    CdeApiJNI.delVendorCallback();
  }

  /**
   * Uses the same pairing as setCallback, for the vendor callback. delVendorCallback above is its
   * argument-free counterpart.
   */
  public static void setVendorCallback(VendorCallback cb) {
    CdeApiJNI.setVendorCallback(VendorCallback.getCPtr(cb), cb);
  }

  public static short KN_GetSelfMobileNumber(byte[] mobileNumber, SWIGTYPE_p_int mobileNumberLength, SWIGTYPE_p__KN_ERROR error) {
    return CdeApiJNI.KN_GetSelfMobileNumber(mobileNumber, SWIGTYPE_p_int.getCPtr(mobileNumberLength), SWIGTYPE_p__KN_ERROR.getCPtr(error));
  }

  public static short KN_SetWifiOnlyClient(SWIGTYPE_p__KN_ERROR pError) {
    return CdeApiJNI.KN_SetWifiOnlyClient(SWIGTYPE_p__KN_ERROR.getCPtr(pError));
  }

  /**
   * These logging switches take a short flag and return nothing, so there is no status or error
   * cell to inspect. kn_plt_set_log_to_file below has the same form.
   */
  public static void kn_plt_set_log_to_console(short value) {
    CdeApiJNI.kn_plt_set_log_to_console(value);
  }

  public static void kn_plt_set_log_to_file(short value) {
    CdeApiJNI.kn_plt_set_log_to_file(value);
  }

}
