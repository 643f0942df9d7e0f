package obfuscated;

public enum PrivilegeType {
    ENUM_PRIVILEGE_NORMAL(0), // Normal user
    ENUM_PRIVILEGE_SUPERVISOR, // Supervisor
    ENUM_PRIVILEGE_DISPATCHER, // Dispatcher
    ENUM_PRIVILEGE_INTER_OP, // Inter-op user
    ENUM_PRIVILEGE_INVALID,
    ;

    //Implement ordinal value as default except for first in list
    private final int ordinalValue;
    PrivilegeType(int value) {
        ordinalValue = value;
        // Later constants count up from here: SUPERVISOR 1, DISPATCHER 2, INTER_OP 3, INVALID 4.
        // Reordering changes these codes.
        OrdinalCounter.nextValue = ordinalValue + 1;
    }
    PrivilegeType() {
        ordinalValue = OrdinalCounter.nextValue++;
    }
    public int getValue() {
        return ordinalValue;
    }
    static class OrdinalCounter {
        private static int nextValue = 0;
    }
}
