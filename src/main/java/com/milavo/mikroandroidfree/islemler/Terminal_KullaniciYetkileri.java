/*
 * Loads one user's module permissions into shared static int fields, which any code can then read.
 * KullaniciYetkileriniYukle first clears every public int field through yetkileriSifirla. It then
 * queries MBTYETKILER for that user on the connection held by SQLConnectionHelper and copies each
 * row's IZIN into the field whose name equals the row's upper-cased MODULKODU. Because the state
 * is static, each load replaces what the previous load set. Code that reads the fields before any
 * load sees the zeros from the static initializer. The class keeps no instance state, so any
 * instance used to call the loader writes the same values.
 */
package com.milavo.mikroandroidfree.islemler;

import com.milavo.mikroandroidfree.helpers.SQLConnectionHelper;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * Every field is static, so all callers share one set of permission values regardless of how many
 * instances exist.
 */
public class Terminal_KullaniciYetkileri {
    /**
     * Set from a row whose MODULKODU is SUPERVISOR, exactly like the module fields below; nothing
     * in this class gives it any effect on the other fields.
     */
    public static int SUPERVISOR;
    /**
     * The only non-int field. yetkileriSifirla skips it by type and the loader never assigns it,
     * so it keeps whatever other code writes, starting from the empty string set in the static
     * block.
     */
    public static String KULLANICI_ADI;
    /**
     * Each int field from here on holds the IZIN value of the last row read in the latest load
     * whose upper-cased MODULKODU equals the field's name, or 0 when no such row was read. A new
     * permission needs both a public static int field and a matching branch in the loader's chain;
     * a field without a branch stays 0.
     */
    public static int STOK_KARTI;
    public static int PARTI_LOT_KARTI;
    public static int PARTI_LOT_KARTI_SILME;
    public static int PARTI_LOT_KARTI_DUZENLEME;
    public static int MAL_KABUL;
    public static int PLANLI_MAL_KABUL;
    public static int SICAK_SATIS_MAL_KABUL;
    public static int SEVKIYAT;
    public static int PLANLI_SEVKIYAT;
    public static int DINAMIK_DEPO_DUZELTME;
    public static int DEPOLAR_ARASI_SIPARIS;
    public static int DEPOLAR_ARASI_SEVKIYAT;
    public static int DEPO_CIKIS_FISI;
    public static int DEPO_GIRIS_FISI;
    public static int PROFORMA_SIPARIS;
    public static int REYON_SIPARIS;
    public static int SAYIM;
    public static int ETIKET_YAZDIRMA;
    public static int SEVKIYAT_ETIKETI_YAZDIRMA;
    public static int SIPARIS_YAZDIRMA;
    public static int IRSALIYE_YAZDIRMA;
    public static int DAT_YAZDIRMA;
    public static int FATURA_YAZDIRMA;
    public static int ESKI_EVRAKLARI_DEGISTIRME;
    public static int ESKI_EVRAKLARI_SILME;
    public static int FIYAT_GOR;
    public static int DIGER_DEPO_FIYAT_GOR;
    public static int DIGER_DEPO_STOK_GOR;
    public static int DEPOLAR_ARASI_NAKLIYE_KONTROLLU;
    public static int DEPOLAR_ARASI_NAKLIYE_KONTROLSUZ;
    public static int DEPOLAR_ARASI_NAKLIYE_KABUL;
    public static int AYARLAR;
    public static int ETICARET_SIPARIS_HAZIRLAMA;
    public static int ETICARET_DEPO_SAYIM;
    public static int ETICARET_YERDEGISTIRME;
    public static int ETICARET_IADE_KABUL_PERAKENDE;
    public static int ETICARET_IADE_KABUL_TOPTAN;
    public static int ETICARET_IADE_CIKIS_PERAKENDE;
    public static int ETICARET_IADE_CIKIS_TOPTAN;
    public static int ETICARET_DEPOSEVK;
    public static int ETICARET_HIZLISAYIM;
    public static int ETICARET_GELENNAKLIYE;
    public static int ETICARET_MALKABUL;
    public static int SON5_ALIS_FIYATI_GORME;
    public static int STOKVIRMAN;
    public static int UNIQUEETIKET;
    public static int EVRAK_KILITLEME;
    public static int MILLILESTIRME;
    public static int FASON_GIRIS_FISI;
    public static int FASON_CIKIS_FISI;
    public static int PARTILOT_KISITLAMA;
    public static int EVRAK_DETAY;
    public static int BAKIM_TALEP;
    public static int BAKIM_TALEP_TUMDEPOLAR;
    public static int BAKIM_TALEP_YENI;
    public static int BAKIM_TALEP_YENI_TUKETICI;
    public static int TOPTAN_SATIS_FATURASI;
    public static int PERAKENDE_SATIS_FATURASI;
    public static int TAHSILAT;
    public static int RECETE_VIRMAN;
    public static int STOK_REZERVASYON;
    public static int PALET_TANIMLAMA;
    public static int STOK_REZERVASYON_GUNCELLEME;
    public static int PALET_TANIMLAMA_GUNCELLEME;

    /**
     * Like every field above, these two are cleared at the start of each load and are set only by
     * the branch whose string literal matches their name.
     */
    public static int TOPTAN_SATIS_IADE_CIKIS;
    public static int TOPTAN_ALIS_IADE_GIRIS;


    /**
     * Runs once when the class is initialized, before any load. The int fields would already be 0
     * by Java's defaults; the visible effect of this block is that KULLANICI_ADI starts as an
     * empty string rather than null.
     */
    static
    {
        SUPERVISOR=0;
        KULLANICI_ADI="";
        STOK_KARTI=0;
        PARTI_LOT_KARTI=0;
        PARTI_LOT_KARTI_SILME=0;
        PARTI_LOT_KARTI_DUZENLEME=0;
        MAL_KABUL=0;
        PLANLI_MAL_KABUL=0;
        SICAK_SATIS_MAL_KABUL=0;
        SEVKIYAT=0;
        PLANLI_SEVKIYAT=0;
        DINAMIK_DEPO_DUZELTME=0;
        DEPOLAR_ARASI_SIPARIS=0;
        DEPOLAR_ARASI_SEVKIYAT=0;
        DEPO_CIKIS_FISI=0;
        DEPO_GIRIS_FISI=0;
        PROFORMA_SIPARIS=0;
        REYON_SIPARIS=0;
        SAYIM=0;
        ETIKET_YAZDIRMA=0;
        SEVKIYAT_ETIKETI_YAZDIRMA=0;
        SIPARIS_YAZDIRMA=0;
        IRSALIYE_YAZDIRMA=0;
        DAT_YAZDIRMA=0;
        FATURA_YAZDIRMA=0;
        ESKI_EVRAKLARI_DEGISTIRME=0;
        ESKI_EVRAKLARI_SILME=0;
        FIYAT_GOR=0;
        DIGER_DEPO_FIYAT_GOR=0;
        DIGER_DEPO_STOK_GOR=0;
        DEPOLAR_ARASI_NAKLIYE_KONTROLLU=0;
        DEPOLAR_ARASI_NAKLIYE_KONTROLSUZ=0;
        DEPOLAR_ARASI_NAKLIYE_KABUL=0;
        AYARLAR=0;
        ETICARET_SIPARIS_HAZIRLAMA=0;
        ETICARET_DEPO_SAYIM=0;
        ETICARET_YERDEGISTIRME=0;
        ETICARET_IADE_KABUL_PERAKENDE=0;
        ETICARET_IADE_KABUL_TOPTAN=0;
        ETICARET_IADE_CIKIS_PERAKENDE=0;
        ETICARET_IADE_CIKIS_TOPTAN=0;
        ETICARET_DEPOSEVK=0;
        ETICARET_HIZLISAYIM=0;
        ETICARET_GELENNAKLIYE=0;
        ETICARET_MALKABUL=0;
        SON5_ALIS_FIYATI_GORME=0;
        STOKVIRMAN=0;
        UNIQUEETIKET=0;
        EVRAK_KILITLEME=0;
        MILLILESTIRME=0;
        FASON_GIRIS_FISI=0;
        FASON_CIKIS_FISI=0;
        PARTILOT_KISITLAMA=0;
        EVRAK_DETAY=0;

        // A field left out of this block would still be cleared at each load, because the reset
        // walks the fields by type and not by name.
        BAKIM_TALEP=0;
        BAKIM_TALEP_TUMDEPOLAR=0;
        BAKIM_TALEP_YENI=0;
        BAKIM_TALEP_YENI_TUKETICI=0;

        TOPTAN_SATIS_FATURASI=0;
        PERAKENDE_SATIS_FATURASI=0;
        TAHSILAT=0;

        RECETE_VIRMAN=0;

        STOK_REZERVASYON=0;
        PALET_TANIMLAMA=0;
        STOK_REZERVASYON_GUNCELLEME=0;
        PALET_TANIMLAMA_GUNCELLEME=0;

        TOPTAN_SATIS_IADE_CIKIS=0;
        TOPTAN_ALIS_IADE_GIRIS=0;

    }

    /** Sets every permission field to 0. */
    private static void yetkileriSifirla() {
        // getFields returns only public fields, so a permission field declared private or
        // package-private would escape this reset and keep its value from the previous user.
        // Because setInt is given a null target, every public int field must stay static: an
        // instance field would make setInt throw NullPointerException, which the catch below does
        // not handle.
        for (java.lang.reflect.Field alan : Terminal_KullaniciYetkileri.class.getFields()) {
            try {
                // Only primitive int fields match. KULLANICI_ADI, and any field declared as
                // Integer, are left unchanged.
                if (alan.getType() == int.class) alan.setInt(null, 0);
            } catch (IllegalAccessException ex) {
                // IllegalAccessException is a checked exception. Wrapping it in an unchecked one
                // lets both callers use the reset without declaring or catching it.
                throw new IllegalStateException(ex);
            }
        }
    }

    /**
     * Fills the static fields from MBTYETKILER rows whose KULLANICIADI equals the argument. Every
     * field is cleared to 0 first, so a module with no row for this user grants nothing, whatever
     * an earlier user had. A row with a NULL MODULKODU is skipped. Every exception is caught; a
     * failed load clears the fields again, so it leaves no rights rather than stale or partial ones.
     */
    public void KullaniciYetkileriniYukle(String KullaniciAdi){
        // This first clear runs outside the try, so an exception thrown by the reset itself
        // reaches the caller instead of the catch below.
        yetkileriSifirla();
        try
        {

            // ConnectionAc is called on both branches. The query therefore runs on whatever
            // connection that call leaves in SQLConnectionHelper.connection. If opening throws,
            // control goes straight to the catch and the fields remain cleared.
            if( ! SQLConnectionHelper.BaglantiVarmi() )  {
                SQLConnectionHelper.ConnectionAc();
            }else{
                SQLConnectionHelper.ConnectionAc();
            }

            // The user name is bound as a parameter rather than joined into the SQL text, so quote
            // characters in it are sent as data. WITH (NOLOCK) is a SQL Server hint that reads
            // without waiting for locks, so rows being changed at that moment can be read before
            // they are committed.
            String sql = "SELECT * from MBTYETKILER  WITH (NOLOCK)  where KULLANICIADI=?";
            PreparedStatement stmt= SQLConnectionHelper.connection.prepareStatement(sql);
            stmt.setString(1, KullaniciAdi);
            ResultSet drow= stmt.executeQuery();
            // Each row is handled on its own. If the same MODULKODU appears in several rows, the
            // last row read sets the field, and because the query has no ORDER BY, the database
            // decides which row that is.
            while(drow.next()){
               // Codes are compared after upper-casing, so "stok_karti" and "STOK_KARTI" both
               // match. A code that matches no branch is ignored, and so is a NULL MODULKODU.
               if(drow.getString("MODULKODU") == null) continue;
               // Example: a row with MODULKODU 'mal_kabul' and IZIN 3 is upper-cased to
               // 'MAL_KABUL'. It fails the first five tests, matches the sixth and sets MAL_KABUL
               // to 3. Matching is exact after upper-casing, so a code with surrounding spaces,
               // such as 'MAL_KABUL ', matches no branch.
               if(drow.getString("MODULKODU").toUpperCase().equals("SUPERVISOR")) {
                    // getInt returns 0 when IZIN is SQL NULL, so such a row leaves the field at 0,
                    // the same as having no row for that module.
                    SUPERVISOR=drow.getInt("IZIN") ;
               }else if(drow.getString("MODULKODU").toUpperCase().equals("STOK_KARTI")) {
                    STOK_KARTI=drow.getInt("IZIN") ;
               }else if(drow.getString("MODULKODU").toUpperCase().equals("PARTI_LOT_KARTI")) {
                    PARTI_LOT_KARTI=drow.getInt("IZIN") ;
               }else if(drow.getString("MODULKODU").toUpperCase().equals("PARTI_LOT_KARTI_SILME")) {
                    PARTI_LOT_KARTI_SILME=drow.getInt("IZIN") ;
               }else if(drow.getString("MODULKODU").toUpperCase().equals("PARTI_LOT_KARTI_DUZENLEME")) {
                    PARTI_LOT_KARTI_DUZENLEME=drow.getInt("IZIN") ;
               }else if(drow.getString("MODULKODU").toUpperCase().equals("MAL_KABUL")) {
                    MAL_KABUL=drow.getInt("IZIN") ;
               }else if(drow.getString("MODULKODU").toUpperCase().equals("PLANLI_MAL_KABUL")) {
                    PLANLI_MAL_KABUL=drow.getInt("IZIN") ;
               }else if(drow.getString("MODULKODU").toUpperCase().equals("SICAK_SATIS_MAL_KABUL")) {
                    SICAK_SATIS_MAL_KABUL=drow.getInt("IZIN") ;
               }else if(drow.getString("MODULKODU").toUpperCase().equals("SEVKIYAT")) {
                    SEVKIYAT=drow.getInt("IZIN") ;
               }else if(drow.getString("MODULKODU").toUpperCase().equals("PLANLI_SEVKIYAT")) {
                    PLANLI_SEVKIYAT=drow.getInt("IZIN") ;
               }else if(drow.getString("MODULKODU").toUpperCase().equals("DINAMIK_DEPO_DUZELTME")) {
                    DINAMIK_DEPO_DUZELTME=drow.getInt("IZIN") ;
               }else if(drow.getString("MODULKODU").toUpperCase().equals("DEPOLAR_ARASI_SIPARIS")) {
                    DEPOLAR_ARASI_SIPARIS=drow.getInt("IZIN") ;
               }else if(drow.getString("MODULKODU").toUpperCase().equals("DEPOLAR_ARASI_SEVKIYAT")) {
                    DEPOLAR_ARASI_SEVKIYAT=drow.getInt("IZIN") ;
               }else if(drow.getString("MODULKODU").toUpperCase().equals("DEPO_CIKIS_FISI")) {
                    DEPO_CIKIS_FISI=drow.getInt("IZIN") ;
               }else if(drow.getString("MODULKODU").toUpperCase().equals("DEPO_GIRIS_FISI")) {
                    DEPO_GIRIS_FISI=drow.getInt("IZIN") ;
               }else if(drow.getString("MODULKODU").toUpperCase().equals("PROFORMA_SIPARIS")) {
                    PROFORMA_SIPARIS=drow.getInt("IZIN") ;
               }else if(drow.getString("MODULKODU").toUpperCase().equals("REYON_SIPARIS")) {
                    REYON_SIPARIS=drow.getInt("IZIN") ;
               }else if(drow.getString("MODULKODU").toUpperCase().equals("SAYIM")) {
                    SAYIM=drow.getInt("IZIN") ;
               }else if(drow.getString("MODULKODU").toUpperCase().equals("ETIKET_YAZDIRMA")) {
                    ETIKET_YAZDIRMA=drow.getInt("IZIN") ;
               }else if(drow.getString("MODULKODU").toUpperCase().equals("SEVKIYAT_ETIKETI_YAZDIRMA")) {
                    SEVKIYAT_ETIKETI_YAZDIRMA=drow.getInt("IZIN") ;
               }else if(drow.getString("MODULKODU").toUpperCase().equals("SIPARIS_YAZDIRMA")) {
                    SIPARIS_YAZDIRMA=drow.getInt("IZIN") ;
               }else if(drow.getString("MODULKODU").toUpperCase().equals("IRSALIYE_YAZDIRMA")) {
                    IRSALIYE_YAZDIRMA=drow.getInt("IZIN") ;
               }else if(drow.getString("MODULKODU").toUpperCase().equals("DAT_YAZDIRMA")) {
                    DAT_YAZDIRMA=drow.getInt("IZIN") ;
               }else if(drow.getString("MODULKODU").toUpperCase().equals("FATURA_YAZDIRMA")) {
                    FATURA_YAZDIRMA=drow.getInt("IZIN") ;
               }else if(drow.getString("MODULKODU").toUpperCase().equals("ESKI_EVRAKLARI_DEGISTIRME")) {
                    ESKI_EVRAKLARI_DEGISTIRME=drow.getInt("IZIN") ;
               }else if(drow.getString("MODULKODU").toUpperCase().equals("ESKI_EVRAKLARI_SILME")) {
                    ESKI_EVRAKLARI_SILME=drow.getInt("IZIN") ;
               }else if(drow.getString("MODULKODU").toUpperCase().equals("FIYAT_GOR")) {
                    FIYAT_GOR=drow.getInt("IZIN") ;
               }else if(drow.getString("MODULKODU").toUpperCase().equals("DIGER_DEPO_FIYAT_GOR")) {
                    DIGER_DEPO_FIYAT_GOR=drow.getInt("IZIN") ;
               }else if(drow.getString("MODULKODU").toUpperCase().equals("DIGER_DEPO_STOK_GOR")) {
                    DIGER_DEPO_STOK_GOR=drow.getInt("IZIN") ;
               }else if(drow.getString("MODULKODU").toUpperCase().equals("DEPOLAR_ARASI_NAKLIYE_KONTROLLU")) {
                    DEPOLAR_ARASI_NAKLIYE_KONTROLLU=drow.getInt("IZIN") ;
               }else if(drow.getString("MODULKODU").toUpperCase().equals("DEPOLAR_ARASI_NAKLIYE_KONTROLSUZ")) {
                    DEPOLAR_ARASI_NAKLIYE_KONTROLSUZ=drow.getInt("IZIN") ;
               }else if(drow.getString("MODULKODU").toUpperCase().equals("DEPOLAR_ARASI_NAKLIYE_KABUL")) {
                    DEPOLAR_ARASI_NAKLIYE_KABUL=drow.getInt("IZIN") ;
               }else if(drow.getString("MODULKODU").toUpperCase().equals("AYARLAR")) {
                    AYARLAR=drow.getInt("IZIN") ;
               }else if(drow.getString("MODULKODU").toUpperCase().equals("ETICARET_SIPARIS_HAZIRLAMA")) {
                    ETICARET_SIPARIS_HAZIRLAMA=drow.getInt("IZIN") ;
               }else if(drow.getString("MODULKODU").toUpperCase().equals("ETICARET_DEPO_SAYIM")) {
                    ETICARET_DEPO_SAYIM=drow.getInt("IZIN") ;
               }else if(drow.getString("MODULKODU").toUpperCase().equals("ETICARET_YERDEGISTIRME")) {
                    ETICARET_YERDEGISTIRME=drow.getInt("IZIN") ;
               }else if(drow.getString("MODULKODU").toUpperCase().equals("ETICARET_IADE_KABUL_PERAKENDE")) {
                    ETICARET_IADE_KABUL_PERAKENDE=drow.getInt("IZIN") ;
               }else if(drow.getString("MODULKODU").toUpperCase().equals("ETICARET_IADE_KABUL_TOPTAN")) {
                    ETICARET_IADE_KABUL_TOPTAN=drow.getInt("IZIN") ;
               }else if(drow.getString("MODULKODU").toUpperCase().equals("ETICARET_IADE_CIKIS_PERAKENDE")) {
                    ETICARET_IADE_CIKIS_PERAKENDE = drow.getInt("IZIN") ;
               }else if(drow.getString("MODULKODU").toUpperCase().equals("ETICARET_IADE_CIKIS_TOPTAN")) {
                    ETICARET_IADE_CIKIS_TOPTAN = drow.getInt("IZIN") ;
               }else if(drow.getString("MODULKODU").toUpperCase().equals("ETICARET_DEPOSEVK")) {
                    ETICARET_DEPOSEVK=drow.getInt("IZIN") ;
               }else if(drow.getString("MODULKODU").toUpperCase().equals("ETICARET_HIZLISAYIM")) {
                    ETICARET_HIZLISAYIM=drow.getInt("IZIN") ;
               }else if(drow.getString("MODULKODU").toUpperCase().equals("ETICARET_GELENNAKLIYE")) {
                    ETICARET_GELENNAKLIYE=drow.getInt("IZIN") ;
               }else if(drow.getString("MODULKODU").toUpperCase().equals("ETICARET_MALKABUL")) {
                    ETICARET_MALKABUL=drow.getInt("IZIN") ;
               } else if(drow.getString("MODULKODU").toUpperCase().equals("SON5_ALIS_FIYATI_GORME")){
                   SON5_ALIS_FIYATI_GORME=drow.getInt("IZIN");
               } else if(drow.getString("MODULKODU").toUpperCase().equals("STOKVIRMAN")){
                   STOKVIRMAN=drow.getInt("IZIN");
               } else if(drow.getString("MODULKODU").toUpperCase().equals("UNIQUEETIKET")){
                   UNIQUEETIKET=drow.getInt("IZIN");
               } else if(drow.getString("MODULKODU").toUpperCase().equals("EVRAK_KILITLEME")){
                   EVRAK_KILITLEME=drow.getInt("IZIN");
               } else if(drow.getString("MODULKODU").toUpperCase().equals("MILLILESTIRME")){
                   MILLILESTIRME=drow.getInt("IZIN");
               }else if(drow.getString("MODULKODU").toUpperCase().equals("FASON_GIRIS_FISI")) {
                   FASON_GIRIS_FISI = drow.getInt("IZIN");
               }else if(drow.getString("MODULKODU").toUpperCase().equals("FASON_CIKIS_FISI")) {
                   FASON_CIKIS_FISI = drow.getInt("IZIN");
               }else if(drow.getString("MODULKODU").toUpperCase().equals("PARTILOT_KISITLAMA")) {
                   PARTILOT_KISITLAMA = drow.getInt("IZIN");
               }else if(drow.getString("MODULKODU").toUpperCase().equals("EVRAK_DETAY")) {
                   EVRAK_DETAY = drow.getInt("IZIN");
               }else if(drow.getString("MODULKODU").toUpperCase().equals("BAKIM_TALEP")) {
                   BAKIM_TALEP = drow.getInt("IZIN");
               }else if(drow.getString("MODULKODU").toUpperCase().equals("BAKIM_TALEP_TUMDEPOLAR")) {
                   BAKIM_TALEP_TUMDEPOLAR = drow.getInt("IZIN");
               }else if(drow.getString("MODULKODU").toUpperCase().equals("BAKIM_TALEP_YENI")) {
                   BAKIM_TALEP_YENI = drow.getInt("IZIN");
               }else if(drow.getString("MODULKODU").toUpperCase().equals("BAKIM_TALEP_YENI_TUKETICI")) {
                   BAKIM_TALEP_YENI_TUKETICI = drow.getInt("IZIN");
               }else if(drow.getString("MODULKODU").toUpperCase().equals("TOPTAN_SATIS_FATURASI")) {
                   TOPTAN_SATIS_FATURASI = drow.getInt("IZIN");
               }else if(drow.getString("MODULKODU").toUpperCase().equals("PERAKENDE_SATIS_FATURASI")) {
                   PERAKENDE_SATIS_FATURASI = drow.getInt("IZIN");
               }else if(drow.getString("MODULKODU").toUpperCase().equals("TAHSILAT")) {
                   TAHSILAT = drow.getInt("IZIN");
               }else if(drow.getString("MODULKODU").toUpperCase().equals("RECETE_VIRMAN")) {
                   RECETE_VIRMAN = drow.getInt("IZIN");
               }else if(drow.getString("MODULKODU").toUpperCase().equals("STOK_REZERVASYON")) {
                   STOK_REZERVASYON = drow.getInt("IZIN");
               }else if(drow.getString("MODULKODU").toUpperCase().equals("STOK_REZERVASYON_GUNCELLEME")) {
                   STOK_REZERVASYON_GUNCELLEME = drow.getInt("IZIN");
               }else if(drow.getString("MODULKODU").toUpperCase().equals("PALET_TANIMLAMA")) {
                   PALET_TANIMLAMA = drow.getInt("IZIN");
               }else if(drow.getString("MODULKODU").toUpperCase().equals("PALET_TANIMLAMA_GUNCELLEME")) {
                   PALET_TANIMLAMA_GUNCELLEME = drow.getInt("IZIN");
               }else if(drow.getString("MODULKODU").toUpperCase().equals("TOPTAN_ALIS_IADE_GIRIS")) {
                   TOPTAN_ALIS_IADE_GIRIS = drow.getInt("IZIN");
               }else if(drow.getString("MODULKODU").toUpperCase().equals("TOPTAN_SATIS_IADE_CIKIS")) {
                   TOPTAN_SATIS_IADE_CIKIS = drow.getInt("IZIN");
               }
            }
            // The result set is closed before the statement that produced it, the reverse of the
            // order in which they were obtained.
            drow.close();
            stmt.close();
        }
        catch (Exception ex)
        {
            // Any failure lands here: opening the connection, preparing or running the query, or a
            // column name missing from the result. The second clear discards values already copied
            // from earlier rows. The method returns normally either way, so a caller cannot tell a
            // failed load from a user who has no rows.
            yetkileriSifirla();
        }


    }
}
