/*
 * Wraps a native result structure holding a short remote count and an opaque pointer-to-pointer
 * result field. The no-argument constructor allocates and owns it, and delete frees owned memory
 * once and then zeroes the address.
 */
package com.kn.jni;

public class KN_CQIResInfo {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public KN_CQIResInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(KN_CQIResInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_CQIResInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setRemoteCount(short value) {
    CdeApiJNI.KN_CQIResInfo_remoteCount_set(swigCPtr, this, value);
  }

  public short getRemoteCount() {
    return CdeApiJNI.KN_CQIResInfo_remoteCount_get(swigCPtr, this);
  }

  public void setCqiResultParam(SWIGTYPE_p_p_cqiInfo value) {
    CdeApiJNI.KN_CQIResInfo_cqiResultParam_set(swigCPtr, this, SWIGTYPE_p_p_cqiInfo.getCPtr(value));
  }

  public SWIGTYPE_p_p_cqiInfo getCqiResultParam() {
    // A zero address gives null. Any other address yields a non-owning wrapper, so its delete only
    // clears its own pointer and leaves the native result alone.
    long cPtr = CdeApiJNI.KN_CQIResInfo_cqiResultParam_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_p_cqiInfo(cPtr, false);
  }

  public KN_CQIResInfo() {
    this(CdeApiJNI.new_KN_CQIResInfo(), true);
  }

}
