/*
 * Holds one member row mapped by Gson from JSON keys, some of which contain spaces, such as
 * "Member ID". Every field stays a string, and only the balance setter changes its input. Gson
 * writes the fields directly, so that formatting applies only when setBalance is called
 * explicitly.
 */
package com.sytador.Json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DownlineListPojo {

    @SerializedName("Member ID")
    @Expose
    private String memberID;
    @SerializedName("MemberIdName")
    @Expose
    private String memberIdName;
    @SerializedName("Member Name")
    @Expose
    private String memberName;
    @SerializedName("MobileNo")
    @Expose
    private String mobileNo;
    @SerializedName("Balance")
    @Expose
    private String balance;

    public String getMemberID() {
        return memberID;
    }

    public void setMemberID(String memberID) {
        this.memberID = memberID;
    }

    public String getMemberIdName() {
        return memberIdName;
    }

    public void setMemberIdName(String memberIdName) {
        this.memberIdName = memberIdName;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getBalance() {
        return balance;
    }

    /**
     * Empty input becomes "0.0" with one decimal. Any other value is parsed as a float and
     * formatted with two decimals in the default locale, so "12.5" gives "12.50". The argument
     * must be non-null, and non-numeric text throws NumberFormatException.
     */
    public void setBalance(String balance) {
        if(balance.equalsIgnoreCase("")){
            this.balance = "0.0";
        }
        else {
            float bal = Float.parseFloat(balance);
            this.balance = String.format("%.02f",bal);
        }
    }
}
