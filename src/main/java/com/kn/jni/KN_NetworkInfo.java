/*
 * Wraps an owned native record of three plain ints, mcc, mnc and lac, each read or written through
 * CdeApiJNI with the stored address. Values pass through unchanged with no range checks.
 */
package com.kn.jni;

public class KN_NetworkInfo {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected KN_NetworkInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(KN_NetworkInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Owned records are freed once; later calls, including the finalizer, find address 0 and return.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_NetworkInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setMcc(int value) {
    CdeApiJNI.KN_NetworkInfo_mcc_set(swigCPtr, this, value);
  }

  public int getMcc() {
    return CdeApiJNI.KN_NetworkInfo_mcc_get(swigCPtr, this);
  }

  public void setMnc(int value) {
    CdeApiJNI.KN_NetworkInfo_mnc_set(swigCPtr, this, value);
  }

  public int getMnc() {
    return CdeApiJNI.KN_NetworkInfo_mnc_get(swigCPtr, this);
  }

  public void setLac(int value) {
    CdeApiJNI.KN_NetworkInfo_lac_set(swigCPtr, this, value);
  }

  public int getLac() {
    return CdeApiJNI.KN_NetworkInfo_lac_get(swigCPtr, this);
  }

  /**
   * Allocates a fresh native record and takes ownership of it.
   */
  public KN_NetworkInfo() {
    this(CdeApiJNI.new_KN_NetworkInfo(), true);
  }

}
