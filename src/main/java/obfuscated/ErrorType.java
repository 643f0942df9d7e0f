package obfuscated;

public enum ErrorType {

    ENUM_SUCCESS(0x0),
    ENUM_FAILURE(0x1),
    ENUM_NULL_POINTER(0x2),
    ENUM_MEMORY_UNAVAILABLE(0x3),
    ENUM_NETWORK_ERROR(0x4),
    ENUM_ENTRY_ALREADY_EXISTS(0x5),
    ENUM_CANNOT_ADD_SELF(0x6),
    ENUM_GRP_MAX_MEMBERS_LIMIT_REACHED(0x7),
    ENUM_INVALID_PTT_SUBSCRIBER(0x8),
    ENUM_MAX_CONTACT_LIMIT_REACHED(0x9),
    ENUM_MAX_GROUPS_LIMIT_REACHED(0xa),
    ENUM_ACTIVATION_SMS_DELIVERY_FAILED(0xb),  /* ACTIVATION SMS delivery failed */
    ENUM_STATE_OUT_OF_SERVICE(0xc),
    /**
     * Codes are not contiguous: this one is 0x42a and no constant uses 0xd. Map a code back by
     * comparing getValue, not by ordinal.
     */
    ENUM_MEMBER_OFFLINE(0x42a),
	ENUM_MEMBER_DND(0xe),
	ENUM_TOO_MANY_FLOOR_REQUESTS(0xf),
	ENUM_CELLULAR_NETWORK_DISABLED(0x10),
    ENUM_DEVICE_NOT_SUPPORTED(0x11),
    ENUM_MAX_FAVORITE_CONTACT_REACHED(0x12),   /*Max limit on favorite contact reached. */
    ENUM_MAX_FAVORITE_GROUP_REACHED(0x13),    /*Max limit on favorite group reached. */
    ENUM_INVALID_NUMBER_SIZE(0x14),
    /**
     * Codes from 0x40c upward sit apart from the small codes 0x0 to 0x14; keep every code unique
     * when adding one.
     */
    ENUM_MEMBER_NOT_EXISTS(0x43c),
    ENUM_CDF_SUBSCRIBER_DEACTIVATED(0x40c),
    ENUM_INVALID_CALL_ID(0x412),			/*When a message is received for an invalid call ID. */
    ENUM_USER_TEMPORARY_UNAVAILABLE(0x457),
    ENUM_USER_NON_POC_SUBSCRIBER(0x459),
    ENUM_VERSION_NOT_SUPPORTED(0x45a),		/* Version mismatch between server and client */
    ENUM_UPDATE_CLIENT_FS_PENDING(0x46f);
    
    private int value; 

    private ErrorType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

}
