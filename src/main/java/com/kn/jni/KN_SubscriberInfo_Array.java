/*
 * Array of KN_SubscriberConfigInfo records behind the handle swigCPtr, either allocated with
 * nelements entries and owned, or adopted through frompointer and not owned. getitem and setitem
 * move single entries by index through CdeApiJNI, and cast exposes the array as a
 * pointer-to-pointer type for calls that take one.
 */
package com.kn.jni;

public class KN_SubscriberInfo_Array
{
    private long swigCPtr;
    protected boolean swigCMemOwn;

    protected KN_SubscriberInfo_Array(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    protected static long getCPtr(KN_SubscriberInfo_Array obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    @SuppressWarnings("deprecation")
    protected void finalize() {
        delete();
    }

    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                CdeApiJNI.delete_KN_SubscriberInfo_Array(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    public KN_SubscriberInfo_Array(int nelements) {
        this(CdeApiJNI.new_KN_SubscriberInfo_Array(nelements), true);
    }

    public KN_SubscriberConfigInfo getitem(int index) {
        long cPtr = CdeApiJNI.KN_SubscriberInfo_Array_getitem(swigCPtr, this, index);
        // Element wrappers never own memory, so calling delete on them leaves the array intact; a
        // 0 handle gives null.
        return (cPtr == 0) ? null : new KN_SubscriberConfigInfo(cPtr, false);
    }

    public void setitem(int index, KN_SubscriberConfigInfo value) {
        CdeApiJNI.KN_SubscriberInfo_Array_setitem(swigCPtr, this, index, KN_SubscriberConfigInfo.getCPtr(value), value);
    }

    public SWIGTYPE_p_p_KN_SubscriberConfigInfo cast() {
        long cPtr = CdeApiJNI.KN_SubscriberInfo_Array_cast(swigCPtr, this);
        return (cPtr == 0) ? null : new SWIGTYPE_p_p_KN_SubscriberConfigInfo(cPtr, false);
    }

    public static KN_SubscriberInfo_Array frompointer(SWIGTYPE_p_p_KN_SubscriberConfigInfo callTarget) {
        long cPtr = CdeApiJNI.KN_SubscriberInfo_Array_frompointer(SWIGTYPE_p_p_KN_SubscriberConfigInfo.getCPtr(callTarget));
        // The adopted array is not owned, so delete only clears this wrapper's handle; a 0 result
        // gives null.
        return (cPtr == 0) ? null : new KN_SubscriberInfo_Array(cPtr, false);
    }
}
