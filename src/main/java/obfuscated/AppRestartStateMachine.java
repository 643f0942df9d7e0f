/*
 * Holds one lazily created, shared int restart state and logs every read and write; getInstance is
 * synchronized, while setState and getState are not.
 */
package obfuscated;

public class AppRestartStateMachine {
    private static AppRestartStateMachine instance = null;

    public static synchronized AppRestartStateMachine getInstance() {
        if (instance == null) { instance = new AppRestartStateMachine(); }
            return instance;
    }

    /**
     * -1 until the first setState; any int is accepted without range checks.
     */
    private int state = -1;

    public void setState(int state2) {
        String tag = "nl.ixvoza.ptt.util.AppRestartEventStateMachine";
        AppLogger.logDebugFormat(tag, "--------App Restart Current State = " + this.state + " Changing to = " + state2, new Object[0]);
        this.state = state2;
    }

    public int getState() {
        String tag = "nl.ixvoza.ptt.util.AppRestartEventStateMachine";
        AppLogger.logDebugFormat(tag, "-------- App Restart  getState ----------" + this.state, new Object[0]);
        return this.state;
    }
}
