// The host's part (a stand-in for the mail server the code names), not the product.
// MailServer: the SMTP server the code names (MailSender: smtp.gmail.com, port 465, SSL), played on
// this machine by GreenMail (a served package). The JVM's hosts file and trust store (pom.xml's
// surefire argLine, stubs/start) point the name at 127.0.0.1 and trust this server's certificate
// (src/test/resources/smtp/). Its mailbox is MAIL with PASSWORD, which the page stores as the log
// mailbox (SecretOptionPlugin savemailconfig). One server at a time takes port 465 on this machine:
// test JVMs and runs take it in turn (a lock file; a server that cannot bind would end the JVM
// through ACRA's handler).
package nl.ixvoza.ptt.host;

import com.icegreen.greenmail.store.FolderListener;
import com.icegreen.greenmail.user.GreenMailUser;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.function.Consumer;

import jakarta.mail.Flags;
import jakarta.mail.Multipart;
import jakarta.mail.Part;
import jakarta.mail.internet.MimeMessage;

public final class MailServer implements AutoCloseable {

    public static final String MAIL = "ops@ptt.test";
    public static final String PASSWORD = "secret";

    private final GreenMail mail;
    private final FileChannel lockFile;
    private final FileLock lock;
    private final Consumer<String> tell;
    private int told;

    /** The server, for a test that reads what it received. */
    public MailServer() throws IOException {
        this(null);
    }

    /**
     * The server; tell hears "mail &lt;subject&gt; | attachments &lt;names&gt;" for each message the
     * mailbox receives, on the server's thread before the sender hears the message was taken.
     */
    public MailServer(Consumer<String> tell) throws IOException {
        this.tell = tell;
        lockFile = FileChannel.open(Paths.get("target", "smtp-465.lock"), StandardOpenOption.CREATE, StandardOpenOption.WRITE);
        lock = lockFile.lock();
        System.setProperty("greenmail.tls.keystore.file", "src/test/resources/smtp/smtp-server.p12");
        System.setProperty("greenmail.tls.keystore.password", "changeit");
        System.setProperty("greenmail.tls.key.password", "changeit");
        mail = new GreenMail(new ServerSetup(465, "127.0.0.1", ServerSetup.PROTOCOL_SMTPS));
        GreenMailUser user = mail.setUser(MAIL, MAIL, PASSWORD);
        mail.start();
        if (tell != null) {
            try {
                mail.getManagers().getImapHostManager().getInbox(user).addListener(new FolderListener() {
                    @Override
                    public void added(int msn) {
                        tellNew();
                    }

                    @Override
                    public void expunged(int msn) {
                    }

                    @Override
                    public void flagsUpdated(int msn, Flags flags, Long uid) {
                    }

                    @Override
                    public void mailboxDeleted() {
                    }
                });
            } catch (com.icegreen.greenmail.store.FolderException e) {
                throw new IOException(e);
            }
        }
    }

    public MimeMessage[] received() {
        return mail.getReceivedMessages();
    }

    /** Tells each message received since the last call (to any mailbox). */
    public synchronized void tellNew() {
        if (tell == null) {
            return;
        }
        MimeMessage[] all = mail.getReceivedMessages();
        for (; told < all.length; told++) {
            tell.accept(line(all[told]));
        }
    }

    private static String line(MimeMessage m) {
        StringBuilder names = new StringBuilder();
        try {
            Object content = m.getContent();
            if (content instanceof Multipart) {
                Multipart parts = (Multipart) content;
                for (int k = 0; k < parts.getCount(); k++) {
                    Part p = parts.getBodyPart(k);
                    if (p.getFileName() != null) {
                        names.append(names.length() == 0 ? "" : ",").append(p.getFileName());
                    }
                }
            }
            return "mail " + m.getSubject() + " | attachments " + (names.length() == 0 ? "none" : names);
        } catch (Exception e) {
            return "error mail: " + e;
        }
    }

    @Override
    public void close() throws IOException {
        try {
            mail.stop();
        } finally {
            lock.release();
            lockFile.close();
        }
    }
}
