/*
 * Sends one mail with a text body and a single file attachment, over SSL-wrapped SMTP to
 * smtp.gmail.com on port 465. Callers construct it with credentials, set recipients, sender,
 * subject and body, and then call sendEmail with a file name that is resolved under the app's
 * PTT_LOGS folder. The instance doubles as the javax.mail Authenticator, supplying the stored user
 * and password when the session logs in.
 */
package obfuscated;

import java.util.Date;
import java.util.Properties;

import javax.activation.CommandMap;
import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.activation.FileDataSource;
import javax.activation.MailcapCommandMap;
import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

public class MailSender extends Authenticator {
	private String user;

	private String password;

	private String from;

	private String subject;

	private String body;

	private String[] recipients;

	private final Multipart multipart = new MimeMultipart();

	private final String smtpHost = "smtp.gmail.com";

	private final String smtpPort = "465";

	private final String socketPort = "465";

	private final boolean debug = false;

	private final boolean auth = true;

	public MailSender() {
		user = "";
		password = "";
		from = "";
		subject = "";
		body = "";

		// Adds a text/x-vCalendar handler to the process-wide default CommandMap, so every
		// construction changes JavaBeans Activation state for the whole app, not just for this
		// instance.
		MailcapCommandMap mailcap = (MailcapCommandMap) CommandMap.getDefaultCommandMap();
		mailcap.addMailcap("text/x-vCalendar;; x-java-content-handler=com.sun.mail.handlers.text_plain");
		CommandMap.setDefaultCommandMap(mailcap);
	}

	public MailSender(String user, String pass) {
		this();

		this.user = user;
		password = pass;
	}

	public boolean sendEmail(String filename) throws Exception {
		Properties props = buildProperties();

		boolean result = false;

		// Returns false without contacting the server when any credential, the sender, the subject
		// or the body is empty, or when there are no recipients. setRecipients must have been
		// called first, because recipients starts out null.
		if (user.equals("") || password.equals("") || recipients.length <= 0 || from.equals("") || subject.equals("") || body.equals("")) {
			result = false;
		}
		else {
			// Passing this makes getPasswordAuthentication the credential source, which the
			// session consults because mail.smtp.auth is true.
			Session session = Session.getInstance(props, this);

			MimeMessage msg = new MimeMessage(session);
			msg.setFrom(new InternetAddress(from));

			InternetAddress[] addressTo = new InternetAddress[recipients.length];

			for (int i = 0; i < recipients.length; i++) {
				addressTo[i] = new InternetAddress(recipients[i]);
			}

			msg.addRecipients(Message.RecipientType.TO, addressTo);

			msg.setSubject(subject);
			msg.setSentDate(new Date());

			// setup message body
			MimeBodyPart messageBodyPart = new MimeBodyPart();
			messageBodyPart.setText(this.body);
			Multipart multipart = new MimeMultipart();
			multipart.addBodyPart(messageBodyPart);

			// Put parts in message
			// Part two is attachment
			messageBodyPart = new MimeBodyPart();
			// The folder comes from DataConnectionControl's context rather than from a parameter,
			// so filename must be a bare name inside PTT_LOGS. setFileName then shows that same
			// name to the recipient.
			DataSource source = new FileDataSource(DataConnectionControl.getInstance().getContext().getFilesDir().getAbsolutePath() + "/PTT_LOGS/" + filename);
			messageBodyPart.setDataHandler(new DataHandler(source));
			messageBodyPart.setFileName(filename);
			multipart.addBodyPart(messageBodyPart);

			msg.setContent(multipart);

			// Send message
			Transport transport = session.getTransport("smtp");
			// Exceptions from connect or sendMessage propagate to the caller after the transport
			// is closed; true is returned only when sendMessage completed.
			try {
				transport.connect();

				transport.sendMessage(msg, msg.getAllRecipients());
			}
			finally {
				transport.close();
			}
			result = true;
		}

		return result;
	}

	@Override
	public PasswordAuthentication getPasswordAuthentication() {
		return new PasswordAuthentication(user, password);
	}

	private Properties buildProperties() {
		Properties props = new Properties();

		props.put("mail.smtp.host", smtpHost);

		if (debug) {
			props.put("mail.debug", "true");
		}

		if (auth) {
			props.put("mail.smtp.auth", "true");
		}

		props.put("mail.smtp.port", smtpPort);
		props.put("mail.smtp.socketFactory.port", socketPort);
		// Port 465 expects SSL from the first byte, so the SSL socket factory is forced, and
		// fallback false stops javax.mail from retrying on a plain socket.
		props.put("mail.smtp.socketFactory.class", "javax.net.ssl.SSLSocketFactory");
		props.put("mail.smtp.socketFactory.fallback", "false");

		return props;
	}

	public void setBody(String _body) {
		body = _body;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public void setRecipients(String[] toAddr) {
		recipients = toAddr;
	}
}
