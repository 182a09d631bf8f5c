package com.sytador.Asynk;

import android.os.AsyncTask;
import android.util.Log;

import com.sytador.Interface.IDayReport;
import com.sytador.Json.Last10Pojo;

import java.util.ArrayList;

/**
 * Fetches the member's transactions of one day; execute(ddMMyyyy).
 */
public class DayReportAsync extends AsyncTask<String, Void, String> {

    public IDayReport delegate = null;

    @Override
    protected String doInBackground(String... params) {
        return PortalRequest.post("DayReport.asmx/MemberDayReport", PortalRequest.form("Date", params[0]));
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
            Log.e("DayReportAsync", result, e);
            delegate.getErrorMsg(result);
            return;
        }
        delegate.getDayReport(list);
    }
}
