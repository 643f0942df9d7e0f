/*
 * Numbers two notification kinds by declaration order: KN_POC_NOTIFICATION 0 and
 * KN_PTX_NOTIFICATION 1.
 */
package com.kn.jni;

public enum KN_PNS_TYPE {
  KN_POC_NOTIFICATION,
  KN_PTX_NOTIFICATION;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * For example, 1 returns KN_PTX_NOTIFICATION directly, while 2 fails both lookups and throws an
   * exception naming the class and value.
   */
  public static KN_PNS_TYPE swigToEnum(int swigValue) {
    KN_PNS_TYPE[] swigValues = KN_PNS_TYPE.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_PNS_TYPE swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_PNS_TYPE.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_PNS_TYPE() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_PNS_TYPE(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_PNS_TYPE(KN_PNS_TYPE swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * Shared counter used only while the constants are built.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
