/*
 * Fetches one page of lessons from a SOAP web service on a background thread and passes them, with
 * an error flag and a more-pages flag, to a caller's callback on the UI thread. doInBackground
 * sends the page number, reads the response's isNext flag and its topics list, and builds one
 * Lesson per topic. The two flags are fields written during the background work and read by
 * onPostExecute afterwards. An AsyncTask instance can be executed only once, so the flags never
 * need resetting.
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

public class EnglishLessonWithPageTask extends AsyncTask<Integer, Void, ArrayList<Lesson>> {

    private CallBackTask mCallBackTask;
    /**
     * Set only in the catch block, so it stays false both on success and when the service returns
     * no response.
     */
    private boolean connectionError = false;
    /**
     * Taken from the response; stays false if the call fails before the flag is read.
     */
    private boolean isNext = false;

    public EnglishLessonWithPageTask(CallBackTask mCallBackTask) {
        this.mCallBackTask = mCallBackTask;
    }

    public interface CallBackTask {
        /**
         * The list is null when the service returned no response, and may be empty or partly
         * filled when an exception stopped the request or the parsing.
         */
        void value(ArrayList<Lesson> lessons, boolean isError, boolean isNext);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected ArrayList<Lesson> doInBackground(Integer... integers) {
        final String WEB_SERVICE_URL = "http://lessons.example/webservice.asmx?WSDL";
        final String NAMESPACE = "http://tempuri.org/";
        final String METHOD_NAME = "getJapaneseLessonsWithPage";
        final String SOAP_ACTION = NAMESPACE + METHOD_NAME;
        ArrayList<Lesson> lessons = new ArrayList<>();
        try {
            SoapObject soapObject = new SoapObject(NAMESPACE, METHOD_NAME);

            // The first execute argument is the page; calling execute() with none throws
            // ArrayIndexOutOfBoundsException here, which the catch turns into connectionError.
            soapObject.addProperty("page", integers[0]);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            // dotNet makes ksoap2 encode parameters in the namespace-qualified form that ASP.NET
            // .asmx services expect.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(soapObject);
            HttpTransportSE httpTransportSE = new HttpTransportSE(WEB_SERVICE_URL);
            httpTransportSE.call(SOAP_ACTION, envelope);

            SoapObject response = (SoapObject) envelope.getResponse();

            if (response == null) {
                return null;
            }
            // Boolean.valueOf is true only for "true" in any letter case; any other text gives
            // false.
            isNext = Boolean.valueOf(response.getPropertyAsString("isNext"));
            SoapObject topics = (SoapObject) response.getProperty("topics");
            for (int i = 0; i < topics.getPropertyCount(); i++) {
                SoapObject lesson = (SoapObject) topics.getProperty(i);
                Lesson lesson1 = new Lesson();
                // A non-numeric id makes Integer.valueOf throw, which ends the loop; lessons
                // already added stay in the returned list.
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
        // Runs on the UI thread with the list returned by doInBackground, including null.
        mCallBackTask.value(modelList, connectionError, isNext);
    }
}
