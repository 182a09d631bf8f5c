/*
 * Posts four values as the Name, Address, MobileNo and Pin form fields, in that order, and passes
 * the parsed status rows to the IUserActivation delegate.
 */
package com.sytador.Asynk;

import com.sytador.Interface.IUserActivation;
import com.sytador.Json.StatusResponsePojo;

import java.util.ArrayList;

/**
 * Sends a user activation request; execute(name, address, mobileNo, pin).
 */
public class UserActivationAsync extends RowsRequestAsync<StatusResponsePojo> {

    public IUserActivation delegate = null;

    public UserActivationAsync() {
        super("UserActivation.asmx/ActivationRequest", StatusResponsePojo.class, "Name", "Address", "MobileNo", "Pin");
    }

    /**
     * There is no error override, so refusals and unparseable bodies only reach the log.
     */
    @Override
    protected void deliver(ArrayList<StatusResponsePojo> list) {
        delegate.getUserActivation(list);
    }
}
