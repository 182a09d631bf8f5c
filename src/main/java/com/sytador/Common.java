package com.sytador;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sytador.recharge.ItemData;
import com.sytador.recharge.Opertor;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Process-wide flags and lists shared by the screens.
 */
public class Common {
    public static Context context;
    public static boolean internet_status = false;
    public static boolean loginflag = false;
    public static boolean loginflag1 = false;
    public static boolean backFromBrowse = false;
    public static String playurl = ApplicationURL.PlayStoreURL;

    /**
     * Names and codes of the plan-browsing operators, index-aligned, the placeholder first.
     */
    public static String[] pre_spinnername;
    public static String[] pre_spinnercode;

    /**
     * The telecom circles' names and codes, index-aligned.
     */
    public static String[] circle_spinnername = {"Andhra Pradesh", "Assam", "Bihar Jharkhand", "Chennai", "Delhi NCR",
            "Gujarat", "Haryana", "Himachal Pradesh", "Jammu Kashmir", "Karnataka", "Kerala", "Kolkata",
            "Madhya Pradesh Chhattisgarh", "Maharashtra Goa", "Mumbai", "North East", "Orissa", "Punjab",
            "Rajasthan", "Tamil Nadu", "UP East", "UP West", "West Bengal"};
    public static String[] circle_spinnervalue = {"AP", "AS", "BR", "CH", "DL", "GJ", "HR", "HP", "JK", "KA", "KL", "KO",
            "MP", "MH", "MU", "NE", "OR", "PB", "RJ", "TN", "UE", "UW", "WB"};

    static {
        ArrayList<ItemData> operators = new Opertor().getBrowsPlanOpList();
        pre_spinnername = new String[operators.size()];
        pre_spinnercode = new String[operators.size()];
        for (int i = 0; i < operators.size(); i++) {
            pre_spinnername[i] = operators.get(i).getName();
            pre_spinnercode[i] = operators.get(i).getOpcode();
        }
    }

    /**
     * Keeps the context and sets internet_status from the active connection.
     */
    public static void checkInternetConenction(Context con) {
        context = con;
        ConnectivityManager conMan = (ConnectivityManager) con.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = conMan.getActiveNetworkInfo();
        internet_status = info != null && info.isConnected();
    }

    /**
     * The state of the given network type; DISCONNECTED where the device has no such network, as
     * getNetworkInfo then gives null (TYPE_MOBILE on a Wi-Fi-only tablet).
     */
    public static NetworkInfo.State networkState(ConnectivityManager conMan, int networkType) {
        NetworkInfo info = conMan.getNetworkInfo(networkType);
        return info == null ? NetworkInfo.State.DISCONNECTED : info.getState();
    }

    /**
     * Reformats a date text, e.g. ("05032024", "ddMMyyyy", "dd MMMM yyyy") gives "05 March 2024".
     */
    public static String getTime(String text, String fromPattern, String toPattern) {
        try {
            Date date = new SimpleDateFormat(fromPattern, Locale.ENGLISH).parse(text);
            return new SimpleDateFormat(toPattern, Locale.ENGLISH).format(date);
        } catch (ParseException e) {
            return text;
        }
    }
}
