/*
 * Translates text from English into a target language through a web translation API and delivers
 * the parsed result to a listener. onPreExecute notifies the listener first. doInBackground checks
 * connectivity, builds the request URL and parses the JSON reply. onPostExecute passes the
 * LangResult, or null when offline or on any failed request, back on the UI thread.
 */
package com.pelneto.sample.asyntask;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.pelneto.sample.model.LangResult;
import com.pelneto.sample.utils.CommonUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LangResultTask extends AsyncTask<String, Void, LangResult> {
    private LangResultTaskListener listener;
    /**
     * A WeakReference does not keep the Context alive while the task runs, so mContext.get() may
     * return null by the time doInBackground starts.
     */
    private WeakReference<Context> mContext;
    public LangResultTask(Context context, LangResultTaskListener langResultTaskListener) {
        listener = langResultTaskListener;
        mContext = new WeakReference<>(context);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        listener.onPreExecute();
    }

    @Override
    protected LangResult doInBackground(String... params) {
        if(!CommonUtil.isOnline(mContext.get())) {
            return null;
        }
        // Expects two arguments: params[0] is the text, and params[1] is the target language code
        // placed after "en-". For example, ("hello", "vi") requests lang=en-vi.
        String text = params[0];
        try {
            // On success, reserved characters are percent-encoded and spaces become '+'. If the
            // encoding throws, the raw text is sent as it is.
            text = URLEncoder.encode(text, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String url = "https://translate.yandex.net/api/v1.5/tr.json/translate?lang=" + "en-" + params[1] + "&text=" + text;
        Log.e("Hoa lang",url);

        JSONObject jSon = getJSONFromUrl(url + "&key=" + "YOUR_YANDEX_API_KEY");
        // The response's "text" array becomes LangResult.text; a failed request gives null.
        if(jSon!=null){
            LangResult langResult = new LangResult();
            langResult.text = new ArrayList<>();
            JSONArray texts = jSon.optJSONArray("text");
            for (int i = 0; texts != null && i < texts.length(); i++)
                langResult.text.add(texts.optString(i));
            return langResult;
        }
        return null;
    }

    @Override
    protected void onPostExecute(LangResult langResult) {
        super.onPostExecute(langResult);
        listener.result(langResult);
    }

    /**
     * Returns a JSONObject only for HTTP status 200; any other status, an I/O error or malformed
     * JSON gives null. Response lines are joined without separators before parsing.
     */
    private JSONObject getJSONFromUrl(String url){
        try{
            URL u = new URL(url);

            HttpURLConnection conn = (HttpURLConnection) u.openConnection();
            if(conn.getResponseCode() == 200) {
                BufferedReader inputStreamReader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                String str;
                StringBuffer buffer = new StringBuffer(4096);
                while ((str = inputStreamReader.readLine()) != null)
                    buffer.append(str);
                inputStreamReader.close();
                JSONObject jSon = new JSONObject(buffer.toString());
                return jSon;
            }
        }catch (IOException e){
            Log.e("Hoa loi lang",e.getMessage());
        } catch (JSONException e) {
            Log.e("Hoa loi lang",e.getMessage());
        }
        return null;
    }

    public interface LangResultTaskListener{
        void result(LangResult langResult);
        void onPreExecute();
    }
}
