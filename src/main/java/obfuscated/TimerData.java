/*
 * Per-timer record kept in AlarmScheduler's timerMap: a timer ID, the delay in milliseconds last
 * scheduled, and the elapsedRealtime reading when that delay started. The time left is the delay
 * minus the time elapsed since the start.
 */
package obfuscated;

public class TimerData {
    private long originalAlarmValue;
    private long alarmStartTime;
    private long timerId;

    public TimerData() {
        this.originalAlarmValue = 0;
        this.alarmStartTime = 0;
        this.timerId = 0;
    }

    public long getTimerId() {
        return this.timerId;
    }

    public void setTimerId(long timerID) {
        this.timerId = timerID;
    }

    public long getOriginalAlarmValue() {
        return this.originalAlarmValue;
    }

    public void setOriginalAlarmValue(long strOrignalAlarmValue) {
        this.originalAlarmValue = strOrignalAlarmValue;
    }

    public long getAlarmStartTime() {
        return this.alarmStartTime;
    }

    public void setAlarmStartTime(long strAlarmStartTime) {
        this.alarmStartTime = strAlarmStartTime;
    }
}
