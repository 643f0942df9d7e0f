/*
 * Passes a native address through Java untouched: a constructor stores it and getCPtr returns it,
 * or 0 when given null.
 */
package com.kn.jni;

public class SWIGTYPE_p_p_KN_TGSc_List_Info {
  private long swigCPtr;

  protected SWIGTYPE_p_p_KN_TGSc_List_Info(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_p_KN_TGSc_List_Info() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_p_KN_TGSc_List_Info obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
