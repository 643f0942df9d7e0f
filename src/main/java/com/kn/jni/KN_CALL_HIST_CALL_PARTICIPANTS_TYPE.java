/*
 * Maps native call-history participant kinds to constants. PVT fixes 1, and the counter then gives
 * GROUP 2 and ADHOC 3.
 */
package com.kn.jni;

public enum KN_CALL_HIST_CALL_PARTICIPANTS_TYPE {
  KN_CALL_HIST_REC_PVT(1),
  KN_CALL_HIST_REC_GROUP,
  KN_CALL_HIST_REC_ADHOC;

  public final int swigValue() {
    return swigValue;
  }

  public static KN_CALL_HIST_CALL_PARTICIPANTS_TYPE swigToEnum(int swigValue) {
    KN_CALL_HIST_CALL_PARTICIPANTS_TYPE[] swigValues = KN_CALL_HIST_CALL_PARTICIPANTS_TYPE.class.getEnumConstants();
    // Values run one above ordinals, so the direct index never matches. For 2, index 2 holds ADHOC
    // (3), and the loop returns GROUP. 3 fails the range test, and the loop finds ADHOC, while 0
    // or 4 throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_CALL_HIST_CALL_PARTICIPANTS_TYPE swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_CALL_HIST_CALL_PARTICIPANTS_TYPE.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_CALL_HIST_CALL_PARTICIPANTS_TYPE() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_CALL_HIST_CALL_PARTICIPANTS_TYPE(int swigValue) {
    this.swigValue = swigValue;
    // The counter becomes one past the explicit value, so GROUP and ADHOC follow PVT without
    // values of their own.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_CALL_HIST_CALL_PARTICIPANTS_TYPE(KN_CALL_HIST_CALL_PARTICIPANTS_TYPE swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
