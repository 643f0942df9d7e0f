package com.kn.jni;

/**
 * Values run 0 to 2 in order; the ordinal is sent to the page as "contactType". No caller names a constant, so the names are this file's own.
 */
public enum KN_MEMBER_CORP {
  KN_MEMBER_CORP_PERSONAL(0),
  KN_MEMBER_CORP_CORPORATE,
  KN_MEMBER_CORP_INVALID;

  public final int swigValue() {
    return swigValue;
  }

  public static KN_MEMBER_CORP swigToEnum(int swigValue) {
    KN_MEMBER_CORP[] swigValues = KN_MEMBER_CORP.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_MEMBER_CORP swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_MEMBER_CORP.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_MEMBER_CORP() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_MEMBER_CORP(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_MEMBER_CORP(KN_MEMBER_CORP swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
