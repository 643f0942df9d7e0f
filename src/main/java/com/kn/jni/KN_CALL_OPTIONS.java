/*
 * Selects which calls a query covers: all, incoming, outgoing or missed. The constants are
 * numbered 0 to 3 in declaration order, and swigValue() and swigToEnum() convert to and from those
 * integers.
 */
package com.kn.jni;

public enum KN_CALL_OPTIONS {
  KN_ALL_CALLS(0),
  KN_INCOMING_CALL_ONLY,
  KN_OUTGOING_CALL_ONLY,
  KN_MISSED_CALL_ONLY;

  public final int swigValue() {
    return swigValue;
  }

  public static KN_CALL_OPTIONS swigToEnum(int swigValue) {
    KN_CALL_OPTIONS[] swigValues = KN_CALL_OPTIONS.class.getEnumConstants();
    // Values here equal positions, so any of 0 to 3 returns directly. For example, 2 reads index
    // 2, KN_OUTGOING_CALL_ONLY, whose value is 2.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_CALL_OPTIONS swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_CALL_OPTIONS.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_CALL_OPTIONS() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_CALL_OPTIONS(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_CALL_OPTIONS(KN_CALL_OPTIONS swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
