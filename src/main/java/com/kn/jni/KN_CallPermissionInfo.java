/*
 * Wraps a native call-permission struct whose address is held in swigCPtr. Every getter and setter
 * passes that address and this object to CdeApiJNI, and converts the three permission fields
 * between Java enums and their native integers through swigValue and swigToEnum. The no-argument
 * constructor allocates a new struct and owns it. delete, whether called directly or from
 * finalize, frees the struct only if this wrapper owns it, then zeroes the address, so later
 * accessor calls hand a zero address to native code.
 */
package com.kn.jni;

public class KN_CallPermissionInfo {
  protected boolean swigCMemOwn;
  private long swigCPtr;

  protected KN_CallPermissionInfo(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  protected static long getCPtr(KN_CallPermissionInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Zeroing swigCPtr makes any later call a no-op, such as finalize running after an explicit
   * delete. A wrapper built with cMemoryOwn false only drops the address and never frees it.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_CallPermissionInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * A null value throws NullPointerException at value.swigValue() before any native call is made.
   */
  public void setEInCallPermVal(KN_INCALL_PERMISSION value) {
    CdeApiJNI.KN_CallPermissionInfo_eInCallPermVal_set(swigCPtr, this, value.swigValue());
  }

  public KN_INCALL_PERMISSION getEInCallPermVal() {
    // swigToEnum throws IllegalArgumentException if the native side returns an integer that no
    // KN_INCALL_PERMISSION constant carries.
    return KN_INCALL_PERMISSION.swigToEnum(CdeApiJNI.KN_CallPermissionInfo_eInCallPermVal_get(swigCPtr, this));
  }

  public void setECallInitiatePermVal(KN_CALL_OPR_PERMISSION value) {
    CdeApiJNI.KN_CallPermissionInfo_eCallInitiatePermVal_set(swigCPtr, this, value.swigValue());
  }

  public KN_CALL_OPR_PERMISSION getECallInitiatePermVal() {
    return KN_CALL_OPR_PERMISSION.swigToEnum(CdeApiJNI.KN_CallPermissionInfo_eCallInitiatePermVal_get(swigCPtr, this));
  }

  public void setECallReceivePermVal(KN_CALL_OPR_PERMISSION value) {
    CdeApiJNI.KN_CallPermissionInfo_eCallReceivePermVal_set(swigCPtr, this, value.swigValue());
  }

  public KN_CALL_OPR_PERMISSION getECallReceivePermVal() {
    return KN_CALL_OPR_PERMISSION.swigToEnum(CdeApiJNI.KN_CallPermissionInfo_eCallReceivePermVal_get(swigCPtr, this));
  }

  public KN_CallPermissionInfo() {
    this(CdeApiJNI.new_KN_CallPermissionInfo(), true);
  }

}
