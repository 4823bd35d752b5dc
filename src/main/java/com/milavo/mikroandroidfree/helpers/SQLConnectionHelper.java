/*
 * Connects the Android client to a Microsoft SQL Server database in two ways: directly through the
 * jTDS JDBC driver, and through a SOAP web service called with ksoap2. Connection settings come
 * from GlobalVariables. ConnectionStringOlustur turns them into the JDBC URL kept in the static
 * connectionUrl, which ConnectionAc, baglantiVarmi and MSSQLCalistir then read, while Connect
 * builds that URL itself. The shared static connection is opened by ConnectionAc, Connect or
 * baglantiVarmi, and is used by BaglantiVarmi, SonEtiketSira and testConnection. The SOAP methods
 * pack their arguments into named properties, post them to the service URL and read the reply
 * body.
 */
package com.milavo.mikroandroidfree.helpers;

import android.os.StrictMode;
import android.util.Log;

import com.milavo.mikroandroidfree.islemler.IslemlerOp;
import com.milavo.mikroandroidfree.siniflar.StokHar;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.Objects;

import net.sourceforge.jtds.jdbc.DateTime;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Holds only static connection state alongside its instance methods; the connect methods read
 * host, port, instance, database and credentials from GlobalVariables at call time, so changed
 * settings take effect on the next call.
 */
public class SQLConnectionHelper {

    // MSSQL CONNECTION BILGILERI
    private static final SQLConnectionHelper instance = null; // Singleton instance for the class
    /**
     * Shared by the static and instance methods; it stays null until an opening method succeeds,
     * and ConnectionAc replaces it rather than reusing it.
     */
    public static Connection connection = null;
    /**
     * Written by ConnectionStringOlustur and Connect; it must hold a URL before
     * DriverManager.getConnection is called, which is why each opener rebuilds it first.
     */
    public static String connectionUrl = null;

    // Web Servis Bilgileri
    private static String NAMESPACEKONTROL = "http://tempuri.org/";
    private static String METHOD_NAME1KONTROL = "kontrolluAktarAlesta";
    private static String URLKONTROL = "http://ws.service.example/WSOTOMASYONV16V2/webservice.asmx";
    /**
     * Evaluated once, when the class is first loaded, so it reflects GlobalVariables at that
     * moment; the SOAP methods and Connect reassign it from the current settings.
     */
    private static String SQLCONNECTIONSTRING = "server=" + GlobalVariables.lokalIpAdresi.trim() + "\\" + GlobalVariables.sqlInstance + ";uid=" + GlobalVariables.kullaniciAdi.trim() + ";pwd=" + GlobalVariables.sifre.trim() + ";database=" + GlobalVariables.sirket.trim() + ";";

    SQLConnectionHelper() {
    }

    public static SQLConnectionHelper getInstance() {
        if (instance == null) {
            return new SQLConnectionHelper();
        } else {
            return instance;
        }
    }

    public static void ConnectionStringOlustur() {
        if (GlobalVariables.lokalPortNumarasi.equals("1433")) {
            if (Objects.equals(GlobalVariables.sqlInstance, "") || GlobalVariables.sqlInstance == null) {
                connectionUrl = "jdbc:jtds:sqlserver://" + GlobalVariables.lokalIpAdresi + "/" + GlobalVariables.sirket;
            } else {
                connectionUrl = "jdbc:jtds:sqlserver://" + GlobalVariables.lokalIpAdresi + "/" + GlobalVariables.sirket + ";instance=" + GlobalVariables.sqlInstance;
            }

        } else {
            if (Objects.equals(GlobalVariables.sqlInstance, "") || GlobalVariables.sqlInstance == null) {
                connectionUrl = "jdbc:jtds:sqlserver://" + GlobalVariables.lokalIpAdresi + ":" + GlobalVariables.lokalPortNumarasi + "/" + GlobalVariables.sirket;
            } else {
                connectionUrl = "jdbc:jtds:sqlserver://" + GlobalVariables.lokalIpAdresi + ":" + GlobalVariables.lokalPortNumarasi + "/" + GlobalVariables.sirket + ";instance=" + GlobalVariables.sqlInstance;
            }
        }
    }

    public static boolean ConnectionAc() {
        // Permits network access on the calling thread, including the main thread, so that
        // StrictMode does not reject the JDBC connect below.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        boolean sonuc = false;

        try {
            ConnectionStringOlustur();
            // Loads the jTDS driver class so that it registers with DriverManager before
            // getConnection runs.
            Class.forName("net.sourceforge.jtds.jdbc.Driver");
            // Closes any previous connection before reopening; a close failure is ignored because
            // the old handle is discarded either way.
            if (connection != null) try {
                connection.close();
            } catch (SQLException e) {
            }
            connection = DriverManager.getConnection(connectionUrl, GlobalVariables.kullaniciAdi.trim(), GlobalVariables.sifre.trim());
            sonuc = connection != null;
        } catch (Exception e) {
            connection = null;
            sonuc = false;
        }
        return sonuc;
    }

    /**
     * Probes the shared connection by creating and closing a statement. It returns false when
     * connection is null (the call throws) or the link is gone, and true otherwise; it never
     * reconnects.
     */
    public static boolean BaglantiVarmi() {
        boolean sonuc = false;

        try {
            connection.createStatement().close();
            sonuc = true;
        } catch (Exception ex) {
            sonuc = false;
        }
        return sonuc;
    }

    /**
     * Unpacks each StokHar field into the positional parameters of StokHarKaydet and returns its
     * three-element result. The argument order must match that signature exactly, because many
     * neighbouring parameters share a type and a swap would still compile.
     */
    public static String[] AndroidStokHarKaydetMSSQL(StokHar stokHar) {
        return StokHarKaydet(stokHar.getKullaniciAdi(), stokHar.getSifre(), stokHar.getSth_evrakno_seri(), stokHar.getSth_evrakno_sira(), stokHar.getSth_tarih(), stokHar.getSth_belgeno(), stokHar.getSth_satirno(), stokHar.getSth_belge_tarih(), stokHar.getSth_plasiyer_kodu(), stokHar.getSth_cari_kodu(), stokHar.getSth_stok_kod(), stokHar.getSth_b_fiyat(), stokHar.getSth_miktar(), stokHar.getSth_birim_pntr(), stokHar.getSth_tutar(), stokHar.getSth_iskonto1(), stokHar.getSth_iskonto2(), stokHar.getSth_iskonto3(), stokHar.getSth_iskonto4(), stokHar.getSth_iskonto5(), stokHar.getSth_iskonto6(), stokHar.getSth_vergi_pntr(), stokHar.getSth_vergi(), stokHar.getSth_aciklama(), stokHar.getSth_aciklama2(), stokHar.getSth_giris_depo_no(), stokHar.getSth_cikis_depo_no(), stokHar.getSth_doviz_kodu(), stokHar.getSth_stok_doviz_cinsi(), stokHar.getSth_stok_sormerk(), stokHar.getSth_adres_no(), stokHar.getSip_Guid(), stokHar.getSsip_Guid(), stokHar.getSth_parti_kodu(), stokHar.getSth_lot_no(), stokHar.getSth_disticaret_turu(), stokHar.getChHar_SeriNo(), stokHar.getMbtTakipNoAna(), stokHar.getMbtTakipNoDetay(), stokHar.getSth_tip(), stokHar.getSth_cins(), stokHar.getSth_evraktip(), stokHar.getSth_normal_iade(), stokHar.getSth_fileid(), stokHar.getSth_nakliyedeposu(), stokHar.getSth_nakliyedurumu(), stokHar.getBedenKodu(), stokHar.getBedenNumarasi(), stokHar.getBedenMiktar(), stokHar.getEvrakTipi(), stokHar.getProjeKodu(), stokHar.getAdresKodu());
    }


    /**
     * Same mapping and result as AndroidStokHarKaydetMSSQL; both go through the SOAP service, not
     * the JDBC connection.
     */
    public static String[] AndroidStokHarKaydet(StokHar stokHar) {
        return StokHarKaydet(stokHar.getKullaniciAdi(), stokHar.getSifre(), stokHar.getSth_evrakno_seri(), stokHar.getSth_evrakno_sira(), stokHar.getSth_tarih(), stokHar.getSth_belgeno(), stokHar.getSth_satirno(), stokHar.getSth_belge_tarih(), stokHar.getSth_plasiyer_kodu(), stokHar.getSth_cari_kodu(), stokHar.getSth_stok_kod(), stokHar.getSth_b_fiyat(), stokHar.getSth_miktar(), stokHar.getSth_birim_pntr(), stokHar.getSth_tutar(), stokHar.getSth_iskonto1(), stokHar.getSth_iskonto2(), stokHar.getSth_iskonto3(), stokHar.getSth_iskonto4(), stokHar.getSth_iskonto5(), stokHar.getSth_iskonto6(), stokHar.getSth_vergi_pntr(), stokHar.getSth_vergi(), stokHar.getSth_aciklama(), stokHar.getSth_aciklama2(), stokHar.getSth_giris_depo_no(), stokHar.getSth_cikis_depo_no(), stokHar.getSth_doviz_kodu(), stokHar.getSth_stok_doviz_cinsi(), stokHar.getSth_stok_sormerk(), stokHar.getSth_adres_no(), stokHar.getSip_Guid(), stokHar.getSsip_Guid(), stokHar.getSth_parti_kodu(), stokHar.getSth_lot_no(), stokHar.getSth_disticaret_turu(), stokHar.getChHar_SeriNo(), stokHar.getMbtTakipNoAna(), stokHar.getMbtTakipNoDetay(), stokHar.getSth_tip(), stokHar.getSth_cins(), stokHar.getSth_evraktip(), stokHar.getSth_normal_iade(), stokHar.getSth_fileid(), stokHar.getSth_nakliyedeposu(), stokHar.getSth_nakliyedurumu(), stokHar.getBedenKodu(), stokHar.getBedenNumarasi(), stokHar.getBedenMiktar(), stokHar.getEvrakTipi(), stokHar.getProjeKodu(), stokHar.getAdresKodu());
    }

    /**
     * Builds a year-month-day string with dashes. A single-digit day or month gets a leading zero
     * and the year is not padded, so gun 5, ay 3, yil 99 gives 99-03-05. Any exception yields an
     * empty string.
     */
    public static String tarihFormatlaMSSQL(int gun, int ay, int yil) {
        String sonuc;
        try {
            String strgun = String.valueOf(gun);
            if (strgun.length() == 1) strgun = "0" + strgun;

            String stray = String.valueOf(ay);
            if (stray.length() == 1) stray = "0" + stray;

            String stryil = String.valueOf(yil);

            sonuc = stryil + "-" + IslemlerOp.padRight(stray, 2) + "-" + IslemlerOp.padRight(strgun, 2);
        } catch (Exception ex) {
            ex.printStackTrace();
            sonuc = "";
        }

        return sonuc;
    }

    /**
     * Same layout from a java.util.Date through its deprecated getters, which read in the default
     * time zone. getMonth is zero-based and getYear counts from 1900, so month 2 and year 99
     * become 03 and 1999; a null tarih throws and returns an empty string.
     */
    public static String tarihFormatlaMSSQL(Date tarih) {
        String sonuc;
        try {
            // Date ayi 0'dan, yili 1900'den sayar
            String strgun = String.valueOf(tarih.getDate());
            if (strgun.length() == 1) strgun = "0" + strgun;

            String stray = String.valueOf(tarih.getMonth() + 1);
            if (stray.length() == 1) stray = "0" + stray;

            String stryil = String.valueOf(tarih.getYear() + 1900);

            sonuc = stryil + "-" + IslemlerOp.padRight(stray, 2) + "-" + IslemlerOp.padRight(strgun, 2);

        } catch (Exception ex) {
            ex.printStackTrace();
            sonuc = "";
        }
        return sonuc;
    }

    /**
     * Returns {code, value, message}; the record travels only through the SOAP call, never over
     * the shared JDBC connection.
     */
    private static String[] StokHarKaydet(String kullaniciAdi, String sifre, String sth_evrakno_seri, int sth_evrakno_sira, String sth_tarih, String sth_belgeno, int sth_satirno, String sth_belge_tarih, String sth_plasiyer_kodu, String sth_cari_kodu, String sth_stok_kod, double sth_b_fiyat, double sth_miktar, int sth_birim_pntr, double sth_tutar, double sth_iskonto1, double sth_iskonto2, double sth_iskonto3, double sth_iskonto4, double sth_iskonto5, double sth_iskonto6, double sth_vergi_pntr, double sth_vergi, String sth_aciklama, String sth_aciklama2, int sth_giris_depo_no, int sth_cikis_depo_no, String sth_doviz_kodu, int sth_stok_doviz_cinsi, String sth_stok_sormerk, int sth_adres_no, String sip_Guid, String ssip_Guid, String sth_parti_kodu, int sth_lot_no, int sth_disticaret_turu, String ChHar_SeriNo, String MbtTakipNoAna, String MbtTakipNoDetay, int sth_tip, int sth_cins, int sth_evraktip, int sth_normal_iade, int sth_fileid, int sth_nakliyedeposu, int sth_nakliyedurumu, String BedenKodu, String BedenNumarasi, double BedenMiktar, String EvrakTipi, String ProjeKodu, String AdresKodu) {

        // Result kept when no reply body arrives or the call throws: -1, -1 and a fixed message.
        String[] sonuc = {"-1", "-1", "ISLEM YAPILMADI"};

        SoapObject request = new SoapObject(NAMESPACEKONTROL, "AndroidStokHarKaydet");

        // Rebuilds SQLCONNECTIONSTRING from the current settings, adding ;instance= only when an
        // instance name is set.
        SQLCONNECTIONSTRING = "server=" + GlobalVariables.lokalIpAdresi.trim() + ";uid=" + GlobalVariables.kullaniciAdi.trim() + ";pwd=" + GlobalVariables.sifre.trim() + ";database=" + GlobalVariables.sirket.trim() + ";instance=" + GlobalVariables.sqlInstance;
        if (GlobalVariables.sqlInstance.length() == 0)
            SQLCONNECTIONSTRING = "server=" + GlobalVariables.lokalIpAdresi.trim() + ";uid=" + GlobalVariables.kullaniciAdi.trim() + ";pwd=" + GlobalVariables.sifre.trim() + ";database=" + GlobalVariables.sirket.trim() + ";";

        // Each value is sent under the exact property name given here, so a renamed entry reaches
        // the service as a different or absent parameter.
        request.addProperty("kullaniciAdi", kullaniciAdi);
        request.addProperty("sifre", sifre);
        request.addProperty("sth_evrakno_seri", sth_evrakno_seri);
        request.addProperty("sth_evrakno_sira", sth_evrakno_sira);
        request.addProperty("sth_tarih", sth_tarih);
        request.addProperty("sth_belgeno", sth_belgeno);
        request.addProperty("sth_satirno", sth_satirno);
        request.addProperty("sth_belge_tarih", sth_belge_tarih);
        request.addProperty("sth_plasiyer_kodu", sth_plasiyer_kodu);
        request.addProperty("sth_cari_kodu", sth_cari_kodu);
        request.addProperty("sth_stok_kod", sth_stok_kod);
        request.addProperty("sth_b_fiyat", sth_b_fiyat);
        request.addProperty("sth_miktar", sth_miktar);
        request.addProperty("sth_birim_pntr", sth_birim_pntr);
        request.addProperty("sth_tutar", sth_tutar);
        request.addProperty("sth_iskonto1", sth_iskonto1);
        request.addProperty("sth_iskonto2", sth_iskonto2);
        request.addProperty("sth_iskonto3", sth_iskonto3);
        request.addProperty("sth_iskonto4", sth_iskonto4);
        request.addProperty("sth_iskonto5", sth_iskonto5);
        request.addProperty("sth_iskonto6", sth_iskonto6);
        request.addProperty("sth_vergi_pntr", sth_vergi_pntr);
        request.addProperty("sth_vergi", sth_vergi);
        request.addProperty("sth_aciklama", sth_aciklama);
        request.addProperty("sth_aciklama2", sth_aciklama2);
        request.addProperty("sth_giris_depo_no", sth_giris_depo_no);
        request.addProperty("sth_cikis_depo_no", sth_cikis_depo_no);
        request.addProperty("sth_doviz_kodu", sth_doviz_kodu);
        request.addProperty("sth_stok_doviz_cinsi", sth_stok_doviz_cinsi);
        request.addProperty("sth_stok_sormerk", sth_stok_sormerk);
        request.addProperty("sth_adres_no", sth_adres_no);
        request.addProperty("sip_Guid", sip_Guid);
        request.addProperty("ssip_Guid", ssip_Guid);
        request.addProperty("sth_parti_kodu", sth_parti_kodu);
        request.addProperty("sth_lot_no", sth_lot_no);
        request.addProperty("sth_disticaret_turu", sth_disticaret_turu);
        request.addProperty("ChHar_SeriNo", ChHar_SeriNo);
        request.addProperty("MbtTakipNoAna", MbtTakipNoAna);
        request.addProperty("MbtTakipNoDetay", MbtTakipNoDetay);
        request.addProperty("sth_tip", sth_tip);
        request.addProperty("sth_cins", sth_cins);
        request.addProperty("sth_evraktip", sth_evraktip);
        request.addProperty("sth_normal_iade", sth_normal_iade);
        request.addProperty("sth_fileid", sth_fileid);
        request.addProperty("sth_nakliyedeposu", sth_nakliyedeposu);
        request.addProperty("sth_nakliyedurumu", sth_nakliyedurumu);
        request.addProperty("BedenKodu", BedenKodu);
        request.addProperty("BedenNumarasi", BedenNumarasi);
        request.addProperty("BedenMiktar", BedenMiktar);
        request.addProperty("EvrakTipi", EvrakTipi);
        request.addProperty("ProjeKodu", ProjeKodu);
        request.addProperty("AdresKodu", AdresKodu);

        // Uses a SOAP 1.1 envelope; dotNet=true makes ksoap2 format the request the way .NET ASMX
        // services expect.
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.setOutputSoapObject(request);
        envelope.dotNet = true;

        try {
            HttpTransportSE androidHttpTransport = new HttpTransportSE(URLKONTROL);
            // The SOAP action is the namespace followed by the operation name, and it must match
            // the operation named in the request object.
            androidHttpTransport.call(NAMESPACEKONTROL + "AndroidStokHarKaydet", envelope);
            SoapObject result = (SoapObject) envelope.bodyIn;
            // Cevap geldi ise
            if (result != null) {

                // Expects the first reply property as code;value text. For example, 15;ABC gives
                // sonuc[0]=15, sonuc[1]=ABC and the saved message, while a code of -1 gives the
                // not-saved message. A reply without ';' makes index 1 throw after sonuc[0] is
                // set, and the catch then returns that partly filled array.
                sonuc[0] = String.valueOf(result.getProperty(0)).split(";")[0];
                sonuc[1] = String.valueOf(result.getProperty(0)).split(";")[1];
                if (String.valueOf(result.getProperty(0)).split(";")[0].equals("-1")) {
                    sonuc[2] = "Fis Kaydedilemedi";
                } else {
                    sonuc[2] = "Fis Kaydedildi";
                }

            }
        } catch (Exception exception) {
            // Network and parsing errors are only logged; the caller gets whatever sonuc holds at
            // that point.
            exception.printStackTrace();
        }
        return sonuc;
    }

    /**
     * Opens a new connection into the shared field from the current settings and reports whether
     * one was obtained. Unlike BaglantiVarmi it really connects, and unlike ConnectionAc it does
     * not change the StrictMode policy.
     */
    public boolean baglantiVarmi() {
        boolean sonuc = false;

        try {
            ConnectionStringOlustur();
            Class.forName("net.sourceforge.jtds.jdbc.Driver");
            connection = DriverManager.getConnection(connectionUrl, GlobalVariables.kullaniciAdi.trim(), GlobalVariables.sifre.trim());
            sonuc = connection != null;
        } catch (Exception ex) {
            sonuc = false;
        }
        return sonuc;
    }

    /**
     * Opens the shared connection only while it is null, so an existing connection object is kept
     * as it is. It builds connectionUrl itself from trimmed host and port instead of calling
     * ConnectionStringOlustur, and on failure it only prints the error, leaving connection null.
     */
    public static void Connect() {
        //Connection uzerinden yapılacak işlemlerdir.
        //Öncelikle ayarlarimiza bakmak gerekiyor.

        if (connection == null) {
            try {
                Class.forName("net.sourceforge.jtds.jdbc.Driver");
                // Same port and instance choice as ConnectionStringOlustur, except that the port
                // and host are trimmed first.
                if (GlobalVariables.lokalPortNumarasi.trim().equals("1433")) {
                    SQLCONNECTIONSTRING = "server=" + GlobalVariables.lokalIpAdresi.trim() + ";uid=" + GlobalVariables.kullaniciAdi.trim() + ";pwd=" + GlobalVariables.sifre.trim() + ";database=" + GlobalVariables.sirket.trim();
                    if (!GlobalVariables.sqlInstance.equals("") && GlobalVariables.sqlInstance != null) {
                        connectionUrl = "jdbc:jtds:sqlserver://" + GlobalVariables.lokalIpAdresi.trim() + "/" + GlobalVariables.sirket.trim() + ";instance=" + GlobalVariables.sqlInstance;
                        SQLCONNECTIONSTRING = "server=" + GlobalVariables.lokalIpAdresi.trim() + "\\" + GlobalVariables.sqlInstance + ";uid=" + GlobalVariables.kullaniciAdi.trim() + ";pwd=" + GlobalVariables.sifre.trim() + ";database=" + GlobalVariables.sirket.trim();
                    } else {
                        connectionUrl = "jdbc:jtds:sqlserver://" + GlobalVariables.lokalIpAdresi.trim() + "/" + GlobalVariables.sirket.trim();
                    }
                } else {
                    SQLCONNECTIONSTRING = "server=" + GlobalVariables.lokalIpAdresi.trim() + ";uid=" + GlobalVariables.kullaniciAdi.trim() + ";pwd=" + GlobalVariables.sifre.trim() + ";database=" + GlobalVariables.sirket.trim();
                    if (!GlobalVariables.sqlInstance.equals("") && GlobalVariables.sqlInstance != null) {
                        connectionUrl = "jdbc:jtds:sqlserver://" + GlobalVariables.lokalIpAdresi.trim() + ":" + GlobalVariables.lokalPortNumarasi.trim() + "/" + GlobalVariables.sirket.trim() + ";instance=" + GlobalVariables.sqlInstance;
                        SQLCONNECTIONSTRING = "server=" + GlobalVariables.lokalIpAdresi.trim() + "\\" + GlobalVariables.sqlInstance + ";uid=" + GlobalVariables.kullaniciAdi.trim() + ";pwd=" + GlobalVariables.sifre.trim() + ";database=" + GlobalVariables.sirket.trim();
                    } else {
                        connectionUrl = "jdbc:jtds:sqlserver://" + GlobalVariables.lokalIpAdresi.trim() + ":" + GlobalVariables.lokalPortNumarasi.trim() + "/" + GlobalVariables.sirket.trim();
                    }
                }

                connection = DriverManager.getConnection(connectionUrl, GlobalVariables.kullaniciAdi.trim(), GlobalVariables.sifre.trim());
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends raw SQL text to the service's sqlCalistir operation. It returns true once an accepted
     * reply body arrives, and false if any call throws.
     */
    public boolean sqlCalistir(String KullaniciAdi, String sifre, String sql) {

        SoapObject request = new SoapObject(NAMESPACEKONTROL, "sqlCalistir");

        SQLCONNECTIONSTRING = "server=" + GlobalVariables.lokalIpAdresi.trim() + ";uid=" + GlobalVariables.kullaniciAdi.trim() + ";pwd=" + GlobalVariables.sifre.trim() + ";database=" + GlobalVariables.sirket.trim() + ";instance=" + GlobalVariables.sqlInstance;
        if (GlobalVariables.sqlInstance.length() == 0)
            SQLCONNECTIONSTRING = "server=" + GlobalVariables.lokalIpAdresi.trim() + ";uid=" + GlobalVariables.kullaniciAdi.trim() + ";pwd=" + GlobalVariables.sifre.trim() + ";database=" + GlobalVariables.sirket.trim() + ";";
        request.addProperty("KullaniciAdi", KullaniciAdi);
        request.addProperty("sifre", sifre);
        request.addProperty("sql", sql);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.setOutputSoapObject(request);
        envelope.dotNet = true;

        boolean sonuc;
        try {
            SoapObject result;
            // Gecerli bir cevap gelene kadar tekrar gonder
            do {
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URLKONTROL);
                androidHttpTransport.call(NAMESPACEKONTROL + "sqlCalistir", envelope);
                result = (SoapObject) envelope.bodyIn;
            }
            while (result == null || String.valueOf(result).toUpperCase() == "FALSE" || String.valueOf(result).toUpperCase() == "0" || String.valueOf(result).equals("kontrolluAktarAlestaResponse{kontrolluAktarAlestaResult=false; }"));

            // Reached only after an accepted reply, so true means the service answered, not what
            // the SQL did.
            sonuc = true;
        } catch (Exception ex) {
            sonuc = false;
            ex.printStackTrace();
        }

        return sonuc;
    }

    /**
     * Runs one update over a private JDBC connection, separate from the shared one, and closes the
     * statement and the connection in finally. The credentials are passed here without trimming,
     * unlike in ConnectionAc.
     */
    public boolean MSSQLCalistir(String SQL) {
        ConnectionStringOlustur();

        Connection con = null;
        Statement stmt = null;
        boolean sonuc = false;

        try {
            Class.forName("net.sourceforge.jtds.jdbc.Driver");
            con = DriverManager.getConnection(connectionUrl, GlobalVariables.kullaniciAdi, GlobalVariables.sifre);

            // Logs the statement text before it runs, so a failure logged below can be matched to
            // its SQL in logcat.
            Log.e("MS SQL CALISTIR", SQL);

            stmt = con.createStatement();
            // The SET DATEFORMAT ymd prefix runs in the same batch, so date literals in
            // year-month-day order, such as those from tarihFormatlaMSSQL, are read that way
            // whatever the login's language setting is.
            stmt.executeUpdate("SET DATEFORMAT ymd " + SQL);

            sonuc = true;

        } catch (Exception ex) {
            sonuc = false;
            ex.printStackTrace();
            Log.e("MS SQL Kayıt Hatası", ex.toString());
        } finally {
            // Bu kapamalar exception olsa olmasa calismasi gereken kodlar
            if (stmt != null) try {
                stmt.close();
            } catch (Exception e) {
            }
            if (con != null) try {
                con.close();
            } catch (Exception e) {
            }
        }
        return sonuc;
    }

    /**
     * Returns the next label sequence number for a series: the highest EVRAKSIRA plus one, or 1
     * when the series has no rows, because ISNULL turns the empty MAX into 0. Existing values 1, 2
     * and 7 give 8. Any failure returns 0, so 0 means the value could not be read.
     */
    public Integer SonEtiketSira(String evrakSeri) {
        Integer sonuc = 0;

        try {
            // Reopens the shared connection through ConnectionAc before querying, whatever
            // BaglantiVarmi reports.
            if (!BaglantiVarmi()) {
                ConnectionAc();
            } else {
                ConnectionAc();
            }
            // The placeholder keeps evrakSeri out of the SQL text; WITH (NOLOCK) reads without
            // waiting on locks held by writers.
            PreparedStatement stmt = connection.prepareStatement("SELECT (ISNULL(MAX(EVRAKSIRA),0)+1) AS SONUC FROM MBTETIKETLER WITH (NOLOCK) WHERE EVRAKSERI=?");
            stmt.setString(1, evrakSeri);
            ResultSet rs = stmt.executeQuery();

            // The aggregate yields a single row, so this loop assigns at most once.
            while (rs.next()) {
                sonuc = rs.getInt("SONUC");
            }

            rs.close();
            stmt.close();
        } catch (Exception ex) {
        }
        return sonuc;
    }


    /**
     * Sends one label record to the service's EtiketKaydet operation. It returns true unless three
     * attempts in a row get the explicit false reply, or a call throws.
     */
    public boolean EtiketKaydet(String TERMINALNO, String KULLANICIADI, String EVRAKSERI, String EVRAKSIRA, Date TARIH, DateTime KAYITZAMANI, DateTime GUNCELLEMEZAMANI, String DEPONO, String STOKKODU, String PARTIKODU, Integer LOTNO, String SERINUMARASI, Integer MIKTAR, Integer ETIKETMIKTARI, String BIRIMKODU, String OKUTULANBARKOD, String ACIKLAMA1, String ACIKLAMA2, String ACIKLAMA3, Integer AKTIF, String SABLONADI, String YAZICIADI, String ULKEADI, Integer ICAMBALAJMIKTARI, Date SKT) {

        SoapObject request = new SoapObject(NAMESPACEKONTROL, "EtiketKaydet");

        SQLCONNECTIONSTRING = "server=" + GlobalVariables.lokalIpAdresi.trim() + ";uid=" + GlobalVariables.kullaniciAdi.trim() + ";pwd=" + GlobalVariables.sifre.trim() + ";database=" + GlobalVariables.sirket.trim() + ";instance=" + GlobalVariables.sqlInstance;
        if (GlobalVariables.sqlInstance.length() == 0)
            SQLCONNECTIONSTRING = "server=" + GlobalVariables.lokalIpAdresi.trim() + ";uid=" + GlobalVariables.kullaniciAdi.trim() + ";pwd=" + GlobalVariables.sifre.trim() + ";database=" + GlobalVariables.sirket.trim() + ";";
        request.addProperty("TERMINALNO", TERMINALNO);
        request.addProperty("KULLANICIADI", KULLANICIADI);
        request.addProperty("EVRAKSERI", EVRAKSERI);
        request.addProperty("EVRAKSIRA", EVRAKSIRA);
        request.addProperty("TARIH", TARIH);
        request.addProperty("KAYITZAMANI", KAYITZAMANI);
        request.addProperty("GUNCELLEMEZAMANI", GUNCELLEMEZAMANI);
        request.addProperty("DEPONO", DEPONO);
        request.addProperty("STOKKODU", STOKKODU);
        request.addProperty("PARTIKODU", PARTIKODU);
        request.addProperty("LOTNO", LOTNO);
        request.addProperty("SERINUMARASI", SERINUMARASI);
        request.addProperty("MIKTAR", MIKTAR);
        request.addProperty("ETIKETMIKTARI", ETIKETMIKTARI);
        request.addProperty("BIRIMKODU", BIRIMKODU);
        request.addProperty("OKUTULANBARKOD", OKUTULANBARKOD);
        request.addProperty("ACIKLAMA1", ACIKLAMA1);
        request.addProperty("ACIKLAMA2", ACIKLAMA2);
        request.addProperty("ACIKLAMA3", ACIKLAMA3);
        request.addProperty("AKTIF", AKTIF);
        request.addProperty("SABLONADI", SABLONADI);
        request.addProperty("YAZICIADI", YAZICIADI);
        request.addProperty("ULKEADI", ULKEADI);
        request.addProperty("ICAMBALAJMIKTARI", ICAMBALAJMIKTARI);
        request.addProperty("SKT", SKT);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.setOutputSoapObject(request);
        envelope.dotNet = true;

        // Etiket kaydetmeyi gonder, sunucu false donerse en fazla 3 kez dene
        boolean basarisiz;
        // Counts finished attempts, so the outer loop runs at most 3 times. False replies on
        // attempts 1 and 2 followed by success on attempt 3 return true; three false replies leave
        // basarisiz true and return false.
        int deneme = 0;
        do {
            try {
                SoapObject result;
                // The inner loop repeats without limit while the reply body is null; only a
                // non-null body counts toward the three attempts.
                do {
                    HttpTransportSE androidHttpTransport = new HttpTransportSE(URLKONTROL);
                    androidHttpTransport.call(NAMESPACEKONTROL + "EtiketKaydet", envelope);
                    result = (SoapObject) envelope.bodyIn;
                }
                while (result == null || (String.valueOf(result).toUpperCase() == "FALSE" || String.valueOf(result).toUpperCase() == "0"));

                // Failure is detected only by the exact text ksoap2 produces for a false result;
                // any other reply counts as success.
                basarisiz = String.valueOf(result).equals("EtiketKaydetResponse{EtiketKaydetResult=false; }");
            } catch (Exception exception) {
                exception.printStackTrace();
                // An exception returns false at once, with no further attempts.
                return false;
            }
        } while (basarisiz && ++deneme < 3);

        return !basarisiz;
    }

    /**
     * Reports only whether a connection object is held; unlike BaglantiVarmi it does not contact
     * the server.
     */
    public boolean testConnection() {
        return connection != null;
    }

}
