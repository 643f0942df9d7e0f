/*
 * Lists group privilege levels as the native integers 0 (normal) through 4 (invalid), numbered in
 * declaration order from the explicit 0x00.
 */
package com.kn.jni;

public enum KN_GROUP_PRIVILEGE {
  KN_GRP_PRI_NORMAL(0x00),
  KN_GRP_PRI_SUPERVISOR,
  KN_GRP_PRI_DISPATCHER,
  KN_GRP_PRI_INTER_OP,
  KN_GRP_PRI_INVALID;

  public final int swigValue() {
    return swigValue;
  }

  public static KN_GROUP_PRIVILEGE swigToEnum(int swigValue) {
    KN_GROUP_PRIVILEGE[] swigValues = KN_GROUP_PRIVILEGE.class.getEnumConstants();
    // Values equal ordinals here, so 0–4 resolve by direct index, and the loop below runs only for
    // values that will then throw.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_GROUP_PRIVILEGE swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_GROUP_PRIVILEGE.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_GROUP_PRIVILEGE() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_GROUP_PRIVILEGE(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_GROUP_PRIVILEGE(KN_GROUP_PRIVILEGE swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    /**
     * The counter lives in a nested class because enum constructors may not read the enum's own
     * static fields. It starts at 0 and each constructor advances it.
     */
    private static int next = 0;
  }
}
