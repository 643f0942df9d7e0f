/*
 * Java handle to one native favorite entry that holds an id string and a type. The object owns the
 * native memory only when swigCMemOwn is true. delete, called directly or from finalize, frees
 * that memory once and zeroes the pointer, and any later delete does nothing.
 */
package com.kn.jni;

public class KN_FavoriteEntry {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected KN_FavoriteEntry(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(KN_FavoriteEntry obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Ownership is dropped before the native free, so a second call cannot free the memory
        // twice.
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_FavoriteEntry(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setEntryId(String value) {
    CdeApiJNI.KN_FavoriteEntry_entryId_set(swigCPtr, this, value);
  }

  public String getEntryId() {
    return CdeApiJNI.KN_FavoriteEntry_entryId_get(swigCPtr, this);
  }

  public void setEntryType(KN_FAVORITE_TYPE value) {
    CdeApiJNI.KN_FavoriteEntry_entryType_set(swigCPtr, this, value.swigValue());
  }

  public KN_FAVORITE_TYPE getEntryType() {
    return KN_FAVORITE_TYPE.swigToEnum(CdeApiJNI.KN_FavoriteEntry_entryType_get(swigCPtr, this));
  }

  public KN_FavoriteEntry() {
    this(CdeApiJNI.new_KN_FavoriteEntry(), true);
  }

}
