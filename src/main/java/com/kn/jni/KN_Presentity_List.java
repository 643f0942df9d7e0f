/*
 * Wraps a native presentity list record through its address in swigCPtr, with the same ownership
 * and delete() rules as KN_Presentity_Info, and reads and writes each field through CdeApiJNI.
 */
package com.kn.jni;

public class KN_Presentity_List {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  /**
   * This constructor is public, unlike the one in KN_Presentity_Info, so outside code can wrap a
   * raw address; pass cMemoryOwn true only if this wrapper is the one that should free it.
   */
  public KN_Presentity_List(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(KN_Presentity_List obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_Presentity_List(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setDefaultPresenceStatus(KN_PRESENCE_STATUS value) {
    CdeApiJNI.KN_Presentity_List_defaultPresenceStatus_set(swigCPtr, this, value.swigValue());
  }

  public KN_PRESENCE_STATUS getDefaultPresenceStatus() {
    return KN_PRESENCE_STATUS.swigToEnum(CdeApiJNI.KN_Presentity_List_defaultPresenceStatus_get(swigCPtr, this));
  }

  public void setPresentityList(SWIGTYPE_p_p_KN_Presentity_Info value) {
    // A null wrapper is passed to native code as address 0 via getCPtr.
    CdeApiJNI.KN_Presentity_List_presentityList_set(swigCPtr, this, SWIGTYPE_p_p_KN_Presentity_Info.getCPtr(value));
  }

  public SWIGTYPE_p_p_KN_Presentity_Info getPresentityList() {
    long cPtr = CdeApiJNI.KN_Presentity_List_presentityList_get(swigCPtr, this);
    // The pointer-to-pointer result does not own its memory, and 0 maps to null.
    return (cPtr == 0) ? null : new SWIGTYPE_p_p_KN_Presentity_Info(cPtr, false);
  }

  public void setCount(long value) {
    CdeApiJNI.KN_Presentity_List_count_set(swigCPtr, this, value);
  }

  public long getCount() {
    return CdeApiJNI.KN_Presentity_List_count_get(swigCPtr, this);
  }

  public KN_Presentity_List() {
    this(CdeApiJNI.new_KN_Presentity_List(), true);
  }

}
