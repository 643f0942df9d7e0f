/*
 * Keeps a single store of engineering and debug options for the app, most of them saved in the
 * private "SECRET" SharedPreferences file, and applies some of them to other parts of the app when
 * they change. Setters write a key and then pass the new value on to GlobalSettingsAgent's static
 * log flags, the native layer through JNIBridge events, UIController, BtRfcommManager or a
 * JavaScript callback through JsBridge; getters read the same keys back with fallback defaults. A
 * second group of methods copies files between the app's internal files directory and external
 * storage on AsyncTasks. For the outward copy, checkFiles first fills the name Vectors and
 * directory paths, then CopyPttFilesTask reads them; CopyConfigFileTask copies a fixed list of
 * files inward. setContext must be called before most methods are used, because only a few of them
 * fall back to the application context.
 */
package obfuscated;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.util.Xml;
import android.widget.Toast;

import com.fenmezo.PocApplication;
import com.fenmezo.jni.JNIBridge;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import nl.ixvoza.ptt.R;
import nl.ixvoza.ptt.StartupActivity;
import nl.ixvoza.ptt.util.logger.AutoLogPublisherIntentService;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xmlpull.v1.XmlSerializer;

/**
 * Only one instance exists, obtained through getInstance. checkFiles fills the name lists and
 * directory paths that CopyPttFilesTask later reads, so both must run on this same instance, the
 * scan first.
 */
public class AudioRouting {
    /**
     * Created on the first getInstance call and never reset, so the context and file lists it
     * holds stay with it for the life of the process.
     */
    private static AudioRouting instance = null;
    /**
     * Set by setContext. Methods that use it without a null check throw NullPointerException
     * inside their own try blocks and return their default result. setLauncherEnabled,
     * isLoggerEnabled and isPrintLogToConsoleEnabled instead replace a null with
     * PocApplication.appContext and keep that value.
     */
    private Context context = null;
    /**
     * Bare names of files that checkFiles finds one directory below the files directory whose
     * absolute path contains "ptx". CopyPttFilesTask copies them into the cbPTX folder.
     */
    private final Vector<String> ptxFileNames = new Vector<>();
    /**
     * Bare names of the other files checkFiles finds one directory below the files directory.
     * CopyPttFilesTask copies them into the cbPTT folder.
     */
    private final Vector<String> pttFileNames = new Vector<>();
    /**
     * Bare names of the top-level files in the internal files directory, excluding .amr and .wav
     * names. They must stay bare, with no path separator, because copyPrivateFile opens them with
     * openFileInput, which rejects names that contain one.
     */
    private final Vector<String> allFileNames = new Vector<>();
    /**
     * Parent directory of the last ptt or ptx file that checkFiles recorded. The copy task joins
     * each stored name onto this path with a "/" to rebuild the source path.
     */
    private String pttDirPath = null, ptxDirPath = null;
    /**
     * Holds the last SharedPreferences object that the email and auto-log methods looked up. Each
     * of those methods assigns it again before use, so none of them relies on a value left by an
     * earlier call.
     */
    private SharedPreferences preferences = null;
    /**
     * In-memory copy of the log-publisher address. setEmailId sets it, getEmailId and
     * getSecretSettingsData use it as the default when the preference key is absent, and
     * setDefaultSecretValues writes it back to the preferences.
     */
    public static String emailAddress = null;
    /**
     * In-memory copy of the log-publisher password, kept in step by setEmailPassword and used as a
     * fallback in the same way as emailAddress.
     */
    public static String emailPassword = null;

    /**
     * Private so the only way to get an instance is getInstance.
     */
    private AudioRouting() {
    }

    /**
     * Builds the instance on the first call and returns that same object on every later call.
     */
    public static AudioRouting getInstance() {
        if (instance == null)
            instance = new AudioRouting();
        return instance;
    }

    /**
     * The context is kept exactly as given. Preference access, internal file access and media-scan
     * broadcasts in this class all go through it.
     */
    public void setContext(Context cxt) {
        this.context = cxt;
    }

    /**
     * Reads the "fakelte" flag and defaults to false when it was never stored. Any exception, a
     * null context included, also gives false, and the result is logged before it is returned.
     */
    public synchronized boolean isFakeLteEnabled() {
        boolean isFakeLteEnabled = false;
        try {
            SharedPreferences sharedPrefVN = context.getSharedPreferences("SECRET", Context.MODE_PRIVATE);
            isFakeLteEnabled = sharedPrefVN.getBoolean("fakelte", false);
        } catch (Exception e) {
            isFakeLteEnabled = false;
            e.printStackTrace();
        }
        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                "----- isFakeLteEnabled() -----" + isFakeLteEnabled);
        return isFakeLteEnabled;
    }

    /**
     * Does nothing when no context has been set. commit() writes synchronously and returns whether
     * the value reached storage, and that is the flag the log line records.
     */
    public void setFakeLte(boolean isEnabled) {
        if (context != null) {
            try {
                SharedPreferences sharedPreferences = context.getSharedPreferences("SECRET", Context.MODE_PRIVATE);
                boolean isFakeLteFlagSet = sharedPreferences.edit().putBoolean("fakelte", isEnabled).commit();
                AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                        "---- setFakeLTE : -------- set Value is---------- " + isEnabled + "Comment is " + isFakeLteFlagSet);
            } catch (Exception e) {
                AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                        "---- setMissCallAlertEnabled failed -----");
                e.printStackTrace();
            }
        }
    }

    /**
     * From Android M on, the storage write permission must be granted at runtime. On those
     * versions this method only asks the activity for it with request code 3 and copies nothing
     * itself. Below M the permission is granted at install time, so the copy starts at once. The
     * context held by DataConnectionControl must be a StartupActivity; if it is not, the
     * ClassCastException is caught and logged.
     */
    public void requestStoragePermission() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ((StartupActivity) DataConnectionControl.getInstance().getAppContext()).requestPermission
                        ("android.permission.WRITE_EXTERNAL_STORAGE", 3);
            } else {
                copyPttFilesToSdCard();
            }
        } catch (Exception ex) {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                    "----" + ex.getMessage());
        }
    }

    /**
     * A true result means the scan ran and the copy task was launched, not that any file was
     * copied. The end of the copy is reported later by the task's onPostExecute through a
     * JavaScript callback. The result is false when external storage is not mounted or when an
     * exception is thrown.
     */
    public boolean copyPttFilesToSdCard() {
        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr", "-----copyPttFilesToSDcard()-------");
        boolean isSuccess = false;
        try {
            if (AudioRouting.isSdCardMounted()) {
                // The list is cleared so that a repeated call does not copy each name twice. The
                // field is final and initialized at declaration, so the null check always passes.
                if(allFileNames!=null)
                    this.allFileNames.clear();
                // The scan runs synchronously on the caller's thread before the task is created,
                // so the task always starts with the full list.
                checkFiles();
                // executeOnExecutor, available from API 11, runs the task on the thread pool so it
                // does not wait behind other AsyncTasks on the default serial executor. Older
                // versions fall back to plain execute().
                if (Build.VERSION.SDK_INT >= 11)
                    new CopyPttFilesTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                else
                    new CopyPttFilesTask().execute();
                isSuccess = true;
            } else {
                AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                        "------copyPttFilesToSDcard(): SD card not available------");
            }
        } catch(SecurityException e) {
            Toast.makeText(context,"Write_External_Storage Permission in settings is disabled" , Toast.LENGTH_SHORT).show();
            AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr", "copyPTTLogs SecurityException" + e.toString());
            e.printStackTrace();
        } catch (Exception e) {
            AppLogger.logVerboseFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                    "------copyPttFilesToSDcard(): Error------", e);
        }
        return isSuccess;
    }


    /**
     * As with the outward copy, true only means the task was started. The per-file results of
     * copyConfigFiles appear only in the log.
     */
    public boolean copyCfgFileFromSdCard() {
        boolean isSuccess = false;
        try {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                    "-------copyCfgFilefromSDCARD()-----");
            if (AudioRouting.isSdCardMounted()) {
                // Plain execute() queues the task on the default executor, behind any other
                // AsyncTask already waiting there.
                new CopyConfigFileTask().execute();
                isSuccess = true;
            } else {
                AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                        "------copyCfgFilefromSDCARD(): SD card not available------");
            }
        } catch (Exception e) {
            AppLogger.logVerboseFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                    "------copyCfgFilefromSDCARD(): Error------", e);
        }
        return isSuccess;
    }

    /**
     * Passes the value to GlobalSettingsAgent first, then rewrites the first ims-restriction
     * element of the custom XML file in the internal files directory. Because the agent is updated
     * before the file is parsed, a missing file or element still leaves the agent changed while
     * the file stays as it was. In that case item(0) returns null, the NullPointerException is
     * thrown, and it is only logged.
     */
    public void editCustomFile(int value) {
        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                "-------editCustomFile():kn_up_custom_fenmezo-----value from UI" + value);

        try {
            GlobalSettingsAgent.getInstance().setImsRestriction(value);
            String filePath = context.getFilesDir().getAbsolutePath()
                    + "/kn_up_custom_fenmezo.xml";
            File file = new File(filePath);
            DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder docBuilder = docFactory.newDocumentBuilder();
            // The parser loads the whole document into memory before the transformer opens the
            // same file for writing, which is what lets the method read and write one path.
            Document doc = docBuilder.parse(file);
            Node nodes = doc.getElementsByTagName("ims-restriction").item(0);
            // The int is turned into text by concatenation, so 2 becomes "2". Only the first
            // matching element is changed, even if the file holds several.
            nodes.setTextContent(value + "");
            // write the content into xml file
            TransformerFactory transformerFactory = TransformerFactory.newInstance();
            Transformer transformer = transformerFactory.newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            StreamResult result = new StreamResult(file);
            DOMSource source = new DOMSource(doc);
            // Writes the full document back over the file it came from.
            transformer.transform(source, result);
        } catch (Exception e) {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                    "-------editCustomFile():kn_up_custom_fenmezo-----", e);
            e.printStackTrace();
        }
    }

    /**
     * MEDIA_MOUNTED means readable and writable. A read-only mount reports a different state, so
     * it counts as unavailable here.
     */
    private static boolean isSdCardMounted() {
        return Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Accepts null so callers can pass streams that never opened. By the Closeable contract,
     * closing a stream that is already closed has no effect, so callers may close explicitly in
     * the try block and again in finally.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Copies one file by absolute path in 1 KB chunks and truncates any existing destination.
     * Errors are printed and swallowed, and the method returns nothing, so a caller cannot tell
     * whether the copy succeeded. For a 2500-byte source the reads return 1024, 1024 and 452, then
     * -1, which ends the loop.
     */
    public void copyFileTo(String source, String dest) {
        InputStream input = null;
        OutputStream output = null;
        try {
            File dest1 = new File(dest);
            input = new FileInputStream(source);
            output = new FileOutputStream(dest1);
            byte[] buf = new byte[1024];
            int bytesRead;
            // read returns -1 at end of file, and the "> 0" test stops the loop there.
            while ((bytesRead = input.read(buf)) > 0) {
                output.write(buf, 0, bytesRead);
            }
            // The streams are closed before the broadcast so the scanner sees the complete file.
            // The finally block closes them again only to cover paths where an exception skipped
            // these lines.
            input.close();
            output.close();
            // From KitKat on, apps may not send ACTION_MEDIA_MOUNTED, so a single-file scan
            // request is sent instead. On older versions the mounted broadcast makes the scanner
            // pick up the new file.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                        .fromFile(dest1)));
            } else {
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(dest1)));
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(input);
            closeQuietly(output);
        }
    }

    /**
     * Copies the file named privatePath from the app's private storage, opened through
     * openFileInput so it must be a bare name, to outFilePath, replacing any file already there.
     * The cxt argument is used for reading, while the broadcast uses the context field.
     */
    private void copyPrivateFile(Context cxt, String privatePath, String outFilePath) {
        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr", "-------copyFile()-----");
        try {
            File kopcCfgFile = new File(outFilePath);
            // Any old copy is removed first. If the delete fails, the exists check below still
            // finds the file, so it is left unchanged and only a message is logged.
            if (kopcCfgFile.exists()) {
                kopcCfgFile.delete();
            }
            // Refers to the same path as kopcCfgFile. The exists check asks the file system again,
            // so it reflects whether the delete above worked.
            File newFile = new File(outFilePath);
            if (!newFile.exists()) {
                AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                        "--- Writing ---" + privatePath);
                // openFileInput throws FileNotFoundException when the private file is missing. The
                // outer catch logs it and nothing is written.
                InputStream dataInputStream = cxt.openFileInput(privatePath);
                OutputStream databaseOutputStream = null;
                try {
                    databaseOutputStream = new FileOutputStream(kopcCfgFile);
                    byte[] buffer = new byte[1024];
                    int length;
                    while ((length = dataInputStream.read(buffer)) > 0)
                        databaseOutputStream.write(buffer, 0, length);
                    dataInputStream.close();
                    // The output is flushed before close so buffered bytes reach the file.
                    databaseOutputStream.flush();
                    databaseOutputStream.close();
                } finally {
                    closeQuietly(dataInputStream);
                    closeQuietly(databaseOutputStream);
                }
                // Same version split as in copyFileTo, so the copied file becomes visible to media
                // scanning.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                            .fromFile(newFile)));
                } else {
                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile
                            (newFile)));
                }
            } else {
                AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                        "------copyFile(): file " + newFile.getName() + " already exist------");
            }
        } catch (Exception e) {
            AppLogger.logVerboseFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                    "------copyFile()-----", e);
        }
    }

    /**
     * Stores the launcher flag. Then, only when BuildFlags.cblLite is set and isXcapCgpEnabled is
     * false, it asks the manager registered under ENUM_CBLITE_INTERFACE to sync(4). This method
     * has no try block, so an exception from the preferences, the cast or the sync reaches the
     * caller.
     */
    public void setLauncherEnabled(boolean isEnabled) {
        if (context == null)
            context = PocApplication.appContext;
        SharedPreferences sharedPrefVN = context.getSharedPreferences("SECRET", Context.MODE_PRIVATE);
        SharedPreferences.Editor speditor = sharedPrefVN.edit();
        speditor.putBoolean("EnableDisableLauncherApk", isEnabled);
        speditor.commit();
        if (BuildFlags.cblLite) {
            if (!GlobalSettingsAgent.getInstance().isXcapCgpEnabled()) {
                // The cast expects the registry to hold a CouchbaseLiteManager for this enum. If
                // nothing is registered, the sync call throws a NullPointerException.
                CouchbaseLiteManager couchbaseLiteManager = (CouchbaseLiteManager) InterfaceRegistry
                        .getInstance().getInterface(InterfaceType2.ENUM_CBLITE_INTERFACE);
                couchbaseLiteManager.sync(4);
            }
        }
    }


    /**
     * For each of the fixed names, copies the sdcard path plus "/PTT" plus the name into the
     * internal files directory, replacing the internal copy. Names missing from external storage
     * are skipped, and their internal copy is kept. The method returns "success" only when the
     * loop completes. It returns "failed" early when an internal file cannot be deleted or a
     * source cannot be opened, leaving later names uncopied. An IOException during a copy is only
     * logged and the loop goes on, so the result can still be "success".
     */
    private String copyConfigFiles() {
        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                "Entering copyConfigFilefromSDCARD()");
        String sucess = "failed";
        try {
            // Each name starts with "/" so it can be appended directly to both directory paths.
            // For example, a files directory of "/data/data/app/files" becomes
            // "/data/data/app/files/kn_up_custom.xml".
            final String[] FILE_NAMES = new String[]{
                    "/kn_up_custom.xml",
                    "/kn_up_custom_fenmezo.xml",
                    "/kn_up_config_7_4.xml",
                    "/kn_kodiakincludedcacert.pem",
                    "/fenmezoP2T.db"
            };
            for (int x = 0; x < FILE_NAMES.length; x++) {
                File configFile = new File(context.getFilesDir().getAbsolutePath()
                        + FILE_NAMES[x]);
                // isFile is false both for a missing path and for a directory, so both cases are
                // skipped.
                if (!new File(ApiAgent.getInstance().getSdcardPath() + "/PTT" + FILE_NAMES[x]).isFile()) {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                            "File " + FILE_NAMES[x] + " not found in external memory, so not replacing it");
                    continue;
                }
                if (configFile.isFile()) {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                            "File " + FILE_NAMES[x] + " is already exist; deleting it");

                    // A failed delete is only logged here. The exists check below then takes the
                    // early "failed" return.
                    if (!configFile.delete()) {
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                                "Unable to delete file " + FILE_NAMES[x]);
                    }
                }
                File newFile = new File(context.getFilesDir().getAbsolutePath() + FILE_NAMES[x]);
                AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                        "newFile : " + FILE_NAMES[x] + "--And exists?" + newFile.exists());

                // This check can only be false when the delete above failed.
                if (!newFile.exists()) {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                            "started writing file contents from external memory to internal "
                                    + FILE_NAMES[x]);
                    FileInputStream dataInputStream = null;
                    OutputStream outFile = null;
                    try {
                        dataInputStream =
                                new FileInputStream(ApiAgent.getInstance().getSdcardPath()
                                        + "/PTT" + FILE_NAMES[x]);
                        outFile = new FileOutputStream(newFile);
                        byte[] buffer = new byte[1024];
                        int length;
                        while ((length = dataInputStream.read(buffer)) > 0)
                            outFile.write(buffer, 0, length);
                        dataInputStream.close();
                        outFile.flush();
                        outFile.close();
                    } catch (FileNotFoundException fne) {
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                                "FileNotFoundException =" + fne.toString());
                        // Returning from inside the try still runs the finally block, so both
                        // streams are closed.
                        return sucess;
                    } catch (IOException ioe) {
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                                "IOException =" + ioe.toString());
                    } finally {
                        closeQuietly(dataInputStream);
                        closeQuietly(outFile);
                    }
                } else {
                    // This branch stops the whole loop, so the names after this one are not
                    // copied.
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                            "File Already exist in internal memory, so not writing "
                                    + newFile.getName());
                    sucess = "failed";
                    return sucess;
                }
            }
            // Reached only when every name was either skipped or copied without an early return.
            sucess = "success";
        } catch (Exception e) {
            AppLogger.logVerboseFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                    "--------copyConfigFilefromSDCARD()--------", e.toString());
            sucess = "failed";
        }
        return sucess;
    }

    /**
     * Scans the internal files directory. Top-level files go into allFileNames. When
     * BuildFlags.cblLite is set, files one directory down go into the ptt or ptx lists, and deeper
     * levels are not visited. If listFiles returns null, the loop throws a NullPointerException,
     * which is caught and logged, and the lists hold whatever was added before that point.
     */
    private void checkFiles() {
        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                "------checkFiles()------");

        try {
            File[] children = new File(context.getFilesDir().getAbsolutePath()).listFiles();
            for (File childNode : children) {
                String nodeWithPath = childNode.getAbsolutePath();
                // Takes the part after the last "/". For example, "/data/data/app/files/notes.xml"
                // gives "notes.xml".
                String fileName = nodeWithPath.substring(nodeWithPath.lastIndexOf("/") + 1);
                // substring never returns null, so only the extension test matters. contains is
                // used rather than endsWith, so a name such as "x.wav.bak" is skipped as well.
                if (fileName != null && !((fileName.contains(".amr")) || (fileName.contains(".wav"))) ) {
                    if (childNode.isFile()) {
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                                "-----checkFiles(): File NAME: " + fileName + "------");
                        allFileNames.add(fileName);
                    } else if (childNode.isDirectory() && BuildFlags.cblLite) {
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                                "-----checkFiles(): isDirectory " + fileName + "------");
                        File[] childrenInner = (new File(nodeWithPath)).listFiles();
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                                "-----checkFiles(): childrenInner size " + childrenInner.length);
                        for (File childNodeInner : childrenInner) {
                            nodeWithPath = childNodeInner.getAbsolutePath();
                            fileName = nodeWithPath.substring(nodeWithPath.lastIndexOf("/") + 1);
                            if (childNodeInner.isFile()) {
                                AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                                        "-----checkFilesInner(): File NAME: " + fileName + "------");
                                // The test runs on the whole absolute path, not just the file
                                // name, so "ptx" anywhere in it, the directory name included,
                                // routes the file to the ptx list.
                                if (nodeWithPath.contains("ptx")) {
                                    // Overwritten for every matching file, so the stored directory
                                    // is that of the last file seen.
                                    ptxDirPath = childNodeInner.getParent();
                                    ptxFileNames.add(fileName);
                                } else {
                                    pttDirPath = childNodeInner.getParent();
                                    pttFileNames.add(fileName);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.logUi("nl.ixvoza.ptt.util.AppEngOptionMgr", "Exception in checkFiles : " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Always stores type under log.level. The runtime log flags, the native event 30 and
     * GlobalSettingsAgent.logLevel change only while GlobalSettingsAgent.debugFlag is true, and
     * that flag is set by setPrintLogToConsoleEnabled. A type outside 1 to 5 matches no case, so
     * it is stored but nothing is applied.
     */
    public void setLogLevel(int type) {
        try {
            SharedPreferences sharedPrefVN = context.getSharedPreferences("SECRET", Context.MODE_PRIVATE);
            boolean isLogLevelSet = sharedPrefVN.edit().putInt("log.level", type).commit();
            AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                    "------ logLevels(): Set type = " + type + "; Is shared pref commit success? " + isLogLevelSet
                    + "--------");
        } catch (Exception e) {
            AppLogger.logVerboseFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                    "------ logLevels()-----", e);
        }
        int currentLogLevel;
        // When the console flag is off, the stored level waits in preferences and is not pushed to
        // the agent or the native layer.
        if (GlobalSettingsAgent.debugFlag) {
            currentLogLevel = type;
            // Each case sets its own fixed combination of the five static flags, sends the
            // matching LogLevel value to the native layer as event 30, and records the number in
            // logLevel. A new case must do all three steps to stay consistent.
            switch (currentLogLevel) {
                case 1:
                    AppLogger.logErrorFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                            "------ logLevels(): Log level = LOG_LEVEL_VERBOSE -------------");
                    GlobalSettingsAgent.verboseLogEnabled = true;
                    GlobalSettingsAgent.warnLogEnabled = true;
                    GlobalSettingsAgent.infoLogEnabled = true;
                    GlobalSettingsAgent.errorLogEnabled = true;
                    GlobalSettingsAgent.fatalLogEnabled = true;
                    JNIBridge.receivedEvent(30, LogLevel.LOG_LEVEL_VERBOSE.getValue());
                    GlobalSettingsAgent.logLevel = 1;
                    break;
                case 2:
                    AppLogger.logErrorFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                            "------ logLevels(): Log level = LOG_LEVEL_INFO -------------");
                    GlobalSettingsAgent.verboseLogEnabled = false;
                    GlobalSettingsAgent.warnLogEnabled = true;
                    GlobalSettingsAgent.infoLogEnabled = false;
                    GlobalSettingsAgent.errorLogEnabled = false;
                    GlobalSettingsAgent.fatalLogEnabled = false;
                    JNIBridge.receivedEvent(30, LogLevel.LOG_LEVEL_INFO.getValue());
                    GlobalSettingsAgent.logLevel = 2;
                    break;
                case 3:
                    AppLogger.logErrorFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                            "------ logLevels(): Log level = LOG_LEVEL_DEBUG -------------");
                    GlobalSettingsAgent.verboseLogEnabled = false;
                    GlobalSettingsAgent.warnLogEnabled = false;
                    GlobalSettingsAgent.infoLogEnabled = true;
                    GlobalSettingsAgent.errorLogEnabled = false;
                    GlobalSettingsAgent.fatalLogEnabled = false;
                    JNIBridge.receivedEvent(30, LogLevel.LOG_LEVEL_DEBUG.getValue());
                    GlobalSettingsAgent.logLevel = 3;
                    break;
                case 4:
                    AppLogger.logErrorFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                            "------ logLevels(): Log level = LOG_LEVEL_WARN -------------");
                    GlobalSettingsAgent.verboseLogEnabled = false;
                    GlobalSettingsAgent.warnLogEnabled = false;
                    GlobalSettingsAgent.infoLogEnabled = false;
                    GlobalSettingsAgent.errorLogEnabled = true;
                    GlobalSettingsAgent.fatalLogEnabled = false;
                    JNIBridge.receivedEvent(30, LogLevel.LOG_LEVEL_WARN.getValue());
                    GlobalSettingsAgent.logLevel = 4;
                    break;
                case 5:
                    AppLogger.logErrorFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                            "------ logLevels(): Log level = LOG_LEVEL_ERROR -------------");
                    GlobalSettingsAgent.verboseLogEnabled = false;
                    GlobalSettingsAgent.warnLogEnabled = false;
                    GlobalSettingsAgent.infoLogEnabled = false;
                    GlobalSettingsAgent.errorLogEnabled = false;
                    GlobalSettingsAgent.fatalLogEnabled = true;
                    JNIBridge.receivedEvent(30, LogLevel.LOG_LEVEL_ERROR.getValue());
                    GlobalSettingsAgent.logLevel = 5;
                    System.out.println("Error Level Selected");
                    break;
            }
        }
    }

    /**
     * Stores logger.enable and mirrors the value in GlobalSettingsAgent.tutorialDefault, which
     * isLoggerEnabled uses as its default. When enabling, a context is present and AppLogger is
     * not already active, it starts a log session keyed on DataConnectionControl.getImsi() and
     * writes header lines. UIController is notified in every case, even when the commit failed.
     */
    public void setLoggerEnabled(boolean isEnabled) {
        try {
            SharedPreferences sharedPrefVN = context.getSharedPreferences("SECRET", Context.MODE_PRIVATE);
            boolean isLoggerFlagSet = sharedPrefVN.edit().putBoolean("logger.enable", isEnabled).commit();
            AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                    "------ setLoggerEnabled(): set isEnabled = " + isEnabled +"; Is shared pref commit success? "
                    + isLoggerFlagSet + "--------");
        } catch (Exception e) {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                    "------------ setLoggerEnabled(): Commit failed!-----");
        }
        GlobalSettingsAgent.tutorialDefault = isEnabled;

        if(isEnabled) {
            // The session starts only when logging is not already active, so enabling twice does
            // not open a second session.
            if(!AppLogger.isLoggingActive()) {
                if(context != null) {
                    AppLogger.init(DataConnectionControl.getInstance().getImsi(), context);
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr", "---------------------------- New Log Session ------------------------");
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr", "---------------------------- AppEngOptionMgr init logs ------------------------");
                    // The header lists feature switches. The values that come from BuildFlags
                    // change with the build, and the rest is fixed text.
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr", "----- Feature enabled details: bleSupported: true btAccessorySupported: true crossCarrierSupported: true drxChangeSupported: false forceDataSupported: " + BuildFlags.forceDataSupported + " ipV6Supported: false mobileApiSupported: true pagerModeSupported: false pdrTestClientSupported: false smsOnlyActivationSupported: false uiStatsSupportedphase1: true uiStatsSupportedphase2: true vibrateCallSupported: true wifiIpV6Supported: true wiredAccessorySupported: true fipsSupported: true PocAppStateToCDE: true securityFeatureSupported: true launcherConfigSupported: true immediateReconnectSupported: true pttKeyAssignmentSupported: false callPrioritySupported: " + BuildFlags.callPrioritySupported + " volumeSliderSupported: " + BuildFlags.volumeSliderSupported + " pttKeyUserAssignSupported: " + BuildFlags.pttKeyUserAssignSupported + " audioProfileSupported: " + BuildFlags.audioProfileSupported + " accessoryCompatibilitySupported: " + BuildFlags.accessoryCompatibilitySupported + " BlinkDealSupported: false isBackgroundModeSupported: true\ncallPermissiontrue\nisSimpleUI" + BuildFlags.isSimpleUI + "\nisFetchConfigInfotrue\nisConvergedClient:true\nscanTalkBackSupport:true");
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr", "--------------- Build Version UI--- " + context.getString(R.string.app_platform_version_tag));
                }
            }
        }
        UIController.getInstance().setLoggerEnabled(isEnabled);
    }


    /**
     * A stored preference wins. Without one, the current tutorialDefault value is returned.
     */
    public boolean isLoggerEnabled() {
        if (context == null)
            context = PocApplication.appContext;
        SharedPreferences sharedPrefVN = context.getSharedPreferences("SECRET", Context.MODE_PRIVATE);
        return sharedPrefVN.getBoolean("logger.enable", GlobalSettingsAgent.tutorialDefault);
    }


    /**
     * Changes only the in-memory default and writes nothing. A value already stored in the
     * preferences still takes priority in isLoggerEnabled.
     */
    public void setLoggerEnabledFlag(boolean isEnabled) {
        GlobalSettingsAgent.tutorialDefault = isEnabled;
    }
    /**
     * Has no null check and no try block, so a null context throws to the caller before debugFlag
     * changes. Once set, debugFlag decides whether setLogLevel applies levels at runtime.
     */
    public void setPrintLogToConsoleEnabled(boolean isEnabled) {

        SharedPreferences sharedPrefVN = context.getSharedPreferences("SECRET", Context.MODE_PRIVATE);
        boolean isLoggerFlagSet = sharedPrefVN.edit().putBoolean("console.enable", isEnabled).commit();

        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                "------ setPrintLogToConsoleEnabled(): set isEnabled = " + isEnabled + "; Is shared pref commit success? "
                        + isLoggerFlagSet + "--------");

        GlobalSettingsAgent.debugFlag = isEnabled;
        UIController.getInstance().setPrintLogToConsoleEnabled(isEnabled);
    }
    /**
     * Falls back to debugFlag when the console.enable key was never stored.
     */
    public boolean isPrintLogToConsoleEnabled() {
        if (context == null)
            context = PocApplication.appContext;
        SharedPreferences sharedPrefVN = context.getSharedPreferences("SECRET", Context.MODE_PRIVATE);
        return sharedPrefVN.getBoolean("console.enable", GlobalSettingsAgent.debugFlag);
    }

    /**
     * Reads the fake.roaming flag written by setRoamingEnabled and setDefaultSecretValues. Any
     * exception gives false.
     */
    public synchronized boolean isFakeRoamingSettingsEnabled() {
        boolean FakeRoamingSettingsEnabled = false;
        try {
            AppLogger.logErrorFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                    "------------- isFakeRoamingSettingsEnabled() -------------");
            SharedPreferences sharedPrefVN = context.getSharedPreferences("SECRET", Context.MODE_PRIVATE);
            FakeRoamingSettingsEnabled = sharedPrefVN.getBoolean("fake.roaming", false);
        } catch (Exception e) {
            AppLogger.logVerboseFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                    "-----------FakeRoamingSettingsEnabled(): Error in reading shared preference", e);
        }
        return FakeRoamingSettingsEnabled;
    }

    /**
     * Runs on a new thread so the commit and the native call do not block the caller, which means
     * the method returns before anything is stored. GlobalSettingsAgent and NetworkInfoHolder are
     * updated only when isPocEnabled is true. Event 12 is always sent, with the four fields joined
     * by semicolons: "404", "45", "10" and "77" give "404;45;10;77", and an empty lac gives
     * "404;45;;77".
     */
    public void setMccMnc(final String mcc, final String mnc, final String lac, final String cellId) {
        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                "----- setMccMnc() >> Setting roaming preferences -----");
        new Thread(new Runnable() {
            public void run() {
                Thread.currentThread().setName("setMccMnc Thread");
                SharedPreferences sharedPrefs = context.getSharedPreferences("SECRET", Context.MODE_PRIVATE);
                // All four strings are saved together in a single commit.
                sharedPrefs.edit().putString("mcc", mcc).putString("mnc", mnc).putString("lac", lac).putString("cell_id", cellId).commit();
                if (GlobalSettingsAgent.getInstance().isPocEnabled()) {
                    NetworkInfoHolder.getInstance().setMcc(mcc);
                    NetworkInfoHolder.getInstance().setMnc(mnc);
                    GlobalSettingsAgent.getInstance().setMcc(mcc);
                    GlobalSettingsAgent.getInstance().setMnc(mnc);
                }
                JNIBridge.receivedEventString(12, mcc + ";" + mnc + ";" + lac + ";" + cellId, "");
                AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                        "----- setMccMnc() >> Roaming prefs set as MCC = " + mcc + ", MNC = " + mnc + " -----");
            }
        }).start();
    }

    /**
     * The file path is the string from DataConnectionControl.getImsi() followed directly by
     * kn_up_custom.xml, with no separator added. The file is recreated empty and then written as a
     * pocdefaults root with id 1 holding server-smsaddr, then server-url-cell wrapping ims-url and
     * inet-url, each filled from imsURL, then server-url-wifi.
     */
    public void changeConfiguration(String smsAddr, String imsURL, String wifiURL) {
        AppLogger.logErrorFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                "-------------chageConfiguration()-------------");
        String path_to_file = DataConnectionControl.getInstance().getImsi();
        File newxmlfile = new File(path_to_file + "kn_up_custom.xml");
        try {
            if (newxmlfile.exists()) {
                newxmlfile.delete();
            }
            // The file is created empty before the stream opens. If the stream then cannot be
            // opened, fileos stays null, setOutput throws, the catch below logs it, and an empty
            // file is left behind.
            newxmlfile.createNewFile();
        } catch (IOException e) {
            AppLogger.logVerboseFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                    "-------------chageConfiguration(): Exception in create new File", e);
        }

        FileOutputStream fileos = null;
        try {
            fileos = new FileOutputStream(newxmlfile);
        } catch (FileNotFoundException e) {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr", e.toString());
        }

        // Initial Serializer class and call Serializer's method for write data in separate
        // event
        XmlSerializer serializer = Xml.newSerializer();
        try {
            serializer.setOutput(fileos, "UTF-8");
            serializer.startDocument(null, null);
            serializer.setFeature(
                    "http://xmlpull.org/v1/doc/features.html#indent-output", true);
            // Start Tag
            serializer.startTag(null, "pocdefaults");
            serializer.attribute(null, "id", "1");
            // Start Tag
            serializer.startTag(null, "server-smsaddr");
            // XmlSerializer.text escapes characters such as "&" and "<", so URLs containing them
            // are written as valid XML.
            serializer.text(smsAddr);
            // end tag
            serializer.endTag(null, "server-smsaddr");
            // Start Tag
            serializer.startTag(null, "server-url-cell");
            // Start Tag
            serializer.startTag(null, "ims-url");
            serializer.text(imsURL);
            // end tag
            serializer.endTag(null, "ims-url");

            serializer.startTag(null, "inet-url");
            serializer.text(imsURL);
            // end tag
            serializer.endTag(null, "inet-url");
            // end tag
            serializer.endTag(null, "server-url-cell");

            serializer.startTag(null, "server-url-wifi");
            serializer.text(wifiURL);
            // end tag
            serializer.endTag(null, "server-url-wifi");

            // end tag
            serializer.endTag(null, "pocdefaults");
            // endDocument closes any tags still open, and flush pushes the serializer's buffered
            // output into the stream before it is closed.
            serializer.endDocument();
            serializer.flush();
            fileos.close();
            AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                    "-------------chageConfiguration(): configfaration replaced---------------");
        } catch (Exception e) {
            AppLogger.logVerboseFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                    "-------------chageConfiguration(): Exception occured in wroting", e);
        } finally {
            closeQuietly(fileos);
        }
    }

    /**
     * Starts AutoLogPublisherIntentService with the action "manual_log_publish" and the body in
     * the extra "log_publish.massege_body". That key must match exactly what the service reads.
     * The surrounding try covers only creating and starting the thread, so an exception inside run
     * is not caught here.
     */
    public void sendMail(final String msgBody) {
        AppLogger.logErrorFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                "-------------sendMail()-------------");
        try {
            new Thread(new Runnable() {
                public void run() {
                    Thread.currentThread().setName("sendMail Thread");
                    String messageBody = msgBody;
                    // A null or empty body is replaced with fixed text, so the service never gets
                    // an empty message.
                    if (messageBody == null || messageBody.equals("")) {
                        messageBody = "No message Body!";
                    }
                    Intent intent = new Intent(context.getApplicationContext(),
                            AutoLogPublisherIntentService.class);
                    intent.setAction("manual_log_publish");
                    intent.putExtra("log_publish.massege_body", messageBody);
                    context.getApplicationContext().startService(intent);
                }
            }).start();
        } catch (Exception e) {
        }
    }

    /**
     * Stores the address and password only when both are non-null. If either one is null, nothing
     * changes.
     */
    public void saveMailConfig(String emailID, String password) {
        try {
            AppLogger.logErrorFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                    "-------------saveMailConfig()-------------");
            if (emailID != null && password != null) {
                setEmailId(emailID.toString());
                setEmailPassword(password.toString());
            }
        } catch (Exception e) {
            AppLogger.logVerboseFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                    "Error!", e);
        }
    }

    /**
     * Returns the stored address, or the static emailAddress when the key is absent. A null
     * context ends in the catch, and the method returns null.
     */
    public String getEmailId() {

        String emailId = null;
        AppLogger.logErrorFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                "getEMAIL_ID()");
        try {
            preferences = context.getSharedPreferences("SECRET", Context.MODE_PRIVATE);
            emailId = preferences.getString("nl.ixvoza.ptt.autolog.publisher.email.address", emailAddress);
        } catch (Exception e) {
            AppLogger.logVerboseFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                    "getEMAIL_ID() >> Error while retrieving shared preference ",
                    e);
        }
        return emailId;
    }

    /**
     * The static copy is updated before the preferences are touched, so it holds the new value
     * even when the write fails or the context is null.
     */
    public void setEmailId(String eMAIL_ID) {
        try {

            emailAddress = eMAIL_ID;
            preferences = context.getSharedPreferences("SECRET", Context.MODE_PRIVATE);
            SharedPreferences.Editor prefEditor = preferences.edit();
            prefEditor.putString("nl.ixvoza.ptt.autolog.publisher.email.address", eMAIL_ID);
            if (prefEditor.commit()) {
                AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                        "setEMAIL_ID() >> Email Id successfully added to Shared preference");
            } else {
                AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                        "setEMAIL_ID() >> Shared preference failed to add Email Id");
            }
        } catch (Exception e) {
            AppLogger.logVerboseFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                    "setEMAIL_ID() >> Exception while setting email Id",
                    e);
        }
    }

    /**
     * Same lookup as getEmailId, for the password key, with emailPassword as the fallback.
     */
    public String getEmailPassword() {
        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                "getEMAIL_PASSWD()");
        String emailPasswd = null;
        try {
            preferences = context.getSharedPreferences("SECRET", Context.MODE_PRIVATE);
            emailPasswd = preferences.getString("nl.ixvoza.ptt.autolog.publisher.email.password", emailPassword);
        } catch (Exception e) {
            AppLogger.logVerboseFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                    "getEMAIL_PASSWD() >> Exception while retrieving shared preference",
                    e);
        }
        return emailPasswd;
    }


    /**
     * As in setEmailId, the static field is updated first and the preference write follows in its
     * own commit.
     */
    public void setEmailPassword(String eMAIL_PASSWD) {
        try {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                    "setEMAIL_PASSWD()");
            emailPassword = eMAIL_PASSWD;
            preferences = context.getSharedPreferences("SECRET", Context.MODE_PRIVATE);
            SharedPreferences.Editor prefEditor = preferences.edit();
            prefEditor.putString("nl.ixvoza.ptt.autolog.publisher.email.password", eMAIL_PASSWD);
            if (prefEditor.commit()) {
                AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                        "setEMAIL_PASSWD() >> Email password successfully added to Shared preference");
            } else {
                AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                        "setEMAIL_PASSWD() >> Shared preference failed to add Email password");
            }
        } catch (Exception e) {
            AppLogger.logVerboseFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                    "setEMAIL_PASSWD() >> Exception while setting email id preference",
                    e);
        }
    }

    /**
     * The state is stored as a string and defaults to "0". With a null context the warning is
     * logged and the following line throws, so the result is 0. A non-numeric stored value fails
     * parseInt and also gives 0. A stored "2" returns 2.
     */
    public int getAutoLogPublishState() {
        int i = 0;
        try {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                    "getAutoLogPublishState()");
            if (context == null) {
                AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                        "getAutoLogPublishState() >> Context is null");
            }
            String autoLogPublishState = context.getSharedPreferences("SECRET",
                    Context.MODE_PRIVATE).getString("autoLogPublish", "0");
            AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                    "getAutoLogPublishState() >> autoLogPublishState = " + autoLogPublishState);
            i = Integer.parseInt(autoLogPublishState);
        } catch (Exception e) {
            AppLogger.logVerboseFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                    "getAutoLogPublishState() >> Exception while retrieving auto log shared pref",
                    e);
            e.printStackTrace();
        }
        return i;
    }

    /**
     * Stores the string exactly as given, with no check. A non-numeric value is later read back as
     * 0 by getAutoLogPublishState and makes getSecretSettingsData return an empty array.
     */
    public void setAutoLogPublisherState(String state) {
        try {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                    "setAutoLogPublisherState()");
            preferences = context.getSharedPreferences("SECRET", Context.MODE_PRIVATE);
            SharedPreferences.Editor prefEditor = preferences.edit();
            prefEditor.putString("autoLogPublish", state);
            if (prefEditor.commit()) {
                AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                        "setAutoLogPublisherState() >> Auto log publisher state successfully added to Shared preference");
            } else {
                AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                        "setAutoLogPublisherState() >> Shared preference failed to add Auto log publisher state");
            }
        } catch (Exception e) {
            AppLogger.logVerboseFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                    "setAutoLogPublisherState() >> Exception in settings auto log publish pref",
                    e);
        }
    }

    /**
     * Writes the listed defaults in one commit and returns the commit result, or false when there
     * is no context. autoLogPublish is read through getAutoLogPublishState first, so it keeps its
     * current number, and a non-numeric value is rewritten as "0". Keys not written here, such as
     * fakelte, EnableDisableLauncherApk, fake.crosscarrier, home.* and device_Type, keep their
     * values.
     */
    public boolean setDefaultSecretValues() {
        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                "setDefaultSecretValues()");
        boolean issuccess = false;
        if (context != null) {
            try {
                SharedPreferences sharedPreferences = context.getSharedPreferences(
                        "SECRET", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();

                editor.putBoolean("fake.roaming", false);
                editor.putBoolean("logger.enable", GlobalSettingsAgent.tutorialDefault);
                editor.putBoolean("console.enable", GlobalSettingsAgent.debugFlag);
                editor.putString("nl.ixvoza.ptt.autolog.publisher.email.address", emailAddress);
                editor.putString("nl.ixvoza.ptt.autolog.publisher.email.password", emailPassword);
                editor.putInt("log.level", 3);
                editor.putString("autoLogPublish", String.valueOf(getAutoLogPublishState()));
                editor.putString("mcc", "");
                editor.putString("mnc", "");
                editor.putString("lac", "");
                editor.putString("cell_id", "");
                editor.putBoolean("cstd.tool.preference", false);
                editor.putBoolean("audio.debug", false);
                // The key "audio.mode " ends with a space. Every read and write in this class uses
                // that exact spelling, so any change must be made in all of them at once.
                editor.putInt("audio.mode ", DeviceSpecificConfiguration.getDefaultAudioMode());
                editor.putInt("audio.source", DeviceSpecificConfiguration.getDefaultAudioSource());
                editor.putInt("audio.stream", DeviceSpecificConfiguration.getDefaultAudioStream());
                issuccess = editor.commit();
                AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                        "setDefaultSecretValues() >> Is commit success? " + issuccess);
            } catch (Exception e) {
                AppLogger.logUi("nl.ixvoza.ptt.util.AppEngOptionMgr",
                        "setDefaultSecretValues() >> Exception while setting default secret values");
            }
        } else {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                    "setDefaultSecretValues() >> AppEngOptionMgr is NULL");
        }
        return issuccess;
    }

    /**
     * Builds one JSONObject holding every option with its default, wrapped in a one-element array.
     * The object is added to the array only at the end, so any exception, such as a null context
     * or a non-numeric autoLogPublish value, returns an empty array rather than a partial object.
     */
    public JSONArray getSecretSettingsData() {
        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                "------------- getSecretSettingsData() -----------");
        JSONArray jsonArray = new JSONArray();
        JSONObject jObj = new JSONObject();
        try {
            SharedPreferences sharedPrefVN = context.getSharedPreferences("SECRET", Context.MODE_PRIVATE);
            boolean isFakeMenuEnabled = sharedPrefVN.getBoolean("fake.roaming", false);
            jObj.put("fakemenu", isFakeMenuEnabled);

            boolean isLauncherEnabled = sharedPrefVN.getBoolean("EnableDisableLauncherApk", false);
            jObj.put("enablePttLauncher", isLauncherEnabled);

            boolean isLoggerEnabled = sharedPrefVN.getBoolean("logger.enable", GlobalSettingsAgent.tutorialDefault);
            jObj.put("loggerenable", isLoggerEnabled);

            boolean isLoggerConsoleEnabled = sharedPrefVN.getBoolean("console.enable", GlobalSettingsAgent.debugFlag);
            jObj.put("logPrintConsole", isLoggerConsoleEnabled);

            boolean isCSTDEnabled = sharedPrefVN.getBoolean("cstd.tool.preference", false);
            jObj.put("cstdtool", isCSTDEnabled);

            String emailID = sharedPrefVN.getString("nl.ixvoza.ptt.autolog.publisher.email.address", emailAddress);
            jObj.put("emailId", emailID);

            String passwrd = sharedPrefVN.getString("nl.ixvoza.ptt.autolog.publisher.email.password", emailPassword);
            jObj.put("psswrd", passwrd);

            // The stored string goes through parseInt. A non-numeric value throws here and leads
            // to the empty-array result.
            String autoLogTemp = sharedPrefVN.getString("autoLogPublish", String.valueOf(getAutoLogPublishState()));
            int autoLog = Integer.parseInt(autoLogTemp);
            jObj.put("autolog", autoLog);

            int logLevel = sharedPrefVN.getInt("log.level", 3);
            jObj.put("logLevel", logLevel);

            String mccValue = sharedPrefVN.getString("mcc", "");
            jObj.put("mcc", mccValue);

            String mncValue = sharedPrefVN.getString("mnc", "");
            jObj.put("mnc", mncValue);

            String lacValue = sharedPrefVN.getString("lac", "");
            jObj.put("lac", lacValue);

            String cellId = sharedPrefVN.getString("cell_id", "");
            jObj.put("cellid", cellId);

            boolean isFakeCrossCarrierSettingsEnabled = sharedPrefVN.getBoolean("fake.crosscarrier", false);
            jObj.put("fakeCrossCarrierSettings", isFakeCrossCarrierSettingsEnabled);

            String homemcc = sharedPrefVN.getString("home.mcc", "");
            jObj.put("homemcc", homemcc);

            String homemnc = sharedPrefVN.getString("home.mnc", "");
            jObj.put("homemnc", homemnc);

            String homesid = sharedPrefVN.getString("home.sid", "");
            jObj.put("homesid", homesid);

            String homenid = sharedPrefVN.getString("home.nid", "");
            jObj.put("homenid", homenid);

            String devicetype = sharedPrefVN.getString("device_Type", "");
            jObj.put("deviceType", devicetype);

            // This is the same path string that changeConfiguration writes to.
            jObj.put("configInfo", DataConnectionControl.getInstance().getImsi() + "kn_up_custom.xml");

            boolean isAudioModeEnabled = sharedPrefVN.getBoolean("audio.debug", false);
            jObj.put("audioDebug", isAudioModeEnabled);

            int audioMode = sharedPrefVN.getInt("audio.mode ", DeviceSpecificConfiguration.getDefaultAudioMode());
            jObj.put("audioMode", audioMode);

            int audioSource = sharedPrefVN.getInt("audio.source", DeviceSpecificConfiguration.getDefaultAudioSource());
            jObj.put("audioSource", audioSource);

            int audioStream = sharedPrefVN.getInt("audio.stream", DeviceSpecificConfiguration.getDefaultAudioStream());
            jObj.put("audioStream", audioStream);

            jsonArray.put(jObj);
        } catch (Exception e) {
            AppLogger.logVerboseFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                    "------------- getSecretSettingsData(): Exception while fetching secret data", e);
        }
        return jsonArray;
    }

    /**
     * Runs on a new thread, so it returns before the flag is stored. Enabling only stores the
     * flag. Disabling also clears mcc and mnc in GlobalSettingsAgent, sets them from
     * DataConnectionControl's getNetworkStatus and getNetworkMode, and sends event 12 built from
     * four DataConnectionControl values in the same semicolon format as setMccMnc.
     */
    public void setRoamingEnabled(final boolean isEnabled) {
        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                "------------ setRaomingEnabled() --------");
        new Thread(new Runnable() {
            public void run() {
                Thread.currentThread().setName("setRoamingEnabled Thread");
                if (context != null) {
                    try {
                        SharedPreferences sharedPreferences = context.getSharedPreferences("SECRET", Context.MODE_PRIVATE);
                        boolean isRoamingFlagSet = sharedPreferences.edit().putBoolean("fake.roaming", isEnabled).commit();
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                                "------------ setRaomingEnabled(): -------- set Is enabled = " + isEnabled + "  Is commit success? " + isRoamingFlagSet);
                        if (!isEnabled) {
                            GlobalSettingsAgent.getInstance().setMcc("");
                            GlobalSettingsAgent.getInstance().setMnc("");
                            GlobalSettingsAgent.getInstance().setMcc(DataConnectionControl.getInstance().getNetworkStatus());
                            GlobalSettingsAgent.getInstance().setMnc(DataConnectionControl.getInstance().getNetworkMode());
                            JNIBridge.receivedEventString(12, DataConnectionControl.getInstance().getNetworkStatus() + ";" + DataConnectionControl.getInstance().getNetworkMode() + ";" + DataConnectionControl.getInstance().getNetworkClass() + ";" + DataConnectionControl.getInstance().getNetworkSubtype(), "");
                        }
                    } catch (Exception e) {
                        AppLogger.logVerboseFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                                "------------ setRaomingEnabled(): Exception while setting roaming enabled pref-----", e);
                    }
                }
            }
        }).start();
    }

    /**
     * Once the flag commits, a new thread acts only when UiEventStateMachine reports state 2 and a
     * Bluetooth adapter exists. Enabling with the adapter on, or disabling while a headset is
     * connected, sends event 2 to BtRfcommManager with 0, waits 500 ms, then sends it with 1. If
     * the commit fails, or the state is anything else, no event is sent.
     */
    public void setCstdToolSupportPreference(final boolean isCstdSupportEnabled) {
        try {
            if (context == null) {
                AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                        "----- setCstdToolSupportPreference() >> Warning! Context is Null -----");
            } else {
                SharedPreferences sharedPreferences = context.getSharedPreferences("SECRET", Context.MODE_PRIVATE);
                boolean isSuccess = sharedPreferences.edit().putBoolean("cstd.tool.preference", isCstdSupportEnabled).commit();
                if (isSuccess) {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                            "----- setCstdToolSupportPreference() >> CSTD pref successfully added. Value = " + isCstdSupportEnabled + "-----");
                    new Thread(new Runnable() {
                        public void run() {
                            Thread.currentThread().setName("setCstdToolSupportPreference Thread");
                            if (UiEventStateMachine.getInstance().getState() == 2) {
                                BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
                                if (btAdapter == null) {
                                    AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                                            "----- onReceiveBtEvent() >> Bluetooth adapter instance in NULL ----");

                                } else if (isCstdSupportEnabled) {
                                    if (btAdapter.getState() == BluetoothAdapter.STATE_ON) {
                                        BtRfcommManager.getInstance().receiveEvent(2, "", 0);
                                        try {
                                            // Keeps a 500 ms gap between the two events. If the
                                            // thread is interrupted, the wait ends early, but the
                                            // second event is still sent.
                                            Thread.sleep(500);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                        BtRfcommManager.getInstance().receiveEvent(2, "", 1);
                                    }
                                } else if (DataConnectionControl.getInstance().getBluetoothHeadsetState() ==
                                        BluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_CONNECTED)
                                {
                                    BtRfcommManager.getInstance().receiveEvent(2, "", 0);
                                    try {
                                        Thread.sleep(500);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    BtRfcommManager.getInstance().receiveEvent(2, "", 1);
                                }
                            }
                        }
                    }).start();
                } else
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                            "----- setCstdToolSupportPreference() >> CSTD pref commit failed!-----");
            }
        } catch (Exception e) {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr", "" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Returns false when there is no context or when reading fails, and otherwise returns the
     * stored flag, which defaults to false.
     */
    public boolean isCstdToolSupportEnabled() {
        boolean isEnabled = false;
        try {
            if (context == null) {
                AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                        "----- isCSTDToolSupportEnabled() >> Warning! Context is Null -----");
            } else {
                SharedPreferences sharedPreferences = context.getSharedPreferences("SECRET", Context.MODE_PRIVATE);
                isEnabled = sharedPreferences.getBoolean("cstd.tool.preference", false);
                AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                        "----- isCSTDToolSupportEnabled() >> Is Enabled = " + isEnabled + " -----");
            }
        } catch (Exception e) {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr", "" + e.getMessage());
            e.printStackTrace();
        }
        return isEnabled;
    }

    /**
     * Stores under the key that ends with a space. With no context the call does nothing and gives
     * no error.
     */
    public void setAudioModePref(int value) {
        if (context != null) {
            try {
                AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                        "---- setAudioModePref -------- " + value);
                SharedPreferences sharedPreferencesVN = context.getSharedPreferences
                        ("SECRET", Context.MODE_PRIVATE);
                sharedPreferencesVN.edit().putInt("audio.mode ", value).commit();
            } catch (Exception e) {
                AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                        "---- setAudioModePref failed -----");
                e.printStackTrace();
            }
        }
    }

    /**
     * A missing key gives the device default from DeviceSpecificConfiguration, but an exception,
     * for example from a null context, gives 0 instead.
     */
    public int getAudioModePref() {
        int value = 0;
        try {
            SharedPreferences activatePrefs = context.getSharedPreferences
                    ("SECRET", Context.MODE_PRIVATE);
            value = activatePrefs.getInt("audio.mode ",
                                         DeviceSpecificConfiguration.getDefaultAudioMode());
            AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                    " --------- getAudioModePref ??? ---------  " + value);
        } catch (Exception e) {
            AppLogger.logVerboseFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                "------------- getAudioModePref(): Exception while retrieving shared preference",
                e);
        }
        return value;
    }

    /**
     * Silently does nothing when no context is set. Otherwise it commits the value under
     * audio.source.
     */
    public void setAudioSourcePref(int value) {
        if (context != null) {
            try {
                AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                        "---- setAudioSourcePref -------- " + value);
                SharedPreferences sharedPreferencesVN = context.getSharedPreferences
                        ("SECRET", Context.MODE_PRIVATE);
                sharedPreferencesVN.edit().putInt("audio.source", value).commit();
            } catch (Exception e) {
                AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                        "---- setAudioSourcePref failed -----");
                e.printStackTrace();
            }
        }
    }

    /**
     * As in getAudioModePref, a missing key gives the device default and a failure gives 0.
     */
    public int getAudioSourcePref() {
        int audioSource = 0;
        try {
            SharedPreferences activatePrefs = context.getSharedPreferences
                    ("SECRET", Context.MODE_PRIVATE);
            audioSource = activatePrefs.getInt("audio.source",
                                              DeviceSpecificConfiguration.getDefaultAudioSource());
            AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                                                "---- getAudioSourcePref -------- " + audioSource);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return audioSource;
    }

    /**
     * Silently does nothing when no context is set. Otherwise it commits the value under
     * audio.stream.
     */
    public void setAudioStreamPref(int value) {
        if (context != null) {
            try {
                AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                        "---- setAudioStreamPref -------- " + value);
                SharedPreferences sharedPreferencesVN = context.getSharedPreferences
                        ("SECRET", Context.MODE_PRIVATE);
                sharedPreferencesVN.edit().putInt("audio.stream", value).commit();
            } catch (Exception e) {
                AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                        "---- setAudioStreamPref failed -----");
                e.printStackTrace();
            }
        }
    }

    /**
     * A missing key gives the device default, and a failure logs and gives 0.
     */
    public int getAudioStreamPref() {
        int audioStream = 0;
        try {
            SharedPreferences activatePrefs = context.getSharedPreferences
                    ("SECRET", Context.MODE_PRIVATE);
            audioStream = activatePrefs.getInt("audio.stream",
                                               DeviceSpecificConfiguration.getDefaultAudioStream());

            AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                    "---- getAudioStreamPref -------- " + audioStream);
        } catch (Exception e) {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                    "---- getAudioStreamPref failed -----");
            e.printStackTrace();
        }
        return audioStream;
    }

    /**
     * Turning debugging off also restores the three audio preferences to device defaults, in a
     * second commit. Turning it on leaves the current values in place.
     */
    public void setIsAudioDebugging(boolean value) {
        if (context != null) {
            try {
                AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                        "---- setIsAudioDebugging -------- " + value);
                SharedPreferences sharedPreferencesVN = context.getSharedPreferences
                        ("SECRET", Context.MODE_PRIVATE);
                sharedPreferencesVN.edit().putBoolean
                        ("audio.debug", value).commit();
                if(!value) {
                    reSetAudioParams();
                }
            } catch (Exception e) {
                AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                        "---- setIsAudioDebugging failed -----");
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns false when the key is absent or the read fails, including when the context is null.
     */
    public boolean isAudioDebuggingEnabled() {
        boolean isAudioDebuggingEnabled = false;
        try {
            SharedPreferences activatePrefs = context.getSharedPreferences
                    ("SECRET", Context.MODE_PRIVATE);
            isAudioDebuggingEnabled =
                           activatePrefs.getBoolean("audio.debug",false);
        } catch (Exception e) {
            isAudioDebuggingEnabled = false;
            e.printStackTrace();
        }
        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                "isAudioDebuggingEnabled() >> Is audio debug mode active? " + isAudioDebuggingEnabled);
        return isAudioDebuggingEnabled;
    }

    /**
     * Writes the three device-default audio values in one commit. It does nothing without a
     * context, and failures are only printed.
     */
    public void reSetAudioParams(){

        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                "------------- reSetAudioParams() -----------");

        if (context != null) {
            try {
                SharedPreferences sharedPreferences = context.getSharedPreferences(
                        "SECRET", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();

                editor.putInt("audio.mode ", DeviceSpecificConfiguration.getDefaultAudioMode());
                editor.putInt("audio.source", DeviceSpecificConfiguration.getDefaultAudioSource());
                editor.putInt("audio.stream", DeviceSpecificConfiguration.getDefaultAudioStream());

                boolean issuccess = editor.commit();

                AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                        "------------- reSetAudioParams() : Reset Done ?-----------"+issuccess);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs on a new thread, so it returns before the flag is stored. isCrossCarrierSettingsEnabled
     * and getSecretSettingsData read the flag back.
     */
    public void setCrossCarrierSettingsEnabled(final boolean isEnabled) {
        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                "------------ setCrossCarrierSettingsEnabled() --------");
        new Thread(new Runnable() {
            public void run() {
                Thread.currentThread().setName("setCrossCarrierSetttingsEnabled Thread");
                if (context != null) {
                    try {
                        SharedPreferences sharedPreferences = context.getSharedPreferences("SECRET", Context.MODE_PRIVATE);
                        boolean isCrossCarrierSettingsFlagSet = sharedPreferences.edit().putBoolean("fake.crosscarrier", isEnabled).commit();
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                                "------------ setCrossCarrierSettingsEnabled(): -------- set Is enabled = " + isEnabled + "  Is commit success? " + isCrossCarrierSettingsFlagSet);
                    } catch (Exception e) {
                        AppLogger.logVerboseFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                                "------------ setCrossCarrierSettingsEnabled(): Exception while setting cross carrier settings enabled pref-----", e);
                    }
                }
            }
        }).start();
    }

    /**
     * Runs on a new thread and writes the five home and device-type keys in one commit. It then
     * calls SecretMenuCB.onSuccessSetCrossCarrierInfo with an empty string, whatever the commit
     * returned. With a null context, the thread throws before the callback, and nothing here
     * catches it.
     */
    public void setCrossCarrierInfo(final String mcc, final String mnc, final String sid, final String nid, final String deviceType) {
        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                "----- setCrossCarrierInfo() >> Setting cross carrier info preferences -----");
        new Thread(new Runnable() {
            // Each Runnable has its own callback string, which is cleared after use.
            String jsCallback = null;

            public void run() {
                Thread.currentThread().setName("setCrossCarrierInfo Thread");
                SharedPreferences sharedPrefs = context.getSharedPreferences("SECRET", Context.MODE_PRIVATE);
                sharedPrefs.edit().putString("home.mcc", mcc).putString("home.mnc", mnc).putString("home.sid", sid).putString("home.nid", nid).putString("device_Type", deviceType).commit();
                AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                        "----- setCrossCarrierInfo() >> Cross Carrier info set as MCC = " + mcc + ", MNC = " + mnc + ", SID = " + sid + ", NID = " + nid + ", DeviceType = " + deviceType + " -----");
                jsCallback = "javascript:SecretMenuCB.onSuccessSetCrossCarrierInfo(\"\")";
                JsBridge.getInstance().callJsFunction(jsCallback);
                jsCallback = null;
            }
        }).start();
    }

    /**
     * Returns false when the flag is absent or the read fails, and logs the value in both cases.
     */
    public boolean isCrossCarrierSettingsEnabled() {
        boolean FakeCrossCarrierSettingsEnabled = false;
        try {
            AppLogger.logErrorFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                    "------------- isCrossCarrierSettingsEnabled() -------------");
            SharedPreferences sharedPrefVN = context.getSharedPreferences("SECRET", Context.MODE_PRIVATE);
            FakeCrossCarrierSettingsEnabled = sharedPrefVN.getBoolean("fake.crosscarrier", false);
        } catch (Exception e) {
            AppLogger.logVerboseFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                    "-----------isFakeCrossCarrierSettingsEnabled(): Error in reading shared preference", e);
        }
        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                "--------- isFakeCrossCarrierSettingsEnabled : " + FakeCrossCarrierSettingsEnabled);
        return FakeCrossCarrierSettingsEnabled;
    }

    /**
     * An inner class rather than a static one, so it reads the outer instance's name lists and
     * directory paths. It must be started only after checkFiles has filled them. The private
     * constructor leaves creation to the outer class.
     */
    class CopyPttFilesTask extends AsyncTask<Void, Void, Void> {
        private CopyPttFilesTask() {
        }

        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                    "------CopyPttFilesAsyncTask.doInBackground()------");
            try {
                // The destination root is the string from DataConnectionControl.getImei() followed
                // by "/PTT/". Names are appended to it directly.
                String path_to_file = DataConnectionControl.getInstance().getImei() + "/PTT/";
                File dir = new File(path_to_file);
                // File.delete removes only an empty directory. When it fails, mkdirs below leaves
                // the existing directory in place, and copies overwrite files with the same names.
                if (dir.exists()) {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                            "------ CopyPttFilesAsyncTask.doInBackground(): The directory is already exists; deleting the Directory ------");
                    if (!dir.delete()) {
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                                "------ CopyPttFilesAsyncTask.doInBackground(): Unable to delete directory ------");
                    }
                }
                dir.mkdirs();
                if (!dir.isDirectory())
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                            "------ CopyPttFilesAsyncTask.doInBackground(): Directory may not exist------");
                // The size is read once, so the list must not change while the loop runs.
                int numOfFiles = allFileNames.size();
                AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                        "------- CopyPttFilesAsyncTask.doInBackground(): Number of Files = " + numOfFiles + "-------");
                for (int i = 0; i < numOfFiles; i++) {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                            "---- CopyPttFilesAsyncTask.doInBackground(): Copying File <" + i + ">, File Name = " + path_to_file + allFileNames.elementAt(i) + "------");
                    // copyPrivateFile receives the bare name for openFileInput and the full
                    // destination path for the output.
                    copyPrivateFile(context, allFileNames.elementAt(i), path_to_file + allFileNames.elementAt(i));
                }
                if (BuildFlags.cblLite) {
                    int pttDb = pttFileNames.size();
                    int ptxDb = ptxFileNames.size();
                    if (pttDb > 0) {
                        String path_to_file_CB_PTT = DataConnectionControl.getInstance().getImei() + "/PTT/cbPTT/";
                        File dir1 = new File(path_to_file_CB_PTT);
                        if (dir1.exists()) {
                            AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                                    "------ CopyPttFilesAsyncTask.doInBackground(): The directory is already exists; deleting the Directory ------");
                            if (!dir1.delete()) {
                                AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                                        "------ CopyPttFilesAsyncTask.doInBackground(): Unable to delete directory ------");
                            }
                        }
                        dir1.mkdirs();
                        for (int i = 0; i < pttDb; i++) {
                            AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                                    "---- CopyPttFilesAsyncTask.doInBackground(): Copying File <" + i + ">, File Name = " + path_to_file + pttFileNames.elementAt(i) + "------");
                            // The source is the recorded directory, a "/", then the name. With
                            // pttDirPath "/data/data/app/files/db" and the name "a.bin", the
                            // source is "/data/data/app/files/db/a.bin" and the target is the root
                            // plus "/PTT/cbPTT/a.bin".
                            copyFileTo(new StringBuilder().append(pttDirPath).append("/").append(pttFileNames.elementAt(i)).toString(),
                                    new StringBuilder().append(path_to_file_CB_PTT).append(pttFileNames.elementAt(i)).toString());
                        }
                    }
                    if (ptxDb > 0) {
                        String path_to_file_CB_PTX = DataConnectionControl.getInstance().getImei() + "/PTT/cbPTX/";
                        File dir2 = new File(path_to_file_CB_PTX);
                        if (dir2.exists()) {
                            AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                                    "------ CopyPttFilesAsyncTask.doInBackground(): The directory is already exists; deleting the Directory ------");
                            if (!dir2.delete()) {
                                AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                                        "------ CopyPttFilesAsyncTask.doInBackground(): Unable to delete directory ------");
                            }
                        }
                        dir2.mkdirs();
                        for (int i = 0; i < ptxDb; i++) {
                            AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                                    "---- CopyPttFilesAsyncTask.doInBackground(): Copying File <" + i + ">, File Name = " + path_to_file + ptxFileNames.elementAt(i) + "------");
                            // Same join for ptx files, with ptxDirPath as the source directory and
                            // cbPTX as the target folder.
                            copyFileTo(new StringBuilder().append(ptxDirPath).append("/").append(ptxFileNames.elementAt(i)).toString(),
                                    new StringBuilder().append(path_to_file_CB_PTX).append(ptxFileNames.elementAt(i)).toString());
                        }
                    }
                }
                AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                        "------ CopyPttFilesAsyncTask.doInBackground(): Copying of files Completed ------ ");
            } catch (Exception e) {
                AppLogger.logUi("nl.ixvoza.ptt.util.AppEngOptionMgr",
                        "------ CopyPttFilesAsyncTask.doInBackground(): error in copying files ------" + e);
            }
            return null;
        }

        /**
         * Runs on the main thread and always sends the success callback, even after an error or
         * when there was nothing to copy.
         */
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr", "------CopyPttFilesAsyncTask.onPostExecute(): ------");
            String uiCB = "javascript:AppSettingsCB.onSuccessCopyLogFilesCB()";
            JsBridge.getInstance().callJsFunction(uiCB);
        }
    }

    /**
     * Runs copyConfigFiles off the main thread. Like the other task, its private constructor
     * leaves creation to the outer class.
     */
    class CopyConfigFileTask extends AsyncTask<Void, Void, Void> {
        private CopyConfigFileTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                    "-------copyConfigFiletoSDCARD.doInBackground()-----");
            try {
                // copyConfigFiles catches its own exceptions. This catch only handles whatever
                // gets past it.
                copyConfigFiles();
            } catch (Exception e) {
                AppLogger.logVerboseFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                        "-------copyConfigFiletoSDCARD.doInBackground()-----", e);
            }
            return null;
        }

        /**
         * Only logs completion. Unlike the outward copy, it sends no JavaScript callback.
         */
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            AppLogger.logDebugFormat("nl.ixvoza.ptt.util.AppEngOptionMgr",
                    "-------copyConfigFiletoSDCARD.doInBackground(): file copying completed -----");
        }
    }
}
