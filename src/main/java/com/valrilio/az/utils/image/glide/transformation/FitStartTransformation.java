/*
 * Scales a bitmap by the factor that makes its width equal the requested output width, keeping the
 * aspect ratio and ignoring the requested height. transform only forwards to the static fitStart,
 * which the blur variants here use as their failure fallback and which
 * FitStartOrCenterCropTransformation uses for its fit-width branch. Neither constructor does
 * anything with its argument. All instances compare equal and share one disk-cache key.
 */
package com.valrilio.az.utils.image.glide.transformation;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.app.utils.image.RatioUtils;

import java.security.MessageDigest;

public class FitStartTransformation extends BitmapTransformation {
    private static final String CACHE_KEY_ID = "com.valrilio.az.utils.image.glide.transformation.FitStart";
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final byte[] CACHE_KEY_BYTES = CACHE_KEY_ID.getBytes(Key.CHARSET);

    public FitStartTransformation(Context context) {

    }

    public FitStartTransformation(BitmapPool bitmapPool) {

    }

    public static Bitmap fitStart(Bitmap inBitmap, BitmapPool pool, int outWidth, int outHeight) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inBitmap, pool, new Integer(outWidth), new Integer(outHeight)}, null, changeQuickRedirect, true, 35543, new Class[]{Bitmap.class, BitmapPool.class, Integer.TYPE, Integer.TYPE}, Bitmap.class);
        if (patchProxyResult.isSupported) {
            return (Bitmap) patchProxyResult.result;
        }
        // An exact size match returns the input as is.
        if (inBitmap.getWidth() == outWidth && inBitmap.getHeight() == outHeight) {
            return inBitmap;
        }
        // Only the width sets the factor: a 200×100 source with outWidth 400 gets 2 and should
        // come out 400×200, whatever outHeight is.
        float widthRatio = outWidth / (float) inBitmap.getWidth();

        int scaledWidth = (int) (inBitmap.getWidth() * widthRatio);
        int scaledHeight = (int) (inBitmap.getHeight() * widthRatio);

        // When the int-truncated sizes equal the input's, the input is returned unchanged, as with
        // a 1000×500 source, outWidth 1000 and outHeight 400.
        if (inBitmap.getWidth() == scaledWidth && inBitmap.getHeight() == scaledHeight) {
            return inBitmap;
        }

        // The scaling itself is handed to RatioUtils.scaleBitmap with the width factor.
        Bitmap result = RatioUtils.scaleBitmap(inBitmap, widthRatio);

        return result;
    }

    @Override
    public boolean equals(Object object) {
        // Any two instances are equal, matching the constant hashCode.
        return object instanceof FitStartTransformation;
    }

    @Override
    public int hashCode() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35545, new Class[0], Integer.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Integer) patchProxyResult.result).intValue();
        }
        return -1230705570;
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{pool, toTransform, new Integer(outWidth), new Integer(outHeight)}, this, changeQuickRedirect, false, 35542, new Class[]{BitmapPool.class, Bitmap.class, Integer.TYPE, Integer.TYPE}, Bitmap.class);
        if (patchProxyResult.isSupported) {
            return (Bitmap) patchProxyResult.result;
        }
        return fitStart(toTransform, pool, outWidth, outHeight);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{messageDigest}, this, changeQuickRedirect, false, 35544, new Class[]{MessageDigest.class}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        // These fixed bytes are the whole disk-cache identity of this transformation.
        messageDigest.update(CACHE_KEY_BYTES);
    }

}
