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
        // The given density is used as-is when there is no context or no display metrics.
        float targetDensity = density;

        if (context != null) {
            DisplayMetrics displayMetrics = ScreenUtils2.getDisplayMetrics2(context);
            if (displayMetrics != null) {
                // Screen density divided by the given density. For example, a screen density of
                // 3.0 with density 2 gives 1.5.
                targetDensity = displayMetrics.density * 1.0f / density;
            }
        }

        // Scaling by targetDensity happens only when the pool has no bitmap of this size and
        // config.
        Bitmap result = pool.get(outWidth, outHeight, pickConfig(toTransform));
        if (result == null) {
            return RatioUtils.scaleBitmap(toTransform, targetDensity);
        }

        return result;
    }

    private static Bitmap.Config pickConfig(Bitmap bitmap) {
        // Falls back to ARGB_8888 when the source reports no config.
        return bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(CACHE_KEY_BYTES);
    }

    @Override
    public boolean equals(Object o) {
        // Equality ignores density and context, which fits the fixed cache key and constant hash.
        return o instanceof ScaleDensityTransform;
    }

    @Override
    public int hashCode() {
        return -1943183263;
    }
}
