/*
 * Names the kinds of call permission (initiate, receive, in-call) plus a trailing MAX, numbered 0
 * to 3, with the generated conversions to and from the native integer.
 */
package com.kn.jni;

public enum KN_CALL_PERMISSION_TYPE {
  KN_CALL_PERMISSION_TYPE_CALL_INITIATE(0),
  KN_CALL_PERMISSION_TYPE_CALL_RECEIVE,
  KN_CALL_PERMISSION_TYPE_INCALL,
  KN_CALL_PERMISSION_TYPE_MAX;

  public final int swigValue() {
    return swigValue;
  }

  public static KN_CALL_PERMISSION_TYPE swigToEnum(int swigValue) {
    KN_CALL_PERMISSION_TYPE[] swigValues = KN_CALL_PERMISSION_TYPE.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_CALL_PERMISSION_TYPE swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Negative or unlisted integers, such as 4, reach this exception rather than returning null.
    throw new IllegalArgumentException("No enum " + KN_CALL_PERMISSION_TYPE.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_CALL_PERMISSION_TYPE() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_CALL_PERMISSION_TYPE(int swigValue) {
    // An explicit value also resets the shared counter to value + 1, so the implicit constants
    // that follow continue from it. Here 0 makes CALL_RECEIVE 1, INCALL 2 and MAX 3.
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_CALL_PERMISSION_TYPE(KN_CALL_PERMISSION_TYPE swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
