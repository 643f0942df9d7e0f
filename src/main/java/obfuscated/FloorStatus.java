package obfuscated;

public enum FloorStatus {
    /**
     * Enum unknown code
     */
    ENUM_UNKNOWN(0x0), /*Floor Released*/
    ENUM_FLOOR_RELEASED(0x1),/*Floor Granted*/
    ENUM_FLOOR_GRANTED(0x2),/*Floor Taken*/
    ENUM_FLOOR_TAKEN(0x3),/*Floor idle*/
    ENUM_FLOOR_IDLE(0x4),/*Floor Revoked*/
    ENUM_FLOOR_REVOKED(0x5),/*Floor Denied*/
    ENUM_FLOOR_DENIED(0x6),/*Floor request sent*/
    ENUM_FLOOR_REQUESTED(0x7);

    private int value; 

    private FloorStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    } 
}
