/*
 * Fetches a list of chapters from a SOAP web service for the id passed to execute. doInBackground
 * sends a comicChapters request that carries that id as "query". It turns each child of the reply
 * into a Lesson with its id and name. onPostExecute then hands the list to the CallBackTask on the
 * UI thread.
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

public class ChaptersTask extends AsyncTask<Integer, Void, ArrayList<Lesson>> {
    private CallBackTask mCallBackTask;
    private boolean connectionError = false;
    private boolean isNext = false;


    public ChaptersTask(CallBackTask callBackTask) {
        this.mCallBackTask = callBackTask;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected ArrayList<Lesson> doInBackground(Integer... integer) {
        ArrayList<Lesson> chapters = new ArrayList<>();


        try {
            SoapObject soapObject = new SoapObject("http://tempuri.org/", "comicChapters");
            // Only the first argument is read; running execute with none throws inside the try and
            // ends with an empty list.
            soapObject.addProperty("query", integer[0]);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11); // serilize
            envelope.dotNet = true;
            envelope.setOutputSoapObject(soapObject);
            HttpTransportSE aht = new HttpTransportSE("http://webservice.example/webservice.asmx?WSDL"); // endpoint
            aht.call("http://tempuri.org/" + "comicChapters", envelope); // call
            SoapObject resultSoaps = (SoapObject) envelope.getResponse(); // resul

            // A null reply yields null rather than an empty list, so value may receive null.
            if (resultSoaps == null) {
                return null;
            }

            for (int i = 0; i < resultSoaps.getPropertyCount(); i++) {
                SoapObject soapObject1 = (SoapObject) resultSoaps.getProperty(i);
                Lesson chaper = new Lesson();
                // A non-numeric id makes Integer.valueOf throw; the catch ends the loop and the
                // chapters added so far are still returned.
                chaper.id = Integer.valueOf(soapObject1.getPropertyAsString("id"));
                chaper.name = soapObject1.getPropertyAsString("name");
                chapters.add(chaper);
            }

        } catch (Exception e) {
            // Any failure, network or parsing, is only logged here, and the caller gets the
            // partial or empty list instead of an error.
            Log.e("LOI", e.toString());
            connectionError = true;
        }
        return chapters;
    }

    @Override
    protected void onPostExecute(ArrayList<Lesson> chapters) {
        super.onPostExecute(chapters);

        mCallBackTask.value(chapters);
    }


    public interface CallBackTask {
        void value(ArrayList<Lesson> chapters);
    }
}
