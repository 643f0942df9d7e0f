/*
 * Wraps a struct of three fields at the address kept in swigCPtr. Each setter stores the address
 * of the given wrapper into one field, and each getter reads a field back into a new non-owning
 * wrapper, or null when the field is 0. The public constructor allocates and owns a fresh struct;
 * delete releases it once, either when called directly or from finalize.
 */
package com.kn.jni;

public class kn_plt_vendor_callbacks {
  /**
   * Address shared by every accessor below; 0 after delete.
   */
  private long swigCPtr;
  /**
   * Only true when this object must release the struct.
   */
  protected boolean swigCMemOwn;

  protected kn_plt_vendor_callbacks(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(kn_plt_vendor_callbacks obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Releases at most once: the flag is cleared before the release call, and the address is zeroed
   * so a repeated call does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_kn_plt_vendor_callbacks(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * A null value writes 0 into the field.
   */
  public void setKn_plt_vendor_getFactoryImpls(SWIGTYPE_p_f_p__kn_plt_funcs_p__kn_plt_ad_funcs__unsigned_char value) {
    CdeApiJNI.kn_plt_vendor_callbacks_kn_plt_vendor_getFactoryImpls_set(swigCPtr, this, SWIGTYPE_p_f_p__kn_plt_funcs_p__kn_plt_ad_funcs__unsigned_char.getCPtr(value));
  }

  public SWIGTYPE_p_f_p__kn_plt_funcs_p__kn_plt_ad_funcs__unsigned_char getKn_plt_vendor_getFactoryImpls() {
    long cPtr = CdeApiJNI.kn_plt_vendor_callbacks_kn_plt_vendor_getFactoryImpls_get(swigCPtr, this);
    // false keeps the returned wrapper from releasing what the field points to.
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_p__kn_plt_funcs_p__kn_plt_ad_funcs__unsigned_char(cPtr, false);
  }

  public void setKn_plt_vendor_getHookImpls(SWIGTYPE_p_f_p__vendor_hook_funcs__unsigned_char value) {
    CdeApiJNI.kn_plt_vendor_callbacks_kn_plt_vendor_getHookImpls_set(swigCPtr, this, SWIGTYPE_p_f_p__vendor_hook_funcs__unsigned_char.getCPtr(value));
  }

  public SWIGTYPE_p_f_p__vendor_hook_funcs__unsigned_char getKn_plt_vendor_getHookImpls() {
    long cPtr = CdeApiJNI.kn_plt_vendor_callbacks_kn_plt_vendor_getHookImpls_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_p__vendor_hook_funcs__unsigned_char(cPtr, false);
  }

  public void setKn_plt_vendor_getKapBtImpls(SWIGTYPE_p_f_p__kn_plt_kap_bt_interface__unsigned_char value) {
    CdeApiJNI.kn_plt_vendor_callbacks_kn_plt_vendor_getKapBtImpls_set(swigCPtr, this, SWIGTYPE_p_f_p__kn_plt_kap_bt_interface__unsigned_char.getCPtr(value));
  }

  public SWIGTYPE_p_f_p__kn_plt_kap_bt_interface__unsigned_char getKn_plt_vendor_getKapBtImpls() {
    long cPtr = CdeApiJNI.kn_plt_vendor_callbacks_kn_plt_vendor_getKapBtImpls_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_p__kn_plt_kap_bt_interface__unsigned_char(cPtr, false);
  }

  public kn_plt_vendor_callbacks() {
    // Creates and owns a new struct through CdeApiJNI.
    this(CdeApiJNI.new_kn_plt_vendor_callbacks(), true);
  }

}
