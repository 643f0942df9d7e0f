/*
 * Maps the native integer codes 1, 2 and 4 to Java constants, and swigToEnum maps a code back to
 * its constant.
 */
package com.kn.jni;

public enum KN_UI_COMPONENT {
    KN_UI_APP(1),
    KN_UI_CALLABLE_SCREEN(2),
    KN_UI_CONTACT_SELECTED(4);

    private final int swigValue;

    public final int swigValue() {
        return this.swigValue;
    }

    public static KN_UI_COMPONENT swigToEnum(int swigValue) {
        KN_UI_COMPONENT[] swigValues = values();
        // No value here matches its ordinal, so the direct index check always fails. swigToEnum(1)
        // finds index 1 holding 2 and falls to the scan, which returns KN_UI_APP. swigToEnum(4)
        // skips indexing, since 4 is past the three entries.
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue) {
            return swigValues[swigValue];
        } else {
            KN_UI_COMPONENT[] candidates = swigValues;
            int length = swigValues.length;

            for(int i = 0; i < length; ++i) {
                KN_UI_COMPONENT swigEnum = candidates[i];
                if (swigEnum.swigValue == swigValue) {
                    return swigEnum;
                }
            }

            // A code that no constant carries, such as 0 or 3, finishes the scan without a match
            // and throws.
            throw new IllegalArgumentException("No enum " + KN_UI_COMPONENT.class + " with value " + swigValue);
        }
    }

    private KN_UI_COMPONENT() {
        this.swigValue = KN_UI_COMPONENT.SwigNext.next++;
    }

    private KN_UI_COMPONENT(int swigValue) {
        this.swigValue = swigValue;
        KN_UI_COMPONENT.SwigNext.next = swigValue + 1;
    }

    private KN_UI_COMPONENT(KN_UI_COMPONENT swigEnum) {
        this.swigValue = swigEnum.swigValue;
        KN_UI_COMPONENT.SwigNext.next = this.swigValue + 1;
    }

    /**
     * The counter is kept in a nested class because an enum constructor may not read its own
     * enum's non-constant static fields.
     */
    static class SwigNext {
        private static int next = 0;

        private SwigNext() {
        }
    }
}
