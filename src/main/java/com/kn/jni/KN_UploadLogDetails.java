/*
 * Wraps a native record holding a file path and a file name, with both read and written through
 * CdeApiJNI using the held pointer. The public constructor allocates the record and owns it, and
 * only an owned record is freed by delete or finalize.
 */
package com.kn.jni;

public class KN_UploadLogDetails {
    private long swigCPtr;
    protected boolean swigCMemOwn;

    protected KN_UploadLogDetails(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(KN_UploadLogDetails obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    protected void finalize() {
        this.delete();
    }

    /**
     * Clearing the ownership flag and zeroing the pointer make later calls, including the one from
     * finalize, do nothing.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                CdeApiJNI.delete_KN_UploadLogDetails(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }

    }

    public void setPFilePath(String value) {
        CdeApiJNI.KN_UploadLogDetails_pFilePath_set(this.swigCPtr, this, value);
    }

    public String getPFilePath() {
        return CdeApiJNI.KN_UploadLogDetails_pFilePath_get(this.swigCPtr, this);
    }

    public void setFileName(String value) {
        CdeApiJNI.KN_UploadLogDetails_fileName_set(this.swigCPtr, this, value);
    }

    public String getFileName() {
        return CdeApiJNI.KN_UploadLogDetails_fileName_get(this.swigCPtr, this);
    }

    public KN_UploadLogDetails() {
        this(CdeApiJNI.new_KN_UploadLogDetails(), true);
    }
}
