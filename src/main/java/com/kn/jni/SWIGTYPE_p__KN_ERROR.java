/*
 * Opaque native pointer passed through JNI unread and never freed; a null wrapper gives 0 from
 * getCPtr.
 */
package com.kn.jni;

public class SWIGTYPE_p__KN_ERROR {
  private long swigCPtr;

  protected SWIGTYPE_p__KN_ERROR(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p__KN_ERROR() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p__KN_ERROR obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
