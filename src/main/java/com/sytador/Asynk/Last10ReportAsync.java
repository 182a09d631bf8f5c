package com.sytador.Asynk;

import android.os.AsyncTask;
import android.util.Log;

import com.sytador.Interface.ILast10Report;
import com.sytador.Json.Last10Pojo;

import java.util.ArrayList;

/**
 * Fetches the member's last ten transactions.
 */
public class Last10ReportAsync extends AsyncTask<Void, Void, String> {

    public ILast10Report delegate = null;

    @Override
    protected String doInBackground(Void... params) {
        return PortalRequest.post("GPRSLast10Trans.asmx/Last10RechargeDetails", "");
    }

    @Override
    protected void onPostExecute(String result) {
        if (PortalRequest.isError(result)) {
            delegate.getErrorMsg(result);
            return;
        }
        ArrayList<Last10Pojo> list;
        try {
            list = PortalRequest.parse(result, Last10Pojo.class);
        } catch (Exception e) {
            Log.e("Last10ReportAsync", result, e);
            delegate.getErrorMsg(result);
            return;
        }
        delegate.getLast10Response(list);
    }
}
