/*
 * Writes timestamped log lines to up to three append-mode files in one directory: a UI log, a
 * platform (PLT) log and, in builds with BuildFlags.isCBClient, a CBL log. Each entry can also be
 * echoed to Logcat. init stores the application context and opens the PLT, UI and CBL files in
 * that order. Every write path then checks the file size first; past the limit it closes the
 * stream, moves the file to its _old name, opens a fresh one, writes a tag header and asks
 * startLogRollover to publish. The level methods each test one GlobalSettingsAgent flag and then
 * call the synchronized writers, which share the streams, File objects and date formatter as
 * static state under the class lock.
 */
package obfuscated;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import nl.ixvoza.ptt.R;
import nl.ixvoza.ptt.util.logger.AutoLogPublisherIntentService;

public class AppLogger
{
    /**
     * 5 * 1024 * 1024 = 5,242,880 bytes. The UI and PLT files rotate once their length is strictly
     * greater than this, checked before each write, so a file can end up one entry past this size.
     */
    private static long maxLogSize = 5 * 1024 * 1024;

    /**
     * 12 * 1024 * 1024 = 12,582,912 bytes, with the same rule, for the CBL file only.
     */
    private static long maxCblLogSize = 12 * 1024 * 1024;

    /**
     * Set only by init with a non-null context. It is read by startLogRollover's thread and by the
     * tag getters, which do nothing or return empty while it is null.
     */
    private static Context appContext = null;

    private static String uiLogFileName;

    private static String uiLogOldFileName;

    private static String pltLogFileName;

    private static String pltLogOldFileName;

    private static String cblLogFileName;

    private static String cblLogOldFileName;

    private static String uiLogDir;

    private static String pltLogDir;

    private static String cblLogDir;

    /**
     * Rotation replaces these with new File objects for the same path after the old content has
     * been renamed away.
     */
    private static File uiLogFile;

    private static File pltLogFile;

    private static File cblLogFile;

    private static File uiLogOldFile;

    private static File pltLogOldFile;

    private static File cblLogOldFile;

    /**
     * A non-null print stream marks that log as open. The init methods then skip it, the writers
     * write to its file only while it is set, and isLoggingActive reads the UI and PLT ones.
     */
    private static PrintStream uiPrintStream;

    private static PrintStream pltPrintStream;

    private static PrintStream cblPrintStream;

    /**
     * Kept beside the print stream so rotation can close both before renaming the file.
     */
    private static FileOutputStream uiFileStream;

    private static FileOutputStream pltFileStream;

    private static FileOutputStream cblFileStream;

    /**
     * Tag constants for callers; the writers accept any tag string.
     */
    public static String cuiTag = "CUI";

    public static String ccdeTag = "CCDE";

    public static String pluginUiTag = "PLUGIN-UI";

    public static String pluginCdeTag = "PLUGIN-CDE";

    public static String uiCdeTag = "UI-CDE";

    public static String cdePltTag = "CDE-PLT";

    public static String pltCdeTag = "PLT-CDE";

    public static String pltUiTag = "PLT-UI";

    public static String cdeUiTag = "CDE-UI";

    public static String cpltTag = "CPLT";

    public static String pluginPltTag = "PLUGIN-PLT";

    public static String pltTag = "PLT";

    public static String csk1Tag = "CSK1";

    public static String csk2Tag = "CSK2";

    public static String uiPltTag = "UI-PLT";

    public static String pltExtlibTag = "PLT-EXTLIB";

    public static String extlibPltTag = "EXTLIB-PLT";

    public static String pltSystemTag = "PLT-SYSTEM";

    public static String systemPltTag = "SYSTEM-PLT";

    /**
     * File names are appended to the directory string with no separator, so the directory passed
     * to init must end with one; "logs" would give "logspoc_ui_logs.txt".
     */
    static
    {
        uiLogFileName = "poc_ui_logs.txt";
        uiLogOldFileName = "poc_ui_logs_old.txt";

        pltLogFileName = "poc_plt_logs.txt";
        pltLogOldFileName = "poc_plt_logs_old.txt";

        cblLogFileName = "cbl_logs.txt";

        cblLogOldFileName = "cbl_logs_old.txt";
    }

    /**
     * SimpleDateFormat is not thread-safe, and every format call here sits inside one of the
     * static synchronized writers, so all uses share the class lock. The pattern ends with a space
     * that separates the timestamp from the thread brackets.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("[MM/dd HH:mm:ss:SSS] ");

    /**
     * A null context leaves every log closed and appContext unset. PLT is opened first, so
     * messages that the UI and CBL setup send through logDebugFormat, such as startLogRollover's
     * notices, can already reach the PLT file.
     */
    public static void init(String logfile, Context cxt)
    {
        if (cxt == null)
        {
            Log.e("Logger", "-----init() Application context is null so returning-----");
            return;
        }
        else
        {
            appContext = cxt;
            initPltLog(logfile);
            initUiLog(logfile);

            // In other builds cblPrintStream stays null, and writeCblLog then writes to Logcat at
            // most.
            if (BuildFlags.isCBClient)
            {
                initCblLog(logfile);
            }

        }
    }


    /**
     * Does nothing once a UI stream exists, so repeated init calls neither reopen nor rotate the
     * file. Requires the logger flag (tutorialDefault, pref logger.enable).
     */
    public static void initUiLog(String logfile)
    {
        try
        {
            Log.e("Logger", "-----init_ui_log init()-----");
            if (GlobalSettingsAgent.getInstance().isTutorialDefault()
                    && uiPrintStream == null)
            {
                // Stored so the rotation in writeUiLog rebuilds the same paths.
                uiLogDir = logfile;
                try
                {
                    File dir = new File(logfile);
                    if (!dir.exists())
                    {
                        dir.mkdirs();
                    }

                    uiLogFile = new File(uiLogDir + uiLogFileName);

                    // length() is 0 for a file that does not exist yet, so a first run never
                    // rotates here.
                    long fileSize = uiLogFile.length();

                    // Rotation at startup moves the oversized file aside before the stream is
                    // opened; unlike the write-time path it writes no tag header.
                    if (fileSize > maxLogSize)
                    {
                        uiLogOldFile = new File(uiLogDir + uiLogOldFileName);

                        if (uiLogOldFile.exists())
                        {
                            uiLogOldFile.delete();
                        }

                        // renaming ui_log to old uilog
                        uiLogFile.renameTo(new File(uiLogDir + uiLogOldFileName));
                        //create new ui log file
                        uiLogFile = new File(uiLogDir + uiLogFileName);

                        startLogRollover(true);
                    }

                    // Append mode keeps earlier entries across restarts while the file stays under
                    // the limit.
                    uiFileStream = new FileOutputStream(uiLogFile, true);
                    // The print stream is set only after the file stream opened, so a failure
                    // above leaves uiPrintStream null and a later initUiLog call tries again.
                    uiPrintStream = new PrintStream(uiFileStream);
                    // Goes through writeUiLog, so this first line already carries the timestamp
                    // and thread prefix.
                    writeUiLog("Logger", "UI Log file created...");
                }
                catch (Exception e1)
                {
                    // This inner handler covers directory, file and stream errors; the outer one
                    // covers failures of the settings lookup itself.
                    Log.e("Logger", "----Creation of logfile failed: " + e1.getMessage());
                }
            }
        }
        catch (Exception e)
        {
            Log.e("Logger", "-----UI Logger init() Failed-----");
            e.printStackTrace();
        }
    }

    /**
     * Same steps as initUiLog for the PLT file: skipped when the flag is off or the stream already
     * exists, rotated at startup past maxLogSize, and the rollover requested with is_ui_log false.
     */
    public static void initPltLog(String logfile)
    {
        try
        {
            Log.e("Logger", "-----init_plt_log init()-----");
            if (GlobalSettingsAgent.getInstance().isTutorialDefault()
                    && pltPrintStream == null)
            {
                pltLogDir = logfile;
                try
                {
                    File dir = new File(logfile);

                    if (!dir.exists())
                    {
                        dir.mkdirs();
                    }

                    pltLogFile = new File(pltLogDir + pltLogFileName);

                    long fileSize = pltLogFile.length();

                    if (fileSize > maxLogSize)
                    {
                        pltLogOldFile = new File(pltLogDir + pltLogOldFileName);

                        if (pltLogOldFile.exists())
                        {
                            pltLogOldFile.delete();
                        }

                        pltLogFile.renameTo(new File(pltLogDir + pltLogOldFileName));

                        pltLogFile = new File(pltLogDir + pltLogFileName);

                        startLogRollover(false);
                    }

                    pltFileStream = new FileOutputStream(pltLogFile, true);
                    pltPrintStream = new PrintStream(pltFileStream);
                    writePltLog("Logger", "PLT Log file created...");
                }
                catch (Exception e1)
                {
                    Log.e("Logger", "----Creation of logfile failed: " + e1.getMessage());
                }
            }
        }
        catch (Exception e)
        {
            Log.e("Logger", "-----PLT Logger init() Failed-----");
            e.printStackTrace();
        }
    }

    /**
     * Like initPltLog but with the CBL names and the larger maxCblLogSize; its rollover request
     * also uses the PLT action.
     */
    public static void initCblLog(String logfile)
    {
        try
        {
            Log.e("Logger", "-----init_cbl_log init()-----");
            if (GlobalSettingsAgent.getInstance().isTutorialDefault()
                    && cblPrintStream == null)
            {
                cblLogDir = logfile;
                try
                {
                    File dir = new File(logfile);

                    if (!dir.exists())
                    {
                        dir.mkdirs();
                    }

                    cblLogFile = new File(cblLogDir + cblLogFileName);

                    long fileSize = cblLogFile.length();

                    if (fileSize > maxCblLogSize)
                    {
                        cblLogOldFile = new File(cblLogDir + cblLogOldFileName);

                        if (cblLogOldFile.exists())
                        {
                            cblLogOldFile.delete();
                        }

                        cblLogFile.renameTo(new File(cblLogDir + cblLogOldFileName));

                        cblLogFile = new File(cblLogDir + cblLogFileName);

                        startLogRollover(false);
                    }

                    cblFileStream = new FileOutputStream(cblLogFile, true);
                    cblPrintStream = new PrintStream(cblFileStream);
                    writeCblLog("Logger", "PLT  CBL Log file created...");
                }
                catch (Exception e1)
                {
                    Log.e("Logger", "----Creation of logfile failed: " + e1.getMessage());
                }
            }
        }
        catch (Exception e)
        {
            Log.e("Logger", "-----PLT Logger init() Failed-----");
            e.printStackTrace();
        }
    }

    /**
     * Writes one line of the form timestamp, [thread id], tag: message to the CBL file, rotating
     * first when the file is past maxCblLogSize. It then mirrors the entry to Logcat when the
     * debug flag is set, whether or not the file is open. Exceptions are printed and the entry is
     * dropped.
     */
    synchronized public static void writeCblLog(String tag, String str)
    {
        try
        {
            if (cblPrintStream != null && GlobalSettingsAgent.getInstance().isTutorialDefault())
            {
                long fileSize = cblLogFile.length();

                if (fileSize > maxCblLogSize)
                {
                    cblFileStream.close();
                    cblPrintStream.close();

                    cblLogOldFile = new File(pltLogDir + cblLogOldFileName);

                    if (cblLogOldFile.exists())
                    {
                        cblLogOldFile.delete();
                    }

                    cblLogFile.renameTo(new File(pltLogDir + cblLogOldFileName));

                    cblLogFile = new File(pltLogDir + cblLogFileName);
                    cblFileStream = new FileOutputStream(cblLogFile, true);
                    cblPrintStream = new PrintStream(cblFileStream);

                    // The header goes through logDebugFormat, so its lines land in the PLT log
                    // rather than the new CBL file, and only while info logging is enabled.
                    writeTagHeader(false);

                    startLogRollover(false);
                }

                Date date_value = new Date();
                String currentDateandTime = dateFormat.format(date_value);
                // Unlike the PLT and UI lines, this one carries only the thread id, not the thread
                // name.
                cblPrintStream.println(currentDateandTime + "[" + Thread.currentThread().getId() + "] " + tag + ": " + str);
                cblPrintStream.flush();
            }

            if (GlobalSettingsAgent.getInstance().isDebugFlagSet())
            {
                Log.d(tag, str);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Not gated by any level flag; only the UI stream and isTutorialDefault checks inside
     * writeUiLog decide whether the file gets the line.
     */
    public static void logUi(String tag, String formatString)
    {
        try
        {
            writeUiLog(tag, formatString);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Gated by isInfoLogEnabled. The string always passes through String.format, so a literal %
     * with no matching argument throws; the exception is printed and nothing is written.
     */
    public static void logDebugFormat(String tag, String formatString, Object... objects)
    {
        try
        {
            if (GlobalSettingsAgent.getInstance().isInfoLogEnabled())
            {
                writePltLog(tag, String.format(formatString, objects));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * plugin_type becomes writeLog's tag and plugin_call_type its message; gated by
     * isInfoLogEnabled.
     */
    public static void logPluginCall(String plugin_type, String plugin_call_type, String callbackFrom, String returned_value)
    {
        try
        {
            if (GlobalSettingsAgent.getInstance().isInfoLogEnabled())
            {
                writeLog(plugin_type, plugin_call_type, callbackFrom, returned_value);
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * The whole stack trace of t, as text from Log.getStackTraceString, is written to the PLT log
     * as a single entry.
     */
    public static void logException(String tag, Throwable t)
    {
        try
        {
            if (GlobalSettingsAgent.getInstance().isInfoLogEnabled())
            {
                writePltLog(tag, Log.getStackTraceString(t));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * The message and the stack trace are written as one entry, gated like logException.
     */
    public static void logExceptionWithMessage(String tag, String message, Exception e)
    {
        try
        {
            if (GlobalSettingsAgent.getInstance().isInfoLogEnabled())
            {
                writePltLog(tag, message + "\n" + Log.getStackTraceString(e));
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Gated by isErrorLogEnabled; writes to the PLT log like the other format methods.
     */
    @SuppressWarnings("unused")
    public static void logInfoFormat(String tag, String formatString, Object... objects)
    {
        try
        {
            if (GlobalSettingsAgent.getInstance().isErrorLogEnabled())
            {
                writePltLog(tag, String.format(formatString, objects));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Gated by isWarnLogEnabled.
     */
    @SuppressWarnings("unused")
    public static void logWarnFormat(String tag, String formatString, Object... objects)
    {
        try
        {
            if (GlobalSettingsAgent.getInstance().isWarnLogEnabled())
            {
                writePltLog(tag, String.format(formatString, objects));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Gated by isFatalLogEnabled.
     */
    public static void logVerboseFormat(String tag, String formatString, Object... objects)
    {
        try
        {
            if (GlobalSettingsAgent.getInstance().isFatalLogEnabled())
            {
                writePltLog(tag, String.format(formatString, objects));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Gated by isVerboseLogEnabled.
     */
    @SuppressWarnings("unused")
    public static void logErrorFormat(String tag, String formatString, Object... objects)
    {
        try
        {
            if (GlobalSettingsAgent.getInstance().isVerboseLogEnabled())
            {
                writePltLog(tag, String.format(formatString, objects));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Builds a plugin-call line: timestamp, [thread name][thread id][tag] [trimmed str] marker
     * [callbackFrom] returned_value. The marker starts as <ALA_SIGNAL> and is rewritten from the
     * content of str before the size check and the write.
     */
    synchronized private static void writeLog(final String tag, String str, final String callbackFrom, final String returned_value)
    {
        String platformAlarmSignal = "<ALA_SIGNAL>";
        if (pltPrintStream != null && GlobalSettingsAgent.getInstance().isTutorialDefault())
        {
            try
            {
                // Exact match after trimming: either of these two class names gives <ALA_INFO>.
                if (str.trim().equals("com.fenmezo.platform.APIAgent")
                        || str.trim().equals("com.fenmezo.platform.NetworkInfoHolder"))
                {
                    platformAlarmSignal = "<ALA_INFO>";
                }

                // Any str containing BLANK turns the marker into a single space, overriding
                // <ALA_INFO>.
                if (str.trim().contains("BLANK"))
                {
                    platformAlarmSignal = " ";
                }

                // CSK entries are written under a common name
                if (str.trim().contains("CSK1"))
                {
                    // CSK1 appends to whatever marker the checks above left: " CSK1 " gives
                    // <ALA_SIGNAL><ALA_CSK>, and a str that also contains BLANK gives "
                    // <ALA_CSK>". Because str becomes PLT_CSK, the CSK2 check below can no longer
                    // match.
                    str = "PLT_CSK";
                    platformAlarmSignal += "<ALA_CSK>";
                }

                if (str.trim().contains("CSK2"))
                {
                    str = "PLT_CSK";
                    // CSK2 replaces the marker outright, dropping any earlier value.
                    platformAlarmSignal = "<ALA_CSK>";
                }

                long fileSize = pltLogFile.length();

                if (fileSize > maxLogSize)
                {
                    pltFileStream.close();
                    pltPrintStream.close();
                    pltLogOldFile = new File(pltLogDir + pltLogOldFileName);

                    if (pltLogOldFile.exists())
                    {
                        pltLogOldFile.delete();
                    }

                    pltLogFile.renameTo(new File(pltLogDir + pltLogOldFileName));

                    pltLogFile = new File(pltLogDir + pltLogFileName);
                    pltFileStream = new FileOutputStream(pltLogFile, true);
                    pltPrintStream = new PrintStream(pltFileStream);

                    // The header re-enters writePltLog through logDebugFormat under the same class
                    // lock; the new file is empty, so it does not rotate again.
                    writeTagHeader(false);


                    startLogRollover(false);
                }

                Date date_value = new Date();
                String currentDateandTime = dateFormat.format(date_value);
                pltPrintStream.println(currentDateandTime + "[" + Thread.currentThread().getName() + "][" + Thread.currentThread().getId() + "][" + tag + "] [" + str.trim() + "] " + platformAlarmSignal + " [" + callbackFrom + "] " + returned_value);
                pltPrintStream.flush();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }


        // The Logcat copy runs even when the file branch was skipped; then str and the marker were
        // never rewritten, so it shows the raw str with <ALA_SIGNAL>.
        if (GlobalSettingsAgent.getInstance().isDebugFlagSet())
        {
            String console_tag = "[" + tag + "]";
            String console_return_val = "[" + str.trim() + "] " + platformAlarmSignal + " [" + callbackFrom + "] " + returned_value;
            Log.d(console_tag, console_return_val);
        }
    }

    /**
     * No publish when getMetricoSupportState() is 1; publishes only when getAutoLogPublishState()
     * is exactly 2. The service is started from a new thread, off the writing thread, which may
     * hold the class lock. With no stored context the thread does nothing.
     */
    private static void startLogRollover(final boolean is_ui_log)
    {
        try
        {
            if (GlobalSettingsAgent.getInstance().getMetricoSupportState() == 1)
            {
                AppLogger.logDebugFormat("Logger", "------------Log Roll Over Aborted: MOS SCORE FLAG ENABLED-------");
            }
            else if (GlobalSettingsAgent.getInstance().getAutoLogPublishState() == 2)
            {
                Thread log_rollover_thread = new Thread(new Runnable()
                {
                    public void run()
                    {

                        Thread.currentThread().setName("onLogRollOver Thread");

                        if (appContext != null)
                        {
                            Intent msgIntent = new Intent(appContext, AutoLogPublisherIntentService.class);

                            if (is_ui_log)
                            {
                                msgIntent.setAction("ui_log_rollover");
                            }
                            else
                            {
                                // CBL rotations also arrive here, since their callers pass false.
                                msgIntent.setAction("plt_log_rollover");
                            }

                            appContext.startService(msgIntent);
                        }
                    }
                });

                log_rollover_thread.start();
            }
            else
            {
                AppLogger.logDebugFormat("Logger", "---------Auto Log rollover Publisher Disabled---------");
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Line form: timestamp, [thread name][thread id], then the tag, a space and the message, with
     * no brackets around the tag. Rotation past maxLogSize follows the same order as in writeLog:
     * close, delete the old file, rename, reopen, header, publish.
     */
    synchronized private static void writePltLog(final String tag, final String str)
    {
        try
        {
            if (pltPrintStream != null && GlobalSettingsAgent.getInstance().isTutorialDefault())
            {
                long fileSize = pltLogFile.length();

                if (fileSize > maxLogSize)
                {
                    // Closing first means no later write reaches the file once it has been renamed
                    // to the old name.
                    pltFileStream.close();
                    pltPrintStream.close();

                    // The previous old file is deleted, so each log keeps at most its current file
                    // and one _old file.
                    pltLogOldFile = new File(pltLogDir + pltLogOldFileName);

                    if (pltLogOldFile.exists())
                    {
                        pltLogOldFile.delete();
                    }

                    pltLogFile.renameTo(new File(pltLogDir + pltLogOldFileName));

                    pltLogFile = new File(pltLogDir + pltLogFileName);
                    pltFileStream = new FileOutputStream(pltLogFile, true);
                    pltPrintStream = new PrintStream(pltFileStream);

                    writeTagHeader(false);

                    startLogRollover(false);
                }

                Date date_value = new Date();
                String currentDateandTime = dateFormat.format(date_value);
                pltPrintStream.println(currentDateandTime + "[" + Thread.currentThread().getName() + "][" + Thread.currentThread().getId() + "]" + tag + " " + str);
                pltPrintStream.flush();
            }

            if (GlobalSettingsAgent.getInstance().isDebugFlagSet())
            {
                Log.d(tag, str);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Same rotation as writePltLog against the UI file and maxLogSize, with a UI header and a
     * ui_log_rollover request.
     */
    synchronized private static void writeUiLog(final String tag, final String str)
    {
        try
        {
            if (uiPrintStream != null && GlobalSettingsAgent.getInstance().isTutorialDefault())
            {
                long fileSize = uiLogFile.length();

                if (fileSize > maxLogSize)
                {
                    uiFileStream.close();
                    uiPrintStream.close();

                    uiLogOldFile = new File(uiLogDir + uiLogOldFileName);

                    if (uiLogOldFile.exists())
                    {
                        uiLogOldFile.delete();
                    }

                    uiLogFile.renameTo(new File(uiLogDir + uiLogOldFileName));

                    //create new log file for ui app.
                    uiLogFile = new File(uiLogDir + uiLogFileName);
                    uiFileStream = new FileOutputStream(uiLogFile, true);
                    uiPrintStream = new PrintStream(uiFileStream);

                    writeTagHeader(true);

                    startLogRollover(true);
                }

                String messageToLog;

                // A null or empty tag writes the message alone, which is how writeTagHeader's
                // banner lines appear without a prefix. Tag Logger with str x gives "Logger x"
                // after the thread brackets.
                if (tag != null && tag.length() > 0)
                {
                    messageToLog = tag + " " + str;
                }
                else
                {
                    messageToLog = str;
                }

                Date date_value = new Date();
                String currentDateandTime = dateFormat.format(date_value);
                uiPrintStream.println(currentDateandTime + "[" + Thread.currentThread().getName() + "][" + Thread.currentThread().getId() + "]" + messageToLog);
                uiPrintStream.flush();
            }


            if (GlobalSettingsAgent.getInstance().isDebugFlagSet())
            {
                // Log.d receives the raw tag, even when it is empty.
                Log.d(tag, str);
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * True only when both the PLT and UI streams are open; the CBL stream is not considered.
     */
    public static boolean isLoggingActive()
    {
        if (pltPrintStream != null && uiPrintStream != null)
        {
            return true;
        }
        return false;
    }


    /**
     * Empty until init has stored a context.
     */
    private static String getPlatformVersionTag()
    {
        return appContext != null ? appContext.getResources().getString(R.string.app_platform_version_tag) : "";
    }


    /**
     * Empty until init has stored a context, like getPlatformVersionTag.
     */
    private static String getCblTag()
    {
        return appContext != null ? appContext.getResources().getString(R.string.app_android_cbl_tag) : "";
    }

    /**
     * Writes a banner, then the PLT, UI and CDE tags, the CBL tag in CBClient builds, and a
     * closing banner, all with an empty tag. The UI form uses logUi and reaches the UI file
     * whenever it is open. The other form uses logDebugFormat, so it is written to the PLT file
     * only while isInfoLogEnabled.
     */
    public static void writeTagHeader(boolean is_ui)
    {
        String app_ui_tag = "UI Tag: " + GlobalSettingsAgent.uiTag;
        String app_plt_tag = "PLT Tag: " + getPlatformVersionTag();
        String app_cde_tag = "CDE Tag: " + GlobalSettingsAgent.cdeTag;

        if (is_ui)
        {
            logUi("", "/*******************************************************************************/");
            logUi("", app_plt_tag);
            logUi("", app_ui_tag);
            logUi("", app_cde_tag);

            if (BuildFlags.isCBClient)
            {
                String app_cbl_tag = "CBL Tag:" + getCblTag();
                logUi("", app_cbl_tag);
            }


            logUi("", "/*******************************************************************************/");
        }
        else
        {
            logDebugFormat("", "/*******************************************************************************/");
            logDebugFormat("", app_plt_tag);
            logDebugFormat("", app_ui_tag);
            logDebugFormat("", app_cde_tag);

            if (BuildFlags.isCBClient)
            {
                String app_cbl_tag = "CBL Tag:" + getCblTag();
                logDebugFormat("", app_cbl_tag);
            }
            logDebugFormat("", "/*******************************************************************************/");
        }
    }


}
