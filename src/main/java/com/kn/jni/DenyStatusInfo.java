/*
 * Wraps a native deny-status record (code, text, URL, start date, notify flag) held at the address
 * in swigCPtr; every getter and setter hands that address to a CdeApiJNI native call. The
 * no-argument constructor allocates the record and owns it. delete, called directly or from
 * finalize, frees an owned record at most once and then zeroes the address.
 */
package com.kn.jni;

public class DenyStatusInfo {
  private transient long swigCPtr;
  /**
   * When true, delete frees the native record. A wrapper built with false leaves the record alone.
   */
  protected transient boolean swigCMemOwn;

  protected DenyStatusInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Yields 0 for a null wrapper, so native code receives a zero address rather than a
   * NullPointerException being thrown here.
   */
  protected static long getCPtr(DenyStatusInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // The flag is cleared before the native free and the address is zeroed after it, so a second
    // delete, such as the one from finalize, does nothing.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_DenyStatusInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setStatus_code(int value) {
    CdeApiJNI.DenyStatusInfo_status_code_set(swigCPtr, this, value);
  }

  public int getStatus_code() {
    return CdeApiJNI.DenyStatusInfo_status_code_get(swigCPtr, this);
  }

  public void setStatus_txt(String value) {
    CdeApiJNI.DenyStatusInfo_status_txt_set(swigCPtr, this, value);
  }

  public String getStatus_txt() {
    return CdeApiJNI.DenyStatusInfo_status_txt_get(swigCPtr, this);
  }

  public void setStatus_url(String value) {
    CdeApiJNI.DenyStatusInfo_status_url_set(swigCPtr, this, value);
  }

  public String getStatus_url() {
    return CdeApiJNI.DenyStatusInfo_status_url_get(swigCPtr, this);
  }

  public void setStart_date(String value) {
    CdeApiJNI.DenyStatusInfo_start_date_set(swigCPtr, this, value);
  }

  public String getStart_date() {
    return CdeApiJNI.DenyStatusInfo_start_date_get(swigCPtr, this);
  }

  public void setUser_notify_mand(int value) {
    CdeApiJNI.DenyStatusInfo_user_notify_mand_set(swigCPtr, this, value);
  }

  public int getUser_notify_mand() {
    return CdeApiJNI.DenyStatusInfo_user_notify_mand_get(swigCPtr, this);
  }

  public DenyStatusInfo() {
    this(CdeApiJNI.new_DenyStatusInfo(), true);
  }

}
