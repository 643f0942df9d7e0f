/*
 * Java handle to a native bucket record that pairs a KN_CB_BUCKET_LIST value with a name string.
 * It uses the same pointer ownership and delete() rules as KN_CBL_Config_Info.
 */
package com.kn.jni;

public class KN_CB_Bucket_Info {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected KN_CB_Bucket_Info(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(KN_CB_Bucket_Info obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_CB_Bucket_Info(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setEBucket(KN_CB_BUCKET_LIST value) {
    // Only the integer crosses to native code, and a null value throws NullPointerException here
    // before the native call.
    CdeApiJNI.KN_CB_Bucket_Info_eBucket_set(swigCPtr, this, value.swigValue());
  }

  public KN_CB_BUCKET_LIST getEBucket() {
    // An integer with no matching constant, such as 7, makes swigToEnum throw
    // IllegalArgumentException.
    return KN_CB_BUCKET_LIST.swigToEnum(CdeApiJNI.KN_CB_Bucket_Info_eBucket_get(swigCPtr, this));
  }

  public void setABucketName(String value) {
    CdeApiJNI.KN_CB_Bucket_Info_aBucketName_set(swigCPtr, this, value);
  }

  public String getABucketName() {
    return CdeApiJNI.KN_CB_Bucket_Info_aBucketName_get(swigCPtr, this);
  }

  public KN_CB_Bucket_Info() {
    this(CdeApiJNI.new_KN_CB_Bucket_Info(), true);
  }

}
