/*
 * Holds a native pointer as an opaque, non-owning handle in a transient field. Both the
 * no-argument constructor and a null getCPtr argument give 0.
 */
package com.kn.jni;

public class SWIGTYPE_p_KN_PNS_TYPE {
    private transient long swigCPtr;

    protected SWIGTYPE_p_KN_PNS_TYPE(long cPtr, boolean futureUse) {
        this.swigCPtr = cPtr;
    }

    protected SWIGTYPE_p_KN_PNS_TYPE() {
        this.swigCPtr = 0L;
    }

    protected static long getCPtr(SWIGTYPE_p_KN_PNS_TYPE obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }
}
