/*
 * Stand-in for ksoap2 (not served by any registry here): only the members the app calls.
 * A SOAP envelope of one version; this replacement speaks SOAP 1.1.
 */
package org.ksoap2;

public class SoapEnvelope {
    public static final int VER11 = 110;
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    /** The object received in the response body, filled by the transport. */
    public Object bodyIn;

    /** Only SOAP 1.1 is written, whatever version is asked for. */
    public SoapEnvelope(int version) {
    }
}
