/*
 * Shows the user's ticket report in a list. onCreate uses the same gate as the payment report:
 * only a GPRS type with mobile or Wi-Fi connected runs ViewTicketReportAsync, with this activity
 * as delegate. getViewTicketReport screens the returned rows for server error text before
 * attaching ViewTicketAdapterList. getErrorMsg reports failures with a toast.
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
import com.sytador.Asynk.ViewTicketReportAsync;
import com.sytador.Interface.IViewTicketReport;
import com.sytador.Json.ViewTicketReportPojo;
import com.sytador.R;
import com.sytador.adapter.ViewTicketAdapterList;

import java.util.ArrayList;

public class ViewTicketReportActivity extends AppCompatActivity implements IViewTicketReport {
    Context context = this;
    ListView listview;
    String[] memID, date, operator, mobno, amount, status;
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
                if (mobile == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTED) {
                    runViewTicketReportAsync();
                }

                    else {
                    Toast.makeText(context,
                            "No Network Connection ",
                            Toast.LENGTH_LONG).show();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void runViewTicketReportAsync() {
        ViewTicketReportAsync viewTicketReportAsync= new ViewTicketReportAsync();
        viewTicketReportAsync.delegate= ViewTicketReportActivity.this;
        viewTicketReportAsync.execute();
    }

    @Override
    public void getViewTicketReport(ArrayList<ViewTicketReportPojo> viewticketrptlist) {
        // An empty list is treated like an error and shows the "Data not found" dialog.
        if (viewticketrptlist.size() != 0) {
            // The check runs on the whole list's string form, which ArrayList builds by joining
            // each element's toString. The error text is therefore found only if that toString
            // includes it, and a match in any one row rejects all the rows.
            if (viewticketrptlist.toString().contains("Invalid user") || viewticketrptlist.toString().contains("Data not available")) {
                new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("Oops...")
                        .setContentText("Data not found") .show();
            } else {
                ViewTicketAdapterList adapter = new ViewTicketAdapterList(
                        context, viewticketrptlist);

                listview.setAdapter(adapter);
            }
        } else {
            new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                    .setTitleText("Oops...")
                    .setContentText("Data not found") .show();

        }
    }

    /**
     * ErrorOut is not shown; the toast text is fixed.
     */
    @Override
    public void getErrorMsg(String ErrorOut) {
        Toast.makeText(context, "Data not found",
                Toast.LENGTH_LONG).show();
    }
}
