/*
 * Wraps a native pair of string fields, a contact index and a contact URI. Each field is read and
 * written through CdeApiJNI with this wrapper's pointer.
 */
package com.kn.jni;

public class kap_bt_param_info_value {

	private long swigCPtr;
	protected boolean swigCMemOwn;

	protected kap_bt_param_info_value(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	protected static long getCPtr(kap_bt_param_info_value obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	@Override
	protected void finalize() {
		delete();
	}

	/**
	 * Synchronized so that user code and the finalizer cannot both pass the nonzero check at the
	 * same time.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				CdeApiJNI.delete_kap_bt_param_info_value(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public void setPContactIndex(String value) {
		CdeApiJNI.kap_bt_param_info_value_pContactIndex_set(swigCPtr, this,
				value);
	}

	public String getPContactIndex() {
		return CdeApiJNI.kap_bt_param_info_value_pContactIndex_get(swigCPtr,
				this);
	}

	public void setPContactURI(String value) {
		CdeApiJNI.kap_bt_param_info_value_pContactURI_set(swigCPtr, this, value);
	}

	public String getPContactURI() {
		return CdeApiJNI.kap_bt_param_info_value_pContactURI_get(swigCPtr, this);
	}

	/**
	 * Owns its allocation. Wrappers obtained from kap_bt_param_info.getValue do not, so deleting
	 * those never calls the native delete.
	 */
	public kap_bt_param_info_value() {
		this(CdeApiJNI.new_kap_bt_param_info_value(), true);
	}

}
