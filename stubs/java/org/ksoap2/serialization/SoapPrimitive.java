// Stand-in for the ksoap2 SOAP client (org.ksoap2), which no Maven registry serves:
// a text-only value of a response, written from this app's callers (the tasks in com.pelneto.sample.asyntask).
package org.ksoap2.serialization;

public class SoapPrimitive {

    private final String namespace;
    private final String name;
    private final String value;

    public SoapPrimitive(String namespace, String name, String value) {
        this.namespace = namespace;
        this.name = name;
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
