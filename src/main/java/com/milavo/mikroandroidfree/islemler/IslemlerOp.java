/*
 * General helpers used across the app. They cover decimal rounding, date strings in both
 * directions, space padding and lenient text-to-number or text-to-boolean conversion. Some read
 * one value from SQLite and others add a column if it is missing. The methods keep no state, and
 * some are static and some instance. The SQLite helpers build SQL by concatenating the given
 * table, column and clause text directly.
 */
package com.milavo.mikroandroidfree.islemler;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Calendar;

public class IslemlerOp {

    /**
     * Scales by 10^n, rounds with Math.round (half up) and scales back. For example, 2.345 with 2
     * digits gives 234.5, then 235, then 2.35. A negative digit count throws, and a null value
     * fails on unboxing.
     */
    public Double SayiFormatla(Double d, int basamakSayisi) {
        if (basamakSayisi < 0)
            throw new IllegalArgumentException();

        long factor = (long) Math.pow(10, basamakSayisi);

        d = d * factor;
        long tmp = Math.round(d);

        return (double) tmp / factor;
    }



    public String tarihFormatla(String d){

        String sonuc = "";

        try{

            if(d.length() > 10) {

                // Only this exact midnight suffix is removed; any other time text stays attached
                // to the day part.
                d = d.replace(" 00:00:00.0","");

            }

            //yyyy-MM-aa
            String[] dizi = d.split("-");

            String yil =dizi[0];
            String ay =dizi[1];
            String gun =dizi[2];

            sonuc = gun + "." + ay + "." + yil;


        }catch (Exception ex){

            // With fewer than three parts the index fails and the input is returned unchanged. A
            // null input returns null.
            sonuc = d;
            ex.printStackTrace();
        }

        return   sonuc;
    }

    //**sola yaslar, sağı boşlukla n uzunluğa tamamlar
    public static String padRight(String s, int n) {
        // The width comes from n; longer strings are returned unshortened.
        return String.format("%1$-" + n + "s", s);
    }
    //**sağa yaslar, solu boşlukla n uzunluğa tamamlar
    public static String padLeft(String s, int n) {
        return String.format("%1$" + n + "s", s);
    }

    public String tarihFormatlaSqlite(int gun,int ay,int yil){

        String sonuc = "";

        try{

            String strgun  = String.valueOf(gun);
            // Zero-pads single-digit values, so 7 becomes 07. A negative one-digit value such as
            // -5 already has two characters and is left as is.
            if (strgun.length() == 1) strgun  = "0" + strgun;

            String stray   = String.valueOf(ay);

            if (stray.length() == 1) stray   = "0" + stray;

            String stryil  = String.valueOf(yil);

            // Gives year-month-day for SQLite; padRight changes nothing because both parts already
            // have at least two characters. The year is not padded.
            sonuc = stryil + "-" + IslemlerOp.padRight(stray,2) + "-" + IslemlerOp.padRight(strgun,2);


        }catch (Exception ex){

            sonuc = "";
            ex.printStackTrace();
        }

        return   sonuc;
    }

    /**
     * Produces exactly the same text as tarihFormatlaSqlite.
     */
    public String tarihFormatlaEvraklarimSqlite(int gun,int ay,int yil){

        String sonuc = "";

        try{

            String strgun  = String.valueOf(gun);
            if (strgun.length() == 1) strgun  = "0" + strgun;

            String stray   = String.valueOf(ay);

            if (stray.length() == 1) stray   = "0" + stray;

            String stryil  = String.valueOf(yil);


            sonuc = stryil + "-" + IslemlerOp.padRight(stray,2) + "-" + IslemlerOp.padRight(strgun,2);


        }catch (Exception ex){

            sonuc = "";
            ex.printStackTrace();
        }

        return   sonuc;
    }


    public static Integer  IntegerCevir(String d){
        //(13,56 ==> 13) dönmesi gerekiyor

        Integer sonuc    = 0;
        Integer kontrol  = 0;
        try{

            // Keeps the digits before the separator, so "13,56" becomes 13.
            kontrol  = d.indexOf(',');

            if(d.indexOf(',') != -1){
               sonuc = Integer.valueOf(d.substring(0, kontrol));
           }

            kontrol  = d.indexOf('.');

            // When both separators appear, the dot check runs last and wins, so "1.234,5" becomes
            // 1. Null or unparsable text gives 0.
            if(d.indexOf('.') != -1){
                sonuc = Integer.valueOf(d.substring(0, kontrol));
            }
            else if(d.indexOf(',') == -1){
               sonuc = Integer.valueOf(d);
           }
        }
        catch (Exception ex){
            sonuc    = 0;
        }
        return sonuc;
    }



    //0 False 1 True

    public static String BooleanCevir(String d){
        String sonuc  = "False";
        Double kontrol = 0.0;
        try{
           // Any text that parses to exactly 1, such as "1" or "1.0", gives "True"; every other
           // number or unparsable text gives "False".
           kontrol = Double.valueOf(d) ;
            if (kontrol==0.0){
                sonuc  = "False";
            } else if (kontrol==1.0){
                sonuc  = "True";
            }
            else{
                sonuc  = "False";
            }
        }
        catch (Exception ex){

        }
        return sonuc;
    }

    public static String BooleanCevir(Double db){
        String sonuc  = "False";
        Double kontrol = 0.0;
        try{
            // A null argument fails on unboxing inside the try, so it yields "False".
            kontrol = db;
            if (kontrol==0.0){
                sonuc  = "False";
            } else if (kontrol==1.0){
                sonuc  = "True";
            }
            else{
                sonuc  = "False";
            }
        }
        catch (Exception ex){

        }
        return sonuc;
    }

    public static String BooleanCevir(Integer db){
        String sonuc          = "False";
        Integer kontrol       = 0;
        try{
            kontrol = db;
            // A null Integer throws on unboxing in this comparison, is caught, and yields "False".
            if (kontrol==0){
                sonuc  = "False";
            } else if (kontrol==1){
                sonuc  = "True";
            }
            else{
                sonuc  = "False";
            }
        }
        catch (Exception ex){

        }
        return sonuc;
    }

    public String tablodanKolonOkuString(SQLiteDatabase db,String tabloAdi,String kolonAdi, String whereCumlesi){

        String sonuc = "";

        // whereCumlesi is appended with no separator, so it must start with a space (for example "
        // WHERE ID=1") or be empty. Only the first row's value is returned, and a NULL column
        // gives null.
        String sql  = "SELECT " + kolonAdi + " AS SONUC FROM " + tabloAdi + whereCumlesi;

        Cursor c=  db.rawQuery(sql, null);

        if (c == null || c.getCount() == 0 ) {
            sonuc = "";
        }
        else{
            c.moveToFirst();
            sonuc   = c.getString(c.getColumnIndexOrThrow("SONUC"));
        }
        if (c != null) c.close();

        return sonuc;
    }

    public String tablodanKolonOkuString(SQLiteDatabase db,String tabloAdi,String kolonAdi, String whereCumlesi,String degerBosIseDonusDegeri){

        String sonuc = "";

        String sql  = "SELECT " + kolonAdi + " AS SONUC FROM " + tabloAdi + whereCumlesi;

        Cursor c=  db.rawQuery(sql, null);

        if (c == null || c.getCount() == 0 ) {
            sonuc = "";
        }
        else{
            c.moveToFirst();
            sonuc   = c.getString(c.getColumnIndexOrThrow("SONUC"));
        }
        if (c != null) c.close();

        // Both a missing row and a NULL or empty value fall back to degerBosIseDonusDegeri.
        if(sonuc == null || "".equals(sonuc)) sonuc = degerBosIseDonusDegeri;
        return sonuc;
    }



    public static String degerBosIseStatic(String deger,String donusDegeri){

        String sonuc = "";

        // Only an empty string uses the fallback; null throws NullPointerException.
        if(deger.length() == 0){
            sonuc = donusDegeri;
        }
        else{
            sonuc = deger;
        }

        return sonuc;
    }

    //EĞER KARAKTERSEL DEĞER BOŞ İSE AŞAĞIDAKİ DÖNÜŞ

    public String degerBosIse(String deger,String donusDegeri){

        String sonuc = "";

        if(deger.length() == 0){
            sonuc = donusDegeri;
        }
        else{
            sonuc = deger;
        }

        return sonuc;
    }

    public Integer degerBosIse(String deger,Integer donusDegeri){

        Integer sonuc = 0;

        if(deger.length() == 0){
            sonuc = donusDegeri;
        }
        else{
            // Non-empty text that is not an integer throws NumberFormatException rather than using
            // the fallback.
            sonuc = Integer.valueOf(deger);
        }

        return sonuc;
    }

    public Double degerBosIse(String deger,Double donusDegeri){

        Double sonuc = 0.0;

        if(deger.length() == 0){
            sonuc = donusDegeri;
        }
        else{
            sonuc = Double.valueOf(deger);
        }

        return sonuc;
    }

    public String stringUzunlukAyarla(String deger,Integer uzunluk,String eklenecekKarakter){

        String sonuc    = deger;
        Integer sayi    = 0;

        // Appends the character uzunluk times whatever the current length, so "ab", 3, "0" gives
        // "ab000"; it does not pad to a target length.
        for(sayi  = 0; sayi < uzunluk; sayi++){

            sonuc = sonuc + eklenecekKarakter;

        }

        return sonuc;
    }

    public Double tablodanKolonOkuDouble(SQLiteDatabase db,String tabloAdi,String kolonAdi, String whereCumlesi){

        Double sonuc     = 0.0;

        String sql  = "SELECT " + kolonAdi + " AS SONUC FROM " + tabloAdi + whereCumlesi;

        Cursor c=  db.rawQuery(sql, null);

        if (c == null || c.getCount() == 0 ) {
            sonuc   = 0.0;
        }
        else{
            c.moveToFirst();
            // Only the first row is read; a missing row gives 0.0.
            sonuc      = c.getDouble(c.getColumnIndexOrThrow("SONUC"));
        }
        if (c != null) c.close();

        return sonuc;
    }

    public boolean tabloyaKolonEkle(SQLiteDatabase db,String TabloAdi,String KolonAdi,String Tipi,String DefaultValue){
        String sqlUpdateTest = "";
        String sqlUpdate = "";
        boolean sonuc = false;

        try{

            // Used only as an existence probe: a missing column or table throws and leads to the
            // ALTER below.
            sqlUpdateTest = "SELECT " + KolonAdi + " FROM " + TabloAdi +" LIMIT 1";
            db.rawQuery(sqlUpdateTest, null).close();
            sonuc = true;

        }
        catch (Exception ex){

            String sqlDefault    = "";
            // DefaultValue goes into the SQL as written, so text defaults need their own quotes.
            if(!"".equals(DefaultValue)) sqlDefault = " DEFAULT " + DefaultValue ;
            sqlUpdate = "ALTER TABLE " + TabloAdi + " ADD COLUMN  " + KolonAdi + " " + Tipi + sqlDefault;
            db.execSQL(sqlUpdate);
            // Always returns true when it returns; an ALTER failure propagates as an exception.
            sonuc = true;

        }

        return sonuc;

    }

    public static double round(double d, int decimalPlace) {
        if (decimalPlace < 0)
            throw new IllegalArgumentException();

        long factor = (long) Math.pow(10, decimalPlace);

        d = d * factor;
        long tmp = Math.round(d);

        return (double) tmp / factor;
    }

    /**
     * Same rounding, but the factor is a double and basamak may be negative. For example, 1234
     * with -2 gives 12.34, then 12, then 1200.
     */
    public static double roundTwoDecimals(double d, int basamak) {

        double sonuc = 0.0;
        double tempvar = 1000.0;

        tempvar = Math.pow(10, basamak);

        sonuc   = d * tempvar;
        sonuc   = Math.round(sonuc);
        sonuc   = sonuc/tempvar;

        return sonuc;

    }

    public static boolean sayimi(String sayiOlabilirmi)
    {
        Boolean sonuc = false;
        try
        {

            // Anything Double.parseDouble accepts counts, including "NaN" and "Infinity"; null and
            // empty give false.
            Double.parseDouble(sayiOlabilirmi);
            sonuc = true;

        }
        //Sayı olamıyor
        catch (Exception ex)
        {
           sonuc   = false;
        }

        return sonuc;
    }

    public static String haftaninKacinciGunu(){

        String haftaninKacincigunu  = "";

        // Maps to Monday=1 through Sunday=7 whatever the locale's first day, using the default
        // time zone.
        int dayOfWeek= Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        if (Calendar.MONDAY== dayOfWeek) haftaninKacincigunu  = "1";
        else if (Calendar.TUESDAY == dayOfWeek) haftaninKacincigunu  = "2";
        else if (Calendar.WEDNESDAY == dayOfWeek) haftaninKacincigunu  = "3";
        else if (Calendar.THURSDAY == dayOfWeek) haftaninKacincigunu  = "4";
        else if (Calendar.FRIDAY == dayOfWeek) haftaninKacincigunu  = "5";
        else if (Calendar.SATURDAY == dayOfWeek) haftaninKacincigunu  = "6";
        else if (Calendar.SUNDAY == dayOfWeek) haftaninKacincigunu  = "7";

        return haftaninKacincigunu;
    }


}
