package com.sytador.Asynk;

import android.os.AsyncTask;
import android.util.Log;

import com.sytador.Interface.IStatusResponse;
import com.sytador.Json.StatusResponsePojo;

import java.util.ArrayList;

/**
 * A portal request that answers with status rows: execute takes the values of the form fields
 * named by the subclass, in their order.
 */
public abstract class StatusRequestAsync extends AsyncTask<String, Void, String> {

    public IStatusResponse delegate = null;
    private final String service;
    private final String[] fields;

    protected StatusRequestAsync(String service, String... fields) {
        this.service = service;
        this.fields = fields;
    }

    @Override
    protected String doInBackground(String... params) {
        String[] namesAndValues = new String[fields.length * 2];
        for (int i = 0; i < fields.length; i++) {
            namesAndValues[2 * i] = fields[i];
            namesAndValues[2 * i + 1] = params[i];
        }
        return PortalRequest.post(service, PortalRequest.form(namesAndValues));
    }

    @Override
    protected void onPostExecute(String result) {
        ArrayList<StatusResponsePojo> list;
        try {
            list = PortalRequest.parse(result, StatusResponsePojo.class);
        } catch (Exception e) {
            // IStatusResponse has no error method; a refusal or a failed request is only logged.
            Log.e(getClass().getSimpleName(), result, e);
            return;
        }
        delegate.getStatus(list);
    }
}
