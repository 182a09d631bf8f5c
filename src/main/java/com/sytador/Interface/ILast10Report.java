/*
 * Three callbacks: two each receive a Last10Pojo list, the third an error message string.
 */
package com.sytador.Interface;

import com.sytador.Json.Last10Pojo;

import java.util.ArrayList;

public interface ILast10Report {
    void getLast10Response(ArrayList<Last10Pojo> list);
    void getErrorMsg(String msg);
    void getSearchMobileNo(ArrayList<Last10Pojo> last10Pojos);
}
