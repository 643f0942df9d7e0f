/*
 * Maps the native group-type codes to Java constants and back. Each constant stores an int code:
 * the first is set explicitly and the rest count up from it, so the codes run 0 through 9 in
 * declaration order.
 */
package com.kn.jni;

public enum KN_GRP_TYPE {
  KN_SELF_CREATED_PRE_ARRANGED_GROUP(0),
  KN_CORPORATE_PRE_ARRANGED_GROUP,
  KN_DOWLOADED_PRE_ARRANGED_GROUP,
  KN_ADVERTISED_PRE_ARRANGED_GROUP,
  KN_PRE_ARRANGED_GROUP,
  KN_SELF_CREATED_CHAT_GROUP,
  KN_DOWNLOADED_CHAT_GROUP,
  KN_ADVERTISED_CHAT_GROUP,
  KN_CHAT_GROUP,
  KN_INVALID_GROUP_TYPE;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Every code here equals its ordinal, so the indexed fast path always hits. The scan and the
   * exception are reached only for codes outside 0 to 9.
   */
  public static KN_GRP_TYPE swigToEnum(int swigValue) {
    KN_GRP_TYPE[] swigValues = KN_GRP_TYPE.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_GRP_TYPE swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_GRP_TYPE.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_GRP_TYPE() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_GRP_TYPE(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_GRP_TYPE(KN_GRP_TYPE swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
