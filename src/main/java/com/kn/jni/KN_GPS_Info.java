/*
 * Java handle to a native GPS record whose latitude and longitude are exposed as raw unsigned-char
 * pointers. The no-argument constructor allocates the record and owns it. delete frees it once and
 * leaves the pointer at 0.
 */
package com.kn.jni;

public class KN_GPS_Info {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected KN_GPS_Info(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(KN_GPS_Info obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_GPS_Info(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setLatitude(SWIGTYPE_p_unsigned_char value) {
    CdeApiJNI.KN_GPS_Info_latitude_set(swigCPtr, this, SWIGTYPE_p_unsigned_char.getCPtr(value));
  }

  public SWIGTYPE_p_unsigned_char getLatitude() {
    // The returned wrapper does not own the pointer, so deleting it leaves the native field
    // untouched. A zero pointer yields null.
    long cPtr = CdeApiJNI.KN_GPS_Info_latitude_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_char(cPtr, false);
  }

  public void setLongitude(SWIGTYPE_p_unsigned_char value) {
    CdeApiJNI.KN_GPS_Info_longitude_set(swigCPtr, this, SWIGTYPE_p_unsigned_char.getCPtr(value));
  }

  public SWIGTYPE_p_unsigned_char getLongitude() {
    long cPtr = CdeApiJNI.KN_GPS_Info_longitude_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_char(cPtr, false);
  }

  public KN_GPS_Info() {
    // true marks the new native record as owned by this wrapper.
    this(CdeApiJNI.new_KN_GPS_Info(), true);
  }

}
