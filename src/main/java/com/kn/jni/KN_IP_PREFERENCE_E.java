/*
 * Maps native IP preference codes to constants numbered 0, 1 and 2 in declaration order, converted
 * with swigValue when sent and swigToEnum when read.
 */
package com.kn.jni;

public enum KN_IP_PREFERENCE_E {
  KN_IP_PREF_NONE(0),
  KN_IP_PREF_IPV4,
  KN_IP_PREF_IPV6;

  public final int swigValue() {
    return swigValue;
  }

  public static KN_IP_PREFERENCE_E swigToEnum(int swigValue) {
    KN_IP_PREFERENCE_E[] swigValues = KN_IP_PREFERENCE_E.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_IP_PREFERENCE_E swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_IP_PREFERENCE_E.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_IP_PREFERENCE_E() {
    this.swigValue = SwigNext.next++;
  }

  /**
   * Besides storing the code, this resets the shared counter to the next number, which the
   * no-argument constructor uses for the following constant. The counter lives in a nested class
   * because an enum constructor may not read the enum's own non-constant static fields.
   */
  @SuppressWarnings("unused")
  private KN_IP_PREFERENCE_E(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_IP_PREFERENCE_E(KN_IP_PREFERENCE_E swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
