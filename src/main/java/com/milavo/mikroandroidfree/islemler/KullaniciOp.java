/*
 * Reads and replaces the single stored server-settings row in SUNUCUAYARLARI, which
 * GlobalVariables.sunucuBilgileriniYukle later loads. sunucuKayitSayisi counts rows and returns 0
 * on any error, logging it. sunucuKaydet deletes every row before inserting the new one, so the
 * table ends with exactly one.
 */
package com.milavo.mikroandroidfree.islemler;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class KullaniciOp {

    public int sunucuKayitSayisi(SQLiteDatabase db) {

        String sql = "SELECT COUNT(*) AS SAYI FROM SUNUCUAYARLARI" ;
        int sonuc   = 0;

        try{

            Cursor c =  db.rawQuery(sql, null);

            if (c == null || c.getCount() == 0 ) {
                sonuc   = 0;
            }
            else{
                c.moveToFirst();
                String sayi = c.getString(c.getColumnIndex("SAYI"));

                // COUNT(*) is read as text and parsed; any failure, including a missing table,
                // lands in the catch and gives 0.
                sonuc   = Integer.parseInt(sayi);
            }
            if (c != null) c.close();

        }catch (Exception ex){
            sonuc   = 0;
            Log.e("log_tag", "Error in http connection " + ex.toString());

        }

        return sonuc;
    }

    public void sunucuKaydet(SQLiteDatabase db,String kullaniciAdi,String sifre,String sirket,String lokalIpAdresi,String lokalPortNumarasi,String sqlInstanceAdi,String terminalNumarasi) {

        String sql = "DELETE FROM SUNUCUAYARLARI";

        String tamSirketAdi = "";

        // Adds the database prefix unless the name already contains it, so "ORNEKSIRKET" becomes
        // "MikroDB_V16_ORNEKSIRKET".
        if(!sirket.contains("MikroDB_V16_")){
            tamSirketAdi = "MikroDB_V16_" + sirket.trim();
        }
        else{
            tamSirketAdi = sirket;
        }


        db.execSQL(sql);

        sql = "INSERT INTO SUNUCUAYARLARI " +
                "(KULLANICIADI,SIFRE,SIRKET,LOKALIPADRESI,LOKALPORTNUMARASI,SQLINSTANCEADI,TERMINALNUMARASI) " +
                "VALUES " +
                "(?,?,?,?,?,?,?)";

        // Values are bound as parameters rather than concatenated. A null in any trimmed argument
        // throws NullPointerException, while a null IP or terminal number is stored as the text
        // "null".
        db.execSQL(sql, new Object[]{
                kullaniciAdi.trim(),
                sifre.trim(),
                tamSirketAdi.trim(),
                String.valueOf(lokalIpAdresi),
                lokalPortNumarasi.trim(),
                sqlInstanceAdi.trim(),
                String.valueOf(terminalNumarasi)
        });



    }
}
