/*
 * Java handle for one native call-history record: numeric ID, thread ID, timestamp, duration in
 * seconds, record type, direction, flags, caller name and calling party ID. Each accessor passes
 * the stored address to CdeApiJNI, and the three enum fields are converted to and from ints with
 * swigValue() and swigToEnum(). Instances also come from KN_CallHistRecDetails.getCallRec() and
 * KN_CallHistRecNew_Array.getitem(), both as non-owning views.
 */
package com.kn.jni;

public class KN_CallHistRec {
	  private long swigCPtr;
	  protected boolean swigCMemOwn;

	  protected KN_CallHistRec(long cPtr, boolean cMemoryOwn) {
	    swigCMemOwn = cMemoryOwn;
	    swigCPtr = cPtr;
	  }

	  /**
	   * KN_CallHistRecDetails.setCallRec and KN_CallHistRecNew_Array.setitem use this to get the
	   * record's address; null gives 0.
	   */
	  protected static long getCPtr(KN_CallHistRec obj) {
	    return (obj == null) ? 0 : obj.swigCPtr;
	  }

	  protected void finalize() {
	    delete();
	  }

	  /**
	   * Frees native memory only when swigCMemOwn is true. Views returned by getCallRec() or
	   * getitem() just drop their address.
	   */
	  public synchronized void delete() {
	    if (swigCPtr != 0) {
	      if (swigCMemOwn) {
	        swigCMemOwn = false;
	        CdeApiJNI.delete_KN_CallHistRec(swigCPtr);
	      }
	      swigCPtr = 0;
	    }
	  }

	  public void setId(long value) {
	    CdeApiJNI.KN_CallHistRec_id_set(swigCPtr, this, value);
	  }

	  public long getId() {
	    return CdeApiJNI.KN_CallHistRec_id_get(swigCPtr, this);
	  }

	  public void setThreadId(String value) {
	    CdeApiJNI.KN_CallHistRec_threadId_set(swigCPtr, this, value);
	  }

	  public String getThreadId() {
	    return CdeApiJNI.KN_CallHistRec_threadId_get(swigCPtr, this);
	  }

	  public void setTimeStamp(long value) {
	    CdeApiJNI.KN_CallHistRec_timeStamp_set(swigCPtr, this, value);
	  }

	  public long getTimeStamp() {
	    return CdeApiJNI.KN_CallHistRec_timeStamp_get(swigCPtr, this);
	  }

	  public void setDurationInSecs(long value) {
	    CdeApiJNI.KN_CallHistRec_durationInSecs_set(swigCPtr, this, value);
	  }

	  public long getDurationInSecs() {
	    return CdeApiJNI.KN_CallHistRec_durationInSecs_get(swigCPtr, this);
	  }

	  public void setRecordType(KN_CALL_HIST_REC_TYPE value) {
	    // A null value throws NullPointerException at swigValue() before reaching native code.
	    CdeApiJNI.KN_CallHistRec_recordType_set(swigCPtr, this, value.swigValue());
	  }

	  public KN_CALL_HIST_REC_TYPE getRecordType() {
	    return KN_CALL_HIST_REC_TYPE.swigToEnum(CdeApiJNI.KN_CallHistRec_recordType_get(swigCPtr, this));
	  }

	  public void setCallDir(KN_CALL_HIST_REC_DIR value) {
	    CdeApiJNI.KN_CallHistRec_callDir_set(swigCPtr, this, value.swigValue());
	  }

	  public KN_CALL_HIST_REC_DIR getCallDir() {
	    return KN_CALL_HIST_REC_DIR.swigToEnum(CdeApiJNI.KN_CallHistRec_callDir_get(swigCPtr, this));
	  }

	  public void setFlags(KN_CALL_HIST_REC_FLAGS value) {
	    // flags takes a single KN_CALL_HIST_REC_FLAGS constant here, passed as its int value; a
	    // null value throws NullPointerException.
	    CdeApiJNI.KN_CallHistRec_flags_set(swigCPtr, this, value.swigValue());
	  }

	  public KN_CALL_HIST_REC_FLAGS getFlags() {
	    return KN_CALL_HIST_REC_FLAGS.swigToEnum(CdeApiJNI.KN_CallHistRec_flags_get(swigCPtr, this));
	  }

	  public void setCallerName(String value) {
	    CdeApiJNI.KN_CallHistRec_callerName_set(swigCPtr, this, value);
	  }

	  public String getCallerName() {
	    return CdeApiJNI.KN_CallHistRec_callerName_get(swigCPtr, this);
	  }

	  public void setCallingPartyId(String value) {
	    CdeApiJNI.KN_CallHistRec_callingPartyId_set(swigCPtr, this, value);
	  }

	  public String getCallingPartyId() {
	    return CdeApiJNI.KN_CallHistRec_callingPartyId_get(swigCPtr, this);
	  }

	  public KN_CallHistRec() {
	    this(CdeApiJNI.new_KN_CallHistRec(), false);
	  }

}
