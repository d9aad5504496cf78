/*
 * Decodes a drawable resource at reduced size in two passes. A bounds-only decode reads the
 * image's width and height into the options, calculateInSampleSize turns those into an integer
 * subsampling factor, and a second decode with that factor produces the bitmap.
 */
package com.pelneto.sample.gallery.entities;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtils {
    public static int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // If both dimensions already fit the request, the factor stays 1 and the image decodes at
        // full size.
        if (height > reqHeight || width > reqWidth) {
            // Holds the rounded ratio of actual to requested height; for example, 1000 px against
            // 300 requested gives round(3.33) = 3.
            final int halfHeight = Math.round((float) height / (float) reqHeight);
            final int halfWidth = Math.round((float) width / (float) reqWidth);
            // The smaller ratio wins, so the dimension closest to its target decides; 1000x2000
            // against 300x300 gives min(3, 7) = 3.
            inSampleSize = halfHeight < halfWidth ? halfHeight : halfWidth;
        }
        return inSampleSize;
    }

    // Decode a resource bitmap downsampled towards the requested size
    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight){
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass only fills outWidth and outHeight, allocates no pixels and returns null.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }
}
