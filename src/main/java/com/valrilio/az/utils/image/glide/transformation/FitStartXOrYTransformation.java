/*
 * Scales a bitmap uniformly so that it covers an outWidth×outHeight box, without cropping.
 * fitStartXOrY uses the width factor unless that would leave the image shorter than outHeight. In
 * that case it uses the height factor, and the width overshoots instead. transform just forwards
 * to it, and all instances compare equal and write one fixed disk-cache key.
 */
package com.valrilio.az.utils.image.glide.transformation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.app.utils.image.RatioUtils;

import java.security.MessageDigest;

public class FitStartXOrYTransformation extends BitmapTransformation {
    /**
     * Dithering plus bitmap filtering, combined for Paint use.
     */
    public static final int PAINT_FLAGS = Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG;
    private static final String CACHE_KEY_ID = "com.valrilio.az.utils.image.glide.transformation.FitStartXOrY";
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final byte[] CACHE_KEY_BYTES = CACHE_KEY_ID.getBytes(Key.CHARSET);

    public FitStartXOrYTransformation(Context context) {

    }

    public FitStartXOrYTransformation(BitmapPool bitmapPool) {

    }

    /**
     * Falls back to ARGB_8888 when the bitmap reports no config.
     */
    private static Bitmap.Config getBitmapConfig(Bitmap toTransform) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{toTransform}, null, changeQuickRedirect, true, 35557, new Class[]{Bitmap.class}, Bitmap.Config.class);
        if (patchProxyResult.isSupported) {
            return (Bitmap.Config) patchProxyResult.result;
        }
        return toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888;
    }

    public static Bitmap fitStartXOrY(Bitmap inBitmap, BitmapPool pool, int outWidth, int outHeight) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inBitmap, pool, new Integer(outWidth), new Integer(outHeight)}, null, changeQuickRedirect, true, 35556, new Class[]{Bitmap.class, BitmapPool.class, Integer.TYPE, Integer.TYPE}, Bitmap.class);
        if (patchProxyResult.isSupported) {
            return (Bitmap) patchProxyResult.result;
        }
        // An exact size match returns the input unchanged.
        if (inBitmap.getWidth() == outWidth && inBitmap.getHeight() == outHeight) {
            return inBitmap;
        }

        float widthRatio = outWidth / (float) inBitmap.getWidth();
        float heightRatio = outHeight / (float) inBitmap.getHeight();

        // Height after scaling to outWidth, truncated to int; compared with outHeight to choose
        // the factor.
        int scaledHeightByWidthRatio = (int) (inBitmap.getHeight() * widthRatio);

        // A 200×100 source into 400×400 gives 200 < 400, so the height factor 4 wins and the
        // expected result is 800×400. A 100×400 source into 200×300 gives 800, so the width factor
        // 2 yields 200×800.
        Bitmap result = RatioUtils.scaleBitmap(inBitmap, outHeight > scaledHeightByWidthRatio ? heightRatio : widthRatio);

        return result;
    }

    @Override
    public boolean equals(Object object) {
        // Any two instances are equal, matching the constant hashCode.
        return object instanceof FitStartXOrYTransformation;
    }

    @Override
    public int hashCode() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35559, new Class[0], Integer.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Integer) patchProxyResult.result).intValue();
        }
        return -945503044;
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{pool, toTransform, new Integer(outWidth), new Integer(outHeight)}, this, changeQuickRedirect, false, 35555, new Class[]{BitmapPool.class, Bitmap.class, Integer.TYPE, Integer.TYPE}, Bitmap.class);
        if (patchProxyResult.isSupported) {
            return (Bitmap) patchProxyResult.result;
        }
        // The pool is forwarded, and fitStartXOrY decides the factor.
        return fitStartXOrY(toTransform, pool, outWidth, outHeight);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{messageDigest}, this, changeQuickRedirect, false, 35558, new Class[]{MessageDigest.class}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        // These fixed bytes are the whole disk-cache identity; the same inputs always hash alike.
        messageDigest.update(CACHE_KEY_BYTES);
    }
}
