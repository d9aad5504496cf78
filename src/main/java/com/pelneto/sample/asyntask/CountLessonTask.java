/*
 * Requests a lesson count from the SOAP operation getCountJapaneseLesson and delivers it to the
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

public class CountLessonTask extends AsyncTask<Integer, Void, Integer> {
    private CallBackTask mCallBackTask;


    public CountLessonTask(CallBackTask callBackTask) {
        this.mCallBackTask = callBackTask;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Integer doInBackground(Integer... integer) {


        try {
            SoapObject soapObject = new SoapObject("http://tempuri.org/", "getCountJapaneseLesson");
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11); // serilize
            envelope.dotNet = true;
            envelope.setOutputSoapObject(soapObject);
            HttpTransportSE aht = new HttpTransportSE("http://webservice.example/webservice.asmx?WSDL"); // endpoint
            aht.call("http://tempuri.org/" + "getCountJapaneseLesson", envelope); // call
            // If the reply is not a SoapPrimitive the cast throws, and the catch below returns 0.
            SoapPrimitive count = (SoapPrimitive) envelope.getResponse(); // resul

            // An empty response is reported as 0, since value takes an int and unboxing a null
            // Integer throws.
            if (count == null) {
                return 0;
            }

            // Parsing the reply's text turns "25" into 25; anything that is not a plain decimal
            // int throws and ends as 0.
            return Integer.parseInt(count.toString());

        } catch (Exception e) {
            // Failures are only logged; a failed call and a real count of zero both reach value as
            // 0.
            Log.e("LOI CountTopicTask", e.toString());
        }
        return 0;
    }

    @Override
    protected void onPostExecute(Integer count) {
        super.onPostExecute(count);
        // Runs on the UI thread, so the callback may update views directly.
        mCallBackTask.value(count);
    }


    public interface CallBackTask {
        void value(int count);
    }
}
