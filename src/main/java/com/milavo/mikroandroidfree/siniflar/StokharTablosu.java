/*
 * Holds one list row that mixes movement fields (sth_) with order fields (sip_): the order's GUID,
 * unit name, series, sequence and line number. It is a plain holder with no logic. Any group of
 * fields that is not set stays null or 0, and nothing here checks that the two groups describe the
 * same line.
 */
package com.milavo.mikroandroidfree.siniflar;

/**
 * One stock movement line (a STOK_HAREKETLERI row, or an order line) as the document screens list it.
 */
public class StokharTablosu {

    /**
     * Compared with GenelHareketTablosu, this class drops the table and column names and adds
     * sth_miktar2 and the sip_ fields.
     */
    private int sth_ID;
    private String sth_Guid;
    private String sth_stok_adi;
    private String sth_stok_kod;
    private String sth_plasiyer_kodu;
    /**
     * sth_miktar, sth_tutar and sth_vergi are doubles returned exactly as stored, with no derived
     * totals.
     */
    private double sth_miktar;
    /**
     * sth_miktar2 has a setter but no getter, so a second quantity can be stored but not read back
     * through this class.
     */
    private double sth_miktar2;
    private double sth_tutar;
    private double sth_vergi;
    /**
     * The depot numbers are set-only ints, so an unset depot reads as 0.
     */
    private int sth_giris_depo_no;
    private int sth_cikis_depo_no;
    private String sth_parti_kodu;
    private int sth_lot_no;
    /**
     * The sip_ fields are also set-only, so code reading a row through getters sees only the sth_
     * values.
     */
    private String sip_Guid;
    private String sip_birim_adi;
    private String sip_evrakno_seri;
    private int sip_evrakno_sira;
    private int sip_satirno;

    public int getSth_ID() {
        return sth_ID;
    }

    public void setSth_ID(int sth_ID) {
        this.sth_ID = sth_ID;
    }

    public String getSth_Guid() {
        return sth_Guid;
    }

    public void setSth_Guid(String sth_Guid) {
        this.sth_Guid = sth_Guid;
    }

    public String getSth_stok_adi() {
        return sth_stok_adi;
    }

    public void setSth_stok_adi(String sth_stok_adi) {
        this.sth_stok_adi = sth_stok_adi;
    }

    public String getSth_stok_kod() {
        return sth_stok_kod;
    }

    public void setSth_stok_kod(String sth_stok_kod) {
        this.sth_stok_kod = sth_stok_kod;
    }

    public void setSth_plasiyer_kodu(String sth_plasiyer_kodu) {
        this.sth_plasiyer_kodu = sth_plasiyer_kodu;
    }

    public double getSth_miktar() {
        return sth_miktar;
    }

    public void setSth_miktar(double sth_miktar) {
        this.sth_miktar = sth_miktar;
    }

    public void setSth_miktar2(double sth_miktar2) {
        this.sth_miktar2 = sth_miktar2;
    }

    public double getSth_tutar() {
        return sth_tutar;
    }

    public void setSth_tutar(double sth_tutar) {
        this.sth_tutar = sth_tutar;
    }

    public double getSth_vergi() {
        return sth_vergi;
    }

    public void setSth_vergi(double sth_vergi) {
        this.sth_vergi = sth_vergi;
    }

    public void setSth_giris_depo_no(int sth_giris_depo_no) {
        this.sth_giris_depo_no = sth_giris_depo_no;
    }

    public void setSth_cikis_depo_no(int sth_cikis_depo_no) {
        this.sth_cikis_depo_no = sth_cikis_depo_no;
    }

    public String getSth_parti_kodu() {
        return sth_parti_kodu;
    }

    public void setSth_parti_kodu(String sth_parti_kodu) {
        this.sth_parti_kodu = sth_parti_kodu;
    }

    public int getSth_lot_no() {
        return sth_lot_no;
    }

    public void setSth_lot_no(int sth_lot_no) {
        this.sth_lot_no = sth_lot_no;
    }

    public void setSip_Guid(String sip_Guid) {
        this.sip_Guid = sip_Guid;
    }

    public void setSip_birim_adi(String sip_birim_adi) {
        this.sip_birim_adi = sip_birim_adi;
    }

    public void setSip_evrakno_seri(String sip_evrakno_seri) {
        this.sip_evrakno_seri = sip_evrakno_seri;
    }

    public void setSip_evrakno_sira(int sip_evrakno_sira) {
        this.sip_evrakno_sira = sip_evrakno_sira;
    }

    public void setSip_satirno(int sip_satirno) {
        this.sip_satirno = sip_satirno;
    }
}
