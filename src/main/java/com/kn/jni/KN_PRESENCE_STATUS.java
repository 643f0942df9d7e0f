package com.kn.jni;

/**
 * Lists presence states whose integer codes start at 0 and follow declaration order, so
 * KN_ICON_OFFLINE is 0 and KN_INVALID_ICON_TYPE is 8; swigToEnum maps a code back to its constant.
 */
public enum KN_PRESENCE_STATUS {
  KN_ICON_OFFLINE, KN_ICON_AVAILABLE, KN_ICON_DND, KN_ICON_SILENT, KN_ICON_UNREACHABLE, KN_ICON_PENDING, KN_ICON_IGNORE, KN_ICON_UNKNOWN, KN_INVALID_ICON_TYPE;
  
  public final int swigValue() {
    return this.swigValue;
  }
  
  /**
   * Tries the code as an array index first, so 2 gives KN_ICON_DND directly, then falls back to a
   * linear scan; a code with no match, such as 9 or -1, throws IllegalArgumentException.
   */
  public static KN_PRESENCE_STATUS swigToEnum(int swigValue) {
    KN_PRESENCE_STATUS[] swigValues = (KN_PRESENCE_STATUS[])KN_PRESENCE_STATUS.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && (swigValues[swigValue]).swigValue == swigValue)
      return swigValues[swigValue]; 
    for (KN_PRESENCE_STATUS swigEnum : swigValues) {
      if (swigEnum.swigValue == swigValue)
        return swigEnum; 
    } 
    throw new IllegalArgumentException("No enum " + KN_PRESENCE_STATUS.class + " with value " + swigValue);
  }
  
  private KN_PRESENCE_STATUS() {
    this.swigValue = SwigNext.next++;
  }
  
  private KN_PRESENCE_STATUS(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue + 1;
  }
  
  private KN_PRESENCE_STATUS(KN_PRESENCE_STATUS swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue + 1;
  }
  
  private final int swigValue;
  
  /**
   * The counter lives in a nested class because an enum constructor may not read the enum's own
   * non-constant static fields.
   */
  static class SwigNext {
    private static int next = 0;
    
    private SwigNext() {}
  }
}
