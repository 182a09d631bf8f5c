/*
 * Callback pair: a ViewTicketReportPojo list, or an error message string.
 */
package com.sytador.Interface;

import com.sytador.Json.ViewTicketReportPojo;

import java.util.ArrayList;

public interface IViewTicketReport {
    void getViewTicketReport(ArrayList<ViewTicketReportPojo> list);
    void getErrorMsg(String msg);

}
