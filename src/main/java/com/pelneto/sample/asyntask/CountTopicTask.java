/*
 * Requests a topic count from the SOAP operation getCountTopicEnglish and delivers it to the
 * CallBackTask as an int on the UI thread.
 */
package com.pelneto.sample.asyntask;

import android.os.AsyncTask;
import android.util.Log;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class CountTopicTask extends AsyncTask<Integer, Void, Integer> {
    private CallBackTask mCallBackTask;


    public CountTopicTask(CallBackTask callBackTask) {
        this.mCallBackTask = callBackTask;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Integer doInBackground(Integer... integer) {


        try {
            SoapObject soapObject = new SoapObject("http://tempuri.org/", "getCountTopicEnglish");
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11); // serilize
            envelope.dotNet = true;
            envelope.setOutputSoapObject(soapObject);
            HttpTransportSE aht = new HttpTransportSE("http://webservice.example/webservice.asmx?WSDL"); // endpoint
            aht.call("http://tempuri.org/" + "getCountTopicEnglish", envelope); // call
            // A reply of another type makes this cast throw, and the catch turns that into 0.
            SoapPrimitive count = (SoapPrimitive) envelope.getResponse(); // resul

            // Null maps to 0 because value takes an int and the Integer result is unboxed in
            // onPostExecute.
            if (count == null) {
                return 0;
            }

            // The reply's text is parsed, so "3" gives 3; non-numeric text throws and yields 0.
            return Integer.parseInt(count.toString());

        } catch (Exception e) {
            // The error is only logged, so a failed call reaches the callback as a count of 0.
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
