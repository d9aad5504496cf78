/*
 * Fetches one page of English grammar lessons from the SOAP service on a background thread.
 * doInBackground sends the page number, reads an isNext flag from the reply, and maps each record
 * under topics to a Lesson. The connectionError and isNext fields are written during
 * doInBackground and read in onPostExecute, which passes them with the list to CallBackTask on the
 * UI thread. So each instance carries the state of one execution.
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
public class EnglishGrammarTask extends AsyncTask<Integer, Void, ArrayList<Lesson>> {

    private boolean connectionError = false;
    private boolean isNext = false;
    /**
     * Public, and read at the start of each doInBackground, so a caller can change it before
     * execute to call another method that uses the same request and reply shape. The constructor
     * sets it to this value.
     */
    public String API = "getEnglishGrammarWithPage";
    private CallBackTask mCallBackTask;

    public EnglishGrammarTask(CallBackTask mCallBackTask) {
        this.mCallBackTask = mCallBackTask;
        this.API = "getEnglishGrammarWithPage";
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * Sends integers[0] as the "page" property. With no argument, the index error is caught, and
     * an empty list comes back with connectionError true.
     */
    @Override
    protected ArrayList<Lesson> doInBackground(Integer... integers) {
        String SOAP_ACTION = "http://tempuri.org/" + API;
        ArrayList<Lesson> list = new ArrayList<Lesson>();
        try {
            String METHOD_NAME = API;
            SoapObject Request = new SoapObject("http://tempuri.org/", METHOD_NAME);
            Request.addProperty("page", integers[0]);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(Request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE("http://lessons-service.example/webservice.asmx?WSDL");
            androidHttpTransport.call(SOAP_ACTION, envelope);
            SoapObject response = (SoapObject) envelope.getResponse();
            // A null reply returns null, with both flags still false.
            if (response == null) return null;
            // Read before the topics are parsed, so a later parse failure still reports the
            // reply's isNext along with connectionError true.
            isNext = Boolean.valueOf(response.getPropertyAsString("isNext"));
            SoapObject topics = (SoapObject) response.getProperty("topics");
            for (int i = 0; i < topics.getPropertyCount(); i++) {
                SoapObject topic = (SoapObject) topics.getProperty(i);
                Lesson topicObject = new Lesson();
                // A non-numeric id throws here, and the loop stops with the lessons parsed so far.
                topicObject.id = Integer.valueOf(topic.getPropertyAsString("id"));
                topicObject.name = topic.getPropertyAsString("name");
                topicObject.author = topic.getPropertyAsString("author");
                topicObject.content = topic.getPropertyAsString("content");
                topicObject.sound = topic.getPropertyAsString("sound");
                list.add(topicObject);
            }

        } catch (Exception e) {
            Log.e("LOI", e.toString());
            connectionError = true;
        }
        return list;
    }

    @Override
    protected void onPostExecute(ArrayList<Lesson> topicModelList) {
        super.onPostExecute(topicModelList);
        // isNext is false if no reply arrived, if the reply was null, or if it did not say "true".
        mCallBackTask.value(topicModelList, connectionError, isNext);
    }

    public interface CallBackTask {
        void value(ArrayList<Lesson> list, boolean connectionError, boolean isNext);
    }
}
