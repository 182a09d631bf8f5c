/*
 * Posts a report request for a number of days and passes the answer to an IBalanceTransferReport
 * delegate. doInBackground runs off the main thread. It sends Type and Days as a form body, with
 * the session's Regid and RechargeID headers, and gathers the whole reply into one string.
 * onPostExecute then passes that string to parseJSONBalTrans on the main thread. The delegate must
 * be set before execute, since results reach the caller only through its two callbacks.
 */
package com.sytador.Asynk;

import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sytador.ApplicationURL;
import com.sytador.Interface.IBalanceTransferReport;
import com.sytador.Json.BalanceTranferpojo;
import com.sytador.Json.UserInformation;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class BalanceTransferReportAsync extends AsyncTask<String,Void,String> {

    public IBalanceTransferReport delegate=null;
    /**
     * Kept as a field so the finally block can disconnect whatever connection was opened.
     */
    HttpURLConnection urlConnection;
    @Override
    protected String doInBackground(String... param) {

        StringBuilder rechargeresult = new StringBuilder();
        try {
            URL url = new URL (ApplicationURL.AppURL + "BalanceHistory.asmx/MemberBalanceHistory");
            // param[0] and param[1] are joined as given, so Type x and 7 days give the body
            // Type=x&Days=7.
            String query = "Type="+param[0]+"&Days="+param[1];

            urlConnection = (HttpURLConnection) url.openConnection();
            Log.e("urll",url.toString());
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
            // Lines are appended with no separator, so a multi-line reply arrives as one string.
            while ((line = reader.readLine()) != null) {
                rechargeresult.append(line);
            }
        }
        catch(Exception e) {
            // Any failure keeps whatever was read so far as the result, usually an empty string.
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
        parseJSONBalTrans(rechargeresult);
    }

    void parseJSONBalTrans(String rechargeresult) {
        try {

            // The service sends these errors as plain text, so they are matched by substring
            // before any JSON parsing.
            if(rechargeresult.contains("Data not found") || rechargeresult.contains("Invalid user")) {

                delegate.getErrorMsg(rechargeresult);
            }
            else

            if (rechargeresult != null) {
                Gson gson = new Gson();
                // TypeToken keeps the generic list type so Gson builds BalanceTranferpojo objects.
                // Gson returns null for an empty string, so a blank reply reaches the report
                // callback as a null list.
                ArrayList<BalanceTranferpojo> baltranlist = gson.fromJson(rechargeresult, new TypeToken<ArrayList<BalanceTranferpojo>>(){}.getType());

                delegate.getBalanceTransferReport(baltranlist);
            }
        }
        catch (Exception e){


            // Malformed JSON lands here, and the raw reply text is reported as the error.
            delegate.getErrorMsg(rechargeresult);
        }
    }
}
