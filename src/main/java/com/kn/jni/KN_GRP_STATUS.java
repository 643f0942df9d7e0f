/*
 * Lists the group record statuses shared with native code, numbered 0 (final) to 5 (invalid) by
 * the counter because no constant has an explicit value.
 */
package com.kn.jni;

public enum KN_GRP_STATUS {
  KN_GRP_RECORD_FINAL,
  KN_GRP_CREATE_IN_PROGRESS,
  KN_GRP_DELETE_IN_PROGRESS,
  KN_GRP_MEMBER_DELETE_IN_PROGRESS,
  KN_GRP_MEMBER_ADD_IN_PROGRESS,
  KN_INVALID_GRP_STATUS;

  public final int swigValue() {
    return swigValue;
  }

  public static KN_GRP_STATUS swigToEnum(int swigValue) {
    KN_GRP_STATUS[] swigValues = KN_GRP_STATUS.class.getEnumConstants();
    // With values equal to ordinals, 0–5 resolve by index. Any other integer falls to the scan,
    // matches nothing and throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_GRP_STATUS swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_GRP_STATUS.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_GRP_STATUS() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_GRP_STATUS(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_GRP_STATUS(KN_GRP_STATUS swigEnum) {
    this.swigValue = swigEnum.swigValue;
    // Copies another constant's value, making this constant an alias, and continues numbering
    // after it.
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
