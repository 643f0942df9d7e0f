package obfuscated;

/**
 * Enum specifying subscription type of the user
 */
public enum SubscriptionKind {
    ENUM_SUBCRIPTION_TYPE_CORPORATE(0),  /* Corporate mode */
    ENUM_SUBCRIPTION_TYPE_PUBLIC,    /* Public mode */
    ENUM_SUBCRIPTION_TYPE_CORPORATE_PUBLIC, /* Public + Corporate mode */
    ENUM_SUBCRIPTION_TYPE_INVALID, /* Invalid subscription mode */ 
    ;

    //Implement ordinal value as default except for first in list
    private final int ordinalValue;
    SubscriptionKind(int value) {
        ordinalValue = value;
        // The order differs from SubscriptionType, where public is 0. Here CORPORATE is 0, PUBLIC
        // 1, CORPORATE_PUBLIC 2 and INVALID 3.
        OrdinalCounter.nextValue = ordinalValue + 1;
    }
    SubscriptionKind() {
        ordinalValue = OrdinalCounter.nextValue++;
    }
    public int getValue() {
        return ordinalValue;
    }
    static class OrdinalCounter {
        private static int nextValue = 0;
    }
}
