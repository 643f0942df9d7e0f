/*
 * Keeps a native pointer as an opaque, non-owning handle, and getCPtr turns a null handle into
 * pointer 0.
 */
package com.kn.jni;

public class SWIGTYPE_p_KN_CAMPING_STATE {
    private long swigCPtr;

    protected SWIGTYPE_p_KN_CAMPING_STATE(long cPtr, boolean futureUse) {
        this.swigCPtr = cPtr;
    }

    protected SWIGTYPE_p_KN_CAMPING_STATE() {
        this.swigCPtr = 0L;
    }

    protected static long getCPtr(SWIGTYPE_p_KN_CAMPING_STATE obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }
}
