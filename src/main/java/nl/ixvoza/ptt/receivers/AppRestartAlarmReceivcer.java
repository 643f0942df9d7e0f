/*
 * Handles the restart_app broadcast in one of two ways, chosen by the boolean extra
 * "bringapptoforgound", which is false when absent. When false, it repeats the boot-time
 * preparation from AppAutostartMgr (contexts, forceDataSupported, idle check) and starts
 * NetworkListenerService directly on every Android version. When true, it only brings
 * StartupActivity to the front. Other actions are ignored.
 */
package nl.ixvoza.ptt.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import nl.ixvoza.ptt.StartupActivity;

import obfuscated.GlobalSettingsAgent;
import obfuscated.BuildFlags;
import obfuscated.DataConnectionControl;
import obfuscated.DeviceSpecificConfiguration;
import obfuscated.AppLogger;

public class AppRestartAlarmReceivcer extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.AppRestartAlarmReceivcer", "AppRestartAlarmReceivcer:onReceive() >> action = " + intent.getAction());
        try {
            String action = intent.getAction();
            // A null action skips all work.
            if (action != null) {
                if (action.equals("nl.ixvoza.ptt.action.restart_app"))
                {
                    boolean bringApptoForegound = intent.getBooleanExtra("bringapptoforgound",false);
                    if(!bringApptoForegound)
                    {
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.AppRestartAlarmReceivcer", "AppRestartAlarmReceivcer:onReceive() >> Attempting to restart application");
                        DataConnectionControl.getInstance().setContext(context.getApplicationContext());
                        GlobalSettingsAgent.getInstance().setContext(context.getApplicationContext());
                        // forceDataSupported is cleared if either device check holds.
                        if (DeviceSpecificConfiguration.isForceDataDisabled()) {
                            BuildFlags.forceDataSupported = false;
                            AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.AppRestartAlarmReceivcer", "------- forceDataSupported value set to " + BuildFlags.forceDataSupported);
                        } else if (DeviceSpecificConfiguration.isFdsDisabledForVzw()) {
                            BuildFlags.forceDataSupported = false;
                            AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.AppRestartAlarmReceivcer", "------- forceDataSupported value set to " + BuildFlags.forceDataSupported);
                        }
                        // The idle check starts when Wi-Fi use is disabled or Wi-Fi is down.
                        if (!GlobalSettingsAgent.getInstance().isUseWifiEnabled() || (GlobalSettingsAgent.getInstance().isUseWifiEnabled() && !DataConnectionControl.getInstance().isWifiUp())) {
                            // Start the idle timer if wifi is not enabled or if wifi is not connected
                            DataConnectionControl.getInstance().startIdleCheck();
                        }
                        // Unlike the boot path, there is no JobScheduler branch: the service is
                        // started with startService at any SDK level.
                        Intent intentSvc = new Intent(context, NetworkListenerService.class);
                        context.startService(intentSvc);
                    }
                    else
                    {

                        Intent startActIntent = new Intent(context, StartupActivity.class);
                        startActIntent.setAction(Intent.ACTION_MAIN);
                        // NEW_TASK is needed to start an activity from a receiver context;
                        // CLEAR_TOP finishes activities above an existing StartupActivity in that
                        // task.
                        startActIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.getApplicationContext().startActivity(startActIntent);
                    }

                }
            }
        }
        catch (Exception e)
        {
            // Any failure is printed and the broadcast is otherwise dropped.
            e.printStackTrace();
        }


    }
}
