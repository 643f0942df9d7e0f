/*
 * Wraps a native call-history record at the address in swigCPtr, exposing a thread id, an
 * operation and a record id through CdeApiJNI calls. The operation crosses the native boundary as
 * an int, converted by the KN_CH_Operation enum. Ownership and freeing follow swigCMemOwn and
 * delete.
 */
package com.kn.jni;

public class KN_CALL_HISTORY_DATA {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * Public, so any caller can wrap an existing native address. Passing true makes this wrapper
   * responsible for freeing it.
   */
  public KN_CALL_HISTORY_DATA(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(KN_CALL_HISTORY_DATA obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // Ownership is dropped before the native free, and the address is zeroed after it, so repeated
    // calls and finalize free the record only once.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_CALL_HISTORY_DATA(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setThreadId(String value) {
    CdeApiJNI.KN_CALL_HISTORY_DATA_threadId_set(swigCPtr, this, value);
  }

  public String getThreadId() {
    return CdeApiJNI.KN_CALL_HISTORY_DATA_threadId_get(swigCPtr, this);
  }

  public void setCh_operation(KN_CH_Operation value) {
    // Sends the enum's numeric value. A null argument throws NullPointerException before any
    // native call.
    CdeApiJNI.KN_CALL_HISTORY_DATA_ch_operation_set(swigCPtr, this, value.swigValue());
  }

  public KN_CH_Operation getCh_operation() {
    // Converts the stored int back to a constant through KN_CH_Operation.swigToEnum.
    return KN_CH_Operation.swigToEnum(CdeApiJNI.KN_CALL_HISTORY_DATA_ch_operation_get(swigCPtr, this));
  }

  public void setRecordId(int value) {
    CdeApiJNI.KN_CALL_HISTORY_DATA_recordId_set(swigCPtr, this, value);
  }

  public int getRecordId() {
    return CdeApiJNI.KN_CALL_HISTORY_DATA_recordId_get(swigCPtr, this);
  }

  public KN_CALL_HISTORY_DATA() {
    this(CdeApiJNI.new_KN_CALL_HISTORY_DATA(), true);
  }

}
