/*
 * Opaque wrapper for a native pointer that Java passes between JNI calls without reading or
 * freeing it; a null wrapper gives 0.
 */
package com.kn.jni;

public class SWIGTYPE_p__KN_INCALL_PERMISSION {
  private long swigCPtr;

  protected SWIGTYPE_p__KN_INCALL_PERMISSION(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p__KN_INCALL_PERMISSION() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p__KN_INCALL_PERMISSION obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
