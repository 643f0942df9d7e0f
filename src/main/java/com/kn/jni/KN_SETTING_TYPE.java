/*
 * Lists 29 setting kinds as ints for the native layer, numbered 0 to 28 by position, from
 * KN_SET_VIBRATE_ALERT at 0 to KN_SET_MAX at 28. swigToEnum() turns a native int back into a
 * constant.
 */
package com.kn.jni;

public enum KN_SETTING_TYPE {
  KN_SET_VIBRATE_ALERT,
  KN_SET_AUDIO_ALERT,
  KN_SET_ALERT_REPEAT,
  KN_SET_ALERT_TONE,
  KN_SET_PRIVACY_MODE,
  KN_SET_BLUETOOTH,
  KN_SET_SPEAKER,
  KN_SET_PERSONAL_ALERT,
  KN_SET_MISSED_CALL_ALERT,
  KN_SET_CALL_RECONN_TONE,
  KN_SET_SHOW_AVATAR,
  KN_SET_GRP_CNT_COLOR,
  KN_SET_CNT_SORTING,
  KN_SET_AUTO_START,
  /**
   * The five action entries take 14 through 18, and KN_SET_PTT_KEY_ACT_LOCK is 19.
   */
  KN_SET_PTT_KEY_ACT1,
  KN_SET_PTT_KEY_ACT2,
  KN_SET_PTT_KEY_ACT3,
  KN_SET_PTT_KEY_ACT4,
  KN_SET_PTT_KEY_ACT5,
  KN_SET_PTT_KEY_ACT_LOCK,
  KN_SET_BAT_SAV_MODE,
  KN_SET_VIB_CALL,
  KN_SET_CALL_PRIORITY,
  KN_SET_PTT_KEY,
  KN_SET_AUDIO_PROFILE,
  KN_SET_ACCESS_COMP,
  KN_SET_USE_WIFI,
  KN_SET_BACKGROUND_MODE,
  KN_SET_MAX;

  public final int swigValue() {
    return swigValue;
  }

  public static KN_SETTING_TYPE swigToEnum(int swigValue) {
    KN_SETTING_TYPE[] swigValues = KN_SETTING_TYPE.class.getEnumConstants();
    // For any int from 0 to 28 the index check hits, so 13 returns KN_SET_AUTO_START. The scan
    // runs only for out-of-range ints, which then throw.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_SETTING_TYPE swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_SETTING_TYPE.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_SETTING_TYPE() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_SETTING_TYPE(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_SETTING_TYPE(KN_SETTING_TYPE swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
