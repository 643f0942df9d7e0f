/*
 * Maps the native call direction to constants. IN fixes 1, and OUT takes 2 from the counter.
 */
package com.kn.jni;

public enum KN_CALL_HIST_REC_DIR {
  KN_CALL_HIST_REC_CALL_DIR_IN(1),
  KN_CALL_HIST_REC_CALL_DIR_OUT;

  public final int swigValue() {
    return swigValue;
  }

  public static KN_CALL_HIST_REC_DIR swigToEnum(int swigValue) {
    KN_CALL_HIST_REC_DIR[] swigValues = KN_CALL_HIST_REC_DIR.class.getEnumConstants();
    // For 1, index 1 holds OUT (2), so the check fails and the loop returns IN. 2 equals the array
    // length, is out of range and is found by the loop. Any other code throws
    // IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_CALL_HIST_REC_DIR swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_CALL_HIST_REC_DIR.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_CALL_HIST_REC_DIR() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_CALL_HIST_REC_DIR(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_CALL_HIST_REC_DIR(KN_CALL_HIST_REC_DIR swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
