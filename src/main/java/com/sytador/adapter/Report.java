package com.sytador.adapter;

/**
 * One row of the recent-messages list: when it came and its text.
 */
public class Report {
    private final String doc;
    private final String message;

    public Report(String doc, String message) {
        this.doc = doc;
        this.message = message;
    }

    public String getDoc() {
        return doc;
    }

    public String getMessage() {
        return message;
    }
}
