/*
 * Keeps a native address in swigCPtr, set once by a constructor; getCPtr reads it back and maps
 * null to 0.
 */
package com.kn.jni;

public class SWIGTYPE_p_p_KN_Channel_Group_Info {
  private long swigCPtr;

  protected SWIGTYPE_p_p_KN_Channel_Group_Info(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_p_KN_Channel_Group_Info() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_p_KN_Channel_Group_Info obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
