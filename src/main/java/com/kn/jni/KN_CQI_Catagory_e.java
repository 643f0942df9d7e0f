/*
 * Names six CQI categories with native integers. With no explicit values the counter starts at 0,
 * so KN_SERV_CQI_ANALYZING is 0 and KN_SERV_CQI_EXCELLENT is 5. swigToEnum maps an integer back
 * and throws IllegalArgumentException for anything outside 0 to 5.
 */
package com.kn.jni;

public enum KN_CQI_Catagory_e {
  KN_SERV_CQI_ANALYZING,
  KN_SERV_CQI_UNAVAILABLE,
  KN_SERV_CQI_BAD,
  KN_SERV_CQI_POOR,
  KN_SERV_CQI_GOOD,
  KN_SERV_CQI_EXCELLENT;

  public final int swigValue() {
    return swigValue;
  }

  public static KN_CQI_Catagory_e swigToEnum(int swigValue) {
    KN_CQI_Catagory_e[] swigValues = KN_CQI_Catagory_e.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_CQI_Catagory_e swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_CQI_Catagory_e.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_CQI_Catagory_e() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_CQI_Catagory_e(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  /**
   * Copies another constant's value and restarts the counter after it, so the constant declared
   * next takes the following integer.
   */
  @SuppressWarnings("unused")
  private KN_CQI_Catagory_e(KN_CQI_Catagory_e swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  static class SwigNext {
    private static int next = 0;

    private SwigNext() {}
  }
}
