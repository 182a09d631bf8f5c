/*
 * Holds one report row read from JSON keys such as "Previous Balance" and "current Balance". Three
 * setters change their input: setStatus can show a toast, and setPreviousBalance and setAmount
 * reformat to two decimals. The current balance is stored unchanged. Gson fills the fields
 * directly, so these setters take effect only when they are called explicitly.
 */
package com.sytador.Json;

import android.widget.Toast;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.sytador.Common;

public class Last10Pojo {

    @SerializedName("Sn")
    @Expose
    private String sn;
    
    @SerializedName("Status")
    @Expose
    private String status;

    @SerializedName("Previous Balance")
    @Expose
    private String previousBalance;
    
    @SerializedName("Amount")
    @Expose
    private String amount;
    
    /**
     * The key starts with a lowercase "current", unlike the other keys, and it must match the JSON
     * exactly for Gson to fill this field.
     */
    @SerializedName("current Balance")
    @Expose
    private String currentBalance;
    
    @SerializedName("Date Time")
    @Expose
    private String dateTime;
    
    @SerializedName("MobileNo")
    @Expose
    private String mobileNo;

    @SerializedName("Operator")
    @Expose
    private String Operator;

    @SerializedName("Member ID")
    @Expose
    private String memberID;

    public String getOperator() {
        return Operator;
    }

    public void setOperator(String operator) {
        Operator = operator;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getMemberID() {
        return memberID;
    }

    public void setMemberID(String memberID) {
        this.memberID = memberID;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Needs Common.context to be set and must run on a thread that can show a Toast. A
     * case-insensitive match on "Data not available" shows "Record not found", and the status is
     * still stored.
     */
    public void setStatus(String status) {
        if(status.equalsIgnoreCase("Data not available"))
        {
            Toast.makeText(Common.context,"Record not found",Toast.LENGTH_LONG).show();
        }
        this.status = status;
    }

    public String getPreviousBalance() {
        return previousBalance;
    }

    /**
     * Empty input becomes "0.0". Otherwise the value is parsed as a float and given two decimals,
     * so "100" gives "100.00". Null or non-numeric input throws.
     */
    public void setPreviousBalance(String previousBalance) {
        if(previousBalance.equals(""))
          this.previousBalance = "0.0";
        else {
            float amt = Float.parseFloat(previousBalance);
            this.previousBalance = String.format("%.02f", amt);
        }
    }

    public String getAmount() {
        return amount;
    }

    /**
     * Same rule as setPreviousBalance: "" gives "0.0", and "7.5" gives "7.50".
     */
    public void setAmount(String amount) {
        if(amount.equals("")){
            this.amount = "0.0";
        }
        else {
            float amt = Float.parseFloat(amount);
            this.amount = String.format("%.02f",amt);
        }
    }

    public String getCurrentBalance() {
        return currentBalance;
    }

    /**
     * Stored as given, with no empty-to-zero step and no two-decimal formatting, unlike the other
     * two amount setters.
     */
    public void setCurrentBalance(String currentBalance) {
        this.currentBalance = currentBalance;
    }
}
