/*
 * Callback pair: one receives a StatusResponsePojo result list, the other an error message.
 */
package com.sytador.Interface;

import com.sytador.Json.StatusResponsePojo;

import java.util.ArrayList;

public interface IAddNotification {
    void getAddNotification(ArrayList<StatusResponsePojo> list);
    void getErrorMsg(String msg);
}
