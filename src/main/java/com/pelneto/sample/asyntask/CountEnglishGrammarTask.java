/*
 * Asks a SOAP web service for the number of English grammar entries and passes it to the
 * CallBackTask as an int on the UI thread. The operation name held in API is used both as the
 * request method and in the SOAP action.
 */
package com.pelneto.sample.asyntask;

import android.os.AsyncTask;
import android.util.Log;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class CountEnglishGrammarTask extends AsyncTask<Integer, Void, Integer> {
    private CallBackTask mCallBackTask;
    private String API = "getCountEnglishGrammar";


    public CountEnglishGrammarTask(CallBackTask callBackTask) {
        this.mCallBackTask = callBackTask;
        API = "getCountEnglishGrammar";
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Integer doInBackground(Integer... integer) {


        try {
            SoapObject soapObject = new SoapObject("http://tempuri.org/", API);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11); // serilize
            envelope.dotNet = true;
            envelope.setOutputSoapObject(soapObject);
            HttpTransportSE aht = new HttpTransportSE("http://webservice.example/webservice.asmx?WSDL"); // endpoint
            aht.call("http://tempuri.org/" + API, envelope); // call
            // A reply that is not a SoapPrimitive throws ClassCastException, which the catch turns
            // into 0.
            SoapPrimitive count = (SoapPrimitive) envelope.getResponse(); // resul

            // An empty response is reported as a count of 0, so onPostExecute never
            // unboxes a null value.
            if (count == null) {
                return 0;
            }

            // The primitive's text is parsed, so a reply of "12" gives 12; non-numeric text throws
            // and also ends as 0.
            return Integer.parseInt(count.toString());

        } catch (Exception e) {
            // Failures are only logged, so the caller cannot tell a failed call from a real count
            // of 0.
            Log.e("LOI CountTopicTask", e.toString());
        }
        return 0;
    }

    @Override
    protected void onPostExecute(Integer count) {
        super.onPostExecute(count);
        mCallBackTask.value(count);
    }


    public interface CallBackTask {
        void value(int count);
    }
}
