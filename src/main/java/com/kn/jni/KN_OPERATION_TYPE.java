/*
 * Lists 35 operation kinds numbered by declaration order, from KN_OPTYPE_CREATE_GROUP as 0 to
 * KN_OPTYPE_UNKNOWN as 34, because no constant gives an explicit value. swigValue hands the int to
 * native code, and swigToEnum maps one back. Inserting or reordering constants shifts every later
 * number and so changes the ints native code receives.
 */
package com.kn.jni;

public enum KN_OPERATION_TYPE {
  KN_OPTYPE_CREATE_GROUP,
  KN_OPTYPE_DELETE_GROUP,
  KN_OPTYPE_GROUP_MODIFY,
  KN_OPTYPE_LOGIN,
  KN_OPTYPE_LOGOUT,
  KN_OPTYPE_ADD_CONTACT,
  KN_OPTYPE_DELETE_CONTACT,
  KN_OPTYPE_RENAME_CONTACT,
  KN_OPTYPE_ADD_MEMBERS,
  KN_OPTYPE_DEL_MEMBERS,
  KN_OPTYPE_UPDATE_GRP_NAME,
  KN_OPTYPE_UPDATE_MEMBER_NAME,
  KN_OPTYPE_UPDATE_SUBSCRIBER_NAME,
  KN_OPTYPE_UPDATE_GROUP,
  KN_OPTYPE_ACTIVATION,
  KN_OPTYPE_MSISDN_CHANGE_ACTIVATION,
  KN_OPTYPE_UPDATE_SELF_PRESENCE,
  KN_OPTYPE_ALL_REG_SUCCESS,
  KN_OPTYPE_UPDATE_FEATURE_SET,
  KN_OPTYPE_TRANSPORT,
  KN_OPTYPE_CAMPED_GROUP_UPDATE,
  KN_OPTYPE_ON_DMND_LOC_REQUEST,
  KN_OPTYPE_CREATE_TGSC_LIST,
  KN_OPTYPE_DELETE_TGSC_LIST,
  KN_OPTYPE_UPDATE_TGSC_LIST,
  KN_OPTYPE_ADD_GRP_TGSC_LIST,
  KN_OPTYPE_DEL_GRP_TGSC_LIST,
  KN_OPTYPE_UPDATE_GRP_TGSC_LIST,
  KN_OPTYPE_UPDATE_TGSC_LIST_NAME,
  KN_OPTYPE_UPDATE_TGSC_MODE,
  KN_OPTYPE_CLIENT_UPGRADE_QUERY,
  KN_OPTYPE_CQI_RESPONSE,
  KN_OPTYPE_MULTIDISP_RESPONSE,
  KN_OPTYPE_UPDATE_CAMP_SETTINGS,
  KN_OPTYPE_UNKNOWN;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * For example, 3 indexes KN_OPTYPE_LOGIN, whose value is 3, and returns it without scanning. An
   * input of 35 or -1 skips the fast path, the scan finds nothing, and IllegalArgumentException is
   * thrown.
   */
  public static KN_OPERATION_TYPE swigToEnum(int swigValue) {
    KN_OPERATION_TYPE[] swigValues = KN_OPERATION_TYPE.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_OPERATION_TYPE swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_OPERATION_TYPE.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_OPERATION_TYPE() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_OPERATION_TYPE(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_OPERATION_TYPE(KN_OPERATION_TYPE swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * Lives in a nested class because an enum constructor cannot touch the enum's own static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
