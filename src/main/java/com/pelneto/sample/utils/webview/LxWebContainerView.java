/*
 * Creates its own WebView with JavaScript on, fills the frame with it, and routes the WebView's
 * client callbacks to two lists filled by the add methods. A link goes through the interceptors in
 * the order they were added, and the first one that returns true keeps the WebView from loading
 * it. Page start, progress, finish and error events go to every state listener in the order added.
 * loadUrl just forwards to the inner WebView.
 */
package com.pelneto.sample.utils.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.pelneto.sample.utils.UnsupportedProtcolInterceptor;

import java.util.ArrayList;
import java.util.List;

/**
 * FrameLayout holding a WebView; reports page events to the added WebViewStateListeners and lets
 * the added interceptors take over links before the WebView loads them.
 */
public class LxWebContainerView extends FrameLayout {

    private WebView webView;
    /**
     * Both lists are read on every callback, so interceptors and listeners added after init still
     * take part in later loads; nothing removes them.
     */
    private final List<UnsupportedProtcolInterceptor> interceptors = new ArrayList<>();
    private final List<WebViewStateListener> stateListeners = new ArrayList<>();

    public LxWebContainerView(Context context) {
        super(context);
        init();
    }

    public LxWebContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LxWebContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Called from every constructor, so webView is set before any add or load method can run.
     */
    private void init() {
        webView = new WebView(getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // With UnsupportedProtcolInterceptor, http and https links return false and fall
                // through, so the WebView loads them itself. A mailto: link returns true and is
                // never loaded here.
                for (UnsupportedProtcolInterceptor interceptor : interceptors) {
                    if (interceptor.intercept(url)) {
                        return true;
                    }
                }
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                for (WebViewStateListener listener : stateListeners) {
                    listener.onStartLoading(url, favicon);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                for (WebViewStateListener listener : stateListeners) {
                    // Listeners get the page title read from the WebView, not the url that
                    // finished.
                    listener.onFinishLoaded(view.getTitle());
                }
            }

            @SuppressWarnings("deprecation")
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                for (WebViewStateListener listener : stateListeners) {
                    listener.onError(errorCode, description, failingUrl);
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                for (WebViewStateListener listener : stateListeners) {
                    // Progress comes from the chrome client, not the WebViewClient, and its 0-100
                    // value is passed on unchanged.
                    listener.onProgressChanged(view, newProgress);
                }
            }
        });
        addView(webView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void addLoadingInterceptor(UnsupportedProtcolInterceptor interceptor) {
        interceptors.add(interceptor);
    }

    public void addOnWebViewStateListener(WebViewStateListener listener) {
        stateListeners.add(listener);
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }
}
