package com.sytador.Asynk;

import android.os.AsyncTask;
import android.util.Log;

import com.sytador.Interface.IDownlineList;
import com.sytador.Json.BalTransDownlineListPojo;
import com.sytador.Json.UserInformation;

import java.util.ArrayList;

/**
 * Fetches the downline members offered for a balance transfer.
 */
public class BalTransDownlineAsync extends AsyncTask<Void, Void, String> {

    public IDownlineList delegate = null;

    @Override
    protected String doInBackground(Void... params) {
        return PortalRequest.post("BalanceTransferDownline.asmx/UserDownline", PortalRequest.form("LapuId", UserInformation.lapuID));
    }

    @Override
    protected void onPostExecute(String result) {
        ArrayList<BalTransDownlineListPojo> list;
        try {
            list = PortalRequest.parse(result, BalTransDownlineListPojo.class);
        } catch (Exception e) {
            // This callback has no error method; a refusal or a failed request is only logged.
            Log.e("BalTransDownlineAsync", result, e);
            return;
        }
        delegate.getBalTranDownlineList(list);
    }
}
