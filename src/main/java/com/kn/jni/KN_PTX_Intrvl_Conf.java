/*
 * Holds a default, a minimum and a maximum int for one interval setting, behind a long handle that
 * each accessor forwards to CdeApiJNI; KN_PTX_Config_Info hands out non-owning instances for its
 * geofence fields.
 */
package com.kn.jni;

public class KN_PTX_Intrvl_Conf {
  protected transient boolean swigCMemOwn;
  
  private transient long swigCPtr;
  
  protected KN_PTX_Intrvl_Conf(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }
  
  protected static long getCPtr(KN_PTX_Intrvl_Conf obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (this.swigCPtr != 0L) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        CdeApiJNI.delete_KN_PTX_Intrvl_Conf(this.swigCPtr);
      } 
      this.swigCPtr = 0L;
    } 
  }
  
  /**
   * Nothing here keeps the default between the minimum and the maximum, so callers must order the
   * three values themselves.
   */
  public void setIDefault_Val(int value) {
    CdeApiJNI.KN_PTX_Intrvl_Conf_iDefault_Val_set(this.swigCPtr, this, value);
  }
  
  public int getIDefault_Val() {
    return CdeApiJNI.KN_PTX_Intrvl_Conf_iDefault_Val_get(this.swigCPtr, this);
  }
  
  public void setIMin_Val(int value) {
    CdeApiJNI.KN_PTX_Intrvl_Conf_iMin_Val_set(this.swigCPtr, this, value);
  }
  
  public int getIMin_Val() {
    return CdeApiJNI.KN_PTX_Intrvl_Conf_iMin_Val_get(this.swigCPtr, this);
  }
  
  public void setIMax_Val(int value) {
    CdeApiJNI.KN_PTX_Intrvl_Conf_iMax_Val_set(this.swigCPtr, this, value);
  }
  
  public int getIMax_Val() {
    return CdeApiJNI.KN_PTX_Intrvl_Conf_iMax_Val_get(this.swigCPtr, this);
  }
  
  /**
   * Creates an owned record, which delete later releases.
   */
  public KN_PTX_Intrvl_Conf() {
    this(CdeApiJNI.new_KN_PTX_Intrvl_Conf(), true);
  }
}
