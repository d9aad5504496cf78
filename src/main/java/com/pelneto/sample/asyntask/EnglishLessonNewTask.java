/*
 * Fetches the newest lessons from the SOAP service on a background thread, starting from an index
 * passed to execute. Lesson records come from the reply's topics child and are mapped to Lesson
 * objects. onPostExecute passes the list and a connectionError flag to CallBackTask on the UI
 * thread.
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

public class EnglishLessonNewTask extends AsyncTask<Integer, Void, ArrayList<Lesson>> {

    private CallBackTask mCallBackTask;
    private boolean connectionError = false;


    public EnglishLessonNewTask(CallBackTask mCallBackTask) {
        this.mCallBackTask = mCallBackTask;
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * The method name appears here and in METHOD_NAME as separate literals, so both must change
     * together to keep the action and the method in step.
     */
    @Override
    protected ArrayList<Lesson> doInBackground(Integer... integers) {
        String SOAP_ACTION = "http://tempuri.org/" + "getNewJapaneseLesson";
        ArrayList<Lesson> list = new ArrayList<Lesson>();
        try {
            String METHOD_NAME = "getNewJapaneseLesson";
            SoapObject Request = new SoapObject("http://tempuri.org/", METHOD_NAME);
            // Sends integers[0] as "index". With no argument, the index error is caught, and an
            // empty list comes back with connectionError true.
            Request.addProperty("index", integers[0]);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(Request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE("http://lessons-service.example/webservice.asmx?WSDL");
            androidHttpTransport.call(SOAP_ACTION, envelope);
            SoapObject response = (SoapObject) envelope.getResponse();
            // A null reply returns null, and the callback gets null with connectionError false.
            if (response == null) return null;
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
            // Any network or parsing failure sets connectionError, so callers can tell it apart
            // from an empty reply.
            Log.e("LOI 4", e.toString());
            connectionError = true;
        }
        return list;
    }

    @Override
    protected void onPostExecute(ArrayList<Lesson> topicModelList) {
        super.onPostExecute(topicModelList);
        mCallBackTask.value(topicModelList, connectionError);
    }

    public interface CallBackTask {
        void value(ArrayList<Lesson> list, boolean connectionError);
    }
}
