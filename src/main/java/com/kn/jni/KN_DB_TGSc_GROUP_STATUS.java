/*
 * Encodes the progress state of a talk-group record as five integer-coded constants.
 * KN_DB_TGSc_GROUP_RECORD_FINAL is pinned to 0, and the SwigNext counter numbers the rest 1 to 4,
 * ending at KN_DB_TGSc_GROUP_INVALID_STATUS = 4. swigToEnum maps native integers back to these
 * constants.
 */
package com.kn.jni;

public enum KN_DB_TGSc_GROUP_STATUS {
  KN_DB_TGSc_GROUP_RECORD_FINAL(0),
  KN_DB_TGSc_GROUP_DELETE_IN_PROGRESS,
  KN_DB_TGSc_GROUP_ADD_IN_PROGRESS,
  KN_DB_TGSc_GROUP_UPDATE_IN_PROGRESS,
  KN_DB_TGSc_GROUP_INVALID_STATUS;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * For example, 3 passes the index check and returns KN_DB_TGSc_GROUP_UPDATE_IN_PROGRESS. An
   * input of 5 is out of range, matches nothing in the scan, and throws IllegalArgumentException.
   */
  public static KN_DB_TGSc_GROUP_STATUS swigToEnum(int swigValue) {
    KN_DB_TGSc_GROUP_STATUS[] swigValues = KN_DB_TGSc_GROUP_STATUS.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_DB_TGSc_GROUP_STATUS swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_DB_TGSc_GROUP_STATUS.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_DB_TGSc_GROUP_STATUS() {
    this.swigValue = SwigNext.next++;
  }

  /**
   * Setting the counter to swigValue+1 lets the next no-argument constant continue from the
   * explicit value. After RECORD_FINAL(0), the next constant, DELETE_IN_PROGRESS, receives 1.
   */
  @SuppressWarnings("unused")
  private KN_DB_TGSc_GROUP_STATUS(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_DB_TGSc_GROUP_STATUS(KN_DB_TGSc_GROUP_STATUS swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
