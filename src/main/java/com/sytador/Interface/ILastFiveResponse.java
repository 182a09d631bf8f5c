/*
 * Callback pair: an error message string, or a LastFivePojo record list.
 */
package com.sytador.Interface;

import com.sytador.Json.LastFivePojo;

import java.util.ArrayList;

public interface ILastFiveResponse {
    void getErrorMsg(String msg);
    void getLastFiveResponse(ArrayList<LastFivePojo> list);
}
