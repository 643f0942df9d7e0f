/*
 * Lists eighteen client-type constants with native integers and converts between the two.
 * KN_INVALID_CLIENT_TYPE is pinned to 0 and every later constant takes the next counter value, so
 * KN_SG_MDN_CLIENT ends at 17. Inserting a constant mid-list shifts every value after it.
 */
package com.kn.jni;

public enum KN_CLIENT_TYPE {
  KN_INVALID_CLIENT_TYPE(0),
  KN_HANDSET_CLIENT,
  KN_DESKTOP_CLIENT,
  KN_DISPATCH_CLIENT,
  KN_PDR_CLIENT,
  KN_WIFI_ONLY_CLIENT,
  KN_THIRD_PARTY_POC_CLIENT,
  KN_NNI_ALIAS_MDN_CLIENT,
  KN_NNI_GROUP_MDN_CLIENT,
  KN_RESERVED_CLIENT1,
  KN_CROSS_CARRIER_CLIENT,
  KN_RESERVED_CLIENT,
  KN_THIRD_PARTY_DISPATCHER_CLIENT,
  KN_THIRD_PARTY_MOBILE_CLIENT,
  KN_PTT_RADIO_HANDSET,
  KN_PTT_RADIO_CROSS_CARRIER,
  KN_PTT_RADIO_WIFI_ONLY,
  KN_SG_MDN_CLIENT;

  public final int swigValue() {
    return swigValue;
  }

  public static KN_CLIENT_TYPE swigToEnum(int swigValue) {
    KN_CLIENT_TYPE[] swigValues = KN_CLIENT_TYPE.class.getEnumConstants();
    // Because values here equal ordinals, any value from 0 to 17 is found by direct indexing. The
    // loop only runs for out-of-range input, which finds no match and throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_CLIENT_TYPE swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_CLIENT_TYPE.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_CLIENT_TYPE() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_CLIENT_TYPE(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_CLIENT_TYPE(KN_CLIENT_TYPE swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  static class SwigNext {
    private static int next = 0;

    private SwigNext() {}
  }
}
