/*
 * Resizes a bitmap for an outWidth×outHeight target in one of two ways, chosen by how tall the
 * source becomes when scaled to the output width. If that height reaches outHeight, the
 * width-fitting FitStartTransformation does the work and the result may be taller than the target.
 * Otherwise scaleAndCropCenter scales to the output height and trims the sides evenly. CenterCrop
 * is only the base type: transform is overridden and never calls it.
 */
package com.valrilio.az.utils.image.glide.transformation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.security.MessageDigest;

public class FitStartOrCenterCropTransformation extends CenterCrop {
    private static final String CACHE_KEY_ID = "com.valrilio.az.utils.image.glide.transformation.FitStartOrCenterCropTransform";
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final byte[] CACHE_KEY_BYTES = CACHE_KEY_ID.getBytes(Key.CHARSET);

    /**
     * Delegate for the fit-width branch of transform.
     */
    private FitStartTransformation fitStartTransform;

    public FitStartOrCenterCropTransformation(Context context) {
        fitStartTransform = new FitStartTransformation(context);
    }

    public FitStartOrCenterCropTransformation(BitmapPool pool) {
        super();

        fitStartTransform = new FitStartTransformation(pool);
    }

    /**
     * Returns null for a null input, and returns the input itself when it already has the output
     * size.
     */
    private Bitmap scaleAndCropCenter(Bitmap inBitmap, int outWidth, int outHeight) {

        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inBitmap, new Integer(outWidth), new Integer(outHeight)}, this, changeQuickRedirect, false, 35547, new Class[]{Bitmap.class, Integer.TYPE, Integer.TYPE}, Bitmap.class);
        if (patchProxyResult.isSupported) {
            return (Bitmap) patchProxyResult.result;
        }

        Bitmap result = null;

        if (inBitmap == null) {
            return result;
        }

        if (inBitmap.getWidth() == outWidth && inBitmap.getHeight() == outHeight) {
            return inBitmap;
        }

        Matrix m = new Matrix();
        float ratio;
        float dx = 0, dy = 0;

        // Cross-multiplied aspect comparison: true when the source is relatively wider than the
        // target, so the height sets the scale and the excess width is split between left and
        // right.
        if (inBitmap.getWidth() * outHeight > outWidth * inBitmap.getHeight()) {
            ratio = (float) outHeight / (float) inBitmap.getHeight();
            // dx is in source pixels. For a 400×100 source into 200×300, ratio = 3 and dx = (400 −
            // 66.7) × 0.5 ≈ 166.7.
            dx = (inBitmap.getWidth() - outWidth / ratio) * 0.5f;
        } else {
            ratio = (float) outWidth / (float) inBitmap.getWidth();
            dy = (inBitmap.getHeight() - outHeight / ratio) * 0.5f;
        }

        m.postScale(ratio, ratio);

        // The crop rectangle is given in source coordinates and the matrix scales it up. Casts
        // truncate, so the example crops 66×100 at x 166, and the result is 198×300, a little
        // short of the target.
        result = Bitmap.createBitmap(inBitmap, (int) dx, (int) dy, (int) (outWidth / ratio), (int) (outHeight / ratio), m, true);

        return result;
    }

    /**
     * All instances compare equal, in line with the constant hashCode and the fixed cache key.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof FitStartOrCenterCropTransformation;
    }

    @Override
    public int hashCode() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35549, new Class[0], Integer.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Integer) patchProxyResult.result).intValue();
        }
        return -1783061562;
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{pool, toTransform, new Integer(outWidth), new Integer(outHeight)}, this, changeQuickRedirect, false, 35546, new Class[]{BitmapPool.class, Bitmap.class, Integer.TYPE, Integer.TYPE}, Bitmap.class);
        if (patchProxyResult.isSupported) {
            return (Bitmap) patchProxyResult.result;
        }
        if (toTransform.getWidth() == outWidth && toTransform.getHeight() == outHeight) {
            return toTransform;
        }

        // Height the source would reach if scaled to outWidth: a 100×400 source into 200×300 gives
        // 800.
        int scaleHeight = (int) (((float) outWidth / toTransform.getWidth()) * toTransform.getHeight());

        // 800 ≥ 300, so that example takes the fit-width branch and yields 200×800; a 400×100
        // source gives 50 and goes to the crop.
        if (outHeight <= scaleHeight) {
            return fitStartTransform.transform(pool, toTransform, outWidth, outHeight);
        } else {
            return scaleAndCropCenter(toTransform, outWidth, outHeight);
        }
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{messageDigest}, this, changeQuickRedirect, false, 35548, new Class[]{MessageDigest.class}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        messageDigest.update(CACHE_KEY_BYTES);
    }
}
