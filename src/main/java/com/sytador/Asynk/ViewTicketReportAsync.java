/*
 * Fetches the user's ticket report with an empty form POST and passes either the parsed list or
 * the error text to an IViewTicketReport delegate. doInBackground sends only the session's Regid
 * and RechargeID headers and collects the reply as one string. onPostExecute hands that string to
 * parseJSON on the main thread. The task takes no arguments, so it is started with execute() and
 * needs delegate set first.
 */
package com.sytador.Asynk;

import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sytador.ApplicationURL;
import com.sytador.Interface.IViewTicketReport;
import com.sytador.Json.UserInformation;
import com.sytador.Json.ViewTicketReportPojo;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class ViewTicketReportAsync extends AsyncTask<Void,Void,String> {

    public IViewTicketReport delegate=null;
    /**
     * Kept as a field so the finally block can disconnect whatever connection was opened.
     */
    HttpURLConnection urlConnection;
    @Override
    protected String doInBackground(Void... params) {
        StringBuilder rechargeresult = new StringBuilder();
        try {
            URL url = new URL (ApplicationURL.AppURL + "GprsViewTicket.asmx/ViewTicket");


        urlConnection = (HttpURLConnection) url.openConnection();
            Log.e("url",url.toString());
            urlConnection.setRequestProperty("Regid", UserInformation.regID);
            urlConnection.setRequestProperty("RechargeID", UserInformation.rechargeID);
            urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            urlConnection.setRequestMethod("POST");

            // Opening and closing the output stream without writing anything sends the POST with
            // an empty body.
            DataOutputStream wr = new DataOutputStream(urlConnection.getOutputStream());
            wr.flush();
            wr.close();

            InputStream in = new BufferedInputStream(urlConnection.getInputStream());
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));

            String line;
            // Lines are concatenated with no separator. If an exception occurs, the partial text
            // read so far, often empty, is returned.
            while ((line = reader.readLine()) != null) {
                rechargeresult.append(line);
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        finally {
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
        try {

            // The service answers these three cases with plain text. Any reply containing one of
            // the phrases goes to getErrorMsg before Gson sees it.
            if(rechargeresult.contains("No record found") || rechargeresult.contains("Invalid user")|| rechargeresult.contains("Data not found")) {

                delegate.getErrorMsg(rechargeresult);
            }
            else

            if (rechargeresult != null) {

                Gson gson = new Gson();
                // TypeToken keeps the list's element type. A blank body from a failed request
                // parses to null and is passed on as a null list.
                ArrayList<ViewTicketReportPojo> viewticketrptlist = gson.fromJson(rechargeresult, new TypeToken<ArrayList<ViewTicketReportPojo>>(){}.getType());

                delegate.getViewTicketReport(viewticketrptlist);
            }
        }
        catch (Exception e){


            // Malformed JSON ends up here, with the raw reply used as the error message.
            delegate.getErrorMsg(rechargeresult);
            e.printStackTrace();
        }
    }
}
