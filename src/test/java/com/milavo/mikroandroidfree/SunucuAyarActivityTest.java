/*
 * Robolectric tests of the server settings screen. kaydet fills the seven fields of ALANLAR in
 * order and presses save. ekrandaGorunur builds a new screen and checks that each field shows the
 * stored value again. The tests also check the GlobalVariables fields that the save updates, and
 * that a stored row with most columns empty still opens.
 */
package com.milavo.mikroandroidfree;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;

import com.milavo.mikroandroidfree.helpers.GlobalVariables;
import com.milavo.mikroandroidfree.helpers.SQLLiteVeritabaniIslemlerimiz;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SunucuAyarActivityTest {

    /**
     * The values passed to kaydet and ekrandaGorunur follow this order: address, user, password,
     * port, company, instance, terminal number.
     */
    private static final int[] ALANLAR = {R.id.txtLokalIpAdresi, R.id.txtKullaniciAdi, R.id.txtSifre,
            R.id.txtLokalPort, R.id.txtSirket, R.id.txtSqlInstance, R.id.txtTerminalNumarasi};

    /**
     * Needs at least as many values as ALANLAR has fields, or the loop throws
     * ArrayIndexOutOfBoundsException.
     */
    private static void kaydet(String... degerler) {
        SunucuAyarActivity activity = Robolectric.buildActivity(SunucuAyarActivity.class).setup().get();
        for (int i = 0; i < ALANLAR.length; i++) {
            ((EditText) activity.findViewById(ALANLAR[i])).setText(degerler[i]);
        }
        activity.findViewById(R.id.btnKaydet).performClick();
    }

    private static void ekrandaGorunur(String... degerler) {
        // A new activity is used so the fields come from saved storage and not from the instance
        // that saved them.
        SunucuAyarActivity activity = Robolectric.buildActivity(SunucuAyarActivity.class).setup().get();
        for (int i = 0; i < ALANLAR.length; i++) {
            assertEquals(degerler[i], ((EditText) activity.findViewById(ALANLAR[i])).getText().toString());
        }
    }

    @Test
    public void savedSettingsShowAgainAndReplaceEachOther() {
        kaydet("127.0.0.1", "sa", "gizli", "1433", "DEMO", "", "1");
        // A bare company name "DEMO" is saved as "MikroDB_V16_DEMO". A name that already has the
        // prefix, like "MikroDB_V16_ESKI" below, is kept unchanged.
        assertEquals("MikroDB_V16_DEMO", GlobalVariables.sirket);
        assertEquals("127.0.0.1", GlobalVariables.lokalIpAdresi);
        ekrandaGorunur("127.0.0.1", "sa", "gizli", "1433", "MikroDB_V16_DEMO", "", "1");

        // The second save replaces the first, so the screen afterwards shows only the new values.
        kaydet("localhost", "depo", "parola", "14330", "MikroDB_V16_ESKI", "SQLEXPRESS", "7");
        assertEquals("MikroDB_V16_ESKI", GlobalVariables.sirket);
        assertEquals("14330", GlobalVariables.lokalPortNumarasi);
        ekrandaGorunur("localhost", "depo", "parola", "14330", "MikroDB_V16_ESKI", "SQLEXPRESS", "7");
    }

    @Test
    public void aSavedServerWithNoAddressStillOpensTheScreen() {
        SQLiteDatabase db = new SQLLiteVeritabaniIslemlerimiz(RuntimeEnvironment.getApplication(), null, null, 1).getWritableDatabase();
        // Inserts a row with only the user name set and every other column NULL.
        db.execSQL("INSERT INTO SUNUCUAYARLARI (KULLANICIADI) VALUES ('sa')");
        GlobalVariables.sunucuBilgileriniYukle(db);
        db.close();
        SunucuAyarActivity activity = Robolectric.buildActivity(SunucuAyarActivity.class).setup().get();
        assertEquals("sa", ((EditText) activity.findViewById(R.id.txtKullaniciAdi)).getText().toString());
    }
}
