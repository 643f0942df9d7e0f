/*
 * Wraps a native call-alert structure through CdeApiJNI, with swigCPtr as its address and
 * swigCMemOwn deciding whether delete frees it. Enum fields cross as integers, converted with
 * swigValue going in and swigToEnum coming out. Getters that return wrappers hand back non-owning
 * views, and the public constructor allocates a structure this object owns.
 */
package com.kn.jni;

public class KN_CallAlertInfo {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected KN_CallAlertInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(KN_CallAlertInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Frees the native structure only when owned, then zeroes the address either way, so a repeat
   * call or the later finalize does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_CallAlertInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * The enum is sent as its integer, so a null value fails with NullPointerException before any
   * native call.
   */
  public void setCallAlertType(KN_CALL_ALERT_TYPE value) {
    CdeApiJNI.KN_CallAlertInfo_callAlertType_set(swigCPtr, this, value.swigValue());
  }

  /**
   * If the native field holds an integer with no matching constant, swigToEnum throws
   * IllegalArgumentException instead of returning null.
   */
  public KN_CALL_ALERT_TYPE getCallAlertType() {
    return KN_CALL_ALERT_TYPE.swigToEnum(CdeApiJNI.KN_CallAlertInfo_callAlertType_get(swigCPtr, this));
  }

  public void setCallType(KN_CALL_TYPE value) {
    CdeApiJNI.KN_CallAlertInfo_callType_set(swigCPtr, this, value.swigValue());
  }

  public KN_CALL_TYPE getCallType() {
    return KN_CALL_TYPE.swigToEnum(CdeApiJNI.KN_CallAlertInfo_callType_get(swigCPtr, this));
  }

  public void setCallOriginator(KN_MemberIdentity value) {
    CdeApiJNI.KN_CallAlertInfo_callOriginator_set(swigCPtr, this, KN_MemberIdentity.getCPtr(value), value);
  }

  public KN_MemberIdentity getCallOriginator() {
    long cPtr = CdeApiJNI.KN_CallAlertInfo_callOriginator_get(swigCPtr, this);
    return (cPtr == 0) ? null : new KN_MemberIdentity(cPtr, false);
  }

  public void setSessionId(String value) {
    CdeApiJNI.KN_CallAlertInfo_sessionId_set(swigCPtr, this, value);
  }

  public String getSessionId() {
    return CdeApiJNI.KN_CallAlertInfo_sessionId_get(swigCPtr, this);
  }

  public void setReason(SWIGTYPE_p_unsigned_char value) {
    CdeApiJNI.KN_CallAlertInfo_reason_set(swigCPtr, this, SWIGTYPE_p_unsigned_char.getCPtr(value));
  }

  /**
   * The reason field comes back as an opaque unsigned-char pointer. A 0 address yields null, and
   * the non-owning wrapper never frees the bytes.
   */
  public SWIGTYPE_p_unsigned_char getReason() {
    long cPtr = CdeApiJNI.KN_CallAlertInfo_reason_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_char(cPtr, false);
  }

  public void setEvent_timeStamp(SWIGTYPE_p_unsigned_char value) {
    CdeApiJNI.KN_CallAlertInfo_event_timeStamp_set(swigCPtr, this, SWIGTYPE_p_unsigned_char.getCPtr(value));
  }

  public SWIGTYPE_p_unsigned_char getEvent_timeStamp() {
    long cPtr = CdeApiJNI.KN_CallAlertInfo_event_timeStamp_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_char(cPtr, false);
  }

  public void setStart_timeSTamp(SWIGTYPE_p_unsigned_char value) {
    CdeApiJNI.KN_CallAlertInfo_start_timeSTamp_set(swigCPtr, this, SWIGTYPE_p_unsigned_char.getCPtr(value));
  }

  public SWIGTYPE_p_unsigned_char getStart_timeSTamp() {
    long cPtr = CdeApiJNI.KN_CallAlertInfo_start_timeSTamp_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_char(cPtr, false);
  }

  /**
   * u has only a getter. The wrapper it returns is built with ownership false, so deleting it
   * never frees native memory.
   */
  public KN_CallAlertInfo_u getU() {
    long cPtr = CdeApiJNI.KN_CallAlertInfo_u_get(swigCPtr, this);
    return (cPtr == 0) ? null : new KN_CallAlertInfo_u(cPtr, false);
  }

  public KN_CallAlertInfo() {
    this(CdeApiJNI.new_KN_CallAlertInfo(), true);
  }
}
