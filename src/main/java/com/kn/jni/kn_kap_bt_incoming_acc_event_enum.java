/*
 * Gives each incoming accessory event a fixed int code and turns codes back into constants with
 * swigToEnum. A constant with an explicit number takes that number and moves the shared SwigNext
 * counter to number plus one. Each unnumbered constant takes the counter's value and then
 * increments it. So DISCONNECTED is 0, CONNECTED is 1 and INIT is 100. The constants from
 * PTT_CALL_SETUP to JOG_DIAL_LEFT run from 101 to 115. The three function-assign keys are then set
 * explicitly to 122, 123 and 124.
 */
package com.kn.jni;

public enum kn_kap_bt_incoming_acc_event_enum {
  KN_KAP_BT_INCOMING_ACC_EVENT_INVALID(-1),
  KN_KAP_BT_INCOMING_ACC_EVENT_DISCONNECTED(0),
  KN_KAP_BT_INCOMING_ACC_EVENT_CONNECTED(1),
  KN_KAP_BT_INCOMING_ACC_EVENT_INIT(100),
  KN_KAP_BT_INCOMING_ACC_EVENT_PTT_CALL_SETUP,
  KN_KAP_BT_INCOMING_ACC_EVENT_PTT_KEY_DOWN,
  KN_KAP_BT_INCOMING_ACC_EVENT_PTT_KEY_UP,
  KN_KAP_BT_INCOMING_ACC_EVENT_PTT_END_CALL,
  KN_KAP_BT_INCOMING_ACC_EVENT_SEND_IPA,
  KN_KAP_BT_INCOMING_ACC_EVENT_JOG_DIAL_UP,
  KN_KAP_BT_INCOMING_ACC_EVENT_JOG_DIAL_DOWN,
  KN_KAP_BT_INCOMING_ACC_EVENT_EMERGENCY,
  KN_KAP_BT_INCOMING_ACC_EVENT_SPEAKER_ON,
  KN_KAP_BT_INCOMING_ACC_EVENT_SPEAKER_OFF,
  KN_KAP_BT_INCOMING_ACC_EVENT_PRESENCE_DND,
  KN_KAP_BT_INCOMING_ACC_EVENT_PRESENCE_AVAILABLE,
  KN_KAP_BT_INCOMING_ACC_EVENT_LOGOUT,
  KN_KAP_BT_INCOMING_ACC_EVENT_JOG_DIAL_RIGHT,
  KN_KAP_BT_INCOMING_ACC_EVENT_JOG_DIAL_LEFT,
  KN_KAP_BT_INCOMING_ACC_EVENT_PTT_KEY_FUN_ASSGN_PREV_KEY(122),
  KN_KAP_BT_INCOMING_ACC_EVENT_PTT_KEY_FUN_ASSGN_NEXT_KEY(123),
  KN_KAP_BT_INCOMING_ACC_EVENT_PTT_KEY_HOT_FUN_ASSGN_KEY(124);

  public final int swigValue() {
    return swigValue;
  }

  public static kn_kap_bt_incoming_acc_event_enum swigToEnum(int swigValue) {
    kn_kap_bt_incoming_acc_event_enum[] swigValues = kn_kap_bt_incoming_acc_event_enum.class.getEnumConstants();
    // Ordinals are shifted by one against the codes here: ordinal 1 holds DISCONNECTED with code
    // 0. So swigToEnum(1) misses this indexed shortcut and finds CONNECTED through the scan below.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (kn_kap_bt_incoming_acc_event_enum swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Codes with no constant throw here, for example 50 or 116.
    throw new IllegalArgumentException("No enum " + kn_kap_bt_incoming_acc_event_enum.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private kn_kap_bt_incoming_acc_event_enum() {
    // The counter sits in a nested holder class because an enum constructor may not read its own
    // enum's non-constant static fields.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private kn_kap_bt_incoming_acc_event_enum(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private kn_kap_bt_incoming_acc_event_enum(kn_kap_bt_incoming_acc_event_enum swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
