/*
 * Java handle for a native record holding a participant list and a participant count. The list is
 * an opaque pointer-to-pointer wrapper that carries no length of its own, and the count is a
 * separate int field.
 */
package com.kn.jni;

public class KN_CallAlert_ParticipantInfo {
	  private long swigCPtr;
	  protected boolean swigCMemOwn;

	  protected KN_CallAlert_ParticipantInfo(long cPtr, boolean cMemoryOwn) {
	    swigCMemOwn = cMemoryOwn;
	    swigCPtr = cPtr;
	  }

	  protected static long getCPtr(KN_CallAlert_ParticipantInfo obj) {
	    return (obj == null) ? 0 : obj.swigCPtr;
	  }

	  protected void finalize() {
	    delete();
	  }

	  public synchronized void delete() {
	    if (swigCPtr != 0) {
	      if (swigCMemOwn) {
	        swigCMemOwn = false;
	        CdeApiJNI.delete_KN_CallAlert_ParticipantInfo(swigCPtr);

	      }
	      swigCPtr = 0;
	    }
	  }

	  public void setParticipantList(SWIGTYPE_p_p__KN_MemberIdentity value) {
	    // Only the raw address of value is passed, not the wrapper object itself.
	    CdeApiJNI.KN_CallAlert_ParticipantInfo_participantList_set(swigCPtr, this, SWIGTYPE_p_p__KN_MemberIdentity.getCPtr(value));
	  }

	  public SWIGTYPE_p_p__KN_MemberIdentity getParticipantList() {
	    long cPtr = CdeApiJNI.KN_CallAlert_ParticipantInfo_participantList_get(swigCPtr, this);
	    // The returned wrapper does not own the list, and a native null comes back as Java null.
	    return (cPtr == 0) ? null : new SWIGTYPE_p_p__KN_MemberIdentity(cPtr, false);
	  }

	  public void setNumOfParticipants(int value) {
	    CdeApiJNI.KN_CallAlert_ParticipantInfo_numOfParticipants_set(swigCPtr, this, value);
	  }

	  public int getNumOfParticipants() {
	    return CdeApiJNI.KN_CallAlert_ParticipantInfo_numOfParticipants_get(swigCPtr, this);
	  }

	  public KN_CallAlert_ParticipantInfo() {
	    this(CdeApiJNI.new_KN_CallAlert_ParticipantInfo(), true);
	  }

}
