/*
 * Holds a native pointer as an opaque handle it never frees. The no-argument constructor gives
 * pointer 0.
 */
package com.kn.jni;

public class SWIGTYPE_p_KN_BEARER_TYPE {
    private long swigCPtr;

    protected SWIGTYPE_p_KN_BEARER_TYPE(long cPtr, boolean futureUse) {
        this.swigCPtr = cPtr;
    }

    protected SWIGTYPE_p_KN_BEARER_TYPE() {
        this.swigCPtr = 0L;
    }

    protected static long getCPtr(SWIGTYPE_p_KN_BEARER_TYPE obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }
}
