/*
 * Calls a .NET ASMX web service over SOAP 1.1 using ksoap2, on the host held in
 * GlobalVariables.lokalIpAdresi. Each call method builds a SoapObject with named parameters and
 * wraps it in an envelope with dotNet set. It posts through HttpTransportSE with the SOAPAction
 * namespace plus method name, then reads the response. The transport, request and envelope fields
 * are overwritten on every call, so one instance should not serve overlapping calls. Failures are
 * caught and turned into a default result.
 */
package com.milavo.mikroandroidfree.helpers;

import android.util.Log;

import com.milavo.mikroandroidfree.data.model.Stoklar;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class WSOtamasyon {


    private static final String NAMESPACE = "http://tempuri.org/";

    /**
     * Built once when the class is loaded, so lokalIpAdresi must already be loaded by then. A
     * trailing port or path in that value becomes part of the host segment.
     */
    private static final String URL = "http://" + GlobalVariables.lokalIpAdresi.trim()  + "/WSOtomasyonV16V2/webservice.asmx";

    private static String NAMESPACEKONTROL = "http://tempuri.org/";

    private static String URLKONTROL         = "http://" + GlobalVariables.lokalIpAdresi.trim()  + "/WSOtomasyonV16V2/webservice.asmx";

    HttpTransportSE httpTransportSE;
    SoapObject soapObject;
    SoapSerializationEnvelope soapSerializationEnvelope;

    public boolean KullaniciGirisKontrol(String kullaniciAdi, String sifre) {
        soapObject = new SoapObject(NAMESPACE, "KullaniciGirisKontrol");
        soapObject.addProperty("kullaniciAdi", kullaniciAdi);
        soapObject.addProperty("sifre", sifre);

        soapSerializationEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // dotNet makes ksoap2 namespace-qualify the parameters the way ASMX services expect.
        soapSerializationEnvelope.dotNet = true;
        soapSerializationEnvelope.setOutputSoapObject(soapObject);
        httpTransportSE=new HttpTransportSE(URL);

        httpTransportSE.debug = true;
        boolean sonuc= false;
        try{

            httpTransportSE.call(NAMESPACE + "KullaniciGirisKontrol", soapSerializationEnvelope);

            SoapPrimitive result = (SoapPrimitive) soapSerializationEnvelope.getResponse();

            // Boolean.parseBoolean yields true only for the text "true", in any letter case; every
            // other reply gives false.
            sonuc = Boolean.parseBoolean(result.getValue().toString());


            System.out.println(result.toString());

        }catch (Exception ex)
        {
            // Any network, SOAP or cast failure is reported as a failed login.
            sonuc = false;

            ex.printStackTrace();

        }
        return sonuc;
    }

    public Stoklar BarkodtanStokGetir(String barkod,String kaynakDepo) {

        // Returned even when the call fails, in which case the fields keep whatever Stoklar's
        // constructor set.
        Stoklar stoklar = new Stoklar();



        soapObject = new SoapObject(NAMESPACE, "BarkodtanStokGetir");
        soapObject.addProperty("barkod", barkod);
        soapObject.addProperty("kaynakDepo", kaynakDepo);

        soapSerializationEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        soapSerializationEnvelope.dotNet = true;
        soapSerializationEnvelope.setOutputSoapObject(soapObject);
        httpTransportSE=new HttpTransportSE(URL);

        httpTransportSE.debug = true;
        try{


            httpTransportSE.call(NAMESPACE + "BarkodtanStokGetir", soapSerializationEnvelope);

            SoapObject result = (SoapObject) soapSerializationEnvelope.getResponse();

            // The reply's first property is the record, and its fields are read by position: 0
            // barcode, 1 stock code, 2 stock name. A missing record throws and is swallowed below.
            SoapObject  oSoapObjectResult  = (SoapObject) result.getProperty(0);



            stoklar.setBarkod(      oSoapObjectResult.getProperty(0).toString());
            stoklar.setStokKodu(    oSoapObjectResult.getProperty(1).toString());
            stoklar.setStokAdi(     oSoapObjectResult.getProperty(2).toString());

        }catch (Exception ex)
        {
            ex.printStackTrace();

        }

        return stoklar;

    }

    public boolean KullaniciGirisKontrolOld(String kullaniciAdi, String sifre){
        boolean deger  = false;
        SoapObject request = new SoapObject(NAMESPACEKONTROL, "KullaniciGirisKontrol");
        request.addProperty("kullaniciAdi",kullaniciAdi);
        request.addProperty("sifre",sifre);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.setOutputSoapObject(request);
        envelope.dotNet = true;
        try {
            HttpTransportSE androidHttpTransport = new HttpTransportSE(URLKONTROL);


            androidHttpTransport.call( NAMESPACEKONTROL + "KullaniciGirisKontrol", envelope);

            // bodyIn is the whole response element, not just the result value.
            SoapObject result =  (SoapObject)envelope.bodyIn;

            // Only an exact match of the response's string form with the text below gives true.
            // For that text, the FALSE and 0 checks always pass.
            if(result != null && !String.valueOf(result).toUpperCase().equals("FALSE") && !String.valueOf(result).toUpperCase().equals("0") && String.valueOf(result).equals("KullaniciGirisKontrolResponse{KullaniciGirisKontrolResult=true; }")){

                deger = true;
                return deger;

            }

            deger = false;


        } catch(Exception e){
            deger = false;
            Log.e("kULLANICI GIRIS", String.valueOf(e.getMessage()));
            e.printStackTrace();
        }
        return deger;
    }


}
