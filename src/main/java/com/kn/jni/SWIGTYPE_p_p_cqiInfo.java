/*
 * Opaque native address holder whose field is transient, so serialization skips it; getCPtr
 * returns it, or 0 for null.
 */
package com.kn.jni;

public class SWIGTYPE_p_p_cqiInfo {
  private transient long swigCPtr;

  protected SWIGTYPE_p_p_cqiInfo(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_p_cqiInfo() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_p_cqiInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
