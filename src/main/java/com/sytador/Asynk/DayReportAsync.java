/*
 * Posts one date as the Date form field and hands the parsed transaction rows to the IDayReport
 * delegate; refusals and unparseable bodies reach its getErrorMsg instead.
 */
package com.sytador.Asynk;

import com.sytador.Interface.IDayReport;
import com.sytador.Json.Last10Pojo;

import java.util.ArrayList;

/**
 * Fetches the member's transactions of one day; execute(ddMMyyyy).
 */
public class DayReportAsync extends RowsRequestAsync<Last10Pojo> {

    public IDayReport delegate = null;

    public DayReportAsync() {
        super("DayReport.asmx/MemberDayReport", Last10Pojo.class, "Date");
    }

    @Override
    protected void deliver(ArrayList<Last10Pojo> list) {
        delegate.getDayReport(list);
    }

    @Override
    protected void error(String result) {
        delegate.getErrorMsg(result);
    }
}
