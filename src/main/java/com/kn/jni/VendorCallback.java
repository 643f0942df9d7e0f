/*
 * Java side of a native callback object whose four vendor query methods subclasses may override.
 * The public constructor allocates the native object, owns it and connects this instance to it.
 * Each query method unwraps its interface arguments with getCPtr and picks one of two native
 * entries depending on whether the runtime class is exactly VendorCallback. Ownership can be
 * handed over or reclaimed, and delete frees the native side only while this wrapper owns it.
 */
package com.kn.jni;

public class VendorCallback {
  protected boolean swigCMemOwn;
  private long swigCPtr;

  protected VendorCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(VendorCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Clears ownership before the native free and zeroes the address either way, so a second call or
   * a later finalize frees nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_VendorCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Drops ownership first so the following delete only zeroes the address and leaves the native
   * object alive.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  /**
   * Stops delete and finalize from freeing the native object and reports the change to the native
   * side with false.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    CdeApiJNI.VendorCallback_change_ownership(this, swigCPtr, false);
  }

  /**
   * Makes delete and finalize free the native object again and reports the change to the native
   * side with true.
   */
  public void swigTakeOwnership() {
    swigCMemOwn = true;
    CdeApiJNI.VendorCallback_change_ownership(this, swigCPtr, true);
  }

  /**
   * An exact VendorCallback calls the plain native entry; a subclass goes through the
   * SwigExplicitVendorCallback entry, which under the director pattern runs the base
   * implementation directly so a super call from an override does not dispatch back into that
   * override. Null arguments unwrap to address 0.
   */
  public short kn_plt_vendor_getFactoryImpls(kn_plt_platform_interface platFuncs, kn_plt_audio_device_interface audioFuncs) {
    return (getClass() == VendorCallback.class) ? CdeApiJNI.VendorCallback_kn_plt_vendor_getFactoryImpls(swigCPtr, this, kn_plt_platform_interface.getCPtr(platFuncs), platFuncs, kn_plt_audio_device_interface.getCPtr(audioFuncs), audioFuncs) : CdeApiJNI.VendorCallback_kn_plt_vendor_getFactoryImplsSwigExplicitVendorCallback(swigCPtr, this, kn_plt_platform_interface.getCPtr(platFuncs), platFuncs, kn_plt_audio_device_interface.getCPtr(audioFuncs), audioFuncs);
  }

  public short kn_plt_vendor_getHookImpls(kn_plt_vendor_hook_funcs hookFuncs) {
    return (getClass() == VendorCallback.class) ? CdeApiJNI.VendorCallback_kn_plt_vendor_getHookImpls(swigCPtr, this, kn_plt_vendor_hook_funcs.getCPtr(hookFuncs), hookFuncs) : CdeApiJNI.VendorCallback_kn_plt_vendor_getHookImplsSwigExplicitVendorCallback(swigCPtr, this, kn_plt_vendor_hook_funcs.getCPtr(hookFuncs), hookFuncs);
  }

  public short kn_plt_vendor_getKapBtImpls(kn_plt_kap_bt_interface kapBtFuncs) {
    return (getClass() == VendorCallback.class) ? CdeApiJNI.VendorCallback_kn_plt_vendor_getKapBtImpls(swigCPtr, this, kn_plt_kap_bt_interface.getCPtr(kapBtFuncs), kapBtFuncs) : CdeApiJNI.VendorCallback_kn_plt_vendor_getKapBtImplsSwigExplicitVendorCallback(swigCPtr, this, kn_plt_kap_bt_interface.getCPtr(kapBtFuncs), kapBtFuncs);
  }

  public short kn_plt_vendor_alarm_funcs(kn_vendor_alarm_interface vendor_alarm_intf) {
    return (getClass() == VendorCallback.class) ? CdeApiJNI.VendorCallback_kn_plt_vendor_alarm_funcs(swigCPtr, this, kn_vendor_alarm_interface.getCPtr(vendor_alarm_intf), vendor_alarm_intf) : CdeApiJNI.VendorCallback_kn_plt_vendor_alarm_funcsSwigExplicitVendorCallback(swigCPtr, this, kn_vendor_alarm_interface.getCPtr(vendor_alarm_intf), vendor_alarm_intf);
  }

  /**
   * The connect call comes after this(...) because it reads the address and ownership flag that
   * call stores.
   */
  public VendorCallback() {
    this(CdeApiJNI.new_VendorCallback(), true);
    CdeApiJNI.VendorCallback_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
