/*
 * Wraps a native ClientLCMSInfo record by address and reads or writes its fields through native
 * getters and setters. The status is stored as an enum code, the id as a String, and the deny and
 * upgrade details as nested wrappers. delete frees the record only when this wrapper owns it, and
 * the pointer is zeroed afterwards so repeated calls do nothing.
 */
package com.kn.jni;

public class ClientLCMSInfo {
	protected boolean swigCMemOwn;
	private long swigCPtr;

	public ClientLCMSInfo(long cPtr, boolean cMemoryOwn) {
		this.swigCMemOwn = cMemoryOwn;
		this.swigCPtr = cPtr;
	}

	protected static long getCPtr(ClientLCMSInfo obj) {
		return obj == null ? 0L : obj.swigCPtr;
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void finalize() {
		delete();
	}

	public synchronized void delete() {
		if (this.swigCPtr != 0L) {
			if (this.swigCMemOwn) {
				this.swigCMemOwn = false;
				CdeApiJNI.delete_ClientLCMSInfo(this.swigCPtr);
			}

			this.swigCPtr = 0L;
		}
	}

	/**
	 * Stored as the enum's integer code, so value must be non-null.
	 */
	public void setStatus(kn_json_status_value value) {
		CdeApiJNI.ClientLCMSInfo_status_set(this.swigCPtr, this,
				value.swigValue());
	}

	/**
	 * swigToEnum maps the stored integer back to an enum constant.
	 */
	public kn_json_status_value getStatus() {
		return kn_json_status_value.swigToEnum(CdeApiJNI
				.ClientLCMSInfo_status_get(this.swigCPtr, this));
	}

	public void setId(String value) {
		CdeApiJNI.ClientLCMSInfo_id_set(this.swigCPtr, this, value);
	}

	public String getId() {
		return CdeApiJNI.ClientLCMSInfo_id_get(this.swigCPtr, this);
	}

	public void setDeny_info(DenyStatusInfo value) {
		CdeApiJNI.ClientLCMSInfo_deny_info_set(this.swigCPtr, this,
				DenyStatusInfo.getCPtr(value), value);
	}

	/**
	 * Returns null when the native field address is 0. Otherwise it returns a non-owning view, and
	 * deleting that view never frees the nested record.
	 */
	public DenyStatusInfo getDeny_info() {
		long cPtr = CdeApiJNI.ClientLCMSInfo_deny_info_get(this.swigCPtr, this);
		return cPtr == 0L ? null : new DenyStatusInfo(cPtr, false);
	}

	public void setUpgrade_info(UpgradeStatusInfo value) {
		CdeApiJNI.ClientLCMSInfo_upgrade_info_set(this.swigCPtr, this,
				UpgradeStatusInfo.getCPtr(value), value);
	}

	/**
	 * Same rule as getDeny_info: null for a zero address, otherwise a wrapper that does not own
	 * the memory.
	 */
	public UpgradeStatusInfo getUpgrade_info() {
		long cPtr = CdeApiJNI.ClientLCMSInfo_upgrade_info_get(this.swigCPtr,
				this);
		return cPtr == 0L ? null : new UpgradeStatusInfo(cPtr, false);
	}

	/**
	 * Allocates a new native record owned by this wrapper.
	 */
	public ClientLCMSInfo() {
		this(CdeApiJNI.new_ClientLCMSInfo(), true);
	}
}
