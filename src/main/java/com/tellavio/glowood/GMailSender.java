/*
 * Builds one mail session per sender and sends plain-text messages through it. The constructor
 * reads the three system properties at that moment, so they must be set before the sender is
 * created. The session calls getPasswordAuthentication to get the stored user and password when
 * the server asks for a login. sendMail builds a message, sets its sender and recipients, and
 * hands it to Transport.send, which throws on a failed connection or a refused message.
 */
package com.tellavio.glowood;

import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Sends mail over authenticated SMTP. The server is the mail provider's unless the system
 * properties mail.smtp.host, mail.smtp.port and mail.smtp.ssl.enable name another.
 */
public class GMailSender extends Authenticator {

	private final String user;
	private final String password;
	private final Session session;

	public GMailSender(String user, String password) {
		this.user = user;
		this.password = password;
		Properties props = new Properties();
		props.setProperty("mail.transport.protocol", "smtp");
		props.setProperty("mail.smtp.auth", "true");
		props.setProperty("mail.smtp.host", System.getProperty("mail.smtp.host", "smtp.gmail.com"));
		props.setProperty("mail.smtp.port", System.getProperty("mail.smtp.port", "465"));
		props.setProperty("mail.smtp.ssl.enable", System.getProperty("mail.smtp.ssl.enable", "true"));
		session = Session.getInstance(props, this);
	}

	@Override
	protected PasswordAuthentication getPasswordAuthentication() {
		return new PasswordAuthentication(user, password);
	}

	// recipients: one address or several, comma separated.
	public synchronized void sendMail(String subject, String body,
			String sender, String recipients) throws Exception {
		MimeMessage message = new MimeMessage(session);
		message.setFrom(new InternetAddress(sender));
		message.setSubject(subject);
		message.setText(body);
		// InternetAddress.parse throws AddressException on a malformed list, before anything is
		// sent.
		message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(recipients));
		Transport.send(message);
	}
}
