/*
 * Encodes six shutdown reasons as ints 0 to 5 in declaration order, with
 * KN_SHUTDOWN_USER_INITIATED at 0 and KN_SHUTDOWN_INVALID_REASON at 5, and decodes native ints
 * back through swigToEnum().
 */
package com.kn.jni;

public enum KN_SHUTDOWN_REASON {
  KN_SHUTDOWN_USER_INITIATED,
  KN_SHUTDOWN_SUBSCRIPTION_DELETED,
  KN_SHUTDOWN_SUBSCRIPTION_DEACTIVATED,
  KN_SHUTDOWN_ROAMING_DISABLED,
  KN_SHUTDOWN_FORCE_EXIT,
  KN_SHUTDOWN_INVALID_REASON;

  public final int swigValue() {
    return swigValue;
  }

  public static KN_SHUTDOWN_REASON swigToEnum(int swigValue) {
    KN_SHUTDOWN_REASON[] swigValues = KN_SHUTDOWN_REASON.class.getEnumConstants();
    // A negative int fails both the index check and the scan, so swigToEnum(-1) throws
    // IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_SHUTDOWN_REASON swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_SHUTDOWN_REASON.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_SHUTDOWN_REASON() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_SHUTDOWN_REASON(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_SHUTDOWN_REASON(KN_SHUTDOWN_REASON swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter starts at 0, which gives the first constant the value 0.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
