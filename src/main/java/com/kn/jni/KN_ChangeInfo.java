/*
 * Wraps a native record that pairs a URI string with a change type. It is allocated and owned by
 * the no-argument constructor, or wrapped from an existing address through the public constructor.
 * The change type is stored as the integer from swigValue.
 */
package com.kn.jni;

public class KN_ChangeInfo {
  protected boolean swigCMemOwn;
  private long swigCPtr;

  /**
   * The public constructor lets callers wrap an address read elsewhere, such as the raw pointer
   * returned by KN_ChangeInfoList.getPChangeInfo. Use cMemoryOwn false there, so that delete never
   * frees memory this wrapper did not allocate.
   */
  public KN_ChangeInfo(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  protected static long getCPtr(KN_ChangeInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_ChangeInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setUri(String value) {
    CdeApiJNI.KN_ChangeInfo_uri_set(swigCPtr, this, value);
  }

  public String getUri() {
    return CdeApiJNI.KN_ChangeInfo_uri_get(swigCPtr, this);
  }

  /**
   * A null value throws NullPointerException here, before the native setter runs.
   */
  public void setChangeType(KN_CDE_CHANGE_TYPE_E value) {
    CdeApiJNI.KN_ChangeInfo_changeType_set(swigCPtr, this, value.swigValue());
  }

  public KN_CDE_CHANGE_TYPE_E getChangeType() {
    return KN_CDE_CHANGE_TYPE_E.swigToEnum(CdeApiJNI.KN_ChangeInfo_changeType_get(swigCPtr, this));
  }

  public KN_ChangeInfo() {
    this(CdeApiJNI.new_KN_ChangeInfo(), true);
  }

}
