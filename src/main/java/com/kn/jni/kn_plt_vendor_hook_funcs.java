/*
 * Wraps a struct holding one field at the address in swigCPtr; the setter writes a wrapper's
 * address into it, and the getter returns that address as a non-owning wrapper. delete releases
 * the struct only when this object created it.
 */
package com.kn.jni;

public class kn_plt_vendor_hook_funcs {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected kn_plt_vendor_hook_funcs(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(kn_plt_vendor_hook_funcs obj) {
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
        CdeApiJNI.delete_kn_plt_vendor_hook_funcs(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Stores 0 when value is null.
   */
  public void setGetHttpClientImpl(SWIGTYPE_p_f_p__kn_plt_http_funcs__unsigned_char value) {
    CdeApiJNI.kn_plt_vendor_hook_funcs_getHttpClientImpl_set(swigCPtr, this, SWIGTYPE_p_f_p__kn_plt_http_funcs__unsigned_char.getCPtr(value));
  }

  public SWIGTYPE_p_f_p__kn_plt_http_funcs__unsigned_char getGetHttpClientImpl() {
    long cPtr = CdeApiJNI.kn_plt_vendor_hook_funcs_getHttpClientImpl_get(swigCPtr, this);
    // The result never owns its address, and a 0 field gives null.
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_p__kn_plt_http_funcs__unsigned_char(cPtr, false);
  }

  public kn_plt_vendor_hook_funcs() {
    this(CdeApiJNI.new_kn_plt_vendor_hook_funcs(), true);
  }

}
