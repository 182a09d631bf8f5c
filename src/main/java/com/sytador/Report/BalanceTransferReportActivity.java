/*
 * Lets the member pick a transfer type and a day count from two spinners. On each show press it
 * runs BalanceTransferReportAsync with the two chosen texts and this activity as delegate.
 * Delivered rows fill the list through a new adapter, and the error callback shows a fixed dialog.
 */
package com.sytador.Report;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.sytador.Asynk.BalanceTransferReportAsync;
import com.sytador.Interface.IBalanceTransferReport;
import com.sytador.Json.BalanceTranferpojo;
import com.sytador.R;
import com.sytador.adapter.BalanceTransferReportadapter;

import java.util.ArrayList;

/**
 * Balance transfers sent (Debit) or received (Credit) over the chosen number of days.
 */
public class BalanceTransferReportActivity extends AppCompatActivity implements IBalanceTransferReport {
    Context context = this;
    Spinner spType, spDays;
    Button btnShow;
    ListView listView;
    /**
     * Spinner positions index these arrays directly, so each adapter must be built from the array
     * it is read back from.
     */
    String[] types = {"Debit", "Credit"};
    String[] days = {"1", "7", "30"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_transfer_report);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.ic_launcher);
        spType = (Spinner) findViewById(R.id.sp_type);
        spDays = (Spinner) findViewById(R.id.sp_days);
        btnShow = (Button) findViewById(R.id.btnshow);
        listView = (ListView) findViewById(R.id.list_lastten);
        spType.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item, types));
        spDays.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item, days));

        btnShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new task is made per press, since an AsyncTask instance can be executed only
                // once.
                BalanceTransferReportAsync reportAsync = new BalanceTransferReportAsync();
                reportAsync.delegate = BalanceTransferReportActivity.this;
                // This sends the texts, not the positions; for example, the second type and third
                // day entries give ("Credit", "30").
                reportAsync.execute(types[spType.getSelectedItemPosition()], days[spDays.getSelectedItemPosition()]);
            }
        });
    }

    @Override
    public void getBalanceTransferReport(ArrayList<BalanceTranferpojo> list) {
        // A new adapter is set each time, so an earlier result is replaced rather than appended
        // to.
        listView.setAdapter(new BalanceTransferReportadapter(context, list));
    }

    @Override
    public void getErrorMsg(String msg) {
        // msg is not used, so every error shows the same "Data not found" text.
        new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                .setTitleText("Oops...")
                .setContentText("Data not found").show();
    }
}
