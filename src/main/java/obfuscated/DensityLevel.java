/*
 * Five density levels with codes 0 to 4 in declared order, read back through getValue.
 */
package obfuscated;

public enum DensityLevel {

    ENUM_DENSITY_UNKOWN (0x0),
    ENUM_DENSITY_LOW(0x1),
    ENUM_DENSITY_MEDIUM(0x2),
    ENUM_DENSITY_HIGH(0x3),
    ENUM_DENSITY_XHIGH(0x4);

    private int value;

    private DensityLevel(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

}
