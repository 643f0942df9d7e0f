/*
 * Sets up process-wide state when the Android application starts, then acts as a reflection bridge
 * to optional device libraries for DRX cycle control, IMS host routes and a secondary display.
 * onCreate adjusts BuildFlags feature switches to the device, hands the context to singletons,
 * wires up crash reporting and the logger, and loads native libraries. It then probes the system
 * shared libraries to fill the class fields that changeDrxMode, setDrxMode, getDefaultDrxValue,
 * removeRoutes and requestRoutes read later. Those methods need onCreate to have run, because
 * before it the reflected classes and instance are null and the methods only log and return their
 * default result. The static fields appContext, mainHandler, talkBackVersion and the sub-LCD
 * objects are shared with the rest of the program.
 */
package com.fenmezo;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashSet;
import java.util.Set;

import nl.ixvoza.ptt.R;

import obfuscated.CouchbaseLiteManager;
import obfuscated.ApiAgent;
import obfuscated.DeviceSpecificConfiguration;
import obfuscated.DataConnectionControl;
import obfuscated.UIController;
import obfuscated.DeviceSupport;
import obfuscated.BuildFlags;
import obfuscated.PttKeyRegistrar;
import obfuscated.AudioRouting;
import obfuscated.ResourceReader;
import obfuscated.GlobalSettingsAgent;
import obfuscated.AppLogger;
import obfuscated.PocMisc;
import obfuscated.CrashReportEmailSender;
import obfuscated.AppBootstrap;
import obfuscated.NativeLibraryLoader;
import obfuscated.InterfaceRegistry;
import obfuscated.InterfaceType2;

import org.acra.ACRA;
import org.acra.ReportField;
import org.acra.annotation.ReportsCrashes;

//Base class for maintaining global application state
@ReportsCrashes(customReportContent = {
        ReportField.APP_VERSION_CODE,
        ReportField.ANDROID_VERSION,
        ReportField.PHONE_MODEL,
        ReportField.CUSTOM_DATA,
        ReportField.STACK_TRACE,
        ReportField.LOGCAT,
        ReportField.FILE_PATH},
        forceCloseDialogAfterToast = true,
        formUri = "")
public class PocApplication extends MultiDexApplication {

    // Set at the start of onCreate; loadNativeLibraries and getStoragePath both read it, so they
    // need onCreate to have assigned it first.
    public static Context appContext;
    // Bound to the main looper in onCreate and null until then; posting through it runs work on
    // the main thread.
    public static Handler mainHandler;
    // Version name of the package looked up near the end of onCreate, or the fixed fallback string
    // when that package is not installed.
    public static String talkBackVersion;

    // Set in onCreate when the shared library's DRX class loads but fails isDrxLibraryValid.
    private boolean verizonDrxBroken = false;
    // Only stored and reported here; the value comes from whoever calls setServiceBound.
    private boolean serviceBound;
    // DRX class that changeDrxMode invokes. onCreate clears it when the class validates and moves
    // it to drxLibClass, so it stays non-null only after a failed validation.
    private Class<?> candidateDrxClass = null;
    // Reflected IMS class; removeRoutes and requestRoutes need both it and imsInstance to be
    // non-null before they invoke anything.
    private Class<?> imsClass = null;
    // Built by createImsInstance from the IMS class's Context constructor, and left null if that
    // construction throws.
    private Object imsInstance = null;
    // Set by onCreate when either shared-library probe finds a usable DRX class; setDrxMode and
    // getDefaultDrxValue refuse to run without it.
    private boolean drxSupported = false;
    // DRX class used by setDrxMode and getDefaultDrxValue; the second probe in onCreate overwrites
    // whatever the first probe stored when its library is present.
    private Class<?> drxLibClass = null;
    // For sublcd functionality
    public static Class<?> subLcdClass = null;
    // Created empty in onCreate, so getIntegerSet returns null if called before that.
    private Set<Integer> integerSet;
    // Instance built by loadSubLcdManager, or null when loading or construction failed.
    public static Object subLcdManager = null;
    public static Object placeholderObject = null;
    public static boolean placeholderFlag = false;

    public Set<Integer> getIntegerSet() {
        return integerSet;
    }

    // Logs the flag on every query before returning it.
    public boolean isServiceBound() {
        AppLogger.logDebugFormat(TAG, "--------------Service Bound?" + serviceBound);
        return serviceBound;
    }

    public void setServiceBound(boolean mIsBound) {
        serviceBound = mIsBound;
    }

    public boolean isVerizonDrxBroken() {
        return verizonDrxBroken;
    }

    public boolean isDrxSupported() {
        return drxSupported;
    }

    // Same gate the DRX and IMS methods use: whether ApiAgent reports package 3 as requested.
    public boolean isPackageSupported() {
        return ApiAgent.getInstance().isPackageRequested(3);
    }

    private static final String TAG = "nl.ixvoza.ptt.PocApplication";

    // Library list for builds where BuildFlags.isCBClient is false; loadNativeLibraries loads the
    // names in array order.
    public static final String[] basicNativeLibraries = {

            "wolfssl",
            "cdeAndroidPort"

    };

    // Longer list used when BuildFlags.isCBClient is true, also loaded in array order.
    public static final String[] fullNativeLibraries = {

            "wolfssl",
            "wolfssljni",
            "cdeAndroidPort",
            "sqlcipher",
            "cbljavakey",
            "cbljavasqlcipher",

    };

    // Tries each library name in array order, first through System.loadLibrary and, on
    // UnsatisfiedLinkError, through NativeLibraryLoader. A failure is only logged and the loop
    // moves on, so a library that never loaded shows up later as an UnsatisfiedLinkError when one
    // of its native methods is first called.
    public static void loadNativeLibraries() {
        final String[] NATIVE_LIBRARY_OPTIONS =
                BuildFlags.isCBClient ? fullNativeLibraries : basicNativeLibraries;

        for (String libName : NATIVE_LIBRARY_OPTIONS) {
            boolean success = false;
            try {
                System.loadLibrary(libName);
                success = true;
            } catch (final UnsatisfiedLinkError e) {
                AppLogger.logDebugFormat(TAG, "Failed to load native library via System.loadLibrary: " + libName);
                AppLogger.logDebugFormat(TAG, " Starting deepLoading");
                // The fallback loader needs appContext, which is why onCreate assigns it before
                // calling this method.
                success = NativeLibraryLoader.load(appContext, libName);
            }

            if (success) {
                AppLogger.logDebugFormat(TAG, "Successfully load native library: " + libName);
            } else {
                AppLogger.logDebugFormat(TAG, "Failed to load native library: " + libName);
            }

        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // super must run first: MultiDexApplication installs the secondary dex files there and the
        // base context becomes available, both before AppBootstrap.attach uses this application.
        super.attachBaseContext(base);

        AppBootstrap.attach(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();

        // Both audio flags are cleared together, and only when both were on and
        // DeviceSupport.isSupportedDevice reports true; if either was already off, neither
        // changes.
        if (BuildFlags.audioProfileSupported && BuildFlags.accessoryCompatibilitySupported) {
            if (DeviceSupport.isSupportedDevice()) {
                BuildFlags.audioProfileSupported = false;
                BuildFlags.accessoryCompatibilitySupported = false;
            }
        }

        // Call priority is turned off on devices that report no telephony.
        if (!DeviceSupport.hasTelephony() && BuildFlags.callPrioritySupported) {
            BuildFlags.callPrioritySupported = false;
        }

        // The user-assignable PTT key option is turned off when the device model already has a
        // supported PTT key.
        if ((BuildFlags.pttKeyUserAssignSupported) &&
                (DeviceSpecificConfiguration.isPttKeySupported(DeviceSpecificConfiguration.getModel()))) {
            BuildFlags.pttKeyUserAssignSupported = false;
        }

        // Contexts are handed to these singletons before the network-type check below calls into
        // DataConnectionControl.
        ApiAgent.getInstance().setContext(getApplicationContext());
        DataConnectionControl.getInstance().setContext(appContext);
        mainHandler = new Handler(appContext.getMainLooper());

        //-- For crash reporting
        if (!Build.MODEL.contains("AXD10")) {
            // Crash reporting is skipped on device models whose name contains the listed string.
            // Otherwise ACRA starts and its report sender is replaced by CrashReportEmailSender,
            // with the report fields taken from the ReportsCrashes annotation on this class.
            ACRA.init(this);
            CrashReportEmailSender crashReportEmailSender = new CrashReportEmailSender(getApplicationContext());
            ACRA.getErrorReporter().setReportSender(crashReportEmailSender);
            Log.d("PocApplication", "------------------Crash Reporting tool activated---------------");
        }
        //-- Disable the logger unless one of the listed features is enabled
        if ((DataConnectionControl.getInstance().getNetworkType()) != (DataConnectionControl.getInstance().getSignalLevel())) {
            if (!(DataConnectionControl.getInstance().isFeatureEnabled(1))
                    && !(DataConnectionControl.getInstance().isFeatureEnabled(2))
                    && !(DataConnectionControl.getInstance().isFeatureEnabled(3))
                    && !(DataConnectionControl.getInstance().isFeatureEnabled(6))
                    && !(DataConnectionControl.getInstance().isFeatureEnabled(7))
                    && !(DataConnectionControl.getInstance().isFeatureEnabled(10))) {

                SharedPreferences prefs = this.getApplicationContext().getSharedPreferences("SECRET", Context.MODE_PRIVATE);
                // commit writes synchronously and each flag uses its own editor, so both values
                // are stored before onCreate continues.
                prefs.edit().putBoolean("logger.enable", false).commit();
                prefs.edit().putBoolean("console.enable", false).commit();
            }
        }

        // The logger flags are read after the preference block and before AppLogger.init, and
        // further down they are pushed to UIController.
        GlobalSettingsAgent.tutorialDefault = AudioRouting.getInstance().isLoggerEnabled();
        GlobalSettingsAgent.debugFlag = AudioRouting.getInstance().isPrintLogToConsoleEnabled();
        AppLogger.init(getStoragePath(), appContext);
        AppLogger.logDebugFormat(TAG, "---------------------------- New Log Session ------------------------");
        AppLogger.logDebugFormat(TAG, "----------------onCreate--------------");
        // Apart from the values concatenated from BuildFlags, the lines in this dump are fixed
        // text and do not reflect live state.
        AppLogger.logDebugFormat(TAG, "----- Feature enabled details:\n" +
                "bleSupported:true\n" +
                "btAccessorySupported:true\n" +
                "crossCarrierSupported:true\n" +
                "drxChangeSupported:false\n" +
                "forceDataSupported:" + BuildFlags.forceDataSupported + "\n" +
                "ipV6Supported:false\n" +
                "mobileApiSupported:true\n" +
                "pagerModeSupported:false\n" +
                "pdrTestClientSupported:false\n" +
                "smsOnlyActivationSupported:false\n" +
                "uiStatsSupportedphase1:true\n" +
                "uiStatsSupportedphase2:true\n" +
                "vibrateCallSupported:true\n" +
                "wifiIpV6Supported:true\n" +
                "wiredAccessorySupported:true\n" +
                "fipsSupported:true\n" +
                "PocAppStateToCDE:true\n" +
                "securityFeatureSupported:true\n" +
                "launcherConfigSupported:true\n" +
                "immediateReconnectSupported:true\n" +
                "isCBClient:" + BuildFlags.isCBClient + "\n" +
                "sfBitSupported:true\n" +
                "PMODealSupported: false\n" +
                "callPrioritySupported: " + BuildFlags.callPrioritySupported + "\n" +
                "pttKeyUserAssignSupported: " + BuildFlags.pttKeyUserAssignSupported + "\n" +
                "audioProfileSupported: " + BuildFlags.audioProfileSupported + "\n" +
                "accessoryCompatibilitySupported: " + BuildFlags.accessoryCompatibilitySupported + "\n" +
                "javaTimersSupported: true\n" +
                "subLCDSupported: true\n" +
                "cellularIpv4Supported: true\n" +
                "pttKeyAssignmentSupported: false\n" +
                "isWifiOnlyActivationSupported: false\n" +
                "isPOCAccountSyncEnabledtrue\n" +
                "isBackgroundModeSupportedtrue\n" +
                "callPermissiontrue\n" +
                "isSimpleUI" + BuildFlags.isSimpleUI + "\n" +
                "isFetchConfigInfotrue\n" +
                "lMRSubscriberIndentification:true\n" +
                "isAppRestartFeatureSupported:true\n" +
                "cblFipsSupported:false\n" +
                "RESTbasedCGP:false\n" +
                "RESTbasedPTX:false\n" +
                "isMovetoBackDelaySupported:\ntrue\n" +
                "clientCertChange:\nfalse\n" +
                "clientConfigChange:false\n" +
                "isPLTPlayToneEnabled:true\n" +
                "isTabletCCFeatureEnabled:true\n" +
                "isIDENSwGwSupported:false\n" +
                "tonePlayMode:true\n" +
                "oneTouchPttKeyAction:true\n" +
                "android_N_Supported:true\n" +
                "deeplinkingPhase2:false\n" +
                "nonTouchSpeedDial:false\n" +
                "isCODP3FeatureEnabledPhase3:true\n" +
                "isCODFeatureEnabled:true\n" +
                "downloadMgrSupported:false\n" +
                "volumeSliderSupported:" + BuildFlags.volumeSliderSupported + "\n" +
                "ptxSupported:false\n" +
                "isEulaUpdateSupportedtrue\n" +
                "isConvergedClient:true" +
                "instaDrxSupported:true\n" +
                "isPTXOverInet: false\n" +
                "scanTalkBackSupport:true" +
                "isprintMemoryInfo:true");

        AppLogger.logDebugFormat(TAG, "--------------- Build Version UI--- " + getString(R.string.app_platform_version_tag));
        if (BuildFlags.isCBClient) {
            AppLogger.logDebugFormat(TAG, "--------------- CBL Tag Version--- " + getString(R.string.app_android_cbl_tag));
        }

        // Runs after AppLogger.init so its load results are recorded, and before
        // CouchbaseLiteManager is initialised further down.
        loadNativeLibraries();

        boolean appinitState = PocMisc.getInstance().isAppInit();
        AppLogger.logDebugFormat(TAG, "---appinitState---" + appinitState);

        integerSet = new HashSet<>();
        // First probe, only for package 3: scans the system shared library names for the vendor
        // DRX/IMS library. A valid DRX class becomes drxLibClass with drxSupported set; an invalid
        // one stays in candidateDrxClass and sets verizonDrxBroken. The IMS class is then loaded
        // and instantiated. A ClassNotFoundException ends the scan, so when the DRX class is
        // missing the IMS class is never loaded.
        if (ApiAgent.getInstance().isPackageRequested(3)) {
            // Look up the Verizon DRX and IMS classes through reflection
            String[] arrayOfString = getPackageManager().getSystemSharedLibraryNames();
            // A null list from the package manager is treated as empty.
            for (String s : arrayOfString != null ? arrayOfString : new String[0]) {
                try {
                    if (s.equals("com.verizon.ptt.api")) {
                        AppLogger.logDebugFormat(TAG, "Verizon Library found");
                        candidateDrxClass = Class.forName("com.verizon.ptt.api.DRX");

                        if (isDrxLibraryValid(candidateDrxClass)) {
                            drxSupported = true;
                            drxLibClass = candidateDrxClass;
                            candidateDrxClass = null;
                        } else {
                            verizonDrxBroken = true;
                        }
                        imsClass = Class.forName("com.verizon.ptt.api.IMS");
                        createImsInstance();
                        // Stops at the first matching name.
                        break;
                    }
                } catch (ClassNotFoundException e) {
                    AppLogger.logDebugFormat(TAG, "ClassNotFoundException() = " + e.toString());
                    break;
                }
            }
        }

        // The sub-LCD manager is only attempted on E4-series models.
        if (DeviceSpecificConfiguration.isE4SeriesModel()) {
            loadSubLcdManager();
        }

        initPttKeyManager();

        UIController.getInstance().setPrintLogToConsoleEnabled(GlobalSettingsAgent.debugFlag);
        UIController.getInstance().setLoggerEnabled(GlobalSettingsAgent.tutorialDefault);
        // NameNotFoundException leaves the info null, and that null selects the fixed fallback
        // version below.
        PackageInfo talkBackPackageInfo = null;
        try {
            talkBackPackageInfo = this.getPackageManager().getPackageInfo("com.google.android.marvin.talkback", 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (talkBackPackageInfo != null) {
            talkBackVersion = talkBackPackageInfo.versionName;
        } else {
            talkBackVersion = "3.5.0";
        }

        // Couchbase Lite is initialised only in isCBClient builds, after the full native library
        // list was loaded above. The cast assumes the registry returns a CouchbaseLiteManager for
        // this interface type.
        if (BuildFlags.isCBClient) {
            CouchbaseLiteManager couchBaseLiteManager = (CouchbaseLiteManager) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CBLITE_INTERFACE);
            couchBaseLiteManager.initialize();
        }

        // Second probe, run for every package: when the shared library named below exists, its
        // wakeup class overwrites drxSupported and drxLibClass, even if the first probe already
        // set them. A null name list ends onCreate here.
        String[] arrayOfString = this.getPackageManager().getSystemSharedLibraryNames();

        // do not init DRX module
        if (arrayOfString == null)
            return;

        for (String s : arrayOfString) {
            try {
                if (s.equals("com.fenmezo.pttExtensions")) {
                    AppLogger.logDebugFormat(TAG, "DRX Library found");
                    drxSupported = true;
                    drxLibClass = Class.forName("com.fenmezo.pttExtensions.KNWakeup");
                    break;
                }
            } catch (ClassNotFoundException e) {
                AppLogger.logDebugFormat(TAG, "ClassNotFoundException() = " + e.toString());
                // A missing class ends the scan and leaves the earlier DRX state unchanged.
                break;
            }
        }

    }

    // Chooses the log storage directory. Integer resource 3 equal to 0 selects the app's internal
    // files directory with a trailing slash added, e.g. /data/user/0/app/files becomes
    // /data/user/0/app/files/; any other value takes string resource 4. A null result from either
    // branch falls back to the fixed external path. Needs appContext, so it only works once
    // onCreate has assigned it.
    public String getStoragePath() {
        String storagePathValue = null;

        if (ResourceReader.getInstance().getIntResource(3, appContext) == 0) {
            storagePathValue = appContext.getFilesDir().getAbsolutePath() + "/";
        } else {
            storagePathValue = ResourceReader.getInstance().getStringResource(4, appContext);
        }

        if (storagePathValue == null) {
            storagePathValue = "/sdcard/ptt/";
        }
        return storagePathValue;

    }

    // Builds imsInstance through the IMS class's one-argument Context constructor. Any reflection
    // failure is logged and leaves imsInstance null, which makes removeRoutes and requestRoutes
    // skip their calls.
    private void createImsInstance() {

        if (imsClass != null) {
            try {

                Class<?>[] argType = {Context.class};
                Constructor<?> contxtConstrctr = imsClass.getDeclaredConstructor(argType);
                Object[] args = {this.getApplicationContext()};
                // Initialize ims instance
                imsInstance = contxtConstrctr.newInstance(args);
                AppLogger.logDebugFormat(TAG, "Success");
            } catch (NoSuchMethodException e) {
                AppLogger.logDebugFormat(TAG, "NoSuchMethodException = " + e.toString());
            } catch (InstantiationException e) {
                AppLogger.logDebugFormat(TAG, "InstantiationException = " + e.toString());
            } catch (IllegalAccessException e) {
                AppLogger.logDebugFormat(TAG, "IllegalAccessException = " + e.toString());
            } catch (IllegalArgumentException e) {
                AppLogger.logDebugFormat(TAG, "IllegalArgumentException = " + e.toString());
            } catch (InvocationTargetException e) {
                AppLogger.logDebugFormat(TAG, "InvocationTargetException = " + e.toString());
            }
        }
    }

    // Calls changeDRX(int) on a fresh instance of candidateDrxClass and returns its Boolean
    // result. It goes ahead only when package 3 is requested and DataConnectionControl.isCharging
    // is true. It backs off when drxSupported and the DRX feature bit are both set, leaving DRX to
    // setDrxMode. Every caught failure returns false, because drxResult starts as Boolean false
    // and only a successful invoke replaces it.
    public boolean changeDrxMode(int mode) {
        AppLogger.logDebugFormat(TAG, "Entering changeDRX() Mode is : " + mode);
        boolean bResult = false;

        if (!ApiAgent.getInstance().isPackageRequested(3) || !DataConnectionControl.getInstance().isCharging()) {
            AppLogger.logDebugFormat(TAG, "Non Supported Package trying  to use DRX Cycles Or Internet APN Enabled, So Not Supported: " + mode);
            return bResult;
        }
        if (isDrxSupported() && GlobalSettingsAgent.getInstance().isDrxFeatureBitEnabled()) {
            AppLogger.logDebugFormat(TAG, "--------- Not required to changeDRX using this api as InstaDRX library exist");
            return bResult;
        }

        Object drxResult = false;
        try {
            if (candidateDrxClass != null) {
                //Create an object for the DRX class
                Object drxObject = candidateDrxClass.newInstance();

                // Get the changeDRX method
                Method changeDRX = candidateDrxClass.getDeclaredMethod("changeDRX", Integer.TYPE);
                // getDeclaredMethod throws NoSuchMethodException instead of returning null, so a
                // missing method arrives in the catch below.
                if (changeDRX != null) {
                    AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltExtlibTag, "Called ChangeDRX(mode) " + mode);
                    // Call changeDRX
                    drxResult = changeDRX.invoke(drxObject, mode);
                    AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.extlibPltTag, "Returned ChangeDRX() with Result = " + drxResult);
                } else {
                    AppLogger.logDebugFormat(TAG, "couldn't able to find changeDRX() method");
                }
            } else {
                AppLogger.logDebugFormat(TAG, "couldn't able to find DRX class");
            }
        } catch (NoSuchMethodException e) {
            AppLogger.logDebugFormat(TAG, "NoSuchMethodException = " + e.toString());
        } catch (IllegalAccessException iae) {
            AppLogger.logDebugFormat(TAG, "IllegalAccessException() = " + iae.toString());
        } catch (InstantiationException iae) {
            AppLogger.logDebugFormat(TAG, "InstantiationException() = " + iae.toString());
        } catch (InvocationTargetException ivtre) {
            AppLogger.logDebugFormat(TAG, "InvocationTargetException() = " + ivtre.getTargetException().getMessage());
        }
        AppLogger.logDebugFormat(TAG, "Exiting changeDRX() method");
        // The cast requires the reflected method to return a boolean; a null or a value of another
        // type would throw from here.
        bResult = (Boolean) drxResult;
        return bResult;
    }

    // Asks the IMS instance to remove a host route by invoking removeRouteToHostAddress with a
    // null InetAddress. It needs package 3 plus imsClass and imsInstance from onCreate; otherwise
    // it only logs. The listed reflection exceptions are caught and logged rather than passed to
    // the caller.
    public void removeRoutes() {

        AppLogger.logDebugFormat(TAG, "Entering removeRoutes() : ");
        if (!ApiAgent.getInstance().isPackageRequested(3)) {
            AppLogger.logDebugFormat(TAG, "Non Supported Package trying  to use IMS API, Not Supported: ");
            return;
        }
        try {
            if (imsClass != null && imsInstance != null) {
                // Get method named removeRouteToHostAddress
                Method removeRouteToHostAddress = imsClass.getDeclaredMethod("removeRouteToHostAddress", InetAddress.class);

                if (removeRouteToHostAddress != null) {
                    // Request to remove Route
                    InetAddress localInetAddress = null;

                    AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltExtlibTag, "Called removeRouteToHostAddress()");
                    Object result = removeRouteToHostAddress.invoke(imsInstance, localInetAddress);
                    AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.extlibPltTag, "Returned removeRouteToHostAddress() with Result = " + result);

                } else {
                    AppLogger.logDebugFormat(TAG, "Couldn't find removeRouteToHostAddress() method");
                }
            } else {
                AppLogger.logDebugFormat(TAG, "Couldn't find IMS class");
            }
        } catch (NoSuchMethodException e) {
            AppLogger.logDebugFormat(TAG, "NoSuchMethodException = " + e.toString());
        } catch (IllegalAccessException iae) {
            AppLogger.logDebugFormat(TAG, "IllegalAccessException() = " + iae.toString());
        } catch (InvocationTargetException ivtre) {
            AppLogger.logDebugFormat(TAG, "InvocationTargetException() = " + ivtre.getTargetException().getMessage());
        }
    }

    public boolean requestRoutes(String[] address) {

        boolean bResult = true;
        if (!ApiAgent.getInstance().isPackageRequested(3) || address == null) {
            AppLogger.logDebugFormat(TAG, "Non Supported Package trying  to use IMS API, Not Supported Or Address may be Null");
            bResult = false;
            return bResult;
        }

        try {
            if (imsClass != null && imsInstance != null) {

                // Get method named requestRouteToHostAddress
                Method requestRouteToHostAddress = imsClass.getDeclaredMethod("requestRouteToHostAddress", InetAddress.class);

                if (requestRouteToHostAddress != null) {
                    // An empty array resolves nothing and the method still returns true.
                    InetAddress[] localInetAddress = new InetAddress[address.length];
                    for (int index = 0; index < localInetAddress.length; index++) {
                        try {
                            localInetAddress[index] = InetAddress.getByName(address[index]);
                            AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltExtlibTag, "Called requestRouteToHostAddress()--" + localInetAddress[index].toString());
                            Object result = requestRouteToHostAddress.invoke(imsInstance, localInetAddress[index]);
                            AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.extlibPltTag, "Returned requestRouteToHostAddress() with Result = " + result);
                        } catch (UnknownHostException uhe) {
                            AppLogger.logDebugFormat(TAG, "UnknownHostException = " + uhe.toString());
                        }
                    }
                } else {
                    AppLogger.logDebugFormat(TAG, "Couldn't find removeRouteToHostAddress() method");
                }
            } else {
                AppLogger.logDebugFormat(TAG, "Couldn't find IMS class");
            }
        } catch (Exception e) {
            AppLogger.logDebugFormat(TAG, "Exception = " + e.toString());
        }
        return bResult;
    }

    // Both memory callbacks only log and record memory usage; onTrimMemory also logs the trim
    // level it receives.
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        AppLogger.logDebugFormat(TAG, "onLowMemory() = ");
        ApiAgent.getInstance().logMemoryUsage();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        AppLogger.logDebugFormat(TAG, "onTrimMemory() = " + level);
        ApiAgent.getInstance().logMemoryUsage();
    }

    // Uses the application's loader, which asks the device's boot class path first (where the
    // system class loader looks) and sees the same android classes the app does. The class name
    // depends on feature 2. subLcdClass can be set even when construction fails, and in that case
    // subLcdManager stays null.
    private void loadSubLcdManager() {
        Object subLcdManagerObj = null;
        Constructor<?> contxtConstrctr1;
        try {
            AppLogger.logDebugFormat(TAG, "... Entering in to SubLcdManager class to load and instantion....");
            ClassLoader myClassLoader = getClassLoader();
            if (DataConnectionControl.getInstance().isFeatureEnabled(2))
                subLcdClass = myClassLoader.loadClass("com.att.sublcd.api.SubLcdManager");
            else
                subLcdClass = myClassLoader.loadClass("com.fenmezo.sublcd.api.SubLcdManager");

            Class<?>[] argType1 = {Context.class};
            contxtConstrctr1 = subLcdClass.getDeclaredConstructor(argType1);
            Object[] args = {this.getApplicationContext()};

            // Initialize SubLCD Manager
            subLcdManagerObj = contxtConstrctr1.newInstance(args);
            subLcdManager = subLcdManagerObj;
            AppLogger.logDebugFormat(TAG, "... Exiting SubLcdManager class loaded and instantiated success....");

        } catch (ClassNotFoundException e) {
            // Every failure is logged through logUi and none is rethrown, so onCreate continues
            // whether or not the manager was built.
            AppLogger.logUi("PocApplication", "class not found.");
        } catch (InstantiationException e) {
            AppLogger.logUi(TAG, "InstantiationException = " + e.toString());
        } catch (NoSuchMethodException e) {
            AppLogger.logUi(TAG, "NoSuchMethodException = " + e.toString());
        } catch (IllegalAccessException e) {
            AppLogger.logUi(TAG, "IllegalAccessException = " + e.toString());
        } catch (IllegalArgumentException e) {
            AppLogger.logUi(TAG, "IllegalArgumentException = " + e.toString());
        } catch (InvocationTargetException e) {
            AppLogger.logUi(TAG, "InvocationTargetException = " + e.toString());
        }
    }

    // Sets a DRX cycle through the two-int changeDRX of drxLibClass, on a new library instance per
    // call. It runs only when drxSupported and the DRX feature bit are both true; otherwise it
    // returns false at once.
    public boolean setDrxMode(int defaultCycle, int duration) {
        AppLogger.logDebugFormat(TAG, "Entering setDrxMode() value=" + defaultCycle + " duration=" + duration);
        boolean result = false;

        AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltExtlibTag, "Called setDRXMode value=" + defaultCycle + " Duration=" + duration);
        if (!isDrxSupported() || !GlobalSettingsAgent.getInstance().isDrxFeatureBitEnabled()) {
            AppLogger.logDebugFormat(TAG, "setDrxMode: instaDrxSupported macro is disabled || DRX library does not exist || DRXFeatureBit disabled");
            return result;
        }
        try {

            if (drxLibClass != null) {
                //Create an object for the DRX class
                Object drxObject = drxLibClass.newInstance();

                // Get the setDRXMode method
                Method setDRXMode = drxLibClass.getDeclaredMethod("changeDRX", Integer.TYPE, Integer.TYPE);
                if (setDRXMode != null) {
                    // Call SetDRXMode with value and duration
                    int drxValue = defaultCycle;
                    int drxDuration = duration;
                    AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltExtlibTag, "Called changeDRX value=" + drxValue + " Duration=" + drxDuration);
                    // A non-positive cycle falls back to getDefaultDrxValue, and a non-positive
                    // default becomes -1. For example, defaultCycle 0 with a default of 0 sends
                    // -1, defaultCycle 0 with a default of 8 sends 8, and defaultCycle 5 sends 5
                    // unchanged.
                    if (drxValue <= 0) {
                        drxValue = getDefaultDrxValue();
                        if (drxValue <= 0) {
                            drxValue = -1;
                        }
                    }
                    // Non-positive durations are sent as 0, e.g. -30 becomes 0 and 60 stays 60.
                    drxDuration = (duration <= 0) ? 0 : duration;
                    // The result stays false when any of the catches below fires.
                    result = (Boolean) setDRXMode.invoke(drxObject, drxValue, drxDuration);
                    AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.extlibPltTag, "Returned changeDRX with Result = " + result);
                } else {
                    AppLogger.logDebugFormat(TAG, "couldn't able to find setDRXMode() method");
                }
            } else {
                AppLogger.logDebugFormat(TAG, "couldn't able to find mDrxLibCls class");
            }
        } catch (NoSuchMethodException e) {
            AppLogger.logDebugFormat(TAG, "NoSuchMethodException = " + e.toString());
        } catch (IllegalAccessException iae) {
            AppLogger.logDebugFormat(TAG, "IllegalAccessException() = " + iae.toString());
        } catch (InstantiationException iae) {
            AppLogger.logDebugFormat(TAG, "InstantiationException() = " + iae.toString());
        } catch (InvocationTargetException ivtre) {
            AppLogger.logDebugFormat(TAG, "InvocationTargetException() = " + ivtre.getTargetException().getMessage());
        }
        AppLogger.logDebugFormat(TAG, "Exiting setDrxMode() method");
        return result;
    }

    // Returns getDefaultCycle from a fresh drxLibClass instance. It returns 0 when DRX is
    // unsupported, the feature bit is off or reflection fails, and setDrxMode treats that 0 as
    // having no default.
    public int getDefaultDrxValue() {
        AppLogger.logDebugFormat(TAG, "Entering getDefaultDrxValue()");
        int defaultValue = 0;

        AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltExtlibTag, "Called getDefaultDRXValue ");

        if (!isDrxSupported() || !GlobalSettingsAgent.getInstance().isDrxFeatureBitEnabled()) {
            AppLogger.logDebugFormat(TAG, "getDefaultDrxValue: instaDrxSupported macro is disabled || DRX library does not exist || DRXFeatureBit disabled");
            return defaultValue;
        }

        try {
            if (drxLibClass != null) {
                //Create an object for the DRX class
                Object drxObject = drxLibClass.newInstance();

                Method getDefaultDRXValue = drxLibClass.getDeclaredMethod("getDefaultCycle");
                if (getDefaultDRXValue != null) {
                    AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltExtlibTag, "Called getDefaultCycle");
                    defaultValue = (Integer) getDefaultDRXValue.invoke(drxObject);
                    AppLogger.logPluginCall(AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.extlibPltTag, "Returned getDefaultCycle defaultDrxValue = " + defaultValue);

                } else {
                    AppLogger.logDebugFormat(TAG, "couldn't able to find getDefaultDRXValue() method");
                }
            } else {
                AppLogger.logDebugFormat(TAG, "couldn't able to find mDrxLibCls class");
            }
        } catch (NoSuchMethodException e) {
            AppLogger.logDebugFormat(TAG, "NoSuchMethodException = " + e.toString());
        } catch (IllegalAccessException iae) {
            AppLogger.logDebugFormat(TAG, "IllegalAccessException() = " + iae.toString());
        } catch (InstantiationException iae) {
            AppLogger.logDebugFormat(TAG, "InstantiationException() = " + iae.toString());
        } catch (InvocationTargetException ivtre) {
            AppLogger.logDebugFormat(TAG, "InvocationTargetException() = " + ivtre.getTargetException().getMessage());
        }

        AppLogger.logDebugFormat(TAG, "Exiting getDefaultDrxValue() method");

        return defaultValue;
    }

    // Treats the class as usable when it can be instantiated through its no-arg constructor and
    // declares getDefaultCycle(); the created instance is thrown away. A null class or any caught
    // failure returns false, with the failure logged.
    private boolean isDrxLibraryValid(Class drxLibCls) {
        boolean libExist = false;
        try {
            if (drxLibCls != null) {
                drxLibCls.newInstance();

                // getDeclaredMethod signals a missing method by throwing, which lands in the
                // NoSuchMethodException catch and leaves libExist false.
                Method getDefaultDRXValue = drxLibCls.getDeclaredMethod("getDefaultCycle");
                if (getDefaultDRXValue != null) {
                    libExist = true;
                } else {
                    AppLogger.logDebugFormat(TAG, "couldn't able to find getDefaultCycle() method");
                }
            } else {
                AppLogger.logDebugFormat(TAG, "couldn't able to find mDrxLibCls class");
            }
        } catch (NoSuchMethodException e) {
            AppLogger.logDebugFormat(TAG, "NoSuchMethodException = " + e.toString());
        } catch (IllegalAccessException iae) {
            AppLogger.logDebugFormat(TAG, "IllegalAccessException() = " + iae.toString());
        } catch (InstantiationException iae) {
            AppLogger.logDebugFormat(TAG, "InstantiationException() = " + iae.toString());
        }
        return libExist;
    }

    // Registers the PTT key intent only after PttKeyRegistrar.initialize succeeds. A false
    // registration result is logged as an already-registered key, and neither step is retried.
    private void initPttKeyManager() {
        AppLogger.logDebugFormat(TAG, "... Entering in to PttKeyMgr class to load and instantion....");
        if (PttKeyRegistrar.getInstance().initialize()) {
            boolean ret = PttKeyRegistrar.getInstance().registerPttKeyIntent();
            if (!ret) {
                AppLogger.logDebugFormat(TAG, "intializePTTKeyMgrClass: RegisterPTTKeyIntent:PTT Key already registered");
            } else {
                AppLogger.logDebugFormat(TAG, "intializePTTKeyMgrClass: RegisterPTTKeyIntent:PTT Key registered successfully");
            }
        } else {
            AppLogger.logDebugFormat(TAG, "intializePTTKeyMgrClass: PTT Key Initialize Failed as no MDMor extension API class are available");
        }
    }
}
