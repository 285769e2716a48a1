/*
 * Resizes a loaded bitmap by the ratio of the device's display density to the density given at
 * construction and ignores the requested output size. The scaling itself is handed to
 * RatioUtils.scaleBitmap. Only the density identifies the transform for equals, hashCode and the
 * disk cache key.
 */
package com.valrilio.az.utils.image.glide.transformation;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.image.RatioUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class ScaleDensityTransform extends BitmapTransformation {

    private static final String CLASS_ID = "com.valrilio.az.utils.image.glide.transformation.ScaleDensityTransform";

    private static final byte[] CACHE_KEY_BYTES = CLASS_ID.getBytes(Key.CHARSET);
    private final Context context;
    private final float density;

    public ScaleDensityTransform(Context context, float density) {
        this.context = context;
        this.density = density;
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth,
            int outHeight) {
        if (toTransform == null) {
            return null;
        }
        // Without a context or display metrics, the constructor's density is used directly as the
        // scale factor rather than as a divisor.
        float targetDensity = density;

        if (context != null) {
            DisplayMetrics displayMetrics = ScreenUtils2.getDisplayMetrics2(context);
            if (displayMetrics != null) {
                // Example: device density 3.0 and density 2.0 give a factor of 1.5.
                targetDensity = displayMetrics.density * 1.0f / density;
            }
        }

        // The source image is scaled by targetDensity.
        return RatioUtils.scaleBitmap(toTransform, targetDensity);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(CACHE_KEY_BYTES);
        // Appends the density's four bytes, so each density gets separate disk cache entries.
        messageDigest.update(ByteBuffer.allocate(4).putFloat(density).array());
    }

    @Override
    public boolean equals(Object o) {
        // Equality compares density and ignores context, which fits the cache key and hash.
        return o instanceof ScaleDensityTransform
                && Float.compare(((ScaleDensityTransform) o).density, density) == 0;
    }

    @Override
    public int hashCode() {
        // Uses the density's bit pattern, the same value Float.compare checks in equals.
        return -1943183263 + 31 * Float.floatToIntBits(density);
    }
}
