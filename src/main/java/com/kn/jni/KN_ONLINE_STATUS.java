/*
 * Maps native online-status ints to constants. KN_LOGIN is pinned to 0 and the rest count up from
 * it, giving KN_LOGOFF 1, KN_UNREACHABLE 2 and KN_INVALID_ONLINE_STS 3.
 */
package com.kn.jni;

public enum KN_ONLINE_STATUS {
  KN_LOGIN(0),
  KN_LOGOFF,
  KN_UNREACHABLE,
  KN_INVALID_ONLINE_STS;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Tries the index equal to the value first, then scans. For example, 2 hits KN_UNREACHABLE
   * directly, while 4 fails both and throws.
   */
  public static KN_ONLINE_STATUS swigToEnum(int swigValue) {
    KN_ONLINE_STATUS[] swigValues = KN_ONLINE_STATUS.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_ONLINE_STATUS swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_ONLINE_STATUS.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_ONLINE_STATUS() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_ONLINE_STATUS(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_ONLINE_STATUS(KN_ONLINE_STATUS swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter sits in a nested class because enum constructors may not read the enum's own
   * static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
