package obfuscated;

/**
 * Enum specifies type of diff in the xcap snapshot.
 */
public enum XcapDiffType {
    /** Group name changed */
    ENUM_XCAP_DIFF_GROUP_NAME_CHANGE(0x1),
    /** Group added or deleted*/
    ENUM_XCAP_DIFF_GROUP_UPDATED(0x2),
    /** Changes in priviledge of the group group*/
    ENUM_XCAP_DIFF_GROUP_PRIVILEDGE_CHANGE(0x4),
    /** Group count changed*/
    ENUM_XCAP_DIFF_GROUP_COUNT_CHANGE(0x80),
    /** Member name changed*/
    ENUM_XCAP_DIFF_MEMBER_NAME_CHANGE(0x8),
    /** Member supersivory status changed*/
    ENUM_XCAP_DIFF_MEMBER_SUPERVISORY_CHANGE(0x10),
    /** Member deleted in the group*/
    ENUM_XCAP_DIFF_MEMBER_DELETE(0x20),
    /** Member added in the group*/
    ENUM_XCAP_DIFF_MEMBER_ADD(0x40),
    /** Member group call permission changed*/
    ENUM_XCAP_DIFF_MEMBER_GROUP_CALL_PERMISSION_CHANGE(0x200);

    private int value; 

    private XcapDiffType(int value) {
        this.value = value;
    }

    /**
     * Each value is a single bit, so several can be combined in one int; 0x20 | 0x40 = 0x60 holds
     * a delete and an add.
     */
    public int getValue() {
        return value;
    } 
}
