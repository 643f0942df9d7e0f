package obfuscated;

public enum PrivilegeKind {
    ENUM_PRIVILEGE_NORMAL(0), // Normal user
    ENUM_PRIVILEGE_SUPERVISOR, // Supervisor
    ENUM_PRIVILEGE_DISPATCHER, // Dispatcher
    ENUM_PRIVILEGE_INTER_OP, // Inter-op user
    ENUM_PRIVILEGE_INVALID,
    ;

    //Implement ordinal value as default except for first in list
    private final int ordinalValue;
    PrivilegeKind(int value) {
        ordinalValue = value;
        // Same codes as PrivilegeType: NORMAL 0, SUPERVISOR 1, DISPATCHER 2, INTER_OP 3, INVALID
        // 4. Keep the order to keep the codes.
        OrdinalCounter.nextValue = ordinalValue + 1;
    }
    PrivilegeKind() {
        ordinalValue = OrdinalCounter.nextValue++;
    }
    public int getValue() {
        return ordinalValue;
    }
    static class OrdinalCounter {
        private static int nextValue = 0;
    }
}
