/*
 * Pairs two mode-update constants with native integers and converts integers back with swigToEnum.
 * Neither constant passes a value, so the first takes the counter's starting 0 and the second
 * takes 1.
 */
package com.kn.jni;

public enum KN_CLIENT_MODE_UPDATE {
  KN_CLIENT_MODE_UPDATE_FROM_HYBRID_TO_LMR,
  KN_CLIENT_MODE_UPDATE_FROM_LMR_TO_HYBRID;

  public final int swigValue() {
    return swigValue;
  }

  public static KN_CLIENT_MODE_UPDATE swigToEnum(int swigValue) {
    KN_CLIENT_MODE_UPDATE[] swigValues = KN_CLIENT_MODE_UPDATE.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_CLIENT_MODE_UPDATE swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_CLIENT_MODE_UPDATE.class + " with value " + swigValue);
  }

  /**
   * Takes the counter's current value and then increments it. Static initialisation runs the
   * constructors in declaration order, which is what makes the numbering follow the order of the
   * source.
   */
  @SuppressWarnings("unused")
  private KN_CLIENT_MODE_UPDATE() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_CLIENT_MODE_UPDATE(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_CLIENT_MODE_UPDATE(KN_CLIENT_MODE_UPDATE swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  static class SwigNext {
    private static int next = 0;

    private SwigNext() {}
  }
}
