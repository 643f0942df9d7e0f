/*
 * Numbers client types upward from the explicit zero through a per-enum counter: handset 0,
 * desktop 1, dispatch 2, inter-op donor radio 3, invalid 4, read through getValue.
 */
package obfuscated;

public enum ClientType {
    ENUM_HANDSET_CLIENT(0),
    ENUM_DESKTOP_CLIENT,
    ENUM_DISPATCH_CLIENT,
    ENUM_INTER_OP_DONOR_RADIO,
    ENUM_INVALID_CLIENT_TYPE;


    private final int value;

    ClientType() {
        this.value = OrdinalCounter.nextOrdinal++;
    }
    ClientType(int value) {
        this.value = value;
        OrdinalCounter.nextOrdinal = this.value + 1;
    }

    public int getValue() {
        return value;
    }

    static class OrdinalCounter {
        private static int nextOrdinal = 0;
    }
}
