package com.sytador;

public class ApplicationURL {
    public static String AppURL="http://www.rechargeportal.example/WebServiceses/";
    public static String signalRURL="http://www.rechargeportal.example/";
    public static String PlayStoreURL="https://play.google.com/store/apps/details?id=com.sytador";

}
