/*
 * Shows up to the last ten recharge transactions in a list. onCreate reads the "type" extra and
 * starts Last10ReportAsync, with this activity as its delegate, only for GPRS with mobile or Wi-Fi
 * connected. The async task answers through getLast10Response or getErrorMsg, which fill listView
 * through MessageAdapterList or show an error. ReportTask is a separate AsyncTask that posts the
 * user's identifiers as headers and parses the reply with Gson into the same list view. listView
 * must be bound in onCreate before any result arrives, since both list-filling paths set its
 * adapter.
 */
package com.sytador.Report;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ListView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sytador.ApplicationURL;
import com.sytador.Common;
import com.sytador.Asynk.Last10ReportAsync;
import com.sytador.Interface.ILast10Report;
import com.sytador.Json.Last10Pojo;
import com.sytador.Json.UserInformation;
import com.sytador.R;
import com.sytador.adapter.MessageAdapterList;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class Last10TransactionReport extends AppCompatActivity implements ILast10Report {
    Context context=this;
    ListView listView;
    String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lastfive);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.ic_launcher);
        listView = (ListView) findViewById(R.id.list_lastten);
        // The comparison below ignores case, so "gprs" matches as well.
        type = getIntent().getExtras().getString("type");
        if (type.equalsIgnoreCase("GPRS")) {
            ConnectivityManager conMan = (ConnectivityManager)
                    getSystemService(Context.CONNECTIVITY_SERVICE);
            // The request runs if either the mobile or the Wi-Fi network reports CONNECTED.
            NetworkInfo.State mobile = Common.networkState(conMan, ConnectivityManager.TYPE_MOBILE);
            NetworkInfo.State wifi = Common.networkState(conMan, ConnectivityManager.TYPE_WIFI);
            if (mobile == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTED) {
               runLast10Asynk();
            } else {
                Toast.makeText(context,
                        "No Network Connection ",
                        Toast.LENGTH_LONG).show();
            }

        }
        else
        {
            Toast.makeText(context,
                    "Internet connection is not available",
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Fetches the report directly over HTTP. doInBackground runs off the main thread and returns
     * the raw reply, and onPostExecute then passes it to parseJSON on the main thread, where
     * touching listView is allowed.
     */
    public class ReportTask extends AsyncTask<Void, Void, String> {
        /**
         * Kept as a field so the finally block can disconnect it; it stays null if building the
         * URL or opening the connection throws first.
         */
        HttpURLConnection urlConnection;

        @Override
        protected String doInBackground(Void... params) {
            // Lines are appended without separators, so the reply comes back as one string; if an
            // exception occurs, whatever was read so far, possibly nothing, is returned.
            StringBuilder rechargeresult = new StringBuilder();
            try {
                URL url = new URL(ApplicationURL.AppURL + "GPRSLast10Trans.asmx/Last10RechargeDetails");
                urlConnection = (HttpURLConnection) url.openConnection();
                Log.e("url", url.toString());
                // The user's identifiers travel as request headers, not in the body.
                urlConnection.setRequestProperty("Regid", UserInformation.regID);
                urlConnection.setRequestProperty("RechargeID", UserInformation.rechargeID);
                urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                urlConnection.setRequestMethod("POST");
                // Opening and closing the output stream without writing anything sends the POST
                // with an empty body.
                DataOutputStream wr = new DataOutputStream(urlConnection.getOutputStream());
                wr.flush();
                wr.close();
                InputStream in = new BufferedInputStream(urlConnection.getInputStream());
                BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                String line;
                while ((line = reader.readLine()) != null) {
                    rechargeresult.append(line);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
            return rechargeresult.toString();
        }

        @Override
        protected void onPostExecute(String rechargeresult) {
            parseJSON(rechargeresult);

        }

        void parseJSON(String rechargeresult) {
            // Replies are screened by substring first: a reply containing either server message is
            // not parsed as JSON and shows a toast instead.
            if (rechargeresult.contains("Invalid user") || rechargeresult.contains("No record found")) {
                Toast.makeText(context, "Data not available",
                        Toast.LENGTH_LONG).show();
            } else {
                if (rechargeresult != null) {
                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass keeps the generic element type, so Gson
                    // builds Last10Pojo objects rather than untyped maps.
                    java.lang.reflect.Type type = new TypeToken<ArrayList<Last10Pojo>>() {
                    }.getType();
                    ArrayList<Last10Pojo> list = gson.fromJson(rechargeresult, type);
                    try {

                        // If building or attaching the adapter throws, the catch below shows
                        // "Record not found" instead of letting the activity crash.
                        MessageAdapterList adapter = new MessageAdapterList(
                                context, list);

                        listView.setAdapter(adapter);

                    } catch (Exception e) {
                        Toast.makeText(context,
                                "Record not found",
                                Toast.LENGTH_LONG).show();
                    }

                } else {
                    Toast.makeText(context, "Data not available",
                            Toast.LENGTH_LONG).show();
                }

            }

        }
    }

    /**
     * Hands this activity to Last10ReportAsync as its delegate, so results come back through the
     * ILast10Report methods below; execute is called with no arguments.
     */
    public void runLast10Asynk()
    {

        Last10ReportAsync last10asynk = new Last10ReportAsync();
        last10asynk.delegate= Last10TransactionReport.this;
        last10asynk.execute();
    }

    @Override
    public void getLast10Response(ArrayList<Last10Pojo> last10list) {
        // Each element's status is checked on its own. Every element with an error message raises
        // its own dialog, and every other element sets the adapter to the whole list again, so
        // three good rows set it three times, each time showing all rows. An empty list changes
        // nothing on screen.
        for (Last10Pojo pojo : last10list) {
            if(pojo.getStatus().contains("Invalid user") || pojo.getStatus().contains("No record found"))
            {
                new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("Oops...")
                        .setContentText("Data not found") .show();
            }
            else
            {
                MessageAdapterList adapter = new MessageAdapterList(
                        context, last10list);

                listView.setAdapter(adapter);
            }
        }
    }

    /**
     * Has no body; this screen acts only on the last-ten callback.
     */
    @Override
    public void getSearchMobileNo(ArrayList<Last10Pojo> serchmbnolist) {

    }

    /**
     * ErrorOut is ignored, so every failure shows the same fixed message.
     */
    @Override
    public void getErrorMsg(String ErrorOut) {
        Toast.makeText(context, "Data not found",
                Toast.LENGTH_LONG).show();
    }
}
