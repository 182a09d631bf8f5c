package com.sytador.Json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson mapping for one row of the ticket report.
 */
public class ViewTicketReportPojo {

    @SerializedName("MemberID")
    @Expose
    private String memberID;

    @SerializedName("DOC")
    @Expose
    private String doc;

    @SerializedName("Network")
    @Expose
    private String network;

    @SerializedName("MobileNo")
    @Expose
    private String mobileNo;

    @SerializedName("Amount")
    @Expose
    private String amount;

    @SerializedName("Status")
    @Expose
    private String status;

    public String getMemberID() {
        return memberID;
    }

    public String getDOC() {
        return doc;
    }

    public String getNetwork() {
        return network;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getAmount() {
        return amount;
    }

    public String getStatus() {
        return status;
    }

    /**
     * The status text, so that a list of rows reads as its texts.
     */
    @Override
    public String toString() {
        return status;
    }
}
