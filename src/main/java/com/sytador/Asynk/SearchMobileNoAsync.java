package com.sytador.Asynk;

import android.os.AsyncTask;
import android.util.Log;

import com.sytador.Interface.ILast10Report;
import com.sytador.Json.Last10Pojo;

import java.util.ArrayList;

/**
 * Fetches the member's transactions to one mobile number; execute(mobileNo).
 */
public class SearchMobileNoAsync extends AsyncTask<String, Void, String> {

    public ILast10Report delegate = null;

    @Override
    protected String doInBackground(String... params) {
        return PortalRequest.post("SearchMobileNo.asmx/SearchByMobile", PortalRequest.form("MobileNo", params[0]));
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
            Log.e("SearchMobileNoAsync", result, e);
            delegate.getErrorMsg(result);
            return;
        }
        delegate.getSearchMobileNo(list);
    }
}
