package com.kn.jni;

/**
 * Java handle on a native member identity record with name, phone number and URI strings. Each
 * getter and setter crosses JNI and reads or writes the native field directly, with no Java copy
 * kept. The no-argument constructor allocates the record and owns it, so delete, or finalize
 * later, frees it. A wrapper made from an existing pointer frees it only when told it owns it.
 */
public class KN_MemberIdentity {
  protected boolean swigCMemOwn;
  private long swigCPtr;

  protected KN_MemberIdentity(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  protected static long getCPtr(KN_MemberIdentity obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_MemberIdentity(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setName(String value) {
    CdeApiJNI.KN_MemberIdentity_name_set(swigCPtr, this, value);
  }

  public String getName() {
    return CdeApiJNI.KN_MemberIdentity_name_get(swigCPtr, this);
  }

  public void setPhoneNumber(String value) {
    CdeApiJNI.KN_MemberIdentity_phoneNumber_set(swigCPtr, this, value);
  }

  public String getPhoneNumber() {
    return CdeApiJNI.KN_MemberIdentity_phoneNumber_get(swigCPtr, this);
  }

  public void setUri(String value) {
    CdeApiJNI.KN_MemberIdentity_uri_set(swigCPtr, this, value);
  }

  public String getUri() {
    return CdeApiJNI.KN_MemberIdentity_uri_get(swigCPtr, this);
  }

  public KN_MemberIdentity() {
    this(CdeApiJNI.new_KN_MemberIdentity(), true);
  }

}
