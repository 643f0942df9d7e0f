/*
 * Runs an on-demand log capture window and then moves the resulting compressed logs to CDE.
 * startLoggingTimer marks the window active and arms a one-shot expiry, through AlarmScheduler on
 * Android M and later or through AlarmManager before that; a duration of zero skips the window and
 * requests compression at once. stopLoggingTimer ends the window and starts
 * AutoLogPublisherIntentService with action "OD". uploadCompressedFile passes one file at a time
 * to CDE behind the isUploadLogsAllowed gate, and onLogUploadCompleted deletes that file, reopens
 * the gate and chains the next pending APP zip from the same directory. All state is static and
 * shared by every caller.
 */
package obfuscated;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;
import android.os.SystemClock;

import com.kn.jni.CdeApi;
import com.kn.jni.KN_ERROR;
import com.kn.jni.KN_UploadLogDetails;
import com.kn.jni.SWIGTYPE_p__KN_ERROR;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import nl.ixvoza.ptt.receivers.TimerExpiryReceiver;
import nl.ixvoza.ptt.util.logger.AutoLogPublisherIntentService;

/**
 * Starts and stops the on-demand logging timer, asks the log publisher service
 * to compress the log files and uploads the compressed files through CDE.
 */
@SuppressWarnings("ResultOfMethodCallIgnored")
public class OnDemandLoggingHandler {

    /**
     * Set while an on-demand logging window is armed, so a second start is refused. Only
     * cancelTimer and stopLoggingTimer clear it.
     */
    private static boolean isTimerActive = false;
    /**
     * Allows one CDE upload at a time. uploadCompressedFile clears it when it hands a file over,
     * and onLogUploadCompleted sets it again.
     */
    private static boolean isUploadLogsAllowed = true;
    private static Timer uploadTimer = null;
    private static LoggingTimerTask timerTask = null;
    private static PowerManager.WakeLock wakeLock = null;

    public static boolean isTimerActive() {
        return isTimerActive;
    }

    private static void setTimerActive(boolean isTimerActive) {
        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.logger.OnDemandLoggingHandler",
                "----- setIsTimerActive() >>  mIsTimerActive = " + OnDemandLoggingHandler.isTimerActive + "; isTimerActive = " + isTimerActive, new Object[0]);
        OnDemandLoggingHandler.isTimerActive = isTimerActive;
    }

    private static boolean isUploadLogsAllowed() {
        return isUploadLogsAllowed;
    }

    private static void setUploadLogsAllowed(boolean isUploadLogsAllowed) {
        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.logger.OnDemandLoggingHandler",
                "----- setIsUploadLogsAllowed() >> Is log upload allowed = " + isUploadLogsAllowed + "-----", new Object[0]);
        OnDemandLoggingHandler.isUploadLogsAllowed = isUploadLogsAllowed;
    }
    

    /**
     * Synchronized on the class, so concurrent starts cannot both pass the isTimerActive check. A
     * negative duration does nothing past the log line. On the AlarmManager path the duration is
     * in milliseconds, since it is added to SystemClock.elapsedRealtime: 600000 fires ten minutes
     * later.
     */
    public static synchronized void startLoggingTimer(long duration) {
        Context context = DataConnectionControl.getInstance().getContext();
        // Without a context nothing is scheduled or compressed, and the active flag is left
        // unchanged.
        if (context == null) {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.util.logger.OnDemandLoggingHandler",
                    "----- startLoggingTimer() >> context os NULL; Aborting!-----", new Object[0]);
        } else {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.util.logger.OnDemandLoggingHandler",
                    "----- startLoggingTimer() >> On-demand logging timer duration = " + duration + " -----", new Object[0]);
            if (duration > 0) {
                // A start is refused while a window is armed, so the original expiry time is kept
                // rather than extended.
                if (isTimerActive()) {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.util.logger.OnDemandLoggingHandler",
                            "----- startLoggingTimer() >> On-demand logging timer is already running; Aborting!-----", new Object[0]);
                } else {
                    // This is set before scheduling and is cleared only by cancelTimer or
                    // stopLoggingTimer.
                    setTimerActive(true);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                        AlarmScheduler.getInstance().setAlarmOrTimer(context,duration,12345L);
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.logger.OnDemandLoggingHandler", "----- startLoggingTimer() >> setAlarmorTimer() -----" + duration, new Object[0]);

                    } else {
                        //-------AlarmManager usage below ----------
                        Intent intent = new Intent(context.getApplicationContext(), TimerExpiryReceiver.class);
                        intent.setAction("action.timer.expired");
                        intent.putExtra("extra.timer.expired", "data.ondemand");
                        // PendingIntent matching ignores extras but compares action, component and
                        // request code, here 0; cancelTimer builds the same intent so its cancel
                        // hits this alarm, and FLAG_CANCEL_CURRENT first cancels any earlier one.
                        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);

                        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                        // ELAPSED_REALTIME_WAKEUP counts time since boot, including sleep, and
                        // wakes the device when it fires.
                        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + duration, pendingIntent);
                    }
                }
            } else if (duration == 0) {
                // A zero duration compresses right away without setting isTimerActive, so a later
                // start is not blocked.
                compressLogFiles();
            }
        }
    }

    /**
     * Clears the active flag even when no alarm is pending and, unlike stopLoggingTimer, requests
     * no compression.
     */
    public static void cancelTimer() {

        Context context = DataConnectionControl.getInstance().getContext();
        if (context == null) {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.util.logger.OnDemandLoggingHandler",
                    "----- cancleTimer() >> context os NULL; Aborting!-----", new Object[0]);
        } else {

            AppLogger.logDebugFormat("nl.ixvoza.ptt.util.logger.OnDemandLoggingHandler",
                    "----- cancleTimer() >> Cancelling currently running on-demand logging timer -----", new Object[0]);
            setTimerActive(false);

            Intent intent = new Intent(context.getApplicationContext(), TimerExpiryReceiver.class);
            intent.setAction("action.timer.expired");
            intent.putExtra("extra.timer.expired", "data.ondemand");
            // Must stay identical to the intent built in startLoggingTimer, or AlarmManager.cancel
            // will not find that alarm.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);

            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(pendingIntent);

        }
    }

    /**
     * Clears the flag whether or not a window was running, and requests compression on each call,
     * so two calls start the service twice.
     */
    public static void stopLoggingTimer() {
        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.logger.OnDemandLoggingHandler", "----- stopLoggingTimer() -----", new Object[0]);
        setTimerActive(false);
        compressLogFiles();
    }

    /**
     * filePath is the directory and fileName a name inside it, the way deleteFile and
     * findPendingCompressedFile read them. Once the gate is closed, every later call is refused
     * and only logged until onLogUploadCompleted runs. On a non-success result that happens right
     * here; otherwise it needs a separate onLogUploadCompleted call.
     */
    public static synchronized void uploadCompressedFile(String filePath, String fileName) {
        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.logger.OnDemandLoggingHandler", "----- uploadCompressedFile() -----", new Object[0]);
        if (filePath == null) {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.util.logger.OnDemandLoggingHandler",
                    "----- uploadCompressedFile() >> PATH is null; Aborting!-----", new Object[0]);
        } else if (fileName == null) {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.util.logger.OnDemandLoggingHandler",
                    "----- uploadCompressedFile() >> FILE NAME is null; Aborting!-----", new Object[0]);
        } else if (!isUploadLogsAllowed()) {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.util.logger.OnDemandLoggingHandler",
                    "----- uploadCompressedFile() >> Upload-complete-callback not received from CDE; Aborting!-----", new Object[0]);
        } else {
            // Closed before the native call, so a call arriving after this one returns is refused
            // until completion is reported.
            setUploadLogsAllowed(false);

            SWIGTYPE_p__KN_ERROR pError = CdeApi.new_KN_ERROR();
            KN_UploadLogDetails pUploadLogDetatils = new KN_UploadLogDetails();

            pUploadLogDetatils.setFileName(fileName);
            pUploadLogDetatils.setPFilePath(filePath);

            // The result comes back through pError, read below with get_enum_KN_ERROR and mapped
            // to KN_ERROR by swigToEnum.
            CdeApi.KN_UploadCompressedLog(pUploadLogDetatils, pError);

            int errorCode = CdeApi.get_enum_KN_ERROR(pError);
            KN_ERROR error = KN_ERROR.swigToEnum(errorCode);

            // Only an immediate failure is handled here; KN_SUCCESS leaves the gate closed and the
            // file in place.
            if (error != KN_ERROR.KN_SUCCESS) {
                AppLogger.logDebugFormat("nl.ixvoza.ptt.util.logger.OnDemandLoggingHandler",
                        "----- uploadCompressedFile() >> KN_ERROR != success; So Deleting the compressed file -----", new Object[0]);
                // Since this method holds the class lock, a follow-up upload thread started by
                // onLogUploadCompleted blocks until this call returns.
                onLogUploadCompleted(filePath, fileName, false);
            }

        }
    }

    /**
     * Returns as soon as the service start is requested; the work itself happens in
     * AutoLogPublisherIntentService, which receives action "OD".
     */
    private static void compressLogFiles() {
        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.logger.OnDemandLoggingHandler", "----- compressLogFiles() -----", new Object[0]);

        Context context = DataConnectionControl.getInstance().getContext();
        if (context == null) {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.util.logger.OnDemandLoggingHandler",
                    "----- compressLogFiles() >> mContext is NULL; Aborting!-----", new Object[0]);
        } else {

            Intent intent = new Intent(context, AutoLogPublisherIntentService.class);
            intent.setAction("OD");
            context.startService(intent);

        }
    }


    /**
     * On expiry this ends the logging window through stopLoggingTimer.
     */
    public static class LoggingTimerTask extends TimerTask {

        /**
         * Takes the same path as a manual stop, so the flag is cleared and compression is
         * requested.
         */
        public void run() {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.util.logger.OnDemandLoggingHandler", "-----Android M OndemandLog Timer expired! -----", new Object[0]);
            stopLoggingTimer();
        }
    }


    /**
     * The file is deleted whether or not the upload succeeded, so a failed upload is not retried.
     * Then one more pending zip from the same directory is uploaded on a new thread, and this
     * repeats until none is left or the file just handled could not be deleted.
     */
    public static void onLogUploadCompleted(final String filePath, final String fileName, boolean isSuccess) {

    	// Both branches delete the file; isSuccess only changes what is logged.
    	if (isSuccess) {
            // Compressed file is uploaded; now delete the file
           deleteFile(filePath, fileName);
    	} else {

            // Compressed file is not uploaded, so delete it
            AppLogger.logDebugFormat("nl.ixvoza.ptt.util.logger.OnDemandLoggingHandler",
                    "----- onLogUploadCompletedCb() >> CDE failed to upload compressed logs; FileName = " + fileName + "-----", new Object[0]);
            deleteFile(filePath, fileName);
    	}

        // Since we have completed the upload, reset the flag
        final String anotherFile = findPendingCompressedFile(filePath);
        // Reopened after the search and before the thread starts; if it opened later, the new
        // thread's uploadCompressedFile could find it closed and refuse the file.
        setUploadLogsAllowed(true);
        if (anotherFile == null) {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.util.logger.OnDemandLoggingHandler", "----- onLogUploadCompletedCb() >> anotherFile is NULL!", new Object[0]);
        } else if (anotherFile.equals("")) {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.util.logger.OnDemandLoggingHandler", "----- onLogUploadCompletedCb() >> anotherFile is EMPTY!", new Object[0]);
        } else if (anotherFile.equals(fileName)) {
            // The chain also stops when the listing happens to return the undeleted file first,
            // even if other zips are still pending.
            AppLogger.logDebugFormat("nl.ixvoza.ptt.util.logger.OnDemandLoggingHandler", "----- onLogUploadCompletedCb() >> anotherFile is the file just handled; not uploading it again!", new Object[0]);
        } else {
            // The next upload runs on its own named thread, so this method returns without waiting
            // for it.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Thread.currentThread().setName("uploadCompressedFile Thread");
                    uploadCompressedFile(filePath, anotherFile);
                }
            }).start();
        }
    }

    /**
     * Returns the bare name of the first regular file whose name contains both "APP" and ".zip",
     * in listFiles order, which File does not guarantee to be sorted. These are substring tests,
     * so "old_APP.zip.bak" also matches. listFiles gives null when filePath is not a directory or
     * cannot be read, and this method then returns null too.
     */
    private static String findPendingCompressedFile(String filePath) {
        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.logger.OnDemandLoggingHandler", "----- getOneOfPendingCompressedFile() -----", new Object[0]);

        File privateDirectory = new File(filePath);
        File[] children = privateDirectory.listFiles();
        int childCount = -1;

        if(children!=null)
        {
            childCount = children.length;
        }
        else
        {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.util.logger.OnDemandLoggingHandler", "----- getOneOfPendingCompressedFile() >> children is NULL-----", new Object[0]);
            return null ;
        }

        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.logger.OnDemandLoggingHandler", "----- getOneOfPendingCompressedFile() >> File count = " + childCount, new Object[0]);
        for (int i = 0; i < childCount; i++) {
            File childNode = children[i];
            String nodeWithPath = childNode.getAbsolutePath();
            // For "/logs/APP_1.zip" the text after the last slash is "APP_1.zip".
            int lastSlash = nodeWithPath.lastIndexOf("/");
            String fileName = nodeWithPath.substring(lastSlash + 1);

            AppLogger.logDebugFormat("nl.ixvoza.ptt.util.logger.OnDemandLoggingHandler", "----- getOneOfPendingCompressedFile() >> File NAME = " + fileName, new Object[0]);

            if (fileName.contains("APP") && fileName.contains(".zip") && childNode.isFile()) {
                return fileName;
            }
        }

        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.logger.OnDemandLoggingHandler",
                "----- getOneOfPendingCompressedFile() >> No pending compressed files are available!-----", new Object[0]);
        return null;
    }

    /**
     * Null arguments, a missing file, a failed delete and any exception are only logged, so
     * callers carry on; a file left behind stays a candidate for findPendingCompressedFile.
     */
    private static void deleteFile(String filePath, String fileName) {
        try {
            if (filePath == null) {
                AppLogger.logDebugFormat("nl.ixvoza.ptt.util.logger.OnDemandLoggingHandler",
                        "----- deleteFile() >> File path is NULL; Aborting!-----", new Object[0]);
            } else if (fileName == null) {
                AppLogger.logDebugFormat("nl.ixvoza.ptt.util.logger.OnDemandLoggingHandler",
                        "----- deleteFile() >> File name is NULL; Aborting!-----", new Object[0]);
            } else {
                File file = new File(filePath, fileName);
                // A file that is already gone is logged, not treated as an error.
                if (file.exists()) {
                    if (file.delete()) {
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.logger.OnDemandLoggingHandler",
                                "----- deleteFile() >> " + filePath + fileName + " deleted -----", new Object[0]);
                    } else {
                        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.logger.OnDemandLoggingHandler",
                                "----- deleteFile() >> Unable to delete " + filePath + fileName + " -----", new Object[0]);
                    }
                } else {
                    AppLogger.logDebugFormat("nl.ixvoza.ptt.util.logger.OnDemandLoggingHandler",
                            "----- deleteFile() >> " + filePath + fileName + " does not exist -----", new Object[0]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.logDebugFormat("nl.ixvoza.ptt.util.logger.OnDemandLoggingHandler", "----- deleteFile() >> Error! " + e.getMessage(), new Object[0]);
        }
    }


}
