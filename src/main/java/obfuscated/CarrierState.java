/*
 * Numbers carrier states upward from the explicit zero, so ENUM_OFF_CARRIER is 0, ENUM_ON_CARRIER
 * 1 and ENUM_INVALID_CARRIER 2, kept in a private field.
 */
package obfuscated;

public enum CarrierState {
	
    ENUM_OFF_CARRIER(0),
	ENUM_ON_CARRIER,
	ENUM_INVALID_CARRIER;

    private final int value;

    CarrierState() {
        this.value = OrdinalCounter.nextOrdinal++;
    }
    CarrierState(int value) {
        this.value = value;
        OrdinalCounter.nextOrdinal = this.value + 1;
    }

    static class OrdinalCounter {
        private static int nextOrdinal = 0;
    }
}
