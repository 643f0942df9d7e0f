/*
 * Enum of app tab identifiers with int codes for CdeApiJNI. All four constants take the next value
 * from SwigNext, so KN_APP_TAB_HOME is 0 and KN_APP_TAB_FAVOURITE is 3. swigToEnum returns the
 * constant for a code, trying the ordinal index first and scanning otherwise.
 */
package com.kn.jni;

public enum KN_TAB_INFO {
  KN_APP_TAB_HOME,
  KN_APP_TAB_CONTACT,
  KN_APP_TAB_GROUP,
  KN_APP_TAB_FAVOURITE;

  public final int swigValue() {
    return swigValue;
  }

  public static KN_TAB_INFO swigToEnum(int swigValue) {
    KN_TAB_INFO[] swigValues = KN_TAB_INFO.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_TAB_INFO swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Codes outside 0..3, such as 4, reach this throw.
    throw new IllegalArgumentException("No enum " + KN_TAB_INFO.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_TAB_INFO() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_TAB_INFO(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_TAB_INFO(KN_TAB_INFO swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
