/*
 * Wraps a native record of changed scan lists, reached through swigCPtr: a list count and an array
 * of scan list IDs. noOfLists can be read and written, while the ID array has only a getter.
 */
package com.kn.jni;

public class KN_TGSC_LIST_Change_Info {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public KN_TGSC_LIST_Change_Info(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * getCPtr stays protected even though the pointer constructor is public, so only this package
   * can take the handle out.
   */
  protected static long getCPtr(KN_TGSC_LIST_Change_Info obj) {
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
        CdeApiJNI.delete_KN_TGSC_LIST_Change_Info(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setNoOfLists(long value) {
    CdeApiJNI.KN_TGSC_LIST_Change_Info_noOfLists_set(swigCPtr, this, value);
  }

  public long getNoOfLists() {
    return CdeApiJNI.KN_TGSC_LIST_Change_Info_noOfLists_get(swigCPtr, this);
  }

  public String[] getPScanListId() {
    return CdeApiJNI.KN_TGSC_LIST_Change_Info_pScanListId_get(swigCPtr, this);
  }

  public KN_TGSC_LIST_Change_Info() {
    this(CdeApiJNI.new_KN_TGSC_LIST_Change_Info(), true);
  }
}
