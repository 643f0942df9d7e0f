/*
 * Wraps a native presentity record whose address sits in swigCPtr, and each accessor forwards to a
 * static CdeApiJNI call with that address. The no-arg constructor allocates the record and owns
 * it, and delete() or finalization frees it once.
 */
package com.kn.jni;

public class KN_Presentity_Info {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected KN_Presentity_Info(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(KN_Presentity_Info obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Clears ownership before the native free and zeroes the address, so any repeat call, including
   * the finalizer's, does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_Presentity_Info(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setUri(String value) {
    // Passing this along with the address keeps the wrapper reachable during the native call, so
    // finalization cannot free the record mid-call.
    CdeApiJNI.KN_Presentity_Info_uri_set(swigCPtr, this, value);
  }

  public String getUri() {
    return CdeApiJNI.KN_Presentity_Info_uri_get(swigCPtr, this);
  }

  public void setPresenceStatus(KN_PRESENCE_STATUS value) {
    // A null value throws NullPointerException before reaching native code.
    CdeApiJNI.KN_Presentity_Info_presenceStatus_set(swigCPtr, this, value.swigValue());
  }

  public KN_PRESENCE_STATUS getPresenceStatus() {
    return KN_PRESENCE_STATUS.swigToEnum(CdeApiJNI.KN_Presentity_Info_presenceStatus_get(swigCPtr, this));
  }

  public void setMcc_mnc_Info(KN_MCC_MNC_Info value) {
    CdeApiJNI.KN_Presentity_Info_mcc_mnc_Info_set(swigCPtr, this, KN_MCC_MNC_Info.getCPtr(value), value);
  }

  public KN_MCC_MNC_Info getMcc_mnc_Info() {
    long cPtr = CdeApiJNI.KN_Presentity_Info_mcc_mnc_Info_get(swigCPtr, this);
    // The wrapper is built with ownership false, so it never frees this memory, and a 0 address
    // yields null.
    return (cPtr == 0) ? null : new KN_MCC_MNC_Info(cPtr, false);
  }

  public void setGps_Info(KN_GPS_Info value) {
    CdeApiJNI.KN_Presentity_Info_gps_Info_set(swigCPtr, this, KN_GPS_Info.getCPtr(value), value);
  }

  public KN_GPS_Info getGps_Info() {
    long cPtr = CdeApiJNI.KN_Presentity_Info_gps_Info_get(swigCPtr, this);
    return (cPtr == 0) ? null : new KN_GPS_Info(cPtr, false);
  }

  public void setTimeStamp(String value) {
    CdeApiJNI.KN_Presentity_Info_timeStamp_set(swigCPtr, this, value);
  }

  public String getTimeStamp() {
    return CdeApiJNI.KN_Presentity_Info_timeStamp_get(swigCPtr, this);
  }

  public KN_Presentity_Info() {
    this(CdeApiJNI.new_KN_Presentity_Info(), true);
  }

}
