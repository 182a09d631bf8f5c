package com.sytador.Json;

/**
 * Downline member offered for a balance transfer; the fields and getters are DownlineListPojo's.
 */
public class BalTransDownlineListPojo extends DownlineListPojo {
}
