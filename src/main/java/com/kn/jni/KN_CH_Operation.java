/*
 * Gives six operation constants native integers, counting up from the explicit 0 on KN_CH_REC_ADD,
 * so they run from 0 to 5. swigValue sends the integer out and swigToEnum turns a native integer
 * back into a constant.
 */
package com.kn.jni;

public enum KN_CH_Operation {
  KN_CH_REC_ADD(0),
  KN_CH_REC_DELETE,
  KN_CH_REC_UPDATE,
  KN_CH_THREAD_ADD,
  KN_CH_THREAD_DELETE,
  KN_CH_THREAD_UPDATE;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * For 3, index 3 holds a constant whose value is 3, so KN_CH_THREAD_ADD returns at once. For 6,
   * the bound check fails, the scan finds nothing and IllegalArgumentException is thrown.
   */
  public static KN_CH_Operation swigToEnum(int swigValue) {
    KN_CH_Operation[] swigValues = KN_CH_Operation.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_CH_Operation swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_CH_Operation.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_CH_Operation() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_CH_Operation(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_CH_Operation(KN_CH_Operation swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  static class SwigNext {
    private static int next = 0;

    private SwigNext() {}
  }
}
