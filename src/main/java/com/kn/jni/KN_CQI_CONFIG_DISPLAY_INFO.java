/*
 * Wraps a native structure with two short fields, read and written straight through CdeApiJNI. The
 * no-argument constructor allocates and owns it. A wrapper made with cMemoryOwn false is never
 * freed by this class, since delete frees memory only when swigCMemOwn is set.
 */
package com.kn.jni;

public class KN_CQI_CONFIG_DISPLAY_INFO {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public KN_CQI_CONFIG_DISPLAY_INFO(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null wrapper maps to address 0, so callers can pass an unset object as a native null.
   */
  public static long getCPtr(KN_CQI_CONFIG_DISPLAY_INFO obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_CQI_CONFIG_DISPLAY_INFO(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setIsSelfCqiIconDisp(short value) {
    CdeApiJNI.KN_CQI_CONFIG_DISPLAY_INFO_isSelfCqiIconDisp_set(swigCPtr, this, value);
  }

  public short getIsSelfCqiIconDisp() {
    return CdeApiJNI.KN_CQI_CONFIG_DISPLAY_INFO_isSelfCqiIconDisp_get(swigCPtr, this);
  }

  public void setIsTargetCqiIconDisp(short value) {
    CdeApiJNI.KN_CQI_CONFIG_DISPLAY_INFO_isTargetCqiIconDisp_set(swigCPtr, this, value);
  }

  public short getIsTargetCqiIconDisp() {
    return CdeApiJNI.KN_CQI_CONFIG_DISPLAY_INFO_isTargetCqiIconDisp_get(swigCPtr, this);
  }

  public KN_CQI_CONFIG_DISPLAY_INFO() {
    this(CdeApiJNI.new_KN_CQI_CONFIG_DISPLAY_INFO(), true);
  }

}
