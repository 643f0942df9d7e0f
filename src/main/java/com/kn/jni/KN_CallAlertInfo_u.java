/*
 * Java handle for a native record holding group info and participant info. It stores a native
 * address plus an ownership flag. Accessors forward that address to CdeApiJNI, and delete() frees
 * the native memory only when this object owns it.
 */
package com.kn.jni;

public class KN_CallAlertInfo_u {
	  private long swigCPtr;
	  protected boolean swigCMemOwn;

	  protected KN_CallAlertInfo_u(long cPtr, boolean cMemoryOwn) {
	    swigCMemOwn = cMemoryOwn;
	    swigCPtr = cPtr;
	  }

	  protected static long getCPtr(KN_CallAlertInfo_u obj) {
	    return (obj == null) ? 0 : obj.swigCPtr;
	  }

	  protected void finalize() {
	    delete();
	  }

	  /**
	   * Runs at most once per address. The flag is cleared before the native free and the address
	   * is zeroed after it, so later calls, including the one from finalize(), do nothing.
	   */
	  public synchronized void delete() {
	    if (swigCPtr != 0) {
	      if (swigCMemOwn) {
	        swigCMemOwn = false;
	        CdeApiJNI.delete_KN_CallAlertInfo_u(swigCPtr);
	      }
	      swigCPtr = 0;
	    }
	  }

	  public void setGroupInfo(KN_CallAlert_GroupInfo value) {
	    // A null value passes address 0, because KN_CallAlert_GroupInfo.getCPtr maps null to 0.
	    CdeApiJNI.KN_CallAlertInfo_u_groupInfo_set(swigCPtr, this, KN_CallAlert_GroupInfo.getCPtr(value), value);
	  }

	  public KN_CallAlert_GroupInfo getGroupInfo() {
	    long cPtr = CdeApiJNI.KN_CallAlertInfo_u_groupInfo_get(swigCPtr, this);
	    // The wrapper is built with ownership false, so deleting it never frees the native group
	    // info, and a native null comes back as Java null.
	    return (cPtr == 0) ? null : new KN_CallAlert_GroupInfo(cPtr, false);
	  }

	  public void setParticipantsInfo(KN_CallAlert_ParticipantInfo value) {
	    CdeApiJNI.KN_CallAlertInfo_u_participantsInfo_set(swigCPtr, this, KN_CallAlert_ParticipantInfo.getCPtr(value), value);
	  }

	  public KN_CallAlert_ParticipantInfo getParticipantsInfo() {
	    long cPtr = CdeApiJNI.KN_CallAlertInfo_u_participantsInfo_get(swigCPtr, this);
	    return (cPtr == 0) ? null : new KN_CallAlert_ParticipantInfo(cPtr, false);
	  }

	  public KN_CallAlertInfo_u() {
	    this(CdeApiJNI.new_KN_CallAlertInfo_u(), true);
	  }

}
