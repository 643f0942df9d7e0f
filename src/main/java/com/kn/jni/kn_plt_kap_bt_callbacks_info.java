/*
 * Exposes a native struct of three callback pointers: state change, message receive and connection
 * state change. Setters write a function address into the struct through CdeApiJNI. Getters return
 * an unowned wrapper for the stored address, or null when it is 0. The struct is freed by delete
 * only when this handle owns it.
 */
package com.kn.jni;

public class kn_plt_kap_bt_callbacks_info {
  /**
   * Holds the native struct address; reset to 0 by delete.
   */
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected kn_plt_kap_bt_callbacks_info(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(kn_plt_kap_bt_callbacks_info obj) {
    // Null maps to address 0 for native calls.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Clearing ownership first stops a later delete or finalize from freeing the same struct
        // twice.
        swigCMemOwn = false;
        CdeApiJNI.delete_kn_plt_kap_bt_callbacks_info(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setOn_kap_bt_state_change_cb(SWIGTYPE_p_f_enum__kn_plt_kap_bt_state_enum__void value) {
    // Every accessor passes the current address, so calling one after delete hands native code
    // address 0.
    CdeApiJNI.kn_plt_kap_bt_callbacks_info_on_kap_bt_state_change_cb_set(swigCPtr, this, SWIGTYPE_p_f_enum__kn_plt_kap_bt_state_enum__void.getCPtr(value));
  }

  public SWIGTYPE_p_f_enum__kn_plt_kap_bt_state_enum__void getOn_kap_bt_state_change_cb() {
    long cPtr = CdeApiJNI.kn_plt_kap_bt_callbacks_info_on_kap_bt_state_change_cb_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_enum__kn_plt_kap_bt_state_enum__void(cPtr, false);
  }

  public void setOn_kap_bt_msg_recv_cb(SWIGTYPE_p_f_p_char_int__void value) {
    // The message callback's type takes a char pointer and an int and returns nothing.
    CdeApiJNI.kn_plt_kap_bt_callbacks_info_on_kap_bt_msg_recv_cb_set(swigCPtr, this, SWIGTYPE_p_f_p_char_int__void.getCPtr(value));
  }

  public SWIGTYPE_p_f_p_char_int__void getOn_kap_bt_msg_recv_cb() {
    long cPtr = CdeApiJNI.kn_plt_kap_bt_callbacks_info_on_kap_bt_msg_recv_cb_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_p_char_int__void(cPtr, false);
  }

  public void setOn_kap_bt_conn_state_change_cb(SWIGTYPE_p_f_p_void_enum__kn_plt_kap_bt_conn_state_enum__void value) {
    // The connection callback's type takes a void pointer and a connection state enum.
    CdeApiJNI.kn_plt_kap_bt_callbacks_info_on_kap_bt_conn_state_change_cb_set(swigCPtr, this, SWIGTYPE_p_f_p_void_enum__kn_plt_kap_bt_conn_state_enum__void.getCPtr(value));
  }

  public SWIGTYPE_p_f_p_void_enum__kn_plt_kap_bt_conn_state_enum__void getOn_kap_bt_conn_state_change_cb() {
    long cPtr = CdeApiJNI.kn_plt_kap_bt_callbacks_info_on_kap_bt_conn_state_change_cb_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_p_void_enum__kn_plt_kap_bt_conn_state_enum__void(cPtr, false);
  }

  public kn_plt_kap_bt_callbacks_info() {
    // The struct is native-allocated and owned by this object.
    this(CdeApiJNI.new_kn_plt_kap_bt_callbacks_info(), true);
  }

}
