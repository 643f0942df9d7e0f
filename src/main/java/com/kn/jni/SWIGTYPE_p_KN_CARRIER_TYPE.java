/*
 * Holds a native pointer as an opaque, non-owning handle. The field is final and getCPtr is
 * public, so code outside the package can unwrap it.
 */
package com.kn.jni;

public class SWIGTYPE_p_KN_CARRIER_TYPE {
    private final long swigCPtr;

    protected SWIGTYPE_p_KN_CARRIER_TYPE(long cPtr, boolean futureUse) {
        this.swigCPtr = cPtr;
    }

    protected SWIGTYPE_p_KN_CARRIER_TYPE() {
        this.swigCPtr = 0L;
    }

    public static long getCPtr(SWIGTYPE_p_KN_CARRIER_TYPE obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }
}
