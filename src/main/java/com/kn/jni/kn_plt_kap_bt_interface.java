/*
 * Gives Java access to a struct of five settable fields that lives outside the Java heap, with its
 * address held in swigCPtr. Each set/get pair hands that address and this object to one CdeApiJNI
 * call, which writes or reads a single field. The public constructor allocates a new struct and
 * owns it; the protected one wraps an existing address. delete, called directly or from finalize,
 * frees the struct only when this wrapper owns it, then zeroes the address. Getters return
 * wrappers that never own what they point to, or null when the field holds 0.
 */
package com.kn.jni;

public class kn_plt_kap_bt_interface {
  /**
   * Address of the wrapped struct, or 0 once delete has run; accessors forward it without
   * checking, so calls after delete pass 0.
   */
  private long swigCPtr;
  /**
   * True only while this wrapper is responsible for freeing the struct at that address.
   */
  protected boolean swigCMemOwn;

  /**
   * Wraps an address already obtained elsewhere; with cMemoryOwn false, delete only forgets the
   * address and frees nothing.
   */
  protected kn_plt_kap_bt_interface(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Maps a null wrapper to address 0, so callers can pass an absent object straight through to
   * CdeApiJNI.
   */
  protected static long getCPtr(kn_plt_kap_bt_interface obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Runs delete at garbage collection, so an owned struct that was never deleted explicitly is
   * still freed; the annotation silences the warning on the deprecated finalize.
   */
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so a direct call racing with finalize frees at most once. The flag is cleared
   * before the free call, and the address is zeroed even when the struct was never owned.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_kn_plt_kap_bt_interface(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * A null value stores 0 in the field, because getCPtr turns null into 0.
   */
  public void setPlt_vendor_kap_bt_register_callbacks(SWIGTYPE_p_f_p_kn_plt_kap_bt_callbacks_info__unsigned_char value) {
    CdeApiJNI.kn_plt_kap_bt_interface_plt_vendor_kap_bt_register_callbacks_set(swigCPtr, this, SWIGTYPE_p_f_p_kn_plt_kap_bt_callbacks_info__unsigned_char.getCPtr(value));
  }

  public SWIGTYPE_p_f_p_kn_plt_kap_bt_callbacks_info__unsigned_char getPlt_vendor_kap_bt_register_callbacks() {
    long cPtr = CdeApiJNI.kn_plt_kap_bt_interface_plt_vendor_kap_bt_register_callbacks_get(swigCPtr, this);
    // Passing false marks the result as borrowed, so deleting it leaves the field's target
    // untouched.
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_p_kn_plt_kap_bt_callbacks_info__unsigned_char(cPtr, false);
  }

  public void setPlt_vendor_kap_bt_initiate_connection(SWIGTYPE_p_f_enum__kn_plt_kap_bt_conn_mode_enum__p_void value) {
    CdeApiJNI.kn_plt_kap_bt_interface_plt_vendor_kap_bt_initiate_connection_set(swigCPtr, this, SWIGTYPE_p_f_enum__kn_plt_kap_bt_conn_mode_enum__p_void.getCPtr(value));
  }

  public SWIGTYPE_p_f_enum__kn_plt_kap_bt_conn_mode_enum__p_void getPlt_vendor_kap_bt_initiate_connection() {
    long cPtr = CdeApiJNI.kn_plt_kap_bt_interface_plt_vendor_kap_bt_initiate_connection_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_enum__kn_plt_kap_bt_conn_mode_enum__p_void(cPtr, false);
  }

  public void setPlt_vendor_kap_bt_send_msg(SWIGTYPE_p_f_p_void_p_char_int__unsigned_char value) {
    CdeApiJNI.kn_plt_kap_bt_interface_plt_vendor_kap_bt_send_msg_set(swigCPtr, this, SWIGTYPE_p_f_p_void_p_char_int__unsigned_char.getCPtr(value));
  }

  public SWIGTYPE_p_f_p_void_p_char_int__unsigned_char getPlt_vendor_kap_bt_send_msg() {
    long cPtr = CdeApiJNI.kn_plt_kap_bt_interface_plt_vendor_kap_bt_send_msg_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_p_void_p_char_int__unsigned_char(cPtr, false);
  }

  public void setPlt_vendor_kap_bt_release_connection(SWIGTYPE_p_f_p_void__unsigned_char value) {
    CdeApiJNI.kn_plt_kap_bt_interface_plt_vendor_kap_bt_release_connection_set(swigCPtr, this, SWIGTYPE_p_f_p_void__unsigned_char.getCPtr(value));
  }

  public SWIGTYPE_p_f_p_void__unsigned_char getPlt_vendor_kap_bt_release_connection() {
    long cPtr = CdeApiJNI.kn_plt_kap_bt_interface_plt_vendor_kap_bt_release_connection_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_p_void__unsigned_char(cPtr, false);
  }

  public void setPlt_vendor_kap_bt_deregister_callbacks(SWIGTYPE_p_f_p_kn_plt_kap_bt_callbacks_info__unsigned_char value) {
    CdeApiJNI.kn_plt_kap_bt_interface_plt_vendor_kap_bt_deregister_callbacks_set(swigCPtr, this, SWIGTYPE_p_f_p_kn_plt_kap_bt_callbacks_info__unsigned_char.getCPtr(value));
  }

  public SWIGTYPE_p_f_p_kn_plt_kap_bt_callbacks_info__unsigned_char getPlt_vendor_kap_bt_deregister_callbacks() {
    long cPtr = CdeApiJNI.kn_plt_kap_bt_interface_plt_vendor_kap_bt_deregister_callbacks_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_p_kn_plt_kap_bt_callbacks_info__unsigned_char(cPtr, false);
  }

  public kn_plt_kap_bt_interface() {
    // Allocates a fresh struct and passes true, making this wrapper the one that frees it.
    this(CdeApiJNI.new_kn_plt_kap_bt_interface(), true);
  }

}
