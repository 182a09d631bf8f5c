package com.sytador.Asynk;

import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;

/**
 * A portal request that answers with JSON rows: execute takes the values of the form fields named
 * by the subclass, in their order. The portal's plain-text refusals and unreadable answers go to
 * error, the rows to deliver.
 */
public abstract class RowsRequestAsync<T> extends AsyncTask<String, Void, String> {

    private final String service;
    private final Class<T> rowType;
    private final String[] fields;

    protected RowsRequestAsync(String service, Class<T> rowType, String... fields) {
        this.service = service;
        this.rowType = rowType;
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
        if (PortalRequest.isError(result)) {
            error(result);
            return;
        }
        ArrayList<T> list;
        try {
            list = PortalRequest.parse(result, rowType);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), result, e);
            error(result);
            return;
        }
        deliver(list);
    }

    protected abstract void deliver(ArrayList<T> list);

    /**
     * For callbacks without an error method the refusal is only logged.
     */
    protected void error(String result) {
        Log.e(getClass().getSimpleName(), result);
    }
}
