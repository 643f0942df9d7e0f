/*
 * Keeps a native pointer as an opaque handle with no ownership and no delete. futureUse is
 * ignored, and getCPtr returns 0 for a null handle.
 */
package com.kn.jni;

public class SWIGTYPE_p__KN_CALL_OPR_PERMISSION {
    private long swigCPtr;

    protected SWIGTYPE_p__KN_CALL_OPR_PERMISSION(long cPtr, boolean futureUse) {
        this.swigCPtr = cPtr;
    }

    protected SWIGTYPE_p__KN_CALL_OPR_PERMISSION() {
        this.swigCPtr = 0L;
    }

    protected static long getCPtr(SWIGTYPE_p__KN_CALL_OPR_PERMISSION obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }
}
