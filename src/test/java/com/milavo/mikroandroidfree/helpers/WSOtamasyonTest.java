/*
 * Tests the SOAP helpers against an HttpServer running in this JVM on a free loopback port. The
 * handler appends each request's SOAPAction header and body to istek. It answers with a SOAP 1.1
 * envelope whose Result element holds what the current sonuc function returns for that body.
 * GlobalVariables.lokalIpAdresi points the helpers at the server. One test reaches it instead
 * through the http proxy system properties.
 */
package com.milavo.mikroandroidfree.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.milavo.mikroandroidfree.data.model.Stoklar;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.Function;

/** The SOAP helpers, run against a small SOAP 1.1 endpoint on this machine. */
public class WSOtamasyonTest {

    /**
     * Started once for the whole class and stopped in durdur.
     */
    private static HttpServer server;
    /**
     * Collects the action and body of every request since the last clear. temizle empties it
     * before each test.
     */
    private static final StringBuilder istek = new StringBuilder();
    /** The result element's content for a request body. */
    private static Function<String, String> sonuc;

    @BeforeClass
    public static void baslat() throws Exception {
        // Port 0 lets the system choose a free port. A backlog of 0 uses the default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String govde = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String eylem = exchange.getRequestHeaders().getFirst("SOAPAction");
            istek.append(eylem).append(govde);
            String ad = eylem.replace("\"", "").replace("http://tempuri.org/", "");
            byte[] cevap = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope "
                    + "xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                    + "<" + ad + "Response xmlns=\"http://tempuri.org/\"><" + ad + "Result>"
                    + sonuc.apply(govde) + "</" + ad + "Result></" + ad + "Response>"
                    + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
            // Sends the exact byte length so the client reads one complete body.
            exchange.sendResponseHeaders(200, cevap.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(cevap);
            }
        });
        server.start();
        // The actual port is known only after start, so the helpers' address is set afterwards.
        GlobalVariables.lokalIpAdresi = "127.0.0.1:" + server.getAddress().getPort();
    }

    @AfterClass
    public static void durdur() {
        server.stop(0);
    }

    @Before
    public void temizle() {
        istek.setLength(0);
    }

    @Test
    public void loginChecksSendSoapAndReadTheAnswer() {
        // Answers true only when the request body carries the password gizli.
        sonuc = govde -> String.valueOf(govde.contains("<sifre>gizli</sifre>"));
        WSOtamasyon ws = new WSOtamasyon();
        assertTrue(ws.KullaniciGirisKontrol("sa", "gizli"));
        // istek starts with the quoted SOAPAction because the handler appends the action before
        // the body.
        assertTrue(istek.toString().startsWith("\"http://tempuri.org/KullaniciGirisKontrol\""));
        assertTrue(istek.indexOf("<kullaniciAdi>sa</kullaniciAdi>") > 0);
        assertEquals(false, ws.KullaniciGirisKontrol("sa", "yanlis"));

        // The older login check must read the same true and false answers.
        assertTrue(ws.KullaniciGirisKontrolOld("sa", "gizli"));
        assertFalse(ws.KullaniciGirisKontrolOld("sa", "yanlis"));
    }

    @Test
    public void barcodeLookupFillsEachFieldFromItsOwnProperty() {
        // The result contains child elements, and each one must reach the Stoklar property of the
        // same meaning.
        sonuc = govde -> "<Stok><Barkod>8690001</Barkod><StokKodu>V100</StokKodu><StokAdi>Vida</StokAdi></Stok>";
        Stoklar stok = new WSOtamasyon().BarkodtanStokGetir("8690001", "1");
        assertEquals("V100", stok.getStokKodu());
        assertEquals("Vida", stok.getStokAdi());
    }

    @Test
    public void labelSaveAndSqlCallUseTheirOwnActionsAndReportARefusal() {
        // The service's fixed host is reached through a proxy on this machine.
        System.setProperty("http.proxyHost", "127.0.0.1");
        // Sends proxied plain HTTP to this server's port.
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        try {
            sonuc = govde -> "false";
            // The service answers "false", and the helper must report that as a refusal.
            assertFalse(new SQLConnectionHelper().EtiketKaydet("1", "sa", "ETK", "1", null, null, null, "1", "V100", "", 0,
                    "", 1, 1, "ADET", "", "", "", "", 1, "", "", "", 0, null));
            // split with limit -1 keeps trailing empty pieces, so the piece count minus one equals
            // the number of occurrences. One save is expected to send exactly three EtiketKaydet
            // requests.
            assertEquals(3, istek.toString().split("\"http://tempuri.org/EtiketKaydet\"", -1).length - 1);

            // Clears the log so the startsWith check below sees only the sqlCalistir request.
            istek.setLength(0);
            sonuc = govde -> "true";
            assertTrue(new SQLConnectionHelper().sqlCalistir("sa", "gizli", "SELECT 1"));
            assertTrue(istek.toString().startsWith("\"http://tempuri.org/sqlCalistir\""));
        } finally {
            // Clearing in finally keeps later tests from going through the proxy even when an
            // assertion fails.
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }
}
