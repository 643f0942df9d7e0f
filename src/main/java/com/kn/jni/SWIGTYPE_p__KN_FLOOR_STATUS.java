/*
 * Opaque native pointer passed through JNI unread and never freed; getCPtr maps a null wrapper to
 * 0.
 */
package com.kn.jni;

public class SWIGTYPE_p__KN_FLOOR_STATUS {
  private long swigCPtr;

  protected SWIGTYPE_p__KN_FLOOR_STATUS(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p__KN_FLOOR_STATUS() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p__KN_FLOOR_STATUS obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
