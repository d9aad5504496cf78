/*
 * Fetches lessons for a given index from the SOAP web service on a background thread and passes
 * them, with an error flag, to a callback on the UI thread. The index is sent as the "index"
 * property. Each entry in the response's topics list becomes one Lesson. No more-pages flag is
 * read or reported.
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

public class EnglishSpeakingNewTask extends AsyncTask<Integer, Void, ArrayList<Lesson>> {

    private CallBackTask mCallBackTask;
    /**
     * Set only in the catch block; a null response leaves it false.
     */
    private boolean connectionError = false;
    /**
     * The SOAP method name and, through SOAP_ACTION, the action header are both built from this
     * field.
     */
    private String API = "getNewRussianSpeaking";

    public EnglishSpeakingNewTask(CallBackTask mCallBackTask) {
        this.mCallBackTask = mCallBackTask;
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
    protected ArrayList<Lesson> doInBackground(Integer... integers) {
        final String WEB_SERVICE_URL = "http://lessons.example/webservice.asmx?WSDL";
        final String NAMESPACE = "http://tempuri.org/";
        final String METHOD_NAME = API;
        final String SOAP_ACTION = NAMESPACE + METHOD_NAME;
        ArrayList<Lesson> lessons = new ArrayList<>();
        try {
            SoapObject soapObject = new SoapObject(NAMESPACE, METHOD_NAME);

            // The first execute argument becomes "index"; with no argument this throws, and the
            // catch sets connectionError.
            soapObject.addProperty("index", integers[0]);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(soapObject);
            HttpTransportSE httpTransportSE = new HttpTransportSE(WEB_SERVICE_URL);
            httpTransportSE.call(SOAP_ACTION, envelope);

            SoapObject response = (SoapObject) envelope.getResponse();

            if (response == null) {
                return null;
            }
            // Only the topics property of the response is read; lessons come from its children in
            // order.
            SoapObject topics = (SoapObject) response.getProperty("topics");
            for (int i = 0; i < topics.getPropertyCount(); i++) {
                SoapObject lesson = (SoapObject) topics.getProperty(i);
                Lesson lesson1 = new Lesson();
                // A non-numeric id throws NumberFormatException, which stops the loop; lessons
                // already built are still returned.
                lesson1.id = Integer.valueOf(lesson.getPropertyAsString("id"));
                lesson1.name = lesson.getPropertyAsString("name");
                lesson1.author = lesson.getPropertyAsString("author");
                lesson1.content = lesson.getPropertyAsString("content");
                lesson1.sound = lesson.getPropertyAsString("sound");
                lessons.add(lesson1);
            }
        } catch (Exception ex) {
            // The tag "LOI 4" keeps this task's failures apart from those logged under "LOI".
            Log.e("LOI 4", ex.toString());
            connectionError = true;
        }
        return lessons;
    }

    @Override
    protected void onPostExecute(ArrayList<Lesson> modelList) {
        super.onPostExecute(modelList);
        // Runs on the UI thread with the list and the error flag.
        mCallBackTask.value(modelList, connectionError);
    }
}
