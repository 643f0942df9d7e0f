/*
 * Enum of native codes: each constant stores an int code, and swigToEnum maps a code back to its
 * constant. It tries the array slot first and scans all constants only if that slot holds another
 * code. An unknown code such as 9 throws IllegalArgumentException.
 */
package com.kn.jni;

/**
 * Values run 0 to 4 in order; the ordinals index the five counters of KN_MapStatsParams.numOfMapApiCall.
 */
public enum KN_MAP_API_TYPE {
  KN_MAP_WEB_SERVICE_API(0),
  KN_MAP_ANDROID_API,
  KN_MAP_JAVA_SCRIPT_API,
  KN_MAP_DIRECTION_API,
  KN_MAP_GEO_CODING_API;

  public final int swigValue() {
    return swigValue;
  }

  public static KN_MAP_API_TYPE swigToEnum(int swigValue) {
    KN_MAP_API_TYPE[] swigValues = KN_MAP_API_TYPE.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_MAP_API_TYPE swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_MAP_API_TYPE.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_MAP_API_TYPE() {
    // A constant without an explicit code takes the counter's value. The constructor with 0 sets
    // the counter to 1, so ANDROID_API gets 1 and GEO_CODING_API gets 4.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_MAP_API_TYPE(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_MAP_API_TYPE(KN_MAP_API_TYPE swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
