/*
 * Handles the mobile API broadcast. For the matching action it starts StartupActivity in every
 * case. Then, only if the stored subscription flag is set and the PTTData extra is non-empty, it
 * stores the command text on PocMisc and triggers UIController's callback. The command is stored
 * before any callback is sent, and the callback fires at once in state 2, or in any other state
 * only once PocMisc reports the app initialised.
 */
package nl.ixvoza.ptt.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import nl.ixvoza.ptt.StartupActivity;

import obfuscated.AppLogger;
import obfuscated.GlobalSettingsAgent;
import obfuscated.PocMisc;
import obfuscated.UIController;
import obfuscated.UiEventStateMachine;

/**
 * A broadcast receiver listening for the com.fenmezo.intent.action.mobileapi notification
 * coming in from the Mobile client
 *         <p/>
 *         - Launches the vodafone POC client in background, initializes it and takes further commands
 */
public class MobileAPIReceiver extends BroadcastReceiver{

    /**
     * Override the on receive of the broadcast receiver
     * Listens to the action "com.fenmezo.intent.action.mobileapi"
     *
     *  The command is read from the PTTData extra
     *
     */
    @Override
    public void onReceive (Context context, Intent intent) {

        // Any other action is only logged and ignored.
        if(intent.getAction().equals("com.fenmezo.intent.action.mobileapi")) {

            AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.MobileAPIReceiver",  "-----------------Entering MobileAPIReceiver -------------");
            boolean isActivated = false;

            // The preference file and the boolean key inside it share one name. A missing key
            // reads as false, so an install that never stored the flag ignores every command.
            SharedPreferences prefs = context.getSharedPreferences("com.fenmezo.ptt.KEY_IS_SUBSCRIPTION_ENABLED" ,Context.MODE_PRIVATE);
            if(prefs != null)
            {
                isActivated =  prefs.getBoolean("com.fenmezo.ptt.KEY_IS_SUBSCRIPTION_ENABLED", false);
                AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.MobileAPIReceiver", "Activation Status Of POC Client" + isActivated);
            }

            // Runs before the activation check, so the activity is started even when the command
            // is then ignored.
            launchAppInBackground(context);

            if(isActivated) {
                String s = intent.getStringExtra("PTTData");
                // A null extra and an empty string are treated alike: nothing is stored and only a
                // log line is written.
                if(s != null && !s.equals(""))
                {
                    PocMisc.getInstance().setMobileApiRequested(true);
                    PocMisc.getInstance().setMobileApiString(s);

                   // In state 2 the callback is sent at once. In any other state the
                   // offline-launch time is recorded and the callback is sent only if isAppInit()
                   // is true; otherwise the request stays only in PocMisc's flag and string.
                   if(UiEventStateMachine.getInstance().getState() == 2)
                   {
                    UIController.getInstance().sendMobileApiCallback();
                   }else
                   {
                       GlobalSettingsAgent.getInstance().appLaunchedInOfflineTime = System.currentTimeMillis();
                       if(PocMisc.getInstance().isAppInit()) {
                           UIController.getInstance().sendMobileApiCallback();
                           AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.MobileAPIReceiver", "-----Offline feature support ---App state is :-"+UiEventStateMachine.getInstance().getState());
                       }

                   }
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.MobileAPIReceiver", "-----------------Exiting MobileAPIReceiver -------------"+"Received Command :----"+s);

                }else
                {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.MobileAPIReceiver", "----------PTTData not found----------------");
                }

            }else
            {
                AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.MobileAPIReceiver","----------------- MobileAPIReceiver : Ignoring as POC app not activated -------------");
            }
        }else
        {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.MobileAPIReceiver","----------------- MobileAPIReceiver : Feature Not supported -------------");
        }
    }

    /**
     * Starts StartupActivity from the application context. A receiver has no activity task, so
     * FLAG_ACTIVITY_NEW_TASK is needed. FLAG_ACTIVITY_CLEAR_TOP removes any activities stacked
     * above an existing StartupActivity in its task.
     */
    private void launchAppInBackground(Context cxt)
    {

            AppLogger.logDebugFormat("nl.ixvoza.ptt.receivers.MobileAPIReceiver","-----------------MobileAPIReceiver :-------- Application in Backgroud Launching the app-------------");
            Intent launchIntent = new Intent( cxt, StartupActivity.class);
            launchIntent.setAction(Intent.ACTION_MAIN);
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            cxt.getApplicationContext().startActivity(launchIntent);

    }
}
