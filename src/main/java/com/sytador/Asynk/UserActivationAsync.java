package com.sytador.Asynk;

import android.os.AsyncTask;
import android.util.Log;

import com.sytador.Interface.IUserActivation;
import com.sytador.Json.StatusResponsePojo;

import java.util.ArrayList;

/**
 * Sends a user activation request; execute(name, address, mobileNo, pin).
 */
public class UserActivationAsync extends AsyncTask<String, Void, String> {

    public IUserActivation delegate = null;

    @Override
    protected String doInBackground(String... params) {
        return PortalRequest.post("UserActivation.asmx/ActivationRequest", PortalRequest.form("Name", params[0], "Address", params[1], "MobileNo", params[2], "Pin", params[3]));
    }

    @Override
    protected void onPostExecute(String result) {
        ArrayList<StatusResponsePojo> list;
        try {
            list = PortalRequest.parse(result, StatusResponsePojo.class);
        } catch (Exception e) {
            // This callback has no error method; a refusal or a failed request is only logged.
            Log.e("UserActivationAsync", result, e);
            return;
        }
        delegate.getUserActivation(list);
    }
}
