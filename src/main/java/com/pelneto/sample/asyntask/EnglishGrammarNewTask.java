/*
 * Fetches the newest grammar lessons from the SOAP service on a background thread, starting from
 * an index passed to execute. The reply's topics child holds one record per lesson. Each record
 * becomes a Lesson with id, name, author, content and sound. The list and a connectionError flag
 * then go to CallBackTask in onPostExecute on the UI thread.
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
 * This class will get all topic from server.
 */
public class EnglishGrammarNewTask extends AsyncTask<Integer, Void, ArrayList<Lesson>> {
    private CallBackTask mCallBackTask;
    private boolean connectionError = false;
    /**
     * doInBackground reads this on each run to build both the SOAP method name and the action.
     */
    private String API = "getNewRussianGrammar";

    public EnglishGrammarNewTask(CallBackTask mCallBackTask) {
        this.mCallBackTask = mCallBackTask;
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * Sends integers[0] as the "index" property. With no argument, the index error is caught, and
     * an empty list comes back with connectionError true.
     */
    @Override
    protected ArrayList<Lesson> doInBackground(Integer... integers) {
        String SOAP_ACTION = "http://tempuri.org/" + API;
        ArrayList<Lesson> list = new ArrayList<Lesson>();
        try {
            String METHOD_NAME = API;
            SoapObject Request = new SoapObject("http://tempuri.org/", METHOD_NAME);
            Request.addProperty("index", integers[0]);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(Request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE("http://lessons-service.example/webservice.asmx?WSDL");
            androidHttpTransport.call(SOAP_ACTION, envelope);
            SoapObject response = (SoapObject) envelope.getResponse();
            // A null reply ends the task with a null result, which the callback receives as its
            // list with connectionError false.
            if (response == null) return null;
            // Lesson records sit under a topics child here, not directly in the reply as they do
            // in the search tasks.
            SoapObject topics = (SoapObject) response.getProperty("topics");
            for (int i = 0; i < topics.getPropertyCount(); i++) {
                SoapObject topic = (SoapObject) topics.getProperty(i);
                Lesson topicObject = new Lesson();
                // A non-numeric id throws NumberFormatException, which is caught below, so the
                // callback gets only the lessons parsed before it.
                topicObject.id = Integer.valueOf(topic.getPropertyAsString("id"));
                topicObject.name = topic.getPropertyAsString("name");
                topicObject.author = topic.getPropertyAsString("author");
                topicObject.content = topic.getPropertyAsString("content");
                topicObject.sound = topic.getPropertyAsString("sound");
                list.add(topicObject);
            }

        } catch (Exception e) {
            // Sets the flag that lets the callback tell a failed call apart from an empty result.
            Log.e("LOI 4", e.toString());
            connectionError = true;
        }
        return list;
    }

    @Override
    protected void onPostExecute(ArrayList<Lesson> topicModelList) {
        super.onPostExecute(topicModelList);
        mCallBackTask.value(topicModelList, connectionError);
    }

    public interface CallBackTask {
        void value(ArrayList<Lesson> list, boolean connectionError);
    }
}
