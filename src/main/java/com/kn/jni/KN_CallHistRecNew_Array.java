/*
 * Java handle for a native array of call-history records, indexed through getitem and setitem. The
 * public constructor allocates and owns the array. cast() and frompointer() convert between the
 * array and a typed native pointer, and the wrappers they return never free memory.
 */
package com.kn.jni;

public class KN_CallHistRecNew_Array {

	  private long swigCPtr;
	  protected boolean swigCMemOwn;

	  protected KN_CallHistRecNew_Array(long cPtr, boolean cMemoryOwn) {
	    swigCMemOwn = cMemoryOwn;
	    swigCPtr = cPtr;
	  }

	  protected static long getCPtr(KN_CallHistRecNew_Array obj) {
	    return (obj == null) ? 0 : obj.swigCPtr;
	  }

	  protected void finalize() {
	    delete();
	  }

	  public synchronized void delete() {
	    if (swigCPtr != 0) {
	      if (swigCMemOwn) {
	        swigCMemOwn = false;
	        CdeApiJNI.delete_KN_CallHistRecNew_Array(swigCPtr);
	      }
	      swigCPtr = 0;
	    }
	  }

	  public KN_CallHistRecNew_Array(int nelements) {
	    this(CdeApiJNI.new_KN_CallHistRecNew_Array(nelements), true);
	  }

	  public KN_CallHistRec getitem(int index) {
	    // Each call builds a fresh non-owning KN_CallHistRec, so deleting it frees nothing; the
	    // same index range rule as the constructor's nelements applies.
	    long cPtr = CdeApiJNI.KN_CallHistRecNew_Array_getitem(swigCPtr, this, index);
	    return (cPtr == 0) ? null : new KN_CallHistRec(cPtr, false);
	  }

	  public void setitem(int index, KN_CallHistRec value) {
	    CdeApiJNI.KN_CallHistRecNew_Array_setitem(swigCPtr, this, index, KN_CallHistRec.getCPtr(value), value);
	  }

	  public SWIGTYPE_p_p__KN_CallHistRec cast() {
	    long cPtr = CdeApiJNI.KN_CallHistRecNew_Array_cast(swigCPtr, this);
	    return (cPtr == 0) ? null : new SWIGTYPE_p_p__KN_CallHistRec(cPtr, false);
	  }

	  public static KN_CallHistRecNew_Array frompointer(SWIGTYPE_p_p__KN_CallHistRec t) {
	    long cPtr = CdeApiJNI.KN_CallHistRecNew_Array_frompointer(SWIGTYPE_p_p__KN_CallHistRec.getCPtr(t));
	    // The result is built with ownership false, so delete() on it frees nothing.
	    return (cPtr == 0) ? null : new KN_CallHistRecNew_Array(cPtr, false);
	  }
}
