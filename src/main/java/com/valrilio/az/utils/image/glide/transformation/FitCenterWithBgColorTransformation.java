/*
 * Letterboxes a portrait or square image: it is scaled to fit inside the target size, then drawn
 * centred on a bitmap of exactly outWidth by outHeight filled with the configured colour.
 * Landscape images, and any image whose processing throws an Exception, are returned unchanged.
 * Equality, hashCode and the disk cache key all include the colour, so each colour caches
 * separately.
 */
package com.valrilio.az.utils.image.glide.transformation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

import jp.wasabeef.glide.transformations.BitmapTransformation;

public class FitCenterWithBgColorTransformation extends BitmapTransformation {
    private static final int VERSION = 1;
    /**
     * The disk cache key is this constant followed by the colour, so changing the id invalidates previously cached
     * results.
     */
    private static final String CACHE_KEY_ID = "com.valrilio.az.utils.image.glide.transformation.FitCenterWithBGColorTransformation.1";
    private static final byte[] CACHE_KEY_BYTES = CACHE_KEY_ID.getBytes(Key.CHARSET);
    @ColorInt
    private final int color;

    public FitCenterWithBgColorTransformation(@ColorInt int color) {
        this.color = color;
    }

    @NonNull
    private static Bitmap.Config getBitmapConfig(@NonNull Bitmap bitmap) {
        // Bitmaps whose getConfig returns null are given ARGB_8888, so pool.get always receives a
        // config.
        return bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
    }

    @NonNull
    @Override
    public String toString() {
        return "FitCenterWithBGColorTransformation";
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FitCenterWithBgColorTransformation
                && ((FitCenterWithBgColorTransformation) o).color == color;
    }

    @Override
    public int hashCode() {
        // Int overflow here just wraps, which is harmless for a hash; equal colours still give
        // equal hashes.
        return 1931792811 + color * 10;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(CACHE_KEY_BYTES);
        // The colour is appended as decimal text after the fixed id, so transformations with
        // different colours produce different disk cache keys.
        messageDigest.update(String.valueOf(color).getBytes(Key.CHARSET));
    }

    @Override
    public Bitmap transform(@NonNull Context context, @NonNull BitmapPool pool,
                            @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        try {
            int imageWidth = toTransform.getWidth();
            int imageHeight = toTransform.getHeight();

            //宽大于高，不处理
            if (imageWidth > imageHeight)
                return toTransform;

            Bitmap.Config config = getBitmapConfig(toTransform);
            // fitCenter keeps the aspect ratio: a 600x900 image for a 1080x1920 target scales by
            // min(1.8, 2.13) = 1.8 to 1080x1620.
            Bitmap bgImage = TransformationUtils.fitCenter(pool, toTransform, outWidth, outHeight);
            int resizeWidth = bgImage.getWidth();
            int resizeHeight = bgImage.getHeight();

            Bitmap result = pool.get(outWidth, outHeight, config);

            RectF bg = new RectF(0, 0, outWidth, outHeight);
            Paint p = new Paint();
            p.setColor(color);
            p.setStyle(Paint.Style.FILL);
            p.setAntiAlias(true);

            Canvas canvas = new Canvas(result);

            canvas.drawRect(bg, p);
            // Centring offsets: the 1080x1620 image from that example is drawn at (0, 150) on the
            // 1080x1920 result, leaving 150-pixel colour bands above and below.
            canvas.drawBitmap(bgImage, (outWidth - resizeWidth) * 1f / 2,
                    (outHeight - resizeHeight) * 1f / 2, null);

            canvas.save();
            canvas.restore();
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return toTransform;
        }
    }
}
