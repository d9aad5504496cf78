/*
 * Loads the category list from a SOAP web service after checking for a network connection. It
 * reports the list with a connectionError flag to the CallBackTask on the UI thread.
 * doInBackground sends a getCategoryEnglishCrazy request with no parameters and maps each child of
 * the reply to a CategoryEnglishCrazy with id and name.
 */
package com.pelneto.sample.asyntask;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.pelneto.sample.model.CategoryEnglishCrazy;
import com.pelneto.sample.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class EnglishCrazyCategoryTask extends AsyncTask<Integer, Void, List<CategoryEnglishCrazy>> {

    private String ENGLISH_CRAZY_CATEGORY = "getCategoryEnglishCrazy";

    private CallBackTask mCallBackTask;
    private boolean connectionError =  false;
    private Context mContext;

    public EnglishCrazyCategoryTask(Context context, CallBackTask callBackTask) {
        this.mCallBackTask = callBackTask;
        this.mContext = context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

    @Override
    protected List<CategoryEnglishCrazy> doInBackground(Integer... integer) {
        // Without a connection the request is not attempted, and the callback gets null with
        // connectionError true.
        if (!CommonUtil.isOnline(mContext)) {
            connectionError = true;
            return null;
        }
        List<CategoryEnglishCrazy> categoryEnglishCrazies = new ArrayList<>();

        try {
            SoapObject soapObject = new SoapObject("http://tempuri.org/", ENGLISH_CRAZY_CATEGORY);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11); // serilize
            envelope.dotNet = true;
            envelope.setOutputSoapObject(soapObject);
            HttpTransportSE aht = new HttpTransportSE("http://webservice.example/webservice.asmx?WSDL"); // endpoint
            aht.call("http://tempuri.org/" + ENGLISH_CRAZY_CATEGORY, envelope); // call
            SoapObject resultSoaps = (SoapObject) envelope.getResponse(); // resul

            // A null reply returns null with connectionError still false, unlike the offline case.
            if (resultSoaps == null) {
                return null;
            }

            for (int i = 0; i < resultSoaps.getPropertyCount(); i++) {
                SoapObject soapObject1 = (SoapObject) resultSoaps.getProperty(i);
                CategoryEnglishCrazy categoryEnglishCrazy = new CategoryEnglishCrazy();
                // A non-numeric id throws here, and the catch keeps the categories read before it.
                categoryEnglishCrazy.id = Integer.valueOf(soapObject1.getPropertyAsString("id"));
                categoryEnglishCrazy.name = soapObject1.getPropertyAsString("name");
                categoryEnglishCrazies.add(categoryEnglishCrazy);
            }
        } catch (Exception e) {
            Log.e("LOI", e.toString());
            // When the flag is set this way, the returned list may be empty or partial but is not
            // null.
            connectionError = true;
        }

        return categoryEnglishCrazies;
    }

    @Override
    protected void onPostExecute(List<CategoryEnglishCrazy> list) {
        super.onPostExecute(list);
        // The callback sees four cases: null and true when offline, null and false for an empty
        // reply, a list and true after an error, and a list and false on success.
        mCallBackTask.value(list, connectionError);
    }


    public interface CallBackTask {
        void value(List<CategoryEnglishCrazy> categoryEnglishCrazies, boolean connectionError);
    }
}
