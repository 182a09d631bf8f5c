/*
 * Holds the base addresses that other classes join with service paths to build web-service,
 * real-time and store links.
 */
package com.sytador;

public class ApplicationURL {
    public static String AppURL="https://www.rechargeportal.example/WebServiceses/";
    public static String signalRURL="https://www.rechargeportal.example/";
    public static String PlayStoreURL="https://play.google.com/store/apps/details?id=com.sytador";

}
