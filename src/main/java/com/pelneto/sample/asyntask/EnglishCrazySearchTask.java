/*
 * Sends a search text to a SOAP web service on a background thread and turns the reply into a list
 * of EnglishCrazy phrase items for the caller. doInBackground builds the request, makes the
 * blocking call and parses each child of the reply. onPostExecute then hands the list to the
 * CallBackTask on the UI thread. The isExpand flag given to the constructor is copied into every
 * parsed item.
 */
package com.pelneto.sample.asyntask;

import android.os.AsyncTask;
import android.util.Log;

import com.pelneto.sample.model.EnglishCrazy;

import java.util.ArrayList;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * This class will search phrases from server.
 */
public class EnglishCrazySearchTask extends AsyncTask<String, Void, ArrayList<EnglishCrazy>> {

    /**
     * Serves as the SOAP method name and as the suffix of the SOAP action, so the two stay in step
     * when it changes.
     */
    private final String GET_SEARCH_ENGLISH_PHRASE = "searchEnglishCrazies";
    private boolean connectionError = false;
    private boolean isNext = false;
    private CallBackTask mCallBackTask;
    private boolean isExpand;

    /**
     * mCallBackTask must not be null, because onPostExecute calls it with no check.
     */
    public EnglishCrazySearchTask(boolean isExpand, CallBackTask mCallBackTask) {
        this.mCallBackTask = mCallBackTask;
        this.isExpand = isExpand;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * Reads only query[0]. With no argument, the index error is thrown inside the try and caught,
     * so an empty list comes back.
     */
    @Override
    protected ArrayList<EnglishCrazy> doInBackground(String... query) {
        String SOAP_ACTION = "http://tempuri.org/" + GET_SEARCH_ENGLISH_PHRASE;
        ArrayList<EnglishCrazy> list = new ArrayList<EnglishCrazy>();
        try {
            String METHOD_NAME = GET_SEARCH_ENGLISH_PHRASE;
            SoapObject Request = new SoapObject("http://tempuri.org/", METHOD_NAME);
            Request.addProperty("query", query[0]);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            // Makes ksoap2 write the request in the form that .NET ASMX services expect.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(Request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE("http://lessons-service.example/webservice.asmx?WSDL");
            androidHttpTransport.call(SOAP_ACTION, envelope);
            SoapObject response = (SoapObject) envelope.getResponse();
            // A null reply ends the task with a null result instead of a list, and the callback
            // receives that null.
            if (response == null) {
                return null;
            }
            // Each direct child of the reply is one phrase record. A child that is not a
            // SoapObject, or whose id is not a number, throws and stops the loop, leaving the
            // items parsed so far.
            for (int i = 0; i < response.getPropertyCount(); i++) {
                SoapObject soapObject = (SoapObject) response.getProperty(i);
                EnglishCrazy soundCat = new EnglishCrazy();
                soundCat.id = Integer.valueOf(soapObject.getPropertyAsString("id"));
                soundCat.name = soapObject.getPropertyAsString("name");
                soundCat.mean = soapObject.getPropertyAsString("mean");
                soundCat.example = soapObject.getPropertyAsString("example");
                soundCat.isExpand = isExpand;
                list.add(soundCat);
            }

        } catch (Exception e) {
            // Catches network failures and malformed data alike, and returns whatever items were
            // added before the failure.
            Log.e("LOI", e.toString());
            connectionError = true;
        }
        return list;
    }

    @Override
    protected void onPostExecute(ArrayList<EnglishCrazy> soundModelList) {
        super.onPostExecute(soundModelList);
        // The callback receives only the list, so a failed call looks like an empty or partial
        // result.
        mCallBackTask.value(soundModelList);
    }

    public interface CallBackTask {
        void value(ArrayList<EnglishCrazy> list);
    }
}
