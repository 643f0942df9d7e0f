/*
 * Wraps a native request structure through CdeApiJNI: swigCPtr holds its address and swigCMemOwn
 * says whether this object frees it. The public constructor allocates and owns a new structure,
 * while the protected one wraps an existing address. The accessors read and write fields in native
 * memory.
 */
package com.kn.jni;

public class KN_CQIReqInfo {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected KN_CQIReqInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(KN_CQIReqInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Clearing swigCMemOwn before the native free and zeroing swigCPtr afterwards make a repeat
   * call, including the one from finalize, do nothing. synchronized stops two threads from freeing
   * the same address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_CQIReqInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setPMemCount(int value) {
    CdeApiJNI.KN_CQIReqInfo_pMemCount_set(swigCPtr, this, value);
  }

  public int getPMemCount() {
    return CdeApiJNI.KN_CQIReqInfo_pMemCount_get(swigCPtr, this);
  }

  public void setPMemberIdentity(KN_MemberIdentity value) {
    CdeApiJNI.KN_CQIReqInfo_pMemberIdentity_set(swigCPtr, this, KN_MemberIdentity.getCPtr(value), value);
  }

  /**
   * Returns null when the native field is 0. Otherwise the wrapper is built without ownership, so
   * deleting it never frees the identity.
   */
  public KN_MemberIdentity getPMemberIdentity() {
    long cPtr = CdeApiJNI.KN_CQIReqInfo_pMemberIdentity_get(swigCPtr, this);
    return (cPtr == 0) ? null : new KN_MemberIdentity(cPtr, false);
  }

  public void setCallOriginator(KN_MemberIdentity value) {
    CdeApiJNI.KN_CQIReqInfo_callOriginator_set(swigCPtr, this, KN_MemberIdentity.getCPtr(value), value);
  }

  public KN_MemberIdentity getCallOriginator() {
    long cPtr = CdeApiJNI.KN_CQIReqInfo_callOriginator_get(swigCPtr, this);
    return (cPtr == 0) ? null : new KN_MemberIdentity(cPtr, false);
  }

  public KN_CQIReqInfo() {
    this(CdeApiJNI.new_KN_CQIReqInfo(), true);
  }

}
