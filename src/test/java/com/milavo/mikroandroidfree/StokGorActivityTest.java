package com.milavo.mikroandroidfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.zxing.client.android.Intents;
import com.milavo.mikroandroidfree.helpers.SQLConnectionHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.sql.Statement;

import sqlserver.SqlServerStandIn;

@RunWith(RobolectricTestRunner.class)
public class StokGorActivityTest {

    /**
     * The seed data sets up the expected numbers. V100 has 10 received and 3 issued in depot 1, so
     * 7, and 4 received in depot 2. B200 has 6 of batch P1 lot 3 and 2 of batch P2 lot 1, both in
     * depot 2, so 8. V100 has a general price row (depot 0) of 2.5 and a depot 2 price of 3. B200
     * has only a depot 0 price of 40.
     */
    static final String VERI = "INSERT INTO DEPOLAR(dep_no, dep_adi) VALUES (1, 'Merkez');\n"
            + "INSERT INTO DEPOLAR(dep_no, dep_adi) VALUES (2, 'Sube');\n"
            + "INSERT INTO STOKLAR(sto_kod, sto_isim, sto_kisa_ismi, sto_yabanci_isim, sto_uretici_kodu, sto_birim1_ad, sto_detay_takip, sto_toptan_vergi)"
            + " VALUES ('V100', 'Vida 4x40', 'Vida', 'Screw', 'URT-1', 'ADET', 0, 2);\n"
            + "INSERT INTO STOKLAR(sto_kod, sto_isim, sto_kisa_ismi, sto_yabanci_isim, sto_uretici_kodu, sto_birim1_ad, sto_detay_takip, sto_toptan_vergi)"
            + " VALUES ('B200', 'Boya Beyaz', 'Boya', 'Paint', 'URT-2', 'KG', 2, 2);\n"
            + "INSERT INTO BARKOD_TANIMLARI(bar_kodu, bar_stokkodu) VALUES ('8690001', 'V100');\n"
            + "INSERT INTO BARKOD_TANIMLARI(bar_kodu, bar_stokkodu, bar_partikodu, bar_lotno) VALUES ('8690002', 'B200', 'P1', 3);\n"
            + "INSERT INTO PARTILOT(pl_stokkodu, pl_partikodu, pl_lotno) VALUES ('B200', 'P1', 3);\n"
            + "INSERT INTO STOK_HAREKETLERI(sth_tarih, sth_tip, sth_stok_kod, sth_miktar, sth_giris_depo_no) VALUES ('2024-01-02', 0, 'V100', 10, 1);\n"
            + "INSERT INTO STOK_HAREKETLERI(sth_tarih, sth_tip, sth_stok_kod, sth_miktar, sth_cikis_depo_no) VALUES ('2024-01-03', 1, 'V100', 3, 1);\n"
            + "INSERT INTO STOK_HAREKETLERI(sth_tarih, sth_tip, sth_stok_kod, sth_miktar, sth_giris_depo_no) VALUES ('2024-01-03', 0, 'V100', 4, 2);\n"
            + "INSERT INTO STOK_HAREKETLERI(sth_tarih, sth_tip, sth_stok_kod, sth_miktar, sth_giris_depo_no, sth_parti_kodu, sth_lot_no) VALUES ('2024-01-04', 0, 'B200', 6, 2, 'P1', 3);\n"
            + "INSERT INTO STOK_HAREKETLERI(sth_tarih, sth_tip, sth_stok_kod, sth_miktar, sth_giris_depo_no, sth_parti_kodu, sth_lot_no) VALUES ('2024-01-04', 0, 'B200', 2, 2, 'P2', 1);\n"
            + "INSERT INTO STOK_SATIS_FIYAT_LISTELERI(sfiyat_stokkod, sfiyat_listesirano, sfiyat_deposirano, sfiyat_fiyati) VALUES ('V100', 1, 0, 2.5);\n"
            + "INSERT INTO STOK_SATIS_FIYAT_LISTELERI(sfiyat_stokkod, sfiyat_listesirano, sfiyat_deposirano, sfiyat_fiyati) VALUES ('V100', 1, 2, 3);\n"
            + "INSERT INTO STOK_SATIS_FIYAT_LISTELERI(sfiyat_stokkod, sfiyat_listesirano, sfiyat_deposirano, sfiyat_fiyati) VALUES ('B200', 1, 0, 40);\n"
            + "INSERT INTO VERGI_ORANLARI(vrg_pntr, vrg_yuzde) VALUES (2, 20);";

    private SqlServerStandIn sunucu;
    private StokGorActivity activity;

    @Before
    public void baslat() throws Exception {
        // The server must be saved before the activity is built. The depot spinner already holds
        // both depots right after setup.
        sunucu = SqlServerKurulumu.baslat(VERI);
        activity = Robolectric.buildActivity(StokGorActivity.class).setup().get();
    }

    @After
    public void durdur() throws Exception {
        // Closing the server frees its port before the next test starts its own instance.
        sunucu.close();
    }

    /**
     * Only a key-down Enter is dispatched, so the screen's lookup must run on the down event.
     */
    static void enter(EditText alan, String deger) {
        alan.setText(deger);
        alan.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    private String metin(int id) {
        // Works for any TextView, including the EditText fields.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void barcodeAndStockCodeShowTheStockForTheChosenDepot() {
        Spinner depolar = activity.findViewById(R.id.cmbDepolarStokGor);
        // Spinner items have the form "number;name".
        assertEquals(2, depolar.getCount());
        assertEquals("1;Merkez", depolar.getItemAtPosition(0));

        enter(activity.findViewById(R.id.txtBarkodStokGor), "8690001");
        assertEquals("V100", metin(R.id.txtStokKoduStokGor));
        assertEquals("Vida 4x40", metin(R.id.txtStokAdiStokGor));
        assertEquals("Vida", metin(R.id.txtStokKisaAdiStokGor));
        assertEquals("Screw", metin(R.id.txtStokYabanciIsmiStokGor));
        assertEquals("URT-1", metin(R.id.txtUreticiKoduStokGor));
        assertEquals("ADET", metin(R.id.txtBirimKoduStokGor));
        // 7.0 is the 10 received minus the 3 issued in depot 1. The price 2.5 comes from the depot
        // 0 row, because V100 has no price row for depot 1.
        assertEquals("7.0-ADET", metin(R.id.txtDepodakiMiktarStokGor));
        assertEquals("2.5", metin(R.id.txtDepoFiyatiStokGor));

        // Switches to the second depot (number 2) before looking up by stock code.
        depolar.setSelection(1);
        enter(activity.findViewById(R.id.txtStokKoduStokGor), "V100");
        // Depot 2 holds only the 4 received, and its own price row of 3 is used instead of the
        // general 2.5.
        assertEquals("4.0-ADET", metin(R.id.txtDepodakiMiktarStokGor));
        assertEquals("3.0", metin(R.id.txtDepoFiyatiStokGor));
        assertEquals("", metin(R.id.txtPartiKoduStokGor));
        // A stock found without a batch barcode shows an empty batch code and lot 0.
        assertEquals("0", metin(R.id.txtLotNoStokGor));

        enter(activity.findViewById(R.id.txtBarkodStokGor), "8690002");
        assertEquals("Boya Beyaz", metin(R.id.txtStokAdiStokGor));
        assertEquals("P1", metin(R.id.txtPartiKoduStokGor));
        assertEquals("3", metin(R.id.txtLotNoStokGor));
        // The depot total 8.0 is 6 plus 2 over both batches. The batch quantity 6.0 counts only P1
        // lot 3. The price 40 is the depot 0 row, since B200 has no depot 2 price.
        assertEquals("8.0-KG", metin(R.id.txtDepodakiMiktarStokGor));
        assertEquals("6.0-KG", metin(R.id.txtPartiLotDepoMiktariStokGor));
        assertEquals("40.0", metin(R.id.txtDepoFiyatiStokGor));
        // After a barcode that carries a batch, the batch field is locked.
        assertFalse(activity.findViewById(R.id.txtPartiKoduStokGor).isEnabled());
    }

    @Test
    public void unknownCodeSaysSoAndClearsTheForm() {
        enter(activity.findViewById(R.id.txtBarkodStokGor), "8690001");
        // The first lookup fills the form, so the clearing after the unknown code can be seen.
        enter(activity.findViewById(R.id.txtStokKoduStokGor), "YOK");
        assertEquals("Stok Bulunamadi!!", ShadowToast.getTextOfLatestToast());
        assertEquals("", metin(R.id.txtStokKoduStokGor));
        assertEquals("", metin(R.id.txtStokAdiStokGor));
        assertEquals("", metin(R.id.txtDepodakiMiktarStokGor));
        // After clearing, the price field shows "0" instead of being empty.
        assertEquals("0", metin(R.id.txtDepoFiyatiStokGor));
    }

    @Test
    public void aLookupThatFailsPartWaySaysSo() throws Exception {
        // Opens the app's shared connection to add a barcode for B200 whose batch code is NULL.
        // The lookup then fails after it has started.
        SQLConnectionHelper.ConnectionAc();
        try (Statement sql = SQLConnectionHelper.connection.createStatement()) {
            sql.executeUpdate("INSERT INTO BARKOD_TANIMLARI(bar_kodu, bar_stokkodu, bar_partikodu) VALUES ('8690003', 'B200', NULL)");
        }
        enter(activity.findViewById(R.id.txtBarkodStokGor), "8690003");
        // This is a different message from the "not found" toast, which separates a failed read
        // from a missing stock.
        assertEquals("Stok Okunamadı!!", ShadowToast.getTextOfLatestToast());
    }

    /** Presses the scan button and answers as the scanner would: with contents, or cancelled (null). */
    static void tara(Activity ekran, int dugme, String icerik) {
        ekran.findViewById(dugme).performClick();
        // The scan button must start an activity for result whose action is the ZXing scan action.
        ShadowActivity.IntentForResult istek = shadowOf(ekran).getNextStartedActivityForResult();
        assertEquals(Intents.Scan.ACTION, istek.intent.getAction());
        Intent sonuc = new Intent();
        // A cancelled scan sends no RESULT extra, as the scanner would.
        if (icerik != null) {
            sonuc.putExtra(Intents.Scan.RESULT, icerik);
        }
        // The result is delivered for the same intent, so Robolectric matches it to the original
        // request code.
        shadowOf(ekran).receiveResult(istek.intent, icerik == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, sonuc);
    }

    @Test
    public void scanResultRunsTheBarcodeLookupAndACancelledScanClearsTheField() {
        tara(activity, R.id.btnBarkodOkuyucuStokGor, "8690001");
        assertEquals("8690001", metin(R.id.txtBarkodStokGor));
        assertEquals("Vida 4x40", metin(R.id.txtStokAdiStokGor));

        // Cancelling clears only the barcode field and leaves the earlier stock details on screen.
        tara(activity, R.id.btnBarkodOkuyucuStokGor, null);
        assertEquals("", metin(R.id.txtBarkodStokGor));
        assertEquals("Vida 4x40", metin(R.id.txtStokAdiStokGor));
    }
}
