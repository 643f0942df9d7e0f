/*
 * Wraps a native list struct made of a count and a pointer to change records, plus a size value
 * the native side reports. getPChangeInfo returns only the raw address, not a wrapper, so callers
 * must build any KN_ChangeInfo view themselves.
 */
package com.kn.jni;

 public class KN_ChangeInfoList {
   protected boolean swigCMemOwn;
   private long swigCPtr;

   public KN_ChangeInfoList(long cPtr, boolean cMemoryOwn) {
     swigCMemOwn = cMemoryOwn;
     swigCPtr = cPtr;
   }

   public static long getCPtr(KN_ChangeInfoList obj) {
     return (obj == null) ? 0 : obj.swigCPtr;
   }
  
   /**
    * The size comes straight from native code on every call; the wrapper caches nothing.
    */
   public int getSizeOfDeltaInfoStruct(){
	   return CdeApiJNI.KN_ChangeInfoList_SizeOfDeltaStruct_get(swigCPtr, this);
   }

   protected void finalize() {
     delete();
   }

   public synchronized void delete() {
     if (swigCPtr != 0) {
       if (swigCMemOwn) {
         swigCMemOwn = false;
         CdeApiJNI.delete_KN_ChangeInfoList(swigCPtr);
       }
       swigCPtr = 0;
     }
   }

   public void setCount(int value) {
     CdeApiJNI.KN_ChangeInfoList_count_set(swigCPtr, this, value);
   }

   public int getCount() {
     return CdeApiJNI.KN_ChangeInfoList_count_get(swigCPtr, this);
   }

   /**
    * getCPtr returns 0 for a null value, so passing null stores a zero pointer instead of
    * throwing.
    */
   public void setPChangeInfo(KN_ChangeInfo value) {
     CdeApiJNI.KN_ChangeInfoList_pChangeInfo_set(swigCPtr, this, KN_ChangeInfo.getCPtr(value), value);
   }

   /**
    * The returned address is not wrapped or owned. Wrapping it with cMemoryOwn true would let two
    * owners free the same memory.
    */
   public long getPChangeInfo() {
     long cPtr = CdeApiJNI.KN_ChangeInfoList_pChangeInfo_get(swigCPtr, this);
     return  cPtr;
   }

   public KN_ChangeInfoList() {
     this(CdeApiJNI.new_KN_ChangeInfoList(), true);
   }

 }
