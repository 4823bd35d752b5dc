package com.milavo.mikroandroidfree.data.model;

/**
 * A stock card as the web service returns it: barcode, code and name.
 */
public class Stoklar {

    private String barkod;
    private String stokKodu;
    private String stokAdi;

    public void setBarkod(String barkod) {
        this.barkod = barkod;
    }

    public String getStokKodu() {
        return stokKodu;
    }

    public void setStokKodu(String stokKodu) {
        this.stokKodu = stokKodu;
    }

    public String getStokAdi() {
        return stokAdi;
    }

    public void setStokAdi(String stokAdi) {
        this.stokAdi = stokAdi;
    }
}
