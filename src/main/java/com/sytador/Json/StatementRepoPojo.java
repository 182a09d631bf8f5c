/*
 * Gson fills each private field from the JSON key in its SerializedName, so a Java name may differ
 * from its key, and the getters return the texts unchanged, null for a missing key.
 */
package com.sytador.Json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson mapping for one row of the statement report.
 */
public class StatementRepoPojo {

    @SerializedName("DateTime")
    @Expose
    private String dateTime;

    @SerializedName("MemberName")
    @Expose
    private String memberName;

    /**
     * The key is upper case in the JSON; getOPERATORNAME keeps that spelling while the field does
     * not.
     */
    @SerializedName("OPERATORNAME")
    @Expose
    private String operatorName;

    @SerializedName("Tujuan")
    @Expose
    private String tujuan;

    @SerializedName("Amount")
    @Expose
    private String amount;

    /**
     * The key must match the JSON exactly, since Gson matches names case-sensitively, so its
     * spelling cannot change here alone.
     */
    @SerializedName("Commision")
    @Expose
    private String commision;

    @SerializedName("Balance")
    @Expose
    private String balance;

    @SerializedName("SN")
    @Expose
    private String sn;

    @SerializedName("Remarks")
    @Expose
    private String remarks;

    public String getDateTime() {
        return dateTime;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getOPERATORNAME() {
        return operatorName;
    }

    public String getTujuan() {
        return tujuan;
    }

    public String getAmount() {
        return amount;
    }

    public String getCommision() {
        return commision;
    }

    public String getBalance() {
        return balance;
    }

    public String getSN() {
        return sn;
    }

    public String getRemarks() {
        return remarks;
    }
}
