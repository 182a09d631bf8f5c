package com.sytador.Asynk;

import android.os.AsyncTask;
import android.util.Log;

import com.sytador.Interface.IStatusResponse;
import com.sytador.Json.StatusResponsePojo;

import java.util.ArrayList;

/**
 * Takes balance back from a downline member; execute(memberId, amount, pin).
 */
public class BalReverseAsync extends AsyncTask<String, Void, String> {

    public IStatusResponse delegate = null;

    @Override
    protected String doInBackground(String... params) {
        return PortalRequest.post("BalanceReverse.asmx/UserBalanceReverse", PortalRequest.form("MemberId", params[0], "Amount", params[1], "Pin", params[2]));
    }

    @Override
    protected void onPostExecute(String result) {
        ArrayList<StatusResponsePojo> list;
        try {
            list = PortalRequest.parse(result, StatusResponsePojo.class);
        } catch (Exception e) {
            // This callback has no error method; a refusal or a failed request is only logged.
            Log.e("BalReverseAsync", result, e);
            return;
        }
        delegate.getStatus(list);
    }
}
