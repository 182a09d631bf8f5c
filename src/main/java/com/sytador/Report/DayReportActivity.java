/*
 * Lets the member pick a day and lists that day's transactions, fetched in the background. Tapping
 * the date field opens a DatePickerDialog set to today; the chosen day is kept in sendDate as
 * ddMMyyyy and shown in a long form. The Show button refuses to run until sendDate is set,
 * otherwise it starts DayReportAsync with this activity as delegate. Results come back through the
 * IDayReport callbacks getDayReport and getErrorMsg. sendDate is the only state the picker and the
 * button share.
 */
package com.sytador.Report;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.sytador.Asynk.DayReportAsync;
import com.sytador.Common;
import com.sytador.Interface.IDayReport;
import com.sytador.Json.Last10Pojo;
import com.sytador.R;
import com.sytador.adapter.MessageAdapterList;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The member's transactions of the day picked with a date picker.
 */
public class DayReportActivity extends AppCompatActivity implements IDayReport {
    Context context = this;
    TextView edtDate;
    Button btnShow;
    ListView listView;
    /**
     * Stays null until the picker sets it; the Show button treats null as "no date chosen".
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
                // Only used to open the picker on the current day.
                Calendar today = Calendar.getInstance();
                new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // monthOfYear is zero-based, hence the +1; day and month are zero-padded
                        // to two digits, the year is not padded, so dayOfMonth 5 and monthOfYear 2
                        // give "0503" followed by the year.
                        sendDate = String.format("%02d%02d%d", dayOfMonth, monthOfYear + 1, year);
                        // The text field shows day, full month name and year, while sendDate keeps
                        // the compact form that is sent.
                        edtDate.setText(Common.getTime(sendDate, "ddMMyyyy", "dd MMMM yyyy"));
                        // Clears the "Please select date" error the Show button may have set.
                        edtDate.setError(null);
                    }
                }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        btnShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a picked date, no request is made and focus moves to the field so its
                // error shows.
                if (sendDate == null) {
                    edtDate.setError("Please select date");
                    edtDate.requestFocus();
                } else {
                    DayReportAsync dayReportAsync = new DayReportAsync();
                    // The delegate must be set before execute so the results reach this activity.
                    dayReportAsync.delegate = DayReportActivity.this;
                    dayReportAsync.execute(sendDate);
                }
            }
        });
    }

    @Override
    public void getDayReport(ArrayList<Last10Pojo> last10Pojos) {
        // A new adapter replaces whatever list an earlier Show produced.
        listView.setAdapter(new MessageAdapterList(context, last10Pojos));
    }

    @Override
    public void getErrorMsg(String msg) {
        // The list is left untouched, so rows from an earlier day stay visible under the dialog.
        new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                .setTitleText("Oops...")
                .setContentText("Data not found").show();
    }
}
