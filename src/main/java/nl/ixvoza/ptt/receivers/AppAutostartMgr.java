/*
 * Reports date, time and time-zone changes to the UI controller as a system-date-changed result.
 * On boot or quick-boot it prepares data-connection settings and starts the network service. The
 * boot branch stores the application context, which startNetworkService needs later. When
 * autostart is on, the service starts at once, or a one-shot service-state listener starts it on
 * the first non-null service state. Above Android M the service starts through JobScheduler, below
 * that as a plain service, and shutdown actions are only logged.
 */
package nl.ixvoza.ptt.receivers;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;

import obfuscated.UIController;
import obfuscated.GlobalSettingsAgent;
import obfuscated.BuildFlags;
import obfuscated.PocMisc;
import obfuscated.DataConnectionControl;
import obfuscated.DeviceSpecificConfiguration;
import obfuscated.ErrorType;
import obfuscated.AppLogger;
import obfuscated.OperationType;

public class AppAutostartMgr extends BroadcastReceiver
{
	/**
	 * Set only in the boot branch; startNetworkService and the listener rely on it having been set
	 * there first.
	 */
	private Context appContext = null;
    TelephonyManager telephonyManager = null;
	/**
	 * Static and only logged. It becomes true when autostart is enabled, so later boot broadcasts
	 * in the same process log true.
	 */
	private static boolean bootCompleted = false;

	@Override
	public void onReceive(Context ctx, Intent intent) 
	{
		AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.AppAutostartMgr", "-- AppAutostartMgr Action = "+intent.getAction());
		try
		{
			String action = intent.getAction();
			if (action != null) {
				if (action.equals(Intent.ACTION_DATE_CHANGED)) {
					// Date changes are always reported; time and time-zone changes are reported
					// only when BuildFlags.dateChangeAlert is set.
					UIController.getInstance().onOperationResult(OperationType.ENUM_OPERATION_SYSTEM_DATE_CHANGED, ErrorType.ENUM_SUCCESS);
				} else if (action.equals(Intent.ACTION_TIMEZONE_CHANGED) || action.equals("android.intent.action.TIME_SET")) {
					if (BuildFlags.dateChangeAlert) {
						UIController.getInstance().onOperationResult(OperationType.ENUM_OPERATION_SYSTEM_DATE_CHANGED, ErrorType.ENUM_SUCCESS);
					}
				} else if (action.equals(Intent.ACTION_BOOT_COMPLETED) ||
						action.equals("android.intent.action.QUICKBOOT_POWERON") || action.equals("com.htc.intent.action.QUICKBOOT_POWERON")) {
					// Start the network service at boot complete
					appContext = ctx.getApplicationContext();
					DataConnectionControl.getInstance().setContext(appContext);
					GlobalSettingsAgent.getInstance().setContext(appContext);
					// Either device check clears forceDataSupported; nothing here sets it back to
					// true.
					if (DeviceSpecificConfiguration.isForceDataDisabled()) {
						BuildFlags.forceDataSupported = false;
						AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.AppAutostartMgr", "------- forceDataSupported value set to " + BuildFlags.forceDataSupported);
					} else if (DeviceSpecificConfiguration.isFdsDisabledForVzw()) {
						BuildFlags.forceDataSupported = false;
						AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.AppAutostartMgr", "------- forceDataSupported value set to " + BuildFlags.forceDataSupported);
					}
					// The condition reduces to: Wi-Fi use disabled, or Wi-Fi down.
					if (!GlobalSettingsAgent.getInstance().isUseWifiEnabled() || (GlobalSettingsAgent.getInstance().isUseWifiEnabled() && !DataConnectionControl.getInstance().isWifiUp())) {
						// Start the idle timer if wifi is not enabled or if wifi is not connected
						DataConnectionControl.getInstance().startIdleCheck();
					}

					if (bootCompleted) {
						AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.AppAutostartMgr", "--- mIsBootCompleted = true ----- ");
					} else {
						AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.AppAutostartMgr", "--- mIsBootCompleted = false ---- ");
					}
					SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
					// Autostart defaults to true when the preference has never been written.
					boolean isAutoStartEnabled = prefs.getBoolean("autostart", true);
					AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.AppAutostartMgr", "--- isAutoStartEnabled : " + isAutoStartEnabled);
					if (isAutoStartEnabled) {
						bootCompleted = true;
						if (DeviceSpecificConfiguration.isNeverSupported()) {
							// This reduces to Wi-Fi use enabled and Wi-Fi up. In that case the
							// service starts now; otherwise the start waits for a service-state
							// update.
							if (GlobalSettingsAgent.getInstance().isUseWifiEnabled() && (!GlobalSettingsAgent.getInstance().isUseWifiEnabled() || DataConnectionControl.getInstance().isWifiUp())) {
								startNetworkService();
							} else {
								AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.AppAutostartMgr", "--------- start listen to TelephonyMgr SERVICE_STATE");
								telephonyManager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
								// The listener is an instance field of this receiver, so it uses
								// the appContext stored above.
								telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_SERVICE_STATE);
							}
						} else {
							startNetworkService();
						}
					}
				} else if (action.equals(Intent.ACTION_SHUTDOWN) || action.equals("android.intent.action.QUICKBOOT_POWEROFF") ||
						action.equals("com.htc.intent.action.QUICKBOOT_POWEROFF")) {
					AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.AppAutostartMgr", "-------------- ShutDown/PowerOff broadcast message received ---------------");
				}
			}
		}
		catch(Exception e)
		{	
			e.printStackTrace();
		}
	}
	
	/**
	 * Handles roaming transitions reported by telephony, then starts the network service and
	 * unregisters itself so that only one update is acted on.
	 */
	private PhoneStateListener phoneStateListener = new PhoneStateListener()
	{
		@Override
		public void onServiceStateChanged(ServiceState serviceState) 
	    {
		    if(serviceState != null)
	    	{
                AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.AppAutostartMgr", "---------SIM ServiceState is--------" + serviceState.getState());
	    		if(DeviceSpecificConfiguration.isNeverSupported())
	    		{
    		        boolean isRoamingEnabled = serviceState.getRoaming();
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.AppAutostartMgr", "------onServiceStateChanged isRoamingEnabled=" + isRoamingEnabled);
    		        // Only a change against the roaming state stored in PocMisc is acted on. For
    		        // example, stored false and reported true stores true and restarts the idle
    		        // check, while a repeated true does nothing.
    		        if(isRoamingEnabled && !PocMisc.getInstance().isNwkRoamingStateEnabled())
    		        {
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.AppAutostartMgr", "--- serviceStateChange received and " +
                                "isRoamingEnabled=" + isRoamingEnabled);
    		        	PocMisc.getInstance().setNwkRoamingState(isRoamingEnabled);
    		        	// Stopping before starting restarts the idle check, under the same Wi-Fi
    		        	// condition as at boot.
    		        	if(!GlobalSettingsAgent.getInstance().isUseWifiEnabled() || (GlobalSettingsAgent.getInstance().isUseWifiEnabled() && !DataConnectionControl.getInstance().isWifiUp()))
    		        	{
    		        		DataConnectionControl.getInstance().stopIdleCheck();
    		        		DataConnectionControl.getInstance().startIdleCheck();
    		        	}
    		        }
    		        else if(!isRoamingEnabled && PocMisc.getInstance().isNwkRoamingStateEnabled())
    		        {
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.AppAutostartMgr", "--- serviceStateChange received and " +
                                "isRoamingEnabled=" + isRoamingEnabled);
    		        	PocMisc.getInstance().setNwkRoamingState(isRoamingEnabled);
    		        	if(!GlobalSettingsAgent.getInstance().isUseWifiEnabled() || (GlobalSettingsAgent.getInstance().isUseWifiEnabled() && !DataConnectionControl.getInstance().isWifiUp()))
		        	    {
		        		    DataConnectionControl.getInstance().stopIdleCheck();
		        		    DataConnectionControl.getInstance().startIdleCheck();
		        	    }
    		        }
	    		}
                    // Runs for every non-null state, whether or not isNeverSupported() holds or
                    // roaming changed.
                    startNetworkService();
                if(telephonyManager != null)
                {
                    // LISTEN_NONE unregisters the listener, so later service-state changes are
                    // ignored.
                    telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
                }
	        }
	    }
	};
    private void startNetworkService()
    {
        AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.AppAutostartMgr", "-- startNetworkService Called---");
        // The test is strictly greater than M, so Android N and later use a job, while M itself
        // starts NetworkListenerService directly.
        if(Build.VERSION.SDK_INT  > Build.VERSION_CODES.M) {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.AppAutostartMgr", "-- Before Calling Job Scheduler---");
            JobScheduler jobScheduler = (JobScheduler)appContext.getSystemService( Context.JOB_SCHEDULER_SERVICE ) ;
            // Job id 1 needs any network connection before NetworkJobScheduler runs; scheduling
            // again with the same id replaces the pending job.
            JobInfo jobInfo = new JobInfo.Builder( 1, new ComponentName( appContext,NetworkJobScheduler.class ))
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY).build() ;
            jobScheduler.schedule( jobInfo ) ;
        }
        else
        {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.AppAutostartMgr", "-- Before Calling NetworkListenerService---");
            Intent intent = new Intent(appContext, NetworkListenerService.class);
            appContext.startService(intent);
        }
    }
}
