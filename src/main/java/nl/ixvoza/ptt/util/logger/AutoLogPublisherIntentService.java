/*
 * Collects the loose files in the app's private files directory into a zip archive under PTT_LOGS
 * and then either uploads it through OnDemandLoggingHandler or emails it. onHandleIntent first
 * makes sure PTT_LOGS exists, then picks a branch from the on-demand timer state and the intent
 * action. createZip lists candidate files with checkFiles, names the archive with
 * getCompressedFileName, and passes both to LogZipper. sendEmail runs the mail step on its own
 * thread, which then deletes the archive from PTT_LOGS.
 */
package nl.ixvoza.ptt.util.logger;

import android.app.IntentService;
import android.content.Intent;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

import obfuscated.DataConnectionControl;
import obfuscated.AppLogger;
import obfuscated.GlobalSettingsAgent;
import obfuscated.LogZipper;
import obfuscated.MailSender;
import obfuscated.OnDemandLoggingHandler;

/**
 * As an IntentService, intents are handled one at a time on a single worker thread, so
 * onHandleIntent may block while the archive is built.
 */
public class AutoLogPublisherIntentService extends IntentService {

    private static final String TAG = "nl.ixvoza.ptt.AutoLogPublisherIntentService";

    /**
     * Only "OD" maps to an "APP" archive name; every other event type gets an "AL" prefix, and
     * upload paths test for "APP" in the returned name.
     */
    private static final String LOG_TYPE_OD = "OD";
    private static final String COMPRESS_LOG_TYPE_AL = "AL";
    private static final String COMPRESS_LOG_TYPE_APP = "APP";

    /**
     * The name passed to super becomes the worker thread's name.
     */
    public AutoLogPublisherIntentService() {
        super("AutoLogPublisherIntentService");
        AppLogger.logDebugFormat(TAG, "----- AutoLogPublisherIntentService() >> : initialize -----");
    }

    /**
     * Intents without an action are ignored; every exception in this method is caught and logged,
     * so a failure never reaches the caller.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        //Retrieve the log_publish type from the intent passed
        try {
            final String action = intent.getAction();
            AppLogger.logDebugFormat(TAG, "----- onHandleIntent() >> action= " + action + "-----");
            if (action == null) {
                AppLogger.logDebugFormat(TAG, "------ onHandleIntent() >> Action is null-----");
                return;
            }

            String emailsubject = "";
            String message = null;
            // Same directory as the File built below; kept as a string with a trailing slash
            // because uploadCompressedFile receives directory and file name separately.
            String logPath = getFilesDir().getAbsolutePath() + "/PTT_LOGS/";

            File file = new File(getFilesDir().getAbsolutePath() + "/", "PTT_LOGS");
            if (file.exists()) {
                AppLogger.logDebugFormat(TAG, "------ onHandleIntent() >>  COMPRESSED_FILE_FOLDER is already exist----");
            } else {
                // A failed mkdirs followed by isDirectory and exists rechecks covers the directory
                // appearing between calls; the method returns only when the path still does not
                // exist afterwards.
                if (!file.mkdirs() && !file.isDirectory()) {
                    if (!file.exists()) {
                        AppLogger.logDebugFormat(TAG, "------ onHandleIntent() >>  COMPRESSED_FILE_FOLDER does not exist----");
                        return;
                    } else {
                        AppLogger.logDebugFormat(TAG, "------ onHandleIntent() >>  COMPRESSED_FILE_FOLDER is already exist----");
                    }
                } else {
                    AppLogger.logDebugFormat(TAG, "------ onHandleIntent() >>  COMPRESSED_FILE_FOLDER has been created-----");
                }
            }

            // While the on-demand timer runs, every action except manual_log_publish builds an OD
            // archive and uploads it, including rollover actions that would otherwise be emailed.
            if (OnDemandLoggingHandler.isTimerActive()) {
                AppLogger.logDebugFormat(TAG, "------ onHandleIntent() >> On demand timer is Active -----");
                // Compared case-insensitively, so "MANUAL_LOG_PUBLISH" is also dropped here.
                if (action.equalsIgnoreCase("manual_log_publish")) {
                     AppLogger.logDebugFormat(TAG, "------ onHandleIntent() >> On demand timer is Active so ignoring MANUAL_LOG_PUBLISH-----");
                    return;
                }
                //Create compressed file; only APP log archives are uploaded
                String uploadResult = createZip(LOG_TYPE_OD);
                // createZip(LOG_TYPE_OD) names the archive like
                // "APP_<number>_<yyyyMMdd>_<HHmmss>.zip", so this test passes whenever a name is
                // returned.
                if(uploadResult.contains(COMPRESS_LOG_TYPE_APP)) {
                    OnDemandLoggingHandler.uploadCompressedFile(logPath, uploadResult);
                }
            } else {
                // Case-insensitive here, but getCompressedFileName checks "OD" exactly; since this
                // branch only sends exact matches of "od" in any case through
                // createZip(LOG_TYPE_OD), the else branch below always gets an "AL" archive.
                if (action.equalsIgnoreCase("OD")) {
                    AppLogger.logDebugFormat(TAG, "------ onHandleIntent() >> Action =  ON_DEMAND_LOGGING -----");
                    String uploadResult = createZip(LOG_TYPE_OD);
                    if(uploadResult.contains(COMPRESS_LOG_TYPE_APP)) {
                        OnDemandLoggingHandler.uploadCompressedFile(logPath, uploadResult);
                    }
                } else {
                    AppLogger.logDebugFormat(TAG, "------ onHandleIntent() >> Emailling compressed logs -----");
                    // The action itself is the event type; any action other than "OD" yields an
                    // "AL_..." file name, for example "cde_log_rollover" gives
                    // "AL_<number>_<yyyyMMdd>_<HHmmss>.zip".
                    String filename =  createZip(action);
                    if(action.equalsIgnoreCase("cde_log_rollover")) {
                        emailsubject = "CDELogRollover";
                    }
                    else if(action.equalsIgnoreCase("ui_log_rollover")) {
                        emailsubject = "UILogRollover";
                    }
                    else if(action.equalsIgnoreCase("manual_log_publish")) {
                        // Only the manual action carries a body; for rollovers message stays null
                        // and sendEmail substitutes "No Message Body".
                        message = intent.getStringExtra("log_publish.massege_body");
                        emailsubject = "Manual Log Publish";
                    }

                    Date d = new Date();
                    DateFormat dataFormate = DateFormat.getDateTimeInstance();
                    String date = dataFormate.format(d);
                    // Unknown actions keep the empty prefix, so their subject starts with
                    // "/MSIDN:"; the rollover example gives
                    // "CDELogRollover/MSIDN:<number>/IMEI:<id>/<date>/". The result is never
                    // empty, so sendEmail's "No Subject" default is not reached from here.
                    emailsubject = emailsubject + "/MSIDN:" + GlobalSettingsAgent.getInstance().getSelfMobileNumber() + "/IMEI:" +  DataConnectionControl.getInstance().getDeviceId() + "/" + date + "/";

                    sendEmail(emailsubject, message, filename);
                }
            }

            AppLogger.logDebugFormat(TAG, "----- onHandleIntent() >> exit -----");

        } catch (Exception e) {
            AppLogger.logException(TAG, e);
        }
    }

    /**
     * Returns right after starting the thread; synchronized only covers thread creation, not the
     * send, so two calls can mail at the same time.
     */
    public synchronized void sendEmail(final String subject, final String messageBody,
                                        final String attachement) {
        try {
            AppLogger.logDebugFormat(TAG, "----- sendEmail() -----");

            //Start email sending process in separate thread to avoids blocking
            Thread emailThread = new Thread(new Runnable() {
                // Credentials come from GlobalSettingsAgent inside the thread, so they are read
                // when the thread runs, not when sendEmail is called.
                @Override
                public void run() {
                    Thread.currentThread().setName("sendEmail Thread");
                    String mail_subject = subject;
                    String mail_msg_body = messageBody;
                    String SENDER_MAIL_ID = GlobalSettingsAgent.getInstance().getAuthEmail();
                    String SENDER_PASSWORD = GlobalSettingsAgent.getInstance().getAuthPassword();

                    // The archive is mailed to the sending account itself.
                    String RECEIVER_MAIL_ID = SENDER_MAIL_ID;

                    if (SENDER_MAIL_ID == null || SENDER_MAIL_ID.equals("")) {
                        AppLogger.logDebugFormat(TAG, "----- sendEmail() >> Sender's email Id is null; Aborting! -----");
                        return;
                    }

                    if (SENDER_PASSWORD == null || SENDER_PASSWORD.equals("")) {
                        AppLogger.logDebugFormat(TAG, "----- sendEmail() >> Sender's password is null; Aborting! -----");
                        return;
                    }

                    // These early returns also skip the deletion step below, so the archive stays
                    // in PTT_LOGS when credentials or the name are missing.
                    if (attachement == null || attachement.equals("")) {
                        AppLogger.logDebugFormat(TAG, "----- sendEmail() >> Attachement is not available; Aborting! -----");
                        return;
                    }

                    // Empty subject and body are replaced rather than rejected; only address,
                    // password and attachment abort the send.
                    if (mail_subject == null || mail_subject.equals(""))
                        mail_subject = "No Subject";

                    if (mail_msg_body == null || mail_msg_body.equals(""))
                        mail_msg_body = "No Message Body";

                    try {
                        MailSender sender = new MailSender(SENDER_MAIL_ID, SENDER_PASSWORD); //From email address
                        String[] toArr = {RECEIVER_MAIL_ID}; // To email address
                        sender.setRecipients(toArr); //TO
                        sender.setFrom(SENDER_MAIL_ID);
                        sender.setSubject(mail_subject);
                        sender.setBody(mail_msg_body);

                        // The boolean result is only logged; deletion below runs whether sending
                        // succeeded, failed or threw.
                        if (sender.sendEmail(attachement))
                        {
                            AppLogger.logDebugFormat(TAG, "----- sendEmail() >> Email sent successfully ------");
                        } else {
                            AppLogger.logDebugFormat(TAG, "----- sendEmail() >> Email not sent -----");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppLogger.logDebugFormat(TAG, "----- sendEmail() >> Error! " + e.getMessage());
                    }

                    //After sending the email, delete the attachement file, as we do not need it
                    try {
                        // The attachment is a bare file name resolved inside PTT_LOGS, which is
                        // where createZip writes it.
                        File file = new File(getFilesDir().getAbsolutePath() + "/PTT_LOGS/", attachement);
                        // A missing file is logged, which also happens when createZip returned a
                        // name but zipping had failed.
                        if (file.exists()) {
                            if (file.delete()) {
                                AppLogger.logDebugFormat(TAG, "----- sendEmail() >> " + attachement + " deleted -----");
                            } else {
                                AppLogger.logDebugFormat(TAG, "----- sendEmail() >> " + attachement + " could not delete!----");
                            }
                        } else {
                            AppLogger.logDebugFormat(TAG, "----- sendEmail() >> " + attachement + " does not exist -----");
                        }
                    } catch (Exception e) {
                        AppLogger.logDebugFormat(TAG, "----- sendEmail() >> Error! --" + e.getMessage());
                        e.printStackTrace();
                    }
                }
            });
            // Exceptions inside run are caught there, so the outer catch only sees failures in
            // creating or starting the thread.
            emailThread.start();
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.logDebugFormat(TAG, "----- sendEmail() >> Error! Could not send email " + e.getMessage());
        }
    }


    /**
     * Lists only the top level of the files directory, so PTT_LOGS and its archives are skipped by
     * the isFile test, and earlier archives are never zipped again.
     */
    private Vector<String> checkFiles() {
        AppLogger.logDebugFormat(TAG, "----- checkFiles() >> Start -----");

        Vector<String> listOfFiles = new Vector<String>();
        String nodeWithPath = null;
        String fileName = null;

        try {
            File privateDirectory = new File(getFilesDir().getAbsolutePath());
            File[] filelist = privateDirectory.listFiles();

            // The name is cut after the last "/" of the absolute path, the same value File.getName
            // would give.
            for (File f : filelist) {
                nodeWithPath = f.getAbsolutePath();
                fileName = nodeWithPath.substring(nodeWithPath.lastIndexOf("/") + 1);

                // contains rather than endsWith, so a name such as "a.zip.old" is excluded too.
                if ((fileName != null) && (!fileName.contains(".amr")) && (!fileName.contains(".zip"))
                        && (!fileName.contains(".wav")) && (f.isFile())) {
                    AppLogger.logDebugFormat(TAG, "----- checkFiles() >> File NAME = " + fileName);
                    listOfFiles.add(fileName);
                }
            }


            AppLogger.logDebugFormat(TAG, "----- checkFiles() >> End-----");
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.logDebugFormat(TAG, "----- checkFiles() >> Error! " + e.getMessage());
        }
        return listOfFiles;
    }

    /**
     * synchronized keeps two archive builds on this instance from interleaving, for example calls
     * from onHandleIntent and from another thread.
     */
    private synchronized String createZip(String eventType) {
        AppLogger.logDebugFormat(TAG, "----- createZip() -----");
        Vector<String> listOfFiles = checkFiles();
        String COMPRESSED_FILE_NAME = getCompressedFileName(eventType);

        try {
            if (listOfFiles == null) {
                AppLogger.logDebugFormat(TAG, "----- createZip() >> list of files Vector is null; Aborting! -----");
                return null;
            }

            // getCompressedFileName already falls back to "PTT_LOGS.zip" on empty, so this repeats
            // the same default.
            if (COMPRESSED_FILE_NAME == null || COMPRESSED_FILE_NAME.equals("")) COMPRESSED_FILE_NAME = "PTT_LOGS.zip";

            int size = listOfFiles.size();
            String[] _files = new String[size];
            for (int i = 0; i < size; i++) {
                // checkFiles returns bare names, so each is rebuilt into an absolute path under
                // the files directory before zipping.
                _files[i] = getFilesDir().getAbsolutePath() + "/" + listOfFiles.elementAt(i);
                AppLogger.logDebugFormat(TAG, "----- createZip() >> File listed(" + i + ")" + listOfFiles.elementAt(i) + "------" + _files[i]);
            }

            //Create the ZIP file
            new LogZipper(_files, getFilesDir().getAbsolutePath() + "/PTT_LOGS/" + COMPRESSED_FILE_NAME);

        } catch (Exception e) {
            AppLogger.logDebugFormat(TAG, "----- createZip() >> Error! " + e.getMessage());
        }

        // The name is returned even if LogZipper threw, so callers may receive a name with no file
        // behind it.
        listOfFiles.clear();
        return COMPRESSED_FILE_NAME;
    }

    /**
     * Builds "<prefix>_<msisdn or device id>_<yyyyMMdd>_<HHmmss>.zip", where the prefix is "APP"
     * for exactly "OD" and "AL" for anything else, including null and empty.
     */
    private String getCompressedFileName(String type) {
        String fName = "PTT_LOGS.zip";

        try {
            // The "PTT_LOGS.zip" initial value survives only if an exception is thrown before this
            // assignment.
            if(type == null)
                fName = COMPRESS_LOG_TYPE_AL ;
            else if(type.equals(""))
                fName = COMPRESS_LOG_TYPE_AL ;
            else if(type.equals(LOG_TYPE_OD))
                fName = COMPRESS_LOG_TYPE_APP ;
            else
                fName = COMPRESS_LOG_TYPE_AL ;

            // When no own number is stored, the device id from DataConnectionControl fills that
            // part of the name instead.
            String msisdn = GlobalSettingsAgent.getInstance().getSelfMobileNumber();
            if (msisdn == null || msisdn.equals(""))
                msisdn = DataConnectionControl.getInstance().getDeviceId();

            Date d = new Date();
            // Locale.US keeps the digits ASCII whatever the device locale is; both formatters use
            // the same Date d, so date and time describe one instant.
            SimpleDateFormat DATE = new SimpleDateFormat("yyyyMMdd", Locale.US);
            SimpleDateFormat TIME = new SimpleDateFormat("HHmmss", Locale.US);
            fName = fName + "_" + msisdn + "_" + DATE.format(d) + "_" + TIME.format(d) + ".zip";

        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.logDebugFormat(TAG, "----- getCompressedFileName() >> Error! " + e.getMessage());
        }

        // fName is only null or empty if an exception cleared it, so in practice this default
        // guards the exception path.
        if (fName == null || fName.equals("")) fName = "PTT_LOGS.zip";

        return fName;
    }
}
