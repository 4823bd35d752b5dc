/*
 * Carries one movement line together with three names that point at where it is stored: the table
 * name, the name of the column holding its GUID and the name of the lock column. It is a plain
 * holder in which fields start as null, 0 or 0.0. Nothing here checks the fields or relates them
 * to each other.
 */
package com.milavo.mikroandroidfree.siniflar;

/**
 * One line of a general document, read from whichever table the query names, with the names of its key and lock columns.
 */
public class GenelHareketTablosu {

    /**
     * sth_ID and sth_Guid are kept as two separate identifiers, and neither is derived from the
     * other.
     */
    private int sth_ID;
    private String sth_Guid;
    private String sth_stok_adi;
    private String sth_stok_kod;
    /**
     * Fields with a setter but no getter here are written through this class but cannot be read
     * back through it. These are sth_plasiyer_kodu, the two depot numbers and the three name
     * fields.
     */
    private String sth_plasiyer_kodu;
    /**
     * Quantity, amount and tax are doubles, so fractional values such as 1.5 are kept. Nothing
     * here computes one of them from the others.
     */
    private double sth_miktar;
    private double sth_tutar;
    private double sth_vergi;
    private int sth_giris_depo_no;
    private int sth_cikis_depo_no;
    private String sth_parti_kodu;
    private int sth_lot_no;
    /**
     * GUIDKOLONUADI, TABLOADI and KILITLIKONUADI keep their capitalised spelling, and their
     * setters reuse that exact spelling.
     */
    private String GUIDKOLONUADI;
    private String TABLOADI;
    private String KILITLIKONUADI;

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

    public void setGUIDKOLONUADI(String GUIDKOLONUADI) {
        this.GUIDKOLONUADI = GUIDKOLONUADI;
    }

    public void setTABLOADI(String TABLOADI) {
        this.TABLOADI = TABLOADI;
    }

    public void setKILITLIKONUADI(String KILITLIKONUADI) {
        this.KILITLIKONUADI = KILITLIKONUADI;
    }
}
