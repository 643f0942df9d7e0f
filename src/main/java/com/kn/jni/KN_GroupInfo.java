/*
 * Wraps a native group summary: name, id, member counts, type, status, privilege, attribute, flags
 * and a nested call-permission struct. Every accessor passes the stored native address and the
 * wrapper to one native function. Enum fields convert through swigValue on the way in and
 * swigToEnum on the way out, which throws IllegalArgumentException for a code with no constant.
 * The address-taking constructor is protected, so outside the package and subclasses, instances
 * come from the no-argument constructor or from KN_GroupInfo_Array.getitem.
 */
package com.kn.jni;

public class KN_GroupInfo {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected KN_GroupInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for null, which lets KN_GroupInfo_Array.setitem pass a null element as address 0.
   */
  protected static long getCPtr(KN_GroupInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
protected void finalize() {
    delete();
  }

  /**
   * Frees only when this wrapper owns the address. Afterwards the address is 0 either way, so
   * later calls return at once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_GroupInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setGroupName(String value) {
    CdeApiJNI.KN_GroupInfo_groupName_set(swigCPtr, this, value);
  }

  public String getGroupName() {
    return CdeApiJNI.KN_GroupInfo_groupName_get(swigCPtr, this);
  }

  public void setGroupId(String value) {
    CdeApiJNI.KN_GroupInfo_groupId_set(swigCPtr, this, value);
  }

  public String getGroupId() {
    return CdeApiJNI.KN_GroupInfo_groupId_get(swigCPtr, this);
  }

  /**
   * Counts cross the boundary as Java short, so values above 32767 cannot be passed from Java.
   */
  public void setAvailableMembers(short value) {
    CdeApiJNI.KN_GroupInfo_availableMembers_set(swigCPtr, this, value);
  }

  public short getAvailableMembers() {
    return CdeApiJNI.KN_GroupInfo_availableMembers_get(swigCPtr, this);
  }

  public void setTotalGroupMembers(short value) {
    CdeApiJNI.KN_GroupInfo_totalGroupMembers_set(swigCPtr, this, value);
  }

  public short getTotalGroupMembers() {
    return CdeApiJNI.KN_GroupInfo_totalGroupMembers_get(swigCPtr, this);
  }

  public void setGroupType(KN_GRP_TYPE value) {
    CdeApiJNI.KN_GroupInfo_groupType_set(swigCPtr, this, value.swigValue());
  }

  public KN_GRP_TYPE getGroupType() {
    return KN_GRP_TYPE.swigToEnum(CdeApiJNI.KN_GroupInfo_groupType_get(swigCPtr, this));
  }

  public void setGroupStatus(KN_GRP_STATUS value) {
    CdeApiJNI.KN_GroupInfo_groupStatus_set(swigCPtr, this, value.swigValue());
  }

  public KN_GRP_STATUS getGroupStatus() {
    return KN_GRP_STATUS.swigToEnum(CdeApiJNI.KN_GroupInfo_groupStatus_get(swigCPtr, this));
  }

  public void setGroupPrivilege(KN_GROUP_PRIVILEGE value) {
    CdeApiJNI.KN_GroupInfo_GroupPrivilege_set(swigCPtr, this, value.swigValue());
  }

  public KN_GROUP_PRIVILEGE getGroupPrivilege() {
    return KN_GROUP_PRIVILEGE.swigToEnum(CdeApiJNI.KN_GroupInfo_GroupPrivilege_get(swigCPtr, this));
  }

  public void setAttrType(KN_GRP_ATTR_TYPE value) {
    CdeApiJNI.KN_GroupInfo_attrType_set(swigCPtr, this, value.swigValue());
  }

  public KN_GRP_ATTR_TYPE getAttrType() {
    return KN_GRP_ATTR_TYPE.swigToEnum(CdeApiJNI.KN_GroupInfo_attrType_get(swigCPtr, this));
  }

  public void setIsFavorite(short value) {
    CdeApiJNI.KN_GroupInfo_isFavorite_set(swigCPtr, this, value);
  }

  public short getIsFavorite() {
    return CdeApiJNI.KN_GroupInfo_isFavorite_get(swigCPtr, this);
  }

  public void setSCallPermInfo(KN_CallPermissionInfo value) {
    CdeApiJNI.KN_GroupInfo_sCallPermInfo_set(swigCPtr, this, KN_CallPermissionInfo.getCPtr(value), value);
  }

  /**
   * A native 0 maps to null. Otherwise the returned wrapper does not own the address, so its
   * delete never frees it.
   */
  public KN_CallPermissionInfo getSCallPermInfo() {
    long cPtr = CdeApiJNI.KN_GroupInfo_sCallPermInfo_get(swigCPtr, this);
    return (cPtr == 0) ? null : new KN_CallPermissionInfo(cPtr, false);
  }

  public void setBIsLocWatcher(short value) {
    CdeApiJNI.KN_GroupInfo_bIsLocWatcher_set(swigCPtr, this, value);
  }

  public short getBIsLocWatcher() {
    return CdeApiJNI.KN_GroupInfo_bIsLocWatcher_get(swigCPtr, this);
  }

  public KN_GroupInfo() {
    this(CdeApiJNI.new_KN_GroupInfo(), false);
  }

 

}
