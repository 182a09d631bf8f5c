package com.sytador.Asynk;

import android.os.AsyncTask;
import android.util.Log;

import com.sytador.Interface.IStatusResponse;
import com.sytador.Json.StatusResponsePojo;

import java.util.ArrayList;

/**
 * Transfers balance to a downline member; execute(memberId, amount, pin).
 */
public class BalanceTransferAsync extends AsyncTask<String, Void, String> {

    public IStatusResponse delegate = null;

    @Override
    protected String doInBackground(String... params) {
        return PortalRequest.post("BalaneTransfer.asmx/UserBalanceTransfer", PortalRequest.form("MemberId", params[0], "Amount", params[1], "Pin", params[2]));
    }

    @Override
    protected void onPostExecute(String result) {
        ArrayList<StatusResponsePojo> list;
        try {
            list = PortalRequest.parse(result, StatusResponsePojo.class);
        } catch (Exception e) {
            // This callback has no error method; a refusal or a failed request is only logged.
            Log.e("BalanceTransferAsync", result, e);
            return;
        }
        delegate.getStatus(list);
    }
}
