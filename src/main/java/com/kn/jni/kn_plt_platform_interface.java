/*
 * Wraps a struct of six fields kept at the address in swigCPtr. Every accessor forwards that
 * address plus this object to a matching CdeApiJNI call, so all reads and writes go straight to
 * the shared struct, with no copy held in Java. Ownership follows the constructor: the no-argument
 * one allocates and owns, while the protected one may wrap a borrowed address. After delete the
 * address is 0, and later accessor calls still forward that 0.
 */
package com.kn.jni;

public class kn_plt_platform_interface {
  /**
   * Address of the underlying struct; 0 after delete.
   */
  private long swigCPtr;
  /**
   * Set only by a constructor and cleared by delete; decides whether delete releases the struct.
   */
  protected boolean swigCMemOwn;

  protected kn_plt_platform_interface(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for a null wrapper, so a missing object can be passed as an empty address.
   */
  protected static long getCPtr(kn_plt_platform_interface obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so only one caller, either explicit or the finalizer, can release the struct; the
   * flag drops to false before the release call.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_kn_plt_platform_interface(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Each setter writes only the address of value into its field, or 0 when value is null; the
   * wrapper passed in keeps its own ownership.
   */
  public void setInit(SWIGTYPE_p_f_enum__kn_plt_log_level__unsigned_char value) {
    CdeApiJNI.kn_plt_platform_interface_init_set(swigCPtr, this, SWIGTYPE_p_f_enum__kn_plt_log_level__unsigned_char.getCPtr(value));
  }

  public SWIGTYPE_p_f_enum__kn_plt_log_level__unsigned_char getInit() {
    long cPtr = CdeApiJNI.kn_plt_platform_interface_init_get(swigCPtr, this);
    // Each getter wraps the stored address without ownership, so deleting the returned object
    // never frees the field's target; an empty field gives null.
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_enum__kn_plt_log_level__unsigned_char(cPtr, false);
  }

  public void setGet(SWIGTYPE_p_f_p__kn_plt_get_req_info__unsigned_char value) {
    CdeApiJNI.kn_plt_platform_interface_get_set(swigCPtr, this, SWIGTYPE_p_f_p__kn_plt_get_req_info__unsigned_char.getCPtr(value));
  }

  public SWIGTYPE_p_f_p__kn_plt_get_req_info__unsigned_char getGet() {
    long cPtr = CdeApiJNI.kn_plt_platform_interface_get_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_p__kn_plt_get_req_info__unsigned_char(cPtr, false);
  }

  public void setAction(SWIGTYPE_p_f_p__kn_plt_action_req_info__unsigned_char value) {
    CdeApiJNI.kn_plt_platform_interface_action_set(swigCPtr, this, SWIGTYPE_p_f_p__kn_plt_action_req_info__unsigned_char.getCPtr(value));
  }

  public SWIGTYPE_p_f_p__kn_plt_action_req_info__unsigned_char getAction() {
    long cPtr = CdeApiJNI.kn_plt_platform_interface_action_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_p__kn_plt_action_req_info__unsigned_char(cPtr, false);
  }

  public void setRegisterForEvents(SWIGTYPE_p_f_p_f_p__kn_plt_event_info__unsigned_char__unsigned_char value) {
    CdeApiJNI.kn_plt_platform_interface_registerForEvents_set(swigCPtr, this, SWIGTYPE_p_f_p_f_p__kn_plt_event_info__unsigned_char__unsigned_char.getCPtr(value));
  }

  public SWIGTYPE_p_f_p_f_p__kn_plt_event_info__unsigned_char__unsigned_char getRegisterForEvents() {
    long cPtr = CdeApiJNI.kn_plt_platform_interface_registerForEvents_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_p_f_p__kn_plt_event_info__unsigned_char__unsigned_char(cPtr, false);
  }

  public void setCreateLogEntry(SWIGTYPE_p_f_enum__kn_plt_log_level_p_char_v_______void value) {
    CdeApiJNI.kn_plt_platform_interface_createLogEntry_set(swigCPtr, this, SWIGTYPE_p_f_enum__kn_plt_log_level_p_char_v_______void.getCPtr(value));
  }

  public SWIGTYPE_p_f_enum__kn_plt_log_level_p_char_v_______void getCreateLogEntry() {
    long cPtr = CdeApiJNI.kn_plt_platform_interface_createLogEntry_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_enum__kn_plt_log_level_p_char_v_______void(cPtr, false);
  }

  public void setShutdown(SWIGTYPE_p_f___unsigned_char value) {
    CdeApiJNI.kn_plt_platform_interface_shutdown_set(swigCPtr, this, SWIGTYPE_p_f___unsigned_char.getCPtr(value));
  }

  public SWIGTYPE_p_f___unsigned_char getShutdown() {
    long cPtr = CdeApiJNI.kn_plt_platform_interface_shutdown_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_f___unsigned_char(cPtr, false);
  }

  public kn_plt_platform_interface() {
    // Allocates a new struct through CdeApiJNI and takes ownership of it.
    this(CdeApiJNI.new_kn_plt_platform_interface(), true);
  }

}
