/*
 * Keeps a native pointer as an opaque handle with no ownership or delete, and getCPtr unwraps it,
 * returning 0 for null.
 */
package com.kn.jni;

public class SWIGTYPE_p_KN_PRESENCE_STATUS {
    private long swigCPtr;

    protected SWIGTYPE_p_KN_PRESENCE_STATUS(long cPtr, boolean futureUse) {
        this.swigCPtr = cPtr;
    }

    protected SWIGTYPE_p_KN_PRESENCE_STATUS() {
        this.swigCPtr = 0L;
    }

    protected static long getCPtr(SWIGTYPE_p_KN_PRESENCE_STATUS obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }
}
