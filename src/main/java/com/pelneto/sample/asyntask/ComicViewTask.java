/*
 * Fetches the items of one comic from a SOAP web service for the id passed to execute.
 * doInBackground sends a comicView request with that id as "query" and builds one Lesson per child
 * of the reply. onPostExecute then delivers the list to the CallBackTask on the UI thread.
 */
package com.pelneto.sample.asyntask;

import android.os.AsyncTask;
import android.util.Log;

import com.pelneto.sample.model.Lesson;

import java.util.ArrayList;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class ComicViewTask extends AsyncTask<Integer, Void, ArrayList<Lesson>> {
    private CallBackTask mCallBackTask;
    private boolean connectionError = false;
    private boolean isNext = false;


    public ComicViewTask(CallBackTask callBackTask) {
        this.mCallBackTask = callBackTask;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected ArrayList<Lesson> doInBackground(Integer... integer) {
        ArrayList<Lesson> lessons = new ArrayList<>();


        try {
            SoapObject soapObject = new SoapObject("http://tempuri.org/", "comicView");
            // Only the first argument is used; calling execute with none throws inside the try and
            // yields an empty list.
            soapObject.addProperty("query", integer[0]);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11); // serilize
            envelope.dotNet = true;
            envelope.setOutputSoapObject(soapObject);
            HttpTransportSE aht = new HttpTransportSE("http://webservice.example/webservice.asmx?WSDL"); // endpoint
            aht.call("http://tempuri.org/" + "comicView", envelope); // call
            SoapObject resultSoaps = (SoapObject) envelope.getResponse(); // resul

            // A null reply is passed on to the callback as null, not as an empty list.
            if (resultSoaps == null) {
                return null;
            }

            for (int i = 0; i < resultSoaps.getPropertyCount(); i++) {
                SoapObject soapObject1 = (SoapObject) resultSoaps.getProperty(i);
                Lesson lesson = new Lesson();
                lesson.id = Integer.valueOf(soapObject1.getPropertyAsString("id"));
                // The name field is filled from the "uri" property here, so callers read that uri
                // from lesson.name.
                lesson.name = soapObject1.getPropertyAsString("uri");
                lessons.add(lesson);
            }

        } catch (Exception e) {
            // Failures are only logged; the lessons parsed before the error are still returned and
            // delivered.
            Log.e("LOI", e.toString());
            connectionError = true;
        }
        return lessons;
    }

    @Override
    protected void onPostExecute(ArrayList<Lesson> lessons) {
        super.onPostExecute(lessons);

        mCallBackTask.value(lessons);
    }


    public interface CallBackTask {
        void value(ArrayList<Lesson> lessons);
    }
}
