/*
 * Keeps a native pointer as an opaque handle it never frees, and getCPtr maps a null handle to
 * pointer 0.
 */
package com.kn.jni;

public class SWIGTYPE_p_KN_GRP_STATUS {
    private long swigCPtr;

    protected SWIGTYPE_p_KN_GRP_STATUS(long cPtr, boolean futureUse) {
        this.swigCPtr = cPtr;
    }

    protected SWIGTYPE_p_KN_GRP_STATUS() {
        this.swigCPtr = 0L;
    }

    protected static long getCPtr(SWIGTYPE_p_KN_GRP_STATUS obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }
}
