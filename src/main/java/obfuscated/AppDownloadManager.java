package obfuscated;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import java.io.File;

/**
 * Client upgrade downloads. This build has no in-app downloader: an upgrade request ends as an
 * upgrade failure (the page then shows the download link), and a downloaded package left from an
 * install attempt is removed.
 */
public class AppDownloadManager {

    private static final String TAG = "nl.ixvoza.ptt.util.AppDownloadManager";
    private static final String PREF_UPGRADE_STATUS = "client_upgrade_status";

    private static AppDownloadManager instance = null;

    private Context context = null;

    private AppDownloadManager() {
    }

    public static synchronized AppDownloadManager getInstance() {
        if (instance == null) {
            instance = new AppDownloadManager();
        }
        return instance;
    }

    public void setContext(Context ctx) {
        context = ctx;
    }

    /**
     * Records that the client upgrade did not complete.
     */
    public void notifyClientUpgradeFailure() {
        AppLogger.logDebugFormat(TAG, "notifyClientUpgradeFailure >> client upgrade not completed");
        if (context == null) {
            return;
        }
        SharedPreferences prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putString(PREF_UPGRADE_STATUS, "failed").commit();
    }

    /**
     * Deletes the downloaded client packages (*.apk in the app's download folder).
     */
    public void deleteDownloadedApp() {
        if (context == null) {
            return;
        }
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        File[] files = dir != null ? dir.listFiles() : null;
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.getName().endsWith(".apk")) {
                boolean deleted = file.delete();
                AppLogger.logDebugFormat(TAG, "deleteDownloadedApp >> " + file.getName() + " deleted = " + deleted);
            }
        }
    }
}
