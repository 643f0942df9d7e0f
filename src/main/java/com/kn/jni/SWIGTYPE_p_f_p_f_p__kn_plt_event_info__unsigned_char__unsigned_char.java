/*
 * Opaque wrapper for a native pointer that Java passes between JNI calls without reading or
 * freeing it. The futureUse flag is ignored, and null gives 0.
 */
package com.kn.jni;

public class SWIGTYPE_p_f_p_f_p__kn_plt_event_info__unsigned_char__unsigned_char {
  private long swigCPtr;

  protected SWIGTYPE_p_f_p_f_p__kn_plt_event_info__unsigned_char__unsigned_char(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_f_p_f_p__kn_plt_event_info__unsigned_char__unsigned_char() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_f_p_f_p__kn_plt_event_info__unsigned_char__unsigned_char obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
