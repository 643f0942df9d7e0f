/*
 * Opaque wrapper for a native pointer that Java passes between JNI calls without reading or
 * freeing it; getCPtr gives 0 for null.
 */
package com.kn.jni;

public class SWIGTYPE_p__kap_bt_accessory_type_enum {
  private long swigCPtr;

  protected SWIGTYPE_p__kap_bt_accessory_type_enum(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p__kap_bt_accessory_type_enum() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p__kap_bt_accessory_type_enum obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
