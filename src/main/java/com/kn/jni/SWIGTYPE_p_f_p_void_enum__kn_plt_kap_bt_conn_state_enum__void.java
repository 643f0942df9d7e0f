/*
 * Opaque wrapper for a native pointer that Java passes between JNI calls without reading or
 * freeing it; getCPtr returns 0 for a null wrapper.
 */
package com.kn.jni;

public class SWIGTYPE_p_f_p_void_enum__kn_plt_kap_bt_conn_state_enum__void {
  private long swigCPtr;

  protected SWIGTYPE_p_f_p_void_enum__kn_plt_kap_bt_conn_state_enum__void(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_f_p_void_enum__kn_plt_kap_bt_conn_state_enum__void() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_f_p_void_enum__kn_plt_kap_bt_conn_state_enum__void obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
