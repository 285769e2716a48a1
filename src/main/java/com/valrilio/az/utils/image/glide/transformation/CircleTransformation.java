/*
 * Crops a bitmap into a circle whose diameter is its shorter side, drawn onto a square ARGB_8888
 * bitmap taken from the pool. The requested output size is ignored, and all instances are equal
 * and share one disk cache key.
 */
package com.valrilio.az.utils.image.glide.transformation;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class CircleTransformation extends BitmapTransformation {

    private static final String CACHE_KEY_ID = "com.valrilio.az.utils.image.glide.transformation.CircleTransform";

    private static final byte[] CACHE_KEY_BYTES = CACHE_KEY_ID.getBytes(Key.CHARSET);

    private static Bitmap cropToCircle(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        int size = Math.min(source.getWidth(), source.getHeight());
        // A 200x300 source gives a 200x200 target; a new bitmap is created if the pool returns
        // none.
        Bitmap target = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (target == null) {
            target = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(target);

        Paint paint = new Paint();
        // The shader has no matrix, so its origin is the source's top-left corner and the circle
        // samples the top-left size-by-size square rather than the centre.
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);

        float radius = size / 2f;
        canvas.drawCircle(radius, radius, radius, paint);

        return target;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        return o instanceof CircleTransformation;
    }

    @Override
    public int hashCode() {
        return 1528368719;
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool,
                            @NonNull Bitmap toTransform,
                            int outWidth,
                            int outHeight) {
        return cropToCircle(pool, toTransform);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest md) {
        md.update(CACHE_KEY_BYTES);
    }
}
