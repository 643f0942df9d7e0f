/*
 * Numbers twelve configuration-info kinds for native code, starting from the explicit 0 on
 * KN_DISPATCH_SW_UPGRADE_INFO. That makes KN_CQI_CONFIG_INFO 9 and the last constant,
 * KN_INVALID_CONFIG_TYPE, 11. swigValue hands the integer to native calls and swigToEnum maps one
 * back.
 */
package com.kn.jni;

public enum KN_CONFIG_INFO_TYPE {
  KN_DISPATCH_SW_UPGRADE_INFO(0),
  KN_NETWORK_DOWN_WAIT_TIMER_INFO,
  KN_ON_DMND_LOCATION_CONFIG_INFO,
  KN_TGSC_CONFIG_INFO,
  KN_DISP_LIST_RETR_INT,
  KN_MSYNC_AND_PTX_CONFIG_INFO,
  KN_IPA_ALERT_TIMER_CONFIG_INFO,
  KN_PTX_CONFIG_INFO,
  KN_CLIENT_CONFIG_INFO,
  KN_CQI_CONFIG_INFO,
  KN_IP_CAP_PREF_CONFIG_INFO,
  KN_INVALID_CONFIG_TYPE;

  public final int swigValue() {
    return swigValue;
  }

  public static KN_CONFIG_INFO_TYPE swigToEnum(int swigValue) {
    KN_CONFIG_INFO_TYPE[] swigValues = KN_CONFIG_INFO_TYPE.class.getEnumConstants();
    // The range check keeps a negative or too-large value from indexing the array. The value
    // comparison keeps the shortcut correct if an explicit value ever broke the match with
    // ordinals, leaving the loop to search.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_CONFIG_INFO_TYPE swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_CONFIG_INFO_TYPE.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_CONFIG_INFO_TYPE() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_CONFIG_INFO_TYPE(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_CONFIG_INFO_TYPE(KN_CONFIG_INFO_TYPE swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  static class SwigNext {
    private static int next = 0;

    private SwigNext() {}
  }
}
