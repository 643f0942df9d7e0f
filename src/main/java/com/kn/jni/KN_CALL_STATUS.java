/*
 * Enumerates call progress states in declaration order, from KN_UNKNOWN at 0 through dialing,
 * ringing, connected, hold and reconnect states to KN_CALL_ERROR at 13.
 */
package com.kn.jni;

public enum KN_CALL_STATUS {
  KN_UNKNOWN(0),
  KN_DIALING,
  KN_RINGING,
  KN_BUSY,
  KN_ANSWERING,
  KN_CONNECTED,
  KN_HANGINGUP,
  KN_DISCONNECTED,
  /**
   * This is numbered 8, while KN_CALL_STATE.KN_CALL_HOLD is 0, so the integers of the two enums
   * are not interchangeable.
   */
  KN_HOLD,
  KN_UNHOLD,
  KN_FLOOR_CHANGE,
  KN_RECONNECTING_CALL,
  KN_RECONNECTING_CALL_PARTICIPANT,
  KN_CALL_ERROR;

  public final int swigValue() {
    return swigValue;
  }

  public static KN_CALL_STATUS swigToEnum(int swigValue) {
    KN_CALL_STATUS[] swigValues = KN_CALL_STATUS.class.getEnumConstants();
    // Inserting a constant mid-list shifts the integer of every later constant. The direct lookup
    // here works only while values match positions.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_CALL_STATUS swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_CALL_STATUS.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_CALL_STATUS() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_CALL_STATUS(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_CALL_STATUS(KN_CALL_STATUS swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
