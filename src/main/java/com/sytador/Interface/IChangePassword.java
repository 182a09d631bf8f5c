/*
 * Single callback that receives a list of StatusResponsePojo results.
 */
package com.sytador.Interface;

import com.sytador.Json.StatusResponsePojo;

import java.util.ArrayList;

public interface IChangePassword {
    void getChangePassword(ArrayList<StatusResponsePojo> list);
}
