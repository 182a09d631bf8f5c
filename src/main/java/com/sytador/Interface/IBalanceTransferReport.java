/*
 * Callback pair: one receives a list of BalanceTranferpojo records, the other an error message
 * string.
 */
package com.sytador.Interface;

import com.sytador.Json.BalanceTranferpojo;

import java.util.ArrayList;

public interface IBalanceTransferReport {
    void getBalanceTransferReport(ArrayList<BalanceTranferpojo> list);
    void getErrorMsg(String msg);
}
