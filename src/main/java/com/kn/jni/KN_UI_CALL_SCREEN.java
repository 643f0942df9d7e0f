/*
 * Maps native integer codes to Java constants and back. Only the first constant gives an explicit
 * value, 0. Each later constant takes the running counter in SwigNext, so the values run from 0 to
 * 14 and KN_UI_CALL_SCREEN_MAX is 14. swigToEnum turns a native code back into a constant.
 */
package com.kn.jni;

public enum KN_UI_CALL_SCREEN {
    KN_UI_CALL_HISTORY_SCREEN(0),
    KN_UI_CALL_HISTORY_DETAIL_SCREEN,
    KN_UI_CONTACT_SCREEN,
    KN_UI_CONTACT_DETAIL_SCREEN,
    KN_UI_GROUP_SCREEN,
    KN_UI_GROUP_DETAIL_SCREEN,
    KN_UI_FAV_CONTACT_SCREEN,
    KN_UI_FAV_GROUP_SCREEN,
    KN_UI_MANUAL_DIAL_SCREEN,
    KN_UI_IPA_DIALOG,
    KN_UI_MCA_DIALOG,
    KN_UI_PTT_KEY,
    KN_UI_CALL_READY_SCREEN,
    KN_MOBILE_APP_CALL,
    KN_UI_CALL_SCREEN_MAX;

    private final int swigValue;

    public final int swigValue() {
        return this.swigValue;
    }

    public static KN_UI_CALL_SCREEN swigToEnum(int swigValue) {
        KN_UI_CALL_SCREEN[] swigValues = values();
        // Every value here equals its ordinal, so any code from 0 to 14 is found by direct
        // indexing. The scan below runs only for codes outside that range, and those end in the
        // exception.
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue) {
            return swigValues[swigValue];
        } else {
            KN_UI_CALL_SCREEN[] candidates = swigValues;
            int length = swigValues.length;

            for(int i = 0; i < length; ++i) {
                KN_UI_CALL_SCREEN swigEnum = candidates[i];
                if (swigEnum.swigValue == swigValue) {
                    return swigEnum;
                }
            }

            throw new IllegalArgumentException("No enum " + KN_UI_CALL_SCREEN.class + " with value " + swigValue);
        }
    }

    private KN_UI_CALL_SCREEN() {
        this.swigValue = KN_UI_CALL_SCREEN.SwigNext.next++;
    }

    private KN_UI_CALL_SCREEN(int swigValue) {
        this.swigValue = swigValue;
        KN_UI_CALL_SCREEN.SwigNext.next = swigValue + 1;
    }

    private KN_UI_CALL_SCREEN(KN_UI_CALL_SCREEN swigEnum) {
        this.swigValue = swigEnum.swigValue;
        KN_UI_CALL_SCREEN.SwigNext.next = this.swigValue + 1;
    }

    /**
     * The counter sits in a nested class because an enum constructor may not read its own enum's
     * non-constant static fields.
     */
    static class SwigNext {
        private static int next = 0;

        private SwigNext() {
        }
    }
}
