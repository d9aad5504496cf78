/*
 * Receives the page events LxWebContainerView forwards: load start with favicon, error, progress,
 * and finish with the page title.
 */
package com.pelneto.sample.utils.webview;

import android.graphics.Bitmap;
import android.webkit.WebView;

public interface WebViewStateListener {
    void onStartLoading(String url, Bitmap favicon);

    void onError(int code, String description, String failedUrl);

    void onProgressChanged(WebView view, int progress);

    void onFinishLoaded(String title);
}
