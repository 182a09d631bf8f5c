/*
 * Shows a statement for one day that the user picks. Tapping the date field opens a
 * DatePickerDialog set to today. The date listener stores the chosen day as ddMMyyyy in sendDate
 * and shows a longer form in the field. The show button requires a displayed date and a connected
 * mobile or Wi-Fi network, then runs StatementReportAsync with sendDate. Results come back through
 * getResponce into listView via StatementReportAdapter, and failures come back through gerErrorMsg
 * as a dialog.
 */
package com.sytador.Report;

import android.app.DatePickerDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.sytador.Asynk.StatementReportAsync;
import com.sytador.Common;
import com.sytador.Interface.IstatementRepo;
import com.sytador.Json.StatementRepoPojo;
import com.sytador.R;
import com.sytador.adapter.StatementReportAdapter;

import java.util.ArrayList;
import java.util.Calendar;

public class StatementReportActivity extends AppCompatActivity implements IstatementRepo {
    Context context = this;
    Button btnShow;
    /**
     * Assigned later in onCreate than the click listener that uses it. This works because the
     * listener reads the field only when tapped, after onCreate has finished.
     */
    DatePickerDialog.OnDateSetListener date;
    TextView edtDate;
    Calendar myCalendar;
    ListView listView;
    /**
     * The date sent to the server as ddMMyyyy; onDateSet sets it together with the shown text.
     */
    String sendDate;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_day_report);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.ic_launcher);
        edtDate = (TextView) findViewById(R.id.edtdate);
        btnShow = (Button) findViewById(R.id.btnshow);
        listView = (ListView) findViewById(R.id.list_lastfive);

        edtDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh Calendar on each tap, so the picker opens on the current date rather
                // than the last one chosen.
                myCalendar = Calendar.getInstance();
                new DatePickerDialog(context, date, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();

            }
        });

        date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // monthOfYear is zero-based, hence the +1. Day and month are zero-padded to two
                // digits and the year is left unpadded, so a four-digit year gives an
                // eight-character string in the ddMMyyyy pattern that both getTime calls take as
                // input.
                String str = String.format("%02d%02d%d",dayOfMonth,(monthOfYear + 1), year);
                 sendDate = Common.getTime(str,"ddMMyyyy","ddMMyyyy");
                String Date = Common.getTime(str,"ddMMyyyy","dd MMMM yyyy");
                edtDate.setText(Date);
                // Clears any "Please select date" error left over from an earlier press of the
                // show button.
                edtDate.setError(null);
            }

        };

        btnShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onDateSet writes this text and sendDate together, so a non-empty field is what
                // lets runStatementReportAsync find sendDate set.
                if (edtDate.getText().toString().equals("")) {
                    edtDate.setError("Please select date");
                    edtDate.requestFocus();
                } else {
                    ConnectivityManager conMan = (ConnectivityManager)
                            getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo.State mobile = Common.networkState(conMan, ConnectivityManager.TYPE_MOBILE);
                    NetworkInfo.State wifi = Common.networkState(conMan, ConnectivityManager.TYPE_WIFI);
                    if (mobile == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTED) {
                        runStatementReportAsync();

                    } else {
                        Toast.makeText(context,
                                "No Network Connection ",
                                Toast.LENGTH_LONG).show();
                    }
                }

            }
        });
    }
    /**
     * Registers this activity to receive the result and passes sendDate as the task's only
     * argument.
     */
    public void runStatementReportAsync()
    {
        StatementReportAsync reportAsync= new StatementReportAsync();
        reportAsync.delegate= StatementReportActivity.this;
        reportAsync.execute(sendDate.toString());

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Inflates R.menu.main, and returning true makes the menu appear; item taps fall through to
     * the default handling in onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }


    /**
     * Replaces the list contents with the whole result each time a report arrives.
     */
    @Override
    public void getResponce(ArrayList<StatementRepoPojo> output) {
        StatementReportAdapter adapter = new StatementReportAdapter(context, output);
        listView.setAdapter(adapter);

    }

    /**
     * errorMsg is not shown; the dialog text is fixed.
     */
    @Override
    public void gerErrorMsg(String errorMsg) {
        new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                .setTitleText("Oops...")
                .setContentText("Record Not Found") .show();
    }
}
