/*
 * Keeps user and session details as static strings shared across the whole process. Each value is
 * a public field and is also reachable through a static getter and setter, so a write through
 * either path is seen by every later reader. Nothing is initialized here, so every field is null
 * until some code assigns it. The fields are not volatile, so a value written on one thread has no
 * visibility guarantee on another.
 */
package com.sytador.Json;

public class UserInformation {

    /**
     * Static, so there is one value per class loader, and assigning it again replaces it for every
     * caller.
     */
    public static String userName ;
    public static String name ;
    public static String regID ;
    public static String rechargeID ;
    public static String mobileNumber ;
    public static String userType ;
    public static String IMEI ;
    public static String lapuID ;
    public static String userTypeOtomax;
    public static String userCode ;
    public static String loginID ;
    /**
     * Held in memory as a String for as long as it stays assigned; setting it to null clears it.
     */
    public static String password ;

    public static String getUserName() {
        return userName;
    }

    /**
     * Assigns through the class name because the parameter shadows the static field.
     */
    public static void setUserName(String userName) {
        UserInformation.userName = userName;
    }

    public static String getName() {
        return name;
    }

    public static void setName(String name) {
        UserInformation.name = name;
    }

    public static String getRegID() {
        return regID;
    }

    public static void setRegID(String regID) {
        UserInformation.regID = regID;
    }

    public static String getRechargeID() {
        return rechargeID;
    }

    public static void setRechargeID(String rechargeID) {
        UserInformation.rechargeID = rechargeID;
    }

    public static String getMobileNumber() {
        return mobileNumber;
    }

    public static void setMobileNumber(String mobileNumber) {
        UserInformation.mobileNumber = mobileNumber;
    }

    public static String getUserType() {
        return userType;
    }

    public static void setUserType(String userType) {
        UserInformation.userType = userType;
    }

    public static String getIMEI() {
        return IMEI;
    }

    public static void setIMEI(String IMEI) {
        UserInformation.IMEI = IMEI;
    }

    public static String getLapuID() {
        return lapuID;
    }

    public static void setLapuID(String lapuID) {
        UserInformation.lapuID = lapuID;
    }

    public static String getUserTypeOtomax() {
        return userTypeOtomax;
    }

    public static void setUserTypeOtomax(String userTypeOtomax) {
        UserInformation.userTypeOtomax = userTypeOtomax;
    }

    public static String getUserCode() {
        return userCode;
    }

    public static void setUserCode(String userCode) {
        UserInformation.userCode = userCode;
    }

    public static String getLoginID() {
        return loginID;
    }

    public static void setLoginID(String loginID) {
        UserInformation.loginID = loginID;
    }

    public static String getPassword() {
        return password;
    }

    public static void setPassword(String password) {
        UserInformation.password = password;
    }
}
