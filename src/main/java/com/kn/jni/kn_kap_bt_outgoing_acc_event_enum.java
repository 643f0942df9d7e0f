/*
 * Maps the outgoing accessory events to int codes and back. INVALID is -1, VOLUME_UP is 250, and
 * VOLUME_DOWN takes the next counter value, 251.
 */
package com.kn.jni;

public enum kn_kap_bt_outgoing_acc_event_enum {
  KN_KAP_BT_OUTGOING_ACC_EVENT_INVALID(-1),
  KN_KAP_BT_OUTGOING_ACC_EVENT_VOLUME_UP(250),
  KN_KAP_BT_OUTGOING_ACC_EVENT_VOLUME_DOWN;

  public final int swigValue() {
    return swigValue;
  }

  public static kn_kap_bt_outgoing_acc_event_enum swigToEnum(int swigValue) {
    kn_kap_bt_outgoing_acc_event_enum[] swigValues = kn_kap_bt_outgoing_acc_event_enum.class.getEnumConstants();
    // No ordinal (0 to 2) equals its code, so this shortcut does not match for any constant here
    // and every lookup goes through the scan.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (kn_kap_bt_outgoing_acc_event_enum swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Any code other than -1, 250 or 251, such as 252, throws.
    throw new IllegalArgumentException("No enum " + kn_kap_bt_outgoing_acc_event_enum.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private kn_kap_bt_outgoing_acc_event_enum() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private kn_kap_bt_outgoing_acc_event_enum(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private kn_kap_bt_outgoing_acc_event_enum(kn_kap_bt_outgoing_acc_event_enum swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
