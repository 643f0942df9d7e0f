package obfuscated;

public enum SubscriptionType {
    ENUM_PUBLIC_SUBSCRIPTION(0),           // Public mode
    ENUM_CORPORATE_SUBSCRIPTION,           // Corporate mode
    ENUM_PUBLIC_CORPORATE_SUBSCRIPTION,    // Public + Corporate mode
    ENUM_INVALID,
    ;

    //Implement ordinal value as default except for first in list
    private final int ordinalValue;
    SubscriptionType(int value) {
        ordinalValue = value;
        // Following constants count on from here: CORPORATE 1, PUBLIC_CORPORATE 2, INVALID 3.
        // Reordering shifts these codes.
        OrdinalCounter.nextValue = ordinalValue + 1;
    }
    SubscriptionType() {
        ordinalValue = OrdinalCounter.nextValue++;
    }
    public int getValue() {
        return ordinalValue;
    }
    static class OrdinalCounter {
        private static int nextValue = 0;
    }
};
