/*
 * Wraps a native cqiInfo array reached through a long pointer, letting Java allocate one of a set
 * length, read and write its elements, and convert to or from a pointer handle. Only arrays built
 * by the public constructor own their memory.
 */
package com.kn.jni;

public class cqiInfo_Array {

	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	protected cqiInfo_Array(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	protected static long getCPtr(cqiInfo_Array obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	@Override
	protected void finalize() {
		delete();
	}

	/**
	 * A second call does nothing, because the first call zeroes the pointer. The native delete
	 * runs only when this wrapper owns the memory, and the flag is cleared before that call.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				CdeApiJNI.delete_cqiInfo_Array(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public cqiInfo_Array(int nelements) {
		this(CdeApiJNI.new_cqiInfo_Array(nelements), true);
	}

	public cqiInfo getitem(int index) {
		long cPtr = CdeApiJNI.cqiInfo_Array_getitem(swigCPtr, this, index);
		return (cPtr == 0) ? null : new cqiInfo(cPtr, false);
	}

	public void setitem(int index, cqiInfo value) {
		CdeApiJNI.cqiInfo_Array_setitem(swigCPtr, this, index,
				cqiInfo.getCPtr(value), value);
	}

	public SWIGTYPE_p_p_cqiInfo cast() {
		long cPtr = CdeApiJNI.cqiInfo_Array_cast(swigCPtr, this);
		return (cPtr == 0) ? null : new SWIGTYPE_p_p_cqiInfo(cPtr, false);
	}

	public static cqiInfo_Array frompointer(SWIGTYPE_p_p_cqiInfo t) {
		long cPtr = CdeApiJNI.cqiInfo_Array_frompointer(SWIGTYPE_p_p_cqiInfo
				.getCPtr(t));
		return (cPtr == 0) ? null : new cqiInfo_Array(cPtr, false);
	}

}
