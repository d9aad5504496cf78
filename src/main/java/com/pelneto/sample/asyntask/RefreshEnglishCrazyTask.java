/*
 * Calls a SOAP web service operation and collects the integer id of each returned item, then hands
 * the id list, an error flag and the isNext flag to a callback. The request is a SOAP 1.1 envelope
 * in .NET mode, and the reply's child objects are read in order.
 */
package com.pelneto.sample.asyntask;

import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class RefreshEnglishCrazyTask extends AsyncTask<Integer, Void, ArrayList<Integer>> {

    private final String GET_ENGLISH_PHRASE = "getEnglishCrazies";
    private boolean connectionError = false;
    private CallBackTask mCallBackTask;
    private boolean isExpand = false;
    private boolean isNext = false;

    public RefreshEnglishCrazyTask(boolean isExpand, CallBackTask callBackTask) {
        mCallBackTask = callBackTask;
        this.isExpand = isExpand;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected ArrayList<Integer> doInBackground(Integer... counts) {
        ArrayList<Integer> list = new ArrayList<>();
        SoapObject request;
        SoapSerializationEnvelope envelope;
        try {
            request = new SoapObject("http://tempuri.org/", GET_ENGLISH_PHRASE);
            envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE("http://lessons-service.example/webservice.asmx?WSDL");
            androidHttpTransport.call("http://tempuri.org/" + GET_ENGLISH_PHRASE, envelope);
            SoapObject response_body = (SoapObject) envelope.getResponse();
            // A null reply returns null instead of a list, so the callback's list may be null
            // while isError is false.
            if (response_body == null)
                return null;



            for (int i = 0; i < response_body.getPropertyCount(); i++) {

                SoapObject soapObject = (SoapObject) response_body.getProperty(i);
                // Integer.valueOf throws NumberFormatException on a non-numeric id, which the
                // catch below turns into connectionError.
                int id = Integer.valueOf(soapObject.getPropertyAsString("id"));

                list.add(id);
            }
        } catch (Exception e) {
            // Any failure, whether network or parsing, stops the loop but keeps the ids already
            // added. The callback can therefore get a partial list together with isError true.
            Log.e("LOI1", e.toString());
            connectionError = true;
        }
        return list;
    }

    @Override
    protected void onPostExecute(ArrayList<Integer> listSentenceActives) {
        super.onPostExecute(listSentenceActives);
        mCallBackTask.value(listSentenceActives, connectionError, isNext);
    }

    public interface CallBackTask {
        void value (ArrayList<Integer> list, boolean isError, boolean isNext);
    }
}
