/*
 * Single callback receiving a list of StatusResponsePojo results; no error callback.
 */
package com.sytador.Interface;

import com.sytador.Json.StatusResponsePojo;

import java.util.ArrayList;

public interface IUserActivation {
    void getUserActivation(ArrayList<StatusResponsePojo> list);
}
