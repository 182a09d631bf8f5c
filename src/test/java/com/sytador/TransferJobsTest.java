/*
 * Robolectric tests that drive the balance transfer and balance reverse screens through their
 * widgets, then check the dialog texts and the members' balances read from Host.portal.
 * transferScreen opens the transfer screen by clicking the dashboard button and building the
 * activity from the intent that click started. pickMember waits for the member field's suggestions
 * and clicks the first row of the dropdown. transfer fills in the amount and pin and presses the
 * button. If the dialog that follows is a "Member Id:" confirmation, it presses OK and returns the
 * text of the next dialog.
 */
package com.sytador;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;

import com.sytador.MoneyTransfer.BalaneReverseActivity;
import com.sytador.MoneyTransfer.BalanceTransferActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.sytador.Host.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 21-22: balance transfer and balance reverse. */
@RunWith(RobolectricTestRunner.class)
public class TransferJobsTest {
    @Before
    public void setUp() throws Exception {
        // Runs before each test. Both tests assume the same starting balances: D100 at 5000, R200
        // at 300 and R300 at 50.
        Host.start();
        // on a Wi-Fi-only device, which has no mobile network info
        Host.wifiOnly();
    }

    @After
    public void tearDown() {
        Host.stop();
    }

    /** Types the start of a name and picks the first suggestion, as a user taps it. */
    static void pickMember(AutoCompleteTextView member, String typed) {
        // The adapter may not be attached yet when the screen opens, and the getCount call below
        // would throw on a null adapter.
        Host.await(() -> member.getAdapter() != null);
        member.setText(typed);
        // Filtering runs asynchronously, so this waits until exactly one suggestion is left. A
        // prefix that matches two members would never satisfy the wait.
        Host.await(() -> member.getAdapter().getCount() == 1);
        member.showDropDown();
        // The dropdown is a popup window, and Robolectric records the latest one. Its content view
        // is the ListView of suggestions.
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Clicking row 0 through performItemClick calls the field's item click listener, just as a
        // tap on the first suggestion would.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
    }

    static String transfer(BalanceTransferActivity screen, String amount, String pin) {
        ((EditText) screen.findViewById(R.id.edtamount)).setText(amount);
        ((EditText) screen.findViewById(R.id.edtpin)).setText(pin);
        // The dialog showing before the click is kept, so Host.alertAfter can return the one this
        // click opens.
        AlertDialog before = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        click(screen, R.id.btn_transfer);
        AlertDialog confirm = Host.alertAfter(before);
        // Rejections such as "Invalid pin" come as a single dialog with no confirmation step, so
        // their text is the result.
        if (!Host.text(confirm).startsWith("Member Id:")) {
            return Host.text(confirm);
        }
        // The request is sent only after the confirmation is accepted. Its outcome appears in a
        // further dialog.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return Host.text(Host.alertAfter(confirm));
    }

    static BalanceTransferActivity transferScreen(MainActivity main) {
        click(main, R.id.btn_baltransfer);
        // The click only records the started intent. buildActivity(...).setup() creates, starts
        // and resumes the screen with that intent.
        return Robolectric.buildActivity(BalanceTransferActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void transferToPickedDownlineMemberMovesBalance() {
        BalanceTransferActivity screen = transferScreen(Host.login("ravi", "ravi123"));
        AutoCompleteTextView member = screen.findViewById(R.id.edtmemberid);
        pickMember(member, "ki");
        assertEquals("Kiran Retail", member.getText().toString());
        // 9000 is more than the 5000 balance, so the transfer is refused.
        assertEquals("Your current balance is lower than recharge amount.", transfer(screen, "9000", "1111"));
        assertEquals("Invalid pin", transfer(screen, "100", "9999"));
        pickMember(member, "ki");
        // 5000 - 100 = 4900 for D100, and R200 goes from 300 to 400.
        assertEquals("Rs.100.00 transferred to Kiran Retail (R200). Balance Rs.4900.00", transfer(screen, "100", "1111"));
        assertEquals(4900, Host.portal.member("D100").Balance, 0.001);
        assertEquals(400, Host.portal.member("R200").Balance, 0.001);
        // A successful transfer empties the member field.
        assertEquals("", member.getText().toString());

        // typed after the pick that the clear ended: the typed member, not the pick, is sent
        member.setText("R300");
        // 4900 - 50 = 4850. Meena Stores is the member typed as R300.
        assertEquals("Rs.50.00 transferred to Meena Stores (R300). Balance Rs.4850.00", transfer(screen, "50", "1111"));
    }

    @Test
    public void reverseFromDashboardTakesFinalAmountBackFromPickedOrTypedMember() {
        MainActivity main = Host.login("ravi", "ravi123");
        click(main, R.id.btn_balreverse);
        Intent open = shadowOf(main).getNextStartedActivity();
        // Checks that the dashboard button opens BalaneReverseActivity, name as it stands.
        assertEquals(BalaneReverseActivity.class.getName(), open.getComponent().getClassName());
        BalaneReverseActivity screen = Robolectric.buildActivity(BalaneReverseActivity.class, open).setup().get();
        AutoCompleteTextView member = screen.findViewById(R.id.edtmemberid);
        EditText amount = screen.findViewById(R.id.edtamount);
        EditText percent = screen.findViewById(R.id.edtperamount);
        EditText pin = screen.findViewById(R.id.edtpin);
        member.setText("R300");
        amount.setText("50");
        click(screen, R.id.btn_clear);
        // The two texts are joined, so one assert checks that both fields are empty.
        assertEquals("", member.getText().toString() + amount.getText());

        pickMember(member, "ki");
        // On this screen a pick fills "ID - Name", while the transfer screen shows only the name.
        assertEquals("R200 - Kiran Retail", member.getText().toString());
        amount.setText("105");
        percent.setText("0.5");
        // The final amount stays at 105 with 0.5 in the percent field, and 105 is the amount taken
        // back.
        assertEquals("105", ((EditText) screen.findViewById(R.id.edtfinalamount)).getText().toString());
        click(screen, R.id.btn_transfer);
        // With the pin empty, the click sets an error on the pin field and sends nothing.
        assertEquals("Enter pin", String.valueOf(pin.getError()));
        pin.setText("1111");
        click(screen, R.id.btn_transfer);
        // No dialog has been shown in this test yet, so null is passed as the earlier one.
        AlertDialog back = Host.alertAfter(null);
        // 5000 + 105 = 5105, and R200 goes from 300 to 195.
        assertEquals("Rs.105.00 taken back from Kiran Retail (R200). Balance Rs.5105.00", Host.text(back));
        assertEquals(195, Host.portal.member("R200").Balance, 0.001);
        assertEquals("", member.getText().toString());

        // typed after a pick: the typed member, not the earlier pick, is sent
        member.setText("R300");
        amount.setText("10");
        percent.setText("0");
        pin.setText("1111");
        click(screen, R.id.btn_transfer);
        // 5105 + 10 = 5115. R300 goes from 50 to 40, and R200 stays at 195.
        assertEquals("Rs.10.00 taken back from Meena Stores (R300). Balance Rs.5115.00", Host.text(Host.alertAfter(back)));
        assertEquals(40, Host.portal.member("R300").Balance, 0.001);
        assertEquals(195, Host.portal.member("R200").Balance, 0.001);
    }
}
