/*
 * Numbers bearers upward from the explicit -1: ENUM_NETWORK_BEARER_INVALID is -1, which sets the
 * counter to 0, so 3G is 0, WiFi 1 and others 2.
 */
package obfuscated;

/**
 * Provides enumeration for all supported network bearers supported by application
 *
 */
public enum NetworkBearer {

    ENUM_NETWORK_BEARER_INVALID(-1),
    ENUM_NETWORK_BEARER_3G,
    ENUM_NETWORK_BEARER_WIFI,
    ENUM_NETWORK_BEARER_OTHERS;

    private final int value;

    NetworkBearer() {
        this.value = OrdinalCounter.nextOrdinal++;
    }
    NetworkBearer(int value) {
        this.value = value;
        OrdinalCounter.nextOrdinal = this.value + 1;
    }

    static class OrdinalCounter {
        private static int nextOrdinal = 0;
    }
}
