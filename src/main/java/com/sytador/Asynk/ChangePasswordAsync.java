package com.sytador.Asynk;

import android.os.AsyncTask;
import android.util.Log;

import com.sytador.Interface.IStatusResponse;
import com.sytador.Json.StatusResponsePojo;

import java.util.ArrayList;

/**
 * Changes the member's password; execute(oldPassword, newPassword).
 */
public class ChangePasswordAsync extends AsyncTask<String, Void, String> {

    public IStatusResponse delegate = null;

    @Override
    protected String doInBackground(String... params) {
        return PortalRequest.post("ChangePassword.asmx/UserChangePassword", PortalRequest.form("OldPassword", params[0], "NewPassword", params[1]));
    }

    @Override
    protected void onPostExecute(String result) {
        ArrayList<StatusResponsePojo> list;
        try {
            list = PortalRequest.parse(result, StatusResponsePojo.class);
        } catch (Exception e) {
            // This callback has no error method; a refusal or a failed request is only logged.
            Log.e("ChangePasswordAsync", result, e);
            return;
        }
        delegate.getStatus(list);
    }
}
