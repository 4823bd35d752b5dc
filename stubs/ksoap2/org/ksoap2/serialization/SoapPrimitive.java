/*
 * Stand-in for ksoap2 (not served by any registry here): only the members the app calls.
 * A leaf value of a SOAP message: an element that holds text only.
 */
package org.ksoap2.serialization;

public class SoapPrimitive {
    private final String value;

    public SoapPrimitive(String value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    @Override
    public String toString() {
        return value;
    }
}
