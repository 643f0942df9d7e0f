/*
 * Keeps a native address set at construction and exposes it only through the protected getCPtr,
 * which returns 0 for null.
 */
package com.kn.jni;

public class SWIGTYPE_p_p__KN_GroupInfo {
  private long swigCPtr;

  protected SWIGTYPE_p_p__KN_GroupInfo(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_p__KN_GroupInfo() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_p__KN_GroupInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
