/*
 * Scrapes a single quote from a web page and passes it to a callback, trying a second page when
 * the first fails. doInBackground fetches and parses the HTML with Jsoup, takes the text of the
 * first element that matches a CSS selector, and stamps it with the current day and time.
 * onPostExecute then delivers that Quote, or null, on the UI thread.
 */
package com.pelneto.sample.asyntask;

import android.os.AsyncTask;

import com.pelneto.sample.model.Quote;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class GetQuoteFromWebTask extends AsyncTask<Void, Void, Quote> {

    /**
     * Holds the last quote built, and the same object is what doInBackground returns.
     */
    Quote mQuote = null;
    CallBackTask mCallBackTask;

    public GetQuoteFromWebTask(CallBackTask callBackTask) {
        mCallBackTask = callBackTask;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Quote doInBackground(Void... params) {
        Document doc = null;
        try {

            doc = Jsoup.connect("http://lichvannien.vietbao.vn/").get();

            Elements element = doc.select("div.danh-ngon");

            // first() returns null when the selector matches nothing; that is treated like an
            // I/O failure so the fallback is tried.
            if (element.first() == null)
                throw new IOException("no quote element");
            String s = element.first().text();

            mQuote = new Quote(s, "", Quote.getCurrentDay(), Quote.getCurrentTime());

            return mQuote;

        } catch (IOException e) {
            e.printStackTrace();
            // fall back to the second source
            try {
                doc = Jsoup.connect("http://lichvansu.wap.vn/").get();

                Elements element = doc.select("div.danhngon");

                if (element.first() == null)
                    return null;
                String s = element.first().text();
                // The second page may put extra text in parentheses after the quote. The text up
                // to the first '(' becomes the quote, and the rest, parenthesis included, becomes
                // the second constructor argument. For example, "Text (Name)" gives "Text " with
                // its trailing space kept, and "(Name)".
                int pos = s.indexOf('(');
                String str;
                String str2;
                if (pos != -1) {
                    str = s.substring(0, pos);
                    str2 = s.substring(pos);

                    mQuote = new Quote(str, str2, Quote.getCurrentDay(), Quote.getCurrentTime());
                } else
                    mQuote = new Quote(s, "", Quote.getCurrentDay(), Quote.getCurrentTime());

                return mQuote;
            } catch (IOException e2) {
                e2.printStackTrace();
                // Null reaches the callback when neither source yields a quote.
                return null;
            }
        }

    }

    @Override
    protected void onPostExecute(Quote listquotes) {
        super.onPostExecute(listquotes);
        mCallBackTask.value(listquotes);
    }

    public interface CallBackTask {
        void value (Quote quote);
    }
}
