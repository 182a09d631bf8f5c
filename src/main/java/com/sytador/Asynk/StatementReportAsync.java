package com.sytador.Asynk;

import android.os.AsyncTask;
import android.util.Log;

import com.sytador.Interface.IstatementRepo;
import com.sytador.Json.StatementRepoPojo;

import java.util.ArrayList;

/**
 * Fetches the member's statement of one day; execute(ddMMyyyy).
 */
public class StatementReportAsync extends AsyncTask<String, Void, String> {

    public IstatementRepo delegate = null;

    @Override
    protected String doInBackground(String... params) {
        return PortalRequest.post("StatementReport.asmx/MemberStatement", PortalRequest.form("Date", params[0]));
    }

    @Override
    protected void onPostExecute(String result) {
        if (PortalRequest.isError(result)) {
            delegate.gerErrorMsg(result);
            return;
        }
        ArrayList<StatementRepoPojo> list;
        try {
            list = PortalRequest.parse(result, StatementRepoPojo.class);
        } catch (Exception e) {
            Log.e("StatementReportAsync", result, e);
            delegate.gerErrorMsg(result);
            return;
        }
        delegate.getResponce(list);
    }
}
