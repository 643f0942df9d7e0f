/*
 * Wraps an owned native IP record that holds an address family and a data IP address. The family
 * converts through IP_family_e ints. The address is written as a raw unsigned-char pointer wrapper
 * but read back as a Java String produced by the native getter.
 */
package com.kn.jni;

public class KN_PLT_IP_INFO {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  /**
   * Public, so callers can wrap any native address; ownership follows the cMemoryOwn they pass.
   */
  public KN_PLT_IP_INFO(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(KN_PLT_IP_INFO obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_PLT_IP_INFO(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setAddress_family(IP_family_e value) {
    CdeApiJNI.KN_PLT_IP_INFO_address_family_set(swigCPtr, this, value.swigValue());
  }

  public IP_family_e getAddress_family() {
    return IP_family_e.swigToEnum(CdeApiJNI.KN_PLT_IP_INFO_address_family_get(swigCPtr, this));
  }

  /**
   * Only the pointer's address reaches native code; the wrapper object itself is not passed.
   */
  public void setDataIpAddress(SWIGTYPE_p_unsigned_char value) {
    CdeApiJNI.KN_PLT_IP_INFO_DataIpAddress_set(swigCPtr, this, SWIGTYPE_p_unsigned_char.getCPtr(value));
  }

  public String getDataIpAddress() {
    return CdeApiJNI.KN_PLT_IP_INFO_DataIpAddress_get(swigCPtr, this);
  }

  /**
   * Allocates a native record and owns it, so delete frees it.
   */
  public KN_PLT_IP_INFO() {
    this(CdeApiJNI.new_KN_PLT_IP_INFO(), true);
  }

}
