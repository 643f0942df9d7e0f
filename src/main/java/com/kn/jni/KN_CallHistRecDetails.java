/*
 * Java handle for a native record pairing one call-history record with its participants record.
 * Setters pass both the child's address and the child object to CdeApiJNI. Getters build a new
 * non-owning wrapper on each call, so two calls give distinct Java objects for the same native
 * address.
 */
package com.kn.jni;

public class KN_CallHistRecDetails {

	  private long swigCPtr;
	  protected boolean swigCMemOwn;

	  protected KN_CallHistRecDetails(long cPtr, boolean cMemoryOwn) {
	    swigCMemOwn = cMemoryOwn;
	    swigCPtr = cPtr;
	  }

	  protected static long getCPtr(KN_CallHistRecDetails obj) {
	    return (obj == null) ? 0 : obj.swigCPtr;
	  }

	  protected void finalize() {
	    delete();
	  }

	  public synchronized void delete() {
	    if (swigCPtr != 0) {
	      if (swigCMemOwn) {
	        swigCMemOwn = false;
	        CdeApiJNI.delete_KN_CallHistRecDetails(swigCPtr);
	      }
	      swigCPtr = 0;
	    }
	  }

	  public void setCallRec(KN_CallHistRec value) {
	    // A null value passes address 0 through KN_CallHistRec.getCPtr.
	    CdeApiJNI.KN_CallHistRecDetails_callRec_set(swigCPtr, this, KN_CallHistRec.getCPtr(value), value);
	  }

	  public KN_CallHistRec getCallRec() {
	    long cPtr = CdeApiJNI.KN_CallHistRecDetails_callRec_get(swigCPtr, this);
	    return (cPtr == 0) ? null : new KN_CallHistRec(cPtr, false);
	  }

	  public void setParticipants(KN_CallHistCallParticipants value) {
	    CdeApiJNI.KN_CallHistRecDetails_participants_set(swigCPtr, this, KN_CallHistCallParticipants.getCPtr(value), value);
	  }

	  public KN_CallHistCallParticipants getParticipants() {
	    long cPtr = CdeApiJNI.KN_CallHistRecDetails_participants_get(swigCPtr, this);
	    // The returned wrapper never frees native memory, and a native null becomes Java null.
	    return (cPtr == 0) ? null : new KN_CallHistCallParticipants(cPtr, false);
	  }

	  public KN_CallHistRecDetails() {
	    this(CdeApiJNI.new_KN_CallHistRecDetails(), false);
	  }

}
