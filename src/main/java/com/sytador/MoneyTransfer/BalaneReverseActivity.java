/*
 * Runs a balance-reverse screen. The user picks or types a member id, enters a base amount and a
 * percent, and a final amount is computed from them. When the screen type is "GPRS", the member
 * id, final amount and pin are sent through BalReverseAsync. The reply arrives in getStatus, which
 * shows it in a dialog, clears the form and, 20 seconds later, starts a load balance check. At
 * start the screen also fetches the last five responses for the list, refreshed by swipe, and the
 * downline "id - name" strings that fill the member id suggestions.
 */
package com.sytador.MoneyTransfer;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.sytador.ApplicationURL;
import com.sytador.Common;
import com.sytador.Asynk.BalReverseAsync;
import com.sytador.Asynk.BalTransDownlineAsync;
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
import com.sytador.Json.UserInformation;
import com.sytador.R;
import com.sytador.adapter.Report;
import com.sytador.adapter.ReportListAdaptor;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the delegate of each async loader it starts, so the results come back
 * through the interface callbacks implemented below.
 */
public class BalaneReverseActivity extends AppCompatActivity implements ILastFiveResponse, IDownlineList, IStatusResponse, ILoadBalanceCheck {
    Context context = this;
    AutoCompleteTextView mem_id;
    EditText edtAmount, edtPin, edtPerAmount, edtFinalAmount;

    Button btnTransfer, btnClear;
    /**
     * Memberid, amount and Pin are filled by the transfer click just before a request is started,
     * and the request code reads them from these fields. type comes from the launching intent's
     * "type" extra.
     */
    String Memberid, amount, Pin, type, buttonname;
    Double Amount;
    ArrayAdapter<String> retailerid;
    SwipeRefreshLayout swipeView;
    ListView listView;
    ReportListAdaptor adapter;
    ArrayList<Report> reportList = new ArrayList<Report>();
    /**
     * retid holds only the id part of the last suggestion picked from the member id dropdown, so
     * it is null until a pick is made.
     */
    String sendurl, retid;
    /**
     * Holds the "id - name" strings of the downline. It is replaced whenever a downline list is
     * parsed or received, and the dropdown click handler searches it.
     */
    String[] retailer_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balreverse);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.ic_launcher);

        mem_id = (AutoCompleteTextView) findViewById(R.id.edtmemberid);
        edtAmount = (EditText) findViewById(R.id.edtamount);
        edtPerAmount = (EditText) findViewById(R.id.edtperamount);
        edtFinalAmount = (EditText) findViewById(R.id.edtfinalamount);
        edtPin = (EditText) findViewById(R.id.edtpin);
        type = getIntent().getStringExtra("type");
        listView = (ListView) findViewById(R.id.reachlistMessages);
        btnTransfer = (Button) findViewById(R.id.btn_transfer);
        btnClear = (Button) findViewById(R.id.btn_clear);

        // The last-five list is loaded at start whatever the network state, unlike the downline
        // list below.
        runLastFiveResponse();

        swipeView = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);

        swipeView.setColorScheme(R.color.Green, R.color.red, R.color.blue);
        // A pull shows the spinner for 3 seconds, then hides it and reloads the last five
        // responses, so the list updates after the spinner is gone.
        swipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeView.setRefreshing(true);

                Log.d("Swipe", "Refreshing Number");
                (new Handler()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeView.setRefreshing(false);
                        runLastFiveResponse();
                    }
                }, 3000);
            }
        });
        ConnectivityManager conMan = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo.State mobile = Common.networkState(conMan, ConnectivityManager.TYPE_MOBILE);
        NetworkInfo.State wifi = Common.networkState(conMan, ConnectivityManager.TYPE_WIFI);

        // The downline is fetched only when mobile or Wi-Fi reports CONNECTED. Otherwise a toast
        // is shown and the member id field gets no suggestions.
        if (mobile == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTED) {
            runBalTranDownlineListAsynk();
        } else {
            Toast.makeText(context, "No Network Connection ", Toast.LENGTH_LONG).show();
        }
        mem_id = (AutoCompleteTextView) findViewById(R.id.edtmemberid);
        mem_id.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int pos,
                                    long id) {
                String selection = (String) parent.getItemAtPosition(pos);

                // Scans every entry for an exact match of the picked text. For "1001 - Name",
                // retid ends up as "1001".
                for (int i = 0; i < retailer_id.length; i++) {
                    if (retailer_id[i].equals(selection)) {
                        retid = retailer_id[i];
                        // keep only the id part of "id - name"
                        String[] splitid=retid.split(" - ");

                        retid=splitid[0];
                    }

                }
            }
        });
        btnTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validation()) {
                    Memberid = mem_id.getText().toString().trim();
                    // A picked "id - name" suggestion sends its id; typed text is sent as it is.
                    if (retid != null && Memberid.startsWith(retid + " - ")) {
                        Memberid = retid;
                    }

                    amount = edtFinalAmount.getText().toString().trim();
                    Pin = edtPin.getText().toString().trim();
                    // Only the "GPRS" type sends anything. For any other type a valid form is read
                    // into the fields, but no request is made.
                    if (type.equals("GPRS")) {

                        ConnectivityManager conMan = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                        NetworkInfo.State mobile = Common.networkState(conMan, ConnectivityManager.TYPE_MOBILE);
                        NetworkInfo.State wifi = Common.networkState(conMan, ConnectivityManager.TYPE_WIFI);

                        if (mobile == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTED) {
                            runBalanceReverseAsynk();
                        } else {
                            Toast.makeText(context, "No Network Connection ", Toast.LENGTH_LONG).show();
                        }

                    }
                }
            }


        });

        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clear();
            }
        });

        // Shared by the amount and percent fields, so an edit in either one recomputes the final
        // amount.
        TextWatcher finalAmountWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // This runs when the percent or the base amount changes.
                    Double per = Double.parseDouble(edtPerAmount.getText().toString());
                    Amount = Double.parseDouble(edtAmount.getText().toString());
                    // The final amount is the base plus that percent of the base, cut to a whole
                    // number. For example, 100 and 5 give 100 + 1 * 5 = 105; 99.9 and 2.5 give
                    // 102.3975, shown as 102. A negative percent lowers the result. If either
                    // field is empty or not a number, parsing throws, the exception is logged, and
                    // the final amount keeps its last text.
                    int finalvalue = (int)(Amount + (Amount / 100 * per));
                    edtFinalAmount.setText(finalvalue+"");
                    Log.i("User entered", String.format("Amount:%s, per:%s, Final:%s", edtAmount.getText().toString(), per, edtFinalAmount.getText()));
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.v("State", e.getMessage());
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.i("User before", s.toString());

            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.i("User After ", s.toString());
            }
        };
        // The final amount field has no watcher, so a value typed into it by hand stays until the
        // amount or percent changes again.
        edtPerAmount.addTextChangedListener(finalAmountWatcher);
        edtAmount.addTextChangedListener(finalAmountWatcher);

    }

    /**
     * Checks the fields in a fixed order and marks only the first empty one with an error and
     * focus. Whitespace-only text counts as filled because the raw text is compared with "".
     */
    public boolean validation() {
        boolean check = false;

        if (mem_id.getText().toString().equals("")) {
            mem_id.setError("Enter member id");
            mem_id.requestFocus();
        }   else if (edtAmount.getText().toString().equals("")) {
            edtAmount.setError("Enter amount");
            edtAmount.requestFocus();
        } else if (edtPerAmount.getText().toString().equals("")) {
            edtPerAmount.setError("Enter percent value");
            edtPerAmount.requestFocus();
        } else if (edtFinalAmount.getText().toString().equals("")) {
            edtFinalAmount.setError("Enter final amount");
            edtFinalAmount.requestFocus();
        } else if (edtPin.getText().toString().equals("")) {
            edtPin.setError("Enter pin");
            edtPin.requestFocus();
        } else {
            check = true;
        }


        return check;
    }

    /**
     * Clearing the amount fires the watcher, whose parse of the empty text fails. That is why the
     * final amount is cleared explicitly after it.
     */
    public void clear() {
        mem_id.setText("");
        edtAmount.setText("");
        edtPerAmount.setText("");
        edtFinalAmount.setText("");
        edtPin.setText("");
        mem_id.requestFocus();

    }

    /**
     * Expects a JSON array of objects, each with a "MemberIdName" string. An empty array only
     * shows a toast and keeps the old suggestions. A null result does nothing, and a JSONException
     * is logged.
     */
    void parseJSONSetDownline(String result) {
        if (result != null) {
            try {
                JSONArray jsonArray = new JSONArray(result);
                if (jsonArray.length() == 0) {
                    Toast.makeText(context, "Set Downline Wrong responce", Toast.LENGTH_LONG).show();
                } else {
                    retailer_id = new String[jsonArray.length()];
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jo = jsonArray.getJSONObject(i);
                        retailer_id[i] = jo.getString("MemberIdName");
                    }

                    retailerid = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, retailer_id);
                    retailerid.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                    ArrayAdapter<String> adapter =
                            new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, retailer_id);

                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                    mem_id = (AutoCompleteTextView) findViewById(R.id.edtmemberid);
                    // A threshold of 1 makes suggestions appear after the first typed character.
                    mem_id.setThreshold(1);
                    mem_id.setAdapter(adapter);
                    Log.i("Result of bal trans", mem_id.toString());
                }
            } catch (JSONException e) {
                Log.e("JSONError", e.getMessage());
            }
        }
    }

    /**
     * Expects a JSON array of objects with a "Status" field. When there are several, the last
     * element's status is the one shown. On success the dialog is shown and the form is cleared.
     * Text that is not valid JSON, including an empty string, shows a toast.
     */
    void parseJSONBalanceTrans(String result) {
        String status = "";
        if (result != null) {
            try {
                JSONArray jsonArray = new JSONArray(result);
                if (jsonArray.length() == 0) {
                    Toast.makeText(context, "Bal Trans Wrong responce", Toast.LENGTH_LONG).show();
                } else {

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jo = jsonArray.getJSONObject(i);
                        status = jo.getString("Status");

                    }

                    SweetAlertDialog sd = new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE);
                    sd.setTitleText("Message")
                            .setContentText(status)
                            .show();
                    clear();
                    Thread thread = new Thread(new Runnable() {
                        public void run() {
                            try {
                                Thread.sleep(20000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();

                            }

                        }
                    });
                    thread.start();

                }
            } catch (JSONException e) {
                Log.e("JSONError", e.getMessage());
                Toast.makeText(context, "Bal Trans Wrong responce", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Posts the lapuID as a form field, with the regID and rechargeID as request headers, and
     * returns the body joined without line breaks. Any exception is printed and the text read so
     * far is returned, which can be empty. Because of that, onPostExecute never receives null.
     */
    public class SetDownlineListTask extends AsyncTask<Void, Void, String> {

        HttpURLConnection urlConnection;

        @Override
        protected String doInBackground(Void... args) {
            StringBuilder result = new StringBuilder();

            try {

                URL url = new URL(ApplicationURL.AppURL + "BalanceTransferDownline.asmx/UserDownline");

                // String.valueOf lets the lapuID be encoded whatever its declared type is.
                String query = "LapuId=" + URLEncoder.encode(String.valueOf(UserInformation.lapuID), "UTF-8");

                Log.e("urll", url.toString());
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestProperty("Regid", UserInformation.regID);
                urlConnection.setRequestProperty("RechargeID", UserInformation.rechargeID);
                urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                urlConnection.setRequestMethod("POST");

                DataOutputStream wr = new DataOutputStream(urlConnection.getOutputStream());

                wr.writeBytes(query);
                wr.flush();
                wr.close();

                InputStream in = new BufferedInputStream(urlConnection.getInputStream());
                BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                String line;

                while ((line = reader.readLine()) != null) {
                    result.append(line);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The connection is closed after both success and failure. The null check covers a
                // failure before openConnection.
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }

            return result.toString();
        }

        @Override
        protected void onPostExecute(String result) {
            parseJSONSetDownline(result);
            // Runs after parsing, so the raw reply is logged even when parsing only logged an
            // error.
            Log.e("result", result.toString());
        }
    }

    /**
     * Sends the current Memberid, amount and Pin fields as one URL-encoded form body, with the
     * same headers as the downline request. The fields must be set before execute, because
     * doInBackground reads them on the worker thread.
     */
    public class BalanceTransTask extends AsyncTask<Void, Void, String> {

        HttpURLConnection urlConnection;

        @Override
        protected String doInBackground(Void... args) {
            StringBuilder result = new StringBuilder();

            Log.e("result", result.toString());
            try {
                URL url = new URL(ApplicationURL.AppURL + "BalaneTransfer.asmx/UserBalanceTransfer");

                // Each value is encoded on its own, so characters such as '&' or '=' in the pin or
                // id cannot split the form fields.
                String query = String.format("MemberId=%s&Amount=%s&Pin=%s",
                        URLEncoder.encode(Memberid, "UTF-8"),
                        URLEncoder.encode(amount, "UTF-8"),
                        URLEncoder.encode(Pin, "UTF-8"));
                Log.e("urll", url.toString());
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestProperty("Regid", UserInformation.regID);
                urlConnection.setRequestProperty("RechargeID", UserInformation.rechargeID);
                urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                urlConnection.setRequestMethod("POST");

                DataOutputStream wr = new DataOutputStream(urlConnection.getOutputStream());

                wr.writeBytes(query);
                wr.flush();
                wr.close();

                InputStream in = new BufferedInputStream(urlConnection.getInputStream());
                BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                String line;

                while ((line = reader.readLine()) != null) {
                    result.append(line);

                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }

            return result.toString();
        }

        @Override
        protected void onPostExecute(String result) {
            parseJSONBalanceTrans(result);
        }
    }

    /**
     * The delegate is set before execute so that getLastFiveResponse or getErrorMsg reach this
     * activity.
     */
    private void runLastFiveResponse() {
        LastFiveResponseAsync lastfive = new LastFiveResponseAsync();
        lastfive.delegate = this;
        lastfive.execute();
    }

    public void runBalTranDownlineListAsynk() {
        BalTransDownlineAsync baltransdownasynk = new BalTransDownlineAsync();
        baltransdownasynk.delegate = this;
        baltransdownasynk.execute();

    }

    /**
     * The three values go as positional execute arguments in the order member id, final amount,
     * pin.
     */
    public void runBalanceReverseAsynk() {
        BalReverseAsync balreverseasynk = new BalReverseAsync();
        balreverseasynk.delegate = this;
        balreverseasynk.execute(Memberid, amount, Pin);
    }

    /**
     * Rebuilds the list from scratch on each call, which avoids duplicate rows across refreshes. A
     * fresh adapter is attached every time, and each row pairs the DOC value with the Pesan text.
     */
    @Override
    public void getLastFiveResponse(ArrayList<LastFivePojo> output) {
        reportList.clear();
        for (LastFivePojo pojo : output) {
            Report report = new Report(pojo.getDOC(), pojo.getPesan());
            reportList.add(report);
        }

        adapter = new ReportListAdaptor(this, reportList);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * The error text passed in is ignored, and the same fixed toast is shown for any error.
     */
    @Override
    public void getErrorMsg(String ErrorOut) {
        Toast.makeText(context, "Data not found", Toast.LENGTH_LONG).show();
    }

    @Override
    public void getDownlineList(ArrayList<DownlineListPojo> downlinelist) {

    }

    /**
     * Replaces the suggestion strings with each item's MemberIdName, in list order. An empty list
     * leaves the dropdown with no suggestions.
     */
    @Override
    public void getBalTranDownlineList(ArrayList<BalTransDownlineListPojo> baltransdownlist) {

        retailer_id=new String[baltransdownlist.size()];

        for (int i=0;i<baltransdownlist.size();i++){
            retailer_id[i]= baltransdownlist.get(i).getMemberIdName();
        }
        retailerid = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, retailer_id);
        retailerid.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        ArrayAdapter<String> adapter =
                new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, retailer_id);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        mem_id = (AutoCompleteTextView) findViewById(R.id.edtmemberid);
        mem_id.setThreshold(1);
        mem_id.setAdapter(adapter);

    }

    @Override
    public void getStatus(ArrayList<StatusResponsePojo> Status) {
        // Tests the list's string form, which ArrayList builds from each element's toString, for
        // either marker text. When one is found, no dialog is shown and the form is kept.
        if (Status.toString().contains("Invalid user") || Status.toString().contains("No record found")) {
            Toast.makeText(context, "Data not available", Toast.LENGTH_LONG).show();

        } else {
            // Shows one dialog for each status element and clears the form after each. With
            // several elements, the dialogs stack.
            for (StatusResponsePojo pojo : Status) {
                String status = pojo.getStatus();
                SweetAlertDialog sd = new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE);
                sd.setTitleText("Message")
                        .setContentText(status)
                        .show();
                clear();

            }
            // Waits 20 seconds on a separate thread before starting the load balance check, so the
            // main thread is not blocked while waiting.
            Thread thread = new Thread(new Runnable() {
                public void run() {
                    try {
                        Thread.sleep(20000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    runLoadBalanceCheckAsynk();
                }
            });
            thread.start();
        }

    }

    /**
     * As with the other loaders, the delegate is set before execute so that getLoadBalance reaches
     * this activity.
     */
    public void runLoadBalanceCheckAsynk() {
        LoadBalanceCheckAsync loadbalchk = new LoadBalanceCheckAsync();
        loadbalchk.delegate = this;
        loadbalchk.execute();
    }

    /**
     * Only logs each balance status and does not change the screen.
     */
    @Override
    public void getLoadBalance(ArrayList<GetBalancePojo> getbalance) {
        for (GetBalancePojo pojo : getbalance) {
            String balance = pojo.getStatus();
            Log.e("Balance", balance);
        }
    }

    @Override
    public void getCheckBalance(ArrayList<GetBalancePojo> status) {

    }

}
