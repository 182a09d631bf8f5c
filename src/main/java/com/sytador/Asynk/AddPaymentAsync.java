package com.sytador.Asynk;

import android.os.AsyncTask;
import android.util.Log;

import com.sytador.Interface.IStatusResponse;
import com.sytador.Json.StatusResponsePojo;

import java.util.ArrayList;

/**
 * Sends a payment request; execute(amount, paymentMode, bank).
 */
public class AddPaymentAsync extends AsyncTask<String, Void, String> {

    public IStatusResponse delegate = null;

    @Override
    protected String doInBackground(String... params) {
        return PortalRequest.post("AddPayment.asmx/PaymentRequest", PortalRequest.form("Amount", params[0], "PaymentMode", params[1], "Bank", params[2]));
    }

    @Override
    protected void onPostExecute(String result) {
        ArrayList<StatusResponsePojo> list;
        try {
            list = PortalRequest.parse(result, StatusResponsePojo.class);
        } catch (Exception e) {
            // This callback has no error method; a refusal or a failed request is only logged.
            Log.e("AddPaymentAsync", result, e);
            return;
        }
        delegate.getStatus(list);
    }
}
