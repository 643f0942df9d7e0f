/*
 * Maps the favorites filter choices (contact, group, all and invalid) to codes 0 through 3 and
 * back.
 */
package com.kn.jni;

public enum KN_FAVORITE_FILTER {

  KN_FAVORITE_FILTER_CONTACT(0),

  KN_FAVORITE_FILTER_GROUP,

  KN_FAVORITE_FILTER_ALL,

  KN_FAVORITE_FILTER_INVALID;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * A code such as 2 is found at index 2 directly; a code outside 0 to 3 fails both lookups and
   * throws.
   */
  public static KN_FAVORITE_FILTER swigToEnum(int swigValue) {
    KN_FAVORITE_FILTER[] swigValues = KN_FAVORITE_FILTER.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_FAVORITE_FILTER swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_FAVORITE_FILTER.class + " with value " + swigValue);
  }

  /**
   * Takes the next counter value: CONTACT's explicit 0 leaves the counter at 1, so GROUP gets 1,
   * then ALL gets 2 and INVALID gets 3.
   */
  @SuppressWarnings("unused")
  private KN_FAVORITE_FILTER() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_FAVORITE_FILTER(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_FAVORITE_FILTER(KN_FAVORITE_FILTER swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
