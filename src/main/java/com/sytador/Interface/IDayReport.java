/*
 * Callback pair: a Last10Pojo record list, or an error message string.
 */
package com.sytador.Interface;

import com.sytador.Json.Last10Pojo;

import java.util.ArrayList;

public interface IDayReport {
    void getDayReport(ArrayList<Last10Pojo> last10Pojos);
    void getErrorMsg(String msg);
}
