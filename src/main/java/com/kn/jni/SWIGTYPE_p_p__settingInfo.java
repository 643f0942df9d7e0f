/*
 * Holds a native address for later native calls; getCPtr returns it, while null and the
 * no-argument constructor give 0.
 */
package com.kn.jni;

public class SWIGTYPE_p_p__settingInfo {
  private long swigCPtr;

  protected SWIGTYPE_p_p__settingInfo(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_p__settingInfo() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_p__settingInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
