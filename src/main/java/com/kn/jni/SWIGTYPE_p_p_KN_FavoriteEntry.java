/*
 * Wraps a raw native address for passing to native calls; nothing here dereferences it, and null
 * unwraps to 0.
 */
package com.kn.jni;

public class SWIGTYPE_p_p_KN_FavoriteEntry {
  private long swigCPtr;

  protected SWIGTYPE_p_p_KN_FavoriteEntry(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_p_KN_FavoriteEntry() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_p_KN_FavoriteEntry obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
