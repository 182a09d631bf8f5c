/*
 * Drives the login and dashboard activities under Robolectric against the portal that Host starts
 * before each test and stops after it. Each test signs in through loginScreen or Host.login, then
 * clicks a dashboard control and reads whatever follows: a field error, an alert, a dialog, a
 * toast or the next started intent. Host.alertAfter takes the last alert already seen so that the
 * wait ends on a newer one, and tests chain their alerts in that order. Tests that change the
 * static ApplicationURL.AppURL put it back before moving on, so later requests use the normal base
 * again.
 */
package com.sytador;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.sytador.Host.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 8-16: login and the dashboard, against the portal stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PortalJobsTest {
    @Before
    public void setUp() throws Exception {
        // Runs before every test, and Host.stop in tearDown pairs with it, so each test works
        // against a Host it has just started.
        Host.start();
    }

    @After
    public void tearDown() {
        Host.stop();
    }

    /**
     * Clicks one button of an alert, such as BUTTON_POSITIVE on the logout question, then idles
     * the main looper so work posted by the click, like starting the next activity, finishes
     * before the caller asserts.
     */
    private static void confirm(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Builds a new LoginActivity through setup, fills both fields and the remember box, and
     * presses login. It does not wait for the answer, so callers follow it with Host.alertAfter or
     * Host.nextStarted, or read the screen's field errors directly.
     */
    private static LoginActivity loginScreen(String user, String password, boolean remember) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_username)).setText(user);
        ((EditText) login.findViewById(R.id.edt_password)).setText(password);
        ((CheckBox) login.findViewById(R.id.chk_login)).setChecked(remember);
        click(login, R.id.btn_login);
        return login;
    }

    @Test
    public void loginOpensDashboardOrRefuses() {
        // With an empty user name the check stops at the form: the error is set on the user name
        // field, and no alert is awaited here.
        LoginActivity empty = loginScreen("", "", false);
        assertEquals("Please Enter User Name", String.valueOf(((EditText) empty.findViewById(R.id.edt_username)).getError()));

        loginScreen("ravi", "wrong", false);
        // A null argument accepts the first alert of this test, which is the refusal of the wrong
        // password.
        AlertDialog wrong = Host.alertAfter(null);
        assertEquals("Wrong username or password", Host.text(wrong));
        // an answer that is no login rows, and none at all (404), reach the error alert too
        String portal = ApplicationURL.AppURL;
        // Adding a path segment to the base sends the login request to a portal address that
        // answers, but not with login rows.
        ApplicationURL.AppURL = portal + "elsewhere/";
        loginScreen("ravi", "ravi123", false);
        // Passing the previous alert makes the wait skip it, so the assertion reads the alert from
        // this attempt and not the earlier refusal.
        AlertDialog notRows = Host.alertAfter(wrong);
        assertEquals("Wrong username or password", Host.text(notRows));
        // Replacing the "/WebServiceses/" segment points the request at a path the portal does not
        // serve.
        ApplicationURL.AppURL = portal.replace("/WebServiceses/", "/Elsewhere/");
        loginScreen("ravi", "ravi123", false);
        assertEquals("Wrong username or password", Host.text(Host.alertAfter(notRows)));
        // The base is restored before the successful login, because every later request in the
        // test builds its URL from it.
        ApplicationURL.AppURL = portal;

        // This is the only attempt with remember checked, which is why the fresh login screen at
        // the end comes up filled in.
        LoginActivity right = loginScreen("ravi", "ravi123", true);
        Intent main = Host.nextStarted(right);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The dashboard is built from the intent that login started, so whatever login put into it
        // reaches MainActivity, and the header shows the member's code and name.
        MainActivity dashboard = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertEquals("D100 - Ravi Distributor", ((TextView) dashboard.findViewById(R.id.name)).getText().toString());

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("ravi", ((EditText) again.findViewById(R.id.edt_username)).getText().toString());
        assertEquals("ravi123", ((EditText) again.findViewById(R.id.edt_password)).getText().toString());
    }

    @Test
    public void savedLoginGoesStraightToDashboard() {
        // Saving a remembered login first sets up the state that makes the splash screen skip
        // login.
        Host.nextStarted(loginScreen("ravi", "ravi123", true));
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // The intent is read right after setup without waiting, so the splash must start
        // MainActivity during its own setup, with the type extra "GPRS".
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("GPRS", main.getStringExtra("type"));
    }

    @Test
    public void dashboardShowsBalanceAndTicker() {
        MainActivity main = Host.login("ravi", "ravi123");
        TextView balance = main.findViewById(R.id.balance);
        TextView ticker = main.findViewById(R.id.txtNotifications);
        // Balance and ticker fill in from separate asynchronous answers, so both must be non-empty
        // before either value is compared.
        Host.await(() -> balance.getText().length() > 0 && ticker.getText().length() > 0);
        assertEquals("5000.00", balance.getText().toString());
        assertEquals("Welcome to the recharge portal", ticker.getText().toString());
    }

    @Test
    public void balanceButtonShowsCurrentBalance() {
        // The retailer account's balance is 300.00 in the portal's data, and the balance button
        // shows it in an alert.
        MainActivity main = Host.login("kiran", "kiran123");
        click(main, R.id.btn_balcheck);
        assertEquals("Your current balance is Rs.300.00", Host.text(Host.alertAfter(null)));
    }

    @Test
    public void changePasswordRefusesThenChangesIt() {
        MainActivity main = Host.login("kiran", "kiran123");
        click(main, R.id.btn_changepass);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText old = dialog.findViewById(R.id.edt_oldpass);
        EditText fresh = dialog.findViewById(R.id.edt_newpass);
        EditText confirmField = dialog.findViewById(R.id.edt_confpass);
        Button change = dialog.findViewById(R.id.btn_change);
        // An empty dialog fails first on the old password field, and no request is sent.
        change.performClick();
        assertEquals("Please enter password", String.valueOf(old.getError()));
        old.setText("bad");
        fresh.setText("new1");
        confirmField.setText("new2");
        // The new and confirm fields differ, "new1" against "new2", so the check stops with a
        // toast before the old password is ever sent.
        change.performClick();
        assertEquals("Enter correct password", ShadowToast.getTextOfLatestToast());

        // With matching new passwords the request reaches the portal, which refuses the wrong old
        // password "bad".
        confirmField.setText("new1");
        change.performClick();
        AlertDialog notUpdated = Host.alertAfter(null);
        assertEquals("Password Not updated", Host.text(notUpdated));

        // The dialog is reopened for the second attempt, and every field is set from scratch on
        // the new dialog.
        click(main, R.id.btn_changepass);
        Dialog second = ShadowDialog.getLatestDialog();
        ((EditText) second.findViewById(R.id.edt_oldpass)).setText("kiran123");
        ((EditText) second.findViewById(R.id.edt_newpass)).setText("new1");
        ((EditText) second.findViewById(R.id.edt_confpass)).setText("new1");
        ((Button) second.findViewById(R.id.btn_change)).performClick();
        // The wait is chained from the refusal, so the success alert is the next one shown after
        // it.
        AlertDialog updated = Host.alertAfter(notUpdated);
        assertEquals("Password updated Successfully", Host.text(updated));
        // Confirming the success alert sends the user back to the login screen.
        confirm(updated, AlertDialog.BUTTON_POSITIVE);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Logging in again with "new1" shows that the change was stored by the portal.
        Host.login("kiran", "new1");
    }

    @Test
    public void addNotificationShowsInTickerAndIsHiddenForRetailer() {
        MainActivity retailer = Host.login("kiran", "kiran123");
        // The retailer's dashboard hides the add-notification button, and only the distributor
        // login below can use it.
        assertEquals(View.GONE, retailer.findViewById(R.id.btn_add_notification).getVisibility());

        MainActivity main = Host.login("ravi", "ravi123");
        click(main, R.id.btn_add_notification);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText text = dialog.findViewById(R.id.edtNotoication);
        ((Button) dialog.findViewById(R.id.btnAdd)).performClick();
        // An empty notification is stopped with a field error before any request is made.
        assertEquals("Please add notification", String.valueOf(text.getError()));
        text.setText("Diwali offer today");
        ((Button) dialog.findViewById(R.id.btnAdd)).performClick();
        AlertDialog added = Host.alertAfter(null);
        assertEquals("Notification add Successfully", Host.text(added));
        // Once the success alert is confirmed, the ticker reloads asynchronously, so the test
        // waits until it shows the new text.
        confirm(added, AlertDialog.BUTTON_POSITIVE);
        TextView ticker = main.findViewById(R.id.txtNotifications);
        Host.await(() -> ticker.getText().toString().equals("Diwali offer today"));
    }

    @Test
    public void userActivationChecksFormAndShowsPortalStatus() {
        MainActivity main = Host.login("ravi", "ravi123");
        click(main, R.id.btn_activation);
        Dialog dialog = ShadowDialog.getLatestDialog();
        Button submit = dialog.findViewById(R.id.btn_submit);
        // An empty activation form reports the name field first.
        submit.performClick();
        assertEquals("Enter name", String.valueOf(((EditText) dialog.findViewById(R.id.edt_name)).getError()));
        ((EditText) dialog.findViewById(R.id.edt_name)).setText("Asha");
        ((EditText) dialog.findViewById(R.id.edt_address)).setText("Pune");
        ((EditText) dialog.findViewById(R.id.edt_mobileno)).setText("98444");
        // A five-digit mobile number is refused with the mobile error even though name and address
        // are already filled.
        submit.performClick();
        assertEquals("Enter mobile number", String.valueOf(((EditText) dialog.findViewById(R.id.edt_mobileno)).getError()));
        ((EditText) dialog.findViewById(R.id.edt_mobileno)).setText("9844444444");
        ((EditText) dialog.findViewById(R.id.edt_pin)).setText("1111");
        submit.performClick();
        // With a ten-digit number and a pin the request goes through, and the alert carries the
        // portal's status text.
        assertEquals("Activation request accepted", Host.text(Host.alertAfter(null)));
        // Host.portal keeps the activations it received, and the first one holds the name typed
        // into the form.
        assertEquals("Asha", Host.portal.activations().get(0).get("Name"));
    }

    @Test
    public void logoutAndBackConfirmReturnToLogin() {
        MainActivity main = Host.login("ravi", "ravi123");
        // Logout asks for confirmation before leaving, and only BUTTON_POSITIVE starts
        // LoginActivity.
        click(main, R.id.btn_logout);
        AlertDialog logout = Host.alertAfter(null);
        assertEquals("Are you sure to exit?", Host.text(logout));
        confirm(logout, AlertDialog.BUTTON_POSITIVE);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        MainActivity other = Host.login("ravi", "ravi123");
        // Back press on the dashboard raises the same kind of question, chained after the logout
        // alert.
        other.onBackPressed();
        AlertDialog back = Host.alertAfter(logout);
        confirm(back, AlertDialog.BUTTON_POSITIVE);
        assertEquals(LoginActivity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
        // Besides starting login, a positive answer to back also finishes the dashboard.
        assertTrue(other.isFinishing());

        // No on back: one new dashboard in place of this one
        MainActivity stay = Host.login("ravi", "ravi123");
        stay.onBackPressed();
        confirm(Host.alertAfter(back), AlertDialog.BUTTON_NEGATIVE);
        assertEquals(MainActivity.class.getName(), shadowOf(stay).getNextStartedActivity().getComponent().getClassName());
        // A second read returning null shows that exactly one activity was started for the
        // negative answer.
        assertNull(shadowOf(stay).getNextStartedActivity());
        assertTrue(stay.isFinishing());
    }

    @Test
    public void helpDialogCallsAfterConfirmAndMailsThroughChooser() {
        // CALL_PHONE is granted before login so that the call path finds the permission already
        // held and starts ACTION_CALL after confirmation.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        MainActivity main = Host.login("ravi", "ravi123");
        click(main, R.id.btn_help);
        Dialog help = ShadowDialog.getLatestDialog();
        TextView phone = help.findViewById(R.id.txtphnno);
        phone.performClick();
        AlertDialog call = Host.alertAfter(null);
        assertEquals("Are u sure to make a call?", Host.text(call));
        // Nothing is started before the call question is answered.
        assertNull(shadowOf(main).getNextStartedActivity());
        confirm(call, AlertDialog.BUTTON_POSITIVE);
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        // The call's data is "tel:+91" followed by the number shown in the help dialog.
        assertEquals(Uri.parse("tel:+91" + phone.getText()), dial.getData());

        ((TextView) help.findViewById(R.id.txtemail)).performClick();
        // Email goes through ACTION_CHOOSER, and the ACTION_SEND intent sits inside it under
        // EXTRA_INTENT.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
    }
}
