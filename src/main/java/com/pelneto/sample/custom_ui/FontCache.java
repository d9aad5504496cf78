package com.pelneto.sample.custom_ui;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

/**
 * Caches fonts so they can be used many times.
 */
public class FontCache {
    // Typeface cache in case we want to reuse a font
    private static Hashtable<String, Typeface> fontCache = new Hashtable<>();


    /**
     * Returns a loaded custom font based on its identifier.
     *
     * @param p_Context the application's context.
     * @param p_String  the identifier for the typeface.
     * @return null if the font could not be loaded.
     */
    public static Typeface get(String p_String, Context p_Context) {
        // The cache is keyed by the asset path exactly as given, so the same font under a
        // different path string is loaded again.
        Typeface _Result = fontCache.get(p_String);

        if (_Result == null) {
            try {
                _Result = Typeface.createFromAsset(
                        p_Context.getAssets(), p_String
                );

                fontCache.put(p_String, _Result);
            } catch (Exception p_Exception) {
                // A failed load is not cached, so every later call for that name tries the asset
                // again.
                return null;
            }
        }

        return _Result;
    }
}
