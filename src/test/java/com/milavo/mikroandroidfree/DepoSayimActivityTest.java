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
            + "INSERT INTO SAYIM_SONUCLARI(sym_tarihi, sym_depono, sym_evrakno, sym_satirno, sym_Stokkodu, sym_miktar1, sym_kilitli) VALUES ('2024-03-10', 1, 6, 0, 'V100', 1, 1);";
    static final String KILITLI = "Evkrak Kilitlidir. Islem Yapmazsınız!!!!";

    private SqlServerStandIn sunucu;
    DepoSayimActivity activity;

    @Before
    public void baslat() throws Exception {
        sunucu = SqlServerKurulumu.baslat(VERI);
        DepoSayimActivity.yeniEvrakmi = true;
        activity = Robolectric.buildActivity(DepoSayimActivity.class).setup().get();
    }

    @After
    public void durdur() throws Exception {
        sunucu.close();
    }

    View sekme(Class<? extends Fragment> tur) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (tur.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError(tur.getSimpleName() + " is not shown");
    }

    static String metin(View ekran, int id) {
        return ((TextView) ekran.findViewById(id)).getText().toString();
    }

    static void bekle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the row of a search dialog's list that starts with the text. */
    static void sec(Dialog dialog, int liste, String basi) {
        ListView listView = dialog.findViewById(liste);
        ListAdapter adapter = listView.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i).toString().startsWith(basi)) {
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
        for (int i = 0; i < 200 && listView.getAdapter().getCount() != beklenen; i++) {
            Thread.sleep(10);
            bekle();
        }
        assertEquals(beklenen, listView.getAdapter().getCount());
    }

    void depoVeFisSec(String depo, String fis) throws Exception {
        View ust = sekme(DepoSayimUstBilgiFragment.class);
        ust.findViewById(R.id.imgDepoSecDepoSayim).performClick();
        Dialog depolar = ShadowDialog.getLatestDialog();
        ara(depolar, R.id.txtRehberDepo, R.id.list_view_depo, depo.substring(0, 3), 1);
        sec(depolar, R.id.list_view_depo, depo);
        ust.findViewById(R.id.imgFisSecDepoSayim).performClick();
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
        assertEquals(Integer.valueOf(5), DepoSayimActivity.gelenEvrakSira);
        assertEquals(1, DepoSayimActivity.islemYapilanDepoNo);

        ust.findViewById(R.id.imgEvrakTarihiSecDepoSayim).performClick();
        DatePickerDialog takvim = (DatePickerDialog) ShadowDialog.getLatestDialog();
        takvim.updateDate(2024, 4, 1);
        takvim.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        bekle();
        assertEquals("2024-05-01", metin(ust, R.id.dtpEvrakTarihiDepoSayim));
        assertEquals("2024-05-01", DepoSayimActivity.evraktarihi);
    }

    @Test
    public void previousNextAndNewMoveBetweenDocuments() throws Exception {
        depoVeFisSec("Merkez", "2024-03-09");
        View ust = sekme(DepoSayimUstBilgiFragment.class);

        ust.findViewById(R.id.btnEvrakIleriDepoSayim).performClick();
        assertEquals("6", metin(ust, R.id.txtEvrakSiraEvrakUstBilgiDepoSayim));
        assertEquals("2024-03-10 00:00:00.0", metin(ust, R.id.dtpEvrakTarihiDepoSayim));
        assertEquals(KILITLI, ShadowToast.getTextOfLatestToast());

        ust.findViewById(R.id.btnEvrakGeriDepoSayim).performClick();
        assertEquals("5", metin(ust, R.id.txtEvrakSiraEvrakUstBilgiDepoSayim));
        assertEquals("2024-03-09 00:00:00.0", metin(ust, R.id.dtpEvrakTarihiDepoSayim));
        assertEquals(Integer.valueOf(5), DepoSayimActivity.gelenEvrakSira);

        ust.findViewById(R.id.btnEvrakYeniDepoSayim).performClick();
        assertEquals("7", metin(ust, R.id.txtEvrakSiraEvrakUstBilgiDepoSayim));
        assertEquals(Integer.valueOf(7), DepoSayimActivity.gelenEvrakSira);
        assertTrue(DepoSayimActivity.yeniEvrakmi);
        assertEquals("Merkez", metin(ust, R.id.lblDepoAdiEvrakUstBilgiDepoSayim));
    }

    /** Lists the current document's lines on the lines tab. */
    ListView listele() {
        View satirlar = sekme(DepoSayimSatirlarFragment.class);
        satirlar.findViewById(R.id.btnSatirlariListeleSayim).performClick();
        return satirlar.findViewById(R.id.lstHareketSayim);
    }

    static String stokKodu(ListView liste, int sira) {
        return ((SayimTablosu) liste.getAdapter().getItem(sira)).getSym_Stokkodu();
    }

    static void uzunBasVeSil(ListView liste, int sira) {
        liste.getOnItemLongClickListener().onItemLongClick(liste, null, sira, sira);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        bekle();
    }

    @Test
    public void linesListInOrderAndALongPressDeletesOneUnlessLocked() throws Exception {
        depoVeFisSec("Merkez", "2024-03-09");
        ListView liste = listele();
        assertEquals(2, liste.getAdapter().getCount());
        assertEquals("V100", stokKodu(liste, 0));
        assertEquals("B200", stokKodu(liste, 1));
        View satir = liste.getAdapter().getView(1, null, liste);
        assertEquals("Boya Beyaz", metin(satir, R.id.txtStokAdiMikrosayim));
        assertEquals("4.0", metin(satir, R.id.txtItemMiktarMikrosayim));
        assertEquals("P1", metin(satir, R.id.txtItemPartiKoduMikrosayim));
        assertEquals("3", metin(satir, R.id.txtItemLotNoMikrosayim));

        uzunBasVeSil(liste, 0);
        assertEquals(1, liste.getAdapter().getCount());
        assertEquals("B200", stokKodu(liste, 0));

        sekme(DepoSayimUstBilgiFragment.class).findViewById(R.id.btnEvrakIleriDepoSayim).performClick();
        liste = listele();
        assertEquals(1, liste.getAdapter().getCount());
        uzunBasVeSil(liste, 0);
        assertEquals(KILITLI, ShadowToast.getTextOfLatestToast());
        assertEquals(1, listele().getAdapter().getCount());
    }
}
