/*
 * Keeps a native pointer as an opaque, non-owning handle, and getCPtr unwraps it, mapping a null
 * handle to pointer 0.
 */
package com.kn.jni;

public class SWIGTYPE_p_KN_SUBSCRIPTION_TYPE {
    private long swigCPtr;

    protected SWIGTYPE_p_KN_SUBSCRIPTION_TYPE(long cPtr, boolean futureUse) {
        this.swigCPtr = cPtr;
    }

    protected SWIGTYPE_p_KN_SUBSCRIPTION_TYPE() {
        this.swigCPtr = 0L;
    }

    protected static long getCPtr(SWIGTYPE_p_KN_SUBSCRIPTION_TYPE obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }
}
