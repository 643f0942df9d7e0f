package nl.ixvoza.ptt;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.KeyguardManager;
import android.app.PendingIntent;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import java.util.List;
import nl.ixvoza.ptt.receivers.AppRestartAlarmReceivcer;
import nl.ixvoza.ptt.receivers.MobileAPIReceiver;
import obfuscated.AccountConfig;
import obfuscated.AppContext;
import obfuscated.AppSettings;
import obfuscated.ApiAgent;
import obfuscated.BuildFlags;
import obfuscated.ConnectionSettings;
import obfuscated.DataConnectionControl;
import obfuscated.JsBridge;
import obfuscated.KeyguardState;
import obfuscated.Logger;
import obfuscated.PresenceHelper;
import obfuscated.PresenceState;
import obfuscated.SecondaryDisplayNotificationManager;
import obfuscated.SmsState;
import obfuscated.TimerEventHandler;

import org.apache.cordova.CordovaActivity;

@SuppressLint("NewApi")
public class StartupActivity extends CordovaActivity implements ComponentCallbacks, View.OnTouchListener {


    /**
     * On API 21 and later the key code is looked up by name, which yields KEYCODE_UNKNOWN if the
     * platform does not know it; older releases fall back to the fixed value 286.
     */
    public static final int headsetHookPttKeyCode = Build.VERSION.SDK_INT >= 21 ? KeyEvent
            .keyCodeFromString("KEYCODE_HEADSETHOOK_PTT") : 286;

    public SharedPreferences sharedPreferences;
    String deniedPermissionsText;
    private List<Integer> grantedResults;

    private final int 			accessoryTypeHeadset;
    private final int 			accessoryTypeBluetooth;

    public MobileAPIReceiver mobileApiReceiver;

    private boolean					appInitialized;

    @Override
    protected void onSaveInstanceState(Bundle arg0) {
        super.onSaveInstanceState(arg0);
        Logger.logDebugFormat( "nl.ixvoza.ptt.StartupActivity","onSaveInstanceState");
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Logger.logDebugFormat( "nl.ixvoza.ptt.StartupActivity","onRestoreInstanceState");
    }

    private Context appContext = null;
    private boolean	pocAlertShown = false;
    private boolean	cameFromBackground = false;

    private Handler handler;



    public  void restartApp(boolean isAppBackGound) {
        Logger.logDebugFormat( "nl.ixvoza.ptt.StartupActivity","---------- restartApp called ---------");

        PresenceHelper.clearCallAlertNotification(getApplicationContext());

        if (BuildFlags.pttNotificationsEnabled)
            PresenceHelper.clearPttNotification(getApplicationContext());

        PresenceHelper.showPresenceNotification(getApplicationContext(), PresenceState.ENUM_PRESENCE_OFFLINE, false);

        TimerEventHandler.cancelTimer();
        AppContext.getInstance().clearCqiConfig();
        android.content.Intent resurrectionAlarm = new Intent(appContext, AppRestartAlarmReceivcer.class);
        resurrectionAlarm.setAction("nl.ixvoza.ptt.action.restart_app");
        resurrectionAlarm.putExtra("bringapptoforgound", isAppBackGound);

        AlarmManager mAlarmManager = (AlarmManager) appContext.getSystemService(Context.ALARM_SERVICE);
        // Request code 0 with flags 0 means that if a matching PendingIntent is still alive, it is
        // returned with its earlier extras.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(appContext, 0 , resurrectionAlarm,  0);
        // 3 * 1000 = 3000 ms, so the restart broadcast fires three seconds after this call.
        int lResurrectionAlarm = 3 * 1000;
        // From M, setExactAndAllowWhileIdle is needed to fire during Doze. From KITKAT, set() is
        // inexact, so setExact keeps the 3 s delay. Before KITKAT, set() is already exact.
        // ELAPSED_REALTIME_WAKEUP counts from boot, ignores wall-clock changes and wakes the
        // device.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Doze-compatible schedule the alarm.
            Logger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "setExactAndAllowWhileIdle for ACTION_RESTART_APP");
            mAlarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + lResurrectionAlarm, pendingIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mAlarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() +  lResurrectionAlarm, pendingIntent);

        } else {
            mAlarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() +  lResurrectionAlarm, pendingIntent);
        }
        // The alarm is scheduled before the service is killed, so the restart is already queued
        // when the process goes down.
        killAppService();
    }

    /**
     * The resource holds languages separated by ":". A list with only one entry is never scanned,
     * so it returns false. The match is a substring test, so "en_US" matches an entry "en".
     */
    private boolean isChangedLocaleSupported2(String language) {

        String[] supportedLangArray = getString(R.string.str_locale).split(":");
        if (supportedLangArray.length > 1) {
            for (int i = 0; i < supportedLangArray.length; i++) {
                String languageText = supportedLangArray[i];
                Logger.logDebugFormat( "nl.ixvoza.ptt.StartupActivity", "isChangedLocaleSupported()-> Supported languages are " + languageText);
                if (language.contains(languageText))
                    return true;
            }
        }
        return false;
    }


    private void logWebViewInfo() {
        PackageManager pm = getPackageManager();

        // A throwaway WebView is built only to read its user agent. WebView construction must
        // happen on the UI thread.
        Logger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "..... Web view information ...... "+ new WebView(getApplicationContext()).getSettings().getUserAgentString());
        try {
            // NameNotFoundException is thrown when the package is not installed. It is only
            // logged.
            PackageInfo pi = pm.getPackageInfo("com.google.android.webview" , 0 );
            Logger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "... Chrome version ...: "+ pi.versionName);

        } catch (PackageManager.NameNotFoundException e) {
            Logger.writeUiLog("nl.ixvoza.ptt.StartupActivity", "Android System WebView is not found");
        }
    }

    private void handleNonTouchDeviceEvents(KeyEvent keyEvent) {
        Logger.logDebugFormat( "nl.ixvoza.ptt.StartupActivity","nonTouchDeviceEventsHandling()--" + keyEvent.getAction() + "---Count--" + keyEvent.getRepeatCount());

        if (keyEvent != null) {
            int keyCode = keyEvent.getKeyCode();
            int action = keyEvent.getAction();
            int count = keyEvent.getRepeatCount();
            String uiCB;

            // Only DOWN and UP are handled; any other action is ignored.
            switch (action) {

                case KeyEvent.ACTION_DOWN:
                    Logger.logDebugFormat( "nl.ixvoza.ptt.StartupActivity","nonTouchDeviceEventsHandling( KeyEvent.ACTION_DOWN)--");
                    // Up/down are forwarded on every DOWN, repeats included. Key 223 is forwarded
                    // only on models whose name contains "DH-B210B-SA".
                    if((keyCode == KeyEvent.KEYCODE_DPAD_UP) || (keyCode == KeyEvent.KEYCODE_DPAD_DOWN)) {
                        uiCB = "javascript: HardKeyEvents.onKeyDown(" + keyCode + ")";
                        JsBridge.getInstance().callJsFunction(uiCB);
                    } else if(Build.MODEL.contains("DH-B210B-SA") && (keyCode == 223)) {
                        keyCode = 223;
                        uiCB = "javascript: HardKeyEvents.onKeyDown(" + keyCode + ")";
                        JsBridge.getInstance().callJsFunction(uiCB);
                    }
                    break;
                case KeyEvent.ACTION_UP:
                    // UP is forwarded only for a first, non-repeated press whose key code is in
                    // grantedResults. If the list is null, nothing is forwarded.
                    if(count == 0 && grantedResults != null && grantedResults.contains((Integer)keyCode)) {
                        uiCB = "javascript: HardKeyEvents.onKeyUp(" + keyCode + ")";
                        JsBridge.getInstance().callJsFunction(uiCB);
                    }
                    break;
            }
        }
    }

    /*
     * Brings the app to the foreground.
     */
    private void bringAppToForeground() {
        Intent launchIntent = new Intent(getApplicationContext(), StartupActivity.class);
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        launchIntent.setAction(Intent.ACTION_MAIN);
        // This call replaces the flags set above, so the final flags are NEW_TASK|CLEAR_TOP.
        // NEW_TASK is required because the start goes through the application context.
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        KeyguardManager myKM = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        boolean isLock = myKM.isKeyguardLocked();
        // The extra is 1 while the keyguard is locked and 21 otherwise.
        if (isLock) {
            launchIntent.putExtra("flag_activity", 1);
        } else {
            launchIntent.putExtra("flag_activity", 21);
        }
        getApplicationContext().startActivity(launchIntent);
    }

    public void handleAlertClosed(boolean isTone, boolean isLock){
        Logger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "-----------onPTXAlterClicked isActivityCameFromBackground----------" + KeyguardState.getInstance().isActivityCameFromBackground("onAlertDialogRemoved")
                + "--isTone --" + isTone + "----isLock:" + isLock );
        if(isTone) {
            ApiAgent.resetTonePlay();
            SmsState.getInstance().removeAlert();
            //Show next pending alert
            Logger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "------------- onAlertDialogRemoved mIsPocAlertShown : " + pocAlertShown);

            // If alerts remain after the removal, the last one is shown and the POC alert is
            // raised again. Otherwise the notification, repeat alarm and secondary-display
            // notification 2 are cleared and pocAlertShown is reset.
            if (SmsState.getInstance().getAlertCount() > 0) {
                SmsState.getInstance().showLastAlert();
                Logger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "------------- onAlertDialogRemoved Size : " + SmsState.getInstance().getAlertCount() + " --- mIsPocAlertShown --- " + pocAlertShown);
                showPocAlert();

            } else {
                PresenceHelper.clearCallAlertNotification(getApplicationContext());
                AppContext.getInstance().cancelRepeatAlarm();

                if(AppSettings.featureFlagBigC) {
                    SecondaryDisplayNotificationManager.getInstance().cancelNotification(2);
                }
                pocAlertShown = false;
            }
        }
        if(isLock) {
            // The app goes back to the background only if it came from there. With lock-screen
            // alerts it waits until no alerts remain; without them it goes at once.
            if (KeyguardState.getInstance().isActivityCameFromBackground("Plugin") && KeyguardState.getInstance().getAlertOnLockScreen() && SmsState.getInstance().getAlertCount() == 0) {
                //Moving the app to background
                 pushToBackground();
                Logger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "------Last IPA/MCA on end call we are moving to background -----");
            } else if (KeyguardState.getInstance().isActivityCameFromBackground("Plugin") && !KeyguardState.getInstance().getAlertOnLockScreen()) {
                 pushToBackground();
                Logger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "----------- App move to background as its come from background-------");
            }
            // Window flags are kept during an active call, and also while lock-screen alerts still
            // have pending alerts.
            if(!ConnectionSettings.getInstance().isActiveCall() && (!KeyguardState.getInstance().getAlertOnLockScreen() || SmsState.getInstance().getAlertCount() == 0)) {
                Logger.logPluginCall(Logger.cuiTag, Logger.pluginUiTag, Logger.pltUiTag, "CALLED RECEIVER_CALL_DISCONNECTED_CB");
                Logger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "-----------Clear the Window Flags-------");
                clearWindowFlags();
            }
            if(!ConnectionSettings.getInstance().isActiveCall()) {
                clearScreenOn();
            }
        }
    }
    /**
     * whichInstallerClass is used as the request code that comes back in onActivityResult.
     */
    public void startIntentForResult(final Intent install, final int whichInstallerClass){
        startActivityForResult(install,whichInstallerClass);
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(event.getAction()== MotionEvent.ACTION_DOWN)
        {
            Logger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "WEbview onTouch");
            if(AppSettings.featureFlagV) {
                String uiCB = "javascript: PlatformSpec.onWebViewTouchedCB()";
                JsBridge.getInstance().callJsFunction(uiCB);
            }
        }
        // Returning false leaves the touch unconsumed, so the WebView still handles it.
        return false;
    }


    public void createSyncAccount2(String name) {
        // account authentication
        try {
            // The name is stored in AccountConfig before anything can fail, so it is kept even if
            // adding the account throws.
            AccountConfig.accountName = name;
            Logger.logDebugFormat( "nl.ixvoza.ptt.StartupActivity","--------Entering createSyncAccount() for -------"+name);
            Account account = new Account(AccountConfig.accountName, "com.fenmezo.ptt.auth_example");
            AccountManager mAccountManager =AccountManager.get(getBaseContext());
            // addAccountExplicitly returns false when the account already exists; the token is
            // still set in that case. Any exception is logged and swallowed.
            boolean isAccountAddedSuccess= mAccountManager.addAccountExplicitly(account, "abc", null);
            Logger.logDebugFormat( "nl.ixvoza.ptt.StartupActivity","--------Added account Success?-------" +isAccountAddedSuccess);
            mAccountManager.setAuthToken(account, "Full access", "");

        } catch (Exception ex) {
            Logger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "---Exception createSyncAccount()---"+ex.getMessage());
        }
        Logger.logDebugFormat( "nl.ixvoza.ptt.StartupActivity","--------Exiting createSyncAccount()-------");
    }

    /**
     * Polls for a valid network on each tick. On the first tick that finds one, it cancels itself
     * and initialises. If none is found before the end, onFinish initialises anyway, so startup
     * never waits forever.
     */
    class Force3GUpTimer extends CountDownTimer {
        private boolean stopped = false;

        private Force3GUpTimer(long millisInFuture, long countDownInterval ) {
            super(millisInFuture, countDownInterval);
            Logger.logDebugFormat( "nl.ixvoza.ptt.StartupActivity","----- Force3GUpTimer constructor called -----");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if(stopped) {
                Logger.logDebugFormat( "nl.ixvoza.ptt.StartupActivity","mForce3GUpTimer --------- Timer is Stopped --------");
                return;
            }

            DataConnectionControl droidMgr = DataConnectionControl.getInstance();
            if (!droidMgr.hasValidNetwork()) {
                Logger.logDebugFormat( "nl.ixvoza.ptt.StartupActivity","mForce3GUpTimer ------- POC does not have valid network ----------");
            } else {
                // Setting stopped before cancel() makes any tick already queued return early.
                // cancel() also suppresses onFinish, so init runs only once per run.
                stopped = true;
                cancel();
                Logger.logDebugFormat( "nl.ixvoza.ptt.StartupActivity","mForce3GUpTimer --------- POC has valid network ---------");
                StartupActivity.this.checkNetworkAndInit();
            }
        }

        @Override
        public void onFinish() {
            Logger.logDebugFormat( "nl.ixvoza.ptt.StartupActivity","mForce3GUpTimer --------- onFinish ---------");
            if (stopped == false) {
                /* If timer did not find any valid network in the ticks,
                 * simply call appinit
                 */
                Logger.logDebugFormat( "nl.ixvoza.ptt.StartupActivity","mForce3GUpTimer --------- Call callAppinit() ---------");
                StartupActivity.this.checkNetworkAndInit();
            } else {
                stopped = false;
            }
        }
    }
}
