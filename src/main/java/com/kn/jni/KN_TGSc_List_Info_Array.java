/*
 * Wraps a native array of KN_TGSc_List_Info records. The int constructor allocates nelements
 * entries and owns them. getitem and setitem read and write entries by index through CdeApiJNI.
 * cast and frompointer convert between the array and a SWIGTYPE_p_p_KN_TGSc_List_Info pointer.
 * Wrappers returned by getitem, cast and frompointer are built with ownership false, so their
 * delete only clears the Java pointer and never frees native memory.
 */
package com.kn.jni;

public class KN_TGSc_List_Info_Array {
    private long swigCPtr;
    protected boolean swigCMemOwn;

    protected KN_TGSc_List_Info_Array(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(KN_TGSc_List_Info_Array obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    protected void finalize() {
        this.delete();
    }

    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                // Only a wrapper from the int constructor owns its array and reaches this free.
                CdeApiJNI.delete_KN_TGSc_List_Info_Array(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }

    }

    public KN_TGSc_List_Info_Array(int nelements) {
        this(CdeApiJNI.new_KN_TGSc_List_Info_Array(nelements), true);
    }

    public KN_TGSc_List_Info getitem(int index) {
        long cPtr = CdeApiJNI.KN_TGSc_List_Info_Array_getitem(this.swigCPtr, this, index);
        return cPtr == 0L ? null : new KN_TGSc_List_Info(cPtr, false);
    }

    public void setitem(int index, KN_TGSc_List_Info value) {
        // A null value is passed to native code as pointer 0 through getCPtr.
        CdeApiJNI.KN_TGSc_List_Info_Array_setitem(this.swigCPtr, this, index, KN_TGSc_List_Info.getCPtr(value), value);
    }

    public SWIGTYPE_p_p_KN_TGSc_List_Info cast() {
        long cPtr = CdeApiJNI.KN_TGSc_List_Info_Array_cast(this.swigCPtr, this);
        return cPtr == 0L ? null : new SWIGTYPE_p_p_KN_TGSc_List_Info(cPtr, false);
    }

    public static KN_TGSc_List_Info_Array frompointer(SWIGTYPE_p_p_KN_TGSc_List_Info pointer) {
        long cPtr = CdeApiJNI.KN_TGSc_List_Info_Array_frompointer(SWIGTYPE_p_p_KN_TGSc_List_Info.getCPtr(pointer));
        return cPtr == 0L ? null : new KN_TGSc_List_Info_Array(cPtr, false);
    }
}
