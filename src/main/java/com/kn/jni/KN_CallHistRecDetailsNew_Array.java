/*
 * Java handle for a native array of call-history detail records, read and filled through index
 * access as KN_CallHistRecDetails. cast() exposes the array as a typed pointer for native calls.
 * frompointer() wraps such a pointer back as an array without taking ownership.
 */
package com.kn.jni;

public class KN_CallHistRecDetailsNew_Array {
	  private long swigCPtr;
	  protected boolean swigCMemOwn;

	  protected KN_CallHistRecDetailsNew_Array(long cPtr, boolean cMemoryOwn) {
	    swigCMemOwn = cMemoryOwn;
	    swigCPtr = cPtr;
	  }

	  protected static long getCPtr(KN_CallHistRecDetailsNew_Array obj) {
	    return (obj == null) ? 0 : obj.swigCPtr;
	  }

	  protected void finalize() {
	    delete();
	  }

	  public synchronized void delete() {
	    if (swigCPtr != 0) {
	      if (swigCMemOwn) {
	        swigCMemOwn = false;
	        CdeApiJNI.delete_KN_CallHistRecDetailsNew_Array(swigCPtr);
	      }
	      swigCPtr = 0;
	    }
	  }

	  /**
	   * Allocates nelements slots natively and owns them, so delete() frees the array.
	   */
	  public KN_CallHistRecDetailsNew_Array(int nelements) {
	    this(CdeApiJNI.new_KN_CallHistRecDetailsNew_Array(nelements), true);
	  }

	  public KN_CallHistRecDetails getitem(int index) {
	    // No length is kept on the Java side, so callers must keep index within 0 to nelements
	    // minus 1. For example, an array of 3 accepts 0, 1 and 2.
	    long cPtr = CdeApiJNI.KN_CallHistRecDetailsNew_Array_getitem(swigCPtr, this, index);
	    return (cPtr == 0) ? null : new KN_CallHistRecDetails(cPtr, false);
	  }

	  public void setitem(int index, KN_CallHistRecDetails value) {
	    // A null value passes address 0 via KN_CallHistRecDetails.getCPtr.
	    CdeApiJNI.KN_CallHistRecDetailsNew_Array_setitem(swigCPtr, this, index, KN_CallHistRecDetails.getCPtr(value), value);
	  }

	  public SWIGTYPE_p_p__KN_CallHistRecDetails cast() {
	    long cPtr = CdeApiJNI.KN_CallHistRecDetailsNew_Array_cast(swigCPtr, this);
	    return (cPtr == 0) ? null : new SWIGTYPE_p_p__KN_CallHistRecDetails(cPtr, false);
	  }

	  public static KN_CallHistRecDetailsNew_Array frompointer(SWIGTYPE_p_p__KN_CallHistRecDetails t) {
	    long cPtr = CdeApiJNI.KN_CallHistRecDetailsNew_Array_frompointer(SWIGTYPE_p_p__KN_CallHistRecDetails.getCPtr(t));
	    return (cPtr == 0) ? null : new KN_CallHistRecDetailsNew_Array(cPtr, false);
	  }

}
