package com.milavo.mikroandroidfree;

import android.database.sqlite.SQLiteDatabase;

import com.milavo.mikroandroidfree.helpers.GlobalVariables;
import com.milavo.mikroandroidfree.helpers.SQLLiteVeritabaniIslemlerimiz;
import com.milavo.mikroandroidfree.islemler.KullaniciOp;

import org.robolectric.RuntimeEnvironment;

import sqlserver.SqlServerStandIn;

/** Test helper: a SQL Server stand-in on a free port with the given data, saved as the app's server. */
public final class SqlServerKurulumu {

    public static final String SIRKET = "MikroDB_V16_TEST";

    private SqlServerKurulumu() {
    }

    public static SqlServerStandIn baslat(String veri) throws Exception {
        SqlServerStandIn sunucu = SqlServerStandIn.start(0, "", "sa", "gizli", SIRKET, veri);
        ayarla(String.valueOf(sunucu.getPort()), "", "gizli");
        return sunucu;
    }

    /** Saves server settings as the settings screen does and loads them into GlobalVariables. */
    public static void ayarla(String port, String instance, String sifre) {
        SQLiteDatabase db = new SQLLiteVeritabaniIslemlerimiz(RuntimeEnvironment.getApplication(), null, null, 1)
                .getWritableDatabase();
        new KullaniciOp().sunucuKaydet(db, "sa", sifre, SIRKET, "127.0.0.1", port, instance, "1");
        GlobalVariables.sunucuBilgileriniYukle(db);
        db.close();
    }
}
