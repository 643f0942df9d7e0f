/*
 * Holds per-member outcome counts and a flag saying whether they are available. Every field starts
 * at zero or false and is only replaced by setters, never added to. Values are not checked, so
 * negative counts are stored as given.
 */
package obfuscated;

public class CallStats {
    private int failureOfflineCount = 0;

    private int failureRejectCount = 0;

    private int failureMissedCount = 0;

    private int failureUnavailableCount = 0;

    private int successCount = 0;

    private int totalMemCount = 0;

    private boolean bgcStatsAvailable = false;

    public boolean isBGCStatsAvailable() {
        return bgcStatsAvailable;
    }

    public void setBGCStatsAvailable(boolean isBGCStatsAvailable) {
        this.bgcStatsAvailable = isBGCStatsAvailable;
    }

    public int getTotalMemCount() {
        return totalMemCount;
    }

    public void setTotalMemCount(int totalMemCount) {
        this.totalMemCount = totalMemCount;
    }

    public int getSuccessCount() {
        return successCount;
    }

    public void setSuccessCount(int successCount) {
        this.successCount = successCount;
    }

    /**
     * The offline, missed and unavailable counts have setters but no getters in this class.
     */
    public void setFailureOfflineCount(int failOff) {
        this.failureOfflineCount = failOff;
    }

    public int getFailureRejectCount() {
        return failureRejectCount;
    }

    public void setFailureRejectCount(int failRej) {
        this.failureRejectCount = failRej;
    }

    public void setFailureMissedCount(int failMiss) {
        this.failureMissedCount = failMiss;
    }

    public void setFailureUnavailableCount(int failUnAvail) {
        this.failureUnavailableCount = failUnAvail;
    }

}
