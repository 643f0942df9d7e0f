/*
 * Exposes the fields of a native accessory record through getter and setter pairs. Each pair calls
 * into CdeApiJNI with the held pointer. The enum field crosses as its integer value and is mapped
 * back with swigToEnum.
 */
package com.kn.jni;

public class kap_bt_accessory_info {

	private long swigCPtr;
	protected boolean swigCMemOwn;

	public kap_bt_accessory_info(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	protected static long getCPtr(kap_bt_accessory_info obj) {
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
				CdeApiJNI.delete_kap_bt_accessory_info(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	/**
	 * A null value throws NullPointerException at swigValue, before any native call is made.
	 */
	public void setEAccType(kap_bt_accessory_type_enum value) {
		CdeApiJNI.kap_bt_accessory_info_eAccType_set(swigCPtr, this,
				value.swigValue());
	}

	/**
	 * Throws IllegalArgumentException if the native side holds an integer that no constant
	 * carries, such as 0.
	 */
	public kap_bt_accessory_type_enum getEAccType() {
		return kap_bt_accessory_type_enum.swigToEnum(CdeApiJNI
				.kap_bt_accessory_info_eAccType_get(swigCPtr, this));
	}

	public void setChModelName(String value) {
		CdeApiJNI.kap_bt_accessory_info_chModelName_set(swigCPtr, this, value);
	}

	public String getChModelName() {
		return CdeApiJNI.kap_bt_accessory_info_chModelName_get(swigCPtr, this);
	}

	public void setIsMultifuncCapable(short value) {
		CdeApiJNI.kap_bt_accessory_info_isMultifuncCapable_set(swigCPtr, this,
				value);
	}

	public short getIsMultifuncCapable() {
		return CdeApiJNI.kap_bt_accessory_info_isMultifuncCapable_get(swigCPtr,
				this);
	}

	public kap_bt_accessory_info() {
		this(CdeApiJNI.new_kap_bt_accessory_info(), true);
	}

}
