/*
 * Maps native application event codes to constants. All four take their values from the SwigNext
 * counter, which starts at 0, giving 0 to 3 in declaration order.
 */
package com.kn.jni;

public enum KN_APP_EVENT {
  KN_EVT_APP_DATA_INIT,
  KN_EVT_APP_NTWK_WAIT,
  KN_EVT_APP_UI_READY,
  KN_INVALID_EVT;

  public final int swigValue() {
    return swigValue;
  }

  public static KN_APP_EVENT swigToEnum(int swigValue) {
    KN_APP_EVENT[] swigValues = KN_APP_EVENT.class.getEnumConstants();
    // Because every value equals its ordinal, codes 0 to 3 are found by the direct index, and any
    // other code, such as 4 or -1, throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_APP_EVENT swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_APP_EVENT.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_APP_EVENT() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_APP_EVENT(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_APP_EVENT(KN_APP_EVENT swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    /**
     * The counter sits in a nested holder because an enum constructor may not read the enum's own
     * non-constant static fields. The holder is initialized on first use while the constants are
     * built.
     */
    private static int next = 0;
  }
}
