/*
 * Array of KN_TGSc_Group_Info entries behind the handle swigCPtr, owned when built with nelements
 * slots and unowned when adopted through frompointer. Entries are read and written by index
 * through CdeApiJNI, and cast returns the array as a SWIGTYPE_p_p_KN_TGSc_Group_Info handle.
 */
package com.kn.jni;

public class KN_TGSc_Group_Info_Array {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected KN_TGSc_Group_Info_Array(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(KN_TGSc_Group_Info_Array obj) {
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
        CdeApiJNI.delete_KN_TGSc_Group_Info_Array(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public KN_TGSc_Group_Info_Array(int nelements) {
    this(CdeApiJNI.new_KN_TGSc_Group_Info_Array(nelements), true);
  }

  public KN_TGSc_Group_Info getitem(int index) {
    long cPtr = CdeApiJNI.KN_TGSc_Group_Info_Array_getitem(swigCPtr, this, index);
    // The entry wrapper never owns its memory, so its delete or finalize frees nothing; a 0 handle
    // gives null.
    return (cPtr == 0) ? null : new KN_TGSc_Group_Info(cPtr, false);
  }

  public void setitem(int index, KN_TGSc_Group_Info value) {
    // An index outside 0..nelements-1 is not rejected here; the value and its handle go straight
    // to CdeApiJNI.
    CdeApiJNI.KN_TGSc_Group_Info_Array_setitem(swigCPtr, this, index, KN_TGSc_Group_Info.getCPtr(value), value);
  }

  public SWIGTYPE_p_p_KN_TGSc_Group_Info cast() {
    long cPtr = CdeApiJNI.KN_TGSc_Group_Info_Array_cast(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_p_KN_TGSc_Group_Info(cPtr, false);
  }

  public static KN_TGSc_Group_Info_Array frompointer(SWIGTYPE_p_p_KN_TGSc_Group_Info callTarget) {
    long cPtr = CdeApiJNI.KN_TGSc_Group_Info_Array_frompointer(SWIGTYPE_p_p_KN_TGSc_Group_Info.getCPtr(callTarget));
    return (cPtr == 0) ? null : new KN_TGSc_Group_Info_Array(cPtr, false);
  }

}
