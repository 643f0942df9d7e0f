/*
 * Wraps a native setting record, a settingType plus a count, held through the handle swigCPtr;
 * every accessor passes that handle and this to CdeApiJNI. Whether delete frees the record depends
 * on swigCMemOwn, which only the public constructor sets to true.
 */
package com.kn.jni;

public class KN_SettingInfo {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected KN_SettingInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(KN_SettingInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Takes effect at most once: ownership and the handle are cleared here, so a later call or
   * finalize does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_SettingInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setSettingType(KN_SETTING_TYPE value) {
    CdeApiJNI.KN_SettingInfo_settingType_set(swigCPtr, this, value.swigValue());
  }

  public KN_SETTING_TYPE getSettingType() {
    return KN_SETTING_TYPE.swigToEnum(CdeApiJNI.KN_SettingInfo_settingType_get(swigCPtr, this));
  }

  public void setCount(long value) {
    CdeApiJNI.KN_SettingInfo_count_set(swigCPtr, this, value);
  }

  public long getCount() {
    return CdeApiJNI.KN_SettingInfo_count_get(swigCPtr, this);
  }

  public KN_SettingInfo() {
    this(CdeApiJNI.new_KN_SettingInfo(), true);
  }

}
