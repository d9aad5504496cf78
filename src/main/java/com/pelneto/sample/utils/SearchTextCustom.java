package com.pelneto.sample.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Debounces search keys: onSearch runs on the main thread with the last key, once no new key
 * has come for DELAY_MS. An empty key (the box cleared, as when the search view closes) runs at
 * once, so it can't clear a list reloaded after it.
 */
public abstract class SearchTextCustom {

    private static final long DELAY_MS = 300;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String searchKey;
    private final Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            onSearch(searchKey);
        }
    };

    public abstract void onSearch(String key);

    public void setSearchKey(String key) {
        searchKey = key;
        handler.removeCallbacks(searchRunnable);
        if (key.isEmpty()) {
            onSearch(key);
            return;
        }
        handler.postDelayed(searchRunnable, DELAY_MS);
    }
}
