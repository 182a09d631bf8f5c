/*
 * Single callback that receives a list of GetBalancePojo results; no error callback.
 */
package com.sytador.Interface;

import com.sytador.Json.GetBalancePojo;

import java.util.ArrayList;

public interface ICheckBalance {
    void getCheckBalance(ArrayList<GetBalancePojo> list);
}
