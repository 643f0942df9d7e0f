/*
 * Lists the floor-status and disconnect reason codes shared with the native layer.
 * KN_REASON_INVALID is -1 and KN_DISCONNECT_REASON_NORMAL restarts at 0, so the remaining
 * constants take 1 through 34 in declaration order. swigToEnum maps an integer received from
 * native code to its constant and throws IllegalArgumentException when none matches. swigValue
 * returns the integer to pass back.
 */
package com.kn.jni;

public enum KN_FLOOR_STATUS_REASON {
  KN_REASON_INVALID(-1),
  KN_DISCONNECT_REASON_NORMAL(0x00),
  KN_DISCONNECT_REASON_CALL_TO_A_NON_FENMEZO_USER,
  KN_DISCONNECT_CALL_TO_A_DELETED_GROUP,
  KN_DISCONNECT_REASON_CALL_TO_A_DND_USER,
  KN_DISCONNECT_REASON_USER_TEMPORARY_UNAVAILABLE,
  KN_DISCONNECT_REASON_USER_OUT_OF_COVERAGE_AREA,
  KN_DISCONNECT_REASON_ALL_GROUP_MEMEBERS_ARE_UNAVAILABLE,
  KN_DISCONNECT_REASON_USER_BUSY,
  KN_DISCONNECT_REASON_CALL_TO_A_ZERO_MEMBER_GROUP,
  KN_DISCONNECT_REASON_TEMPORARY_FAILURE,
  KN_DISCONNECT_CALL_FROM_CORPORATE_TO_A_PUBLIC_SUBSCRIBER_TYPE_ONE_TO_ONE,
  KN_DISCONNECT_CALL_FROM_PUBLIC_TO_A_CORPORATE_SUBSCRIBER_TYPE_ONE_TO_ONE,
  KN_DISCONNECT_CALL_FROM_CORPORATE_TO_A_PUBLIC_SUBSCRIBER_TYPE_PRE_ARRANGED,
  KN_DISCONNECT_CALL_FROM_PUBLIC_TO_A_CORPORATE_SUBSCRIBER_TYPE_PRE_ARRANGED,
  KN_DISCONNECT_CALL_FROM_CORPORATE_TO_A_PUBLIC_SUBSCRIBER_TYPE_ADHOC,
  KN_DISCONNECT_CALL_FROM_PUBLIC_TO_A_CORPORATE_SUBSCRIBER_TYPE_ADHOC,
  KN_DISCONNECT_REASON_CALL_TO_AN_OFFLINE_USER,
  KN_DISCONNECT_REASON_CALL_TO_A_DEACTIVATED_USER,
  KN_DISCONNECT_CALLER_OUT_OF_COVERAGE_AREA,
  KN_DISCONNECT_FLEET_MEMBER_MADE_1_1_CALL_TO_DISPATCHER,
  KN_PREEMPT_CALL_WITH_HIGH_PRIORITY_TGSC_CALL,
  KN_PREEMPT_CALL_WITH_HIGH_PRIORITY_BGC_CALL,
  KN_DISCONNECT_REASON_HIGH_PRIORITY_CALL_INCOMING,
  KN_DISCONNECT_REASON_UNKNOWN,
  KN_REVOKE_REASON_CODE_0,
  KN_REVOKE_REASON_CODE_1,
  KN_REVOKE_REASON_CODE_2,
  KN_REVOKE_REASON_CODE_3,
  KN_REVOKE_REASON_CODE_4,
  KN_DISCONNECT_CALL_FROM_PUB_OR_CP_TO_OTH_CORP,
  KN_DISCONNECT_CALL_FROM_CORP_TO_OTH_PUB_OR_CP,
  KN_DISCONNECT_REASON_NOT_ALLOWED_TO_MAKECALL_TO_IDEN_NETWORK,
  KN_DISCONNECT_REASON_NOT_ALLOWED_MAKECALL_TO_DIALLED_NUMBER,
  KN_DISCONNECT_REASON_RECEIVE_ONLY_TALKGROUP,
  KN_DISCONNECT_REASON_LISTEN_ONLY_TALKGROUP;

  public final int swigValue() {
    return swigValue;
  }

  public static KN_FLOOR_STATUS_REASON swigToEnum(int swigValue) {
    KN_FLOOR_STATUS_REASON[] swigValues = KN_FLOOR_STATUS_REASON.class.getEnumConstants();
    // Because the -1 constant takes ordinal 0, every value sits one ordinal above its number. For
    // 5, index 5 holds 4, so the check fails and the scan below finds it. -1 fails the range test
    // and is also found by the scan.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_FLOOR_STATUS_REASON swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Reached for anything outside -1 to 34, such as 35.
    throw new IllegalArgumentException("No enum " + KN_FLOOR_STATUS_REASON.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_FLOOR_STATUS_REASON() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_FLOOR_STATUS_REASON(int swigValue) {
    this.swigValue = swigValue;
    // Resets the shared counter so the next constant without a number follows this one; the 0 for
    // NORMAL gives 1 to the next line.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_FLOOR_STATUS_REASON(KN_FLOOR_STATUS_REASON swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
