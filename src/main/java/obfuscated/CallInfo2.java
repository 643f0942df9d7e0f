package obfuscated;

/**
 * Base of call history records that carry the call's identities (AdhocCall): ids, parties, time
 * stamp, direction and type. The String fields stay null until set.
 */
public class CallInfo2 {

    protected String callId = null;

    protected String groupName = null;

    protected String groupId = null;

    protected String originator = null;

    protected String sessionId = null;

    protected String calledParty = null;

    protected String targetId = null;

    protected String number = null;

    protected String remoteId = null;

    protected long timeStamp = 0;

    protected CallDirection direction = CallDirection.ENUM_DIR_UNKNOWN;

    protected CallType2 callType = CallType2.ENUM_ONE_TO_ONE_PRIVATE_CALL;
}
