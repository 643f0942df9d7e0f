/*
 * Stores a native address as a long and returns it through getCPtr, which gives 0 when handed
 * null.
 */
package com.kn.jni;

public class SWIGTYPE_p_p_KN_SettingInfo {
  private long swigCPtr;

  protected SWIGTYPE_p_p_KN_SettingInfo(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_p_KN_SettingInfo() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_p_KN_SettingInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
