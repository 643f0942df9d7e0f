/*
 * Maps two reconnect reasons to ints for the native layer, numbered in declaration order by the
 * no-arg constructor: KN_REASON_CONFIG_INFO_CHANGE is 0 and KN_INVALID_REASON is 1.
 */
package com.kn.jni;

public enum KN_RECONNECT_REASON {
  KN_REASON_CONFIG_INFO_CHANGE,
  KN_INVALID_REASON;

  public final int swigValue() {
    return swigValue;
  }

  public static KN_RECONNECT_REASON swigToEnum(int swigValue) {
    KN_RECONNECT_REASON[] swigValues = KN_RECONNECT_REASON.class.getEnumConstants();
    // Takes a fast path when the int equals the ordinal, so 1 picks index 1. Otherwise it scans
    // every constant, and an unknown value such as 5 throws IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_RECONNECT_REASON swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_RECONNECT_REASON.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_RECONNECT_REASON() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_RECONNECT_REASON(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_RECONNECT_REASON(KN_RECONNECT_REASON swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
