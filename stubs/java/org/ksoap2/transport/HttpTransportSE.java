// Stand-in for the ksoap2 SOAP client (org.ksoap2), which no Maven registry serves:
// POSTs the envelope to the given URL with HttpURLConnection and parses the reply into it; a SOAP Fault
// or an HTTP error throws IOException. Written from this app's callers (the tasks in com.pelneto.sample.asyntask).
package org.ksoap2.transport;

import android.util.Xml;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpTransportSE {

    private static final int TIMEOUT_MS = 20000;

    private final String url;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
        byte[] body = envelope.write().getBytes("UTF-8");
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // Always the SOAP 1.1 content type; ksoap2 sends application/soap+xml for VER12.
            connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
            connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
            connection.setFixedLengthStreamingMode(body.length);
            OutputStream out = connection.getOutputStream();
            out.write(body);
            out.close();
            int code = connection.getResponseCode();
            InputStream in = code == HttpURLConnection.HTTP_OK ? connection.getInputStream() : connection.getErrorStream();
            try {
                if (code == HttpURLConnection.HTTP_OK || (code == HttpURLConnection.HTTP_INTERNAL_ERROR && in != null)) {
                    XmlPullParser parser = Xml.newPullParser();
                    parser.setInput(in, null);
                    // A SOAP Fault (sent with HTTP 500) throws here with its faultstring.
                    envelope.parse(parser);
                }
                // A plain IOException; ksoap2 throws HttpResponseException here, which carries the
                // status code.
                if (code != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP request failed, HTTP status: " + code);
                }
            } finally {
                if (in != null) {
                    in.close();
                }
            }
        } finally {
            connection.disconnect();
        }
    }
}
