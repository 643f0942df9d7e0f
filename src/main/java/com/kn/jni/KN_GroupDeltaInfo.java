/*
 * Wraps a native record describing changes to a group: counts, identifiers, an attribute enum and
 * an untyped delta-list pointer. Each is read or written by forwarding the stored native address
 * and the wrapper itself to the matching native function. Objects made with the no-argument
 * constructor own their native memory and free it in delete or finalize. Objects built from an
 * address own it only if told to.
 */
package com.kn.jni;

public class KN_GroupDeltaInfo {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public KN_GroupDeltaInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(KN_GroupDeltaInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
protected void finalize() {
    delete();
  }

  /**
   * Ownership is cleared before freeing, so repeat calls and the finalizer do nothing further. The
   * address is reset to 0 in every branch.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_GroupDeltaInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setChangeType(char value) {
    CdeApiJNI.KN_GroupDeltaInfo_ChangeType_set(swigCPtr, this, value);
  }

  public int getChangeType() {
    return CdeApiJNI.KN_GroupDeltaInfo_ChangeType_get(swigCPtr, this);
  }

  public void setGroupPriviledge(char value) {
    CdeApiJNI.KN_GroupDeltaInfo_groupPriviledge_set(swigCPtr, this, value);
  }

  public int getGroupPriviledge() {
    return CdeApiJNI.KN_GroupDeltaInfo_groupPriviledge_get(swigCPtr, this);
  }

  public void setNumberOfElemet(int value) {
    CdeApiJNI.KN_GroupDeltaInfo_NumberOfElemet_set(swigCPtr, this, value);
  }

  public int getNumberOfElemet() {
    return CdeApiJNI.KN_GroupDeltaInfo_NumberOfElemet_get(swigCPtr, this);
  }

  public void setGroupMemberCount(int value) {
    CdeApiJNI.KN_GroupDeltaInfo_groupMemberCount_set(swigCPtr, this, value);
  }

  public int getGroupMemberCount() {
    return CdeApiJNI.KN_GroupDeltaInfo_groupMemberCount_get(swigCPtr, this);
  }

  public void setGrpAttr(KN_GRP_ATTR_TYPE value) {
    CdeApiJNI.KN_GroupDeltaInfo_grpAttr_set(swigCPtr, this, value.swigValue());
  }

  public KN_GRP_ATTR_TYPE getGrpAttr() {
    return KN_GRP_ATTR_TYPE.swigToEnum(CdeApiJNI.KN_GroupDeltaInfo_grpAttr_get(swigCPtr, this));
  }

  public void setGroupId(String value) {
    CdeApiJNI.KN_GroupDeltaInfo_groupId_set(swigCPtr, this, value);
  }

  public String getGroupId() {
    return CdeApiJNI.KN_GroupDeltaInfo_groupId_get(swigCPtr, this);
  }

  public void setGroupName(String value) {
    CdeApiJNI.KN_GroupDeltaInfo_groupName_set(swigCPtr, this, value);
  }

  public String getGroupName() {
    return CdeApiJNI.KN_GroupDeltaInfo_groupName_get(swigCPtr, this);
  }

  public void setDeltaList(SWIGTYPE_p_void value) {
    // A null argument is sent as address 0 through getCPtr.
    CdeApiJNI.KN_GroupDeltaInfo_deltaList_set(swigCPtr, this, SWIGTYPE_p_void.getCPtr(value));
  }

  public SWIGTYPE_p_void getDeltaList() {
    // A native 0 yields null. Any other address is wrapped without ownership, so deleting the
    // returned wrapper never frees the list.
    long cPtr = CdeApiJNI.KN_GroupDeltaInfo_deltaList_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_void(cPtr, false);
  }

  /**
   * This field is read-only, since the Java side has no setter for it.
   */
  public int getSizeOfDeltaInfoStruct() {
    return CdeApiJNI.KN_GroupDeltaInfo_SizeOfDeltaStruct_get(swigCPtr, this);
  }

  public KN_GroupDeltaInfo() {
    this(CdeApiJNI.new_KN_GroupDeltaInfo(), true);
  }

 

}
