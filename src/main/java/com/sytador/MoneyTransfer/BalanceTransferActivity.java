/*
 * Runs a screen where the user picks a downline member, enters an amount and a PIN, and sends a
 * balance transfer through background tasks that report back to this activity's callback methods.
 * On start it loads the member suggestions when a mobile or Wi-Fi network is connected. For the
 * GPRS type it also loads the last five responses into the list, which a swipe reloads. A transfer
 * click validates the form, copies it into fields and starts a balance check; getLoadBalance then
 * either refuses an amount above the balance or asks for confirmation. Only a confirm runs the
 * transfer task, and getStatus shows its result and clears the form.
 */
package com.sytador.MoneyTransfer;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.sytador.Common;
import com.sytador.Asynk.BalTransDownlineAsync;
import com.sytador.Asynk.BalanceTransferAsync;
import com.sytador.Asynk.LastFiveResponseAsync;
import com.sytador.Asynk.LoadBalanceCheckAsync;
import com.sytador.Interface.IDownlineList;
import com.sytador.Interface.ILastFiveResponse;
import com.sytador.Interface.ILoadBalanceCheck;
import com.sytador.Interface.IStatusResponse;
import com.sytador.Json.BalTransDownlineListPojo;
import com.sytador.Json.DownlineListPojo;
import com.sytador.Json.GetBalancePojo;
import com.sytador.Json.LastFivePojo;
import com.sytador.Json.StatusResponsePojo;
import com.sytador.R;
import com.sytador.adapter.AutoCompleteTextAdapter;
import com.sytador.adapter.Report;
import com.sytador.adapter.ReportListAdaptor;

import java.util.ArrayList;

/**
 * The activity is set as delegate on each background task it starts, so their results arrive in
 * the interface methods below.
 */
public class BalanceTransferActivity extends AppCompatActivity implements IStatusResponse, ILoadBalanceCheck, IDownlineList, ILastFiveResponse {

    Button btnTransfer,btnCancel;
    AutoCompleteTextView mem_id;
    EditText edtAmount,edtPin,edtPerAmount,edtFinalAmount;
    /**
     * Listeners and dialogs use this instead of this, because inside an anonymous class this would
     * mean the listener, not the activity.
     */
    Context context = this;
    /**
     * retid and retname hold the last suggestion picked. Memberid, amount and Pin are copied from
     * the form on each valid transfer click and read later by getLoadBalance and
     * runBalanceTransferAsynk.
     */
    String retid, retname, Memberid, amount, Pin, buttonname,type;
    SwipeRefreshLayout swipeView;
    ListView listView;
    /**
     * One list is reused across loads; getLastFiveResponse empties it before refilling.
     */
    ArrayList<Report> reportList = new ArrayList<>();
    ReportListAdaptor adapter;
    String sendurl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_transfer);

        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.ic_launcher);

        Bundle extras = getIntent().getExtras();
        // The extras must exist and carry "type", since both are dereferenced with no check; type
        // decides in three places whether the GPRS path runs.
        type = extras.getString("type");
        buttonname = extras.getString("buttonname");

        mem_id = (AutoCompleteTextView) findViewById(R.id.edtmemberid);
        edtAmount = (EditText)findViewById(R.id.edtamount);
        edtPin = (EditText) findViewById(R.id.edtpin);
        listView = (ListView) findViewById(R.id.reachlistMessages);
        btnTransfer = (Button) findViewById(R.id.btn_transfer);
        btnCancel = (Button) findViewById(R.id.btn_clear);


        if(type.equals("GPRS"))
        {
            runLastFiveResponse();
        }

        swipeView = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        swipeView.setColorScheme(R.color.Green, R.color.red, R.color.blue);
        swipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeView.setRefreshing(true);
                Log.d("Swipe", "Refreshing Number");


                // The spinner stays up for three seconds before the reload is started; the rows
                // themselves arrive later through getLastFiveResponse.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeView.setRefreshing(false);
                        if(type.equals("GPRS"))
                        {
                            runLastFiveResponse();
                        }
                    }
                }, 3000);


            }
        });
        ConnectivityManager conMan = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);

        // A network type the device lacks counts as not connected.
        NetworkInfo.State mobile = Common.networkState(conMan, ConnectivityManager.TYPE_MOBILE);
        NetworkInfo.State wifi = Common.networkState(conMan, ConnectivityManager.TYPE_WIFI);
        if (mobile == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTED) {
            runBalTranDownlineListAsynk();
        } else {
            Toast.makeText(context, "No Network Connection ", Toast.LENGTH_LONG).show();
        }


        mem_id.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // The adapter holds downline rows, so the cast recovers the picked member; its id
                // and name are kept so the transfer can swap the shown name back for the id.
                BalTransDownlineListPojo item = (BalTransDownlineListPojo) parent.getItemAtPosition(pos);
                retid = item.getMemberID();
                retname = item.getMemberName();
                Log.e("retid",retid);

            }
        });

        btnTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (validation()) {
                    // While the field still shows the picked member's name, retid is sent instead.
                    Memberid = mem_id.getText().toString().trim();
                    amount = edtAmount.getText().toString().trim();
                    Pin = edtPin.getText().toString().trim();

                    // Only the GPRS type goes on to the balance check; for any other type the
                    // click ends after the fields are read.
                    if(type.equals("GPRS"))
                    {
                        ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                        NetworkInfo.State mobile = Common.networkState(conMan, ConnectivityManager.TYPE_MOBILE);
                        NetworkInfo.State wifi = Common.networkState(conMan, ConnectivityManager.TYPE_WIFI);
                        if (mobile == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTED ) {
                            runLoadBalanceCheckAsynk();
                        } else {
                            Toast.makeText(context, "No Network Connection ", Toast.LENGTH_LONG).show();
                        }	//end of no network connection


                    }


                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                clear();
            }
        });
    }

    /**
     * Fields are checked in order and only the first empty one gets the error and focus, so later
     * fields are not marked until it is filled.
     */
    public boolean validation() {
        boolean valid = false;
        if (mem_id.getText().toString().equals("")) {
            mem_id.setError("Enter member id");
            mem_id.requestFocus();
        } else if (edtAmount.getText().toString().equals("")) {
            edtAmount.setError("Enter amount");
            edtAmount.requestFocus();
        } else if (edtPin.getText().toString().equals("")) {
            edtPin.setError("Enter pin");
            edtPin.requestFocus();
        } else
            valid = true;
        return valid;
    }

    /**
     * retid and retname are not reset, so they still apply if the same name is typed again later.
     */
    public void clear() {
        mem_id.setText("");
        edtAmount.setText("");
        edtPin.setText("");
        mem_id.requestFocus();
    }



    /**
     * The suggestions reach the field through getBalTranDownlineList.
     */
    public void runBalTranDownlineListAsynk() {
        BalTransDownlineAsync baltransdownasynk = new BalTransDownlineAsync();
        baltransdownasynk.delegate = this;
        baltransdownasynk.execute();
    }

    public void runBalanceTransferAsynk() {
        BalanceTransferAsync baltransasynk = new BalanceTransferAsync();
        baltransasynk.delegate = this;
        // For example, after picking the row with id M101 and name Shop A, the field shows Shop A,
        // Memberid equals retname and M101 is sent; edited to M205, that text is sent. With no
        // pick retname is null, equals returns false and the typed text goes.
        baltransasynk.execute(Memberid.equals(retname) ? retid : Memberid,amount,Pin);
    }

    @Override
    public void getStatus(ArrayList<StatusResponsePojo> listStatus) {
        String status = "";
        // The rows read as their status texts.
        if (!(listStatus.toString().contains("Invalid user") || listStatus.toString().contains("No record found"))) {
            try{
                // status ends as the last row's text; an empty list leaves it empty and the dialog
                // shows no message.
                for (StatusResponsePojo pojo : listStatus)
                {
                    status = pojo.getStatus();
                }
                new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE)
                        .setTitleText("Message")
                        .setContentText(status)
                        .show();

                // The form is cleared only on this success branch, so an error reply leaves the
                // entries in place for another try.
                clear();


                Thread t = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(20000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                });
                t.start();


            }catch(Exception e1){
            }

        } else {
            Toast.makeText(context, "Data not available",Toast.LENGTH_LONG).show();
        }
    }

    public void runLoadBalanceCheckAsynk()
    {
        LoadBalanceCheckAsync loadbalchk = new LoadBalanceCheckAsync();
        loadbalchk.delegate = this;
        loadbalchk.execute();
    }

    @Override
    public void getLoadBalance(ArrayList<GetBalancePojo> responce) {
        // Each row is compared on its own, so a reply of several rows opens several dialogs. For
        // example, amount "500" against a balance text "450.75" gives 500 > 450.75 and the error
        // dialog, while "100" reaches the confirmation. Both strings must parse as numbers, or
        // parseDouble throws NumberFormatException.
        for (GetBalancePojo obj : responce) {
            String status = obj.getStatus();
            Double txtAmount = Double.parseDouble(amount);
            Double currentBalance = Double.parseDouble(status);
            if (txtAmount > currentBalance) {
                new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("Message")
                        .setCustomImage(R.mipmap.ic_launcher)
                        .setContentText("Your current balance is lower than recharge amount.")
                        .show();
            } else {
                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("Please Confirm")
                        .setCustomImage(R.mipmap.ic_launcher)
                        .showCancelButton(true)
                        .setCancelText("Cancel")
                        .setContentText(String.format( "Member Id: %s\nAmount: %s", mem_id.getText().toString(), amount))
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                // The transfer sends the picked member's id, or the typed text
                                // when the field no longer shows the pick.
                                runBalanceTransferAsynk();
                                sweetAlertDialog.dismiss();
                            }
                        })
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                            }
                        })
                        .show();
            }
        }

    }

    /**
     * Does nothing; the balance comparison for a transfer is done in getLoadBalance.
     */
    @Override
    public void getCheckBalance(ArrayList<GetBalancePojo> responce) {

    }


    /**
     * Does nothing; suggestions for this screen come through getBalTranDownlineList.
     */
    @Override
    public void getDownlineList(ArrayList<DownlineListPojo> downlinelist) {

    }

    @Override
    public void getBalTranDownlineList(ArrayList<BalTransDownlineListPojo> baltransdownlist) {
        AutoCompleteTextAdapter adapterMemeber = new AutoCompleteTextAdapter(context,
                R.layout.autocomplete_text, baltransdownlist);
        mem_id.setAdapter(adapterMemeber);
        // A threshold of 1 shows matching members after the first typed character.
        mem_id.setThreshold(1);
    }


    private void runLastFiveResponse()
    {
        LastFiveResponseAsync lastfive = new LastFiveResponseAsync();
        lastfive.delegate = this;
        lastfive.execute();
    }

    @Override
    public void getLastFiveResponse(ArrayList<LastFivePojo> output) {
        // Clearing first makes a reload replace the rows instead of adding to them.
        reportList.clear();
        for (LastFivePojo pojo : output)
        {
            Report report = new Report(pojo.getDOC(), pojo.getPesan());
            reportList.add(report);
        }
        // A new adapter is built on each load and attached to the list.
        this.adapter = new ReportListAdaptor(BalanceTransferActivity.this, reportList);
        listView.setAdapter(this.adapter);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void getErrorMsg(String ErrorOut)
    {
        // The passed message is not shown; every error gives the same fixed toast.
        Toast.makeText(context, "Data not found", Toast.LENGTH_LONG).show();
    }

}
