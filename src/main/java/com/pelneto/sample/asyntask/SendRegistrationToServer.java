/*
 * Registers a device ID string with a SOAP web service off the main thread and reports the outcome
 * to a callback on the main thread. doInBackground sends params[0] as the "regId" property in a
 * SOAP 1.1 request and returns true once a primitive response has been read. Any exception is
 * logged and turned into false. onPostExecute forwards that boolean to the CallBackTask passed to
 * the constructor.
 */
package com.pelneto.sample.asyntask;

import android.os.AsyncTask;
import android.util.Log;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.MarshalFloat;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class SendRegistrationToServer extends AsyncTask<String, Void, Boolean> {
    /**
     * Receives the registration outcome on the main thread; true means the call completed and a
     * primitive response was read.
     */
    public interface CallBackTask {
        void value(Boolean isConnection);
    }

    private CallBackTask mCallBackTask;

    public SendRegistrationToServer(CallBackTask task) {
        mCallBackTask = task;
    }


    @Override
    protected Boolean doInBackground(String... params) {

        try {
            String NAMESPACE = "http://tempuri.org/";
            String METHOD_NAME = "insertRegIDEnglish";
            String SOAP_ACTION = "http://tempuri.org/insertRegIDEnglish";
            // execute must get at least one string; with none, params[0] throws inside the try and
            // the task reports false.
            String regID = params[0];

            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            request.addProperty("regId", regID);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            // With dotNet set, ksoap2 writes the envelope in the form that .NET ASMX services
            // expect.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            // Registering MarshalFloat lets the envelope serialize and parse float and double
            // values.
            MarshalFloat marshal = new MarshalFloat();
            marshal.register(envelope);
            HttpTransportSE transportSE = new HttpTransportSE("http://soap-service.example/webservice.asmx?WSDL");
            transportSE.call(SOAP_ACTION, envelope);
            // A response that is not a SoapPrimitive fails the cast, and a null response makes
            // toString throw; both reach the catch and give false.
            SoapPrimitive primitive = (SoapPrimitive) envelope.getResponse();

            String result = primitive.toString();
            return true;
        } catch (Exception e) {
            Log.e("LOI", "SendRegistrationToServer : " + e.toString());
        }
        return false;
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        super.onPostExecute(ok);
        // This runs on the main thread, so the callback may touch views directly.
        mCallBackTask.value(ok);
    }
}
