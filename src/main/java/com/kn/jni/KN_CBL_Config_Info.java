/*
 * Java handle to a native configuration record holding eight URI strings, in cell and wifi pairs
 * named sgw_root, auth, map and map_g. Every getter and setter forwards the stored native pointer
 * to CdeApiJNI, so the Java object holds no copy of the strings. The public constructor allocates
 * a native record and owns it. delete() releases the record and zeroes the pointer, and finalize()
 * calls delete() as a fallback.
 */
package com.kn.jni;

public class KN_CBL_Config_Info {
  /**
   * Address of the native record, where 0 means no record is held.
   */
  private transient long swigCPtr;
  /**
   * True only when this wrapper must free the record. A wrapper built with false just drops the
   * pointer on delete().
   */
  protected transient boolean swigCMemOwn;

  protected KN_CBL_Config_Info(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(KN_CBL_Config_Info obj) {
    // A null wrapper yields 0 instead of throwing.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // Clearing the flag and zeroing the pointer mean a second delete(), or the finalizer after
      // an explicit delete(), never frees the record again. synchronized stops two threads from
      // both passing these checks.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_CBL_Config_Info(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setSgw_root_cell_uri(String value) {
    CdeApiJNI.KN_CBL_Config_Info_sgw_root_cell_uri_set(swigCPtr, this, value);
  }

  public String getSgw_root_cell_uri() {
    return CdeApiJNI.KN_CBL_Config_Info_sgw_root_cell_uri_get(swigCPtr, this);
  }

  public void setSgw_root_wifi_uri(String value) {
    CdeApiJNI.KN_CBL_Config_Info_sgw_root_wifi_uri_set(swigCPtr, this, value);
  }

  public String getSgw_root_wifi_uri() {
    return CdeApiJNI.KN_CBL_Config_Info_sgw_root_wifi_uri_get(swigCPtr, this);
  }

  public void setAuth_cell_uri(String value) {
    CdeApiJNI.KN_CBL_Config_Info_auth_cell_uri_set(swigCPtr, this, value);
  }

  public String getAuth_cell_uri() {
    return CdeApiJNI.KN_CBL_Config_Info_auth_cell_uri_get(swigCPtr, this);
  }

  public void setAuth_wifi_uri(String value) {
    CdeApiJNI.KN_CBL_Config_Info_auth_wifi_uri_set(swigCPtr, this, value);
  }

  public String getAuth_wifi_uri() {
    return CdeApiJNI.KN_CBL_Config_Info_auth_wifi_uri_get(swigCPtr, this);
  }

  public void setMap_cell_uri(String value) {
    CdeApiJNI.KN_CBL_Config_Info_map_cell_uri_set(swigCPtr, this, value);
  }

  public String getMap_cell_uri() {
    return CdeApiJNI.KN_CBL_Config_Info_map_cell_uri_get(swigCPtr, this);
  }

  public void setMap_wifi_uri(String value) {
    CdeApiJNI.KN_CBL_Config_Info_map_wifi_uri_set(swigCPtr, this, value);
  }

  public String getMap_wifi_uri() {
    return CdeApiJNI.KN_CBL_Config_Info_map_wifi_uri_get(swigCPtr, this);
  }

  public void setMap_gcell_uri(String value) {
    CdeApiJNI.KN_CBL_Config_Info_map_gcell_uri_set(swigCPtr, this, value);
  }

  public String getMap_gcell_uri() {
    return CdeApiJNI.KN_CBL_Config_Info_map_gcell_uri_get(swigCPtr, this);
  }

  public void setMap_gwifi_uri(String value) {
    CdeApiJNI.KN_CBL_Config_Info_map_gwifi_uri_set(swigCPtr, this, value);
  }

  public String getMap_gwifi_uri() {
    return CdeApiJNI.KN_CBL_Config_Info_map_gwifi_uri_get(swigCPtr, this);
  }

  public KN_CBL_Config_Info() {
    // Passes true, so this wrapper owns the record that was just allocated and delete() will free
    // it.
    this(CdeApiJNI.new_KN_CBL_Config_Info(), true);
  }

}
