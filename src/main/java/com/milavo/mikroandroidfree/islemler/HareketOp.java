/*
 * Reads stock-movement, order-check, order-picking and stock-count rows from the SQL Server
 * database into row objects, and deletes movement rows together with the rows linked to them. Each
 * reader calls SQLConnectionHelper.ConnectionAc, runs one query on the shared
 * SQLConnectionHelper.connection, and maps every result row into a new object whose ID is its
 * zero-based position in the result. Any exception makes a reader return null rather than a list.
 * The delete methods build SQL text and pass it to SQLCalistir or
 * MikroIslemleri.SQLCalistirStatic, and several of them then recompute an order's
 * sip_teslim_miktar from the movements still linked to it.
 */
package com.milavo.mikroandroidfree.islemler;

import android.content.Context;
import android.util.Log;

import com.milavo.mikroandroidfree.R;
import com.milavo.mikroandroidfree.helpers.SQLConnectionHelper;
import com.milavo.mikroandroidfree.helpers.SQLLiteVeritabaniIslemlerimiz;
import com.milavo.mikroandroidfree.siniflar.GenelHareketTablosu;
import com.milavo.mikroandroidfree.siniflar.SayimTablosu;
import com.milavo.mikroandroidfree.siniflar.StokharTablosu;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;

public class HareketOp {

    IslemlerOp islemlerOp = new IslemlerOp();

    /**
     * Returns the non-cancelled lines (sth_iptal=0) of one movement document, matched on series,
     * sequence, document type, sth_tip, normal/return flag and customer code, each joined to
     * STOKLAR for the stock name and sorted by sth_satirno. A query with no matches gives an empty
     * list, while any failure gives null, so callers must tell the two apart.
     */
    public  ArrayList<StokharTablosu> getAllHareketler(Context ctx, String evrakSeri, Integer evrakSira, Integer evrakTipi, Integer alisSatisTipi, Integer normalIade, String musteriKodu) {

        ArrayList<StokharTablosu> hareketler = new ArrayList<StokharTablosu>();
        try {
            // Both branches call ConnectionAc, so it runs on every call before the shared
            // connection field is read.
            if (!SQLConnectionHelper.BaglantiVarmi()) {
                SQLConnectionHelper.ConnectionAc();
            } else {
                SQLConnectionHelper.ConnectionAc();
            }

            String sql = "SELECT SH.*,S.sto_isim AS STOKADI " +
                    "FROM STOK_HAREKETLERI SH WITH (NOLOCK),STOKLAR S WITH (NOLOCK) " +
                    "WHERE S.sto_kod=SH.sth_stok_kod AND SH.sth_evrakno_seri=? AND SH.sth_evrakno_sira=? AND SH.sth_evraktip=? AND SH.sth_tip=? AND SH.sth_normal_iade=? AND SH.sth_iptal=0 AND SH.sth_cari_kodu=? order by sth_satirno ASC";
            PreparedStatement stmt = SQLConnectionHelper.connection.prepareStatement(sql);
            stmt.setString(1, evrakSeri);
            // A null evrakSira throws here and the method returns null. A null Integer passed to
            // String.valueOf below becomes the text "null" and matches no row.
            stmt.setString(2, evrakSira.toString());
            stmt.setString(3, String.valueOf(evrakTipi));
            stmt.setString(4, String.valueOf(alisSatisTipi));
            stmt.setString(5, String.valueOf(normalIade));
            stmt.setString(6, musteriKodu);

            ResultSet c = stmt.executeQuery();

            // A null ctx throws at getResources, which also ends in the null return.
            new SQLLiteVeritabaniIslemlerimiz(ctx, null, ctx.getResources().getInteger(R.integer.db_version));
            // The ID is the row's position in this result, not a database key. The third row read
            // gets 2.
            int i = 0;
            while (c.next()) {
                StokharTablosu hrk = new StokharTablosu();

                hrk.setSth_stok_adi(c.getString("STOKADI"));
                hrk.setSth_Guid(c.getString("sth_Guid"));
                hrk.setSth_stok_kod((c.getString("sth_stok_kod")));
                hrk.setSth_plasiyer_kodu(c.getString("sth_plasiyer_kodu"));
                // JDBC getDouble and getInt return 0 for SQL NULL, so a missing quantity, amount
                // or depot reads as 0.
                hrk.setSth_miktar(c.getDouble("sth_miktar"));
                hrk.setSth_tutar(c.getDouble("sth_tutar"));
                hrk.setSth_vergi(c.getDouble("sth_vergi"));
                hrk.setSth_giris_depo_no(c.getInt("sth_giris_depo_no"));
                hrk.setSth_cikis_depo_no(c.getInt("sth_cikis_depo_no"));
                hrk.setSth_parti_kodu(c.getString("sth_parti_kodu"));
                hrk.setSth_lot_no(c.getInt("sth_lot_no"));
                hrk.setSth_ID(i);

                hareketler.add(hrk);
                i = i + 1;

            } // while bitiş

            c.close();
            stmt.close();

        } catch (Exception ex) {
            // Any exception, from the connection, a missing column or a setter, discards the rows
            // already read.
            hareketler = null;
        }
        return hareketler;

    }


    /**
     * Runs SQL text supplied by the caller as it stands, with no parameters. The query must alias
     * its columns as STOKADI, GUIDKOLONU, STOKKODUKOLONU, PLASIYERKODUKOLONU, MIKTARKOLONU,
     * TUTARKOLONU, VERGIKOLONU, DEPOKOLONU, GUIDKOLONUADI, TABLOADI and KILITLIKOLONUADI. If any
     * of these is absent, getString or getDouble throws and the method returns null.
     */
    public  ArrayList<GenelHareketTablosu> getAllHareketlerGenelEvrak(Context ctx, String sqlSorgusu) {

        ArrayList<GenelHareketTablosu> hareketler = new ArrayList<GenelHareketTablosu>();
        try {
            if (!SQLConnectionHelper.BaglantiVarmi()) {
                SQLConnectionHelper.ConnectionAc();
            } else {
                SQLConnectionHelper.ConnectionAc();
            }

            Statement stmt = SQLConnectionHelper.connection.createStatement();
            ResultSet c = stmt.executeQuery(sqlSorgusu);

            new SQLLiteVeritabaniIslemlerimiz(ctx, null, ctx.getResources().getInteger(R.integer.db_version));
            int i = 0;
            while (c.next()) {
                GenelHareketTablosu hrk = new GenelHareketTablosu();

                hrk.setSth_stok_adi(c.getString("STOKADI"));
                // GUIDKOLONU holds the row's key value. TABLOADI and GUIDKOLONUADI, read below,
                // carry the table and key-column names that hareketSilGenelEvrak takes to delete
                // that row.
                hrk.setSth_Guid(c.getString("GUIDKOLONU"));
                hrk.setSth_stok_kod((c.getString("STOKKODUKOLONU")));
                hrk.setSth_plasiyer_kodu(c.getString("PLASIYERKODUKOLONU"));
                hrk.setSth_miktar(c.getDouble("MIKTARKOLONU"));
                hrk.setSth_tutar(c.getDouble("TUTARKOLONU"));
                hrk.setSth_vergi(c.getDouble("VERGIKOLONU"));
                hrk.setSth_giris_depo_no(c.getInt("DEPOKOLONU"));
                // These fields are not present in the generic query, so they get fixed values
                // instead of being read.
                hrk.setSth_cikis_depo_no(0);
                hrk.setSth_parti_kodu("");
                hrk.setSth_lot_no(0);
                hrk.setGUIDKOLONUADI(c.getString("GUIDKOLONUADI"));
                hrk.setTABLOADI(c.getString("TABLOADI"));
                hrk.setKILITLIKONUADI(c.getString("KILITLIKOLONUADI"));
                hrk.setSth_ID(i);

                hareketler.add(hrk);
                i = i + 1;

            } // while bitiş

            c.close();
            stmt.close();

        } catch (Exception ex) {
            hareketler = null;
        }
        return hareketler;

    }


    /**
     * Lists order lines beside the quantity moved against them on one movement document. Orders
     * are linked to movements through sth_sip_uid. Because the WHERE clause filters on SH columns,
     * only order lines with at least one matching movement come back. The grouping includes
     * sth_satirno and the exit depot. For example, an order line of 10 linked to movement rows 4
     * and 3 with different row numbers yields two rows, both with SiparisMiktar 10, and with
     * IrsaliyeMiktar 4 and 3.
     */
    public  ArrayList<StokharTablosu> getAllHareketlerSiparisKontrol(Context ctx, String evrakSeri, Integer evrakSira, Integer evrakTipi, Integer alisSatisTipi, Integer normalIade, String musteriKodu) {

        ArrayList<StokharTablosu> hareketler = new ArrayList<StokharTablosu>();
        try {
            if (!SQLConnectionHelper.BaglantiVarmi()) {
                SQLConnectionHelper.ConnectionAc();
            } else {
                SQLConnectionHelper.ConnectionAc();
            }

            String sql = "select BirimAdi=sto_birim1_ad,sip_satirno,sth_satirno,sip_evrakno_seri,sip_evrakno_sira,SIP_GUID=SIP.sip_Guid,STOKADI=S.sto_isim,StokKodu=SIP.sip_stok_kod,SiparisMiktar=SIP.sip_miktar,SiparisTeslimMiktar=SIP.sip_teslim_miktar " +
                    ",IrsaliyeMiktar=SUM(SH.sth_miktar)," +
                    "DepoNo=SH.sth_cikis_depo_no " +
                    "FROM SIPARISLER SIP WITH (NOLOCK) " +
                    "LEFT JOIN STOK_HAREKETLERI SH WITH(NOLOCK) ON SIP.sip_Guid=SH.sth_sip_uid " +
                    "INNER JOIN STOKLAR S WITH(NOLOCK) ON SIP.sip_stok_kod=S.sto_kod " +
                    "where SH.sth_evrakno_seri=? AND " +
                    "SH.sth_evrakno_sira=? AND " +
                    "SH.sth_evraktip=? AND " +
                    "SH.sth_tip=? AND " +
                    "SH.sth_normal_iade=? AND " +
                    "SH.sth_iptal=0 AND " +
                    "SH.sth_cari_kodu=? " +
                    "group by sto_birim1_ad,S.sto_isim,SIP.sip_stok_kod,SIP.sip_miktar,SIP.sip_teslim_miktar,SIP.sip_satirno,SH.sth_cikis_depo_no,SIP.sip_Guid,sip_evrakno_seri,sip_evrakno_sira,sth_satirno " +
                    "order by sth_satirno ASC";
            PreparedStatement stmt = SQLConnectionHelper.connection.prepareStatement(sql);
            stmt.setString(1, evrakSeri);
            stmt.setString(2, evrakSira.toString());
            stmt.setString(3, String.valueOf(evrakTipi));
            stmt.setString(4, String.valueOf(alisSatisTipi));
            stmt.setString(5, String.valueOf(normalIade));
            stmt.setString(6, musteriKodu);

            ResultSet c = stmt.executeQuery();

            new SQLLiteVeritabaniIslemlerimiz(ctx, null, ctx.getResources().getInteger(R.integer.db_version));
            int i = 0;
            while (c.next()) {
                StokharTablosu hrk = new StokharTablosu();

                hrk.setSth_stok_adi(c.getString("STOKADI"));
                // In these rows the Guid field holds the order-line Guid, not a movement Guid, so
                // a delete that uses getSth_Guid on such a row targets the order key.
                hrk.setSth_Guid(c.getString("SIP_GUID"));
                hrk.setSth_stok_kod((c.getString("StokKodu")));
                hrk.setSth_plasiyer_kodu("");
                // sth_miktar carries the ordered quantity and sth_miktar2 the summed movement
                // quantity, so screens can compare the two fields.
                hrk.setSth_miktar(c.getDouble("SiparisMiktar"));
                hrk.setSth_miktar2(c.getDouble("IrsaliyeMiktar"));
                // Amount, tax, lot and salesperson are not selected by this query, so they are set
                // to zero or empty.
                hrk.setSth_tutar(0.0);
                hrk.setSth_vergi(0.0);
                // The same DepoNo value, the movement's exit depot, fills both the entry and the
                // exit depot fields.
                hrk.setSth_giris_depo_no(c.getInt("DepoNo"));
                hrk.setSth_cikis_depo_no(c.getInt("DepoNo"));
                hrk.setSth_parti_kodu("");
                hrk.setSth_lot_no(0);
                hrk.setSip_Guid(c.getString("SIP_GUID"));
                hrk.setSip_evrakno_seri(c.getString("sip_evrakno_seri"));
                hrk.setSip_evrakno_sira(c.getInt("sip_evrakno_sira"));
                hrk.setSip_satirno(c.getInt("sip_satirno"));
                hrk.setSip_birim_adi(c.getString("BirimAdi"));
                hrk.setSth_ID(i);

                hareketler.add(hrk);
                i = i + 1;

            } // while bitiş

            c.close();
            stmt.close();

        } catch (Exception ex) {
            hareketler = null;
        }
        return hareketler;

    }

    /**
     * The picking variant joins order lines to active MBTADRESYERLESIM rows of type
     * SIPARISTOPLAMA, comparing the order Guid cast to nvarchar(50) with BAGLISATIRID. It filters
     * on the order's own series, sequence and customer. Rows are grouped per SIRANO and depot.
     * Both sums are halved: a group with two joined rows, an order quantity of 5 and placement
     * quantities 3 and 3 gives SiparisMiktar 10/2 = 5 and IrsaliyeMiktar 6/2 = 3.
     */
    public  ArrayList<StokharTablosu> getAllHareketlerSiparisKontrolSiparisToplama(Context ctx, String evrakSeri, Integer evrakSira, Integer evrakTipi, Integer alisSatisTipi, Integer normalIade, String musteriKodu) {

        ArrayList<StokharTablosu> hareketler = new ArrayList<StokharTablosu>();
        try {
            if (!SQLConnectionHelper.BaglantiVarmi()) {
                SQLConnectionHelper.ConnectionAc();
            } else {
                SQLConnectionHelper.ConnectionAc();
            }

            String sql = "select BirimAdi=sto_birim1_ad,sip_satirno,sth_satirno=SH.SIRANO,sip_evrakno_seri,sip_evrakno_sira,SIP_GUID=SIP.sip_Guid,STOKADI=S.sto_isim,StokKodu=SIP.sip_stok_kod,SiparisMiktar=SUM(SIP.sip_miktar)/2," +
                    "SiparisTeslimMiktar=SIP.sip_teslim_miktar " +
                    ",IrsaliyeMiktar=SUM(SH.MIKTAR)/2," +
                    "DepoNo=SH.DEPONO " +
                    "FROM SIPARISLER SIP WITH (NOLOCK) " +
                    "LEFT JOIN MBTADRESYERLESIM SH WITH(NOLOCK) ON cast(SIP.sip_Guid as nvarchar(50))=SH.BAGLISATIRID " +
                    "INNER JOIN STOKLAR S WITH(NOLOCK) ON SIP.sip_stok_kod=S.sto_kod " +
                    "where SIP.sip_evrakno_seri=? AND " +
                    "SIP.sip_evrakno_sira=? AND " +
                    "SH.EVRAKTIPI='SIPARISTOPLAMA' AND " +
                    "SH.AKTIF=1 AND " +
                    "SIP.sip_musteri_kod=? " +
                    "group by sto_birim1_ad,S.sto_isim,SIP.sip_stok_kod,SIP.sip_miktar,SIP.sip_teslim_miktar,SIP.sip_satirno,SIP.sip_Guid,sip_evrakno_seri,sip_evrakno_sira,SH.SIRANO,SH.DEPONO " +
                    "order by SH.SIRANO ASC";
            PreparedStatement stmt = SQLConnectionHelper.connection.prepareStatement(sql);
            // Only series, sequence and customer are bound, since the query has exactly three
            // placeholders.
            stmt.setString(1, evrakSeri);
            stmt.setString(2, evrakSira.toString());
            stmt.setString(3, musteriKodu);

            ResultSet c = stmt.executeQuery();

            new SQLLiteVeritabaniIslemlerimiz(ctx, null, ctx.getResources().getInteger(R.integer.db_version));
            int i = 0;
            while (c.next()) {
                StokharTablosu hrk = new StokharTablosu();

                hrk.setSth_stok_adi(c.getString("STOKADI"));
                // As in the order-check reader, the Guid field is the order-line Guid, which
                // equals BAGLISATIRID in the placement table that hareketSilSiparisToplama2
                // deletes by.
                hrk.setSth_Guid(c.getString("SIP_GUID"));
                hrk.setSth_stok_kod((c.getString("StokKodu")));
                hrk.setSth_plasiyer_kodu("");
                hrk.setSth_miktar(c.getDouble("SiparisMiktar"));
                hrk.setSth_miktar2(c.getDouble("IrsaliyeMiktar"));
                hrk.setSth_tutar(0.0);
                hrk.setSth_vergi(0.0);
                hrk.setSth_giris_depo_no(c.getInt("DepoNo"));
                hrk.setSth_cikis_depo_no(c.getInt("DepoNo"));
                hrk.setSth_parti_kodu("");
                hrk.setSth_lot_no(0);
                hrk.setSip_Guid(c.getString("SIP_GUID"));
                hrk.setSip_evrakno_seri(c.getString("sip_evrakno_seri"));
                hrk.setSip_evrakno_sira(c.getInt("sip_evrakno_sira"));
                hrk.setSip_satirno(c.getInt("sip_satirno"));
                hrk.setSip_birim_adi(c.getString("BirimAdi"));
                hrk.setSth_ID(i);

                hareketler.add(hrk);
                i = i + 1;

            } // while bitiş

            c.close();
            stmt.close();

        } catch (Exception ex) {
            hareketler = null;
        }
        return hareketler;

    }

    /**
     * Returns the count-result rows of one count document number in one depot, joined to STOKLAR
     * and sorted by sym_satirno. Both numbers are bound as text, and a null for either becomes
     * "null", which matches nothing.
     */
    public  ArrayList<SayimTablosu> getAllHareketlerDepoSayim(Context ctx, Integer evrakSira, Integer DepoNo) {

        ArrayList<SayimTablosu> hareketler = new ArrayList<SayimTablosu>();
        try {
            if (!SQLConnectionHelper.BaglantiVarmi()) {
                SQLConnectionHelper.ConnectionAc();
            } else {
                SQLConnectionHelper.ConnectionAc();
            }

            // SELECT * brings in every SAYIM_SONUCLARI and STOKLAR column, so each column name
            // read below must exist in one of the two tables. sym_StokAdi is an alias added for
            // the stock name.
            String sql = "SELECT *,sym_StokAdi=sto_isim FROM SAYIM_SONUCLARI WITH (NOLOCK),STOKLAR WITH (NOLOCK) WHERE sym_Stokkodu=sto_kod AND sym_evrakno=? and sym_depono=? Order By sym_satirno ASC";
            PreparedStatement stmt = SQLConnectionHelper.connection.prepareStatement(sql);
            stmt.setString(1, String.valueOf(evrakSira));
            stmt.setString(2, String.valueOf(DepoNo));

            ResultSet c = stmt.executeQuery();

            new SQLLiteVeritabaniIslemlerimiz(ctx, null, ctx.getResources().getInteger(R.integer.db_version));
            int i = 0;
            while (c.next()) {
                SayimTablosu hrk = new SayimTablosu();

                hrk.setSym_Guid(c.getString("sym_Guid"));
                hrk.setSym_tarihi(c.getString("sym_tarihi"));
                hrk.setSym_depono(c.getInt("sym_depono"));
                hrk.setSym_evrakno(c.getInt("sym_evrakno"));
                hrk.setSym_satirno(c.getInt("sym_satirno"));
                hrk.setSym_Stokkodu((c.getString("sym_Stokkodu")));
                hrk.setSym_StokAdi((c.getString("sym_StokAdi")));
                // The five quantity columns are copied one to one. Any of them that is NULL reads
                // as 0.
                hrk.setSym_miktar1(c.getDouble("sym_miktar1"));
                hrk.setSym_miktar2(c.getDouble("sym_miktar2"));
                hrk.setSym_miktar3(c.getDouble("sym_miktar3"));
                hrk.setSym_miktar4(c.getDouble("sym_miktar4"));
                hrk.setSym_miktar5(c.getDouble("sym_miktar5"));
                // The column is sym_birim_pntr while the setter is setSym_birimpntr, so a rename
                // must change both sides.
                hrk.setSym_birimpntr(c.getInt("sym_birim_pntr"));
                hrk.setSym_barkod(c.getString("sym_barkod"));
                hrk.setSym_renkno(c.getInt("sym_renkno"));
                hrk.setSym_bedenno(c.getInt("sym_bedenno"));
                hrk.setSym_parti_kodu((c.getString("sym_parti_kodu")));
                hrk.setSym_lot_no(c.getInt("sym_lot_no"));
                hrk.setSym_serino(c.getString("sym_serino"));
                hrk.setID(i);

                hareketler.add(hrk);
                i = i + 1;

            } // while bitiş

            c.close();
            stmt.close();

        } catch (Exception ex) {
            hareketler = null;
        }
        return hareketler;

    }


    /**
     * Creates a new MikroIslemleri on every call and returns its boolean result. All string-built
     * deletes in this class go through here.
     */
    public  boolean SQLCalistir(String SQL) {
        MikroIslemleri dbMikro = new MikroIslemleri();
        return  dbMikro.SQLCalistir(SQL);
    }

    /**
     * Deletes one movement row by its Guid. Only if that delete reports success does it also
     * delete the placement rows whose BAGLISATIRID equals the same Guid. The second result is
     * ignored, so the return value reflects only the movement delete.
     */
    public  boolean hareketSil(StokharTablosu H) {

        try {

            // An empty Guid returns false without sending SQL. A null Guid passes this test,
            // because "".equals(null) is false, and is joined into the SQL as the text null.
            if (!"".equals(H.getSth_Guid())) {
                Log.d("Silinecek ID", String.valueOf(H.getSth_Guid()));


                // The Guid is placed inside N'...' as a Unicode literal, so the value is taken as
                // text and compared with sth_Guid.
                boolean result = SQLCalistir("DELETE FROM STOK_HAREKETLERI WHERE sth_Guid=N'" + H.getSth_Guid() + "'");
                if (result) {
                    SQLCalistir("DELETE FROM MBTADRESYERLESIM WHERE BAGLISATIRID=N'" + H.getSth_Guid() + "'");
                }
                return result;
            } else {
                return false;
            }

        } catch (Exception ex) {
            Log.d("Silinecek ID", ex.getMessage().toString());
            return false;
        }
    }

    /**
     * Deletes one count-result row, then, only on success, the MBTSAYIMLAR rows linked through
     * BAGLISATIRID. The return value reflects the first delete. The check calls equals on the
     * argument itself, so a null sym_Guid throws instead of reaching the SQL.
     */
    public  boolean hareketSilSayim(String sym_Guid) {

        try {

            if (!sym_Guid.equals("")) {
                Log.d("Silinecek ID", sym_Guid);

                boolean result = SQLCalistir("DELETE FROM SAYIM_SONUCLARI WHERE sym_Guid=N'" + sym_Guid + "'");
                if (result) {
                    SQLCalistir("DELETE FROM MBTSAYIMLAR WHERE BAGLISATIRID=N'" + sym_Guid + "'");
                }
                return result;
            } else {
                return false;
            }

        } catch (Exception ex) {
            Log.d("Silinecek ID", ex.getMessage().toString());
            return false;
        }
    }

    /**
     * Deletes from a table and key column named by the caller, both put into the SQL text as
     * given. These are usually the TABLOADI and GUIDKOLONUADI values read by
     * getAllHareketlerGenelEvrak. Placement rows are removed only when the first delete succeeds
     * and AdresHareketiVarmi is true. A null Boolean throws on unboxing and ends in false.
     */
    public  boolean hareketSilGenelEvrak(String GuidDegeri, String TABLOADI, String GUIDKOLONU, Boolean AdresHareketiVarmi) {

        try {

            if (!GuidDegeri.equals("")) {
                Log.d("Silinecek ID", GuidDegeri);

                boolean result = SQLCalistir("DELETE FROM " + TABLOADI + " WHERE " + GUIDKOLONU + "=N'" + GuidDegeri + "'");
                if (result) {
                    if (AdresHareketiVarmi) {
                        SQLCalistir("DELETE FROM MBTADRESYERLESIM WHERE BAGLISATIRID=N'" + GuidDegeri + "'");
                    }
                }
                return result;
            } else {
                return false;
            }

        } catch (Exception ex) {
            Log.d("Silinecek ID", ex.getMessage().toString());
            return false;
        }
    }


    /**
     * Removes only the placement rows tied to an order Guid, leaving SIPARISLER and
     * STOK_HAREKETLERI untouched. It returns the result of that single delete, or false for an
     * empty Guid.
     */
    public  boolean hareketSilSiparisToplama(String sip_Guid) {

        try {

            if (!"".equals(sip_Guid)) {
                Log.d("Silinecek ID", String.valueOf(sip_Guid));

                boolean result = SQLCalistir("DELETE FROM MBTADRESYERLESIM WHERE BAGLISATIRID=N'" + sip_Guid + "'");
                return result;
            } else {
                return false;
            }

        } catch (Exception ex) {
            Log.d("Silinecek ID", ex.getMessage().toString());
            return false;
        }
    }

    /**
     * Same delete as hareketSilSiparisToplama, but it takes the Guid from a row object. For rows
     * from the picking reader that Guid is the order-line Guid.
     */
    public  boolean hareketSilSiparisToplama2(StokharTablosu H) {

        try {

            if (!"".equals(H.getSth_Guid())) {
                Log.d("Silinecek ID", String.valueOf(H.getSth_Guid()));

                boolean result = SQLCalistir("DELETE FROM MBTADRESYERLESIM WHERE BAGLISATIRID=N'" + H.getSth_Guid() + "'");
                return result;
            } else {
                return false;
            }

        } catch (Exception ex) {
            Log.d("Silinecek ID", ex.getMessage().toString());
            return false;
        }
    }

    /**
     * Deletes a movement and its dependants through three separate SQLCalistir calls: a T-SQL
     * batch, then device rows, then placement rows. Their results are not checked. The method
     * returns true whenever no exception occurs, including for an empty Guid, where it does
     * nothing.
     */
    public  boolean hareketSilAdresYerlesim(String sth_Guid) {
        if (!"".equals(sth_Guid)) {
            try {
                Log.d("Silinecek ID", sth_Guid);

                String sqlSiparisTeslimMiktarGuncelle = "" + "\n";

                sqlSiparisTeslimMiktarGuncelle = sqlSiparisTeslimMiktarGuncelle + "DECLARE @sth_Guid nvarchar(50) " + "\n";
                sqlSiparisTeslimMiktarGuncelle = sqlSiparisTeslimMiktarGuncelle + "DECLARE @sip_Guid nvarchar(50) " + "\n";
                sqlSiparisTeslimMiktarGuncelle = sqlSiparisTeslimMiktarGuncelle + "DECLARE @sip_evrakno_seri nvarchar(50) " + "\n";
                sqlSiparisTeslimMiktarGuncelle = sqlSiparisTeslimMiktarGuncelle + "DECLARE @sip_evrakno_sira int" + "\n";
                sqlSiparisTeslimMiktarGuncelle = sqlSiparisTeslimMiktarGuncelle + "DECLARE @sip_tip int" + "\n";
                sqlSiparisTeslimMiktarGuncelle = sqlSiparisTeslimMiktarGuncelle + "DECLARE @sip_cins int" + "\n";
                sqlSiparisTeslimMiktarGuncelle = sqlSiparisTeslimMiktarGuncelle + "DECLARE @sth_miktar float" + "\n";
                sqlSiparisTeslimMiktarGuncelle = sqlSiparisTeslimMiktarGuncelle + " " + "\n";

                // The Guid is set as a plain literal, so the batch variables below all work from
                // this one value.
                sqlSiparisTeslimMiktarGuncelle = sqlSiparisTeslimMiktarGuncelle + " set @sth_Guid='" + sth_Guid + "'" + "\n";
                // The order link is read before the DELETE further down, because that DELETE
                // removes the row holding sth_sip_uid. If no movement matches, @sip_Guid stays
                // NULL. The header lookup then finds nothing and the UPDATE matches no rows.
                sqlSiparisTeslimMiktarGuncelle = sqlSiparisTeslimMiktarGuncelle + " select @sip_Guid=sth_sip_uid FROM STOK_HAREKETLERI  WITH (NOLOCK)  where sth_Guid=@sth_Guid" + "\n";
                sqlSiparisTeslimMiktarGuncelle = sqlSiparisTeslimMiktarGuncelle + " SELECT @sth_miktar= ISNULL(SUM(sth_miktar),0) FROM STOK_HAREKETLERI SH WITH(NOLOCK)  where sth_Guid=@sth_Guid" + "\n";
                sqlSiparisTeslimMiktarGuncelle = sqlSiparisTeslimMiktarGuncelle + " select @sip_evrakno_seri=sip_evrakno_seri,@sip_evrakno_sira=sip_evrakno_sira,@sip_cins=sip_cins,@sip_tip=sip_tip FROM SIPARISLER WITH (NOLOCK) WHERE sip_Guid=@sip_Guid" + "\n";
                sqlSiparisTeslimMiktarGuncelle = sqlSiparisTeslimMiktarGuncelle + " DELETE FROM STOK_HAREKETLERI WHERE sth_Guid=@sth_Guid   " + "\n";
                // Removes every SIPARISLER_OZET row whose so_Tipi is NULL, not only rows for this
                // order.
                sqlSiparisTeslimMiktarGuncelle = sqlSiparisTeslimMiktarGuncelle + " DELETE FROM SIPARISLER_OZET where so_Tipi IS NULL   " + "\n";
                // Recomputes sip_teslim_miktar for every line of the same order document, matched
                // on series, sequence, tip and cins. Each line gets the sum of its remaining
                // linked movements. For example, with line A linked to movements 4 and 3 and the 3
                // deleted, A becomes 4, while another line B is reset to its own movement total or
                // to 0 when it has none.
                sqlSiparisTeslimMiktarGuncelle = sqlSiparisTeslimMiktarGuncelle + " UPDATE SIPARISLER SET sip_teslim_miktar=ISNULL((SELECT ISNULL(SUM(sth_miktar),0) FROM STOK_HAREKETLERI WHERE sth_sip_uid=sip_Guid),0) WHERE sip_evrakno_seri=@sip_evrakno_seri and sip_evrakno_sira=@sip_evrakno_sira and sip_tip=@sip_tip and sip_cins=@sip_cins   " + "\n";

                SQLCalistir(sqlSiparisTeslimMiktarGuncelle);

                String sqlSeriler = "delete from CIHAZ_HAREKETLERI where ChHar_master_uid=N'" + sth_Guid + "'";
                SQLCalistir(sqlSeriler);

                SQLCalistir("DELETE FROM MBTADRESYERLESIM WHERE BAGLISATIRID=N'" + sth_Guid + "'");

            } catch (Exception ex) {
                Log.d("Silinecek ID", ex.getMessage().toString());
                return false;
            }
        }
        return true;
    }

    /**
     * Consignment version of hareketSilAdresYerlesim. It reads the order link and deletes the row
     * in KONSINYE_HAREKETLERI, keyed by kon_Guid, and then runs the same follow-up deletes. It
     * also returns true unless an exception is thrown.
     */
    public  boolean hareketSilAdresYerlesimKonsinye(String sth_Guid) {
        if (!"".equals(sth_Guid)) {
            try {
                Log.d("Silinecek ID", sth_Guid);

                String sqlSiparisTeslimMiktarGuncelle = "" + "\n";

                sqlSiparisTeslimMiktarGuncelle = sqlSiparisTeslimMiktarGuncelle + "DECLARE @sth_Guid nvarchar(50) " + "\n";
                sqlSiparisTeslimMiktarGuncelle = sqlSiparisTeslimMiktarGuncelle + "DECLARE @sip_Guid nvarchar(50) " + "\n";
                sqlSiparisTeslimMiktarGuncelle = sqlSiparisTeslimMiktarGuncelle + "DECLARE @sip_evrakno_seri nvarchar(50) " + "\n";
                sqlSiparisTeslimMiktarGuncelle = sqlSiparisTeslimMiktarGuncelle + "DECLARE @sip_evrakno_sira int" + "\n";
                sqlSiparisTeslimMiktarGuncelle = sqlSiparisTeslimMiktarGuncelle + "DECLARE @sip_tip int" + "\n";
                sqlSiparisTeslimMiktarGuncelle = sqlSiparisTeslimMiktarGuncelle + "DECLARE @sip_cins int" + "\n";
                sqlSiparisTeslimMiktarGuncelle = sqlSiparisTeslimMiktarGuncelle + "DECLARE @sth_miktar float" + "\n";
                sqlSiparisTeslimMiktarGuncelle = sqlSiparisTeslimMiktarGuncelle + " " + "\n";

                sqlSiparisTeslimMiktarGuncelle = sqlSiparisTeslimMiktarGuncelle + " set @sth_Guid='" + sth_Guid + "'" + "\n";
                sqlSiparisTeslimMiktarGuncelle = sqlSiparisTeslimMiktarGuncelle + " select @sip_Guid=kon_sip_uid FROM KONSINYE_HAREKETLERI  WITH (NOLOCK)  where kon_Guid=@sth_Guid" + "\n";
                sqlSiparisTeslimMiktarGuncelle = sqlSiparisTeslimMiktarGuncelle + " SELECT @sth_miktar= ISNULL(SUM(kon_miktar),0) FROM KONSINYE_HAREKETLERI SH WITH(NOLOCK)  where kon_Guid=@sth_Guid" + "\n";
                sqlSiparisTeslimMiktarGuncelle = sqlSiparisTeslimMiktarGuncelle + " select @sip_evrakno_seri=sip_evrakno_seri,@sip_evrakno_sira=sip_evrakno_sira,@sip_cins=sip_cins,@sip_tip=sip_tip FROM SIPARISLER WITH (NOLOCK) WHERE sip_Guid=@sip_Guid" + "\n";
                sqlSiparisTeslimMiktarGuncelle = sqlSiparisTeslimMiktarGuncelle + " DELETE FROM KONSINYE_HAREKETLERI WHERE kon_Guid=@sth_Guid   " + "\n";
                sqlSiparisTeslimMiktarGuncelle = sqlSiparisTeslimMiktarGuncelle + " DELETE FROM SIPARISLER_OZET where so_Tipi IS NULL   " + "\n";
                // This UPDATE still sums sth_miktar from STOK_HAREKETLERI, for the order lines
                // located through the consignment row's kon_sip_uid.
                sqlSiparisTeslimMiktarGuncelle = sqlSiparisTeslimMiktarGuncelle + " UPDATE SIPARISLER SET sip_teslim_miktar=ISNULL((SELECT ISNULL(SUM(sth_miktar),0) FROM STOK_HAREKETLERI WHERE sth_sip_uid=sip_Guid),0) WHERE sip_evrakno_seri=@sip_evrakno_seri and sip_evrakno_sira=@sip_evrakno_sira and sip_tip=@sip_tip and sip_cins=@sip_cins   " + "\n";

                SQLCalistir(sqlSiparisTeslimMiktarGuncelle);

                String sqlSeriler = "delete from CIHAZ_HAREKETLERI where ChHar_master_uid=N'" + sth_Guid + "'";
                SQLCalistir(sqlSeriler);

                SQLCalistir("DELETE FROM MBTADRESYERLESIM WHERE BAGLISATIRID=N'" + sth_Guid + "'");

            } catch (Exception ex) {
                Log.d("Silinecek ID", ex.getMessage().toString());
                return false;
            }
        }
        return true;
    }


    /**
     * Deletes all placement rows sharing one TAKIPNOANA value, passing the value separately from
     * the SQL text. The result of that call is not checked. It returns true for an empty value
     * without touching the database, and a null value also passes the empty check.
     */
    public  boolean hareketSilAdresYerDegistirme(String TAKIPNOANA) {
        try {

            if (!"".equals(TAKIPNOANA)) {
                Log.d("Silinecek ID", TAKIPNOANA);
                MikroIslemleri.SQLCalistirStatic("DELETE FROM MBTADRESYERLESIM WHERE TAKIPNOANA=?", TAKIPNOANA);
            }
            return true;

        } catch (Exception ex) {
            Log.d("Silinecek ID", ex.getMessage().toString());
            return false;
        }
    }


    /**
     * Deletes a movement, then, only if that succeeds, clears SIPARISLER_OZET rows with NULL
     * so_Tipi and resets sip_teslim_miktar for the single linked order line. After that it deletes
     * device rows and placement rows. It returns the result of the movement delete, or false for
     * an empty Guid.
     */
    public  boolean hareketSilAdresYerlesimEski(String sth_Guid) {
        if (!"".equals(sth_Guid)) {
            try {
                Log.d("Silinecek ID", sth_Guid);

                // The order link is read before the movement row is deleted.
                SQLConnectionHelper.ConnectionAc();
                PreparedStatement stmt = SQLConnectionHelper.connection.prepareStatement("SELECT sth_sip_uid FROM STOK_HAREKETLERI WITH (NOLOCK) WHERE sth_Guid=?");
                stmt.setString(1, sth_Guid);
                ResultSet rs = stmt.executeQuery();
                // When no movement row has this Guid, sip_Guid is null. The IF in the batch then
                // skips the update.
                String sip_Guid = rs.next() ? rs.getString(1) : null;
                rs.close();
                stmt.close();

                // The movement must be gone before the recompute below, so its quantity is left
                // out of the new total. For example, linked movements 5 and 2 with the 2 deleted
                // leave sip_teslim_miktar at 5.
                boolean result = SQLCalistir("DELETE FROM STOK_HAREKETLERI WHERE sth_Guid=N'" + sth_Guid + "'");
                if (result) {
                    SQLCalistir("DELETE FROM SIPARISLER_OZET where so_Tipi IS NULL");
                    String sqlSiparisTeslimMiktarGuncelle = "" + "\n";
                    sqlSiparisTeslimMiktarGuncelle = sqlSiparisTeslimMiktarGuncelle + "declare @sth_Guid nvarchar(50) " + "\n";
                    sqlSiparisTeslimMiktarGuncelle = sqlSiparisTeslimMiktarGuncelle + "DECLARE @sip_Guid nvarchar(50) " + "\n";
                    sqlSiparisTeslimMiktarGuncelle = sqlSiparisTeslimMiktarGuncelle + "declare @sth_miktar float " + "\n";
                    sqlSiparisTeslimMiktarGuncelle = sqlSiparisTeslimMiktarGuncelle + " " + "\n";

                    sqlSiparisTeslimMiktarGuncelle = sqlSiparisTeslimMiktarGuncelle + " set @sth_Guid='" + sth_Guid + "'" + "\n";
                    sqlSiparisTeslimMiktarGuncelle = sqlSiparisTeslimMiktarGuncelle + " set @sth_miktar=0" + "\n";
                    // This is the only ? in the batch. sip_Guid is passed alongside the text to
                    // SQLCalistirStatic, while sth_Guid is written into the batch as a literal.
                    sqlSiparisTeslimMiktarGuncelle = sqlSiparisTeslimMiktarGuncelle + "set @sip_Guid=?" + "\n";
                    sqlSiparisTeslimMiktarGuncelle = sqlSiparisTeslimMiktarGuncelle + "if @sip_Guid<>'' and @sip_Guid IS NOT NULL" + "\n";
                    sqlSiparisTeslimMiktarGuncelle = sqlSiparisTeslimMiktarGuncelle + "BEGIN" + "\n";
                    sqlSiparisTeslimMiktarGuncelle = sqlSiparisTeslimMiktarGuncelle + "select @sth_miktar=ISNULL(sum(sth_miktar),0) FROM STOK_HAREKETLERI  WITH (NOLOCK)  where sth_sip_uid=@sip_Guid" + "\n";
                    sqlSiparisTeslimMiktarGuncelle = sqlSiparisTeslimMiktarGuncelle + "    update SIPARISLER SET sip_teslim_miktar=@sth_miktar where sip_Guid=@sip_Guid" + "\n";
                    sqlSiparisTeslimMiktarGuncelle = sqlSiparisTeslimMiktarGuncelle + "    END" + "\n";
                    MikroIslemleri.SQLCalistirStatic(sqlSiparisTeslimMiktarGuncelle, sip_Guid);

                    String SqlSeriler = "delete from CIHAZ_HAREKETLERI where ChHar_master_uid=N'" + sth_Guid + "'";
                    SQLCalistir(SqlSeriler);

                    SQLCalistir("DELETE FROM MBTADRESYERLESIM WHERE BAGLISATIRID=N'" + sth_Guid + "'");

                }
                return result;
            } catch (Exception ex) {
                Log.d("Silinecek ID", ex.getMessage().toString());
                return false;
            }
        } else {
            return false;
        }

    }


    /**
     * Same sequence as hareketSilAdresYerlesimEski, except that the caller supplies the order Guid
     * instead of it being looked up. The sip_Guid argument must therefore be the order line the
     * movement pointed to. An empty sip_Guid makes the batch's IF skip the quantity update, while
     * the movement, summary, device and placement deletes still run.
     */
    public  boolean hareketSilAdresYerlesimSevkiyatKontrolden(String sth_Guid, String sip_Guid) {
        if (!"".equals(sth_Guid)) {
            try {
                Log.d("Silinecek ID", sth_Guid);

                boolean result = SQLCalistir("DELETE FROM STOK_HAREKETLERI WHERE sth_Guid=N'" + sth_Guid + "'");
                if (result) {
                    SQLCalistir("DELETE FROM SIPARISLER_OZET where so_Tipi IS NULL");
                    String sqlSiparisTeslimMiktarGuncelle = "" + "\n";
                    sqlSiparisTeslimMiktarGuncelle = sqlSiparisTeslimMiktarGuncelle + "declare @sth_Guid nvarchar(50) " + "\n";
                    sqlSiparisTeslimMiktarGuncelle = sqlSiparisTeslimMiktarGuncelle + "DECLARE @sip_Guid nvarchar(50) " + "\n";
                    sqlSiparisTeslimMiktarGuncelle = sqlSiparisTeslimMiktarGuncelle + "declare @sth_miktar float " + "\n";
                    sqlSiparisTeslimMiktarGuncelle = sqlSiparisTeslimMiktarGuncelle + " " + "\n";

                    sqlSiparisTeslimMiktarGuncelle = sqlSiparisTeslimMiktarGuncelle + " set @sth_Guid='" + sth_Guid + "'" + "\n";
                    sqlSiparisTeslimMiktarGuncelle = sqlSiparisTeslimMiktarGuncelle + " set @sth_miktar=0" + "\n";
                    // sip_Guid is written into the batch as a literal, so the text "null" from a
                    // null argument would reach SQL as a non-empty string.
                    sqlSiparisTeslimMiktarGuncelle = sqlSiparisTeslimMiktarGuncelle + " set @sip_Guid ='" + sip_Guid + "'" + "\n";
                    sqlSiparisTeslimMiktarGuncelle = sqlSiparisTeslimMiktarGuncelle + "if @sip_Guid<>'' and @sip_Guid IS NOT NULL" + "\n";
                    sqlSiparisTeslimMiktarGuncelle = sqlSiparisTeslimMiktarGuncelle + "BEGIN" + "\n";
                    sqlSiparisTeslimMiktarGuncelle = sqlSiparisTeslimMiktarGuncelle + "select @sth_miktar=ISNULL(sum(sth_miktar),0) FROM STOK_HAREKETLERI  WITH (NOLOCK)  where sth_sip_uid=@sip_Guid" + "\n";
                    sqlSiparisTeslimMiktarGuncelle = sqlSiparisTeslimMiktarGuncelle + "    update SIPARISLER SET sip_teslim_miktar=@sth_miktar where sip_Guid=@sip_Guid" + "\n";
                    sqlSiparisTeslimMiktarGuncelle = sqlSiparisTeslimMiktarGuncelle + "END" + "\n";
                    SQLCalistir(sqlSiparisTeslimMiktarGuncelle);

                    String SqlSeriler = "delete from CIHAZ_HAREKETLERI where ChHar_master_uid=N'" + sth_Guid + "'";
                    SQLCalistir(SqlSeriler);

                    // Placement rows are removed last and only after a successful movement delete.
                    // Its result, like the device delete's, does not affect the return value.
                    SQLCalistir("DELETE FROM MBTADRESYERLESIM WHERE BAGLISATIRID=N'" + sth_Guid + "'");

                }
                return result;
            } catch (Exception ex) {
                Log.d("Silinecek ID", ex.getMessage().toString());
                return false;
            }
        } else {
            return false;
        }

    }


}
