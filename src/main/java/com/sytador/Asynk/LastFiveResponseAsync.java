package com.sytador.Asynk;

import android.os.AsyncTask;
import android.util.Log;

import com.sytador.Interface.ILastFiveResponse;
import com.sytador.Json.LastFivePojo;

import java.util.ArrayList;

/**
 * Fetches the member's last five portal messages.
 */
public class LastFiveResponseAsync extends AsyncTask<Void, Void, String> {

    public ILastFiveResponse delegate = null;

    @Override
    protected String doInBackground(Void... params) {
        return PortalRequest.post("LastFiveResponse.asmx/LastFiveMessages", "");
    }

    @Override
    protected void onPostExecute(String result) {
        if (PortalRequest.isError(result)) {
            delegate.getErrorMsg(result);
            return;
        }
        ArrayList<LastFivePojo> list;
        try {
            list = PortalRequest.parse(result, LastFivePojo.class);
        } catch (Exception e) {
            Log.e("LastFiveResponseAsync", result, e);
            delegate.getErrorMsg(result);
            return;
        }
        delegate.getLastFiveResponse(list);
    }
}
