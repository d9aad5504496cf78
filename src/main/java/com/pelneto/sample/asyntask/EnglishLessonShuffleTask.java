/*
 * Asks the SOAP service for a shuffled set of lessons on a background thread and maps each record
 * under the reply's topics child to a Lesson. onPostExecute passes the list to CallBackTask on the
 * UI thread. No request properties are sent.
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

public class EnglishLessonShuffleTask extends AsyncTask<Integer, Void, ArrayList<Lesson>> {

    private boolean connectionError = false;
    private boolean isNext = false;

    private CallBackTask mCallBackTask;

    public EnglishLessonShuffleTask(CallBackTask mCallBackTask) {
        this.mCallBackTask = mCallBackTask;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * The Integer arguments given to execute are not read, so the request is the same whatever is
     * passed.
     */
    @Override
    protected ArrayList<Lesson> doInBackground(Integer... integers) {
        // The method name is repeated as a literal here and in METHOD_NAME, and both must be kept
        // equal.
        String SOAP_ACTION = "http://tempuri.org/" + "getShuffleJapaneseLesson";
        ArrayList<Lesson> list = new ArrayList<Lesson>();
        try {
            String METHOD_NAME = "getShuffleJapaneseLesson";
            SoapObject Request = new SoapObject("http://tempuri.org/", METHOD_NAME);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(Request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE("http://lessons-service.example/webservice.asmx?WSDL");
            androidHttpTransport.call(SOAP_ACTION, envelope);
            SoapObject response = (SoapObject) envelope.getResponse();
            // A null reply returns null, which the callback receives as its list.
            if (response == null) {
                return null;
            }
            SoapObject topics = (SoapObject) response.getProperty("topics");
            for (int i = 0; i < topics.getPropertyCount(); i++) {
                SoapObject topic = (SoapObject) topics.getProperty(i);
                Lesson topicObject = new Lesson();
                // A non-numeric id throws, which is caught below, leaving the lessons parsed
                // before it.
                topicObject.id = Integer.valueOf(topic.getPropertyAsString("id"));
                topicObject.name = topic.getPropertyAsString("name");
                topicObject.author = topic.getPropertyAsString("author");
                topicObject.content = topic.getPropertyAsString("content");
                topicObject.sound = topic.getPropertyAsString("sound");
                list.add(topicObject);
            }

        } catch (Exception e) {
            // Network and parsing failures end here, and the list built so far is returned.
            Log.e("LOI", e.toString());
            connectionError = true;
        }
        return list;
    }

    @Override
    protected void onPostExecute(ArrayList<Lesson> topicModelList) {
        super.onPostExecute(topicModelList);
        // Only the list reaches the callback, so a failure shows up as an empty or partial result.
        mCallBackTask.value(topicModelList);
    }

    public interface CallBackTask {
        void value(ArrayList<Lesson> list);
    }
}
