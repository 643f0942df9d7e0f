/*
 * Wraps a delivery report record held by the long handle swigCPtr; its call outcome counters are
 * read and written through CdeApiJNI accessors that take that handle. The public constructor
 * creates a record this wrapper owns. delete frees the record at most once, and finalize calls
 * delete when the wrapper is collected. After delete the handle is 0, and every accessor passes
 * that 0 on.
 */
package com.kn.jni;

public class KN_Delivery_Report {
  /**
   * True only when this wrapper must free the record; the protected constructor can take a handle
   * owned elsewhere, in which case delete just drops the handle.
   */
  protected boolean swigCMemOwn;
  private long swigCPtr;

  protected KN_Delivery_Report(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  protected static long getCPtr(KN_Delivery_Report obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized, and clears the flag before freeing, so a second call, such as from finalize
   * after an explicit delete, frees nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_Delivery_Report(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setNoOfSuccessfulCalls(int value) {
    CdeApiJNI.KN_Delivery_Report_noOfSuccessfulCalls_set(swigCPtr, this, value);
  }

  public int getNoOfSuccessfulCalls() {
    return CdeApiJNI.KN_Delivery_Report_noOfSuccessfulCalls_get(swigCPtr, this);
  }

  public void setNoOfFailCntOffline(int value) {
    CdeApiJNI.KN_Delivery_Report_noOfFailCntOffline_set(swigCPtr, this, value);
  }

  public int getNoOfFailCntOffline() {
    return CdeApiJNI.KN_Delivery_Report_noOfFailCntOffline_get(swigCPtr, this);
  }

  public void setNoOfFailCntRejected(int value) {
    CdeApiJNI.KN_Delivery_Report_noOfFailCntRejected_set(swigCPtr, this, value);
  }

  public int getNoOfFailCntRejected() {
    return CdeApiJNI.KN_Delivery_Report_noOfFailCntRejected_get(swigCPtr, this);
  }

  public void setNoOfFailCntUnavailable(int value) {
    CdeApiJNI.KN_Delivery_Report_noOfFailCntUnavailable_set(swigCPtr, this, value);
  }

  public int getNoOfFailCntUnavailable() {
    return CdeApiJNI.KN_Delivery_Report_noOfFailCntUnavailable_get(swigCPtr, this);
  }

  public void setNoOfFailCntMissed(int value) {
    CdeApiJNI.KN_Delivery_Report_noOfFailCntMissed_set(swigCPtr, this, value);
  }

  public int getNoOfFailCntMissed() {
    return CdeApiJNI.KN_Delivery_Report_noOfFailCntMissed_get(swigCPtr, this);
  }

  public void setTotalCount(int value) {
    CdeApiJNI.KN_Delivery_Report_totalCount_set(swigCPtr, this, value);
  }

  public int getTotalCount() {
    return CdeApiJNI.KN_Delivery_Report_totalCount_get(swigCPtr, this);
  }

  public KN_Delivery_Report() {
    this(CdeApiJNI.new_KN_Delivery_Report(), true);
  }

}
