/*
 * Two-state hold flag for a call, with HOLD as 0 and UNHOLD as 1, convertible to and from the
 * native integer through swigValue() and swigToEnum().
 */
package com.kn.jni;

public enum KN_CALL_STATE {
  KN_CALL_HOLD(0),
  KN_CALL_UNHOLD;

  public final int swigValue() {
    return swigValue;
  }

  public static KN_CALL_STATE swigToEnum(int swigValue) {
    KN_CALL_STATE[] swigValues = KN_CALL_STATE.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_CALL_STATE swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_CALL_STATE.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_CALL_STATE() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_CALL_STATE(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_CALL_STATE(KN_CALL_STATE swigEnum) {
    // Gives a constant the same integer as another constant and moves the counter past it. An
    // integer lookup can then return only one of the pair.
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
