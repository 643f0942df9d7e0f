/*
 * Maps native IP family codes to constants starting at 1, so the codes are 1, 2 and 3 rather than
 * the ordinals 0 to 2.
 */
package com.kn.jni;

public enum KN_IP_FAMLY_E {
  KN_IP_FAMILY_IPV4(1),
  KN_IP_FAMILY_IPV6,
  KN_IP_FAMILY_BOTH;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * With this offset the fast path never matches. For 1, index 1 holds the constant coded 2, and 3
   * is past the array length of 3, so both fall to the scan.
   */
  public static KN_IP_FAMLY_E swigToEnum(int swigValue) {
    KN_IP_FAMLY_E[] swigValues = KN_IP_FAMLY_E.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_IP_FAMLY_E swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_IP_FAMLY_E.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_IP_FAMLY_E() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_IP_FAMLY_E(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_IP_FAMLY_E(KN_IP_FAMLY_E swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
