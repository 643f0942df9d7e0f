/*
 * Gives connection states int codes: INVALID is -1, CONNECTED is 1, and DISCONNECTED, DROPPED and
 * RECONNECT follow as 2, 3 and 4. swigToEnum converts a code back.
 */
package com.kn.jni;

public enum kn_plt_kap_bt_conn_state_enum {
  KN_PLT_KAP_BT_CONN_STATE_INVALID(-1),
  KN_PLT_KAP_BT_CONN_STATE_CONNECTED(1),
  KN_PLT_KAP_BT_CONN_STATE_DISCONNECTED,
  KN_PLT_KAP_BT_CONN_STATE_DROPPED,
  KN_PLT_KAP_BT_CONN_STATE_RECONNECT;

  public final int swigValue() {
    return swigValue;
  }

  public static kn_plt_kap_bt_conn_state_enum swigToEnum(int swigValue) {
    kn_plt_kap_bt_conn_state_enum[] swigValues = kn_plt_kap_bt_conn_state_enum.class.getEnumConstants();
    // Codes 1 to 4 equal their constants' ordinals and return here without scanning; -1 falls
    // through to the loop.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (kn_plt_kap_bt_conn_state_enum swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Codes such as 0 or 5 have no constant and throw.
    throw new IllegalArgumentException("No enum " + kn_plt_kap_bt_conn_state_enum.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private kn_plt_kap_bt_conn_state_enum() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private kn_plt_kap_bt_conn_state_enum(int swigValue) {
    this.swigValue = swigValue;
    // Sets the counter to 2 after CONNECTED, which makes the three following constants count on
    // from there.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private kn_plt_kap_bt_conn_state_enum(kn_plt_kap_bt_conn_state_enum swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
