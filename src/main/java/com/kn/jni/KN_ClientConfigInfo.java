/*
 * Wraps a native struct holding file content as a string together with a separate length field. It
 * uses the same allocation and ownership rules as the other wrappers, with a public constructor
 * for wrapping existing addresses.
 */
package com.kn.jni;

public class KN_ClientConfigInfo {
  /**
   * Both fields are transient, so Java serialization skips them. A deserialized copy would hold
   * address 0 and no ownership.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public KN_ClientConfigInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(KN_ClientConfigInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_ClientConfigInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setPFileContent(String value) {
    CdeApiJNI.KN_ClientConfigInfo_pFileContent_set(swigCPtr, this, value);
  }

  public String getPFileContent() {
    return CdeApiJNI.KN_ClientConfigInfo_pFileContent_get(swigCPtr, this);
  }

  /**
   * Nothing here derives fileLen from the content string; the two are set independently.
   */
  public void setFileLen(int value) {
    CdeApiJNI.KN_ClientConfigInfo_fileLen_set(swigCPtr, this, value);
  }

  public int getFileLen() {
    return CdeApiJNI.KN_ClientConfigInfo_fileLen_get(swigCPtr, this);
  }

  public KN_ClientConfigInfo() {
    this(CdeApiJNI.new_KN_ClientConfigInfo(), true);
  }

}
