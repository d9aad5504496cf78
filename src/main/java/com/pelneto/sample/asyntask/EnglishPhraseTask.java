/*
 * Fetches the ids of all phrases from the SOAP web service in one background request and passes
 * the id list to a callback on the UI thread, with an error flag and a more-pages flag. The
 * request carries no parameters. From each child of the response, only the integer in its id
 * property is kept.
 */
package com.pelneto.sample.asyntask;

import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class EnglishPhraseTask extends AsyncTask<Integer, Void, ArrayList<Integer>> {

    private final String GET_ENGLISH_PHRASE = "getEnglishPhrases";
    private boolean isExpand;
    private CallBackTask mCallBackTask;
    private boolean connectionError = false;
    private boolean isNext = false;

    public EnglishPhraseTask(boolean isExpand, CallBackTask mCallBackTask) {
        this.mCallBackTask = mCallBackTask;
        this.isExpand = isExpand;
    }

    public interface CallBackTask {
        /**
         * The list is null when the service returned no response, and may be empty or partial
         * after an exception.
         */
        void value(ArrayList<Integer> modelList, boolean isError, boolean isNext);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected ArrayList<Integer> doInBackground(Integer... integers) {
        final String WEB_SERVICE_URL = "http://lessons.example/webservice.asmx?WSDL";
        final String NAMESPACE = "http://tempuri.org/";
        final String METHOD_NAME = GET_ENGLISH_PHRASE;
        final String SOAP_ACTION = NAMESPACE + METHOD_NAME;
        ArrayList<Integer> englishPhrases = new ArrayList<>();
        try {
            // No properties are added to the request, so the arguments passed to execute() do not
            // change the call.
            SoapObject soapObject = new SoapObject(NAMESPACE, METHOD_NAME);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(soapObject);
            HttpTransportSE httpTransportSE = new HttpTransportSE(WEB_SERVICE_URL);
            httpTransportSE.call(SOAP_ACTION, envelope);

            SoapObject response = (SoapObject) envelope.getResponse();

            if (response == null) {
                return null;
            }
            // Ids keep the order of the response children; duplicates in the response stay
            // duplicated in the list.
            for (int i = 0; i < response.getPropertyCount(); i++) {
                SoapObject phrase = (SoapObject) response.getProperty(i);
                // A non-numeric id makes Integer.valueOf throw, which ends the loop and sets
                // connectionError; ids read before it are still returned.
                englishPhrases.add(Integer.valueOf(phrase.getPropertyAsString("id")));
            }
        } catch (Exception ex) {
            // Logged under its own tag, so this task's failures can be told apart from the tasks
            // logging under "LOI".
            Log.e("LOI1", ex.toString());
            connectionError = true;
        }
        return englishPhrases;
    }

    @Override
    protected void onPostExecute(ArrayList<Integer> modelList) {
        super.onPostExecute(modelList);
        // Runs on the UI thread; connectionError is true only if doInBackground reached its catch
        // block.
        mCallBackTask.value(modelList, connectionError, isNext);
    }
}
