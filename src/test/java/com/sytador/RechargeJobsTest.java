/*
 * Tests the recharge screen, its recent-messages list, contact picking and the plan browser
 * against the portal that Host starts. rechargeScreen turns a dashboard button's started intent
 * into a built RechargeActivity. recharge fills the form, answers the confirmation alert and
 * returns the final alert text, which tests compare with the portal's message and with the balance
 * Host.portal keeps. Both helpers are package-static so ReportJobsTest can produce recharges the
 * same way. The Contacts provider answers the contact-pick test with one fixed phone number.
 */
package com.sytador;

import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.sytador.recharge.BrowsePlan;
import com.sytador.recharge.BrowseplanActivity;
import com.sytador.recharge.RechargeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import static com.sytador.Host.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 17-20: GPRS recharge, recent messages, contact pick and plan browsing. */
@RunWith(RobolectricTestRunner.class)
public class RechargeJobsTest {
    @Before
    public void setUp() throws Exception {
        Host.start();
    }

    @After
    public void tearDown() {
        Host.stop();
    }

    /**
     * Must be called right after the dashboard click it makes, because it builds the activity from
     * main's next started intent.
     */
    static RechargeActivity rechargeScreen(MainActivity main, int button) {
        click(main, button);
        return Robolectric.buildActivity(RechargeActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** Fills the form, confirms the balance-checked request and returns the portal's status. */
    static String recharge(RechargeActivity screen, String mobile, String amount, int operator) {
        ((EditText) screen.findViewById(R.id.edt_mobileno)).setText(mobile);
        ((EditText) screen.findViewById(R.id.edt_amount)).setText(amount);
        ((Spinner) screen.findViewById(R.id.sp_operator)).setSelection(operator);
        // Remembers the newest alert so that the wait below returns the one raised by this press,
        // whether it is the confirmation or a refusal.
        AlertDialog before = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        click(screen, R.id.btn_recharge);
        AlertDialog confirm = Host.alertAfter(before);
        // Any first alert that is not the "Number:" confirmation is a refusal, such as low
        // balance, and its text is returned without pressing anything.
        if (!Host.text(confirm).startsWith("Number:")) {
            return Host.text(confirm);
        }
        // For mobile "9876543210" and amount "50" the confirmation reads "Number: 9876543210" and
        // "Amount: 50" on two lines.
        assertEquals(String.format("Number: %s\nAmount: %s", mobile, amount), Host.text(confirm));
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The alert after the confirmation carries the portal's recharge status, and that text is
        // what the helper returns.
        return Host.text(Host.alertAfter(confirm));
    }

    @Test
    public void gprsRechargeChecksBalanceSendsAndClearsForm() {
        MainActivity main = Host.login("kiran", "kiran123");
        // Each button is paired by index with the operator code that the portal's success message
        // shows for that screen.
        int[] buttons = {R.id.btn_mobile, R.id.btn_dth, R.id.btn_postpaid};
        String[] codes = {"AC", "ADT", "PAC"};
        // The retailer starts at 300, and each pass takes 50 off, leaving 250, 200 and 150 after
        // the three screens.
        double balance = 300;
        for (int i = 0; i < buttons.length; i++) {
            RechargeActivity screen = rechargeScreen(main, buttons[i]);
            Spinner operators = screen.findViewById(R.id.sp_operator);
            // Position 1 is the first real operator, since position 0 holds the placeholder, and
            // its row must show an icon.
            ImageView icon = operators.getAdapter().getView(1, null, operators).findViewById(R.id.img);
            assertNotNull(icon.getDrawable());
            // An empty form fails on the mobile field first.
            click(screen, R.id.btn_recharge);
            assertEquals("Please enter valid number", String.valueOf(((EditText) screen.findViewById(R.id.edt_mobileno)).getError()));
            ((EditText) screen.findViewById(R.id.edt_mobileno)).setText("9876543210");
            ((EditText) screen.findViewById(R.id.edt_amount)).setText("50");
            // With number and amount set but the spinner still on the placeholder, the screen
            // stops with a toast.
            click(screen, R.id.btn_recharge);
            assertEquals("Select opertor", ShadowToast.getTextOfLatestToast());

            // An amount of 500 is above the balance, so recharge returns the refusal without ever
            // reaching a confirmation.
            assertEquals("Your current balance is lower than recharge amount.", recharge(screen, "9876543210", "500", 1));
            balance -= 50;
            // The format is filled with the expected balance; on the first pass this gives "(AC)
            // successful. Balance Rs.250.00".
            assertEquals(String.format("Recharge of Rs.50.00 to 9876543210 (%s) successful. Balance Rs.%.2f", codes[i], balance),
                    recharge(screen, "9876543210", "50", 1));
            // The portal's record for member R200 must match, which shows the debit landed on the
            // logged-in retailer.
            assertEquals(balance, Host.portal.member("R200").Balance, 0.001);
            // After a success the number is cleared and the operator spinner goes back to the
            // placeholder at position 0.
            assertEquals("", ((EditText) screen.findViewById(R.id.edt_mobileno)).getText().toString());
            assertEquals(0, ((Spinner) screen.findViewById(R.id.sp_operator)).getSelectedItemPosition());
        }

        // the balance is checked, but the answer to the recharge never comes (404)
        RechargeActivity screen = rechargeScreen(main, R.id.btn_mobile);
        ((EditText) screen.findViewById(R.id.edt_mobileno)).setText("9876543210");
        ((EditText) screen.findViewById(R.id.edt_amount)).setText("50");
        ((Spinner) screen.findViewById(R.id.sp_operator)).setSelection(1);
        AlertDialog before = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        click(screen, R.id.btn_recharge);
        AlertDialog confirm = Host.alertAfter(before);
        // The base is switched only after the confirmation appeared, so the balance check used the
        // normal path and only the recharge request itself goes astray.
        String portal = ApplicationURL.AppURL;
        ApplicationURL.AppURL = portal.replace("/WebServiceses/", "/Elsewhere/");
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("Recharge status not received. Check the recent messages before trying again.", Host.text(Host.alertAfter(confirm)));
        // Restored so that later tests build their URLs from the normal base.
        ApplicationURL.AppURL = portal;
    }

    @Test
    public void recentMessagesRefreshOnCancelAndSwipe() throws Exception {
        MainActivity main = Host.login("ravi", "ravi123");
        RechargeActivity screen = rechargeScreen(main, R.id.btn_mobile);
        ListView messages = screen.findViewById(R.id.reachlistMessages);
        recharge(screen, "9876543210", "20", 2);
        // Cancel reloads the recent messages, and the list fills asynchronously with the one
        // recharge made so far.
        click(screen, R.id.btn_cancel);
        Host.await(() -> messages.getAdapter() != null && messages.getAdapter().getCount() == 1);
        TextView text = messages.getAdapter().getView(0, null, messages).findViewById(R.id.txtmessage);
        assertTrue(text.getText().toString().startsWith("Recharge of Rs.20.00 to 9876543210 (AT)"));

        recharge(screen, "9811112222", "30", 2);
        SwipeRefreshLayout swipe = screen.findViewById(R.id.swipe_refresh_layout);
        // SwipeRefreshLayout offers no getter for its listener, so reflection reads the private
        // mListener and calls onRefresh the way a swipe would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // Moving the main looper clock on by three seconds lets any delayed work posted by the
        // refresh run before the count is checked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Host.await(() -> messages.getAdapter().getCount() == 2);
    }

    /**
     * A content provider that answers every query with one row, in the "data1" column that
     * ContactsContract's phone number uses. Its other operations do nothing.
     */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"data1"});
            // Formatting characters and the country prefix are included so the screen has to strip
            // them: the digits are 919876543210, and the last ten are 9876543210.
            cursor.addRow(new Object[]{"+91 (98765) 43-210"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void pickedContactFillsLastTenDigits() {
        // Registering under ContactsContract.AUTHORITY routes the screen's contact query to
        // Contacts above.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        MainActivity main = Host.login("ravi", "ravi123");
        RechargeActivity screen = rechargeScreen(main, R.id.btn_mobile);
        screen.findViewById(R.id.phnbook).performClick();
        // The phone-book icon starts a pick for a result, and the test feeds back a phone URI that
        // the screen then queries.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(screen).receiveResult(pick, android.app.Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "1")));
        assertEquals("9876543210", ((EditText) screen.findViewById(R.id.edt_mobileno)).getText().toString());
    }

    @Test
    public void browsePlansListsChosenOperatorAndCirclePlansAndReturnsPick() {
        MainActivity main = Host.login("ravi", "ravi123");
        // The dashboard's browse button opens BrowseplanActivity directly.
        main.findViewById(R.id.btn_browse).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(BrowseplanActivity.class.getName(), open.getComponent().getClassName());
        BrowseplanActivity chooser = Robolectric.buildActivity(BrowseplanActivity.class, open).setup().get();
        Button browse = chooser.findViewById(R.id.btnbrowse);
        browse.performClick();
        // The toast text ends with a space, and the assertion needs it to match exactly.
        assertEquals("Please select operator ", ShadowToast.getTextOfLatestToast());
        ((Spinner) chooser.findViewById(R.id.sp_operator)).setSelection(1);
        ((Spinner) chooser.findViewById(R.id.spcircle)).setSelection(4);
        // Idling lets the spinners' selection callbacks run before browse reads them.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        browse.performClick();
        Intent plans = shadowOf(chooser).getNextStartedActivity();
        // Operator position 1 and circle position 4 travel to the plan list as lowercase names in
        // the opName and cirName extras.
        assertEquals("airtel", plans.getStringExtra("opName"));
        assertEquals("dl", plans.getStringExtra("cirName"));

        BrowsePlan list = Robolectric.buildActivity(BrowsePlan.class, plans).setup().get();
        ListView rows = list.findViewById(R.id.list_plans);
        // The plan list loads asynchronously, and the portal has two plans for this operator and
        // circle.
        Host.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        // Picking row 1 returns to BrowseplanActivity with that plan's amount and sets
        // Common.backFromBrowse.
        rows.performItemClick(null, 1, 1);
        Intent back = shadowOf(list).getNextStartedActivity();
        assertEquals(BrowseplanActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("479", back.getStringExtra("amount"));
        assertTrue(Common.backFromBrowse);
    }
}
