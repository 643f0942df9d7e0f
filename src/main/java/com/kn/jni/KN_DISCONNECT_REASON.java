/*
 * Maps each call disconnect reason to an int code and back. Codes run from 0 for NORMAL to 7 for
 * UNKNOWN, with each constant declared without an argument taking the previous code plus one.
 */
package com.kn.jni;

public enum KN_DISCONNECT_REASON {

  KN_DISCONNECT_REASON_NORMAL(0),

  KN_DISCONNECT_REASON_USER_NOT_FOUND,

  KN_DISCONNECT_REASON_USER_DND,

  KN_DISCONNECT_REASON_USER_TEMPORARY_UNAVAILABLE,

  KN_DISCONNECT_REASON_USER_BUSY,

  KN_DISCONNECT_REASON_CALL_TO_A_ZERO_MEMBER_GROUP,

  KN_DISCONNECT_REASON_TEMPORARY_FAILURE,

  KN_DISCONNECT_REASON_UNKNOWN;

  public final int swigValue() {
    return swigValue;
  }

  public static KN_DISCONNECT_REASON swigToEnum(int swigValue) {
    KN_DISCONNECT_REASON[] swigValues = KN_DISCONNECT_REASON.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_DISCONNECT_REASON swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_DISCONNECT_REASON.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_DISCONNECT_REASON() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_DISCONNECT_REASON(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_DISCONNECT_REASON(KN_DISCONNECT_REASON swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter lives in a nested class because an enum constructor may not read the enum's own
   * non-constant static fields, which are not yet set while the constants are being built.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
