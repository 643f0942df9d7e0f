/*
 * Keeps a native pointer as an opaque handle with nothing to free, and getCPtr returns it or 0 for
 * a null handle.
 */
package com.kn.jni;

public class SWIGTYPE_p_KN_CLIENT_MODE_UPDATE {
    private long swigCPtr;

    protected SWIGTYPE_p_KN_CLIENT_MODE_UPDATE(long cPtr, boolean futureUse) {
        this.swigCPtr = cPtr;
    }

    protected SWIGTYPE_p_KN_CLIENT_MODE_UPDATE() {
        this.swigCPtr = 0L;
    }

    protected static long getCPtr(SWIGTYPE_p_KN_CLIENT_MODE_UPDATE obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }
}
