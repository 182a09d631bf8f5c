/*
 * Holds one record read from the JSON keys kode, penerima, tipe_penerima, DOC and Pesan, all as
 * strings. Only setPenerima changes its input. Gson fills the fields directly without calling any
 * setter.
 */
package com.sytador.Json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LastFivePojo {

    @SerializedName("kode")
    @Expose
    private String kode;
    
    @SerializedName("penerima")
    @Expose
    private String penerima;

    @SerializedName("tipe_penerima")
    @Expose
    private String tipe_penerima;
    
    @SerializedName("DOC")
    @Expose
    private String DOC;
    
    @SerializedName("Pesan")
    @Expose
    private String Pesan;

    public String getPenerima() {
        return penerima;
    }

    /**
     * Trims surrounding whitespace before storing, so " abc " becomes "abc". A null argument
     * throws NullPointerException.
     */
    public void setPenerima(String penerima) {
        this.penerima = penerima.trim();
    }

    public String getKode() {
        return kode;
    }

    public void setKode(String kode) {
        this.kode = kode;
    }

    public String getDOC() {
        return DOC;
    }

    public void setDOC(String DOC) {
        this.DOC = DOC;
    }

    public String getPesan() {
        return Pesan;
    }

    public void setPesan(String pesan) {
        Pesan = pesan;
    }

    public String getTipe_penerima() {
        return tipe_penerima;
    }

    public void setTipe_penerima(String tipe_penerima) {
        this.tipe_penerima = tipe_penerima;
    }
}
