/*
 * Callback pair: a StatementRepoPojo list, or an error message string.
 */
package com.sytador.Interface;

import com.sytador.Json.StatementRepoPojo;

import java.util.ArrayList;

public interface IstatementRepo {
    void getResponce(ArrayList<StatementRepoPojo> list);
    void gerErrorMsg(String msg);
}
