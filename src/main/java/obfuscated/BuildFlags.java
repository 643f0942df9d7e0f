package obfuscated;

/**
 * Build-time switches of this client. A few are cleared at start-up for devices that cannot use the
 * feature (PocApplication, StartupActivity, AppAutostartMgr) or set from the engine's feature bits
 * (PocMisc); the others keep the value they are built with. The modules this project does not
 * contain (the Couchbase client and CB-lite) are off.
 */
public class BuildFlags {

    // Couchbase client / CB-lite modules: not part of this build.
    public static boolean isCouchbaseBuild = false;
    public static boolean couchbaseEnabled = false;
    public static boolean cdeEnabled = false;
    public static boolean cblLite = false;
    public static boolean isCBClient = false;
    public static boolean postSyncConfigEnabled = false;
    // Couchbase- and geolocation-backed extras (PTTApplicationService).
    public static boolean extendedFeatures = false;
    // Geolocation manager module: not part of this build.
    public static boolean geoLocationEnabled = false;

    // Features of this client; PocApplication clears them on devices that cannot use them.
    public static boolean forceDataSupported = true;
    public static boolean callPrioritySupported = true;
    public static boolean pttKeyUserAssignSupported = true;
    public static boolean audioProfileSupported = true;
    public static boolean accessoryCompatibilitySupported = true;
    public static boolean volumeSliderSupported = true;
    public static boolean isSimpleUI = false;
    public static boolean channelGroupsSupported = true;
    public static boolean wifiSettingSupported = true;
    public static boolean messagingAlertsSupported = false;
    public static boolean gcmSupported = false;

    // Set at run time: non-touch devices forward only the supported key codes.
    public static boolean supportedKeysEnabled = true;
    // Set from the engine's feature bits (PocMisc).
    public static boolean radioClientEnabled = false;
    public static boolean xcapCgpFallback = false;

    // Build variants: this is the standard, non-radio, non-lite client.
    public static boolean isCustomBuild = false;
    public static boolean isLegacyBuild = false;
    public static boolean isLiteBuild = false;
    public static boolean isRadioBuild = false;
    public static boolean isRadioClient = false;
    public static boolean isLoggingBuild = true;
    public static boolean debugEnabled = false;

    // Tones and alerts.
    public static boolean toneSettingEnabled = true;
    public static boolean dualAlertMode = false;
    public static boolean dismissDetailEnabled = true;
    public static boolean samsungToneDelayEnabled = true;
    public static boolean checkVolumeForRepeat = true;
    public static boolean customRepeatEnabled = false;
    public static boolean limitRepeat = false;
    public static boolean dateChangeAlert = true;
    public static boolean clearPttNotificationOnExit = true;
    public static boolean pttNotificationsEnabled = true;

    // Calls, history, speed dial.
    public static boolean allowIncomingCall = true;
    public static boolean isHistoryEnabled = false;
    public static boolean speedDialEnabled = false;
    public static boolean ptxEnabled = false;
    public static boolean featureDisabled = false;
    public static boolean isNativePlayerEnabled = false;

    // Audio and volume.
    public static boolean streamTypeEnabled = true;
    public static boolean handsetFixEnabled = true;
    public static boolean inAppVolumeUi = true;
    public static boolean volumeUiEnabled = true;
    public static boolean volumeUiUpdateEnabled = true;
    public static boolean volumeSupportEnabled = true;
    public static boolean syncVolumeOnRingerChange = true;

    // Network.
    public static boolean wifiPrefEnabled = true;
    public static boolean internetApnFlag = false;
    public static boolean legacyApnSupported = false;
    public static boolean bearerTypeInCallback = true;

    // Storage permission for logs and files on external storage.
    public static boolean storagePermissionRequired = true;
    public static boolean externalStorageEnabled = true;
}
