/*
 * Gson fills each private field from the JSON key named in its SerializedName, and the getters
 * return the texts unchanged, null where a key is missing from the row.
 */
package com.sytador.Json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson mapping for one row of the balance transfer report.
 */
public class BalanceTranferpojo {

    /**
     * The date text is kept as sent; no format is checked here.
     */
    @SerializedName("TransDate")
    @Expose
    private String transDate;

    @SerializedName("Sender")
    @Expose
    private String sender;

    @SerializedName("Receiver")
    @Expose
    private String receiver;

    /**
     * Amount and balance are kept as text; nothing in this class parses them as numbers.
     */
    @SerializedName("Amount")
    @Expose
    private String amount;

    @SerializedName("Balance")
    @Expose
    private String balance;

    @SerializedName("Remarks")
    @Expose
    private String remarks;

    public String getTransDate() {
        return transDate;
    }

    public String getSender() {
        return sender;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getAmount() {
        return amount;
    }

    public String getBalance() {
        return balance;
    }

    public String getRemarks() {
        return remarks;
    }
}
