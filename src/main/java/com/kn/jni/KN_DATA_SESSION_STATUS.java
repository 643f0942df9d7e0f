/*
 * Maps native integer status codes to four session-status constants. The first constant is pinned
 * to 0, and each later one takes the next value from the SwigNext counter, giving DOWN 0, UP 1,
 * RESET 2 and WAIT_TIMER_EXPIRY 3. swigToEnum turns a native integer back into a constant.
 */
package com.kn.jni;

public enum KN_DATA_SESSION_STATUS {
  KN_DATA_SESSION_DOWN(0),
  KN_DATA_SESSION_UP,
  KN_DATA_SESSION_RESET,
  KN_DATA_SESSION_WAIT_TIMER_EXPIRY;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Fast path: when the value is a valid index whose constant carries that value, it returns
   * directly. For example, 2 returns KN_DATA_SESSION_RESET. Otherwise it scans all constants and
   * throws if none match, as with 4 or -1.
   */
  public static KN_DATA_SESSION_STATUS swigToEnum(int swigValue) {
    KN_DATA_SESSION_STATUS[] swigValues = KN_DATA_SESSION_STATUS.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_DATA_SESSION_STATUS swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_DATA_SESSION_STATUS.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_DATA_SESSION_STATUS() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_DATA_SESSION_STATUS(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_DATA_SESSION_STATUS(KN_DATA_SESSION_STATUS swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter lives in a nested class because Java forbids enum constructors from reading the
   * enum's own non-constant static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
