/*
 * Checks the report screens against data the app itself produced earlier in the same test, through
 * the recharge and transfer helpers of the other test classes. setUp starts Host, switches to
 * Wi-Fi-only and logs in the distributor, and every test drives reports from that dashboard. open
 * turns a dashboard click into a built report activity, filled waits for a list to reach a given
 * row count, and cell reads one text from a row. Lists put the newest entry first, and showToday
 * fills the date that the statement and day reports require.
 */
package com.sytador;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.sytador.MoneyTransfer.BalanceTransferActivity;
import com.sytador.Report.AddPaymentActivity;
import com.sytador.Report.ViewPaymentReportActivity;
import com.sytador.recharge.RechargeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static com.sytador.Host.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 23-30: the reports, read from what the app's recharges and transfers recorded. */
@RunWith(RobolectricTestRunner.class)
public class ReportJobsTest {
    /**
     * The dashboard each test starts from, set anew in setUp.
     */
    MainActivity main;

    @Before
    public void setUp() throws Exception {
        Host.start();
        // on a Wi-Fi-only device, which has no mobile network info
        Host.wifiOnly();
        // Login comes after the network switch, so the dashboard and the screens it opens all run
        // with the Wi-Fi-only setting.
        main = Host.login("ravi", "ravi123");
    }

    @After
    public void tearDown() {
        Host.stop();
    }

    /**
     * Two recharges of 10 and 20 at spinner positions 2 and 5 give each report two rows, and after
     * both the distributor's balance is 4970.00.
     */
    private void rechargeTwice() {
        RechargeActivity screen = RechargeJobsTest.rechargeScreen(main, R.id.btn_mobile);
        RechargeJobsTest.recharge(screen, "9876543210", "10", 2);
        RechargeJobsTest.recharge(screen, "9811112222", "20", 5);
    }

    /**
     * The class to build is read from the started intent by name, so one helper serves every
     * report button, and a name that does not resolve fails the test.
     */
    private Activity open(int button) {
        click(main, button);
        Intent intent = shadowOf(main).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The wait ends only at exactly rows entries, so a list that overshoots keeps waiting until
     * Host.await gives up.
     */
    private static ListView filled(Activity screen, int list, int rows) {
        ListView view = screen.findViewById(list);
        Host.await(() -> view.getAdapter() != null && view.getAdapter().getCount() == rows);
        return view;
    }

    /**
     * A null convertView makes the adapter inflate a fresh row for each read.
     */
    private static String cell(ListView list, int row, int id) {
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
    }

    /** Picks today in the screen's date picker and shows the report. */
    private static void showToday(Activity screen) {
        // Clicking the date field opens a DatePickerDialog, and the test sets it to today using
        // the default time zone.
        screen.findViewById(R.id.edtdate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar today = Calendar.getInstance();
        picker.updateDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the picker's result reach the date field before show is pressed.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        click(screen, R.id.btnshow);
    }

    @Test
    public void lastTenTransactionsListsRecharges() {
        rechargeTwice();
        // The newest recharge comes first, so row 0 is the second number.
        ListView list = filled(open(R.id.btn_lastfifteen), R.id.list_lastten, 2);
        assertEquals("9811112222", cell(list, 0, R.id.txtmob));
        assertEquals("9876543210", cell(list, 1, R.id.txtmob));
    }

    @Test
    public void searchByMobileNumberListsItsRecharges() {
        rechargeTwice();
        Activity screen = open(R.id.btn_changemobile);
        EditText mobile = screen.findViewById(R.id.edt_mobileno);
        click(screen, R.id.btnsearch);
        // An empty number is refused on the field before any search is run.
        assertEquals("Enter valid mobile no", String.valueOf(mobile.getError()));
        mobile.setText("9811112222");
        click(screen, R.id.btnsearch);
        ListView list = filled(screen, R.id.list_lastfive, 1);
        // Only the 20 recharge went to this number, and the amount is shown with two decimals.
        assertEquals("Rs.20.00", cell(list, 0, R.id.txtamount));
    }

    @Test
    public void statementListsThePickedDay() {
        rechargeTwice();
        Activity screen = open(R.id.btn_statement);
        click(screen, R.id.btnshow);
        // Show without a date puts the error on the date field.
        assertEquals("Please select date", String.valueOf(((TextView) screen.findViewById(R.id.edtdate)).getError()));
        showToday(screen);
        ListView list = filled(screen, R.id.list_lastfive, 2);
        assertEquals("9811112222", cell(list, 0, R.id.txtMobile));
        // Row 0 is the later recharge, and its balance is 5000 minus 10 minus 20, or 4970.00.
        assertEquals("4970.00", cell(list, 0, R.id.txtBalance));
    }

    @Test
    public void paymentReportWithoutPaymentsSaysDataNotFound() {
        open(R.id.btn_viewpayment);
        // With no payments recorded, the report raises its alert as soon as it opens.
        assertEquals("Data not found", Host.text(Host.alertAfter(null)));
    }

    @Test
    public void ticketReportListsTheMembersTickets() {
        // Ticket rows come from the portal's own data, so no recharge is needed first.
        ListView list = filled(open(R.id.btn_ticket), R.id.list_lastten, 1);
        assertEquals("9876543210", cell(list, 0, R.id.txtmob));
        assertEquals("Refunded", cell(list, 0, R.id.txtstatus));
    }

    @Test
    public void balanceTransferReportListsTheChosenType() {
        BalanceTransferActivity transfer = TransferJobsTest.transferScreen(main);
        // Typing "me" into the member field and picking the match selects R300 as the receiver.
        TransferJobsTest.pickMember((AutoCompleteTextView) transfer.findViewById(R.id.edtmemberid), "me");
        TransferJobsTest.transfer(transfer, "75", "1111");
        Activity screen = open(R.id.btn_baltransferreport);
        ((Spinner) screen.findViewById(R.id.sp_days)).setSelection(1);
        click(screen, R.id.btnshow);
        ListView list = filled(screen, R.id.list_lastten, 1);
        assertEquals("R300", cell(list, 0, R.id.txtreciver));
        assertEquals("75.00", cell(list, 0, R.id.txtdebit));
        // After the 75 transfer the distributor's 5000 drops to 4925.00, shown in the credit
        // column.
        assertEquals("4925.00", cell(list, 0, R.id.txtcredit));
        ((Spinner) screen.findViewById(R.id.sp_type)).setSelection(1);
        // The earlier alert is remembered so that the wait finds the empty-result alert for type
        // position 1.
        AlertDialog before = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        click(screen, R.id.btnshow);
        assertEquals("Data not found", Host.text(Host.alertAfter(before)));
    }

    @Test
    public void dayReportListsThePickedDay() {
        rechargeTwice();
        Activity screen = open(R.id.btn_dayreport);
        click(screen, R.id.btnshow);
        assertEquals("Please select date", String.valueOf(((TextView) screen.findViewById(R.id.edtdate)).getError()));
        showToday(screen);
        ListView list = filled(screen, R.id.list_lastfive, 2);
        // Row 1 is the older of the two recharges.
        assertEquals("9876543210", cell(list, 1, R.id.txtmob));
    }

    @Test
    public void addedPaymentShowsInPaymentReport() {
        AddPaymentActivity screen = (AddPaymentActivity) open(R.id.btn_addpayment);
        EditText amount = screen.findViewById(R.id.edtamount);
        click(screen, R.id.btn_submit);
        // An empty amount is stopped on the field before anything is sent.
        assertEquals("Enter amount", String.valueOf(amount.getError()));
        amount.setText("2500");
        ((EditText) screen.findViewById(R.id.edtmode)).setText("NEFT");
        ((EditText) screen.findViewById(R.id.edtbank)).setText("SBI");
        click(screen, R.id.btn_submit);
        AlertDialog added = Host.alertAfter(null);
        assertEquals("Payment request added", Host.text(added));

        ViewPaymentReportActivity report = (ViewPaymentReportActivity) open(R.id.btn_viewpayment);
        ListView list = filled(report, R.id.list_lastten, 1);
        assertEquals("2500.00", cell(list, 0, R.id.txtamount));
        assertEquals("NEFT", cell(list, 0, R.id.txtmode));
        assertEquals("SBI", cell(list, 0, R.id.txtbank));
        // A newly added payment request is listed with status Pending.
        assertEquals("Pending", cell(list, 0, R.id.txtstatus));
    }
}
