/*
 * Wraps a native table of six function pointers for an audio device: init, open, start, stop,
 * close and shutdown. Each setter stores a function pointer's address into the struct through
 * CdeApiJNI. Each getter reads one back as an unowned wrapper, or null when the field holds 0.
 * Ownership follows the same rules as the other handles: only a struct allocated by the public
 * constructor, or wrapped with cMemoryOwn true, is freed by delete.
 */
package com.kn.jni;

public class kn_plt_audio_device_interface {
  /**
   * The native struct address; 0 after delete or when nothing is attached.
   */
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected kn_plt_audio_device_interface(long cPtr, boolean cMemoryOwn) {
    // Lets code that already has a struct address wrap it, choosing whether this handle frees it.
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(kn_plt_audio_device_interface obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // An already deleted handle skips everything, so repeated calls are harmless.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Ownership is dropped before freeing so the struct is released at most once.
        swigCMemOwn = false;
        CdeApiJNI.delete_kn_plt_audio_device_interface(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setInit(SWIGTYPE_p_f___unsigned_char value) {
    // Only the function address is copied into the struct; the wrapper object itself is not kept.
    CdeApiJNI.kn_plt_audio_device_interface_init_set(swigCPtr, this, SWIGTYPE_p_f___unsigned_char.getCPtr(value));
  }

  public SWIGTYPE_p_f___unsigned_char getInit() {
    long cPtr = CdeApiJNI.kn_plt_audio_device_interface_init_get(swigCPtr, this);
    // false marks the function pointer as not owned, so discarding this wrapper leaves the struct
    // untouched.
    return (cPtr == 0) ? null : new SWIGTYPE_p_f___unsigned_char(cPtr, false);
  }

  public void setOpen(SWIGTYPE_p_f_p__kn_plt_audio_config_info_p__kn_plt_audio_callbacks_info__unsigned_char value) {
    // The open function's type takes an audio config pointer and an audio callbacks pointer and
    // returns an unsigned char.
    CdeApiJNI.kn_plt_audio_device_interface_open_set(swigCPtr, this, SWIGTYPE_p_f_p__kn_plt_audio_config_info_p__kn_plt_audio_callbacks_info__unsigned_char.getCPtr(value));
  }

  public SWIGTYPE_p_f_p__kn_plt_audio_config_info_p__kn_plt_audio_callbacks_info__unsigned_char getOpen() {
    long cPtr = CdeApiJNI.kn_plt_audio_device_interface_open_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_p__kn_plt_audio_config_info_p__kn_plt_audio_callbacks_info__unsigned_char(cPtr, false);
  }

  public void setStart(SWIGTYPE_p_f_enum_kn_plt_audio_dir__unsigned_char value) {
    // start, stop and close share one function type taking an audio direction enum, so the same
    // kind of wrapper fits all three fields.
    CdeApiJNI.kn_plt_audio_device_interface_start_set(swigCPtr, this, SWIGTYPE_p_f_enum_kn_plt_audio_dir__unsigned_char.getCPtr(value));
  }

  public SWIGTYPE_p_f_enum_kn_plt_audio_dir__unsigned_char getStart() {
    long cPtr = CdeApiJNI.kn_plt_audio_device_interface_start_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_enum_kn_plt_audio_dir__unsigned_char(cPtr, false);
  }

  public void setStop(SWIGTYPE_p_f_enum_kn_plt_audio_dir__unsigned_char value) {
    CdeApiJNI.kn_plt_audio_device_interface_stop_set(swigCPtr, this, SWIGTYPE_p_f_enum_kn_plt_audio_dir__unsigned_char.getCPtr(value));
  }

  public SWIGTYPE_p_f_enum_kn_plt_audio_dir__unsigned_char getStop() {
    long cPtr = CdeApiJNI.kn_plt_audio_device_interface_stop_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_enum_kn_plt_audio_dir__unsigned_char(cPtr, false);
  }

  public void setClose(SWIGTYPE_p_f_enum_kn_plt_audio_dir__unsigned_char value) {
    CdeApiJNI.kn_plt_audio_device_interface_close_set(swigCPtr, this, SWIGTYPE_p_f_enum_kn_plt_audio_dir__unsigned_char.getCPtr(value));
  }

  public SWIGTYPE_p_f_enum_kn_plt_audio_dir__unsigned_char getClose() {
    long cPtr = CdeApiJNI.kn_plt_audio_device_interface_close_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_enum_kn_plt_audio_dir__unsigned_char(cPtr, false);
  }

  public void setShutdown(SWIGTYPE_p_f___unsigned_char value) {
    // shutdown has the same no-argument type as init.
    CdeApiJNI.kn_plt_audio_device_interface_shutdown_set(swigCPtr, this, SWIGTYPE_p_f___unsigned_char.getCPtr(value));
  }

  public SWIGTYPE_p_f___unsigned_char getShutdown() {
    long cPtr = CdeApiJNI.kn_plt_audio_device_interface_shutdown_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_f___unsigned_char(cPtr, false);
  }

  public kn_plt_audio_device_interface() {
    // Allocates a fresh struct through native code and owns it.
    this(CdeApiJNI.new_kn_plt_audio_device_interface(), true);
  }

}
