/*
 * Loads one page of phrases from the SOAP web service on a background thread and passes them, with
 * an error flag and a more-pages flag, to a callback on the UI thread. doInBackground sends the
 * page number, reads isNext and the topics list from the response, and builds one EnglishPhrase
 * per topic. Each phrase gets the constructor's expand state, and an empty example is cleared to
 * "". Both flags are fields written during the background work and read in onPostExecute.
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

public class EnglishPhraseWithPageTask extends AsyncTask<Integer, Void, ArrayList<EnglishPhrase>> {

    private final String GET_ENGLISH_PHRASE_WITH_PAGE = "getEnglishPhraseWithPage";
    /**
     * Copied into each phrase, so every row of this page starts in the same expanded or collapsed
     * state.
     */
    private boolean isExpand;
    private CallBackTask mCallBackTask;
    private boolean connectionError = false;
    private boolean isNext = false;

    public EnglishPhraseWithPageTask(boolean isExpand, CallBackTask mCallBackTask) {
        this.mCallBackTask = mCallBackTask;
        this.isExpand = isExpand;
    }

    public interface CallBackTask {
        /**
         * The list is null when the service returned no response, and may be empty or partial
         * after an exception.
         */
        void value(ArrayList<EnglishPhrase> modelList, boolean isError, boolean isNext);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected ArrayList<EnglishPhrase> doInBackground(Integer... integers) {
        final String WEB_SERVICE_URL = "http://lessons.example/webservice.asmx?WSDL";
        final String NAMESPACE = "http://tempuri.org/";
        final String METHOD_NAME = GET_ENGLISH_PHRASE_WITH_PAGE;
        final String SOAP_ACTION = NAMESPACE + METHOD_NAME;
        ArrayList<EnglishPhrase> japaneseLevels = new ArrayList<>();
        try {
            SoapObject soapObject = new SoapObject(NAMESPACE, METHOD_NAME);

            // The first execute argument is the page; with no argument this throws, and the catch
            // sets connectionError.
            soapObject.addProperty("page", integers[0]);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(soapObject);
            HttpTransportSE httpTransportSE = new HttpTransportSE(WEB_SERVICE_URL);
            httpTransportSE.call(SOAP_ACTION, envelope);

            SoapObject response = (SoapObject) envelope.getResponse();

            // Returning before isNext is read leaves it false, so a null response also reports no
            // further pages.
            if (response == null) {
                return null;
            }
            // Only the text "true", in any letter case, gives true; anything else gives false.
            isNext = Boolean.valueOf(response.getPropertyAsString("isNext"));
            SoapObject topics = (SoapObject) response.getProperty("topics");
            // Topics are read in order; each one must be a SoapObject, or the cast throws and ends
            // parsing with the phrases collected so far.
            for (int i = 0; i < topics.getPropertyCount(); i++) {
                SoapObject lesson = (SoapObject) topics.getProperty(i);
                EnglishPhrase lesson1 = new EnglishPhrase();
                // A non-numeric id throws here, which stops the loop and sets connectionError.
                lesson1.id = Integer.valueOf(lesson.getPropertyAsString("id"));
                lesson1.name = lesson.getPropertyAsString("name");
                lesson1.mean = lesson.getPropertyAsString("mean");
                lesson1.example = lesson.getPropertyAsString("example");
                // an empty SOAP value comes back as "anyType{}"
                if (lesson1.example.contains("anyType{}")) {
                    // The check uses contains, so an example with that marker anywhere in its text
                    // is cleared entirely, not just the marker.
                    lesson1.example = "";
                }
                lesson1.isExpand = isExpand;
                japaneseLevels.add(lesson1);
            }
        } catch (Exception ex) {
            Log.e("LOI", ex.toString());
            connectionError = true;
        }
        return japaneseLevels;
    }

    @Override
    protected void onPostExecute(ArrayList<EnglishPhrase> modelList) {
        super.onPostExecute(modelList);
        // Runs on the UI thread with the page list and both flags.
        mCallBackTask.value(modelList, connectionError, isNext);
    }
}
