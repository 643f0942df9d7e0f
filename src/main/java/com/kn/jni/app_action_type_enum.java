/*
 * Maps integer codes from native code to app action constants and back, keeping each constant's
 * explicit code in swigValue.
 */
package com.kn.jni;

public enum app_action_type_enum {
  APP_ACTION_INVALID(-1),
  APP_ACTION_RESTART(0),
  APP_ACTION_RESTART_ON_BAD_STATE(1);

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Tries the code as an array index first: 1 indexes APP_ACTION_RESTART_ON_BAD_STATE, whose code
   * is 1, so it returns at once; -1 fails the range test, so the loop finds APP_ACTION_INVALID.
   * Any code with no match throws.
   */
  public static app_action_type_enum swigToEnum(int swigValue) {
    app_action_type_enum[] swigValues = app_action_type_enum.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (app_action_type_enum swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + app_action_type_enum.class + " with value " + swigValue);
  }

  private app_action_type_enum() {
    this.swigValue = SwigNext.next++;
  }

  private app_action_type_enum(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  private app_action_type_enum(app_action_type_enum swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * Nested so enum constructors can update the counter, since Java forbids them from touching the
   * enum's own non-constant statics; each explicit code sets it to that code plus one.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
