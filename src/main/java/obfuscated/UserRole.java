package obfuscated;

/**
 * Specifies the roles of a user
 */
                                                                
public enum UserRole {
    /** Normal user */
    ENUM_USER_NORMAL(0x0),
    /** Superviser*/
    ENUM_USER_SUPERVISOR(0x1),
    /** Dispatcher*/
    ENUM_USER_DISPATCHER(0x2), 
    /** PDR User*/
    ENUM_USER_PDR(0x3),
    ENUM_USER_INVALID (0x4);

    /**
     * Each constant passes its code explicitly, so reordering constants leaves getValue results
     * unchanged; INVALID is 4, one past PDR.
     */
    private final int value;

    private UserRole(int value){
        this.value = value;
        OrdinalCounter.nextValue = this.value + 1;
    }

    public int getValue(){
        return value;
    }
    static class OrdinalCounter {
        private static int nextValue = 0;
    }
}
