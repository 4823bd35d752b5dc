/*
 * Gathers every field of one stock movement line and sends them together as a single object. The
 * fields cover credentials, document series and number, price and quantity, six discounts, tax,
 * depots, currency, order links, batch, lot, tracking values and type codes. The class has getters
 * only, with no setters or constructor, and never assigns a field itself. Each value therefore
 * stays at its Java default (null, 0 or 0.0) unless it is set by other means.
 */
package com.milavo.mikroandroidfree.siniflar;

/**
 * A stock movement line as it is sent to the web service's AndroidStokHarKaydet.
 */
public class StokHar {

    /**
     * kullaniciAdi and sifre are held in each line object, so every line carries the login values
     * on its own.
     */
    private String kullaniciAdi;
    private String sifre;
    /**
     * sth_evrakno_seri and sth_evrakno_sira make up the document number: a text series plus an int
     * sequence.
     */
    private String sth_evrakno_seri;
    private int sth_evrakno_sira;
    private String sth_tarih;
    private String sth_belgeno;
    private int sth_satirno;
    private String sth_belge_tarih;
    private String sth_plasiyer_kodu;
    private String sth_cari_kodu;
    private String sth_stok_kod;
    /**
     * sth_b_fiyat, sth_miktar and sth_tutar are independent fields. Nothing here computes the
     * amount from price and quantity, so whoever fills them must keep them consistent.
     */
    private double sth_b_fiyat;
    private double sth_miktar;
    private int sth_birim_pntr;
    private double sth_tutar;
    /**
     * The six discount fields are separate doubles, and no total of them is kept here.
     */
    private double sth_iskonto1;
    private double sth_iskonto2;
    private double sth_iskonto3;
    private double sth_iskonto4;
    private double sth_iskonto5;
    private double sth_iskonto6;
    private double sth_vergi_pntr;
    private double sth_vergi;
    private String sth_aciklama;
    private String sth_aciklama2;
    /**
     * Entry and exit depot numbers are ints, so an unset depot reads as 0, never as null.
     */
    private int sth_giris_depo_no;
    private int sth_cikis_depo_no;
    private String sth_doviz_kodu;
    private int sth_stok_doviz_cinsi;
    private String sth_stok_sormerk;
    private int sth_adres_no;
    /**
     * sip_Guid and ssip_Guid are text links kept as given; their format is not checked here.
     */
    private String sip_Guid;
    private String ssip_Guid;
    private String sth_parti_kodu;
    private int sth_lot_no;
    private int sth_disticaret_turu;
    private String chHar_SeriNo;
    private String mbtTakipNoAna;
    private String mbtTakipNoDetay;
    /**
     * sth_tip, sth_cins, sth_evraktip and sth_normal_iade are plain int codes. An unset code reads
     * as 0, which looks the same to the receiver as an explicit 0.
     */
    private int sth_tip;
    private int sth_cins;
    private int sth_evraktip;
    private int sth_normal_iade;
    private int sth_fileid;
    private int sth_nakliyedeposu;
    private int sth_nakliyedurumu;
    /**
     * bedenKodu, bedenNumarasi and bedenMiktar use camel-case names beside the sth_ fields, and
     * their getter names follow that spelling as it stands.
     */
    private String bedenKodu;
    private String bedenNumarasi;
    private double bedenMiktar;
    /**
     * evrakTipi is text while sth_evraktip is an int. They are separate fields, and nothing here
     * keeps them in step.
     */
    private String evrakTipi;
    private String projeKodu;
    private String adresKodu;

    public String getKullaniciAdi() {
        return kullaniciAdi;
    }

    public String getSifre() {
        return sifre;
    }

    public String getSth_evrakno_seri() {
        return sth_evrakno_seri;
    }

    public int getSth_evrakno_sira() {
        return sth_evrakno_sira;
    }

    public String getSth_tarih() {
        return sth_tarih;
    }

    public String getSth_belgeno() {
        return sth_belgeno;
    }

    public int getSth_satirno() {
        return sth_satirno;
    }

    public String getSth_belge_tarih() {
        return sth_belge_tarih;
    }

    public String getSth_plasiyer_kodu() {
        return sth_plasiyer_kodu;
    }

    public String getSth_cari_kodu() {
        return sth_cari_kodu;
    }

    public String getSth_stok_kod() {
        return sth_stok_kod;
    }

    public double getSth_b_fiyat() {
        return sth_b_fiyat;
    }

    public double getSth_miktar() {
        return sth_miktar;
    }

    public int getSth_birim_pntr() {
        return sth_birim_pntr;
    }

    public double getSth_tutar() {
        return sth_tutar;
    }

    public double getSth_iskonto1() {
        return sth_iskonto1;
    }

    public double getSth_iskonto2() {
        return sth_iskonto2;
    }

    public double getSth_iskonto3() {
        return sth_iskonto3;
    }

    public double getSth_iskonto4() {
        return sth_iskonto4;
    }

    public double getSth_iskonto5() {
        return sth_iskonto5;
    }

    public double getSth_iskonto6() {
        return sth_iskonto6;
    }

    public double getSth_vergi_pntr() {
        return sth_vergi_pntr;
    }

    public double getSth_vergi() {
        return sth_vergi;
    }

    public String getSth_aciklama() {
        return sth_aciklama;
    }

    public String getSth_aciklama2() {
        return sth_aciklama2;
    }

    public int getSth_giris_depo_no() {
        return sth_giris_depo_no;
    }

    public int getSth_cikis_depo_no() {
        return sth_cikis_depo_no;
    }

    public String getSth_doviz_kodu() {
        return sth_doviz_kodu;
    }

    public int getSth_stok_doviz_cinsi() {
        return sth_stok_doviz_cinsi;
    }

    public String getSth_stok_sormerk() {
        return sth_stok_sormerk;
    }

    public int getSth_adres_no() {
        return sth_adres_no;
    }

    public String getSip_Guid() {
        return sip_Guid;
    }

    public String getSsip_Guid() {
        return ssip_Guid;
    }

    public String getSth_parti_kodu() {
        return sth_parti_kodu;
    }

    public int getSth_lot_no() {
        return sth_lot_no;
    }

    public int getSth_disticaret_turu() {
        return sth_disticaret_turu;
    }

    public String getChHar_SeriNo() {
        return chHar_SeriNo;
    }

    public String getMbtTakipNoAna() {
        return mbtTakipNoAna;
    }

    public String getMbtTakipNoDetay() {
        return mbtTakipNoDetay;
    }

    public int getSth_tip() {
        return sth_tip;
    }

    public int getSth_cins() {
        return sth_cins;
    }

    public int getSth_evraktip() {
        return sth_evraktip;
    }

    public int getSth_normal_iade() {
        return sth_normal_iade;
    }

    public int getSth_fileid() {
        return sth_fileid;
    }

    public int getSth_nakliyedeposu() {
        return sth_nakliyedeposu;
    }

    public int getSth_nakliyedurumu() {
        return sth_nakliyedurumu;
    }

    public String getBedenKodu() {
        return bedenKodu;
    }

    public String getBedenNumarasi() {
        return bedenNumarasi;
    }

    public double getBedenMiktar() {
        return bedenMiktar;
    }

    public String getEvrakTipi() {
        return evrakTipi;
    }

    public String getProjeKodu() {
        return projeKodu;
    }

    public String getAdresKodu() {
        return adresKodu;
    }
}
