package com.sytador.Asynk;

import android.os.AsyncTask;
import android.util.Log;

import com.sytador.Interface.IAddNotification;
import com.sytador.Json.StatusResponsePojo;

import java.util.ArrayList;

/**
 * Adds one notification text; execute(text).
 */
public class AddNotificationAsync extends AsyncTask<String, Void, String> {

    public IAddNotification delegate = null;

    @Override
    protected String doInBackground(String... params) {
        return PortalRequest.post("Notification.asmx/AddNotification", PortalRequest.form("Message", params[0]));
    }

    @Override
    protected void onPostExecute(String result) {
        if (PortalRequest.isError(result)) {
            delegate.getErrorMsg(result);
            return;
        }
        ArrayList<StatusResponsePojo> list;
        try {
            list = PortalRequest.parse(result, StatusResponsePojo.class);
        } catch (Exception e) {
            Log.e("AddNotificationAsync", result, e);
            delegate.getErrorMsg(result);
            return;
        }
        delegate.getAddNotification(list);
    }
}
