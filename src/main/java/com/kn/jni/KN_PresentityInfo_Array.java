/*
 * Presents a block of KN_Presentity_Info elements behind a long handle. The int constructor
 * allocates nelements of them and owns the block, and getitem and setitem reach single slots by
 * index through CdeApiJNI. cast and frompointer convert between this wrapper and a raw
 * pointer-to-pointer type without taking ownership.
 */
package com.kn.jni;

public class KN_PresentityInfo_Array {
  protected boolean swigCMemOwn;
  
  private long swigCPtr;
  
  protected KN_PresentityInfo_Array(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }
  
  protected static long getCPtr(KN_PresentityInfo_Array obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (this.swigCPtr != 0L) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        CdeApiJNI.delete_KN_PresentityInfo_Array(this.swigCPtr);
      } 
      this.swigCPtr = 0L;
    } 
  }
  
  public KN_PresentityInfo_Array(int nelements) {
    this(CdeApiJNI.new_KN_PresentityInfo_Array(nelements), true);
  }
  
  /**
   * No bounds check happens here, so the caller must keep the index within the allocated count;
   * the element comes back wrapped without ownership.
   */
  public KN_Presentity_Info getitem(int index) {
    long cPtr = CdeApiJNI.KN_PresentityInfo_Array_getitem(this.swigCPtr, this, index);
    return (cPtr == 0L) ? null : new KN_Presentity_Info(cPtr, false);
  }
  
  public void setitem(int index, KN_Presentity_Info value) {
    CdeApiJNI.KN_PresentityInfo_Array_setitem(this.swigCPtr, this, index, KN_Presentity_Info.getCPtr(value), value);
  }
  
  public SWIGTYPE_p_p_KN_Presentity_Info cast() {
    long cPtr = CdeApiJNI.KN_PresentityInfo_Array_cast(this.swigCPtr, this);
    return (cPtr == 0L) ? null : new SWIGTYPE_p_p_KN_Presentity_Info(cPtr, false);
  }
  
  /**
   * Wraps an existing pointer with ownership false, so delete on the result never frees it; a null
   * argument sends handle 0.
   */
  public static KN_PresentityInfo_Array frompointer(SWIGTYPE_p_p_KN_Presentity_Info CallTarget) {
    long cPtr = CdeApiJNI.KN_PresentityInfo_Array_frompointer(SWIGTYPE_p_p_KN_Presentity_Info.getCPtr(CallTarget));
    return (cPtr == 0L) ? null : new KN_PresentityInfo_Array(cPtr, false);
  }
}
