/*
 * Maps native IP family codes to constants. IPV4_CLASS fixes 1, and IPV6_CLASS takes the next
 * value, 2, from the counter in SwigNext.
 */
package com.kn.jni;

public enum IP_family_e {
  IPV4_CLASS(1),
  IPV6_CLASS;

  public final int swigValue() {
    return swigValue;
  }

  public static IP_family_e swigToEnum(int swigValue) {
    IP_family_e[] swigValues = IP_family_e.class.getEnumConstants();
    // Tries the value as an index first. For 1 this finds IPV6_CLASS, whose value is 2, so the
    // check fails and the loop returns IPV4_CLASS. For 2 the index is out of range and the loop
    // finds IPV6_CLASS, while 0 throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (IP_family_e swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + IP_family_e.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private IP_family_e() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private IP_family_e(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private IP_family_e(IP_family_e swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
