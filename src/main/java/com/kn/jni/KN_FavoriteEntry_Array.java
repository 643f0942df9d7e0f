/*
 * Java handle to a native array of favorite entries. The public constructor allocates nelements
 * entries and owns them. getitem, cast and frompointer all hand back wrappers that do not own
 * their native memory, so deleting those wrappers never frees anything; only deleting or
 * finalizing the owning array releases it. Each of these three returns null when the native side
 * yields a zero pointer.
 */
package com.kn.jni;

public class KN_FavoriteEntry_Array {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected KN_FavoriteEntry_Array(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(KN_FavoriteEntry_Array obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_FavoriteEntry_Array(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public KN_FavoriteEntry_Array(int nelements) {
    this(CdeApiJNI.new_KN_FavoriteEntry_Array(nelements), true);
  }

  public KN_FavoriteEntry getitem(int index) {
    long cPtr = CdeApiJNI.KN_FavoriteEntry_Array_getitem(swigCPtr, this, index);
    return (cPtr == 0) ? null : new KN_FavoriteEntry(cPtr, false);
  }

  public void setitem(int index, KN_FavoriteEntry value) {
    // A null value is sent as pointer 0 through getCPtr.
    CdeApiJNI.KN_FavoriteEntry_Array_setitem(swigCPtr, this, index, KN_FavoriteEntry.getCPtr(value), value);
  }

  public SWIGTYPE_p_p_KN_FavoriteEntry cast() {
    long cPtr = CdeApiJNI.KN_FavoriteEntry_Array_cast(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_p_KN_FavoriteEntry(cPtr, false);
  }

  public static KN_FavoriteEntry_Array frompointer(SWIGTYPE_p_p_KN_FavoriteEntry t) {
    long cPtr = CdeApiJNI.KN_FavoriteEntry_Array_frompointer(SWIGTYPE_p_p_KN_FavoriteEntry.getCPtr(t));
    return (cPtr == 0) ? null : new KN_FavoriteEntry_Array(cPtr, false);
  }

}
