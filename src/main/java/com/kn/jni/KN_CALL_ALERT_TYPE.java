/*
 * Maps native call alert codes to constants. MISSED fixes 1, and the counter then gives END 2 and
 * KN_INVALID_CALL_ALERT_TYPE 3.
 */
package com.kn.jni;

public enum KN_CALL_ALERT_TYPE {
  KN_CALL_ALERT_TYPE_MISSED(1),
  KN_CALL_ALERT_TYPE_END,
  KN_INVALID_CALL_ALERT_TYPE;

  public final int swigValue() {
    return swigValue;
  }

  public static KN_CALL_ALERT_TYPE swigToEnum(int swigValue) {
    KN_CALL_ALERT_TYPE[] swigValues = KN_CALL_ALERT_TYPE.class.getEnumConstants();
    // Values run one above ordinals, so the index never matches. For 1, index 1 holds END (2), and
    // the loop returns MISSED. 3 is out of range and found by the loop, while 0 throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_CALL_ALERT_TYPE swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_CALL_ALERT_TYPE.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_CALL_ALERT_TYPE() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_CALL_ALERT_TYPE(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_CALL_ALERT_TYPE(KN_CALL_ALERT_TYPE swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
