/*
 * Java handle on a native record of this type that exposes no fields. delete frees the native
 * memory once, and only when this handle owns it; finalize calls delete.
 */
package com.kn.jni;

public class KN_MCC_MNC_Info {
  protected boolean swigCMemOwn;
  private long swigCPtr;

  protected KN_MCC_MNC_Info(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  protected static long getCPtr(KN_MCC_MNC_Info obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_MCC_MNC_Info(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

}
