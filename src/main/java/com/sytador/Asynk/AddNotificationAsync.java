/*
 * Posts one notification text as the Message form field and hands the parsed status rows to the
 * IAddNotification delegate.
 */
package com.sytador.Asynk;

import com.sytador.Interface.IAddNotification;
import com.sytador.Json.StatusResponsePojo;

import java.util.ArrayList;

/**
 * Adds one notification text; execute(text).
 */
public class AddNotificationAsync extends RowsRequestAsync<StatusResponsePojo> {

    public IAddNotification delegate = null;

    public AddNotificationAsync() {
        super("Notification.asmx/AddNotification", StatusResponsePojo.class, "Message");
    }

    @Override
    protected void deliver(ArrayList<StatusResponsePojo> list) {
        delegate.getAddNotification(list);
    }

    @Override
    protected void error(String result) {
        // Receives both the portal's plain-text refusals and bodies that fail to parse, such as
        // the empty one from a failed request.
        delegate.getErrorMsg(result);
    }
}
