/*
 * Parses text commands of the form "ET=n;SI=n;VI=n;" into an event name, a session number and a
 * version number, all held in one eagerly created shared instance. A caller runs parseMessage,
 * checks its 0 or -1 result and then reads the fields through the getters, which return whatever
 * the latest parse left and log each read. A rejected command sets the event name to null, but a
 * session or version number parsed before the rejection stays stored.
 */
package obfuscated;

public class BtMessageHandler {
    private static final String TAG = "com.telralor.bluetooth.MOSMessageHandler";
    /**
     * Built in the static block at class initialisation, which the JVM runs once, so getInstance
     * needs no lock.
     */
    private static final BtMessageHandler instance;
    /**
     * "NONE" at start and for an unknown event number, null after any rejected command, otherwise
     * one of the five event strings set in setEventType.
     */
    private String eventType;
    /**
     * Starts at 1 and keeps its last parsed value when a later command fails.
     */
    private int sessionId;
    private int versionId;

    public static BtMessageHandler getInstance() {
        AppLogger.logDebugFormat(TAG, "----- getBtMsgHandlerInstance() -----", new Object[0]);
        return instance;
    }

    private BtMessageHandler() {
        this.eventType = "NONE";
        this.sessionId = 1;
        this.versionId = 1;
    }

    // Expects a command of the form "ET=<type>;SI=<session>;VI=<version>;". Returns 0 on success, -1 otherwise.
    public int parseMessage(String cmdMsg, int byteCount) {
        int result = 0;
        if(cmdMsg != null) {
            AppLogger.logDebugFormat(TAG, "----- messageParser() >> msg = " + cmdMsg, new Object[0]);
            // 59 is the character code of ';'.
            int separator = 59;
            // When a ';' is missing, indexOf returns -1; the substring calls below then throw, and
            // the catch turns that into a -1 result.
            int firstIndex = cmdMsg.indexOf(separator);
            int secondIndex = cmdMsg.indexOf(separator, firstIndex + 1);
            int thirdIndex = cmdMsg.indexOf(separator, secondIndex + 1);
            // This only checks that the three keys occur somewhere; their order and position are
            // checked below.
            if(!cmdMsg.contains("ET=") || !cmdMsg.contains("SI=") || (!cmdMsg.contains("VI="))) {
                AppLogger.logUi(TAG, "----- messageParser() >> Invalid command received! " + cmdMsg);
                this.eventType = null;
                result = -1;
            }
            else if(cmdMsg.substring(0, 3).equals("ET=")) {
                try {
                // An event number setEventType does not know becomes "NONE" with a 0 result, so
                // callers must check the event name as well as the return value.
                this.setEventType(Integer.parseInt(cmdMsg.substring(3, firstIndex)));
                if(cmdMsg.substring(firstIndex + 1, firstIndex + 4).equals("SI=")) {
                    // The session number is stored before VI is checked, so a bad VI part still
                    // leaves the new session number in place.
                    this.sessionId = Integer.parseInt(cmdMsg.substring(firstIndex + 4, secondIndex));
                    if(cmdMsg.substring(secondIndex + 1, secondIndex + 4).equals("VI=")) {
                        this.versionId = Integer.parseInt(cmdMsg.substring(secondIndex + 4, thirdIndex));
                    } else {
                        AppLogger.logDebugFormat(TAG, "----- messageParser() >> <VI=> Invalid command received! " + cmdMsg, new Object[0]);
                        this.eventType = null;
                        result = -1;
                    }
                }
                else {
                    AppLogger.logDebugFormat(TAG, "----- messageParser() >> <SI=>Invalid command received! " + cmdMsg, new Object[0]);
                    this.eventType = null;
                    result = -1;
                }
                } catch (NumberFormatException | IndexOutOfBoundsException e) {
                    AppLogger.logDebugFormat(TAG, "----- messageParser() >> Invalid command received! " + cmdMsg, new Object[0]);
                    this.eventType = null;
                    result = -1;
                }
            }
            else {
                AppLogger.logDebugFormat(TAG, "----- messageParser() >> <ET=>Invalid command received! " + cmdMsg, new Object[0]);
                this.eventType = null;
                result = -1;
            }
        }
        else {
            AppLogger.logDebugFormat(TAG, "----- messageParser() >> Command msg is NULL ---- ", new Object[0]);
            result = -1;
        }
        return result;
    }

    public int getSessionId() {
        AppLogger.logDebugFormat(TAG, "----- getSessionIdentifier() >> SI = " + this.sessionId, new Object[0]);
        return this.sessionId;
    }

    public int getVersionId() {
        AppLogger.logDebugFormat(TAG, "----- getVersionIdentifier() >> VI = " + this.versionId, new Object[0]);
        return this.versionId;
    }

    /**
     * Maps the numbers 3 to 7 to fixed event strings; every other number gives "NONE".
     */
    private void setEventType(int type) {
        AppLogger.logDebugFormat(TAG, "----- setEventType() >> eventType = " + type, new Object[0]);
        switch(type) {
            case 3: {
                AppLogger.logDebugFormat(TAG, "----- setEventType() >> Set ET = Private call", new Object[0]);
                this.eventType = "poc.btevent.private_call";
                break;
            }
            case 4: {
                AppLogger.logDebugFormat(TAG, "----- setEventType() >> Set ET = Group call", new Object[0]);
                this.eventType = "poc.btevent.group_call";
                break;
            }
            case 5: {
                AppLogger.logDebugFormat(TAG, "----- setEventType() >> Set ET = PTT Key Down", new Object[0]);
                this.eventType = "poc.btevent.floor_requested";
                break;
            }
            case 6: {
                AppLogger.logDebugFormat(TAG, "----- setEventType() >> Setting ET = PTT Key Up", new Object[0]);
                this.eventType = "poc.btevent.floor_release";
                break;
            }
            case 7: {
                AppLogger.logDebugFormat(TAG, "----- setEventType() >> Setting ET = End call", new Object[0]);
                this.eventType = "poc.btevent.end_call";
                break;
            }
            default: {
                AppLogger.logDebugFormat(TAG, "----- setEventType() >> Invalid Event type! ----- " + type, new Object[0]);
                this.eventType = "NONE";
                break;
            }
        }
    }

    public String getEventType() {
        AppLogger.logDebugFormat(TAG, "----- getEventType() >> Event type = " + this.eventType, new Object[0]);
        return this.eventType;
    }

    static {
        instance = new BtMessageHandler();
    }
}
