/*
 * Holds one counted line: its date, depot, document number, line number, stock, five quantities,
 * and batch, lot, colour, size and serial details, plus extra text fields that are set alongside.
 * There is no logic here. The count tests read sym_Stokkodu, sym_miktar1, sym_parti_kodu,
 * sym_lot_no and sym_satirno from the lines shown on the lines tab. They expect sym_satirno to run
 * 0, 1, 2 in the order in which lines were first added.
 */
package com.milavo.mikroandroidfree.siniflar;

/**
 * One line of a warehouse count document (a SAYIM_SONUCLARI row) as the count screens read and save it.
 */
public class SayimTablosu {

    /**
     * ID is an Integer and starts as null, while the int and double fields start at 0 and 0.0.
     * Code reading ID must allow for null before unboxing it.
     */
    private Integer ID;
    private String sym_Guid;
    /**
     * sym_tarihi is kept as text in whatever form it is given; no date parsing happens here.
     */
    private String sym_tarihi;
    private int sym_depono;
    /**
     * In the test rows, the lines of depot 1 carry document numbers 5 and 6, and line numbers
     * within each document start at 0.
     */
    private int sym_evrakno;
    private int sym_satirno;
    private String sym_Stokkodu;
    private String sym_StokAdi;
    /**
     * sym_miktar1 is the quantity that the count screens show and add to. In the entry tab test,
     * entries of 2 and 3 for one stock end up as a single line holding 5.0.
     */
    private double sym_miktar1;
    private double sym_miktar2;
    private double sym_miktar3;
    private double sym_miktar4;
    private double sym_miktar5;
    private int sym_birimpntr;
    private String sym_barkod;
    private int sym_renkno;
    private int sym_bedenno;
    /**
     * For lines without a batch, the entry tab test expects sym_parti_kodu to come back as empty
     * text rather than null, giving "V100:5.0::0".
     */
    private String sym_parti_kodu;
    private int sym_lot_no;
    private String sym_serino;
    private int sym_fileid;
    /**
     * The fields from kullaniciAdi through okutulanBarkod have setters only. They can be written
     * into the object but cannot be read back through this class.
     */
    private String kullaniciAdi;
    private String sifre;
    private String mbtTakipNoAna;
    private String takipNo;
    private String adresKodu;
    private String barkodTek;
    private String okutulanBarkod;

    public Integer getID() {
        return ID;
    }

    public void setID(Integer ID) {
        this.ID = ID;
    }

    public String getSym_Guid() {
        return sym_Guid;
    }

    public void setSym_Guid(String sym_Guid) {
        this.sym_Guid = sym_Guid;
    }

    public String getSym_tarihi() {
        return sym_tarihi;
    }

    public void setSym_tarihi(String sym_tarihi) {
        this.sym_tarihi = sym_tarihi;
    }

    public int getSym_depono() {
        return sym_depono;
    }

    public void setSym_depono(int sym_depono) {
        this.sym_depono = sym_depono;
    }

    public int getSym_evrakno() {
        return sym_evrakno;
    }

    public void setSym_evrakno(int sym_evrakno) {
        this.sym_evrakno = sym_evrakno;
    }

    public int getSym_satirno() {
        return sym_satirno;
    }

    public void setSym_satirno(int sym_satirno) {
        this.sym_satirno = sym_satirno;
    }

    public String getSym_Stokkodu() {
        return sym_Stokkodu;
    }

    public void setSym_Stokkodu(String sym_Stokkodu) {
        this.sym_Stokkodu = sym_Stokkodu;
    }

    public String getSym_StokAdi() {
        return sym_StokAdi;
    }

    public void setSym_StokAdi(String sym_StokAdi) {
        this.sym_StokAdi = sym_StokAdi;
    }

    public double getSym_miktar1() {
        return sym_miktar1;
    }

    public void setSym_miktar1(double sym_miktar1) {
        this.sym_miktar1 = sym_miktar1;
    }

    public double getSym_miktar2() {
        return sym_miktar2;
    }

    public void setSym_miktar2(double sym_miktar2) {
        this.sym_miktar2 = sym_miktar2;
    }

    public double getSym_miktar3() {
        return sym_miktar3;
    }

    public void setSym_miktar3(double sym_miktar3) {
        this.sym_miktar3 = sym_miktar3;
    }

    public double getSym_miktar4() {
        return sym_miktar4;
    }

    public void setSym_miktar4(double sym_miktar4) {
        this.sym_miktar4 = sym_miktar4;
    }

    public double getSym_miktar5() {
        return sym_miktar5;
    }

    public void setSym_miktar5(double sym_miktar5) {
        this.sym_miktar5 = sym_miktar5;
    }

    public int getSym_birimpntr() {
        return sym_birimpntr;
    }

    public void setSym_birimpntr(int sym_birimpntr) {
        this.sym_birimpntr = sym_birimpntr;
    }

    public String getSym_barkod() {
        return sym_barkod;
    }

    public void setSym_barkod(String sym_barkod) {
        this.sym_barkod = sym_barkod;
    }

    public int getSym_renkno() {
        return sym_renkno;
    }

    public void setSym_renkno(int sym_renkno) {
        this.sym_renkno = sym_renkno;
    }

    public int getSym_bedenno() {
        return sym_bedenno;
    }

    public void setSym_bedenno(int sym_bedenno) {
        this.sym_bedenno = sym_bedenno;
    }

    public String getSym_parti_kodu() {
        return sym_parti_kodu;
    }

    public void setSym_parti_kodu(String sym_parti_kodu) {
        this.sym_parti_kodu = sym_parti_kodu;
    }

    public int getSym_lot_no() {
        return sym_lot_no;
    }

    public void setSym_lot_no(int sym_lot_no) {
        this.sym_lot_no = sym_lot_no;
    }

    public String getSym_serino() {
        return sym_serino;
    }

    public void setSym_serino(String sym_serino) {
        this.sym_serino = sym_serino;
    }

    public void setSym_fileid(int sym_fileid) {
        this.sym_fileid = sym_fileid;
    }

    public void setKullaniciAdi(String kullaniciAdi) {
        this.kullaniciAdi = kullaniciAdi;
    }

    public void setSifre(String sifre) {
        this.sifre = sifre;
    }

    public void setMbtTakipNoAna(String mbtTakipNoAna) {
        this.mbtTakipNoAna = mbtTakipNoAna;
    }

    public void setTakipNo(String takipNo) {
        this.takipNo = takipNo;
    }

    public void setAdresKodu(String adresKodu) {
        this.adresKodu = adresKodu;
    }

    public void setBarkodTek(String barkodTek) {
        this.barkodTek = barkodTek;
    }

    public void setOkutulanBarkod(String okutulanBarkod) {
        this.okutulanBarkod = okutulanBarkod;
    }
}
