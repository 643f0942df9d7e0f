/*
 * Gives availability states integer codes: a constant without an argument takes one more than the
 * one before, so ENUM_AVAILABLE is 0, ENUM_DND 1 and ENUM_INVALID_AVAIL_STS 2.
 */
package obfuscated;

public enum AvailabilityStatus {
	
	ENUM_AVAILABLE(0),
	ENUM_DND,
	ENUM_INVALID_AVAIL_STS;

    private final int value;

    AvailabilityStatus() {
        this.value = OrdinalCounter.nextOrdinal++;
    }
    AvailabilityStatus(int value) {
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
