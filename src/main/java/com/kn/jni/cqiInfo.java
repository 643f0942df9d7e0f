/*
 * Wraps a native record holding a CQI category and a requested MDN string, reached through native
 * getters and setters on the stored address; the public constructor allocates the record and owns
 * it.
 */
package com.kn.jni;

public class cqiInfo {
  /**
   * Both fields are transient, so Java serialization carries neither the ownership flag nor the
   * address.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected cqiInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(cqiInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Clears ownership before the native free and zeroes the address either way, so repeated or
   * finalizer calls free at most once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_cqiInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Stores the constant's integer code; a null value throws before any native call is made.
   */
  public void setCqiCatagory(KN_CQI_Catagory_e value) {
    CdeApiJNI.cqiInfo_cqiCatagory_set(swigCPtr, this, value.swigValue());
  }

  /**
   * Converts the stored integer back with KN_CQI_Catagory_e.swigToEnum.
   */
  public KN_CQI_Catagory_e getCqiCatagory() {
    return KN_CQI_Catagory_e.swigToEnum(CdeApiJNI.cqiInfo_cqiCatagory_get(swigCPtr, this));
  }

  public void setRequestedMDN(String value) {
    CdeApiJNI.cqiInfo_requestedMDN_set(swigCPtr, this, value);
  }

  public String getRequestedMDN() {
    return CdeApiJNI.cqiInfo_requestedMDN_get(swigCPtr, this);
  }

  public cqiInfo() {
    this(CdeApiJNI.new_cqiInfo(), true);
  }

}
