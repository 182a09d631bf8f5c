package com.sytador.Asynk;

import com.sytador.Interface.IStatusResponse;
import com.sytador.Json.StatusResponsePojo;

import java.util.ArrayList;

/**
 * A portal request that answers with status rows; IStatusResponse has no error method.
 */
public abstract class StatusRequestAsync extends RowsRequestAsync<StatusResponsePojo> {

    public IStatusResponse delegate = null;

    protected StatusRequestAsync(String service, String... fields) {
        super(service, StatusResponsePojo.class, fields);
    }

    @Override
    protected void deliver(ArrayList<StatusResponsePojo> list) {
        delegate.getStatus(list);
    }
}
