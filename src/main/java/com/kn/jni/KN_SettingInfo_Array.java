/*
 * Fixed-size array of KN_SettingInfo records addressed by the handle swigCPtr, either built with a
 * given element count or adopted from an existing pointer. Elements are read and written by index
 * through CdeApiJNI, and the wrappers it hands out never own their memory.
 */
package com.kn.jni;

public class KN_SettingInfo_Array {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected KN_SettingInfo_Array(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(KN_SettingInfo_Array obj) {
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
        CdeApiJNI.delete_KN_SettingInfo_Array(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public KN_SettingInfo_Array(int nelements) {
    this(CdeApiJNI.new_KN_SettingInfo_Array(nelements), true);
  }

  /**
   * The returned wrapper does not own the element, so calling its delete only clears its handle; a
   * 0 result from CdeApiJNI gives null.
   */
  public KN_SettingInfo getitem(int index) {
    long cPtr = CdeApiJNI.KN_SettingInfo_Array_getitem(swigCPtr, this, index);
    return (cPtr == 0) ? null : new KN_SettingInfo(cPtr, false);
  }

  public void setitem(int index, KN_SettingInfo value) {
    CdeApiJNI.KN_SettingInfo_Array_setitem(swigCPtr, this, index, KN_SettingInfo.getCPtr(value), value);
  }

  public SWIGTYPE_p_p_KN_SettingInfo cast() {
    long cPtr = CdeApiJNI.KN_SettingInfo_Array_cast(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_p_KN_SettingInfo(cPtr, false);
  }

  /**
   * The adopted array is not owned, so delete on it never frees the underlying memory; null comes
   * back when the pointer resolves to 0.
   */
  public static KN_SettingInfo_Array frompointer(SWIGTYPE_p_p_KN_SettingInfo callTarget) {
    long cPtr = CdeApiJNI.KN_SettingInfo_Array_frompointer(SWIGTYPE_p_p_KN_SettingInfo.getCPtr(callTarget));
    return (cPtr == 0) ? null : new KN_SettingInfo_Array(cPtr, false);
  }

}
