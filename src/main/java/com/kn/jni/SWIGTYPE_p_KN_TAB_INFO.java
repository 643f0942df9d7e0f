/*
 * Holds a native pointer as an opaque handle with nothing to free. The no-argument constructor
 * gives pointer 0.
 */
package com.kn.jni;

public class SWIGTYPE_p_KN_TAB_INFO {
    private long swigCPtr;

    protected SWIGTYPE_p_KN_TAB_INFO(long cPtr, boolean futureUse) {
        this.swigCPtr = cPtr;
    }

    protected SWIGTYPE_p_KN_TAB_INFO() {
        this.swigCPtr = 0L;
    }

    protected static long getCPtr(SWIGTYPE_p_KN_TAB_INFO obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }
}
