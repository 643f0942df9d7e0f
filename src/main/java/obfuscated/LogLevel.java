/*
 * Six logging levels with codes 0 to 5 in declared order, read back through getValue.
 */
package obfuscated;

public enum LogLevel {

    NO_LOGS (0x0), // Logs disabled

    LOG_LEVEL_VERBOSE (0x1),

    LOG_LEVEL_INFO (0x2),

    LOG_LEVEL_DEBUG (0x3),

    LOG_LEVEL_WARN (0x4),

    LOG_LEVEL_ERROR (0x5);

    int value;

    private LogLevel(int type) {
       value = type;
    }

    public int getValue() {
        return value;
    }
}
