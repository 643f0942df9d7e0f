/*
 * Maps a native change-type code to Java constants and back, keeping each constant's integer in
 * swigValue. Values follow declaration order: an explicit argument sets the value and moves the
 * shared counter past it, and each constant without an argument takes the counter. So ADD, MODIFY
 * and DELETE are 0, 1 and 2.
 */
package com.kn.jni;

public enum KN_CDE_CHANGE_TYPE_E {
  KN_CDE_EVENT_ADD(0),
  KN_CDE_EVENT_MODIFY,
  KN_CDE_EVENT_DELETE;

  public final int swigValue() {
    return swigValue;
  }

  public static KN_CDE_CHANGE_TYPE_E swigToEnum(int swigValue) {
    KN_CDE_CHANGE_TYPE_E[] swigValues = KN_CDE_CHANGE_TYPE_E.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_CDE_CHANGE_TYPE_E swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_CDE_CHANGE_TYPE_E.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_CDE_CHANGE_TYPE_E() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_CDE_CHANGE_TYPE_E(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_CDE_CHANGE_TYPE_E(KN_CDE_CHANGE_TYPE_E swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter lives in a nested class because an enum constructor may not read the enum's own
   * non-constant static fields.
   */
  static class SwigNext {
    private static int next = 0;

    private SwigNext() {}
  }
}
