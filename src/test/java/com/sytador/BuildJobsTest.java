/*
 * Robolectric tests that drive the launch, start, SMS and logged-in screens through their real
 * views. Each test gets a fresh local portal and mail server from Host.start and shuts them with
 * Host.stop. SMS screens come from smsScreen, which first stores the receiver number under
 * "serverno" in "myPreference". Outgoing texts are read back from the SmsManager shadow after
 * confirmSms presses the dialog button and drains the main looper. Alerts are awaited with
 * Host.alertAfter, which is given the previous alert so a stale dialog is not taken for the new
 * one.
 */
package com.sytador;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.sytador.MoneyTransfer.BalanceTransferActivity;
import com.sytador.recharge.RechargeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import android.telephony.SmsManager;

import static com.sytador.Host.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1-7: launch, the start screen and the SMS mode. */
@RunWith(RobolectricTestRunner.class)
public class BuildJobsTest {
    /**
     * Host.start first stops anything a previous test left running.
     */
    @Before
    public void setUp() throws Exception {
        Host.start();
    }

    @After
    public void tearDown() {
        // Shuts the portal and SMTP servers so the next test can start its own.
        Host.stop();
    }

    private static SMSActivity smsScreen(String serverNo) {
        // commit writes synchronously, so the number is stored before the activity is built and
        // reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("myPreference", Context.MODE_PRIVATE)
                .edit().putString("serverno", serverNo).commit();
        return Robolectric.buildActivity(SMSActivity.class).setup().get();
    }

    /** Presses the confirmation's OK and returns the text handed to SmsManager. */
    private static ShadowSmsManager.TextSmsParams confirmSms(AlertDialog confirm) {
        // In these confirmation dialogs the sending action sits on the negative button.
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Runs work posted by the click so the send reaches the SmsManager shadow before it is
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Null when nothing was sent since the last clear.
        return shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
    }

    @Test
    public void launchShowsStartScreenWithoutSavedLogin() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // With no saved login the splash screen moves on to StartActivity; nextStarted waits until
        // it has.
        assertEquals(StartActivity.class.getName(), Host.nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void startScreenButtonsOpenSmsLoginAndStore() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        click(start, R.id.btn_sms);
        Intent sms = shadowOf(start).getNextStartedActivity();
        assertEquals(SMSActivity.class.getName(), sms.getComponent().getClassName());
        // The SMS button marks the next screen's mode with the "type" extra.
        assertEquals("SMS", sms.getStringExtra("type"));
        click(start, R.id.btn_gprs);
        assertEquals(LoginActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        click(start, R.id.btn_update);
        Intent update = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, update.getAction());
        // The update button opens the store page through a plain ACTION_VIEW intent.
        assertEquals(Uri.parse(ApplicationURL.PlayStoreURL), update.getData());
    }

    @Test
    public void smsCommandsGoToSavedNumberAfterConfirm() {
        SMSActivity sms = smsScreen("5556");
        // Parallel arrays: button i must send command i, and case matters, e.g. balance check
        // sends lowercase "cb".
        int[] buttons = {R.id.btn_balcheck, R.id.btn_lastfifteen, R.id.btn_dayreport};
        String[] commands = {"cb", "CR", "RPT"};
        AlertDialog previous = null;
        for (int i = 0; i < buttons.length; i++) {
            click(sms, buttons[i]);
            // Passing the last confirmation keeps the loop from matching the dialog of the
            // previous button.
            AlertDialog confirm = Host.alertAfter(previous);
            // The confirmation shows target and text, e.g. "To: 5556 \nContent: cb" for the first
            // button.
            assertEquals("To: 5556 \nContent: " + commands[i], Host.text(confirm));
            ShadowSmsManager.TextSmsParams sent = confirmSms(confirm);
            assertEquals("5556", sent.getDestinationAddress());
            assertEquals(commands[i], sent.getText());
            previous = confirm;
        }
    }

    @Test
    public void smsCommandWithoutNumberAsksForIt() {
        // An empty stored number is the case under test.
        SMSActivity sms = smsScreen("");
        // Clearing first means a null result below proves this click sent nothing.
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
        click(sms, R.id.btn_balcheck);
        // The confirmation still appears, but pressing it sends nothing and a toast asks for the
        // number.
        assertNull(confirmSms(Host.alertAfter(null)));
        assertEquals("Set Reciver Number", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void smsSettingsSaveKeepOrClearTheNumber() {
        SMSActivity sms = smsScreen("");
        click(sms, R.id.btn_setting);
        Dialog setting = ShadowDialog.getLatestDialog();
        ((Button) setting.findViewById(R.id.btn_save)).performClick();
        // Saving a blank number leaves the settings dialog open.
        assertTrue("blank keeps the dialog open", setting.isShowing());
        ((EditText) setting.findViewById(R.id.txt_reciverno)).setText("5556");
        ((CheckBox) setting.findViewById(R.id.chksave)).setChecked(true);
        ((Button) setting.findViewById(R.id.btn_save)).performClick();
        assertFalse(setting.isShowing());
        // With "save" checked, the number lands in the shared preferences.
        assertEquals("5556", SMSActivity.myPreference.getString("serverno", ""));

        click(sms, R.id.btn_setting);
        Dialog again = ShadowDialog.getLatestDialog();
        // Reopening the settings fills the field with the stored number.
        assertEquals("5556", ((EditText) again.findViewById(R.id.txt_reciverno)).getText().toString());
        ((CheckBox) again.findViewById(R.id.chksave)).setChecked(false);
        ((Button) again.findViewById(R.id.btn_save)).performClick();
        // Saving with "save" unchecked removes the key, not just its value.
        assertFalse(SMSActivity.myPreference.contains("serverno"));
    }

    @Test
    public void smsActivationSendsRegistrationAndHelpOpens() {
        SMSActivity sms = smsScreen("5556");
        click(sms, R.id.btn_activation);
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.edt_name)).setText("Asha");
        ((EditText) form.findViewById(R.id.edt_address)).setText("Pune");
        ((EditText) form.findViewById(R.id.edt_mobileno)).setText("9844444444");
        ((Button) form.findViewById(R.id.btn_submit)).performClick();
        // Registration text is "R" followed by name, address and mobile number, separated by
        // single spaces.
        assertEquals("R Asha Pune 9844444444", confirmSms(Host.alertAfter(null)).getText());

        click(sms, R.id.btn_help);
        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing());
        // The help dialog must contain the phone-number view.
        assertTrue(help.findViewById(R.id.txtphnno) != null);
    }

    @Test
    public void smsRechargeSendsOperatorCodeNumberAndAmount() {
        // Called only to store the receiver number; the SMS screen itself is not used here.
        smsScreen("5556");
        String[] screens = {"mobile", "dth", "postpaid"};
        // Operator codes for the mobile, dth and postpaid screens, in the same order as screens.
        String[] codes = {"AC", "ADT", "PAC"};
        AlertDialog previous = null;
        for (int i = 0; i < screens.length; i++) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), RechargeActivity.class)
                    .putExtra("type", "SMS").putExtra("buttonname", screens[i]);
            RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class, intent).setup().get();
            EditText mobile = recharge.findViewById(R.id.edt_mobileno);
            EditText amount = recharge.findViewById(R.id.edt_amount);
            click(recharge, R.id.btn_recharge);
            // With both fields empty, the mobile number is checked first.
            assertEquals("Please enter valid number", String.valueOf(mobile.getError()));
            mobile.setText("9876543210");
            amount.setText("50");
            click(recharge, R.id.btn_recharge);
            // Valid number and amount but no operator chosen gives a toast instead of a
            // confirmation.
            assertEquals("Select opertor", ShadowToast.getTextOfLatestToast());
            ((Spinner) recharge.findViewById(R.id.sp_operator)).setSelection(1);
            click(recharge, R.id.btn_recharge);
            AlertDialog confirm = Host.alertAfter(previous);
            // The text is operator code, number and amount, e.g. "AC 9876543210 50" on the mobile
            // screen.
            assertEquals(codes[i] + " 9876543210 50", confirmSms(confirm).getText());
            previous = confirm;
        }
    }

    @Test
    public void smsBalanceTransferValidatesItsForm() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BalanceTransferActivity.class).putExtra("type", "SMS");
        BalanceTransferActivity transfer = Robolectric.buildActivity(BalanceTransferActivity.class, intent).setup().get();
        EditText member = transfer.findViewById(R.id.edtmemberid);
        EditText amount = transfer.findViewById(R.id.edtamount);
        EditText pin = transfer.findViewById(R.id.edtpin);
        // The form is checked field by field: member id, then amount, then pin. Each error appears
        // only once the fields before it are filled.
        click(transfer, R.id.btn_transfer);
        assertEquals("Enter member id", String.valueOf(member.getError()));
        member.setText("R200");
        click(transfer, R.id.btn_transfer);
        assertEquals("Enter amount", String.valueOf(amount.getError()));
        amount.setText("10");
        click(transfer, R.id.btn_transfer);
        assertEquals("Enter pin", String.valueOf(pin.getError()));
    }

    @Test
    public void displayMessageBroadcastsIt() {
        // displayMessage must send a broadcast whose action and extra carry the message.
        CommonUtilities.displayMessage(RuntimeEnvironment.getApplication(), "hello");
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(CommonUtilities.DISPLAY_MESSAGE_ACTION, sent.getAction());
        assertEquals("hello", sent.getStringExtra(CommonUtilities.EXTRA_MESSAGE));
    }

    @Test
    public void everyScreenOpensFromItsButton() {
        // Host.login goes through LoginActivity against the local portal and opens the
        // MainActivity it starts.
        MainActivity main = Host.login("ravi", "ravi123");
        int[] buttons = {R.id.btn_mobile, R.id.btn_dth, R.id.btn_postpaid, R.id.btn_baltransfer, R.id.btn_changemobile,
                R.id.btn_lastfifteen, R.id.btn_dayreport, R.id.btn_statement, R.id.btn_addpayment, R.id.btn_viewpayment,
                R.id.btn_ticket, R.id.btn_baltransferreport, R.id.btn_balreverse};
        // Each button must start a screen marked "GPRS" that builds and shows without failing.
        for (int id : buttons) {
            click(main, id);
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals("GPRS", intent.getStringExtra("type"));
            open(intent);
        }
        SMSActivity sms = smsScreen("5556");
        // From the SMS screen only opening is checked; the type extra is not.
        for (int id : new int[]{R.id.btn_mobile, R.id.btn_dth, R.id.btn_postpaid, R.id.btnbaltrans}) {
            click(sms, id);
            open(shadowOf(sms).getNextStartedActivity());
        }
        click(main, R.id.btn_browse);
        open(shadowOf(main).getNextStartedActivity());
    }

    private static void open(Intent intent) {
        try {
            // The target screen is resolved from the class name in the intent's component.
            Class<? extends android.app.Activity> screen =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(android.app.Activity.class);
            // The screen counts as opened when its decor view is shown after setup.
            assertTrue(Robolectric.buildActivity(screen, intent).setup().get().getWindow().getDecorView().isShown());
        } catch (ClassNotFoundException e) {
            // A missing class fails the test as an assertion, not as a checked exception.
            throw new AssertionError(e);
        }
    }
}
