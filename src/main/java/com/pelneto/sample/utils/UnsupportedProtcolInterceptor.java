package com.pelneto.sample.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Keeps non-http(s) links (mailto:, tel:, market:, intent: ...) out of the WebView and hands them
 * to whatever app handles them.
 */
public class UnsupportedProtcolInterceptor {

    /**
     * Any Context works, because every intent started here carries FLAG_ACTIVITY_NEW_TASK.
     */
    private final Context context;

    public UnsupportedProtcolInterceptor(Context context) {
        this.context = context;
    }

    /**
     * Returns true when the url was taken over here and the WebView must not load it.
     */
    public boolean intercept(String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        // A url without a scheme gives a null scheme, which matches neither, so it is handed out
        // too.
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Without this flag, starting an activity from a non-Activity context throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            // no app for this scheme: the link is just not followed
        }
        // True even when no app took the link, so the WebView never loads a non-http(s) url.
        return true;
    }
}
