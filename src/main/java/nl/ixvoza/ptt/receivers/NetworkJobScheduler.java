/*
 * Runs as a scheduled job that starts the PTT client in the background once every runtime
 * permission it checks is granted. onStartJob checks permissions first, then gives
 * GlobalSettingsAgent the application context. A donor-radio client then gets StartupActivity
 * opened. Any other client type gets PTTApplicationService started, unless the stored IMSI check
 * clears activation. Starting the service cancels this app's pending jobs, and the job reports no
 * ongoing work, so each run is a single pass.
 */
package nl.ixvoza.ptt.receivers;

import android.Manifest;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

import com.fenmezo.PTTApplicationService;

import java.util.ArrayList;
import java.util.List;

import nl.ixvoza.ptt.StartupActivity;

import obfuscated.DataConnectionControl;
import obfuscated.BuildFlags;
import obfuscated.ClientType;
import obfuscated.AppLogger;
import obfuscated.GlobalSettingsAgent;

/**
 * Job that starts the PTT client once all required permissions are granted.
 */
public class NetworkJobScheduler extends JobService {



    /**
     * Opens StartupActivity as a launcher-style main entry. The new-task flag is required because
     * a service has no activity task of its own.
     */
    private void launchStartupActivity()
    {
        Intent launchApp = new Intent(getApplicationContext(), StartupActivity.class);
        launchApp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launchApp.setAction(Intent.ACTION_MAIN);
        launchApp.addCategory(Intent.CATEGORY_LAUNCHER);
        getApplicationContext().startActivity(launchApp);
        AppLogger.logDebugFormat("com.fenmezo.PTTApplicationService.NetworkJobScheduler", "-- After Launch---------");
    }

    private void startPttService()
    {
        // Cancels every job this app has scheduled, not only the current one, before the service
        // is started.
        final JobScheduler mScheduler = (JobScheduler) getApplicationContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        mScheduler.cancelAll();

        Intent launchService = new Intent(getApplicationContext(), PTTApplicationService.class);

        // From Android O on, an activated client is started as a foreground service, which must
        // then call startForeground promptly. An unactivated client, or an older platform, uses a
        // plain startService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && GlobalSettingsAgent.getInstance().isActivated()) {
        	getApplicationContext().startForegroundService(launchService);
        }else {
        	getApplicationContext().startService(launchService);
        }
        AppLogger.logDebugFormat("com.fenmezo.PTTApplicationService.NetworkJobScheduler", "-- After Launch---------");
    }

    /**
     * Returns true only when no listed permission is missing. The list always covers audio
     * recording, fine location, phone state and reading contacts. It adds external storage writing
     * when BuildFlags.externalStorageEnabled is set, and adds writing contacts, calling and coarse
     * location on Android O and later. Any exception leaves the result false, so that run of the
     * job does nothing.
     */
    private boolean checkPermissionsGranted()
    {
        boolean flag = false;
        try {
            AppLogger.logDebugFormat("NetworkJobScheduler", "---Entering checkPermissionGranted()----");
            List<String> wantedPermissions = new ArrayList<String>();

            if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED)
                wantedPermissions.add(Manifest.permission.RECORD_AUDIO);

            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                wantedPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);

            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)
                wantedPermissions.add(Manifest.permission.READ_PHONE_STATE);


            if (BuildFlags.externalStorageEnabled) {
                if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                    wantedPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            if (checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED)
                wantedPermissions.add(Manifest.permission.READ_CONTACTS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (checkSelfPermission(Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED)
                    wantedPermissions.add(Manifest.permission.WRITE_CONTACTS);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
                    wantedPermissions.add(Manifest.permission.CALL_PHONE);

                if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                    wantedPermissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }

            // Only the array's length decides the result. Neither branch requests permissions;
            // each only writes a log line.
            String[] permissions = new String[wantedPermissions.size()];
            final String[] ungranted = wantedPermissions.toArray(permissions);
            if (ungranted.length != 0) {
                AppLogger.logDebugFormat("NetworkJobScheduler", "---checkPermissionGranted():requestPermissions called----");
            } else {
                AppLogger.logDebugFormat("NetworkJobScheduler", "---checkPermissionGranted():requestforIgnoreOptimization()----");
                flag = true;
            }

        } catch (Exception e) {
            AppLogger.logDebugFormat("NetworkJobScheduler", e.getMessage());
            AppLogger.logDebugFormat("NetworkJobScheduler", "---Exiting checkPermissionGranted()----");
        }
        return flag;
    }

    /**
     * Compares the IMSI saved under "imsi" in the "imsi" preferences with the value
     * DataConnectionControl reports. It returns true, after clearing the client's activation, when
     * it treats them as changed. Worked case: stored "abc", platform "xyz", activated, feature 4
     * off, off-carrier off and priority 1 gives true. The same values with stored "" give false.
     */
    private boolean isImsiChanged()
    {
       final String PREFS_NAME = "imsi";
        boolean imsiChangedFlag = false;
       final SharedPreferences prefs = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
       String imsiNumberPrefs = prefs.getString("imsi" , "");
       AppLogger.logDebugFormat("com.fenmezo.PTTApplicationService.NetworkJobScheduler", "IMSI from Local Prefs = " + imsiNumberPrefs);
       // The agent is started before getOperatorName() is read, because that value feeds the
       // comparisons below.
       DataConnectionControl.getInstance().startAgent();
       String imsiNumber = DataConnectionControl.getInstance().getOperatorName();
       AppLogger.logDebugFormat("com.fenmezo.PTTApplicationService.NetworkJobScheduler", "IMSI from Platform = " + imsiNumber);
       boolean isct = GlobalSettingsAgent.getInstance().isActivated();
       // No change is reported when feature 4 is enabled for an activated client, when an
       // activated client has off-carrier activation, or when both values match and priority is 0.
       // A null platform value never matches, since equals(null) is false.
       if((DataConnectionControl.getInstance().isFeatureEnabled(4) && isct) ||(isct && GlobalSettingsAgent.getInstance().isOffCarrierActivated())||(imsiNumberPrefs.equals(imsiNumber) && DataConnectionControl.getInstance().getPriority() == 0 ))
       {

       }else if( !(((imsiNumber != null && !imsiNumber.equals("")) && (!imsiNumberPrefs.equals(imsiNumber))) || DataConnectionControl.getInstance().getPriority() == 0 || !isct)) {

       } else {
           // An empty stored value on an activated client is not treated as a change, so a client
           // with nothing saved keeps its activation.
           if ( !(imsiNumberPrefs.equals("") && isct)) {
               AppLogger.logDebugFormat("com.fenmezo.PTTApplicationService.NetworkJobScheduler", "IMSI Change Detected ");
               GlobalSettingsAgent.getInstance().setClientActivated(false);
               imsiChangedFlag = true;
           }
       }
        return imsiChangedFlag;
    }

    @Override
    public boolean onStartJob(JobParameters params) {

        AppLogger.logDebugFormat("com.fenmezo.PTTApplicationService.NetworkJobScheduler", "onStartJob..." + params.toString());
        if(checkPermissionsGranted()) {
            GlobalSettingsAgent.getInstance().setContext(getApplicationContext());
            if(GlobalSettingsAgent.getInstance().getClientType() == ClientType.ENUM_INTER_OP_DONOR_RADIO)
            {
                 AppLogger.logDebugFormat("com.fenmezo.PTTApplicationService.NetworkJobScheduler", "-- PRD Client So No Background Start---------");
                launchStartupActivity();
            }else
            {
                AppLogger.logDebugFormat("com.fenmezo.PTTApplicationService.NetworkJobScheduler", "-- Before Launch---------");
                if(!isImsiChanged()) {
                    startPttService();
                }
            }
        }
       // Returning false tells JobScheduler the work is finished when this method returns.
       return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning true asks the scheduler to reschedule the job if it is stopped before
        // finishing.
        return true;
    }
}
