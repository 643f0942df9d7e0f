/*
 * Wraps a native record that carries one nested parameter block. getParamInfo reads it as a
 * non-owning wrapper, and setParamInfo replaces it by pointer.
 */
package com.kn.jni;

public class kap_bt_ipa_param_info {

	private long swigCPtr;
	protected boolean swigCMemOwn;

	public kap_bt_ipa_param_info(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	protected static long getCPtr(kap_bt_ipa_param_info obj) {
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
				CdeApiJNI.delete_kap_bt_ipa_param_info(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public void setParamInfo(kap_bt_param_info value) {
		CdeApiJNI.kap_bt_ipa_param_info_paramInfo_set(swigCPtr, this,
				kap_bt_param_info.getCPtr(value), value);
	}

	public kap_bt_param_info getParamInfo() {
		long cPtr = CdeApiJNI.kap_bt_ipa_param_info_paramInfo_get(swigCPtr,
				this);
		return (cPtr == 0) ? null : new kap_bt_param_info(cPtr, false);
	}

	/**
	 * Allocates through CdeApiJNI and owns the result, so delete or finalization passes it to the
	 * native delete once.
	 */
	public kap_bt_ipa_param_info() {
		this(CdeApiJNI.new_kap_bt_ipa_param_info(), true);
	}

}
