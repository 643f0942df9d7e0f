/*
 * Wraps a native struct holding a camping state and a group ID string, and follows the same
 * ownership rules as the other wrappers. The no-argument constructor allocates and owns a struct,
 * and delete frees it once before clearing the address.
 */
package com.kn.jni;

public class KN_CampGroupInfo {
  protected boolean swigCMemOwn;
  private long swigCPtr;

  /**
   * This constructor is public, so code outside the package can wrap an existing native address.
   * Pass cMemoryOwn true only when this wrapper alone should free that address.
   */
  public KN_CampGroupInfo(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  protected static long getCPtr(KN_CampGroupInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_CampGroupInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setCampState(KN_CAMPING_STATE value) {
    CdeApiJNI.KN_CampGroupInfo_campState_set(swigCPtr, this, value.swigValue());
  }

  /**
   * swigToEnum throws IllegalArgumentException when the stored integer matches no KN_CAMPING_STATE
   * constant.
   */
  public KN_CAMPING_STATE getCampState() {
    return KN_CAMPING_STATE.swigToEnum(CdeApiJNI.KN_CampGroupInfo_campState_get(swigCPtr, this));
  }

  public void setGroupID(String value) {
    CdeApiJNI.KN_CampGroupInfo_groupID_set(swigCPtr, this, value);
  }

  public String getGroupID() {
    return CdeApiJNI.KN_CampGroupInfo_groupID_get(swigCPtr, this);
  }

  public KN_CampGroupInfo() {
    this(CdeApiJNI.new_KN_CampGroupInfo(), true);
  }

}
