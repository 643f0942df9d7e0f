/*
 * Holds an opaque native address as a long with no operations of its own; getCPtr hands it back
 * and turns a null wrapper into 0.
 */
package com.kn.jni;

public class SWIGTYPE_p_f_p_void_p_char_int__unsigned_char {
  private long swigCPtr;

  protected SWIGTYPE_p_f_p_void_p_char_int__unsigned_char(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_f_p_void_p_char_int__unsigned_char() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_f_p_void_p_char_int__unsigned_char obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
