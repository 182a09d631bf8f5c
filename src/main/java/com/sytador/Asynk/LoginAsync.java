/*
 * Checks a user's credentials against the login service and reports the outcome to an ILogin
 * delegate. doInBackground sends a GET request with the device's IMEI as the IP query value and
 * the username and password as request headers. It returns the first response line, or null on
 * failure. onPostExecute passes that to parseJSON on the main thread, which either forwards a list
 * of LoginPojo or calls the error callback. Callers pass two strings, username then password, and
 * set delegate before execute.
 */
package com.sytador.Asynk;

import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sytador.ApplicationURL;
import com.sytador.Interface.ILogin;
import com.sytador.Json.LoginPojo;
import com.sytador.Json.UserInformation;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class LoginAsync extends AsyncTask<String,Void,String> {

    /**
     * Stays null unless assigned after the buffer check, so falling through to the final return
     * yields null.
     */
    String result=null;
    String key;
    /**
     * Holds the line just read from the reply; it is a field, but only doInBackground uses it.
     */
    String line;
    public ILogin delegate=null;
    @Override
    protected String doInBackground(String... param) {

        HttpURLConnection urlConnection = null;

        String username = param[0];
        String password = param[1];

        BufferedReader reader = null;

        try {
            // The IMEI goes into the URL as the IP value, while the credentials travel only in
            // headers.
            URL url = new URL(ApplicationURL.AppURL +"LoginUser.asmx/ValidateUser?IP="+UserInformation.IMEI);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("GET");

            urlConnection.setRequestProperty("UserName",username);
            urlConnection.setRequestProperty("Password",password);


            urlConnection.connect();


            InputStream inputStream = urlConnection.getInputStream();
            StringBuffer buffer = new StringBuffer();
            // A null stream yields null, which parseJSON reports as a login error.
            if (inputStream == null) {
                return null;
            } else {
                reader = new BufferedReader(new InputStreamReader(inputStream));

                // The service answers on a single line, so only the first line is returned
                if ((line = reader.readLine()) != null) {

                    return line;
                }

                // An empty body leaves the buffer empty too, so null is returned and later treated
                // as an error.
                if (buffer.length() == 0) {
                    return null;
                }

                result = buffer.toString();

            }
        } catch (IOException e) {
            // Network failures are logged and turned into null, the same signal as an empty reply.
            Log.e("LoginAsync", "Error ", e);
            return null;
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }

        }
        return result;

    }
    @Override
    protected void onPostExecute(String result) {
        parseJSON(result);
    }

    void parseJSON(String result)
    {
        // A null result, from an I/O error or empty body, goes to the error callback.
        if (result != null)
        {
            Log.i("Login Result",result);
            // Bad credentials come back as plain text rather than JSON, so this check must run
            // before Gson sees the string.
            if (result.contains("Wrong User Name or Password"))
            {
                delegate.getLoginErrorMessage(result);
            }
            else
            {
                Gson gson = new Gson();
                try {
                    // Malformed JSON throws here and reaches the error callback.
                    ArrayList<LoginPojo> loginlist = gson.fromJson(result, new TypeToken<ArrayList<LoginPojo>>() {
                    }.getType());
                    // An empty array produces no callback at all, so the caller gets neither
                    // details nor an error for it.
                    if (loginlist.size() != 0) {
                        delegate.getLoginDetails(loginlist);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    delegate.getLoginErrorMessage(result);
                }
            }




        }
        else
        {
            delegate.getLoginErrorMessage(result);
        }
    }


}
