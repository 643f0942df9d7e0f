/*
 * Runs on each firing of a repeating alert alarm and decides whether to act and whether to fire
 * again. While the network is up and the UI state machine reports state 2, each firing increments
 * the shared static counter and may call enableDataForId(1), the path logged as a tone played. It
 * then cancels the alarm or schedules the next firing 20 seconds ahead, chosen by the registration
 * mode and the counter. Otherwise the alarm is cancelled at once. A partial wake lock keeps the
 * CPU awake while this runs.
 */
package nl.ixvoza.ptt.receivers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;
import android.os.SystemClock;

import obfuscated.UiEventStateMachine;
import obfuscated.GlobalSettingsAgent;
import obfuscated.BuildFlags;
import obfuscated.PocMisc;
import obfuscated.DataConnectionControl;
import obfuscated.DeviceSpecificConfiguration;
import obfuscated.AppLogger;

public class AlertRepeateReceiver extends BroadcastReceiver
{
    /**
     * Static, so the count survives across receiver instances; it is reset to 0 only when mode 0
     * or mode 1 cancels the alert.
     */
    public static int repeatCount = 0;
    private AlarmManager mAlarmManager = null;
    private PendingIntent mPendingIntent = null;
    @Override
    public void onReceive(Context context, Intent intent)
    {
        try
        {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // The partial wake lock keeps the CPU running until one of the branches below releases
            // it.
            PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "nl.ixvoza.ptt.receivers.AlertRepeateReceiver");
            if (wl != null) {
                wl.acquire();
            }
            int mode = GlobalSettingsAgent.getInstance().getRegistrationState();
            int MaxRepeatCount =30;
            // The limit is 30 unless BuildFlags.limitRepeat is set, in which case
            // GlobalSettingsAgent.defaultVolumeLevel is used as the limit.
            if (BuildFlags.limitRepeat)
            {
                MaxRepeatCount = GlobalSettingsAgent.defaultVolumeLevel;
            }
            else {
                MaxRepeatCount = 30;
            }
            mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // Wraps the received intent with request code 0; AlarmManager.cancel below removes
            // alarms whose PendingIntent matches this one.
            mPendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
            if (DataConnectionControl.getInstance().isNetworkUp() && UiEventStateMachine.getInstance().getState() == 2)
            {
                repeatCount++;
                // When isTabletOrNexus() is true, isNwkFlag() must also hold. On other devices the
                // only requirements are a connection that is not Wi-Fi-only and no active call.
                if(DeviceSpecificConfiguration.isTabletOrNexus() && PocMisc.getInstance().isNwkFlag() && !DataConnectionControl.getInstance().isWifiOnly() && !PocMisc.getInstance().getActiveCall())
                {
                    DataConnectionControl.getInstance().enableDataForId(1);
                    AppLogger.logDebugFormat(AlertRepeateReceiver.class.getCanonicalName(), "-------------Tone played >> mRepeatCounter:"+repeatCount+" ------------");
                }
                else if (!DeviceSpecificConfiguration.isTabletOrNexus() && !DataConnectionControl.getInstance().isWifiOnly() && !PocMisc.getInstance().getActiveCall())
                {
                    DataConnectionControl.getInstance().enableDataForId(1);
                    AppLogger.logDebugFormat(AlertRepeateReceiver.class.getCanonicalName(), "-------------Tone played >> mRepeatCounter:"+repeatCount+" ------------");
                }
                else
                {
                    AppLogger.logDebugFormat(AlertRepeateReceiver.class.getCanonicalName(), "----------OnReceive: tone not played >> mRepeatCounter:"+repeatCount+"----------");
                }
                // Mode 0 fires once: the alarm is cancelled and the counter is cleared after this
                // single firing.
                if (mode == 0)
                {
                    // Cancel current alarm
                    mAlarmManager.cancel(mPendingIntent);
                    AppLogger.logDebugFormat(AlertRepeateReceiver.class.getCanonicalName(), "-------------MODE_ONCE: Cancel repeat alert ------------");
                    repeatCount = 0;
                    if (wl != null) {
                        wl.release();
                    }
                }
                else if((mode == 1) && (repeatCount >= (MaxRepeatCount)))
                {
                    // Cancel current alarm
                    mAlarmManager.cancel(mPendingIntent);
                    AppLogger.logDebugFormat(AlertRepeateReceiver.class.getCanonicalName(), "-------------MODE_REPEAT: Cancel repeat alert  mRepeatCounter:"+repeatCount+"------------");
                    repeatCount = 0;
                    if (wl != null) {
                        wl.release();
                    }
                }
                else {
                    // Reschedule the alarm manually on KitKat or higher
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                        AppLogger.logDebugFormat(AlertRepeateReceiver.class.getCanonicalName(), "-------------KITKAT or higher: reSheduleAlarm()  ------------");
                        rescheduleAlarm(context);
                    }
                    if (wl != null) {
                        wl.release();
                    }
                }
            }
            else
            {
                // Cancel current alarm
                mAlarmManager.cancel(mPendingIntent);
                if (wl != null) {
                    wl.release();
                }
                // The counter still grows in this branch and is not reset, so the value carries
                // into the limit check of the next qualifying firing.
                repeatCount++;
                DataConnectionControl.getInstance().enableDataForId(1);
                AppLogger.logDebugFormat(AlertRepeateReceiver.class.getCanonicalName(), "-------------Cancel repeat alert: n/w down or Device is in airplane mode or not logged in ;Count :" + repeatCount + "------------");
            }
        }
        catch (Exception e)
        {
            AppLogger.logErrorFormat(AlertRepeateReceiver.class.getCanonicalName(), "Error!", e);
        }
    }
    /**
     * Sets a one-shot exact alarm 20000 ms (20 s) after elapsedRealtime. The alarm wakes the
     * device and broadcasts a fresh intent to this receiver with request code 0; an existing alarm
     * with an equal PendingIntent is replaced.
     */
    private void rescheduleAlarm(Context cxt){
        try{
            AppLogger.logDebugFormat(AlertRepeateReceiver.class.getCanonicalName(), "-------------reSheduleAlarm() KITKAT or higher start  ------------");

            Intent intentAlertRepeate = new Intent(cxt, AlertRepeateReceiver.class);
            // These locals shadow the instance fields, which this method leaves unchanged.
            AlarmManager mAlarmManager = (AlarmManager) cxt.getSystemService(cxt.ALARM_SERVICE);
            PendingIntent mPendingIntent = PendingIntent.getBroadcast(cxt, 0, intentAlertRepeate, 0);
            // From Android M, setExactAndAllowWhileIdle lets the alarm fire while the device is in
            // Doze idle; older versions use setExact.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                AppLogger.logDebugFormat(AlertRepeateReceiver.class.getCanonicalName(), "-------------reSheduleAlarm() calling with setExactAndAllowWhileIdle  ------------");
                mAlarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                        SystemClock.elapsedRealtime() + 20000, mPendingIntent);
            } else {
                mAlarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                        SystemClock.elapsedRealtime() + 20000, mPendingIntent);
            }
        }
        catch (Exception e)
            {
                AppLogger.logErrorFormat(AlertRepeateReceiver.class.getCanonicalName(), "reSheduleAlarm() Error!", e);
            }

    }
}
