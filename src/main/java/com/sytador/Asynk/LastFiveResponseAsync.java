/*
 * Posts to the last-five-messages service with no form fields and passes the parsed rows to the
 * ILastFiveResponse delegate, or to its getErrorMsg when the body is a refusal or unparseable.
 */
package com.sytador.Asynk;

import com.sytador.Interface.ILastFiveResponse;
import com.sytador.Json.LastFivePojo;

import java.util.ArrayList;

/**
 * Fetches the member's last five portal messages.
 */
public class LastFiveResponseAsync extends RowsRequestAsync<LastFivePojo> {

    public ILastFiveResponse delegate = null;

    public LastFiveResponseAsync() {
        super("LastFiveResponse.asmx/LastFiveMessages", LastFivePojo.class);
    }

    @Override
    protected void deliver(ArrayList<LastFivePojo> list) {
        delegate.getLastFiveResponse(list);
    }

    @Override
    protected void error(String result) {
        delegate.getErrorMsg(result);
    }
}
