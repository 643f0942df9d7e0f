package obfuscated;

public enum CallType {
    CALL_TYPE_INVALID(-1),
    CALL_TYPE_URI_ONE2ONE(0), // Unicast call type
    CALL_TYPE_URI_GROUPCALL, // Groupcall type
    CALL_TYPE_URI_ONE2MANY;

    //Implement ordinal value as default except for first in list
    private final int ordinalValue;
    CallType(int value) {
        ordinalValue = value;
        // INVALID is -1, ONE2ONE resets the counter to 1, so GROUPCALL gets 1 and ONE2MANY 2.
        OrdinalCounter.nextValue = ordinalValue + 1;
    }
    CallType() {
        ordinalValue = OrdinalCounter.nextValue++;
    }
    public int getValue() {
        return ordinalValue;
    }
    static class OrdinalCounter {
        private static int nextValue = 0;
    }
}
