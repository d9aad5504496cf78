/*
 * Sends a search query to the SOAP web service on a background thread and passes the matching
 * phrases to a callback on the UI thread. Each direct child of the response becomes one
 * EnglishPhrase. Every phrase gets the expand state given to the constructor. The callback
 * receives only the list, so a caller tells outcomes apart by it: null when the service returned
 * no response, and possibly empty or partial when the call or the parsing threw.
 */
package com.pelneto.sample.asyntask;

import android.os.AsyncTask;
import android.util.Log;

import com.pelneto.sample.model.EnglishPhrase;

import java.util.ArrayList;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class EnglishPhraseSearchTask extends AsyncTask<String, Void, ArrayList<EnglishPhrase>> {

    private final String GET_SEARCH_ENGLISH_PHRASE = "searchEnglishPhrases";
    /**
     * Copied into every phrase this task builds, so one task yields rows that are either all
     * expanded or all collapsed.
     */
    private boolean isExpand;
    private CallBackTask mCallBackTask;
    private boolean connectionError = false;
    private boolean isNext = false;

    public EnglishPhraseSearchTask(boolean isExpand, CallBackTask mCallBackTask) {
        this.mCallBackTask = mCallBackTask;
        this.isExpand = isExpand;
    }

    public interface CallBackTask {
        /**
         * Gets the list only; the error flag set in doInBackground is not passed here.
         */
        void value(ArrayList<EnglishPhrase> modelList);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected ArrayList<EnglishPhrase> doInBackground(String... strings) {
        final String WEB_SERVICE_URL = "http://lessons.example/webservice.asmx?WSDL";
        final String NAMESPACE = "http://tempuri.org/";
        final String METHOD_NAME = GET_SEARCH_ENGLISH_PHRASE;
        final String SOAP_ACTION = NAMESPACE + METHOD_NAME;
        ArrayList<EnglishPhrase> englishPhrases = new ArrayList<>();
        try {
            SoapObject soapObject = new SoapObject(NAMESPACE, METHOD_NAME);

            // The first execute argument is the query; with no argument this throws, and the catch
            // logs it and sets connectionError.
            soapObject.addProperty("query", strings[0]);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(soapObject);
            HttpTransportSE httpTransportSE = new HttpTransportSE(WEB_SERVICE_URL);
            httpTransportSE.call(SOAP_ACTION, envelope);

            SoapObject response = (SoapObject) envelope.getResponse();

            // A null response returns null rather than an empty list, so the callback must handle
            // null.
            if (response == null) {
                return null;
            }

            // Children are read by position and cast to SoapObject; a child of any other type
            // throws ClassCastException, which ends the loop with the phrases parsed so far.
            for (int i = 0; i < response.getPropertyCount(); i++) {
                SoapObject phrase = (SoapObject) response.getProperty(i);
                EnglishPhrase phrase1 = new EnglishPhrase();
                // A non-numeric id throws NumberFormatException here and is handled the same way:
                // the loop stops and earlier phrases are kept.
                phrase1.id = Integer.valueOf(phrase.getPropertyAsString("id"));
                phrase1.name = phrase.getPropertyAsString("name");
                phrase1.mean = phrase.getPropertyAsString("mean");
                phrase1.example = phrase.getPropertyAsString("example");
                phrase1.isExpand = isExpand;
                englishPhrases.add(phrase1);
            }
        } catch (Exception ex) {
            Log.e("LOI", ex.toString());
            connectionError = true;
        }
        return englishPhrases;
    }

    @Override
    protected void onPostExecute(ArrayList<EnglishPhrase> modelList) {
        super.onPostExecute(modelList);
        // Runs on the UI thread after doInBackground returns.
        mCallBackTask.value(modelList);
    }
}
