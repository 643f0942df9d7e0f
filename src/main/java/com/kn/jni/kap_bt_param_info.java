/*
 * Wraps a native parameter block tagged with a value type. Its payload is reached through getValue
 * as a nested wrapper that does not own its memory.
 */
package com.kn.jni;

public class kap_bt_param_info {

	private long swigCPtr;
	protected boolean swigCMemOwn;

	protected kap_bt_param_info(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	protected static long getCPtr(kap_bt_param_info obj) {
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
				CdeApiJNI.delete_kap_bt_param_info(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public void setEValueType(kap_bt_param_info_enum value) {
		CdeApiJNI.kap_bt_param_info_eValueType_set(swigCPtr, this,
				value.swigValue());
	}

	/**
	 * Throws IllegalArgumentException for any integer other than 0, 1 or 2.
	 */
	public kap_bt_param_info_enum getEValueType() {
		return kap_bt_param_info_enum.swigToEnum(CdeApiJNI
				.kap_bt_param_info_eValueType_get(swigCPtr, this));
	}

	/**
	 * Returns null if the native pointer is 0. Otherwise returns a view whose delete only clears
	 * its own pointer.
	 */
	public kap_bt_param_info_value getValue() {
		long cPtr = CdeApiJNI.kap_bt_param_info_value_get(swigCPtr, this);
		return (cPtr == 0) ? null : new kap_bt_param_info_value(cPtr, false);
	}

	public kap_bt_param_info() {
		this(CdeApiJNI.new_kap_bt_param_info(), true);
	}

}
