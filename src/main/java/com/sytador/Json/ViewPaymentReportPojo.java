/*
 * Gson fills each private field from the JSON key in its SerializedName, and the getters return
 * the texts unchanged, null where a key is missing from the row.
 */
package com.sytador.Json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson mapping for one row of the payment report.
 */
public class ViewPaymentReportPojo {

    @SerializedName("MemberId")
    @Expose
    private String memberId;

    /**
     * This holds the DOC key's text; getDOC returns it without parsing or formatting.
     */
    @SerializedName("DOC")
    @Expose
    private String doc;

    @SerializedName("Amount")
    @Expose
    private String amount;

    @SerializedName("PaymentMode")
    @Expose
    private String paymentMode;

    @SerializedName("Bank")
    @Expose
    private String bank;

    /**
     * The status is kept as text, so callers compare or show it as it arrived.
     */
    @SerializedName("Status")
    @Expose
    private String status;

    public String getMemberId() {
        return memberId;
    }

    public String getDOC() {
        return doc;
    }

    public String getAmount() {
        return amount;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public String getBank() {
        return bank;
    }

    public String getStatus() {
        return status;
    }
}
