package com.sytador.Asynk;

import android.os.AsyncTask;
import android.util.Log;

import com.sytador.Interface.IShowNotifiaction;
import com.sytador.Json.ShowNotificationPojo;

import java.util.ArrayList;

/**
 * Fetches the notifications shown in the dashboard ticker.
 */
public class ShowNotificationAsync extends AsyncTask<Void, Void, String> {

    public IShowNotifiaction delegate = null;

    @Override
    protected String doInBackground(Void... params) {
        return PortalRequest.post("Notification.asmx/ShowNotification", "");
    }

    @Override
    protected void onPostExecute(String result) {
        if (PortalRequest.isError(result)) {
            delegate.getErrorMsg(result);
            return;
        }
        ArrayList<ShowNotificationPojo> list;
        try {
            list = PortalRequest.parse(result, ShowNotificationPojo.class);
        } catch (Exception e) {
            Log.e("ShowNotificationAsync", result, e);
            delegate.getErrorMsg(result);
            return;
        }
        delegate.getShowNotification(list);
    }
}
