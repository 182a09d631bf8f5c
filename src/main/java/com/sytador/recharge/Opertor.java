/*
 * Builds the fixed operator catalogues as ItemData lists, each holding a service id, a display
 * name, an operator code and an icon resource. initialiseOperator lists every operator once, with
 * a placeholder at service id 0 first, then mobile (1), postpaid (4) and DTH (2) entries. get
 * filters that list by service id but always keeps the placeholder, so every result starts with
 * it. getBrowsPlanOpList is a separate list with lowercase codes used for plan browsing.
 */
package com.sytador.recharge;

import com.sytador.R;

import java.util.ArrayList;

public class Opertor {

    /**
     * Rebuilt on every call, so callers get a new list each time; it has 26 entries: placeholder,
     * 12 mobile, 7 postpaid and 6 DTH.
     */
    public ArrayList<ItemData> initialiseOperator() {
        ArrayList<ItemData> list = new ArrayList<>();
        int mobileServiceId = 1;
        int postpaidServiceId = 4;
        int DTHServiceId = 2;
        // Service id 0 and code "-1" mark the "Select Operator" entry that get keeps for any
        // service.
        list.add(new ItemData(0, "Select Operator", "-1", R.mipmap.operater));

        list.add(new ItemData(mobileServiceId, "Aircel", "AC", R.mipmap.aircel));
        list.add(new ItemData(mobileServiceId, "Airtel", "AT", R.mipmap.airtel));
        list.add(new ItemData(mobileServiceId, "BSNL Topup", "BT", R.mipmap.bsnl));
        list.add(new ItemData(mobileServiceId, "BSNL Special", "BS", R.mipmap.bsnl));
        list.add(new ItemData(mobileServiceId, "Idea", "ID", R.mipmap.idea));
        list.add(new ItemData(mobileServiceId, "Vodafone", "VF", R.mipmap.vodafone));
        list.add(new ItemData(mobileServiceId, "JIO", "JIO", R.mipmap.jio));
        list.add(new ItemData(mobileServiceId, "Docomo Normal", "TD", R.mipmap.docomo));
        list.add(new ItemData(mobileServiceId, "Docomo Special", "TDS", R.mipmap.docomo));
        list.add(new ItemData(mobileServiceId, "Telenor Topup", "TN", R.mipmap.uninor));
        list.add(new ItemData(mobileServiceId, "Telenor Special", "TNS", R.mipmap.uninor));
        list.add(new ItemData(mobileServiceId, "Reliance", "RG", R.mipmap.reliance));

        list.add(new ItemData(postpaidServiceId, "Aircel Postpaid", "PAC", R.mipmap.aircel));
        list.add(new ItemData(postpaidServiceId, "Airtel Postpaid", "PAT", R.mipmap.airtel));
        list.add(new ItemData(postpaidServiceId, "Idea Postpaid", "PID", R.mipmap.idea));
        list.add(new ItemData(postpaidServiceId, "Reliance Postpaid", "PRG", R.mipmap.reliance));
        list.add(new ItemData(postpaidServiceId, "Vodafone Postpaid", "PVF", R.mipmap.vodafone));
        list.add(new ItemData(postpaidServiceId, "Docomo Postpaid", "PTD", R.mipmap.docomo));
        list.add(new ItemData(postpaidServiceId, "BSNL Postpaid", "PBM", R.mipmap.bsnl));


        list.add(new ItemData(DTHServiceId, "Airtel DTH", "ADT", R.mipmap.airtel));
        list.add(new ItemData(DTHServiceId, "Dish TV", "DT", R.mipmap.dishtv));
        list.add(new ItemData(DTHServiceId, "SUN TV", "SD", R.mipmap.sundirect));
        list.add(new ItemData(DTHServiceId, "Reliance Digital TV", "RDT", R.mipmap.big));
        list.add(new ItemData(DTHServiceId, "TATA Sky", "TS", R.mipmap.tatasky));
        list.add(new ItemData(DTHServiceId, "Videocon D2H", "VDT", R.mipmap.videocondth));


        return list;
    }

    /**
     * Keeps the placeholder plus entries whose service id matches, in catalogue order: get(4)
     * gives 8 items, get(2) gives 7, and an unknown id gives only the placeholder.
     */
    public ArrayList<ItemData> get(int serviceID) {
        ArrayList<ItemData> list = initialiseOperator();

        ArrayList<ItemData> operators = new ArrayList<>();
        for (ItemData operator : list) {
            if (operator.getServiceId() ==0 || operator.getServiceId() ==serviceID)
            operators.add(operator);
        }
        return operators;
    }
    /**
     * Every real entry here is tagged 2, the same id DTH uses above, but this list is returned
     * whole and never passes through get. Its codes are lowercase and differ from the recharge
     * codes, for example Vodafone is "vd" here and "VF" there.
     */
    public ArrayList<ItemData> getBrowsPlanOpList() {
        ArrayList<ItemData> list = new ArrayList<ItemData>();
        list.add(new ItemData(0, "Select Operator", "-1", R.mipmap.operater));
        list.add(new ItemData(2, "Airtel", "at", R.mipmap.airtel));
        list.add(new ItemData(2, "Idea", "id", R.mipmap.idea));
        list.add(new ItemData(2, "Vodafone", "vd", R.mipmap.vodafone));
        list.add(new ItemData(2, "BSNL Special", "bsr", R.mipmap.bsnl));
        list.add(new ItemData(2, "BSNL Topup", "bs", R.mipmap.bsnl));
        list.add(new ItemData(2, "Reliance", "rg", R.mipmap.reliance));
        list.add(new ItemData(2, "Docomo Normal", "dcs", R.mipmap.docomo));
        list.add(new ItemData(2, "Docomo Special", "dc", R.mipmap.docomo));
        list.add(new ItemData(2, "Telenor Topup", "un", R.mipmap.uninor));
        list.add(new ItemData(2, "Telenor Special", "uns", R.mipmap.uninor));
        list.add(new ItemData(2, "Aircel", "ar", R.mipmap.aircel));
        list.add(new ItemData(2, "JIO", "jio", R.mipmap.jio));
        list.add(new ItemData(2, "MTS", "mt", R.mipmap.mts));
        return list;
    }
}
