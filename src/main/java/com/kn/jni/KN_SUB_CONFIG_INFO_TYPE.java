/*
 * Enum of subscriber configuration info kinds, each carrying an int code exchanged with CdeApiJNI
 * calls such as those in KN_SubscriberConfigInfo. Every constant uses the no-argument constructor,
 * so the SwigNext counter hands out codes in declaration order, from 0 for
 * KN_CONFIG_INFO_TYPE_SUB_STATUS to 14 for KN_INVALID_CONFIG_INFO_TYPE. swigToEnum turns a code
 * back into its constant.
 */
package com.kn.jni;

public enum KN_SUB_CONFIG_INFO_TYPE {
  KN_CONFIG_INFO_TYPE_SUB_STATUS,
  KN_CONFIG_INFO_TYPE_SUB_TYPE,
  KN_CONFIG_INFO_TYPE_SUB_NAME,
  KN_CONFIG_INFO_TYPE_ACTIVE_FEATURE_SET,
  KN_CONFIG_SW_UPDATE_INFO,
  KN_CONFIG_LOC_PUBLISH_TIMER,
  KN_CONFIG_INFO_TYPE_CAMP_GROUP,
  KN_CONFIG_INFO_TYPE_ON_DMND_LOC_REQ,
  KN_CONFIG_INFO_TYPE_SUB_NAME_BLOCKING_STATUS,
  KN_CONFIG_INFO_TYPE_TGSC_INFO,
  KN_CONFIG_INFO_INTERNATIONAL_ROAMING,
  KN_CONFIG_INFO_IPA_ALERT_TIMER,
  KN_CONFIG_INFO_CLIENT_MODE_CHANGE,
  KN_CONFIG_INFO_TYPE_CQI_INFO,
  KN_INVALID_CONFIG_INFO_TYPE;

  public final int swigValue() {
    return swigValue;
  }

  public static KN_SUB_CONFIG_INFO_TYPE swigToEnum(int swigValue) {
    KN_SUB_CONFIG_INFO_TYPE[] swigValues = KN_SUB_CONFIG_INFO_TYPE.class.getEnumConstants();
    // Fast path: here each code equals its ordinal, so code 3 indexes
    // KN_CONFIG_INFO_TYPE_ACTIVE_FEATURE_SET directly. The scan below only matters if codes and
    // ordinals diverge.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_SUB_CONFIG_INFO_TYPE swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_SUB_CONFIG_INFO_TYPE.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_SUB_CONFIG_INFO_TYPE() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_SUB_CONFIG_INFO_TYPE(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_SUB_CONFIG_INFO_TYPE(KN_SUB_CONFIG_INFO_TYPE swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
