/*
 * Assigns int codes to the connection modes: INVALID is -1, SERVER is 1, and CLIENT follows as 2.
 * swigToEnum maps a code back to its constant.
 */
package com.kn.jni;

public enum kn_plt_kap_bt_conn_mode_enum {
  KN_PLT_KAP_BT_CONN_MODE_INVALID(-1),
  KN_PLT_KAP_BT_CONN_MODE_SERVER(1),
  KN_PLT_KAP_BT_CONN_MODE_CLIENT;

  public final int swigValue() {
    return swigValue;
  }

  public static kn_plt_kap_bt_conn_mode_enum swigToEnum(int swigValue) {
    kn_plt_kap_bt_conn_mode_enum[] swigValues = kn_plt_kap_bt_conn_mode_enum.class.getEnumConstants();
    // SERVER and CLIENT sit at ordinals 1 and 2, equal to their codes, so they are found here
    // directly. INVALID, at ordinal 0 with code -1, needs the scan.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (kn_plt_kap_bt_conn_mode_enum swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Code 0 matches nothing and throws, since ordinal 0 holds -1.
    throw new IllegalArgumentException("No enum " + kn_plt_kap_bt_conn_mode_enum.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private kn_plt_kap_bt_conn_mode_enum() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private kn_plt_kap_bt_conn_mode_enum(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private kn_plt_kap_bt_conn_mode_enum(kn_plt_kap_bt_conn_mode_enum swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
