/*
 * Java handle for a native call-history participants record: a type enum, an ad hoc participant
 * count, a display name and a nested part reached through getU(). Enums cross the boundary as ints
 * via swigValue() and swigToEnum(). getU() reads the count first and hands it to the nested
 * wrapper, which uses it to know how many ad hoc IDs to read.
 */
package com.kn.jni;

public class KN_CallHistCallParticipants {
	  private long swigCPtr;
	  protected boolean swigCMemOwn;

	  protected KN_CallHistCallParticipants(long cPtr, boolean cMemoryOwn) {
	    swigCMemOwn = cMemoryOwn;
	    swigCPtr = cPtr;
	  }

	  protected static long getCPtr(KN_CallHistCallParticipants obj) {
	    return (obj == null) ? 0 : obj.swigCPtr;
	  }

	  protected void finalize() {
	    delete();
	  }

	  public synchronized void delete() {
	    if (swigCPtr != 0) {
	      if (swigCMemOwn) {
	        swigCMemOwn = false;
	        CdeApiJNI.delete_KN_CallHistCallParticipants(swigCPtr);
	      }
	      swigCPtr = 0;
	    }
	  }

	  public void setType(KN_CALL_HIST_CALL_PARTICIPANTS_TYPE value) {
	    // A null value throws NullPointerException before any native call.
	    CdeApiJNI.KN_CallHistCallParticipants_type_set(swigCPtr, this, value.swigValue());
	  }

	  public KN_CALL_HIST_CALL_PARTICIPANTS_TYPE getType() {
	    return KN_CALL_HIST_CALL_PARTICIPANTS_TYPE.swigToEnum(CdeApiJNI.KN_CallHistCallParticipants_type_get(swigCPtr, this));
	  }

	  public void setNumOfAdhocParticipants(long value) {
	    CdeApiJNI.KN_CallHistCallParticipants_numOfAdhocParticipants_set(swigCPtr, this, value);
	  }

	  public long getNumOfAdhocParticipants() {
	    return CdeApiJNI.KN_CallHistCallParticipants_numOfAdhocParticipants_get(swigCPtr, this);
	  }

	  public void setDisplayName(String value) {
	    CdeApiJNI.KN_CallHistCallParticipants_displayName_set(swigCPtr, this, value);
	  }

	  public String getDisplayName() {
	    return CdeApiJNI.KN_CallHistCallParticipants_displayName_get(swigCPtr, this);
	  }

	  public KN_CallHistCallParticipants_u getU() {
	    long cPtr = CdeApiJNI.KN_CallHistCallParticipants_u_get(swigCPtr, this);
	    // The count is read at this moment and copied. Changing it later with
	    // setNumOfAdhocParticipants does not update a wrapper that was already returned.
	    return (cPtr == 0) ? null : new KN_CallHistCallParticipants_u(cPtr, this.getNumOfAdhocParticipants(), false);
	  }

	  public KN_CallHistCallParticipants() {
	    this(CdeApiJNI.new_KN_CallHistCallParticipants(), true);
	  }

}
