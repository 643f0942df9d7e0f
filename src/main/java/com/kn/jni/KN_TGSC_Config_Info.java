/*
 * Wraps a native TGSC configuration record through the handle swigCPtr: priority limits, scan-list
 * and group counts, a channel count and two short flags. Each get and set pair reads or writes one
 * field through CdeApiJNI, passing the handle and this. Unlike most wrappers here, the pointer
 * constructor and getCPtr are public, so outside code can wrap an existing record or pass its
 * handle on.
 */
package com.kn.jni;

public class KN_TGSC_Config_Info {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  /**
   * With cMemoryOwn false, neither delete nor finalize ever frees the record; pass true only when
   * this wrapper should free it.
   */
  public KN_TGSC_Config_Info(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(KN_TGSC_Config_Info obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * After this, the handle is 0, and each accessor passes 0 to CdeApiJNI.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_TGSC_Config_Info(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setMaxPriority(long value) {
    CdeApiJNI.KN_TGSC_Config_Info_maxPriority_set(swigCPtr, this, value);
  }

  public long getMaxPriority() {
    return CdeApiJNI.KN_TGSC_Config_Info_maxPriority_get(swigCPtr, this);
  }

  public void setMaxNoGrpsInScanList(long value) {
    CdeApiJNI.KN_TGSC_Config_Info_maxNoGrpsInScanList_set(swigCPtr, this, value);
  }

  public long getMaxNoGrpsInScanList() {
    return CdeApiJNI.KN_TGSC_Config_Info_maxNoGrpsInScanList_get(swigCPtr, this);
  }

  public void setMaxNoScanLists(long value) {
    CdeApiJNI.KN_TGSC_Config_Info_maxNoScanLists_set(swigCPtr, this, value);
  }

  public long getMaxNoScanLists() {
    return CdeApiJNI.KN_TGSC_Config_Info_maxNoScanLists_get(swigCPtr, this);
  }

  /**
   * isEditEnable travels as a short with no check here, so any short value reaches CdeApiJNI.
   */
  public void setIsEditEnable(short value) {
    CdeApiJNI.KN_TGSC_Config_Info_isEditEnable_set(swigCPtr, this, value);
  }

  public short getIsEditEnable() {
    return CdeApiJNI.KN_TGSC_Config_Info_isEditEnable_get(swigCPtr, this);
  }

  public void setGroupDefaultPriority(long value) {
    CdeApiJNI.KN_TGSC_Config_Info_groupDefaultPriority_set(swigCPtr, this, value);
  }

  public long getGroupDefaultPriority() {
    return CdeApiJNI.KN_TGSC_Config_Info_groupDefaultPriority_get(swigCPtr, this);
  }

  public void setMaxNoChannels(long value) {
    CdeApiJNI.KN_TGSC_Config_Info_maxNoChannels_set(swigCPtr, this, value);
  }

  public long getMaxNoChannels() {
    return CdeApiJNI.KN_TGSC_Config_Info_maxNoChannels_get(swigCPtr, this);
  }

  public void setModeChangeCapability(short value) {
    CdeApiJNI.KN_TGSC_Config_Info_modeChangeCapability_set(swigCPtr, this, value);
  }

  public short getModeChangeCapability() {
    return CdeApiJNI.KN_TGSC_Config_Info_modeChangeCapability_get(swigCPtr, this);
  }

  public KN_TGSC_Config_Info() {
    this(CdeApiJNI.new_KN_TGSC_Config_Info(), true);
  }

}
