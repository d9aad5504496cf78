/*
 * Fetches one page of EnglishCrazy phrases for one category from the SOAP service on a background
 * thread. doInBackground sends the page and category numbers, reads an isNext flag and a topics
 * child from the reply, and builds one model per topic, copying in the constructor's isExpand. The
 * connectionError and isNext fields are written by doInBackground and read by onPostExecute.
 * onPostExecute passes them, with the list, to CallBackTask on the UI thread, so each instance
 * holds the state of one execution.
 */
package com.pelneto.sample.asyntask;

import android.os.AsyncTask;
import android.util.Log;

import com.pelneto.sample.model.EnglishCrazy;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * This class will get all phrase from server.
 */
public class EnglishCrazyWithPageTask extends AsyncTask<Integer, Void, List<EnglishCrazy>> {

    private final String GET_ENGLISH_PHRASE_WITH_PAGE = "getEnglishCrazyWithPage";
    /**
     * Becomes true when any exception is caught in doInBackground, and stays false otherwise.
     */
    private boolean connectionError = false;
    /**
     * Stays false unless a reply supplies it. Boolean.valueOf gives true only for the text "true",
     * in any letter case.
     */
    private boolean isNext = false;
    private CallBackTask mCallBackTask;
    private boolean isExpand;

    public EnglishCrazyWithPageTask(boolean isExpand, CallBackTask mCallBackTask) {
        this.mCallBackTask = mCallBackTask;
        this.isExpand = isExpand;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * Needs two arguments, page then category, as in execute(2, 5). Passing only one throws inside
     * the try, so the callback gets an empty list with connectionError set to true.
     */
    @Override
    protected List<EnglishCrazy> doInBackground(Integer... integers) {
        String SOAP_ACTION = "http://tempuri.org/" + GET_ENGLISH_PHRASE_WITH_PAGE;
        List<EnglishCrazy> list = new ArrayList<EnglishCrazy>();
        try {
            String METHOD_NAME = GET_ENGLISH_PHRASE_WITH_PAGE;
            SoapObject Request = new SoapObject("http://tempuri.org/", METHOD_NAME);
            Request.addProperty("page", integers[0]);
            Request.addProperty("category", integers[1]);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(Request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE("http://lessons-service.example/webservice.asmx?WSDL");
            androidHttpTransport.call(SOAP_ACTION, envelope);
            SoapObject response = (SoapObject) envelope.getResponse();
            // A null reply returns null, and the callback receives null with connectionError and
            // isNext both false.
            if (response == null) return null;
            // Read before the topics are parsed, so if parsing fails later, isNext keeps the value
            // taken from the reply.
            isNext = Boolean.valueOf(response.getPropertyAsString("isNext"));
            SoapObject topics = (SoapObject) response.getProperty("topics");
            for (int i = 0; i < topics.getPropertyCount(); i++) {
                SoapObject topic = (SoapObject) topics.getProperty(i);
                EnglishCrazy model = new EnglishCrazy();
                // The Safely getters tolerate a missing field instead of throwing. A missing or
                // non-numeric id or category still fails in Integer.valueOf, and the exception is
                // caught below.
                model.id = Integer.valueOf(topic.getPropertySafelyAsString("id"));
                model.name = topic.getPropertySafelyAsString("name");
                model.mean = topic.getPropertySafelyAsString("mean");
                model.example = topic.getPropertySafelyAsString("example");
                model.category = Integer.valueOf(topic.getPropertySafelyAsString("category"));
                model.isExpand = isExpand;
                list.add(model);
            }

        } catch (Exception e) {
            Log.e("LOI", e.toString());
            connectionError = true;
        }
        return list;
    }

    @Override
    protected void onPostExecute(List<EnglishCrazy> soundModelList) {
        super.onPostExecute(soundModelList);
        // The callback can tell three cases apart: a failure (connectionError true), the last page
        // (isNext false) and more pages to load (isNext true).
        mCallBackTask.value(soundModelList, connectionError, isNext);
    }

    public interface CallBackTask {
        void value(List<EnglishCrazy> list, boolean connectionError, boolean isNext);
    }
}
