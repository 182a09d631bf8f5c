/*
 * Gson maps the JSON keys onto these private fields by their SerializedName, and the getters hand
 * the texts back unchanged; a key absent from the row leaves its field null. Expose takes effect
 * only when Gson is built with excludeFieldsWithoutExposeAnnotation.
 */
package com.sytador.Json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson mapping for the row that ValidateUser returns for the member who logged in.
 */
public class LoginPojo {

    @SerializedName("UserType")
    @Expose
    private String userType;

    @SerializedName("Name")
    @Expose
    private String name;

    @SerializedName("MobileNumber")
    @Expose
    private String mobileNumber;

    @SerializedName("UserName")
    @Expose
    private String userName;

    /**
     * This uses the same key name as the RechargeID header that PortalRequest.post sends from
     * UserInformation.rechargeID.
     */
    @SerializedName("RechargeID")
    @Expose
    private String rechargeID;

    /**
     * This uses the same key name as the Regid header; PortalRequest.post adds both headers only
     * while UserInformation.regID is non-null.
     */
    @SerializedName("Regid")
    @Expose
    private String regid;

    /**
     * This uses the same key name as the LapuId form field that BalTransDownlineAsync fills from
     * UserInformation.lapuID.
     */
    @SerializedName("LapuId")
    @Expose
    private String lapuId;

    @SerializedName("UserTypeOtomax")
    @Expose
    private String userTypeOtomax;

    @SerializedName("UserCodeOtomax")
    @Expose
    private String userCodeOtomax;

    @SerializedName("Password")
    @Expose
    private String password;

    public String getUserType() {
        return userType;
    }

    public String getName() {
        return name;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getUserName() {
        return userName;
    }

    public String getRechargeID() {
        return rechargeID;
    }

    public String getRegid() {
        return regid;
    }

    public String getLapuId() {
        return lapuId;
    }

    public String getUserTypeOtomax() {
        return userTypeOtomax;
    }

    public String getUserCodeOtomax() {
        return userCodeOtomax;
    }

    public String getPassword() {
        return password;
    }
}
