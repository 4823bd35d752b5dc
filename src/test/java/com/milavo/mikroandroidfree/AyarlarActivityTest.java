/*
 * Checks the settings screen's connection test in three cases: a port with nothing listening, a
 * live SQL Server test server reached by instance name, and a wrong password. It also checks where
 * the settings button leads before and after a server is saved. The connection test reports back
 * asynchronously, so baglan polls the message view for the result.
 */
package com.milavo.mikroandroidfree;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.milavo.mikroandroidfree.helpers.GlobalVariables;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

import sqlserver.SqlServerStandIn;

@RunWith(RobolectricTestRunner.class)
public class AyarlarActivityTest {

    /** Clicks "Bağlan" and waits for the background test to report. */
    static String baglan() throws Exception {
        AyarlarActivity activity = Robolectric.buildActivity(AyarlarActivity.class).setup().get();
        TextView mesaj = activity.findViewById(R.id.txtSunucuAyarMesaji);
        activity.findViewById(R.id.btnConnect).performClick();
        // Polls up to 400 times at 50 ms each, about 20 seconds in all. Each round idles the main
        // looper so that results posted back from the background test reach the view, and the loop
        // stops as soon as any message appears.
        for (int i = 0; i < 400 && mesaj.getText().length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return mesaj.getText().toString();
    }

    @Test
    public void connectionTestWithNoServerSaysItFailed() throws Exception {
        int kapaliPort;
        // Opening a ServerSocket on port 0 gets a free port from the system. Closing it right away
        // leaves that port with nothing listening, so the connection must fail.
        try (ServerSocket s = new ServerSocket(0)) {
            kapaliPort = s.getLocalPort();
        }
        LoginActivityTest.sunucuKaydet(String.valueOf(kapaliPort));
        // Creating LoginActivity loads the saved server settings into GlobalVariables, and the
        // assertion checks them there.
        Robolectric.buildActivity(LoginActivity.class).setup();
        assertEquals(String.valueOf(kapaliPort), GlobalVariables.lokalPortNumarasi);
        assertEquals("Bağlantı kurulamadı. Sunucu ayarlarını tekrar kapı kaydediniz...", baglan());
    }

    @Test
    public void connectionTestReachesTheServerByInstanceNameAndRefusesAWrongPassword() throws Exception {
        try (SqlServerStandIn sunucu = SqlServerStandIn.start(0, "DEPOTEST", "sa", "gizli", SqlServerKurulumu.SIRKET, "")) {
            // The port given is 1433, while the server's real port is only known through
            // getPort(). Success here therefore shows that the instance name DEPOTEST is what
            // reaches the server.
            SqlServerKurulumu.ayarla("1433", "DEPOTEST", "gizli");
            assertEquals("Bağlantı başarılıdır....", baglan());

            // The real port with no instance name does reach the server, so this failure comes
            // from the wrong password alone.
            SqlServerKurulumu.ayarla(String.valueOf(sunucu.getPort()), "", "yanlis");
            assertEquals("Bağlantı kurulamadı. Sunucu ayarlarını tekrar kapı kaydediniz...", baglan());
        }
    }

    @Test
    public void settingsFragmentOpensSettingsOrServerSettings() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AyarlarFragment()).commitNow();
        // With no server saved yet, the button opens the server settings screen; once a server is
        // saved, it opens AyarlarActivity instead.
        host.findViewById(R.id.btnAyarlaraGit).performClick();
        assertEquals(SunucuAyarActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        LoginActivityTest.sunucuKaydet("1433");
        host.findViewById(R.id.btnAyarlaraGit).performClick();
        assertEquals(AyarlarActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
