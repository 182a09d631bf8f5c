/*
 * Checks the rules the job tests depend on: the operator lists from Opertor and the Common arrays,
 * prefix filtering in AutoCompleteTextAdapter, how StatementReportAdapter formats balances, the
 * failure path of a report when the session id is rejected, and where the splash screen goes after
 * a logout. Most tests log in first so that an activity context and a session exist.
 */
package com.sytador;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.TextView;

import com.sytador.Json.BalTransDownlineListPojo;
import com.sytador.Json.StatementRepoPojo;
import com.sytador.Json.UserInformation;
import com.sytador.Report.Last10TransactionReport;
import com.sytador.adapter.AutoCompleteTextAdapter;
import com.sytador.adapter.StatementReportAdapter;
import com.sytador.recharge.ItemData;
import com.sytador.recharge.Opertor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The rules and error paths that the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    @Before
    public void setUp() throws Exception {
        Host.start();
    }

    @After
    public void tearDown() {
        Host.stop();
    }

    @Test
    public void operatorListsKeepThePlaceholderAndOneService() {
        // Service 4 yields 8 entries: the "-1" placeholder followed by seven operators, each with
        // service id 4.
        ArrayList<ItemData> postpaid = new Opertor().get(4);
        assertEquals(8, postpaid.size());
        assertEquals("-1", postpaid.get(0).getOpcode());
        for (ItemData operator : postpaid.subList(1, postpaid.size())) {
            assertEquals(4, operator.getServiceId());
        }
        // Service 9 yields only the placeholder.
        assertEquals(1, new Opertor().get(9).size());
        assertEquals("Select Operator", Common.pre_spinnername[0]);
        assertEquals("at", Common.pre_spinnercode[1]);
        // Circle names and values are paired by index, so both arrays must have the same length.
        assertEquals(Common.circle_spinnername.length, Common.circle_spinnervalue.length);
    }

    @Test
    public void memberSuggestionsMatchTheNameStartIgnoringCase() throws Exception {
        MainActivity main = Host.login("ravi", "ravi123");
        ArrayList<BalTransDownlineListPojo> members = new com.google.gson.Gson().fromJson(
                "[{\"Member ID\":\"R200\",\"Member Name\":\"Kiran Retail\"},{\"Member ID\":\"R300\",\"Member Name\":\"Meena Stores\"}]",
                new com.google.gson.reflect.TypeToken<ArrayList<BalTransDownlineListPojo>>() {}.getType());
        AutoCompleteTextAdapter adapter = new AutoCompleteTextAdapter(main, R.layout.autocomplete_text, members);
        Filter filter = adapter.getFilter();
        // Filtering runs asynchronously, so each result is awaited: "KI" matches the start of
        // "Kiran Retail" regardless of case.
        filter.filter("KI");
        Host.await(() -> adapter.getCount() == 1);
        assertEquals("R200", adapter.getItem(0).getMemberID());
        // The text written back into the field for a pick is the member's name.
        assertEquals("Kiran Retail", filter.convertResultToString(adapter.getItem(0)));
        // "ran" occurs inside a name but not at its start, so nothing matches.
        filter.filter("ran");
        Host.await(() -> adapter.getCount() == 0);
    }

    @Test
    public void statementBalanceThatIsNoNumberShowsAsReceived() {
        MainActivity main = Host.login("ravi", "ravi123");
        ArrayList<StatementRepoPojo> rows = new com.google.gson.Gson().fromJson("[{\"Balance\":\"\"},{\"Balance\":\"250\"}]",
                new com.google.gson.reflect.TypeToken<ArrayList<StatementRepoPojo>>() {}.getType());
        StatementReportAdapter adapter = new StatementReportAdapter(main, rows);
        // A balance that is not a number is shown as received, here an empty string, while "250"
        // is formatted as "250.00".
        assertEquals("", ((TextView) adapter.getView(0, null, null).findViewById(R.id.txtBalance)).getText().toString());
        assertEquals("250.00", ((TextView) adapter.getView(1, null, null).findViewById(R.id.txtBalance)).getText().toString());
    }

    @Test
    public void staleSessionReportsDataNotFound() {
        Host.login("ravi", "ravi123");
        // Replacing the session id after login makes the report's request fail, which the screen
        // reports with a "Data not found" toast.
        UserInformation.regID = "expired";
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), Last10TransactionReport.class)
                .putExtra("type", "GPRS");
        Robolectric.buildActivity(Last10TransactionReport.class, intent).setup();
        Host.await(() -> "Data not found".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void loggedOutSavedLoginShowsStartScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_username)).setText("ravi");
        ((EditText) login.findViewById(R.id.edt_password)).setText("ravi123");
        ((CheckBox) login.findViewById(R.id.chk_login)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, Host.nextStarted(login)).setup().get();
        // The logout menu item is used this time, rather than the dashboard button.
        main.onOptionsItemSelected(new RoboMenuItem(R.id.logout));
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // After a logout the splash screen opens StartActivity, even though a login was
        // remembered, unlike savedLoginGoesStraightToDashboard.
        assertEquals(StartActivity.class.getName(), Host.nextStarted(splash).getComponent().getClassName());
    }
}
