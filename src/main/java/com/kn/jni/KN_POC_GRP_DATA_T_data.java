/*
 * Wraps the nested data record of a group entry, holding a member URI and a new group ID as
 * strings behind a long handle that every accessor forwards to CdeApiJNI.
 */
package com.kn.jni;

public class KN_POC_GRP_DATA_T_data {
  protected boolean swigCMemOwn;
  private long swigCPtr;

  protected KN_POC_GRP_DATA_T_data(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }
  
  protected static long getCPtr(KN_POC_GRP_DATA_T_data obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * Clearing the ownership flag before the release call and zeroing the handle afterwards make a
   * second delete, including the one from finalize, do nothing.
   */
  public synchronized void delete() {
    if (this.swigCPtr != 0L) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        CdeApiJNI.delete_KN_POC_GRP_DATA_T_data(this.swigCPtr);
      } 
      this.swigCPtr = 0L;
    } 
  }
  
  public void setMemberUri(String value) {
    CdeApiJNI.KN_POC_GRP_DATA_T_data_memberUri_set(this.swigCPtr, this, value);
  }
  
  public String getMemberUri() {
    return CdeApiJNI.KN_POC_GRP_DATA_T_data_memberUri_get(this.swigCPtr, this);
  }
  
  public void setNewGrpId(String value) {
    CdeApiJNI.KN_POC_GRP_DATA_T_data_newGrpId_set(this.swigCPtr, this, value);
  }
  
  public String getNewGrpId() {
    return CdeApiJNI.KN_POC_GRP_DATA_T_data_newGrpId_get(this.swigCPtr, this);
  }
  
  /**
   * Creates an owned record, released by delete or finalize; views from KN_POC_GRP_DATA_T.getData
   * carry ownership false instead.
   */
  public KN_POC_GRP_DATA_T_data() {
    this(CdeApiJNI.new_KN_POC_GRP_DATA_T_data(), true);
  }
}
