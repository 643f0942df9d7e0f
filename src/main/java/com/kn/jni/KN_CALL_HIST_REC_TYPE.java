/*
 * Maps call-history record kinds to the fixed integers 1 to 5 that are exchanged with native code.
 * swigValue() turns a constant into its integer, and swigToEnum() turns an integer back into the
 * constant, so the two must stay inverse.
 */
package com.kn.jni;

public enum KN_CALL_HIST_REC_TYPE {
  KN_CALL_HIST_REC_PVT_CALL(1),
  KN_CALL_HIST_REC_GROUP_CALL(2),
  KN_CALL_HIST_REC_ADHOC_CALL(3),
  KN_CALL_HIST_REC_IPA(4),
  KN_CALL_HIST_REC_BGC_CALL(5);

  public final int swigValue() {
    return swigValue;
  }

  public static KN_CALL_HIST_REC_TYPE swigToEnum(int swigValue) {
    KN_CALL_HIST_REC_TYPE[] swigValues = KN_CALL_HIST_REC_TYPE.class.getEnumConstants();
    // The fast path assumes a constant's value equals its position, but values here start at 1.
    // For example, 2 finds KN_CALL_HIST_REC_ADHOC_CALL (value 3) at index 2, so the lookup always
    // falls through to the scan.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_CALL_HIST_REC_TYPE swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Any integer outside 1 to 5, including 0, ends here.
    throw new IllegalArgumentException("No enum " + KN_CALL_HIST_REC_TYPE.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_CALL_HIST_REC_TYPE() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_CALL_HIST_REC_TYPE(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_CALL_HIST_REC_TYPE(KN_CALL_HIST_REC_TYPE swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
