/*
 * Lists group filter types exchanged with native code as 0 through 3, starting at the explicit 0
 * and counting up.
 */
package com.kn.jni;

public enum KN_GRP_FILTER_TYPE {
  KN_GROUP_FILTER_PRE_ARRANGED(0),
  KN_GROUP_FILTER_CORPORATE_PRE_ARRANGED,
  KN_GROUP_FILTER_ALL, 
  KN_INVALID_FILTER_TYPE;

  public final int swigValue() {
    return swigValue;
  }

  public static KN_GRP_FILTER_TYPE swigToEnum(int swigValue) {
    KN_GRP_FILTER_TYPE[] swigValues = KN_GRP_FILTER_TYPE.class.getEnumConstants();
    // Each value equals its ordinal, so 0–3 return by index. A value of 4 or a negative one goes
    // through the scan and throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_GRP_FILTER_TYPE swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_GRP_FILTER_TYPE.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_GRP_FILTER_TYPE() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_GRP_FILTER_TYPE(int swigValue) {
    this.swigValue = swigValue;
    // Sets the counter past this constant so the next unnumbered constant, CORPORATE_PRE_ARRANGED,
    // gets 1.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_GRP_FILTER_TYPE(KN_GRP_FILTER_TYPE swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
