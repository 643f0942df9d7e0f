/*
 * Collects the app's crash evidence and mails it. When ACRA hands over a report, send() starts a
 * thread that dumps logcat into adb.txt in the private files directory and builds a body from the
 * report fields. It then zips the eligible private files into the PTT_LOGS folder and passes the
 * archive name to sendEmail. sendEmail reads SMTP credentials from GlobalSettingsAgent, mails the
 * archive to that same address through MailSender, and then deletes it. The archive name travels
 * without a directory, so every step resolves it under getFilesDir()/PTT_LOGS. Nothing is mailed
 * when auto log publishing is off or when the stored email or password is missing.
 */
package obfuscated;

import android.content.Context;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

import org.acra.ACRA;
import org.acra.ACRAConstants;
import org.acra.ReportField;
import org.acra.collector.CrashReportData;
import org.acra.sender.ReportSender;
import org.acra.sender.ReportSenderException;

public class CrashReportEmailSender implements ReportSender {

	/**
	 * Context from the constructor, used by writeAdbLogs, checkFiles, createZip and the cleanup in
	 * sendEmail; send() instead uses the Context ACRA passes in to locate PTT_LOGS.
	 */
	private Context context = null;
	/**
	 * Created once per sender and started by send(), so the logcat dump runs on its own thread
	 * rather than the reporting thread.
	 */
	private Thread logThread = new Thread(new Runnable() {

		@Override
		public void run() {
			Thread.currentThread().setName("WriteAdbLogs Thread");
			writeAdbLogs();
		}
	});

	public CrashReportEmailSender(Context ctx) {
		context = ctx;
	}

	@Override
	public void send(Context mContext, CrashReportData errorContent) throws ReportSenderException {

		// Check if Auto publish log is disabled
		// if it is disabled simply return
		// otherwise write all logs to file.
		if (0 == GlobalSettingsAgent.getInstance().getAutoLogPublishState()) {
			AppLogger.logDebugFormat("nl.ixvoza.ptt.util.CustomEmailIntentSender", "----- send() >> Auto crash log publisher disabled; Aborting!-----");
		}
		else {
			AppLogger.logDebugFormat("nl.ixvoza.ptt.util.CustomEmailIntentSender", "----- send() >> Starting crash Emailling process -----");

			// write ADB Logs
			try {
				// The thread is not joined; send() sleeps a fixed five seconds, so the archive
				// gets whatever adb.txt holds when checkFiles lists the directory.
				logThread.start();
				try {
					Thread.sleep(5000);
				}
				catch (Exception e) {
					e.printStackTrace();
				}
				String subject = "Crash Logs";

				// Create Email Body
				String messageBody = buildBody(errorContent);

				// PTT_LOGS must be a directory because createZip writes the archive into it. If
				// it can neither be found nor created, send() returns without mailing.
				File tmpFile = new File(mContext.getFilesDir().getAbsolutePath() + "/", "PTT_LOGS");

				if (tmpFile.exists()) {
					AppLogger.logDebugFormat("nl.ixvoza.ptt.util.CustomEmailIntentSender", "----- send() >> COMPRESSED_FILE_FOLDER is already exist----");
				}
				else if (tmpFile.mkdirs() || tmpFile.isDirectory()) {
					AppLogger.logDebugFormat("nl.ixvoza.ptt.util.CustomEmailIntentSender", "----- send() >> COMPRESSED_FILE_FOLDER has been created-----");
				}
				else if (!tmpFile.exists()) {
					AppLogger.logDebugFormat("nl.ixvoza.ptt.util.CustomEmailIntentSender", "----- send() >> COMPRESSED_FILE_FOLDER does not exist----");
					return;
				}
				else {
					AppLogger.logDebugFormat("nl.ixvoza.ptt.util.CustomEmailIntentSender", "----- send() >> COMPRESSED_FILE_FOLDER is already exist----");
				}

				// Only the archive's file name comes back, not its path. sendEmail and MailSender
				// both resolve it under PTT_LOGS.
				String fileName = createZip();

				Date date = new Date();
				// getDateTimeInstance uses the device's default locale, so the time text in the
				// subject varies by device, unlike the fixed yyyyMMddHHmmss pattern in the archive
				// name.
				DateFormat dataFormate = DateFormat.getDateTimeInstance();
				String timeStamp = dataFormate.format(date);

				// Produces a subject such as Crash Logs/MSIDN:<number>/IMEI:<id>/<time>/, with the
				// trailing slash kept.
				subject = subject + "/MSIDN:" + GlobalSettingsAgent.getInstance().getSelfMobileNumber() + "/IMEI:" + DataConnectionControl.getInstance().getDeviceId()
						+ "/" + timeStamp + "/";

				// SEND MAIL
				sendEmail(subject, messageBody, fileName);
				AppLogger.logDebugFormat("nl.ixvoza.ptt.util.CustomEmailIntentSender", "----- send() >> exit -----");
			}
			catch (Exception e) {
				// Exceptions from the folder check, zipping or mailing end up here and are only
				// logged, so send() never raises ReportSenderException itself.
				e.printStackTrace();
				AppLogger.logDebugFormat("nl.ixvoza.ptt.util.CustomEmailIntentSender", "----- send() >> Could not send email" + e.getMessage());
			}
		}
	}

	/**
	 * Get body of the report
	 * 
	 * @param errorContent CrashReportData
	 * @return String: Email Body
	 */
	private String buildBody(CrashReportData errorContent) {
		AppLogger.logDebugFormat("nl.ixvoza.ptt.util.CustomEmailIntentSender", "----- buildBody() >> start -----");
		ReportField[] fields = ACRA.getConfig().customReportContent();
		// An empty array means no custom fields are configured, so ACRA's default mail field set
		// is used instead.
		if (fields.length == 0) {
			fields = ACRAConstants.DEFAULT_MAIL_REPORT_FIELDS;
		}
		final StringBuilder builder = new StringBuilder();
		// Each field becomes one line of the form name=value, e.g. APP_VERSION_CODE=12. A field
		// missing from the report is written as the text null.
		for (ReportField field : fields) {
			builder.append(field.toString()).append("=");
			builder.append(errorContent.get(field));
			builder.append("\n");
		}
		AppLogger.logDebugFormat("nl.ixvoza.ptt.util.CustomEmailIntentSender", "----- buildBody() >> exit -----");
		return builder.toString();
	}

	private void writeAdbLogs() {
		AppLogger.logDebugFormat("nl.ixvoza.ptt.util.CustomEmailIntentSender", "----- writeADBLogs() >> Start -----");
		try {
			// The append flag is false, so each run overwrites adb.txt. The file sits directly in
			// getFilesDir, which is why checkFiles picks it up for the archive.
			File file = new File(context.getFilesDir().getAbsolutePath() + "/adb.txt");
			BufferedWriter out = new BufferedWriter(new FileWriter(file, false));
			// With -d, logcat dumps the current buffer and exits, so readLine returns null once
			// the dump is complete instead of waiting for new output.
			Process exeProcess = Runtime.getRuntime().exec("logcat -d");
			BufferedReader in = new BufferedReader(new InputStreamReader(exeProcess.getInputStream()));
			String s;

			while (true) {
				s = in.readLine();
				if (s == null) break;
				Date date = new Date();
				// Each line is prefixed with the time it was written here, not the time logcat
				// recorded it, and no separator is inserted between the two.
				out.write(date.toString() + s);
				out.newLine();
			}
			out.close();
			in.close();
		}
		catch (IOException e) {
			e.printStackTrace();
			AppLogger.logDebugFormat("nl.ixvoza.ptt.util.CustomEmailIntentSender", "----- writeADBLogs() >> Error! in writting ADB logs to private file -----" + e.getMessage());
		}
	}

	/**
	 * Synchronized on this sender, so concurrent calls run one after another. A missing email,
	 * password or attachment name returns before anything is sent or deleted. An empty subject or
	 * body is replaced by a default, because MailSender.sendEmail returns false when either is
	 * empty. The archive is deleted after the attempt whether the send succeeded, returned false
	 * or threw.
	 */
	public synchronized void sendEmail(String Subject, String msgBody, String attachement) {
		try {
			AppLogger.logDebugFormat("nl.ixvoza.ptt.util.CustomEmailIntentSender", "----- sendEmail() -----");

			String sSubject = Subject;
			String sMsgBody = msgBody;
			String senderEmail = GlobalSettingsAgent.getInstance().getAuthEmail();
			String senderPass = GlobalSettingsAgent.getInstance().getAuthPassword();
			// The report is mailed to the same account that authenticates the SMTP session.
			String recipientEmail = senderEmail;

			if (senderEmail == null || senderEmail.equals("")) {
				AppLogger.logDebugFormat("nl.ixvoza.ptt.util.CustomEmailIntentSender", "----- sendEmail() >> Sender's email Id is null; Aborting! -----");
				return;
			}

			if (senderPass == null || senderPass.equals("")) {
				AppLogger.logDebugFormat("nl.ixvoza.ptt.util.CustomEmailIntentSender", "----- sendEmail() >> Sender's password is null; Aborting! -----");
				return;
			}

			if (attachement == null || attachement.equals("")) {
				AppLogger.logDebugFormat("nl.ixvoza.ptt.util.CustomEmailIntentSender", "----- sendEmail() >> Attachement is not available; Aborting! -----");
				return;
			}

			// If empty SUBJ or MsgBody, apply defaults
			if (sSubject == null || sSubject.equals("")) {
				sSubject = "Crash Logs";
			}
			if (sMsgBody == null || sMsgBody.equals("")) {
				sMsgBody = "No Message Body";
			}

			String fileNameAttachment = attachement;

			try {
				MailSender sender = new MailSender(senderEmail, senderPass);

				String[] toArr = { recipientEmail };
				sender.setRecipients(toArr);
				sender.setFrom(senderEmail);
				sender.setSubject(sSubject);
				sender.setBody(sMsgBody);
				// Send email
				if (sender.sendEmail(fileNameAttachment)) {
					AppLogger.logDebugFormat("nl.ixvoza.ptt.util.CustomEmailIntentSender", "----- sendEmail() >> Email sent successfully ------");
				}
				else {
					AppLogger.logDebugFormat("nl.ixvoza.ptt.util.CustomEmailIntentSender", "----- sendEmail() >> Email not sent -----");
				}
			}
			catch (Exception e) {
				e.printStackTrace();
				AppLogger.logDebugFormat("nl.ixvoza.ptt.util.CustomEmailIntentSender", "----- sendEmail() >> Error! " + e.getMessage());
			}

			try {
				// Delete file after sending the attachement
				File file = new File(context.getFilesDir().getAbsolutePath() + "/" + "PTT_LOGS/", attachement);
				if (file.exists()) {
					if (file.delete()) {
						AppLogger.logDebugFormat("nl.ixvoza.ptt.util.CustomEmailIntentSender", "----- sendEmail() >> " + attachement + " deleted -----");
					}
					else {
						AppLogger.logDebugFormat("nl.ixvoza.ptt.util.CustomEmailIntentSender", "----- sendEmail() >> " + attachement + " could not delete!----");
					}
				}
				else {
					AppLogger.logDebugFormat("nl.ixvoza.ptt.util.CustomEmailIntentSender", "----- sendEmail() >> " + attachement + " does not exist -----");
				}
			}
			catch (Exception e) {
				AppLogger.logDebugFormat("nl.ixvoza.ptt.util.CustomEmailIntentSender", "----- sendEmail() >> Error! --" + e.getMessage());
				e.printStackTrace();
			}
		}
		catch (Exception e) {
			e.printStackTrace();
			AppLogger.logDebugFormat("nl.ixvoza.ptt.util.CustomEmailIntentSender", "----- sendEmail() >> Error! Could not send email " + e.getMessage());
		}
	}

	/**
	 * Returns the bare names of regular files directly inside getFilesDir, so directories such as
	 * PTT_LOGS are never included. Any name containing .amr, .zip or .wav anywhere is skipped:
	 * adb.txt is kept, while voice.amr.bak is dropped. If the listing fails, the exception is
	 * logged and the names gathered so far are returned.
	 */
	private Vector<String> checkFiles() {
		Vector<String> listOfFiles = new Vector<String>();
		AppLogger.logDebugFormat("nl.ixvoza.ptt.util.CustomEmailIntentSender", "----- checkFiles() >> Start -----");
		File privateDataDirectoryFile;
		try {
			privateDataDirectoryFile = new File(context.getFilesDir().getAbsolutePath());
			for (File nodeWithPath : privateDataDirectoryFile.listFiles()) {
				String nodePath = nodeWithPath.getAbsolutePath();
				String nodeName = nodePath.substring(nodePath.lastIndexOf("/") + 1);
				if (nodeName != null && !nodeName.contains(".amr") && !nodeName.contains(".zip") && !nodeName.contains(".wav") && nodeWithPath.isFile()) {
					AppLogger.logDebugFormat("nl.ixvoza.ptt.util.CustomEmailIntentSender", "----- checkFiles() >> File NAME = " + nodeName);
					listOfFiles.add(nodeName);
				}
			}
			AppLogger.logDebugFormat("nl.ixvoza.ptt.util.CustomEmailIntentSender", "----- checkFiles() >> End-----");
		}
		catch (Exception e) {
			e.printStackTrace();
			AppLogger.logDebugFormat("nl.ixvoza.ptt.util.CustomEmailIntentSender", "----- checkFiles() >> Error! " + e.getMessage());
		}
		return listOfFiles;
	}

	/**
	 * Turns the names from checkFiles into absolute paths and has LogZipper write them to
	 * PTT_LOGS/<buildZipName()>. It returns only the bare name, and does so even when LogZipper
	 * wrote nothing, because LogZipper never reports failure.
	 */
	private synchronized String createZip() {
		AppLogger.logDebugFormat("nl.ixvoza.ptt.util.CustomEmailIntentSender", "----- createZip() -----");
		String[] files;
		Vector<String> listOfFiles = checkFiles();
		String compressedFileName = buildZipName();
		try {
			if (listOfFiles == null) {
				AppLogger.logDebugFormat("nl.ixvoza.ptt.util.CustomEmailIntentSender", "----- createZip() >> list of files Vector is null; Aborting! -----");
				return null;
			}

			files = new String[listOfFiles.size()];
			int counter = 0;

			while (counter < listOfFiles.size()) {
				// E.g. adb.txt becomes <filesDir>/adb.txt, which LogZipper opens directly.
				files[counter] = context.getFilesDir().getAbsolutePath() + "/" + listOfFiles.elementAt(counter);
				AppLogger.logDebugFormat("nl.ixvoza.ptt.util.CustomEmailIntentSender", "----- createZip() >> File listed(" + counter + ")" + listOfFiles.elementAt(counter) + "------"
						+ files[counter]);
				counter++;
			}

			// The instance is discarded; its constructor alone creates the archive.
			new LogZipper(files, context.getFilesDir().getAbsolutePath() + "/PTT_LOGS/" + compressedFileName);
		}
		catch (Exception e) {
			AppLogger.logDebugFormat("nl.ixvoza.ptt.util.CustomEmailIntentSender", "----- createZip() >> Error! " + e.getMessage());
		}

		listOfFiles.clear();
		return compressedFileName;

	}

	/**
	 * Yields <number>CL<yyyyMMddHHmmss>.zip, using the device id when the stored number is null or
	 * empty. If formatting throws, fourteen x characters replace the 14-digit timestamp, so the
	 * name keeps the same length.
	 */
	private String buildZipName() {
		String name = "CL";
		String selfMDN = GlobalSettingsAgent.getInstance().getSelfMobileNumber();
		if (selfMDN == null || selfMDN.equals("")) {
			selfMDN = DataConnectionControl.getInstance().getDeviceId();
		}
		String timeStamp;
		Date date = new Date();
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
			timeStamp = sdf.format(date);
			name = selfMDN + name + timeStamp + ".zip";
		}
		catch (NullPointerException e) {
			name = selfMDN + name + "xxxxxxxxxxxxxx" + ".zip";
		}
		catch (IllegalArgumentException e) {
			name = selfMDN + name + "xxxxxxxxxxxxxx" + ".zip";
		}
		return name;
	}
}
