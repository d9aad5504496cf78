/*
 * Shows a dictionary page for a word inside a web container. When work runs, it starts a
 * DictionaryVocabularyTask with the name of the Vocabulary passed in the arguments under
 * MyConstant.TOPIC. updateWeView starts another task for a different word. Each task reports back
 * through result, and result loads the returned url into the web container with an interceptor for
 * unsupported protocols.
 */
package com.pelneto.sample.ui.add_word;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

import butterknife.BindView;

import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.asyntask.DictionaryVocabularyTask;
import com.pelneto.sample.base.BaseFragment;
import com.pelneto.sample.model.Vocabulary;
import com.pelneto.sample.utils.UnsupportedProtcolInterceptor;
import com.pelneto.sample.utils.webview.LxWebContainerView;
import com.pelneto.sample.utils.webview.WebViewStateListener;

public class EnglishMeanFragment extends BaseFragment implements DictionaryVocabularyTask.DictionaryVocabularyTaskListener {
    @BindView(R.id.webView)
    LxWebContainerView webContainerView;
    /**
     * Replaced by a new task for every lookup, in both work and updateWeView.
     */
    private DictionaryVocabularyTask dictionaryVocabularyTask;


    @Override
    protected void work() {
        super.work();
        dictionaryVocabularyTask = new DictionaryVocabularyTask(this);
        Bundle bundle = getArguments();
        // If the arguments or the vocabulary are missing, nothing loads until updateWeView is
        // called.
        if (bundle != null) {
            Vocabulary vocabulary = bundle.getParcelable(MyConstant.TOPIC);
            if(vocabulary != null) {
                dictionaryVocabularyTask.execute(vocabulary.name);
            }
        }
    }

    /**
     * Called from outside the fragment to show a different word; the page changes only when the
     * new task calls result.
     */
    public void updateWeView(String strWord){
        Log.e("Alex hi", strWord +" hiih");
        dictionaryVocabularyTask = new DictionaryVocabularyTask(this);
        dictionaryVocabularyTask.execute(strWord);
    }

    /**
     * Does nothing if the container is null, which covers a callback that arrives while the view
     * is not bound. The interceptor is added before loadUrl so it is in place when this load
     * starts.
     */
    private void loadWebView(String link) {
        if (webContainerView != null) {
            webContainerView.addLoadingInterceptor(new UnsupportedProtcolInterceptor(getActivity()));
            webContainerView.loadUrl(link);
            // All four state callbacks are empty, so loading progress and errors are not shown to
            // the user.
            webContainerView.addOnWebViewStateListener(new WebViewStateListener() {
                @Override
                public void onStartLoading(String url, Bitmap favicon) {

                }

                @Override
                public void onError(int code, String description, String failedUrl) {

                }

                @Override
                public void onProgressChanged(WebView view, int progress) {

                }

                @Override
                public void onFinishLoaded(String title) {

                }
            });

        }
    }

    /**
     * Callback from DictionaryVocabularyTask with the url to display, passed straight to
     * loadWebView.
     */
    @Override
    public void result(String url) {
        Log.e("Alex link url", url);
        loadWebView(url);
    }

    /**
     * The fragment inflates activity_english_word, which must contain the webView id that the
     * binding requires.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_english_word;
    }
}
