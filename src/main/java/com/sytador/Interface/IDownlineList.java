/*
 * Two list callbacks, one taking DownlineListPojo items, the other BalTransDownlineListPojo items;
 * no error callback.
 */
package com.sytador.Interface;

import com.sytador.Json.BalTransDownlineListPojo;
import com.sytador.Json.DownlineListPojo;

import java.util.ArrayList;

public interface IDownlineList {
    void getDownlineList(ArrayList<DownlineListPojo> list);
    void getBalTranDownlineList(ArrayList<BalTransDownlineListPojo> list);
}
