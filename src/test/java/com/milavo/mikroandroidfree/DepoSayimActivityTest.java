/*
 * Drives the warehouse count screen end to end against a SQL Server test server loaded with VERI.
 * It covers the header tab's depot, document and date pickers and its previous, next and new
 * buttons, the lines tab's listing and long-press delete, and the entry tab's checks, pickers,
 * scanner and serial reading. Helper methods find each tab's fragment, read texts, idle the main
 * looper, and search or pick rows in dialogs. Many assertions check both the views and
 * DepoSayimActivity's static fields, which the tabs share.
 */
package com.milavo.mikroandroidfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.milavo.mikroandroidfree.siniflar.SayimTablosu;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import sqlserver.SqlServerStandIn;

@RunWith(RobolectricTestRunner.class)
public class DepoSayimActivityTest {

    static final String VERI = StokGorActivityTest.VERI + "\n"
            + "INSERT INTO SAYIM_SONUCLARI(sym_tarihi, sym_depono, sym_evrakno, sym_satirno, sym_Stokkodu, sym_miktar1) VALUES ('2024-03-09', 1, 5, 0, 'V100', 2);\n"
            + "INSERT INTO SAYIM_SONUCLARI(sym_tarihi, sym_depono, sym_evrakno, sym_satirno, sym_Stokkodu, sym_miktar1, sym_parti_kodu, sym_lot_no) VALUES ('2024-03-09', 1, 5, 1, 'B200', 4, 'P1', 3);\n"
            + "INSERT INTO SAYIM_SONUCLARI(sym_tarihi, sym_depono, sym_evrakno, sym_satirno, sym_Stokkodu, sym_miktar1, sym_kilitli) VALUES ('2024-03-10', 1, 6, 0, 'V100', 1, 1);\n"
            + "INSERT INTO STOKLAR(sto_kod, sto_isim, sto_birim1_ad) VALUES ('S300', 'Somun', 'ADET');\n"
            + "INSERT INTO STOKLAR(sto_kod, sto_isim, sto_birim1_ad, sto_detay_takip) VALUES ('SR1', 'Matkap', 'ADET', 3);";
    /**
     * The toast expected when document 6 is opened or a line is deleted from it; the app's text
     * must match character for character.
     */
    static final String KILITLI = "Evkrak Kilitlidir. Islem Yapmazsınız!!!!";

    private SqlServerStandIn sunucu;
    DepoSayimActivity activity;

    @Before
    public void baslat() throws Exception {
        // Each test gets a freshly loaded server and a new activity, so lines saved or deleted in
        // one test do not carry over to the next.
        sunucu = SqlServerKurulumu.baslat(VERI);
        activity = Robolectric.buildActivity(DepoSayimActivity.class).setup().get();
    }

    @After
    public void durdur() throws Exception {
        // The server is closed after every test to free its port; one test also closes it early to
        // force a read failure.
        sunucu.close();
    }

    /**
     * Works for all three tabs because the activity's offscreen limit keeps every page alive, so
     * each fragment exists without swiping.
     */
    View sekme(Class<? extends Fragment> tur) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (tur.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError(tur.getSimpleName() + " is not shown");
    }

    /**
     * Also reads EditText fields, since EditText is a TextView.
     */
    static String metin(View ekran, int id) {
        return ((TextView) ekran.findViewById(id)).getText().toString();
    }

    static void bekle() {
        // Runs everything queued on the main looper, so callbacks posted back by background
        // database work are applied before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the row of a search dialog's list that starts with the text. */
    static void sec(Dialog dialog, int liste, String basi) {
        ListView listView = dialog.findViewById(liste);
        ListAdapter adapter = listView.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Matches on the start of each item's toString, so rows are chosen by their leading
            // code or date, and the first match wins.
            if (adapter.getItem(i).toString().startsWith(basi)) {
                // performItemClick with a freshly built row view triggers the list's item listener
                // just as a tap would.
                listView.performItemClick(adapter.getView(i, null, listView), i, i);
                bekle();
                return;
            }
        }
        throw new AssertionError(basi + " is not listed");
    }

    /** Types into a search dialog's box and waits for its list to filter. */
    static void ara(Dialog dialog, int kutu, int liste, String metin, int beklenen) throws InterruptedException {
        ((EditText) dialog.findViewById(kutu)).setText(metin);
        ListView listView = dialog.findViewById(liste);
        // The list filters asynchronously, so this waits up to 200 rounds of 10 ms (about 2
        // seconds) for the expected count before asserting.
        for (int i = 0; i < 200 && listView.getAdapter().getCount() != beklenen; i++) {
            Thread.sleep(10);
            bekle();
        }
        assertEquals(beklenen, listView.getAdapter().getCount());
    }

    void depoSec(String depo) throws Exception {
        sekme(DepoSayimUstBilgiFragment.class).findViewById(R.id.imgDepoSecDepoSayim).performClick();
        Dialog depolar = ShadowDialog.getLatestDialog();
        // Searches by the first three letters, for example "Mer" for "Merkez", and requires
        // exactly one depot to match. A name shorter than three characters would make substring
        // throw.
        ara(depolar, R.id.txtRehberDepo, R.id.list_view_depo, depo.substring(0, 3), 1);
        sec(depolar, R.id.list_view_depo, depo);
    }

    void depoVeFisSec(String depo, String fis) throws Exception {
        depoSec(depo);
        View ust = sekme(DepoSayimUstBilgiFragment.class);
        ust.findViewById(R.id.imgFisSecDepoSayim).performClick();
        // Document rows start with their date, so "2024-03-09" selects document 5.
        sec(ShadowDialog.getLatestDialog(), R.id.list_view_sayimfisno, fis);
    }

    @Test
    public void pickingADepotAndADocumentLoadsItsHeader() throws Exception {
        TabLayout sekmeler = activity.findViewById(R.id.tab_layout_depo_sayim);
        assertEquals(3, sekmeler.getTabCount());
        assertEquals("Üst Bilgi", sekmeler.getTabAt(0).getText().toString());

        depoVeFisSec("Merkez", "2024-03-09");
        View ust = sekme(DepoSayimUstBilgiFragment.class);
        assertEquals("1", metin(ust, R.id.txtDepoKodu));
        assertEquals("Merkez", metin(ust, R.id.lblDepoAdiEvrakUstBilgiDepoSayim));
        assertEquals("5", metin(ust, R.id.txtEvrakSiraEvrakUstBilgiDepoSayim));
        assertEquals("2024-03-09", metin(ust, R.id.dtpEvrakTarihiDepoSayim));
        // Picking a document also publishes its number and depot through the activity's static
        // fields, which the other tabs read.
        assertEquals(Integer.valueOf(5), DepoSayimActivity.gelenEvrakSira);
        assertEquals(1, DepoSayimActivity.islemYapilanDepoNo);

        ust.findViewById(R.id.imgEvrakTarihiSecDepoSayim).performClick();
        DatePickerDialog takvim = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 4 is May and the field shows 2024-05-01.
        takvim.updateDate(2024, 4, 1);
        takvim.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        bekle();
        assertEquals("2024-05-01", metin(ust, R.id.dtpEvrakTarihiDepoSayim));
        // The chosen date is also copied into the shared evraktarihi field.
        assertEquals("2024-05-01", DepoSayimActivity.evraktarihi);
    }

    @Test
    public void previousNextAndNewMoveBetweenDocuments() throws Exception {
        depoVeFisSec("Merkez", "2024-03-09");
        View ust = sekme(DepoSayimUstBilgiFragment.class);

        // Next moves from document 5 to 6. Loaded this way, the date shows with its time part, and
        // because document 6 is locked, the locked toast appears.
        ust.findViewById(R.id.btnEvrakIleriDepoSayim).performClick();
        assertEquals("6", metin(ust, R.id.txtEvrakSiraEvrakUstBilgiDepoSayim));
        assertEquals("2024-03-10 00:00:00.0", metin(ust, R.id.dtpEvrakTarihiDepoSayim));
        assertEquals(KILITLI, ShadowToast.getTextOfLatestToast());

        ust.findViewById(R.id.btnEvrakGeriDepoSayim).performClick();
        assertEquals("5", metin(ust, R.id.txtEvrakSiraEvrakUstBilgiDepoSayim));
        assertEquals("2024-03-09 00:00:00.0", metin(ust, R.id.dtpEvrakTarihiDepoSayim));
        assertEquals(Integer.valueOf(5), DepoSayimActivity.gelenEvrakSira);

        // New takes the next free number (6 + 1 = 7), marks the document as new and keeps the
        // depot that was picked.
        ust.findViewById(R.id.btnEvrakYeniDepoSayim).performClick();
        assertEquals("7", metin(ust, R.id.txtEvrakSiraEvrakUstBilgiDepoSayim));
        assertEquals(Integer.valueOf(7), DepoSayimActivity.gelenEvrakSira);
        assertTrue(DepoSayimActivity.yeniEvrakmi);
        assertEquals("Merkez", metin(ust, R.id.lblDepoAdiEvrakUstBilgiDepoSayim));
    }

    @Test
    public void aSecondOpeningStartsANewDocumentWhenADepotIsPicked() throws Exception {
        // Picking a depot without a document starts a new one, so the number is already 7; Back
        // then loads document 6.
        depoSec("Merkez");
        View ust = sekme(DepoSayimUstBilgiFragment.class);
        assertEquals("7", metin(ust, R.id.txtEvrakSiraEvrakUstBilgiDepoSayim));
        ust.findViewById(R.id.btnEvrakGeriDepoSayim).performClick();
        assertEquals("2024-03-10 00:00:00.0", metin(ust, R.id.dtpEvrakTarihiDepoSayim));
        activity.finish();

        // The static fields survive the first activity. However, onCreate sets yeniEvrakmi back to
        // true, so picking the depot again starts document 7 rather than continuing with document
        // 6.
        activity = Robolectric.buildActivity(DepoSayimActivity.class).setup().get();
        depoSec("Merkez");
        assertEquals("7", metin(sekme(DepoSayimUstBilgiFragment.class), R.id.txtEvrakSiraEvrakUstBilgiDepoSayim));
        assertEquals(Integer.valueOf(7), DepoSayimActivity.gelenEvrakSira);
    }

    /** Lists the current document's lines on the lines tab. */
    ListView listele() {
        View satirlar = sekme(DepoSayimSatirlarFragment.class);
        // Lines are read only when the list button is pressed, so each call re-reads the current
        // document.
        satirlar.findViewById(R.id.btnSatirlariListeleSayim).performClick();
        return satirlar.findViewById(R.id.lstHareketSayim);
    }

    static String stokKodu(ListView liste, int sira) {
        return ((SayimTablosu) liste.getAdapter().getItem(sira)).getSym_Stokkodu();
    }

    static void uzunBasVeSil(ListView liste, int sira) {
        // Calls the long-click listener directly, with no row view, then presses the dialog's
        // positive button to confirm the delete.
        liste.getOnItemLongClickListener().onItemLongClick(liste, null, sira, sira);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        bekle();
    }

    @Test
    public void linesListInOrderAndALongPressDeletesOneUnlessLocked() throws Exception {
        depoVeFisSec("Merkez", "2024-03-09");
        ListView liste = listele();
        // Lines come back in line number order (0, then 1), so V100 comes before B200.
        assertEquals(2, liste.getAdapter().getCount());
        assertEquals("V100", stokKodu(liste, 0));
        assertEquals("B200", stokKodu(liste, 1));
        View satir = liste.getAdapter().getView(1, null, liste);
        assertEquals("Boya Beyaz", metin(satir, R.id.txtStokAdiMikrosayim));
        // The quantity is shown as the double's text, so 4 appears as "4.0".
        assertEquals("4.0", metin(satir, R.id.txtItemMiktarMikrosayim));
        assertEquals("P1", metin(satir, R.id.txtItemPartiKoduMikrosayim));
        assertEquals("3", metin(satir, R.id.txtItemLotNoMikrosayim));

        uzunBasVeSil(liste, 0);
        assertEquals(1, liste.getAdapter().getCount());
        assertEquals("B200", stokKodu(liste, 0));

        // Next opens the locked document 6, whose single line cannot be deleted: the toast
        // appears, and listing again still shows the line.
        sekme(DepoSayimUstBilgiFragment.class).findViewById(R.id.btnEvrakIleriDepoSayim).performClick();
        liste = listele();
        assertEquals(1, liste.getAdapter().getCount());
        uzunBasVeSil(liste, 0);
        assertEquals(KILITLI, ShadowToast.getTextOfLatestToast());
        assertEquals(1, listele().getAdapter().getCount());

        // With the server gone, listing fails, empties the list and shows the read error toast.
        sunucu.close();
        assertEquals(0, listele().getAdapter().getCount());
        assertEquals("Satırlar Okunamadı", ShadowToast.getTextOfLatestToast());
    }

    // ---- entry tab ----

    View islem() {
        return sekme(DepoSayimIslemFragment.class);
    }

    /**
     * Sets the quantity, then presses add. The add uses whatever the stock, batch and lot fields
     * hold at that moment.
     */
    void ekle(String miktar) {
        ((EditText) islem().findViewById(R.id.txtEvrakIslemMiktarDepoSayim)).setText(miktar);
        islem().findViewById(R.id.btnEvrakIslemEkleDepoSayim).performClick();
    }

    String mesaj() {
        return metin(islem(), R.id.txtEvrakIslemStokMesajDepoSayim);
    }

    @Test
    public void entryTabSavesNewLinesAndAddsToTheSameStocksLine() throws Exception {
        depoSec("Merkez");
        assertEquals(Integer.valueOf(7), DepoSayimActivity.gelenEvrakSira);

        // Entering barcode 8690001 fills in stock V100 and the depot's current amount with its
        // unit, shown as 7.0-ADET.
        StokGorActivityTest.enter(islem().findViewById(R.id.txtEvrakIslemBarkodDepoSayim), "8690001");
        assertEquals("V100", metin(islem(), R.id.txtEvrakIslemStokKoduDepoSayim));
        assertEquals("7.0-ADET", metin(islem(), R.id.txtEvrakIslemDepodakiMiktarDepoSayim));
        ekle("2");
        assertEquals("İşlem Başarılıdır", mesaj());
        // A successful add clears the stock code, so the next entry starts empty.
        assertEquals("", metin(islem(), R.id.txtEvrakIslemStokKoduDepoSayim));

        StokGorActivityTest.enter(islem().findViewById(R.id.txtEvrakIslemStokKoduDepoSayim), "S300");
        ekle("4");
        // Adding V100 again with 3 adds to its existing line (2 + 3 = 5) instead of creating a new
        // line.
        StokGorActivityTest.enter(islem().findViewById(R.id.txtEvrakIslemStokKoduDepoSayim), "V100");
        ekle("3");
        // Barcode 8690002 brings in B200 with batch P1 and lot 3, and the line is saved with them.
        StokGorActivityTest.enter(islem().findViewById(R.id.txtEvrakIslemBarkodDepoSayim), "8690002");
        assertEquals("P1", metin(islem(), R.id.txtEvrakIslemPartiKoduDepoSayim));
        assertEquals("3", metin(islem(), R.id.txtEvrakIslemLotNoDepoSayim));
        ekle("1.5");
        assertEquals("İşlem Başarılıdır", mesaj());

        ListView liste = listele();
        assertEquals(3, liste.getAdapter().getCount());
        // Each expected entry reads code:quantity:batch:lot. The empty batch for V100 and S300
        // shows that a missing batch is saved as empty text, since a null would print as "null".
        String[] beklenen = {"V100:5.0::0", "S300:4.0::0", "B200:1.5:P1:3"};
        for (int i = 0; i < beklenen.length; i++) {
            SayimTablosu satir = (SayimTablosu) liste.getAdapter().getItem(i);
            assertEquals(beklenen[i], satir.getSym_Stokkodu() + ":" + satir.getSym_miktar1() + ":"
                    + satir.getSym_parti_kodu() + ":" + satir.getSym_lot_no());
            assertEquals(i, satir.getSym_satirno());
        }
    }

    @Test
    public void entryTabChecksRefuseAndSaveNothing() throws Exception {
        depoSec("Merkez");
        // Each refusal writes its message to the status line and saves nothing.
        ekle("1");
        assertEquals("Stok secilmelidir.", mesaj());
        ((EditText) islem().findViewById(R.id.txtEvrakIslemStokKoduDepoSayim)).setText("YOK");
        ekle("1");
        assertEquals("Stok Kodu Bulunamadı.", mesaj());

        StokGorActivityTest.enter(islem().findViewById(R.id.txtEvrakIslemStokKoduDepoSayim), "B200");
        // B200 uses batches, so the batch field is enabled and must be filled; P9 is not one of
        // B200's batches.
        assertTrue(islem().findViewById(R.id.txtEvrakIslemPartiKoduDepoSayim).isEnabled());
        ekle("1");
        assertEquals("Parti Kodu secilmelidir.", mesaj());
        ((EditText) islem().findViewById(R.id.txtEvrakIslemPartiKoduDepoSayim)).setText("P9");
        ekle("1");
        assertEquals("Parti Kodu / Lot No Bulunamadı.", mesaj());

        StokGorActivityTest.enter(islem().findViewById(R.id.txtEvrakIslemStokKoduDepoSayim), "SR1");
        ekle("1");
        assertEquals("Seri Desteklenmemektedir. Ornekyazilim ile İletisime geciniz.", mesaj());

        StokGorActivityTest.enter(islem().findViewById(R.id.txtEvrakIslemStokKoduDepoSayim), "V100");
        ekle("");
        assertEquals("Miktar girilmelidir.", mesaj());
        // None of the refused adds wrote a line to the new document 7.
        assertEquals(0, listele().getAdapter().getCount());

        View ust = sekme(DepoSayimUstBilgiFragment.class);
        ((EditText) ust.findViewById(R.id.txtEvrakSiraEvrakUstBilgiDepoSayim)).setText("6");
        ust.findViewById(R.id.btnEvrakGeriDepoSayim).performClick();
        ust.findViewById(R.id.btnEvrakIleriDepoSayim).performClick();
        assertEquals(Integer.valueOf(6), DepoSayimActivity.gelenEvrakSira);
        StokGorActivityTest.enter(islem().findViewById(R.id.txtEvrakIslemStokKoduDepoSayim), "V100");
        ekle("1");
        // Adding to a locked document is refused with its own message, and the existing line keeps
        // its quantity of 1.
        assertEquals("Evrak Kilitlidir Islem Yapamazsiniz!!!", mesaj());
        assertEquals(1.0, ((SayimTablosu) listele().getAdapter().getItem(0)).getSym_miktar1(), 0);
    }

    @Test
    public void entryTabPickersScanAndSerialReadingFillAndSave() throws Exception {
        depoSec("Merkez");
        islem().findViewById(R.id.imgBarkodBulDepoSayim).performClick();
        Dialog barkodlar = ShadowDialog.getLatestDialog();
        // Searching the barcode dialog for 8690002 narrows it to one row; choosing that row fills
        // in the stock, name, batch and unit.
        ara(barkodlar, R.id.txtRehberBarkod, R.id.list_view_barkod, "8690002", 1);
        sec(barkodlar, R.id.list_view_barkod, "8690002");
        assertEquals("B200", metin(islem(), R.id.txtEvrakIslemStokKoduDepoSayim));
        assertEquals("Boya Beyaz", metin(islem(), R.id.txtEvrakIslemStokAdiDepoSayim));
        assertEquals("P1", metin(islem(), R.id.txtEvrakIslemPartiKoduDepoSayim));
        assertEquals("KG", metin(islem(), R.id.txtEvrakIslemBirimKoduDepoSayim));

        ((EditText) islem().findViewById(R.id.txtEvrakIslemStokKoduDepoSayim)).setText("Som");
        islem().findViewById(R.id.imgStokBul).performClick();
        Dialog stoklar = ShadowDialog.getLatestDialog();
        assertEquals(1, ((ListView) stoklar.findViewById(R.id.list_view_stok)).getAdapter().getCount());
        sec(stoklar, R.id.list_view_stok, "S300");
        assertEquals("S300", metin(islem(), R.id.txtEvrakIslemStokKoduDepoSayim));
        assertEquals("Somun", metin(islem(), R.id.txtEvrakIslemStokAdiDepoSayim));

        ((EditText) islem().findViewById(R.id.txtEvrakIslemStokKoduDepoSayim)).setText("B200");
        // The batch picker lists the batches of the stock in the code box; choosing P1 fills in
        // lot 3.
        islem().findViewById(R.id.imgPartiKoduBulDepoSayim).performClick();
        sec(ShadowDialog.getLatestDialog(), R.id.list_view_partilot, "P1");
        assertEquals("3", metin(islem(), R.id.txtEvrakIslemLotNoDepoSayim));

        // The scan result comes back through the activity's onActivityResult, which passes it on
        // to every fragment, so the entry tab fills in V100.
        StokGorActivityTest.tara(activity, R.id.btnEvrakIslemBarkodOkuyucuDepoSayim, "8690001");
        assertEquals("V100", metin(islem(), R.id.txtEvrakIslemStokKoduDepoSayim));
        assertEquals("BARKOD : Stok bulundu devam edebilirsiniz.", metin(islem(), R.id.txtEvrakIslemStokMesajDepoSayim2));

        ((EditText) islem().findViewById(R.id.txtEvrakIslemMiktarDepoSayim)).setText("1");
        ((android.widget.CheckBox) islem().findViewById(R.id.chkSeriOkumaDepoSayim)).setChecked(true);
        StokGorActivityTest.enter(islem().findViewById(R.id.txtEvrakIslemBarkodDepoSayim), "8690001");
        StokGorActivityTest.enter(islem().findViewById(R.id.txtEvrakIslemBarkodDepoSayim), "8690001");
        assertEquals(2.0, ((SayimTablosu) listele().getAdapter().getItem(0)).getSym_miktar1(), 0);
    }
}
