/*
 * Maps each list record status to a fixed int code and back: the constructors number the constants
 * in declaration order from the explicit 0, swigValue reads a constant's code and swigToEnum turns
 * a code back into its constant.
 */
package com.kn.jni;

public enum KN_DB_TGSc_LIST_STATUS {

  KN_DB_TGSc_LIST_RECORD_FINAL(0),

  KN_DB_TGSc_LIST_DELETE_IN_PROGRESS,

  KN_DB_TGSc_LIST_ADD_IN_PROGRESS,

  KN_DB_TGSc_LIST_UPDATE_IN_PROGRESS,

  KN_DB_TGSc_LIST_INVALID_STATUS;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Tries the code as an array index first, which succeeds when codes match positions (0 to 4
   * here), then scans every constant; a code with no match, such as -1 or 5, throws
   * IllegalArgumentException.
   */
  public static KN_DB_TGSc_LIST_STATUS swigToEnum(int swigValue) {
    KN_DB_TGSc_LIST_STATUS[] swigValues = KN_DB_TGSc_LIST_STATUS.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_DB_TGSc_LIST_STATUS swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_DB_TGSc_LIST_STATUS.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_DB_TGSc_LIST_STATUS() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_DB_TGSc_LIST_STATUS(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_DB_TGSc_LIST_STATUS(KN_DB_TGSc_LIST_STATUS swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
