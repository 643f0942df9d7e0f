/*
 * Camping state values 0 to 3 (off, on, not allowed, invalid), with the generated conversions
 * between constants and native integers.
 */
package com.kn.jni;

public enum KN_CAMPING_STATE {
  KN_CAMPING_STATE_OFF(0),
  KN_CAMPING_STATE_ON,
  KN_CAMPING_STATE_NOT_ALLOWED,
  KN_CAMPING_STATE_INVALID;

  public final int swigValue() {
    return swigValue;
  }

  public static KN_CAMPING_STATE swigToEnum(int swigValue) {
    KN_CAMPING_STATE[] swigValues = KN_CAMPING_STATE.class.getEnumConstants();
    // The range checks run before the array read, so -1 or 4 skip indexing, go to the scan and
    // then reach the exception.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_CAMPING_STATE swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_CAMPING_STATE.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_CAMPING_STATE() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_CAMPING_STATE(int swigValue) {
    // Setting the shared counter here keeps the implicit numbering consecutive after the explicit
    // 0.
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_CAMPING_STATE(KN_CAMPING_STATE swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
