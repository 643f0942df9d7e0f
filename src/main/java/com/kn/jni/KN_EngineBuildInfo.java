/*
 * Wraps an engine build info record holding four strings: major version, minor version, patch
 * number and build date. Each is read and written through CdeApiJNI by handle. The no-argument
 * constructor owns the record it creates, and delete releases it at most once.
 */
package com.kn.jni;

public class KN_EngineBuildInfo {
  protected boolean swigCMemOwn;
  private long swigCPtr;

  protected KN_EngineBuildInfo(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  /**
   * Returns 0 for a null wrapper, so a missing object is passed on as a zero handle.
   */
  protected static long getCPtr(KN_EngineBuildInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_EngineBuildInfo(swigCPtr);
      }
      // Reset even when the record is not owned, so the wrapper stops pointing at a record it does
      // not manage.
      swigCPtr = 0;
    }
  }

  public void setMajorVersion(String value) {
    CdeApiJNI.KN_EngineBuildInfo_majorVersion_set(swigCPtr, this, value);
  }

  public String getMajorVersion() {
    return CdeApiJNI.KN_EngineBuildInfo_majorVersion_get(swigCPtr, this);
  }

  public void setMinorVersion(String value) {
    CdeApiJNI.KN_EngineBuildInfo_minorVersion_set(swigCPtr, this, value);
  }

  public String getMinorVersion() {
    return CdeApiJNI.KN_EngineBuildInfo_minorVersion_get(swigCPtr, this);
  }

  public void setPatchNum(String value) {
    CdeApiJNI.KN_EngineBuildInfo_patchNum_set(swigCPtr, this, value);
  }

  public String getPatchNum() {
    return CdeApiJNI.KN_EngineBuildInfo_patchNum_get(swigCPtr, this);
  }

  public void setBuildDate(String value) {
    CdeApiJNI.KN_EngineBuildInfo_buildDate_set(swigCPtr, this, value);
  }

  public String getBuildDate() {
    return CdeApiJNI.KN_EngineBuildInfo_buildDate_get(swigCPtr, this);
  }

  public KN_EngineBuildInfo() {
    this(CdeApiJNI.new_KN_EngineBuildInfo(), true);
  }

}
