package com.sytador.Asynk;

import android.os.AsyncTask;
import android.util.Log;

import com.sytador.Interface.IbalanceCheck;
import com.sytador.Json.GetBalancePojo;

import java.util.ArrayList;

/**
 * Fetches the member's balance for the dashboard label and the recharge check.
 */
public class BalanceCheckAsync extends AsyncTask<Void, Void, String> {

    public IbalanceCheck delegate = null;

    @Override
    protected String doInBackground(Void... params) {
        return PortalRequest.post("GetBalance.asmx/UserBalance", "");
    }

    @Override
    protected void onPostExecute(String result) {
        if (PortalRequest.isError(result)) {
            delegate.getErrorMsg(result);
            return;
        }
        ArrayList<GetBalancePojo> list;
        try {
            list = PortalRequest.parse(result, GetBalancePojo.class);
        } catch (Exception e) {
            Log.e("BalanceCheckAsync", result, e);
            delegate.getErrorMsg(result);
            return;
        }
        delegate.getBalanceResponce(list);
    }
}
