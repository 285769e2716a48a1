/*
 * Builds a bitmap of exactly outWidth×outHeight. A blurred copy of the source, center-cropped to
 * the output size, fills the background, and a sharp fit-center copy is drawn centered on top of
 * it. transform runs the base-class blur first, then crops it, scales the sharp copy and paints
 * both onto a pool bitmap in that order. If any step throws, the source is instead scaled to the
 * output width by a FitStartTransformation.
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

public class FitCenterWithBlurTransformation extends BlurTransformation {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String CACHE_KEY_ID = "com.valrilio.az.utils.image.glide.transformation.FitCenterWithBlurTransformation.1";
    /**
     * Radius and sampling passed to the blur base class; they are not part of the disk-cache key,
     * so changing them without changing CACHE_KEY_ID lets Glide serve bitmaps made with the old
     * values.
     */
    private static final int BLUR_RADIUS = 25;
    private static final int BLUR_SAMPLING = 5;

    private static final int ONE_VALUE = 1;

    private static final byte[] CACHE_KEY_BYTES = CACHE_KEY_ID.getBytes(Key.CHARSET);

    /**
     * Used only by the catch path in transform.
     */
    private final FitStartTransformation fallbackTransform;

    public FitCenterWithBlurTransformation(Context context) {
        super(BLUR_RADIUS, BLUR_SAMPLING);

        this.fallbackTransform = new FitStartTransformation(context);
    }

    @Override
   public Bitmap transform(@NonNull Context context, @NonNull BitmapPool pool, @NonNull Bitmap source, int outWidth, int outHeight) {
        // When the patch proxy reports the call as supported, its result is returned and the body
        // below is skipped.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, pool, source, new Integer(outWidth), new Integer(outHeight)}, this, changeQuickRedirect, false, 35538, new Class[]{Context.class, BitmapPool.class, Bitmap.class, Integer.TYPE, Integer.TYPE}, Bitmap.class);
        if (patchProxyResult.isSupported) {
            return (Bitmap) patchProxyResult.result;
        }
        try {
            // Read from the untouched source so the canvas keeps its pixel format; a null config
            // falls back to ARGB_8888.
            Bitmap.Config config = getBitmapConfig(source);

            // The blurred copy need not have the output size, so it is center-cropped to exactly
            // outWidth×outHeight and covers the whole canvas.
            Bitmap blurSource = super.transform(context, pool, source, outWidth, outHeight);
            blurSource = TransformationUtils.centerCrop(pool, blurSource, outWidth, outHeight);

            // fitCenter keeps the aspect ratio and fits inside the box: a 100×100 source into
            // 300×200 becomes 200×200.
            Bitmap icon = TransformationUtils.fitCenter(pool, source, outWidth, outHeight);

            int blurWidth = blurSource.getWidth();
            int blurHeight = blurSource.getHeight();

            int iconWidth = icon.getWidth();
            int iconHeight = icon.getHeight();

            Bitmap result = pool.get(outWidth, outHeight, config);

            Canvas canvas = new Canvas(result);

            canvas.drawBitmap(blurSource, 0, 0, null);
            // Blur is drawn first so the sharp copy stays on top. For the 200×200 copy on a
            // 300×200 canvas, x = (300 − 200) / 2 = 50 and y = 0.
            canvas.drawBitmap(icon, (blurWidth - iconWidth) * 1.0f / 2, (blurHeight - iconHeight) * 1.0f / 2, null);

            canvas.save();
            canvas.restore();

            return result;
        } catch (Exception e) {
            e.printStackTrace();

            // Any exception still yields a bitmap, scaled to outWidth with its height following
            // the source aspect ratio rather than outHeight.
            return fallbackTransform.transform(pool, source, outWidth, outHeight);
        }
    }

    /**
     * Every instance equals every other, matching the constant hashCode and the fixed cache key.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof FitCenterWithBlurTransformation;
    }

    @Override
    public int hashCode() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35540, new Class[0], Integer.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Integer) patchProxyResult.result).intValue();
        }
        return -1852959758;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{messageDigest}, this, changeQuickRedirect, false, 35541, new Class[]{MessageDigest.class}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        messageDigest.update(CACHE_KEY_BYTES);
    }

    @NonNull
    private static Bitmap.Config getBitmapConfig(@NonNull Bitmap bitmap) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{bitmap}, null, changeQuickRedirect, true, 35539, new Class[]{Bitmap.class}, Bitmap.Config.class);
        if (patchProxyResult.isSupported) {
            return (Bitmap.Config) patchProxyResult.result;
        }
        return bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
    }

    @Override
    public String toString() {
        return "FitCenterWithBlurTransformation";
    }

}
