/*
 * Wraps one native group record as a raw native address plus an ownership flag, and each accessor
 * forwards that address to the matching native getter or setter. Enum fields cross as int codes
 * through swigValue and swigToEnum. The nested permission struct comes back as a non-owning
 * wrapper. Native memory is released by delete, called either directly or from finalize.
 */
package com.kn.jni;

public class KN_GroupDataFromServer {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public KN_GroupDataFromServer(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(KN_GroupDataFromServer obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
protected void finalize() {
    delete();
  }

  /**
   * Repeat calls are harmless: ownership is cleared before the native free, so a second call or a
   * later finalize cannot free twice. The address is zeroed whether or not this wrapper owned it.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_GroupDataFromServer(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setChangeBit(char value) {
    CdeApiJNI.KN_GroupDataFromServer_changeBit_set(swigCPtr, this, value);
  }

  public int getChangeBit() {
    return CdeApiJNI.KN_GroupDataFromServer_changeBit_get(swigCPtr, this);
  }

  public void setMUri(String value) {
    CdeApiJNI.KN_GroupDataFromServer_mUri_set(swigCPtr, this, value);
  }

  public String getMUri() {
    return CdeApiJNI.KN_GroupDataFromServer_mUri_get(swigCPtr, this);
  }

  public void setMName(String value) {
    CdeApiJNI.KN_GroupDataFromServer_mName_set(swigCPtr, this, value);
  }

  public String getMName() {
    return CdeApiJNI.KN_GroupDataFromServer_mName_get(swigCPtr, this);
  }

  public void setMSupervisor(char value) {
    CdeApiJNI.KN_GroupDataFromServer_mSupervisor_set(swigCPtr, this, value);
  }

  public int getMSupervisor() {
    return CdeApiJNI.KN_GroupDataFromServer_mSupervisor_get(swigCPtr, this);
  }

  /**
   * A null value throws NullPointerException in Java before any native call, because swigValue is
   * read first.
   */
  public void setMContactType(KN_MEMBER_CORP value) {
    CdeApiJNI.KN_GroupDataFromServer_mContactType_set(swigCPtr, this, value.swigValue());
  }

  public KN_MEMBER_CORP getMContactType() {
    return KN_MEMBER_CORP.swigToEnum(CdeApiJNI.KN_GroupDataFromServer_mContactType_get(swigCPtr, this));
  }

  public void setMClientType(KN_CLIENT_TYPE value) {
    CdeApiJNI.KN_GroupDataFromServer_mClientType_set(swigCPtr, this, value.swigValue());
  }

  public KN_CLIENT_TYPE getMClientType() {
    return KN_CLIENT_TYPE.swigToEnum(CdeApiJNI.KN_GroupDataFromServer_mClientType_get(swigCPtr, this));
  }

  public void setMCallPermInfo(KN_CallPermissionInfo value) {
    CdeApiJNI.KN_GroupDataFromServer_mCallPermInfo_set(swigCPtr, this, KN_CallPermissionInfo.getCPtr(value), value);
  }

  public KN_CallPermissionInfo getMCallPermInfo() {
    // The returned wrapper does not own the address, so calling delete on it only zeroes its
    // field.
    long cPtr = CdeApiJNI.KN_GroupDataFromServer_mCallPermInfo_get(swigCPtr, this);
    return (cPtr == 0) ? null : new KN_CallPermissionInfo(cPtr, false);
  }

  public KN_GroupDataFromServer() {
    this(CdeApiJNI.new_KN_GroupDataFromServer(), true);
  }

 

}
