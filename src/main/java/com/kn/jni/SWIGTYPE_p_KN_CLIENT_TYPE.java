/*
 * Holds a native pointer as an opaque, non-owning handle. getCPtr is public here, so any caller
 * can unwrap it, with null giving 0.
 */
package com.kn.jni;

public class SWIGTYPE_p_KN_CLIENT_TYPE {
    private long swigCPtr;

    protected SWIGTYPE_p_KN_CLIENT_TYPE(long cPtr, boolean futureUse) {
        this.swigCPtr = cPtr;
    }

    protected SWIGTYPE_p_KN_CLIENT_TYPE() {
        this.swigCPtr = 0L;
    }

    public static long getCPtr(SWIGTYPE_p_KN_CLIENT_TYPE obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }
}
