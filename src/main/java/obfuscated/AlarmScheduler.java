/*
 * Schedules one-shot timers identified by a long ID and reports when they run out. A timer runs
 * either as a wakeup alarm through AlarmManager or, while the static dozeMode flag is set, as a
 * DozeTimer thread. Each timer is recorded in timerMap as a TimerData holding its delay and start
 * time. setAlarmOrTimer is the entry point: it cancels whatever already runs under that ID, then
 * picks the mechanism from dozeMode. checkRunningAlarms later walks timerMap to reschedule the
 * time each timer has left or to report the ones that are due. setContext must be called first,
 * because the cancel methods and checkRunningAlarms use the stored context instead of a parameter.
 */
package obfuscated;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;
import android.os.SystemClock;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import nl.ixvoza.ptt.receivers.AlarmReceiver;

public class AlarmScheduler {
    /**
     * Created lazily by getInstance and shared by every caller, including DozeTimer, which reads
     * and writes the two public collections below.
     */
    private static AlarmScheduler instance;
    private AlarmManager alarmManager;
    private Context context;
    private DozeTimer dozeTimer;
    /**
     * Static and read anew on every schedule, cancel and check call, so a value that changes
     * between setting and cancelling a timer sends the cancel to the other mechanism.
     */
    public static boolean dozeMode;
    /**
     * Null until the first doze timer starts; DozeTimer adds itself here and cancelTimers removes
     * entries by timer ID.
     */
    public ArrayList<DozeTimer> dozeTimers;
    /**
     * Keyed by timer ID; null until the first entry is added, and set back to null by
     * cancelAllAlarms, so every reader must check it.
     */
    public ConcurrentHashMap<Long, TimerData> timerMap;

    /**
     * Synchronized so two threads making the first call cannot create two instances.
     */
    public static synchronized AlarmScheduler getInstance() {
        if(AlarmScheduler.instance == null) {
            AlarmScheduler.instance = new AlarmScheduler();
        }

        return AlarmScheduler.instance;
    }

    /**
     * Every field starts null; the map and list are created on first use, and the context must
     * come from setContext.
     */
    private AlarmScheduler() {
        this.alarmManager = null;
        this.timerMap = null;
        this.dozeTimers = null;
        this.dozeTimer = null;
        this.context = null;
    }

    public synchronized void setContext(Context context) {
        this.context = context;
    }

    /**
     * The alarm runs on the elapsedRealtime clock with a wakeup type, so time spent asleep counts
     * and wall-clock changes do not move it: a delay of 30000 at elapsedRealtime 500000 fires at
     * 530000. A wake lock is held only while the alarm is set up and recorded, and the finally
     * block releases it on every path.
     */
    public void setAlarm(Context context, long timeInMilliSeceonds, long timerID) {
        PowerManager.WakeLock wl = null;
        try {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            wl = pm.newWakeLock(1, "com.test.doze.AppAlarmMgr");
            if(wl != null) {
                wl.acquire();
                AppLogger.logDebugFormat("com.test.doze.AppAlarmMgr", "----wake lock accqired------", new Object[0]);
            }

            // Appending the ID makes each timer's Intent action unique, and Intent matching
            // compares actions but not extras, so without it all timers would share one
            // PendingIntent; both cancel methods rebuild this exact string.
            StringBuffer conferenceAction = new StringBuffer("nl.ixvoza.ptt.action.cde_alarm_receiver");
            conferenceAction.append(timerID);
            if(context != null) {
                this.alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
                Intent alarmIntent = new Intent(context, AlarmReceiver.class);
                alarmIntent.setAction(conferenceAction.toString());
                alarmIntent.putExtra("timer_id", timerID);
                // Request code 0 and FLAG_CANCEL_CURRENT drop any earlier PendingIntent with the
                // same action, so the new one carries the current extras.
                PendingIntent sender = PendingIntent.getBroadcast(context, 0, alarmIntent, PendingIntent.FLAG_CANCEL_CURRENT);

                // From API 23 only setExactAndAllowWhileIdle fires during Doze idle; from API 19
                // plain set may be deferred, so setExact is used; older set is already exact.
                if(Build.VERSION.SDK_INT >= 23) {
                    AppLogger.logDebugFormat("com.test.doze.AppAlarmMgr", "Entering setAlarmForCDE called setExactAndAllowWhileIdle", new Object[0]);
                    this.alarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + timeInMilliSeceonds, sender);
                }
                else if(Build.VERSION.SDK_INT >= 19) {
                    this.alarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + timeInMilliSeceonds, sender);
                }
                else {
                    this.alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + timeInMilliSeceonds, sender);
                }

                AppLogger.logDebugFormat("com.test.doze.AppAlarmMgr", "----Alarm Set for " + timeInMilliSeceonds / 1000 + " Successfully for" + timerID, new Object[0]);
                // A new entry records the full requested delay. An existing entry only gets a
                // fresh start time and keeps its stored delay, which checkRunningAlarms has
                // already lowered to the remaining time before it calls back in here.
                if(this.timerMap == null) {
                    AppLogger.logDebugFormat("com.test.doze.AppAlarmMgr", "---Timer hashmap is null so creating new one ---" + AlarmScheduler.getInstance().timerMap + "adding Timer :-" + timerID, new Object[0]);
                    TimerData timer1Data = new TimerData();
                    timer1Data.setTimerId(timerID);
                    timer1Data.setOriginalAlarmValue(timeInMilliSeceonds);
                    timer1Data.setAlarmStartTime(SystemClock.elapsedRealtime());
                    this.addTimerEntry(timer1Data);
                }
                else if(this.timerMap.containsKey(timerID)) {
                    AppLogger.logDebugFormat("com.test.doze.AppAlarmMgr", "---Timer hashmap data found updating current time stamp for:-" + timerID, new Object[0]);
                    TimerData data = this.timerMap.get(timerID);
                    data.setAlarmStartTime(SystemClock.elapsedRealtime());
                    AppLogger.logDebugFormat("com.test.doze.AppAlarmMgr", "----Updated current time for the running timer Id------" + timerID, new Object[0]);
                }
                else {
                    AppLogger.logDebugFormat("com.test.doze.AppAlarmMgr", "---Timer hashmap data not found adding timer data for:-" + timerID, new Object[0]);
                    TimerData timer1Data = new TimerData();
                    timer1Data.setTimerId(timerID);
                    timer1Data.setOriginalAlarmValue(timeInMilliSeceonds);
                    timer1Data.setAlarmStartTime(SystemClock.elapsedRealtime());
                    this.addTimerEntry(timer1Data);
                }
            }
        }
        catch(Exception e) {
            // Any failure is only logged: no alarm or entry may exist, and the wake lock is still
            // released below.
            AppLogger.logDebugFormat("com.test.doze.AppAlarmMgr", "----setAlarm------" + e.getMessage(), new Object[0]);
        }
        finally {
            if(wl != null) {
                wl.release();
            }

            AppLogger.logDebugFormat("com.test.doze.AppAlarmMgr", "----wake lock released------", new Object[0]);
        }
    }

    /**
     * put replaces any entry already stored under the same ID, so a timer has at most one record.
     */
    public void addTimerEntry(TimerData data) {
        try {
            AppLogger.logDebugFormat("com.test.doze.AppAlarmMgr", "Entering addEntryInHashmap", new Object[0]);
            if(this.timerMap == null) {
                this.timerMap = new ConcurrentHashMap<>();
            }

            this.timerMap.put(data.getTimerId(), data);
            AppLogger.logDebugFormat("com.test.doze.AppAlarmMgr", "Exiting addEntryInHashmap + Added entery for timer Id in hashmap" + data.getTimerId(), new Object[0]);
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Forgets the timer and, in doze mode, stops its thread timer; an AlarmManager alarm for the
     * ID is left scheduled.
     */
    public void clearHashmapEntry(long timerID) {
        try {
            AppLogger.logDebugFormat("com.test.doze.AppAlarmMgr", "Entering clearHashmapEntry", new Object[0]);
            if(this.timerMap != null) {
                this.timerMap.remove(timerID);
            }

            if(AlarmScheduler.dozeMode) {
                DozeTimer.cancelTimers(timerID);
            }

            AppLogger.logDebugFormat("com.test.doze.AppAlarmMgr", "Exiting clearHashmapEntry", new Object[0]);
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Removes the record and then cancels through whichever mechanism dozeMode currently selects;
     * cancelCDEAlarm removes the record a second time, which has no effect.
     */
    public void onCancelCDEAlarm(long timerID) {
        try {
            AppLogger.logDebugFormat("com.test.doze.AppAlarmMgr", "Entering onCancelCDEAlarm", new Object[0]);
            if(this.timerMap != null) {
                this.timerMap.remove(timerID);
            }

            if(!AlarmScheduler.dozeMode) {
                this.cancelCDEAlarm(timerID);
            }
            else {
                DozeTimer.cancelTimers(timerID);
            }

            AppLogger.logDebugFormat("com.test.doze.AppAlarmMgr", "Exiting onCancelCDEAlarm", new Object[0]);
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The key-set iterator of a ConcurrentHashMap tolerates the removals onCancelCDEAlarm makes
     * during the loop. The map is then dropped, so the next addTimerEntry starts a fresh one.
     */
    public void cancelAllAlarms() {
        if(this.timerMap != null) {
            for(Long key : ((AbstractMap<Long, TimerData>) this.timerMap).keySet()) {
                long timerId = key;
                this.onCancelCDEAlarm(timerId);
            }

            this.timerMap = null;
        }
    }

    /**
     * Rebuilds an Intent with the same component, action and request code 0 as setAlarm, so
     * AlarmManager.cancel matches the scheduled alarm; the extra does not affect matching. Needs
     * setContext to have been called.
     */
    public void cancelCDEAlarm(long timerID) {
        try {
            AppLogger.logDebugFormat("com.test.doze.AppAlarmMgr", "Entering cancelCDEAlarm", new Object[0]);
            if(this.timerMap != null) {
                this.timerMap.remove(timerID);
            }

            StringBuffer buf = new StringBuffer("nl.ixvoza.ptt.action.cde_alarm_receiver");
            Intent intent = new Intent(this.context, AlarmReceiver.class);
            buf.append(timerID);
            intent.setAction(buf.toString());
            intent.putExtra("timer_id", timerID);

            AlarmManager alarmManager = (AlarmManager) this.context.getSystemService(Context.ALARM_SERVICE);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this.context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);

            alarmManager.cancel(pendingIntent);
            AppLogger.logDebugFormat("com.test.doze.AppAlarmMgr", "Exiting cancelCDEAlarm", new Object[0]);
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same cancel as cancelCDEAlarm, but the timerMap entry stays, so a following reschedule keeps
     * the stored TimerData.
     */
    public void cancelCDEAlarmOfTimerId(long timerID) {
        try {
            AppLogger.logDebugFormat("com.test.doze.AppAlarmMgr", "Entering cancelCDEAlarmOfTimerId", new Object[0]);
            StringBuffer buf = new StringBuffer("nl.ixvoza.ptt.action.cde_alarm_receiver");
            Intent intent = new Intent(this.context, AlarmReceiver.class);
            buf.append(timerID);
            intent.setAction(buf.toString());
            intent.putExtra("timer_id", timerID);

            AlarmManager alarmManager = (AlarmManager) this.context.getSystemService(Context.ALARM_SERVICE);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this.context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            alarmManager.cancel(pendingIntent);
            AppLogger.logDebugFormat("com.test.doze.AppAlarmMgr", "Exiting cancelCDEAlarmOfTimerId", new Object[0]);
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Both mechanisms are cancelled before scheduling, so a dozeMode change since the last call
     * cannot leave a second copy of the same timer running.
     */
    public void setAlarmOrTimer(Context context, long timeinMillisec, long timerID) {
        try {
            AppLogger.logDebugFormat("com.test.doze.AppAlarmMgr", "----Entering setAlarmorTimer ---" + timerID, new Object[0]);
            AppLogger.logDebugFormat("com.test.doze.AppAlarmMgr", "isDeviceInDoze?" + AlarmScheduler.dozeMode, new Object[0]);
            this.cancelCDEAlarmOfTimerId(timerID);
            DozeTimer.cancelTimers(timerID);
            if(!AlarmScheduler.dozeMode) {
                this.setAlarm(context, timeinMillisec, timerID);
            }
            else {
                this.dozeTimer = new DozeTimer();
                this.dozeTimer.startTimer(timerID, timeinMillisec);
            }

            AppLogger.logDebugFormat("com.test.doze.AppAlarmMgr", "----Exiting setAlarmorTimer ---" + timerID, new Object[0]);
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * For each record, time left = stored delay - (now - start). Example: delay 60000 started at
     * 100000, now 130000: elapsed 30000, left 30000, so the timer is rescheduled for 30000. At now
     * 170000, left is -10000, which is treated as due.
     */
    public void checkRunningAlarms() {
        try {
            AppLogger.logDebugFormat("com.test.doze.AppAlarmMgr", "-----checking for running alarms/timers : " + " --------" + this.timerMap.size(), new Object[0]);
            if(this.timerMap == null) {
                return;
            }

            for(Map.Entry<Long, TimerData> entry : this.timerMap.entrySet()) {
                AppLogger.logDebugFormat("com.test.doze.AppAlarmMgr", "Key = " + String.valueOf(entry.getKey()), new Object[0]);
                TimerData data = entry.getValue();
                long timeellapsed = data.getAlarmStartTime();
                long timeofAlarmSet = data.getOriginalAlarmValue();
                long valRemiang = SystemClock.elapsedRealtime() - timeellapsed;
                long timdiff = timeofAlarmSet - valRemiang;
                AppLogger.logDebugFormat("com.test.doze.AppAlarmMgr", "timerID" + data.getTimerId() + "timeellapsed" + timeellapsed + "timdiff = " + timdiff + "valRemiang =" + valRemiang, new Object[0]);
                // More than 500 ms left: the stored delay becomes the remainder before
                // rescheduling, and the scheduling path then resets the start time to now, so the
                // next check computes from the new pair.
                if(timdiff > 500) {
                    AppLogger.logDebugFormat("com.test.doze.AppAlarmMgr", "TimerID :" + data.getTimerId() + "setOrignalAlarmValue() :" + timdiff, new Object[0]);
                    data.setOriginalAlarmValue(timdiff);
                    this.setAlarmOrTimer(this.context, timdiff, data.getTimerId());
                    continue;
                }

                // Due or overdue: in doze mode the alarm is cancelled, which also removes the
                // record, and the elapse is reported here. Otherwise no report is sent, the record
                // stays, and only a short wake lock is taken.
                if(AlarmScheduler.dozeMode) {
                    this.cancelCDEAlarm(data.getTimerId());
                    ApiAgent.getInstance().notifyOnAlarmTimerElapse(data.getTimerId());
                }
                else {
                    PowerManager powerManager = (PowerManager) this.context.getSystemService(Context.POWER_SERVICE);
                    PowerManager.WakeLock wakeLock = powerManager.newWakeLock(1, "TempWakelock");
                    // Acquired with a 5000 ms timeout, so the lock releases itself without a
                    // release call.
                    wakeLock.acquire(5000);
                }
            }
        }
        catch(Exception e) {
            AppLogger.logDebugFormat("com.test.doze.AppAlarmMgr", e.getMessage(), new Object[0]);
        }
    }
}
