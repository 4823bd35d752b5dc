package com.milavo.mikroandroidfree.islemler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.milavo.mikroandroidfree.SqlServerKurulumu;
import com.milavo.mikroandroidfree.siniflar.DepoSayimUstBilgiler;
import com.milavo.mikroandroidfree.siniflar.SayimTablosu;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.database.sqlite.SQLiteDatabase;

import com.milavo.mikroandroidfree.helpers.SQLConnectionHelper;
import com.milavo.mikroandroidfree.helpers.SQLLiteVeritabaniIslemlerimiz;

import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;

import sqlserver.SqlServerStandIn;

/** The app's own SQL calls against the SQL Server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MikroIslemleriTest {

    private SqlServerStandIn sunucu;

    @Before
    public void baslat() throws Exception {
        // The stock code D'100 is written with a doubled quote. The single movement (quantity 10,
        // amount 100, tax 18) is the one the scaling test reduces.
        sunucu = SqlServerKurulumu.baslat("INSERT INTO DEPOLAR(dep_no, dep_adi) VALUES (1, 'Merkez');\n"
                + "INSERT INTO STOKLAR(sto_kod, sto_isim, sto_birim1_ad) VALUES ('V100', 'Vida', 'ADET');\n"
                + "INSERT INTO STOKLAR(sto_kod, sto_isim, sto_birim1_ad) VALUES ('D''100', 'Dubel', 'ADET');\n"
                + "INSERT INTO PARTILOT(pl_stokkodu, pl_partikodu, pl_lotno) VALUES ('V100', 'P1', 3);\n"
                + "INSERT INTO STOK_HAREKETLERI(sth_Guid, sth_tarih, sth_tip, sth_stok_kod, sth_miktar, sth_miktar2, sth_tutar, sth_vergi,"
                + " sth_sip_uid) VALUES ('6F9619FF-8B86-D011-B42D-00C04FC964FF', '2024-01-02', 1, 'V100', 10, 10, 100, 18,"
                + " '00000000-0000-0000-0000-000000000000');");
    }

    @After
    public void durdur() throws Exception {
        sunucu.close();
    }

    /**
     * A count line for document 5, depot 1, on a fixed date, stock V100, row 0, with the given
     * quantity. The batch, barcode and serial fields are empty strings.
     */
    private static SayimTablosu satir(double miktar) {
        SayimTablosu satir = new SayimTablosu();
        satir.setSym_evrakno(5);
        satir.setSym_depono(1);
        satir.setSym_tarihi("2024-03-09");
        satir.setSym_satirno(0);
        satir.setSym_Stokkodu("V100");
        satir.setSym_miktar1(miktar);
        satir.setSym_birimpntr(1);
        satir.setSym_parti_kodu("");
        satir.setSym_barkod("");
        satir.setSym_serino("");
        return satir;
    }

    @Test
    public void countBatchAddsALineThenAddsToIt() {
        // Two lines with the same document, depot and stock are merged, so 2 and 3 end as one line
        // of 5.
        assertTrue(MikroIslemleri.AndroidSayimKaydet(RuntimeEnvironment.getApplication(), satir(2)));
        assertTrue(MikroIslemleri.AndroidSayimKaydet(RuntimeEnvironment.getApplication(), satir(3)));

        ArrayList<SayimTablosu> satirlar = new HareketOp().getAllHareketlerDepoSayim(RuntimeEnvironment.getApplication(), 5, 1);
        assertEquals(1, satirlar.size());
        assertEquals(5.0, satirlar.get(0).getSym_miktar1(), 0);
        assertEquals("Vida", satirlar.get(0).getSym_StokAdi());
        // With one merged line stored, SayimSatirNo gives 1 for document 5 in depot 1.
        assertEquals(1, new MikroIslemleri().SayimSatirNo(5, 1));
    }

    @Test
    public void preparedLookupsFindOnlyWhatExists() {
        MikroIslemleri islemler = new MikroIslemleri();
        assertTrue(islemler.StokKoduVarmi("V100"));
        assertFalse(islemler.StokKoduVarmi("YOK"));
        // Both the batch code and the lot must match: lot 4 of P1 does not exist.
        assertTrue(islemler.PartiKoduVarmi("V100", "P1", "3"));
        assertFalse(islemler.PartiKoduVarmi("V100", "P1", "4"));
    }

    @Test
    public void documentHeaderReadsTheDateAsTheCodeDoes() {
        assertTrue(MikroIslemleri.AndroidSayimKaydet(RuntimeEnvironment.getApplication(), satir(1)));
        DepoSayimUstBilgiler ust = new MikroIslemleri().EvrakUstBilgilerDeposayim(5, 1);
        assertFalse(ust.isYeniEvrakmi());
        // The date comes back in timestamp form, with a time of midnight and ".0".
        assertEquals("2024-03-09 00:00:00.0", ust.getSayimTarihi());
        assertEquals("Merkez", ust.getDepoAdi());
        // Document 6 has no lines, so its header is reported as new.
        assertTrue(new MikroIslemleri().EvrakUstBilgilerDeposayim(6, 1).isYeniEvrakmi());
    }

    /**
     * Does not call ConnectionAc itself, so it relies on an earlier call in the test having opened
     * the shared connection.
     */
    private static double oku(String sql) throws Exception {
        try (Statement stmt = SQLConnectionHelper.connection.createStatement(); ResultSet rs = stmt.executeQuery(sql)) {
            // The result of next() is ignored, so an empty result set would make getDouble throw.
            rs.next();
            return rs.getDouble(1);
        }
    }

    @Test
    public void countSavesKeepAQuoteInTheScannedCodes() {
        SayimTablosu satir = satir(2);
        // A quote in the stock code and the barcode must survive both save methods and come back
        // unchanged.
        satir.setSym_Stokkodu("D'100");
        satir.setSym_barkod("86'01");
        assertTrue(MikroIslemleri.AndroidSayimKaydet(RuntimeEnvironment.getApplication(), satir));
        // Moves to document 6 so the single-line save writes a separate document, which is read
        // back below.
        satir.setSym_evrakno(6);
        assertTrue(MikroIslemleri.AndroidSayimKaydetTekSatir(RuntimeEnvironment.getApplication(), satir));

        SayimTablosu okunan = new HareketOp().getAllHareketlerDepoSayim(RuntimeEnvironment.getApplication(), 6, 1).get(0);
        assertEquals("D'100", okunan.getSym_Stokkodu());
        assertEquals("86'01", okunan.getSym_barkod());

        // The batch code also carries a quote. The lookup after it must find the saved row.
        assertTrue(new MikroIslemleri().partiLotKaydetSKTli("D'100", "P'2", 4, "2025-01-31"));
        assertTrue(new MikroIslemleri().PartiKoduVarmi("D'100", "P'2", "4"));
    }

    @Test
    public void countBatchAddsToOneLineWhenTheStockHasSeveral() throws Exception {
        // The two single-line saves can leave two lines for V100. The batch save must add 3 to
        // only one of them, so the sum is 2 + 4 + 3 = 9.
        assertTrue(MikroIslemleri.AndroidSayimKaydetTekSatir(RuntimeEnvironment.getApplication(), satir(2)));
        assertTrue(MikroIslemleri.AndroidSayimKaydetTekSatir(RuntimeEnvironment.getApplication(), satir(4)));
        assertTrue(MikroIslemleri.AndroidSayimKaydet(RuntimeEnvironment.getApplication(), satir(3)));
        assertEquals(9.0, oku("SELECT SUM(sym_miktar1) FROM SAYIM_SONUCLARI WHERE sym_evrakno=5"), 0);
    }

    @Test
    public void reducingAMovementScalesItsAmountsToTheQuantityLeft() throws Exception {
        // Removing 4 of 10 leaves 6, a factor of 0.6. The amount goes from 100 to 60 and the tax
        // from 18 to 10.8.
        assertTrue(MikroIslemleri.StokHarSilGuncelle("6F9619FF-8B86-D011-B42D-00C04FC964FF", 4));
        assertEquals(6.0, oku("SELECT sth_miktar FROM STOK_HAREKETLERI"), 0);
        assertEquals(60.0, oku("SELECT sth_tutar FROM STOK_HAREKETLERI"), 1e-9);
        assertEquals(10.8, oku("SELECT sth_vergi FROM STOK_HAREKETLERI"), 1e-9);
    }

    @Test
    public void localColumnReadGivesTheFallbackForANullValue() {
        SQLiteDatabase db = new SQLLiteVeritabaniIslemlerimiz(RuntimeEnvironment.getApplication(), null, null, 1).getWritableDatabase();
        // Selecting the literal NULL as the column yields a null value, so the fallback "yok" is
        // returned.
        assertEquals("yok", new IslemlerOp().tablodanKolonOkuString(db, "SUNUCUAYARLARI", "NULL", "", "yok"));
        db.close();
    }

    /**
     * Opens the shared connection first, then runs a script that may hold several statements.
     */
    private static void calistir(String sql) throws Exception {
        SQLConnectionHelper.ConnectionAc();
        try (Statement stmt = SQLConnectionHelper.connection.createStatement()) {
            stmt.executeUpdate(sql);
        }
    }

    /**
     * The movement GUID ends in sira, so it stays valid only for single digits. Every movement
     * points at the same order GUID.
     */
    private static String hareket(int sira, double miktar) {
        return "INSERT INTO STOK_HAREKETLERI(sth_Guid, sth_tarih, sth_tip, sth_stok_kod, sth_miktar, sth_sip_uid) VALUES ('"
                + "00000000-0000-0000-0000-00000000000" + sira + "', '2024-01-05', 1, 'V100', " + miktar
                + ", '11111111-1111-1111-1111-111111111111');\n";
    }

    @Test
    public void deletingOrderMovementsLeavesTheOrderTheSumOfTheRest() throws Exception {
        // The order has 20 ordered and 15 delivered. The five movements add up to 2 + 3 + 1 + 4 +
        // 5 = 15. The tracking number TK'1 contains a quote.
        calistir("INSERT INTO SIPARISLER(sip_Guid, sip_stok_kod, sip_miktar, sip_teslim_miktar) VALUES ('11111111-1111-1111-1111-111111111111', 'V100', 20, 15);\n"
                + hareket(1, 2) + hareket(2, 3) + hareket(3, 1) + hareket(4, 4) + hareket(5, 5)
                + "INSERT INTO MBTADRESYERLESIM(BAGLISATIRID, TAKIPNOANA) VALUES ('x', 'TK''1');");
        String teslim = "SELECT sip_teslim_miktar FROM SIPARISLER";
        HareketOp hareketOp = new HareketOp();

        assertTrue(hareketOp.hareketSilAdresYerlesimEski("00000000-0000-0000-0000-000000000001"));
        // Deleting the movement of 2 leaves 3 + 1 + 4 + 5 = 13.
        assertEquals(13.0, oku(teslim), 0);
        assertTrue(hareketOp.hareketSilAdresYerlesimSevkiyatKontrolden("00000000-0000-0000-0000-000000000002", "11111111-1111-1111-1111-111111111111"));
        // Deleting the movement of 3 leaves 10.
        assertEquals(10.0, oku(teslim), 0);
        assertTrue(hareketOp.hareketSilAdresYerlesim("00000000-0000-0000-0000-000000000003"));
        // Deleting the movement of 1 leaves 4 + 5 = 9.
        assertEquals(9.0, oku(teslim), 0);

        // Deletes the placement rows for a tracking number that contains a quote, which leaves the
        // table empty.
        hareketOp.hareketSilAdresYerDegistirme("TK'1");
        assertEquals(0.0, oku("SELECT COUNT(*) FROM MBTADRESYERLESIM"), 0);
    }

    @Test
    public void permissionsOfTheNextUserReplaceThoseOfThePreviousOne() throws Exception {
        // Each row holds a user, a permission name and a value. One of veli's rows has a NULL
        // permission name.
        calistir("INSERT INTO MBTYETKILER VALUES ('ali', 'SUPERVISOR', 1);\n"
                + "INSERT INTO MBTYETKILER VALUES ('veli', NULL, 1);\n"
                + "INSERT INTO MBTYETKILER VALUES ('veli', 'STOK_KARTI', 1);");
        new Terminal_KullaniciYetkileri().KullaniciYetkileriniYukle("ali");
        // The permissions are static fields holding the last loaded user's rights. Loading veli
        // resets SUPERVISOR to 0.
        assertEquals(1, Terminal_KullaniciYetkileri.SUPERVISOR);
        new Terminal_KullaniciYetkileri().KullaniciYetkileriniYukle("veli");
        assertEquals(0, Terminal_KullaniciYetkileri.SUPERVISOR);
        assertEquals(1, Terminal_KullaniciYetkileri.STOK_KARTI);
        new Terminal_KullaniciYetkileri().KullaniciYetkileriniYukle("yok");
        // Loading a user with no rows clears the earlier STOK_KARTI value to 0.
        assertEquals(0, Terminal_KullaniciYetkileri.STOK_KARTI);
    }
}
