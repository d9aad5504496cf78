/*
 * Sends a search text to the SOAP service on a background thread and maps each record of the reply
 * directly into a Lesson. doInBackground fills the list and sets connectionError when anything
 * throws. onPostExecute passes both to CallBackTask on the UI thread.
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
public class EnglishGrammarSearchTask extends AsyncTask<String, Void, ArrayList<Lesson>> {

    private boolean connectionError = false;
    private boolean isNext = false;
    /**
     * doInBackground reads this on each run to build the method name and the action, so both
     * always use the same value.
     */
    private String API = "searchEnglishGrammar";
    private CallBackTask mCallBackTask;

    public EnglishGrammarSearchTask(CallBackTask mCallBackTask) {
        this.mCallBackTask = mCallBackTask;
        this.API = "searchEnglishGrammar";
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * Uses only s[0] as the query. The matching lessons are the direct children of the reply, with
     * no topics wrapper and no paging flag.
     */
    @Override
    protected ArrayList<Lesson> doInBackground(String... s) {
        String SOAP_ACTION = "http://tempuri.org/" + API;
        ArrayList<Lesson> list = new ArrayList<Lesson>();
        try {
            String METHOD_NAME = API;
            SoapObject Request = new SoapObject("http://tempuri.org/", METHOD_NAME);
            Request.addProperty("query", s[0]);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(Request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE("http://lessons-service.example/webservice.asmx?WSDL");
            androidHttpTransport.call(SOAP_ACTION, envelope);
            SoapObject response = (SoapObject) envelope.getResponse();
            // A null reply returns null, so the callback can receive a null list with
            // connectionError false.
            if (response == null) {
                return null;
            }
            // Every child must be a SoapObject with a numeric id. Otherwise the exception is
            // caught below, and the lessons parsed earlier are kept.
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
            // Any network or parsing failure ends up here and marks the result as failed.
            Log.e("LOI", e.toString());
            connectionError = true;
        }
        return list;
    }

    @Override
    protected void onPostExecute(ArrayList<Lesson> topicModelList) {
        super.onPostExecute(topicModelList);
        // connectionError true means the call or the parsing failed. An empty list with false
        // means the service returned no matches.
        mCallBackTask.value(topicModelList, connectionError);
    }

    public interface CallBackTask {
        void value(ArrayList<Lesson> list, boolean connectionError);
    }
}
