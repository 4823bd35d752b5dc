/*
 * Opens the local SQLite database whose file name is GlobalVariables.VERITABANI. On first creation
 * it builds SUNUCUAYARLARI with every column that GlobalVariables reads. onUpgrade does nothing,
 * so columns missing from older tables are added by the probes in
 * GlobalVariables.sunucuBilgileriniYukle.
 */
package com.milavo.mikroandroidfree.helpers;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class SQLLiteVeritabaniIslemlerimiz extends SQLiteOpenHelper {
    /**
     * Read once when the class initializes; later changes to GlobalVariables.VERITABANI are not
     * picked up.
     */
    private static String DATABASE_NAME  = GlobalVariables.VERITABANI;

    /**
     * The name argument is ignored; DATABASE_NAME is always used.
     */
    public SQLLiteVeritabaniIslemlerimiz(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, DATABASE_NAME, factory, version);
    }

    public SQLLiteVeritabaniIslemlerimiz (Context context, Object factory, int version) {
        // The factory must be null or a CursorFactory; any other object makes this cast throw
        // ClassCastException.
        super(context, DATABASE_NAME, (SQLiteDatabase.CursorFactory)  factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase dbS) {



        String   eklenecekAlanlar = "";

        eklenecekAlanlar = "(" +
                "ID INTEGER PRIMARY KEY AUTOINCREMENT," +
                "KULLANICIADI TEXT," +
                "SIFRE TEXT," +
                "SIRKET TEXT,"+
                "LOKALIPADRESI TEXT,"+
                "LOKALPORTNUMARASI TEXT,"+
                "SQLINSTANCEADI TEXT,"+
                "TERMINALNUMARASI INT" +
                ")" ;

        String sql = "CREATE TABLE SUNUCUAYARLARI " + eklenecekAlanlar;
        dbS.execSQL(sql);

        Log.d("SUNUCU", "SUNUCU AYAR TABLOSU OLUSTURULDU");



    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }




}
