/*
 * Java handle on a native configuration record whose string fields are read through the getters,
 * each a new JNI call every time. Unlike the sibling wrappers, the pointer constructor and getCPtr
 * are public, so code outside the package can wrap a native pointer. Whether delete frees that
 * pointer depends on the ownership flag given.
 */
package com.kn.jni;

public class KN_MSync_And_PTX_Config_Info {
  protected boolean swigCMemOwn;
  private long swigCPtr;

  public KN_MSync_And_PTX_Config_Info(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  public static long getCPtr(KN_MSync_And_PTX_Config_Info obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Ownership is cleared before the native delete, and the pointer is zeroed either way, so
        // a second delete or a later finalize does nothing.
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_MSync_And_PTX_Config_Info(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public String getAUserID() {
    return CdeApiJNI.KN_MSync_And_PTX_Config_Info_aUserID_get(swigCPtr, this);
  }

  public String getAAuthURI() {
    return CdeApiJNI.KN_MSync_And_PTX_Config_Info_aAuthURI_get(swigCPtr, this);
  }

  public String getAPTT_Data_URI() {
    return CdeApiJNI.KN_MSync_And_PTX_Config_Info_aPTT_Data_URI_get(swigCPtr, this);
  }

  public String getAPTX_URI() {
    return CdeApiJNI.KN_MSync_And_PTX_Config_Info_aPTX_URI_get(swigCPtr, this);
  }

  public String getAPV() {
    return CdeApiJNI.KN_MSync_And_PTX_Config_Info_aPV_get(swigCPtr, this);
  }

  public String getAAuthKey() {
    return CdeApiJNI.KN_MSync_And_PTX_Config_Info_aAuthKey_get(swigCPtr, this);
  }

  public KN_MSync_And_PTX_Config_Info() {
    // Allocates a new native record that this handle owns.
    this(CdeApiJNI.new_KN_MSync_And_PTX_Config_Info(), true);
  }

}
