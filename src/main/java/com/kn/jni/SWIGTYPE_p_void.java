/*
 * Unlike the protected variants, its constructor and getCPtr are public, so any package can wrap
 * and unwrap this address.
 */
package com.kn.jni;

public class SWIGTYPE_p_void {
  private long swigCPtr;

  public SWIGTYPE_p_void(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_void() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_void obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
