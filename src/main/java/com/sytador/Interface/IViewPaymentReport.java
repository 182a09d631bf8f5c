/*
 * Callback pair: a ViewPaymentReportPojo list, or an error message string.
 */
package com.sytador.Interface;

import com.sytador.Json.ViewPaymentReportPojo;

import java.util.ArrayList;

public interface IViewPaymentReport {
    void getViewPaymentReport(ArrayList<ViewPaymentReportPojo> list);
    void getErrorMsg(String msg);
}
