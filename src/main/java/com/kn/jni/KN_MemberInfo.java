/*
 * Mirrors a native member record: each getter and setter reads or writes one field through
 * CdeApiJNI using the stored address. Enum fields cross the boundary as ints, converted by
 * swigValue on the way in and swigToEnum on the way out. A native value with no matching constant
 * therefore makes a getter throw IllegalArgumentException. The embedded identity comes back as a
 * borrowed wrapper tied to this record's lifetime, and here the address constructor and getCPtr
 * are public.
 */
package com.kn.jni;

public class KN_MemberInfo {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public KN_MemberInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(KN_MemberInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_MemberInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * The value object travels next to its address; a null value gives address 0.
   */
  public void setMemberIdentity(KN_MemberIdentity value) {
    CdeApiJNI.KN_MemberInfo_memberIdentity_set(swigCPtr, this, KN_MemberIdentity.getCPtr(value), value);
  }

  public KN_MemberIdentity getMemberIdentity() {
    long cPtr = CdeApiJNI.KN_MemberInfo_memberIdentity_get(swigCPtr, this);
    return (cPtr == 0) ? null : new KN_MemberIdentity(cPtr, false);
  }

  /**
   * A null argument throws NullPointerException at swigValue() before any native call; the other
   * enum setters behave the same.
   */
  public void setMembericontype(KN_PRESENCE_STATUS value) {
    CdeApiJNI.KN_MemberInfo_membericontype_set(swigCPtr, this, value.swigValue());
  }

  public KN_PRESENCE_STATUS getMembericontype() {
    return KN_PRESENCE_STATUS.swigToEnum(CdeApiJNI.KN_MemberInfo_membericontype_get(swigCPtr, this));
  }

  public void setMembertype(KN_MEMBER_TYPE value) {
    CdeApiJNI.KN_MemberInfo_membertype_set(swigCPtr, this, value.swigValue());
  }

  public KN_MEMBER_TYPE getMembertype() {
    return KN_MEMBER_TYPE.swigToEnum(CdeApiJNI.KN_MemberInfo_membertype_get(swigCPtr, this));
  }

  public void setMPrivilege(KN_MEMBER_PRIVILEGE value) {
    CdeApiJNI.KN_MemberInfo_mPrivilege_set(swigCPtr, this, value.swigValue());
  }

  public KN_MEMBER_PRIVILEGE getMPrivilege() {
    return KN_MEMBER_PRIVILEGE.swigToEnum(CdeApiJNI.KN_MemberInfo_mPrivilege_get(swigCPtr, this));
  }

  /**
   * The flag is a short passed straight through with no range check.
   */
  public void setIsFavorite(short value) {
    CdeApiJNI.KN_MemberInfo_isFavorite_set(swigCPtr, this, value);
  }

  public short getIsFavorite() {
    return CdeApiJNI.KN_MemberInfo_isFavorite_get(swigCPtr, this);
  }

  public void setMemberCorp(KN_MEMBER_CORP value) {
    CdeApiJNI.KN_MemberInfo_memberCorp_set(swigCPtr, this, value.swigValue());
  }

  public KN_MEMBER_CORP getMemberCorp() {
    return KN_MEMBER_CORP.swigToEnum(CdeApiJNI.KN_MemberInfo_memberCorp_get(swigCPtr, this));
  }

  public void setClientType(KN_CLIENT_TYPE value) {
    CdeApiJNI.KN_MemberInfo_clientType_set(swigCPtr, this, value.swigValue());
  }

  public KN_CLIENT_TYPE getClientType() {
    return KN_CLIENT_TYPE.swigToEnum(CdeApiJNI.KN_MemberInfo_clientType_get(swigCPtr, this));
  }

  /**
   * Allocates a native record but marks it non-owning, so delete and the finalizer only zero the
   * address and never call delete_KN_MemberInfo.
   */
  public KN_MemberInfo() {
    this(CdeApiJNI.new_KN_MemberInfo(), false);
  }

}
