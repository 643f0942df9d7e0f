/*
 * Runs one delayed task on its own java.util.Timer thread, used in place of an AlarmManager alarm
 * in doze mode. When the task fires, ApiAgent is told that the timer ID elapsed. startTimer
 * schedules the task, registers the timer in AlarmScheduler's shared dozeTimers list, and creates
 * or refreshes the matching TimerData in timerMap so checkRunningAlarms can work out the time
 * left. The static cancelTimers stops and removes every listed timer that has a given ID.
 */
package obfuscated;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class DozeTimer extends Timer {
    public static String TAG = "com.test.doze.DozeJavaTimer";
    /**
     * Read by cancelTimers to find this timer in the shared list; 0 until startTimer sets it.
     */
    private long timerId;
    TimerTask task;

    public DozeTimer() {
        this.task = null;
        this.timerId = 0;
    }

    public long getTimerId() {
        return this.timerId;
    }

    public void setTimerId(long timerID) {
        this.timerId = timerID;
    }

    public void startTimer(long timerID, long timeinMillisec) {
        // The ID is set before scheduling so the instance can be matched by cancelTimers once it
        // is listed.
        this.setTimerId(timerID);
        this.startOneTimeTask(timeinMillisec, timerID);
    }

    private void startOneTimeTask(long timeinMillisec, long timerID) {
        try {
            AppLogger.logDebugFormat(DozeTimer.TAG, "---Entering startOneTimeTask---" + timerID, new Object[0]);
            this.task = new ExpiryTask();
            ((ExpiryTask) this.task).setTimerId(timerID);
            // Timer.schedule throws IllegalArgumentException for a negative delay and
            // IllegalStateException on a cancelled timer; the catch below then skips listing and
            // recording, so no trace of the timer is left.
            this.schedule(this.task, timeinMillisec);
            if(AlarmScheduler.getInstance().dozeTimers == null) {
                AlarmScheduler alarmScheduler = AlarmScheduler.getInstance();
                alarmScheduler.dozeTimers = new ArrayList<>();
            }

            AlarmScheduler.getInstance().dozeTimers.add(this);
            AppLogger.logDebugFormat(DozeTimer.TAG, "---Added timer in array Array lenght:----" + AlarmScheduler.getInstance().dozeTimers.size(), new Object[0]);
            // An existing record keeps its stored delay and only gets a new start time; a missing
            // one, or a missing map, gets a record with the full delay, and addTimerEntry creates
            // the map if needed.
            if(AlarmScheduler.getInstance().timerMap != null) {
                if(AlarmScheduler.getInstance().timerMap.containsKey(timerID)) {
                    AppLogger.logDebugFormat(DozeTimer.TAG, "---Timer hashmap data found updating current time stamp for:-" + timerID, new Object[0]);
                    TimerData data = AlarmScheduler.getInstance().timerMap.get(timerID);
                    data.setAlarmStartTime(SystemClock.elapsedRealtime());
                }
                else {
                    AppLogger.logDebugFormat(DozeTimer.TAG, "---Timer hashmap data not found adding timer data for:-" + timerID, new Object[0]);
                    TimerData timer1Data = new TimerData();
                    timer1Data.setTimerId(timerID);
                    timer1Data.setOriginalAlarmValue(timeinMillisec);
                    timer1Data.setAlarmStartTime(SystemClock.elapsedRealtime());
                    AlarmScheduler.getInstance().addTimerEntry(timer1Data);
                }
            }
            else {
                AppLogger.logDebugFormat(DozeTimer.TAG, "---Timer hashmap is null so creating new one ---" + AlarmScheduler.getInstance().timerMap + "adding Timer :-" + timerID, new Object[0]);
                TimerData timer1Data = new TimerData();
                timer1Data.setTimerId(timerID);
                timer1Data.setOriginalAlarmValue(timeinMillisec);
                timer1Data.setAlarmStartTime(SystemClock.elapsedRealtime());
                AlarmScheduler.getInstance().addTimerEntry(timer1Data);
            }

            AppLogger.logDebugFormat(DozeTimer.TAG, "---- started java timer for time------" + timeinMillisec / 1000 + " Timer id is" + timerID, new Object[0]);
            AppLogger.logDebugFormat(DozeTimer.TAG, "---Exiting startOneTimeTask---" + timerID, new Object[0]);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    /**
     * After a removal the index is not advanced, because later entries shift down one place.
     * Example: with IDs [7, 7, 9] and ID 7, index 0 is checked three times and [9] remains.
     */
    public static void cancelTimers(long timerID) {
        try {
            AppLogger.logDebugFormat(DozeTimer.TAG, "----Entering cancelTimers---" + timerID, new Object[0]);
            if(AlarmScheduler.getInstance().dozeTimers != null) {
                int index = 0;
                while(index < AlarmScheduler.getInstance().dozeTimers.size()) {
                    long timerVal = AlarmScheduler.getInstance().dozeTimers.get(index).getTimerId();
                    if(timerVal == timerID) {
                        DozeTimer timer = AlarmScheduler.getInstance().dozeTimers.get(index);
                        timer.cancel();
                        AlarmScheduler.getInstance().dozeTimers.remove(index);
                        AppLogger.logDebugFormat(DozeTimer.TAG, "---- Canceled timer and cleared Arraylist for " + timerID, new Object[0]);
                        continue;
                    }
                    ++index;
                }
            }

            AppLogger.logDebugFormat(DozeTimer.TAG, "----Exiting cancelTimers---" + timerID, new Object[0]);
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Inner class, so each task belongs to the DozeTimer that created it; it holds its own copy of
     * the timer ID for the report.
     */
    class ExpiryTask extends TimerTask {
        long timerId;

        private ExpiryTask() {
            this.timerId = 0;
        }

        public void setTimerId(long timerID) {
            this.timerId = timerID;
        }

        @Override
        public void run() {
            AppLogger.logDebugFormat(DozeTimer.TAG, "----Expired java timer for" + this.timerId, new Object[0]);
            ApiAgent.getInstance().notifyOnAlarmTimerElapse(this.timerId);
        }
    }
}
