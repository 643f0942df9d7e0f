/*
 * Maps native auto-login state codes to constants. INVALID fixes 0, and the counter then gives
 * ENABLED 1 and DISABLED 2.
 */
package com.kn.jni;

public enum KN_AUTOLOGIN_STATE {
  KN_AUTOLOGIN_STATE_INVALID(0),
  KN_AUTOLOGIN_STATE_ENABLED,
  KN_AUTOLOGIN_STATE_DISABLED;

  public final int swigValue() {
    return swigValue;
  }

  public static KN_AUTOLOGIN_STATE swigToEnum(int swigValue) {
    KN_AUTOLOGIN_STATE[] swigValues = KN_AUTOLOGIN_STATE.class.getEnumConstants();
    // Codes 0, 1 and 2 match their own index directly. Any other code, such as 3 or -1, passes
    // through the loop without a match and throws IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_AUTOLOGIN_STATE swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_AUTOLOGIN_STATE.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_AUTOLOGIN_STATE() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_AUTOLOGIN_STATE(int swigValue) {
    this.swigValue = swigValue;
    // Setting the counter one past an explicit value is what numbers the following implicit
    // constants upward from it.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_AUTOLOGIN_STATE(KN_AUTOLOGIN_STATE swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
