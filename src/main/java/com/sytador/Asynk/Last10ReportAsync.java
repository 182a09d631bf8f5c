/*
 * Posts to the last-ten service with no form fields, so execute takes no values, and passes the
 * parsed rows or the error text to the ILast10Report delegate.
 */
package com.sytador.Asynk;

import com.sytador.Interface.ILast10Report;
import com.sytador.Json.Last10Pojo;

import java.util.ArrayList;

/**
 * Fetches the member's last ten transactions.
 */
public class Last10ReportAsync extends RowsRequestAsync<Last10Pojo> {

    public ILast10Report delegate = null;

    public Last10ReportAsync() {
        super("GPRSLast10Trans.asmx/Last10RechargeDetails", Last10Pojo.class);
    }

    @Override
    protected void deliver(ArrayList<Last10Pojo> list) {
        delegate.getLast10Response(list);
    }

    @Override
    protected void error(String result) {
        delegate.getErrorMsg(result);
    }
}
