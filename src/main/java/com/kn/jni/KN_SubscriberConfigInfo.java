/*
 * Wraps a native subscriber config entry that pairs a KN_SUB_CONFIG_INFO_TYPE tag with an untyped
 * data pointer, reached through the handle swigCPtr. The tag travels as its int code through
 * swigValue and swigToEnum, and ownership follows swigCMemOwn.
 */
package com.kn.jni;

public class KN_SubscriberConfigInfo {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected KN_SubscriberConfigInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(KN_SubscriberConfigInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_SubscriberConfigInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setConfigInfoType(KN_SUB_CONFIG_INFO_TYPE value) {
    CdeApiJNI.KN_SubscriberConfigInfo_configInfoType_set(swigCPtr, this, value.swigValue());
  }

  public KN_SUB_CONFIG_INFO_TYPE getConfigInfoType() {
    // Throws IllegalArgumentException if the stored code is not one of the enum's values 0..14.
    return KN_SUB_CONFIG_INFO_TYPE.swigToEnum(CdeApiJNI.KN_SubscriberConfigInfo_configInfoType_get(swigCPtr, this));
  }

  public void setData(SWIGTYPE_p_void value) {
    CdeApiJNI.KN_SubscriberConfigInfo_data_set(swigCPtr, this, SWIGTYPE_p_void.getCPtr(value));
  }

  public SWIGTYPE_p_void getData() {
    // Wraps the raw pointer without ownership and yields null for 0, so deleting the result never
    // frees the data.
    long cPtr = CdeApiJNI.KN_SubscriberConfigInfo_data_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_void(cPtr, false);
  }

  public KN_SubscriberConfigInfo() {
    this(CdeApiJNI.new_KN_SubscriberConfigInfo(), true);
  }

}
