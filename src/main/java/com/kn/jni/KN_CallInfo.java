/*
 * Java handle for a native call description: call type, called party ID, actual called party ID, a
 * member count and member identity, the call originator, display name and session ID. Strings and
 * ints pass straight through CdeApiJNI with the stored address, and the call type crosses as an
 * int via swigValue() and swigToEnum(). Member identity and originator are KN_MemberIdentity
 * wrappers. The public constructor allocates an owned native record that delete() or finalize()
 * frees.
 */
package com.kn.jni;

public class KN_CallInfo {

	    private long swigCPtr;
	  protected boolean swigCMemOwn;

	  protected KN_CallInfo(long cPtr, boolean cMemoryOwn) {
	    swigCMemOwn = cMemoryOwn;
	    swigCPtr = cPtr;
	  }

	  protected static long getCPtr(KN_CallInfo obj) {
	    return (obj == null) ? 0 : obj.swigCPtr;
	  }

	  protected void finalize() {
	    delete();
	  }

	  /**
	   * The first call frees an owned record and zeroes the address, and later calls return at
	   * once.
	   */
	  public synchronized void delete() {
	    if (swigCPtr != 0) {
	      if (swigCMemOwn) {
	        swigCMemOwn = false;
	        CdeApiJNI.delete_KN_CallInfo(swigCPtr);
	      }
	      swigCPtr = 0;
	    }
	  }

	  public void setCalltype(KN_CALL_TYPE value) {
	    // A null value throws NullPointerException before the native setter runs.
	    CdeApiJNI.KN_CallInfo_calltype_set(swigCPtr, this, value.swigValue());
	  }

	  public KN_CALL_TYPE getCalltype() {
	    return KN_CALL_TYPE.swigToEnum(CdeApiJNI.KN_CallInfo_calltype_get(swigCPtr, this));
	  }

	  public void setPCalledPartyId(String value) {
	    CdeApiJNI.KN_CallInfo_pCalledPartyId_set(swigCPtr, this, value);
	  }

	  public String getPCalledPartyId() {
	    return CdeApiJNI.KN_CallInfo_pCalledPartyId_get(swigCPtr, this);
	  }

	  public void setPMemCount(int value) {
	    CdeApiJNI.KN_CallInfo_pMemCount_set(swigCPtr, this, value);
	  }

	  public int getPMemCount() {
	    return CdeApiJNI.KN_CallInfo_pMemCount_get(swigCPtr, this);
	  }

	  public void setPMemberIdentity(KN_MemberIdentity value) {
	    // Passes the address from KN_MemberIdentity.getCPtr together with the wrapper object;
	    // setCallOriginator does the same.
	    CdeApiJNI.KN_CallInfo_pMemberIdentity_set(swigCPtr, this, KN_MemberIdentity.getCPtr(value), value);
	  }

	  public KN_MemberIdentity getPMemberIdentity() {
	    long cPtr = CdeApiJNI.KN_CallInfo_pMemberIdentity_get(swigCPtr, this);
	    // The returned identity does not own its memory, and the same holds for
	    // getCallOriginator().
	    return (cPtr == 0) ? null : new KN_MemberIdentity(cPtr, false);
	  }

	  public void setCallOriginator(KN_MemberIdentity value) {
	    CdeApiJNI.KN_CallInfo_callOriginator_set(swigCPtr, this, KN_MemberIdentity.getCPtr(value), value);
	  }

	  public KN_MemberIdentity getCallOriginator() {
	    long cPtr = CdeApiJNI.KN_CallInfo_callOriginator_get(swigCPtr, this);
	    return (cPtr == 0) ? null : new KN_MemberIdentity(cPtr, false);
	  }

	  public void setDisplayName(String value) {
	    CdeApiJNI.KN_CallInfo_displayName_set(swigCPtr, this, value);
	  }

	  public String getDisplayName() {
	    return CdeApiJNI.KN_CallInfo_displayName_get(swigCPtr, this);
	  }

	  public void setSessionId(String value) {
	    CdeApiJNI.KN_CallInfo_sessionId_set(swigCPtr, this, value);
	  }

	  public String getSessionId() {
	    return CdeApiJNI.KN_CallInfo_sessionId_get(swigCPtr, this);
	  }

	  public void setPActualCalledPartyId(String value) {
	    CdeApiJNI.KN_CallInfo_pActualCalledPartyId_set(swigCPtr, this, value);
	  }

	  public String getPActualCalledPartyId() {
	    return CdeApiJNI.KN_CallInfo_pActualCalledPartyId_get(swigCPtr, this);
	  }

	  public KN_CallInfo() {
	    this(CdeApiJNI.new_KN_CallInfo(), true);
	  }

}
