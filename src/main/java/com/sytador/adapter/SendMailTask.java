/*
 * Sends a plain-text mail on a background thread and reports the outcome with a toast on the
 * activity given at construction. doInBackground reads its five arguments by position and builds a
 * JavaMail session that logs in as the sender over STARTTLS on host and port. It adds each listed
 * address as a TO recipient and sends; any exception is logged and becomes false. host and port
 * are static, so a change affects every task started afterwards.
 */
package com.sytador.adapter;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.util.List;
import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Sends one mail by SMTP, logging in as the sender; execute(fromEmail, fromPassword,
 * List&lt;String&gt; to, subject, body).
 */
public class SendMailTask extends AsyncTask<Object, Void, Boolean> {
    /**
     * The SMTP server; the sender's address is a Gmail one, so Gmail's submission port is the
     * default.
     */
    public static String host = "smtp.gmail.com";
    /**
     * Read only when a task builds its session, so it can be changed before execute.
     */
    public static int port = 587;

    private final Activity sendMailActivity;

    public SendMailTask(Activity activity) {
        sendMailActivity = activity;
    }

    @Override
    protected Boolean doInBackground(Object... args) {
        // These casts run before the try, so arguments must follow the order in the class comment.
        final String fromEmail = (String) args[0];
        final String fromPassword = (String) args[1];
        @SuppressWarnings("unchecked")
        List<String> toEmailList = (List<String>) args[2];
        Properties props = new Properties();
        props.put("mail.smtp.host", host);
        props.put("mail.smtp.port", String.valueOf(port));
        // Authentication must be on for the session to ask the Authenticator below for
        // credentials.
        props.put("mail.smtp.auth", "true");
        // Upgrades the plain connection on the submission port to TLS before logging in.
        props.put("mail.smtp.starttls.enable", "true");
        Session session = Session.getInstance(props, new Authenticator() {
            @Override
            protected PasswordAuthentication getPasswordAuthentication() {
                return new PasswordAuthentication(fromEmail, fromPassword);
            }
        });
        try {
            MimeMessage message = new MimeMessage(session);
            message.setFrom(new InternetAddress(fromEmail));
            // Each address is parsed here; a malformed one throws, which the catch turns into
            // false.
            for (String toEmail : toEmailList) {
                message.addRecipient(Message.RecipientType.TO, new InternetAddress(toEmail));
            }
            message.setSubject((String) args[3]);
            message.setText((String) args[4]);
            Transport.send(message);
            return true;
        } catch (Exception e) {
            // Failures are logged with their cause and reported only as false, never rethrown.
            Log.e("SendMailTask", "Mail not sent", e);
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean sent) {
        // Runs on the main thread, so the toast can use the activity.
        Toast.makeText(sendMailActivity, sent ? "Mail sent" : "Mail not sent", Toast.LENGTH_LONG).show();
    }
}
