/*
 * Wraps a native channel-group record with five fields: group ID, priority, channel index, avatar
 * ID and group name. Each field is read and written through CdeApiJNI by address. Owned instances
 * come from the no-argument constructor. KN_Channel_Group_Info_Array.getitem also builds
 * non-owning views through the protected constructor, and delete on those views frees nothing.
 */
package com.kn.jni;

 public class KN_Channel_Group_Info {
   protected boolean swigCMemOwn;
   private long swigCPtr;

   /**
    * Within the package, KN_Channel_Group_Info_Array uses this constructor with cMemoryOwn false,
    * so delete on the resulting element never frees array memory.
    */
   protected KN_Channel_Group_Info(long cPtr, boolean cMemoryOwn) {
     swigCMemOwn = cMemoryOwn;
     swigCPtr = cPtr;
   }

   protected static long getCPtr(KN_Channel_Group_Info obj) {
     return (obj == null) ? 0 : obj.swigCPtr;
   }

   protected void finalize() {
     delete();
   }

   public synchronized void delete() {
     if (swigCPtr != 0) {
       if (swigCMemOwn) {
         swigCMemOwn = false;
         CdeApiJNI.delete_KN_Channel_Group_Info(swigCPtr);
       }
       swigCPtr = 0;
     }
   }

   public void setGrpID(String value) {
     CdeApiJNI.KN_Channel_Group_Info_grpID_set(swigCPtr, this, value);
   }

   public String getGrpID() {
     return CdeApiJNI.KN_Channel_Group_Info_grpID_get(swigCPtr, this);
   }

   /**
    * Priority is passed as a Java long with no range check here. The native side decides how any
    * value is stored.
    */
   public void setPriority(long value) {
     CdeApiJNI.KN_Channel_Group_Info_priority_set(swigCPtr, this, value);
   }

   public long getPriority() {
     return CdeApiJNI.KN_Channel_Group_Info_priority_get(swigCPtr, this);
   }

   /**
    * The channel index is a short; negative values are not rejected on the Java side.
    */
   public void setChannelIndex(short value) {
     CdeApiJNI.KN_Channel_Group_Info_channelIndex_set(swigCPtr, this, value);
   }

   public short getChannelIndex() {
     return CdeApiJNI.KN_Channel_Group_Info_channelIndex_get(swigCPtr, this);
   }

   public void setAvatarID(String value) {
     CdeApiJNI.KN_Channel_Group_Info_avatarID_set(swigCPtr, this, value);
   }

   public String getAvatarID() {
     return CdeApiJNI.KN_Channel_Group_Info_avatarID_get(swigCPtr, this);
   }

   public void setGroupName(String value) {
     CdeApiJNI.KN_Channel_Group_Info_groupName_set(swigCPtr, this, value);
   }

   public String getGroupName() {
     return CdeApiJNI.KN_Channel_Group_Info_groupName_get(swigCPtr, this);
   }

   public KN_Channel_Group_Info() {
     this(CdeApiJNI.new_KN_Channel_Group_Info(), true);
   }

 }
