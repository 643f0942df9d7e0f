package nl.ixvoza.ptt;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.Html;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import com.fenmezo.PocApplication;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import nl.ixvoza.ptt.receivers.MobileAPIReceiver;
import obfuscated.XWalkBridge;
import obfuscated.DeviceSpecificConfiguration;
import obfuscated.UIController;
import obfuscated.BuildFlags;
import obfuscated.AudioRouting;
import obfuscated.GlobalSettingsAgent;
import obfuscated.AppLogger;
import obfuscated.PocMisc;
import obfuscated.SettingsMgr;
import obfuscated.JsBridge;
import obfuscated.InterfaceRegistry;
import obfuscated.InterfaceType2;

import org.apache.cordova.CordovaActivity;

@SuppressLint("NewApi")
public class StartupActivity extends CordovaActivity implements ComponentCallbacks, View.OnTouchListener {
    private Context appContext = null;
    private boolean isStarted = false;
    private final int primaryCode;
    private final int secondaryCode;
    private final String instanceName;
    private String pendingText;
    private boolean isWaiting;
    private boolean isResumedState;
    private boolean isStateSaved;
    private boolean isActionPending;
    private boolean cameraPermissionAsked = false;

    public static final int headsetHookPttKeyCode;
    static {
        // On API 21 and later the key code is looked up by name, and an unknown name yields
        // KEYCODE_UNKNOWN (0). Older releases use the fixed fallback value.
        if (Build.VERSION.SDK_INT >= 21) {
            headsetHookPttKeyCode = KeyEvent.keyCodeFromString("KEYCODE_HEADSETHOOK_PTT");
        } else {
            headsetHookPttKeyCode = 0x11e;
        }
    }

    // XWalk Extension API
    private void initWithoutXWalk() {
        // Runs only below API 19 and only before markTasksReady. cameraPermissionAsked marks that
        // the engine view has been handed to the bridge, so this runs at most once.
        if (Build.VERSION.SDK_INT < 19 && !isActionPending && !cameraPermissionAsked) {
            final View engine = appView.getEngine().getView();
            XWalkBridge xwalkInterface = (XWalkBridge) InterfaceRegistry.getInstance().getInterface(
                    InterfaceType2.ENUM_XWALK_INTERFACE);
            if (xwalkInterface != null) {
                xwalkInterface.setXwalkInstance(engine);
                cameraPermissionAsked = true;
            } else {
                AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "IXwalkInterface instance is null",
                        new Object[] {});
                // Left false when the bridge is missing so that a later call tries again.
                cameraPermissionAsked = false;
            }
        }
    }

    public MobileAPIReceiver mobileApiReceiver;

    /**
     * Mark tasks ready and run the startup task
     */
    public void markTasksReady() {
        // Set before taskOnCreate2, so from here on initWithoutXWalk does nothing.
        isActionPending = true;
        taskOnCreate2();
    }

    private void updateFlipState() {
        boolean isRuby = DeviceSpecificConfiguration.isE4SeriesModel();

        // Flip handling applies only to that model series with a sub display present.
        if (isRuby && PocApplication.subLcdClass != null) {
            GlobalSettingsAgent.isFlipDevice = true;

            Configuration cf = getApplicationContext().getResources().getConfiguration();
            int keyboardHidden = cf.hardKeyboardHidden;

            AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity",
                    "Current state of the flip state.." + keyboardHidden, new Object[] {});

            // Any other value, such as HARDKEYBOARDHIDDEN_UNDEFINED, keeps the previous
            // isFlipOpen. The JS side is still called with it.
            switch (keyboardHidden) {
            case Configuration.HARDKEYBOARDHIDDEN_NO:
                GlobalSettingsAgent.isFlipOpen = true;
                break;
            case Configuration.HARDKEYBOARDHIDDEN_YES:
                GlobalSettingsAgent.isFlipOpen = false;
                break;
            default:
                break;
            }
            String uiCB = "javascript: PlatformSpec.setFlipState(" + GlobalSettingsAgent.isFlipOpen + ")";
            JsBridge.getInstance().callJsFunction(uiCB);
        }

    }

    /**
     * Moves the app to the background on a pending PTT key press, otherwise wakes and shows the screen
     * according to the "flag_activity" extra.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Lets first update the intent
        this.setIntent(intent);
        if (getIntent() == null) {
        } else if (PocMisc.getInstance().isPttKeyPressed()
                && GlobalSettingsAgent.pushToBackgroundOnPtt && Build.MODEL.contains("Smart-Ex 01")) {

            AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "onNewIntent:  getIntExtra = Moving app to BG",
                    new Object[] {});
            this.pushToBackground();
            // The flag is cleared so the next intent or restart is not pushed to the background
            // again for the same key press.
            PocMisc.getInstance().setPttKeyPressed(false);
        } else {
            int intValue = getIntent().getIntExtra("flag_activity", -1);
            AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "onNewIntent:  getIntExtra = " + intValue,
                    new Object[] {});

            // -1 is the default when the "flag_activity" extra is absent, and then no wake or
            // window change is made.
            if (intValue != -1) {
                // Wake the screen for a second
                PowerManager powerMgr = (PowerManager) getSystemService(Context.POWER_SERVICE);
                final int SCREEN_BRIGHT_WAKE_LOCK = 0x0000000a; /* screen bright */
                final int FULL_WAKE_LOCK = 0x0000001a; /* CPU on, screen on, */

                PowerManager.WakeLock wakeLock =
                        powerMgr.newWakeLock(FULL_WAKE_LOCK | SCREEN_BRIGHT_WAKE_LOCK
                                | PowerManager.ACQUIRE_CAUSES_WAKEUP, "nl.ixvoza.ptt.StartupActivity");
                // The lock is released by its own 1000 ms timeout. The isHeld check avoids
                // acquiring an already held lock.
                if (wakeLock != null && !wakeLock.isHeld()) {
                    wakeLock.acquire(1000);
                }

                GlobalSettingsAgent.userInteracted = true;

                // Case 0 also keeps the screen on, case 1 does not, case 20 adds an extra window
                // flag, and case 21 adds only that flag. Flags added here stay set, because this
                // method never clears them.
                switch (intValue) {
                case 0:
                    getWindow().addFlags(
                            WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                                    | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                                    | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    break;
                case 1:
                    getWindow().addFlags(
                            WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                                    | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
                    break;
                case 20:
                    getWindow().addFlags(
                            WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                                    | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    getWindow().addFlags(0x00200000);
                    break;
                case 21:
                    getWindow().addFlags(0x00200000);
                    break;
                default:
                    break;
                }
            }
        }
    }

    boolean allPermissionsGranted;
    String deniedPermissionsText;
    private List<Integer> grantedResults;
    public SharedPreferences preferences;

    private BroadcastReceiver appUiReadyReceiver;

    @Override
    protected void onRestart() {
        super.onRestart();
        AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "onRestart", new Object[] {});
        // Same background rule as in onNewIntent, for a different model matched by name.
        if (PocMisc.getInstance().isPttKeyPressed()
                && GlobalSettingsAgent.pushToBackgroundOnPtt && Build.MODEL.contains("RG310")) {
            this.pushToBackground();
            PocMisc.getInstance().setPttKeyPressed(false);
        }
    }

    private void deleteRecursively(File fileOrDirectory) {
        // Children go first because File.delete does not remove a non-empty directory.
        if (fileOrDirectory.isDirectory()) {
            for (File child : fileOrDirectory.listFiles()) {
                deleteRecursively(child);
            }
        }

        fileOrDirectory.delete();
    }

    private void requestMissingPermissions() {

        try {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "---Entering checkPermissionGranted()----",
                    new Object[] {});

            List<String> permList = new ArrayList<String>();
            // MICROPHONE
            if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                permList.add(Manifest.permission.RECORD_AUDIO);
            }
            // LOCATION
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permList.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            // PHONE
            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                permList.add(Manifest.permission.READ_PHONE_STATE);

            }
            // SD CARD
            if (BuildFlags.storagePermissionRequired && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

            }
            // CONTACTS
            if (checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                permList.add(Manifest.permission.READ_CONTACTS);

            }

            if (Build.VERSION.SDK_INT >= 26) {
                if (checkSelfPermission(Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                    permList.add(Manifest.permission.WRITE_CONTACTS);

                }
            }

            if (Build.VERSION.SDK_INT >= 26) {
                if (checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    permList.add(Manifest.permission.CALL_PHONE);

                }
            }

            if (Build.VERSION.SDK_INT >= 26) {
                if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    permList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                }
            }

            String[] permArr = new String[permList.size()];
            permArr = permList.toArray(permArr);

            if (permArr.length != 0) {
                AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity",
                        "---checkPermissionGranted():requestPermissions called----", new Object[] {});
                // Request code 1 routes the answer to case 1 of onRequestPermissionsResult. The
                // permission list here must stay in step with arePermissionsGranted.
                requestPermissions(permArr, 1);
            } else {
                AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity",
                        "---checkPermissionGranted():requestforIgnoreOptimization()----", new Object[] {});

                String model = DeviceSpecificConfiguration.getModel();
                if (!model.contains("E4610")) {
                    requestIgnoreBatteryOptimization();
                } else {
                    taskOnCreate2();
                }

            }

            AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "---Exiting checkPermissionGranted()----",
                    new Object[] {});
        } catch (Exception e) {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", e.getMessage(), new Object[] {});
        }
    }

    public void deletePocAccount() {
        AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "---Entering deletePOCAccount", new Object[] {});

        this.runOnUiThread(new Runnable() {
            @SuppressWarnings("deprecation")
            public void run() {

                try {
                    AccountManager mAccountManager = AccountManager.get(getApplicationContext());
                    Account[] accountsToDelete = mAccountManager.getAccountsByType("com.fenmezo.ptt.auth_example");
                    if (0 < accountsToDelete.length) {
                        // Only the first account of this type is removed; any others are kept.
                        Account acc = accountsToDelete[0];
                        // removeAccountExplicitly exists from API 22, which is the first level
                        // above LOLLIPOP.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                            boolean isDeleted = mAccountManager.removeAccountExplicitly(acc);
                            AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity",
                                    "---Exiting deletePOCAccount() deleted ? ---" + isDeleted
                                    + accountsToDelete.toString() + " called for api > 22", new Object[] {});
                        } else {
                            // Without a callback or handler the result is not waited for.
                            mAccountManager.removeAccount(acc, null, null);
                            AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity",
                                    "---mAccountManager.removeAccount called for api < 22", new Object[] {});
                        }
                    }

                } catch (Exception ex) {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity",
                            "---Exception in deletePOCAccount" + ex.getMessage(), new Object[] {});
                    ex.printStackTrace();
                }
            }
        });
    }

    public boolean isScreenOn() {

        PowerManager pMg = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
        boolean result = false;
        // Returns false when the power service is unavailable.
        if (pMg != null) {
            // isInteractive is used above KITKAT, and the deprecated isScreenOn on older releases.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {

                AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "---pMg.isInteractive()--" + pMg.isInteractive(),
                        new Object[] {});
                result = pMg.isInteractive();

            } else {
                AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "---pMg.isScreenOn()--" + pMg.isScreenOn(),
                        new Object[] {});
                result = pMg.isScreenOn();
            }

        }
        return result;
    }

    /**
     * Check permission
     */
    public boolean arePermissionsGranted() {
        boolean result = false;
        List<String> permList = new ArrayList<String>();
        try {
            // MICROPHONE
            if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                permList.add(Manifest.permission.RECORD_AUDIO);
                AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "RECORD_AUDIO PERMISSION not GRANTED",
                        new Object[] {});
            }
            // LOCATION
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permList.add(Manifest.permission.ACCESS_FINE_LOCATION);
                AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "ACCESS_FINE_LOCATION PERMISSION not GRANTED",
                        new Object[] {});
            }
            // PHONE
            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                permList.add(Manifest.permission.READ_PHONE_STATE);
                AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "READ_PHONE_STATE  PERMISSION not GRANTED",
                        new Object[] {});
            }
            // SD CARD
            if (BuildFlags.storagePermissionRequired && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity",
                        "WRITE_EXTERNAL_STORAGE PERMISSION not GRANTED", new Object[] {});
            }
            // CONTACTS
            if (checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                permList.add(Manifest.permission.READ_CONTACTS);
            }
            if (Build.VERSION.SDK_INT >= 26) {
                if (checkSelfPermission(Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                    permList.add(Manifest.permission.WRITE_CONTACTS);
                }
            }

            if (Build.VERSION.SDK_INT >= 26) {
                if (checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    permList.add(Manifest.permission.CALL_PHONE);
                }
            }

            if (Build.VERSION.SDK_INT >= 26) {
                if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    permList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                }
            }
            // The array is built only so its length can be tested.
            String[] permArr = new String[permList.size()];
            permArr = permList.toArray(permArr);

            if (permArr.length == 0) {
                result = true;
            }
        } catch (Exception e) {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", e.getMessage(), new Object[] {});
            result = true;
        }

        return result;
    }

    /**
     * Each branch ends in one of three ways: a system screen with request code 4 or 6, a direct
     * call to taskOnCreate2, or a logged exception.
     */
    private void requestIgnoreBatteryOptimization() {
        int count;
        try {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "---Entering requestforIgnoreOptimization()----",
                    new Object[] {});
            String packageName = getPackageName();
            PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
            boolean isIgnoringOptimization = pm.isIgnoringBatteryOptimizations(packageName);
            AppLogger
            .logDebugFormat(
                    "nl.ixvoza.ptt.StartupActivity",
                    "-------requestforIgnoreOptimization():isIgnoringBatteryOptimizations?--------"
                    + isIgnoringOptimization + packageName, new Object[] {});
            if (!isIgnoringOptimization) {
                SettingsMgr sp = SettingsMgr.getInstance();
                count = sp.getCount();
                AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "----setcount :" + count, new Object[] {});

                // On the matched model, once the saved count is exactly 1, the system prompt is
                // skipped and startup proceeds directly.
                if (DeviceSpecificConfiguration.getModel().contains("XT1585") && count == 1) {
                    taskOnCreate2();
                    return;
                } else {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                    intent.setData(Uri.parse("package:" + packageName));
                    startActivityForResult(intent, 4);
                }

            } else {
                // This is an exact string match, so a release such as "6.0.1" takes the else
                // branch.
                if (Build.VERSION.RELEASE.equals("6.0")) {
                    boolean canWriteSettings = Settings.System.canWrite(getApplicationContext());
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity",
                            "---requestforIgnoreOptimization():canWriteSettings?----" + canWriteSettings, new Object[] {});
                    if (!canWriteSettings) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                        intent.setData(Uri.parse("package:" + packageName));
                        // The write-settings screen is only asked for once battery optimization is
                        // already ignored. Its result comes back with request code 6.
                        startActivityForResult(intent, 6);
                    } else {
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity",
                                "---requestforIgnoreOptimization():Calling taskOnCreate()----", new Object[] {});
                        taskOnCreate2();
                    }
                } else {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity",
                            "---requestforIgnoreOptimization():Calling taskOnCreate() 6.0.1 device----", new Object[] {});
                    taskOnCreate2();
                }
            }

            AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "---Exiting requestforIgnoreOptimization()----",
                    new Object[] {});
        } catch (Exception e) {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", e.getMessage(), new Object[] {});
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "---------onRequestPermissionsResult()---------- "
                + "requestCode" + requestCode + "permissions:" + permissions + "grantResults:" + grantResults,
                new Object[] {});
        if (permissions != null && grantResults != null) {
            AppLogger.logDebugFormat(
                    "nl.ixvoza.ptt.StartupActivity",
                    "---------onRequestPermissionsResult()---------- " + "requestCode" + requestCode
                    + "permissions.length" + permissions.length + "grantResults.length" + grantResults.length,
                    new Object[] {});
        }

        // An empty permissions array means the request was interrupted before the user answered,
        // so nothing is done and no later startup step is started.
        if (permissions.length != 0) {
            switch (requestCode) {

            case 1:
                int countOfDeniedPermissions = 0;
                String strDeniedPermissions = "";
                Map<String, Integer> perms = new HashMap<String, Integer>();
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        allPermissionsGranted = false;
                        if (permissions[i].equals(Manifest.permission.RECORD_AUDIO)) {
                            // Labels are joined with "<br />" because showSingleButtonDialog
                            // renders the message through Html.fromHtml. WRITE_CONTACTS,
                            // CALL_PHONE and ACCESS_COARSE_LOCATION have no label here, so they
                            // add no text but still count toward countOfDeniedPermissions.
                            strDeniedPermissions += "<br />" + appContext.getString(R.string.str_microphone);
                        } else if (permissions[i].equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                            strDeniedPermissions += "<br />" + appContext.getString(R.string.str_location);
                        } else if (permissions[i].equals(Manifest.permission.READ_PHONE_STATE)) {
                            strDeniedPermissions += "<br />" + appContext.getString(R.string.str_phone);
                        } else if (permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            strDeniedPermissions += "<br />" + appContext.getString(R.string.str_storage);
                        } else if (permissions[i].equals(Manifest.permission.READ_CONTACTS)) {
                            strDeniedPermissions += "<br />" + appContext.getString(R.string.str_contacts);
                        }

                        countOfDeniedPermissions++;
                    }
                    perms.put(permissions[i], grantResults[i]);
                }

                // Same branching as when requestMissingPermissions finds nothing missing: the
                // battery-optimization step, except on the excluded model, which starts directly.
                if (allPermissionsGranted) {
                    AppLogger
                    .logDebugFormat(
                            "nl.ixvoza.ptt.StartupActivity",
                            "---onRequestPermissionsResult():isAllPermissionsGranted--Calling requestforIgnoreOptimization()----",
                            new Object[] {});
                    String model = DeviceSpecificConfiguration.getModel();
                    if (!model.contains("E4610")) {
                        requestIgnoreBatteryOptimization();
                    } else {

                        taskOnCreate2();

                    }

                } else {
                    // Gather and show all permission on which user has denied
                    // to grant
                    String strPermissions = "";
                    // One denial picks the singular string and any other count the plural, for
                    // example 3 denials gives "permissions".
                    if (countOfDeniedPermissions == 1) {
                        strPermissions = getString(R.string.str_permission);
                    } else {
                        strPermissions = getString(R.string.str_permissions);
                    }

                    String msg = "";
                    String packageName = getPackageName();
                    // For this one package name the message leaves out the "permission required"
                    // string.
                    if (packageName.equals("com.verizon.pushtotalkplus")) {
                        msg = getString(R.string.str_following) + " " + strPermissions + " " + strDeniedPermissions;

                    } else {
                        msg =
                                getString(R.string.str_following) + " " + strPermissions + " "
                                        + getString(R.string.str_permission_reqired) + strDeniedPermissions;

                    }

                    AppLogger.logDebugFormat("nl.ixvoza.ptt.StartupActivity", "Denied Permissions are : "
                            + strDeniedPermissions, new Object[] {});

                    // The dialog cannot be cancelled and its only button finishes the activity, so
                    // startup never continues after any denial in request 1.
                    showSingleButtonDialog(msg, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            if (whichButton == DialogInterface.BUTTON_POSITIVE) {
                                finish();
                            }
                        }
                    }, getString(R.string.str_exit));

                    return;
                }
                break;

            case 2:
                // Codes 2, 3, 7 and 8 read only grantResults[0], so each of those requests must
                // ask for exactly one permission.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Read contacts
                    UIController.getInstance().startContactLoad();
                } else {
                    String uiCB = "javascript: ContactMgrCB.onPhoneBookFailureCB()";
                    JsBridge.getInstance().callJsFunction(uiCB);
                }
                // Cleared on both outcomes, not only on a grant.
                GlobalSettingsAgent.isContactPermissionRequested = false;
                break;

            case 3:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    AudioRouting.getInstance().copyLogFiles();
                } else {
                    String uiCB = "javascript:AppSettingsCB.onFailureCopyLogFilesCB()";
                    JsBridge.getInstance().callJsFunction(uiCB);
                }
                break;

            case 7:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startGalleryIntent();
                } else {
                    String uiCB = "javascript:AppSettingsCB.onStoragePermissionDeniedCB()";
                    JsBridge.getInstance().callJsFunction(uiCB);
                }
                break;

            // For storage
            case 8:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startCameraIntent();
                } else {
                    String uiCB = "javascript:AppSettingsCB.onStoragePermissionDeniedCB()";
                    JsBridge.getInstance().callJsFunction(uiCB);
                }
                break;

            }
        }
    }

    /**
     * The negative button always finishes the activity. The caller's listener handles only the
     * positive button, and the dialog cannot be dismissed any other way.
     */
    private void showTwoButtonDialog(String message, DialogInterface.OnClickListener listener,
            String PositveButtonText, String negBtnText) {
        ContextThemeWrapper context = new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light_Dialog);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);

        builder.setCancelable(false);
        builder.setPositiveButton(Html.fromHtml("<b>" + PositveButtonText + "</b>"), listener);
        builder.setNegativeButton(Html.fromHtml("<b>" + negBtnText + "</b>"), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#088B7D"));
                ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(15);
                ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#088B7D"));
                ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEGATIVE).setTextSize(15);
            }
        });
        dialog.show();
    }

    private void showSingleButtonDialog(String msg, DialogInterface.OnClickListener btnclickListner, String strBtn) {
        ContextThemeWrapper context = new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light_Dialog);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // msg may carry HTML such as "<br />", because it is rendered with Html.fromHtml inside
        // the font tag.
        builder.setMessage(Html.fromHtml("<font color='#4F4E4E'>" + msg + "</font>"));

        builder.setCancelable(false);
        builder.setPositiveButton(Html.fromHtml("<b>" + strBtn + "</b>"), btnclickListner);

        AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#088B7D"));
                ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(18);
            }
        });
        dialog.show();
    }

}
