/*
 * Shows the user's payment report in a list. onCreate binds the list and runs
 * ViewPaymentReportAsync, with this activity as delegate, when the "type" extra is GPRS and either
 * mobile or Wi-Fi is connected. The task answers through getViewPaymentReport, which attaches
 * ViewPaymentAdapterList to the list, or through getErrorMsg, which shows an error dialog.
 */
package com.sytador.Report;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.sytador.Common;
import com.sytador.Asynk.ViewPaymentReportAsync;
import com.sytador.Interface.IViewPaymentReport;
import com.sytador.Json.ViewPaymentReportPojo;
import com.sytador.R;
import com.sytador.adapter.ViewPaymentAdapterList;

import java.util.ArrayList;

public class ViewPaymentReportActivity extends AppCompatActivity implements IViewPaymentReport {
    Context context = this;
    ListView listview;
    String[] memID, date, mode, bank, amount, status;
    ProgressDialog pDialog;
    String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lastfive);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.ic_launcher);
        // A spinner-style progress dialog using the launcher icon; setCancelable(false) keeps the
        // back key from dismissing it.
        pDialog = new ProgressDialog(this);
        pDialog.setIndeterminate(true);
        pDialog.setIndeterminateDrawable(getResources().getDrawable(R.mipmap.ic_launcher));
        pDialog.setCancelable(false);
        listview = (ListView) findViewById(R.id.list_lastten);
        type = getIntent().getExtras().getString("type");
        // Exceptions in this block are caught and logged, including the NullPointerException when
        // type is null, and the list is left empty.
        try {
            // For any type other than GPRS nothing is fetched and no message is shown.
            if (type.equalsIgnoreCase("GPRS")) {
                ConnectivityManager conMan = (ConnectivityManager)
                        getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo.State mobile = Common.networkState(conMan, ConnectivityManager.TYPE_MOBILE);
                NetworkInfo.State wifi = Common.networkState(conMan, ConnectivityManager.TYPE_WIFI);
                // Mobile is checked first, then Wi-Fi; both branches start the same task, so this
                // acts the same as checking either one.
                if (mobile == NetworkInfo.State.CONNECTED) {
                    runviewPaymentReport();

                } else if (wifi == NetworkInfo.State.CONNECTED) {
                    runviewPaymentReport();
                } else {
                    Toast.makeText(context,
                            "No Network Connection ",
                            Toast.LENGTH_LONG).show();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void runviewPaymentReport() {
        ViewPaymentReportAsync viewpayment= new ViewPaymentReportAsync();
        viewpayment.delegate= ViewPaymentReportActivity.this;
        viewpayment.execute();
    }

    /**
     * Replaces the list contents with every row received.
     */
    @Override
    public void getViewPaymentReport( ArrayList<ViewPaymentReportPojo> viewpayment) {
        ViewPaymentAdapterList adapter = new ViewPaymentAdapterList(
                context, viewpayment);

        listview.setAdapter(adapter);
    }

    /**
     * ErrorOut is not shown; the dialog text is fixed.
     */
    @Override
    public void getErrorMsg(String ErrorOut) {
        new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                .setTitleText("Oops...")
                .setContentText("Data not found") .show();
    }
}
