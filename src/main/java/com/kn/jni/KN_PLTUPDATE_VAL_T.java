/*
 * Numbers three platform update kinds by declaration order: KN_UPDATE_HA_VALUE 0,
 * KN_UPDATE_PREF_IP 1, KN_UPDATE_MAX 2. swigValue and swigToEnum convert in each direction.
 */
package com.kn.jni;

public enum KN_PLTUPDATE_VAL_T {
  KN_UPDATE_HA_VALUE,
  KN_UPDATE_PREF_IP,
  KN_UPDATE_MAX;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * For example, 2 returns KN_UPDATE_MAX through the index fast path, while 3 or a negative value
   * throws IllegalArgumentException.
   */
  public static KN_PLTUPDATE_VAL_T swigToEnum(int swigValue) {
    KN_PLTUPDATE_VAL_T[] swigValues = KN_PLTUPDATE_VAL_T.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_PLTUPDATE_VAL_T swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_PLTUPDATE_VAL_T.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_PLTUPDATE_VAL_T() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_PLTUPDATE_VAL_T(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_PLTUPDATE_VAL_T(KN_PLTUPDATE_VAL_T swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * Starts at 0 and is advanced once per constant while the enum initializes.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
