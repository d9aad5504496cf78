/*
 * Fetches one page of lessons from the SOAP web service on a background thread and passes them,
 * with an error flag and a more-pages flag, to a callback on the UI thread. The web method name is
 * held in API, which the constructor sets. doInBackground sends the page number, reads isNext and
 * the topics list, and builds one Lesson per topic. The flags are fields written in the background
 * and read by onPostExecute.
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

public class EnglishSpeakingTask extends AsyncTask<Integer, Void, ArrayList<Lesson>> {

    private CallBackTask mCallBackTask;
    private boolean connectionError = false;
    private boolean isNext = false;
    /**
     * Assigned only in the constructor, so it is set before execute() can run doInBackground.
     */
    private String API;

    public EnglishSpeakingTask(CallBackTask mCallBackTask) {
        this.mCallBackTask = mCallBackTask;
        API = "searchEnglishSpeaking";
    }

    public interface CallBackTask {
        /**
         * The list is null when the service returned no response, and may be empty or partial
         * after an exception.
         */
        void value(ArrayList<Lesson> lessons, boolean isError, boolean isNext);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected ArrayList<Lesson> doInBackground(Integer... strings) {
        final String WEB_SERVICE_URL = "http://lessons.example/webservice.asmx?WSDL";
        final String NAMESPACE = "http://tempuri.org/";
        final String METHOD_NAME = API;
        final String SOAP_ACTION = NAMESPACE + METHOD_NAME;
        ArrayList<Lesson> lessons = new ArrayList<>();
        try {
            SoapObject soapObject = new SoapObject(NAMESPACE, METHOD_NAME);

            // The first execute argument is sent as the page property; with no argument this
            // throws, and the catch sets connectionError.
            soapObject.addProperty("page", strings[0]);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(soapObject);
            HttpTransportSE httpTransportSE = new HttpTransportSE(WEB_SERVICE_URL);
            httpTransportSE.call(SOAP_ACTION, envelope);

            SoapObject response = (SoapObject) envelope.getResponse();

            if (response == null) {
                // Returning here leaves isNext false, so a null response reports no further pages.
                return null;
            }
            // Only "true", in any letter case, gives true; any other text gives false.
            isNext = Boolean.valueOf(response.getPropertyAsString("isNext"));
            SoapObject topics = (SoapObject) response.getProperty("topics");
            for (int i = 0; i < topics.getPropertyCount(); i++) {
                SoapObject lesson = (SoapObject) topics.getProperty(i);
                Lesson lesson1 = new Lesson();
                // A non-numeric id throws NumberFormatException, which ends the loop; lessons
                // added before it are kept.
                lesson1.id = Integer.valueOf(lesson.getPropertyAsString("id"));
                lesson1.name = lesson.getPropertyAsString("name");
                lesson1.author = lesson.getPropertyAsString("author");
                lesson1.content = lesson.getPropertyAsString("content");
                lesson1.sound = lesson.getPropertyAsString("sound");
                lessons.add(lesson1);
            }
        } catch (Exception ex) {
            Log.e("LOI", ex.toString());
            connectionError = true;
        }
        return lessons;
    }

    @Override
    protected void onPostExecute(ArrayList<Lesson> modelList) {
        super.onPostExecute(modelList);
        // Runs on the UI thread with the page's lessons and both flags.
        mCallBackTask.value(modelList, connectionError, isNext);
    }
}
