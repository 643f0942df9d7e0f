/*
 * Lists call kinds, with KN_INVALID_CALL_TYPE at 0 and seven real kinds numbered 1 to 7 in
 * declaration order. swigValue() and swigToEnum() convert them to and from native integers.
 */
package com.kn.jni;

public enum KN_CALL_TYPE {
  /**
   * Because the invalid kind takes 0, a zero integer from native code maps to it rather than to a
   * real call type.
   */
  KN_INVALID_CALL_TYPE(0),
  KN_ONE_TO_ONE_PRIVATE_CALL,
  KN_PRE_ARRANGED_GROUP_CALL,
  KN_ADHOC_GROUP_CALL,
  KN_CHAT_GROUP_CALL,
  KN_CONFERENCE_CALL,
  KN_PRE_ARRANGED_MANY_TO_ONE_CALL,
  KN_BROADCAST_GROUP_CALL;

  public final int swigValue() {
    return swigValue;
  }

  public static KN_CALL_TYPE swigToEnum(int swigValue) {
    KN_CALL_TYPE[] swigValues = KN_CALL_TYPE.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_CALL_TYPE swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Out-of-range input such as 8 or -1 throws here.
    throw new IllegalArgumentException("No enum " + KN_CALL_TYPE.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_CALL_TYPE() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_CALL_TYPE(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_CALL_TYPE(KN_CALL_TYPE swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
