/*
 * Callback pair: a LoginPojo list, or a login error message string.
 */
package com.sytador.Interface;

import com.sytador.Json.LoginPojo;

import java.util.ArrayList;

public interface ILogin {
    void getLoginDetails(ArrayList<LoginPojo> list);
    void getLoginErrorMessage(String msg);
}
