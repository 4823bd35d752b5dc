package com.milavo.mikroandroidfree.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** The SOAP login check, run against a small SOAP 1.1 endpoint on this machine. */
public class WSOtamasyonTest {

    @Test
    public void loginCheckSendsSoapAndReadsTheAnswer() throws Exception {
        StringBuilder istek = new StringBuilder();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/WSOtomasyonV16V2/webservice.asmx", exchange -> {
            String govde = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            istek.append(exchange.getRequestHeaders().getFirst("SOAPAction")).append(govde);
            String sifreDogru = String.valueOf(govde.contains("<sifre>gizli</sifre>"));
            byte[] cevap = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope "
                    + "xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                    + "<KullaniciGirisKontrolResponse xmlns=\"http://tempuri.org/\"><KullaniciGirisKontrolResult>"
                    + sifreDogru + "</KullaniciGirisKontrolResult></KullaniciGirisKontrolResponse>"
                    + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, cevap.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(cevap);
            }
        });
        server.start();
        try {
            GlobalVariables.lokalIpAdresi = "127.0.0.1:" + server.getAddress().getPort();
            WSOtamasyon ws = new WSOtamasyon();
            assertTrue(ws.KullaniciGirisKontrol("sa", "gizli"));
            assertTrue(istek.toString().startsWith("\"http://tempuri.org/KullaniciGirisKontrol\""));
            assertTrue(istek.indexOf("<kullaniciAdi>sa</kullaniciAdi>") > 0);
            assertEquals(false, ws.KullaniciGirisKontrol("sa", "yanlis"));
        } finally {
            server.stop(0);
        }
    }
}
