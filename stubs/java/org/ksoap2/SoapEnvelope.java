// Stand-in for the ksoap2 SOAP client (org.ksoap2), which no Maven registry serves:
// the envelope base (SOAP version constants, body in and out), written from this app's callers
// (the tasks in com.pelneto.sample.asyntask).
package org.ksoap2;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

public abstract class SoapEnvelope {

    public static final int VER10 = 100;
    public static final int VER11 = 110;
    public static final int VER12 = 120;

    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    public static final String ENC = "http://schemas.xmlsoap.org/soap/encoding/";
    public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";
    public static final String XSD = "http://www.w3.org/2001/XMLSchema";

    public final int version;
    /** The first element of the response Body (after call). */
    public Object bodyIn;
    /** The request to send. */
    public Object bodyOut;

    /**
     * The version is only stored; ksoap2 uses it to pick the SOAP 1.2 namespaces for VER12.
     */
    public SoapEnvelope(int version) {
        this.version = version;
    }

    /** The request as a whole SOAP 1.1 envelope document. */
    public abstract String write();

    /** Reads a response envelope; a SOAP Fault throws IOException. */
    public abstract void parse(XmlPullParser parser) throws IOException, XmlPullParserException;
}
