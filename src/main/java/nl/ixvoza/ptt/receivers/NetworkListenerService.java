/*
 * Runs as a started service that waits for the first connected network the device settings allow,
 * then starts the PTT client once and stops itself. Each connectivity broadcast walks every
 * network in the order the platform returns them. The first qualifying connected one unregisters
 * the receiver and gives GlobalSettingsAgent the application context. It then opens
 * StartupActivity for a donor-radio client, or starts PTTApplicationService when shouldStart()
 * returns false. shouldStart() returns true, holding back the start, when a runtime permission is
 * missing on Android 6.0 and later or when the stored IMSI check clears activation. appContext is
 * set in onStartCommand and shared by registration and stopListening.
 */
package nl.ixvoza.ptt.receivers;

import android.Manifest;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.IBinder;

import com.fenmezo.PTTApplicationService;

import java.util.ArrayList;
import java.util.List;

import nl.ixvoza.ptt.StartupActivity;

import obfuscated.AppNotifications;
import obfuscated.DataConnectionControl;
import obfuscated.BuildFlags;
import obfuscated.ClientType;
import obfuscated.AppLogger;
import obfuscated.DeviceSpecificConfiguration;
import obfuscated.GlobalSettingsAgent;
import obfuscated.PresenceState;

/**
 * Service that waits for a network connection and then starts the PTT client.
 */
public class NetworkListenerService extends Service
{
    /**
     * The context the receiver is registered on; unregistering goes through the same object. It
     * stays null until the first start command.
     */
    private Context appContext = null;


    /**
     * One receiver object per service instance, so the same object that is registered is the one
     * later unregistered.
     */
    private final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent)
        {
            try {
                String intnetAction = intent.getAction();

                // A null action is ignored, and only CONNECTIVITY_ACTION is acted on; every other
                // action falls through and does nothing.
                if(intnetAction != null) {

                    AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.NetworkListenerService", "-- Action = " + intnetAction);

                    if (intnetAction.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                        ConnectivityManager connManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

                        // Lists every network the platform knows, connected or not. Each entry's
                        // type and state are checked below, and the first qualifying connected
                        // entry wins.
                        NetworkInfo[] netInfos = connManager.getAllNetworkInfo();
                        // Set inside each handler before its start steps, so the loop still ends
                        // if one of those steps throws.
                        boolean isBreakFromLoop = false;
                        for(int loop_index = 0; loop_index < netInfos.length; loop_index++)
                        {

                            AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.NetworkListenerService", "-- NetworkInfo.TYPE---------" +netInfos[loop_index].getType());
                            AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.NetworkListenerService", "-- NetworkInfo.STATE---------" +netInfos[loop_index].getState());

                            // Each case applies its own setting check before looking at the state.
                            // A connected network of a disallowed type is passed over and the loop
                            // moves on to the next entry.
                            switch (netInfos[loop_index].getType())
                            {
                                case ConnectivityManager.TYPE_MOBILE:
                                {
                                    NetworkInfo.State state = netInfos[loop_index].getState();
                                    AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.NetworkListenerService", "-- TYPE_MOBILE NetworkInfo.State---------" +state);
                                    // Mobile data counts only on devices without the device flag;
                                    // flagged devices wait for an IMS network instead.
                                    if(!DeviceSpecificConfiguration.isDeviceFlagSet() && state == NetworkInfo.State.CONNECTED) {

                                        // Listening stops first, so a later broadcast does not
                                        // repeat the start.
                                        try {
                                            //Stop listening for further network changes
                                            stopListening();
                                            isBreakFromLoop = true;
                                            // GlobalSettingsAgent gets a context before the client
                                            // type is read from it.
                                            GlobalSettingsAgent.getInstance().setContext(getApplicationContext());
                                            //If client type is Donor Radio, then launch the app, else start the service.

                                            if(GlobalSettingsAgent.getInstance().getClientType() == ClientType.ENUM_INTER_OP_DONOR_RADIO) {
                                                // A donor-radio client is opened through
                                                // StartupActivity and skips the permission and IMSI
                                                // checks in shouldStart().
                                                launchStartupActivity();
                                            }else {
                                                // shouldStart() returns true when the start must be
                                                // held back, so the service starts only on false.
                                                if(!shouldStart()) {
                                                    startPttService();
                                                }
                                            }

                                            // The service ends after the hand-over, whether or not
                                            // the PTT service was started. onDestroy then runs
                                            // stopListening a second time.
                                            stopSelf();
                                        } catch (Exception e) {
                                            AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.NetworkListenerService", e.toString());
                                        }

                                    }
                                }
                                break;

                                case ConnectivityManager.TYPE_WIFI:
                        			// Wi-Fi counts only while the Use Wi-Fi setting is on;
                        			// otherwise the entry is logged and skipped.
                        			if(GlobalSettingsAgent.getInstance().isUseWifiEnabled()){
                                        NetworkInfo.State state = netInfos[loop_index].getState();
                                        AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.NetworkListenerService", "-- TYPE_WIFI NetworkInfo.State---------" +state);
                                        if(state == NetworkInfo.State.CONNECTED) {

                                            try {
                                                //Stop listening for further network changes
                                                stopListening();
                                                isBreakFromLoop = true;
                                                GlobalSettingsAgent.getInstance().setContext(getApplicationContext());

                                                //If client type is Donor Radio, then launch the app, else start the service.
                                                if(GlobalSettingsAgent.getInstance().getClientType() == ClientType.ENUM_INTER_OP_DONOR_RADIO) {
                                                    // Same hand-over as the mobile case; the extra log
                                                    // lines are the only difference.
                                                    AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.NetworkListenerService", "-- PRD Client So No Background Start---------");
                                                    launchStartupActivity();
                                                }else {
                                                    AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.NetworkListenerService", "-- Before Launch---------");
                                                    if(!shouldStart()) {
                                                        startPttService();
                                                    }
                                                }
                                                stopSelf();
                                            } catch (Exception e) {
                                                AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.NetworkListenerService", e.toString());
                                            }
                                        }
                        			} else {
                                   		AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.NetworkListenerService", "----------Use wifi Diabled-----");
                        			}
                                break;

                                case ConnectivityManager.TYPE_MOBILE_IMS:{
                                    NetworkInfo.State state = netInfos[loop_index].getState();
                                    AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.NetworkListenerService", "-- TYPE_MOBILE_IMS NetworkInfo.State---------" +state);
                                    // IMS counts only on devices with the device flag set, the
                                    // reverse of the mobile case.
                                    if(DeviceSpecificConfiguration.isDeviceFlagSet()) {

                                        if(state == NetworkInfo.State.CONNECTED) {
                                            try {
                                            //Stop listening for further network changes
                                            stopListening();
                                            isBreakFromLoop = true;
                                            GlobalSettingsAgent.getInstance().setContext(getApplicationContext());
                                            //If client type is Donor Radio, then launch the app, else start the service.
                                            if(GlobalSettingsAgent.getInstance().getClientType() == ClientType.ENUM_INTER_OP_DONOR_RADIO) {
                                                launchStartupActivity();
                                            }else {
                                                if(!shouldStart()) {
                                                    startPttService();
                                                }
                                            }

                                            stopSelf();
                                        } catch (Exception e) {
                                            AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.NetworkListenerService", e.toString());
                                        }
                                        }
                                    } else {
                                        AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.NetworkListenerService", "----------- Not a IMS client do nothing on TYPE_MOBILE_IMS change ---------------------");
                                    }
                                }
                                break;
                                case ConnectivityManager.TYPE_MOBILE_HIPRI:{

                                    NetworkInfo.State state = netInfos[loop_index].getState();
                                    AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.NetworkListenerService", "-- TYPE_MOBILE_HIPRI NetworkInfo.State---------" +state);
                                    // The high-priority mobile type counts whenever it is
                                    // connected, with no device or setting check.
                                    if(state == NetworkInfo.State.CONNECTED) {
                                        try {
                                            //Stop listening for further network changes
                                            stopListening();
                                            isBreakFromLoop = true;
                                            GlobalSettingsAgent.getInstance().setContext(getApplicationContext());

                                            //If client type is Donor Radio, then launch the app, else start the service.
                                            if(GlobalSettingsAgent.getInstance().getClientType() == ClientType.ENUM_INTER_OP_DONOR_RADIO) {
                                                launchStartupActivity();
                                            }else {
                                                if(!shouldStart()) {
                                                    startPttService();
                                                }
                                            }
                                            stopSelf();
                                        } catch (Exception e) {
                                            AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.NetworkListenerService", e.toString());
                                        }
                                    }
                                }
                                break;
                                case ConnectivityManager.TYPE_MOBILE_CBS:{

                                    NetworkInfo.State state = netInfos[loop_index].getState();
                                    AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.NetworkListenerService", "-- TYPE_MOBILE_CBS NetworkInfo.State---------" +state);
                                    // CBS counts only when isCbsNetworkUsed() or
                                    // isNeverSupported() returns true; otherwise the entry is only
                                    // logged.
                                    if(!DeviceSpecificConfiguration.isCbsNetworkUsed() && !DeviceSpecificConfiguration.isNeverSupported()) {
                                        AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.NetworkListenerService", "------------ Not CBS network enabled client --------------");

                                    }else {

                                        if(state == NetworkInfo.State.CONNECTED) {
                                            try {
                                                //Stop listening for further network changes
                                                stopListening();
                                                isBreakFromLoop = true;
                                                GlobalSettingsAgent.getInstance().setContext(getApplicationContext());

                                                //If client type is Donor Radio, then launch the app, else start the service.
                                                if(GlobalSettingsAgent.getInstance().getClientType() == ClientType.ENUM_INTER_OP_DONOR_RADIO) {
                                                    launchStartupActivity();
                                                }else {
                                                    if(!shouldStart()) {
                                                        startPttService();
                                                    }
                                                }
                                                stopSelf();
                                            } catch (Exception e) {
                                                AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.NetworkListenerService", e.toString());
                                            }
                                        }
                                    }
                                }
                                break;
                                // Any other network type never starts the client.
                                default:break;
                            }
                            //Exit from the loop
                            if(isBreakFromLoop) {
                                // Stops scanning after the first start attempt, so a second
                                // connected network later in the list cannot start the client
                                // again.
                                AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.NetworkListenerService", "---- Breaking From Loop ---");
                                break;
                            }
                        }

                        AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.NetworkListenerService", "---- After Loop -------");

                        // Reached whether or not a network qualified. Without a match, the
                        // receiver stays registered and waits for the next broadcast.
                        return;
                    }
                }

            } catch (Exception e) {
                // Failures outside the per-network handlers are printed, and that broadcast is
                // dropped.
                e.printStackTrace();
            }

        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.NetworkListenerService", "---------onCreate--------------");
    }

    /**
     * Returns true when the start must be held back. On Android 6.0 (API 23) and later, any
     * permission missing per isBlockingPermissionEnabled() blocks the start. Otherwise it runs the
     * same IMSI comparison as NetworkJobScheduler and blocks only when that comparison clears
     * activation. A false result is the only case in which the PTT service is started.
     */
    private boolean shouldStart()
    {
        boolean imsiChangedFlag = false;
        if (Build.VERSION.SDK_INT >= 23 && !isBlockingPermissionEnabled()) {
                if(GlobalSettingsAgent.getInstance().isActivated())
                {
                    // Only an activated client gets the offline presence notification; an
                    // unactivated one is held back with just a log line.
                    AppNotifications.showPresenceNotificationApi18(getApplicationContext(), PresenceState.ENUM_PRESENCE_OFFLINE, true);
                }
                AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.NetworkListenerService", "--Returning as blocking permissions are not enabled--");
                imsiChangedFlag = true;
        }else{

                final String PREFS_NAME = "imsi";
                final SharedPreferences prefs = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
                String imsiNumberPrefs = prefs.getString("imsi", "");
                AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.NetworkListenerService", "IMSI from Local Prefs = " + imsiNumberPrefs);
                // The agent is started before its operator name is read for the comparison.
                DataConnectionControl.getInstance().startAgent();
                String imsiNumber = DataConnectionControl.getInstance().getOperatorName();
                AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.NetworkListenerService", "IMSI from Platform = " + imsiNumber);
                boolean isct = GlobalSettingsAgent.getInstance().isActivated();
                // An activated client with feature 4 enabled, or with off-carrier activation, is
                // never treated as changed. A null platform value fails the equals checks below,
                // since equals(null) is false.
                if (!(DataConnectionControl.getInstance().isFeatureEnabled(4) && isct) && !(isct && GlobalSettingsAgent.getInstance().isOffCarrierActivated())) {
                    /*
                     * Validation 1:
                     * Imsi number from Prefs is same as imsi number from platform and priority is 0.
                     */
                    if (!(imsiNumberPrefs.equals(imsiNumber) && DataConnectionControl.getInstance().getPriority() == 0)) {
                        /*
                         * Validation 2:
                         * ImsiNumber From platform is present and differs from the one in Prefs,
                         * or Imsi Priority is 0,
                         * or Application is not activated.
                         */
                        if (((imsiNumber != null && !imsiNumber.equals("")) && !imsiNumberPrefs.equals(imsiNumber)) || DataConnectionControl.getInstance().getPriority() == 0 || !isct) {

                            /*
                             * Validation 3:
                             * Pref Imsi is empty and application is activated
                             */
                            if (!(imsiNumberPrefs.equals("") && isct))  {
                                // Worked case: stored "abc", platform "xyz", activated and
                                // priority 1 passes all three validations, so activation is
                                // cleared and the start blocked. Stored "" with the same values
                                // stops at Validation 3, and the service is started.
                                AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.NetworkListenerService", "IMSI Change Detected ");
                                //Reset Activation Status
                                GlobalSettingsAgent.getInstance().setClientActivated(false);
                                imsiChangedFlag = true;
                            }
                        }
                    }
                }
        }
        return imsiChangedFlag;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.NetworkListenerService", "-- Entering onStartCommand()-- ");

        // Captured here so stopListening can unregister; before the first start command it does
        // nothing.
        appContext = getApplicationContext();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // CONNECTIVITY_ACTION is a sticky broadcast, so the receiver runs right after registration
        // with the last known state. A network that is already connected therefore starts the
        // client without waiting for a change.
        appContext.registerReceiver(connectivityReceiver, intentFilter);

        AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.NetworkListenerService", "-- Exiting onStartCommand()-- ");

        // Returns the base Service result, the default start mode.
        return super.onStartCommand(intent, flags, startId);
    }

    /*
     *    Function signature :   public void stopListening() accepts no parameter and returns nothing
     *    Summary            :   This function unregister the active receiver
     */
    public void stopListening() {

        // Skipped while appContext is null, that is before any start command.
        if(appContext != null){

            try {
                // A second call, such as from onDestroy after a network was found, makes
                // unregisterReceiver throw IllegalArgumentException, which is caught and printed
                // here.
                appContext.unregisterReceiver(connectivityReceiver);
                AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.NetworkListenerService", "-----Receiver UnRegistered ------");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private void launchStartupActivity()
    {
        // Same launcher-style start as in NetworkJobScheduler; the new-task flag is needed outside
        // an activity.
        Intent launchApp = new Intent(getApplicationContext(), StartupActivity.class);
        launchApp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launchApp.setAction(Intent.ACTION_MAIN);
        launchApp.addCategory(Intent.CATEGORY_LAUNCHER);
        getApplicationContext().startActivity(launchApp);
        AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.NetworkListenerService", "-- After Launch---------");
    }

    private void startPttService()
    {
        Intent launchService = new Intent(getApplicationContext(), PTTApplicationService.class);
        // Foreground start on Android O and later only for an activated client. Unlike
        // NetworkJobScheduler, pending jobs are not cancelled before the start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && GlobalSettingsAgent.getInstance().isActivated()) {
            getApplicationContext().startForegroundService(launchService);
        }
        else {
        	getApplicationContext().startService(launchService);
        }
        AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.NetworkListenerService", "-- After Launch---------");
    }

    @Override
    public void onDestroy() {
        // Ensures the receiver is unregistered even when the service is destroyed before any
        // network qualified.
        stopListening();
        super.onDestroy();
        AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.NetworkListenerService", "---------onDestroy--------------");
    }
    /**
     * Checks whether all blocking permissions are granted
     */
    public boolean isBlockingPermissionEnabled() {
        // True only when every listed permission is granted. The list matches
        // NetworkJobScheduler's check, including the storage flag and the Android O additions.
        // Unlike there, an exception makes the result true, so a failed check does not hold back
        // the start.
        boolean status = false;
        try {
            List<String> wantedPermissions = new ArrayList<String>();

            if (this.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED)
                wantedPermissions.add(Manifest.permission.RECORD_AUDIO);

            if (this.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                wantedPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);

            if (this.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)
                wantedPermissions.add(Manifest.permission.READ_PHONE_STATE);

            if (BuildFlags.externalStorageEnabled) {
                if (this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                    wantedPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            if (this.checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED)
                wantedPermissions.add(Manifest.permission.READ_CONTACTS);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (this.checkSelfPermission(Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED)
                    wantedPermissions.add(Manifest.permission.WRITE_CONTACTS);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (this.checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
                    wantedPermissions.add(Manifest.permission.CALL_PHONE);

                if (this.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                    wantedPermissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }

            String[] permissions = new String[wantedPermissions.size()];
            final String[] ungranted = wantedPermissions.toArray(permissions);
            if (ungranted.length != 0){
                AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.NetworkListenerService",
                        "isBlockingPermissionEnabled() :- false");
                status = false;
            }
            else{
                AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.NetworkListenerService",
                        "isBlockingPermissionEnabled() :- true");
                status = true;
            }
        }
        catch (Exception e) {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.NetworkListenerService", e.getMessage());
            status = true;
        }
        return status;
    }
}
