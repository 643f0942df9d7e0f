/*
 * Java handle for the nested part of a participants record: a contact ID, a group ID and a block
 * of ad hoc participant IDs. Unlike its siblings it also stores a size, which only tells the
 * native getter how many IDs to return as a String array.
 */
package com.kn.jni;

public class KN_CallHistCallParticipants_u {

	  private long swigCPtr;
	  protected boolean swigCMemOwn;
	  /**
	   * Element count for getAdhocCallParticipantIds. It is set once at construction and is 0 for
	   * the public constructor.
	   */
	  private long size;
	  protected KN_CallHistCallParticipants_u(long cPtr, long cSize, boolean cMemoryOwn) {
	    swigCMemOwn = cMemoryOwn;
	    swigCPtr = cPtr;
	    size = cSize;
	  }

	  protected static long getCPtr(KN_CallHistCallParticipants_u obj) {
	    return (obj == null) ? 0 : obj.swigCPtr;
	  }

	  protected void finalize() {
	    delete();
	  }

	  public synchronized void delete() {
	    if (swigCPtr != 0) {
	      if (swigCMemOwn) {
	        swigCMemOwn = false;
	        CdeApiJNI.delete_KN_CallHistCallParticipants_u(swigCPtr);
	      }
	      swigCPtr = 0;
	    }
	  }

	  public void setContactId(String value) {
	    CdeApiJNI.KN_CallHistCallParticipants_u_contactId_set(swigCPtr, this, value);
	  }

	  public String getContactId() {
	    return CdeApiJNI.KN_CallHistCallParticipants_u_contactId_get(swigCPtr, this);
	  }

	  public void setGroupId(String value) {
	    CdeApiJNI.KN_CallHistCallParticipants_u_groupId_set(swigCPtr, this, value);
	  }

	  public String getGroupId() {
	    return CdeApiJNI.KN_CallHistCallParticipants_u_groupId_get(swigCPtr, this);
	  }

	  public void setAdhocCallParticipantIds(SWIGTYPE_p_a_100__char value) {
	    CdeApiJNI.KN_CallHistCallParticipants_u_adhocCallParticipantIds_set(swigCPtr, this, SWIGTYPE_p_a_100__char.getCPtr(value));
	  }

	  public String[] getAdhocCallParticipantIds() {
	    // size is narrowed to int before the call. With size 3 the native getter is asked for
	    // three IDs, and with the default 0 it is asked for none.
	    return CdeApiJNI.KN_CallHistCallParticipants_u_adhocCallParticipantIds_get(swigCPtr, (int)size, this);
	  }

	  public KN_CallHistCallParticipants_u() {
	    this(CdeApiJNI.new_KN_CallHistCallParticipants_u(), 0l, true);
	  }
}
