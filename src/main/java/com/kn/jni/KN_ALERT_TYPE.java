/*
 * Maps native alert type codes to constants. The first fixes 0, and the counter then gives
 * PAGER_MSG 1 and KN_INVALID_ALERT_TYPE 2.
 */
package com.kn.jni;

public enum KN_ALERT_TYPE {
  KN_ALERT_TYPE_MISSED_CALL(0),
  KN_ALERT_TYPE_PAGER_MSG,
  KN_INVALID_ALERT_TYPE;

  public final int swigValue() {
    return swigValue;
  }

  public static KN_ALERT_TYPE swigToEnum(int swigValue) {
    KN_ALERT_TYPE[] swigValues = KN_ALERT_TYPE.class.getEnumConstants();
    // Values equal ordinals here, so the direct index check finds every valid code. Only codes
    // outside 0 to 2 reach the loop, and they end in IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_ALERT_TYPE swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_ALERT_TYPE.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_ALERT_TYPE() {
    // A constant with no explicit value takes the counter and advances it, so declaration order
    // fixes the code.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_ALERT_TYPE(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_ALERT_TYPE(KN_ALERT_TYPE swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
