/*
 * Holds a native pointer as an opaque handle with no readable fields and no ownership, so there is
 * no delete. futureUse is ignored.
 */
package com.kn.jni;

public class SWIGTYPE_p_KN_AUTOLOGIN_STATE {
    private long swigCPtr;

    protected SWIGTYPE_p_KN_AUTOLOGIN_STATE(long cPtr, boolean futureUse) {
        this.swigCPtr = cPtr;
    }

    protected SWIGTYPE_p_KN_AUTOLOGIN_STATE() {
        this.swigCPtr = 0L;
    }

    protected static long getCPtr(SWIGTYPE_p_KN_AUTOLOGIN_STATE obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }
}
