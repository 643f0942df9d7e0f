package obfuscated;

public enum GroupAttrCode {
    ENUM_GRP_ATTR_NORMAL(0),              // Normal group
    ENUM_GRP_ATTR_BROADCAST,              // Broadcast group
    ENUM_GRP_ATTR_INVALID,
    ;

    //Implement ordinal value as default except for first in list
    private final int ordinalValue;
    GroupAttrCode(int value) {
        ordinalValue = value;
        // Seeds the counter for later constants: BROADCAST gets 1, INVALID 2.
        OrdinalCounter.nextValue = ordinalValue + 1;
    }
    GroupAttrCode() {
        ordinalValue = OrdinalCounter.nextValue++;
    }
    public int getValue() {
        return ordinalValue;
    }
    /**
     * Enum constructors may not read the enum's own non-constant static fields, so the counter
     * lives in a nested class.
     */
    static class OrdinalCounter {
        private static int nextValue = 0;
    }
};
