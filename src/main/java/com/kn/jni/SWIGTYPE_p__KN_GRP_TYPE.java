/*
 * Opaque native pointer passed through JNI unread and never freed; a null wrapper gives 0.
 */
package com.kn.jni;

public class SWIGTYPE_p__KN_GRP_TYPE {
  private long swigCPtr;

  protected SWIGTYPE_p__KN_GRP_TYPE(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p__KN_GRP_TYPE() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p__KN_GRP_TYPE obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
