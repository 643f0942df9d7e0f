/*
 * Wraps a native push notification record, holding a string field and an int field, through its
 * address in swigCPtr. The no-arg constructor allocates the record and owns it, and delete() frees
 * it once.
 */
package com.kn.jni;

public class KN_PushNotificationMessage {
  /**
   * Marked transient, so Java serialization never writes the native address.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected KN_PushNotificationMessage(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(KN_PushNotificationMessage obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_PushNotificationMessage(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setPJsonMsg(String value) {
    CdeApiJNI.KN_PushNotificationMessage_pJsonMsg_set(swigCPtr, this, value);
  }

  public String getPJsonMsg() {
    return CdeApiJNI.KN_PushNotificationMessage_pJsonMsg_get(swigCPtr, this);
  }

  /**
   * Written separately from setPJsonMsg, and nothing on the Java side keeps the two in step.
   */
  public void setIJsonMsgLen(int value) {
    CdeApiJNI.KN_PushNotificationMessage_iJsonMsgLen_set(swigCPtr, this, value);
  }

  public int getIJsonMsgLen() {
    return CdeApiJNI.KN_PushNotificationMessage_iJsonMsgLen_get(swigCPtr, this);
  }

  public KN_PushNotificationMessage() {
    this(CdeApiJNI.new_KN_PushNotificationMessage(), true);
  }

}
