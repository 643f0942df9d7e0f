/*
 * Wraps an address of a single unsigned int cell. assign and value write and read that cell
 * through CdeApiJNI, cast exposes the same address as another wrapper type, and frompointer goes
 * the other way. Only the public constructor allocates and owns its cell; cast and frompointer
 * return borrowed wrappers.
 */
package com.kn.jni;

public class unsigned_intp {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected unsigned_intp(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(unsigned_intp obj) {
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
        CdeApiJNI.delete_unsigned_intp(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public unsigned_intp() {
    this(CdeApiJNI.new_unsigned_intp(), true);
  }

  /**
   * Takes a long, which can carry values above Integer.MAX_VALUE.
   */
  public void assign(long value) {
    CdeApiJNI.unsigned_intp_assign(swigCPtr, this, value);
  }

  public long value() {
    return CdeApiJNI.unsigned_intp_value(swigCPtr, this);
  }

  /**
   * Returns a non-owning view, so deleting it never releases this cell.
   */
  public SWIGTYPE_p_unsigned_int cast() {
    long cPtr = CdeApiJNI.unsigned_intp_cast(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_int(cPtr, false);
  }

  /**
   * Wraps an existing address without owning it; a 0 result gives null.
   */
  public static unsigned_intp frompointer(SWIGTYPE_p_unsigned_int t) {
    long cPtr = CdeApiJNI.unsigned_intp_frompointer(SWIGTYPE_p_unsigned_int.getCPtr(t));
    return (cPtr == 0) ? null : new unsigned_intp(cPtr, false);
  }

}
