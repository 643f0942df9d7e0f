/*
 * Enum of member privilege codes exchanged with native code. swigValue returns a constant's code,
 * and swigToEnum turns a code back into its constant. The lookup first tries the array index and
 * scans all constants only when that slot holds a different code. An unknown code, such as 7 or
 * -1, throws IllegalArgumentException.
 */
package com.kn.jni;

/**
 * Values run 0 to 4 in order, as in KN_GROUP_PRIVILEGE, so ordinal equals value.
 */
public enum KN_MEMBER_PRIVILEGE {
  KN_MEMBER_PRI_NORMAL(0),
  KN_MEMBER_PRI_SUPERVISOR,
  KN_MEMBER_PRI_DISPATCHER,
  KN_MEMBER_PRI_INTER_OP,
  KN_MEMBER_PRI_INVALID;

  public final int swigValue() {
    return swigValue;
  }

  public static KN_MEMBER_PRIVILEGE swigToEnum(int swigValue) {
    KN_MEMBER_PRIVILEGE[] swigValues = KN_MEMBER_PRIVILEGE.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_MEMBER_PRIVILEGE swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_MEMBER_PRIVILEGE.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_MEMBER_PRIVILEGE() {
    // A constant without a code takes the previous code plus one; KN_MEMBER_PRI_NORMAL(0) sets the
    // counter to 1.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_MEMBER_PRIVILEGE(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_MEMBER_PRIVILEGE(KN_MEMBER_PRIVILEGE swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
