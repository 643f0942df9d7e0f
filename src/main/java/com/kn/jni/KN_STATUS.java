/*
 * Encodes four status results as ints for the native layer and decodes them back.
 * KN_STATUS_SUCCESS is fixed at 0, followed by KN_STATUS_FAILED at 1, KN_STATUS_IN_PROGRESS at 2
 * and KN_STATUS_INVALID at 3.
 */
package com.kn.jni;

public enum KN_STATUS {
  /**
   * The explicit 0 sets the counter to 1, and the constants that follow count up from there.
   */
  KN_STATUS_SUCCESS(0),
  KN_STATUS_FAILED,
  KN_STATUS_IN_PROGRESS,
  KN_STATUS_INVALID;

  public final int swigValue() {
    return swigValue;
  }

  public static KN_STATUS swigToEnum(int swigValue) {
    KN_STATUS[] swigValues = KN_STATUS.class.getEnumConstants();
    // For example, swigToEnum(2) returns KN_STATUS_IN_PROGRESS straight from the index check.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_STATUS swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_STATUS.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_STATUS() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_STATUS(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_STATUS(KN_STATUS swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
