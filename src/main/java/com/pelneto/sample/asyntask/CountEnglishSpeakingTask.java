/*
 * Requests the number of English speaking entries from the SOAP operation named by the API field
 * and delivers it to the CallBackTask as an int on the UI thread.
 */
package com.pelneto.sample.asyntask;

import android.os.AsyncTask;
import android.util.Log;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class CountEnglishSpeakingTask extends AsyncTask<Integer, Void, Integer> {

    private String API = "getCountEnglishSpeaking";

    private CallBackTask mCallBackTask;


    public CountEnglishSpeakingTask(CallBackTask callBackTask) {
        this.mCallBackTask = callBackTask;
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
            // A reply that is not a SoapPrimitive makes this cast throw, and the catch returns 0.
            SoapPrimitive count = (SoapPrimitive) envelope.getResponse(); // resul

            // A null reply is reported as 0 so onPostExecute can unbox it for value(int).
            if (count == null) {
                return 0;
            }

            // The reply's text is parsed as a decimal int, so "7" gives 7; text such as "7.0" or
            // an empty string throws and ends as 0.
            return Integer.parseInt(count.toString());

        } catch (Exception e) {
            // Errors are only logged, so the callback sees 0 both for a failed call and for a true
            // count of zero.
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
