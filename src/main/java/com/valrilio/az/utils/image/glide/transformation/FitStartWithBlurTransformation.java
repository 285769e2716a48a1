/*
 * Draws the same blurred, center-cropped background as the fit-center variant. The sharp
 * fit-center copy is placed at a fixed left margin of 40/345 of the canvas width and centered
 * vertically. While drawing, transform stores in offsetRatio the fraction of the width at which
 * the sharp copy's right edge falls, and getOffsetRatio returns that value clamped to 0–1. The
 * value is instance state rewritten by each transform call, so it must be read after the transform
 * that produced the bitmap in question. On any exception the source is only scaled to the output
 * width, and offsetRatio stays 0.
 */
package com.valrilio.az.utils.image.glide.transformation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.security.MessageDigest;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class FitStartWithBlurTransformation extends BlurTransformation {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String CACHE_KEY_ID = "com.valrilio.az.utils.image.glide.transformation.FitStartWithBlurTransformation.1";
    private static final int BLUR_RADIUS = 25;
    private static final int BLUR_SAMPLING = 5;
    private static final int ONE_VALUE = 1;
    private static final byte[] CACHE_KEY_BYTES = CACHE_KEY_ID.getBytes(Key.CHARSET);
    private final FitStartTransformation fallbackTransform;

    /**
     * Unclamped; reading the field directly can give values above 1, unlike getOffsetRatio.
     */
    public float offsetRatio;

    public FitStartWithBlurTransformation(Context context) {
        super(BLUR_RADIUS, BLUR_SAMPLING);

        this.fallbackTransform = new FitStartTransformation(context);
    }

    @Override
   public Bitmap transform(@NonNull Context context, @NonNull BitmapPool pool, @NonNull Bitmap source, int outWidth, int outHeight) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, pool, source, new Integer(outWidth), new Integer(outHeight)}, this, changeQuickRedirect, false, 35550, new Class[]{Context.class, BitmapPool.class, Bitmap.class, Integer.TYPE, Integer.TYPE}, Bitmap.class);
        if (patchProxyResult.isSupported) {
            return (Bitmap) patchProxyResult.result;
        }
        // Reset first, so a failed transform leaves 0 rather than the previous call's value.
        offsetRatio = 0f;
        try {
            Bitmap.Config config = getBitmapConfig(source);

            Bitmap blurSource = super.transform(context, pool, source, outWidth, outHeight);
            // Cropped to exactly outWidth×outHeight, so blurWidth equals outWidth and the
            // background covers the canvas.
            blurSource = TransformationUtils.centerCrop(pool, blurSource, outWidth, outHeight);

            // Fits inside the output box, so iconWidth never exceeds blurWidth.
            Bitmap icon = TransformationUtils.fitCenter(pool, source, outWidth, outHeight);

            int blurWidth = blurSource.getWidth();
            int blurHeight = blurSource.getHeight();

            int iconWidth = icon.getWidth();
            int iconHeight = icon.getHeight();

            Bitmap result = pool.get(outWidth, outHeight, config);

            Canvas canvas = new Canvas(result);

            // Background first so the sharp copy lands over it. With a 345-wide canvas and a
            // 200-wide sharp copy, offsetRatio becomes (200 + 40) / 345 ≈ 0.70.
            canvas.drawBitmap(blurSource, 0, 0, null);

            // The icon starts at 40/345 of the width; the ratio marks where its right edge ends
            offsetRatio = blurWidth > 0 ? (iconWidth + blurWidth * 40.0f / 345) / (blurWidth) : 0f;

            // The margin is about 40 px on a 345-px canvas and 80 on 690. Because the copy is
            // shifted right instead of centered, a copy nearly as wide as the canvas runs past its
            // right edge.
            canvas.drawBitmap(icon, blurWidth * 40.0f/345, (blurHeight - iconHeight) * 1.0f / 2, null);

            canvas.save();
            canvas.restore();

            return result;
        } catch (Exception e) {
            e.printStackTrace();

            // Any exception still yields a bitmap, scaled to outWidth only, with offsetRatio left
            // at 0.
            return fallbackTransform.transform(pool, source, outWidth, outHeight);
        }
    }

    /**
     * Equality ignores offsetRatio, so all instances are equal whatever they last computed.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof FitStartWithBlurTransformation;
    }

    @Override
    public int hashCode() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35552, new Class[0], Integer.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Integer) patchProxyResult.result).intValue();
        }
        return 1679121783;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{messageDigest}, this, changeQuickRedirect, false, 35553, new Class[]{MessageDigest.class}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        messageDigest.update(CACHE_KEY_BYTES);
    }

    @NonNull
    private static Bitmap.Config getBitmapConfig(@NonNull Bitmap bitmap) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{bitmap}, null, changeQuickRedirect, true, 35551, new Class[]{Bitmap.class}, Bitmap.Config.class);
        if (patchProxyResult.isSupported) {
            return (Bitmap.Config) patchProxyResult.result;
        }
        // The source config is kept for the canvas, and ARGB_8888 is used when it is null.
        return bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
    }

    @Override
    public String toString() {
        return "FitStartWithBlurTransformation";
    }

    /**
     * Clamped to 0–1: a sharp copy filling the full 345 width gives (345 + 40) / 345 ≈ 1.12,
     * returned as 1.
     */
    public float getOffsetRatio() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35554, new Class[0], Float.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Float) patchProxyResult.result).floatValue();
        }
        return Math.min(Math.max(offsetRatio, 0f), 1.f);
    }
}
