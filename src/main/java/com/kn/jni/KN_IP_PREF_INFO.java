/*
 * Wraps a native record holding available network info plus concluded and fallback IP preferences,
 * and forwards each access to a native getter or setter with the stored address. Unlike the other
 * wrappers here, getCPtr is public, so code outside the package can obtain the raw address.
 */
package com.kn.jni;

public class KN_IP_PREF_INFO {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public KN_IP_PREF_INFO(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(KN_IP_PREF_INFO obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
protected void finalize() {
    delete();
  }

  /**
   * Frees only owned memory, and clears ownership first so the finalizer cannot free it again.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_IP_PREF_INFO(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setSAvailNwkInfo(KN_NWK_INFO value) {
    CdeApiJNI.KN_IP_PREF_INFO_sAvailNwkInfo_set(swigCPtr, this, KN_NWK_INFO.getCPtr(value), value);
  }

  /**
   * A native 0 yields null; otherwise the returned wrapper does not own its memory.
   */
  public KN_NWK_INFO getSAvailNwkInfo() {
    long cPtr = CdeApiJNI.KN_IP_PREF_INFO_sAvailNwkInfo_get(swigCPtr, this);
    return (cPtr == 0) ? null : new KN_NWK_INFO(cPtr, false);
  }

  public void setEConcludedIpPref(KN_IP_PREFERENCE_E value) {
    CdeApiJNI.KN_IP_PREF_INFO_eConcludedIpPref_set(swigCPtr, this, value.swigValue());
  }

  public KN_IP_PREFERENCE_E getEConcludedIpPref() {
    return KN_IP_PREFERENCE_E.swigToEnum(CdeApiJNI.KN_IP_PREF_INFO_eConcludedIpPref_get(swigCPtr, this));
  }

  public void setEFallbackIpPref(KN_IP_PREFERENCE_E value) {
    CdeApiJNI.KN_IP_PREF_INFO_eFallbackIpPref_set(swigCPtr, this, value.swigValue());
  }

  public KN_IP_PREFERENCE_E getEFallbackIpPref() {
    return KN_IP_PREFERENCE_E.swigToEnum(CdeApiJNI.KN_IP_PREF_INFO_eFallbackIpPref_get(swigCPtr, this));
  }

  public KN_IP_PREF_INFO() {
    this(CdeApiJNI.new_KN_IP_PREF_INFO(), true);
  }

  

}
