/*
 * Loads the full comic list from a SOAP web service and reports it along with a failure flag.
 * doInBackground sends a comics request with no parameters and maps each child of the reply to a
 * Vocabulary with id and name. onPostExecute passes the list and connectionError to the
 * CallBackTask on the UI thread.
 */
package com.pelneto.sample.asyntask;

import android.os.AsyncTask;
import android.util.Log;

import com.pelneto.sample.model.Vocabulary;

import java.util.ArrayList;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class ComicsTask extends AsyncTask<Integer, Void, ArrayList<Vocabulary>> {
    private CallBackTask mCallBackTask;
    private boolean connectionError = false;
    private boolean isNext = false;


    public ComicsTask(CallBackTask callBackTask) {
        this.mCallBackTask = callBackTask;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected ArrayList<Vocabulary> doInBackground(Integer... integer) {
        ArrayList<Vocabulary> vocabularies = new ArrayList<>();


        try {
            // No property is added, so any arguments given to execute are ignored.
            SoapObject soapObject = new SoapObject("http://tempuri.org/", "comics");
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11); // serilize
            envelope.dotNet = true;
            envelope.setOutputSoapObject(soapObject);
            HttpTransportSE aht = new HttpTransportSE("http://webservice.example/webservice.asmx?WSDL"); // endpoint
            aht.call("http://tempuri.org/" + "comics", envelope); // call
            SoapObject resultSoaps = (SoapObject) envelope.getResponse(); // resul

            // A null reply returns null while connectionError stays false, which lets the callback
            // tell an empty reply from a failed call.
            if (resultSoaps == null) {
                return null;
            }

            for (int i = 0; i < resultSoaps.getPropertyCount(); i++) {
                SoapObject soapObject1 = (SoapObject) resultSoaps.getProperty(i);
                Vocabulary vocabulary = new Vocabulary();
                // A non-numeric id throws here, and the catch ends the loop with the items read so
                // far.
                vocabulary.id = Integer.valueOf(soapObject1.getPropertyAsString("id"));
                vocabulary.name = soapObject1.getPropertyAsString("name");
                vocabularies.add(vocabulary);
            }

        } catch (Exception e) {
            Log.e("LOI", e.toString());
            // The flag travels to the callback; when it is set, the list may be empty or hold only
            // the items parsed before the error.
            connectionError = true;
        }
        return vocabularies;
    }

    @Override
    protected void onPostExecute(ArrayList<Vocabulary> vocabularies) {
        super.onPostExecute(vocabularies);

        mCallBackTask.value(vocabularies, connectionError);
    }


    public interface CallBackTask {
        void value(ArrayList<Vocabulary> vocabularies, boolean connectionError);
    }
}
