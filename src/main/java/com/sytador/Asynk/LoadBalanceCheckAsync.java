package com.sytador.Asynk;

import com.sytador.Interface.ILoadBalanceCheck;
import com.sytador.Json.GetBalancePojo;

import java.util.ArrayList;

/**
 * Fetches the member's balance on demand, for the balance popup and the transfer check.
 */
public class LoadBalanceCheckAsync extends RowsRequestAsync<GetBalancePojo> {

    public ILoadBalanceCheck delegate = null;

    public LoadBalanceCheckAsync() {
        super("GetBalance.asmx/UserBalance", GetBalancePojo.class);
    }

    @Override
    protected void deliver(ArrayList<GetBalancePojo> list) {
        delegate.getLoadBalance(list);
    }
}
