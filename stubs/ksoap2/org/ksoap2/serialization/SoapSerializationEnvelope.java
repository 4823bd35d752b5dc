/*
 * Stand-in for ksoap2 (not served by any registry here): only the members the app calls.
 * Writes the request object as a SOAP 1.1 envelope and reads the response envelope's body back
 * into SoapObject and SoapPrimitive values.
 */
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.xml.parsers.DocumentBuilderFactory;

public class SoapSerializationEnvelope extends SoapEnvelope {
    /** .NET services take unqualified child elements in the method's namespace. */
    public boolean dotNet;

    private SoapObject bodyOut;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = (SoapObject) soapObject;
    }

    /** The first value of the response body's element, or that element when it has none. */
    public Object getResponse() {
        // A Fault body is read as a SoapObject named Fault, so this returns its first child
        // instead of throwing a SoapFault as ksoap2 does. A body with several values also gives
        // only the first here, where ksoap2 returns them all in a Vector.
        if (bodyIn instanceof SoapObject && ((SoapObject) bodyIn).getPropertyCount() > 0) {
            return ((SoapObject) bodyIn).getProperty(0);
        }
        return bodyIn;
    }

    public String toXml() {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
                .append("<soap:Envelope xmlns:soap=\"").append(ENV).append("\"><soap:Body>");
        xml.append('<').append(bodyOut.getName()).append(" xmlns=\"").append(bodyOut.getNamespace()).append("\">");
        for (int i = 0; i < bodyOut.getPropertyCount(); i++) {
            String name = bodyOut.getPropertyName(i);
            Object value = bodyOut.getProperty(i);
            if (value == null) {
                xml.append('<').append(name).append(" />");
                continue;
            }
            String text = value instanceof Date
                    ? new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format((Date) value) : String.valueOf(value);
            xml.append('<').append(name).append('>').append(escape(text)).append("</").append(name).append('>');
        }
        xml.append("</").append(bodyOut.getName()).append("></soap:Body></soap:Envelope>");
        return xml.toString();
    }

    public void parse(InputStream in) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Document document = factory.newDocumentBuilder().parse(in);
        Element body = (Element) document.getDocumentElement().getElementsByTagNameNS(ENV, "Body").item(0);
        bodyIn = null;
        for (Node child = body.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof Element) {
                bodyIn = read((Element) child);
                break;
            }
        }
    }

    private static Object read(Element element) {
        boolean hasElements = false;
        for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
            hasElements |= child instanceof Element;
        }
        if (!hasElements && !"Fault".equals(element.getLocalName())) {
            return new SoapPrimitive(element.getTextContent());
        }
        SoapObject object = new SoapObject(element.getNamespaceURI(), element.getLocalName());
        for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof Element) {
                object.addProperty(child.getLocalName(), read((Element) child));
            }
        }
        return object;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
