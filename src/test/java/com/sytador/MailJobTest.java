/*
 * Tests the forgot-password dialog of LoginActivity against the local portal and mail server that
 * Host.start brings up for each test. reset opens the dialog, fills the member id and mobile
 * fields and presses the submit button. The test then checks three cases in order: an empty-field
 * error, a refused member and mobile pair, and an accepted pair. The accepted pair shows a status
 * alert and a mail arrives at the local SMTP server.
 */
package com.sytador;

import android.app.Dialog;
import android.widget.Button;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import jakarta.mail.internet.MimeMessage;

import static com.sytador.Host.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 31: forgot password, with the member's mail sent through SMTP. */
@RunWith(RobolectricTestRunner.class)
public class MailJobTest {
    @Before
    public void setUp() throws Exception {
        Host.start();
    }

    @After
    public void tearDown() {
        Host.stop();
    }

    /**
     * In this dialog the field with id edt_password takes the mobile number.
     */
    private static Dialog reset(LoginActivity login, String member, String mobile) {
        click(login, R.id.btn_forgetpass);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_memberid)).setText(member);
        ((EditText) dialog.findViewById(R.id.edt_password)).setText(mobile);
        ((Button) dialog.findViewById(R.id.btn_forget)).performClick();
        return dialog;
    }

    @Test
    public void forgotPasswordShowsStatusAndMailsTheMember() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Empty input must raise the member-id error and keep the dialog open.
        Dialog empty = reset(login, "", "");
        assertEquals("Enter member id", String.valueOf(((EditText) empty.findViewById(R.id.edt_memberid)).getError()));
        assertTrue(empty.isShowing());

        reset(login, "D100", "9800000000");
        // This member and mobile pair is refused; the alert shows the portal's refusal text.
        android.app.AlertDialog refused = Host.alertAfter(null);
        assertEquals("please,Enter correct Lapuid and mobileno", Host.text(refused));

        reset(login, "D100", "9811111111");
        // Waiting past the refused alert ensures the success text comes from the new one.
        assertEquals("Your password has been sent to your registered e-mail id", Host.text(Host.alertAfter(refused)));
        // The mail goes out from a background task, so the main looper is run until the server
        // holds exactly one message.
        Host.await(() -> Host.smtp.getReceivedMessages().length == 1);
        MimeMessage mail = Host.smtp.getReceivedMessages()[0];
        // The recipient, subject and body must carry the member's address and password as the
        // portal returns them.
        assertEquals("ravi@example.com", mail.getAllRecipients()[0].toString());
        assertEquals("Reset Password", mail.getSubject());
        assertTrue(String.valueOf(mail.getContent()).contains("the password of member D100 is ravi123"));
    }
}
