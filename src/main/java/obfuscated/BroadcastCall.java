/*
 * A call record whose accessors map onto inherited CallInfo fields. Only for
 * ENUM_BROADCAST_GROUP_CALL does it forward delivery counts to its own CallStats. For any other
 * type, the count setters do nothing, getStats returns null and isBGCStatsAvailable returns false.
 */
package obfuscated;

public class BroadcastCall extends CallInfo implements CallStatsProvider {

    /**
     * Package-visible. It is null unless the constructor saw ENUM_BROADCAST_GROUP_CALL, and
     * setCallType never creates it later.
     */
    CallStats stats = null;

    public BroadcastCall(CallType2 lCallType) {
        if (lCallType == CallType2.ENUM_BROADCAST_GROUP_CALL) {
            this.stats = new CallStats();
        }
    }

    public CallDirection getDirection() {
        return this.direction;
    }

    public void setDirection(CallDirection dir) {
        this.direction = dir;
    }

    /**
     * Reads and writes the inherited endTime field directly; nothing is computed from start and
     * end.
     */
    public long getTimeDuration() {
        return this.endTime;
    }

    public void setTimeDuration(long theTimeDuration) {
        this.endTime = theTimeDuration;
    }

    public long getCallTime() {
        return this.startTime;
    }

    public void setCallTime(long theCallTime) {
        this.startTime = theCallTime;
    }

    public CallType2 getCallType() {
        return this.callType;
    }

    public void setCallType(CallType2 theCallType) {
        this.callType = theCallType;
    }

    /**
     * The thread id accessors read and write the inherited duration field.
     */
    public long getThreadId() {
        return this.duration;
    }

    public void setThreadId(long threadID) {
        this.duration = threadID;
    }

    /**
     * The originator name is kept in the inherited label field.
     */
    public String getOriginatorName() {
        return this.label;
    }

    public void setOriginatorName(String originatorName) {
        this.label = originatorName;
    }

    public void setSuccessCount(int succ) {
        if (this.stats != null) {
            this.stats.setSuccessCount(succ);
        }
    }

    public void setFailureRejectCount(int failRej) {
        if (this.stats != null) {
            this.stats.setFailureRejectCount(failRej);
        }
    }

    public void setFailureMissedCount(int failMiss) {
        if (this.stats != null) {
            this.stats.setFailureMissedCount(failMiss);
        }
    }

    public void setFailureUnavailableCount(int failUnAvail) {
        if (this.stats != null) {
            this.stats.setFailureUnavailableCount(failUnAvail);
        }
    }

    public void setFailureOfflineCount(int failOff) {
        if (this.stats != null) {
            this.stats.setFailureOfflineCount(failOff);
        }
    }

    /**
     * Stored as CallStats' total member count.
     */
    public void setTotalCount(int totCount) {
        if (this.stats != null) {
            this.stats.setTotalMemCount(totCount);
        }
    }

    public CallStats getStats() {
        return this.stats;
    }

    public void setBGCStatsAvailable(boolean isBGCStatsAvailable) {
        if (this.stats != null) {
            this.stats.setBGCStatsAvailable(isBGCStatsAvailable);
        }
    }

    /**
     * Returns false whenever stats is null, so callers need no null check for this flag.
     */
    public boolean isBGCStatsAvailable() {
        return (this.stats != null ? this.stats.isBGCStatsAvailable() : false);
    }

}
