package com.sytador.Json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson mapping for one status row of a request that answers with a status text.
 */
public class StatusResponsePojo {

    @SerializedName("Status")
    @Expose
    private String status;

    public StatusResponsePojo() {
    }

    /**
     * A row that the app makes itself, for an answer that never came.
     */
    public StatusResponsePojo(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    /**
     * The status text, so that a list of rows reads as its texts.
     */
    @Override
    public String toString() {
        return status;
    }
}
