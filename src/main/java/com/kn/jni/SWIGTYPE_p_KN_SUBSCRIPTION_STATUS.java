/*
 * Holds a native pointer as an opaque handle it never frees. The futureUse flag is ignored, and
 * getCPtr returns 0 for a null handle.
 */
package com.kn.jni;

public class SWIGTYPE_p_KN_SUBSCRIPTION_STATUS {
    private long swigCPtr;

    protected SWIGTYPE_p_KN_SUBSCRIPTION_STATUS(long cPtr, boolean futureUse) {
        this.swigCPtr = cPtr;
    }

    protected SWIGTYPE_p_KN_SUBSCRIPTION_STATUS() {
        this.swigCPtr = 0L;
    }

    protected static long getCPtr(SWIGTYPE_p_KN_SUBSCRIPTION_STATUS obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }
}
