/*
 * Wraps a native group entry, a string group ID plus a priority, through the handle swigCPtr.
 * Entries made with the public constructor are owned and freed once by delete or finalize; entries
 * wrapped from a pointer, as KN_TGSc_Group_Info_Array.getitem does, are not owned.
 */
package com.kn.jni;

public class KN_TGSc_Group_Info {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected KN_TGSc_Group_Info(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(KN_TGSc_Group_Info obj) {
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
        CdeApiJNI.delete_KN_TGSc_Group_Info(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setGrpID(String value) {
    // The Java string is handed to CdeApiJNI as is; no length check happens here.
    CdeApiJNI.KN_TGSc_Group_Info_grpID_set(swigCPtr, this, value);
  }

  public String getGrpID() {
    return CdeApiJNI.KN_TGSc_Group_Info_grpID_get(swigCPtr, this);
  }

  public void setPriority(long value) {
    CdeApiJNI.KN_TGSc_Group_Info_priority_set(swigCPtr, this, value);
  }

  public long getPriority() {
    return CdeApiJNI.KN_TGSc_Group_Info_priority_get(swigCPtr, this);
  }

  public KN_TGSc_Group_Info() {
    this(CdeApiJNI.new_KN_TGSc_Group_Info(), true);
  }

}
