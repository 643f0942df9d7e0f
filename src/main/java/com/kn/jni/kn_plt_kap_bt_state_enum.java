/*
 * Maps integer codes to three connection states and back. Each constant gets a code, either given
 * explicitly or counted up from the previous constant, and swigToEnum turns a code back into its
 * constant or throws.
 */
package com.kn.jni;

public enum kn_plt_kap_bt_state_enum {
  KN_PLT_KAP_BT_STATE_INVALID(-1),
  KN_PLT_KAP_BT_STATE_CONNECTED(1),
  KN_PLT_KAP_BT_STATE_DISCONNECTED;

  public final int swigValue() {
    return swigValue;
  }

  public static kn_plt_kap_bt_state_enum swigToEnum(int swigValue) {
    kn_plt_kap_bt_state_enum[] swigValues = kn_plt_kap_bt_state_enum.class.getEnumConstants();
    // The fast path only works when a code equals its constant's position: 1 finds CONNECTED and 2
    // finds DISCONNECTED. -1 fails the range check and is found by the loop, while 0 reaches index
    // 0, whose code is -1, matches nothing and throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (kn_plt_kap_bt_state_enum swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + kn_plt_kap_bt_state_enum.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private kn_plt_kap_bt_state_enum() {
    // Takes the running counter: CONNECTED(1) left next at 2, so DISCONNECTED gets 2 and next
    // becomes 3.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private kn_plt_kap_bt_state_enum(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private kn_plt_kap_bt_state_enum(kn_plt_kap_bt_state_enum swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter sits in a nested class because enum constructors may not read the enum's own
   * non-constant static fields.
   */
  static class SwigNext {
    private static int next = 0;

    private SwigNext() {
    }
  }
}
