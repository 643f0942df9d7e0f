/*
 * Mirrors a native record of string fields, each read and written through a native getter or
 * setter that takes the stored address. The public constructor allocates the record and marks it
 * owned. delete, which finalize also runs, frees the record only while it is owned and then zeroes
 * the address.
 */
package com.kn.jni;

public class UpgradeStatusInfo {
  /**
   * True only when this wrapper must free the native record; delete clears it before freeing.
   */
  protected boolean swigCMemOwn;
  private long swigCPtr;

  protected UpgradeStatusInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(UpgradeStatusInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so an explicit call and finalize cannot both free the record; ownership is
   * cleared before the native free, and the address is zeroed even when not owned, so repeat calls
   * do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_UpgradeStatusInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Each accessor passes both the stored address and this wrapper to the matching native call.
   */
  public void setType(String value) {
    CdeApiJNI.UpgradeStatusInfo_type_set(swigCPtr, this, value);
  }

  public String getType() {
    return CdeApiJNI.UpgradeStatusInfo_type_get(swigCPtr, this);
  }

  public void setLevel(String value) {
    CdeApiJNI.UpgradeStatusInfo_level_set(swigCPtr, this, value);
  }

  public String getLevel() {
    return CdeApiJNI.UpgradeStatusInfo_level_get(swigCPtr, this);
  }

  public void setVersion(String value) {
    CdeApiJNI.UpgradeStatusInfo_version_set(swigCPtr, this, value);
  }

  public String getVersion() {
    return CdeApiJNI.UpgradeStatusInfo_version_get(swigCPtr, this);
  }

  public void setDwnld_url(String value) {
    CdeApiJNI.UpgradeStatusInfo_dwnld_url_set(swigCPtr, this, value);
  }

  public String getDwnld_url() {
    return CdeApiJNI.UpgradeStatusInfo_dwnld_url_get(swigCPtr, this);
  }

  public void setRelnotes_url(String value) {
    CdeApiJNI.UpgradeStatusInfo_relnotes_url_set(swigCPtr, this, value);
  }

  public String getRelnotes_url() {
    return CdeApiJNI.UpgradeStatusInfo_relnotes_url_get(swigCPtr, this);
  }

  /**
   * Allocates a fresh native record and takes ownership of it, so delete or finalize will free it.
   */
  public UpgradeStatusInfo() {
    this(CdeApiJNI.new_UpgradeStatusInfo(), true);
  }
}
