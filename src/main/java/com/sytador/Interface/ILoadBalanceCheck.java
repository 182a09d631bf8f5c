/*
 * Two callbacks, each receiving a list of GetBalancePojo results; no error callback is declared.
 */
package com.sytador.Interface;

import com.sytador.Json.GetBalancePojo;

import java.util.ArrayList;

public interface ILoadBalanceCheck {
    void getLoadBalance(ArrayList<GetBalancePojo> list);
    void getCheckBalance(ArrayList<GetBalancePojo> list);
}
