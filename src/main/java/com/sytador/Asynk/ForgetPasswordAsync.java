package com.sytador.Asynk;

import android.os.AsyncTask;
import android.util.Log;

import com.sytador.Interface.IStatusResponse;
import com.sytador.Json.StatusResponsePojo;

import java.util.ArrayList;

/**
 * Asks the portal to reset a member's password; execute(memberId, mobileNo).
 */
public class ForgetPasswordAsync extends AsyncTask<String, Void, String> {

    public IStatusResponse delegate = null;

    @Override
    protected String doInBackground(String... params) {
        return PortalRequest.post("ForgetPassword.asmx/ForgetPassword", PortalRequest.form("LapuId", params[0], "MobileNo", params[1]));
    }

    @Override
    protected void onPostExecute(String result) {
        ArrayList<StatusResponsePojo> list;
        try {
            list = PortalRequest.parse(result, StatusResponsePojo.class);
        } catch (Exception e) {
            // This callback has no error method; a refusal or a failed request is only logged.
            Log.e("ForgetPasswordAsync", result, e);
            return;
        }
        delegate.getStatus(list);
    }
}
