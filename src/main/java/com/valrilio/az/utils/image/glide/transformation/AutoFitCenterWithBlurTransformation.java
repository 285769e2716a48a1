/*
 * Chooses between two delegate transformations by comparing the image's height, once scaled to the
 * target width, with the target height. Tall images that would overflow go to the
 * FitStartTransformation held in blurTransform, and the rest go to the
 * FitCenterWithBlurTransformation held in fitTransform. Any Throwable, whether from the choice or
 * from the delegated work, falls back to the FitStartTransformation. Every instance is equal to
 * every other and writes the same fixed disk cache key, so the Context passed to the constructor
 * does not affect caching.
 */
package com.valrilio.az.utils.image.glide.transformation;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.security.MessageDigest;

import jp.wasabeef.glide.transformations.BitmapTransformation;

public class AutoFitCenterWithBlurTransformation extends BitmapTransformation {
    private static final int VERSION = 1;
    private static final String CACHE_KEY_ID = "com.valrilio.az.utils.image.glide.transformation.AutoFitCenterWithBlurTransformation.1";
    private static final byte[] CACHE_KEY_BYTES = CACHE_KEY_ID.getBytes(Key.CHARSET);

    private final FitStartTransformation blurTransform;
    private final FitCenterWithBlurTransformation fitTransform;

    public AutoFitCenterWithBlurTransformation(Context context) {
        blurTransform = new FitStartTransformation(context);
        fitTransform = new FitCenterWithBlurTransformation(context);
    }

    @NonNull
    @Override
    public String toString() {
        return "AutoFitCenterWithBlurTransformation";
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AutoFitCenterWithBlurTransformation;
    }

    @Override
    public int hashCode() {
        return 1999611523;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(CACHE_KEY_BYTES);
    }

    @Override
    public Bitmap transform(@NonNull Context context, @NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        try {
            // Height after scaling to outWidth with the aspect ratio kept: a 500x1000 image for a
            // 1080x1920 target gives 1080/500*1000 = 2160, which is above 1920, so the first
            // branch runs.
            int scale = (int) (outWidth / (float)toTransform.getWidth() * toTransform.getHeight());
            if (scale > outHeight) { // if scale image to fit outWidth, then image height will > outHeight
                return blurTransform.transform(pool, toTransform, outWidth, outHeight);
            } else {
                return fitTransform.transform(context, pool, toTransform, outWidth, outHeight);
            }
        } catch (Throwable e) {
            return blurTransform.transform(pool, toTransform, outWidth, outHeight);
        }
    }
}
