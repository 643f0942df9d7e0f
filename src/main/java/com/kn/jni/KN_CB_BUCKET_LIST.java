/*
 * Bucket categories PTX, PTT and combined PTT/PTX numbered 0 to 2, followed by KN_MAX_BUCKET at 3.
 * KN_CB_Bucket_Info stores one of these as its native integer.
 */
package com.kn.jni;

public enum KN_CB_BUCKET_LIST {
  KN_PTX_BUCKET(0),
  KN_PTT_BUCKET,
  KN_PTT_PTX_BUCKET,
  /**
   * KN_MAX_BUCKET is 3, one past the last real bucket, so it equals the count of the three
   * constants before it.
   */
  KN_MAX_BUCKET;

  public final int swigValue() {
    return swigValue;
  }

  public static KN_CB_BUCKET_LIST swigToEnum(int swigValue) {
    KN_CB_BUCKET_LIST[] swigValues = KN_CB_BUCKET_LIST.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_CB_BUCKET_LIST swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_CB_BUCKET_LIST.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_CB_BUCKET_LIST() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_CB_BUCKET_LIST(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_CB_BUCKET_LIST(KN_CB_BUCKET_LIST swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
