/*
 * Holds the connection settings as static fields shared across the app and loads them from the
 * single-row SUNUCUAYARLARI SQLite table. sunucuBilgileriniYukle first probes each later-added
 * column with a SELECT; if the probe throws, it adds the column with ALTER TABLE. Only after that
 * does it copy the first row into the static fields. WSOtamasyon fixes its service URL from
 * lokalIpAdresi when that class is first loaded, so this loader has to run before then.
 */
package com.milavo.mikroandroidfree.helpers;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class GlobalVariables {

    //SUNUCU BAGLANTISINDA KULLANILACAK ALANLAR
    public static String lokalIpAdresi    = "";
    public static String kullaniciAdi     = "";
    public static String sifre            = "";
    public static String lokalPortNumarasi = "";
    public static String sirket           = "";
    public static String sqlInstance      = "";
    public static String terminalNumarasi = "";
    public static String connectionString = "";

    public static String SUNUCU       = "";
    public static String KULLANICIADI = "";
    public static String SIFRE        = "";
    /**
     * Also used as the SQLite database file name by SQLLiteVeritabaniIslemlerimiz.
     */
    public static String VERITABANI   = "MikroDB_V16_ORNEKSIRKET";

    public static void sunucuBilgileriniYukle(SQLiteDatabase db) {

        //Önce tablodaki alanları ekleyelim. Yoksa Ekler

        String sqlUpdateTest = "";
        String sqlUpdate = "";

        // rawQuery throws when the column does not exist, so the catch branch adds it. The cursor
        // is closed right away because only the exception matters.
        try{
            sqlUpdateTest = "SELECT LOKALIPADRESI FROM SUNUCUAYARLARI" ;
            db.rawQuery(sqlUpdateTest, null).close();

        }
        catch (Exception ex){
            sqlUpdate = "ALTER TABLE SUNUCUAYARLARI ADD COLUMN LOKALIPADRESI TEXT" ;
            db.execSQL(sqlUpdate);
        }

        //Önce tablodaki alanları ekleyelim. Yoksa Ekler

        try{
            sqlUpdateTest = "SELECT SQLINSTANCEADI FROM SUNUCUAYARLARI" ;
            db.rawQuery(sqlUpdateTest, null).close();

        }
        catch (Exception ex){
            sqlUpdate = "ALTER TABLE SUNUCUAYARLARI ADD COLUMN SQLINSTANCEADI TEXT" ;
            db.execSQL(sqlUpdate);
        }

        try{
            sqlUpdateTest = "SELECT LOKALPORTNUMARASI FROM SUNUCUAYARLARI" ;
            db.rawQuery(sqlUpdateTest, null).close();

        }
        catch (Exception ex){
            sqlUpdate = "ALTER TABLE SUNUCUAYARLARI ADD COLUMN LOKALPORTNUMARASI TEXT" ;
            db.execSQL(sqlUpdate);
            // Only runs when the port column was just added, so every existing row gets 1433
            // instead of NULL.
            sqlUpdate = "UPDATE SUNUCUAYARLARI SET LOKALPORTNUMARASI='1433'" ;
            db.execSQL(sqlUpdate);
        }

        try{
            sqlUpdateTest = "SELECT TERMINALNUMARASI FROM SUNUCUAYARLARI" ;
            db.rawQuery(sqlUpdateTest, null).close();

        }
        catch (Exception ex){
            sqlUpdate = "ALTER TABLE SUNUCUAYARLARI ADD COLUMN TERMINALNUMARASI INT" ;
            db.execSQL(sqlUpdate);
            // Same pattern: existing rows get terminal 1 when the column is first created.
            sqlUpdate = "UPDATE SUNUCUAYARLARI SET TERMINALNUMARASI='1'" ;
            db.execSQL(sqlUpdate);
        }

        String sql = "SELECT * FROM SUNUCUAYARLARI" ;

        Cursor c =  db.rawQuery(sql, null);

        // With no saved row, the fields are cleared and the terminal defaults to "1". kullaniciAdi
        // is not reset here, so it keeps any earlier value.
        if (c == null || c.getCount() == 0 ) {

            lokalIpAdresi     = "";
            sifre             = "";
            lokalPortNumarasi = "";
            sirket            = "";
            sqlInstance       = "";
            terminalNumarasi  = "1";
        }
        else{
            // Only the first row is read; KullaniciOp.sunucuKaydet keeps the table at one row.
            c.moveToFirst();

            lokalIpAdresi      = c.getString(c.getColumnIndex("LOKALIPADRESI"));
            kullaniciAdi       = c.getString(c.getColumnIndex("KULLANICIADI"));
            sifre              = c.getString(c.getColumnIndex("SIFRE"));
            lokalPortNumarasi  = c.getString(c.getColumnIndex("LOKALPORTNUMARASI"));
            sirket             = c.getString(c.getColumnIndex("SIRKET"));
            sqlInstance        = c.getString(c.getColumnIndex("SQLINSTANCEADI"));
            terminalNumarasi   = c.getString(c.getColumnIndex("TERMINALNUMARASI"));


        }
        if (c != null) c.close();


    }



}
