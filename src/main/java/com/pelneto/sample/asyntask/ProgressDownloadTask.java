package com.pelneto.sample.asyntask;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import com.pelneto.sample.MyConstant;
import com.pelneto.sample.model.Lesson;
import com.pelneto.sample.utils.CommonUtil;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Downloads one image per topic returned by the web service and reports each bitmap, with its
 * name and index, as progress; the returned list is always empty.
 */
public class ProgressDownloadTask extends AsyncTask<Integer, Object, ArrayList<Lesson>> {

    private boolean connectionError = false;
    private int index = 0;
    private int totalCount = 0;
    private HttpURLConnection connection = null;
    private CallBackTask mCallBackTask;
    private final String TAG = ProgressDownloadTask.class.getSimpleName();
    private String image;

    public ProgressDownloadTask(CallBackTask callBackTask) {
        mCallBackTask = callBackTask;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

    @Override
    protected ArrayList<Lesson> doInBackground(Integer... voids) {
        ArrayList<Lesson> list = new ArrayList<>();
        SoapObject request;
        SoapSerializationEnvelope envelope;
        try {
            request = new SoapObject("http://tempuri.org/", "getTopicEnglishes");
            envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE("http://lessons-service.example/webservice.asmx?WSDL");
            androidHttpTransport.call("http://tempuri.org/getTopicEnglishes", envelope);
            SoapObject response_body = (SoapObject) envelope.getResponse();
            // Null only when the service gives no body; failures are caught below and yield an
            // empty list instead.
            if (response_body == null)
                return null;

            totalCount = response_body.getPropertyCount();
            for (int i = 0; i < response_body.getPropertyCount(); i++) {
                SoapObject soapObject = (SoapObject) response_body.getProperty(i);
                image = soapObject.getPropertyAsString("image");
                index = i + 1;
                // The bitmap may be null if the download fails; it is still published, handed on
                // with its own name and index, since the loop moves on before the update runs.
                publishProgress(CommonUtil.getBitmapFromURL(MyConstant.LINK_DOWN + image), image, index);

            }

        } catch (Exception e) {
            Log.e(TAG, e.toString());
            connectionError = true;
        }
        return list;
    }

    @Override
    protected void onProgressUpdate(Object... values){
        super.onProgressUpdate(values);
        // total is the number of topics, and index counts the images fetched so far: 1 to total.
        mCallBackTask.value((Bitmap) values[0], (String) values[1], totalCount, (Integer) values[2]);

    }

    @Override
    protected void onPostExecute(ArrayList<Lesson> listSentenceActives) {
        super.onPostExecute(listSentenceActives);
        // finish is called for both success and failure; the error flag is not passed on.
        mCallBackTask.finish();
    }

    public interface CallBackTask {
        void value (Bitmap bitmap, String link, int total, int index);

        void finish ();
    }
}
