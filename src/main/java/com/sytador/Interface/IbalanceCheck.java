/*
 * Callback pair: a GetBalancePojo list, or an error message string.
 */
package com.sytador.Interface;

import com.sytador.Json.GetBalancePojo;

import java.util.ArrayList;

public interface IbalanceCheck {
    void getBalanceResponce(ArrayList<GetBalancePojo> list);
    void getErrorMsg(String msg);
}
