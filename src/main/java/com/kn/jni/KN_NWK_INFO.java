/*
 * Wraps a native network record with two enum fields, bearer type and available IP family, each
 * converted to and from ints at the native boundary. The no-arg constructor allocates the record
 * and owns it, so delete or the finalizer frees it at most once.
 */
package com.kn.jni;

public class KN_NWK_INFO {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected KN_NWK_INFO(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(KN_NWK_INFO obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_NWK_INFO(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * A null argument throws NullPointerException at swigValue() before reaching native code.
   */
  public void setEBearerType(KN_BEARER_TYPE value) {
    CdeApiJNI.KN_NWK_INFO_eBearerType_set(swigCPtr, this, value.swigValue());
  }

  /**
   * Throws IllegalArgumentException if the native int matches no KN_BEARER_TYPE constant.
   */
  public KN_BEARER_TYPE getEBearerType() {
    return KN_BEARER_TYPE.swigToEnum(CdeApiJNI.KN_NWK_INFO_eBearerType_get(swigCPtr, this));
  }

  public void setEAvailIpfamily(KN_IP_FAMLY_E value) {
    CdeApiJNI.KN_NWK_INFO_eAvailIpfamily_set(swigCPtr, this, value.swigValue());
  }

  public KN_IP_FAMLY_E getEAvailIpfamily() {
    return KN_IP_FAMLY_E.swigToEnum(CdeApiJNI.KN_NWK_INFO_eAvailIpfamily_get(swigCPtr, this));
  }

  public KN_NWK_INFO() {
    this(CdeApiJNI.new_KN_NWK_INFO(), true);
  }

}
