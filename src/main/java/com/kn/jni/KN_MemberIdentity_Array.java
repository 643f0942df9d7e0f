/*
 * Wraps a native array of KN_MemberIdentity pointers whose address is held in swigCPtr, with
 * swigCMemOwn deciding whether delete frees it. The public constructor allocates nelements slots
 * natively and owns them, while frompointer only borrows an existing pointer-to-pointer. Each
 * accessor passes the stored address plus this to CdeApiJNI, so after delete they pass address 0.
 */
package com.kn.jni;

public class KN_MemberIdentity_Array {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected KN_MemberIdentity_Array(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Gives 0 for null, so a native call receives a null address instead of the Java side throwing.
   */
  protected static long getCPtr(KN_MemberIdentity_Array obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Ownership is cleared before the native free, and the address is zeroed even for borrowed
   * wrappers, so a second call or the later finalizer does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_MemberIdentity_Array(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public KN_MemberIdentity_Array(int nelements) {
    this(CdeApiJNI.new_KN_MemberIdentity_Array(nelements), true);
  }

  /**
   * The element wrapper does not own its memory and stays usable only while the native slot's
   * target lives; a 0 slot comes back as null.
   */
  public KN_MemberIdentity getitem(int index) {
    long cPtr = CdeApiJNI.KN_MemberIdentity_Array_getitem(swigCPtr, this, index);
    return (cPtr == 0) ? null : new KN_MemberIdentity(cPtr, false);
  }

  public void setitem(int index, KN_MemberIdentity value) {
    CdeApiJNI.KN_MemberIdentity_Array_setitem(swigCPtr, this, index, KN_MemberIdentity.getCPtr(value), value);
  }

  public SWIGTYPE_p_p__KN_MemberIdentity cast() {
    long cPtr = CdeApiJNI.KN_MemberIdentity_Array_cast(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_p__KN_MemberIdentity(cPtr, false);
  }

  public static KN_MemberIdentity_Array frompointer(SWIGTYPE_p_p__KN_MemberIdentity CallTarget) {
    long cPtr = CdeApiJNI.KN_MemberIdentity_Array_frompointer(SWIGTYPE_p_p__KN_MemberIdentity.getCPtr(CallTarget));
    return (cPtr == 0) ? null : new KN_MemberIdentity_Array(cPtr, false);
  }

}
