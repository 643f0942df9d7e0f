/*
 * Maps each feature constant to the integer the native side uses, and back. A constant with an
 * explicit number takes that number, and each one after it counts on from there, so the values run
 * 0–6, 14–19, 22, 24–28, 30–41, 44–46, 50 and 51. That leaves gaps such as 7–13 that match no
 * constant. swigToEnum turns a native integer into a constant, and swigValue goes the other way.
 */
package com.kn.jni;

public enum KN_FEATURE_SET_BITS {
  FEATURE_PREDICTIVE_WAKEUP(0),
  FEATURE_MISSED_CALL_ALERT,
  FEATURE_CALL_ENDED_ALERT,
  FEATURE_LOCATION_SUBSCRIPTION,
  FEATURE_SUPERVISORY_OVERRIDE,
  FEATURE_BROADCAST_GROUP,
  FEATURE_3G_MEDIA_RECONNECT,
  FEATURE_PRESENCE_ROBUSTNESS(14),
  FEATURE_XCAP_DIFF,
  FEATURE_WIFI_SUPPORT,
  FEATURE_HTTPS_SUPPORT,
  FEATURE_SMPP_SUPPORT,
  FEATURE_SERVER_TRIGGERED_RELOGIN,
  FEATURE_JITTER_STATS_REPORTING(22),
  FEATURE_DECOUPLE_PRES_SUPPORT(24),
  FEATURE_PERIODIC_STATISTICS,
  FEATURE_ON_DEMAND_LOGS,
  FEATURE_LOCATION_PUBLISH,
  FEATURE_SCAN_LIST_SUPPORT,
  FEATURE_UI_STATISTICS(30),
  FEATURE_CAMP_GROUP_SUPPORT,
  FEATURE_PRE_CALL_CQI_SUPPORT,
  FEATURE_PTX_TEXT,
  FEATURE_PTX_MULTIMEDIA,
  FEATURE_PTX_LOCATION,
  FEATURE_PTX_URGENT_MESSAGE,
  FEATURE_CBMS,
  FEATURE_GROUP_MEMBER_LOCATION,
  FEATURE_GEO_FENCE,
  FEATURE_PUSH_NOTIFICATION,
  FEATURE_IN_CALL_CQI_SUPPORT,
  FEATURE_RADIO_CLIENT(44),
  FEATURE_XCAP_CGP,
  FEATURE_VMF,
  FEATURE_INSTADRX_SUPPORT(50),
  
  KN_MAX_CLIENT_FS_LEN;

  public final int swigValue() {
    return swigValue;
  }

  public static KN_FEATURE_SET_BITS swigToEnum(int swigValue) {
    KN_FEATURE_SET_BITS[] swigValues = KN_FEATURE_SET_BITS.class.getEnumConstants();
    // This is a fast path for when a constant's ordinal equals its value, as for 3. Value 14 sits
    // at ordinal 7 and index 14 holds 24, so it falls through to the scan, and 51 is past the 35
    // constants.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_FEATURE_SET_BITS swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_FEATURE_SET_BITS.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_FEATURE_SET_BITS() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_FEATURE_SET_BITS(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_FEATURE_SET_BITS(KN_FEATURE_SET_BITS swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
