/*
 * Enum of member type codes shared with native code. A constant's code comes from swigValue, and
 * swigToEnum maps a code back to its constant. Any code outside 0 to 2 throws
 * IllegalArgumentException.
 */
package com.kn.jni;

/**
 * Values run 0 to 2 in order, as in KN_SUBSCRIPTION_TYPE (CORPORATE 0, PUBLIC 1, both 2).
 */
public enum KN_MEMBER_TYPE {
  KN_MEMBER_TYPE_CORPORATE(0),
  KN_MEMBER_TYPE_PUBLIC,
  KN_MEMBER_TYPE_PUBLIC_CORPORATE;

  public final int swigValue() {
    return swigValue;
  }

  public static KN_MEMBER_TYPE swigToEnum(int swigValue) {
    KN_MEMBER_TYPE[] swigValues = KN_MEMBER_TYPE.class.getEnumConstants();
    // Example: code 2 hits KN_MEMBER_TYPE_PUBLIC_CORPORATE directly by index. The scan below is
    // reached only when a slot's code differs from its index.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_MEMBER_TYPE swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_MEMBER_TYPE.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_MEMBER_TYPE() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_MEMBER_TYPE(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_MEMBER_TYPE(KN_MEMBER_TYPE swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
