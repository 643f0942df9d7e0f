/*
 * Wraps an address of a single unsigned short cell. assign and value write and read the cell
 * through CdeApiJNI, and cast and frompointer convert between this wrapper and another wrapper
 * type for the same address. Unlike the other wrappers here, the address constructor and getCPtr
 * are public, so code outside the package can wrap or unwrap addresses.
 */
package com.kn.jni;

public class unsigned_shortp {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public unsigned_shortp(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(unsigned_shortp obj) {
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
        CdeApiJNI.delete_unsigned_shortp(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public unsigned_shortp() {
    this(CdeApiJNI.new_unsigned_shortp(), true);
  }

  /**
   * An int holds the whole unsigned short range, 0 to 65535.
   */
  public void assign(int value) {
    CdeApiJNI.unsigned_shortp_assign(swigCPtr, this, value);
  }

  public int value() {
    return CdeApiJNI.unsigned_shortp_value(swigCPtr, this);
  }

  /**
   * Shares this object's address without taking ownership.
   */
  public SWIGTYPE_p_unsigned_short cast() {
    long cPtr = CdeApiJNI.unsigned_shortp_cast(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_short(cPtr, false);
  }

  /**
   * Borrowed wrapper around t's address; null when CdeApiJNI returns 0.
   */
  public static unsigned_shortp frompointer(SWIGTYPE_p_unsigned_short t) {
    long cPtr = CdeApiJNI.unsigned_shortp_frompointer(SWIGTYPE_p_unsigned_short.getCPtr(t));
    return (cPtr == 0) ? null : new unsigned_shortp(cPtr, false);
  }

}
