package com.sytador.Asynk;

import android.os.AsyncTask;
import android.util.Log;

import com.sytador.Interface.ILoadBalanceCheck;
import com.sytador.Json.GetBalancePojo;

import java.util.ArrayList;

/**
 * Fetches the member's balance on demand, for the balance popup and the transfer check.
 */
public class LoadBalanceCheckAsync extends AsyncTask<Void, Void, String> {

    public ILoadBalanceCheck delegate = null;

    @Override
    protected String doInBackground(Void... params) {
        return PortalRequest.post("GetBalance.asmx/UserBalance", "");
    }

    @Override
    protected void onPostExecute(String result) {
        ArrayList<GetBalancePojo> list;
        try {
            list = PortalRequest.parse(result, GetBalancePojo.class);
        } catch (Exception e) {
            // This callback has no error method; a refusal or a failed request is only logged.
            Log.e("LoadBalanceCheckAsync", result, e);
            return;
        }
        delegate.getLoadBalance(list);
    }
}
