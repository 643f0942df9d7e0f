/*
 * Wraps a native struct holding a group ID string and a modeEnabled flag, reached through
 * CdeApiJNI by address. The no-argument constructor allocates and owns the struct, and delete
 * frees it only while this wrapper still owns it.
 */
package com.kn.jni;

public class KN_CampInfo {
  protected boolean swigCMemOwn;
  private long swigCPtr;

  protected KN_CampInfo(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  protected static long getCPtr(KN_CampInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_CampInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setGroupId(String value) {
    CdeApiJNI.KN_CampInfo_groupId_set(swigCPtr, this, value);
  }

  public String getGroupId() {
    return CdeApiJNI.KN_CampInfo_groupId_get(swigCPtr, this);
  }

  /**
   * modeEnabled travels as a Java short. No range or flag check happens on the Java side, so any
   * short value reaches native code.
   */
  public void setModeEnabled(short value) {
    CdeApiJNI.KN_CampInfo_modeEnabled_set(swigCPtr, this, value);
  }

  public short getModeEnabled() {
    return CdeApiJNI.KN_CampInfo_modeEnabled_get(swigCPtr, this);
  }

  public KN_CampInfo() {
    this(CdeApiJNI.new_KN_CampInfo(), true);
  }

}
