/*
 * Loads a native library by name when the normal loader has failed: first from the app's native
 * library folder, else by copying the matching lib/<abi>/ entry out of the installed APK into a
 * native_libs folder under the files directory and loading that copy. load picks the path and
 * extract finds and writes the APK entry; any throwable is logged and returned as false.
 */
package obfuscated;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Second way to load a native library when System.loadLibrary fails: from the app's native library
 * folder, or else extracted from the installed APK (lib/&lt;abi&gt;/lib&lt;name&gt;.so) into the files
 * folder and loaded from there.
 */
public class NativeLibraryLoader {

    private static final String TAG = "nl.ixvoza.ptt.NativeLibraryLoader";

    private NativeLibraryLoader() {
    }

    public static boolean load(Context context, String libName) {
        if (context == null || libName == null) {
            return false;
        }
        // System.mapLibraryName gives the platform file name, e.g. "foo" becomes "libfoo.so" on
        // Android, used both on disk and as the APK entry name.
        String fileName = System.mapLibraryName(libName);
        ApplicationInfo info = context.getApplicationInfo();
        try {
            if (info.nativeLibraryDir != null) {
                File lib = new File(info.nativeLibraryDir, fileName);
                if (lib.exists()) {
                    System.load(lib.getAbsolutePath());
                    return true;
                }
            }
            File dir = new File(context.getFilesDir(), "native_libs");
            // Each time this route is taken the copy is rewritten, so a stale file from an earlier
            // install is replaced.
            File target = new File(dir, fileName);
            if (!extract(info.sourceDir, fileName, dir, target)) {
                AppLogger.logDebugFormat(TAG, "load >> " + fileName + " not found in the APK");
                return false;
            }
            System.load(target.getAbsolutePath());
            return true;
        } catch (Throwable t) {
            AppLogger.logDebugFormat(TAG, "load >> " + libName + " failed: " + t);
            return false;
        }
    }

    private static boolean extract(String apkPath, String fileName, File dir, File target) throws Exception {
        if (apkPath == null || !new File(apkPath).exists()) {
            return false;
        }
        ZipFile apk = new ZipFile(apkPath);
        try {
            // SUPPORTED_ABIS lists the device's ABIs most preferred first, so the first one with
            // an entry wins, e.g. arm64-v8a before armeabi-v7a.
            for (String abi : Build.SUPPORTED_ABIS) {
                ZipEntry entry = apk.getEntry("lib/" + abi + "/" + fileName);
                if (entry == null) {
                    continue;
                }
                dir.mkdirs();
                InputStream in = apk.getInputStream(entry);
                OutputStream out = new FileOutputStream(target);
                try {
                    byte[] buffer = new byte[8192];
                    int length;
                    while ((length = in.read(buffer)) > 0) {
                        out.write(buffer, 0, length);
                    }
                } finally {
                    in.close();
                    out.close();
                }
                target.setReadable(true);
                return true;
            }
            return false;
        } finally {
            apk.close();
        }
    }
}
