/*
 * Posts one mobile number as the MobileNo form field and passes the parsed rows to the
 * ILast10Report delegate's getSearchMobileNo, or a refusal or unparseable body to its getErrorMsg.
 */
package com.sytador.Asynk;

import com.sytador.Interface.ILast10Report;
import com.sytador.Json.Last10Pojo;

import java.util.ArrayList;

/**
 * Fetches the member's transactions to one mobile number; execute(mobileNo).
 */
public class SearchMobileNoAsync extends RowsRequestAsync<Last10Pojo> {

    public ILast10Report delegate = null;

    public SearchMobileNoAsync() {
        super("SearchMobileNo.asmx/SearchByMobile", Last10Pojo.class, "MobileNo");
    }

    @Override
    protected void deliver(ArrayList<Last10Pojo> list) {
        delegate.getSearchMobileNo(list);
    }

    @Override
    protected void error(String result) {
        delegate.getErrorMsg(result);
    }
}
