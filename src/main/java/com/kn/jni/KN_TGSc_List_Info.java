/*
 * Wraps a native record through the pointer in swigCPtr. Each getter and setter passes that
 * pointer and this object to CdeApiJNI, so no field values are stored on the Java side. The public
 * constructor allocates the record natively and owns it. The protected constructor wraps an
 * existing pointer with whatever ownership the caller gives. delete frees the record only when
 * this object owns it, and finalize calls delete as a fallback.
 */
package com.kn.jni;

public class KN_TGSc_List_Info {
    private long swigCPtr;
    protected boolean swigCMemOwn;

    protected KN_TGSc_List_Info(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(KN_TGSc_List_Info obj) {
        // A null wrapper becomes pointer 0, so callers can pass null straight through to native
        // code.
        return obj == null ? 0L : obj.swigCPtr;
    }

    protected void finalize() {
        this.delete();
    }

    public synchronized void delete() {
        // The ownership flag is cleared before the native free and the pointer is zeroed after it,
        // so a second call, including the one from finalize, does nothing.
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                CdeApiJNI.delete_KN_TGSc_List_Info(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }

    }

    public void setNoOfGroups(long value) {
        CdeApiJNI.KN_TGSc_List_Info_noOfGroups_set(this.swigCPtr, this, value);
    }

    public long getNoOfGroups() {
        return CdeApiJNI.KN_TGSc_List_Info_noOfGroups_get(this.swigCPtr, this);
    }

    public void setScanListName(String value) {
        CdeApiJNI.KN_TGSc_List_Info_scanListName_set(this.swigCPtr, this, value);
    }

    public String getScanListName() {
        return CdeApiJNI.KN_TGSc_List_Info_scanListName_get(this.swigCPtr, this);
    }

    public void setScanListId(String value) {
        CdeApiJNI.KN_TGSc_List_Info_scanListId_set(this.swigCPtr, this, value);
    }

    public String getScanListId() {
        return CdeApiJNI.KN_TGSc_List_Info_scanListId_get(this.swigCPtr, this);
    }

    public void setIsActive(short value) {
        CdeApiJNI.KN_TGSc_List_Info_isActive_set(this.swigCPtr, this, value);
    }

    public short getIsActive() {
        return CdeApiJNI.KN_TGSc_List_Info_isActive_get(this.swigCPtr, this);
    }

    public KN_TGSc_List_Info() {
        // Ownership true means this wrapper's delete or finalize frees the native record.
        this(CdeApiJNI.new_KN_TGSc_List_Info(), true);
    }
}
