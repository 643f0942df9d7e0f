/*
 * Java handle for a native record with a group name and a group ID, both read and written as
 * strings through CdeApiJNI using the stored native address. The no-argument constructor allocates
 * an owned record, which delete() or finalize() frees.
 */
package com.kn.jni;

public class KN_CallAlert_GroupInfo {
	  private long swigCPtr;
	  protected boolean swigCMemOwn;

	  protected KN_CallAlert_GroupInfo(long cPtr, boolean cMemoryOwn) {
	    swigCMemOwn = cMemoryOwn;
	    swigCPtr = cPtr;
	  }

	  protected static long getCPtr(KN_CallAlert_GroupInfo obj) {
	    return (obj == null) ? 0 : obj.swigCPtr;
	  }

	  protected void finalize() {
	    delete();
	  }

	  /**
	   * Zeroing the address makes repeated calls harmless. An instance built with ownership false,
	   * as getGroupInfo() returns, only forgets its address.
	   */
	  public synchronized void delete() {
	    if (swigCPtr != 0) {
	      if (swigCMemOwn) {
	        swigCMemOwn = false;
	        CdeApiJNI.delete_KN_CallAlert_GroupInfo(swigCPtr);
	      }
	      swigCPtr = 0;
	    }
	  }

	  public void setGroupName(String value) {
	    CdeApiJNI.KN_CallAlert_GroupInfo_groupName_set(swigCPtr, this, value);
	  }

	  public String getGroupName() {
	    return CdeApiJNI.KN_CallAlert_GroupInfo_groupName_get(swigCPtr, this);
	  }

	  public void setGroupID(String value) {
	    CdeApiJNI.KN_CallAlert_GroupInfo_groupID_set(swigCPtr, this, value);
	  }

	  public String getGroupID() {
	    return CdeApiJNI.KN_CallAlert_GroupInfo_groupID_get(swigCPtr, this);
	  }

	  public KN_CallAlert_GroupInfo() {
	    this(CdeApiJNI.new_KN_CallAlert_GroupInfo(), true);
	  }

}
