/*
 * Wraps a single native int cell: assign writes it and value reads it. cast and frompointer
 * convert between this wrapper and a raw int pointer without taking ownership.
 */
package com.kn.jni;

public class intp {

	private long swigCPtr;
	protected boolean swigCMemOwn;

	public intp(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(intp obj) {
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
				CdeApiJNI.delete_intp(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	/**
	 * Owns the new cell, so delete or finalization passes it to the native delete call once.
	 */
	public intp() {
		this(CdeApiJNI.new_intp(), true);
	}

	public void assign(int value) {
		CdeApiJNI.intp_assign(swigCPtr, this, value);
	}

	public int value() {
		return CdeApiJNI.intp_value(swigCPtr, this);
	}

	public SWIGTYPE_p_int cast() {
		long cPtr = CdeApiJNI.intp_cast(swigCPtr, this);
		return (cPtr == 0) ? null : new SWIGTYPE_p_int(cPtr, false);
	}

	public static intp frompointer(SWIGTYPE_p_int t) {
		long cPtr = CdeApiJNI.intp_frompointer(SWIGTYPE_p_int.getCPtr(t));
		return (cPtr == 0) ? null : new intp(cPtr, false);
	}

}
