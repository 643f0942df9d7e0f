package nl.ixvoza.ptt.records;


import jakarta.mail.Multipart;
import jakarta.mail.internet.MimeMessage;

import org.acra.ACRA;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import java.io.File;

import nl.ixvoza.ptt.host.MailServer;
import nl.ixvoza.ptt.host.PttHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * J23: a crash goes to ACRA, whose sender (CrashReportEmailSender) mails the report fields the
 * application lists, with the zipped files, when the auto log publisher is on. The crash is handed
 * to ACRA's reporter as its uncaught-exception handler does, without the end of the process.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JVM's own TLS, which the local mail server (GreenMail) needs
public class CrashReportTest {

    private static boolean reportsPending() {
        String[] left = RuntimeEnvironment.getApplication().getFilesDir().list((d, n) -> n.endsWith(".stacktrace"));
        return left != null && left.length > 0;
    }

    @Test
    public void crashIsMailedWithTheReportFieldsOnlyWhileAutoPublishIsOn() throws Exception {
        try (MailServer mail = new MailServer()) {
            PttHost host = ReportsSupport.start();

            // Auto publish off: ACRA takes the report, the sender sends nothing.
            ReportsSupport.mailSettings(host, "0");
            ACRA.getErrorReporter().handleException(new IllegalStateException("first crash"));
            host.idle(300);
            assertTrue(ReportsSupport.await(host, 10000, () -> !reportsPending()));
            assertEquals(0, mail.received().length);

            ReportsSupport.mailSettings(host, "1");
            ACRA.getErrorReporter().handleException(new IllegalStateException("forced crash"));
            assertTrue("no crash mail", ReportsSupport.await(host, 30000, () -> mail.received().length > 0));

            MimeMessage m = mail.received()[0];
            assertTrue(m.getSubject(), m.getSubject().startsWith("Crash Logs/MSIDN:"));
            Multipart parts = (Multipart) m.getContent();
            String body = parts.getBodyPart(0).getContent().toString();
            for (String field : new String[] {"APP_VERSION_CODE=", "ANDROID_VERSION=", "PHONE_MODEL=", "CUSTOM_DATA=", "LOGCAT=", "FILE_PATH="}) {
                assertTrue(field + " in " + body, body.contains(field));
            }
            assertTrue(body, body.contains("STACK_TRACE=java.lang.IllegalStateException: forced crash"));
            String attached = parts.getBodyPart(1).getFileName();
            assertTrue(attached, attached.matches(".*CL\\d{14}\\.zip"));
            assertTrue(ReportsSupport.await(host, 5000, () -> !new File(new File(RuntimeEnvironment.getApplication().getFilesDir(), "PTT_LOGS"), attached).exists()));
        }
    }
}
