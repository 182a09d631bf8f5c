/*
 * Sends a recharge request as a URL-encoded form POST and reports the service's status list to an
 * IStatusResponse delegate. doInBackground builds the body from seven positional strings, adds the
 * session's Regid and RechargeID headers, and reads the whole reply into one string. onPostExecute
 * hands that string to parseJSON on the main thread, which converts it to StatusResponsePojo
 * entries. A reply that cannot be parsed still reaches the delegate, as a single fallback status.
 */
package com.sytador.Asynk;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sytador.ApplicationURL;
import com.sytador.Interface.IStatusResponse;
import com.sytador.Json.StatusResponsePojo;
import com.sytador.Json.UserInformation;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class RechargeAsync extends AsyncTask<String,Void,String> {

    public IStatusResponse delegate=null;
    HttpURLConnection urlConnection;
    @Override
    protected String doInBackground(String... params) {

        // ind walks params in order, so callers must pass HLR, Amount, MobileNumber, DeviceID,
        // UserName, Password and ServiceID in exactly that order. With fewer than seven, the
        // exception is caught and the result stays empty.
        int ind = 0;
        StringBuilder rechargeresult = new StringBuilder();
        try {

            URL url = new URL (ApplicationURL.AppURL + "GPRSRecharge.asmx/RechargeNew");


            Uri.Builder builder = new Uri.Builder()
                    .appendQueryParameter("HLR", params[ind++])
                    .appendQueryParameter("Amount", params[ind++])
                    .appendQueryParameter("MobileNumber", params[ind++])
                    .appendQueryParameter("DeviceID", params[ind++])
                    .appendQueryParameter("UserName", params[ind++])
                    .appendQueryParameter("Password", params[ind++])
                    .appendQueryParameter("ServiceID", params[ind++]);

            // Uri.Builder percent-encodes each value, so an amount of 10 and a number "a b" give
            // Amount=10&MobileNumber=a%20b in the body.
            String query = builder.build().getEncodedQuery();

            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestProperty("Regid", UserInformation.regID);
            urlConnection.setRequestProperty("RechargeID", UserInformation.rechargeID);
            urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            urlConnection.setRequestMethod("POST");

            DataOutputStream wr = new DataOutputStream(urlConnection.getOutputStream());
            // writeBytes keeps only the low byte of each char, which is enough here because the
            // encoded query is all ASCII.
            wr.writeBytes(query);
            wr.flush();
            wr.close();

            InputStream in = new BufferedInputStream(urlConnection.getInputStream());
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));

            String line;
            // Lines are joined with no separator. An exception keeps what was read so far, usually
            // nothing.
            while ((line = reader.readLine()) != null) {
                rechargeresult.append(line);
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        finally {
            if (urlConnection != null) {
                // Disconnecting in finally releases the connection whether the request succeeded
                // or threw.
                urlConnection.disconnect();
            }
        }

        return rechargeresult.toString();
    }
    @Override
    protected void onPostExecute(String rechargeresult) {
        parseJSON(rechargeresult);
    }

    void parseJSON(String rechargeresult)
    {
        Log.i("Recharge Result",rechargeresult);
        if (rechargeresult != null)
        {
            try {

                Gson gson = new Gson();
                // TypeToken preserves the generic list type, so Gson fills StatusResponsePojo
                // objects rather than maps.
                ArrayList<StatusResponsePojo> statuslist = gson.fromJson(rechargeresult, new TypeToken<ArrayList<StatusResponsePojo>>() {
                }.getType());


                // An empty list gives no callback. A blank body, as a failed request leaves, or a
                // parse error reports a status saying that no answer came.
                if (statuslist.size() != 0) {

                  delegate.getStatus(statuslist);
                }
            }
            catch (Exception e){
                e.printStackTrace();
                // The substitute list holds one entry, so the delegate can show the message the
                // same way it shows a real status.
                ArrayList<StatusResponsePojo> failed = new ArrayList<StatusResponsePojo>();
                failed.add(new StatusResponsePojo("Recharge status not received. Check the recent messages before trying again."));
                delegate.getStatus(failed);
            }
        }
    }
}
