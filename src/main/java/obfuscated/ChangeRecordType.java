package obfuscated;

/**
 * Enum specifying type of change record.
 *
 */
public enum ChangeRecordType {
    
    /** Diff Record ADDED **/
    Enum_CH_REC_ADD(0),
    /** Diff Record DELETED **/
    Enum_CH_REC_DELETE(1),
    /** Diff Record UPDATED **/
    Enum_CH_REC_UPDATE(2),
    /** Thread Record ADDED **/
    Enum_CH_THREAD_ADD(3),
    /** Thread Record DELETED **/
    Enum_CH_THREAD_DELETE(4),
    /** Thread Record UPDATED **/
    Enum_CH_THREAD_UPDATE(5);
    
    /**
     * Codes 0 to 2 are diff records and 3 to 5 thread records, following declaration order.
     */
    private int value;
    
    private ChangeRecordType(int value) {
        this.value = value;
    }
}
