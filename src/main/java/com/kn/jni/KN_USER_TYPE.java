/*
 * Maps the native codes 0 to 4 to user type constants, and swigToEnum converts a code back to its
 * constant.
 */
package com.kn.jni;

public enum KN_USER_TYPE {
    KN_USER_NORMAL(0),
    KN_USER_SUPERVISOR(1),
    KN_USER_DISPATCHER(2),
    KN_USER_PDR(3),
    KN_USER_UNUSED(4);

    private final int swigValue;

    public final int swigValue() {
        return this.swigValue;
    }

    public static KN_USER_TYPE swigToEnum(int swigValue) {
        KN_USER_TYPE[] swigValues = values();
        // Each value equals its ordinal, so codes 0 to 4 resolve by direct indexing: 2 returns
        // index 2, KN_USER_DISPATCHER. A code of -1 or 5 fails the range check, finds nothing in
        // the scan and throws.
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue) {
            return swigValues[swigValue];
        } else {
            KN_USER_TYPE[] candidates = swigValues;
            int length = swigValues.length;

            for(int i = 0; i < length; ++i) {
                KN_USER_TYPE swigEnum = candidates[i];
                if (swigEnum.swigValue == swigValue) {
                    return swigEnum;
                }
            }

            throw new IllegalArgumentException("No enum " + KN_USER_TYPE.class + " with value " + swigValue);
        }
    }

    private KN_USER_TYPE() {
        this.swigValue = KN_USER_TYPE.SwigNext.next++;
    }

    private KN_USER_TYPE(int swigValue) {
        this.swigValue = swigValue;
        KN_USER_TYPE.SwigNext.next = swigValue + 1;
    }

    private KN_USER_TYPE(KN_USER_TYPE swigEnum) {
        this.swigValue = swigEnum.swigValue;
        KN_USER_TYPE.SwigNext.next = this.swigValue + 1;
    }

    /**
     * The counter is kept in a nested class because enum constructors may not read the enum's
     * non-constant static fields.
     */
    static class SwigNext {
        private static int next = 0;

        private SwigNext() {
        }
    }
}
