/*
 * Sends a search text to the SOAP service on a background thread and maps each direct child of the
 * reply into a Lesson. onPostExecute hands the resulting list to CallBackTask on the UI thread.
 * Only the list crosses to the callback.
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

/**
 * This class will search topic from server.
 */
public class EnglishLessonSearchTask extends AsyncTask<String, Void, ArrayList<Lesson>> {

    private boolean connectionError = false;
    private boolean isNext = false;

    private CallBackTask mCallBackTask;

    public EnglishLessonSearchTask(CallBackTask mCallBackTask) {
        this.mCallBackTask = mCallBackTask;

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * Uses only s[0] as the query. With no argument, the index error is caught, and an empty list
     * is returned.
     */
    @Override
    protected ArrayList<Lesson> doInBackground(String... s) {
        // The method name is written here and in METHOD_NAME as separate literals, and both must
        // match.
        String SOAP_ACTION = "http://tempuri.org/" + "searchJapaneseLesson";
        ArrayList<Lesson> list = new ArrayList<Lesson>();
        try {
            String METHOD_NAME = "searchJapaneseLesson";
            SoapObject Request = new SoapObject("http://tempuri.org/", METHOD_NAME);
            Request.addProperty("query", s[0]);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(Request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE("http://lessons-service.example/webservice.asmx?WSDL");
            androidHttpTransport.call(SOAP_ACTION, envelope);
            SoapObject response = (SoapObject) envelope.getResponse();
            // A null reply gives a null result, which reaches the callback unchanged.
            if (response == null) {
                return null;
            }
            // Each child must be a SoapObject with a numeric id. Otherwise the loop stops, and the
            // lessons added so far are kept.
            for (int i = 0; i < response.getPropertyCount(); i++) {
                SoapObject soapObject = (SoapObject) response.getProperty(i);
                Lesson topicObject = new Lesson();
                topicObject.id = Integer.valueOf(soapObject.getPropertyAsString("id"));
                topicObject.name = soapObject.getPropertyAsString("name");
                topicObject.author = soapObject.getPropertyAsString("author");
                topicObject.content = soapObject.getPropertyAsString("content");
                topicObject.sound = soapObject.getPropertyAsString("sound");
                list.add(topicObject);

            }

        } catch (Exception e) {
            // Catches network and parsing failures and returns the partial or empty list.
            Log.e("LOI", e.toString());
            connectionError = true;
        }
        return list;
    }

    @Override
    protected void onPostExecute(ArrayList<Lesson> topicModelList) {
        super.onPostExecute(topicModelList);
        // The callback receives only the list, so a failed search looks the same as one with few
        // or no matches.
        mCallBackTask.value(topicModelList);
    }

    public interface CallBackTask {
        void value(ArrayList<Lesson> list);
    }
}
