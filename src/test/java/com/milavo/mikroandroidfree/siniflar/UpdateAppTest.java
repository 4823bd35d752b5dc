/*
 * Checks the updater task against a real HTTP server on the loopback interface. Each test starts a
 * server that serves a fixed byte payload at one path, builds a LoginActivity under Robolectric,
 * runs UpdateApp on a URL and waits for it to finish. It then inspects what the activity was asked
 * to start, the downloaded file and the latest toast. The first test expects the installer intent
 * and the saved bytes; the second expects a message and no installer when the path is not served.
 */
package com.milavo.mikroandroidfree.siniflar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;

import com.milavo.mikroandroidfree.LoginActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.io.OutputStream;
import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class UpdateAppTest {

    private static final byte[] PAKET = "yeni surum".getBytes();
    private HttpServer server;
    private String adres;

    @Before
    public void sunucuyuBaslat() throws Exception {
        // Port 0 lets the system pick a free port, and the real one is read back into adres after
        // start.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Only this path is served, so HttpServer answers any other path, such as yok.apk, with
        // 404.
        server.createContext("/MikroAndroid.apk", exchange -> {
            exchange.sendResponseHeaders(200, PAKET.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(PAKET);
            }
        });
        server.start();
        adres = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void sunucuyuDurdur() {
        server.stop(0);
    }

    private LoginActivity indir(String url) throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Drops whatever the activity started during setup, so the next read in a test sees only
        // what UpdateApp starts.
        shadowOf(activity).getNextStartedActivity();
        UpdateApp updateApp = new UpdateApp();
        updateApp.setContext(activity);
        updateApp.execute(url);
        // Waits at most 200 rounds of 25 ms, about 5 s. Idling the main looper each round lets the
        // task's main-thread completion run, and that completion is what moves its status to
        // FINISHED; on timeout the loop just returns and the test's assertions decide.
        for (int i = 0; i < 200 && updateApp.getStatus() != AsyncTask.Status.FINISHED; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void downloadsTheFileAndStartsTheInstaller() throws Exception {
        LoginActivity activity = indir(adres + "MikroAndroid.apk");
        Intent kurulum = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, kurulum.getAction());
        assertEquals("application/vnd.android.package-archive", kurulum.getType());
        assertEquals("content://com.milavo.mikroandroidfree.provider/downloads/update.apk", kurulum.getData().toString());
        File indirilen = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk");
        assertArrayEquals(PAKET, Files.readAllBytes(indirilen.toPath()));
    }

    @Test
    public void missingFileTellsTheUserAndKeepsRunning() throws Exception {
        LoginActivity activity = indir(adres + "yok.apk");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Güncelleme indirilemedi.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
