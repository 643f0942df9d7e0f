/*
 * Holds a pager message's sender ID and content as two strings behind a long handle. Each accessor
 * forwards the handle to CdeApiJNI, and the no-argument constructor creates a record this wrapper
 * owns.
 */
package com.kn.jni;

public class KN_PagerMsgInfo {
  protected boolean swigCMemOwn;
  private long swigCPtr;
  
  protected KN_PagerMsgInfo(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }
  
  protected static long getCPtr(KN_PagerMsgInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * Releases only owned records, and only once: ownership is dropped before the release call and
   * the handle is zeroed, so finalize after an explicit delete does nothing.
   */
  public synchronized void delete() {
    if (this.swigCPtr != 0L) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        CdeApiJNI.delete_KN_PagerMsgInfo(this.swigCPtr);
      } 
      this.swigCPtr = 0L;
    } 
  }
  
  public void setPSenderId(String value) {
    CdeApiJNI.KN_PagerMsgInfo_pSenderId_set(this.swigCPtr, this, value);
  }
  
  public String getPSenderId() {
    return CdeApiJNI.KN_PagerMsgInfo_pSenderId_get(this.swigCPtr, this);
  }
  
  public void setMessageContent(String value) {
    CdeApiJNI.KN_PagerMsgInfo_messageContent_set(this.swigCPtr, this, value);
  }
  
  public String getMessageContent() {
    return CdeApiJNI.KN_PagerMsgInfo_messageContent_get(this.swigCPtr, this);
  }
  
  public KN_PagerMsgInfo() {
    this(CdeApiJNI.new_KN_PagerMsgInfo(), true);
  }
}
