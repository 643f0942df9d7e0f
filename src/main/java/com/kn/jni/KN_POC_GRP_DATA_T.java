/*
 * Wraps a group record reached through a long handle. The no-argument constructor asks CdeApiJNI
 * for a new record and owns it, and each accessor passes the handle to CdeApiJNI. delete releases
 * the record once, and only when this wrapper owns it.
 */
package com.kn.jni;

public class KN_POC_GRP_DATA_T {
  protected boolean swigCMemOwn;
  private long swigCPtr;

  public KN_POC_GRP_DATA_T(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }
  
  protected static long getCPtr(KN_POC_GRP_DATA_T obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (this.swigCPtr != 0L) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        CdeApiJNI.delete_KN_POC_GRP_DATA_T(this.swigCPtr);
      } 
      this.swigCPtr = 0L;
    } 
  }
  
  public void setGrpId(String value) {
    CdeApiJNI.KN_POC_GRP_DATA_T_grpId_set(this.swigCPtr, this, value);
  }
  
  public String getGrpId() {
    return CdeApiJNI.KN_POC_GRP_DATA_T_grpId_get(this.swigCPtr, this);
  }
  
  /**
   * The returned wrapper is built with ownership false, so deleting it never releases the nested
   * record; a zero handle gives null.
   */
  public KN_POC_GRP_DATA_T_data getData() {
    long cPtr = CdeApiJNI.KN_POC_GRP_DATA_T_data_get(this.swigCPtr, this);
    return (cPtr == 0L) ? null : new KN_POC_GRP_DATA_T_data(cPtr, false);
  }
  
  public KN_POC_GRP_DATA_T() {
    this(CdeApiJNI.new_KN_POC_GRP_DATA_T(), true);
  }
}
