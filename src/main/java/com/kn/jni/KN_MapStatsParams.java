package com.kn.jni;

/**
 * Write-only Java handle on a native map-statistics record. setNumOfMapApiCall hands the counter
 * field the native address inside the given int-pointer wrapper, or 0 when the wrapper is null.
 */
public class KN_MapStatsParams {
  protected boolean swigCMemOwn;
  private long swigCPtr;

  protected KN_MapStatsParams(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  protected static long getCPtr(KN_MapStatsParams obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // The record is freed only by the owning handle, and only once.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_MapStatsParams(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setNumOfMapApiCall(SWIGTYPE_p_int value) {
    CdeApiJNI.KN_MapStatsParams_numOfMapApiCall_set(swigCPtr, this, SWIGTYPE_p_int.getCPtr(value));
  }

}
