/*
 * Carrier status as three constants, off 0, on 1 and invalid 2, exchanged with native code as the
 * integers from swigValue() and swigToEnum().
 */
package com.kn.jni;

public enum KN_CARRIER_TYPE {
  KN_OFF_CARRIER(0),
  KN_ON_CARRIER,
  KN_INVALID_CARRIER;

  public final int swigValue() {
    return swigValue;
  }

  public static KN_CARRIER_TYPE swigToEnum(int swigValue) {
    KN_CARRIER_TYPE[] swigValues = KN_CARRIER_TYPE.class.getEnumConstants();
    // With three constants, only 0, 1 and 2 pass the bounds test. Each then matches its own index
    // and returns without entering the loop.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_CARRIER_TYPE swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_CARRIER_TYPE.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_CARRIER_TYPE() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_CARRIER_TYPE(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_CARRIER_TYPE(KN_CARRIER_TYPE swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    /**
     * The counter starts at 0 but is overwritten by the first constant's explicit value.
     */
    private static int next = 0;
  }
}
