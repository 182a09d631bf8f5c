/*
 * Posts one date as the Date form field and hands the parsed statement rows to the IstatementRepo
 * delegate's getResponce; refusals and unparseable bodies go to its gerErrorMsg.
 */
package com.sytador.Asynk;

import com.sytador.Interface.IstatementRepo;
import com.sytador.Json.StatementRepoPojo;

import java.util.ArrayList;

/**
 * Fetches the member's statement of one day; execute(ddMMyyyy).
 */
public class StatementReportAsync extends RowsRequestAsync<StatementRepoPojo> {

    public IstatementRepo delegate = null;

    public StatementReportAsync() {
        super("StatementReport.asmx/MemberStatement", StatementRepoPojo.class, "Date");
    }

    @Override
    protected void deliver(ArrayList<StatementRepoPojo> list) {
        delegate.getResponce(list);
    }

    @Override
    protected void error(String result) {
        delegate.gerErrorMsg(result);
    }
}
