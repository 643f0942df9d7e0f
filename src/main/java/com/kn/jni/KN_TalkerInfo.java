/*
 * Wraps a native talker record that holds a member identity and a client type, and reads and
 * writes both through CdeApiJNI using the held pointer. Only an instance built by the public
 * constructor owns, and later frees, its native memory.
 */
package com.kn.jni;

public class KN_TalkerInfo {
    private long swigCPtr;
    protected boolean swigCMemOwn;

    protected KN_TalkerInfo(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(KN_TalkerInfo obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    protected void finalize() {
        this.delete();
    }

    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                CdeApiJNI.delete_KN_TalkerInfo(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }

    }

    public void setPCurrentTalker(KN_MemberIdentity value) {
        CdeApiJNI.KN_TalkerInfo_pCurrentTalker_set(this.swigCPtr, this, KN_MemberIdentity.getCPtr(value), value);
    }

    public KN_MemberIdentity getPCurrentTalker() {
        // The returned identity does not own its memory, so deleting it leaves the talker record
        // intact. A 0 pointer gives null.
        long cPtr = CdeApiJNI.KN_TalkerInfo_pCurrentTalker_get(this.swigCPtr, this);
        return cPtr == 0L ? null : new KN_MemberIdentity(cPtr, false);
    }

    public void setClientType(KN_CLIENT_TYPE value) {
        // Only the enum's integer value is sent to native code, so a null value throws
        // NullPointerException here.
        CdeApiJNI.KN_TalkerInfo_clientType_set(this.swigCPtr, this, value.swigValue());
    }

    public KN_CLIENT_TYPE getClientType() {
        return KN_CLIENT_TYPE.swigToEnum(CdeApiJNI.KN_TalkerInfo_clientType_get(this.swigCPtr, this));
    }

    public KN_TalkerInfo() {
        this(CdeApiJNI.new_KN_TalkerInfo(), true);
    }
}
