/*
 * Posts to the balance service with no form fields, so execute takes no values, and hands the
 * parsed balance rows to the IbalanceCheck delegate.
 */
package com.sytador.Asynk;

import com.sytador.Interface.IbalanceCheck;
import com.sytador.Json.GetBalancePojo;

import java.util.ArrayList;

/**
 * Fetches the member's balance for the dashboard label and the recharge check.
 */
public class BalanceCheckAsync extends RowsRequestAsync<GetBalancePojo> {

    /**
     * Must be set before execute, since both callbacks call it without a null check.
     */
    public IbalanceCheck delegate = null;

    public BalanceCheckAsync() {
        super("GetBalance.asmx/UserBalance", GetBalancePojo.class);
    }

    @Override
    protected void deliver(ArrayList<GetBalancePojo> list) {
        delegate.getBalanceResponce(list);
    }

    @Override
    protected void error(String result) {
        delegate.getErrorMsg(result);
    }
}
