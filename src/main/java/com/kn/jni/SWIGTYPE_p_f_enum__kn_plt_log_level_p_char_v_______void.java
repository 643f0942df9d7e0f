/*
 * Opaque wrapper for a native pointer that Java passes between JNI calls without reading or
 * freeing it; getCPtr gives 0 for a null wrapper.
 */
package com.kn.jni;

public class SWIGTYPE_p_f_enum__kn_plt_log_level_p_char_v_______void {
  private long swigCPtr;

  protected SWIGTYPE_p_f_enum__kn_plt_log_level_p_char_v_______void(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_f_enum__kn_plt_log_level_p_char_v_______void() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_f_enum__kn_plt_log_level_p_char_v_______void obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
