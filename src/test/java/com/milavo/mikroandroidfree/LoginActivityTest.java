/*
 * Robolectric tests of the login screen's routing. With no saved server, the screen opens server
 * settings at startup and from its menu buttons. Once a server row is saved through sunucuKaydet,
 * each button opens its own screen, a dial intent, a web intent or a permission request, and the
 * back key asks for confirmation. The save must come before the activity is built, because the
 * screen's behaviour at setup depends on it.
 */
package com.milavo.mikroandroidfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.milavo.mikroandroidfree.helpers.SQLLiteVeritabaniIslemlerimiz;
import com.milavo.mikroandroidfree.islemler.KullaniciOp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Writes a server row into the app's local SQLite database with fixed credentials and the
     * given port. Call this before building the activity so the screen finds a saved server.
     */
    static void sunucuKaydet(String port) {
        SQLiteDatabase db = new SQLLiteVeritabaniIslemlerimiz(RuntimeEnvironment.getApplication(), null, null, 1)
                .getWritableDatabase();
        new KullaniciOp().sunucuKaydet(db, "sa", "gizli", "DEMO", "127.0.0.1", port, "", "1");
        db.close();
    }

    private static String sonrakiEkran(AppCompatActivity activity) {
        // getNextStartedActivity removes the oldest started intent from Robolectric's queue. Each
        // call therefore checks one new navigation, and a call with nothing started would throw a
        // NullPointerException here.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void firstStartOpensServerSettings() {
        // setup() runs the full create, start and resume path. With an empty local database the
        // screen starts server settings on its own.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(SunucuAyarActivity.class.getName(), sonrakiEkran(activity));

        // The startup intent was taken off the queue at the line above, so the intent checked here
        // comes from the click itself.
        activity.findViewById(R.id.btnSunucuAyarlariLoginForm).performClick();
        assertEquals(SunucuAyarActivity.class.getName(), sonrakiEkran(activity));
        activity.findViewById(R.id.btnFiyatGor).performClick();
        assertEquals(SunucuAyarActivity.class.getName(), sonrakiEkran(activity));
    }

    @Test
    public void menuButtonsOpenTheirScreensAndIntents() {
        sunucuKaydet("1433");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With a server saved, startup launches nothing, so the queue is empty.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.btnFiyatGor).performClick();
        assertEquals(StokGorActivity.class.getName(), sonrakiEkran(activity));
        activity.findViewById(R.id.btnSayim).performClick();
        assertEquals(DepoSayimActivity.class.getName(), sonrakiEkran(activity));
        activity.findViewById(R.id.btnSunucuAyarlariLoginForm).performClick();
        // The same button that led to server settings on first start now opens the general
        // settings screen.
        assertEquals(AyarlarActivity.class.getName(), sonrakiEkran(activity));

        activity.findViewById(R.id.txtTelefon).performClick();
        Intent arama = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, arama.getAction());
        // The phone number is URL-encoded in the tel: URI, with each space written as %20.
        assertEquals("tel:0%20555%20000%2000%2000", arama.getData().toString());
        activity.findViewById(R.id.btnUrl).performClick();
        Intent site = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("https://vendor.example/Android", site.getData().toString());

        // Only index 1 of the requested permission array is checked, so READ_EXTERNAL_STORAGE must
        // stay in the second position.
        activity.findViewById(R.id.btnGuncelle).performClick();
        assertEquals(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[1]);
    }

    @Test
    public void backAsksBeforeLeaving() {
        sunucuKaydet("1433");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.onBackPressed();
        // Takes the most recently shown dialog and casts it, so this expects the back key to show
        // an AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the tasks queued on the main looper so that whatever the button posted finishes
        // before the state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!activity.isFinishing());
        // A second back press shows a new dialog. Its positive button is the one that finishes the
        // activity.
        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
