// Stand-in for the ksoap2 SOAP client (org.ksoap2), which no Maven registry serves:
// ksoap2 uses it to send float/double values; this app sends none (only Integer and String), so
// register does nothing. Written from this app's callers (SendRegistrationToServer).
package org.ksoap2.serialization;

public class MarshalFloat {

    public void register(SoapSerializationEnvelope envelope) {
    }
}
