/*
 * Maps the native integer codes 1, 2, 4 and 8 to event constants, and swigToEnum maps a code back
 * to its constant.
 */
package com.kn.jni;

public enum KN_UI_EVENT {
    KN_UI_IN_FOCUS(1),
    KN_UI_OUT_OF_FOCUS(2),
    KN_UI_SELECT(4),
    KN_UI_KEYPAD_INPUT(8);

    private final int swigValue;

    public final int swigValue() {
        return this.swigValue;
    }

    public static KN_UI_EVENT swigToEnum(int swigValue) {
        KN_UI_EVENT[] swigValues = values();
        // No value matches its ordinal, so lookups always go through the scan. swigToEnum(2) finds
        // index 2 holding 4 and scans to KN_UI_OUT_OF_FOCUS. swigToEnum(8) skips indexing, since 8
        // is past the four entries.
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue) {
            return swigValues[swigValue];
        } else {
            KN_UI_EVENT[] candidates = swigValues;
            int length = swigValues.length;

            for(int i = 0; i < length; ++i) {
                KN_UI_EVENT swigEnum = candidates[i];
                if (swigEnum.swigValue == swigValue) {
                    return swigEnum;
                }
            }

            // A code outside 1, 2, 4 and 8, such as 3, is not split into parts and throws here.
            throw new IllegalArgumentException("No enum " + KN_UI_EVENT.class + " with value " + swigValue);
        }
    }

    private KN_UI_EVENT() {
        this.swigValue = KN_UI_EVENT.SwigNext.next++;
    }

    private KN_UI_EVENT(int swigValue) {
        this.swigValue = swigValue;
        KN_UI_EVENT.SwigNext.next = swigValue + 1;
    }

    private KN_UI_EVENT(KN_UI_EVENT swigEnum) {
        this.swigValue = swigEnum.swigValue;
        KN_UI_EVENT.SwigNext.next = this.swigValue + 1;
    }

    /**
     * The counter lives in a nested class because enum constructors may not read the enum's
     * non-constant static fields.
     */
    static class SwigNext {
        private static int next = 0;

        private SwigNext() {
        }
    }
}
