/*
 * Posts to the show-notification service with no form fields and hands the parsed notification
 * rows to the IShowNotifiaction delegate; plain-text refusals and bodies that fail to parse go to
 * its getErrorMsg.
 */
package com.sytador.Asynk;

import com.sytador.Interface.IShowNotifiaction;
import com.sytador.Json.ShowNotificationPojo;

import java.util.ArrayList;

/**
 * Fetches the notifications shown in the dashboard ticker.
 */
public class ShowNotificationAsync extends RowsRequestAsync<ShowNotificationPojo> {

    public IShowNotifiaction delegate = null;

    public ShowNotificationAsync() {
        super("Notification.asmx/ShowNotification", ShowNotificationPojo.class);
    }

    @Override
    protected void deliver(ArrayList<ShowNotificationPojo> list) {
        delegate.getShowNotification(list);
    }

    @Override
    protected void error(String result) {
        delegate.getErrorMsg(result);
    }
}
