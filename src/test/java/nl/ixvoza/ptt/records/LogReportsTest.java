/*
 * Checks three log paths. A server log request with "1" opens a logging window that the
 * AlarmReceiver alarm closes, and then the zipped logs are uploaded. A manual send from the page's
 * engineering menu mails a zip to the log mailbox. A request with "0" uploads at once, sends a zip
 * left from earlier after the new one, and drops a zip the server refuses. Uploads are read from
 * EngineEvents.raise("uploads"). Every zip must be gone from the PTT_LOGS folder once it has been
 * sent.
 */
package nl.ixvoza.ptt.records;

import com.kn.jni.standin.EngineEvents;

import jakarta.mail.Multipart;
import jakarta.mail.internet.MimeMessage;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import nl.ixvoza.ptt.host.MailServer;
import nl.ixvoza.ptt.host.PttHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J22: log files, the server's log request and upload, the logs mailed to the log mailbox. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JVM's own TLS, which the local mail server (GreenMail) needs
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the logger starts once per process: the server's request comes first
public class LogReportsTest {

    /**
     * The folder under the app's files directory where the program keeps its log zips.
     */
    private static File logsDir() {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), "PTT_LOGS");
    }

    /**
     * Names of zips in that folder with the given prefix; File.list returns null when the folder
     * does not exist, so an empty array stands for none.
     */
    private static String[] zips(String prefix) {
        String[] names = logsDir().list((d, n) -> n.startsWith(prefix) && n.endsWith(".zip"));
        return names == null ? new String[0] : names;
    }

    @Test
    public void logRequestFromTheServerUploadsTheZippedLogFiles() throws Exception {
        PttHost host = ReportsSupport.start();

        // A request with "1" only enables the logger; the upload waits for the window's alarm.
        List<String> out = host.engine("log-request", "1");
        assertTrue(out.toString(), out.contains("script javascript: SecretMenuCB.updateLoggerStateCB([{\"loggerenable\":true}])"));
        // Marked after the request, so the disable line is looked for only in output from the
        // alarm on.
        int mark = host.output().size();
        assertTrue("no on-demand logging alarm", ReportsSupport.fireAlarm(host, "AlarmReceiver"));
        assertTrue(host.outputSince(mark).toString(), host.outputSince(mark).contains("script javascript: SecretMenuCB.updateLoggerStateCB([{\"loggerenable\":false}])"));

        // Waits up to 10 s for an APP_ upload, which must carry both the platform and UI log
        // files.
        assertTrue(EngineEvents.raise("uploads"), ReportsSupport.await(host, 10000, () -> EngineEvents.raise("uploads").contains("APP_")));
        String uploads = EngineEvents.raise("uploads");
        assertTrue(uploads, uploads.contains("poc_plt_logs.txt") && uploads.contains("poc_ui_logs.txt"));
        // The uploaded zip must be deleted from the folder afterwards.
        assertTrue(ReportsSupport.await(host, 5000, () -> zips("APP_").length == 0));

        // The window ended, so the next request opens a new one.
        out = host.engine("log-request", "1");
        // Enabling again, with a new alarm set, shows the earlier window has ended.
        assertTrue(out.toString(), out.contains("script javascript: SecretMenuCB.updateLoggerStateCB([{\"loggerenable\":true}])"));
        assertTrue(ReportsSupport.fireAlarm(host, "AlarmReceiver"));
    }

    @Test
    public void logsAreMailedWithTheZipAttached() throws Exception {
        try (MailServer mail = new MailServer()) {
            PttHost host = ReportsSupport.start();
            // Auto publish is switched on before sending; the sendmail text becomes the mail body.
            ReportsSupport.mailSettings(host, "1");
            host.exec("SecretOptionPlugin", "sendmail", "[\"sound drops in group calls\"]");

            assertTrue("no mail arrived", ReportsSupport.await(host, 20000, () -> mail.received().length > 0));
            MimeMessage m = mail.received()[0];
            assertTrue(m.getSubject(), m.getSubject().startsWith("Manual Log Publish/MSIDN:"));
            // The recipient is the mailbox stored by mailSettings.
            assertEquals(ReportsSupport.MAIL, m.getAllRecipients()[0].toString());
            Multipart parts = (Multipart) m.getContent();
            assertEquals("sound drops in group calls", parts.getBodyPart(0).getContent().toString().trim());
            String attached = parts.getBodyPart(1).getFileName();
            // Manual mails carry an AL_ zip, which is also deleted after sending.
            assertTrue(attached, attached.startsWith("AL_") && attached.endsWith(".zip"));
            assertTrue(ReportsSupport.await(host, 5000, () -> zips("AL_").length == 0));
        }
    }

    @Test
    public void pendingZipsFollowAndRefusedUploadsAreDropped() throws Exception {
        PttHost host = ReportsSupport.start();
        // The folder may not exist before the program has logged anything.
        logsDir().mkdirs();
        // Named like the program's own zips: APP_, a number, an 8-digit date and a 6-digit time.
        try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(new File(logsDir(), "APP_0_20260101_000000.zip")))) {
            z.putNextEntry(new ZipEntry("poc_ui_logs_old.txt"));
            z.write("earlier".getBytes());
        }

        // Logs sent at once; the zip left from an earlier upload follows it.
        host.engine("log-request", "0");
        assertTrue(ReportsSupport.await(host, 10000, () -> EngineEvents.raise("uploads").contains("APP_0_20260101_000000.zip")));
        // The pattern needs a newly made APP_ zip named before APP_0_, so the fresh logs go first
        // and the left-over zip follows.
        assertTrue(EngineEvents.raise("uploads"), EngineEvents.raise("uploads").matches("(?s).*APP_\\d*_\\d{8}_\\d{6}\\.zip.*APP_0_.*"));
        assertTrue(ReportsSupport.await(host, 5000, () -> zips("APP_").length == 0));

        // The server refuses: the zip is not kept for a retry.
        EngineEvents.reset();
        // From here the server refuses uploads; reset cleared the earlier upload record first.
        host.engine("log-upload", "refuse");
        host.engine("log-request", "0");
        host.idle(1500);
        // No APP_ upload may be recorded, and no zip may remain for a retry.
        assertFalse(EngineEvents.raise("uploads"), EngineEvents.raise("uploads").contains("APP_"));
        assertTrue(ReportsSupport.await(host, 5000, () -> zips("APP_").length == 0));
    }
}
