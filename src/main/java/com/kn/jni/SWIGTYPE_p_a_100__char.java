/*
 * Opaque native pointer passed through JNI unread and never freed; a null wrapper gives 0.
 */
package com.kn.jni;

public class SWIGTYPE_p_a_100__char {
  private long swigCPtr;

  protected SWIGTYPE_p_a_100__char(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_a_100__char() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_a_100__char obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
