/*
 * Lists database change notifications as integer-coded constants. None sets an explicit value, so
 * the SwigNext counter numbers them from 0 in declaration order: KN_DB_GROUP_CREATED is 0 and
 * KN_INVALID_DB_STATUS is 35. Because each value equals its ordinal, swigToEnum resolves every
 * value from 0 to 35 in one array lookup. Inserting or reordering constants shifts every later
 * value, which must still match the native numbering.
 */
package com.kn.jni;

public enum KN_DB_STATUS {
  KN_DB_GROUP_CREATED,
  KN_DB_GROUP_MODIFIED,
  KN_DB_GROUP_DELETED,
  KN_DB_CONTACT_PRESENCE_CHANGE,
  KN_DB_MEMBER_NAME_CHANGED,
  KN_DB_GROUP_MEMBER_ADDED,
  KN_DB_GROUP_MEMBER_DELETED,
  KN_DB_GROUP_NAME_CHANGED,
  KN_DB_GROUP_LIST_UPDATED,
  KN_DB_GROUP_ID_CHANGED,
  KN_DB_CONTACT_ADDED,
  KN_DB_CONTACT_DELETED,
  KN_DB_CONTACT_RENAMED,
  KN_DB_CONTACT_LIST_UPDATED,
  KN_DB_CONTACT_UPDATED,
  KN_DB_GROUP_UPDATED,
  KN_DB_SUBSCRIBER_NAME_UPDATED,
  KN_DB_FAVORITE_LIST_UPDATED,
  KN_DB_CALL_HISTORY_UPDATED,
  KN_DB_SUBSCRIBER_TYPE_UPDATED,
  KN_DB_CONTACT_LOCATION_CHANGE,
  KN_DB_CONTACT_PRESENCE_N_LOCATION_CHANGE,
  KN_DB_CAMPED_GROUP_UPDATED,
  KN_DB_TGSC_LIST_CREATED,
  KN_DB_TGSC_LIST_DELETED,
  KN_DB_TGSC_LIST_UPDATED,
  KN_DB_TGSC_LIST_GROUP_ADDED,
  KN_DB_TGSC_LIST_GROUP_DELETED,
  KN_DB_TGSC_LIST_GROUP_UPDATED,
  KN_DB_TGSC_LIST_MODE_UPDATED,
  KN_DB_TGSC_LIST_ACTIVE_STATUS_UPDATED,
  KN_DB_CHANNEL_LIST_UPDATED,
  KN_DB_CAMP_SETTING_UPDATED,
  KN_DB_GROUP_CALL_PERMISSION_UPDATED,
  KN_DB_GROUP_LOCATION_WATCHER_UPDATED,
  /**
   * As the 36th constant, this one receives the value 35.
   */
  KN_INVALID_DB_STATUS;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Worked example: swigToEnum(7) indexes the eighth constant, finds its value is 7, and returns
   * KN_DB_GROUP_NAME_CHANGED. Inputs of 36 or -1 fail the fast path, match nothing in the scan,
   * and throw IllegalArgumentException.
   */
  public static KN_DB_STATUS swigToEnum(int swigValue) {
    KN_DB_STATUS[] swigValues = KN_DB_STATUS.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_DB_STATUS swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_DB_STATUS.class + " with value " + swigValue);
  }

  /**
   * Each constant here uses this constructor, so each takes the current counter value and then
   * increments it.
   */
  @SuppressWarnings("unused")
  private KN_DB_STATUS() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_DB_STATUS(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_DB_STATUS(KN_DB_STATUS swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
