package com.pelneto.sample.asyntask;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.pelneto.sample.R;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class GenerateImageTask extends AsyncTask<String, String, String> {

    private Context context;
    private GenerateImageTaskListener generateImageTaskListener;
    /**
     * Any non-null value, including "", makes doInBackground return "" without a network request.
     */
    private String idFromQuote;

    public interface GenerateImageTaskListener {
        void result(String value);
    }

    public GenerateImageTask(Context context, String quoteFromId, GenerateImageTaskListener generateImageTaskListener) {
        this.context = context;
        this.idFromQuote = quoteFromId;
        this.generateImageTaskListener = generateImageTaskListener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... strings) {
        try {
            if (idFromQuote != null) {
                return "";
            }
            // The first execute argument becomes the value of the p parameter. The call blocks
            // until the page is downloaded and parsed; an HTTP error or a timeout raises
            // IOException.
            Document doc = Jsoup.connect("https://images.search.yahoo.com/search/images;_ylt=Awr9JhUhiMNejVcAExuJzbkF;" +
                    "_ylu=X3oDMTBsZ29xY3ZzBHNlYwNzZWFyY2gEc2xrA2J1dHRvbg--;" +
                    "_ylc=X1MDOTYwNjI4NTcEX3IDMgRhY3RuA2NsawRjc3JjcHZpZANvdExXdWpFd0xqTEVwOG5HWHIuTnJBQ2ZNVEkxTGdBQUFBQVQ4OFZIBGZyA3NmcARmcjIDc2EtZ3AEZ3ByaWQDBG5fc3VnZwMwBG9yaWdpbgNpbWFnZXMuc2VhcmNoLnlhaG9vLmNvbQRwb3MDMARwcXN0cgMEcHFzdHJsAwRxc3RybAM2BHF1ZXJ5A3BsYW5ldAR0X3N0bXADMTU4OTg3MjY3OQ--?p=" + strings[0]
                    + "&fr=sfp&fr2=sb-top-images.search&ei=UTF-8&n=60&x=wrt").get();
            // Only img elements with a data-src attribute are checked, in document order.
            Elements input = doc.select("img[data-src]");
            for (Element element : input) {
                String value = (element.attr("data-src"));
                if (!TextUtils.isEmpty(value)) {
                    if (value.contains("https://")) {
                        return value;
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            // a Toast needs a Looper, so it is shown on the main thread
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, R.string.str_category_error_meg, Toast.LENGTH_LONG).show();
                }
            });
        }
        // Reached when no attribute matched or after an IOException; the listener then gets "".
        return "";
    }

    @Override
    protected void onProgressUpdate(String... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // Runs on the UI thread, so the listener can update views directly.
        generateImageTaskListener.result(s);
    }
}
