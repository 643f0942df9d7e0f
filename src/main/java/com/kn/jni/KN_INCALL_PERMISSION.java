/*
 * Maps native in-call permission codes to Java constants. The first is fixed at 0 and the rest
 * count up, giving 0, 1 and 2.
 */
package com.kn.jni;

public enum KN_INCALL_PERMISSION {
  KN_INCALL_PERMISSION_TALK_LISTEN(0),
  KN_INCALL_PERMISSION_LISTEN_ONLY,
  KN_INCALL_PERMISSION_MAX;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Tries the code as an array index first and accepts it only if that constant's stored code
   * matches, then falls back to scanning all constants. For example, 1 hits the fast path, while 5
   * scans and throws IllegalArgumentException.
   */
  public static KN_INCALL_PERMISSION swigToEnum(int swigValue) {
    KN_INCALL_PERMISSION[] swigValues = KN_INCALL_PERMISSION.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_INCALL_PERMISSION swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_INCALL_PERMISSION.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_INCALL_PERMISSION() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_INCALL_PERMISSION(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_INCALL_PERMISSION(KN_INCALL_PERMISSION swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
