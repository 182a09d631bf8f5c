/*
 * Single callback receiving a list of StatusResponsePojo results.
 */
package com.sytador.Interface;

import com.sytador.Json.StatusResponsePojo;

import java.util.ArrayList;

public interface IStatusResponse
{
    void getStatus(ArrayList<StatusResponsePojo> list);
}
