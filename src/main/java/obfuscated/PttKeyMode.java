/*
 * Seven PTT key modes on codes 0 to 3; four of them share code 2, so getValue cannot tell those
 * apart.
 */
package obfuscated;

/**
 * Enum specifying the PTT key mode.
 */

public enum PttKeyMode {
    ENUM_PTT_KEY_NONE(0x0),
    ENUM_PTT_KEY_ONLY(0x1),
    ENUM_PTT_KEY_INTENT_BASED(0x2),
    ENUM_PTT_KEY_WIRED_HEADSET(0x2),
    ENUM_PTT_KEY_BTRSM(0x2),
    ENUM_PTT_KEY_BLE(0x2),
    ENUM_PTT_KEY_BTRSM_MULTIFUNCTION(0x3);
		
	private int value;
	
	private PttKeyMode(int value) {
		this.value = value;
	}

    public int getValue() {
        return value;
    }
}
