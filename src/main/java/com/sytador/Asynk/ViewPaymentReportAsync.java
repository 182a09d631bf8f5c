/*
 * Posts to the payment report service with no form fields and passes the parsed payment rows to
 * the IViewPaymentReport delegate, or refusals and unparseable bodies to its getErrorMsg.
 */
package com.sytador.Asynk;

import com.sytador.Interface.IViewPaymentReport;
import com.sytador.Json.ViewPaymentReportPojo;

import java.util.ArrayList;

/**
 * Fetches the member's payment requests.
 */
public class ViewPaymentReportAsync extends RowsRequestAsync<ViewPaymentReportPojo> {

    public IViewPaymentReport delegate = null;

    public ViewPaymentReportAsync() {
        super("PaymentReport.asmx/ViewPayment", ViewPaymentReportPojo.class);
    }

    @Override
    protected void deliver(ArrayList<ViewPaymentReportPojo> list) {
        delegate.getViewPaymentReport(list);
    }

    @Override
    protected void error(String result) {
        delegate.getErrorMsg(result);
    }
}
