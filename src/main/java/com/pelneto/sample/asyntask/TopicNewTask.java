/*
 * Fetches new topics from a SOAP web service for a given index and returns them as Lessons, with
 * an error flag, to a callback on the main thread. doInBackground sends params[0] as "index",
 * reads the "topics" child of the response and turns each entry's id, image and type into a
 * Lesson. Exceptions are caught, logged and recorded in connectionError, which onPostExecute
 * passes along with the list. An AsyncTask instance runs only once, so the flag is never reset.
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

public class TopicNewTask extends AsyncTask<Integer, Void, ArrayList<Lesson>> {
    public interface CallBackTask {
        /**
         * isConnection receives connectionError, so true means the request or the parsing threw.
         */
        void value(ArrayList<Lesson> lessons, boolean isConnection);
    }

    /**
     * Set on the background thread and read in onPostExecute, which AsyncTask runs after
     * doInBackground returns.
     */
    private boolean connectionError = false;
    private CallBackTask mCallBackTask;

    public TopicNewTask(CallBackTask task) {
        mCallBackTask = task;
    }

    @Override
    protected void onPreExecute() {

        super.onPreExecute();

    }

    @Override
    protected ArrayList<Lesson> doInBackground(Integer... params) {
        ArrayList<Lesson> lessonArrayList = new ArrayList<Lesson>();
        try {

            String NAMESPACE = "http://tempuri.org/";
            String METHOD_NAME = "getNewTopicEnglish";
            String SOAP_ACTION = "http://tempuri.org/getNewTopicEnglish";

            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

            request.addProperty("index", params[0]);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            HttpTransportSE transportSE = new HttpTransportSE("http://soap-service.example/webservice.asmx?WSDL");
            transportSE.call(SOAP_ACTION, envelope);

            SoapObject response = (SoapObject) envelope.getResponse();
            // A null response returns null instead of a list, so the callback gets null with the
            // flag still false.
            if (response == null) {
                return null;
            }

            // Each child is expected to be a SoapObject with id, image and type. A missing
            // property or a non-numeric id throws and lands in the catch.
            SoapObject topicsList = (SoapObject) response.getProperty("topics");

            for (int i = 0; i < topicsList.getPropertyCount(); i++) {
                SoapObject soapTopic = (SoapObject) topicsList.getProperty(i);
                Lesson lesson = new Lesson();
                lesson.id = Integer.valueOf(soapTopic.getPropertyAsString("id"));
                // The entry's image value is stored in name.
                lesson.name = soapTopic.getPropertyAsString("image");
                lesson.type = soapTopic.getPropertyAsString("type");
                lessonArrayList.add(lesson);
            }
        } catch (Exception e) {
            Log.e("LOI 4", "" + e.toString());
            connectionError = true;
        }
        // After an exception this is the list built so far: if the third entry fails, two lessons
        // come back with connectionError true.
        return lessonArrayList;
    }

    @Override
    protected void onPostExecute(ArrayList<Lesson> lessons) {
        super.onPostExecute(lessons);
        mCallBackTask.value(lessons, connectionError);
    }
}
