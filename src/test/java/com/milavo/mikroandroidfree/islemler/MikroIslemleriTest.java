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

import java.util.ArrayList;

import sqlserver.SqlServerStandIn;

/** The app's own SQL calls against the SQL Server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MikroIslemleriTest {

    private SqlServerStandIn sunucu;

    @Before
    public void baslat() throws Exception {
        sunucu = SqlServerKurulumu.baslat("INSERT INTO DEPOLAR(dep_no, dep_adi) VALUES (1, 'Merkez');\n"
                + "INSERT INTO STOKLAR(sto_kod, sto_isim, sto_birim1_ad) VALUES ('V100', 'Vida', 'ADET');\n"
                + "INSERT INTO PARTILOT(pl_stokkodu, pl_partikodu, pl_lotno) VALUES ('V100', 'P1', 3);");
    }

    @After
    public void durdur() throws Exception {
        sunucu.close();
    }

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
        assertTrue(MikroIslemleri.AndroidSayimKaydet(RuntimeEnvironment.getApplication(), satir(2)));
        assertTrue(MikroIslemleri.AndroidSayimKaydet(RuntimeEnvironment.getApplication(), satir(3)));

        ArrayList<SayimTablosu> satirlar = new HareketOp().getAllHareketlerDepoSayim(RuntimeEnvironment.getApplication(), 5, 1);
        assertEquals(1, satirlar.size());
        assertEquals(5.0, satirlar.get(0).getSym_miktar1(), 0);
        assertEquals("Vida", satirlar.get(0).getSym_StokAdi());
        assertEquals(1, new MikroIslemleri().SayimSatirNo(5, 1));
    }

    @Test
    public void preparedLookupsFindOnlyWhatExists() {
        MikroIslemleri islemler = new MikroIslemleri();
        assertTrue(islemler.StokKoduVarmi("V100"));
        assertFalse(islemler.StokKoduVarmi("YOK"));
        assertTrue(islemler.PartiKoduVarmi("V100", "P1", "3"));
        assertFalse(islemler.PartiKoduVarmi("V100", "P1", "4"));
    }

    @Test
    public void documentHeaderReadsTheDateAsTheCodeDoes() {
        assertTrue(MikroIslemleri.AndroidSayimKaydet(RuntimeEnvironment.getApplication(), satir(1)));
        DepoSayimUstBilgiler ust = new MikroIslemleri().EvrakUstBilgilerDeposayim(5, 1);
        assertFalse(ust.isYeniEvrakmi());
        assertEquals("2024-03-09 00:00:00.0", ust.getSayimTarihi());
        assertEquals("Merkez", ust.getDepoAdi());
        assertTrue(new MikroIslemleri().EvrakUstBilgilerDeposayim(6, 1).isYeniEvrakmi());
    }
}
