/*
 * Mirrors a PTX configuration record behind a long handle, with scalar and string accessors
 * forwarding the handle to CdeApiJNI. Struct-valued fields such as the bucket list, the CBL URL
 * info and the geofence intervals are read as fresh non-owning wrappers and written by handing
 * over another wrapper's handle. The no-argument constructor creates and owns a record, while the
 * public two-argument constructor wraps an existing handle with whatever ownership the caller
 * states. delete or finalize releases an owned record once, after which the handle is zero.
 */
package com.kn.jni;

public class KN_PTX_Config_Info {
	/**
	 * Marked transient so serializers that honour the modifier skip the handle and the ownership
	 * flag.
	 */
	protected transient boolean swigCMemOwn;
	private transient long swigCPtr;

	/**
	 * Public, so code outside the package can wrap a handle it already holds; passing true makes
	 * this wrapper release that handle in delete.
	 */
	public KN_PTX_Config_Info(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	/**
	 * Returns 0 for null, which is how the struct setters below pass an empty value.
	 */
	public static long getCPtr(KN_PTX_Config_Info obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize() {
		delete();
	}

	/**
	 * Ownership is cleared before the release call and the handle is zeroed after it, so repeated
	 * calls and the later finalize do nothing more.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				CdeApiJNI.delete_KN_PTX_Config_Info(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	/**
	 * String fields are passed and returned as Java strings; any conversion or length limit is
	 * left to CdeApiJNI.
	 */
	public void setAUserID(String value) {
		CdeApiJNI.KN_PTX_Config_Info_aUserID_set(swigCPtr, this, value);
	}

	public String getAUserID() {
		return CdeApiJNI.KN_PTX_Config_Info_aUserID_get(swigCPtr, this);
	}

	public void setAPV(String value) {
		CdeApiJNI.KN_PTX_Config_Info_aPV_set(swigCPtr, this, value);
	}

	public String getAPV() {
		return CdeApiJNI.KN_PTX_Config_Info_aPV_get(swigCPtr, this);
	}

	public void setAAuthKey(String value) {
		CdeApiJNI.KN_PTX_Config_Info_aAuthKey_set(swigCPtr, this, value);
	}

	public String getAAuthKey() {
		return CdeApiJNI.KN_PTX_Config_Info_aAuthKey_get(swigCPtr, this);
	}

	/**
	 * Sends both the handle of value and value itself; a null value sends handle 0.
	 */
	public void setSCBL_URL_Info(KN_CBL_Config_Info value) {
		CdeApiJNI.KN_PTX_Config_Info_sCBL_URL_Info_set(swigCPtr, this,
				KN_CBL_Config_Info.getCPtr(value), value);
	}

	/**
	 * Each call builds a new wrapper with ownership false over the handle CdeApiJNI returns, so
	 * deleting it never releases the embedded record; a zero handle yields null.
	 */
	public KN_CBL_Config_Info getSCBL_URL_Info() {
		long cPtr = CdeApiJNI.KN_PTX_Config_Info_sCBL_URL_Info_get(swigCPtr,
				this);
		return (cPtr == 0) ? null : new KN_CBL_Config_Info(cPtr, false);
	}

	/**
	 * The count is stored separately from sBucketListInfo, and nothing here keeps the two in step.
	 */
	public void setIBucketListCount(int value) {
		CdeApiJNI.KN_PTX_Config_Info_iBucketListCount_set(swigCPtr, this, value);
	}

	public int getIBucketListCount() {
		return CdeApiJNI.KN_PTX_Config_Info_iBucketListCount_get(swigCPtr, this);
	}

	/**
	 * As with the CBL info setter, a null value is sent as handle 0.
	 */
	public void setSBucketListInfo(KN_CB_Bucket_Info value) {
		CdeApiJNI.KN_PTX_Config_Info_sBucketListInfo_set(swigCPtr, this,
				KN_CB_Bucket_Info.getCPtr(value), value);
	}

	public KN_CB_Bucket_Info getSBucketListInfo() {
		long cPtr = CdeApiJNI.KN_PTX_Config_Info_sBucketListInfo_get(swigCPtr,
				this);
		return (cPtr == 0) ? null : new KN_CB_Bucket_Info(cPtr, false);
	}

	public void setISGW_AuthMech(int value) {
		CdeApiJNI.KN_PTX_Config_Info_iSGW_AuthMech_set(swigCPtr, this, value);
	}

	public int getISGW_AuthMech() {
		return CdeApiJNI.KN_PTX_Config_Info_iSGW_AuthMech_get(swigCPtr, this);
	}

	/**
	 * The three size limits are independent ints; nothing here ties the cellular limit to the
	 * Wi-Fi one.
	 */
	public void setIMax_TextMsg_Size(int value) {
		CdeApiJNI.KN_PTX_Config_Info_iMax_TextMsg_Size_set(swigCPtr, this,
				value);
	}

	public int getIMax_TextMsg_Size() {
		return CdeApiJNI.KN_PTX_Config_Info_iMax_TextMsg_Size_get(swigCPtr,
				this);
	}

	public void setIMax_Cell_MM_Msg_Size(int value) {
		CdeApiJNI.KN_PTX_Config_Info_iMax_Cell_MM_Msg_Size_set(swigCPtr, this,
				value);
	}

	public int getIMax_Cell_MM_Msg_Size() {
		return CdeApiJNI.KN_PTX_Config_Info_iMax_Cell_MM_Msg_Size_get(swigCPtr,
				this);
	}

	public void setIMax_Wifi_MM_Msg_Size(int value) {
		CdeApiJNI.KN_PTX_Config_Info_iMax_Wifi_MM_Msg_Size_set(swigCPtr, this,
				value);
	}

	public int getIMax_Wifi_MM_Msg_Size() {
		return CdeApiJNI.KN_PTX_Config_Info_iMax_Wifi_MM_Msg_Size_get(swigCPtr,
				this);
	}

	/**
	 * These flag fields travel as short rather than boolean, so callers supply numeric values that
	 * are written and read unchanged.
	 */
	public void setBIsPTX_Msg_DRecp_Enabled(short value) {
		CdeApiJNI.KN_PTX_Config_Info_bIsPTX_Msg_DRecp_Enabled_set(swigCPtr,
				this, value);
	}

	public short getBIsPTX_Msg_DRecp_Enabled() {
		return CdeApiJNI.KN_PTX_Config_Info_bIsPTX_Msg_DRecp_Enabled_get(
				swigCPtr, this);
	}

	public void setBIsPTX_Msg_RRecp_Enabled(short value) {
		CdeApiJNI.KN_PTX_Config_Info_bIsPTX_Msg_RRecp_Enabled_set(swigCPtr,
				this, value);
	}

	public short getBIsPTX_Msg_RRecp_Enabled() {
		return CdeApiJNI.KN_PTX_Config_Info_bIsPTX_Msg_RRecp_Enabled_get(
				swigCPtr, this);
	}

	public void setBIsPTX_Msg_FMem_GTag(short value) {
		CdeApiJNI.KN_PTX_Config_Info_bIsPTX_Msg_FMem_GTag_set(swigCPtr, this,
				value);
	}

	public short getBIsPTX_Msg_FMem_GTag() {
		return CdeApiJNI.KN_PTX_Config_Info_bIsPTX_Msg_FMem_GTag_get(swigCPtr,
				this);
	}

	/**
	 * Plain int fields such as this one are written and read unchanged, with no range check on the
	 * Java side.
	 */
	public void setIMax_User_PreDef_Msg(int value) {
		CdeApiJNI.KN_PTX_Config_Info_iMax_User_PreDef_Msg_set(swigCPtr, this,
				value);
	}

	public int getIMax_User_PreDef_Msg() {
		return CdeApiJNI.KN_PTX_Config_Info_iMax_User_PreDef_Msg_get(swigCPtr,
				this);
	}

	public void setIGeoFence_Dist_MUnit(int value) {
		CdeApiJNI.KN_PTX_Config_Info_iGeoFence_Dist_MUnit_set(swigCPtr, this,
				value);
	}

	public int getIGeoFence_Dist_MUnit() {
		return CdeApiJNI.KN_PTX_Config_Info_iGeoFence_Dist_MUnit_get(swigCPtr,
				this);
	}

	/**
	 * The five geofence settings share the KN_PTX_Intrvl_Conf type, each holding a default, a
	 * minimum and a maximum value.
	 */
	public void setSGFence_PLoc_Update_Intrvl(KN_PTX_Intrvl_Conf value) {
		CdeApiJNI.KN_PTX_Config_Info_sGFence_PLoc_Update_Intrvl_set(swigCPtr,
				this, KN_PTX_Intrvl_Conf.getCPtr(value), value);
	}

	/**
	 * Two calls return two distinct wrapper objects over whatever handle CdeApiJNI reports, so
	 * compare their contents rather than their references.
	 */
	public KN_PTX_Intrvl_Conf getSGFence_PLoc_Update_Intrvl() {
		long cPtr = CdeApiJNI
				.KN_PTX_Config_Info_sGFence_PLoc_Update_Intrvl_get(swigCPtr,
						this);
		return (cPtr == 0) ? null : new KN_PTX_Intrvl_Conf(cPtr, false);
	}

	public void setSGFence_Period_Intrvl(KN_PTX_Intrvl_Conf value) {
		CdeApiJNI.KN_PTX_Config_Info_sGFence_Period_Intrvl_set(swigCPtr, this,
				KN_PTX_Intrvl_Conf.getCPtr(value), value);
	}

	public KN_PTX_Intrvl_Conf getSGFence_Period_Intrvl() {
		long cPtr = CdeApiJNI.KN_PTX_Config_Info_sGFence_Period_Intrvl_get(
				swigCPtr, this);
		return (cPtr == 0) ? null : new KN_PTX_Intrvl_Conf(cPtr, false);
	}

	public void setSGFence_Distance(KN_PTX_Intrvl_Conf value) {
		CdeApiJNI.KN_PTX_Config_Info_sGFence_Distance_set(swigCPtr, this,
				KN_PTX_Intrvl_Conf.getCPtr(value), value);
	}

	public KN_PTX_Intrvl_Conf getSGFence_Distance() {
		long cPtr = CdeApiJNI.KN_PTX_Config_Info_sGFence_Distance_get(swigCPtr,
				this);
		return (cPtr == 0) ? null : new KN_PTX_Intrvl_Conf(cPtr, false);
	}

	public void setSGFence_Notif_Threshold(KN_PTX_Intrvl_Conf value) {
		CdeApiJNI.KN_PTX_Config_Info_sGFence_Notif_Threshold_set(swigCPtr,
				this, KN_PTX_Intrvl_Conf.getCPtr(value), value);
	}

	public KN_PTX_Intrvl_Conf getSGFence_Notif_Threshold() {
		long cPtr = CdeApiJNI.KN_PTX_Config_Info_sGFence_Notif_Threshold_get(
				swigCPtr, this);
		return (cPtr == 0) ? null : new KN_PTX_Intrvl_Conf(cPtr, false);
	}

	public void setSGFence_Notif_Intrvl(KN_PTX_Intrvl_Conf value) {
		CdeApiJNI.KN_PTX_Config_Info_sGFence_Notif_Intrvl_set(swigCPtr, this,
				KN_PTX_Intrvl_Conf.getCPtr(value), value);
	}

	public KN_PTX_Intrvl_Conf getSGFence_Notif_Intrvl() {
		long cPtr = CdeApiJNI.KN_PTX_Config_Info_sGFence_Notif_Intrvl_get(
				swigCPtr, this);
		return (cPtr == 0) ? null : new KN_PTX_Intrvl_Conf(cPtr, false);
	}

	public void setBIsOnCallLocUpdateEnabled(short value) {
		CdeApiJNI
				.KN_PTX_Config_Info_bIsOnCallLocUpdateEnabled_set(swigCPtr,
						this, value);
	}

	public short getBIsOnCallLocUpdateEnabled() {
		return CdeApiJNI
				.KN_PTX_Config_Info_bIsOnCallLocUpdateEnabled_get(swigCPtr,
						this);
	}

	public void setIOnCallLocUpdateIntrvl(int value) {
		CdeApiJNI.KN_PTX_Config_Info_iOnCallLocUpdateIntrvl_set(swigCPtr,
				this, value);
	}

	public int getIOnCallLocUpdateIntrvl() {
		return CdeApiJNI.KN_PTX_Config_Info_iOnCallLocUpdateIntrvl_get(
				swigCPtr, this);
	}

	public void setIMapStatsReportIntrvl(int value) {
		CdeApiJNI.KN_PTX_Config_Info_iMapStatsReportIntrvl_set(swigCPtr, this,
				value);
	}

	public int getIMapStatsReportIntrvl() {
		return CdeApiJNI.KN_PTX_Config_Info_iMapStatsReportIntrvl_get(
				swigCPtr, this);
	}

	public void setASGW_loc_cell_uri(String value) {
		CdeApiJNI
				.KN_PTX_Config_Info_aSGW_loc_cell_uri_set(swigCPtr, this, value);
	}

	public String getASGW_loc_cell_uri() {
		return CdeApiJNI.KN_PTX_Config_Info_aSGW_loc_cell_uri_get(swigCPtr,
				this);
	}

	public void setASGW_loc_wifi_uri(String value) {
		CdeApiJNI
				.KN_PTX_Config_Info_aSGW_loc_wifi_uri_set(swigCPtr, this, value);
	}

	public String getASGW_loc_wifi_uri() {
		return CdeApiJNI.KN_PTX_Config_Info_aSGW_loc_wifi_uri_get(swigCPtr,
				this);
	}

	public void setIMapProviderId(int value) {
		CdeApiJNI.KN_PTX_Config_Info_iMapProviderId_set(swigCPtr, this, value);
	}

	public int getIMapProviderId() {
		return CdeApiJNI.KN_PTX_Config_Info_iMapProviderId_get(swigCPtr, this);
	}

	public void setAGoogleMapsAPIKey(String value) {
		CdeApiJNI.KN_PTX_Config_Info_aGoogleMapsAPIKey_set(swigCPtr, this,
				value);
	}

	public String getAGoogleMapsAPIKey() {
		return CdeApiJNI.KN_PTX_Config_Info_aGoogleMapsAPIKey_get(swigCPtr,
				this);
	}

	public void setISGW_HearBeat_Intrvl(int value) {
		CdeApiJNI.KN_PTX_Config_Info_iSGW_HearBeat_Intrvl_set(swigCPtr, this,
				value);
	}

	public int getISGW_HearBeat_Intrvl() {
		return CdeApiJNI.KN_PTX_Config_Info_iSGW_HearBeat_Intrvl_get(swigCPtr,
				this);
	}

	public void setIMin_VoiceMsg_FBK_Len(int value) {
		CdeApiJNI
				.KN_PTX_Config_Info_iMin_VoiceMsg_FBK_Len_set(swigCPtr, this, value);
	}

	public int getIMin_VoiceMsg_FBK_Len() {
		return CdeApiJNI
				.KN_PTX_Config_Info_iMin_VoiceMsg_FBK_Len_get(swigCPtr, this);
	}

	/**
	 * Creates a fresh record through CdeApiJNI and owns it, so delete or finalize later releases
	 * it; nested struct fields read from it stay non-owning.
	 */
	public KN_PTX_Config_Info() {
		this(CdeApiJNI.new_KN_PTX_Config_Info(), true);
	}

}
