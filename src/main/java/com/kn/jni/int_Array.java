/*
 * Wraps a native int array in the same way. Elements are read and written by value, and cast and
 * frompointer move between the array and a plain int pointer.
 */
package com.kn.jni;

public class int_Array {

	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	protected int_Array(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	protected static long getCPtr(int_Array obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	@Override
	protected void finalize() {
		delete();
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				CdeApiJNI.delete_int_Array(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public int_Array(int nelements) {
		this(CdeApiJNI.new_int_Array(nelements), true);
	}

	public int getitem(int index) {
		return CdeApiJNI.int_Array_getitem(swigCPtr, this, index);
	}

	public void setitem(int index, int value) {
		CdeApiJNI.int_Array_setitem(swigCPtr, this, index, value);
	}

	public SWIGTYPE_p_int cast() {
		long cPtr = CdeApiJNI.int_Array_cast(swigCPtr, this);
		return (cPtr == 0) ? null : new SWIGTYPE_p_int(cPtr, false);
	}

	/**
	 * Returns null when the pointer is zero. The result does not own the memory, so its delete
	 * only clears its own pointer and never makes the native delete call.
	 */
	public static int_Array frompointer(SWIGTYPE_p_int t) {
		long cPtr = CdeApiJNI
				.int_Array_frompointer(SWIGTYPE_p_int.getCPtr(t));
		return (cPtr == 0) ? null : new int_Array(cPtr, false);
	}

}
