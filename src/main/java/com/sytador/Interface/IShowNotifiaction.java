/*
 * Callback pair: a ShowNotificationPojo list, or an error message string.
 */
package com.sytador.Interface;

import com.sytador.Json.ShowNotificationPojo;

import java.util.ArrayList;

public interface IShowNotifiaction {
    void getShowNotification(ArrayList<ShowNotificationPojo> list);
    void getErrorMsg(String msg);
}
