// Stand-in for the ksoap2 SOAP client (org.ksoap2), which no Maven registry serves:
// writes the request SoapObject as a SOAP 1.1 envelope (dotNet: children in the operation's namespace)
// and reads the response into SoapObject / SoapPrimitive trees. Written from this app's callers
// (the tasks in com.pelneto.sample.asyntask).
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.Vector;

public class SoapSerializationEnvelope extends SoapEnvelope {

    /** true: the operation's children are written in its namespace, as .NET (ASMX) services expect. */
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /** null for an empty response element, its single child otherwise (a Vector if several). */
    public Object getResponse() {
        SoapObject response = (SoapObject) bodyIn;
        if (response == null || response.getPropertyCount() == 0) {
            return null;
        }
        return response.getPropertyCount() == 1 ? response.getProperty(0) : new Vector<>(response.values);
    }

    @Override
    public String write() {
        SoapObject request = (SoapObject) bodyOut;
        StringBuilder sb = new StringBuilder();
        sb.append("<v:Envelope xmlns:i=\"").append(XSI).append("\" xmlns:d=\"").append(XSD)
                .append("\" xmlns:c=\"").append(ENC).append("\" xmlns:v=\"").append(ENV)
                .append("\"><v:Header /><v:Body>");
        String tag = dotNet ? request.name : "n0:" + request.name;
        sb.append('<').append(tag).append(dotNet ? " xmlns=\"" : " xmlns:n0=\"").append(escape(request.namespace))
                .append("\" id=\"o0\" c:root=\"1\">");
        for (int i = 0; i < request.getPropertyCount(); i++) {
            String name = request.names.get(i);
            Object value = request.values.get(i);
            if (value == null) {
                sb.append('<').append(name).append(" i:nil=\"true\" />");
            } else {
                sb.append('<').append(name).append(" i:type=\"d:").append(xsdType(value)).append("\">")
                        .append(escape(value.toString())).append("</").append(name).append('>');
            }
        }
        return sb.append("</").append(tag).append("></v:Body></v:Envelope>").toString();
    }

    @Override
    public void parse(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.nextTag();
        parser.require(XmlPullParser.START_TAG, ENV, "Envelope");
        while (parser.nextTag() == XmlPullParser.START_TAG && !"Body".equals(parser.getName())) {
            readElement(parser); // Header
        }
        parser.require(XmlPullParser.START_TAG, ENV, "Body");
        if (parser.nextTag() != XmlPullParser.START_TAG) {
            bodyIn = null;
            return;
        }
        boolean fault = ENV.equals(parser.getNamespace()) && "Fault".equals(parser.getName());
        Object body = readElement(parser);
        // Thrown here as a plain IOException; ksoap2 stores a SoapFault, itself an IOException, in
        // bodyIn and throws it from getResponse.
        if (fault) {
            SoapObject f = (SoapObject) body;
            throw new IOException("SOAP Fault " + f.getPropertySafelyAsString("faultcode") + ": "
                    + f.getPropertySafelyAsString("faultstring"));
        }
        bodyIn = body;
    }

    /**
     * Reads the element at the parser's START_TAG up to its END_TAG: null for xsi:nil, a SoapObject
     * when it has child elements (or no content at all), otherwise a SoapPrimitive of its text.
     */
    private static Object readElement(XmlPullParser parser) throws IOException, XmlPullParserException {
        // Ignores xsi:type and href/id references; ksoap2 resolves multiRef hrefs and maps typed
        // values through its registered classes.
        String namespace = parser.getNamespace();
        String name = parser.getName();
        String nil = parser.getAttributeValue(XSI, "nil");
        SoapObject object = null;
        StringBuilder text = new StringBuilder();
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                if (object == null) {
                    object = new SoapObject(namespace, "anyType");
                }
                String childName = parser.getName();
                object.addProperty(childName, readElement(parser));
            } else if (parser.getEventType() == XmlPullParser.TEXT) {
                text.append(parser.getText());
            } else if (parser.getEventType() == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("unexpected end of document", parser, null);
            }
        }
        if ("true".equals(nil) || "1".equals(nil)) {
            return null;
        }
        if (object != null) {
            return object;
        }
        return text.length() > 0 ? new SoapPrimitive(namespace, name, text.toString()) : new SoapObject(namespace, "anyType");
    }

    private static String xsdType(Object value) {
        if (value instanceof Integer) {
            return "int";
        } else if (value instanceof Long) {
            return "long";
        } else if (value instanceof Boolean) {
            return "boolean";
        }
        return "string";
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
