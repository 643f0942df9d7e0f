package obfuscated;

/**
 * Type of filter to be used in retriving groups
 */
public enum GroupFilterType {

    ENUM_GROUP_FILTER_PRE_ARRANGED(0),
    ENUM_GROUP_FILTER_CORPORATE_PRE_ARRANGED,  /* 1 - Corporate group list needed */
    ENUM_GROUP_FILTER_ALL,                     /* 2 - All groups */
    ENUM_INVALID_FILTER_TYPE                   /* 3 - Invalid */
        ;
    //Implement ordinal value as default except for first in list
    private final int ordinalValue;
    GroupFilterType(int value) {
        ordinalValue = value;
        // Only the first constant fixes its code; the rest take 1, 2 and 3 in order, so inserting
        // a constant shifts every later value.
        OrdinalCounter.nextValue = ordinalValue + 1;
    }
    GroupFilterType() {
        ordinalValue = OrdinalCounter.nextValue++;
    }
    public int getValue() {
        return ordinalValue;
    }
    static class OrdinalCounter {
        private static int nextValue = 0;
    }
}
