package nl.ixvoza.ptt;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentCallbacks;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;
import java.io.File;
import java.util.List;
import obfuscated.APIAgent;
import obfuscated.AppDownloadManager;
import obfuscated.AppLogger;
import obfuscated.BuildFlags;
import obfuscated.CouchbaseLiteManager;
import obfuscated.DeviceSpecificConfiguration;
import obfuscated.GlobalSettingsAgent;
import obfuscated.ImageUtils;
import obfuscated.InterfaceRegistry;
import obfuscated.InterfaceType2;
import obfuscated.JsBridge;
import obfuscated.SettingsMgr;

import org.apache.cordova.CordovaActivity;
import org.json.JSONObject;

/**
 * This turns off lint's NewApi check for the whole class, so lint does not verify the API-level
 * guards in this file; each newer call needs its own runtime check.
 */
@SuppressLint("NewApi")

public class StartupActivity extends CordovaActivity implements ComponentCallbacks, View.OnTouchListener {

    public SharedPreferences preferences;
    private boolean restartRequested;
    private boolean callStateIdle;
    private boolean contentViewSet = false;
    private final static String LOG_TAG = "nl.ixvoza.ptt.StartupActivity";
    /**
     * Static, so it keeps its value when the activity is recreated within the same process.
     */
    private static boolean firstRun = true;
    String deniedPermissionsText;
    private Uri mediaStoreImageUri;
    private List<Integer> grantedResults;
    private boolean cameraPermissionAsked;
    private String cropSourceUri;
    boolean activityStarted;
    boolean activityPaused;
    boolean activityStopped;
    /**
     * keyCodeFromString exists only from API 12, so older releases use the fixed fallback value. A
     * name the platform does not know yields KEYCODE_UNKNOWN rather than an exception.
     */
    private final int userKeyCode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1 ? KeyEvent
            .keyCodeFromString("KEYCODE_USER") : 228;
    /**
     * Public and static so code outside this class can match this key without an instance. Below
     * API 21 the fixed fallback is used.
     */
    public static final int headsetHookPttKeyCode = Build.VERSION.SDK_INT >= 21 ? KeyEvent
            .keyCodeFromString("KEYCODE_HEADSETHOOK_PTT") : 286;
    private final int speakerKeyCode = Build.VERSION.SDK_INT >= 21 ? KeyEvent
            .keyCodeFromString("KEYCODE_SPEAKER") : 223;
    /**
     * These finals are not assigned here, so every constructor must assign each of them exactly
     * once.
     */
    private final int keyCodeCallEnd;
    private final int keyCodePttDown;
    private final int keyCodeA;
    private final int callKeyCode;
    private final int endCallKeyCode;
    private final int cameraKeyCode;
    private final int firstStartupFlag;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Orientation is forwarded to the web layer only for tablet contexts. The locale check
        // below runs on every configuration change.
        AppLogger.logDebugFormat(LOG_TAG, "-------------onConfigurationChanged() >> Orientation = --------");
        if (DeviceSpecificConfiguration.isTabletContext(getApplicationContext())) {
            DisplayMetrics displaymetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay()
                    .getMetrics(displaymetrics);
            int height = displaymetrics.heightPixels;
            int width = displaymetrics.widthPixels;
            // The JS callback receives one JSON object, for example
            // {"orientation":2,"height":1200,"width":1920} for landscape, where 2 is
            // ORIENTATION_LANDSCAPE and 1 is ORIENTATION_PORTRAIT.
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // setContentView runs again on each rotation for as long as contentViewSet stays
                // false.
                if (contentViewSet == false) {
                    setContentView(R.layout.main);
                }
                AppLogger.logDebugFormat(LOG_TAG, "onConfigurationChanged() >> Orientation = LANDSCAPE");
                try {
                    JSONObject json = new JSONObject();
                    json.put("orientation", Configuration.ORIENTATION_LANDSCAPE);
                    json.put("height", height);
                    json.put("width", width);
                    String uiCB = "javascript:CdeLifeCycleCB.onOrientationChange(" + json + ")";
                    JsBridge.getInstance().callJsFunction(uiCB);
                } catch (Exception e) {
                    AppLogger.writeUiLog(LOG_TAG, "Error in orienation change () :: " +
                            e.getMessage());
                }
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (contentViewSet == false) {
                    setContentView(R.layout.main);
                }
                AppLogger.logDebugFormat(LOG_TAG, "onConfigurationChanged() >> Orientation = PORTRAIT");
                try {
                    JSONObject json = new JSONObject();
                    json.put("orientation", Configuration.ORIENTATION_PORTRAIT);
                    json.put("height", height);
                    json.put("width", width);
                    String uiCB = "javascript:CdeLifeCycleCB.onOrientationChange(" + json + ")";
                    JsBridge.getInstance().callJsFunction(uiCB);
                } catch (Exception e) {
                    AppLogger.writeUiLog(LOG_TAG, "Error in orienation change () :: " +
                            e.getMessage());
                }
            }
        }

        // getLanguage gives only the language part, such as "nl", without the country.
        String new_locale = newConfig.locale.getLanguage();
        AppLogger.logDebugFormat(LOG_TAG, "------ OldConfig.locale = " + deniedPermissionsText);
        AppLogger.logDebugFormat(LOG_TAG, "------ newConfig.locale = " + new_locale);
        boolean isNewLocaleSupported = isChangedLocaleSupported2(new_locale);
        AppLogger.logDebugFormat(LOG_TAG, "---------- isNewLocaleSupported ----------" + isNewLocaleSupported);
        try {
            // If deniedPermissionsText is null, contains throws a NullPointerException. The catch
            // below logs it and no locale callback is sent.
            if (!new_locale.contains(deniedPermissionsText) && isNewLocaleSupported) {
                AppLogger.logDebugFormat(LOG_TAG, "------ Locale config is changed -----");
                String uiCB = "javascript:CdeLifeCycleCB.onLocaleChange()";
                JsBridge.getInstance().callJsFunction(uiCB);
            } else {
                AppLogger.logDebugFormat(LOG_TAG, "------ Locale not changed or changed lang is not supported -----");
            }
        } catch (Exception e) {
            AppLogger.logDebugFormat(LOG_TAG, "Error in locale: " + e.toString());
        }
    }

    /**
     * In the radio client build this does nothing. Otherwise it pins the current rotation, and the
     * requested orientation changes only when the configuration reports landscape or portrait.
     */
    public void lockSystemOrientation() {
        try {
            if (BuildFlags.isRadioClient) {
                AppLogger.logDebugFormat(LOG_TAG, "--------- orientation lock ignored for Radio client ----");
            } else {
                // Called off the UI thread, run() executes later, so its exceptions are not caught
                // by this try. Called on the UI thread, it runs at once.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            // SCREEN_ORIENTATION_LOCKED keeps whichever rotation is showing now,
                            // so both branches request the same value.
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
                            AppLogger.logDebugFormat(LOG_TAG, "---------System Orientation is ORIENTATION_LANDSCAPE ");
                        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
                            AppLogger.logDebugFormat(LOG_TAG, "---------System Orientation is ORIENTATION_PORTRAIT ");
                        }
                    }
                });
            }
        } catch (Exception e) {
            AppLogger.logDebugFormat(LOG_TAG, "Error in moveSystemOrientation() : " + e);
        }
    }

    /**
     * This is not gated for the radio client, unlike the lock and unlock methods. If the screen is
     * already portrait, the requested orientation is left as it was.
     */
    public void lockSystemPortrait() {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        AppLogger.logDebugFormat(LOG_TAG, "---------System Orientation is SCREEN_ORIENTATION_PORTRAIT ");
                    }

                }
            });
        } catch (Exception e) {
            AppLogger.logDebugFormat(LOG_TAG, "Error in moveSystemOrientation() : " + e);
        }
    }

    public void unlockSystemOrientation() {
        try {
            if (BuildFlags.isRadioClient) {
                AppLogger.logDebugFormat(LOG_TAG, "--------- orientation change ignored for Radio client ----");
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // UNSPECIFIED hands rotation back to the system and releases either lock
                        // above.
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                        AppLogger.logDebugFormat(LOG_TAG, "---------System Orientation to  SCREEN_ORIENTATION_UNSPECIFIED ");
                    }
                });
            }
        } catch (Exception e) {
            AppLogger.logDebugFormat(LOG_TAG, "Error in moveSystemOrientation() : " + e);
        }
    }

    /**
     * From API 23 only the permission request with code 8 is made here, and the camera intent is
     * not started on this path. Below 23 the camera starts directly.
     */
    public void openDeviceCamera() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermission("android.permission.WRITE_EXTERNAL_STORAGE", 8);
            } else {
                startCameraIntent();
            }
        } catch (Exception e) {
            AppLogger.logDebugFormat(LOG_TAG, "Error in openDeviceCamera: " + e.toString());
        }
    }

    private void startCameraIntent() {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // This exact model match writes the capture through the FileProvider authority below.
            // The grant flags let the camera app read and write that URI.
            if (Build.MODEL
                    .equals("BBB100-1")) {

                File imgFile = getTempAvatarFile();
                Uri imageUri = FileProvider.getUriForFile(APIAgent
                        .getInstance().getContext(), "nl.ixvoza.ptt.fileprovider1", imgFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            // On API 26+ a MediaStore row is inserted and passed as EXTRA_OUTPUT, which replaces
            // any FileProvider URI set above. The row URI is kept in mediaStoreImageUri so request
            // code 1 can read the full-size image back.
            if (DeviceSpecificConfiguration.isApi26OrLater()) {
                String fileName = "Camera_Example.jpg";
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.TITLE, fileName);
                values.put(MediaStore.Images.Media.DESCRIPTION, "Image capture by camera");
                mediaStoreImageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, mediaStoreImageUri);
            }
            // Request code 1 is handled in onActivityResult and is also closed by
            // finishCameraAndGalleryScreens.
            startActivityForResult(intent, 1);
        } catch (ActivityNotFoundException ex) {
            AppLogger.logDebugFormat(LOG_TAG, "Error in openCameraApp: " + ex.toString());
        }
    }

    /**
     * From API 23 only the permission request with code 7 is made, as in openDeviceCamera.
     */
    public void openDeviceGallery() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermission("android.permission.WRITE_EXTERNAL_STORAGE", 7);
            } else {
                startGalleryIntent();
            }
        } catch (Exception e) {
            AppLogger.logDebugFormat(LOG_TAG, "Error in openDeviceGallery: " + e.toString());
        }
    }

    private void startGalleryIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        // The chooser is started with request code 2, which onActivityResult treats as a gallery
        // pick.
        startActivityForResult(Intent.createChooser(intent, "Complete action using"),
                2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLogger.logDebugFormat(LOG_TAG, "onActivityResult " + "requestCode =" + requestCode +
                " " +
                "resultCode =" + resultCode);
        switch (requestCode) {
            // Request code 13 is the app install flow. Every result code, RESULT_OK included,
            // reaches the two calls after the log lines.
            case 13: {
                try {
                    if (resultCode == Activity.RESULT_OK) {
                        AppLogger.logDebugFormat(LOG_TAG, "onActivityResult : APP_INSTALL_RESULT_OK");
                    } else if (resultCode == Activity.RESULT_FIRST_USER) {
                        AppLogger.logDebugFormat(LOG_TAG, "onActivityResult : APP_INSTALL_RESULT_FIRST_USER");
                    } else if (resultCode == Activity.RESULT_CANCELED) {
                        AppLogger.logDebugFormat(LOG_TAG, "onActivityResult : APP_INSTALL_RESULT_CANCELED");
                    } else {
                        AppLogger.logDebugFormat(LOG_TAG, "onActivityResult : APP_INSTALL_RESULT and request code : " +
                                resultCode + " ; " + requestCode);
                    }
                    AppDownloadManager.getInstance().notifyClientUpgradeFailure();
                    AppDownloadManager.getInstance().deleteDownloadedApp2();
                } catch (Exception e) {
                    AppLogger.logDebugFormat(LOG_TAG, "Error in onActivityResult: " + e.toString());
                }
                break;
            }
            // Camera result. A URI in the intent is cropped, except on models whose name contains
            // the checked string, where it is decoded and used uncropped.
            case 1: {
                try {
                    AppLogger.logDebugFormat(LOG_TAG, "------- IConstants.PICK_FROM_CAMERA -----");
                    // When data is null, even with RESULT_OK, nothing is selected and no message
                    // is shown.
                    if (resultCode == RESULT_OK && data != null) {
                        if (data.getData() != null) {
                            AppLogger.logDebugFormat(LOG_TAG, "------- crop from camera -----");
                            if (!Build.MODEL.contains("E6790")) {
                                doCrop(data.getData(), true);
                            } else {
                                Bitmap img = android.provider.MediaStore.Images.Media.getBitmap(
                                        getContentResolver(), data.getData());
                                setImageSelection(img);
                            }
                        } else {
                            AppLogger.logDebugFormat(LOG_TAG, "-------uri null so set selected image from camera -----");
                            Bitmap img;
                            // With no URI in the intent, API 26+ reads the image from the
                            // MediaStore row created in startCameraIntent and applies its
                            // rotation. Older releases use the "data" extra bitmap instead.
                            if (DeviceSpecificConfiguration.isApi26OrLater()) {
                                img = MediaStore.Images.Media.getBitmap(getContentResolver(), mediaStoreImageUri);
                                img = GlobalSettingsAgent.getInstance().rotateImageIfRequired(getApplicationContext(),
                                        img, mediaStoreImageUri);
                            } else {
                                img = (Bitmap) data.getParcelableExtra("data");
                            }
                            setImageSelection(img);
                        }
                    }
                } catch (Exception e) {
                    AppLogger.logDebugFormat(LOG_TAG, "Error in onActivityResult: " + e.toString());
                }
                break;
            }
            // Gallery pick. It follows the same crop-or-decode rule as the camera result, but the
            // URI-less fallback always uses the "data" extra.
            case 2: {
                try {
                    AppLogger.logDebugFormat(LOG_TAG, "------- IConstants.PICK_FROM_GALLERY -----");
                    if (resultCode == RESULT_OK && data != null) {
                        if (data.getData() != null) {
                            AppLogger.logDebugFormat(LOG_TAG, "------- crop from gallery -----");
                            if (!Build.MODEL.contains("E6790")) {
                                doCrop(data.getData(), false);
                            } else {
                                Bitmap img = android.provider.MediaStore.Images.Media.getBitmap(
                                        getContentResolver(), data.getData());
                                setImageSelection(img);
                            }
                        } else {
                            AppLogger.logDebugFormat(LOG_TAG, "-------uri null so set selected image from gallery -----");
                            Bitmap img = (Bitmap) data.getParcelableExtra("data");
                            setImageSelection(img);
                        }
                    }
                } catch (Exception e) {
                    AppLogger.logDebugFormat(LOG_TAG, "Error in onActivityResult: " + e.toString());
                }
                break;
            }
            // Crop result. If the intent carries no data string, cropSourceUri is used. If both
            // are null, Uri.parse throws, the catch logs it and nothing is selected.
            case 5:
                try {
                    AppLogger.logDebugFormat(LOG_TAG, "------- IConstants.CROP_FROM_CAMERA -----");
                    if (resultCode == RESULT_OK && data != null) {
                        String uri = data.getDataString();
                        if (uri == null) {
                            uri = cropSourceUri;
                        }
                        Bitmap img = android.provider.MediaStore.Images.Media.getBitmap(
                                getContentResolver(), Uri.parse(uri));
                        AppLogger.logDebugFormat(LOG_TAG, "-----Bitmap Img-------" + img + "Of URI" + uri);
                        setImageSelection(img);
                        // The temporary files are cleared only after setImageSelection has
                        // returned.
                        clearTempAvatarImage();
                        if (Build.MODEL.equals("BBB100-1")) {
                            clearTempAvatarFile();
                        }
                    }
                } catch (Exception e) {
                    AppLogger.logDebugFormat(LOG_TAG, "Error in onActivityResult: " + e.toString());
                }
                break;
            // This re-opens the write-settings screen with the same request code until the
            // permission is granted, so the user returns to it after each refusal. Once granted,
            // startup continues with taskOnCreate2.
            case 6: {
                try {
                    boolean canWriteSettings = Settings.System.canWrite(getApplicationContext());
                    AppLogger.logDebugFormat(LOG_TAG, "------MY_WRITE_TO_SETTINGS_REQUEST:canWriteSettings?----" +
                            canWriteSettings);
                    if (!canWriteSettings) {
                        Intent intent = new Intent(android.provider.Settings
                                .ACTION_MANAGE_WRITE_SETTINGS);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        try {
                            startActivityForResult(intent, 6);
                        } catch (Exception e) {
                            AppLogger.logDebugFormat(LOG_TAG, "error starting permission intent", e);
                        }

                    } else {
                        AppLogger.logDebugFormat(LOG_TAG, "--------------- MY_WRITE_TO_SETTINGS_REQUEST:calling taskOnCreate()------------");
                        taskOnCreate2();
                    }
                } catch (Exception e) {
                    AppLogger.logDebugFormat(LOG_TAG, "Error in onActivityResult: " + e.toString());
                }
                break;
            }
            // Battery optimization result. Startup continues only once the app is exempt.
            // Otherwise a dialog offers to ask again.
            case 4: {
                try {
                    AppLogger.logDebugFormat(LOG_TAG, "------- MY_IGNORE_OPTIMIZATION_REQUEST :isIgnoringBatteryOptimizations activity callback -----");
                    PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
                    boolean isIgnoringBatteryOptimizations = pm.isIgnoringBatteryOptimizations
                            (getPackageName());
                    if (isIgnoringBatteryOptimizations) {
                        AppLogger.logDebugFormat(LOG_TAG, "--------------MY_IGNORE_OPTIMIZATION_REQUEST:isIgnoringBatteryOptimizations -----" +
                                isIgnoringBatteryOptimizations);
                        // Only a release string of exactly "6.0" also requires write-settings
                        // permission. Every other release, 6.0.1 included, goes straight to
                        // taskOnCreate2.
                        if (Build.VERSION.RELEASE.equals("6.0")) {
                            boolean canWriteSettings = Settings.System.canWrite
                                    (getApplicationContext());
                            AppLogger.logDebugFormat(LOG_TAG, "---MY_IGNORE_OPTIMIZATION_REQUEST:canWriteSettings?----" +
                                    canWriteSettings);
                            if (!canWriteSettings) {
                                Intent intent = new Intent(android.provider.Settings
                                        .ACTION_MANAGE_WRITE_SETTINGS);
                                intent.setData(Uri.parse("package:" + getPackageName()));
                                try {
                                    startActivityForResult(intent, 6);
                                } catch (Exception e) {
                                    AppLogger.logDebugFormat(LOG_TAG, "error starting permission intent", e);
                                }
                            } else {
                                AppLogger.logDebugFormat(LOG_TAG, "-------------- MY_IGNORE_OPTIMIZATION_REQUEST : calling taskOnCreate() -----" +
                                        isIgnoringBatteryOptimizations);
                                taskOnCreate2();
                            }
                        } else {
                            AppLogger.logDebugFormat(LOG_TAG, "-------------- MY_IGNORE_OPTIMIZATION_REQUEST : calling taskOnCreate() for 6.0.1 device-----");
                            taskOnCreate2();
                        }
                    } else {
                        showTwoButtonDialog(getString(R.string.str_battery_optmization_popup),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Only the positive button is handled, so the other button
                                        // just dismisses the dialog in this listener.
                                        switch (which) {
                                            case DialogInterface.BUTTON_POSITIVE:
                                                // Matching models skip the system exemption request
                                                // and continue startup after setCount(1).
                                                if (DeviceSpecificConfiguration.getModel().contains("XT1585")) {
                                                    SettingsMgr.getInstance().setCount(1);
                                                    taskOnCreate2();
                                                } else {
                                                    Intent intent = new Intent();
                                                    String packageName = getPackageName();
                                                    PowerManager pm = (PowerManager) StartupActivity.this.getSystemService(Context.POWER_SERVICE);
                                                    PowerManager pw = null;
                                                    pw = (PowerManager) getSystemService(Context.POWER_SERVICE);
                                                    boolean isIgnoringBatteryOptimizations = pw.isIgnoringBatteryOptimizations(packageName);
                                                    if (!isIgnoringBatteryOptimizations) {
                                                        AppLogger.logDebugFormat(LOG_TAG, "--------------- showMessageOKCancel:BUTTON_POSITIVE()------------");
                                                        intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                                                        intent.setData(Uri.parse("package:" + packageName));
                                                        // This re-enters case 4 with the new result, so the
                                                        // dialog repeats until the app is exempt or the user
                                                        // declines.
                                                        startActivityForResult(intent, 4);

                                                    }
                                                }
                                                break;
                                        }
                                    }
                                },
                                getString(R.string.str_ok), getString(R.string.str_exit));
                    }
                } catch (Exception e) {
                    AppLogger.logDebugFormat(LOG_TAG, "Error in onActivityResult: " + e.toString());
                }
                break;
            }

            // Cancelling the Play Services resolution kills the app only when the
            // CouchbaseLiteManager is not ready. A failed cast or lookup is caught below and only
            // logged.
            case 1000: {
                try {
                    AppLogger.logDebugFormat(LOG_TAG, "------- PLAY_SERVICES_RESOLUTION_REQUEST -----");
                    if (resultCode == Activity.RESULT_CANCELED) {
                        AppLogger.logDebugFormat(LOG_TAG, "------- Google Play Services must be installed. -----");
                        CouchbaseLiteManager couchBaseLiteManager = (CouchbaseLiteManager)
                                InterfaceRegistry.getInstance().getInterface(InterfaceType2
                                        .ENUM_CBLITE_INTERFACE);
                        if (!couchBaseLiteManager.isReady()) {
                            Toast.makeText(this, "Google Play Services must be installed.",
                                    Toast.LENGTH_SHORT).show();
                            killAppService();
                        }

                    } else if (resultCode == Activity.RESULT_OK) {
                        AppLogger.logDebugFormat(LOG_TAG, "------- Google Play Services installed and updated " +
                                "one -----");
                    }
                } catch (Exception e) {
                    AppLogger.logDebugFormat(LOG_TAG, "Error in onActivityResult: " + e.toString());
                }
                break;
            }
            // Only code 101, the audio player, tells the web layer that playback stopped. Code 102
            // only clears the flag.
            case 101: {
                try {
                    if (BuildFlags.isNativePlayerEnabled) {
                        AppLogger.logDebugFormat(LOG_TAG, "onActivityResult : START_NATIVE_AUDIO_PLAYER");
                        GlobalSettingsAgent.featureFlagT = false;
                        String uiCB = "javascript:PtxMediaCb.OnStopPlayingAudioSuccess()";
                        JsBridge.getInstance().callJsFunction(uiCB);
                    }
                } catch (Exception e) {
                    AppLogger.logDebugFormat(LOG_TAG, "Error in onActivityResult: " + e.toString());
                }
                break;
            }
            case 102: {
                try {
                    if (BuildFlags.isNativePlayerEnabled) {
                        AppLogger.logDebugFormat(LOG_TAG, "onActivityResult : START_NATIVE_VIDEO_PLAYER");
                        GlobalSettingsAgent.featureFlagT = false;
                    }
                } catch (Exception e) {
                    AppLogger.logDebugFormat(LOG_TAG, "Error in onActivityResult: " + e.toString());
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    private void setImageSelection(Bitmap img) {
        try {
            // A null from compression shows a failure toast and nothing is saved.
            Bitmap bitmap = getCompressedImage2(img);
            if (bitmap == null) {
                Toast.makeText(this, "Image Add from Gallery/Photos failed", Toast.LENGTH_SHORT).show();
            } else {
                AppLogger.logDebugFormat(LOG_TAG, "----------Size of the image--" + getBitmapByteSize(bitmap));
                // The millisecond timestamp is both the stored file name and the JS argument.
                // Because it is passed unquoted, the JS side receives a number. Two selections
                // within the same millisecond get the same name.
                String name = "" + System.currentTimeMillis();
                String internalPath = null;
                if (bitmap != null) {
                    internalPath = ImageUtils.saveBitmapToInternalStorage(bitmap, name);
                }
                if (internalPath == null) {
                    Toast.makeText(this, "Save image failed", Toast.LENGTH_SHORT).show();
                } else {
                    String uiCB = "javascript: AppSettingsCB.cameraGalleryAvatarSelectionSuccessCB(" + name +
                            ")";
                    JsBridge.getInstance().callJsFunction(uiCB);
                }
            }
        } catch (Exception e) {
            AppLogger.logDebugFormat(LOG_TAG, "Error in setImageSelection: " + e.toString());
        }
    }

    /**
     * This closes any activity still open under request codes 1 (camera), 2 (gallery chooser) and
     * 5 (crop).
     */
    public void finishCameraAndGalleryScreens() {
        try {
            AppLogger.logDebugFormat(LOG_TAG, "Entering finishCameraAndGalleryScreens: " +
                    "PTX_INTENT_TRIGGERED" + GlobalSettingsAgent
                    .featureFlagT);
            // featureFlagB is set only when featureFlagT was set, and featureFlagT is cleared at
            // the same time.
            if (GlobalSettingsAgent.featureFlagT) {
                GlobalSettingsAgent.featureFlagB = true;
                GlobalSettingsAgent.featureFlagT = false;
            }
            finishActivity(1);
            finishActivity(2);
            finishActivity(5);
        } catch (Exception e) {
            AppLogger.logDebugFormat(LOG_TAG, "Error in finishCameraAndGalleryScreens: " + e
                    .toString());
        }
    }
}
