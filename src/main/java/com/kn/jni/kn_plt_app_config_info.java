/*
 * Holds a native config struct of directory path fields behind a Java handle. Each getter and
 * setter hands the stored native address to CdeApiJNI, which reads or writes the matching field.
 * The public constructor allocates the struct and owns it. delete frees an owned struct once and
 * detaches the handle. Getters wrap the returned path pointer without ownership, so freeing this
 * object is the only release done here.
 */
package com.kn.jni;

public class kn_plt_app_config_info {
  /**
   * A value of 0 means no native struct is attached, either because none was given or because
   * delete already ran.
   */
  private long swigCPtr;
  protected boolean swigCMemOwn;

  /**
   * Wraps an existing native address; cMemoryOwn decides whether delete will free it.
   */
  protected kn_plt_app_config_info(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(kn_plt_app_config_info obj) {
    // A null object yields address 0, so native code receives a null pointer.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // The flag is cleared before the native free, so a second delete cannot free the same
        // struct again. synchronized keeps delete and finalize from both freeing it.
        swigCMemOwn = false;
        CdeApiJNI.delete_kn_plt_app_config_info(swigCPtr);
      }
      // The address is zeroed even when not owned, so the handle stops pointing at memory it does
      // not control.
      swigCPtr = 0;
    }
  }

  public void setDefaultConfigFileDirPath(SWIGTYPE_p_unsigned_char value) {
    // Passing this along with the address keeps the Java object reachable during the native call,
    // so the finalizer cannot free the struct mid-write.
    CdeApiJNI.kn_plt_app_config_info_defaultConfigFileDirPath_set(swigCPtr, this, SWIGTYPE_p_unsigned_char.getCPtr(value));
  }

  public SWIGTYPE_p_unsigned_char getDefaultConfigFileDirPath() {
    long cPtr = CdeApiJNI.kn_plt_app_config_info_defaultConfigFileDirPath_get(swigCPtr, this);
    // The wrapper is built with ownership false because the pointer lives inside the struct; a
    // native 0 becomes null.
    return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_char(cPtr, false);
  }

  public void setDbFilesDirPath(SWIGTYPE_p_unsigned_char value) {
    CdeApiJNI.kn_plt_app_config_info_dbFilesDirPath_set(swigCPtr, this, SWIGTYPE_p_unsigned_char.getCPtr(value));
  }

  public SWIGTYPE_p_unsigned_char getDbFilesDirPath() {
    long cPtr = CdeApiJNI.kn_plt_app_config_info_dbFilesDirPath_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_char(cPtr, false);
  }

  public void setToneFilesDirPath(SWIGTYPE_p_unsigned_char value) {
    CdeApiJNI.kn_plt_app_config_info_toneFilesDirPath_set(swigCPtr, this, SWIGTYPE_p_unsigned_char.getCPtr(value));
  }

  public SWIGTYPE_p_unsigned_char getToneFilesDirPath() {
    long cPtr = CdeApiJNI.kn_plt_app_config_info_toneFilesDirPath_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_char(cPtr, false);
  }

  public void setSecurityCertFilesDirPath(SWIGTYPE_p_unsigned_char value) {
    CdeApiJNI.kn_plt_app_config_info_securityCertFilesDirPath_set(swigCPtr, this, SWIGTYPE_p_unsigned_char.getCPtr(value));
  }

  public SWIGTYPE_p_unsigned_char getSecurityCertFilesDirPath() {
    long cPtr = CdeApiJNI.kn_plt_app_config_info_securityCertFilesDirPath_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_char(cPtr, false);
  }

  public void setLogFilesDirPath(SWIGTYPE_p_unsigned_char value) {
    CdeApiJNI.kn_plt_app_config_info_logFilesDirPath_set(swigCPtr, this, SWIGTYPE_p_unsigned_char.getCPtr(value));
  }

  public SWIGTYPE_p_unsigned_char getLogFilesDirPath() {
    long cPtr = CdeApiJNI.kn_plt_app_config_info_logFilesDirPath_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_char(cPtr, false);
  }

  public kn_plt_app_config_info() {
    // The allocation and ownership by this object are why delete, or finalize, must eventually
    // free it.
    this(CdeApiJNI.new_kn_plt_app_config_info(), true);
  }

}
