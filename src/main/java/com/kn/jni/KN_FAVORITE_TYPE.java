/*
 * Maps a favorite's kind (contact, group or invalid) to codes 0 through 2 and back.
 */
package com.kn.jni;

public enum KN_FAVORITE_TYPE {

  KN_FAVORITE_TYPE_CONTACT(0),

  KN_FAVORITE_TYPE_GROUP,

  KN_FAVORITE_TYPE_INVALID;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Checks the array slot first, then every constant, so it still finds a constant whose code
   * differs from its position; an unknown code throws IllegalArgumentException naming the class
   * and the value.
   */
  public static KN_FAVORITE_TYPE swigToEnum(int swigValue) {
    KN_FAVORITE_TYPE[] swigValues = KN_FAVORITE_TYPE.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_FAVORITE_TYPE swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_FAVORITE_TYPE.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_FAVORITE_TYPE() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_FAVORITE_TYPE(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_FAVORITE_TYPE(KN_FAVORITE_TYPE swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
