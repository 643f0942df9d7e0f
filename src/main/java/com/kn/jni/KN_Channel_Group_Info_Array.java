/*
 * Wraps a native array of channel-group records. The int constructor allocates and owns the array.
 * getitem and setitem read and write single elements through CdeApiJNI, and cast and frompointer
 * convert between the array and a raw pointer-to-pointer type. Wrappers created by getitem, cast
 * and frompointer never own their address, so only the constructing wrapper's delete frees the
 * array.
 */
package com.kn.jni;

 public class KN_Channel_Group_Info_Array {
   protected boolean swigCMemOwn;
   private long swigCPtr;

   protected KN_Channel_Group_Info_Array(long cPtr, boolean cMemoryOwn) {
     swigCMemOwn = cMemoryOwn;
     swigCPtr = cPtr;
   }

   protected static long getCPtr(KN_Channel_Group_Info_Array obj) {
     return (obj == null) ? 0 : obj.swigCPtr;
   }

   protected void finalize() {
     delete();
   }

   public synchronized void delete() {
     if (swigCPtr != 0) {
       if (swigCMemOwn) {
         swigCMemOwn = false;
         CdeApiJNI.delete_KN_Channel_Group_Info_Array(swigCPtr);
       }
       swigCPtr = 0;
     }
   }

   /**
    * nelements is passed to native code unchecked; the Java side rejects neither zero nor negative
    * counts.
    */
   public KN_Channel_Group_Info_Array(int nelements) {
     this(CdeApiJNI.new_KN_Channel_Group_Info_Array(nelements), true);
   }

   /**
    * The element wrapper is built with cMemoryOwn false and does not keep this array reachable.
    * Calling delete on the array can leave the element pointing at freed memory. A zero address
    * yields null, and the index is not bounds-checked here.
    */
   public KN_Channel_Group_Info getitem(int index) {
     long cPtr = CdeApiJNI.KN_Channel_Group_Info_Array_getitem(swigCPtr, this, index);
     return (cPtr == 0) ? null : new KN_Channel_Group_Info(cPtr, false);
   }

   /**
    * A null value is passed on as address 0, because KN_Channel_Group_Info.getCPtr maps null to 0.
    */
   public void setitem(int index, KN_Channel_Group_Info value) {
     CdeApiJNI.KN_Channel_Group_Info_Array_setitem(swigCPtr, this, index, KN_Channel_Group_Info.getCPtr(value), value);
   }

   public SWIGTYPE_p_p_KN_Channel_Group_Info cast() {
     long cPtr = CdeApiJNI.KN_Channel_Group_Info_Array_cast(swigCPtr, this);
     return (cPtr == 0) ? null : new SWIGTYPE_p_p_KN_Channel_Group_Info(cPtr, false);
   }

   /**
    * The result does not own the pointer it wraps, so its delete only clears the address. A zero
    * result yields null.
    */
   public static KN_Channel_Group_Info_Array frompointer(SWIGTYPE_p_p_KN_Channel_Group_Info t) {
     long cPtr = CdeApiJNI.KN_Channel_Group_Info_Array_frompointer(SWIGTYPE_p_p_KN_Channel_Group_Info.getCPtr(t));
     return (cPtr == 0) ? null : new KN_Channel_Group_Info_Array(cPtr, false);
   }

 }
