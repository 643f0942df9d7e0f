/*
 * Lists group attribute types shared with native code; with no explicit numbers, the counter
 * assigns 0, 1 and 2 in declaration order.
 */
package com.kn.jni;

public enum KN_GRP_ATTR_TYPE {
  KN_GRP_ATTR_NORMAL,
  KN_GRP_ATTR_BROADCAST,
  KN_GRP_ATTR_INVALID;

  public final int swigValue() {
    return swigValue;
  }

  public static KN_GRP_ATTR_TYPE swigToEnum(int swigValue) {
    KN_GRP_ATTR_TYPE[] swigValues = KN_GRP_ATTR_TYPE.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_GRP_ATTR_TYPE swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Thrown for any value outside 0 to 2.
    throw new IllegalArgumentException("No enum " + KN_GRP_ATTR_TYPE.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_GRP_ATTR_TYPE() {
    // Takes the counter's current value and then bumps it, so with the counter starting at 0,
    // NORMAL becomes 0 and INVALID becomes 2.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_GRP_ATTR_TYPE(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_GRP_ATTR_TYPE(KN_GRP_ATTR_TYPE swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
