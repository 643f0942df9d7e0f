/*
 * Holds one call's data for a CallType2 value: string identifiers, a timestamp and a direction.
 * Only for ENUM_ADHOC_GROUP_CALL does it also keep two ordered participant lists. The add methods
 * fill the lists and the getters return them as fresh arrays, with null standing for both an
 * absent and an empty list. Fields other than the two lists come from CallInfo2.
 */
package obfuscated;

import java.util.Vector;

public class AdhocCall extends CallInfo2 {

    /**
     * Created only when the constructor sees ENUM_ADHOC_GROUP_CALL. For any other type it stays
     * null, so addParticipant does nothing and getParticipants returns null. It keeps insertion
     * order and accepts duplicates.
     */
    private Vector<String> participants = null;

    /**
     * Has the same lifecycle as participants but is filled separately: adding a name to one list
     * does not add it to the other.
     */
    private Vector<String> acknowledgedParticipants = null;

    /**
     * Any type other than ENUM_ADHOC_GROUP_CALL, including null, leaves both participant lists
     * null for the life of the object.
     */
    public AdhocCall(CallType2 lCallType) {
        this.callType = lCallType;

        if (this.callType == CallType2.ENUM_ADHOC_GROUP_CALL) {
            this.participants = new Vector<String>();
            this.acknowledgedParticipants = new Vector<String>();
        }
    }

    /**
     * A null id is ignored and the earlier value stays. Every string setter below follows this
     * rule and stores a new String with the same characters.
     */
    public void setCallId(String anId) {
        if (anId != null) {
            this.callId = new String(anId);
        }
    }

    public String getCallId() {
        return callId;
    }

    public CallType2 getCallType() {
        return this.callType;
    }

    public void setGroupName(String grpName) {
        if (grpName != null) {
            this.groupName = new String(grpName);
        }
    }

    public String getGroupName() {
        return this.groupName;
    }

    public void setGroupId(String grpId) {
        if (grpId != null) {
            this.groupId = new String(grpId);
        }
    }

    public String getGroupId() {
        return this.groupId;
    }

    public void setOriginator(String theOriginator) {
        if (theOriginator != null) {
            this.originator = new String(theOriginator);
        }
    }

    public String getOriginator() {
        return this.originator;
    }

    public void setSessionId(String anID) {
        if (anID != null) {
            this.sessionId = new String(anID);
        }
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public void setCalledParty(String theCalledParty) {
        if (theCalledParty != null) {
            this.calledParty = new String(theCalledParty);
        }
    }

    public String getCalledParty() {
        return this.calledParty;
    }

    public void setTargetId(String theTargetId) {
        if (theTargetId != null) {
            this.targetId = new String(theTargetId);
        }
    }

    public String getTargetId() {
        return this.targetId;
    }

    public void setNumber(String theNumber) {
        if (theNumber != null) {
            this.number = new String(theNumber);
        }
    }

    public String getNumber() {
        return number;
    }

    public void setRemoteId(String remoteId) {
        if (remoteId != null) {
            this.remoteId = new String(remoteId);
        }
    }

    /**
     * The name is dropped without notice when the lists were never created or the name is null. A
     * repeated name is stored again.
     */
    public void addParticipant(String participant) {
        try {
            if (this.participants != null && participant != null) {
                this.participants.add(participant);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void addAcknowledgedParticipant(String participant) {
        try {
            if (this.acknowledgedParticipants != null && participant != null) {
                this.acknowledgedParticipants.add(participant);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public String getRemoteId() {
        return remoteId;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;

    }

    public long getTimeStamp() {
        return this.timeStamp;
    }

    public CallDirection getDirection() {
        return this.direction;
    }

    public void setDirection(CallDirection dir) {
        this.direction = dir;
    }

    /**
     * Returns a new array in insertion order, so writes to it do not change the stored list. A
     * missing list and an empty one both give null, never a zero-length array. An exception while
     * copying is printed and also yields null.
     */
    public String[] getParticipants() {
        String[] aParticipants = null;

        try {
            if (this.participants == null) {
                return null;
            }

            if (this.participants.size() == 0) {
                return null;
            }

            aParticipants = new String[this.participants.size()];

            for (int i = 0; i < aParticipants.length; i++) {
                aParticipants[i] = this.participants.elementAt(i);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }

        return aParticipants;
    }

    /**
     * Applies the same copy and null rules as getParticipants to the acknowledged list.
     */
    public String[] getAcknowledgedParticipants() {
        String[] aParticipants = null;

        try {
            if (this.acknowledgedParticipants == null) {
                return null;
            }

            if (this.acknowledgedParticipants.size() == 0) {
                return null;
            }

            aParticipants = new String[this.acknowledgedParticipants.size()];

            for (int i = 0; i < aParticipants.length; i++) {
                aParticipants[i] = this.acknowledgedParticipants.elementAt(i);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }

        return aParticipants;
    }
}
