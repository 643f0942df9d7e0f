/*
 * Wraps a native array of KN_MemberIdentity structs stored inline rather than pointers, with the
 * same ownership rules as the pointer array. The counted constructor allocates and owns; cast and
 * frompointer only borrow. frompointer passes the KN_MemberIdentity object alongside its address.
 */
package com.kn.jni;

public class KN_MemberIdentity_Struct_Array {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected KN_MemberIdentity_Struct_Array(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(KN_MemberIdentity_Struct_Array obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_MemberIdentity_Struct_Array(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public KN_MemberIdentity_Struct_Array(int nelements) {
    this(CdeApiJNI.new_KN_MemberIdentity_Struct_Array(nelements), true);
  }

  /**
   * Unlike the other accessors there is no 0 check, and the result is built with ownership true
   * rather than false.
   */
  public KN_MemberIdentity getitem(int index) {
    return new KN_MemberIdentity(CdeApiJNI.KN_MemberIdentity_Struct_Array_getitem(swigCPtr, this, index), true);
  }

  public void setitem(int index, KN_MemberIdentity value) {
    CdeApiJNI.KN_MemberIdentity_Struct_Array_setitem(swigCPtr, this, index, KN_MemberIdentity.getCPtr(value), value);
  }

  /**
   * Views the array's base as a single KN_MemberIdentity that it does not own, so deleting that
   * view never frees the array.
   */
  public KN_MemberIdentity cast() {
    long cPtr = CdeApiJNI.KN_MemberIdentity_Struct_Array_cast(swigCPtr, this);
    return (cPtr == 0) ? null : new KN_MemberIdentity(cPtr, false);
  }

  /**
   * The result is non-owning, so delete on it only zeroes its address and leaves the caller's
   * memory alone.
   */
  public static KN_MemberIdentity_Struct_Array frompointer(KN_MemberIdentity CallTarget) {
    long cPtr = CdeApiJNI.KN_MemberIdentity_Struct_Array_frompointer(KN_MemberIdentity.getCPtr(CallTarget), CallTarget);
    return (cPtr == 0) ? null : new KN_MemberIdentity_Struct_Array(cPtr, false);
  }

}
