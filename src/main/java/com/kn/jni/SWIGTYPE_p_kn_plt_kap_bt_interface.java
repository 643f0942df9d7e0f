/*
 * Carries a native address between native calls without reading it; the no-argument constructor
 * and a null argument to getCPtr both yield 0.
 */
package com.kn.jni;

public class SWIGTYPE_p_kn_plt_kap_bt_interface {
  private long swigCPtr;

  protected SWIGTYPE_p_kn_plt_kap_bt_interface(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_kn_plt_kap_bt_interface() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_kn_plt_kap_bt_interface obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
