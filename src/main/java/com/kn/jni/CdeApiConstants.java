package com.kn.jni;

/**
 * The FEATURE_* values are single-bit masks, combined with | and tested with &.
 */
public interface CdeApiConstants {
	public final static long FEATURE_PREDICTIVE_WAKEUP = 0x01L;
	public final static long FEATURE_MISSED_CALL_ALERT = 0x02L;
	public final static long FEATURE_CALL_ENDED_ALERT = 0x04L;
	public final static long FEATURE_LOCATION_SUBSCRIPTION = 0x08L;
	public final static long FEATURE_SUPERVISORY_OVERRIDE = 0x10L;
	public final static long FEATURE_BGC_SUPPORT = 0x20L;
	/**
	 * Bits 0x40 through 0x2000 are not assigned in this set.
	 */
	public final static long FEATURE_PRESENCE_ROBUSTNESS = 0x4000L;
	public final static long FEATURE_XCAP_DIFF = 0x8000L;
	/**
	 * HTTPS is 0x20000 and WIFI is 0x10000, one bit apart despite the listing order. Enabling both
	 * gives 0x30000.
	 */
	public final static long FEATURE_HTTPS_SUPPORT = 0x20000L;
	public final static long FEATURE_WIFI_SUPPORT = 0x10000L;
	/**
	 * SCAN_LIST (0x10000000) and DECOUPLE_PRES (0x1000000) differ by one hex digit, so reading the
	 * zeros carefully matters.
	 */
	public final static long FEATURE_SCAN_LIST_SUPPORT = 0x10000000L;
	public final static long FEATURE_DECOUPLE_PRES_SUPPORT = 0x1000000L;
	public final static long FEATURE_SMPP_SUPPORT = 0x40000L;
	
	public static final int KN_CALL_HIST_NULL_FILTER = -1;


	  /** Max number of scan list context a scan list can have. */
	  public final static int KN_MAX_SCAN_LISTS = 0x1;
	  /**
	   * In decimal these sizes are 60, 200, 30 and 16, the same as KN_MAX_NAME_SIZE (60),
	   * KN_MAX_URI_SIZE (200) and KN_MAX_ID_SIZE (30).
	   */
	  public final static int KN_MAX_SCAN_LIST_NAME_SIZE = 0x3C;
	  public final static int KN_MAX_SCAN_LIST_ID_SIZE = 0xC8;
	  public final static int KN_MAX_BUCKET_STR_SIZE = 0x1E;
	  public final static int KN_MAX_SCAN_LIST_GROUPS_COUNT = 0x10;

	
	/** Common Max name SIZE used for creating buffers */
	 public static final int KN_MAX_NAME_SIZE = 60;
	 /** Common Max id size used for creating buffers */
	 public static final int KN_MAX_ID_SIZE = 30;
	 public static final int KN_MAX_URI_SIZE = 200;
	 public static final int KN_MAX_TEL_URI_SIZE = 200;
	 public static final int KN_MAX_MEMBER_URI_SIZE = 100;
	 /** Max number of members for dispatch call */
	 public static final int KN_MAX_ADHOC_CALL_PARTICIPANTS = 10;
	 /** Max value for avatar identity size */
	 public static final int KN_MAX_AVATAR_ID_SIZE = 20;
	 /** Max value for imsi size */
	 public static final int KN_MAX_IMSI_SIZE = 50;
	 /** Max Build time length*/
	 public static final int KN_MAX_BUILD_DATE_SIZE = 20;
	 /** Max client Version length*/
	 public static final int KN_MAX_CLIENT_VERSION_SIZE = 50;
	 /** Max client Build Number Length*/
	 public static final int KN_MAX_CLIENT_BUILDNUM_SIZE = 50;
     /** Max calling card size */
	 public static final int KN_MAX_PHONE_NUMBER_SIZE = 25;
	 /** Max number of dail plan info */
     public static final int KN_MAX_DIAL_PLAN_INFO_LENGTH = 10;
	 /** Max Display Name size */
	 public static final int KN_MAX_DISPLAY_NAME_SIZE = 61;
	 /** Max Major Version length*/
	 public static final int KN_MAX_MAJOR_VERSION_SIZE = 10;
	 /** Max Minor Version length*/
	 public static final int KN_MAX_MINOR_VERSION_SIZE = 10;
	 /** Max Patch Number length*/
	 public static final int KN_MAX_PATCH_NUM_SIZE = 10;  
	 /** Macro to define maksimum file size */
	 public static final int KN_MAX_FILE_SIZE = 8*1024;
	 
	 /**
	  * The XCAP_DIFF_* values are single bits 0 to 6, 9 and 10 and may be combined. For example,
	  * member delete plus member add is (1<<5)|(1<<6) = 0x60. Bits 7 and 8 are not assigned.
	  */
	 public static final int XCAP_DIFF_GROUP_UPDATED = (1<<1);
	 public static final int XCAP_DIFF_GROUP_NAME_CHANGE = (1<<0);
	 public static final int XCAP_DIFF_MEMBER_NAME_CHANGE = (1<<3);
	 public static final int XCAP_DIFF_MEMBER_DELETE = (1<<5);
	 public static final int XCAP_DIFF_MEMBER_ADD = (1<<6);
	 public static final int XCAP_DIFF_MEMBER_SUPERVISORY_CHANGE = (1<<4);
	 public static final int XCAP_DIFF_GROUP_PRIVILEDGE_CHANGE = (1<<2);
	 public static final int XCAP_DIFF_MEMBER_ISLOC_WATCHER_CHANGE = (1<<10);
	 public static final int XCAP_DIFF_MEMBER_GROUP_CALL_PERMISSION_CHANGE = (1<<9);
	
	 /** Max group Id length */
	 public static final int KN_MAX_GROUP_ID_SIZE = 200;
	 /** Max group name */
	 public static final int KN_MAX_GROUP_NAME_SIZE = 60;
	
	 /**
	  * Integer forms of false and true, for native fields that are not Java booleans.
	  */
	 public static final int KN_FALSE = 0;

	 public static final int KN_TRUE = 1;
	
	 /** MAX_PRESENTITY_LIST_SIZE indicates maximum presentity list size in bytes.  **/
	 public static final int KN_MAX_PRESENTITY_LIST_SIZE = 200;
	
	 /** MAX_CQI_CONTACT_SELECTED indicates maximum 
	  *     number of contacts a client can choose from CQI response. 
	  */
	 public static final int KN_MAX_CQI_CONTACT_SELECTED = 5;

	 /** PLT macros */
	 public final static int KN_PLT_LOCBUF_MAX_LEN = 400;
	 /**
	  * These fixed limits bound buffer sizes, so changing them here without matching the native
	  * side can shift layouts.
	  */
	 public final static int KN_PLT_HTTP_MAX_NUM_OF_HDRS = 10;
	 public final static int KN_PLT_HTTP_MAX_HDR_NAME_LEN = 100;
	 public final static int KN_PLT_HTTP_MAX_HDR_VAL_LEN = 200;
	 public final static int KN_PLT_CSTRBUF_MAX_LEN = 256;
	
	 /** Maximum string buffer size for call id. */
	 public final static int KN_MAX_THREAD_ID_BUF_SIZE = 200;
	 
	 /** Maximum string buffer size for application call id.  */
	 public final static int KN_MAX_CALL_PARTICIPANT_ID_BUF_SIZE = 100;
	
	 /** Max size for maintaining online list of member */
	 public static final int KN_MAX_LOCATED_MDN_LIST_SIZE = 250;
	 /** Max call permission size */
	 public static final int KN_MAX_CALL_PERMISSION_SIZE = 10;
}
