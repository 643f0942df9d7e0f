/*
 * Keeps a native address that Java never dereferences; getCPtr returns it, or 0 when given null.
 */
package com.kn.jni;

public class SWIGTYPE_p_unsigned_short {
  private long swigCPtr;

  protected SWIGTYPE_p_unsigned_short(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_unsigned_short() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_unsigned_short obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
