package com.kn.jni;

/**
 * Wraps a struct with two fields at the address in swigCPtr. Each accessor forwards that address
 * to its own CdeApiJNI call; setters store a wrapper's address, getters return borrowed wrappers
 * or null. The no-argument constructor allocates and owns the struct, which delete releases once.
 */
public class kn_vendor_alarm_interface {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected kn_vendor_alarm_interface(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(kn_vendor_alarm_interface obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized; the ownership flag is cleared before the release, and the address is always
   * zeroed, so a second call is a no-op.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_kn_vendor_alarm_interface(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Both fields take the same wrapper type; a null value stores 0.
   */
  public void setInit_alarm(SWIGTYPE_p_f___unsigned_char value) {
    CdeApiJNI.kn_vendor_alarm_interface_init_alarm_set(swigCPtr, this, SWIGTYPE_p_f___unsigned_char.getCPtr(value));
  }

  public SWIGTYPE_p_f___unsigned_char getInit_alarm() {
    long cPtr = CdeApiJNI.kn_vendor_alarm_interface_init_alarm_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_f___unsigned_char(cPtr, false);
  }

  public void setDeinit_alarm(SWIGTYPE_p_f___unsigned_char value) {
    CdeApiJNI.kn_vendor_alarm_interface_deinit_alarm_set(swigCPtr, this, SWIGTYPE_p_f___unsigned_char.getCPtr(value));
  }

  public SWIGTYPE_p_f___unsigned_char getDeinit_alarm() {
    long cPtr = CdeApiJNI.kn_vendor_alarm_interface_deinit_alarm_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_f___unsigned_char(cPtr, false);
  }

  /**
   * Allocates a new struct and marks it owned.
   */
  public kn_vendor_alarm_interface() {
    this(CdeApiJNI.new_kn_vendor_alarm_interface(), true);
  }

}
