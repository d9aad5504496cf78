/*
 * Sends a search query to the SOAP web service on a background thread and passes the matching
 * lessons, with an error flag, to a callback on the UI thread. The response's direct children are
 * the lessons; no topics wrapper or paging flag is read. Each child becomes one Lesson with id,
 * name, author, content and sound.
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

public class EnglishSpeakingSearchTask extends AsyncTask<String, Void, ArrayList<Lesson>> {

    private CallBackTask mCallBackTask;
    private boolean connectionError = false;
    private boolean isNext = false;
    /**
     * The SOAP method name; the constructor assigns it the same value again.
     */
    private String API = "searchEnglishSpeaking";

    public EnglishSpeakingSearchTask(CallBackTask mCallBackTask) {
        this.mCallBackTask = mCallBackTask;
        this.API = "searchEnglishSpeaking";
    }

    public interface CallBackTask {
        /**
         * The list is null when the service returned no response, and may be empty or partial
         * after an exception.
         */
        void value(ArrayList<Lesson> lessons, boolean isError);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected ArrayList<Lesson> doInBackground(String... strings) {
        final String WEB_SERVICE_URL = "http://lessons.example/webservice.asmx?WSDL";
        final String NAMESPACE = "http://tempuri.org/";
        final String METHOD_NAME = API;
        final String SOAP_ACTION = NAMESPACE + METHOD_NAME;
        ArrayList<Lesson> lessons = new ArrayList<>();
        try {
            SoapObject soapObject = new SoapObject(NAMESPACE, METHOD_NAME);

            // The first execute argument is the query; with no argument this throws, and the catch
            // sets connectionError.
            soapObject.addProperty("query", strings[0]);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(soapObject);
            HttpTransportSE httpTransportSE = new HttpTransportSE(WEB_SERVICE_URL);
            httpTransportSE.call(SOAP_ACTION, envelope);

            SoapObject response = (SoapObject) envelope.getResponse();

            if (response == null) {
                return null;
            }
            // Children are read by position and cast to SoapObject; a child of any other type
            // throws and ends the loop with the lessons parsed so far.
            for (int i = 0; i < response.getPropertyCount(); i++) {
                SoapObject lesson = (SoapObject) response.getProperty(i);
                Lesson lesson1 = new Lesson();
                // A non-numeric id makes Integer.valueOf throw, which stops parsing the same way.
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
        // Runs on the UI thread with the list and connectionError.
        mCallBackTask.value(modelList, connectionError);
    }
}
