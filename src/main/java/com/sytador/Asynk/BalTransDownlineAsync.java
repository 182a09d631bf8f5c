package com.sytador.Asynk;

import com.sytador.Interface.IDownlineList;
import com.sytador.Json.BalTransDownlineListPojo;
import com.sytador.Json.UserInformation;

import java.util.ArrayList;

/**
 * Fetches the downline members offered for a balance transfer.
 */
public class BalTransDownlineAsync extends RowsRequestAsync<BalTransDownlineListPojo> {

    public IDownlineList delegate = null;

    public BalTransDownlineAsync() {
        super("BalanceTransferDownline.asmx/UserDownline", BalTransDownlineListPojo.class, "LapuId");
    }

    @Override
    protected String doInBackground(String... params) {
        // The caller passes nothing: the downline is the logged-in member's.
        return super.doInBackground(UserInformation.lapuID);
    }

    @Override
    protected void deliver(ArrayList<BalTransDownlineListPojo> list) {
        delegate.getBalTranDownlineList(list);
    }
}
