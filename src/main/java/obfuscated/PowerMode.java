package obfuscated;

/**
 * Enum specifying power mode.
 */
public enum PowerMode {
    /**
    * App is running in default power mode.
    */
    ENUM_DEFAULT_MODE(0x0), /*App is running in Reduced power mode.*/
    ENUM_REDUCED_MODE(0x1);  
    
    private int value; 

    private PowerMode(int value) {
        this.value = value;
    }

    /**
     * Returns the explicit code, which here matches declaration order: 0, then 1.
     */
    public int getValue() {
        return value;
    }
}
