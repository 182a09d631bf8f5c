package com.sytador.Asynk;

import android.os.AsyncTask;
import android.util.Log;

import com.sytador.Interface.IViewPaymentReport;
import com.sytador.Json.ViewPaymentReportPojo;

import java.util.ArrayList;

/**
 * Fetches the member's payment requests.
 */
public class ViewPaymentReportAsync extends AsyncTask<Void, Void, String> {

    public IViewPaymentReport delegate = null;

    @Override
    protected String doInBackground(Void... params) {
        return PortalRequest.post("PaymentReport.asmx/ViewPayment", "");
    }

    @Override
    protected void onPostExecute(String result) {
        if (PortalRequest.isError(result)) {
            delegate.getErrorMsg(result);
            return;
        }
        ArrayList<ViewPaymentReportPojo> list;
        try {
            list = PortalRequest.parse(result, ViewPaymentReportPojo.class);
        } catch (Exception e) {
            Log.e("ViewPaymentReportAsync", result, e);
            delegate.getErrorMsg(result);
            return;
        }
        delegate.getViewPaymentReport(list);
    }
}
