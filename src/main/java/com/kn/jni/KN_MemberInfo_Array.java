/*
 * Holds a native array of KN_MemberInfo pointers. Constructed with a count, it allocates and owns
 * the array, while frompointer borrows an existing one. setitem stores the element's address, or 0
 * for null, and getitem hands back a non-owning wrapper.
 */
package com.kn.jni;

public class KN_MemberInfo_Array {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected KN_MemberInfo_Array(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(KN_MemberInfo_Array obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_MemberInfo_Array(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public KN_MemberInfo_Array(int nelements) {
    this(CdeApiJNI.new_KN_MemberInfo_Array(nelements), true);
  }

  /**
   * The returned KN_MemberInfo has ownership false, so deleting it never frees the slot's record;
   * a 0 slot yields null.
   */
  public KN_MemberInfo getitem(int index) {
    long cPtr = CdeApiJNI.KN_MemberInfo_Array_getitem(swigCPtr, this, index);
    return (cPtr == 0) ? null : new KN_MemberInfo(cPtr, false);
  }

  public void setitem(int index, KN_MemberInfo value) {
    CdeApiJNI.KN_MemberInfo_Array_setitem(swigCPtr, this, index, KN_MemberInfo.getCPtr(value), value);
  }

  /**
   * Exposes the raw pointer-to-pointer without ownership, so it can be passed back through
   * frompointer.
   */
  public SWIGTYPE_p_p__KN_MemberInfo cast() {
    long cPtr = CdeApiJNI.KN_MemberInfo_Array_cast(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_p__KN_MemberInfo(cPtr, false);
  }

  public static KN_MemberInfo_Array frompointer(SWIGTYPE_p_p__KN_MemberInfo CallTarget) {
    long cPtr = CdeApiJNI.KN_MemberInfo_Array_frompointer(SWIGTYPE_p_p__KN_MemberInfo.getCPtr(CallTarget));
    return (cPtr == 0) ? null : new KN_MemberInfo_Array(cPtr, false);
  }

}
